/*
 * Decides whether one queued diagnostic run may start and, if it may, runs it through the device's
 * diagnosable helper. The constructor copies the device, the test description, the service and the
 * helper out of the run entry and the session. getContext then checks three things in order: the
 * test settings, whether the same test class is running elsewhere, and whether another run holds
 * the same device. When getContext refuses, it leaves the reason in failedResult. runTest is meant
 * to follow a successful getContext, and the static createFailedResult builders turn any exception
 * or message into a FAILED result.
 */
package com.sun.jade.apps.diags.exec;

import com.sun.jade.apps.diags.lib.DiagnosableHelper;
import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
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

class ContextManager {

    /**
     * Reason for the most recent refusal; only getContext's failure paths set it, so it stays null
     * if getContext never returned false.
     */
    private DiagnosticResult failedResult;

    private TestRunEntry testRun;
    private SessionTestQue session;
    private DiagnosticTestServiceImpl testService;
    private DiagnosticTestInfo testInfo;
    private MF device;
    /**
     * Null when the service-helper lookup threw RemoteException; checkSettings and runTest then
     * fail through a caught NullPointerException.
     */
    private DiagnosableHelper diagHelper;

    private static final String LOG_TAG = "SessionTestQue";

    public ContextManager(TestRunEntry runEntry, SessionTestQue sessionQue) {
        testRun = runEntry;
        session = sessionQue;
        init();
    }

    public boolean getContext() {
        // A failed settings check stores failedResult and refuses the run before the exclusivity
        // checks.
        if (!checkSettings()) {
            return false;
        }
        //check for exclusive
        {
            // The first characteristic equal to 2 turns on the same-test check; break ends the
            // scan there.
            boolean checkExclusive = false;
            //should be true EXCLUSIVE
            int[] characteristics = testInfo.getTestCharacteristics();
            for (int i = 0; i < characteristics.length; i++) {
                if (characteristics[i] == 2) {
                    checkExclusive = true;
                    break;
                }
            }

            if (checkExclusive == true) {
                Report.debug.log(LOG_TAG,
                                 "Test has exclusive bit set.");
                Iterator iter =
                    testService.getCurrentTestRunEntries().iterator();
                String testname =
                    testInfo.getTestClassName();
                TestRunEntry entry;
                while (iter.hasNext()) {
                    entry = (TestRunEntry) iter.next();
                    // Entries are compared by identity, so the run being checked never conflicts
                    // with itself. A conflict needs another running entry with an equal test class
                    // name, whatever device that entry targets.
                    if (testRun != entry) {
                        if (entryRunning(entry) == true) {
                            if (testname.equals (entry.getTest().getTestClassName())) {
                                failedResult =
                                    createFailedResult(new DiagnosticException(
                                        "DIAG_ERR_EXCLUSIVE_TEST_CONFLICT"));
                                return false;
                            }
                        }
                    }
                }
            }
        }

        //check ExclusiveForDevice
        {

            boolean checkExclusive = false;
            //should be true EXCLUSIVE
            TestableElement[] testables = testInfo.getTestableElements();
            for (int i = 0; i < testables.length; i++) {
                TestableElement testable = testables[i];
                if (testable.getCreationClassName().equals(testInfo.
                    getMSEClassName())) {
                    if (testable.getIsExclusiveForDevice()) {
                        checkExclusive = true;
                        break;
                    }
                }
            }
            if (checkExclusive == true) {
                Report.debug.log(LOG_TAG,
                                 "Test has exclusive for device set.");
                try {
                Iterator iter =
                    testService.getCurrentTestRunEntries().iterator();
                String name =
                    device.getName();
                String nameClass = device.getClassName();
                String thismse = testRun.getElementKey().toString();
                Report.debug.log(LOG_TAG, thismse + " " + nameClass + ":" + name);
                TestRunEntry entry;
                while (iter.hasNext()) {
                    entry = (TestRunEntry) iter.next();
                    Report.debug.log(LOG_TAG, "Check " + entry.getElementKey().toString());
                    if (testRun != entry) {
                        // Entries on the same element key are skipped, so a conflict needs a
                        // different MSE whose running entry's MF has both the same name and the
                        // same class name. Example: this run on key K2 and a running entry on K1
                        // both resolve to device D of class C, so this run is refused with
                        // DIAG_ERR_EXCLUSIVE_DEVICE_CONFLICT.
                        if (!thismse.equals(entry.getElementKey().toString())) {
                            if (entryRunning(entry) == true) {
                                MF mf = entry.getMf();
                                Report.debug.log(LOG_TAG, mf.getClassName() + ":" + mf.getName());
                                if (name.equals(mf.getName())) {
                                    if (nameClass.equals(mf.getClassName())) {
                                        failedResult =
                                            createFailedResult(new
                                            DiagnosticException(
                                                "DIAG_ERR_EXCLUSIVE_DEVICE_CONFLICT"));
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
                } catch (java.rmi.RemoteException e) {
                    // A RemoteException while reading device names refuses the run as out of
                    // resources instead of propagating to the caller.
                    failedResult =
                        createFailedResult(new DiagnosticException("DIAG_ERR_OUT_OF_RESOURCES"));

                    return false;
                }

            }
        }


        Report.debug.log(LOG_TAG,
                         "Context passes");
        return true;
    }

    private void init() {

        // Device and test are read first because the helper lookup below goes through the device.
        device = testRun.getMf();
        testInfo = testRun.getTest();
        testService = session.getTestService();
        try {
            diagHelper = (DiagnosableHelper)device.getServiceHelper(
                "com.sun.jade.apps.diags.lib.DiagnosableHelper");
        }
        catch (RemoteException e) {
            // diagHelper stays null
        }
    }

    /**
     * Any state other than 2 or 3 counts as running, including values this code never sets, so
     * unknown states block exclusive runs.
     */
    private boolean entryRunning(TestRunEntry entry) {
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

    private boolean checkSettings() {
        boolean isVaild;
        int i = 0;
        try {
            // Any exception from validation, including the NullPointerException when diagHelper is
            // null, becomes the failed result and refuses the run.
            isVaild = diagHelper.validateTest(testInfo);

        }
        catch (Exception e) {
            failedResult = createFailedResult(e);
            return false;

        }
        // A false validation records DIAG_ERR_INVALID_SETTING_FOR_TEST, and the method then
        // returns that same false.
        if (isVaild != true) {
            failedResult =
                    createFailedResult(new DiagnosticException(
                    "DIAG_ERR_INVALID_SETTING_FOR_TEST"));
        }

        Report.debug.log(LOG_TAG,
                         "Settings passed");
        return isVaild;
    }

    public DiagnosticResult getFailedResult() {
        return failedResult;
    }

    public DiagnosticResult createFailedResult (Exception e) {
        return createFailedResult(e, session.getUserIdSessionId(), testInfo);
    }

    /**
     * Passing the String argument resolves to the static String overload, so the text is used as
     * the failure message as is.
     */
    public DiagnosticResult createFailedResult (String e) {
        return createFailedResult(e, session.getUserIdSessionId(), testInfo);
    }

    /**
     * Fills a missing system name from the test's MSE reference: its system name when present,
     * else its key value. A name already set is kept.
     */
    private void validateResult(DiagnosticResult result) {
         if (result.getDiagSystemName() == null) {
             ReferenceForMSE ref = new ReferenceForMSE(testInfo.getMSE());
             if (ref.getSystemName() != null) {
                 result.setDiagSystemName(ref.getSystemName());
             } else {
                 result.setDiagSystemName(ref.getKeyValue());
             }

         }
     }

    /**
     * Exceptions from the helper or from validateResult all become a failed result; a null result,
     * for example, throws NullPointerException there. A helper failure is therefore reported as a
     * FAILED result instead of being thrown.
     */
    public DiagnosticResult runTest() {
        DiagnosticResult result = null;
        try {
            result = diagHelper.runTest(testInfo, session);
            validateResult(result);
        }
        catch (Exception e) {
            result = createFailedResult(e);
        }

        return result;
    }

    public static class Test
        extends UnitTest {
        public void test() {

        }
    }

     /**
      * A null exception gives the message "?". A DiagnosticException supplies its own localized
      * string, and any other exception is wrapped in a LocalizedString built from it.
      */
     public static DiagnosticResult createFailedResult (Exception e, String user, DiagnosticTestInfo info) {
         if (e == null) {
             return createFailedResult("?", user, info);
         }else
         {
             LocalizedString mess = new LocalizedString(e);
             if (e instanceof com.sun.jade.cim.diag.DiagnosticException) {
                 mess = ((com.sun.jade.cim.diag.DiagnosticException)e).getLocalizedString();
             }
             return createFailedResult(mess.toString(), user, info);
         }
     }

     /**
      * Builds a fresh FAILED result stamped with a new CIMDateTime and an empty ElementKey. With a
      * null info, only time, key, user and message are set. Otherwise the test name, class and
      * settings are copied, and an MSE on the info supplies the MSE reference, the system class
      * and a system name (its system name, else its key value).
      */
     public static DiagnosticResult createFailedResult (String s, String user, DiagnosticTestInfo info) {
         DiagnosticResult r = new DiagnosticResult();
         Object date = null;
         r.setTestStartTime(new CIMDateTime());
         r.setElementKey(new ElementKey());
         r.setUserID(user);
         r.setFinalResults(TestState.FAILED , s);



         if (info != null ) {
             r.setDiagnosticName(info.getTestName());
             r.setDiagnosticCreationClassName(info.getTestClassName());
             r.setSettings(info.getSettingsForTest());
             if (info.getMSE() != null) {
                 ReferenceForMSE mse = new ReferenceForMSE(info.getMSE());
                 if (mse != null) {
                     r.setMse(mse);
                     r.setDiagSystemCreationClassName(mse.getSystemClassName());
                     if (mse.getSystemName() != null) {
                         r.setDiagSystemName(mse.getSystemName());
                     } else {
                         r.setDiagSystemName(mse.getKeyValue());
                     }
                 }
             }
         }
         return r;
     }

}
