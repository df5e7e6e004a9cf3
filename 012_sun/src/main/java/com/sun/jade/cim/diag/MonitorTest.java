/*
 * Polls a DiagnosticClient for the results of one test, named by an ElementKey, and passes each
 * result to a DiagnosticResultListener as a DiagnosticResultEvent. Each pass sleeps, fetches the
 * results, stamps them with the client's MSE and notifies the listener. Polling goes on only while
 * the reported state value is 4.
 */
package com.sun.jade.cim.diag;

import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.util.log.Report;

/**
 * MonitorTest will monitor a diagnostic test.
 * it will poll at reasonable intervals and report results back through
 * a DiagnosticResultListener.
 */
class MonitorTest implements Runnable {
    /**
     * Milliseconds slept before every poll, so the first result arrives no sooner than five
     * seconds after run starts.
     */
    static final int pollQuantum = 5000;

    DiagnosticTestInfo testInfo;
    DiagnosticClient client;
    ElementKey testKey;
    DiagnosticResultListener listener;

    MonitorTest(DiagnosticTestInfo testInfo,
                DiagnosticClient client,
                ElementKey testKey,
                DiagnosticResultListener listener) {
        this.testInfo = testInfo;
        this.client = client;
        this.testKey = testKey;
        this.listener = listener;
    }

    public void run() {
        Thread.currentThread();
        int testState;
        do {
            try {
                Thread.sleep(pollQuantum);
            } catch (InterruptedException ex) {
            }
            try { // always get the results.
                DiagnosticResult result = client.getTestResults(testKey);
                result.setMse(client.getMse());
                DiagnosticResultEvent event = new DiagnosticResultEvent(result);
                try {
                    // A listener failure is logged but does not stop polling, and the state is
                    // still read from the result.
                    listener.notify(event);
                } catch (Exception e) {
                    Report.debug.log("Error calling notify: "+e);
                    Report.debug.log("\tListener = "+listener);
                    Report.debug.log("\tEvent    = "+event);
                    e.printStackTrace();
                }
                testState = result.getTestStateValue();
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure to fetch results sets state 3, which is not 4, so the loop ends
                // after one logged error.
                testState = 3; // failed
            }
        } while (testState == 4); // keep polling while in progress
    }
}
