package com.sun.netstorage.mgmt.esm.logic.device.factory;

import com.sun.jade.logic.mf.MF;
import com.sun.netstorage.mgmt.esm.logic.device.api.FacadeException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * Factory for building new MF's from properties individually
 *
 */
public interface FacadeFactory
    extends Remote {


    /**
     * SERVICE_NAME equals this interface's fully qualified name, so it must be kept in step if the
     * interface is renamed or moved.
     */
    String SERVICE_NAME = "com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory";

    static final String sccs_id = "@(#)FacadeFactory.java\t1.5 04/22/03 SMI";

    /** Install the device.
     * @param props The properties
     * @throws RemoteException rmi failure
     * @throws FacadeException device failure
     * @return MF Returns the MF
    **/
    MF installDevice (Properties props) throws RemoteException, FacadeException;


    /**
     * Updates a running device in place by merging the given properties into its current ones.
     */
    MF updateDevice (Properties props) throws RemoteException, FacadeException;

    String[] getDeviceTypes()
        throws RemoteException;

    /**
     * Returns the default properties for the given device type key.
     */
    Properties getDeviceTypeProperties(String key)
        throws RemoteException;

    /**
     * Matches the properties against stored devices, then merges, replaces or adds the entry in
     * the stored config.
     */
    MF discoverDevice(Properties props)
        throws RemoteException, FacadeException;

    /**
     * Searches for the given device and subscribes for its agent's events.
     */
    void monitorDevice(Properties props) throws RemoteException;

    void removeDevice(Properties props)
        throws RemoteException, FacadeException;
}
