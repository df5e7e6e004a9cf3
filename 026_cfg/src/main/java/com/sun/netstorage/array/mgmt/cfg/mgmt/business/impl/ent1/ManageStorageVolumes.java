/*
 * Manages storage volumes through a CIM object manager: lists them by system, storage profile,
 * storage domain, pool, VDisk, tray or disk, finds one by name or key, creates and deletes them,
 * and checks names and descriptions. init must run first to store the ConfigContext and its client
 * handle. Listings either run a CIM query or association walk and convert each CIMInstance to a
 * StorageVolume in enumToList, or ask ManageStoragePools or ManageVDisks for parent objects and
 * gather their associated volumes. Creation and deletion invoke methods on the service returned by
 * ServiceFinder. Failures are logged through Trace, then rethrown or wrapped in
 * ConfigMgmtException.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

/**
 * Keeps no state beyond the two fields set by init, so one instance serves any number of calls
 * once init has succeeded.
 */
public class ManageStorageVolumes implements ManageStorageVolumesInterface {

    /**
     * Context passed to init; it supplies the client for the query methods and is handed on to
     * each StorageVolume, ManageStoragePools and ManageVDisks this class creates.
     */
    private ConfigContext context;
    /**
     * Client handle taken from the context in init; getItemsBySystem, getByKey,
     * getItemsByStoragePool, createStorageVolume and delete call it directly, while the
     * query-string lookups ask context.getClient() again.
     */
    private CIMOMHandleWrapper handle;

    /**
     * Leaves both fields null; call init before any method that reaches CIM.
     */
    public ManageStorageVolumes() {
    }

    /**
     * Stores the context and its client, failing with NULL_VALUE_RETURNED if either is null; the
     * SearchFilter argument is not read.
     */
    public void init(ConfigContext context, SearchFilter filter) throws ConfigMgmtException {
	Trace.methodBegin(this, "init");

	if (context == null) {
	    Trace.error(this, "init", "ConfigContext object is null.");
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED", "ConfigContext object is null.");
	}

	// The context is assigned before the client is checked, so an init that fails on a null client
	// still leaves this field set.
	this.context = context;
	handle = context.getClient();

	if (handle == null) {
	    Trace.error(this, "init", "CIMOMHandleWrapper object is null.");
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED", "CIMOMHandleWrapper object is null.");
	}
    }



    /**
     * Returns true when the value has neither a single quote nor a backslash, for example vol1 but
     * not a'b; the name lookups splice the value between single quotes in a query string and treat
     * any other value as not found. A null passes and would be concatenated as the text null.
     */
    private static boolean isQueryLiteral(String value) {
	return (value == null) || ((value.indexOf('\'') < 0) && (value.indexOf('\\') < 0));
    }

    /**
     * Converts an enumeration of volume CIMInstances into initialized StorageVolume objects,
     * keeping their order and dropping any whose OtherIdentifyingInfo starts with Snap. A null or
     * empty enumeration gives an empty list.
     */
    private ArrayList enumToList(Enumeration enumeration) throws ConfigMgmtException {

	Trace.methodBegin(this, "enumToList");

	ArrayList enumToList = new ArrayList();
	if ((enumeration != null) && (enumeration.hasMoreElements())) {
	    while (enumeration.hasMoreElements()) {

		Trace.verbose(this, "enumToList", "Getting StorageVolume type");
		CIMInstance ci = (CIMInstance) enumeration.nextElement();
		CIMProperty cp = ci.getProperty("OtherIdentifyingInfo");
		CIMValue cv = cp.getValue();
		Vector info = new Vector();
		StorageVolume sv;
		// An instance with no value in OtherIdentifyingInfo is logged and left out of the result
		// instead of failing the whole listing.
		if (cv != null) {

		    info = (Vector) cv.getValue();
		    // The comparison is exact and case sensitive: a first element of Snap excludes the
		    // instance, while snap or any other text keeps it. An empty vector throws from
		    // elementAt, which the callers wrap as error.systemError.
		    if (!info.elementAt(0).equals("Snap")) {
			// Convert from CIMInstance to StorageVolume
			Trace.verbose(this, "enumToList", "Creating StorageVolume Java object");
			// The same four steps are used in getItemByName and getByKey: attach the instance, set
			// the context, copy properties through the field map, then load the keys once the
			// fields are filled.
			sv = new StorageVolume();
			sv.setInstance(ci);
			sv.init(context);
                    	CIMObjectWrapper.populate(sv, sv.getFieldMap(), ci);
			sv.loadKeys();

			enumToList.add(sv);

			// The guard avoids building the string form of the volume when tracing is off.
			if (Trace.isTraceEnabled(this)) {
			    Trace.verbose(this, "enumToList", "The instance added to the list: " + sv);
			}
		    }

		} else {
		    Trace.error(this, "enumToList", "StorageVolume 'Type' field not found.");
		}

	    }

	}
	return enumToList;
    }



    /**
     * Enumerates every SunStorEdge_DSPStorageVolume instance, fetching only the properties in
     * ConstantsEnt.StorageVolumeProperties.PROPERTY_NAMES, and returns them through enumToList, so
     * Snap entries are excluded.
     */
    public ArrayList getItemsBySystem() throws ConfigMgmtException {
	Trace.methodBegin(this, "getItemsBySystem");

	ArrayList volumes = new ArrayList();

	try {

		Trace.verbose(this, "getItemsBySystem", "Querying CIM for StorageVolume Instances");
		Enumeration enumeration = handle.enumerateInstances(new CIMObjectPath("SunStorEdge_DSPStorageVolume"), false,
									false, true, false, ConstantsEnt.StorageVolumeProperties.PROPERTY_NAMES);
		Trace.verbose(this, "getItemsBySystem", "Returned from querying CIM for StorageVolume Instances");
		volumes = enumToList(enumeration);

	} catch (ConfigMgmtException cme) {
	    // These handlers follow the pattern used across the class: a ConfigMgmtException is logged
	    // and rethrown as is, a NullPointerException becomes NULL_VALUE_RETURNED and anything else
	    // becomes error.systemError, each keeping the cause.
	    Trace.error(this, "getItemsBySystem", "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, "getItemsBySystem", "NullPointerException - Null returned when trying to obtain all the StorageVolume instances: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting all the StorageVolume instances.", npe);
	} catch (Exception e) {
	    Trace.error(this, "getItemsBySystem", "Exception - Exception thrown when trying to obtain all the StorageVolume instances: " + e);
	    throw new ConfigMgmtException("error.systemError", "Exception - Problems getting all the StorageVolume instances.", e);
	}

	return volumes;
    }



    /**
     * Collects the volumes of every StoragePool that ManageStoragePools returns for the named
     * storage profile, pool by pool in list order. Volumes are appended without duplicate checks,
     * and a profile with no pools yields an empty list.
     */
    public ArrayList getItemsByStorageProfile(String name) throws ConfigMgmtException, ItemNotFoundException {
	Trace.methodBegin(this, "getItemsByStorageProfile");

	ArrayList volumes = new ArrayList();

	try {

		// A fresh ManageStoragePools shares this object's context; the null filter is passed
		// straight to its init.
		ManageStoragePools msp = new ManageStoragePools();
		msp.init(context, null);
		Trace.verbose(this, "getItemsByStorageProfile", "Getting the associated StoragePools");
		// Any ItemNotFoundException raised by this lookup is logged and rethrown unchanged by the
		// first handler below.
		ArrayList pools = msp.getItemsByStorageProfile(name);

		if (pools.size() != 0) {
		    StoragePool pool;
		    Trace.verbose(this, "getItemsByStorageProfile", "Getting associated Volumes for each Pool");
		    for (int i=0; i<pools.size(); i++) {
			pool = (StoragePool) pools.get(i);
			if (Trace.isTraceEnabled(this)) {
			    Trace.verbose(this, "getItemsByStorageProfile", "Getting Volumes for Pool: " + pool.getName());
			}
			volumes.addAll(pool.getAssociatedVolumes());
		    }
		} else {
		    Trace.verbose(this, "getItemsByStorageProfile", "No StoragePools found for this StorageProfile");
		}

	} catch (ItemNotFoundException infe) {
	    Trace.error(this, "getItemsByStorageProfile", "StorageProfile: " + name + " not found." + infe);
	    throw infe;
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, "getItemsByStorageProfile", "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, "getItemsByStorageProfile", "NullPointerException - Null returned when trying to obtain all the StorageVolume instances: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting all the StorageVolume instances.", npe);
	} catch (Exception e) {
	    Trace.error(this, "getItemsByStorageProfile", "Exception - Exception thrown when trying to obtain all the StorageVolume instances: " + e);
	    throw new ConfigMgmtException("error.systemError", "Exception - Problems getting all the StorageVolume instances.", e);
	}

	return volumes;
    }



    /**
     * Returns the volumes whose StorageDomain property equals the given name. The domain is
     * checked first with its own query, so an unknown domain raises ItemNotFoundException while a
     * known domain without volumes gives an empty list.
     */
    public ArrayList getItemsByStorageDomain(String name) throws ConfigMgmtException, ItemNotFoundException {
	Trace.methodBegin(this, "getItemsByStorageDomain");

	ArrayList volumes = new ArrayList();
	try {
		Trace.verbose(this, "getItemsByStorageDomain", "Checking if StorageDomain exists.");
		// A name containing a quote or backslash is reported as not found without querying CIM.
		if (!isQueryLiteral(name)) {
		    Trace.error(this, "getItemsByStorageDomain", "StorageDomain : " + name + " not found.");
		    throw new ItemNotFoundException(name);
		}
		Enumeration domains = CIMObjectWrapper.execQuery(
			  context.getClient(),
			  "Select * from SunStorEdge_DSPStorageDomain " +
			  "where ElementName = '" + name + "'"
							 );
		// A null result and an empty result from the domain query both count as not found.
		if ((domains == null) || (!domains.hasMoreElements())) {
		    Trace.error(this, "getItemsByStorageDomain", "StorageDomain : " + name + " not found.");
		    throw new ItemNotFoundException(name);
		}

		Trace.verbose(this, "getItemsByStorageDomain", "Querying CIM for StorageVolume with SD: " + name);
		Enumeration enumeration = CIMObjectWrapper.execQuery(
			  context.getClient(),
			  "Select * from SunStorEdge_DSPStorageVolume " +
			  "where StorageDomain = '" + name + "'"
							 );
		Trace.verbose(this, "getItemsByStorageDomain", "Returned from querying CIM for StorageVolume with SD: " + name);
		// enumToList is called only when there is at least one instance; otherwise the empty list
		// created above is returned.
		if ((enumeration != null) && (enumeration.hasMoreElements())) {
			Trace.verbose(this, "getItemsByStorageDomain", "StorageVolumes Found.");
		    	volumes = enumToList(enumeration);
		} else {
		    Trace.verbose(this, "getItemsByStorageDomain", "No instance returned when trying to obtain the list of StorageVolumes");
		}

	} catch (ItemNotFoundException infe) {
	    Trace.error(this, "getItemsByStorageDomain", "ItemNotFound: " + infe);
	    throw infe;
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, "getItemsByStorageDomain", "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, "getItemsByStorageDomain", "NullPointerException - Null returned when trying to obtain all the StorageVolume instances: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting all the StorageVolume instances.", npe);
	} catch (Exception e) {
	    Trace.error(this, "getItemsByStorageDomain", "Exception - Exception thrown when trying to obtain all the StorageVolume instances: " + e);
	    throw new ConfigMgmtException("error.systemError", "Exception - Problems getting all the StorageVolume instances.", e);
	}

	return volumes;
    }




    /**
     * Looks up the pool by name within the given domain, then follows the
     * SunStorEdge_DSPAllocatedFromStoragePool association from the pool, in the Antecedent role,
     * to volume instances in the Dependent role.
     */
    public ArrayList getItemsByStoragePool(String poolName, String domainName) throws ConfigMgmtException,
										      ItemNotFoundException {
	Trace.methodBegin(this, "getItemsByStoragePool");

	ArrayList volumes = new ArrayList();
	try {
		Trace.verbose(this, "getItemsByStoragePool", "Querying CIM for StoragePool: " + poolName);
		ManageStoragePools msp = new ManageStoragePools();
		msp.init(context, null);
		StoragePool pool = (StoragePool) msp.getItemByName(poolName, domainName);
		Trace.verbose(this, "getItemsByStoragePool", "Returned from querying CIM for StoragePool: " + poolName);
		// A null pool from the lookup is reported as ItemNotFoundException naming the pool.
		if (pool == null) {
		    Trace.error(this, "getItemsByStoragePool", "StoragePool: " + poolName + " Not Found.");
		    throw new ItemNotFoundException(poolName);
		}
		Trace.verbose(this, "getItemsByStoragePool", "Querying CIM for associated StorageVolume Instances");
		// The property list limits the returned volume properties to the same set getItemsBySystem
		// fetches, so populate sees the same fields in both paths.
		Enumeration enumeration = handle.associators(pool.getInstance().getObjectPath(), 
							     "SunStorEdge_DSPAllocatedFromStoragePool", 
							     "SunStorEdge_DSPStorageVolume", 
							     "Antecedent", "Dependent",
							     true, false, ConstantsEnt.StorageVolumeProperties.PROPERTY_NAMES);
		Trace.verbose(this, "getItemsByStoragePool", "Returned from querying CIM for associated StorageVolume Instances");
		if ((enumeration != null) && (enumeration.hasMoreElements())) {
		    volumes.addAll(enumToList(enumeration));
		}

	} catch (ItemNotFoundException infe) {
	    Trace.error(this, "getItemsByStoragePool", "ItemNotFound: " + infe);
	    throw infe;
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, "getItemsByStoragePool", "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, "getItemsByStoragePool", "NullPointerException - Null returned when trying to obtain all the StorageVolume instances: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting all the StorageVolume instances.", npe);
	} catch (Exception e) {
	    Trace.error(this, "getItemsByStoragePool", "Exception - Exception thrown when trying to obtain all the StorageVolume instances: " + e);
	    throw new ConfigMgmtException("error.systemError", "Exception - Problems getting all the StorageVolume instances.", e);
	}

	return volumes;
    }




    /**
     * Returns the list the named VDisk gives from getAssociatedVolumes; no Snap filtering or
     * duplicate removal is applied here.
     */
    public ArrayList getItemsByVDisk(String name) throws ConfigMgmtException, ItemNotFoundException {
	Trace.methodBegin(this, "getItemsByVDisks");

	ArrayList volumes = new ArrayList();
	try {
		ManageVDisks mvd = new ManageVDisks();
		mvd.init(context, null);
		VDisk disk = (VDisk) mvd.getItemByName(name);
		// A null from ManageVDisks becomes ItemNotFoundException carrying the VDisk name.
		if (disk == null) {
		    Trace.error(this, "getItemsByVDisk", "VDisk: " + name + " not found");
		    throw new ItemNotFoundException(name);
		}
		Trace.verbose(this, "getItemsByVDisk", "Getting associated Volumes");
		volumes = disk.getAssociatedVolumes();

	} catch (ItemNotFoundException infe) {
	    Trace.error(this, "getItemsByVDisk", "VDisk: " + name + " not found." + infe);
	    throw infe;
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, "getItemsByVDisk", "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, "getItemsByVDisk", "NullPointerException - Null returned when trying to obtain all the StorageVolume instances: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting all the StorageVolume instances.", npe);
	} catch (Exception e) {
	    Trace.error(this, "getItemsByVDisk", "Exception - Exception thrown when trying to obtain all the StorageVolume instances: " + e);
	    throw new ConfigMgmtException("error.systemError", "Exception - Problems getting all the StorageVolume instances.", e);
	}

	return volumes;
    }
    


    /**
     * Same as getItemsByTray with a null tray id; what a null tray selects is decided by
     * ManageVDisks.getItemsByTray.
     */
    public ArrayList getItemsByArray(String arrayName) throws ConfigMgmtException, ItemNotFoundException {
	Trace.methodBegin(this, "getItemsByArray");
	return getItemsByTray(arrayName, null);
    }



    /**
     * Gathers volumes from every VDisk that ManageVDisks returns for the array and tray, keeping
     * only the first volume seen for each WWN. For example, if VDisks A and B both report a volume
     * with the same WWN, it is added once, at the position where A produced it.
     */
    public ArrayList getItemsByTray(String arrayName, String trayId) throws ConfigMgmtException, ItemNotFoundException {
	Trace.methodBegin(this, "getItemsByTray");

	ArrayList volumes = new ArrayList();
	// Holds the WWNs already added, in step with volumes; contains compares entries with equals.
	ArrayList v_wwn = new ArrayList();

	try {
		ManageVDisks mv = new ManageVDisks();
		mv.init(context, null);
		ArrayList vdisks = mv.getItemsByTray(arrayName, trayId);
		int size = vdisks.size();
		int v_size;
		VDisk vDisk;
		ArrayList avols;
		StorageVolume volume;
		for (int i=0; i < size; i++) {
			vDisk = (VDisk) vdisks.get(i);
			// Volumes are fetched one VDisk at a time, but the WWN check spans all VDisks, not
			// just the current one.
			avols = vDisk.getAssociatedVolumes();
			v_size = avols.size();
			for (int j=0; j < v_size; j++) {
				volume = (StorageVolume) avols.get(j);
				if (!v_wwn.contains(volume.getWwn())) {
					volumes.add(volume);
					v_wwn.add(volume.getWwn());
				}
			}
		}
	} catch (ConfigMgmtException cme) {
	    // Only ConfigMgmtException is logged here; other exceptions, including
	    // NullPointerException, leave the method unwrapped, unlike the CIM query methods above.
	    Trace.error(this, "getItemsByTray", "Failed: " + cme);
	    throw cme;
	}

	return volumes;
    }




    /**
     * Gathers volumes from each VDisk that uses the given disk. Unlike getItemsByTray there is no
     * WWN check, so a volume linked to two such VDisks appears twice.
     */
    public ArrayList getItemsByDisk(String arrayName, String trayId, int diskId) throws ConfigMgmtException,
											ItemNotFoundException {
	Trace.methodBegin(this, "getItemsByDisk");

	ArrayList volumes = new ArrayList();

	try {
		ManageVDisks mv = new ManageVDisks();
		mv.init(context, null);
		ArrayList vdisks = mv.getItemsByDisk(arrayName, trayId, diskId);
		int size = vdisks.size();
		VDisk vDisk;
		for (int i=0; i < size; i++) {
			vDisk = (VDisk) vdisks.get(i);
			volumes.addAll(vDisk.getAssociatedVolumes());
		}

	} catch (ConfigMgmtException cme) {
	    Trace.error(this, "getItemsByTray", "Failed: " + cme);
	    throw cme;
	}    

	return volumes;
    }


    
    /**
     * Finds the volume by name, then requires it to be in domainName and, when poolName is not
     * null, in that pool; a mismatch throws ItemNotFoundException naming the domain or pool. A
     * volume that does not exist gives null, not an exception.
     */
    public StorageVolumeInterface getItemByName(String volName, String poolName, String domainName) throws ConfigMgmtException,
													   ItemNotFoundException {
	StorageVolumeInterface sv = null;
	sv = getItemByName(volName);
	if (sv != null) {
	    // The domain test comes first, so a volume in both the wrong domain and the wrong pool
	    // reports the domain. Matching is exact String.equals, so a null domainName never matches
	    // an existing volume.
	    if (!sv.getStorageDomainName().equals(domainName)) {
		Trace.error(this, "getItemByName", "StorageDomain : " + domainName + " not found.");
		throw new ItemNotFoundException(domainName);
	    } else if ( (poolName != null) && (!sv.getStoragePoolName().equals(poolName)) ) {
		Trace.error(this, "getItemByName", "StoragePool: " + poolName + " not Found.");
		throw new ItemNotFoundException(poolName);
	    }
	}
	return sv;
    }



    /**
     * Runs an ElementName query for the name and builds a StorageVolume from the result, or
     * returns null when nothing matches. Unlike enumToList it does not skip Snap instances.
     */
    public StorageVolumeInterface getItemByName(String name) throws ConfigMgmtException {
	Trace.methodBegin(this, "getItemByName");

	StorageVolume sv = null;
	try {
		Trace.verbose(this, "getItemByName", "Querying CIM for StorageVolume: " + name);
		// A name with a quote or backslash gives null without a query, the same result as an
		// unknown name.
		if (!isQueryLiteral(name)) {
		    Trace.verbose(this, "getItemByName", "No instance returned when trying to obtain the StorageVolume: " + name);
		    return null;
		}
		Enumeration enumeration = CIMObjectWrapper.execQuery(
			  context.getClient(),
			  "Select * from SunStorEdge_DSPStorageVolume " +
			  "where ElementName = '" + name + "'"
							 );
		Trace.verbose(this, "getItemByName", "Returned from querying CIM for StorageVolume: " + name);
		if ((enumeration != null) && (enumeration.hasMoreElements())) {
		    Trace.verbose(this, "getItemByName", "StorageVolume: " + name + " Found.");
                    // Each match overwrites sv, so when several instances share the name the last
                    // one enumerated is returned.
                    while (enumeration.hasMoreElements()) {

			Trace.verbose(this, "getItemByName", "Creating StorageVolume Java Object");
			CIMInstance ci = (CIMInstance) enumeration.nextElement();
			sv = new StorageVolume();
			sv.setInstance(ci);
			sv.init(context);
			CIMObjectWrapper.populate(sv, sv.getFieldMap(), ci);
			sv.loadKeys();
		    }
		} 

		if (sv != null) {
		    return sv;
                }

		Trace.verbose(this, "getItemByName", "No instance returned when trying to obtain the StorageVolume: " + name);
		return null;

	} catch (ConfigMgmtException cme) {
	    Trace.error(this, "getItemByName", "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, "getItemByName", "NullPointerException - Null returned when trying to obtain the StorageVolume instance: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting the StorageVolume instance.", npe);
	} catch (Exception e) {
	    Trace.error(this, "getItemByName", "Exception - Exception thrown when trying to obtain all the StorageVolume instances: " + e);
	    throw new ConfigMgmtException("error.systemError", "Exception - Problems getting all the StorageVolume instances.", e);
	}
    }





    /**
     * Builds an object path for SunStorEdge_DSPStorageVolume from the key collection and fetches
     * that single instance with the standard property list. A null key throws NULL_VALUE_RETURNED;
     * a null instance from the handle gives null.
     */
    public StorageVolumeInterface getByKey(Collection key) throws ConfigMgmtException {
	Trace.methodBegin(this, "getByKey");

	StorageVolume sv = null;
	try {
		if (key == null) {
		    Trace.error(this, "getByKey", "Key object is null.");
		    throw new ConfigMgmtException("NULL_VALUE_RETURNED", "Key object is null.");
		}

		// The key properties are copied into a Vector in the collection's iteration order to form
		// the path.
		CIMObjectPath objPath = new CIMObjectPath("SunStorEdge_DSPStorageVolume", new Vector(key));
		Trace.verbose(this, "getByKey", "Querying CIM for StorageVolume Instance matching key(s)");
		CIMInstance ci = handle.getInstance(objPath, false, true, false, ConstantsEnt.StorageVolumeProperties.PROPERTY_NAMES);
		Trace.verbose(this, "getByKey", "Returned from querying CIM for StorageVolume Instance matching key(s)");

		if (ci != null) {
		    Trace.verbose(this, "getByKey", "Creating StorageVolume Java Object");
		    sv = new StorageVolume();
		    sv.setInstance(ci);
		    sv.init(context);
		    CIMObjectWrapper.populate(sv, sv.getFieldMap(), ci);
		    sv.loadKeys();
		} 

		if (sv != null) {
		    return sv;
                }

		Trace.verbose(this, "getByKey", "No instance returned when trying to obtain the StorageVolumes");
		return null;

	} catch (ConfigMgmtException cme) {
	    Trace.error(this, "getByKey", "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, "getByKey", "NullPointerException - Null returned when trying to obtain the StorageVolume instance: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting the StorageVolume instance.", npe);
	} catch (Exception e) {
	    Trace.error(this, "getByKey", "Exception - Exception thrown when trying to obtain all the StorageVolume instances: " + e);
	    throw new ConfigMgmtException("error.systemError", "Exception - Problems getting all the StorageVolume instances.", e);
	}
    }



    /**
     * Finds the first name of the form vol plus a number that no volume reports in
     * OtherIdentifyingInfo, trying vol1, vol2 and so on with one query each. For example, if vol1
     * and vol2 exist but vol3 does not, the third query returns nothing and vol3 is returned. The
     * candidates checked run from vol1 to vol1023; if all are taken the result is null.
     */
    public String getNextAvailableName() throws ConfigMgmtException {
	Trace.methodBegin(this, "getNextAvailableName");

	String nextAvailableName = "vol1";

    	try {
		Enumeration enumeration;

		for (int i=2; i <= 1024; i++) {
		    enumeration = CIMObjectWrapper.execQuery(
			     context.getClient(),
			     "Select * from SunStorEdge_DSPStorageVolume " +
			     "where OtherIdentifyingInfo = '" + nextAvailableName + "'"
					    );
		    // A query with no instances means the current candidate is free.
		    if (!enumeration.hasMoreElements()) {
			return nextAvailableName;
		    }
		    Integer num = new Integer(i);
		    nextAvailableName = "vol" + num.toString();
		}

		return null;

	} catch (ConfigMgmtException cme) {
	    Trace.error(this, "getNextAvailableName", "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, "getNextAvailableName", "NullPointerException - Null returned when trying to obtain the next available StorageVolume name: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting the next available StorageVolume name.", npe);
	} catch (Exception e) {
	    Trace.error(this, "getNextAvailableName", "Exception - Exception thrown when trying to obtain the next available creation name: " + e);
	    throw new ConfigMgmtException("error.systemError", "Exception - Problems getting the next available creation name.", e);
	}
    }



    /**
     * Validates the request, prepares a storage setting when the pool has an associated
     * capabilities instance, then asks the domain's configuration service to create the volume in
     * that pool. The returned status carries the service's return code; on code 0 a non-empty
     * description is written afterwards with a separate save.
     */
    public MethodCallStatus createStorageVolume(String name, String description, int snapNum, int snapChange, 
			    BigInteger size, String storagePoolName, String storageDomainName) throws ConfigMgmtException, BadParameterException,
												     ItemNotFoundException {
	Trace.methodBegin(this, "createStorageVolume");

	MethodCallStatus methodCallStatus = new MethodCallStatus();
 	try {
		Trace.verbose(this, "createStorageVolume", "Validating parameters");
		// The description is checked before any CIM call, so a bad description fails without
		// touching the array. The name itself is not validated in this method.
		validateDescription(description);

		// A size of zero skips both limits; any other size must lie between MIN_VOLUME_SIZE and
		// MAX_VOLUME_SIZE inclusive. A null size throws NullPointerException, reported as
		// NULL_VALUE_RETURNED.
		if (size.compareTo(new BigInteger("0")) != 0) {
		    if (size.compareTo(ConstantsEnt.StorageVolumeProperties.MIN_VOLUME_SIZE) == -1) {
			    Trace.error(this, "createStorageVolume", "Invalid size for extension, too small.");
			    throw new BadParameterException(size.toString(), "error.bizobj.volumeSizeTooSmall");
		    }
		    if (size.compareTo(ConstantsEnt.StorageVolumeProperties.MAX_VOLUME_SIZE) == 1) {
			    Trace.error(this, "createStorageVolume", "Invalid size for extension, too large.");
			    throw new BadParameterException(size.toString(), "error.bizobj.volumeSizeTooBig");
		    }
		}

		// snapChange must be 0 to 100 and snapNum 0 to 8; snapChange is tested first, so when both
		// are out of range only the snapChange error is raised.
		if ((snapChange < 0) || (snapChange > 100)) {
		    Trace.error(this, "createStorageVolume", "Invalid snap change.");
                    throw new BadParameterException((new Integer(snapChange)).toString(), 
						    "error.bizobj.snapChangeInvalid");
		} else if ((snapNum < 0) || (snapNum > 8)) {
		    Trace.error(this, "createStorageVolume", "Invalid snap number.");
		    throw new BadParameterException((new Integer(snapNum)).toString(), 
						    "error.bizobj.snapNumberInvalid");
		}

		Trace.verbose(this, "createStorageVolume", "Getting specified StoragePool");
		ManageStoragePools msp = new ManageStoragePools();
		msp.init(context, null);

		// This placeholder is replaced by the lookup below, or abandoned when the lookup throws.
		StoragePool poolObj = new StoragePool();

		try {
		    poolObj = (StoragePool) msp.getItemByName(storagePoolName, storageDomainName);
		} catch (ItemNotFoundException infe) {
		    // Any ItemNotFoundException from the pool lookup is reported as the domain being
		    // missing; a null pool from the lookup is reported separately below, naming the pool.
		    Trace.error(this, "createStorageVolume", "StorageDomain: " + storageDomainName + " not found.");
		    throw new ItemNotFoundException(storageDomainName);
		}

		if (poolObj == null) {
		    Trace.error(this, "createStorageVolume", "StoragePool: " + storagePoolName + " not found.");
		    throw new ItemNotFoundException(storagePoolName);
		}

		Trace.verbose(this, "createStorageVolume", "Querying CIM for associated StorageCapabilities Instance");
		// Follows SunStorEdge_DSPElementCapabilities from the pool to its StorageCapabilities
		// instances; only the first one returned is used.
		Enumeration enumeration = handle.associators(poolObj.getInstance().getObjectPath(), 
							     "SunStorEdge_DSPElementCapabilities", 
							     "SunStorEdge_DSPStorageCapabilities", 
							     "ManagedElement", "Capabilities",
							     true, false, 
							     ConstantsEnt.StorageCapabilitiesProperties.PROP_LIST);
		Trace.verbose(this, "createStorageVolume", "Returned from querying CIM for associated StorageCapabilities Instance");
		CIMArgument createSettingOutArgs[] = new CIMArgument[1];
		CIMArgument createSettingInArgs[] = new CIMArgument[1];

		// With no capabilities instance, no setting is created, the snapshot percentage is not
		// applied and Goal below is null.
		if ((enumeration != null) && (enumeration.hasMoreElements())) {

		    CIMInstance profile = (CIMInstance) enumeration.nextElement();

		    createSettingInArgs[0] = new CIMArgument("SettingType", new CIMValue(new UnsignedInt16(2)));

		    Trace.verbose(this, "createStorageVolume", "Calling CreateSetting");
		    // invokeMethod writes the new setting's object path into createSettingOutArgs[0],
		    // which is read right after this call and again when Goal is built.
		    handle.invokeMethod(profile.getObjectPath(), "CreateSetting", createSettingInArgs, createSettingOutArgs); 
		    Trace.verbose(this, "createStorageVolume", "Returned from calling CreateSetting");

		    Trace.verbose(this, "createStorageVolume", "Setting the Snapshot Pool percent size");
		    CIMObjectPath settingPath = (CIMObjectPath) createSettingOutArgs[0].getValue().getValue();
		    CIMInstance setting = handle.getInstance(settingPath, false, true, true);
		    // The percentage is the product of the two snapshot arguments, for example snapNum 4
		    // and snapChange 25 give 100; the largest allowed pair, 8 and 100, gives 800, within
		    // the unsigned 16-bit range.
		    setting.setProperty("SnapshotPoolPercent", new CIMValue(new UnsignedInt16(snapNum * snapChange)));
		    // The edited setting is written back before CreateOrModifyElementFromStoragePool is
		    // called with its path as Goal.
		    handle.setInstance(settingPath, setting);
		}

		// Seven input arguments in a fixed set: the name, the element type, a null Job, the
		// setting path as Goal, the size as an unsigned 64-bit value, the pool path as InPool and
		// a null TheElement.
		CIMArgument inArgs[] = new CIMArgument[7];
		// This reads slot 0 of the CreateSetting output array, or gives null when no capabilities
		// instance was found above and the slot is still null.
		CIMObjectPath profilePath = (createSettingOutArgs[0] == null) ? null : (CIMObjectPath) createSettingOutArgs[0].getValue().getValue();

		inArgs[0] = new CIMArgument("ElementName", new CIMValue(name));
		inArgs[1] = new CIMArgument("ElementType", new CIMValue(new UnsignedInt16(2)));
		inArgs[2] = new CIMArgument("Job", new CIMValue(null));
		inArgs[3] = new CIMArgument("Goal", new CIMValue(profilePath));
		inArgs[4] = new CIMArgument("Size", new CIMValue(new UnsignedInt64(size)));
		inArgs[5] = new CIMArgument("InPool", new CIMValue(poolObj.getInstance().getObjectPath()));
		inArgs[6] = new CIMArgument("TheElement", new CIMValue(null));
		CIMArgument outArgs[] = { new CIMArgument("Job", new CIMValue(null)) , 
					  new CIMArgument("Size", new CIMValue(null)) , 
					  new CIMArgument("TheElement", new CIMValue(null))};
		CIMObjectPath confServiceObjectPath = ServiceFinder.getService(handle, storageDomainName, 0);
		Trace.verbose(this, "createVolume", "Configuration service object path is: " + confServiceObjectPath);
		Trace.verbose(this, "createStorageVolume", "Calling CreateStorageVolume");
		CIMValue returnCodeValue = handle.invokeMethod(confServiceObjectPath, "CreateOrModifyElementFromStoragePool", 
								inArgs, outArgs);
		Trace.verbose(this, "createStorageVolume", "Returned from calling CreateStorageVolume");
		// The return code is unboxed from the CIMValue as an Integer; a null value or another
		// numeric type fails here and is wrapped by the handlers below.
		int retVal = (Integer) returnCodeValue.getValue();
		methodCallStatus.setReturnCode(retVal);
		Trace.verbose(this, "createStorageVolume", "Return code: " + retVal);

		// The description is applied only after a zero return code, by looking the new volume up
		// by name and saving it; if that lookup finds nothing, the volume stays without a
		// description and the status still carries 0.
		if ((retVal == 0) && (description != null) && (!description.equals(""))) {
		    StorageVolume vol = (StorageVolume) getItemByName(name);
		    if (vol != null) {
			Trace.verbose(this, "createStorageVolume", "Setting description");
			vol.setDescription(description);
			vol.save();
		    } else {
		 	Trace.verbose(this, "createStorageVolume", "Could not set description, StorageVolume could not be found");
                    }
		}

		return methodCallStatus;
    	} catch (ItemNotFoundException infe) {
	    Trace.error(this, "createStorageVolume", "ItemNotFound: " + infe);
	    throw infe;
	} catch (BadParameterException bpe) {
	    Trace.error(this, "createStorageVolume", "Invalid Parameter: " + bpe);
	    throw bpe;
  	} catch (ConfigMgmtException cme) {
	    Trace.error(this, "createStorageVolume", "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, "createStorageVolume", "NullPointerException - Null returned when trying to create the StorageVolume instance: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems creating the StorageVolume instance.", npe);
	} catch (Exception e) {
	    Trace.error(this, "createStorageVolume", "Exception - Exception thrown when trying to create StorageVolume: " + e);
	    throw new ConfigMgmtException("error.systemError", "Exception - Problems creating StorageVolume.", e);
	}
    }


    /**
     * Same flow as the seven-argument overload, except that the prepared setting also gets
     * StripeAll set to stripeAll. Any change to validation or argument building should be mirrored
     * in both overloads.
     */
    public MethodCallStatus createStorageVolume(String name, String description, int snapNum, int snapChange,
			    BigInteger size, String storagePoolName, String storageDomainName, boolean stripeAll) 
				throws ConfigMgmtException, BadParameterException, ItemNotFoundException {
	Trace.methodBegin(this, "createStorageVolume");

	MethodCallStatus methodCallStatus = new MethodCallStatus();
 	try {
		Trace.verbose(this, "createStorageVolume", "Validating parameters");
		validateDescription(description);

		if (size.compareTo(new BigInteger("0")) != 0) {
		    if (size.compareTo(ConstantsEnt.StorageVolumeProperties.MIN_VOLUME_SIZE) == -1) {
			    Trace.error(this, "createStorageVolume", "Invalid size for extension, too small.");
			    throw new BadParameterException(size.toString(), "error.bizobj.volumeSizeTooSmall");
		    }
		    if (size.compareTo(ConstantsEnt.StorageVolumeProperties.MAX_VOLUME_SIZE) == 1) {
			    Trace.error(this, "createStorageVolume", "Invalid size for extension, too large.");
			    throw new BadParameterException(size.toString(), "error.bizobj.volumeSizeTooBig");
		    }
		}

		if ((snapChange < 0) || (snapChange > 100)) {
		    Trace.error(this, "createStorageVolume", "Invalid snap change.");
                    throw new BadParameterException((new Integer(snapChange)).toString(), 
						    "error.bizobj.snapChangeInvalid");
		} else if ((snapNum < 0) || (snapNum > 8)) {
		    Trace.error(this, "createStorageVolume", "Invalid snap number.");
		    throw new BadParameterException((new Integer(snapNum)).toString(), 
						    "error.bizobj.snapNumberInvalid");
		}

		Trace.verbose(this, "createStorageVolume", "Getting specified StoragePool");
		ManageStoragePools msp = new ManageStoragePools();
		msp.init(context, null);

		StoragePool poolObj = new StoragePool();

		try {
		    poolObj = (StoragePool) msp.getItemByName(storagePoolName, storageDomainName);
		} catch (ItemNotFoundException infe) {
		    Trace.error(this, "createStorageVolume", "StorageDomain: " + storageDomainName + " not found.");
		    throw new ItemNotFoundException(storageDomainName);
		}

		if (poolObj == null) {
		    Trace.error(this, "createStorageVolume", "StoragePool: " + storagePoolName + " not found.");
		    throw new ItemNotFoundException(storagePoolName);
		}

		Trace.verbose(this, "createStorageVolume", "Querying CIM for associated StorageCapabilities Instance");
		Enumeration enumeration = handle.associators(poolObj.getInstance().getObjectPath(), 
							     "SunStorEdge_DSPElementCapabilities", 
							     "SunStorEdge_DSPStorageCapabilities", 
							     "ManagedElement", "Capabilities",
							     true, false, 
							     ConstantsEnt.StorageCapabilitiesProperties.PROP_LIST);
		Trace.verbose(this, "createStorageVolume", "Returned from querying CIM for associated StorageCapabilities Instance");
		CIMArgument createSettingOutArgs[] = new CIMArgument[1];
		CIMArgument createSettingInArgs[] = new CIMArgument[1];

		if ((enumeration != null) && (enumeration.hasMoreElements())) {

		    CIMInstance profile = (CIMInstance) enumeration.nextElement();

		    createSettingInArgs[0] = new CIMArgument("SettingType", new CIMValue(new UnsignedInt16(2)));

		    Trace.verbose(this, "createStorageVolume", "Calling CreateSetting");
		    handle.invokeMethod(profile.getObjectPath(), "CreateSetting", createSettingInArgs, createSettingOutArgs); 
		    Trace.verbose(this, "createStorageVolume", "Returned from calling CreateSetting");

		    Trace.verbose(this, "createStorageVolume", "Setting the Snapshot Pool percent size");
		    CIMObjectPath settingPath = (CIMObjectPath) createSettingOutArgs[0].getValue().getValue();
		    CIMInstance setting = handle.getInstance(settingPath, false, true, true);
		    setting.setProperty("SnapshotPoolPercent", new CIMValue(new UnsignedInt16(snapNum * snapChange)));
		    // StripeAll reaches the service only through this setting, so when the pool has no
		    // capabilities instance the stripeAll argument has no effect.
		    setting.setProperty("StripeAll", new CIMValue(new Boolean(stripeAll)));
		    handle.setInstance(settingPath, setting);
		}

		CIMArgument inArgs[] = new CIMArgument[7];
		// As in the other overload, this gives null when the pool has no associated capabilities
		// instance.
		CIMObjectPath profilePath = (createSettingOutArgs[0] == null) ? null : (CIMObjectPath) createSettingOutArgs[0].getValue().getValue();

		inArgs[0] = new CIMArgument("ElementName", new CIMValue(name));
		inArgs[1] = new CIMArgument("ElementType", new CIMValue(new UnsignedInt16(2)));
		inArgs[2] = new CIMArgument("Job", new CIMValue(null));
		inArgs[3] = new CIMArgument("Goal", new CIMValue(profilePath));
		inArgs[4] = new CIMArgument("Size", new CIMValue(new UnsignedInt64(size)));
		inArgs[5] = new CIMArgument("InPool", new CIMValue(poolObj.getInstance().getObjectPath()));
		inArgs[6] = new CIMArgument("TheElement", new CIMValue(null));
		CIMArgument outArgs[] = { new CIMArgument("Job", new CIMValue(null)) , 
					  new CIMArgument("Size", new CIMValue(null)) , 
					  new CIMArgument("TheElement", new CIMValue(null))};
		CIMObjectPath confServiceObjectPath = ServiceFinder.getService(handle, storageDomainName, 0);
		Trace.verbose(this, "createVolume", "Configuration service object path is: " + confServiceObjectPath);
		Trace.verbose(this, "createStorageVolume", "Calling CreateStorageVolume");
		CIMValue returnCodeValue = handle.invokeMethod(confServiceObjectPath, "CreateOrModifyElementFromStoragePool", 
								inArgs, outArgs);
		Trace.verbose(this, "createStorageVolume", "Returned from calling CreateStorageVolume");
		int retVal = (Integer) returnCodeValue.getValue();
		methodCallStatus.setReturnCode(retVal);
		Trace.verbose(this, "createStorageVolume", "Return code: " + retVal);

		if ((retVal == 0) && (description != null) && (!description.equals(""))) {
		    StorageVolume vol = (StorageVolume) getItemByName(name);
		    if (vol != null) {
			Trace.verbose(this, "createStorageVolume", "Setting description");
			vol.setDescription(description);
			vol.save();
		    } else {
		 	Trace.verbose(this, "createStorageVolume", "Could not set description, StorageVolume could not be found");
                    }
		}

		return methodCallStatus;
    	} catch (ItemNotFoundException infe) {
	    Trace.error(this, "createStorageVolume", "ItemNotFound: " + infe);
	    throw infe;
	} catch (BadParameterException bpe) {
	    Trace.error(this, "createStorageVolume", "Invalid Parameter: " + bpe);
	    throw bpe;
  	} catch (ConfigMgmtException cme) {
	    Trace.error(this, "createStorageVolume", "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, "createStorageVolume", "NullPointerException - Null returned when trying to create the StorageVolume instance: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems creating the StorageVolume instance.", npe);
	} catch (Exception e) {
	    Trace.error(this, "createStorageVolume", "Exception - Exception thrown when trying to create StorageVolume: " + e);
	    throw new ConfigMgmtException("error.systemError", "Exception - Problems creating StorageVolume.", e);
	}
    }




    /**
     * Looks the volume up by key, then calls ReturnToStoragePool on the configuration service of
     * the volume's own storage domain and returns its return code. An unknown key raises
     * ItemNotFoundException before any method is invoked.
     */
    public MethodCallStatus delete(Collection key) throws ConfigMgmtException, ItemNotFoundException {
	Trace.methodBegin(this, "delete");

	MethodCallStatus methodCallStatus = new MethodCallStatus();
 	try {
		Trace.verbose(this, "delete", "Getting specified StorageVolume");
		// getByKey throws NULL_VALUE_RETURNED for a null key, so that case arrives as
		// ConfigMgmtException rather than ItemNotFoundException.
		StorageVolumeInterface sv = getByKey(key);
		if (sv == null) {
		    Trace.error(this, "delete", "StorageVolume specified not found.");
		    throw new ItemNotFoundException("StorageVolume");
		}
			
		CIMArgument inArgs[] = new CIMArgument[1];
		inArgs[0] = new CIMArgument("TheElement", new CIMValue(sv.getInstance().getObjectPath()));
		CIMArgument outArgs[] = new CIMArgument[1];
		outArgs[0] = new CIMArgument("Job", new CIMValue(null));

		// The service is chosen from the domain stored on the volume, so the caller needs to
		// supply only the key.
		CIMObjectPath confServiceObjectPath = ServiceFinder.getService(handle, sv.getStorageDomainName(), 0);
		Trace.verbose(this, "deleteVolume", "Configuration service object path is: " + confServiceObjectPath);
		Trace.verbose(this, "delete", "Calling ReturnToStoragePool");
		CIMValue returnCodeValue = handle.invokeMethod(confServiceObjectPath, "ReturnToStoragePool", inArgs, outArgs);
		Trace.verbose(this, "delete", "Returned from calling ReturnToStoragePool");
		int retVal = (Integer) returnCodeValue.getValue();
		methodCallStatus.setReturnCode(retVal);
		Trace.verbose(this, "delete", "Return code: " + retVal);

		return methodCallStatus;
    	} catch (ItemNotFoundException infe) {
	    Trace.error(this, "delete", "ItemNotFound: " + infe);
	    throw infe;
  	} catch (ConfigMgmtException cme) {
	    Trace.error(this, "delete", "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, "delete", "NullPointerException - Null returned when trying to delete the StorageVolume instance: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems deleting StorageVolume instance.", npe);
	} catch (Exception e) {
	    Trace.error(this, "delete", "Exception - Exception thrown when trying to delete StorageVolume: " + e);
	    throw new ConfigMgmtException("error.systemError", "Exception - Problems deleting StorageVolume.", e);
	}
    }




    /**
     * Accepts a name of 1 to 16 letters, digits, underscores or hyphens that no existing volume
     * uses. For example db-vol_01 passes the format checks, while a 17-character name or my vol
     * fails; null is rejected with error.bizobj.noName.
     */
    public void validateName(String name) throws ConfigMgmtException, BadParameterException {
	Trace.methodBegin(this, "validateName");
	
	if (name != null) {
	    // Length is checked before the pattern, so an over-long name that also has bad characters
	    // reports nameTooLong.
	    if (name.length() > 16) {	
		Trace.error(this, "validateName", "Name: " + name + " is too long.");
    	        throw new BadParameterException(name, "error.bizobj.nameTooLong");
	    } 
	    if (!Pattern.matches("[A-Za-z0-9\\_\\-]+", name)) {
		Trace.error(this, "validateName", "Name: " + name + " contains invalid characters.");
		throw new BadParameterException(name, "error.bizobj.invalidCharacter");
	    }

	    // Uniqueness goes through getItemByName, so it also matches Snap instances with the same
	    // ElementName.
	    StorageVolume volume = (StorageVolume) getItemByName(name);
	    if (volume != null) {
		Trace.error(this, "validateName", "Name: " + name + " already exists.");
		throw new BadParameterException(name, "error.objectAlreadyExists");
	    }
	} else {
	    Trace.error(this, "validateName", "Name is null.");
	    throw new BadParameterException(name, "error.bizobj.noName");
	}
    }

    /**
     * Allows null or any string of up to 64 characters from the listed set; unlike validateName
     * the pattern uses *, so an empty description passes.
     */
    public void validateDescription(String description) throws BadParameterException {
	Trace.methodBegin(this, "validateDescription");
	
	if (description != null) {
	    if (description.length() > 64) {
		Trace.error(this, "validateDescription", "Description: " + description + " is too long.");
    	        throw new BadParameterException(description, "error.bizobj.descriptionTooLong");
	    } 
	    // Permitted characters are letters, digits, space and _ - . : , % ( ) { } [ ] ` ~ |;
	    // anything else, such as a quote or slash, fails.
	    if (!Pattern.matches("[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*", description)) {
		Trace.error(this, "validateDescription", "Description: " + description + " contains invalid characters.");
		throw new BadParameterException(description, "error.bizobj.invalidDescCharacter");
	    }
	}  
    }
 

    public com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes.VolumeComparator
	    getVolumeComparator(Locale l) {
	return null;
    }
    public List getItemList() throws ConfigMgmtException {
	Trace.methodBegin(this, "getItemList");
	return null;
    }
    public void setScope(InstanceWrapper scope) {
	Trace.methodBegin(this, "setScope");
    }

    public MethodCallStatus createVolume(String name, String t4Name, String raidGroupName, BigInteger size, String volumePermissions, int lun, String volumeGroup) throws ConfigMgmtException {
	Trace.methodBegin(this, "createVolume");
	return null;
    }
    public int[] getAvailableLUNNumbers(T4Interface t4) throws ConfigMgmtException {
	Trace.methodBegin(this, "getAvailableLUNNumbers");
	return null;
    }
    
    private CIMArgument[] getInArgs(String name, RaidGroupInterface raidGroup, BigInteger size, int lun, String volPermissions) {
	return null;
    }
    public void setRestriction(int restriction) {
	Trace.methodBegin(this, "setRestriction");
    }
}
