/*
 * Handles CIM delete requests for DSP storage extents and declines other classes and other request
 * kinds by returning false. A delete is refused with an in-use code in three cases: a volume is
 * based on the extent; it belongs to a meta-extent or replication queue; or it is among the last
 * initialized extents while a VLV volume exists. External extents are uninitialized by posting to
 * a DSP page and then dropped from the model. Array-backed extents have their RAID group deleted
 * through removeVdiskFromArray, which polls the resulting job; then the model links and the
 * instance are removed and a DSP rescan is forced. Both branches finish by recalculating the
 * owning pool's size from the pool path found through the ConcreteComponent association.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3.JobManager;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageT4s;
import com.sun.netstorage.array.mgmt.se6120.internal.ProviderToBOLConnection;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;

import java.math.BigInteger;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.client.CIMOMHandle;

/**
 * Modify module for SunStorEdge_DSPStorageExtent requests; a true result from handleRequest means
 * this module consumed the request.
 */
public class ModifySunStorEdge_DSPStorageExtent extends ModifyModule {
    //
    //========================================//
    //== Constant Class Members =======//
    //=================================//
    //

    private static String CLASSNAME = "ModifySunStorEdge_DSPStorageExtent";

    // Class name, for comparing in the handleRequest() method.
    private static String SD_CLASS = "SunStorEdge_DSPStorageExtent";

    // Class, role and result role names for based on assocation
    private static String BASED_ON_CLASS = "SunStorEdge_DSPBasedOn";
    /**
     * Result class for the BasedOn lookup that finds volumes built on the extent; the delete path
     * also enumerates it for the VLV metadata check.
     */
    private static String VOLUME_CLASS = "SunStorEdge_DSPStorageVolume";
    /**
     * Links an extent (PartComponent) to its pool (GroupComponent); removeExtentModel deletes this
     * link and reads the pool path from its GroupComponent.
     */
    private static String CONCRETE_COMP_CLASS =
                                        "SunStorEdge_DSPConcreteComponent";
    /**
     * In BasedOn the extent plays Antecedent and the volume Dependent; the same Antecedent role is
     * reused for the MetaBasedOn lookup.
     */
    private static String BASED_ON_VOLUME = "Dependent";
    private static String BASED_ON_EXTENT = "Antecedent";
    private static String CONCRETE_COMP_GROUP = "GroupComponent";
    private static String CONCRETE_COMP_PART = "PartComponent";

    // Whether the repository has already been configured
    private static boolean haveConfiguredRepository = false;

    // Property Names
    private static final String DEVICE_ID = "DeviceID";
    /**
     * ExtentStatus is read as a Vector whose first UnsignedInt16 entry is compared with 2, and
     * ConsumableBlocks must be nonzero for another extent to count in the delete check.
     */
    private static final String EXTENT_STATUS = "ExtentStatus";
    private static final String EXTENT_CBLOCKS = "ConsumableBlocks";

    // Delay between polls of the T4 delete job
    private static final int SLEEP_A_BIT = 5000;

    // DSP storage rescan request
    private static final String RESCAN_PAGE = "response.xml";
    /**
     * Posted as the token "sysDoRescan= 1" to RESCAN_PAGE after an array-backed vdisk is removed.
     */
    private static final String RESCAN_RM = "sysDoRescan";

    // DSPReturnCode values for various errors
    private static final Integer
                            VDISK_DEL_RET_NOT_SUPPORTED = new Integer("1");
    /**
     * Every refusal from the association checks and the VLV check carries this code as the
     * CIMException's extra value.
     */
    private static final Integer
                            VDISK_DEL_RET_IN_USE = new Integer("6");
    /**
     * removeVdiskFromArray uses this code for a reconstructing group, a missing or failed delete
     * job, an unmatched group and any non-CIM exception.
     */
    private static final Integer
                            VDISK_DEL_RET_ERRORS = new Integer("4");

    // Various uninit operations
    private static final String UNINIT_PAGE = "response.xml";
    /**
     * Sent as "samDisk_uninitOneDisk=<wwn with colons>" to UNINIT_PAGE, both for external extents
     * and, when makeUninitCall is true, for array-backed ones.
     */
    private static final String UNINIT_WWN = "samDisk_uninitOneDisk";

    // Class, role and result role names for a SDExtent and extents assocation
    private static String EXTERNAL_EXTENT_CLASS = "SunStorEdge_DSPExternalExtent";
    /**
     * An extent referenced as Antecedent by this association is part of a meta-extent, and the
     * delete is refused.
     */
    private static String META_BASED_ON_CLASS = "SunStorEdge_DSPMetaBasedOn";
    private static String EXTERNAL_EXTENT_COLLECTION = "Collection";
    /**
     * The extent's role in the ExternalExtent association; a non-null reference list marks the
     * extent as external.
     */
    private static String EXTERNAL_EXTENT_MEMBER     = "Member";
    /**
     * unwireFromArrayName removes the first association of this class that names the extent as
     * ManagedElement.
     */
    private static String ELEMENT_SETTING_CLASS = "SunStorEdge_DSPExtentArraySettingData";
    private static String SETTING_DATA = "SettingData";
    private static String MANAGED_ELEMENT = "ManagedElement";

    private static final String sccs_id =
        "@(#)ModifySunStorEdge_DSPStorageExtent.java" +
        "    1.29    05/04/01     SMI";

//
//========================================//
//== Constructors/Cleanup/Initialization =//
//=================================//
//
    public ModifySunStorEdge_DSPStorageExtent(ArrayObject array) {
        super(array);
    }

    public void shutdown() {
    }

    /**
     * Returns false for other classes and for set, create and invoke requests. Returns true only
     * after a delete has completed. Every refusal or failure surfaces as a CIMException carrying a
     * return code and a description.
     */
    public
    boolean
    handleRequest(ModifyRequest request)
        throws
            CIMException,
            ArrayException,
            StorEdgeIOException {

        final String METHOD = "handleRequest";
        // Results we will obtain from the method call
        DspResults results = null;

        // The class name of the request.
        String classname = request.getCIMClassName();

        // If we're not supposed to handle this, send it to the next module
        if (!(classname.equals(SD_CLASS))) {
            return false;
        }

        // The token vector that we will send to the array
        Vector tokens = new Vector();

        // Check the request type.  Obviously, we only handle certain ones.
        if (request instanceof SetRequest ||
            request instanceof CreateRequest) {
            return false;
        } else if (request instanceof DeleteRequest) {

    //
    //== Delete Request ==========================//
    //=================================//
    //
            CIMInstance instance = null; // from the cache
            CIMObjectPath extentPath = null;
            Trace.info(this, "handleRequest",
                " Delete Request");
            extentPath = request.getObjectPath();
            // The cached instance is needed later for its OtherIdentifyingInfo, whose first entry
            // supplies the WWN for the uninit and array lookups.
            instance = RequestBroker.getInstance().findInstance(extentPath);
            if (instance == null) {
                Trace.error(this, "handleRequest",
                    " Unable to get StorageExtent Instance. ");
                // A missing cache entry is reported with code 1, not the in-use code, so callers
                // can tell the two apart.
                CIMException tmpe = new CIMException(
                    CIMException.CIM_ERR_FAILED, VDISK_DEL_RET_NOT_SUPPORTED);
                tmpe.setDescription("Internal error: Could not find Vdisk.");
                throw tmpe;
            }

            // Check if attached to volume
            CIMObjectPath basedOn = new CIMObjectPath(BASED_ON_CLASS);
            // Both paths are forced into the se6x20 namespace so the association queries and the
            // later equals comparison against enumerated paths line up. extentPath is changed in
            // place and keeps this namespace for every later call.
            basedOn.setNameSpace("\\root\\se6x20\\");
            extentPath.setNameSpace("\\root\\se6x20\\");
            // Any non-null result means a volume is built on this extent and blocks the delete
            // before anything is changed.
            CIMInstance[] insts = RequestBroker.getInstance().associators(
                basedOn, extentPath,
                VOLUME_CLASS, BASED_ON_EXTENT, BASED_ON_VOLUME,
                false, true, null);
            if (insts != null) {
                Trace.error(this, "handleRequest",
                        " VDisk Delete Failed. Status:" +
                        VDISK_DEL_RET_IN_USE);
                CIMException tmpE = new CIMException(
                                        CIMException.CIM_ERR_FAILED,
                                        VDISK_DEL_RET_IN_USE);
                tmpE.setDescription("DSP Operation Failed");
                throw tmpE;
            }

            // Check if part of meta
            CIMObjectPath metaBasedOnAssocPath =
                new CIMObjectPath(META_BASED_ON_CLASS);
            // Any reference with the extent as Antecedent of MetaBasedOn refuses the delete with
            // the in-use code.
            CIMObjectPath[] metaBasedOnPath =
                RequestBroker.getInstance().referenceNames(metaBasedOnAssocPath,
                extentPath, BASED_ON_EXTENT);
            if (metaBasedOnPath != null) {
                Trace.error(this, "handleRequest",
                        " VDisk Delete Failed. Status:" +
                        VDISK_DEL_RET_IN_USE);
                CIMException tmpE = new CIMException(
                                        CIMException.CIM_ERR_FAILED,
                                        VDISK_DEL_RET_IN_USE);
                tmpE.setDescription("DSP Operation Failed");
                throw tmpE;
            }

            // Check if part of queue
            CIMObjectPath qAssocClass =
                new CIMObjectPath("SunStorEdge_DSPReplicationQueue");
            // The replication queue association names the extent in its Dependent role; a non-null
            // reference list refuses the delete.
            CIMObjectPath[] qAssocPath =
                RequestBroker.getInstance().referenceNames(qAssocClass,
                extentPath, "Dependent");
            if (qAssocPath != null) {
                Trace.error(this, "handleRequest",
                        " VDisk Delete Failed. Status:" +
                        VDISK_DEL_RET_IN_USE);
                CIMException tmpE = new CIMException(
                                        CIMException.CIM_ERR_FAILED,
                                        VDISK_DEL_RET_IN_USE);
                tmpE.setDescription("DSP Operation Failed");
                throw tmpE;
            }

            // Count the other initialized extents; if fewer than 2,
            // refuse the delete while any VLV volume exists
            CIMObjectPath vdiskPath = new CIMObjectPath(SD_CLASS);
            vdiskPath.setNameSpace("\\root\\se6x20\\");
            CIMClass vdiskClass =
                ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(vdiskPath, false, true, true, null);
            CIMInstance[] vdisks =
                RequestBroker.getInstance().enumerateInstances(vdiskPath,
                false, false, true, null, vdiskClass);
            // Counts other extents whose first ExtentStatus entry is 2 and whose ConsumableBlocks
            // is nonzero, stopping at two since only "at least two" matters. For example, with
            // three such extents the loop stops at the second, initExtCnt is 2 and the VLV check
            // is skipped. With one, initExtCnt is 1 and every volume is inspected.
            int initExtCnt = 0;
            if (vdisks != null) {
                for (int i = 0; i < vdisks.length; i++) {
                    CIMObjectPath tmpPath = vdisks[i].getObjectPath();
                    tmpPath.setNameSpace("\\root\\se6x20\\");
                    // The extent being deleted is skipped so it never counts toward the total;
                    // this relies on both paths carrying the same namespace.
                    if (extentPath.equals(tmpPath)) {
                        continue;
                    }
                    Vector statusVector = (Vector)vdisks[i].getProperty(
                                                     EXTENT_STATUS).getValue().getValue();
                    if (2 == ((UnsignedInt16)
                        statusVector.get(0)).intValue()) {
                        UnsignedInt64 cblks = (UnsignedInt64)vdisks[i].getProperty(
                                                    EXTENT_CBLOCKS).getValue().getValue();
                        // A null or zero block count excludes an extent, so status 2 with 0 blocks
                        // adds nothing.
                        if ((cblks != null) && (BigInteger.ZERO.compareTo(cblks.bigIntValue()) != 0)) {
                            if (++initExtCnt >= 2) {
                                // got enough
                                break;
                            }
                        }
                    }
                }
            }
            // With fewer than two other qualifying extents, any volume whose OperationalStatus
            // contains VOLUME_CONDITION_VLV blocks the delete, since this extent may hold that
            // volume's metadata.
            if (initExtCnt < 2) {
                CIMObjectPath volPath = new CIMObjectPath(VOLUME_CLASS);
                volPath.setNameSpace("\\root\\se6x20\\");
                CIMClass volClass =
                    ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(volPath, false, true, true, null);
                CIMInstance[] vols =
                    RequestBroker.getInstance().enumerateInstances(volPath,
                    false, true, true, null, volClass);
                CIMInstance curVol = null;
                if (vols != null) {
                    for (int j = 0; j < vols.length; j++) {
                        CIMInstance vol = vols[j];
                        CIMValue type = vol.getProperty(
                            "OperationalStatus").getValue();
                        // Volumes with no OperationalStatus value are passed over rather than
                        // failing the check.
                        if (type != null && type.getValue() != null) {
                        if (((Vector)type.getValue()).contains(
                            Constants.VOLUME_CONDITION_VLV)) {
                        Trace.error(this, "handleRequest",
                            " VDisk in use for VLV volume metadata ");
                        CIMException tmpE = new CIMException(
                                                CIMException.CIM_ERR_FAILED,
                                                VDISK_DEL_RET_IN_USE);
                            tmpE.setDescription("DSP Operation Failed");
                            throw tmpE;
                            }
                        }
                    }
                }
            }

            try {
                // The first OtherIdentifyingInfo entry is taken as the WWN. It goes raw into the
                // DeviceID pattern and gets colons added for DSP pages.
                Vector otherVector = (Vector)instance.getProperty("OtherIdentifyingInfo").getValue().getValue();
                String wwn = (String)otherVector.get(0);
                
                // if not then check if external; then DSP uninit
                CIMObjectPath externalExtentPath = new CIMObjectPath(EXTERNAL_EXTENT_CLASS);
                externalExtentPath.setNameSpace("\\root\\se6x20\\");
                // A non-null reference list, with the extent as Member, selects the external
                // branch. Otherwise the extent is treated as a vdisk on an attached array.
                CIMObjectPath[] externalExtentRefNames = 
                    RequestBroker.getInstance().referenceNames(externalExtentPath, 
                        extentPath,EXTERNAL_EXTENT_MEMBER);
                
                if (null != externalExtentRefNames) 
                {
                    // external extent: uninit using DSP
                    // setup for DSP uninit page to clean Extent
                    Vector nvPairs = new Vector();

                    nvPairs.add(new String(UNINIT_WWN + "=" +
                      DspUtil.addColonsToWWN(wwn)));

                    // Any exception from the post is replaced by a generic CIM_ERR_FAILED with no
                    // return code. A post that completes but reports failure is handled below with
                    // the mapped DSP code.
                    try {
                        Trace.info(this, "handleRequest",
                            " Sending uninit request to DSP");
                        results = DevComm.getInstance().postWithDspResults(
                            getSystem(), UNINIT_PAGE, nvPairs);
                        Trace.info(this, "handleRequest",
                            " Uninit returned " +
                            results.requestSucceeded());
                    } catch (Exception uninitEx) {
                        Trace.info(ModifySunStorEdge_DSPStorageExtent.class, "handleRequest",
                            " Uninit returned an exception");
                        CIMException tmpE = new CIMException(
                                                CIMException.CIM_ERR_FAILED);
                        tmpE.setDescription("DSP Operation Failed");
                        throw tmpE;
                    }
                    if (! results.requestSucceeded()) {
                        Trace.error(ModifySunStorEdge_DSPStorageExtent.class, "handleRequest",
                            " Storage Extent Delete Failed. Status:" +
                            DspUtil.mapDSPReturnCode(
                            results.getReturnCode()));
                        CIMException tmpE = new CIMException(
                            CIMException.CIM_ERR_FAILED,
                            new Integer(DspUtil.mapDSPReturnCode(
                            results.getReturnCode())));
                        tmpE.setDescription("DSP Operation Failed");
                        throw tmpE;
                    }

                    
                    CIMObjectPath assocPath =
                        new CIMObjectPath(CONCRETE_COMP_CLASS);
                    assocPath.setNameSpace("\\root\\se6x20\\");
                    // The pool is looked up before removeExtentModel deletes the ConcreteComponent
                    // link, because afterwards this association would no longer lead to it.
                    CIMObjectPath[] poolPaths =
                        RequestBroker.getInstance().associatorNames(
                        assocPath, extentPath, 
                        "SunStorEdge_DSPStoragePool", 
                        CONCRETE_COMP_PART, 
                        CONCRETE_COMP_GROUP);
                    removeExtentModel(extentPath);
                    // Reloads the cached disk page for this WWN so the uninitialized disk's state
                    // is refetched from the DSP.
                    String diskPage = new String("disk.xml?samDisk_setCurrent=" +
                      DspUtil.addColonsToWWN(wwn));
                    RequestBroker.getInstance().reloadCachePage(getSystem(), diskPage);
                    // Only the first associated pool has its size recalculated.
                    if (poolPaths != null) {
                        ModifySunStorEdge_DSPStoragePool.calculatePoolSize(
                                 poolPaths[0]);
                    }

                } else {
                    // array-backed extent: delete the vdisk on the array
                    CIMObjectPath poolPath = null;
                    Trace.error(this, "handleRequest",
                        " Searching for a StorageVolume with WWN = " + wwn);
                    // Deletes the RAID group on the array, uninitializing through the DSP first
                    // since makeUninitCall is true. It throws on any failure, so the model is
                    // untouched unless the array delete and its job completed.
                    removeVdiskFromArray(wwn, getSystem(), true);
                    // The returned pool path is kept so pool size can be recalculated after the
                    // instance is deleted.
                    poolPath = removeExtentModel(extentPath);
                    unwireFromArrayName(extentPath);
                    Trace.info(this, "handleRequest",
                        " Removed from CIMOM");
                    String page = new String(RESCAN_PAGE);
                    // If this rescan post fails, the method throws before deleteInstance, after
                    // the array vdisk, the ConcreteComponent link and the setting data association
                    // have already been removed.
                    tokens.add(RESCAN_RM+ "= 1");
                    Trace.info(this, "handleRequest",
                        " Forcing DSP storage rescan and CIMOM refresh");
                    results = DevComm.getInstance().postWithDspResults(
                        getSystem(), page, tokens);
    
                    if (! results.requestSucceeded()) {
                        Trace.error(this, "handleRequest",
                            " Storage Extent Delete Failed. Status:" +
                            DspUtil.mapDSPReturnCode(
                            results.getReturnCode()));
    
                        CIMException tmpE = new CIMException(
                            CIMException.CIM_ERR_FAILED,
                            new Integer(DspUtil.mapDSPReturnCode(
                            results.getReturnCode())));
                        tmpE.setDescription("DSP Operation Failed");
                        throw tmpE;
                    }
                    // sucessfully removed - delete from CIMOM
                    RequestBroker.getInstance().deleteInstance(extentPath);
                    // Pool size is recalculated only after the extent instance is gone, so the
                    // deleted extent is no longer part of the pool's associations.
                    if (poolPath != null) {
                        ModifySunStorEdge_DSPStoragePool.calculatePoolSize(
                            poolPath);
                    }
               }
            } catch (CIMException ce) {
                // CIMExceptions from either branch are rethrown with a default description when
                // none was set. Other exception types are not caught here and propagate unchanged.
                Trace.error(this,
                    " Exception while deleting extent", ce);

                // Need to put something in the description
                // field of the exception.
                String descr = ce.getDescription();
                if (descr == null || descr.length() == 0) {
                    ce.setDescription("Array Operation Failed.");
                }

                throw ce;
            }

            return true;
        } else if (request instanceof InvokeRequest) {

    //
    //== Invoke Request ==========================//
    //=================================//
    //
            // None expected

        }

        // Invoke requests and any request type not matched above fall through to false.
        return false;
    }

    /**
     * Points the shared Repository at the local se6x20 namespace with config value ENT1 and test
     * mode off. After the first call the static flag turns later calls into no-ops.
     * removeVdiskFromArray calls this before building its ConfigContext.
     */
    public static void configureRepository() {

        if (!haveConfiguredRepository) {
            Repository rep = Repository.getRepository();

            rep.setNameSpace("\\root\\se6x20\\");
            rep.setHostName("localhost");
            rep.setConfigValue("ENT1");
            rep.setTestEnvironment(false);
            haveConfiguredRepository = true;
        }
    }

    /**
     * Finds the array volume whose DeviceID is the WWN preceded by exactly eight digits, then
     * locates its T4 and RAID group. It optionally uninitializes the disk through the DSP, deletes
     * the RAID group and polls the delete job until it is inactive. A normal return means the job
     * ended with a status other than 2; every failure ends in a CIMException with a description.
     */
    public
    static void
    removeVdiskFromArray(String wwn, ArrayObject dsp, boolean makeUninitCall)
                            throws CIMException {
        final String METHOD = "removeVdiskFromArray";
        Trace.methodBegin(ModifySunStorEdge_DSPStorageExtent.class, METHOD);

        Trace.info(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
            " Attempting to remove WWN = " + wwn);

        // Configure the repository.
        configureRepository();

        try {
            // A new context is created for each call, and the volume, T4 and job
            // managers below all use it.
            ConfigContext context = new ConfigContext(new ProviderToBOLConnection("\\root\\se6x20\\"));

            // match DeviceIDs carrying 8 leading digits before the WWN
            int numLeadingDigits = 8;
            // For a wwn of ABCD the pattern is ^\d{8}ABCD$, so DeviceID 12345678ABCD matches but
            // 1234567ABCD (seven digits) does not.
            String pattern = "^\\d{" + numLeadingDigits + "}" + wwn + "$";
            SearchFilter sf = new SearchFilter(DEVICE_ID, Pattern.compile(pattern)); 

            ManageStorageVolumes msv = new ManageStorageVolumes();
            msv.init(context, sf);

            // Only the first matching volume is used; an empty list is reported with code 1.
            List volList = msv.getItemList();
            if (volList.isEmpty()) {
                Trace.error(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                    " Unable to get StorageVolume Instance. " +
                    "Empty vol list ");
                CIMException tmpe = new CIMException(
                    CIMException.CIM_ERR_FAILED, VDISK_DEL_RET_NOT_SUPPORTED);
                tmpe.setDescription("Internal error: No such Vdisk.");
                throw tmpe;
            }

            StorageVolumeInterface vol = (StorageVolumeInterface)volList.get(0);
            String raidGroupName = vol.getRaidGroupName();
            // The volume's RAID group name and T4 name drive the next two lookups.
            String t4Name = vol.getT4Name(); 

            // The T4 is matched by exact Name, not by pattern, and only the first match is used.
            SearchFilter sf2 = new SearchFilter("Name", t4Name); 
            ManageT4s mt4 = new ManageT4s();
            mt4.init(context, sf2);

            List t4List = mt4.getItemList();
            if (t4List.isEmpty()) {
                Trace.error(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                    " Unable to get StorageVolume Instance. " +
                    "Empty T4 list");
                CIMException tmpe = new CIMException(
                    CIMException.CIM_ERR_FAILED, VDISK_DEL_RET_NOT_SUPPORTED);
                tmpe.setDescription("Internal error: Failed getInstance.");
                throw tmpe;
            }

            T4Interface t4 = (T4Interface)t4List.get(0);
            // get raid group
            List raidGroups = t4.getRaidGroups();
            Trace.info(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                " Iterating thru " + raidGroups.size() + 
                " raid groups looking for " + raidGroupName);

            boolean deleted = false;

            // The loop stops at the first group whose name equals raidGroupName; non-matching
            // groups are only traced. If none matches, deleted stays false and the code 4
            // exception below is thrown.
            for (int i = 0; (raidGroups != null) && (i < raidGroups.size()) && !deleted; i++) {
                RaidGroupInterface rg = (RaidGroupInterface) raidGroups.get(i);
                if (rg.getName().equals(raidGroupName)) {
                    // need to see if the raid group is even in a good state
                    Trace.info(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                        "Found VDisk to delete with state: " + rg.getState());

                    // A group in state "reconstructing" is refused with code 4 before any uninit
                    // or delete, so nothing changes on the array or DSP.
                    if (rg.getState().equals("reconstructing")) {
                        Trace.error(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                            " VDisk Delete Failed. Status:" +
                            VDISK_DEL_RET_ERRORS);

                        CIMException tmpE = new CIMException(
                                                CIMException.CIM_ERR_FAILED,
                                                VDISK_DEL_RET_ERRORS);
                        tmpE.setDescription("DSP Operation Failed");
                        throw tmpE;
                    }

                    // The DSP uninit runs before the array delete, so a failed uninit aborts with
                    // the RAID group still intact.
                    if (makeUninitCall) {
                        DspResults uninitResults = null;
                        
                        Vector nvPairs = new Vector();

                        nvPairs.add(new String(UNINIT_WWN + "=" +
                            DspUtil.addColonsToWWN(wwn)));

                        try {
                            Trace.info(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                                " Sending uninit request to DSP");
                            uninitResults = DevComm.getInstance().postWithDspResults(
                                dsp, UNINIT_PAGE, nvPairs);
                            Trace.info(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                                " Uninit returned " +
                                uninitResults.requestSucceeded());
                        } catch (Exception uninitEx) {
                            Trace.info(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                                " Uninit returned an exception");
                            CIMException tmpE = new CIMException(
                                                    CIMException.CIM_ERR_FAILED);
                            tmpE.setDescription("DSP Operation Failed");
                            throw tmpE;
                        }
                        if (! uninitResults.requestSucceeded()) {
                            Trace.error(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                                " Storage Extent Delete Failed. Status:" +
                                DspUtil.mapDSPReturnCode(
                                uninitResults.getReturnCode()));
                            CIMException tmpE = new CIMException(
                                CIMException.CIM_ERR_FAILED,
                                new Integer(DspUtil.mapDSPReturnCode(
                                uninitResults.getReturnCode())));
                            tmpE.setDescription("DSP Operation Failed");
                            throw tmpE;
                        }
                    } else {
                        Trace.info(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                            " Dsp uninit request not needed - skipping");
                    }

                    // found it do the delete
                    MethodCallStatus mcs = rg.delete();
                    int returnCode = mcs.getReturnCode();
                    Trace.info(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                            " Found it.  Delete call returned " + returnCode);
                    // Return codes 0 and 4096 are both accepted and lead to job polling. Any other
                    // code is passed back unmapped as the exception's error value.
                    if (returnCode == 0 || returnCode == 4096) {
                        // delete was successful but may still need to wait
                        // for job to complete
                        List jobs = mcs.getJobs();
                        // An accepted delete must report at least one job; only the first is
                        // tracked.
                        if (jobs.isEmpty()) {
                            Trace.error(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                                " Unable to get T4 delete job. ");
                            CIMException tmpe = new CIMException(
                                CIMException.CIM_ERR_FAILED, VDISK_DEL_RET_ERRORS);
                            tmpe.setDescription("Internal error: Failed getInstance.");
                            throw tmpe;
                        }
    
                        JobInterface job = (JobInterface)jobs.get(0);
                        JobManager jobMgr = new JobManager();
                        jobMgr.init(context, null);
                        // The job is fetched again through a JobManager bound to the same context,
                        // and that instance is the one reloaded on each poll below.
                        job = jobMgr.get(job.getInstance(), null);

                        // Reloads, then checks isActive, then sleeps SLEEP_A_BIT (5000 ms). It
                        // keeps waiting for as long as the job stays active. A final status of 2
                        // throws code 4; any other final status ends the loop.
                        while (true) {
                            Trace.info(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                                " Polling until T4 delete job is complete");
                            job.reload();

                            if (!job.isActive()) {
                                Trace.info(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                                    "Job completed with status: " + job.getStatus());
                                // done break out
                                if(job.getStatus().equals(new Integer(2))) {
                                    Trace.error(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                                        " VDisk Delete Failed. Status:" +
                                        VDISK_DEL_RET_ERRORS);
                                    CIMException tmpE = new CIMException(
                                                            CIMException.CIM_ERR_FAILED,
                                                            VDISK_DEL_RET_ERRORS);
                                    tmpE.setDescription("DSP Operation Failed");
                                    throw tmpE;
                                } else {
                                    Trace.info(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                                        " T4 delete job is complete");
                                    break;
                                }
                            }
                            
                            // wait a bit
                            Thread.sleep(SLEEP_A_BIT);
                        }
                        // Setting deleted also satisfies the for loop's exit condition; the break
                        // makes the exit immediate.
                        deleted = true;
                        //break out of the for
                        break;
                    } else {
                        Trace.info(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                            " Unexpected return code ");
                        Trace.error(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                            " Storage Extent Delete Failed. T4 Return code = " + returnCode);

                        CIMException tmpE = new CIMException(
                            CIMException.CIM_ERR_FAILED,
                            new Integer(returnCode));
                        tmpE.setDescription("DSP Operation Failed");
                        throw tmpE;
                    }
                } else {
                    Trace.info(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                        " Not this raidgroup");
                }
            }
            // Reached when no RAID group name matched. This exception carries no description, so
            // the catch below supplies the default.
            if (!deleted) {
                Trace.error(ModifySunStorEdge_DSPStorageExtent.class, "removeVdiskFromArray",
                    " Storage Extent Delete Failed.");
                CIMException tmpE = new CIMException(
                                        CIMException.CIM_ERR_FAILED,
                                        VDISK_DEL_RET_ERRORS);
                throw tmpE;
            }

            return;

        } catch (CIMException ce) {
            // CIMExceptions thrown above are rethrown unchanged except for a default description
            // when theirs is empty.
            Trace.error(ModifySunStorEdge_DSPStorageExtent.class,
                " Exception while deleting extent", ce);

            // Need to put something in the description
            // field of the exception.
            String descr = ce.getDescription();
            if (descr == null || descr.length() == 0) {
                ce.setDescription("Array Operation Failed.");
            }

            throw ce;
        } catch (Exception e) {
            // Any other exception, such as an InterruptedException from the sleep or a runtime
            // error from the business layer, is wrapped as code 4.
            Trace.error(ModifySunStorEdge_DSPStorageExtent.class,
                " Exception while deleting extent", e);

            CIMException ce = new CIMException(
                                    CIMException.CIM_ERR_FAILED,
                                    VDISK_DEL_RET_ERRORS);
            ce.setDescription("Array Operation Failed.");
            throw ce;
        }
    }

    /**
     * Deletes the first ConcreteComponent association that names the extent as PartComponent and
     * returns its GroupComponent, the pool path. It returns null when no association exists, or
     * when the association's instance is not in the cache; in that case the association path is
     * still deleted.
     */
    public
    static
    CIMObjectPath
    removeExtentModel(CIMObjectPath extentPath)
        throws CIMException {

        final String METHOD = "removeExtentModel";

        CIMObjectPath poolPath = null;
        // now delete the instance from the array model
        // via its SunStorEdge_DSPConcreteComponent association
        CIMObjectPath compPath =
            new CIMObjectPath(CONCRETE_COMP_CLASS);
        compPath.setNameSpace("\\root\\se6x20\\");
        CIMObjectPath[] comp =
            RequestBroker.getInstance().referenceNames(compPath,
            extentPath, CONCRETE_COMP_PART);
        if (comp != null) {
            // Only the first association is examined and deleted.
            CIMObjectPath concCompPath = comp[0];

            CIMInstance concCompInst =
                RequestBroker.getInstance().findInstance(concCompPath);
            if (concCompInst != null) {
                poolPath = (CIMObjectPath) concCompInst.getProperty(
                    CONCRETE_COMP_GROUP).getValue().getValue();
            } else {
                Trace.error(ModifySunStorEdge_DSPStorageExtent.class, METHOD,
                    "Found ConcreteComponent path but could not find instance.");
            }
            // The namespace is set after the cache lookup and before the delete, so deleteInstance
            // receives a path in se6x20.
            concCompPath.setNameSpace("\\root\\se6x20\\");
            RequestBroker.getInstance().deleteInstance(concCompPath);
        }
        
        return poolPath;
    }

    /**
     * Builds the key path of an extent from the first storage system's Name and the given wwn as
     * DeviceID. It returns the first pool associated through ConcreteComponent, or null when none
     * is. The wwn is used as DeviceID exactly as passed.
     */
    public static
    CIMInstance
    getAssocStoragePool(String wwn)
        throws CIMException {

        final String METHOD = "getAssocStoragePool";
        Trace.methodBegin(ModifySunStorEdge_DSPStorageExtent.class, METHOD);

        CIMObjectPath sysPath = new CIMObjectPath("SunStorEdge_DSPStorageSystem");
        sysPath.setNameSpace("\\root\\se6x20\\");
            
        // get CIMClass
        CIMClass sysClass =
            ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(sysPath, false, true, true, null);

        // enumerate
        
        CIMInstance[] systems =
            RequestBroker.getInstance().enumerateInstances(sysPath,
            false, false, true, null, sysClass);
            
        // Only the first enumerated storage system supplies SystemName for the extent key.
        CIMInstance system = systems[0];
        CIMObjectPath systemPath = system.getObjectPath();  

        CIMInstance findExtent = null;
        Vector props = new Vector();

        // This instance holds only the four key properties, so getObjectPath yields the extent's
        // key path.
        findExtent = new CIMInstance();
        findExtent.setClassName("SunStorEdge_DSPStorageExtent");
        // SCCN
        CIMProperty scc = new CIMProperty("SystemCreationClassName");
        scc.setKey(true);
        scc.setValue(new CIMValue("SunStorEdge_DSPStorageSystem"));
        props.add(scc);
        // SN
        CIMProperty sn = new CIMProperty("SystemName");
        sn.setKey(true);
        sn.setValue(new CIMValue(system.getProperty("Name").getValue().getValue()));
        props.add(sn);
        // CCN
        CIMProperty cc = new CIMProperty("CreationClassName");
        cc.setKey(true);
        cc.setValue(new CIMValue("SunStorEdge_DSPStorageExtent"));
        props.add(cc);
        // DID
        CIMProperty di = new CIMProperty("DeviceID");
        di.setKey(true);
        di.setValue(new CIMValue(wwn));
        props.add(di);

        findExtent.setProperties(props);
        CIMObjectPath extentPath = findExtent.getObjectPath();
        extentPath.setNameSpace("\\root\\se6x20\\");
        
        // now that we have the extent, find the pool it belongs to
        CIMObjectPath assocPath =
            new CIMObjectPath(CONCRETE_COMP_CLASS);
        assocPath.setNameSpace("\\root\\se6x20\\");
        // The extent is PartComponent and the pool GroupComponent, matching the direction
        // removeExtentModel reads.
        CIMInstance[] poolInstances =
            RequestBroker.getInstance().associators(
                assocPath, extentPath, "SunStorEdge_DSPStoragePool", 
                CONCRETE_COMP_PART, CONCRETE_COMP_GROUP,
                false, true, null);
        if (poolInstances != null) {
            return poolInstances[0];
        } else {
            return null;
        }
    }

    /**
     * Deletes the first setting data association that references the extent as ManagedElement, and
     * does nothing when there is none. The class is fetched first, and a null class fails with
     * CIM_ERR_FAILED before any lookup.
     */
    private void unwireFromArrayName(CIMObjectPath extPath)
        throws  CIMException {

        final String METHOD = "unwireFromArrayName";

        // Look up the extent's array setting data association
        CIMObjectPath aidAccPath =
            new CIMObjectPath(ELEMENT_SETTING_CLASS);
        aidAccPath.setNameSpace("\\root\\se6x20\\");

        CIMClass aidAccClass =
            ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(aidAccPath, false, true, true, null);

        if (aidAccClass == null) {
            Trace.error(this, "unwireFromArrayName",
                " Unable to get " + ELEMENT_SETTING_CLASS + " Class. ");
            CIMException tmpe = new CIMException(
                CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }

        CIMObjectPath[] aidAssocPath =
            RequestBroker.getInstance().referenceNames(aidAccPath,
            extPath, MANAGED_ELEMENT);
        // Only the first matching association is deleted; a null result leaves the model
        // unchanged.
        if (aidAssocPath != null) {
            // delete the array setting data association instance
            RequestBroker.getInstance().deleteInstance(aidAssocPath[0]);
        }
    }
}
