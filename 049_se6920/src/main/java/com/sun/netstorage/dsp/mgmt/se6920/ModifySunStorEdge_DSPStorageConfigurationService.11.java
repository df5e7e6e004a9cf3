package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import java.math.BigInteger;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.client.CIMOMHandle;

public class ModifySunStorEdge_DSPStorageConfigurationService extends
    ModifyModule {

    private static String POOL_CLASS = "SunStorEdge_DSPStoragePool";
    private static String EXTENT_CLASS = "SunStorEdge_DSPStorageExtent";
    private static String VOLUME_CLASS = "SunStorEdge_DSPStorageVolume";
    private static String CONCRETE_COMP_CLASS =
        "SunStorEdge_DSPConcreteComponent";

    private static String BASED_ON_CLASS = "SunStorEdge_DSPBasedOn";
    private static String MEMBER_OF_COLLECTION_CLASS =
        "SunStorEdge_DSPMemberOfCollection";
    private static String REPLICATION_GROUP_CLASS =
        "SunStorEdge_DSPReplicationGroup";

    private static String REPLICATION_QUEUE_CLASS =
        "SunStorEdge_DSPReplicationQueue";
    private static String MEMBER = "Member";
    private static String COLLECTION = "Collection";

    private static String BASED_ON_VOLUME = "Dependent";
    private static String BASED_ON_EXTENT = "Antecedent";

    private static String CONCRETE_COMP_GROUP = "GroupComponent";
    private static String CONCRETE_COMP_PART = "PartComponent";
    
    private static final Integer VOL_CR_RET_FAILED = new Integer(4);
    private static final Integer VOL_CR_RET_INVALID_PARAM = new Integer(5);
    private static final Integer CIM_RET_SUCCESS = new Integer(0);

   
    /**
     * Prepares to expand a replicated volume.
     * 
     * In order for the replicated volume to be expanded, its bitmap
     * must be large enough for the new size.
     * Thus, there are two possible ways we can go:
     * 
     * 1) If the replicated volume's current bitmap is big enough to support
     * the new size, we don't have to do anything.  
     * 
     * OR 
     * 
     * 2) If the replicated volume's bitmap is too small, create a 
     * dummy InvokeRequest object and call modifyReplicationSet
     * to reset the bitmap to the newly correct size.
     * 
     * @param  volPath The CIMObjectPath to the replicated volume.
     * @param  replSetPath The CIMObjectPath to the replication set.
     * @param  poolPath The CIMObjectPath to the pool.
     * @param  oldSize The current size of the volume.
     * @param  newSize The size of the new volume.
     * @return A CIM status integer.
     * @throws CIMException
     */
    Integer prepareReplicatedVolumeForExpansion(
        CIMObjectPath volPath,
        CIMObjectPath replSetPath,
        CIMObjectPath poolPath,
        BigInteger oldSize,
        BigInteger newSize)
        throws CIMException {
        
        final String METHOD = "prepareReplicatedVolumeForExpansion";
        Trace.methodBegin(this, METHOD);

        Integer returnValue = CIM_RET_SUCCESS;
        
        // All five arguments are required; a missing one gives VOL_CR_RET_INVALID_PARAM without
        // any lookup.
        if (volPath == null || replSetPath == null || 
            poolPath == null ||
            oldSize == null || newSize == null) {
            Trace.error(this, METHOD, " Null parameter passed in");
            return VOL_CR_RET_INVALID_PARAM;
        }
        
        Trace.info(this, METHOD, 
                     " Expanding volume from "+oldSize+" bytes to "+
                     newSize+" bytes");
        
        // See if we even have to bother to resize the volume
        if (oldSize.compareTo(newSize) >= 0) {
            Trace.info(this, METHOD, 
                         " Nothing to do - volume is not being expanded");
            return returnValue;
        }
        
        Trace.info(this, METHOD, " Checking repl bitmap size");
        // The required bitmap size is derived from the new volume size, not from the growth, so it
        // covers the whole expanded volume.
        BigInteger newBitmapSize = DspUtil.computeBitmapSize(newSize);
        
        CIMInstance replSet = RequestBroker.getInstance().findInstance(
            replSetPath);
        UnsignedInt64 currentBitmapSize64 = (UnsignedInt64)replSet.getProperty(
            "BitmapSize").getValue().getValue();
        BigInteger currentBitmapSize = currentBitmapSize64.bigIntValue();

        // Nothing to do if the current bitmapsize is larger than or equal to
        // the new size
        if (currentBitmapSize.compareTo(newBitmapSize) >= 0) {
            Trace.info(this, METHOD, 
                         " Existing bitmap size = "+currentBitmapSize+
                             " is sufficient");
            return CIM_RET_SUCCESS;
        }

        // Get all the info we need to modify the replicated set
        
        Trace.info(this, METHOD, " Need to expand bitmap from "+
                     currentBitmapSize+" to "+newBitmapSize+
                     " before expanding volume");

        CIMInstance volInstance = RequestBroker.getInstance().findInstance(
            volPath);
        String volName = DspUtil.unquote(
            (String)volInstance.getProperty(
                "ElementName").getValue().getValue());
        String volWwn = DspUtil.unquote(
            (String)volInstance.getProperty("DeviceID").getValue().getValue());
                                
        String volRemoteName = DspUtil.unquote(
            (String)replSet.getProperty("DeviceID").getValue().getValue());
                                
        String groupName = null;
        // GroupWWN may be null when the set is not in a group; then groupName stays null and no
        // association lookup is made.
        CIMValue groupVal = replSet.getProperty("GroupWWN").getValue();
        String groupWwn = (String)groupVal.getValue();
                                
        if (groupWwn != null) {
            CIMInstance[] groupInstArray = RequestBroker.getInstance()
                .associators(new CIMObjectPath(MEMBER_OF_COLLECTION_CLASS),
                             replSetPath, REPLICATION_GROUP_CLASS,
                             MEMBER, COLLECTION,
                             false,
                             true,
                             null);
                                    
            if (groupInstArray == null){
                // Logged only; the expansion goes on without a group name
                Trace.error(this, METHOD, 
                    " No group association!  Can't get groupName");
            } else {
                // Only the first associated group is read; an empty array would throw here, since
                // only null is checked.
                groupName = DspUtil.unquote(groupInstArray[0].getProperty("Name")
                                            .getValue()
                                            .toString());
            }
        }
        
        int  setIndex = ((UnsignedInt16)replSet.getProperty("SetIndex").
                             getValue().getValue()).intValue();
       
        CIMInstance replParms = 
            ModifySunStorEdge_DSPReplicationParameters.getReplicationParameters(
                replSetPath, true);
        // Without replication parameters the mode and queue cannot be found, so expansion is
        // refused.
        if (replParms == null) {
            Trace.info(this, METHOD,
                         " Can't expand replicated volume - no params available");
            return VOL_CR_RET_FAILED;
        }
        
        UnsignedInt16 modeObj = (UnsignedInt16)replParms.getProperty(
            "Mode").getValue().getValue();
        int copyType = modeObj.intValue();
        // Either path may be null when no association is found; the null is passed on to
        // modifyReplicationSet as is.
        CIMObjectPath logPath = getReplSetLogPath(replSetPath);
        
        CIMObjectPath queuePath = 
            getReplSetQueuePath(replParms.getObjectPath());

        // Create a dummy InvokeRequest to call modifyReplicationSet
        CIMObjectPath dummyPath = new CIMObjectPath();
        String dummyMethod = new String();
        CIMArgument[] dummyInParams = new CIMArgument[1];
        CIMArgument[] dummyOutParams = new CIMArgument[5];
        InvokeRequest dummyRequest = new InvokeRequest(
                                 dummyPath, 
                                 dummyMethod, 
                                 dummyInParams,
                                 dummyOutParams);
        
        try {
            // The set is rewritten with its current name, group, index, parameters, mode, log and
            // queue, with only the size changed to newSize, so the bitmap is recomputed for the
            // larger volume.
            DspResults modResults = modifyReplicationSet(
                volName,
                volWwn,
                newSize,
                volRemoteName,
                groupWwn,
                groupName,
                setIndex,
                replParms,
                copyType,
                logPath,
                queuePath,
                dummyRequest,
                dummyOutParams,
                false,
                false);

            if (! modResults.requestSucceeded()) {
                
                Trace.info(this, METHOD,
                             " Failed trying to expand bitmap");
                return VOL_CR_RET_FAILED;
            }
        } catch(Exception e) {
            Trace.info(this, METHOD,
                         " Took exception trying to expand bitmap");
            return VOL_CR_RET_FAILED;
        }
        
        Trace.info(this, METHOD,
                     " Loading replication set volume page to get expanded bitmap details");
        

        // The cached volume page keyed by this WWN is reloaded so later reads show the enlarged
        // bitmap rather than the stale one.
        String page = new String(DspPage.VOL_PAGE + "?" + 
                                 "samVolume_SetByWwn" + "=" +
                                 volWwn);
        
        RequestBroker.getInstance().reloadCachePage(getSystem(), page);
        
        return returnValue;
    }

    /**
     * Gets the MOF Path for the instance of SunStorEdge_DSPStoragePool that
     * points to the log for the given Replication Set.
     *
     * @param replSetPath the path to the Replication Set whose log is wanted
     * @return The CIMObjectPath to the storage pool containing the log
     *         or null if it could not be found.
     * @exception CIMException if it occurs
     */
    CIMObjectPath getReplSetLogPath(CIMObjectPath replSetPath)
        throws CIMException {

        final String METHOD = "getReplSetLogPath";
        Trace.methodBegin(this, METHOD);

        CIMObjectPath logPath = null;

        CIMObjectPath logAssocClass = new CIMObjectPath(BASED_ON_CLASS);

        // The replication set is the Dependent of BasedOn and its log extent the Antecedent.
        CIMObjectPath[] logextents = RequestBroker.getInstance()
            .associatorNames(logAssocClass, replSetPath, EXTENT_CLASS,
                             BASED_ON_VOLUME, BASED_ON_EXTENT);

        // A null result at either lookup leaves logPath null, which is returned rather than
        // thrown.
        if (logextents != null) {
            CIMObjectPath compPath = new CIMObjectPath(CONCRETE_COMP_CLASS);

            // The extent's pool is the GroupComponent of its ConcreteComponent; only the first
            // pool found is used.
            CIMObjectPath[] logPools = RequestBroker.getInstance()
                .associatorNames(compPath, logextents[0], POOL_CLASS,
                                 CONCRETE_COMP_PART, CONCRETE_COMP_GROUP);

            if (logPools != null) {               
                logPath = logPools[0];
            }
        }

        Trace.info(this, METHOD, " Returning logPath = " +
                     logPath);

        return logPath;
    }

    /**
     * Gets the MOF Path for the pool or volume where the queue for this
     * Replication Set resides.
     *
     * @param replSetParmsPath the Replication Set Parameters instance 
     *        associated with the TX Queue
     * @return The CIMObjectPath to the storage pool or Volume containing the
     *         TX Queue(s) for this Replication Set or null if it could not
     *         be found.
     * @exception CIMException if it occurs
     */
    CIMObjectPath getReplSetQueuePath(CIMObjectPath replSetParmsPath)
        throws CIMException {

        final String METHOD = "getReplSetQueuePath";
        Trace.methodBegin(this, METHOD);

        CIMObjectPath queuePath = null;
        
        CIMObjectPath qAssocClass = new CIMObjectPath(REPLICATION_QUEUE_CLASS);

        // Here the parameters instance is the Antecedent and the extent the Dependent, the reverse
        // of the log lookup.
        CIMObjectPath[] qextents = RequestBroker.getInstance()
            .associatorNames(qAssocClass, replSetParmsPath, EXTENT_CLASS,
                             "Antecedent", "Dependent");

        if (qextents != null) {
            // A queue may sit directly on a volume or on an extent inside a pool, so the class
            // name of the first result decides whether a pool lookup is needed.
            if (qextents[0].getObjectName().equals(VOLUME_CLASS)) {
                // If the associated volume to ReplicationParams is a volume
                // then that is the Replication Tx Queue.
                queuePath = qextents[0];
            } else {
                // If it is an extent, need to find the pool to which it 
                // belongs.
                CIMObjectPath compPath = new CIMObjectPath(CONCRETE_COMP_CLASS);

                CIMObjectPath[] qPool = RequestBroker.getInstance()
                    .associatorNames(compPath, qextents[0], POOL_CLASS,
                                     CONCRETE_COMP_PART, CONCRETE_COMP_GROUP);

                if (qPool != null) {               
                    queuePath = qPool[0];
                }
            }
        }
        Trace.info(this, METHOD, " Returning queuePath = " +
                     queuePath);

        return queuePath;

    }


    /**
     * Creates a concrete component instance, which can be used to associate an
     * extent with a pool. If the extent already has a concrete component,
     * that existing instance is returned instead.
     *
     * @param nameSpace Namespace to update
     * @param poolPath The pool to which the instance is to be associated by
     *                 way of a ConcreteComponent
     * @param extentPath The extent to which the instance is to be associated
     *                   by way of a ConcreteComponent
     * @return a ConcreteComponent CIMInstance
     * @exception CIMException if it occurs
     */
    public static CIMInstance associateExtentWithPool(
        String nameSpace,
        CIMObjectPath poolPath,
        CIMObjectPath extentPath)
        throws CIMException {

        final String METHOD = "associateExtentWithPool";
        Trace.methodBegin(
            ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD);

        if (null == nameSpace) {
            Trace.error(
                ModifySunStorEdge_DSPStorageConfigurationService.class,
                METHOD, " nameSpace is null");
            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: nameSpace is null.");
            throw tmpe;
        }

        if (null == poolPath) {
            Trace.error(
                ModifySunStorEdge_DSPStorageConfigurationService.class,
                METHOD, " poolPath is null");
            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: poolPath is null.");
            throw tmpe;
        }

        if (null == extentPath) {
            Trace.error(
                ModifySunStorEdge_DSPStorageConfigurationService.class,
                METHOD, " extentPath is null");
            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: extentPath is null.");
            throw tmpe;
        }

        // Have to make sure this extent is associated with only one pool.
        // An extent can belong to only one pool, so first need to see if
        // it already has a concrete component.

        // Want all associations in SunStorEdge_DSPConcreteComponent(extents)
        CIMObjectPath compPath = new CIMObjectPath(CONCRETE_COMP_CLASS);
        compPath.setNameSpace(nameSpace);

        // ConcreteComponent references that already point at this extent
        CIMObjectPath[] concreteComponentRefNames = RequestBroker.getInstance()
            .referenceNames(compPath, extentPath, CONCRETE_COMP_PART);

        // An extent may belong to one pool only, so an existing ConcreteComponent is returned
        // instead of creating a second one; the poolPath given is then ignored.
        if (null != concreteComponentRefNames &&
            concreteComponentRefNames.length > 0) {

            Trace.debug(
                ModifySunStorEdge_DSPStorageConfigurationService.class,
                METHOD, 
                " extent is already associated with a pool");

            CIMObjectPath currentConcreteComponentPath =
                concreteComponentRefNames[0];

            if (null == currentConcreteComponentPath) {
                Trace.error(
                    ModifySunStorEdge_DSPStorageConfigurationService.class,
                    METHOD,
                    " currentConcreteComponentPath is null");

                CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                tmpe.setDescription("Internal error: currentConcreteComponentPath is null.");
                throw tmpe;
            }

            // The namespace is set before the lookup so the instance is found in the same
            // namespace the reference search used.
            currentConcreteComponentPath.setNameSpace(nameSpace);

            CIMInstance currentConcreteComponentInstance =
                RequestBroker.getInstance().findInstance(
                    currentConcreteComponentPath);

            if (null == currentConcreteComponentInstance) {
                Trace.error(
                    ModifySunStorEdge_DSPStorageConfigurationService.class,
                    METHOD,
                    " currentConcreteComponentInstance null");

                CIMException tmpe = new CIMException(
                    "CIM_ERR_FAILED");

                tmpe.setDescription(
                    "Internal error: currentConcreteComponentInstance is null.");

                throw tmpe;
            }

            return currentConcreteComponentInstance;
        }

        // At this point, we have to create a new ConcreteComponent

        CIMClass concreteCompClass = ((CIMOMHandle) 
                SunStorEdge_DSPProvider.cimom).getClass(compPath,
                                            false, true, true, null);

        if (concreteCompClass == null) {
            Trace.error(
                ModifySunStorEdge_DSPStorageConfigurationService.class,
                METHOD,
                " Unable to get ConcreteComponent Class. ");

            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }

        // The instance is only built in memory; creating it in the repository is left to the
        // caller.
        CIMInstance concreteComp = concreteCompClass.newInstance();

        // These calls change the caller's path objects as well, since the same objects are stored
        // in the instance.
        poolPath.setNameSpace(nameSpace);
        extentPath.setNameSpace(nameSpace);
        concreteComp.setProperty(CONCRETE_COMP_GROUP, new CIMValue(poolPath));
        concreteComp.setProperty(CONCRETE_COMP_PART, new CIMValue(extentPath));

        return concreteComp;
    }

    /**
     * Creates an external extent instance, which can be used to associate an
     * extent with a collection.
     *
     * @param nameSpace Namespace used to look up the ExternalExtent class
     * @param collectionPath The collection to which the instance is to be
     *                       associated by way of an ExternalExtent
     * @param extentPath The extent to which the instance is to be associated
     *                   by way of an ExternalExtent
     *
     * @return an ExternalExtent CIMInstance
     * @exception CIMException if it occurs
     */
    public static CIMInstance associateExtentWithCollection(
        String nameSpace,
        CIMObjectPath collectionPath,
        CIMObjectPath extentPath)
        throws CIMException {

        final String METHOD = "associateExtentWithCollection";
        Trace.methodBegin(
            ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD);


        // Find the class named SunStorEdge_DSPExternalExtent.
        CIMObjectPath tmp = new CIMObjectPath("SunStorEdge_DSPExternalExtent");
        tmp.setNameSpace(nameSpace);

        CIMClass externalExtentClass =
            ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(
                tmp, false, true, true, null);

        if (externalExtentClass == null) {
            Trace.error(
                ModifySunStorEdge_DSPStorageConfigurationService.class,
                METHOD,
                " Unable to get ExternalExtent Class. ");

            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }

        // Create the ExternalExtent instance and set Collection and Member.
        CIMInstance externalExt = externalExtentClass.newInstance();

        // Both paths are fixed to this namespace whatever nameSpace was passed, and the caller's
        // objects are changed too.
        collectionPath.setNameSpace("\\root\\se6x20\\");
        extentPath.setNameSpace("\\root\\se6x20\\");

        externalExt.setProperty("Collection",
                                new CIMValue(collectionPath));
        externalExt.setProperty("Member",
                                new CIMValue(extentPath));

        return externalExt;
    }


    /**
     * Returns a string list of all the extents in a given pool, along
     * with their corresponding WWNs.
     *
     * @param poolPath The pool to look in
     * @param diskWwns To store the disk wwns in.
     * @return String containing the comma-delimited disk_IDs.
     * @exception CIMException if it occurs
     */
    public static String getDisksInPool(
        CIMObjectPath poolPath,
        Vector diskWwns)
        throws CIMException {

        final String METHOD = "getDisksInPool";
        Trace.methodBegin(
            ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD);

        // A null pool or no associated extents yields an empty list and leaves diskWwns unchanged.
        if (poolPath == null) {
            return "";
        }

        // Want all extents in CompSet that have a concrete component to given 
        // pool.
        CIMObjectPath diskPath = new CIMObjectPath(CONCRETE_COMP_CLASS);
        // The pool path is set to this namespace in place, changing the caller's object.
        poolPath.setNameSpace("\\root\\se6x20\\");

        CIMInstance[] diskInstance = RequestBroker.getInstance()
            .associators(diskPath, poolPath, EXTENT_CLASS,
                         CONCRETE_COMP_GROUP, CONCRETE_COMP_PART,
                         false, true, null);

        if (diskInstance == null) {
            return new String("");
        }

        // Set Disk_IDs in a comma-separated list
        StringBuffer diskList = new StringBuffer();
        // Names and WWNs are added in the same order, so entry j of diskWwns belongs to the jth
        // name; for extents d1 and d2 the result is "d1,d2".
        for (int j = 0; j < diskInstance.length; j++) {
            if (j != 0) {
                diskList.append(",");
            }
            diskList.append(DspUtil.unquote(diskInstance[j].getProperty(
                                "ElementName").getValue().toString()));
            // diskWwns is appended to, not cleared, so entries from earlier calls remain; it must
            // not be null when extents are found.
            diskWwns.add(DspUtil.addColonsToWWN(DspUtil.unquote(diskInstance[j].getProperty("DeviceID").
                                      getValue().toString())));
        }

        return diskList.toString();
    }

    /**
     * This is a convenience method that takes the
     * value object from a parm and calls convertSizePropertyToString
     *
     * @param cimParm parameter containing a CIMValue object passed
     *        in from a client application invoking a method; this
     *        should contain a size in either string or unsigned long format.
     *
     * @return the converted size string
     * @exception CIMException if it occurs
     */
    private String convertSizeParmToString(CIMArgument cimParm)
        throws CIMException {
        
        final String METHOD = "convertSizeParmToString";
        Trace.methodBegin(this, METHOD);

        // The argument value may hold a size as a string or an unsigned long; the conversion
        // itself is left to convertSizePropertyToString.
        return convertSizePropertyToString(cimParm.getValue());
    }
}
