/*
 * Remote, serializable interface exposing one test data string.
 */
package com.sun.jade.apps.diags.exec;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteSourceInst extends Remote,Serializable {
  public String getTestData() throws RemoteException;

}
