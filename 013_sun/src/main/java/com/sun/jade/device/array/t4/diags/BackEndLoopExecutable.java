/*
 * Runs an out-of-band back-end loop diagnostic on an array reached by IP address, writing progress
 * and verdicts into a DiagnosticResult. runTest reads settings, refuses to start while another
 * diag operation is pending, and checks system, volume and loop state through T4System. It then
 * runs a health check and, if a loop failed, a fast-find or find diag on that loop, first for unit
 * index 0 and, on multi-unit systems, for unit index 1. Each operation is posted over HTTP,
 * confirmed on /ofdgoper.htm, polled by waitForResult until no longer pending, and judged from
 * syslog text fetched over FTP. abortTest only raises a flag that checkAbort turns into a STOPPED
 * exception at its next checkpoint.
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
import com.sun.jade.device.array.t3.io.T3FtpConnection;
import com.sun.jade.device.array.t3.io.T3HttpConnection;
import com.sun.jade.device.array.t3.io.T3Token;
import com.sun.jade.device.array.t3.io.T3TokenList;
import com.sun.jade.device.array.t4.io.T4System;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.io.PrintWriter;
import java.io.StringWriter;

public class BackEndLoopExecutable extends TestExecutableImpl {
    /**
     * Deadlines in minutes handed to waitForResult; a poll past the deadline throws, so a find may
     * take up to 120 minutes before being given up.
     */
    private static final int HEALTH_CHECK_TIMEOUT = 20;
    private static final int FAST_FIND_TIMEOUT = 20;
    private static final int FIND_TIMEOUT = 120;
    
    /**
     * Estimated run times in minutes, used only to set currentTestEstimatedCompletionTime for the
     * minutes-left message in abortTest.
     */
    private static final int HEALTH_CHECK_RUNTIME = 5;
    private static final int FAST_FIND_RUNTIME = 5;
    private static final int FIND_RUNTIME = 60;
    private static final long MILLIS_IN_MINUTE = 60*1000;
    
    /**
     * Both set by each start method; the completion time stays 0 until the first operation starts,
     * which makes abortTest print the plain aborting message.
     */
    private long currentTestStartTime;
    private long currentTestEstimatedCompletionTime;
    
    private static final Localizer msgs =
	Messages.getLocalizer();
    
    /**
     * Seconds between polls in waitForResult, so a 20-minute deadline allows about 40 polls.
     */
    private static final int POLL_INTERVAL = 30;
    private static final String LOG_TAG = "T4";
    
    private T3HttpConnection t4 = null;
    private T4System t4Sys;
    private DiagnosticResult result;
    /**
     * Set by abortTest, read by checkAbort, and cleared in the finally block of runTest.
     */
    private boolean abort = false;
    private boolean isRunning = false;
    private boolean testing = false;
    private boolean debug = true;
    private String diagName = "fastFind";
    private String userName;
    private String password;
    private String ip;
    /**
     * Filled by checkSystem from the length of the unit property list; a value above 1 enables the
     * second-unit checks and the second diag run.
     */
    private int numUnits;
    private int unit = 0;
    /**
     * Set to 1 or 2 from the health check code; startDiag receives loop - 1 as the zero-based loop
     * index.
     */
    private int loop = 0;
    /**
     * firstOfdgOper holds the status page read before anything is posted; ofdgoper is overwritten
     * by each confirmStart.
     */
    private T3TokenList firstOfdgOper;
    private T3TokenList ofdgoper;

    
    
    // List laundry bar code and revision
    static public final String sccs_id =
	"@(#)BackEndLoopExecutable.java" +
	"\t1.2 11/22/02 SMI";

    BackEndLoopExecutable(ReferenceForMSE mse, DiagnosticSetting setting) {
	super(mse, setting);
    }


    public void runTest(DiagnosticResult result) throws DiagnosticException {
	isRunning = true;
	this.result = result;
	parseSettings();
	// An empty IP is still possible after parseSettings falls back to DiagUtil.getIP; isRunning is
	// reset here because this return comes before the try whose finally would do it.
	if ((null == ip) || "".equals(ip)) {
	    result.setFinalResults(TestState.FAILED,
			msgs.getString("oob.noipaddr"));
	    isRunning = false;
	    return;
	}
	try {
	    if (reportStatus) {
		result.addTestResults(msgs.getString("ofdg.msg.starting"));
		result.update();
	    }
	    
	    //
	    // Check for a conflicting diag operation.
	    // 
	    t4 = new T3HttpConnection(ip);
	    t4.setAuthentication(userName,password);
	    // Read once before anything is posted; a pending operation (its name, or "?" when unnamed)
	    // ends the run as FAILED rather than disturbing it.
	    firstOfdgOper = t4.getTokenList("/ofdgoper.htm");
	    String op = checkForOFDGOperation(firstOfdgOper);
	    if (op != null) {
		result.addTestResults(
			  msgs.getFormattedString("ofdg.diag.conflict",op));
		result.setFinalResults(TestState.FAILED);
		return;
	    }
	    if (reportStatus) {
		result.addTestResults(msgs.getString("ofdg.msg.noConflictOp"));
		result.update();
	    }
	    // Progress runs 1 and 2 percent here, then the health check maps to 5-25, the first diag
	    // to 25-60 and the second to 60-95.
	    setPercentComplete(1);
	    checkAbort();    
	    
	    //
	    // Create a T4System and confirm array status
	    // 
	    if (reportStatus) {
		result.addTestResults(msgs.getString("ofdg.msg.arrayState"));
		result.update();
	    }
	    t4Sys = new T4System(ip);
	    // checkSystem records its own FAILED result before returning false, so nothing more is set
	    // here.
	    if (!checkSystem()) {
		return;		// nothing to do
	    }
	    setPercentComplete(2);
	    checkAbort();

	    //
	    // Check for hosts accessing the Volumes
	    // 
	    // XXX Need to fill this in !!
	    // 
	    
	    //
	    // Do Health Check
	    // 
	    startHealthTest(); 
	    String output = waitForResult(5, 25,
					  HEALTH_CHECK_TIMEOUT);
	    String logText = getLastOFDGLog();
	    result.addTestResults(
			msgs.getFormattedString("ofdg.healthCheck.output", 
						logText));
	    // Codes from parseHealthCheck: 0 no failure, 1 loop 1, 2 loop 2, 3 both; for example "fail
	    // u1l2" gives 2, so loop becomes 2 and the diag runs with loopIndex 1, while 3 takes the
	    // branch that fails both paths.
	    int errorCode = parseHealthCheck(output); 
	    if (errorCode == 0) {
		result.addTestResults(msgs.getString("ofdg.passed"));
		result.setFinalResults(TestState.PASSED);
		return;
	    } else if (errorCode == 1) {
		loop = 1;
		// haltOnError stops after the health check verdict instead of running the longer diag.
		if (haltOnError) {
		    // The user chose to not run more testing
		    result.addTestResults(msgs.getString(
			"ofdg.healthCheck.errorFoundHalt"));
		    result.setFinalResults(TestState.FAILED);
		    return;
		}
	    } else if (errorCode == 2) {
		loop = 2;
		if (haltOnError) {
		    // The user chose to not run more testing
		    result.addTestResults(msgs.getString(
			"ofdg.healthCheck.errorFoundHalt"));
		    result.setFinalResults(TestState.FAILED);
		    return;
		}
	    } else if (errorCode > 2) {
		result.addTestResults(
		    msgs.getString("ofdg.healthCheck.failBothPaths"));
		result.setFinalResults(TestState.FAILED);
		return;
	    }

	    //
	    // Run the diag on the loop that failed the health check
	    // 
	    String deviceNumber = "";
	    // The diag targets the first unit. The loop index is the health check code less one.
	    startDiag(0, loop - 1, 25, 60);
	    // The verdict is read from the syslog section fetched after the operation ends.
	    logText = getLastOFDGLog();
	    result.addTestResults(msgs.getFormattedString("ofdg."+diagName+".output", logText));
	    // The variable is true when the STATUS text contains "pass", and reportError treats true
	    // as passed.
	    boolean primaryPortFail = isStatusPassed(getStatus(logText));
	    String primaryPortFruList = getBadFruList(logText);
	    // With more than one unit, a "u1 FAIL" entry in the log reports the failure near the first
	    // unit and skips the second run; otherwise unit index 1 is tested on the same loop.
	    if (numUnits > 1) {
		// Check if we have the backend failing
		if (unitFailure(1, logText)) {
		    if (primaryPortFruList != null) {
			result.addTestResults(msgs.getFormattedString(
			     "ofdg.diag.failNearFrus",primaryPortFruList));
		    } else {
			result.addTestResults(msgs.getString(
			     "ofdg.diag.failNear"));
		    }
		} else {
		    // Failure is not unit related
		    startDiag(1, loop - 1, 60, 95);
		    String alternateLogText = getLastOFDGLog();
		    result.addTestResults(msgs.getFormattedString("ofdg."+diagName+".output", alternateLogText));
		    boolean alternatePortFail = isStatusPassed(getStatus(alternateLogText));
		    String alternatePortFruList = getBadFruList(alternateLogText);
		    // Both runs not passed gives the multi-failure message with both logs, one not passed
		    // reports that run, and both passed ends as PASSED.
		    if (!primaryPortFail && !alternatePortFail) {
			result.addTestResults(msgs.getFormattedString(
			    "ofdg.fail.multi",logText,alternateLogText));
		    } else if (!primaryPortFail) {
			// Tests on the alternate port passed.  Report fail on primary port
			reportError(primaryPortFail, primaryPortFruList);
		    } else if (!alternatePortFail) {
			// Tests on the primary port passed.  Report fail on alternate port
			reportError(alternatePortFail, alternatePortFruList);
		    } else {
			// Both passed
			result.addTestResults(msgs.getString("ofdg."+diagName+".go"));
			result.setFinalResults(TestState.PASSED);
			return;
		    }

		}
	    } else {
		// Nothing more can be tested on a single unit system
		reportError(primaryPortFail, primaryPortFruList);
		// On a single unit a passed STATUS ends as PASSED; otherwise control falls through to the
		// FAILED result below.
		if (primaryPortFail) {
		    result.setFinalResults(TestState.PASSED);
		    return;
		}
	    }
	
	    // Every route on which a diagnostic run failed ends here as FAILED.
	    result.setFinalResults(TestState.FAILED);
	    	    
	} catch (T3Exception e) {
	    // An aborted transfer becomes STOPPED only if no final result has been recorded yet.
	    if ("t3.exception.aborted".equals(e.getError())) {
		if (!result.isTestCompleted()) {
		    if (reportStatus)
			result.addTestResults(msgs.getString("ofdg.aborted"));
		    result.setFinalResults(TestState.STOPPED);
		} else {
		    // Test has been completed despite of abort.
		    // Final results have been set
		    // Nothing to do now.
		}
		return;
	    }
	    result.addTestResults((new LocalizedString(e)).toString());
	    result.setFinalResults(TestState.FAILED);
	    return;
	} catch (DiagnosticException e) {
	    result.addTestResults((new LocalizedString(e)).toString());
	    // The exception carries its own state, such as STOPPED when thrown by checkAbort.
	    result.setFinalResults(e.getTestState());
	    return;
	} catch (Exception e) {
	    // debug is initialised to true, so the stack trace is appended to the results ahead of the
	    // localized message.
	    if (debug) {
		StringWriter s = new StringWriter();
		PrintWriter p = new PrintWriter(s);
		e.printStackTrace(p);
		result.addTestResults(s.toString());
	    }
	    result.addTestResults((new LocalizedString(e)).toString());
	    result.addTestResults((new DiagnosticException()).getLocalizedString().toString());
	    result.setFinalResults(TestState.FAILED);
	    return;
	} finally {
	    // Clearing both flags lets this executable run again without a leftover abort stopping the
	    // next run at its first checkpoint.
	    isRunning = false;
	    abort = false;
	}
	
    }

    /**
     * Returns false when no run is in progress or an abort is already requested; the running
     * operation is not interrupted, and the flag takes effect at the next checkAbort.
     */
    public synchronized boolean abortTest() throws DiagnosticException  {
	if (debug && result != null) {
	    result.addTestResults("DEBUG: abortTest called");
	}
	if (!isRunning)
	    return false;
	if (!abort) {
	    if (reportStatus) {
		// Zero means no operation has started yet, so no time estimate exists.
		if (currentTestEstimatedCompletionTime == 0L) {
		    result.addTestResults(msgs.getString("ofdg.msg.aborting"));
		} else {
		    long now = System.currentTimeMillis();
		    long millis_left = currentTestEstimatedCompletionTime - now;
		    if (millis_left < 0) {
			result.addTestResults(msgs.getString("ofdg.msg.aborting"));
		    } else {
			// Integer division truncates, then the increment rounds up: 450000 ms left gives 7,
			// reported as 8 minutes.
			int minutes_left = (int) (millis_left/MILLIS_IN_MINUTE);
			minutes_left++;
			result.addTestResults(
				msgs.getFormattedString("ofdg.msg.abortingTime",
					new Integer(minutes_left)));
		    }
		}
		result.update();
	    }
	    abort = true;
	    return true;
	}
	return false;
    }

    
    private synchronized void checkAbort()
	throws DiagnosticException {
	
	if (abort) {
	    DiagnosticException e = new DiagnosticException(msgs.getLocalizedString("ofdg.aborted"));
	    e.setTestState(TestState.STOPPED);
	    throw e;
	}
    }

    // Check the system for conditions under which we cannot run tests
    private boolean checkSystem() throws T3Exception, DiagnosticException {
	// Refreshes the system before reading properties; unitList[0] describes u1 and unitList[1]
	// describes u2.
	t4Sys.updateSystem();
	t4Sys.getSystemProperties();
	T3TokenList[] unitList = t4Sys.getUnitProperties();
	numUnits = unitList.length;
	
	// Disks u2d01 to u2d09 of the second unit are checked in turn; the first one without volume
	// fields ends the run as FAILED.
	if (numUnits > 1) {
	    // All disks of the second unit must be assigned to a volume
	    int unit = 2;
	    for (int disk = 1; disk <= 9; ++disk) {
		String diskName = "u"+unit+"d"+(disk<10 ? ("0"+disk) : (""+disk));
		if (!checkDiskAssignedToVolume(unitList[1], diskName)) {
		    result.addTestResults(msgs.getString("ofdg.u1disk.notAssigned"));
		    result.setFinalResults(TestState.FAILED);
		    return false;
		}
	    }
	}

	//
	// See if the volumes have any operation in progress
	// 
	if (!checkVolumeOperation(1, 1)) return false;
	if (!checkVolumeOperation(1, 2)) return false;
	// Unit 2 volumes are checked only when a second unit exists; a pending volume operation
	// returns false after setting FAILED.
	if (numUnits > 1) {
	    if (!checkVolumeOperation(2, 1)) return false;
	    if (!checkVolumeOperation(2, 2)) return false;
	}
	
	// A loop that is not ready or not enabled only adds a message; checkSystem still returns true.
	for (int i = 0; i < unitList.length; ++i) {
	    checkLoops(unitList[i], "u"+(i+1)+"l1");
	    checkLoops(unitList[i], "u"+(i+1)+"l2");
	}
	
	return true;
    }
    
    // Checks that the loop is ready and enabled
    private boolean checkLoops(T3TokenList tl, String loop)
    	throws T3Exception, DiagnosticException {

	boolean rv = true;
	// warnLevel 1 skips the loop checks; otherwise both conditions are tested so one loop can add
	// two messages.
	if (warnLevel == 1) return rv;
	if (!tl.assertCondition(loop, "fruStatus", "ready")) {
	    result.addTestResults(msgs.getFormattedString("ofdg.loopNotReady", new Object[] {loop}));
	    rv = false;
	}
	if (!tl.assertCondition(loop, "fruState", "enabled")) {
	    result.addTestResults(msgs.getFormattedString("ofdg.loopNotReady", new Object[] {loop}));
	    rv = false;
	}
	return rv;
    }
    
    private boolean checkDiskAssignedToVolume(T3TokenList tl, String diskName) {
	// A disk counts as assigned only when index, id and name of its volume are all present.
	String vInd = tl.getStringValue(diskName, "fruDiskVolIndex");
	String vId = tl.getStringValue(diskName, "fruDiskVolId");
	String vName = tl.getStringValue(diskName, "fruDiskVolName");
	if (vInd == null) return false;
	if (vId == null) return false;
	if (vName == null) return false;
	return true;
    }

    private boolean checkVolumeOperation(int unit, int volume) throws T3Exception{
	// Unit and volume are 1-based here and 0-based for T4System; the operation is looked up under
	// a key such as "u2vol1".
	T3TokenList tl = t4Sys.getCurrentVolumeOperation(unit-1, volume-1);
	String op = tl.getStringValue("u"+unit+"vol"+volume);
	if (op != null) {
	    result.addTestResults(
		msgs.getFormattedString("ofdg.volop.conflict",
			op,new Integer(unit),new Integer(volume)));
	    result.setFinalResults(TestState.FAILED);
	    return false;
	}
	return true;
    }

    private void setPercentComplete(int percent) {
	result.setPercentComplete((short)percent);
    }

    /**
     * Maps 0-100 onto startPercent..stopPercent with integer math: 50 percent done in 25-60 gives
     * 50*35/100 + 25 = 42.
     */
    private void setPercentComplete(int percentDone, 
				    int startPercent, 
				    int stopPercent) {
	int dRange = stopPercent - startPercent;
	int percent = (percentDone * dRange)/100 + startPercent;
	
	result.setPercentComplete((short)percent);
    }

    private void startHealthTest() 
    		throws T3Exception, DiagnosticException {

	checkAbort();
	if (reportStatus) {
	    result.addTestResults(msgs.getString("ofdg.healthCheck.start"));
	    result.update();
	}
	currentTestStartTime = System.currentTimeMillis();
	currentTestEstimatedCompletionTime = currentTestStartTime + 
	    (HEALTH_CHECK_RUNTIME * MILLIS_IN_MINUTE);   
			
	// Diag mode is switched on before the health check is posted; confirmStart then requires
	// "healthCheck" to show as pending.
	t4.post("/update?sysOndgMode=on", "sysApplySettings=Apply");
	t4.post("/update", "ondgHealthCheck=HealthCheck");
	confirmStart("healthCheck");
	if (reportStatus) {
	    result.addTestResults(msgs.getString("ofdg.healthCheck.run"));
	    result.update();
	}
    }
    
    /**
     * isQuick chooses fast-find with a 20-minute deadline or find with 120; unit and loop are
     * zero-based.
     */
    private String startDiag(int unit, int loop, int startPercent, int endPercent) 
    		throws T3Exception, DiagnosticException {

	if (isQuick) {
	    startFastFind(unit, loop);
	    return waitForResult(startPercent, endPercent, FAST_FIND_TIMEOUT);
	} else {
	    startFind(unit, loop);
	    return waitForResult(startPercent, endPercent, FIND_TIMEOUT);
	}
    }

    
    private void startFastFind(int unit, int loop) 
    		throws T3Exception, DiagnosticException {

	checkAbort();
	if (reportStatus) {
	    result.addTestResults(msgs.getFormattedString("ofdg.fastFind.start", new Integer(unit + 1), new Integer(loop + 1)));
	    result.update();
	}
	currentTestStartTime = System.currentTimeMillis();
	currentTestEstimatedCompletionTime = currentTestStartTime + 
	    (FAST_FIND_RUNTIME * MILLIS_IN_MINUTE);
	// Unit and loop go into the path as query parameters before the body is posted, e.g. unit 1
	// and loop 0 give "/update?unitIndex=1&loopIndex=0"; the messages above show them 1-based.
	t4.setPath("/update?unitIndex="+unit+"&loopIndex="+loop);
	t4.post("ondgFastFind=FastFind");
	confirmStart("fastFind");
	if (reportStatus) {
	    result.addTestResults(msgs.getString("ofdg.fastFind.run"));
	    result.update();
	}
    }
    
    private void startFind(int unit, int loop) 
    	throws T3Exception, DiagnosticException {

	checkAbort();
	if (reportStatus) {
	    result.addTestResults(msgs.getFormattedString("ofdg.loopFind.start", new Integer(unit + 1), new Integer(loop + 1)));
	    result.update();
	}
	currentTestStartTime = System.currentTimeMillis();
	currentTestEstimatedCompletionTime = currentTestStartTime + 
	    (FIND_RUNTIME * MILLIS_IN_MINUTE);
	t4.setPath("/update?unitIndex="+unit+"&loopIndex="+loop);
	t4.post("ondgFind=Find");
	confirmStart("find");
	if (reportStatus) {
	    result.addTestResults(msgs.getString("ofdg.loopFind.run"));
	    result.update();
	}
    }



    /**
     * Re-reads the status page and throws unless an operation is pending ("yes") under exactly
     * opName; it never returns false.
     */
    private boolean confirmStart(String opName) 
		throws DiagnosticException, T3Exception {
		
	ofdgoper = t4.getTokenList("/ofdgoper.htm");
	T3Token opToken = ofdgoper.findToken("ondgOper");
	T3Token pendingToken = ofdgoper.findToken("ondgOperPending");
	if (    (pendingToken == null) ||
	    !("yes".equals(pendingToken.getPropertyValue())) ||
	    (opToken == null) ||
	    !(opName.equals(opToken.getPropertyValue())) ){
	    // test was never started?
	    throw new DiagnosticException(msgs.getString("ofdg.msg.notStarted"));
	}
	return true;
    }
    
    /**
     * Returns null when nothing is pending, otherwise the pending operation's name, or "?" when
     * the name token is absent.
     */
    private String checkForOFDGOperation(T3TokenList tl) 
    	throws DiagnosticException, T3Exception {
	T3Token pendingToken = tl.findToken("ondgOperPending");
	if (pendingToken == null) {
	    return null;
	} else if (pendingToken.getPropertyValue().equals("yes")) {
	    T3Token opToken = tl.findToken("ondgOper");
	    if (opToken == null) {
		return "?";
	    }
	    String opName = opToken.getPropertyValue();
	    return opName;		     
	} else {
	    return null;	     
	}
    }

    /**
     * Polls every POLL_INTERVAL seconds until the loop operation is no longer pending, then
     * returns its error text; wait releases the monitor, so the synchronized abortTest can run
     * during a pause.
     */
    private synchronized String waitForResult(int startProgress, 
					      int endProgress, 
					      int expectedTime) 
    	throws DiagnosticException {

	int errCount = 0;
	long deadline = System.currentTimeMillis() + 
			(MILLIS_IN_MINUTE * expectedTime);
	Report.trace.log("waitForResult");
	do {
	    try {
		t4Sys.updateLoopOperation();
		errCount = 0;
	    } catch (T3Exception e) {
		// Failures are counted only while consecutive, since a successful update resets the count;
		// the sixth failure in a row throws.
		errCount++;
		Report.debug.log(e, "Update error");
		if (errCount > 5) {
		    throw new DiagnosticException(msgs.getString("ofdg.msg.oob.lost"));
		}
	    }
	    if (errCount == 0) {
		// Progress is updated only after a successful refresh.
		setPercentComplete(t4Sys.getLoopOperationProgress(), 
				    startProgress, endProgress);
	    }
	    // Sanity checking
	    if (System.currentTimeMillis() > deadline) {
		throw new DiagnosticException(msgs.getString("ofdg.msg.oob.lost"));
	    }
	    try {wait(1000 * POLL_INTERVAL);} catch (InterruptedException e) {}
	} while (t4Sys.getLoopOperationPending() == true);
	return t4Sys.getLoopError();
    }

    private void checkError(String err) throws DiagnosticException {
	if ((err == null) || (err.indexOf("fail") <= 0)) {
	    return;
	}
	throw new DiagnosticException(msgs.getFormattedString("ofdg.msg.failure", err));
    }


    /**
     * passed true adds the diag's go message; false adds the bad FRU list when known, else the
     * diag's generic fail message.
     */
    private void reportError(boolean passed, String badFruList) {
	if (!passed) {
	    if (badFruList != null) {
		result.addTestResults(msgs.getFormattedString("ofdg.diag.failFrus", badFruList));
	    } else {
		result.addTestResults(msgs.getString("ofdg."+diagName+".fail"));		
	    }
	} else {
	    result.addTestResults(msgs.getString("ofdg."+diagName+".go"));
	}
    }
    
    private boolean isInError(String err) {
	if ((err == null) || (err.indexOf("fail") <= 0)) {
	    return false;
	}
	return true;
    }

    private String getLastOFDGLog() {
	// A new FTP connection with the stored credentials is opened on each call to search /syslog.
	T3FtpConnection ftp = new T3FtpConnection(ip, userName, password);
	String log = ftp.grep("/syslog", "ONDG[", "ONDG Initiated");
	return log;
    }
    
    private String getBadFruList(String log) {
	try {
	    // Returns the text between the first "{" and "}" after BAD_FRU_LIST, e.g. "BAD_FRU_LIST
	    // {u1l1}" gives "u1l1"; a null log or a missing "}" throws inside and gives null.
	    int badIdx = log.indexOf("BAD_FRU_LIST");
	    if (badIdx < 0) return null;
	    int start = log.indexOf("{",badIdx)+1;
	    int stop = log.indexOf("}",badIdx);
	    return log.substring(start, stop);
	} catch (Exception e) {
	    return null;
	}
    }

    private String getStatus(String log) {
	try {
	    // A null log, or no newline after the match, makes substring or indexOf throw, and null is
	    // returned.
	    int statIdx = log.indexOf("STATUS");
	    // Skips four characters past the start of "STATUS", so the returned text starts with the
	    // last two letters of that word.
	    return log.substring(statIdx+4, log.indexOf("\n", statIdx));
	} catch (Exception e) {
	    return null;
	}
    }
    
    private boolean isStatusPassed(String status) {
	if (status == null) return false;
	// Matches "pass" anywhere in the text, ignoring case; null counts as not passed.
	if (status.toLowerCase().indexOf("pass") >= 0) {
	    return true;
	} else {
	    return false;
	}
	
    }
    
    private boolean unitFailure(int unit, String log) {
	String u = "u"+unit;
	// The match is case-sensitive, so "u1 fail" does not count.
	int exists = log.indexOf(u+" FAIL");
	if (exists<0) {
	    return false;
	} else {
	    return true;
	}
    }
    
    private static int parseHealthCheck(String in) {
	// Any "fail" sets code bits: 1 for a loop-1 entry on either unit and 2 for a loop-2 entry, so
	// failures on both loops give 3.
	if (in.indexOf("fail") < 0) return 0; // All Pass
	int loop1 = 0;
	if (in.indexOf("fail u1l1") > 0) loop1 = 1;
	if (in.indexOf("fail u2l1") > 0) loop1 = 1;
	int loop2 = 0;
	if (in.indexOf("fail u1l2") > 0) loop2 = 1;
	if (in.indexOf("fail u2l2") > 0) loop2 = 1;
	int rv = 0;
	if (loop1 != 0) rv = 1; // Some Failures on Loop 1
	if (loop2 != 0) rv += 2; // Some Failures on Loop 2
	return rv;
    }
    
    protected void parseSettings() {
	super.parseSettings();
	isQuick = setting.getQuickModeValue();
	// diagName selects message keys, so a full run uses "ofdg.find.*" instead of
	// "ofdg.fastFind.*".
	if (!isQuick) diagName = "find";
	TestParameter param = setting.getTestParameter("user");
	if (param != null) {
	    userName = (String)param.getCurrentValue();
	}
	param = setting.getTestParameter("password");
	if (param != null) {
	    password = (String)param.getCurrentValue();
	}
	param = setting.getTestParameter("ip");
	if (param != null) {
	    ip = (String)param.getCurrentValue();
	    Report.debug.log(LOG_TAG, "ip="+ip);
	} 
	// Missing or empty ip from the settings falls back to the address DiagUtil derives from the
	// managed element.
	if ((ip == null) || "".equals(ip)) {
	    ip = DiagUtil.getIP(mse);
	}
    }    
    /**
     * main takes IP, user and password and prints the syslog search; test checks each
     * parseHealthCheck code 0 to 3.
     */
    public static class Test extends UnitTest {

	public static void main(String[] args) {
	    String arg0 = args[0];	// IP
	    String arg1 = args[1];	// Username
	    String arg2 = args[2];	// Password

	    T3FtpConnection ftp = new T3FtpConnection(arg0, arg1, arg2);
	    String log = ftp.grep("/syslog", "ONDG[", "ONDG Initiated");
	    System.out.println(log);

	}	    
	public void test() {
	    assertCondition(0 == parseHealthCheck("healthCheck         18 pass"));
	    assertCondition(1 == parseHealthCheck("healthCheck         17 fail    " +
				  "fastTest      17 fail u1l1"));
	    assertCondition(2 == parseHealthCheck("healthCheck         17 fail    " +
					 "fastTest      17 fail u1l2"));
	    assertCondition(2 == parseHealthCheck("healthCheck          1 fail " +
				  "fastTest          1 fail u2l2"));
	    assertCondition(3 == parseHealthCheck("healthCheck         17 fail " +
				  "fastTest      17 fail u1l1 " +
				  "fastTest         17 fail u1l2 " +
				  "fastTest      17 fail u2l1 " +
				  "fastTest         17 fail u2l2"));
	}
    }
	

}
