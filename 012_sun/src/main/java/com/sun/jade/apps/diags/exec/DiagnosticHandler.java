/*
 * Drives one test run from context check to notification. It asks the ContextManager for
 * permission and either runs the test or takes the refusal result. It then stores the result on
 * the run entry, queues the entry and notifies the session.
 */
package com.sun.jade.apps.diags.exec;

import com.sun.jade.apps.diags.lib.DiagnosticResultEvent;
import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.util.log.Report;

/**
 * Runs a diagnostic test and passes its result to the session queue.
 */
class DiagnosticHandler implements Runnable {
    private ContextManager manager;
    private TestRunEntry testRun;
    private SessionTestQue sessionQue;

    public DiagnosticHandler(TestRunEntry runEntry, SessionTestQue session) {
        manager = new ContextManager(runEntry, session);
        testRun = runEntry;
        sessionQue = session;
        // The constructor runs the whole test on the calling thread, so the handler has finished
        // its work by the time construction returns.
        run();
    }

    public void run() {
        Report.debug.log("run test");

        DiagnosticResult result = null;


        try {
            if (manager.getContext() == true) {
                result = manager.runTest();
            }
            else {
                Report.warning.log("Test failed to start.");
                //set entry complete here
                testRun.setState(3);
                result = manager.getFailedResult();

                Report.warning.log(result.toString());
            }
        }
        catch (Throwable e) {
            // Catching Throwable means even errors yield a result to store and announce.
            Report.error.log(e, "Error Running Diagnostic Test.");
            result = manager.createFailedResult(new DiagnosticException());

        }

        testRun.setDiagnosticResult(result);
        ElementKey key = testRun.getElementKey();
        Report.debug.log("Map key " + key + " to " +
                         result.getExecutionID());
        // The entry is queued under the result's element key; for failed results that is the new
        // empty key from createFailedResult.
        sessionQue.putTestInQue(result.getElementKey(),
                                testRun);
        //notify the session that the test is complete.
        sessionQue.notify(new DiagnosticResultEvent(result));
    }

}
