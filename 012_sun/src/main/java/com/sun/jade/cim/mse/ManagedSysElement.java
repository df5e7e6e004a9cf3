package com.sun.jade.cim.mse;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Base remote view of an MSE: its most specific class name and its key name and value.
 */
public interface ManagedSysElement
	extends Remote {

	
    /**
     * A method that returns the classname associated with 
     * this MSE. This classname is the most specific classname
     * for this MSE.
     */

    public String getClassName()
		throws RemoteException;

	/**
	  * Return the unique ID attribute.
      */

	public String getKeyValue()
		throws RemoteException;
	

	/**
     * Returns the name of the key attibute.
     */

	public String getKeyName()
		throws RemoteException;
}
