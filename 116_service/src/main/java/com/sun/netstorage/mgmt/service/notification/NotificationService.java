package com.sun.netstorage.mgmt.service.notification;

import java.rmi.Remote;
import java.util.Properties;

/**
  * Contracts for execution of event notification tasks
  *
  */
public interface NotificationService extends Remote
{

    /**
     * Returns a snapshot of contracts as an array of ContractSpecifications.
     *
     * @return the snapshot of contracts as an array of ContractSpecification
     * @exception java.rmi.RemoteException if a remote error occurs
     */
    public ContractSpecification[] getContracts()
        throws java.rmi.RemoteException;


    /**
     * Creates and registers a new notification contract from contract
     * specification.
     *
     * @param contract specifies selection conditions and notification delivery
     * @return contract ID assigned to contract
     * @exception com.sun.netstorage.mgmt.service.notification.ContractSpecificationException if there is a problem with the contract specification
     * @exception java.rmi.RemoteException if a remote error occurs
     */
    public long addContract ( ContractSpecification contract )
        throws com.sun.netstorage.mgmt.service.notification.ContractSpecificationException, java.rmi.RemoteException;


    /**
     * Removes a notification contract with the specified ID.
     *
     * @param ID contract ID of the contract to delete
     * @param overwrite removal flag
     * @return <code>true</code> if successful
     * @exception com.sun.netstorage.mgmt.service.notification.ContractSpecificationException if problems with specified contract ID
     * @exception java.rmi.RemoteException if a remote error occurs
     */
    public boolean removeContract ( long ID, boolean overwrite )
        throws com.sun.netstorage.mgmt.service.notification.ContractSpecificationException, java.rmi.RemoteException;


    /**
     * Modifies a notification contract with the specified contract ID with the
     * new contents specified by newContract. The ID of newContract instance
     * must be initialized with non-zero positive long number.
     *
     * @param newContract specifies selection conditions and notification delivery
     * @exception com.sun.netstorage.mgmt.service.notification.ContractSpecificationException if problems with specified contract ID
     * @exception java.rmi.RemoteException if a remote error occurs
     */
    public void modifyContract ( ContractSpecification newContract )
        throws com.sun.netstorage.mgmt.service.notification.ContractSpecificationException, java.rmi.RemoteException;


    /**
     * Gets notifier types
     *
     * @return types of notifiers
     * @exception java.rmi.RemoteException if a remote error occurs
     */
    public String[] getNotifierTypes()
        throws java.rmi.RemoteException;


    /**
     * Gets selector type or null if not supported.
     *
     * @return selector type or null
     * @exception java.rmi.RemoteException if a remote error occurs
     */
    public String getSelectorType()
        throws java.rmi.RemoteException;


    /**
     * Pauses notification delivery for all contracts using the specified
     * notifier type.
     *
     * @param notifierType notifier type
     * @exception com.sun.netstorage.mgmt.service.notification.ContractSpecificationException if the type is not supported
     * @exception java.rmi.RemoteException if a remote error occurs
     */
    public void pauseContractByNotifierType ( String notifierType )
        throws com.sun.netstorage.mgmt.service.notification.ContractSpecificationException, java.rmi.RemoteException;


    /**
     * Resumes notification delivery for all contracts using the specified
     * notifier type.
     *
     * @param notifierType notifier type
     * @exception com.sun.netstorage.mgmt.service.notification.ContractSpecificationException if the notifier type is not supported
     * @exception java.rmi.RemoteException if a remote error occurs
     */
    public void resumeContractByNotifierType ( String notifierType )
        throws com.sun.netstorage.mgmt.service.notification.ContractSpecificationException, java.rmi.RemoteException;


    /**
     * Checks if contracts with specified notifier type are paused.
     *
     * @param notifierType notifier type
     * @return <code>true</code> if paused
     * @exception com.sun.netstorage.mgmt.service.notification.ContractSpecificationException if notifier type is not supported
     * @exception java.rmi.RemoteException if a remote error occurs
     */
    public boolean isNotifierTypePaused ( String notifierType )
        throws com.sun.netstorage.mgmt.service.notification.ContractSpecificationException, java.rmi.RemoteException;


    /**
     * Gets notifier specific properties as text lines of "keyword": value
     * pairs suitable for textual editing. Keyword strings are I18N strings
     * suitable for local naming.
     *
     * @param notifierType notifier type
     * @return notifier specific properties
     * @exception com.sun.netstorage.mgmt.service.notification.ContractSpecificationException if the notifier type is not supported
     * @exception java.rmi.RemoteException if a remote error occurs
     */
    public Properties getNotifierProperties ( String notifierType )
        throws com.sun.netstorage.mgmt.service.notification.ContractSpecificationException, java.rmi.RemoteException;


    /**
     * Sets notifier specific properties as text lines of "keyword": value
     * pairs suitable for textual editing. Keyword strings are I18N strings
     * suitable for local naming.
     *
     * @param notifierType notifier type
     * @param prop notifier specific properties
     * @exception com.sun.netstorage.mgmt.service.notification.ContractSpecificationException if the notifier type is not supported
     * @exception java.rmi.RemoteException if a remote error occurs
     */
    public void setNotifierProperties ( String notifierType, Properties prop )
        throws com.sun.netstorage.mgmt.service.notification.ContractSpecificationException, java.rmi.RemoteException;


    /**
     * Tests notifier specific properties and destination as well.
     *
     * @param ns specifies notification destination and method
     * @exception com.sun.netstorage.mgmt.service.notification.ContractSpecificationException if the notification is not supported
     * @exception java.rmi.RemoteException if a remote error occurs
     */
    public void testNotifier ( NotifierSpecification ns )
        throws com.sun.netstorage.mgmt.service.notification.ContractSpecificationException, java.rmi.RemoteException;

}
