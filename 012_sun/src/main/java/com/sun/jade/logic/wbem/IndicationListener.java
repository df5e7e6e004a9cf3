/*
 * Remote callback through which a listener receives wrapped CIM indication events.
 */
package com.sun.jade.logic.wbem;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IndicationListener extends Remote 
{
    public void notify(
	    IndicationEvent e
	) throws RemoteException;

}
