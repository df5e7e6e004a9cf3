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
 * Implementation of the ServiceHelper which wraps the diagnostic
 * functionality of a device.
 */

public class DiagnosableHelperImpl implements DiagnosableHelper {

	private ElementKey key;
	private Vector testCache;
	private MF mf;
	private CIMClientUser ccu;
	private CIMObjectPath system;
	private HashMap map;
	private String systemName;
	private String systemClassName;

	public DiagnosableHelperImpl() throws RemoteException {
	}

	public DiagnosableHelperImpl(MF mf, CIMClientUser ccu) 
		throws RemoteException {
		this.mf = mf;
		this.ccu = ccu;
		this.systemName = mf.getName();
		this.systemClassName = mf.getClassName();
		system = new CIMObjectPath(systemClassName);
		system.addKey("Name", new CIMValue(systemName));
		key = new ElementKey(system.toString());
		map=new HashMap();
	}

	/**
	 * Gets the name of this ServiceHelper.
	 * @return the name of this service helper.
	 */
	public String getHelperName()  throws RemoteException {
		return "Diagnostic";
	}

	/**
         * Gets the system name of the system the helper is running on behalf
         * of.
         * @return the system name.
         */
	public String getSystemName()  throws RemoteException {
		return systemName;
    }

	/**
         * Gets the system class name of the system the helper is running on behalf
         * of.
         * @return the system class name.
         */
	public String getSystemClassName() 
		throws RemoteException { 
		return systemClassName;
	}

	/**
         * Gets the MF which the helper is running in.
         * @return the MF.
         */
       	public MF getMF() throws RemoteException { 
		return mf;
	}



	/** 
	 * Gets the tests which are supported by the remote service
	 * instance. The tests themselves are described by
	 * DiagnosticTestInfo objects.
	 * @param locale the locale specifying the language to be 
	 * 	used by the test (for identification and as options).
	 *		
	 * @return a list of available diagnostic tests. 
	 */
	public DiagnosticTestInfo[] getDiagnosticTests(Locale locale)
		throws RemoteException, DiagnosticException{
		Vector returnTests = new Vector();
		CIMClient client = null;
		try {
			client = createCIMClient();

			if (client==null) {
				Report.error.log(
					"Couldn't get CIM client from MF.");
				throw new DiagnosticException(
					"DIAG_ERR_OUT_OF_RESOURCES");
			}

			CIMObjectPath tempPath = 
				new CIMObjectPath("CIM_DiagnosticTestForMSE");
			Report.debug.log("Getting instances of CIM_DiagnosticTestForMSE for "
				+ system.toString());
			Enumeration cimInstances = null;
			// true while the cache is being filled from a fresh enumeration
			boolean tilde=false;
			Vector newCache = null;
			if (testCache!=null) {
				cimInstances = testCache.elements();
			} else {
				cimInstances = client.enumerateInstances(
					tempPath,
					true, // deep
					false, // local only
					false, // include qualifiers
					false, // include class origin
					null); // req properties
				// Only a fresh enumeration fills the cache. Later calls replay the cached
				// instances and never see tests added on the server afterwards.
				tilde = true;
				newCache = new Vector();
			}

			Report.debug.log("Building test list");
			while (cimInstances.hasMoreElements()) {
				CIMInstance inst = (CIMInstance)
					cimInstances.nextElement();
				if (tilde) {
					newCache.add(inst);
				}
				CIM_DiagnosticTestForMSE trans = 
					new CIM_DiagnosticTestForMSE();
				trans.readCIMInstance(inst);
				CIMObjectPath mse=null;
				CIMValue value;
				CIMProperty prop;
				// get the mse from the dependent field
				if ( (prop = inst.getProperty("Dependent")) != null 
						&& (value = prop.getValue()) != null) {
					mse = (CIMObjectPath)value.getValue();
				}

				// A null Dependent gives a null mse. It still passes, because isInSystem accepts
				// everything.
				if (isInSystem(mse)) {
					CIMObjectPath modelRef = 
						trans.getAntecedent();
					// get diagnostic test object
					CIMObjectPath dtref = new CIMObjectPath();
        				dtref.setObjectName(modelRef.getObjectName());
					dtref.setKeys(modelRef.getKeys());
					CIMInstance diagTest = 
						client.getInstance(
						dtref,
						false, // local
						false, // inc-qual
						false, // inc-class org
						null); // prop list
				
					CIM_DiagnosticTest diag = 
						new CIM_DiagnosticTest();
					diag.readCIMInstance(diagTest);
			
					CIMObjectPath settRef = null;

					// Get setting
					// find setting for test
					// for now we find the class and create an instance
					// on the fly;
					CIMClass cc = null;
					Report.debug.log("get setting class");

					// The name-based lookup is the only one that can succeed, since
					// getSettingClassFromInst always returns null.
					cc = getSettingClassFromName(client, diag);
					if (cc==null) {
						cc = getSettingClassFromInst(client, diag);
					}


					DiagnosticSetting setting;
					if (cc!=null) {
						Report.debug.log("Setting class = \n" + cc);
						Vector props = cc.getProperties();
						setting = new DiagnosticSetting(
							cc.getName());
						// A property that fails to convert is logged and skipped, so the setting
						// can have fewer parameters than the class has properties.
						for (int i=0; i<props.size(); i++) {
							TestParameter param = new TestParameter();
							Report.debug.log("Adding param " + i + " = \n" + props.get(i));
							try {
								param.readCIMProperty((CIMProperty)props.get(i));
							} catch (Exception e) {
								Report.error.log("Error adding param" + e.toString());
								continue;
							}
							setting.addParameter(param);
						}

						// get default values by creating an instance
						CIMInstance inst2 = cc.newInstance();
						setting.readCIMInstance(inst2);
						setting.setCreationClassName(
								inst2.getClassName());
						Report.debug.log(cc);
						Report.debug.log(cc.newInstance());
					} else {
						// With no setting class, the ID is "CreationClassName:Name". This matches
						// the format runTest builds for its settingID.
						setting = new DiagnosticSetting();
						setting.setSettingID(diag.getCreationClassName() + ":" +
							diag.getName());
					}

					// Drops any settings the test's Characteristics do not support.
					setting.pruneUnsupportedSettings(
						diag.getCharacteristics());

                    
					DiagnosticTestInfo testInfo = 
						new DiagnosticTestInfo(diag,
							mse,
							setting);
					returnTests.add(testInfo);
				}
			}
			if (tilde) {
				testCache = newCache;
			}
    		// The client goes back to ccu on both the normal path and the CIMException path. Any
    		// other exception skips both releases.
    		closeCIMClient(client);
		}
		catch (CIMException e) {
    		if (client!=null) {
        		closeCIMClient(client);
			}
			Report.error.log(e);
			throw new DiagnosticException(e,"DIAG_ERR_FAILED");
		}
		DiagnosticTestInfo[] testArr = new DiagnosticTestInfo[returnTests.size()];
		returnTests.toArray(testArr);
		returnTests.toArray(testArr);
		return testArr;
	} 

	/** Get the setting class from the test object name and the
	  * string "Setting".
	  */

	private CIMClass getSettingClassFromName(
			CIMClient client, 
		CIM_DiagnosticTest diag)
		throws CIMException
	{
		CIMObjectPath tempPath;
		tempPath = new CIMObjectPath("CIM_DiagnosticSetting");
		Enumeration inst = client.enumerateClassNames(
			tempPath, true);
		// The expected class name is the test name plus "Setting", for example "FooTest" becomes
		// "FooTestSetting". The comparison is exact and case-sensitive.
		String settName = diag.getName() + "Setting";

		CIMObjectPath settRef=null;
		CIMClass cc=null;
		while (inst.hasMoreElements()) {
			settRef = (CIMObjectPath) inst.nextElement();
			if (settName.equals(
				settRef.getObjectName())) {
				cc = client.getClass(settRef, 
					true, true, false, null);
				return cc;
			}
		}
		return null;
	}

	/** Lookup of the setting class through instances of
	  * DiagnosticSetting; not supported, always returns null.
	  */

	private CIMClass getSettingClassFromInst(
			CIMClient client, 
		CIM_DiagnosticTest diag)
		throws CIMException
	{
		String settRefString = diag.getCreationClassName() 
			+ ":" + diag.getName();
		CIMObjectPath tempPath;

		tempPath = new CIMObjectPath("CIM_DiagnosticSetting");
		return null;
	}

	/** 
	 * Determines whether a DiagnosticTestInfo object has valid parameters. 
	 * 
	 * @param dti - a DiagnosticTestInfo object for for the test to be 
	 * 			executed
	 * @return boolean - true if all the parameters are valid 
	 *	
	 */
	public boolean validateTest(DiagnosticTestInfo dti)
		throws RemoteException{
		Vector params = dti.getSettingsForTest().getTestParameters();

		for (int i=0; i< params.size(); i++) {
			if (!((TestParameter)params.get(i)).isValid()) {
				return false;
			}
		}
		return true;
	}
	/** 
	 * Runs a test on the remote device. Once the test begins, the results
	 * of the test will be delivered to the provided listener.
	 * 
	 * @param testInfo - DiagnosticTestInfo object for the test to be
     *        executed
	 * @return DiagnosticResult that contains the initial return of the test.
	 *		
	 */
	public synchronized DiagnosticResult runTest(
		DiagnosticTestInfo testInfo,
		DiagnosticResultListener listener) 
		throws RemoteException, DiagnosticException
	{
		// Both arguments are required, and a null in either is rejected before any CIM call is
		// made.
		if ((testInfo == null) || (listener==null)) {
			throw new DiagnosticException();
		}
        CIMObjectPath mse = testInfo.getMSE();
        DiagnosticResult result =
	        new DiagnosticResult();
		CIMClient client = null;
        result.setMse(new ReferenceForMSE(mse));

		try {
			client = createCIMClient();

			if (client==null) {
				throw new DiagnosticException(
						"DIAG_ERR_OUT_OF_RESOURCES");
			}

            CIMObjectPath ref = 
				new CIMObjectPath(testInfo.getTestClassName());
            ref.addKey("Name", 
                new CIMValue(testInfo.getTestName()));
            ref.addKey("CreationClassName", 
                new CIMValue(testInfo.getTestClassName()));

			// write out the setting instance

			DiagnosticSetting setting = testInfo.getSettingsForTest();

			CIMObjectPath settRef = new CIMObjectPath(setting.getCreationClassName());

			// One setting instance per test class and name, so repeated runs of the same test
			// overwrite it.
			String settingID = testInfo.getTestClassName() + ":"
				+ testInfo.getTestName();
			settRef.addKey("SettingID", 
				new CIMValue(settingID));
			setting.setSettingID(settingID);

			CIMObjectPath settPath = new CIMObjectPath(setting.getCreationClassName());
			System.out.println("Setting class = "
				+ settPath);
			CIMClass cc = client.getClass(settPath, false, false, false, null);
			CIMInstance tinst = cc.newInstance();
			setting.writeCIMInstance(tinst);
			Report.debug.log(tinst);
			Report.debug.log(settRef);
			System.out.println("Setting="+tinst);
			// An update is tried first. Any CIMException on update, not only "not found", falls
			// back to creating the instance.
			try {
				client.setInstance(settRef, tinst);
			} catch (CIMException ce) {
				client.createInstance(
						settRef, tinst);
			}

			Vector parameters = new Vector(2);
			Vector cimOutput = new Vector(1);
			// Argument order for RunTest is the MSE first, then the setting reference.
			parameters.add(new CIMValue(mse));
			parameters.add(new CIMValue(settRef));

			Report.debug.log("runTest: invoke method:");
			Report.debug.log("   copTest= "+ref);
			Report.debug.log("   name   = RunTest");
			Report.debug.log("   inParams = "+parameters);
			Report.debug.log("   outParams = "+cimOutput);
        		client.invokeMethod(
            					ref, 
            					"RunTest", 
            					parameters,
            					cimOutput);

			// get method outparameters (result is
			// item 0)
			if( cimOutput.size() != 1)
			    throw new CIMException("CIM_ERR_FAILED");
			CIMObjectPath resulturi = (CIMObjectPath) ((CIMValue) cimOutput.get(0)).getValue();

			// checking if the result is available
	            	CIMInstance resultinst = client.getInstance( 
								resulturi,
								false,
								false, 
								false,
								null);

			Report.debug.log("Result = " + resulturi);
			if (resultinst!=null) {
                		// Read the DiagnosticResult
				result.readCIMInstance(
               				client.getInstance( 
								resulturi,
								false,
								false, 
								false,
								null));
				// Recording the execution ID is what lets abortTest find this run later. It
				// happens only when a result instance came back.
				addTestData(result.getExecutionID(),
						ref,
						resulturi,
						mse);
			} else {
				// test wasn't queued.
				result.setTestState(TestState.FAILED);
			}
    			closeCIMClient(client);
        	}
		catch (CIMException e) {
			e.printStackTrace();
			Report.error.log(e);
    			if (client!=null) {
        			closeCIMClient(client);
			}
			result.setTestState(TestState.FAILED);
			return result;
		}
		// The monitor starts only after the client has been released. It is keyed by the execution
		// ID and delivers later results to the listener.
		MonitorTest monitor = new MonitorTest(testInfo,
				this,
				new ElementKey(result.getExecutionID()),
				listener);
		// run the test
		new Thread(monitor).start();
        	return result;
	}

   /**
    * Gets the results of the test specified by ExecutionID. This is used when
    * the results
    * fail to get back to the GUI tier somehow.
    * @param key the executionid of the test whose info should be returned.
    * @return the result of the test
    * @throws DiagnosticException
    */
	public synchronized DiagnosticResult getTestResults(ElementKey key) 
		throws RemoteException, DiagnosticException {
		// ExecutionID is the key of CIM_DiagnosticResult. A missing instance is reported as FAILED
		// rather than thrown.
		if (key==null) {
			throw new DiagnosticException();
		}
		DiagnosticResult result = new DiagnosticResult();
		CIMClient client = null;

		try {
			client = createCIMClient();

			if (client==null) {
				throw new DiagnosticException(
						"DIAG_ERR_OUT_OF_RESOURCES");
			}

			CIMObjectPath tempPath = 
				new CIMObjectPath("CIM_DiagnosticResult");
	        	tempPath.addKey("ExecutionID", 
				new CIMValue(key.toString()));
			Report.debug.log("Getting result " + tempPath);
            		CIMInstance resultInst = 
				client.getInstance(tempPath,
						false,
						false, 
						false,
						null);

			if (resultInst!=null) {
    				result.readCIMInstance(resultInst);
				Report.debug.log("Result = " + result);
			}  else {
				Report.debug.log("NO RESULT FOUND");
				result.setTestState(TestState.FAILED);
			}
			// Package results pull in their child results as well.
			if (result.getIsPackageValue()) {
				// get the results in the package
				getPackageResults(client, result);
			}
    			closeCIMClient(client);
        	}
		catch (CIMException e) {

    			if (client!=null) {
        			closeCIMClient(client);
			}
			Report.error.log(e);
	        	throw new DiagnosticException(e,"DIAG_ERR_FAILED");
		}
		return result;
	}

	/** 
	 * Aborts a test, if it is still running
	 * 
	 * @param key - the ElementKey of the test to be aborted 
     		The key is a string rep of the ExecutionID ref.
	 * @return boolean - true if test was aborted. 
	 */

	public synchronized boolean abortTest(ElementKey key) 
			throws RemoteException, DiagnosticException
	{
		CIMClient client = null;
		try {
			client = createCIMClient();
		
			int returnInt;
			Object result=null;

			CIMObjectPath ref 
				= new CIMObjectPath("CIM_DiagnosticResultForTest");
			// Only runs started by this helper and not yet finished are in the map. Any other key
			// is rejected as CIM_ERR_FAILED.
			TestData data = (TestData) map.get(key.toString());
			if (data==null) {
				Report.debug.log("No test for id = " + key);
				throw new CIMException("CIM_ERR_FAILED");
			}
			CIMObjectPath copTest = data.test;
			CIMObjectPath resultURI = data.result;
			CIMObjectPath mse = data.mse;
			
	       	 	Report.debug.log("abortTest:"
					+ copTest 
					+ "\n"
					+ mse
					+ "\n"
					+ resultURI);

			Vector parameters = new Vector();
			Vector results = new Vector();
			// Argument order for DiscontinueTest is the MSE first, then the result reference.
			parameters.add(new CIMValue(mse));
			parameters.add(new CIMValue(resultURI));

			Report.debug.log("abortTest: invoke method:");
			Report.debug.log("   copTest= "+copTest);
			Report.debug.log("   name   = DiscontinueTest");
			Report.debug.log("   inParams = "+parameters);
			Report.debug.log("   outParams = "+results);

			// Return code 0 means the call ran, and the Boolean out parameter says whether the
			// test stopped. Codes 1 to 3 and any other value are all raised as CIM_ERR_FAILED.
			switch (
					(
					(UnsignedInt32)
					client.invokeMethod(
						copTest,
						"DiscontinueTest",
						parameters,
						results
					).getValue()
				).intValue()
				) {
				case 0:
					if (results.size()!=1) {
						Report.debug.log(
							"No value returned from abort method.");
						throw new CIMException(
							"CIM_ERR_FAILED");
					}
					result = ((CIMValue)results.get(0)).getValue();
					return ((Boolean)result).booleanValue();
				case 1:
					Report.debug.log(
						"ERROR aborting test.");
					throw new CIMException(
						"CIM_ERR_FAILED");
				case 2:
					Report.debug.log(
						"Abort Test not implemented for this test.");
					throw new CIMException(
						"CIM_ERR_FAILED");
				case 3: 
					Report.debug.log(
						"Abort failed: out of resources.");
					throw new CIMException(
						"CIM_ERR_FAILED");
				default:
					Report.debug.log(
						"Abort : Unknown return code.");
					throw new CIMException(
						"CIM_ERR_FAILED");
			}
		} catch (CIMException e) {
			Report.error.log(e);
			throw new DiagnosticException(e,"DIAG_ERR_FAILED");
		} finally {
			if (client!=null) {
				closeCIMClient(client);
			}
		}
	}

	/**
	 * Filter hook for keeping only diagnostics in this system. It currently returns true for every
	 * MSE, including null.
	 */
	private boolean isInSystem(CIMObjectPath mse) {
		// called to filter out any diagnostics not in the
		// system for this instance
		// right now we just take everything

		return true; 
	}

	private void getPackageResults(CIMClient client, 
		DiagnosticResult result) 
		throws CIMException
	{
		// Every package association is enumerated and filtered locally by the parent result's
		// execution ID.
		Enumeration packageResults = client.enumerateInstances(
			new CIMObjectPath("CIM_DiagnosticResultInPackage"),
			true, // deep
			true, // local only
			false,
			false,
			null);
		Report.debug.log("DiagnosableHelper.getPackageResults");
		while (packageResults.hasMoreElements()) {
			// get each sub object
			CIMInstance currInst = (CIMInstance) packageResults.nextElement();
			CIMValue value;
			CIMProperty prop;

			// check if the result matches the parent test
			if ( (prop = currInst.getProperty("PackageResult")) != null 
					&& (value = prop.getValue()) != null
					&& resultMatchesPath(result, (CIMObjectPath)
							value.getValue())


				) {
				// match, get the path to the result of the test
				if ( (prop = currInst.getProperty("Result")) != null 
					&& (value = prop.getValue()) != null
				) {
					CIMObjectPath path = 
						(CIMObjectPath) value.getValue();
					Report.debug.log("DiagnosableHelper.getPackageResults path = " + path);
					CIMInstance resultInst = client.getInstance(
							path,
							false,
							false, 
							false,
							null);
					if (resultInst!=null) {
						DiagnosticResult subResult =
							new DiagnosticResult();
						subResult.readCIMInstance(resultInst);
						result.add(subResult);
						Report.debug.log("add sub result = " + resultInst);
					}
				}
			}
		}
	}

	/** Checks if test result matches the path to the test.
	  * We do this by checking if the encoded executionID string
	  * is actually in the path inst.
	  */

	private boolean resultMatchesPath(DiagnosticResult result, CIMObjectPath path) {

		// check for null object errors
		if (result==null) return false;
		if (path==null) return false;

		CIMProperty property=null;
		CIMValue value;
		// Key names are compared case-insensitively, but the ExecutionID value must match exactly.
		Enumeration props = path.getKeys().elements();
		while (props.hasMoreElements()) {
			// check all keys for executionID
			property = (CIMProperty) props.nextElement();
			if (property.getName().equalsIgnoreCase("ExecutionID")) {
				if ( (value = property.getValue())!=null 
					&& ((String)value.getValue()).equals(result.getExecutionID())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Without a ccu, as with the no-argument constructor, every CIM operation fails with
	 * CIM_ERR_FAILED. The unit test relies on this.
	 */
	private CIMClient createCIMClient() 
			throws CIMException {
		if (ccu == null) { 
			throw new CIMException("CIM_ERR_FAILED");
		}
		return ccu.getCIMClient();
	}

	/**
	 * Every client obtained from createCIMClient must be handed back here.
	 */
	private void closeCIMClient(CIMClient cc) {
		ccu.finished(cc);
	}

	/**
	 * Overwrites an earlier entry with the same execution ID.
	 */
	private synchronized void addTestData(String execID, CIMObjectPath test, 
			CIMObjectPath result, CIMObjectPath mse) {
		map.put(execID, new TestData(test, result, mse));
	}

	/**
	 * Called when monitoring ends. After this, abortTest no longer accepts the key.
	 */
	synchronized void testFinished(ElementKey key) {
		map.remove(key.toString());
	}

	/**
	 * Checks that each remote operation on a helper with no MF or client fails with
	 * DiagnosticException.
	 */
	static public class Test extends UnitTest {
		public void testErrors()  throws Exception {
			Report.error.disableLogging();
			DiagnosableHelper helper = new DiagnosableHelperImpl();
			try {
				helper.getDiagnosticTests(null);
				fail("Should throw Exception");
			} catch (DiagnosticException de) {
			}
			try {
				helper.runTest(null, null);
				fail("Should throw Exception");
			} catch (DiagnosticException de) {
			}
			try {
				helper.getTestResults(new ElementKey());
				fail("Should throw Exception");
			} catch (DiagnosticException de) {
			}
			try {
				helper.abortTest(new ElementKey());
				fail("Should throw Exception");
			} catch (DiagnosticException de) {
			}
			Report.error.enableLogging();
		}
	}

	/**
	 * The paths abortTest needs to call DiscontinueTest for one running execution.
	 */
	class TestData {
		CIMObjectPath test;
		CIMObjectPath result;
		CIMObjectPath mse;
		TestData(CIMObjectPath test, CIMObjectPath result,
				CIMObjectPath mse) {
			this.test = test;
			this.result = result;
			this.mse = mse;
		}
	}
}
