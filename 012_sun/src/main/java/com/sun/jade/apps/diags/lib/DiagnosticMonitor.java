/*
 * Keeps an in-process registry of running tests, guarded by the class lock, and tracks each test
 * on two pool jobs. addTest registers the test, its result and its listener, then submits a
 * ResultMonitor and a TestRunner. TestRunner runs the test, marks it FAILED if it ended without a
 * completion time, sends the listener a copy of the final result and removes the entry.
 * ResultMonitor forwards a copy on each result update, aborts the test after twenty minutes
 * without one, and stops at completion or interrupt. abortTest and getResult find entries by
 * execution ID, and getExecID issues IDs starting at 1.
 */
package com.sun.jade.apps.diags.lib;

import com.sun.jade.apps.command.ThreadPool;
import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.TestException;
import com.sun.jade.cim.diag.TestExecutable;
import com.sun.jade.cim.util.TestState;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.LinkedList;

public class DiagnosticMonitor {
    /**
     * Next ID to issue; read and incremented only inside the synchronized getExecID.
     */
    private static int testExecID = 1;
    /**
     * Entries are added by addTest and removed once TestRunner has notified the listener. Every
     * access goes through a synchronized static method.
     */
    private static LinkedList runList = new LinkedList();

    public static final String sccs_id =
        "@(#)DiagnosticMonitor.java\t1.9 07/18/03 SMI";

    /**
     * The first entry with an equal execution ID decides the outcome. A TestException adds its
     * message to the result and gives false, as does no match. The class lock stays held while the
     * test aborts, so registry calls wait.
     */
    public static synchronized boolean abortTest(DiagnosticResult result) {
        String execID = result.getExecutionID();
        Iterator it = runList.iterator();
        DiagItem diagItem;
        DiagnosticResult dr;

        while (it.hasNext()) {
            diagItem = (DiagItem)it.next();
            dr = diagItem.getDiagnosticResult();

            if (execID.equals(dr.getExecutionID())) {
                TestExecutable te = diagItem.getTestExecutable();
                try {
                    return te.abortTest();
                } catch (TestException te2) {
		    dr.addTestResults(te2.getLocalizedMessage());
                }
                break;
            }
        }
        return false;
    }

    public static synchronized void addTest(TestExecutable te,
        DiagnosticResult dr, DiagnosticResultListener drl) {

        DiagItem diagItem;
        diagItem = new DiagItem(te, dr, drl);
        runList.add(diagItem);

        // The ResultMonitor waits for result changes of the running test
        // and notifies the listener

        Runnable rm = new ResultMonitor(diagItem);

        // The TestRunner will block until the test completes
        // and calls the diagnostic listener

        Runnable tr = new TestRunner(diagItem);

        ThreadPool tp = ThreadPool.getThreadPool();

        // Both jobs go to the shared pool, and submission order does not fix which one starts
        // first.
        tp.runJob(rm);
        tp.runJob(tr);
    }

    /**
     * Returns a DiagnosticResult based on the execution id
     *
     */
    public static synchronized DiagnosticResult getResult(String execID) {
        Iterator it = runList.iterator();
        DiagnosticResult dr;
        while (it.hasNext()) {
            DiagItem di = (DiagItem)it.next();
            dr = di.getDiagnosticResult();
            if (execID.equals(dr.getExecutionID())) {
                return dr;
            }
        }

        return null;
    }

    /**
     * Returns the next execution ID.
     */
    public static synchronized int getExecID() {
        // Post-increment, so the first call returns 1 and the next returns 2.
        return testExecID++;
    }

    private static synchronized void removeItem(DiagItem diagItem) {
        runList.remove(diagItem);
    }

    private static class DiagItem {
        private TestExecutable te;
        private DiagnosticResult dr;
        private DiagnosticResultListener drl;

        DiagItem(TestExecutable te, DiagnosticResult dr,
            DiagnosticResultListener drl) {
            this.te = te;
            this.dr = dr;
            this.drl = drl;
        }

        TestExecutable getTestExecutable() {
            return te;
        }

        DiagnosticResult getDiagnosticResult() {
            return dr;
        }

        DiagnosticResultListener getListener() {
            return drl;
        }
    }

    private static class ResultMonitor implements Runnable {
        private DiagItem item;
        private TestExecutable test;
        private DiagnosticResult result;
        private DiagnosticResultListener listener;

        private static final long TIMEOUT_MINUTE = 1000 * 60;
        /**
         * Twenty minutes, that is 1000 × 60 × 20 = 1,200,000 ms.
         */
        private static final long TIMEOUT = TIMEOUT_MINUTE * 20;

        ResultMonitor(DiagItem item) {
            test = item.getTestExecutable();
            result = item.getDiagnosticResult();
            listener = item.getListener();
        }

        public void run() {
            try {
                long last = System.currentTimeMillis();
                while (true) {

                    /* wait for an update */
                    result.waitForUpdate(TIMEOUT);

                    long now = System.currentTimeMillis();

                    // A wake-up at least TIMEOUT after the previous one counts as a timeout. The
                    // test is aborted, and a result still lacking a completion time gets the
                    // timeout message and FAILED.
                    if ((now - last) >= TIMEOUT) {

                        /* timed out */

                        LocalizedString ls = (new DiagnosticException
                            ("DIAG_ERR_TIMEOUT")).getLocalizedString();

                        DiagnosticMonitor.abortTest(result);

                        if (result.getTestCompletionTime() == null) {

                            result.addTestResults(ls.toString());
                            result.setFinalResults(TestState.FAILED);
                        }
                    }

                    // The reference point moves on every pass, so the timeout measures the gap
                    // between wake-ups, not the total run time.
                    last = now;

                    if (listener != null) {

                        // A clone is sent so the listener gets a snapshot that later updates
                        // cannot change.
                        DiagnosticResultEvent ev =
                            new DiagnosticResultEvent(
                            (DiagnosticResult)result.clone());

                        listener.notify(ev);
                    } else {
                        Report.info.log("Updated Result: " + result);
                    }

                    // A completion time or an interrupt marks the end; otherwise the monitor keeps
                    // waiting.
                    if (result.getTestCompletionTime() != null
                        || Thread.currentThread().isInterrupted()) {
                        break;
                    }
                } /* while (true) */
            } catch (Exception e) {

                // Any exception, including a remote failure from the listener, ends this monitor
                // after being logged.
                Report.error.log(e, "Result Monitor " + e.toString());
            }
        }
    }

    /**
     * This class represents a diagnostic test that is run as a thread
     */
    private static class TestRunner implements Runnable {
        private TestExecutable test;
        private DiagnosticResult result;
        private DiagnosticResultListener listener;
        private DiagItem item;
        TestRunner(DiagItem item) {
            this.item = item;
            test = item.getTestExecutable();
            result = item.getDiagnosticResult();
            listener = item.getListener();
        }
        public void run() {
            try {
                // The state is set to IN_PROGRESS before the test runs, so monitors and queries
                // see it as running.
                result.setTestState(TestState.IN_PROGRESS);
                Report.debug.log("Running Test:"+result);
                test.runTest(result);
            } catch (TestException e) {
                // A TestException fails the result with that exception's message, while any other
                // Throwable below adds a generic localized message.
                result.setFinalResults(TestState.FAILED,
		    e.getLocalizedMessage());
            } catch (Throwable t) {

		LocalizedString ls = 
		    (new DiagnosticException()).getLocalizedString();
                result.addTestResults(ls.toString());
                result.setFinalResults(TestState.FAILED);
 	    } 

            // A test that returns normally without setting a completion time is also failed with
            // the generic message.
            if (result.getTestCompletionTime() == null) {
		LocalizedString ls = 
		    (new DiagnosticException()).getLocalizedString();
                result.addTestResults(ls.toString());
                result.setFinalResults(TestState.FAILED);
            }

            Report.debug.log("Finished running diagnostic Test:"+result);
            // as soon as we inform the listener of completion
            // we don't care about this test anymore, so it is removed
            // from the runList

            DiagnosticResultEvent ev =
                new DiagnosticResultEvent((DiagnosticResult)result.clone());

            // With no listener the entry is removed at once.
            if (listener != null) {
                try {
                    listener.notify(ev);
                } catch (RemoteException re) {
                    // keep the item so the final result can still be queried
                    Report.error.log(re, "Test Runner " + re.toString());
                    return;
                }
            }

            removeItem(item);
        }
    }
}
