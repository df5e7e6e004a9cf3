package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.StringTokenizer;

/**
 * DspPropertyModifiedChassis object for handling
 * PropertyChangeEvent from the asynchEventThread
 *
 * We debounce changes to the dsp because several chassis events may
 * arrive in a short time; the cache is flushed once after they settle.
 */

public class DspPropertyModifiedChassis extends DspPropertyChangeListener
{
    private static final String CLASSNAME = "DspPropertyModifiedChassis";

    private static final int STATE_NORMAL  = 0;
    private static final int STATE_STANDBY = 1;
    private static final int STATE_WARNING = 2;
    private static final int STATE_FAULT = 3;
    private static final int STATE_FAIL = 4;
    private static final int STATE_POWERED_OFF = 5;
    private static final int STATE_REBOOTING = 6;
    private static final int STATE_ACTIVE_DEGRADED = 7;

    // Amount of time to wait (in milliseconds) to flush the cache for
    // chassis changes (BEFORE the chassis change is processed)
    private static final int DELAY_TIME = 60 * 1000;  // 1 minute

    /**
     * Non-null only while a countdown is pending, and only ever set or cleared while holding this
     * listener's monitor.
     */
    private DebounceTimer timer;

    // This inner class counts down until the dsp info should be
    // refreshed, then runs the listener's timed action
    private class DebounceTimer implements Runnable
    {
	private static final String CLASSNAME = "DspPropertyModifiedChassis.DebounceTimer";

	private static final int SLEEP_TIME = 5 * 1000;  // 5 seconds

	/**
	 * Zero means expired; addTime and setMinimumWait refuse to extend an expired timer.
	 */
	private int time = 0;

	private DspPropertyModifiedChassis listener;

	/**
	 * Method setTime.
	 * @param millisecs time to wait
	 */
	private synchronized void setTime(int millisecs)
	{
	    final String METHOD = CLASSNAME + ".setTime";
	    time = millisecs;
	    WBEMDebug.trace1(METHOD + " Timer set to " + time + " ms");
	}

	/**
	 * Method getTime.
	 * @return int time
	 */
	private synchronized int getTime(int millisecs)
	{
	    return time;
	}

	/**
	 * Method decrementAndCheckTime.
	 * @return int current time
	 */
	private synchronized int decrementAndCheckTime(int millisecs)
	{
	    final String METHOD = CLASSNAME + ".decrementAndCheckTime";
	    // Clamped at 0, so for example 3000 ms minus a 5000 ms step gives 0, not -2000.
	    time -= millisecs;
	    if (time < 0)
	    {
		time = 0;
	    }

	    return time;
	}

	/**
	 * Method addTime.
	 * @return boolean true is added successfully, false if expired
	 */
	private synchronized boolean addTime(int millisecs)
	{
	    final String METHOD = CLASSNAME + ".addTime";
	    if (time == 0)  // timer already expired
	    {
		WBEMDebug.trace1(METHOD + " Timer already expired");
		return false;
	    }

	    time += millisecs;

	    WBEMDebug.trace1(METHOD + " Added " + millisecs + " ms to timer.  Currently set to " + time + " ms");
	    return true;
	}

	/**
	 * Method setMinimumWait.
	 * Change the timer to never be below a certain number.
	 * assuming no others processes are running, at least the new value will wait.
	 * @return boolean true is added successfully, false if expired
	 */
	private synchronized boolean setMinimumWait(int millisecs)
	{
	    final String METHOD = CLASSNAME + ".addTime";
	    if (time == 0)  // timer already expired
	    {
		WBEMDebug.trace1(METHOD + " Timer already expired");
		return false;
	    }

	    // Raises the time but never lowers it: with 20000 ms left, a request for 60000 sets 60000,
	    // while a request for 10000 leaves 20000.
	    if (millisecs > time)
	    {
	        int oldTime = time;
		time = millisecs;

		WBEMDebug.trace1(METHOD + " Timer reset from " + oldTime + " ms to " + time + " ms");
	    }
	    else
	    {
		WBEMDebug.trace1(METHOD + " Timer not reset because " + millisecs + " ms is not more than current timer of " + time + " ms");
	    }

	    return true;
	}

	private synchronized void disableAction()
	{
	    final String METHOD = CLASSNAME + ".disableAction";

	    // Without a listener the timer expires without running any action
	    listener = null;

	    WBEMDebug.trace1(METHOD + " Action disabled");
	}

	/**
	 * Constructor for DebounceTimer.
	 * @param listener listener whose timed action is run on expiry
	 * @param millisecs time to wait
	 */
	DebounceTimer(DspPropertyModifiedChassis listener, int millisecs)
	{
	    final String METHOD = CLASSNAME + ".Constructor";

	    WBEMDebug.trace1(METHOD + " Creating timer task");

	    this.listener = listener;

	    setTime(millisecs);
	}

	/**
	 * Method run.  Checks every SLEEP_TIME milliseconds whether the time has expired,
	 * then runs the listener's timed action if it has not been disabled.
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
	    final String METHOD = "run";

	    // Starting at 1 makes the loop sleep at least once; a 60000 ms timer runs through about 12
	    // five-second sleeps.
	    int currentTime = 1;

	    WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");

	    // The sleep loop runs until all the time is used up
	    while (currentTime > 0)
	    {
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Timer has " + ((currentTime/1000)) + " seconds to sleep before running");

		try
		{
		    WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Sleeping for 5 seconds before checking again");
		    // An interrupt only cuts this sleep short, yet a full SLEEP_TIME is still subtracted
		    // below.
		    Thread.sleep(SLEEP_TIME);
		}
		catch (InterruptedException ie)
		{
		    WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Received InterruptedException - checking timer");
		}

		currentTime = decrementAndCheckTime(SLEEP_TIME);
	    }

	    // This read of listener is not synchronized, while disableAction writes it under the
	    // timer's lock.
	    if (listener != null)
	    {
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Running timed action");
		listener.runTimedAction();
	    }
	    else
	    {
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Timer has been disabled - null listener");
	    }

	    WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Complete");
	}
    }

    private static final String sccs_id = "@(#)DspPropertyModifiedChassis.java    1.3    04/01/30   SMI";

    public DspPropertyModifiedChassis(ArrayObject aDsp, String aName, boolean isDebug)
    {
	super(aDsp, aName, isDebug);
    }

    public DspPropertyModifiedChassis(ArrayObject aDsp, boolean isDebug)
    {
	this(aDsp, "ModifiedChassisListener", isDebug);
    }

    public DspPropertyModifiedChassis(ArrayObject aDsp)
    {
	this(aDsp, false);
    }

    public String toDebugString()
    {
	if (getName() != null && !getName().equals(""))
	{
	    return (new String("DspPropertyModifiedChassis " + getName()) );
	}
	else
	{
	    return (new String("DspPropertyModifiedChassis") );
	}
    }

    public void propertyChange(PropertyChangeEvent pce)
    {
	final String METHOD = "propertyChange";

	DspRapidMark rm = (DspRapidMark)pce.getSource();
	// A null new value throws NullPointerException here, before any of the checks below.
	String newValue = pce.getNewValue().toString();
	ArrayObject dsp = getDsp();

	int slot = -1;
	int cpu = -1;
	int state = -1;
	String logMsg = new String();

	WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");

	WBEMDebug.trace2(CLASSNAME + "." + METHOD + " " +
	    "Property changed.  " +
	    "RM = " + rm.getName() + ", new value = " + newValue);

	if ( dsp == null )
	{
	    WBEMDebug.trace2(CLASSNAME + "." + METHOD + " No Dsp associated with change - done");
	    return;
	}

	if (rm.getName().equals("asynchModifiedChassis"))
	{
	    // First parse the new value in order to know what changed
	    // values should be space separated
	    // if there are n tokens, ignore the last n-3
	    try
	    {
		// Expects "slot cpu state" separated by whitespace. "3 0 2" gives slot 3, cpu 0 and state
		// 2, and any tokens after the third are ignored.
		StringTokenizer st = new StringTokenizer(newValue);
		if (st.hasMoreTokens())
		{
		    slot = new Integer(st.nextToken()).intValue();
		}
		if (st.hasMoreTokens())
		{
		    // CPUs aren't handled now
		    cpu = new Integer(st.nextToken()).intValue();
		}
		if (st.hasMoreTokens())
		{
		    state = new Integer(st.nextToken()).intValue();
		}
	    }
	    catch (NumberFormatException nfe)
	    {
		WBEMDebug.trace2(CLASSNAME + "." + METHOD + " Invalid " + CLASSNAME + " RM value: " + newValue);
		return;
	    }

	    // With fewer than three tokens state stays -1 and the event is dropped, neither logged nor
	    // timed.
	    if (state == -1)  // - invalid board, so that's all
	    {
		WBEMDebug.trace2(CLASSNAME + "." + METHOD + " Invalid " + CLASSNAME + " RM value: " + newValue);
		return;
	    }

	    logMsg = new String("DSP_CHASSIS_MODIFIED");

	    WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Modified chassis RM processing " +
		" slot = " + slot + ", cpu = " + cpu + ", state = " + state);
	}
	else if  (rm.getName().equals("asynchNewBoard"))
	{
	    // A value that is not a number throws NumberFormatException here, and nothing in this
	    // method catches it.
	    slot = new Integer(newValue).intValue();
	    logMsg = new String("DSP_CHASSIS_BOARD_ADDED");
	    WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Board added in slot = " + slot);
	}
	else if (rm.getName().equals("asynchRemovedBoard"))
	{
	    slot = new Integer(newValue).intValue();
	    logMsg = new String("DSP_CHASSIS_BOARD_REMOVED");
	    WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Board removed from slot = " + slot);
	}
	else
	{
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD + " RM not handled: " + rm.getName());
	    return;
	}


	// LOG the event
	try
	{
	    String[] strings = new String[2];
	    // The log arguments are the slot and then the host; any failure in logging is ignored so
	    // the timer is still set.
	    strings[0] = new String((new Integer(slot)).toString());
	    strings[1] = (getDsp()).getHost();
	    LogAPI.staticLog(logMsg, strings, null);
	}
	catch (Exception ex)
	{
	}

	// This is only done if nothing with a longer delay was scheduled
	setTimer(DELAY_TIME);
    }


    // Starts the debounce timer, or extends a running one so that it
    // waits at least minimumDelay ms
    protected synchronized void setTimer(int minimumDelay)
    {
	final String METHOD = "setTimer";
	if (timer == null)
	{
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Creating timer to start in " + minimumDelay + " ms");

	    // The timer runs on its own thread and calls back runTimedAction when it expires.
	    timer = new DebounceTimer(this, minimumDelay);

	    (new Thread(timer, "DebounceTimer")).start();
	}
	else
	{
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Resetting timer to sleep for at least " + minimumDelay + " ms");
	    // When the timer has already expired this does nothing and returns false; the pending
	    // runTimedAction will flush the cache anyway.
	    timer.setMinimumWait(minimumDelay);
	}
    }

    // Disables the pending timed action and drops the timer
    protected synchronized void clearTimer()
    {
	final String METHOD = "setTimer";
	if (timer == null)
	{
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD + " No timer exists.  Done.");
	    return;
	}

	timer.disableAction();
	// Dropping the reference lets the next event start a new timer thread.
	timer = null;
	WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Cleared timer.");
    }

    public synchronized void runTimedAction()
    {
	final String METHOD = "runTimedAction";

	WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Flushing cache ");

	// The cache is flushed before clearTimer, so an event arriving during the flush extends the
	// old timer, which then returns false because it has expired.
	RequestBroker.getInstance().invalidateCache(getDsp());

	clearTimer();
    }


    /**
     * Never called, because propertyChange is overridden and does not call super.
     */
    String buildPageNameWithParam(PropertyChangeEvent pce)
    {
	// IMPLEMENTED IN BACKGROUND TASK, NOT FROM SENDER OF PROP CHANGE
	return new String("Bogus");
    }

    void processNewInstances(List CIMInstanceList)
    {
	// IMPLEMENTED IN BACKGROUND TASK, NOT FROM SENDER OF PROP CHANGE
    }

}
