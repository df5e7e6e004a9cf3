package com.sun.netstorage.fm.storade.device.storage.treefrog.diags;

import com.sun.netstorage.fm.storade.resource.diags.Diagnosable;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticTest;

import java.util.Properties;

public class Treefrog_Diagnosable implements Diagnosable {

    public Treefrog_Diagnosable() {

    }

    public static final String _SOURCE_REVISION =
        "$Revision: 1.4 $";

    /*-------------------------------------------------------------------------
    IMPLEMENTATION - Interface com.sun.netstorage.fm.storade.resource.diags.Diagnosable
    -------------------------------------------------------------------------*/
    /**
     * Returns the diagnostic tests available for this device.
     * @return DiagnosticTest[]  The possible tests
     */
    public DiagnosticTest[] getTests() {
        // The array order is fixed: read, write, loopback, all tests.
        DiagnosticTest[] dtArray = new DiagnosticTest[4];
        dtArray[0] = new Treefrog_ReadTest();
        dtArray[1] = new Treefrog_WriteTest();
        dtArray[2] = new Treefrog_LoopbackTest();
        dtArray[3] = new Treefrog_DiagnosticTests();
        return dtArray;
    }

    /**
     * Returns the same tests as <code>getTests()</code>; the device
     * properties are not used.
     *
     * @param devProps <code>Properties</code> of the <code>Diagnosable</code>.
     * @return <code>DiagnosticTest</code> array of available tests.
     */
    public DiagnosticTest[] getTests(Properties devProps) {
         // The device properties are ignored, so every device gets the same four tests.
         return getTests();
    }


}
