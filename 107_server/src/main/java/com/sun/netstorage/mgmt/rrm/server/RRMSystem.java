/*
 * Declares what can be done to one device once RRMManager.connectTo hands it out. The reads cover
 * its alarms, sets, groups, ports, links, volumes, features and pools. The changes include
 * creating and deleting sets, switching between sync and async mode, scoreboarding, syncing,
 * snapshots and role changes. Every method throws RemoteException, and all but shutdown also throw
 * RRMException. RRMTestSystem implements it from the data store: it answers reads and stores
 * credentials, and it refuses the other changes.
 */
package com.sun.netstorage.mgmt.rrm.server;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Port;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.views.CreateSetVO;
import com.sun.netstorage.mgmt.rrm.data.views.ModifyAsyncQPropsVO;
import com.sun.netstorage.mgmt.rrm.data.views.ModifySetOrGrpPropsVO;
import com.sun.netstorage.mgmt.rrm.server.request.PortReplicationRequest;
import com.sun.netstorage.mgmt.rrm.server.request.RegisterRequest;
import com.sun.netstorage.mgmt.rrm.server.response.ServerResponse;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.math.BigInteger;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

/**
 * One managed device as the replication manager serves it (RRMManager.connectTo): a remote
 * object that reads and changes the device's replication sets, groups, volumes, pools, ports and
 * links. RRMUnitySystem is the 6920 array; RRMTestSystem a device of test type (-1).
 */
public interface RRMSystem extends Remote {
    /**
     * Declares only RemoteException. In RRMTestSystem it marks the system invalid, after which
     * testConnection and both refresh forms fail.
     */
    void shutdown()
        throws RemoteException;

    void setCredentials(ReplicationCredential repCredentials)
        throws RRMException, RemoteException;

    void refresh()
        throws RRMException, RemoteException;

    /**
     * The int array of types is the only difference from refresh(); RRMTestSystem ignores it.
     */
    void refresh(int[] types)
        throws RRMException, RemoteException;

    Vector getAlarms()
        throws RRMException, RemoteException;

    /**
     * Takes a set id. RRMTestSystem returns null here rather than an empty Vector, so callers must
     * handle null.
     */
    Vector getAlarms(String repSetId)
        throws RRMException, RemoteException;

    Vector getSetsOfGroup(String groupId)
        throws RRMException, RemoteException;

    Vector getReplicationSets()
        throws RRMException, RemoteException;

    /**
     * Two lookups by different pairs: a group id with an int set id, or source and destination
     * ids. RRMTestSystem matches the first on a set named group id, slash, number (group "g7" and
     * set 3 give "g7/3"), and the second on the local and remote volume keys.
     */
    ReplicationSet getReplicationSet(String groupId, int repSetId)
        throws RRMException, RemoteException;

    ReplicationSet getReplicationSet(String srcId, String destId)
        throws RRMException, RemoteException;

    ReplicationSet createReplicationSet(CreateSetVO input)
        throws RRMException, RemoteException;

    /**
     * Takes a key with an int setOrGroup, as toSyncMode does; modifySetOrGroupProps, toPrimaryRole
     * and toSecondaryRole follow the same key-and-type pattern.
     */
    void toAsyncMode(String setOrGroupKey, int setOrGroup, ModifyAsyncQPropsVO asyncQueueProperties)
        throws RRMException, RemoteException;

    void toSyncMode(String setOrGroupKey, int setOrGroup)
        throws RRMException, RemoteException;

    /**
     * Three deletion forms: a ReplicationSet object, the ids of its main and replica volumes, or a
     * collection named setsToDelete.
     */
    void deleteSet(ReplicationSet set)
        throws RRMException, RemoteException;

    void deleteReplicationSet(String mainVolumeId, String replicaVolumeId)
        throws RRMException, RemoteException;

    void deleteReplicationSets(Collection setsToDelete)
        throws RRMException, RemoteException;

    void scoreboardSet(ReplicationSet set, boolean scoreboard)
        throws RRMException, RemoteException;

    /**
     * Snapshots of a whole group by its key, of one volume within a group, or of a collection of
     * sets.
     */
    void snapshotGroup(String consistencyGroupKey)
        throws RRMException, RemoteException;

    void snapshot(String consistencyGroupKey, String localVolumeKey)
        throws RRMException, RemoteException;

    void snapshot(Collection sets)
        throws RRMException, RemoteException;

    void extendSet(ReplicationSet set, BigInteger additionalSpace)
        throws RRMException, RemoteException;

    void addSetToGroup(String setId, String groupId)
        throws RRMException, RemoteException;

    void removeSetFromGroup(String setId)
        throws RRMException, RemoteException;

    Vector getConsistencyGroups()
        throws RRMException, RemoteException;

    ConsistencyGroup getConsistencyGroup(String groupId)
        throws RRMException, RemoteException;

    ConsistencyGroup getConsistencyGroupByKey(String groupKey)
        throws RRMException, RemoteException;

    void deleteGroup(String key)
        throws RRMException, RemoteException;

    /**
     * Returns an ArrayList, where the other list reads return Vector.
     */
    ArrayList getPorts()
        throws RRMException, RemoteException;

    Port getPort(String key)
        throws RRMException, RemoteException;

    /**
     * Two forms: a port key with an enable flag, or a PortReplicationRequest.
     */
    void enablePortForReplication(String key, boolean enable)
        throws RRMException, RemoteException;

    void enablePortForReplication(PortReplicationRequest prr)
        throws RRMException, RemoteException;

    Vector getPeerLinks()
        throws RRMException, RemoteException;

    PeerLink getPeerLink(String appid)
        throws RRMException, RemoteException;

    PeerLink createLink(PeerLink peerLink)
        throws RRMException, RemoteException;

    void deleteLinks(Collection links)
        throws RRMException, RemoteException;

    Vector getVolumes()
        throws RRMException, RemoteException;

    Volume getVolume(String volWwn)
        throws RRMException, RemoteException;

    Vector getFeatures()
        throws RRMException, RemoteException;

    Vector getStoragePools()
        throws RRMException, RemoteException;

    Vector getStoragePoolsInVolumeDomain(String volumeId)
        throws RRMException, RemoteException;

    Vector getStoragePoolsByDomain(String domainName)
        throws RRMException, RemoteException;

    StoragePool getStoragePool(String name)
        throws RRMException, RemoteException;

    Vector getValidReplicationVolumes()
        throws RRMException, RemoteException;

    void scoreboardGroup(String groupKey, boolean applyChangesImmediately)
        throws RRMException, RemoteException;

    /**
     * syncSet for one key returns nothing, while its collection form returns a ServerResponse;
     * syncGroup has the same two argument shapes, both void.
     */
    void syncSet(String key, int syncType)
        throws RRMException, RemoteException;

    void syncGroup(Collection keys, int syncType)
        throws RRMException, RemoteException;

    void syncGroup(String key, int syncType)
        throws RRMException, RemoteException;

    ServerResponse syncSet(Collection keys, int syncType)
        throws RRMException, RemoteException;

    void modifySetOrGroupProps(String key, int type, ModifyAsyncQPropsVO queueProps, ModifySetOrGrpPropsVO setOrGrpProps)
        throws RRMException, RemoteException;

    void toPrimaryRole(String key, int type)
        throws RRMException, RemoteException;

    void toSecondaryRole(String key, int type)
        throws RRMException, RemoteException;

    /**
     * Returns the state as an int. RRMTestSystem reads it from the stored ReplicationSet and fails
     * if no set has the key.
     */
    int getReplicationState(String key)
        throws RRMException, RemoteException;

    ServerResponse updateCredential(RegisterRequest request)
        throws RRMException, RemoteException;

    /**
     * RRMTestSystem runs this check as the whole of refresh.
     */
    void testConnection()
        throws RRMException, RemoteException;
}
