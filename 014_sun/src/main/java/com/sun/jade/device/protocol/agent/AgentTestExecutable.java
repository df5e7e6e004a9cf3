/*
 * Runs a named diagnostic test on a remote agent over HTTP and follows it until it ends. runTest
 * sends a run command built from the device key and the options in the DiagnosticSetting, takes
 * the process id from the agent's reply, and then blocks in monitorTest. monitorTest polls the
 * agent's status until the test completes, is aborted or times out. Progress and the final state
 * are written to the DiagnosticResult that was passed to runTest. abortTest shares the pid and the
 * abort flag with the polling loop, so it only reaches the right process after runTest has stored
 * a pid.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestExecutable;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.diag.param.HaltOnErrorParameter;
import com.sun.jade.cim.diag.param.PercentOfTestCoverageParameter;
import com.sun.jade.cim.diag.param.QuickModeParameter;
import com.sun.jade.cim.diag.param.ReportSoftErrorsParameter;
import com.sun.jade.cim.diag.param.ReportStatusMessagesParameter;
import com.sun.jade.cim.diag.param.TestWarningLevelParameter;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.cim.util.TestState;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.fm.storade.client.http.DiagnosticAbortCommand;
import com.sun.netstorage.mgmt.fm.storade.client.http.DiagnosticRunCommand;
import com.sun.netstorage.mgmt.fm.storade.client.http.DiagnosticStatusCommand;
import com.sun.netstorage.mgmt.fm.storade.client.http.HTTPConnection;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

class AgentTestExecutable implements TestExecutable {

    static final String RETURN_TAG = "@ReturnCode=";

    private AgentTest test = null;
    private ReferenceForMSE mse = null;
    /**
     * Set by runTest and then updated by monitorTest as output and the final state arrive.
     */
    private DiagnosticResult result = null;
    private String command = null;
    private DiagnosticSetting setting = null;
    private boolean reportStatus;
    private boolean reportErrors;
    private boolean haltOnError;
    private int warnLevel;
    private boolean isQuick = false;
    private int percentCover = 100;
    /**
     * The agent's process id, parsed from the run reply; the status and abort commands both
     * address the test by this value.
     */
    private String pid = null;
    /**
     * Initial sleep between status polls, in milliseconds; monitorTest raises it to six times this
     * value after the sixth poll.
     */
    private int POLL_INTERVAL = 10000;
    /**
     * Deadline for the whole run, measured from when monitoring starts.
     */
    private int TIMEOUT = 86400000;  // 24 hours

    AgentTestExecutable(AgentTest test, ReferenceForMSE mse,
    DiagnosticSetting setting) {
        this.test = test;
        this.mse = mse;
        this.setting = setting;
    }

    public void runTest(DiagnosticResult result) throws DiagnosticException {
        this.result = result;
        result.setTestState(TestState.IN_PROGRESS);

        HTTPConnection con = new HTTPConnection(test.getHost(), test.getPort());
        // The MSE key is the fallback; the lookup below replaces it only when the discovered
        // device has a non-null "sa.key" property.
        String key = mse.getKeyValue();

        try {
            // Prefer the key stored with the discovered device, if available
            String storedKey = InstallerServiceFinder.findDevice(mse.getSystemClassName(), mse.getSystemName()).getProperties().getProperty("sa.key");
            if (storedKey != null) {
                key = storedKey;
            }
        } catch (Exception e) {
            // keep the key from the MSE
        }

        DiagnosticRunCommand command = new DiagnosticRunCommand(key,
            test.getTestName());

        // Must run before sendCommand, since it adds the test parameters to the command as
        // options.
        parseSettings(command);

        // send command
        String responseData = con.sendCommand(command);

        // A reply is accepted only if it contains "OK"; a null reply or any other text marks the
        // test FAILED without polling.
        if ((responseData == null) || (responseData.indexOf("OK") == -1)) {
            Report.warning.log("Error running diag:" + responseData);
            result.setFinalResults(TestState.FAILED,
                "Could not start test on Agent {" + responseData + "}");
            return;
        }

        // The pid is whatever follows the first "OK", for example "OK 4711" gives " 4711", which
        // is trimmed to "4711" below.
        pid = responseData.substring(responseData.indexOf("OK")+2);

        if (pid != null) {
            pid = pid.trim();
        }

        // One percent shows the test has started; monitorTest gives no finer progress than this.
        result.setPercentComplete((short)1);

        // Blocks the caller until the test finishes, is aborted or fails to abort after the
        // timeout.
        monitorTest();

    }

    /**
     * Sets abort and wakes waiters only when the reply contains "OK". It returns true for any
     * non-null reply, even one without "OK".
     */
    public synchronized boolean abortTest() throws DiagnosticException {

        HTTPConnection con = new HTTPConnection(test.getHost(), test.getPort());
        String result = con.sendCommand(new DiagnosticAbortCommand(pid));

        boolean rtn = false;

        if (result != null) {
            rtn = true;
            Report.info.log("Abort test:" + result);
            if (result.indexOf("OK") >= 0) {
                abort = true;
                notify();
            }
        }

        return rtn;
    }

    public DiagnosticSetting getDiagnosticSetting() {
        return setting;
    }

    public ReferenceForMSE getMSE() {
        return mse;
    }

    public ReferenceForMSE getExclusiveMSE() {
        return mse;
    }

    /**
     * Volatile because abortTest may set it from another thread while monitorTest reads it on each
     * loop.
     */
    private volatile boolean abort = false;

    private void monitorTest() {
        String input;

        HTTPConnection con = new HTTPConnection(test.getHost(), test.getPort());
        DiagnosticStatusCommand statusCommand = new DiagnosticStatusCommand(pid);
        boolean running = true;

        int count = 0;
        long start = System.currentTimeMillis();
        long timeout = start+TIMEOUT;

        // With the defaults, the first six sleeps last 10 seconds each and every later sleep lasts
        // 60 seconds.
        long poll = POLL_INTERVAL;
        while (running) {
            try {
                Thread.sleep(poll);
            } catch (InterruptedException ierr) {
            }

            // lengthen the poll interval once after the sixth poll
            count++;
            if (count == 6) {
                poll = poll * 6;
            }

            // Checked before each status request, so an abort stops the loop with STOPPED at the
            // next wake-up, up to one poll interval later.
            if (true == abort) {
                result.setFinalResults(TestState.STOPPED,"Test aborted");
                return;
            }

            input = con.sendCommand(statusCommand);

            DiagnosticOutput output = new DiagnosticOutput(input);

            String status = output.getProperty(DiagnosticOutput.Info.status);
            // "C" is the only status treated as finished; a return code of "0" means PASSED and
            // any other code means FAILED.
            if ("C".equals(status)) {
                result.setTestResults(output.getOutputLines());

                String rc = output.getProperty(DiagnosticOutput.Info.returnCode);
                rc = rc.trim();

                if ("0".equals(rc)) {
                    result.setFinalResults(TestState.PASSED);
                } else {
                    result.setFinalResults(TestState.FAILED);
                }

                running = false;

            } else {
                // While the test is running, each non-empty batch of output replaces the stored
                // results and is pushed through update().
                if (status != null) {
                    String[] outputs = output.getOutputLines();
                    if (outputs != null && outputs.length > 0) {
                        result.setTestResults(outputs);
                        result.update();
                    }
                }

                // check for timeout
                if ((System.currentTimeMillis() > timeout)) {
                    // If the abort reply contains "OK", the abort flag ends the loop on the next
                    // pass. If the reply has no "OK", polling goes on and the abort is tried again
                    // after each later poll. If the abort throws, the test is marked FAILED here.
                    result.addTestResults("Test timed out. Aborting...");
                    try {
                        abortTest();
                    } catch (DiagnosticException aborterr) {
                        result.setFinalResults(TestState.FAILED);
                        running = false;
                    }
                }
            }
        }
    }

    private void parseSettings(DiagnosticRunCommand cmd) {
        // The three flags are copied into fields, and the matching parameters are left out of the
        // command options below.
        reportStatus = setting.getReportStatusMessagesValue();
        reportErrors = setting.getReportSoftErrorsValue();
        haltOnError = setting.getHaltOnErrorValue();

        Vector params = setting.getTestParameters();
        for (int i = 0; i < params.size(); i++) {
            TestParameter param = (TestParameter)params.get(i);

            if ((param instanceof HaltOnErrorParameter) ||
	    (param instanceof ReportSoftErrorsParameter) ||
	    (param instanceof ReportStatusMessagesParameter) ||
	    (param instanceof TestWarningLevelParameter) ||
	    (param instanceof QuickModeParameter) ||
	    (param instanceof PercentOfTestCoverageParameter)) {
            //Do nothing. these parameters are not passed as options.
            } else {
                Object value = param.getMappedValue();

                // A parameter with no mapped value is still sent, with an empty string, so the
                // option name reaches the agent.
                if (value == null) {
                    cmd.addOption(param.getName(), "");
                } else if (value instanceof LocalizedString) {
                    // Localized values are sent as their property string rather than through
                    // toString().
                    cmd.addOption(param.getName(),
		    ((LocalizedString)value).getProperty());
                } else {
                    cmd.addOption(param.getName(), value.toString());
                }
            }
        }
    }

    /**
     * Reads one line byte by byte. It drops carriage returns and stops at a newline or at the end
     * of the stream. If a read fails, it returns the characters gathered so far.
     */
    private String getLine(InputStream in) {
        StringBuffer line = new StringBuffer();
        int chr;
        try {
            while (true) {
                chr = in.read();
                if (chr == '\r') {
                    continue;
                } else if (chr == '\n' || chr == -1) {
                    break;
                } else {
                    line.append((char)chr);
                }
            }
        } catch (IOException e) {
        // fall through and exit if can't read from stream
        }
        return line.toString();
    }

    private static final String sccs_id = "@(#)AgentTestExecutable.java\t1.0 "
    + "06/17/02 SMI";

}
