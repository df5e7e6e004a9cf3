/*
 * Declares the manager's remote operations. Every method throws RemoteException, as RMI requires
 * of a Remote interface, and all but shutDownManager also throw RRMException. Lookups return
 * either domain objects (Device, ReplicationSet, Port and others) or view objects (SetVO, GroupVO,
 * DeviceDetailsVO), while collections come back as raw Vectors whose elements the caller casts.
 * connectTo is the one method that returns another remote object: RRMHelper.synchronizeSet looks
 * the manager up under "RRMManager", asks it for the RRMSystem of a set's device and calls syncSet
 * there.
 */
package com.sun.netstorage.mgmt.rrm.server;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Port;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.views.CreateSetVO;
import com.sun.netstorage.mgmt.rrm.data.views.DeviceDetailsVO;
import com.sun.netstorage.mgmt.rrm.data.views.GroupVO;
import com.sun.netstorage.mgmt.rrm.data.views.ModifyAsyncQPropsVO;
import com.sun.netstorage.mgmt.rrm.data.views.SetVO;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.math.BigInteger;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Vector;

/**
 * The remote interface of the replication manager daemon, bound as "RRMManager" in its SSL
 * registry: what RRMManagerImpl serves and its stub, the clients (RRMClient, MgrShutdown,
 * ScanDevice, NodeUpdater) and the 6920 helper call.
 */
public interface RRMManager extends Remote {

    /**
     * Returns a remote handle to one device rather than data; work on that device, such as
     * RRMSystem.syncSet, is then called on the handle, as RRMHelper.synchronizeSet does with the
     * id it reads from the data store for a set key.
     */
    public RRMSystem connectTo(String deviceId)
        throws RRMException, RemoteException;

    public DeviceDetailsVO getDeviceById(String deviceId)
        throws RRMException, RemoteException;

    public DeviceDetailsVO getDeviceByIp(String ipAddress)
        throws RRMException, RemoteException;

    public Vector getDevices()
        throws RRMException, RemoteException;

    /**
     * Returns the Device domain object itself, not a view, from an address and the credential to
     * use for it.
     */
    public Device registerDevice(String ipAddress, ReplicationCredential credential)
        throws RRMException, RemoteException;

    public void unregisterDevice(String ipdeviceid)
        throws RRMException, RemoteException;

    /**
     * The collection form of the single-id removal above; the signature does not fix the element
     * type.
     */
    public void unregisterDevices(Collection ids)
        throws RRMException, RemoteException;

    public void setCredentials(ReplicationCredential credential)
        throws RRMException, RemoteException;

    /**
     * Takes a whole collection of device ids in one call; RRMSystem.refresh is the per-device
     * counterpart.
     */
    public void refresh(Collection deviceIdList)
        throws RRMException, RemoteException;

    public int getAlarmCount(int type)
        throws RRMException, RemoteException;

    public Vector getAlarms()
        throws RRMException, RemoteException;

    public Vector getAlarms(String deviceId)
        throws RRMException, RemoteException;

    public Alarm getAlarm(String alarmId)
        throws RRMException, RemoteException;

    public StoragePool getStoragePool(String deviceId, String poolId)
        throws RRMException, RemoteException;

    public Vector getStoragePools(String deviceId)
        throws RRMException, RemoteException;

    /**
     * Three getReplicationSet overloads, told apart by their parameters: by device, volume key and
     * set type; by set id; and by device with local and remote keys. The first two return the
     * SetVO view and the third the ReplicationSet domain object, so a caller that changes the
     * arguments also changes the result type.
     */
    public SetVO getReplicationSet(String deviceId, String volKey, int setType)
        throws RRMException, RemoteException;

    public SetVO getReplicationSet(String setId)
        throws RRMException, RemoteException;

    public ReplicationSet getReplicationSet(String deviceId, String localKey, String remoteKey)
        throws RRMException, RemoteException;

    public Vector getReplicationSets()
        throws RRMException, RemoteException;

    public Vector getReplicationSets(String deviceId)
        throws RRMException, RemoteException;

    public ConsistencyGroup getConsistencyGroup(String deviceId, String groupId)
        throws RRMException, RemoteException;

    public Vector getConsistencyGroups()
        throws RRMException, RemoteException;

    public Vector getConsistencyGroups(String deviceId)
        throws RRMException, RemoteException;

    public Vector getSetsOfGroup(String deviceId, String groupId)
        throws RRMException, RemoteException;

    public Port getPort(String deviceId, String portId)
        throws RRMException, RemoteException;

    public Vector getPorts()
        throws RRMException, RemoteException;

    public Vector getPorts(String deviceId)
        throws RRMException, RemoteException;

    public Vector getPeerLinks()
        throws RRMException, RemoteException;

    public Vector getPeerLinks(String deviceId)
        throws RRMException, RemoteException;

    public PeerLink getPeerLink(String peerLinkId)
        throws RRMException, RemoteException;

    public Vector getPortPeerLinks(String portId)
        throws RRMException, RemoteException;

    public Volume getVolume(String deviceId, String volumeId)
        throws RRMException, RemoteException;

    public Vector getVolumes()
        throws RRMException, RemoteException;

    public Vector getValidReplicationVolumes(String deviceId)
        throws RRMException, RemoteException;

    public Vector getVolumes(String deviceId)
        throws RRMException, RemoteException;

    public Vector getFeatures()
        throws RRMException, RemoteException;

    public Vector getFeatures(String deviceId)
        throws RRMException, RemoteException;

    public Vector getLicenses(String deviceId)
        throws RRMException, RemoteException;

    public String getAddress(String hostname)
        throws RRMException, RemoteException;

    public String getHostname(String ipAddress)
        throws RRMException, RemoteException;

    /**
     * Takes the same CreateSetVO that RRMHelper.createSet and RRMSystem.createReplicationSet take.
     */
    public void createSet(CreateSetVO createData)
        throws RRMException, RemoteException;

    /**
     * deleteGroup and deleteSet take an id and a name, unlike RRMHelper's versions, which take the
     * keys of the primary and secondary side.
     */
    public void deleteGroup(String groupId, String groupName)
        throws RRMException, RemoteException;

    public void deleteSet(String setId, String setName)
        throws RRMException, RemoteException;

    public void extendSet(String setId, String volumeId, BigInteger newVolumeSize)
        throws RRMException, RemoteException;

    /**
     * The boolean is named scoreboardOn here; RRMHelper's scoreboard methods name theirs cancel.
     */
    public void scoreboardSet(String setKey, boolean scoreboardOn)
        throws RRMException, RemoteException;

    public void scoreboardGroup(String groupKey, boolean scoreboardOn)
        throws RRMException, RemoteException;

    /**
     * Same shape as RRMHelper.synchronizeSet(String, int), which passes its int on to
     * RRMSystem.syncSet as the sync type.
     */
    public void synchronizeSet(String setKey, int recovery_point_objective)
        throws RRMException, RemoteException;

    /**
     * reverseRole, toSyncMode and toAsyncMode start from the primary device's id, and each carries
     * an int type, as RRMHelper's forms of them do.
     */
    public void reverseRole(String primaryDeviceId, String key, int type, boolean force)
        throws RRMException, RemoteException;

    public void toSyncMode(String primaryDeviceId, String key, int type)
        throws RRMException, RemoteException;

    public void toAsyncMode(String primaryDeviceId, String key, int type, ModifyAsyncQPropsVO asyncQProps)
        throws RRMException, RemoteException;

    public void removeSetFromGroup(String key, String name)
        throws RRMException, RemoteException;

    public void addSetToGroup(String setKey, String primaryDeviceId, String secondaryDeviceId, String groupName)
        throws RRMException, RemoteException;

    /**
     * Declares only RemoteException, so a caller has no RRMException to handle here.
     */
    public void shutDownManager()
        throws RemoteException;

    public Vector getGroupVOs()
        throws RRMException, RemoteException;

    public Vector getGroupVOs(String primaryDeviceId, String secondaryDeviceId)
        throws RRMException, RemoteException;

    public Vector getStoragePoolsInVolumeDomain(String volumeTypeName)
        throws RRMException, RemoteException;

    public GroupVO getGroupVOByName(String deviceId, String name)
        throws RRMException, RemoteException;

    public GroupVO getGroupVO(String groupId)
        throws RRMException, RemoteException;

    public void deleteAlarm(Collection alarmIds)
        throws RRMException, RemoteException;

    /**
     * Generic fetch from the same pair of arguments that DataStoreOperation.getObjectByKey takes,
     * a domain class and a key; the result is Object, so the caller casts it to the class it
     * passed.
     */
    public Object getObjectByKey(Class className, String key)
        throws RRMException, RemoteException;

    /**
     * Two existence checks: by class and key, or by the object itself.
     */
    public boolean existInDataStore(Class className, String key)
        throws RRMException, RemoteException;

    public boolean existInDataStore(Object obj)
        throws RRMException, RemoteException;

    /**
     * Answers yes or no for the same three arguments for which getConsistencyGroupCandidates
     * returns the list.
     */
    public boolean hasConsistencyGroupCandidates(String primaryDeviceId, String secondaryDeviceId, String groupName)
        throws RRMException, RemoteException;

    public Vector getConsistencyGroupCandidates(String primaryDeviceId, String secondaryDeviceId, String groupName)
        throws RRMException, RemoteException;
}
