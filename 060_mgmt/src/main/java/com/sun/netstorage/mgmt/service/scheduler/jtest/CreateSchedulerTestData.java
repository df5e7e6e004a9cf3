/*
 * Seeds the database with scheduler test data, and can also print that data back. main creates a
 * Delphi and passes it to createTestData. createTestData opens the connection and, inside one
 * transaction, writes two schedules, three job requests and three scheduled activities that link
 * each job request to a schedule. It commits at the end; on any exception it attempts a rollback,
 * rethrows, and disconnects in every case. outputTestData reads the enabled schedules, the job
 * requests and the scheduled activities through the same Delphi, and uses convertFromAbsoluteGMT
 * to show the start and stop times in local time.
 */
package com.sun.netstorage.mgmt.service.scheduler.jtest;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScheduledActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * This class provides a way to pre-populate testing data directly into
 * the database.  It will create the APIs schedule jobs to test and
 * assign them a time for launch.
 *
 */
public class CreateSchedulerTestData {
    /**
     * Package-private and empty; every method is static and takes the Delphi to use as a
     * parameter.
     */
    CreateSchedulerTestData() {

    }

    /**
     * The Delphi is created unconnected here; createTestData opens and closes the connection
     * itself.
     */
    public static void main(String[] args) throws Exception {
        DataBean[] tdb = null;

        System.out.println("Connecting to db...");
        Delphi delphi = new Delphi();

        createTestData(delphi);
    }

    private static void createTestData(Delphi delphi) throws Exception {
        SimpleDateFormat sdfs = new SimpleDateFormat("MM/dd/yyyy HH:mm z");
        SimpleDateFormat sdfd = new SimpleDateFormat("MM/dd/yyyy HH:mm z");
        // Each input string ends in "GMT", which the z field parses, so the parsed instants are
        // GMT; this call also makes sdfd format in GMT.
        sdfd.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        // Every write below runs inside the single transaction begun before the first bean is
        // created, and is committed only at the end.
        try {
            // Create Schedule 1 (SchedA)

            delphi.connectToDatabase();

            System.out.println("Creating TestJobSchedule...");
            // Create a schedule.
            delphi.beginTransaction();
            RM_Schedule sched1 = new RM_Schedule(delphi);
            sched1.setName("TestJobSchedule");
            sched1.setStartDateTime(sdfd.parse("01/01/2003 07:00 GMT"));
            // The date part is the epoch day, so the stored Date carries only a time of day: 20:00
            // GMT is 20 × 3,600,000 = 72,000,000 ms.
            sched1.setStopTime(sdfd.parse("01/01/1970 20:00 GMT"));
            sched1.setDailyRepeatIntervalInMins(new Integer(3));
            // Seven true entries, so the mask is set for every day; the same array is reused for
            // MaintSchedule.
            Boolean[] dow = new Boolean[] {new Boolean(true),
                                           new Boolean(true),
                                           new Boolean(true),
                                           new Boolean(true),
                                           new Boolean(true),
                                           new Boolean(true),
                                           new Boolean(true)};
            sched1.setDaysOfWeekMask(dow);
            sched1.setEnabled(new Boolean(true));
            // The schedule is saved before the activity that references it is built.
            sched1.updateInstance();

            // TestJob for the TestJobSchedule
            RM_JobRequest jr1 = new RM_JobRequest(delphi);
            jr1.setJobClass("com.sun.netstorage.mgmt.service.jobservice.jobs.TestJob");
            jr1.setTaskName("TestTask");
            jr1.setJobName("TestJob");
            jr1.setJobID("NONE");
            jr1.updateInstance();

            System.out.println("\nCreating ScheduledActivity SchedA-TestJob...");
            // Create the SchedA activity
            RM_ScheduledActivity sa1 = new RM_ScheduledActivity(delphi);
            // Both the job request and the schedule are already saved when the activity links
            // them.
            sa1.setSchedulable(jr1);
            sa1.setSchedule(sched1);
            sa1.setName("TestJob");
            sa1.setEnabled(new Boolean(true));
            sa1.updateInstance();

            // Create Schedule 2 (SchedB)

            System.out.println("Creating MaintSchedule...");
            // Create a second schedule for the maint job.
            RM_Schedule sched2 = new RM_Schedule(delphi);
            sched2.setName("MaintSchedule");
            sched2.setStartDateTime(sdfd.parse("01/01/2003 07:00 GMT"));
            // 23:59 GMT on the epoch day is 82,800,000 + 3,540,000 = 86,340,000 ms.
            sched2.setStopTime(sdfd.parse("01/01/1970 23:59 GMT"));
            sched2.setDailyRepeatIntervalInMins(new Integer(2));
            sched2.setDaysOfWeekMask(dow);
            sched2.setEnabled(new Boolean(true));
            sched2.updateInstance();


            // scriptMaintenance Job for the MaintSchedule
            RM_JobRequest jr2 = new RM_JobRequest(delphi);
            jr2.setJobClass("com.sun.netstorage.mgmt.service.action.scriptaction.ScriptMaintenanceJob");
            jr2.setTaskName("MaintTask");
            jr2.setJobName("MaintJob");
            jr2.setJobID("NONE");
            jr2.updateInstance();

            System.out.println("\nCreating ScheduledActivity SchedB-MaintJob...");

            // Create the SchedB activity
            RM_ScheduledActivity sa2 = new RM_ScheduledActivity(delphi);
            sa2.setSchedulable(jr2);
            sa2.setSchedule(sched2);
            sa2.setName("MaintJob");
            sa2.setEnabled(new Boolean(true));
            sa2.updateInstance();

            // DiscoveryPostProcessor Job for the MaintSchedule
            RM_JobRequest jr3 = new RM_JobRequest(delphi);
            jr3.setJobClass("com.sun.netstorage.mgmt.service.servicetierjobs.postprocessorjobs.DiscoveryPostProcessorJob");
            jr3.setTaskName("DiscoveryPPTask");
            jr3.setJobName("DiscoveryJob");
            jr3.setJobID("NONE");
            jr3.updateInstance();

            System.out.println("\nCreating ScheduledActivity SchedB-DiscoveryPPJob...");

            // Create the SchedC activity
            RM_ScheduledActivity sa3 = new RM_ScheduledActivity(delphi);
            sa3.setSchedulable(jr3);
            // sa3 also uses sched2, so MaintSchedule drives two activities: MaintJob and
            // DiscoveryJob.
            sa3.setSchedule(sched2);
            sa3.setName("DiscoveryJob");
            sa3.setEnabled(new Boolean(true));
            sa3.updateInstance();

            // One commit covers all eight instances written above.
            delphi.commitTransaction();

            System.out.println("\nTest Data Created!\n");

        } catch(DelphiException de) {
            System.out.println("DelphiException: " + de.getMessage());
            try {
                delphi.rollbackTransaction();
            } catch(DelphiException e) {
                System.out.println("DelphiException Create Test Data");
            }
            throw de;
        } catch(Exception e) {
            System.out.println("Exception Create Test Data");
            // The original exception is rethrown once the rollback has been attempted.
            try {
                delphi.rollbackTransaction();
            } catch(DelphiException de) {
                System.out.println("DelphiException Create Test Data");
            }
            throw e;
        } finally {
            // Runs on both success and failure, after any rollback.
            delphi.disconnectFromDatabase();
        }
    }

    /**
     * Only the schedule template has a filter set, enabled = true, before getMultipleInstances is
     * called. The job request and activity beans are queried with no fields set. Any exception is
     * printed and swallowed, unlike in createTestData.
     */
    private static void outputTestData(Delphi delphi) throws Exception {
        SimpleDateFormat sdfl = new SimpleDateFormat("MM/dd/yyyy HH:mm z");
        SimpleDateFormat sdfd = new SimpleDateFormat("MM/dd/yyyy HH:mm z");
        sdfd.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        String temp = "";
        Boolean[] dows = null;

        System.out.println("\nRetrieving Enabled Schedules from db...");
        try {
            delphi.connectToDatabase();

            // Get all enabled schedules.
            RM_Schedule s = new RM_Schedule(delphi);
            s.setEnabled(new Boolean(true));

            DataBean tdb[] = s.getMultipleInstances();

            for(int i = 0; i < tdb.length; i++) {
                RM_Schedule s1 = (RM_Schedule)tdb[i];

                System.out.println("\nName: " + s1.getName());

                Date d = s1.getStartDateTime();
                String dates = sdfd.format(d);
                System.out.println("Start: " + dates);
                // The GMT clock digits are re-read as local time before formatting. For example,
                // 07:00 GMT shows as "07:00" followed by the local zone name.
                dates = sdfl.format(convertFromAbsoluteGMT(d));
                System.out.println("Abs Start: " + dates);

                d = s1.getStopTime();
                dates = sdfd.format(d);
                System.out.println("Stop: " + dates);
                dates = sdfl.format(convertFromAbsoluteGMT(d));
                System.out.println("Abs End: " + dates);

                Integer repeat = s1.getDailyRepeatIntervalInMins();
                System.out.println("RepInt: " + repeat);

                dows = s1.getDaysOfWeekMask();
                temp = "";
                // Each entry is followed by ", ", so the printed list ends with a trailing
                // separator.
                for(int j = 0; j < dows.length; j++) {
                    temp = temp + dows[j] + (", ");
                }
                System.out.println("DOW: " + temp);

                Boolean enabled = s1.getEnabled();
                System.out.println("Enabled: " + enabled);
            }

            // Get the JobRequest
            RM_JobRequest jr = new RM_JobRequest(delphi);

            tdb = jr.getMultipleInstances();

            for(int i = 0; i < tdb.length; i++) {
                RM_JobRequest jr1 = (RM_JobRequest)tdb[i];

                System.out.println("\nJobClass: " + jr1.getJobClass());
                System.out.println("TaskName: " + jr1.getTaskName());
                System.out.println("JobName: " + jr1.getJobName());
            }

            System.out.println("\n");

            // Get all SchedActivities.
            RM_ScheduledActivity sa = new RM_ScheduledActivity(delphi);

            tdb = sa.getMultipleInstances();

            for(int i = 0; i < tdb.length; i++) {
                RM_ScheduledActivity sa1 = (RM_ScheduledActivity)tdb[i];

                System.out.println("ScheduledActivity Name: " + sa1.getName());

                System.out.println("Enabled: " + sa1.getEnabled());
                Date lastrun = sa1.getLastRunDateTime();
                // The last and next run times are printed only when non-null.
                if (lastrun != null) {
                    String dateString = sdfl.format(lastrun);
                    System.out.println("LastRunDateTime: " + dateString);
                }
                Date nextrun = sa1.getNextRunDateTime();
                if (nextrun != null) {
                    String dateString = sdfl.format(nextrun);
                    System.out.println("NextRunDateTime: " + dateString);
                }

            }

        } catch (Exception e) {
            System.out.println("Exception in Output Test Data: " + e.getMessage());
        } finally {
            delphi.disconnectFromDatabase();
        }
    }

    /**
     * Copies the year, month, day, hour and minute as seen in GMT into a calendar in the default
     * zone. This shifts the instant by the zone offset: in a zone at GMT-5, 07:00 GMT becomes
     * 07:00 local, which is 12:00 GMT.
     */
    private static Date convertFromAbsoluteGMT(Date d) throws Exception {

        Calendar cal_gmt = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Calendar cal_loc = Calendar.getInstance();

        // Clearing cal_loc matters because set() fills only the fields up to the minute. Without
        // it, the seconds and milliseconds of the current time would remain.
        cal_gmt.clear();
        cal_loc.clear();

        cal_gmt.setTimeInMillis(d.getTime());

        cal_loc.set(cal_gmt.get(Calendar.YEAR),
                    cal_gmt.get(Calendar.MONTH),
                    cal_gmt.get(Calendar.DATE),
                    cal_gmt.get(Calendar.HOUR_OF_DAY),
                    cal_gmt.get(Calendar.MINUTE));

        return cal_loc.getTime();

    }

}
