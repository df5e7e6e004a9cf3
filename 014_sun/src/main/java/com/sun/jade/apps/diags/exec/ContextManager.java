package com.sun.jade.apps.diags.exec;

import com.sun.jade.apps.diags.lib.DiagnosableHelper;
import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.apps.diags.lib.RMIC_DiagnosticResultListener;
import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.TestableElement;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.cim.util.TestState;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.rmi.RemoteException;
import java.util.Iterator;

import javax.wbem.cim.CIMDateTime;

/**
 *  ContextManager is a helper class used to check the context of a test
 *  before allowing it to run.  The testService must check if the test
 *  is allowed to run on the device and against the system, compared to what
 *  is currently running before allowing a test to be created and run.
 */
class ContextManager
{
    private DiagnosticResult failedResult;
    private TestRunEntry testRun;
    private SessionTestQue session;
    private DiagnosticTestServiceImpl testService;
    private DiagnosticTestInfo testInfo;
    private MF device;
    private DiagnosableHelper diagHelper;

    private static final String LOG_TAG = "SessionTestQue";

    /**
     * Captures the test run and session; init resolves the device, test info and diagnostic
     * helper.
     */
    public ContextManager(TestRunEntry tre, SessionTestQue st)
    {
        testRun = tre;
        session = st;
        init();
    }

    /**
     *  checks the context of the test with all currently running tests
     *
     */
    public boolean getContext()
    {
        // first validate settings, catch the first error
        boolean rc = true;

        // A settings failure stores failedResult and refuses the run before the context checks.
        if (!checkSettings()) {
            return false;
        }

        // check the test for the exclusive flag
        int[] chars = testInfo.getTestCharacteristics();
        boolean exclusive = false;

        for (int i = 0; i < chars.length; i++)
        {
            // Characteristic value 2 marks the test as exclusive.
            if (chars[i] == 2) {
                exclusive = true;
                break;
            }
        }

        if (exclusive == true)
        {
            Report.debug.log(LOG_TAG, 
                "Test has exclusive bit set.");
            // if so, check if another test
            // for the same class is running
            Iterator queue =
                testService.getCurrentTestRunEntries()
                	.iterator();
            String className = testInfo.getTestClassName();

            while (queue.hasNext() == true)
            {
                TestRunEntry nextTest =
                    (TestRunEntry)queue.next();

                // Conflicts only with other entries that are running and use the same test class
                // name.
                if (testRun != nextTest &&
                     entryRunning(nextTest) == true &&
                     className.equals(
                         nextTest.getTest()
                             .getTestClassName()) == true) {
                    failedResult = createFailedResult(
                        (new DiagnosticException(
				"DIAG_ERR_EXCLUSIVE_TEST_CONFLICT")));
                    rc = false;
                    break;
                }
            }
        }

        // check for exclusive for device
        //
        if (rc == true)
        {
            TestableElement[] elements =
                testInfo.getTestableElements();
            boolean exclDevice = false;

            for (int i = 0; i < elements.length; i++)
            {
                TestableElement ele = elements[i];

                // Only a testable element whose class matches the test's MSE class can mark it
                // exclusive for the device.
                if(ele.getCreationClassName().equals(
                        testInfo.getMSEClassName()) &&
                    ele.getIsExclusiveForDevice() ==
                        true) {
                    exclDevice = true;
                    break;
                }
            }

            if (exclDevice == true)
            {
		//
                // if so, check if another test
                // on the same MF is running
		//
                Report.debug.log(LOG_TAG, 
                    "Test has exclusive for" +
                        " device set.");

                try {
                    Iterator queue =
                        testService.
                            getCurrentTestRunEntries().
				iterator();
                    // have MF object, need name +
                    // classname
                    String mfName = device.getName();
                    String mfClass = device.
                        getClassName();
                    String tre = testRun.
                        getElementKey().toString();
                    Report.debug.log(LOG_TAG, tre +
                        " " + mfClass + ":" + mfName);

                    while (queue.hasNext())
                    {
                        TestRunEntry nextTest =
                            (TestRunEntry)queue.
                        next();
                        Report.debug.log(LOG_TAG,
                            "Check " + nextTest.
                            getElementKey().toString());

                        // check mf in question
                        // don't check self
                        if (testRun != 
				nextTest &&
                            tre.equals(
				nextTest.getElementKey().
				    toString()) ==
			                    false &&
                            entryRunning(
				nextTest) == true) {
                            MF mf =
                                nextTest.getMf();
                            Report.debug.log(
                                LOG_TAG,
                                mf.
                                    getClassName() +
                                    ":" +
                                    mf.
                                        getName());
                            if (mfName.equals(
				mf.getName()) &&
                                mfClass.equals(
				mf.getClassName()) ==
			                    true) {
                                failedResult =
                                    createFailedResult(
                                    new DiagnosticException(
				"DIAG_ERR_EXCLUSIVE_DEVICE_CONFLICT"));
                                rc = false;
                                break;
                            }
                        }
                    }
                } catch (RemoteException ex) {
                    failedResult =
                        createFailedResult((
                            new DiagnosticException(
				"DIAG_ERR_OUT_OF_RESOURCES")));
                    rc = false;
                }
            }
        }

        if (rc == true) {
            Report.debug.log(LOG_TAG, "Context passes");
        }
        return rc;
    } // end check context

    /**
     * If the helper lookup fails, diagHelper stays null, and checkSettings and runTest then go
     * through their exception paths.
     */
    private void init()
    {
        device = testRun.getMf();
        testInfo = testRun.getTest();
        testService = session.getTestService();

        try {
            diagHelper = (DiagnosableHelper)
                device.getServiceHelper("com.sun.jade.apps.diags.lib.DiagnosableHelper");
        } catch (RemoteException rex) {
            // diagHelper stays null
        }
    }

    /**
     *  Utility method to determine if an entry from the
     *  running test queue is in a running state.
     */
    private boolean entryRunning(TestRunEntry entry)
    {
        int state = entry.getState();

        if (state == 3) {
            return false;
        }

        if (state == 2) {
            return false;
        }

        Report.debug.log(LOG_TAG, "entry running " + state);
        return true;
    }

    /**
     * Any exception from validation, including a null helper, becomes a failed result and returns
     * false.
     */
    private boolean checkSettings()
    {
        boolean rc = true;

        try {
            rc = diagHelper.validateTest(testInfo);
        } catch (Exception ex) {
            failedResult = createFailedResult(ex);
            return false;
        }

        if (rc == false) {
            failedResult = createFailedResult(
                new DiagnosticException(
                "DIAG_ERR_INVALID_SETTING_FOR_TEST"));
        }

        Report.debug.log(LOG_TAG, "Settings passed");
        return rc;
    }

    public DiagnosticResult getFailedResult()
    {
        return failedResult;
    }

    public DiagnosticResult createFailedResult(Exception ex)
    {
        return createFailedResult(ex, session.getUserIdSessionId(), testInfo);
    }

    public DiagnosticResult createFailedResult(String message)
    {
        return createFailedResult(message, session.getUserIdSessionId(), testInfo);
    }

    public static class Test extends UnitTest {
        public void test() { }
    }

    /**
     *  Validate the result, check for the MSE system name
     *
     */
    private void validateResult(DiagnosticResult r)
    {
        if (r.getDiagSystemName() == null)
        {
            com.sun.jade.cim.util.ReferenceForMSE mseRefer
                = new com.sun.jade.cim.util.ReferenceForMSE(testInfo.getMSE());

            if (mseRefer.getSystemName() != null)
                r.setDiagSystemName(mseRefer.getSystemName());

           // some devices do not use the system objectPath info
           // the SystemName property gets filled with the keyValue
           // instead.
            else
                r.setDiagSystemName(mseRefer.getKeyValue());
        }
    }

    /**
     * runs the test
     */
    public DiagnosticResult runTest()
    {
        DiagnosticResult res = null;

        try {
            res = diagHelper.runTest(testInfo, new RMIC_DiagnosticResultListener(session));
            validateResult(res);
        } catch (Exception ex) {
            res = createFailedResult(ex);
        }

        return res;
    }

    /**
     *  Create failed result.  Sets what information can be gathered
     *
     *@param  ex        the cause of the failure
     *@param  uuid      the user context of this failed result
     *@param  testInfo  the test info
     *@return           the failed results
     */
    public static DiagnosticResult createFailedResult(Exception ex, 
        String uuid, DiagnosticTestInfo testInfo)
    {
        if (ex == null) {
            return createFailedResult(
                "?", uuid, testInfo);
        }
        
        LocalizedString lstr = new LocalizedString(ex);

        if (ex instanceof DiagnosticException) {
            lstr = ((DiagnosticException)ex).getLocalizedString();
        }

        return createFailedResult(lstr.toString(), uuid, testInfo);
    }

    /**
     *  Create failed result.  Sets what information can be gathered
     *
     *@param  message   the error message
     *@param  uuid      the user context of this failed result
     *@param  testInfo  the test info (from the connector)
     */
    public static DiagnosticResult createFailedResult(String message,
        String uuid, DiagnosticTestInfo testInfo)
    {
        DiagnosticResult result = new DiagnosticResult();
        ReferenceForMSE mseRefer = null;

        result.setTestStartTime(new CIMDateTime());
        result.setElementKey(new ElementKey());
        result.setUserID(uuid);
        result.setFinalResults(TestState.FAILED, message);

        if (testInfo != null)
        {
            result.setDiagnosticName(testInfo.getTestName());
            result.setDiagnosticCreationClassName(testInfo.getTestClassName());
            result.setSettings(testInfo.getSettingsForTest());

            if (testInfo.getMSE() != null)
            {
                mseRefer = new com.sun.jade.cim.util.ReferenceForMSE(
                           testInfo.getMSE());
                // Always true just after construction.
                if (mseRefer != null)
                {
                    result.setMse(mseRefer);
                    result.setDiagSystemCreationClassName(mseRefer.getSystemClassName());

                    if (mseRefer.getSystemName() != null)
                        result.setDiagSystemName(mseRefer.getSystemName());

                    // some devices do not use the system objectPath info
                    // the SystemName property gets filled with the keyValue
                    // instead.
                    else
                        result.setDiagSystemName(mseRefer.getKeyValue());
                }
            }
        }
        return result;
    }
}
