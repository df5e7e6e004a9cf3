package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * array volume configuration.
 *
 * @version $Revision: 1.4 $
 */
public interface VolumeConfig extends Remote {

    /**
     * The SCCS ID for all volume configuration.
     */
    String SCCS_ID = "@(#)VolumeConfig.java 1.4   03/11/20 SMI";

    /**
     * Creates a new volume.
     *
     * @param arrayName Name of array to create volume on.
     * @param setting StorageSetting settings for this resource.
     * @param capacity Capacity of resource in bytes.
     * @param volumeName The name of the volume to create.
     * @return VolumeResult with either an array Volume or a tracker.
     * @throws ArrayHelperException An error occurred.
     * @throws AgentException If problem communicating with agent.
     * @throws RemoteException If problem invoking method.
     */
    VolumeResult createVolume(String arrayName, StorageSetting setting,
                              long capacity, String volumeName) throws
                                                               RemoteException,
        AgentException, ArrayHelperException;

    /**
     * Delete a volume from an array.
     *
     * @param arrayName Name of array that contains the volume.
     * @param volumeName Name of the volume to delete.
     * @param deleteData true iff all data should be removed before volume
     * is deleted.
     * @param recursive true iff all child volumes should be deleted.
     * @return VolumeResult with either a Volume or a tracker.
     * @throws ArrayHelperException An error occurred.
     * @throws AgentException If problem communicating with agent.
     * @throws RemoteException If problem invoking method.
     */
    VolumeResult deleteVolume(String arrayName, String volumeName, boolean
                              deleteData, boolean recursive) throws
                                                                RemoteException, AgentException,
        ArrayHelperException;
}
