/*
 * Runs one named diagnostic test on a remote agent over HTTP and records the outcome in a
 * DiagnosticResult. runTest builds a run request from the device key, the test name and the test
 * parameters, and sends it. It takes the process id from the "OK" reply, then blocks in
 * monitorTest, which polls the agent's status until the test completes, the timeout passes or an
 * abort is flagged. abortTest may be called from another thread: it sets the shared volatile abort
 * flag and sends an abort for the stored pid. It therefore relies on runTest having stored a pid
 * first.
 */
package com.sun.jade.device.protocol.agent;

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

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

class AgentTestExecutable implements TestExecutable {
    
    
    static final String RETURN_TAG = "@ReturnCode=";
    
    /**
     * Only stores the test, device reference and settings; nothing is sent to the agent until
     * runTest is called.
     */
    AgentTestExecutable(AgentTest t, ReferenceForMSE mse, 
        DiagnosticSetting setting) {
        test = t;
	this.mse = mse;
        this.setting = setting;
    }
    
    /**
     * Does not return until monitorTest ends, which takes at least one poll interval and can take
     * up to the timeout plus a poll.
     */
    public void runTest(DiagnosticResult res) throws DiagnosticException {
        result = res;
        HTTPConnection conn = new HTTPConnection(test.getHost(), test.getPort());
	String deviceKey = mse.getKeyValue();
	DiagnosticRunCommand run = new DiagnosticRunCommand(deviceKey, 
	    test.getTestName());
	parseSettings(run); // args are assembled into run
        String responseKeyword = conn.sendCommand(run);
        // Any reply containing "OK" counts as a started test; a null reply or one without "OK"
        // fails the result at once, without polling.
        if (responseKeyword != null && responseKeyword.indexOf("OK") != -1) {
            // Grab the pid following "OK"
            int pos = responseKeyword.indexOf("OK");
            res.setTestState(TestState.IN_PROGRESS);
            // The pid is everything after the first "OK", trimmed; for example, a reply "OK 1234"
            // gives pid "1234".
            pid = responseKeyword.substring(pos+2);  
            if (pid != null) {
                pid = pid.trim();  // Remove leading/trailing whitespace
            }
            monitorTest();  // Wait for test to finish
        } else {
            res.setFinalResults(TestState.FAILED, 
                "Could not start test on Agent");
        }
    }

    /**
     * Synchronized because notify() may only be called while holding this object's monitor. The
     * flag is set before the request is sent, so the polling loop stops on its next pass whether
     * or not the agent replies "OK".
     */
    public synchronized boolean abortTest() throws DiagnosticException {
        abort = true;
        boolean rval = false;
        HTTPConnection conn = new HTTPConnection(test.getHost(), test.getPort());
        AgentCommand abortCommand = new DiagnosticAbortCommand(pid);
        String responseKeyword = conn.sendCommand(abortCommand);
        // Any response containing "OK" is treated as success here, as in runTest.
        if (responseKeyword != null && responseKeyword.indexOf("OK") != -1) {
            rval = true;
            // Wake any waiting thread
            notify();
        }
        return rval;
    }

    
    public DiagnosticSetting getDiagnosticSetting() {
        return setting;
    }
    
    public ReferenceForMSE getMSE() {
        return mse;
    }
    
    /**
     * Returns the same reference as getMSE.
     */
    public ReferenceForMSE getExclusiveMSE() {
	return mse;
    }
    
    
    
    private void monitorTest() {
        HTTPConnection conn = new HTTPConnection(test.getHost(), test.getPort());
        DiagnosticStatusCommand statusComm = new DiagnosticStatusCommand(pid);
        boolean done = false;
        // Absolute deadline: with TIMEOUT at 3600*1000, the test may run for one hour from the
        // start of monitoring.
        long timeOutValue = System.currentTimeMillis() + TIMEOUT;
        
        do {
            try {
                // Sleeping first means the first status request goes out one poll interval after
                // the test starts; an interrupt is ignored and the loop carries on to the abort
                // check.
                Thread.sleep(POLL_INTERVAL);
            } catch (InterruptedException ie) {
            }
            // Checked before each status request, so an abort from abortTest or from the timeout
            // branch ends the loop with STOPPED.
            if (true == abort) {
                result.setFinalResults(TestState.STOPPED, 
                    "Test aborted");
                return;
            }
            DiagnosticOutput diagOut = new DiagnosticOutput
                (conn.sendCommand(statusComm));
            // Status "C" marks a finished test: its output is added to the result, and a return
            // code of "0" passes while any other code fails.
            if ("C".equals(diagOut.getProperty (DiagnosticOutput.Info.status))) {
                result.addTestResults (diagOut.getOutput());
                if ("0".equals(diagOut.getProperty (DiagnosticOutput.Info.returnCode).trim())) {
                    result.setFinalResults(TestState.PASSED);
                } else {
                    result.setFinalResults(TestState.FAILED);
                }
                done = true;
            } else if (System.currentTimeMillis() > timeOutValue) { 
                result.addTestResults("Test timed out. Aborting...");
                try {
                    abortTest();
                } catch (DiagnosticException dex) {
                    result.setFinalResults(TestState.FAILED);
                    done = true;
                }
            }
        }
        while (!done);
    }
    
    /**
     * The three report and halt flags are read into fields. The six standard parameter types are
     * skipped, and every other parameter is passed on as an option; for example, a parameter
     * "loops" with value 5 becomes "&opt_loops=5".
     */
    private void parseSettings(DiagnosticRunCommand comm) {
	// Get the interesting settings
	reportStatus = setting.getReportStatusMessagesValue();
	reportErrors = setting.getReportSoftErrorsValue();
	haltOnError = setting.getHaltOnErrorValue();
	// Parse the TestParameter list and get args for the script
	Vector dsettings = setting.getTestParameters();
	TestParameter temp;
	for (int i=0; i<dsettings.size(); i++) {
	    temp = (TestParameter)dsettings.get(i);
	    // skip the standard diagnostic parameters; they are not passed to the agent
	    if ((temp instanceof HaltOnErrorParameter) ||
		(temp instanceof ReportSoftErrorsParameter) ||
		(temp instanceof ReportStatusMessagesParameter) ||
		(temp instanceof TestWarningLevelParameter) ||
		(temp instanceof QuickModeParameter) ||
		(temp instanceof PercentOfTestCoverageParameter)) {
		continue;
	    } else {
                // Otherwise, assume this value is an additional parameter to
                // be passed via the DiagnosticRunCommand
		comm.addOption(temp.getName(), temp.getCurrentValue().toString());
	    }
	}
    }
    
    /**
     * Reads one line, dropping '\r' and stopping at '\n' or end of stream; on an IOException it
     * returns whatever was read so far.
     */
    private String getLine(InputStream in) {
	StringBuffer sbuf = new StringBuffer();
	int b;
	try {
	    while (true) {
		b = in.read();
		if (b == '\r')
		    continue;
		
		if ((b == '\n') || (b == -1))
		    break;
		
		sbuf.append((char)b);
	    }
	} catch (IOException ie) {
	    // Do nothing
	}
	return sbuf.toString();
    }
    
    // Member Variables
    private String command;
    private DiagnosticResult result;
    private AgentTest test;
    private ReferenceForMSE mse;
    private DiagnosticSetting setting;
    private String pid;
    
    private int percentCover = 100;
    private int warnLevel;
    private boolean reportStatus, reportErrors, haltOnError, isQuick;

    // Time between status polls, in milliseconds
    private int POLL_INTERVAL = 10000;

    // Maximum time to allow test to run
    // before it is timed out and aborted
    // in milliseconds
    private int TIMEOUT = 3600*1000;
    /**
     * Volatile so that a flag set by abortTest on another thread is seen by the polling loop in
     * monitorTest.
     */
    private volatile boolean abort = false;
    private static final String sccs_id = "@(#)AgentTestExecutable.java	1.0 06/17/02 SMI";
}
