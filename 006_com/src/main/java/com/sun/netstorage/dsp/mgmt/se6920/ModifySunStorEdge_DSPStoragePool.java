/*
 * Recomputes the capacity of non-primordial storage pools from their extents and answers pool size
 * queries and name/description changes. updatePoolSizes enumerates every pool and passes each path
 * to calculatePoolSize, which sums the extent sizes. It writes the total and remaining bytes onto
 * the pool, and the total onto the pool it is allocated from and onto the linking association.
 * invokeMethod answers GetSupportedSizeRange from the RemainingManagedSpace value that
 * calculatePoolSize writes, so a range query reflects the last recalculation. All shared state
 * lives in the instances that RequestBroker returns, which these static methods change in place.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.io.BufferedReader;
import java.math.BigInteger;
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

/**
 * Modifies storage pool instances
 */
public class ModifySunStorEdge_DSPStoragePool extends ModifyModule  implements Constants {

    /**
     * Used only as the prefix of trace messages, not as a CIM class name.
     */
    private static String CLASSNAME = "StoragePool";

    private static String SCS_CLASS = "SunStorEdge_DSPStorageConfigurationService";
    private static String POOL_CLASS  = "SunStorEdge_DSPStoragePool";
    private static String HOSTEDPOOL_CLASS  = "SunStorEdge_DSPHostedStoragePool";        
    private static String EXTENT_CLASS  = "SunStorEdge_DSPStorageExtent";
    private static String HOSTED_SERVICE_CLASS  = "SunStorEdge_DSPHostedService";
    private static String CONCRETE_COMP_CLASS	= "SunStorEdge_DSPConcreteComponent";
    private static String FCPORT_CLASS	= "SunStorEdge_DSPStoragePool";	     
    
    private static String ELEMENT_SETTING_CLASS = "SunStorEdge_DSPElementSettingData";
    private static String SETTING_CLASS = "SunStorEdge_StorageSettingWithHints";
    private static String ALLOCATED_POOL = "SunStorEdge_DSPAllocatedFromStoragePool";

    private static String CONCRETE_COMP_GROUP = "GroupComponent";
    private static String CONCRETE_COMP_PART = "PartComponent";

    /**
     * In the allocation association the parent pool takes the Antecedent role and the pool carved
     * from it the Dependent role; calculatePoolSize starts from the Dependent side to reach the
     * parent.
     */
    private static String ALLOC_POOL_GROUP = "Antecedent";
    private static String ALLOC_POOL_PART = "Dependent";
    private static String ALLOC_POOL_CONSUMED = "SpaceConsumed";
    
    private static String ELEMENT_SETTING_SETTING = "SettingData";
    private static String ELEMENT_ELEMENT = "ManagedElement";

    // CIM extent properties
    static final String SE_NAME = "ElementName";
    static final String SE_BLOCKSIZE = "BlockSize";
    static final String SE_BLOCKS = "ConsumableBlocks";
    static final String[] SE_PROP_LIST = {SE_NAME, SE_BLOCKSIZE, SE_BLOCKS };
    
    // CIM pool properties
    private static final String STORAGE_POOL_NAME = "ElementName";
    private static final String STORAGE_POOL_DESCRIPTION = "Description";
    private static final String STORAGE_POOL_TOT_MANAGED_SPACE = "TotalManagedSpace";
    private static final String STORAGE_POOL_REM_MANAGED_SPACE = "RemainingManagedSpace";
    
    private static final String POOL_DEFAULT_NAME = "Default";
    
    
    private static final String STORAGE_SETTING_STRIPE_SIZE = "StripeSize";

    // CIM Method Definitions

    private static final String GET_SIZE_RANGE = "GetSupportedSizeRange";
    private static final String GET_SIZES 	  = "GetSupportedSizes";

    private static final String CIM_SUP_SIZE_ELEMENT_TYPE 	        = "ElementType";
    private static final String CIM_SUP_SIZE_GOAL 			= "Goal";
    private static final String CIM_SUP_SIZE_MIN_VOL_SIZE 		= "MinimumVolumeSize";
    private static final String CIM_SUP_SIZE_MAX_VOL_SIZE 		= "MaximumVolumeSize";
    private static final String CIM_SUP_SIZE_VOL_SIZE_DIV 		= "VolumeSizeDivisor";
    
    // Return values
	private static final Integer SUP_SIZE_RET_SUCCESS			= new Integer(0);
	private static final Integer SUP_SIZE_RET_NOT_SUPPORTED 	    	= new Integer(1);
	private static final Integer SUP_SIZE_USE_RANGE_INSTEAD	    	= new Integer(2);

	/**
	 * The same 16777216-byte minimum as MIN_VOL_SIZE, kept as a string for the UnsignedInt64
	 * output argument; the two must stay equal.
	 */
	private static final String MIN_VOL_SIZE_STRING   = "16777216";

    private static final int MIN_VOL_SIZE   = 16777216; //16 MB minimum size








    private static final int VOLUME_ELEMENT_TYPE = 3;	
    
    public void shutdown() {}

    public boolean handleRequest(ModifyRequest request) throws CIMException, ArrayException, StorEdgeIOException {
	BufferedReader reply = null;

	final String	METHOD		= "handleRequest";
	
	// is this request for us?
	String	classname	= request.getCIMClassName();
	
	// The match is exact and case-sensitive; whether or not it matches, the method as shown ends
	// by returning false.
	if (!classname.equals(POOL_CLASS)) return false;
	
	Vector argOutV = new Vector();
	
	if (request instanceof SetRequest) {
        } else if (request instanceof CreateRequest) {
        } else if (request instanceof DeleteRequest) {
        } else if (request instanceof InvokeRequest) {
        }
	return false;
    }
    
    public ModifySunStorEdge_DSPStoragePool(ArrayObject array) {
        super(array);
    }
    


    /**
     * Main entrance into this class 
     */
    public static void processPools() {
        
	// The only step is the size recalculation of all pools.
	updatePoolSizes();
    }

    /**
     * This method goes through all the instance of storage pool
     * can calculate size for each of them
     */
    public static void updatePoolSizes()  {
	CIMObjectPath poolPath = null;
	
	// A path with only a class name, so the enumeration covers all pool instances.
	poolPath = new CIMObjectPath(POOL_CLASS);
	try {
	    CIMInstance[] insts = RequestBroker.getInstance().enumerateInstances(poolPath, false, false, true, null, null );
	    
	    if (insts != null) {
		for (int j = 0; j < insts.length; j++) {
		    CIMObjectPath curPoolPath = insts[j].getObjectPath();
		    // Pools are handled one at a time. An exception in one pool is traced and the
		    // pools after it are still processed.
		    try {
			calculatePoolSize(curPoolPath);
		    } catch (Exception pe) {
			WBEMDebug.trace2("Exception in updatePoolSizes", pe);
		    }
		}
	    }
	} catch (Exception e) {
	    // Catches failures of the enumeration itself, after which no pool is recalculated.
	    WBEMDebug.trace2("Exception in updatePoolSizes", e);
	}
    }

    
    /**
     *  This method gets info for a specific storage pool and updates it,
     *  and also its corresponding primordial pool
     */
    public static void calculatePoolSize( CIMObjectPath poolPath) throws CIMException{

	CIMObjectPath concreteComp = null;
	CIMInstance extent = null;
	CIMInstance pool = null;
	CIMInstance[] extentInsts = null;
	UnsignedInt64 extentTotSize = null;
	UnsignedInt64 extentFreeSize = null;
	BigInteger totalSize = new BigInteger("0");
	BigInteger freeSize = new BigInteger("0");
	
	// Get the pool instance
	pool = RequestBroker.getInstance().findInstance(poolPath);
	
	// A pool that no longer resolves is skipped without error.
	if (pool == null) return;

	// Primordial pools are not summed here; calculatePoolSize fills them in when it handles a pool
	// allocated from them.
	Boolean isPrimordial = (Boolean)pool.getProperty( "Primordial" ).getValue().getValue();

	if (isPrimordial.booleanValue())
	    return;


	concreteComp = new CIMObjectPath(CONCRETE_COMP_CLASS);
	// setNameSpace changes the caller's path object, so the caller's poolPath also carries this
	// namespace afterwards.
	poolPath.setNameSpace("\\root\\se6x20\\");
	// Follows ConcreteComponent with this pool as GroupComponent, returning the extents found in
	// the PartComponent role.
	extentInsts = RequestBroker.getInstance().associators(concreteComp, poolPath, EXTENT_CLASS, CONCRETE_COMP_GROUP, CONCRETE_COMP_PART, false, true, null);

	if (extentInsts != null) {
	    for (int j= 0; j < extentInsts.length; j++) {
		extent = extentInsts[j];
		
		// NumberOfBlocks times BlockSize is summed into the total and ConsumableBlocks times
		// BlockSize into the free byte count. For example, extents of 100/40 and 50/10 blocks of
		// 512 bytes give a total of 76800 and a free count of 25600. With no extents both stay 0.
		UnsignedInt64 blockSize = (UnsignedInt64)extent.getProperty(SE_BLOCKSIZE).getValue().getValue();
		extentTotSize = (UnsignedInt64)extent.getProperty( "NumberOfBlocks" ).getValue().getValue();
		totalSize = totalSize.add(extentTotSize.bigIntValue().multiply(blockSize.bigIntValue()));
		
		extentFreeSize = (UnsignedInt64)extent.getProperty(SE_BLOCKS).getValue().getValue();
		freeSize = freeSize.add(extentFreeSize.bigIntValue().multiply(blockSize.bigIntValue()));	
	    }
	}
	// Written even when no extents were found, which resets both values to 0.
	pool.getProperty(STORAGE_POOL_TOT_MANAGED_SPACE).setValue(new CIMValue( new UnsignedInt64(totalSize)));
	pool.getProperty(STORAGE_POOL_REM_MANAGED_SPACE).setValue(new CIMValue( new UnsignedInt64(freeSize)));

	CIMObjectPath allocPool = new CIMObjectPath(ALLOCATED_POOL);
	poolPath.setNameSpace("\\root\\se6x20\\");
	// Starting from this pool in the Dependent role, this returns the paths of the pools found in
	// the Antecedent role, the pools it is allocated from.
	CIMObjectPath[] poolPaths = RequestBroker.getInstance().associatorNames(allocPool, poolPath, POOL_CLASS, ALLOC_POOL_PART, ALLOC_POOL_GROUP);

	if (poolPaths != null) {
	    // Update the pool this pool is allocated from: its total is the total bytes, nothing remains
	    CIMObjectPath primordialPath = poolPaths[0];
	    CIMInstance primordialPool = RequestBroker.getInstance().findInstance(primordialPath);
	    if (primordialPool != null) {
		primordialPool.getProperty(STORAGE_POOL_TOT_MANAGED_SPACE).setValue(new CIMValue( new UnsignedInt64(totalSize)));
		// The parent's total becomes this pool's total and its remaining space 0; with the example
		// above it gets 76800 total, 0 remaining. If several pools share one parent, the pool
		// processed last sets the values.
		primordialPool.getProperty(STORAGE_POOL_REM_MANAGED_SPACE).setValue(new CIMValue( new UnsignedInt64("0")));

		// Also need to modify allocated from pool
		CIMObjectPath[] allocPaths = RequestBroker.getInstance().referenceNames(allocPool, poolPath, ALLOC_POOL_PART);
		if (allocPaths != null) {
		    CIMObjectPath allocPath = allocPaths[0];
		    CIMInstance allocAssoc = RequestBroker.getInstance().findInstance(allocPath);
		    if (allocAssoc != null) {
			allocAssoc.getProperty(ALLOC_POOL_CONSUMED).setValue(new CIMValue(new UnsignedInt64(totalSize)));
		    }
		}
	    }
	}
    }

    
    /** 
     * This method modifies the name and/or description
     * of a StorEdge pool instance.
     */
    public static boolean handleModify(ModifyRequest request) throws CIMException {
	final String METHOD = "handleModify";
	
	// check to see what we received. 
	SetRequest srequest = (SetRequest) request;
	
	// The cast needs a SetRequest; any other request type throws ClassCastException.
	CIMInstance newPool = srequest.getInstance();
	
	// Get the Pool Instance
	CIMInstance pool = RequestBroker.getInstance().findInstance(
	    srequest.getObjectPath());	
	
	// The pool must exist before any property of the submitted instance is read.
	if (pool == null) {
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Unable to get StoragePool Instance. ");
	    CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
	    tmpe.setDescription("Internal error: Failed getInstance.");
	    throw tmpe;
	}
	
	// The new name comes from the submitted instance, and the check ignores case, so "default" and
	// "DEFAULT" are rejected as well as "Default".
	String poolName = (String)((newPool.getProperty( STORAGE_POOL_NAME ).getValue()).getValue());	

	if (poolName.equalsIgnoreCase(POOL_DEFAULT_NAME)) {
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Unable to modify StoragePool Instance. ");
	    CIMException tmpe = new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
	    tmpe.setDescription("Invalid Parameter: Default cannot be used.");
	    throw tmpe;	    
	}
	
	// Name and description are both copied from the submitted instance, so a description missing
	// from it would make getProperty return null here.
	pool.setProperty( STORAGE_POOL_NAME ,newPool.getProperty(STORAGE_POOL_NAME).getValue());
	pool.setProperty( STORAGE_POOL_DESCRIPTION ,newPool.getProperty(STORAGE_POOL_DESCRIPTION).getValue());

	return true;
    }
    
    
    public static boolean invokeMethod(InvokeRequest request) throws CIMException {
	
	CIMObjectPath goal;
	UnsignedInt16 eType = null;
	CIMObjectPath poolPath = null;

	final String METHOD = "invokeMethod";
	
	WBEMDebug.trace3(CLASSNAME + "." + METHOD + " InvokeRequest");
	
	InvokeRequest invokeRequest = (InvokeRequest) request;
	
	// The out-parameter array is filled by position: index 0 the minimum size, 1 the maximum, 2
	// the size divisor.
	CIMArgument[] inParams = invokeRequest.getInParams();
	CIMArgument[] outParams = invokeRequest.getOutParams();	
	
	if (invokeRequest.getMethodName().equals(GET_SIZE_RANGE)) {

	    goal = null;
	    // Let's go through the parameters
	    for (int i = 0; i < inParams.length; i++) {
		// Arguments other than ElementType and Goal are ignored.
		String parmName = inParams[i].getName().toString();
		
		if (parmName.equals(CIM_SUP_SIZE_ELEMENT_TYPE)) {
		    eType = (UnsignedInt16)inParams[i].getValue().getValue();
		} else if (parmName.equals(CIM_SUP_SIZE_GOAL)) {
		    goal = (CIMObjectPath)inParams[i].getValue().getValue();
		}
	    }
	    
	    CIMInstance pool = RequestBroker.getInstance().findInstance(
                   invokeRequest.getObjectPath());
	    if (pool == null) {
               WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Unable to get StoragePool Instance. ");
               CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
               tmpe.setDescription("Internal error: Failed getInstance.");
               throw tmpe;
	    }
	      

	    poolPath = invokeRequest.getObjectPath();
	    
	    // Get the remaining Managed space
	    UnsignedInt64 size = (UnsignedInt64)pool.getProperty(STORAGE_POOL_REM_MANAGED_SPACE).getValue().getValue();
	    
	    // Any remaining space below 16777216 bytes, zero included, yields 0 for minimum, maximum
	    // and divisor. For example, 10000000 remaining gives all zeros, while 1073741824 gives
	    // minimum 16777216 and maximum 1073741824.
	    if (size.equals(new UnsignedInt64("0")) || size.doubleValue() < MIN_VOL_SIZE) {
		outParams[0] = new CIMArgument(CIM_SUP_SIZE_MIN_VOL_SIZE, new CIMValue(new UnsignedInt64("0")));
		outParams[1] = new CIMArgument(CIM_SUP_SIZE_MAX_VOL_SIZE, new CIMValue(new UnsignedInt64("0")));
		
		outParams[2] = new CIMArgument(CIM_SUP_SIZE_VOL_SIZE_DIV, new CIMValue( new UnsignedInt64("0")));
	    } else {
		
		outParams[0] = new CIMArgument(CIM_SUP_SIZE_MIN_VOL_SIZE, new CIMValue(new UnsignedInt64(MIN_VOL_SIZE_STRING)));
		
		outParams[1] = new CIMArgument(CIM_SUP_SIZE_MAX_VOL_SIZE, new CIMValue(size));
		
		CIMObjectPath profilePath = new CIMObjectPath(ELEMENT_SETTING_CLASS);

		profilePath.setNameSpace("\\root\\se6x20\\");
		poolPath.setNameSpace("\\root\\se6x20\\");
		// Finds the setting objects linked through ElementSettingData with this pool as
		// ManagedElement and the setting as SettingData.
		CIMInstance[] profileInstance = RequestBroker.getInstance().associators(profilePath, poolPath, SETTING_CLASS, ELEMENT_ELEMENT, ELEMENT_SETTING_SETTING, false, true, null);
		
		if (profileInstance == null) {
		    WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Unable to get Profile for pool. ");
		    CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
		    tmpe.setDescription("Internal error: Failed getInstance.");
		    throw tmpe;		
		}

		// Only the first linked setting decides the divisor.
		CIMInstance setting = profileInstance[0];

		CIMProperty stripeSizeProp = setting.getProperty(STORAGE_SETTING_STRIPE_SIZE);
		if (stripeSizeProp != null) {
		    String chunk = null;
		    UnsignedInt16 stripeSize = (UnsignedInt16)stripeSizeProp.getValue().getValue();
		    
		    // The StripeSize code selects the divisor in bytes: codes 3 and 4 both give 4194304,
		    // and any code outside 0 to 6 falls back to 4194304 as well.
		    switch (stripeSize.intValue()) {
		    case 0: 
			// 128K
			chunk = "131072";
			break;
		    case 1:
			// 512K
			chunk = "524288";
			break;
		    case 2:
			// 1M
			chunk = "1048576";
			break;
		    case 3:
			// 4M
			chunk = "4194304";
			break;
		    case 4:
			// 4M
			chunk = "4194304";
			break;
		    case 5:
			// 8M
			chunk = "8388608";
			break;
		    case 6:
			// 16M
			chunk = "16777216";
			break;
		    default:
			// We will set it to 4M
			chunk = "4194304";
		    }
		    outParams[2] = new CIMArgument( CIM_SUP_SIZE_VOL_SIZE_DIV, new CIMValue( new UnsignedInt64(chunk)));
		} else {
		    // A setting without a StripeSize property gives a divisor of 1048576.
		    outParams[2] = new CIMArgument( CIM_SUP_SIZE_VOL_SIZE_DIV, new CIMValue( new UnsignedInt64("1048576")));
		}
	    }

	    invokeRequest.setResults(new CIMValue( SUP_SIZE_RET_SUCCESS,
						   new CIMDataType(5)));
	    
	    return true;
	} else if (invokeRequest.getMethodName().equals(GET_SIZES)) {
	    // The out parameters are left unset, and the method still returns true after this branch.
	    invokeRequest.setResults(new CIMValue(SUP_SIZE_USE_RANGE_INSTEAD,
						  new CIMDataType(5)));
	} else {
	    // Unknown method names get code 1, and the method returns false.
	    invokeRequest.setResults(new CIMValue( SUP_SIZE_RET_NOT_SUPPORTED,
                                                   new CIMDataType(5)));
	    return false;
	}
	return true;
    }
}
