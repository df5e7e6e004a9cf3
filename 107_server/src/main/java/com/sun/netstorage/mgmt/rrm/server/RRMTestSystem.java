/*
 * Serves a device that exists only as data-store records. One constructor wraps a Device that is
 * already stored; the other stores a new test-type Device for an address unless one is already
 * there. Both keep only the device id, and the private mine helpers add a deviceId clause to every
 * filtered query, so reads built on them see only this device's records. Reads by key go straight
 * to DataStoreOperation and are not limited to the device. Every change other than setCredentials
 * throws the error built by unsupported, and shutdown makes later connection checks fail.
 */
package com.sun.netstorage.mgmt.rrm.server;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Port;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.data.operation.DeviceOperation;
import com.sun.netstorage.mgmt.rrm.data.views.CreateSetVO;
import com.sun.netstorage.mgmt.rrm.data.views.ModifyAsyncQPropsVO;
import com.sun.netstorage.mgmt.rrm.data.views.ModifySetOrGrpPropsVO;
import com.sun.netstorage.mgmt.rrm.server.request.PortReplicationRequest;
import com.sun.netstorage.mgmt.rrm.server.request.RegisterRequest;
import com.sun.netstorage.mgmt.rrm.server.response.ServerResponse;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMServerException;
import com.sun.netstorage.mgmt.rrm.shared.util.IPAddressUtil;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

/**
 * Stand-in for a device of test type (-1), which has no array behind it: the device, its
 * credential and whatever was loaded for it (LoadDatastore) live in the data store only. Reads
 * come from the data store by the device's id; operations that would change an array are
 * refused with "rrm.system.test.operation.unsupported.e".
 */
public class RRMTestSystem extends UnicastRemoteObject implements RRMSystem {

    /** The device type of a test device. */
    private static final int TEST_TYPE = -1;

    /**
     * The only state tying this object to its device: both constructors set it, and every mine
     * query, the credential update and the error messages use it.
     */
    private String devid;

    /**
     * Starts true, and only shutdown changes it, to false. Nothing sets it back, so a shut-down
     * system fails testConnection from then on.
     */
    private boolean systemIsValid = true;

    /**
     * The system of a stored test device.
     */
    public RRMTestSystem(Device device) throws RRMException, RemoteException {
        // Only the id is kept; the device is not read or checked against the data store here.
        devid = device.getDeviceId();
    }

    /**
     * Registers a test device at the given address (its id is the address) with the credential,
     * unless a device with that address is stored already.
     */
    public RRMTestSystem(ReplicationCredential credential, String nodeIdentifier)
            throws RRMException, RemoteException {
        // Resolves the identifier to an address first, so the duplicate check and the new device
        // both use the address form.
        String ipaddress = IPAddressUtil.lookUpIPAddress(nodeIdentifier);
        Device device = DeviceOperation.getDeviceByIPAddress(ipaddress);
        // When a device with this address is already stored, nothing is written and the credential
        // argument goes unused; the system simply takes that device's id.
        if (null == device) {
            String hostname;
            try {
                hostname = IPAddressUtil.lookUpHostname(ipaddress);
            } catch (RRMException e) {
                // A failed reverse lookup does not stop registration; the address doubles as the
                // host name.
                hostname = ipaddress;
            }
            Date now = new Date();
            // One Date stamps both the device and its credential. The credential is a new object
            // keyed by the address with the test type, copying only the user name and password
            // from the argument.
            device = new Device(ipaddress, ipaddress, hostname, "test device",
                    TEST_TYPE, now, new ReplicationCredential(ipaddress,
                    credential.getUsername(), credential.getPassword(),
                    TEST_TYPE, now));
            DataStoreHelper helper = new DataStoreHelper();
            try {
                helper.startTransaction();
                helper.createInstance(device);
            } catch (RRMException e) {
                // Undoes the partial insert before rethrowing; the finally block still ends the
                // transaction and closes the persistence manager on both paths.
                helper.rollbackTransaction();
                throw e;
            } finally {
                helper.endTransaction();
                helper.getPersistenceManager().close();
            }
        }
        devid = device.getDeviceId();
    }

    public void shutdown() throws RemoteException {
        systemIsValid = false;
    }

    /**
     * Stores the new user name and password of the device.
     */
    public void setCredentials(ReplicationCredential repCredentials)
            throws RRMException, RemoteException {
        DataStoreHelper helper = new DataStoreHelper();
        try {
            helper.startTransaction();
            // The lookup runs inside the transaction. A missing device throws an
            // RRMServerException, which is an RRMException, so the catch below rolls back.
            Device device = helper.getDeviceByIdentifier(devid);
            if (null == device) {
                throw new RRMServerException(
                        "rrm.system.datastore.device.not.found.e");
            }
            ReplicationCredential stored = device.getReplicationCredential();
            // A device with no credential gets a new one keyed by its id; otherwise the stored
            // credential is changed in place and restamped with the current time.
            if (null == stored) {
                device.setReplicationCredential(new ReplicationCredential(devid,
                        repCredentials.getUsername(), repCredentials.getPassword(),
                        TEST_TYPE, new Date()));
            } else {
                stored.setUsername(repCredentials.getUsername());
                stored.setPassword(repCredentials.getPassword());
                stored.setDateTimestamp(new Date());
            }
        } catch (RRMException e) {
            helper.rollbackTransaction();
            throw e;
        } finally {
            helper.endTransaction();
            helper.getPersistenceManager().close();
        }
    }

    /** The data store is the device: there is nothing to read again. */
    public void refresh() throws RRMException, RemoteException {
        // Both refresh forms only check that the system has not been shut down; the types array is
        // ignored.
        testConnection();
    }

    public void refresh(int[] types) throws RRMException, RemoteException {
        testConnection();
    }

    /** The device is reachable as long as it is registered. */
    public void testConnection() throws RRMException, RemoteException {
        if (!systemIsValid) {
            RRMServerException e =
                new RRMServerException("rrm.client.invalid.deviceid.e");
            // The device id goes into the message, so the caller can tell which system was shut
            // down.
            e.addArg("rrm.device", devid);
            throw e;
        }
    }

    public Vector getAlarms() throws RRMException, RemoteException {
        // mine returns an ArrayList; wrapping it in a new Vector gives the return type the
        // interface declares.
        return new Vector(mine(Alarm.class, null));
    }

    /** Alarms are kept per device, not per set, as on the 6920. */
    public Vector getAlarms(String repSetId) throws RRMException, RemoteException {
        // Returns null, not an empty Vector, for any set id.
        return null;
    }

    public Vector getSetsOfGroup(String groupId) throws RRMException, RemoteException {
        return new Vector(mine(ReplicationSet.class, "groupId", groupId));
    }

    public Vector getReplicationSets() throws RRMException, RemoteException {
        return new Vector(mine(ReplicationSet.class, null));
    }

    public ReplicationSet getReplicationSet(String groupId, int repSetId)
            throws RRMException, RemoteException {
        // Matches the set name built from the two arguments, so group "g7" and set 3 give name ==
        // "g7/3"; first returns the first match, or null when none matches.
        return (ReplicationSet) first(mine(ReplicationSet.class, "name",
                groupId + "/" + repSetId));
    }

    public ReplicationSet getReplicationSet(String srcId, String destId)
            throws RRMException, RemoteException {
        // Both volume keys must match. With devid "d1", srcId "a" and destId "b", the filter
        // becomes deviceId == "d1" && localVolumeKey == "a" && remoteVolumeKey == "b".
        return (ReplicationSet) first(mine(ReplicationSet.class,
                "localVolumeKey == \"" + srcId + "\" && remoteVolumeKey == \""
                + destId + "\""));
    }

    public Vector getConsistencyGroups() throws RRMException, RemoteException {
        return new Vector(mine(ConsistencyGroup.class, null));
    }

    public ConsistencyGroup getConsistencyGroup(String groupId)
            throws RRMException, RemoteException {
        return (ConsistencyGroup) first(mine(ConsistencyGroup.class, "groupId", groupId));
    }

    public ConsistencyGroup getConsistencyGroupByKey(String groupKey)
            throws RRMException, RemoteException {
        // Looks up by key alone, without the deviceId clause, so a group of another device can be
        // returned; getPort, getPeerLink and getReplicationState read by key the same way.
        return (ConsistencyGroup) DataStoreOperation.getObjectByKey(
                ConsistencyGroup.class, groupKey);
    }

    public ArrayList getPorts() throws RRMException, RemoteException {
        // The interface declares ArrayList here, so the list from mine is returned as it is.
        return mine(Port.class, null);
    }

    public Port getPort(String key) throws RRMException, RemoteException {
        return (Port) DataStoreOperation.getObjectByKey(Port.class, key);
    }

    public Vector getPeerLinks() throws RRMException, RemoteException {
        return new Vector(mine(PeerLink.class, null));
    }

    public PeerLink getPeerLink(String appid) throws RRMException, RemoteException {
        return (PeerLink) DataStoreOperation.getObjectByKey(PeerLink.class, appid);
    }

    public Vector getVolumes() throws RRMException, RemoteException {
        return new Vector(mine(Volume.class, null));
    }

    public Volume getVolume(String volWwn) throws RRMException, RemoteException {
        // The WWN argument is matched against the volumeId field; first gives null when no volume
        // matches.
        return (Volume) first(mine(Volume.class, "volumeId", volWwn));
    }

    public Vector getValidReplicationVolumes() throws RRMException, RemoteException {
        DataStoreHelper helper = new DataStoreHelper();
        try {
            // A transaction wraps the read alone. finally ends it and closes the persistence
            // manager even though the method returns from inside the try, and an exception passes
            // through with no rollback.
            helper.startTransaction();
            return helper.getUnityValidReplicationVolumes(devid);
        } finally {
            helper.endTransaction();
            helper.getPersistenceManager().close();
        }
    }

    public Vector getFeatures() throws RRMException, RemoteException {
        return new Vector(mine(LicensableFeature.class, null));
    }

    public Vector getStoragePools() throws RRMException, RemoteException {
        return new Vector(mine(StoragePool.class, null));
    }

    public Vector getStoragePoolsInVolumeDomain(String volumeId)
            throws RRMException, RemoteException {
        DataStoreHelper helper = new DataStoreHelper();
        try {
            helper.startTransaction();
            // This query gets only the volume id, so it is not limited to this device.
            return helper.getStoragePoolsInVolumeDomain(volumeId);
        } finally {
            helper.endTransaction();
            helper.getPersistenceManager().close();
        }
    }

    public Vector getStoragePoolsByDomain(String domainName)
            throws RRMException, RemoteException {
        // Filters on storageDomainName; getStoragePool below matches on name instead and yields
        // the first match or null.
        return new Vector(mine(StoragePool.class, "storageDomainName", domainName));
    }

    public StoragePool getStoragePool(String name) throws RRMException, RemoteException {
        return (StoragePool) first(mine(StoragePool.class, "name", name));
    }

    /**
     * Implements the interface method with a narrower throws clause, RRMException only, which Java
     * allows.
     */
    public int getReplicationState(String key) throws RRMException {
        ReplicationSet set = (ReplicationSet) DataStoreOperation.getObjectByKey(
                ReplicationSet.class, key);
        if (null == set) {
            // A missing set fails with the general invalid-field message naming the replication
            // set, rather than returning a state.
            RRMServerException e = new RRMServerException("rrm.general.invalid.field");
            e.addArg("rrm.field1", "rrm.replication.set");
            throw e;
        }
        return set.getState();
    }

    public ReplicationSet createReplicationSet(CreateSetVO input)
            throws RRMException, RemoteException {
        // unsupported only builds the exception; throwing it here ends the method, so methods that
        // return a value need no return statement.
        throw unsupported("createReplicationSet");
    }

    public void toAsyncMode(String setOrGroupKey, int setOrGroup,
            ModifyAsyncQPropsVO asyncQueueProperties) throws RRMException, RemoteException {
        throw unsupported("toAsyncMode");
    }

    public void toSyncMode(String setOrGroupKey, int setOrGroup)
            throws RRMException, RemoteException {
        throw unsupported("toSyncMode");
    }

    public void deleteSet(ReplicationSet set) throws RRMException, RemoteException {
        throw unsupported("deleteSet");
    }

    public void deleteReplicationSet(String mainVolumeId, String replicaVolumeId)
            throws RRMException, RemoteException {
        throw unsupported("deleteReplicationSet");
    }

    public void deleteReplicationSets(Collection setsToDelete)
            throws RRMException, RemoteException {
        throw unsupported("deleteReplicationSets");
    }

    public void scoreboardSet(ReplicationSet set, boolean scoreboard)
            throws RRMException, RemoteException {
        throw unsupported("scoreboardSet");
    }

    public void snapshotGroup(String consistencyGroupKey) throws RRMException, RemoteException {
        throw unsupported("snapshotGroup");
    }

    public void snapshot(String consistencyGroupKey, String localVolumeKey)
            throws RRMException, RemoteException {
        throw unsupported("snapshot");
    }

    public void snapshot(Collection sets) throws RRMException, RemoteException {
        throw unsupported("snapshot");
    }

    public void extendSet(ReplicationSet set, BigInteger additionalSpace)
            throws RRMException, RemoteException {
        throw unsupported("extendSet");
    }

    public void addSetToGroup(String setId, String groupId) throws RRMException, RemoteException {
        throw unsupported("addSetToGroup");
    }

    public void removeSetFromGroup(String setId) throws RRMException, RemoteException {
        throw unsupported("removeSetFromGroup");
    }

    public void deleteGroup(String key) throws RRMException, RemoteException {
        throw unsupported("deleteGroup");
    }

    public void enablePortForReplication(String key, boolean enable)
            throws RRMException, RemoteException {
        throw unsupported("enablePortForReplication");
    }

    public void enablePortForReplication(PortReplicationRequest prr)
            throws RRMException, RemoteException {
        throw unsupported("enablePortForReplication");
    }

    public PeerLink createLink(PeerLink peerLink) throws RRMException, RemoteException {
        throw unsupported("createLink");
    }

    public void deleteLinks(Collection links) throws RRMException, RemoteException {
        throw unsupported("deleteLinks");
    }

    public void scoreboardGroup(String groupKey, boolean applyChangesImmediately)
            throws RRMException, RemoteException {
        throw unsupported("scoreboardGroup");
    }

    public void syncSet(String key, int syncType) throws RRMException, RemoteException {
        throw unsupported("syncSet");
    }

    public void syncGroup(Collection keys, int syncType) throws RRMException, RemoteException {
        throw unsupported("syncGroup");
    }

    public void syncGroup(String key, int syncType) throws RRMException, RemoteException {
        throw unsupported("syncGroup");
    }

    public ServerResponse syncSet(Collection keys, int syncType)
            throws RRMException, RemoteException {
        throw unsupported("syncSet");
    }

    public void modifySetOrGroupProps(String key, int type, ModifyAsyncQPropsVO queueProps,
            ModifySetOrGrpPropsVO setOrGrpProps) throws RRMException, RemoteException {
        throw unsupported("modifySetOrGroupProps");
    }

    public void toPrimaryRole(String key, int type) throws RRMException, RemoteException {
        throw unsupported("toPrimaryRole");
    }

    public void toSecondaryRole(String key, int type) throws RRMException, RemoteException {
        throw unsupported("toSecondaryRole");
    }

    public ServerResponse updateCredential(RegisterRequest request)
            throws RRMException, RemoteException {
        throw unsupported("updateCredential");
    }

    /** The stored objects of a class that belong to this device, narrowed by a filter. */
    private ArrayList mine(Class what, String filter) throws RRMException {
        // Every query through mine starts with this device clause. When filter is null it is the
        // whole filter; otherwise the filter is joined with &&, so devid "d1" and filter name ==
        // "x" give deviceId == "d1" && name == "x".
        String own = "deviceId == \"" + devid + "\"";
        return DataStoreOperation.getObjectsByFilter(what,
                null == filter ? own : own + " && " + filter);
    }

    private ArrayList mine(Class what, String field, String value) throws RRMException {
        // Builds an equality clause with the value inside double quotes, as field == "value", and
        // hands it to the filter form.
        return mine(what, field + " == \"" + value + "\"");
    }

    private static Object first(ArrayList list) {
        // Null stands for no match, and callers return it directly, so lookups by field give null
        // rather than throwing.
        return list.isEmpty() ? null : list.get(0);
    }

    private RRMServerException unsupported(String operation) {
        RRMServerException e =
            new RRMServerException("rrm.system.test.operation.unsupported.e");
        // The arguments name the refused operation and the device, so the message tells which test
        // system refused what.
        e.addArg("rrm.operation", operation);
        e.addArg("rrm.device", devid);
        return e;
    }
}
