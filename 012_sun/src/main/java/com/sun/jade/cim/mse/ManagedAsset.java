/*
 * Remote interface through which an asset hands back its CIM managed system element bean.
 */
package com.sun.jade.cim.mse;

import com.sun.jade.cim.bean.CIM_ManagedSystemElement;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ManagedAsset
	extends Remote {

	/**
	 * Get the element to use 
	 */
	public CIM_ManagedSystemElement getElement()
		throws RemoteException;

}
