/*
 * Runs a suite of tests as one TestExecutable, with tests and mses as parallel Vectors, so the
 * test at index i runs against the MSE at index i. runTest starts each child executable with a
 * fresh DiagnosticResult added to the suite result. It then polls every five seconds, and
 * updateResult folds the child states into an average percent and a pass or fail.
 */
package com.sun.jade.cim.diag;

import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.cim.util.TestState;

import java.util.Vector;

import javax.wbem.cim.CIMDateTime;

/**
 * @see DiagnosticTest
 *
 * @filesource
 * @version  1.3
 */
public class SuiteExecutable implements TestExecutable {
    private static final String	sccs_id =
        "@(#)SuiteExecutable.java\t1.3 05/08/03 SMI";

    private ReferenceForMSE mse;
    private DiagnosticSetting setting;
    private DiagnosticResult result;
    /**
     * Must be at least as long as tests, index for index; a shorter Vector throws inside runTest
     * and the suite is marked failed.
     */
    private Vector mses;
    private Vector tests;
    /**
     * Volatile because abortTest sets it on the caller's thread while runTest's polling loop reads
     * it through updateResult.
     */
    private volatile boolean abort = false;
    private boolean isRunning = false;

      /* The SuiteExecutable needs the TestTemplate as well as the associated
         MSE */
    public SuiteExecutable(ReferenceForMSE mse,
       DiagnosticSetting setting,
       Vector mses,
       Vector tests) {

        this.mse = mse;
        this.setting = setting;
        this.mses = mses;
        this.tests = tests;
    }

    public DiagnosticSetting getDiagnosticSetting() {
        return setting;
    }

    public ReferenceForMSE getMSE() {
        return mse;
    }

    public ReferenceForMSE getExclusiveMSE() {
        return null;
    }

    public void runTest(DiagnosticResult result) throws DiagnosticException {

        int		i;
        DiagnosticResult res;
        TestTemplate test;
        TestExecutable testExec;
        ReferenceForMSE mse;

        this.result = result;
        isRunning = true;
        result.setTestStartTime(new CIMDateTime());
        result.setTestState(TestState.IN_PROGRESS);
        result.setEstimatedTimeOfPerforming(100);
        result.setPercentComplete((short)0);


        result.addTestResults("Settings for test :\n" + setting.toString());

        try
        {
            for(i = 0; i < tests.size(); i++) {
                test = (TestTemplate)tests.get(i);
                res = new DiagnosticResult();
                mse = (ReferenceForMSE)mses.get(i);

                System.out.println("Running test " + test.getTestName() + " on " + mse);
                testExec = test.getTestExec(mse, setting);
                res.setTestState(TestState.IN_PROGRESS);
                res.setPercentComplete((short)0);
                // Child results are added in test order, so result.get(i) in updateResult matches
                // tests.get(i) and mses.get(i).
                testExec.runTest(res);
                result.add(res);
            }

            while (true) {
                Thread.currentThread();
                Thread.sleep(5000);
                // False means either an abort request or a failed child under halt-on-error.
                if (!updateResult()) {
                    result.setResultsToAborted();
                    break;
                }
                if (result.getPercentCompleteValue() >= 100)
                    break;
            }
        }
        catch(Exception e)
        {
            // Any exception, including one from a child's runTest or an interrupted sleep, marks
            // the whole suite failed with the exception text.
            result.setFinalResults(TestState.FAILED, e.toString());
        }

        isRunning = false;
        abort = false;
    }

    private boolean updateResult() {
        int percentComplete = 0;
        int averagePercent = 0;
        boolean pass = true;
        TestState tempResultState;

           if(abort)
              return false;

           for(int i = 0; i < tests.size(); i++) {
               DiagnosticResult tempResult = result.get(i);

               tempResultState = tempResult.getTestStateValueMap();
               // A child not in progress counts as 100 percent; for example, children at 40, done
               // and 20 give (40+100+20)/3 = 53.
               if(tempResultState.equals(TestState.IN_PROGRESS))
                   percentComplete+=tempResult.getPercentCompleteValue();
               else
                 percentComplete+=100;
               if (!tempResultState.equals(TestState.PASSED))
                   pass = false;

               // Without halt-on-error, the lines for a failed child are appended again on every
               // five-second poll until the loop ends.
               if (tempResultState.equals(TestState.FAILED)) {
                   result.setTestState(TestState.FAILED);
                   result.addTestResults("Test Suite Failed");
                   result.addTestResults("Test = " + result.getDiagnosticName());
                   ReferenceForMSE mse = (ReferenceForMSE)mses.get(i);
                   result.addTestResults("Node = " + mse.getCreationClassName() + "/" +
                       mse.getKeyValue());
                   if (setting.getHaltOnErrorValue()) {
                       result.setTestState(TestState.FAILED);
                       return false;
                   }
               }
           }
           // An empty suite reaches this line, and the division by zero throws
           // ArithmeticException, which runTest records as a failure.
           averagePercent = percentComplete / tests.size();
           result.setPercentComplete((short)averagePercent);

           if (pass) {
               result.setFinalResults(TestState.PASSED, "Test Suite Passed.");
           }
           return true;
    }

    /**
     * Returns true only for the first request during an active run; the run stops at its next
     * poll, up to five seconds later.
     */
    public synchronized boolean abortTest() throws DiagnosticException {
        if(isRunning && !abort) {
            abort = true;
            notify();
        } else {
            return false;
        }

        return true;
    }

    public boolean pauseTest() throws DiagnosticException {
        return false;
    }

    public boolean continueTest() throws DiagnosticException {
        return false;
    }
}
