package com.sun.jade.cim.diag;

import com.sun.jade.cim.mse.Diagnosable;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.cim.util.TestState;
import com.sun.jade.util.log.Report;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

public class DiagnosableImpl implements Diagnosable  {

    public DiagnosableImpl() throws java.rmi.RemoteException {
    }

    public DiagnosableImpl(ReferenceForMSE mse, TestTemplate[] tests) {
	Report.trace.log("DiagnosableImpl:mse=" + mse);
	Report.trace.log("DiagnosableImpl:tests=" + tests.length);
	this.mse = mse;
	this.tests = tests;
    }

    public DiagnosableImpl(ReferenceForMSE mse, String[] tests) {
	Report.trace.log("DiagnosableImpl:mse=" + mse);
	this.mse = mse;
	int testcnt = tests.length;
	this.tests = new TestTemplate[testcnt];
        Class cv;
	// A class that cannot be loaded or instantiated is left out, so the array may be shorter
	// than tests.length.
	int n = 0;
	for (int i = 0; i < testcnt; i++) {
	    Report.trace.log("DiagnosableImpl:test=" + tests[i]);
	    try {
		cv = getClass().getClassLoader().loadClass(tests[i]);
	    } catch (ClassNotFoundException e) {
		Report.warning.log(e.toString());
		continue;
	    }
	    try {
		this.tests[n] = (TestTemplate) cv.newInstance();
		n++;
	    } catch (java.lang.IllegalAccessException e) {
		Report.warning.log(e.toString());
	    } catch (java.lang.InstantiationException e) {
		Report.warning.log(e.toString());
	    }
	}
	if (n < testcnt) {
	    TestTemplate[] loaded = new TestTemplate[n];
	    System.arraycopy(this.tests, 0, loaded, 0, n);
	    this.tests = loaded;
	}
    }

    public String getClassName() throws java.rmi.RemoteException {
	if (mse == null) return null;
	return mse.getCreationClassName();
    }

    public String getKeyValue() throws java.rmi.RemoteException {
	if (mse == null) return null;
	return mse.getKeyValue();
    }

    public String getKeyName() throws java.rmi.RemoteException {
	if (mse == null) return null;
	return mse.getKeyName();
    }

    /**
     * returns descriptions of all the available diagnostic tests in the
     * application
     * @return array of DiagnosticTestInfo
     */
    public DiagnosticTestInfo[] getDiagnosticTests() throws java.rmi.RemoteException {
	 // The no-argument constructor leaves tests null; return an empty array rather than failing.
	 if (this.tests == null) return new DiagnosticTestInfo[0];
	 DiagnosticTestInfo[] ret = new DiagnosticTestInfo[this.tests.length];
	 for (int i = 0; i < this.tests.length; i++) {
	     ret[i] = new DiagnosticTestInfo(this.tests[i]);
	 }
	 return ret;
    }

    /**
     * Validate the parameters of a test.
     * @param test to validate
     * @return true if all test parameters are valid.
     */
    public boolean validateTest(DiagnosticTestInfo test)
        throws java.rmi.RemoteException {
	// A null test is reported as invalid instead of throwing.
	if (test == null) return false;
	DiagnosticSetting setting = test.getSettingsForTest();
	Vector v = setting.getTestParameters();
	for (int i = 0; i < v.size(); i++) {
	    if (! ((TestParameter)v.get(i)).isValid()) return false;
	}
	return true;
    }

    /**
     * Execute a diagnostic test.
     * @param test to run
     * @param listener handler for result events
     * @return DiagnosticResult for executing test.
     */
    public synchronized DiagnosticResult runTest(
	DiagnosticTestInfo test, DiagnosticResultListener listener)
        throws java.rmi.RemoteException {

	TestTemplate tt = null;

	// find test by given name, look in cache of test objects
	for (int i = 0; i < this.tests.length; i++) {
	    // Matches the template's getTestName() against the info's test class name.
	    if (this.tests[i].getTestName().equals(test.getTestClassName())) {
		tt = this.tests[i];
		break;
	    }
	}

	DiagnosticResult result = new DiagnosticResult();

	// testExecID is static, so IDs are unique across all instances in the JVM, e.g. "MyTest:1",
	// "MyTest:2". It is guarded by the class lock.
	int execID;
	synchronized (DiagnosableImpl.class) {
	    execID = ++testExecID;
	}
	result.setExecutionID(test.getTestClassName() + ":" + execID);

	// if the test name is not found return a failed diagnostic result
	if (tt == null) {
	    result.setFinalResults(TestState.FAILED, "Unknown Test");
	    return result;
	}

	// Create the test executable and kick off test thread
	try {
	    TestExecutable texec = tt.getTestExec(mse,
		test.getSettingsForTest());
	    if (texec == null) {
		result.setFinalResults(TestState.FAILED, "Test failed to Execute");
		return result;
	    }

	    boolean isDisruptive = false;
	    // A characteristic value of 2 marks the test as disruptive. isDisruptive is computed here
	    // but not read afterwards.
	    int[] chs = tt.getTestCharacteristics();
	    int i;
	    for (i = 0; i < chs.length; i++) {
		if (chs[i] == 2)
		    isDisruptive = true;
	    }
	    // Defaults to exclusive; only a TestableElement whose class name matches this mse's
	    // creation class name can change that. When several match, the last one wins.
	    boolean isExclusive = true;
	    TestableElement[] elements = tt.getTestableElements();
	    for (i = 0; i < elements.length; i++) {
		if (elements[i].getCreationClassName().equals(
			mse.getCreationClassName())) {
		    isExclusive = elements[i].getIsExclusiveForDevice();
		}
	    }

	    // Create Thread to run test then add to list
	    TestRunner testRun = new TestRunner(this, this, texec, result, listener);
	    testRun.exclusive = isExclusive;
	    // Exclusive and non-exclusive runners share runList. testDone() removes the finished
	    // runner itself.
	    runList.add(testRun);

	    if (isExclusive) {
		// If exclusive only one test can run on this mse at a time
		// Queue this test if a test is currently executing.
		startNextTest();
		return result;
	    } else {
	        // run test non-exclusively
		testRun.start();
		return result;
	    }

	} catch (Exception e) {
		result.setFinalResults(TestState.FAILED, "Test failed to Execute");
		return result;
	}
    }

    private boolean testRunning = false;

    /**
     * Call only while holding this object's lock (from runTest or testDone). testRunning is set
     * before the scan and cleared again if no QUEUED exclusive runner is found.
     */
    private void startNextTest() {

	// If a test is running simply return to the queue up this request.
	if (this.testRunning) return;

	// Mark busy before the scan so a re-entrant call during start() cannot launch a second
	// exclusive test.
	this.testRunning = true;

	TestRunner t;
	Iterator it = runList.iterator();
	while (it.hasNext()) {
	    t = (TestRunner) it.next();
	    // A non-exclusive runner is never started here, so the scan skips it and moves on.
	    switch (t.getRunState()) {
	        case TestRunner.QUEUED:
		    if (!t.exclusive) break;
		    // found a queued test.. start this one and exit
		    t.start();
		    return;

	        case TestRunner.RUNNING:
		    // should not have found a running test in list
		    break;

	        case TestRunner.DONE:
		    break;
	    }
	    // not a queued test, keep looking
	}
	this.testRunning = false;
    }

    /**
     * Obtain a top level view on test result.
     * @return DiagnosticResult a top level view on a running test.
     */
    public synchronized DiagnosticResult getTestResults(ElementKey key) throws java.rmi.RemoteException {
	TestRunner t;
	Iterator it = runList.iterator();
	while (it.hasNext()) {
	    t = (TestRunner) it.next();
	    DiagnosticResult result = t.getResult();
	    // Returns the first runner whose result key equals key. With an empty runList this returns
	    // null, which testDefault relies on.
	    if (result.getElementKey().equals(key)) {
		return result;
	    }
	}
	return null;
    }

    /**
     * Synchronize removal of DONE tests from queue.
     */
    synchronized void testDone(TestRunner done) {
	// Clear the flag before startNextTest(), otherwise that call would return at once and the
	// queue would stall.
	if (done.exclusive) this.testRunning = false;
	this.runList.remove(done);
	startNextTest();
    }

    /**
     * Attempt to abort a DiagnosticTest.
     * @param key associated to a DiagnosticTest.
     * @return true if the test was aborted, false if not able to find test.
     */
    public synchronized boolean abortTest(ElementKey key) throws java.rmi.RemoteException {
	Iterator it = runList.iterator();
	TestRunner t;
	boolean isAborted = false;
	// Keeps scanning after a match, so when several results share the key, the value returned
	// comes from the last one aborted.
	while (it.hasNext()) {
	    t = (TestRunner) it.next();
	    DiagnosticResult result = t.getResult();
	    if (result.getElementKey().equals(key)) {
		TestExecutable te = t.getTestExecutable();
		try {
		    isAborted = te.abortTest();
		} catch (TestException e) {
		    // An abort failure is recorded in that test's result and stops the scan.
		    result.addTestResults(e.getLocalizedMessage());
		    return false;
		}
	    }
	}
	return isAborted;
    }

    /**
     * This class is used to run a test.
     */
    private static class TestRunner extends Thread {

        public static final int QUEUED = 0;
        public static final int RUNNING = 1;
        public static final int DONE = 2;

        private final DiagnosableImpl owner;
        private DiagnosticResult result;
        private TestExecutable testExec;
        private int runState;
	private ResultMonitor monitor;
	private boolean exclusive;

        TestRunner(DiagnosableImpl owner, DiagnosableImpl parent, TestExecutable tx,
	    DiagnosticResult r, DiagnosticResultListener l)
            {
            this.owner = owner;
            this.runState = QUEUED;
            this.testExec = tx;

	    this.result = r;
	    monitor = new ResultMonitor(this, parent, r, l);
        }

        public void run() {
            try {
                monitor.start();
                // The monitor is started before runState becomes RUNNING, so it is already waiting
                // when the first progress update arrives.
                runState = RUNNING;
                testExec.runTest(result);
            } catch (Exception e) {
                result.setFinalResults(TestState.FAILED,
                    e.getLocalizedMessage());
                Report.warning.log("Test Failed: " + e.toString());
            }
            // Reached on both success and failure, so the runner is never left RUNNING.
            runState = DONE;
        }

        public int getRunState() {
            return runState;
        }

        public DiagnosticResult getResult() {
            return result;
        }
        public TestExecutable getTestExecutable() {
            return testExec;
        }

        // this class is used to report on test progress.
        private static class ResultMonitor extends Thread {

            private final TestRunner runner;
            private DiagnosticResult result;
            private DiagnosticResultListener listener;
	    private DiagnosableImpl parent;

	    ResultMonitor(TestRunner runner, DiagnosableImpl p, DiagnosticResult r,
	            DiagnosticResultListener l) {
                this.runner = runner;
		parent = p;
		result = r;
		listener = l;
            }

            public void run() {
                try {
		    // Loops until percent complete reaches 100. An exception from waitForUpdate or from
		    // the listener also ends the loop.
		    while (true) {
			result.waitForUpdate();
			int percentComplete = result.getPercentCompleteValue();
			DiagnosticResultEvent e = new DiagnosticResultEvent(result);
			if (listener != null) {
			    listener.notify(e);
			} else {
			    System.out.println("Updated Result =" + result);
			}
			// Any value of 100 or more counts as finished, so overshooting still stops the
			// monitor; so does an interrupt.
			if (100 <= percentComplete || Thread.currentThread().isInterrupted()) {
			    break;
			}
		    }
                } catch (Exception e) {
                    Report.warning.log(e.toString());
                } finally {
		    parent.testDone(runner);
		}
            }
        }
    }

    private LinkedList runList = new LinkedList();
    private java.util.Map runMap = new java.util.HashMap();
    private ReferenceForMSE mse;
    private TestTemplate[] tests;
    private static int testExecID = 0;

    private static final String sccs_id = "@(#)DiagnosableImpl.java\t1.10 02/20/03 SMI";

    public static class Test extends com.sun.jade.util.unittest.UnitTest {

	 private class TestExecUnitTest implements TestExecutable {

	    boolean running = false;
	    ReferenceForMSE mse;
	    DiagnosticSetting s;

	    TestExecUnitTest(ReferenceForMSE mse, DiagnosticSetting s) {
		this.mse = mse;
		this.s = s;
	    }

	    // return setting used on the test which is being executed.
	    public DiagnosticSetting getDiagnosticSetting() {
		return s;
	    }

	    // return mse to which the test is directed
	    public ReferenceForMSE getMSE() {
		return mse;
	    }

	    // return mse which is actually tested in a test.
	    public ReferenceForMSE getExclusiveMSE() {
		return mse;
	    }

	    // run this test with given result.  The result is created when the
	    // test is requested.
	    public void runTest(DiagnosticResult result) throws DiagnosticException {
		Thread t = Thread.currentThread();
		running = true;
		short sec = 1;
		// Non-short-circuit & is used, but both operands are plain booleans, so the result is the
		// same. Steps sec from 1 to 99, about 50 ms each, so the loop takes roughly 5 s unless
		// aborted.
		while (running & (sec < 100)) {
		    result.setPercentComplete(sec);
		    try {
			t.sleep((long) 50); // sleep for 50 ms
		    } catch (InterruptedException e) {
		    }
		    sec++;
		}
		result.setFinalResults(TestState.STOPPED);
	    }

	    // abort the currently running test.
	    public boolean abortTest() throws DiagnosticException {
		running = false;
		return true;
	    }

	    // allow a currently running test to pause
	    public boolean pauseTest() throws DiagnosticException {
		return false;
	    }

	    // resume a test which was paused.
	    public boolean continueTest() throws DiagnosticException {
		return false;
	    }

	}

	 private class TestTemplateUnitTest implements TestTemplate {

	    public String getTestName() {
		return "TestTemplateUnitTest";
	    }
	    public String getTestCaption(java.util.Locale l) {
		return "Unit Test Template";
	    }
	    public String getTestDescription(java.util.Locale l) {
		return "Desc";
	    }
	    public String[] getTestPackageNames() {
		return new String[0];
	    }
	    public DiagnosticSetting getDefaultSetting(java.util.Locale l) {
		return new DiagnosticSetting();
	    }

	    // return other tests which require a successful result
	    public String[] getDependancies() {
		return new String[0];
	    }

	    // For fault diagnosis this test can be used to diagnose these
	    // symptoms problems
	    public int[] getSymptoms() {
		return new int[0];
	    }

	    // returns the disruptive/nondisruptive characteritics of test.
	    public int[] getTestCharacteristics() {
		// Includes 2, so runTest treats this template as disruptive.
		return new int[] {  101,
				    2};
	    }

	    // return other MSEs which will be used and/or impacted by this
	    // test
	    public int[] getTestResources() {
		return new int[0];
	    }

	    // return MSEs which this test can test.
	    public TestableElement[] getTestableElements() {
		TestableElement[] ret = new TestableElement[1];
		// The third argument is passed to TestableElement; with a matching creation class name it
		// drives the exclusive flag read in runTest.
		ret[0] = new TestableElement("Class", 10, true);
		return ret;
	    }

	    // construct a test executable to perform a this test
	    public TestExecutable getTestExec(ReferenceForMSE mse, DiagnosticSetting s)
		throws DiagnosticException {
		return new TestExecUnitTest( mse, s);
	    }
	}

	public void testDefault() throws java.rmi.RemoteException {
	    DiagnosableImpl di = new DiagnosableImpl();
	    assertNull(di.getClassName());
	    assertNull(di.getKeyValue());
	    assertNull(di.getKeyName());
	    assertCondition(di.getDiagnosticTests().length == 0);
	    assertNull(di.getTestResults(null));
	    assertCondition(! di.abortTest(null));
	    assertCondition(! di.validateTest(null));
	}
    }

    public static void main(String[] args) throws Exception {
	// Needs at least <test> <system> <key> <value>; every argument from index 4 on is parsed as a
	// param=value pair.
	if (args.length < 4) {
	    System.out.println("usage DiagnosableImpl <test> <system> <key> <value> [param=value]");
	    System.exit(1);
	}
	String[] str = new String[1];
	str[0] = args[0];
	ReferenceForMSE mse = new ReferenceForMSE(args[1], args[2], args[3]);
	DiagnosableImpl di = new DiagnosableImpl(mse, str);
	DiagnosticTestInfo[] tests = di.getDiagnosticTests();
	// tests[0] is the single class named in args[0]. If that class failed to load, tests is
	// empty and tests[0] throws.
	DiagnosticSetting s = tests[0].getSettingsForTest();
	for (int i = 4; i < args.length; i++) {
	    // An argument with no '=' gives an index of -1 and is reported as not set.
	    int ndx = args[i].indexOf("=");
	    if (ndx < 0) {
		System.out.println(args[i] + " NOT SET");
		continue;
	    }
	    String key = args[i].substring(0, ndx);
	    Object val = s.setTestParameter(key, args[i].substring(ndx+1));
	    if (val == null) {
		System.out.println(key+" NOT SET");
	    } else {
		System.out.println(key+" Set To " + val);
	    }
	}
	System.out.println("--------\nSettings\n--------\n" + s);
	di.runTest(tests[0], null);
    }
}
