/*
 * Remote interface for managed system elements that offer diagnostic tests. Callers list the
 * available tests, validate one, run it with a result listener, and later fetch the results of a
 * run or abort it by its ElementKey.
 */
package com.sun.jade.cim.mse;

import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticResultListener;
import com.sun.jade.cim.diag.DiagnosticTestInfo;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface Diagnosable
	extends ManagedSysElement, Remote {

	public DiagnosticTestInfo[] getDiagnosticTests() 
		throws RemoteException;
	
	public boolean validateTest(DiagnosticTestInfo test)
		throws RemoteException;
	
	public DiagnosticResult runTest(
		DiagnosticTestInfo test,
		DiagnosticResultListener listener) 
		throws RemoteException;

	public DiagnosticResult getTestResults(ElementKey testInstance)
		throws RemoteException;

	public boolean abortTest(ElementKey testInstance) 
		throws RemoteException;
	
}
