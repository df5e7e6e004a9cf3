/*
 * Describes and runs one abortable CIM diagnostic test for the smis device type. getTestProperties
 * advertises its metadata and a single choice parameter. runTest does no device work: it opens the
 * result and closes it with code 0 and the passed message.
 */
package com.sun.netstorage.fm.storade.device.storage.smis;

import com.sun.netstorage.fm.storade.resource.diags.AbstractDiagnosticTest;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticException;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticResult;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticSetting;
import com.sun.netstorage.fm.storade.resource.diags.TestParameter;
import com.sun.netstorage.fm.storade.resource.diags.TestProperties;
import com.sun.netstorage.fm.util.LocalizedString;

public class
SMIS_DiagnosticTest extends AbstractDiagnosticTest {

    public TestProperties
    getTestProperties() throws DiagnosticException {

        // Identified by this class's own name and tied to SMIS_Array.TYPE, so it lines up with
        // devices discovered as smis.
        TestProperties tp = new TestProperties
                                (getClass().getName(),
                                 SMIS_Array.TYPE,
                                 "system");
        tp.setWarning(new LocalizedString("Danger. Danger."));
        tp.setTitle(new LocalizedString("CIM Diagnostic Test"));
        tp.setDescription(new LocalizedString("Foo Test"));
        tp.setAbortable(true);
        tp.setValidate(true);

        // The pipe-separated last argument names the four values a, b, c and d.
        TestParameter[] param = { 
            new TestParameter
                ("choice", "a", "choice_A",
                 new LocalizedString("Choice A"),
                 "a|b|c|d")
        };
        tp.setTestParameters(param);

        return tp;
    }

    public void
    runTest(DiagnosticSetting config, DiagnosticResult result) {

        // config is passed only to initResult, and the test reads none of its settings.
        initResult(config, result);

        finishResult(result, 0, 
                     DiagnosticResult.PASSED_MESSAGE); 
    }

    public static final String
    _SOURCE_REVISION = "$Revision: 1.2 $";
}
