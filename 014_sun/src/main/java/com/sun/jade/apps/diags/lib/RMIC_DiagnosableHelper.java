/*
 * Exposes a DiagnosableHelper over RMI. As a UnicastRemoteObject it is exported when constructed,
 * and each remote call except getHelperName is passed straight to the wrapped helper, returning
 * its results and exceptions unchanged.
 */
package com.sun.jade.apps.diags.lib;

import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.mse.ElementKey;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Locale;

public class RMIC_DiagnosableHelper extends UnicastRemoteObject
    implements DiagnosableHelper, Remote
{
    private DiagnosableHelper	dh;

    public static final String sccs_id = "@(#)RMIC_DiagnosableHelper.java 1.2     04/02/12 SMI";

    /**
     * Leaves dh null, so every delegating method throws NullPointerException on this instance;
     * only getHelperName works.
     */
    public RMIC_DiagnosableHelper()
	throws RemoteException
    {
    }

    public RMIC_DiagnosableHelper(DiagnosableHelper dh)
	throws RemoteException
    {
	this.dh = dh;
    }

    public String getHelperName()
    {
	// Reports the interface name rather than the wrapped helper's class, so callers see the same
	// name whatever implementation sits behind it.
	return(DiagnosableHelper.class.getName());
    }

    public String getSystemClassName()
	throws RemoteException, DiagnosticException
    {
	return(dh.getSystemClassName());
    }

    public String getSystemName()
	throws RemoteException, DiagnosticException
    {
	return(dh.getSystemName());
    }

    public DiagnosticTestInfo[] getDiagnosticTests(Locale locale)
	throws RemoteException, DiagnosticException
    {
	return(dh.getDiagnosticTests(locale));
    }

    public boolean validateTest(DiagnosticTestInfo info)
	throws RemoteException, DiagnosticException
    {
	return(dh.validateTest(info));
    }

    public DiagnosticResult runTest(DiagnosticTestInfo info, DiagnosticResultListener drl)
	throws RemoteException, DiagnosticException
    {
	return dh.runTest(info, drl);
    }

    public DiagnosticResult getTestResults(ElementKey ek)
	throws RemoteException, DiagnosticException
    {
	return(dh.getTestResults(ek));
    }

    public boolean abortTest(ElementKey ek)
	throws RemoteException,DiagnosticException
    {
	return(dh.abortTest(ek));
    }
}
