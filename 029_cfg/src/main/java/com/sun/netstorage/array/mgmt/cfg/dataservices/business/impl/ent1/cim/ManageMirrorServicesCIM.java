package com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentInterface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.ManageMirrorServicesEnt1;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerFactory;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageDomains;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStoragePools;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageVolumes;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ServiceFinder;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageDomain;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StoragePool;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

/**
    CIM Implementation of ManageMirrorServices.
    and supports the interface specification.
*/
public class ManageMirrorServicesCIM extends ManageMirrorServicesEnt1 {

    private ConfigContext context;
    private CIMOMHandleWrapper handle;
    private Scope scope;
    private SearchFilter filter;

    /**
        First method called on all manager classes created via the factory.  It establishes key books-
        keeping properties like current scope, context, and handles to objects under manager control.
    */
    public void init(ConfigContext context, Scope scope, SearchFilter filter)
	throws ConfigMgmtException {

	final String METHOD = "init";
	Trace.methodBegin(this, METHOD);

	// Step 1: Validate inputs.
	if (context == null) {
	Trace.error(this, METHOD, "ConfigContext object is null.");
	throw new ConfigMgmtException(
	    new ErrorDescriptor(
		ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, "ConfigContext object is null"), 100);
	}

	// Step 2:  Initialize internal data members with the passed-in values.
	this.context = context;
	// The client handle comes from the context. Every CIM call in this class depends on it, so a
	// null handle is rejected here.
	this.handle = context.getClient();
	this.scope = scope;
	this.filter = filter;


	// The fields are already assigned before this check, so a failed init leaves them set.
	if (handle == null) {
	    Trace.error(this, METHOD, "Client object is null.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, "Client object is null."), 100);
	}

	Trace.methodEnd(this, "init");
    }

    /**
        Creates a mirror according to the specified configuration parameters.

	@param props	Name-value array of properties specified by ME1Config MirroredVolume
				creation class.

	@exception	ConfigMgmtException Contains the following error codes:
			
			ERROR_VENDOR_UNEXPECTED_CONDITION
			GENERAL_PARAMETER_ERROR
			INVALID_COMP_BLOCK_SIZE
			INVALID_COMP_BLOCK_SIZE_ALL
			INVALID_COMP_COUNT_MODULE
			INVALID_COMP_COUNT
			INVALID_COW_EQUAL_POOL
			INVALID_COW_POOL_OFFLINE
			INVALID_COW_POOL_TYPE
			INVALID_COW_POOL
			INVALID_DISK_COUNT
			INVALID_LM_COMP_COUNT
			INVALID_LOG_AMOUNT_DELTA
			INVALID_MIRROR_ID
			INVALID_POOL_COMP
			INVALID_RESILVER_PRIORITY_DELTA
			INVALID_RESILVER_PRIORITY
			INVALID_RESILVER_REPLICA_ID
			INVALID_RESILVER_REPLICA
			INVALID_RS_VALID_SNAP
			INVALID_SIZE_TOO_LARGE
			INVALID_SIZE_TOO_SMALL
			INVALID_SIZE
			INVALID_SNAP_MIN_SIZE
			INVALID_SNAPSHOT_LIMIT_ALL
			INVALID_SNAPSHOT_POLICY_ALL
			INVALID_SNAPSHOT_POLICY
			ITEM_NOT_FOUND
			POOL_OFFLINE
			SSP_COMP_TOO_SMALL
			STORAGE_POOL_TYPE_MISMATCH
			UNSPECIFIED_MIRROR_LOGS
			MIRROR_ISOLATE_SIZE
			MIRROR_ISOLATE_OVERLAP
			MIRROR_ISOLATE_ARRAY
			MIRROR_ISOLATE_LOGS
			COMPONENT_COW_DIFFER_ALL
			MIRROR_VOL_EXISTS
			MIRROR_COMP_EXISTS

	@see com.sun.netstorage.array.mgmt.cfg.core.ConfigErrorDescriptor

    */
    public void create(Properties props) throws ConfigMgmtException {

	final String METHOD = "create";
	Trace.methodBegin(this, METHOD);

	String name = null;
	String description = new String("");
	StorageDomain domain = null;
	// Defaults apply when a property is absent: isolation on (1), resilver priority 128, no
	// snapshots, and snapshot component index 1.
	Integer isolationPolicy = new Integer(1);
	java.util.Vector sources = null;
	BigInteger size = null;
	Integer resilverPriority = new Integer(128);
	Integer snapNum = new Integer(0);
	Integer snapChange = new Integer(0);
	Integer snapPolicy = new Integer(0);
	Integer snapComp = new Integer(1);
	StoragePool snapPool = null;
	java.util.Vector logPools = null;

	Trace.verbose(this, METHOD, "Parsing creation parameters...");
	Object nameProp = props.get("name");
	if (nameProp != null) {
	    MirroredVolumeCIM.validate(0, nameProp, null);
	    name = (String)nameProp;
	}

	Object descProp = props.get("description");
	if (descProp != null) {
	    MirroredVolumeCIM.validate(1, descProp, null);
	    description = (String)descProp;
	}

	Object domainProp = props.get("domain");
	if (domainProp == null) {
	    Trace.error(this, METHOD, "Invalid Parameter: StorageDomain property not populated.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
		    null, "StorageDomain property not populated."), 100);
	} else {
	    domain = (StorageDomain)domainProp;
	}

	Object isolationProp = props.get("isolationPolicy");
	if (isolationProp != null) {
	    MirroredVolumeCIM.validate(7, isolationProp, null);
	    isolationPolicy = (Integer)isolationProp;
	}

	Object sourcesProp = props.get("sources");
	if (sourcesProp == null) {
	    Trace.error(this, METHOD, "Invalid Parameter: Sources property not populated.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
		    null, "Sources property not populated."), 100);
	} else {
	    // The sources must be a non-empty Vector. An empty vector makes get(0) below throw.
	    sources = (java.util.Vector)sourcesProp;
	}

	Object sizeProp = props.get("size");
	// When the first source is an existing volume, its size, name and snapshot policy override the
	// size and name properties. The size property is then ignored and not validated.
	if (sources.get(0) instanceof StorageVolumeInterface) {
	    StorageVolume vol = (StorageVolume)sources.get(0);
	    size = vol.getSize();
	    name = vol.getName();
	    snapPolicy = new Integer(vol.getSnapshotPolicy());
	} else {
	    if (sizeProp == null) {
		Trace.error(this, METHOD, "Invalid Parameter: Size property not populated.");
		throw new ConfigMgmtException(
		    new ErrorDescriptor(
			ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
			null, "Size property not populated."), 100);
	    } else {
		MirroredVolumeCIM.validate(2, sizeProp, null);
		size = (BigInteger)sizeProp;
	    }
	}

	Object resilverProp = props.get("resilverPriority");
	if (resilverProp != null) {
	    MirroredVolumeCIM.validate(6, resilverProp, null);
	    resilverPriority = (Integer)resilverProp;
	}

	// The count is looked up under the key "snamNum", so callers must use that exact key for it to
	// be read.
	Object snapNumProp = props.get("snamNum");
	if (snapNumProp != null) {
	    MirroredVolumeCIM.validate(3, snapNumProp, null);
	    snapNum = (Integer)snapNumProp;
	}

	Object snapChangeProp = props.get("snapChange");
	if (snapChangeProp != null) {
	    MirroredVolumeCIM.validate(4, snapChangeProp, null);
	    snapChange = (Integer)snapChangeProp;
	}

	Object snapPolicyProp = props.get("snapPolicy");
	if (snapPolicyProp != null) {
	    MirroredVolumeCIM.validate(5, snapPolicyProp, null);
	    snapPolicy = (Integer)snapPolicyProp;
	} 

	Object snapCompProp = props.get("snapComponent");
	if (snapCompProp != null) {
	    // snapComponent and snapPool are cast without validation. snapComponent is a 1-based index
	    // into sources.
	    snapComp = (Integer)snapCompProp;
	}

	Object snapPoolProp = props.get("snapPool");
	if (snapPoolProp != null) {
	    snapPool = (StoragePool)snapPoolProp;
	}

	Object logPoolsProp = props.get("logPools");
	if (logPoolsProp != null) {
	    logPools = (java.util.Vector)logPoolsProp;
	}
	Trace.verbose(this, METHOD, "Done parsing parameters...");

	// On create the component count is the number of sources given, so 1 to 4 sources are allowed.
	int retVal = createMirror(name, description, domain, isolationPolicy.intValue(), sources, size,
				    resilverPriority.intValue(), snapNum.intValue(), snapChange.intValue(), snapPolicy.intValue(),
				    snapComp.intValue(), snapPool, logPools, sources.size(), true);

	// Any non-zero return code becomes a CIM_ERROR exception carrying that code.
	if (retVal != 0) {
	    Trace.verbose(this, METHOD, "Error code returned: " + retVal);
	    throw new ConfigMgmtException(
			new ErrorDescriptor(
			    ErrorCode.CIM_ERROR, retVal, null, "Error code returned: " + retVal), 300);
	}

	Trace.methodEnd(this, METHOD);

    }

    /**
        Operation not supported for ME1 implementation.
    */
    public void modify(Object key, Properties props) throws ConfigMgmtException {

	final String METHOD = "modify";
	Trace.methodBegin(this, METHOD);

	Trace.methodEnd(this, "modify");

    }

    /**
	Deletes one or more objects as specified by the Collections of keys.

	@param keyList Collection list of key objects.
	@return any errors resulting from the operation.
	@exception ConfigMgmtException  Contains the following error codes:
			GENERAL_PARAMETER_ERROR
			ITEM_NOT_FOUND
			MIRROR_DELETE_COMPONENT_SYNCHING
			MIRROR_DELETE_STALE_COMPONENT
			SS_DEL_NO_BUS

	@see com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus
    */
    public MethodCallStatus delete(java.util.List keyList) throws ConfigMgmtException {

	final String METHOD = "delete";
	Trace.methodBegin(this, METHOD);
	MethodCallStatus mcs = new MethodCallStatus();

	int retVal = 0;
	ArrayList results = new ArrayList();
	boolean failed = false;

	// A null or empty list returns null rather than an empty status, so callers must check for
	// null.
	if (keyList != null && keyList.size() != 0) {

	    for (int i = 0; i < keyList.size(); i++) {

		Object obj = keyList.get(i);
		MirroredVolumeCIM mirror = null;
		// Every key must be a Collection, and the first bad or unknown key aborts the whole loop.
		// Mirrors deleted before it stay deleted.
		if (obj instanceof java.util.Collection) {
		    // Get the MirroredVolume.
		    mirror = (MirroredVolumeCIM)getMirroredVolumeByKey((java.util.Collection)obj);
		    if (mirror == null) {
			Trace.error(this, METHOD, "MirroredVolume specified not found.");
			throw new ConfigMgmtException(
		    	    new ErrorDescriptor(
			    	ErrorCode.ITEM_NOT_FOUND, new String[] {"Mirror"}, "MirroredVolume specified not found."), 100);
		    }
		} else {
		    Trace.error(this, METHOD, "Invalid key object specified.");
		    throw new ConfigMgmtException(
		    	new ErrorDescriptor(
			    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,   
			    null, "Invalid key object specified."), 100);
		}

		// Deletions go on after a failure. Every outcome is recorded, and one exception is thrown
		// at the end if any failed.
		retVal = delete(mirror);
		if (retVal != 0) {
		    failed = true;
		    results.add(
			new ErrorDescriptor(ErrorCode.CIM_ERROR, retVal, 
			    new String[]{mirror.getName()}, "Error Deleting Mirror."));
		} else {
		    results.add(
			new ErrorDescriptor(ErrorCode.MIRROR_DELETE_SUCCESSFUL,
			    new String[]{mirror.getName()}, "Error Deleting Mirror."));
		}

	    } // End for


	    // The aggregated exception uses the SUCCESS key. The per-mirror descriptors carry the real
	    // outcome.
	    if (failed) {
		throw new ConfigMgmtException(results,
		    ErrorCode.SUCCESS.getKey(), "Results from Mirror Deletion", 300);
	    } else {
		mcs.setReturnCode(0);
		return mcs;
	    }

	} else {
	    Trace.verbose(this, METHOD, "Empty list provided, returning null.");
	    return null;
	}

    }

    /**
	Returns the maximum number of items that can be stored in this manager by all applications.
    */
    public int getMaxObjects() {

	final String METHOD = "getMaxObjects";
	Trace.methodBegin(this, METHOD);
	Trace.methodEnd(this, METHOD);
	// The limit is fixed at 2048 and is not queried from the array.
	return 2048;

    }

    /**
	Returns a list of all objects being managed by this class.

	@return The list of objects portable across the eManage application.
	@exception ConfigMgmtException
    */
    public java.util.List getItemList() throws ConfigMgmtException {

	final String METHOD = "getItemList";
	Trace.methodBegin(this, METHOD);
	Trace.methodEnd(this, METHOD);
	return getMirroredVolumeList();

    }

    /**
	Returns the number of items in the list owned by this manager.
    */
    public int getItemCount() throws ConfigMgmtException {

	final String METHOD = "getItemCount";
	Trace.methodBegin(this, METHOD);

	// The list is queried again on each call, so later additions or deletions change the count.
	ArrayList mirroredVolumes = (ArrayList)getMirroredVolumeList();

	if (mirroredVolumes == null) {
	    Trace.methodEnd(this, METHOD);
	    return 0;
	}

	Trace.methodEnd(this, METHOD);
	return mirroredVolumes.size();
    }

    /**
	Queries CIM for the list of mirrored volumes.
	If no mirrored volumes are found, or a scope is set, an empty list is returned.
    */
    public java.util.List getMirroredVolumeList() throws ConfigMgmtException {

	final String METHOD = "getMirroredVolumeList";
	Trace.methodBegin(this, METHOD);

	ArrayList mirroredVols = new ArrayList();

	// With any scope set, nothing is queried and an empty list is returned.
	if (scope == null) {

	    // If no scope be the entire enterprise.  
	    Trace.verbose(this, METHOD, "Querying CIM for all StorageVolume Instances");
	    Enumeration enumeration  = handle.enumerateInstances(new CIMObjectPath("SunStorEdge_DSPStorageVolume"), false, false, true, false, null);
	    Trace.verbose(this, METHOD, "Returned from querying CIM for all StorageVolume Instances");

	    if (enumeration != null && enumeration.hasMoreElements()) {

		while (enumeration.hasMoreElements()) {

		    CIMInstance ci = (CIMInstance)enumeration.nextElement();
		    // Every volume instance must carry ObjectType. A null value aborts the whole listing.
		    CIMValue cv = ci.getProperty("ObjectType").getValue();
		    if (cv == null) {
			Trace.error(this, METHOD, "ObjectType is null.");
			throw new ConfigMgmtException(
			    new ErrorDescriptor(
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
				null, "ObjectType is null."), 100);
		    }
		    UnsignedInt16 objectType = (UnsignedInt16)cv.getValue();
		    // Only volumes with ObjectType 2 count as mirrored volumes here.
		    // getMirrorComponentByName uses 3 for components.
		    if (objectType.intValue() == 2) {
			MirroredVolumeCIM mv = new MirroredVolumeCIM();
			mv.init(context);
			mv.setInstance(ci);
			CIMObjectWrapper.populate(mv, mv.getFieldMap(), ci);
			mv.loadKeys();
			if (Trace.isTraceEnabled(this)) {
			    Trace.verbose(this, METHOD, "Adding MirroredVolumeInterface object to object list: " + mv);
			}
			mirroredVols.add(mv);
		    }
		}
	    }

	}

	Trace.methodEnd(this, METHOD);
	return mirroredVols;

    }

    /**
	Returns a single mirrored volume matching the specified key.
	An exception is thrown if the instance cannot be retrieved.

	@param key A Collection of key objects.
	@exception ConfigMgmtException See ManageMirrorServices spec.
    */
    public MirroredVolumeInterface getMirroredVolumeByKey(Object key)
    throws ConfigMgmtException {

	final String METHOD = "getMirroredVolumeByKey";
	Trace.methodBegin(this, METHOD);

	MirroredVolumeCIM mv = null;
	if (key != null) {
	    // The key collection becomes the key properties of the object path. A key that is not a
	    // Collection throws ClassCastException.
	    CIMObjectPath objPath = new CIMObjectPath("SunStorEdge_DSPStorageVolume",
		new java.util.Vector((java.util.Collection)key));
	    Trace.verbose(this, METHOD, "Querying CIM for StorageVolume Instance matching key(s)");
	    // A missing instance is reported as an exception, not as a null return.
	    CIMInstance ci = handle.getInstance(objPath, false, true, false, null);
	    Trace.verbose(this, METHOD, "Returned from querying CIM for StorageVolume Instance matching key(s)");

	    if (ci != null) {
		Trace.verbose(this, METHOD, "Creating MirroredVolume Java Object");
		mv = new MirroredVolumeCIM();
		mv.init(this.context);
		mv.setInstance(ci);
		CIMObjectWrapper.populate(mv, mv.getFieldMap(), ci);
		mv.loadKeys();
		if (mv == null) {
		    Trace.verbose(this, METHOD, "No instance returned when trying to obtain the MirroredVolume");
		    Trace.methodEnd(this, METHOD);
		    return null;
		} else {
		    Trace.methodEnd(this, METHOD);
		    return mv;
		}
	    } else {
		Trace.error(this, METHOD, "Could not retrieve CIMInstance.");
		throw new ConfigMgmtException(
		    new ErrorDescriptor(
			ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
			null, "Could not retrieve CIMInstance"), 100);
	    }
	} else {
	    Trace.error(this, METHOD, "Key object is null.");
	    throw new ConfigMgmtException(
			new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
		    null, "Key object is null."), 100);
	}

    } 

    /**
	Returns a single mirror component matching the specified key.
	An exception is thrown if the instance cannot be retrieved.

	@param key A Collection of key objects.
	@exception ConfigMgmtException See ManageMirrorServices spec.
    */
    public MirrorComponentInterface getMirrorComponentByKey(Object key)
    throws ConfigMgmtException {

	final String METHOD = "getMirrorComponentByKey";
	Trace.methodBegin(this, METHOD);

	MirrorComponentCIM mc = null;
	if (key != null) {

	    CIMObjectPath objPath = new CIMObjectPath("SunStorEdge_DSPStorageVolume",
		new java.util.Vector((java.util.Collection)key));
	    Trace.verbose(this, METHOD, "Querying CIM for StorageVolume Instance matching key(s)");
	    CIMInstance ci = handle.getInstance(objPath, false, true, false, null);
	    Trace.verbose(this, METHOD, "Returned from querying CIM for StorageVolume Instance matching key(s)");

	    if (ci != null) {
		Trace.verbose(this, METHOD, "Creating MirrorComponent Java Object");
		mc = new MirrorComponentCIM();
		mc.init(this.context);
		mc.setInstance(ci);
		CIMObjectWrapper.populate(mc, mc.getFieldMap(), ci);
		mc.loadKeys();
		if (mc == null) {
		    Trace.verbose(this, METHOD, "No instance returned when trying to obtain the MirrorComponent");
		    Trace.methodEnd(this, METHOD);
		    return null;
		} else {
		    Trace.methodEnd(this, METHOD);
		    return mc;
		}
	    } else {
		Trace.error(this, METHOD, "Could not retrieve CIMInstance.");
		throw new ConfigMgmtException(
		    new ErrorDescriptor(
			ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
			null, "Could not retrieve CIMInstance."), 100);
	    }
	} else {
	    Trace.error(this, METHOD, "Key object is null.");
	    throw new ConfigMgmtException(
			new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
		    null, "Key object is null."), 100);
	}

    } 

    /**
	Convenience method to return a mirrored volume matching the specified name.
	If not found null is returned.

	@param mirrorName The name of the mirrored volume.
	@param domainName The name of the StorageDomain the volume lives in, or null for any domain.
	@exception ConfigMgmtException See ManageMirroredServices spec.
    */
    public MirroredVolumeInterface getMirroredVolumeByName(String mirrorName, String domainName)
    throws ConfigMgmtException {

	final String METHOD = "getMirroredVolumeByName";
	Trace.methodBegin(this, METHOD);

	MirroredVolumeCIM mv = null;
	Trace.verbose(this, METHOD, "Querying CIM for StorageVolume: " + mirrorName +
	                        " in StorageDomain: " + domainName);
	Enumeration enumeration  =
	    CIMObjectWrapper.execQuery(context.getClient(),
	    "Select * from SunStorEdge_DSPStorageVolume where ElementName = '" + escapeQueryLiteral(mirrorName) + "'");
	Trace.verbose(this, METHOD, "Returned from querying CIM for StorageVolume: " + mirrorName);

	if (enumeration != null && enumeration.hasMoreElements()) {

	    Trace.verbose(this, METHOD, "StorageVolume: " + mirrorName + " Found.");
	    Trace.verbose(this, METHOD, "Creating StorageVolume Java Object");
	    // Only the first match by name is examined. If it has the wrong type or domain, null is
	    // returned even when later matches exist.
	    CIMInstance ci = (CIMInstance)enumeration.nextElement();
	    CIMValue cv = ci.getProperty("ObjectType").getValue();
	    if (cv == null) {
		Trace.error(this, METHOD, "ObjectType is null.");
		throw new ConfigMgmtException(
		    new ErrorDescriptor(
			ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
			null, "ObjectType is null."), 100);
	    }
	    UnsignedInt16 objectType = (UnsignedInt16)cv.getValue();
	    int type = objectType.intValue();
	    if (type == 2) {
		mv = new MirroredVolumeCIM();
		mv.setInstance(ci);
		mv.init(this.context);
		CIMObjectWrapper.populate(mv, mv.getFieldMap(), ci);
		mv.loadKeys();
		// A null domain name means any domain. Otherwise the names must match exactly, including
		// case.
		if (null != domainName) {
		    if (!mv.getStorageDomainName().equals(domainName)) {
			Trace.verbose(this, METHOD, "StorageDomain does not match, trashing.");
			mv = null;
		    }
		}
	    }
	}

	if (mv == null) {
	    Trace.verbose(this, METHOD, "No instance returned when trying to obtain the MirroredVolume: " + 
								mirrorName + " in StorageDomain: " + domainName);
	    return null;
	} else {
	    Trace.methodEnd(this, METHOD);
	    return mv;
	}

    }

    /**
	Convenience method to return a mirror component matching the specified name.
	If not found null is returned.

	@param compName The name of the mirror component.
	@param domainName The name of the StorageDomain the component lives in.
	@exception ConfigMgmtException See ManageMirroredServices spec.
    */
    public MirrorComponentInterface getMirrorComponentByName(String compName, String domainName)
    throws ConfigMgmtException {

	final String METHOD = "getMirrorComponentByName";
	Trace.methodBegin(this, METHOD);

	MirrorComponentCIM mc = null;
	Trace.verbose(this, METHOD, "Querying CIM for StorageVolume: " + compName +
	                        " in StorageDomain: " + domainName);
	Enumeration enumeration  =
	    CIMObjectWrapper.execQuery(context.getClient(),
	    "Select * from SunStorEdge_DSPStorageVolume where ElementName = '" + escapeQueryLiteral(compName) + "'");
	Trace.verbose(this, METHOD, "Returned from querying CIM for StorageVolume: " + compName);

	if (enumeration != null && enumeration.hasMoreElements()) {

	    Trace.verbose(this, METHOD, "StorageVolume: " + compName + " Found.");
	    Trace.verbose(this, METHOD, "Creating StorageVolume Java Object");
	    CIMInstance ci = (CIMInstance)enumeration.nextElement();
	    CIMValue cv = ci.getProperty("ObjectType").getValue();
	    if (cv == null) {
		Trace.error(this, METHOD, "ObjectType is null.");
		throw new ConfigMgmtException(
		    new ErrorDescriptor(
			ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
			null, "ObjectType is null."), 100);
	    }
	    UnsignedInt16 objectType = (UnsignedInt16)cv.getValue();
	    int type = objectType.intValue();
	    // Only ObjectType 3 counts as a mirror component.
	    if (type == 3) {
		mc = new MirrorComponentCIM();
		mc.setInstance(ci);
		mc.init(this.context);
		CIMObjectWrapper.populate(mc, mc.getFieldMap(), ci);
		mc.loadKeys();
		if (null != domainName) {
		    if (!mc.getStorageDomainName().equals(domainName)) {
			Trace.verbose(this, METHOD, "StorageDomain does not match, trashing.");
			mc = null;
		    }
		}
	    }
	}

	if (mc == null) {
	    Trace.verbose(this, METHOD, "No instance returned when trying to obtain the MirroredVolume: " + 
								compName + " in StorageDomain: " + domainName);
	    return null;
	} else {
	    Trace.methodEnd(this, METHOD);
	    return mc;
	}

    }


    /**
	Adds a component to the specified mirror.

	@param mirrorKey Key object referencing the mirror.
	@param props Array of mirror parameters
	@return Error codes that may be returned:
			ADD_COMP_EXCESSIVE
			SS_ADD_DIFF_SEC_COMP
	@exception  ConfigMgmtException See interface specification.
    */
    public void addComponent(Object mirrorKey, Properties props)
    throws ConfigMgmtException {

	final String METHOD = "addComponent";
	Trace.methodBegin(this, METHOD);

	Integer isolationPolicy = new Integer(1);
	java.util.Vector sources = null;
	Integer resilverPriority = new Integer(128);
	Integer snapNum = new Integer(0);
	Integer snapChange = new Integer(0);
	Integer snapPolicy = new Integer(0);
	Integer snapComp = new Integer(1);
	StoragePool snapPool = null;
	java.util.Vector logPools = null;

	Trace.verbose(this, METHOD, "Parsing parameters...");
	// Get mirror to add component to.
	if (mirrorKey == null) {
	    Trace.error(this, METHOD, "MirroredVolume key specified is null.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, "MirroredVolume key specified is null."), 100);
	}
	// The mirror's key must be a Collection. A missing instance throws inside
	// getMirroredVolumeByKey before the null check.
	MirroredVolumeCIM mirror = (MirroredVolumeCIM)getMirroredVolumeByKey((Collection)mirrorKey);
	if (mirror == null) {
	    Trace.error(this, METHOD, "MirroredVolume specified not found.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ITEM_NOT_FOUND, new String[] {"Mirror"}, "MirroredVolume specified not found."), 100);
	}

	Object sourcesProp = props.get("sources");
	if (sourcesProp == null) {
	    Trace.error(this, METHOD, "Invalid Parameter: Sources property not populated.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
		    null, "Sources property not populated."), 100);
	} else {
	    sources = (java.util.Vector)sourcesProp;
	}

	Object isolationProp = props.get("isolationPolicy");
	if (isolationProp != null) {
	    MirroredVolumeCIM.validate(7, isolationProp, null);
	    isolationPolicy = (Integer)isolationProp;
	}

	Object resilverProp = props.get("resilverPriority");
	if (resilverProp != null) {
	    MirroredVolumeCIM.validate(6, resilverProp, null);
	    resilverPriority = (Integer)resilverProp;
	}

	// On add, the snapshot count under the key "snamNum" is required, unlike on create.
	Object snapNumProp = props.get("snamNum");
	if (snapNumProp == null) {
	    Trace.error(this, METHOD, "Invalid Parameter: SnapNum property not populated.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
		    null, "SnapNum property not populated."), 100);
	} else {
	    MirroredVolumeCIM.validate(3, snapNumProp, null);
	    snapNum = (Integer)snapNumProp;
	}

	Object snapChangeProp = props.get("snapChange");
	if (snapChangeProp != null) {
	    MirroredVolumeCIM.validate(4, snapChangeProp, null);
	    snapChange = (Integer)snapChangeProp;
	}

	Object snapPolicyProp = props.get("snapPolicy");
	if (snapPolicyProp != null) {
	    MirroredVolumeCIM.validate(5, snapPolicyProp, null);
	    snapPolicy = (Integer)snapPolicyProp;
	}

	Object snapCompProp = props.get("snapComponent");
	if (snapCompProp != null) {
	    snapComp = (Integer)snapCompProp;
	}

	Object snapPoolProp = props.get("snapPool");
	if (snapPoolProp != null) {
	    snapPool = (StoragePool)snapPoolProp;
	}

	Object logPoolsProp = props.get("logPools");
	if (logPoolsProp != null) {
	    logPools = (java.util.Vector)logPoolsProp;
	}

	StorageDomain domain = null;
	ManageStorageDomains mgrDomains = new ManageStorageDomains();
	mgrDomains.init(context, null);
	// The domain is taken from the existing mirror, not from the properties.
	domain = (StorageDomain)mgrDomains.getItemByName(mirror.getStorageDomainName());
	if (domain == null) {
	    Trace.error(this, METHOD, "StorageDomain not found.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ITEM_NOT_FOUND, new String[] {"StorageDomain"}, "StorageDomain not found."), 100);
	} 

	Trace.verbose(this, METHOD, "Done parsing parameters...");
    
	// The mirror's own name, description and size are reused, so new components match the existing
	// mirror.
	int retVal = createMirror(mirror.getName(), mirror.getDescription(),
				    domain, isolationPolicy.intValue(),
				    sources, mirror.getSize(), resilverPriority.intValue(),
				    snapNum.intValue(), snapChange.intValue(), snapPolicy.intValue(),
				    snapComp.intValue(), snapPool, logPools, 
				    (mirror.getNumberOfComponents() + sources.size()), false);

	if (retVal != 0) {
	    Trace.verbose(this, METHOD, "Error code returned: " + retVal);
	    throw new ConfigMgmtException(
			new ErrorDescriptor(
			    ErrorCode.CIM_ERROR, retVal, null, "Error code returned: " + retVal), 300);
	}

	Trace.methodEnd(this, "addComponent");
    
    }

    /**
	Breaks the synchronization of a mirror component, making it read-only.
	
	@param key Key object referencing the specified mirror.
	@return Error codes that may be returned:
			GENERAL_PARAMETER_ERROR
			ITEM_NOT_FOUND
			ARRAY_MOD_FAILED
			ARRAY_ONLINE_FAILED
	@exception  ConfigMgmtException See interface specification.
    */
    public void breakComponent(Object key) throws ConfigMgmtException {

	final String METHOD = "breakComponent";
	Trace.methodBegin(this, METHOD);

	if (key == null) {
	    Trace.error(this, METHOD, "Key object is null.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, "Key object specified is null."), 100);
	}

	MirrorComponentCIM component = (MirrorComponentCIM)getMirrorComponentByKey((Collection)key);
	int retVal = 0;
	if (component != null) {
	    retVal = synchronizationHelper(2, component, null);
	} else {
	    Trace.error(this, METHOD, "MirrorComponent specified not found.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ITEM_NOT_FOUND, new String[] {"MirrorComponent"}, "MirrorComponent specified not found."), 100);
	}

	if (retVal != 0) {
	    Trace.verbose(this, METHOD, "Error code returned: " + retVal);
	    throw new ConfigMgmtException(
			new ErrorDescriptor(
			    ErrorCode.CIM_ERROR, retVal, null, "Error code returned: " + retVal), 300);
	}

	Trace.methodEnd(this, "breakComponent");

    }


    /**
	Splits the MirrorComponent from the owning mirror, creating two new top-level volumes.

	@param key Key object referencing the specified mirror component.
	@return Error codes that may be returned:
			ARRAY_MOD_FAILED
			ARRAY_ONLINE_FAILED
			GENERAL_PARAMETER_ERROR
			ITEM_NOT_FOUND
			NULL_INPUT_ERROR
			SS_SPLIT_NOT_LM
			SS_SPLIT_NOT_NOT_MASTER
			SS_SPLIT_NOT_MASTER
	@exception  ConfigMgmtException See interface specification.
    */
    public void splitComponent(Object key) throws ConfigMgmtException {

	final String METHOD = "splitComponent";
	Trace.methodBegin(this, METHOD);

	if (key == null) {
	    Trace.error(this, METHOD, "Key object is null.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, "Key object specified is null."), 100);
	}

	MirrorComponentCIM component = (MirrorComponentCIM)getMirrorComponentByKey((Collection)key);
	int retVal = 0;
	if (component != null) {
	    retVal = synchronizationHelper(3, component, null);
	} else {
	    Trace.error(this, METHOD, "MirrorComponent specified not found.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ITEM_NOT_FOUND, new String[] {"MirrorComponent"}, "MirrorComponent specified not found."), 100);
	}

	if (retVal != 0) {
	    Trace.verbose(this, METHOD, "Error code returned: " + retVal);
	    throw new ConfigMgmtException(
			new ErrorDescriptor(
			    ErrorCode.CIM_ERROR, retVal, null, "Error code returned: " + retVal), 300);
	}

	Trace.methodEnd(this, "splitComponent");

    }

    /**
	Re-joins a component to a mirror with the corresponding configuration parameters.

	@param key Key object referencing the mirror component.
	@return Error codes that may be returned:
			GENERAL_PARAMETER_ERROR
			ITEM_NOT_FOUND
			ARRAY_MOD_FAILED
			ARRAY_ONLINE_FAILED
			NO_JOB_ID
	@exception  ConfigMgmtException See interface specification.
    */
    public MethodCallStatus rejoinComponent(Object key)
    throws ConfigMgmtException {

	final String METHOD = "rejoinComponent";
	Trace.methodBegin(this, METHOD);

	MethodCallStatus mcs = new MethodCallStatus();

	if (key == null) {
	    Trace.error(this, METHOD, "Key object is null.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, "Key object specified is null."), 100);
	}

	MirrorComponentCIM component = (MirrorComponentCIM)getMirrorComponentByKey((Collection)key);
	int retVal = 0;
	Vector retArgs = new Vector();
	if (component != null) {
	    retVal = synchronizationHelper(4, component, retArgs);
	    // A 4096 return is the one case treated as job-backed. The Job output argument must then
	    // be present, or this throws.
	    if (retVal == 4096) {
		// Get the job ID out of the return arguments.
		CIMObjectPath jobPath = null;
		// The loop stops at the first argument named Job, matched case-insensitively, that has a
		// non-null value.
		for (int i = 0; (jobPath == null && i < retArgs.size()); i++) {
		    CIMArgument arg = (CIMArgument)retArgs.get(i);
		    if (arg.getName().equalsIgnoreCase("Job")) {
			if (arg.getValue() != null) { 
			    jobPath = (CIMObjectPath)arg.getValue().getValue();
			}
		    }
		}

		if (jobPath == null) {
		    Trace.error(this, METHOD, "Extrinsic method reported job should be present, but none could be found.");
		    throw new ConfigMgmtException(
			new ErrorDescriptor(
			    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, "JobPath not found."), 100);
		}

		JobManagerInterface jobMgr = JobManagerFactory.create();
		jobMgr.init(context, null);
		java.util.ArrayList jobs = new java.util.ArrayList();
		// The returned status carries the 4096 code together with the single job looked up from
		// the path.
		jobs.add(jobMgr.get(jobPath, null));
		mcs = new MethodCallStatus(retVal, jobs);
	    } else {
		if (retVal != 0) {
		    Trace.verbose(this, METHOD, "Error code returned: " + retVal);
		    throw new ConfigMgmtException(
			new ErrorDescriptor(
			    ErrorCode.CIM_ERROR, retVal, null, "Error code returned: " + retVal), 300);
		    } else {
			mcs.setReturnCode(retVal);
		    }
	    }
	} else {
	    Trace.error(this, METHOD, "MirrorComponent specified not found.");
	    throw new ConfigMgmtException(
	    	new ErrorDescriptor(
		    ErrorCode.ITEM_NOT_FOUND, new String[] {"MirrorComponent"}, "MirrorComponent specified not found."), 100);
	}

	Trace.methodEnd(this, "rejoinComponent");
	return mcs;

    }

    /**
	Rejoins a component from a mirror assuming the role of master.

	@param key Key object referencing the mirror component.
	@return Error codes that may be returned:
			GENERAL_PARAMETER_ERROR
			ITEM_NOT_FOUND
			ARRAY_MOD_FAILED
			ARRAY_ONLINE_FAILED
			NO_JOB_ID
	@exception  ConfigMgmtException See interface specification.
    */
    public MethodCallStatus reverseRejoinComponent(Object key)
    throws ConfigMgmtException {

	final String METHOD = "reverseRejoinComponent";
	Trace.methodBegin(this, METHOD);

	MethodCallStatus mcs = new MethodCallStatus();

	if (key == null) {
	    Trace.error(this, METHOD, "Key object is null.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, "Key object specified is null."), 100);
	}

	MirrorComponentCIM component = (MirrorComponentCIM)getMirrorComponentByKey((Collection)key);
	int retVal = 0;
	Vector retArgs = new Vector();
	if (component != null) {
	    retVal = synchronizationHelper(5, component, retArgs);
	    // This follows the same job handling as rejoinComponent. A 4096 return requires a Job
	    // output argument.
	    if (retVal == 4096) {
		// Get the job ID out of the return arguments.
		CIMObjectPath jobPath = null;
		for (int i = 0; (jobPath == null && i < retArgs.size()); i++) {
		    CIMArgument arg = (CIMArgument)retArgs.get(i);
		    if (arg.getName().equalsIgnoreCase("Job")) {
			if (arg.getValue() != null) { 
			    jobPath = (CIMObjectPath)arg.getValue().getValue();
			}
		    }
		}

		if (jobPath == null) {
		    Trace.error(this, METHOD, "Extrinsic method reported job should be present, but none could be found.");
		    throw new ConfigMgmtException(
			new ErrorDescriptor(
			    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, "JobPath not found."), 100);
		}

		JobManagerInterface jobMgr = JobManagerFactory.create();
		jobMgr.init(context, null);
		java.util.ArrayList jobs = new java.util.ArrayList();
		jobs.add(jobMgr.get(jobPath, null));
		mcs = new MethodCallStatus(retVal, jobs);
	    } else {
		if (retVal != 0) {
		    Trace.verbose(this, METHOD, "Error code returned: " + retVal);
		    throw new ConfigMgmtException(
			new ErrorDescriptor(
			    ErrorCode.CIM_ERROR, retVal, null, "Error code returned: " + retVal), 300);
		    } else {
			mcs.setReturnCode(retVal);
		    }
	    }
	} else {
	    Trace.error(this, METHOD, "MirrorComponent specified not found.");
	    throw new ConfigMgmtException(
	    	new ErrorDescriptor(
		    ErrorCode.ITEM_NOT_FOUND, new String[] {"MirrorComponent"}, "MirrorComponent specified not found."), 100);
	}

	Trace.methodEnd(this, "reverseRejoinComponent");
	return mcs;

    }

    /**
	Forcibly breaks the synchronization of a component, making it read-only.


	@param key Key object referencing mirror component to break.
	@return Error codes that may be returned:
			GENERAL_PARAMETER_ERROR
			ITEM_NOT_FOUND
			ARRAY_MOD_FAILED
			ARRAY_ONLINE_FAILED
	@exception  ConfigMgmtException See interface specification.

    */
    public void forceBreakComponent(Object key) throws ConfigMgmtException {

	final String METHOD = "forcedBreakComponent";
	Trace.methodBegin(this, METHOD);

	if (key == null) {
	    Trace.error(this, METHOD, "Key object is null.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, "Key object specified is null."), 100);
	}

	MirrorComponentCIM component = (MirrorComponentCIM)getMirrorComponentByKey((Collection)key);
	int retVal = 0;
	if (component != null) {
	    retVal = synchronizationHelper(32768, component, null);
	} else {
	    Trace.error(this, METHOD, "MirrorComponent specified not found.");
	    throw new ConfigMgmtException(
	    	new ErrorDescriptor(
		    ErrorCode.ITEM_NOT_FOUND, new String[] {"MirrorComponent"}, "MirrorComponent specified not found."), 100);
	}

	if (retVal != 0) {
	    Trace.verbose(this, METHOD, "Error code returned: " + retVal);
	    throw new ConfigMgmtException(
			new ErrorDescriptor(
			    ErrorCode.CIM_ERROR, retVal, null, "Error code returned: " + retVal), 300);
	}

	Trace.methodEnd(this, "forcedBreakComponent");

    }

    /**
	Attempts to recover any corrupt or out of sync log information pertaining to a mirror.
	@param key Key object pertaining to the mirror in question.
	@return Error codes that may be returned:
			GENERAL_PARAMETER_ERROR
			ITEM_NOT_FOUND
			ARRAY_MOD_FAILED
			ARRAY_ONLINE_FAILED
	@exception  ConfigMgmtException See interface specification.
    */
    public void repairLogs(Object key) throws ConfigMgmtException {

	final String METHOD = "repairLogs";
	Trace.methodBegin(this, METHOD);

	if (key == null) {
	    Trace.error(this, METHOD, "Mirror key specified is null.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, "Mirror key specified is null."), 100);
	}

	MirroredVolumeCIM mirror = (MirroredVolumeCIM)getMirroredVolumeByKey((Collection)key);
	if (mirror == null) {
	    Trace.error(this, METHOD, "Mirror specified not found.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ITEM_NOT_FOUND, new String[] {"Mirror"}, "Mirror specified not found."), 100);
	}

	int retVal = repairLogs(mirror);

	if (retVal != 0) {
	    Trace.verbose(this, METHOD, "Error code returned: " + retVal);
	    throw new ConfigMgmtException(
			new ErrorDescriptor(
			    ErrorCode.CIM_ERROR, retVal, null, "Error code returned: " + retVal), 300);
	}

	Trace.methodEnd(this, "repairLogs");

    }

    /** 
	Determines the volumes that are eligible to be mirrored with a primary volume,
	based on the following criteria:

	o Eligibile volumes must be the same size or bigger than the primary volume.
	o Eligible volumes must not already be part of a redundancy group or have snapshot space allocated.
	o Eligible volumes must not be mapped or split mirror components.
	o Eligible volumes must be legacy volumes if legacyVolumes is true, and non-legacy otherwise.

	@param key The key object of the primary StorageVolume.
	@param legacyVolumes Whether legacy volumes are wanted.
	@return List of StorageVolumes which are eligble to be mirrored,
		empty if there are no eligible volumes.
	@exception  ConfigMgmtException See interface specification.
    */
    public java.util.List getVolumesForMirroring(Object key, boolean legacyVolumes)
    throws ConfigMgmtException {
    	final String METHOD = "getVolumesForMirroring";
	Trace.methodBegin(this, METHOD);

	ArrayList mirrorVols = new ArrayList();
	java.util.ArrayList allVols = new java.util.ArrayList();
	ManageStorageVolumes mgrVols = null;
	StorageVolume primary = null;
	String domainName = null;
	String primaryName = null;
	BigInteger primarySize = null;

	if (key == null) {
		Trace.error(this, METHOD, "StorageVolume key specified is null.");
		throw new ConfigMgmtException(
		    new ErrorDescriptor(
			ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, "StorageVolume key specified is null."), 100);
	}

	// Find the primary StorageVolume.
	mgrVols = new ManageStorageVolumes();
	mgrVols.init(this.context, null);
	primary = (StorageVolume)mgrVols.getByKey((java.util.Collection)key);
	if (primary == null) {
		Trace.error(this, METHOD, "StorageVolume specified not found.");
		throw new ConfigMgmtException(
		    new ErrorDescriptor(
			ErrorCode.ITEM_NOT_FOUND, new String[] {"StorageVolume"}, "StorageVolume specified not found."), 100);
	} 

	domainName = primary.getStorageDomainName();
	primaryName = primary.getName();
	primarySize = primary.getSize();

	// Get all volumes living in the entire domain.
	try {
	    // Candidates come only from the primary volume's domain.
	    allVols = mgrVols.getItemsByStorageDomain(domainName);
	} catch (ItemNotFoundException infe) {
	    Trace.error(this, METHOD, "StorageDomain of StorageVolume specified not found.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ITEM_NOT_FOUND, new String[] {"StorageDomain"}, "StorageDomain of StorageVolume specified not found."), 100);
	}

	for (int i = 0; i < allVols.size(); i++) {
	    StorageVolume tempVol = (StorageVolume)allVols.get(i);
	    String tempName = tempVol.getName();
	    // Skip mapped volumes, mirrored or replicated volumes, and volumes with snap space.
	    if (tempVol.getState() == 6) {
		Trace.verbose(this, METHOD, "Volume: " + tempName + " is mapped, skipping...");
		continue;
	    }
	    if (tempVol.getRedundancyType() != 0) {
		Trace.verbose(this, METHOD, "Volume: " + tempName + " is mirrored or replicated, skipping...");
		continue;
	    }
	    if (tempVol.getSnapshotPoolSize() != 0) {
		Trace.verbose(this, METHOD, "Volume: " + tempName + " has snapshot space, skipping...");
		continue;
	    }
	    // The primary is recognised by name within its domain.
	    if (tempName.equals(primaryName)) {
		Trace.verbose(this, METHOD, "Volume: " + tempName + " is the primary volume, skipping...");
		continue;
	    }
	    // Volumes equal to or larger than the primary qualify. Only a strictly smaller size
	    // (compareTo returning -1) is skipped.
	    if (tempVol.getSize().compareTo(primarySize) == -1) {
		Trace.verbose(this, METHOD, "Volume: " + tempName + " size is too small, skipping...");
		continue;
	    }
	    if (tempVol.getType().equals("Split")) {
		Trace.verbose(this, METHOD, "Volume: " + tempName + " is a split mirror component, skipping...");
		continue;
	    }

	    // The legacy filter runs last, so a volume must pass every other check as well.
	    if (legacyVolumes) {
		// See if the tempVol volume is legacy
		if (!tempVol.getType().equals("Legacy")) {
		    Trace.verbose(this, METHOD, 
			"Volume: " + tempName + " is not legacy, legacyVolumes = true ," +
			" skipping...");
		    continue;
		}

	    } else { // They don't want legacy storage volumes
		if (tempVol.getType().equals("Legacy")) {
		    Trace.verbose(this, METHOD,
			"Volume: " + tempName + " is legacy, legacyVolumes = false ," +
			" skipping...");
		    continue;
		}
	    }
	    mirrorVols.add(tempVol);
	}

	Trace.methodEnd(this, METHOD);
	return mirrorVols;
    }

    /**
	Helper for split, break, forced break, join, and reverse-join.

	@param operation Numeric synchronization operation.
	@param component The component we want to perform the operation on.
	@param retArgs Output return arguments coming back on a join or reverse_join operation.
    */
    private int synchronizationHelper(int operation, MirrorComponentCIM component, Vector retArgs)
    throws ConfigMgmtException {

	final String METHOD = "synchronizationHelper";
	Trace.methodBegin(this, METHOD);

	if (component == null) {
	    Trace.error(this, METHOD, "MirrorComponent specified is null.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, "MirrorComponent specified is null."), 100);
	}

	// Set up the arguments for the extrinsic method.
	CIMArgument inArgs[] = new CIMArgument[2];
	// The operation code is passed through unchanged. This class uses 2 for break, 3 for split, 4
	// for rejoin, 5 for reverse rejoin and 32768 for forced break.
	inArgs[0] = new CIMArgument("Operation", new CIMValue(new UnsignedInt16(operation)));
	// Need to make a call to get an Antecedent SynchronizedComponent reference.

	Trace.verbose(this, METHOD, "Querying CIM for SynchronizedComponent associations.");
	Enumeration enumSynchs = handle.references(component.getInstance().getObjectPath(),
	    "SunStorEdge_DSPSynchronizedComponent", "Antecedent", true, false,
	    null);
	Trace.verbose(this, METHOD, "Returned from querying CIM for SynchronizedComponent associations.");
	
	// A null or empty enumeration means the association was not found.
	if (enumSynchs == null || !enumSynchs.hasMoreElements()) {
	    Trace.error(this, METHOD, "SynchronizedComponent association not found.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, "SynchronizedComponent not found."), 100);
	}

	// There should only be one.
	CIMInstance synch = (CIMInstance)enumSynchs.nextElement();
	inArgs[1] = new CIMArgument("Component", new CIMValue(synch.getObjectPath()));

	CIMArgument outArgs[] = new CIMArgument[1];
	// The service is looked up in the component's own domain.
	CIMObjectPath confServiceObjectPath = ServiceFinder.getService(
	    handle, component.getStorageDomainName(), 0);

        Trace.verbose(this, METHOD, "Configuration service object path is: " + confServiceObjectPath);
	Trace.verbose(this, METHOD, "Calling ModifySynchronization");
	CIMValue returnCodeValue = handle.invokeMethod(confServiceObjectPath,
	    "ModifySynchronizationComponent", inArgs, outArgs);
	Trace.verbose(this, METHOD, "Returned from calling ModifySynchronization");
	// The return code is expected as an Integer inside the CIMValue.
	int retVal = ((Integer)returnCodeValue.getValue()).intValue();

	Trace.verbose(this, METHOD, "Return code: " + retVal);
	// Output arguments are copied out only when the caller passed a vector. Rejoin and reverse
	// rejoin do this to find the Job reference.
	if (outArgs != null && retArgs != null) {
	    // Return the output arguments to the join & reverse join calls so they have the job parameter.
	    for (int j = 0; j < outArgs.length; j++) {
		retArgs.add(outArgs[j]);
	    }
	}

	Trace.methodEnd(this, METHOD);
	return retVal;

    }


    /**
	Helper for creation and add components.

	@param name
	@param description
	@param domain
	@param isolationPolicy
	@param sources
	@param size
	@param resilverPriority
	@param snapNum
	@param snapChange
	@param snapPolicy
	@param snapCompIndex
	@param snapPool
	@param userLogPools
	@param numComponents
	@param create A boolean value to indicate a create if True and add if not.
    */
    private int createMirror(String name, String description, StorageDomain domain,
	int isolationPolicy, java.util.Vector sources, BigInteger size,
	int resilverPriority, int snapNum, int snapChange, int snapPolicy,
	int snapCompIndex, StoragePool snapPool, java.util.Vector userLogPools,
	int numComponents, boolean create)
    throws ConfigMgmtException {

	final String METHOD = "createMirror";
	Trace.methodBegin(this, METHOD);

	StoragePool settingPool = null;
	java.util.Vector logPools = null;
	StorageVolume snapComp = null;

	// Work on a copy of the user's log pool list (which may be null), since the
	// source pools may be added to it below.
	if (userLogPools != null) {
	    logPools = new java.util.Vector(userLogPools);
	} else {
	    logPools = new java.util.Vector();
	}

	// The snapshot component is picked only on create and only when the first source is a volume.
	// snapCompIndex is 1-based, so index 1 selects sources.get(0). A value of 0 or larger than the
	// source count throws IndexOutOfBounds here.
	if (sources.get(0) instanceof StorageVolumeInterface && create)
	{
	    if (sources.get(snapCompIndex - 1) instanceof StorageVolume)
	    {
		snapComp = (StorageVolume)sources.get(snapCompIndex - 1);
	    }
	}

	// The argument array has one extra slot only when a snapshot component was found. inArgs[13]
	// is written only in that case, so the two checks must stay in step.
	CIMArgument inArgs[];
	if (snapComp != null) {
	    inArgs = new CIMArgument[14];
	}
	else {
	    inArgs = new CIMArgument[13];
	}
	inArgs[0] = new CIMArgument("ElementName", new CIMValue(name));
	inArgs[1] = new CIMArgument("Description", new CIMValue(description));
	java.util.Vector sourceElements = new java.util.Vector();
	for (int i = 0; i < sources.size(); i++) {
	    if (sources.get(i) instanceof StorageVolumeInterface) {
		Trace.verbose(this, METHOD, "Adding a StorageVolume as a component parameter.");
		StorageVolume vol = (StorageVolume)sources.get(i);
		sourceElements.add(vol.getInstance().getObjectPath().toString());
		StoragePool pool = null;
		// Legacy volumes contribute no pool, so they never add a log pool or affect the setting
		// pool.
		if (!vol.getType().equalsIgnoreCase("Legacy")) {
		    pool = (StoragePool)vol.getStoragePool();
		}
		// Controller needs at least one log pool, so save these off (in case we need to use one for the log pool.
		if (pool != null && create) {
		    for (int h = 0; h < logPools.size(); h++) {
			StoragePool tempPool = (StoragePool)logPools.get(h);
			if (tempPool.getInstanceID().equals(pool.getInstanceID())) {
			    pool = null;
			    break;
			} 
		    }
		    if (pool != null) {
			logPools.add(pool);
		    }
		}
	    } else {
		if (sources.get(i) instanceof StoragePoolInterface) {
		    Trace.verbose(this, METHOD, "Adding a StoragePool as a component parameter.");
		    StoragePool pool = (StoragePool)sources.get(i);
		    sourceElements.add(pool.getInstance().getObjectPath().toString());

		    // Controller needs at least one log pool, so save these off (in case we need to use one for the log pool.
		    if (create && userLogPools == null) {
			for (int h = 0; h < logPools.size(); h++) {
			    StoragePool tempPool = (StoragePool)logPools.get(h);
			    if (tempPool.getInstanceID().equals(pool.getInstanceID())) {
				pool = null;
				break;
			    } 
			}
			if (pool != null) {
			    logPools.add(pool);
			}
		    }

		    // The first source pool sets the setting goal. The pool variable may have been set to
		    // null by the duplicate check above, in which case a later pool can take its place.
		    if (settingPool == null) {
			settingPool = pool;
		    }
		}
	    }
	}

	inArgs[2] = new CIMArgument("SourceElement",
	    new CIMValue(sourceElements, new CIMDataType(22)));

	// The count covers existing plus new components. On add it is the mirror's current count plus
	// the new sources, so 2 existing plus 3 new gives 5, which is rejected. This check runs only
	// after the source list has been built.
	if (numComponents < 1 || numComponents > 4) {
	    Trace.error(this, METHOD, "Invalid number of mirror components specified.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.INVALID_LM_COMP_COUNT, new String[] { new Integer(numComponents).toString()}, "Invalid component count."), 100);
	}
	inArgs[3] = new CIMArgument("SourceElementCount",
	    new CIMValue(new UnsignedInt16(numComponents)));
	inArgs[4] = new CIMArgument("Size", new CIMValue(new UnsignedInt64(size)));
	inArgs[5] = new CIMArgument("SnapshotComponentIndex",
	    new CIMValue(new UnsignedInt16(snapCompIndex)));

	// With no pool among the sources, the pool named "Default" is used. If that lookup fails,
	// an ITEM_NOT_FOUND error is thrown.
	if (settingPool == null) {
	    // Use default pool, if not specified, since that's where new mirrors will be allocated.
	    ManageStoragePools mgrPools = new ManageStoragePools();
	    mgrPools.init(context, null);
	    StoragePool pool = null;
	    try {
		pool = (StoragePool)mgrPools.getItemByName("Default", "DEFAULT");
	    } catch (ItemNotFoundException infe) {
		pool = null;
	    }
	    if (pool == null) {
		Trace.error(this, METHOD, "Default StoragePool not found.");
		throw new ConfigMgmtException(
		    new ErrorDescriptor(
			ErrorCode.ITEM_NOT_FOUND, new String[] {"StoragePool"}, "Default StoragePool not found."), 100);
	    }
	    settingPool = pool;
	}

	Trace.verbose(this, METHOD, "Querying CIM for associated StorageCapabilities Instance");
	// Only the first capabilities instance returned is used as the profile for CreateSetting.
	Enumeration enumeration = handle.associators(settingPool.getInstance().getObjectPath(),
	    "SunStorEdge_DSPElementCapabilities", "SunStorEdge_DSPStorageCapabilities",
	    "ManagedElement",
	    "Capabilities",
	    true, false, ConstantsEnt.StorageCapabilitiesProperties.PROP_LIST);
	Trace.verbose(this, METHOD, "Returned from querying CIM for associated StorageCapabilities Instance");

	CIMArgument createSettingOutArgs[] = new CIMArgument[1];
	CIMArgument createSettingInArgs[] = new CIMArgument[1];
	if (enumeration != null && enumeration.hasMoreElements()) {

	    // Pick off first configuration profile.
	    CIMInstance profile = (CIMInstance)enumeration.nextElement();
	    createSettingInArgs[0] = new CIMArgument("SettingType",
		new CIMValue(new UnsignedInt16(2)));

	    Trace.verbose(this, METHOD, "Calling CreateSetting");
	    handle.invokeMethod(profile.getObjectPath(),
		"CreateSetting", createSettingInArgs, createSettingOutArgs);
	    Trace.verbose(this, METHOD, "Returned from calling CreateSetting");

	    // Now we set the snapshot and isolation properties.
	    Trace.verbose(this, METHOD, "Setting the snapshot and isolation policies");
	    CIMObjectPath settingPath = (CIMObjectPath)createSettingOutArgs[0].getValue().getValue();
	    CIMInstance setting = handle.getInstance(settingPath, false, true, true);
	    try {
		// The snapshot pool percent is the product of snapshot count and write activity. For
		// example, 4 snapshots at 10 gives 40. The product must fit an unsigned 16-bit value.
		setting.setProperty("SnapshotPoolPercent",
		    new CIMValue(new UnsignedInt16(snapNum * snapChange)));
		setting.setProperty("SnapshotCount",
		    new CIMValue(new UnsignedInt16(snapNum)));
		setting.setProperty("WriteActivity",
		    new CIMValue(new UnsignedInt16(snapChange)));
		setting.setProperty("SnapshotPolicy",
		    new CIMValue(new UnsignedInt16(snapPolicy)));
		setting.setProperty("ResyncPriority",
		    new CIMValue(new UnsignedInt16(resilverPriority)));

		boolean policy = false;
		// Only isolation policy 1 turns MirrorIsolation on. Every other value sends false.
		if (isolationPolicy == 1)
		{
		    policy = true;
		}
		setting.setProperty("MirrorIsolation",
		    new CIMValue(new Boolean(policy)));
	    } catch (CIMException ce) {
		Trace.error(this, METHOD, "Errors setting snapshot and isolation policies.");
		throw new ConfigMgmtException(
		    new ErrorDescriptor(
			ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
			null, "Errors setting snapshot and isolation policies."), 100);
	    }

	    // Apply the modified setting.
	    handle.setInstance(settingPath, setting);
	}

	// This reads the CreateSetting output, which is filled only when a capabilities profile was
	// found above.
	if (createSettingOutArgs[0] == null) {
	    Trace.error(this, METHOD, "StorageSetting could not be created.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
		    null, "StorageSetting could not be created."), 100);
	}
	CIMObjectPath goalPath = (CIMObjectPath)createSettingOutArgs[0].getValue().getValue(); 
	inArgs[6] = new CIMArgument("TargetSettingGoal",
	    new CIMValue(goalPath));

	// Need to specify copy type in a create volume multiple call for whatever reason,
	// so pick mirrored value of 3
	inArgs[7] = new CIMArgument("CopyType", new CIMValue(new UnsignedInt16("3")));

	java.util.Vector logPoolsParam = null;
	// Log pools are sent only on create. On add the LogPool argument carries a null vector.
	if (create) {
	    // No log pools - throw exception.
	    if (logPools == null || logPools.isEmpty()) {
		Trace.error(this, METHOD, "Log pools must be specified in this case.");
		throw new ConfigMgmtException(
		    new ErrorDescriptor(
			ErrorCode.UNSPECIFIED_MIRROR_LOGS, null, "Log pools must be specified in this case."), 300);
	    }
	    logPoolsParam = new java.util.Vector();
	    for (int k = 0; k < logPools.size(); k++) {
		StoragePool pool = (StoragePool)logPools.get(k);
		logPoolsParam.add(pool.getInstance().getObjectPath().toString());
	    }
	}

	inArgs[8] = new CIMArgument("LogPool",
	    new CIMValue(logPoolsParam, new CIMDataType(22)));
	CIMObjectPath snapPoolObjectPath = null;
	if (snapPool != null) {
	    snapPoolObjectPath = snapPool.getInstance().getObjectPath(); 
	}

	inArgs[9] = new CIMArgument("CowPool",
	    new CIMValue(snapPoolObjectPath));
	inArgs[10] = new CIMArgument("Count",
	    new CIMValue(new UnsignedInt16(numComponents)));
	inArgs[11] = new CIMArgument("ResyncPriority", new CIMValue(new UnsignedInt16(resilverPriority)));

	// On create the target is null so a new element is made. On add the existing mirror is looked
	// up again by name to supply its object path.
	if (create) {
	    inArgs[12] = new CIMArgument("TargetElement", new CIMValue((CIMObjectPath)null));
	} else {
	    // Need to get the mirror here.
	    ManageStorageVolumes mgr = new ManageStorageVolumes();
	    mgr.init(context, null);
	    StorageVolume vol = (StorageVolume)mgr.getItemByName(name);
	    if (vol == null) {
	    	Trace.error(this, METHOD, "Cannot find mirror to add component to.");
		throw new ConfigMgmtException(
		    new ErrorDescriptor(
			ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
			null, "Cannot find mirror to add component to."), 100);
	    }

	    inArgs[12] = new CIMArgument("TargetElement", new CIMValue(vol.getInstance().getObjectPath()));
	}

	if (snapComp != null)
	    inArgs[13] = new CIMArgument("snapComponent", new CIMValue(snapComp.getInstance().getObjectPath()));
	CIMArgument outArgs[] = new CIMArgument[4];
	// The configuration service is found in the target domain. Index 0 is passed as-is.
	CIMObjectPath confServiceObjectPath = ServiceFinder.getService(
	    handle, domain.getName(), 0);

        Trace.verbose(this, METHOD, "Configuration service object path is: " + confServiceObjectPath);
	Trace.verbose(this, METHOD, "Calling CreateReplicaMultiple");
	CIMValue returnCodeValue = handle.invokeMethod(confServiceObjectPath,
	    "CreateReplicaMultiple", inArgs, outArgs);
	Trace.verbose(this, METHOD, "Returned from calling CreateReplicaMultiple");

	// CreateReplicaMultiple hands back its return code as an Integer inside the CIMValue. The cast
	// assumes that type, so any other type throws ClassCastException.
	int retVal = ((Integer)returnCodeValue.getValue()).intValue();
	// Only these three return codes fetch the ErrorReport output argument.
	// parseMirrorCreationResults always throws, so for these codes the method never returns
	// normally.
	if (retVal == 33679 ||
	    retVal == 33680 ||
	    retVal == 33681) {
	    // Parse out all the error codes from the returned error report and
	    // throw an exception here to deal with it.
	    for (int k = 0; k < outArgs.length; k++) {
		CIMArgument arg = outArgs[k];
		if (arg != null) {
		    if (arg.getName().equalsIgnoreCase("ErrorReport")) {
			parseMirrorCreationResults(
			    (CIMObjectPath)arg.getValue().getValue(), retVal);
		    }
		}
	    }
	}

	if (Trace.isTraceEnabled(this)) {
	    Trace.verbose(this, METHOD, "Return code: " + retVal);
	}
	Trace.methodEnd(this, METHOD);
	return retVal;

    }

    /**
	Helper to delete a mirror.  Takes a mirror object and returns the errorCode, if one occurs.

	@param mirror
	@return errorCode
    */
    private int delete(MirroredVolumeCIM mirror) throws ConfigMgmtException {

	final String METHOD = "delete";
	Trace.methodBegin(this, METHOD);

	if (mirror == null) {
	    Trace.error(this, METHOD, "MirroredVolume specified is null.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
		    null, "MirroredVolume specified is null."), 100);
	}

	CIMArgument inArgs[] = new CIMArgument[1];
	// The mirror's own object path is the element returned to its pool.
	inArgs[0] = new CIMArgument("TheElement",
	new CIMValue(mirror.getInstance().getObjectPath()));

	CIMArgument outArgs[] = new CIMArgument[1];

	// Job out parameter.
	outArgs[0] = new CIMArgument("Job", new CIMValue((CIMObjectPath)null));

	CIMObjectPath confServiceObjectPath = ServiceFinder.getService(
	    handle, mirror.getStorageDomainName(), 0);
        if (Trace.isTraceEnabled(this)) {
	    Trace.verbose(this, METHOD, "Configuration service object path is: " + confServiceObjectPath);
	}
	Trace.verbose(this, METHOD, "Calling ReturnToStoragePool");
	CIMValue returnCodeValue = handle.invokeMethod(confServiceObjectPath,
	    "ReturnToStoragePool", inArgs, outArgs);
	Trace.verbose(this, METHOD, "Returned from calling ReturnToStoragePool");

	int retVal = ((Integer)returnCodeValue.getValue()).intValue();
	if (Trace.isTraceEnabled(this)) {
	    Trace.verbose(this, METHOD, "Return code: " + retVal);
	}
	Trace.methodEnd(this, METHOD);
	return retVal;

    }

    /**
	Invokes repairLogs on the mirror passed in.

	@param mirror MirroredVolumeCIM object pertaining to the mirror in question.
	@return retVal CIM Return code.
    */
    private int repairLogs(MirroredVolumeCIM mirror)
    throws ConfigMgmtException {

	final String METHOD = "repairLogs";
	Trace.methodBegin(this, METHOD);

	if (mirror == null) {
	    Trace.error(this, METHOD, "Mirror specified is null.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, "Mirror specified is null."), 100);
	} 

	CIMArgument inArgs[] = new CIMArgument[3];
	// Operation 0 with a null Log asks ModifyLog to act on the volume's logs without naming a
	// specific log.
	inArgs[0] = new CIMArgument("Operation", new CIMValue(new UnsignedInt16(0)));
	inArgs[1] = new CIMArgument("Volume", new CIMValue(mirror.getInstance().getObjectPath()));
	inArgs[2] = new CIMArgument("Log", new CIMValue((CIMObjectPath)null));

	// An empty output array is passed, so no output arguments are collected.
	CIMArgument[] outArgs = new CIMArgument[0];
	CIMObjectPath confServiceObjectPath = ServiceFinder.getService(
	    handle, mirror.getStorageDomainName(), 0);

        Trace.verbose(this, METHOD, "Configuration service object path is: " + confServiceObjectPath);
	Trace.verbose(this, METHOD, "Calling ModifyLog");
	CIMValue returnCodeValue = handle.invokeMethod(confServiceObjectPath,
	    "ModifyLog", inArgs, outArgs);
	Trace.verbose(this, METHOD, "Returned from calling ModifyLog");

	int retVal = ((Integer)returnCodeValue.getValue()).intValue();

	if (Trace.isTraceEnabled(this)) {
	    Trace.verbose(this, METHOD, "Return code: " + retVal);
	}
	Trace.methodEnd(this, METHOD);
	return retVal;

    }


    /*
	Escapes a value for use inside a quoted WQL string literal.
    */
    private static String escapeQueryLiteral(String value) {
	// A null input becomes the four characters "null" through String.valueOf. The buffer gets 8
	// extra characters of headroom for escapes.
	String text = String.valueOf(value);
	StringBuffer sb = new StringBuffer(text.length() + 8);
	for (int i = 0; i < text.length(); i++) {
	    char c = text.charAt(i);
	    // Backslash, single quote and double quote each get a backslash before them. For example,
	    // a'b becomes a\'b.
	    if (c == '\\' || c == '\'' || c == '"') {
		sb.append('\\');
	    }
	    sb.append(c);
	}
	return sb.toString();
    }

    /*
	Helper method to parse mirror creation error messages.
    */
    private void parseMirrorCreationResults(CIMObjectPath errorReportPath, int returnVal)
    throws ConfigMgmtException {

	final String METHOD = "parseMirrorCreationResults";
	Trace.methodBegin(this, METHOD);

	CIMInstance errorReportInst = null;
	java.util.ArrayList results = new java.util.ArrayList();

	Trace.verbose(this, METHOD, "Trying to obtain SunStorEdge_DSPErrorReport instance.");
	errorReportInst = handle.getInstance(errorReportPath);
	if (errorReportInst == null) {
	    Trace.error(this, METHOD, "Could not retrieve SunStorEdge_DSPErrorReport instance.");
	    throw new ConfigMgmtException(
		new ErrorDescriptor(
		    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
		    null, "Could not retrieve SunStorEdge_DSPErrorReport  instance."), 100);
	}

	Trace.verbose(this, METHOD, "SunStorEdge_DSPErrorReport instance found.");

	Trace.verbose(this, METHOD, "Querying CIM for associated SunStorEdge_DSPErrorSubReport instances.");
	Enumeration subReports = handle.associators(errorReportInst.getObjectPath(),
	    "SunStorEdge_DSPMemberOfReport", "SunStorEdge_DSPErrorSubReport",
	    "Report", "SubReport", true, false, null);
	Trace.verbose(this, METHOD, "Returned from querying CIM for associated SunStorEdge_DSPErrorSubReport instances.");

	if (subReports != null && subReports.hasMoreElements()) {
	    // Iterate and parse all the subreports.
	    while (subReports.hasMoreElements()) {
		CIMInstance subRepInst = (CIMInstance)subReports.nextElement();
		int reason = -1;
		// Get the result code
		CIMValue reasonVal = subRepInst.getProperty("Reason").getValue();
		if (reasonVal == null) {
		    Trace.error(this, METHOD, "Could not retrieve 'Reason'");
		    throw new ConfigMgmtException(new ErrorDescriptor(
			ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
			null, "Could not retrieve 'Reason'"), 100);
		}
		// Reason must be an UnsignedInt16. A missing property value is reported as an unexpected
		// condition rather than skipped.
		reason = ((UnsignedInt16)reasonVal.getValue()).intValue();
		// Set the appropriate error code
		switch (reason) {
		    case 1:
		    {
			String poolName = null;
			CIMValue poolNameVal = subRepInst.getProperty("TargetPoolName").getValue();
			if (poolNameVal == null) {
			    Trace.error(this, METHOD, "Could not retrieve 'TargetPoolName'");
			    throw new ConfigMgmtException(new ErrorDescriptor(
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
				null, "Could not retrieve 'TargetPoolName'"), 100);
			}
			poolName = (String)poolNameVal.getValue();
			results.add(
			    new ErrorDescriptor(
				ErrorCode.MIRROR_ISOLATE_ARRAY, new String[] {poolName},
				"Mirror Creation Failed: Array Count"));
		    }
		    break;
		    case 2:
		    {
			String poolName = null;
			CIMValue poolNameVal = subRepInst.getProperty("TargetPoolName").getValue();
			if (poolNameVal == null) {
			    Trace.error(this, METHOD, "Could not retrieve 'TargetPoolName'");
			    throw new ConfigMgmtException(new ErrorDescriptor(
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
				null, "Could not retrieve 'TargetPoolName'"), 100);
			}
			poolName = (String)poolNameVal.getValue();
			results.add(
			    new ErrorDescriptor(
				ErrorCode.MIRROR_ISOLATE_VDISK, new String[] { poolName},
				"Mirror Creation Failed: VDisk Count"));
		    }
		    break;
		    case 3:
		    {
			String poolName = null;
			int size = 0;
			CIMValue poolNameVal = subRepInst.getProperty("TargetPoolName").getValue();
			if (poolNameVal == null) {
			    Trace.error(this, METHOD, "Could not retrieve 'TargetPoolName'");
			    throw new ConfigMgmtException(new ErrorDescriptor(
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
				null, "Could not retrieve 'TargetPoolName'"), 100);
			}
			poolName = (String)poolNameVal.getValue();
			CIMValue sizeVal = subRepInst.getProperty("Size").getValue();
			if (sizeVal == null) {
			    Trace.error(this, METHOD, "Could not retrieve 'Size'");
			    throw new ConfigMgmtException(new ErrorDescriptor(
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
				null, "Could not retrieve 'Size'"), 100);
			}
			// Size is read as an UnsignedInt16 and reported as a decimal string. Any other CIM
			// type here throws ClassCastException.
			size = ((UnsignedInt16)sizeVal.getValue()).intValue();
			results.add(
			    new ErrorDescriptor(
				ErrorCode.MIRROR_ISOLATE_SIZE, new String[] { poolName,
				new Integer(size).toString()}, "Mirror Creation Failed: Pool Size"));
		    }
		    break;
		    case 4:
		    {
			String volumeName = null;
			CIMValue volumeNameVal = subRepInst.getProperty("VolumeName").getValue();
			if (volumeNameVal == null) {
			    Trace.error(this, METHOD, "Could not retrieve 'VolumeName'");
			    throw new ConfigMgmtException(new ErrorDescriptor(
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
				null, "Could not retrieve 'VolumeName'"), 100);
			}
			volumeName = (String)volumeNameVal.getValue();
			results.add(
			    new ErrorDescriptor(
				ErrorCode.MIRROR_ISOLATE_OVERLAP, new String[] {volumeName},
				"Mirror Creation Failed: Overlap"));
		    }
		    break;
		    case 5:
		    {
			String poolName = null;
			int logs = 0;
			CIMValue poolNameVal = subRepInst.getProperty("TargetPoolName").getValue();
			if (poolNameVal == null) {
			    Trace.error(this, METHOD, "Could not retrieve 'TargetPoolName'");
				throw new ConfigMgmtException(new ErrorDescriptor(
				    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
				    null, "Could not retrieve 'TargetPoolName'"), 100);
			}
			poolName = (String)poolNameVal.getValue();
			CIMValue logCountVal = subRepInst.getProperty("LogCount").getValue();
			if (logCountVal == null) {
			    Trace.error(this, METHOD, "Could not retrieve 'LogCount'");
				throw new ConfigMgmtException(new ErrorDescriptor(
					ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
					null, "Could not retrieve 'LogCount'"), 100);
			}
			logs = ((UnsignedInt16)logCountVal.getValue()).intValue();
			results.add(
			    new ErrorDescriptor(
				ErrorCode.MIRROR_ISOLATE_LOGS, new String[] { poolName, new Integer(logs * 2).toString()},
				"Mirror Creation Failed: Log Count"));
		    }
		    break;
		} // End switch
	    } // End while
	} // End if
	// The error report instance is deleted on the CIM side before the exception is built, whether
	// or not any sub-reports were found.
	handle.deleteInstance(errorReportPath);
	// Report all collected errors.
	throw new ConfigMgmtException(results,
	    new StringBuffer().append(ErrorCode.CIM_ERROR.getKey()).append(returnVal).toString(), "Results from Mirror Creation", 300);

    }

} // End Class
