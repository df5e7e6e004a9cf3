/*
 * Contract for running one diagnostic test against an MSE, where runTest fills in a
 * DiagnosticResult the caller supplies and abortTest asks for a stop.
 */
package com.sun.jade.cim.diag;

import com.sun.jade.cim.util.ReferenceForMSE;

/**
 * @see DiagnosticTest
 *
 * @filesource
 */
public interface TestExecutable {
	public DiagnosticSetting getDiagnosticSetting();
	public ReferenceForMSE getMSE();
	public ReferenceForMSE getExclusiveMSE();
	public void runTest(DiagnosticResult result)
		throws TestException;
	public boolean abortTest()
		throws TestException;
}
