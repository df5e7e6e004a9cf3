/*
 * Describes a CIM diagnostic test and runs it as an immediate pass. getTestProperties assembles
 * the metadata: the class name with "smis" and "system", the warning, title and description, the
 * abortable and validate flags, and one choice parameter. runTest then records the result.
 */
package com.sun.netstorage.fm.storade.device.storage.smis;

import com.sun.netstorage.fm.storade.resource.diags.AbstractDiagnosticTest;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticException;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticResult;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticSetting;
import com.sun.netstorage.fm.storade.resource.diags.TestParameter;
import com.sun.netstorage.fm.storade.resource.diags.TestProperties;
import com.sun.netstorage.fm.util.LocalizedString;

/**
 * SMIS Diagnostic Test.
 */
public class SMIS_DiagnosticTest extends AbstractDiagnosticTest {

  public static final String _SOURCE_REVISION = "$Revision: 1.2 $";

  public TestProperties getTestProperties() throws DiagnosticException {

      TestProperties tp = new TestProperties(getClass().getName(),
                                             "smis",
                                             "system");

      tp.setWarning(new LocalizedString("Danger. Danger."));
      tp.setTitle(new LocalizedString("CIM Diagnostic Test"));
      tp.setDescription(new LocalizedString("Foo Test"));
      tp.setAbortable(true);
      tp.setValidate(true);

    // Declares a single parameter labelled Choice A. Its final argument lists the pipe-separated
    // values a, b, c and d.
    TestParameter[] param = {
      new TestParameter("choice", "a", "choice_A", new LocalizedString("Choice A"), "a|b|c|d"),
    };

    tp.setTestParameters(param);

    return tp;

  }

  /**
   * Nothing is checked or run between initResult and finishResult. Every run therefore ends with
   * status 0 and DiagnosticResult.PASSED_MESSAGE, whatever the setting.
   */
  public void runTest(DiagnosticSetting config, DiagnosticResult result) {

    initResult(config, result);
    finishResult(result, 0, DiagnosticResult.PASSED_MESSAGE);

  }

}
