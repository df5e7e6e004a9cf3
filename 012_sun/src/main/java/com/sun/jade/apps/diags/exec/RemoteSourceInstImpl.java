/*
 * Returns the string given to its constructor, unchanged and possibly null.
 */
package com.sun.jade.apps.diags.exec;

import java.rmi.RemoteException;

public class RemoteSourceInstImpl implements RemoteSourceInst {
  String testData;
  
  public RemoteSourceInstImpl(String testData) throws RemoteException {
    this.testData = testData;
  }
  
  public String getTestData() throws RemoteException {
    return testData;
  }
}
