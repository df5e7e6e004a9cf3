package com.sun.netstorage.mgmt.shared.scheduler;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.logging.Level;

/**
 * Scheduler Engine for spawning scheduled tasks
 */
public class CoreScheduler
    extends Thread {

    // Variables
    private SchedulePersistStrategy persistStrategy = null;
    private ArrayList schedules = null;
    private ESMTracer tracer = null;
    private Calendar evaluationDateTime = null;
    private Calendar nextWakeupDateTime = null;
    private Schedule tmpSchedule = null;
    private ScheduleDateFormat sf = new ScheduleDateFormat();
    private boolean stopCoreScheduler = false;
    private boolean scheduleConfigChange = false;
    private boolean noSchedules = false;
    private boolean testMode = false;
    private Calendar prevEvalDateTime = null;
    private long sleepInterval = 0;

    // Constants
    private static final int MAX_FAILURES = 10;

    /**
     * Public Constructor
     * @param persistStrategy type SchedulePersistStrategy
     * @param tracer type ESMTracer
     * @param testMode type boolean
     */
    public CoreScheduler(SchedulePersistStrategy persistStrategy, ESMTracer tracer, boolean testMode) {
        String debugMsg = "";

        // With a null tracer no fields are set, so calling run() later would fail on the first
        // tracer call.
        if (tracer == null)
            System.out.println("CoreScheduler: ESMTracer is null");
        else {
            /* set the tracer */
            setTracing(tracer);

            /* set scheduler persistent strategy */
            if (persistStrategy != null)
                setPersistStrategy(persistStrategy);
            else
                tracer.severeESM(this, "CoreScheduler: PersistStrategy is null");

            /* Set Test Mode for Debugging */
            if (Boolean.toString(testMode).equals("true"))
                setTestMode(true);
            else
                setTestMode(false);
        }
    }

    /**
     * Initilize the scheudler
     */
    private void initialize() {
        tracer.entering(this);
        tracer.infoESM(this, "Initializing Core Scheduler.");
        try {
            /* Reset Schedule Config Change Flag */
            setScheduleConfigChange(false);

            /* Load Active Schedules */
            getActiveSchedules();

            /* Set Current Evaluation Date Time */
            setEvaluationDateTime();

            /* Calculate Schedules Next Run Date Times */
            calcNextRunDateTimes();
        } catch (Exception e) {
            // Errors are logged rather than rethrown, so run() keeps looping even when the load
            // failed; the config-change flag is set in that case, so the next pass loads again.
            setScheduleConfigChange(true);
            String msg = new String("Error initializing core scheduler");
            tracer.exceptionESM(this, Level.SEVERE, msg, e);
        }
        // The order matters: schedules are loaded first, then the evaluation time is pushed into
        // each schedule, and only then are next-run times computed from it.
        tracer.exiting(this);
    }

    /**
     * Run Scheduler
     */
    public void run() {
        tracer.entering(this);
        int exCount = 0;
        
        /* Initialize Core Scheduler */
        initialize();

        // The flag is read without synchronization, so the loop stops only once the running
        // iteration reaches this check again.
        while (!stopCoreScheduler) {
            try {
                /* Evaluate Schedules for Execution */
                evalSchedulesForExecution();

                /* Save Updated Schedules */
                saveSchedules();

                /* Calculate Next Wakeup Date Time */
                calcNextWakeupDateTime();

                /* reset exception counter */
                exCount = 0;

                /* Core Scheduler Sleep */
                schedulerSleep();

            } catch (InterruptedException ie) {
                // An interrupt does not stop the loop and does not count as a failure; the loop
                // re-evaluates straight away.
                tracer.infoESM(this, "\n Core Scheduler Interrupted. \n");
                testModeMsg("\n\n  Core: Interrupted! \n");
            } catch (Exception e) {
                testModeMsg("\nCore: Run Exception: " + e);
                // Counts consecutive failures only, because every fully successful pass resets the
                // count to zero. The check below uses equality, so it fires exactly when the count
                // reaches MAX_FAILURES.
                exCount++;
            }

            /* Check to see if need to reinitialize due to schedule config change */
            if (getScheduleConfigChange())
                initialize();
            else
                setEvaluationDateTime();

            /* limit the number of consecutive failures */
            if (exCount == MAX_FAILURES) {
                tracer.infoESM(
                               this,
                               "Core Scheduler Exceded Maximum Number of Execptions" 
                               + "\nCore Scheduler Shutting Down...");

                stopScheduler();
            }
        } // end event loop

        tracer.infoESM(this, "\n\n  Core Scheduler Stopped. \n");
        tracer.exiting(this);
    } // end run

    /**
     * Evaluate schedules for execution
     */
    private void evalSchedulesForExecution() {
        testModeMsg("Core:evalSchedsForEx()");
        String invalidMsg = "";
        for (int i = 0; i < schedules.size(); i++) {
            tmpSchedule = (Schedule) schedules.get(i);

            /* Check if valid schedule */
            if (tmpSchedule.isValidSchedule()) {
                /* Evaluate Schedule.  If True, Execute Schedule */
                if (tmpSchedule.evaluateForExecution()) {
                    // Run before saving in the same pass, so the last-run and next-run changes
                    // made in execSchedule are persisted by saveSchedules.
                    execSchedule(tmpSchedule);
                }
            } else {
                invalidMsg =
                    "Core: INVALID SCHEDULE: "
                        + tmpSchedule.getName()
                        + ", "
                        + tmpSchedule.getInvalidScheduleMsg();
                tracer.warningESM(this, "\n\n  " + invalidMsg + "\n");
            }

        } // end for loop
    } // end evaluateSchedulesForExecution

    /**
     * Execute Schedule
     * @param execSchedule type Schedule
     */
    private void execSchedule(Schedule execSchedule) {
        testModeMsg("Core:execSchedule()");
        /* Update Last Run Date Time */
        execSchedule.setLastRunDateTime(evaluationDateTime);

        /* Calculate Next Run Date Time (Auto Re-Schedule) */
        execSchedule.incrementNextRunDateTime();

        /* Run the schedule */
        String msg =
            "[[ Executing Schedule: "
                + execSchedule.getName()
                + ", LastRun:"
                + sf.datetime2str(execSchedule.getLastRunDateTime())
                + " ]]";
        tracer.infoESM(this, msg);

        if (!testMode) {
            // In test mode a schedule's times are still advanced and logged, but the persistence
            // strategy never executes it.
            persistStrategy.execute(execSchedule);
        }
    } // end execSchedule

    /**
     * Calculate Schedules Next Run Date Times
     */
    private void calcNextRunDateTimes() {
        testModeMsg("Core:calcNextRuns()");
        for (int i = 0; i < schedules.size(); i++) {
            tmpSchedule = (Schedule) schedules.get(i);

            /* Check if valid schedule */
            if (tmpSchedule.isValidSchedule())
                tmpSchedule.calculateNextRunDateTime();

        } // end for loop
    } // end calcNextRunDateTimes

    /**
     * Calculate Next Wakeup Date Time
     */
    private void calcNextWakeupDateTime() {
        testModeMsg("Core:calcNextRuns()");
        Calendar tmpNextWakeupDateTime = null;
        Calendar tmpScheduleNextRunDateTime = null;

        for (int i = 0; i < schedules.size(); i++) {
            tmpSchedule = (Schedule) schedules.get(i);

            /* Check if valid schedule */
            if (tmpSchedule.isValidSchedule()) {
                tmpScheduleNextRunDateTime = tmpSchedule.getNextRunDateTime();

                /* Calculate Next Execution Date Time */
                if (tmpScheduleNextRunDateTime != null
                    && (tmpNextWakeupDateTime == null
                        || tmpScheduleNextRunDateTime.before(tmpNextWakeupDateTime)))
                    tmpNextWakeupDateTime = (Calendar) tmpScheduleNextRunDateTime.clone();
            }
        } // end for loop

        // When noSchedules is true this falls through to setNextWakeupDateTime, possibly with
        // null, which is harmless because schedulerSleep checks noSchedules first. Otherwise a
        // missing or past wakeup leaves the previous nextWakeupDateTime in place, and
        // schedulerSleep then judges that stale value.
        if (!noSchedules 
            && (tmpNextWakeupDateTime == null 
                || tmpNextWakeupDateTime.before(evaluationDateTime)))
            tracer.warningESM(this, "\n\n  "
                + "Scheduler WakeUpDateTime before current EvaluationDateTime!"
                + "\n");
        else
            setNextWakeupDateTime(tmpNextWakeupDateTime);

    } // end calcNextWakeupDateTime

    /**
     * Get All Active Schedules
     * @throws Exception
     */
    private void getActiveSchedules()
        throws Exception {
        testModeMsg("Core:getActiveScheds()");
        // Any failure here propagates out to initialize(), which logs it and leaves the
        // configuration unchanged.
        schedules = persistStrategy.readActive();
        if (schedules.size() != 0) {
            // Assumed true until at least one loaded schedule passes validation. A list containing
            // only invalid schedules therefore counts as having no schedules.
            noSchedules = true;

            for (int i = 0; i < schedules.size(); i++) {

                tmpSchedule = (Schedule) schedules.get(i);
                /* Set Parent */
                tmpSchedule.setParentScheduler(this);

                tmpSchedule.setTestMode(testMode);

                /* Validate Schedule */
                tmpSchedule.validateSchedule();

                /* Valid Schedules Found - Schedules not null */
                if (tmpSchedule.isValidSchedule())
                    noSchedules = false;
            }
        } else {
            noSchedules = true;
            tracer.warningESM(this, "No Active Schedules Found.");
        }
    } // end getActiveSchedules

    /**
     * Save All Modiffied Schedules
     */
    private void saveSchedules() {
        testModeMsg("Core:saveScheds()");

        String msg = "";
        try {
            for (int i = 0; i < schedules.size(); i++) {
                tmpSchedule = (Schedule) schedules.get(i);

                /* Check if valid schedule */
                if (tmpSchedule.isValidSchedule()) {
                    /* Check if the schedule has been modified */
                    if (tmpSchedule.isModified()) {
                        /* Save Schedule */
                        msg =
                            "[[ Saving Schedule: "
                                + tmpSchedule.getName()
                                + ", LastRun:"
                                + sf.datetime2str(tmpSchedule.getLastRunDateTime())
                                + ", NextRun:"
                                + sf.datetime2str(tmpSchedule.getNextRunDateTime())
                                + " ]]";
                        tracer.infoESM(this, msg);
                        persistStrategy.save(tmpSchedule);

                        /* Reset Schedule Modification Flag */
                        tmpSchedule.setModified(false);
                    }
                }
            }
        } catch (Exception e) {
            String errmsg = new String("Error saving schedules");
            tracer.exceptionESM(this, Level.SEVERE, errmsg, e);
        }
    } // end saveSchedules

    /**
     * Scheduler Sleep
     * @throws Exception
     */
    private synchronized void schedulerSleep()
        throws Exception {
        testModeMsg("Core:schedulerSleep()");

        // A pending config change means the schedules are about to be reloaded, so the loop skips
        // the wait and goes straight to initialize().
        if (getScheduleConfigChange())
            // skip sleep interval for a reinit
            return;

        if (noSchedules) {
            // With no valid schedules the scheduler waits up to 86,400,000 ms, which is 24 hours.
            // Setting the config-change flag first makes the next loop pass call initialize() and
            // reload the schedules, whether it wakes by timeout or by notification.
            sleepInterval = 86400000L;
            setScheduleConfigChange(true);

            tracer.warningESM(
                         this,
                         "No Schedules Loaded.  Going to sleep until further notification.");

            testModeMsg("   sleepInterval(" + sleepInterval + ")");
            schedulerSleepNow();
        } else if (nextWakeupDateTime == null
            || evaluationDateTime == null
            || nextWakeupDateTime.before(evaluationDateTime)) {
            // No sleep happens on this path, so the run loop goes straight into another evaluation
            // pass without any delay.
            testModeMsg("   (NWAKE || EV = null) || NWAKE < EV, Error!");
            ESMException ge = new ESMException(ESMResult.FAILED);

            String msg = new String("Error Calculating Sleep Interval");
            tracer.exceptionESM(this, Level.SEVERE, msg, ge);
        } else {
            // Only reached when nextWakeupDateTime is not before evaluationDateTime, so the
            // interval is zero or positive. A zero value makes wait(0) block until notified rather
            // than return at once.
            sleepInterval =
                nextWakeupDateTime.getTimeInMillis() - evaluationDateTime.getTimeInMillis();
            testModeMsg("   sleepInterval(" + sleepInterval + ")");
            schedulerSleepNow();
        }
    } // end schedulerSleep

    /**
     * Scheduler Sleeps Now
     * @throws InterruptedException
     */
    private synchronized void schedulerSleepNow()
        throws InterruptedException {

        /* Calculate Hours, Minutes, and Second Sleep Interval */
        long timeInterval = sleepInterval;
        // Splits sleepInterval into whole hours, minutes and seconds for the log line only. For
        // example, 5,430,000 ms gives 1 hour (3,600,000), then 30 minutes (1,800,000), then 30
        // seconds, with any leftover milliseconds dropped.
        long hours = timeInterval / (1000 * 60 * 60);
        timeInterval -= hours * (1000 * 60 * 60);
        long minutes = timeInterval / (1000 * 60);
        timeInterval -= minutes * (1000 * 60);
        long seconds = timeInterval / 1000;

        /* Print out Sleep Message with the caluclated Sleep Interval */
        String msg =
            "[[ Scheduler Sleeping for "
                + hours
                + " hour(s), "
                + minutes
                + " minute(s), and "
                + seconds
                + " second(s) ]]";
        tracer.infoESM(this, msg);

        // The wait runs while holding this object's monitor, so setScheduleConfigChange(true) or
        // stopScheduler() can wake it early through notifyAll. In test mode there is no wait at
        // all, and simulated time moves forward in setEvaluationDateTime instead.
        if (!testMode)
            this.wait(sleepInterval);

    } // end schedulerSleepNow  

    /**
     * Set Current Evaluation Date Time
     */
    private void setEvaluationDateTime() {
        evaluationDateTime = Calendar.getInstance();

        /* If test mode, advance evaluation date/time */
        if (testMode && (prevEvalDateTime != null)) {
            // In test mode each evaluation time is the previous evaluation time plus the last
            // computed sleepInterval, so the schedules advance as if the scheduler had really
            // slept, without any wall-clock delay.
            evaluationDateTime.setTimeInMillis(prevEvalDateTime.getTimeInMillis() + sleepInterval);
        }
        prevEvalDateTime = (Calendar) evaluationDateTime.clone();

        tracer.infoESM(
                       this,
                       "[[ Current EvaluationDateTime: "
                           + sf.datetime2str(evaluationDateTime)
                           + " ]]");

        /* Set Evaluation Date Time Fields for all sub schedules */
        if (evaluationDateTime != null) {
            // Only valid schedules receive the new evaluation time, which matches the other loops
            // that skip invalid schedules.
            for (int s = 0; s < schedules.size(); s++) {
                tmpSchedule = (Schedule) schedules.get(s);

                /* Check if valid schedule */
                if (tmpSchedule.isValidSchedule())
                    tmpSchedule.setEvaluationDateTimeFields(evaluationDateTime);

            } // end for loop
        } // end if
    } // end setEvaluationDateTime

    /**
     * Set Schedule Config Change State
     * @param status type boolean
     */
    public synchronized void setScheduleConfigChange(final boolean status) {
        // Synchronized so that notifyAll is legal and wakes a thread blocked in
        // schedulerSleepNow's wait on this same monitor.
        scheduleConfigChange = status;
        if (status)
            // If someone enables the config change status. Then this will
            // stop the scheduler sleep and force an evaluation of the schedules.
            notifyAll();
    }

    /**
     * Get Schedule Config Change Status
     * @return boolean
     */
    private boolean getScheduleConfigChange() {
        return scheduleConfigChange;
    }

    /**
     * signal the scheduler to quit
     *
     */
    public synchronized void stopScheduler() {
        stopCoreScheduler = true;
        // Wakes the scheduler thread if it is sleeping so that the loop condition is rechecked
        // promptly.
        notifyAll();
    }

    /**
     * Set Next Wakeup Date Time
     * @param nextWakeupDateTime type Calendar
     */
    private void setNextWakeupDateTime(Calendar nextWakeupDateTime) {
        this.nextWakeupDateTime = nextWakeupDateTime;
    }

    /**
     * Get Next Wakeup Date Time
     * @return Calendar
     */
    private Calendar getNextWakeupDateTime() {
        return nextWakeupDateTime;
    }

    /**
     * Get Current Evaluation Date Time
     * @return Calendar
     */
    public Calendar getEvaluationDateTime() {
        return evaluationDateTime;
    }

    /**
     * Set Test Mode
     * @param mode type boolean
     */
    public void setTestMode(boolean mode) {
        testMode = mode;
    }

    /**
     * TestModeMessage
     * @param msg type String
     */
    public void testModeMsg(String msg) {
        // Debug output appears only in test mode and only when the tracer is at its finest level.
        if (testMode && tracer.isFinest())
            tracer.fineESM(this, msg);
    }
    
    /*
     * setPersistStrategy
     */ 
    public void setPersistStrategy(SchedulePersistStrategy ps) {
        persistStrategy = ps;
    }
    
    /*
     * setTracing
     */ 
    public void setTracing(ESMTracer t) {
        tracer = t;
    }
} // end CoreScheduler
