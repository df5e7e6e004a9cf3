package com.sun.jade.logic.wbem;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMReference;

import java.rmi.RemoteException;
import java.security.Principal;

import javax.wbem.cim.CIMObjectPath;

/**
 * Core bean operations shared by the remote client interface and the service helper.
 */
public interface CIMBeanProvider {

	/**
	 * @return CIMReference a reference to the managed system CIMBean
	 */
	public CIMReference getManagedSystem() throws RemoteException;

	/**
	 * Set the access control list.
	 * @param p the Principal reference
	 * @param al the access list for the principal
	 * @exception RemoteException
	 */
	public void setAccess(Principal p, Object al) throws RemoteException;
	
	/**
	 * Enumerates all of the objects in a given class, given the class name.
	 * Uses "path" to create a list of objects.
	 * @param path CIMObjectPath containing the namespace and the class name
	 * @return CIMBean[] array of CIMBeans.
	 */
	public CIMBean[] enumerateBeans(CIMObjectPath path) throws RemoteException;

	/**
	 * Implementations may throw UnsupportedOperationException; CIMBeanHelperImpl always does.
	 */
	public CIMReference[] enumerateBeanNames(CIMObjectPath path) throws RemoteException;
	
	/**
	 * Returns the CIMBean corresponding to a specific object in a reported object
	 * Uses "path" to create the specific bean.
	 * @param path CIMObjectPath of the object
	 * @return CIMBean of specific object in a report
	 */
	public CIMBean getBean(CIMObjectPath path) throws RemoteException;
	
	/**
	 * Subscribes for indications with a remote callback.
	 *
	 * @param provider provider name
	 * @param filter a String description of the filter parameters for the subscription
	 * @param listener Indication listener that will receive the indications
	 * @exception RemoteException
	 * @return String indication id to be used to unsubscribe
	 */
	public String subscribeForIndication(String provider, String filter, IndicationListener listener)
		throws RemoteException;

	/*
	 * Subscribe for Indications without a listener
	 */
	public String subscribeForIndication(String provider, String filter) throws RemoteException;

	/**
	 * Unsubscribes from an event notification.
	 * @param subscriptionId id returned by subscribeForIndication
	 * @exception RemoteException
	 */
	public void unsubscribeIndication(String subscriptionId) throws RemoteException;
}
