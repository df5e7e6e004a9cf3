/*
 * Remote callback interface through which TopologyEvent objects are delivered over RMI.
 */
package com.sun.jade.apps.topology;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface TopologyListener extends Remote {

    public void notify (TopologyEvent te) throws RemoteException;
    
}
