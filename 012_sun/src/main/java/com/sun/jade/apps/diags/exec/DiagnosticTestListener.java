package com.sun.jade.apps.diags.exec;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.EventListener;

/**
 * Defines an interface to use for handling test events from the service.
 */
public interface DiagnosticTestListener extends Remote, EventListener {

    /**
     * This method is called to pass a event to the listener.
     *
     * @param event the event object
     * @exception RemoteException if any remote errors occur.
     */
    public void notify(DiagnosticTestEvent event) throws
        RemoteException;
}
