/*
 * Remote interface for fetching an element's image as a byte array.
 */
package com.sun.jade.cim.mse;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface Displayable
	extends Remote {

	/**
	 * Return image of MSE.
	 */

	public byte[] getImage() 
		throws RemoteException;

}
