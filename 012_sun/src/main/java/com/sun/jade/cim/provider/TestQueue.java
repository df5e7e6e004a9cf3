package com.sun.jade.cim.provider;

import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.TestException;
import com.sun.jade.cim.diag.TestExecutable;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.cim.util.TestState;
import com.sun.jade.util.locale.LocalizedString;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import javax.wbem.cim.CIMDateTime;

/**
 * TestQueue maintains different linked list using the device creation cIMClassName and
 * keys of the device as a hash key.  The provider will use this object to manage
 * all the currently running tests and tests that are in the queue
 */

public class TestQueue
{

    /**
     * The queues and the run list are static, so every TestQueue instance shares them even though
     * the methods lock only the instance.
     */
    private static final String sccs_id = "@(#)TestQueue.java\t1.15 05/08/03 SMI";

    /**
     * Maps each device reference to a FIFO of RunListItems. The head of a list is the test
     * currently running for that device.
     */
    private static Map mseMap = new HashMap();
    private String deviceName;

    /**
     * Assume there is only 1 MSE that must be mastered
     */
    public static TestQueue master = new TestQueue("NWS_DiagnosticTest");

    public TestQueue(String deviceName) {
        this.deviceName = deviceName;
    }//constructor

    public synchronized DiagnosticResult getResult(String executionID) {

        RunListItem item;
        DiagnosticResult result;

        // Search every device queue for the queued or running test.
        Iterator lists = mseMap.values().iterator();
        while (lists.hasNext()) {
            Iterator iter = ((LinkedList)lists.next()).iterator();
            while (iter.hasNext()) {
                item = (RunListItem)iter.next();  
                result = item.getDiagnosticResult();
                if (executionID.equals(result.getExecutionID())) {
                    return result;
                }//if
            }//while
        }//while

        return null;
    }

    public synchronized boolean abortTest(DiagnosticResult result) {
        boolean ret = false;
        LinkedList l;

        // Returns on the first queue that reports a successful abort. Queues are visited in
        // HashMap order.
        Iterator iter =  mseMap.values().iterator();
        while (iter.hasNext()) {
            l =  (LinkedList)iter.next();  
            ret = doAbortTest(l,result);
            if (ret == true) {
                return ret;
            }
        }//while

        return ret;

    }

    public synchronized boolean abortTest(ReferenceForMSE mse,DiagnosticResult result) {
        LinkedList l = (LinkedList)mseMap.get(mse);

        if (l == null) {
            return false;
        }

        return doAbortTest(l,result);

    }

    // ---------- Abort Helper ----------

    private boolean doAbortTest(LinkedList l, DiagnosticResult result) {

        RunListItem item;
        TestExecutable testExec;
        DiagnosticResult r;
        String executionID = result.getExecutionID();

        Iterator iter = l.iterator();
        while (iter.hasNext()) {

            item = (RunListItem)iter.next();  
            testExec = item.getTestExecutable();
            r = item.getDiagnosticResult();

            if (executionID.equals(r.getExecutionID())) {
                boolean ret = false;

                try {
                    // abortTest is asked first, for the running head as well. A TestException is
                    // recorded on the result and reported as not aborted.
                    ret = testExec.abortTest();
                } catch (TestException e) {
                    r.addTestResults(e.getLocalizedMessage());
                    return false;
                }//ty_ca
                    
                // remove from queue. 
                // (indexOf() is greater than 0 because the 1st item in queue is current executing test)
                int ii = l.indexOf(item);
                // Index 0 is the test currently running, so it stays on the list for the runner to
                // remove. Only waiting tests are marked aborted and dropped here.
                if (ii > 0) {
                    r.setResultsToAborted();

                    l.remove(ii);
                }//if

                return ret;

            }
        }//while

        return false;
    }

    public synchronized void addTest(TestExecutable t, DiagnosticResult result) {
        ReferenceForMSE mse;

        // The exclusive device, when present, picks the queue. Otherwise the test's own device
        // does.
        mse = t.getExclusiveMSE();
        if (mse == null) {
            mse = t.getMSE();
        }

        LinkedList l = (LinkedList)mseMap.get(mse);
        if (l == null) {
            l = new LinkedList();
            mseMap.put(mse, l);
        }

        // If there isn't any item in this list, then add to the list
        // and start a thread to sequence
        if (l.isEmpty()) {
            // add item to the LinkedList (used by provider)
            l.add(new RunListItem(t,result));

            // start the thread to run the test
            runNextTest(mse);
        } else {
            l.add(new RunListItem(t,result));
        }
    }

    // ----- For the runner thread -----

    private synchronized RunListItem getNextRunListItem(ReferenceForMSE mse) {
        LinkedList l = (LinkedList)mseMap.get(mse);
        if(l == null) {
            return null;
        }
        if (!l.isEmpty()) {
            // The head is read but not removed. removeTest drops it after the run, so addTest sees
            // a non-empty list while the test is running.
            return (RunListItem)l.getFirst();
        } else {
            return null;
        }
    }

    /**
     * Remove item from queue corresponding to current running test and check
     * to inidicate if there are more tests on the queue
     */
    private synchronized boolean removeTest(ReferenceForMSE mse) {

        LinkedList l = (LinkedList)mseMap.get(mse);
        if(l == null || l.isEmpty()) {
            return true;
        }

        // This returns true when removing the head leaves the list empty, so the runner stops
        // and a later addTest starts a new runner.
        l.removeFirst();
        return l.isEmpty();

    }

    private void runNextTest(ReferenceForMSE mse) {
        // Start a thread which will sequence through
        // the LinkedList associated with this device model.

        TestQueueRunner runner = new TestQueueRunner(this,mse,this);
        (new Thread(runner)).start();
    }

    // ---------------------- Helper Class ----------------------

    /**
     * Collection the set of items necessary to run the test as well
     * as the diagnostic results
     */
    private class RunListItem {
        private TestExecutable testRun;
        private DiagnosticResult result;

        RunListItem(TestExecutable t, DiagnosticResult d) {
            testRun = t;
            result = d;
        }

        TestExecutable getTestExecutable() {
            return testRun;
        }

        DiagnosticResult getDiagnosticResult() {
            return result;
        }

    }

    /**
     * TestQueueRunner is a thread which will process a queue 
     * of TestExecutable objects
     */
    private static class TestQueueRunner implements Runnable {

        private ReferenceForMSE mse;
        private TestQueue testQueue;

        TestQueueRunner(TestQueue outer, ReferenceForMSE mse, TestQueue testQueue) {
            this.mse = mse;
            this.testQueue = testQueue;
        }

        /**
         * Every Tst process will run in it own thread
         */
        public void run() {

            RunListItem item;
            TestExecutable testExecutable;
            DiagnosticResult r;

            for ( ;; ) {
                item = testQueue.getNextRunListItem(mse);
                if (item == null) {
                    // no more test to process
                    return;
                }//if
                testExecutable = item.getTestExecutable();
                r = item.getDiagnosticResult();

                // A missing result is replaced with a new one, so the test always has an object to
                // write to, though nobody else holds it.
                if(r == null) {
                    r = new DiagnosticResult();
                }
                r.setTestStartTime(new CIMDateTime());

                // run the test - if the mse is not exculsive, [n]
                // don't wait for the test to complete before moving on
                TestRunner runner = new TestRunner(this,testExecutable,r);
                runner.start();

                // if the processor is not exclusive, do not join() with
                // the run()'ing thread.
                int ii = 0;
                // Tests without an exclusive device are not waited for. Their head is removed at
                // once and the next queued test can start alongside them.
                if (testExecutable.getExclusiveMSE() != null) {
                    // wait till thread has been completed.  If interrupted
                    // try again. (use join() instead of sleep() because of the
                    // dynamic timeout)
                    do {
                        ii = 0;
                        try {
                            runner.join();
                        } catch (InterruptedException e) {
                            ii = 1;
                        }//ty_ca

                    } while (ii != 0);
                }//if

                // if there is no more items in queue, exit
                if(testQueue.removeTest(mse)) {
                    // process queue is empty
                    return;
                }//if
                            
            }//for
        }//run

        private static class TestRunner extends Thread {

             TestExecutable test;
             DiagnosticResult result;

             TestRunner(TestQueueRunner outer, TestExecutable t,DiagnosticResult r) {
                 this.test = t;
                 this.result = r;
             }

             public void run() {
                // run the test and update the results
                try {

                    // The state is set to IN_PROGRESS before the test runs. This is what
                    // clearResults checks to keep a run.
                    result.setTestState(TestState.IN_PROGRESS);
                    test.runTest(result);

                } catch (TestException e) {
                    result.setFinalResults( TestState.FAILED,
                                          e.getLocalizedMessage());
                } catch (Throwable e) {
                    // Any other throwable is turned into a generic diagnostic failure message, so
                    // the thread never dies silently.
                    LocalizedString s = (new DiagnosticException()).getLocalizedString();
                    result.addTestResults(s.toString());
                    result.setFinalResults(TestState.FAILED);
                }//ty_ca

                // Get the time completed time.  This may not be accurate if
                // the testExecutable fails and does not update the time of
                // completion.
                if (result.getTestCompletionTime() == null) {
                    LocalizedString s = (new DiagnosticException()).getLocalizedString();
                    result.addTestResults(s.toString());
                    result.setFinalResults(TestState.FAILED);
                }
             }//run
        }//TestRunner
        
    }//TestQueueRunner

}
