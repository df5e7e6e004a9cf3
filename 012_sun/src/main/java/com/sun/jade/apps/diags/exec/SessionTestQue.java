/*
 * Keeps one session's queue of diagnostic test runs. It also runs a worker thread that hands idle
 * entries to DiagnosticHandler, and it turns incoming diagnostic results into listener
 * notifications, posted events and stored records. addTest puts a TestRunEntry under the entry's
 * own fresh key and wakes the worker, which marks the entry RUNNING before building a
 * DiagnosticHandler for it. Results arrive through notify, which matches them to an entry by
 * element key, holds unmatched ones until putTestInQue replays them, and rewrites each result to
 * carry the queue key before caching it and notifying listeners. When a result carries a
 * completion time, the pass and error counts decide whether the entry goes back to IDLE for
 * another run or becomes COMPLETE and is removed. Queue state is guarded by this object's monitor,
 * which is also what the worker waits on.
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

class SessionTestQue implements DiagnosticResultListener, Runnable {

    /**
     * Tag passed to Report.debug.isEnabled and to most debug log lines of this class.
     */
    private static final String LOG_TAG = "TestService";

    /**
     * Entries keyed by ElementKey; addTest uses the entry's own generated key, while notify looks
     * results up by the result's key, so putTestInQue may place an entry under a further key.
     */
    private HashMap testQue;
    /**
     * Listener for this session only; may be null, and is replaced on reconnect by
     * setSessionListener.
     */
    private DiagnosticResultListener sessionListener;
    /**
     * Maps a queue key to the element key its latest result arrived with; abortTest sends that key
     * to the device helper.
     */
    private HashMap elementKeyMap;
    
    private String userIdSessionId;
    /**
     * Guards the worker loop in run; it is set true before the thread is started.
     */
    private boolean isRunning;
    /**
     * Latest result per queue key, replaced on every notify and resent to a reconnecting listener
     * while still in progress.
     */
    private HashMap cachedResults;
    /**
     * Element keys of results seen by notify; cleanUpTestQue scans them to drop finished entries
     * from testQue.
     */
    private Vector loopingTestKeys;
    
    private Locale locale;

    
    //Global Test Options
	private int maxPasses = 1;
	/**
	 * Pass and error limits for each entry, where 0 means no limit; with the defaults of 1 an
	 * entry completes after its first PASSED or FAILED result.
	 */
	private int maxErrors = 1;
	private boolean verbose = false;
	Persistence persistence = null;

    DiagnosticTestServiceImpl testService;
    

     /**
      * All maps and the vector are built before the worker thread starts, because run reads
      * testQue at once through getIdleTest; with an empty queue the worker then waits until
      * addTest calls notifyAll.
      */
     SessionTestQue(DiagnosticResultListener sessionListener, 
		   String userIdSessionId, DiagnosticTestServiceImpl testService, Locale locale)
	throws java.rmi.RemoteException {
	this.sessionListener = sessionListener;
	this.userIdSessionId = userIdSessionId;
 	this.testService = testService;
	this.locale = locale;
	
	testQue = new HashMap();
	elementKeyMap = new HashMap();
	cachedResults = new HashMap();
	loopingTestKeys = new Vector();
	isRunning = true;
	(new Thread(this)).start();
	if(Report.debug.isEnabled(LOG_TAG)) {
	    Report.debug.log(new StringBuffer().append("Locale: ").append(locale).toString());
	}
    }
    public void printTestQue() {
        Report.debug.log(LOG_TAG, "Printing Test Que" );
        Report.debug.log(LOG_TAG, "Set: " + testQue.entrySet());
        Report.debug.log(LOG_TAG, "PrintQue Done..............");
    }

    public String getUserIdSessionId() {
	return userIdSessionId;
    }

    public DiagnosticResultListener getSessionListener() {
	return sessionListener;
    }

    //The SessionTestQue is always available--you need this because
    //the session listener may reconnect.
    public synchronized void setSessionListener(DiagnosticResultListener sessionListener) {
	this.sessionListener = sessionListener;
	Report.debug.log(LOG_TAG,"Updated Session listener for this reconnect");
        //Resend the cached results of tests that are still in progress.
	Iterator it = cachedResults.values().iterator();
	while(it.hasNext()) {
	    DiagnosticResult result = (DiagnosticResult)it.next();
	    // Results in any other state are not resent, and notifyListeners also reaches every
	    // all-sessions listener, not only the new one.
	    if(result.getTestStateValueMap().equals(
			    TestState.IN_PROGRESS)) {
		Report.debug.log(LOG_TAG,"Notifying with cached result");
		notifyListeners(result);
	    }		
	}
    }

    /**
     *Add the test to the queue.
     */
    public synchronized ElementKey addTest(DiagnosticTestInfo test, MF mf) {
	// Logging is wrapped so that a failure while reading the test or MF names does not stop the
	// test from being queued.
	try {
	    Report.debug.log(LOG_TAG, "TestService: SessionTestQue.addTest Test = " + test.getTestName() + " ManagementFacade = " + mf.getClassName());
	} catch(Exception ex) {
	    Report.error.log(ex,"Error printing test info");
	}
	// The entry starts IDLE with a fresh key; notifyAll wakes the worker blocked in
	// waitForIdleTest, and the returned key is what callers later pass to abortTest,
	// validateSettings and getTestResult.
	TestRunEntry tre = new TestRunEntry(test, mf);
	testQue.put(tre.getElementKey(), tre);
	notifyAll();
	return tre.getElementKey();
    }
    
    /**
     * Each turn blocks for an IDLE entry, already switched to RUNNING, then hands it to a new
     * DiagnosticHandler; run itself holds no lock, so notify and addTest can proceed while a
     * handler is built.
     */
    public void run() {
	while (isRunning) {
	    TestRunEntry cur = waitForIdleTest();
	    startDiagnosticHandler(cur);
	}
    }


    /**
     * wait releases this object's monitor until addTest or evaluateGlobalOptions calls notifyAll;
     * an interrupt is ignored and the queue is simply checked again.
     */
    private synchronized TestRunEntry waitForIdleTest() {
	TestRunEntry cur = getIdleTest();	
	while(cur == null){
	    try {
		wait();
	    } catch(InterruptedException ie) {
	    }
	    cur = getIdleTest();
	}
	return cur;
    }
    


    private void startDiagnosticHandler(TestRunEntry test) {
	// The handler is only constructed here; this queue keeps no reference to it.
	DiagnosticHandler dh = new DiagnosticHandler(test, this);
    }
	 
    // Returns the first idle entry, marking it as running.
    private synchronized TestRunEntry getIdleTest() {

	// testQue is a HashMap, so the first idle entry follows hash order, not the order tests were
	// added; switching it to RUNNING inside the lock keeps it from being picked twice.
	Iterator it = testQue.values().iterator();

	while(it.hasNext()) {
	    TestRunEntry curEntry = (TestRunEntry)it.next();
	    if(curEntry.getState() == TestRunEntry.IDLE) {
		curEntry.setState(TestRunEntry.RUNNING);
		return curEntry;
	    }
	}
	return null;
    }

    /**
     * If we should be notified about a result, find the TestRunEntry that
     * it goes with and notify any listeners.
     */
    public synchronized void notify(DiagnosticResultEvent event) {
	//So, I got the event, if we can handle it we give it
	//to the session listener
	try {


	    // Runs under the monitor, so results, abort calls and the worker's pick never interleave;
	    // any exception below is printed and swallowed, leaving the remaining steps undone.
	    DiagnosticResult diagnosticResult = event.getResult();

	    // check if the test is waiting in the que.
	    // if not, save the event for later replay
	    TestRunEntry tre = getTestForResult(diagnosticResult);
	    // An unmatched result is kept in replayEvents and runs through this method again on the
	    // next putTestInQue.
	    if(tre == null) { 
		Report.debug.log(LOG_TAG, "Got event early--Saving for replay.");
		addToReplay(event);
		return;
	    }

	    // testStarting marks the first event handled for this entry, so that result is also stored
	    // right after listeners are told.
	    boolean testStarting = false;
	    Report.debug.log(LOG_TAG, "Notify with result id = " +
                             diagnosticResult.getExecutionID());
            //Add the user Id in
	    diagnosticResult.setUserID(userIdSessionId);

	    //Check for the posted Start
	    if(tre.getPostedStart() == false) {
		Report.debug.log(LOG_TAG,"Store test starting...");
		testStarting = true;
		//This generates the event 
		tre.getMf().getName();
		Properties props = DevInfo.getDeviceProperties(tre.getMf());
		// The topic is ".action.start.diagnosis." followed by the device TYPE property, a dot and
		// the MF name.
		String topicStart = new StringBuffer().append(
                                            ".action.start.diagnosis.").append(
                                            props.getProperty("TYPE")).append(
                                            ".").append(
                                            tre.getMf().getName()).toString();
		Report.debug.log(LOG_TAG,"TOPIC: " + topicStart); 

		Object[] messageArgs1 = { tre.getMf().getName() };
                int eventTypeStart = 2;
                String categoryStart = "diagnostic";

                // the CIM test for the running test
                CIM_DiagnosticTest ct = 
                    DiagCIMHelper.getCIMtest(tre.getTest());
                String mseObjectPath = diagnosticResult.getMse().
                    getCIMObjectPath().
                    toString();
                // The subject is the managed element's CIM object path followed by
                // ,DiagnosticName="<test name>".
                String subjectStart = mseObjectPath + 
                    ",DiagnosticName=\"" +                     
                    ct.getName() +
                    "\""; 

                Report.debug.log(LOG_TAG,"********* SUBJECT:" +subjectStart); 
                
		String eventNameStart = "DiagnosisStart";
		String eventSourceStart = "device";
		String[] detailsStart = null;
                CIMBean[] cimTestArr = new CIMBean[1];
                cimTestArr[0] = ct;


		MessageCode msgCodeStart = 
                    new MessageCode("app.sade3.diag.information", 2);
		String msgTextStart = msgCodeStart.
                    getLocalizedStringMessage(messageArgs1);
		
		DefinitionEventData evDataStart = 
                    new DefinitionEventData(eventTypeStart, categoryStart, 
                                            subjectStart, topicStart,
                                            eventNameStart, detailsStart, 
                                            msgTextStart, eventSourceStart, 
                                            cimTestArr); 

		EventGenerator.generateEvent(evDataStart);

		// Set only after generateEvent returns, so if generating throws, the flag stays false and
		// the next result for this entry tries again.
		tre.setPostedStart(true);

	    }
	    

	    // Each result key is recorded once; cleanUpTestQue walks this list later.
	    if(!(loopingTestKeys.contains(diagnosticResult.getElementKey()))) {

		addToLoopingTestKeys(diagnosticResult.getElementKey());
	    }

	    // Records the current pass's result key for this queue key. abortTest uses it to reach the
	    // running test.
	    if(!diagnosticResult.getElementKey().equals(elementKeyMap.get(tre.getElementKey()))) {
		Report.debug.log(LOG_TAG,"Setting map " + 
				 tre.getElementKey() + " -> " +
				 diagnosticResult.getElementKey());
		elementKeyMap.put(tre.getElementKey(), 
				  diagnosticResult.getElementKey());
	    }

	    // From here on the result carries the queue key, so the cache, listeners and storage all
	    // see the key the caller got from addTest.
	    diagnosticResult.setElementKey(tre.getElementKey());

	    // Replacing keeps one cached result per queue key, always the latest.
	    if(cachedResults.containsKey(diagnosticResult.getElementKey())) {
		cachedResults.remove(diagnosticResult.getElementKey());
	    }

	    cachedResults.put(diagnosticResult.getElementKey(), 
 			      diagnosticResult);	
	    
	    Report.debug.log(LOG_TAG, "Remapped with result id = " + 
                             diagnosticResult.getExecutionID());
            //localizing the results
            diagnosticResult.setTestResults(
                                            diagnosticResult.getTestResults(locale));
	    notifyListeners(diagnosticResult);
	    
	    // A first event is stored even while still in progress; if it is already complete it is
	    // stored again in the block below.
	    if(testStarting) {
	        storeTestRun(tre.getTest(), diagnosticResult);
   	    }

	    //Don't generate event if the test is in progress.
	    if (diagnosticResult.getTestCompletionTime() == null) {
                return;            
	    }
	    
	    // Runs only while postedEnd is false, and the flag is set before the status event is
	    // generated, so a failure in generation does not repeat the store.
	    if(tre.getPostedEnd() == false) {
		
		Report.debug.log(LOG_TAG,"TestService:Store Completed Test");

		//store the test run here.
	        storeTestRun(tre.getTest(), diagnosticResult);

		tre.setPostedEnd(true);
		//This generates the event 
		tre.getMf().getName();
		Properties props = DevInfo.getDeviceProperties(tre.getMf());
		
		// Same shape as the start topic but under ".action.update.diagnosis.".
		String topic = new StringBuffer().append(
                                                 ".action.update.diagnosis.").append(
                                                 props.getProperty("TYPE")).append(
                                                 ".").append(
                                                 tre.getMf().getName()).toString();
		Report.debug.log(LOG_TAG,"TOPIC: " + topic);
		
		// Message arguments are the MF name and the value of the final test state.
		Object[] messageArgs = { 
                    tre.getMf().getName(), 
                    diagnosticResult.getTestStateValueMap().getValue()
                };

		int eventType = 2;
                String category = "diagnostic";

                // the CIM test for the completed test
                CIM_DiagnosticTest ctt = 
                    DiagCIMHelper.getCIMtest(tre.getTest());
                String mseObjectPath = diagnosticResult.getMse().
                    getCIMObjectPath().
                    toString();

                String subject = mseObjectPath + 
                    ",DiagnosticName=\"" +                     
                    ctt.getName() +
                    "\""; 

                Report.debug.log(LOG_TAG,"********* SUBJECT:" +subject); 
                
		String eventName = "DiagnosisStatus";
		String eventSource = "device";
		String[] details = null;
                CIMBean[] cimTestArr1 = new CIMBean[1];
                cimTestArr1[0] = ctt;

		MessageCode msgCode = 
                    new MessageCode("app.sade3.diag.information", 3);
		
		String msgText = msgCode.getLocalizedStringMessage(messageArgs);
		
		DefinitionEventData evData = 
                    new DefinitionEventData(eventType, category, 
                                            subject, topic, eventName, details, 
                                            msgText, eventSource, 
                                            cimTestArr1); 

		EventGenerator.generateEvent(evData);

                // Order matters: counters must change before evaluateGlobalOptions compares them
                // with the limits, and the state it sets decides whether cleanUpTestQue removes
                // anything.
                processCounters(diagnosticResult, tre);
	        evaluateGlobalOptions(diagnosticResult, tre);
		Report.debug.log(LOG_TAG,"Cleanup Test Ques");
	        cleanUpTestQue(diagnosticResult, tre);
	    }
	} catch(Exception ex) {
	    ex.printStackTrace();
	}
    }
    
    private synchronized TestRunEntry getTestForResult(DiagnosticResult dr) {
	return (TestRunEntry)testQue.get(dr.getElementKey());
    }

    public synchronized TestRunEntry getTestFromQue(ElementKey key) {
	return (TestRunEntry)testQue.get(key);
    }

    public synchronized DiagnosticResult getTestResult(ElementKey key) {
	return (DiagnosticResult)cachedResults.get(key);
    }
        
    /**
     * Every put replays held events, since the new key may be the one an early result was waiting
     * for.
     */
    public synchronized void putTestInQue(ElementKey key, 
				    TestRunEntry test) {
	testQue.put(key, test);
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
     * Looks up by queue key but aborts on the device with the key recorded in elementKeyMap by
     * notify; only RUNNING entries reach the helper, and for an entry in any other state true is
     * returned with nothing changed.
     */
    public synchronized boolean abortTest(ElementKey elementKey) {
	
	boolean wasAborted = true;

	TestRunEntry test  = (TestRunEntry)testQue.get(elementKey);
	
	if (test == null) {
	    Report.warning.log("No test run for key = " + elementKey.toString());
	    return false;
	}
	
	test.getDiagnosticResult();
	ElementKey realKey = (ElementKey)elementKeyMap.get(elementKey);

	if (test.getState() == TestRunEntry.RUNNING) {
	    
	    try {
		DiagnosableHelper helper = (DiagnosableHelper)test.getMf().getServiceHelper("com.sun.jade.apps.diags.lib.DiagnosableHelper");
		wasAborted = helper.abortTest(realKey);

	    } catch (RemoteException ex) {
		ex.printStackTrace();
		wasAborted = false;
	    } catch (DiagnosticException dex) {
		dex.printStackTrace();
		wasAborted = false;
	    }
	    // After a remote or diagnostic exception, wasAborted is false, so the entry is not marked
	    // ABORTED.
	    if (wasAborted) {
		test.setState(TestRunEntry.ABORTED);
	    }
	}
	return wasAborted;
    }


    /**
     * Unlike abortTest, the device key comes from each entry's own DiagnosticResult rather than
     * elementKeyMap. The first refusal or exception returns false at once, leaving earlier entries
     * ABORTED and later ones untouched; with no running entries the result is true.
     */
    public synchronized boolean abortAllTests() {
	Report.debug.log(LOG_TAG,"Aborting Tests for this Session");
	
	boolean wasAborted = true;

	Iterator it = testQue.values().iterator();

	while(it.hasNext()) {

	    TestRunEntry tre = (TestRunEntry)it.next();
	    if(tre.getState() == TestRunEntry.RUNNING) {

		Report.debug.log(LOG_TAG,"Found running test, Aborting...");

		DiagnosticResult dr = tre.getDiagnosticResult();
		try {
		    ElementKey realKey1 = 
			dr.getElementKey();
		    Report.debug.log(LOG_TAG,"Got key:" +  realKey1);

		    DiagnosableHelper helper = 
			(DiagnosableHelper)tre.getMf().getServiceHelper("com.sun.jade.apps.diags.lib.DiagnosableHelper");
		    wasAborted = helper.abortTest(realKey1);
		    if(wasAborted) {
			tre.setState(TestRunEntry.ABORTED);
		    } else {
			return wasAborted;
		    }

		} catch (RemoteException ex) {
		    ex.printStackTrace();
		    return false;
		} catch (DiagnosticException dex) {
		    dex.printStackTrace();
		    return false;
		}
	    }
	}
	return wasAborted;
    }

    /**
     * Converts the result through Properties into a SADE_DiagnosticResult bean and stores it; any
     * exception, including one from a missing persistence service, is logged and not passed on.
     */
    private void storeTestRun(DiagnosticTestInfo dti, 
			      DiagnosticResult dr) {
	try {

	    Properties diagResultsProps = dr.toProperties();

            SADE_DiagnosticResult sdr = new SADE_DiagnosticResult();

            sdr.fromProperties(diagResultsProps);

            Report.debug.log(LOG_TAG,"Store CIMBean:\n" + sdr.toBeanXML());

	    getBeanPersistence().storeCIMBean(sdr);
	} catch(Exception ex) {
	    Report.error.log(ex, "Can't store diagnostic result.");
	}
	
    }

    /**
     * Returns the toString form of each stored result whose userID equals userName; notify sets
     * userID to the session id, so that is the value matched. Without a persistence service, or on
     * a ConnectionException, the list is empty.
     */
    public Vector viewSessionLog(String userName) {
	Vector logItems = new Vector();
        try {

            if (getBeanPersistence() == null) {
                return logItems;
            }
            Collection beans = getBeanPersistence().retrieveBeans("SADE_DiagnosticResult");
            Iterator it = beans.iterator();
            
            while(it.hasNext()) {
                
                SADE_DiagnosticResult curTR = (SADE_DiagnosticResult)it.next();
                if(userName.equals(curTR.getUserID())) {
                    DiagnosticResult dr = 
                        new DiagnosticResult(curTR);
                    logItems.add(dr.toString());
                }
            }
        } catch (ConnectionException ex) {
            Report.error.log(ex,"Results not found.");
        }
        return logItems;
    }

    
    public TestRun[] getArchivedTestRuns(String userName) {

	return null;
    }	

    /**
     * False when the key is not queued or the helper call throws; otherwise the helper's verdict
     * on the entry's test settings.
     */
    public synchronized boolean validateSettings(ElementKey key) {
	boolean isValid = false;

	try {
	    TestRunEntry test = (TestRunEntry)testQue.get(key);
	    if (test == null) {
		return false;
	    }
	    DiagnosticTestInfo dti = test.getTest();
	    DiagnosableHelper helper = (DiagnosableHelper)test.getMf().getServiceHelper("com.sun.jade.apps.diags.lib.DiagnosableHelper");
	    isValid =  helper.validateTest(dti);

	} catch (RemoteException ex) {
	    ex.printStackTrace();
	} catch (DiagnosticException dex) {
	    dex.printStackTrace();
	}
	return isValid;
    }
    

    /**
     * Not synchronized; the new limits apply from the next completed result that notify evaluates.
     */
    public void setGlobalSessionOptions(int maxPasses, int maxErrors, boolean verbose){ 
	this.maxPasses = maxPasses;
	this.maxErrors = maxErrors;
	this.verbose = verbose;
    }

    /**
     * Returns a fresh options object on each call.
     */
    public GlobalTestOptions getGlobalSessionOptions() {
        return new GlobalTestOptions(maxPasses, maxErrors, verbose);
    }

    /**
     * The shared map is keyed by session id; when it holds this session's id, sessionListener is
     * skipped, and the loop below reaches every registered all-sessions listener.
     */
    private synchronized void notifyListeners(DiagnosticResult dr) {
	HashMap allSessionsListenerList = DiagnosticTestServiceImpl.allSessionsListenerList;
	
	//notify the session's own listener unless it is registered for all sessions
	if(allSessionsListenerList.containsKey(userIdSessionId) == false) {
	    try {
		if(sessionListener != null) {
		    sessionListener.notify(new DiagnosticResultEvent(dr,
								     userIdSessionId));
		}
	    } catch(RemoteException ex) {
		ex.printStackTrace();
		Report.debug.log(LOG_TAG,"Single Session Listener that SessionQue is trying to notify is gone!");
	    }
	}

	Collection listeners = allSessionsListenerList.values();
	Iterator allSessionsIt = listeners.iterator();	
	// Removal goes through the iterator so the loop can continue over the same HashMap after a
	// failed listener.
	while(allSessionsIt.hasNext()) {
	    try {
		DiagnosticResultListener curListener =
		    (DiagnosticResultListener)allSessionsIt.next();
		if(curListener != null) { 
		    curListener.notify(new DiagnosticResultEvent(dr,
								 userIdSessionId));
		}
	    } catch(RemoteException ex) {
		ex.printStackTrace();
		
		Report.debug.log(LOG_TAG,"An All Session Listener that SessionQue is trying to notify is gone!");

		// This removes the entry for the listener that failed.
		allSessionsIt.remove();     
	    }
	}
    }


    /**
     * Both this and getTestRunEntries return live views of the maps, not copies.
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
     * FAILED adds one to the error count and PASSED one to the pass count; any other state changes
     * neither. The logged message is built from maxPasses and the new pass count.
     */
    private void processCounters(DiagnosticResult result, TestRunEntry test) {
        if ((result.getTestStateValueMap()).equals(TestState.FAILED)) {
             test.IncrementErrorCount(1);            
	}
	else if ((result.getTestStateValueMap()).equals(TestState.PASSED)) {
	    int count = test.getPassCount();
	    count++;
	    test.setPassCount(count);
	}
	
        MessageCode numCode = new MessageCode("app.sade3.diag.information",1);
	Object[] numMsg = new Object[2];
	numMsg[0] = new Integer(maxPasses);
	numMsg[1] = new Integer(test.getPassCount());
	
	if (Report.debug.isEnabled(LOG_TAG) ) {
	    Report.debug.log(numCode.toString(numMsg));
	} 
    }
    
    /**
     * Called with the monitor held from notify, which notifyAll requires. A STOPPED result or an
     * ABORTED entry always ends the entry; otherwise it returns to IDLE and wakes the worker while
     * both counts are under their limits. For example, with maxPasses 3 and maxErrors 0 it runs
     * again after pass counts 1 and 2 and completes at 3.
     */
    private void evaluateGlobalOptions(DiagnosticResult result, TestRunEntry test) {
       if (!result.getTestStateValueMap().equals(TestState.STOPPED) &&
             test.getState() != TestRunEntry.ABORTED) {
            if ( ( maxPasses == 0 || (test.getPassCount() < maxPasses) ) &&
                ( maxErrors == 0 || (test.getErrorCount() < maxErrors) ) ) {
                test.setState(TestRunEntry.IDLE);
                notifyAll();
            } else {
                test.setState(TestRunEntry.COMPLETE);
            }
        } else {
            test.setState(TestRunEntry.COMPLETE);
        }
    }
    
    /**
     * Only COMPLETE or ABORTED entries are cleared: both the entry's own result key and its queue
     * key are dropped from testQue and cachedResults. Then each looping key whose entry's stored
     * result has a completion time is dropped from testQue as well, while loopingTestKeys keeps
     * its keys.
     */
    private synchronized void cleanUpTestQue(DiagnosticResult result, TestRunEntry test) {
         
        if ( (test.getState() == TestRunEntry.COMPLETE) ||
             (test.getState() == TestRunEntry.ABORTED) ){
        
	         removeTestFromQue(test.getDiagnosticResult().getElementKey());
     		 removeTestFromQue(test.getElementKey());
             cachedResults.remove(test.getElementKey());
    		 cachedResults.remove(test.getDiagnosticResult().getElementKey());
	         Report.debug.log(LOG_TAG,"REMOVED " + test.getElementKey());
		 Report.debug.log("SessionTestQue","REMOVED " + test.getDiagnosticResult().getElementKey());
	
    		 Enumeration testKeys = loopingTestKeys.elements();
         
		 while(testKeys.hasMoreElements()) {
	        	try {
		            ElementKey curKey = (ElementKey)testKeys.nextElement();
		            TestRunEntry tre = getTestFromQue(curKey);
		            if (tre != null) {
				    	DiagnosticResult dr = tre.getDiagnosticResult();
				    	if(dr.getTestCompletionTime() != null) {
						 Report.debug.log(LOG_TAG,"REMOVED " + curKey);
						 removeTestFromQue(curKey);
			   	        }
		            }
	        	} catch(NoSuchElementException ex) {
       		     ex.printStackTrace();
		             Report.debug.log(LOG_TAG, "TestKeys has no more elements");
	        	}
        	}
        }
    }       
     
    /**
     * Results that arrived before their key was queued; null when none are held.
     */
    Vector replayEvents = null;
    private void replay() {
	if(replayEvents != null) {
	    Report.debug.log(LOG_TAG,"Replay early events...");
	    //Get the list and set the class field to null.  As the events
	    //get reprocessed they can re-add themselves if necessary.
	    Vector e = replayEvents;
	    replayEvents = null;
	    // notify is synchronized and replay runs under the same monitor from putTestInQue, so the
	    // reentrant call is allowed.
	    for(int i =0; i < e.size(); i++) {
		notify((DiagnosticResultEvent)e.get(i));
	    }
	}
    }
    private void addToReplay(DiagnosticResultEvent event) {
	if(replayEvents == null) {
	    replayEvents = new Vector(); 
	}
	replayEvents.add(event);
    }

     private CIMBeanPersistence beanPersist;
    
    
    /**
     * Fetched on first use; after a ConnectionException the field stays null and the lookup is
     * tried again on the next call.
     */
    private CIMBeanPersistence getBeanPersistence() {
        
        if(beanPersist == null) {
            try {
                beanPersist =
		    PersistenceService.getService().getCIMBeanPersistence();
            } catch (ConnectionException e) {
                Report.error.log("Error Finding CIM Persistence");
            }
        }
        return beanPersist;
    }
}
