/*
 * Serves CIM method invocations on the StorEdge_6120StorageConfigurationService class by checking
 * the arguments against cached CIM instances and turning each accepted request into an array job.
 * handleRequest filters by class and request kind, and invokeStorageConfigurationService picks a
 * handler by method name. Each handler reads its in-parameters by fixed position and queries
 * RequestBroker for pools, volumes, clusters and their associations. Once its checks pass, it
 * builds a list of array command strings and a token vector and passes them to
 * ModifyJobs.createJob. Outcomes reach the caller through request.setResults and the
 * out-parameters: the invalid-parameter code for bad arguments or state, the failure code for most
 * missing cache data, and the job-started code with the job path on success. Two static helpers
 * create and remove a lock file under /tmp for a system id.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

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

public class ModifyConfigService extends ModifyModule {

    /**
     * Class names this module answers for. handleRequest tests membership with Vector.contains,
     * which compares with equals, so a class name that differs only in letter case is passed over.
     */
    static Vector classMap;

    // Need to know the max slice name allowed by the array.
    public static final int MAX_NAME_LENGTH_VOL = 80;
    /**
     * A pool name is cut to this length in createOrModifyStoragePool, just as a volume name is cut
     * to MAX_NAME_LENGTH_VOL. Both cuts happen before the single-token and duplicate checks.
     */
    public static final int MAX_NAME_LENGTH_POOL = 12;

    /**
     * Each lock code is a position in the description table inside createStorADELock, so the
     * values must stay 0 through 5 in this order. The code picks the text written on the second
     * line of the lock file.
     */
    public static final int _LOCK_FILE_VOL_CREATE_ = 0;
    public static final int _LOCK_FILE_VOL_DELETE_ = 1;
    public static final int _LOCK_FILE_POOL_CREATE_ = 2;
    public static final int _LOCK_FILE_POOL_DELETE_ = 3;
    public static final int _LOCK_FILE_POOL_MOUNT_ = 4;
    public static final int _LOCK_FILE_POOL_UNMOUNT_ = 5;

    /**
     * Result codes passed to request.setResults: 0 for success, 4 for failure, 5 for an invalid
     * parameter and 4096 for a started job. Each is built as an UnsignedInt32 paired with
     * CIMDataType code 4.
     */
    private static final CIMValue _CONF_SERVICE_FAILURE;
    private static final CIMValue _CONF_SERVICE_INVALID_PARAMETER;
    private static final CIMValue _CONF_SERVICE_COMPLETE_SUCCESSFUL;
    private static final CIMValue _CONF_SERVICE_JOB_STARTED;

    static {
	classMap = new Vector();

	classMap.add("StorEdge_6120StorageConfigurationService");

        _CONF_SERVICE_FAILURE = new CIMValue(new UnsignedInt32(4),
            new CIMDataType(4));
        _CONF_SERVICE_INVALID_PARAMETER = new CIMValue(new UnsignedInt32(5),
            new CIMDataType(4));
	_CONF_SERVICE_COMPLETE_SUCCESSFUL = new CIMValue(new UnsignedInt32(0),
            new CIMDataType(4));
	_CONF_SERVICE_JOB_STARTED = new CIMValue(new UnsignedInt32(4096),
            new CIMDataType(4));
    };

    private static String CLASSNAME = "ModifyConfigService";

    /**
     * Constructor. */
    public ModifyConfigService(ArrayObject host) {
        // Both constructors only hand the array identity to ModifyModule; getSystem().getHost()
        // then names the array for every job and command list built here.
        super(host);
    }

    public ModifyConfigService(String hostname) {
        super(hostname);
    }

    /**
     * Returns false and leaves the request untouched when its class is not in classMap, so another
     * module can take it. For this class, only an InvokeRequest is accepted, and any other request
     * kind raises CIM_ERR_NOT_SUPPORTED. The boolean result comes from the dispatcher, and a
     * CIMException is traced and rethrown as it is.
     */
    public boolean handleRequest(ModifyRequest request) throws CIMException,
    ArrayException, StorEdgeIOException {

        final String METHOD = "handleRequest";
        boolean reqReturn = false;

        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
						" entered");

        // This class check must run before the InvokeRequest check; otherwise non-invoke requests
        // for other classes would throw instead of being passed on.
        if (!classMap.contains(request.getCIMClassName())) { // not for us
            return reqReturn;
        }

        if (!(request instanceof InvokeRequest)) {
            throw new CIMException("CIM_ERR_NOT_SUPPORTED");
        }
        try {
            reqReturn = invokeStorageConfigurationService((InvokeRequest)request);
        }
        catch (CIMException e) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
					" threw an exception: " + e.getMessage());
	    throw e;
        }
        return reqReturn;
    }

    /**
     * Picks the handler by method name, ignoring case. The flag is set before the handler runs, so
     * true means only that the name was recognized; the handler's verdict is in the request
     * results. An unknown name throws CIM_ERR_FAILED. An ArrayException or StorEdgeIOException
     * from a handler first sets the failure result and is then rethrown, so the caller sees both.
     * A CIMException passes through without a result being set.
     */
    private boolean invokeStorageConfigurationService(InvokeRequest request)
    throws CIMException, ArrayException, StorEdgeIOException {

        final String METHOD = "invokeStorageConfigurationService";
	boolean ret = false;

        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
						" entered");
        String method = request.getMethodName();

	try {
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
        } else if (method.equalsIgnoreCase("CreateOrModifyElementFromStoragePool")) {
	    ret = true;
	    createOrModifyElementFromStoragePool(request, false /* not mapped */);
	} else if (method.equalsIgnoreCase("CreateMappedElementFromStoragePool")) {
	    ret = true;
	    createMappedElementFromStoragePool(request);
        } else if (method.equalsIgnoreCase("InitializeStoragePool")) {
	    ret = true;
	    initializeStoragePool(request);
	} else {
            throw new CIMException("CIM_ERR_FAILED");
        }
	} catch (ArrayException ae) {
	    // The result is recorded before the rethrow, so the request carries the failure code even
	    // though the exception also reaches handleRequest's caller.
	    request.setResults(_CONF_SERVICE_FAILURE);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		" encountered an" + " exception, " + ae);
	    throw ae;
	} catch (StorEdgeIOException ioe) {
	    request.setResults(_CONF_SERVICE_FAILURE);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		" encountered an" + " exception, " + ioe);
	    throw ioe;
	}
	return ret;
    }

   public void shutdown() {
    }

    /**
     * Takes the same path as CreateOrModifyElementFromStoragePool, but with mapping enabled. That
     * adds the LUN number and access mode to the job when either is supplied.
     */
    private void createMappedElementFromStoragePool(InvokeRequest request)
	throws CIMException, ArrayException, StorEdgeIOException {
        createOrModifyElementFromStoragePool(request, true /* mapped */);
    }

    /**
     * Checks a new volume slice against its pool and cluster, then queues a createVolume or
     * createMappedVolume job. The steps run in this order: required arguments; element type and
     * pool reference; pool properties; name cut and token check; a duplicate-name and capacity
     * scan over the pool's volumes; a cluster-wide duplicate scan that also collects volume Names;
     * the next slice index; size checks and formatting; and finally job creation. Any step that
     * fails sets a result code and returns before any job is queued.
     */
    private void createOrModifyElementFromStoragePool(InvokeRequest request, boolean isMapped)
	throws CIMException, ArrayException, StorEdgeIOException {

	final String METHOD = "createOrModifyElementFromStoragePool";

	CIMInstance poolInst = null;
        // Ordered job tokens, filled only after every check has passed.
        Vector tokenArgs = new Vector();
	// Starts as the failure code; the request's result is set separately on each exit path.
	CIMValue retCode = _CONF_SERVICE_FAILURE;
	CIMInstance thisVol = null;
        CIMInstance vInst = null;
	CIMInstance aInst = null;
	String volSliceName = null;
	String volSliceIndex = null;
	CIMObjectPath jobOp = null;
	CIMInstance [] storVols = null;

	// Fixed positions of the in-parameters that are read by index. They follow the argument order
	// of the CIM method, so a change to that order must be reflected here.
	int _ELEMENT_TYPE_INDEX = 1;
	int _ELEMENT_NAME_INDEX = 0;
	int _POOL_SIZE_INDEX = 4;
	int _STORAGE_POOL_INDEX = 5;
	int _JOB_DESCRIPTION_INDEX = 7;
	int _DEVICE_NUMBER_INDEX = 8;
	int _ACCESS_MODE_INDEX = 9;

	// Starts at 64 and is replaced by the first port controller's MaxNumberControlled value below.
	int _MAX_SLICE_NUMBER = 64;
        // Size is compared as bytes against these limits: the maximum is 2^40, _GIG_VALUE is 2^30,
        // _MEG_VALUE is 2^20 and the minimum is 10 * 2^20.
        long _MAX_SLICE_SIZE = 1099511627776L;
        double _GIG_VALUE = 1073741824;
        double _MEG_VALUE = 1048576;
        double _MIN_SLICE_SIZE = 10485760;
	// ElementType values other than this one are rejected as invalid parameters.
	int _STORAGE_VOLUME = 2;
	UnsignedInt16 elementType = null;
	long availPoolSpace = 0;

	// paramIndex and paramNames are parallel arrays. checkForNullParams returns a position in
	// paramIndex, and that same position names the argument in the trace. For example, a null Size
	// at argument 4 returns 2 and logs "Size".
	int [] paramIndex = { _ELEMENT_NAME_INDEX, _ELEMENT_TYPE_INDEX,
	    _POOL_SIZE_INDEX,
	    _STORAGE_POOL_INDEX
	};

	String [] paramNames = { "ElementName", "ElementType", "Size",
	    "Pool"
	};

	WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

	try {
	    int badIndex = checkForNullParams(paramIndex, request);
	    if (badIndex != -1) {
		request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
		WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		": Encountered a null parameter: " + paramNames[badIndex]);
		return;
	    }
	} catch (Exception e) {
	    // Any exception while reading the required arguments is reported as an invalid parameter
	    // instead of being propagated.
	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		": Encountered an exception. " + e);
	    return;
	}

	CIMArgument [] inArgs = request.getInParams();
	// The cast assumes ElementType arrives as an UnsignedInt16; the null check above guarantees
	// only that a value is present.
	elementType = (UnsignedInt16)
	    inArgs[_ELEMENT_TYPE_INDEX].getValue().getValue();

	// The port controllers are enumerated for the whole host, and only the first instance returned
	// is consulted.
	CIMInstance[] portInsts =
	    RequestBroker.getInstance().enumerateInstances(getSystem().getHost(),
						   new CIMObjectPath(
				"StorEdge_6120PortSCSIController"),
						   false, true, false, null, null);

	if (portInsts == null) {
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                ": Failed to discover instance of PortSCSIController for"
				+ " this cluster. ");
	    request.setResults(_CONF_SERVICE_FAILURE);
	    return;
	}

	CIMInstance portInst = portInsts[0];
	CIMProperty prop = portInst.getProperty("MaxNumberControlled");

	// A missing MaxNumberControlled value fails the request before any argument meaning is
	// checked.
	if ((prop.getValue() == null) || prop.getValue().getValue() == null) {
	    request.setResults(_CONF_SERVICE_FAILURE);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
			": Failed to discover MaxNumberControlled property of" +
			" Storage Pool: " + portInst);
	    return;
	}
	_MAX_SLICE_NUMBER = ((UnsignedInt32)prop.
			    getValue().getValue()).intValue();

	// 28 is the CIM reference type
	if (elementType.intValue() != _STORAGE_VOLUME ||
		inArgs[_STORAGE_POOL_INDEX].getType().getType() != 28) {
	    // Either a wrong element type or a non-reference Pool argument yields the
	    // invalid-parameter code; the trace shows the element type in both cases.
	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
			 " failed to discover the correct parameters:" +
			 " Element Type = " +
			 inArgs[_ELEMENT_TYPE_INDEX].getValue().getValue());
	    return;
	}

	// The Pool reference must name the pool class, compared ignoring case. A reference to any
	// other class is an invalid parameter, not a failure.
	if (!inArgs[_STORAGE_POOL_INDEX].getType().
			getRefClassName().equalsIgnoreCase(
					"storedge_6120storagepool")) {
	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
			 " failed to discover the correct parameters:" +
			 " StoragePool name = " +
			 inArgs[_STORAGE_POOL_INDEX].getType().getRefClassName());
	    return;
	}

	CIMObjectPath op = (CIMObjectPath)inArgs[_STORAGE_POOL_INDEX].
							getValue().getValue();

	// A pool path that resolves to no cached instance counts as a failure, unlike the type
	// mismatches above.
	poolInst = RequestBroker.getInstance().
				getInstance(op, false, true, false, null, null);

	if (poolInst == null) {
	    request.setResults(_CONF_SERVICE_FAILURE);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
			": Failed to discover instance of Storage Pool: " + op);
	    return;
	}

WBEMDebug.trace3(CLASSNAME + "." + METHOD +
			": gotInstance: " + poolInst.getObjectPath());

	prop = poolInst.getProperty("PoolID");

	if ((prop.getValue() == null) || prop.getValue().getValue() == null) {
	    request.setResults(_CONF_SERVICE_FAILURE);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		": Failed to discover PoolID property of" +
				" StoragePool: " + poolInst);
	    return;
	}

	// PoolID is parsed as the text between the first "u" and the first "v" (the unit) and
	// everything after that "v" (the volume). For example, "u1v0" gives uIndex "1" and vIndex "0".
	// The ID must contain "u" before "v" for this split to work.
	String poolid = (String)prop.getValue().getValue();
	String uIndex = poolid.substring(poolid.indexOf("u") +1, poolid.indexOf("v"));
	String vIndex = poolid.substring(poolid.indexOf("v") +1);

WBEMDebug.trace3(CLASSNAME + "." + METHOD +
    	": pool id val:" + poolid + " unitIndex: " + uIndex + " volIndex: " + vIndex);

	prop = poolInst.getProperty("ElementName");

	if ((prop.getValue() == null) || prop.getValue().getValue() == null) {
	    request.setResults(_CONF_SERVICE_FAILURE);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
			": Failed to discover ElementName property of" +
			" StoragePool: " + poolInst);
	    return;
	}
	// The pool's ElementName is the pool name used in the volslice command and added as a job
	// token.
	String poolName = (String)prop.getValue().getValue();	

	prop = poolInst.getProperty("TotalAvailableSpace");

	if ((prop.getValue() == null) || prop.getValue().getValue() == null) {
	    request.setResults(_CONF_SERVICE_FAILURE);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
			": Failed to discover TotalAvailableSpace " +
			"property of Storage Pool: " + poolInst);
	    return;
	}

	// TotalAvailableSpace is scaled by 1024*1024 so it can be compared with Size below; for
	// example, 2048 becomes 2147483648. The loop further down lowers it by each existing volume's
	// ConsumableBlocks.
	long capacity =((UnsignedInt64)prop.getValue().getValue()).longValue();
	capacity = (capacity *1024 *1024);

	CIMInstance[] assocInst = null;
	CIMObjectPath assoc =
	    new CIMObjectPath("StorEdge_6120AllocatedFromStoragePool");

	// The namespace is set to \root\se6x20 on every path passed to associators in this class,
	// including this pool path.
	CIMObjectPath qualified = poolInst.getObjectPath();
	qualified.setNameSpace("\\root\\se6x20");
	assocInst = RequestBroker.getInstance().associators(assoc, qualified,
						    "StorEdge_6120StorageVolume",
						    null, null, true, false, null);

	// Names of 80 characters or more keep only their first 80. The cut happens before the token
	// check and the duplicate comparisons, so two names that share their first 80 characters
	// clash.
	volSliceName = (String)inArgs[_ELEMENT_NAME_INDEX].getValue().getValue();

	if (volSliceName.length() >= MAX_NAME_LENGTH_VOL) {
	    volSliceName = volSliceName.substring(0,
			    Math.min(volSliceName.length(), MAX_NAME_LENGTH_VOL));
	}
	// The name goes unquoted into the array command built below, so names with whitespace, control
	// characters or ';' are rejected.
	if (!isSingleToken(volSliceName)) {
	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		" was given an invalid StorageVolume name: " + volSliceName);
	    return;
	}
	// For each volume already in this pool, a name equal to the requested one is an invalid
	// parameter, and the volume's ConsumableBlocks is subtracted from capacity. After the loop,
	// capacity is the space the pool has left. A volume missing OtherIdentifyingInfo or
	// ConsumableBlocks fails the request.
	if (assocInst != null) {
	    for (int i = 0; i < assocInst.length; i++) {
                aInst = assocInst[i];
		CIMProperty otherIdent = aInst.getProperty("OtherIdentifyingInfo");
		if (otherIdent.getValue() == null ||
						otherIdent.getValue().getValue()==null) {
			request.setResults(_CONF_SERVICE_FAILURE);
			WBEMDebug.trace1(CLASSNAME + "." + METHOD +
				": Failed to discover OtherIdentyingInfo" +
				" from instance of StorageVolume: " +
				aInst);
			return;
		}
		CIMValue otherIdentValue = otherIdent.getValue();
		// The volume's name is element 0 of the OtherIdentifyingInfo array, compared
		// case-sensitively with equals.
		Vector otherIdentVec = (Vector)otherIdentValue.getValue();
		String tempName = (String)otherIdentVec.firstElement();
		WBEMDebug.trace3(CLASSNAME + "." + METHOD +
					": comparing " + tempName);
		if (tempName.equals(volSliceName)) {
		    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
		    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
			" was given a duplicate StorageVolume name: " + volSliceName);
		    return;
		}
                otherIdent = aInst.getProperty("ConsumableBlocks");
                if (otherIdent.getValue() == null ||
                                                    otherIdent.getValue().getValue() == null) {
                        request.setResults(_CONF_SERVICE_FAILURE);
                        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                                ": Failed to discover property ConsumableBlocks" +
                                " from instance of StorageVolume: " +
                                aInst);
                        return;
                }
                long vsize = ((UnsignedInt64)otherIdent.getValue().getValue()).longValue();
                capacity = capacity - vsize;
	    }

	}

	// Collects the Name of every volume in every pool of the cluster; getLowSeqValue uses this set
	// to pick the new slice index.
	Vector sliceIndex = new Vector();
	Vector tempSliceIndex = new Vector();

        CIMInstance ourCluster = null;
        CIMInstance[] clustInsts = null;

        // The cluster is found through the HostedConfigService association, starting from this
        // service's own path; only the first cluster returned is used.
        qualified = request.getObjectPath();
	qualified.setNameSpace("\\root\\se6x20");
        clustInsts = RequestBroker.getInstance().
                associators(new CIMObjectPath("StorEdge_6120HostedConfigService"),
                qualified, "StorEdge_6120Cluster", null, null, true, false, null);

        if (clustInsts == null) {
            request.setResults(_CONF_SERVICE_FAILURE);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                ": Failed to return an instance for associators of "
				+ " this ConfigService to a cluster: " +
                                request.getObjectPath());
            return;
        }
        ourCluster = clustInsts[0];

        if (ourCluster == null) {
            request.setResults(_CONF_SERVICE_FAILURE);

	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
	    ": No Cluster found for this system!" + getSystem().getHost());
	    return;
        }

	CIMInstance[] poolInsts = null;

	WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                ": checking for pool - cluster association " );

        qualified = ourCluster.getObjectPath();
	qualified.setNameSpace("\\root\\se6x20");
        poolInsts = RequestBroker.getInstance().
                associators(new CIMObjectPath("StorEdge_6120HostedStoragePool"),
                qualified, "StorEdge_6120StoragePool", null, null, true, false, null);

        if (poolInsts == null) {
            request.setResults(_CONF_SERVICE_FAILURE);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                ": Failed to return an instance of HostedStoragePool"
				+ " for cluster: " +
                                request.getObjectPath());
            return;
        }
	
	// This second duplicate scan covers every pool of the cluster, not only the target pool, so a
	// slice name must be unique across the cluster. The target pool's volumes are compared again
	// here.
	for (int i = 0; i < poolInsts.length; i++) {
            CIMInstance aPool = poolInsts[i];

	    CIMInstance[] vols = null;

	    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                ": checking for pool - volume association");

            qualified = aPool.getObjectPath();
	    qualified.setNameSpace("\\root\\se6x20");
            vols = RequestBroker.getInstance().
                associators(new CIMObjectPath("StorEdge_6120AllocatedFromStoragePool"),
                qualified, "StorEdge_6120StorageVolume", null, null, true, false, null);

	    // A pool with no volumes gives a null result here. Treating it as length zero lets the
	    // scan move on to the next pool.
	    int vollength = 0;
	    if (vols != null) {
		vollength = vols.length;
	    }

	    for (int j = 0; j < vollength; j++) {
                if (vols[j].getProperty("Name").getValue() == null ||
				vols[j].getProperty("Name").getValue().getValue() == null) {
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        ": Failed to discover property Name "
				    + "for StorageVolume : " + vols[j]);
                    return;
                }
		// Each volume Name must be a decimal integer string, because getLowSeqValue parses every
		// entry with Integer.parseInt.
		sliceIndex.add((String)vols[j].getProperty("Name").getValue().getValue());
                CIMProperty otherProp = vols[j].getProperty("OtherIdentifyingInfo");
                if (otherProp.getValue() == null ||
                                otherProp.getValue().getValue() == null) {
                    request.setResults(_CONF_SERVICE_FAILURE);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        ": Failed to discover OtherIdentifyingInfo "
                                    + "for StorageVolume : " + vols[j]);
                    return;
                }

                String tempName = (String)((Vector)otherProp.getValue().getValue()).firstElement();
                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                                        ": comparing " + tempName);
                if (tempName.equals(volSliceName)) {
                    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " was given a duplicate StorageVolume name: " + volSliceName);
                    return;
                }

	    }
	}

	WBEMDebug.trace3(CLASSNAME + "." + METHOD +
			": finding slice value for volume ");	

	// For example, Names {"0","1","3"} give "2", the first free index above the lowest one in use.
	volSliceIndex = getLowSeqValue(sliceIndex);

	UnsignedInt64 sliceSizeIn = (UnsignedInt64)inArgs[_POOL_SIZE_INDEX].getValue().getValue();

    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                        ": calculating GB for size entered:" + sliceSizeIn);

	long sliceSizeLong = -1;
	try {
	    sliceSizeLong = (long)sliceSizeIn.longValue();
	} catch (NumberFormatException nfe) {
	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
	    ": Value given for Size is invalid: " + sliceSizeIn);
	    return;
	}

	// Sizes from 10485760 to 1099511627776 inclusive are accepted, provided they do not exceed the
	// remaining pool capacity computed above. For example, 5368709120 passes only if at least that
	// much is left.
	if (sliceSizeLong < _MIN_SLICE_SIZE ||
		sliceSizeLong > _MAX_SLICE_SIZE ||
		sliceSizeLong > capacity) {

	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
	    ": Size for this volSlice is invalid: " + sliceSizeLong +
	    " max size is :" + _MAX_SLICE_SIZE + " min size is :" +
	    _MIN_SLICE_SIZE + " remaining capacity is: " + capacity);
	    return;
	}

	// After the range check the size is at least _MIN_SLICE_SIZE, so one of the two branches below
	// always sets a divisor and a suffix.
	double divisor = 0;
	String suffix = null;

	// Express the size in GB if it is at least 1 GB,
	// otherwise in MB.

	if (sliceSizeLong >= _GIG_VALUE) {
	    divisor = _GIG_VALUE;
	    suffix = "gb";
	} else if (sliceSizeLong < _GIG_VALUE &&
			sliceSizeLong >= _MIN_SLICE_SIZE) {
	    divisor = _MEG_VALUE;
	    suffix = "mb";
	}

	    double flt = sliceSizeLong / divisor;

	// Worked values: 5368709120 / 2^30 gives "5.00gb", 1610612736 gives "1.50gb" and 52428800 /
	// 2^20 gives "50.00mb". The format keeps two decimals, so the size sent to the array is
	// rounded.
	DecimalFormat df = new DecimalFormat("##0.00");
	String volSliceSize = null;

	volSliceSize = df.format(flt);

	volSliceSize = volSliceSize.concat(suffix);
WBEMDebug.trace3(CLASSNAME + "." + METHOD +
    ": size determined as " + volSliceSize);

	// Token order: unitIndex, volIndex, volSliceIndex, volSliceName and volSliceSize as key=value
	// strings. For a mapped volume, the LUN number and access mode objects come next. The pool
	// name and the raw UnsignedInt64 Size close the list.
	tokenArgs.add("unitIndex=" + uIndex);
	tokenArgs.add("volIndex=" + vIndex);
	tokenArgs.add("volSliceIndex=" + volSliceIndex);
	tokenArgs.add("volSliceName=" + volSliceName);
	tokenArgs.add("volSliceSize=" + volSliceSize);
	String jobCommand = "createVolume";
	// Mapping applies only when DeviceNumber or AccessMode is supplied, and the other one may then
	// be added as null. With neither supplied, a mapped request becomes a plain createVolume job.
	if (isMapped) {
	    UnsignedInt16 lunNum = null;
	    if (inArgs[_DEVICE_NUMBER_INDEX].getValue() != null) {
		lunNum = (UnsignedInt16)
		    inArgs[_DEVICE_NUMBER_INDEX].getValue().getValue();
	    }
	    UnsignedInt16 accVal = null;
	    if (inArgs[_ACCESS_MODE_INDEX].getValue() != null) {
		accVal = (UnsignedInt16)
		    inArgs[_ACCESS_MODE_INDEX].getValue().getValue();
	    }
	    if (lunNum != null || accVal != null) {
		tokenArgs.add(lunNum);
		tokenArgs.add(accVal);
		jobCommand = "createMappedVolume";
	    }
	}
	tokenArgs.add(poolName);

	tokenArgs.add(sliceSizeIn);

WBEMDebug.trace3(CLASSNAME + "." + METHOD +
    ": arguments for tokens are:");
for (int tokenIdx = 0; tokenIdx < tokenArgs.size(); tokenIdx++) {
    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
	"" +  tokenArgs.get(tokenIdx));
}

	// The command list holds the volslice command and then, in the last slot, the array host name;
	// every job built in this class uses that layout. The pool is named by its ElementName, and
	// the PoolID indices travel only in the tokens.
	String [] telnetcmds = new String [2];

	// volslice create <vol-slice-name> -z <size> <pool-name>
	telnetcmds[0] = "volslice create " + volSliceName + " -z "
				+ volSliceSize + " " + poolName;	
	telnetcmds[1] = getSystem().getHost();

	String jobDesc = null;

        try {
            // The job description is optional. A missing value, or an argument array too short to
            // hold it, leaves jobDesc null; any other exception fails the request.
            jobDesc = (String)inArgs[_JOB_DESCRIPTION_INDEX].getValue().getValue();
        } catch (NullPointerException ne) {}	// ignore, can be null
	catch (ArrayIndexOutOfBoundsException ae) {}  
	catch (Exception e) {
            request.setResults(_CONF_SERVICE_FAILURE);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                ": Encountered an exception. " + e.getMessage());
            return;
        }

	// With a description the four-argument createJob is used, otherwise the overload without one.
	if (jobDesc != null) {
            jobOp = ModifyJobs.getInstance(getSystem().getHost()).
                createJob(jobCommand, tokenArgs, telnetcmds, jobDesc);
        } else {
            jobOp = ModifyJobs.getInstance(getSystem().getHost()).
                createJob(jobCommand, tokenArgs, telnetcmds);
	}

        // Out-parameter 0 carries the path of the queued job; TheElement is set to a null value.
        request.setResults(_CONF_SERVICE_JOB_STARTED);

        CIMArgument[] outArgs = request.getOutParams();
        outArgs[0] = new CIMArgument("Job", new CIMValue(jobOp));
        outArgs[1] = new CIMArgument("Size", new CIMValue(jobOp));
        outArgs[2] = new CIMArgument("TheElement", new CIMValue(null));
	return;
    }

    /**
     * Builds a pool from drive extents in a single tray plus a StorageSetting goal, then queues a
     * createPool job whose commands add, initialize and mount the volume. Checks run in this
     * order: required arguments, extents and goal, pool name, drive IDs (same tray, gap-free
     * range), cluster and its trays, a free volume index in the tray, and finally redundancy
     * settings mapped to a RAID level. Name is read at position 0, while Goal and InExtents are
     * found by name in the loop below.
     */
    private void createOrModifyStoragePool(InvokeRequest request)
	throws CIMException, ArrayException, StorEdgeIOException {

	final String METHOD = "createOrModifyStoragePool";

        Vector extents = new Vector();
        CIMInstance storSet = null;
	CIMInstance cluster = null;
	String unitIndex = "-1";
	String volName = null;
	String volRaidLevel = "raid";
	boolean hotSpare = false;
	String volIndex = null;

	// Fixed values sent in the job tokens as volInitRate and volSafety.
	int _VOL_INIT_RATE = 8;
	int _VOL_SAFETY_LEVEL = 1;
	int _INSTANCE_NAME_INDEX = 0;
	int _STOR_SETT_INDEX = 2;
	int _POOL_SIZE_INDEX = 3;
	int _EXTENT_ARRAY_INDEX = 5;
	int _JOB_DESCRIPTION_INDEX = 7;

	int [] paramIndex = { _INSTANCE_NAME_INDEX, _STOR_SETT_INDEX,
	    _EXTENT_ARRAY_INDEX
	};

	String [] paramNames = { "Name", "Goal", "InExtents[]" };

	WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

	try {
	    int badIndex = checkForNullParams(paramIndex, request);
	    if (badIndex != -1) {
		request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
		WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		": Encountered a null parameter: " + paramNames[badIndex]);
		return;
	    }
	} catch (Exception e) {
	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		": Encountered an exception. " + e);
	    return;
	}

	CIMArgument [] inArgs = request.getInParams();

	// InExtents and Goal are located by argument name, ignoring case, rather than by position. The
	// Goal reference is resolved to its StorageSetting instance here.
	for (int i = 0; i < inArgs.length; i++) {
	    if (inArgs[i].getName().equalsIgnoreCase("InExtents")) {
		extents = (Vector)inArgs[i].getValue().getValue();
	    }
            if (inArgs[i].getName().equalsIgnoreCase("Goal")) {
                storSet = RequestBroker.getInstance().
                    getInstance((CIMObjectPath)
                    (inArgs[i].getValue().getValue()), false, false, false, null, null);
                WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                    ": StorageSetting" + storSet.toString());
            }
	}

	// extents starts as an empty Vector, so a request with no InExtents argument, or with an empty
	// one, is rejected here.
	if (extents.isEmpty()) {
	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
	    " failed to discover any StorageExtents for this Pool");
	    return;
	}

	volName = (String)inArgs[0].getValue().getValue();
	if (volName == null) {
	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
	    " No name found for the intended pool ");
	    return;
	}
	// Pool names of 12 characters or more keep their first 12; for example, "databasepool01"
	// becomes "databasepool".
	if (volName.length() >= MAX_NAME_LENGTH_POOL) {
	    volName = volName.substring(0,
			    Math.min(volName.length(), MAX_NAME_LENGTH_POOL));
	}
	if (!isSingleToken(volName)) {
	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
	    " Invalid name given for the intended pool: " + volName);
	    return;
	}

	int numDrives = extents.size();

	Vector fruIds = new Vector();
	// Each extent is an object path string. The drive ID starts 11 characters after the start of
	// "DeviceID=", which skips two characters past the '=', and runs up to the next backslash.
	Iterator driveIter = extents.iterator();
	while (driveIter.hasNext()) {
	    String extent = (String)driveIter.next();

            int begInd = extent.indexOf("DeviceID=") +11;
            int endInd = extent.indexOf('\\', begInd);
            fruIds.add(extent.substring(begInd, endInd));
	}

	// dmin starts at 15 and dmax at 0, so the first drive replaces both. For the IDs "u1d03",
	// "u1d04" and "u1d05", the unit is "1", dmin is 3 and dmax is 5.
	int dmin = 15;
	int dmax = 0;

	String inUnitIndex = null;

	Iterator fruIter = fruIds.iterator();
	while (fruIter.hasNext()) {
	    String elementname = (String)fruIter.next();
	    inUnitIndex = elementname.substring(elementname.indexOf("u") + 1,
					elementname.indexOf("d"));
	    // The first extent fixes the tray, and an extent from any other unit rejects the request,
	    // so all drives of a pool share one tray.
	    if (unitIndex.equals("-1")) {
		unitIndex = inUnitIndex;
	    }
	    if (!unitIndex.equals(inUnitIndex)) {
		request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
		WBEMDebug.trace1(CLASSNAME + "." + METHOD +
			" StorageExtents for Pool aren't within the same tray");
		return;
	    }
            int dval = new Integer(elementname.substring(elementname.indexOf("d") +1)).intValue();

	    if (dval < dmin) {
                dmin = dval;
            }
            if (dval > dmax) {
                dmax = dval;
            }
        }

        // The drive numbers must fill their span: dmax - dmin + 1 may not exceed the number of
        // extents. Drives 3, 4 and 5 give a span of 3 with 3 drives and pass; drives 3, 4 and 6
        // give a span of 4 with 3 drives and are rejected.
        if (((dmax - dmin) + 1) > numDrives || dmax < dmin) {
            request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		" StorageExtents Not Proper");
            return;
        }

	CIMObjectPath clusOp = new CIMObjectPath();
	clusOp.setNameSpace(request.getObjectPath().getNameSpace());
	clusOp.setObjectName("StorEdge_6120Cluster");

	CIMInstance[] insts = null;

	// The cluster comes from this service's HostedConfigService association, and only its first
	// entry is used.
	CIMObjectPath qualified = request.getObjectPath();
	qualified.setNameSpace("\\root\\se6x20");
	insts = RequestBroker.getInstance().associators(
		new CIMObjectPath(
		    "StorEdge_6120HostedConfigService"),
		qualified, "StorEdge_6120Cluster",
		null, null, true, false, null);
	if (insts == null) {
            request.setResults(_CONF_SERVICE_FAILURE);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                ": Failed to discover the ConfigService for cluster: "
                                + request.getObjectPath());
            return;
        }

        cluster = insts[0];

	if (cluster == null) {
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD + 
	    " Could not find the Cluster this array is supposed to map to: " +
				getSystem().getHost());

            request.setResults(_CONF_SERVICE_FAILURE);
            return;
        }

	CIMObjectPath assocName =
	    new CIMObjectPath("StorEdge_6120ComputerSystemPackage");

	// The cluster must have at least one chassis through ComputerSystemPackage; with none, the
	// request is an invalid parameter.
	qualified = cluster.getObjectPath();
	qualified.setNameSpace("\\root\\se6x20");
	insts = RequestBroker.getInstance().associators(
		assocName,
		qualified,
		"StorEdge_6120Chassis",
		null, null, true, false, null);

	if (insts == null || insts.length == 0) {
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
	    " : There are no trays for this pool to be created, on to: " +
			getSystem().getHost());
	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    return;
	}

	WBEMDebug.trace3(CLASSNAME + "." + METHOD +
						": found Cluster for this system.");

	// retrieve the array's Pool's PoolIDs and determine any available
	// volume index in this tray

	HashSet usedVolIndices = new HashSet();

	assocName = new CIMObjectPath("StorEdge_6120HostedStoragePool");
	
	qualified = cluster.getObjectPath();
	qualified.setNameSpace("\\root\\se6x20");
	insts = RequestBroker.getInstance().associators(
			assocName, qualified, "StorEdge_6120StoragePool",
			null, null, true, 
			false, null);

	// unitIndex comes from the drive IDs and is compared with each PoolID's unit index plus one.
	int iUnitIndex = Integer.parseInt(unitIndex);

	// PoolID unit indices start from 0, the drive unit indices from 1.
	if (insts != null) {
	    for (int i = 0; i < insts.length; i++) {
		CIMInstance poolInst = insts[i];

		CIMProperty poolProp = poolInst.getProperty("PoolID");
		if (poolProp.getValue() == null ||
		poolProp.getValue().getValue() == null) {
		    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		    " Could not find the PoolID property for " +
					"Pool: " + poolInst);
		    request.setResults(_CONF_SERVICE_FAILURE);
		    return;
		}
		String poolid = (String)poolProp.getValue().getValue();
		String uIndex = poolid.substring(poolid.indexOf("u") +1, poolid.indexOf("v"));

		// For example, drive unit "1" matches PoolID "u0v1", which adds "1" to usedVolIndices.
		if (Integer.parseInt(uIndex) + 1 == iUnitIndex) {
		    String vIndex = poolid.substring(poolid.indexOf("v") +1);
WBEMDebug.trace3(CLASSNAME + "." + METHOD +
    " adding to usedVolIndices: " + vIndex);
		    usedVolIndices.add(vIndex);
		}
	    }
	}	

	// A tray holds at most two pools, with volume indices "0" and "1". With no index in use "0" is
	// chosen, with "0" in use "1" is chosen, and with only "1" in use "0" is chosen.
	if (usedVolIndices.size() >= 2) {
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
	    ": Maximum pools already exist on this tray!");
	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    return;
	} else {
	    if (usedVolIndices.contains("0")) {
		    volIndex = "1";
	    } else {
		volIndex = "0";
	    }
	}

        // Walks the goal setting's properties. A null value for any of the three redundancy
        // properties is rejected, and their values choose the RAID level. NoSinglePointOfFailure
        // is read only when it is typed boolean; otherwise it stays false.
        Vector props = storSet.getProperties();
        Iterator iter = props.iterator();

	boolean noSinglePoint = false;
	int dataRedun = -1;
	int spindleRedun = -1;

	// Only the redundancy properties must be set in the setting;
	// other unset properties are ignored.

        while (iter.hasNext()) {
            CIMProperty settProp = (CIMProperty) iter.next();
	    if (settProp.getValue() == null ||
			    settProp.getValue().getValue() == null) {
		if (settProp.getName().equalsIgnoreCase("SpindleRedundancyMin") ||
		    settProp.getName().equalsIgnoreCase("NoSinglePointOfFailure") ||
		    settProp.getName().equalsIgnoreCase("DataRedundancyMin")) {
			request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
			WBEMDebug.trace1(CLASSNAME + "." + METHOD +
				" Volume index not accepted:  " +  unitIndex);
			return;
		    }
	    } else {
		if (settProp.getName().equalsIgnoreCase("SpindleRedundancyMin")) {
		    spindleRedun = ((UnsignedInt16)
			settProp.getValue().getValue()).intValue();
		}

		// 9 is the CIM boolean type
		if (settProp.getName().equalsIgnoreCase("NoSinglePointOfFailure") &&
                    settProp.getType().getType() == 9) {
		    Boolean b = (Boolean)settProp.getValue().getValue();
		    noSinglePoint = b.booleanValue();
		}

		if (settProp.getName().equalsIgnoreCase("DataRedundancyMin")) {
		    dataRedun = ((UnsignedInt16)
			settProp.getValue().getValue()).intValue();
		}
	    }
	}

	// An unsupported combination comes back as a CIMException and is reported as an invalid
	// parameter instead of being propagated.
	int raid = -1;
	try {
            raid = getRaidLevel(spindleRedun, noSinglePoint, dataRedun);
        } catch (CIMException ce) {
            request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " RAID level is not within defined parameters,  "
                + " SpindleRedundancy = " + spindleRedun +
                " NoSinglePointOfFailure = " + noSinglePoint +
                " DataRedundancy = " + dataRedun);
            return;
        }

	// A standby drive is requested only for RAID 1 or RAID 5 with SpindleRedundancyMin 2; for
	// example, spindle 1 with RAID 5 gets no standby.
	if (spindleRedun == 2 && (raid == 5 || raid == 1)) {
            hotSpare = true;
	} else {
            hotSpare = false;
	}

// write out the correct type of command for
// this array to create a Pool of calculated size.

        String drives = "u" + unitIndex + "d";
	// Drive numbers are padded to two digits. Unit "1" with dmin 3 and dmax 12 gives "u1d03-12";
	// with RAID 5 and a standby the command becomes "vol add name data u1d03-12 raid 5 standby
	// u1d14".
	if (dmin > 9) {
	    drives += dmin;
	} else {
	    drives += "0" + dmin;
	}
        
	if (dmax > 9) {
	    drives += "-" + dmax;
	} else {
	    drives += "-0" + dmax;
	}
        
	String cmd = "vol add " + volName + " data " + drives + " raid " + raid; 
        
        if (hotSpare) {
	    cmd += " standby u" + unitIndex + "d14";
        }

		// A synthetic cached goal setting is deleted here; its redundancy values have already been
		// read and it is not used after this point.
		if (RequestBroker.getInstance().isSyntheticCacheInstance(storSet.getObjectPath()) == true) {
            		RequestBroker.getInstance().deleteInstance(storSet.getObjectPath());
		}

	// The commands run in order: add the volume, initialize its data, then mount it, with the host
	// name in the last slot.
	String [] telnetcmds = new String [4];

        WBEMDebug.trace3(CLASSNAME + ": telnet create pool cmd = " + cmd);

	telnetcmds[0] = cmd;

	cmd = "vol init " + volName + " data";
	telnetcmds[1] = cmd;

        cmd = "vol mount " + volName;
        telnetcmds[2] = cmd;
        telnetcmds[3] = getSystem().getHost();

	// The job tokens use the unit index counted the same way as PoolID, so drive unit "1" becomes
	// "0". A non-numeric value is passed on unchanged.
	unitIndex = subtractOne(unitIndex);
	Vector tokenArgs = new Vector();
	
	// volRaidLevel joins "raid" and the level, as in "raid5", and unitStandby is "yes" or "no".
	// The Vector of extent paths is appended as the last element.
	tokenArgs.add("unitIndex=" + unitIndex);
	tokenArgs.add("volIndex=" + volIndex);
	tokenArgs.add("volName=" + volName);
	tokenArgs.add("volArrayWidth=" + numDrives);
	tokenArgs.add("volRaidLevel=" + volRaidLevel + raid);
	tokenArgs.add("volSafety=" + _VOL_SAFETY_LEVEL);
	tokenArgs.add("volInitRate=" + _VOL_INIT_RATE);
	tokenArgs.add("unitStandby=" + convertBooleanToYes(hotSpare));

	tokenArgs.add(extents);

	// The job description is optional, read the same way as in volume creation.
	String jobDesc = null;

        try {
            jobDesc = (String)inArgs[_JOB_DESCRIPTION_INDEX].getValue().getValue();
        } catch (NullPointerException ne) {}
	catch (ArrayIndexOutOfBoundsException ae) {}
	catch (Exception e) {
            request.setResults(_CONF_SERVICE_FAILURE);
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                ": Encountered an exception. " + e.getMessage());
            return;
        }

        CIMObjectPath jobOp = null;

	if (jobDesc != null) {
            jobOp = ModifyJobs.getInstance(getSystem().getHost()).
                createJob("createPool", tokenArgs, telnetcmds, jobDesc);
        } else {
            jobOp = ModifyJobs.getInstance(getSystem().getHost()).
                createJob("createPool", tokenArgs, telnetcmds);
        }

        // The job path goes in out-parameter 0, and the Size and Pool out-parameters are created
        // with no value.
        CIMArgument[] outParams = request.getOutParams();
        outParams[0] = new CIMArgument("Job", new CIMValue(jobOp));
	outParams[1] = new CIMArgument("Size", null);
	outParams[2] = new CIMArgument("Pool", null);

        request.setResults(_CONF_SERVICE_JOB_STARTED);
        return;        
    }

    /**
     * Queues an initializePool job for an existing pool named by a reference at argument 1. It
     * reads PoolID and ElementName from the cached pool and sends vol init followed by vol mount.
     * A null argument, a non-reference value, a reference to another class or an unknown pool
     * yields the invalid-parameter code; a missing PoolID or ElementName yields the failure code.
     */
    private void initializeStoragePool(InvokeRequest request)
	throws CIMException, ArrayException, StorEdgeIOException {

	final String METHOD = "initializeStoragePool";

	int _POOL_INDEX = 1;
	int _JOB_DESCRIPTION_INDEX = 2;
	CIMInstance poolInst = null;
        Vector tokenArgs = new Vector();

	int [] paramIndex = { _POOL_INDEX };
	String [] paramNames = { "Pool" };

	WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
	
	try {
	    int badIndex = checkForNullParams(paramIndex, request);
	    if (badIndex != -1) {
		request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
		WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		": Encountered a null parameter: " + paramNames[badIndex]);
		return;
	    }
	} catch (Exception e) {
	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		": Encountered an exception. " + e);
	    return;
	}

	CIMArgument [] inArgs = request.getInParams();

	if (inArgs ==null) {
	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		" Did not have any parameters");
	    return;
	}

	// 28 is the CIM reference type
	if (inArgs[_POOL_INDEX].getValue().getType().getType()
		== 28) {
	    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
			" have reference type");
	    // The argument's declared reference class must be the pool class, compared ignoring case;
	    // the value's own data type was checked just above.
	    if (inArgs[_POOL_INDEX].getType().getRefClassName().equalsIgnoreCase(
		"storedge_6120storagepool")) {
		WBEMDebug.trace3(CLASSNAME + "." + METHOD +
		" have storage pool to initialize");
		CIMObjectPath op = (CIMObjectPath)inArgs[_POOL_INDEX].
							getValue().getValue();

		// An unresolved pool path is reported here as an invalid parameter, unlike volume
		// creation, where it is a failure.
		poolInst = RequestBroker.getInstance().
			getInstance(op, false, false, false, null, null);
		if (poolInst == null) {
		    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
		    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		" Could not find instance of Pool to initialize" );
		    return;
		}
		CIMProperty prop = poolInst.getProperty("PoolID");
		if (prop.getValue() == null || prop.getValue().getValue() == null) {
		    request.setResults(_CONF_SERVICE_FAILURE);
		    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		    " Could not discover PoolID property for Pool: " + poolInst);
		    return;
		}
		String poolid = (String)prop.getValue().getValue();
		WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " parsing poolId: " + poolid);
		// PoolID is split as in volume creation; for example, "u0v1" gives uIndex "0" and vIndex
		// "1".
		String uIndex = poolid.substring(poolid.indexOf("u") +1, poolid.indexOf("v"));
		String vIndex = poolid.substring(poolid.indexOf("v") +1);
		WBEMDebug.trace3(CLASSNAME + "." + METHOD +
		    " parsed uIndex: " + uIndex + " vIndex: " + vIndex);

		prop = poolInst.getProperty("ElementName");
		if (prop.getValue() == null || prop.getValue().getValue() == null) {
		    request.setResults(_CONF_SERVICE_FAILURE);
		    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		" Could not discover ElementName property for Pool: " + poolInst);
		    return;
		}
		String volName = (String)prop.getValue().getValue();

                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " have volName: " + volName );
		
		// The unit and volume indices are copied from PoolID unchanged, followed by the pool name;
		// the full PoolID string is the last token.
		tokenArgs.add("unitIndex=" + uIndex);
		tokenArgs.add("volIndex=" + vIndex);
		tokenArgs.add("volName=" + volName);
		tokenArgs.add(poolid);

        	// The commands are vol init and then vol mount on the pool's ElementName, with the
        	// host name in the last of the three slots.
        	String [] telnetcmds = new String [3];

        	// vol init <pool> data, then vol mount <pool>

		String cmd = "vol init " + volName + " data";
		telnetcmds[0] = cmd;
		cmd = "vol mount " + volName;
		telnetcmds[1] = cmd;
		telnetcmds[2] = getSystem().getHost();

		// The optional job description at argument 2 is read the same way as in the other
		// handlers.
		String jobDesc = null;
	        try {
            	    jobDesc = (String)inArgs[_JOB_DESCRIPTION_INDEX].getValue().getValue();
        	} catch (NullPointerException ne) {}
		catch (ArrayIndexOutOfBoundsException ae) {}
		catch (Exception e) {
            	    request.setResults(_CONF_SERVICE_FAILURE);
            	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        ": Encountered an exception. " + e.getMessage());
            	    return;
        	}

        	CIMObjectPath jobOp = null;

        	if (jobDesc != null) {
            	    jobOp = ModifyJobs.getInstance(getSystem().getHost()).
                        createJob("initializePool", tokenArgs, telnetcmds, jobDesc);
                } else {
                    jobOp = ModifyJobs.getInstance(getSystem().getHost()).
                        createJob("initializePool", tokenArgs, telnetcmds);
                }

        	// Only out-parameter 0 is set, to the new job's path.
        	CIMArgument[] outParams = request.getOutParams();

        	CIMValue jobVal = new CIMValue(jobOp);
        	CIMArgument delArg = new CIMArgument("Job", jobVal);
        	outParams[0] = delArg;

        	request.setResults(_CONF_SERVICE_JOB_STARTED);
	    } else {
		request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    }
	} else {
	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	}
    }

    /**
     * Queues a deletePool job for an existing pool. It runs the same argument checks and
     * PoolID/ElementName reads as initializeStoragePool, but its commands unmount the pool and
     * then remove it with the -y flag.
     */
    private void deleteStoragePool(InvokeRequest request)
	throws CIMException, ArrayException, StorEdgeIOException {

	final String METHOD = "deleteStoragePool";

	int _POOL_INDEX = 1;
	int _JOB_DESCRIPTION_INDEX = 2;
	CIMInstance poolInst = null;
        Vector tokenArgs = new Vector();

	int [] paramIndex = { _POOL_INDEX };
	String [] paramNames = { "Pool" };

	WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

	try {
	    int badIndex = checkForNullParams(paramIndex, request);
	    if (badIndex != -1) {
		request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
		WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		": Encountered a null parameter: " + paramNames[badIndex]);
		return;
	    }
	} catch (Exception e) {
	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		": Encountered an exception. " + e);
	    return;
	}

	CIMArgument [] inArgs = request.getInParams();

	if (inArgs ==null) {
	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		" Did not have any parameters");
	    return;
	}

	// 28 is the CIM reference type
	if (inArgs[_POOL_INDEX].getValue().getType().getType()
		== 28) {
	    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
			" have reference type");
	    if (inArgs[_POOL_INDEX].getType().getRefClassName().equalsIgnoreCase(
		"storedge_6120storagepool")) {
		WBEMDebug.trace3(CLASSNAME + "." + METHOD +
		" have storage pool to delete");
		CIMObjectPath op = (CIMObjectPath)inArgs[_POOL_INDEX].
							getValue().getValue();

		// An unresolved pool path is an invalid parameter, as in initializeStoragePool.
		poolInst = RequestBroker.getInstance().
			getInstance(op, false, false, false, null, null);
		if (poolInst == null) {
		    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
		    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		" Could not find instance of Pool to delete" );
		    return;
		}
		CIMProperty prop = poolInst.getProperty("PoolID");
		if (prop.getValue() == null || prop.getValue().getValue() == null) {
		    request.setResults(_CONF_SERVICE_FAILURE);
		    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		    " Could not discover PoolID property for Pool: " + poolInst);
		    return;
		}
		String poolid = (String)prop.getValue().getValue();
		WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " parsing poolId: " + poolid);
		String uIndex = poolid.substring(poolid.indexOf("u") +1, poolid.indexOf("v"));
		String vIndex = poolid.substring(poolid.indexOf("v") +1);
		WBEMDebug.trace3(CLASSNAME + "." + METHOD +
		    " parsed uIndex: " + uIndex + " vIndex: " + vIndex);

		prop = poolInst.getProperty("ElementName");
		if (prop.getValue() == null || prop.getValue().getValue() == null) {
		    request.setResults(_CONF_SERVICE_FAILURE);
		    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		" Could not discover ElementName property for Pool: " + poolInst);
		    return;
		}
		String volName = (String)prop.getValue().getValue();

                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " have volName: " + volName );
		
		// The token layout matches initializePool: unitIndex, volIndex, volName, and then the raw
		// PoolID.
		tokenArgs.add("unitIndex=" + uIndex);
		tokenArgs.add("volIndex=" + vIndex);
		tokenArgs.add("volName=" + volName);
		tokenArgs.add(poolid);

	
        	// Unmount comes first, then removal, with the host name in the last of the three
        	// slots.
        	String [] telnetcmds = new String [3];

	// unmount the pool, then remove it
		String cmd = "vol unmount " + volName;
		telnetcmds[0] = cmd;
		cmd = "vol -y remove " + volName;
		telnetcmds[1] = cmd;
		telnetcmds[2] = getSystem().getHost();;

		String jobDesc = null;
	        try {
            	    jobDesc = (String)inArgs[_JOB_DESCRIPTION_INDEX].getValue().getValue();
        	} catch (NullPointerException ne) {}
		catch (ArrayIndexOutOfBoundsException ae) {}
		catch (Exception e) {
            	    request.setResults(_CONF_SERVICE_FAILURE);
            	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        ": Encountered an exception. " + e.getMessage());
            	    return;
        	}

        	CIMObjectPath jobOp = null;

        	// The job name is "deletePool"; the description is optional, as in the other handlers.
        	if (jobDesc != null) {
            	    jobOp = ModifyJobs.getInstance(getSystem().getHost()).
                        createJob("deletePool", tokenArgs, telnetcmds, jobDesc);
                } else {
                    jobOp = ModifyJobs.getInstance(getSystem().getHost()).
                        createJob("deletePool", tokenArgs, telnetcmds);
                }

        	CIMArgument[] outParams = request.getOutParams();

        	CIMValue jobVal = new CIMValue(jobOp);
        	CIMArgument delArg = new CIMArgument("Job", jobVal);
        	outParams[0] = delArg;

        	request.setResults(_CONF_SERVICE_JOB_STARTED);
	    } else {
		request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    }
	} else {
	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	}
    }

    /**
     * Queues a deleteVolume job that removes the volume slice named by a reference at argument 1.
     * The volume must be in the cache and must have no non-default mapping. Its pool supplies the
     * unit and volume indices for the tokens, and the slice name is element 0 of the volume's
     * OtherIdentifyingInfo.
     */
    private void returnToStoragePool(InvokeRequest request)
	throws CIMException, ArrayException, StorEdgeIOException {

	final String METHOD = "returnToStoragePool";

	int _STOR_VOL_INDEX = 1;
	int _VOL_SLICE_NAME = 0;

	// The job path goes to out-parameter 0, and the optional description is read from argument 2.
	int _JOB_INDEX = 0;
	int _JOB_DESCRIPTION_INDEX = 2;

	CIMInstance poolInst = null;
        Vector tokenArgs = new Vector();
	int _VOLSLICE_INDEX = 1;
	CIMInstance volInst = null;
        String uIndex = null;
        String vIndex = null;
        CIMInstance[] assocs = null;

	int [] paramIndex = { _STOR_VOL_INDEX };
	String [] paramNames = { "TheElement" };

	WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

	try {
	int badIndex = checkForNullParams(paramIndex, request);
	if (badIndex != -1) {
	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
	    ": Encountered a null parameter: " + paramNames[badIndex]);
	    return;
	}
	} catch (Exception e) {
	    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
	    ": Encountered an exception. " + e);
	    return;
	}

	CIMArgument [] inArgs = request.getInParams();

	// 28 is the CIM reference type
	if (inArgs[_STOR_VOL_INDEX].getType().getType() == 28) {
	    if (inArgs[_STOR_VOL_INDEX].getType().getRefClassName().equalsIgnoreCase(
					"storedge_6120storagevolume")) {
		CIMObjectPath op = (CIMObjectPath)inArgs[_STOR_VOL_INDEX].
							getValue().getValue();
		// A volume reference that resolves to nothing is an invalid parameter.
		volInst = RequestBroker.getInstance().getInstance(op,
						false, true, false, null, null);
		if (volInst == null) {
		    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		    " Could not discover instance of StorageVolume" +
		    " in cache to delete.");
		    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
		    return;
		}

		CIMObjectPath qualified = volInst.getObjectPath();
		qualified.setNameSpace("\\root\\se6x20");
		// Every authorization view reached through MappedSCSILun must have DefaultGlobalAccess set
		// to true. A false value means the volume still has a mapping, and the request is rejected
		// as an invalid parameter; a missing value fails it.
		assocs = RequestBroker.getInstance().associators(
			new CIMObjectPath("StorEdge_6120MappedSCSILun"),
			qualified, "StorEdge_6120AuthorizationViewSCSIController",
			null, null, true, false, null);

		if (assocs != null) {
		    for (int i = 0; i < assocs.length; i++) {
			CIMInstance mapInst = assocs[i];
			CIMProperty defGlobAcc =
			    mapInst.getProperty("DefaultGlobalAccess");
			if (defGlobAcc.getValue() == null ||
				defGlobAcc.getValue().getValue() == null) {
			    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
				" Could not discover instance of StorageVolume" +
				" in cache to delete.");
			    request.setResults(_CONF_SERVICE_FAILURE);
			    return;
			}
			if (((Boolean)defGlobAcc.getValue().getValue()).
				booleanValue() == false) {
			    // the volume still has a non-default mapping
			    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
			    ": There remains an ACI non-default instance for " +
			    "this StorageVolume: " + volInst);
			    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
			    return;
			}
		    }
		}

		qualified = volInst.getObjectPath();
		qualified.setNameSpace("\\root\\se6x20");
		assocs = RequestBroker.getInstance().associators(
	                new CIMObjectPath("StorEdge_6120AllocatedFromStoragePool"),
			qualified, "StorEdge_6120StoragePool",
			null, null, true, false, null);

                // A null association result means the volume has no pool, and the request fails.
                if (assocs == null) {
            	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		" Did not find allocation for this storage volume.");
            	    request.setResults(_CONF_SERVICE_FAILURE);
            	    return;
                }
                // only the first pool is used
                for (int i = 0 ; i < assocs.length; i++) {
                    poolInst = (CIMInstance)assocs[i];
                    CIMProperty prop = poolInst.getProperty("PoolID");
                    if (prop.getValue() == null || prop.getValue().getValue() == null) {
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            " Did not find property PoolID for Pool: " + poolInst);
                        request.setResults(_CONF_SERVICE_FAILURE);
                        return;
                    }
                    String poolId = (String)poolInst.getProperty("PoolID").getValue().getValue();
                    if (poolId == null) {
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            "No PoolID existed for this StoragePool");
                        request.setResults(_CONF_SERVICE_FAILURE);
                        return;
                    }

		    // For example, PoolID "u1v0" gives uIndex "1" and vIndex "0"; these go into the tokens
		    // without adjustment.
		    uIndex = poolId.substring(poolId.indexOf("u") +1, poolId.indexOf("v"));
		    vIndex = poolId.substring(poolId.indexOf("v") +1);
		    break;
                }
		CIMProperty prop = volInst.getProperty("OtherIdentifyingInfo");
		// The slice name is element 0 of OtherIdentifyingInfo when that property is an array;
		// otherwise the request is an invalid parameter.
		if (prop.getType().isArrayType()) {
		    String volSliceName = (String)((Vector)prop.getValue().getValue()).get(0);
		    tokenArgs.add("unitIndex=" + uIndex);
		    tokenArgs.add("volIndex=" + vIndex);
		    tokenArgs.add("volSliceName=" + volSliceName);

        	    String [] telnetcmds = new String [2];
		    // The volslice remove command names only the slice; the unit and volume indices go
		    // into the job tokens.
		    telnetcmds[0] = "volslice remove " + volSliceName;
		    telnetcmds[1] = getSystem().getHost();

		    String jobDesc = null;

	            try {
            	        jobDesc = (String)inArgs[_JOB_DESCRIPTION_INDEX].getValue().getValue();
        	    } catch (NullPointerException ne) {}
		    catch (ArrayIndexOutOfBoundsException ae) {}
		    catch (Exception e) {
            	        request.setResults(_CONF_SERVICE_FAILURE);
            	        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            ": Encountered an exception. " + e.getMessage());
            	        return;
        	    }

        	    CIMObjectPath jobOp = null;

        	    if (jobDesc != null) {
            	        jobOp = ModifyJobs.getInstance(getSystem().getHost()).
                            createJob("deleteVolume", tokenArgs, telnetcmds, jobDesc);
                    } else {
                        jobOp = ModifyJobs.getInstance(getSystem().getHost()).
                            createJob("deleteVolume", tokenArgs, telnetcmds);
                    }

		    request.setResults(_CONF_SERVICE_JOB_STARTED);
        	    CIMArgument[] outParams = request.getOutParams();
    		    outParams[_JOB_INDEX] = new CIMArgument("Job",
		    new CIMValue(jobOp));
		} else {
		    request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
		    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
	" unitIndex and volIndex were not discovered in OtherIdentifyingInfo array");
		}
	    } else {
		request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
		WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		"Discovered element is not an instance of StorEdge_6120StoragePool, required" +
		 " for this method");
	    }
	} else {
            request.setResults(_CONF_SERVICE_INVALID_PARAMETER);
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		"The discovered element provided is not a Reference type, " +
		" required for this method");
	}
    }

    /**
     * Returns true when the name has no whitespace, ISO control character or semicolon. An empty
     * name passes, because the loop never runs.
     */
    private boolean isSingleToken(String name) {
	for (int i = 0; i < name.length(); i++) {
	    char c = name.charAt(i);
	    if (Character.isWhitespace(c) || Character.isISOControl(c) ||
		    c == ';') {
		return false;
	    }
	}
	return true;
    }

    /**
     * Turns the hot-spare flag into the "yes" or "no" text of the unitStandby token.
     */
    private String convertBooleanToYes(boolean in) {
	if (in == true) {
	    return "yes";
	}
	return "no";
    }

    /**
     * Maps the three redundancy settings to a RAID level using the table below. For example, (2,
     * true, 1) gives 5 and (1, true, 2) gives 1, while (0, true, 1) matches no row. A combination
     * with no match is traced and then thrown as a CIMException. RAID 0 requires spindle
     * redundancy to be exactly 0.
     */
    private int getRaidLevel(int spindleRedun, boolean noSinglePoint,
                                                int dataRedun) throws CIMException {
        final String METHOD = "getRaidLevel ";
	int level = -1;

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

	//  raid 0: SpindleRedPolicy = 0, nospf = false,  dataRedunPolicy = 1
	//  raid 1: SpindleRedPolicy = 1 or 2, nospf = true,  dataRedunPolicy = 2
	//  raid 5: SpindleRedPolicy = 1 or 2, nospf = true,  dataRedunPolicy = 1

	if (noSinglePoint == false && dataRedun == 1 && spindleRedun == 0) {
	    level = 0;
	} else if (noSinglePoint == true && dataRedun == 2) {
	    if (spindleRedun == 1 || spindleRedun == 2) {
		level = 1;
	    }
	} else if (noSinglePoint == true && dataRedun == 1) {
	    if (spindleRedun == 1 || spindleRedun == 2) {
	        level = 5;
	    }
	}

	if (level == -1) {
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
		" Invalid RAID level given in as parameters: " +
		" spindleRedundancy = " + spindleRedun +
	        " noSinglePointOfFailure = " + noSinglePoint +
		" dataRedundancyMin = " + dataRedun);
	    throw new CIMException("CIM_ERR_INVALID_PARAMETER" +
					"invalid RAID level");
	}
	return level;
    }

    private String getLowSeqValue(Vector valueVec) {

	// Returns the lowest index above the smallest one in use that is
	// not yet taken, or "0" if the values are empty or all positive.

	int maxVal;
	int minVal;
	int tempVal;

	if (valueVec.isEmpty()) {
	    return "0";
	}

	// The first pass finds the minimum and maximum; a non-numeric entry throws
	// NumberFormatException. For example, {"0","1","3"} gives "2", the first gap above 0;
	// {"0","1","2"} has no gap and gives "3", the maximum plus one; {"-1","0"} gives "1".
	maxVal = Integer.parseInt((String)valueVec.firstElement());
	minVal = maxVal;
	for (Iterator valIter = valueVec.iterator(); valIter.hasNext();) {
	    int v = Integer.parseInt((String)valIter.next());
	    maxVal = Math.max(maxVal, v);
	    minVal = Math.min(minVal, v);
	}

	tempVal = minVal;

WBEMDebug.trace3(CLASSNAME + "." + "getLowSeqValue"
	+ " Have maxVal: " + maxVal + ", minVal: " + minVal);

	// A slice index is searched for only when the smallest value is zero or negative;
	// otherwise "0" is returned, for example {"1","2"} gives "0".
	if (tempVal <= 0) {
	    while (tempVal < maxVal) {
	      if (valueVec.contains(Integer.toString(tempVal + 1)) == false) {
WBEMDebug.trace3(CLASSNAME + "." + "getLowSeqValue"
	+ " will inside return: " + (tempVal + 1));
		    return Integer.toString(tempVal + 1);
	      }
	      tempVal++;
	    }
WBEMDebug.trace3(CLASSNAME + "." + "getLowSeqValue"
	+ " will return: " + (maxVal + 1));
	    return Integer.toString(maxVal + 1);
	}
	return "0";
    }

    /**
     * Measures the longest run of consecutive ascending integers in list order, counted in steps
     * between neighbours, and compares it with cSize. The running count joins the maximum only
     * when a run is broken. For {"1","2","3","7"} and cSize "2", the run reaches 2 before the
     * break at 7, so the result is true.
     */
    private boolean isContiguous(Vector values, String cSize) {
	int size = Integer.parseInt(cSize);
	int maxcontinuity = 0;
	int continuity = 0;

	int vals[] = new int [values.size()];

	for (int i = 0; i < vals.length; i++) {
	    vals[i] = Integer.parseInt((String)values.get(i));
	}

	for (int i = 0; i < vals.length - 1; i++) {

	    if (vals[i + 1] == (vals[i] + 1)) {
		continuity++;
	    } else {
		 maxcontinuity = Math.max(continuity, maxcontinuity);
		 continuity = 0;
	    }
	}
	if (maxcontinuity >= size) {
	    return true;
	}
	return false;	
    }

    /**
     * @param paramIndices - an array of index numbers corresp. to the argument in the inArgs array, whose correct values are required to complete this job.
     * @return The index of the first occurring parameter under paramIndices that has an invalid/null and included value.
     */
    private int checkForNullParams(int [] paramIndices, InvokeRequest request) throws Exception {

        // Both the trace and the return value use the position within paramIndices. For example,
        // with paramIndices {0,1,4,5} and argument 4 null, the result is 2. Exceptions from
        // getInParamValue reach the caller unchanged.
        for (int i = 0; i < paramIndices.length; i++) {
	    try {
            	if (request.getInParamValue(paramIndices[i]) == null) {
            	    return i;
            	}
		else {
                    WBEMDebug.trace3("Parameter " + i + " passed null value checking");
            	}
	    } catch (Exception e) {
		throw e;
	    }
        }
	return -1;
    }

    /**
     * Decrements a decimal string, so "1" becomes "0" and "0" becomes "-1". A non-numeric string
     * is traced and returned unchanged.
     */
    private String subtractOne(String val) {

	String result = val;

	try {
	    val = Integer.toString(Integer.parseInt(val) - 1);
	} catch (NumberFormatException nfe) {
	    WBEMDebug.trace3("subtractOne received non-number string: " + val);
	}

	return val;
    }

     /**
      * Writes a lock file at /tmp/<sysId>, with "management_sw" on the first line and "<code>:
      * <description>" on the second, replacing any existing file. For example, code 2 writes "2:
      * Creating new StoragePool". A code outside 0 to 5 throws inside the try and is traced; the
      * file then keeps only its first line, once close flushes the buffer.
      */
     public static void createStorADELock(String sysId, int code) {

	final String [] lockFileDesc = { "Creating new StorageVolume",
		"Deleting existing StorageVolume", "Creating new StoragePool",
		"Deleting existing StoragePool", "Mounting a StoragePool",
		"Unmounting a StoragePool"
	};

	final String METHOD = "createStorADELock";
	final String MGMT_SOFT = "management_sw";

	File f = null;
	BufferedWriter w = null;

	try {
	    f = new File("/tmp/" + sysId);
	    w = new BufferedWriter(new FileWriter(f));

	    w.write(MGMT_SOFT); w.newLine();
	    w.write(code + ": " + lockFileDesc[code]);
	    w.flush();
	} catch (Exception ex) {
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD, ex);
	} finally {
	    // close runs in finally, so the writer is released even when writing fails; a failure to
	    // close is only traced.
	    if (w != null) {
		try {
		    w.close();
		} catch (IOException ioe) {
		    WBEMDebug.trace1(CLASSNAME + "." + METHOD, ioe);
		}
	    }
	}
    }

    /**
     * Deletes /tmp/<sysId>. File.delete returns false instead of throwing when the file is absent,
     * and that result is not checked, so removing a missing lock does nothing.
     */
    public static void removeStorADELock(String sysId) {

	final String METHOD = "removeStorADELock";

	File f = null;

	try {	
	    f = new File("/tmp/" + sysId);
	    f.delete();
	} catch (Exception ex) {
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD, ex);
	}
    }
}
