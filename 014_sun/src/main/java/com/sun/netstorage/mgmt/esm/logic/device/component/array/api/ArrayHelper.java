/*
 * Declares the remote calls a client makes on one array's helper. They create and delete pools and
 * volumes; list pools, volumes and partitions; read LUN mapping, masking and numbering; trigger
 * instrumentation; and map, mask, unmap or unmask a volume for initiators. Every method declares
 * RemoteException because the interface extends Remote. All but the two agent queries also declare
 * AgentException and ArrayHelperException, so callers must handle all three.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

import com.sun.netstorage.mgmt.esm.common.array.LunMappingInfo;
import com.sun.netstorage.mgmt.esm.common.array.LunMaskingInfo;
import com.sun.netstorage.mgmt.esm.common.array.LunNumberInfo;
import com.sun.netstorage.mgmt.esm.common.array.StoragePermission;
import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.logic.device.api.ServiceHelper;
import com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * Remote interface to the storage of one array: its pools, volumes and partitions, the
 * mapping and masking of its volumes to initiators, and the agent associated with it.
 * The methods are those its RMI stub (ArrayHelperImpl_Stub) carries.
 */
public interface ArrayHelper extends ServiceHelper, Remote {

    /**
     * The array helper name
     */
    String HELPER_NAME =
        "com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayHelper";

    /**
     * The pool's size is passed as a long beside its name, storage setting and description; the
     * outcome comes back as a PoolResult rather than void.
     */
    PoolResult createPool(String poolName, StorageSetting setting, long poolSize, String poolDescription) throws AgentException, ArrayHelperException, RemoteException;

    VolumeResult createVolume(String volumeName, StorageSetting setting, long volumeSize, String poolName) throws AgentException, ArrayHelperException, RemoteException;

    /**
     * Deleting takes both the pool's name and its instance id, plus the recursive and quiesce
     * flags, which the implementation acts on.
     */
    PoolResult deletePool(String poolName, String poolInstanceId, boolean recursive, boolean quiesce) throws AgentException, ArrayHelperException, RemoteException;

    VolumeResult deleteVolume(String volumeName, String volumeInstanceId, boolean recursive, boolean quiesce) throws AgentException, ArrayHelperException, RemoteException;

    AllocatedPoolBean[] getAllocatedPools(String poolClass) throws AgentException, ArrayHelperException, RemoteException;

    /**
     * This overload adds a desired storage setting and a byte count to the pool class of the
     * one-argument form.
     */
    AllocatedPoolBean[] getAllocatedPools(String poolClass, StorageSetting desiredSetting, long desiredBytes) throws AgentException, ArrayHelperException, RemoteException;

    /**
     * This and hasAssociatedAgent declare only RemoteException, so asking about the associated
     * agent never raises AgentException or ArrayHelperException.
     */
    Properties getAssociatedAgentInfo() throws RemoteException;

    LunMappingInfo[] getLunMapping(String arrayInstanceId) throws AgentException, ArrayHelperException, RemoteException;

    LunMaskingInfo getLunMasking(String arrayName, String lunId) throws AgentException, ArrayHelperException, RemoteException;

    /**
     * The volume instance ids are passed as an array, so one call covers several volumes of the
     * array.
     */
    LunNumberInfo getLunNumberInfo(String arrayInstanceId, String[] volumeInstanceIds) throws AgentException, ArrayHelperException, RemoteException;

    PartitionBean[] getPartitions() throws AgentException, ArrayHelperException, RemoteException;

    UnallocatedPoolBean[] getUnallocatedPools(String poolClass) throws AgentException, ArrayHelperException, RemoteException;

    VolumeBean[] getVolumes(String volumeClass) throws AgentException, ArrayHelperException, RemoteException;

    /**
     * This overload takes explicit volume ids in addition to the volume class.
     */
    VolumeBean[] getVolumes(String volumeClass, String[] volumeIds) throws AgentException, ArrayHelperException, RemoteException;

    boolean hasAssociatedAgent() throws RemoteException;

    boolean hasPartitions() throws AgentException, ArrayHelperException, RemoteException;

    void instrumentAll() throws AgentException, ArrayHelperException, RemoteException;

    void instrumentPartitions() throws AgentException, ArrayHelperException, RemoteException;

    void instrumentPools() throws AgentException, ArrayHelperException, RemoteException;

    void instrumentVolumes() throws AgentException, ArrayHelperException, RemoteException;

    /**
     * The LUN is given as an int, together with the initiator group and the initiator ids that
     * will see the volume.
     */
    void mapVolume(String initiatorGroupId, String volumeId, String[] initiatorIds, int lun) throws AgentException, ArrayHelperException, RemoteException;

    /**
     * The access permission is a StoragePermission here, while unmaskVolume identifies the
     * permission to remove only by a permissionId string.
     */
    void maskVolume(String arrayInstanceId, String volumeId, String[] initiatorIds, String initiatorGroupId, StoragePermission accessPermission) throws AgentException, ArrayHelperException, RemoteException;

    void unmapVolume(String volumeId, String initiatorGroupId, String[] initiatorIds) throws AgentException, ArrayHelperException, RemoteException;

    void unmaskVolume(String volumeId, String initiatorGroupId, String[] initiatorIds, String permissionId) throws AgentException, ArrayHelperException, RemoteException;
}
