/*
 * Remote interface that lets RMI clients invoke StartCatalinaService.
 */
package com.sun.netstorage.mgmt.service.tomcat;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface  CatalinaServiceInterface extends Remote {

    void StartCatalinaService() throws RemoteException;
}
