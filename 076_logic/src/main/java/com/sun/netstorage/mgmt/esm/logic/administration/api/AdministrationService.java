package com.sun.netstorage.mgmt.esm.logic.administration.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Administration subsystem API
 *
 */
public interface AdministrationService extends Remote {
    /**
     * SCCS information
     */
    public static final String sccs_id =
        "@(#)AdministrationService.java 1.2   03/05/16 SMI";

    /**
     * Get contact information for the interested party
     *
     * @return The contact information for the interested party
     * @throws AdministrationException When there is a failure getting the
     *         contact information
     * @throws RemoteException For remote invocation failures
     */
    ContactInformation getContactInformation()
        throws AdministrationException, RemoteException;

    /**
     * Set contact information for the interested party
     *
     * @param ci The contact information
     * @throws AdministrationException When there is a failure setting the
     *         contact information
     * @throws RemoteException For remote invocation failures
     */
    void setContactInformation(ContactInformation ci)
        throws AdministrationException, RemoteException;

    NetConnectSettings getNetConnectSettings()
        throws AdministrationException, RemoteException;

    void setNetConnectSettings(NetConnectSettings ncs)
        throws NetConnectNotInstalledException, AdministrationException, RemoteException;
}
