package com.sun.jade.cim.diag;

import com.sun.jade.cim.bean.CIM_DiagnosticResult;
import com.sun.jade.cim.bean.CIM_DiagnosticSetting;
import com.sun.jade.cim.bean.CIM_ManagedSystemElement;
import com.sun.jade.cim.bean.SADE_DiagnosticTest;

	/**
	* Base class for diagnostic tests that obtains information about the tests
	* from a corresponding CIM Diagnostic class.
	* <p>In an enterprise-deployed system all Diagnostic CIM classes are under
	* parent child dependent relationships
	* with their respective managed elements that are part of
	* this system. Diagnostic tests correspond directly to these diagnostic classes
	* and may obtain at construction time or at runtime information about the
	* respective diagnostic based on the CIM information that may be included as
	* part of the diagnostic test.
	*
	*/
	
	public class DiagnosticTest extends SADE_DiagnosticTest
	{
		/**
		 * Key property names used to build object paths for a diagnostic test. The *_KEY_NAME
		 * aliases hold the same strings.
		 */
		public static final String CLASS_KEY = "CreationClassName";
		public static final String CLASS_KEY_NAME = CLASS_KEY;
		public static final String NAME_KEY = "Name";
		public static final String KEY_NAME = NAME_KEY;
		
		// Service State Properties
		public static final int SERVICE_STOPPED = 0;
		public static final int SERVICE_STARTED = 0;
		public static final int NOT_SUPPORTED = 1;
		
		public static final String START_SERVICE = "StartService";
		public static final String STOP_SERVICE  = "StopService";
		public static final String RUN_TEST      = "RunTest";
		public static final String CLEAR_RESULTS       = "ClearResults";
		public static final String DISCONTINUE_TEST    = "DiscontinueTest";
		
		/**
		 * Return codes for the CIM method counterparts (RunTest, ClearResults, DiscontinueTest).
		 */
		public static final int OK = 0;
		public static final int ERROR = 1;
		public static final int NOT_IMPLEMENTED = 2;
		public static final int OUT_OF_RESOURCES = 3;
	
		/**
		* A reference to the managed element in the server that this test
		* is targeted against. (To run a test, the interface uses this).
		*/
		private CIM_ManagedSystemElement mse;
	
		/**
		*	A unique handle identifying this test
		*/	
		private String testHandle;
		
		/**
		*	DiagnosticTestInfo given at construction or setup
		*/
		private DiagnosticTestInfo info;
	
		/**
		*	DiagnosticSetting given at construction or setup
		*/
		private DiagnosticSetting setting;
	
		/**
		*	The most recently returned result object.
		*/
		private DiagnosticResult result;
	
		/**
		* True if the Diagnostic Service is currently available, false
		* otherwise
		*/
	
		private boolean isServiceRunning = false;
		
		private static final String sccs_id = "@(#)DiagnosticTest.java\t1.5 09/24/02 SMI";
	
		/**
		 * A test made with this constructor has no info, setting or handle. If creating the result
		 * fails, result is left null.
		 */
		public DiagnosticTest()
		{
			try {
				result = new DiagnosticResult();
			} catch (Exception e) {
				result = null;
			}
		}
		
		/**
		*	Constructs a diagnostic test with the provided
		*	DiagnosticTestInfo and DiagnosticSetting objects
		*/
		public DiagnosticTest(DiagnosticTestInfo info, DiagnosticSetting setting)
		{
			setupTest(info, setting);
			// The handle is taken from toString() after setup, so an override of toString
			// determines it.
			testHandle = toString();
			// info must not be null here, because its test name is read.
			result = new DiagnosticResult(info.getTestName(), testHandle);
		}
	
		/**
		*	Initial setup/initialization for this diagnostic. This default
		* implementation stores the DiagnosticSetting and DiagnosticTestInfo.
		* <p>This may be called multiple times by clients to change Diagnostic
		* settings or target system properties.
		*
		*	@param info		a DiagnosticTestInfo object this test will use
		*	@param setting	a DiagnosticSetting object for use in this test
		*/
		public void setupTest(DiagnosticTestInfo info, DiagnosticSetting setting)
		{
			// The references are stored as given, so later changes to the caller's objects show up
			// in this test.
			this.info = info;
			this.setting = setting;
		}
	
		/**
		* Returns the Handle associated with this DiagnosticTest
		*/
		public String getTestHandle()
		{
			return testHandle;
		}
		
		/**
		*	Returns the DiagnosticTestInfo object associated with this test
		*/
		public DiagnosticTestInfo getTestInfo()
		{
			return info;
		}
	
		/**
		*	Returns the DiagnosticSetting object associated with this test
		*/
		public DiagnosticSetting getTestSetting()
		{
			return setting;
		}
	
		/**
		*	Runs the test for this DiagnosticTest based on its current 
		* configuration information and returns the result object that
		* <code>RunTest</code> filled in.
		*/
		public DiagnosticResult runTest()
		{
			// RunTest fills in this same result object; the return code is discarded and the
			// result is returned either way.
			RunTest(mse, setting, result);
			return result;
		}
	
		/**
		*	Returns the most recent result object returned by a call to 
		* <code>runTest()</code>.
		* If the result is null, it is undefined whether this indicates
		*	success, failure, or not attempted.
		* 
		* @see #runTest
		*/
		public DiagnosticResult getDiagnosticResult()
		{
			return result;
		}
		
		/**
		*	Asks this DiagnosticTest to stop a running test by calling
		*	<code>DiscontinueTest</code>.
		*
		*	@return whether the test was discontinued
		*/
		public boolean discontinueTest()
		{
		// DiscontinueTest cannot change the Boolean passed in, so its return code decides
		// whether the test was discontinued.
		Boolean disc=new Boolean(false);
		return DiscontinueTest(mse, setting, disc) == OK;
		}
		
		/**
		*	Clears the most recent results for the DiagnosticTest
		*
		*/
		public boolean clearResults()
		{
		// Nothing is cleared; this always reports true.
		return true;
		}
	
		/**
		* Marks the diagnostic service as running.
		*
		* @return 0
		*/
		public int startService()
		{
			// Returns 0 whether or not the service was already running.
			isServiceRunning = true;
			return SERVICE_STOPPED;
		}
	
	
		/**
		* Marks the diagnostic service as stopped.
		*
		* @return 0
		*/
		public int stopService()
		{
			isServiceRunning = false;
			return SERVICE_STOPPED;
		}
		
		/**
		* Return true if the Diagnostic Service is currently running, false
		* otherwise
		*/
	
		public boolean getIsServiceRunning()
		{
			return isServiceRunning;
		}
	
		/**
		* Used to set whether the Diagnostic Service is currently running or not
		* @param isrunning   Set to true if the Diagnostic Service is currently 
		* running, false otherwise
		*/
	
		public void setIsServiceRunning(boolean isrunning)
		{
			isServiceRunning = isrunning;
		}
	
	
		/****************************************************************
		* CIM_DiagnosticTest method counterparts; not implemented here.
		****************************************************************/
		public int RunTest(CIM_ManagedSystemElement dse,
			CIM_DiagnosticSetting setting, CIM_DiagnosticResult result)
		{
			return NOT_IMPLEMENTED;
		}
	
		public int ClearResults(CIM_ManagedSystemElement dse,
			String[] testhandles)
		{
			return NOT_IMPLEMENTED;
		}
	
		public int DiscontinueTest(CIM_ManagedSystemElement dse,
			CIM_DiagnosticSetting dsetting, Boolean disc)
		{
			return NOT_IMPLEMENTED;
		}
	}
