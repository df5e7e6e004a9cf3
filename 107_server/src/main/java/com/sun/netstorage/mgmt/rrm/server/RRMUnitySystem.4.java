package com.sun.netstorage.mgmt.rrm.server;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.data.views.GroupAssembler;
import com.sun.netstorage.mgmt.rrm.server.refresher.RefreshEventGenerator;
import com.sun.netstorage.mgmt.rrm.server.utils.StorEdge6920Converter;
import com.sun.netstorage.mgmt.rrm.shared.exception.ExceptionUtil;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMServerException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Remote system object that carries out snapshot, extend and consistency group operations on the
 * device and keeps the data model in step with the device after each change.
 */
public class RRMUnitySystem extends UnicastRemoteObject implements
        RRMSystem, RefreshEventGenerator {

    private boolean doDebugging = RRMTrace.isEnabled(this, Level.DEBUG);
    private String devid = null;
    private String hostname = null;
    private static Logger infoLogger = Log.getLogger ("UserActionLog");

    /**
     * Snapshots every replication set of a stored consistency group together. The group-membership
     * check is off here because every set is expected to be in the group. An empty or null set
     * list does nothing.
     */
    public void snapshotGroup(String consistencyGroupKey) throws RRMException, RemoteException {

        RRMTrace.methodBegin(this, "snapshotGroup");
        // check params
        Validate.parameter(consistencyGroupKey, "rrm.consistency.group", this.getClass());

        // get the CG from DM so can lock any replication sets in it
        ConsistencyGroup dmgroup = (ConsistencyGroup)DataStoreOperation.getObjectByKey(ConsistencyGroup.class, consistencyGroupKey);
        // Fails when the group key is not present in the data model.
        Validate.existsOn(dmgroup, "rrm.consistency.group", consistencyGroupKey, "rrm.device", hostname, this.getClass());

        // get the replication sets in the group
        Set sets = dmgroup.getReplicationSets();

        // don't waste time if there aren't any sets in the group
        if (null != sets && 0 < sets.size()) {

            // do the snapshot on the group of replication sets
            snapshot(sets, false);
        }

        RRMTrace.methodEnd(this, "snapshotGroup");
    } // end snapshotGroup()

    /**
     * Snapshots a single replication set identified by its group key and local volume key. Both
     * keys must be non-null and non-empty.
     */
    public void snapshot(String consistencyGroupKey, String localVolumeKey) throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "snapshot single repset");

        // check the params we got passed
        if (null == consistencyGroupKey || consistencyGroupKey.length() <= 0 ||
                null == localVolumeKey || localVolumeKey.length() <= 0) {
            RRMServerException e = new RRMServerException("rrm.parameter.invalid.e");
            e.addArg("rrm.parameter", "rrm.volume");
            e.logNTrace(this.getClass());
            throw e;
        }

        // add the vol to a vector so we can call snapshot
        Vector vol = new Vector(1);
        // The set is built on the fly from the keys rather than read from the data model; the
        // group check below rejects it if it belongs to a group.
        vol.add(new ReplicationSet(devid, consistencyGroupKey, localVolumeKey, new Date()));

        // do the snapshot
        // NOTE: this is not allowed when repset is in group.
        snapshot(vol, true);

        RRMTrace.methodEnd(this, "snapshot single repset");

    } // end snapshot(String)

    /**
     * Snapshot a collection of replication sets.
     * @param sets Collection of replication sets.
     * @throws RRMException
     * @throws RemoteException
     */
    public void snapshot(Collection sets) throws RRMException, RemoteException {
        // Public entry point; the group check is always on, so sets that belong to a group cannot
        // be snapshotted this way.
        snapshot(sets, true);
    }

    /**
     * Snapshot a collection of replication sets.
     * @param sets Collection of replication sets.
     * @param doReplicationSetInGroupCheck true so if any replication sets are in groups an exception thrown.
     * @throws RRMException
     * @throws RemoteException
     */
    private void snapshot(Collection sets, boolean doReplicationSetInGroupCheck)  throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "snapshot collection repsets");

        // make sure the input is valid
        if (null==sets) {
            RRMServerException e = new RRMServerException ("rrm.parameter.invalid.e");
            e.addArg ("rrm.parameter", "rrm.replication.sets");
            e.logNTrace(this.getClass());
            throw e;
        }

        // used for error reporting
        StorageVolumeInterface vol = null;

        // get list of valid bol sets to snapshot
        if (doDebugging) debug ("getting list of valid replication sets");
        // Filters the input down to the sets this system handles; a null result is treated as
        // invalid input.
        Collection validSets = getValidUnitySets(sets);

        if (null == validSets) {
            if (doDebugging) debug ("no valid sets exist for this system");
            RRMServerException e = new RRMServerException("rrm.parameter.invalid.e");
            e.addArg("rrm.parameter", "rrm.replication.sets");
            e.logNTrace(this.getClass());
            throw e;
        }

        // check the states of all of the replication sets
        Iterator i = validSets.iterator();
        int state = -1;
        int firstState = -1;
        boolean firstone = true;

        SimpleDateFormat sdf = null;
        // Snapshot names are built from this pattern in GMT, so a name does not depend on the
        // server's local zone: a snapshot at 14:05:09 on 3 Jan 2024 GMT is named
        // "drm_240103140509". The pattern has only one-second resolution, so two sets snapshotted
        // within the same second get the same name on different volumes.
        sdf = new SimpleDateFormat("yyMMddHHmmss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        // First pass only reads states and validates; the snapshots are taken in a second pass
        // over the same collection so that a bad set found late cannot leave earlier sets already
        // snapshotted.
        while (i.hasNext()) {

            // get the replication set detail need for messages
            ReplicationSetEnt1Interface repSet = (ReplicationSetEnt1Interface)i.next();

            try {

                // make sure we can continue
                state = repSet.getState();
            } catch (ConfigMgmtException e) {
                RRMException rrme = ExceptionUtil.handleCME("rrm.bol.synchronization.state.unknown.e", e);
                rrme.addArg("rrm.hostname", hostname);
                rrme.addArg("rrm.replication.set.name", repSet.getName());
                rrme.addArg("rrm.local.volume", "Not Specified");
                rrme.addArg("rrm.remote.volume", "Not Specified");
                rrme.logNTrace();

                throw rrme;
            }

            // no snapshot is allowed in state 2
            if (2 == state) {
                // exception
                RRMException ree = new RRMException("rrm.system.snap.not.allowed.e");
                ree.addArg("rrm.replication.set.name", repSet.getName());
                ree.logNTrace(this.getClass());
                throw ree;

            }

            // can only handle one state for snapshot right now
            if (firstone) {
                firstone = false;
                firstState = state;
            }

            // Every set must share the state of the first set read; a mix of states fails the
            // whole request before any snapshot is taken, so no set is snapshotted if a later set
            // would be rejected.
            if (firstState != state) {
                // exception
                RRMException ree = new RRMException("rrm.system.setingroup.state.inconsistent.e");
                ree.logNTrace(this.getClass());
                throw ree;
            }
        }

        // snapshot all of the replication sets
        if (doDebugging) debug ("snapshoting replication sets");

        // reset the iterator
        i = validSets.iterator();

        // take snapshot
        while (i.hasNext()) {

            // get the replication set detail need for messages
            ReplicationSetEnt1Interface repSet = (ReplicationSetEnt1Interface)i.next();

            try {

                // The group check runs in the second pass, so when it is on, sets earlier in the
                // iteration may already have been snapshotted before a grouped set stops the loop.
                if (doReplicationSetInGroupCheck) {
                    // will need to check to see if the local vol is in a group.
                    if (null!=repSet.getReplicationGroup()) {
                        // exception
                        RRMException rree = new RRMException("rrm.system.setingroup.snapshot.e");
                        rree.addArg("rrm.replication.set.name", repSet.getName());
                        rree.logNTrace(this.getClass());
                        throw rree;
                    }
                }

                vol = repSet.getLocalVolume();

                // time of the snapshot
                Date dateOfSnapshot = new Date();

                // get the time stamp in GMT
                String strNow = sdf.format(dateOfSnapshot);

                // create the resulting vol name
                String volName = new StringBuffer("drm_").append(strNow).toString();

                MethodCallStatus results = getSnapshotManager().createSnapshot(vol.getKey(), volName, "Requested by Data Replication Manager") ;

                // see if results were good
                if (null != results && results.getReturnCode() != 0) {

                    if (doDebugging) debug(new StringBuffer("Snapshot failed: ").append(vol.getName()).toString());
                    if (doDebugging) debug(new StringBuffer("ReturnCode = ").append(results.getReturnCode()).toString());

                    // exception on return code
                    RRMServerException rse = new RRMServerException ("rrm.snapshot.create.failed.e",Integer.toString(results.getReturnCode()));
                    rse.addArg("rrm.volume", vol.getName());
                    rse.addArg("rrm.wwn", vol.getWwn());
                    rse.logNTrace(this.getClass());
                    throw rse;
                } else {
                    if (doDebugging) debug(new StringBuffer("Snapshot taken: ").append(vol.getName()).toString());
                    if (infoLogger.isInfoEnabled ()) {
                        infoLogger.l7dlog (Level.INFO, "rrm.log.set.snapshot.success.i", new Object[] {new StringBuffer().append(vol.getName()).append("/1").toString(), hostname}, null);
                    }
                }

                // refresh the replication set so it includes the snapshot taken
                getReplicationSet(getUnitySetByName(repSet.getName()), null);

            } catch (ConfigMgmtException e) {

                String cause = "(see exception)";

                // check sub error
                if (ErrorCode.SNAP_POOLRESERVED_MISSING.getErrorCode() ==  e.getErrorDescriptor().getErrorCode()) {
                    cause = "rrm.snapreservedspaceMissing.e";
                }

                // convert the exception
                RRMException rrme = ExceptionUtil.handleCME("rrm.snapshot.create.failed.e", e);
                rrme.addArg("rrm.volume", vol.getName());
                rrme.addArg("rrm.wwn", vol.getWwn());
                rrme.addArg (cause);
                rrme.logNTrace ();

                if (infoLogger.isInfoEnabled ()) {
                    infoLogger.l7dlog (Level.INFO, "rrm.log.set.snapshot.failure.e", new Object[] {new StringBuffer().append(vol.getName()).append("/1").toString(), hostname, cause}, rrme);
                }

                // exception on ConfigMgmtException
                throw rrme;

            } catch (RRMException rre) {

                // this already been logged as an error.

                if (infoLogger.isInfoEnabled ()) {
                    infoLogger.l7dlog (Level.INFO, "rrm.log.set.snapshot.failure.e", new Object[] {repSet.getName(), hostname, "(see exception)"}, rre);
                }

                // exception
                throw rre;
            }
        }

        RRMTrace.methodEnd(this, "snapshot collection repsets");
    } // end snapshot()

    /**
     * Grows the local volume of a replication set. additionalSpace is compared against the current
     * capacity and must be strictly larger, so it acts as the requested total size.
     */
    public void extendSet(ReplicationSet set, BigInteger additionalSpace) throws RRMException, RemoteException {

        RRMTrace.methodBegin(this, "extendSet");
        StorageVolumeInterface vol = null;
        String volumeKey = null;
        String volumeName = "";
        Volume volume = null;

        // make sure we got a valid set
        if (null == set) {
            RRMException e = new RRMException("rrm.object.not.found.e");
            e.addArg("rrm.object.type", "rrm.replication.set");
            e.addArg("rrm.replication.set", "rrm.null");
            e.logNTrace();
            throw e;
        }

        // extract the volume from the set
        // get the local volume of the replication set from the data store
        volume = (Volume)DataStoreOperation.getObjectByKey(Volume.class, set.getLocalVolumeKey());
        
        if (null == volume) {
            RRMException e = new RRMException("rrm.object.not.found.e");
            e.addArg("rrm.object.type", "rrm.volume");
            e.addArg("rrm.replication.set", set.getLocalVolumeKey());
            e.logNTrace();
            throw e;
        }
        volumeKey = volume.toString();
        volumeName = volume.getName();

        if (null == volumeKey || null == (vol = getUnityVolumeByKey (volumeKey))) {
            RRMException e = new RRMException("rrm.object.not.found.e");
            e.addArg("rrm.object.type", "rrm.volume");
            e.addArg("rrm.replication.set", volumeKey);
            e.logNTrace();
            throw e;
        }

        // check to see if we can do simple extention

        // get the original capacity
        BigInteger origCapacity = vol.getCapacity ();

        try {

            // Equal or smaller values fail: with a 100 GB volume, passing 100 GB or 80 GB throws
            // and only values above 100 GB go to the device.
            if (origCapacity.compareTo(additionalSpace) >= 0) {
                RRMException e = new RRMException("rrm.system.extend.volume.failed.e");
                e.addArg("rrm.volume", volumeName);
                e.addArg("rrm.size", additionalSpace);
                e.logNTrace();
                throw e;
            }

            // do the extend
            MethodCallStatus results = vol.extend(additionalSpace);

            // see if results were good
            if (null != results && results.getReturnCode() != 0) {

                // get the drm code
                String drmCode = getMappedDRMReason(results.getReturnCode());

                // exception on return code
                RRMException rse = new RRMException (drmCode, Integer.toString(results.getReturnCode()));
                rse.logNTrace ();
                throw rse;
            }

            if (infoLogger.isInfoEnabled ()) {
                infoLogger.l7dlog (Level.INFO, "rrm.log.set.extend.success.i", new Object[] {new StringBuffer().append(vol.getName()).append("/1").toString(), hostname, origCapacity, additionalSpace}, null);
            }

        } catch (ConfigMgmtException e) {

            // convert the exception
            RRMException rrme = ExceptionUtil.handleCME("rrm.system.extend.volume.failed.e", e);
            rrme.addArg("rrm.volume", volumeName);
            rrme.addArg("rrm.size", additionalSpace);
            rrme.logNTrace();

            if (infoLogger.isInfoEnabled ()) {
                infoLogger.l7dlog (Level.INFO, "rrm.log.set.extend.failure.e", new Object[] {new StringBuffer().append(vol.getName()).append("/1").toString(), hostname, "(see exception)"}, rrme);
            }

            // exception on ConfigMgmtException
            throw rrme;
        }

        // update volume to register the new size
        update(getVolume(vol.getWwn()));

        RRMTrace.methodEnd(this, "extendSet");
    } // end extendSet(ReplicationSet, BigInteger)

    /**
     * Adds a replication set to a consistency group.
     * @param setId String volume id of set.
     * @param groupId String group name.
     * @throws RRMException
     * @throws RemoteException
     */
    public void addSetToGroup(String setId, String groupId) throws RRMException, RemoteException {

        // make sure the input is there
        Validate.parameter(setId, "rrm.replication.set", this.getClass());
        Validate.parameter(groupId, "rrm.consistency.group", this.getClass());

        ReplicationSetEnt1Interface set = null;
        ReplicationGroupEnt1Interface group = null;

        try {

            set = getUnitySetByKey(setId);
            group = getUnityGroupByKey(groupId);

            Properties modificationProperties = new Properties();
            modificationProperties.put("REPGROUP", group);

            getReplicationManager().modify(set, modificationProperties);

            if (infoLogger.isInfoEnabled ()) {
                infoLogger.l7dlog (Level.INFO, "rrm.log.set.added.to.group.success.i", new Object[] {set.getName(), group.getName(), hostname}, null);
            }

            // refresh the group
            getConsistencyGroup(group.getGroupWwn());

        } catch (ConfigMgmtException e) {

            RRMException rrme = ExceptionUtil.handleCME("rrm.bol.set.modify.failed.e", e);
            rrme.addArg("rrm.hostname", hostname);
            rrme.addArg("rrm.replication.set", setId);
            rrme.logNTrace();

            if (infoLogger.isInfoEnabled ()) {
                // set or group may still be null here if the lookup itself threw, so this log call
                // depends on both lookups having returned.
                infoLogger.l7dlog (Level.INFO, "rrm.log.set.added.to.group.failure.e", new Object[] {set.getName(), group.getName(), hostname, "(see exception)"}, rrme);
            }

            // exception on ConfigMgmtException
            throw rrme;
        }

        RRMTrace.methodEnd(this, "addSetToGroup");
    }

    /**
     * Removes a replication set from a consistency group.
     * @param setId String volume id of set.
     * @throws RRMException
     * @throws RemoteException
     */
    public void removeSetFromGroup(String setId) throws RRMException, RemoteException {

        RRMTrace.methodBegin(this, "removeSetFromGroup");

        // make sure the input is there
        Validate.parameter(setId, "rrm.replication.set", this.getClass());

        ReplicationSetEnt1Interface set = null;
        ReplicationGroupEnt1Interface group = null;

        try {

            // need to extract the group
            set = getUnitySetByKey(setId);

            if (null == set) {
                RRMException re = new RRMException("rrm.dsp.object.notfound.e");
                re.addArg("rrm.replication.set");
                // The error names the set by its stored name when the data model has it, and falls
                // back to the key otherwise.
                ReplicationSet repset = (ReplicationSet)DataStoreOperation.getObjectByKey(ReplicationSet.class, setId);
                String setName = setId;
                if(null != repset) {
                	setName = repset.getName();
                }
                re.addArg(setName);
                re.addArg(hostname);
                throw re;
            }

            group = set.getReplicationGroup();

            if (null == group) {
                // the set is not in a group
                RRMException re = new RRMException("rrm.set.notingroup.e");
                ReplicationSet repset = (ReplicationSet)DataStoreOperation.getObjectByKey(ReplicationSet.class, setId);
                String setName = setId;
                if(null != repset) {
                	setName = repset.getName();
                }
                re.addArg(setName);
                re.addArg(hostname);
                throw re;
            }

            // remove the set
            Properties modificationProperties = new Properties();
            modificationProperties.put("REPSET", set);
            getReplicationManager().modify(group, modificationProperties);

            if (infoLogger.isInfoEnabled ()) {
                infoLogger.l7dlog (Level.INFO, "rrm.log.set.removed.from.group.success.i", new Object[] {set.getName(), group.getName(), hostname}, null);
            }

            // refresh the group
            getConsistencyGroup(group.getGroupWwn());
            // update replication set passed
            getReplicationSet(getUnitySetByName(set.getName()), setId);

        } catch (ConfigMgmtException e) {

            RRMException rrme = ExceptionUtil.handleCME("rrm.bol.set.modify.failed.e", e);
            rrme.addArg("rrm.hostname", hostname);
            rrme.addArg("rrm.device", setId);
            rrme.logNTrace();

            if (infoLogger.isInfoEnabled ()) {
                infoLogger.l7dlog (Level.INFO, "rrm.log.set.removed.from.group.failure.e", new Object[] {set.getName(), group.getName(), hostname, "(see exception)"}, rrme);
            }

            // exception on ConfigMgmtException
            throw rrme;
        }

        RRMTrace.methodEnd(this, "removeSetFromGroup");
    }

    /**
     * Returns all consistency groups for the device.
     * @return Vector of ConsistencyGroup
     * @throws RRMException
     * @throws RemoteException
     */
    public Vector getConsistencyGroups() throws RRMException, RemoteException {

        RRMTrace.methodBegin(this, "getConsistencyGroups");

        // refresh
        UnityRefresher ref = new UnityRefresher(this);
        ref.getConsistencyGroupList(devid);

        // get all of the consistency groups to return
        GroupAssembler ga = new GroupAssembler();
        Vector groups = ga.getDataForDevice(devid);

        // dont return if nothing
        if (groups == null || groups.size() == 0) {
            groups = null;
        }

        RRMTrace.methodEnd(this, "getConsistencyGroups");
        return groups;
    } // end getConsistencyGroups()

    /**
     * @param groupId String group id, not key.
     */
    public ConsistencyGroup getConsistencyGroup(String groupId) throws RRMException, RemoteException {

        RRMTrace.methodBegin(this, "getConsistencyGroup");

        // check parms
        Validate.parameter(groupId, "rrm.consistency.group", this.getClass());

        // first need to get this from the device
        ReplicationGroupEnt1Interface bgroup = getUnityGroupByGroupId(groupId);
        return getConsistencyGroup(bgroup, new ConsistencyGroup(devid, groupId, new Date()).getKey());
    }

    /**
     * Looks up the stored group by key, then asks the device for it by its stored name, so a group
     * renamed on the device is treated as gone and deleted from the data model.
     */
    public ConsistencyGroup getConsistencyGroupByKey(String groupKey) throws RRMException, RemoteException {

        RRMTrace.methodBegin(this, "getConsistencyGroup");

        // check parms
        Validate.parameter(groupKey, "rrm.consistency.group", this.getClass());

        // get from DM so can get the group_id
        ConsistencyGroup dmgroup = (ConsistencyGroup)DataStoreOperation.getObjectByKey(ConsistencyGroup.class, groupKey);
        Validate.existsOn(dmgroup, "rrm.consistency.group", groupKey, "rrm.device", hostname, this.getClass());

        // need to get this from the device
        ReplicationGroupEnt1Interface bgroup = getUnityGroupByName(dmgroup.getName());

        return getConsistencyGroup(bgroup, groupKey);

    }

    /**
     * Stores the given group in the data model, or deletes the stored
     * group with the given key when the group is null.
     * @param bgroup group on the device, may be null
     * @param groupKey key of the group in the data model
     * @return the stored group, or null
     */
    protected ConsistencyGroup getConsistencyGroup(ReplicationGroupEnt1Interface bgroup, String groupKey) throws RRMException {
        RRMTrace.methodBegin(this, "getConsistencyGroup");
        ConsistencyGroup group = null;
        // A group missing on the device removes the stored copy when a key is given, and null is
        // returned in both cases.
        if (bgroup != null) {
            // update to DM
            StorEdge6920Converter converter = new StorEdge6920Converter();
            group = (ConsistencyGroup)update(converter.convert(devid, bgroup, new Date()));
        } else if (groupKey != null) {

            // delete from DM
            DataStoreOperation.deleteObjectByKey(ConsistencyGroup.class, groupKey);
        }

        RRMTrace.methodEnd(this, "getConsistencyGroup");
        return group;
    } // end getConsistencyGroup()

    /**
     * Returns the device's replication groups as a new list; a null list from the device becomes
     * an empty list, never null.
     */
    ArrayList getUnityGroups () throws RRMException {
        RRMTrace.methodBegin(this, "getUnityGroups");
        // list of replication groups
        ArrayList groups = new ArrayList(0);

        try {
            List unityGroups = getReplicationManager().getReplicationGroupList();
            if (unityGroups != null) {
                groups = new ArrayList(unityGroups);
            } else {
                if (doDebugging) debug("no consistency groups found");
            }

            if (doDebugging) debug (new StringBuffer("found ").append(groups.size()).append(" groups").toString());

        } catch (ConfigMgmtException e) {
            // convert the exception
            RRMException rrme = ExceptionUtil.handleCME("rrm.bol.enumeration.failed.e", e);
            rrme.addArg("rrm.hostname", hostname);
            rrme.addArg("rrm.enum.type", "rrm.replication.sets");
            rrme.addArg("rrm.device.type", "rrm.se6920");
            rrme.logNTrace();

            throw rrme;
        }

        RRMTrace.methodEnd(this, "getUnityGroups");
        return groups;
    } // end getUnityGroups()

} //end RRMUnitySystem
