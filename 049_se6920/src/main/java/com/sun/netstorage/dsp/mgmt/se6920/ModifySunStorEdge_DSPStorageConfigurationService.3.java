package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.array.mgmt.se6120.internal.CreateRaidSets;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.client.CIMOMHandle;

/**
 * Handles invoke requests on the DSP storage configuration service: volume, pool,
 * mirror, replication and array naming operations.
 */
public class ModifySunStorEdge_DSPStorageConfigurationService extends ModifyModule {

    private static String SCS_CLASS = "SunStorEdge_DSPStorageConfigurationService";
    private static String POOL_CLASS = "SunStorEdge_DSPStoragePool";
    private static String ALLOCATED_POOL_CLASS = "SunStorEdge_DSPAllocatedFromStoragePool";
    private static String STORAGE_POOL_CLASS = "SunStorEdge_DSPStoragePool";
    private static String HOSTEDPOOL_CLASS = "SunStorEdge_DSPHostedStoragePool";
    private static String DOMAIN_CLASS = "SunStorEdge_DSPStorageDomain";
    private static String EXTENT_CLASS = "SunStorEdge_DSPStorageExtent";
    private static String VOLUME_CLASS = "SunStorEdge_DSPStorageVolume";
    private static String HOSTED_SERVICE_CLASS = "SunStorEdge_DSPHostedService";
    private static String CONCRETE_COMP_CLASS = "SunStorEdge_DSPConcreteComponent";
    private static String ELEMENT_SETTING_CLASS = "SunStorEdge_DSPElementSettingData";
    private static String ELEMENT_CAPABILITIES_CLASS = "SunStorEdge_DSPElementCapabilities";
    private static String STORAGE_CAPABILITIES_CLASS = "SunStorEdge_DSPStorageCapabilities";
    private static String BASED_ON_CLASS = "SunStorEdge_DSPBasedOn";
    private static String DSP_SETTING_CLASS = "SunStorEdge_DSPStorageSettingWithHints";
    private static String SYNCCOMPONENT_CLASS = "SunStorEdge_DSPSynchronizedComponent";
    private static String STORAGE_SYNC_CLASS = "SunStorEdge_DSPStorageSynchronized";
    private static String REMOTE_SYNC_CLASS = "SunStorEdge_DSPRemoteStorageSynchronized";
    private static String SYNTH_ELEMENT_SETTING_CLASS = "SunStorEdge_DSPSyntheticElementSettingData";
    private static String META_BASED_ON_CLASS = "SunStorEdge_DSPMetaBasedOn";
    private static String MEMBER_OF_COLLECTION_CLASS = "SunStorEdge_DSPMemberOfCollection";
    private static String REPLICATION_GROUP_CLASS = "SunStorEdge_DSPReplicationGroup";

    private static String HOSTED_SERVICE_SERVICE = "Dependent";
    private static String HOSTED_SERVICE_SYSTEM = "Antecedent";
    private static String MEMBER = "Member";
    private static String COLLECTION = "Collection";
    private static String ELEMENT_SETTING_VOLUME = "ManagedElement";
    private static String ELEMENT_SETTING_SETTING = "SettingData";
    private static String ELEMENT_ELEMENT = "ManagedElement";
    private static String ELEMENT_CAPABILITIES_SETTING = "Capabilities";
    private static String BASED_ON_VOLUME = "Dependent";
    private static String BASED_ON_EXTENT = "Antecedent";

    private static String ALLOC_POOL_VOLUME = "Dependent";
    private static String ALLOC_POOL_POOL = "Antecedent";
    private static String ALLOC_POOL_CONSUMED = "SpaceConsumed";

    private static String STORAGE_SYNC_VOLUME = "SystemElement";
    private static String STORAGE_SYNC_SNAP = "SyncedElement";

    // association roles
    private static String SETTING_DATA = "SettingData";
    private static String MANAGED_ELEMENT = "ManagedElement";
    private static String CONCRETE_COMP_GROUP = "GroupComponent";
    private static String CONCRETE_COMP_PART = "PartComponent";


    // Constants
    private static final Integer VOL_CR_RET_NO_ERR = new Integer(0);
    private static final Integer VOL_CR_RET_NOT_SUPPORTED = new Integer(1);
    private static final Integer POOL_CR_RET_SUCCESS      = new Integer(0);
    private static final Integer POOL_CR_RET_NOT_SUPPORTED = new Integer(1);
    private static final Integer POOL_CR_RET_INVALID_PARAM = new Integer(5);
    private static final Integer VOL_DEL_RET_IN_USE = new Integer(6);
    private static final Integer RR_RESYNC_JOB_STARTED = new Integer(4096);
    private static final Integer LM_RET_SUCCESS = new Integer(0);
    private static final Integer LM_RET_NOT_SUPPORTED = new Integer(1);
    private static final Integer ARR_RET_NOT_SUPPORTED = new Integer(1);
    private static final Integer CIM_RET_SUCCESS = new Integer(0);

    // set when a volume modification extends the volume
    private boolean extendVolume = false;

    protected static boolean asyncQueueChanged = false;
    protected static boolean repParamsChanged = false;

    /**
     * Dispatches a request on the storage configuration service. Returns false when the request is
     * not for this class or is a create, delete or non-invoke request, so another module can
     * handle it. Set requests throw CIM_ERR_NOT_SUPPORTED. Invoke requests are matched by method
     * name and most outcomes go to the request's result value and out parameters rather than the
     * return value.
     */
    public boolean handleRequest(ModifyRequest request)
        throws CIMException, ArrayException, StorEdgeIOException {

        final String METHOD = "handleRequest";
        Trace.methodBegin(this, METHOD);

        DspResults results = null;

        String nameSpace = request.getObjectPath().getNameSpace();

        CIMObjectPath scsvcPath = request.getObjectPath();

        // make sure we are handling the storage configuration service class.
        String classname = request.getCIMClassName();
        // Any other class name means this module does not own the request; returning false lets
        // the caller try another module.
        if (!classname.equals(SCS_CLASS))
            return false;

        // Name=value strings posted to the DSP page. They are shared by every invoke branch below,
        // so each branch fills them before it posts.
        Vector tokens = new Vector();

        if (request instanceof SetRequest) {
            // Set request not supported
            Trace.error(this, METHOD, " Modify on SCS not supported. ");
            CIMException tmpe = new CIMException("CIM_ERR_NOT_SUPPORTED");
            tmpe.setDescription("Modify not supported");
            throw tmpe;
        } else if (request instanceof CreateRequest) {
            // Create request not supported
            return false;
        } else if (request instanceof DeleteRequest) {
            // Delete not supported
            return false;
        } else if (request instanceof InvokeRequest) {
            Trace.info(this, METHOD, " InvokeRequest");

            // cast request to proper type
            InvokeRequest invokeRequest = (InvokeRequest) request;

            CIMArgument[] inParams = invokeRequest.getInParams();
            CIMArgument[] outParams = invokeRequest.getOutParams();

            // create volume/modify volume if being requested:
            if (invokeRequest.getMethodName().equals("CreateOrModifyElementFromStoragePool")) {

                CIMObjectPath poolPath = null;
                CIMObjectPath currentVolPath = null;
                String volName = null;
                String modVolName = null;
                String volWwn = null;
                BigInteger newSize = BigInteger.ZERO;
                BigInteger oldSize = BigInteger.ZERO;
                // This is an instance field, so it must be reset on each call; otherwise a
                // previous extend would carry into this request.
                extendVolume = false;

                CIMObjectPath cowPoolPath = null;
                int objType = 0;
                Vector compWwn = new Vector();
                HashSet poolSet = new HashSet();

                boolean create = true;

                //
                // Parse the input looking for items we care about
                for (int i=0; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();

                    // If TheElement is present and not null, this is a modify of an existing
                    // volume rather than a create.
                    if (parmName.equals("TheElement")) {
                        // "TheElement" means that we're modifying an existing volume instead of creating a new one:
                        if (inParams[i].getValue().getValue() != null) {
                            create = false;

                            // first: Get the path so we can get the volume information:
                            currentVolPath = (CIMObjectPath)inParams[i].getValue().getValue();

                            // next get the instance:
                            CIMInstance volInstance = RequestBroker.getInstance().findInstance(currentVolPath);

                            // get the volume wwn from this instance:
                            volWwn = DspUtil.unquote((String)volInstance.getProperty("DeviceID").getValue().getValue());

                            // get the current object type:
                            objType = ((UnsignedInt16)volInstance.getProperty("ObjectType").getValue().getValue()).intValue();

                            // get the volume elementName:
                            modVolName = (volInstance.getProperty("ElementName").getValue()).getValue().toString();

                        }
                    }
                    else if (parmName.equals("ElementName")) {
                        if (null != inParams[i].getValue().getValue())
                            volName = DspUtil.unquote(inParams[i].getValue().toString());
                    }
                    else if (parmName.equals("InPool")) {
                        poolPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                    else if (parmName.equals("Size")) {
                        // Size is parsed as a decimal string. A value that is not numeric throws
                        // NumberFormatException here, and nothing catches it.
                        newSize = new BigInteger(inParams[i].getValue().toString());
                    }
                    else if (parmName.equals("CowPool")) {
                        cowPoolPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                }

                // now process the request we've received:
                if (create) {
                    // ******************
                    // create new volume
                    // ******************
                    //

                    Trace.info(this, METHOD, " CreateOrModifyElementFromStoragePool - creating a volume");

                    // will fill this with disk wwns
                    Vector diskStrings = new Vector();

                    // create the listener that will keep track of what we're waiting for, and notify us when it is complete:
                    NewVolumeListener newVolListener =
                         new NewVolumeListener(this, this,  getSystem(), volName, diskStrings, poolPath, outParams, cowPoolPath);

                    // tokens will contain the data we build from the request and send to the DSP
                    buildVolCreateParms(inParams, tokens, diskStrings, newVolListener);

                    // send request to DSP
                    String page = new String("VVolCr2.htm");
                    results = DevComm.getInstance().postWithDspResults(getSystem(), page, tokens);

                    parseVolCreateResults(invokeRequest, results, outParams, newVolListener);

                    Trace.info(this, METHOD, "About to return from VOLUME CREATION");

                }
                else {
                    // ********************
                    // modify existing volume
                    // ********************
                    //

                    Trace.info(this, METHOD, " CreateOrModifyElementFromStoragePool - modifying a volume");

                    // Association lookups below need the volume path in this namespace; the path
                    // passed in may carry another one.
                    currentVolPath.setNameSpace("\\root\\se6x20\\");

                    // need to know the new name.  if one was provided, use it, if not, use the old name:
                    if (volName == null) {
                        volName = modVolName;
                    }

                    // determine whether the requested size extends the volume:
                    if (newSize != null) {
                        // get the current volume:
                        CIMInstance volInstance = RequestBroker.getInstance().findInstance(currentVolPath);
                        // get the size:
                        UnsignedInt64 volNumBlocks = (UnsignedInt64)volInstance.getProperty("NumberOfBlocks").getValue().getValue();
                        UnsignedInt64 volBlkSize = (UnsignedInt64)volInstance.getProperty("BlockSize").getValue().getValue();
                        // The current size in bytes is blocks times block size. For example,
                        // 2097152 blocks of 512 bytes gives 1073741824.
                        oldSize = (volNumBlocks.bigIntValue().multiply(volBlkSize.bigIntValue()));

                        // then determine if the new size is larger:
                        if ((newSize.compareTo(oldSize) == 1) || (newSize.compareTo(BigInteger.ZERO) == 0)) {
                            // new size is larger than old size, or user wants to use all available space.
                            extendVolume = true;
                        }
                    }

                    if (extendVolume) {
                        // not supported if the volume has snapshots
                        CIMObjectPath syncPath = new CIMObjectPath(STORAGE_SYNC_CLASS);
                        CIMInstance[] snapInstances = RequestBroker.getInstance().associators(
                            syncPath,
                            currentVolPath,
                            VOLUME_CLASS,
                            STORAGE_SYNC_VOLUME,
                            STORAGE_SYNC_SNAP,
                            false,
                            true,
                            null);

                        // A non-null result is taken to mean the volume has snapshots. The method
                        // returns early with the not-supported code and posts nothing.
                        if (snapInstances != null) {
                            Trace.error(this, METHOD, " Extension of volume with snapshots not supported");
                            invokeRequest.setResults(new CIMValue(VOL_CR_RET_NOT_SUPPORTED, new CIMDataType(5)));
                            return true;
                        }

                        // check whether the volume is replicated:
                        CIMObjectPath replPath = new CIMObjectPath(REMOTE_SYNC_CLASS);
                        replPath.setNameSpace("\\root\\se6x20\\");
                        CIMObjectPath[] replAssocArray = RequestBroker.getInstance().referenceNames(
                            replPath,
                            currentVolPath,
                            "SystemElement");

                        // A volume that is in a replication set must be prepared before it is
                        // extended. Only the first referencing association is used.
                        if (replAssocArray != null) {

                            // volume is part of a replication set - prepare it for expansion.
                            Trace.info(this, METHOD, " Preparing replicated volume for expansion");

                            CIMObjectPath replAssocPath = replAssocArray[0];
                            CIMInstance replAssoc = RequestBroker.getInstance().findInstance(
                                replAssocPath);

                            // find the replSet:
                            CIMObjectPath replSetPath = (CIMObjectPath)replAssoc.getProperty("SyncedElement").getValue().getValue();

                            // If a pool was not sent, use the volume's pool:
                            if (poolPath == null) {
                                // get the path to the volume's storage pool:
                                CIMObjectPath assocPath = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                                CIMObjectPath[] poolPaths = RequestBroker.getInstance().associatorNames(
                                    assocPath,
                                    currentVolPath,
                                    STORAGE_POOL_CLASS,
                                    ALLOC_POOL_VOLUME,
                                    ALLOC_POOL_POOL);

                                // if pool found, then stash it:
                                if (poolPaths != null) {
                                    poolPath = poolPaths[0];
                                }
                            }

                            Trace.info(this, METHOD, "   currentVolPath = " + currentVolPath);
                            Trace.info(this, METHOD, "   replSetPath =    " + replSetPath);
                            Trace.info(this, METHOD, "   poolPath =       " + poolPath);
                            Trace.info(this, METHOD, "   oldSize =        " + oldSize);
                            Trace.info(this, METHOD, "   newSize =        " + newSize);


                            // prep the volume for expansion:
                            Integer replicatedReady = prepareReplicatedVolumeForExpansion(
                                currentVolPath,
                                replSetPath,
                                poolPath,
                                oldSize,
                                newSize);

                            // If preparation fails, the request is abandoned. Any result value has
                            // already been set by the preparation step.
                            if (!replicatedReady.equals(CIM_RET_SUCCESS))
                                return true;
                        }
                    }

                    String page = null;

                    // collects the snapshot reserve settings
                    Vector snapParams = new Vector();

                    // different for mirrors:
                    if (objType == 2) {
                        // mirror
                        try {
                            buildMirrorModifyParms(invokeRequest, inParams, tokens, extendVolume, compWwn, poolSet, snapParams);
                        }
                        catch (DSPException e) {
                            Trace.error(this, METHOD, "Caught DSPException in CreateOrModifyElementFromStoragePool:" + e.getDescription());
                            invokeRequest.setResults(new CIMValue(new Integer(e.getCode()), new CIMDataType(5)));
                            return true;
                        }
                        // Mirrors and plain volumes post to the same extend page; only the way the
                        // parameters are built differs.
                        page = new String("VVolExt2.htm");
                    }
                    else {
                        buildVolModifyParms(invokeRequest, inParams, tokens, extendVolume, poolSet, snapParams);
                        page = new String("VVolExt2.htm");
                    }

                    // send request to DSP
                    results = DevComm.getInstance().postWithDspResults(getSystem(), page, tokens);

                    // modify doesn't give us new volume, so do some extra steps
                    if (volWwn != null) {
                        String diskPage = new String("disks.xml");
                        RequestBroker.getInstance().reloadCachePage(getSystem(), diskPage);

                        String volPage = new String("volumes.xml");

                        if (objType == 2 ) {
                            RequestBroker.getInstance().reloadCachePage(getSystem(), volPage);
                        }
                        else {
                            RequestBroker.getInstance().reloadCachePage(getSystem(), volPage);
                        }

                        if (cowPoolPath != null)
                            ModifySunStorEdge_DSPStoragePool.calculatePoolSize(cowPoolPath);
                        Iterator poolIter = poolSet.iterator();
                        while (poolIter.hasNext()) {
                            ModifySunStorEdge_DSPStoragePool.calculatePoolSize((CIMObjectPath)poolIter.next());
                        }
                    }

                    // The parameter builders must leave exactly three entries: a settings path and
                    // two UnsignedInt16 values. Any other count is treated as an internal failure.
                    if (snapParams.size() != 3) {
                        Trace.error(this, METHOD, "Unable to get snapshot reserve settings.");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Unable to get snapshot reserve settings.");
                        throw tmpe;
                    }

                    // parse the output and process accordingly.
                    parseVolModifyResults(invokeRequest, results, outParams,
                        (CIMObjectPath)snapParams.get(0),
                        (UnsignedInt16)snapParams.get(1),
                        (UnsignedInt16)snapParams.get(2));


                }

                // ****************************************************************************
                // write log message:
                String[] logArgs = new String[2];
                logArgs[0] = volName;
                logArgs[1] = getSystem().getHost();

                // Logging failures are swallowed so they cannot change the CIM result.
                try {
                    // log things will differ based on whether this is a create or modify.
                    if (create) {
                        if (results.requestSucceeded()) {
                            LogAPI.staticLog("DSP_VOLUME_CREATE", logArgs, null);
                        }
                        else {
                            LogAPI.staticLog("DSP_VOLUME_CREATE_FAILED", logArgs, null);
                        }
                    }
                    else {
                        if (results.requestSucceeded()) {
                            LogAPI.staticLog("DSP_VOLUME_MODIFIED", logArgs, null);
                        }
                        else {
                            LogAPI.staticLog("DSP_VOLUME_MODIFIED_FAILED", logArgs, null);
                        }
                    }

                }
                catch (Exception ex) {}
            }

            // delete volume if being requested:
            if (invokeRequest.getMethodName().equals("ReturnToStoragePool")) {
                int i = 0;
                CIMObjectPath volPath = null;

                // find the volume path
                while (i < inParams.length) {
                    String parmName = inParams[i].getName().toString();

                    if (parmName.equals("TheElement")) {
                        CIMValue volVal = (CIMValue)inParams[i].getValue();

                        // A null value leaves volPath null; the loop still stops at the first
                        // TheElement parameter.
                        if (volVal != null && !volVal.isNull())
                            volPath = (CIMObjectPath)(inParams[i].getValue().getValue());
                        break;
                    }

                    i++;
                }

                // A missing reference and a reference that no longer resolves are both rejected
                // with the same invalid-parameter error.
                if (volPath == null || RequestBroker.getInstance().findInstance(volPath) == null) {
                    Trace.error(this, METHOD, " Volume reference not supplied in TheElement  ");
                    CIMException tmpe = new CIMException("CIM_ERR_INVALID_PARAMETER");

                    String[] arg = {"TheElement"};
                    tmpe.setParams(arg);
                    tmpe.setDescription("TheElement is not a valid volume");
                    throw tmpe;
                }

                CIMInstance instance = RequestBroker.getInstance().findInstance(volPath);

                // we will need the volume wwn for a few things:
                String volName = DspUtil.unquote(
                    (String)instance.getProperty("DeviceID").getValue().getValue());

                // get the type (mirror or volume)
                CIMProperty cimType = instance.getProperty("OtherIdentifyingInfo");
                String volType = new String();

                // The first entry of OtherIdentifyingInfo tells a mirror apart from a volume. If
                // the property is absent, the type is empty and the volume is treated as a plain
                // volume.
                if (cimType != null) {
                    Vector types = (Vector)cimType.getValue().getValue();
                    volType = (String)types.get(0);
                }

                // for mirrors, look for the mirror components
                CIMObjectPath syncCompPath = new CIMObjectPath(SYNCCOMPONENT_CLASS);
                volPath.setNameSpace("\\root\\se6x20\\");
                CIMInstance[] syncComps = null;

                if (volType.equals("Mirror")) {
                    syncComps = RequestBroker.getInstance().references(syncCompPath, volPath, "Dependent", true, true, null);

                    if (syncComps != null) {
                        for (int y=0; y < syncComps.length; y++) {
                            // If a component is fractured, deletion should fail:
                            UnsignedInt16 state = (UnsignedInt16)syncComps[y].getProperty("SyncState").getValue().getValue();
                            // SyncState 13 is treated as fractured; a mirror with any fractured
                            // component cannot be deleted.
                            if (state.intValue() == 13) {
                                Trace.error(this, METHOD, " Can not delete a mirror with fractured components ");
                                CIMException tmpe = new CIMException("CIM_ERR_INVALID_PARAMETER");
                                tmpe.setDescription("Mirror has fractured components");
                                throw tmpe;
                            }
                        }
                    }

                    CIMObjectPath syncPath = new CIMObjectPath(STORAGE_SYNC_CLASS);
                    CIMObjectPath[] snapPath = RequestBroker.getInstance().associatorNames(
                        syncPath,
                        volPath,
                        VOLUME_CLASS,
                        STORAGE_SYNC_VOLUME,
                        STORAGE_SYNC_SNAP);

                    // A mirror with snapshots cannot be deleted; the method returns 4112 and posts
                    // nothing.
                    if (snapPath != null) {
                        Trace.error(this, METHOD, " Delete of mirror with snapshots not supported");
                        invokeRequest.setResults(new CIMValue(new Integer(4112), new CIMDataType(5)));
                        return true;
                    }
                }

                String page = buildVolDeleteParms(inParams, tokens);

                // send request to DSP
                results = DevComm.getInstance().postWithDspResults(getSystem(), page, tokens);

                parseVolDeleteResults(invokeRequest, results, outParams);

                // The cached model is only pruned after the DSP confirms the delete, so a failed
                // delete leaves the cache as it was.
                if (results.requestSucceeded()) {
                    // if worked, then we can remove volumes and extents from the model:

                    if (!volType.equals("Mirror")) {
                        // need to delete this volume:
                        ModifySunStorEdge_DSPStorageVolume.deleteVolumeModel(getSystem(), volPath);
                    } else {

                        // The mirror's components and their association instances are removed
                        // first, and then the mirror itself.
                        if (syncComps != null) {
                            for (int y=0; y < syncComps.length; y++) {
                                // first delete the components of the mirror:
                                CIMInstance compAcc  = syncComps[y];

                                // get path to the component volume:
                                CIMObjectPath compPath =
                                    (CIMObjectPath)compAcc.getProperty("Antecedent").getValue().getValue();

                                if (compPath != null) {
                                    ModifySunStorEdge_DSPStorageVolume.deleteVolumeModel(getSystem(), compPath);
                                }

                                // delete the association itself
                                RequestBroker.getInstance().deleteInstance(syncComps[y].getObjectPath());
                            }
                        }
                        // and now the mirror itself from the cache:
                        ModifySunStorEdge_DSPStorageVolume.deleteVolumeModel(getSystem(), volPath);
                    }

                    // **********
                    // log - success:
                    try {
                        String[] logArgs = new String[2];
                        logArgs[0] = volName;
                        logArgs[1] = getSystem().getHost();
                        LogAPI.staticLog("DSP_VOLUME_DELETED", logArgs, null);
                    }
                    catch (Exception ex) {}
                }
                else {
                    // ********
                    // log - fail:
                    try {
                        String[] logArgs = new String[2];
                        logArgs[0] = volName;
                        logArgs[1] = getSystem().getHost();
                        LogAPI.staticLog("DSP_VOLUME_DELETE_FAILED", logArgs, null);
                    }
                    catch (Exception ex) {}
                }

                // persist the cache remove operations:
                ModifyBroker.setPersistenceRequired();
            }

            // create volume snapshot if being requested:
            if (invokeRequest.getMethodName().equals("CreateReplica")) {
                // If TargetPool == null, then use the existing snapshot reserve pool.

                Trace.verbose(this, METHOD, "CreateReplica - creating a snapshot.");

                String volName = null;                  // vol name
                CIMObjectPath sourcePath = null;        // vol path
                CIMObjectPath targetPoolPath = null;    // pool path
                String compVolWwnName = null;
                CIMObjectPath compVolPath = null;

                for (int i=0; i<inParams.length; i++) {
                    if (inParams[i].getName().toString().equals("ElementName"))
                        volName = DspUtil.unquote(inParams[i].getValue().toString());
                    else if (inParams[i].getName().toString().equals("SourceElement"))
                        sourcePath = (CIMObjectPath)inParams[i].getValue().getValue();
                    else if (inParams[i].getName().toString().equals("TargetPool") &&
                                inParams[i].getValue() != null)
                        targetPoolPath = (CIMObjectPath)inParams[i].getValue().getValue();
                }

                // If no name is given, the current time in milliseconds is used, so each unnamed
                // snapshot gets a distinct numeric name.
                if (volName == null || volName.equals(""))
                    volName = Long.toString(Calendar.getInstance().getTimeInMillis());

                // get the snapshot component volume if exists:
                CIMObjectPath syncCompPath = new CIMObjectPath(SYNCCOMPONENT_CLASS);
                // If SourceElement is missing, sourcePath is null and this throws
                // NullPointerException.
                sourcePath.setNameSpace("\\root\\se6x20\\");
                CIMInstance[] syncComps = RequestBroker.getInstance().references(syncCompPath, sourcePath, "Dependent", true, true, null);

                if (syncComps != null) {
                    for (int j=0; j < syncComps.length; j++) {
                        CIMObjectPath tmpCompPath =
                            (CIMObjectPath)syncComps[j].getProperty("Antecedent").getValue().getValue();

                        CIMValue snapFlag = (CIMValue)syncComps[j].getProperty("SnapshotComponent").getValue();

                        // For a mirror, the snapshot is taken on the component flagged
                        // SnapshotComponent; the first flagged component wins.
                        if (snapFlag != null && ((Boolean)snapFlag.getValue()).booleanValue()) {
                            compVolWwnName = DspUtil.unquote((String)RequestBroker.getInstance().findInstance(tmpCompPath).getProperty("DeviceID").getValue().getValue());
                            compVolPath = tmpCompPath;
                            break;
                        }
                    }
                }

                CIMObjectPath listenerVolPath = sourcePath;
                if (compVolPath != null) {
                    Trace.verbose(this, METHOD, "Setting path to component volume.");
                    listenerVolPath = compVolPath;
                }

                // Without TargetPool, the snapshot reserve pool is found by following the volume's
                // first meta based-on extent to the pool that contains it.
                if (targetPoolPath == null)  {
                    // NO POOL SPECIFIED:
                    //    look for the snapshot reserve pool through the volume's meta based-on extent.

                    CIMObjectPath metaBasedOn = new CIMObjectPath(META_BASED_ON_CLASS);
                    metaBasedOn.setNameSpace("\\root\\se6x20\\");

                    CIMInstance[] extentInstances = RequestBroker.getInstance().associators(
                        metaBasedOn,
                        listenerVolPath,
                        EXTENT_CLASS,
                        BASED_ON_VOLUME,
                        BASED_ON_EXTENT,
                        false,
                        true,
                        null
                    );

                    if (extentInstances != null && extentInstances.length > 0) {
                        // get the pool associated to the extent representing snap reserve:

                        CIMObjectPath concComp = new CIMObjectPath(CONCRETE_COMP_CLASS);
                        concComp.setNameSpace("\\root\\se6x20\\");

                        CIMInstance curExtent = extentInstances[0];
                        CIMObjectPath curExtentPath = curExtent.getObjectPath();
                        curExtentPath.setNameSpace("\\root\\se6x20\\");

                        CIMInstance[] poolInstances = RequestBroker.getInstance().associators(
                            concComp,
                            curExtentPath,
                            STORAGE_POOL_CLASS,
                            CONCRETE_COMP_PART,
                            CONCRETE_COMP_GROUP,
                            false,
                            true,
                            null);

                        if (poolInstances != null && poolInstances.length > 0) {
                            Trace.info(this, METHOD, "Found Snapshot Reserve Pool for source volume.");
                            targetPoolPath = poolInstances[0].getObjectPath();
                        }
                    }
                }


                // Neither a given pool nor a reserve pool reachable from the volume means the
                // request cannot proceed.
                if (targetPoolPath == null) {
                    Trace.error(this, METHOD, "No TargetPoolPath was specified and a Snapshot Reserve Pool is not currently configured for this source volume.");
                    CIMException tmpe = new CIMException("CIM_ERR_INVALID_PARAMETER");
                    tmpe.setDescription("Snapshot Reserve Pool not present or specified.");
                    throw tmpe;
                }
                else {

                    // will fill this with disk wwns
                    Vector diskStrings = new Vector();

                    // create the listener that will keep track of what we're waiting for, and notify us when it is complete:
                    NewSnapshotListener newSnapListener =
                         new NewSnapshotListener(
                            this, this,  getSystem(), volName,
                            listenerVolPath,
                            targetPoolPath,
                            diskStrings, outParams);

                    // collects the snapshot reserve settings
                    Vector snapParams = new Vector();

                    // tokens will contain the data we build from the request and send to the DSP
                    buildSnapshotCreateParms(inParams, tokens, snapParams, targetPoolPath, diskStrings, compVolWwnName);

                    // send request to DSP
                    String page = new String("VVolSCr2.htm");
                    results = DevComm.getInstance().postWithDspResults(getSystem(), page, tokens);

                    // Same three-entry rule as in the modify path above; the check runs after the
                    // post has already been sent.
                    if (snapParams.size() != 3) {
                        Trace.error(this, METHOD, "Unable to get snapshot reserve settings.");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Unable to get snapshot reserve settings.");
                        throw tmpe;
                    }

                    // parse the results, and wait for job synchronization if necessary
                    parseSnapshotCreateResults(
                        invokeRequest,
                        results,
                        (CIMObjectPath)snapParams.get(0),
                        (UnsignedInt16)snapParams.get(1),
                        (UnsignedInt16)snapParams.get(2),
                        newSnapListener,
                        this);
                }
            }

            // ******************************************************************************
            // Handle all cases of ModifySynchronization:
            // ******************************************************************************
            if (invokeRequest.getMethodName().equals("ModifySynchronization")) {
                StringBuffer pageNameBuff = new StringBuffer();
                StringBuffer wwnNameBuff = new StringBuffer();
                StringBuffer wwnNameBuffRemote = new StringBuffer();
                DspJobVolumePitRollback rollbackJob = null;
                DspJobVolumeReplicationResync resyncJob = null;
                CIMObjectPath jobPath = null;
                Vector affectedElements = new Vector();
                Vector objpaths = new Vector(3);
                StringBuffer volNameBuf = new StringBuffer();

                // used to make log message - sets its contents according to the operation requested.
                StringBuffer repsetLogMsgBuf = new StringBuffer();

                try {
                    buildModifySynchronizationParms(
                        inParams,
                        pageNameBuff,
                        wwnNameBuff,
                        wwnNameBuffRemote,
                        volNameBuf,
                        repsetLogMsgBuf,
                        objpaths,
                        affectedElements,
                        tokens);
                }
                catch (DSPException e) {
                    Trace.error(this, METHOD, "Caught DSPException in ModifySynchronizationParms:" + e.getDescription());
                    invokeRequest.setResults(new CIMValue(new Integer(e.getCode()), new CIMDataType(5)));
                    return true;
                }

                // need to save parms for abort page:
                Vector abortTokens = buildPitRollbackAbortParms(tokens);

                String page = new String(pageNameBuff.toString());

                if (page.equals("VVolSRst.htm")) {
                    // Snapshot volume re-snap request - all parms handled in buildModifySynchronizationParms
                    Trace.info(this, METHOD, " Sending re-snap request");
                }
                else if (page.equals("VPitRoll.htm")) {
                    // Snapshot rollback request
                    //    need to create a job for PIT rollback

                    Trace.info(this, METHOD, " Creating job to monitor PIT rollback");
                    // A rollback job watches the remote-buffer WWN and notifies on the local one,
                    // and it carries the abort page.
                    rollbackJob = new DspJobVolumePitRollback(getSystem());
                    DspEventTarget rollbackTarget = rollbackJob.findOrAddTarget(wwnNameBuffRemote.toString());
                    rollbackTarget.addNotificationWwn(wwnNameBuff.toString());

                    // we need this to allow the job to abort, if necessary:
                    rollbackJob.setAbortParms(page, abortTokens);

                    jobPath = rollbackJob.createCimJob(
                        (request.getObjectPath()).getNameSpace(),
                        request.getObjectPath(),
                        affectedElements);

                    Trace.info(this, METHOD, " Sending PIT rollback request");
                }
                else if (page.equals("RRAttchM.htm") || page.equals("RRAttchM.htm")) {
                    // Remote replication to-async / to-sync request - all parms handled in buildModifySynchronizationParms
                    Trace.info(this, METHOD, " Sending rrToSync/rrToAsync request");
                }
                else if (page.equals("RRDelete.htm")) {
                    Trace.info(this, METHOD, " Sending rrDelete/rrToSync/rrToAsync request");
                }
                else if (page.equals("RRResync.htm")) {
                    // Remote replication resync
                    //    need to create a job for RR resync

                    Trace.info(this, METHOD, " Creating job to monitor repset resync");

                    // The resync job's path is returned as the Job out parameter only when the
                    // post succeeds.
                    resyncJob = createRRJob(request, wwnNameBuff.toString(), wwnNameBuffRemote.toString());

                    Vector resyncAffectedElements = new Vector();

                    jobPath = resyncJob.createCimJob(
                        (request.getObjectPath()).getNameSpace(),
                        request.getObjectPath(),
                        resyncAffectedElements);

                    Trace.info(this, METHOD, " Sending rrSync request");
                }
                else {
                    Trace.info(this, METHOD, " Sending ***Unknown*** change request - page = " + page);
                }

                // This creates a Date and discards it; it has no effect.
                new Date(System.currentTimeMillis());

                // send command to DSP:
                results = DevComm.getInstance().postWithDspResults(getSystem(), page, tokens);

                // determine what our return value should be, and return.
                outParams[0] = new CIMArgument("Job", new CIMValue(null));

                parseModifySynchronizationResults(invokeRequest, page, results, outParams, jobPath);

                // Handle the post-request handling according to the page type:
                if (page.equals("VPitRoll.htm")) {
                    // need to be sure we remove the job if we cannot complete the operation:
                    if (!results.requestSucceeded() && rollbackJob != null) {
                        Trace.info(this, METHOD, " Request failed - cleaning up job");

                        rollbackJob.disableAbortRequest();
                        rollbackJob.kill();
                        rollbackJob.deleteJob();

                        jobPath = null;
                    }
                    try {
                        String[] logArgs = new String[2];
                        logArgs[0] = wwnNameBuff.toString();
                        logArgs[1] = getSystem().getHost();

                        String pitResetMsg = null;
                        if (results.requestSucceeded())
                            pitResetMsg = new String("DSP_VOLUME_PIT_ROLLBACK_OK");
                        else
                            pitResetMsg =  new String("DSP_VOLUME_PIT_ROLLBACK_FAILED");

                        LogAPI.staticLog(pitResetMsg, logArgs, null);
                    }
                    catch (Exception ex) {}
                }
                else if (page.equals("VVolSRst.htm")) {
                    // update the PIT volume information before returning:

                    Trace.info(this, METHOD, " Refreshing snap info");

                    String refreshPage = new String(DspPage.VOL_PAGE + "?" +
                        "samVolume_SetByWwn" + "=" + wwnNameBuff.toString());
                    RequestBroker.getInstance().reloadCachePage(getSystem(), refreshPage);

                    Trace.info(this, METHOD, " Got refreshed snap info");

                    if (results.requestSucceeded()) {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = wwnNameBuff.toString();
                            logArgs[1] = getSystem().getHost();
                            LogAPI.staticLog("DSP_VOLUME_PIT_RESET", logArgs, null);
                        }
                        catch (Exception ex) {}
                    }
                    else {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = wwnNameBuff.toString();
                            logArgs[1] = getSystem().getHost();
                            LogAPI.staticLog("DSP_VOLUME_PIT_RESET_FAILED", logArgs, null);
                        }
                        catch (Exception ex) {}
                    }

                    Trace.info(this, METHOD, " Re-snap request complete");
                }
                else if (page.equals("RRResync.htm")) {
                    // resync request:

                    // write to log:
                    if (results.requestSucceeded()) {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = volNameBuf.toString();
                            logArgs[1] = getSystem().getHost();

                            LogAPI.staticLog(repsetLogMsgBuf.toString(), logArgs, null);
                        }
                        catch (Exception ex) {}
                    }
                    else {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = volNameBuf.toString();
                            logArgs[1] = getSystem().getHost();

                            LogAPI.staticLog(repsetLogMsgBuf.toString() + "_FAILED", logArgs, null);
                        }
                        catch (Exception ex) {}
                    }

                    if (results.requestSucceeded()) {

                        // start listener looking for job completion
                        resyncJob.checkForJobCompletion();

                        // A started resync returns 4096, and the job reports completion later.
                        invokeRequest.setResults(new CIMValue(RR_RESYNC_JOB_STARTED, new CIMDataType(5)));
                        outParams[0] = new CIMArgument("Job", new CIMValue(jobPath));
                    }
                    else {

                        Trace.info(this, METHOD, " Refreshing repset info after resync: Page: " + page.toString());
                        // On failure, every target volume of the job is refreshed before the job
                        // is removed, so the cache reflects the state after the failure.
                        List targets = resyncJob.getTargetNames();
                        Iterator tIt = targets.iterator();
                        while (tIt.hasNext()) {
                            String targetName = (String) tIt.next();

                            String refreshPage = new String(DspPage.VOL_PAGE + "?" +
                                "samVolume_SetByWwn" + "=" + targetName);
                            Trace.info(this, METHOD, " Loading Page: " + page.toString() +
                                " for repset " + targetName);
                            RequestBroker.getInstance().reloadCachePage(getSystem(), refreshPage);
                        }

                        Trace.info(this, METHOD, " Got refreshed repset info");

                        // cleanup the job:
                        if (resyncJob != null) {
                            Trace.info(this, METHOD, " Request failed - cleaning up job");

                            resyncJob.kill();
                            resyncJob.deleteJob();
                        }
                    }

                }
                else if (page.equals("RRDelete.htm")) {
                    // remote replication delete request

                    // update the volume information before returning.
                    Trace.info(this, METHOD, " Refreshing repset info after resync: Page: " + page.toString());

                    String refreshPage = new String(DspPage.VOL_PAGE + "?" +
                        "samVolume_SetByWwn" + "=" + wwnNameBuff.toString());
                    RequestBroker.getInstance().reloadCachePage(getSystem(), refreshPage);

                    Trace.info(this, METHOD, " Got refreshed repset info");

                    // delete the replication model here:
                    ModifySunStorEdge_DSPReplicationParameters.deleteReplicationModel(getSystem(),
                        (CIMObjectPath)objpaths.get(2),
                        (CIMObjectPath)objpaths.get(0),
                        (CIMObjectPath)objpaths.get(1));


                    // write to log:
                    if (results.requestSucceeded()) {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = volNameBuf.toString();
                            logArgs[1] = getSystem().getHost();

                            LogAPI.staticLog(repsetLogMsgBuf.toString(), logArgs, null);
                        }
                        catch (Exception ex) {}
                    }
                    else {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = volNameBuf.toString();
                            logArgs[1] = getSystem().getHost();

                            LogAPI.staticLog(repsetLogMsgBuf.toString() + "_FAILED", logArgs, null);
                        }
                        catch (Exception ex) {}
                    }
                }
                else if (page.equals("RRAttchM.htm") || page.equals("RRAttchM.htm")) {
                    // remote replication to-async / to-sync request

                    // write to log:
                    if (results.requestSucceeded()) {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = volNameBuf.toString();
                            logArgs[1] = getSystem().getHost();

                            LogAPI.staticLog(repsetLogMsgBuf.toString(), logArgs, null);
                        }
                        catch (Exception ex) {}
                    }
                    else {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = volNameBuf.toString();
                            logArgs[1] = getSystem().getHost();

                            LogAPI.staticLog(repsetLogMsgBuf.toString() + "_FAILED", logArgs, null);
                        }
                        catch (Exception ex) {}
                    }

                    // update the volume information before returning.
                    Trace.info(this, METHOD, " Refreshing volume info: Page: " + page.toString());

                    String refreshPage = new String(DspPage.VOL_PAGE + "?" +
                        "samVolume_SetByWwn" + "=" + wwnNameBuff.toString());
                    RequestBroker.getInstance().reloadCachePage(getSystem(), refreshPage);

                    Trace.info(this, METHOD, " Got refreshed repset info");
                }
                else {
                    // unknown page - refresh volume information
                    Trace.info(this, METHOD, " Refreshing volume info: Page: " + page.toString());

                    String refreshPage = new String(DspPage.VOL_PAGE + "?" +
                        "samVolume_SetByWwn" + "=" + wwnNameBuff.toString());
                    RequestBroker.getInstance().reloadCachePage(getSystem(), refreshPage);

                    Trace.info(this, METHOD, " Got refreshed repset info");

                    Trace.info(this, METHOD, " No post-request handling for page: " + page.toString());

                    // write to log:
                    if (results.requestSucceeded()) {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = volNameBuf.toString();
                            logArgs[1] = getSystem().getHost();

                            LogAPI.staticLog(repsetLogMsgBuf.toString(), logArgs, null);
                        }
                        catch (Exception ex) {}
                    }
                    else {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = volNameBuf.toString();
                            logArgs[1] = getSystem().getHost();

                            LogAPI.staticLog(repsetLogMsgBuf.toString() + "_FAILED", logArgs, null);
                        }
                        catch (Exception ex) {}
                    }
                }

                Trace.info(this, METHOD, " Modify synchronized  request complete");
            }


            //    POOL CREATE / ADD STORAGE:
            if (invokeRequest.getMethodName().equals("CreateOrModifyStoragePool")) {
                Trace.info(this, METHOD, " CreateOrModifyStoragePool");

                Vector extents = null;
                String poolName = null;

                CIMClass poolClass = null;
                CIMClass capabilitiesClass = null;

                CIMInstance pool = null;
                String[] inPools = null;
                CIMInstance capabilities = null;
                CIMInstance domain = null;
                CIMInstance extent = null;
                BigInteger size = BigInteger.ZERO;
                CIMInstance goal = null;
                CIMProperty property = null;

                CIMObjectPath domainPath = null;
                CIMObjectPath poolPath = null;
                CIMObjectPath capabilitiesPath = null;
                CIMObjectPath configService = request.getObjectPath();
                CIMObjectPath hostedService = null;
                CIMObjectPath goalPath = null;
                ArrayObject ao = getSystem();
                CIMInstanceCache instCache = RequestBroker.getDevCache();

                for (int i=0; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();
                    //
                    // get ElementName without the quotes
                    if (parmName.equals("ElementName") && (null != inParams[i].getValue().getValue()))
                        poolName = DspUtil.unquote(inParams[i].getValue().toString());

                    // get PoolPath (exists only if we're adding storage)
                    if (parmName.equals("Pool")) {
                        poolPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }

                    // get InPools
                    if (parmName.equals("InPools")) {
                        // InPools is read but never used below.
                        inPools = (String[])inParams[i].getValue().getValue();
                    }

                    // get Size
                    if (parmName.equals("Size") && inParams[i].getValue() != null &&
                        inParams[i].getValue().toString() != null) {
                        // A Size that cannot be parsed falls back to ZERO. When storage is being
                        // added, ZERO later means "not specified".
                        try {
                            size = new BigInteger(inParams[i].getValue().toString());
                        }
                        catch (Exception numExc) {
                            size = BigInteger.ZERO;
                        }
                    }

                    // get InExtents
                    if (parmName.equals("InExtents")) {
                        extents = (Vector)inParams[i].getValue().getValue();
                    }

                    // get Goal
                    if (parmName.equals("Goal")) {
                        goalPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                }


                // If no Pool parameter is given, a new pool is created in the domain. Otherwise
                // storage is added to the given pool.
                if (poolPath == null) {

                    // pool operations are conducted on a domain, so get the domain
                    hostedService = new CIMObjectPath(HOSTED_SERVICE_CLASS);

                    CIMInstance[] insts = RequestBroker.getInstance().associators(hostedService, configService,
                        DOMAIN_CLASS, HOSTED_SERVICE_SERVICE, HOSTED_SERVICE_SYSTEM, false, true, null);
                    // Only the first hosted domain is used. If there is none, insts is null and
                    // this throws.
                    domain = insts[0];

                    // now we have the domain, we can create our pool.
                    domainPath =  domain.getObjectPath();
                    domainPath.setNameSpace("\\root\\se6x20\\");

                    // get path to potential pool:
                    CIMClass storagePoolClass = new CIMClass(POOL_CLASS);
                    CIMInstance storagePoolInst = storagePoolClass.newInstance();
                    CIMObjectPath storagePoolPath = storagePoolInst.getObjectPath();
                    storagePoolPath.setNameSpace(invokeRequest.getObjectPath().getNameSpace());

                    // get all pools from the current domain
                    CIMInstance[] storagePools = RequestBroker.getInstance().associators(
                        new CIMObjectPath(HOSTEDPOOL_CLASS), domainPath, POOL_CLASS,
                        CONCRETE_COMP_GROUP, CONCRETE_COMP_PART, false, true, null);

                    if (storagePools != null) {
                        for (int h=0; h < storagePools.length; h++) {
                            // Go through and see if we have one with the elementName we want
                            CIMInstance tempPool = storagePools[h];
                            String name = (String)tempPool.getProperty("ElementName").getValue().getValue();

                            // if the pool's name matches "poolName", then return POOL_CR_RET_NOT_SUPPORTED:
                            if (name.equals(poolName)) {
                                invokeRequest.setResults(new CIMValue(POOL_CR_RET_NOT_SUPPORTED, new CIMDataType(5)));
                                return true;
                            }
                        }
                    }

                    // The name "Default", in any case, is reserved. The same check is repeated
                    // further down.
                    if (poolName.equalsIgnoreCase("Default")) {
                        invokeRequest.setResults(new CIMValue(POOL_CR_RET_INVALID_PARAM, new CIMDataType(5)));
                        return true;
                    }

                    goal = RequestBroker.getInstance().findInstance(goalPath);

                    if (goal == null) {
                        Trace.error(this, METHOD, " Unable to get Goal Instance. ");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getInstance.");
                        throw tmpe;
                    }

                    // default pool type:
                    int poolType = 2;

                    int virtstg = ((UnsignedInt16)goal.getProperty("VirtualizationStrategy").getValue().getValue()).intValue();

                    // determine the type of pool we're to create:
                    if (virtstg == 2) {
                        poolType = 3;
                    }

                    if (poolName.equalsIgnoreCase("Default")) {
                        invokeRequest.setResults(new CIMValue(POOL_CR_RET_INVALID_PARAM, new CIMDataType(5)));
                        return true;
                    }


                    // add both a new pool and its capabilities object
                    CIMObjectPath tmp = new CIMObjectPath(POOL_CLASS);
                    tmp.setNameSpace(nameSpace);
                    poolClass =
                        ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                        tmp,
                        false,
                        true,
                        true,
                        null);

                    if (poolClass == null) {
                        Trace.error(this, METHOD, " Unable to get StoragePool Class. ");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }

                    pool = poolClass.newInstance();

                    // Fill in pool here
                    pool.setProperty("InstanceID", new CIMValue(poolName));

                    property = pool.getProperty("InstanceID");
                    property.setOriginClass("CIM_StoragePool");

                    pool.setProperty("ElementName", new CIMValue(poolName));

                    property = pool.getProperty("ElementName");
                    property.setOriginClass("CIM_ManagedElement");

                    pool.setProperty("PoolID", new CIMValue(poolName));
                    property = pool.getProperty("PoolID");
                    property.setOriginClass("CIM_StoragePool");
                    pool.updatePropertyValue(property);

                    pool.setProperty("TotalManagedSpace", new CIMValue(new UnsignedInt64("0")));
                    pool.setProperty("RemainingManagedSpace", new CIMValue(new UnsignedInt64("0")));

                    pool.setProperty("Type", new CIMValue(new UnsignedInt16(poolType)));

                    // These are synthetic cache instances, which exist only in the cache model.
                    // They are saved by the setPersistenceRequired call at the end of this branch.
                    RequestBroker.getInstance().addSyntheticCacheInstance(pool);

                    // set up the HostedStoragePool association
                    tmp = new CIMObjectPath(HOSTEDPOOL_CLASS);
                    tmp.setNameSpace(nameSpace);
                    CIMClass hostedPoolClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                        tmp,
                        false,
                        true,
                        true,
                        null);

                    if (hostedPoolClass == null) {
                        Trace.error(this, METHOD, " Unable to get HostedStoragePool Class. ");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }

                    CIMInstance hostedPool = hostedPoolClass.newInstance();

                    hostedPool.setProperty(CONCRETE_COMP_GROUP, new CIMValue(domainPath));

                    poolPath = pool.getObjectPath();
                    poolPath.setNameSpace(nameSpace);

                    hostedPool.setProperty(CONCRETE_COMP_PART, new CIMValue(poolPath));

                    RequestBroker.getInstance().addSyntheticCacheInstance(hostedPool);

                    //
                    // add the ElementSetting association
                    tmp = new CIMObjectPath(ELEMENT_SETTING_CLASS);
                    tmp.setNameSpace(nameSpace);
                    CIMClass elementSettingsClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                        tmp,
                        false,
                        true,
                        true,
                        null);

                    if (elementSettingsClass == null) {
                        Trace.error(this, METHOD, " Unable to get HostedStoragePool Class. ");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }

                    CIMInstance elementSetting = elementSettingsClass.newInstance();

                    elementSetting.setProperty(ELEMENT_SETTING_SETTING, new CIMValue(goalPath));

                    elementSetting.setProperty(ELEMENT_ELEMENT, new CIMValue(poolPath));

                    RequestBroker.getInstance().addSyntheticCacheInstance(elementSetting);


                    // create StorageCapabilities (and ElementCapabilities) instances:
                    //   the capabilities are taken from the goal.

                    //
                    // add the StorageCapabilities
                    tmp = new CIMObjectPath(STORAGE_CAPABILITIES_CLASS);
                    tmp.setNameSpace(nameSpace);
                    capabilitiesClass = (CIMClass)((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                        tmp,
                        false,
                        true,
                        true,
                        null);

                    if (capabilitiesClass == null) {
                        Trace.error(this, METHOD, " Unable to get StorageCapabilities Class. ");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }

                    // The goal is looked up again before its properties are copied into the
                    // capabilities instance.
                    goal = RequestBroker.getInstance().findInstance(goalPath);

                    if (goal == null) {
                        Trace.error(this, METHOD, " Unable to get Goal Instance. ");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getInstance.");
                        throw tmpe;
                    }

                    capabilities = capabilitiesClass.newInstance();

                    // get some simple properties from the goal for the capabilities instance
                    capabilities.setProperty("InstanceID", new CIMValue(new String(new Date().getTime() + "")));
                    // The goal is a single point for each property, so the default, minimum and
                    // maximum all take the same goal value.
                    capabilities.setProperty("DataRedundancyDefault",
                        goal.getProperty("DataRedundancyGoal").getValue());
                    capabilities.setProperty("DataRedundancyMax",
                        goal.getProperty("DataRedundancyGoal").getValue());
                    capabilities.setProperty("DataRedundancyMin",
                        goal.getProperty("DataRedundancyGoal").getValue());
                    capabilities.setProperty("PackageRedundancyDefault",
                        goal.getProperty("PackageRedundancyGoal").getValue());
                    capabilities.setProperty("PackageRedundancyMax",
                        goal.getProperty("PackageRedundancyGoal").getValue());
                    capabilities.setProperty("PackageRedundancyMin",
                        goal.getProperty("PackageRedundancyGoal").getValue());
                    capabilities.setProperty("DeltaReservationDefault",
                        goal.getProperty("DeltaReservationGoal").getValue());
                    capabilities.setProperty("DeltaReservationMax",
                        goal.getProperty("DeltaReservationGoal").getValue());
                    capabilities.setProperty("DeltaReservationMin",
                        goal.getProperty("DeltaReservationGoal").getValue());
                    capabilities.setProperty("NoSinglePointOfFailure",
                        goal.getProperty("NoSinglePointOfFailure").getValue());
                    capabilities.setProperty("NoSinglePointOfFailureDefault",
                        goal.getProperty("NoSinglePointOfFailure").getValue());
                    capabilities.setProperty("ElementName",
                        goal.getProperty("ElementName").getValue());

                    RequestBroker.getInstance().addSyntheticCacheInstance(capabilities);

                    //
                    // now create the elementCapabilities
                    tmp = new CIMObjectPath(ELEMENT_CAPABILITIES_CLASS);
                    tmp.setNameSpace(nameSpace);
                    CIMClass elementCapabilitiesClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                        tmp,
                        false,
                        true,
                        true,
                        null);

                    if (elementCapabilitiesClass == null) {
                        Trace.error(this, METHOD, " Unable to get ElementCapabilities Class. ");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }

                    CIMInstance elementCapabilities = elementCapabilitiesClass.newInstance();
                    capabilitiesPath = capabilities.getObjectPath();
                    capabilitiesPath.setNameSpace(nameSpace);
                    elementCapabilities.setProperty(ELEMENT_CAPABILITIES_SETTING, new CIMValue(capabilitiesPath));
                    elementCapabilities.setProperty(ELEMENT_ELEMENT, new CIMValue(poolPath));

                    RequestBroker.getInstance().addSyntheticCacheInstance(elementCapabilities);

                    // now that the instances are created, return the pool and the job value:
                    CIMArgument[] outArgs = outParams;
                    Trace.info(this, METHOD, " Out args length: " + outArgs.length);
                    // This requires outParams to have at least three slots. Size echoes the
                    // requested size, because a new pool holds no storage yet.
                    outArgs[0] = new CIMArgument("Pool", new CIMValue(pool.getObjectPath()));
                    outArgs[1] = new CIMArgument("Job", new CIMValue(null));
                    outArgs[2] = new CIMArgument("Size", new CIMValue(new UnsignedInt64(size)));

                    invokeRequest.setResults(new CIMValue(POOL_CR_RET_SUCCESS, new CIMDataType(5)));

                    // log:
                    try {
                        String[] logArgs = new String[1];
                        logArgs[0] = poolName;
                        LogAPI.staticLog("DSP_POOL_CREATE", logArgs, null);
                    }
                    catch (Exception ex) {}

                }
                else {
                    // POOL Operation - Adding storage to pool:

                    Trace.info(this, METHOD, "      *** Adding storage");

                    boolean creatingRaidSets = false;
                    BigInteger extentsCapacity = BigInteger.ZERO;
                    // check out the InExtents, and determine whether or not we're creating a raidset.
                    if (extents == null) {
                        if (size.equals(BigInteger.ZERO)) {
                            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                            tmpe.setDescription("Internal error: Size not specified.");
                            throw tmpe;
                        }
                        creatingRaidSets = true;
                    }
                    else {
                        // examine the InExtents: raid sets are created only if all of them are 6120 extents.

                        boolean allExtentsAreNull = true;

                        // The flag name says null, but it actually tracks whether every extent is
                        // a 6120 extent. Only 6120 extents add their block counts to the capacity
                        // total.
                        Iterator it = extents.iterator();
                        while(it.hasNext()) {
                            CIMObjectPath extpath = DspUtil.stringToCOP(SunStorEdge_DSPProvider.cimom,
                                request.getObjectPath().getNameSpace(), (String)it.next());

                            Trace.info(this, METHOD, "          Extent is " + extpath.getObjectName());

                            if (! extpath.getObjectName().equals("SunStorEdge_6120StorageExtent")) {
                                Trace.info(this, METHOD, "      *** Found non-6120 extent");
                                allExtentsAreNull = false;
                            }
                            else {
                                Trace.info(this, METHOD, "      *** Found 6120 extent");
                                // add the extent's capacity to the total:
                                CIMInstance curExtent =
                                    com.sun.netstorage.array.mgmt.se6120.internal.RequestBroker.getInstance().
                                    getInstance(
                                        extpath,
                                        false,
                                        false,
                                        false,
                                        null,
                                        new CIMClass("StorEdge_6120StorageExtent"));
                                if (curExtent != null) {
                                    CIMValue curSizeVal = curExtent.getProperty("NumberOfBlocks").getValue();
                                    if (curSizeVal != null) {
                                        UnsignedInt64 tempInt = (UnsignedInt64)curSizeVal.getValue();
                                        extentsCapacity = extentsCapacity.add(tempInt.bigIntValue());
                                    }
                                }
                            }
                        }
                        if (allExtentsAreNull) {
                            creatingRaidSets = true;
                        }
                    }

                    if (creatingRaidSets) {
                        Trace.info(this, METHOD, "      ***    Creating Raid sets");

                        goal = RequestBroker.getInstance().findInstance(goalPath);

                        UnsignedInt16 arrayType = (UnsignedInt16)
                            goal.getProperty("AccessBandwidthWeight").getValue().getValue();

                        UnsignedInt16 segmentSize = (UnsignedInt16)
                            goal.getProperty("SegmentSize").getValue().getValue();
                        UnsignedInt16 readAheadInt = (UnsignedInt16)
                            goal.getProperty("AccessDirectionHint").getValue().getValue();
                        boolean readAheadMode = false;

                        UnsignedInt16 numberOfDisks = (UnsignedInt16)
                            goal.getProperty("NumberOfDisks").getValue().getValue();
                        UnsignedInt16 dataRedundancyUint = (UnsignedInt16)
                            goal.getProperty("DataRedundancyGoal").getValue().getValue();
                        int dataRedundancy = dataRedundancyUint.intValue();

                        UnsignedInt16 redundantSpindleUint = (UnsignedInt16)
                            goal.getProperty("PackageRedundancyGoal").getValue().getValue();
                        int redundantSpindle = redundantSpindleUint.intValue();

                        // map the access bandwidth weight to an array type:
                        int intArrayType = 0;
                        // AccessBandwidthWeight is mapped in pairs: 0–1, 2–3, 4–5, 6–7 and 8–9
                        // each give one array type, and any other value gives type 1.
                        switch (arrayType.intValue()) {
                        case 0:
                        case 1:
                            intArrayType = 2;
                            break;

                        case 2:
                        case 3:
                            intArrayType = 5;
                            break;

                        case 4:
                        case 5:
                            intArrayType = 3;
                            break;

                        case 6:
                        case 7:
                            intArrayType = 0;
                            break;

                        case 8:
                        case 9:
                            intArrayType = 4;
                            break;

                        default:
                            intArrayType = 1;
                            break;
                        }

                        // AccessDirectionHint values below 6 turn read-ahead on.
                        if (readAheadInt.intValue() < 6)
                            readAheadMode = true;

                        int raidLevel = 0;
                        boolean hotSpare = false;

                        // DataRedundancy and PackageRedundancy select the RAID level and hot
                        // spare. Unlisted combinations keep RAID 0 with no hot spare.
                        if (dataRedundancy == 1) {
                            if (redundantSpindle == 0) {
                                hotSpare = false;
                                raidLevel = 0;
                            }
                            else if (redundantSpindle == 1) {
                                hotSpare = false;
                                raidLevel = 5;
                            }
                            else if (redundantSpindle == 2) {
                                hotSpare = true;
                                raidLevel = 5;
                            }
                        }
                        else if (dataRedundancy == 2) {
                            if (redundantSpindle == 1) {
                                hotSpare = false;
                                raidLevel = 1;
                            }
                            else if (redundantSpindle == 2) {
                                hotSpare = true;
                                raidLevel = 1;
                            }
                        }

                        // The goal instance is deleted once its values have been read; it is not
                        // used again in this path.
                        RequestBroker.getInstance().deleteInstance(goalPath);

                        Trace.info(this, METHOD, "      ***   Creating DspJobCreateLuns");

                        Trace.info(this, METHOD, "          Parameters:");
                        Trace.info(this, METHOD, "            Array type:" + intArrayType);
                        Trace.info(this, METHOD, "            Segment size:" + segmentSize.intValue());
                        Trace.info(this, METHOD, "            ReadAhead mode:" + readAheadMode);
                        Trace.info(this, METHOD, "            Num disks:" + numberOfDisks.intValue());
                        Trace.info(this, METHOD, "            Raid level:" + raidLevel);
                        Trace.info(this, METHOD, "            Hot spare:" + hotSpare);
                        Trace.info(this, METHOD, "            Size:" + size);

                        DspJobCreateLuns lunJobMonitor = new DspJobCreateLuns(getSystem());
                        try {
                            CreateRaidSets raidCreation = null;
                            if (size.equals(BigInteger.ZERO))
                            {
                                // 2199023255552 is 2^41, which is 2 TiB. A size or extent total
                                // above this returns 4119.
                                BigInteger cmpVal = new BigInteger("2199023255552");
                                // compareTo returning 1 means strictly greater, so exactly 2 TiB
                                // is still allowed.
                                if (extentsCapacity.compareTo(cmpVal) == 1)
                                {
                                    Trace.error(this, METHOD, "Requested size larger than maximum supported size.");
                                    invokeRequest.setResults(new CIMValue(new UnsignedInt32(4119L), new CIMDataType(4)));
                                    return true;
                                }
                                raidCreation = new CreateRaidSets(
                                    request.getObjectPath().getNameSpace(),
                                    intArrayType,
                                    segmentSize.intValue(),
                                    readAheadMode,
                                    numberOfDisks.intValue(),
                                    raidLevel,
                                    hotSpare,
                                    extents,
                                    lunJobMonitor);
                            }
                            else
                            {
                                BigInteger cmpVal = new BigInteger("2199023255552");
                                if (size.compareTo(cmpVal) == 1)
                                {
                                    Trace.error(this, METHOD, "Requested size larger than maximum supported size.");
                                    invokeRequest.setResults(new CIMValue(new UnsignedInt32(4119L), new CIMDataType(4)));
                                    return true;
                                }
                                raidCreation = new CreateRaidSets(
                                    request.getObjectPath().getNameSpace(),
                                    intArrayType,
                                    segmentSize.intValue(),
                                    readAheadMode,
                                    numberOfDisks.intValue(),
                                    raidLevel,
                                    hotSpare,
                                    size,
                                    lunJobMonitor);
                            }

                            long createStatus = raidCreation.getValidationStatus();

                            // A validation status of 10 means the raid-set creation was accepted.
                            // The method reports 4096 (job started) and starts polling for
                            // completion.
                            if (createStatus == 10)
                            {
                                CIMObjectPath jobPath = null;
                                Vector pathVector = new Vector();
                                pathVector.add(poolPath);

                                jobPath = lunJobMonitor.createCimJob(nameSpace, request.getObjectPath(), pathVector);

                                outParams[0] = new CIMArgument("Job", new CIMValue(jobPath));
                                outParams[1] = new CIMArgument("Pool", new CIMValue(poolPath));
                                outParams[2] = new CIMArgument("Size", new CIMValue(new UnsignedInt64("0")));

                                // This value overwrites 10 so the caller sees that a job has
                                // started.
                                createStatus = 4096;
                                lunJobMonitor.startPolling();

                                // log:
                                try {
                                    String[] logArgs = new String[1];
                                    logArgs[0] = poolName;
                                    LogAPI.staticLog("DSP_POOL_CREATE_STORAGE", logArgs, null);
                                }
                                catch (Exception ex) {}
                            }
                            else
                            {
                                // ***************
                                // log failure message:
                                try {
                                    String[] logArgs = new String[1];
                                    logArgs[0] = poolName;
                                    LogAPI.staticLog("DSP_POOL_CREATE_STORAGE_FAILED", logArgs, null);
                                }
                                catch (Exception ex) {}
                            }
                            invokeRequest.setResults(new CIMValue(new UnsignedInt32(createStatus), new CIMDataType(4)));
                        }
                        catch (CIMException e) {
                            Trace.error(this, METHOD, e);
                            throw e;
                        }

                        catch (Exception e) {
                            Trace.error(this, METHOD, "Exception: " + e.getMessage());
                            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                            tmpe.setDescription("Validation error:  Cannot create raid sets");
                            throw tmpe;
                        }
                    }
                    else {
                        // add existing volumes or extents to the pool:

                        // get the pool type
                        CIMInstance poolInst = RequestBroker.getInstance().findInstance(poolPath);
                        int poolType = 2;

                        CIMValue typeVal = poolInst.getProperty("Type").getValue();

                        if (typeVal != null)
                            poolType = ((UnsignedInt16)typeVal.getValue()).intValue();

                        ListIterator extentsIter = extents.listIterator();
                        while(extentsIter.hasNext()) {

                            CIMObjectPath nextExtentPath = DspUtil.stringToCOP(SunStorEdge_DSPProvider.cimom,
                                request.getObjectPath().getNameSpace(), (String)extentsIter.next());

                            // in order to add to the pools, have to locate extent *instances*
                            extent = instCache.getLiveInstance(ao, nextExtentPath);

                            if (extent != null) {
                                String extClass = nextExtentPath.getObjectName();

                                // a volume can only be added to a pool of type 3
                                if (extClass.equals(VOLUME_CLASS))
                                {
                                    // A volume can only be added to a type 3 pool; any other type
                                    // returns not-supported.
                                    if (poolType != 3) {
                                        invokeRequest.setResults(new CIMValue(POOL_CR_RET_NOT_SUPPORTED, new CIMDataType(5)));
                                        return true;
                                    }
                                    else {
                                        //  Create allocated pool association
                                        CIMObjectPath tmp = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                                        tmp.setNameSpace(nameSpace);
                                        CIMClass allocPoolClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                                            tmp,
                                            false,
                                            true,
                                            true,
                                            null);

                                        if (allocPoolClass == null) {
                                            Trace.error(this, METHOD, " Unable to get AllocatedFromStoragePool Class. ");
                                            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                                            tmpe.setDescription("Internal error: Failed getClass.");
                                            throw tmpe;
                                        }

                                        CIMInstance allocPool = allocPoolClass.newInstance();

                                        poolPath.setNameSpace("\\root\\se6x20\\");
                                        allocPool.setProperty(ALLOC_POOL_POOL, new CIMValue(poolPath));

                                        nextExtentPath.setNameSpace(nameSpace);
                                        allocPool.setProperty(ALLOC_POOL_VOLUME, new CIMValue(nextExtentPath));

                                        // get the total size consumed:
                                        UnsignedInt64 extentTotSize =
                                            (UnsignedInt64)extent.getProperty("NumberOfBlocks").getValue().getValue();

                                        allocPool.setProperty(ALLOC_POOL_CONSUMED,
                                            new CIMValue(extentTotSize));

                                        RequestBroker.getInstance().addSyntheticCacheInstance(allocPool);

                                        // persist new association:
                                        ModifyBroker.setPersistenceRequired();

                                    }
                                }
                                else if (extClass.equals(EXTENT_CLASS))
                                {

                                    // get the concrete component (if exists)
                                    CIMObjectPath compPath = new CIMObjectPath(CONCRETE_COMP_CLASS);
                                    compPath.setNameSpace("\\root\\se6x20\\");

                                    CIMObjectPath[] comp = RequestBroker.getInstance().referenceNames(
                                        compPath, nextExtentPath, CONCRETE_COMP_PART);

                                    CIMObjectPath basedOn = new CIMObjectPath(BASED_ON_CLASS);
                                    basedOn.setNameSpace("\\root\\se6x20\\");
                                    nextExtentPath.setNameSpace("\\root\\se6x20\\");

                                    // check the basedOns for the extent
                                    CIMInstance[] insts = RequestBroker.getInstance().associators(
                                        basedOn,
                                        nextExtentPath,
                                        VOLUME_CLASS,
                                        BASED_ON_EXTENT,
                                        BASED_ON_VOLUME,
                                        false,
                                        true,
                                        null);

                                    // An extent that already has both a based-on volume and a pool
                                    // component is in use and is rejected.
                                    if (insts != null && comp != null) {
                                        invokeRequest.setResults(new CIMValue(POOL_CR_RET_INVALID_PARAM, new CIMDataType(5)));
                                        return true;
                                    }

                                    if (comp != null) {
                                        // there is already a component assigned to this extent
                                        //    if it references a pool of another type, then fail.
                                        CIMInstance compInst = RequestBroker.getInstance().findInstance(comp[0]);

                                        if (compInst != null) {
                                            CIMObjectPath oldPoolPath = (CIMObjectPath)
                                                compInst.getProperty(CONCRETE_COMP_GROUP).getValue().getValue();

                                            if (oldPoolPath != null) {
                                                CIMInstance oldPool = RequestBroker.getInstance().findInstance(oldPoolPath);
                                                int oldPoolType = 2;

                                                CIMValue oldTypeVal = oldPool.getProperty("Type").getValue();

                                                if (oldTypeVal != null)
                                                    oldPoolType = ((UnsignedInt16)oldTypeVal.getValue()).intValue();

                                                // mismatched pool type
                                                if (poolType != oldPoolType) {
                                                    invokeRequest.setResults(new CIMValue(POOL_CR_RET_INVALID_PARAM, new CIMDataType(5)));
                                                    return true;
                                                }
                                            }
                                        }
                                    }

                                    Vector opStatus = (Vector)extent.getProperty("ExtentStatus").getValue().getValue();
                                    // Extent status 32768 is handled as an uninitialized disk. It
                                    // must be initialized on the DSP before it can join a pool,
                                    // and only type 2 pools accept it.
                                    if (((UnsignedInt16)opStatus.get(0)).intValue() == 32768) {
                                        // uninitialized disk - need to initialize before it can be assigned to a pool.

                                        String fullLunName = DspUtil.addColonsToWWN(
                                            (String)(extent.getProperty("DeviceID").getValue().getValue()));

                                        if (poolType != 2) {
                                            Trace.error(this, METHOD, " Can not add an uninitialized external disk to a Legacy pool - disk: " + fullLunName);
                                            CIMException tmpE = new CIMException("CIM_ERR_INVALID_PARAMETER");
                                            String[] eParam = {"InExtents"};
                                            tmpE.setParams(eParam);
                                            tmpE.setDescription("Can not add an uninitalized external disk to a legacy pool");
                                            throw tmpE;
                                        }

                                        Vector nvPairs = new Vector();
                                        nvPairs.add(new String("samDisk_setCurrent=" + fullLunName));

                                        // post the request:
                                        DspResults initResults = null;
                                        try {
                                            initResults = DevComm.getInstance().postWithDspResults(
                                                getSystem(), "/devSlCr.htm", nvPairs);
                                        }
                                        catch(Exception e) {
                                            Trace.error(this, METHOD, " Unable to initialize disk: " + fullLunName);
                                            CIMException tmpE = new CIMException("CIM_ERR_FAILED");
                                            tmpE.setDescription("DSP Operation Failed");
                                            throw tmpE;
                                        }

                                        // check results
                                        if (!initResults.requestSucceeded()) {
                                            Trace.error(this, METHOD, " Unable to initialize disk: " + fullLunName);
                                            CIMException tmpE = new CIMException(
                                                "CIM_ERR_FAILED",
                                                new Integer(DspUtil.mapDSPReturnCode(initResults.getReturnCode())));
                                            tmpE.setDescription("DSP Operation Failed");
                                            throw tmpE;
                                        }

                                        // reload the disk instance:
                                        String diskPage = new String("disk.xml?samDisk_setCurrent=" + fullLunName);
                                        RequestBroker.getInstance().reloadCachePage(getSystem(), diskPage);
                                    }
                                    // delete the old component association:
                                    if (comp != null) {
                                        CIMObjectPath concCompPath = comp[0];
                                        concCompPath.setNameSpace("\\root\\se6x20\\");
                                        RequestBroker.getInstance().deleteInstance(concCompPath);
                                    }

                                    // create the concrete component association:
                                    CIMInstance concreteComp = associateExtentWithPool(nameSpace, poolPath, nextExtentPath);

                                    //
                                    // add the SunStorEdge_DSPConcreteComponent
                                    RequestBroker.getInstance().addSyntheticCacheInstance(concreteComp);

                                    // The result is set for each extent that is added. If no
                                    // extent resolves, no result is set.
                                    invokeRequest.setResults(new CIMValue(POOL_CR_RET_SUCCESS, new CIMDataType(5)));

                                }
                            }
                        }

                        // write to the log
                        if (poolName == null) {
                            CIMValue poolNameVal = poolInst.getProperty("ElementName").getValue();

                            if (poolNameVal != null)
                                poolName = poolNameVal.getValue().toString();
                        }
                        try {
                            String[] logArgs = new String[1];
                            logArgs[0] = poolName;
                            LogAPI.staticLog("DSP_POOL_ADD_STORAGE", logArgs, null);
                        }
                        catch (Exception ex) {}
                    }
                    // Pool sizes are recalculated after both the raid-set path and the add-extents
                    // path.
                    ModifySunStorEdge_DSPStoragePool.updatePoolSizes();
                }
                // persist new or adjusted associations:
                ModifyBroker.setPersistenceRequired();
            }

            // pool delete
            if (invokeRequest.getMethodName().equals("DeleteStoragePool")) {

                CIMObjectPath poolPath = null;
                CIMObjectPath diskPath = null;

                CIMInstance pool = null;

                // These two calls discard their results and have no effect.
                getSystem();
                RequestBroker.getDevCache();

                for (int i=0; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();
                    // get PoolPath
                    if (parmName.equals("Pool")) {
                        poolPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                }

                // Check to see if the pool is in use before attempting to delete it:
                CIMObjectPath allocPath = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                allocPath.setNameSpace("\\root\\se6x20\\");
                poolPath.setNameSpace("\\root\\se6x20\\");

                CIMInstance[] volInstance = RequestBroker.getInstance().associators(
                    allocPath,
                    poolPath,
                    VOLUME_CLASS,
                    ALLOC_POOL_POOL,
                    ALLOC_POOL_VOLUME,
                    false,
                    true,
                    null);

                // A pool that still has allocated volumes cannot be deleted; it returns the in-use
                // code and changes nothing.
                if (volInstance != null) {
                    // can't delete a pool with volumes:
                    invokeRequest.setResults(new CIMValue(VOL_DEL_RET_IN_USE, new CIMDataType(5)));
                    return true;
                }


                // need the pool name for the log
                CIMInstance poolInst = RequestBroker.getInstance().findInstance(poolPath);
                String poolName = (String)poolInst.getProperty("ElementName").getValue().getValue();

                // Default pool cannot be deleted:
                if (poolName.equals("Default")) {
                    invokeRequest.setResults(new CIMValue(POOL_CR_RET_NOT_SUPPORTED, new CIMDataType(5)));
                    return true;
                }

                // Delete the Concrete Component/Disk associations:
                CIMObjectPath compPath = new CIMObjectPath(CONCRETE_COMP_CLASS);
                compPath.setNameSpace("\\root\\se6x20\\");
                poolPath.setNameSpace("\\root\\se6x20\\");

                CIMInstance[] diskInstance = RequestBroker.getInstance().associators(
                    compPath,
                    poolPath,
                    EXTENT_CLASS,
                    CONCRETE_COMP_GROUP,
                    CONCRETE_COMP_PART,
                    false,
                    true,
                    null);

                if (diskInstance != null) {

                    for (int j=0; j < diskInstance.length; j++) {

                        diskPath = diskInstance[j].getObjectPath();
                        diskPath.setNameSpace("\\root\\se6x20\\");

                        // Delete the Concrete Component association:
                        CIMObjectPath concCompPath = new CIMObjectPath(CONCRETE_COMP_CLASS);
                        concCompPath.setNameSpace("\\root\\se6x20\\");

                        // get the concrete component (if exists)
                        CIMObjectPath[] compInstPath = RequestBroker.getInstance().referenceNames(concCompPath,
                            diskPath, CONCRETE_COMP_PART);

                        // Only the first pool component of each extent is removed.
                        if (compInstPath != null)
                            RequestBroker.getInstance().deleteInstance(compInstPath[0]);
                    }
                }

                //
                // delete the SunStorEdge_DSPStorageCapabilities instance
                CIMObjectPath elementCapabilities = new CIMObjectPath(ELEMENT_CAPABILITIES_CLASS);
                CIMObjectPath[] capabilitiesPath = RequestBroker.getInstance().associatorNames(
                    elementCapabilities,
                    poolPath,
                    STORAGE_CAPABILITIES_CLASS,
                    ELEMENT_ELEMENT,
                    ELEMENT_CAPABILITIES_SETTING);

                if (capabilitiesPath != null)
                    RequestBroker.getInstance().deleteInstance(capabilitiesPath[0]);

                //
                // delete the ElementCapabilities instance
                CIMObjectPath elementCapPath = new CIMObjectPath(ELEMENT_CAPABILITIES_CLASS);
                elementCapPath.setNameSpace("\\root\\se6x20\\");

                CIMObjectPath[] elementCap = RequestBroker.getInstance().referenceNames(
                    elementCapPath,
                    poolPath,
                    ELEMENT_ELEMENT);

                if (elementCap != null)
                    RequestBroker.getInstance().deleteInstance(elementCap[0]);

                //
                // delete the ElementSetting instance
                CIMObjectPath elementSetPath = new CIMObjectPath(ELEMENT_SETTING_CLASS);
                elementSetPath.setNameSpace("\\root\\se6x20\\");

                // get the element setting
                CIMObjectPath[] elementSet = RequestBroker.getInstance().referenceNames(
                    elementSetPath,
                    poolPath,
                    ELEMENT_ELEMENT);

                // delete element setting
                if (elementSet != null)
                    RequestBroker.getInstance().deleteInstance(elementSet[0]);

                //
                // delete the HostedStoragePool
                CIMObjectPath hostedPath = new CIMObjectPath(HOSTEDPOOL_CLASS);
                hostedPath.setNameSpace("\\root\\se6x20\\");

                CIMObjectPath[] hostedAssoc = RequestBroker.getInstance().referenceNames(
                    hostedPath,
                    poolPath,
                    CONCRETE_COMP_PART);

                if (hostedAssoc != null)
                    RequestBroker.getInstance().deleteInstance(hostedAssoc[0]);

                //
                // delete the pool itself
                RequestBroker.getInstance().deleteInstance(poolPath);

                // ************* LOG WRITE
                try {
                    String[] logArgs = new String[1];
                    logArgs[0] = poolName;
                    LogAPI.staticLog("DSP_POOL_DELETED", logArgs, null);
                }
                catch (Exception ex) {}

                invokeRequest.setResults(new CIMValue(POOL_CR_RET_SUCCESS, new CIMDataType(5)));

                // persist removed associations:
                ModifyBroker.setPersistenceRequired();
            }
            else if (invokeRequest.getMethodName().equalsIgnoreCase("CreateUIJob")) {
                // create a job that only carries the given tasks

                DspUIJob job = new DspUIJob(getSystem());
                // create a job reference:
                CIMObjectPath jobPath = job.createCimJob("\\root\\se6x20\\", invokeRequest.getObjectPath(), null);

                // now attach the parms:
                CIMInstance jobInstance = RequestBroker.getInstance().findInstance(jobPath);

                // now add the parameters to the job:
                Vector props = new Vector();

                for (int i=0; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();
                    if (parmName.equals("Name")) {
                        props.add(new CIMProperty("Name", inParams[i].getValue()));
                    }
                    else if (parmName.equals("Description")) {
                        props.add(new CIMProperty("Description", inParams[i].getValue()));
                    }
                    else if (parmName.equals("ElementName")) {
                        props.add(new CIMProperty("ElementName", inParams[i].getValue()));
                    }
                    else if (parmName.equals("Tasks")) {
                        Vector tasks = (Vector)inParams[i].getValue().getValue();
                        Vector taskResults = new Vector();
                        Vector taskResultTypes = new Vector();

                        // fill the other job elements
                        //     CIMProperty("TaskResults")
                        //     CIMProperty("TaskResultTypes")
                        for (int j=0; j<tasks.size(); j++) {
                            // TaskResults and TaskResultTypes are filled with one placeholder per
                            // task, so the three arrays stay the same length.
                            taskResults.add(new String(""));
                            taskResultTypes.add(new Boolean(false));
                        }

                        props.add(new CIMProperty("Tasks",
                            new CIMValue(tasks, new CIMDataType(22))));
                        props.add(new CIMProperty("TaskResults",
                            new CIMValue(taskResults, new CIMDataType(22))));
                        props.add(new CIMProperty("TaskResultTypes",
                            new CIMValue(taskResultTypes, new CIMDataType(23))));
                    }
                }

                // add the parms:
                jobInstance.updatePropertyValues(props);

                // return 0...
                invokeRequest.setResults(new CIMValue(new Integer("0"), new CIMDataType(5)));
            }
            else if (invokeRequest.getMethodName().equalsIgnoreCase("DeleteSnapshotPool")) {
                //
                // Delete the Snapshot Pool for the desired volume (as defined by sent in path)
                //

                CIMObjectPath volumePath = new CIMObjectPath();

                // loop through parms...
                int i = 0;
                while (i < inParams.length) {
                    String parmName = inParams[i].getName().toString();

                    if (parmName.equals("Volume"))
                        volumePath = (CIMObjectPath)inParams[i].getValue().getValue();

                    i++;
                }

                // If no Volume parameter is given, this namespace is set on an empty path, and the
                // lookup below then fails with CIM_ERR_FAILED.
                volumePath.setNameSpace("\\root\\se6x20\\");

                // get the volume instance:
                CIMInstance vol = RequestBroker.getInstance().findInstance(volumePath);

                if (vol == null) {
                    Trace.error(this, METHOD, " Unable to get StorageVolume Class. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                    tmpe.setDescription("Internal error: Failed getClass.");
                    throw tmpe;
                }

                // Delete the snapshot pool:
                //     only parm of "VVolSRDl.htm" is the volume wwn:  samVolume_SetByWwn
                Vector nvPairs = new Vector();

                // get the wwnName of the volume:
                String volumeWwn  =
                    DspUtil.unquote(CIMUtils.getPropertyValue(vol, "DeviceID").toString());


                // make sure the volume is in the correct state before allowing
                //     the pool to be deleted:
                Vector operStatus =
                    (Vector)vol.getProperty("OperationalStatus").getValue().getValue();

                // A volume in the non-recoverable-error state returns 4117, and its reserve pool
                // is left in place.
                if (operStatus.contains(Constants.VOLUME_CONDITION_NRE)) {

                    Trace.error(this, METHOD,
                        " Snapshot Reserve Pool Delete Failed. "+
                        "Cannot delete Snapshot Reserve Pool of volume in a " +
                        "state of 'Non-Recoverable Error'.");
                    invokeRequest.setResults(new CIMValue(new Integer("4117"),
                        new CIMDataType(5)));

                    return true;
                }

                nvPairs.add(new String("samVolume_SetByWwn=" + volumeWwn));

                // send deletion page:
                String page = new String("VVolSRDl.htm");
                results = DevComm.getInstance().postWithDspResults(
                    getSystem(), page, nvPairs);

                if (!results.requestSucceeded()) {
                    Trace.error(this, METHOD, " Storage Volume Snapshot Pool Delete Failed. Status:" +
                        DspUtil.mapDSPReturnCode(results.getReturnCode()));
                    invokeRequest.setResults(new CIMValue(new Integer(
                        DspUtil.mapDSPReturnCode(results.getReturnCode())),
                        new CIMDataType(5)));
                    return true;
                }

                // snapshot delete was successful - need to delete model information
                invokeRequest.setResults(new CIMValue(VOL_CR_RET_NO_ERR, new CIMDataType(5)));

                // check for mirror:
                CIMObjectPath mirrorPath = null;
                UnsignedInt16 type = (UnsignedInt16)vol.getProperty("ObjectType").getValue().getValue();
                // For a mirror, the snapshot reserve lives on its SnapshotComponent, so that
                // component's path replaces the volume path from here on. The mirror path is kept
                // so the mirror can be refreshed too.
                if ((type).intValue() == 2) {
                    // use the snapshot component of the mirror:
                    Vector compPaths = new Vector();

                    CIMObjectPath syncCompPath = new CIMObjectPath(SYNCCOMPONENT_CLASS);
                    volumePath.setNameSpace("\\root\\se6x20\\");
                    CIMInstance[] syncComps = RequestBroker.getInstance().references(
                        syncCompPath, volumePath, "Dependent", true, true, null);

                    if (syncComps != null) {
                        for (int j=0; j < syncComps.length; j++) {
                            CIMObjectPath compVolPath =
                                (CIMObjectPath)syncComps[j].getProperty("Antecedent").getValue().getValue();

                            CIMValue snapFlag = (CIMValue)syncComps[j].getProperty("SnapshotComponent").getValue();

                            if (((Boolean)snapFlag.getValue()).booleanValue()) {
                                mirrorPath = volumePath;
                                volumePath = compVolPath;
                                vol = RequestBroker.getInstance().findInstance(compVolPath);
                                break;
                            }
                        }
                    }
                }

                CIMObjectPath poolPath = new CIMObjectPath();

                // use this set to collect all the extents we find:
                HashSet extentSet = new HashSet();

                // Get the meta based on for the volume:
                CIMObjectPath metaBasedOnAssocPath = new CIMObjectPath(META_BASED_ON_CLASS);
                metaBasedOnAssocPath.setNameSpace(nameSpace);

                // The reserve extents are read before their meta based-on links are deleted,
                // because after deletion they could no longer be found.
                CIMObjectPath[] cowExtents =  RequestBroker.getInstance().associatorNames(
                    metaBasedOnAssocPath,
                    volumePath,
                    EXTENT_CLASS,
                    BASED_ON_VOLUME,
                    BASED_ON_EXTENT);

                // Remove all the meta basedOns:
                CIMObjectPath[] metaBasedOnPath = RequestBroker.getInstance().referenceNames(
                    metaBasedOnAssocPath,
                    volumePath,
                    BASED_ON_VOLUME);

                if (metaBasedOnPath != null) {
                    for (i=0; i < metaBasedOnPath.length; i++) {
                        RequestBroker.getInstance().deleteInstance(metaBasedOnPath[i]);
                    }
                }
                else {
                    // no meta basedOns - get the pool path from the volume's allocated pool:
                    CIMObjectPath assocPath = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                    assocPath.setNameSpace(nameSpace);

                    CIMObjectPath[] poolPaths = RequestBroker.getInstance().associatorNames(
                        assocPath,
                        volumePath,
                        POOL_CLASS,
                        ALLOC_POOL_VOLUME,
                        ALLOC_POOL_POOL);

                    if (poolPaths == null) {
                        Trace.error(this, METHOD, " Unable to get StoragePool Class. ");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }
                    else {
                        poolPath = poolPaths[0];
                    }
                }

                // refresh the volume
                page = new String(DspPage.VOL_PAGE + "?" +
                    "samVolume_SetByWwn" + "=" +
                    DspUtil.unquote(
                    CIMUtils.getPropertyValue(vol, "DeviceID").toString()));

                RequestBroker.getInstance().reloadCachePage(getSystem(), page);

                if (mirrorPath != null) {
                    CIMInstance mirror = RequestBroker.getInstance().findInstance(mirrorPath);
                    page = new String(DspPage.VOL_PAGE + "?" +
                        "samVolume_SetByWwn" + "=" +
                        DspUtil.unquote(
                        CIMUtils.getPropertyValue(mirror, "DeviceID").toString()));

                    // refresh the mirror as well
                    RequestBroker.getInstance().reloadCachePage(getSystem(), page);
                }

                page = new String("disks.xml");
                RequestBroker.getInstance().reloadCachePage(getSystem(), page);

                if (cowExtents != null) {
                    extentSet.addAll(Arrays.asList(cowExtents));

                    // get the pool of the snapshot reserve extent:
                    CIMObjectPath componentPath = new CIMObjectPath(CONCRETE_COMP_CLASS);
                    componentPath.setNameSpace(nameSpace);
                    CIMObjectPath[] cowPoolPaths = RequestBroker.getInstance().associatorNames(
                        componentPath,
                        cowExtents[0],
                        POOL_CLASS,
                        CONCRETE_COMP_PART,
                        CONCRETE_COMP_GROUP);

                    // When reserve extents exist, the reserve extent's pool replaces poolPath, so
                    // the right pool's size is recalculated.
                    if (cowPoolPaths != null) {
                        poolPath = cowPoolPaths[0];
                    }
                }

                // delete the synthetic element settings of the volume (or mirror):
                CIMObjectPath elementSetting = new CIMObjectPath(SYNTH_ELEMENT_SETTING_CLASS);
                elementSetting.setNameSpace(nameSpace);

                CIMObjectPath[] elementSettingPath = null;
                if (mirrorPath != null)
                    elementSettingPath = RequestBroker.getInstance().referenceNames(
                        elementSetting,
                        mirrorPath,
                        ELEMENT_SETTING_VOLUME);
                else
                    elementSettingPath = RequestBroker.getInstance().referenceNames(
                        elementSetting,
                        volumePath,
                        ELEMENT_SETTING_VOLUME);

                if (elementSettingPath != null) {
                    for (int k=0; k < elementSettingPath.length; k++) {

                        CIMInstance assoc = RequestBroker.getInstance().findInstance(elementSettingPath[k]);
                        CIMObjectPath syncSetting = null;
                        if (assoc != null) {
                            syncSetting = (CIMObjectPath)assoc.getProperty(ELEMENT_SETTING_SETTING).getValue().getValue();
                        }

                        if (syncSetting != null)
                            RequestBroker.getInstance().deleteInstance(syncSetting);

                        RequestBroker.getInstance().deleteInstance(elementSettingPath[k]);
                    }
                    ModifyBroker.setPersistenceRequired();
                }
                // update all extents involved:
                CIMInstance extent = null;
                Iterator extentIter = extentSet.iterator();

                while (extentIter.hasNext()) {
                    extent = RequestBroker.getInstance().findInstance((CIMObjectPath)extentIter.next());

                    String wwn = DspUtil.addColonsToWWN(
                        DspUtil.unquote(extent.getProperty("DeviceID").getValue().toString()));

                    String diskPage = new String("disk.xml?samDisk_setCurrent=" + wwn);

                    RequestBroker.getInstance().reloadCachePage(getSystem(), diskPage);
                }


                // poolPath can still be an empty path here if reserve extents exist but none has a
                // pool.
                ModifySunStorEdge_DSPStoragePool.calculatePoolSize(poolPath);

                // **************************************
                // log the event:
                // **************************************
                try {
                    String[] logArgs = new String[1];
                    logArgs[0] = volumeWwn;
                    LogAPI.staticLog("DSP_VOLUME_SNAPPOOL_DELETED", logArgs, null);
                }
                catch (Exception ex) {}
            }

            if (invokeRequest.getMethodName().equals("CreateReplicaMultiple")) {

                CIMObjectPath sourcePath = new CIMObjectPath();
                String volName = new String();
                CIMInstance curVol = new CIMInstance();
                UnsignedInt16 type = new UnsignedInt16(0);
                UnsignedInt16 status = new UnsignedInt16(0);
                DspJobVolumeMirrorResilverAll resilverAllJob = null;
                CIMObjectPath jobPath = null;
                CIMObjectPath scsPath = null;

                String mirrorWwn = new String();
                boolean create = true;
                CIMObjectPath mirrorPath = null;
                HashSet existingComp = new HashSet(3);
                boolean createFromExisting = false;

                int i = 0;
                int volidx = 0;
                Vector cmpVolList = null;

                Trace.info(this, METHOD, " CreateReplicaMultiple");

                for (; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();

                    if (parmName.equals("SourceElement")) {
                        Vector v = (Vector)inParams[i].getValue().getValue();
                        for (Iterator j = v.iterator(); j.hasNext(); ) {
                            CIMObjectPath tmpPath = DspUtil.stringToCOP(SunStorEdge_DSPProvider.cimom,
                                request.getObjectPath().getNameSpace(), j.next().toString());
                            // Only storage volume entries count as candidate components; other
                            // classes in SourceElement are ignored.
                            if (tmpPath.getObjectName().equals(VOLUME_CLASS)) {
                                volidx++;
                                if (cmpVolList == null) {
                                    cmpVolList = new Vector();
                                }
                                cmpVolList.add(tmpPath);
                            }
                        }
                    }
                    else if (parmName.equals("ElementName")) {
                        volName = DspUtil.unquote(inParams[i].getValue().toString());
                    }
                    else if (parmName.equals("TargetElement") &&
                        inParams[i].getValue().getValue() != null) {
                        mirrorPath = (CIMObjectPath)inParams[i].getValue().getValue();
                        create = false;
                    }
                }

                if (create) {

                    Trace.info(this, METHOD, " Creating a mirror named " + volName);

                    // a volume with the mirror name is only allowed if it is one of the components
                    CIMInstance exstMirror = RequestBroker.getInstance().findVolume(volName);

                    // A mirror may reuse an existing volume's name only when that volume is one of
                    // its components. That case is creation from an existing volume; any other
                    // clash returns 4116.
                    if (exstMirror != null) {
                        int objType = ((UnsignedInt16)exstMirror.getProperty("ObjectType").getValue().getValue()).intValue();
                        if (objType == 2) {
                            Trace.error(this, METHOD, "A mirror with this name already exists.");
                            invokeRequest.setResults(new CIMValue(new Integer(4116), new CIMDataType(5)));
                            return true;
                        } else {
                            Trace.info(this, METHOD, "Found volume type: " + objType);
                            // For mirror with existing component as primary, mirror name == component name.
                            boolean found = false;
                            if (cmpVolList != null) {
                                for (Iterator it = cmpVolList.iterator(); it.hasNext();) {
                                    CIMInstance cmpInst = RequestBroker.getInstance().findInstance((CIMObjectPath)it.next());
                                    String cmpName = (String)cmpInst.getProperty("ElementName").getValue().getValue();
                                    if (volName.equalsIgnoreCase(cmpName)) {
                                        found = true;
                                        Trace.info(this, METHOD, "Found volume as part of the list of components: " + volName);
                                        break;
                                    }
                                }
                            }
                            if (!found) {
                                Trace.error(this, METHOD, "Volume " + volName + " already exists. Mirror creation FAILED");
                                invokeRequest.setResults(new CIMValue(new Integer(4116), new CIMDataType(5)));
                                return true;
                            } else {
                                Trace.info(this, METHOD, "Found volume with mirror name, " + volName + "must be creating from existing.");
                                createFromExisting = true;
                            }
                        }
                    }
                } else {
                    Trace.info(this, METHOD, " Modifying a mirror named " + volName);

                    CIMObjectPath syncCompPath = new CIMObjectPath(SYNCCOMPONENT_CLASS);
                    mirrorPath.setNameSpace("\\root\\se6x20\\");

                    CIMObjectPath[] compPaths = RequestBroker.getInstance().associatorNames(syncCompPath,
                        mirrorPath, VOLUME_CLASS, "Dependent", "Antecedent");

                    if (compPaths != null) {
                        Trace.info(this, METHOD, " Found " + compPaths.length + " existing components ");
                        for (int p = 0; p < compPaths.length  ; p++) {
                            // The component WWNs come from the DeviceID key of each path, so
                            // existing components can be told apart from newly added ones below.
                            CIMProperty mirrorCompWwnProperty = compPaths[p].getKey("DeviceID");
                            if (mirrorCompWwnProperty != null) {
                                String mirrorCompWwn = DspUtil.unquote((String)mirrorCompWwnProperty.getValue().getValue());
                                Trace.debug(this, METHOD, " Adding component as " + mirrorCompWwn + " to existing components hashmap");
                                existingComp.add(mirrorCompWwn);
                            }
                            else {
                                Trace.error(this, METHOD, " Unable to get WWN - skipping");
                            }
                        }
                    }
                    else
                        Trace.info(this, METHOD, " No components currently exist");
                }

                NewMirrorListener newMirrorListener =
                    new NewMirrorListener(this, this, getSystem(), volName, request.getObjectPath(), createFromExisting);

                // tokens will contain the data we build from the request and send to the DSP
                try {
                    buildCreateReplicaMultipleParms(inParams, tokens, invokeRequest, scsvcPath, newMirrorListener, create, mirrorPath);
                }
                catch (DSPException e) {
                    Trace.error(this, METHOD, "Caught DSPException in CreateReplicaMulipleParams:" + e.getDescription());
                    invokeRequest.setResults(new CIMValue(new Integer(e.getCode()), new CIMDataType(5)));
                    return true;
                }

                // time of the request, used by the resilver job:
                java.util.Date postTime = new Date(System.currentTimeMillis());

                Trace.info(this, METHOD, " Posting CreateReplicaMultiple request");

                // send request to DSP:
                results = DevComm.getInstance().postWithDspResults(getSystem(), "LMCreat.htm", tokens);
                Trace.info(this, METHOD, " CreateReplicaMultiple request returns results: " + results);

                parseCreateReplicaMultipleResults(
                    invokeRequest, results, outParams, newMirrorListener, this);

                // On failure, parseCreateReplicaMultipleResults has already set the result.
                if (!results.requestSucceeded())
                    return true;

                // reload disks - pool size change:
                String disksPage = new String("disks.xml");
                RequestBroker.getInstance().reloadCachePage(getSystem(), disksPage);

                // update pool sizes:
                ModifySunStorEdge_DSPStoragePool.updatePoolSizes();

                CIMObjectPath curVolPath = null;

                if (create) {
                    curVol = RequestBroker.getInstance().findVolume(volName);

                    if (curVol != null) {
                        // we have a mirror
                        curVolPath = curVol.getObjectPath();
                        mirrorWwn = DspUtil.unquote(
                            (String)(curVol.getProperty("DeviceID").getValue().getValue()));
                    }
                } else {
                    curVolPath = mirrorPath;
                    curVol = RequestBroker.getInstance().findInstance(curVolPath);
                    mirrorWwn = DspUtil.unquote(
                        (String)(curVol.getProperty("DeviceID").getValue().getValue()));
                }

                Trace.info(this, METHOD, " Finding mirror components for volume " + mirrorWwn);

                Vector compPaths = new Vector();

                CIMObjectPath syncCompPath = new CIMObjectPath(SYNCCOMPONENT_CLASS);
                // If the mirror cannot be found after create, curVolPath is null and this throws.
                curVolPath.setNameSpace("\\root\\se6x20\\");
                CIMInstance[] syncComps = RequestBroker.getInstance().references(syncCompPath,
                    curVolPath, "Dependent", true, true, null);

                if (syncComps != null) {
                    Vector componentWwn = new Vector();
                    Vector affectedElements = new Vector();
                    Trace.info(this, METHOD, " Found " + syncComps.length + " components");
                    for (int j=0; j < syncComps.length; j++) {
                        CIMValue propPrimary = null;
                        // On create the primary component is skipped because it holds the data
                        // being copied. On modify every component is visited, and existing ones
                        // are filtered by WWN.
                        if (!create ||
                            (propPrimary = syncComps[j].getProperty("PrimaryComponent").getValue()) == null ||
                            !((Boolean)propPrimary.getValue()).booleanValue()) {
                            CIMObjectPath compVolPath = (CIMObjectPath)syncComps[j].getProperty("Antecedent").getValue().getValue();
                            compVolPath.setNameSpace("\\root\\se6x20\\");
                            compPaths.add(compVolPath);
                            CIMInstance compVol = RequestBroker.getInstance().findInstance(compVolPath);

                            String compVolWwnName = DspUtil.unquote((String)compVol.getProperty("DeviceID").getValue().getValue());

                            if (create || !existingComp.contains(compVolWwnName)) {
                                Trace.info(this, METHOD, " Adding " + compVolWwnName + " to component list and affectedElements");
                                componentWwn.add(compVolWwnName);
                                affectedElements.add(compVolPath);
                            } else {
                                Trace.info(this, METHOD, " Skipping existing component " + compVolWwnName);
                            }
                        } else {
                            Trace.info(this, METHOD, " Skipping primary");
                        }
                    }

                    if(!componentWwn.isEmpty()) {
                        DspJob existingJob = null;
                        //
                        // look for an unfinished job on any of the components:
                        ModifySunStorEdge_DSPConcreteJob jobMod =
                            (ModifySunStorEdge_DSPConcreteJob)ModifyBroker.getInstance().getModule(
                            getSystem().getHost(), "ModifySunStorEdge_DSPConcreteJob");

                        CIMObjectPath affectedJob =
                            new CIMObjectPath("SunStorEdge_DSPAffectedJobElement");
                        affectedJob.setNameSpace("\\root\\se6x20\\");
                        for (int k = 0; k < compPaths.size(); k++) {
                            CIMInstance[] jobInsts = RequestBroker.getInstance().associators(
                                affectedJob,
                                (CIMObjectPath) compPaths.get(k),
                                "SunStorEdge_DspConcreteJob",
                                "AffectedElement",
                                "AffectingElement",
                                false,
                                true,
                                null);
                            // If a component already has an unfinished job, that job is reused and
                            // extended rather than starting a second resilver monitor.
                            if (jobInsts != null && jobInsts.length > 0) {
                                DspJob dspJob = jobMod.findCimJob(jobInsts[0].getObjectPath());
                                if (!dspJob.isComplete()) {
                                   existingJob = dspJob;
                                   break;
                                }
                            }
                        }

                        if (existingJob != null) {
                            Trace.info(this, METHOD, "Job already exists to monitor resilvering");
                            DspEventTarget mirrorTarget =
                                ((DspJobVolumeModification)existingJob).findOrAddTarget(mirrorWwn);
                            for (Iterator it=componentWwn.iterator(); it.hasNext();) {
                                String notifyWwn = (String) it.next();
                                mirrorTarget.addNotificationWwn(notifyWwn);
                            }
                            existingJob.addAffectedElements(affectedElements);
                            jobPath = existingJob.getCimJobPath();
                        }
                        else {
                            Trace.info(this, METHOD, " Job started to monitor resilvering");
                            resilverAllJob = new DspJobVolumeMirrorResilverAll(getSystem(), postTime);
                            DspEventTarget mirrorTarget =
                                    resilverAllJob.findOrAddTarget(mirrorWwn);
                            for (Iterator it=componentWwn.iterator(); it.hasNext();) {
                                String notifyWwn = (String) it.next();
                                mirrorTarget.addNotificationWwn(notifyWwn);
                            }
                            jobPath = resilverAllJob.createCimJob("\\root\\se6x20\\", invokeRequest.getObjectPath(), affectedElements);
                        }
                    }

                    // add AllocatedFromStoragePool associations for the component volumes.
                    CIMObjectPath tmpPoolPath = new CIMObjectPath();

                    tmpPoolPath.setNameSpace("\\root\\se6x20\\");

                    CIMObjectPath allocpool = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                    allocpool.setNameSpace(nameSpace);

                    CIMClass allocPoolClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                        allocpool,
                        false,
                        true,
                        true,
                        null);

                    if (allocPoolClass == null) {
                        Trace.error(this, METHOD, " Unable to get AllocoatedFromStoragePool Class. ");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }

                    for (int y=0; y < syncComps.length; y++) {
                        CIMInstance compAcc  = syncComps[y];

                        // get path to the component volume:
                        CIMObjectPath compPath =
                            (CIMObjectPath)compAcc.getProperty("Antecedent").getValue().getValue();
                        // get wwn of existing component
                        CIMProperty mirrorCompWwnProperty = compPath.getKey("DeviceID");
                        String compWwn = null;
                        if (mirrorCompWwnProperty != null) {
                            compWwn = DspUtil.unquote((String)mirrorCompWwnProperty.getValue().getValue());
                        }

                        if (compPath != null) {
                            // Reset for each component so a pool from one component is never
                            // reused for another.
                            tmpPoolPath = null;

                            // Only new components get an allocated-pool association. It comes from
                            // the existing allocation or, failing that, from the pool of the
                            // component's first extent.
                            if (create ||
                                compWwn == null ||
                                !existingComp.contains(compWwn)) {
                                // first, try to get the pool
                                CIMObjectPath[] compPoolpath =
                                RequestBroker.getInstance().associatorNames(allocpool, compPath, POOL_CLASS,
                                    ALLOC_POOL_VOLUME, ALLOC_POOL_POOL);

                                // If the component already has an allocated pool, no new
                                // association is added.
                                if (compPoolpath == null) {
                                    // if no pool, find it through the component's extent
                                    if (tmpPoolPath == null) {
                                        CIMObjectPath basedOn = new CIMObjectPath(BASED_ON_CLASS);
                                        basedOn.setNameSpace("\\root\\se6x20\\");

                                        CIMObjectPath[] extentPaths =  RequestBroker.getInstance().associatorNames(basedOn, compPath,
                                            EXTENT_CLASS, BASED_ON_VOLUME, BASED_ON_EXTENT);

                                        if (extentPaths != null) {
                                            // get diskPath:
                                            CIMObjectPath diskPath = extentPaths[0];

                                            CIMObjectPath concreteComp = new CIMObjectPath(CONCRETE_COMP_CLASS);
                                            diskPath.setNameSpace("\\root\\se6x20\\");
                                            CIMObjectPath[] poolPaths = RequestBroker.getInstance().associatorNames(concreteComp, diskPath,
                                                POOL_CLASS, CONCRETE_COMP_PART, CONCRETE_COMP_GROUP);

                                            if (poolPaths != null) {
                                                // store the first pool found
                                                tmpPoolPath = poolPaths[0];
                                            }

                                        }
                                    }

                                    // finally, if exists, use the tmpPoolPath to create the allocated pool association
                                    if (tmpPoolPath != null) {
                                        CIMInstance newAllocPool = allocPoolClass.newInstance();

                                        tmpPoolPath.setNameSpace(nameSpace);
                                        newAllocPool.setProperty(ALLOC_POOL_POOL, new CIMValue(tmpPoolPath));
                                        curVolPath.setNameSpace(nameSpace);
                                        newAllocPool.setProperty(ALLOC_POOL_VOLUME, new CIMValue(compPath));
                                        RequestBroker.getInstance().addSyntheticCacheInstance(newAllocPool);
                                    }
                                }
                            }
                        }
                    }


                    // persist new association:
                    ModifyBroker.setPersistenceRequired();

                    CIMArgument[] outArgs = outParams;
                    outArgs[0] = new CIMArgument("Job", new CIMValue(jobPath));

                    UnsignedInt64 numBlocks =
                        (UnsignedInt64)curVol.getProperty("NumberOfBlocks").getValue().getValue();
                    UnsignedInt64 blockSize =
                        (UnsignedInt64)curVol.getProperty("BlockSize").getValue().getValue();

                    // get totalSize of the storage:
                    BigInteger totalSize = numBlocks.bigIntValue().multiply(blockSize.bigIntValue());
                    outArgs[1] = new CIMArgument("Size", new CIMValue(new UnsignedInt64(totalSize)));

                    outArgs[2] = new CIMArgument("TargetElement", new CIMValue(curVolPath));

                    try {
                        String[] logArgs = new String[1];
                        logArgs[0] = volName;
                        LogAPI.staticLog("DSP_MIRROR_CREATE", logArgs, null);
                    }
                    catch (Exception ex) {}

                }
            }
            // ************
            //
            // mirror attach case
            //
            if (invokeRequest.getMethodName().equals("AttachReplicaMultiple")) {
                // not supported
                invokeRequest.setResults(new CIMValue(LM_RET_NOT_SUPPORTED, new CIMDataType(5)));
                return true;
            }
            // ************
            //
            // ModifySynchronizationComponent
            //    supports detach/split, fracture and rejoin requests only.
            //
            if (invokeRequest.getMethodName().equals("ModifySynchronizationComponent")) {
                Trace.info(this, METHOD, " ModifySynchronizedComponent Request");

                int operationType = -1;
                CIMInstance assoc = null;
                CIMObjectPath assocPath = new CIMObjectPath();
                tokens = new Vector();
                String postPage = new String();
                String wwnName = new String();
                String wwnNameMirror = new String();
                Vector objpaths = new Vector(3);
                Vector affectedElements = new Vector();
                CIMInstance mirrorComp = null;
                CIMInstance mirror = null;
                DspJobVolumeMirrorResilver resilverJob = null;
                DspJobVolumeMirrorResilverAll resilverAllJob = null;
                CIMObjectPath jobPath = null;
                String force = new String("no");
                Vector compVolPaths = new Vector();
                Vector componentWwn = new Vector();
                CIMObjectPath compPath = null;

                // for detach:
                CIMObjectPath[] mirrPoolPaths = null;
                CIMObjectPath[] poolAssocPaths = null;
                HashSet poolSet = new HashSet();
                HashSet extentSet = new HashSet();
                boolean snapResv = false;
                Vector logAssoc= new Vector(2);

                for (int i=0; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();

                    if (parmName.equals("Operation")) {
                        operationType = Integer.parseInt(inParams[i].getValue().toString());
                    }
                    if (parmName.equals("Component")) {
                        // get association
                        assocPath = (CIMObjectPath)inParams[i].getValue().getValue();

                        assoc = RequestBroker.getInstance().findInstance(assocPath);

                    }
                }

                // get mirror path (needed by all cases):
                CIMObjectPath mirrorPath = (CIMObjectPath)assoc.getProperty("Dependent").getValue().getValue();
                CIMObjectPath syncCompPath = new CIMObjectPath(SYNCCOMPONENT_CLASS);
                mirrorPath.setNameSpace("\\root\\se6x20\\");
                CIMObjectPath[] SyncCompPaths = RequestBroker.getInstance().referenceNames(syncCompPath,  mirrorPath, "Dependent");
                // The component count before the operation decides whether a detach leaves a
                // mirror behind or removes the last component.
                int compCount = SyncCompPaths.length;

                switch (operationType) {
                    // ************
                    // forced detach
                    // ************
                    case 32768 :
                        force = "yes";
                    // ************
                    // detach
                    // ************
                    case 2 :
                    {
                        // no detach allowed if the component holds the snap reserve.
                        CIMObjectPath settingAssocPath = new CIMObjectPath(ELEMENT_SETTING_CLASS);
                        CIMObjectPath[] settings =  RequestBroker.getInstance().associatorNames(settingAssocPath, mirrorPath,
                            DSP_SETTING_CLASS, ELEMENT_SETTING_VOLUME, ELEMENT_SETTING_SETTING);

                        if (settings != null) {

                            CIMInstance volSetInst = RequestBroker.getInstance().findInstance(settings[0]);
                            UnsignedInt16 snapObj = ((UnsignedInt16)(volSetInst.getProperty("SnapshotPoolPercent").getValue().getValue()));
                            int snapPercent = snapObj.intValue();

                            // When the mirror has a snapshot reserve and more than one component,
                            // the component holding the reserve cannot be detached (4107). A sole
                            // component may be detached.
                            if (snapPercent != 0 && compCount != 1) {
                                CIMValue snapComp = assoc.getProperty("SnapshotComponent").getValue();

                                if (snapComp != null &&
                                    ((Boolean)snapComp.getValue()).booleanValue()) {
                                    Trace.error(this, METHOD, " Can not detach component that has mirror snap reserve ");
                                    invokeRequest.setResults(new CIMValue(new Integer(4107), new CIMDataType(5)));
                                    return true;
                                }
                                snapResv = true;
                            }
                        }

                        // keep mirror component path
                        compPath = ((CIMObjectPath)assoc.getProperty("Antecedent").getValue().getValue());

                        mirrorComp = RequestBroker.getInstance().findInstance(compPath);
                        if (mirrorComp == null) {
                            Trace.error(this, METHOD, " Unable to get associated Mirror Component StorageVolumes. ");
                            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                            tmpe.setDescription("Internal error: Failed findInstance.");
                            throw tmpe;
                        }

                        // last component: keep its pool and the mirror's basedOns
                        if (compCount == 1) {
                            // get old path to pool:
                            CIMObjectPath allocPoolPath = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                            mirrPoolPaths =  RequestBroker.getInstance().associatorNames(allocPoolPath, compPath,
                                POOL_CLASS, ALLOC_POOL_VOLUME, ALLOC_POOL_POOL);
                            poolAssocPaths =  RequestBroker.getInstance().referenceNames(allocPoolPath, compPath,
                                ALLOC_POOL_VOLUME);

                            CIMObjectPath basedOnAssocPath = new CIMObjectPath(BASED_ON_CLASS);

                            CIMObjectPath[] basedOnPath = RequestBroker.getInstance().referenceNames(
                                basedOnAssocPath,
                                mirrorPath,
                                BASED_ON_VOLUME);
                            if (basedOnPath != null)
                                logAssoc.addAll(Arrays.asList(basedOnPath));

                        }

                        // Get the extents of the mirror and their pools:
                        CIMObjectPath basedOn = new CIMObjectPath(BASED_ON_CLASS);
                        basedOn.setNameSpace("\\root\\se6x20\\");
                        CIMObjectPath[] extentPaths =  RequestBroker.getInstance().associatorNames(basedOn, mirrorPath,
                            EXTENT_CLASS, BASED_ON_VOLUME, BASED_ON_EXTENT);

                        if (extentPaths != null) {
                            for (int j=0; j < extentPaths.length; j++) {
                                CIMObjectPath concreteComp = new CIMObjectPath(CONCRETE_COMP_CLASS);
                                extentPaths[j].setNameSpace("\\root\\se6x20\\");
                                CIMObjectPath[] poolPaths = RequestBroker.getInstance().associatorNames(concreteComp, extentPaths[j],
                                    POOL_CLASS, CONCRETE_COMP_PART, CONCRETE_COMP_GROUP);

                                if (poolPaths != null) {
                                    // store the first pool found
                                    poolSet.add(poolPaths[0]);
                                }
                            }

                            extentSet.addAll(Arrays.asList(extentPaths));
                        }

                        mirror = RequestBroker.getInstance().findInstance(mirrorPath);
                        if (mirror == null) {
                            Trace.error(this, METHOD, " Unable to get associated Mirror StorageVolume. ");
                            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                            tmpe.setDescription("Internal error: Failed findInstance.");
                            throw tmpe;
                        }

                        // keep mirror wwn and name

                        wwnName = (String)mirrorComp.getProperty("DeviceID").getValue().getValue();
                        wwnNameMirror = (String)mirror.getProperty("DeviceID").getValue().getValue();

                        String name = (String)mirrorComp.getProperty("ElementName").getValue().getValue();

                        tokens.add(new String("break_comp_name="+name));
                        tokens.add(new String("force="+force));
                        postPage = new String("LMBreak.htm");
                        break;
                    }

                    // ************
                    // mirror fracture
                    // ************
                    case 3 :
                    {
                        // no fracture allowed if the component holds the snap reserve.
                        CIMObjectPath settingAssocPath = new CIMObjectPath(ELEMENT_SETTING_CLASS);
                        CIMObjectPath[] settings =  RequestBroker.getInstance().associatorNames(settingAssocPath, mirrorPath,
                            DSP_SETTING_CLASS, ELEMENT_SETTING_VOLUME, ELEMENT_SETTING_SETTING);

                        if (settings != null) {

                            CIMInstance volSetInst = RequestBroker.getInstance().findInstance(settings[0]);
                            UnsignedInt16 snapObj = ((UnsignedInt16)(volSetInst.getProperty("SnapshotPoolPercent").getValue().getValue()));
                            int snapPercent = snapObj.intValue();

                            if (snapPercent != 0) {
                                CIMValue snapComp = assoc.getProperty("SnapshotComponent").getValue();
                                if (snapComp != null &&
                                    ((Boolean)snapComp.getValue()).booleanValue()) {
                                    Trace.error(this, METHOD, " Can not fracture or detach component that has mirror snap reserve ");
                                    invokeRequest.setResults(new CIMValue(new Integer(4107), new CIMDataType(5)));
                                    return true;
                                }
                                snapResv = true;
                            }
                        }

                        // keep mirror component

                        compPath = ((CIMObjectPath)assoc.getProperty("Antecedent").getValue().getValue());

                        mirrorComp = RequestBroker.getInstance().findInstance(compPath);
                        if (mirrorComp == null) {
                            Trace.error(this, METHOD, " Unable to get associated Mirror Component StorageVolumes. ");
                            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                            tmpe.setDescription("Internal error: Failed findInstance.");
                            throw tmpe;
                        }
                        wwnName = (String)mirrorComp.getProperty("DeviceID").getValue().getValue();

                        mirror = RequestBroker.getInstance().findInstance(mirrorPath);
                        if (mirror == null) {
                            Trace.error(this, METHOD, " Unable to get associated Mirror StorageVolume. ");
                            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                            tmpe.setDescription("Internal error: Failed findInstance.");
                            throw tmpe;
                        }

                        // keep mirror wwn
                        wwnNameMirror = (String)mirror.getProperty("DeviceID").getValue().getValue();

                        // get ElementName

                        String name = (String)mirrorComp.getProperty("ElementName").getValue().getValue();

                        // the split page expects a component name (ElementName)
                        tokens.add(new String("split_comp_name="+name));
                        postPage = new String("LMSplit.htm");
                        break;
                    }

                    // ************
                    // mirror rejoin (4) / reversed rejoin (5)
                    // ************
                    case 4 :
                    case 5 :
                    {
                        String reverse = new String("no");

                        compPath = (CIMObjectPath)assoc.getProperty("Antecedent").getValue().getValue();

                        mirrorComp = RequestBroker.getInstance().findInstance(compPath);
                        if (mirrorComp == null) {
                            Trace.error(this, METHOD, " Unable to get associated Mirror Component StorageVolumes. ");
                            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                            tmpe.setDescription("Internal error: Failed findInstance.");
                            throw tmpe;
                        }
                        mirror = RequestBroker.getInstance().findInstance(mirrorPath);
                        if (mirror == null) {
                            Trace.error(this, METHOD, " Unable to get associated Mirror StorageVolume. ");
                            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                            tmpe.setDescription("Internal error: Failed findInstance.");
                            throw tmpe;
                        }

                        String name = (String)mirrorComp.getProperty("ElementName").getValue().getValue();

                        wwnName = (String)mirrorComp.getProperty("DeviceID").getValue().getValue();
                        wwnNameMirror = (String)mirror.getProperty("DeviceID").getValue().getValue();


                        affectedElements.add(compPath);

                        // a reversed rejoin resilvers the other components
                        if (operationType == 5) {

                            reverse = "yes";

                            // collect the other components of the mirror:
                            syncCompPath = new CIMObjectPath(SYNCCOMPONENT_CLASS);
                            mirrorPath.setNameSpace("\\root\\se6x20\\");
                            CIMInstance[] syncComps = RequestBroker.getInstance().references(
                                syncCompPath,
                                mirrorPath,
                                "Dependent",
                                true,
                                true,
                                null);

                            if (syncComps != null) {
                                for (int j=0; j < syncComps.length; j++) {
                                    CIMObjectPath compVolPath = (CIMObjectPath)syncComps[j].getProperty("Antecedent").getValue().getValue();
                                    if (!compPath.equals(compVolPath)) {
                                        compVolPaths.add(compVolPath);
                                        CIMInstance compVol = RequestBroker.getInstance().findInstance(compVolPath);
                                        String compVolWwnName = DspUtil.unquote((String)compVol.getProperty("DeviceID").getValue().getValue());

                                        componentWwn.add(compVolWwnName);
                                    }
                                }
                            }
                        }

                        tokens.add(new String("rejoin_comp_name="+name));
                        tokens.add(new String("rev="+reverse));
                        postPage = new String("LMRejoin.htm");
                        // this is a resilver, so need to start a resilver job
                        Trace.info(this, METHOD, " Creating job to monitor Mirror Resilver");
                        java.util.Date postTime = new Date(System.currentTimeMillis());
                        if (operationType == 5) {
                            // start resilver-all job since this is a rejoin-reversed request

                            resilverAllJob = new DspJobVolumeMirrorResilverAll(getSystem(), postTime);
                            DspEventTarget mirrorTarget =
                                    resilverAllJob.findOrAddTarget(wwnNameMirror);
                            for (Iterator it=componentWwn.iterator(); it.hasNext();) {
                                String notifyWwn = (String) it.next();
                                mirrorTarget.addNotificationWwn(notifyWwn);
                            }
                            jobPath = resilverAllJob.createCimJob(request.getObjectPath().getNameSpace(), request.getObjectPath(), affectedElements);
                        } else {
                            // just a rejoin, so start resilver job
                            resilverJob = new DspJobVolumeMirrorResilver(getSystem(), postTime);
                            DspEventTarget mirrorTarget =
                                    resilverJob.findOrAddTarget(wwnNameMirror);
                            mirrorTarget.addNotificationWwn(wwnName);
                            jobPath = resilverJob.createCimJob(request.getObjectPath().getNameSpace(), request.getObjectPath(), affectedElements);
                        }
                        Trace.info(this, METHOD, " Sending Component rejoin request");
                        break;
                    }

                    default:
                        invokeRequest.setResults(new CIMValue(LM_RET_NOT_SUPPORTED, new CIMDataType(5)));
                        return true;
                }

                Trace.info(this, METHOD, " Sending post to create Mirror Resilver");

                // time to post DSP request

                results = DevComm.getInstance().postWithDspResults(getSystem(), postPage, tokens);

                parseModSyncCompResults(invokeRequest, operationType, jobPath, results, outParams);


                // A rejoin job is removed if the post fails, so it does not wait for a resilver
                // that never started.
                if (operationType == 4) {
                    // remove job if did not succeed
                    if (!results.requestSucceeded() && resilverJob != null) {
                        resilverJob.kill();
                        resilverJob.deleteJob();
                    }
                } else if (operationType == 5) {
                    // remove job if did not succeed
                    if (!results.requestSucceeded() && resilverAllJob != null) {
                        resilverAllJob.kill();
                        resilverAllJob.deleteJob();
                    }
                }

                // make changes to the model on success
                if (results.requestSucceeded()) {
                    String volPage = new String(DspPage.VOL_PAGE + "?" +
                        "samVolume_SetByWwn" + "=" + wwnName);
                    switch(operationType) {
                    case 2:
                    case 32768:

                            // With other components left, only this component is unlinked. With
                            // two components before the detach, the mirror changes shape and its
                            // page is reloaded.
                            if (compCount > 1) {
                                // remove the comp from the mirror, leaving the remaining pieces intact.
                                ModifySunStorEdge_DSPStorageVolume.deleteBasedOns(compPath);
                                RequestBroker.getInstance().reloadCachePage(getSystem(), volPage);

                                // delete the synchronized component association
                                RequestBroker.getInstance().deleteInstance(assocPath);

                                if (compCount == 2) {
                                    volPage = new String("volume.xml?samVolume_SetByWwn=" + wwnNameMirror);
                                    RequestBroker.getInstance().reloadCachePage(getSystem(), volPage);
                                }
                            }
                            else {

                                // delete the basedOn associations for the mirror:
                                ModifySunStorEdge_DSPStorageVolume.deleteBasedOns(mirrorPath);

                                // reload the remaining mirror instance
                                volPage = new String(DspPage.VOL_PAGE + "?" +
                                    "samVolume_SetByWwn" + "=" + wwnNameMirror);
                                RequestBroker.getInstance().reloadCachePage(getSystem(), volPage);

                                // delete the association and the model of the mirror component
                                RequestBroker.getInstance().deleteInstance(assocPath);
                                ModifySunStorEdge_DSPStorageVolume.deleteVolumeModel(getSystem(), compPath, true);

                                // move the allocated pool association from the component to the mirror

                                if (poolAssocPaths != null) {
                                    RequestBroker.getInstance().deleteSyntheticCacheInstance(poolAssocPaths[0]);
                                }

                                if (mirrPoolPaths != null) {
                                    // Create allocated pool association
                                    CIMObjectPath allocpool = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                                    allocpool.setNameSpace(nameSpace);

                                    CIMClass allocPoolClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                                        allocpool,
                                        false,
                                        true,
                                        true,
                                        null);
                                    // allocPoolClass is not checked for null here, unlike the
                                    // other getClass calls.
                                    CIMInstance newAllocPool = allocPoolClass.newInstance();

                                    mirrPoolPaths[0].setNameSpace(nameSpace);
                                    newAllocPool.setProperty(ALLOC_POOL_POOL, new CIMValue(mirrPoolPaths[0]));
                                    mirrorPath.setNameSpace(nameSpace);
                                    newAllocPool.setProperty(ALLOC_POOL_VOLUME, new CIMValue(mirrorPath));
                                    RequestBroker.getInstance().addSyntheticCacheInstance(newAllocPool);

                                    ModifyBroker.setPersistenceRequired();
                                }

                                // delete the mirror's remaining basedOn associations
                                Iterator logAccPathItr = logAssoc.iterator();
                                while(logAccPathItr.hasNext())
                                    RequestBroker.getInstance().deleteInstance((CIMObjectPath)logAccPathItr.next());


                            }

                            CIMInstance extent = null;
                            Iterator extentIter = extentSet.iterator();

                            while (extentIter.hasNext()) {
                                extent = RequestBroker.getInstance().findInstance((CIMObjectPath)extentIter.next());
                                // update the extent to reflect changes from the volume operation
                                String wwn = DspUtil.addColonsToWWN(
                                    DspUtil.unquote(extent.getProperty("DeviceID").getValue().toString()));
                                String diskPage = new String("disk.xml?samDisk_setCurrent=" + wwn);
                                RequestBroker.getInstance().reloadCachePage(getSystem(), diskPage);
                            }

                            Iterator poolIter = poolSet.iterator();

                            // recalculate the sizes of the pools involved
                            while (poolIter.hasNext()) {
                                ModifySunStorEdge_DSPStoragePool.calculatePoolSize((CIMObjectPath)poolIter.next());
                            }
                        break;

                    case 3:
                        RequestBroker.getInstance().reloadCachePage(getSystem(), volPage);

                        volPage = new String("volume.xml?samVolume_SetByWwn=" + wwnNameMirror);
                        RequestBroker.getInstance().reloadCachePage(getSystem(), volPage);
                        break;

                    case 4:
                        // delete associated based ons

                        ModifySunStorEdge_DSPStorageVolume.deleteBasedOns(compPath);
                        // only a single volume is resilvered, so just start the job to keep track of it..
                        resilverJob.checkForJobCompletion();
                        break;

                    case 5:

                        ModifySunStorEdge_DSPStorageVolume.deleteBasedOns(compPath);

                        volPage = new String("volume.xml?samVolume_SetByWwn=" + wwnName);
                        RequestBroker.getInstance().reloadCachePage(getSystem(), volPage);

                        resilverAllJob.checkForJobCompletion();
                        break;

                    default: break;
                    }
                }
            }

            // ****************************************************************
            // ModifyLog - rebuild the mirror log from the disks of the component pools.
            // ****************************************************************
            if (invokeRequest.getMethodName().equals("ModifyLog")) {

                CIMObjectPath mirrorPath = null;
                String mirrorName = new String("");
                String mirrorWwn = null;

                Integer compCount = new Integer(0);
                Vector disks = new Vector();
                String logConsider = new String("");

                int i = 0;

                for ( ; i < inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();
                    if (parmName.equals("Volume")) {
                        CIMValue val = inParams[i].getValue();
                        if (val == null || val.getValue() == null) {
                            Trace.error(this, METHOD, " No mirror path specified.");
                            CIMException tmpe = new CIMException("CIM_ERR_INVALID_PARAMETER");
                            tmpe.setDescription("Internal error: No mirror path specified.");
                            throw tmpe;
                        }
                        mirrorPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                }

                CIMInstance mirror = RequestBroker.getInstance().findInstance(mirrorPath);
                if (mirror == null) {
                    Trace.error(this, METHOD, "Unable to find mirror specified.");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                    tmpe.setDescription("Internal error: Mirror specified not found.");
                    throw tmpe;
                }
                // Obtain key info from the mirror...
                CIMValue mirrorNameVal = mirror.getProperty("ElementName").getValue();
                if (mirrorNameVal != null && mirrorNameVal.getValue() != null)
                    mirrorName = (String)mirrorNameVal.getValue();

                CIMValue mirrorWwnVal = mirror.getProperty("DeviceID").getValue();
                if (mirrorWwnVal != null && mirrorWwnVal.getValue() != null)
                    mirrorWwn = (String)mirrorWwnVal.getValue();

                HashSet compPools = new HashSet();

                // get the pools assigned to the components.
                CIMObjectPath syncCompPath = new CIMObjectPath(SYNCCOMPONENT_CLASS);
                syncCompPath.setNameSpace("\\root\\se6x20\\");
                mirrorPath.setNameSpace("\\root\\se6x20\\");
                CIMInstance[] syncComps = RequestBroker.getInstance().references(
                    syncCompPath, mirrorPath, "Dependent", true, true, null);

                if (syncComps == null) {
                    Trace.error(this, METHOD, "Could not find mirror components.");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                    tmpe.setDescription("Internal error: Could not find mirror components.");
                    throw tmpe;
                }


                // number of comps:
                compCount = new Integer(syncComps.length);

                for (int j = 0; j < syncComps.length; j++) {
                    CIMObjectPath compPath = (CIMObjectPath)syncComps[j].getProperty("Antecedent").getValue().getValue();
                    CIMInstance compVol = RequestBroker.getInstance().findInstance(compPath);
                    CIMValue type = compVol.getProperty("OperationalStatus").getValue();
                    if (type != null && type.getValue() != null) {
                        Vector ops = (Vector)type.getValue();
                        // skip component if VLV type operation
                        if (!ops.contains(Constants.VOLUME_CONDITION_VLV))
                            compPools.add(ModifySunStorEdge_DSPStorageVolume.getStoragePool(compPath));
                    }

                }


                Iterator iter = compPools.iterator();
                boolean first = true;
                Vector logDiskStrings = new Vector();
                while (iter.hasNext()) {
                    // The disk lists of the component pools are joined with commas into LmLog.
                    if (!first)
                        logConsider = logConsider + ",";
                    first = false;
                    logConsider = logConsider + getDisksInPool((CIMObjectPath)iter.next(), logDiskStrings);
                }

                Vector nvPairs = new Vector();
                // The mirror create page is reused with only the name, log and component count
                // filled in; the other fields are sent empty.
                nvPairs.add(new String("Name=" + mirrorName));
                nvPairs.add(new String("Desc="));
                nvPairs.add(new String("Type=mirror"));
                nvPairs.add(new String("Size="));
                nvPairs.add(new String("Snap="));
                nvPairs.add(new String("Chunk="));
                nvPairs.add(new String("Con="));
                nvPairs.add(new String("LmCon1="));
                nvPairs.add(new String("LmCon2="));
                nvPairs.add(new String("LmCon3="));
                nvPairs.add(new String("LmCon4="));
                nvPairs.add(new String("For="));
                nvPairs.add(new String("Exc="));
                nvPairs.add(new String("LmLog=" + logConsider));
                nvPairs.add(new String("LmCompCount=" + compCount.toString()));
                nvPairs.add(new String("LmCompType="));
                nvPairs.add(new String("COWCon="));
                nvPairs.add(new String("COWPolicy="));
                nvPairs.add(new String("LmCompIdx="));
                nvPairs.add(new String("LmIsolate="));
                nvPairs.add(new String("LmCompWwn="));
                nvPairs.add(new String("LmPriority="));

                String page = new String("LMCreat.htm");

                // ******************************
                // post details to DSP:
                // ******************************
                results = DevComm.getInstance().postWithDspResults(getSystem(), page, nvPairs);

                if (!results.requestSucceeded()) {
                    invokeRequest.setResults(new CIMValue(new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())), new CIMDataType(5)));
                }
                else {
                    invokeRequest.setResults(new CIMValue(Constants.CIM_RETURN_SUCCESS, new CIMDataType(5)));

                    // first, delete mirror components from syncComp list:
                    if (syncComps != null) {
                        for (int y=0; y < syncComps.length; y++) {
                            CIMInstance compAcc  = syncComps[y];

                            // get path to the component volume:
                            CIMObjectPath compPath =
                                (CIMObjectPath)compAcc.getProperty("Antecedent").getValue().getValue();

                            // delete the component:
                            //     remove from cache and all assoc basedons.
                            if (compPath != null) {
                                ModifySunStorEdge_DSPStorageVolume.deleteVolumeModel(getSystem(), compPath, true);
                            }

                            // delete the association itself
                            RequestBroker.getInstance().deleteInstance(syncComps[y].getObjectPath());
                        }
                    }

                    // remove the basedons of the mirror:
                    CIMObjectPath basedOnAssocPath = new CIMObjectPath("SunStorEdge_DSPBasedOn");

                    // The result of this lookup is discarded; only the referenceNames call below
                    // is used.
                    RequestBroker.getInstance().associatorNames(
                        basedOnAssocPath,
                        mirrorPath,
                        "SunStorEdge_DSPStorageExtent",
                        "Dependent",
                        "Antecedent");

                    CIMObjectPath[] basedOnPath = RequestBroker.getInstance().referenceNames(
                        basedOnAssocPath,
                        mirrorPath,
                        "Dependent");

                    if (basedOnPath != null) {
                        for (i=0; i < basedOnPath.length; i++) {
                            RequestBroker.getInstance().deleteInstance(basedOnPath[i]);
                        }
                    }

                    // now reload the mirror volume so it updates immediately:
                    String volPage = new String("lmcreate.xml?samVolume_SetByWwn=" + mirrorWwn);
                    RequestBroker.getInstance().reloadCachePage(getSystem(), volPage);

                    ModifySunStorEdge_DSPStorageVolume.healVolumePoolAssocs();

                }
            }

            if (invokeRequest.getMethodName().equals("CreateOrModifyElementFromStorageExtent")) {

                CIMObjectPath extPath = null;
                String volName = null;
                String volWwn = null;
                CIMObjectPath cowPoolPath = null;

                int i = 0;

                for (i=0 ; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();

                    if (parmName.equals("ElementName")) {
                        volName = DspUtil.unquote(inParams[i].getValue().toString());
                    }
                    else if (parmName.equals("InExtent")) {
                        extPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                    else if (parmName.equals("CowPool")) {
                        cowPoolPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                }

                // there must be two or more initialized vdisks with free space to create the volume metadata.
                CIMObjectPath vdiskPath = new CIMObjectPath(EXTENT_CLASS);
                vdiskPath.setNameSpace("\\root\\se6x20\\");
                CIMClass vdiskClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(vdiskPath, false, true, true, null);

                CIMInstance[] vdisks = RequestBroker.getInstance().
                    enumerateInstances(vdiskPath, false, false, true, null, vdiskClass);

                // count initialized vdisks
                int initExtCnt = 0;

                if (vdisks != null) {
                    for (i = 0; i < vdisks.length; i++) {
                        Vector statusVector = (Vector)vdisks[i].getProperty("ExtentStatus").getValue().getValue();
                        // Extent status 2 means the disk is initialized. Volume metadata needs two
                        // such disks with consumable blocks free.
                        if (2 == ((UnsignedInt16)statusVector.get(0)).intValue()) {
                            Trace.verbose(this, METHOD, "Found initialized vdisk.");
                            // now see if it has consumable blocks:
                            UnsignedInt64 cblks = (UnsignedInt64)vdisks[i].
                                getProperty("ConsumableBlocks").getValue().getValue();

                            if ((cblks != null) && 0 != (BigInteger.ZERO).compareTo(cblks.bigIntValue())) {
                                initExtCnt++;

                                // can stop counting:
                                if (initExtCnt >= 2)
                                    break;
                            }
                        }
                    }
                }

                // Either limit failing returns a code (4115 or 4118) and an empty result. The
                // empty DspResults exists only so the log check below has something to test.
                if (initExtCnt < 2) {

                    Trace.error(this, METHOD, " Not enough initialized vdisks for VLV volume metadata ");
                    outParams[1] = new CIMArgument("TheVolume", null);
                    invokeRequest.setResults(new CIMValue(new Integer(4115), new CIMDataType(5)));

                    // empty results, used only for the success check below
                    results = new DspResults();
                }
                else if (calcVLVCount() >= 128) {
                    Trace.error(this, METHOD, " Cannot create more then 128 virtualized legacy volumes.");
                    outParams[1] = new CIMArgument("TheVolume", null);
                    invokeRequest.setResults(new CIMValue(new Integer(4118), new CIMDataType(5)));

                    // see comment above.
                    results = new DspResults();
                }
                else {

                    // will fill this with disk wwns
                    Vector diskStrings = new Vector();

                    // create the listener:
                    NewVolumeListener newVolListener =
                         new NewVolumeListener(this, this, getSystem(), volName, diskStrings, extPath, outParams, cowPoolPath);

                    // tokens will contain the data we build from the request and send to the DSP
                    buildVLVolCreateParms(inParams, tokens, diskStrings, scsvcPath, newVolListener);

                    // send request to DSP
                    String page = new String("VVolCr2.htm");
                    results = DevComm.getInstance().postWithDspResults(getSystem(), page, tokens);

                    parseVolCreateResults(invokeRequest, results, outParams, newVolListener);
                }

                Trace.info(this, METHOD, "About to return from VLVOLUME CREATION");

                // create log entry for operation:
                String[] logArgs = new String[2];
                logArgs[0] = volName;
                logArgs[1] = getSystem().getHost();

                try {
                    if (results.requestSucceeded()) {
                        LogAPI.staticLog("DSP_VOLUME_CREATE", logArgs, null);
                    }
                    else {
                        LogAPI.staticLog("DSP_VOLUME_CREATE_FAILED", logArgs, null);
                    }
                }
                catch (Exception ex) {}

                return true;
            }

            // ********************************************
            // create repset/modify repset/set repgroup
            //
            if (invokeRequest.getMethodName().equals("AttachOrModifyReplicationSet")) {
                CIMObjectPath localVolPath = null;
                int setIndex = -1; // REQUIRED ATTACH PARAM
                String remoteVol = null; // REQUIRED ATTACH PARAM
                CIMInstance bitMap = null;
                CIMInstance params = null;
                CIMObjectPath queuePath = null;
                CIMObjectPath repSetQueuePath = null;
                CIMObjectPath galPath = null;
                CIMInstance queue = null;
                String galWwn = null;
                CIMObjectPath bitMapPath = null;
                CIMObjectPath groupPath = null;
                String groupName = null;
                String groupDescription = null;
                String groupWwn = null;
                CIMInstance[] currentGroupInstance = null;
                String currentGroupName = null;
                String currentGroupDescription = null;
                String currentGroupWwn = null;
                boolean creatingGroup = false;
                boolean modifyingGroup = false;
                boolean addingToGroup = false;
                boolean removingFromGroup = false;
                boolean switchingGroup = false;
                CIMObjectPath replSetPath = null;
                CIMInstance replSet = null;
                boolean creatingReplSet = true;
                CIMObjectPath replJobPath = null;
                int copyType = 0;
                String volName = null;
                String volWwn = null;
                BigInteger volSize = BigInteger.ZERO;

                Trace.info(this, METHOD, " getting parms");

                for (int i=0; i < inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();
                    if (parmName.equals("LocalElement")) {
                        localVolPath = (CIMObjectPath)inParams[i].getValue().getValue();

                        CIMInstance volInstance = RequestBroker.getInstance().findInstance(localVolPath);

                        // get the information we need regarding the volume from CIMInstance:
                        volName = DspUtil.unquote((String)volInstance.getProperty("ElementName").getValue().getValue());
                        volWwn = DspUtil.unquote((String)volInstance.getProperty("DeviceID").getValue().getValue());

                        UnsignedInt64 volNumBlocks = (UnsignedInt64)volInstance.getProperty("NumberOfBlocks").getValue().getValue();
                        UnsignedInt64 volBlkSize = (UnsignedInt64)volInstance.getProperty("BlockSize").getValue().getValue();
                        volSize = (volNumBlocks.bigIntValue().multiply(volBlkSize.bigIntValue()));
                    }
                    else if (parmName.equals("SetIndex")) {
                        UnsignedInt16 setIndexObj = (UnsignedInt16)inParams[i].getValue().getValue();
                        setIndex = setIndexObj.intValue();
                    }
                    else if (parmName.equals("RemoteElementName")) {
                        remoteVol = DspUtil.unquote(inParams[i].getValue().toString());
                    }
                    else if (parmName.equals("Bitmap")) {
                        bitMapPath = (CIMObjectPath)inParams[i].getValue().getValue();
                        bitMap = RequestBroker.getInstance().findInstance(bitMapPath);
                    }
                    else if (parmName.equals("Group")) {
                        groupPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                    else if (parmName.equals("Parameters")) {
                        CIMObjectPath paramsPath = (CIMObjectPath)inParams[i].getValue().getValue();
                        paramsPath.setNameSpace("\\root\\se6x20\\");
                        params = RequestBroker.getInstance().findInstance(paramsPath);
                    }
                    else if (parmName.equals("Queue")) {
                        queuePath = (CIMObjectPath)inParams[i].getValue().getValue();
                        if (queuePath != null)
                            queue = RequestBroker.getInstance().findInstance(queuePath);
                    }
                    else if (parmName.equals("ReplicationSet")) {  // used only for a modify
                        replSetPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                }

                // validate parms
                Trace.info(this, METHOD, " validating parms");

                if (volName == null) {
                    Trace.error(this, METHOD, " No local element passed in - BAD!");
                    CIMException tmpe = new CIMException("CIM_ERR_INVALID_PARAMETER");
                    tmpe.setDescription("Missing parameter - local element");
                    throw tmpe;
                }
                // The description repeats the local-element text, but this error is about a
                // missing SetIndex.
                if (setIndex == -1) {
                    Trace.error(this, METHOD, " No setIndex passed in - BAD!");
                    CIMException tmpe = new CIMException("CIM_ERR_INVALID_PARAMETER");
                    tmpe.setDescription("Missing parameter - local element");
                    throw tmpe;
                }
                if (remoteVol == null) {
                    Trace.error(this, METHOD, " No remote volume passed in - BAD!");
                    CIMException tmpe = new CIMException("CIM_ERR_INVALID_PARAMETER");
                    tmpe.setDescription("Missing parameter - remote volume");
                    throw tmpe;
                }

                // grab replSet out of cache if this is an existing replset...
                if (replSetPath != null) {
                    Trace.info(this, METHOD, " Repset already exists");

                    creatingReplSet = false;

                    replSet = RequestBroker.getInstance().findInstance(replSetPath);

                    if (replSet == null) {
                        Trace.error(this, METHOD, " Unable to find repl set in CIM cache");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed to find repl set in CIM cache.");
                        throw tmpe;
                    }

                    // find the group the repset currently belongs to
                    CIMObjectPath assocPath = new CIMObjectPath(MEMBER_OF_COLLECTION_CLASS);
                    replSetPath.setNameSpace("\\root\\se6x20\\");
                    currentGroupInstance = RequestBroker.getInstance().associators(
                        assocPath, replSetPath,  REPLICATION_GROUP_CLASS,
                        MEMBER, COLLECTION, false, true, null);

                    if (currentGroupInstance != null) {
                        currentGroupWwn = DspUtil.unquote(
                            (currentGroupInstance[0].getProperty("InstanceID").getValue()).toString());
                        currentGroupName = DspUtil.unquote(
                            (currentGroupInstance[0].getProperty("Name").getValue()).toString());
                        currentGroupDescription = DspUtil.unquote(
                            (currentGroupInstance[0].getProperty("Description").getValue()).toString());

                        Trace.info(this, METHOD, " Repset already in a group: " +
                            " Name = " + currentGroupName + ", group description = " +
                            currentGroupDescription + ", groupWwn = " + currentGroupWwn);
                    }
                    else
                        Trace.info(this, METHOD, " Repset is not in a group");
                }
                else
                    Trace.info(this, METHOD, " Creating a repset");

                if (groupPath != null) {
                    // group parm exists

                    Trace.info(this, METHOD, " Examining group param");

                    CIMProperty groupNameProperty = groupPath.getKey("Name");
                    if (groupNameProperty != null) {
                        groupName =
                            DspUtil.unquote((String)groupNameProperty.getValue().getValue());
                    }

                    CIMProperty groupDescriptionProperty = groupPath.getKey("Description");
                    if (groupDescriptionProperty != null) {
                        groupDescription =
                            DspUtil.unquote((String)groupDescriptionProperty.getValue().getValue());
                    }

                    CIMProperty groupWwnProperty = groupPath.getKey("InstanceID");
                    if (groupWwnProperty != null) {
                        groupWwn =
                            DspUtil.unquote((String)groupWwnProperty.getValue().getValue());
                    }

                    Trace.info(this, METHOD, " Group info: " +
                        " Name = " + groupName +
                        ", group description = " + groupDescription +
                        ", groupWwn = " + groupWwn);
                }

                // A group name without a WWN means a new group is created. A WWN with no current
                // group means the repset joins that group.
                if ((groupName != null) && (groupWwn == null)) {
                    // create a group
                    Trace.info(this, METHOD, " Creating repl group " + groupName);

                    creatingGroup = true;
                }

                if ((groupWwn != null) && (currentGroupName == null)) {
                    // add this replSet to a group:
                    Trace.info(this, METHOD, " Adding repl set to group " + groupName + " (wwn = " + groupWwn + ")");
                    addingToGroup = true;
                }

                if ((groupWwn != null) && (currentGroupWwn != null)) {
                    if (groupWwn.equals(currentGroupWwn)) {

                        // do group names match?
                        if (!(groupName.equals(currentGroupName)))
                            modifyingGroup = true;

                        // if groupDescription == null, then only if currentGroupDescription != null, then modify
                        if (groupDescription == null) {
                            if (currentGroupDescription != null)
                                modifyingGroup = true;
                        }
                        // else, if these don't match, then modify
                        else if (!(groupDescription.equals(currentGroupDescription)))
                            modifyingGroup = true;

                        if (modifyingGroup) {
                            Trace.info(this, METHOD, " Need to modify group info: groupWwn = " + groupWwn +
                                ", old name = " + currentGroupName + ", new name = " + groupName +
                                ", old group description = " + currentGroupDescription +
                                ", new group description = " + groupDescription);
                        }
                    }
                }

                if ((groupName == null) && (currentGroupName != null)) {
                    // remove this replSet from its current group
                    Trace.info(this, METHOD, " Removing repl set from group " + groupName + " (wwn = " + groupWwn + ")");
                    removingFromGroup = true;
                }

                if ((groupWwn != null) && (currentGroupWwn != null)) {
                    // if both exist and do not match, then switch groups:
                    if (!(groupWwn.equals(currentGroupWwn))) {
                        Trace.info(this, METHOD, " Need to move from group " + currentGroupName + " (wwn = " + currentGroupWwn + ") to  new group " + groupName + " (wwn = " + groupWwn + ")");
                        switchingGroup = true;

                        invokeRequest.setResults(new CIMValue(ARR_RET_NOT_SUPPORTED, new CIMDataType(5)));
                        return true;
                    }
                }

                // if not creating the group, then read the group settings if no params were given
                if (!creatingGroup) {
                    // Without Parameters, the group's own settings are used. This lookup runs
                    // against groupPath even when groupPath is null.
                    if (params == null) {
                        Trace.info(this, METHOD, " Getting params for group");

                        CIMObjectPath settingData = new CIMObjectPath(ELEMENT_SETTING_CLASS);
                        settingData.setNameSpace("\\root\\se6x20\\");

                        CIMInstance[] settingsInstance = RequestBroker.getInstance().associators(
                            settingData,
                            groupPath,
                            ELEMENT_SETTING_CLASS,
                            ELEMENT_SETTING_VOLUME,
                            ELEMENT_SETTING_SETTING,
                            false,
                            true,
                            null);

                        if (settingsInstance != null) {
                            params = settingsInstance[0];
                        }
                    }
                }

                if (params == null) {
                    Trace.error(this, METHOD, " No params passed in - BAD!");
                    CIMException tmpe = new CIMException("CIM_ERR_INVALID_PARAMETER");
                    tmpe.setDescription("Missing parameter - params");
                    throw tmpe;
                }

                // retrieve mode:
                UnsignedInt16 modeObj =
                    (UnsignedInt16)(params.getProperty("Mode").getValue().getValue());
                // Mode 2 is handled below as asynchronous and 3 as synchronous.
                copyType = modeObj.intValue();

                if (creatingGroup) {
                    // create the consistency group
                    Trace.info(this, METHOD, " Creating the group");

                    Vector vgrpWwn = new Vector();
                    results = buildReplicationConsistencyGroup(
                        groupName,
                        groupDescription,
                        nameSpace,
                        queuePath,
                        vgrpWwn);

                    if (!results.requestSucceeded()) {
                        Trace.error(this, METHOD, "Error creating Consistency Grp");

                        invokeRequest.setResults(new CIMValue(new Integer(
                            DspUtil.mapDSPReturnCode(results.getReturnCode())),
                            new CIMDataType(5)));

                        return true;
                    }
                    groupWwn = (String)vgrpWwn.get(0);

                    // asynchronous mode with a queue: get or create the GAL (Global Async Log)
                    if (copyType == 2 && queuePath != null) {

                        Trace.info(this, METHOD, " Checking for GAL (Global Async Log)");

                        // queue is a pool - create a volume for queuing purposes:
                        if (queuePath.getObjectName().equals(POOL_CLASS)) {

                            Vector vGal = new Vector();

                            results = createGAL(volName, queuePath, params, groupName, groupWwn, outParams, vGal);
                            if (!results.requestSucceeded()) {
                                Trace.error(this, METHOD, "Error creating GAL");

                                invokeRequest.setResults(new CIMValue(new Integer(
                                    DspUtil.mapDSPReturnCode(results.getReturnCode())),
                                    new CIMDataType(5)));

                                // consistency group was added, so try to remove it before returning failure:
                                deleteConsistenyGroupFromDSP(getSystem(), groupName);

                                return true;
                            }
                            galWwn = (String)vGal.get(0);
                        }
                        else if (queuePath.getObjectName().equals(VOLUME_CLASS)) {

                            Trace.info(this, METHOD, " Using existing GAL");

                            CIMInstance galInstance = RequestBroker.getInstance().findInstance(queuePath);
                            galWwn = DspUtil.unquote(
                                (String)galInstance.getProperty("ElementName").getValue().getValue());
                        }
                    }
                }
                else if (modifyingGroup) {
                    // modify the consistency group
                    Trace.info(this, METHOD, " Modifying the group");

                    results = modifyReplicationConsistencyGroup(
                        currentGroupName,
                        groupName,
                        groupDescription);

                    if (!results.requestSucceeded()) {
                        Trace.error(this, METHOD, "Modifying group FAILED");

                        invokeRequest.setResults(new CIMValue(new Integer(
                            DspUtil.mapDSPReturnCode(results.getReturnCode())),
                            new CIMDataType(5)));

                        return true;
                    }

                    invokeRequest.setResults(new CIMValue(
                        new Integer(results.getReturnCode()),
                        new CIMDataType(5)));

                }

                // When there is an async log volume, it replaces the queue path given to the
                // repset.
                if (galWwn != null) {
                    galWwn = Convert.wwnToString(galWwn);
                    CIMInstance galInst = ModifySunStorEdge_DSPStorageVolume.getStorageVolume(galWwn, getDomain(request));

                    // use the GAL volume as the queue.
                    repSetQueuePath = galInst.getObjectPath();
                }
                else {
                    repSetQueuePath = queuePath;
                }

                if (creatingReplSet) {
                    // create a repset
                    Trace.info(this, METHOD, " Creating the repset");

                    results = buildReplicationSet(
                        volName,             // setName
                        volWwn,              // locName
                        volSize,             // volSize
                        remoteVol,           // volName
                        groupWwn,            // groupWwn
                        groupName,           // groupName
                        setIndex,            // setIndx
                        params,
                        copyType,
                        bitMapPath,
                        repSetQueuePath,
                        localVolPath,
                        replJobPath,
                        invokeRequest,
                        outParams);

                    outParams[0] = new CIMArgument("Job", new CIMValue(replJobPath));

                    // now we're done with params, so delete the temporary instance
                    if ((params != null) || (params.getObjectPath() != null))
                        RequestBroker.getInstance().deleteInstance(params.getObjectPath());

                    if (!results.requestSucceeded()) {
                        Trace.error(this, METHOD, " buildReplicationSet call FAILED");
                        return true;
                    }
                }
                else {
                    // modify the repset
                    Trace.info(this, METHOD, " Modifying the repset");

                    if (removingFromGroup) {

                        Trace.info(this, METHOD, " Removing the repset from its current group");

                        results = modifyReplicationSet(
                            volName,             // setName
                            volWwn,              // locName
                            volSize,             // volSize
                            remoteVol,           // remote volume name
                            null,                // groupWwn
                            groupName,           // groupName
                            setIndex,            // setIndx
                            params,
                            copyType,            // copy mode
                            bitMapPath,
                            repSetQueuePath,
                            invokeRequest,
                            outParams,
                            true,
                            true);

                        // An asynchronous repset leaving its group is then switched to synchronous
                        // (mode 3) with a second modify.
                        if (results.requestSucceeded() && copyType == 2) {
                            // an asynchronous repset is moved to synchronous mode after leaving the group
                            Trace.info(this, METHOD, "Removing from grp succeed. Moving to sync");

                            results = modifyReplicationSet(
                                volName,             // setName
                                volWwn,              // locName
                                volSize,             // volSize
                                remoteVol,           // remote volume name
                                null,                // groupWwn
                                null,                // groupName
                                setIndex,            // setIndx
                                params,
                                3,                   // copy mode
                                bitMapPath,
                                repSetQueuePath,
                                invokeRequest,
                                outParams,
                                true,
                                true);
                        }

                        if (!results.requestSucceeded()) {
                            Trace.error(this, METHOD, " Moving to sync after removing from grp FAILED");

                            // After a failed modify, the whole cache is invalidated because the
                            // DSP state may be partly changed.
                            RequestBroker.getInstance().invalidateCache(getSystem());
                            return true;
                        }

                        // need to remove the association in the CIM cache.
                        //
                        removeRepSetFromGroup(getSystem(), replSetPath);
                    }

                    if (addingToGroup) {

                        results = addRepSetToGrp(
                            volName,             // setName
                            volWwn,              // locName
                            volSize,             // volSize
                            remoteVol,           // remote volume name
                            groupWwn,            // groupWwn
                            groupName,           // groupName
                            setIndex,            // setIndx
                            params,
                            copyType,
                            bitMapPath,
                            repSetQueuePath,
                            invokeRequest,
                            outParams);

                        if (!results.requestSucceeded()) {
                            Trace.error(this, METHOD, " Adding repset into the group FAILED");
                            return true;
                        }
                    }

                    if (switchingGroup) {
                        Trace.error(this, METHOD, "Switching from grp to another grp NOT SUPPORTED");
                    }

                    Trace.info(this, METHOD, " Done with special-case calls to modifyReplicationSet");

                    // If the parms for this repset have changed, then need to deal with that here:
                    //
                    if ((repParamsChanged) || (asyncQueueChanged)) {
                        Trace.info(this, METHOD, " Sending the modify request to the DSP");

                        results = modifyReplicationSet(
                            volName,             // setName
                            volWwn,              // locName
                            volSize,             // volSize
                            remoteVol,           // remote volume name
                            groupWwn,            // groupWwn
                            groupName,           // groupName
                            setIndex,            // setIndx
                            params,
                            copyType,
                            bitMapPath,
                            repSetQueuePath,
                            invokeRequest,
                            outParams,
                            false,
                            false);

                        if (!results.requestSucceeded()) {
                            Trace.error(this, METHOD, " modifyReplicationSet call FAILED");

                            RequestBroker.getInstance().invalidateCache(getSystem());
                            return true;
                        }
                    }
                }

                // reload Consistency Group XML
                Trace.info(this, METHOD, " Reloading Consistency group XML files");

                String page = new String("cgroups.xml");
                RequestBroker.getInstance().reloadCachePage(getSystem(), page);

                // galPath is never assigned, so this reload never runs.
                if (galPath != null) {
                    Trace.info(this, METHOD, " Loading GAL volume page");
                    page = new String(DspPage.VOL_PAGE + "?" +
                        "samVolume_SetByWwn" + "=" + galWwn);
                    RequestBroker.getInstance().reloadCachePage(getSystem(), page);
                }

                Trace.info(this, METHOD, " Loading consistency group replication set volume page");
                page = new String(DspPage.VOL_PAGE + "?" +
                    "samVolume_SetByWwn" + "=" + volWwn);
                RequestBroker.getInstance().reloadCachePage(getSystem(), page);

                // If a replSet was newly created, look it up so we can return it.
                if (replSetPath == null) {
                    Trace.info(this, METHOD, " Searching for the new replication set");

                    String tmprwwn = Convert.wwnToString(remoteVol);

                    CIMInstance rSet = ModifySunStorEdge_DSPStorageVolume.getReplicationSet(tmprwwn);

                    if (rSet != null) {
                        Trace.info(this, METHOD, " Found the new replication set");
                        replSetPath = rSet.getObjectPath();
                    }
                    else
                        Trace.error(this, METHOD, " Failed to find the new replicaiton set");
                }

                // return the replication set as the second out parameter
                if (outParams.length >= 2) {
                    Trace.info(this, METHOD, "  Updating parm 1 with ReplicationSet path information");
                    outParams[1] = new CIMArgument("ReplicationSet", new CIMValue(replSetPath));
                }

                // return the new group in the out parameters
                if (creatingGroup) {
                    Trace.info(this, METHOD, " Adding group parameter to output parms");

                    int i = 0;
                    boolean fullSlot = true;

                    // look for the group parm (if not, then use the first blank slot).
                    while ((i < outParams.length) && fullSlot) {

                        Trace.info(this, METHOD, "  Examining parm " + i);

                        if (outParams[i] == null) {
                            Trace.info(this, METHOD, "   Parm " + i + ": empty - will use for group");
                            fullSlot = false;
                        }
                        else {
                            String outParmName = outParams[i].getName().toString();

                            if (outParmName.equals("InstanceID")) {
                                Trace.info(this, METHOD, "   Parm " + i + ": group parm.  Will reuse");
                                fullSlot = false;
                            }
                            else {
                                Trace.info(this, METHOD, "   Parm " + i + ": " + outParmName);
                                i++;
                            }
                        }
                    }

                    // guard against overloading the parm set...
                    if (i < outParams.length) {

                        Trace.info(this, METHOD, "  Updating parm " + i + " with group information");

                        groupPath.addKey("InstanceID", new CIMValue(groupWwn));

                        outParams[i] = new CIMArgument("Group", new CIMValue(groupPath));
                    }
                    else
                        Trace.info(this, METHOD, "  Unable to return group information - no slots left in return params array");
                }
            } // end of repset-related method calls...


            // ****************
            //    Port enable
            // ****************

            if (invokeRequest.getMethodName().equals("CreateOrModifyReplicationPort")) {
                Trace.info(this, METHOD, " handling: CreateOrModifyReplicationPort");

                String localAddress = null;
                String networkMask = null;
                String defaultGateway = null;
                String deviceID = null;
                UnsignedInt32 wndSize = null;
                CIMObjectPath eportPath = null;

                for (int i=0 ; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();

                    if (parmName.equals("LocalAddress")) {
                        localAddress = (String)inParams[i].getValue().getValue();
                    }
                    else if (parmName.equals("NetworkMask")) {
                        networkMask = (String)inParams[i].getValue().getValue();
                    }
                    else if (parmName.equals("DefaultGateway")) {
                        defaultGateway = (String)inParams[i].getValue().getValue();
                    }
                    else if (parmName.equals("Port")){
                        eportPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                    else if (parmName.equals("TCPWindowSize")){
                        wndSize = (UnsignedInt32)inParams[i].getValue().getValue();
                    }
                }
                CIMInstance portInst = RequestBroker.getInstance().findInstance(eportPath);

                if (portInst == null) {
                    Trace.error(this, METHOD, " Unable to get ReplicationPort instance. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                    tmpe.setDescription("Internal error: Could not obtain ReplicationPort instance.");
                    throw tmpe;
                }
                CIMValue deviceIDVal = portInst.getProperty("DeviceID").getValue();
                if (deviceIDVal == null) {
                    Trace.error(this, METHOD, " Unable to get deviceID attribute. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                    tmpe.setDescription("Internal error: Could not obtain deviceID attribute.");
                    throw tmpe;
                }
                deviceID = (String)deviceIDVal.getValue();

                Vector nvPairs = new Vector();
                nvPairs.add(new StringBuffer().append("realPort=").append(deviceID).toString());
                nvPairs.add(new StringBuffer().append("localIpAddr=").append(localAddress).toString());
                nvPairs.add(new StringBuffer().append("ipMask=").append(networkMask).toString());
                nvPairs.add(new StringBuffer().append("defaultGateway=").append(defaultGateway).toString());
                nvPairs.add("linkInfo=");
                // A missing window size is sent as 0.
                int wndVal = 0;
                if (wndSize != null) {
                    wndVal = wndSize.intValue();
                }
                nvPairs.add(new StringBuffer().append("TCPWindowSize=").append(wndVal).toString());
                String page = new String("epEnable.htm");
                results = DevComm.getInstance().postWithDspResults(getSystem(), page, nvPairs);

                if (results.requestSucceeded()) {
                    invokeRequest.setResults(new CIMValue(LM_RET_SUCCESS, new CIMDataType(5)));

                    //refresh eport page
                    String eportsPage = "eports.xml";
                    RequestBroker.getInstance().reloadCachePage(getSystem(), eportsPage);
                }
                else {
                    invokeRequest.setResults(new CIMValue(new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())), new CIMDataType(5)));
                }
            }

            // ******************
            //    Update the port if a replication link is modified or created
            // ******************
            if (invokeRequest.getMethodName().equals("CreateOrModifyReplicationLink")) {
                Trace.info(this, METHOD, " handling: CreateOrModifyReplicationLink");

                Vector links = null;
                CIMObjectPath eportPath = null;
                String localAddress = null;
                String networkMask = null;
                String defaultGateway = null;
                String deviceID = null;

                for (int i=0 ; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();

                    if (parmName.equals("Links")) {
                        links = (Vector)inParams[i].getValue().getValue();
                    }
                    else if (parmName.equals("Port")){
                        eportPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                }
                CIMInstance portInst = RequestBroker.getInstance().findInstance(eportPath);

                if (portInst == null) {
                    Trace.error(this, METHOD, " Unable to get ReplicationPort Instance. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                    tmpe.setDescription("Internal error: Could not obtain ReplicationPort instance.");
                    throw tmpe;
                }
                CIMValue deviceIDVal = portInst.getProperty("DeviceID").getValue();
                if (deviceIDVal == null) {
                    Trace.error(this, METHOD, " Unable to get deviceID attribute. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                    tmpe.setDescription("Internal error: Could not obtain deviceID attribute.");
                    throw tmpe;
                }
                deviceID = (String)deviceIDVal.getValue();

                //find local address, netmask and default gateway from the setting data of the port
                CIMObjectPath settingData = new CIMObjectPath(ELEMENT_SETTING_CLASS);
                settingData.setNameSpace("\\root\\se6x20\\");

                CIMInstance[] repPortInstances = RequestBroker.getInstance().associators(
                         settingData,
                         eportPath,
                         "SunStorEdge_DSPReplicationPort",
                         MANAGED_ELEMENT,
                         SETTING_DATA,
                         false,
                         true,
                         null);

                if (repPortInstances == null) {
                    Trace.error(this, METHOD, " No ReplicationPort instance found. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                    tmpe.setDescription("Internal error: No ReplicationPort instance found.");
                    throw tmpe;
                }

                CIMValue localAddr = repPortInstances[0].getProperty("LocalAddress").getValue();
                if (localAddr == null) {
                    Trace.error(this, METHOD, " Unable to get local address attribute. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                    tmpe.setDescription("Internal error: Could not obtain local address attribute.");
                    throw tmpe;
                }
                localAddress = (String)localAddr.getValue();

                CIMValue netMask = repPortInstances[0].getProperty("NetworkMask").getValue();
                if (netMask == null) {
                    Trace.error(this, METHOD, " Unable to get network mask attribute. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                    tmpe.setDescription("Internal error: Could not obtain network mask attribute.");
                    throw tmpe;
                }
                networkMask = (String)netMask.getValue();

                CIMValue defaultGate = repPortInstances[0].getProperty("DefaultGateway").getValue();
                if (defaultGate == null) {
                    Trace.error(this, METHOD, " Unable to get default gateway attribute. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                    tmpe.setDescription("Internal error: Could not obtain default gateway attribute.");
                    throw tmpe;
                }
                defaultGateway = (String)defaultGate.getValue();

                Vector nvPairs = new Vector();
                nvPairs.add(new StringBuffer().append("realPort=").append(deviceID).toString());
                nvPairs.add(new StringBuffer().append("localIpAddr=").append(localAddress).toString());
                nvPairs.add(new StringBuffer().append("ipMask=").append(networkMask).toString());
                nvPairs.add(new StringBuffer().append("defaultGateway=").append(defaultGateway).toString());

                //find remote address and description of each link
                String repLinks = new String();

                //links are sent as "addr$desc" entries separated by "#"
                if (links.size() != 0) {
                    for (int j = 0; j < links.size(); j++) {
                        CIMObjectPath linkPath =  DspUtil.stringToCOP(SunStorEdge_DSPProvider.cimom, "\\root\\se6x20\\", (String)links.get(j));
                        CIMInstance linkInst = RequestBroker.getInstance().findInstance(linkPath);

                        if (linkInst != null)
                        {
                            CIMValue remoteAddr = linkInst.getProperty("RemoteAddress").getValue();
                            if (remoteAddr == null) {
                                Trace.error(this, METHOD, " Unable to get remote address attribute.");
                                CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                                tmpe.setDescription("Internal error: Could not obtain remote address attribute.");
                                throw tmpe;
                            }

                            CIMValue description = linkInst.getProperty("Description").getValue();
                            if (description == null) {
                                Trace.error(this, METHOD, " Unable to get description attribute. ");
                                CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                                tmpe.setDescription("Internal error: Could not obtain description attribute.");
                                throw tmpe;
                            }

                            if (j != 0)
                                repLinks = new StringBuffer().append(repLinks).append("#").toString();

                            repLinks = new StringBuffer().append(repLinks).append((String)remoteAddr.getValue()).append("$").append((String)description.getValue()).toString();
                            RequestBroker.getInstance().deleteSyntheticCacheInstance(linkPath);
                        }
                    }
                }

                nvPairs.add(new StringBuffer().append("linkInfo=").append(repLinks).toString());
                String page = new String("epEnable.htm");
                results = DevComm.getInstance().postWithDspResults(getSystem(), page, nvPairs);

                if (results.requestSucceeded()) {
                    invokeRequest.setResults(new CIMValue(LM_RET_SUCCESS, new CIMDataType(5)));

                    //refresh eport page
                    String eportsPage = "eports.xml";
                    RequestBroker.getInstance().reloadCachePage(getSystem(), eportsPage);
                }
                else {
                    invokeRequest.setResults(new CIMValue(new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())), new CIMDataType(5)));
                }
            }

            // Create Array IDs and/or Names
            //
            if (invokeRequest.getMethodName().equals("CreateArrayIDName")) {

                // input parameters
                boolean needName = true;
                boolean cacheIsStale = true;
                boolean cacheHealed = false;
                String arrayId = null;
                String arrayName = null;
                HashMap usedNames = new HashMap();

                int i;
                for (i=0 ; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();

                    if (parmName.equals("ArrayID")) {
                        arrayId = (String)inParams[i].getValue().getValue();
                    }
                    else if (parmName.equals("ArrayName")) {
                        arrayName = (String)inParams[i].getValue().getValue();
                        if ((arrayName == null) || (arrayName.length() == 0))
                            needName = true;
                        else
                            needName = false;
                    }
                }

                // The setting list is scanned once. If any setting's ID disagrees with its
                // extent's ID, the array ID cache is healed and the list is scanned again, with no
                // further heal check.
                while (cacheIsStale) {
                    // get all array setting data so we can check the incoming name is not in use:

                    CIMObjectPath settingData = new CIMObjectPath(
                        "SunStorEdge_DSPArrayControllerSettingData");
                    settingData.setNameSpace("\\root\\se6x20\\");
                    CIMClass nameClass =
                        ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(settingData, false, true, true, null);

                    CIMInstance[] arrayNameInstances = RequestBroker.getInstance().enumerateInstances(
                        settingData,
                        false,
                        true,
                        true,
                        null,
                        nameClass);

                    if (arrayNameInstances != null)  {
                        for (i = 0; i < arrayNameInstances.length; i++) {
                            CIMValue curArrayIdVal =
                                arrayNameInstances[i].getProperty("InstanceID").getValue();
                            if (curArrayIdVal != null) {
                                String curArrayId = (String)curArrayIdVal.getValue();
                                String curArrayName = (String)arrayNameInstances[i].
                                        getProperty("ElementName").getValue().getValue();

                                if (!cacheHealed) {
                                    // grab extent for the setting and use it to determine the current id:
                                    CIMObjectPath arrayExt = new CIMObjectPath("SunStorEdge_DSPExtentArraySettingData");

                                    CIMInstance[] extentInsts = RequestBroker.getInstance().associators(
                                        arrayExt,
                                        arrayNameInstances[i].getObjectPath(),
                                        EXTENT_CLASS,
                                        SETTING_DATA,
                                        MANAGED_ELEMENT,
                                        false,
                                        true,
                                        null);

                                    if (extentInsts != null) {
                                        CIMInstance extent = extentInsts[0];

                                        Vector otherId =
                                            (Vector)extent.getProperty("OtherIdentifyingInfo").getValue().getValue();

                                        String extArrayId = (String)otherId.elementAt(1);

                                        // if the extent object's id does not match the setting object's id, then heal the array id cache
                                        if (extArrayId != null && !curArrayId.equals(extArrayId)) {
                                            usedNames = new HashMap(arrayNameInstances.length);
                                            break;
                                        }
                                    }
                                }

                                usedNames.put(curArrayName, curArrayId);

                                // if the name is already used by another array, then return IN USE
                                if ((arrayName != null) &&
                                        (curArrayName.equalsIgnoreCase(arrayName)) &&
                                        !(curArrayId.equals(arrayId))) {
                                    invokeRequest.setResults(new CIMValue(
                                        Constants.CIM_RETURN_IN_USE,
                                        new CIMDataType(5)));
                                    return true;
                                }
                            }
                        }

                        if (i == arrayNameInstances.length)
                            cacheIsStale = false;

                        if (cacheIsStale) {
                            healArrayIdCache();
                            cacheHealed = true;
                        }
                    }
                    else
                        cacheIsStale = false;       // no error
                }

                // at this point, if the name is needed, we have to generate it.
                if (needName) {
                    try {
                        // A name generated from the used names avoids clashes. Failure to generate
                        // one returns 4114.
                        arrayName = generateArrayName(arrayId, usedNames);
                    }
                    catch (CIMException e) {
                        invokeRequest.setResults(new CIMValue(new Integer("4114"), new CIMDataType(5)));
                        return true;
                    }
                }

                // create the array controller setting
                CIMObjectPath ACSetPath =
                    ModifySunStorEdge_DSPArrayControllerSettingData.createSetting(arrayId, arrayName);

                // associate the setting with the array's extent
                wireExtentToArray(arrayId, ACSetPath);

                // return that all went well:
                invokeRequest.setResults(new CIMValue(VOL_CR_RET_NO_ERR, new CIMDataType(5)));

                // return generated name:
                outParams[0] = new CIMArgument("ArrayName", new CIMValue(arrayName));

                return true;
            }

            if (invokeRequest.getMethodName().equals("ScsiScan")) {

                handleScsiScan(invokeRequest, inParams, outParams);

                return true;
            }
        }
        else {
            return false;                   // not an invoke request
        }

        // completed request processing.
        return true;

    }
}
