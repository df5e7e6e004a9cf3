/*
 * Carries out the invoked methods of the CIM storage configuration service on a DSP array. These
 * create, extend and delete volumes, create and re-synchronize snapshots, create pools or add
 * storage to them, delete pools and snapshot pools, and create UI job instances. handleRequest
 * picks a branch by method name. The volume and snapshot branches turn arguments into name=value
 * pairs with a build helper, post them through DevComm, and map the DspResults with a parse
 * helper. Pools and their associations are synthetic RequestBroker cache instances that
 * persistToXml later serializes. Volume creation finishes asynchronously: a NewVolumeListener
 * handles the array's new-volume event, wires the volume to its pool and wakes the request thread
 * waiting on this object.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.array.mgmt.se6120.internal.CreateRaidSets;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 * The Class ModifySunStorEdge_DSPStorageConfigurationService is the class that
 * actually implements modifications to the SunStorEdge_DSPStorageConfiguration
 * Service class of the model.<BR>
 * <BR>
 * This is the code that actually changes the underlying storage device based on
 * actions called by the client.
 */
public class ModifySunStorEdge_DSPStorageConfigurationService extends ModifyModule {
    /**
     * Sets the debug.
     *
     * @param flag the new debug
     */
    public void setDebug(boolean flag) {
        debug = flag;
    }

    /**
     * Gets the debug.
     *
     * @return the debug
     */
    public boolean getDebug() {
        return debug;
    }

    /**
     * Shutdown.
     */
    public void shutdown() {
    }

    /**
     * Handle request.
     *
     * @param request the request
     * @return true, if handle request
     * @exception CIMException the CIM exception
     * @exception ArrayException the array exception
     * @exception StorEdgeIOException the stor edge io exception
     */

    public boolean handleRequest (ModifyRequest request)
    throws CIMException, ArrayException, StorEdgeIOException {
        // Handles one request aimed at the configuration service class. A request for any other
        // class returns false, which tells the caller this module did not handle it. A SetRequest
        // is refused with CIM_ERR_NOT_SUPPORTED, while Create and Delete requests return false. An
        // InvokeRequest is matched against the method names below and always ends with true. That
        // includes a method name that matches no branch, in which case no result is set at all.
        final String METHOD = "handleRequest";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                " entered");

        // results stays null until a branch posts to the device. The volume create/modify logging
        // further down calls requestSucceeded on it, so that branch always posts before it reaches
        // the logging.
        DspResults results = null;
        // nameSpace comes from the request and is given to paths and instances built for the
        // cache. Several association lookups instead pin their paths to the literal namespace
        // string.
        String nameSpace = request.getObjectPath().getNameSpace();
        String classname = request.getCIMClassName();
        // The class name is compared exactly, case included, against SCS_CLASS.
        if (false == classname.equals(SCS_CLASS)) return false;

        // Collects the form values that the matching branch's build helper adds and that DevComm
        // then posts to the chosen device page. The method names are distinct, so only one branch
        // fills it.
        Vector tokens = new Vector();

        if (request instanceof SetRequest) {
            // Modifications of the SCS are only done through invoked methods
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Modify on SCS not supported. ");
            // Throwing, rather than returning false, tells the client that property modification
            // of this service is refused outright.
            CIMException tmpe =
                new CIMException("CIM_ERR_NOT_SUPPORTED");
            tmpe.setDescription("Modify not supported");
            throw tmpe;
        } else if (request instanceof CreateRequest) {
            // Create not supported
            return false;
        } else if (request instanceof DeleteRequest) {
            // Delete not supported
            return false;
        } else if (request instanceof InvokeRequest) {
            WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " InvokeRequest");
            // Input arguments are found by name in loops, so their order in the array matters only
            // where a helper notes it. outParams is the array returned to the client. Branches
            // write fixed slots of it: 0 for Job or Pool, 1 for Size or TargetElement, 2 for
            // TheElement.
            InvokeRequest invokeRequest = (InvokeRequest) request;
            CIMArgument[] inParams = invokeRequest.getInParams();
            CIMArgument[] outParams = invokeRequest.getOutParams();

            //
            // Create or modify a vol
            //
            if (invokeRequest.getMethodName().equals(
                        VOLUME_CREATE_OR_MODIFY)) {

                // TheElement decides between create and modify. A non-null path means an existing
                // volume, and its DeviceID is kept as the WWN for refreshing cached pages. A null
                // value, or no TheElement argument, leaves create true.
                CIMObjectPath poolPath = null;
                CIMObjectPath currentVolPath = null;
                String volName = null;
                String volWwn = null;
                boolean create = true;
                for (int i = 0; i < inParams.length; i++) {
                    String parmName = (inParams[i].getName()).toString();
                    if (parmName.equals("TheElement")) {
                        // Modify volume
                        if (inParams[i].getValue().getValue() != null) {
                            create = false;
                            currentVolPath =
                                (CIMObjectPath)inParams[i].getValue().getValue();
                            CIMInstance volInstance =
                                RequestBroker.getInstance().findInstance(
                                    currentVolPath);
                            volWwn = DspUtil.unquote((String)
                                    volInstance.getProperty(VOL_WWN_PROP).getValue().getValue());
                        }
                    } else if (parmName.equals("ElementName")) {
                        // ElementName is unquoted before use. If it is missing, volName stays
                        // null, which reaches the listener and the log.
                        volName = DspUtil.unquote(inParams[i].getValue().toString());
                    } else if (parmName.equals("InPool")) {
                        poolPath = (CIMObjectPath) inParams[i].getValue().getValue();
                    }
                } // end for

                if (create) {
                    String page;
                    Vector diskStrings = new Vector();

                    // The listener is built, and so registered for the array's new-volume event,
                    // before the create page is posted. An event sent while the post is still
                    // running is therefore not missed. The listener shares diskStrings, which
                    // buildVolCreateParms fills with the pool's disk WWNs, and outParams, which it
                    // fills once the volume appears.
                    NewVolumeListener newVolListener =
                        new NewVolumeListener(this, getSystem(), volName,
                                diskStrings, poolPath, outParams);
                    try {
                        // buildVolCreateParms may replace an empty name with a timestamp and
                        // passes that name to the listener. It also adds the pool's disk WWNs to
                        // diskStrings for the listener's disk page reloads.
                        buildVolCreateParms(inParams, tokens, diskStrings, newVolListener);
                        page = new String(VOL_CR_PAGE);
                        results = DevComm.getInstance().postWithDspResults(getSystem(),
                                page, tokens);
                        // On success this blocks on this object until the listener notifies or
                        // 300000 ms pass. Passing this as the lock matters because the listener
                        // synchronizes and notifies on the same caller object.
                        parseVolCreateResults(invokeRequest, results, outParams, newVolListener, this);
                    } finally {
                        // The finally block removes the listener on every path, including an
                        // exception from the post. propertyChange and the failure path of
                        // parseVolCreateResults also unregister it, so removal may happen more
                        // than once for one request.
                        newVolListener.unregisterListener();
                    }
                    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                            "About to return from VOLUME CREATION");
                } else {
                    /* Check for snapshots associated with volume.
                       Return NOT_SUPPORTED if any are found. */
                    currentVolPath.setNameSpace("\\root\\se6x20\\");
                    // With the volume path now in the literal namespace, the StorageSynchronized
                    // lookup from SystemElement to SyncedElement finds snapshots of this volume.
                    // Any non-null result is taken as at least one snapshot. Extension is then
                    // refused with VOL_CR_RET_NOT_SUPPORTED (1) without contacting the device, and
                    // logging is skipped.
                    CIMObjectPath syncPath =
                        new CIMObjectPath(STORAGE_SYNC_CLASS);
                    CIMInstance[] snapInstances =
                        RequestBroker.getInstance().associators( syncPath,
                                currentVolPath, VOLUME_CLASS, STORAGE_SYNC_VOLUME,
                                STORAGE_SYNC_SNAP, false, true, null);
                    if (null != snapInstances) {
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                " Extension of volume with snapshots not supported");
                        invokeRequest.setResults(
                                new CIMValue(VOL_CR_RET_NOT_SUPPORTED,
                                    new CIMDataType(CIMDataType.SINT32)));
                        return true;
                    }
                    // For an extension only ElementType, Size and TheElement are used. The disks
                    // of the volume's current pool are posted as the Con list.
                    buildVolModifyParms(inParams, tokens);
                    String page = new String(VOL_MOD_PAGE);

                    results = DevComm.getInstance().postWithDspResults(getSystem(),
                            page, tokens);
                    // reload the cached pages affected by the modification
                    if (null != volWwn) {
                        // Both pages are reloaded before parseVolModifyResults reads the volume
                        // from the cache, so the Size it reports reflects the extension. The
                        // reload is skipped when no WWN was read.
                        String diskPage = new String("disks.xml");
                        RequestBroker.getInstance().reloadCachePage (getSystem(),
                                diskPage);
                        String volPage = new String("volume.xml?samVolume_SetByWwn=" + volWwn);
                        RequestBroker.getInstance().reloadCachePage (getSystem(),
                                volPage);
                    }
                    parseVolModifyResults(invokeRequest, results, outParams,
                                currentVolPath);
                }

                // Logging covers create and modify alike. volName is the ElementName argument as
                // given, so for a create whose name was generated from the clock, the log records
                // the original empty or null name. Any logging exception is swallowed so it cannot
                // alter the result already stored in the request.
                String [] logArgs  = new String[2];
                logArgs[0] = volName;
                logArgs[1] = getSystem().getHost();
                try {
                    if (create) {
                        if (results.requestSucceeded()) {
                            LogAPI.staticLog("DSP_VOLUME_CREATE", logArgs,null);
                        } else {
                            LogAPI.staticLog("DSP_VOLUME_CREATE_FAILED", logArgs, null);
                        }
                    } else {
                        if (results.requestSucceeded()) {
                            LogAPI.staticLog("DSP_VOLUME_MODIFIED", logArgs, null);
                        } else {
                            LogAPI.staticLog("DSP_VOLUME_MODIFIED_FAILED", logArgs, null);
                        }
                    }
                } catch (Exception logEx) {
                    // logging failures are ignored
                }
            } // end VOLUME_CREATE_OR_MODIFY

            //
            // Delete a vol
            //
            if (invokeRequest.getMethodName().equals(
                        VOLUME_DELETE)) {
                // Only the first TheElement argument is used. Its instance is read before the
                // delete so the WWN is still there for the log after the volume leaves the model.
                CIMObjectPath volPath = null;
                for (int i = 0; i < inParams.length; i++) {
                    String parmName = (inParams[i].getName()).toString();
                    if (parmName.equals("TheElement")) {
                        volPath = (CIMObjectPath) inParams[i].getValue().getValue();
                        break;
                    }
                }
                CIMInstance instance = RequestBroker.getInstance().findInstance(volPath);
                String volName = DspUtil.unquote((String)
                        instance.getProperty(VOL_WWN_PROP).getValue().getValue());

                // buildVolDeleteParms chooses the snapshot or ordinary delete page from the
                // volume's OtherIdentifyingInfo. It adds the WWN as the only form value.
                String page = buildVolDeleteParms(inParams, tokens);
                results = DevComm.getInstance().postWithDspResults(getSystem(),
                        page, tokens);
                parseVolDeleteResults(invokeRequest, results, outParams);

                // The model entry is removed only when the device reports success, so a failed
                // delete leaves the cached volume in place. Persistence is flagged in both cases.
                if (results.requestSucceeded()) {
                    // remove the deleted volume from the model
                    ModifySunStorEdge_DSPStorageVolume.deleteVolumeModel
                            (getSystem(), volPath);
                    try {
                        String [] logArgs  = new String[2];
                        logArgs[0] = volName; 
                        logArgs[1] = getSystem().getHost();
                        LogAPI.staticLog("DSP_VOLUME_DELETED", logArgs, null);
                    } catch (Exception logEx) {
                        // logging failures are ignored
                    }
                } else {
                    try {
                        String [] logArgs  = new String[2];
                        logArgs[0] = volName; 
                        logArgs[1] = getSystem().getHost();
                        LogAPI.staticLog("DSP_VOLUME_DELETE_FAILED", logArgs, null);
                    } catch (Exception logEx) {
                        // logging failures are ignored
                    }
                }
                ModifyBroker.setPersistenceRequired();
            } // end VOLUME_DELETE

            //
            // Snapshot create
            //
            if (invokeRequest.getMethodName().equals(SNAPSHOT_CREATE)) {
                // The snapshot branch posts first and reads ElementName and SourceElement only
                // afterwards. volName and poolPath are therefore filled only after the device has
                // answered.
                String volName = null;
                CIMObjectPath poolPath = null;
                String page = new String(VOL_SNAP_CR_PAGE);
                buildSnapshotCreateParms(inParams, tokens);
                results = DevComm.getInstance().postWithDspResults(getSystem(),
                        page, tokens);
                parseSnapshotCreateResults(invokeRequest, results, outParams);
                // The cache is invalidated after a two-second pause, on success and failure alike.
                // The enumeration below then reads fresh device data that can include the new
                // snapshot.
                try {
                    Thread.sleep(2000);
                } catch (Exception e) {
                    // ignored
                }
                //invalidate the cache.
                RequestBroker.getInstance().invalidateCache(getSystem());
                if (results.requestSucceeded()) {
                    CIMObjectPath curVolPath = null;
                    CIMObjectPath origPath = null;
                    // Try to get the snapshot CIMObjectPath using volume name
                    CIMObjectPath volPath = new CIMObjectPath(VOLUME_CLASS);
                    volPath.setNameSpace(nameSpace);
                    for (int i = 0; i < inParams.length; i++) {
                        String parmName = (inParams[i].getName()).toString();
                        if (parmName.equals("ElementName")) {
                            volName = DspUtil.unquote(inParams[i].getValue().toString());
                        } else if (parmName.equals("SourceElement")) {
                            origPath = (CIMObjectPath)inParams[i].getValue().getValue();
                        }
                    }
                    CIMClass volClass =
                        ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                                volPath, false, true, true, null);
                    CIMInstance[] vols = RequestBroker.getInstance().enumerateInstances(
                            volPath, false, false, true, null, volClass);
                    if (vols != null) {
                        for (int i = 0; i < vols.length; i++) {
                            CIMInstance curVol = vols[i];
                            // Each volume must have a non-null ElementName value. equals compares
                            // the stored value with the unquoted requested name, so case and
                            // spacing must match exactly.
                            if (curVol.getProperty("ElementName").getValue().getValue().equals(volName)) {
                                curVolPath = curVol.getObjectPath();
                                outParams[1] = new CIMArgument("TargetElement",
                                        new CIMValue(curVolPath));
                                break;
                            }
                        }
                    }

                    // Add the new volume to the same pool as the source volume
                    if (origPath != null) {
                        origPath.setNameSpace(nameSpace);
                        CIMObjectPath assocPath =
                            new CIMObjectPath(ALLOCATED_POOL_CLASS);
                        assocPath.setNameSpace(nameSpace);
                        // Only the first pool linked to the source volume through
                        // AllocatedFromStoragePool is used. A source with no pool leaves poolPath
                        // null, and no link is made.
                        CIMObjectPath[] poolPaths =
                            RequestBroker.getInstance().associatorNames(assocPath,
                                    origPath, POOL_CLASS, ALLOC_POOL_VOLUME,
                                    ALLOC_POOL_POOL);
                        if (null != poolPaths) {
                            poolPath = poolPaths[0];
                        }
                    }

                    if (curVolPath != null && poolPath != null) {

                        CIMObjectPath tmp = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                        tmp.setNameSpace(nameSpace);
                        CIMClass allocPoolClass =
                            ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                                    tmp, false, true, true, null);
                        if (allocPoolClass == null) {
                            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                    " Unable to get AllocoatedFromStoragePool Class. ");
                            CIMException tmpe =
                                new CIMException("CIM_ERR_FAILED");
                            tmpe.setDescription("Internal error: Failed getClass.");
                            throw tmpe;
                        }
                        // The new AllocatedFromStoragePool instance lives only in the broker
                        // cache; no device call is made. The persistence flag raised below lets
                        // persistToXml write it in the volume-to-pool section.
                        CIMInstance allocPool = allocPoolClass.newInstance();
                        allocPool.setProperty(ALLOC_POOL_POOL, new CIMValue(poolPath));
                        curVolPath.setNameSpace(nameSpace);
                        allocPool.setProperty(ALLOC_POOL_VOLUME, new CIMValue(curVolPath));
                        RequestBroker.getInstance().addSyntheticCacheInstance(allocPool);
                    }

                    try {
                        String [] logArgs  = new String[2];
                        logArgs[0] = volName; 
                        logArgs[1] = getSystem().getHost();
                        LogAPI.staticLog("DSP_VOLUME_SNAP_CREATE", logArgs, null);
                    } catch (Exception logEx) {
                        // logging failures are ignored
                    }
                    ModifyBroker.setPersistenceRequired();
                } else {
                    // On failure the name is read here, because the loop in the success path did
                    // not run.
                    for (int i = 0; i < inParams.length; i++) {
                        String parmName = (inParams[i].getName()).toString();
                        if (parmName.equals("ElementName")) {
                            volName = DspUtil.unquote(inParams[i].getValue().toString());
                        }
                    }
                    try {
                        String [] logArgs  = new String[2];
                        logArgs[0] = volName; 
                        logArgs[1] = getSystem().getHost();
                        LogAPI.staticLog("DSP_VOLUME_SNAP_FAILED", logArgs, null);
                    } catch (Exception logEx) {
                        // logging failures are ignored
                    }
                }
            }

            //
            // Snapshot modify
            //
            if (invokeRequest.getMethodName().equals(SNAPSHOT_MODIFY)) {
                //
                // Determine operation type (only PIT re-snap is supported)
                //
                StringBuffer pageNameBuff = new StringBuffer();
                // Both buffers are filled by buildModifySynchronizationParms: one with the page to
                // post, the other with the snapshot's WWN. The WWN is needed afterwards to refresh
                // that snapshot's cached instance and for the log message.
                StringBuffer wwnNameBuff = new StringBuffer();
                buildModifySynchronizationParms(inParams, pageNameBuff, wwnNameBuff, tokens);
                String page = new String(pageNameBuff.toString());
                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                        " Sending re-snap request");
                results = DevComm.getInstance().postWithDspResults(getSystem(),
                        page, tokens);
                parseModifySynchronizationResults(invokeRequest, results, outParams);

                // The helper throws for every operation except a PIT re-snap, so this test holds
                // whenever the helper returned normally.
                if (page.equals(VOL_PIT_RESET_PAGE)) {
                    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                            " Refreshing snap info");
                    // The snapshot's volume page is fetched directly, for example DspPage.VOL_PAGE
                    // plus "?samVolume_SetByWwn=" plus the WWN. It is parsed into instances and
                    // merged into the device cache. This happens whether or not the re-snap
                    // succeeded.
                    String refreshPage = new String(
                            DspPage.VOL_PAGE +
                            "?" + "samVolume_SetByWwn" + "=" + wwnNameBuff.toString());
                    ArrayObject dsp = getSystem();
                    List deviceList = InstanceFormer.parseXml(DevComm.getInstance().get(dsp,
                                refreshPage));
                    CIMInstance [] cims = null;
                    cims = (CIMInstance[]) deviceList.toArray(new CIMInstance[0]);
                    RequestBroker.getDevCache().addAll(dsp, cims);

                    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                            " Got refreshed snap info");
                    if (results.requestSucceeded()) {
                        try {
                            String [] logArgs  = new String[2];
                            logArgs[0] = wwnNameBuff.toString(); 
                            logArgs[1] = getSystem().getHost();
                            LogAPI.staticLog("DSP_VOLUME_PIT_RESET", logArgs, null);
                        } catch (Exception logEx) {
                            // logging failures are ignored
                        }
                    } else {
                        try {
                            String [] logArgs  = new String[2];
                            logArgs[0] = wwnNameBuff.toString(); 
                            logArgs[1] = getSystem().getHost();
                            LogAPI.staticLog("DSP_VOLUME_PIT_RESET_FAILED", logArgs, null);
                        } catch (Exception logEx) {
                            // logging failures are ignored
                        }
                    }
                }
                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                        " Re-snap request complete");
            }

            //
            // Create/modify a pool
            //
            if (invokeRequest.getMethodName().equals(POOL_CREATE)) {
                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                        " CreateOrModifyStoragePool");
                // Without a Pool argument a new, empty pool is created from ElementName and Goal.
                // With a Pool argument, storage is added to that pool, either by linking InExtents
                // or by creating RAID sets from Goal and Size. InPools is read but not used below.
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
                /*
                 * Look at the input parameters to determine if a new pool is to be created,
                 * or if disks are to be added to an existing pool
                 */
                for (int i = 0; i < inParams.length; i++) {
                    String parmName = (inParams[i].getName()).toString();
                    if (parmName.equals("ElementName")) {
                        poolName = DspUtil.unquote(inParams[i].getValue().toString());
                    }
                    if (parmName.equals("Pool")) {
                        poolPath = (CIMObjectPath) inParams[i].getValue().getValue();
                    }
                    if (parmName.equals("InPools")) {
                        inPools = (String []) inParams[i].getValue().getValue();
                    }
                    // A Size that cannot be parsed falls back to zero, which the add-storage path
                    // treats as no size. For example, "abc" gives 0, and with no InExtents the
                    // request then fails with "Size not specified".
                    if (parmName.equals("Size")) {
                        if (inParams[i].getValue() != null && inParams[i].getValue().toString() != null) {
                            try {
                                size = new BigInteger(inParams[i].getValue().toString());
                            } catch (Exception numExc) {
                                size = BigInteger.ZERO;
                            }
                        }
                    }
                    if (parmName.equals("InExtents")) {
                        extents = (Vector) inParams[i].getValue().getValue();
                    }
                    if (parmName.equals("Goal")) {
                        goalPath = (CIMObjectPath) inParams[i].getValue().getValue();
                    }
                }
                if (null == poolPath) {
                    //
                    // Create a new pool (CIMObjectPath not specified)
                    //
                    // Get the domain hosting this service
                    hostedService = new CIMObjectPath(HOSTED_SERVICE_CLASS);
                    // The domain that hosts this service comes from the HostedService association.
                    // The first associator is taken, so a service with no hosting domain fails at
                    // the array access.
                    CIMInstance[] insts = RequestBroker.getInstance().associators(
                            hostedService, configService, DOMAIN_CLASS,
                            HOSTED_SERVICE_SERVICE, HOSTED_SERVICE_SYSTEM, false, true, null);
                    domain = insts[0];

                    domainPath = domain.getObjectPath();
                    domainPath.setNameSpace("\\root\\se6x20\\");

                    // Look for a pool with the same name, if found generate error
                    CIMClass storagePoolClass = new CIMClass(POOL_CLASS);
                    CIMInstance storagePoolInst = storagePoolClass.newInstance();
                    CIMObjectPath storagePoolPath = storagePoolInst.getObjectPath();
                    storagePoolPath.setNameSpace(
                            invokeRequest.getObjectPath().getNameSpace());

                    // Pools hosted by the domain are compared by ElementName, exactly. A name
                    // clash returns POOL_CR_RET_NOT_SUPPORTED (1) before anything is created.
                    CIMInstance[] storagePools =
                        RequestBroker.getInstance().associators(
                                new CIMObjectPath(
                                    HOSTEDPOOL_CLASS),
                                domainPath,
                                POOL_CLASS,
                                "GroupComponent",
                                "PartComponent", false, true, null);

                    if (storagePools != null)
                        for (int h = 0; h < storagePools.length; h++) {
                            CIMInstance tempPool =
                                (CIMInstance) storagePools[h];
                            String name = (String)
                                tempPool.getProperty("ElementName").
                                getValue().getValue();
                            if (name.equals(poolName)) {
                                invokeRequest.setResults(new CIMValue(
                                            POOL_CR_RET_NOT_SUPPORTED,
                                            new CIMDataType(CIMDataType.SINT32)));
                                return true;
                            }
                        }

                    // Check for default pool
                    if (poolName.equalsIgnoreCase(POOL_DEFAULT_NAME)) {
                        // The reserved name is matched case-insensitively here, so "default" is
                        // also refused, with POOL_CR_RET_INVALID_PARAM (5).
                        invokeRequest.setResults(new CIMValue(
                                    POOL_CR_RET_INVALID_PARAM,
                                    new CIMDataType(CIMDataType.SINT32)));
                        return true;
                    }

                    CIMObjectPath tmp = new CIMObjectPath(POOL_CLASS);
                    tmp.setNameSpace(nameSpace);
                    // Each class this branch instantiates is fetched from the CIMOM handle with
                    // the same arguments. If the class is missing, the request aborts with
                    // CIM_ERR_FAILED before any further cache change. Instances added to the cache
                    // earlier in the branch stay in place.
                    poolClass =
                        ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                                tmp,
                                false,
                                true,
                                true,
                                null);
                    if (poolClass == null) {
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                " Unable to get StoragePool Class. ");
                        CIMException tmpe =
                            new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }
                    // The pool's InstanceID, ElementName and PoolID all carry the requested name,
                    // and both space totals start at zero. The totals change once storage is added
                    // and updatePoolSizes runs.
                    pool = poolClass.newInstance();

                    // pool properties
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

                    pool.setProperty("TotalManagedSpace",
                            new CIMValue(new UnsignedInt64("0")));
                    pool.setProperty("RemainingManagedSpace",
                            new CIMValue(new UnsignedInt64("0")));
                    // The pool exists only in the broker cache; no device page is posted when a
                    // pool is created.
                    RequestBroker.getInstance().addSyntheticCacheInstance(pool);



                    // Update assoc HostedStoragePool (domain -> pool)
                    tmp = new CIMObjectPath(HOSTEDPOOL_CLASS);
                    tmp.setNameSpace(nameSpace);
                    CIMClass hostedPoolClass =
                        ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                                tmp,
                                false,
                                true,
                                true,
                                null);
                    if (hostedPoolClass == null) {
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                " Unable to get HostedStoragePool Class. ");
                        CIMException tmpe =
                            new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }
                    CIMInstance hostedPool = hostedPoolClass.newInstance();

                    // HostedStoragePool ties the domain, pinned to the literal namespace above, to
                    // the pool path in the request's namespace. The delete branch and persistToXml
                    // later find this association.
                    hostedPool.setProperty("GroupComponent", new CIMValue(domainPath));

                    poolPath = pool.getObjectPath();
                    poolPath.setNameSpace(nameSpace);
                    hostedPool.setProperty("PartComponent", new CIMValue(poolPath));
                    RequestBroker.getInstance().addSyntheticCacheInstance(hostedPool);



                    // Update assoc ElementSettingData (goal -> pool)
                    tmp = new CIMObjectPath(ELEMENT_SETTING_CLASS);
                    tmp.setNameSpace(nameSpace);
                    CIMClass elementSettingsClass =
                        ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                                tmp,
                                false,
                                true,
                                true,
                                null);
                    if (elementSettingsClass == null) {
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                " Unable to get HostedStoragePool Class. ");
                        CIMException tmpe =
                            new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }
                    CIMInstance elementSetting = elementSettingsClass.newInstance();

                    // Linking the Goal setting to the pool matters for persistence. persistToXml
                    // keeps only ElementSettingData associations with a setting-with-hints
                    // instance at one end, such as this goal-to-pool link.
                    elementSetting.setProperty(ELEMENT_SETTING_SETTING, new CIMValue(goalPath));

                    elementSetting.setProperty(ELEMENT_ELEMENT, new CIMValue(poolPath));

                    RequestBroker.getInstance().addSyntheticCacheInstance(elementSetting);



                    // Create the StorageCapabilities of the pool from the goal
                    tmp = new CIMObjectPath(STORAGE_CAPABILITIES_CLASS);
                    tmp.setNameSpace(nameSpace);
                    capabilitiesClass =
                        ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                                tmp,
                                false,
                                true,
                                true,
                                null);
                    if (capabilitiesClass == null) {
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                " Unable to get StorageCapabilities Class. ");
                        CIMException tmpe =
                            new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }

                    // The Goal must be present in the cache. Its redundancy, delta-reservation and
                    // single-point-of-failure values are copied so that the capabilities report
                    // the goal as default, maximum and minimum alike. For example,
                    // DataRedundancyGoal 2 gives DataRedundancyDefault, Max and Min all equal to
                    // 2.
                    goal = RequestBroker.getInstance().findInstance(goalPath);
                    if (goal == null) {
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                " Unable to get Goal Instance. ");
                        CIMException tmpe =
                            new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getInstance.");
                        throw tmpe;
                    }

                    capabilities = capabilitiesClass.newInstance();

                    // The capabilities key is the current time in milliseconds, written as a
                    // decimal string.
                    capabilities.setProperty("InstanceID",
                            new CIMValue (
                                new String(new Date().getTime() + "")));

                    capabilities.setProperty("DataRedundancyDefault",
                            ((CIMInstance)goal).getProperty("DataRedundancyGoal").getValue());
                    capabilities.setProperty("DataRedundancyMax",
                            ((CIMInstance)goal).getProperty("DataRedundancyGoal").getValue());
                    capabilities.setProperty("DataRedundancyMin",
                            ((CIMInstance)goal).getProperty("DataRedundancyGoal").getValue());

                    capabilities.setProperty("PackageRedundancyDefault",
                            ((CIMInstance)goal).getProperty("PackageRedundancyGoal").getValue());
                    capabilities.setProperty("PackageRedundancyMax",
                            ((CIMInstance)goal).getProperty("PackageRedundancyGoal").getValue());
                    capabilities.setProperty("PackageRedundancyMin",
                            ((CIMInstance)goal).getProperty("PackageRedundancyGoal").getValue());

                    capabilities.setProperty("DeltaReservationDefault",
                            ((CIMInstance)goal).getProperty("DeltaReservationGoal").getValue());
                    capabilities.setProperty("DeltaReservationMax",
                            ((CIMInstance)goal).getProperty("DeltaReservationGoal").getValue());
                    capabilities.setProperty("DeltaReservationMin",
                            ((CIMInstance)goal).getProperty("DeltaReservationGoal").getValue());

                    capabilities.setProperty("NoSinglePointOfFailure",
                            ((CIMInstance)goal).getProperty("NoSinglePointOfFailure").getValue());
                    capabilities.setProperty("NoSinglePointOfFailureDefault",
                            ((CIMInstance)goal).getProperty("NoSinglePointOfFailure").getValue());
                    capabilities.setProperty("ElementName",
                            ((CIMInstance)goal).getProperty("ElementName").getValue());

                    RequestBroker.getInstance().addSyntheticCacheInstance(capabilities);



                    tmp = new CIMObjectPath(ELEMENT_CAPABILITIES_CLASS);
                    tmp.setNameSpace(nameSpace);
                    CIMClass elementCapabilitiesClass =
                        ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                                tmp,
                                false,
                                true,
                                true,
                                null);
                    if (elementCapabilitiesClass == null) {
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                " Unable to get ElementCapabilities Class. ");
                        CIMException tmpe =
                            new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }
                    CIMInstance elementCapabilities = elementCapabilitiesClass.newInstance();

                    // ElementCapabilities ties the new capabilities to the pool. The delete branch
                    // reaches the capabilities only through this association, so they can be
                    // removed only while it exists.
                    capabilitiesPath = capabilities.getObjectPath();
                    capabilitiesPath.setNameSpace(nameSpace);
                    elementCapabilities.setProperty(ELEMENT_CAPABILITIES_SETTING,
                            new CIMValue(capabilitiesPath));

                    elementCapabilities.setProperty(ELEMENT_ELEMENT, new CIMValue(poolPath));

                    RequestBroker.getInstance().addSyntheticCacheInstance(elementCapabilities);



                    // Set output parameter {Pool}
                    CIMArgument[] outArgs = outParams;
                    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                            " Out args length: " + outArgs.length);
                    // Out slot 0 receives the new pool's path, so the client's out array must hold
                    // at least one element.
                    outArgs[0] = new CIMArgument("Pool", new CIMValue(pool.getObjectPath()));

                    invokeRequest.setResults(new CIMValue(
                                POOL_CR_RET_SUCCESS,
                                new CIMDataType(CIMDataType.SINT32)));

                    try {
                        String [] logArgs  = new String[1];
                        logArgs[0] = poolName; 
                        LogAPI.staticLog("DSP_POOL_CREATE", logArgs, null);
                    } catch (Exception logEx) {
                        // logging failures are ignored
                    }
                } else {
                    //
                    // Adding extents to existing pool
                    //
                    WBEMDebug.trace3(CLASSNAME + "." + METHOD + "      *** Adding storage");
                    /*
                     * If InExtents is not specified and Size is specified, or all
                     * extents are 6120 extents, raid sets are created.
                     */
                    boolean creatingRaidSets = false;
                    // With no InExtents, a non-zero Size is required and RAID sets are created for
                    // that size. If every InExtents path names CIM_LUN_T4_EXTENT, RAID sets are
                    // created over those extents. Any other extent class switches to linking the
                    // extents into the pool. An empty InExtents vector leaves allExtentsAreNull
                    // true and so takes the RAID-set path.
                    if (extents == null) {
                        if (size.equals(BigInteger.ZERO)) {
                            CIMException tmpe =
                                new CIMException("CIM_ERR_FAILED");
                            tmpe.setDescription("Internal error: Size not specified.");
                            throw tmpe;
                        }
                        creatingRaidSets = true;
                    } else {
                        boolean allExtentsAreNull = true;
                        Iterator it = extents.iterator();
                        while (it.hasNext()) {
                            // Extents arrive as strings. Each is turned into an object path in the
                            // request's namespace before its class name is checked.
                            CIMObjectPath extpath = DspUtil.stringToCOP(
                                    SunStorEdge_DSPProvider.cimom,
                                    request.getObjectPath().getNameSpace(),
                                    (String) it.next());
                            WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                    "          Extent is " +
                                    extpath.getObjectName());
                            if (extpath.getObjectName().
                                    equals (CIM_LUN_T4_EXTENT)) {
                                WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                        "      *** Found 6120 extent");
                            } else {
                                WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                        "      *** Found non-6120 extent");
                                allExtentsAreNull = false;
                            }
                        }
                        if (allExtentsAreNull) {
                            creatingRaidSets = true;
                        }
                    }
                    if (creatingRaidSets) {
                        WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                "      ***    Creating Raid sets");
                        boolean readAheadMode;
                        // The Goal supplies every RAID-set input. Each property listed here must
                        // be present and hold an UnsignedInt16, otherwise the cast or the
                        // dereference fails.
                        goal = RequestBroker.getInstance().findInstance(goalPath);
                        UnsignedInt16 arrayType = (UnsignedInt16)
                            goal.getProperty(CIM_LUN_ARRAY_TYPE).getValue().getValue();
                        UnsignedInt16 segmentSize = (UnsignedInt16)
                            goal.getProperty(CIM_LUN_SEGMENT_SIZE).getValue().getValue();
                        UnsignedInt16 readAheadInt = (UnsignedInt16)
                            goal.getProperty(CIM_LUN_ACCESS_DIR).getValue().getValue();
                        readAheadMode = false;
                        UnsignedInt16 numberOfDisks = (UnsignedInt16)
                            goal.getProperty(CIM_LUN_NUM_DISKS).getValue().getValue();
                        UnsignedInt16 dataRedundancyUint = (UnsignedInt16)
                            goal.getProperty(CIM_LUN_RAID_LEVEL).getValue().getValue();
                        int dataRedundancy = dataRedundancyUint.intValue();
                        UnsignedInt16 redundantSpindleUint = (UnsignedInt16)
                            goal.getProperty(CIM_LUN_USES_SPARE).getValue().getValue();
                        int redundantSpindle = redundantSpindleUint.intValue();

                        // translate input values to script values
                        int intArrayType = ARRAY_TYPE_EXACT_MATCH_IOPS;
                        // Goal values are folded in pairs onto the creation codes: 0-1 exact
                        // capacity, 2-3 best capacity, 4-5 best IOPS, 6-7 exact IOPS, 8-9 best
                        // bandwidth, and anything else exact bandwidth. For example, 3 yields
                        // ARRAY_TYPE_BEST_MATCH_CAPACITY (5), and 12 yields
                        // ARRAY_TYPE_EXACT_MATCH_BANDWIDTH (1).
                        switch (arrayType.intValue()) {
                            case 0:
                            case 1:
                                intArrayType = ARRAY_TYPE_EXACT_MATCH_CAPACITY;
                                break;
                            case 2:
                            case 3:
                                intArrayType = ARRAY_TYPE_BEST_MATCH_CAPACITY;
                                break;
                            case 4:
                            case 5:
                                intArrayType = ARRAY_TYPE_BEST_MATCH_IOPS;
                                break;
                            case 6:
                            case 7:
                                intArrayType = ARRAY_TYPE_EXACT_MATCH_IOPS;
                                break;
                            case 8:
                            case 9:
                                intArrayType = ARRAY_TYPE_BEST_MATCH_BANDWIDTH;
                                break;
                            default:
                                intArrayType = ARRAY_TYPE_EXACT_MATCH_BANDWIDTH;
                                break;
                        }
                        // AccessDirectionHint values below CIM_LUN_READ_AHEAD_CUTOFF turn
                        // read-ahead on: 5 gives true, while 6 and above give false.
                        if (readAheadInt.intValue() < CIM_LUN_READ_AHEAD_CUTOFF) {
                            readAheadMode = true;
                        }
                        // Uses the same table as getRaidLevel plus the hot-spare flag. Redundancy
                        // 1 with spindle 0, 1 or 2 gives RAID 0, RAID 5, or RAID 5 with a spare.
                        // Redundancy 2 with spindle 1 or 2 gives RAID 1 without or with a spare.
                        // Any other pair keeps RAID 0 with no spare; redundancy 2 with spindle 0
                        // is one example.
                        int raidLevel = CIM_LUN_RAID_LEVEL_0;
                        boolean hotSpare = false;
                        if (dataRedundancy == 1)  {//raid 0 or raid 5
                            if (redundantSpindle == 0) {//raid 0
                                hotSpare = false;
                                raidLevel = CIM_LUN_RAID_LEVEL_0;
                            } else if (redundantSpindle == 1) {//raid 5
                                hotSpare = false;
                                raidLevel = CIM_LUN_RAID_LEVEL_5;
                            } else if (redundantSpindle == 2) {//RAID 5 + hot spare
                                hotSpare = true;
                                raidLevel = CIM_LUN_RAID_LEVEL_5;
                            }
                        } else if (dataRedundancy == 2)  {//RAID 1
                            if (redundantSpindle == 1)  {//raid 1 mirror
                                hotSpare = false;
                                raidLevel = CIM_LUN_RAID_LEVEL_1;
                            } else if (redundantSpindle == 2)  {//RAID 1 + hot spare
                                hotSpare = true;
                                raidLevel = CIM_LUN_RAID_LEVEL_1;
                            }
                        }
                        // The Goal is deleted from the broker once its values are read. Everything
                        // below works from the local copies.
                        RequestBroker.getInstance().deleteInstance(goalPath);
                        WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                "      ***   Creating DspJobCreateLuns");
                        WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                "          Parameters:");
                        WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                "            Array type:" + intArrayType);
                        WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                "            Segment size:" + segmentSize.intValue());
                        WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                "            ReadAhead mode:" + readAheadMode);
                        WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                "            Num disks:" + numberOfDisks.intValue());
                        WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                "            Raid level:" + raidLevel);
                        WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                "            Hot spare:" + hotSpare);
                        WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                "            Size:" + size);
                        // The job monitor is handed to CreateRaidSets. Once validation passes, it
                        // is turned into a CIM job under the configuration service and then
                        // polled. The client follows progress through the Job out argument.
                        DspJobCreateLuns lunJobMonitor = new DspJobCreateLuns(getSystem());
                        try {
                            CreateRaidSets raidCreation;
                            // A zero Size means the extents were given, so the extents constructor
                            // is used. Otherwise the size constructor is used and extents are not
                            // passed.
                            if (size.equals(BigInteger.ZERO)) {
                                // the extents are specified, not the size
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
                            } else {
                                // the size is specified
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
                            // 10 means the validation passed
                            if (createStatus == 10L) {
                                // Out slot 0 receives the job path, and the returned status
                                // becomes LUN_CR_JOB_STARTED in place of the validation code.
                                // Polling starts only after the job instance exists.
                                CIMObjectPath jobPath = lunJobMonitor.createCimJob(nameSpace,
                                        request.getObjectPath(), poolPath);

                                outParams[0] = new CIMArgument(CIM_LUN_CR_JOB, new CIMValue(jobPath));
                                createStatus = LUN_CR_JOB_STARTED;
                                lunJobMonitor.startPolling();

                                try {
                                    String [] logArgs  = new String[1];
                                    logArgs[0] = poolName;
                                    LogAPI.staticLog("DSP_POOL_CREATE_STORAGE", logArgs, null);
                                } catch (Exception logEx) {
                                    // logging failures are ignored
                                }
                            } else  {
                                try {
                                    String [] logArgs  = new String[1];
                                    logArgs[0] = poolName;
                                    LogAPI.staticLog("DSP_POOL_CREATE_STORAGE_FAILED", logArgs, null);
                                } catch (Exception logEx) {
                                    // logging failures are ignored
                                }
                            }
                            // The result here is UINT32, unlike the SINT32 results elsewhere in
                            // this branch. A failed validation returns its own status unchanged; a
                            // status of 3, for example, comes back as 3.
                            invokeRequest.setResults(new CIMValue(new UnsignedInt32(createStatus),
                                        new CIMDataType(CIMDataType.UINT32)));
                        } catch (Exception e) {
                            // Any exception from CreateRaidSets or the job setup, a CIMException
                            // included, is replaced by a generic CIM_ERR_FAILED with a validation
                            // description.
                            CIMException tmpe =
                                new CIMException("CIM_ERR_FAILED");
                            tmpe.setDescription("Validation error:  Cannot create raid sets");
                            throw tmpe;
                        }
                    } else { //setup the relations for InExtents
                        // Each extent string becomes a path and is looked up in the device cache.
                        // An extent not found there is skipped without error.
                        ListIterator extentsIter = extents.listIterator();
                        while (extentsIter.hasNext()) {
                            // Add extent to pool
                            CIMObjectPath nextExtentPath = DspUtil.stringToCOP(
                                    SunStorEdge_DSPProvider.cimom,
                                    request.getObjectPath().getNameSpace(),
                                    (String) extentsIter.next());
                            extent = instCache.find(ao, nextExtentPath);
                            if (extent != null) {
                                CIMObjectPath compPath =
                                    new CIMObjectPath(CONCRETE_COMP_CLASS);
                                compPath.setNameSpace("\\root\\se6x20\\");
                                // The ConcreteComponent references that name the extent as
                                // PartComponent are its current pool links. They are read before
                                // the checks so that the first one can be removed further on.
                                CIMObjectPath[] comp =
                                    RequestBroker.getInstance().referenceNames(compPath,
                                            nextExtentPath, CONCRETE_COMP_PART);

                                // Check to see if the extent is already allocated to a
                                // volume.
                                CIMObjectPath basedOn =
                                    new CIMObjectPath(BASED_ON_CLASS);
                                basedOn.setNameSpace("\\root\\se6x20\\");
                                nextExtentPath.setNameSpace("\\root\\se6x20\\");
                                // An extent that a volume is BasedOn is in use and cannot move.
                                // The request then returns POOL_CR_RET_INVALID_PARAM (5) at once,
                                // and extents already handled earlier in this loop stay in their
                                // new pool.
                                CIMInstance[] insts =
                                    RequestBroker.getInstance().associators(basedOn,
                                            nextExtentPath, VOLUME_CLASS,
                                            BASED_ON_EXTENT, BASED_ON_VOLUME,
                                            false, true, null);
                                if (null != insts) {
                                    invokeRequest.setResults(new CIMValue(
                                                POOL_CR_RET_INVALID_PARAM,
                                                new CIMDataType(CIMDataType.SINT32)));
                                    return true;
                                }

                                // If extent is uninitialized, initialize it
                                Vector opStatus = (Vector)
                                    extent.getProperty("ExtentStatus").getValue().getValue();
                                // An ExtentStatus whose first entry equals
                                // EXTENT_STATE_UNINITIALIZED marks an extent that needs
                                // initialization. Its DeviceID, with colons added, is posted to
                                // the LUN init page before the extent is linked.
                                if ((((UnsignedInt16) opStatus.get(0)).intValue()) ==
                                        EXTENT_STATE_UNINITIALIZED) {
                                    String fullLunName = DspUtil.addColonsToWWN((String)
                                            extent.getProperty("DeviceID").
                                            getValue().getValue());
                                    Vector nvPairs = new Vector();
                                    // set initialize parms
                                    nvPairs.add(new String(LUN_INIT_NAME + "=" +
                                                fullLunName));
                                    // post it
                                    DspResults initResults = null;
                                    // A failed post and a device-reported failure both end in
                                    // CIM_ERR_FAILED. Only the device-reported case carries the
                                    // mapped DSP return code.
                                    try {
                                        initResults = DevComm.getInstance().
                                            postWithDspResults(getSystem(),
                                                    LUN_INIT_PAGE, nvPairs);
                                    } catch (Exception initEx) {
                                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                                " Unable to initialize disk: " +
                                                fullLunName);
                                        CIMException tmpE = new CIMException(
                                                "CIM_ERR_FAILED");
                                        tmpE.setDescription("DSP Operation Failed");
                                        throw tmpE;
                                    }
                                    // check it
                                    if (! initResults.requestSucceeded()) {
                                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                                " Unable to initialize disk: " +
                                                fullLunName);
                                        CIMException tmpE = new CIMException(
                                                "CIM_ERR_FAILED",
                                                new Integer(DspUtil.
                                                    mapDSPReturnCode(
                                                        initResults.getReturnCode())));
                                        tmpE.setDescription("DSP Operation Failed");
                                        throw tmpE;
                                    }
                                    // The disk's cached page is reloaded so its cached instance
                                    // reflects the initialization just done.
                                    String diskPage = new String(
                                            "disk.xml?samDisk_setCurrent=" + fullLunName);
                                    RequestBroker.getInstance().reloadCachePage (getSystem(),
                                            diskPage);
                                }

                                // Disassociate the extent from its current pool
                                if (comp != null) {
                                    // Only the first existing link is deleted. An extent that had
                                    // at most one link before ends with a single
                                    // ConcreteComponent, pointing to this pool.
                                    CIMObjectPath concCompPath = comp[0];
                                    concCompPath.setNameSpace("\\root\\se6x20\\");
                                    RequestBroker.getInstance().deleteInstance(
                                            concCompPath);
                                }

                                // Finally associate extent to this pool
                                CIMInstance concreteComp =
                                    associateExtentWithPool(nameSpace, poolPath,
                                            nextExtentPath);

                                // associateExtentWithPool only builds the instance; it takes
                                // effect when it is added to the cache here. The success result is
                                // set again for each extent that is linked.
                                RequestBroker.getInstance().addSyntheticCacheInstance(concreteComp);
                                invokeRequest.setResults(new CIMValue(
                                            POOL_CR_RET_SUCCESS,
                                            new CIMDataType(CIMDataType.SINT32)));
                            }
                        } // end while
                        try {
                            String [] logArgs  = new String[1];
                            logArgs[0] = poolName;
                            LogAPI.staticLog("DSP_POOL_ADD_STORAGE", logArgs, null);
                        } catch (Exception logEx) {
                            // logging failures are ignored
                        }
                    }// end else for setting up InExtents
                    // Pool sizes are recomputed after either way of adding storage. For RAID-set
                    // creation this runs while the job may still be polling.
                    ModifySunStorEdge_DSPStoragePool.updatePoolSizes();
                } // end else for adding extents to existing pool
                // Reached after a successful create and after adding storage. The early returns
                // for a name clash, the reserved name or an in-use extent skip it.
                ModifyBroker.setPersistenceRequired();
            } // end POOL_CREATE
            //
            // Delete a pool
            //
            if (invokeRequest.getMethodName().equals(
                        POOL_DELETE)) {
                // Only the Pool argument is read. The pool must exist in the cache with an
                // ElementName, because that name is read for the reserved-name check.
                CIMObjectPath poolPath = null;
                CIMObjectPath diskPath = null;
                CIMInstance pool = null;
                ArrayObject ao = getSystem();
                CIMInstanceCache instCache = RequestBroker.getDevCache();
                for (int i = 0; i < inParams.length; i++) {
                    String parmName = (inParams[i].getName()).toString();
                    if (parmName.equals("Pool")) {
                        poolPath = (CIMObjectPath) inParams[i].getValue().getValue();
                    }
                }

                // Do not allow deletes on pools that have volumes allocated from them.
                CIMObjectPath allocPath =
                    new CIMObjectPath(ALLOCATED_POOL_CLASS);
                allocPath.setNameSpace("\\root\\se6x20\\");
                poolPath.setNameSpace("\\root\\se6x20\\");
                // Any volume still allocated from the pool blocks the delete with
                // VOL_DEL_RET_IN_USE (6), and nothing is removed.
                CIMInstance[] volInstance =
                    RequestBroker.getInstance().associators(allocPath, poolPath,
                            VOLUME_CLASS, ALLOC_POOL_POOL, ALLOC_POOL_VOLUME,
                            false, true, null);
                if (null != volInstance) {
                    invokeRequest.setResults(new CIMValue(
                                VOL_DEL_RET_IN_USE,
                                new CIMDataType(CIMDataType.SINT32)));
                    return true;
                }

                // Do not allow the default pool to be deleted
                CIMInstance poolInst = RequestBroker.getInstance().findInstance(poolPath);
                // This compares exactly, whereas pool creation rejects the reserved name in any
                // case. Here only a pool named exactly POOL_DEFAULT_NAME is protected from
                // deletion.
                String poolName = (String) poolInst.getProperty("ElementName").getValue().getValue();
                if (poolName.equals(POOL_DEFAULT_NAME)) {
                    invokeRequest.setResults(new CIMValue(
                                POOL_CR_RET_NOT_SUPPORTED,
                                new CIMDataType(CIMDataType.SINT32)));
                    return true;
                }

                // Disassociate each extent from the pool
                CIMObjectPath compPath =
                    new CIMObjectPath(CONCRETE_COMP_CLASS);
                compPath.setNameSpace("\\root\\se6x20\\");
                poolPath.setNameSpace("\\root\\se6x20\\");
                // Each extent in the pool loses its first ConcreteComponent reference, which
                // leaves it free to be added to another pool later.
                CIMInstance[] diskInstance =
                    RequestBroker.getInstance().associators(compPath, poolPath,
                            EXTENT_CLASS, CONCRETE_COMP_GROUP,
                            CONCRETE_COMP_PART, false, true, null);
                if (null != diskInstance) {
                    for (int j = 0; j < diskInstance.length; j++) {
                        diskPath = diskInstance[j].getObjectPath();
                        diskPath.setNameSpace("\\root\\se6x20\\");
                        CIMObjectPath concCompPath =
                            new CIMObjectPath(CONCRETE_COMP_CLASS);
                        concCompPath.setNameSpace("\\root\\se6x20\\");
                        CIMObjectPath[] compInstPath =
                            RequestBroker.getInstance().referenceNames(concCompPath,
                                    diskPath, CONCRETE_COMP_PART);
                        if (null != compInstPath) {
                            RequestBroker.getInstance().deleteInstance(compInstPath[0]);
                        }
                    }
                }

                CIMObjectPath elementCapabilities =
                    new CIMObjectPath(ELEMENT_CAPABILITIES_CLASS);
                // The capabilities are reached through ElementCapabilities, so they are deleted
                // before that association. Removing the association first would leave no path to
                // them. Only the first result of each lookup is deleted.
                CIMObjectPath[] capabilitiesPath =
                    RequestBroker.getInstance().associatorNames(elementCapabilities,
                            poolPath, STORAGE_CAPABILITIES_CLASS,
                            ELEMENT_ELEMENT, ELEMENT_CAPABILITIES_SETTING);
                if (null != capabilitiesPath) {
                    RequestBroker.getInstance().deleteInstance(capabilitiesPath[0]);
                }
                CIMObjectPath elementCapPath =
                    new CIMObjectPath(ELEMENT_CAPABILITIES_CLASS);
                elementCapPath.setNameSpace("\\root\\se6x20\\");
                // The ElementCapabilities and ElementSettingData associations are found as
                // references in which the pool plays ManagedElement. The first of each is deleted.
                CIMObjectPath[] elementCap =
                    RequestBroker.getInstance().referenceNames(elementCapPath,
                            poolPath, ELEMENT_ELEMENT);
                if (null != elementCap) {
                    RequestBroker.getInstance().deleteInstance(elementCap[0]);
                }
                CIMObjectPath elementSetPath =
                    new CIMObjectPath(ELEMENT_SETTING_CLASS);
                elementSetPath.setNameSpace("\\root\\se6x20\\");
                CIMObjectPath[] elementSet =
                    RequestBroker.getInstance().referenceNames(elementSetPath,
                            poolPath, ELEMENT_ELEMENT);
                if (null != elementSet) {
                    RequestBroker.getInstance().deleteInstance(elementSet[0]);
                }

                CIMObjectPath hostedPath =
                    new CIMObjectPath(HOSTEDPOOL_CLASS);
                hostedPath.setNameSpace("\\root\\se6x20\\");
                // The HostedStoragePool reference is looked up with the pool in the PartComponent
                // role, and only the first one found is deleted.
                CIMObjectPath[] hostedAssoc =
                    RequestBroker.getInstance().referenceNames(hostedPath,
                            poolPath, CONCRETE_COMP_PART);
                if (null != hostedAssoc) {
                    RequestBroker.getInstance().deleteInstance(hostedAssoc[0]);
                }

                // The pool instance is removed last, after the associations that pointed at it.
                RequestBroker.getInstance().deleteInstance(poolPath);


                try {
                    String [] logArgs  = new String[1];
                    logArgs[0] = poolName;
                    LogAPI.staticLog("DSP_POOL_DELETED", logArgs, null);
                } catch (Exception logEx) {
                    // logging failures are ignored
                }   
                // Success is returned without contacting the device, because the pool and its
                // links exist only in the broker cache.
                invokeRequest.setResults(new CIMValue(
                            POOL_CR_RET_SUCCESS,
                            new CIMDataType(CIMDataType.SINT32)));
                ModifyBroker.setPersistenceRequired();
            } // end POOL_DELETE
            else if (invokeRequest.getMethodName().equalsIgnoreCase("CreateUIJob"))
            {
                // Create the instance of the job to be monitored

                DspUIJob job = new DspUIJob(getSystem());
                // The job is created in the literal namespace under the invoked object's path. It
                // is then read back from the cache so that its properties can be filled from the
                // arguments.
                CIMObjectPath jobPath = job.createCimJob("\\root\\se6x20\\", 
                    invokeRequest.getObjectPath(), null);
                CIMInstance jobInstance = RequestBroker.getInstance().
                        findInstance(jobPath);

                // Set the properties of the job

                Vector props = new Vector();
                // Arguments are matched by exact name. Name, Description and ElementName are
                // copied as given, and any other argument is ignored.
                for(int i = 0; i < inParams.length; i++)
                {
                    String parmName = (inParams[i].getName()).toString();
                    if(parmName.equals("Name"))
                    {
                        props.add(new CIMProperty("Name", 
                            (CIMValue)inParams[i].getValue()));
                    }
                    else if(parmName.equals("Description"))
                    {
                        props.add(new CIMProperty("Description", 
                            (CIMValue)inParams[i].getValue()));
                    }
                    else if(parmName.equals("ElementName"))
                    {
                        props.add(new CIMProperty("ElementName", 
                            (CIMValue)inParams[i].getValue()));
                    }
                    else if(parmName.equals("Tasks"))
                    {
                        // TaskResults and TaskResultTypes get one entry per task, an empty string
                        // and false, so the three arrays line up by index. For example, 3 tasks
                        // give 3 empty results and 3 false flags. A null Tasks value fails at
                        // tasks.size().
                        Vector tasks = (Vector)inParams[i].getValue().getValue();
                        Vector taskResults = new Vector();
                        Vector taskResultTypes = new Vector();
                        for(int j = 0; j < tasks.size(); j++)
                        {
                            taskResults.add(new String(""));
                            taskResultTypes.add(new Boolean(false));
                        }

                        props.add(new CIMProperty("Tasks", new CIMValue(tasks, 
                            new CIMDataType(CIMDataType.STRING_ARRAY))));
                        props.add(new CIMProperty("TaskResults", new CIMValue(
                            taskResults, new CIMDataType(CIMDataType.STRING_ARRAY))));
                        props.add(new CIMProperty("TaskResultTypes", 
                            new CIMValue(taskResultTypes, 
                            new CIMDataType(CIMDataType.BOOLEAN_ARRAY))));
                    }
                }

                // Only properties supplied in the arguments are updated; the rest keep what
                // createCimJob set. The method returns 0 as soon as the job instance exists.
                jobInstance.updatePropertyValues(props);


                // Return value of zero since job has been started

                invokeRequest.setResults(new CIMValue(new Integer("0"), 
                    new CIMDataType(CIMDataType.SINT32)));
            } //end CreateUIJob
            else if (invokeRequest.getMethodName().equalsIgnoreCase("DeleteSnapshotPool"))
            {
                // Starts as an empty path, so a missing Volume argument leaves an empty path for
                // the lookup below.
                CIMObjectPath volumePath = new CIMObjectPath();

                // Obtain the input parameter
                for (int i = 0; i < inParams.length; i++)
                {
                    String parmName = inParams[i].getName().toString();
                    if (parmName.equals("Volume"))
                    {
                        volumePath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                }
                // The path is moved to the literal namespace for the cache lookup, and later to
                // the request's namespace for the pool association lookup.
                volumePath.setNameSpace("\\root\\se6x20\\");
                CIMInstance vol = RequestBroker.getInstance().findInstance(volumePath);

                if (vol == null)
                {
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            " Unable to get StorageVolume Class. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                    tmpe.setDescription("Internal error: Failed getClass.");
                    throw tmpe;
                }

                // Call the DSP to delete the snapshot pool
                Vector nvPairs = new Vector();
                // The volume's DeviceID is its WWN, and it names the volume on the snapshot-pool
                // delete page. A device failure is raised as CIM_ERR_FAILED carrying the mapped
                // return code, rather than returned as a result.
                String volumeWwn = DspUtil.unquote(CIMUtils.getPropertyValue(
                    vol, "DeviceID").toString());
                nvPairs.add(new String(VOL_SNAPPOOL_DEL_WWN + "=" + 
                    volumeWwn));
                String page = new String(STORAGE_VOLUME_DEL_SNAPPOOL_PAGE);
                results = DevComm.getInstance().postWithDspResults(
                    getSystem(), page, nvPairs);
                if (!results.requestSucceeded())
                {
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                " Storage Volume Snapshot Pool Delete Failed. Status:" + 
                                DspUtil.mapDSPReturnCode(results.getReturnCode()));
                    CIMException tmpE = new CIMException(
                            "CIM_ERR_FAILED",
                            new Integer(DspUtil.
                                mapDSPReturnCode(
                                    results.getReturnCode())));
                    tmpE.setDescription("DSP Operation Failed");
                    throw tmpE;
                }

                // Set output parameter
                invokeRequest.setResults(
                new CIMValue(VOL_CR_RET_NO_ERR,
                new CIMDataType(CIMDataType.SINT32)));

                // Get the allocated from storage pool
                CIMObjectPath poolPath = new CIMObjectPath();
                // The result is already set to success, and the steps below only refresh the
                // model. A volume with no allocating pool still throws CIM_ERR_FAILED here.
                volumePath.setNameSpace(nameSpace);
                CIMObjectPath assocPath = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                assocPath.setNameSpace(nameSpace);
                CIMObjectPath[] poolPaths =
                    RequestBroker.getInstance().associatorNames(assocPath,
                    volumePath, POOL_CLASS, ALLOC_POOL_VOLUME,
                    ALLOC_POOL_POOL);
                if (null == poolPaths)
                {
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            " Unable to get StoragePool Class. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                    tmpe.setDescription("Internal error: Failed getClass.");
                    throw tmpe;
                }
                poolPath = poolPaths[0];
                
                // Refresh the volume and disk cache instances
                // and recalculate the pool capacity
                page = new String(VOLUME_XML_PAGE + "?samVolume_SetByWwn=" +
                            DspUtil.unquote(CIMUtils.getPropertyValue(vol, "DeviceID").toString()));
                // The volume and disks pages are reloaded before calculatePoolSize, so the
                // recomputation sees current volume and disk data for the pool found above.
                RequestBroker.getInstance().reloadCachePage(getSystem(), page);
                page = new String("disks.xml");
                RequestBroker.getInstance().reloadCachePage(getSystem(), page);
                ModifySunStorEdge_DSPStoragePool.calculatePoolSize(poolPath);

                try
                {
                    String [] logArgs  = new String[1];
                    logArgs[0] = volumeWwn;
                    LogAPI.staticLog("DSP_VOLUME_SNAPPOOL_DELETED", logArgs,null);
                }
                catch (Exception logEx)
                {
                    // logging failures are ignored
                }   
            }
            // Every InvokeRequest that did not return earlier ends here, whether or not its method
            // name matched a branch.
            return true;
        }

        // Reached only by request types not tested above, since Set throws and Create and Delete
        // return earlier.
        return false;
    }

    /**
     * Builds the name/value pairs for a volume create.
     */
    private void buildVolCreateParms (CIMArgument[] cimParms, Vector nvPairs,
                                Vector diskStrings, NewVolumeListener volListener)
            throws CIMException {
        // Turns the create arguments into the volume-create form values, and fills diskStrings
        // with the pool's disk WWNs for the listener. Arguments are applied in array order.
        // StripeAll from the Goal decides between Con and For for the pool's disks only if Goal
        // comes before InPool; otherwise stripeAll is still false and the disks go to Con. Each
        // field starts as an empty string, so an absent argument is posted as a name with no
        // value.
        final String METHOD = "buildVolCreateParms";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                " entered");
        String volName = new String ();
        String volDesc = new String ();
        String svsd = new String ();
        String type = new String ();
        String size = new String ();
        String snap = new String ();
        String chunk = new String ();
        String consider = new String ();
        String force = new String ();
        String exclude = new String ();
        Boolean stripeAll = new Boolean (false);
        int optimalDSPIOSize = 0;

        for (int i = 0; i < cimParms.length; i++) {
            String parmName = (cimParms[i].getName()).toString();
            if (parmName.equals("Description")) {
                volDesc = DspUtil.unquote(cimParms[i].getValue().toString());
            } else if (parmName.equals("ElementName")) {
                if (cimParms[i].getValue().getValue() != null) {
                    volName = DspUtil.unquote(cimParms[i].getValue().toString());
                }
            } else if (parmName.equals("ElementType")) {
                String tmpVolType = cimParms[i].getValue().toString();
                if (! tmpVolType.equals(VOL_CR_IN_TYPE)) {
                    throw new CIMException("Invalid element name parm " + tmpVolType);
                }
            } else if (parmName.equals("Job")) {
            } else if (parmName.equals("Goal")) {
                CIMObjectPath goalPath = (CIMObjectPath)
                    cimParms[i].getValue().getValue();
                CIMInstance goal = RequestBroker.getInstance().findInstance(goalPath);

                // calculateIOSize reads NumberOfDisks, the redundancy pair and SegmentSize from
                // the same Goal, so those properties must be present even though the rest of this
                // block reads other hints.
                optimalDSPIOSize = calculateIOSize(goal);

                UnsignedInt16 virtObj = (UnsignedInt16)
                goal.getProperty(HINTS_VIRT_STRATEGY).getValue().getValue();
                int virtType = virtObj.intValue();
                // VirtualizationStrategy 0 gives concat; 1 and every other value give stripe.
                switch (virtType) {
                case 0:
                    type = new String("concat");
                    break;
                case 1:
                    type = new String("stripe");
                    break;
                default:
                    type = new String("stripe");
                    break;
                }

                UnsignedInt16 snapObj = (UnsignedInt16)
                goal.getProperty(HINTS_SNAP_SIZE).getValue().getValue();
                int snapPercent = snapObj.intValue();
                // The snapshot percentage is posted as its decimal string, including 0. The
                // snapshot-create helper instead posts an empty size for 0.
                snap = new String(new Integer(snapPercent).toString());

                UnsignedInt16 stripeObj = (UnsignedInt16)
                goal.getProperty(HINTS_STRIPE_SIZE).getValue().getValue();
                int stripeSize = stripeObj.intValue();
                // StripeSize maps to chunk sizes as follows: 0 gives 128KB, 1 gives 512KB, 2 gives
                // 1MB, 3 and 4 both give 4MB, 5 gives 8MB, 6 gives 16MB, and any other value gives
                // 4MB.
                switch (stripeSize) {
                case 0:
                    chunk = new String("128KB");
                    break;
                case 1:
                    chunk = new String("512KB");
                    break;
                case 2:
                    chunk = new String("1MB");
                    break;
                case 3:
                    chunk = new String("4MB");
                    break;
                case 4:
                    chunk = new String("4MB");
                    break;
                case 5:
                    chunk = new String("8MB");
                    break;
                case 6:
                    chunk = new String("16MB");
                    break;
                default:
                    chunk = new String("4MB");
                    break;
                }

                // StripeAll must be a non-null Boolean, because booleanValue is called on it when
                // InPool is processed.
                stripeAll = (Boolean) goal.getProperty(HINTS_STRIPE_ALL).getValue().getValue();

                // delete the Goal instance
                RequestBroker.getInstance().deleteInstance(goalPath);
            } else if (parmName.equals("Size")) {
                // A Size of 0 requests VOL_MAX_SIZE. Any other value goes through
                // convertSizeParmToString, which throws for anything below one megabyte.
                double dSize = Double.parseDouble(
                        cimParms[i].getValue().toString());
                if (dSize == 0) {
                    // zero means use the maximum size
                    size = new String(VOL_MAX_SIZE);
                } else {
                    // otherwise convert size into parm
                    size = convertSizeParmToString(cimParms[i]);
                }
            } else if (parmName.equals("InPool")) {
                CIMObjectPath poolPath = (CIMObjectPath)
                cimParms[i].getValue().getValue();
                CIMObjectPath assocPath = new CIMObjectPath(HOSTEDPOOL_CLASS);
                poolPath.setNameSpace("\\root\\se6x20\\");
                // The SVSD value is the ElementName of the domain hosting the pool. It is reached
                // through HostedStoragePool with the pool in the PartComponent role. The first
                // domain is used, so a pool with no hosting domain fails here.
                CIMInstance[] svsdInstance =
                        RequestBroker.getInstance().associators(
                                assocPath,
                                poolPath,
                                DOMAIN_CLASS,
                                CONCRETE_COMP_PART,
                                CONCRETE_COMP_GROUP,
                                false, true, null);
                svsd = DspUtil.unquote(svsdInstance[0].getProperty("ElementName").getValue().toString());
                if (! stripeAll.booleanValue()) {
                    consider = getDisksInPool(poolPath, diskStrings);
                } else {
                    force = getDisksInPool(poolPath, diskStrings);
                }
            } else if (parmName.equals("TheElement")) {
            }
        } // end for
        // An empty or missing ElementName becomes the current time in milliseconds, and the
        // listener is given the same name.
        if (volName == null || volName.equals("")) {
            volName = Long.toString(Calendar.getInstance().getTimeInMillis());
            volListener.setVolumeName(volName);
        }

        // All twelve pairs are posted in this order, with empty values where no argument set them.
        // ioSize stays 0 when no Goal was given or the Goal had zero disks.
        nvPairs.add(new String(VOL_CR_NAME + "=" + volName));
        nvPairs.add(new String(VOL_CR_DESC + "=" + volDesc));
        nvPairs.add(new String(VOL_CR_SVSD + "=" + svsd));
        nvPairs.add(new String(VOL_CR_TYPE + "=" + type));
        nvPairs.add(new String(VOL_CR_SIZE + "=" + size));
        nvPairs.add(new String(VOL_CR_IOSIZE + "=" + optimalDSPIOSize));
        nvPairs.add(new String(VOL_CR_SNAP + "=" + snap));
        nvPairs.add(new String(VOL_CR_CHUNK + "=" + chunk));
        nvPairs.add(new String(VOL_CR_CONSIDER + "=" + consider));
        nvPairs.add(new String(VOL_CR_FORCE + "=" + force));
        nvPairs.add(new String(VOL_CR_EXCLUDE + "=" + exclude));
        nvPairs.add(new String(VOL_CR_WEB_NEXT + "="));

    } // end buildVolCreateParms

    /**
     * Computes the I/O size posted as ioSize: the data-disk count times 4096 times two to the
     * power of the SegmentSize value, minus one disk for RAID 5 parity. For example, 5 disks,
     * SegmentSize 2, redundancy 1 and spindle 1 (RAID 5) give (5 - 1) * 4096 * 4 = 65536.
     * NumberOfDisks 0 returns 0 before any other property is read.
     */
    private int calculateIOSize(CIMInstance goal) {
        int ioSize = 0;

        // get numberofdisks
        UnsignedInt16 numberOfDisksUint = (UnsignedInt16)
            goal.getProperty(CIM_LUN_NUM_DISKS).getValue().getValue();
        int numberOfDisks = numberOfDisksUint.intValue();

        if (0 == numberOfDisks) {
            return 0; // default to 0
        }

        // raid level
        UnsignedInt16 dataRedundancyUint = (UnsignedInt16)
            goal.getProperty(CIM_LUN_RAID_LEVEL).getValue().getValue();
        int dataRedundancy = dataRedundancyUint.intValue();
        UnsignedInt16 redundantSpindleUint = (UnsignedInt16)
            goal.getProperty(CIM_LUN_USES_SPARE).getValue().getValue();
        int redundantSpindle = redundantSpindleUint.intValue();

        // segment size
        UnsignedInt16 segmentSizeEnum = (UnsignedInt16)
            goal.getProperty(CIM_LUN_SEGMENT_SIZE).getValue().getValue();
        // Math.pow returns a double, which is cast back to int. SegmentSize 0 gives 4096, 1 gives
        // 8192 and 3 gives 32768.
        int segmentSizeInK = (4 * 1024) * (int) Math.pow((double)2, segmentSizeEnum.intValue());

        // adjust based on raid level
        int raidLevel = getRaidLevel(dataRedundancy, redundantSpindle);

        // RAID 5 loses one disk to parity
        int raid5Adjustment = 0;
        if (CIM_LUN_RAID_LEVEL_5 == raidLevel) {
            raid5Adjustment = 1;
        }
        ioSize = (numberOfDisks - raid5Adjustment) * segmentSizeInK;

        return ioSize;
    }

    /**
     * Maps DataRedundancyGoal and PackageRedundancyGoal to a RAID level, without the hot-spare
     * flag that handleRequest also derives. The pairs (1,0) give RAID 0; (1,1) and (1,2) give RAID
     * 5; (2,1) and (2,2) give RAID 1; any other pair gives RAID 0.
     */
    private int getRaidLevel(int dataRedundancy, int redundantSpindle) {
        int raidLevel = CIM_LUN_RAID_LEVEL_0;
        if (dataRedundancy == 1) { //raid 0 or raid 5
            if (redundantSpindle == 0) {//raid 0
                raidLevel = CIM_LUN_RAID_LEVEL_0;
            } else if (redundantSpindle == 1) {//raid 5
                raidLevel = CIM_LUN_RAID_LEVEL_5;
            } else if (redundantSpindle == 2) {// RAID 5 + hot spare
                raidLevel = CIM_LUN_RAID_LEVEL_5;
            }
        } else if (dataRedundancy == 2) { // RAID 1
            if (redundantSpindle == 1) { //raid 1 mirror
                raidLevel = CIM_LUN_RAID_LEVEL_1;
            } else if (redundantSpindle == 2) { // RAID 1 + hot spare
                raidLevel = CIM_LUN_RAID_LEVEL_1;
            }
        }
        return raidLevel;
    }

    /**
     * On success, waits for the listener. The isNotifyDone check and the wait run under the same
     * monitor the listener holds while it notifies and sets notifyDone, so a notify sent before
     * the wait began is seen through the flag. The wait ends on notify, on the 300000 ms timeout
     * or on interruption, and success is reported in each case. The out arguments are whatever the
     * listener has set by then.
     */
    private void parseVolCreateResults (InvokeRequest request,
                DspResults results, CIMArgument[] cimParms, NewVolumeListener newVolumeListener, Object lock) {
        final String METHOD = "parseVolCreateResults";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        if (results.requestSucceeded()) {
            // wait for the listener to report the new volume
            synchronized (lock) {
                try {
                    if (! newVolumeListener.isNotifyDone()) {
                        lock.wait(300000);
                    }
                } catch (Exception e) {
                    WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Wait() threw exception");
                }
            }
            request.setResults(new CIMValue(VOL_CR_RET_NO_ERR,
                        new CIMDataType(CIMDataType.SINT32)));
        } else {
            // On failure no event is expected, so the listener is removed at once. Out slots 0 to
            // 2 become null-valued Job, Size and TheElement arguments, so outParams must hold at
            // least three entries.
            newVolumeListener.unregisterListener();
            request.setResults(new CIMValue(new Integer(
                            DspUtil.mapDSPReturnCode(
                                results.getReturnCode())),
                        new CIMDataType(CIMDataType.SINT32)));
            cimParms[0] = new CIMArgument(CIM_VOL_CR_MOD_JOB, null);
            cimParms[1] = new CIMArgument(CIM_VOL_CR_MOD_SIZE, null);
            cimParms[2] = new CIMArgument(CIM_VOL_CR_MOD_THE_ELEMENT, null);
        }
    } // end parseVolCreateResults

    /**
     * Builds the name/value pairs for a volume modify.
     */
    private void buildVolModifyParms (CIMArgument[] cimParms, Vector nvPairs)
            throws CIMException {
        // Builds the extend form values: the volume's WWN, the new size, and the comma-separated
        // disks of its current pool as Con. Description, ElementName, Job, Goal and InPool are
        // accepted and ignored. For and Exc are always posted empty. Without TheElement, the Name
        // value is posted empty.
        final String METHOD = "buildVolModifyParms";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                " entered");
        String volWwnName = new String ();
        String size = new String ();
        String consider = new String ();
        String force = new String ();
        String exclude = new String ();

        for (int i = 0; i < cimParms.length; i++) {
            String parmName = (cimParms[i].getName()).toString();
            if (parmName.equals("Description")) {
            } else if (parmName.equals("ElementName")) {
            } else if (parmName.equals("ElementType")) {
                String tmpVolType = cimParms[i].getValue().toString();
                if (! tmpVolType.equals(VOL_CR_IN_TYPE)) {
                    throw new CIMException("Invalid element name parm " + tmpVolType);
                }
            } else if (parmName.equals("Job")) {
            } else if (parmName.equals("Goal")) {
            } else if (parmName.equals("Size")) {
                double dSize = Double.parseDouble(
                        cimParms[i].getValue().toString());
                if (dSize == 0) {
                    // zero means use the maximum size
                    size = new String(VOL_MAX_SIZE);
                } else {
                    // otherwise convert size into parm
                    size = convertSizeParmToString(cimParms[i]);
                }
            } else if (parmName.equals("InPool")) {
            } else if (parmName.equals("TheElement")) {
                CIMObjectPath currentVolPath = (CIMObjectPath) cimParms[i].getValue().getValue();
                CIMInstance volInstance =
                    RequestBroker.getInstance().findInstance(currentVolPath);
                volWwnName = DspUtil.unquote((String) volInstance.getProperty(VOL_WWN_PROP).getValue().getValue());
                currentVolPath.setNameSpace("\\root\\se6x20\\");
                CIMObjectPath assocPath = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                CIMInstance[] poolInstance =
                    RequestBroker.getInstance().associators(assocPath,
                            currentVolPath, POOL_CLASS, ALLOC_POOL_VOLUME,
                            ALLOC_POOL_POOL, false, true, null);
                // A volume with no pool posts an empty Con list. The disk WWN vector passed in is
                // not kept.
                if (null != poolInstance) {
                    consider = getDisksInPool(
                            poolInstance[0].getObjectPath(), new Vector());
                }
            }
        } // end for

        nvPairs.add(new String(VOL_MOD_NAME + "=" + volWwnName));
        nvPairs.add(new String(VOL_MOD_SIZE + "=" + size));
        nvPairs.add(new String(VOL_MOD_CONSIDER + "=" + consider));
        nvPairs.add(new String(VOL_MOD_FORCE + "=" + force));
        nvPairs.add(new String(VOL_MOD_EXCLUDE + "=" + exclude));

    } // end buildVolModifyParms

    /**
     * On success, reports the volume's size from the cache as NumberOfBlocks times BlockSize in
     * out slot 1; for example, 2097152 blocks of 512 give 1073741824. Slot 2 gets TheElement and
     * slot 0 a null Job. On failure only the mapped DSP return code is set, and the out arguments
     * are left as they were.
     */
    private void parseVolModifyResults (InvokeRequest request,
            DspResults results, CIMArgument[] cimParms, CIMObjectPath volPath) {
        final String METHOD = "parseVolModifyResults";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                " entered");

        if (results.requestSucceeded()) {
            request.setResults(new CIMValue(
                        VOL_CR_RET_NO_ERR,
                        new CIMDataType(CIMDataType.SINT32)));
            // set output arguments
            CIMInstance volInstance =
                RequestBroker.getInstance().findInstance(volPath);
            UnsignedInt64 volNumBlocks = (UnsignedInt64)
                volInstance.getProperty("NumberOfBlocks").getValue().getValue();
            UnsignedInt64 volBlkSize = (UnsignedInt64)
                volInstance.getProperty("BlockSize").getValue().getValue();
            BigInteger volSize = volNumBlocks.bigIntValue().multiply(volBlkSize.bigIntValue());
            cimParms[0] = new CIMArgument(CIM_VOL_CR_MOD_JOB, null);
            cimParms[1] = new CIMArgument(CIM_VOL_CR_MOD_SIZE,
                    new CIMValue(new UnsignedInt64(volSize),
                        new CIMDataType(CIMDataType.UINT64)));
            cimParms[2] = new CIMArgument(CIM_VOL_CR_MOD_THE_ELEMENT,
                    new CIMValue(volPath));
        } else {
            request.setResults(new CIMValue(new Integer(
                            DspUtil.mapDSPReturnCode(
                                results.getReturnCode())),
                        new CIMDataType(CIMDataType.SINT32)));
        }
    } // end parseVolModifyResults

    /**
     * Builds the name/value pairs for a volume delete and returns the page to post to.
     */
    private String buildVolDeleteParms(CIMArgument[] cimParms, Vector nvPairs)
            throws CIMException {
        // Returns the page to post: VOL_SNAP_DEL_PAGE when the first OtherIdentifyingInfo entry
        // equals VOL_SNAPSHOT, otherwise VOL_DEL_PAGE. The WWN is added as the only pair. Without
        // TheElement, both the page and the name come back as empty strings.
        final String METHOD = "buildVolDeleteParms";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                " entered");
        String volName = new String ();
        String page = new String ();
        for (int i = 0; i < cimParms.length; i++) {
            String parmName = (cimParms[i].getName()).toString();
            if (parmName.equals("TheElement")) {
                CIMObjectPath path = (CIMObjectPath)
                    cimParms[i].getValue().getValue();
                CIMInstance instance = RequestBroker.getInstance().
                    findInstance(path);
                volName = DspUtil.unquote((String) instance.getProperty(VOL_WWN_PROP).getValue().getValue());
                Vector otherInfo = (Vector) instance.getProperty(VOL_OTHER_INFO).getValue().getValue();
                // OtherIdentifyingInfo must hold at least VOL_TYPE + 1 entries, and that entry
                // must be a String, or the get or the cast fails.
                String type = (String) otherInfo.get(VOL_TYPE);
                if(type.equals(VOL_SNAPSHOT))
                    page  = new String(VOL_SNAP_DEL_PAGE);
                else
                    page  = new String(VOL_DEL_PAGE);
            }
        }



        nvPairs.add(new String(VOL_DEL_NAME + "=" + volName));
        return page;

    } // end buildVolDeleteParms

    /**
     * Maps the outcome to VOL_DEL_RET_NO_ERR or to the mapped DSP code. In both cases out slot 0
     * is set to a null Job, so the out array needs at least one element.
     */
    private void parseVolDeleteResults (InvokeRequest request,
            DspResults results, CIMArgument[] cimParms) {
        final String METHOD = "parseVolDeleteResults";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                " entered");

        if (results.requestSucceeded()) {
            request.setResults(new CIMValue(VOL_DEL_RET_NO_ERR,
                        new CIMDataType(CIMDataType.SINT32)));
        } else {
            request.setResults(new CIMValue(new Integer(
                            DspUtil.mapDSPReturnCode(
                                results.getReturnCode())),
                        new CIMDataType(CIMDataType.SINT32)));
        }
        cimParms[0] = new CIMArgument(CIM_VOL_DEL_JOB, null);
    } // end parseVolDeleteResults

    /**
     * Builds the name/value pairs for a snapshot create.
     */
    private void buildSnapshotCreateParms (CIMArgument[] cimParms, Vector nvPairs)
            throws CIMException {
        // Builds the snapshot form values: the source volume's WWN, the snapshot name and
        // description, and the snapshot-pool percentage from TargetSettingGoal. A percentage of 0
        // is posted as an empty Size, and the goal is deleted once read. TargetPool and CopyType
        // are accepted but not used, and absent arguments post empty values.
        final String METHOD = "buildSnapshotCreateParms";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                " entered");
        String volWwnName = new String ();
        String snapName = new String ();
        String desc = new String ();
        String size = new String ();

        for (int i = 0; i < cimParms.length; i++) {
            String parmName = (cimParms[i].getName()).toString();
            if (parmName.equals("Description")) {
                desc = DspUtil.unquote(cimParms[i].getValue().toString());
            }
            if (parmName.equals("ElementName")) {
                snapName = DspUtil.unquote(cimParms[i].getValue().toString());
            }
            if (parmName.equals("SourceElement")) {
                CIMObjectPath volPath = (CIMObjectPath)cimParms[i].getValue().getValue();
                CIMInstance vol = RequestBroker.getInstance().findInstance(volPath);
                volWwnName = DspUtil.unquote((String) vol.getProperty(VOL_WWN_PROP).getValue().getValue());
            }
            if (parmName.equals("TargetSettingGoal")) {
                CIMObjectPath goalPath = (CIMObjectPath)cimParms[i].getValue().getValue();
                CIMInstance goal = RequestBroker.getInstance().findInstance(goalPath);
                UnsignedInt16 snapObj = (UnsignedInt16) goal.getProperty(HINTS_SNAP_SIZE).getValue().getValue();
                int snapPercent = snapObj.intValue();
                if (snapPercent == 0)
                    size = new String("");
                else
                    size = new String(new Integer(snapPercent).toString());
                RequestBroker.getInstance().deleteInstance(goalPath);
            }
            if (parmName.equals("TargetPool")) {
            }
            if (parmName.equals("CopyType")) {
            }
        }

        nvPairs.add(new String(VOL_SNAP_CR_WWN + "=" + volWwnName));
        nvPairs.add(new String(VOL_SNAP_CR_NAME + "=" + snapName));
        nvPairs.add(new String(VOL_SNAP_CR_DESC + "=" + desc));
        nvPairs.add(new String(VOL_SNAP_CR_SIZE + "=" + size));
    } // end buildSnapshotCreateParms

    /**
     * Sets only the return value, VOL_CR_RET_NO_ERR or the mapped DSP code. TargetElement is
     * filled later by handleRequest once it has found the snapshot.
     */
    private void parseSnapshotCreateResults (InvokeRequest request, DspResults results, CIMArgument[] cimParms) {
        final String METHOD = "parseSnapshotCreateResults";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                " entered");
        if (results.requestSucceeded()) {
            request.setResults(new CIMValue(VOL_CR_RET_NO_ERR,
                        new CIMDataType(CIMDataType.SINT32)));
        } else {
            request.setResults(new CIMValue(new Integer(
                            DspUtil.mapDSPReturnCode(
                                results.getReturnCode())),
                        new CIMDataType(CIMDataType.SINT32)));
        }
    } // end parseSnapshotCreateResults


    /**
     * Builds the page and name/value pairs for a ModifySynchronization
     * request (only PIT re-snap is supported).
     */
    private void buildModifySynchronizationParms (CIMArgument[] cimParms,
            StringBuffer requestPageNameBuff, StringBuffer wwnBuff, Vector nvPairs)
            throws CIMException {
        // Supports only Operation CIM_MOD_SYNC_RESYNC_REPLICA (4). Any other value, including the
        // -1 kept when Operation is absent, throws CIM_ERR_FAILED. For a re-snap it appends the
        // reset page and finds the snapshot through the Synchronization instance's SyncedElement.
        // The snapshot's WWN goes both into wwnBuff and into the Wwn form value.
        final String METHOD = "buildModifySynchronizationParms";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                " entered");
        int operationType = -1;
        CIMInstance assoc = null;

        for (int i = 0; i < cimParms.length; i++) {
            String parmName = (cimParms[i].getName()).toString();
            if (parmName.equals("Operation")) {
                // Integer.parseInt throws NumberFormatException for a non-numeric Operation,
                // before the switch is reached.
                operationType = Integer.parseInt(cimParms[i].getValue().toString());
            }
            if (parmName.equals("Synchronization")) {
                CIMObjectPath assocPath = (CIMObjectPath)cimParms[i].getValue().getValue();
                assoc = RequestBroker.getInstance().findInstance(assocPath);
            }
        }

        switch (operationType) {
        case CIM_MOD_SYNC_RESYNC_REPLICA: {
                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                        " PIT re-snap");
                // The page is appended before the Synchronization check, so the buffer is already
                // written when that check throws. The caller does not reach its post on that path.
                requestPageNameBuff.append(VOL_PIT_RESET_PAGE);
                if (null == assoc) {
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            " No StorageSynchronized relation specified for PIT re-snap");
                    CIMException tmpe =
                        new CIMException("CIM_ERR_FAILED");
                    tmpe.setDescription(" No StorageSynchronized relation specified for PIT re-snap");
                    throw tmpe;
                }
                CIMObjectPath snapVolPath = (CIMObjectPath)assoc.getProperty(STORAGE_SYNC_SNAP).getValue().getValue();
                CIMInstance snapVol = RequestBroker.getInstance().findInstance(snapVolPath);
                String snapWwnName = DspUtil.unquote((String) snapVol.getProperty(VOL_WWN_PROP).getValue().getValue());
                wwnBuff.append(snapWwnName);
                nvPairs.add(new String(VOL_PIT_RESET_WWN + "=" + snapWwnName));
            }
            break;
        default: {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " Invalid operation type: " +
                        operationType);
                CIMException tmpe =
                    new CIMException("CIM_ERR_FAILED");
                tmpe.setDescription(" Invalid operation type: " +
                        operationType);
                throw tmpe;
            }
        }
    }

    /**
     * Uses the same mapping as snapshot create: success gives VOL_CR_RET_NO_ERR and failure the
     * mapped DSP code. No out arguments are touched.
     */
    private void parseModifySynchronizationResults (InvokeRequest request, DspResults results, CIMArgument[] cimParms) {
        final String METHOD = "parseModifySynchronizationResults";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                " entered");
        if (results.requestSucceeded()) {
            request.setResults(new CIMValue(VOL_CR_RET_NO_ERR,
                        new CIMDataType(CIMDataType.SINT32)));
        } else {
            request.setResults(new CIMValue(new Integer(
                            DspUtil.mapDSPReturnCode(
                                results.getReturnCode())),
                        new CIMDataType(CIMDataType.SINT32)));
        }
    } // end parseModifySynchronizationResults

    /**
     * Associate extent with pool.
     *
     * @param nameSpace the name space
     * @param poolPath the pool path
     * @param extentPath the extent path
     * @return the CIM instance
     * @exception CIMException the CIM exception
     */
    public static CIMInstance
            associateExtentWithPool(String nameSpace,
                CIMObjectPath poolPath,
                CIMObjectPath extentPath)
    throws CIMException {
        // Builds, but does not cache, a ConcreteComponent with the pool as GroupComponent and the
        // extent as PartComponent; callers add it to the cache themselves. The class is looked up
        // in the given namespace. Both passed paths are switched in place to the literal namespace
        // before being stored.
        final String METHOD = "associateExtentWithPool";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                " entered");
        CIMObjectPath tmp =
            new CIMObjectPath(CONCRETE_COMP_CLASS);
        tmp.setNameSpace(nameSpace);
        CIMClass concreteCompClass =
            ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                    tmp,
                    false,
                    true,
                    true,
                    null);
        if (concreteCompClass == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Unable to get ConcreteComponent Class. ");
            CIMException tmpe =
                new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }
        CIMInstance concreteComp = concreteCompClass.newInstance();
        poolPath.setNameSpace("\\root\\se6x20\\");
        extentPath.setNameSpace("\\root\\se6x20\\");
        concreteComp.setProperty(CONCRETE_COMP_GROUP, new CIMValue(poolPath));
        concreteComp.setProperty(CONCRETE_COMP_PART, new CIMValue(extentPath));
        return concreteComp;
    }

    /**
     * Associate extent with collection.
     *
     * @param nameSpace the name space
     * @param collectionPath the collection path
     * @param extentPath the extent path
     * @return the CIM instance
     * @exception CIMException the CIM exception
     */
    public static CIMInstance
            associateExtentWithCollection(String nameSpace,
                CIMObjectPath collectionPath,
                CIMObjectPath extentPath)
    throws CIMException {
        // Builds an ExternalExtent in the same way as associateExtentWithPool: Collection holds
        // the collection path and Member the extent path. Both paths are moved to the literal
        // namespace in place, and the instance is returned without being cached.
        final String METHOD = "associateExtentWithCollection";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                " entered");
        CIMObjectPath tmp =
            new CIMObjectPath(EXTERNAL_EXTENT_CLASS);
        tmp.setNameSpace(nameSpace);
        CIMClass externalExtentClass =
            ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                    tmp,
                    false,
                    true,
                    true,
                    null);
        if (externalExtentClass == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Unable to get ExternalExtent Class. ");
            CIMException tmpe =
                new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }
        CIMInstance externalExt = externalExtentClass.newInstance();
        collectionPath.setNameSpace("\\root\\se6x20\\");
        extentPath.setNameSpace("\\root\\se6x20\\");
        externalExt.setProperty(EXTERNAL_EXTENT_COLLECTION, new CIMValue(collectionPath));
        externalExt.setProperty(EXTERNAL_EXTENT_MEMBER, new CIMValue(extentPath));
        return externalExt;
    }

    /**
     * Lists the extents joined to the pool through ConcreteComponent. It returns their
     * ElementNames joined by commas, for example "d1,d2" for two extents. It appends each
     * DeviceID, with colons added, to diskWwns in the same order. A pool with no extents returns
     * an empty string and leaves diskWwns unchanged. The pool path's namespace is changed in
     * place.
     */
    private String getDisksInPool(CIMObjectPath poolPath, Vector diskWwns)
            throws CIMException {
        final String METHOD = "getDisksInPool";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                " entered");
        CIMObjectPath diskPath = new CIMObjectPath(CONCRETE_COMP_CLASS);
        poolPath.setNameSpace("\\root\\se6x20\\");
        CIMInstance[] diskInstance =
            RequestBroker.getInstance().associators(
                    diskPath,
                    poolPath,
                    EXTENT_CLASS,
                    CONCRETE_COMP_GROUP,
                    CONCRETE_COMP_PART, false, true, null);
        if (null == diskInstance) return new String();
        StringBuffer diskList = new StringBuffer();
        for (int j = 0; j < diskInstance.length; j++) {
            // A comma goes before every name except the first, so the list has no trailing
            // separator.
            if (j != 0) diskList.append(",");
            diskList.append(DspUtil.unquote(
                        diskInstance[j].getProperty("ElementName").getValue().toString()));
            diskWwns.add(DspUtil.addColonsToWWN(
                        DspUtil.unquote(
                            diskInstance[j].getProperty("DeviceID").getValue().toString())));

        }
        return diskList.toString();
    } // end getDisksInPool

    /**
     * Writes a size in the largest unit that holds it to within VOL_SIZE_ROUNDING_VALUE (0.05),
     * always truncating. A size of 10.02 TB gives "10TB". A size of 1.5 TB fails that check and
     * falls through to GB, giving "1536GB". Megabytes are the last unit and truncate without a
     * check, so 1.5 MB gives "1MB". Anything under one megabyte throws.
     */
    private String convertSizeParmToString(CIMArgument cimParm)
    throws CIMException {
        final String METHOD = "convertSizeParmToString";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                        " entered");
        double dSize = Double.parseDouble(
                cimParm.getValue().toString());
        double tmpDSize = 0;
        if (dSize >= VOL_SIZE_TB) {
            tmpDSize = dSize / VOL_SIZE_TB;
            // intValue truncates toward zero, so this measures the fractional part. A value of
            // 9.97 has a fraction of 0.97 and is not rounded up; it drops to the next unit
            // instead.
            if ((tmpDSize - (new Double(tmpDSize).intValue())) <
                    VOL_SIZE_ROUNDING_VALUE ) {
                return (new StringBuffer().append((new Double(tmpDSize).intValue())).append("TB").toString());
            }
        }
        if (dSize >= VOL_SIZE_GB) {
            tmpDSize = dSize / VOL_SIZE_GB;
            if ((tmpDSize - (new Double(tmpDSize).intValue())) <
                    VOL_SIZE_ROUNDING_VALUE ) {
                return (new StringBuffer().append((new Double(tmpDSize).intValue())).append("GB").toString());
            }
        }
        if (dSize >= VOL_SIZE_MB) {
            tmpDSize = dSize / VOL_SIZE_MB;
            return (new StringBuffer().append((new Double(tmpDSize).intValue())).append("MB").toString());
        }
        throw new CIMException("Invalid size value " + dSize);
    } // end convertSizeParmToString

    /**
     * Persist to xml.
     *
     * @return the string
     * @exception CIMException the CIM exception
     */
    public String persistToXml()
    throws CIMException {
        // Serializes the cache-held configuration into XML sections in a set order. The sections
        // are settings with hints, pools with their capabilities and ElementCapabilities, then
        // domain-to-pool, device-to-pool, volume-to-pool and setting-to-pool associations. Each
        // section is a begin tag, the instancesToXml output and an end tag, and each tag is
        // followed by a newline and two spaces. A missing class aborts the whole export with
        // CIM_ERR_FAILED.
        final String METHOD = "persistToXml";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                " entered");

        StringBuffer theXml = new StringBuffer();
        CIMObjectPath profilePath = null;

        // save StorageProfile information
        theXml.append(XML_PROFILE_B + "\n  ");

        String profileClassName =
            new String("SunStorEdge_StorageSettingWithHints");
        profilePath = new CIMObjectPath(profileClassName);
        profilePath.setNameSpace("\\root\\se6x20\\");
        CIMClass profileClass;
        profileClass =
            ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                    profilePath,
                    false,
                    true,
                    true,
                    null);
        if (profileClass == null) {
            CIMException tmpe =
                new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }
        // Settings with hints are enumerated from the broker in the literal namespace. Their class
        // is fetched first because enumerateInstances takes it as an argument.
        CIMInstance[] profileInstanceArray =
            RequestBroker.getInstance().
            enumerateInstances(profilePath, false, true, true, null, profileClass);

        theXml.append(
                SunStorEdge_DSPPersistenceManager.instancesToXml(profileInstanceArray, 
                    true, 
                    true, 
                    null,
                    true));

        theXml.append(XML_PROFILE_E + "\n  ");

        // save StoragePool information
        theXml.append(XML_POOL_B + "\n  ");

        String poolClassName =
            new String("SunStorEdge_DSPStoragePool");
        CIMObjectPath poolPath = new CIMObjectPath(poolClassName);
        poolPath.setNameSpace("\\root\\se6x20\\");
        CIMClass poolClass;
        poolClass =
            ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                    poolPath,
                    false,
                    true,
                    true,
                    null);
        if (poolClass == null) {
            CIMException tmpe =
                new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }
        CIMInstance[] poolInstanceArray =
            RequestBroker.getInstance().
            enumerateInstances(poolPath, false, true, true, null, poolClass);

        theXml.append(
                SunStorEdge_DSPPersistenceManager.instancesToXml(poolInstanceArray, 
                    true, 
                    true, 
                    null,
                    true));

        Vector storCapInstanceVector    = new Vector();
        Vector elemCapInstanceVector    = new Vector();
        int j=0;
        int l=0;

        // A null pool enumeration counts as zero pools. The capabilities loop is then skipped, and
        // two empty lists are written.
        if(poolInstanceArray!=null)
            j      = poolInstanceArray.length;
        else
            j=0;

        // collect the capabilities of each pool and their associations
        for (int i=0; i < j; i++)
        {
            CIMObjectPath poolInstPath = poolInstanceArray[i].getObjectPath();
            poolInstPath.setNameSpace("\\root\\se6x20\\");

            // A blank ElementCapabilities instance supplies a path in the literal namespace for
            // the association lookups. Its object name and keys are copied back onto that path
            // before references is called.
            CIMClass elementCapabilitiesClass =
                    new CIMClass(ELEMENT_CAPABILITIES_CLASS);
            CIMInstance      elemCapInst        = elementCapabilitiesClass.newInstance();
            CIMObjectPath    elemCapPath        = elemCapInst.getObjectPath();
            elemCapPath.setNameSpace("\\root\\se6x20\\");

            CIMInstance[] storCapInstanceArray =
                RequestBroker.getInstance().associators(
                        elemCapPath,
                        poolInstPath,
                        new String(STORAGE_CAPABILITIES_CLASS),
                        new String(ELEMENT_ELEMENT),
                        new String(ELEMENT_CAPABILITIES_SETTING), 
                        false, true, null);

            elemCapPath.setObjectName(elemCapInst.getObjectPath().getObjectName());
            elemCapPath.setKeys(elemCapInst.getObjectPath().getKeys());

            CIMInstance[] elemCapInstArray = 
                RequestBroker.getInstance().references(
                        elemCapPath,
                        poolInstPath,
                        new String(ELEMENT_ELEMENT), true, true, null);

            if(storCapInstanceArray!=null)
                l = storCapInstanceArray.length;
            else
                l=0;
            // Capabilities and ElementCapabilities are collected in pairs by index. For each of
            // the l capabilities found for a pool, the reference at the same index must exist.
            for (int k=0; k < l; k++)
            {
                storCapInstanceVector.addElement(storCapInstanceArray[k]);
                elemCapInstanceVector.addElement(elemCapInstArray[k]);
            }
        }
        // The collected capabilities of all pools are written first, then all their
        // ElementCapabilities, both inside the pool section.
        CIMInstance[] totalStorCapInstanceArray = (CIMInstance[])
                storCapInstanceVector.toArray(new CIMInstance[0]);
        theXml.append(
                SunStorEdge_DSPPersistenceManager.instancesToXml(totalStorCapInstanceArray, 
                    true, 
                    true, 
                    null,
                    true));

        CIMInstance[] totalElemCapInstanceArray = (CIMInstance[])
                elemCapInstanceVector.toArray(new CIMInstance[0]);
        theXml.append(
                SunStorEdge_DSPPersistenceManager.instancesToXml(totalElemCapInstanceArray, 
                    true, 
                    true, 
                    null,
                    true));

        theXml.append(XML_POOL_E + "\n  ");

        // save DomainToPool information
        theXml.append(XML_DOMAIN_TO_POOL_B + "\n  ");

        String domainToPoolClassName =
            new String(HOSTEDPOOL_CLASS);
        CIMObjectPath domainToPoolPath = new CIMObjectPath(domainToPoolClassName);
        domainToPoolPath.setNameSpace("\\root\\se6x20\\");
        CIMClass domainToPoolClass;
        domainToPoolClass =
            ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                    domainToPoolPath,
                    false,
                    true,
                    true,
                    null);
        if (domainToPoolClass == null) {
            CIMException tmpe =
                new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }
        CIMInstance[] domainToPoolInstanceArray =
            RequestBroker.getInstance().
            enumerateInstances(domainToPoolPath, false, true, true, null, domainToPoolClass);

        theXml.append(
                SunStorEdge_DSPPersistenceManager.instancesToXml(domainToPoolInstanceArray, 
                    true, 
                    true, 
                    null,
                    true));

        theXml.append(XML_DOMAIN_TO_POOL_E + "\n  ");

        // save DeviceToPool information
        theXml.append(XML_DEVICE_TO_POOL_B + "\n  ");

        String deviceToPoolClassName =
            new String(CONCRETE_COMP_CLASS);
        CIMObjectPath deviceToPoolPath = new CIMObjectPath(deviceToPoolClassName);
        deviceToPoolPath.setNameSpace("\\root\\se6x20\\");
        CIMClass deviceToPoolClass;
        deviceToPoolClass =
            ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                    deviceToPoolPath,
                    false,
                    true,
                    true,
                    null);
        if (deviceToPoolClass == null) {
            CIMException tmpe =
                new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }
        // Every ConcreteComponent instance in the broker is written as the device-to-pool section,
        // not only the links made by this class.
        CIMInstance[] deviceToPoolInstanceArray =
            RequestBroker.getInstance().
            enumerateInstances(deviceToPoolPath, false, true, true, null, deviceToPoolClass);

        theXml.append(
                SunStorEdge_DSPPersistenceManager.instancesToXml(deviceToPoolInstanceArray, 
                    true, 
                    true, 
                    null,
                    true));

        theXml.append(XML_DEVICE_TO_POOL_E + "\n  ");

        // save VolumeToPool information
        theXml.append(XML_VOLUME_TO_POOL_B + "\n  ");

        String volumeToPoolClassName =
            new String(ALLOCATED_POOL_CLASS);
        CIMObjectPath volumeToPoolPath = new CIMObjectPath(volumeToPoolClassName);
        volumeToPoolPath.setNameSpace("\\root\\se6x20\\");
        CIMClass volumeToPoolClass;
        volumeToPoolClass =
            ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                    volumeToPoolPath,
                    false,
                    true,
                    true,
                    null);
        if (volumeToPoolClass == null) {
            CIMException tmpe =
                new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }
        // AllocatedFromStoragePool links, such as those made for new volumes and snapshots, form
        // the volume-to-pool section.
        CIMInstance[] volumeToPoolInstanceArray =
            RequestBroker.getInstance().
            enumerateInstances(volumeToPoolPath, false, true, true, null, volumeToPoolClass);

        theXml.append(
                SunStorEdge_DSPPersistenceManager.instancesToXml(volumeToPoolInstanceArray, 
                    true, 
                    true, 
                    null,
                    true));

        theXml.append(XML_VOLUME_TO_POOL_E + "\n  ");

        // save StorageProfileToPool information
        theXml.append(XML_PROFILE_TO_POOL_B + "\n  ");

        String profileToPoolClassName =
            new String(ELEMENT_SETTING_CLASS);
        CIMObjectPath profileToPoolPath = 
            new CIMObjectPath(profileToPoolClassName);
        profileToPoolPath.setNameSpace("\\root\\se6x20\\");
        CIMClass profileToPoolClass = null;
        profileToPoolClass =
            ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                    profileToPoolPath,
                    false,
                    true,
                    true,
                    null);
        if (profileToPoolClass == null) {
            CIMException tmpe =
                new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }
        CIMInstance[] profileToPoolInstanceArray =
            RequestBroker.getInstance().
            enumerateInstances(profileToPoolPath, false, true, true, null, profileToPoolClass);

        // keep only associations that reference a storage setting
        List assocList = new ArrayList();
        CIMObjectPath ref1 = null;
        CIMObjectPath ref2 = null;
        // Keeps only ElementSettingData associations with a setting-with-hints instance at either
        // end, such as the goal-to-pool link made at pool creation. The enumeration result is used
        // here without a null check.
        for (int i = 0; i < profileToPoolInstanceArray.length; i++) {
            CIMInstance assoc = profileToPoolInstanceArray[i];
            ref1 = (CIMObjectPath)assoc.getProperty(ELEMENT_SETTING_SETTING).getValue().getValue();
            ref2 = (CIMObjectPath)assoc.getProperty(ELEMENT_ELEMENT).getValue().getValue();
            if (ref1.getObjectName().equals(SETTING_CLASS) || 
                    ref2.getObjectName().equals(SETTING_CLASS)) {
                assocList.add(assoc);
            }
        }

        theXml.append(
                SunStorEdge_DSPPersistenceManager.instancesToXml(
                    (CIMInstance[])assocList.toArray(new CIMInstance[0]), 
                    true, 
                    true, 
                    null,
                    true));

        theXml.append(XML_PROFILE_TO_POOL_E + "\n  ");

        return theXml.toString();
    }

    /**
     * Instantiates a new modify service for the given array.
     *
     * @param array the array
     */
    public ModifySunStorEdge_DSPStorageConfigurationService(ArrayObject array) {
        super(array);
    }



    /**
     * Handles one "asynchNewVolume" event from the array after a create is posted. It refreshes
     * the cached volume and disk pages, recomputes the pool size, and locates the new volume by
     * its key properties. It then fills the Size and TheElement out arguments and links the volume
     * to its pool. On success and on any exception, it wakes the request thread blocked in
     * parseVolCreateResults by notifying caller and setting notifyDone, then unregisters itself.
     */
    private class NewVolumeListener
            implements PropertyChangeListener {
        ArrayObject dspObj;
        /**
         * Shared with buildVolCreateParms, which fills it with the pool's disk WWNs after this
         * listener is built. Each entry becomes a disk page reload.
         */
        Vector volumeDisks;
        String volumeName;
        CIMObjectPath poolPath;
        /**
         * The object parseVolCreateResults waits on. The listener calls notify on it only while
         * holding its monitor.
         */
        Object caller;
        /**
         * The request's out array, written in slots 0 to 2 when the event arrives.
         */
        CIMArgument[] outParams;
        /**
         * Written under caller's monitor together with notify, and read under the same monitor
         * before waiting. This keeps a notify that comes before the wait from being missed.
         */
        boolean notifyDone = false;

        /**
         * Constructor.
         */
        NewVolumeListener (Object obj, ArrayObject dsp,
                String name, Vector disks, CIMObjectPath pPath, CIMArgument[] cimParams) {
            final String METHOD = "Constructor";
            WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " Begin ");
            volumeName = name;
            volumeDisks = disks;
            dspObj = dsp;
            poolPath = pPath; 
            caller = obj;
            outParams = cimParams;
            // Registration happens in the constructor, so the listener can receive the event from
            // the moment it exists, before the create page is posted.
            dspObj.getDspChangeListener().addPropertyChangeListener(
                    this, "asynchNewVolume");
            WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " End ");
        }

        public void setVolumeName(String newVolName) {
            volumeName = newVolName;
        }

        public boolean isNotifyDone() {
            return notifyDone;
        }

        public synchronized void  propertyChange (PropertyChangeEvent e) {
            final String METHOD = "propertyChange";
            WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " Begin ");
            // The event's new value is taken as the new volume's DeviceID. Out slots 0 to 2 are
            // first reset to null-valued arguments, so if a later step fails the client gets an
            // empty Size and TheElement.
            outParams[0] = new CIMArgument(CIM_VOL_CR_MOD_JOB, null);
            outParams[1] = new CIMArgument(VOL_CR_SIZE, null);
            outParams[2] = new CIMArgument(CIM_VOL_CR_MOD_THE_ELEMENT, null);
            // The event source must be a DspRapidMark, or the cast fails. It is used only in the
            // trace message.
            DspRapidMark rm = (DspRapidMark) e.getSource();
            String newValue = e.getNewValue().toString();
            WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                        " Property changed.  RM = " +
                        rm.getName() + ", new value = " + newValue);
            String volPage = new String("volume.xml?samVolume_SetByWwn=" + newValue);
            RequestBroker.getInstance().reloadCachePage (
                ModifySunStorEdge_DSPStorageConfigurationService.this.getSystem(),
                volPage);
            // Each pool disk recorded by buildVolCreateParms is reloaded by WWN after the new
            // volume's own page.
            for (int i = 0; i < volumeDisks.size(); i++) {
                String diskPage = new String(
                    "disk.xml?samDisk_setCurrent=" + volumeDisks.get(i));
                RequestBroker.getInstance().reloadCachePage (
                    ModifySunStorEdge_DSPStorageConfigurationService.this.getSystem(),
                    diskPage);
            }
            try {
              WBEMDebug.trace3("Updating pool capacities");
              // Pool capacity is recomputed after the reloads so it uses the refreshed data. This
              // step and everything after it sit inside the try, so any failure still wakes the
              // waiting request.
              ModifySunStorEdge_DSPStoragePool.calculatePoolSize(poolPath);
                
              WBEMDebug.trace3("Wiring to pool");
              // wire new vol to pool
              String nameSpace = "\\root\\se6x20\\";
              CIMObjectPath sysPath = new CIMObjectPath(SYSTEM_CLASS);
              sysPath.setNameSpace(nameSpace);
              CIMClass sysClass =
                ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                  sysPath, false, true, true, null);
              // Get system instance(s)
              CIMInstance [] systems =
                  RequestBroker.getInstance().enumerateInstances(sysPath,
                  false, false, true, null, sysClass);
              // The first storage system instance supplies SystemName for the volume's key.
              CIMInstance system = systems[0];
              system.getObjectPath();
              
              // Get volume instance using path
              CIMObjectPath curVolPath = null;
              CIMInstance curVol = null;
              CIMInstance findVol = null;
              // The volume's path is built from its four key properties, with DeviceID taken from
              // the event. The cache must already hold the volume from the reload above, otherwise
              // the CIM_ERR_FAILED below is raised and caught.
              Vector props = new Vector();
              findVol = new CIMInstance();
              findVol.setClassName(VOLUME_CLASS);
              CIMProperty scc = new CIMProperty("SystemCreationClassName");
              scc.setKey(true);
              scc.setValue(new CIMValue("SunStorEdge_DSPStorageSystem"));
              props.add(scc);
              CIMProperty sn = new CIMProperty("SystemName");
              sn.setKey(true);
              sn.setValue(new CIMValue(system.
                      getProperty("Name").getValue().getValue()));
              props.add(sn);
              CIMProperty cc = new CIMProperty("CreationClassName");
              cc.setKey(true);
              cc.setValue(new CIMValue("SunStorEdge_DSPStorageVolume"));
              props.add(cc);
              CIMProperty di = new CIMProperty("DeviceID");
              di.setKey(true);
              di.setValue(new CIMValue(newValue));
              props.add(di);
              findVol.setProperties(props);
              CIMObjectPath volPath = findVol.getObjectPath();
              curVol =
                  RequestBroker.getInstance().findInstance(volPath);
              if (null == curVol) {
                  WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                          " Unable to find newly created volume. ");
                  CIMException tmpe =
                      new CIMException("CIM_ERR_FAILED");
                  tmpe.setDescription("Internal error: Failed getClass.");
                  throw tmpe;
              }
              curVolPath = curVol.getObjectPath();
              if (curVolPath != null) {
                  UnsignedInt64 volNumBlocks = (UnsignedInt64)
                    curVol.getProperty("NumberOfBlocks").getValue().getValue();
                  UnsignedInt64 volBlkSize = (UnsignedInt64)
                    curVol.getProperty("BlockSize").getValue().getValue();
                  // Size is NumberOfBlocks times BlockSize; for example, 4194304 blocks of 512
                  // give 2147483648.
                  BigInteger volSize = volNumBlocks.bigIntValue().multiply(volBlkSize.bigIntValue());
                  
                  outParams[1] = new CIMArgument(VOL_CR_SIZE,
                    new CIMValue(new UnsignedInt64(volSize),
                        new CIMDataType(CIMDataType.UINT64)));
                  outParams[2] = new CIMArgument(CIM_VOL_CR_MOD_THE_ELEMENT,
                      new CIMValue(curVolPath));
                  
                  CIMObjectPath tmp = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                  tmp.setNameSpace(nameSpace);
                  CIMClass allocPoolClass =
                    ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                        tmp, false, true, true, null);
                  if (allocPoolClass == null) {
                      WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                          " Unable to get AllocatedFromStoragePool Class. ");
                      CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                      tmpe.setDescription("Internal error: Failed getClass.");
                      throw tmpe;
                  }
                  CIMInstance allocPool = allocPoolClass.newInstance();
                  allocPool.setProperty(ALLOC_POOL_POOL, new CIMValue(poolPath));
                  curVolPath.setNameSpace(nameSpace);
                  allocPool.setProperty(ALLOC_POOL_VOLUME, new CIMValue(curVolPath));
                  // SpaceConsumed is set to the volume's NumberOfBlocks, a block count rather than
                  // the product reported in Size.
                  UnsignedInt64 extentTotSize =
                    (UnsignedInt64)curVol.getProperty("NumberOfBlocks").getValue().getValue();
                  allocPool.setProperty(ALLOC_POOL_CONSUMED, new CIMValue(extentTotSize));
                  
                  WBEMDebug.trace3("Notifying create request");
                  try {
                    // The request thread is woken before the allocation is cached. Because notify
                    // holds caller's monitor, the waiting thread resumes only after this block
                    // exits.
                    synchronized(caller)
                    {
                      caller.notify();
                      notifyDone = true;
                    }
                  } catch (Exception ex1) {
                    WBEMDebug.trace3("Took exception notifying create request");
                  }
                  RequestBroker.getInstance().addSyntheticCacheInstance(allocPool);
                  ModifyBroker.setPersistenceRequired();
              }
            } catch (Exception ex) {
              WBEMDebug.trace3("Exception wiring to pool");
              // Any exception in the steps above also wakes the waiting request, so it does not
              // sit out the full timeout. Its Size and TheElement out arguments then stay null.
              synchronized(caller)
              {
                caller.notify();
                notifyDone = true;
              }
            }

            // Runs after success and after failure, so the listener stops receiving events once it
            // has handled this one.
            unregisterListener();
        }

        /**
         * Removes this listener from the array's "asynchNewVolume" notifications. This is called
         * once the event has been handled, by parseVolCreateResults when the create fails, and
         * when the create request ends. It takes no lock of this listener, so the request thread
         * does not wait on an event still being handled.
         */
        public void unregisterListener() {
            WBEMDebug.trace3("Unregistering NewVolumeListener.");
            dspObj.getDspChangeListener().removePropertyChangeListener
            (this, "asynchNewVolume");
            WBEMDebug.trace3("NewVolumeListener unregistered.");
        }
    } // end NewVolumeListener


    /** The CLASSNAME. */
    private static String CLASSNAME = "ModifySunStorEdge_DSPStorageConfigurationService";

    /** The METHOD. */
    final String METHOD = "handleRequest";

    /** The SCS_CLASS. */
    private static String SCS_CLASS = "SunStorEdge_DSPStorageConfigurationService";

    /** The POOL_CLASS. */
    private static String POOL_CLASS = "SunStorEdge_DSPStoragePool";

    /** The ALLOCATED_POOL_CLASS. */
    private static String ALLOCATED_POOL_CLASS = "SunStorEdge_DSPAllocatedFromStoragePool";

    /** The HOSTEDPOOL_CLASS. */
    private static String HOSTEDPOOL_CLASS = "SunStorEdge_DSPHostedStoragePool";

    /** The DOMAIN_CLASS. */
    private static String DOMAIN_CLASS = "SunStorEdge_DSPStorageDomain";

    /** The EXTENT_CLASS. */
    private static String EXTENT_CLASS = "SunStorEdge_DSPStorageExtent";

    /** The VOLUME_CLASS. */
    private static String VOLUME_CLASS = "SunStorEdge_DSPStorageVolume";

    /** The HOSTED_SERVICE_CLASS. */
    private static String HOSTED_SERVICE_CLASS = "SunStorEdge_DSPHostedService";

    /** The CONCRETE_COMP_CLASS. */
    private static String CONCRETE_COMP_CLASS = "SunStorEdge_DSPConcreteComponent";

    /** The ELEMENT_SETTING_CLASS. */
    private static String ELEMENT_SETTING_CLASS = "SunStorEdge_DSPElementSettingData";

    /** The ELEMENT_CAPABILITIES_CLASS. */
    private static String ELEMENT_CAPABILITIES_CLASS = "SunStorEdge_DSPElementCapabilities";

    /** The STORAGE_CAPABILITIES_CLASS. */
    private static String STORAGE_CAPABILITIES_CLASS = "SunStorEdge_DSPStorageCapabilities";

    /** The BASED_ON_CLASS. */
    private static String BASED_ON_CLASS = "SunStorEdge_DSPBasedOn";

    /** The SETTING_CLASS. */
    private static String SETTING_CLASS = "SunStorEdge_StorageSettingWithHints";

    /** The SYSTEM_CLASS. */
    private static String SYSTEM_CLASS = "SunStorEdge_DSPStorageSystem";

    /** The STORAGE_SYNC_CLASS. */
    private static String STORAGE_SYNC_CLASS = "SunStorEdge_DSPStorageSynchronized";

    /** The HOSTED_SERVICE_SERVICE. */
    private static String HOSTED_SERVICE_SERVICE = "Dependent";

    /** The HOSTED_SERVICE_SYSTEM. */
    private static String HOSTED_SERVICE_SYSTEM = "Antecedent";

    /** The ELEMENT_SETTING_SETTING. */
    private static String ELEMENT_SETTING_SETTING = "SettingData";

    /** The ELEMENT_ELEMENT. */
    private static String ELEMENT_ELEMENT = "ManagedElement";

    /** The ELEMENT_CAPABILITIES_SETTING. */
    private static String ELEMENT_CAPABILITIES_SETTING = "Capabilities";

    /** The BASED_ON_VOLUME. */
    private static String BASED_ON_VOLUME = "Dependent";

    /** The BASED_ON_EXTENT. */
    private static String BASED_ON_EXTENT = "Antecedent";

    /** The ALLOC_POOL_VOLUME. */
    private static String ALLOC_POOL_VOLUME = "Dependent";

    /** The ALLOC_POOL_POOL. */
    private static String ALLOC_POOL_POOL = "Antecedent";

    /** The ALLOC_POOL_CONSUMED. */
    private static String ALLOC_POOL_CONSUMED = "SpaceConsumed";

    /** The STORAGE_SYNC_VOLUME. */
    private static String STORAGE_SYNC_VOLUME = "SystemElement";

    /** The STORAGE_SYNC_SNAP. */
    private static String STORAGE_SYNC_SNAP = "SyncedElement";

    /** The Constant VOLUME_CREATE_OR_MODIFY. */
    private static final String VOLUME_CREATE_OR_MODIFY = "CreateOrModifyElementFromStoragePool";

    /** The Constant VOLUME_DELETE. */
    private static final String VOLUME_DELETE = "ReturnToStoragePool";

    /** The Constant POOL_DELETE. */
    private static final String POOL_DELETE = "DeleteStoragePool";

    /** The Constant POOL_CREATE. */
    private static final String POOL_CREATE = "CreateOrModifyStoragePool";

    /** The Constant SNAPSHOT_CREATE. */
    private static final String SNAPSHOT_CREATE = "CreateReplica";

    /** The Constant SNAPSHOT_MODIFY. */
    private static final String SNAPSHOT_MODIFY = "ModifySynchronization";

    /** The Constant VOL_OTHER_INFO. */
    private static final String VOL_OTHER_INFO = "OtherIdentifyingInfo";

    /** The Constant VOL_TYPE. */
    private static final int VOL_TYPE = 0;

    /** The Constant VOL_SNAPSHOT. */
    private static final String VOL_SNAPSHOT = "Snap";

    /** The Constant VOL_SIZE_KB. */
    private static final double VOL_SIZE_KB = 1024;

    /** The Constant VOL_SIZE_MB. */
    private static final double VOL_SIZE_MB = (1024 * 1024);

    /** The Constant VOL_SIZE_GB. */
    private static final double VOL_SIZE_GB = (1024 * 1024 * 1024);

    /** The Constant VOL_SIZE_TB. */
    private static final double VOL_SIZE_TB = (1024.0 * 1024.0 * 1024.0 * 1024.0);
    // end general storage size constants

    // start vol_create_action strings
    /** The Constant VOL_CR_IN_TYPE. */
    private static final String VOL_CR_IN_TYPE = "2";

    /** The Constant VOL_SIZE_ROUNDING_VALUE. */
    private static final double VOL_SIZE_ROUNDING_VALUE = 0.05;

    /** The Constant VOL_MAX_SIZE. */
    private static final String VOL_MAX_SIZE = "max";

    /** The Constant VOL_WWN_PROP. */
    private static final String VOL_WWN_PROP = "DeviceID";

    /** The Constant CIM_VOL_CR_MOD_DESC. */
    private static final String CIM_VOL_CR_MOD_DESC = "Description";

    /** The Constant CIM_VOL_CR_MOD_ELE_NAME. */
    private static final String CIM_VOL_CR_MOD_ELE_NAME = "ElementName";

    /** The Constant CIM_VOL_CR_MOD_ELE_TYPE. */
    private static final String CIM_VOL_CR_MOD_ELE_TYPE = "ElementType";

    /** The Constant CIM_VOL_CR_MOD_JOB. */
    private static final String CIM_VOL_CR_MOD_JOB = "Job";

    /** The Constant CIM_VOL_CR_MOD_GOAL. */
    private static final String CIM_VOL_CR_MOD_GOAL = "Goal";

    /** The Constant CIM_VOL_CR_MOD_SIZE. */
    private static final String CIM_VOL_CR_MOD_SIZE = "Size";

    /** The Constant CIM_VOL_CR_MOD_IN_POOL. */
    private static final String CIM_VOL_CR_MOD_IN_POOL = "InPool";

    /** The Constant CIM_VOL_CR_MOD_THE_ELEMENT. */
    private static final String CIM_VOL_CR_MOD_THE_ELEMENT = "TheElement";
    // end vol_create_action parm processing

    /** The CONCRETE_COMP_GROUP. */
    private static String CONCRETE_COMP_GROUP = "GroupComponent";

    /** The CONCRETE_COMP_PART. */
    private static String CONCRETE_COMP_PART = "PartComponent";

    /*
     * *
     * * * Implementation specific strings, constants
     * *
     */
    /** The Constant SD_NAME. */
    static final String SD_NAME = "ElementName";

    /** The Constant SD_BLOCKSIZE. */
    static final String SD_BLOCKSIZE = "BlockSize";

    /** The Constant SD_BLOCKS. */
    static final String SD_BLOCKS = "ConsumableBlocks";

    /** The Constant SD_PROP_LIST. */
    static final String[] SD_PROP_LIST = {
        SD_NAME,
        SD_BLOCKSIZE,
        SD_BLOCKS
    };
    // end domain strings

    /** The Constant SE_NAME. */
    static final String SE_NAME = "ElementName";

    /** The Constant HINTS_VIRT_STRATEGY. */
    // setting hints
    private static final String HINTS_VIRT_STRATEGY = "VirtualizationStrategy";

    /** The Constant HINTS_STRIPE_SIZE. */
    private static final String HINTS_STRIPE_SIZE = "StripeSize";

    /** The Constant HINTS_SNAP_SIZE. */
    private static final String HINTS_SNAP_SIZE = "SnapshotPoolPercent";

    /** The Constant HINTS_STRIPE_ALL. */
    private static final String HINTS_STRIPE_ALL = "StripeAll";

    /** The Constant VOL_CR_PAGE. */
    private static final String VOL_CR_PAGE = "VVolCr2.htm";

    /** The Constant VOL_CR_NAME. */
    private static final String VOL_CR_NAME = "Name";

    /** The Constant VOL_CR_DESC. */
    private static final String VOL_CR_DESC = "Desc";

    /** The Constant VOL_CR_SVSD. */
    private static final String VOL_CR_SVSD = "SVSD";

    /** The Constant VOL_CR_TYPE. */
    private static final String VOL_CR_TYPE = "Type";

    /** The Constant VOL_CR_SIZE. */
    private static final String VOL_CR_SIZE = "Size";

    /** The Constant VOL_CR_IOSIZE. */
    private static final String VOL_CR_IOSIZE = "ioSize";

    /** The Constant VOL_CR_SNAP. */
    private static final String VOL_CR_SNAP = "Snap";

    /** The Constant VOL_CR_CHUNK. */
    private static final String VOL_CR_CHUNK = "Chunk";

    /** The Constant VOL_CR_CONSIDER. */
    private static final String VOL_CR_CONSIDER = "Con";

    /** The Constant VOL_CR_FORCE. */
    private static final String VOL_CR_FORCE = "For";

    /** The Constant VOL_CR_EXCLUDE. */
    private static final String VOL_CR_EXCLUDE = "Exc";

    /** The Constant VOL_CR_WEB_NEXT. */
    private static final String VOL_CR_WEB_NEXT = "webNext_Reprompt";
    // end vol create strings

    /** The Constant VOL_MOD_PAGE. */
    // begin vol modify strings
    private static final String VOL_MOD_PAGE = "VVolExt2.htm";

    /** The Constant VOL_MOD_NAME. */
    private static final String VOL_MOD_NAME = "samVolume_SetByWwn";

    /** The Constant VOL_MOD_SIZE. */
    private static final String VOL_MOD_SIZE = "Size";

    /** The Constant VOL_MOD_CONSIDER. */
    private static final String VOL_MOD_CONSIDER = "Con";

    /** The Constant VOL_MOD_FORCE. */
    private static final String VOL_MOD_FORCE = "For";

    /** The Constant VOL_MOD_EXCLUDE. */
    private static final String VOL_MOD_EXCLUDE = "Exc";
    // end vol modify strings

    // begin return codes
    /** The Constant VOL_CR_RET_NO_ERR. */
    // Supported response codes for both VolumeCreate and VolumeModify
    private static final Integer VOL_CR_RET_NO_ERR = new Integer(0);

    /** The Constant VOL_CR_RET_NOT_SUPPORTED. */
    private static final Integer VOL_CR_RET_NOT_SUPPORTED = new Integer(1);

    /** The Constant VOL_CR_RET_UNKNOWN. */
    private static final Integer VOL_CR_RET_UNKNOWN = new Integer(2);

    /** The Constant VOL_CR_RET_TIMEOUT. */
    private static final Integer VOL_CR_RET_TIMEOUT = new Integer(3);

    /** The Constant VOL_CR_RET_FAILED. */
    private static final Integer VOL_CR_RET_FAILED = new Integer(4);

    /** The Constant VOL_CR_RET_INVALID_PARAM. */
    private static final Integer VOL_CR_RET_INVALID_PARAM = new Integer(5);

    /** The Constant VOL_CR_RET_IN_USE. */
    private static final Integer VOL_CR_RET_IN_USE = new Integer(6);

    /** The Constant VOL_CR_RET_DMTF_RESV_LOWER_LIMIT. */
    private static final Integer VOL_CR_RET_DMTF_RESV_LOWER_LIMIT = new Integer(7);

    /** The Constant VOL_CR_RET_DMTF_RESV_UPPER_LIMIT. */
    private static final Integer VOL_CR_RET_DMTF_RESV_UPPER_LIMIT = new Integer(4095);

    /** The Constant VOL_CR_RET_JOB_STARTED. */
    private static final Integer VOL_CR_RET_JOB_STARTED = new Integer(4096);

    /** The Constant VOL_CR_RET_SIZE_NOT_SUPPORTED. */
    private static final Integer VOL_CR_RET_SIZE_NOT_SUPPORTED = new Integer(4097);

    /** The Constant VOL_CR_RET_METHOD_RESV_LOWER_LIMIT. */
    private static final Integer VOL_CR_RET_METHOD_RESV_LOWER_LIMIT = new Integer(4098);

    /** The Constant VOL_CR_RET_METHOD_RESV_UPPER_LIMIT. */
    private static final Integer VOL_CR_RET_METHOD_RESV_UPPER_LIMIT = new Integer(32767);

    /** The Constant VOL_CR_RET_VENDOR_SPEC_LOWER_LIMIT. */
    private static final Integer VOL_CR_RET_VENDOR_SPEC_LOWER_LIMIT = new Integer(32768);

    /** The Constant VOL_CR_RET_VENDOR_SPEC_UPPER_LIMIT. */
    private static final Integer VOL_CR_RET_VENDOR_SPEC_UPPER_LIMIT = new Integer(65535);
    // end return codes

    /** The Constant POOL_DEFAULT_NAME. */
    // start pool create strings
    private static final String POOL_DEFAULT_NAME = "Default";

    /** The Constant CIM_POOL_CR_ELE_NAME. */
    private static final String CIM_POOL_CR_ELE_NAME = "ElementName";

    /** The Constant CIM_POOL_CR_POOL. */
    private static final String CIM_POOL_CR_POOL = "Pool";

    /** The Constant CIM_POOL_CR_INPOOLS. */
    private static final String CIM_POOL_CR_INPOOLS = "InPools";

    /** The Constant CIM_POOL_CR_EXTENTS. */
    private static final String CIM_POOL_CR_EXTENTS = "InExtents";

    /** The Constant CIM_POOL_CR_GOAL. */
    private static final String CIM_POOL_CR_GOAL = "Goal";

    /** The Constant CIM_POOL_CR_SIZE. */
    private static final String CIM_POOL_CR_SIZE = "Size";
    // end pool create strings

    /** The Constant POOL_CR_RET_SUCCESS. */
    // begin pool create return codes
    private static final Integer POOL_CR_RET_SUCCESS = new Integer(0);

    /** The Constant POOL_CR_RET_NOT_SUPPORTED. */
    private static final Integer POOL_CR_RET_NOT_SUPPORTED = new Integer(1);

    /** The Constant POOL_CR_RET_UNKNOWN. */
    private static final Integer POOL_CR_RET_UNKNOWN = new Integer(2);

    /** The Constant POOL_CR_RET_TIMEOUT. */
    private static final Integer POOL_CR_RET_TIMEOUT = new Integer(3);

    /** The Constant POOL_CR_RET_FAILED. */
    private static final Integer POOL_CR_RET_FAILED = new Integer(4);

    /** The Constant POOL_CR_RET_INVALID_PARAM. */
    private static final Integer POOL_CR_RET_INVALID_PARAM = new Integer(5);
    // end pool create return codes

    /** The Constant LUN_INIT_NAME. */
    // start LUN initialize strings
    private static final String LUN_INIT_NAME = "samDisk_setCurrent";

    /** The Constant LUN_INIT_PAGE. */
    private static final String LUN_INIT_PAGE = "/devSlCr.htm";

    /** The Constant EXTENT_STATE_UNINITIALIZED. */
    private static final int EXTENT_STATE_UNINITIALIZED = 32768;
    // end LUN initialize strings

    /** The Constant CIM_VOL_DEL_THE_ELEMENT. */
    // begin delete data for vol and CIM
    private static final String CIM_VOL_DEL_THE_ELEMENT = "TheElement";

    /** The Constant CIM_VOL_DEL_JOB. */
    private static final String CIM_VOL_DEL_JOB = "Job";
    // end vol delete data for vol and CIM

    /** The Constant VOL_DEL_PAGE. */
    // begin vol delete strings and response codes
    private static final String VOL_DEL_PAGE = "VolDel.htm";

    /** The Constant VOL_DEL_NAME. */
    private static final String VOL_DEL_NAME = "samVolume_SetByWwn";

    /** The Constant VOL_DEL_RET_NO_ERR. */
    private static final Integer VOL_DEL_RET_NO_ERR = new Integer(0);

    /** The Constant VOL_DEL_RET_IN_USE. */
    private static final Integer VOL_DEL_RET_IN_USE = new Integer(6);
    // end vol delete

    /*
     * Logical unit (LUN) create goal properties and values.
     */
    private static final String CIM_LUN_ARRAY_TYPE = "AccessBandwidthWeight";
    /**
     * Goal property names read for RAID-set creation and by calculateIOSize. Each value is cast to
     * UnsignedInt16.
     */
    private static final String CIM_LUN_SEGMENT_SIZE = "SegmentSize";
    private static final String CIM_LUN_ACCESS_DIR = "AccessDirectionHint";
    private static final String CIM_LUN_NUM_DISKS = "NumberOfDisks";
    private static final String CIM_LUN_RAID_LEVEL = "DataRedundancyGoal";
    private static final String CIM_LUN_USES_SPARE = "PackageRedundancyGoal";
    /**
     * Extents whose path names this class count toward the RAID-set path when storage is added to
     * a pool.
     */
    private static final String CIM_LUN_T4_EXTENT = "SunStorEdge_6120StorageExtent";
    /**
     * AccessDirectionHint values strictly below this turn read-ahead on.
     */
    private static final int CIM_LUN_READ_AHEAD_CUTOFF = 6;
    /**
     * RAID level codes handed to CreateRaidSets. calculateIOSize also compares them, and only
     * level 5 removes a parity disk there.
     */
    private static final int CIM_LUN_RAID_LEVEL_0 = 0;
    private static final int CIM_LUN_RAID_LEVEL_1 = 1;
    private static final int CIM_LUN_RAID_LEVEL_5 = 5;
    /**
     * Array-type codes passed to CreateRaidSets. The switch in handleRequest maps pairs of
     * AccessBandwidthWeight values onto them.
     */
    private static final int ARRAY_TYPE_EXACT_MATCH_IOPS = 0;
    private static final int ARRAY_TYPE_EXACT_MATCH_BANDWIDTH = 1;
    private static final int ARRAY_TYPE_EXACT_MATCH_CAPACITY = 2;
    private static final int ARRAY_TYPE_BEST_MATCH_IOPS = 3;
    private static final int ARRAY_TYPE_BEST_MATCH_BANDWIDTH = 4;
    private static final int ARRAY_TYPE_BEST_MATCH_CAPACITY = 5;
    private static final String CIM_LUN_CR_JOB = "Job";
    /**
     * Replaces the validation status as the return value once the RAID-set job has been started.
     */
    private static final int LUN_CR_JOB_STARTED = 4096;



    /** The Constant CIM_VOL_SNAP_CR_DESC. */
    // begin snapshot create
    private static final String CIM_VOL_SNAP_CR_DESC = "Description";

    /** The Constant CIM_VOL_SNAP_CR_ELE_NAME. */
    private static final String CIM_VOL_SNAP_CR_ELE_NAME = "ElementName";

    /** The Constant CIM_VOL_SNAP_CR_JOB. */
    private static final String CIM_VOL_SNAP_CR_JOB = "Job";

    /** The Constant CIM_VOL_SNAP_CR_SOURCE. */
    private static final String CIM_VOL_SNAP_CR_SOURCE = "SourceElement";

    /** The Constant CIM_VOL_SNAP_CR_TARGET. */
    private static final String CIM_VOL_SNAP_CR_TARGET = "TargetElement";

    /** The Constant CIM_VOL_SNAP_CR_GOAL. */
    private static final String CIM_VOL_SNAP_CR_GOAL = "TargetSettingGoal";

    /** The Constant CIM_VOL_SNAP_CR_POOL. */
    private static final String CIM_VOL_SNAP_CR_POOL = "TargetPool";

    /** The Constant CIM_VOL_SNAP_CR_COPY_TYPE. */
    private static final String CIM_VOL_SNAP_CR_COPY_TYPE = "CopyType";
    // end snapshot create

    /** The Constant VOL_SNAP_CR_PAGE. */
    // begin snapshot create strings
    private static final String VOL_SNAP_CR_PAGE = "VVolSCr2.htm";

    /** The Constant VOL_SNAP_CR_WWN. */
    private static final String VOL_SNAP_CR_WWN = "samVolume_SetByWwn";

    /** The Constant VOL_SNAP_CR_NAME. */
    private static final String VOL_SNAP_CR_NAME = "Name";

    /** The Constant VOL_SNAP_CR_DESC. */
    private static final String VOL_SNAP_CR_DESC = "Desc";

    /** The Constant VOL_SNAP_CR_SIZE. */
    private static final String VOL_SNAP_CR_SIZE = "Size";
    // end snapshot create strings

    /** The Constant VOL_SNAP_DEL_PAGE. */
    private static final String VOL_SNAP_DEL_PAGE = "VVolSDel.htm";

    /** The Constant STORAGE_VOLUME_DEL_SNAPPOOL_PAGE. */
    private static final String STORAGE_VOLUME_DEL_SNAPPOOL_PAGE = "VVolSRDl.htm";

    /** The Constant VOL_SNAPPOOL_DEL_WWN. */
    private static final String VOL_SNAPPOOL_DEL_WWN = "samVolume_SetByWwn";

    /** The VOLUME_XML_PAGE. */
    protected String VOLUME_XML_PAGE = "volume.xml";

    // end snap pool delete strings

    /** The Constant CIM_MOD_SYNC_OPERATION. */
    // begin ModifySynchronization data for CIM
    private static final String CIM_MOD_SYNC_OPERATION = "Operation";

    /** The Constant CIM_MOD_SYNC_ASSOCIATION. */
    private static final String CIM_MOD_SYNC_ASSOCIATION = "Synchronization";

    /** The Constant CIM_MOD_SYNC_RESYNC_REPLICA. */
    private static final int CIM_MOD_SYNC_RESYNC_REPLICA = 4;

    /** The Constant CIM_MOD_SYNC_SYNCED_ELEMENT. */
    private static final String CIM_MOD_SYNC_SYNCED_ELEMENT = "SyncedElement";

    /** The Constant VOL_PIT_RESET_PAGE. */
    private static final String VOL_PIT_RESET_PAGE = "VVolSRst.htm";

    /** The Constant VOL_PIT_RESET_WWN. */
    private static final String VOL_PIT_RESET_WWN = "Wwn";

    /** The Constant EXTERNAL_EXTENT_CLASS. */
    // reference classes
    private static final String EXTERNAL_EXTENT_CLASS = "SunStorEdge_DSPExternalExtent";

    /** The Constant EXTERNAL_EXTENT_COLLECTION. */
    private static final String EXTERNAL_EXTENT_COLLECTION = "Collection";

    /** The Constant EXTERNAL_EXTENT_MEMBER. */
    private static final String EXTERNAL_EXTENT_MEMBER = "Member";
    // end reference classes

    /*
     * xml persist strings
     */
    /** DSP persistence tag. */
    public static final String XML_DSP_PERSISTENCE = "DSPPERSISTENCE";
    private static final String XML_DSP_PERSISTENCE_B = "<" + XML_DSP_PERSISTENCE + ">";
    private static final String XML_DSP_PERSISTENCE_E = "</" + XML_DSP_PERSISTENCE + ">";

    /**
     * Each public tag name is wrapped into begin and end tags. persistToXml writes the sections as
     * profile, pool, domain-to-pool, device-to-pool, volume-to-pool and profile-to-pool, an order
     * that differs from the order of these declarations.
     */
    public static final String XML_PROFILE    = "PERSISTED_STORAGE_PROFILE";
    private static final String XML_PROFILE_B = "<" + XML_PROFILE + ">";
    private static final String XML_PROFILE_E = "</" + XML_PROFILE + ">";

    public static final String XML_POOL    = "PERSISTED_STORAGE_POOL";
    private static final String XML_POOL_B = "<" + XML_POOL + ">";
    private static final String XML_POOL_E = "</" + XML_POOL + ">";

    public static final String XML_DOMAIN_TO_POOL    = "PERSISTED_DOMAIN_TO_POOL_ASSOCIATION";
    private static final String XML_DOMAIN_TO_POOL_B = "<" + XML_DOMAIN_TO_POOL + ">";
    private static final String XML_DOMAIN_TO_POOL_E = "</" + XML_DOMAIN_TO_POOL + ">";

    public static final String XML_VOLUME_TO_POOL    = "PERSISTED_VOLUME_TO_POOL_ASSOCIATION";
    private static final String XML_VOLUME_TO_POOL_B = "<" + XML_VOLUME_TO_POOL + ">";
    private static final String XML_VOLUME_TO_POOL_E = "</" + XML_VOLUME_TO_POOL + ">";

    public static final String XML_DEVICE_TO_POOL    = "PERSISTED_DEVICE_TO_POOL_ASSOCIATION";
    private static final String XML_DEVICE_TO_POOL_B = "<" + XML_DEVICE_TO_POOL + ">";
    private static final String XML_DEVICE_TO_POOL_E = "</" + XML_DEVICE_TO_POOL + ">";

    public static final String XML_PROFILE_TO_POOL    = "PERSISTED_PROFILE_TO_POOL_ASSOCIATION";
    private static final String XML_PROFILE_TO_POOL_B = "<" + XML_PROFILE_TO_POOL + ">";
    private static final String XML_PROFILE_TO_POOL_E = "</" + XML_PROFILE_TO_POOL + ">";


    /** The debug. */
    private boolean debug = false;

    /** The sccs_id. */
    private static final String sccs_id =
        "@(#)ModifySunStorEdge_DSPStorageConfigurationService.java    1.84    05/03/25     SMI";
}
