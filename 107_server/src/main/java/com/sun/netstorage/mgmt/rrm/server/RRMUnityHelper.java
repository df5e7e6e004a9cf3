package com.sun.netstorage.mgmt.rrm.server;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.DomainModel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.data.views.CreateSetVO;
import com.sun.netstorage.mgmt.rrm.data.views.GroupAssembler;
import com.sun.netstorage.mgmt.rrm.data.views.GroupVO;
import com.sun.netstorage.mgmt.rrm.data.views.ModifyAsyncQPropsVO;
import com.sun.netstorage.mgmt.rrm.data.views.SetVO;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMLog;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;
import com.sun.netstorage.mgmt.rrm.shared.util.RMIUtil;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Coordinates two-sided replication operations (create, delete, extend, group membership, mode
 * change, role reversal). Each one touches the primary device first or the secondary first, and
 * tries to undo the first side when the second side fails.
 */
public class RRMUnityHelper extends RRMHelper {

    private static final Log log = Log.getLog(RRMUnityHelper.class);

    /**
     * Private helper class to refactor change-to-sync and change-to-async
     * common code.
     */
    private class ChangeModeHelper {
        /**
         * Set by setupAndPrereqCheck. toSync and toAsync only look the system up again if it is
         * still null, so the connection tested during setup is the one they reuse.
         */
        RRMSystem secSys = null;
        RRMSystem priSys = null;
        private String pKey;
        private String sKey;
        private int type;
        private Class keyClass;
        /**
         * Defaults to true, so reSyncIfRequired does nothing unless setupAndPrereqCheck has
         * recorded the actual state. State 3 is the scoreboarding state checked throughout this
         * class.
         */
        boolean wasScoreBoarding = true;

        /**
         * This helper method executes actions to perform transitions
         * between Sync mode and Async mode.
         *
         * @param pKey - the primary key of the Set or CG
         * @param sKey - the secondary key of the Set or CG
         * @param type - the object type
         *
         * @throws RRMException
         * @throws RemoteException
         */
        void toSync(String pKey, String sKey, int type)
                throws RRMException, RemoteException {

            /* Helper State initialization. */
            this.pKey = pKey;
            // The helper keeps these keys between calls, so each public entry point creates a new
            // ChangeModeHelper instead of sharing one.
            this.sKey = sKey;
            this.type = type;

            /**
             *  A. Setup and prerequisite checks for CM operations.
             *      Create the systems.
             *      Check both sides are communicatable.
             *      if either replication set is involved in a set-in-group
             *          throw an exception.
             */
            setupAndPrereqCheck();

            /**
             * B. Capture the queue properties of this Set or CG as they
             *    exist in RRM, for possible rollback purposes.
             */
                ReplicationQueue rq;
                // Type 1 means a replication set; any other value is treated as a consistency
                // group. Validate.parameter stops the operation if there is no queue to capture.
                if (type == 1) {
                    ReplicationSet set = (ReplicationSet)
                            DataStoreOperation.getObjectByKey(ReplicationSet.class, this.pKey);
                    rq = set.getReplicationQueue();
                    Validate.parameter(rq, "rrm.replication.queue", getClass());

                } else {
                    ConsistencyGroup group = (ConsistencyGroup)
                            DataStoreOperation.getObjectByKey(ConsistencyGroup.class, this.pKey);
                    /* Otherwise a RRMException would already have been thrown. */
                    rq = group.getReplicationQueue();
                    Validate.parameter(rq, "rrm.replication.queue", getClass());
                }

            // This snapshot is taken before either side changes, because it is the only way to
            // restore the primary's async settings if the secondary's switch to sync fails. The
            // storage pool comes from the queue, and the second argument is passed as null.
            ModifyAsyncQPropsVO prevAqVO =
                    new ModifyAsyncQPropsVO(
                        rq.getStoragePoolName(),
                        null,
                        new Integer(rq.getAction()),
                        rq.getSize(),
                        new BigInteger(Long.toString(rq.getBlockCount())),
                        new Integer(Long.toString(rq.getTime())),
                        new Integer(Long.toString(rq.getWrites()))
                    );

            /**
             * C. Primary: Perform "to-sync" with regard to the Set or CG:
             *      Modify AQ property values.
             */
            try {
                // The order matters: the primary switches first and the secondary second, so there
                // is exactly one earlier step to undo on failure.
                if (null == priSys) {
                    priSys = getSystemByKey(this.keyClass, this.pKey);
                }
                priSys.toSyncMode(this.pKey, this.type);
            } catch (RRMException rre) {
                // A failure at this point leaves both sides untouched, so it is only wrapped and
                // rethrown.
                RRMException nrre = new RRMException("rrm.change.mode.failed.e", rre);
                nrre.logNTrace(getClass());
                throw nrre;
            }

            // A failure on the secondary leaves the primary already in sync mode, so the handler
            // below restores it using prevAqVO.
            try {

                /**
                 * D. Secondary: Perform "to-sync" with regard to the Set or CG:
                 *      Modify AQ property values.
                 */
                if (null == secSys) {
                    secSys = getSystemByKey(this.keyClass, this.sKey);
                }
                secSys.toSyncMode(this.sKey, this.type);
            } catch (RRMException rre) {

                /* roll back the primary's earlier switch to sync */
                try {
                    // If the rollback also fails, the two sides are in different modes. The
                    // inconsistent-state error replaces the original failure, because it is the
                    // more urgent condition to report.
                    priSys.toAsyncMode(pKey, type, prevAqVO);
                } catch (RRMException rres) {
                    RRMException priToAsyncFailed = new RRMException(
                        "rrm.operation.failed.inconsistant.state.e", rres);
                    priToAsyncFailed.logNTrace(getClass());
                    throw priToAsyncFailed;
                }

                // The rollback succeeded, so the caller gets the generic change-mode failure
                // wrapping the secondary's error.
                RRMException nrre = new RRMException("rrm.change.mode.failed.e", rre);
                nrre.logNTrace(getClass());
                throw nrre;
            }

            /**
             * E. If required, re-sync the Set or CG.
             */
            reSyncIfRequired();
        }

        /**
         * This helper method executes actions to perform transitions
         * between Async mode and Sync mode.
         *
         * @param pKey - the primary key of the Set or CG
         * @param sKey - the secondary key of the Set or CG
         * @param type - the object type
         * @param arvo - the Async property ValueObject
         *
         * @throws RRMException
         * @throws RemoteException
         */
        void toAsync(String pKey, String sKey, int type, ModifyAsyncQPropsVO arvo)
                throws RRMException, RemoteException {

            /* Helper State initialization. */
            this.pKey = pKey;
            // toAsync does not capture the previous queue properties. Rollback here only needs
            // toSyncMode, which takes no queue settings.
            this.sKey = sKey;
            this.type = type;

            /**
             *  A. Setup and prerequisite checks for CM operations.
             *      Create the systems.
             *      Check both sides are communicatable.
             *      if either replication set is involved in a set-in-group
             *          throw an exception.
             */
            setupAndPrereqCheck();

            /**
             * B. Primary: Perform "to-async" with regard to the Set or CG:
             *      Modify AQ property values.
             */
            try {
                // The primary changes first. A failure here leaves nothing to undo.
                if (null == priSys) {
                    priSys = getSystemByKey(this.keyClass, this.pKey);
                }
                priSys.toAsyncMode(pKey, type, arvo);
            } catch (RRMException rre) {
		/* Map a known CME error to its RRM exception key. */
		String dkey = RRMUnitySystem.getDRMExceptionKeyFromCME(rre.getTargetExceptionKey());
		// This path throws without logNTrace, unlike the generic path below. Callers only see the
		// mapped key.
		if (null != dkey) {
			RRMException nrre = new RRMException(dkey, rre);
			throw nrre;
		}
                // No CME mapping was found, so the generic key is used.
                RRMException nrre = new RRMException("rrm.change.mode.failed.e", rre);
                nrre.logNTrace(getClass());
                throw nrre;
            }

            // From here on the primary is already async, and any secondary failure must first
            // return the primary to sync.
            try {

                /**
                 * C. Secondary: Perform "to-async" with regard to the Set or CG:
                 *      Modify AQ property values.
                 */
                if (null == secSys) {
                    secSys = getSystemByKey(this.keyClass, this.sKey);
                }
                secSys.toAsyncMode(sKey, type, arvo);

            } catch (RRMException rre) {

                /* roll back the primary's earlier switch to async */
                try {
                    // The rollback runs before the error is mapped, so the primary is reverted no
                    // matter which key the caller ends up seeing.
                    priSys.toSyncMode(pKey, type);
                } catch (RRMException rres) {
                    // If the rollback fails, the inconsistent-state error wins over any mapped CME
                    // key.
                    RRMException priToSyncFailed = new RRMException(
                        "rrm.operation.failed.inconsistant.state.e", rres);
                    priToSyncFailed.logNTrace(getClass());
                    throw priToSyncFailed;
                }

                /* Map a known CME error to its RRM exception key. */
                String dkey = RRMUnitySystem.getDRMExceptionKeyFromCME(rre.getTargetExceptionKey());
                // Same CME mapping as for the primary. It is applied only after a successful
                // rollback.
                if (null != dkey) {
                    RRMException nrre = new RRMException(dkey, rre);
                    throw nrre;
                }
                RRMException nrre = new RRMException("rrm.change.mode.failed.e", rre);
                nrre.logNTrace(getClass());
                throw nrre;
            }

            /**
             * D. If required, re-sync the Set or CG.
             */
            reSyncIfRequired();
        }

        /**
         * Common checks for both To-Sync and To-Async
         */
        void setupAndPrereqCheck() throws RRMException, RemoteException {

            // Only assigned in the group branch. The set branch never reads it.
            ConsistencyGroup group = null;
            ArrayList<String> args = new ArrayList();

            /**
             *  A. Setup and prerequisite checks for CM operations.
             *      Create the systems.
             *      Check both sides are communicatable.
             *      if either replication set is involved in a set-in-group
             *          throw an exception.
             */
            if (null == sKey || null == pKey) {
                // Mode changes always need both sides. Neither side can be left out.
                RRMException ex = new RRMException("rrm.operation.requires.both.sides.e");
                ex.logNTrace(getClass());
                throw ex;
            }
            // The class is stored on the helper so that later lookups in toSync, toAsync and
            // reSyncIfRequired resolve keys against the same domain type.
            Class keyClass = (type == 1)
                        ? ReplicationSet.class
                        : ConsistencyGroup.class;
            this.keyClass = keyClass;
            // Both connections are tested before anything is modified, so an unreachable side
            // fails the operation while nothing has changed yet.
            priSys = getSystemByKey(keyClass, pKey);
            priSys.testConnection();
            secSys = getSystemByKey(keyClass, sKey);
            secSys.testConnection();

            // A set that belongs to a group cannot change mode on its own. The check runs on both
            // sides using device-refreshed copies rather than stored data.
            if (type == 1) {
                ReplicationSet set = getRefreshedSet(this.pKey);
                if (null != set.getGroupId()) {
                    RRMException ex = new RRMException("rrm.operation.not.allowed.for.setingroup.e");
                    ex.logNTrace(getClass());
                    throw ex;
                }
                ReplicationSet sSet = getRefreshedSet(this.sKey);
                if (null != sSet.getGroupId()) {
                    RRMException ex = new RRMException("rrm.operation.not.allowed.for.setingroup.e");
                    ex.logNTrace(getClass());
                    throw ex;
                }
                // The scoreboarding state is taken from the refreshed primary only. Together with
                // the check below, it decides whether the primary is suspended and later resynced.
                wasScoreBoarding =  (set.getState() == 3);

            } else {   /* consistency group */
                // For groups only the primary is refreshed. No set-in-group check applies here.
                group = getRefreshedCG(this.pKey);
                wasScoreBoarding =  (group.getState() == 3);
            }

            /**
             *  B. if required, scoreboard the Set or Group on the Primary.
             */
            if (scoreboardRequired(1) && !wasScoreBoarding) {

                // scoreboardRequired(1) always returns true, so this runs whenever the object was
                // not already scoreboarding.
                if (type == 1) {

                    // The stored set is used only for its name in the log message. The scoreboard
                    // call itself works from the key.
                    ReplicationSet set = (ReplicationSet)
                            DataStoreOperation.getObjectByKey(keyClass, this.pKey);

                    /*
                     * Any error throws an exception, therefore a returning
                     * method requires that the Set is successfully scoreboarded.
                     */
                    scoreboardSet(this.pKey, false);
                    args.add(set.getName());
                    RRMLog.doLog(this, "rrm.successfully.moved.to.suspended.state.i", args);
                    args.clear();
                } else {
                    // group is non-null here because the group branch above always assigns it.
                    scoreboardGroup(this.pKey, false);
                    args.add(group.getName());
                    RRMLog.doLog(this, "rrm.successfully.moved.to.suspended.state.i", args);
                    args.clear();
                }
            }
        }

        void reSyncIfRequired() throws RRMException, RemoteException {

            // Only a set or group that this helper suspended is resynced. One that was already
            // scoreboarding stays that way.
            if (!wasScoreBoarding) {
                try {
                    if (type == 1) {
                        // The resync runs on the primary system only. The mode change itself has
                        // already succeeded on both sides by this point.
                        priSys.syncSet(this.pKey, 2);
                    } else {
                        priSys.syncGroup(this.pKey, 2);
                    }
                } catch (RRMException rre) {
                    // The lookup is used only for the log identity. A missing object logs as
                    // "Unknown" rather than failing.
                    DomainModel dm = (DomainModel)
                         DataStoreOperation.getObjectByKey(this.keyClass, this.pKey);
                    RRMTrace.warn(this,
                            "Change mode on " +
                            ((dm != null) ? dm.logIdent() : "Unknown") +
                            " succeeded but subsequent sync failed", rre);
                    // This is a warning-level key: the mode change is not rolled back when only
                    // the resync fails.
                    throw new RRMException("rrm.resync.after.operation.failed.w", rre);
                }
            }
        }
    }

    /**
     * Creates the replication set on both the primary and the secondary
     * system.
     *
     * @param vo - the Create Set VO
     * @throws RRMException
     * @throws RemoteException
     */
    public void createSet(CreateSetVO vo)
            throws RRMException, RemoteException {

        // The systems are resolved from device ids in the VO, not from keys in the data store,
        // because the set does not exist yet.
        RRMSystem primarySys = getSystemByDevId(vo.getPrimaryDeviceId());
        RRMSystem secondarySys = getSystemByDevId(vo.getSecondaryDeviceId());

        boolean scoreBoarding = false;
        String groupKey = null;
        ReplicationSet primarySet = null;
        ConsistencyGroup pGroup = null;
        ArrayList<String> groupList = new ArrayList();

        /*
         * If the Secondary system can not complete this call,
         * the Primary system would have to revert its configuration
         * changes before throwing the exception.
         */

        groupKey = vo.getPrimaryGroupId();
        // When the new set joins an existing group, that group must be suspended while the set is
        // created.
        if (null != groupKey) {   /* have existing group */

            try {
                 /* Get the Existing Group  */
                pGroup = primarySys.getConsistencyGroup(groupKey);

                // A group that is already in state 3 is left alone, and scoreBoarding stays false
                // so no resync happens later.
                if (null != pGroup && scoreboardRequired(3)
                        && pGroup.getState() != 3) {

                    /** scoreboard the group and flag it for a resync */
                    scoreboardGroup(pGroup.getKey(), false);
                    scoreBoarding = true;
                    groupList.add(pGroup.getName());
                    RRMLog.doLog(this, "rrm.successfully.moved.to.suspended.state.i", groupList);
                    groupList.clear();
                }
            } catch (RRMException rre) {
                // Any failure while fetching or scoreboarding the group aborts the operation
                // before either side has been created.
                RRMException nrre = new RRMException("rrm.could.not.scoreboard.for.operation.e", rre);
                nrre.logNTrace(getClass());
                throw nrre;
            }
        }

        // The primary is created first. Only a secondary failure triggers cleanup.
        primarySet = primarySys.createReplicationSet(vo);

        /*
         * Undo the primary creation of the set on a critical failure
         * of the secondary.
         */
        try {
            secondarySys.createReplicationSet(vo);

        } catch (RRMException rre) {
            // Only severity 3 failures undo the primary set. At lower severities the primary set
            // stays in place and the original error is rethrown anyway.
            if (rre.getSeverity() == 3) {
                try {

                    // If this cleanup fails, the set exists only on the primary. The error says so
                    // and names the primary volume.
                    primarySys.deleteSet(primarySet);

                } catch (RRMException clnupErr) {
                    String supply1 = null;

                    /** Report that only one side succeeded. */
                    RRMException nrre =  new RRMException("rrm.bui.wizard.create.rep.set.only.one.side.success.e", clnupErr);
                    // The volume name is only for the message. A missing volume becomes "Unknown".
                    Volume volume = (Volume)
                            DataStoreOperation.getObjectByKey(Volume.class, vo.getPrimaryVolumeKey());
                    if (null != volume) {
                        supply1 = volume.getName();
                    }
                    else {
                        supply1 = "Unknown";
                    }
                    nrre.addArg(supply1);

                    throw nrre;
                }
            }
            // Reached when cleanup succeeded or was not attempted. The caller sees the secondary's
            // own error.
            throw rre;
        }

	/**
	 * Resync the group if it was scoreboarded above.
	 */
        if (scoreBoarding && groupKey != null) {
            try {
                // pGroup is non-null here because scoreBoarding is only set true after a non-null
                // group was scoreboarded.
                primarySys.syncGroup(pGroup.getKey(), 2);
            } catch (RRMException rre) {

                RRMException nrre = new RRMException("rrm.resync.after.operation.failed.w", rre);
                nrre.logNTrace(getClass());
                throw nrre;
            }
        }
    }

    /**
     * This method deletes a list of ReplicationSets.
     *
     * @param setList - Collection of Set VO
     * @throws RRMException
     * @throws RemoteException
     */
    public void deleteSets(Collection setList)
            throws RRMException, RemoteException {
        // Sets are deleted one at a time in iteration order. The first failure stops the loop and
        // leaves later sets untouched.
        Iterator iterator = setList.iterator();
        while (iterator.hasNext()) {
            SetVO setVO = (SetVO)iterator.next();
            deleteSet(setVO.getPrimarySetKey(), setVO.getSecondarySetKey());
        }

    }

    /**
     * Deletes a replication set given both the primary and secondary set keys.
     *
     * @param pKey The primary key of the ReplicationSet being deleted
     * @param sKey The secondary key of the ReplicationSet being deleted.
     * @throws RRMException
     * @throws RemoteException
     */

    public void deleteSet(String pKey, String sKey)
            throws RRMException, RemoteException {

        // References to actual ReplicationSet objects
        ReplicationSet pReplicationSet = null;
        ReplicationSet sReplicationSet = null;

        // References to the devices holding a specific ReplicationSet
        Device primaryDevice = null;
        Device secondaryDevice = null;

        // Exception that collects information about a failed delete.
        RRMException ex = null;

        // RRMClient used access data for underlying storage
        RRMClient pClient = null;
        RRMClient sClient = null;

        // Control which side of the operation is actually performed
        // This class allows for the two keys involved in a delete to be separated.
        // Either of them can be null which means that only one of them will be deleted.
        boolean deletePrimarySet = true;
        boolean deleteSecondarySet = true;

        // States variables about each side of the delete.
        // These are used in the case where one side of a delete
        // is successful and the other fails.
        boolean primarySuccess = true;
        boolean secondarySuccess = true;

        // At least one key is required. A null key means that side is skipped.
        if (null == pKey && null == sKey) {
            RRMException rre ;
            rre = new RRMException("rrm.sets.keys.null.e");
            throw rre;
        }

        if (null == pKey) {
            RRMTrace.info(this, "Primary set key is null -- deleting only the secondary set:" + "    " + sKey);
            deletePrimarySet = false;
        } else if (null == sKey) {
            RRMTrace.info(this, "Secondary set key is null -- deleting only the primary set:" + "    " + pKey);
            deleteSecondarySet = false;
        }

        // The primary is deleted before the secondary.
        if (deletePrimarySet == true) {
            Class primaryType = ReplicationSet.class;
            pReplicationSet = (ReplicationSet) DataStoreOperation.getObjectByKey(primaryType,pKey);
            if (pReplicationSet == null) {
                // A missing stored set fails immediately, before any device call on this side.
                ex = new RRMException("rrm.object.not.found.e");
                // "Object Not Found" Message fragments
                ex.addArg("rrm.object.type", "rrm.replication.set");
                ex.addArg("rrm.replication.set", pKey);
                throw ex;
            }
            primaryDevice = (Device)
                    DataStoreOperation.getObjectByKey(Device.class,pReplicationSet.getDeviceId());
            // The client is resolved through the data store's device id for the key.
            pClient = getClientByKey( primaryType, pKey);
            try {
                // Actual delete of primary ReplicationSet
                pClient.deleteSet(pReplicationSet);
            } catch (RRMException rre) {
                // A delete failure on one side is recorded and reported
                // after the other side has been tried.
                if (0 == rre.getKey().compareTo("rrm.bol.replication.set.delete.failed.e")) {
                    // A recognised delete failure is deferred only if the other side will still be
                    // attempted. In a one-sided delete it is rethrown straight away.
                    if (deleteSecondarySet == true) {
                        primarySuccess = false;
                    } else {
                        throw rre;
                    }
                } else {
                    throw rre;
                }
            }
        }
        if (deleteSecondarySet == true) {
            Class secondaryType = ReplicationSet.class;
            sReplicationSet = (ReplicationSet)
                    DataStoreOperation.getObjectByKey(secondaryType,sKey);
            // This check runs after the primary may already have been deleted, so a missing
            // secondary set can leave a half-finished delete.
            if (sReplicationSet == null) {
                ex = new RRMException("rrm.object.not.found.e");
                // "Object Not Found" Message fragments
                ex.addArg("rrm.object.type", "rrm.replication.set");
                ex.addArg("rrm.replication.set", sKey);
                throw ex;
            }

            secondaryDevice = (Device)
                    DataStoreOperation.getObjectByKey(Device.class,sReplicationSet.getDeviceId());
            sClient = getClientByKey(secondaryType, sKey);

            try {
                sClient.deleteSet(sReplicationSet);
            } catch (RRMException rre) {
                if (0 == rre.getKey().compareTo("rrm.bol.replication.set.delete.failed.e")) {
                    if (deletePrimarySet == true) {
                        secondarySuccess = false;
                    } else {
                        throw rre;
                    }
                } else {
                    throw rre;
                }
            }
        }

        // Both failure flags can only be false when both sides were attempted, so every device and
        // set referenced below is non-null except a device lookup that itself returned null.
        if ((primarySuccess == false) && (secondarySuccess == false)) {
            // Both deletes failed
            ex = new RRMException("rrm.sets.delete.failed.e");
            StringBuffer buf = new StringBuffer();
            buf.append(primaryDevice.getName()).append(":");
            buf.append(pReplicationSet.getName()).append(", ");
            buf.append(secondaryDevice.getName()).append(":");
            buf.append(sReplicationSet.getName());
            ex.addArg(buf.toString());
            throw ex;
        } else if ((primarySuccess == false) || (secondarySuccess == false)) {
            // Only one of the two deletes failed.
            ex = new RRMException("rrm.set.delete.failed.e");
            String failedSide = null;
            if (primarySuccess == false) {
                // Primary delete failed
                ex.addArg(primaryDevice.getName() + ":" + pReplicationSet.getName());
                ex.addArg("rrm.primary");
            } else {
                // Secondary delete failed
                ex.addArg(secondaryDevice.getName() + ":" + sReplicationSet.getName());
                ex.addArg("rrm.secondary");
            }
            throw ex;
        }
    }

    /**
     * Checks that a volume can be extended: it must not be a legacy
     * volume and must have no snapshots.
     *
     * @param volume the volume to check
     * @param setName the name of the replication set holding the volume
     * @throws RRMException if the volume cannot be extended
     */
    void validateVolumeToExtend(Volume volume, String setName)
            throws RRMException {

        // Both the volume and its device must exist. Validate.parameter stops the check otherwise.
        Validate.parameter(volume, "rrm.volume", getClass());
        Device device = (Device)
                DataStoreOperation.getObjectByKey(Device.class, volume.getDeviceId());
        Validate.parameter(device, "rrm.device", getClass());

        // Legacy volumes are rejected before the snapshot count is checked.
        if (volume.isLegacy()) {
            RRMException rre = new RRMException("rrm.cannot.extend.legacy.volume.e");
            rre.addArg("rrm.volume", volume.getName());
            rre.addArg("rrm.replication.set", setName);
            rre.addArg("rrm.device", device.getHostname());
            rre.logNTrace(getClass());
            throw rre;
        }

        int totalSnapshots = volume.getTotalSnapshots();
        if (log.isDebugEnabled()) {
            log.debug("Volume " + volume.getName() + " in " + setName +
                    " on " + device.getHostname() + " has " + totalSnapshots +
                    " snapshots and the available snapshots is " +
                    volume.getAvailableSnapshots() + ".");
        }

        // Any snapshot at all blocks the extend, whatever the available-snapshot count is.
        if (totalSnapshots > 0) {
            RRMException rre = new RRMException("rrm.cannot.extend.volume.with.snapshots.e");
            rre.addArg("rrm.volume", volume.getName());
            rre.addArg("rrm.replication.set", setName);
            rre.addArg("rrm.device", device.getHostname());
            rre.addArg("rrm.number.of.snapshots", new Integer(totalSnapshots));
            rre.logNTrace(getClass());
            throw rre;
        }
    }

    /**
     * Deletes a consistency group on either or both sides, following the same rules as deleteSet.
     * A null key skips that side, and recognised delete failures are deferred until both sides
     * have been tried.
     */
    public void deleteGroup(String pKey, String sKey)
            throws RRMException, RemoteException {

        // References to actual ConsistencyGroup objects
        ConsistencyGroup pConGroup = null;
        ConsistencyGroup sConGroup = null;

        // References to the devices holding a specific ConsistencyGroup
        Device primaryDevice = null;
        Device secondaryDevice = null;

        // Exception that collects information about a failed delete.
        RRMException ex = null;

        // RRMClient used access data for underlying storage
        RRMClient pClient = null;
        RRMClient sClient = null;

        // Control which side of the operation is actually performed
        // This class allows for the two keys involved in a delete to be separated.
        // Either of them can be null which means that only one of them will be deleted.
        boolean deletePrimaryCGroup = true;
        boolean deleteSecondaryCGroup = true;

        // States variables about each side of the delete.
        // These are used in the case where one side of a delete
        // is successful and the other fails.
        boolean primarySuccess = true;
        boolean secondarySuccess = true;

        // At least one key is required.
        if (null == pKey && null == sKey) {
            RRMException rre ;
            rre = new RRMException("rrm.groups.keys.null.e");
            throw rre;
        }

        if (null == pKey) {
            RRMTrace.info(this, "Primary consistency group key is null -- deleting only the secondary group:" + "    " + sKey);
            deletePrimaryCGroup = false;
        } else if (null == sKey) {
            RRMTrace.info(this, "Secondary consistency group key is null -- deleting only the primary group:" + "    " + pKey);
            deleteSecondaryCGroup = false;
        }

        // The primary is deleted first. The device delete takes the group id, not the RRM key.
        if (deletePrimaryCGroup == true) {
            Class primaryType = ConsistencyGroup.class;
            pConGroup = (ConsistencyGroup) DataStoreOperation.getObjectByKey(primaryType,pKey);
            if (pConGroup == null) {
                ex = new RRMException("rrm.object.not.found.e");
                // "Object Not Found" Message fragments
                ex.addArg("rrm.object.type", "rrm.consistency.group");
                ex.addArg("rrm.consistency.group", pKey);
                throw ex;
            }
            primaryDevice = (Device)
                    DataStoreOperation.getObjectByKey(Device.class,pConGroup.getDeviceId());
            pClient = getClientByKey(primaryType, pKey);
            try {
                // Actual delete of primary ConsistencyGroup
                pClient.deleteGroup(pConGroup.getGroupId());
            } catch (RRMException rre) {
                // A delete failure on one side is recorded and reported
                // after the other side has been tried.
                if (0 == rre.getKey().compareTo("rrm.bol.consistency.group.delete.failed.e")) {
                    // Deferred only when the secondary will still be tried. Otherwise the error is
                    // thrown right away.
                    if (deleteSecondaryCGroup == true) {
                        primarySuccess = false;
                    } else {
                        throw rre;
                    }
                } else {
                    throw rre;
                }
            }
        }
        if (deleteSecondaryCGroup == true) {
            Class secondaryType = ConsistencyGroup.class;
            sConGroup = (ConsistencyGroup)
                    DataStoreOperation.getObjectByKey(secondaryType,sKey);

            // This lookup happens after the primary delete, so a missing secondary group leaves
            // the primary already deleted.
            if (sConGroup == null) {
                ex = new RRMException("rrm.object.not.found.e");
                ex.addArg("rrm.object.type", "rrm.consistency.group");
                ex.addArg("rrm.consistency.group", sKey);
                throw ex;
            }
            secondaryDevice = (Device)
                    DataStoreOperation.getObjectByKey(Device.class,sConGroup.getDeviceId());
            sClient = getClientByKey(secondaryType, sKey);

            try {
                sClient.deleteGroup(sConGroup.getGroupId());
            } catch (RRMException rre) {
                if (0 == rre.getKey().compareTo("rrm.bol.consistency.group.delete.failed.e")) {
                    // Deferred only when the primary was also attempted.
                    if (deletePrimaryCGroup == true) {
                        secondarySuccess = false;
                    } else {
                        throw rre;
                    }
                } else {
                    throw rre;
                }
            }
        }
        // Both flags false means both sides were attempted and both objects were loaded.
        if ((primarySuccess == false) && (secondarySuccess == false)) {
            // Both deletes failed
            ex = new RRMException("rrm.groups.delete.failed.e");
            StringBuffer buf = new StringBuffer();
            buf.append(primaryDevice.getName()).append(":");
            buf.append(pConGroup.getName()).append(", ");
            buf.append(secondaryDevice.getName()).append(":");
            buf.append(sConGroup.getName());
            ex.addArg(buf.toString());
            throw ex;
        } else if ((primarySuccess == false) || (secondarySuccess == false)) {
            // Only one of the two deletes failed.
            ex = new RRMException("rrm.group.delete.failed.e");
            String failedSide = null;
            if (primarySuccess == false) {
                // Primary delete failed
                ex.addArg(primaryDevice.getName() + ":" + pConGroup.getName());
                ex.addArg("rrm.primary");
            } else {
                // Secondary delete failed
                ex.addArg(secondaryDevice.getName() + ":" + sConGroup.getName());
                ex.addArg("rrm.secondary");
            }
            throw ex;
        }
    }

    /**
     * <code>addSetToGroup</code> operation. Adds the Sets to their respective Group
     * so that they are replicated as a group.
     *
     * @param pSetKey String - the primary set key
     * @param sSetKey String - the secondary set key
     * @param pGroupKey String - the primary group key
     * @param sGroupKey String - the secondary group key
     * @throws RRMException
     * @throws RemoteException
     */
    public void addSetToGroup(
            String pSetKey, String sSetKey,
            String pGroupKey, String sGroupKey)
            throws RRMException, RemoteException {

        ConsistencyGroup pGroup = null;
        ConsistencyGroup sGroup = null;

        ReplicationSet pSet = null;
        ReplicationSet sSet = null;

        Device pDevice = null;
        Device sDevice = null;

        RRMClient pClient = null;
        RRMClient sClient = null;

        // All four keys are mandatory. Adding a set to a group has no one-sided mode.
        if (null == pSetKey) {
            throw new RRMException("rrm.set.pkey.is.null");
        }
        if (null == sSetKey) {
            throw new RRMException("rrm.set.skey.is.null");
        }
        if (null == pGroupKey) {
            throw new RRMException("rrm.group.pkey.is.null");
        }
        if (null == sGroupKey) {
            throw new RRMException("rrm.group.skey.is.null");
        }

        pGroup = (ConsistencyGroup)
                DataStoreOperation.getObjectByKey(ConsistencyGroup.class,pGroupKey);
        if (pGroup == null) {
            RRMException rre = new RRMException("rrm.object.not.found.e");
            rre.addArg("rrm.object.type", "rrm.consistency.group");
            rre.addArg("rrm.consistency.group", pGroupKey);
            throw rre;
        }
        sGroup = (ConsistencyGroup)
                DataStoreOperation.getObjectByKey(ConsistencyGroup.class,sGroupKey);
        if (sGroup == null) {
            RRMException rre = new RRMException("rrm.object.not.found.e");
            rre.addArg("rrm.object.type", "rrm.consistency.group");
            rre.addArg("rrm.consistency.group", sGroupKey);
            throw rre;
        }
        pSet = (ReplicationSet)
                DataStoreOperation.getObjectByKey(ReplicationSet.class,pSetKey);
        if (pSet == null) {
            RRMException rre = new RRMException("rrm.object.not.found.e");
            rre.addArg("rrm.object.type", "rrm.replication.set");
            rre.addArg("rrm.replication.set", pSetKey);
            throw rre;
        }
        sSet = (ReplicationSet)
                DataStoreOperation.getObjectByKey(ReplicationSet.class, sSetKey);
        if (sSet == null) {
            RRMException rre = new RRMException("rrm.object.not.found.e");
            rre.addArg("rrm.object.type", "rrm.replication.set");
            rre.addArg("rrm.replication.set", sSetKey);
            throw rre;
        }
        // Devices are taken from the groups and are used only in error messages.
        pDevice = (Device)
                DataStoreOperation.getObjectByKey(Device.class,pGroup.getDeviceId());
        sDevice = (Device)
                DataStoreOperation.getObjectByKey(Device.class,sGroup.getDeviceId());

        // getClientByKey always returns a new client, so the null check below does not reject
        // anything produced by the code shown here.
        pClient = getClientByKey(ConsistencyGroup.class, pGroupKey);
        sClient = getClientByKey(ConsistencyGroup.class, sGroupKey);

        if (null == pClient || null == sClient) {
            RRMException rre ;
            rre = new RRMException("rrm.operation.requires.both.sides.e");
            throw rre;
        }



        /* Scoreboard everything first */
        boolean groupInScoreboardState;
        boolean setInScoreboardState;

        // The original states are recorded so that only what this method suspended gets resynced
        // on failure or completion.
        groupInScoreboardState = inScoreboardState(pGroupKey, 2);
        setInScoreboardState = inScoreboardState(pSetKey, 1);

        ArrayList<String> args = new ArrayList();
        try {
            // Both the set and the group are suspended on the primary before the add.
            if (!setInScoreboardState) {
                scoreboardSet(pSetKey, false);
                args.add(pSet.getName());
                RRMLog.doLog(this, "rrm.successfully.moved.to.suspended.state.i", args);
                args.clear();
            }
            if (!groupInScoreboardState) {
                scoreboardGroup(pGroupKey, false);
                args.add(pGroup.getName());
                RRMLog.doLog(this, "rrm.successfully.moved.to.suspended.state.i", args);
                args.clear();
            }

            /* Scoreboarded and everything is ready. Now do the add to group operation */
            pClient.addSetToGroup(pSetKey, pGroupKey);
        } catch (RRMException rre) {
            // Primary add or scoreboarding failed. Whatever was suspended here is resynced, and
            // the error is wrapped with the primary's name.
            if (!setInScoreboardState) {
                pClient.syncSet(pSetKey, 2);
            }
            if (!groupInScoreboardState) {
                pClient.syncGroup(pGroupKey, 2);
            }
            RRMException nrre = new RRMException("rrm.add.primary.set.to.group.failed.e", rre);
            nrre.addArg(pDevice.getName() + ":" + pSet.getName());
            throw nrre;
        }

        // The secondary add happens only after the primary add has succeeded.
        try {
            sClient.addSetToGroup(sSetKey, sGroupKey);
        } catch(RRMException rre) {
            // Only severity 3 failures undo the primary add. Other failures are rethrown while the
            // primary add remains and the suspended objects are not resynced.
            if (rre.getSeverity() == 3) {
                try {
                    // If removing the set from the primary group fails, the set is in the group on
                    // one side only. The error lists both sides' names.
                    pClient.removeSetFromGroup(pSetKey);
                } catch(RRMException rre1) {
                    if (!setInScoreboardState) {
                        pClient.syncSet(pSetKey, 2);
                    }
                    if (!groupInScoreboardState) {
                        pClient.syncGroup(pGroupKey, 2);
                    }
                    RRMException nrre = new RRMException("rrm.bui.add.set.to.group.only.one.side.success.e", rre1);

                    nrre.addArg(sSet.getName());
                    nrre.addArg(sGroup.getName());
                    nrre.addArg(pSet.getName());
                    nrre.addArg(pGroup.getName());
                    nrre.addArg(pDevice.getName());
                    throw nrre;
                }
                /* primary add has been reverted */
                if (!setInScoreboardState) {
                    pClient.syncSet(pSetKey, 2);
                }
                if (!groupInScoreboardState) {
                    pClient.syncGroup(pGroupKey, 2);
                }
                RRMException nrre = new RRMException("rrm.add.secondary.set.to.group.failed.e", rre);
                nrre.addArg(sDevice.getName() + ":" + sSet.getName());
                throw nrre;
            }
            throw rre;
        }

        // On success only the group is resynced, because the set now belongs to it. The set is not
        // synced separately.
        if (!groupInScoreboardState) {
            pClient.syncGroup(pGroupKey, 2);
        }
    }

    /**
     * Extends both sides of a replication set by the given size.
     *
     * @param pSetKey - the Primary Replication Set formed
     *                  after the initial creation.
     * @param sSetKey - the Secondary Replication Set formed
     *                  after the initial creation.
     * @param byteSize the byte size to extend by; must be positive
     * @throws RRMException
     * @throws RemoteException
     */
    public void extendSet(String pSetKey, String sSetKey,
                          BigInteger byteSize)
            throws RRMException, RemoteException {

        RRMTrace.methodBegin(this, "extendSet");

        ReplicationSet primarySet = null;
        ReplicationSet secondarySet = null;
        Object ackwd = null;
        Device primaryDevice = null;
        Device secondaryDevice = null;

        if (null == pSetKey) {
            RRMException rre ;
            rre = new RRMException("rrm.set.pkey.is.null", "rrm.null");
            throw rre;
        }
        if (null == sSetKey) {
            RRMException rre ;
            rre = new RRMException("rrm.set.skey.is.null", "rrm.null");
            throw rre;
        }
        // The size must be strictly positive. Zero or a negative value is rejected as an invalid
        // size parameter.
        if (null == byteSize || byteSize.compareTo(new BigInteger("0")) <= 0) {
            RRMException rre = new RRMException("rrm.parameter.invalid.e");
            rre.addArg("rrm.size");
            throw rre;
        }

        primarySet = (ReplicationSet)
                DataStoreOperation.getObjectByKey(ReplicationSet.class, pSetKey);
        if (primarySet == null) {
            RRMException rre = new RRMException("rrm.object.not.found.e");
            rre.addArg("rrm.object.type", "rrm.replication.set");
            rre.addArg("rrm.replication.set", pSetKey);
            throw rre;
        }

        /* Validate primary volume for extend (no snapshots, not legacy) */
        validateVolumeToExtend(primarySet.getLocalVolume(), primarySet.getName());

        secondarySet = (ReplicationSet)
                DataStoreOperation.getObjectByKey(ReplicationSet.class, sSetKey);
        if (secondarySet == null) {
            RRMException rre = new RRMException("rrm.object.not.found.e");
            rre.addArg("rrm.object.type", "rrm.replication.set");
            rre.addArg("rrm.replication.set", sSetKey);
            throw rre;
        }

        /* Validate secondary volume for extend (no snapshots, not legacy) */
        validateVolumeToExtend(secondarySet.getLocalVolume(), secondarySet.getName());

        RRMClient pClient = getClientByKey(ReplicationSet.class, pSetKey);
        RRMClient sClient = getClientByKey(ReplicationSet.class, sSetKey);

        boolean alreadyScoreboarding = false;
        // The state is read directly from the primary device. State 3 means it is already
        // scoreboarding, and then it is neither suspended nor resynced here.
        if (3 == pClient.getReplicationState(pSetKey)) {
            alreadyScoreboarding = true;
        }

        ArrayList<String> args = new ArrayList();

        if (alreadyScoreboarding == false) {
            /** scoreboard the set */
            scoreboardSet(pSetKey, false);
            args.add(primarySet.getName());
            RRMLog.doLog(this, "rrm.successfully.moved.to.suspended.state.i", args);
            args.clear();
        }

        // The secondary is extended before the primary. A secondary failure leaves both sizes
        // unchanged, so only the resync is needed to back out.
        try {

            /* Secondary first, then primary. */
            sClient.extendSet(secondarySet, byteSize);
        } catch (RRMException rre) {

            /* Resync the primary if it was scoreboarded here. */
            if (alreadyScoreboarding == false) {
                // The set is identified by the same key that scoreboardSet was given.
                pClient.syncSet(pSetKey, 2);
            }
            throw rre;
        }
        try {
	    pClient.extendSet(primarySet, byteSize);
        } catch (RRMException rre) {
            // If the secondary has already grown, a primary failure leaves the sides at different
            // sizes. The set is not resynced on this path.
            throw new RRMException("rrm.system.extend.primary.failed.e", rre);
        }
        if (alreadyScoreboarding == false) {
            pClient.syncSet(pSetKey, 2);
        } else { 
            RRMTrace.debug(this, "Successful extend: No Sync needed before return (was scoreboarding).", null);
        }

        // Both volumes are looked up from the primary set's local and remote keys, so the remote
        // key stands for the secondary volume.
        Volume pVolume = (Volume)
                DataStoreOperation.getObjectByKey(Volume.class, primarySet.getLocalVolumeKey());
        Volume sVolume = (Volume)
                DataStoreOperation.getObjectByKey(Volume.class, primarySet.getRemoteVolumeKey());

        /**
         * Refresh the replication sets on both sides.
         */
        pClient.getReplicationSet(pVolume.getVolumeId(),
                sVolume.getVolumeId(), true);
        sClient.getReplicationSet(sVolume.getVolumeId(),
                pVolume.getVolumeId(), true);

        RRMTrace.methodEnd(this, "extendSet");
    }

    /**
     * Changes the mode of a Set or Group  from Synchronous to Asynchronous.
     * Both sides are changed accordingly.
     *
     * @param pKey The key that identifies the resource on the primary device.
     * @param sKey The key that identifies the resource on the secondary device.
     * @param type The type of the resource, either a ReplicationSet or Consistency Group
     * @param arvo ValueObject that contains input data
     *               for the transition to Asynchronous.
     * @throws RRMException Any unavoidable error.
     * @throws RemoteException network failure
     */
    public void toAsyncMode(String pKey, String sKey, int type,
                            ModifyAsyncQPropsVO arvo)
            throws RRMException, RemoteException {
        // A new helper is created for each call because the helper holds per-operation state.
        ChangeModeHelper relay = new ChangeModeHelper();

        relay.toAsync(pKey, sKey, type, arvo);
    }

    /**
     * Changes the mode of a Set or Group from Asynchronous to Synchronous.
     * Both sides are changed accordingly.
     *
     * @param pKey The key that identifies the resource on the primary device.
     * @param sKey The key that identifies the resource on the secondary device.
     * @param type The type of the resource, either a ReplicationSet or Consistency Group
     * @throws RRMException Any unavoidable error.
     * @throws RemoteException network failure
     */
    public void toSyncMode(String pKey, String sKey, int type)
            throws RRMException, RemoteException {
        ChangeModeHelper relay = new ChangeModeHelper();

        // A new helper is created so no state carries over from a previous mode change.
        relay.toSync(pKey, sKey, type);
    }

    /**
     * The method for changing the primary/secondary roles for a
     * set or group.
     *
     * The actions performed are as follows:
     * <ol>
     *   <li>Scoreboard operation on the primary (if necessary)</li>
     *   <li>Role Reversal (secondary side)</li>
     *   <li>Role Reversal (primary side)</li>
     *   <li>Data Synchronization on the new primary (if the primary
     *       was scoreboarded).</li>
     * </ol>
     *
     * Unless <code>allowForSingleSide</code> is true, both sides must
     * be reachable.
     *
     * @param primaryKey - the primary functional resource key
     * @param secondaryKey - the secondary functional resource key
     * @param type - set (or group)
     * @param allowForSingleSide - if true, allow for a null on either device.
     *
     * @throws RRMException snafu
     * @throws RemoteException snafu
     */
    public void reverseRole(String primaryKey, String secondaryKey,
                           int type, boolean allowForSingleSide)
            throws RRMException, RemoteException {

        /**
         * Neither side can be null unless allowForSingleSide is true.
         */
        if (false == allowForSingleSide &&
               (null == secondaryKey && null == primaryKey)) {

            // Despite the doc comment, this rejects only the case where both keys are null. The
            // single-side check follows after connectivity testing.
            RRMException rre = new RRMException("rrm.operation.requires.both.sides.e");
            rre.logNTrace(getClass());
            throw rre;
        }

        ArrayList<String> args = new ArrayList();
        boolean scoreboardingRequired = false;

        RRMSystem pSystem = null;
        RRMSystem sSystem = null;
        ConsistencyGroup pcg = null;
        RRMException rre = null;

        boolean primaryReachable = false;
        boolean secondaryReachable = false;
        // Type 1 is a replication set; any other value is a consistency group.
        Class keyClass = (type == 1)
                    ? ReplicationSet.class
                    : ConsistencyGroup.class;

        /**
         * Test connectivity to each side; fail only if neither
         * side can be reached.
         */
        try {
            // A null key or a failed connection test both leave the side unreachable without
            // throwing, so one-sided operation can continue.
            if (null != primaryKey) {
                pSystem = getSystemByKey(keyClass, primaryKey);
                pSystem.testConnection();
                primaryReachable = true;
            }
        } catch (RRMException primaryGone) {
            primaryReachable = false;
            rre = primaryGone;
        }

        try {
            if (null != secondaryKey) {
                sSystem = getSystemByKey(keyClass, secondaryKey);
                sSystem.testConnection();
                secondaryReachable = true;
            }
        } catch (RRMException secGone) {
            secondaryReachable = false;
        
	    /* Fail if neither side can be reached */
	    if (primaryReachable == false) {
		// This throws only when the secondary test failed and the primary was also unreachable. A
		// null secondary key with an unreachable primary is refused by the check below.
		throw secGone;
	    }
        }

        if (primaryReachable == false && secondaryReachable == false) {
            throw (null != rre) ? rre : new RRMException("rrm.operation.requires.both.sides.e");
        }

        /**
         * Checkoff boxes for prerequisites.
         */
        if ((false == allowForSingleSide) &&
                (false == secondaryReachable || false == primaryReachable)) {
            // Without allowForSingleSide, both sides must have been reached.
            RRMException srre = new RRMException("rrm.operation.requires.both.sides.e");
            srre.logNTrace(getClass());
            throw srre;
        }

        // A set in a group cannot be reversed on its own. Each reachable side is checked using
        // refreshed device data.
        if (type == 1) {

            ReplicationSet set;
            if (primaryReachable) {
                set = getRefreshedSet(primaryKey);
                if (null != set.getGroupId()) {
                    RRMException ex = new RRMException("rrm.operation.not.allowed.for.setingroup.e");
                    ex.logNTrace(getClass());
                    throw ex;
                }
                // Scoreboarding is decided only from the primary's state. An unreachable primary
                // is never scoreboarded, and no resync follows later.
                scoreboardingRequired = (set.getState() != 3);
            }
            if (secondaryReachable) {
                set = getRefreshedSet(secondaryKey);
                if (null != set.getGroupId()) {
                    RRMException ex =
                            new RRMException("rrm.operation.not.allowed.for.setingroup.e");
                    ex.logNTrace(getClass());
                    throw ex;
                }
            }
        } else {   /* consistency group */
            if (primaryReachable) {
                pcg = getRefreshedCG(primaryKey);
                scoreboardingRequired = (pcg.getState() != 3);
            }
        }

        /**
         * Scoreboard the primary side if required.
         */
        try {

            // scoreboardRequired(0) always returns true, so the decision rests on reachability and
            // the primary's state.
            if (primaryReachable && scoreboardRequired(0) && scoreboardingRequired) {
                ReplicationSet pset;

                if (type == 1) {

                    pset = (ReplicationSet)
                            DataStoreOperation.getObjectByKey(keyClass, primaryKey);

                    /*
                     * This method will throw an exception if it fails.
                     */
                    scoreboardSet(pset.getKey(), false);
                    // args is not cleared on the set path, but it is not reused afterwards either.
                    args.add(pset.getName());
                    RRMLog.doLog(this, "rrm.successfully.moved.to.suspended.state.i", args);
                } else {
                    scoreboardGroup(primaryKey, false);
                    args.add(pcg.getName());
                    RRMLog.doLog(this, "rrm.successfully.moved.to.suspended.state.i", args);
                    args.clear();
                }
            }

        } catch (RRMException prre) {
            rre = new RRMException("rrm.could.not.scoreboard.for.operation.e", prre);
            rre.logNTrace(getClass());
            throw rre;
        }

        // The secondary takes the primary role first. If it fails, neither role has changed.
        try {
            if (true == secondaryReachable) {
                if (null == sSystem) {
                    sSystem = getSystemByKey(keyClass, secondaryKey);
                }
                sSystem.toPrimaryRole(secondaryKey, type);
            }
        } catch (RRMException srre) {
            RRMException rre1 = null;

            // This CIM error key means the pair must be synchronised before reversal, and it is
            // reported as a sync-required error without the cause.
            if ("error.cim.33773".equalsIgnoreCase(srre.getTargetExceptionKey())) {
                rre1 = new RRMException("rrm.sync.required.e");
            } else {
                rre1 = new RRMException("rrm.role.reversal.failed.e", srre);
            }
            rre1.logNTrace(getClass());
            throw rre1;
        }

        // The old primary is demoted only after the secondary has been promoted.
        try {
            if (true == primaryReachable) {
                if (null == pSystem) {
                    pSystem = getSystemByKey(keyClass, primaryKey);
                }
                pSystem.toSecondaryRole(primaryKey, type);
            }
        } catch (RRMException prre) {
            RRMException rre1 = null;

            if ("error.cim.33773".equalsIgnoreCase(prre.getTargetExceptionKey())) {

                rre1 = new RRMException("rrm.sync.required.e");
            } else {
                // The secondary was promoted and this demotion failed, so both sides may now claim
                // the primary role. Both identities go into the message, secondary first.
                if (secondaryReachable) {
                    /**
                     * The secondary has already taken the primary role,
                     * so both sides may now be primary.
                     */
                    DomainModel ps = (DomainModel)
                            DataStoreOperation.getObjectByKey(keyClass, primaryKey);
                    DomainModel ss = (DomainModel)
                            DataStoreOperation.getObjectByKey(keyClass, secondaryKey);
                    rre1 = new RRMException("rrm.role.rev.failed.both.sides.primary.e", prre);
                    rre1.addArg((ss!=null)?ss.logIdent():"");
                    rre1.addArg((ps!=null)?ps.logIdent():"");
                } else {
                    rre1 = new RRMException("rrm.role.reversal.failed.e", prre);
                }
            }
            rre1.logNTrace(getClass());
            throw rre1;
        }

        /* Resync on the new primary if the old primary was scoreboarded above */
        if (scoreboardingRequired && secondaryReachable) {

            try {
                if (type == 1) {
                    sSystem.syncSet(secondaryKey, 2);
                } else {
                    sSystem.syncGroup(secondaryKey, 2);
                }
            } catch (RRMException subsequentexcep) {
                DomainModel surrogateDomModel = (DomainModel)
                        DataStoreOperation.getObjectByKey(keyClass, secondaryKey);
                RRMTrace.warn(this,
                                "Role Reversal on " +
                                ((surrogateDomModel != null) ? surrogateDomModel.logIdent() : "Unknown") +
                                " succeeded but subsequent sync failed", subsequentexcep);
                // The role reversal is not undone. Only a warning-level error reports the failed
                // sync.
                RRMException ex = new RRMException("rrm.resync.after.operation.failed.w", subsequentexcep);
                throw ex;
            }
        }
    }

    /**
     * Suspends (cancel false) or cancels suspension of a set on the primary. When suspending, the
     * peer set on the secondary is suspended too.
     */
    public void scoreboardSet(String fsetKey, boolean cancel)
            throws RRMException, RemoteException {

        Validate.parameter(fsetKey, "rrm.replication.set", getClass());

        ReplicationSet fset = (ReplicationSet)
                DataStoreOperation.getObjectByKey(ReplicationSet.class, fsetKey);

        RRMSystem pSystem = getSystemByKey(ReplicationSet.class, fsetKey);
        pSystem.testConnection();

        // The primary is changed first. If the secondary step then fails, the primary stays
        // suspended.
        pSystem.scoreboardSet(fset, cancel);

        /* Now ensure the secondary state as necessary */
        if (cancel == false) {
            Volume remoteVolume = fset.getRemoteVolume();
            // The peer set is rebuilt from the stored set with the local and remote volume keys
            // swapped, giving the secondary-side set and its key.
            ReplicationSet peerSet = new ReplicationSet(
                        remoteVolume.getDeviceId(),
                        fset.getRemoteVolumeKey(),
                        fset.getLocalVolumeKey(),
                        new Date());
            RRMSystem sSystem = getSystemByKey(ReplicationSet.class, peerSet.getKey());
            sSystem.testConnection();
            try {
                sSystem.scoreboardSet(peerSet, cancel);
            } catch (RRMException rre) {
                RRMException nrre = new RRMException("rrm.scoreboard.faststart.secondary.failed", rre);
                throw nrre;
            }
        }
    }

    /**
     * The same two-step suspend as scoreboardSet, for a group. The secondary group key comes from
     * the group view assembler.
     */
    public void scoreboardGroup(String pgroupKey, boolean cancel)
            throws RRMException, RemoteException {

        Validate.parameter(pgroupKey, "rrm.consistency.group", getClass());

        RRMSystem pSystem = getSystemByKey(ConsistencyGroup.class, pgroupKey);
        pSystem.testConnection();

        pSystem.scoreboardGroup(pgroupKey, cancel);

        /* Now ensure the secondary state as necessary */
        if (cancel == false) {

            /* Use the consistency group view assembler, let a failure in there propagate */
            GroupAssembler ga = new GroupAssembler();
            GroupVO cgrp =
                ga.getDataForDeviceGroupByKey(pgroupKey);

            // Without a secondary group key the secondary cannot be suspended. By this point the
            // primary group has already been scoreboarded.
            if (null == cgrp || null == cgrp.getSecondaryGroupKey()) {
                String errMsg = "";
                if (null == cgrp) {
                  errMsg = "No groupvo returned";
                } else {
                  errMsg = "Null secondary group key in groupvo";
                }
                /* try to find the group, or supply its key from argument list */
                ConsistencyGroup fgrp = (ConsistencyGroup)
                        DataStoreOperation.getObjectByKey(ConsistencyGroup.class, pgroupKey);
                // The stored group name is used when it is available; otherwise the key stands in
                // as the name.
                String srcGroupName = (null != fgrp) ? fgrp.getName() : pgroupKey;

                RRMException nrre = new RRMException("rrm.scoreboard.faststart.no.secondary.group", errMsg);
                nrre.addArg("rrm.consistency.group", srcGroupName);
                nrre.logNTrace(getClass());
                throw nrre;
            }
            RRMSystem sSystem = getSystemByKey(ConsistencyGroup.class, cgrp.getSecondaryGroupKey());
            sSystem.testConnection();
            try {
                sSystem.scoreboardGroup(cgrp.getSecondaryGroupKey(), cancel);
            } catch (RRMException rre) {
                RRMException nrre = new RRMException("rrm.scoreboard.faststart.secondary.failed", rre);
                throw nrre;
            }
        }
    }

    /**
     * A method to remove from the consistency group
     * of which the set is member.
     *
     * @param pSetKey The key of the primary part of the set to remove.
     * @param sSetKey The key of the secondary part of the set to remove.
     * @throws RRMException
     * @throws RemoteException
     */
    public void removeSetFromGroup(String pSetKey, String sSetKey)
            throws RRMException, RemoteException {

      RRMTrace.methodBegin(this, "removeSetFromGroup");

      // A null or empty key skips its side. At least one usable key is required.
      if ((null == pSetKey || "".equalsIgnoreCase(pSetKey)) &&
              (null == sSetKey || "".equalsIgnoreCase(sSetKey))) {
            throw new RRMException("rrm.sets.keys.null.e");
      }
      boolean primarySuccess = true;
      boolean secondarySuccess = true;

      boolean deletePrimarySet = true;
      boolean deleteSecondarySet = true;
      StringBuffer buf = new StringBuffer();

      if (null == pSetKey || ("".equalsIgnoreCase(pSetKey))) {
          buf.append("Primary Replication Set key is invalid!/n");
          buf.append("Skipping the Primary Replication Set!/n");
          buf.append("Removing only the Secondary Set with key: ");
          buf.append(sSetKey);
          buf.append("/n");
          RRMTrace.info(this, buf.toString());
          deletePrimarySet = false;
      } else if (null == sSetKey) {
          buf.setLength(0);
          buf.append("Secondary Replication Set key is invalid!/n");
          buf.append("Skipping the Secondary Replication Set!/n");
          buf.append("Removing only the Primary Set with key: ");
          buf.append(pSetKey);
          buf.append("/n");
          RRMTrace.info(this, buf.toString());
          deleteSecondarySet = false;
      }

      ReplicationSet pSet = null;
      ReplicationSet sSet = null;
      Device pDevice = null;
      Device sDevice = null;
      Object ackwd = null;
      RRMException rre = null;
      RRMClient client = null;
      String pgrpId = null;
      String sgrpId = null;
      ArrayList<String> args = new ArrayList();

      boolean pGrpInScoreBoard = false;

      if (deletePrimarySet == true) {
          pSet = (ReplicationSet)
            DataStoreOperation.getObjectByKey(ReplicationSet.class, pSetKey);
          if (pSet == null) {
              rre = new RRMException("rrm.object.not.found.e");
              rre.addArg("rrm.object.type", "rrm.replication.set");
              rre.addArg("rrm.replication.set", pSetKey);
              throw rre;
          }
          // The group key is derived from the set's device key and group id. This lookup fails if
          // the set is not in a stored group.
          ConsistencyGroup grp = new ConsistencyGroup(pSet.getDeviceKey(), pSet.getGroupId(), new Date());
          pgrpId = grp.getKey();
          ConsistencyGroup cg = (ConsistencyGroup)
                DataStoreOperation.getObjectByKey(ConsistencyGroup.class, grp.getKey());
          if (cg == null) {
              rre = new RRMException("rrm.object.not.found.e");
              rre.addArg("rrm.object.type", "rrm.consistency.group");
              rre.addArg("rrm.consistency.group", pgrpId);
              throw rre;
          }

          // Only the primary group is suspended around the removal. Its original state decides
          // whether it is resynced later.
          pGrpInScoreBoard = inScoreboardState(pgrpId, 2);

          pDevice = (Device)
                  DataStoreOperation.getObjectByKey(Device.class, pSet.getDeviceId());
          client = getClientByKey(ReplicationSet.class, pSetKey);
          try {
               /** scoreboard the group if needed */
              if (!pGrpInScoreBoard) {
                  scoreboardGroup(pgrpId, false);
                  args.add(cg.getName());
                  RRMLog.doLog(this, "rrm.successfully.moved.to.suspended.state.i", args);
                  args.clear();
              }
              client.removeSetFromGroup(pSetKey);
          } catch (RRMException e) {
              // A modify failure is deferred when the secondary will still run. Otherwise the
              // group is resynced and the error rethrown.
              if (0 == e.getKey().compareTo("rrm.bol.set.modify.failed.e")) {
                  if (deleteSecondarySet == true) {
                      primarySuccess = false;
                  } else {
                      if (!pGrpInScoreBoard) {
                          client.syncGroup(pgrpId, 2);
                      }
                      throw e;
                  }
              } else {
                  if (!pGrpInScoreBoard) {
                      client.syncGroup(pgrpId, 2);
                  }
                  throw e;
              }
          }
      }

      if (deleteSecondarySet == true) {
          sSet = (ReplicationSet)
            DataStoreOperation.getObjectByKey(ReplicationSet.class, sSetKey);

          if (sSet == null) {
              rre = new RRMException("rrm.object.not.found.e");
              rre.addArg("rrm.object.type", "rrm.replication.set");
              rre.addArg("rrm.replication.set", sSetKey);
              throw rre;
            }
          ConsistencyGroup grp = new ConsistencyGroup(sSet.getDeviceKey(), sSet.getGroupId(), new Date());
          String sgpId = grp.getKey();
          ConsistencyGroup cg = (ConsistencyGroup)
                DataStoreOperation.getObjectByKey(ConsistencyGroup.class, grp.getKey());
          if (cg == null) {
              rre = new RRMException("rrm.object.not.found.e");
              rre.addArg("rrm.object.type", "rrm.consistency.group");
              rre.addArg("rrm.consistency.group", sgpId);
              throw rre;
            }

          sDevice = (Device)
                  DataStoreOperation.getObjectByKey(Device.class, sSet.getDeviceId());
          RRMClient sClient = getClientByKey(ReplicationSet.class, sSetKey);
          try {
              sClient.removeSetFromGroup(sSetKey);
          } catch (RRMException e) {
              if (0 == e.getKey().compareTo("rrm.bol.set.modify.failed.e")) {
                  // deletePrimarySet is false in the else branch, so the resync guards there never
                  // run; client would be null anyway.
                  if (deletePrimarySet == true) {
                      secondarySuccess = false;
                  } else {
                      if (deletePrimarySet == true && !pGrpInScoreBoard) {
                          client.syncGroup(pgrpId, 2);
                      }
                      throw e;
                  }
              } else {
                  if (deletePrimarySet == true && !pGrpInScoreBoard) {
                      client.syncGroup(pgrpId, 2);
                  }
                  throw e;
              }
          }
      }

      // Failures are not thrown straight away. The primary group resync below must run first.
      if ((primarySuccess == false) && (secondarySuccess == false)) {
          // Both deletes failed
          rre = new RRMException("rrm.sets.removefromgroup.failed.e");
          StringBuffer buf1 = new StringBuffer();
          buf1.append(pDevice.getHostname()).append(":");
          buf1.append(pSet.getName()).append(", ");
          buf1.append(sDevice.getHostname()).append(":");
          buf1.append(sSet.getName());
          rre.addArg(buf1.toString());

      } else if ((primarySuccess == false) || (secondarySuccess == false)) {
          // Only one of the two deletes failed.
          rre = new RRMException("rrm.sets.removefromgroup.failed.e");
          String failedSide = null;
          if (primarySuccess == false) {
              // Primary delete failed
              rre.addArg(pDevice.getHostname() + ":" + pSet.getName());
              rre.addArg("rrm.primary");
          } else {
              // Secondary delete failed
              rre.addArg(sDevice.getHostname() + ":" + sSet.getName());
              rre.addArg("rrm.secondary");
          }
      }

      // The primary group is resynced whenever this method suspended it, including when one side
      // failed.
      if (deletePrimarySet == true && pGrpInScoreBoard == false) {
          client.syncGroup(pgrpId, 2);
      }

      if (rre != null) {
          throw rre;
      }
      RRMTrace.methodEnd(this, "removeSetFromGroup");
    }

  /**
   * Finds the appropriate RRMClient (one of client to either
   * the primary or the secondary side) for the specified object,
   * and returns the task object.
   *
   * @param clazz = the type
   * @param key = the key
   * @return RRMClient
   * @throws RRMException
   *
   */
  private RRMClient getClientByKey(Class clazz, String key)
          throws RRMException {
      // A new client is created for each call and bound to the device that owns the key.
      RRMClient client = null;
      String deviceId = null;
      deviceId = com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation.
              getDeviceId(clazz, key);
      client = new RRMClient(deviceId);
      return client;
  }  


  /**
   * Finds the appropriate RRMSystem for the
   * specified Domain Object instance,
   * and returns the system.
   *
   * @param clazz = the type
   * @param key = the key
   * @return RRMSystem
   * @throws RRMException
   *
   */
  private RRMSystem getSystemByKey(Class clazz, String key)
          throws RRMException {
      String deviceId = null;
      deviceId = com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation.
              getDeviceId(clazz, key);
      return getSystemByDevId(deviceId);
  }

  /**
   * The manager is looked up by RMI name on every call. A RemoteException from connecting is
   * turned into a communications RRMException.
   */
  private RRMSystem getSystemByDevId(String deviceId)
          throws RRMException {
      RRMSystem system = null;
      RRMManager manager = null;

      /* look up the manager and connect to the device */
      manager = (RRMManager) RMIUtil.lookup("RRMManager");
      try {
          system = manager.connectTo(deviceId);
      } catch (RemoteException rex) {
          RRMTrace.error(this, "getSystemByDevId(): Could not get system from manager", rex);
          throw new RRMException("rrm.client.communications.e", rex);
      }
      return system;
  }

    /**
     * Operations 0 through 3 require scoreboarding.
     */
    protected boolean scoreboardRequired(int operation) {

        // Every operation code from 0 to 3 needs scoreboarding. Any other code returns false.
        boolean required = false;

        switch(operation) {
            case 0:
            case 1:
            case 2:
            case 3:
                required = true;
                break;
            default:
                break;
        }
        return required;
    }


    /**
     * Checks if a given Set or Group is in scoreboarding state or not.
     *
     * @param key the primary functional resource key
     * @param type set or group
     * @return true if scoreboarding, else false.
     * @throws RRMException snafu
     * @throws RemoteException snafu
     */
    boolean inScoreboardState(String key, int type)
            throws RRMException, RemoteException {

        // State 3 is the scoreboarding state.
        int state = getState(key, type);

        return (state == 3);
    }


    /**
     * Gets the group or set state.
     */
    int getState(String key, int type)
            throws RRMException, RemoteException {

        int state;
        Validate.parameter(key,
                    (type == 1 ?
                     "rrm.replication.set" :
                     "rrm.consistency.group"
                    ),
                    getClass());
        // Set state comes straight from the device. Group state comes from a refreshed group, so
        // both reflect the device rather than stored data.
        if (type == 1) {
            RRMSystem pSystem = getSystemByKey(ReplicationSet.class, key);

            Validate.parameter(pSystem, "rrm.rrmsystem", getClass());
            state = pSystem.getReplicationState(key);
        } else {
            ConsistencyGroup group = getRefreshedCG(key);
            state = group.getState();
        }

        return state;
    }

    /**
     * Returns the device's current view of the set, looked up by its local and remote volume ids.
     * A missing stored set, system or device result fails validation.
     */
    ReplicationSet getRefreshedSet(String pKey)
            throws RRMException, RemoteException {

        ReplicationSet ps = (ReplicationSet)
            DataStoreOperation.getObjectByKey(ReplicationSet.class, pKey);

        /* If parameter is null an exception will be thrown */
        Validate.parameter(ps, "rrm.replication.set", getClass());

        RRMSystem pSystem = getSystemByKey(ReplicationSet.class, pKey);

        /* If parameter is null an exception will be thrown */
        Validate.parameter(pSystem, "rrm.rrmsystem", getClass());
        // getRemoteVolume is expected to be non-null for a stored set. It is dereferenced here
        // without a check.
        ReplicationSet ns = pSystem.getReplicationSet(
                        ps.getLocalVolume().getVolumeId(),
                        ps.getRemoteVolume().getVolumeId());

        Validate.parameter(ns, "rrm.replication.set", getClass());

        return ns;

    }

    /**
     * Returns the device's current view of the group, looked up by group id. A missing stored or
     * device group fails validation.
     */
    ConsistencyGroup getRefreshedCG(String pgroupKey)
            throws RRMException, RemoteException {

      ConsistencyGroup fgrp = (ConsistencyGroup)
          DataStoreOperation.getObjectByKey(ConsistencyGroup.class, pgroupKey);

      Validate.parameter(fgrp, "rrm.consistency.group",
              getClass());
      RRMSystem pSystem = getSystemByKey(ConsistencyGroup.class, pgroupKey);

      /* If parameter is null an exception will be thrown */
      ConsistencyGroup ngrp = pSystem.getConsistencyGroup(fgrp.getGroupId());
      Validate.parameter(ngrp, "rrm.consistency.group", getClass());

      return ngrp;
    }
}
