package com.sun.jade.cim.mse;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote node with a name, attributes and a separate management name.
 */
public interface ManagedNode
	extends Remote {

	/**
	 * Get the node name
	 */

	public String getNodeName() 
		throws RemoteException;

	/**
	 * get the node attributes
	 */

	public String[] getNodeAttributes()
		throws RemoteException;

	/**
	 * get the name to use for managment purposes
	 */

	public String getManagmentName()
		throws RemoteException;

}
