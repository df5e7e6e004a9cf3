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
import com.sun.jade.device.array.t3.io.T3HttpConnection;
import com.sun.jade.device.array.t4.io.T4System;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
  * The SMI_T4OFDGTestExecutable class is responsible for executing
  * the t4 Ofdg tests.
  */
public class SMI_T4OFDGTestExecutable extends TestExecutableImpl {

    public static final int HEALTH_CHECK = 0;
    public static final int FAST_TEST = 1;
    public static final int FAST_FIND = 2;
    public static final int LOOP_TEST = 3;
    public static final int LOOP_FIND = 4;
    public static final int ALL_TEST = 5;
    
    private static final Localizer msgs = Messages.getLocalizer();
    private static final long TIMEOUT = 300000;
    private static final int POLL_INTERVAL = 10000;
    private static final String LOG_TAG = "T4";

    private T3HttpConnection t4 = null;
	private T4System t4Sys;
    private DiagnosticResult result;
    private boolean abort = false;
    private boolean isRunning = false;
    private boolean testing = false;

    private boolean debug = false;

    // Variables extracted from DiagnosticSetting
    private String userName = "root";
    private String password = "";
    private String ip;	//ip address of the t4 box
    private String wwn;
    private int unit = 0;
    private int loop = 0;
    private int testType = HEALTH_CHECK;
    private int numTests;
    private int testsComplete;
    private int testPercent;

    SMI_T4OFDGTestExecutable(
                      ReferenceForMSE mse,
                      DiagnosticSetting setting) {
        super(mse, setting);
    }
    
    public void runTest( DiagnosticResult result )
        throws DiagnosticException {

        this.result = result;
		// Parse the settings.
        parseSettings();

		Report.debug.log("OFDG runTest: mse = " + mse);
		Report.debug.log("OFDG runTest: setting = " + setting);

	    // User must provide IP address
	    if (null == ip || "".equals(ip)) {
            result.setFinalResults( TestState.FAILED,
                                    msgs.getString("oob.noipaddr") );
            return;
	    }
    	
	    isRunning = true;
	    try {
		    // establish connection to the t4
		    if (reportStatus) {
		        result.addTestResults(msgs.getString("ofdg.msg.starting"));
		        result.update();
	    	}
		    t4 = new T3HttpConnection(ip);
		    t4.setAuthentication(userName, password);
		    t4.getTokenList("/voloper.htm");
		    t4Sys = new T4System(ip);
	    	
		    // A pending operation already on the box is waited out and reported as passed, rather
		    // than starting a second one.
		    String status = checkForOFDGOperation();
		    if (status != null) {
		        if (reportErrors) {
		    	    result.addTestResults(status);
		    	    result.update();
		        }
		        waitForResult();
                setTestPassResult( "ofdg.passed" );
	    	} else {
		        if (reportStatus) {
		    	    result.addTestResults(msgs.getString("ofdg.msg.noConflictOp"));
		    	    result.update();
		        }
		        numTests = 1;
		        testsComplete = 0;

		        // The outer test type picks a box operation code that differs from it: FAST_TEST
		        // sends 3, FAST_FIND 4, LOOP_TEST 1, LOOP_FIND 2, and HEALTH_CHECK 5; the numbers
		        // in runTest(int, String) are the box's codes, not these constants.
		        switch (testType) {
		        case HEALTH_CHECK: 
		    	    runTest(ALL_TEST, "ofdg.healthCheck");
		    	    break;
		        case FAST_TEST: 
    		        runTest(LOOP_TEST, "ofdg.fastTest");
	    	        break;
		        case FAST_FIND:
		            runTest(LOOP_FIND, "ofdg.fastFind");
		    	    break;
		        case LOOP_TEST:
		    	    runTest(FAST_TEST, "ofdg.loopTest");
		    	    break;
		        case LOOP_FIND:
		    	    runTest(FAST_FIND, "ofdg.loopFind");
		    	    break;
		        // ALL_TEST runs three operations in sequence; testsComplete counts finished ones
		        // so progress and the final PASSED are spread across all three.
		        case ALL_TEST: 
		    	    numTests = 3;
		    	    runTest(ALL_TEST, "ofdg.healthCheck");
		    	    testsComplete++;
		    	    runTest(FAST_TEST, "ofdg.loopTest");
		    	    testsComplete++;
		    	    runTest(FAST_FIND, "ofdg.loopFind");
		    	    break;
		        default:
		    	    throw new DiagnosticException("DIAG_ERR_FAILED");
		        }
	    	}
		    // An abort that returned early from a test without final results still needs STOPPED
		    // set here.
		    if (abort && !result.isTestCompleted()) {
		        if (reportStatus) {
		    	    result.addTestResults(msgs.getString("ofdg.aborted"));
		        }
		        result.setFinalResults(TestState.STOPPED);
		    }
	    } catch ( T3Exception e ) {
	    	// An aborted connection surfaces as this exception; it maps to STOPPED, not FAILED.
	    	if ("t3.exception.aborted".equals(e.getError())) {
	    	    if (!result.isTestCompleted()) {
	    	    	if (reportStatus) {
		    	        result.addTestResults(msgs.getString("ofdg.aborted"));
		        	}
		        	result.setFinalResults( TestState.STOPPED );
	    	    }
	    	    return;
	    	}
            result.addTestResults(new LocalizedString( e ).toString());
            result.setFinalResults( TestState.FAILED );
            return;
	    } catch ( DiagnosticException t3de ) { 
            result.addTestResults(new LocalizedString( t3de ).toString());
            result.setFinalResults( TestState.FAILED );
            return;
	    } catch ( Exception e  ) { 
            if (debug) {
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                result.addTestResults(sw.toString());
            }
            result.addTestResults(new LocalizedString( e ).toString());
            result.addTestResults(new DiagnosticException().getLocalizedString().toString());
            result.setFinalResults( TestState.FAILED );
            return;
	    } finally {
    	    // clean up reference to the connection
	        isRunning = false;
	        abort = false;
	        cleanUp();
	    }
    }

    public synchronized boolean abortTest() throws DiagnosticException {
        if (debug) {
            result.addTestResults("abortTest called");
        }
        // Only the first abort during a run acts; repeats and calls when idle return false.
        if (isRunning && !abort) {
	        if ( reportStatus ) {
	    	    result.addTestResults( msgs.getString("ofdg.msg.aborting") );
	    	    result.update();
		    }
    	    abort = true;
    	    if (t4 != null) {
    	        t4.abort();
    	    }
	    	// Wakes waitForResult from its poll wait so the abort is seen without waiting out the
	    	// interval.
	    	notify();
            return true;
        }
        return false;
    }
    
	private short calculatePercentComplete( int resultProgress ) {
	    // A single test reports the box's own progress unchanged.
	    if (numTests < 2) {
	    	return (short) resultProgress;
	    }
	    // With three tests, the second at 50% reports (1*100 + 50) / 3 = 50 overall.
	    return (short) ((((testsComplete * 100) + resultProgress) / numTests));
	}
		
	private void setTestPassResult( String resultString ) {
	    if ( true == abort ) {
	        result.setFinalResults( TestState.STOPPED,
	    		msgs.getString("ofdg.aborted"));
	    } else if (numTests < 2 || testsComplete == numTests-1) {
	        result.setFinalResults( TestState.PASSED,
	    		msgs.getString(resultString));
	    } else {
	        if ( reportStatus ) {
	            result.addTestResults(msgs.getString(resultString));
	        }
	    }
	}
    	
    /*
     *   This method is called by runTest() and will
     *   cause an individual Ofdg test to start on the
     *   indicated unit.
     *
     */
    private void runTest (int type, String action)
	    throws T3Exception, DiagnosticException {
	
	    if (abort) {
            return;
	    }
        if ( reportStatus ) {
	        result.addTestResults(msgs.getString(action + ".start"));
	    }
	    // type is the loop operation code reported by the t4 box
	    switch (type) {
	    case 1:
	        t4Sys.loopTest(unit, loop, userName, password);
		    break;
	    case 2:
	        t4Sys.loopFind(unit, loop, userName, password);
	        break;
	    case 3:
	        t4Sys.loopFastTest(unit, loop, userName, password);
		    break;
	    case 4:
		    t4Sys.loopFastFind(unit, loop, userName, password);
		    break;
	    case 5:
	        t4Sys.healthCheck(unit, loop, userName, password);
	        break;
	    default:
		    throw new DiagnosticException("DIAG_ERR_FAILED");
	    }	
	    testing = true;

        // Need to confirm that the operation has started, before
        // waiting for it to complete.    
        checkOFDGStarted(type);

	    waitForResult();
        setTestPassResult( action + ".passed" );
    }
	
	
	/**
	  * Check if an Ofdg operation is already pending on the t4 box.
	  */
	private String checkForOFDGOperation() 
        throws DiagnosticException, T3Exception {

        t4Sys.updateLoopOperation();

        if (t4Sys.getLoopOperationPending()) {
		    switch (t4Sys.getLoopOperation()) {
		    case 1:
		        return msgs.getString("ofdg.test.conflict");
		    case 2:
                return msgs.getString("ofdg.find.conflict");
		    case 3:
		        return msgs.getString("ofdg.fasttest.conflict");
		    case 4:
		        return msgs.getString("ofdg.fastfind.conflict");
		    case 5:
                return msgs.getString("ofdg.health.conflict");
            default:
                return msgs.getString("ofdg.op.conflict");
		    }
	    }

        return null;
	}
    	
    /**
     * Assuming that a Ofdg test has been started,
     * make sure that the same Ofdg operation
     * has been started on the t4 box.
     * Detect and report various error conditions.
     *
     */
    private synchronized void checkOFDGStarted(int type) 
	    throws T3Exception, DiagnosticException {
	
        Report.trace.log("checkOFDGStarted");

        if (true == abort) {
            return;
        }

        t4Sys.updateLoopOperation();

        if ( !t4Sys.getLoopOperationPending() ) {
			throw new DiagnosticException(msgs.getString("ofdg.msg.notStarted"));
        }

        if (t4Sys.getLoopOperation() != type) {
			throw new DiagnosticException(msgs.getString("ofdg.msg.notStarted"));
        }

        if ( reportStatus ) {
	        result.addTestResults(msgs.getString("ofdg.msg.runConfirm"));
        }
    }

    /**
     * Assuming that a Ofdg test has been started,
     * continue waiting and checking for the OFDG operation that
     * has been started on the t4 box  to be completed.
     * Detect and report various error conditions.
     *
     * Return false if the OFDG test was aborted and true once it
     *  has completed; a failure is reported by an exception.
     *
     */
    private synchronized boolean waitForResult() 
	    throws DiagnosticException {
        // Polls every POLL_INTERVAL ms (10 s) until the box clears its pending flag.
        int failCount = 0;
        short resultProgress;
        String error;

        Report.trace.log("waitForResult");

        do {	
            if (true == abort) {
                return false;
            }

            try {
    	        t4Sys.updateLoopOperation();
    	        // Only consecutive update failures count; any success resets the count, and the
    	        // sixth failure in a row ends the wait.
    	        failCount = 0;
        	} catch (T3Exception e) {
	    	    // allow failure to update status 5 times, then give up
    	    	failCount++;
    	    	Report.debug.log(e, "Update error");
	    	    if (failCount > 5)
                    throw new DiagnosticException(msgs.getString("ofdg.msg.oob.lost"));
        	}

            // Progress is left unchanged after a failed update, since the box state is stale.
            if (failCount == 0) {
    	        resultProgress = calculatePercentComplete(t4Sys.getLoopOperationProgress());
			    result.setPercentComplete( resultProgress );
	        }

            try {
                wait(POLL_INTERVAL);
	        } catch (InterruptedException e) {
	        }
        } while ( t4Sys.getLoopOperationPending() );

        error = t4Sys.getLoopError();
        if (error != null) {
		    // The check uses >= 0, so a "fail" anywhere in the text, including the very start, is
		    // treated as a failure.
		    if (error.indexOf("fail") >= 0) {
                throw new DiagnosticException(msgs.getFormattedString("ofdg.msg.failure",error));
		    }
	    }

        return true;
	}
    	     	
	/**
	  * Parse the completion status of an ofdg operation and
	  * format any failure that it reports.
	  */
	private String parseError(String completion) {
	    int start = completion.indexOf("fail");
	    if (start < 0) {
	    	return(completion);
	    }
	    String failureMsg = completion.substring(start);
	    // failure message will be of the format " ((failed u%d l%d))"
	    int unit = failureMsg.indexOf("u", start);
	    int loop = failureMsg.indexOf("l",start);
	    return(msgs.getFormattedString("ofdg.msg.failure",
				     failureMsg.substring(unit+1,loop),
				     failureMsg.substring(loop+1)));
	}
	
	
	/**
	  * When the test is finished issuing commands to the box, be sure
	  * to set testing to false so we don't clean up unnecessarily.
	  */
	private boolean cleanUp() {
        Report.trace.log("cleanUp");
		// testing is set once a command has been sent to the box.
		if ( !testing ) {
		    Report.trace.log("Not testing. All cleaned up.");
		    return true;
		}
	    testing = false;
        Report.trace.log("cleanUp finished");
	    return true;
	}

    /**
     * locate settings and apply them to the executable.
     *
     */
    protected void parseSettings() {
        super.parseSettings();
        
        TestParameter testParam;
        
        // Parameters not given keep the field defaults: user "root", empty password, unit and loop
        // 0, HEALTH_CHECK.
        testParam = setting.getTestParameter("user");
        if ( testParam != null ) {
            userName = (String) testParam.getCurrentValue();            
        }

        testParam = setting.getTestParameter("password");
        if ( testParam != null ) {
            password = (String) testParam.getCurrentValue();            
        }

        testParam = setting.getTestParameter("loop");
        if ( testParam != null ) {
            loop = testParam.choiceValue(loop);
        }

        testParam = setting.getTestParameter("test");
        if ( testParam != null ) {
            testType = testParam.choiceValue(testType);
        }

        testParam = setting.getTestParameter( "ip" );
        if ( testParam != null ) {
            ip = (String) testParam.getCurrentValue();
            Report.debug.log(LOG_TAG, "ip=" + ip );
            // wwn is taken from the MSE key only when an ip parameter is present.
            wwn = mse.getKeyValue();
        }

        testParam = setting.getTestParameter( "unit" );
        if ( testParam != null ) {
            unit = ((Number) testParam.getCurrentValue()).intValue();
        }

		// IP may still be null or empty; look it up from the MSE
		if (ip == null || "".equals( ip ) ) {
            ip = DiagUtil.getIP(mse);
		}
    }   

    public static class Test extends UnitTest {
        public void testParse() {
            SMI_T4OFDGTestExecutable exe =
                new SMI_T4OFDGTestExecutable(null, null);
        }
    }
}
