/*
 * Command-line utility that connects to the database through Delphi and inserts sample scheduler
 * data in one transaction. createTestData writes two enabled schedules, three job requests and
 * three scheduled activities, each activity binding one request to one schedule, and rolls
 * everything back if any step throws. outputTestData reads back the enabled schedules, all job
 * requests and all scheduled activities and prints them, using convertFromAbsoluteGMT to show each
 * schedule time as the same wall-clock reading in the local zone. Each of the two data methods
 * opens its own connection and closes it in a finally block.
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
 * This class creates test data in the database to test the Scheduler Service
 *
 */
public class CreateSchedulerTestData {

    /**
     * Constructor for Client
     * This shouldn't be called.
     */
    CreateSchedulerTestData () { }

    /**
     * Only the data creation step runs here; it connects and disconnects the Delphi handle built
     * on the line above.
     */
    public static void main (String[] argv) throws Exception {
        System.out.println("Connecting to db...");
        Delphi delphi = new Delphi();

        createTestData(delphi);
    }
        
    /**
     * createTestData -- Creates test schedules, job requests and scheduled activities in the database
     */
    private static void createTestData(Delphi delphi) throws Exception{
        
        // The first formatter keeps the JVM default time zone, while the second is set to GMT so
        // its formatted output is in GMT. When parsing, the z field in each string below supplies
        // the zone, so the instant comes from the text itself.
        SimpleDateFormat simpleEST = new SimpleDateFormat ("MM/dd/yyyy HH:mm z");
        SimpleDateFormat simpleGMT = new SimpleDateFormat ("MM/dd/yyyy HH:mm z");
        simpleGMT.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        RM_Schedule schedule = null;  // Schedule Object
        RM_JobRequest request = null; // JobRequest Object
        RM_ScheduledActivity activity = null; // ScheduledActivity Object

        try{
            // The connection is opened inside the try, so the finally block disconnects even when
            // a later step fails.
            delphi.connectToDatabase();

            System.out.println("Creating TestJobSchedule...");
            // Every insert from here to commitTransaction shares this one transaction, so a
            // failure in any later updateInstance also undoes the schedules and requests already
            // written.
            delphi.beginTransaction();
            schedule = new RM_Schedule(delphi);
            schedule.setName("TestJobSchedule");
            schedule.setStartDateTime(simpleGMT.parse("01/01/2003 07:00 GMT"));
            // The stop time is given on the epoch date with only its hour and minute meaningful,
            // while the start carries a full 2003 date.
            schedule.setStopTime(simpleGMT.parse("01/01/1970 20:00 GMT"));
            // Daily Repeats
            schedule.setDailyRepeatIntervalInMins(new Integer(3)); // Every three minutes
            // Week Repeats
            Boolean[] DOWMask = { new Boolean(true), new Boolean(true), new Boolean(true), 
                                  new Boolean(true), new Boolean(true), new Boolean(true), 
                                  new Boolean(true)}; // Every Day
            // This same seven-element all-true array is passed again for the second schedule.
            schedule.setDaysOfWeekMask(DOWMask);
            schedule.setEnabled(new Boolean(true));
            schedule.updateInstance();

            // setup the job
            request = new RM_JobRequest(delphi);
            request.setJobClass("com.sun.netstorage.mgmt.service.jobservice.jobs.TestJob");
            request.setTaskName("TestTask");
            request.setJobName("TestJob");
            request.setJobID("NONE");
            request.updateInstance();

            // Make Scheduled Activity
            System.out.println("\nCreating ScheduledActivity SchedA-TestJob...");
            activity= new RM_ScheduledActivity(delphi);
            // The activity links the request just saved to the current schedule. Both variables
            // are reassigned further down, so the links must be set before that happens.
            activity.setSchedulable(request);
            activity.setSchedule(schedule);
            activity.setName("TestJob");
            activity.setEnabled(new Boolean(true));
            activity.updateInstance();
            
            System.out.println("Creating MaintSchedule...");
            schedule = new RM_Schedule(delphi);
            schedule.setName("MaintSchedule");
            schedule.setStartDateTime(simpleGMT.parse("01/01/2003 07:00 GMT"));
            schedule.setStopTime(simpleGMT.parse("01/01/1970 23:59 GMT"));
            // Daily Repeats
            schedule.setDailyRepeatIntervalInMins(new Integer(2)); // Every two minutes
            // Week Repeats
            schedule.setDaysOfWeekMask(DOWMask);
            schedule.setEnabled(new Boolean(true));
            schedule.updateInstance();

            // setup the job
            request = new RM_JobRequest(delphi);
            request.setJobClass("com.sun.netstorage.mgmt.service.action.scriptaction.ScriptMaintenanceJob");
            request.setTaskName("MaintTask");
            request.setJobName("MaintJob");
            request.setJobID("NONE");
            request.updateInstance();

            // Make Scheduled Activity
            System.out.println("\nCreating ScheduledActivity SchedB-MaintJob...");
            activity= new RM_ScheduledActivity(delphi);
            activity.setSchedulable(request);
            activity.setSchedule(schedule);
            activity.setName("MaintJob");
            activity.setEnabled(new Boolean(true));
            activity.updateInstance();

            // setup the job
            request = new RM_JobRequest(delphi);
            request.setJobClass("com.sun.netstorage.mgmt.service.servicetierjobs.postprocessorjobs.DiscoveryPostProcessorJob");
            request.setTaskName("DiscoveryPPTask");
            request.setJobName("DiscoveryJob");
            request.setJobID("NONE");
            request.updateInstance();

            // Make Scheduled Activity
            System.out.println("\nCreating ScheduledActivity SchedB-DiscoveryPPJob...");
            activity= new RM_ScheduledActivity(delphi);
            activity.setSchedulable(request);
            // The schedule variable still refers to MaintSchedule here, so the discovery activity
            // shares that schedule with the maintenance activity.
            activity.setSchedule(schedule);
            activity.setName("DiscoveryJob");
            activity.setEnabled(new Boolean(true));
            activity.updateInstance();

            // Commits only after all eight records are written; if an exception escapes any
            // earlier step, nothing is committed.
            delphi.commitTransaction();
            System.out.println("\nTest Data Created!\n"); 
        }catch (DelphiException de) { 
            System.out.println("DelphiException: " +de.getMessage());
            // A rollback that itself fails is printed but not thrown, so main still receives the
            // original exception.
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException e1) {
                System.out.println("DelphiException Create Test Data"); 
            }
            throw de;
        }catch (Exception e) {
            System.out.println("Exception Create Test Data"); 
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException e1) {
                System.out.println("DelphiException Create Test Data"); 
            }
            throw e;
        } finally {
            // Runs on success and on failure alike, after any rollback.
            delphi.disconnectFromDatabase();
        }
    }

    /**
     * outputTestData -- Prints the schedules, job requests and scheduled activities in the database
     */
    private static void outputTestData(Delphi delphi) throws Exception {
        
        SimpleDateFormat simpleEST = new SimpleDateFormat ("MM/dd/yyyy HH:mm z");
        SimpleDateFormat simpleGMT = new SimpleDateFormat ("MM/dd/yyyy HH:mm z");
        simpleGMT.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        RM_JobRequest jobRequest = null;
                
        String outString = "";
        Date dateOut = null;

        // output enabled Schedules
        System.out.println("\nRetrieving Enabled Schedules from db...");
        RM_Schedule enabledSched = null;
        try {
            delphi.connectToDatabase();
            // Enabled is set on this bean before getMultipleInstances is called on it. Each
            // returned element is then cast back to RM_Schedule and reuses this variable.
            enabledSched = new RM_Schedule(delphi);
            enabledSched.setEnabled(new Boolean(true));

            DataBean[] schedules = enabledSched.getMultipleInstances();

            for(int i = 0; i<schedules.length; i++) {
                enabledSched = (RM_Schedule) schedules[i];
                
                System.out.println("\nName: "+ enabledSched.getName());
                // get starttime
                dateOut = enabledSched.getStartDateTime();
                // Each time is printed twice: as stored, formatted in GMT, and after
                // convertFromAbsoluteGMT, formatted in the default zone, so the same hour and
                // minute appear both times.
                outString = simpleGMT.format(dateOut);
                System.out.println("Start: "+ outString);
                outString = "";
                outString = simpleEST.format(convertFromAbsoluteGMT(dateOut));
                System.out.println("Abs Start: "+ outString);

                // get stoptime 
                dateOut = enabledSched.getStopTime();
                outString = simpleGMT.format(dateOut);
                System.out.println("Stop: "+ outString);
                outString = "";
                outString = simpleEST.format(convertFromAbsoluteGMT(dateOut));
                System.out.println("Abs End: "+ outString);
                
                // get daily repeat intervals
                Integer repInt = enabledSched.getDailyRepeatIntervalInMins();
                System.out.println("RepInt: "+ repInt);

                // get dayofweekmask
                Boolean[] dayWeekArray = enabledSched.getDaysOfWeekMask();
                outString = "";
                // Every flag is followed by a comma and a space, the last one included, giving
                // output such as "true, true, ... true, ".
                for(int j = 0; j< dayWeekArray.length; j++) {
                    outString = outString + dayWeekArray[j] + ", ";
                }
                System.out.println("DOW: "+ outString);
                
                // get enabled
                Boolean enabled = enabledSched.getEnabled();
                System.out.println("Enabled: "+ enabled);
            }

            DataBean[] jobRequests = new RM_JobRequest(delphi).getMultipleInstances();

            for(int i = 0; i <jobRequests.length; i++) {
                jobRequest = (RM_JobRequest) jobRequests[i];
                System.out.println("\nJobClass: "+ jobRequest.getJobClass());
                System.out.println("TaskName: "+ jobRequest.getTaskName());
                System.out.println("JobName: "+ jobRequest.getJobName());
            }

            // Print Scheduled Activities
            System.out.println("\n");
            DataBean[] scheduledActivities = new RM_ScheduledActivity(delphi).getMultipleInstances();
            RM_ScheduledActivity activity = null;
            for(int saCnt = 0; saCnt < scheduledActivities.length; saCnt++){
                activity = (RM_ScheduledActivity)scheduledActivities[saCnt];
                System.out.println("ScheduledActivity Name: "+ activity.getName());
                System.out.println("Enabled: "+ activity.getEnabled());
                Date timeOut = activity.getLastRunDateTime();

                // Only these two times are null-checked before formatting, since format throws on
                // a null Date.
                if(timeOut != null) {
                    outString = simpleEST.format(timeOut);
                    System.out.println("LastRunDateTime: "+ outString);
                }
                
                timeOut = activity.getNextRunDateTime();

                if(timeOut != null) {
                    outString = simpleEST.format(timeOut);
                    System.out.println("NextRunDateTime: "+ outString);
                }
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed here, unlike in createTestData, which rethrows.
            System.out.println("Exception in Output Test Data: " +e.getMessage());
        }finally {
            delphi.disconnectFromDatabase();
        }        
    }       

    /**
     * Reinterprets the GMT calendar fields of inDate as local time. For example, 01/01/2003 07:00
     * GMT gives year 2003, month 0, day 1, hour 7, minute 0. With a default zone of GMT-5, the
     * result is 07:00 local, which is the instant 12:00 GMT. Seconds and milliseconds come out as
     * zero because local is cleared and then set only down to the minute.
     */
    private static Date convertFromAbsoluteGMT(Date inDate) throws Exception {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Calendar local = Calendar.getInstance();
        utc.clear();
        local.clear();
        utc.setTimeInMillis(inDate.getTime());
        local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH),
                    utc.get(Calendar.DAY_OF_MONTH), utc.get(Calendar.HOUR_OF_DAY),
                    utc.get(Calendar.MINUTE));
        
        return local.getTime();
    }
}
