package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.dsp.mgmt.se6920.ArrayException;
import com.sun.netstorage.dsp.mgmt.se6920.StorEdgeIOException;
import com.sun.netstorage.array.mgmt.util.StorEdge_PersistentStorage;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;

/**
 * This class is responsible for modifying the configuration of
 * StorageVolumes, StoragePools.
 *
 */
public class ModifyConfigService extends ModifyModule {


    static Vector classMap;

    // array task maxes
    public static final int MAX_NAME_LENGTH_VOL = 12;
    public static final int MAX_NAME_LENGTH_POOL = 12;

    // Descriptions for lock file codes
    public static final int _LOCK_FILE_VOL_CREATE_ = 0;
    public static final int _LOCK_FILE_VOL_DELETE_ = 1;
    public static final int _LOCK_FILE_POOL_CREATE_ = 2;
    public static final int _LOCK_FILE_POOL_DELETE_ = 3;
    public static final int _LOCK_FILE_POOL_MOUNT_ = 4;
    public static final int _LOCK_FILE_POOL_UNMOUNT_ = 5;
    public static final int _LOCK_FILE_ARRAY_STANDBY_ADD_ = 6;
    public static final int _LOCK_FILE_ARRAY_STANDBY_REMOVE_ = 7;

    // Config Services return values
    private final static CIMValue _CONF_SERVICE_FAILURE;
    private final static CIMValue _CONF_SERVICE_NOT_SUPPORTED;
    private final static CIMValue _CONF_SERVICE_INVALID_PARAMETER;
    private final static CIMValue _CONF_SERVICE_COMPLETE_SUCCESSFUL;
    private final static CIMValue _CONF_SERVICE_JOB_STARTED;

    // Name of this class
    private static String CLASSNAME = "ModifyConfigService";

    // regex pattern for extracting device ID string
    private static Pattern DEVIDPATTERN;

    static {

        // Handle these objects as ModifyConfigService.ClassName.
        classMap = new Vector();
        classMap.add("SunStorEdge_6120StorageConfigurationService");

        // data type 4 is uint32
        _CONF_SERVICE_FAILURE =
            new CIMValue(
                new javax.wbem.cim.UnsignedInt32(4),
                new CIMDataType(4));
        _CONF_SERVICE_NOT_SUPPORTED =
            new CIMValue(
                new javax.wbem.cim.UnsignedInt32(1),
                new CIMDataType(4));
        _CONF_SERVICE_INVALID_PARAMETER =
            new CIMValue(
                new javax.wbem.cim.UnsignedInt32(5),
                new CIMDataType(4));
        _CONF_SERVICE_COMPLETE_SUCCESSFUL =
            new CIMValue(
                new javax.wbem.cim.UnsignedInt32(0),
                new CIMDataType(4));
        _CONF_SERVICE_JOB_STARTED =
            new CIMValue(
                new javax.wbem.cim.UnsignedInt32(4096),
                new CIMDataType(4));

        // Format: DeviceID=\W+u(\d+)d(\d+)
        DEVIDPATTERN = Pattern.compile("DeviceID=\\W+u(\\d+)d(\\d+)");

    }

    /**
     * Constructor for this class.
     *
     * @param host  The array this service operates on.
     */
    public ModifyConfigService(ArrayObject host) {
        super(host);
    }


    /**
     * This method will process any class that can be handled by one of the
     * classes in this package.
     *
     * This method determines who should be called to handle the request, and
     * calls the appropriate method.
     *
     *
     * @param request The request to process.
     *
     * @exception CIMException If the request can not be processed
     * @exception ArrayException If the array reports any errors
     * @exception StorEdgeIOException   If low level errors arise during communication
     */

    public boolean handleRequest(ModifyRequest request)
            throws CIMException, ArrayException, StorEdgeIOException {

        final String METHOD = "handleRequest";
        boolean reqReturn = false;

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

            // Classes not in classMap return false, so another handler can take the request.
            if (classMap.contains(request.getCIMClassName())) {
                if (!(request instanceof InvokeRequest)) {
                    throw new CIMException("CIM_ERR_NOT_SUPPORTED");
                }
              try {
                   reqReturn =
                      invokeStorageConfigurationService((InvokeRequest) request);
              }
              catch (CIMException e) {
                  WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " threw an exception: " +
                        e.getMessage(), e);
                  throw e;
              }
            }

        return reqReturn;

    }


    /**
     * This method processes an invoke request with the ModifyConfigService class.
     *
     *
     * @param request The request to process.
     *
     * @exception ArrayException If the array reports any errors
     * @exception CIMException If the request can not be processed
     * @exception StorEdgeIOException If IO errors occur during array commo
     */
    private boolean invokeStorageConfigurationService(InvokeRequest request)
            throws CIMException, ArrayException, StorEdgeIOException {

        final String METHOD = "invokeStorageConfigurationService";
        boolean ret = false;

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        String method = request.getMethodName();

        // Array and IO errors record a failure result and are still rethrown to the caller.
        try {           // catch any array or io errors, set as failure

            if (method.equalsIgnoreCase("DeleteStoragePool")) {
                ret = true;
                deleteStoragePool(request);
            }
            else if (method.equalsIgnoreCase("CreateOrModifyStoragePool")) {
                ret = true;
                createOrModifyStoragePool(request);
            }
            else if (method.equalsIgnoreCase("ReturnToStoragePool")) {
                ret = true;
                returnToStoragePool(request);
            }
            else if (method.equalsIgnoreCase("CreateOrModifyElementFromStoragePool")) {
                ret = true;
                createOrModifyElementFromStoragePool(request, false);
            }
            else if (method.equalsIgnoreCase("CreateMappedElementFromStoragePool")) {
                ret = true;
                createMappedElementFromStoragePool(request);
            } else if (method.equalsIgnoreCase(
                    "CreateOrModifyArraySparedSet")) {
                    ret = true;
                    createOrModifyArraySparedSet(request);

             } else if (method.equalsIgnoreCase("InitializeStoragePool")) {
                 ret = true;
                 initializeStoragePool(request);
             }
             else {
                throw new CIMException("CIM_ERR_FAILED");
            }
        }   // end try
        catch (ArrayException ae) {
            // catch any array errors and return failed
            request.setResults(_CONF_SERVICE_FAILURE);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                " encountered an" +
                                " exception, " +
                                ae, ae);
            throw ae;
        }
        catch (StorEdgeIOException ioe) {
            // catch any io errors and return failed
            request.setResults(_CONF_SERVICE_FAILURE);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                " encountered an" +
                                " exception, " +
                                ioe, ioe);
            throw ioe;
        }

        return ret;
    }   // end  invokeStorageConfigurationService

    /**
     * Handles shutdown; there is nothing to release.
     *
     */

    public void shutdown() {

    }   // end shutdown

   /*-------------------------------------------------------------*/
   /*----------- Parts of the invokeMethod framework ------------*/
   /*------------------------------------------------------------*/

   /**
      * This method represents the CreateMappedElementFromStoragePool method.
      * from the CIM_StorageConfigurationService class.
      *
      *
      * @param request The request to process.
      *
      * @exception ArrayException If the array reports any errors
      * @exception CIMException If the request can not be processed
      * @exception StorEdgeIOException                   If IO errors occur during array commo
      */
    private void createMappedElementFromStoragePool(InvokeRequest request)
            throws CIMException, ArrayException, StorEdgeIOException {

        createOrModifyElementFromStoragePool(request, true);
    }   // end createMappedElementFromStoragePool


   /**
    * This method represents the CreateOrModifyElementFromStoragePool method.
    * Currently, only StorageVolumes may be created in a storage pool, and
    * modification is not supported.
    *
    *
    * @param request The request to process.
    * @param isMapped true if the volume is to be created with a LUN mapping
    *
    * @exception ArrayException If the array reports any errors
    * @exception CIMException If the request can not be processed
    * @exception StorEdgeIOException                   If IO errors occur during array commo
    */

    private void createOrModifyElementFromStoragePool(InvokeRequest request,
            boolean isMapped)
                    throws CIMException, ArrayException, StorEdgeIOException {

        final String METHOD = "createOrModifyElementFromStoragePool";

        CIMInstance    poolInst            = null;
        Vector         tokenArgs           = new Vector();
        CIMValue       retCode             = _CONF_SERVICE_FAILURE;
        CIMInstance    thisVol             = null;

        CIMInstance     vInst = null;
        CIMInstance     aInst = null;
        String          volSliceName = null;
        String          volSliceIndex = null;
        CIMObjectPath   jobOp = null;
        CIMInstance[]  storVols            = null;

        // variables for indexing optional parameters
        int _ELEMENT_TYPE_INDEX = 1;
        int _ELEMENT_NAME_INDEX = 0;
        int _POOL_SIZE_INDEX = 3;
        int _STORAGE_POOL_INDEX = 4;
        int _JOB_DESCRIPTION_INDEX = 6;
        // These variables are to extract parameters that are required for mapped Vol
        int _DEVICE_NUMBER_INDEX =7;
        int _ACCESS_MODE_INDEX = 8;

        int _MAX_SLICE_NUMBER = 64;     // maximum number of VolSlices allowed
        BigDecimal _GIG_VALUE =  new BigDecimal(1073741824.0);
        BigDecimal _MEG_VALUE =  new BigDecimal(1048576.0);
        BigDecimal _MIN_SLICE_SIZE = new BigDecimal(10485760.0);
        int _STORAGE_VOLUME = 2;

        UnsignedInt16 elementType = null;

        long availPoolSpace = 0;


        // all valid parameters
        int[] paramIndex = {_ELEMENT_NAME_INDEX, _ELEMENT_TYPE_INDEX,
                            _POOL_SIZE_INDEX, _STORAGE_POOL_INDEX};

        String[] paramNames = {"ElementName", "ElementType",
                               "Size", "Pool"};

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        // check for required params and do basic enforcement
        try {
            int badIndex = checkForNullParams(paramIndex, request);
            if (badIndex != -1) {
                request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    ": Encountered a null parameter: "
                    + paramNames[badIndex]);
                return;
            }
        }
        catch (Exception e) {   // should never happen, but be safe
            request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    ": Encountered an exception. " + e, e);
            return;
        }

        CIMArgument[] inArgs = request.getInParams();

        // get the elementType
        elementType = (UnsignedInt16)inArgs[_ELEMENT_TYPE_INDEX].getValue().getValue();

        // get the max number of volume slices allowed from the port controller
        CIMInstance[] portInsts = RequestBroker.getInstance().enumerateInstances(
                getSystem(), new CIMObjectPath("SunStorEdge_6120PortSCSIController"),
                 false, true, false, null, null);

        if(portInsts == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                      ": Failed to discover instance of PortSCSIController for" +
                      " this cluster. ");
            request.setResults(_CONF_SERVICE_FAILURE);
            return;
        }

        // use the first controller
        CIMInstance portInst = portInsts[0];
        // now get the property values we need
        CIMProperty prop = portInst.getProperty("MaxNumberControlled");

        //check that we can find the data needed from the array
        if(prop.getValue() == null ||
           prop.getValue().getValue() == null ) {
            request.setResults(_CONF_SERVICE_FAILURE);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                  ": Failed to discover MaxNumberControlled property of" +
                  " Storage Pool: " + portInst);
            return;
        }

        // The volume limit comes from the first port controller's MaxNumberControlled; the local
        // default of 64 applies only until this line runs.
        _MAX_SLICE_NUMBER = ((UnsignedInt32)prop.getValue().getValue()).intValue();

        // get the storage pool referenced and continue only if
        // we have a storage pool and a storage volume being specified.
        // data type 28 is a reference
        if (elementType.intValue() == _STORAGE_VOLUME &&
                inArgs[_STORAGE_POOL_INDEX].getType().getType() == 28 ) {

            // now need to see whether we are dealing with a storage pool
            if (inArgs[_STORAGE_POOL_INDEX].getType().getRefClassName().
                    equalsIgnoreCase("SunStorEdge_6120StoragePool")) {

               // get the instance of this pool to find values
                CIMObjectPath op = (CIMObjectPath)inArgs[_STORAGE_POOL_INDEX].getValue().getValue();
                poolInst = RequestBroker.getInstance().getInstance(op, false, true, false, null, null);

                //check that we can find the data needed from the array
                if(poolInst == null) {
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                          ": Failed to discover instance of Storage Pool: " + op);
                    return;
                }

                WBEMDebug.trace3(CLASSNAME + "." + METHOD + ": gotInstance: " +
                                poolInst.getObjectPath() );


                // get the pool ID
                prop = poolInst.getProperty("PoolID");
                if(prop.getValue() == null || prop.getValue().getValue() == null ) {
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                          ": Failed to discover PoolID property of" +
                          " StoragePool: " + poolInst);
                    return;
                }

                // pull info from pool
                String poolid = (String)prop.getValue().getValue();
                // trim to use for uIndex and vIndex, then get a slice
                String uIndex = poolid.substring(poolid.indexOf("u")+1,
                                poolid.indexOf("v"));
                String vIndex = poolid.substring(poolid.indexOf("v")+1);

                 WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                          ": pool id val:" +
                           poolid + " unitIndex: " +
                          uIndex +
                           " volIndex: " + vIndex);

                // get the name of the pool for the telnet command
                prop = poolInst.getProperty("ElementName");

                if(prop.getValue() == null || prop.getValue().getValue() == null ) {
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                          ": Failed to discover ElementName property of" +
                          " StoragePool: " + poolInst);
                    return;
                }
                // now get the actual pool name in a string for the telnet string
                String poolName = (String)prop.getValue().getValue();

                // get the available space
                prop = poolInst.getProperty("MaxVolumeSizeAvailable");
                if(prop.getValue() == null || prop.getValue().getValue() == null ) {
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                          ": Failed to discover " +
                          "MaxVolumeSizeAvailable" +
                          "property of Storage Pool: " + poolInst);
                    return;
                }
               // MaxVolumeSizeAvailable is taken as megabytes and converted to bytes here, so it
               // can be compared with the requested Size, which is in bytes.
               BigDecimal capacity = new BigDecimal(prop.getValue().getValue().toString());
               capacity = capacity.multiply(_MEG_VALUE);
               WBEMDebug.trace3(CLASSNAME + "." + METHOD + ": determined available capacity to be: " +
                                    capacity );

                // first get all the storage volumes
                CIMInstance[] volumeInst = null;
               CIMObjectPath volPath = new CIMObjectPath("SunStorEdge_6120StorageVolume",
                                                    "\\root\\se6x20");
                volumeInst = RequestBroker.getInstance().enumerateInstances(
                       getSystem(), volPath, true, false, false, null, null);


                volSliceName =
                (String)inArgs[_ELEMENT_NAME_INDEX].getValue().getValue();

                // Check name length against max allowed
                if( volSliceName.length() > MAX_NAME_LENGTH_VOL ) {
                    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                ": Name given for volume " + volSliceName +
                                " exceeds the name length limit, " +
                                MAX_NAME_LENGTH_VOL );
                    return;
                }

                // the name becomes a single argument of an array command
                if( !isSingleCommandToken(volSliceName) ) {
                    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                ": Name given for volume contains " +
                                "whitespace or control characters");
                    return;
                }

                // count the existing volumes and check for duplicate names
                int currentVolCount = 0;
                if(volumeInst != null) {
                    for (int i = 0; i < volumeInst.length; i++) {
                        currentVolCount++;
                        aInst = volumeInst[i];

                        prop = aInst.getProperty("OtherIdentifyingInfo");
                        if(prop.getValue() == null || prop.getValue().getValue() == null ) {
                            request.setResults(_CONF_SERVICE_FAILURE);
                            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                  ": Failed to discover OtherIdentyingInfo" +
                                  " from instance of StorageVolume: " + aInst);
                            return;
                       }
                       // get all values in a vector
                       CIMValue infoValue = prop.getValue();
                       Vector infoVector = (Vector)infoValue.getValue();
                      String tempName = (String)infoVector.firstElement();
                        // get the name from this volume
                        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                             ": comparing " + tempName);
                       // check the current volume name against other volumes
                        // make sure they aren't equal and give error if so.
                        if(tempName.equals(volSliceName)) {
                            request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                     " was given a duplicate StorageVolume name: "
                                     + volSliceName );
                            return;

                        }

                    }   // end for
                }       // end vol discovery block

                // see if any volumes are currently under creation; those
                // count as volumes and their names must not be reused
                volumeInst = null;
                volPath = new CIMObjectPath(
                "SunStorEdge_6120CreateStorageVolumeJob", "\\root\\se6x20");
                volumeInst = RequestBroker.getInstance().enumerateInstances(
                       getSystem(), volPath, true, false, false, null, null);
                // and those of mapped volumes, whose jobs have a class of their own
                CIMInstance[] mappedJobs = RequestBroker.getInstance().enumerateInstances(
                       getSystem(), new CIMObjectPath("SunStorEdge_6120CreateMappedStorageVolumeJob",
                       "\\root\\se6x20"), true, false, false, null, null);
                if(mappedJobs != null) {
                    Vector jobs = new Vector(Arrays.asList(mappedJobs));
                    if(volumeInst != null) {
                        jobs.addAll(Arrays.asList(volumeInst));
                    }
                    volumeInst = (CIMInstance[])jobs.toArray(new CIMInstance[jobs.size()]);
                }

                // for each job, check that operational status isn't complete
                // to count as a volume
                if(volumeInst != null) {
                    for (int i = 0; i < volumeInst.length; i++) {

                        aInst = volumeInst[i]; // get the instance as reference

                        // get the operational status property values
                        prop = aInst.getProperty("OperationalStatus");
                        if(prop.getValue() == null || prop.getValue().getValue() == null ) {
                            request.setResults(_CONF_SERVICE_FAILURE);
                            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                  ": Failed to discover " +
                                  "OperationalStatus" +
                                  " from instance of: " +
                                  "SunStorEdge_6120CreateStorageVolumeJob" +
                                  " in: " + aInst);
                            return;
                        }

                        // get all values in a vector
                        CIMValue infoValue = prop.getValue();
                        Vector infoVector = (Vector)infoValue.getValue();

                        // go through and check if complete
                        boolean isComplete = false;
                        for(int j = 0; j < infoVector.size(); j++) {
                            int stat = ((UnsignedInt16)infoVector.get(j)).intValue();

                            // mark complete if a status is complete
                            if(stat == 17) { // 17 = complete
                                isComplete = true;
                            }

                        } // for

                        // if we don't have a completed status, we have an active
                        // volume creation job that counts as a volume (of this array: the
                        // cache holds every array's jobs)
                        if(!isComplete && getSystem().getHost().equals(
                                aInst.getProperty("SystemName").getValue().getValue())) {
                            currentVolCount++;

                            // get the volume name as well and check to make sure we don't
                            // have a duplicate names.
                            prop = aInst.getProperty("StorageVolumeName");
                            if(prop.getValue() == null ||
                               prop.getValue().getValue() == null ) {
                                request.setResults(_CONF_SERVICE_FAILURE);
                                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                      ": Failed to discover name of requested volume.");
                                return;
                            }   // end name error check

                            if(volSliceName.equals((String)prop.getValue().getValue())) {
                                request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                         " was given a duplicate StorageVolume name to" +
                                         " to a requested volume: "
                                         + volSliceName );
                                return;
                            }   // if equals
                        } // if
                    }   // end for
                }       // end job discovery block


                // check if any current volumes or jobs put us over the max
                // allowed.
                if(currentVolCount >= _MAX_SLICE_NUMBER) {
                    request.setResults(_CONF_SERVICE_NOT_SUPPORTED);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            " maximum number of volumes (" +
                            _MAX_SLICE_NUMBER +
                            ") already reached." );
                    return;
                }


                // slice indices in use, to find the lowest free one
                Vector sliceIndex = new Vector();

                Vector sizeVals = new Vector();

                // find the cluster hosting this config service, then its
                // pools, then the volumes allocated from each pool
                CIMInstance[] insts        = null;
                CIMInstance   ourCluster   = null;

                CIMObjectPath assocName =
                          new CIMObjectPath("SunStorEdge_6120HostedConfigService");
                CIMObjectPath qualified = request.getObjectPath();
                qualified.setNameSpace("\\root\\se6x20");
                insts = RequestBroker.getInstance().associators(
                            assocName,
                            qualified,
                            "SunStorEdge_6120Cluster",
                            null, null, true, false,
                            null );

                // no cluster returned for this config service, get out
                if(insts == null) {
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        ": Failed to return an instance for associators of " +
                        " this ConfigService to a cluster: "
                        + request.getObjectPath());
                    return;
                }

                ourCluster = insts[0];

                if(ourCluster == null) {
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        ": No Cluster found for this system!" +
                        getSystem().getHost());
                    return;
                }

                insts = null;
                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                        ": checking for pool - cluster association ");

                assocName =
                          new CIMObjectPath("SunStorEdge_6120HostedStoragePool");
                qualified = ourCluster.getObjectPath();
                qualified.setNameSpace("\\root\\se6x20");
                insts = RequestBroker.getInstance().associators(
                            assocName,
                            qualified,
                            "SunStorEdge_6120StoragePool",
                            null, null, true, false,
                            null );

                // no pools returned for cluster of this config service, get out
                if(insts == null) {
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        ": Failed to return an instance of HostedStoragePool" +
                        " for cluster: "
                        + request.getObjectPath());
                    return;
                }

                // for every pool in the cluster
                for(int i = 0; i< insts.length; i++) {

                    CIMInstance aPool = insts[i];

                    CIMInstance[] vols = null;

                    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                            ": checking for pool - volume association");

                    assocName =
                              new CIMObjectPath(
                               "SunStorEdge_6120AllocatedFromStoragePool");

                    qualified = aPool.getObjectPath();
                    qualified.setNameSpace("\\root\\se6x20");
                    vols = RequestBroker.getInstance().associators(
                                assocName,
                                qualified,
                                "SunStorEdge_6120StorageVolume",
                                null, null, true, false,
                                null );

                    int vollength = 0;
                    if(vols != null) {
                        vollength = vols.length;
                    }
                    // for every volume
                    for(int j = 0; j < vollength; j++ ) {

                        if(vols[j].getProperty("Name").getValue() == null ||
                           vols[j].getProperty("Name").getValue().getValue() == null  ) {
                             request.setResults(_CONF_SERVICE_FAILURE);
                             WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                ": Failed to discover property Name " +
                                 "for StorageVolume : "+vols[j]);
                           return;
                        }// block for Name check

                        sliceIndex.add((String)
                            vols[j].getProperty("Name").getValue().getValue());

                        // get all the values in other identifying info
                        CIMProperty otherProp = vols[j].getProperty("OtherIdentifyingInfo");

                        if(otherProp.getValue() == null ||
                           otherProp.getValue().getValue() == null  ) {
                             request.setResults(_CONF_SERVICE_FAILURE);
                             WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                ": Failed to discover OtherIdentifyingInfo " +
                                 "for StorageVolume : "+vols[j]);
                           return;
                        }// block for OtherIdentifyingInfo check
                        // get all values in a vector
                        String tempName = (String)((Vector)otherProp.getValue().
                                getValue()).firstElement();
                         // get the name from this volume
                         WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                             ": comparing " + tempName);
                         if(tempName.equals(volSliceName)) {
                             request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                             WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                     " was given a duplicate StorageVolume name: "
                                     + volSliceName );
                             return;
                         }

                    }

                }   // for - all pools

                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                        ": finding slice value for volume ");



                // find the index to use,
                volSliceIndex = getLowSeqValue(sliceIndex);


                // get the requested volume size
                UnsignedInt64 sliceSizeIn =
                    (UnsignedInt64)inArgs[_POOL_SIZE_INDEX].getValue().getValue();

                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    ": calculating GB for size entered: " +
                    sliceSizeIn);

                BigDecimal sliceSize = null;

                // convert to sliceSize and discern units
                try {
                    sliceSize = new BigDecimal(sliceSizeIn.toString());
                }
                catch (Exception nfe) {
                    // if we can't parse the size, return error
                    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                      WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                          ": Value given for Size is invalid: " +
                          sliceSizeIn, nfe);
                    return;
                }

                // make sure given size of this volSlice is acceptable
                if (sliceSize.compareTo(_MIN_SLICE_SIZE) >= 0 &&
                    sliceSize.compareTo(capacity) <= 0) {
                    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                        ": requested size is valid : " +
                        sliceSize);

                    // sliceSize is valid at this point, use it to determine units
                    String volSliceSize = null;

                    // if greater then a gig, use gigs instead
                    if(sliceSize.compareTo(_GIG_VALUE) >= 0) {
                        sliceSize = sliceSize.divide(_GIG_VALUE,
                                2, BigDecimal.ROUND_DOWN);
                        volSliceSize = sliceSize.toString() + "gb";

                    }
                    else {
                        sliceSize = sliceSize.divide(_MEG_VALUE,
                                2, BigDecimal.ROUND_DOWN);
                        volSliceSize = sliceSize.toString() + "mb";

                    }   // end size determination block

                    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                        ": size determined as " +
                        volSliceSize );

                    // set up everything for telnetCmds

                    tokenArgs.add("unitIndex=" + uIndex);
                    tokenArgs.add("volIndex=" + vIndex);
                    tokenArgs.add("volSliceIndex=" + volSliceIndex);
                    tokenArgs.add("volSliceName=" + volSliceName);
                    tokenArgs.add("volSliceSize=" + volSliceSize);

                    // differentiating factor between Mapped and Unmapped
                    String jobCommand = "createVolume";
                    // if this is a mapped volume, get lun and access mode
                    if(isMapped) {

                        UnsignedInt16 lunNum = null;

                        // stored as unsignedInt16
                        if(inArgs[_DEVICE_NUMBER_INDEX].getValue() != null) {
                            lunNum = (UnsignedInt16)inArgs[
                                 _DEVICE_NUMBER_INDEX].getValue().getValue();
                        }

                        // get the access mode
                        UnsignedInt16 accVal = null;
                        if(inArgs[_ACCESS_MODE_INDEX].getValue() != null) {
                            accVal = (UnsignedInt16)inArgs[
                                _ACCESS_MODE_INDEX].getValue().getValue();
                        }

                      // The mapped form is used when either the LUN or the access mode is present;
                      // the absent one is still added to the tokens as null.
                      if( lunNum != null || accVal != null ) {
                        tokenArgs.add(lunNum);
                        tokenArgs.add(accVal);
                        jobCommand = "createMappedVolume";
                        }   // if we have args for the setup

                    }   // if mapped block

                    // The job reads the pool name and the raw byte size at these token positions,
                    // after the mapping values when those are present.
                    tokenArgs.add(poolName);
                    tokenArgs.add(sliceSizeIn);

                    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                            ": arguments for tokens are:");
                    for(int i = 0; i < tokenArgs.size(); i++) {

                        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                       "" + tokenArgs.get(i));
                    }

                    // build batches of telnet commands to issue to the array
                    String[] telnetcmds  = new String[2];

                    telnetcmds[0] = "volslice create " + volSliceName
                         + " -z " + volSliceSize + " " + poolName;
                    telnetcmds[1] = getSystem().getHost();

                    String jobDesc = null;

                    // Job description is optional. A missing argument or a null value leaves
                    // jobDesc null, and any other failure ends the request with a failure result.
                    try {
                        jobDesc = (String)
                            inArgs[_JOB_DESCRIPTION_INDEX].getValue().getValue();
                    }
                    catch (NullPointerException ne) {
                        ;   // do nothing, just catch it so not defined is acceptable
                    }
                    catch (ArrayIndexOutOfBoundsException ae) {
                        ;   // the optional parameter may be absent
                    }
                    catch (Exception e) {
                        // catch all errors, we are only allowed to fail
                        request.setResults(_CONF_SERVICE_FAILURE);
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                              ": Encountered an exception. " + e.getMessage(), e);
                        return;
                    }

                    if(jobDesc != null) {
                        jobOp = ModifyJobs.getInstance(getSystem().getHost()).createJob(jobCommand,
                                tokenArgs, telnetcmds, jobDesc);
                    }
                    else {
                            jobOp = ModifyJobs.getInstance(getSystem().getHost()).createJob(jobCommand,
                                tokenArgs, telnetcmds);
                    }


                    // now we will need to return the ServiceJob as an OutParam
                    request.setResults(_CONF_SERVICE_JOB_STARTED);

                    CIMArgument[] outArgs = request.getOutParams();
                    outArgs[0] = new CIMArgument("Job", new CIMValue(jobOp));
                    // "Size" is filled with the job path rather than a size value.
                    outArgs[1] = new CIMArgument("Size", new CIMValue(jobOp));
                    outArgs[2] = new CIMArgument("TheElement", new CIMValue(null));

                    return;
                }   // determination for volSliceSize if sliceSize is valid

                // requested slice was not valid, we are done.
                request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        ": Size for this volSlice is invalid: " +
                        sliceSize + " min size is : " + _MIN_SLICE_SIZE +
                        " remaining capacity is: " + capacity );
                return;
            }
            else {
                // we have an incompatible pool to try to use, return
                request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " failed to discover the correct parameters:" +
                        " StoragePool name = " +
                        inArgs[_STORAGE_POOL_INDEX].getType().getRefClassName());
                return;

            }
        }
        else {
            // the element type is not a storage volume or the pool
            // parameter is not a reference
                request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " failed to discover the correct parameters:" +
                        " Element Type = " +
                        inArgs[_ELEMENT_TYPE_INDEX].getValue().getValue());
                return;

        }



    }   // end createOrModifyElementFromStoragePool

   /**
     * This method represents the CreateOrModifyStoragePool method.
     * from the CIM_StorageConfigurationService class.
     *
     *
     * @param request The request to process.
     *
     * @exception ArrayException If the array reports any errors
     * @exception CIMException If the request can not be processed
     * @exception StorEdgeIOException If IO errors occur during array commo
     */
    private void createOrModifyStoragePool(InvokeRequest request)
            throws CIMException, ArrayException, StorEdgeIOException{

        final String METHOD = "createOrModifyStoragePool";

        // indices of parameters used in this method
       int _POOL_REF_INDEX = 5;

       // verify params
       int[] paramIndex = { _POOL_REF_INDEX };

       try {
           // a given pool reference means modify, otherwise create

           int badIndex = checkForNullParams(paramIndex, request);

           // A non-null Pool argument at index 5 selects modify; a null one selects create.
           if(badIndex == -1) {    // modify pool
               modifyStoragePool(request);
           }
           else {  // createStoragePool
               createStoragePool(request);
           }
       }   // end try
       catch (Exception e) {   // all exceptions, just in case
           if (e instanceof ArrayException) {
               throw (ArrayException)e;
           }
           if (e instanceof StorEdgeIOException) {
               throw (StorEdgeIOException)e;
           }
           request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
           WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                   ": Encountered an exception. ", e);
       }


       return;
    }   // end createOrModifyStoragePool


   /**
    * Method called by createOrModifyStoragePool to modify the settings on
    * a pool.
    *
    * @param request A request to modify the pool
    */

   private void modifyStoragePool(InvokeRequest request)
           throws CIMException, ArrayException, StorEdgeIOException {

       CIMInstance storSet = null;
       CIMInstance pool = null;
       CIMInstance caps = null;
       CIMInstance[] insts = null;
       Vector existingExtents = null;

       final String METHOD = "modifyStoragePool";
       boolean support = false;
       boolean addSpare = false;
       boolean removeSpare = false;
       boolean updateCache = false;
       boolean hasDedicatedSpare = false;

       int _STOR_SETT_INDEX = 1;
       int _POOL_REF_INDEX = 5;

       // check all valid parameters
       int[] paramIndex = { _STOR_SETT_INDEX };

       String[] paramNames = {"Goal"};

       WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

       // check for required params and do basic enforcement
       try {
           // check for null params

           int badIndex = checkForNullParams(paramIndex, request);

           // null param
           if(badIndex != -1) {
               request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
               WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                   ": Encountered a null parameter: "
                   + paramNames[badIndex]);
               return;
           }
       }
       catch (Exception e) {   // should never happen, but be safe
           request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
           WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                   ": Encountered an exception. " + e);
           return;
       }

       try {
           CIMArgument[] inArgs = request.getInParams();
           for (int i = 0; i < inArgs.length; i++) {

               // get the pool ref
               if( inArgs[i].getName().equalsIgnoreCase("Pool")) {
                   pool =
                       RequestBroker.getInstance().getInstance(
                           (CIMObjectPath)inArgs[i].getValue().getValue(),
                           false, true, false, null, null);
                }

               // get the marshalled storage setting
               if( inArgs[i].getName().equalsIgnoreCase("Goal")) {
                   storSet =
                        RequestBroker.getInstance().getInstance(
                           (CIMObjectPath)inArgs[i].getValue().getValue(),
                           false, true, false, null, null);
                }
            }   // end for

       }  // end try
       catch (Exception e) {
           request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
           WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                   ": Encountered an exception while enumerating " +
                   " StoragePool or StorageSettings: " + e, e);
           return;
         }


        insts = null;
        // Now we need to enumerate extents associated with the pool.  And of
       // course, the name of the pool...
       String name = null;
       if (pool != null) {
        name = getString(pool.getProperty("ElementName"));
            CIMObjectPath assocName =
                      new CIMObjectPath("SunStorEdge_6120ExtentConcreteComponent");
          CIMObjectPath qualified = pool.getObjectPath();
          qualified.setNameSpace("\\root\\se6x20");
          insts = RequestBroker.getInstance().associators(assocName, qualified,
            "SunStorEdge_6120StorageExtent",null, null, true, false,null );

        if(insts == null) {
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        ": Failed to discover the StorageExtents for pool: " +
                        pool.getObjectPath());
                    return;
                }

         existingExtents = new Vector();
           for(int i = 0; i < insts.length; i++) {
               existingExtents.add(insts[i]);
           }

           insts = null;


       }

       // Check whether this pool already has a dedicated spare.
      if (pool != null) {
       CIMObjectPath op  = new CIMObjectPath("SunStorEdge_6120PoolSparedSet");
           op.setNameSpace("\\root\\se6x20");

          insts  =RequestBroker.getInstance().enumerateInstances(
            getSystem(), op, false, true, false, null, null);

        if (insts != null) {
    for (int i = 0; i < insts.length; i++) {

                String temp = insts[i].getProperty("ElementName").getValue().getValue().toString();
                if (name.equals(temp)) {
                      hasDedicatedSpare = true;
                      break;

                }
            }

        }
        else {
                 hasDedicatedSpare= false;
         }

         }

      insts = null;
       // Get the caps, this determines if we have a spare.
      if (pool != null) {
            CIMObjectPath assocName =
                      new CIMObjectPath("SunStorEdge_6120PoolElementCapabilities");
          CIMObjectPath qualified = pool.getObjectPath();
          qualified.setNameSpace("\\root\\se6x20");
          insts = RequestBroker.getInstance().associators(assocName, qualified,
            "SunStorEdge_6120PoolStorageCapabilities", null, null, true, false,null );

                if(insts == null) {
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        ": Failed to discover the StorageCapabilities for pool: " +
                        pool.getObjectPath());
                    return;
                }


       }

         // If pool was not found, insts is still null here and this line throws.
         caps = insts[0];

       // feature 3: the array supports multiple standby drives
       if ( ArrayInventory.getInstance().getArrayObject
       ( getSystem().getHost()).isFeatureSupported(3)){
                support = true;
            }    //support = false for single and 1+1

            int oldPackageMax = getInt16(caps.getProperty("PackageRedundancyMax"));
            int oldPackageMin = getInt16(caps.getProperty("PackageRedundancyMin"));
            int oldPackageDef = getInt16(caps.getProperty("PackageRedundancyDefault"));

            int oldDataMax = getInt16(caps.getProperty("DataRedundancyMax"));
            int oldDataMin = getInt16(caps.getProperty("DataRedundancyMin"));

            String WWN = getString(caps.getProperty("InstanceID"));
            String profile = getString(storSet.getProperty("Description"));


            // Get the new settings...
            int newPackageMin = -1;

            int newDataMin = -1;

            newPackageMin = getInt16(storSet.getProperty("PackageRedundancyMin"));

            newDataMin = getInt16(storSet.getProperty("DataRedundancyMin"));


            // A value of -1 means the setting is missing, and in that case the spare logic is
            // skipped entirely.
            if( support && (newDataMin != -1) && (newPackageMin != -1))
            {
            // we aren't allowed to change RAID levels, at all.
            if (oldDataMin != newDataMin ) {

              request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        ": An invalid RAID & Spare setting was given for the " +
                        "current configuration.");

              WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                        " Old capabilities: " +
                        "DataRedundancyMax=" + oldDataMax +
                        " DataRedundancyMin=" + oldDataMin +
                        " PackageRedundancyMax=" + oldPackageMax +
                        " PackageRedundancyMin=" + oldPackageMin +
                        " Request: " +
                        " DataRedundancyMin=" + newDataMin +
                        " PackageRedundancyMin=" + newPackageMin );

              return;
            }
            else if (oldPackageMin != newPackageMin) {

                // Check to see if we have a valid spare conversion

                // Special case for when the pool is R0.  We don't allow
                // spare conversions for that.
                if (oldDataMax == 1 && oldDataMin == 1 &&
                        oldPackageMax == 0 && oldPackageMin == 0) {
                        request.setResults(_CONF_SERVICE_NOT_SUPPORTED);
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        ": An invalid operation was attempted.  This" +
                        " pool is RAID 0, which does not allow for" +
                        " adding/removing a spare. ");

                      WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                        " Old capabilities: " +
                        "DataRedundancyMax=" + oldDataMax +
                        " DataRedundancyMin=" + oldDataMin +
                        " PackageRedundancyMax=" + oldPackageMax +
                        " PackageRedundancyMin=" + oldPackageMin +
                        " Request: " +
                        " DataRedundancyMin=" + newDataMin +
                        " PackageRedundancyMin=" + newPackageMin );

                   return;
                }


                // There is a spare delta, and I checked to make sure
                // we weren't R0.  Let's see which one is smaller: the
              // new or the old.  If the new is smaller, then we want
                // to remove the extent being pointed to by the Standby
                // array.  If the new is larger, then we want to add a
                // spare.

               if (newPackageMin > oldPackageMin) {
                    addSpare = true;
                }
                else {
                    removeSpare = true;
                }

             String[] cmds = null;
                String[] prompts = null;
                String[] resp = null;
                String[] errs = null;

              if (removeSpare && support) {
                    // Removing a spare is done with
                    // vol remove_standby <poolname>.

                    // test to make sure we have a spare
                    if (!hasDedicatedSpare) {
                        request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                        WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                            ": Request was made to remove a spare " +
                            "for a pool which has none.  Pool: " + name);
                      return;
                    }

                    cmds = new String[2];
                    prompts = new String[2];

                    resp = new String[3];
                    errs = new String[3];

                    resp[0] = "WARNING - The standby will be removed.";
                    resp[1] = ">";
                    resp[2] = ">";

                 errs[0] = "There is no standby drive";
                    errs[1] = "invalid argument value";
                    errs[2] = "ERROR";

                    // The array asks for confirmation with an "[N]" prompt, so the next command
                    // answers "Y".
                    cmds[0] = "vol remove_standby " + name;
                    prompts[0] = "[N]";
                    cmds[1] = "Y";

                }
            else if (addSpare && support) {

                // We made sure that we support multiple spares.  But we
                // should also check to make sure the pool doesn't
                // have a dedicated spare already.

                    if (hasDedicatedSpare) {
                        request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                        WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                            ": Request was made to add a dedicated spare " +
                            "for a pool that has one.  Pool: " + name);
                        return;
                    }

                    // get the fruID for the drive we need to add as the
                    // spare
                   String hotSpare = null;
                    try {
                        hotSpare = getHotSpareFruID(existingExtents, support, true);
                        if(null == hotSpare) {
                          request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                              ": No valid spare was discovered to add.");
                            return;
                        }
                    }
                   catch (CIMException ce) {
                      request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                              ": No valid spare was discovered to add.", ce);
                        return;
                    }

                    cmds = new String[1];
                    prompts = null;

                    resp = new String[1];
                    errs = new String[3];

                    resp[0] = ">";

                    errs[0] = "bad drive number";
                    errs[1] = "There is already a standby drive";
                    errs[2] = "ERROR";

                    // The spare must be a drive from the same tray that is neither reserved nor
                    // already in the pool.
                    cmds[0] =  "vol add_standby " + name + " " +"standby" + " "+ hotSpare;

                }

                try {
                    DevComm.getInstance().telnetMultiPost(
                        getSystem(),
                        cmds,
                        resp,
                             errs,
                             prompts,
                             new int[0]);

                    // The cache is reloaded only after the array accepts the command, so the spare
                    // count shown afterwards reflects the change.
                    updateCache = true;
                }
                catch (StorEdgeIOException ioe) {
                    // the operation failed, record failure and return
                    request.setResults(_CONF_SERVICE_FAILURE);
                      WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                          ": Exception occurred from communication " +
                          "between the provider and the array." +
                          ioe.getMessage(), ioe);
                    return;
                }
                catch (ArrayException ae) {
                    // the operation failed, record failure and return
                    request.setResults(_CONF_SERVICE_FAILURE);
                      WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                          ": Exception occurred from communication " +
                          "between the provider and the array.", ae);
                    return;
                }

            }
            else {  // no change to the standby
                removeSpare = false;
                addSpare = false;
            }

      }
        else if ( !support && (newPackageMin != -1) && (newPackageMin != oldPackageDef) ) {
            // this makes no sense in the context of a non multi-standby
          // array.
          request.setResults(_CONF_SERVICE_NOT_SUPPORTED);
          WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                  ": An invalid operation was attempted.  This" +
                        " array does not support changing the spare" +
                        " for a pool. ");

                      WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                        " Old capabilities: " +
                        "DataRedundancyMax=" + oldDataMax +
                        " DataRedundancyMin=" + oldDataMin +
                        " PackageRedundancyMax=" + oldPackageMax +
                        " PackageRedundancyMin=" + oldPackageMin +
                        " Request: " +
                        " DataRedundancyMin=" + newDataMin +
                        " PackageRedundancyMin=" + newPackageMin );
          return;
        }

        // Handle the store persistence for ProfileKey
        if (profile != null) {
          String oldProfile = getString(caps.getProperty("Description"));
          if (!profile.equals(oldProfile)) {
                StorEdge_PersistentStorage.getInstance().setPersistentString
                    ("SunStorEdge_6120StoragePool." + WWN + ".ProfileKey",
                    profile, true);
                if (!updateCache) {
                    caps.setProperty("Description", new CIMValue(profile));
                   RequestBroker.getInstance().addInstance(caps);
                }
            }
        }


        // A synthetic Goal setting is removed once it has been used.
        if ( RequestBroker.getInstance().isSyntheticCacheInstance(
        storSet.getObjectPath()) ) {
            RequestBroker.getInstance().deleteInstance(storSet.getObjectPath());
        }

        // Invalidate the cache if we changed a spare to get an accurate
        // count of the spare
        if (updateCache) {
        RequestBroker.getInstance().invalidateCache(getSystem());

        }

        // set the output parameters
        CIMArgument[] outParams = request.getOutParams();

        outParams[0]           = new CIMArgument("Job", null);
        outParams[1]           = new CIMArgument("Size", null);
        outParams[2]           = new CIMArgument("Pool", null);

        request.setResults(_CONF_SERVICE_COMPLETE_SUCCESSFUL);

        return;

    }


    /**
     * This method is called by the createOrModifyStoragePool method to
     * create a new pool from the given extents.
     *
     * @param request containing the arguments to the method
     *
     */
    private synchronized void createStoragePool(InvokeRequest request)
            throws CIMException, ArrayException, StorEdgeIOException {

        final String METHOD = "createStoragePool";

        // things that are needed
        Vector extents = new Vector();  // vector of strings representing fruIds
        Vector newDrives = new Vector();// new drives to be used

        CIMInstance    storSet             = null;
        CIMInstance[] temp = null;
        CIMInstance cluster   = null;
        String unitIndex = "-1";
        String volName = null;
        String volRaidLevel = "raid";
        String hotSpare = null;
        String volIndex = null;
        int _VOL_INIT_RATE = 8;
        int _VOL_SAFETY_LEVEL = 1;

        // indices of parameters used in this method
        int _INSTANCE_NAME_INDEX = 0;
        int _STOR_SETT_INDEX = 1;
        int _POOL_SIZE_INDEX = 2;
        int _EXTENT_ARRAY_INDEX = 4;
        int _JOB_DESCRIPTION_INDEX = 6;

        // check all valid parameters
        int[] paramIndex =
            { _INSTANCE_NAME_INDEX, _STOR_SETT_INDEX,
              _EXTENT_ARRAY_INDEX };

        String[] paramNames = { "Name", "Goal", "InExtents[]" };

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        // check for required params and do basic enforcement
        try {
            int badIndex = checkForNullParams(paramIndex, request);
            if (badIndex != -1) {
                request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                ": Encountered a null parameter: "
                                + paramNames[badIndex]);
                return;
            }
        } catch (Exception e) { // should never happen, but be safe
            request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    ": Encountered an exception. ", e);
            return;
        }

        // the spare drives to be used to create the pool
        CIMArgument[] inArgs = request.getInParams();

        for (int i = 0; i < inArgs.length; i++) {
            if (inArgs[i].getName().equalsIgnoreCase("InExtents")) {
                extents = (Vector) inArgs[i].getValue().getValue();
            }

          if( inArgs[i].getName().equalsIgnoreCase("Goal")) {
             storSet =
                RequestBroker.getInstance().getInstance(
                           (CIMObjectPath)inArgs[i].getValue().getValue(),
                           false, false, false, null, null);
                WBEMDebug.trace2(CLASSNAME + "." + METHOD + ": StorageSetting" +
                        storSet.toString());
            }
        }   // end for

      // With no InExtents argument, extents stays as the empty vector it was initialized to, so
      // the request is rejected here.
      if( extents.isEmpty()) {
          request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " failed to discover any StorageExtents for this Pool");
          return;

        }

       // get the name and check for null
       volName = (String)inArgs[0].getValue().getValue();
       if(volName == null) {
             request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " No name found for the intended pool ");
            return;
        }

       // limit on chars for pool name
       if(volName.length() >= MAX_NAME_LENGTH_POOL) {
             // Names of 12 or more characters are cut to 12, matching MAX_NAME_LENGTH_POOL. Longer
             // names are therefore shortened silently instead of being rejected as volume names
             // are.
             volName = volName.substring(0, Math.min(volName.length(), MAX_NAME_LENGTH_POOL));
        }

       // the name becomes a single argument of an array command
       if(!isSingleCommandToken(volName)) {
             request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Name for the intended pool contains whitespace" +
                    " or control characters");
            return;
        }

       int numDrives = extents.size();  // number of unique extents

       Vector fruIds = new Vector();

       // convert to a vector for dev IDs
       for( Iterator driveIter = extents.iterator(); driveIter.hasNext();) {
           String extent = (String)driveIter.next();
           // An extent must contain "DeviceID=", at least one non-word character, then u<n>d<n>;
           // only the fru ID "u<n>d<n>" is kept.
           Matcher devIdMatcher = DEVIDPATTERN.matcher(extent);
           if(!devIdMatcher.find()) {
               request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
              WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " No name found for the intended pool ");
              return;

           }
           else {
               fruIds.add("u" + devIdMatcher.group(1) + "d" + devIdMatcher.group(2));
             }

       }

       // loop through all our extents and harvest data
       CIMInstance[] poolDrives = null;
       try {
          poolDrives = RequestBroker.getInstance().enumerateInstances(
            getSystem(), new CIMObjectPath("SunStorEdge_6120StorageExtent"),
            false, true, false, null, null);
       }
       catch(CIMException ce) {
          WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                      " An exception occurred while retrieving the " +
                      "StorageExtents: "+ ce, ce);

          request.setResults(_CONF_SERVICE_FAILURE);
          return;
       }

       // grab the StorageExtent that refers to the given fruId
        for(int i = 0; i < poolDrives.length; i++) {
            CIMInstance aDrive = poolDrives[i];
            CIMProperty prop = aDrive.getProperty("DeviceID");

            if(prop.getValue() == null || prop.getValue().getValue() == null ) {
              WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                      " Could not find the DeviceID property for " +
                      "StorageExtent: " + aDrive);

                // a cached StorageExtent is missing its fruId property
                request.setResults(_CONF_SERVICE_FAILURE);
                return;
           }   // end fruId checking block

            // Only cached extents whose DeviceID matches a requested fru ID go into newDrives. A
            // fru ID missing from the cache simply leaves newDrives shorter.
            if(fruIds.contains(
                (String)prop.getValue().getValue())) {
                    // we have a match, add this extent to vector and validate
                    newDrives.add(aDrive);

            }

        }
        // at this point the newDrives has a StorageExtent for every used fruId
        // and can be evaluated easily

        // need to validate these are contiguous / linear
        int dmin = 15;
        int dmax = 0;
        String inUnitIndex = null;

        for( Iterator fruIter = fruIds.iterator(); fruIter.hasNext();) {
            String elementname = (String)fruIter.next();
            // parse "uXdY" into the unit and drive indices
            inUnitIndex = elementname.substring(elementname.indexOf("u")+1,
                                                elementname.indexOf("d"));
            // if first one, preset to this value
            if(unitIndex.equals("-1")) {
                unitIndex = inUnitIndex;
            }

            if( !unitIndex.equals(inUnitIndex) ) {
                request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " StorageExtents for Pool aren't within the same tray");
                return;

            }
            // make sure the drives are sequential
            int dval = new Integer(elementname.substring(
                                elementname.indexOf("d")+1)).intValue();

            if(dval < dmin) {
                dmin = dval;
            }
            if(dval > dmax) {
                dmax = dval;
            }
        }
       // check that the drives passed in were sequential
        if( ((dmax - dmin) + 1) > numDrives || dmax < dmin ) {
             request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " StorageExtents Not Proper");
            return;
         }

        // look for the cluster we are set up for to see if it
        // contains a UnitPackage (tray) for this pool
        CIMObjectPath clusOp = new CIMObjectPath();
        clusOp.setNameSpace(request.getObjectPath().getNameSpace());
        clusOp.setObjectName("SunStorEdge_6120Cluster");

        temp = null;

      CIMObjectPath assocName =
             new CIMObjectPath("SunStorEdge_6120HostedConfigService");
      CIMObjectPath qualified = request.getObjectPath();
      qualified.setNameSpace("\\root\\se6x20");
      temp = RequestBroker.getInstance().associators(
            assocName,
            qualified,
            "SunStorEdge_6120Cluster",
            null, null, true, false,
            null );

        // no cluster returned for this config service, get out
        if(temp == null) {
            request.setResults(_CONF_SERVICE_FAILURE);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                ": Failed to discover the ConfigService for cluster: " +
                request.getObjectPath());
            return;
        }

        cluster = temp[0];

        // get the cluster to use this array
        // We can have more then one array on one cluster,
        // Arrays aren't optimally designed to accommodate that.
        // DANGER - this assumes cluster of 1 array when
        // creating config services - check for this array if failure

        if(cluster == null) {
          WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                   " Could not find the Cluster this array is supposed to map to: " +
                   getSystem().getHost());
          request.setResults(_CONF_SERVICE_FAILURE);
          return;
       }

       // look for the package we are associated to
       // to determine RAID and logical assignments we are going to make

        assocName =
             new CIMObjectPath("SunStorEdge_6120ComputerSystemPackage");

        qualified = cluster.getObjectPath();
          qualified.setNameSpace("\\root\\se6x20");
          temp = RequestBroker.getInstance().associators(assocName,
                qualified,
                "SunStorEdge_6120Chassis", null, null, true, false,null);


        // check to see that our cluster is associated with at least one tray
        if(temp == null || temp.length == 0) {
          WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                   " : There are no trays for this pool to be created, on to: " +
                   getSystem().getHost());
          request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
          return;
       }

               WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                       ": found Cluster for this system.");

                HashSet usedVolIndices = new HashSet();

                assocName =
                          new CIMObjectPath("SunStorEdge_6120HostedStoragePool");

                // for each Pool cluster association
                qualified = cluster.getObjectPath();
                  qualified.setNameSpace("\\root\\se6x20");
                  temp = RequestBroker.getInstance().associators(
                                assocName,
                                qualified,
                                "SunStorEdge_6120StoragePool",
                                null, null, true, false,
                                null );

              int iUnitIndex = Integer.parseInt(unitIndex);

              if (temp != null) {
                  // determine all the pools on this tray
                  for( int i = 0; i < temp.length; i++) {

                      CIMInstance poolInst = temp[i];

                      CIMProperty poolProp = poolInst.getProperty("PoolID");

                      // discovery check
                      if(poolProp.getValue() == null ||
                         poolProp.getValue().getValue() == null ) {

                              WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                " Could not find the PoolID property for " +
                                "Pool: " + poolInst);
                            request.setResults(_CONF_SERVICE_FAILURE);
                            return;
                     }   // end PoolID checking block

                      String poolid = (String)poolProp.getValue().getValue();

                      // trim to use for uIndex and vIndex
                    String uIndex = poolid.substring(poolid.indexOf("u")+1,
                                                poolid.indexOf("v"));

                    // pool IDs use a zero-based unit index
                    if(Integer.parseInt(uIndex) + 1 == iUnitIndex) {
                        String vIndex = poolid.substring(poolid.indexOf("v")+1);
                        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                            " adding to usedVolIndices: " +
                            vIndex );

                        // add the volume index to hash set
                        usedVolIndices.add(vIndex);
                    }   // add to hash set if this pool is on the current tray

                    }   // end for look at all the pools
                }   // end if we have at least one pool to look at

               // make sure we don't have more then 2 pools on the tray
                // if we have more then 2 we can't create more.
                if(usedVolIndices.size() >= 2) {
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            ": Maximum pools already exist on this tray!");
              request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
              return;
               }
               // At this point we know there are either 0 or 1 pools on the tray.
               // if there is one and it already is using 0, use volIndex 1.
               // if there is one, using 1, use volIndex 0
             // if there are 0 pools, use volIndex 0
                if(usedVolIndices.contains("0")) {
                    volIndex = "1";
                }
                else {
                    volIndex = "0";
                }

            // we know the unitIndex and volIndex at this point

           // Now we need to construct our RAID level from the storage setting.
            // we need to retrieve the RAID level, this is done by looking at the
            // PackageRedundancy, NoSinglePointOfFailure, and DataRedundancy

            Vector props = storSet.getProperties();
            Iterator iter = props.iterator();
            boolean noSinglePoint = false;
            int dataRedunMin = -1;
            int packageRedunMin = -1;
          String profileDesc = "";
            while (iter.hasNext()) {
                CIMProperty settProp = (CIMProperty)iter.next();

                // a missing value for one of the redundancy settings
                // is rejected as an invalid parameter

              if( settProp.getValue() == null || settProp.getValue().getValue() == null ) {
                    if( settProp.getName(). equalsIgnoreCase("PackageRedundancyMin") ||
                          settProp.getName().equalsIgnoreCase("NoSinglePointOfFailure") ||
                          settProp.getName().equalsIgnoreCase("DataRedundancyMin") ) {
                    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " Volume index not accepted:  " +
                        unitIndex);

                      return;
                  }

                }

                else {

                    // valid value, process and place information
                    if( settProp.getName(). equalsIgnoreCase("PackageRedundancyMin") ) {
                        packageRedunMin = getInt16(settProp);
                    }
                    else if ( settProp.getName().equalsIgnoreCase("NoSinglePointOfFailure") ) {
                        // data type 9 is boolean
                        if (settProp.getType().getType() == 9) {
                           Boolean b = (Boolean)settProp.getValue().getValue();
                        noSinglePoint = b.booleanValue();
                    }

                    }
                    else if ( settProp.getName(). equalsIgnoreCase("DataRedundancyMin") ) {
                        dataRedunMin = getInt16(settProp);
                    }
                 else if (settProp.getName().equalsIgnoreCase("Description")) {
                   profileDesc = getString(settProp);
                 }
               }

            }



            // at this point we have all the data for determining RAID level and can
            // set up the data.

          int raid = -1;
          try {
                raid = getRaidLevel(packageRedunMin, noSinglePoint, dataRedunMin);
            }
            catch (CIMException ce) {
              request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
              WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                 " RAID level is not within defined parameters,  " +
                 " PackageRedundancyMin = " + packageRedunMin +
                 " NoSinglePointOfFailure = " + noSinglePoint +
                 " DataRedundancyMin = " + dataRedunMin, ce);

           return;
      }


           // useAnyHotSpare is true if the array supports multiple spares.
           boolean useAnyHotSpare = false;

           // if a dedicated spare is to be used to be the spare for
           // this pool.
           boolean requestingDedicatedSpare = false;

          // feature 3: the array supports multiple standby drives
          if ( ArrayInventory.getInstance().getArrayObject
          ( getSystem().getHost()).isFeatureSupported(3)){
              useAnyHotSpare = true;
          }

          // A dedicated spare is requested only when PackageMin is 2.

          boolean invalidRequest = false;

          // Handle R1/5 cases - Min should be 1/2
          if(raid == 1 || raid == 5) {
                if (packageRedunMin == 1) {
                    requestingDedicatedSpare = false;
                }
                else if (packageRedunMin == 2) {
                    requestingDedicatedSpare = true;
                }
                else {  // This can't be.
                    invalidRequest = true;
                }

          }
            // Handle R0 (should be 0)
            else if (raid == 0 && packageRedunMin == 0) {
                requestingDedicatedSpare = false;
            }
            // Can only mean the array doesn't support this combination.
            else {
                invalidRequest = true;
            }

            if (invalidRequest) {
                request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                     " Provided RAID and spare request is not valid for " +
                     " the given parameters and configuration of the " +
                     " array.   Requested RAID level: " + raid +
                     " PackageRedundancyMin: " + packageRedunMin +
                     " DataRedundancyMin: " + dataRedunMin );

                return;
            }

            if(requestingDedicatedSpare) {

                // get the fruID for the drive we need to add as the
                // spare, check if the array allows for the use of
                // already added array spares
                try {
                    hotSpare = getHotSpareFruID(newDrives, useAnyHotSpare, false);
                    if(null == hotSpare) {
                        request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                              ": No valid spare was discovered to add.");
                            return;
                    }
                }
                catch (CIMException ce) {
                    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                     " Provided spare request is not valid for the " +
                     " given parameters and configuration of the array. " +
                         " Requested RAID level: " + raid +
                         " Drives requested: " + newDrives, ce);
                     return;
                }
            }

            // if we have gotten this far, we have a valid request.
            // stick all our info together in a telnet command.

            String drives = "u" + unitIndex + "d";
            // Drive numbers below 10 are zero-padded to two digits: dmin 2 and dmax 14 give
            // "u1d02-14".
            if(dmin > 9) {
                drives += dmin;
            }
            else {
                drives += 0 + Integer.toString(dmin);
            }
            if(dmax > 9) {
                drives += "-" + dmax;
            }
            else {
                drives +=  "-" + 0 + Integer.toString(dmax);
            }
            String cmd =  "vol add " + volName + " data " + drives +
                            " raid " + raid;
            if(requestingDedicatedSpare) {
                cmd += " standby " + hotSpare;
            }

            if ( RequestBroker.getInstance().isSyntheticCacheInstance(
                                storSet.getObjectPath()) ) {
                RequestBroker.getInstance().deleteInstance(storSet.getObjectPath());
           }
          
            // build batches of telnet commands to issue to the array
          String[] telnetcmds  = new String[4];
          WBEMDebug.trace3(CLASSNAME + ": telnet create pool cmd = " + cmd);
            telnetcmds[0] = cmd;

          cmd = "vol init " + volName + " data";
          telnetcmds[1] = cmd;
          cmd = "vol mount " + volName;
          telnetcmds[2] = cmd;
          telnetcmds[3] = getSystem().getHost();

         // job tokens use the zero-based unit index
         unitIndex = subtractOne(unitIndex);

          Vector tokenArgs = new Vector();
            tokenArgs.add("unitIndex=" + unitIndex);
            tokenArgs.add("volIndex=" + volIndex);
            tokenArgs.add("volName=" + volName);
          tokenArgs.add("volArrayWidth=" + numDrives);
            tokenArgs.add("volRaidLevel=" + volRaidLevel + raid);
          tokenArgs.add("volSafety=" + 1);
          tokenArgs.add("volInitRate=" + 8);
            // Without a dedicated spare this token reads "unitStandby=null".
            tokenArgs.add("unitStandby=" + hotSpare);
            tokenArgs.add(extents);
          tokenArgs.add(profileDesc);
          CIMInstance hsInst = null;

          Vector hsVector = new Vector();
          if (requestingDedicatedSpare) {
             // The spare's object path is recorded in the job tokens, so isSpareInList can keep a
             // later pool creation from picking the same drive while this job is running.
             hsInst = getHotSpareInstance(newDrives, useAnyHotSpare, false);
                hsVector.add(hsInst.getObjectPath().toString());

           }   // hot spare

            tokenArgs.add(hsVector);

            String jobDesc = null;

            try {
                jobDesc = (String)inArgs[6].getValue().getValue();
            }
            catch (NullPointerException ne) {
                ;   // do nothing, just catch it so not defined is acceptable
            }
            catch (ArrayIndexOutOfBoundsException ae) {
                ;   // the optional parameter may be absent
            }
            catch (Exception e) {
                // catch all errors, we are only allowed to fail
                request.setResults(_CONF_SERVICE_FAILURE);
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                      ": Encountered an exception. " + e.getMessage(), e);
                return;
            }

            CIMObjectPath jobOp = null;

            if(jobDesc != null) {
                jobOp = ModifyJobs.getInstance(getSystem().getHost()).createJob("createPool",
                                    tokenArgs, telnetcmds, jobDesc);
            }
            else {
                    jobOp = ModifyJobs.getInstance(getSystem().getHost()).createJob("createPool",
                                    tokenArgs, telnetcmds);
            }

            // return the job as an output parameter

          CIMArgument[] outParams = request.getOutParams();

          CIMValue jobVal = new CIMValue(jobOp);
          CIMArgument delArg = new CIMArgument("Job", jobVal );

          outParams[0]           = delArg;
          outParams[1]           = new CIMArgument("Size", null);
          outParams[2]           = new CIMArgument("Pool", null);

          request.setResults(_CONF_SERVICE_JOB_STARTED);

          return;

    }   // end createStoragePool

    /**
     * This method handles the InitializeStoragePool from
     * CIM_StorageConfigurationService class.
     *
     * @param request An initialization request
     */
    private void initializeStoragePool(InvokeRequest request)
    throws CIMException, ArrayException, StorEdgeIOException {

        final String METHOD = "initializeStoragePool";

        int _POOL_INDEX = 0;

        // variables for indexing optional parameters
        int _JOB_DESCRIPTION_INDEX = 1;

        CIMInstance poolInst = null;
        Vector tokenArgs = new Vector();

         // all valid parameters
        int[] paramIndex = {_POOL_INDEX };

        String[] paramNames = { "Pool" };

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        // check for required params and do basic enforcement
        try {
            int badIndex = checkForNullParams(paramIndex, request);
            if (badIndex != -1) {
                request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    ": Encountered a null parameter: "
                    + paramNames[badIndex]);
                return;
            }
        }
        catch (Exception e) {   // should never happen, but be safe
            request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    ": Encountered an exception. ", e);
            return;
        }

        CIMArgument[] inArgs = request.getInParams();

         /* check if null returned, should never, but
        * we need to know
        */
        if(inArgs == null ) {
          request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
          WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                   " Did not have any parameters");
          return;
       }

            /* check to make sure we have a value that is a reference
         * (data type 28)
         */
        if(inArgs[_POOL_INDEX].getValue().getType().getType()
            == 28 ) {


         WBEMDebug.trace3(CLASSNAME + "." + METHOD + " have reference type");

            /* check to make sure it is from the storage pool class
             * before we get the instance
             */

            if (inArgs[_POOL_INDEX].getType().getRefClassName().
                equalsIgnoreCase("SunStorEdge_6120StoragePool")) {

            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " have storage pool to initialize");
                // get the instance of this pool
                CIMObjectPath op =
                    (CIMObjectPath)inArgs[_POOL_INDEX].getValue().getValue();
                poolInst =
                        RequestBroker.getInstance().getInstance(
                        op, false, false, false, null, null);

                if(poolInst == null) {
                    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                  WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " Could not find instance of Pool to initialize");

                  return;
                }

                CIMProperty prop = poolInst.getProperty("PoolID");
                if(prop.getValue() == null ||
                   prop.getValue().getValue() == null ) {
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " Could not discover PoolID property for" +
                         " Pool: " + poolInst);
                    return;
                }

                String poolid = (String)prop.getValue().getValue();

                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " parsing poolId: "+poolid);
                String uIndex = poolid.substring(poolid.indexOf("u")+1,
                                poolid.indexOf("v"));
                String vIndex = poolid.substring(poolid.indexOf("v")+1);

                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " parsed uIndex: " + uIndex +
                    " vIndex: " + vIndex);

                // now get the ElementName for the telnet command
                prop = poolInst.getProperty("ElementName");
                if(prop.getValue() == null ||
                   prop.getValue().getValue() == null ) {
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " Could not discover ElementName property for" +
                        " Pool: " + poolInst);
                    return;
                }


                String volName = (String)prop.getValue().getValue();

                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " have volName: "+volName);

                tokenArgs.add("unitIndex=" + uIndex);
                tokenArgs.add("volIndex=" + vIndex);
                tokenArgs.add("volName=" + volName);
                tokenArgs.add(poolid);

                // build batches of telnet commands to issue to the array
                String[] telnetcmds  = new String[4];
                // Slot 0 is filler so the job finds the init and mount commands at the same
                // positions it uses for pool creation.
                telnetcmds[0] = "padding to match createStoragePool indexing";
              telnetcmds[1] = "vol init " + volName + " data";
                telnetcmds[2] = "vol mount " + volName;
                telnetcmds[3] = getSystem().getHost();

                // attempt to get job description value if given
                String jobDesc = null;
                try {
                    jobDesc = (String)inArgs[_JOB_DESCRIPTION_INDEX].getValue().getValue();
                }
                catch (NullPointerException ne) {
                    ;   // do nothing, just catch it so not defined is acceptable
                }
                catch (ArrayIndexOutOfBoundsException ae) {
                    ;   // the optional parameter may be absent
                }
                catch (Exception e) {
                    // catch all errors, we are only allowed to fail
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                          ": Encountered an exception. " + e.getMessage(), e);
                    return;
                }

                CIMObjectPath jobOp = null;

                if(jobDesc != null) {
                    jobOp = ModifyJobs.getInstance(getSystem().getHost()).createJob("initializePool",
                                        tokenArgs, telnetcmds, jobDesc);
                }
                else {
                        jobOp = ModifyJobs.getInstance(getSystem().getHost()).createJob("initializePool",
                                        tokenArgs, telnetcmds);
                }

                // return the job as an output parameter

                CIMArgument[] outParams = request.getOutParams();

                CIMValue jobVal = new CIMValue(jobOp);
                CIMArgument delArg = new CIMArgument("Job", jobVal );

                outParams[0] = delArg;
                request.setResults(_CONF_SERVICE_JOB_STARTED);

            }    // end storagePool check
            else {
                request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
            }

        }   // end type check
        else {
            request.setResults(_CONF_SERVICE_INVALID_PARAMETER);

        }
    } // end initializeStoragePool

    /**
     * This method creates a delete job for a storage pool
     * referenced in the request
     *
     * @param request A delete request for a storage pool
     *
    */

    private void deleteStoragePool(InvokeRequest request)
    throws CIMException, ArrayException, StorEdgeIOException {

        final String METHOD = "deleteStoragePool";

        int _POOL_INDEX = 0;

        // variables for indexing optional parameters
        int _JOB_DESCRIPTION_INDEX = 1;

        CIMInstance poolInst = null;
        Vector tokenArgs = new Vector();

         // all valid parameters
        int[] paramIndex = {_POOL_INDEX };

        String[] paramNames = { "Pool" };

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        // check for required params and do basic enforcement
        try {
            int badIndex = checkForNullParams(paramIndex, request);
            if (badIndex != -1) {
                request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    ": Encountered a null parameter: "
                    + paramNames[badIndex]);
                return;
            }
        }
        catch (Exception e) {   // should never happen, but be safe
            request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    ": Encountered an exception. " + e, e);
            return;
        }

        CIMArgument[] inArgs = request.getInParams();

         /* check if null returned, should never, but
          * we need to know
          */
        if(inArgs == null ) {
          request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
          WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                   " Did not have any parameters");
           return;
       }

          /* check to make sure we have a value that is a reference
         * (data type 28)
         */
        if(inArgs[_POOL_INDEX].getValue().getType().getType() ==
            28 ) {

         WBEMDebug.trace3(CLASSNAME + "." + METHOD +
             " have reference type");

            // check to make sure it is from the storage pool class
            if (inArgs[_POOL_INDEX].getType().getRefClassName().
                    equalsIgnoreCase("SunStorEdge_6120StoragePool")) {

            WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                " have storage pool to delete");
                // get the instance of this pool
                CIMObjectPath op =
                    (CIMObjectPath)inArgs[_POOL_INDEX].getValue().getValue();
                poolInst =
                        RequestBroker.getInstance().getInstance(
                        op, false, false, false, null, null);

                if(poolInst == null) {
                    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                  WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " Could not find instance of Pool to delete");

                  return;
                }

                CIMProperty prop = poolInst.getProperty("PoolID");
                if(prop.getValue() == null ||
                   prop.getValue().getValue() == null ) {
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " Could not discover PoolID property for" +
                         " Pool: " + poolInst);
                    return;
                }

                String poolid = (String)prop.getValue().getValue();

                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " parsing poolId: "+poolid);
                String uIndex = poolid.substring(poolid.indexOf("u")+1,
                                poolid.indexOf("v"));
                String vIndex = poolid.substring(poolid.indexOf("v")+1);

                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " parsed uIndex: " + uIndex +
                    " vIndex: " + vIndex);

                // now get the ElementName for the telnet command
                prop = poolInst.getProperty("ElementName");
                if(prop.getValue() == null ||
                   prop.getValue().getValue() == null ) {
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " Could not discover ElementName property for" +
                        " Pool: " + poolInst);
                    return;
                }

                // Now we got this far, get rid of the persistent data
                // for the pool.

                CIMProperty poolWWN = poolInst.getProperty("InstanceID");
                String WWN = null;
                if( (poolWWN != null) && (poolWWN.getValue() != null) &&
                        (poolWWN.getValue().getValue() !=null ) ){
                    // The stored profile key is removed before the delete job is started, so it is
                    // gone even if the job later fails.
                    WWN = poolWWN.getValue().getValue().toString();
                    StorEdge_PersistentStorage.getInstance().
                    removePersistentString
                    ("SunStorEdge_6120StoragePool." + WWN + ".ProfileKey",
                true);
                }

                String volName = (String)prop.getValue().getValue();

          WBEMDebug.trace3(CLASSNAME + "." + METHOD + " have volName: "+volName);

                tokenArgs.add("unitIndex=" + uIndex);
                tokenArgs.add("volIndex=" + vIndex);
                tokenArgs.add("volName=" + volName);
                tokenArgs.add(poolid);

                // build batches of telnet commands to issue to the array
                String[] telnetcmds  = new String[3];
                telnetcmds[0] = "vol unmount " + volName;
                telnetcmds[1] = "vol -y remove " + volName;
                telnetcmds[2] = getSystem().getHost();

                // attempt to get job description value if given
                String jobDesc = null;
                try {
                    jobDesc = (String)inArgs[_JOB_DESCRIPTION_INDEX].getValue().getValue();
                }
                catch (NullPointerException ne) {
                    ;   // do nothing, just catch it so not defined is acceptable
                }
                catch (ArrayIndexOutOfBoundsException ae) {
                    ;   // the optional parameter may be absent
                }
                catch (Exception e) {
                    // catch all errors, we are only allowed to fail
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                          ": Encountered an exception. " + e.getMessage(), e);
                    return;
                }

                CIMObjectPath jobOp = null;

                if(jobDesc != null) {
                    jobOp = ModifyJobs.getInstance(getSystem().getHost()).createJob("deletePool",
                                        tokenArgs, telnetcmds, jobDesc);
                }
                else {
                        jobOp = ModifyJobs.getInstance(getSystem().getHost()).createJob("deletePool",
                                        tokenArgs, telnetcmds);
                }

                // return the job as an output parameter

                CIMArgument[] outParams = request.getOutParams();

                CIMValue jobVal = new CIMValue(jobOp);
                CIMArgument delArg = new CIMArgument("Job", jobVal );

                outParams[0]           = delArg;

                request.setResults(_CONF_SERVICE_JOB_STARTED);

            }   // end storage pool class check
            else {
                request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
            }

        }   // end reference type confirmation
        else {
            request.setResults(_CONF_SERVICE_INVALID_PARAMETER);

        }
    } // end deleteStoragePool


    /**
     * This method creates a job that removes the volume slice
     * of the passed in volume from its storage pool.
     *
     * @param request  A return to a storage pool
     *
     */
    private void returnToStoragePool(InvokeRequest request)
    throws CIMException, ArrayException, StorEdgeIOException {

        final String METHOD = "returnToStoragePool";

        int _VOLSLICE_INDEX = 0;
        int _JOB_DESCRIPTION_INDEX = 1;

        CIMInstance poolInst = null;
        Vector tokenArgs = new Vector();

         // all valid parameters
        int[] paramIndex = {_VOLSLICE_INDEX};

        String[] paramNames = { "TheElement"};

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        // check for required params and do basic enforcement
        try {
            int badIndex = checkForNullParams(paramIndex, request);
            if (badIndex != -1) {
                request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    ": Encountered a null parameter: "
                    + paramNames[badIndex]);
                return;
            }
        }

        catch (Exception e) {   // should never happen, but be safe
            request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    ": Encountered an exception. " + e, e);
            return;
          }


        CIMArgument[] inArgs = request.getInParams();

           // check to make sure we have a reference (data type 28)
        if(inArgs[_VOLSLICE_INDEX].getType().getType() == 28 ) {
        // check to make sure it is from the storage volume class
        // before we get the instance
        if (inArgs[_VOLSLICE_INDEX].getType().getRefClassName().
            equalsIgnoreCase("SunStorEdge_6120StorageVolume")) {

                // get the instance of this volume
            CIMObjectPath op =
                    (CIMObjectPath)inArgs[_VOLSLICE_INDEX].getValue().getValue();
            CIMInstance volInst =
                RequestBroker.getInstance().getInstance(op, false, true, false,
                            null, null);

            if(volInst == null) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                               " Could not discover instance of StorageVolume" +
                              " in cache to delete.");
                request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                return;
            }

            // before we go any further, we want to make sure there is no
          // ACI configured for this volume, as the user should be
          // forced to remove the ACIs prior to removing presentation
          // and allocation (along with the volume)

              CIMObjectPath assocName =
                      new CIMObjectPath(
                              "SunStorEdge_6120MappedProtocolControllerForUnit");
              CIMInstance[] aci = null;
              CIMObjectPath qualified = volInst.getObjectPath();
                qualified.setNameSpace("\\root\\se6x20");
                aci =
                  RequestBroker.getInstance().associators(
                                  assocName,
                          qualified,
                          "SunStorEdge_6120AuthorizationViewSCSIController",
                          null, null, true, false,
                            null);

              // Every authorization view linked to the volume must have DefaultGlobalAccess true.
              // Any other value means an access setting is still in place, and the volume cannot
              // be removed until it is cleared.
              if(aci != null) {
                  for(int i = 0; i < aci.length; i++) {
                    // a non-default global access means an outstanding ACI
                      CIMProperty defGlobAcc = aci[i].getProperty("DefaultGlobalAccess");
                      if(defGlobAcc.getValue() == null ||
                         defGlobAcc.getValue().getValue() == null  ) {
                               WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                               " Could not discover instance of StorageVolume" +
                              " in cache to delete.");
                                request.setResults(_CONF_SERVICE_FAILURE);
                              return;
                        }
                    if(!((Boolean)defGlobAcc.getValue().getValue()).booleanValue() ) {
                        // there still exists a non-default ACI for this volume
                      WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            ": There remains an ACI non-default instance for " +
                            "this StorageVolume: "+ volInst);
                      request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                      return;
                }

                }
              }

                // now find out which pool provided the allocation
                assocName =
                    new CIMObjectPath("SunStorEdge_6120AllocatedFromStoragePool");

                CIMInstance[] assocs = null;

                qualified = volInst.getObjectPath();
                qualified.setNameSpace("\\root\\se6x20");
                assocs =
                    RequestBroker.getInstance().associators(
                                assocName,
                                qualified,
                                "SunStorEdge_6120StoragePool",
                                null, null, true, false,
                            null);

                String uIndex = null;
                String vIndex = null;

                if (assocs == null) {
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                               " Did not find allocation for this storage volume.");
                    request.setResults(_CONF_SERVICE_FAILURE);
                    return;
                }
              else {
                    // use the first associated pool
                    if(assocs.length > 0) {
                        poolInst = assocs[0];

                        // get the pool id, parse it into uIndex and vIndex
                        CIMProperty prop = poolInst.getProperty("PoolID");
                        if(prop.getValue() == null ||
                           prop.getValue().getValue() == null ) {
                            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                   " Did not find property PoolID for" +
                                    " Pool: " + poolInst);
                            request.setResults(_CONF_SERVICE_FAILURE);
                            return;
                        }

                        String poolId = (String)poolInst.getProperty("PoolID").getValue().getValue();
                         if(poolId == null) {
                            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                "No PoolID existed for this StoragePool");
                           request.setResults(_CONF_SERVICE_FAILURE);
                            return;

                        }

                        uIndex = poolId.substring(poolId.indexOf("u")+1,
                                                 poolId.indexOf("v"));
                        vIndex = poolId.substring(poolId.indexOf("v")+1);
                    }       // first associated pool
                }

                // get the volume slice name from OtherIdentifyingInfo
                CIMProperty prop = volInst.getProperty("OtherIdentifyingInfo");

                if(prop.getType().isArrayType()) {

                    String volSliceName =
                        (String)((Vector)prop.getValue().getValue()).get(0);

                    tokenArgs.add("unitIndex=" + uIndex);
                    tokenArgs.add("volIndex=" + vIndex);
                    tokenArgs.add("volSliceName=" + volSliceName);

                    // get the PoolName from the pool instance
                    CIMProperty poolName = poolInst.getProperty("ElementName");

                    if (poolName.getValue() == null ||
                        poolName.getValue().getValue() == null ) {
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                               " Did not find property ElementName for" +
                                " Pool: " + poolInst);
                        request.setResults(_CONF_SERVICE_FAILURE);
                        return;
                     }
                    else {
                        tokenArgs.add(poolName.getValue().getValue());
                      }

                    // build batches of telnet commands to issue to the array
                    String[] telnetcmds  = new String[2];
                    telnetcmds[0] = "volslice remove " + volSliceName;
                    telnetcmds[1] = getSystem().getHost();

                    // attempt to get job description value if given
                String jobDesc = null;
                try {
                    jobDesc =
                        (String)inArgs[_JOB_DESCRIPTION_INDEX].getValue().getValue();
                }
                catch (NullPointerException ne) {
                    ;   // do nothing, just catch it so not defined is acceptable
                }
                catch (ArrayIndexOutOfBoundsException ae) {
                    ;   // the optional parameter may be absent
                }
                catch (Exception e) {
                    // catch all errors, we are only allowed to fail
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                          ": Encountered an exception. " + e.getMessage(), e);
                    return;
                }

                CIMObjectPath jobOp = null;

                if(jobDesc != null) {
                    jobOp = ModifyJobs.getInstance(getSystem().getHost()).createJob("deleteVolume",
                                        tokenArgs, telnetcmds, jobDesc);
                }
                else {
                        jobOp = ModifyJobs.getInstance(getSystem().getHost()).createJob("deleteVolume",
                                        tokenArgs, telnetcmds);
                }

                request.setResults(_CONF_SERVICE_JOB_STARTED);

                CIMArgument[] outParams = request.getOutParams();

                outParams[0] = new CIMArgument("Job", new CIMValue(jobOp));


                }   // end volslice block
                else {
                    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " unitIndex and volIndex were not discovered in" +
                        " OtherIdentifyingInfo array");
                    }

            }   // found storage volume
        else {
                request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                   "Discovered element is not an instance of StorEdge" +
                    "_6120StoragePool, required for this method");
                return;
        }


        }   // end reference type check
        else {
            request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
            "The discovered element provided is not a Reference type, " +
            " required for this method");
            return;
        }



    }   // end returnToStoragePool


    /**
     *
     * This method sets the passed in extents as Standby, also setting
     * the extents not passed in but presently standby no longer standby
     *
     * @param request A request to create a new StandbySet
     *
     */
    private void createOrModifyArraySparedSet(InvokeRequest request)
    throws CIMException, ArrayException, StorEdgeIOException {

        final String METHOD = "createOrModifyArraySparedSet";
        int _SPARED_SET_INDEX = 1;
        int _REDUNDANT_EXTENT_INDEX = 0;
        int _JOB_DESCRIPTION_INDEX = 2;

        int _EXTENT_STATE_INDEX = 2;
        int _EXTENT_ROLE_INDEX = 3;

        int _MAX_GLOBAL_STANDBY_DRIVE_COUNT = 8;
        String _TELNET_ERROR_INVALID_DRIVE =
         "ERROR (20001F) VN_DEVINVALID: invalid drive specified";
        String _TELNET_ERROR_INVALID_DRIVE_REMOVE =
            "is not found in the Global Standby pool.";
        String _TELNET_ERROR_REDUNDANT_DRIVE =
            "ERROR (200035) VN_DEVINGHSDB: The drive is already in";


        CIMInstance spareSet = null;
        Vector extents = new Vector();
        Vector newextents = new Vector();
        Vector tobeRemoved = new Vector();

        int[] paramIndex =  { _REDUNDANT_EXTENT_INDEX };

        String[] paramNames = { "RedundantExtents" };

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        try {
            int badIndex = checkForNullParams(paramIndex, request);
            if (badIndex != -1) {
                request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    ": Encountered a null parameter: "
                    + paramNames[badIndex]);
                return;
            }
        }

        catch (Exception e) {   // should never happen, but be safe
            request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    ": Encountered an exception. ", e);
            return;
          }

        CIMArgument[] inArgs = request.getInParams();

         /* check if null returned, should never, but
          * we need to know
          */
        if(inArgs == null ) {
          request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
          WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                   " Did not have any parameters");
           return;
       }

            // make sure this is supported in the firmware
            // (feature 3: multiple standby drives)
        if (!ArrayInventory.getInstance().getArrayObject
        ( getSystem().getHost()).isFeatureSupported(3)){
            request.setResults(_CONF_SERVICE_NOT_SUPPORTED);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                   " Firmware version does not support this operation.");
            return;

        }

          // get the arrayExtent parameter to put into the new set
        for (int i = 0; i < inArgs.length; i++) {
            if( inArgs[i].getName().equalsIgnoreCase("RedundantExtents")) {
                newextents = (Vector)inArgs[i].getValue().getValue();
                break;
            }
        }

        // At most 8 global standby drives are allowed, counted here on the request and again below
        // on the resulting set.
        if (newextents.size() > _MAX_GLOBAL_STANDBY_DRIVE_COUNT) {
                request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Number of extents exceeds the maximum allowable " +
                "number of drives to be participant in the array" +
                    "spare set, " + _MAX_GLOBAL_STANDBY_DRIVE_COUNT);
                return;
        }


        // Map each requested device ID to its cached StorageExtent.

        CIMInstance[] cacheExtents = null;
        CIMInstance anExtent = null;
        HashMap templist = new HashMap();

        cacheExtents = RequestBroker.getInstance().enumerateInstances(getSystem(),
            new CIMObjectPath("SunStorEdge_6120StorageExtent"),
            false, true, false, null, null);

        for (int i = 0; i < newextents.size(); i++) {
          String piece = (String)(newextents.get(i));
          Matcher devIdMatcher = DEVIDPATTERN.matcher(piece);
          if(!devIdMatcher.find()) {
              request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " No name found for the intended pool ");
                return;
          }
          else {
                String matched =
                    "u" + devIdMatcher.group(1) + "d" + devIdMatcher.group(2);

                // check that this isn't the first drive in a tray
                if ((devIdMatcher.group(2)).equalsIgnoreCase("01")) {
                        request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            " The first drive in a tray is not valid for Array Spares.");
                        return;
                }



                    try {
                        anExtent = null;
                        for (int k = 0; k < cacheExtents.length; k++) {
                            anExtent = cacheExtents[k];
                            CIMProperty uid = anExtent.getProperty("DeviceID");
                        if (matched.equals((String)uid.
                                getValue().getValue())) {
                        templist.put(matched, anExtent);
                            break;
                        }
                    }   // end for all cached extents
                }
                    catch (NullPointerException npe) {
                        // a property lookup didn't find what it needed
                        request.setResults(_CONF_SERVICE_FAILURE);
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                          " A NullPointerException was encountered while attempting "
                          + "to extract property data for a StorageExtent:"
                          + npe,  npe);
                        return;
                    }
                 }
               }

        // We weren't able to find every drive on the array
        if (templist.size() != newextents.size()) {
                request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
            " Could not find the StorageExtents in cache to match!");
            return;
        }

        // Reset our list.  We have our instances we can work with.
        newextents.removeAllElements();
        newextents.addAll(templist.values());

        // data type 28 is a reference
        if (inArgs[_SPARED_SET_INDEX].getValue() != null &&
            inArgs[_SPARED_SET_INDEX].getValue().getType().getType()
            == 28 ) {

         WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " have reference type");
            if (inArgs[_SPARED_SET_INDEX].getType().getRefClassName().
                    equalsIgnoreCase("SunStorEdge_6120ArraySparedSet")) {
                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " have spared set to modify");

                // get the instance of this spared set

        CIMObjectPath op =
                    (CIMObjectPath)inArgs[_SPARED_SET_INDEX].getValue().getValue();
                spareSet = RequestBroker.getInstance().getInstance(op, false,
                            false, false, null, null);

                if(spareSet == null) {
                 request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                  WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " Could not find instance of SparedSet to modify");

                  return;
                }

                boolean extentInUse = false;

                try {
                    // Make sure no extent in the set is in use by
                    // a volume.  We just need to make sure the extent
                    // is a global standby disk, or enabled as
                    // unassigned.

                    for (Iterator extentIter = newextents.iterator();
                        extentIter.hasNext();) {
                        anExtent = (CIMInstance)extentIter.next();
                        CIMProperty extProp =
                                anExtent.getProperty("OtherIdentifyingInfo");

                        // Get the state and the role
                        Vector propVec = (Vector)extProp.getValue().getValue();
                        String extRole = (String)(propVec.get
                            (_EXTENT_ROLE_INDEX));
                        String extState = (String)(propVec.get
                            (_EXTENT_STATE_INDEX));

                        // Only a drive that is already a global standby, or one that is enabled
                        // and unassigned, may join the set.
                        if(extRole.equalsIgnoreCase("globalStandbyDisk")) {
                            //noop
                        }
                        else if(extState.equalsIgnoreCase("enabled") &&
                            extRole.equalsIgnoreCase("unassigned")) {
                            //noop
                        }
                        else {
                                extentInUse = true;
                                break;
                        }
                    }   // end run through new extents
                }
                catch(NullPointerException npe) {
                    request.setResults(_CONF_SERVICE_FAILURE);
                          WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                          " A NullPointerException was encountered while attempting "
                          + "to extract property data for a StorageExtent:"
                          + npe,  npe);
                        return;
                }

                if(extentInUse) {
                    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            " Passed in extent is currently in use as part " +
                            "of a data volume or unavailable.");
                        return;
                }

                // Get the spared set currently in play and work out which
                // extents need to be removed and which added.

                // There is only one spare set, so take the first one.
                op = new CIMObjectPath("SunStorEdge_6120ArraySparedSet");

                CIMInstance oldSets[] = RequestBroker.getInstance().enumerateInstances(
                getSystem(), op, false, true, false, null, null);

                CIMInstance oldSet = oldSets[0];

                if(oldSet != null) {

                CIMObjectPath qualified = oldSet.getObjectPath();
                qualified.setNameSpace("\\root\\se6x20");
                CIMObjectPath assoc = new CIMObjectPath("SunStorEdge_6120IsArraySpare");
                CIMInstance oldextents[] = RequestBroker.getInstance().associators(
                        assoc,
                        qualified,
                        "SunStorEdge_6120StorageExtent",
                        null, null, true, false,
                        null);


                if(oldextents != null) {
                        try {
                                // For each extent already in the set, keep it
                                // if requested again, otherwise mark it for removal
                                for(int i = 0; i < oldextents.length; i++) {
                                    CIMInstance modextent = oldextents[i];
                                    String fruId = (String)modextent.getProperty("DeviceID").
                                        getValue().getValue();

                                    // Drives that are already in the set are dropped from
                                    // templist, so only new drives are added. Drives in the old
                                    // set that were not requested are removed.
                                    if (templist.containsKey(fruId)) {
                                    templist.remove(fruId);
                                     }
                                    else {
                                        tobeRemoved.add(fruId);
                                    }
                                }
                            }   // end try
                            catch(NullPointerException npe) {
                                request.setResults(_CONF_SERVICE_FAILURE);
                                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                " A NullPointerException was encountered while " +
                                "attempting to extract property data for a " +
                                "StorageExtent:"
                                + npe,  npe);
                                return;
                            }

                        // If the resulting set would exceed the limit, bail
                        if ( ( ( oldextents.length - tobeRemoved.size() ) +
                                templist.size() ) > _MAX_GLOBAL_STANDBY_DRIVE_COUNT) {
                            request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                " Passed in extents exceed the maximum size of " +
                                "the array standby set.");
                            return;
                        }

                        // turn the extents to remove into remove commands
                    if(tobeRemoved.size() > 0) {
                        String base = "global_standby remove ";
                        for(int i=0; i<tobeRemoved.size(); i++) {
                            tobeRemoved.set(i, base.concat((String)tobeRemoved.get(i)));
                         }
                    }
                }
                }

                // At this point we have valid extents built up to
                // send to the array.

                String[] resp = new String[tobeRemoved.size()+templist.size()];
                String[] telnetcmds  = new String[tobeRemoved.size()+templist.size()];

                // Remove commands are issued before add commands, which frees room in the set
                // before new drives join it.
                for (int i = 0; i < tobeRemoved.size(); i++) {
                    telnetcmds[i] = (String)tobeRemoved.get(i);
                    resp[i] = ">";
                }

                Iterator keyIter = templist.keySet().iterator();
                String devId = null;
                int i = tobeRemoved.size();
                while (keyIter.hasNext()) {
                    devId = (String)keyIter.next();
                    telnetcmds[i] = "global_standby add " + devId;
                    resp[i] = ">";
                    i++;
                }
                // errors we need to watch for.
                String[] dserrs =
                  { "usage: ",
                    "Command not reentrant",
                    "Command not found",
                        _TELNET_ERROR_INVALID_DRIVE,
                    "ERROR",
                    "It can't be removed"};


                // Now we can try to change it.
                try {
                          DevComm.getInstance().telnetMultiPost(
                                getSystem(), telnetcmds, resp, dserrs,
                                        new int[0]);
                }
                catch (StorEdgeIOException ioe) {
                    // The operation failed, record failure and return
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                         ": Exception occurred from communication "
                        + "between the provider and the array."
                        + ioe.getMessage(), ioe);
                    return;
                }
                catch (ArrayException ae) {
                    // The operation failed, record failure and return
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        ": Exception occurred from communication "
                        + "between the provider and the array."
                        + ae.getMessage(), ae);
                    return;
                }

                // The change is immediate; no job is returned.
                CIMArgument[] outParams = request.getOutParams();

                CIMValue jobVal = new CIMValue(null);
                CIMArgument delArg = new CIMArgument("Job", jobVal );

                 outParams[0]           = delArg;


                request.setResults(_CONF_SERVICE_COMPLETE_SUCCESSFUL);

                // The change takes effect immediately, so the cache is reloaded to pick up the new
                // standby roles.
                RequestBroker.getInstance().invalidateCache(getSystem());


         }   // end a valid ref for SparedSet parameter
        else {
                request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                            " Unable to find the spared set in the parameters. Found class name: "
                            + inArgs[_SPARED_SET_INDEX].getType().getRefClassName()
                            + "  and found type: " + inArgs[_SPARED_SET_INDEX].getType());

             }

        }   // end in args reference type confirmation
        else {
            request.setResults(_CONF_SERVICE_INVALID_PARAMETER);

        }

        return;

    }   // end createOrModifyArraySparedSet

    /*
     * Converts a boolean value to a yes or no String to
     * be used in telnet commands
     *
     * @param in Value which may be yes or no
     *
     */
    private String convertBooleanToYes(boolean in) {
        if(in) {
            return "yes";
        }
        else {
            return "no";
        }
    }

    /*
     * Checks that a name is non-empty and holds no whitespace or
     * control characters, so it forms one argument of a telnet command.
     */
    private static boolean isSingleCommandToken(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isWhitespace(c) || Character.isISOControl(c)) {
                return false;
            }
        }
        return true;
    }

     /**
     * This method extracts a String from a CIM property and does
     * null  checking.  It returns null if there is none.
     *
     */
    private String getString(CIMProperty target) {

       String retString = null;

       if( (target.getValue() != null ) &&
           (target.getValue().getValue() != null ) ) {
           retString = target.getValue().getValue().toString();
       }

       return retString;

    }   // end getString helper method

    /**
     * This method extracts an int16 from a CIM property and does
     * null  checking.  It returns -1 if there is none.
     *
     */
    private int getInt16(CIMProperty target) {

        int retInt = -1;


       if( (target.getValue() != null ) &&
           (target.getValue().getValue() != null ) ){
           retInt = ((UnsignedInt16)target.getValue().
                getValue()).intValue();
        }


        return retInt;


    }   // end getInt16 helper method

     /**
     * This method allows for the selection of a valid drive
     * (in the correct tray) as a hot spare.  It returns null
     * if the selected extent has no DeviceID.
     *
     * @param extents Vector of CIMInstances that we need to
     *  determine the valid spare for
     *
     * @param anyHotSpare A flag set when the array allows for
     *  the continued use of any spare in the tray.
     *
     * @param changePool A flag that is set if the operation is
     *  is meant to modify the spare of an existing pool.  Valid
     *  drives here are actually ones that are making up the pool.
     *
     * @return A String representing the FRU Identifier
    */
    private String getHotSpareFruID(Vector extents, boolean anyHotSpare,
                boolean changePool) throws CIMException {

        String fruId = null;

        CIMInstance extent = getHotSpareInstance(
                extents, anyHotSpare, changePool);

        // get the FRUID for this extent
        CIMProperty aProp = extent.getProperty("DeviceID");
        if(aProp.getValue() != null && aProp.getValue().getValue() != null) {
            fruId = (String)aProp.getValue().getValue();
        }

        // Just return null, the caller will deal with it.
        return fruId;
    }   // end getHotSpareFruID

     /**
     * This method allows for the selection of a valid drive
     * (in the correct tray) as a hot spare.  It throws a
     * CIMException if an extent could not be found.
     *
     * @param extents Vector of CIMInstances that we need to
     *  determine the valid spare for
     *
     * @param anyHotSpare A flag set when the array allows for
     *  the continued use of any spare in the tray.
     *
     * @param changePool A flag that is set if the operation is
     *  is meant to modify the spare of an existing pool.  Valid
     *  drives here are actually ones that are making up the pool.
     *
     * @return The CIMInstance of the selected extent.
     *
    */
    private CIMInstance getHotSpareInstance(Vector extents, boolean anyHotSpare,
                boolean changePool) throws CIMException {

        CIMInstance retVal = null;
        CIMInstance thisExtent = null;
        CIMInstance[] cacheExtents = null;
        Vector fruInUse = new Vector();
        String trayNum = "-1";

        int _EXTENT_STATE_INDEX = 2;
        int _EXTENT_ROLE_INDEX = 3;

        String _STATE_ENABLED = "enabled";
        String _ROLE_STANDBY = "standbyDisk";
        String _ROLE_UNASSIGNED = "unassigned";
        String _ROLE_DATA_DISK = "dataDisk";
        String _LAST_DRIVE_ID = "d14";
        String _RESERVED_DRIVE_ID = "d01";

        String METHOD = "getHotSpareInstance";

        boolean extentInvalid = false;
        BigInteger smallest = null;

        for(Iterator exIter = extents.iterator();
            exIter.hasNext();) {

                thisExtent = (CIMInstance)exIter.next();

                // get the state and role
                CIMProperty prop = thisExtent.getProperty("OtherIdentifyingInfo");
                Vector propVec = (Vector)prop.getValue().getValue();
                String extRole = (String)(propVec.get(_EXTENT_ROLE_INDEX));
                String extState = (String)(propVec.get(_EXTENT_STATE_INDEX));


                // Check if we are trying to MODIFY an existing pool
                if(!changePool ) {
                    // Creating a new pool

                        if(!extState.equalsIgnoreCase(_STATE_ENABLED) ||
                            !extRole.equalsIgnoreCase(_ROLE_UNASSIGNED)) {
                            extentInvalid = true;
                            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                "The provided extent is not available for use as " +
                                "a data drive. " + thisExtent );
                            break;

                    }   // end non-usable role/state check
                }   // end !changePool check
                else {
                    // modifying a pool

                   if(!extState.equalsIgnoreCase(_STATE_ENABLED) ||
                            !extRole.equalsIgnoreCase(_ROLE_DATA_DISK)) {
                            extentInvalid = true;
                          WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                "The provided extent is not currently used as " +
                                "a data drive. " + thisExtent.getObjectPath());
                            break;

                    }   // end non-usable role/state check


                }   // end changePool status block

                    // at this point we have an extent available for use

                    // Track the smallest block count.
                    prop = thisExtent.getProperty("NumberOfBlocks");
                    BigInteger blkSize =
                        ((UnsignedInt64)prop.getValue().
                        getValue()).bigIntValue();

                    if (smallest == null) {
                        smallest = blkSize;
                    }
                    else {
                        smallest = smallest.min(blkSize);
                    }


                    prop = thisExtent.getProperty("DeviceID");
                    String tempId = (String)prop.getValue().getValue();

                    // Add them to our list of disks in use.
                    fruInUse.add(tempId);

                    // Make sure they all are in the same tray.
                     String parts = tempId.substring(tempId.indexOf("u")+1,
                                    tempId.indexOf("d"));
                    if (trayNum.equals("-1")) {
                            trayNum = parts;
                    }
                    else if(!trayNum.equals(parts)){
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            "The requested StoragePool cannot be constructed because "
                            + "a requested drive does not exist in the tray.");
                            extentInvalid = true;
                            break;
                    }

            }   // end examine all requested extents

        // get out if not good
        if(extentInvalid) {
            throw new CIMException("CIM_ERR_INVALID_PARAMETER");
        }

        cacheExtents = RequestBroker.getInstance().enumerateInstances(
                getSystem(), new CIMObjectPath("SunStorEdge_6120StorageExtent"),
                false, true, false, null, null);

        // Get our tray number, so we can find available extent.
        trayNum = "u" + trayNum;

        Vector evalExtent = new Vector();

        // Pool creation jobs in flight may already claim a spare.
        CIMInstance[] poolJobs = getCreatePoolJobs();

        // feature 3: the array supports multiple standby drives
        boolean supportsHotSpare =
            ArrayInventory.getInstance(
            ).getArrayObject(getSystem().getHost()).isFeatureSupported(3);

        for (int i = 0; i < cacheExtents.length; i++) {

            CIMInstance anExtent = cacheExtents[i];
            // get the FRUID for this extent
            CIMProperty aProp = anExtent.getProperty("DeviceID");
            String fruId = (String)aProp.getValue().getValue();

            // Skip if not in our tray, already requested, or it is "d01"
            if (!fruId.startsWith(trayNum) ||
                fruInUse.contains(fruId) ||
                (fruId.indexOf(_RESERVED_DRIVE_ID) != -1) ){
                continue;
            }

            // get the state and the role
            aProp = anExtent.getProperty("OtherIdentifyingInfo");
            Vector propVec = (Vector)aProp.getValue().getValue();
            String extRole = (String)(propVec.get(_EXTENT_ROLE_INDEX));
            String extState = (String)(propVec.get(_EXTENT_STATE_INDEX));

            // Check if we are using the anyHotSpare flag
            if(anyHotSpare) {

                if(extState.equalsIgnoreCase(_STATE_ENABLED) &&
                    extRole.equalsIgnoreCase(_ROLE_UNASSIGNED) &&
                    supportsHotSpare && !isSpareInList(anExtent.getObjectPath(),
                    poolJobs)) {
                   evalExtent.add(anExtent);
               }
            }
            else {
            // check if we are modifying a pool
                if(changePool) {
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            "The requested operation for changing the spare " +
                            "is not supported for this firmware level.");
                        throw new CIMException("CIM_ERR_NOT_SUPPORTED");

                    }   // end dedicated spare change method support check
                    else {
                        // use the last drive in the tray if it is enabled
                        // and unassigned or standby
                    if( fruId.equals(trayNum+_LAST_DRIVE_ID)  &&
                                extState.equalsIgnoreCase(_STATE_ENABLED) &&
                                ( extRole.equalsIgnoreCase(_ROLE_UNASSIGNED) ||
                          extRole.equalsIgnoreCase(_ROLE_STANDBY) ) ) {
                                return anExtent;
                                }   // end device id check
                             }   // end changePool Dedicated spare creation check


                }   // end !anyHotSpare check


         }   // end examine cached extents

        if(evalExtent.isEmpty()) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                 "The requested StoragePool assignment cannot be performed because "
                 + "the lack of available drives as a dedicated spare.");
                 throw new CIMException("CIM_ERR_INVALID_PARAMETER");
            }

         // Prefer a candidate exactly as big as the smallest requested
         // drive; otherwise fall back to a bigger one.
         String bigFru = null;

         BigInteger cap = null;
         String fruId = null;
         CIMInstance extent = null;

         // Walk from the last candidate to the first.
         for(int i = evalExtent.size()-1; i >= 0 ; i--) {
            extent = (CIMInstance)evalExtent.get(i);

            cap = ((UnsignedInt64)extent.getProperty("NumberOfBlocks").getValue().
                getValue()).bigIntValue();

            fruId =(String)extent.getProperty("DeviceID").getValue().getValue();

            // We matched, we can stop now. If it is bigger, remember it
            if (cap.compareTo(smallest) == 0) {
                return extent;
            }
            else if ( (cap.compareTo(smallest) > 0) && (bigFru == null)) {
                // Fallback position: the first bigger candidate found.
                bigFru = fruId;
                retVal = extent;
            }

         }

         if (retVal != null) {
            return (retVal);
         }

         // Every candidate is smaller than the smallest requested drive, so no spare fits.
         throw new CIMException("CIM_ERR_INVALID_PARAMETER");

    }   // end getHotSpareInstance

   /**
    * Determine a RAID level from the CIM_StorageSetting redundancy
    * values.  Raid level can be 0,1,5.
    *
    * @param packageRedun    int representing
    *        PackageRedundancy
    * @param noSinglePoint   boolean representing
    *        NoSinglePointOfFailure
    * @param dataRedun       int representing
    *        DataRedundancy
    * @return the RAID level
    * @throws CIMException   If no RAID level matches the values.
    */
    private int getRaidLevel(int packageRedun, boolean noSinglePoint,
        int dataRedun) throws CIMException {

        final String METHOD = "getRaidLevel ";


        int level = -1;

        WBEMDebug.trace3(CLASSNAME + "." +
            METHOD + " entered");


        // This RAID level will be invalid unless it is
        // re-evaluated.  This will generate an exception
        // if it is still invalid.
        if ( ( noSinglePoint == false ) &&
            ( dataRedun == 1 ) &&
            ( packageRedun == 0 ) ) {

            level = 0;

        }

        else if ( ( noSinglePoint == true ) &&
            ( dataRedun == 2 ) ) {

            if( ( packageRedun == 1 ) ||
                ( packageRedun == 2 ) ) {
                level = 1;
            }


        }
        // This will work with 1 or 2 spares.
        else if ( ( noSinglePoint == true ) &&
                ( dataRedun == 1 ) &&
                ( ( packageRedun == 1 ) ||
                ( packageRedun == 2 ) ) ) {

                level = 5;
        }

        if (level == -1) {
            WBEMDebug.trace1(CLASSNAME + "." +
                METHOD + " Invalid RAID level given in as " +
                "parameters: "
                + " packageRedundancy = " + packageRedun
                + " noSinglePointOfFailure = " + noSinglePoint
                + " dataRedundancyMin = " + dataRedun
                );
            throw new CIMException(
                "CIM_ERR_INVALID_PARAMETER" + "invalid RAID level");

        }

        return level;

    }   // end getRaidLevel

    /**
     * This method takes a vector of strings representing integer
     * values to determine the lowest available sequence number that can
     * be used.
     *
     *
     * @param valueVec Vector of string representations of integer
     * values
     *
     * @return StringRepresentation of the lowest sequence number
     *
     */
    private String getLowSeqValue(Vector valueVec) {

        int maxVal = 0;
        int minVal = 0;
        int tempVal = 0;

        // nothing in use, start at 0
        if (valueVec.isEmpty()) {
            return "0";
        }

        // have data to work with, get max and min value
        maxVal = Integer.parseInt((String)valueVec.firstElement());
        tempVal = maxVal;
        for (Iterator valIter = valueVec.iterator(); valIter.hasNext();) {
            int v = Integer.parseInt((String)valIter.next());
            maxVal = Math.max(maxVal, v);
            tempVal = Math.min(tempVal, v);
        }


        WBEMDebug.trace3(CLASSNAME + "." + "getLowSeqValue" +
                " Have maxVal: " + maxVal + ", minVal: " + tempVal );

        minVal = tempVal;

        // 0 is already in use, look for the first gap above the minimum
        if( minVal <= 0 ) {

            // The loop walks from the minimum toward the maximum and returns the first missing
            // successor, so the lowest hole is always preferred over max+1.
            for(; tempVal < maxVal; tempVal++) {

                // If tempVal + 1 isn't in the vector we have found the hole
                if (valueVec.contains(Integer.toString(tempVal + 1)) == false) {
                    WBEMDebug.trace3(CLASSNAME + "." + "getLowSeqValue" +
                        " will inside return: " + (tempVal+1) );
                    return Integer.toString(tempVal+1);
                }
            }   // end tempVal selection for loop

            WBEMDebug.trace3(CLASSNAME + "." + "getLowSeqValue" +
                " will return: " + (maxVal+1) );
            // couldn't find anything in the list, return next in seq (max + 1)
            return Integer.toString(maxVal+1);
        }   // end if

        // the minValue is > 0, return lowest possible volume index of 0
        return "0";

    }   // end getLowSeqValue method


   /**
    * This method determines if we have enough contiguous values to
    * satisfy a request.  True if we have at least cSize
    * continuous values
    *
    * @param   values Vector of string values to look through
    *
    * @param   cSize  Consecutive volume index required
    *
    * @return  true if enough contiguous values are available
    */
    private boolean isContiguous(Vector values, String cSize) {

        int size = Integer.parseInt(cSize);
        int maxcontinuity = 0;
        int continuity    = 0;
        int[] vals = new int[values.size()];

        for (int i = 0; i < vals.length; i++) {
            vals[i] = Integer.parseInt((String)values.get(i));
        }

        // Only adjacent elements are compared, so the vector must already be sorted. A run that
        // reaches the last element is never added to maxcontinuity.
        for (int i = 0; i < vals.length-1; i++) {
            if (vals[i+1] == vals[i] + 1) {
                continuity++;
            }
            else {
                maxcontinuity = Math.max(continuity, maxcontinuity);
                continuity  = 0;
            }

        }

        if (maxcontinuity >= size) {
            return true;
        }

        return false;

    }   // end isContiguous

    /**
    * Utility method for making sure parameters aren't null
    *
    * @return                 -1 if no null params, the
    *        index of the first null param otherwise
    * @param paramIndices     array of ints representing
    *        parameter indices
    * @param request          The request representing the
    *        call
    */
    private int checkForNullParams(
            int[] paramIndices,
            InvokeRequest request)
                    throws Exception {

        int i = 0;

        try {
            for (i = 0; i < paramIndices.length; i++) {
                // The returned value is the position within paramIndices, not the argument index,
                // so callers can index paramNames with it directly.
                if (request.getInParamValue(paramIndices[i]) == null) {
                    return i;
                }
                WBEMDebug.trace3("Parameter " + i + " passed null value checking");

            }

        }
        catch (Exception e) {
            throw e;    // rethrow exception
        }

        return -1;  // no nulls found

    }   // end checkForNullParams

    /**
     * Method to decrement a number from a string and return it
     * in string format
     *
     * @param  val String value to decrement by 1
     * @return String results of decrementing the value
    */
    private String subtractOne(String val) {
       int tmp;
       String result = val;

       try {
        // A non-numeric value is returned unchanged; "3" gives "2".
        tmp = Integer.parseInt(val) -1;
         val = Integer.toString(tmp);
        }
      catch (NumberFormatException nfe) {
        WBEMDebug.trace3("subtractOne received non-number string: " +
                            val);

            }
            return val;
        }


    /**
     * Static method for creating a lock file used by utilities outside of
     * Java to determine if we can run or not.
     *
     * @param sysId The system ID, used as the lock file name
     * @param code  The code that represents the operation we are doing,
     *              codes are defined by the _LOCK_FILE_ codes.
     *
     */
    public static void createStorADELock(String sysId, int code) {

        // description to write out to the file.
        String[] lockFileDesc = {
            "Creating new StorageVolume",
            "Deleting existing StorageVolume",
            "Creating new StoragePool",
            "Deleting existing StoragePool",
            "Mounting a StoragePool",
            "Unmounting a StoragePool",
            "Adding an array standby drive",
            "Removing an array standby drive"
        };
        final String METHOD = "createStorADELock";
        String MGMT_SOFT = "management_sw";
        File f = null;
        BufferedWriter w = null;

        try {
            // The lock file is /tmp/<sysId>; its first line marks it as written by the management
            // software, and the second line gives the code and its description.
            f = new File("/tmp/" + sysId);
            w = new BufferedWriter(new FileWriter(f));
            w.write(MGMT_SOFT);
            w.newLine();
            // A code with no description entry throws here; the exception is only
            // logged.
            w.write(code + ": " + lockFileDesc[code]);
            w.flush();
        }
        catch (Exception ex) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD, ex);
        }
        finally {
            if(w != null) {
                try {
                    w.close();
                }
                catch (IOException ioe) {
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD, ioe);
                }
            }
        }
        return;
    }   // end createStorADELock

    /**
     * Static method for removing a lock file
     *
     * @param sysId The system ID, used as the lock file name
     *
     */
    public static void removeStorADELock(String sysId) {

        final String METHOD = "removeStorADELock";
        File f = null;

        try {
            f = new File("/tmp/" + sysId);
            // A file that is already missing is ignored.
            f.delete();
        }
        catch (Exception ex) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD, ex);
        }

        return;

    }   // end removeStorADELock

    private CIMInstance[] getCreatePoolJobs()
        throws CIMException {

        final String METHOD = "getCreatePoolJobs";

        CIMObjectPath poolCreateJobPath = new CIMObjectPath(
                    "SunStorEdge_6120CreateStoragePoolJob",
                        "\\root\\se6x20");
        return RequestBroker.getInstance().enumerateInstances(
                getSystem(), poolCreateJobPath, true, false, false,
                null, null);

    }   // end getCreatePoolJobs

    private boolean isSpareInList(CIMObjectPath spare, CIMInstance[] jobList)
        throws CIMException {

        boolean retVal = false;
        String METHOD = "isSpareInList";
        boolean getOut = false;

        if(jobList != null) {
            for(int i = 0; i < jobList.length; i++) {

                getOut = false;

                CIMInstance aInst = jobList[i];

                // get the operational status property values
                CIMProperty statusProp = aInst.getProperty("OperationalStatus");
                if(statusProp.getValue() == null ||
                   statusProp.getValue().getValue() == null ) {
                        continue;
            }

                // get all values in a vector
                CIMValue statusVal = statusProp.getValue();
                Vector stausVector = (Vector)statusVal.getValue();

            for(int j = 0; j < stausVector.size(); j++) {
                   int stat = ((UnsignedInt16)stausVector.get(j)).intValue();


                    // skip jobs that are complete
                    if(stat == 17) { // 17 = complete
                          getOut = true;
                        break;
                    }

            }   // Operational Status Checker

                if(getOut) {
                    continue;
                }

                CIMProperty hsProp = aInst.getProperty("HotSpareExtents");
                // A single active job with no HotSpareExtents ends the search with false, even if
                // a later job holds the spare.
                if(hsProp.getValue() == null ||
                   hsProp.getValue().getValue() == null ) {
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        ": Failed to discover " +
                        "HotSpareExtents" +
                        " from instance of: " +
                        "SunStorEdge_6120CreateStoragePoolJob" +
                        " in: " + aInst);
                      return false;
                 }

                // look for a reference to this spare in the hot spare extents.
                CIMValue hsValue = hsProp.getValue();
                Vector hsVector = (Vector)hsValue.getValue();

                if ((null != hsVector) && (hsVector.size() > 0)) {
                    String objectPathString = (String)hsVector.elementAt(0);
                    if (objectPathString.equals(spare.toString())) {
                        retVal = true;  // found one
                     }
                 }
            }   // end forOnePoolJob

        }

        return retVal;

    }   // end isSpareInList


} // end ModifyConfigService
