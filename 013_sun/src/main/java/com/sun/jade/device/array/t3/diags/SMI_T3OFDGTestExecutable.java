/*
 * Runs an offline diagnostic on a T3 unit and loop and reports it through a DiagnosticResult.
 * runTest reads the settings and opens the connection. If another loop operation is already
 * pending, it only waits for that one to finish. Otherwise it maps the chosen test type to one or
 * three T3 loop operations; each is started through T3System, confirmed as pending, then polled
 * until it is done. abortTest may run on another thread: it sets the abort flag and wakes the
 * polling wait, and each stage checks that flag. The finally block clears the running and abort
 * flags whenever runTest gets past the address check.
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
import com.sun.jade.device.array.t3.io.T3HttpConnection;
import com.sun.jade.device.array.t3.io.T3System;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SMI_T3OFDGTestExecutable extends TestExecutableImpl {

    /**
     * Test selections read from the "test" setting. The private runTest receives a different
     * operation code, so these are not the codes sent to the array; for example FAST_TEST leads to
     * code 3, fast test.
     */
    public final static int HEALTH_CHECK = 0;
    public final static int FAST_TEST = 1;
    public final static int FAST_FIND = 2;
    public final static int LOOP_TEST = 3;
    public final static int LOOP_FIND = 4;
    public final static int ALL_TEST = 5;

    private static final Localizer msgs = Messages.getLocalizer();

    private static final long TIMEOUT = 5 * 60 * 1000;
    private static final int POLL_INTERVAL = 10000; // 10 sec poll interval.
    private static final String LOG_TAG = "T3";

    private T3HttpConnection t3 = null;
    private T3System t3Sys;

    private DiagnosticResult result;

    /**
     * Set only by abortTest and cleared in runTest's finally block; checked before each stage and
     * in every polling cycle.
     */
    private boolean abort = false;
    private boolean isRunning = false;
    /**
     * Becomes true once an operation has been started, so cleanUp knows there is state to reset.
     */
    private boolean testing = false;
    private boolean debug = false;

    private String userName = "root";
    private String password = "";
    private String ip;
    private String wwn;

    private int unit = 0;
    private int loop = 0;
    private int testType = 0;
    /**
     * numTests and testsComplete let calculatePercentComplete spread progress over the ALL_TEST
     * stages, and let setTestPassResult choose the last stage to set the final result.
     */
    private int numTests;
    private int testsComplete;
    private int testPercent;

    public void runTest(DiagnosticResult result) throws DiagnosticException {

        this.result = result;
        parseSettings();

        Report.debug.log("OFDG runTest: mse = " +  mse);
        Report.debug.log("OFDG runTest: setting = " +  setting);

        // A missing or empty address, even after the DiagUtil fallback in parseSettings, fails
        // here before isRunning is set, so abortTest ignores this run.
        if (null == ip || "".equals(ip)) {
            result.setFinalResults(TestState.FAILED,
                    msgs.getString("oob.noipaddr"));
            return;
        }

        isRunning = true;

        try {
            if (reportStatus) {
                result.addTestResults(msgs.getString("ofdg.msg.starting"));
                result.update();
            }

            // Establish Communication
            t3 = new T3HttpConnection(ip);
            t3.setAuthentication(userName, password);
            t3.getTokenList("/voloper.htm");
            t3Sys = new T3System(ip);

            // Only one RunningOfflineDiag is allowed at a time...
            //
            String conflict = checkForOFDGOperation();
            if (conflict != null) {
                if (reportErrors) {
                    result.addTestResults(conflict);
                    result.update();
                }
                // Starts nothing and waits for the other operation instead, then reports the
                // generic pass message; a failure text left by that operation still throws from
                // waitForResult.
                waitForResult();
                setTestPassResult("ofdg.passed");
            } else {
                if (reportStatus) {
                    result.addTestResults(msgs.getString("ofdg.msg.noConflictOp"));
                    result.update();
                }

                // Run the Test.
                numTests = 1;
                testsComplete = 0;
                // Each selection is passed on as a T3 operation code: HEALTH_CHECK as 5, health
                // check; FAST_TEST as 3; FAST_FIND as 4; LOOP_TEST as 1, loop test; LOOP_FIND as
                // 2, loop find.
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

                    case ALL_TEST:
                        // Runs health check, loop test and loop find in turn. The counter is
                        // raised between stages, so the third stage sees 2 == numTests - 1 and
                        // sets the final PASSED.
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

            // If aborted and haven't already set result...
            if (abort && !result.isTestCompleted()) {
                if (reportStatus)
                    result.addTestResults(msgs.getString("ofdg.aborted"));
                result.setFinalResults(TestState.STOPPED);
            }
        } catch (T3Exception e) {
            // An abort surfaces from the T3 layer as this error key. It is reported as stopped
            // rather than failed, and a final result that is already set is kept.
            if ("t3.exception.aborted".equals(e.getError())) {
                if (!result.isTestCompleted()) {
                    if (reportStatus)
                        result.addTestResults(msgs.getString("ofdg.aborted"));
                    result.setFinalResults(TestState.STOPPED);
                }
                return;
            }

            // This is bad...
            result.addTestResults(new LocalizedString(e).toString());
            result.setFinalResults(TestState.FAILED);
        } catch (DiagnosticException e) {
            result.addTestResults(new LocalizedString(e).toString());
            result.setFinalResults(TestState.FAILED);
        } catch (Exception e) {

            // Just in case...
            if (debug) {
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                result.addTestResults(sw.toString());
            }
            result.addTestResults(new LocalizedString(e).toString());
            result.addTestResults((new DiagnosticException()).getLocalizedString().toString());
            result.setFinalResults(TestState.FAILED);
        } finally {
            isRunning = false;
            abort = false;
            cleanUp();
        }
    }

    /**
     * Synchronized on the same monitor that waitForResult waits on. Returns false when no run is
     * active or an abort is already pending, and true when it set the flag.
     */
    public synchronized boolean abortTest()
            throws DiagnosticException {
        if (debug) {
            result.addTestResults("abortTest called");
        }

        if (!isRunning || abort)
            return (false); // Ignore abort if not running or already aborted

        if (reportStatus) {
            result.addTestResults(msgs.getString("ofdg.msg.aborting"));
            result.update();
        }

        abort = true;
        if (t3 != null)
            t3.abort();
        // Ends the current 10 second poll wait early instead of letting it run out.
        this.notify(); // In case test is waiting.

        return (true);
    }

    /**
     * With three stages, 1 done and the current one at 50%, this gives (100 + 50) / 3 = 50; a
     * single test reports the array's figure unchanged.
     */
    private short calculatePercentComplete(int testPercent) {
        if (numTests < 2)
            return ((short)testPercent);

        return ((short)((testsComplete * 100 + testPercent) / numTests));
    }

    /**
     * An abort always wins. A pass becomes final only for a single test or for the last of several
     * stages; earlier stages only add the message.
     */
    private void setTestPassResult(String successStringName) {
        if (true == abort) {
            result.setFinalResults(TestState.STOPPED,
                    msgs.getString("ofdg.aborted"));
        } else if (numTests < 2 || testsComplete == numTests - 1) {
            result.setFinalResults(TestState.PASSED,
                    msgs.getString(successStringName));
        } else {
            if (reportStatus)
                result.addTestResults(msgs.getString(successStringName));
        }
    }

    // T3 loop operation codes: 1 = loop test, 2 = loop find,
    // 3 = fast test, 4 = fast find, 5 = health check.
    private void runTest(int testType, String resourceType)
            throws T3Exception, DiagnosticException {
        if (abort)
            return;

        if (reportStatus)
            result.addTestResults(msgs.getString(
                    resourceType + ".start"));

        switch (testType) {
            case 1:
                t3Sys.loopTest(unit, loop, userName, password);
                break;
            case 2:
                t3Sys.loopFind(unit, loop, userName, password);
                break;
            case 3:
                t3Sys.loopFastTest(unit, loop, userName, password);
                break;
            case 4:
                t3Sys.loopFastFind(unit, loop, userName, password);
                break;
            case 5:
                t3Sys.healthCheck(unit, loop, userName, password);
                break;
            default:
                throw new DiagnosticException("DIAG_ERR_FAILED");
        }

        testing = true; // Must clean up if stopped.

        checkOFDGStarted(testType);
        waitForResult();
        setTestPassResult(resourceType + ".passed");
    }

    /**
     * Returns the localized conflict message for the pending operation type, or null when nothing
     * is pending.
     */
    private String checkForOFDGOperation()
            throws DiagnosticException, T3Exception {
        // Check for other Disk Unit related jobs.
        t3Sys.updateLoopOperation();

        // See if there are any other conflicting loop operation.
        //
        if (t3Sys.getLoopOperationPending()) {
            switch (t3Sys.getLoopOperation()) {
                case 1:
                    return (msgs.getString("ofdg.test.conflict"));
                case 2:
                    return (msgs.getString("ofdg.find.conflict"));
                case 3:
                    return (msgs.getString("ofdg.fasttest.conflict"));
                case 4:
                    return (msgs.getString("ofdg.fastfind.conflict"));
                case 5:
                    return (msgs.getString("ofdg.health.conflict"));
                default:
                    return (msgs.getString("ofdg.op.conflict"));
            }
        }

        return null;
    }

    // Verify that the OFDG operation has started
    //
    private synchronized void checkOFDGStarted(int loopType)
            throws T3Exception, DiagnosticException {
        Report.trace.log("checkOFDGStarted");

        if (true == abort)
            return;

        t3Sys.updateLoopOperation();
        if (!t3Sys.getLoopOperationPending())
            throw new DiagnosticException(msgs.getString("ofdg.msg.notStarted"));

        if (t3Sys.getLoopOperation() != loopType)
            throw new DiagnosticException(msgs.getString("ofdg.msg.notStarted"));

        if (reportStatus)
            result.addTestResults(msgs.getString("ofdg.msg.runConfirm"));
    }

    // Wait for the test to complete.
    //
    private synchronized boolean waitForResult() throws DiagnosticException {
        int updateErrors = 0;
        Report.trace.log("waitForResult");

        // Wait until we detect that the OFDG operation has complete...
        while (true) {
            if (true == abort)
                return false;

            // Failed status refreshes are tolerated: a success resets the count, and a sixth
            // failure in a row throws.
            try {
                t3Sys.updateLoopOperation();
                updateErrors = 0;
            } catch (T3Exception e) {
                updateErrors++;
                Report.debug.log(e, "Update error");

                // We are dead if we can't talk to t3
                if (updateErrors > 5)
                    throw new DiagnosticException(
                            msgs.getString("ofdg.msg.oob.lost"));
            }

            // Update progress
            if (updateErrors == 0) {
                short testPercentComplete = calculatePercentComplete(t3Sys.getLoopOperationProgress());
                result.setPercentComplete(testPercentComplete);
            }

            // wait releases the monitor, so abortTest can enter and notify; an interrupt simply
            // ends the wait early.
            try {
                this.wait(POLL_INTERVAL);
            } catch (InterruptedException ie) {
            }

            if (!t3Sys.getLoopOperationPending())
                break;
        }

        // Verify that the operation succeeded
        String error = t3Sys.getLoopError();
        if (error != null && error.indexOf("fail") >= 0) {
            throw new DiagnosticException(msgs.getFormattedString("ofdg.msg.failure", error));
        }

        return true;
    }

    private String parseError(String error) {
        int index;

        if ((index = error.indexOf("fail")) < 0)
            return (error);

        String lErr = error.substring(index);

        int uindex = lErr.indexOf("u", index);
        int lindex = lErr.indexOf("l", index);

        String unit = lErr.substring(uindex + 1, lindex);
        String lun = lErr.substring(lindex + 1);

        return (msgs.getFormattedString("ofdg.msg.failure", unit, lun));
    }

    /**
     * Only resets the testing flag; returns true in both branches.
     */
    private boolean cleanUp() {
        Report.trace.log("cleanUp");

        if (!testing) {
            Report.trace.log("Not testing. All cleaned up.");
            return true;
        }

        testing = false;

        Report.trace.log("cleanUp finished");
        return true;
    }

    /**
     * A missing parameter keeps the field's default: user root, empty password, loop, test type
     * and unit 0. The address falls back to DiagUtil.getIP when it is missing or empty.
     */
    protected void parseSettings() {
	super.parseSettings();
	TestParameter param;
	param = setting.getTestParameter("user");
	if(param != null) {
	    userName = (String) param.getCurrentValue();
	}

	param = setting.getTestParameter("password");
	if(param != null) {
	    password = (String) param.getCurrentValue();
	}

	param = setting.getTestParameter("loop");
	if(param != null) {
	   loop = param.choiceValue(loop);
	}

	param = setting.getTestParameter("test");
	if(param != null) {
	   testType = param.choiceValue(testType);
	}

	param = setting.getTestParameter("ip");
	if(param != null) {
	    ip = (String) param.getCurrentValue();
	    Report.debug.log(LOG_TAG, "ip=" + ip);
	    // wwn is taken from the MSE key only when an ip parameter is present.
	    wwn = mse.getKeyValue();
	}

	param = setting.getTestParameter("unit");
	if(param != null) {
	    // The unit value may be any Number type; intValue truncates it.
	    unit = ((Number) param.getCurrentValue()).intValue();
	}

	if ((ip == null) || ("".equals(ip))) {
	    ip = DiagUtil.getIP(mse);
	}
    }

    SMI_T3OFDGTestExecutable(ReferenceForMSE mse, DiagnosticSetting setting) {
	super(mse, setting);
    }

    public static class Test extends UnitTest {

        public Test() {
        }

        /**
         * Only constructs an instance with a null MSE and a null setting; parseSettings is not
         * called and nothing is asserted.
         */
        public void testParse() {
            SMI_T3OFDGTestExecutable executable = new SMI_T3OFDGTestExecutable(null, null);
        }
    }

    private static final String sccs_id = "@(#)SMI_T3OFDGTestExecutable.java	1.28 11/14/02 SMI";
}
