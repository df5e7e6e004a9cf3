/*
 * Gives the diagnostics framework a single SMIS_DiagnosticTest. The Properties overload ignores
 * the device properties and returns what the no-argument form returns. Each call builds a new
 * one-element array with a fresh test.
 */
package com.sun.netstorage.fm.storade.device.storage.smis;

import com.sun.netstorage.fm.storade.resource.diags.Diagnosable;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticTest;

import java.util.Properties;

public class SMIS_Diagnosable implements Diagnosable {

  public static final String _SOURCE_REVISION = "$Revision: 1.3 $";

  public DiagnosticTest[] getTests() {
    return new DiagnosticTest[] {
      new SMIS_DiagnosticTest()
    };
  }

  public DiagnosticTest[] getTests(Properties devprops) {
    return getTests();
  }

}
