/*
 * Read-only pair of a test description and one DiagnosticResult, the element type
 * SessionTestQue.getArchivedTestRuns declares for its return.
 */
package com.sun.jade.apps.diags.exec;

import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.cim.diag.DiagnosticResult;

public class TestRun {
    private DiagnosticTestInfo testInfo;

    private DiagnosticResult result;


    public TestRun(DiagnosticTestInfo tstInfo, DiagnosticResult res) {
	testInfo = tstInfo;
	result = res;
    }

    public DiagnosticTestInfo getTestInfo() {
	return testInfo;
    }

    public DiagnosticResult getResult() {
	return result;
    }

}
