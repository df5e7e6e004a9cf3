package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapArrayToSet;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapStringArrayToString;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapUint64ToBigInteger;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim.MirrorComponentCIM;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim.MirroredVolumeCIM;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim.ReplicationSetCIM;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageArrayEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim.StorageArray;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageDisks;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageRaidGroups;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageT4s;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageTrays;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

public class VDisk
	implements VDiskEnt1Interface
{

    /**
     * Defines an interface for filtering volumes
     */
    public static interface VolumeFilter {
	public static final int FILTER_REP_SET = 1;
	public static final int FILTER_OUT_REP_SET = 2;
	public static final int FILTER_OUT_REP_SET_SNAP_GAL = 3;
    }
		
    /** ConfigContext */
    private ConfigContext            context;

    /** SMI-S Connection Wrapper */
    private CIMOMHandleWrapper handle;

    /** FieldMap collection */
    private ArrayList fieldMap;

    /** The CIM Instance relating to this object */
    private CIMInstance instance;

    private String systemCreationClassName;

    private String systemName;

    private String creationClassName;

    private String deviceID;

    private String elementName;

    private String otherIdentifyingInfo;

    private String          dspArrayID;

    /** reference to the StorageArray */
    private StorageArrayEnt1Interface storArray;

    private BigInteger consumableBlocks;

    private BigInteger numberOfBlocks;

    private BigInteger blockSize;

    private int status;

    private Set operationalStatus;

    /** required if the VDisk is assigned to a SP otherwise null */
    private String storageProfileName = null;

    /** built on demand */
    private StorageProfile profile;

    private String storagePoolName = null;

    private StoragePool pool = null;

    private String storageDomainName = null;

    private StorageDomain domain;

    private int maxNumPartitions;
	
    private int numUsedPartitions;

    /** vendor name for the disk that the vdisk lives on */
    private String vendorName = null;

    /** model name/number for the disk that the vdisk lives on */
    private String modelName = null;

    /** holds the keys to this VDisk instance within CIM */
    private Collection keyProperties;

    /** Holds cached copy of internal/external flag */
    private Boolean external;

    /**
     *	Indicates the vdisk is initialized.
     */
    protected static final int VDISK_INITIALIZED   			= 2;

    /**
     *	Indicates the vdisk is uninitialized.
     */
    protected static final int VDISK_UNINITIALIZED 			= 32768;

    /**
     * Indicates the vdisk is offline.
     */
    protected static final int VDISK_OFFLINE       			= 3;

    /**
     * StoragePool name identifier
     */
    protected static final int STORAGE_POOL_NAME      	= 0;

    /**
     * StorageDomain name identifier
     */
    protected static final int STORAGE_DOMAIN_NAME    	= 1;

    /**
     * StorageProfile name identifier
     */
    protected static final int STORAGE_PROFILE_NAME   	= 2;
	
    /**
     * Default Constructor.  Do not initialize members.
     */	
    public VDisk() {	
    }

    /**
     * <p>This method initializes the VDisk object with the context and
     * its CIMOM handle.</p>
     *
     * @param context The ConfigContext object containing the current Context.
     * @throws ConfigMgmtException A generic exception.
     */
    public void init(ConfigContext context)
	    throws ConfigMgmtException {

	final String METHOD = "init";
	Trace.methodBegin(this, METHOD);

	if (context != null) {
	    this.context = context;
	    this.handle  = context.getClient();
	    
	    if (handle == null) {
		Trace.verbose(this, METHOD, "CIMOMHandleWrapper object is null.");
		throw new ConfigMgmtException(
			    "NULL_VALUE_RETURNED", "CIMOMHandleWrapper object is null.");
	    }
	    
	} else {
	    Trace.verbose(this, METHOD, "ConfigContext object is null.");
	    throw new ConfigMgmtException(
		    "NULL_VALUE_RETURNED", "ConfigContext object is null.");
	}
    } // init() ------------------------------------------------------------

    /**
     * <p>Save the object.</p>
     * <p>The VDisk object cannot be saved.</p>
     *
     * @throws ConfigMgmtException A generic exception.
     */
    public void save()
	    throws ConfigMgmtException {

	final String METHOD = "save";
	Trace.methodBegin(this, METHOD);
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, METHOD, "Object saved: " + toString());
        }
    } // save() ------------------------------------------------------------


    /**
     * <p>Reload the CIMInstance by refetching it from CIMOM and
     * repopulating this object.</p>
     *
     * @throws ConfigMgmtException A generic exception.
     */
    public void reload()
	    throws ConfigMgmtException {
		
	final String METHOD = "reload";
	Trace.methodBegin(this, METHOD);

	// Repopulating from the fetched instance replaces the key fields and capacities. Cached names,
	// the pool, the array and the external flag are kept.
	CIMInstance ci = handle.getInstance( instance.getObjectPath(), false, true, false, ConstantsEnt.StorageExtentProperties.PROP_LIST );
	setInstance( ci );
	CIMObjectWrapper.populate( this, getFieldMap(), ci );
	loadKeys();

        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, METHOD, "Object reloaded: " + toString());
        }
		
    } // reload() -----------------------------------------------------------


    /**
     * <p>The name can be set by the user during the vdisk creation.</p>
     *
     * @return The Name of the VDisk.
     */
    public String getName() {
	Trace.methodBegin(this, "getName");
	return ( null == elementName ) ? "" : elementName;
    } // getName() ---------------------------------------------------------

    
    /**
     * <p>This is the world wide number that identifies the VDisk.</p>
     *
     * @return The WWN.
     */
    public String getWWN() {
	Trace.methodBegin(this, "getWWN");
	return ( null == otherIdentifyingInfo ) ? "" : otherIdentifyingInfo ;
    } // getWWN() ----------------------------------------------------------


    /**
     * <p>This method will get the StorageVolume object for this VDisk
     * and return its tray id, or an empty String if no volume is found.</p>
     * @return The ID of the tray.
     */
    public String getTrayId()
	    throws ConfigMgmtException
    {
	final String METHOD = "getTrayId";
	Trace.methodBegin(this, METHOD);
	
	try {
	    StorageVolumeInterface vol = getT4Volume();
	    
	    if( vol == null ) {
		return "";
	    } else {
		return vol.getTrayId();
	    }
	
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, METHOD, "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, METHOD, "NullPointerException - Null returned when " +
		    "trying to obtain this VDisk's tray id: " + npe);
	    throw new ConfigMgmtException(
			"NULL_VALUE_RETURNED",
			"NullPointerException - Problems getting this VDisk's tray id.", 
			npe);
	} catch (Exception e) {
	    Trace.error(this, METHOD, "Exception - Exception thrown when " +
		    "trying to obtain this VDisk's tray id: " + e);
	    throw new ConfigMgmtException(
			"error.systemError",
			"Exception - Problems getting this VDisk's tray id.", 
			e);
	}
    } // getTrayId() --------------------------------------------------------------------

    
    /**
     * <p>Returns true if any volume is using a partition of the VDisk.
     * @return true if any volume is using a partition of the VDisk
     */
    public boolean isInUse() {
	Trace.methodBegin(this, "isInUse");
	BigInteger zero = new BigInteger("0");
	
	Trace.verbose(this, "isInUse", "Checking if VDisk is in use based on ConfiguredCapacity.");
	// The VDisk is in use exactly when the configured capacity is nonzero.
	if ( getConfiguredCapacity().equals( zero ) ) {
	    return false;
	} else {
	    return true;
	}
    } // isInUse() ---------------------------------------------------------


    /**
     * <p>This method will retrieve the external/internal indicator for this VDisk.
     * @return true if external, false if internal
     */
    public boolean isExternal()
	throws ConfigMgmtException
    {
	final String METHOD = new String( "isExternal" );
	Trace.methodBegin(this, METHOD);

	// The external flag is cached after the first CIM query and is never cleared, not even by
	// reload.
	if( external != null ) {
	    Trace.methodEnd( this, METHOD );
	    return ( external.booleanValue() );

	} else {
		
	    try {
		//
		// An external VDisk is a StorageExtent that is a member of an ExternalCollection on the device.
		// We query for an associated Collection Instances.
		Trace.verbose( this, METHOD, "Querying CIM for associated ExternalCollection Instances" );
		Enumeration enumeration = handle.associators( instance.getObjectPath(), 
							      "SunStorEdge_DSPExternalExtent",
							      "SunStorEdge_DSPExternalCollection", 
							      "Member",
							      "Collection", 
							      true, 
							      false, 
							      null);
		
		Trace.verbose(this, METHOD, "Returned from querying CIM for ExternalCollection Instances");
		
		// The VDisk counts as external if it has any associated ExternalCollection.
		if (enumeration.hasMoreElements()) {
		    Trace.verbose(this, METHOD, "Returning true - external.");
		    external = Boolean.TRUE;
		} else {
		    Trace.verbose(this, METHOD, "Returning false - internal.");
		    external = Boolean.FALSE;		    
		}
		
		Trace.methodEnd(this, METHOD);
		return external.booleanValue();
		
	    } catch (ConfigMgmtException cme) {
		Trace.error(this, METHOD, "Failed: " + cme);
		throw cme;
	    } catch (NullPointerException npe) {
		Trace.error(this, METHOD, "NullPointerException - Null returned when " +
			    "trying to find internal/external: " + npe);
		throw new ConfigMgmtException(
			    "NULL_VALUE_RETURNED",
			    "NullPointerException - Problems finding internal/external.", 
			    npe);
	    } catch (Exception e) {
		Trace.error(this, METHOD, "Exception - Exception thrown when " +
			    "trying to obtain internal/external: " + e);
		throw new ConfigMgmtException(
			    "error.systemError",
			    "Exception - Problems finding internal/external.", 
			    e);
		
	    }
	}
    } // isExternal() ------------------------------------------------------------------
    
    
    /**
     * <p>Returns the total capacity of the VDisk.  For unassigned, configured
     * and available causes this value.</p>
     *
     * @return Total capacity of the VDisk.
     */
    public BigInteger getTotalCapacity() {
	Trace.methodBegin(this, "getTotalCapacity");
	// Total capacity is numberOfBlocks * blockSize. For example, 1000 * 512 gives 512000. It is
	// null-unsafe until populate has set both fields.
	return this.numberOfBlocks.multiply( this.blockSize );
    } // getTotalCapacity() -----------------------------------------------

    
    /**
     * <p>Returns the configured capacity of the VDisk.</p>
     *
     * @return Configured capacity of the VDisk.
     */
    public BigInteger getConfiguredCapacity() {
	Trace.methodBegin(this, "getConfiguredCapacity");
	// Configured capacity is (numberOfBlocks - consumableBlocks) * blockSize. For example, 1000
	// blocks with 400 consumable at size 512 gives 307200 bytes.
	return this.numberOfBlocks.multiply( this.blockSize ) .subtract (
		this.consumableBlocks.multiply( this.blockSize ) );
    } // getConfiguredCapacity() ------------------------------------------

    
    /**
     * <p>Returns the available capacity of the VDisk in bytes.</p>
     *
     * @return Available capacity of the VDisk.
     */
    public BigInteger getAvailableCapacity() {
	Trace.methodBegin(this, "getAvailableCapacity");
	return this.consumableBlocks.multiply( this.blockSize );
    } // getAvailableCapacity() ---------------------------------------

    /**
     * <p>Returns the current status of the VDisk.</p>
     * <p>The VDisk states can be 1. Uninitialised - when the total capacity
     * is completely unassigned, 2. Initialised - when there is some capacity
     * that is either configured, or not assigned or both 3. Offline - when
     * the VDisk has some defects.</p>
     *
     * @return Status of the VDisk.
     */
    public int getStatus() {
	Trace.methodBegin(this, "getStatus");
	return this.status;
    } // getStatus() -------------------------------------------------------

    
    /**
     * <p>Holds the vendor name for the disk that the vdisk lives on.</p>
     *
     * @return Vendor name
     */
    public String getVendor () {
	final String METHOD = new String("getVendor");
	Trace.methodBegin(this, METHOD);

	// After a failed or missing lookup getMediaInfo sets an empty string, so the lookup is not
	// retried.
	if( vendorName == null ) {
	    try { getMediaInfo(); }
	    catch( ConfigMgmtException cme ) {
		Trace.error( this, METHOD, "Errors obtaining vendor information." );
	    }
	}

	return vendorName;	
    } // getVendor() -------------------------------------------------------

    /**
     * <p>Holds the model name/number for the disk that the vdisk lives on.</p>
     *
     * @return Model name/number
     */
    public String getModel () {
	final String METHOD = new String("getModel");
	Trace.methodBegin(this, METHOD);

	if( modelName == null ) {
	    try { getMediaInfo(); }
	    catch( ConfigMgmtException cme ) {
		Trace.error( this, METHOD, "Errors obtaining model information." );
	    }
	}

	return modelName;
    } // getModel() --------------------------------------------------------

    
    /**
     * Method for getting a count of the number of free partitions on a vdisk
     * @return Number free partitions
     */
    public int getNumFreePartitions () {
	Trace.methodBegin(this, "getNumFreePartitions");
	// The count of free partitions can go negative if the used count exceeds the maximum.
	return this.maxNumPartitions - this.numUsedPartitions;
    } // getNumFreePartitions() --------------------------------------------


    /**
     * Method to obtain the number of used partitions in this vdisk
     * @return Number of used partitions in this vdisk
     */
    public int getNumUsedPartitions () {
	Trace.methodBegin(this, "getNumUsedPartitions");
	return this.numUsedPartitions;
    } // getNumUsedPartitions() --------------------------------------------

    
    /**
     * Method for obtaining the maximum number of partitions that this vdisk can hold
     * @return Maximum number of partitions that this vdisk can hold
     */
    public int getMaxNumPartitions() {
	Trace.methodBegin(this, "getMaxNumPartitions");
	return this.maxNumPartitions;
    } // getMaxNumPartitions() --------------------------------------------

    
    /**
     * <p>Returns the Name of the StorageProfile that the VDisk is associated to,
     * if any. If there is an error, a blank String will be returned.</p>
     *
     * @return Name of the StorageProfile that the VDisk is associated.
     */
    public String getStorageProfileName() {
	Trace.methodBegin(this, "getStorageProfileName");
	if (null == storageProfileName) {
	    try {
		getAssociatedNames(STORAGE_PROFILE_NAME);
	    } catch (ConfigMgmtException cme) {
		Trace.error(this, "getStorageProfileName", 
			    "Error retrieving StorageProfile name.");
		// An empty string marks a failed lookup and stops later calls from querying again.
		storageProfileName = "";
	    }
	}
	return storageProfileName;
    } // getStorageProfileName() -------------------------------------------

    
    public StorageProfileInterface getStorageProfile() {
	final String METHOD = "getStorageProfile";
	Trace.methodBegin(this, "getStorageProfile");
	
	if( profile == null ) {
	    try {
		getAssociatedNames(STORAGE_PROFILE_NAME);
	    } catch( ConfigMgmtException cme ) {
		Trace.error( this, "getStorageProfile", "Error retrieving StorageProfile.");
	    }
	}

	Trace.methodEnd(this, "getStorageProfile");
	return profile;		
    }

    
    /**
     * <p>Returns the Name of the StorageDomain that the VDisk is associated to,
     * if any. If there is an error, a blank String will be returned.</p>
     *
     * @return Name of the StorageDomain that the VDisk is associated.
     */
    public String getStorageDomainName(){
	Trace.methodBegin(this, "getStorageDomainName");
	if (null == storageDomainName) {
	    try {
		getAssociatedNames(STORAGE_DOMAIN_NAME);
	    } catch (ConfigMgmtException cme) {
		Trace.error( this, "getStorageDomainName", 
			     "Error retrieving StorageDomain name.");
		storageDomainName = "";
	    }
	}
	    
	return storageDomainName;
    } // getStorageDomainName() -------------------------------------------


    public StorageDomainInterface getStorageDomain() {
	final String METHOD = "getStorageDomain";
	Trace.methodBegin(this, "getStorageDomain");

	if( domain == null ) {
	    try {
		getAssociatedNames(STORAGE_DOMAIN_NAME);
	    } catch( ConfigMgmtException cme ) {
		Trace.error( this, "getStorageDomain", "Error retrieving StorageDomain.");
	    }
	}

	Trace.methodEnd(this, "getStorageDomain");
	return domain;		
    }

    /**
     * <p>Returns the Name of the StoragePool that the VDisk is associated to,
     * if any. If there is an error, a blank String will be returned.</p>
     *
     * @return Name of the StoragePool that the VDisk is associated.
     */
    public String getStoragePoolName() { 
	Trace.methodBegin(this, "getStoragePoolName");
	if (null == storagePoolName) {
	    try {
		getAssociatedNames(STORAGE_POOL_NAME);
	    } catch (ConfigMgmtException cme) {
		Trace.error(this, "getStoragePoolName", 
			    "Error retrieving StoragePool name.");
		storagePoolName = "";
	    }
	}
	
	return storagePoolName;
    } // getStoragePoolName() ---------------------------------------------


    public StoragePoolInterface getStoragePool() {
	final String METHOD = "getStoragePool";
	Trace.methodBegin(this, "getStoragePool");

	if( pool == null ) {
	    try {
		getAssociatedNames(STORAGE_POOL_NAME);
	    } catch( ConfigMgmtException cme ) {
		Trace.error( this, "getStoragePool", "Error retrieving StorageDomain.");
	    }
	}

	Trace.methodEnd(this, "getStoragePool");
	return pool;		
    }


    /**
     * <p>This method is to obtain the list of volumes associated with an
     * instance of VDisk.</p>
     * <p>It will query preferrably StorageVolume instances, because although
     * the type of the volume may be exposed, because integrated and legacy
     * are the same instance in CIM, distinguishing between them is easier.
     * All instances return a StorageVolume class object type equivalent to
     * the type that the admin perceives.
     *
     * @return an ArrayList object containing the volumes
     * @throws ConfigMgmtException on CIM errors
     */
    public ArrayList getAssociatedVolumes()
	    throws ConfigMgmtException {
	return getAssociatedVolumes(VolumeFilter.FILTER_OUT_REP_SET);
    } // getAssociatedVolumes() --------------------------------------------

    /**
     * Returns all associated volumes
     * @param filter Filters out based on filter flag
     * @return all associated volumes
     * @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException 
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.VDisk.VolumeFilter
     */
    public ArrayList getAssociatedVolumes(int filter) 
	throws ConfigMgmtException 
    {
	final String METHOD = "getAssociatedVolumes";
	Trace.methodBegin(this, "getAssociatedVolumes");

	HashMap volumes = new HashMap();
	HashMap repSets = new HashMap();

	// An uninitialized VDisk returns an empty list before any CIM query is made, whatever the
	// filter.
	if (getOperationalStatus().contains(new Integer(VDisk.VDISK_UNINITIALIZED))) {
	    Trace.verbose(this, "getAssociatedVolumes", "This VDisk is Uninitialized, returning empty list.");
	    return new ArrayList();
	}

	try {
	    Trace.verbose(this, "getAssociatedVolumes", "Querying the CIM for associated StorageVolumes");
	    Enumeration enumeration = handle.associators(instance.getObjectPath(),
                                                         "SunStorEdge_DSPBasedOn",
                                                         "SunStorEdge_DSPStorageVolume",
                                                         "Antecedent", "Dependent", true, true, null);
	    
	    if ((null != enumeration) && (enumeration.hasMoreElements())) {
		Trace.verbose(this, "getAssociatedVolumes", "StorageVolume instances found.");
                
                StorageVolumeInterface svi = null;
		ReplicationSetCIM repSet = null;
		String repSetName = null;
		Set usage = null;
                CIMInstance ci = null;
                CIMProperty cp = null;
                int type = -1;
		
		// get the storage volume    	
		while (enumeration.hasMoreElements()) {
		    ci = (CIMInstance) enumeration.nextElement();
		    
		    cp = ci.getProperty("ObjectType");
                    type = ((UnsignedInt16) cp.getValue().getValue()).intValue();
                    Trace.verbose(this, "getAssociatedVolumes", "Volume type is: " + type);
		    
		    // The ObjectType codes are handled as follows. Type 4 volumes are resolved to their
		    // volume or replication set. Type 1 is always skipped under both OUT filters. Type 5
		    // is skipped under SNAP_GAL, but is expanded through its replication sets under
		    // FILTER_OUT_REP_SET.
		    if (filter == VolumeFilter.FILTER_OUT_REP_SET_SNAP_GAL) {
			// ignore volumes that are replication sets, but load any associated volumes
			if (type == 1 || type == 5) {
			    continue;
			} else if (type == 4) {
			    getVolumeForRepSet(ci, volumes);
			    continue;
			}
		    }

		    if (filter == VolumeFilter.FILTER_OUT_REP_SET) {
			if (type == 4) {
			    getVolumeForRepSet(ci, volumes);
			    continue;
			} else if (type == 1) {
			    continue;
			} else if (type == 5) {
			    // need to special process GAL volumes
			    getVolumesAssociatedWithGALVolume(ci, volumes);
			    continue;
			}
		    }
		    
		    // Under FILTER_REP_SET, every type except 4 is turned into a replication set entry.
		    // Type 4 falls through to the rep set branch below.
		    if (filter == VolumeFilter.FILTER_REP_SET) {
			// need to special process GAL volumes
			if (type == 5) {
			    getReplicationSetsAssociatedWithGALVolume(ci, repSets);
			    continue;
			} else if (type != 4) {
			    // for other volumes, get the rep set
			    getRepSetForVolume(ci, repSets);
			    continue;
			}
		    }
		    
		    // Only type 4 reaches this branch, because the filters above already handled or
		    // skipped the other types. Replication sets are keyed by ElementName, so a duplicate
		    // adds its usage to the existing entry.
		    if (type == 4) {
			// rep set
			repSetName = (String) ci.getProperty("ElementName").getValue().getValue();
			repSet = (ReplicationSetCIM) repSets.get(repSetName);
			
			if (repSet == null) {
			    // new rep set instance
			    repSet = new ReplicationSetCIM(ci, context);
			    repSets.put(repSetName, repSet);
			}
			
			usage = repSet.getUsageByRepSet();
			usage.add("usage.by.volume.replication.bitmap");
			repSet.setUsageByRepSet(usage);
			
		    } else {
			// volume
                        convertAndAddVolume( ci, type, volumes, false );
		    }
		}
	    }
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, "getAssociatedVolumes", "Failed: " + cme);
	    throw cme;
	}

	ArrayList result = new ArrayList();

	// The result depends on the filter. FILTER_REP_SET returns only replication sets. The other
	// filters return only volumes, and only FILTER_OUT_REP_SET also adds the snapshot reserve
	// volumes.
	if (filter == VolumeFilter.FILTER_REP_SET) {
	    result.addAll(repSets.values());
	} else { 
            // for volumes, need to add any associated snapshot reserve
	    // volumes using a different process
	    if (filter == VolumeFilter.FILTER_OUT_REP_SET) {
		// This must run after the main loop. Volumes already found keep their earlier usages and
		// gain the snapshot reserve usage.
		getAssociatedVolumesWithSnapshotReserves(volumes);
	    }	
	    
	    result.addAll(volumes.values());
	}

	return result;
    }


    /**
     * Adds the SnapshotReserve volumes associated with this vdisk
     * @param volumes hashmap of volumes to populate
     * @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException 
     */
    private void getAssociatedVolumesWithSnapshotReserves(HashMap volumes) throws ConfigMgmtException {
        final String METHOD_NAME = "getAssociatedVolumesWithSnapshotReserves";
	Trace.methodBegin(this, "getAssociatedVolumesWithSnapshotReserves");
	 
	try {
            Trace.verbose(this, METHOD_NAME, "Walking MetaBasedOn associations.");
            Enumeration enumeration = handle.associators(instance.getObjectPath(),
                                                         "SunStorEdge_DSPMetaBasedOn",
                                                         "SunStorEdge_DSPStorageVolume",
                                                         "Antecedent", "Dependent", true, true, null);
            
            if ((null != enumeration) && (enumeration.hasMoreElements())) {
                Trace.verbose(this, METHOD_NAME, "Volumes with snapshot reserves found.");
                
                CIMInstance ci = null;
                CIMProperty cp = null;
		UnsignedInt16 objectType;
                int type = -1;
                
                // get the snapshot volumes
                while (enumeration.hasMoreElements()) {
                    ci = (CIMInstance) enumeration.nextElement();
                    
                    cp = ci.getProperty("ObjectType");
                    objectType = (UnsignedInt16) cp.getValue().getValue();
                    type = objectType.intValue();
                    
                    convertAndAddVolume( ci, type, volumes, true );
                }
            }
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, "getAssociatedVolumesWithSnapshotReserves", "Failed: " + cme);
	    throw cme;
	}	
    }

    /**
     * Returns all volumes associated with a GAL volume 
     * @param galVolume CIM instance of galVolume
     * @param volumes hashmap of volumes to populate and return
     * @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException 
     */
    private void getVolumesAssociatedWithGALVolume(CIMInstance galVolume, HashMap volumes) throws ConfigMgmtException {
	Trace.methodBegin(this, "getVolumesAssociatedWithGALVolume");
	// hashmap to hold rep set
	HashMap repSets = new HashMap();

	getReplicationSetsAssociatedWithGALVolume(galVolume, repSets);

	// process the rep sets, get the local volume
	Set repSetKeys = repSets.keySet();
	ReplicationSetCIM repSet = null;
	StorageVolume volume = null;
	String key = null;
	Set usage = null;

	for (Iterator iter = repSetKeys.iterator(); iter.hasNext();) {
	    key = (String) iter.next();
	    repSet = (ReplicationSetCIM) repSets.get(key);
	    // The local volume is looked up by WWN first, so a volume already collected is reused and
	    // only gains the queue usage.
	    volume = (StorageVolume) volumes.get(repSet.getLocalVolume().getWwn());

	    if (volume == null) {
		volume = (StorageVolume) repSet.getLocalVolume();
		volumes.put(volume.getWwn(), volume);
	    }

	    // add the queue usage
	    usage = volume.getUsageByVolume();
	    usage.add("usage.by.volume.replication.queue");
	    volume.setUsageByVolume(usage);
	}
    }

    /**
     * Returns replication sets associated with a GAL volume
     * @param galVolume CIM instance of GAL volume
     * @param repSets hashmap to collect replication sets
     * @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException 
     */
    private void getReplicationSetsAssociatedWithGALVolume(CIMInstance galVolume, HashMap repSets) throws ConfigMgmtException {
	Trace.methodBegin(this, "getReplicationSetsAssociatedWithGALVolume");

	Enumeration enumeration = handle.associators( 
						 galVolume.getObjectPath(),
						 "SunStorEdge_DSPReplicationQueue",
						 "SunStorEdge_DSPReplicationParameters",
						 "Dependent",
						 "Antecedent", true, false, null);

	// This walks queue, then parameters, then group, then sets. Only the first parameters and the
	// first group are followed. If any link is missing, nothing is added.
	if( (null != enumeration) && (enumeration.hasMoreElements()) ) {
	    CIMInstance repParameters = (CIMInstance) enumeration.nextElement();

	    enumeration = handle.associators( 
					     repParameters.getObjectPath(),
					     "SunStorEdge_DSPElementSettingData",
					     "SunStorEdge_DSPReplicationGroup",
					     "SettingData",
					     "ManagedElement", true, false, null);

	    if( (null != enumeration) && (enumeration.hasMoreElements()) ) {
		CIMInstance repGroup = (CIMInstance) enumeration.nextElement();

		enumeration = handle.associators( 
						 repGroup.getObjectPath(),
						 "SunStorEdge_DSPMemberOfCollection",
						 "SunStorEdge_DSPReplicationSet",
						 "Collection",
						 "Member", true, false, null);
	    
		if( (null != enumeration) && (enumeration.hasMoreElements()) ) {
		    CIMInstance ci = null;
		    ReplicationSetCIM repSet = null;
		    String repSetName = null;
		    Set usage = null;

		    while( enumeration.hasMoreElements() ) {
			ci = (CIMInstance) enumeration.nextElement();

			repSetName = (String) ci.getProperty( "ElementName" ).getValue().getValue();
			repSet = (ReplicationSetCIM) repSets.get( repSetName );
			
			if( repSet == null ) {
			    // new rep set instance
			    repSet = new ReplicationSetCIM(ci, context);
			    repSets.put( repSetName, repSet );
			}
			
			usage = repSet.getUsageByRepSet();
			usage.add( "usage.by.volume.replication.queue" );
			repSet.setUsageByRepSet( usage );   
		    }
		}
	    }
	}
    }

    /**
     * create a storage volume from storage volume, mirror volume, or mirror component instance
     * @param ci CIM Instance
     * @param type Volume object type
     * @param volumes hashmap to populate with volume
     * @param setUsageToSnapReserve flag to indicate the usage to set on the volume should be snapshot reserve
     * @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException 
     */
    private void convertAndAddVolume(CIMInstance ci, int type, HashMap volumes, boolean setUsageToSnapReserve) throws ConfigMgmtException {
	
	StorageVolumeEnt1Interface volume = null;

	// create the appropriate volume component
	String volumeWwn = (String) ci.getProperty("Name").getValue().getValue();
	volume = (StorageVolumeEnt1Interface) volumes.get(volumeWwn);
	
	if (volume == null) {
	    if (type == 2) {
		// process a mirror
		MirroredVolumeCIM mv = new MirroredVolumeCIM();
		mv.setInstance(ci);
		mv.init(context);
		CIMObjectWrapper.populate( mv, mv.getFieldMap(), ci );
		mv.loadKeys();
		volume = mv;
		
	    } else if (type == 3) {
		// first check to see if this mirror volume instance can be found
		// this will get the mirror for both split and unsplit mirror components
		getMirrorForMirrorComponent(ci, volumes, setUsageToSnapReserve);

		CIMValue cv = ci.getProperty("OtherIdentifyingInfo").getValue();
		// The empty string means a missing or empty OtherIdentifyingInfo counts as not split.
		String volType = new String();

		if (cv != null) {
		    Vector info = (Vector) cv.getValue();
		    if (info.size() != 0) {
			volType = (String) info.get(0);
		    }
		}
		
		if (volType.equals("Split")) {
		    // for split mirror components, the mirror information will be the
		    // mirror component's information, so create the object
		    // and add to the list
		    MirrorComponentCIM mc = new MirrorComponentCIM();
		    mc.setInstance(ci);
		    mc.init(context);
		    CIMObjectWrapper.populate(mc, mc.getFieldMap(), ci);
		    mc.loadKeys();
		    volume = mc;
		}
	    } else {
		// process a legacy/integrated
		StorageVolume sv = new StorageVolume();
		sv.setInstance(ci);
		sv.init(context);
		CIMObjectWrapper.populate(sv, sv.getFieldMap(), ci);
		sv.loadKeys();
		volume = sv;			
	    }
	    // volume stays null for an unsplit type 3 component, so nothing is stored and no usage is
	    // added.
	    if( volume != null ) {
		volumes.put(volume.getWwn(), volume);
	    }
	}

	if( volume != null ) {
	    Set usage = volume.getUsageByVolume();

	    // The snapshot reserve flag takes precedence over the type when choosing the usage string.
	    if( setUsageToSnapReserve ) {
		usage.add("usage.by.volume.snapshot.reserve");
	    } else if( type == 2 ) {
		usage.add("usage.by.volume.mirror.logs");
	    } else if( type == 3 ) {
		usage.add("usage.by.volume.mirror.component");
	    } else {
		usage.add("usage.by.volume.volume.data");				      
	    }
	    
	    volume.setUsageByVolume(usage);	    
	}
    }

    /**
     * Given a mirror component CIM instance, return the associated mirror volume
     * @param mirrorComponent CIM Instance of MirrorComponents
     * @param volumes hashmap to collect volumes
     * @param setUsageToSnapReserve flag to indicate if snapshot reserve usage should be the only usage on this mirror volume
     * @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException 
     */
    private void getMirrorForMirrorComponent(CIMInstance mirrorComponent, HashMap volumes, boolean setUsageToSnapReserve) throws ConfigMgmtException {
	Trace.methodBegin(this, "getMirrorForMirrorComponent");

	Enumeration mirrors = handle.associators( 
						 mirrorComponent.getObjectPath(),
						 "SunStorEdge_DSPSynchronizedComponent",
						 "SunStorEdge_DSPStorageVolume",
						 "Antecedent",
						 "Dependent", true, false, null );

	if( (null != mirrors) && ( mirrors.hasMoreElements() ) ) {
	    CIMInstance ci = (CIMInstance) mirrors.nextElement();
	    String mirrorWwn = (String) ci.getProperty( "Name" ).getValue().getValue();

	    StorageVolumeEnt1Interface mirror = (StorageVolumeEnt1Interface) volumes.get( mirrorWwn );

	    if( mirror == null ) {
		// new mirror 
		MirroredVolumeCIM mv = new MirroredVolumeCIM();
		mv.setInstance( ci );
		mv.init( context );
		CIMObjectWrapper.populate( mv, mv.getFieldMap(), ci );
		mv.loadKeys();

		mirror = mv;		
		volumes.put( mirrorWwn, mirror );
	    } 

	    // The mirror gains a usage even when it was collected earlier, so one mirror can hold
	    // several usages.
	    Set usage = mirror.getUsageByVolume();

	    if( setUsageToSnapReserve ) {
		usage.add("usage.by.volume.snapshot.reserve");
	    } else { 
		usage.add("usage.by.volume.mirror.component");
	    }

	    mirror.setUsageByVolume( usage );	    
	}
    }

    /**
     * Returns the volume associated with a replication set
     * @param repSet replication set CIM instance
     * @param volumes hashmap of all volumes to populate
     * @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException 
     */
    private void getVolumeForRepSet(CIMInstance repSet, HashMap volumes) throws ConfigMgmtException {
	Trace.methodBegin(this, "getVolumeForRepSet");

	Enumeration enumeration = handle.associators( 
						 repSet.getObjectPath(),
						 "SunStorEdge_DSPRemoteStorageSynchronized",
						 "SunStorEdge_DSPStorageVolume",
						 "SyncedElement",
						 "SystemElement", true, false, null);

	if( (null != enumeration) && (enumeration.hasMoreElements()) ) {
	    CIMInstance ci = (CIMInstance) enumeration.nextElement();

	    String volumeWwn = (String) ci.getProperty( "Name" ).getValue().getValue();
	    StorageVolumeEnt1Interface volume = (StorageVolumeEnt1Interface) volumes.get( volumeWwn );

	    if( volume == null ) {
		StorageVolume sv = new StorageVolume();
		sv.setInstance(ci);
		sv.init(context);
		CIMObjectWrapper.populate(sv, sv.getFieldMap(), ci);
		sv.loadKeys();
		volume = sv;
		volumes.put( volumeWwn, volume );
	    }	    
	    
	    Set usage = volume.getUsageByVolume();
	    usage.add( "usage.by.volume.replication.bitmap" );
	    volume.setUsageByVolume( usage );
	}
    }

    /**
     * Returns the replication set for a volume
     * @param volume CIM instance of volume
     * @param repSets rep set map to populate
     * @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException 
     */
    private void getRepSetForVolume(CIMInstance volume, HashMap repSets) throws ConfigMgmtException {
	// The trace name here is the same as in getVolumeForRepSet. The association roles are the
	// reverse, walking from volume to replication set.
	Trace.methodBegin(this, "getVolumeForRepSet");

	Enumeration enumeration = handle.associators( 
						 volume.getObjectPath(),
						 "SunStorEdge_DSPRemoteStorageSynchronized",
						 "SunStorEdge_DSPStorageVolume",
						 "SystemElement",
						 "SyncedElement", true, false, null);

	if( (null != enumeration) && (enumeration.hasMoreElements()) ) {
	    CIMInstance ci = (CIMInstance) enumeration.nextElement();

	    String repSetName = (String) ci.getProperty( "ElementName" ).getValue().getValue();
	    ReplicationSetCIM repSet = (ReplicationSetCIM) repSets.get( repSetName );

	    if( repSet == null ) {
		// new rep set instance
		repSet = new ReplicationSetCIM(ci, context);
		repSets.put( repSetName, repSet );
	    }	    
	    
	    Set usage = repSet.getUsageByRepSet();
	    usage.add( "usage.by.volume.local.volume" );
	    repSet.setUsageByRepSet( usage );
	}
    }

    /**
     * <p>This method is a convience method to grab the volume layered over the T4.</p> 
     *
     * @return a StorageVolume object living on the T4, or null if none
     * @throws ConfigMgmtException on errors retrieving the volumes
     */
    public StorageVolumeInterface getAssociatedVLV() 
	    throws ConfigMgmtException {
	
	final String METHOD = new String("getAssociatedVLV");
	StorageVolume vlv = null;
	
	try {
	    ArrayList volumes = getAssociatedVolumes();

	    for( int i=0; i<volumes.size(); i++ ) {
		StorageVolume vol = (StorageVolume)volumes.get(i);

		// Every volume from getAssociatedVolumes is cast to StorageVolume. When several are
		// "Legacy", the last one wins.
		if( vol.getType().equals( "Legacy" ) ) {
		    vlv = vol;
		}
	    }
	    return vlv;

	} catch (ConfigMgmtException cme) {
	    Trace.error(this, METHOD, "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, METHOD, "NullPointerException - Null returned when " +
		    "trying to obtain associated VLV: " + npe);
	    throw new ConfigMgmtException(
			"NULL_VALUE_RETURNED",
			"NullPointerException - Problems getting associated VLV.", 
			npe);
	} catch (Exception e) {
	    Trace.error(this, METHOD, "Exception - Exception thrown when " +
		    "trying to obtain associated VLV: " + e);
	    throw new ConfigMgmtException(
			"error.systemError",
			"Exception - Problems getting associated VLV.", 
			e);
	}

    } // getAssociatedVLV() ------------------------------------------------------------
    
    /**
     * This method is a convenience method to grab the Disks and the T4 name associated with the VDisk
     * [0] = an ArrayList of Disks, [1] = ArrayList with T4 Name String
     * @return an ArrayList object containing the disks
     */
    public ArrayList[] getAssociatedDisks()
	    throws ConfigMgmtException
    {
    Trace.methodBegin(this, "getAssociatedDisks");
    
    ArrayList[] arr_disks = new ArrayList[2];
    arr_disks[0] = new ArrayList();
    arr_disks[1] = new ArrayList();
	
    try {
                
	com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes msv = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes();

	// This builds the same DeviceID pattern as getT4Volume, but the character count comes from
	// ManageVDisks.IGNORE_DIGITS instead of a fixed 8.
	String pattern = new StringBuffer("^.{")
	    .append( ManageVDisks.IGNORE_DIGITS )
	    .append( "}" )
	    .append( getWWN() )
	    .append( "$" )
	    .toString();
			
	if( Trace.isTraceEnabled(this) ) {
	    Trace.verbose(this, "getAssociatedDisks", "Attempting to retrieve 6020 Volume with wwn: " + getWWN());
	}
	
	SearchFilter sf = new SearchFilter( "DeviceID", Pattern.compile( pattern ) );
	msv.init( context, sf );
	
	StorageVolumeInterface vol = null;
	List items = msv.getItemList();
	
	// Each step narrows the previous one: volume, then T4 by name, then tray by id, then raid
	// group by name. If any step finds nothing, the method returns both lists empty.
	if( items != null && items.size() != 0 ) {

	    vol = (StorageVolumeInterface)items.get(0);
	    String raidGroupName = vol.getRaidGroupName();
	    String t4Name = vol.getT4Name();
	    String trayId = vol.getTrayId();
	    
	    ManageT4s mt4 = new ManageT4s();
	    mt4.init( context, null );
	    T4Interface t4 = mt4.getT4ByName( t4Name );
	    
	    ManageTrays mtray = new ManageTrays();
	    mtray.setScope( t4 );
	    mtray.init( context, null );
	    List trays = mtray.getItemList();
	    
	    boolean found = false;
	    int size      = trays.size();
	    TrayInterface tray = null;
	    
	    for( int i=0; i<size && !found; i++ ) {
		tray = (TrayInterface)trays.get(i);
		
		if( tray.getId().equals( trayId ) ) {
		    found = true;
		}
	    }
	    
	    if( found ) {
		ManageDisks mdisk = new ManageDisks();
		mdisk.setScope( tray );
		mdisk.init( context, null );
		List disks = mdisk.getItemList();
		
		ManageRaidGroups mrg = new ManageRaidGroups();
		mrg.setScope( tray );
		mrg.init( context, null );
		List raidGroups = mrg.getItemList();
		
		size = raidGroups.size();
		found = false;
		RaidGroupInterface rgrp = null;
		
		for( int i=0; i<size && !found; i++ ) {
		    rgrp = (RaidGroupInterface)raidGroups.get(i);
		    
		    if( rgrp.getName().equals( raidGroupName ) ) {
			found = true;
		    }
		}
		
		if( found ) {	
		    
		    size = disks.size();
		    DiskInterface disk = null;
		    // disks in the raid group's slot range, or with an empty substitutedBy value
		    for( int i=0; i<size; i++ ) {
			disk = (DiskInterface)disks.get(i);
			// A disk is taken if its slot lies inclusively between the raid group's begin and end
			// disk numbers, or if its substitutedBy value is the empty string.
			if( (disk.getSlotNumber() >= rgrp.getBeginDiskNumber() &&
			     disk.getSlotNumber() <= rgrp.getEndDiskNumber() )
			    || (disk.getSubstitutedBy() != null && disk.getSubstitutedBy().equals("") ) ) {
			    arr_disks[0].add( disk );
			}
		    }
		    
		    // The T4 name is added only when the raid group was found, so arr_disks[1] is either
		    // empty or holds exactly one name.
		    arr_disks[1].add( t4Name );
		}
	    }
	    
	} else if( items == null ) {
	    Trace.error(this, "getAssociatedDisks", "Could not get Volume list. StorageVolume list is null: " + getWWN());
	} else {
	    Trace.error(this, "getAssociatedDisks", "Could not find Volume with specified wwn: " + getWWN());
	}
	
	return arr_disks;
	
	
    } catch (ConfigMgmtException cme) {
	    Trace.error(this, "getAssociatedDisks", "Failed: " + cme);
	    throw cme;		
    } catch (NullPointerException npe) {
	    Trace.error(this, "getAssociatedDisks", "NullPointerException - Null returned when " +
		    "trying to obtain AssociatedDisks: " + npe);
	    throw new ConfigMgmtException(
			"NULL_VALUE_RETURNED",
			"NullPointerException - Problems getting this AssociatedDisks.", 
			npe);
    } catch (Exception e) {
	    Trace.error(this, "getTrayId", "Exception - Exception thrown when " +
		    "trying to obtain AssociatedDisks: " + e);
	    throw new ConfigMgmtException(
			"error.systemError",
			"Exception - Problems getting AssociatedDisks.", 
			e);
    }
} // getAssociatedDisks() ------------------------------------------------------------
    
    /**
     * <p>Not supported for VDisk.</p>
     *
     * @return null
     */
    public Map getKey() {
	Trace.methodBegin(this, "getKey");
	return null;
    } // getKey() ----------------------------------------------------------

    
    /**
     * Returns the SystemCreationClassName of the key
     * @return SystemCreationClassName
     */
    public String getSystemCreationClassName() { 
	Trace.methodBegin(this, "getSystemCreationClassName");
	return this.systemCreationClassName;
    } // getSystemCreationClassName() -------------------------------------


    /**
     * Returns the SystemName of the key
     * @return SystemName
     */
    public String getSystemName() { 
	Trace.methodBegin(this, "getSystemName");
	return this.systemName;
    } // getSystemName() -------------------------------------


    /**
     * Returns the CreationClassName of the key
     * @return CreationClassName
     */
    public String getCreationClassName() { 
	Trace.methodBegin(this, "getCreationClassName");
	return this.creationClassName;
    } // getCreationClassName() -------------------------------------

    
    /**
     * Returns the DeviceID of the key
     * @return DeviceID
     */
    public String getDeviceID() { 
	Trace.methodBegin(this, "getDeviceID");
	return this.deviceID;
    } // getDeviceID() -------------------------------------

    
	/**
	 * Returns the OtherIdentifyingInfo of the CIM instance
	 * @return OtherIdentifyingInfo
	 */
	public String getOtherIdentifyingInfo() {
		Trace.methodBegin(this, "getOtherIdentifyingInfo");
		return this.otherIdentifyingInfo;
	}

 	/**
 	 * Returns the OperationalStatus of the CIM instance
 	 * @return OperationalStatus
	 */
	public Set getOperationalStatus() {
		Trace.methodBegin(this, "getOperationalStatus");
		return this.operationalStatus;
	}

	/**
	 * Returns the instance
	 * @return instance
	 */
	public CIMInstance getInstance() {
		Trace.methodBegin(this, "getInstance");
		return instance;
	}


    /**
     * Obtain the StorageArray that this VDisk belongs to
     * @return A StorageArray
     * @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException 
     * is thrown on CIM errors
     */
    public StorageArrayEnt1Interface getArrayController() 
	    throws ConfigMgmtException 
    {        
	final String METHOD = "getArrayController";
	Trace.methodBegin(this, "getArrayController");
	
	if( storArray == null ) {
	    
	    String name = null;
	    StorageVolumeInterface vol = null;
	    String arrayCID = null;

            CIMInstance ci = null;

            try {
                //
                // Retrieve the name
                Trace.verbose(this, "getArrayController", "Querying CIM for associated ArrayControllerSettingData Instance");
                Enumeration enumeration = handle.associators(instance.getObjectPath(),
                                                             "SunStorEdge_DSPExtentArraySettingData",
                                                             "SunStorEdge_DSPArrayControllerSettingData",
                                                             "ManagedElement", "SettingData", true, false, null);
                Trace.verbose(this, "getArrayController",
                                     "Returned from querying CIM for associated ArrayControllerSettingData Instance");

                if( (null != enumeration) && ( enumeration.hasMoreElements() ) ) {
                    Trace.verbose(this, "getArrayController", "ArrayControllerSettingData Instance Found");
                    ci 				= (CIMInstance) enumeration.nextElement();
                    CIMValue c_arrayID	= ci.getProperty( "InstanceID" ).getValue();
                    arrayCID		= (String) c_arrayID.getValue();
                    CIMValue c_name 		= ci.getProperty( "ElementName" ).getValue();

		    if( c_name != null ) {
			name = (String)c_name.getValue();
		    }

		    // The InstanceID on the associated setting data must match the array ID read from this
		    // VDisk's OtherIdentifyingInfo. If it does not, CreateArrayIDName is invoked with this
		    // VDisk's ID, and the instance keyed by that ID is fetched again.
		    if( arrayCID.equals( dspArrayID ) ) {
			Trace.verbose(this, "getArrayController", "Array ID found on both association and vdisk instance");
		    } else {
			Trace.error(this, "getArrayController", "Stale Array ID: " + dspArrayID);
			Trace.warn(this, "getArrayController", "Generating associations for Array ID");

			invokeCreateArrayIDName( dspArrayID, name );
			
			// try to obtain the new instance
			CIMObjectPath objPath = new CIMObjectPath();
			objPath.setObjectName( "SunStorEdge_DSPArrayControllerSettingData" );
			objPath.addKey( "InstanceID", new CIMValue( dspArrayID ) );

			ci = handle.getInstance(objPath, false, true, false, null);
			if( ci != null ) {
			    c_name    = ci.getProperty( "ElementName" ).getValue();
			    name      = (String)c_name.getValue();
			}
		    }
                } else {
		    Trace.verbose(this, "getArrayController", "ArrayControllerSettingData NOT FOUND");		    

		    // This runs when no setting data is associated. Only a local (non-external) VDisk
		    // takes its array name from the volume found by getT4Volume. For an external VDisk the
		    // name stays null when the setting data is created.
		    if( !isExternal() ) {
			//
			// Local Arrays ONLY
			vol = getT4Volume();
			
			if( vol == null ) {
			    Trace.error(this, "getArrayController", "Vdisk neither external or external");
			} else {			
			    name = vol.getT4Name();
			}	    
		    } else {
			name = null;
		    }

		    int retVal = invokeCreateArrayIDName( dspArrayID, name );
		    Trace.verbose(this, "getArrayController", "ret value after create arrayid name: " + retVal);
		    
		    // A return code of 0 leads to fetching the new instance by its InstanceID. A code of 6
		    // leads to a query by ElementName instead, as the trace names a duplicated name. Any
		    // other code leaves ci null, so no StorageArray is built.
		    if( retVal == 0 ) {
			
			// get the created instance by its instance id
			CIMObjectPath objPath = new CIMObjectPath();
			objPath.setObjectName( "SunStorEdge_DSPArrayControllerSettingData" );
			objPath.addKey( "InstanceID", new CIMValue( dspArrayID ) );
			
			ci = handle.getInstance(objPath, false, true, false, null);
			if( ci != null ) {
			    CIMValue c_name = ci.getProperty( "ElementName" ).getValue();
			    name    	    = (String)c_name.getValue();
			} else {
			    Trace.error(this, "getArrayController", 
					"Error retreiving ArrayControllerSettingData instance with key/name: " + 
					dspArrayID + "/" + name);

			    // Query the CIMOM using the element name if the call to get by instance id failed
			    enumeration = CIMObjectWrapper.execQuery(context.getClient(), 
								     new StringBuffer("Select * from SunStorEdge_DSPArrayControllerSettingData where ElementName = '")
								     .append( name )
								     .append( "'" )
								     .toString() );

			    Trace.verbose(this, "getArrayController", 
					  "after execQuery getting ArrayControllerSettingData by name: " + name );

			    if( (null != enumeration) && (enumeration.hasMoreElements()) ) {
				ci = (CIMInstance) enumeration.nextElement();
				Trace.verbose(this, "getArrayController", "ArrayControllerSettingData instance found from execQuery");
			    }
			}			
		    } else if( retVal == 6 ) {
			// error returned from invokeCreateArrayIDName
			Trace.error(this, "getArrayController", 
				    "Error retreiving ArrayControllerSettingData (name duplicated) instance(key/name)" 
				    + dspArrayID + "/" + name);

			// Query the CIMOM using the element name
			enumeration = CIMObjectWrapper.execQuery(context.getClient(), 
								 new StringBuffer("Select * from SunStorEdge_DSPArrayControllerSettingData where ElementName = '")
								 .append( name )
								 .append( "'" )
								 .toString() );
			Trace.verbose(this, "getArrayController", 
				      "after execQuery getting ArrayControllerSettingData by name: " + name );
			
			if( (null != enumeration) && (enumeration.hasMoreElements()) ) {
			    ci = (CIMInstance) enumeration.nextElement();
			    Trace.verbose(this, "getArrayController", "ArrayControllerSettingData instance found from execQuery");
			}			
		    } else {
			// error returned from invokeCreateArrayIDName
			Trace.error(this, "getArrayController", 
				    "Error creating ArrayControllerSettingData name: " + name );
		    }
		}                
	    } catch (ConfigMgmtException cme) {
		Trace.error(this, "getArrayController", "Failed: " + cme);
		throw cme;		
	    } 
	    
	    // storArray stays null when no setting data was resolved, so the next call runs the whole
	    // lookup again.
	    if( ci != null ) {
		storArray = new StorageArray( context, ci, this, name );
	    } else {
		Trace.error(this, "getArrayController", 
			    "Not ArrayControllerSettingData found for key/name: " + dspArrayID + "/" + name);
	    }
	}
	Trace.methodEnd(this, "getArrayController");
	return this.storArray;

    } // getArrayController() --------------------------------------------------

	
    /**
     * Sets the SystemCreationClassName of the key
     * @param systemCreationClassName SystemCreationClassName
     */
    public void setSystemCreationClassName( String systemCreationClassName ) { 
	Trace.methodBegin(this, "setSystemCreationClassName");
	this.systemCreationClassName = systemCreationClassName;
    } // setSystemCreationClassName() -------------------------------------
	
    /**
     * Sets the SystemName of the key
     * @param systemName SystemName
     */
    public void setSystemName( String systemName ) { 
	Trace.methodBegin(this, "setName");
	this.systemName = systemName;
    } // setSystemName() -------------------------------------
	
    /**
     * Sets the CreationClassName of the key
     * @param creationClassName CreationClassName
     */
    public void setCreationClassName( String creationClassName ) { 
	Trace.methodBegin(this, "setCreationClassName");
	this.creationClassName = creationClassName;
    } // setCreationClassName() -------------------------------------

    /**
     * Sets the DeviceID of the key
     * @param deviceID DeviceID
     */
    public void setDeviceID( String deviceID ) { 
	Trace.methodBegin(this, "setInstanceID");
	this.deviceID = deviceID;
    } // setDeviceID() -------------------------------------

    public void setElementName( String name ) {
	Trace.methodBegin(this, "setElementName" );
	elementName = name;
    } // setElementName() -----------------------------------

    /**
     * Sets the OtherIdentifyingInfo of the CIM instance
     * @param otherIdentifyingInfo OtherIdentifyingInfo
     */
     public void setOtherIdentifyingInfo(String otherIdentifyingInfo) {
	 Trace.methodBegin(this, "setOtherIdentifyingInfo");
	 this.otherIdentifyingInfo = otherIdentifyingInfo;
     }

     public void setConsumableBlocks(BigInteger consumableBlocks) {
	 Trace.methodBegin(this, "setConsumableBlocks");
	 this.consumableBlocks = consumableBlocks;
     }

     public void setNumberOfBlocks(BigInteger numberOfBlocks) {
	 Trace.methodBegin(this, "setNumberOfBlocks");
	 this.numberOfBlocks = numberOfBlocks;
     }

     public void setBlockSize(BigInteger blockSize) {
	 Trace.methodBegin(this, "setBlockSize");
	 this.blockSize = blockSize;
     }

     public void setNumUsedPartitions(int numUsedPartitions) {
	 Trace.methodBegin(this, "setNumUsedPartitions");
	 this.numUsedPartitions = numUsedPartitions;
     }

     public void setMaxNumPartitions(int maxNumPartitions) {
	 Trace.methodBegin(this, "setMaxNumPartitions");
	 this.maxNumPartitions = maxNumPartitions;
     }


     public void setOperationalStatus(Set operationalStatus) {
	 Trace.methodBegin(this, "setOperationalStatus");
	 this.operationalStatus = operationalStatus;
	 // status is taken from the first element in the set's iteration order, parsed as an int. An
	 // empty set gives 0.
	 Object[] objs = operationalStatus.toArray();
	 if ((objs == null) || (objs.length < 1)) {
	     this.status = 0;
	     return;
	 }

	 this.status = new Integer((objs[0].toString())).intValue();
     }

    /**
     * <p>Holds the DSP ArrayID for this VDisk.</p>
     *
     * @return DSP ArrayID
     */
    public String getDspArrayID () {
	final String METHOD = "getDspArrayID";
	Trace.methodBegin(this, "getDspArrayID");
	
	Trace.methodEnd(this, "getDspArrayID");
	return dspArrayID;
    } // getDspArrayID() ---------------------------------------------------

	
    /**
     * <p>Sets the DSP ArrayID for this VDisk.</p>
     *
     * @param id DSP ArrayID.
     */
    public void setDspArrayID ( String id ) {
	final String METHOD = "setDspArrayID";
	Trace.methodBegin(this, "setDspArrayID");
	dspArrayID = id;
	Trace.methodEnd(this, "setDspArrayID");
    } // setDspArrayID() ---------------------------------------------------


    /**
     * Set the instance of this VDisk
     * @param instance CIM Instance
     */
     public void setInstance(CIMInstance instance) {
	 Trace.methodBegin(this, "setInstance");
	 this.instance = instance;
     }


    /**
     * <p>Holds the collection of properties that defines the keys for
     * this object in CIM.</p>
     *
     * @param props The Collection
     */
    public void setKey( Collection props ) {
	Trace.methodBegin(this, "setKey");
	keyProperties = props;
    } // setKey() ----------------------------------------------------------


    /**
     * Convenience method to obtain the StoragePool associated with this VDisk
     * and the requested pool, domain or profile name
     * @param name which name to obtain
     * @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException 
     */
    private void getAssociatedNames(int name) throws ConfigMgmtException {
	final String METHOD = "getAssociatedNames";	
	Trace.methodBegin(this, "getAssociatedNames");
	CIMInstance c_pool;

	// The pool is looked up only once and cached; later calls for a domain or profile name reuse
	// it. An uninitialized VDisk never queries CIM, so it falls to the else branch below and all
	// three names become empty strings.
	if ((pool == null ) && (! (getOperationalStatus().contains(new Integer(VDisk.VDISK_UNINITIALIZED)))))  {
	    Trace.verbose(this, "getAssociatedNames", "Querying the CIM for associated StoragePool");
	    Enumeration enumeration = handle.associators( 
							  instance.getObjectPath(),
							  "SunStorEdge_DSPConcreteComponent",
							  "SunStorEdge_DSPStoragePool",
							  "PartComponent",
							  "GroupComponent", true, false, ConstantsEnt.StoragePoolProperties.PROP_LIST);
	    Trace.verbose(this, "getAssociatedNames", "Returned from querying the CIM for associated StoragePool");		
	    
	    if( (null != enumeration) && ( enumeration.hasMoreElements() ) ) {
		Trace.verbose(this, "getAssociatedNames", "StoragePool Instance Found");
		c_pool = (CIMInstance) enumeration.nextElement();
		pool   = new StoragePool();
		pool.setInstance( c_pool );
		pool.init(context);
		CIMObjectWrapper.populate( pool, pool.getFieldMap(), c_pool );
		pool.loadKeys();
	    } else {
		Trace.verbose(this, "getAssociatedNames", "Unable to retrieve StoragePool.");
	    }
	}
	
	if( pool != null ) {
	    // Only the requested name is filled in. The others stay null, so their getters call back
	    // here and reuse the cached pool.
	    switch (name) {
		case STORAGE_POOL_NAME:
		    storagePoolName = pool.getName();
		    break;
		case STORAGE_DOMAIN_NAME:
		    domain = (StorageDomain)pool.getStorageDomain();
		    if( domain != null ) {
			storageDomainName = domain.getName();
		    } else {
			storageDomainName = "";
		    }
		    break;
		case STORAGE_PROFILE_NAME:
		    profile = pool.getStorageProfile();
		    if( profile != null ) {
			storageProfileName = profile.getName();
		    } else {
			storageProfileName = "";
		    }
		    break;
		default:
		    // this will never be touched
		    break;
	    }
	} else {
	    Trace.verbose(this, "getAssociatedNames", "The VDisk is unassigned and has no associations");
	    // When no pool is found, all three names are cleared together, so one failed lookup
	    // answers every later name getter without another CIM query.
	    storageProfileName = "";
	    storagePoolName = "";
	    storageDomainName = "";
	}
    } // getAssociatedNames() -----------------------------------------------

	
    /**
     * Helper method to retrieve vendor and model info about this vdisk
     * from its CIM instance
     *
     * @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException 
     */
    private void getMediaInfo() throws ConfigMgmtException {
	final String METHOD = new String("getMediaInfo");
	Trace.methodBegin(this, METHOD);
	
	CIMValue venName;
	CIMValue modName;
	
	if( this.instance == null ) {
	    Trace.error(this, METHOD, "Error: Could not find instance for this VDisk.");
	    vendorName = "";
	    modelName  = "";
	    return;
	}

	venName = this.instance.getProperty("Manufacturer").getValue();
	if( venName != null ) { 
	    vendorName = (String)venName.getValue();
	} else {
	    Trace.error(this, METHOD, "Errors getting vendor name from DiskMedia");
	    vendorName = "";
	}

	modName = this.instance.getProperty("Model").getValue();
	if( modName != null ) {
	    modelName  = (String)modName.getValue();
	} else {
	    Trace.error(this, METHOD, "Errors getting model name from DiskMedia");
	    modelName  = "";
	}
	Trace.methodEnd(this, METHOD);
    } // getMediaInfo() -----------------------------------------------------
    

   /**
    * <p>Returns the FieldMap collection.</p>
    *
    * @return The FieldMap collection.
    */	
    public Collection getFieldMap() throws ConfigMgmtException {

	Trace.methodBegin(this, "getFieldMap");
	// The field map is built once and reused for every populate call.
	if (null == fieldMap) {
	    fieldMap = new ArrayList();
	    fieldMap.add( new MapElement( "systemCreationClassName" ,
				"SystemCreationClassName",
				true,
				false ) );

	    fieldMap.add( new MapElement( "systemName",
				"SystemName",
				true,
				false ) );

	    fieldMap.add( new MapElement( "creationClassName",
				"CreationClassName",
				true,
				false ) );

	    fieldMap.add( new MapElement( "deviceID",
				"DeviceID",
				true,
				false ) );

	    fieldMap.add( new MapElement( "elementName",
				"ElementName",
				true,
				false ) );

	    // OtherIdentifyingInfo holds two values: index 0 becomes the WWN and index 1 becomes the
	    // DSP array ID.
	    fieldMap.add( new MapStringArrayToString( "otherIdentifyingInfo",
				"OtherIdentifyingInfo",
				true,
				true,
				0 ) );

	    fieldMap.add( new MapStringArrayToString( "dspArrayID",
				"OtherIdentifyingInfo",
				true,
				true,
				1 ) );

	    fieldMap.add( new MapArrayToSet( "operationalStatus",
				"OperationalStatus",
				true,
				true ) );

	    fieldMap.add( new MapUint64ToBigInteger( "consumableBlocks",
				"ConsumableBlocks",
				true,
				false ) );

	    fieldMap.add( new MapUint64ToBigInteger( "numberOfBlocks",
				"NumberOfBlocks",
				true,
				false ) );

	    fieldMap.add( new MapUint64ToBigInteger( "blockSize",
				"BlockSize",
				true,
				false ) );

	    fieldMap.add( new MapElement( "numUsedPartitions",
				"CurNumPartitions",
				true,
				false ) );

	    fieldMap.add( new MapElement( "maxNumPartitions",
				"MaxNumPartitions",
				true,
				false ) );

	}
	return fieldMap;
    } // getFieldMap() -----------------------------------------------------


    /**
     * <p>A handy method to load the management keys into the local member
     * field. This collection is to maintain a list of the keys required to
     * uniquely identify this instances CIMInstance Object.</p>
     */
    public void loadKeys() {
	Trace.methodBegin(this, "loadKeys");
    
	ArrayList prop = new ArrayList();
	prop.add(new CIMProperty ("SystemCreationClassName", new CIMValue(getSystemCreationClassName())));
	prop.add(new CIMProperty ("SystemName", new CIMValue(getSystemName())));
	prop.add(new CIMProperty ("CreationClassName", new CIMValue(getCreationClassName())));
	prop.add(new CIMProperty ("DeviceID", new CIMValue(getDeviceID())));
	setKey( prop );
    } // loadKeys() -------------------------------------------------------

    /**
     * <p>Returns a String representation of the object for debugging
     * purposes.</p>
     *
     * @return A String representation of the object.
     */
    public String toString() {
	
	// Without trace the method returns an empty string. With trace it may run CIM queries for the
	// names.
	if( Trace.isTraceEnabled(this) ) {
	    StringBuffer buff = new StringBuffer();
	    buff.append( "VDisk with:\n" )
		.append( "   CIMObjectPath: " ).append( instance.getObjectPath() ).append( "\n" )
		.append( "   key(s): " ).append( systemCreationClassName )
		.append( " , ")            .append( systemName )
		.append( " , ")            .append( creationClassName )
		.append( " , ")            .append( deviceID )
		.append( "\n   name: " )   .append( getName() )
		.append( "\n   profile name: ") .append( getStorageProfileName() )
		.append( "\n   domain name: ")  .append( getStorageDomainName() )
		.append( "\n   pool name: ")    .append( getStoragePoolName() )
		.append( "\n   wwn: " )    	.append( getWWN());
	    buff.append( "\n   total capacity: " ).append( getTotalCapacity() )
		.append( "\n   configured capacity: " ).append( getConfiguredCapacity() )
		.append( "\n   available capacity: " ).append( getAvailableCapacity() )
		.append( "\n   status: " )       .append( getStatus() );
	    return buff.toString();
	}
		
	return "";
		
    } // toString() ------------------------------------------------------


/**
 * <p>This method will get the StorageVolume object for this VDisk.</p>
 * @return The StorageVolume, or null if none is found.
 */
private StorageVolumeInterface getT4Volume()
	throws ConfigMgmtException
{
	    final String METHOD = "getT4Volume";
	    Trace.methodBegin(this, METHOD);

	    StorageVolumeInterface vol = null;
	    com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes msv = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes();


	    // Get the volume whose DeviceID is eight characters (the array's part of its WWN)
	    // followed by this VDisk's wwn.
	    int numLeadingDigits = 8;
	    // The pattern matches any 8 characters followed by this VDisk's WWN, and nothing else. For
	    // example, WWN "ABC" gives "^.{8}ABC$", which matches DeviceID "60020F20ABC". Only the
	    // first matching volume is used.
	    String pattern = new StringBuffer("^.{")
				.append(numLeadingDigits)
				.append("}")
				.append(getWWN())
				.append("$")
				.toString();


	    if( Trace.isTraceEnabled(this) ) {
		Trace.verbose(this, METHOD, "Attempting to retrieve 6020 Volume with wwn: " + getWWN());
	    }


	    SearchFilter sf = new SearchFilter("DeviceID", Pattern.compile(pattern));
	    msv.init( context, sf );

	    List items = msv.getItemList();

	    if( items.size() != 0 )
	    {
		vol = (StorageVolumeInterface)items.get(0);
	    }
	    else
	    {
	       Trace.error(this, METHOD, "Could not find Volume with specified wwn: " + getWWN());
	    }


	    Trace.methodEnd(this, METHOD);
	    return vol;

} // getT4Volume() -----------------------------------------------------------------------------------------------


/**
 * Invoke the CreateArrayIDName method, which creates the
 * ArrayControllerSettingData instance holding the name of the array.
 *
 * @param id the array id
 * @param name the name of the array
 * @return the return code of the method call
 */
private int invokeCreateArrayIDName( String id, String name )
                        throws ConfigMgmtException
{
    final String METHOD = "invokeCreateArrayIDName";

    Trace.methodBegin(this, METHOD);

    // The configuration service is resolved again on every call.
    CIMObjectPath 	confServiceObjectPath = ServiceFinder.getService( handle, "DEFAULT", 0);
    Trace.verbose( this, METHOD, "Configuration service object path is: " + confServiceObjectPath );
    Trace.verbose( this, METHOD, "Calling CreateArrayIDName with name: " + name );

    // Setup the in/out arguments.
    CIMArgument inArgs[] = new CIMArgument[2];
    CIMArgument outArgs[] = new CIMArgument[1];
    inArgs[0] = new CIMArgument( "ArrayID", new CIMValue( id ) );
    inArgs[1] = new CIMArgument( "ArrayName", new CIMValue( name ));
    outArgs[0] = new CIMArgument("ArrayName", new CIMValue(null));

    CIMValue returnCodeValue = handle.invokeMethod( confServiceObjectPath, "CreateArrayIDName", inArgs, outArgs);

    Trace.verbose( this, METHOD, "Returned from calling CreateArrayIDName" );

    // The return code is cast to Integer. Callers treat 0 as created and 6 as a duplicated name.
    int retVal = ((Integer)returnCodeValue.getValue()).intValue();

    Trace.methodEnd(this, METHOD);
    return retVal;
 } // invokeCreateArrayIDName() ------------------------------------------------------------------------------------

    public String getState() {
		return null;
    }

    public int getRaidLevel() {
	return 0;
    }

    public List getVolumes() throws ConfigMgmtException {
	return null;
    }

    public void changeStatus( int status ) throws ConfigMgmtException {
    }

    public MethodCallStatus initialize() throws ConfigMgmtException {
	return null;
    }

    public int getUseHotSpare() throws ConfigMgmtException {
	return 0;
    }

    public int getNumberOfVolumes() {
	return -1;
    }

    public int getNumberOfDisks() {
	return -1;
    }


    /**
     * <p>Not supported for VDisk.</p>
     * 
     * @return null
     */
    public String getKeyAsString() {
	return null;
    } // getKeyAsString() ---------------------------------------------------


    /**
     * <p>Holds the collection of keys for this instance.</p>
     * <p>This is a helper method for ManageItem when creating
     * CIMObjects.</p> 
     *
     * @return The Collection property keys.
     */
    public Collection getKeyAsCollection() {
	Trace.methodBegin(this, "getKeyAsCollection");
	return keyProperties;
    } // getKeyAsCollection() ----------------------------------------------


	public String getWwn() {
		return null;
	}

    public String getObjectItemType() {
	return null;
    }



    /**
     * This method is ued to return true or false depending on whether thIS VDisk
     * has any associated volumes
     * @return true if volumes exist, false otherwise
     */
    public boolean doesVDiskHaveVolumes() throws ConfigMgmtException {
	Trace.methodBegin(this, "doesVDiskHaveVolumes");

	Enumeration enumeration = handle.associators(instance.getObjectPath(),
                                                         "SunStorEdge_DSPBasedOn",
                                                         "SunStorEdge_DSPStorageVolume",
                                                         "Antecedent", "Dependent", true, true, null);

	// A VDisk has volumes if it has any BasedOn association or, failing that, any MetaBasedOn
	// association.
	if( (null != enumeration) && (enumeration.hasMoreElements()) ) {
	    return true;
	} else {
	    enumeration = handle.associators(instance.getObjectPath(),
					     "SunStorEdge_DSPMetaBasedOn",
					     "SunStorEdge_DSPStorageVolume",
					     "Antecedent", "Dependent", true, true, null);
	    
	    if( (null != enumeration) && (enumeration.hasMoreElements()) ) {
		return true;
	    }
	}
	
	return false;
    }

    /**
     * This method is ued to return true or false depending on whether thIS VDisk
     * has any associated rep sets
     * @return true if rep sets exist, false otherwise
     */
    public boolean doesVDiskHaveRepSets() throws ConfigMgmtException {
        Trace.methodBegin(this, "doesVDiskHaveRepSets");

        Enumeration enumeration = handle.associators(instance.getObjectPath(),
                                                         "SunStorEdge_DSPBasedOn",
                                                         "SunStorEdge_DSPStorageVolume",
                                                         "Antecedent", "Dependent", true, true, null);

        if( (null != enumeration) &&
	    (enumeration.hasMoreElements()) ) {

	    CIMInstance ci = null;
	    CIMProperty cp = null;
	    int type = -1;

	    while (enumeration.hasMoreElements()) {
		ci = (CIMInstance) enumeration.nextElement();

		cp = ci.getProperty("ObjectType");
		type = ((UnsignedInt16) cp.getValue().getValue()).intValue();
		
		// Types 4 and 5 count as replication sets directly. Any other volume needs a separate
		// query for its set.
		if( type == 4 ||
		    type == 5 ) {
		    return true;
		} else {
		    // we have to query for the rep set
		    HashMap map = new HashMap();
		    getRepSetForVolume(ci, map);
		    
		    if( map.size() > 0 ) {
			return true;
		    }
		}
	    }
        }
	
	return false;
    }

} // END of class
