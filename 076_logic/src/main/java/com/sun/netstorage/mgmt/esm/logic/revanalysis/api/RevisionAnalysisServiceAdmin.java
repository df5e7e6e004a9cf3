package com.sun.netstorage.mgmt.esm.logic.revanalysis.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The daily time (hour and minute) at which revision analysis gathers its data.
 */
public interface RevisionAnalysisServiceAdmin extends Remote {
    int getDGHour() throws RemoteException;

    int getDGMin() throws RemoteException;

    void setAttributes(int hour, int minute)
        throws RevisionAnalysisServiceException, RemoteException;
}
