/*
 * Declares remote calls of a diagnostic test service: listing tests for a device, opening and
 * ending sessions, submitting and aborting test runs, and reading, counting and removing results.
 * As a java.rmi.Remote interface, it has every method declare RemoteException, so callers must
 * handle a failed remote call. Devices are named either by ReferenceForMSE or by Identity. The
 * getTests and getTestByName Identity variants also declare IdentityException.UnknownIdentity.
 */
package com.sun.jade.apps.diags.exec;

import com.sun.jade.apps.diags.lib.DiagnosticResultListener;
import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Locale;
import java.util.Vector;

/**
 * Service for controlling Diagnostic tests.
 */
public interface DiagnosticTestService
    extends Remote
{
    /**
     * Equals the fully qualified name of this interface.
     */
    public static final String SERVICE_NAME =
        "com.sun.jade.apps.diags.exec.DiagnosticTestService";

    /*
     * Sort order constants.
     */
    public static final int USERNAME_ASCENDING        = 1;
    /**
     * The values pair up by field. Each odd value sorts ascending and the next even value sorts
     * the same field descending, for example 3 and 4 for start time.
     */
    public static final int USERNAME_DESCENDING       = 2;
    public static final int STARTTIME_ASCENDING       = 3;
    public static final int STARTTIME_DESCENDING      = 4;
    public static final int COMPLETIONTIME_ASCENDING  = 5;
    public static final int COMPLETIONTIME_DESCENDING = 6;

    String getServiceName()
        throws RemoteException;

    void addDiagnosticTestListener(DiagnosticTestListener listener)
        throws RemoteException;

    void removeDiagnosticTestListener(DiagnosticTestListener listener)
        throws RemoteException;

    DiagnosticTestInfo[] getTestsForDevice(
            ReferenceForMSE mseRef)
        throws RemoteException;

    DiagnosticTestInfo[] getTestsForMSE(
            ReferenceForMSE mseRef,
            ReferenceForMSE mseReferForSystem)
        throws RemoteException;

    DiagnosticTestInfo[] getTests(Identity device, Locale locale)
        throws RemoteException, IdentityException.UnknownIdentity;

    DiagnosticTestInfo getTestByName(
            Identity device, String diskName, Locale locale)
        throws RemoteException, IdentityException.UnknownIdentity;

    String openSession(String userID,
            DiagnosticResultListener resultListener,
            Locale locale)
        throws RemoteException;

    void killSession(String uuid)
        throws RemoteException;

    /**
     * Both overloads return an ElementKey, the same type that abortTest and validateSettings take
     * as a parameter.
     */
    ElementKey submitTest(
            String uuid,
            DiagnosticTestInfo test,
            ReferenceForMSE mseReference)
        throws RemoteException;

    ElementKey submitTest(
            String uuid, DiagnosticTestInfo test, Identity device)
        throws RemoteException;

    void openAllSessionsView(String uuid)
        throws RemoteException;

    void closeAllSessionsView(String uuid)
        throws RemoteException;

    Vector viewSessionLog(String uuid)
        throws RemoteException;

    TestRun[] getArchivedTestRuns(String uuid)
        throws RemoteException;

    Collection getSessionExecutionIds(String userName)
        throws RemoteException;

    /**
     * Results are chosen by a long index range and an int array of wanted states. The matching
     * count methods return long.
     */
    DiagnosticResult[] getDiagnosticResultsByUser(
            String uuid,
            long startindex,
            long endIndex,
            int[] desiredStates)
        throws RemoteException;

    long countDiagnosticResultsByUser(String userName)
        throws RemoteException;

    DiagnosticResult[] getDiagnosticResults(
            long startindex, long endIndex, int[] desiredStates)
        throws RemoteException;

    long countDiagnosticResults()
        throws RemoteException;

    DiagnosticResult getDiagnosticResult(String resultKey)
        throws RemoteException;

    DiagnosticResult getInSessionDiagnosticResult(String uuid)
        throws RemoteException;

    DiagnosticResult[] getInSessionDiagnosticResults()
        throws RemoteException;

    /**
     * ContextManager iterates this collection and casts each element to TestRunEntry, so the
     * elements must be TestRunEntry objects. In its device-exclusive check, a RemoteException
     * becomes a DIAG_ERR_OUT_OF_RESOURCES failure.
     */
    Collection getCurrentTestRunEntries()
        throws RemoteException;

    int removeDiagnosticResult(String resultKey)
        throws RemoteException;

    boolean abortTest(String uuid, ElementKey elementKey)
        throws RemoteException;

    void setGlobalOptions(
            String uuid, int maxConcurrentTests, int maxQueuedTests,
            boolean logAllTestData)
        throws RemoteException;

    GlobalTestOptions getGlobalOptions(String uuid)
        throws RemoteException;

    boolean validateSettings(String uuid, ElementKey testRunDataKey)
        throws RemoteException;
}
