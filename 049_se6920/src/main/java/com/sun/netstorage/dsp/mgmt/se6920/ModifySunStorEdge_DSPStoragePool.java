/*
 * Keeps the capacity figures of storage pool instances in the RequestBroker cache up to date, and
 * answers set and method-invoke requests aimed at those pools. updatePool reloads the disk page of
 * each disk in a pool and then calls calculatePoolSize. calculatePoolSize sums the pool's extents
 * in bytes, writes the pool's total and remaining space, rebuilds the primordial pool's total, and
 * sets SpaceConsumed on the link to the parent pool. Each change is posted as a cache event that
 * carries the pool's image before and after the change. handleModify enforces the naming rules for
 * the Default pool, and invokeMethod derives GetSupportedSizeRange answers from the pool's
 * remaining space and stripe setting.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.io.BufferedReader;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

public class ModifySunStorEdge_DSPStoragePool extends ModifyModule implements Constants {

    private static  String    CLASSNAME = "StoragePool";
    private static  String    SCS_CLASS = "SunStorEdge_DSPStorageConfigurationService";
    private static  String    POOL_CLASS = "SunStorEdge_DSPStoragePool";
    /**
     * The class-name constants below name the CIM classes used in association lookups; only some
     * are read by the methods in this class.
     */
    private static  String    HOSTEDPOOL_CLASS = "SunStorEdge_DSPHostedStoragePool";
    private static  String    EXTENT_CLASS = "SunStorEdge_DSPStorageExtent";
    private static  String    HOSTED_SERVICE_CLASS = "SunStorEdge_DSPHostedService";
    private static  String    CONCRETE_COMP_CLASS =
        "SunStorEdge_DSPConcreteComponent";
    private static  String    FCPORT_CLASS = "SunStorEdge_DSPStoragePool";
    private static  String    ELEMENT_SETTING_CLASS =
            "SunStorEdge_DSPElementSettingData";
    private static  String    SETTING_CLASS =
            "SunStorEdge_StorageSettingWithHints";
    private static  String    ALLOCATED_POOL =
            "SunStorEdge_DSPAllocatedFromStoragePool";
    /**
     * Roles on the concrete-component association: the pool is the group and each extent is a
     * part, so associators from a pool with these roles return the pool's extents.
     */
    private static  String    CONCRETE_COMP_GROUP = "GroupComponent";
    private static  String    CONCRETE_COMP_PART = "PartComponent";
    /**
     * Roles on the allocated-from-pool association: the parent pool is the Antecedent and the pool
     * carved from it is the Dependent.
     */
    private static  String    ALLOC_POOL_GROUP = "Antecedent";
    private static  String    ALLOC_POOL_PART = "Dependent";
    private static  String    ALLOC_POOL_CONSUMED = "SpaceConsumed";
    private static  String    ELEMENT_SETTING_SETTING = "SettingData";
    private static  String    ELEMENT_ELEMENT = "ManagedElement";
    static final String SE_NAME = "ElementName";
    static final String SE_BLOCKSIZE = "BlockSize";
    static final String SE_BLOCKS = "ConsumableBlocks";

    /**
     * Names of the extent properties for name, block size and consumable blocks, gathered into one
     * array.
     */
    static final String [] SE_PROP_LIST = { SE_NAME,
                                            SE_BLOCKSIZE,
                                            SE_BLOCKS
                                           };

    private static final String STORAGE_POOL_NAME = "ElementName";
    private static final String STORAGE_POOL_DESCRIPTION =
        "Description";
    private static final String STORAGE_POOL_TOT_MANAGED_SPACE =
        "TotalManagedSpace";
    private static final String STORAGE_POOL_REM_MANAGED_SPACE =
        "RemainingManagedSpace";
    private static final String POOL_DEFAULT_NAME = "Default";
    private static final String STORAGE_POOL_TYPE = "Type";
    private static final String PRIMORDIAL_POOL = "Primordial";

    private static final String STORAGE_SETTING_STRIPE_SIZE = "StripeSize";

    private static final String GET_SIZE_RANGE = "GetSupportedSizeRange";
    private static final String GET_SIZES = "GetSupportedSizes";

    private static final String CIM_SUP_SIZE_ELEMENT_TYPE = "ElementType";
    private static final String CIM_SUP_SIZE_GOAL = "Goal";
    private static final String CIM_SUP_SIZE_MIN_VOL_SIZE = "MinimumVolumeSize";
    private static final String CIM_SUP_SIZE_MAX_VOL_SIZE = "MaximumVolumeSize";
    private static final String CIM_SUP_SIZE_VOL_SIZE_DIV = "VolumeSizeDivisor";

    /**
     * Return codes placed in the invoke result: success, method not supported, and a pointer to
     * the range method for callers of GetSupportedSizes.
     */
    private static final Integer SUP_SIZE_RET_SUCCESS = new Integer(0);
    private static final Integer SUP_SIZE_RET_NOT_SUPPORTED = new Integer(1);
    private static final Integer SUP_SIZE_USE_RANGE_INSTEAD = new Integer(2);

    /**
     * The decimal form of MIN_VOL_SIZE (16 * 1024 * 1024 = 16777216), sent as the minimum volume
     * size in GetSupportedSizeRange.
     */
    private static final String MIN_VOL_SIZE_STRING = "16777216";

    private static final int MIN_VOL_SIZE = (16 * 1024 * 1024);  // 16 MB
    private static final int VOLUME_ELEMENT_TYPE = 3;

    /**
     * Pools whose Type equals this value are left out of the primordial pool's total in
     * calculateAndUpdatePrimordialPoolSize.
     */
    private static final UnsignedInt16 LEGACY_POOL_TYPE =
                                                 new UnsignedInt16("3");

    private static final Class thisClass = ModifySunStorEdge_DSPStoragePool.class;

    public void shutdown() {
    }

    public boolean
    handleRequest(ModifyRequest request)
        throws CIMException, ArrayException, StorEdgeIOException
    {
       BufferedReader reply = null;
       String METHOD = "handleRequest"; 
       String classname = request.getCIMClassName();

       // Requests for any other CIM class are declined with false, so another module can handle
       // them.
       if (!classname.equals(POOL_CLASS)) {
           return false;
       }

       Vector parameters = new Vector();
       if ( (request instanceof SetRequest) ||
            (request instanceof CreateRequest) ||
            (request instanceof DeleteRequest) ||
            (request instanceof InvokeRequest)
       )
       {

       }

       return false;
    }

    public ModifySunStorEdge_DSPStoragePool (ArrayObject array) {
      super(array);
     }

     /** This one will calculate the total and free pool space */
    public static void
    processPools() {

        updatePoolSizes();
    }

    /**
     * Walks every pool in the cache and recalculates it. A failure in one pool is traced and the
     * pools after it are still recalculated.
     */
    public static void
    updatePoolSizes() {

        CIMObjectPath   poolPath = null;
        // An object path holding only the class name, used to enumerate every cached pool of that
        // class.
        poolPath = new CIMObjectPath(POOL_CLASS);

        try 
        {
            CIMInstance[] insts = 
                 RequestBroker.getInstance().enumerateInstances(poolPath, false, false, true, null, null);

            if (insts != null) {
                for (int j = 0; j < insts.length; j++) {
                    // Each pool is handled in its own try, so an exception from one pool is traced
                    // and does not stop the loop.
                    CIMObjectPath curPoolPath = insts[j].getObjectPath();
                    try {
                        calculatePoolSize(curPoolPath);
                    } catch (Exception pe) {
                        Trace.warn(thisClass, "Exception in updatePoolSizes", pe);
                    }
                }
            }
        }
        catch (Exception e)
        {
            Trace.warn(thisClass,
                    "Exception in updatePoolSizes",
                    e);
        }
    }

    /** This method will receive an Pool Path and will calculate the total
        space as the total size of extents (volumes) belonging to this pool.
        The free space is also calculated and both those property
        values are saved into the cache */
    public static void
    calculatePoolSize(CIMObjectPath poolPath)
        throws CIMException
    {
        CIMObjectPath    concreteComp = null;
        CIMInstance      extent = null;
        CIMInstance      pool = null;
        UnsignedInt64    extentTotSize = null;
        UnsignedInt64    extentFreeSize = null;
        BigInteger       totalSize =  new BigInteger("0");;
        BigInteger       freeSize =  new BigInteger("0");;


        // If the path is not in the cache, the method returns before building an event, and
        // nothing is changed.
        pool = RequestBroker.getInstance().findInstance(poolPath);
        if (pool == null) {
            return;
        }

        // Create cache event for modification
        // ======================================
        ArrayList arrayInv = (ArrayInventory.getInstance().
                                         getArrayInventory());

        // The event is tied to the first array in the inventory, so the inventory must hold at
        // least one array. The clone added next is the pool's image before any change.
        CIMCacheEvent modEvent = new CIMCacheEvent(
                6,
                RequestBroker.getInstance().getDevCache(),
                (ArrayObject)arrayInv.get(0));
        // ======================================

        CIMInstance evtInst = (CIMInstance) pool.clone();
        modEvent.addInstance(evtInst);
        modEvent.addObjectPath(poolPath);

        // Primordial pools get their totals from calculateAndUpdatePrimordialPoolSize instead of
        // from extents, so the method returns here without changing them and without posting the
        // event built above.
        Boolean isPrimordial =
                (Boolean) pool.getProperty(PRIMORDIAL_POOL).getValue().getValue();
        if (isPrimordial.booleanValue()) {
            return;
        }

        concreteComp = new CIMObjectPath(CONCRETE_COMP_CLASS);
        // The namespace is set on the caller's path object before the association queries. The
        // caller's poolPath is changed as a side effect.
        poolPath.setNameSpace("\\root\\se6x20\\");
        CIMInstance[] extentInsts =
              RequestBroker.getInstance().associators(concreteComp,
                                                      poolPath,
                                                      EXTENT_CLASS,
                                                      CONCRETE_COMP_GROUP,
                                                      CONCRETE_COMP_PART,
                                                      false, true, null);

        // A null extent list leaves both totals at zero, and those zeros are still written to the
        // pool. Example: two extents with BlockSize 512, NumberOfBlocks 2048 and ConsumableBlocks
        // 1024 give a total of 2,097,152 bytes and 1,048,576 bytes free.
        if (extentInsts != null) {
            for (int j = 0; j < extentInsts.length; j++) {
                extent = extentInsts[j];
                // Totals are summed in BigInteger, so many extents cannot overflow before the
                // result is wrapped back into UnsignedInt64. Blocks count in bytes by the
                // extent's block size, as the pool's spaces are bytes.
                BigInteger blockSize = ((UnsignedInt64) extent.getProperty(SE_BLOCKSIZE)
                    .getValue().getValue()).bigIntValue();
                extentTotSize =
                    (UnsignedInt64) extent.getProperty("NumberOfBlocks").getValue().getValue();
                totalSize = totalSize.add(extentTotSize.bigIntValue().multiply(blockSize));

                extentFreeSize =
                   (UnsignedInt64) extent.getProperty("ConsumableBlocks").getValue().getValue();
                freeSize = freeSize.add(extentFreeSize.bigIntValue().multiply(blockSize));
            }
        }

        //Adjust StoragePool properties total managed space and remaining
        // one.
        // *****************************************************************
        pool.getProperty(STORAGE_POOL_TOT_MANAGED_SPACE).setValue(
                new CIMValue(new UnsignedInt64(totalSize)));
        // RemainingManagedSpace is the sum of ConsumableBlocks in bytes, and TotalManagedSpace is
        // the sum of NumberOfBlocks in bytes. invokeMethod later reads RemainingManagedSpace as
        // the largest volume the pool can hold.
        pool.getProperty(STORAGE_POOL_REM_MANAGED_SPACE).setValue(
                new CIMValue(new UnsignedInt64(freeSize)));


        //
        // Update the primordial capabilities summary
        calculateAndUpdatePrimordialPoolSize();


        // Get primordial pool and adjust the SpaceConsumed
        CIMObjectPath allocPool =
            new CIMObjectPath(ALLOCATED_POOL);

        poolPath.setNameSpace("\\root\\se6x20\\");
        // The pool is the Dependent, and the result role is Antecedent, so this returns the paths
        // of the parent pools it was allocated from.
        CIMObjectPath[] poolPaths =
              RequestBroker.getInstance().associatorNames(allocPool,
                                                        poolPath,
                                                        POOL_CLASS,
                                                        ALLOC_POOL_PART,
                                                        ALLOC_POOL_GROUP);

        if (poolPaths != null) {
            // Only the first parent returned is used. The parent instance itself is not changed;
            // it only has to exist in the cache before the link is updated.
            CIMObjectPath primordialPath = poolPaths[0];
            CIMInstance primordialPool = RequestBroker.getInstance().findInstance(primordialPath);
            if (primordialPool != null) {

            // References where this pool plays the Dependent role, which are the allocation links
            // from its parent. Only the first link is updated.
            CIMObjectPath[] allocPaths =
                  RequestBroker.getInstance().referenceNames(allocPool,
                                                        poolPath,
                                                        ALLOC_POOL_PART);

            if (allocPaths != null) {
                // SpaceConsumed on the allocation link is set to the pool's total size, so the
                // whole pool counts as consumed from its parent.
                CIMObjectPath allocPath = allocPaths[0];
                CIMInstance allocAssoc =
                             RequestBroker.getInstance().findInstance(allocPath);
                if (allocAssoc != null) {
                allocAssoc.getProperty(ALLOC_POOL_CONSUMED).setValue(
                    new CIMValue(new UnsignedInt64(totalSize)));
                }
            }
            }
        }


        // Post the cache event for modification
        // ======================================
        modEvent.addInstance((CIMInstance) pool.clone());
        // The event now holds both clones, the one taken before the totals were set and this one
        // taken after, so listeners receive the old and new state of the pool.
        RequestBroker.getInstance().postEvent(modEvent);
        // ======================================
        return;
    }

    /**
     * Sets the primordial pool's TotalManagedSpace to the sum of TotalManagedSpace over all
     * non-primordial pools whose Type is not the legacy type, and sets its RemainingManagedSpace
     * to zero. Example: two ordinary pools of 10 GB and 5 GB and one legacy pool of 20 GB give a
     * primordial total of 15 GB with 0 remaining. Exceptions are traced and not thrown, so callers
     * always continue.
     */
    private static void
    calculateAndUpdatePrimordialPoolSize() {

        CIMInstance  poolInst = null;
        CIMInstance  primordialPoolInst = null;

        CIMObjectPath    poolPath = new CIMObjectPath(POOL_CLASS);
        BigInteger  primordialTotal =  new BigInteger("0");

        try {
            CIMInstance[] insts =
                 RequestBroker.getInstance().enumerateInstances(poolPath, false, false, true, null, null);
            if (insts != null) {
                for (int j = 0; j < insts.length; j++) {
                    poolInst =  null;
                    CIMObjectPath curPoolPath = insts[j].getObjectPath();
                    // Each enumerated pool is looked up again through findInstance, so the values
                    // read are the ones held under that path by the broker.
                    poolInst = RequestBroker.getInstance().findInstance(curPoolPath);
                    if (null != poolInst) {
                        Boolean isPrimordial =
                            (Boolean)
                                poolInst.getProperty(PRIMORDIAL_POOL).
                                                getValue().getValue();
                        if (isPrimordial.booleanValue()) {
                            // If more than one pool is marked primordial, the last one found
                            // receives the totals.
                            primordialPoolInst = RequestBroker.getInstance().findInstance(poolInst.getObjectPath());
                        } else {
                            CIMValue poolTypeValue =
                                poolInst.getProperty(STORAGE_POOL_TYPE).
                                                    getValue();

                            UnsignedInt16  poolType = null;
                            // A missing Type value counts as a non-legacy pool, so its space is
                            // included in the sum.
                            if (null != poolTypeValue) {
                                poolType = (UnsignedInt16) poolTypeValue.getValue();
                            }

                            if ((null == poolType) ||
                                (!poolType.equals(LEGACY_POOL_TYPE))) {
                                UnsignedInt64 poolSize =
                                    (UnsignedInt64)
                                        poolInst.
                                        getProperty(STORAGE_POOL_TOT_MANAGED_SPACE).
                                                     getValue().getValue();
                                primordialTotal =
                                    primordialTotal.add(poolSize.bigIntValue());

                            }
                        }
                    }
                }
                // If no primordial pool is found, the sum is computed but not stored anywhere.
                if (null != primordialPoolInst) {
                    primordialPoolInst.getProperty(STORAGE_POOL_TOT_MANAGED_SPACE)
                    .setValue(new CIMValue(new UnsignedInt64(primordialTotal)));

                    primordialPoolInst.getProperty(STORAGE_POOL_REM_MANAGED_SPACE)
                        .setValue(new CIMValue(new UnsignedInt64("0")));
                }
            }
        }
        catch (Exception e)
        {
            Trace.warn(thisClass,
                    "Exception in calculateAndUpdatePrimordialPoolSize",
                    e);
        }
    }

    /**
     * Refreshes every disk in the pool from the array and then recalculates the pool's sizes. A
     * null path, or a path of another class, is traced and ignored without an exception.
     */
    public static void updatePool(ArrayObject system, CIMObjectPath poolPath)
                                                throws CIMException {

        String METHOD = "updatePool";
        Trace.methodBegin(thisClass, METHOD);

        if ((poolPath == null) ||
            (!poolPath.getObjectName().equals(POOL_CLASS))) {
                Trace.info(thisClass, METHOD, "Pool is not a: " + POOL_CLASS +
                                " class or is NULL");
                Trace.methodEnd(thisClass, METHOD);
                return;
        }

        Vector   disksInPool = new Vector();
         // getDisksInPool fills the vector with the WWN strings of the pool's disks. The loop
         // below casts each entry to String.
         ModifySunStorEdge_DSPStorageConfigurationService.getDisksInPool(
                            poolPath,
                            disksInPool);
        // Now, the disk list for the Pool is collected.
        Trace.info(thisClass, METHOD, "Recalculating for pool: " +
                                               poolPath.toString());

        for (int i = 0; i < disksInPool.size(); i++) {
            String wwn = (String) disksInPool.get(i);
            // The disk page query selects one disk by WWN, so each reload refreshes the cache
            // entries for that disk before the pool totals are summed from them.
            String diskPage = new String(DspPage.DISK_PAGE + "?" +
                  "samDisk_setCurrent=" + wwn);
            // Force page execution and refresh of the cache
            RequestBroker.getInstance().reloadCachePage(system, diskPage);
        }

        // A pool with no disks keeps its current totals, because calculatePoolSize is not called.
        if (!disksInPool.isEmpty()) {
            calculatePoolSize(poolPath);
        }
        Trace.methodEnd(thisClass, METHOD);
    }

    /**
     * Updates the logging pool and the queue pool. The queue pool is updated only when it is given
     * and differs from the logging pool, so a shared pool is reloaded and recalculated once
     * instead of twice.
     */
    public static void updateRRPools(ArrayObject system,
                                     CIMObjectPath   logPath,
                                     CIMObjectPath   queuePath)
                                                    throws CIMException {

        String METHOD = "updateRRPools";
        Trace.methodBegin(thisClass, METHOD);

        // Update logging device pool
        updatePool(system, logPath);

        boolean   samePool = ObjectPath.objectPathsAreEqual(logPath, queuePath);
        // Make sure the queuepath is not null or the same as logging path
        // In both cases, no update is required
        if ((queuePath != null) && (!samePool)) {
            updatePool(system, queuePath);

        } else {
            Trace.info(thisClass, METHOD,
                "Not need to update queue pool: " + queuePath);
        }

        Trace.methodEnd(thisClass, METHOD);
    }

    /**
     * Applies a SetRequest to a cached pool, changing only ElementName and Description. The
     * request must be a SetRequest, because it is cast without a check. Returns true after posting
     * a cache event that holds the pool's image before and after the change.
     */
    public static boolean handleModify(ModifyRequest request)
        throws CIMException
    {
        String METHOD = "handleModify";
        SetRequest srequest = (SetRequest) request;

        CIMInstance newPool = srequest.getInstance();

        // The current cached instance is looked up by the request's path. The values to apply come
        // from the instance carried in the request.
        CIMInstance pool = RequestBroker.getInstance().findInstance(srequest.getObjectPath());
        if (pool == null) {
            Trace.error(thisClass,METHOD," Unable to get StoragePool Instance. ");
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Internal error: Failed getInstance.");
            throw tmpe;
        }

        // Create cache event for modification
        // ======================================
        ArrayList arrayInv = (ArrayInventory.getInstance().
                                         getArrayInventory());

        CIMCacheEvent modEvent = new CIMCacheEvent(
                6,
                RequestBroker.getInstance().getDevCache(),
                (ArrayObject)arrayInv.get(0));
        // ======================================

        CIMInstance evtInst = (CIMInstance) pool.clone();
        modEvent.addInstance(evtInst);
        modEvent.addObjectPath(srequest.getObjectPath());

        // Both names are read without null checks, so the cached pool and the new instance must
        // each carry an ElementName value.
        String oldPoolName =
            (String) pool.getProperty(STORAGE_POOL_NAME).getValue().getValue();
        String poolName =
             (String) newPool.getProperty(STORAGE_POOL_NAME).getValue().getValue();

        // Names are compared without regard to case. Example: renaming "Default" to "DEFAULT"
        // passes the check below, but the name is not copied, so the pool keeps its old spelling.
        if (oldPoolName.equalsIgnoreCase(POOL_DEFAULT_NAME)) {
            if (!poolName.equalsIgnoreCase(POOL_DEFAULT_NAME)) {
                Trace.error(thisClass, METHOD, " Cannot rename Default pool ");
                CIMException tmpe = new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
                tmpe.setDescription("Invalid Parameter: Default pool cannot be renamed.");
                throw tmpe;
            }
            // Set the description if requested
            pool.setProperty(STORAGE_POOL_DESCRIPTION,
                newPool.getProperty(STORAGE_POOL_DESCRIPTION).getValue());
        } else {
            // Do not allow user to rename pool to Default since the
            // Default pool already exists
            if (poolName.equalsIgnoreCase(POOL_DEFAULT_NAME)) {
               Trace.error(thisClass,METHOD," Unable to modify StoragePool Instance. ");
                CIMException tmpe = new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
                tmpe.setDescription("Invalid Parameter: " + POOL_DEFAULT_NAME +
                                        " cannot be used.");
                throw tmpe;

            }
            // ElementName and Description are copied from the new instance; all other properties
            // of the pool are left as they are.
            pool.setProperty(STORAGE_POOL_NAME,
                newPool.getProperty(STORAGE_POOL_NAME).getValue());
            pool.setProperty(STORAGE_POOL_DESCRIPTION,
                newPool.getProperty(STORAGE_POOL_DESCRIPTION).getValue());
        }

        // Post the cache event for modification
        // ======================================
        modEvent.addInstance((CIMInstance) pool.clone());
        RequestBroker.getInstance().postEvent(modEvent);
        // ======================================
        return true;
    }

    /**
     * Handles two extrinsic methods. GetSupportedSizeRange fills three output arguments and
     * returns the success code. GetSupportedSizes returns the code that points callers to the
     * range method. Any other method name gets the not-supported code, and the method returns
     * false.
     */
    public static boolean
    invokeMethod(InvokeRequest request)
        throws CIMException {

        UnsignedInt16  elementType = null;

        CIMObjectPath   poolPath = null;

        String METHOD = "invokeMethod";

        Trace.info(thisClass,METHOD," InvokeRequest");

        InvokeRequest invokeRequest = request;
        CIMArgument[] inParams = invokeRequest.getInParams();
        CIMArgument[] outParams = invokeRequest.getOutParams();

        if ( (invokeRequest.getMethodName().equals(GET_SIZE_RANGE)) ) {

            CIMObjectPath goal = null;
            // ElementType and Goal are read from the input arguments by name, in any order. Any
            // other arguments are ignored.
            for ( int i=0; i<inParams.length; i++ ) {
                String parmName = inParams[i].getName().toString();

                if (parmName.equals(CIM_SUP_SIZE_ELEMENT_TYPE)) {
                    elementType =
                        (UnsignedInt16) inParams[i].getValue().getValue();
                } else if (parmName.equals(CIM_SUP_SIZE_GOAL)) {
                    goal =
                        (CIMObjectPath) inParams[i].getValue().getValue();
                }
            }

            CIMInstance pool = RequestBroker.getInstance().findInstance(invokeRequest.getObjectPath());
            if (pool == null) {
                Trace.error(thisClass,METHOD," Unable to get StoragePool Instance. ");
                CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
                tmpe.setDescription("Internal error: Failed getInstance.");
                throw tmpe;
            }

            //
            // Make the assumption that method is always called from the object
            //    path passed as a goal.
            //
            poolPath = invokeRequest.getObjectPath();

            // CIMv2: only the remaining (unallocated) size is modifiable, and
            // represents the currently defined maximum volume
            // size

            UnsignedInt64 size =
                (UnsignedInt64) pool.
                       getProperty(STORAGE_POOL_REM_MANAGED_SPACE).
                       getValue().getValue();
            // A pool with less than 16,777,216 bytes left, or none at all, returns zero for the
            // minimum, the maximum and the divisor. Example: 10,000,000 bytes remaining is below
            // the limit, so all three outputs are 0.
            if (size.equals(new UnsignedInt64("0")) ||
                (size.doubleValue() < MIN_VOL_SIZE))
            {
                // Pool is mostly full or very small (<16MB) return
                // 0.	If the pool is empty, then return 0 also.
                outParams[0] = new CIMArgument(CIM_SUP_SIZE_MIN_VOL_SIZE,
                    new CIMValue(new UnsignedInt64("0")));
                outParams[1] = new CIMArgument(CIM_SUP_SIZE_MAX_VOL_SIZE,
                    new CIMValue(new UnsignedInt64("0")));
                outParams[2] = new CIMArgument(CIM_SUP_SIZE_VOL_SIZE_DIV,
                    new CIMValue(new UnsignedInt64("0")));
            } else {
                outParams[0] = new CIMArgument(CIM_SUP_SIZE_MIN_VOL_SIZE,
                    new CIMValue(new UnsignedInt64(MIN_VOL_SIZE_STRING)));

                // The maximum volume size is the pool's full remaining space. Example:
                // 1,073,741,824 bytes remaining gives a minimum of 16,777,216 and a maximum of
                // 1,073,741,824.
                outParams[1] = new CIMArgument(CIM_SUP_SIZE_MAX_VOL_SIZE,
                   new CIMValue(size));
                CIMObjectPath profilePath =
                    new CIMObjectPath(ELEMENT_SETTING_CLASS);
                profilePath.setNameSpace("\\root\\se6x20\\");
                poolPath.setNameSpace("\\root\\se6x20\\");

                // The pool is the ManagedElement and the setting is the SettingData, so this
                // returns the storage settings linked to the pool. Only the first setting is used.
                CIMInstance[] profileInstance =
                    RequestBroker.getInstance().associators(profilePath, poolPath,
                                                            SETTING_CLASS,
                                                            ELEMENT_ELEMENT,
                                                            ELEMENT_SETTING_SETTING,
                                                            false,
                                                            true,
                                                            null);
                if (profileInstance == null) {
                    Trace.error(thisClass,METHOD," Unable to get Profile for pool. ");
                    CIMException tmpe =
                        new CIMException(CIMException.CIM_ERR_FAILED);
                    tmpe.setDescription("Internal error: Failed getInstance.");
                    throw tmpe;
                }

                CIMInstance setting = profileInstance[0];
                CIMProperty stripeSizeProp =
                    setting.getProperty(STORAGE_SETTING_STRIPE_SIZE);
                if (stripeSizeProp != null) {
                    String chunk = null;
                    UnsignedInt16 stripeSize =
                        (UnsignedInt16) stripeSizeProp.getValue().getValue();
                    // Maps the StripeSize code to a chunk-size constant from Constants, which
                    // becomes the volume size divisor. Codes 3 and 4, and any code outside 0 to 6,
                    // all map to FOUR_MB.
                    switch (stripeSize.intValue()) {
                        case 0: chunk = KB_128;
                                break;
                        case 1: chunk = KB_512;
                                break;
                        case 2: chunk = ONE_MB;
                                break;
                        case 3: chunk = FOUR_MB;
                                break;
                        case 4: chunk = FOUR_MB;
                                break;
                        case 5: chunk = EIGHT_MB;
                                break;
                        case 6: chunk = SIXTEEN_MB;
                                break;
                        default: chunk = FOUR_MB;
                                break;
                    }
                    outParams[2] = new CIMArgument(CIM_SUP_SIZE_VOL_SIZE_DIV,
                        new CIMValue(new UnsignedInt64(chunk)));
                } else {
                    // A setting without a StripeSize property uses ONE_MB as the divisor.
                    outParams[2] = new CIMArgument(CIM_SUP_SIZE_VOL_SIZE_DIV,
                        new CIMValue(new UnsignedInt64(ONE_MB)));
                }
            }

            // The success code is set on every path through the range branch, including the path
            // where the pool is too small and all outputs are zero.
            invokeRequest.setResults(
              new CIMValue(SUP_SIZE_RET_SUCCESS, new CIMDataType(5)) );

        // GetSupportedSizes callers are pointed to GetSupportedSizeRange
        } else if ( (invokeRequest.getMethodName().equals(GET_SIZES)) ) {
            invokeRequest.setResults(
              new CIMValue(SUP_SIZE_USE_RANGE_INSTEAD, new CIMDataType(5)) );
        } else {
            invokeRequest.setResults(
            new CIMValue(SUP_SIZE_RET_NOT_SUPPORTED, new CIMDataType(5)) );
            return false;
        }

        return true;
    }
}
