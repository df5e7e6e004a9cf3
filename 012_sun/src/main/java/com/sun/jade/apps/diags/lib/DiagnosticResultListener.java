package com.sun.jade.apps.diags.lib;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This interface is implemented by callers that run diagnostic tests;
 * it is used to update them with the progress of the run.
 */

public interface DiagnosticResultListener extends Remote {
    /**
     * Called from worker threads once per result update; being remote, it can fail with
     * RemoteException.
     */
    public void notify(DiagnosticResultEvent ev)
	throws RemoteException;
}
