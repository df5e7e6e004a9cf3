package com.sun.jade.apps.diags.exec;

import com.sun.jade.apps.diags.lib.DiagnosticResultListener;
import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Locale;
import java.util.Vector;

/**
 * This interface defines the RMI portion of the
 * {@link com.sun.jade.apps.diags.exec.DiagnosticTestService} service.
 */
public interface DiagnosticTestService extends Remote {

    /**
     * Constant that is used to sort the list of test results by userName in
     * ascending order. All viewable session results are sorted by userName and
     * then secondary sorted by startTime.
     */
    public static final int USERNAME_ASCENDING = 1;

    /**
     * Constant that is used to sort the list of test results by userName in
     * descending order. All viewable session results are sorted by userName and
     * then secondary sorted by startTime.
     */
    public static final int USERNAME_DESCENDING = 2;

    /**
     * Constant that is used to sort the list of test results by startTime in
     * ascending order. This sorting only occurs within same userName result
     * groups. All viewable session results sorted by userName and this value
     * will secondary sort the userName groups startTime
     */
    public static final int STARTTIME_ASCENDING = 3;

    /**
     * Constant that is used to sort the list of test results by startTime in
     * descending order. This sorting only occurs within same userName result
     * groups. All viewable session results sorted by userName and this value
     * will secondary sort the userName groups startTime
     */
    public static final int STARTTIME_DESCENDING = 4;

    /**
     * Constant that is used to sort the list of test results by completionTime
     * in ascending order. This sorting only occurs within same userName result
     * groups. All viewable session results sorted by userName and this value
     * will secondary sort the userName groups completionTime
     */
    public static final int COMPLETIONTIME_ASCENDING = 5;

    /**
     * Constant that is used to sort the list of test results by completionTime
     * in descending order. This sorting only occurs within same userName result
     * groups. All viewable session results sorted by userName and this value
     * will secondary sort the userName groups completionTime
     */
    public static final int COMPLETIONTIME_DESCENDING = 6;

    /**
     * constant string for diag service name for logic facility
     */
    public static final String SERVICE_NAME =
            "com.sun.jade.apps.diags.exec.DiagnosticTestService";

    /**
     * Returns the name of this service that is used by the logic engine.
     *
     * @return java.lang.String - Name of this service.
     */
    public String getServiceName()
            throws RemoteException;

    /**
     * Adds the <code>listener</code> to the list of subscribers for
     * DiagnosticTestEvent.
     *
     * @param listener <code>DiagnosticTestListener</code> object
     * @throws java.rmi.RemoteException
     */
    public void addDiagnosticTestListener(DiagnosticTestListener listener)
            throws RemoteException;

    /**
     * Removes the <code>listener</code> from the list of subscribers for
     * DiagnosticTestEvent.
     *
     * @param listener <code>DiagnosticTestListener</code> object
     * @throws java.rmi.RemoteException
     */
    public void removeDiagnosticTestListener(DiagnosticTestListener listener)
            throws RemoteException;

    /**
     * Returns an Array for the list DiagnosticTest references for the
     * specified device.
     *
     * @param mse Is an ObjectName of the device.
     * @return DiagnosticTestInfo[] is an Array of test from the device.
     *
     * @exception RemoteException
     */
    public DiagnosticTestInfo[] getTestsForDevice(ReferenceForMSE mse) throws
            RemoteException;

    /**
     * Returns an Array of DiagnisticReferenceTypes for the list of test
     * for the MSEs which represent the initial object created by device
     * discovery.
     *
     * @param mse a reference for an MSE.
     * @param fmse a second reference for an MSE.
     * @return DiagnosticTestInfo[] is an Array of test from the devices.
     *
     * @exception RemoteException
     */
    public DiagnosticTestInfo[] getTestsForMSE(ReferenceForMSE mse,
                                               ReferenceForMSE fmse) throws
            RemoteException;

    /**
     * Returns an Array of DiagnisticReferenceTypes for the list of test
     * for the MSEs which represent the initial object created by device
     * discovery.
     *
     * @param product An Identity for the product
     * @param locale  The locale within which test display names should
     *                be presented
     *
     * @return DiagnosticTestInfo[] The set of tests for the specified product
     *
     * @exception RemoteException
     *
     * @see DiagnosticTestInfo
     */
    public DiagnosticTestInfo[] getTests(Identity product, Locale locale) throws
            RemoteException;

    /**
     * Returns an DiagnosticTestInfo for the named test
     *
     * @param product An Identity for the product
     * @param testName the name of test that is used to access this test as
     *                 specified by the issuer.
     * @param locale  The locale within which test display names should
     *                be presented
     *
     * @return DiagnosticTestInfo The specified test, or null if no matching
     * test could be found.
     *
     * @exception RemoteException if there is a communication issue
     *
     * @see DiagnosticTestInfo
     */
    public DiagnosticTestInfo getTestByName(Identity product, String testName,
                                            Locale locale) throws
            RemoteException;

    /**
     * Retrieve a key to a test session of the given user name
     *
     * @param userID is a String that represents a userID or a unique
     *               identifier of the user of tests.
     * @param listener the listener for diagnostic results of the session
     * @param locale  The locale within which test display names should
     *                be presented
     *
     * @return a key which is a String representing the session.
     * @exception RemoteException
     *
     */
    public String openSession(String userID, DiagnosticResultListener listener, Locale locale) throws
            RemoteException;

    /**
     * Close the test session associated with sessionID group
     *
     * @param sessionID is a String that represents a sessionID
     * @exception RemoteException
     *
     * @see #openSession
     */
    public void killSession(String sessionID) throws RemoteException;


    /**
     * Submit a diagnostic session to the executing Queue.
     *
     * @param sessionKey is a part of the DiagnosticResult object.
     *
     * @param test is an reference of the test to be ran.
     * @param mse is an reference for the device which test will run on
     *
     * @return a key of the DiagnosticResult for test that is submitted.
     *
     * @exception java.rmi.RemoteException
     *
     * @see DiagnosticResult
     *
     */
    public ElementKey submitTest(String sessionKey, DiagnosticTestInfo test,
                                 ReferenceForMSE mse) throws RemoteException;

    /**
     * Submit a diagnostic session to the executing Queue.
     *
     * @param sessionKey is a part of the DiagnosticResult object 
     *
     * @param test is an reference of the test to be ran.
     * @param operation is the operation corresponding to the test.
     *
     * @return a key of the DiagnosticResult for test that is submitted.
     *
     * @exception java.rmi.RemoteException
     *
     * @see DiagnosticResult
     *
     */
    public ElementKey submitTest(String sessionKey, DiagnosticTestInfo test,
                                 Identity operation) throws RemoteException;

    /**
     * Opens a view of all sessions for the given session.
     *
     * @param sessionID is a String that is to be viewed for all sessions.
     * @exception java.rmi.RemoteException
     *
     * @see #openSession
     */
    public void openAllSessionsView(String sessionID) throws RemoteException;

    /**
     * Closes the view of all sessions for the given session.
     *
     * @param sessionID is a String that is to be viewed for all sessions.
     * @exception java.rmi.RemoteException
     *
     * @see #openSession
     */
    public void closeAllSessionsView(String sessionID) throws RemoteException;

    /**
     * For a given executionID the corresponding log is returned.
     *
     * @param executionID the executionID that corresponds to the log
                required.
     * @exception java.rmi.RemoteException
     *
     * @see #openSession
     */
    public Vector viewSessionLog(String executionID) throws RemoteException;

    /**
     * Returns a list of DiagnosticTestRun constructs associated with the
     * session
     *
     * @param userID is a String that represents a userID.
     * @return array of the TestRuns.
     * @exception java.rmi.RemoteException
     *
     * @see #openSession
     */
    public TestRun[] getArchivedTestRuns(String userID) throws RemoteException;

    /**
     * get all the DiagnisticExecutionID's assocaited with a session from the
     * list of resultEntries which were sent to the session through the
     * resultEventListener
     *
     * @param sessionID is a String that represents a sessionID
     *               (Is a SessionKey)
     *
     * @return Collection of executionIDs in the session
     *
     * @exception RemoteException
     *
     * @see #openSession
     */
    public Collection getSessionExecutionIds(String sessionID) throws
            RemoteException;

    /**
     * get a diagnostic result for all tests ran associated with the
     * userId
     *
     * @param userID The userID to search against.
     * @param startTime long epoch time to start the search. Set to -1
     *              to ignore.
     * @param endTime long epoch endtime to start the search. Set to -1
     *              to ignore.
     * @param sortBy an int that determines how the array is sorted.
     *
     * @return DiagnosticResult an array containing the results for test
     *                          ran by this userID.
     * @exception RemoteException
     *
     */
    public DiagnosticResult[] getDiagnosticResultsByUser(String userID,
            long startTime, long
            endTime, int[] sortBy) throws
            RemoteException;

    /**
     * returns a count of DiagnisticResults returned by the
     * getDiagnosticResultsByUser
     *
     * @param userID - user to search for
     * @return long - count
     * @exception RemoteException
     *
     */
    public long countDiagnosticResultsByUser(String userID) throws
            RemoteException;

    /**
     * get a diagnostic result for all tests ran associated with the
     * userId
     *
     * @param startTime long epoch time to start the search. Set to -1
     *              to ignore.
     * @param endTime long epoch endtime to start the search. Set to -1
     *              to ignore.
     * @param sortBy an int that determines how the array is sorted.
     *
     * @return DiagnosticResult an array containing the results for test
     *                          ran by this userID.
     * @exception RemoteException
     *
     */
    public DiagnosticResult[] getDiagnosticResults(long startTime, long endTime,
            int[] sortBy) throws RemoteException;

    /**
     * returns a count of DiagnisticResults returned by the
     * getDiagnosticResults
     * @return long - count
     * @exception RemoteException
     *
     */
    public long countDiagnosticResults() throws RemoteException;


    /**
     * Gets an archived diagnostic result item based on key
     * @param diagExecId Is a key that is used to access the diagnostic result
     *                   that has been archived.
     * @return DiagnosticResult object that corresponds to the executionID.
     * @throws java.rmi.RemoteException
     */
    public DiagnosticResult getDiagnosticResult(String diagExecId) throws
            RemoteException;

    /**
     * Gets a Diagnostic Result from sessionTestQue with a given key
     *
     * @param diagExecId is a exeuctionID of a test
     *
     * @return DiagnosticResult a diagnositc result object for the given
     *                          executionID
     */
    public DiagnosticResult getInSessionDiagnosticResult(String diagExecId) throws
            RemoteException;

    /**
     * get Diagnositc result object for all tests ran in the session que.
     *
     * @return DiagnisticResult[] An array of results
     * @throws java.rmi.RemoteException
     */
    public DiagnosticResult[] getInSessionDiagnosticResults() throws
            RemoteException;

    /**
     * get all the testRunEntries from the DiagnosticTestServie
     *
     * @return CollectIOn List of the test run entries
     *
     */
    public Collection getCurrentTestRunEntries() throws RemoteException;

    /***
     * removes a DiagnosticResult by key
     *
     * @param diagExecId - the reference for the test/result to remove.
     *
     * @return an int representing the code associated with removal attempt.
     *
     * @throws java.rmi.RemoteException
     */
    public int removeDiagnosticResult(String diagExecId) throws RemoteException;

    /**
     * Abort a test currently executing in the session.
     *
     * @param sessionKey is a part of the DiagnosticResult object
     *
     * @param mseKey is an reference of the mse's test that needs to be stopped.
     *
     * @return boolean true if the test is stopped/killed..else returns false
     *
     * @exception java.rmi.RemoteException
     *
     * @see DiagnosticResult
     *
     */
    public boolean abortTest(String sessionKey, ElementKey mseKey) throws
            RemoteException;

    /**
     * set the global options for tests.
     * @param sessionKey this is the sessionViewerKey
     * @param maxPasses is the max passes to run
     * @param maxErrors is the max errors allowed
     * @param verbose whether output is verbose
     */
    public void setGlobalOptions(String sessionKey, int maxPasses,
                                 int maxErrors,
                                 boolean verbose) throws RemoteException;

    /**
     * get the global options from the sessionQue
     */
    public GlobalTestOptions getGlobalOptions(String sessionKey) throws
            RemoteException;

    /**
     * Returns a boolean for the test run identified by ref in the given session. This is a remote
     * call and can throw RemoteException.
     */
    public boolean validateSettings(String sessionKey, ElementKey ref) throws
            RemoteException;
}
