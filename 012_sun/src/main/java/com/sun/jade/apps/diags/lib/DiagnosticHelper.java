/*
 * Implements Diagnosable over a CIM client. getDiagnosticTests pairs each test with its managed
 * element and builds its setting through getTestSetting. runTest writes the setting instance,
 * invokes RunTest and reads back the result, then starts a MonitorTest thread that polls
 * getTestResults every five seconds and forwards events to the listener. abortTest finds the
 * result whose ExecutionID matches and invokes DiscontinueTest on its test. The only shared state
 * is the client in mf. Remote failures become DiagnosticException, but runTest turns CIM failures
 * into a FAILED result and abortTest turns failures into false.
 */
package com.sun.jade.apps.diags.lib;

import com.sun.jade.cim.bean.CIM_DiagnosticTest;
import com.sun.jade.cim.bean.CIM_DiagnosticTestForMSE;
import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.cim.util.CIMReference;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.cim.util.TestState;
import com.sun.jade.logic.mf.ServiceException;
import com.sun.jade.logic.wbem.CIMClientInterface;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;

/**
 * Lists, runs and aborts diagnostic tests through a CIM client.
 */

public class DiagnosticHelper implements Diagnosable {
    /**
     * Log tag passed to every debug line written by this class and its monitor thread.
     */
    private static final String TAG = "diags";
    /**
     * Client for every CIM lookup, write and method call made here; set once by the constructor.
     */
    private CIMClientInterface mf;

    public DiagnosticHelper(CIMClientInterface cici)
	throws DiagnosticException {
	// No check is made here, so a null client only fails once a method uses it.
	mf = cici;
    }

	/**
	 * Returns the list of diagnostic tests that can be run.
	 */
    public DiagnosticTestInfo[] getDiagnosticTests(Locale locale) 
	throws DiagnosticException {
	// Matching tests are collected in enumeration order; if there are none, an empty array is
	// returned rather than null.
	ArrayList out = new ArrayList();
	try {
	    CIMReference mseTest = new CIMReference("CIM_DiagnosticTestForMSE");
	    CIMInstance[] mses = mf.enumerateInstances(mseTest);
	    for (int i = 0; i < mses.length; i++) {
		CIM_DiagnosticTestForMSE db = new CIM_DiagnosticTestForMSE();
		db.readCIMInstance(mses[i]);
		// In each association the dependent is the managed element and the antecedent is the test,
		// so both paths come from one instance.
		CIMObjectPath mse = db.getDependent();
		CIMObjectPath test = db.getAntecedent();
		if (isInSystem(mse)) {
		    CIMObjectPath cop = CIMReference.getRelativeObjectPath(test);
		    CIMInstance ci = mf.getInstance(cop);
		    CIM_DiagnosticTest dt = new CIM_DiagnosticTest();
		    dt.readCIMInstance(ci);
		    // Each test gets its own setting, which costs a class-name enumeration and a class
		    // fetch per test.
		    DiagnosticSetting ds = getTestSetting(dt);
		    DiagnosticTestInfo info = new DiagnosticTestInfo(dt, mse, ds);
		    out.add(info);
		}
	    }
	} catch (RemoteException e) {
	    e.printStackTrace();
	    throw new DiagnosticException(e, "Service Error");
	} catch (CIMException e) {
	    e.printStackTrace();
	    throw new DiagnosticException(e, "CIM error");
	}

	DiagnosticTestInfo[] tests = new DiagnosticTestInfo[out.size()];
	out.toArray(tests);
	return tests;
    }

    /**
     * Stops at the first parameter whose isValid is false; a setting with no parameters is valid.
     */
    public boolean validateTest(DiagnosticTestInfo test) 
	throws DiagnosticException {
	Vector params = test.getSettingsForTest().getTestParameters();
	for (int i = 0; i < params.size(); i++) {
	    TestParameter tp = (TestParameter)params.get(i);
	    if (!tp.isValid()) {
		return false;
	    }
	}
	return true;
    }

    /**
     * Runs the test corresponding to the DiagnosticTestInfo object passed
     * and starts a thread that reports its progress to the listener.
     * A failure to run the test is reported in the returned result.
     */
    public DiagnosticResult runTest(DiagnosticTestInfo test,
				    DiagnosticResultListener listener) 
	throws DiagnosticException {
	DiagnosticResult result = new DiagnosticResult();
	CIMObjectPath mse = test.getMSE();
	result.setMse(new ReferenceForMSE(mse));

	try {
	    // The test path is keyed by Name and CreationClassName, both taken from the test info, so
	    // it must match how the provider keys its tests.
	    CIMObjectPath copTest = 
		new CIMObjectPath(test.getTestClassName());
	    copTest.addKey("Name", new CIMValue(test.getTestName()));
	    copTest.addKey("CreationClassName", 
			   new CIMValue(test.getTestClassName()));


	    /*
	     * Need to get cop of setting_id. Init, set values and write it 
	     * back out.
	     */
	    DiagnosticSetting confirmParms = test.getSettingsForTest();
	    CIMObjectPath copSetting = 
		new CIMObjectPath(confirmParms.getCreationClassName());
	    // The setting ID is the test class and test name joined by a colon, so class X_Test with
	    // test Ping gives "X_Test:Ping". The same value goes into the key and into the written
	    // instance, so the two agree.
	    String name = new StringBuffer().append(test.getTestClassName()).
		append(":").append(test.getTestName()).toString();
	    copSetting.addKey("SettingID", 
			      new CIMValue(name));
	    confirmParms.setSettingID(name);

	    //	get me a dummy instance of the class to be set.
	    CIMObjectPath copDltClass = 
		new CIMObjectPath(confirmParms.getCreationClassName());
	    // A blank instance built from the class definition receives the setting's values through
	    // writeCIMInstance before it is sent.
	    CIMClass clsDlt = mf.getClass(copDltClass);
	    CIMInstance diag = clsDlt.newInstance();
	    confirmParms.setSettingID(name);
	    confirmParms.writeCIMInstance(diag);
	    Report.debug.log(TAG, diag);
	    Report.debug.log(TAG, copSetting);

	    try {
		// An update is tried first, and a ServiceException leads to a create. Other exception
		// types skip the create and reach the handlers below.
		mf.setInstance(copSetting, diag);
	    } catch (ServiceException se) {
		//	try create if there is no instance
		mf.createInstance(copSetting, diag);
	    }

	    // RunTest receives the managed element path and then the setting path, in that order, and
	    // is expected to fill exactly one output value.
	    Vector inParams = new Vector(2);
	    Vector outParams = new Vector(1);
	    inParams.add(new CIMValue(mse));
	    inParams.add(new CIMValue(copSetting));
	    Report.debug.log(TAG, "runTest: invoke method:" );
	    Report.debug.log(TAG,"   copTest= "+copTest );
	    Report.debug.log(TAG,"   name   = "+"RunTest" );
	    Report.debug.log(TAG,"   inParams = "+inParams );
	    Report.debug.log(TAG,"   outParams = "+outParams );
	    // This instance is used only by the debug line below.
	    CIMInstance cii = mf.getInstance(copTest);
	    Report.debug.log(TAG,"Invoke Method on test = "+cii);
	    mf.invokeMethod(copTest, "RunTest",
			    inParams, outParams);
	    // Any output count other than one is treated as a CIM failure, which the handler below
	    // turns into a FAILED result.
	    if (outParams.size() != 1) {
		throw new CIMException(CIMException.CIM_ERR_FAILED);
	    }
	    
	    // The single output holds the object path of the result instance; when no instance is
	    // found there, the result is only marked FAILED.
	    CIMObjectPath copResult = (CIMObjectPath)
		((CIMValue)outParams.get(0)).getValue();
	    CIMInstance ci = mf.getInstance(copResult);
	    Report.debug.log(TAG,"Result = "+copResult);
	    if (ci != null) {
		result.readCIMInstance(mf.getInstance(copResult));
	    } else {
		result.setTestState(TestState.FAILED);
	    }
	        
	} catch (RemoteException e) {
	    e.printStackTrace();
	    throw new DiagnosticException(e, "Remote Service Error");
	} catch (CIMException e) {
	    // A CIM failure at any step returns the partly filled result as FAILED, and no monitor
	    // thread is started.
	    Report.error.log("DiagnosticClient.runTest FAILED");
	    result.setTestState(TestState.FAILED);
	    return result;
	}

	// Monitoring is keyed by the execution ID read from the result. The caller gets the same
	// result object at once, without waiting for the test to finish.
	MonitorTest mt = 
	    new MonitorTest(test, this, 
			    new ElementKey(result.getExecutionID()), listener);
	(new Thread(mt)).start();	
	return result;
    }

    /**
     * Currently always returns null.
     */
    public DiagnosticResult getTestResults(ElementKey id) 
	throws DiagnosticException {
	return null;
    }

    /**
     * Returns false if it was unable to abort the test.
     */
    public boolean abortTest(ElementKey id) 
	throws DiagnosticException {
	CIMObjectPath copTest = null;
	CIMObjectPath copResult = null;
	boolean ret = false;
	
	try {
	    // Result-to-test associations are enumerated in the managed system's namespace; each links
	    // a DiagnosticResult path to a DiagnosticTest path.
	    CIMReference ref = 
		new CIMReference("CIM_DiagnosticResultForTest", 
				 mf.getManagedSystem().getNameSpace());

	    CIMReference refsub = new CIMReference("CIM_DiagnosticResult");
	    CIMInstance[] instances = mf.enumerateInstances(ref);
	    CIMInstance ci;
	    for (int i = 0; i < instances.length; i++) {
		ci = instances[i];
		CIMProperty prpResult = ci.getProperty("DiagnosticResult");
		CIMObjectPath curResult =
		    (CIMObjectPath)prpResult.getValue().getValue();
		Vector v = curResult.getKeys();
		for (Enumeration e = v.elements(); e.hasMoreElements(); ) {
		    CIMProperty p = (CIMProperty)e.nextElement();
		    Report.debug.log(TAG,"Result Key :"+p);
		    // Matches the ExecutionID key of each result reference against the id; if several
		    // match, the last one wins for both copTest and copResult.
		    if (p.getName().equalsIgnoreCase("ExecutionID") &&
			((String)p.getValue().getValue()).equals(id.toString())) {
			//	found the test
			CIMProperty prpTest = ci.getProperty("DiagnosticTest");
			copTest = (CIMObjectPath)prpTest.getValue().getValue();
			copResult = curResult;
		    }
		}
	    }
	
	    // With no matching execution ID the thrown CIMException is caught below, so the caller
	    // receives false.
	    if (copTest == null) {
		Report.debug.log(TAG,"No test for id = "+id);
		throw new CIMException(CIMException.CIM_ERR_FAILED);
	    }

	    Vector inParams = new Vector();
	    Vector outParams = new Vector();
	    inParams.add(new CIMValue("copMSE"));
	    inParams.add(new CIMValue(copResult));
	    // DiscontinueTest is invoked on the matched test, with the matched result path as the
	    // second input.
	    CIMValue cv = mf.invokeMethod(new CIMReference(copTest), 
					  "DiscontinueTest", inParams,
					  outParams);
	    // Only code 0 with exactly one output sets the return value from that boolean. Codes 1, 2
	    // and 3, and any other code, are logged and thrown; code 2, for example, logs "not
	    // implemented" and the method returns false.
	    switch(((UnsignedInt32)cv.getValue()).intValue()) {
	    case 0: //	Completed ok - return boolean value
		if (outParams.size() != 1) {
		    Report.debug.log(TAG,"No value returned from abort method.");
		    throw new CIMException(CIMException.CIM_ERR_FAILED);
		}

		ret = 
		    ((Boolean)((CIMValue)outParams.get(0)).getValue()).booleanValue();
		break;
	    case 1: //	error
		Report.debug.log(TAG,"ERROR aborting test.");
		throw new CIMException(CIMException.CIM_ERR_FAILED);
	    case 2: //	not implemented
		Report.debug.log(TAG,"Abort Test not implemented for this test.");
		throw new CIMException(CIMException.CIM_ERR_FAILED);
	    case 3: //	resources
		Report.debug.log(TAG,"Abort failed: out of resources.");
		throw new CIMException(CIMException.CIM_ERR_FAILED);
	    default:
		Report.debug.log(TAG,"Abort : Unknown return code.");
		throw new CIMException(CIMException.CIM_ERR_FAILED);
	    }
	} catch (RemoteException e) {
	    e.printStackTrace();
	} catch (CIMException e) {
	    e.printStackTrace();
	}
	return ret;
    }

    /**
     * Returns the class name for the system on which the Diagnostics will 
     * be run.
     */
    public String getSystemClassName()
	throws DiagnosticException {
	try {
	    // The class name is the object name of the managed system's path.
	    return mf.getManagedSystem().getObjectName();
	} catch (RemoteException e) {
	    throw new DiagnosticException(e, "Service Error");
	}
    }

    /**
     * Returns the unique name of the system on which the Diagnostics will 
     * be run.
     */
    public String getSystemName()
	throws DiagnosticException {
	try {
	    // Returns null when the managed system path has no Name key.
	    CIMValue cv = mf.getManagedSystem().getKeyValue("Name");
	    return cv == null ? null : (String)cv.getValue();
	} catch (RemoteException e) {
	    throw new DiagnosticException(e, "Service Error");
	}
    }

    /*
     *	Sees if the mse passed in is the root system.
     *	For now always returns true.
     */
    private boolean isInSystem(CIMObjectPath mse) {
	return true;
    }

    /**
     * Builds the setting for a test from the setting class named after the
     * test, falling back to CIM_DiagnosticSetting.
     */
    DiagnosticSetting getTestSetting(CIM_DiagnosticTest test)
	throws DiagnosticException {
	DiagnosticSetting ds;
	try {
	    String settingClass = null;
	    // The wanted class is the test name plus "Setting", compared without case. Test "Loop"
	    // matches a class named "LOOPSETTING", and the class's own spelling is kept; when several
	    // match, the last one wins.
	    String wanted = test.getName() + "Setting";
	    CIMReference[] refs = mf.enumerateClassNames(
		new CIMObjectPath("CIM_DiagnosticSetting"), true);
	    for (int i = 0; i < refs.length; i++) {
		if (wanted.equalsIgnoreCase(refs[i].getObjectName())) {
		    settingClass = refs[i].getObjectName();
		}
	    }
	    if (settingClass == null) {
		// Without a test-specific class, the base setting class supplies the parameters.
		settingClass = "CIM_DiagnosticSetting";
	    }
	    CIMObjectPath copSetting = new CIMObjectPath(settingClass);
	    CIMClass cc = mf.getClass(copSetting);
	    Vector props = cc.getProperties();
	    ds = new DiagnosticSetting(settingClass);
	    // Each class property becomes one parameter. A property that fails to read is logged and
	    // skipped, so the setting can hold fewer parameters than the class has properties.
	    for (int i = 0; i < props.size(); i++) {
		TestParameter tp = new TestParameter();
		Report.debug.log(TAG,"Adding param "+i+" = \n"+props.get(i));
		try {
		    tp.readCIMProperty((CIMProperty)props.get(i));
		} catch (Exception e) {
		    Report.error.log("Error adding param"+e.toString());
		    continue;
		}
		ds.addParameter(tp);
	    }
	    // Initial values come from a fresh instance of the class, and that instance's class name
	    // becomes the creation class name used later by runTest.
	    CIMInstance ci = cc.newInstance();
	    ds.readCIMInstance(ci);
	    ds.setCreationClassName(ci.getClassName());
	} catch (RemoteException e) {
	    e.printStackTrace();
	    throw new DiagnosticException(e, "Service Error");
	} catch (CIMException e) {
	    throw new DiagnosticException(e, "CIM error");
	}
	// Settings the test's characteristics do not support are removed only after the whole setting
	// has been built.
	ds.pruneUnsupportedSettings(test.getCharacteristics());
	return ds;
    }

    /**
     * Polls the results of a running test and passes them to the listener
     * while the test is in progress.
     */
    class MonitorTest implements Runnable {
	/**
	 * Milliseconds slept before each poll, so the first check comes five seconds after the test
	 * starts.
	 */
	static final int pollQuantum = 5000;
	DiagnosticTestInfo testInfo;
	DiagnosticHelper helper;
	ElementKey testKey;
	DiagnosticResultListener listener;

        MonitorTest(DiagnosticTestInfo testInfo, 
		    DiagnosticHelper helper, 
		    ElementKey testKey,
		    DiagnosticResultListener listener) {
	        this.testInfo = testInfo;
		this.helper = helper;
		this.testKey = testKey;
		this.listener = listener;
	}

	/**
	 * Each pass sleeps, fetches the result, tags it with the test's managed element and sends it
	 * to the listener. An interrupt during the sleep is ignored. A listener failure is only
	 * logged, but any other failure sets the state to FAILED. The loop ends as soon as the state
	 * is anything but IN_PROGRESS.
	 */
	public void run() {
	    Thread cTh = Thread.currentThread();
	    TestState state = null;
	    while (true) {
		try {
		    Thread.sleep(pollQuantum);
		} catch (InterruptedException exn2) {
		}
		try {
		    DiagnosticResult dres = 
			helper.getTestResults(testKey);
		    dres.setMse(new ReferenceForMSE(testInfo.getMSE()));
		    DiagnosticResultEvent ev = 
			new DiagnosticResultEvent(dres);
		    try {
			listener.notify(ev);
		    } catch (Exception e) {
			Report.debug.log(TAG,"Error calling notify: "+e);
			Report.debug.log(TAG,"\tListener = "+listener);
			Report.debug.log(TAG,"\tEvent    = "+ev);
			Report.error.log(e, "");
		    }
		    state = dres.getTestStateValueMap();
		} catch (Exception e) {
		    e.printStackTrace();
		    state = TestState.FAILED;
		}
		if (!state.equals(TestState.IN_PROGRESS)) {
		    return;
		}
	    } // while(true)
	}

    }
    
}
