/*
 * Reads the schedules linked to the middle tier from the ESM database through a Delphi connection
 * and turns each one into a scheduler Schedule. It also writes run times back for a named
 * schedule, or runs the activities tied to it. Each public method connects the shared delphi
 * object and disconnects it in its finally block whenever isConnected is true; DelphiExceptions
 * are logged there, not thrown. save and execute first call getEnabledScheduledActivity, which
 * connects and disconnects on its own, then reconnect to work on the activities it returned.
 * Conversion turns the stored GMT fields into local calendars that hold only the date or only the
 * time.
 */
package com.sun.netstorage.mgmt.service.scheduler;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SchedulableActivity;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScheduledActivity;
import com.sun.netstorage.mgmt.shared.scheduler.Schedule;
import com.sun.netstorage.mgmt.shared.scheduler.ScheduleDateFormat;
import com.sun.netstorage.mgmt.shared.scheduler.SchedulePersistStrategy;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Implements SchedulePersistStrategy to retrieve Schedules
 * from the ESMDB.
 */
public class ESMDBSchedulePersistStrategy implements SchedulePersistStrategy {

    /**
     * Every failure in this class is reported through this tracer and none is rethrown, so the log
     * is the only place errors show up.
     */
    private ESMTracer tracer = null;
    /**
     * A single connection object is shared by all methods. Each method's finally block disconnects
     * it, so two calls running at once on the same instance would share one connection, and one
     * could close it under the other.
     */
    private Delphi delphi = null;
    private ScheduleDateFormat sf = new ScheduleDateFormat();

    /**
     * Selectors passed to convertDate to choose which calendar fields are copied from the stored
     * instant.
     */
    private static final int DATE_PART = 0;
    private static final int TIME_PART = 1;
    private static final int DATETIME_PART = 2;

    private static final String JOBREQ_CIM_CLASSNAME = "StorEdge_RM_JobRequest";

    public ESMDBSchedulePersistStrategy(ESMTracer tracer) {
        this.tracer = tracer;
        delphi = new Delphi();
    }

    /**
     * Returns every schedule that converted without error. If a DelphiException occurs, it returns
     * whatever was collected before the failure, which may be an empty list but is never null.
     */
    public ArrayList readActive() {

        ArrayList s = new ArrayList();
        RM_Schedule schedules[] = null;

        try {

            delphi.connectToDatabase();

            // read the schedules associated with the middle tier from the ESMDB
            RM_Schedule sched = new RM_Schedule(delphi);
            schedules = sched.getMiddleTierAssociatedSchedules();

            for (int i = 0; i < schedules.length; i++) {
                RM_Schedule esmSched = schedules[i];
                // Loads the stored properties into the bean before getName and the conversion read
                // them.
                esmSched.getInstance();  // read all properties in
                String debugMsg = null;
                debugMsg =
                    "[[ Found Schedule: "
                    + "'" + esmSched.getName() + "', ";

                // convert ESM schedule to Java schedule
                Schedule javaSched = convertScheduleBeanToJavaObj(esmSched);
                // A null result means convertScheduleBeanToJavaObj caught an exception. That
                // schedule is logged and skipped, so one bad row does not stop the rest from
                // loading.
                if (javaSched != null) {
                    debugMsg += "importing to Scheduler Service.";
                    // use schedule
                    s.add(javaSched);
                } else {
                    debugMsg += "error importing to Scheduler Service!";
                }
                debugMsg += " ]]";
                tracer.infoESM(this, debugMsg);
            }

        } catch (DelphiException e) {
            String msg =
                "Error attempting to readActive() schedules from ESMDB."
                + ", ExceptionMsg:" + e.getMessage();
            tracer.severeESM(this, msg);
        } finally {

            // disconnect from the DB
            try {
                // The isConnected check lets this cleanup run even when connectToDatabase itself
                // failed.
                if (delphi.isConnected()) {
                    delphi.disconnectFromDatabase();
                }
            } catch (DelphiException e) {
                String msg =
                    "Error attempting to disconnect from ESMDB."
                    + ", ExceptionMsg:" + e.getMessage();
                tracer.severeESM(this, msg);
            }
        }

        // Print all of the instances we retrieved from the Delphi database...
        if (tracer.isFine()) {
            for (int i=0; i<s.size(); i++) {
                Schedule sched = (Schedule)s.get(i);
                tracer.fineESM(this, sched + "\n");
            }
            return s;
        } else {
            return s;
        }

    }

    /**
     * Finds the database schedule with the same name and copies the Java schedule's next and last
     * run times onto each of its enabled scheduled activities. A run time that is null leaves the
     * stored value unchanged.
     */
    public void save(Schedule schedule) {
        ArrayList keepers = null;

        try {
            new RM_ScheduledActivity(delphi);
            // The helper has already disconnected when it returns, which is why the connection is
            // opened again before the updates.
            keepers = getEnabledScheduledActivity(schedule);

            // keepers is null when the schedule is not found, has no activities, or the lookup
            // threw. It is empty when every activity is disabled. Both cases lead to the warning
            // below.
            if (keepers != null && keepers.size() > 0) {
                // connect to the ESMDB
                delphi.connectToDatabase();
                for (int i=0; i<keepers.size(); i++) {
                    RM_ScheduledActivity scheduledact = 
                        (RM_ScheduledActivity)keepers.get(i);
                    tracer.fineESM(this, "Updating SchedAct: " + scheduledact.getName());
                    // Each activity is updated and committed in its own transaction. If a later
                    // update throws, the earlier ones stay committed.
                    delphi.beginTransaction();
                    // set the date times
                    if (schedule.getNextRunDateTime() != null) {
                        // getTime turns the scheduler's Calendar into the Date the bean stores.
                        scheduledact.setNextRunDateTime(schedule.getNextRunDateTime().getTime());
                    }
                    if (schedule.getLastRunDateTime() != null) {
                        scheduledact.setLastRunDateTime(schedule.getLastRunDateTime().getTime());
                    }

                    scheduledact.updateInstance();
                    delphi.commitTransaction();
                }
            } else {
                String msg =
                    "No Enabled ScheduledActivity found for Schedule: '"
                    + schedule.getName()
                    + "', cannot save datetimes.";
                tracer.warningESM(this, msg);
            }

        } catch (DelphiException e) {
            String msg =
                "Error attempting to save Schedule: '"
                + schedule.getName()
                + "', datetimes to ESMDB.";
            tracer.severeESM(this, msg
                + ", ExceptionMsg:" + e.getMessage());
        } finally {
            // disconnect from the DB
            try {
                if (delphi.isConnected()) {
                    delphi.disconnectFromDatabase();
                }
            } catch (DelphiException e) {
                String msg =
                    "Error attempting to disconnect from ESMDB."
                    + ", ExceptionMsg:" + e.getMessage();
                tracer.severeESM(this, msg);
            }
        }

    }

    /**
     * Execute the Java Schedule by retrieving the Enabled ScheduledActivity
     * associated with this RM_Schedule and executing the SchedulableActivity.
     * <p>
     * If more than one Enabled ScheduledActivity is associated with this
     * RM_Schedule, they will all be executed here.  If the RM_ScheduledActivity
     * is not Enabled, it will not be executed.
     */
    public void execute(Schedule schedule) {
        ArrayList keepers = null;

        try {
            new RM_ScheduledActivity(delphi);
            keepers = getEnabledScheduledActivity(schedule);

            if (keepers != null && keepers.size() > 0) {
                // connect to the ESMDB
                delphi.connectToDatabase();
                for (int i=0; i<keepers.size(); i++) {
                    RM_ScheduledActivity scheduledact = 
                        (RM_ScheduledActivity)keepers.get(i);
                    tracer.fineESM(this, "Executing ScheduledActivity: " + scheduledact.getName());
                    // execute the schedule
                    RM_SchedulableActivity schedact = (RM_SchedulableActivity)scheduledact.getSchedulable();
                    // A scheduled activity with no schedulable is logged and skipped, and the loop
                    // goes on to the next one.
                    if (schedact == null) {
                        String msg =
                            "No SchedulableActivity found for ScheduledActivity: '"
                            + scheduledact.getName()
                            + "', cannot execute.";
                        tracer.warningESM(this, msg);
                    } else {
                        // get the properties
                        schedact.getInstance();
                        // execute
                        schedact.execute(null, null);
                    }
                }
            } else {
                String msg =
                    "No Enabled ScheduledActivity found for Schedule: '"
                    + schedule.getName()
                    + "', nothing to execute.";
                tracer.warningESM(this, msg);
            }

        } catch (DelphiException e) {
            // A DelphiException from any activity ends the loop, so the activities after it in
            // keepers are not run.
            String msg =
                "Error attempting to execute Schedule: '"
                + schedule.getName()
                + "'.";
            tracer.severeESM(this, msg
                + ", ExceptionMsg:" + e.getMessage());
        } finally {
            // disconnect from the DB
            try {
                if (delphi.isConnected()) {
                    delphi.disconnectFromDatabase();
                }
            } catch (DelphiException e) {
                String msg =
                    "Error attempting to disconnect from ESMDB."
                    + ", ExceptionMsg:" + e.getMessage();
                tracer.severeESM(this, msg);
            }
        }

    }

    /**
     * Returns an ArrayList of the Enabled ScheduledActivity
     * associated with this RM_Schedule.
     *
     */
    private ArrayList getEnabledScheduledActivity(Schedule sched) {
        // Returns null, not an empty list, when the schedule is missing, has no associated
        // activities, or a database call fails. It returns an empty list when activities exist but
        // none is enabled.
        RM_Schedule schedule = null;
        ArrayList keepers = null;

        try {
            // connect to the ESMDB
            delphi.connectToDatabase();
            RM_Schedule esmSchedule = new RM_Schedule(delphi);
            // The name alone links the scheduler's Schedule to the database row. A null from
            // getInstance is treated as not found.
            esmSchedule.setName(sched.getName());
            schedule = (RM_Schedule)esmSchedule.getInstance();

            if (schedule == null) {
                String msg =
                    "Could Not Find Schedule: '"
                    + sched.getName()
                    + "', in ESMDB.";
                tracer.severeESM(this, msg);
            } else {
                // now retrieve the ScheduledActivity associated
                // with this Schedule
                RM_ScheduledActivity scheduledact = new RM_ScheduledActivity(delphi);
                scheduledact.setSchedule(schedule);
                DataBean[] beans =
                    schedule.getAssociations(scheduledact, null, true, false);
                if (beans == null || beans.length == 0) {
                    String msg =
                        "No ScheduledActivity found for Schedule: '"
                        + sched.getName()
                        + "'.";
                    tracer.finestESM(this, msg);
                } else {
                    // The result is copied into an ArrayList because the list from Arrays.asList
                    // has a fixed size, and the remove below would throw on it.
                    keepers = new ArrayList(Arrays.asList(beans));
                    // The index moves forward only when an element is kept, because remove shifts
                    // the next element into slot i. For example, [on, off, off, on] goes: keep at
                    // 0; remove at 1 giving [on, off, on]; remove at 1 giving [on, on]; keep at 1;
                    // end.
                    for (int i=0; i <keepers.size(); ) {
                        RM_ScheduledActivity esmSchedAct = (RM_ScheduledActivity)keepers.get(i);
                        if (!esmSchedAct.getEnabled()) {
                            // remove any non-enabled ScheduledActivity
                            keepers.remove(i);
                        } else {
                            i++;
                        }
                    }
                }
            }

        } catch (DelphiException e) {
            String msg =
                "Error attempting to get ScheduledActivity for Schedule: '"
                + sched.getName()
                + "'.";
            tracer.severeESM(this, msg
                + ", ExceptionMsg:" + e.getMessage());
        } finally {
            // disconnect from the DB
            try {
                if (delphi.isConnected()) {
                    delphi.disconnectFromDatabase();
                }
            } catch (DelphiException e) {
                String msg =
                    "Error attempting to disconnect from ESMDB."
                    + ", ExceptionMsg:" + e.getMessage();
    	    tracer.severeESM(this, msg);
            }
        }

        // return the Enabled ScheduledActivity objects
        return keepers;
    }

    /*
     * auxiliary conversion method
     */
    private Schedule convertScheduleBeanToJavaObj(RM_Schedule schedBean) {

    	// Fields that are null in the bean are never set on the Schedule, so the Schedule's own
    	// defaults remain for them.
    	Schedule sched = null;
    	Calendar start_date = null;
        Calendar start_time = null;
        Calendar stop_time = null;
        Integer daily_repeat = null;
        ArrayList daysOfWeek = null;
        ArrayList daysOfMonth = null;

        try {

        	sched = new Schedule();

            // set the name
            sched.setName(schedBean.getName());

            // retrieve startdatetime
            Date startDateTime = schedBean.getStartDateTime();
            if (startDateTime != null) {
                // set the date
                start_date = convertDate(startDateTime, DATE_PART);
                // Cloning gives the Schedule its own Calendar objects, separate from the locals.
                sched.setStartDate((Calendar)start_date.clone());
                // also set the time
                start_time = convertDate(startDateTime, TIME_PART);
                sched.setStartTime((Calendar)start_time.clone());
            }

            // retrieve stoptime
            Date stopTime = schedBean.getStopTime();
            // Only the hour and minute of the stop time are kept; its date is dropped.
            if (stopTime != null) {
                // set the time
                stop_time = convertDate(stopTime, TIME_PART);
                sched.setStopTime((Calendar)stop_time.clone());
            }

            // retrieve daily repeat interval
            daily_repeat = schedBean.getDailyRepeatIntervalInMins();
            if (daily_repeat != null) {
                sched.setDailyRepeatIntervalInMins(daily_repeat);
            }

            // retrieve DOW mask
            Boolean[] daysOfWeekArray = schedBean.getDaysOfWeekMask();
            // The masks are set only when they are non-empty. Copying into a new ArrayList gives a
            // resizable list that does not write through to the bean's array.
            if (daysOfWeekArray != null && daysOfWeekArray.length > 0) {
                daysOfWeek = new ArrayList(Arrays.asList(daysOfWeekArray));
                sched.setDaysOfWeekMask(daysOfWeek);
            }

            // retrieve DOM mask
            Boolean[] daysOfMonthArray = schedBean.getDaysOfMonthMask();
            if (daysOfMonthArray != null && daysOfMonthArray.length > 0) {
                daysOfMonth = new ArrayList(Arrays.asList(daysOfMonthArray));
                sched.setDaysOfMonthMask(daysOfMonth);
            }

    	} catch (Exception e) {
            String msg =
                "Error Converting Schedule Bean to Java Object. "
                + ", ExceptionMsg:" + e.getMessage();
            tracer.warningESM(this, msg);
            sched = null;
        }

    	return sched;
    }

    /**
     * Converts a java.util.Date to a java.util.Calendar and
     * returns the requested portion of it.
     *
     * @param date        the date to convert
     * @param partOfDate  the part of the date to return,
     *                    DATE_PART, TIME_PART or DATETIME_PART
     * @return java.util.Calendar the requested portion of the date
     */
     private Calendar convertDate(java.util.Date date, int partOfDate) {
     	// The stored instant's fields are read in GMT and then written into a calendar in the
     	// JVM's default zone. A stored 14:30 GMT therefore becomes 14:30 local time, whatever that
     	// zone's offset is.
     	Calendar gmtCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
     	Calendar tmpCal = Calendar.getInstance();

     	// After clear, any field that is not set takes its epoch default. TIME_PART therefore
     	// yields 1 January 1970 at the given hour and minute, and every result has zero seconds
     	// and milliseconds.
     	gmtCal.clear();
     	tmpCal.clear();

     	gmtCal.setTime(date);
     	try {
    			// Any other partOfDate value returns the cleared calendar, which is the epoch in
    			// the local zone.
    			if (partOfDate == DATETIME_PART) {
                    tmpCal.set(gmtCal.get(Calendar.YEAR),
                               gmtCal.get(Calendar.MONTH),
                               gmtCal.get(Calendar.DAY_OF_MONTH),
                               gmtCal.get(Calendar.HOUR_OF_DAY),
                               gmtCal.get(Calendar.MINUTE));
    			} else if (partOfDate == DATE_PART) {
                    tmpCal.set(gmtCal.get(Calendar.YEAR),
                               gmtCal.get(Calendar.MONTH),
                               gmtCal.get(Calendar.DAY_OF_MONTH));
    			} else if (partOfDate == TIME_PART) {
                    tmpCal.set(Calendar.HOUR_OF_DAY, gmtCal.get(Calendar.HOUR_OF_DAY));
                    tmpCal.set(Calendar.MINUTE, gmtCal.get(Calendar.MINUTE));
    			}

        } catch (ArrayIndexOutOfBoundsException aioobe) {
            String msg =
                "Error attempting to convert date."
                + ", ExceptionMsg:" + aioobe.getMessage();
    	    tracer.warningESM(this, msg);
    	}

    	return tmpCal;

     }

}
