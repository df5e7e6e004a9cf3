package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * <p>A timer class for use as a debounce timer.</p>
 *
 * <p>When an event occurs a debounce timer is started.  If another
 * event comes along before the timer has expired, the timer can be
 * reset, effectively delaying the response until changes have stopped
 * occuring.</p>
 *
 * <p>
 * The timer thread sleeps between checks and subtracts the sleep
 * interval from the remaining time on each wakeup, so the expiration
 * is only as precise as the sleep interval.
 * </p>
 *
 * <p>
 * This class provides the following characteristics for the timer:<br>
 *   - Support for a minimum number of seconds to wait before running a<br>
 *     timer action.<br>
 *   - Support for the maximum number of seconds to wait before running a<br>
 *     timer action.<br>
 *   - Support for the maximum number of notify requests to receive before<br>
 *     running a timer action.<br>
 *   - Support for the number of seconds between wakeups in order to check on<br>
 *     elapsed time.<br>
 *   - Listener support for invoking the action that occurs at the end
 *     of the timer.<br>
 */

public class DspDebounceTimer implements Runnable {

    //
    // *** CLASS MEMBERS ***
    //

    /**
     * Class name to use for logging
     */
    private static final String CLASSNAME = "DspDebounceTimer";

    /**
     * The default number of seconds to sleep between wake-ups
     */
    public static final int DEFAULT_SLEEP_TIME = 10;
    /**
     * Default for newMinimumWaitTime, in seconds; the constructor multiplies it by 1000 to get
     * 30000 ms.
     */
    public static final int DEFAULT_MIN_WAIT = 30;

    /**
     * Turn on or off messaging to System.out based on running this
     * code in standablone mode to test timer function.<br>
     * The "false" state is the default.<br>
     * This value is set with the
     * setStandaloneDebugMessaging, provided for test suites
     */
    private boolean standaloneDebugMessaging = false;

    /**
     * The millisecond interval between wakeups to check for timer
     * expiration
     */
    private int sleepTime = DEFAULT_SLEEP_TIME * 1000;

    /**
     * The minimum milliseconds to wait before performing an action.  If
     * not reset with a new value by the notifyTimer method,
     * running the timer will invoke the listener action method after
     * the minimum time has elapsed
     */
    private int minTime = 0;

    /**
     * The max millisecond time to wait, or 0 if not used.  If the timer runs
     * this long, the timer action will be invoked.
     */
    private int maxTime = 0;

    /**
     * The original max wait time in seconds, or 0 if not used.
     */
    private int origMaxTime = 0;

    /**
     * The millisecond time to reset the minimum timer to when calling the
     * notifyTimer method.
     */
    private int newMinimumWaitTime = DEFAULT_MIN_WAIT * 1000;

    /**
     * The maximum number of notifications to receive, or 0 if not used.  If
     * this number is reached, fire the timer action
     */
    private int maxNotifications = 0;

    /**
     * Set if a max wait time is used.  If the timer check detects this is
     * true, the timer action should fire if the max timer has expired.
     */
    private boolean maxWaitTimeSet = false;

    /**
     * Set if a max notifications override is used.  If the timer check
     * detects this is true, the timer action should fire if the notification
     * max count has expired.
     */
    private boolean maxNotificationsSet = false;

    /**
     * The listener to call when the timer expires
     * (it must implement the DspTimedActionListener interface)
     */
    private DspTimedActionListener listener = null;

    /**
     * An object to pass to the timer expiration method
     */
    private Object listenerParms = null;

    /**
     * An optional tag name to uniquely identify this timer
     */
    private String name = new String("UnNamedDebounceTimer");

    private static final String sccs_id = "@(#)DspDebounceTimer.java    1.2    05/03/11   SMI";


    /**
     * Sets the Standalone Debug Messaging flag, which turns
     * on extra debug messaging to System.out.  This can be
     * useful outside of a container.
     */
    private void setStandaloneDebugMessaging(boolean newValue) {
        standaloneDebugMessaging = newValue;
        // This is called after the flag is set, so the confirmation message is printed when
        // turning messaging on but not when turning it off.
        standaloneMsg("Standalone debug messaging set to " + newValue);
    }

    /**
     * Outputs a message to System.out for standalone
     * debugging
     *
     * @param msg the String message to be displayed
     */
    private void standaloneMsg(String msg) {

        if (standaloneDebugMessaging) {
            System.out.println("      Timer " + getName() + ": " + msg);
        }
    }

    /**
     * Gets the name passed into the constructor for this timer.
     * A timer may have a name for logging purposes.
     */
    public String getName() {
        return name;
    }

    /**
     * The constructor
     * <p>
     * Constructs a Debounce Delay Timer.
     * <p>
     * This implementation will fire the provided listener action after the
     * minimum period has elapsed without a larger reset from notifyTimer(),
     * or when the max wait time or max notifications are reached.
     * <p>
     * NOTE:  the timer thread is started by calling startTimer().
     * <p>
     * @param  minWait, timer will fire this many seconds after the at least
     *         minWait seconds has elapsed between calls to notifyTimer()
     * @param  maxWait, a timer will fire after this many seconds
     *          even with notifyTimer()s, or 0 if not used
     * @param  maxNotifications, this value is the maximum number of
     *         notifications before the timer action is fired, or 0 if
     *         not used
     * @param  sleepInterval - # of seconds between wakeups to check the timer
     * @param  newMinimumWaitTime - after a notify call, use this value to
     *         reset the min timer
     * @param  listener - object implementing DspTimedActionListener which
     *        should have the doTimedAction method invoked when the timer
     *        has expired
     * @param  listenerActionParms - opaque object to pass to the listener's
     *        method when it is called
     * @param  timerName - optional (can be NULL) name to uniquely identify
     *        the timer, and which can be useful for debug messages
     * @exception Throws IllegalArgumentException for invalid arguments
     */
    public DspDebounceTimer(int minWait,
        int maxWait,
        int maxNotifications,
        int sleepInterval,
        int newMinimumWaitTime,
        DspTimedActionListener listener,
        Object listenerActionParms,
        String timerName)
        throws IllegalArgumentException {

        final String METHOD = "Constructor";
        Trace.methodBegin(this, METHOD);

        // parameter check

        if (listener == null) {
            // The listener is checked first, so a null listener is reported even when the numeric
            // arguments are also invalid.
            throw new IllegalArgumentException("Missing listener param");
        } else if (minWait < 0) {
            throw new IllegalArgumentException("Invalid value for minWait: " +
                minWait);
        } else if (maxWait < 0) {
            throw new IllegalArgumentException("Invalid value for maxWait: " +
                maxWait);
        } else if (maxNotifications < 0) {
            throw new IllegalArgumentException("Invalid value for maxNotifications: " +
                maxNotifications);
        } else if (sleepInterval < 0) {
            // A sleepInterval of 0 passes this check and keeps the default of 10 seconds. The same
            // holds for newMinimumWaitTime, which is not range-checked at all.
            throw new IllegalArgumentException("Invalid value for sleepInterval: " +
                sleepInterval);
        }

        Trace.info(this, METHOD, " Setting the timer values");

        // minTime is the counter that's used to initiate a timer action

        minTime = minWait * 1000;

        // maxTime is the max time, in ms, to wait til the timer
        // must have expired (no matter how often notify() is invoked

        maxTime =  maxWait * 1000;

        // make a copy of the original max wait time
        origMaxTime = maxWait;

        // maxTimeSet flag - used to skip the max timer test if 0

        if (maxWait != 0) {
            maxWaitTimeSet = true;
        }

        // the max number of notifications to allow before forcing the timer
        // action to fire.

        this.maxNotifications = maxNotifications;

        // maxNotificationsSet flag - used to skip the max notifications test
        // if 0

        if (maxNotifications != 0) {
            maxNotificationsSet = true;
        }

        // time, in ms, between wakeups to check the timer

        if (sleepInterval != 0) {
            // A value of 0 keeps the default 10000 ms. A zero sleepTime would let run() spin
            // without pausing, but this branch rules it out.
            sleepTime = sleepInterval * 1000;  // ms to sleep between wakeups
        }

        // time, in ms, used to reset the min timer after a notify() call

        if (newMinimumWaitTime != 0) {
            // Seconds are converted to ms here. For example, 15 becomes 15000, the value
            // notifyTimer compares against minTime.
            this.newMinimumWaitTime = newMinimumWaitTime * 1000;
        }

        // The action is defined in terms of the listener and its
        // method which is invoked when the timer stops

        this.listener = listener;

        // the opaque object to hand back to the listener

        listenerParms = listenerActionParms;

        // If not passed in, use some default name for the thread timer.

        if (timerName != null) {
            name = timerName;
        }

        Trace.methodEnd(this, METHOD);
    }



    /**
     * The constructor for this class when only a minimum wait time is needed.
     * <p>
     * @param  minWait, timer will fire this many seconds after the at least
     *         minWait seconds has elapsed between calls to notifyTimer()
     * @param  listener - object implementing DspTimedActionListener which
     *        should have the doTimedAction method invoked when the timer
     *        has expired
     * @param  listenerActionParms - opaque object to pass to the listener's
     *        method when it is called
     * @param  timerName - optional (can be NULL) name to uniquely identify
     *        the timer, and which can be useful for debug messages
     * @exception Throws IllegalArgumentException if listner is null or
     *        if minWait value is negative
     */
    public DspDebounceTimer(
        int minWait,
        DspTimedActionListener listener,
        Object listenerActionParms,
        String timerName) throws IllegalArgumentException {

        // The reset value equals minWait, so a notify after part of the time has passed restores
        // the full wait. For example, with minWait 30 and 12 s left, a notify resets the timer to
        // 30 s.
        this(
            minWait,
            0,  // no max time
            0,  // no max notifications
            DEFAULT_SLEEP_TIME,  // default time to wake up
            minWait,  // last minimum wait runs the timer
            listener,
            listenerActionParms,
            timerName);
    }


    /**
     * The constructor for this class when only a minimum wait time is needed,
     * and the object has no associated name to assign to this timer.
     * <p>
     * @param  minWait, timer will fire this many seconds after the at least
     *         minWait seconds has elapsed between calls to notifyTimer()
     * @param  listener - object implementing DspTimedActionListener which
     *        should have the doTimedAction method invoked when the timer
     *        has expired
     * @param  listenerActionParms - opaque object to pass to the listener's
     *        method when it is called
     * @exception Throws IllegalArgumentException if listner is null or
     *        if minWait value is negative
     */
    public DspDebounceTimer(
        int minWait,
        DspTimedActionListener listener,
        Object listenerActionParms) throws IllegalArgumentException {

        this(minWait, listener, listenerActionParms, null);
    }


    //
    // *** PUBLIC METHODS
    //

    /**
     * Starts the timer by invoking the run() method in a new thread.
     */

    public void startTimer() {

        final String METHOD = "startTimer";

        Trace.info(this, METHOD,
            " Timer " + name +
            " creating the timer run thread");
        standaloneMsg("startTimer called - starting timer thread");
        Thread timerThread =
            new Thread(this, "DspDebounceTimer " + name);
        timerThread.start();
        Trace.info(this, METHOD,
            " Timer " + name +
            " run thread started");

    }


    /**
     * This method is invoked any time an action occurs which is supposed to
     * reset the current waiting period, using the default wait time.
     *
     * <p>
     * It uses the new initial timer value to reset the counter that is
     * used by the run() method of this class - but only if the new
     * value is greater than the current timer.
     * </p>
     */

    public synchronized void notifyTimer() {
        // With 0, the newMinimumWaitTime chosen at construction is used.
        notifyTimer(0);
    }

    /**
     * This method is invoked any time an action occurs which is supposed to
     * reset the current waiting period.
     * <p>
     * It uses the new initial timer value to reset the counter that is
     * used by the run() method of this class.
     * </p>
     *
     * @param minimumWait - in seconds, if != the default.  If 0,
     *  use the default wait time.  If larger than the previous minTime,
     *  set new minTime
     */

    public synchronized void notifyTimer(int minimumWait) {

        final String METHOD = "notifyTimer";

        Trace.methodBegin(this, METHOD);
        standaloneMsg("notifyTimer called with delay = " + minimumWait);

        // use the currently set delay, unless one is provided here

        // newMinimumWaitTime is the default time to wait (set at timer creation)

        int newDelay = newMinimumWaitTime;  // the default delay

        // keep track of the total number of notifications since timer began,
        // and see if maxNotifications override was passed in at
        // timer creation

        if (maxNotificationsSet) {
            // Each notify uses up one unit of the remaining count. The count is only checked on
            // the next wakeup in decrementAndCheckTime, not here.
            maxNotifications--;
        }

        // if delay was provided here, update newDelay in ms

        if (minimumWait != 0) {
            newDelay = minimumWait * 1000;
        }

        standaloneMsg("computed delay is  = " + newDelay + " ms");

        // A minTime of 0 means decrementAndCheckTime has already reached expiry. Raising it now
        // would not revive run(), which has left its loop or will on this check, so it is left at
        // 0.
        if (minTime == 0) {
            Trace.info(this, METHOD,
                " Timer " + name +
                " already expired");
            standaloneMsg("Timer already expired");

        } else if (newDelay > minTime) {
            Trace.info(this, METHOD,
                " Timer " + name +
                " reset from " + minTime + " ms" +
                " to " + newDelay + " ms");
            standaloneMsg("Timer reset from " + minTime + " ms" +
                " to " + newDelay + " ms");
            minTime = newDelay;

        } else {
            // If less time remains, don't reset
            Trace.info(this, METHOD,
                " Timer " + name +
                " not reset because " + newDelay + " ms is not more" +
                " than current timer of " + minTime + " ms");
            standaloneMsg("Timer not reset because " + newDelay + " ms is not more" +
                " than current timer of " + minTime + " ms");
        }
    }

    /**
     * After this call returns, the action listener will be
     * removed, meaning the action will not be run.
     * <p>
     * Note that the timer thread remains active and additional notify
     * calls will not fire the action.  The run() thread should observe
     * that the listener is null, and complete.
     */

    public synchronized void disableAction() {

        final String METHOD = "disableAction";

        // To prevent the action from occurring, remove the listener from
        // the object, so the run method will observe that.

        listener = null;

        Trace.info(this, METHOD,
            " Timer " + name +
            " disabled");
        standaloneMsg("disabled");
    }


    //
    // *** PRIVATE METHODS
    //


    /**
     * reduce the requested number of mseconds from the maxtime and/or
     * the minimum wait time, then check if time has expired.
     *
     * @param millisecs number of ms to subtract from each timer if used (max and min)
     *
     * @return int - the remaining ms to wait before the timer should expire
     *
     */

    private synchronized int decrementAndCheckTime(int millisecs) {

        final String METHOD = "decrementAndCheckTime";
        Trace.methodBegin(this, METHOD);

        // count down to the minimum wait time

        minTime -= millisecs;  // reduce the ms left to wait
        standaloneMsg("Minimum wait time = " + minTime / 1000 + " sec");
        if (minTime <= 0) {
            standaloneMsg("Minimum wait timer expired");
            // The value is clamped so the caller sees exactly 0 and notifyTimer can detect expiry
            // with minTime == 0.
            minTime = 0;
        }

        // if the caller set up an max time, also check this
        if (maxWaitTimeSet) {
            standaloneMsg("Checking max timer");
            maxTime -= millisecs;  // reduce the ms left to wait
            // The max timer is only counted down, never reset by notifyTimer. For example, maxWait
            // 60 with a 10 s sleep forces expiry on the 6th wakeup, however often notifications
            // arrive.
            if (maxTime <= 0) {

                // max time expired - set the minTime to 0 to trigger
                // firing the action

                minTime = 0;  // final value is zero
                standaloneMsg("  Max timer expired");
            } else {
                standaloneMsg("  Max timer still has " + maxTime / 1000 +
                    " sec before max timer timeout");
            }
        } // end of max timer testing

        // check if max number of notifications reached.  If so, use this
        // to set minimum wait time to 0 to trigger the action

        if (maxNotificationsSet) {
            standaloneMsg("Checking max notifications");
            // The value can drop below 0 if more notifies arrive than allowed, so <= is used
            // rather than ==.
            if (maxNotifications <= 0) {
                minTime = 0;
                standaloneMsg("  Max notifications reached");
            } else {
                standaloneMsg("  Still have " + maxNotifications +
                    " before invoking action");
            }
        } // end of max notifications reached testing

        standaloneMsg("Still has " + minTime / 1000 + " sec");
        return(minTime);
    }


    /**
     * This method, which is called as a new thread, decrements and looks
     * for timer expiration.  Once the timer has expired, it will call
     * the listener's action and end.<br>
     * <p>
     * If the timer has been disabled by a call to disableAction, it
     * ends without firing the action.<br>
     */
    public void run() {

        final String METHOD = "run";
        // The starting value of 1 makes the loop run at least once. Expiry is only detected after
        // a full sleep, even when minWait is 0.
        int timeRemaining = 1;

        Trace.info(this, METHOD,
            " Timer " + name +
            " Begin ");
        standaloneMsg("Run method called");

        while (timeRemaining > 0) {

            try {

                // sleep between checks of the timer

                Trace.info(this, METHOD,
                    " Timer " + name +
                    " sleeping for " + sleepTime / 1000 +
                    " seconds before checking timer");
                standaloneMsg("Sleep for " + sleepTime / 1000 + " sec");
                Thread.sleep(sleepTime);  // ms to sleep between wakeups

            } catch (InterruptedException ie) {

                // An interrupt ends the sleep early, but a full sleepTime is still subtracted
                // below. Interrupting the thread therefore speeds the countdown.
                Trace.info(this, METHOD,
                    " Received InterruptedException - checking timer");
            }

            // Decrement the timers by the sleep interval
            timeRemaining = decrementAndCheckTime(sleepTime);
            Trace.info(this, METHOD,
                " Timer " + name +
                " has " + timeRemaining / 1000 +
                " seconds to sleep before running");

        } // end of while 'no timer expired' loop

        standaloneMsg("Timer expired");

        // This code runs only when the timer has expired

        DspTimedActionListener currentListener;
        synchronized (this) {
            currentListener = listener;
        }
        if (currentListener != null) {
            Trace.info(this, METHOD,
                " Timer " + name +
                " Running timed action");
            standaloneMsg("Running action");
            currentListener.doTimedAction(this, listenerParms);
        } else {
            Trace.info(this, METHOD,
                " Timer " + name +
                " Timer has been disabled - null listener");
            standaloneMsg("Timer has been disabled - null listener");
        }

        Trace.info(this, METHOD,
            " Timer " + name +
            " Complete");
        standaloneMsg("Run complete");
    }


    //
    // *** MAIN - for test purposes
    //

    public static void main(String args[]) {

        //
        // This class is a test of the this timer (main) class
        // when multiple notifications are used.
        //
        // The test creates the timer with a minimum wait of 15 seconds,
        // 5 seconds between time checks, no maximum wait time and a max
        // notifications of 5.  The main will invoke the notifyTimer()
        // method five times, so the 5-notification count is reached.
        //
        // When the timer expires, the doTimedAction will be invoked.
        //
        // Five separate notifications are sent, then a loop of waits to
        // allow checking whether any change occurs

        System.out.println
            ("\nTest4:  Create a timer that expires in 15 sec or 5 notifications");
        System.out.println
            ("        Notify 5 times.  Timer should expire at 1st check");

        class DebounceTester implements DspTimedActionListener {

            DspDebounceTimer timer = null;

            //
            // Constructor for the test tool object
            //
            // Creates a timer with this object as the listener
            //
            public DebounceTester(int minWait,
                int maxWait,
                int maxNotifications,
                int sleepInterval,
                int newMinWaitTime,
                String timerName) {

                // Create a timer, setting this object as the listener
                timer = new DspDebounceTimer(minWait,
                    maxWait,
                    maxNotifications,
                    sleepInterval,  // time to sleep between wakeups
                    newMinWaitTime, // new value after NEW notifications received
                    (DspTimedActionListener)this,  // objectref to run doTimedAction
                    timerName,   // obj to hand back to listener
                    timerName);
            }

            //
            // gets the test timer
            //
            public DspDebounceTimer getTimer() {
                return timer;
            }

            //
            // This is the method that should be called by the timer when
            // the action is run
            //

            public synchronized void doTimedAction(
                DspDebounceTimer timer,
                Object parms) {

                System.out.println("\ndoTimedAction called");
                if (parms instanceof String) {
                    System.out.println("  parms = " + (String)parms);
                }
            }
        }  // end of test tool sub-class


        //
        // ***  TEST cases ***
        //

        // test a timer which should fire when the max notifications received.

        DebounceTester test4 = new DebounceTester(15, // min wait
            0, // no max wait time
            5, // max notifications
            5, // things get checked every 5 seconds
            15, // when notified, set min wait of 15 sec
            "test4Timer");

        // Grab a ref to the underlying test timer object,
        // then turn on standalone debug messaging, and start the timer

        DspDebounceTimer test4Timer = test4.getTimer();
        // Allowed because main is inside the class, even though this setter is private.
        test4Timer.setStandaloneDebugMessaging(true);
        test4Timer.startTimer();

        // Now send five notifications.  The fifth reaches the max
        // notification count, so the timer fires at the first check.

        for (int i = 0; i < 5; i++) {
            // All five notifies are sent before the first 5 s wakeup. This drives maxNotifications
            // to 0, so the first check fires the action; minTime is already 15000 and is not
            // raised.
            test4Timer.notifyTimer();
        }

        // loop here, waiting for notification the listener callback occurred
        for (int i = 1; i <= 30; i++) {
            try {
                Thread.sleep(1000); // sleep for a second
            } catch (InterruptedException e) {}

            System.out.print(i + " ");
        }
        System.out.println("\nTest4:  Complete\n");

        System.out.println("Tests complete\n");
    }

} // end of class
