package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class listens for chassis state changes and flushes the cache
 * once the events have settled.
 *
 */
public class DspPropertyModifiedChassis
extends DspPropertyChangeListener
implements DspTimedActionListener {
    private static final String CLASSNAME = "DspPropertyModifiedChassis";

    private static final int STATE_NORMAL = 0;
    private static final int STATE_STANDBY = 1;
    private static final int STATE_WARNING = 2;
    private static final int STATE_FAULT = 3;
    private static final int STATE_FAIL = 4;
    private static final int STATE_POWERED_OFF = 5;
    private static final int STATE_REBOOTING = 6;
    private static final int STATE_ACTIVE_DEGRADED = 7;

    // The delay passed to the debounce timer
    private static final int DELAY_TIME = 60;

    // Timer object used to de-bounce these events.
    private DspDebounceTimer timer;


    // Version info string that will be stored in the RCS file.
    private static final String sccs_id = "@(#)" +
	"DspPropertyModifiedChassis.java " +
	"   1.6    05/04/10" +
	"   SMI";


    /**
     * Constructs a DspPropertyModifiedChassis object with a given name.
     */
    public DspPropertyModifiedChassis(
	ArrayObject dsp,
	String name,
	boolean debugEnabled) {

	super(dsp, name, debugEnabled);
    }

    /**
     * Constructs a DspPropertyModifiedChassis object with the default name "ModifiedChassisListener".
     */
    public DspPropertyModifiedChassis(
	ArrayObject dsp,
	boolean debugEnabled) {

	this(dsp, "ModifiedChassisListener", debugEnabled);
    }

    /**
     * Constructs a DspPropertyModifiedChassis object with no debug enabled.
     */
    public DspPropertyModifiedChassis(ArrayObject dsp) {
	this(dsp, false);
    }

    /**
     * Generates a string describing this DspPropertyModifiedChassis object.
     *
     * @return  String describing this DspPropertyModifiedChassis object.
     */
    public String toDebugString()
    {
	if (getName() != null && !getName().equals(""))
	{
	    return(new String(CLASSNAME + " " + getName()));
	}
	else
	{
	    return(new String(CLASSNAME));
	}
    }


    /**
     * Logs the chassis change and sets the timer that flushes the cache.
     */
    public void propertyChange(PropertyChangeEvent e) {
	DspRapidMark rm = (DspRapidMark)e.getSource();
	// Converted before the dsp check, so a null new value fails even when no Dsp is attached.
	String newValue = e.getNewValue().toString();
	ArrayObject dsp = getDsp();
	int slot = -1;
	int cpu = -1;
	int state = -1;
	String logMsg = new String();

	final String METHOD = "propertyChange";


	Trace.info(this, METHOD, " Begin ");


	Trace.warn(this, METHOD,
	    " Property changed.  RM = " + rm.getName() + ", new value = " +
	    newValue);

	// Validate that there is an associated Dsp for
	// this change.
	if (dsp == null) {
	    Trace.warn(this, METHOD, " No Dsp associated with change - done");
	    return;
	}

	/*********************************************************************
	 * The new value specifier for this rapid mark is a
	 * string of three integer values, separated by a space.
	 * For example:  "8 1 4"
	 ********************************************************************/
	if (rm.getName().equals("asynchModifiedChassis")) {
	    try {
		StringTokenizer st = new StringTokenizer(newValue);

		// Missing tokens leave their fields at -1, so "8" alone gives slot 8, cpu -1, state -1 and
		// is rejected below.
		if (st.hasMoreTokens()) {
		    slot = (new Integer(st.nextToken())).intValue();
		}
		if (st.hasMoreTokens()) {
		    cpu = (new Integer(st.nextToken())).intValue();
		}
		if (st.hasMoreTokens()) {
		    state = (new Integer(st.nextToken())).intValue();
		}
	    } catch(NumberFormatException nfe) {
		Trace.warn(this, METHOD, " Invalid " + CLASSNAME + " RM value: " + newValue);
		return;
	    }

	    // Only the state is required; a missing cpu or slot is still accepted when three tokens
	    // were not all present.
	    if (state == -1) {
		Trace.warn(this, METHOD, " Invalid " + CLASSNAME + " RM value: " + newValue);
		return;
	    }

	    logMsg = new String("DSP_CHASSIS_MODIFIED");

	    Trace.info(this, METHOD, " Modified chassis RM processing  slot = " + slot
		+ ", cpu = " + cpu + ", state = " + state);


	/*********************************************************************
	 * The new value specifier for this rapid mark is a
	 * string of one integer.  This represents the slot
	 * in which a new board was inserted.
	 ********************************************************************/
	} else if (rm.getName().equals("asynchNewBoard")) {

	    // Unlike the chassis branch, a non-numeric value here throws NumberFormatException out of
	    // propertyChange.
	    slot = (new Integer(newValue)).intValue();

	    logMsg = new String("DSP_CHASSIS_BOARD_ADDED");

	    Trace.info(this, METHOD, " Board added in slot = " + slot);


	// The new value is the slot the board was removed from.
	} else if (rm.getName().equals("asynchRemovedBoard")) {

	    slot = (new Integer(newValue)).intValue();

	    logMsg = new String("DSP_CHASSIS_BOARD_REMOVED");

	    Trace.info(this, METHOD, " Board removed from slot = " + slot);

	} else {
	    Trace.error(this, METHOD, " RM not handled: " + rm.getName());
	    return;
	}

	try {
	    String[] logArgs = new String[2];
	    // The slot is logged as text together with the host, for example {"8", host}.
	    logArgs[0] = new String((new Integer(slot)).toString());
	    logArgs[1] = getDsp().getHost();
	    LogAPI.staticLog(logMsg, logArgs, null);
	} catch( Exception logEx ) {
	    // OK to ignore logging failure
	}


	/*********************************************************************
	 * Set the timer to let things settle out.
	 ********************************************************************/
	setTimer(DELAY_TIME);
    }


    /**
     * Synchronized with clearTimer and doTimedAction so creation and clearing of the timer cannot
     * interleave.
     */
    protected synchronized void setTimer(int minimumDelay) {

	final String METHOD = "setTimer";

	if(timer == null) {
	    // Timer hasn't been set, so create one and start the timer
	    Trace.info(this, METHOD, " Creating timer to start in " +
		minimumDelay + " ms");
	    timer = new DspDebounceTimer(minimumDelay, this, null,
		DspPropertyModifiedChassis.CLASSNAME + "Timer");
	    timer.startTimer();
	} else {
	    // Timer has been set, so just notify it to extend its delay
	    Trace.info(this, METHOD, " Resetting timer to sleep " +
		"for at least " + minimumDelay + " ms");
	    // The delay argument is not passed on when extending an existing timer.
	    timer.notifyTimer();
	}
    }


    protected synchronized void clearTimer() {
	final String METHOD = "clearTimer";
	if(timer == null) {
	    // Timer hasn't been set
	    Trace.error(this, METHOD, " No timer exists.  Done.");
	} else {
	    // Disabling before dropping the reference keeps a superseded timer from running its
	    // action.
	    timer.disableAction();
	    timer = null;
	    Trace.error(this, METHOD, " Cleared timer.");
	}
    }

    /**
     * This method is run by the timer when it is done with
     * its delay.  It flushes the cache and clears the timer.
     */
    public synchronized void doTimedAction(DspDebounceTimer timer,
	Object parms) {

	final String METHOD = "runTimedAction";

	// Make sure we reread all of the pages associated with a chassis
	// operation.
	Trace.error(this, METHOD, " Flushing cache " );
	RequestBroker.getInstance().invalidateCache( getDsp() );


	// Clear out our references to the timer.
	clearTimer();
    }


    String buildPageNameWithParam(PropertyChangeEvent e){
	return(new String("Bogus"));
    }

    void processNewInstances(List deviceList){
	return;
    }
}
