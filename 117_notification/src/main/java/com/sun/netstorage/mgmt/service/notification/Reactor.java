package com.sun.netstorage.mgmt.service.notification;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.rmi.RemoteException;

/**
 * Implementations receive only events that already passed filtering. RMContractReactor catches
 * RemoteException from react itself.
 */
public interface Reactor {

    /**
     * When this method is called, it should result in further action
     * be taken. This would mostly include sending a remote call to
     * Reactor Manager such that only one node in the service is
     * responsible for the action in case multiple nodes get the event
     * to react. Note that the <code>react()</code> method is only called
     * with the assumption that all the criteria has been applied already
     * and it is go for further action.
     * <p>
     * @param e AbstractEvent to work on if needs be.
     */
    public void react(AbstractEvent e) throws RemoteException;

}
