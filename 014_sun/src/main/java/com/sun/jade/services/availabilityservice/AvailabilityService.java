/*
 * Remote service contract that reports datapath records for one host or for all hosts, plus the
 * time of the latest update.
 */
package com.sun.jade.services.availabilityservice;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.service.api.Service;

import java.rmi.RemoteException;

public interface AvailabilityService extends Service {
    public DataPath [] getDataPaths(Identity hostID) throws RemoteException;

    public DataPath [] getAllDataPaths() throws RemoteException;

    public long getLastUpdateTime() throws RemoteException;
}
