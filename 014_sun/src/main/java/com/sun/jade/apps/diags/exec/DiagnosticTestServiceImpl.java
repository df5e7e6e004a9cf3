package com.sun.jade.apps.diags.exec;

import com.sun.jade.apps.diags.lib.DiagnosableHelper;
import com.sun.jade.apps.diags.lib.DiagnosticResultListener;
import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.apps.discovery.InstallListener;
import com.sun.jade.apps.discovery.InstallerService;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.apps.persistence.service.CIMBeanPersistence;
import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.jade.cim.bean.SADE_DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticTest;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.services.asset.AssetServiceUtility;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityMap;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolutionException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;

/** The service provider implementation. Provides services that allow the
  * GUI and potentially other applications to register and unregister
  * listeners, get the list of tests for any given managed system,
  * request the running of those tests in per-user sessions and read
  * the stored results.
  */
public class DiagnosticTestServiceImpl implements DiagnosticTestService {

    private static final String LOG_TAG =  "TestService";   

    private InstallListener installListener;

    private DiagnosticTest test = new DiagnosticTest();

    private Vector listeners = new Vector();


    //Contains SessionTestQue objects identified by session userIDs
    private HashMap sessionQue = new HashMap();

    //Key= userID, Item= DiagnosticResultListener
    static HashMap allSessionsListenerList = new HashMap();

    private CIMBeanPersistence beanPersist = null;

    public static final String sccs_id = "@(#)DiagnosticTestServiceImpl.java\t1.70 07/14/03 SMI";

    /** constructor
      * @param serviceProperties arguments from the service declaration (unused)
      */
    public DiagnosticTestServiceImpl(Properties serviceProperties) {
    }


    public String getServiceName() {
        return "com.sun.jade.apps.diags.exec.DiagnosticTestService";
    }

    /** get Test given name
      * @param testeeId identity of the component to be tested
      * @param className Test class name
      * @param locale locale for the test descriptions
      * @return testinfo, or null if no test has that class name
      */
    public DiagnosticTestInfo getTestByName(
	    Identity        testeeId,
        String          className,
        Locale          locale)
            throws RemoteException, IdentityException.UnknownIdentity {
        DiagnosticTestInfo tests[] = getTests(testeeId, locale);
        for (int i = 0; i < tests.length; i++) {
            if (className.equals(tests[i].getTestClassName()))
                return tests[i];
        }
        return null;
    }

    synchronized private void updateDiagnosticTestListener() {
        int failCount = 0;
        //~ invariant failCount >= 0;
        DiagnosticTestEvent event = new DiagnosticTestEvent(test);
        for (int i = 0; i < listeners.size(); i++) {
            DiagnosticTestListener currentListener = (DiagnosticTestListener)listeners.elementAt(i);
            try {
                currentListener.notify(event);
            } catch (RemoteException e) {
                listeners.setElementAt(null,i);
                failCount += 1;
                e.printStackTrace();
            }
        }
    }

    synchronized public void addDiagnosticTestListener(DiagnosticTestListener aListener) {
        try {
            aListener.notify(new DiagnosticTestEvent(test));
            listeners.add(aListener);
        } catch (java.rmi.RemoteException e) {
        }        // can't get notification - simply don't add it
    }

    synchronized public void removeDiagnosticTestListener(DiagnosticTestListener aListener) {
        listeners.remove(aListener);
    }

  /** Returns an array of DiagnosticTests for given device reference.
   */
    public DiagnosticTestInfo[] getTestsForDevice(ReferenceForMSE mseRef)
            throws java.rmi.RemoteException {
        return getTestsForMSE( mseRef, mseRef);
    }

    /** Returns an array of DiagnosticTests for fru.
     * @param compRoot the Reference used to find the device
     * @param mseRef fru to get tests for
      */
    synchronized public DiagnosticTestInfo[] getTestsForMSE(ReferenceForMSE compRoot, ReferenceForMSE mseRef)
            throws java.rmi.RemoteException {
        // get MFD for compRoot
        MF aMF = getMF(compRoot);
        DiagnosticTestInfo tests[] = getMseTestsForMF(Locale.getDefault(), aMF, mseRef);
        return tests;
    }

    /** return an array of launchable tests for the managed system that
      * proxies both the pre-provided component testee based identity as well
      * as a second MSE based identity (fru or requires a fru). These tests
      * are intended to be run immediately and on this component only.
      * @param testeeId the MSEroot identity-based form Identity
      * @param locale locale for the test descriptions
      * @return an array of DiagTestsInfo
      */
    synchronized public DiagnosticTestInfo[] getTests(
              Identity testeeId, Locale locale)
            throws RemoteException, IdentityException.UnknownIdentity {

        // get MFD for compRoot
        DiagnosticTestInfo tests[] = new DiagnosticTestInfo[0];
        LinkedList testeeTestList = new LinkedList();

        if (testeeId == null) {
            return tests;
        }
        try {
            IdentityResolver idResolver = getIdentityResolver();
            if (idResolver == null) {
                throw new RemoteException("Can't get Identity Resolver");
            }

            IdentityMap testeeRefs[] = null;

            //get all the guids for this subject
            try {
                testeeRefs = idResolver.getAlternateIdentifiers(testeeId);
            } catch (IdentityException e1) {
                testeeRefs = null;
            } catch (IdentityResolutionException e2) {
                testeeRefs = null;
            }
            if (testeeRefs == null || testeeRefs.length <= 0) {
                // no alternate ids are known for this identity
                throw new IdentityException.UnknownIdentity(testeeId);
            }

            // Now collect all the alternate ids found
            for (int sysTesteeIndex = 0;
                 sysTesteeIndex < testeeRefs.length;
                 ++sysTesteeIndex) {

                IdentityMap testeeMap = testeeRefs[sysTesteeIndex];

                Identity sysTesteeId[] =
                                        testeeMap.get(IdentityType.SYS_DBID);

                if(sysTesteeId == null || sysTesteeId.length <= 0) {
                    // whoops. Somehow something slipped through. Log it
                    Report.warning.log("Id with no sys_dbid :"+testeeId);
                    continue;
                }
                Identity testeeSysId = sysTesteeId[0];

                Identity testeeDbIds[] =
                                    testeeMap.get(IdentityType.DBID);

                if(testeeDbIds == null || testeeDbIds.length <= 0) {
                    // whoops. Somehow something slipped through. Log it
                    Report.warning.log("Id with no dbid :"+testeeId);
                    continue;
                }

                Identity testeeDbId = testeeDbIds[0];

                Identity guid = null;

                // If equal - the execution target is the mgf. Use the testee
                // as the alternative mse identity.
                if (testeeSysId.getValue().equals(testeeDbId.getValue())) {
                    MF mgf = getMF(testeeId);// get mgf ref
                    if (mgf != null) {
                        Report.debug.log(LOG_TAG,
                                "get MF, then try to find tests on device");
                        addTestArrayToList(testeeTestList,
                                getTestsForMF(locale, mgf));

                    }
                // if not equal - testee was an mgf submodule of some some. The
                // submodule id must be translated to and handled as an
                // alternate fru id.
                } else {

                    Identity sysByDbId = new Identity(
                            testeeSysId.getValue(), IdentityType.DBID);


                    try {
                        guid = idResolver.getAlternateIdentifier(
                            sysByDbId, IdentityType.GUID);
                    } catch (IdentityException e1) {
                    } catch (IdentityResolutionException e2) {
                    }

                    if (guid != null) {
                        MF mgf = getMF(guid);// get mgf ref
                        ReferenceForMSE mseRef = getMSE(mgf, testeeId);
                        if (mgf != null && mseRef != null) {
                            Report.debug.log(LOG_TAG,
                                "get MF and MSE, then try to find tests on fru");
                            addTestArrayToList(testeeTestList,
                                getMseTestsForMF(locale, mgf, mseRef));

                        }
                    }

                }

            }

          } catch (RemoteException e) {
            Report.error.log(e, "Error getting tests.");
          }

        tests = new DiagnosticTestInfo[0];
        return (DiagnosticTestInfo[])
            testeeTestList.toArray(tests);
    }

    // Session Management

    /** Open a Session for a user to queue tests, and read results.
     *  @param userID The ID of the entity submitting tests. This will be used
     *  to lookup an existing session, or create a new one. (Multiple users
     *  can have the same session)
      */
    synchronized public String openSession(String userID,
            DiagnosticResultListener client,
            Locale locale) {
        String sessionID = userID;
        SessionTestQue usersSession = null;
        usersSession = (SessionTestQue) (sessionQue.get(sessionID));
        if (usersSession == null) {
            try {
                usersSession = new SessionTestQue(client, sessionID, this, locale);
                sessionQue.put(sessionID, usersSession);
            } catch (Exception e) {
                e.printStackTrace();
            }    /* if usersSession is null  */
        } else {
            Report.debug.log(LOG_TAG, "Reconnected user to original session.");
            usersSession.setSessionListener(client);
        }    /* user ID */
        return sessionID;
    }

    // user has disconnected or wants a clean slate.
    // TODO: Should we set some sort of timeout value on this ?
    synchronized public void killSession(String userId) {
        String sessionID = userId;
        SessionTestQue usersSession = null;
        usersSession = (SessionTestQue) (sessionQue.get(sessionID));
        if (usersSession == null) {/*no user session*/
            return;
        }
        allSessionsListenerList.remove(userId);
        if (!usersSession.abortAllTests()) {
            sessionQue.remove(sessionID);
        }
        else
             Report.debug.log(LOG_TAG, "Session not removed, not all tests aborted");

    }

    synchronized public ElementKey submitTest(String userID,
                                    DiagnosticTestInfo testInfo, ReferenceForMSE mseReference) {

        MF testedMf = getMF(mseReference);

        SessionTestQue usersSession = (SessionTestQue) (sessionQue.get(userID));
        if (usersSession == null) {/*no user session*/
            Report.debug.log(LOG_TAG, "User (" + userID + ") has no session to submitTest to");
            return null;
        } else {
            return usersSession.addTest(testInfo, testedMf);
        }
    }

    synchronized public ElementKey submitTest(String userID,
                 DiagnosticTestInfo testInfo, Identity testeeId) {
        MF testedMf = null;
        if (testInfo == null)
            return failTest( 
		    new DiagnosticException("DIAG_ERR_TEST_NOT_FOUND"),
			    userID, testInfo);
        SessionTestQue usersSession = (SessionTestQue) (sessionQue.get(userID));
        if (usersSession == null) {
            Report.error.log(
                new StringBuffer()
                    .append("Can't find session id for ")
                    .append(userID)
                    .toString());
            return failTest( new DiagnosticException(), userID, testInfo);
        }
        try {

            IdentityResolver idResolver = getIdentityResolver();
            IdentityMap testeeRefs[] = idResolver.getAlternateIdentifiers(testeeId);
            if (testeeRefs.length < 1){
                Report.error.log(
                    new StringBuffer()
                        .append("Error getting tests for id ")
                        .append(testeeId)
                        .toString());
                return null;
            }
            IdentityMap testeeMap = testeeRefs[0];

            Identity[] sysByDbId = testeeMap.get(IdentityType.SYS_DBID);
            Identity testeeSysId = sysByDbId[0];
            Identity[] dbIds = testeeMap.get(IdentityType.DBID);
            Identity testeeDbId = dbIds[0];

            // If equal - the execution target is the mgf. Use the testee
            // as the alternative mse identity.
            if (testeeSysId.getValue().equals(testeeDbId.getValue())) {
                testedMf = getMF(testeeId);// get mgf ref
            // if not equal - testee was an mgf submodule of some some. The
            // submodule id must be translated to and handled as an
            // alternate fru id.
            } else {

                Identity sysByDbId0 = new Identity(
                        testeeSysId.getValue(), IdentityType.DBID);
                Identity guid = idResolver.getAlternateIdentifier(
                    sysByDbId0, IdentityType.GUID);
                testedMf = getMF(guid);// get mgf ref
            }
        }
        catch(Exception e){
            Report.error.log(e, "Error submitting test.");
            return failTest(e, userID, testInfo);
        }
        if (testedMf == null) {
            Report.error.log("Error submitting test: Can't find MF");
            return failTest( 
				new DiagnosticException("DIAG_ERR_MSE_NOT_FOUND"),
				    userID, testInfo);
        }
        else {
            return usersSession.addTest(testInfo, testedMf);
        }
    }

    /*  adds the session's listener to the all-sessions view, keyed by the userID */
    synchronized public void openAllSessionsView(String userId) {
        SessionTestQue usersSession = (SessionTestQue) (sessionQue.get(userId));
        if (usersSession == null) {/*no user session*/
            Report.debug.log(LOG_TAG, "User has no session can't View All");
            return;
        }
        DiagnosticResultListener clientReporter = usersSession.getSessionListener();
        allSessionsListenerList.put(userId, clientReporter);
        if (allSessionsListenerList.isEmpty()) {
            Report.debug.log(LOG_TAG, "all sessions map is still empty");
        }
    }

    /* removes the user's listener from the all-sessions view */
    synchronized public void closeAllSessionsView(String userId) {
        SessionTestQue usersSession = (SessionTestQue) (sessionQue.get(userId));
        if (usersSession == null) {
            Report.debug.log(LOG_TAG, "User has no session to remove the view from.");
            return;
        }
        allSessionsListenerList.remove(userId);
    }

    /*   returns a vector containing logs for tests run and completed 
     * in user's session.  SessionResult.toString will print one out, the
     * other can be fetched by using index. */
    synchronized public Vector viewSessionLog(String userId) {
        SessionTestQue usersSession = (SessionTestQue) (sessionQue.get(userId));
        if (usersSession == null) {/*no user session*/
            Report.debug.log(LOG_TAG, "User has no active session to view.");
            return null;
        }
        return usersSession.viewSessionLog(userId);
    }

    /** This is a convenience method that the gui uses to sort tests
     * archived results by device.  Without it, result sorting must be
     * done by the GUI based on the results from viewSessionLog().  The
     * TestRun array contains TestRuns that contain a hashtable containing
     * the result object for a single diagnostic test run.  They must be
     * identified by their ElementKey                                */
    public TestRun[] getArchivedTestRuns(String userId) {
        SessionTestQue usersSession = (SessionTestQue) (sessionQue.get(userId));
        if (usersSession == null) {/*no user session*/
            Report.debug.log(LOG_TAG, "User has no Session.");
            return null;
        }
        return usersSession.getArchivedTestRuns(userId);
    }

    public Collection getSessionExecutionIds(String userID) {

        Vector result = new Vector();

        try {

            StringBuffer qBuf = new StringBuffer();
            qBuf.append("SELECT * from ")
                .append("SADE_DiagnosticResult ");
            qBuf.append(" WHERE UserID")
                    .append(" = '")
                    .append(quoteSql(userID))
                    .append("' ");
            qBuf.append(" ORDER BY TestCompletionTime DESC");

            Collection sadeDiagResults = getBeanPersistence().retrieveBeans(
                        "SADE_DiagnosticResult", qBuf.toString());

            for (Iterator i = sadeDiagResults.iterator(); i.hasNext();) {
                SADE_DiagnosticResult sadeResult =
                        (SADE_DiagnosticResult)i.next();
                result.add(sadeResult.getExecutionID());
            }
        }
        catch (com.sun.jade.apps.persistence.service.ConnectionException exp) {
            Report.error.log(exp, "Results not found.");
        }
        catch (Exception exp) {
            Report.error.log(exp, "Unknown problem - Results not found.");
        }
        return result;
    }

    /** Get a count of all results based on user
     */
    public long countDiagnosticResultsByUser(String userID) {
        long count =0;
        try {

            StringBuffer qBuf = new StringBuffer();
            qBuf.append("SELECT COUNT(*) from ")
                .append("SADE_DiagnosticResult ");
            qBuf.append(" WHERE UserID")
                    .append(" = '")
                    .append(quoteSql(userID))
                    .append("' ");

            count = getBeanPersistence().countBeans(
                        "SADE_DiagnosticResult", qBuf.toString());
        }
        catch (com.sun.jade.apps.persistence.service.ConnectionException
			    exp) {
            Report.error.log(exp, "Results not found.");
        }
        catch (Exception exp) {
            Report.error.log(exp, "Unknown problem - Cannot count Results.");
        }
        return count;
    }

    /** Get a page of the stored results of one user, in the given sort order.
     */
    public DiagnosticResult[] getDiagnosticResultsByUser(
		    String userID, long startRecordNumber,
		    long maxRecords, int sortOrder[]) {
        Vector result = new Vector();

        try {

            StringBuffer qBuf = new StringBuffer();
            qBuf.append("SELECT ")
                .append(" * from ").append("SADE_DiagnosticResult ");
            qBuf.append(" WHERE UserID")
                    .append(" = '")
                    .append(quoteSql(userID))
                    .append("' ");
            if (sortOrder == null || sortOrder.length == 0) {
                qBuf.append(" ORDER BY TestStartTime DESC ");
            } else {
                qBuf.append(" ORDER BY ");
                for (int i = 0; i < sortOrder.length; i++) {
                    boolean appendSeparator = true;
                    switch (sortOrder[i]) {
                        case 1 :
                            qBuf.append(" UserID ASC");
                            break;
                        case 2 :
                            qBuf.append(" UserID DESC");
                            break;
                        case 3 :
                            qBuf.append(" TestStartTime ASC");
                            break;
                        case 4 :
                            qBuf.append(" TestStartTime DESC");
                            break;
                        case 5 :
                            qBuf.append(" TestCompletionTime ASC");
                            break;
                        case 6 :
                            qBuf.append(" TestCompletionTime DESC");
                            break;
                        default :
                            appendSeparator = false;
                            break;
                    }
                    if (appendSeparator && i < (sortOrder.length - 1)) {
                        qBuf.append(",");
                    } else {
                        qBuf.append(" ");
                    }
                }
            }
            if (startRecordNumber >=0 && maxRecords >=0) {
                qBuf.append(" LIMIT ").append(maxRecords).append(" OFFSET ")
                        .append(
                        startRecordNumber);
            }

            Collection sadeDiagResults = getBeanPersistence().retrieveBeans(
                        "SADE_DiagnosticResult", qBuf.toString());

            for (Iterator i = sadeDiagResults.iterator(); i.hasNext();) {
                SADE_DiagnosticResult sadeResult =
                        (SADE_DiagnosticResult)i.next();
                result.add(new DiagnosticResult(sadeResult));
            }
        }
        catch (com.sun.jade.apps.persistence.service.ConnectionException
			exp) {
            Report.error.log(exp, "Results not found.");
        }
        catch (Exception exp) {
            Report.error.log(exp, "Unknown problem - Results not found.");
        }

        DiagnosticResult[] resultArray = new DiagnosticResult[result.size()];

        result.toArray(resultArray);

        return resultArray;
    }

    /** Get a count of all results */
    public long countDiagnosticResults() {
        long count =0;
        try {

            StringBuffer qBuf = new StringBuffer();
            qBuf.append("SELECT COUNT(*) from ").append("SADE_DiagnosticResult ");

            count = getBeanPersistence().countBeans("SADE_DiagnosticResult",
                        qBuf.toString());
        }
        catch (com.sun.jade.apps.persistence.service.ConnectionException exp) {
            Report.error.log(exp, "Results not found.");
        }
        catch (Exception exp) {
            Report.error.log(exp, "Unknown problem - Cannot count Results.");
        }
        return count;
    }

    /** Get a page of all stored results, in the given sort order.
     */
    public DiagnosticResult[] getDiagnosticResults(
            long startRecordNumber, long maxRecords, int sortOrder[]) {
        Vector result = new Vector();

        try {

            StringBuffer qBuf = new StringBuffer();
            qBuf.append("SELECT ")
                .append(" * from ").append("SADE_DiagnosticResult ");
            if (sortOrder == null || sortOrder.length == 0) {
                qBuf.append(" ORDER BY UserID ASC ");
            } else {
                qBuf.append(" ORDER BY ");
                for (int i = 0; i < sortOrder.length; i++) {
                    boolean appendSeparator = true;
                    switch (sortOrder[i]) {
                        case 1 :
                            qBuf.append(" UserID ASC");
                            break;
                        case 2 :
                            qBuf.append(" UserID DESC");
                            break;
                        case 3 :
                            qBuf.append(" TestStartTime ASC");
                            break;
                        case 4 :
                            qBuf.append(" TestStartTime DESC");
                            break;
                        case 5 :
                            qBuf.append(" TestCompletionTime ASC");
                            break;
                        case 6 :
                            qBuf.append(" TestCompletionTime DESC");
                            break;
                        default :
                            appendSeparator = false;
                            break;
                    }
                    if (appendSeparator && i < (sortOrder.length - 1)) {
                        qBuf.append(",");
                    } else {
                        qBuf.append(" ");
                    }
                }
            }
            if (startRecordNumber >=0 && maxRecords >=0) {
                qBuf.append(" LIMIT ").append(maxRecords).append(" OFFSET ")
                    .append(startRecordNumber);
            }

            Collection sadeDiagResults = getBeanPersistence().retrieveBeans(
                        "SADE_DiagnosticResult", qBuf.toString());
            Report.debug.log(qBuf.toString());
            for (Iterator i = sadeDiagResults.iterator(); i.hasNext();) {
                SADE_DiagnosticResult sadeResult =
                        (SADE_DiagnosticResult)i.next();
                result.add(new DiagnosticResult(sadeResult));
            }
        }
        catch (com.sun.jade.apps.persistence.service.ConnectionException exp) {
            Report.error.log(exp, "Results not found.");
        }
        catch (Exception exp) {
            Report.error.log(exp, "Unknown problem - Results not found.");
        }

        DiagnosticResult[] resultArray = new DiagnosticResult[result.size()];

        result.toArray(resultArray);

        return resultArray;
    }

    /* fetch the result corresponding to the id
          if it has not been archived will return null */
    public DiagnosticResult getDiagnosticResult(String execID) {
        DiagnosticResult result = null;
        try {
        // query the persistence service and retrieve a result;
            StringBuffer qBuf = new StringBuffer();
            qBuf.append("SELECT * from ").append("SADE_DiagnosticResult ");
            qBuf.append(" WHERE ExecutionID").append(" = '").append(quoteSql(execID))
                .append("'");
            Collection sadeDiagResults =
                getBeanPersistence().retrieveBeans("SADE_DiagnosticResult",
                        qBuf.toString());
            Iterator itr = sadeDiagResults.iterator();
            SADE_DiagnosticResult sadeDiagResult = null;
            if (itr.hasNext()) {
                sadeDiagResult = (SADE_DiagnosticResult)itr.next();
            } else {
                return null;
            }
            Report.debug.log("TestService",
                         "getDiagnosticResult:\n"+sadeDiagResult.toBeanXML());
            result = new DiagnosticResult(sadeDiagResult);
        }
        catch (com.sun.jade.apps.persistence.service.ConnectionException exp) {
            Report.error.log(exp, "Results not found.");
        }

        return result;
    }

    public int removeDiagnosticResult(String execID) {
        int result = -1;
        try {
        // delete the stored result from the persistence service
            StringBuffer qBuf = new StringBuffer();
            qBuf.append("DELETE from ").append("SADE_DiagnosticResult ");
            qBuf.append(" WHERE ExecutionID").append(" = '").append(quoteSql(execID))
                .append("'");
            result = getBeanPersistence().removeBeans(
                    "SADE_DiagnosticResult", qBuf.toString());

        } catch (com.sun.jade.apps.persistence.service.ConnectionException exp) {
            Report.error.log(exp, "problem deleting diagnostic result.");
        } catch (Exception exp) {
            Report.error.log(exp, "Unknown problem - Cannot delete results.");
        }
        return result;
    }

    synchronized public boolean abortTest(String userId, ElementKey key) {
        SessionTestQue usersSession = (SessionTestQue) (sessionQue.get(userId));
        if (usersSession == null) {/*no user session*/
            Report.debug.log(LOG_TAG, "User has no active session to abort a test.");
            return false;
        }
        return usersSession.abortTest(key);
    }

    synchronized public void setGlobalOptions(String userID, 
			    int numberOfRuns, int numberOfExecution,
		    boolean concurrentExecution) {
        SessionTestQue usersSession = (SessionTestQue) (sessionQue.get(userID));
        if (usersSession == null) {/*no user session*/
            Report.debug.log(LOG_TAG, "User has no active session to set Global Options.");

        } else {
            usersSession.setGlobalSessionOptions(numberOfRuns, numberOfExecution,
			concurrentExecution);
        }
    }


    synchronized public GlobalTestOptions getGlobalOptions(String userID) {
        GlobalTestOptions options = null;
        SessionTestQue usersSession = (SessionTestQue) (sessionQue.get(userID));
        if (usersSession == null) {/*no user session*/
            Report.debug.log(LOG_TAG, "User has no active session to get Global Options.");
        } else {
            options = usersSession.getGlobalSessionOptions();
        }
        return options;
    }


    synchronized public boolean validateSettings(String userID, ElementKey key) {
        SessionTestQue usersSession = (SessionTestQue) (sessionQue.get(userID));
        if (usersSession == null) {/*no user session*/
            Report.debug.log(LOG_TAG, "User has no active session to validate settings.");
            return false;
        }

        return usersSession.validateSettings(key);
    }

    /**
     * Returns  DiagnosticResult associated with an executionID on the 
     * TestService object.  Results of runs in progress are taken from the
     * sessions; otherwise the persistent results are queried through
     * getDiagnosticResult(executionID).
     */
    public DiagnosticResult getInSessionDiagnosticResult(String executionID) {
        if (executionID == null) {
            return null;
        }
        synchronized (this) {
            for (Iterator i = sessionQue.values().iterator();i.hasNext();) {
                SessionTestQue que = (SessionTestQue)i.next();
                DiagnosticResult result = que.getTestResult(new ElementKey(
                        executionID));
                if (result != null) {
                    return result;
                }
            }
        }
        // results aren't in memory cache try to retrieve from db.
        return getDiagnosticResult(executionID);
    }

    /** Returns the cached results of all sessions that are not completed yet.
     */
    synchronized public DiagnosticResult[] getInSessionDiagnosticResults() {
        LinkedList result = new LinkedList();
        for (Iterator i = sessionQue.values().iterator(); i.hasNext();) {
            SessionTestQue que = (SessionTestQue)i.next();
            for (Iterator r = que.getCachedResults().iterator();r.hasNext();) {
                DiagnosticResult currentResult = (DiagnosticResult)r.next();
                if (currentResult.getTestCompletionTime() == null) {
                    result.add(currentResult);
                }
            }
        }
        DiagnosticResult[] resultArray = new DiagnosticResult[result.size()];
        result.toArray(resultArray);
        return resultArray;
    }

    synchronized public Collection getCurrentTestRunEntries() {
        LinkedList result = new LinkedList();
        for (Iterator i = sessionQue.values().iterator(); i.hasNext();) {
            SessionTestQue que = (SessionTestQue)i.next();
            for (Iterator r = que.getTestRunEntries().iterator();r.hasNext();){
                result.add(r.next());
            }
        }
        return result;
    }

    //==========================UTILITIES==========================

    /* searches mfdb for parent MF */
    private MF getMF(ReferenceForMSE mseRef) {

        return InstallerServiceFinder.findDevice(mseRef.getCreationClassName(),
					mseRef.getKeyValue());
    }


    /*
     * Get the MF among the installed systems that matches the identity
     * @param id identity of the requested device.
     */
    private MF getMF(Identity id) {
        // get a reference to the InstallerService
        InstallerService installerService =
			InstallerServiceFinder.getInstallerService();
        MF managedSystems[] = installerService.getInstalledSystems();
        MF mgf = null;
        if (managedSystems != null) {
            for (int i = 0; i < managedSystems.length; ++i) {
                try {
                    if (AssetServiceUtility.doMatchId(managedSystems[i], id))
                        return managedSystems[i];
                } catch (Exception e){
                    // ignore and continue
                }
            }
        }
        return mgf;
    }

    /*
     * Get the MSE of the MF that matches the identity
     * @param mgf the MF to search
     * @param id identity of the requested MSE.
     */
    private ReferenceForMSE getMSE(MF mgf, Identity id) {
        ReferenceForMSE mseRef = null;
        try {
            mseRef = AssetServiceUtility.findMSE(id, mgf);
        } catch (Exception e){
          // ignore and continue
        }
        return mseRef;
    }

    private CIMBeanPersistence getBeanPersistence() {

        if (beanPersist == null) {
            try {
                beanPersist = PersistenceService.getService().
                        getCIMBeanPersistence();
            }
            catch (com.sun.jade.apps.persistence.service.ConnectionException ex)
            {
                Report.error.log("Error Finding CIM Persistence");
            }
        }

        return beanPersist;
    }

    /* doubles single quotes so the value can be placed in a quoted SQL literal */
    private static String quoteSql(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

    /**
     * Returns the tests of the device itself.
     * @param locale locale for the test descriptions
     * @param mgf the device
     * @return the tests for the device's own MSE
     * @throws RemoteException
     */
    private DiagnosticTestInfo[] getTestsForMF(Locale locale, MF mgf)
	    throws java.rmi.RemoteException
    {
        return getMseTestsForMF(locale, mgf, new ReferenceForMSE(mgf.getClassName(), mgf.getName()));
    }

    /**
     * Returns the tests of the device that are for the given MSE.
     * @param locale locale for the test descriptions
     * @param mgf the device
     * @param compRoot the MSE the tests must be for
     * @return the matching tests, empty if there are none
     * @throws RemoteException
     */
    private DiagnosticTestInfo[] getMseTestsForMF(Locale locale, MF mgf, ReferenceForMSE compRoot)
	    throws RemoteException
    {
        DiagnosableHelper diagnosableHelper = (DiagnosableHelper)
				mgf.getServiceHelper("com.sun.jade.apps.diags.lib.DiagnosableHelper");

        if (diagnosableHelper == null) {
            Report.debug.log("com.sun.jade.apps.diags", "No DiagnosableHelper for Device " +
                             mgf.getClassName() + ":" + mgf.getName());
            return new DiagnosticTestInfo[0];
        }
        DiagnosticTestInfo[] tests = null;
        try {
            tests = diagnosableHelper.getDiagnosticTests(locale);
        } catch (DiagnosticException e) {
            Report.error.log(e);
        }

        if (tests == null) {
            Report.debug.log("com.sun.jade.apps.diags", "No tests registered for Device " +
                             mgf.getClassName() + ":" + mgf.getName());
            return new DiagnosticTestInfo[0];
        }

        Vector filteredTests = new Vector();
        for (int i = 0; i < tests.length; i++) {
            // Filter out only tests which for the given MSE.
            String creationClassNameFromTest = tests[i].getMSEClassName();
            CIMObjectPath cop = tests[i].getMSE();
            ReferenceForMSE mseRefFromTest = new ReferenceForMSE(cop);

            if ((creationClassNameFromTest.equals(compRoot.getCreationClassName())) &&
                (mseRefFromTest.equals(compRoot))) {
                Report.debug.log("com.sun.jade.apps.diags", "Found a Test for the MSE reference.");
                filteredTests.addElement(tests[i]);
            }
        }

        DiagnosticTestInfo filteredTestArray[] = new DiagnosticTestInfo[filteredTests.size()];
        filteredTests.copyInto(filteredTestArray);
        return filteredTestArray;
    }

    private IdentityResolver getIdentityResolver() {
        IdentityResolver resolver = null;
        try {

            // the resolver is bound in the RMI registry under its package name
            Registry registry = LocateRegistry.getRegistry(
                    Configuration.getRMIRegistryHost(),
                    Configuration.getRMIRegistryPort());

            String bindName = IdentityResolver.class.getPackage().getName();

            resolver = (IdentityResolver)registry.lookup(bindName);

        } catch (Exception e) {
            Report.error.log(e, "Can't get Identity Resolver");
            resolver = null;
        }

        return resolver;
    }

    private ElementKey
    failTest( Exception exp,
	    String sessionID, DiagnosticTestInfo testInfo){

           DiagnosticResult result = ContextManager.
		    createFailedResult(exp, sessionID, testInfo);
	   try{
             Properties DiagResProperties = result.toProperties();
	     SADE_DiagnosticResult sadeResult = new SADE_DiagnosticResult();
             sadeResult.fromProperties(DiagResProperties);

             //storing in persistence
             PersistenceService.getService().getCIMBeanPersistence();

             getBeanPersistence().storeCIMBean(sadeResult);

	   }catch(Exception e){
	      Report.error.log(e, "Can't store diagnostic result.");
              return null;
	   }

	   if( result != null)
		   return result.getElementKey();

	   return null;
    }
    private static void addTestArrayToList(LinkedList testList, DiagnosticTestInfo testArray[]){
        if(testList == null || testArray == null)return;
        for(int i = 0; i < testArray.length; ++i){
	    boolean uniq = true;
            for(int j = 0; j < testList.size(); ++j){
               if(((DiagnosticTestInfo)testList.get(j)).getTestClassName().
			    equals(testArray[i].getTestClassName())){
		       uniq = false;
			break;
	       }
		    
	    }
            if(uniq)testList.add(testArray[i]);
	}
    }
    private static void addArrayToList(LinkedList list, Object array[]){
        if(list == null || array == null)return;
        for(int i = 0; i < array.length; ++i){
              list.add(array[i]);
	}
    }

    //------------------------------------------------------------------
    // Unit Testing
    //------------------------------------------------------------------

    /** The Test class is returned when unit tests are run
      */
    public static class Test extends com.sun.jade.util.unittest.UnitTest {

        public void test() throws Exception {
            assertEquals(
                (new DiagnosticTestServiceImpl(
		    (Properties)null)).getServiceName(),
                "com.sun.jade.apps.diags.exec.DiagnosticTestService");
        }
    }

}
