/*
 * Runs a verify of one volume on a T3 array as a diagnostic test and records messages, state and
 * percent done in a DiagnosticResult. runTest reads the settings, refreshes the array data and
 * requires the volume to be mounted. It then either starts a verify or follows a volume operation
 * that is already active, and monitorTest polls every 30 seconds until progress reaches 100 or the
 * run is aborted. abortTest may be called from another thread: it sets the abort flag and wakes
 * monitorTest through notify on this object. cleanUp aborts the array-side operation only while
 * verifying is set.
 */
package com.sun.jade.device.array.t3.diags;

import com.sun.jade.apps.diags.lib.DiagUtil;
import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestExecutableImpl;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.cim.util.TestState;
import com.sun.jade.device.array.t3.io.T3Exception;
import com.sun.jade.device.array.t3.io.T3System;
import com.sun.jade.device.array.t3.io.T3Token;
import com.sun.jade.device.array.t3.io.T3TokenList;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.log.Report;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Iterator;

import javax.wbem.cim.CIMDateTime;

public class SMI_T3VolumeVerifyTestExecutable extends TestExecutableImpl
{
    static final private Localizer msgs = Messages.getLocalizer();
    /**
     * Time monitorTest waits between polls; abortTest can cut the wait short through notify.
     */
    static final private int POLL_INTERVAL = 30000;  // milliseconds
    static private final String LOG_TAG = "T3";

    /**
     * Created anew by each runTest; abortTest copies it to a local and checks for null because it
     * may run before the connection exists.
     */
    private T3System t3 = null;
    /**
     * Operation code from the latest poll: 0 means none is active and 1 is treated as the verify.
     */
    private int operation;
    /**
     * Percent done from the latest poll; monitorTest reads the previous value before overwriting
     * it.
     */
    private int progress;
    private DiagnosticResult result;
    /**
     * Set by abortTest, checked between the steps of runTest and after each wait, and cleared when
     * runTest ends.
     */
    private boolean abort = false;
    private boolean isRunning = false;
    /**
     * True while the array runs an operation that cleanUp should abort when the test ends.
     */
    private boolean verifying = false;
    private boolean debug;

    // from the testParam
    private String userName = "guest";
    private String password = "";
    private String ip;
    private String wwn;
    /**
     * Replaced in parseSettings by twice the chosen index plus two, so it is even whenever the
     * parameter is present.
     */
    private int rate = 1;
    private int fix = 0;
    /**
     * Zero-based and derived from the key value in parseSettings; checkForVolumeOperation may
     * switch it to the partner LUN.
     */
    private int lunNum = 0;
    private int unitNum = 0;

    private static final String sccs_id = "@(#)SMI_T3VolumeVerifyTestExecutable.java	1.21 05/08/03 SMI";

    SMI_T3VolumeVerifyTestExecutable(ReferenceForMSE mse,
				     DiagnosticSetting setting)
    {
	super(mse, setting);

	// Used only until runTest stores the result it is given.
	result = new DiagnosticResult();
    }

    /**
     *  Diagnostic control methods
     */	

    public void runTest(DiagnosticResult result)
	throws DiagnosticException
    {
	Report.trace.log("runTest");

	// Must run first: it sets ip, unitNum, lunNum and the verify options used below.
	parseSettings();

	this.result = result;

	// Without an address there is nothing to connect to, so the test fails before any array
	// access.
	if (null == ip || "".equals(ip)) {
	    result.setFinalResults(TestState.FAILED, msgs.getString("oob.noipaddr"));
	    return;
	}

	t3 = null;
	isRunning = true;

	try {
	    // report a failure if anything fails
	    t3 = new T3System(ip);
	    // Loads the array data that checkVolumeStatus and the later queries read.
	    t3.updateSystem();
	    // Throws unless the volume is mounted; the catch below turns that into a failed result.
	    checkVolumeStatus();
	    if (reportStatus) {
		result.addTestResults(msgs.getString("volver.msg.checkVolumeStatusOK"));
		result.update();
	    }
	    // An abort that arrived during the previous calls ends the run as stopped rather than
	    // going on.
	    if (true == abort) {
		result.setFinalResults(TestState.STOPPED, msgs.getString("volver.aborted"));
		return;
	    }
	    if (true == abort) {
		result.setFinalResults(TestState.STOPPED, msgs.getString("volver.aborted"));
		return;
	    }

	    // If another volume operation is already active, it is monitored instead of starting a new
	    // verify, and one other than a verify fails the test. Setting verifying still makes cleanUp
	    // abort a running verify when the test ends.
	    if (checkForVolumeOperation()) {
		// a volume operation is already running
		if (reportErrors) {
		    result.addTestResults(msgs.getString("volver.msg.conflictingVolumeOp"));
		    result.update();
		}
		verifying = true;


	    } else {
		if (reportStatus) {
		    result.addTestResults(msgs.getString("volver.msg.checkForVolOpOK"));
		    result.update();
		}
		if (true == abort) {
		    result.setFinalResults(TestState.STOPPED, msgs.getString("volver.aborted"));
		    return;
		}

		if (debug) {
		    result.addTestResults(">volumeVerify begin");
		    result.addTestResults(">   unitNum="+unitNum);
		    result.addTestResults(">   lunNum="+lunNum);
		    result.addTestResults(">   rate="+rate);
		    result.addTestResults(">   fix="+fix);
		    result.update();
		}

		// Starts the verify on the array with the rate and fix values taken from the settings.
		t3.volumeVerify(unitNum, lunNum, userName, password,
			    rate, fix);
		verifying = true;

	    }
	    // False means an abort or an operation that ended below 98 percent; both are reported as
	    // stopped.
	    if (monitorTest()) {
		result.setFinalResults(TestState.PASSED, msgs.getString("volver.msg.testPassed"));
	    } else {
		result.setFinalResults(TestState.STOPPED, msgs.getString("volver.aborted"));
		return;
	    }
	    
	} catch (Exception e) {
	    if (debug) {
		StringWriter strWriter = new StringWriter();
		PrintWriter pw = new PrintWriter(strWriter);
		e.printStackTrace(pw);
		result.addTestResults(strWriter.toString());
	    } 
	    // hard to understand, but then so is displaying an exception
	    result.addTestResults((new LocalizedString(e)).toString());
	    // Exceptions from the array layer get the generic diagnostic error text added after their
	    // own message.
	    if (!(e instanceof com.sun.jade.cim.diag.DiagnosticException)) {
		result.addTestResults((new DiagnosticException()).getLocalizedString().toString());
	    }
	    result.setFinalResults(TestState.FAILED);
	} finally {
	    // Runs on every exit, including early returns and exceptions, so an active verify is
	    // aborted and a later abortTest call sees no running test.
	    isRunning = false;
	    abort = false;
	    cleanUp();
	}
    }

    /**
     * Acts only on the first call during a run and returns false otherwise. It asks the T3System
     * to abort its update, aborts the verify through cleanUp, then wakes monitorTest; the later
     * cleanUp from runTest finds verifying cleared. A failed array abort is thrown as a
     * DiagnosticException.
     */
    public synchronized boolean abortTest()
	throws DiagnosticException
    {
	Report.trace.log("abortTest");
	if (isRunning && !abort) {
	    abort = true;
	    T3System sys = t3;
	    if (sys != null)
		sys.abortUpdate();
	    if (!cleanUp()) {
		throw new DiagnosticException("DIAG_ERR_FAILED");
	    }
	    notify();
	    return true;
	}

	return false;
    }


    /**
     * Finds, in the properties of unit unitNum, the volume whose volIndex equals lunNum and reads
     * its volStatus. Only "mounted" lets the test go on, marking the result in progress with a
     * start time; every other status throws with its own message.
     */
    private void checkVolumeStatus()
	throws DiagnosticException, T3Exception
    {
	Report.trace.log("checkVolumeStatus");

	T3TokenList[] units = t3.getUnitProperties();
	T3TokenList tl = units[unitNum];
	Collection volIndexToks = tl.findTokensWithKey("volIndex");
	String vid = null;
	// If several volumes match, the last one wins; a non-numeric volIndex throws
	// NumberFormatException, which runTest reports as a failure.
	for (Iterator i=volIndexToks.iterator(); i.hasNext(); ) {
	    T3Token tok = (T3Token)i.next();
	    int volIndex = Integer.parseInt(tok.getPropertyValue());
	    if (volIndex == lunNum) {
		vid = tok.getElementID();
	    }
	}
	// No match means the volume does not exist on that unit.
	if (vid == null) {
	    throw new DiagnosticException(msgs.getString("volver.msg.volumeNotCreated"));
	}

	T3Token tok = tl.findToken(vid, "volStatus");
	String vstat = tok.getPropertyValue();
	if (debug) {
	    result.addTestResults(">Volume status for " + vid + " = " + vstat);
	}

	if (vstat.equals("mounted")) {
	    result.setTestStartTime(new CIMDateTime());
	    result.setTestState(TestState.IN_PROGRESS);
	} else if (vstat.equals("unmounted")) {
	    throw new DiagnosticException(msgs.getString("volver.msg.volumeNotMounted"));
	} else if (vstat.equals("uninitialized")) {
	    throw new DiagnosticException(msgs.getString("volver.msg.volumeNotInited"));
	} else if (vstat.equals("deleted")) {
	    throw new DiagnosticException(msgs.getString("volver.msg.volumeDeleted"));
	} else {
	    throw new DiagnosticException(msgs.getString("volver.msg.volumeStatusUnknown"));
	}
    }

    /**
     * Returns true when a volume operation is active on lunNum or on its partner LUN. lunNum 0
     * pairs with 1 and any other value pairs with 0, so lunNum 1 and lunNum 2 both check LUN 0.
     */
    private boolean checkForVolumeOperation()
	throws DiagnosticException, T3Exception
    {
	// check current volume number 
	T3TokenList tl = t3.getCurrentVolumeOperation(unitNum, lunNum);
	String op = tl.getStringValue("volOper");
	if (debug) {
	    result.addTestResults(">Check volume index " + 
				  lunNum + " operation = " + op);
	}

	if (t3.getVolumeOperation(tl) == 0) {

	    // check the other LUN number
	    int altLunNum = 0;
	    if (lunNum == 0) {
		altLunNum = 1;
	    }
	    T3TokenList alttl = t3.getCurrentVolumeOperation(unitNum, altLunNum);
	    String altop = alttl.getStringValue("volOper");
	    if (debug) {
		result.addTestResults(">Check volume index " + 
				      altLunNum + " operation = " + altop);
	    }
	    if (t3.getVolumeOperation(alttl) == 0) {
		return false;
	    }
	    
	    result.addTestResults("Verify running on another volume. (LUN "+altLunNum+")");
	    result.update();
	    // Follow the busy volume so monitorTest and cleanUp act on it instead of the one
	    // requested.
	    lunNum = altLunNum;
	}
	    
	return true;
    }

    /**
     * Polls the operation on unitNum and lunNum, reports its progress and returns true once it is
     * taken as finished, false on abort or early end. It holds this object's lock, and the wait
     * below releases it so abortTest can enter and notify.
     */
    private synchronized boolean monitorTest()
	throws DiagnosticException, T3Exception  
    {
	Report.trace.log("monitorTest");

	boolean waitForRunning = true;
	boolean polled = false;

	while (true) {

	    // keep monitoring while op is running
	    boolean progressNearDone = false;
	    // Uses the previous poll's progress: a poll at 99 followed by one showing no verify counts
	    // as success, while 50 followed by none returns false.
	    if (progress >= 98) {
		progressNearDone = true;
	    }
	    T3TokenList tl = t3.getCurrentVolumeOperation(unitNum, lunNum);
	    progress = t3.getVolumeOperationProgress(tl);
	    operation = t3.getVolumeOperation(tl);

	    // wait for op to start running before doing progress checks
	    if (waitForRunning) {
		// Operation code 1 is taken to mean the verify is running. Progress is not judged until
		// that has been seen at least once; any other operation fails the test without aborting it.
		// No operation a poll interval after the first poll means the verify ran and ended
		// between the polls, so it is taken as finished.
		if (operation == 1) {
		    waitForRunning = false;
		    if (reportStatus) {
			result.addTestResults(msgs.getString("volver.msg.confirmRunning"));
		    }
		} else if (operation != 0) {
		    verifying = false;
		    throw new DiagnosticException(msgs.getString("volver.msg.conflictingVolumeOp"));
		} else if (polled) {
		    progress = 100;
		}
		polled = true;
	    } else {
		if (operation != 1) {
		    progress = 100;
		    verifying = false;
		    if (!progressNearDone) {
			return false;
		    }
		}
	    }

	    result.setPercentComplete((short)progress);
	    if (progress == 100) {
		verifying = false;
		return true;
	    }
	    try {
		// Interrupts are ignored; the loop checks abort and polls again.
		wait(POLL_INTERVAL);
	    } catch (InterruptedException e) {
	    }
	    if (true == abort) {
		return false;
	    }

	    // A reading above 100 passes the equality test above and ends the loop here, one wait
	    // later.
	    if (progress >= 100){
		return true;
	    }
	}
    }

    /**
     * Returns true when there is nothing to abort or the array call succeeds, false only when
     * abortVolumeOperation throws.
     */
    private boolean cleanUp() 
    {
	Report.trace.log("cleanUp");
	if (!verifying) {
	    // Op complete, nothing to clean
	    return true; 
	}
	// Cleared before the call so the second call from runTest's finally does not abort again, even
	// if this abort failed.
	verifying = false;
	try {
	    t3.abortVolumeOperation(unitNum, lunNum, userName, password);
	    return true;
	} catch (Exception e) {
	    return false;
	}
    }

    /**
     * Compares the key WWN, cut to 16 characters, with each unit's portWWN and with characters 8
     * to 23 of each volume's volWWN, and adds a warning when none match.
     */
    private void warnBadWWN() 
	throws DiagnosticException, T3Exception
    {
	if (this.wwn == null) {
	    return;
	}
	if (this.wwn.equals("")) {
	    return;
	}
	String keyWWN = this.wwn;
	// compare only the first 16 characters of the key WWN
	if (this.wwn.length() > 16) {
	    keyWWN = this.wwn.substring(0, 16);
	}

	boolean bad = true;
	int unitIndex;
	int volIndex;
	String foundWWN = null;
	T3TokenList sysTl = t3.getSystemProperties();
	T3TokenList[] units = t3.getUnitProperties();
	int numVolPerUnit = sysTl.getIntValue("volCount");
	int numUnits = sysTl.getIntValue("unitCount");
	// Units and volumes are counted from 1 here, giving element ids such as "u2vol1" for unit 2,
	// volume 1, while the units array is indexed from 0.
	for (unitIndex = 1; unitIndex <= numUnits; unitIndex++) {
	    T3TokenList tl = units[unitIndex-1];
	    T3Token portWWNTok = tl.findToken("portWWN");
	    if (portWWNTok != null) {
		foundWWN = portWWNTok.getPropertyValue();
		if (keyWWN.equals(foundWWN)) {
		    return;
		}
	    }
	    for (volIndex = 1; volIndex <= numVolPerUnit; volIndex++) {
		String elemId = "u"+unitIndex+"vol"+volIndex;
		T3Token volWWNTok = tl.findToken(elemId, "volWWN");
		if (volWWNTok != null) { 
		    // The volume WWN needs at least 24 characters or substring throws.
		    String str = volWWNTok.getPropertyValue();
		    // volume id is held in characters 8 to 24
		    str = str.substring(8, 24);
		    if (keyWWN.equals(str)) {
			return;
		    }
		}
	    }

	}
	if (bad && reportErrors) {
	    // foundWWN holds the last port WWN read, or null if no unit had one.
	    result.addTestResults(msgs.getFormattedString("warn.wwn-ip-diff", 
					     this.wwn, foundWWN));
	}
    }

    protected void parseSettings()
    {
        super.parseSettings();
	Report.trace.log("parseSettings");
	// intialize local values from test parameters

	TestParameter tp;
	if ((tp = setting.getTestParameter("user")) != null) {
	    userName = (String)tp.getCurrentValue();
	    Report.debug.log(LOG_TAG, "user="+userName);
	}
	if ((tp = setting.getTestParameter("password")) != null) {
	    password = (String)tp.getCurrentValue();
	}

	// Turns the zero-based choice into a rate: index 0 gives 2, index 2 gives 6.
	if ((tp = setting.getTestParameter("rate")) != null) {
	    // from choice index to rate
	    int choice = tp.choiceValue(0);
	    choice++;
	    rate = choice*2;
	    Report.debug.log("Rate="+rate);
	}
	if ((tp = setting.getTestParameter("fix")) != null)  {
	    // The parameter's value must be a Boolean, else the cast throws.
	    Boolean b = (Boolean)tp.getCurrentValue();
	    if (b.equals(Boolean.TRUE)) {
		fix = 1;
	    } else {
		fix = 0;
	    }
	}

	// The key value names the volume: "u1vol2" gives unit "1" and LUN "2", stored as unitNum 0 and
	// lunNum 1; a non-numeric part throws NumberFormatException.
	String keyVal = mse.getKeyValue();
	Report.debug.log("KeyValue: " + keyVal);

	if (keyVal != null) {
	    int u_loc=0;
	    int vol_loc=0;
	    String unit = null;
	    String lun = null;
	    u_loc = keyVal.indexOf("u");
	    vol_loc = keyVal.indexOf("vol");

	    if (u_loc >= 0 && vol_loc >= 0) {
		unit = keyVal.substring(u_loc+1, vol_loc);
		lun = keyVal.substring(vol_loc+3);
	    }
	    if (unit != null) {
		unitNum = (new Integer(unit)).intValue() - 1;
		Report.debug.log("UNIT="+unitNum);
	    }
	    if (lun != null) {
		lunNum = (new Integer(lun)).intValue() - 1;
		Report.debug.log("LUN="+lunNum);
	    }
	}
	    
	// wwn is set only when an ip parameter is present.
	if ((tp = setting.getTestParameter("ip")) != null) {
	    ip = (String)tp.getCurrentValue();
	    Report.debug.log(LOG_TAG, "ip="+ip);
	    // the key value is used as the WWN
	    this.wwn = mse.getKeyValue();
	}

	// Falls back to an address found from the managed element when no usable ip parameter was
	// given.
	if (null == ip || "".equals(ip)) {
	    ip = DiagUtil.getIP(mse);
	}
    }
}
