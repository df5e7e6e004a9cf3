/*
 * Loads a fixed set of recurring M-Tier job schedules into the database through one Delphi handle.
 * createFactoryData runs nine blocks in a fixed order, and each block opens and commits its own
 * transaction. A block saves a named RM_Schedule with a GMT start time, a repeat interval in
 * minutes and a day-of-week mask, then saves an RM_JobRequest that names a job class. It links
 * that request to the job config named AsynchNotTracked through an RM_JobRequestConfig, and saves
 * an RM_ScheduledActivity that ties the request to the schedule. The static interval, flag and
 * day-mask constants are shared by all blocks, and any failure is rolled back and rethrown as a
 * DelphiException.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScheduledActivity;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * The only per-instance state is the Delphi handle. Each createFactoryData call builds new bean
 * objects in every block and saves them through that handle.
 */
public class MTScheduleFactoryLoad
{
    /**
     * Database handle passed to every bean built here and used for the begin, commit and rollback
     * calls. It is assigned only in the constructor.
     */
    private Delphi delphi = null;

    // Class Variables
    private static String strTracer = "com.sun.netstorage.mgmt.data.factoryload.MTScheduleFactoryLoad";
    /**
     * Static tracer named after this class and shared by all instances. It logs the start message
     * and, in the catch block, the failure message.
     */
    private static ESMTracer tracer = new ESMTracer(strTracer);

    /**
     * Repeat interval in minutes for once-a-day schedules: 24 × 60 = 1440, so a schedule starting
     * at 01:00 GMT with this value next comes round at 01:00 GMT a full day later.
     */
    private static final Integer DAILY = new Integer(1440);
    /**
     * Repeat interval in minutes for the history collection schedule; 1440 / 15 gives 96 slots
     * across a full day.
     */
    private static final Integer HISTORYCOLLECTIONINTERVAL = new Integer(15);

    /**
     * Boxed true value passed to setEnabled on every schedule and scheduled activity in this
     * class.
     */
    private static final Boolean ENABLED = new Boolean(true);
    private static final Boolean DISABLED = new Boolean(false);

    /**
     * Seven-entry day mask with every entry true. This same array object is handed to each
     * schedule that uses it, which is every schedule except the weekly one.
     */
    private static final Boolean[] EVERY_DAY_OF_WK = {
        new Boolean(true),
        new Boolean(true),
        new Boolean(true),
        new Boolean(true),
        new Boolean(true),
        new Boolean(true),
        new Boolean(true)
    };

    /**
     * Seven-entry day mask in which only the second entry is true. Only the weekly maintenance
     * schedule uses it, so that schedule is limited to a single day of the week.
     */
    private static final Boolean[] MONDAY_OF_WK = {
        new Boolean(false),
        new Boolean(true),
        new Boolean(false),
        new Boolean(false),
        new Boolean(false),
        new Boolean(false),
        new Boolean(false)
    };

    /**
      * Constructor
      *
      * @param dephiParam Delphi instance used for all database work.
      */
    public MTScheduleFactoryLoad(Delphi dephiParam)
    {
        // No null check is made here; createFactoryData calls methods on this handle, so it must
        // be non-null before that call.
        this.delphi = dephiParam;
    }

    /**
     * Setting up initial MT schedule.
     *
     */
    public void createFactoryData() throws DelphiException
    {
        tracer.infoESM(this, "Factory loading M-Tier Schedules...");
        // The pattern reads month/day/year, a 24-hour time, then a zone name, which matches every
        // start string below. Each of those strings ends in GMT and the formatter's zone is pinned
        // to GMT+00:00 as well, so parsed start times do not depend on the JVM's default zone.
        SimpleDateFormat dfSysBootTime = new SimpleDateFormat("MM/dd/yyyy HH:mm z");
        dfSysBootTime.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // All nine blocks below follow the same order. They save a schedule, save a job request,
        // link that request to the AsynchNotTracked config and save the link, then save a
        // scheduled activity pointing at both the request and the schedule. The weekly block
        // repeats the last three steps for a second request on the same schedule.
        try
        {

            // =========================================================================================
            // Policy Execution Schedule
            // =========================================================================================

            this.delphi.beginTransaction();

            // Schedule
            RM_Schedule scheduleMTPolicy = new RM_Schedule(delphi);

            // Each block gives its schedule a different name, and every one of the nine is flagged
            // as a factory schedule a few lines later.
            scheduleMTPolicy.setName("Run_All_MT_Policies");
            // Parsed as 00:00 GMT. With the 5-minute repeat set next, runs fall at 00:00, 00:05,
            // 00:10 and so on through the day.
            scheduleMTPolicy.setStartDateTime(dfSysBootTime.parse("01/01/2003 00:00 GMT"));
            scheduleMTPolicy.setDailyRepeatIntervalInMins(new Integer(5));
            // Every day of the week is enabled, so the 5-minute repeat applies on all seven days.
            scheduleMTPolicy.setDaysOfWeekMask(MTScheduleFactoryLoad.EVERY_DAY_OF_WK);
            scheduleMTPolicy.setEnabled(MTScheduleFactoryLoad.ENABLED);
            // Boolean.TRUE and the ENABLED field hold the same value; this flag is set on every
            // schedule in the method.
            scheduleMTPolicy.setFactorySchedule(Boolean.TRUE);

            // The schedule is saved first because the scheduled activity at the end of this block
            // refers to this object.
            scheduleMTPolicy.updateInstance();

            // Job Request
            RM_JobRequest jobRequestMTPolicy = new RM_JobRequest(delphi);

            // The job class is stored only as a string. Nothing in this method loads or checks the
            // class, so the name must match the real class exactly.
            jobRequestMTPolicy.setJobClass("com.sun.netstorage.mgmt.service.servicetierjobs.policyjobs.RunAllPoliciesJob");
            jobRequestMTPolicy.setJobName("MTPolicyExecution");
            // Every job request in this method uses the same literal NONE as its job ID.
            jobRequestMTPolicy.setJobID("NONE");
            jobRequestMTPolicy.setTaskName("Run All MT Policies");
            // The request is saved before it is linked to the config and before the scheduled
            // activity refers to it.
            jobRequestMTPolicy.updateInstance();

            // Job Config (Not tied to any schedule, just create it)
            RM_JobConfig configAsynchDiscTracked = new RM_JobConfig(delphi);

            // Only the name is set on this config object before getInstance. Unlike the other
            // beans in the block, updateInstance is never called on it. Every block builds a new
            // RM_JobConfig object with this same name.
            configAsynchDiscTracked.setName("AsynchNotTracked");
            configAsynchDiscTracked.getInstance();

            // The config bean returns the link object with this job request attached. The link
            // still needs its own name and updateInstance call before it is saved.
            RM_JobRequestConfig jobRequestConfigMTPolicy = configAsynchDiscTracked.addInstanceByRM_JobRequestConfig(jobRequestMTPolicy);

            // Each link gets a distinct name, formed here and in most blocks as the job name
            // followed by Config.
            jobRequestConfigMTPolicy.setName("MTPolicyExecutionConfig");
            jobRequestConfigMTPolicy.updateInstance();

            // ScheduledActivity
            RM_ScheduledActivity scheduledActivityMTPolicy = new RM_ScheduledActivity(delphi);

            // Points the activity at the request and the schedule, both already saved in this same
            // transaction.
            scheduledActivityMTPolicy.setSchedulable(jobRequestMTPolicy);
            scheduledActivityMTPolicy.setSchedule(scheduleMTPolicy);
            // The activity name matches the job request's job name. All blocks but one follow this
            // pattern; the exception is the second weekly activity.
            scheduledActivityMTPolicy.setName("MTPolicyExecution");
            scheduledActivityMTPolicy.setEnabled(MTScheduleFactoryLoad.ENABLED);
            scheduledActivityMTPolicy.updateInstance();

            // Ends the first transaction. The next block opens a new one on the same handle.
            delphi.commitTransaction();

            // =========================================================================================
            // Hourly Database Maintenance Schedule
            // =========================================================================================

            this.delphi.beginTransaction();

            // Schedule
            RM_Schedule scheduleHrlyDBMaint = new RM_Schedule(delphi);

            scheduleHrlyDBMaint.setName("DB_Hourly_Maintenance");
            // Starts at 03:00 GMT. With the 60-minute repeat that follows, runs land on the hour:
            // 03:00, 04:00, 05:00 and so on.
            scheduleHrlyDBMaint.setStartDateTime(dfSysBootTime.parse("01/01/2003 03:00 GMT"));
            scheduleHrlyDBMaint.setDailyRepeatIntervalInMins(new Integer(60));
            scheduleHrlyDBMaint.setDaysOfWeekMask(MTScheduleFactoryLoad.EVERY_DAY_OF_WK);
            scheduleHrlyDBMaint.setEnabled(MTScheduleFactoryLoad.ENABLED);
            scheduleHrlyDBMaint.setFactorySchedule(Boolean.TRUE);

            scheduleHrlyDBMaint.updateInstance();

            // Job Request
            RM_JobRequest jobRequestHrlyDBMaint = new RM_JobRequest(delphi);

            // This job class comes from the databasemaintjobs package, like the history collection
            // and daily maintenance jobs below.
            jobRequestHrlyDBMaint.setJobClass("com.sun.netstorage.mgmt.service.servicetierjobs.databasemaintjobs.HourlyDatabaseMaintJobs");
            jobRequestHrlyDBMaint.setJobName("HourlyDatabaseMaintJobs");
            jobRequestHrlyDBMaint.setJobID("NONE");
            jobRequestHrlyDBMaint.setTaskName("Run Hourly Database Maintenance Jobs");
            jobRequestHrlyDBMaint.updateInstance();

            // Job Config (Not tied to any schedule, just create it)
            RM_JobConfig hrlyDBMaintJobRequestConfig = new RM_JobConfig(delphi);

            // A fresh config object with the same AsynchNotTracked name, prepared the same way as
            // in the first block.
            hrlyDBMaintJobRequestConfig.setName("AsynchNotTracked");
            hrlyDBMaintJobRequestConfig.getInstance();

            // The returned link carries the hourly maintenance request and is named and saved
            // next.
            RM_JobRequestConfig hrlyDBMaintConfig = hrlyDBMaintJobRequestConfig.addInstanceByRM_JobRequestConfig(jobRequestHrlyDBMaint);

            hrlyDBMaintConfig.setName("HourlyDatabaseMaintJobsConfig");
            hrlyDBMaintConfig.updateInstance();

            // ScheduledActivity
            RM_ScheduledActivity scheduledActivityHrlyDBMaint = new RM_ScheduledActivity(delphi);

            // The activity pairs the hourly request with the hourly schedule saved at the top of
            // this block.
            scheduledActivityHrlyDBMaint.setSchedulable(jobRequestHrlyDBMaint);
            scheduledActivityHrlyDBMaint.setSchedule(scheduleHrlyDBMaint);
            scheduledActivityHrlyDBMaint.setName("HourlyDatabaseMaintJobs");
            scheduledActivityHrlyDBMaint.setEnabled(MTScheduleFactoryLoad.ENABLED);
            scheduledActivityHrlyDBMaint.updateInstance();

            delphi.commitTransaction();

            // =========================================================================================
            // History Collection Schedule
            // =========================================================================================

            this.delphi.beginTransaction();

            // Schedule
            RM_Schedule scheduleHistCollection = new RM_Schedule(delphi);

            scheduleHistCollection.setName("DB_HistoryCollector");
            // Starts at 01:00 GMT. With the 15-minute interval, runs fall at 01:00, 01:15, 01:30,
            // 01:45, 02:00 and so on.
            scheduleHistCollection.setStartDateTime(dfSysBootTime.parse("01/01/2003 01:00 GMT"));
            // The interval comes from the shared constant rather than an inline Integer, unlike
            // the 5- and 60-minute schedules.
            scheduleHistCollection.setDailyRepeatIntervalInMins(MTScheduleFactoryLoad.HISTORYCOLLECTIONINTERVAL);
            scheduleHistCollection.setDaysOfWeekMask(MTScheduleFactoryLoad.EVERY_DAY_OF_WK);
            scheduleHistCollection.setEnabled(MTScheduleFactoryLoad.ENABLED);
            scheduleHistCollection.setFactorySchedule(Boolean.TRUE);

            scheduleHistCollection.updateInstance();

            // Job Request
            RM_JobRequest jobRequestHistCollection = new RM_JobRequest(delphi);

            jobRequestHistCollection.setJobClass("com.sun.netstorage.mgmt.service.servicetierjobs.databasemaintjobs.DatabaseHistoryCollectionJob");
            jobRequestHistCollection.setJobName("DatabaseHistoryCollectionJob");
            jobRequestHistCollection.setJobID("NONE");
            jobRequestHistCollection.setTaskName("Run Database History Collection Job");
            jobRequestHistCollection.updateInstance();

            // Job Config (Not tied to any schedule, just create it)
            RM_JobConfig jobRequestHistCollectionJobConfig = new RM_JobConfig(delphi);

            jobRequestHistCollectionJobConfig.setName("AsynchNotTracked");
            jobRequestHistCollectionJobConfig.getInstance();

            // The link ties the history collection request to the AsynchNotTracked config; it is
            // saved under the name DatabaseHistCollectConfig.
            RM_JobRequestConfig jobReqHistCollectConfig = jobRequestHistCollectionJobConfig.addInstanceByRM_JobRequestConfig(jobRequestHistCollection);

            jobReqHistCollectConfig.setName("DatabaseHistCollectConfig");
            jobReqHistCollectConfig.updateInstance();

            // ScheduledActivity
            RM_ScheduledActivity scheduledActivityHistCollect = new RM_ScheduledActivity(delphi);

            // The activity pairs the history request with the 15-minute schedule from this block.
            scheduledActivityHistCollect.setSchedulable(jobRequestHistCollection);
            scheduledActivityHistCollect.setSchedule(scheduleHistCollection);
            scheduledActivityHistCollect.setName("DatabaseHistoryCollectionJob");
            scheduledActivityHistCollect.setEnabled(MTScheduleFactoryLoad.ENABLED);
            scheduledActivityHistCollect.updateInstance();

            delphi.commitTransaction();

            // =========================================================================================
            // Daily Database Maintenance Schedule
            // =========================================================================================

            this.delphi.beginTransaction();

            // Schedule
            RM_Schedule scheduleDailyDBMaint = new RM_Schedule(delphi);

            scheduleDailyDBMaint.setName("DB_Daily_Maintenance");
            // Same 01:00 GMT start as the history, weekly and script schedules. With the
            // 1440-minute interval it comes round once per day at 01:00 GMT.
            scheduleDailyDBMaint.setStartDateTime(dfSysBootTime.parse("01/01/2003 01:00 GMT"));
            scheduleDailyDBMaint.setDailyRepeatIntervalInMins(MTScheduleFactoryLoad.DAILY);
            scheduleDailyDBMaint.setDaysOfWeekMask(MTScheduleFactoryLoad.EVERY_DAY_OF_WK);
            scheduleDailyDBMaint.setEnabled(MTScheduleFactoryLoad.ENABLED);
            scheduleDailyDBMaint.setFactorySchedule(Boolean.TRUE);

            scheduleDailyDBMaint.updateInstance();

            // Job Request
            RM_JobRequest jobRequestDailyDBMaint = new RM_JobRequest(delphi);

            // This class is a daily counterpart of the hourly maintenance job in the same package.
            jobRequestDailyDBMaint.setJobClass("com.sun.netstorage.mgmt.service.servicetierjobs.databasemaintjobs.DailyDatabaseMaintJobs");
            jobRequestDailyDBMaint.setJobName("DailyDatabaseMaintJobs");
            jobRequestDailyDBMaint.setJobID("NONE");
            jobRequestDailyDBMaint.setTaskName("Run Daily Database Maintenance Jobs");
            jobRequestDailyDBMaint.updateInstance();

            // Job Config (Not tied to any schedule, just create it)
            RM_JobConfig dailyDBMaintJobRequestConfig = new RM_JobConfig(delphi);

            dailyDBMaintJobRequestConfig.setName("AsynchNotTracked");
            dailyDBMaintJobRequestConfig.getInstance();

            // The returned link is named DailyDatabaseMaintJobsConfig before it is saved.
            RM_JobRequestConfig dailyDBMaintConfig = dailyDBMaintJobRequestConfig.addInstanceByRM_JobRequestConfig(jobRequestDailyDBMaint);

            dailyDBMaintConfig.setName("DailyDatabaseMaintJobsConfig");
            dailyDBMaintConfig.updateInstance();

            // ScheduledActivity
            RM_ScheduledActivity scheduledActivityDailyDBMaint = new RM_ScheduledActivity(delphi);

            // The activity pairs the daily request with the daily schedule saved above.
            scheduledActivityDailyDBMaint.setSchedulable(jobRequestDailyDBMaint);
            scheduledActivityDailyDBMaint.setSchedule(scheduleDailyDBMaint);
            scheduledActivityDailyDBMaint.setName("DailyDatabaseMaintJobs");
            scheduledActivityDailyDBMaint.setEnabled(MTScheduleFactoryLoad.ENABLED);
            scheduledActivityDailyDBMaint.updateInstance();

            delphi.commitTransaction();

            // =========================================================================================
            // Weekly Database Maintenance Schedule
            // =========================================================================================
            this.delphi.beginTransaction();

            // Schedule
            RM_Schedule scheduleDBWeekly = new RM_Schedule(delphi);

            scheduleDBWeekly.setName("DB_Weekly_Maintenance");
            // Starts at 01:00 GMT, the same time as the daily schedule.
            scheduleDBWeekly.setStartDateTime(dfSysBootTime.parse("01/01/2003 01:00 GMT"));
            // A 1440-minute interval gives one slot per day. Combined with the day mask set next,
            // which has a single true entry, the schedule runs on only one day a week.
            scheduleDBWeekly.setDailyRepeatIntervalInMins(MTScheduleFactoryLoad.DAILY);
            scheduleDBWeekly.setDaysOfWeekMask(MTScheduleFactoryLoad.MONDAY_OF_WK);
            scheduleDBWeekly.setEnabled(MTScheduleFactoryLoad.ENABLED);
            scheduleDBWeekly.setFactorySchedule(Boolean.TRUE);

            // This one schedule serves both scheduled activities created in this block.
            scheduleDBWeekly.updateInstance();

            // Create a few Job Requests
            // CruftJob
            RM_JobRequest jobRequestDBWeekly = new RM_JobRequest(delphi);

            // The first of two requests on the weekly schedule; it names a class from the cruftjob
            // package.
            jobRequestDBWeekly.setJobClass("com.sun.netstorage.mgmt.service.servicetierjobs.cruftjob.CruftJob");
            jobRequestDBWeekly.setJobName("DBWeeklyMaintJobs");
            jobRequestDBWeekly.setJobID("NONE");
            jobRequestDBWeekly.setTaskName("Run Weekly Maintenance Jobs");
            jobRequestDBWeekly.updateInstance();

            // Job Config (Not tied to any schedule, just create it)
            RM_JobConfig jobRequestDBWeeklyJobConfig = new RM_JobConfig(delphi);

            jobRequestDBWeeklyJobConfig.setName("AsynchNotTracked");
            jobRequestDBWeeklyJobConfig.getInstance();

            // The link for the first weekly request is saved under the name
            // DBWeeklyMaintJobsConfig.
            RM_JobRequestConfig jobReqConfig = jobRequestDBWeeklyJobConfig.addInstanceByRM_JobRequestConfig(jobRequestDBWeekly);

            jobReqConfig.setName("DBWeeklyMaintJobsConfig");
            jobReqConfig.updateInstance();

            // Create ScheduledActivity
            RM_ScheduledActivity scheduledActivityDBWeekly = new RM_ScheduledActivity(delphi);

            // The first weekly activity pairs the CruftJob request with the shared weekly
            // schedule.
            scheduledActivityDBWeekly.setSchedulable(jobRequestDBWeekly);
            scheduledActivityDBWeekly.setSchedule(scheduleDBWeekly);
            scheduledActivityDBWeekly.setName("DBWeeklyMaintJobs");
            scheduledActivityDBWeekly.setEnabled(MTScheduleFactoryLoad.ENABLED);
            scheduledActivityDBWeekly.updateInstance();

            // CruftReportDir
            RM_JobRequest jobRequestCruftReportDir = new RM_JobRequest(delphi);

            // The second request on the weekly schedule, built in the same transaction as the
            // first.
            jobRequestCruftReportDir.setJobClass("com.sun.netstorage.mgmt.service.servicetierjobs.cruftjob.CruftReportDir");
            // The job name extends the first weekly job name with a suffix, which keeps the two
            // requests' job names distinct.
            jobRequestCruftReportDir.setJobName("DBWeeklyMaintJobs-CruftReportDir");
            jobRequestCruftReportDir.setJobID("NONE");
            jobRequestCruftReportDir.setTaskName("CruftReportDir");
            jobRequestCruftReportDir.updateInstance();

            // Job Config (Not tied to any schedule, just create it)
            RM_JobConfig jobConfig = new RM_JobConfig(delphi);

            jobConfig.setName("AsynchNotTracked");
            jobConfig.getInstance();

            // A separate config object with the same AsynchNotTracked name links the second weekly
            // request.
            RM_JobRequestConfig jobReqConfig2 = jobConfig.addInstanceByRM_JobRequestConfig(jobRequestCruftReportDir);

            jobReqConfig2.setName("DBWeeklyMaintJobs-CruftReportDirConfig");
            jobReqConfig2.updateInstance();

            // Create ScheduledActivity
            RM_ScheduledActivity scheduledActivityCruftReportDir = new RM_ScheduledActivity(delphi);

            scheduledActivityCruftReportDir.setSchedulable(jobRequestCruftReportDir);
            // Reuses scheduleDBWeekly from the top of this block, so both weekly activities share
            // one start time, interval and day mask.
            scheduledActivityCruftReportDir.setSchedule(scheduleDBWeekly);
            // Same activity name as the first weekly activity. Unlike every other block, this name
            // does not match its request's job name, DBWeeklyMaintJobs-CruftReportDir.
            scheduledActivityCruftReportDir.setName("DBWeeklyMaintJobs");
            scheduledActivityCruftReportDir.setEnabled(MTScheduleFactoryLoad.ENABLED);
            scheduledActivityCruftReportDir.updateInstance();

            // One commit covers both weekly requests, links and activities, so all six records are
            // saved or rolled back together.
            delphi.commitTransaction();

            // =========================================================================================
            // Discovery Post Processor Schedule
            // =========================================================================================
            this.delphi.beginTransaction();

            // Schedule
            RM_Schedule scheduleDiscPostProcessor = new RM_Schedule(delphi);

            scheduleDiscPostProcessor.setName("Discovery_Post_Processor");
            // Starts at 00:02 GMT with a 5-minute repeat, giving 00:02, 00:07, 00:12 and so on.
            // That is two minutes after each slot of the MT policy schedule.
            scheduleDiscPostProcessor.setStartDateTime(dfSysBootTime.parse("01/01/2003 00:02 GMT"));
            scheduleDiscPostProcessor.setDailyRepeatIntervalInMins(new Integer(5));
            scheduleDiscPostProcessor.setDaysOfWeekMask(MTScheduleFactoryLoad.EVERY_DAY_OF_WK);
            scheduleDiscPostProcessor.setEnabled(MTScheduleFactoryLoad.ENABLED);
            scheduleDiscPostProcessor.setFactorySchedule(Boolean.TRUE);

            scheduleDiscPostProcessor.updateInstance();

            // Job Request
            RM_JobRequest jobRequestDiscPostprocessor = new RM_JobRequest(delphi);

            // This job class comes from the postprocessorjobs package, as does the fabric and zone
            // job below.
            jobRequestDiscPostprocessor.setJobClass("com.sun.netstorage.mgmt.service.servicetierjobs.postprocessorjobs.DiscoveryPostProcessorJob");
            jobRequestDiscPostprocessor.setJobName("DiscoveryPostProcessorJob");
            jobRequestDiscPostprocessor.setJobID("NONE");
            jobRequestDiscPostprocessor.setTaskName("Run Discovery Post Processor Job");
            jobRequestDiscPostprocessor.updateInstance();

            // Job Config (Not tied to any schedule, just create it)
            RM_JobConfig jobRequestDiscPostprocessorJobConfig = new RM_JobConfig(delphi);

            jobRequestDiscPostprocessorJobConfig.setName("AsynchNotTracked");
            jobRequestDiscPostprocessorJobConfig.getInstance();

            // The link for the discovery post-processor request is named
            // DiscoveryPostProcessorJobConfig before it is saved.
            RM_JobRequestConfig jobReqDiscPostprocessorConfig = jobRequestDiscPostprocessorJobConfig.addInstanceByRM_JobRequestConfig(jobRequestDiscPostprocessor);

            jobReqDiscPostprocessorConfig.setName("DiscoveryPostProcessorJobConfig");
            jobReqDiscPostprocessorConfig.updateInstance();

            // ScheduledActivity
            RM_ScheduledActivity scheduledActivityDiscPostprocessor = new RM_ScheduledActivity(delphi);

            // The activity pairs the post-processor request with the 00:02-offset schedule from
            // this block.
            scheduledActivityDiscPostprocessor.setSchedulable(jobRequestDiscPostprocessor);
            scheduledActivityDiscPostprocessor.setSchedule(scheduleDiscPostProcessor);
            scheduledActivityDiscPostprocessor.setName("DiscoveryPostProcessorJob");
            scheduledActivityDiscPostprocessor.setEnabled(MTScheduleFactoryLoad.ENABLED);
            scheduledActivityDiscPostprocessor.updateInstance();

            delphi.commitTransaction();

            // =========================================================================================
            // Fabric and Zone Group Maintenance Schedule
            // =========================================================================================
            this.delphi.beginTransaction();

            // Schedule
            RM_Schedule scheduleFabricAndZoneMaintenance = new RM_Schedule(delphi);

            scheduleFabricAndZoneMaintenance.setName("Fabric_and_Zone_Group_Maintenance");
            // Same 00:02 GMT start and 5-minute interval as the discovery post-processor schedule,
            // so the two schedules share run slots.
            scheduleFabricAndZoneMaintenance.setStartDateTime(dfSysBootTime.parse("01/01/2003 00:02 GMT"));
            scheduleFabricAndZoneMaintenance.setDailyRepeatIntervalInMins(new Integer(5));
            scheduleFabricAndZoneMaintenance.setDaysOfWeekMask(MTScheduleFactoryLoad.EVERY_DAY_OF_WK);
            scheduleFabricAndZoneMaintenance.setEnabled(MTScheduleFactoryLoad.ENABLED);
            scheduleFabricAndZoneMaintenance.setFactorySchedule(Boolean.TRUE);

            scheduleFabricAndZoneMaintenance.updateInstance();

            // Job Request
            RM_JobRequest jobRequestFabricAndZoneMaintenance = new RM_JobRequest(delphi);

            // The second job class here from the postprocessorjobs package.
            jobRequestFabricAndZoneMaintenance.setJobClass("com.sun.netstorage.mgmt.service.servicetierjobs.postprocessorjobs.FabricAndZoneMaintenanceJob");
            jobRequestFabricAndZoneMaintenance.setJobName("FabricAndZoneMaintenanceJob");
            jobRequestFabricAndZoneMaintenance.setJobID("NONE");
            jobRequestFabricAndZoneMaintenance.setTaskName("Run Fabric And Zone Maintenance Job");
            jobRequestFabricAndZoneMaintenance.updateInstance();

            // Job Config (Not tied to any schedule, just create it)
            RM_JobConfig jobRequestFabricAndZoneMaintenanceJobConfig = new RM_JobConfig(delphi);

            jobRequestFabricAndZoneMaintenanceJobConfig.setName("AsynchNotTracked");
            jobRequestFabricAndZoneMaintenanceJobConfig.getInstance();

            // The link for the fabric and zone request follows the same steps as in every other
            // block.
            RM_JobRequestConfig jobReqFabricAndZoneMaintenanceConfig = jobRequestFabricAndZoneMaintenanceJobConfig.addInstanceByRM_JobRequestConfig(jobRequestFabricAndZoneMaintenance);

            jobReqFabricAndZoneMaintenanceConfig.setName("FabricAndZoneMaintenanceJobConfig");
            jobReqFabricAndZoneMaintenanceConfig.updateInstance();

            // ScheduledActivity
            RM_ScheduledActivity scheduledActivityFabricAndZoneMaintenance = new RM_ScheduledActivity(delphi);

            // The activity pairs the fabric and zone request with its own schedule, not the
            // discovery one, even though both schedules have the same timing.
            scheduledActivityFabricAndZoneMaintenance.setSchedulable(jobRequestFabricAndZoneMaintenance);
            scheduledActivityFabricAndZoneMaintenance.setSchedule(scheduleFabricAndZoneMaintenance);
            scheduledActivityFabricAndZoneMaintenance.setName("FabricAndZoneMaintenanceJob");
            scheduledActivityFabricAndZoneMaintenance.setEnabled(MTScheduleFactoryLoad.ENABLED);
            scheduledActivityFabricAndZoneMaintenance.updateInstance();

            delphi.commitTransaction();

            // =========================================================================================
            // Script Maintenance Schedule
            // =========================================================================================
            this.delphi.beginTransaction();

            // Schedule
            RM_Schedule scheduleScriptMaintenance = new RM_Schedule(delphi);

            scheduleScriptMaintenance.setName("Script_Maintenance");
            // Starts at 01:00 GMT and uses the 1440-minute interval on every day, the same timing
            // as the daily database maintenance schedule.
            scheduleScriptMaintenance.setStartDateTime(dfSysBootTime.parse("01/01/2003 01:00 GMT"));
            scheduleScriptMaintenance.setDailyRepeatIntervalInMins(MTScheduleFactoryLoad.DAILY);
            scheduleScriptMaintenance.setDaysOfWeekMask(MTScheduleFactoryLoad.EVERY_DAY_OF_WK);
            scheduleScriptMaintenance.setEnabled(MTScheduleFactoryLoad.ENABLED);
            scheduleScriptMaintenance.setFactorySchedule(Boolean.TRUE);

            scheduleScriptMaintenance.updateInstance();

            // Job Request
            RM_JobRequest jobRequestScriptMaintenance = new RM_JobRequest(delphi);

            // This job class comes from an action.script package rather than the servicetierjobs
            // packages used by most blocks.
            jobRequestScriptMaintenance.setJobClass("com.sun.netstorage.mgmt.service.action.script.ScriptMaintenanceJob");
            jobRequestScriptMaintenance.setJobName("ScriptMaintenanceJob");
            jobRequestScriptMaintenance.setJobID("NONE");
            jobRequestScriptMaintenance.setTaskName("Run Script Maintenance Job");
            jobRequestScriptMaintenance.updateInstance();

            // Job Config (Not tied to any schedule, just create it)
            RM_JobConfig jobRequestScriptMaintenanceJobConfig = new RM_JobConfig(delphi);

            jobRequestScriptMaintenanceJobConfig.setName("AsynchNotTracked");
            jobRequestScriptMaintenanceJobConfig.getInstance();

            // The link for the script maintenance request is saved as ScriptMaintenanceJobConfig.
            RM_JobRequestConfig jobReqScriptMaintenanceConfig = jobRequestScriptMaintenanceJobConfig.addInstanceByRM_JobRequestConfig(jobRequestScriptMaintenance);

            jobReqScriptMaintenanceConfig.setName("ScriptMaintenanceJobConfig");
            jobReqScriptMaintenanceConfig.updateInstance();

            // ScheduledActivity
            RM_ScheduledActivity scheduledActivityScriptMaintenance = new RM_ScheduledActivity(delphi);

            // The activity pairs the script maintenance request with the daily script schedule.
            scheduledActivityScriptMaintenance.setSchedulable(jobRequestScriptMaintenance);
            scheduledActivityScriptMaintenance.setSchedule(scheduleScriptMaintenance);
            scheduledActivityScriptMaintenance.setName("ScriptMaintenanceJob");
            scheduledActivityScriptMaintenance.setEnabled(MTScheduleFactoryLoad.ENABLED);
            scheduledActivityScriptMaintenance.updateInstance();

            delphi.commitTransaction();

            // =========================================================================================
            // Hourly Jobs Maintenance Schedule
            // =========================================================================================

            this.delphi.beginTransaction();

            // Schedule
            RM_Schedule scheduleHrlyJobsMaint = new RM_Schedule(delphi);

            // Uses the same 60-minute interval as DB_Hourly_Maintenance, but its start time puts
            // it half an hour out of step with that schedule.
            scheduleHrlyJobsMaint.setName("Jobs_Hourly_Maintenance");
            scheduleHrlyJobsMaint.setStartDateTime(dfSysBootTime.parse("01/01/2003 00:30 GMT"));//Sets the time so that this job will run on the 30th minute of each hour.
            scheduleHrlyJobsMaint.setDailyRepeatIntervalInMins(new Integer(60));
            scheduleHrlyJobsMaint.setDaysOfWeekMask(MTScheduleFactoryLoad.EVERY_DAY_OF_WK);
            scheduleHrlyJobsMaint.setEnabled(MTScheduleFactoryLoad.ENABLED);
            scheduleHrlyJobsMaint.setFactorySchedule(Boolean.TRUE);

            scheduleHrlyJobsMaint.updateInstance();

            // Job Request
            RM_JobRequest jobRequestHrlyJobsMaint = new RM_JobRequest(delphi);

            // This job class comes from a component package, unlike the other job classes loaded
            // here.
            jobRequestHrlyJobsMaint.setJobClass("com.sun.netstorage.mgmt.component.aci.ACIJobsSyncJob");
            jobRequestHrlyJobsMaint.setJobName("HourlyJobsMaintJobs");
            jobRequestHrlyJobsMaint.setJobID("NONE");
            jobRequestHrlyJobsMaint.setTaskName("Run Hourly Jobs Maintenance Jobs");
            jobRequestHrlyJobsMaint.updateInstance();

            // Job Config (Not tied to any schedule, just create it)
            RM_JobConfig jobRequestHrlyJobsMaintConfig = new RM_JobConfig(delphi);

            jobRequestHrlyJobsMaintConfig.setName("AsynchNotTracked");
            jobRequestHrlyJobsMaintConfig.getInstance();

            // The link for the hourly jobs request is saved as HourlyJobsMaintJobsConfig.
            RM_JobRequestConfig jobReqHrlyJobsMaintConfig = jobRequestHrlyJobsMaintConfig.addInstanceByRM_JobRequestConfig(jobRequestHrlyJobsMaint);

            jobReqHrlyJobsMaintConfig.setName("HourlyJobsMaintJobsConfig");
            jobReqHrlyJobsMaintConfig.updateInstance();

            // Create ScheduledActivity

            RM_ScheduledActivity scheduledActivityHrlyJobsMaint = new RM_ScheduledActivity(delphi);

            // The activity pairs the hourly jobs request with the half-past schedule saved above.
            scheduledActivityHrlyJobsMaint.setSchedulable(jobRequestHrlyJobsMaint);
            scheduledActivityHrlyJobsMaint.setSchedule(scheduleHrlyJobsMaint);
            scheduledActivityHrlyJobsMaint.setName("HourlyJobsMaintJobs");
            scheduledActivityHrlyJobsMaint.setEnabled(MTScheduleFactoryLoad.ENABLED);
            scheduledActivityHrlyJobsMaint.updateInstance();
            // The last commit; when it returns, all nine blocks are saved.
            delphi.commitTransaction();
        }
        catch (Exception e)
        {
            // Only the message string reaches the tracer; the exception object itself is not
            // passed to it.
            tracer.severeESM(this.getClass(), e.getMessage());

            // Rollback, then rethrow the original error
            try
            {
                // Any exception from a block is rethrown after the rollback, so the caller sees
                // the failure. Only the current block is undone. Blocks committed
                // before the failure stay in the database, and the blocks after it never run.
                delphi.rollbackTransaction();
            }
            catch (DelphiException delphiE)
            {
                // If the rollback itself fails, delphiE is dropped without being wrapped or
                // logged, and the caller still receives the original exception e, wrapped.
                throw new DelphiException(e);
            }
            // Every caught exception reaches the caller wrapped in a new DelphiException. That
            // includes a ParseException from a start string and a DelphiException from a save, so
            // an incoming DelphiException ends up wrapped inside another.
            throw new DelphiException(e);
        }
    }
}
