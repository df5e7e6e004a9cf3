package com.sun.jade.apps.diags.lib;

import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.mse.ElementKey;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Locale;

/**
 * Remote diagnostic API for one system. Every method can fail with RemoteException because
 * implementations are reached over RMI.
 */
public interface Diagnosable extends Remote {

   /**
    * Gets the system class name of the system the helper is running on behalf
    * of.
    * @return the system class name.
    */
    public String getSystemClassName() 
    	throws java.rmi.RemoteException, DiagnosticException;

    /**
     * Gets the system name of the system the helper is running on behalf
     * of.
     * @return the system name.
     */
    public String getSystemName() 
    	throws java.rmi.RemoteException, DiagnosticException;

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
		throws java.rmi.RemoteException, DiagnosticException;
    

   /** 
	 * Determines whether a DiagnosticTestInfo object has valid parameters. 
	 * 
	 * @param dti - a DiagnosticTestInfo object for for the test to be 
	 * 			executed
	 * @return boolean - true if all the parameters are valid 
     * @throws DiagnosticException
	 *	
	 */
    public boolean validateTest(DiagnosticTestInfo dti) 
		throws java.rmi.RemoteException, DiagnosticException;
    

   /** 
	 * Runs a test on the remote device. Once the test begins the results
	 * of the test will be delivered to the provided listener.
     * 
	 * @param testInfo the DiagnosticTestInfo containing the package,
	 * 			test and setting to be run
     * @return DiagnosticResult the initial result of the test.
     * @throws DiagnosticException
	 *		
	 */
    public DiagnosticResult runTest(
			DiagnosticTestInfo testInfo, 
			DiagnosticResultListener listener) 
		throws java.rmi.RemoteException, DiagnosticException;

   /**
    * Gets the results of the test specified by ExecutionID. This is used when
    * the results
    * fail to get back to the GUI tier somehow.
    * @param key the executionid of the test whose info should be returned.
    * @return the result of the test
    * @throws DiagnosticException
    */
    public DiagnosticResult getTestResults(ElementKey key)
		throws java.rmi.RemoteException, DiagnosticException;

   /** 
	 * Aborts the test, if it is still running
	 * 
	 * @param cRef - the ElementKey associated with the test 
	 *        to be aborted. The key is a string rep of the ExecutionID ref.
     * @throws DiagnosticException
	 *
     * @return boolean - true if test was aborted. 
	 */
    public boolean abortTest(ElementKey cRef)
		throws java.rmi.RemoteException, DiagnosticException;
}
