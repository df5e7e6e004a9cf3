package com.sun.jade.cim.diag;

import com.sun.jade.cim.util.ReferenceForMSE;

/**
 * RunnableTest is the TestExecutable for running tests on another VM.
 * This is convenient for running remote tests and also for allowing
 * complex tests to run off to one side with the UI remaining unblocked.
 * The Runnable object can be run by any class.  After the object is
 * run, the returnObject can be asked for the DiagnosticResult.
 *
 *
 * @filesource
 */
public interface RunnableTest extends Runnable {
    /**
     * Read after run() has finished to obtain the outcome of the run.
     */
    public DiagnosticResult getDiagnosticResult();
    public DiagnosticSetting getDiagnosticSetting();
    public ReferenceForMSE getMSE();
    public boolean abortTestRun();
    public boolean isExclusiveForMSE();
}
