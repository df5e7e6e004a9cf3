/*
 * Answers each query by delegating to the AvailabilityRepository singleton, which the constructor
 * initializes before any query can run.
 */
package com.sun.jade.services.availabilityservice;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.rmi.RemoteException;

public class AvailabilityServiceImpl implements AvailabilityService {
    public AvailabilityServiceImpl(){
      // Initialization failures are printed and swallowed, so the object is still created and
      // later calls see whatever state the repository reached.
      try {
        AvailabilityRepository.initialize();
      }
      catch(Exception Ex){
        Ex.printStackTrace();
      }
    }

    public DataPath [] getDataPaths(Identity hostID)
      throws RemoteException {
        return AvailabilityRepository.getInstance().getDataPaths(hostID);
    }

    public DataPath [] getAllDataPaths() throws RemoteException {
        return AvailabilityRepository.getInstance().getAllDataPaths();
    }

    public long getLastUpdateTime() throws RemoteException {
        return AvailabilityRepository.getInstance().getLastUpdateTime();
    }
}
