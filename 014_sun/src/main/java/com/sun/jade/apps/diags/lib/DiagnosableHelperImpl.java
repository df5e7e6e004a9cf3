package com.sun.jade.apps.diags.lib;

import com.sun.jade.cim.bean.CIM_DiagnosticTest;
import com.sun.jade.cim.bean.CIM_DiagnosticTestForMSE;
import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.cim.util.TestState;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.wbem.CIMClientUser;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.client.CIMClient;

/**
 * This is the implementation of a DiagnosableHelper for a remote system.
 */

public class DiagnosableHelperImpl implements DiagnosableHelper {
    private ElementKey key;
    private Vector testCache;
    private MF mf;
    private CIMClientUser  ccu;
    private CIMObjectPath system;
    /**
     * Entries are added only when runTest gets a result instance back, and removed by
     * testFinished, so the map holds only tests that are running or whose monitor has not yet
     * reported completion.
     */
    private HashMap map; // test data, key = exec id, value = TestData
    private String systemName;
    private String systemClassName;
    
    /**
     * Leaves every field null, so any method that needs the CIM client fails with
     * DiagnosticException; the unit test below relies on this.
     */
    public DiagnosableHelperImpl() throws RemoteException {
    }

    /**
     * Create a DiagnosableHelper to get and run tests on an MF.
     * @param mf represents the managed element to test
     * @param ccu used with mf, to access the CIM server for this MF
     * @exception RemoteException indicates a connection failure.
     */
    public DiagnosableHelperImpl(MF mf, CIMClientUser ccu) 
	    throws RemoteException {
	this.mf = mf;
	this.ccu = ccu;
	systemName = mf.getName();
	systemClassName = mf.getClassName();

	// create an object path to use as a filter
	system = new CIMObjectPath(systemClassName);
	// The filter path is the system class plus a single Name key, e.g. a class "X_System" with
	// Name "host1" gives one keyed path.
	system.addKey("Name", new CIMValue(systemName));
	key = new ElementKey(system.toString());
	map = new HashMap();
    }

    /**
     * Get this helper's name.
     * @return <code>String</code> the name of the helper.  
     */
    public String getHelperName() throws RemoteException {
	return("Diagnostic");
    }

    /**
     *  Get the name of the system this helper handles.
     * @return<code>String</code> the name of the system
     */
    public String getSystemName() throws RemoteException {
	return(systemName);
    }

    /**
     * Get the class name of the system this helper handles.
     *
     * @return <code>String</code> CIM class name of the system
     */
    public String getSystemClassName() throws RemoteException {
	return(systemClassName);
    }

    /**
     * Get the <code>MF</code> managed by this helper.
     *
     * @return <code>MF</code> the managed <code>MF</code>
     */
    public MF getMF() throws RemoteException {
	return mf;
    }


    /**
     * Fetches and returns all diagnostic tests 
     * available for this system and its components.
     *
     * @param locale the desired locale
     * @return <code>DiagnosticTestInfo[]</code> information about
     *	all tests
     * @exception DiagnosticException indicates an error 
     * @exception RemoteException indicates a connection failure.
     */
    public DiagnosticTestInfo[] getDiagnosticTests(Locale locale) 
	    throws RemoteException, DiagnosticException {
	Vector diagList = new Vector();
	CIMClient cc;
	cc = null;
	try {
	    cc = createCIMClient();
	    if (cc == null) {
		Report.error.log("Couldn't get CIM client from MF.");
		throw new DiagnosticException(
		    "DIAG_ERR_OUT_OF_RESOURCES");
	    }

	    // Get instances of CIM_DiagnosticTestForMSE
	    CIMObjectPath testAssoc = new CIMObjectPath(
		"CIM_DiagnosticTestForMSE");
	    Enumeration list;
	    Report.debug.log("Getting instances of CIM_DiagnosticTestForMSE "
		+"for " + system.toString());

	    // get a cached list, if available.
	    boolean fillCache = false;
	    Vector newCache = null;
	    // The association list is fetched from the server only on the first call and reused on
	    // every later call; nothing shown here ever clears testCache, so tests added on the server
	    // afterwards are not seen.
	    if (testCache != null) {
		list = testCache.elements();
	    } else { 
		list = cc.enumerateInstances(testAssoc, true, 
		    false, false, false, null);
		// Only the pass that does the enumeration copies instances into the cache, so a cached
		// pass does not add them twice.
		fillCache = true;
		newCache = new Vector();
	    }
	    Report.debug.log("Building test list");
	    while (list.hasMoreElements()) {
		CIMInstance inst = (CIMInstance)list.nextElement();
		if (fillCache) {
		    newCache.add(inst);
		}
	    	// convert CIMInstance -> Java class
		CIM_DiagnosticTestForMSE assoc = 
		    new CIM_DiagnosticTestForMSE();
		assoc.readCIMInstance(inst);

		// get Dependent for association, test runs on Dependent object.
		CIMObjectPath dep = null;
		CIMProperty p = inst.getProperty("Dependent");
		CIMValue v = null;
		// A missing Dependent property or value leaves dep null; isInSystem accepts it anyway, so
		// the test is still listed with a null MSE.
		if ((p != null) && ((v = p.getValue()) != null)) {
		    dep = (CIMObjectPath)v.getValue();
		}
		// check to see if dependent is this system
		if (isInSystem(dep)) {
		    // test is in this system
		    // get the DiagnosticTest object for this instance
		    // that contains test meta data
		    CIMObjectPath diagTestPath = assoc.getAntecedent();
		    // Only the class name and keys are copied from the Antecedent, so the lookup runs
		    // against this client's own host and namespace rather than any given in the reference.
		    CIMObjectPath testPath = new CIMObjectPath();
		    testPath.setObjectName(diagTestPath.getObjectName());
		    testPath.setKeys(diagTestPath.getKeys());
		    CIMInstance ci = cc.getInstance(testPath, false,
			false, false, null);
		    CIM_DiagnosticTest diagTest = new CIM_DiagnosticTest();
		    diagTest.readCIMInstance(ci);

		    // Get the setting class for this diagnostic test
		    // first assume setting class will be test name +
		    // "Setting"		    
		    CIMClass settingClass;
		    settingClass = null;
		    Report.debug.log("get setting class");
		    // The lookup by name is tried first; the instance-based fallback returns null, so a
		    // test without a "<TestName>Setting" class always ends up with an empty setting.
		    settingClass = getSettingClassFromName(cc, diagTest);

		    if (settingClass == null) {
			settingClass = getSettingClassFromInst(cc, diagTest);
		    }		    
		    DiagnosticSetting setting;
		    if (settingClass != null) {
			Report.debug.log("Setting class = \n" + settingClass);
			// TestParameter list is built from class properties			
			Vector params = settingClass.getProperties();

			setting = new DiagnosticSetting(settingClass.getName());
			for (int i=0; i<params.size(); i++){
		            TestParameter param = new TestParameter();
			    Report.debug.log("Adding param " + i + " = \n"
				+ params.get(i));
			    // skip properties that cannot be read as parameters
			    try {			
				param.readCIMProperty(
			            (CIMProperty) params.get(i));
			    } catch (Exception e) {
				Report.error.log("Error adding param" + 
				    e.toString());
				continue;
			    }
			    setting.addParameter(param); 
			}
    			// A fresh instance of the setting class supplies the class's default values and
    			// its creation class name, which runTest later uses to find the setting class
    			// again.
    			CIMInstance settingInstance = settingClass.newInstance();				
			setting.readCIMInstance(settingInstance);	
			setting.setCreationClassName(settingInstance.getClassName());

			Report.debug.log(settingClass);
			Report.debug.log(settingClass.newInstance());
		    } else {
			// No setting class found, create null setting.
			// Clients should check the settingID to set
			// the setting id for the setting.
			setting = new DiagnosticSetting();
			// Uses the same "<CreationClassName>:<Name>" form that runTest builds, e.g. class
			// "X_MemTest" and test "Mem" give "X_MemTest:Mem".
			String s = diagTest.getCreationClassName() + 
			    ":" + diagTest.getName();
			setting.setSettingID(s);
		    }
		    // Remove any Characteristics from the settings that are
		    // not supported by the test.
		    setting.pruneUnsupportedSettings(
			diagTest.getCharacteristics());

		    DiagnosticTestInfo dti = new DiagnosticTestInfo(diagTest,
			dep, setting);

		    diagList.add(dti);	
		}
	    } // while (list.hasMoreElements())	
	    if (fillCache) {
		testCache = newCache;
	    }
	    // The client is handed back on the normal path here and in the catch below on failure; a
	    // DiagnosticException thrown above only happens when cc is null, so there is nothing to
	    // hand back.
	    closeCIMClient(cc);            
	} catch (CIMException e) {
	    if (cc != null) {
		closeCIMClient(cc);	    
	    }
	    Report.error.log(e);
            throw new DiagnosticException(e, "DIAG_ERR_FAILED");
	}
	// convert tests in the vector to an array
	DiagnosticTestInfo [] diagArray = 
	    new DiagnosticTestInfo[ diagList.size() ];
	diagList.toArray( (DiagnosticTestInfo[])diagArray);

	// convert tests in the vector to an array
	diagList.toArray(diagArray);
	return diagArray;
    }

    private CIMClass getSettingClassFromName(CIMClient cc,
	CIM_DiagnosticTest diagTest) 
	throws CIMException {
	Enumeration list;
	CIMObjectPath op;
	CIMClass settingClass;

	list = cc.enumerateClassNames(
	    new CIMObjectPath("CIM_DiagnosticSetting"), true);
	// Only an exact, case-sensitive match is accepted, e.g. test "MemTest" needs a class named
	// "MemTestSetting"; the deep enumeration also covers indirect subclasses of
	// CIM_DiagnosticSetting.
	String settingName = diagTest.getName() + "Setting";
	while (list.hasMoreElements()){
	    op = (CIMObjectPath) list.nextElement();
	    if (settingName.equals(op.getObjectName())) {
		// exact name match, get class
		settingClass = cc.getClass(op, true, true, false, null);
		return settingClass;
	    }	
	}
	return null;	
    }

    private CIMClass getSettingClassFromInst(CIMClient cc,
	CIM_DiagnosticTest diagTest) 
	throws CIMException {
	String settingID = diagTest.getCreationClassName() + ":" +
	    diagTest.getName();
	// no lookup through setting instances is done; always returns null
	CIMObjectPath path = new CIMObjectPath("CIM_DiagnosticSetting");
	return null;
    }
    /** 
     * Validates a given test
     * 
     * @param diagTestInfo <code>DiagnosticTestInfo</code> to validate
     * @return <code>boolean</code> true if all test parameters are set to
     * valid values, false otherwise.
     * @RemoteException if any error occurs
     */
    public boolean validateTest(DiagnosticTestInfo diagTestInfo)
	throws RemoteException { 
	// get some details about the test
	Vector params = diagTestInfo.getSettingsForTest().getTestParameters();
	for ( int i=0; i<params.size(); i++) {
	    // An empty parameter list counts as valid.
	    if (!((TestParameter)(params.get(i))).isValid()) {
		return false;
	    }
	}
	return true;	
    }

    /**
     *  Runs a specified test on this system. At least one identified
     *  diagnostic test must be executed before any information can
     *  be retrieved for this system. A client must be willing to
     *  provide test results to an implementation of the 
     *  <code>DiagnosticResultListener</code> interface, since these
     *  test results will not be returned as the result of this
     *  method. Test results from a runTest() call will be passed to
     *  the <code>DiagnosticResultListener</code> at some point in
     *  the future, and may include estimated time for the test to 
     *  complete, preliminary results, and final results. The same
     *  DiagnosticResultListener can be used to accept notification
     *  of changes to the state of system elements, as required. A 
     *  valid test must be passed in to successfully run a test.
     *
     *  @param diagTestInfo contains all information about the test to run
     *  @param diagListener the listener for test results
     *  @return <code>DiagnosticResult</code> the initial call result
     *  @exception DiagnosticException indicates a processing failure
     *  @RemoteException indicates a network failure
     */
    public synchronized DiagnosticResult runTest(DiagnosticTestInfo diagTestInfo,
	 DiagnosticResultListener diagListener)
 	throws RemoteException, DiagnosticException {
	// Both arguments are checked before any client is taken, so nothing needs releasing on this
	// path.
	if (diagTestInfo == null || diagListener == null) 
	    throw new DiagnosticException();
	CIMObjectPath msePath = diagTestInfo.getMSE();
	CIMObjectPath testPath;
	testPath = null;
	DiagnosticResult result = new DiagnosticResult();
        CIMClient cc = null;
	result.setMse(new ReferenceForMSE(msePath));
	try {
	    cc = createCIMClient();
	    if (cc == null) {
		throw new DiagnosticException( 
		    "DIAG_ERR_OUT_OF_RESOURCES");
	    }
// if the test has parameters, what is the setting?
// What is sent as the setting is what the object path is
// for the method to convert to a settingID.
// Well known settings may define the last key (name) to match
// the test name.

	    testPath = new CIMObjectPath(diagTestInfo.getTestClassName());
	    testPath.addKey("Name", 
		new CIMValue(diagTestInfo.getTestName()));

	    // DiagnosticTest parameters CreationClassName, SystemName
	    // are probably not important, any more than the test name
	    // and classname
	    testPath.addKey("CreationClassName", 
		new CIMValue(diagTestInfo.getTestClassName()));

	    // set the setting to run the test with
	    DiagnosticSetting settings = diagTestInfo.getSettingsForTest();
	    CIMObjectPath settingPath = new CIMObjectPath(
		settings.getCreationClassName());
	    // Built the same way as in getDiagnosticTests, so the setting sent with the test carries
	    // the same id clients were shown.
	    String settingID = diagTestInfo.getTestClassName() + ":" +
		diagTestInfo.getTestName();
	    settingPath.addKey("SettingID", new CIMValue(settingID));
	    // also set the setting id because get instances may need it
	    settings.setSettingID(settingID);
		
	    CIMObjectPath settingClassPath = new CIMObjectPath(
		settings.getCreationClassName());
	    System.out.println("Setting class = " + settingClassPath);
	    CIMClass settingClass = cc.getClass(settingClassPath, 
		false, false, false, null);
	    CIMInstance setting = settingClass.newInstance();
	    settings.writeCIMInstance(setting);
	    Report.debug.log(setting);
	    Report.debug.log(settingPath);
	    System.out.println("Setting=" + setting);
	    // First try to set an instance, then create the
	    // instance if that fails.
	    try { 
		// Any CIMException from the update, not only a missing instance, leads to a create
		// attempt; a failing create propagates to the outer catch.
		cc.setInstance(settingPath, setting);
	    } catch (CIMException e) {
		cc.createInstance(settingPath, setting);
	    }
	    
	    // run the test here and get result.
	    Vector inParams = new Vector(2); 
	    Vector outParams = new Vector(1);

	    inParams.add(new CIMValue(msePath)); 
	    inParams.add(new CIMValue(settingPath)); 
		
	    Report.debug.log("runTest: invoke method:");
	    Report.debug.log("   copTest= " + testPath);
	    Report.debug.log("   name   = RunTest" );
	    Report.debug.log("   inParams = " + inParams);
	    Report.debug.log("   outParams = " + outParams);
	    cc.invokeMethod(testPath, "RunTest", 
		inParams, outParams);

	if (outParams.size() != 1) {
	    throw new CIMException("CIM_ERR_FAILED");
	}
	CIMObjectPath resultPath;
	CIMValue v;
	v = (CIMValue)outParams.get(0);
	resultPath = (CIMObjectPath)v.getValue();

	CIMInstance ci;
	ci = cc.getInstance(resultPath, false, false, false, null);
	Report.debug.log("Result = " + resultPath);

	if (ci != null) {
	    // returned a result otherwise result is set as failed.
            result.readCIMInstance(
 		cc.getInstance(resultPath, false, false, false, null));
	    // Only tests that return a result instance are recorded, so abortTest can find only those
	    // by execution id.
	    addTestData(result.getExecutionID(), testPath, resultPath, msePath);
         } else {		
	    result.setTestState(TestState.FAILED);
	}
// Returns the client on the success path; the catch below covers the failure path.
ccu.finished(cc);	        
        } catch (CIMException e) {
	e.printStackTrace(); 
        Report.error.log(e);
        if (cc != null) {
            closeCIMClient(cc);         
        }
	// A failed start is reported as a FAILED result instead of an exception, and no monitor thread
	// is started for it.
	result.setTestState(TestState.FAILED);
	// return result so listener can know test is aborted
	return result;
        }

        //  start the task that monitors and notifies the DiagnosticResultListener
        Runnable mt = new MonitorTest(diagTestInfo, this, 
	    new ElementKey(result.getExecutionID()), diagListener);
        (new Thread(mt)).start();
	return result;
    }

    /**
     * Provides an interface to get a previously generated test result.
     * The result is specified by 'key' and must be unambiguously unique 
     * for a given set of test results.
     *
     * @param key <code>ElementKey</code> the key that represents a 
     * specific test result.
     * @return <code>DiagnosticResult</code> the test result that is
     *	generated asynchronously by calling the 
     *	<code>runTest()</code> method.
     * @exception DiagnosticException is thrown if the key does not match
     *	a previously generated <code>DiagnosticResult</code>.
     */
    public synchronized DiagnosticResult getTestResults(ElementKey key) 
	    throws RemoteException, DiagnosticException {
	if (key == null) { 
	    throw new DiagnosticException();
	}
	DiagnosticResult result = new DiagnosticResult();
        CIMClient cc = null;
	// get the result cim instance for this test obj path
        try {
            cc = createCIMClient();
            if (cc == null) {
                throw new DiagnosticException(
                    "DIAG_ERR_OUT_OF_RESOURCES");
            }    
	    CIMObjectPath resultPath = new CIMObjectPath(
		"CIM_DiagnosticResult");
	    // The key's string form is used directly as the ExecutionID key of the result path.
	    resultPath.addKey("ExecutionID", new CIMValue(key.toString()));

	    Report.debug.log("Getting result " + resultPath);
	    CIMInstance ci;
	    ci = cc.getInstance(resultPath, false, false,
		false, null);
	    if (ci != null) {
        	result.readCIMInstance(ci);
	        Report.debug.log("Result = " + result);
	    } else {
		Report.debug.log("NO RESULT FOUND");
		result.setTestState(TestState.FAILED);
	    }
	    // if result is package get sub results
	    if (result.getIsPackageValue()) {
	        getPackageResults(cc, result);	    
	    }
	    closeCIMClient(cc);
	} catch (CIMException e) {	    
            if (cc != null) {
                closeCIMClient(cc);         
            }    
	    Report.error.log(e);
            throw new DiagnosticException(e, "DIAG_ERR_FAILED");
	}	    
	return result;
    }

    /**
     * Allows a test, previously started using runTest(), to be terminated. Note 
     * that not all tests can be aborted. Care should be taken to only run 
     * tests that are non-destructive to the system in cases where test 
     * termination is not possible.
     *
     * @param key <code>ElementKey</code> the handle to the test
     *  returned by the runTest() method.
     * @return <code>boolean</code> true if the test was terminated, false
     *  if not.
     */
    public synchronized boolean abortTest(ElementKey key)
	throws RemoteException, DiagnosticException {

        CIMClient cc = null;
        try {			
            cc = createCIMClient();
	    CIMObjectPath copTestRes = new CIMObjectPath(
		"CIM_DiagnosticResultForTest");

	    // Only tests started through this helper and not yet finished can be aborted; anything
	    // else fails as CIM_ERR_FAILED and reaches the caller as DiagnosticException.
	    TestData td = (TestData)map.get(key.toString());
	    if (td == null) {
		Report.debug.log("No test for id = "+key);
		throw new CIMException("CIM_ERR_FAILED");
	    } 
	    CIMObjectPath copTest = td.test;
	    CIMObjectPath diagRes = td.result;
	    CIMObjectPath diagMse = td.mse;
	    Report.debug.log("abortTest:"+copTest+"\n"+diagMse+"\n"+diagRes);

	    Vector inParams = new Vector(); 
	    Vector outParams = new Vector();

	    inParams.add(new CIMValue(diagMse)); 
	    inParams.add(new CIMValue(diagRes)); 

	    Report.debug.log("abortTest: invoke method:");
	    Report.debug.log("   copTest= " + copTest);
	    Report.debug.log("   name   = DiscontinueTest" );
	    Report.debug.log("   inParams = " + inParams);
	    Report.debug.log("   outParams = " + outParams);

	    CIMValue v = cc.invokeMethod(copTest, "DiscontinueTest", 
		inParams, outParams);
	    boolean isAbort;
	    isAbort = false;
	    // Return code 0 means the call ran and the out parameter tells whether the test stopped;
	    // codes 1, 2, 3 and any other value are all turned into a failure.
	    switch (((UnsignedInt32)v.getValue()).intValue()) {
	    case 0: 
		if (outParams.size() != 1) {
		    Report.debug.log("No value returned from abort method.");
		    throw new CIMException("CIM_ERR_FAILED");
		}
		isAbort = ((Boolean)((CIMValue)(outParams.get(0))).
		    getValue()).booleanValue();
		break;
	    case 1: 
		Report.debug.log("ERROR aborting test.");
		throw new CIMException("CIM_ERR_FAILED");
	    case 2: 
		Report.debug.log("Abort Test not implemented for this test.");
		throw new CIMException("CIM_ERR_FAILED");
	    case 3:
		Report.debug.log("Abort failed: out of resources.");
		throw new CIMException("CIM_ERR_FAILED");
	    default:
		Report.debug.log("Abort : Unknown return code.");
		throw new CIMException("CIM_ERR_FAILED");
	    }
	    closeCIMClient(cc);
	    return isAbort;
	    
        } catch (CIMException e) {
            if (cc != null) {
                closeCIMClient(cc);
            }
	    Report.error.log(e);
            throw new DiagnosticException(e, "DIAG_ERR_FAILED");
        }
    }

    /**
     *  is test in this system; currently every path is accepted
     */
    private boolean isInSystem(CIMObjectPath dep) {
	return true;
	}

    /**
     * Adds to a package result the sub results linked to it through
     * CIM_DiagnosticResultInPackage.
     */
    private void getPackageResults(CIMClient cc, DiagnosticResult result) 
	throws CIMException {
	Enumeration resInPackage;
	// Every package association on the server is enumerated and filtered here on the client, so
	// cost grows with all package results, not just this one's.
	resInPackage = cc.enumerateInstances(
	    new CIMObjectPath("CIM_DiagnosticResultInPackage"), true, 
	    true, false, false, null);
	Report.debug.log("DiagnosableHelper.getPackageResults");
	while (resInPackage.hasMoreElements()) {
	    CIMInstance inst = (CIMInstance)resInPackage.nextElement();
	    CIMProperty p;
	    CIMValue v;
	    p = inst.getProperty("PackageResult"); 
	    // Associations with a missing PackageResult or Result reference, or a sub result that no
	    // longer exists, are skipped without error.
	    if (p != null && ((v = p.getValue()) != null)) {	    
		if (resultMatchesPath(result, (CIMObjectPath)(v.getValue()))) {

		    p = inst.getProperty("Result");
		    if (p != null && ((v = p.getValue()) != null)) {
			CIMObjectPath op = (CIMObjectPath)v.getValue();
			Report.debug.log("DiagnosableHelper."+
			    "getPackageResults path = "+op);
			inst = cc.getInstance(op, false, false, false, null);
			if (inst != null) {
			    DiagnosticResult res = new DiagnosticResult();
			    res.readCIMInstance(inst);
			    result.add(res);
			    Report.debug.log("add sub result = "+inst);
			}
		    }
		}
	    }
	}
    }

    /**
	Returns true if the ExecutionID key of the path equals the
	execution id of the result.
    */
    private boolean resultMatchesPath(DiagnosticResult result, 
	CIMObjectPath path) {

	if (result == null) 
	    return false;
	if (path == null)
	    return false;
	CIMProperty p = null;
	CIMValue v;
	Vector propList;
	propList = path.getKeys();

	for (Enumeration keys = propList.elements(); 
            keys.hasMoreElements();) {
		p = (CIMProperty)keys.nextElement();
		// The key name is matched ignoring case, but the ExecutionID value must match exactly.
		if (!p.getName().equalsIgnoreCase("ExecutionID")) 
		    continue;
		if ((v = p.getValue()) != null) {
		    if (((String)v.getValue()).equals(result.getExecutionID())) {
			return true;
		    }
		}	    
	}
	return false;
    }

    /**
     * A null ccu fails as CIMException so callers handle it in their existing catch; a null client
     * from ccu is returned as is and each caller checks for it.
     */
    private CIMClient createCIMClient() throws CIMException {
	CIMClient cc = null;
	if (ccu == null) {
	    throw new CIMException("CIM_ERR_FAILED");
	} 
	cc = ccu.getCIMClient();
	return cc;		
    }

    /**
     * Every client taken through createCIMClient must come back through here or ccu.finished, on
     * both success and failure paths.
     */
    private void closeCIMClient(CIMClient cc) {
	ccu.finished(cc);
    }

    /**
     * Synchronized on this helper like runTest and testFinished, so the monitor thread and callers
     * do not update the map at the same time.
     */
    private synchronized void addTestData(String execID, CIMObjectPath test, 
	CIMObjectPath res, CIMObjectPath mse) {
	map.put(execID, new TestData(test, res, mse));
    }

    /**
     * Called when a test ends; after this, abortTest for the same key fails.
     */
    synchronized void testFinished(ElementKey key) {
	map.remove(key.toString());
    }

    /**
     * Holds the paths DiscontinueTest needs: the test to invoke the method on, and the MSE and
     * result to pass as arguments.
     */
    class TestData {
	CIMObjectPath test;
	CIMObjectPath result;
	CIMObjectPath mse;

	TestData(CIMObjectPath test, CIMObjectPath result, CIMObjectPath mse) {
	    this.test = test;
	    this.result = result;
	    this.mse = mse;
	}
    }

    /**
     * Uses the no-arg constructor, so every call fails either on null arguments or on the null
     * client user and must surface as DiagnosticException.
     */
    public static class Test extends UnitTest {

	public void testErrors() throws Exception {

	    // Logging is turned off so the expected failures do not fill the error log, and turned
	    // back on at the end.
	    Report.error.disableLogging();	    

	    DiagnosableHelper h = new DiagnosableHelperImpl();

	    try {
	        h.getDiagnosticTests(null);
	        fail("Should throw Exception");
	    } catch (DiagnosticException ignore) {}

	    try {
	        h.runTest(null, null);
	        fail("Should throw Exception");
	    } catch (DiagnosticException ignore) {}

	    try {
	        h.getTestResults(new ElementKey());
	        fail("Should throw Exception");
	    } catch (DiagnosticException ignore) {}

	    try {
	        h.abortTest(new ElementKey());
	        fail("Should throw Exception");
	    } catch (DiagnosticException ignore) {}

	    Report.error.enableLogging();	
	}
    }
}
