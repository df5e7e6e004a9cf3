package com.sun.netstorage.mgmt.esm.logic.device.cim;

import com.sun.netstorage.mgmt.esm.logic.device.api.ServiceHelper;

import java.rmi.RemoteException;

/**
 * ServiceHelper extension for CIMOM discovery notifications.
 */
public interface CimomServiceHelper extends ServiceHelper {

    // SCCS ID
    static final String SCCS_ID =
        "@(#)CimomServiceHelper.java 1.1  04/01/30 SMI";


    /**
     * To be invoked once the discovery of any CIM server (or a specific
     * CIM server) completes successfully.
     *
     * @throws RemoteException If something goes wrong with
     * the RMI communication.
     */
    void cimomDiscoveryOccurred() throws RemoteException;

}
