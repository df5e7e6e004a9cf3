package com.sun.netstorage.mgmt.esm.logic.notification.api;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

/**
* Remote interface for managing notification contracts and notifiers.
*
* The NotificationService interface provides methods for the
* creation, modification and deletion of contracts and for
* controlling notifiers by type.
*/
public interface NotificationService extends Remote {

	/**
	* Add a contract.
	*
	* @param cs contract specification
	*
	* @return the ID of the contract
	*
    * @throws ContractSpecificationException
	* @throws RemoteException
	*/
	public long addContract(ContractSpecification cs)
        throws ContractSpecificationException, RemoteException;

	/**
	* Get all the contracts.
	*
	* @return all the contracts.
	*
	* @throws RemoteException
	*/
	public ContractSpecification[] getContracts() throws RemoteException;

	/**
	* Remove a contract.
	*
	* @param cid contract id
	* @param force force flag
	*
    		* @throws ContractSpecificationException
	* @throws RemoteException
	*/
	public boolean removeContract(long cid, boolean force)
        throws
            ContractSpecificationException,
            RemoteException;

	/**
	* Modify a contract.
	*
	* @param cs contract specification
	*
    	* @throws ContractSpecificationException
        * @throws RemoteException
	*/
	public void modifyContract(ContractSpecification cs)
        throws
            ContractSpecificationException,
            RemoteException;

	/**
	* Get all the notifier types.
	*
	* @return notifierTypes
	*
	* @throws RemoteException
	*/
	public String[] getNotifierTypes() throws RemoteException;

	/**
	* Get the selector type.
	*
	* @return selector type string
	*
    	* @throws RemoteException
	*/
	public String getSelectorType() throws RemoteException;

	/**
	* Pause the notification by type.
	*
	* @param type notifier type
	*
    	* @throws ContractSpecificationException
	* @throws RemoteException
	*/
	public void pauseContractByNotifierType(String type)
	throws
            ContractSpecificationException,
            RemoteException;

	/**
     	* Resume the notification by type.
	*
	* @param type notifier type
	*
	* @throws ContractSpecificationException
	* @throws RemoteException
	*/
	public void resumeContractByNotifierType(String type)
	throws
            ContractSpecificationException,
            RemoteException;

	/**
	* Get the pause status.
	*
	* @param type notifier type
	*
	* @return the status
	*
	* @throws ContractSpecificationException
	* @throws RemoteException
	*
	* @see #pauseContractByNotifierType(String)
	* @see #resumeContractByNotifierType(String)
	*/
	public boolean isNotifierTypePaused(String type)
	throws
            ContractSpecificationException,
            RemoteException;

	/**
	* Get the Notifier Properties by type.
	*
	* @param type notifier type
	*
    	* @return the properties
    	*
    	* @throws ContractSpecificationException
    	* @throws RemoteException
    	*
    	* @see #setNotifierProperties(String, Properties)
    	*/
    	public Properties getNotifierProperties(String type)
		throws
            ContractSpecificationException,
            RemoteException;

	/**
	* Set the Notifier Properties by type.
	*
	* @param type notifier type
    	* @param props the properties
    	*
    	* @throws ContractSpecificationException
   	* @throws RemoteException
    	*
    	* @see #getNotifierProperties(String)
	*/
	public void setNotifierProperties(String type, Properties props)
        throws
            ContractSpecificationException,
            RemoteException;

	/**
	* Test the Notifier described by a notifier specification.
	*
	* @param p notifier specification
    	*
    	* @throws ContractSpecificationException
    	* @throws RemoteException
	*/
	public void testNotifier(NotifierSpecification p)
        throws
            ContractSpecificationException,
            RemoteException;

}
