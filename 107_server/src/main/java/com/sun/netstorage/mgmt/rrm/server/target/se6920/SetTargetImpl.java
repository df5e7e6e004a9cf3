/*
 * Manages the replication sets of one storage device through its replication manager. It lists,
 * creates, looks up, scoreboards and resynchronizes sets, and converts results into domain
 * ReplicationSet objects stamped with the device key and a timestamp. Creation works out this
 * device's role from the request and splits the request into local and remote values in the inner
 * CreateInfo. It fills in group or standalone async parameters, resolves pools and volumes through
 * group, pool and volume adaptors built on this target, checks storage domains, submits a
 * Properties bag, then rereads the new set by its volume WWNs. Scoreboard and sync both look up a
 * set by name, require the primary role, check the scoreboarding state, act, and reread the set.
 */
package com.sun.netstorage.mgmt.rrm.server.target.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationParametersEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.server.request.CreateReplicationSetRequest;
import com.sun.netstorage.mgmt.rrm.server.request.DeleteRequest;
import com.sun.netstorage.mgmt.rrm.server.request.IScoreboardRequest;
import com.sun.netstorage.mgmt.rrm.server.request.ISyncRequest;
import com.sun.netstorage.mgmt.rrm.server.request.SnapshotRequest;
import com.sun.netstorage.mgmt.rrm.server.target.SetTarget;
import com.sun.netstorage.mgmt.rrm.server.utils.StorEdge6920Converter;
import com.sun.netstorage.mgmt.rrm.shared.exception.ExceptionUtil;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Properties;

public class SetTargetImpl extends PartialTarget implements SetTarget {
    /**
     * Class object cached lazily by the ternary expressions that call loadClass. It serves both
     * the logger and the static isStateScoreboarding, which has no instance to call getClass on.
     */
    static Class      setTargetImplClass;

    /**
     * The ternary fills setTargetImplClass as a side effect on first use, so later lookups reuse
     * the cached Class.
     */
    private static final Log log = Log.getLog(setTargetImplClass == null ? (setTargetImplClass =
        loadClass("com.sun.netstorage.mgmt.rrm.server.target.se6920.SetTargetImpl")) : setTargetImplClass);

    // Replicating Modes
    public static final int REPLICATING = 1;
    /**
     * SYNCHRONIZING is compared with the request's replicating mode and with CreateInfo.mode.
     * SCOREBOARDING is compared with the value of a set's getState.
     */
    public static final int SYNCHRONIZING = 2;
    public static final int SCOREBOARDING = 3;
    public static final int REPLICATING_SYNCHRONIZING = 4;

    /**
     * construct a set target from a target implementation
     */
    public SetTargetImpl(TargetImpl ti) {
        super(ti);
    }

    public SetTargetImpl(PartialTarget p) {
        super(p);
    }
    
    /**
     * Fetches the manager's raw set list and converts it element by element, keeping order. A null
     * list from the manager yields an empty result.
     */
    public ArrayList getList() throws RRMException {
        return convert(getReplicationSetList());
    }

    /**
     * Returns the set reread after creation by matching the local and remote volume ids. That
     * lookup gives null if no listed set matches them, or if a manager read fails during its scan.
     */
    public ReplicationSet create(CreateReplicationSetRequest request)
        throws RRMException {
        // declare and initialize variables
        ReplicationSetEnt1Interface rsei = null;
        String localCVolWwn = null;
        String localIVolWwn = null;
        String localVolWwn = null;
        String remoteVolWwn = null;
        ReplicationGroupEnt1Interface rgei = null;
        String remGroupWwn = null;
        StorageVolumeEnt1Interface remotePeerVolume = null;
        StoragePoolInterface bitMapPool = null;
        ReplicationSet rs = null;
        boolean isPrimary = false;
        int replicatingMode = 0;
        Date date = new Date();

        // get the role of this device
        if (isPrimaryTarget(request)) {
            // The role later selects the value 1 (primary) or 2 (secondary) passed as the first
            // argument to createReplicationParameters.
            isPrimary = true;
        }

        // get adaptors
        CreateInfo info = new CreateInfo(request, isPrimary);
        GroupTargetImpl group = new GroupTargetImpl(this);
        RepConfigTargetImpl cfg = new RepConfigTargetImpl(this);
        PoolTargetImpl pool = new PoolTargetImpl(this);
        VolumeTargetImpl vol = new VolumeTargetImpl(this);

        // begin the creation of set object--------------------------//
        if (null != info.groupId) { // if this is part of a group

            // A group id that matches no group on this device stops creation before any pool or
            // volume is looked up.
            if (null == (rgei = group.getGroupByGroupId(info.groupId))) {
                // object by that ID not found
                RRMException e3 = new RRMException("rrm.general.invalid.field");
                e3.addArg("rrm.field1", "rrm.consistency.group");
                e3
                    .addArg("rrm.function", "replication set creation");
                e3.addArg("rrm.hostname", getHostname());
                e3.logNTrace();
                throw e3;
            }

            ReplicationParametersEnt1Interface params = group.getParameters(rgei);
            StorageVolumeEnt1Interface queueVol = group.getGroupQueue(rgei);
            // Only a group whose sync mode is 2 copies its parameters into info. This also
            // replaces the request's queue pool name with the pool of the group's queue volume.
            // For other group modes, mode remains -1.
            if (2 == params.getSyncMode()) {
                // asynchronous group set
                info.setGALParams(rgei, queueVol, params);
            }
        }
        // A standalone set takes its mode and flags from the request only when it asks for
        // SYNCHRONIZING. For example, request mode 2 with no group gives info.mode 2, so the async
        // queue pool is later added to the properties.
        if (SetTargetImpl.SYNCHRONIZING == request.getReplicatingMode()) {
            // determine if this is a stand alone async map
            if (null == info.groupId) { // not in a group but in async mode
                info.setAsyncParams(request);
            }
        }
        // get the queue and bitmap pools
        StoragePoolInterface queuePool;
        // Both pool names are resolved here even when later steps do not use the queue pool. A
        // failed lookup raises a no-item error that names the missing pool.
        if (null == (queuePool = pool
            .getPoolByName(info.queuePoolName))) {
            RRMException e8 = new RRMException("rrm.general.no.item.by.id");
            e8.addArg("rrm.object.type", "rrm.storage.pool.name");
            e8.addArg("rrm.storage.pool.name", info.queuePoolName);
            e8.logNTrace();
            throw e8;
        }
        StoragePoolInterface bitmapPool;
        if (null == (bitmapPool = pool
            .getPoolByName(info.bitmapPoolName))) {
            RRMException e9 = new RRMException("rrm.general.no.item.by.id");
            e9.addArg("rrm.object.type", "rrm.storage.pool.name");
            e9.addArg("rrm.storage.pool.name", info.bitmapPoolName);
            e9.logNTrace();
            throw e9;
        }
        
        StorageVolumeEnt1Interface volume1 = vol
            .getVolumeByWwn(info.localVolId);
        
        StorageVolumeEnt1Interface volume2 = vol
            .getVolumeByWwn(info.remoteVolId);

        // The bitmap pool must share a storage domain with the local volume. The error reports
        // both domain names.
        if (!pool.isCommonDomain(volume1, bitmapPool)) {
            RRMException e11 = new RRMException("rrm.general.mismatched.fields");
            e11.addArg("rrm.function", "replication set creation");
            e11.addArg("rrm.object.type", "rrm.storage.domain");
            e11.addArg("rrm.field1", bitmapPool.getStorageDomainName());
            e11.addArg("rrm.field2", volume1.getStorageDomainName());
            e11.addArg("rrm.hostname", getHostname());
            e11.logNTrace();
            throw e11;
        }

        // On the secondary, when the request enables sync PIT, the local volume's snapshot space
        // is checked through the pool adaptor before anything is created.
        if (!isPrimary && request.isSyncPITEnabled()) {
            pool.hasSnapshotSpace(volume1);
        }

        // create a properties object to call through with
        Properties propCreate = createReplicationProperties(getReplicationManager().
            createReplicationParameters(
                isPrimary ? 1 : 2, info.mode, info.autoSynchronize, info.snapBeforeSync, 
                info.snapWithPrimary, info.priority, 0,
                BigInteger.valueOf(request.getAsyncQPendingBlocks()),
                (int)request.getAsyncQTimeSecs(), request.getAsyncQSizeBytes(),
                request.getAsyncQueuePolicy()),
            volume1, queuePool, volume2, info.remoteDevId, bitmapPool, rgei,
            null != rgei ? rgei.getName() : null,
            null != rgei ? rgei.getDescription() : null, info.mode);

        // Now try to create
        try {
        	// A ConfigMgmtException from create is reported to the caller as an RRMException.
        	getReplicationManager().create(propCreate);
        } catch (ConfigMgmtException cme) {
            // The creation failure message names the local and remote volume ids as chosen by
            // role, so on a secondary they are swapped relative to the request.
            RRMException rrme = handleCME(
                "rrm.bol.replication.set.create.failed.e", cme);
            rrme.addArg("rrm.hostname", getHostname());
            rrme.addArg("rrm.local.volume", info.localVolId);
            rrme.addArg("rrm.remote.volume", info.remoteVolId);
            rrme.logNTrace(getClass());
            throw rrme;
        }

        // get the new set and convert and return
        return getReplicationSet(info.localVolId, info.remoteVolId);
    } // end create()

    /**
     * Only the name of the given set is used. It is looked up with no storage domain, and a set
     * without a name is rejected as an invalid parameter.
     */
    public ReplicationSet getReplicationSet(ReplicationSet set)
        throws RRMException {
        //If name passed is not null, query on name
        final String METHOD = "getReplicationSet(ReplicationSet)";
        ReplicationSetEnt1Interface repSet = null;
        if (null != set.getName()) {
            repSet = getSetByName(set.getName(), null);
            
            // The requested name is the message argument, so it is available even when no set
            // has that name.
            Validate.existsOn(repSet, "rrm.replication.set", set.getName(), "rrm.device", getDeviceKey(), getClass());
        } else {
            //there is no valid query criteria
            RRMException e = new RRMException("rrm.parameter.invalid.e");
            e.addArg("rrm.parameter", "rrm.replication.set");
            e.logNTrace(getClass());
            throw e;
        }
        //get this set and convert it to a RRM object
        return convert(repSet);
    }

    /**
     * Scans every listed set and returns the first whose normalized local and remote WWNs both
     * equal the arguments exactly. Arguments must therefore already be in the form fixWwn
     * produces.
     */
    public ReplicationSet getReplicationSet(String localWwn,
        String remoteWwn) throws RRMException {
        ReplicationSetEnt1Interface repSet = null;
        ArrayList sets;
        String localVolWwn;
        String remoteVolWwn;
        ReplicationSet foundSet = null;

        // get a list of the replication sets
        sets = getReplicationSetList();
        try {
            for (int i = 0; i < sets.size(); ++i) {
                repSet = (ReplicationSetEnt1Interface) sets.get(i);
                localVolWwn = repSet.getLocalVolume().getWwn();
                // The local WWN is read through the set's local volume object. The remote WWN
                // comes directly from the set.
                localVolWwn = fixWwn(localVolWwn);
                remoteVolWwn = fixWwn(repSet.getRemoteVolumeWwn());
                if (localVolWwn.equals(localWwn) &&
                    remoteVolWwn.equals(remoteWwn)) {
                    foundSet = convert(repSet);
                    break;
                }
            }
        }
        catch (ConfigMgmtException cme) {
            // A manager read failure during the scan is reported as not found rather than thrown.
            // RRMExceptions from convert still propagate.
            foundSet = null;
        }
        return foundSet;
    }

    /**
     * Scoreboards a set found by name, if it is not scoreboarding already. The result is rebuilt
     * from a fresh read, so it shows the state after the call.
     */
    public ReplicationSet scoreboard(IScoreboardRequest req,
        ReplicationSet setIn) throws RRMException {
        final String METHOD = "scoreboard";
        ReplicationSetEnt1Interface set = null;
        String localWwn = null;
        String remoteWwn = null;

        set = getSetByName(setIn.getName(), null);
        Validate.existsOn(set, "rrm.replication.set", setIn.getName(), "rrm.device", getDeviceKey(), getClass());

        try {
            // check that role is Primary to scoreboard
            if (!isRolePrimary(set)) {
                RRMException e3 = new RRMException("rrm.set.role.not.primary.e");
                e3.addArg("rrm.replication.set.name", set.getName());
                e3.addArg("rrm.ipaddress", getIpAddress());
                e3.logNTrace(getClass());
                throw e3;
            }
            
            // if state is Scoreboarding, return
            if (!isStateScoreboarding(set)) {
                // The WWNs are captured before the manager call so a failure message can name the
                // volumes. They stay null if the failure comes earlier.
                localWwn = set.getLocalVolume().getWwn();
                remoteWwn = set.getRemoteVolumeWwn();
                
                //------issue scoreboard----//
                getReplicationManager().scoreboard(set, req.isFastStart());

                // Rereading by name is needed because the object held before the call may not
                // reflect the new state.
                set = getSetByName(setIn.getName(), null);
                
                return convert(set);
            } else
                return convert(set);
        } // end try
        catch (ConfigMgmtException cme) {
            RRMException rrme = handleCME(
                "rrm.bol.set.scoreboard.failed.e", cme);
            rrme.addArg("rrm.hostname", getHostname());
            rrme.addArg("rrm.local.volume", localWwn); // may be null
            rrme.addArg("rrm.remote.volume", remoteWwn); // may be null
            rrme.logNTrace(getClass());
            throw rrme;
        }
    }

    /**
     * Resynchronizes a primary set that is currently scoreboarding, fully or not according to the
     * request. It then returns the set reread by name.
     */
    public ReplicationSet sync(ISyncRequest req, ReplicationSet setIn)
        throws RRMException {
        final String METHOD = "sync";
        ReplicationSetEnt1Interface set = null;

        // get the set
        // check that it exists
        set = getSetByName(setIn.getName(), null);
        
        Validate.existsOn(set, "rrm.replication.set", setIn.getName(), "rrm.device", getDeviceKey(), getClass());
        
        try {
            //verify that the device is in the right state to synchronize
            // check that role is Primary to sync
            if (!isRolePrimary(set)) {
                RRMException e4 = new RRMException("rrm.set.role.not.primary.e");
                e4.addArg("rrm.replication.set.name", set.getName());
                e4.addArg("rrm.ipaddress", getIpAddress());
                e4.logNTrace(getClass());
                throw e4;
            }
            // check that state is Scoreboarding
            if (!isStateScoreboarding(set)) {
                RRMException e5 = new RRMException("rrm.set.state.not.scoreboarding.e");
                e5.addArg("rrm.replication.set.name", set.getName());
                e5.addArg("rrm.ipaddress", getIpAddress());
                e5.addArg("rrm.state", String.valueOf(set.getState()));
                e5.logNTrace(getClass());
                throw e5;
            }
            //call the sync method
            getReplicationManager().resync(set, req.isFullSync());

            // get the changed set
            set = getSetByName(setIn.getName(), null);
            return convert(set); // return changed set
        }
        catch (ConfigMgmtException cme) {
            RRMException rrme = handleCME(
                "rrm.bol.set.sync.failed.e", cme);
            rrme.addArg("rrm.hostname", getHostname());
            // set is non-null here because existence was validated before the try.
            rrme.addArg("rrm.replication.set.name", set.getName());
            rrme.logNTrace(getClass());
            throw rrme;
        }
    }

    public ReplicationSet snapshot(SnapshotRequest req, ReplicationSet set)
        throws RRMException {
        return null;
    }

    public void delete(DeleteRequest req, ReplicationSet set) throws RRMException {
	}

    /**
     * Each element must be a ReplicationSetEnt1Interface, or the cast throws. The result has the
     * same size and order as the input.
     */
    ArrayList convert(ArrayList originals) throws RRMException {
        int count = originals.size();
        ArrayList result = new ArrayList(count);

        for (int i = 0; i < count; i++) {
            result.add(convert((ReplicationSetEnt1Interface) originals.get(i)));
        }
        return result;
    }

    ReplicationSet convert(ReplicationSetEnt1Interface orig)
        throws RRMException {
        // A new converter is made per set, and each call takes its own timestamp from
        // getTimestamp.
        return (new StorEdge6920Converter()).convert(getDeviceKey(), orig,
            getTimestamp());
    }

    /**
     * Returns a fresh ArrayList copy of the manager's list, so callers can index it. A null
     * manager result becomes an empty list.
     */
    ArrayList getReplicationSetList() throws RRMException {
        ArrayList sets = null;

        try {
            List bolResult = getReplicationManager().getReplicationSetList();

            if (bolResult != null)
                sets = new ArrayList(bolResult);
            else
                sets = new ArrayList(0);

            // The count is logged only when debug logging is on, which avoids building the message
            // otherwise.
            if (log.isDebugEnabled())
                log.debug(sets.size()+" replication sets found on "+getHostname());

            return sets;
        } catch (ConfigMgmtException cme) {
            RRMException rrme = handleCME(
                "rrm.bol.enumeration.failed.e", cme);
            rrme.addArg("rrm.hostname", getHostname());
            rrme.addArg("rrm.enum.type", "rrm.replication.sets");
            rrme.addArg("rrm.device.type", "rrm.se6920");
            rrme.logNTrace(getClass());
            throw rrme;
        }
    }

    /**
     * Every caller here passes a null storage domain. The value is forwarded unchanged and also
     * recorded in any failure message.
     */
    ReplicationSetEnt1Interface getSetByName(String name, String storageDomain)
        throws RRMException {
        try {
            return getReplicationManager().
                getReplicationSetByName(name, storageDomain);
        } catch (ConfigMgmtException cme) {
            RRMException rrme = handleCME(
                "rrm.get.rep.set.by.name.failed.e", cme);
            rrme.addArg("rrm.replication.set.name", name);
            rrme.addArg("rrm.storage.domain", storageDomain);
            rrme.addArg("rrm.hostname", getHostname());
            rrme.logNTrace(getClass());
            throw rrme;
        }
    }

    ReplicationParametersEnt1Interface getParameters(
        ReplicationSetEnt1Interface set) throws RRMException {
        // A new RepConfigTargetImpl built on this target reads the parameters on every call.
        return (new RepConfigTargetImpl(this).getReplicationParameters(set));
    }

    /**
     * Builds the keyed bag the manager's create call reads. The remote volume goes in by its WWN,
     * so remoteVolume must be non-null. The bitmap pool goes in only when non-null. The async
     * queue pool goes in only when replicatingMode equals SYNCHRONIZING; with mode -1 it is left
     * out.
     */
    private Properties createReplicationProperties(
        ReplicationParametersEnt1Interface rep,
        StorageVolumeEnt1Interface localVolume,
        StoragePoolInterface asyncQueuePool,
        StorageVolumeEnt1Interface remoteVolume,
        String remotePeerWwn, StoragePoolInterface bitmapPool,
        ReplicationGroupEnt1Interface group, //either group or groupName and
                                                // groupDescription
        String groupName, String groupDescr, int replicatingMode) {
        Properties p = new Properties();
        p.put("REPLICATIONPARAMS", rep);
        p.put("LOCALVOLUME", localVolume);
        p.put("REMOVEVOLUMEWWN", remoteVolume.getWwn());
        p.put("REMOTEPEERWWN", remotePeerWwn);

        if (null != bitmapPool) // bitmap pool is not necessary for group-less.
            p.put("BITMAPPOOL", bitmapPool);

        if (SetTargetImpl.SYNCHRONIZING == replicatingMode) //Async pool not
                                                                // necessary
                                                                // otherwise
            p.put("ASYNCQUEUE", asyncQueuePool);
        // A group object takes precedence over a group name. As create calls this, a group yields
        // only REPLICATIONGROUP, since the name is taken from the same group. Without a group the
        // name is null, so no group key is set.
        if (null != group) {
            p.put("REPLICATIONGROUP", group);
        } else if (null != groupName) {
            p.put("GROUPNAME", groupName);

            if (null != groupDescr)
                p.put("GROUPDESCRIPTION", groupDescr);
        }
        return p;
    }

    /**
     * Static, so failures are wrapped with ExceptionUtil.handleCME and logged against the cached
     * class. Returns true only when the state equals SCOREBOARDING (3).
     */
    static boolean isStateScoreboarding(ReplicationSetEnt1Interface set) throws RRMException {
        int state = -1;
        try {
            state = set.getState();
        } catch (ConfigMgmtException cme) {
            RRMException e = ExceptionUtil.handleCME(
                "rrm.bol.set.state.retrieval.failed.e", cme);
            // The set name is the message argument for a state retrieval failure.
            e.addArg(set.getName());
            e.logNTrace(setTargetImplClass == null ? (setTargetImplClass =
                loadClass("com.sun.netstorage.mgmt.rrm.server.target.se6920.SetTargetImpl")) : setTargetImplClass);
            throw e;
        }
        if (SetTargetImpl.SCOREBOARDING == state) {
            return true;
        }
        return false;
    }

    boolean isRolePrimary(ReplicationSetEnt1Interface set) throws RRMException {
        return RepConfigTargetImpl.isRolePrimary(getParameters(set));
    }

    /**
     * Compares the request's primary and secondary device ids with this device's key.
     * Objects.equals makes null ids simply not match. Only a match with the primary returns true.
     * For example, with primary A and secondary B, key B gives false, and so does key C.
     */
    boolean isPrimaryTarget(CreateReplicationSetRequest request) throws RRMException {
        boolean b = false;
        String ip = this.getDeviceKey();
        String prime = request.getPrimary().getDeviceId();

        if (Objects.equals(prime, ip)) {
            b = true;
        } else if (Objects.equals(request.getSecondary().getDeviceId(), ip)) {
            b = false;
        }
        return b;
    }

    boolean isModeSync(ReplicationSetEnt1Interface set) throws RRMException {
        return RepConfigTargetImpl.isModeSync(getParameters(set));
    }


    /**
     * A missing class is rethrown as NoClassDefFoundError, an Error that callers catching
     * RRMException will not intercept.
     */
    static Class loadClass( String name ) {
        try {
            return Class.forName( name );
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError( cnfe.getMessage() );
        }
    }


    /**
     * CreateInfo is a data structure for holding information about
     * sets for creation.  This helps transfer objects for the creation process.
     */
    public class CreateInfo {
        /**
         * Inner (non-static) class, so each instance belongs to a SetTargetImpl. Fields left at -1
         * or false mean no group or async values were applied.
         */
        CreateReplicationSetRequest	request		= null;

        // parameters to be filled out for the create phase
        String      remoteDevId     = null;
        String      localVolId      = null;
        String      remoteVolId     = null;
        String      groupId	        = null;
        String      bitmapPoolName  = null;
        String      queuePoolName   = null;
        int         mode            = -1;
        int         priority        = -1;
        boolean     autoSynchronize = false;
        boolean     snapWithPrimary = false;
        boolean     snapBeforeSync  = false;

        /**
         * CreateInfo construction.
         *
         * @param request,  the request object to split up.
         * @param isPrimary,  the role for the CreateInfo.
         */
        public CreateInfo(CreateReplicationSetRequest request, boolean isPrimary) {
            this.request = request;
            // Role values are set first, so the later group or async setters can override the
            // mode, flags and queue pool name.
            setRoleParams(isPrimary);
        }

        /**
         * Set which device is remote and which is local
         * if the device is the primary
         */
        private void setRoleParams(boolean isPrimary) {
            // On the primary, local values come from the request's primary endpoint and remote
            // ones from the secondary. On the secondary this is mirrored. The group id and pool
            // names always come from the local side.
            if(isPrimary) {
                this.remoteDevId = request.getSecondary().getDeviceId();
                this.localVolId  = request.getPrimary().getVolumeId();
                this.remoteVolId = request.getSecondary().getVolumeId();
                this.groupId     = request.getPrimary().getGroupId();
                this.bitmapPoolName = request.getPrimary().getBitmapPoolName();
                this.queuePoolName  = request.getPrimary().getQPoolName();
            } else {
                this.remoteDevId = request.getPrimary().getDeviceId();
                this.localVolId  = request.getSecondary().getVolumeId();
                this.remoteVolId = request.getPrimary().getVolumeId();
                this.groupId     = request.getSecondary().getGroupId();
                this.bitmapPoolName = request.getSecondary().getBitmapPoolName();
                this.queuePoolName  = request.getSecondary().getQPoolName();
            }
        }

        /**
         * A helper method for group info.
         */
        protected void setGALParams(ReplicationGroupEnt1Interface group,
                                    StorageVolumeEnt1Interface queueVolume,
                                    ReplicationParametersEnt1Interface params) {
            // get a queue pool name from the group queue volume
            this.mode            = params.getSyncMode();
            this.priority        = params.getPriority();
            this.autoSynchronize = params.isAutoSync();
            this.snapBeforeSync  = params.isSnapBeforeSync();
            this.snapWithPrimary = params.isSnapWithPrimary();
            // Overrides the queue pool name that setRoleParams took from the request.
            this.queuePoolName   = queueVolume.getStoragePoolName();
        }


        /**
         * Initialize the asynchronous mapping params.
         */
        protected void setAsyncParams(CreateReplicationSetRequest info) {
            // In create this is reached only when the request mode is SYNCHRONIZING, so mode
            // becomes 2 there.
            this.mode            = info.getReplicatingMode();
            this.autoSynchronize = info.isAutoSyncOn();
            this.snapBeforeSync  = info.isSyncPITEnabled();
            this.snapWithPrimary = info.isInlinePITEnabled();
            this.priority        = info.getReplicatingPriority();
        }
    }
}
