/*
 * Runs a volume verify diagnostic on one volume of a T4 array and reports its outcome through a
 * DiagnosticResult. runTest reads the settings, connects to the array by IP, checks that the
 * chosen volume is mounted, then either starts a verify or adopts a volume operation already
 * running, and monitorTest polls its progress every 30 seconds. abortTest, called from another
 * thread, sets the shared abort flag and wakes the waiting monitorTest. cleanUp then aborts the
 * array operation while the verifying flag marks it as this test's own. The final state is PASSED,
 * STOPPED or FAILED.
 */
package com.sun.jade.device.array.t4.diags;

import com.sun.jade.apps.diags.lib.DiagUtil;
import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestExecutableImpl;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.cim.util.TestState;
import com.sun.jade.device.array.t3.io.T3Exception;
import com.sun.jade.device.array.t3.io.T3Token;
import com.sun.jade.device.array.t3.io.T3TokenList;
import com.sun.jade.device.array.t4.io.T4System;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.log.Report;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;

import javax.wbem.cim.CIMDateTime;

public class SMI_T4VolumeVerifyTestExecutable extends TestExecutableImpl {


    private static final Localizer msgs = Messages.getLocalizer();

    private static final int POLL_INTERVAL = 30000; // 30 seconds
    private static final String LOG_TAG = "T4"; 

    /**
     * Set anew on each run; abortTest copies it into a local before use because runTest can
     * replace or clear it at any time.
     */
    private T4System t4 = null;

    // Update Status
    private int operation;
    /**
     * Last percent reported by the array; it is kept between polls so monitorTest can tell whether
     * the previous poll had reached 98.
     */
    private int progress;
    private DiagnosticResult result;
    /**
     * Set only by abortTest, read by runTest and by monitorTest after each wait, and cleared in
     * runTest's finally block.
     */
    private boolean abort = false;	
    private boolean isRunning = false;
    /**
     * True while a volume operation is treated as this test's own, so that cleanUp will abort it
     * on the array.
     */
    private boolean verifying = false;
    private boolean debug;

    // Default parameters
    private String userName = "guest";
    private String password = "";
    private String ip;
    private String wwn;

    /**
     * Replaced by parseSettings with an even value of 2 or more when a rate parameter is given.
     */
    private int rate = 1;
    private int fix = 0;
    /**
     * Zero-based unit and volume indexes taken from the key value, so a key of u1vol2 gives
     * unitNum 0 and lunNum 1.
     */
    private int lunNum = 0;
    private int unitNum = 0;

    private static final String sccs_id = "@(#)SMI_T4VolumeVerifyTestExecutable.java	1.20 10/30/02 SMI";

    // -------------------------------------------
    // Constructor
    // -------------------------------------------
    SMI_T4VolumeVerifyTestExecutable(ReferenceForMSE mse,
                                     DiagnosticSetting setting){

        super(mse,setting);
	// Placeholder only; runTest replaces it with the caller's result, which every other method
	// then writes to.
	result = new DiagnosticResult();

    }

    // -----------------------------------------------------------
    // run a Verify Test
    // -----------------------------------------------------------
    public void runTest(DiagnosticResult result) throws DiagnosticException {

	Report.trace.log("runTest");
	// Runs before the try block, so a NumberFormatException from parsing the key leaves runTest
	// before isRunning is set and before cleanUp can run.
	parseSettings();
        this.result = result;

	// The IP has already fallen back to DiagUtil in parseSettings; if it is still empty, the test
	// fails without touching the array.
	if (null == ip || "".equals(ip)) {
	    result.setFinalResults(TestState.FAILED,
		msgs.getString("oob.noipaddr"));
	    return;
	}

	// Cleared before connecting so that an abort arriving now cannot reach the system from an
	// earlier run.
	t4 = null;
	isRunning = true;


	try {

	    // Connect to array
            t4 = new T4System(ip);

	    // Update Object model
	    t4.updateSystem();

            // check that the volume exists and is mounted
	    checkVolumeStatus();
	    if (reportStatus) {
	        result.addTestResults(msgs.getString("volver.msg.checkVolumeStatusOK"));
	        result.update();
	    }

	    if (true == abort) {
	        result.setFinalResults(TestState.STOPPED,
                    msgs.getString("volver.aborted"));
	        return;
	    }

	    // check for existing operation
	    if (true == abort) {
	        result.setFinalResults(TestState.STOPPED,
                    msgs.getString("volver.aborted"));
	        return;
            }

	    // When a volume operation is already running, no new verify is started; the running one is
	    // monitored instead, and lunNum may have been switched to the other volume.
	    if (checkForVolumeOperation()) {
		if (reportErrors) {
		    result.addTestResults(msgs.getString("volver.msg.conflictingVolumeOp"));
		    result.update();
		}
		// Marks the existing operation as owned, so an abort or an exception will make cleanUp
		// abort that operation too.
		verifying = true;
            } else {
	        if (reportStatus) {
	            result.addTestResults(msgs.getString("volver.msg.checkForVolOpOK"));
	            result.update();
	        }
	        if (true == abort) {
	            result.setFinalResults(TestState.STOPPED,
                        msgs.getString("volver.aborted"));
	            return;
                }

	        // begin Verify
	        if (debug) {
	            result.addTestResults(">volumeVerify begin");
	            result.addTestResults(">   unitNum=" + unitNum);
	            result.addTestResults(">   lunNum=" + lunNum);
	            result.addTestResults(">   rate=" + rate);
	            result.addTestResults(">   fix=" + fix);
	            result.update();
	        }

	        // Passes the zero-based unit and volume indexes along with the rate and the fix flag,
	        // where 1 means fix.
	        t4.volumeVerify(unitNum, lunNum, userName, password, rate, fix);
	        verifying = true;	    
	    }

            // check for the successful start and monitor
	    boolean complete =  monitorTest();

	    // monitorTest returns false both after an abort and when the verify ends below 98 percent,
	    // and both cases are reported as STOPPED.
	    if (complete) {
	        result.setFinalResults(TestState.PASSED,
	            msgs.getString("volver.msg.testPassed"));
            } else {
	        result.setFinalResults(TestState.STOPPED,
                    msgs.getString("volver.aborted"));
	    }

	} 
	catch (Exception e) {
	    if (debug) {
		StringWriter sw = new StringWriter();
	        e.printStackTrace(new PrintWriter(sw));
		result.addTestResults(sw.toString());
	    }

	    result.addTestResults(new LocalizedString(e).toString());

	    // Other exception types also get the generic diagnostic error text appended after their
	    // own message.
	    if (!(e instanceof DiagnosticException))
                result.addTestResults((new DiagnosticException()).
						getLocalizedString().toString());

	    result.setFinalResults(TestState.FAILED);
	}  
	finally {
            // cleanUp runs after the flags are reset, and it does nothing if an abort has already
            // cleared verifying.
            isRunning = false;
            abort = false;
	    cleanUp();
        }

	return;	
    }


    // -----------------------------------------------------------
    // Abort
    // -----------------------------------------------------------
    public synchronized boolean abortTest() throws DiagnosticException {

	Report.trace.log("abortTest");
        // Refuses when no test is running or an abort is already in progress, returning false
        // rather than throwing.
        if (!isRunning || abort) {
	    return false;
	}

	abort = true;
	T4System sys = t4;
	if (sys != null)
	    sys.abortUpdate();
	// Clears verifying itself, so the later cleanUp in runTest's finally block does not abort the
	// operation a second time.
	if (!cleanUp())
	    throw (new DiagnosticException("DIAG_ERR_FAILED"));

	// Wakes monitorTest from its wait; both methods lock this object, and wait releases the lock
	// so this call can run.
	notify();
	return true;
    }

    // -----------------------------------------------------------
    // Setup and test the Volume Status for verify
    // -----------------------------------------------------------

    private void checkVolumeStatus() throws DiagnosticException, 
						T3Exception {
	Report.trace.log("checkVolumeStatus");

	String volumeStatus;
	
	// Find the particular volume
	T3TokenList unitProperties = t4.getUnitProperties()[unitNum];

	String volId = null;

	Collection specificVolumeTokens = unitProperties.
		findTokensWithKey("volIndex");

	// Matches the raw volIndex value against the zero-based lunNum; if more than one token
	// matches, the last one's element ID is used. A non-numeric value throws, and runTest reports
	// it as FAILED.
	for (T3Token token : (Collection<T3Token>)specificVolumeTokens) {
	    int volNum = Integer.parseInt(token.getPropertyValue());
	    if (volNum == lunNum)
		volId = token.getElementID();
	}

	if (volId == null) 
	    throw (new DiagnosticException(msgs.
		getString("volver.msg.volumeNotCreated")));

	T3Token volStatusToken = unitProperties.findToken(volId, "volStatus");
	volumeStatus = volStatusToken.getPropertyValue();

	if (debug)
	    result.addTestResults(">Volume status for " + volId + " = " + 
		volumeStatus);

	// Only a mounted volume lets the test go on, and it is marked IN_PROGRESS with a start time;
	// every other status throws with its own message.
	if (volumeStatus.equals("mounted")) {
	    result.setTestStartTime(new CIMDateTime());
	    result.setTestState(TestState.IN_PROGRESS);
	} else if (volumeStatus.equals("unmounted")) 
	    throw (new DiagnosticException(msgs.
		getString("volver.msg.volumeNotMounted")));

	else if (volumeStatus.equals("uninitialized")) 

	    throw (new DiagnosticException(msgs.
		getString("volver.msg.volumeNotInited")));

	else if (volumeStatus.equals("deleted")) 

	    throw (new DiagnosticException(msgs.
		getString("volver.msg.volumeDeleted")));

	else 

	    throw (new DiagnosticException(msgs.
		getString("volver.msg.volumeStatusUnknown")));
    }

    // -----------------------------------------------------------
    // Check if the Volume to be verified has an existing operation
    // -----------------------------------------------------------

    private boolean checkForVolumeOperation() throws DiagnosticException, 
						T3Exception {
	T3TokenList operationTokenList;

	// get the current operation of the volume
	operationTokenList = t4.getCurrentVolumeOperation(unitNum, lunNum);
	String volOper = operationTokenList.getStringValue("volOper");

	if (debug)
	    result.addTestResults(">Check volume index " + lunNum + 
				" operation = " + volOper);

	// A nonzero code of any kind counts as already running here, so it is monitored rather than
	// aborted.
	int operation = t4.getVolumeOperation(operationTokenList);
	// 0 means no volume operation is running
	if (operation != 0) {
	    // For verify don't want to abort - just use check to see if running
	    return true;
	}

        // check what other lun is doing
	int other = 0;

	// Only indexes 0 and 1 are paired: lunNum 0 checks 1, and any other lunNum checks 0.
	if (lunNum == 0)
	    other = 1;

        // get the current operation of the other volume
	operationTokenList = t4.getCurrentVolumeOperation(unitNum, other);

	volOper = operationTokenList.getStringValue("volOper");

	if (debug)
	    result.addTestResults(">Check volume index " + other + 
				" operation = " + volOper);

	operation = t4.getVolumeOperation(operationTokenList);
	if (operation != 0) {

	    result.addTestResults("Verify running on another volume. (LUN "
		+ other + ")");
	    result.update();

	    // Retargets this run, so the monitoring and any cleanUp abort act on the other volume.
	    lunNum = other;
	    return true;
	}
	return false;
    }


    // -----------------------------------------------------------
    // Monitor the Status of the Volume Verify operation queue
    // -----------------------------------------------------------
    private synchronized boolean monitorTest() throws DiagnosticException, 
						T3Exception { 
	Report.trace.log("monitorTest");

	boolean firstIter = true;
	boolean polled = false;
	boolean completing = false;

	do {

	    // If progress is 98 then allow call to complete
	    //
	    if (progress >= 98) {
		completing = true;
	    } else {
		completing = false;
	    }

	    T3TokenList operationTokenList;

	    // get the current operation of the volume
	    operationTokenList = t4.getCurrentVolumeOperation(unitNum, lunNum);

	    // Get the progress of the operation
	    progress = t4.getVolumeOperationProgress(operationTokenList);

	    // get the operation
	    operation = t4.getVolumeOperation(operationTokenList);

	    // check if operation has started yet (1 is verify)
	    if (firstIter) {
		// Until the array first reports operation 1 (verify), the loop polls once more while no
		// operation is reported, because the verify may not have started yet; no operation on
		// that next poll means the verify ran and ended between the polls, so it is taken as
		// finished. Any other operation code fails the test without aborting that operation.
		if (operation == 1) {
		    firstIter = false;

		    if (reportStatus) {
			result.addTestResults(msgs.
			getString("volver.msg.confirmRunning"));
		    }

	        } else if (operation != 0) {
		    verifying = false;
		    throw (new DiagnosticException(msgs.
			getString("volver.msg.conflictingVolumeOp")));
	        } else if (polled) {
		    progress = 100;
	        }
		polled = true;
            } else {
		// check if operation has now finished
		if (operation != 1) {
		    progress = 100;
		    verifying = false;
		    if (!completing)
		        return false;
		}
	    }

	    // set the status of the verify 
	    result.setPercentComplete( (short) progress);

	    if (progress == 100) {
		verifying = false;
		return true;
	    }

	    try {
		// Waits 30 seconds unless abortTest calls notify first; an interrupt is ignored and the
		// loop simply polls again.
		wait(POLL_INTERVAL);
	    }
	    catch (InterruptedException ee) {}

	    // check for abort
	    if (true == abort) {
	        // abort the test, no final results needed
	        return false;
	    }

	} while (progress < 100);

	// Reached only if the array reports progress above 100, since exactly 100 returns earlier.
	return true;
    }


    // -----------------------------------------------------------
    // Called if exception occurs
    // -----------------------------------------------------------

    private boolean cleanUp() {
	Report.trace.log("cleanUp");

	// verifying is cleared before the abort call, so a failed abort is not retried; the false
	// result makes abortTest throw DIAG_ERR_FAILED.
	if (!verifying)
	    return true;

	verifying = false;
	try {
	    t4.abortVolumeOperation(unitNum, lunNum, userName, password);
	}
	catch (Exception e) {
	    return false;
	}

	return true;
    }

    // -----------------------------------------------------------
    // Warn user if the WWN does not match the IP address selected
    // -----------------------------------------------------------

    private void warnBadWWN() throws DiagnosticException, T3Exception {

	if (wwn == null)
	    return;
	if (wwn.equals(""))
	    return;

	// Check only first 16 characters - the last are for
	//	volume subnumber
	String sub_wwn = wwn;
	// A key longer than 16 characters is cut to its first 16 before comparing.
	if (wwn.length() > 16)
	    sub_wwn = wwn.substring(0, 16);

	boolean warn = true;
	String array_wwn = null;
	T3Token aToken = null;

	// Find the particular volume
	T3TokenList systemProperties = t4.getSystemProperties();
	T3TokenList unitProperties[] = t4.getUnitProperties();
	int volCount = systemProperties.getIntValue("volCount");
	int unitCount = systemProperties.getIntValue("unitCount");

        // Walks units 1 through unitCount against the zero-based array and breaks out of both
        // loops at the first match, either a unit's portWWN or one of its volumes' volWWN.
        for (int index = 1; index <= unitCount; index++) {
	    T3TokenList aUnitProp = unitProperties[index-1];
	    aToken = aUnitProp.findToken("portWWN");
	    if (aToken != null) {
		array_wwn = aToken.getPropertyValue();
		if (sub_wwn.equals(array_wwn)) {
		    warn = false;
		    break;
		}
	    }

	    for (int volIndex = 1; volIndex <= volCount; volIndex++) {
		// For unit 2, volume 3 this gives the element name u2vol3.
		String volName = "u" + index + "vol" + volIndex;
	        aToken = aUnitProp.findToken(volName, "volWWN");
	        if (aToken != null) {
		    // skip 8 hex bytes
		    String vol_wwn = aToken.getPropertyValue().substring(8,24);
		    if (sub_wwn.equals(vol_wwn)) {
		        warn = false;
		        break;
		    }
	        }
	    }
	    if (warn == false) 
		break;
	} 

	// The message shows the last portWWN read, which may be null when no unit had one.
	if (warn && reportErrors) {
	    result.addTestResults(msgs.getFormattedString("warn.wwn-ip-diff",
							wwn, array_wwn));
	}
	return;
    }

    // -----------------------------------------------------------
    // Parse user settings
    // -----------------------------------------------------------

    protected void parseSettings() {

	// The superclass parses its own settings first; this method then overrides the defaults only
	// for the parameters that are present.
	super.parseSettings();		

	Report.trace.log("parseSettings");
	TestParameter param;

	// Other parameters

        param = setting.getTestParameter("user");
        if (param != null) {
	    userName = (String)param.getCurrentValue();
            Report.debug.log(LOG_TAG, "user=" + userName);
	}

        param = setting.getTestParameter("password");
        if (param != null) {
	    password = (String)(param.getCurrentValue());
        }

        param = setting.getTestParameter("rate");
        if (param != null) {
	    // Maps the choice index to an even rate: choice 0 gives 2, 1 gives 4 and 2 gives 6.
	    // Without the parameter the default stays 1.
	    rate = (param.choiceValue(0)+1) * 2;
	    Report.debug.log("Rate=" + rate);
	}

        param = setting.getTestParameter("fix");
        if (param != null) {
	    // The parameter's value must be a Boolean; TRUE gives fix 1 and anything else gives 0.
	    Boolean fixB = (Boolean)(param.getCurrentValue());
	    if (fixB.equals(Boolean.TRUE))
		fix = 1;
	    else
		fix = 0;

        }

        String key = mse.getKeyValue();
        Report.debug.log("KeyValue: " + key);
	if (key != null) {
	    // Uses the first u and the first vol in the key. With u1vol2, delim is 0 and delim2 is 2,
	    // which gives unit text 1 and volume text 2. A key lacking either leaves both indexes
	    // unchanged.
	    int delim = key.indexOf("u");
	    int delim2 = key.indexOf("vol");
	    if ((delim >= 0) && (delim2 >= 0)) {
	        String unitString = key.substring(delim+1, delim2);
	        String volString = key.substring(delim2+3);
	        if (unitString != null) {
		    unitNum = (new Integer(unitString)).intValue() - 1;
    	            Report.debug.log("UNIT=" + unitNum);
	        }

	        if (volString != null) {
		    lunNum = (new Integer(volString)).intValue() - 1;
    	            Report.debug.log("LUN=" + lunNum);
	        }
	    }
	}

        param = setting.getTestParameter("ip");
        if (param != null) {
            ip = (String)param.getCurrentValue();
            Report.debug.log(LOG_TAG, "ip=" + ip);

	    // Key Value = wwn
	    wwn = mse.getKeyValue();

	}

        // Falls back to the managed element's own address when no usable IP was given.
        if (ip == null || "".equals(ip)) {
            ip = DiagUtil.getIP(mse);
        }
    }

}
