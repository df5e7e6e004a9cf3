/*
 * Remote callback interface through which listeners receive ElementEvent notifications, each call
 * able to throw RemoteException.
 */
package com.sun.jade.cim.mse;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ElementListener
    extends Remote {

    /** 
     * A notify method
     */

    public void notify(ElementEvent event)
		throws RemoteException;
}
