package com.sun.jade.apps.topology;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Remote object for a topology listener.
 */
public class RMIC_TopologyListener extends UnicastRemoteObject implements TopologyListener, Remote {

    /**
     * Every call is forwarded here; a null listener makes notify throw NullPointerException.
     */
    private TopologyListener listener;

    public static final String sccs_id = "@(#)RMIC_TopologyListener.java\t1.2 01/14/03 SMI";

    /**
     * constructor for remote topology listener.
     *
     * @param listener          the local topology listener.
     *
     * @exception RemoteException if there is remote errors.
     */
    public RMIC_TopologyListener( TopologyListener listener) throws RemoteException {
        // The UnicastRemoteObject constructor exports this object, so it can take remote calls as
        // soon as construction finishes.
        super();
        this.listener = listener;
    }

    /**
     * Passes the topology event on to the local topology listener.
     *
     * @param event             the topology event.
     *
     * @exception RemoteException if there is remote errors.
     */
    public void notify(TopologyEvent event) throws RemoteException {
        // Runs the local listener on the RMI call thread; anything it throws goes back to the
        // remote caller.
        listener.notify(event);
    }
}
