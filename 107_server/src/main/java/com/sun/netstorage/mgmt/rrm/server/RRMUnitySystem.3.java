package com.sun.netstorage.mgmt.rrm.server;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationParametersEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.data.views.ModifyAsyncQPropsVO;
import com.sun.netstorage.mgmt.rrm.server.refresher.RefreshEventGenerator;
import com.sun.netstorage.mgmt.rrm.shared.exception.ExceptionUtil;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * <b>RRM local interface to Unity CFG code.</b><p>
 *
 * Operations identify the replication set or group they are
 * performed on.<p>
 */
public class RRMUnitySystem extends UnicastRemoteObject 
	implements RRMSystem, RefreshEventGenerator {
    /**
     * Debug tracing is checked once, when the object is built. Changing the trace level later does
     * not affect this instance.
     */
    private boolean doDebugging = RRMTrace.isEnabled (this, Level.DEBUG);
    
    private String devid = null;
    private String hostname = null;

    /**
     * User action messages go to the shared "UserActionLog" logger. They are written only when
     * INFO is enabled for it.
     */
    private static Logger infoLogger = 
    Log.getLogger("UserActionLog");

    /** Helper to gain access to a queue member volume. */
    private StorageVolumeInterface getGroupQueue (
	ReplicationGroupEnt1Interface repGroup,
	String localVolumeId,
	String remoteVolumeId,
	int mode
	) throws RRMException {
	RRMTrace.methodBegin (this, "getGroupQueue");

	int queueType = 1;

	// 1. verify the sync mode is asynchronous
	try {
	    queueType = repGroup.getSyncMode();
	} catch (ConfigMgmtException ce) {
	    RRMException re = ExceptionUtil.handleCME(
		"rrm.bol.replication.set.create.failed.e",
		ce
		);
	    re.addArg("rrm.hostname", hostname);
	    // The mode label comes from the caller's mode argument, not from the group: 2 reads as
	    // asynchronous and anything else as synchronous.
	    re.addArg("rrm.mode", 
		(mode==2)?
		"rrm.asynchronous":
		"rrm.synchronous");
	    re.addArg("rrm.local.volume",localVolumeId);
	    re.addArg("rrm.remote.volume",remoteVolumeId);

	    // Tag the exception with a corresponding RRM key
	    // if one works.
	    String cmeKey = getDRMExceptionKeyFromCME(ce.getExceptionKey());
	    if( null == cmeKey ) {
		cmeKey = "rrm.cbem.unknown.cim.error.occurred.e";
	    }
	    re.addArg(cmeKey);

	    re.logNTrace();
	    throw re;
	}
	// Only sync mode 2, asynchronous, has a queue. Any other mode the array reports is rejected
	// with the group name.
	if (2 != queueType) {
	    RRMException re =
		new RRMException(
		    "rrm.system.replication.set.create.unexpected.sync.mode.e"
		    );
	    re.addArg("rrm.name", repGroup.getName());
	    re.addArg("rrm.hostname", hostname);
	    re.logNTrace();
	    throw re;
	}

	// 2. find out which volume
	StorageVolumeEnt1Interface asyncQueue = null;
	try {
	    // An asynchronous group without queue storage is an error here. Callers can therefore rely
	    // on a non-null result.
	    asyncQueue = repGroup.getAsyncQStorage();
	    if( null == asyncQueue ) {
		RRMException re = new RRMException(
		    "rrm.general.no.item.by.ref"
		    );
		re.addArg("rrm.object.type", "rrm.replication.queue");
		re.addArg("rrm.field1", "rrm.consistency.group");
		re.addArg("rrm.field2", "rrm.identifier");
		re.addArg("rrm.name", repGroup.getName());
		re.addArg("rrm.hostname", hostname);
		re.logNTrace();
		throw re;
	    }
	} catch (ConfigMgmtException ce) {
	    RRMException re = ExceptionUtil.handleCME(
		"rrm.bol.replication.set.create.failed.e",
		ce
		);
	    re.addArg("rrm.hostname", hostname);
	    re.addArg("rrm.mode", 
		(mode==2)?
		"rrm.asynchronous":
		"rrm.synchronous");
	    re.addArg("rrm.local.volume",localVolumeId);
	    re.addArg("rrm.remote.volume",remoteVolumeId);
	    // Tag the exception with a corresponding RRM key
	    // if one works.
	    String cmeKey = getDRMExceptionKeyFromCME(ce.getExceptionKey());
	    if( null == cmeKey ) {
		cmeKey = "rrm.cbem.unknown.cim.error.occurred.e";
	    }
	    re.addArg(cmeKey);
	    re.logNTrace();
	    throw re;
	}
	RRMTrace.methodEnd (this, "getGroupQueue");
	return asyncQueue;
    }

    private String getGroupQueuePool (
	StorageVolumeInterface asyncQueue
	) throws RRMException {
	RRMTrace.methodBegin (this, "getGroupQueuePool");

	String discoveredPool = null;
	// A queue volume that reports no storage pool is an error. The returned pool name is never
	// null.
	if (null == (discoveredPool = asyncQueue.getStoragePoolName())) {
	    RRMException re = new RRMException(
		"rrm.general.no.item.by.ref"
		);
	    re.addArg("rrm.object.type", "rrm.storage.pool");
	    re.addArg("rrm.field1", "rrm.volume");
	    re.addArg("rrm.field2", "rrm.name");
	    re.addArg("rrm.name", asyncQueue.getName());
	    re.addArg("rrm.hostname", hostname);
	    re.logNTrace();
	    throw re;
	}
	RRMTrace.methodEnd (this, "getGroupQueuePool");
	return discoveredPool;
    }

    // Repgrp.getReplicationParameters ==>
    // getDspGroupParamsFromGroupID
    private ReplicationParametersEnt1Interface getDspGroupParamsFromGroupID(
	String groupId,
	String localVolumeId,
	String remoteVolumeId
	) throws RRMException {
	RRMTrace.methodBegin (this, "getDspGroupParamsFromGroupID");
	
	ReplicationGroupEnt1Interface
	    repgrp = null;
	// 1. retrieve group
	if (null == (repgrp = getUnityGroupByGroupId(groupId))) {
	    RRMException re = new RRMException(
		"rrm.general.invalid.field"
		);
	    re.addArg("rrm.field1", "rrm.consistency.group");
	    re.addArg("rrm.function", "replication set creation");
	    re.addArg("rrm.hostname", hostname);
	    re.logNTrace();
	    throw re;
	}

	// Get the ReplicationParameters for this group.
	ReplicationParametersEnt1Interface repParam = null;
	try {
	    repParam = repgrp.getReplicationParameters();
	} catch(ConfigMgmtException ce) {
	    RRMException re = ExceptionUtil.handleCME(
		"rrm.bol.replication.set.create.failed.e",
		ce
		);
	    re.addArg("rrm.hostname", hostname);
	    // No mode is known at this point, so the mode argument is left blank.
	    re.addArg("rrm.mode", "");
	    re.addArg("rrm.local.volume",localVolumeId);
	    re.addArg("rrm.remote.volume",remoteVolumeId);
	    // Tag the exception with a corresponding RRM key
	    // if one works.
	    String cmeKey = getDRMExceptionKeyFromCME(ce.getExceptionKey());
	    if( null == cmeKey ) {
		cmeKey = "rrm.cbem.unknown.cim.error.occurred.e";
	    }
	    re.addArg(cmeKey);
	    re.logNTrace();
	    throw re;
	}
	
	RRMTrace.methodEnd (this, "getDspGroupParamsFromGroupID");
	return repParam;
    }

    /**
     * Replication needs the local volume and the remote pool in the same storage domain. Both
     * names must be present and exactly equal, with a case-sensitive compare.
     */
    void verifyCommonDomain(
	StorageVolumeInterface localVolume, 
	String targetDomain,
	StoragePoolInterface remotePool,
	String targetPool
	) throws RRMException {
	RRMTrace.methodBegin (this, "verifyCommonDomain");
	String localVolumeDomain = null;
	// A local volume with no domain name fails before the remote pool is read.
	if (null == (localVolumeDomain = localVolume.getStorageDomainName())) {
	    RRMException re = new RRMException(
		"rrm.general.no.item.by.ref"
		);
	    re.addArg("rrm.storage.domain", targetDomain);
	    re.addArg("rrm.hostname", hostname);
	    re.logNTrace();
	    throw re;
	}
	String remotePoolDomain = null;
	if (null == (remotePoolDomain = remotePool.getStorageDomainName())) {
	    RRMException re = new RRMException("rrm.general.no.item.by.ref");
	    re.addArg(
		"rrm.object.type",
		"rrm.storage.domain"
		);
	    re.addArg(
		"rrm.field1",
		"rrm.storage.pool"
		);
	    re.addArg(
		"rrm.field2",
		"rrm.storage.pool.name"
		);
	    re.addArg(
		"rrm.name",
		targetPool
		);
	    re.addArg(
		"rrm.hostname", hostname);
	    re.logNTrace();
	    throw re;
	}
	// The remote pool's domain is listed first and the local volume's second in the mismatch
	// message.
	if (!remotePoolDomain.equals(localVolumeDomain)) {
	    RRMException re = new RRMException("rrm.general.mismatched.fields");
	    re.addArg(
		"rrm.function",
		"replication set creation"
		);
	    re.addArg(
		"rrm.object.type",
		"rrm.storage.domain"
		);
	    re.addArg(
		"rrm.field1",
		remotePoolDomain
		);
	    re.addArg(
		"rrm.field2",
		localVolumeDomain
		);
	    re.addArg(
		"rrm.hostname",
		hostname
		);
	    re.logNTrace();
	    throw re;
	}

	RRMTrace.methodEnd (this, "verifyCommonDomain");
    }

    /** Moves a set (setOrGroup 1) or a group (setOrGroup 2) into asynchronous mode. */
    public void toAsyncMode(
	String setOrGroupKey, 
	int setOrGroup,
	ModifyAsyncQPropsVO asyncQueueProperties
	) throws RRMException, RemoteException {
	RRMTrace.methodBegin (this, "toAsyncMode");
	Validate.parameter(
	    setOrGroupKey,
	    "rrm.drm.key",
	    getClass()
	    );
	Object setOrGroupJunkyard = null,
	    setOrGroupElement = null;
	String
	    arg1 = null,
	    arg2 = null,
	    arg3 = null;

	// setOrGroup selects how the key is resolved: 2 looks up a group, 1 looks up a set. Any other
	// value is rejected before any lookup, so, for example, 0 fails with "0 has value 0. Valid
	// values are 1 and 2".
	if (setOrGroup == 2) {
	    setOrGroupElement = getUnityGroupByKey(
		setOrGroupKey
		);
	    setOrGroupJunkyard = setOrGroupElement;
	    arg1 = ((ReplicationGroupEnt1Interface) 
		setOrGroupElement).getName();
	    arg2 = "rrm.log.group.mode.to.async.success.i";
	    arg3 = "rrm.log.group.mode.to.async.failure.e";
	} else if (setOrGroup == 1) {
	    setOrGroupElement = getUnitySetByKey(
		setOrGroupKey
		);
	    setOrGroupJunkyard = setOrGroupElement;
	    arg1 = ((ReplicationSetEnt1Interface) 
		setOrGroupElement).getName();
	    arg2 = "rrm.log.set.mode.to.async.success.i";
	    arg3 = "rrm.log.set.mode.to.async.failure.e";
	} else {
	    RRMException re = new RRMException(
		"rrm.not.equal.e",
		new StringBuffer(Integer.toString(setOrGroup))
		.append(" has value ")
		.append(setOrGroup)
		.append(". Valid values are ")
		.append(1)
		.append(" and ")
		.append(2).toString()
		);
	    re.logNTrace(getClass());
	    throw re;
	}
	
	try {
	    // Mode code 2 asks modifySetOrGroup for asynchronous mode. toSyncMode passes 3 and no
	    // queue properties.
	    modifySetOrGroup(
		setOrGroupJunkyard,
		asyncQueueProperties,
		null, 
		null,
		new Integer(2)
		);
	    if (infoLogger.isInfoEnabled()) {
		infoLogger.l7dlog(
		    Level.INFO,
		    arg2, 
		    new Object[] {arg1, hostname},
		    null
		    );
	    }
	} catch (RRMException e) {
	    if (infoLogger.isInfoEnabled()) {
		infoLogger.l7dlog(
		    Level.INFO,
		    arg3, 
		    new Object[] {arg1, hostname, "(see exception)"},
		    e
		    );
	    }
	    throw e;
	}
	
	RRMTrace.methodEnd (this, "toAsyncMode");
    }
    

    /** Moves a set (setOrGroup 1) or a group (setOrGroup 2) into synchronous mode. */
    public void toSyncMode(
	String setOrGroupKey, 
	int setOrGroup
	) throws RRMException, RemoteException {
	RRMTrace.methodBegin (this, "toSyncMode");
	
	Object setOrGroupJunkyard = null,
	    setOrGroupElement = null;
	String
	    arg1 = null,
	    arg2 = null,
	    arg3 = null;

	// The same key rules apply here as in toAsyncMode, but the key is not checked by Validate
	// first.
	if (setOrGroup == 2) {
	    setOrGroupElement = getUnityGroupByKey(
		setOrGroupKey
		);
	    setOrGroupJunkyard = setOrGroupElement;
	    arg1 = ((ReplicationGroupEnt1Interface) 
		setOrGroupElement).getName();
	    arg2 = "rrm.log.group.mode.to.sync.success.i";
	    arg3 = "rrm.log.group.mode.to.sync.failure.e";
	} else if (setOrGroup == 1) {
	    setOrGroupElement = getUnitySetByKey(
		setOrGroupKey
		);
	    setOrGroupJunkyard = setOrGroupElement;
	    arg1 = ((ReplicationSetEnt1Interface) 
		setOrGroupElement).getName();
	    arg2 = "rrm.log.set.mode.to.sync.success.i";
	    arg3 = "rrm.log.set.mode.to.sync.failure.e";
	} else {
	    RRMException re = new RRMException(
		"rrm.not.equal.e",
		new StringBuffer(Integer.toString(setOrGroup))
		.append(" has value ")
		.append(setOrGroup)
		.append(". Valid values are ")
		.append(1)
		.append(" and ")
		.append(2)
		.toString()
		);
	    re.logNTrace(getClass());
	    throw re;
	}
	
	// Mode code 3 asks modifySetOrGroup for synchronous mode. No queue properties are sent because
	// a synchronous set or group has no queue.
	try {
	    modifySetOrGroup(
		setOrGroupJunkyard,
		null,
		null, 
		null,
		new Integer(3)
		);
	    if (infoLogger.isInfoEnabled()) {
		infoLogger.l7dlog(
		    Level.INFO,
		    arg2, 
		    new Object[] {arg1, hostname},
		    null
		    );
	    }
	} catch (RRMException e) {
	    if (infoLogger.isInfoEnabled()) {
		infoLogger.l7dlog(
		    Level.INFO,
		    arg3, 
		    new Object[] {arg1, hostname, "(see exception)"},
		    e
		    );
	    }
	    throw e;
	}

	RRMTrace.methodEnd (this, "toSyncMode");
    }

    // Deletes the set from the array; when isJ2EECaller is set, the
    // stored records of the set (and of its group, if it was the last
    // member) are removed as well.
    private void unityDeleteSet(
	ReplicationSet setKey,
	ReplicationSetEnt1Interface set,
	boolean isJ2EECaller
	) throws RRMException, RemoteException {
	RRMTrace.methodBegin (this, "unityDeleteSet");
	
	MethodCallStatus result = null;
	try {
	    // Delete the set from the array
	    result = getReplicationManager().delete(
		set
		);

	    // Tell set deletion status
	    if ((null != result) && (result.getReturnCode() != 0)) {
		if (doDebugging) {
		    debug(
			new StringBuffer("Set deletion failed: ")
			.append(setKey.getName())
			.toString());
		    debug(
			new StringBuffer("ReturnCode = ")
			.append(result.getReturnCode())
			.toString()
			);
		}
		RRMException re = new RRMException(
		    "rrm.bol.replication.set.delete.failed.e",
		    Integer.toString(result.getReturnCode())
		    );
		re.addArg("rrm.name", setKey.getName());
		re.addArg("rrm.device", hostname);
		re.logNTrace(getClass());
		if (infoLogger.isInfoEnabled()) {
		    infoLogger.l7dlog(
			Level.INFO,
			"rrm.log.set.delete.failure.e",
			new Object[] {setKey.getName(), hostname, Integer.toString(result.getReturnCode())}, 
			re
			);
		}
		throw re;
	    }
	    if (doDebugging) {
		debug(
		    new StringBuffer("Replication set deleted: ")
		    .append(setKey.getName())
		    .toString()
		    );
	    }
	    if (infoLogger.isInfoEnabled()) {
		infoLogger.l7dlog(
		    Level.INFO,
		    "rrm.log.set.delete.success.i", 
		    new Object[] {setKey.getName(), hostname},
		    null
		    );
	    }
	    // Stored records are touched only after the array delete has not reported a failure. If
	    // the array call throws, the records stay as they were.
	    if (isJ2EECaller) {
		ConsistencyGroup
		    groupRecord = null;
		if (setKey.isInGroup()) {
		    groupRecord = (ConsistencyGroup) 
			DataStoreOperation.getObjectByKey(
			    ConsistencyGroup.class,
			    setKey.getGroupKey()
			    );
		    // The group record is removed only when this set is its sole remaining member. A group
		    // with other members, or one whose member list does not hold this set, is kept.
		    if (
			(null != groupRecord) &&
			(1 ==
			 groupRecord.getReplicationSets().size()) &&
			groupRecord.getReplicationSets().contains(setKey)) {
			// was the last member
			DataStoreOperation.deleteObjectByKey(
			    ConsistencyGroup.class,
			    groupRecord.getKey()
			    );
		    }
		}
		
		// Remove the set record and refresh the local volume
		Volume localVol = setKey.getLocalVolume();
		DataStoreOperation.deleteObjectByKey(
		    ReplicationSet.class,
		    setKey.getKey()
		    );
		
		update(getVolume(localVol.getVolumeId()));
	    }
	} catch (ConfigMgmtException ce) {
	    RRMException re = ExceptionUtil.handleCME(
		"rrm.bol.replication.set.delete.failed.e",
		ce
		);
	    if (null != setKey.toString()) {
		re.addArg(
		    "rrm.replication.set.name", 
		    setKey.getName()
		    );
	    } else {
		re.addArg(
		    "rrm.replication.set.name", "rrm.missing.id"
		    );
	    }
	    re.addArg("rrm.hostname", hostname);
	    re.logNTrace();
	    if (infoLogger.isInfoEnabled()) {
		infoLogger.l7dlog(
		    Level.INFO,
		    "rrm.log.set.delete.failure.e",
		    new Object[] {setKey.getName(), hostname, "(see exception)"}, 
		    re
		    );
	    }
	    throw re;
	} catch (Throwable t) {
	    if (infoLogger.isInfoEnabled()) {
		infoLogger.l7dlog(
		    Level.INFO,
		    "rrm.log.set.delete.failure.e",
		    new Object[] {setKey.getName(), hostname, "(see exception)"}, 
		    t
		    );
	    }
	}
    }
    
    /**
     * Deletes the replication set in the array. 
     * @exception RRMException Something went wrong.
     * @exception RemoteException Something went wrong.
     */
    public void deleteSet(
	ReplicationSet set
	) throws RRMException, RemoteException {
	
	RRMTrace.methodBegin (this, "deleteSet");
	// A null set is rejected here before any lookup is made.
	Validate.parameter(
	    set,
	    "rrm.replication.set",
	    getClass()
	    );

	ReplicationSet 
	    setKey = null;
        ReplicationSetEnt1Interface
	    internalSet = null;

	setKey =
	    (ReplicationSet) DataStoreOperation.getObjectByKey(
		ReplicationSet.class, set.getKey()
		);

	// With no stored record the set can still be found on the array from its two volume records.
	// If either volume record is missing, or the array has no set joining them, the call fails
	// with object-not-found.
	if(null == setKey ) {
	    // No stored record: look the set up in the array by its volumes.
	    Volume local = 
		(Volume) DataStoreOperation.getObjectByKey(
		    Volume.class,
		    set.getLocalVolumeKey()
		    );
	    Volume remote =
		(Volume) DataStoreOperation.getObjectByKey(
		    Volume.class,
		    set.getRemoteVolumeKey()
		    );
	    if (
		(null == local) ||
		(null == remote) ||
		(null == (internalSet = getUnitySetByIter(
		    local.getVolumeId(),
		    remote.getVolumeId()
		    )))) {
		RRMException cv = new RRMException(
		    "rrm.object.not.found.e");
		cv.addArg("rrm.object.type", "rrm.replication.set");
		cv.addArg("rrm.replication.set", "rrm.missing.id");
		cv.logNTrace();
		throw cv;
	    }
	} 
	// internalSet is still null only when a stored record was found. That set is then looked up on
	// the array by the record's name and deleted with its stored records too (true). A set found
	// through its volumes has no record, so only the array copy is deleted (false).
	if (null == internalSet) {
	    internalSet = getUnitySetByName(setKey.getName());
	    unityDeleteSet(setKey, internalSet, true);
	} else {
	    unityDeleteSet(setKey, internalSet, false);
	}

	RRMTrace.methodEnd (this, "deleteSet");
    }

    /**
     * Deletes the replication set based on the main volume id and the replica volume id.<p>
     *
     * @param mainVolumeId the id of the volume on which the replication set is defined.
     * @param replicaVolumeId the id of the volume that acts as a replica for mainVolumeId.
     * @exception RRMException Something went wrong.
     * @exception RemoteException Something went wrong.
     */
    public void deleteReplicationSet(
	String mainVolumeId,
	String replicaVolumeId
	) throws RRMException, RemoteException {
	RRMTrace.methodBegin (this, "deleteReplicationSet");
	
	Date now = new Date();
	// A throwaway set record is built from the device id and both volume ids, so deleteSet can
	// find the stored record or the array set. The creation time is just the current time.
	ReplicationSet doomedSet = new ReplicationSet(
	    devid, 
	    mainVolumeId, 
	    replicaVolumeId, 
	    now
	    );
	deleteSet(doomedSet);
	
	RRMTrace.methodEnd (this, "deleteReplicationSet");
    }

    /**
     * Deletes a collection of replication set based on the main volume id and the replica volume id.<p>
     *
     * @param setsToDelete The collection of sets to delete.  Each set contains at least the main volume id and the replica volume id.
     * @exception RRMException Something went wrong.
     * @exception RemoteException Something went wrong.
     */
    public void deleteReplicationSets(
	Collection setsToDelete
	) throws RRMException, RemoteException {
	RRMTrace.methodBegin (this, "deleteReplicationSets");
	
	// Sets are deleted one at a time in collection order. The first failure stops the loop, and
	// sets deleted before it stay deleted.
	Iterator setIter = setsToDelete.iterator();
	ReplicationSet set = null;
	while (setIter.hasNext()) {
	    set = (ReplicationSet) setIter.next();
	    deleteSet(set);
	}

	RRMTrace.methodEnd (this, "deleteReplicationSets");
    }

    /**
     * Toggles whether or not this set is scoreboarded on the array.
     * Sets that belong to a group cannot be scoreboarded.<p>
     */
    public void scoreboardSet(ReplicationSet set,
			      boolean scoreboard)
	throws RRMException, RemoteException {
	RRMTrace.methodBegin (this, "scoreboardSet");

	Validate.parameter(
	    set,
	    "rrm.replication.set",
	    getClass()
	    );

	String cacheKey = set.getKey();
	
	ReplicationSetEnt1Interface 
	    internalSet = getUnitySetByKey(cacheKey), 
	    verification = null;
	// The set must exist on the array under this key before any group check or scoreboard call.
	Validate.existsOn(
	    internalSet,
	    "rrm.replication.set",
	    cacheKey,
	    "rrm.device",
	    hostname,
	    getClass()
	    );
	
	String setName = internalSet.getName();
	try {
	    // Sets that belong to a group are refused before any array call is made, so a grouped set
	    // is never scoreboarded.
	    if (internalSet.getReplicationGroup() != null) {
		RRMException re = new RRMException(
		    "rrm.system.setingroup.scoreboard.e"
		    );
		re.addArg(
		    "rrm.replication.set.name", 
		    setName
		    );
		re.logNTrace(getClass());
		throw re;
	    }
	    getReplicationManager().scoreboard(internalSet, scoreboard);
	    // The set is read again after the scoreboard call because the outcome is only visible in
	    // its error status, not in the call's result.
	    verification = getUnitySetByKey(cacheKey);
	    if (verification.isErrorStatusOn()) {
		RRMException re = new RRMException(
		    "rrm.bol.set.scoreboard.failed.e"
		    );
		re.addArg(verification.getName());
		re.addArg(hostname);
		re.addArg(
		    getMappedDRMReason(
			verification.getErrorStatus()
			));
		re.logNTrace();
		throw re;
	    }
	    if (infoLogger.isInfoEnabled()) {
		infoLogger.l7dlog(
		    Level.INFO,
		    "rrm.log.set.suspend.success.i", 
		    new Object[] {setName, hostname},
		    null
		    );
	    }
	} catch (ConfigMgmtException ce) {
	    RRMException re = ExceptionUtil.handleCME(
		"rrm.bol.set.scoreboard.failed.e",
		ce
		);
	    re.addArg("rrm.replication.set.name", setName);
	    re.addArg("rrm.hostname", hostname);
	    re.logNTrace();
	    if (infoLogger.isInfoEnabled()) {
		infoLogger.l7dlog(
		    Level.INFO,
		    "rrm.log.set.suspend.failure.e",
		    new Object[] {setName, hostname, "(see exception)"}, 
		    re
		    );
	    }
	    throw re;
	}
	// The re-read set, not the one read before the change, is passed on along with the original
	// key.
	getReplicationSet(verification, cacheKey);

	RRMTrace.methodEnd (this, "scoreboardSet");
    }
}
