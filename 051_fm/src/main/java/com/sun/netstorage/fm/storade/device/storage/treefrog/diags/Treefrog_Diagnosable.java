package com.sun.netstorage.fm.storade.device.storage.treefrog.diags;

import com.sun.netstorage.fm.storade.resource.diags.Diagnosable;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticTest;

import java.util.Properties;

/**
 * Provides all of the diagnostic tests for a device.
 */
public class Treefrog_Diagnosable implements Diagnosable {

    static final public String _SOURCE_REVISION = "$Revision: 1.4 $";
    
    
    /** get all tests */
    public DiagnosticTest[] getTests() {
	// The order of the array is fixed: read, write, loopback, then the general diagnostic tests.
	DiagnosticTest[] tests = new DiagnosticTest[4];
	
	tests[0] = new Treefrog_ReadTest();
	tests[1] = new Treefrog_WriteTest();
	tests[2] = new Treefrog_LoopbackTest();
	tests[3] = new Treefrog_DiagnosticTests();
	return tests;
    }

    /** get all tests with device properties */
    public DiagnosticTest[] getTests(Properties p) {
	// The properties are ignored, so every device gets the same four tests.
	return getTests();
    }
}
