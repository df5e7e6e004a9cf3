/*
 * Creates, lists, counts, modifies, deletes and tests replication sets, each pairing a local base
 * volume with a volume on a peer array, by reading cached object bundles and sending numbered
 * commands through a CommandProcessor. init stores the scope and search filter that the public
 * methods read, so it must run first. Each public method that sends commands checks the
 * remote-mirror license, stops the array's bundle monitoring thread, and forces a bundle reload in
 * a finally block whatever the outcome. Listing and counting join mirror proxy volumes to local
 * and remote volumes through maps keyed by reference-token strings. After a create succeeds, the
 * set name and a timestamp go into a shared repository map, so that a FAILED status is reported as
 * synchronizing for a short time.
 */
package com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ArrayReg;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ArrayRegManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.OZErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageArrays;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageVolumes;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.AbstractVolRef;
import zaltevo.versioned.symbol.ConsistencyGroup;
import zaltevo.versioned.symbol.ConsistencyGroupRef;
import zaltevo.versioned.symbol.HLVolumeBundle;
import zaltevo.versioned.symbol.MirrorAutoResyncDescriptor;
import zaltevo.versioned.symbol.MirrorCreationDescriptor;
import zaltevo.versioned.symbol.MirrorProxyRef;
import zaltevo.versioned.symbol.MirrorProxyRole;
import zaltevo.versioned.symbol.MirrorProxyVolume;
import zaltevo.versioned.symbol.MirrorProxyWriteMode;
import zaltevo.versioned.symbol.MirrorRoleChangeDescriptor;
import zaltevo.versioned.symbol.MirrorSyncPriority;
import zaltevo.versioned.symbol.MirrorSyncPriorityDescriptor;
import zaltevo.versioned.symbol.MirrorWriteModeDescriptor;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.PremiumFeature;
import zaltevo.versioned.symbol.RemoteCommunicationCheckDescriptor;
import zaltevo.versioned.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.versioned.symbol.RemoteVolRef;
import zaltevo.versioned.symbol.RemoteVolume;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.SAIdentifier;
import zaltevo.versioned.symbol.SYMbolRVMAuthGen;
import zaltevo.versioned.symbol.StorageArray;
import zaltevo.versioned.symbol.UnicodeTranslator;
import zaltevo.versioned.symbol.Volume;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * implementation of the replication set management layer
 * this class implements the ManageReplicationServicesInterface
 * for getting information about replication sets and for
 * setting properties within existing replication sets
 *
 */

public class ManageReplicationServices
implements ManageReplicationServicesInterface {

    /**
     * Repository keys and default mask time (milliseconds)
     */
    static final String MASKED_STATUS_REPSETS = "mask-status-repsets";
    /**
     * Repository key whose String value, parsed as a Long, replaces the default mask time in
     * clearRepsetsInRepository.
     */
    static final String MAX_MASK_TIME = "max-repset-mask-time";
    /**
     * 1000 * 10 = 10,000 ms, so a new set's FAILED status is masked for 10 seconds unless the
     * repository sets MAX_MASK_TIME.
     */
    static final Long DEFAULT_REPSET_STATUS_MASK_TIME = new Long(1000 * 10);


    /**
     * Tells whether the premium feature with the given capability is enabled
     */
    private boolean isReplicationSetLicensed(StorageArray sa, int capNum) {
        // Walks the array's premium features and compares each capability value with capNum.
        final String METHOD_NAME = "isReplicationSetLicensed";
        Trace.methodBegin(this, METHOD_NAME);

        // Iterate over premium features to test if the given feature is enabled
        PremiumFeature[] pfa = sa.getPremiumFeatures();

        // A null feature array means no feature can match, so the method falls through to false.
        if (pfa != null) {
            for (int i = 0; i < pfa.length; i++) {
                int myCapNum = pfa[i].getCapability().getValue();

                // The first feature with a matching capability decides the result: its enabled
                // flag is returned as it is, even when false, and any later feature with the same
                // capability is not looked at.
                if (capNum == myCapNum) {
                    // replication set license found
                    return pfa[i].getIsEnabled();
                }
            }
        }

        // Reached only when no feature matches; an early return from the loop skips this end
        // trace.
        Trace.methodEnd(this, METHOD_NAME);
        // A capability the array does not list at all counts as not licensed.
        return false;
    }

    /**
     * Stores context information
     */
    ConfigContext cfgctx;
    /**
     * Supplies the array key when a key map or the create properties have no "array" entry;
     * getItemList and getItemCount throw ERROR_SCOPE_REQUIRED when it is null.
     */
    Scope scope;
    /**
     * Read by getItemList and getItemCount; null means every replication set is returned or
     * counted.
     */
    SearchFilter filter;

    /**
     * Keys for additional search criteria
     *
     * @see getItemList
     */
    public interface SearchType
	    extends ManagerInterface.CommonSearchTypes {
	/**
	 * search by replication set name
	 */
	public static final String REPLICATION_SET = "replicationSet";

    }

    /**
     * keys for the map used to identify the object
     *
     */
    public interface KeyMap extends ManagerInterface.ArrayScope {
	/**
	 * Value must be the wwn of the volume
	 */
	public static final String VOLUME_WWN = "volumeWwn";
    }

    /**
     * property names used to create or modify a replication set
     *
     */

    public interface ReplicationSetProps {


	/**
	 * Value must be the replication set volume name
	 */
	public static final String LOCAL_VOLUME = "localVolume";

	/**
	 * Value must be the replication set peer wwn
	 */
	public static final String PEER_WWN = "peerWwn";

	/**
	 * Read only when PEER_WWN is absent; createSetRemoteNodeWWN throws in that case whether or not
	 * this name is given.
	 */
	public static final String REMOTE_ARRAY_NAME = "remoteArrayName";

	/**
	 * Value must be the replication set peer volume name
	 */
	public static final String REMOTE_VOLUME_NAME = "remoteVolumeName";

	/**
	 * Value must be an Integer, 0 or 1
	 */
	public static final String REPLICATION_MODE = "mode";
	/**
	 * Integer 0 or 1. The value 1 selects the array's first consistency group and turns write mode
	 * 1 into 2; any value at all is refused when the write mode is 0.
	 */
	public static final String CONSISTENCY_GROUP = "consistencyGroup";


	/**
	 * Value must be an integer value between 0 and 5.
	 */
	public static final String REPLICATION_PRIORITY = "replicationPriority";
	/**
	 * Integer 0 or 1. At creation an absent value means 0; on modify an absent value leaves the
	 * setting unchanged.
	 */
	public static final String AUTO_SYNC = "autoSynchronize";
	/**
	 * Integer passed unchanged as the target MirrorProxyRole value of the role change command.
	 */
	public static final String REVERSE_ROLE = "reverseRole";

	// String holding a boolean
	public static final String FORCE_ROLE = "forceRole";
	/**
	 * Integer 0 or 1 that picks between the two command pairs in modifySetActivity; any other
	 * value throws.
	 */
	public static final String REPLICATION_ACTIVITY = "replicationActivity";

	/**
	 * Key for a communication test request; testCommunication takes only a key and reads no
	 * properties.
	 */
	public final static String TEST_COMMUNICATION = "testCommunication";
	
    }
    

    /**
     * Appended to the base volume label to form a set name. For example, label "vol1" gives
     * "vol1/1"; create, populateReplicationSetMO, getRepSetName and the replicationSet filter all
     * build names the same way.
     */
    public static final String REP_SET_NAME_SUFFIX = "/1";
    

    /**
     * SCCS identification string
     */
    private static final String sccs_id = "@(#)ManageReplicationServices.java 1.35 05/07/20 SMI";

    /**
     * Stores references only and does no validation. Until it runs, scope and filter are null, so
     * getItemList throws for a missing scope.
     */
    public void init(ConfigContext context, Scope s, SearchFilter f)
    throws ConfigMgmtException {
	// The context is stored but no method here reads it again.
	final String METHOD_NAME = "init";
	Trace.methodBegin(this, METHOD_NAME);
	cfgctx = context;
	scope = s;
	filter = f;
    }

    /**
     * Fetch <code>Volume</code> for given volume name
     * in given <code>ObjectBundle</code> or return null
     * if not found
     */
    private Volume getVolume(ObjectBundle bundle, String volName) {



      // Scans the bundle's volumes in order and returns the first whose decoded label equals
      // volName, or null.
      Volume[] localVols = bundle.getVolume();
	    // No volumes at all means no match; null is returned before any label is read.
	    if (localVols == null || localVols.length == 0) {

		return null;
	    }

	    Volume baseVolume = null;

	    for (int i = 0; i < localVols.length; i++) {
		// A null label byte array is treated as an empty string rather than passed to
		// UnicodeTranslator.
		String myVol = localVols[i].getLabel().getValue() != null ? UnicodeTranslator.getString(localVols[i].getLabel().getValue()) : "";
		// volName must be non-null here; every caller reads it from a property that was already
		// checked for null.
		if (volName.equals(myVol)) {
		    baseVolume = localVols[i];
		    // Labels are compared exactly, so the first of any volumes sharing a label wins.
		    break;
		}
	    }

	    return baseVolume;

    }

    //--------------------------------------------------------------------------
    /**
     * creates a replication set
     * @param Prop - Properties object containing the attributes of the replication set to be created;
     * see ReplicationSetProps for the property names. The local array is taken from the "array"
     * property or from the scope.
     * @throws ConfigMgmtException for transport, collection, or verification errors
     */

    public void create(Properties Prop)
    throws ConfigMgmtException {
	// Fills a MirrorCreationDescriptor step by step, runs the create command with retries, and
	// records the new set name for status masking.
	final String METHOD_NAME = "create";
	Trace.methodBegin(this, METHOD_NAME);

	// Get the local array WWN

	String myWwn = Prop.getProperty("array");
	// The "array" property takes precedence; the scope is consulted only when it is absent, and a
	// missing scope then throws.
	if (myWwn == null) {
	    if (scope == null) {
		Trace.error(this, METHOD_NAME, "missing wwn");
		throw new ConfigMgmtException (ErrorCode.ERROR_SCOPE_REQUIRED.getKey(), "missing wwn");
	    }
	    myWwn = Convert.scopeToArrayKey(scope);
	}

	// The cached bundle gives the StorageArray used for the license checks and for the array name
	// in every log entry.
	ObjectBundle bundle = ObjectBundleManager.getInstance().getObjectBundle(myWwn);
	StorageArray sa = bundle.getSa();

	// 13: remote mirror capability
	if (!isReplicationSetLicensed(sa, 13)) {
	    Trace.error(this, METHOD_NAME, "license disabled");
	    throw new ConfigMgmtException(ErrorCode.ERROR_LICENSE_DISABLED.getKey(), "license disabled");
	}

	// Passing the license check is not enough; the array must also report remote mirroring as
	// active.
	if (!sa.getRemoteMirroringActive()) {
	    Trace.error(this, METHOD_NAME, "repset license not activated.");
	    throw new ConfigMgmtException( ErrorCode.ERROR_REPSET_LICENSE_NOT_ACTIVATED.getKey(),
	    "repset license not activated");
	}

	// The helpers below fill this descriptor in a fixed order: base volume, remote node, remote
	// volume, priority, write mode and auto-resync. The remote password is added inside the retry
	// loop.
	MirrorCreationDescriptor mirrorCreationDescriptor = new MirrorCreationDescriptor();

	// Returns the local Volume so its capacity can be compared with the remote one further down.
	Volume baseVolume = createSetBaseVolume(Prop, bundle, mirrorCreationDescriptor);

	// Returns the peer array's WWN string, which later lookups use as the key of the remote
	// bundle.
	String remotePeerWwn = createSetRemoteNodeWWN(Prop, mirrorCreationDescriptor);

	// Compares the WWN strings exactly; a peer WWN equal to the local one throws
	// INVALID_REMOTE_ADDRESS before anything is sent to the array.
	if (myWwn.equals(remotePeerWwn)) {
	    String msg = "LOCAL ARRAY WWN and PEER ARRAY WWN are identical";
	    Trace.error(this, METHOD_NAME, msg);
	    throw new ConfigMgmtException( ErrorCode.INVALID_REMOTE_ADDRESS.getKey(), msg);
	}

	// Needs remotePeerWwn, so it must follow createSetRemoteNodeWWN; the Volume it returns
	// supplies the remote WWN and capacity.
	Volume remoteVol = createSetRemoteVolWWN( Prop, mirrorCreationDescriptor, remotePeerWwn);

	createSetSyncPriority( Prop, mirrorCreationDescriptor);

	// Needs the local bundle because consistency group 1 takes its reference from this array's
	// first consistency group.
	createSetWriteMode( Prop, bundle, mirrorCreationDescriptor);

	createSetAutoResync(Prop, mirrorCreationDescriptor);


	// check the volume capacity between local and remote volumes
	boolean enforceSecondarySize = (Repository.getRepository().getProperty ("ENFORCE_LARGER_SECONDARY")) == null ? false :
	    Boolean.valueOf((String)Repository.getRepository().getProperty ("ENFORCE_LARGER_SECONDARY")).booleanValue();

	// The check applies only when the repository property ENFORCE_LARGER_SECONDARY is present and
	// Boolean.valueOf reads it as true. For example, a base of 200 and a peer of 150 throws
	// VOLUME_SIZE_TOO_SMALL, while equal capacities pass.
	if (enforceSecondarySize && baseVolume.getCapacity() > remoteVol.getCapacity()) {
	    String msg = "PEER volume is smaller than base volume.";
	    Trace.error(this, METHOD_NAME, msg);
	    throw new ConfigMgmtException(ErrorCode.VOLUME_SIZE_TOO_SMALL.getKey(), msg);
	}

	try {
	    // Stopping the monitor keeps bundle refreshes out of the way of the create command; the
	    // finally block then forces a reload of this array's bundle whether the create succeeds or
	    // throws.
	    ObjectBundleManager.getInstance().stopMonitoringThread(myWwn);

	    // One ReturnCode object receives the result of every attempt.
	    ReturnCode rc = new ReturnCode();
	    CommandProcessor command = new CommandProcessor(myWwn);

	    // we'll retry only if REMOTE_INVALID_CFG_GEN is the return code
	    int MAX_ATTEMPTS = 5;
	    // Retries only on return code 173. The password digest embeds the remote array's current
	    // configuration generation, so it is rebuilt at the start of every attempt.
	    for (int attempt = 0; attempt < MAX_ATTEMPTS; attempt++) {

		createSetRemotePassword( sa, mirrorCreationDescriptor,  remotePeerWwn, remoteVol);

		// 110: create mirror
		command.execute(110, mirrorCreationDescriptor, rc,
		    true /* okToRestart */);

		// LOCAL_VOLUME was already checked non-null by createSetBaseVolume, so concat is called on
		// a real string here.
		String localVolumeName = (String) Prop.get(ReplicationSetProps.LOCAL_VOLUME);
		String repSetName = localVolumeName.concat(REP_SET_NAME_SUFFIX);

		int retstat = rc.getValue();

		// A return code of 1 is treated as success throughout this class: the name is recorded for
		// status masking and the loop ends.
		if (retstat == 1) {
		    addNewRepSetToRepository(repSetName);
		    // a failure to log is ignored
		    try {
			LogAPI.staticLog("REPLICATION_SET_CREATE",
			new String[]{repSetName, ManageArrays.getArrayName(sa)},
			new String[]{}
		    );
    } catch (RuntimeException rte) {}
		    // Ends the retry loop after a success; control then runs the finally block and the end
		    // trace.
		    break;
		}

		// If REMOTE_INVALID_CFG_GEN (173) is returned, we'll retry
		if (retstat == 173) {
		    // On the fifth attempt (attempt index 4) a repeated 173 is no longer retried and turns
		    // into an exception.
		    if (attempt == (MAX_ATTEMPTS-1) ) {
			// Log error
			LogAPI.staticLog("REPLICATION_SET_CREATE_ERROR",
			    new String[]{repSetName, ManageArrays.getArrayName(sa)},
			    new String[]{}
			);
			Trace.error(this, METHOD_NAME, "Retry count reached, still REMOTE_INVALID_CFG_GEN.");
			// The error key is the reason prefix followed by OZErrorCode.ERROR_CODE_MIN + 173.
			throw new ConfigMgmtException(ErrorDescriptor.ERROR_REASON_PREFIX +
			    (OZErrorCode.ERROR_CODE_MIN + retstat),
			    "create error"
			);
		    } else {
			// Goes back to rebuild the password and resend the create command.
			continue; // to outer for
		    }
		} else {
		    // retstat other than REMOTE_INVALID_CFG_GEN captured here
		    // Log error
		    LogAPI.staticLog("REPLICATION_SET_CREATE_ERROR",
			new String[]{ManageArrays.getArrayName(sa)},
			new String[]{}
		    );
		    // Any code other than 1 or 173 fails at once with no retry; this error log carries
		    // only the array name, not the set name.
		    String message =  "Code " + retstat + " returned for replication set createMirror.";
		    Trace.error(this, METHOD_NAME, message);
		    // report error
		    throw new ConfigMgmtException(ErrorDescriptor.ERROR_REASON_PREFIX +
			(OZErrorCode.ERROR_CODE_MIN + retstat),
			"create error"
		    );
		}
	    }


	} catch (RPCError rpc) {

	    // RPC and IO failures from the create command become ConfigMgmtExceptions.
	    // createSetRemotePassword converts its own transport errors before they reach this
	    // handler.
	    Trace.error(this, METHOD_NAME,"RPC error");
	    LogAPI.staticLog("REPLICATION_SET_COMM_ERROR",
		new String[]{ManageArrays.getArrayName(sa)},
		new String[]{}
	    );

	    throw new ConfigMgmtException (ErrorCode.ERROR_RPC.getKey(), "RPC error");
	} catch (IOException io) {

	    Trace.error(this, METHOD_NAME, "IO error");
	    LogAPI.staticLog("REPLICATION_SET_COMM_ERROR",
		new String[]{ManageArrays.getArrayName(sa)},
		new String[]{}
	    );

	    throw new ConfigMgmtException (
	    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),"IO error");
	} finally {

	    // Runs on success and on every exception, so the cached bundle reflects the new mirror or
	    // any partial change.
	    ObjectBundleManager.getInstance().forceBundleReload(myWwn);
	}
	Trace.methodEnd(this, METHOD_NAME);
    }

    /**
     * Remove the replication sets whose mask time has expired from the repository
     * @param removeMap - if true, and if the map is empty, remove the map
     * from the repository.
     */

    private void clearRepsetsInRepository(boolean removeMap) {

	// The repository holds a Map from set name to creation time in milliseconds as a Long, or null
	// when no set is masked.
	Map maskedStatusMap = (Map) Repository.getRepository().getProperty(MASKED_STATUS_REPSETS);

	// Get the maximun mask time for created list of replicationSets
	String mmt =  (String) Repository.getRepository().getProperty(MAX_MASK_TIME);
	// Without a repository value the 10-second default applies; a value that is not numeric makes
	// new Long throw NumberFormatException.
	Long maxMaskStatusTime = (mmt == null) ? DEFAULT_REPSET_STATUS_MASK_TIME : new Long(mmt);

	if (maskedStatusMap != null) {
	    // synchronize in case someone is editing this list
	    synchronized (maskedStatusMap) {

		Set keys = maskedStatusMap.keySet();
		Iterator it = keys.iterator();

		// Removes entries through the iterator, so the key set can shrink during the walk without
		// a ConcurrentModificationException.
		while (it.hasNext()) {
		    String repSetName = (String) it.next();
		    Long creationTime =  (Long) maskedStatusMap.get(repSetName);
		    // An entry is kept only while it has a time and its age is at most the maximum. With a
		    // 10,000 ms limit, a set created at T is kept at T + 10,000 and removed at T + 10,001;
		    // an entry with a null time is removed at once.
		    if (!(creationTime != null &&
			(System.currentTimeMillis() - creationTime) <= maxMaskStatusTime)) {
			// remove that item from the map
			it.remove();
		    }
		}

		// Only getItemList passes true; addNewRepSetToRepository passes false because it is about
		// to add an entry anyway.
		if (removeMap && maskedStatusMap.isEmpty()) {
		    Repository.getRepository().removeProperty(MASKED_STATUS_REPSETS);
		}
	    }

	}

    }

    /**
     * Add a new replication set name with its creation time to the repository
     * @param repSetName repSet Name
     */
    private void addNewRepSetToRepository(String repSetName) {

	final String METHOD_NAME = "addNewRepSetToRepository";
	Trace.methodBegin(this, METHOD_NAME);

	// Drops expired entries first, so the map does not keep growing across many creates.
	clearRepsetsInRepository(false);

	// The class lock makes fetching, creating and storing the map one step among concurrent calls
	// of this method, so two creates cannot each build a new map and overwrite each other's entry.
	synchronized (ManageReplicationServices.class) {
	Map maskedStatusMap = (Map) Repository.getRepository().getProperty(MASKED_STATUS_REPSETS);
	if (maskedStatusMap == null) maskedStatusMap = new HashMap();

	// synchronize in case someone is editing this list
	synchronized (maskedStatusMap) {
	    // A name that is already present gets a new timestamp, which restarts its masking window.
	    maskedStatusMap.put(repSetName, new Long(System.currentTimeMillis()));
	    // Stored on every call, because a newly created map is not yet in the repository.
	    Repository.getRepository().setProperty(MASKED_STATUS_REPSETS, maskedStatusMap);
	}
	}

    }

    /**
     * Change repset status if necessary: a recently created replication set
     * listed in the repository with a FAILED status is reported as synchronizing.
     */
    private int getRepSetStatus(String repSetName, int status) {

	final String methodName = "getRepSetStatus";
	Trace.methodBegin(this, methodName);
	// Without a map entry for this name, the status passes through unchanged.
	int newStatus = status;

	// Get the list
	Map m = (Map) Repository.getRepository().getProperty(MASKED_STATUS_REPSETS);
	// Locks the same map object that clearRepsetsInRepository and addNewRepSetToRepository lock
	// while editing it.
	if (m != null) synchronized (m) {
	if (m.get(repSetName) != null) {
	    Trace.verbose(this, methodName, "Repset:"+repSetName+" is in the list");
	    // 5: failed
	    if (status != 5) {
		// Any status other than FAILED ends the masking: the entry is removed, so a FAILED status
		// seen later is reported as it is.
		Trace.verbose(this, methodName, "Status is not failed, it is:"+status);
		// the list is locked above, in case someone is editing it
		m.remove(repSetName);
		if (m.isEmpty()) {
		    // An emptied map is taken out of the repository altogether, so later callers see null
		    // instead of an empty map.
		    Repository.getRepository().removeProperty(MASKED_STATUS_REPSETS);
		}
	    } else {
		// For example, a set created three seconds ago that reports 5 is returned as 2 and keeps
		// its entry until it expires or reports another status.
		Trace.verbose(this, methodName, "Return status synchronizing");
		// 2: synchronizing
		newStatus = 2;
	    }

	}
	}

	return newStatus;
    }

    /**
     * Search for remote array with the given wwn and then use the ArrayReg
     * record to get the password.
     * @throws ConfigMgmtException if the ArrayReg cannot be found
     */

    private void createSetRemotePassword( StorageArray sa, MirrorCreationDescriptor mirrorCreationDescriptor,
	String remotePeerWwn, Volume remoteVol)
    throws ConfigMgmtException, SEItemNotFoundException {



	final String METHOD_NAME = "createSetRemotePassword";
	Trace.methodBegin(this, METHOD_NAME);
	// The remote array's registration supplies the password; without it the create cannot
	// authenticate, so a missing record throws with an ITEM-style vendor error.
	ArrayReg arrayReg = ArrayRegManager.getInstance().getArrayRegistration(remotePeerWwn);
	if (arrayReg == null) {
	    Trace.error(this, METHOD_NAME, "remote ArrayReg not found");
	    throw new ConfigMgmtException(
	    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
		null,
		"Remote ArrayReg not found.",
		null,
		100);
	}

	try {
	    //determine remote array's configuration generation number
	    ObjectBundle remoteBundle = ObjectBundleManager.getInstance().getObjectBundle(remotePeerWwn);
	    CommandProcessor rcommand = new CommandProcessor(remotePeerWwn);
	    // Asks the remote array for its configuration generation; this number goes into the digest
	    // and into the descriptor.
	    long lastConfigGen = rcommand.getCurrentConfigNumber();

	    // password digest
	    SAIdentifier said = new SAIdentifier();
	    // Identifies the remote array by the WWN held in the remote bundle's array data.
	    said.setWorldWideName(remoteBundle.getSa().getSaData().getSaId().getWorldWideName());

	    // The digest is computed from the remote array id, the registered password, the generation
	    // and the remote volume WWN, so any change in one of these needs a new digest.
	    mirrorCreationDescriptor.getRemotePassword().setDigest(
		SYMbolRVMAuthGen.encodeRemoteAuthenticator(
		said,
		arrayReg.getPassword(),
		lastConfigGen,
		remoteVol.getWorldWideName()
	    )
	);
	// Stores the same generation used for the digest alongside it in the descriptor.
	mirrorCreationDescriptor.getRemotePassword().setCfgGen(lastConfigGen);
    } catch (RPCError rpc) {

	// Transport errors are converted here into ConfigMgmtException, which create's own RPC and IO
	// handlers do not catch, so they reach create's caller directly.
	Trace.error(this, METHOD_NAME, "RPC error");
	LogAPI.staticLog("REPLICATION_SET_COMM_ERROR",
	    new String[]{ManageArrays.getArrayName(sa)},
	    new String[]{}
	);

	throw new ConfigMgmtException (ErrorCode.ERROR_RPC.getKey(), "RPC error");
    } catch (IOException io) {

	Trace.error(this, METHOD_NAME,"IO error");
	LogAPI.staticLog("REPLICATION_SET_COMM_ERROR",
	    new String[]{ManageArrays.getArrayName(sa)},
	    new String[]{}
	);

	throw new ConfigMgmtException (ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), "IO error");
    }

    Trace.methodEnd(this, METHOD_NAME);

  }

  private void createSetAutoResync(Properties Prop,
    MirrorCreationDescriptor mirrorCreationDescriptor)
  throws ConfigMgmtException {

    final String METHOD_NAME = "createSetAutoResync";
    Trace.methodBegin(this, METHOD_NAME);

    // The value must be an Integer when present; any other type throws ClassCastException.
    Object autoSyncProp = Prop.get(ReplicationSetProps.AUTO_SYNC);
	// An absent AUTO_SYNC means auto-resync off.
	int autoSync = 0;	// default to false
    if (autoSyncProp != null) {
	autoSync = ((Integer) autoSyncProp).intValue();
    }

    switch (autoSync) {
	case 0:
	    mirrorCreationDescriptor.setAutoResyncFlag(false);
	    break;
	case 1:
	    mirrorCreationDescriptor.setAutoResyncFlag(true);
	    break;
	// Values other than 0 and 1 are refused before anything is sent to the array.
	default:
	    Trace.error(this, METHOD_NAME, "unknown AUTO_SYNC value: " + autoSync);
	    throw new ConfigMgmtException(
	    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
		null,
		"unknown AUTO_SYNC value.",
		null,
		100);
    }

    Trace.methodEnd(this, METHOD_NAME);

  }

  private void createSetWriteMode(Properties Prop, ObjectBundle bundle,
    MirrorCreationDescriptor mirrorCreationDescriptor)
  throws ConfigMgmtException {

    final String METHOD_NAME = "createSetWriteMode";
    Trace.methodBegin(this, METHOD_NAME);

    Object modeProp = Prop.get(ReplicationSetProps.REPLICATION_MODE);
    // At creation the mode is required, unlike modify, where either the mode or the consistency
    // group alone is enough.
    if (modeProp == null) {
	Trace.error(this, METHOD_NAME, "Missing REPLICATION_MODE property");
	throw new ConfigMgmtException(
	ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
	    null,
	    "MODE property not populated.",
	    null,
	    100);
    }

    // handleWriteMode always sets the value here, because the mode property is known to be
    // non-null.
    MirrorProxyWriteMode writeMode = new MirrorProxyWriteMode();

    Object consistencyGroupProp = Prop.get(ReplicationSetProps.CONSISTENCY_GROUP);
    // The consistency group rule may still change the value, for example from 1 to 2 when
    // CONSISTENCY_GROUP is 1.
    ConsistencyGroupRef cgr = handleWriteMode(bundle, writeMode, modeProp, consistencyGroupProp);

    // The descriptor always gets a group reference: a new one for group 0, or the array's first
    // group for group 1.
    mirrorCreationDescriptor.setConsistencyGroupRef(cgr);
    mirrorCreationDescriptor.setWriteMode(writeMode);

    Trace.methodEnd(this, METHOD_NAME);

  }

    /**
     * Shared by createSetWriteMode and modifySetWriteMode.
     * @param bundle object bundle of the local array
     * @param writeMode write mode to update
     * @param modeProp requested replication mode or null
     * @param consistencyGroupProp requested consistency group flag or null
     * @return the consistency group reference to use
     * @throws ConfigMgmtException for invalid values
     */
    private ConsistencyGroupRef handleWriteMode(ObjectBundle bundle, MirrorProxyWriteMode writeMode, Object modeProp, Object consistencyGroupProp) throws ConfigMgmtException {
	// Applies the requested mode, then adjusts the write mode and picks a group reference
	// according to the consistency group flag.
	final String METHOD_NAME = "handleConsistencyGroupRef";
	Trace.methodBegin(this, METHOD_NAME);

	// A null mode keeps the value already in writeMode; on modify that is the proxy's current
	// mode, so only the group flag can change it.
	if (modeProp != null) {
	    int replicationMode = ((Integer)modeProp).intValue();
	    switch (replicationMode) {
	      case 0:
	      case 1:
		// Only 0 and 1 can be requested directly; 2 is reached only through the consistency group
		// rule below.
		writeMode.setValue(replicationMode);
		break;
	      default:
		Trace.error(this, METHOD_NAME, "unknown MODE value: " + replicationMode);
		throw new ConfigMgmtException(
		ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
		    null,
		    "unknown MODE value.",
		    null,
		    100);
	    }
	}

        // 0: synchronous
        if ((0 == writeMode.getValue()) &&
              (consistencyGroupProp != null)) {
              // The check uses the mode after the update above, so on modify with only
              // CONSISTENCY_GROUP given, a current mode of 0 makes any group value fail, including
              // 0.
              throw new BadParameterException("", "repset.constgroup.error");
        }

	ConsistencyGroupRef cgr = null;
	// An absent flag counts as 0, which moves a mode of 2 down to 1.
	int cg = ((consistencyGroupProp == null)) ? 0 :
	    ((Integer)consistencyGroupProp).intValue();
	switch (cg) {
	  case 0:
	    // 2: asynchronous consistent, 1: asynchronous
	    if (2 == writeMode.getValue()) {
		// For example, a set in mode 2 modified with mode 1 and no group flag ends up in mode 1
		// with a new, unattached reference.
		writeMode.setValue(1);
	    }
	    cgr = new ConsistencyGroupRef();
	    // A new reference object with a fresh 20-byte token array, used when the set is not joined
	    // to a group.
	    cgr.setRefToken(new byte[20]);
	    break;
	  case 1:
	    if (1 == writeMode.getValue()) {
		// For example, mode 1 with CONSISTENCY_GROUP 1 becomes write mode 2; mode 0 cannot reach
		// here because the check above threw.
		writeMode.setValue(2);
	    }
            // Assumes there is a single consistency group
            ConsistencyGroup consistencyGroup[] =
                  bundle.getConsistencyGroupBundle().getConsistencyGroup();
	    // Uses the first element; a null or empty group array fails with a runtime exception here.
	    cgr = consistencyGroup[0].getGroupRef();
	    break;
	  default:
	    Trace.error(this, METHOD_NAME,
			"unknown CONSISTENCY_GROUP value: " + cg);
	    throw new ConfigMgmtException(
		ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
		null,
		"unknown CONSISTENCY_GROUP value.",
		null,
		100);
	}
	return cgr;
    }

    private void createSetSyncPriority(Properties Prop,
    MirrorCreationDescriptor mirrorCreationDescriptor)
	throws ConfigMgmtException {

	final String METHOD_NAME = "createSetSyncPriority";
	Trace.methodBegin(this, METHOD_NAME);

	Object replicationPriorityProp = Prop.get(ReplicationSetProps.REPLICATION_PRIORITY);

	// An absent REPLICATION_PRIORITY gives priority 2.
	int replicationPriority = 2;
	MirrorSyncPriority mirrorSyncPriority = new MirrorSyncPriority();


	    if (replicationPriorityProp != null) {
		replicationPriority = ((Integer) replicationPriorityProp).intValue();

		// The accepted range is 0 through 5 inclusive; for example 6 or -1 throws before the
		// descriptor is touched.
		if (replicationPriority < 0 || replicationPriority > 5) {
		    Trace.error(this, METHOD_NAME, "Invalid REPLICATION_PRIORITY property");
		    throw new ConfigMgmtException(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
			null,
			"REPLICATION_PRIORITY property out of range.",
			null,
			100);

		}
	    }

	mirrorSyncPriority.setValue(replicationPriority);
	mirrorCreationDescriptor.setSyncPriority(mirrorSyncPriority);
	Trace.methodEnd(this, METHOD_NAME);

    }

    private Volume createSetRemoteVolWWN(Properties Prop,
    MirrorCreationDescriptor mirrorCreationDescriptor, String remotePeerWwn)
	throws ConfigMgmtException, SEItemNotFoundException {


	final String METHOD_NAME = "createSetRemoteVolWWN";
	Trace.methodBegin(this, METHOD_NAME);

	Volume remoteVol = null;
	// The remote volume is named by label, not by WWN.
	Object remoteVolumeProp = Prop.get(ReplicationSetProps.REMOTE_VOLUME_NAME);
	if (remoteVolumeProp == null) {
	    Trace.error(this, METHOD_NAME, "Missing REMOTE_VOLUME_NAME property");
	    throw new ConfigMgmtException(
	    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
		null,
		"REMOTE_VOLUME_NAME property not populated.",
		null,
		100);
	}

	String remoteVolumeName = (String)remoteVolumeProp;
	Trace.verbose(this, METHOD_NAME, "REMOTE_VOLUME_NAME: " + remoteVolumeName);
	// The remote array's bundle must be reachable through ObjectBundleManager by its WWN, or the
	// volume cannot be found.
	ObjectBundle remoteBundle = ObjectBundleManager.getInstance().getObjectBundle(remotePeerWwn);
	// Matches the label exactly against the remote array's volume list, as getVolume does for
	// local volumes.
	remoteVol = getVolume(remoteBundle, remoteVolumeName);
	if (remoteVol == null) {
	    Trace.error(this, METHOD_NAME, "remote volume not found");
	    throw new ConfigMgmtException(
	    ErrorCode.ITEM_NOT_FOUND.getKey(),
		new String[]{remoteVolumeName},
		"Remote volume not found.",
		null,
		100);
	}

	// The descriptor carries the remote volume's WWN; the Volume itself is returned for the
	// capacity check and the password digest.
	mirrorCreationDescriptor.setRemoteVolWWN(remoteVol.getWorldWideName());
	Trace.methodEnd(this, METHOD_NAME);
	return remoteVol;
    }

    private String createSetRemoteNodeWWN(Properties Prop,
    MirrorCreationDescriptor mirrorCreationDescriptor)
	    throws SEItemNotFoundException, ConfigMgmtException {


	final String METHOD_NAME = "createSetRemoteNodeWWN";
	Trace.methodBegin(this, METHOD_NAME);

	Object  peerWwnProp = Prop.get(ReplicationSetProps.PEER_WWN);
	String remotePeerWwn = null;

	// PEER_WWN wins whenever it is present, and REMOTE_ARRAY_NAME is then ignored.
	if (peerWwnProp != null) {
	    remotePeerWwn = (String)peerWwnProp;
	    Trace.verbose(this, METHOD_NAME, "PEER_WWN: " + remotePeerWwn);
	    ObjectBundle remoteBundle = ObjectBundleManager.getInstance().getObjectBundle(remotePeerWwn);
	    // The descriptor gets the remote array's remote access ID, not its WWN; the WWN string is
	    // returned to the caller.
	    mirrorCreationDescriptor.setRemoteNodeWWN(remoteBundle.getSa().getRemoteAccessID());
	    Trace.methodEnd(this, METHOD_NAME);
	    return remotePeerWwn;
	} else {
	    // Reached only without PEER_WWN; both branches below end in the same exception.
	    Object remoteArrayProp = Prop.get(ReplicationSetProps.REMOTE_ARRAY_NAME);
	    if (remoteArrayProp != null) {
		String remoteArrayName = (String)remoteArrayProp;
		Trace.verbose(this, METHOD_NAME, "FIXME-sam handle REMOTE_ARRAY_NAME: " + remoteArrayName);

		// Lookup of the remote array by name is not supported


		throw new ConfigMgmtException(
		ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
		    null,
		    "PEER_WWN|REMOTE_ARRAY_NAME property not populated.",
		    null,
		    100);
	    }
	    // Neither property is present.
	    Trace.error(this, METHOD_NAME, "Missing  PEER_WWN|REMOTE_ARRAY_NAME property");
	    throw new ConfigMgmtException(
	    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
		null,
		"PEER_WWN|REMOTE_ARRAY_NAME property not populated.",
		null,
		100);
	}
    }

    /**
     * Sets the local base volume of the descriptor and returns it
     */
    private Volume  createSetBaseVolume(Properties Prop, ObjectBundle bundle,
    MirrorCreationDescriptor mirrorCreationDescriptor)
	    throws ConfigMgmtException {

	final String METHOD_NAME = "createSetBaseVolume";
	Trace.methodBegin(this, METHOD_NAME);

	Volume baseVolume = null;
	// LOCAL_VOLUME is a volume label; create later builds the set name from it.
	Object localVolumeProp = Prop.get(ReplicationSetProps.LOCAL_VOLUME);
	if (localVolumeProp == null) {
	    Trace.error(this, METHOD_NAME, "Missing LOCAL_VOLUME property");
	    throw new ConfigMgmtException(
	    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
		null,
		"LOCAL_VOLUME property not populated.",
		null,
		100);
	}

	String localVolume = (String)localVolumeProp;
	Trace.verbose(this, METHOD_NAME, "LOCAL_VOLUME: " + localVolume);
	// Looks up the label on the local array's bundle only.
	baseVolume = getVolume(bundle, localVolume);
	if (baseVolume == null) {
	    Trace.error(this, METHOD_NAME, "local volume not found");
	    throw new ConfigMgmtException(
	    ErrorCode.ITEM_NOT_FOUND.getKey(),
		new String[]{localVolume},
		"Local Volume not found.",
		null,
		100);
	}

	// The descriptor takes the volume's reference, while the returned Volume provides its
	// capacity.
	mirrorCreationDescriptor.setBaseVolume(baseVolume.getVolumeRef());
	Trace.methodEnd(this, METHOD_NAME);
	return baseVolume;
    }

    /**
     * Private method used find the mirror proxy volume for this given volume
	 *
     * @param bundle ObjectBundle - the object bundle for the array.
     * @param volWWN String - the volume WWN of the base volume.
     * @param baseVolumeList List - receives the base volume if the volWWN is valid.
     * @return MirrorProxyVolume - the mirrorProxy which contains the baseVolume volume or null.
     */

    private MirrorProxyVolume getMirrorProxyVolume(ObjectBundle bundle, String volWWN, List baseVolumeList) {

	// Resolves a base volume WWN to the mirror proxy that uses it; a match on the WWN alone is
	// added to baseVolumeList so callers can still build a set name.
	HLVolumeBundle hlvb = bundle.getHighLevelVolBundle();
	MirrorProxyVolume[] mpv = hlvb.getMirrorVol();
	Volume[] localVols = bundle.getVolume();

	// With no proxies or no volumes, null comes back and baseVolumeList stays empty.
	if (mpv == null || mpv.length == 0 || localVols == null || localVols.length == 0) {

	    return null;
	}

	Volume baseVolume = null;


	// Compares the WWN string form from Convert.bytesToString with volWWN, so keys must use that
	// same string form.
	for (int i = 0; i < localVols.length; i++) {

	    String myVolWWN = Convert.bytesToString(localVols[i].getWorldWideName());
	    if (volWWN.equals(myVolWWN)) {
		baseVolume = localVols[i];
		// Added before the proxy lookup, so the list holds the volume even when the volume is not
		// mirrored.
		baseVolumeList.add(baseVolume);

		break;
	    }

	}

	// An unknown WWN yields null with an empty list, which makes getRepSetName return "".
	if (baseVolume == null) {
   	   return null;
    	 }

	// Does this MirrorProxy contain the Volume?
	Map mirrorVolumeMap = populateVolumeRefVolumeMap(mpv);

	// Proxies are keyed by their base volume reference token. For example, a known volume that no
	// proxy uses yields null while the list still holds it, which delete records as item not
	// found.
	return (MirrorProxyVolume) mirrorVolumeMap.get(Convert.bytesToString(baseVolume.getVolumeRef().getRefToken()));
    }

    private RemoteVolume getRemoteVolume(RemoteVolRef remoteVolRef, ObjectBundle bundle) {

	// The reference token string is the lookup key, matching how populateVolumeRefVolumeMap keys
	// remote volumes.
	String rvrRefString = Convert.bytesToString(remoteVolRef.getRefToken());

	HLVolumeBundle hlvb = bundle.getHighLevelVolBundle();

	RemoteVolume[] remoteVols = hlvb.getRemoteVol();
	// Rebuilt on every call; a reference with no matching remote volume yields null.
	Map remoteVolumeMap = populateVolumeRefVolumeMap(remoteVols);

	return (RemoteVolume) remoteVolumeMap.get(rvrRefString);
    }

    //--------------------------------------------------------------------------
    /**
     * delete a replication set
     * @param list key objects defining the replication sets to delete.
     * @throws ConfigMgmtException for transport, collection, or verification errors
     * @return a methodcallstatus with the error descriptions stored
     */
    public MethodCallStatus delete(List list) throws ConfigMgmtException {

        final String METHOD_NAME = "delete";
        Trace.methodBegin(this, METHOD_NAME);

        String myWwn = null;
        MethodCallStatus mcs = new MethodCallStatus();
	
        // An empty list is refused before any array access, so nothing is stopped or reloaded.
        if (list == null || list.size() == 0) {
           Trace.error(this, METHOD_NAME, "null or empty list");
           throw new ConfigMgmtException (ErrorCode.EMPTY_LIST.getKey(), "null or empty list");
        }

        mcs.setReturnCode(0);
	// Converts each string key into a map with "array" and VOLUME_WWN entries.
	List keys = Convert.listOfStringKeysToMap(list);
	// Using the first key, find out the array key
	Map key = (Map) keys.get(0);
        // Only the first key's array is used; array entries in the other keys are ignored, and
        // every set is looked up on this one array.
        myWwn = (String) key.get("array");

        if (myWwn == null) {
            if (scope == null) {
              Trace.error(this, METHOD_NAME, "missing wwn");
              throw new ConfigMgmtException (ErrorCode.ERROR_SCOPE_REQUIRED.getKey(), "missing wwn");
           }
           myWwn = Convert.scopeToArrayKey(scope);
         }

        ObjectBundle  bundle = ObjectBundleManager.getInstance().getObjectBundle(myWwn);
        StorageArray sa = bundle.getSa();

      // Delete checks only the license, not whether remote mirroring is active.
      if (!isReplicationSetLicensed(sa, 13)) {
        Trace.error(this, METHOD_NAME, "license disabled");
        throw new ConfigMgmtException(ErrorCode.ERROR_LICENSE_DISABLED.getKey(), "license disabled");
      }

       try {

       int listSize = list.size();
       String repsetVolWWN = null;

       // stop thread impacting the sync call
	ObjectBundleManager.getInstance().stopMonitoringThread(myWwn);
	// One processor and one ReturnCode serve every deletion in the loop.
	CommandProcessor command = new CommandProcessor(myWwn);
	ReturnCode rc = new ReturnCode();


         // Per-set failures are collected in mcs and the loop moves on; only RPC and IO errors
         // stop the loop and throw.
         for (int i = 0; i < listSize; i++) {
           repsetVolWWN = (String) ((Map)keys.get(i)).get(KeyMap.VOLUME_WWN);

           List baseVolumeList = new ArrayList(1);
           MirrorProxyVolume mirrorProxyVolume = getMirrorProxyVolume(bundle,
                       repsetVolWWN, baseVolumeList);
           // Worked out before the null check, so an unknown volume gives an empty name.
           String repSetName = getRepSetName(baseVolumeList);

           // Unknown or unmirrored volumes produce an ITEM_NOT_FOUND descriptor carrying the
           // requested WWN.
           if (mirrorProxyVolume == null) {
              ErrorDescriptor ed = new ErrorDescriptor();
                ed.setErrorCode(ErrorDescriptor.ERROR_ITEM_NOT_FOUND);
                ed.setI18nkey(ErrorDescriptor.ERROR_ITEM_NOT_FOUND_KEY);
                String params[] = new String[1];
                params[0] = repsetVolWWN;
                ed.setI18nParams(params);
                ed.setMsg("Failed to delete repset:" + params[0]);
                mcs.addErrorDescriptor(ed);
           } else {

              MirrorProxyRef mirrorProxyRef = mirrorProxyVolume.getMirrorProxyRef();

              // 112: delete mirror
              command.execute(112, mirrorProxyRef, rc, true /* okToRestart */);
              // Any code other than 1 becomes an error descriptor whose key OZErrorCode builds
              // from the delete error key and the returned code.
              if (rc.getValue() != 1) {
                LogAPI.staticLog("REPLICATION_SET_DELETE_ERROR",
                  new String[]{repSetName,ManageArrays.getArrayName(sa)},
                  new String[]{}
                   );


                String message = "Code "  + rc.getValue() + " returned for replication set delete.";
                Trace.error(this, METHOD_NAME, message);
                ErrorDescriptor ed = new ErrorDescriptor(OZErrorCode.getErrorCode(
                    ErrorCode.ERROR_DELETE_REP_SET.getKey(),
                         rc.getValue()),
                         new String[] {repSetName},
                         "Delete failed");
                mcs.addErrorDescriptor(ed);

             } else {
               // a failure to log is ignored
               try {
                 LogAPI.staticLog("REPLICATION_SET_DELETE",
                  new String[]{repSetName,ManageArrays.getArrayName(sa)},
                  new String[]{}
                 );
               } catch (RuntimeException rte) {}
              }

          } // if mirrorProxyVolume == null
       } // for

        } catch (RPCError rpc) {

            Trace.error(this, METHOD_NAME,"RPC error");
            LogAPI.staticLog("REPLICATION_SET_COMM_ERROR",
               new String[]{ManageArrays.getArrayName(sa)},
               new String[]{}
                   );


            throw new ConfigMgmtException (ErrorCode.ERROR_RPC.getKey(), "RPC error");
        } catch (IOException io) {

            Trace.error(this, METHOD_NAME, "IO error");
             LogAPI.staticLog("REPLICATION_SET_COMM_ERROR",
               new String[]{ManageArrays.getArrayName(sa)},
               new String[]{}
               );

            throw new ConfigMgmtException (ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),"IO error");
        } finally {

            // Reloads the bundle after partial or complete deletion, including when a transport
            // error ended the loop early.
            ObjectBundleManager.getInstance().forceBundleReload(myWwn);

        }

    Trace.methodEnd(this, METHOD_NAME);
    return mcs;

    }

    //--------------------------------------------------------------------------
    /**
     * Modify properties of an existing replication set on the specified storage array.
     * @param key String or Map object identifying the existing replication set to modify.
     * @param props Properties object containing attribute names/properties to set.
     * @throws ConfigMgmtException for transport, collection, or verification errors
     */

    public void modify(Object key, Properties props)
    throws ConfigMgmtException {
	final String METHOD_NAME = "modify";
        Trace.methodBegin(this, METHOD_NAME);

        String myWwn = null;
        StorageArray sa = null;
        Map myKeys = null;
        // The key may be a map or a key string; any other type leaves myKeys null and throws
        // ITEM_NOT_FOUND.
        if (key instanceof Map) {
	   myKeys = (Map) key;
        }
        else if (key instanceof String) {
	  myKeys = Convert.keyAsStringToMap((String) key);
        }

        if (myKeys == null) {
	  Trace.error(this, METHOD_NAME, "missing key obj");
	  throw new ConfigMgmtException (ErrorCode.ITEM_NOT_FOUND.getKey(), "missing key obj");
        }

        // Using the key, find out the array key
        myWwn = (String) myKeys.get("array");
        if (myWwn == null) {
           if (scope == null) {
              Trace.error(this, METHOD_NAME, "missing wwn");
              throw new ConfigMgmtException (ErrorCode.ERROR_SCOPE_REQUIRED.getKey(), "missing wwn");
          }
          myWwn = Convert.scopeToArrayKey(scope);
       }
       // The bundle is fetched inside the try, so the finally reload also runs when the license or
       // key checks fail.
       try {

	  ObjectBundle  bundle = ObjectBundleManager.getInstance().getObjectBundle(myWwn);
          sa = bundle.getSa();

          if (!isReplicationSetLicensed(sa, 13)) {
             Trace.error(this, METHOD_NAME, "license disabled");
            throw new ConfigMgmtException(ErrorCode.ERROR_LICENSE_DISABLED.getKey(), "license disabled");
          }

          // The volume WWN must be in the Convert.bytesToString form that getMirrorProxyVolume
          // compares against.
          String volumeWWN = (String) myKeys.get(KeyMap.VOLUME_WWN);

          if (volumeWWN == null) {
         Trace.error(this, METHOD_NAME, "Missing replication set key.");
         throw new ConfigMgmtException(ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                "missing REPLICATION_SET key");
          }

           List baseVolumeList = new ArrayList(1);
           MirrorProxyVolume mirrorProxyVolume = getMirrorProxyVolume(bundle,
                     volumeWWN, baseVolumeList);
           String repSetName = getRepSetName(baseVolumeList);

      if (mirrorProxyVolume == null) {
         Trace.error(this, METHOD_NAME, "Cant get MirrorProxyVolume.");
         throw new ConfigMgmtException(ErrorCode.ITEM_NOT_FOUND.getKey(),
            "cant get MirrorProxyVolume");
       }

       MirrorProxyRef mirrorProxyRef = mirrorProxyVolume.getMirrorProxyRef();

       // Monitoring stops only after all validation has passed.
       ObjectBundleManager.getInstance().stopMonitoringThread(myWwn);
       CommandProcessor command = new CommandProcessor(myWwn);
       new ReturnCode();

       // Steps run in a fixed order: write mode, auto-resync, priority, role, then activity. Each
       // acts only when its property is present, and the first failure throws while earlier
       // changes stay applied on the array.
       modifySetWriteMode(props, sa, bundle, mirrorProxyVolume, command,
                repSetName);

       modifySetAutoResync(props, sa, mirrorProxyVolume, command, bundle, repSetName);
       modifySetPriority(props, sa, mirrorProxyVolume, command, bundle, repSetName);
       modifySetRole(props, sa, mirrorProxyRef, command, repSetName);
       modifySetActivity(props, sa, mirrorProxyVolume, command, bundle, repSetName);

    } catch (RPCError rpc) {

            Trace.error(this, METHOD_NAME, "RPC error");
            LogAPI.staticLog("REPLICATION_SET_COMM_ERROR",
               new String[]{ManageArrays.getArrayName(sa)},
               new String[]{}
                   );

            throw new ConfigMgmtException (ErrorCode.ERROR_RPC.getKey(), "RPC error");
        } catch (IOException io) {

            Trace.error(this, METHOD_NAME, "IO error");
            LogAPI.staticLog("REPLICATION_SET_COMM_ERROR",
               new String[]{ManageArrays.getArrayName(sa)},
               new String[]{}
               );

            throw new ConfigMgmtException (ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),"IO error");
        } finally {

            ObjectBundleManager.getInstance().forceBundleReload(myWwn);

        }

    Trace.methodEnd(this, METHOD_NAME);
  }

  private void modifySetActivity(Properties props, StorageArray sa, MirrorProxyVolume mirrorProxyVolume,
          CommandProcessor command, ObjectBundle bundle, String repSetName)
  throws ConfigMgmtException {

    final String METHOD_NAME = "modifySetActivity";
    Trace.methodBegin(this, METHOD_NAME);

    ReturnCode rc = new ReturnCode();
    // Without REPLICATION_ACTIVITY nothing is sent and nothing is logged.
    Object replicationActivityProp = props.get(ReplicationSetProps.REPLICATION_ACTIVITY);
    if (replicationActivityProp != null) {

        int replicationActivity = ((Integer) replicationActivityProp).intValue();
        MirrorProxyRef mirrorProxyRef = mirrorProxyVolume.getMirrorProxyRef();
	// A replication set in a consistency group (write mode 2) is resumed or
	// suspended through its group, otherwise through its mirror proxy

	switch (replicationActivity) {
	case 1:
	    // The write mode comes from the proxy as it was when modify fetched the bundle, so a write
	    // mode change made earlier in the same modify call does not affect this choice.
	    if(mirrorProxyVolume.getLocalWriteMode().getValue() == 2) {
                // Assumes a single consistency group
		ConsistencyGroup consistencyGroup[] =
                    bundle.getConsistencyGroupBundle().getConsistencyGroup();
		// Group-level command sent against the array's first consistency group.
		command.execute(156, consistencyGroup[0].getGroupRef(), rc,
				true /* okToRestart */);
	    } else {
		// Proxy-level command for a set outside a consistency group.
		command.execute(133, mirrorProxyRef, rc,
				true /* okToRestart */);
	    }
	    break;
	case 0:
	    if(mirrorProxyVolume.getLocalWriteMode().getValue() == 2) {
                // Assumes a single consistency group
		ConsistencyGroup consistencyGroup[] =
                    bundle.getConsistencyGroupBundle().getConsistencyGroup();
		// The group-level counterpart for value 0, again using the first consistency group.
		command.execute(155, consistencyGroup[0].getGroupRef(), rc,
				true /* okToRestart */);
	    } else {
		command.execute(132, mirrorProxyRef, rc,
				true /* okToRestart */);
	    }
	    break;
	default:
	    Trace.verbose(this, METHOD_NAME, "unknown replication-activity: " + replicationActivity);
	    throw new ConfigMgmtException(
		ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
		null,
		"unknown REPLICATION_ACTIVITY property value.",
		null,
		100);
	}
	// Checked once after the switch, since each branch writes its result into the same rc.
	if (rc.getValue() != 1) {
	    Trace.verbose(this, METHOD_NAME, "resume|suspend return code:" + rc.getValue());
	    // Error log
	    LogAPI.staticLog("REPLICATION_SET_MODIFY_ERROR",
		new String[]{repSetName,ManageArrays.getArrayName(sa)},
		new String[]{}
	    );

	    throw new ConfigMgmtException(
		ErrorDescriptor.ERROR_REASON_PREFIX + (OZErrorCode.ERROR_CODE_MIN + rc.getValue()),
		"modify error"
	    );
	} else {
	    // a failure to log is ignored
	    try {
	    LogAPI.staticLog("REPLICATION_SET_MODIFY",
		new String[]{repSetName,ManageArrays.getArrayName(sa)},
		new String[]{}
	    );
    } catch (RuntimeException rte) {}
	}
    }
    Trace.methodEnd(this, METHOD_NAME);
}

private void modifySetRole(Properties props, StorageArray sa, MirrorProxyRef mirrorProxyRef,
    CommandProcessor command, String repSetName)
throws ConfigMgmtException {

    final String METHOD_NAME = "modifySetRole";
    Trace.methodBegin(this, METHOD_NAME);

    ReturnCode rc = new ReturnCode();
    Object reverseRoleProp = props.get(ReplicationSetProps.REVERSE_ROLE);
    if (reverseRoleProp != null) {
	int reverseRole = ((Integer) reverseRoleProp).intValue();
	MirrorRoleChangeDescriptor mirrorRoleChangeDescriptor = new MirrorRoleChangeDescriptor();
	mirrorRoleChangeDescriptor.setMirrorProxy(mirrorProxyRef);
	// An absent FORCE_ROLE means an unforced role change.
	Boolean forceRole =  new Boolean(false);	// default to false
	String forceRoleProp = (String) props.get(ReplicationSetProps.FORCE_ROLE);
	if (forceRoleProp != null) {
	    // Boolean(String) is true only for "true" in any case; every other string gives false.
	    forceRole = new Boolean(forceRoleProp);
	}
	mirrorRoleChangeDescriptor.setForced(forceRole);

	MirrorProxyRole mirrorProxyRole = new MirrorProxyRole();
	// The requested role value is passed through without a range check.
	mirrorProxyRole.setValue(reverseRole);
	mirrorRoleChangeDescriptor.setToRole(mirrorProxyRole);

	// 111: change mirror role
	command.execute(111,
	    mirrorRoleChangeDescriptor, rc, true /* okToRestart */);
	int returnValue = rc.getValue();
	// A failure is accepted only when the change was forced and the code is 166. For example,
	// forced with 166 logs success, while unforced with 166, or forced with any other code,
	// throws.
	if (returnValue != 1) {
	    // 166: role could not be changed on the remote side
	    if ((!forceRole.booleanValue()) ||
		( returnValue != 166 )) {
		Trace.error(this, METHOD_NAME, "roleChange() return code:" + returnValue);

		// Error log
		LogAPI.staticLog("REPLICATION_SET_MODIFY_ERROR",
		    new String[]{repSetName,ManageArrays.getArrayName(sa)},
		    new String[]{}
		);

		throw new ConfigMgmtException(
		    ErrorDescriptor.ERROR_REASON_PREFIX + (OZErrorCode.ERROR_CODE_MIN + returnValue),
		    "modify error"
		);
	    } else {
		Trace.verbose(this, METHOD_NAME,"force flag used, local role change successful.");
	    }
	}

	LogAPI.staticLog("REPLICATION_SET_MODIFY",
	    new String[]{repSetName,ManageArrays.getArrayName(sa)},
	    new String[]{}
	);
    }
    Trace.methodEnd(this, METHOD_NAME);
}

private void modifySetPriority(Properties props, StorageArray sa, MirrorProxyVolume mirrorProxyVolume,
    CommandProcessor command, ObjectBundle bundle, String repSetName)
throws ConfigMgmtException {

    final String METHOD_NAME = "modifySetPriority";
    Trace.methodBegin(this, METHOD_NAME);

    ReturnCode rc = new ReturnCode();
    Object replicationPriorityProp = props.get(ReplicationSetProps.REPLICATION_PRIORITY);
    if (replicationPriorityProp != null) {
	MirrorProxyRef mirrorProxyRef = mirrorProxyVolume.getMirrorProxyRef();
	// Unlike create, the priority is not range-checked here; the array's return code decides.
	int replicationPriority = ((Integer) replicationPriorityProp).intValue();
	MirrorSyncPriorityDescriptor mirrorSyncPriorityDescriptor = new MirrorSyncPriorityDescriptor();
	// The descriptor first targets the local proxy and is later reused for the peer's proxy.
	mirrorSyncPriorityDescriptor.setMirrorProxy(mirrorProxyRef);
	MirrorSyncPriority mirrorSyncPriority = new MirrorSyncPriority();
	mirrorSyncPriority.setValue(replicationPriority);
	mirrorSyncPriorityDescriptor.setSyncPriority(mirrorSyncPriority);
	// 108: change synchronization priority
	command.execute(108, mirrorSyncPriorityDescriptor, rc,
	    true /* okToRestart */);
	Trace.verbose(this, METHOD_NAME, "changeSynchronizationPriority() return code:" + rc.getValue());

	// A local failure throws before the peer array is touched.
	if (rc.getValue() != 1) {
	    // Error log
	    LogAPI.staticLog("REPLICATION_SET_MODIFY_ERROR",
		new String[]{repSetName,ManageArrays.getArrayName(sa)},
		new String[]{}
	    );

	    throw new ConfigMgmtException(
		ErrorDescriptor.ERROR_REASON_PREFIX + (OZErrorCode.ERROR_CODE_MIN + rc.getValue()),
		"modify error"
	    );
	} else {
	    // a failure to log is ignored
	    try {
	    LogAPI.staticLog("REPLICATION_SET_MODIFY",
		new String[]{repSetName,ManageArrays.getArrayName(sa)},
		new String[]{}
	    );
    } catch (RuntimeException rte) {}
	}


	// we have to change the priority in the remote array.
	RemoteVolume remoteVolume = getRemoteVolume(mirrorProxyVolume.getRemoteVolRef(), bundle);
	// The peer array is identified by the WWN of the array that holds the remote volume.
	String remotePeerWwn = Convert.bytesToString(remoteVolume.getRemoteArrayId().getWorldWideName());
	ObjectBundle remoteBundle = null;
	// A lookup failure is rethrown with the original exception key and the
	// remote.array.not.registered message.
	try {
	    remoteBundle = ObjectBundleManager.getInstance().getObjectBundle(remotePeerWwn);
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, METHOD_NAME, "cant get object bundle for remote " + remotePeerWwn);

	    // The remote array is not registered: the change is refused here,
	    // while the local array already has the new priority.

	    throw new ConfigMgmtException(cme.getExceptionKey(),
		    "remote.array.not.registered");
	}

	// Finds the peer's proxy through the remote volume's WWN; a throwaway list takes the base
	// volume, which is not needed here.
	MirrorProxyVolume rmpv = getMirrorProxyVolume(remoteBundle,
		Convert.bytesToString(remoteVolume.getRemoteVolWWN()), new ArrayList());
	// Only the proxy reference changes; the same priority value goes to the peer.
	mirrorSyncPriorityDescriptor.setMirrorProxy(rmpv.getMirrorProxyRef());

	// The try covers only the peer command, so transport errors from the local command reach
	// modify's own handlers.
	try {
	    CommandProcessor rcommand = new CommandProcessor(remotePeerWwn);
	    // rc is reused, so its value now reflects the peer's result only.
	    rcommand.execute(108, mirrorSyncPriorityDescriptor, rc, true);

	    if (rc.getValue() != 1) {
		// Error log
		LogAPI.staticLog("REPLICATION_SET_MODIFY_ERROR",
		    new String[]{repSetName,ManageArrays.getArrayName(sa)},
		    new String[]{}
		);

		throw new ConfigMgmtException(
		    ErrorDescriptor.ERROR_REASON_PREFIX + (OZErrorCode.ERROR_CODE_MIN + rc.getValue()),
		    "modify error"
		);
	    } else {
		// a failure to log is ignored
		try {
		LogAPI.staticLog("REPLICATION_SET_MODIFY",
		    new String[]{repSetName,ManageArrays.getArrayName(sa)},
		    new String[]{}
		);
    } catch (RuntimeException rte) {}
	    }


	} catch (RPCError rpc) {

	    Trace.error(this, METHOD_NAME, "RPC error");
	    LogAPI.staticLog("REPLICATION_SET_COMM_ERROR",
	       new String[]{ManageArrays.getArrayName(sa)},
	       new String[]{}
	    );

	    throw new ConfigMgmtException (ErrorCode.ERROR_RPC.getKey(), "RPC error");
	} catch (IOException io) {

	    Trace.error(this, METHOD_NAME, "IO error");
	    LogAPI.staticLog("REPLICATION_SET_COMM_ERROR",
	       new String[]{ManageArrays.getArrayName(sa)},
	       new String[]{}
	    );

	    throw new ConfigMgmtException (ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),"IO error");
	} finally {
                // Reload the remote bundle.
                ObjectBundleManager.getInstance().forceBundleReload(remotePeerWwn);

	}
    }
    Trace.methodEnd(this, METHOD_NAME);
}

private void modifySetAutoResync(Properties props, StorageArray sa, MirrorProxyVolume mirrorProxyVolume,
    CommandProcessor command, ObjectBundle bundle, String repSetName)
    throws ConfigMgmtException {

    final String METHOD_NAME = "modifySetAutoResync";
    Trace.methodBegin(this, METHOD_NAME);

    Object autoSyncProp = props.get(ReplicationSetProps.AUTO_SYNC);
    // Without AUTO_SYNC this method does nothing.
    if (autoSyncProp != null) {

	MirrorAutoResyncDescriptor mirrorAutoResyncDescriptor = new MirrorAutoResyncDescriptor();
	MirrorProxyRef mirrorProxyRef = mirrorProxyVolume.getMirrorProxyRef();
	mirrorAutoResyncDescriptor.setMirrorProxy(mirrorProxyRef);
	int autoSync = ((Integer) autoSyncProp).intValue();
	switch (autoSync) {
	case 0:
	    mirrorAutoResyncDescriptor.setAllowFlag(false);
	    break;
	case 1:
	    mirrorAutoResyncDescriptor.setAllowFlag(true);
	    break;
	default:
	    Trace.verbose(this, METHOD_NAME, "unknown AUTO_SYNC value: " + autoSync);
	    throw new ConfigMgmtException(
		ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
		null,
		"unknown AUTO_SYNC value.",
		null,
		100);
	}

	// The value is checked before any command is built, so an invalid value never reaches the
	// array.
	ReturnCode rc = new ReturnCode();
	// 134: set auto resync
	command.execute(134,
		mirrorAutoResyncDescriptor, rc, true /* okToRestart */);
	if (rc.getValue() != 1) {
	    Trace.verbose(this, METHOD_NAME, "setAutoResync() return code:" + rc.getValue());

	    // Error log
	    LogAPI.staticLog("REPLICATION_SET_MODIFY_ERROR",
		new String[]{repSetName,ManageArrays.getArrayName(sa)},
		new String[]{}
	    );

	    throw new ConfigMgmtException(
		ErrorDescriptor.ERROR_REASON_PREFIX + (OZErrorCode.ERROR_CODE_MIN + rc.getValue()),
		"modify error");
	} else {
	    // a failure to log is ignored
	    try {
	    LogAPI.staticLog("REPLICATION_SET_MODIFY",
		new String[]{repSetName,ManageArrays.getArrayName(sa)},
		new String[]{}
	    );
    } catch (RuntimeException rte) {}
	}
    }
    Trace.methodEnd(this, METHOD_NAME);
}

private void modifySetWriteMode(Properties props, StorageArray sa, ObjectBundle bundle,
    MirrorProxyVolume mirrorProxyVol, CommandProcessor command, String repSetName)
    throws ConfigMgmtException {

	final String METHOD_NAME = "modifySetReplicationMode";
	Trace.methodBegin(this, METHOD_NAME);

	Object replicationModeProp =  props.get(ReplicationSetProps.REPLICATION_MODE);
	Object constGroupProp = props.get(ReplicationSetProps.CONSISTENCY_GROUP);


	// Either property alone triggers a write mode change; with neither present the method does
	// nothing.
	if (replicationModeProp != null || constGroupProp != null) {

	    MirrorWriteModeDescriptor mirrorWriteModeDescriptor = new MirrorWriteModeDescriptor();
	    mirrorWriteModeDescriptor.setMirrorProxy(mirrorProxyVol.getMirrorProxyRef());


	    // Starts from a copy of the proxy's current mode. For example, current mode 1 with only
	    // CONSISTENCY_GROUP 1 becomes 2, and current mode 2 with only CONSISTENCY_GROUP 0 becomes
	    // 1.
	    MirrorProxyWriteMode writeMode = new MirrorProxyWriteMode(mirrorProxyVol.getLocalWriteMode());
	    ConsistencyGroupRef cgr = handleWriteMode(bundle, writeMode, replicationModeProp, constGroupProp);
	    mirrorWriteModeDescriptor.setConsistencyGroupRef(cgr);
	    mirrorWriteModeDescriptor.setWriteMode(writeMode);

		ReturnCode rc = new ReturnCode();
		// 131: change mirror write mode
		command.execute(131,
		mirrorWriteModeDescriptor, rc, true /* okToRestart */);
		// Any code other than 1 throws, which stops modify before auto-resync, priority, role and
		// activity.
		if (rc.getValue() != 1) {
		    Trace.error(this, METHOD_NAME, "changeMirrorWriteMode() return code:" + rc.getValue());

		    // Error log
		    LogAPI.staticLog("REPLICATION_SET_MODIFY_ERROR",
			    new String[]{repSetName,ManageArrays.getArrayName(sa)},
			    new String[]{}
		    );

		    throw new ConfigMgmtException(
			    ErrorDescriptor.ERROR_REASON_PREFIX + (OZErrorCode.ERROR_CODE_MIN + rc.getValue()),
			    "modify error"
		    );
		} else {
		    // a failure to log is ignored
		    try {
			LogAPI.staticLog("REPLICATION_SET_MODIFY",
			    new String[]{repSetName,ManageArrays.getArrayName(sa)},
			    new String[]{}
			);
	    } catch (RuntimeException rte) {}
		}

	}
    }


  /**
   * Maps each local volume's reference token string to the volume; a null array gives an empty
   * map, and a repeated token keeps the last volume.
   */
  private Map populateVolumeRefVolumeMap(Volume volumes[])
  {
    Map volumeMap = new HashMap();
    int length = (volumes == null) ? 0 : volumes.length;
    for (int i = 0; i < length; i++) {
      volumeMap.put(Convert.bytesToString(volumes[i].getVolumeRef().getRefToken()), volumes[i]);
    }

    return volumeMap;
  }

  /**
   * Keyed by the remote volume reference token, which is what a proxy's remote reference carries.
   */
  private Map populateVolumeRefVolumeMap(RemoteVolume volumes[])
  {
    Map volumeMap = new HashMap();
    int length = (volumes == null) ? 0 : volumes.length;
    for (int i = 0; i < length; i++) {
      volumeMap.put(Convert.bytesToString(volumes[i].getRemoteVolRef().getRefToken()), volumes[i]);
    }

    return volumeMap;
  }

  /**
   * Keyed by each proxy's base volume token, so a local volume reference leads straight to its
   * proxy.
   */
  private Map populateVolumeRefVolumeMap(MirrorProxyVolume volumes[])
  {
    Map volumeMap = new HashMap();
    int length = (volumes == null) ? 0 : volumes.length;
    for (int i = 0; i < length; i++) {
      volumeMap.put(Convert.bytesToString(volumes[i].getBaseVolume().getRefToken()), volumes[i]);
    }

    return volumeMap;
  }

   // Create the set of keys for a replication set.
   static Map getReplicationSetKeyMap(String arrayWwn, String volumeWwn) {

     // Uses the same two entries that delete, modify, testCommunication and keyMatch read back, so
     // MO keys can be passed straight to them.
     Map key = new HashMap(2);
     key.put("array", arrayWwn);
     key.put(KeyMap.VOLUME_WWN, volumeWwn);
     return key;
  }

  private ReplicationSetMO populateReplicationSetMO(
      String arrayWWN,
      String baseVolume,
      String baseVolumeWWN,
      String remoteVolume,
      String remoteVolumeWWN,
      String replicationPeer,
      String replicationPeerWWN,
      int localRole,
      int mirrorProxyStatus,
      int localWriteMode,
      long usableCapacity,
      int localPriority,
      boolean  autoResync)
  {

    final String METHOD_NAME = "populateReplicationSetMO";


    Trace.methodBegin(this, METHOD_NAME);

    ReplicationSetMO mo = new ReplicationSetMO();
    // baseVolume must be non-null; getItemList passes a real label or "".
    mo.setName(baseVolume.concat(REP_SET_NAME_SUFFIX));
    mo.setObjectItemType("repset");

    mo.setArrayWWN(arrayWWN);
    mo.setVolume(baseVolume);
    mo.setWwn(baseVolumeWWN);
    mo.setRemoteVolume(remoteVolume);
    mo.setRemoteVolumeWWN(remoteVolumeWWN);
    mo.setReplicationPeer(replicationPeer);
    mo.setReplicationPeerWWN(replicationPeerWWN);

    mo.setRole(localRole);
    mo.setMode(localWriteMode);
    mo.setUsableCapacity(usableCapacity);
    mo.setReplicationPriority(localPriority);

    // 7 and 8: degraded and unresponsive, reported as optimal
    if (mirrorProxyStatus == 7
	|| mirrorProxyStatus == 8) {
	// These two statuses also skip the masking check, so a listed new set keeps its repository
	// entry on these reads.
	Trace.verbose(this, "populateReplicationSetMO", "DEGRADED status set to OPTIMAL");
	mo.setSynchronizationProgress(0);
    } else {
	// status may be masked for recently created replication sets
	mo.setSynchronizationProgress(getRepSetStatus(mo.getName(), mirrorProxyStatus));
    }

    // Map the write mode to mode and consistency group
    if (localWriteMode == 2) {
	// Write mode 2 reports mode 1 with group 1, write mode 1 reports mode 1 with group 0, and any
	// other write mode reports mode 0 with group 2.
	mo.setMode(1);
	mo.setConsistencyGroup(1);
    } else if (localWriteMode == 1) {
	mo.setMode(1);
	mo.setConsistencyGroup(0);
    } else {
	mo.setMode(0);
	mo.setConsistencyGroup(2);
    }


    if (autoResync) {
	// Reported as the same 0 or 1 Integer convention that AUTO_SYNC takes.
	mo.setAutoSynchronize(1);
    } else {
	mo.setAutoSynchronize(0);
    }

    // Populate key
    Map key = ManageReplicationServices.
    getReplicationSetKeyMap(mo.getArrayWWN(), mo.getWwn());
    // Built from the array WWN and base volume WWN, which is exactly what delete and modify need
    // to find the set again.
    mo.setKey(key);

    Trace.methodEnd(this, METHOD_NAME);

    return mo;
  }

  /**
   * Validate add search filter content
   * @param filter SearchFilter
   * @throws ConfigMgmtException Throws Exception if filter does not validate
   */
  private void validateFilterContent(SearchFilter filter)
      throws ConfigMgmtException {
      final String METHOD_NAME = "validateFilterContent";
    // A null filter is allowed; otherwise the field must be replicationSet, keyAsString or name,
    // and a null field throws.
    if (filter != null) {
      String searchField = filter.getSearchField();
      // Allowed filter search fields for this classes
      if (searchField == null ||
	   !searchField.equals(SearchType.REPLICATION_SET) &&
          !searchField.equals("keyAsString") &&
          !searchField.equals("name")) {
        Trace.verbose(this, METHOD_NAME, "Search field not supported" + searchField);
	throw new ConfigMgmtException(
            "error.search.field.not.supported",
	    "error.search.field.not.supported: " + searchField);

      }
    }
  }


  private boolean keyMatch(Map key, String arrayWwn, String VolumeWwn) {

    // Both entries must be present; a null in either makes the equals call throw
    // NullPointerException.
    String keyArrayWwn = (String) key.get("array");
    String keyVolumeWwn = (String) key.get(KeyMap.VOLUME_WWN);

    // Both the array WWN and the volume WWN must match exactly.
    if (keyArrayWwn.equals(arrayWwn) &&  keyVolumeWwn.equals(VolumeWwn)) {
      return true;
    } else {
      return false;
   }
  }






  //--------------------------------------------------------------------------
  /**
   * Get list of replication sets. Order of the list is not defined.
   * @throws ConfigMgmtException for transport, collection, or verification errors
   * @return List of ReplicationSetMOs.
   *
   */
  public List getItemList() throws ConfigMgmtException {

    final String METHOD_NAME = "getItemList";

    Trace.methodBegin(this, METHOD_NAME);
    String myWwn = null;
    List repsetList = new ArrayList();
    // Listing needs the scope; a missing one throws before the filter is validated.
    if (scope == null)  {

        Trace.error(this, METHOD_NAME, "missing wwn");
        throw new ConfigMgmtException (ErrorCode.ERROR_SCOPE_REQUIRED.getKey(), "missing wwn");
    }
    myWwn = Convert.scopeToArrayKey(scope);

    // Checked before any array access, so an unsupported field fails without touching the bundle.
    validateFilterContent(filter);

    try {
	// Remove expired repsets from the repository
	clearRepsetsInRepository(true);
        ObjectBundle  bundle = ObjectBundleManager.getInstance().getObjectBundle(myWwn);

        HLVolumeBundle hlvb = bundle.getHighLevelVolBundle();
        MirrorProxyVolume[] mpv = hlvb.getMirrorVol();
        Volume[] localVols = bundle.getVolume();
        RemoteVolume[] remoteVols = hlvb.getRemoteVol();

        // An array without proxies or volumes yields an empty list rather than an error.
        if (mpv == null || mpv.length == 0  || localVols == null || localVols.length == 0) {
	    return repsetList;
	}

        Map localVolumeMap = populateVolumeRefVolumeMap(localVols);
        Map remoteVolumeMap = populateVolumeRefVolumeMap(remoteVols);
	ManageVolumes.populateGhostVolumeRefVolumeMap(bundle.getGhostVolBundle().getGhostVol());

	// mpv is already known to be non-null here.
	int length = (mpv == null) ? 0 : mpv.length;

	for (int i = 0; i < length; i++) {

	  AbstractVolRef avr = mpv[i].getBaseVolume();
          String avrRefString = Convert.bytesToString(avr.getRefToken());
          // A proxy whose base volume is not in the local list is skipped and never appears in the
          // result.
          Volume baseVolume = (Volume) localVolumeMap.get(avrRefString);

	    String baseVolumeName = "";
	    String baseVolumeWWN = "";

          if (baseVolume == null) {
		Trace.verbose(this, METHOD_NAME, "Base volume is missing.");
	    } else {
		baseVolumeName = baseVolume.getLabel().getValue() != null ? UnicodeTranslator.getString(baseVolume.getLabel().getValue()) : "";
	      baseVolumeWWN = Convert.bytesToString(baseVolume.getWorldWideName());

          RemoteVolRef rvr = mpv[i].getRemoteVolRef();
          String rvrRefString = Convert.bytesToString(rvr.getRefToken());
          // Found through the proxy's remote reference token; a proxy without a matching remote
          // volume ends in the generic exception handler below.
          RemoteVolume remoteVolume = (RemoteVolume) remoteVolumeMap.get(rvrRefString);

          String remoteVolumeName = remoteVolume.getRemoteVolUserLabel().getValue() != null ? UnicodeTranslator.getString(remoteVolume.getRemoteVolUserLabel().getValue()) : "";

	  String remoteVolumeWWN = Convert.bytesToString(remoteVolume.getRemoteVolWWN());
	  String remoteVolumeStorageArrayWWN = Convert.bytesToString(remoteVolume.getRemoteArrayId().getWorldWideName());

	  // The remote array name is read from the object bundle of the remote array

	  ObjectBundle remoteBundle = null;
	  String remoteVolumeStorageArray = null;

	  // Any failure to reach the remote bundle is absorbed, and the peer name becomes the
	  // remote.array.not.registered message key.
	  try {
	    ObjectBundleManager ObjectBundleMgr = ObjectBundleManager.getInstance();
	    remoteBundle =  ObjectBundleMgr.getObjectBundle(remoteVolumeStorageArrayWWN);
	    remoteVolumeStorageArray = UnicodeTranslator.getString(remoteBundle.getSa().getSaData().getStorageArrayLabel().getValue());
	  } catch (Exception e) {
	      // The remote array is not registered or otherwise not accessible
	      remoteVolumeStorageArray = "remote.array.not.registered";
	  }

          ReplicationSetMO mo = populateReplicationSetMO(
	    myWwn,
	    baseVolumeName,
	    baseVolumeWWN,
	    remoteVolumeName,
	    remoteVolumeWWN,
	    remoteVolumeStorageArray,
	    remoteVolumeStorageArrayWWN,
      mpv[i].getLocalRole().getValue(),
      mpv[i].getLocalMirrorStatus().getValue(),
      mpv[i].getLocalWriteMode().getValue(),
      mpv[i].getUsableCapacity(),
      mpv[i].getLocalPriority().getValue(),
      mpv[i].getAutoResync()
	  );


	    // replicationSet and keyAsString stop at the first match, so they return at most one set;
	    // name keeps scanning and may return several.
	    if (filter != null) {

	      // CASE 1- by replication Set
	      if (SearchType.REPLICATION_SET.equals(filter.getSearchField())
		  && baseVolumeName.concat(REP_SET_NAME_SUFFIX).equals(filter.getSearchString())) {
		 repsetList.add(mo);
		 // For example, a replicationSet filter of "vol1/1" matches the proxy whose base label is
		 // "vol1".
		 break;
	       // CASE 2 - by keyString
	      } else if (("keyAsString".equals(filter.getSearchField()))
	       && (keyMatch(Convert.keyAsStringToMap(filter.getSearchString()), myWwn, baseVolumeWWN))) {
		repsetList.add(mo);
	        break; // we can break the loop
	      }  else if (filter.getSearchField().equals("name") &&
               filter.passesFilter(mo.getName())) {
	        repsetList.add(mo);
                // the full list has to be iterated
              }
           } else {
               repsetList.add(mo);
            }
          } // end else baseVolume == null
	}

    } catch (ConfigMgmtException e) {
        // ConfigMgmtExceptions pass through unchanged; every other exception is wrapped with its
        // message.
        throw e;
    } catch (Exception e) {
        throw new ConfigMgmtException (ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(), e.getMessage());
    }

  Trace.methodEnd(this, METHOD_NAME);
  return repsetList;
  }

//--------------------------------------------------------------------------
  /**
   * Get the number of replicationSets within this scope based on the filter.
   * Only the replicationSet and keyAsString filters are counted.
   * @throws ConfigMgmtException for transport, collection, or verification errors
   */

  public int getItemCount() throws ConfigMgmtException {

    final String METHOD_NAME = "getItemCount";

    Trace.methodBegin(this, METHOD_NAME);
    String myWwn = null;
    if (scope == null)  {

        Trace.error(this, METHOD_NAME, "missing wwn");
        throw new ConfigMgmtException(
	   ErrorCode.ERROR_SCOPE_REQUIRED.getKey(), "missing wwn");
    }

    myWwn = Convert.scopeToArrayKey(scope);

    validateFilterContent(filter);
    int count = 0;
    try {
      ObjectBundleManager ObjectBundleMgr = ObjectBundleManager.getInstance();
      ObjectBundle  bundle = ObjectBundleMgr.getObjectBundle(myWwn);
      HLVolumeBundle hlvb = bundle.getHighLevelVolBundle();
      MirrorProxyVolume[] mirrorProxyVolume = hlvb.getMirrorVol();


      // Without a filter every proxy is counted, including any whose base volume is missing and
      // which getItemList skips.
      if (filter == null) { // easy case - filter is not used
            if (mirrorProxyVolume != null) count = mirrorProxyVolume.length;
      } else {

        Volume[] localVols = bundle.getVolume();

        if (mirrorProxyVolume != null && mirrorProxyVolume.length != 0
           && localVols != null && localVols.length != 0) {

          Map localVolumeMap = populateVolumeRefVolumeMap(localVols);
          // Loop through volumes to find the first match (one or none)


	  int length = mirrorProxyVolume.length;

	  // Only replicationSet and keyAsString can match here, so a name filter always counts 0.
	  for (int i = 0; i < length; i++) {

            Volume baseVolume = (Volume) localVolumeMap.get(Convert.bytesToString(
                   mirrorProxyVolume[i].getBaseVolume().getRefToken()));

            String baseVolumeName = "";
            if (baseVolume != null) {
	      baseVolumeName = baseVolume.getLabel().getValue() != null ? UnicodeTranslator.getString(baseVolume.getLabel().getValue()) : "";

            }

           // CASE 1 - replicationSet
           if (SearchType.REPLICATION_SET.equals(filter.getSearchField())
             && (baseVolumeName.concat(REP_SET_NAME_SUFFIX)).equals(filter.getSearchString())) {
              count = 1;
              break;

            // CASE 2 - key as String
           } else if ("keyAsString".
	           equals(filter.getSearchField()) && baseVolume != null && keyMatch(Convert.keyAsStringToMap(
                  filter.getSearchString()), myWwn, Convert.bytesToString(
                  baseVolume.getWorldWideName()))) {
              // Set to 1 and the loop ends, so a filtered count is never more than 1.
              count = 1;
	      break;
          }

       }

     } else {
         // No proxies or no volumes means nothing can match.
         count = 0;

     }
   }

   } catch (ConfigMgmtException e) {
        throw e;
   } catch (Exception e) {
        throw new ConfigMgmtException (ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(), e.getMessage());
   } Trace.methodEnd(this, METHOD_NAME);

     return count;
  }
  //--------------------------------------------------------------------------

  public int getMaxObjects() {

    final String METHOD_NAME = "getMaxObjects";

    Trace.methodBegin(this, METHOD_NAME);
    Trace.methodEnd(this, METHOD_NAME);

    // A fixed limit that does not depend on the array.
    return 32;
  }

    /**
     * Test communication between replication sets
     * @param key the identification of the replication set
     * @return array of the results
     * @throws ConfigMgmtException
     */
     public int[] testCommunication(Object key) throws ConfigMgmtException {

           final String METHOD_NAME = "modify";
           Trace.methodBegin(this, METHOD_NAME);

           // Replaced by the sample array only when the check succeeds; every failure throws
           // instead of returning this value.
           int[] result = { 0 };

           // The key may be a map or a key string

           Map myKeys = null;

	if (key instanceof Map) {
	  myKeys = (Map) key;
        } else if (key instanceof String) {
	  myKeys = Convert.keyAsStringToMap((String) key);
        }

        if (myKeys == null) {
            Trace.error(this, METHOD_NAME, "missing key obj");
	    throw new ConfigMgmtException(
		    ErrorCode.ITEM_NOT_FOUND.getKey(),
		    "missing key obj");
        }

        // The array comes only from the key, with no scope fallback.
        String arrayWwn = (String) myKeys.get("array");
        String volumeWwn = (String) myKeys.get(KeyMap.VOLUME_WWN);
        StorageArray sa = null;
        try {

            ObjectBundleManager ObjectBundleMgr = ObjectBundleManager.getInstance();
            ObjectBundle  bundle = ObjectBundleMgr.getObjectBundle(arrayWwn);
            sa = bundle.getSa();

            if (!isReplicationSetLicensed(sa, 13)) {
                Trace.error(this, METHOD_NAME, "license disabled");
               throw new ConfigMgmtException(
		       ErrorCode.ERROR_LICENSE_DISABLED.getKey(),
                       "license disabled");

            }

            if (volumeWwn == null) {
                Trace.error(this, METHOD_NAME, "Missing replication set key.");
                throw new ConfigMgmtException(
		      ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                      "missing REPLICATION_SET key");

            }

                 List baseVolumeList = new ArrayList(1);
                 MirrorProxyVolume mirrorProxyVolume = getMirrorProxyVolume(bundle,
                                                       volumeWwn, baseVolumeList);
                 // Found before the null check, so an unknown volume gives an empty name.
                 String repSetName  =  getRepSetName(baseVolumeList);

                if (mirrorProxyVolume == null) {
                    Trace.error(this, METHOD_NAME, "Cant get MirrorProxyVolume.");
		    throw new ConfigMgmtException(
			    ErrorCode.ITEM_NOT_FOUND.getKey(),
			    "cant get MirrorProxyVolume");
                }

                // The check targets the remote volume of the found proxy.
                RemoteVolRef remoteVolRef = mirrorProxyVolume.getRemoteVolRef();

        RemoteCommunicationCheckSampleList remoteCommunicationCheckSampleList = new RemoteCommunicationCheckSampleList();
        RemoteCommunicationCheckDescriptor remoteCommunicationCheckDescriptor = new RemoteCommunicationCheckDescriptor();
        remoteCommunicationCheckDescriptor.setRemoteVolume(remoteVolRef);
	// Request 4 samples
        remoteCommunicationCheckDescriptor.setNumSamples(4);

        // stop the bundle monitor to avoid interferences
        ObjectBundleManager.getInstance().stopMonitoringThread(arrayWwn);
        // The command fills the sample list with its own return code, test status and samples.
        CommandProcessor command = new CommandProcessor(arrayWwn);
        // 145: remote communication check
        command.execute(145, remoteCommunicationCheckDescriptor,
            remoteCommunicationCheckSampleList, true /* okToRestart */);

        ReturnCode  rc = remoteCommunicationCheckSampleList.getReturnCode();
        ReturnCode testStatus  = remoteCommunicationCheckSampleList.getTestStatus();

        // Both the return code and the test status must be 1 for success.
        if (! ( (rc.getValue() == 1) && (testStatus.getValue() == 1)) ) {
          String message = "communicationCheck() return code:" + rc.getValue() +
				"communicationCheck() test status:" + testStatus.getValue();

          // Error log
	      LogAPI.staticLog("REPLICATION_SET_MODIFY_ERROR",
		     new String[]{repSetName,ManageArrays.getArrayName(sa)},
		     new String[]{}
           );

          // The error key uses the return code when it failed; otherwise it uses the test status.
          // For example, a code of 1 with status 5 gives prefix + (ERROR_CODE_MIN + 5).
          if (rc.getValue() != 1) {

          throw new ConfigMgmtException(
                ErrorDescriptor.ERROR_REASON_PREFIX + (OZErrorCode.ERROR_CODE_MIN + rc.getValue()),
                "modify error: " + message
           );

          } else {

          throw new ConfigMgmtException(
                ErrorDescriptor.ERROR_REASON_PREFIX + (OZErrorCode.ERROR_CODE_MIN + testStatus.getValue()),
                "modify error: " + message
              );

            }

        }

        else {
             // a failure to log is ignored
                             try {
                               LogAPI.staticLog("REPLICATION_SET_MODIFY",
		                        new String[]{repSetName,ManageArrays.getArrayName(sa)},
		                        new String[]{}
			              );
          } catch (RuntimeException rte) {	}
        }

        // Array containing the samples
        result =  remoteCommunicationCheckSampleList.getRemoteCommunicationCheckSamples();

       } catch (RPCError rpc) {

            Trace.error(this, METHOD_NAME, "RPC error");
            LogAPI.staticLog("REPLICATION_SET_COMM_ERROR",
		    new String[]{ManageArrays.getArrayName(sa)},
		    new String[]{}
            );

            throw new ConfigMgmtException (
		    ErrorCode.ERROR_RPC.getKey(),
		    "RPC error");
        } catch (IOException io) {

            Trace.error(this, METHOD_NAME, "IO error");
            LogAPI.staticLog("REPLICATION_SET_COMM_ERROR",
		    new String[]{ManageArrays.getArrayName(sa)},
		    new String[]{}
		    );

            throw new ConfigMgmtException (
		    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                    "IO error");
        } finally {

            // Reloads the bundle whether the test passes, fails or ends in a transport error.
            ObjectBundleManager.getInstance().forceBundleReload(arrayWwn);

        }
        Trace.methodEnd(this, METHOD_NAME);
        return result;
    }

     /**
      * Builds the replication set name from the single base volume in the list, or returns ""
      */

     private String getRepSetName(List baseVolumeList) {

	String repSetName =  "";
	// getMirrorProxyVolume adds at most one volume, so this is true only when the WWN matched a
	// local volume.
	if(baseVolumeList.size() == 1) {
	   Volume baseVolume =  (Volume) baseVolumeList.get(0);
	   byte[] baseVolumeNameBytes =  baseVolume.getLabel().getValue();
	   // For example, label "db" gives "db/1"; a null label leaves the name "".
	   if(baseVolumeNameBytes != null) {
	   repSetName = UnicodeTranslator.getString(baseVolume.getLabel().getValue()).concat(REP_SET_NAME_SUFFIX);
	   }
	}
	return repSetName;
     }


} // class
