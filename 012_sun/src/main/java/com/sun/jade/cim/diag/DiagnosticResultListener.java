package com.sun.jade.cim.diag;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This is a remote interface for a class that implements the notify method. This
 * method receives events when the result is produced.
 */
public interface DiagnosticResultListener extends Remote {

	/**
	 * Receives an event when a result is produced.
	 *
	 * @param event a <code>DiagnosticResultEvent</code> value
	 * @exception RemoteException if an error occurs
	 */
    void notify(DiagnosticResultEvent event)
        throws RemoteException;
}
