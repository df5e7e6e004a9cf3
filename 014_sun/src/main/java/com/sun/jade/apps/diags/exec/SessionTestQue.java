/*
 * Keeps one session's queue of diagnostic test runs, runs them on a worker thread and turns the
 * results that devices send back into cached results, listener callbacks, stored records and start
 * and status events. addTest files a TestRunEntry and wakes the worker, which takes an idle entry,
 * marks it running and hands it to a DiagnosticHandler. Results arrive through notify, which finds
 * the entry by the key the result carries, rewrites the result to the session's key and forwards
 * it. On completion it counts the pass or error and either sets the entry idle for another pass or
 * retires it. The queue's methods synchronize on this object, and the worker sleeps on that same
 * monitor until addTest or a looping pass calls notifyAll.
 */
package com.sun.jade.apps.diags.exec;

import com.sun.jade.apps.diags.lib.DiagnosableHelper;
import com.sun.jade.apps.diags.lib.DiagnosticResultEvent;
import com.sun.jade.apps.diags.lib.DiagnosticResultListener;
import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.apps.persistence.service.CIMBeanPersistence;
import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.apps.persistence.service.Persistence;
import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.jade.cim.bean.CIM_DiagnosticTest;
import com.sun.jade.cim.bean.SADE_DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.TestState;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.event.DefinitionEventData;
import com.sun.jade.event.EventGenerator;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.message.MessageCode;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Vector;

/**
 * Entry states used here: 0 is idle and waiting for the worker, 1 is running, 2 is completed and 3
 * is aborted. An aborted entry becomes completed when its final result arrives.
 */
class SessionTestQue implements DiagnosticResultListener, Runnable {
    private static final String LOG_TAG = "TestService";

    private DiagnosticResultListener sessionListener;
    /**
     * Maps a key to its TestRunEntry. addTest files entries under the session's key, and
     * putTestInQue can file one under another key, such as the key that device results arrive
     * with.
     */
    private HashMap testQue;
    /**
     * Maps the session's key of a run to the key its device reports for the current pass;
     * abortTest and cleanUpTestQue read it.
     */
    private HashMap elementKeyMap;
    /**
     * Latest result of each run, keyed by the session's key; setSessionListener re-sends the ones
     * still in progress to a reconnecting listener.
     */
    private HashMap cachedResults;
    /**
     * Keys that device results have arrived with, each held once; cleanUpTestQue walks it to drop
     * finished entries filed under those keys.
     */
    private Vector loopingTestKeys;
    private String userIdSessionId;
    /**
     * The worker loop in run keeps waiting for idle entries while this is true.
     */
    private boolean isRunning;

    /**
     * Pass and error limits that end a looping run. Zero disables a limit, and with both at one a
     * run ends after its first pass that passes or fails.
     */
    private int maxPasses = 1;
    private int maxErrors = 1;
    private boolean verbose = false;

    private Locale locale;

    Persistence persistence = null;

    DiagnosticTestServiceImpl testService;
    
    /**
     * The maps are built before the worker thread starts, so the worker's first getIdleTest sees
     * an empty queue and waits rather than reading null fields.
     */
    SessionTestQue(DiagnosticResultListener sessionListener,
                   String userIdSessionId,
                   DiagnosticTestServiceImpl testService,
		   Locale locale) throws RemoteException {
        this.sessionListener = sessionListener;
        this.userIdSessionId = userIdSessionId;
        this.testService = testService;
	this.locale = locale;
        testQue = new HashMap();
        elementKeyMap = new HashMap();
        cachedResults = new HashMap();
        loopingTestKeys = new Vector();
        isRunning = true;
        // The worker blocks in waitForIdleTest until addTest queues work.
        new Thread(this).start();
	if (Report.debug.isEnabled(LOG_TAG)) {
	    Report.debug.log("Locale: " + locale);
	}
    }

    /**
     * Debug dump of every queue entry together with its key.
     */
    public void printTestQue() {
        Report.debug.log(LOG_TAG, "Printing Test Que");
        Report.debug.log(LOG_TAG, "Set: " + testQue.entrySet());
        Report.debug.log(LOG_TAG, "PrintQue Done..............");
    }

    public String getUserIdSessionId() {
        return userIdSessionId;
    }

    public DiagnosticResultListener getSessionListener() {
        return sessionListener;
    }

    /**
     * On reconnect, results still in progress are re-sent so the new listener sees runs that began
     * while it was away; finished results are not re-sent.
     */
    public synchronized void setSessionListener(
        DiagnosticResultListener listener) {
        sessionListener = listener;
        Report.debug.log(LOG_TAG, "Updated Session listener for this reconnect");
        Iterator iter = cachedResults.values().iterator();
        while (iter.hasNext()) {
            DiagnosticResult cachedResult = (DiagnosticResult) iter.next();
            if (cachedResult.getTestStateValueMap().equals(TestState.IN_PROGRESS)) {
                Report.debug.log(LOG_TAG, "Notifying with cached result");
                notifyListeners(cachedResult);
            }
        }
    }

    /**
     * Files a new entry under its own key and wakes the worker waiting in waitForIdleTest. The
     * returned key is the one to pass to abortTest, validateSettings and getTestResult.
     */
    public synchronized ElementKey addTest(
        DiagnosticTestInfo test, MF mf) {
	// The log line has its own try so a failure while reading the test name or facade class does
	// not stop the test being queued.
	try {
	    Report.debug.log(LOG_TAG, "TestService: SessionTestQue.addTest Test = " +
			     test.getTestName() + " ManagementFacade = " +
			     mf.getClassName());
	} catch (Exception ex) {
	    Report.error.log(ex, "Error printing test info");
	}
        TestRunEntry entry = new TestRunEntry(test, mf);
        testQue.put(entry.getElementKey(), entry);
        notifyAll();
        return entry.getElementKey();
    }

    /**
     * Each turn blocks until an entry is idle, hands it off, and returns to waiting as soon as the
     * DiagnosticHandler constructor returns.
     */
    public void run() {
        while (isRunning) {
            TestRunEntry entry = waitForIdleTest();
            startDiagnosticHandler(entry);
        }
    }

    /**
     * wait releases the lock so addTest and notify can run. The loop rechecks after every wake-up,
     * so a spurious or interrupted wake just waits again.
     */
    private synchronized TestRunEntry waitForIdleTest()  {
        TestRunEntry entry = getIdleTest();
        while (entry == null)  {
            try {
                wait();
            } catch  (InterruptedException e) {
            }
            entry = getIdleTest();
        } 
        return entry;
    }

    /**
     * Runs on the worker thread without the lock; getIdleTest has already set the entry to state
     * 1, so a later scan cannot pick it again.
     */
    private void startDiagnosticHandler(TestRunEntry entry) {
        new DiagnosticHandler(entry, this);
    }

    // Picks the first idle entry (state 0) and marks it running (state 1).
    private synchronized TestRunEntry getIdleTest() {
        
        TestRunEntry entry = null;
        // HashMap order decides which idle entry goes first, so queued tests are not guaranteed to
        // start in the order they were added.
        Iterator iter = testQue.values().iterator();

        while (iter.hasNext()) {
            entry = (TestRunEntry) iter.next();
            if (entry.getState() == 0) {
                entry.setState(1);
                return entry;
            }
        }
        return null;
    }

    /**
     * Result callback from the device side. Results are matched to an entry by the device key; if
     * no entry exists yet, the event is parked and replayed by putTestInQue. The first event for
     * an entry posts a DiagnosisStart event and stores the run. The first event of each pass that
     * has a completion time posts a DiagnosisStatus event, updates the counters, decides whether
     * the test loops again, and cleans up.
     */
    public synchronized void notify(DiagnosticResultEvent result) {
	// Set only for the first event of a run, so the starting record is stored once, after
	// listeners have seen the remapped result.
	boolean needStore = false;
        try {
            DiagnosticResult diagnosticResult = result.getResult();
            TestRunEntry entry = getTestForResult(diagnosticResult);

            // No entry is filed under the key this result carries yet. The event waits in
            // replayEvents until putTestInQue registers one.
            if (entry == null) {
                Report.debug.log(LOG_TAG, "Got event early--Saving for replay.");
                addToReplay(result);
                return;
            }
            Report.debug.log(LOG_TAG, "Notify with result id = "  +
                diagnosticResult.getExecutionID());
            // The device's key for this pass, kept before the result is rewritten to the session's
            // key below.
            ElementKey passKey = diagnosticResult.getElementKey();
            // Tags the result with the session ID so viewSessionLog can later find the stored
            // record by it.
            diagnosticResult.setUserID(userIdSessionId);
	    if  (!entry.getPostedStart()) {
		Report.debug.log(LOG_TAG, "Store test starting...");
		needStore = true;
		entry.getMf().getName();
		Properties routingProps = DevInfo.getDeviceProperties(
		        entry.getMf());
		// The topic joins the device's TYPE property and the facade name: for TYPE T and name m1
		// it is .action.start.diagnosis.T.m1.
		String adminTopic =
		            ".action.start.diagnosis." +
		            routingProps.getProperty("TYPE") + "." +
		            entry.getMf().getName();
		Report.debug.log(LOG_TAG, "TOPIC: " + adminTopic);
		Object[] diagInfo = { entry.getMf().getName() };
		DefinitionEventData eventData = null;
		int msgType = 2;
		String eventType = "diagnostic";
		CIM_DiagnosticTest particularTest = 
		    DiagCIMHelper.getCIMtest(entry.getTest());
                String CIMLocationPath = diagnosticResult.getMse().
                    getCIMObjectPath().toString();
		// the subject is the tested element (the device or component) as the identities name it
		String SubjectString = CIMLocationPath;
		Report.debug.log(LOG_TAG, "********* SUBJECT:" + SubjectString);
		String eventName = "DiagnosisStart";
		String summary = "device";
		String[] classList = null;
		// Message 2 of this code set is filled with the facade name to form the start event's
		// text.
		MessageCode mc = new MessageCode("app.sade3.diag.information", 2);
		CIMBean cimbean[] = {particularTest};
		eventData = new DefinitionEventData(
				    msgType,
				    eventType,
				    SubjectString,
				    adminTopic,
				    eventName,
				    classList,
				    mc.getLocalizedStringMessage(diagInfo),
				    summary,
				    cimbean);
		EventGenerator.generateEvent(eventData);
	        entry.setPostedStart(true);
            }
        
            // The contains check keeps the Vector free of duplicates across the many events and
            // passes of one run.
            if (!loopingTestKeys.contains(diagnosticResult.getElementKey())) {
                addToLoopingTestKeys(diagnosticResult.getElementKey());
            }

            // The current pass's device key is kept for each session key. abortTest uses this mapping
            // to tell the device which run to stop.
            if (!passKey.equals(elementKeyMap.get(entry.getElementKey()))) {
                    Report.debug.log(LOG_TAG, "Setting map " + 
                                              entry.getElementKey() + " -> " +
                                              diagnosticResult.getElementKey());
                    elementKeyMap.put(entry.getElementKey(),
                                      diagnosticResult.getElementKey());
            }

            // From here on the result carries the session's key, which is what listeners, the
            // cache and stored records see.
            diagnosticResult.setElementKey(entry.getElementKey());

            if (  cachedResults.containsKey( diagnosticResult.getElementKey() )) {
                cachedResults.remove( diagnosticResult.getElementKey() );
            }

            // Replaces any earlier result for this run, so the cache holds only the latest event.
            cachedResults.put( diagnosticResult.getElementKey(), diagnosticResult);
            Report.debug.log(LOG_TAG, "Remapped with result id = "  +
                diagnosticResult.getExecutionID());
            notifyListeners(diagnosticResult);

            // Storage comes after listeners are notified, and storeTestRun logs its own errors, so
            // a storage failure does not stop the rest of this event.
            if (needStore) {
                storeTestRun(entry.getTest(), diagnosticResult);
            }

            if (diagnosticResult.getTestCompletionTime() == null) {
                return;   // we're done for this event
            }

            // test is completed...

            if (!entry.getPostedEnd()) {
                // postedEnd keeps one pass's completion from being handled twice when the final
                // event repeats. A run whose first event already has a completion time is stored
                // by both storeTestRun calls in the same notify.
                Report.debug.log(LOG_TAG, "TestService:Store Completed Test");
                storeTestRun(entry.getTest(), diagnosticResult); 
	        entry.setPostedEnd(true);

		entry.getMf().getName();
		Properties routingProps = DevInfo.getDeviceProperties(
		        entry.getMf());
		// Same topic form as the start event but with update; the message text also carries the
		// result's final test state value.
		String adminTopic =
		            ".action.update.diagnosis." +
		            routingProps.getProperty("TYPE") + "." +
		            entry.getMf().getName();
		Report.debug.log(LOG_TAG, "TOPIC: " + adminTopic);
		Object[] diagInfo = { entry.getMf().getName() , 
 		                      diagnosticResult.getTestStateValueMap().
 		                      getValue() };
		DefinitionEventData eventData = null;
		int msgType = 2;
		String eventType = "diagnostic";
		CIM_DiagnosticTest particularTest = 
		    DiagCIMHelper.getCIMtest(entry.getTest());
                String CIMLocationPath = diagnosticResult.getMse().
                    getCIMObjectPath().toString();
		// the subject is the tested element (the device or component) as the identities name it
		String SubjectString = CIMLocationPath;
		Report.debug.log(LOG_TAG, "********* SUBJECT:" + SubjectString);
		String eventName = "DiagnosisStatus";
		String summary = "device";
		String[] classList = null;
		MessageCode mc = new MessageCode("app.sade3.diag.information", 3);
		CIMBean cimbean[] = {particularTest};
		eventData = new DefinitionEventData(
				    msgType,
				    eventType,
				    SubjectString,
				    adminTopic,
				    eventName,
				    classList,
				    mc.getLocalizedStringMessage(diagInfo),
				    summary,
				    cimbean);
		EventGenerator.generateEvent(eventData);
                
	    
                // Counters are updated before evaluateGlobalOptions reads them to decide whether a
                // limit is reached.
                processCounters(diagnosticResult, entry);
                evaluateGlobalOptions(diagnosticResult, entry);
                // this pass has ended: its late copies of the result no longer find the entry, and
                // the end of a next pass (an entry queued to run again) is handled as this one was
                removeTestFromQue(passKey);
                entry.setPostedEnd(entry.getState() != 0);
                Report.debug.log(LOG_TAG, "Cleanup Test Ques");
                // Removes anything only when the entry reached state 2 or 3; an entry looping
                // again stays filed under the session's key.
                cleanUpTestQue(diagnosticResult, entry);
            }

        } catch (Exception ex) {
            // Any failure while handling an event is printed and dropped, so the caller's notify
            // returns normally.
            ex.printStackTrace();
        }
    }

    /**
     * Looks up by the key the result arrived with, before notify rewrites it to the session's key.
     */
    private synchronized TestRunEntry getTestForResult(DiagnosticResult result) {
        return (TestRunEntry) testQue.get(result.getElementKey());
    }   

    public synchronized TestRunEntry getTestFromQue(ElementKey key) {
        return (TestRunEntry) testQue.get(key);
    }

    public synchronized DiagnosticResult getTestResult(ElementKey key) {
        return (DiagnosticResult) cachedResults.get(key);
    }

    /**
     * Runs while holding the lock, so the parked events are handled before any new event can enter
     * notify.
     */
    public synchronized void putTestInQue(ElementKey key, TestRunEntry entry) {
        testQue.put(key, entry);
	// Process events that arrived before their entry was queued
	replay();
    }

    public synchronized void removeTestFromQue(ElementKey key) {
        testQue.remove(key);
    }

    public synchronized void addToLoopingTestKeys(ElementKey key) {
        loopingTestKeys.add(key);
    }

    public synchronized void removeFromLoopingTestKeys(ElementKey key) {
        loopingTestKeys.remove(key);
    }
    
    /**
     * Returns false only when no entry exists. For an entry that is not running, it returns true
     * without contacting the device. If the helper throws, false is returned and the entry is
     * not marked aborted.
     */
    public synchronized boolean abortTest(ElementKey key) {
        boolean isAborted = true;
        TestRunEntry entry = (TestRunEntry) testQue.get(key);
        if (entry == null) {
        	Report.warning.log("No test run for key = " + key.toString());
        	return false;
        }
        DiagnosticResult diagnosticResult = entry.getDiagnosticResult();
        // The device's key for the current pass; it stays null until the first result for this run
        // has been mapped.
        ElementKey workingKey = (ElementKey) elementKeyMap.get(key);

        // only a running test (state 1) is aborted; it then moves to state 3
        if (entry.getState() == 1) {
            try {
                DiagnosableHelper dh = (DiagnosableHelper)
                    entry.getMf().getServiceHelper(DiagnosableHelper.class.getName());
                isAborted = dh.abortTest(workingKey);
            } catch (RemoteException ex) {
                ex.printStackTrace();
                isAborted = false;
            } catch (DiagnosticException ex) {
                ex.printStackTrace();
                isAborted = false;
            }

            if (isAborted == true) {
                // State 3 makes evaluateGlobalOptions end the run when its final result arrives,
                // instead of looping it again.
                entry.setState(3);
            }
        }
        return isAborted;
    }

    /**
     * Walks all running entries. The walk stops at the first device that refuses to abort, and
     * false is returned; a device that throws is printed and ends the walk the same way.
     */
    public synchronized boolean abortAllTests() {
        DiagnosticResult diagnosticResult = null;
        TestRunEntry entry = null;
        ElementKey elementKey = null;
        boolean isAborted = true;
        Iterator iter = testQue.values().iterator();

        Report.debug.log(LOG_TAG, "Aborting Tests for this Session");

        while (iter.hasNext()) {
            entry = (TestRunEntry) iter.next();
            if (entry.getState() == 1) {
                Report.debug.log(LOG_TAG, "Found running test, Aborting...");
                diagnosticResult = entry.getDiagnosticResult();
                try {
                    // Unlike abortTest, the key comes from the entry's own stored result, not from
                    // elementKeyMap.
                    elementKey = diagnosticResult.getElementKey();
                    Report.debug.log(LOG_TAG, "Got key:" + elementKey);
                    isAborted = ((DiagnosableHelper)
                        entry.getMf().
                        getServiceHelper(DiagnosableHelper.class.getName())).
                        abortTest(elementKey);
                    if (isAborted) {
                        // A successful abort moves the entry out of state 1, so if the walk meets
                        // the same entry under another key it is not aborted twice.
                        entry.setState(3);
                    } else {
                        break;
                    }
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                    return false;
                } catch (DiagnosticException ex) {
                    ex.printStackTrace();
                    return false;
                }
            }
        }
        return isAborted;
    }

    private void storeTestRun(DiagnosticTestInfo test, DiagnosticResult result) {
        try {
            // The result reaches the stored bean through its property form.
            Properties p = result.toProperties();
            SADE_DiagnosticResult beanForm = new SADE_DiagnosticResult();
            beanForm.fromProperties(p);
            Report.debug.log(LOG_TAG, "Store CIMBean:\n" + beanForm.toBeanXML());

            // The result lines are stored as they are (the bean's helper quotes them), so each
            // reads back in the LocalizedString form it was given. Storage errors are only logged.
            getBeanPersistence().storeCIMBean(beanForm);
        } catch (Exception ex) {
            Report.error.log(ex, "Can't store diagnostic result.");
        }
    }

    /**
     * Reads every stored result and keeps those whose user ID equals user_id; since notify stamps
     * results with userIdSessionId, that value lists this session's runs. Returns an empty Vector
     * when persistence is unreachable.
     */
    public Vector viewSessionLog(String user_id) {
        Vector log = new Vector();
        try {
            Collection results;
            SADE_DiagnosticResult diagnosticResult = null;
            if (getBeanPersistence() == null) {
                return log;
            }
            results = getBeanPersistence().retrieveBeans("SADE_DiagnosticResult");
            for (Iterator i = results.iterator(); i.hasNext();) {
                diagnosticResult = (SADE_DiagnosticResult)i.next();
                if (user_id.equals(diagnosticResult.getUserID())) {
                    log.add((new DiagnosticResult(diagnosticResult)).toString());
                }
            }
        } catch (ConnectionException ex) {
            Report.error.log(ex, "Results not found.");
        }
        return log;
    }

    public TestRun[] getArchivedTestRuns(String executionId) {
        return null;
    }

    /**
     * False when no entry is filed under key or the helper throws; otherwise the device helper's
     * own verdict on the test.
     */
    public synchronized boolean validateSettings(ElementKey key) {
        boolean isValid = false;
        try {
            TestRunEntry entry = (TestRunEntry)testQue.get(key);
            if (entry == null) {
                return false;
            }
            DiagnosticTestInfo test = entry.getTest();
            DiagnosableHelper dh = (DiagnosableHelper)entry.getMf().
            getServiceHelper(DiagnosableHelper.class.getName());
            isValid = dh.validateTest(test);
        } catch  (RemoteException e) {
            e.printStackTrace();
        }
        catch  (DiagnosticException e1) {
            e1.printStackTrace();
        }
        return isValid;
    }

    /**
     * Not synchronized; the new limits apply from the next completed pass of any queued run. For
     * runCount 3 and errorCount 0, a run loops until its third passed pass.
     */
    public void setGlobalSessionOptions(int runCount,
                                        int errorCount,
                                        boolean verbose) {
        maxPasses = runCount;
        maxErrors = errorCount;
        this.verbose = verbose;
    }

    /**
     * Builds a new options object from the current limits on each call.
     */
    public GlobalTestOptions getGlobalSessionOptions() {
        GlobalTestOptions options =
            new GlobalTestOptions(maxPasses,
            maxErrors,
            verbose);
        return options;
    }

    /**
     * The session's own listener is notified only when no all-sessions listener is registered
     * under this session's ID. Every all-sessions listener is notified in either case. When a
     * remote call fails, the entry of the listener that failed is removed.
     */
    private synchronized void notifyListeners(DiagnosticResult diagnosticResult) {
        HashMap allSessionsListeners;
        // A map shared by the whole service and keyed by session ID; removing a failed listener
        // below changes it for every session.
        allSessionsListeners = DiagnosticTestServiceImpl.allSessionsListenerList;
        if ( !allSessionsListeners.containsKey(userIdSessionId))  {
             // without an all-sessions listener, notify this session's own listener
            try  {
                if (sessionListener != null)
                    sessionListener.notify(new DiagnosticResultEvent(diagnosticResult, userIdSessionId));
            } catch (RemoteException e)  {
                e.printStackTrace();
                Report.debug.log(LOG_TAG, "Single Session Listener that SessionQue is trying to notify is gone!");
            }
        }
        // every all-sessions listener gets the result as well
        DiagnosticResultListener listener = null;
        for (Iterator i = allSessionsListeners.values().iterator(); i.hasNext();) {
            try {
                listener = (DiagnosticResultListener) i.next();
                if (listener != null)
                    listener.notify(new DiagnosticResultEvent(diagnosticResult, userIdSessionId));
            } catch (RemoteException e) {
                e.printStackTrace();
                Report.debug.log(LOG_TAG, "An All Session Listener that SessionQue is trying to notify is gone!");
                i.remove();
            }
        }
    }
    
    /**
     * Live view of the cached results, read without this object's lock.
     */
    Collection getCachedResults() {
	return cachedResults.values();
    }

    Collection getTestRunEntries() {
	return testQue.values();
    }

    DiagnosticTestServiceImpl getTestService() {
        return testService;
    }

    /**
     * Only FAILED and PASSED results move a counter; any other final state, such as STOPPED,
     * leaves both unchanged. The debug message gives the pass limit and the passes so far, for
     * example 3 and 2 after the second passed pass.
     */
    private void processCounters(DiagnosticResult diagnosticResult,
                                 TestRunEntry entry) {

        if (diagnosticResult.getTestStateValueMap().
            equals(TestState.FAILED) == true) {
            entry.IncrementErrorCount(1);
        } else if (diagnosticResult.getTestStateValueMap().
                   equals(TestState.PASSED) == true) {
            int passCount = entry.getPassCount();
            ++passCount;
            entry.setPassCount(passCount);
        }

        MessageCode mc = new MessageCode("app.sade3.diag.information", 1);
        Object[] counts = {new Integer(maxPasses),
                           new Integer(entry.getPassCount())};


        if (Report.debug.isEnabled(LOG_TAG)) {
            Report.debug.log(mc.toString(counts));
        }
    }

    /**
     * Called only from notify, which holds this object's lock, as the notifyAll below requires.
     */
    private void evaluateGlobalOptions(DiagnosticResult diagnosticResult,
                                       TestRunEntry entry) {
        // if stopped or aborted (state 3), set the state to completed (2).

        if (diagnosticResult.getTestStateValueMap().equals(TestState.STOPPED) ||
            entry.getState() == 3) {
            entry.setState(2);
            return;
        }

        // completed once the pass or error limit is reached, otherwise idle again
        if ((maxPasses != 0 && entry.getPassCount() >= maxPasses) ||
            (maxErrors != 0 && entry.getErrorCount() >= maxErrors)) {
            entry.setState(2);
        } else {
            // notifyAll wakes the worker so the idle entry is picked up for its next pass. For
            // maxPasses 2 and maxErrors 1, a first PASSED pass gives passCount 1 and lands here; a
            // FAILED second pass makes errorCount 1 and ends the run.
            entry.setState(0);
            notifyAll();
        }
    }

    private synchronized void cleanUpTestQue(DiagnosticResult diagnosticResult,
                                             TestRunEntry entry) {
        if (entry.getState() == 2 ||
            entry.getState() == 3) {
            TestRunEntry tempEntry;

            // Removing a key that is absent, or the null that elementKeyMap gives for a run never
            // mapped, leaves the map unchanged.
            removeTestFromQue(entry.getDiagnosticResult().getElementKey());
            removeTestFromQue(entry.getElementKey());
            // and under the device's key that its results come with (its first result took the
            // session's key), so a result that the device sends late finds no entry to cache
            removeTestFromQue((ElementKey) elementKeyMap.get(entry.getElementKey()));
            cachedResults.remove(entry.getElementKey());
            cachedResults.remove(entry.getDiagnosticResult().getElementKey());

            Report.debug.log(LOG_TAG, "REMOVED " + entry.getElementKey() );
            Report.debug.log("SessionTestQue", "REMOVED " + entry.getDiagnosticResult().getElementKey() );

            // Also drops other finished entries still filed under keys devices have reported,
            // judged by whether the entry's stored result has a completion time.
            Enumeration testKeys = loopingTestKeys.elements();
            while (testKeys.hasMoreElements()) {
                try {
                    ElementKey key = (ElementKey)testKeys.nextElement();
                    tempEntry = getTestFromQue(key);
                    if (tempEntry != null) {
                        if (tempEntry.getDiagnosticResult().getTestCompletionTime() != null) {
                            Report.debug.log(LOG_TAG, "REMOVED " + key);
                            removeTestFromQue(key);
                        }
                    }
                } catch (NoSuchElementException ex) {
                    ex.printStackTrace();
                    Report.debug.log(LOG_TAG, "TestKeys has no more elements");
                }
            }
        }
    }

    Vector replayEvents = null;

    /**
     * The Vector is detached before replaying, so an event that still finds no entry is parked in
     * a fresh Vector by addToReplay instead of growing the one being walked.
     */
    private void replay() {
	if (replayEvents != null) {
	    DiagnosticResultEvent result;
	    Report.debug.log(LOG_TAG, "Replay early events...");

	    Vector v = replayEvents;
	    replayEvents = null;
	    for (int i = 0; i < v.size(); i++) {
		result = (DiagnosticResultEvent) v.get(i);
		notify(result);
	    }
	}
    }
	    
    /**
     * Reached from notify under the lock; events are kept in arrival order and replayed in that
     * order.
     */
    private void addToReplay(DiagnosticResultEvent result) {
	if (replayEvents == null) {
	    replayEvents = new Vector();
	}
	replayEvents.add(result);
    }
    
    private CIMBeanPersistence beanPersist;

    /**
     * The persistence handle is looked up once and kept. After a ConnectionException it stays null
     * and null is returned, so the next call tries the lookup again.
     */
    private CIMBeanPersistence getBeanPersistence() {

	if (beanPersist == null) {
	    try {
		PersistenceService svc = PersistenceService.getService();
                beanPersist = svc.getCIMBeanPersistence();
	    } catch (ConnectionException ex) {
		Report.error.log("Error Finding CIM Persistence");
	    }
	}
	return beanPersist;
    }
}
