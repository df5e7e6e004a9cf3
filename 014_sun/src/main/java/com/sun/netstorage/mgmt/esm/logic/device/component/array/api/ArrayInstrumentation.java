package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * <p> Provides control over the instrumentation of various storage pooling
 * characteristics of the storage. </p>
 */
public interface ArrayInstrumentation extends Remote {

    /**
     * Unique ID for the SCCS revision of this interface.
     */
    static final String SCCS_ID = "@(#)ArrayInstrumentation.java 1.3   04/02/02 SMI";

    /**
     * Value for description of an object that is unique but not described.
     */
    String NO_DESCRIPTION_AVAILABLE = "no description available";

    //========================================================================
    // Partition Operations
    //========================================================================

    /**
     * <p> Provides information about the partitions available on the storage. </p>
     *
     * @return the partitions of the array or an empty list if the storage
     * array does not deal with partitions.
     *
     * @throws StorageException if unable to obtain the partition information.
     *
     * @post return != null
     */
    public PartitionBean[] getPartitions()
        throws RemoteException, AgentException, ArrayHelperException;

    /**
     * <p> Indicates whether or not the array supports partitions. </p>
     *
     * @return whether or not the array supports partitions
     *
     * @throws StorageException if unable to accomplish the check.
     */
    public boolean hasPartitions()
        throws RemoteException, AgentException, ArrayHelperException;

    //========================================================================
    // Allocated Pool Operations
    //========================================================================

    /**
     * <p> Provides information about the pools currently existing on the
     * storage that match the provided setting and size. </p>
     *
     * @param theArrayName the name of the array.
     * @param theSetting the settings of the volume to create.
     * @param theVolumeSize the size of the volume to create.
     *
     * @return the details for an allocated pool.
     *
     * @throws StorageException if unable to obtain the information.
     *
     * @pre theVolumeSize > 0
     */
    public AllocatedPoolBean[] getAllocatedPools(String theArrayName,
                                                 StorageSetting theSetting,
                                                 long theVolumeSize)
        throws RemoteException, AgentException, ArrayHelperException;

    /**
     * <p> Provides information about all pools currently existing on the
     * storage. </p>
     *
     * @param theArrayName the name of the array.
     *
     * @return the details for allocated pools.
     *
     * @throws StorageException if unable to obtain the information.
     */
    public AllocatedPoolBean[] getAllocatedPools(String theArrayName)
        throws RemoteException, AgentException, ArrayHelperException;

    //========================================================================
    // Unallocated Pool Operations
    //========================================================================

    /**
     * <p> Provides information about the pools available on the given
     * partition in the storage. </p>
     *
     * @param theArrayName the name of the array.
     *
     * @return the details for an unallocated pool.
     *
     * @throws StorageException if unable to obtain the information.
     */
    public UnallocatedPoolBean[] getUnallocatedPools(String theArrayName)
        throws RemoteException, AgentException, ArrayHelperException;

    //========================================================================
    // Volume Operations
    //========================================================================

    /**
     * <p> Provides information about the specified volumes
     * found on the given array. </p>
     *
     * @param theArrayName the name of the array.
     * @param theVolumeNames the names of the volumes.
     *
     * @return the details for the volumes.
     *
     * @throws StorageException if unable to obtain the information.
     */
    public VolumeBean[] getVolumes(String theArrayName,
                                   String[] theVolumeNames)
        throws RemoteException, AgentException, ArrayHelperException;

    /**
     * <p> Provides information about the volumes found on the given array. </p>
     *
     * @param theArrayName the name of the array.
     *
     * @return the details for the volumes.
     *
     * @throws StorageException if unable to obtain the information.
     */
    public VolumeBean[] getVolumes(String theArrayName)
        throws RemoteException, AgentException, ArrayHelperException;

    //========================================================================
    // Instrumentation Operations
    //========================================================================

    /**
     * <p> Instruments all components of the array. </p>
     *
     * @throws DiscoveryException if an error occurs during discovery
     * of the array.
     */
    public void instrumentAll()
        throws RemoteException, AgentException, ArrayHelperException;

    /**
     * <p> Instruments all partitions of the array. </p>
     *
     * @throws DiscoveryException if an error occurs during discovery
     * of the array.
     */
    public void instrumentPartitions()
        throws RemoteException, AgentException, ArrayHelperException;

    /**
     * <p> Instruments all pools of the array. </p>
     *
     * @throws DiscoveryException if an error occurs during discovery
     * of the array.
     */
    public void instrumentPools()
        throws RemoteException, AgentException, ArrayHelperException;

    /**
     * <p> Instruments all volumes of the array. </p>
     *
     * @throws DiscoveryException if an error occurs during discovery
     * of the array.
     */
    public void instrumentVolumes()
        throws RemoteException, AgentException, ArrayHelperException;

}
