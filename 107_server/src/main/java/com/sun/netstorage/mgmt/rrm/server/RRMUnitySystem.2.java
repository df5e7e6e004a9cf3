package com.sun.netstorage.mgmt.rrm.server;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationParametersEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.data.views.CreateSetVO;
import com.sun.netstorage.mgmt.rrm.server.refresher.RefreshEventGenerator;
import com.sun.netstorage.mgmt.rrm.shared.exception.ExceptionUtil;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Representation of the Unity Array.
 */
public class RRMUnitySystem extends UnicastRemoteObject
    implements RRMSystem, RefreshEventGenerator {

    private String devid            = null;
    private String hostname         = null;

    private static Logger infoLogger = Log.getLogger("UserActionLog");

    /**
     * Creates a new replication set.
     *
     * @param input The data for creating the new replication set.
     * @return The new replication set.
     * @throws RRMException
     * @throws RemoteException
     */
    public ReplicationSet createReplicationSet(CreateSetVO input)
        throws RRMException,
            RemoteException {

        RRMTrace.methodBegin(this, "createReplicationSet");

        Validate.parameter(input, "rrm.replication.set.creation.data", this.getClass());

        // Determine the role for the set on this device (-1 unknown, 1 primary, 2 secondary).
        boolean isPrim = false;
        boolean isSec = false;
        int role = -1;
        // compareToIgnoreCase throws if a device id is null, so the role check runs before
        // validateCreateSet; a null device id in the input surfaces here as a
        // NullPointerException, not as the localized field error.
        if (0 == input.getPrimaryDeviceId().compareToIgnoreCase(devid)) {
            isPrim = true;
            role = 1;
        }
        // When both device ids match this device, the secondary check runs last, so the set is
        // treated as secondary (role 2) and the local volume is taken from the secondary key.
        if (0 == input.getSecondaryDeviceId().compareToIgnoreCase(devid)) {
            isSec = true;
            role = 2;
        }
        // The empty then-branch means the error is thrown only when this device is neither the
        // primary nor the secondary.
        if (isPrim || isSec); else {
            RRMException e = new RRMException("rrm.system.replication.set.create.failed.unknown.role.e");
            e.addArg("rrm.device", devid);
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }

        validateCreateSet(input);

        // Primary info.
        Volume localVol = null;
        Volume remoteVol = null;
        String remoteDevice = null;
        String spoolName = null;
        String primGroupID = null;
        String primGroupName = null;
        String primGroupDescription = null;
        // Local and remote are swapped by role: the primary's local volume is the secondary's
        // remote volume, and each side uses its own bitmap pool and group fields.
        if (isPrim) {
            localVol = getPrimaryLocalVolume(input);
            remoteVol = getPrimaryRemoteVolume(input);
            remoteDevice = input.getSecondaryDeviceId();
            spoolName = input.getPrimaryBitmapPoolName();
            primGroupID = input.getPrimaryGroupId();
            primGroupName = input.getPrimaryGroupName();
            primGroupDescription = input.getPrimaryGroupDesc();

        // Secondary info.
        } else if (isSec) {
            localVol = getSecondaryLocalVolume(input);
            remoteVol = getSecondaryRemoteVolume(input);
            remoteDevice = input.getPrimaryDeviceId();
            spoolName = input.getSecondaryBitmapPoolName();
            primGroupID = input.getSecondaryGroupId();
            primGroupName = input.getSecondaryGroupName();
            primGroupDescription = input.getSecondaryGroupDesc();
        }

        // Both volumes were checked non-null by the role getters, so toString is the key used for
        // the device lookups below.
        String localVolKey = localVol.toString();
        String remoteVolKey = remoteVol.toString();

        // Setup the parameters for the new set.
        ReplicationParametersEnt1Interface rep_params = null;
        int mode_set;
        int pri_set;
        boolean auto_sync;
        boolean snap_before_sync;
        boolean snap_with_primary;
        ReplicationGroupEnt1Interface set_group = null;

        // Are we using group params?
        if (null != primGroupID) {
            // With a group id, the mode, priority and sync/snapshot flags come from the group, and
            // the input's own values for these are ignored.
            rep_params = getDspGroupParamsFromGroupID(primGroupID, localVolKey, remoteVolKey);

            // Get the required values.
            mode_set = rep_params.getSyncMode();
            pri_set = rep_params.getPriority();
            auto_sync = rep_params.isAutoSync();
            snap_before_sync = rep_params.isSnapBeforeSync();
            snap_with_primary = rep_params.isSnapWithPrimary();

            /* Get the deployed group because it needs to be added to the
             * replication set when it is created.
             */
            set_group = getUnityGroupByGroupId(primGroupID);

        // Not using group params.
        } else {
            mode_set = input.getReplicatingMode();
            pri_set = input.getReplicatingPriority();
            auto_sync = input.isAutoSyncOn();
            snap_before_sync = input.isSyncPITEnabled();
            snap_with_primary = input.isInlinePITEnabled();
        }

        // The queue pool stays null unless the set is asynchronous.
        StoragePoolInterface iqueue_pool = null;
        BigInteger asyncQSizeBytes = null;
        BigInteger asyncQPendingBlocks = null;

        // Without async data store input, the policy, time, reserved value, size and pending block
        // count all go to the replication parameters as zero.
        int asyncQPolicy = 0;
        int asyncQTimeSecs = 0;
        int reservedStr = 0;

        asyncQSizeBytes = new BigInteger("0");
        asyncQPendingBlocks = new BigInteger("0");

        // We only need the async queue if we will be async (mode 2); mode 3 is synchronous.
        if (2 == mode_set) {
            String poolName;

            // A group-based async set takes its queue pool from the group's existing queue; the
            // input's queue fields are checked and used only when no group was found.
            if (null != set_group) {
                // Get the queue pool from the replication group.
                StorageVolumeInterface queue = getGroupQueue(set_group, localVolKey, remoteVolKey, mode_set);
                poolName = getGroupQueuePool(queue);
            } else {
                // Verify the input data store parameters.
                verifyDataStoreQueueParams(isPrim, input);
                poolName = isPrim ? input.getAsyncPrimaryQPoolName() : input.getAsyncSecondaryQPoolName();
                asyncQPolicy = input.getAsyncQueuePolicy();
                asyncQSizeBytes = input.getAsyncQSizeBytes();
                asyncQTimeSecs = input.getAsyncQTimeSecs();
                asyncQPendingBlocks = input.getAsyncQPendingBlocks();
            }
            // Both branches must yield a pool name that resolves on this device, or creation stops
            // before anything is created.
            iqueue_pool = getUnityStoragePoolByName(poolName);
            if (null == iqueue_pool) {
                RRMException e = new RRMException("rrm.general.no.item.by.id");
                e.addArg("rrm.object.type", "rrm.storage.pool.name");
                e.addArg("rrm.storage.pool.name", poolName);
                e.logNTrace();
                throw e;
            }
        } else if (3 == mode_set) {
            ; // good nothing to do
        } else {
            // ERROR:  Invalid field.
            RRMException e = new RRMException("rrm.general.invalid.field");
            e.addArg("rrm.field1", "rrm.mode");
            e.addArg("rrm.function", "replication set creation");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }


        // Verify the local master / primary volume for the set.
        StorageVolumeInterface primary_ivol = getUnityVolumeByKey(localVolKey);
        // The local volume and bitmap pool must exist on this device and share a domain before the
        // create call is made.
        Validate.existsOn(primary_ivol, "rrm.volume", localVolKey, "rrm.device", hostname, this.getClass());

        // Verify the bitmap pool for this set.
        StoragePoolInterface bpool = getUnityStoragePoolByName(spoolName);
        Validate.existsOn(bpool, "rrm.bitmap.pool", spoolName, "rrm.device", hostname, this.getClass());
        verifyCommonDomain(primary_ivol, localVolKey, bpool, spoolName);


        // On the secondary, check for snapshot space when snapshots before sync are enabled.
        boolean noSpace = false;
        // The snapshot space check is only done on the secondary with snapshot-before-sync
        // enabled; a lack of space does not stop creation and is reported only after the set
        // exists.
        if (isSec && snap_before_sync) {
            noSpace = !hasSnapshotSpace(primary_ivol, localVolKey, remoteVolKey, mode_set);
        }


        // Make the call to create the set.
        ReplicationParametersEnt1Interface params = getReplicationManager().createReplicationParameters(role, mode_set, auto_sync, snap_before_sync, snap_with_primary, pri_set, reservedStr
                                                                  , asyncQPendingBlocks, asyncQTimeSecs, asyncQSizeBytes, asyncQPolicy);

        // The queue is only added to the properties for mode 2, so a null queue pool in mode 3 is
        // never passed on.
        Properties createParams = createReplicationProperties(params, primary_ivol, iqueue_pool, remoteVol, remoteDevice, bpool, set_group, primGroupName, primGroupDescription, mode_set);
        try {
            getReplicationManager().create(createParams);
        } catch (ConfigMgmtException e) {
            RRMException bloe = ExceptionUtil.handleCME("rrm.bol.replication.set.create.failed.e", e);
            bloe.addArg("rrm.hostname", hostname);
            bloe.addArg("rrm.mode",
                (mode_set == 2?"rrm.asynchronous":"rrm.synchronous"));
            bloe.addArg("rrm.local.volume", localVol.getName());
            bloe.addArg("rrm.remote.volume", remoteVol.getName());
            // When the configuration error key has no mapping, a generic unknown CIM error key is
            // attached so the message always has a cause argument.
            String rrmErr = getDRMExceptionKeyFromCME(e.getExceptionKey());
            if (null == rrmErr) {
                rrmErr = "rrm.cbem.unknown.cim.error.occurred.e";
            }
            bloe.addArg(rrmErr);
            bloe.logNTrace();

            // Log it in the user log.
            if (infoLogger.isInfoEnabled()) {
                // The user log names the failed set as the local volume name with "/1" appended.
                infoLogger.l7dlog(Level.INFO, "rrm.log.set.creation.failure.e", new Object[]{localVol.getName()+"/1", hostname}, bloe);
            }
            throw bloe;
        }

        ReplicationSet newSet = null;
        try {
            // The new set is read back by local and remote volume ids; when it belongs to a group,
            // the group is also fetched.
            newSet = getReplicationSet(localVol.getVolumeId(), remoteVol.getVolumeId());
            if (newSet.isInGroup()) {
                getConsistencyGroup(newSet.getGroupId());
            }

            // Log it in the audit log.
            if (infoLogger.isInfoEnabled()) {
                infoLogger.l7dlog(Level.INFO, "rrm.log.set.creation.success.i", new Object[]{newSet.getName(), hostname}, null);
            }
        } catch (RRMException e) {
            // The set was created; report the failed data store update as a non-fatal warning.
            String errMsg = "Error updating the set/group objects.  Set identified by local/remote volume ids " + localVol + '/' + remoteVol + '.';
            if (null != primGroupName) {
                errMsg += "  Group identified by the name " + primGroupName + '.';
            }

            RRMException nonFatalException = new RRMException("rrm.system.ds.update.failed.nonfatal.w", errMsg);
            nonFatalException.addArg("rrm.hostname", hostname);
            nonFatalException.addArg("rrm.exception", e);
            nonFatalException.logNTrace();

            // Log it in the user log.
            if (infoLogger.isInfoEnabled()) {
                infoLogger.l7dlog(Level.INFO, "rrm.log.set.creation.failure.e", new Object[]{localVol.getName() + "/1", hostname}, nonFatalException);
            }

            throw nonFatalException;
        }

        // The set has been created; warn that there is no snapshot space on the secondary.
        if (noSpace) {
            RRMException e = new RRMException("rrm.system.replication.set.create.no.secondary.snap.space.w");
            e.addArg("rrm.local.volume", localVol.getName());
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }

        RRMTrace.methodEnd(this, "createReplicationSet");
        return newSet;
    }


    /**
     * Checks whether there is space in the snapshot pool for a volume.
     * This is only used on the secondary volume.
     *
     * @param primary_ivol The local volume for the set.
     * @param localid The local volume id (for log purposes).
     * @param remoteid The remote volume id (for log purposes).
     * @param mode The replication mode (for log purposes).
     * @return True, if there is space in the pool, false otherwise.
     * @throws RRMException
     */
    private boolean hasSnapshotSpace(StorageVolumeInterface primary_ivol, String localid, String remoteid, int mode)
        throws RRMException {
        RRMTrace.methodBegin(this, "hasSnapshotSpace");

        // Figure out if there is space for the snapshot pool stuff.
        boolean hasSpace = false;
        try {
            // A snapshot pool size of zero or less means there is no snapshot pool, so there is no
            // space.
            if (0 < primary_ivol.getSnapshotPoolSize()) {
                int numsnaps = primary_ivol.getNumberOfSnapshots();
                int percentfull = primary_ivol.getSnapshotPoolPercentFull();
                // Space exists only when fewer than 8 snapshots are held and the pool is below 100
                // percent full; for example 7 snapshots at 99 percent passes, but 8 snapshots or a
                // full pool fails.
                if (8 > numsnaps && 100 > percentfull) {
                    hasSpace = true;
                }
            }
        } catch (ConfigMgmtException e) {
            RRMException bloException = ExceptionUtil.handleCME("rrm.bol.replication.set.create.failed.e", e);
            bloException.addArg("rrm.hostname", hostname);
            bloException.addArg("rrm.mode",
                (mode == 2?"rrm.asynchronous":"rrm.synchronous"));
            bloException.addArg("rrm.local.volume", localid);
            bloException.addArg("rrm.remote.volume", remoteid);
            String rrmErr = getDRMExceptionKeyFromCME(e.getExceptionKey());
            if (null == rrmErr) {
                rrmErr = "rrm.cbem.unknown.cim.error.occurred.e";
            }
            bloException.addArg(rrmErr);
            bloException.logNTrace();
            throw bloException;
        }

        RRMTrace.methodEnd(this, "hasSnapshotSpace");
        return hasSpace;
    }


    /**
     * Gets the primary local volume.
     *
     * @param input The volume info.
     * @return The primary local volume.
     *
     * @throws RRMException
     */
    private Volume getPrimaryLocalVolume(CreateSetVO input) throws RRMException {

        RRMTrace.methodBegin(this, "getPrimaryLocalVolume");

        Volume primLocalVol = (Volume)
            DataStoreOperation.getObjectByKey(Volume.class, input.getPrimaryVolumeKey());

        String volId = null;
        // A volume that is missing from the data store, or one whose key string is null, is
        // reported as a missing volume id for the role.
        if ((null == primLocalVol) || (null == (volId = primLocalVol.toString()))) {
            // ERROR:  Volume keys must be defined.
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.primary");
            e.addArg("rrm.field1", "rrm.volume.id");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }

        RRMTrace.methodEnd(this, "getPrimaryLocalVolume");
        return primLocalVol;
    }


    /**
     * Gets the primary remote volume.
     *
     * @param input The volume info.
     * @return The primary remote volume.
     *
     * @throws RRMException
     */
    private Volume getPrimaryRemoteVolume(CreateSetVO input) throws RRMException {

        RRMTrace.methodBegin(this, "getPrimaryRemoteVolume");

        Volume primRemoteVol = (Volume)
            DataStoreOperation.getObjectByKey(Volume.class, input.getSecondaryVolumeKey());

        String volId = null;
        if ((null == primRemoteVol) || (null == (volId = primRemoteVol.toString()))) {
            // ERROR:  Volume keys must be defined.
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.secondary");
            e.addArg("rrm.field1", "rrm.volume.id");
            e.logNTrace();
            throw e;
        }

        RRMTrace.methodEnd(this, "getPrimaryRemoteVolume");
        return primRemoteVol;
    }


    /**
     * Gets the secondary local volume.
     *
     * @param input The volume info.
     * @return The secondary local volume.
     *
     * @throws RRMException
     */
    private Volume getSecondaryLocalVolume(CreateSetVO input) throws RRMException {

        RRMTrace.methodBegin(this, "getSecondaryLocalVolume");

        Volume secLocalVol = (Volume)
            DataStoreOperation.getObjectByKey(Volume.class, input.getSecondaryVolumeKey());

        String volId = null;
        if ((null == secLocalVol) || (null == (volId = secLocalVol.toString()))) {
            // ERROR:  Volume keys must be defined.
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.secondary");
            e.addArg("rrm.field1", "rrm.volume.id");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }

        RRMTrace.methodEnd(this, "getSecondaryLocalVolume");
        return secLocalVol;
    }


    /**
     * Gets the secondary remote volume.
     *
     * @param input The volume info.
     * @return The secondary remote volume.
     *
     * @throws RRMException
     */
    private Volume getSecondaryRemoteVolume(CreateSetVO input) throws RRMException {

        RRMTrace.methodBegin(this, "getSecondaryRemoteVolume");

        Volume secRemoteVol = (Volume)
            DataStoreOperation.getObjectByKey(Volume.class, input.getPrimaryVolumeKey());

        String volId = null;
        if ((null == secRemoteVol) || (null == (volId = secRemoteVol.toString()))) {
            // ERROR:  Volume keys must be defined.
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.primary");
            e.addArg("rrm.field1", "rrm.volume.id");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }

        RRMTrace.methodEnd(this, "getSecondaryRemoteVolume");
        return secRemoteVol;
    }


    /**
     * Validate all the fields required to create a set.
     *
     * @param input
     *
     * @throws RRMException
     */
    private void validateCreateSet(CreateSetVO input) throws RRMException {

        RRMTrace.methodBegin(this, "validateCreateSet");

        // Each of the six fields checked here is required, whichever role this device has; the
        // first null field found is the one reported.
        if (null == input.getPrimaryVolumeKey()) {
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.primary");
            e.addArg("rrm.field1", "rrm.volume.id");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }
        if (null == input.getPrimaryDeviceId()) {
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.primary");
            e.addArg("rrm.field1", "rrm.device.id");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }
        if (null == input.getSecondaryVolumeKey()) {
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.secondary");
            e.addArg("rrm.field1", "rrm.volume.id");
            e.logNTrace();
            throw e;
        }
        if (null == input.getSecondaryDeviceId()) {
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.secondary");
            e.addArg("rrm.field1", "rrm.device.id");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }
        if (null == input.getPrimaryBitmapPoolName()) {
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.primary");
            e.addArg("rrm.field1", "rrm.bitmap.pool");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }
        if (null == input.getSecondaryBitmapPoolName()) {
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.secondary");
            e.addArg("rrm.field1", "rrm.bitmap.pool");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }

        RRMTrace.methodEnd(this, "validateCreateSet");
        return;
    }


    /**
     * Creates the properties for creating a replication set.
     *
     * @param params The replication params.
     * @param master The master / primary local volume.
     * @param queue The queue used by the set.
     * @param secondary_ivol The secondary volume.
     * @param remoteSystemName The name or id of the remote system.
     * @param bpool The bitmap pool.
     * @param group_final The group to which the set belongs.
     * @param groupName The group name.
     * @param groupDescription The group description.
     * @param rmode The replication mode (synchronous / asynchronous).
     * @return The create properties.
     */
    private Properties createReplicationProperties(
          ReplicationParametersEnt1Interface params
        , StorageVolumeInterface master
        , StoragePoolInterface queue
        , Volume secondary_ivol
        , String remoteSystemName
        , StoragePoolInterface bpool
        , ReplicationGroupEnt1Interface group_final
        , String groupName
        , String groupDescription
        , int rmode) {

        RRMTrace.methodBegin(this, "createReplicationProperties");

        Properties prop = new Properties();
        prop.put("REPLICATIONPARAMS", params);
        prop.put("LOCALVOLUME", master);
        // The remote volume is passed by volume id, and the remote system by the peer device id.
        prop.put("REMOVEVOLUMEWWN",secondary_ivol.getVolumeId());
        prop.put("REMOTEPEERWWN", remoteSystemName);

        // Bitmap pool is optional.
        if ((null != bpool)) {
            prop.put("BITMAPPOOL", bpool);
        }
        if (rmode == 2) {
            prop.put("ASYNCQUEUE", queue);
        }
        // A deployed group is passed as an object; otherwise a group name, with an optional
        // description, is passed instead.
        if (null != group_final) {
            prop.put("REPLICATIONGROUP", group_final);
        } else if (null != groupName) {
            prop.put("GROUPNAME", groupName);
            if (null != groupDescription) {
                prop.put("GROUPDESCRIPTION", groupDescription);
            }
        }

        RRMTrace.methodEnd(this, "createReplicationProperties");
        return prop;
    }


    /**
     * Verifies the data store parameters for creating a set in asynchronous mode.
     *
     * @param primary Whether to verify the primary params or secondary.
     * @param input The input replication set creation data.
     * @throws RRMException
     */
    private void verifyDataStoreQueueParams(boolean primary, CreateSetVO input) throws RRMException {

        RRMTrace.methodBegin(this, "verifyDataStoreQueueParams");

        // Verify the queue pool.
        String spool = primary ? input.getAsyncPrimaryQPoolName() : input.getAsyncSecondaryQPoolName();
        // Only the queue pool for this device's role is checked; the other side's pool name may be
        // null.
        if (null == spool) {
            // ERROR:  Invalid field.
            RRMException e = new RRMException("rrm.general.invalid.field");
            e.addArg("rrm.field1", "rrm.replication.queue");
            e.addArg("rrm.function", "replication set creation");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }

        // Verify the queue policy.
        int policy = input.getAsyncQueuePolicy();
        // Only policies 1 and 2 are accepted.
        if (1 != policy && 2 != policy) {
            // ERROR:  Invalid field.
            RRMException e = new RRMException("rrm.general.invalid.field");
            e.addArg("rrm.field1", "rrm.replication.queue.policy");
            e.addArg("rrm.function", "replication set creation");
            e.logNTrace();
            throw e;
        }

        // Queue size is bytes.
        BigInteger size = input.getAsyncQSizeBytes();
        // A size of zero is accepted; only a null or negative size is rejected.
        if ((null == size) || (0 > size.compareTo(new BigInteger("0")))) {
            // ERROR:  Invalid field.
            RRMException e = new RRMException("rrm.general.invalid.field");
            e.addArg("rrm.field1", "rrm.replication.queue.size");
            e.addArg("rrm.function", "replication set creation");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }

        // Queue time.
        int time = input.getAsyncQTimeSecs().intValue();
        // Any negative time is rejected; zero is accepted.
        if (-1 >= time) {
            // ERROR:  Invalid field.
            RRMException e = new RRMException("rrm.general.invalid.field");
            e.addArg("rrm.field1", "rrm.replication.queue.time");
            e.addArg("rrm.function", "replication set creation");
            e.addArg("rrm.hostname", hostname);
            // Unlike the other checks, this error is thrown without logNTrace, so it is not logged
            // here.
            throw e;
        }

        // Queue pending blocks.
        BigInteger pending = input.getAsyncQPendingBlocks();
        // Pending blocks are not checked for null; zero is accepted and negative values are
        // rejected.
        if (0 > pending.compareTo(new BigInteger("0"))) {
            // ERROR:  Invalid field.
            RRMException e = new RRMException("rrm.general.invalid.field");
            e.addArg("rrm.field1", "rrm.replication.queue.blocks");
            e.addArg("rrm.function", "replication set creation");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }

        RRMTrace.methodEnd(this, "verifyDataStoreQueueParams");
        return;
    }
}
