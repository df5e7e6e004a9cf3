/*
 * Exposes a single SMIS_DiagnosticTest; each call builds a fresh one-element array, and the
 * Properties overload ignores its argument and delegates.
 */
package com.sun.netstorage.fm.storade.device.storage.smis;

import com.sun.netstorage.fm.storade.resource.diags.Diagnosable;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticTest;

import java.util.Properties;

public class
SMIS_Diagnosable implements Diagnosable {

    public DiagnosticTest[]
    getTests() {
        DiagnosticTest[] tests = {
            new SMIS_DiagnosticTest()
        };

        return tests;
    }

    public DiagnosticTest[]
    getTests(Properties props) {
        return getTests();
    }

    public static final String
    _SOURCE_REVISION = "$Revision: 1.3 $";

}
