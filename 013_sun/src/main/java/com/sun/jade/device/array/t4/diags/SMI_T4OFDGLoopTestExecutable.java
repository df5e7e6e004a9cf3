/*
 * Runs one or more off-line loop diagnostics on an array loop controller over its network address
 * and reports progress and outcome through a DiagnosticResult. runTest parses the setting to get
 * credentials, test type, address, and zero-based unit and loop numbers. It then connects through
 * T4System, warns if the element's WWN matches nothing on that system, and checks for a loop
 * operation already in progress. If one is running, it waits for that operation instead of
 * starting its own; otherwise runTest(int, String) issues each operation, confirms it started,
 * polls until it ends, and records the result. abortTest may be called from another thread. It
 * sets the shared abort flag and wakes the polling wait, and the finally block resets the flags
 * and sends loopAbort when an operation was started.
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
import com.sun.jade.util.unittest.UnitTest;

import java.io.PrintWriter;
import java.io.StringWriter;


public class SMI_T4OFDGLoopTestExecutable
    extends TestExecutableImpl
{
    
    /**
     * Values compared against the parsed testType in runTest. ALL_TEST runs three operations in
     * sequence: health check, loop test, then loop find.
     */
    public static final int HEALTH_CHECK = 0;
    public static final int FAST_TEST = 1;
    public static final int FAST_FIND = 2;
    public static final int LOOP_TEST = 3;
    public static final int LOOP_FIND = 4;
    public static final int ALL_TEST = 5;
    
    private static final Localizer msgs = Messages.getLocalizer();
    
    private static final long TIMEOUT = 10 * 1000 * 30;
    /**
     * Milliseconds to wait between polls in waitForResult (10 seconds); a notify from abortTest
     * ends the wait early.
     */
    private static final int POLL_INTERVAL = 10 * 1000;
    private static final String LOG_TAG = "T4";
    
    /**
     * Created anew in each runTest; abortTest checks it for null because an abort can arrive
     * before the connection exists.
     */
    private T4System t4 = null;
    private DiagnosticResult result;
    /**
     * Snapshots taken right after updateSystem and used only by warnBadWWN. unitProp[i-1] holds
     * the properties of unit i.
     */
    private T3TokenList systemProp;
    private T3TokenList[] unitProp;
    
    // settings
    private boolean abort = false;
    /**
     * True only between connecting and the finally block of runTest; abortTest does nothing when
     * it is false.
     */
    private boolean isRunning = false;
    /**
     * Set once a loop command has been sent, so cleanUp knows whether the device needs a
     * loopAbort.
     */
    private boolean testing = false;
    /**
     * When set, an exception's stack trace and a note on each abortTest call are added to the
     * results.
     */
    private boolean debug = false;
    
    /**
     * These values stay in effect when the setting lacks the matching parameter.
     */
    private String userName = "root";
    private String password = "";
    private String ip;
    private String wwn;
    /**
     * Unit and loop are zero-based, taken from the element's key value in parseSettings.
     */
    private int unit = 0;
    private int loop = 0;
    private int testType = 0;
    
    /**
     * numTests and testsComplete drive both the progress percentage and whether a finished
     * operation sets the final PASSED result.
     */
    private int numTests;
    private int testsComplete;
    private int testPercent;
	
	
    //---------------------------------------------------
    // SCCS identification 
    //---------------------------------------------------
    private static final String sccs_id = "@(#)SMI_T4OFDGLoopTestExecutable.java\t1.1 10/30/02 SMI";
	
    //-------------------------------------
    //    Construction
    //-------------------------------------
    SMI_T4OFDGLoopTestExecutable(ReferenceForMSE mse, DiagnosticSetting setting) {
        // Nothing is parsed or connected here; all of that waits for runTest.
        super(mse, setting);
    }
	
    //---------------------------------------------------
    // test executable interface
    //---------------------------------------------------
    public void runTest(DiagnosticResult results)
        throws DiagnosticException
    {
        // Kept in a field so the helper methods and abortTest report into the same result.
        result = results;
        // Must run first: it fills ip, wwn, unit, loop and the credentials used by everything
        // below.
        parseSettings();
        
        Report.debug.log("OFDG runTest: mse = " + mse);
        Report.debug.log("OFDG runTest: setting = " + setting);
        
        // Returning before the try means the finally block never runs, so no cleanUp is attempted
        // when there is no address.
        if ((ip == null) || ("".equals(ip))) {
            result.setFinalResults(TestState.FAILED,  msgs.getString("oob.noipaddr"));
            return;
        }
        
        // Set before connecting, so an abort arriving during the slow connection steps is still
        // honoured.
        isRunning = true;
        try {
 		
            //
            // create the t4, and open a connection
            //
            if (reportStatus) {
                results.addTestResults(msgs.getString("ofdg.msg.starting"));
                results.update();
            }
            t4 = new T4System(ip);
            // Refreshes the device state before the property lists below are read.
            t4.updateSystem();
            systemProp = t4.getSystemProperties();
            unitProp = t4.getUnitProperties();
            // This only adds a warning; a mismatched WWN does not stop the test.
            warnBadWWN();
            String conflict=checkForOFDGOperation();
            if (conflict!=null) {
                if(reportErrors) {
                    results.addTestResults(conflict);
                    results.update();
                }
                // This follows the other operation to completion. numTests still holds its earlier
                // value (0 on a first run), so setTestPassResult records a final PASSED unless
                // aborted.
                waitForResult();
                setTestPassResult("ofdg.passed");
            } else {
                if (reportStatus) {
                    results.addTestResults(msgs.getString("ofdg.msg.noConflictOp"));
                    results.update();
                }
                // With one test, calculatePercentComplete passes the device's own progress
                // straight through.
                numTests=1;
                testsComplete=0;
                // the first argument is the loop operation code, see runTest(int, String)
                switch (testType) {
                case HEALTH_CHECK:
                    runTest(5, "ofdg.healthCheck");
                    break;
                case FAST_TEST:
                    runTest(3, "ofdg.fastTest");
                    break;
                case FAST_FIND:
                    runTest(4, "ofdg.fastFind");
                    break;
                case LOOP_TEST:
                    runTest(1, "ofdg.loopTest");
                    break;
                case LOOP_FIND:
                    runTest(2, "ofdg.loopFind");
                    break;
                case ALL_TEST:
                    // testsComplete is raised between operations so progress spans the whole run.
                    // For example, with 1 done and the device at 40%, progress is (100+40)/3 = 46.
                    // Only the third operation sets the final PASSED result.
                    numTests=3;
                    runTest(5, "ofdg.healthCheck");
                    testsComplete++;
                    runTest(1, "ofdg.loopTest");
                    testsComplete++;
                    runTest(2, "ofdg.loopFind");
                    break;
                default:
                    // Caught by the DiagnosticException handler below, which marks the test
                    // FAILED.
                    throw new DiagnosticException( "DIAG_ERR_FAILED" );
                }
            }
            
            // check the abort value -- we need to exit quickly.
            // make sure we set the test to aborted then
            //
            if(abort && !results.isTestCompleted()) {
                if(reportStatus) {
                    result.addTestResults(msgs.getString("ofdg.aborted"));
                }
                result.setFinalResults(TestState.STOPPED);
            }
            
        } catch (T3Exception e) {
            // An abort surfacing as this error code is reported as STOPPED rather than FAILED. Any
            // other device error fails the test with its localized text.
            if("t3.exception.aborted".equals(e.getError()))  {
                if (!result.isTestCompleted()) {
                    if(reportStatus) {
                        results.addTestResults(msgs.getString("ofdg.aborted"));
                    }
                    result.setFinalResults(TestState.STOPPED);
                }
            } else {
                results.addTestResults(new LocalizedString(e).toString());
                result.setFinalResults(TestState.FAILED);
            }
            return;
        } catch (DiagnosticException e) {
            results.addTestResults(new LocalizedString(e).toString());
            result.setFinalResults(TestState.FAILED);
            return;
        } catch (Exception e) {
            // to help debug, dump the trace of the exception into the
            // test results if we are in debug mode
            if(debug) {
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                results.addTestResults(sw.toString());
            }
            results.addTestResults(new LocalizedString(e).toString());
            results.addTestResults(new DiagnosticException().getLocalizedString().toString());
            result.setFinalResults(TestState.FAILED);
            return;
        } finally {
            // The flags are reset so the executable can run again without a stale abort, and
            // cleanUp stops any device operation this run started.
            isRunning = false;
            abort = false;
            cleanUp();
        }
    }
    
    /**
     * Synchronized on the same monitor as waitForResult. That method releases the monitor while
     * waiting, so this can enter, and notify wakes it at once. Returns true only for the first
     * abort while running; it returns false when idle or already aborting.
     */
    public synchronized boolean abortTest() throws DiagnosticException {
        if (debug) {
            result.addTestResults("abortTest called");
        }
        if (isRunning) {
            if (!abort) {
                if(reportStatus) {
                    result.addTestResults(msgs.getString("ofdg.msg.aborting"));
                    result.update();
                }
                abort = true;
                if (t4 != null) {
                    t4.abortUpdate();
                }
                notify();				
                return true;
            }
        }
        return false; 
    }
    
	
    private short calculatePercentComplete(int percent)
    {
        // With fewer than two tests the device percent is returned unchanged.
        if(numTests<2) {
            return (short)percent;
        }
        // Each finished test counts as 100. For example, 3 tests with 2 complete and the device at
        // 50% gives (200+50)/3 = 83.
        return (short)(((testsComplete*100) + percent)/ numTests);
    }
    
    private void setTestPassResult(String messageID) {
        // update with passed
        if (true == abort) {
            result.setFinalResults(TestState.STOPPED, msgs.getString("ofdg.aborted"));
        } else if ((numTests>=2) && (testsComplete!=numTests-1)) {
            if(reportStatus) {
                result.addTestResults( msgs.getString(messageID) );
            }
        } else {
            result.setFinalResults(TestState.PASSED,  msgs.getString(messageID));
        }
    }
    
    /**
     * Start a loop operation: 1 loop test, 2 loop find, 3 fast test,
     * 4 fast find, 5 health check.
     */
    private void runTest(int op, String messageID) throws T3Exception, DiagnosticException {
        // Stops the remaining operations of an ALL_TEST run once an abort has been requested.
        if(abort) {
            return;
        }
        if(reportStatus) {
            result.addTestResults(msgs.getString(messageID+".start"));
        }
        // The op codes match those checkForOFDGOperation and checkOFDGStarted read back from the
        // device.
        switch(op) {
        case 1:
            t4.loopTest(unit, loop, userName, password);
            break;
        case 2:
            t4.loopFind(unit, loop, userName, password);
            break;
        case 3:
            t4.loopFastTest(unit, loop, userName, password);
            break;
        case 4:
            t4.loopFastFind(unit, loop, userName, password);
            break;
        case 5:
            t4.healthCheck(unit, loop, userName, password);
            break;
        default:
            throw new DiagnosticException( "DIAG_ERR_FAILED" );
        }
        // Set right after the command is sent, so if the confirmation or polling below throws,
        // cleanUp still sends loopAbort.
        testing = true;
        checkOFDGStarted(op);
        waitForResult();
        setTestPassResult(messageID+".passed");
    }
    
    /** The wwn passed from the action window may be mangled
     *  or may corresponding to a different IP address.
     */
    private void warnBadWWN() throws DiagnosticException, T3Exception {
        // A null or empty WWN skips the check entirely.
        if (wwn == null) {
            return;
        }
        if (wwn.equals("")) {
            return;
        }
        String val = wwn;
        // Only the first 16 characters are compared; for example, a 20-character value keeps
        // characters 0 to 15.
        if (wwn.length() > 16) {
            // The WWN should be the first 16 characters of the
            // system name property.
            // trim any trailing guff.
            val = wwn.substring(0,16);
        }
        boolean doesConflict = true;
        String conflictName = null;
        //
        // good, we have a unit number. get the prop set
        //
        int unitCount = systemProp.getIntValue("unitCount");
        int volCount = systemProp.getIntValue("volCount");
        
        for (int i = 1; i <= unitCount; i ++) {
            T3TokenList upl = unitProp[i - 1];
            // Check unit
            T3Token token = upl.findToken("portWWN");
            if (token != null) {
                // conflictName keeps the last port WWN read, and that value is the one quoted in
                // the warning. Volume WWNs never replace it.
                conflictName = token.getPropertyValue();
                if (val.equals(conflictName)) {
                    doesConflict = false;
                    break;
                }
            }
            // Check volumes
            int j = 1;
            for (; j <= volCount; j ++) {
                // Volume keys take the form "u<unit>vol<volume>", for example u1vol2. Characters 8
                // to 23 of each volume WWN are compared with the value above.
                String volKey = "u" + i + "vol" + j;
                token = upl.findToken(volKey, "volWWN");
                if (token != null) {
                    String volName = token.getPropertyValue();
                    // volume name lead with the same 8 bytes
                    // as the system name. Compare the 16 characters after them.
                    volName = volName.substring(8, 24);
                    if (val.equals(volName)) {
                        doesConflict = false;
                        break;
                    }
                }
            }
            // Break out of the outer loop as well.
            if (j <= volCount) {
                break;
            }
        }
        // Previous loop broke on match, so return.
        if (doesConflict == false) {
            return;
        }
        //
        // Did any of the returned wwn match our input wwn?  If not, error out.
        // 
        if (doesConflict == true) {
            // Without reportErrors the mismatch passes silently.
            if (reportErrors) {
                result.addTestResults( msgs.getFormattedString("warn.wwn-ip-diff", wwn, conflictName));				  
            }
        }
    }
    
    /**
     * Refreshes the loop state and returns a localized message naming the pending operation by its
     * code, or null when nothing is pending.
     */
    private String checkForOFDGOperation() 
        throws DiagnosticException, T3Exception {
        t4.updateLoopOperation();
        boolean loopOperation = t4.getLoopOperationPending();
        if (loopOperation) {
            switch (t4.getLoopOperation()) {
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
     * Throws unless the device reports a pending operation with the same code just issued. After
     * an abort the check is skipped.
     */
    private synchronized void checkOFDGStarted(int op) throws T3Exception, DiagnosticException {
        Report.trace.log( "checkOFDGStarted" );
        if (true == abort) {
            return;
        }
        // make sure our test started
        t4.updateLoopOperation();
        boolean loopOp = t4.getLoopOperationPending();
        if (!loopOp) {
            throw new DiagnosticException( msgs.getString("ofdg.msg.notStarted") );
        }
        if (t4.getLoopOperation() != op) {
            throw new DiagnosticException( msgs.getString("ofdg.msg.notStarted") );
        }
        if (reportStatus) {
            result.addTestResults( msgs.getString("ofdg.msg.runConfirm") );
        }
    }
    
    /**
     *  Poll the loop operation until it is no longer pending, updating
     *  the progress, and fail if the loop error reports a failure.
     */
    private synchronized boolean waitForResult()
        throws DiagnosticException {
        // failedUpdates counts consecutive failed refreshes and is reset by any success. The sixth
        // failure in a row throws.
        int failedUpdates = 0;
        String err="";
        Report.trace.log( "waitForResult" );
        
        do {
            if (true == abort) {
                return false;
            }
            // avoid flooding the OOB by checking too quickly
            try {
                t4.updateLoopOperation();
                failedUpdates = 0;
            } catch (T3Exception e) {
                failedUpdates++;
                Report.debug.log(e, "Update error");
                if (failedUpdates > 5)
                    throw new DiagnosticException( msgs.getString("ofdg.msg.oob.lost"));
            }
            // Progress is read only after a successful refresh.
            if (failedUpdates == 0) {
                int progress = t4.getLoopOperationProgress();
                int per = calculatePercentComplete(progress);
                result.setPercentComplete((short) per);
            }
            try {
                // wait releases the monitor, letting abortTest enter and notify; an interrupt
                // simply ends this wait early.
                wait(POLL_INTERVAL);
            } catch (InterruptedException ie) {
            }
        } while (t4.getLoopOperationPending());
        
        err=t4.getLoopError();
        // A null loop error passes. Any text containing "fail" throws; other text lets the
        // operation pass. Callers ignore the boolean returned.
        if (err!=null) {
            int end=err.indexOf("fail");
            // Fails when "fail" appears anywhere in the loop error; any other error text lets
            // the test pass.
            if (end >= 0) {
                throw new DiagnosticException( msgs.getFormattedString("ofdg.msg.failure",err) );
            }
        }
        return true;
    }
    
    private String parseError(String err) {
        int end=err.indexOf("fail");
        // Without "fail" the error text is returned unchanged.
        if (end < 0) {
            return err;
        }
        String endStr = err.substring(end);
        int unitIdx = endStr.indexOf("u", end);
        int loopIdx = endStr.indexOf("l",end);
        return msgs.getFormattedString("ofdg.msg.failure", endStr.substring(unitIdx +1, loopIdx),
                                   endStr.substring(loopIdx+1));
    }
    
    private boolean cleanUp() {
        Report.trace.log("cleanUp");
        if (!testing) {
            return true;
        }
        // Cleared before the abort is sent, so a second call does nothing. A failed loopAbort is
        // swallowed and only shows as false, which runTest ignores.
        testing = false;
        try {
            t4.loopAbort(unit, loop, userName, password);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    protected void parseSettings() {
        super.parseSettings();
        
        // Each parameter is read only when present; otherwise the field keeps its default or its
        // earlier value.
        TestParameter param = setting.getTestParameter(SMI_T4OFDGLoopTest.USER_PARAM);
        if (param != null) {
            userName = (String)param.getCurrentValue();
        }
        param = setting.getTestParameter(SMI_T4OFDGLoopTest.PASSWORD_PARAM);
        if (param != null) {
            password = (String)param.getCurrentValue();
        }
        param = setting.getTestParameter(SMI_T4OFDGLoopTest.TEST_PARAM);
        if (param != null) {
            testType = param.choiceValue(testType);
        }

    	
    	param = setting.getTestParameter( "ip" );
		if ( param!=null ) {
			ip = (String)param.getCurrentValue();
			Report.debug.log( LOG_TAG, "ip=" + ip );
			// wwn is taken from the element only when an "ip" parameter exists, so warnBadWWN runs
			// only then.
			wwn = mse.getSystemName();
		}
		
		// The key is split at its first "u" and first "l". For example, "u2l1" gives unit "2" and
		// loop "1", stored as unit 1 and loop 0. Text that is not a number makes new Integer throw
		// NumberFormatException.
		String key = mse.getKeyValue();
		Report.debug.log("KeyValue: " + key);
		int uindex, lindex;
		if (key!=null) {
			uindex = key.indexOf("u");
			lindex = key.indexOf("l");
			
			if (uindex >=0 && lindex >=0) {
				String uIdx = key.substring(uindex+1, lindex);
				String lIdx = key.substring(lindex+1);
				
				if (uIdx!=null)
				{
					unit = new Integer(uIdx).intValue() - 1;
					Report.debug.log("UNIT="+unit);
				}
				
				if (lIdx!=null)
				{
					loop = new Integer(lIdx).intValue() - 1;
					Report.debug.log("LOOP="+loop);
				}
			}
		}
		// An empty or absent "ip" parameter falls back to the address DiagUtil derives from the
		// element.
		if ((ip == null) || ("".equals(ip))) {
			ip = DiagUtil.getIP(mse);
		}

    }
    
    //------------------------------------ unit testing -------------
    public static class Test extends UnitTest {
        /**
         * Constructs an executable with null arguments and makes no assertions.
         */
        public void testParse() {
            SMI_T4OFDGTestExecutable te = new SMI_T4OFDGTestExecutable(null, null);
        }
    }//eoc - Test
}//eoc - SMI_T4OFDGLoopTestExecutable
