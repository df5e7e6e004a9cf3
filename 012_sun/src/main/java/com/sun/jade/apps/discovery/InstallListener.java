/*
 * Remote callback that an installer calls once for each install event.
 */
package com.sun.jade.apps.discovery;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface InstallListener extends Remote {

    public void notify(InstallEvent event) throws RemoteException;

}
