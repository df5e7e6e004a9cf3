/*
 * Handles CIM replication-parameters instances for the storage provider. It registers newly
 * created parameter instances in the broker's synthetic cache and applies modify requests by
 * comparing each property of the stored instance with the requested one. It also looks up the
 * parameters that belong to a replication set or to its group, and tears down a replication set
 * together with its associations. All lookups and deletions go through the RequestBroker
 * singleton. handleModify reports its outcome through two static flags on
 * ModifySunStorEdge_DSPStorageConfigurationService, which it resets on entry, so callers must read
 * them after the call and before the next one. deleteReplicationModel collects the bitmap and
 * queue pool paths before deleting anything and passes them to
 * ModifySunStorEdge_DSPStoragePool.updateRRPools at the end.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.math.BigInteger;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt64;

/**
 * The instance side holds only the constructor, shutdown and handleRequest; the replication work
 * is done by static methods that take a request or object paths directly.
 */
public class ModifySunStorEdge_DSPReplicationParameters 
    extends ModifyModule 
    implements Constants
{
    private static final String CLASSNAME = "ModifySunStorEdge_DSPReplicationParameters";

    /**
     * CIM class names used as association classes or result classes in the broker's associator and
     * reference queries below; each query pairs one of these with two role names from the
     * constants that follow.
     */
    private static final String STORAGE_VOLUME_CLASS =
        "SunStorEdge_DSPStorageVolume";
    private static final String STORAGE_POOL_CLASS =
        "SunStorEdge_DSPStoragePool";
    private static final String ALLOCATED_POOL_CLASS =
        "SunStorEdge_DSPAllocatedFromStoragePool";
    private static final String BASED_ON_CLASS =
        "SunStorEdge_DSPBasedOn";
    private static final String STORAGE_EXTENT_CLASS =
        "SunStorEdge_DSPStorageExtent";

    private static final String STORAGE_SETTING_CLASS =
        "SunStorEdge_DSPStorageSettingWithHints";

    private static final String ELEMENT_SETTING_CLASS =
        "SunStorEdge_DSPElementSettingData";
    private static final String SYSTEM_DEVICE_CLASS =
        "SunStorEdge_DSPSystemDevice";
    private static final String STORAGE_SYNC_CLASS =
        "SunStorEdge_DSPStorageSynchronized";
        private static final String CONCRETE_COMP_CLASS =
	    "SunStorEdge_DSPConcreteComponent";
    private static final String MEMBER_OF_COLLECTION_CLASS = 
	    "SunStorEdge_DSPMemberOfCollection";
         

    //-- Replication Service Classes
    private static final String REPLICATION_GROUP_CLASS =
	    "SunStorEdge_DSPReplicationGroup";
    private static final String REPLICATION_PARAMETERS_CLASS =
	    "SunStorEdge_DSPReplicationParameters";

    private static final String REPLICATION_QUEUE_CLASS =
	    "SunStorEdge_DSPReplicationQueue";

    /**
     * Roles of the AllocatedFromStoragePool association: the queue volume is queried in the
     * Dependent role, and the pool comes back in the Antecedent role.
     */
    private static final String ALLOC_POOL_VOLUME =
        "Dependent";
    private static final String ALLOC_POOL_POOL =
        "Antecedent";
    private static final String ALLOC_POOL_CONSUMED = 
        "SpaceConsumed";

    /**
     * Roles of the BasedOn association: the replication set path is the Dependent end, and its
     * storage extents are the Antecedent end.
     */
    private static final String BASED_ON_VOLUME =
        "Dependent";
    private static final String BASED_ON_EXTENT =
        "Antecedent";

    /**
     * Roles of the ElementSettingData association: the replication set or group is the
     * ManagedElement end, and the ReplicationParameters instance is the SettingData end. The same
     * pair is read in either direction depending on which end is known.
     */
    private static final String ELEMENT_SETTING_VOLUME =
        "ManagedElement";
    private static final String ELEMENT_SETTING_SETTING =
        "SettingData";

    private static final String ELEMENT_ELEMENT = 
        "ManagedElement";

    private static final String SYSTEM_DEVICE_VOLUME = 
        "PartComponent";
    private static final String SYSTEM_DEVICE_SYSTEM = 
        "GroupComponent";

    private static final String STORAGE_SYNC_VOLUME =
        "SystemElement";
    private static final String STORAGE_SYNC_SNAP = 
        "SyncedElement";

    /**
     * Roles of the ConcreteComponent association: an extent is queried as PartComponent, and the
     * storage pool holding it is returned as GroupComponent.
     */
    private static final String CONCRETE_COMP_GROUP =
	    "GroupComponent";
    private static final String CONCRETE_COMP_PART =
	    "PartComponent";
    private static final String MEMBER = "Member";
    private static final String COLLECTION = "Collection";

    /**
     * Roles of the MemberOfCollection association: the replication set is the Member and its group
     * is the Collection. getReplicationParameters uses REPSET_GROUP_MEMBER with COLLECTION to walk
     * from set to group.
     */
    private static final String REPSET_GROUP = "Collection";
    private static final String REPSET_GROUP_MEMBER = "Member";

    /**
     * Roles of the ReplicationQueue association: the ReplicationParameters instance is the
     * Antecedent, and the queue volume or queue extent is the Dependent.
     */
    private static final String REPQUEUE_ANTECEDENT = "Antecedent";
    private static final String REPQUEUE_DEPENDENT = "Dependent";

    /**
     * Property of a replication set holding its group's WWN; a null value is taken to mean the set
     * is not in a group.
     */
    private static final String REPSET_GROUP_WWN = "GroupWWN";

    private static final String STORAGE_VOLUME_MODIFY_PAGE =
        "response.xml";

    private static final String STORAGE_VOLUME_MODIFY_CURRENT = 
        "samVolume_SetByWwn";
    private static final String STORAGE_VOLUME_MODIFY_NAME = 
        "samVolume_InfoVolumeName";
    private static final String STORAGE_VOLUME_MODIFY_DESC = 
        "samVolume_InfoVolumeDescription";

    protected String VOLUME_XML_PAGE = "volume.xml"; 

    private static String EMPTY = ",";
    private static String DELETE = "";

    private static final String sccs_id="@(#)ModifySunStorEdge_DSPReplicationParameters.java    1.15    05/04/13     SMI";


    /**
     * Nothing is held that needs releasing, so shutdown does nothing.
     */
    public void shutdown() { }
    /**
     * Checks only that a request was passed: a null request is logged and raised as
     * CIM_ERR_FAILED, and any other request returns true without being read or changed.
     */
    public boolean handleRequest(ModifyRequest request) throws CIMException {
        final String METHOD = "handleRequest";
        boolean validClass = false;

        Trace.info(this,METHOD," entered");

        if ( request == null ) {
            Trace.error(this,METHOD," Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }
        return true;
    }
    
    /**
     * Hands the system object to ModifyModule; this class adds no instance state of its own.
     */
    public ModifySunStorEdge_DSPReplicationParameters(ArrayObject system) {
        super(system);
    }



    /**
     * Cache of this class's Class object, loaded through class$ the first time a static method
     * traces and reused as the trace source by every later Trace call in those methods.
     */
    static Class class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters ;


    /**
     * Registers a client-built replication-parameters instance without touching the array. The
     * instance's own object path is re-homed into the namespace of the request and stored as a
     * synthetic cache entry, and that path is returned as the request's result. A null request
     * throws CIM_ERR_FAILED.
     */
    public static void createReplicationParameters(CreateRequest request) throws CIMException {

        final String METHOD = "createReplicationParameters";
        Trace.methodBegin(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters,METHOD);
        if ( request == null ) {
            Trace.error(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters,METHOD," Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        CIMInstance theInstance = request.getNewInstance();

        //
        // use the new instance's ObjectPath in the request's namespace
        //
        CIMObjectPath thePath = theInstance.getObjectPath();
        // The path's namespace is replaced before caching so that the cache key and the path
        // handed back to the caller both carry the namespace the request arrived on.
        thePath.setNameSpace(request.getObjectPath().getNameSpace());

        // The cache entry is keyed by the same path object that is then set as the result, so a
        // later lookup with the returned path reaches this instance.
        RequestBroker.getInstance().addSyntheticCacheInstance(thePath,theInstance);
        // send the ObjectPath back through the request's results
        request.setResults(thePath);
        
        Trace.methodEnd(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters,METHOD);
    }



    /**
     * Applies a set request to a stored ReplicationParameters instance one property at a time.
     * Each differing property is copied from the requested instance into the instance returned by
     * findInstance, and differences are counted. The queue size is handled separately: when the
     * parameters belong to a group whose queue is a StorageVolume, the requested QueueSize is
     * compared with the volume's real capacity instead of the stored property. Results are
     * reported only through the repParamsChanged and asyncQueueChanged flags; the return value is
     * always true when no exception is thrown.
     */
    public static boolean handleModify(ModifyRequest request) throws CIMException {
        final String METHOD = "handleModify";
        Trace.methodBegin(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD);
        
        // The request is cast without a check, so only SetRequest objects may be passed here; any
        // other ModifyRequest subtype fails with ClassCastException.
        SetRequest srequest = (SetRequest)request;
        CIMInstance newRepParams = srequest.getInstance();
        CIMInstance repParams = 
            RequestBroker.getInstance().findInstance(srequest.getObjectPath());
        
        // Both flags are static and shared, so they are cleared first; otherwise a value left by
        // an earlier call would be reported for this one.
        ModifySunStorEdge_DSPStorageConfigurationService.repParamsChanged = false;
        ModifySunStorEdge_DSPStorageConfigurationService.asyncQueueChanged = false;
        int numChanges = 0;

        // With no stored instance there is nothing to compare against, so the call fails with
        // CIM_ERR_FAILED and an internal-error description.
        if (repParams == null) {
            Trace.error(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD," Unable to get ReplicationParameters Instance. ");
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Internal error: Failed getInstance.");
            throw tmpe;
        } else {
            // find the replication group owning these parameters
            CIMInstance[] grpInstArray =
                RequestBroker.getInstance().associators(
                       new CIMObjectPath(ELEMENT_SETTING_CLASS),
                       repParams.getObjectPath(),
                       REPLICATION_GROUP_CLASS,
                       ELEMENT_SETTING_SETTING,
                       ELEMENT_SETTING_VOLUME,
                       false,
                       true,
                       null);

            // galInst stays null unless a group owns these parameters and the first queue
            // associator is a StorageVolume; that choice decides how QueueSize is compared below.
            CIMInstance galInst = null;
            if (grpInstArray != null) {
                Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters,METHOD,"RepGrp found: " +
                    grpInstArray[0].getObjectPath().toString());
                // The queue is reached through ReplicationQueue with the parameters in the
                // Antecedent role, asking only for StorageVolume results.
                CIMInstance[] queueInstArray = 
                    RequestBroker.getInstance().associators(
                        new CIMObjectPath(REPLICATION_QUEUE_CLASS),
                        repParams.getObjectPath(),
                        STORAGE_VOLUME_CLASS,
                        REPQUEUE_ANTECEDENT,
                        REPQUEUE_DEPENDENT,
                        false,
                        true,
                        null);
                if (queueInstArray != null) {
                    Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD, "Queue instance found: " + queueInstArray[0].getObjectPath().toString());
                    CIMObjectPath objOP = queueInstArray[0].getObjectPath();
                    // Only the first associator is examined; it is used as the queue volume only
                    // if its class name is exactly the StorageVolume class.
                    if ((objOP != null) && (objOP.getObjectName().equals(STORAGE_VOLUME_CLASS)) ) {
                        galInst = queueInstArray[0]; 
                    }
                }
            }

            if (galInst != null) {
                // the queue is a volume: compare the new queue size against the
                // volume's actual size, otherwise compare the property as is
                BigInteger consBlk = ((UnsignedInt64) galInst.getProperty("ConsumableBlocks").getValue().getValue()).bigIntValue();
                BigInteger blockSize = ((UnsignedInt64) galInst.getProperty("BlockSize").getValue().getValue()).bigIntValue();
                // The volume's capacity is its block count times its block size. For example, 2048
                // consumable blocks of 512 bytes gives 1048576; a requested QueueSize of 1048576
                // then counts as unchanged, while 2097152 counts as changed.
                BigInteger size = consBlk.multiply(blockSize);
                BigInteger nsize = ((UnsignedInt64) newRepParams.getProperty("QueueSize").getValue().getValue()).bigIntValue();
                // In this branch the requested QueueSize is written into the stored instance
                // whether or not it differs, and the result is not added to numChanges.
                repParams.setProperty("QueueSize", new CIMValue((new UnsignedInt64(nsize))));
                // The BigInteger overload only compares; a null on either side yields 0, so
                // asyncQueueChanged is then false.
                ModifySunStorEdge_DSPStorageConfigurationService.asyncQueueChanged = (hasChanged("QueueSize", size, nsize) == 1)?true:false;
            } else {
                // numChanges is still 0 here, so after this call it is 1 exactly when QueueSize
                // differed, and the next line turns that into asyncQueueChanged.
                numChanges += hasChanged("QueueSize", repParams, newRepParams);
                ModifySunStorEdge_DSPStorageConfigurationService.asyncQueueChanged = (numChanges == 1)?true:false;
            }

            // Each call copies a differing value into repParams and returns 1, so numChanges ends
            // as the number of differing properties among these eleven plus QueueSize in the
            // non-volume branch. For example, a request that changes only Mode and QueueTime
            // leaves numChanges at 2.
            numChanges += hasChanged("Role", repParams, newRepParams);
            numChanges += hasChanged("Peer", repParams, newRepParams);
            numChanges += hasChanged("Mode", repParams, newRepParams);
            numChanges += hasChanged("AutoSynchronize", repParams, newRepParams);
            numChanges += hasChanged("SnapBeforeResync", repParams, newRepParams);
            numChanges += hasChanged("SnapSecondary", repParams, newRepParams);
            numChanges += hasChanged("QueueWrites", repParams, newRepParams);
            numChanges += hasChanged("QueueBlockCount", repParams, newRepParams);
            numChanges += hasChanged("QueueTime", repParams, newRepParams);
            numChanges += hasChanged("QueueAction", repParams, newRepParams);
            numChanges += hasChanged("ReplicationPriority", repParams, newRepParams);
    
            // Any counted difference sets repParamsChanged; in the non-volume branch a
            // QueueSize-only change therefore sets both flags.
            if (numChanges > 0) {
                Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD, numChanges + " parameters changed");
                ModifySunStorEdge_DSPStorageConfigurationService.repParamsChanged = true;
                
            } else if (numChanges == 0 && ModifySunStorEdge_DSPStorageConfigurationService.asyncQueueChanged) {
                Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD," 1 parameter changed(ASYNCQUEUE GAL)");
            }
        }
        return true;
    }



    /**
     * Removes a replication set, its sync instance and its BasedOn links. It first notes the pools
     * that lose space: the bitmap pool through the set's first extent, and the queue pool through
     * the parameters' queue. A set outside a group also loses its parameters, queue links and
     * ElementSettingData link; a set inside a group keeps the group's parameters and is only
     * removed from the group. A null repsetPath or syncPath, or a set the broker cannot find, ends
     * the call early without an error. Any CIMException raised inside is replaced by
     * CIM_ERR_FAILED.
     */
    public static void deleteReplicationModel(ArrayObject system,
					      CIMObjectPath repsetPath,
					      CIMObjectPath syncPath,
                          				CIMObjectPath volPath) 
	throws CIMException {

        final String METHOD = "deleteReplicationModel";
        Trace.methodBegin(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters,
            METHOD);

	// Removes the ReplicationSet and its associations, collecting the
	// bitmap and async queue pools on the way so they can be updated
	// afterwards. A repset in a group is only removed from the group.


        CIMObjectPath poolPath = null;
        // These collect what later steps need. bitmapPool and queuePool may remain null and are
        // passed to updateRRPools as they are.
        CIMInstance params = null;
        CIMObjectPath queuePool = null;
        CIMObjectPath bitmapPool = null;


        if (repsetPath == null) {
            Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters,
				METHOD, " repsetPath is null");
	    return;
	}

        if (syncPath == null) {
            Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, 
                METHOD, " syncPath is null");
	    return;
	}

	try {
	    
	    //-- getting the repset instance and extents
            Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, 
                METHOD, " Getting repset instance and extents");

        // The caller's path object is changed in place; every later query in this method that
        // starts from repsetPath uses this namespace.
        repsetPath.setNameSpace("\\root\\se6x20\\");
	    CIMInstance repSet = RequestBroker.getInstance().findInstance(repsetPath);

	    if (repSet == null) {
                Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, 
                    METHOD, " Could not find rep set");
		return;
	    }
	    
	    // -- freeing up repsetExtents

	    CIMObjectPath basedOnAssocPath = 
		new CIMObjectPath (BASED_ON_CLASS);
	    // The extents are read before the BasedOn associations are deleted, because once those
	    // links are gone the set no longer leads to its extents and the bitmap pool lookup below
	    // could not be made.
	    CIMObjectPath[] extents = 
		RequestBroker.getInstance().associatorNames (basedOnAssocPath,
							     repsetPath,
							     STORAGE_EXTENT_CLASS,
							     BASED_ON_VOLUME,
							     BASED_ON_EXTENT);

	    //-- Cleaning up 'based on' associations
	    CIMObjectPath[] basedOnPath = 
		RequestBroker.getInstance().referenceNames(basedOnAssocPath,
                								repsetPath,
                								BASED_ON_VOLUME);
	    if( basedOnPath != null ) {
			Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, 
                   METHOD, " Deleting 'based on' associations");
		for (int i = 0; i < basedOnPath.length; i++) {
		    RequestBroker.getInstance().deleteInstance(basedOnPath[i]);
		}
	    }

	    //-- getting the bitmap pool
            Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, 
                METHOD, " Getting bitmap pool path");
            

	    CIMObjectPath compPath = 
		new CIMObjectPath(CONCRETE_COMP_CLASS);

        compPath.setNameSpace("\\root\\se6x20\\");
	    // The pool that contains the first extent, found through ConcreteComponent, is taken as
	    // the bitmap pool. Only element 0 of both the extent list and the pool list is used.
	    CIMObjectPath[] pool = 
		RequestBroker.getInstance().associatorNames(
							    compPath,
							    extents[0],
							    STORAGE_POOL_CLASS,
							    CONCRETE_COMP_PART,	
							    CONCRETE_COMP_GROUP);

	    if (pool !=null) {
			bitmapPool = pool[0];
	    }
		
	    //-- find out if this replication set is part of a group or not 
	    //-- If repset is not in group then clean up the parameters, else
	    //-- only remove it from the group.
	    
	    CIMValue groupVal = repSet.getProperty(REPSET_GROUP_WWN).getValue();
	    // A null GroupWWN selects full cleanup of the set's own parameters; any non-null value,
	    // including an empty string, selects removal from the group.
	    String groupWwn = (String) groupVal.getValue();

	    if (groupWwn == null) {
            
                Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, 
                    METHOD, " Repset not in a group - cleaning up");
             
		CIMObjectPath settingData = 
                        new CIMObjectPath(ELEMENT_SETTING_CLASS);

        settingData.setNameSpace("\\root\\se6x20\\");
		// The set's own ReplicationParameters are found through ElementSettingData with the set as
		// ManagedElement; only the first result is used.
		CIMInstance[] settingsInstance = 
			RequestBroker.getInstance().associators(
							settingData,
							repsetPath,
							REPLICATION_PARAMETERS_CLASS,
							ELEMENT_ELEMENT,
							ELEMENT_SETTING_SETTING,
							false,
							true,
							null);
        
		if (settingsInstance != null) {
		    params = settingsInstance[0];
		}

		if (params != null) {
		    //--- cleaning up the asynchronous queue
		    CIMObjectPath qAssocClass = 
			new CIMObjectPath(REPLICATION_QUEUE_CLASS);
		    // In this branch the queue is looked up as StorageExtent rather than StorageVolume,
		    // and its pool is found through ConcreteComponent, just as for the bitmap extent.
		    CIMObjectPath[] qextents =
                        RequestBroker.getInstance().associatorNames (qAssocClass,
								 params.getObjectPath(),
								 STORAGE_EXTENT_CLASS,
								 REPQUEUE_ANTECEDENT,
								 REPQUEUE_DEPENDENT);

		    if (qextents != null) {
                Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, 
                   METHOD, "AsyncQueue extents found");
                // These string literals are the same values as CONCRETE_COMP_CLASS,
                // STORAGE_POOL_CLASS, CONCRETE_COMP_PART and CONCRETE_COMP_GROUP.
                compPath = new CIMObjectPath("SunStorEdge_DSPConcreteComponent");

                compPath.setNameSpace("\\root\\se6x20\\");
                CIMObjectPath[] qpool = RequestBroker.getInstance().associatorNames(compPath,
                                                     qextents[0],
                                                     "SunStorEdge_DSPStoragePool",
                                                     "PartComponent",
                                                     "GroupComponent");
			    if (qpool != null) {
				queuePool = qpool[0];

                Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, 
                   METHOD, "AsyncQueue pool found");

			    } else {
                Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, 
                    METHOD, "AsyncQueue Pool NOT FOUND");
  			    }
			} else {
                Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, 
									  METHOD, "AsyncQueue extents NOT FOUND");
  		    }

                    Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters,
           			   METHOD, " Cleaning up async queue extent(s) and associations");

			// The queue associations are deleted only after the queue pool has been read, since
			// the pool lookup starts from the extents reached through them. Deleting the
			// references leaves the extents themselves in place.
			CIMObjectPath[] qAssocPath =
                RequestBroker.getInstance().referenceNames(qAssocClass,
						    params.getObjectPath(),
						    REPQUEUE_ANTECEDENT);
				    
			if( qAssocPath != null ) {
			    for (int i = 0; i < qAssocPath.length; i++) {
				RequestBroker.getInstance().deleteInstance(qAssocPath[i]);
			    }		
			}
			
                
                Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, 
                    METHOD, " Cleaning up params instance");
			// The parameters instance is deleted before the set's ElementSettingData reference to
			// it. Only the first such reference is deleted.
			RequestBroker.getInstance().deleteInstance(params.getObjectPath());

			CIMObjectPath[] elementSettingPath = 
			    RequestBroker.getInstance().referenceNames(
					settingData,
					repsetPath,
					ELEMENT_ELEMENT);
			if (elementSettingPath != null) {
			    RequestBroker.getInstance().deleteInstance(elementSettingPath[0]);
			}
		    } else {
                Trace.error(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, 
                    METHOD, " No ReplicationParameters found");
		    }
		}
		else {
            Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, 
                   METHOD, " Repset in a group - removing from group");

            Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, 
                   METHOD, " Getting replication parameters");

		    //--- find the pool of the queue volume
		    params = getReplicationParameters( repsetPath, true);
		    if (params != null) {
				CIMObjectPath qAssocClass =
                    new CIMObjectPath(REPLICATION_QUEUE_CLASS);
				// For a group the queue is expected to be a StorageVolume, whose pool is found
				// through AllocatedFromStoragePool rather than ConcreteComponent.
				CIMObjectPath[] qVol =
                    RequestBroker.getInstance().associatorNames( qAssocClass,
								    params.getObjectPath(),
								    STORAGE_VOLUME_CLASS,
								    REPQUEUE_ANTECEDENT,
								    REPQUEUE_DEPENDENT);
				if (qVol != null) {
				    CIMObjectPath assocPath =
                        new CIMObjectPath(ALLOCATED_POOL_CLASS);
				    CIMObjectPath[] qPoolPath =
                        RequestBroker.getInstance().associatorNames( assocPath,
									qVol[0],
									STORAGE_POOL_CLASS,
									ALLOC_POOL_VOLUME,
									ALLOC_POOL_POOL);
				    if (qPoolPath != null) {
				 		queuePool = qPoolPath[0];
				    } else {
                        Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, 
                            METHOD, "Async Queue pool not found");
  		    		}
				}

                        // The set is taken out of its group only when the group's parameters were
                        // found; when they were not, the set is still deleted below without this
                        // step.
                        ModifySunStorEdge_DSPStorageConfigurationService.removeRepSetFromGroup(system, repsetPath); 
		    }
      		}
            Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, 
               METHOD, " Cleaning up RemoteStorageSynchronized and ReplicationSet instances");

                // Blow away ReplicationSet
		RequestBroker.getInstance().deleteInstance(syncPath);
    		RequestBroker.getInstance().deleteInstance( repsetPath );

            Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, 
                METHOD, " Reloading affected disk xml files");

            // update the affected bitmap and queue pools
			ModifySunStorEdge_DSPStoragePool.updateRRPools(system, bitmapPool, queuePool);
	}
	catch (CIMException e) {
	    CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
        tmpe.setDescription("Error in Replication model cleanup");
        throw tmpe;
	}


        // Reached only on normal completion; the early returns above skip this trace.
        Trace.methodEnd( class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null?(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")):class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD);
    }



    /**
     * Returns the ReplicationParameters that apply to a replication set. For a set with a null
     * GroupWWN it returns the set's own parameters through ElementSettingData. For a grouped set
     * with returnGroupReplParams true it walks MemberOfCollection to the group and returns the
     * group's parameters. For a grouped set with the flag false it returns null. It also returns
     * null when an association lookup yields nothing, and in each case only the first result of a
     * lookup is used.
     */
    public static CIMInstance getReplicationParameters(CIMObjectPath replSetPath, boolean returnGroupReplParams) 
        throws CIMException {

        final String METHOD = "getReplicationParameters";
        Trace.methodBegin(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD);

	    // get replset instance, then based on grp/repset and flag,
        // return group or repset params

	    CIMInstance params = null;

        // The namespace is set on the caller's path object, which deleteReplicationModel also
        // relies on when it passes its already-prepared repsetPath.
        replSetPath.setNameSpace("\\root\\se6x20\\");
	    CIMInstance replSet = RequestBroker.getInstance().findInstance(replSetPath);
	    CIMValue groupVal = replSet.getProperty(REPSET_GROUP_WWN).getValue();
	    String groupWwn = (String) groupVal.getValue();

        if (groupWwn == null) {
	        // replication set not in a group - get replset params 
            Trace.error(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD, " Replset not in a group - getting replication parameters");

	        CIMObjectPath settingAssocPath = 
                new CIMObjectPath(ELEMENT_SETTING_CLASS);
            
	        CIMInstance[] settings =
                RequestBroker.getInstance().associators(settingAssocPath,
		    replSetPath,
		    REPLICATION_PARAMETERS_CLASS,
		    ELEMENT_ELEMENT,
		    ELEMENT_SETTING_SETTING,
		    false,
		    true,
		    null);
	        
            if (settings != null) {
                Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD, "   Found replset params - returning them");
		        params = settings[0];
	        } 
	        else {
                Trace.error(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")):class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD, "   No replset params!  Returning NULL ");
	        }
	    } 
	    else if (returnGroupReplParams) {
            Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")):class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters,  METHOD, " Replset in a group - returning repl parms from the group");

	        // replica set in a group and we want group repl parms
	        // so, get the grp inst then the repl parms and return them
	        CIMInstance[] groupInstArray =
                RequestBroker.getInstance().associators( new CIMObjectPath(
													       MEMBER_OF_COLLECTION_CLASS),
									   replSetPath,
									   REPLICATION_GROUP_CLASS,
									   REPSET_GROUP_MEMBER,
									   COLLECTION,
									   false,
									   true,
									   null);
	        if (groupInstArray == null) {
                Trace.error(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD, " No group association!  Returning NULL repl params");
	        } else {
	        CIMObjectPath groupPath = groupInstArray[0].getObjectPath();
	        // The group's parameters hang off the group through the same ElementSettingData
	        // association as a single set's parameters, with the group as ManagedElement.
	        CIMInstance[] paramsInstArray =
                RequestBroker.getInstance().associators(new CIMObjectPath(
						   ELEMENT_SETTING_CLASS),				       
									   groupPath,
									   REPLICATION_PARAMETERS_CLASS,
									   ELEMENT_ELEMENT,
									   ELEMENT_SETTING_SETTING,
									   false,
									   true,
									   null);

	        if (paramsInstArray == null) {
                Trace.error(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD, " No params to delete - BAD");
	        } else {
	            params = paramsInstArray[0];
                Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")) :class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD, " Returning group repl params");
	        }
	        }
	    } 
	    else {
            Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")):class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD, " Replset in a group, but we don't want group parms - returning NULL");
	    }

        Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")):class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD, " Returning replset parameters path = " + (params == null ? "null" : params.getObjectPath().toString()));

        Trace.methodEnd( class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")):class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD);
        return params;
    }

    /**
     * Compares one named property of the stored and requested instances and returns 1 or 0 so that
     * callers can sum the results. A difference, or a null value on either side, counts as a
     * change and copies the requested value into repParams, which may mean copying a null. For
     * Peer, only the local copy of the stored value is converted before the comparison, so the
     * form stored in repParams is not changed unless the values differ.
     */
    private static int hasChanged(String prop, CIMInstance repParams, CIMInstance newRepParams) throws CIMException {
        final String METHOD = "hasChanged";
            int val = 0;
        Trace.methodBegin( class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")):class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD);
        CIMValue oldValue = repParams.getProperty(prop).getValue();
        CIMValue newValue = newRepParams.getProperty(prop).getValue();
        Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")):class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD, "Property to verify: "+prop);
        // The conversion runs only when both values are present, so a missing value on either side
        // skips it and is then treated as a change by the test below.
        if (oldValue != null && newValue != null && prop.equalsIgnoreCase("Peer")) {
            // convert the stored long peer wwn into the short form before comparing
            String tmpWwn = Convert.wwnToString((String)oldValue.getValue());

            oldValue = new CIMValue(Convert.toShortRemotePeerWWN(tmpWwn));
        }
        // CIMValue.equals decides the comparison, so values holding the same number in a different
        // CIM type may not compare equal.
        if (oldValue == null || newValue == null || !oldValue.equals(newValue)) {
            if (oldValue != null && newValue != null) {
                Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")):class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD, "Property that changed: "+prop); 
                Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")):class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD, "OldValue: "+oldValue.getValue().toString()); 
                Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")):class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD, "NewValue: "+newValue.getValue().toString());             
            }
            // if old or new value differ replace old property with new one
            repParams.setProperty(prop, newRepParams.getProperty(prop).getValue());
            val = 1;
        }
        Trace.methodEnd( class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")):class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD);
        return val;
    }

    /**
     * Compares two sizes numerically with compareTo and never modifies any instance. A null on
     * either side returns 0, the opposite of the instance overload. For example, 1048576 against
     * 1048576 returns 0, and 1048576 against 2097152 returns 1.
     */
    private static int hasChanged(String prop, BigInteger currVal, BigInteger newVal) throws CIMException {
        final String METHOD = "hasChanged";
        int val = 0;
        Trace.methodBegin( class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")):class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD);
        
        if (currVal != null && newVal != null && currVal.compareTo(newVal) != 0) {
            // if old or new value differ
            Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")):class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD, "Property that changed: "+prop); 
            Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")):class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD, "OldValue: "+currVal.toString()); 
            Trace.info(class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")):class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD, "NewValue: "+newVal.toString()); 
            
            val = 1;
        }
        Trace.methodEnd( class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters == null ? (class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters = class$("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationParameters")):class$com$sun$netstorage$dsp$mgmt$se6920$ModifySunStorEdge_DSPReplicationParameters, METHOD);
        return val;
    }

    /**
     * Loads a class by name for the trace-source cache. A missing class is turned into
     * NoClassDefFoundError, so the static methods need not declare ClassNotFoundException.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
