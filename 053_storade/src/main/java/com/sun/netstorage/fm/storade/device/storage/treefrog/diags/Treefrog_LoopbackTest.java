/*
 * Declares the "Internal Loopback Test" entry. It offers the same four parameters as the all-tests
 * entry: target controller, loopback pattern, channel and password. runTest hands control to
 * DiagUtility.executeTest with test type 2, which also uses a pattern. The target controller is
 * quiesced for the run and unquiesced when the issue call returns or fails.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.diags;

import com.sun.netstorage.fm.storade.resource.diags.AbstractDiagnosticTest;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticException;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticResult;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticSetting;
import com.sun.netstorage.fm.storade.resource.diags.TestParameter;
import com.sun.netstorage.fm.storade.resource.diags.TestProperties;
import com.sun.netstorage.fm.util.LocalizedString;

/**
 * Diagnostic test for the internal loopback of the controller.
 */
public class Treefrog_LoopbackTest extends AbstractDiagnosticTest
{

    /**
     * Four parameters, one per array slot filled below.
     */
    private static final int TOTAL_PARAMETERS = 4;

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
        // The warning reflects runDiag quiescing the target before the loopback is issued through
        // the other controller.
        tp.setWarning(new LocalizedString("The target controller will be quiesced"));
        tp.setTitle(new LocalizedString("Internal Loopback Test"));
        tp.setDescription(new LocalizedString("Internal Loopback Test"));
        tp.setAbortable(false);
        tp.setValidate(true);

        TestParameter[] param = new TestParameter[TOTAL_PARAMETERS];
        // Only A and B are offered; DiagSetup records an "Invalid controller id" reason for any
        // other value.
        param[0] = new TestParameter("select", "A", "controller_choice",
            new LocalizedString("Target Controller"), "A|B");

        // The selected string's bytes are repeated to 64 bytes; for example "ABCDEFAB" fills the
        // pattern with eight copies.
        param[1] = new TestParameter("select", "01234567", "pattern_choice",
            new LocalizedString("Loopback Pattern"),
            "01234567|FFFFFFFF|ABABABAB|ABCDEFAB|11111111|01010101|10101010");

        // The channel option only matters for tests that use a pattern, which includes this one.
        param[2] = new TestParameter("select", "1", "channel_choice",
            new LocalizedString("Channel"), "1|2");

        // Sent to both the target and the primary client before each call.
        param[3] = new TestParameter("password", "", "password_choice",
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
        // Test type 2 keeps its id in createDiagDescriptor and turns on the pattern.
        DiagUtility.executeTest(settings, diagResult,
            2);
    }

}
