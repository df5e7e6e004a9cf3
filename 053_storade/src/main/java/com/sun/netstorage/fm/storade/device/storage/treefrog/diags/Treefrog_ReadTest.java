package com.sun.netstorage.fm.storade.device.storage.treefrog.diags;

import com.sun.netstorage.fm.storade.resource.diags.AbstractDiagnosticTest;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticException;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticResult;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticSetting;
import com.sun.netstorage.fm.storade.resource.diags.TestParameter;
import com.sun.netstorage.fm.storade.resource.diags.TestProperties;
import com.sun.netstorage.fm.util.LocalizedString;

/**
 * Diagnostic test for testing the read capability of the controller.
 */
public class Treefrog_ReadTest extends AbstractDiagnosticTest
{

    /**
     * This test takes only the controller and the password, so the count is 2.
     */
    private static final int TOTAL_PARAMETERS = 2;

    /**
     * Describes the test i.e description, id, parameters, etc.
     * @see com.sun.netstorage.fm.storade.resource.diags.AbstractDiagnosticTest#getTestProperties()
     * @return TestProperties
     * @throws DiagnosticException
     */
    public TestProperties getTestProperties() throws DiagnosticException {

        TestProperties tp =
            new TestProperties(this.getClass().getName(),
            "6130", "out_of_band");
        // The target controller is quiesced during the test and unquiesced afterward.
        tp.setWarning(new LocalizedString("The target controller will be quiesced"));
        tp.setTitle(new LocalizedString("Controller Read Test"));
        tp.setDescription(new LocalizedString("Controller Read Test"));
        tp.setAbortable(false);
        tp.setValidate(true);

        TestParameter[] param = new TestParameter[TOTAL_PARAMETERS];
        param[0] = new TestParameter("select", "A", "controller_choice",
            new LocalizedString("Target Controller"), "A|B");

        // A blank password is passed through as an empty string.
        param[1] = new TestParameter("password", "", "password_choice",
            new LocalizedString("Password"), "");
        tp.setTestParameters(param);
        return tp;
    }


    /**
     * The main test method that actually runs the test.
     * @see com.sun.netstorage.fm.storade.resource.diags.AbstractDiagnosticTest#runTest(DiagnosticSetting,DiagnosticResult)
     * @param settings <code>DiagnosticSetting</code> user selected settings
     * and values.
     * @param diagResult <code>DiagnosticResult</code> returns the test result
     */
    public void runTest(DiagnosticSetting settings, DiagnosticResult diagResult) {
        // Test ID 1 uses no pattern; it is sent with channel 1 and a zeroed 64-byte pattern.
        DiagUtility.executeTest(settings, diagResult,
            1);
    }

}
