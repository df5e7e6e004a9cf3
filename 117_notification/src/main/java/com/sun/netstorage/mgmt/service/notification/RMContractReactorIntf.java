package com.sun.netstorage.mgmt.service.notification;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote view of a contract reactor. Every call may fail with RemoteException when made through
 * the stub.
 */
public interface RMContractReactorIntf extends Remote {
    void notify(AbstractEvent event) throws RemoteException;

    void notify(String topic, AbstractEvent event) throws RemoteException;

    /**
     * This method sets the topics array associated with a given contract.
     * We register the contracts CR for a subscription to these topics.
     * This array is also used when the contract is destroyed to unsubscribe
     * from these topics.
     */
    void setTopics(String [] topics) throws RemoteException;

    String [] getTopics() throws RemoteException;
}
