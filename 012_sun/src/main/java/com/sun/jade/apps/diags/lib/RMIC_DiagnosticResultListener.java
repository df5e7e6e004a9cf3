/*
 * Lets a local result listener receive events over RMI. Because the class extends
 * UnicastRemoteObject, it is exported when constructed. Each notify call is passed straight to the
 * wrapped listener.
 */
package com.sun.jade.apps.diags.lib;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class RMIC_DiagnosticResultListener 
	extends UnicastRemoteObject
        implements DiagnosticResultListener, Remote {

    private DiagnosticResultListener drl; 

    public static final String sccs_id 
	= "@(#)RMIC_DiagnosticResultListener.java\t1.2 01/16/03 SMI";

    public RMIC_DiagnosticResultListener(DiagnosticResultListener drl) 
                                                    throws RemoteException {
	this.drl = drl;
    } //RMIC_DiagnosticResultListener

    public void notify(DiagnosticResultEvent dre) throws RemoteException {

	// Exceptions from the wrapped listener reach the remote caller.
	drl.notify(dre);

    } //notify

} //RMIC_DiagnosticResultListener
