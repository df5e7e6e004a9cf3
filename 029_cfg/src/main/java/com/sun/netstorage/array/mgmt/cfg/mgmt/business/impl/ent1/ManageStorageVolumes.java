/*
 * Presents the storage volumes known to a CIM object manager as Java wrapper objects, and creates,
 * finds and deletes volumes through it. init must run first: it stores the ConfigContext and its
 * CIM client handle, and the other methods use both without checking them again. Listing methods
 * either query volume instances and pass the enumeration to enumToList, which sorts each instance
 * by its ObjectType, or hand the work to the pool and VDisk managers built over the same context.
 * Create and delete calls find a configuration service path for the storage domain through
 * ServiceFinder, invoke an extrinsic method on it and report its integer return code in a
 * MethodCallStatus.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim.MirrorComponentCIM;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim.MirroredVolumeCIM;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim.ReplicationSetCIM;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

/**
 * A unified view of all the StorageVolumes in the system. Also allows
 * certain actions to be carried out on all the StorageVolumes in the system.
 **/
public class ManageStorageVolumes
	implements ManageStorageVolumesInterface {

    /**
     * Set once by init. It is passed to every wrapper's init and to each helper manager built
     * here, so all of them share one cache and one client.
     */
    private ConfigContext context;
    /**
     * Client taken from the context in init. It serves enumerateInstances, associators,
     * getInstance, setInstance and invokeMethod, while the WQL queries ask context.getClient()
     * again.
     */
    private CIMOMHandleWrapper handle;
    // the array whose volumes getItemList lists (setScope); null for all volumes
    private InstanceWrapper scope;

    /**
     *	Initialization of ManageStorageVolumes.
     *	@param	context		Used to store local cache of system configuration.
     *	@param	filter		Not used.
     */
    public void init(ConfigContext context, SearchFilter filter)
	throws ConfigMgmtException {

	String METHOD = new String("init");
	Trace.methodBegin(this, METHOD);

	// A null context is rejected before anything is stored. A null client is rejected after the
	// context is stored. Either way init ends with NULL_VALUE_RETURNED, and no other method may be
	// used until a call to init succeeds.
	if (context == null) {
	    Trace.error(this, METHOD, "ConfigContext object is null.");
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED",
		"ConfigContext object is null.");
	}
	this.context = context;

	handle = context.getClient();
	if (handle == null) {
	    Trace.error(this, METHOD, "CIMOMHandleWrapper object is null.");
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED",
		"CIMOMHandleWrapper object is null.");
	}
    }

    /**
     * Escapes a value for use inside a quoted WQL string literal.
     */
    private static String escapeLiteral(String value) {
	// Null passes through unchanged, so a caller that concatenates the result into a query puts
	// the Java text "null" between the quotes.
	if (value == null) {
	    return null;
	}
	// The input length is only the starting capacity. The buffer grows by one character for each
	// escape that is added.
	StringBuffer sb = new StringBuffer(value.length());
	for (int i = 0; i < value.length(); i++) {
	    char c = value.charAt(i);
	    // Both the backslash and the single quote get a leading backslash, so a\b becomes a\\b and
	    // a'b becomes a\'b. Escaping the backslash as well keeps an existing backslash from
	    // pairing with an added one and ending the literal early.
	    if (c == '\\' || c == '\'') {
		sb.append('\\');
	    }
	    sb.append(c);
	}
	return sb.toString();
    }

    /**
     * Convenience method to copy the StorageVolume instances into an
     * array list.
     *
     * @param enumeration The instance enumeration
     *
     * @return ArrayList The list of StorageVolume instances.
     * @exception ConfigMgmtException
     **/
    private ArrayList enumToList(Enumeration enumeration)
	throws ConfigMgmtException {
	// Converts a raw instance enumeration into wrapper objects. Plain volumes and split mirror
	// components are added in arrival order, and mirrored volumes are appended once each at the
	// end.
	String	METHOD = "enumToList";
	Trace.methodBegin(this, METHOD);

	StorageVolume sv = null;
	MirrorComponentCIM mc = null;
	MirroredVolumeCIM mv = null;
	ArrayList volumes = new ArrayList();
	// Maps a mirrored volume's WWN to its MirroredVolumeCIM. It is created lazily on the first
	// type 2 or type 3 instance and keeps a mirror from being listed twice when it arrives both
	// directly and as a component's parent.
	Hashtable wwn_mirrors = null;

	// A null or empty enumeration skips the loop and yields an empty list.
	if (enumeration != null) {
	    if (enumeration.hasMoreElements()) {
		while (enumeration.hasMoreElements()) {
		    Trace.verbose(this, METHOD, "Getting StorageVolume type");

		    CIMInstance ci = (CIMInstance)enumeration.nextElement();
		    CIMProperty cp = ci.getProperty("ObjectType");
		    // A missing ObjectType property or value ends in a NullPointerException here. The
		    // public callers that catch it rethrow it as a NULL_VALUE_RETURNED
		    // ConfigMgmtException.
		    UnsignedInt16 objectType = (UnsignedInt16)cp.getValue().getValue();
		    int type = objectType.intValue();

		    Trace.verbose(this, METHOD,
			"StorageVolume type: " + type);

		    // Object types 1, 4 and 5 are not listed
		    if (type == 1 || type == 4 || type == 5) {
			continue;
		    } else if (type == 3) {
			Trace.verbose(this, METHOD,
			    "Getting MirroredVolume Java object");

			// Each wrapper in this class is built in the same order: setInstance, init with the
			// shared context, populate from the instance through the field map, then loadKeys.
			mc = new MirrorComponentCIM();
			mc.setInstance(ci);
			mc.init(context);
			CIMObjectWrapper.populate(mc, mc.getFieldMap(), ci);
			mc.loadKeys();

			if (wwn_mirrors == null) {
			    wwn_mirrors = new Hashtable();
			}
			// The component's parent mirror is registered under its WWN only if no mirror with
			// that WWN is stored yet, so the first object seen for a WWN is the one kept.
			mv = (MirroredVolumeCIM)mc.getParentMirror();
			if (mv != null) {
			    if (wwn_mirrors.get(mv.getWwn()) == null) {
				wwn_mirrors.put(mv.getWwn(), mv);
				if (Trace.isTraceEnabled(this)) {
				    Trace.verbose(this, METHOD,
					"The instance added to the list: " + mv.toString());
				}
			    }
			}

			// The first element of OtherIdentifyingInfo decides whether the component is listed.
			// volType starts empty, so a null value or an empty vector leaves the component out.
			CIMValue cv = ci.getProperty("OtherIdentifyingInfo").getValue();
			String volType = new String();

			if (cv != null) {
			    Vector info = (Vector)cv.getValue();
			    if (info.size() != 0) {
				volType = (String)info.get(0);
			    }
			}

			// Only include split mirrors
			if (volType.equals("Split")) {
			    // Only components marked Split are listed in their own right. Any other component
			    // shows up only through its parent mirror, which has already been put in
			    // wwn_mirrors.
			    volumes.add(mc);
			}

			continue;
		    } else if (type == 2) {
			if (wwn_mirrors == null) {
			    wwn_mirrors = new Hashtable();
			}

			// The lookup uses the instance's Name property, but the put below uses getWwn() of the
			// built wrapper. Deduplication against a parent registered by a component therefore
			// relies on these two values agreeing.
			cp = ci.getProperty("Name");
			String v_wwn = (String)cp.getValue().getValue();

			if (wwn_mirrors.get(v_wwn) == null) {
			    Trace.verbose(this, METHOD,
				"Creating MirroredVolume Java object");

			    mv = new MirroredVolumeCIM();
			    mv.setInstance(ci);
			    mv.init(context);
			    CIMObjectWrapper.populate(mv, mv.getFieldMap(), ci);
			    mv.loadKeys();

			    wwn_mirrors.put(mv.getWwn(), mv);
			    if (Trace.isTraceEnabled(this)) {
				Trace.verbose(this, METHOD,
				    "The instance added to the list: " + mv.toString());
			    }
			}

			continue;
		    } else {
			Trace.verbose(this, METHOD,
			    "Creating StorageVolume Java object");

			// Any ObjectType not handled above, such as 0 or anything above 5, becomes a plain
			// StorageVolume and is listed immediately.
			sv = new StorageVolume();
			sv.setInstance(ci);
			sv.init(context);
			CIMObjectWrapper.populate(sv, sv.getFieldMap(), ci);
			sv.loadKeys();

			volumes.add(sv);
			if (Trace.isTraceEnabled(this)) {
			    Trace.verbose(this, METHOD,
				"The instance added to the list: " + sv.toString());
			}
		    }
		}
	    }
	}

	// Add the mirrors to the end of the list
	if (wwn_mirrors != null) {
	    // Mirrors go after every plain volume and split component, in Hashtable enumeration order,
	    // which need not match arrival order. Example: plain A, split component C with parent M,
	    // then mirror M gives [A, C, M], with M listed once.
	    Enumeration e = wwn_mirrors.elements();
	    while (e.hasMoreElements()) {
		volumes.add(e.nextElement());
	    }
	}

	return volumes;
    }

    /**
     * Return a list of StorageVolumes existing within system.
     *
     * @return ArrayList The list of StorageVolumes within system.
     *
     * @exception ConfigMgmtException
     **/
    public ArrayList getItemsBySystem()
	throws ConfigMgmtException {
	String	METHOD = new String("getItemsBySystem");
	Trace.methodBegin(this, METHOD);

	ArrayList volumes = new ArrayList();

	try {

	    Trace.verbose(this, METHOD,
		"Querying CIM for StorageVolume Instances");

	    // Enumerates every instance of the volume class. The property list limits the returned
	    // properties to PROPERTY_NAMES, which must include ObjectType, Name and
	    // OtherIdentifyingInfo because enumToList reads them.
	    Enumeration enumeration = handle.enumerateInstances(
		new CIMObjectPath("SunStorEdge_DSPStorageVolume"),
		false, false, true, false,
		ConstantsEnt.StorageVolumeProperties.PROPERTY_NAMES);

	    Trace.verbose(this, METHOD,
		"Returned from querying CIM for StorageVolume Instances");

	    volumes = enumToList(enumeration);

	} catch (ConfigMgmtException cme) {
	    Trace.error(this, METHOD, "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, METHOD,
		"NullPointerException - Null returned when trying to obtain " +
		"all the StorageVolume instances: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED",
		"NullPointerException - Problems getting all the " +
		"StorageVolume instances.", npe);
	} catch (Exception e) {
	    Trace.error(this, METHOD,
		"Exception - Exception thrown when trying to obtain " +
		"all the StorageVolume instances: " + e);
	    throw new ConfigMgmtException("error.systemError",
		"Exception - Problems getting all the " +
		"StorageVolume instances.", e);
	}

	return volumes;
    }

    /**
     * Return a list of StorageVolumes that have been allocated a
     * StorageDomain from the specified StorageProfile.
     *
     * @param name Name of StorageProfile.
     *
     * @return ArrayList The list of StorageVolumes.
     *
     * @exception ConfigMgmtException
     **/
    public ArrayList getItemsByStorageProfile(String name)
	throws ConfigMgmtException, ItemNotFoundException {
	String	METHOD = new String("getItemsByStorageProfile");
	Trace.methodBegin(this, METHOD);

	ArrayList volumes = new ArrayList();

	try {
	    // Here we get all the StoragePools that exist within this
	    // specified StorageProfile.
	    ManageStoragePools msp = new ManageStoragePools();
	    // The helper manager is initialised with this object's context, so it works with the same
	    // client and cache.
	    msp.init(context, null);

	    Trace.verbose(this, METHOD,
		"Getting the associated StoragePools");

	    // A missing profile surfaces as an ItemNotFoundException from the pool manager. The first
	    // catch below rethrows it unchanged.
	    ArrayList pools = msp.getItemsByStorageProfile(name);

	    if (pools.size() != 0) {
		Trace.verbose(this, METHOD,
		    "Getting associated Volumes for each Pool");

		// Then, for each pool, we get all of its allocated volumes
		// and add them to the list of volumes to return.
		for (int i = 0; i < pools.size(); i++) {
		    StoragePool pool = (StoragePool)pools.get(i);
		    if (Trace.isTraceEnabled(this)) {
			Trace.verbose(this, METHOD,
			"Getting Volumes for Pool: " + pool.getName());
		    }
		    // The volumes of all pools are concatenated without deduplication. A profile with no
		    // pools gives an empty list.
		    volumes.addAll(pool.getAssociatedVolumes());
		}
	    } else {
		Trace.verbose(this, METHOD,
		    "No StoragePools found for this StorageProfile");
	    }
	} catch (ItemNotFoundException infe) {
	    Trace.error(this, METHOD, "StorageProfile: " + name + " not found." + infe);
	    throw infe;
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, METHOD, "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, METHOD,
		"NullPointerException - Null returned when trying to obtain " +
		"all the StorageVolume instances: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED",
		"NullPointerException - Problems getting all the " +
		"StorageVolume instances.", npe);
	} catch (Exception e) {
	    Trace.error(this, METHOD,
		"Exception - Exception thrown when trying to obtain " +
		"all the StorageVolume instances: " + e);
	    throw new ConfigMgmtException("error.systemError",
		"Exception - Problems getting all the " +
		"StorageVolume instances.", e);
	}

	return volumes;
    }

    /**
     * Return a list of StorageVolumes within the specified StorageDomain.
     *
     * @param name Name of StorageDomain.
     *
     * @return ArrayList The list of StorageVolumes.
     *
     * @exception ConfigMgmtException
     **/
    public ArrayList getItemsByStorageDomain(String name)
	throws ConfigMgmtException, ItemNotFoundException {
	String	METHOD = new String("getItemsByStorageDomain");
	Trace.methodBegin(this, METHOD);

	ArrayList volumes = new ArrayList();

	try {

	    // Verifying that this domain exists.
	    Trace.verbose(this, METHOD, "Checking if StorageDomain exists.");
	    // Checks that the domain exists before listing it. The name is escaped before it goes into
	    // the quoted WQL literal, and no match ends in ItemNotFoundException, which the first
	    // catch rethrows.
	    Enumeration domains = CIMObjectWrapper.execQuery(context.getClient(),
		"Select * from SunStorEdge_DSPStorageDomain" +
		" where ElementName = '" + escapeLiteral(name) + "'");


	    if ((domains == null) || (domains.hasMoreElements() == false)) {
		Trace.error(this, METHOD,
		    "StorageDomain : " + name + " not found.");
		throw new ItemNotFoundException(name);
	    }

	    Trace.verbose(this, METHOD,
		"Querying CIM for StorageVolume with SD: " + name);

	    // Volumes are selected by their StorageDomain property, matched with the same escaped
	    // name.
	    Enumeration enumeration =
		CIMObjectWrapper.execQuery(context.getClient(),
		"Select * from SunStorEdge_DSPStorageVolume" +
		" where StorageDomain = '" + escapeLiteral(name) + "'");

	    Trace.verbose(this, METHOD,
		"Returned from querying CIM for StorageVolume with SD: " + name);

	    // An existing domain with no volumes returns an empty list, not an exception.
	    if ((enumeration != null) &&
		(enumeration.hasMoreElements() == true)) {
		Trace.verbose(this, METHOD,
		    "StorageVolumes Found.");
		volumes = enumToList(enumeration);
	    } else {
		Trace.verbose(this, METHOD,
		    "No instance returned when trying to obtain " +
		    "the list of StorageVolumes");
	    }
	} catch (ItemNotFoundException infe) {
	    Trace.error(this, METHOD,
		"ItemNotFound: " + infe);
	    throw infe;
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, METHOD, "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, METHOD,
		"NullPointerException - Null returned when trying to obtain " +
		"all the StorageVolume instances: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED",
		"NullPointerException - Problems getting all the " +
		"StorageVolume instances.", npe);
	} catch (Exception e) {
	    Trace.error(this, METHOD,
		"Exception - Exception thrown when trying to obtain " +
		"all the StorageVolume instances: " + e);
	    throw new ConfigMgmtException("error.systemError",
		"Exception - Problems getting all the " +
		"StorageVolume instances.", e);
	}

	return volumes;
    }

    /**
     * Return a list of StorageVolumes existing within specified StoragePool.
     *
     * @param poolName Name of StoragePool.
     * @param domainName Name of StorageDomain.
     *
     * @return ArrayList The list of StorageVolumes within specified StoragePool.
     *
     * @exception ConfigMgmtException
     **/
    public ArrayList getItemsByStoragePool(String poolName, String domainName)
	throws ConfigMgmtException, ItemNotFoundException {
	String	METHOD = new String("getItemsByStoragePool");
	Trace.methodBegin(this, METHOD);

	StoragePool pool = null;
	ArrayList volumes = new ArrayList();

	try {
	    Trace.verbose(this, METHOD,
		"Querying CIM for StoragePool: " + poolName);

	    ManageStoragePools msp = new ManageStoragePools();
	    msp.init(context, null);
	    // The pool is resolved by both pool and domain name, and a null result is turned into
	    // ItemNotFoundException for the pool name.
	    pool = (StoragePool)msp.getItemByName(poolName, domainName);

	    Trace.verbose(this, METHOD,
		"Returned from querying CIM for StoragePool: " + poolName);

	    if (pool == null) {
		Trace.error(this, METHOD, "StoragePool: " + poolName + " Not Found.");
		throw new ItemNotFoundException(poolName);
	    }

	    Trace.verbose(this, METHOD,
		"Querying CIM for associated StorageVolume Instances");

	    // Follows the allocation association from the pool, in the Antecedent role, to volume
	    // instances in the Dependent role. The returned properties are limited to the same list
	    // that enumToList needs.
	    Enumeration enumeration = handle.associators(
		pool.getInstance().getObjectPath(),
		"SunStorEdge_DSPAllocatedFromStoragePool",
		"SunStorEdge_DSPStorageVolume",
		"Antecedent",
		"Dependent",
		true, false,
		ConstantsEnt.StorageVolumeProperties.PROPERTY_NAMES);

	    Trace.verbose(this, METHOD,
		"Returned from querying CIM for associated StorageVolume Instances");

	    if (enumeration != null && enumeration.hasMoreElements()) {
		// An empty or null association result leaves the list empty.
		volumes.addAll(enumToList(enumeration));
	    }
	} catch (ItemNotFoundException infe) {
	    Trace.error(this, METHOD,
		"ItemNotFound: " + infe);
	    throw infe;
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, METHOD, "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, METHOD,
		"NullPointerException - Null returned when trying to obtain " +
		"all the StorageVolume instances: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED",
		"NullPointerException - Problems getting all the " +
		"StorageVolume instances.", npe);
	} catch (Exception e) {
	    Trace.error(this, METHOD,
		"Exception - Exception thrown when trying to obtain " +
		"all the StorageVolume instances: " + e);
	    throw new ConfigMgmtException("error.systemError",
		"Exception - Problems getting all the " +
		"StorageVolume instances.", e);
	}

	return volumes;
    }

    /**
     * Return a list of StorageVolumes existing within specified StoragePool.
     *
     * @param pool The StoragePool, whose volumes to get.
     *
     * @return ArrayList The list of StorageVolumes within specified StoragePool.
     *
     * @exception ConfigMgmtException
     **/
    public ArrayList getItemsByStoragePool(StoragePoolInterface pool)
	throws ConfigMgmtException {
	String	METHOD = "getItemsByStoragePool(StoragePool)";
	Trace.methodBegin(this, METHOD);

	ArrayList volumes = new ArrayList();

	try {
	    Trace.verbose(this, METHOD,
		"Querying CIM for associated StorageVolume Instances");

	    // Same association query as the name-based overload, but for a pool the caller already
	    // holds. Only ConfigMgmtException is caught, so a null pool or other runtime error reaches
	    // the caller unwrapped.
	    Enumeration enumeration = handle.associators(
		pool.getInstance().getObjectPath(),
		"SunStorEdge_DSPAllocatedFromStoragePool",
		"SunStorEdge_DSPStorageVolume",
		"Antecedent",
		"Dependent",
		true, false,
		ConstantsEnt.StorageVolumeProperties.PROPERTY_NAMES);

	    Trace.verbose(this, METHOD,
		"Returned from querying CIM for associated StorageVolume Instances");

	    if (enumeration != null && enumeration.hasMoreElements()) {
		volumes.addAll(enumToList(enumeration));
	    }
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, METHOD, "Failed: " + cme);
	    throw cme;
	}

	Trace.methodBegin(this, METHOD);
	return volumes;
    }

    /**
     * Return a list of StorageVolumes from the specified VDisk.
     *
     * @param name Name of VDisk
     *
     * @return ArrayList The list of StorageVolumes.
     *
     * @exception ConfigMgmtException
     **/
    public ArrayList getItemsByVDisk(String name, int filter)
	throws ConfigMgmtException, ItemNotFoundException {
	String	METHOD = new String("getItemsByVDisk");
	Trace.methodBegin(this, METHOD);

	ArrayList volumes = new ArrayList();

	try {
	    // First we must find the VDisk.
	    ManageVDisks mvd = new ManageVDisks();
	    mvd.init(context, null);
	    // The VDisk is looked up by name, and a null result is turned into ItemNotFoundException.
	    VDisk disk = (VDisk)mvd.getItemByName(name);

	    if (disk == null) {
		Trace.error(this, METHOD, "VDisk: " + name + " not found");
		throw new ItemNotFoundException(name);
	    }

	    Trace.verbose(this, METHOD,
		"Getting associated Volumes");

	    // The filter goes unchanged to the VDisk, and the VDisk's list replaces the empty starting
	    // list.
	    volumes = disk.getAssociatedVolumes(filter);
	} catch (ItemNotFoundException infe) {
	    Trace.error(this, METHOD,
		"VDisk: " + name + " not found." + infe);
	    throw infe;
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, METHOD, "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, METHOD,
		"NullPointerException - Null returned when trying to obtain " +
		"all the StorageVolume instances: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED",
		"NullPointerException - Problems getting all the " +
		"StorageVolume instances.", npe);
	} catch (Exception e) {
	    Trace.error(this, METHOD,
		"Exception - Exception thrown when trying to obtain " +
		"all the StorageVolume instances: " + e);
	    throw new ConfigMgmtException("error.systemError",
		"Exception - Problems getting all the " +
		"StorageVolume instances.", e);
	}

	return volumes;
    }

    /**
     * Return a list of StorageVolumes from the specified T4.
     *
     * @param arrayName Name of T4.
     *
     * @return ArrayList The list of StorageVolumes.
     *
     * @exception ConfigMgmtException
     **/
    public ArrayList getItemsByArray(String arrayName, int filter)
	throws ConfigMgmtException, ItemNotFoundException {
	String METHOD = new String("getItemsByArray");
	Trace.methodBegin(this, METHOD);

	// A null tray ID covers all the trays of the array
	return getItemsByTray(arrayName, null, filter);
    }

    /**
     * Return a list of StorageVolumes from the specified Tray.
     *
     * @param arrayName Name of T4.
     * @param trayId String of tray, i.e. "1" or "2",
     *
     * @return ArrayList The list of StorageVolumes.
     *
     * @exception ConfigMgmtException
     **/
    public ArrayList getItemsByTray(String arrayName, String trayId, int filter)
	throws ConfigMgmtException, ItemNotFoundException {
	String METHOD = new String("getItemsByTray");
	Trace.methodBegin(this, METHOD);

	// Pick up all the vdisk in this array and add all of the volumes
	//	and set the usage
	Map volumeMap = new HashMap();

	try {
	    ManageVDisks mv = new ManageVDisks();
	    mv.init(context, null);
	    // trayId may be null: getItemsByArray passes null to cover every tray of the array.
	    ArrayList vdisks = mv.getItemsByTray(arrayName, trayId);
	    int size = vdisks.size();
	    Set usage = null;
	    ReplicationSetCIM repSet = null;
	    StorageVolume volume = null;

	    int v_size = -1;
	    for (int i = 0; i < size; i++) {
		VDisk vDisk = (VDisk)vdisks.get(i);

		// All the storagevolume on the vdisk
		ArrayList avols = vDisk.getAssociatedVolumes(filter);
		v_size = avols.size();

		// Compile the list and the usage
		for (int j = 0; j < v_size; j++) {
		    // The same volume or replication set can come back from several VDisks. The map keeps
		    // the first object for each name, and each later duplicate only adds its usage set to
		    // it. Example: v1 on d1 and d2 is kept as d1's object, whose usage then also holds
		    // d2's entries.
		    if (avols.get(j) instanceof ReplicationSetCIM) {
			repSet = (ReplicationSetCIM)volumeMap.get(
			    ((ReplicationSetCIM)avols.get(j)).getName());
			if (repSet == null) {
			    repSet = (ReplicationSetCIM)avols.get(j);
			    volumeMap.put(repSet.getName(), repSet);
			} else {
			    // The stored object's usage set is extended in place and set back, so the merged
			    // object carries the union.
			    usage = repSet.getUsageByRepSet();
			    usage.addAll(((ReplicationSetCIM)avols.get(j)).getUsageByRepSet());
			    repSet.setUsageByRepSet(usage);
			}
		    } else {
			volume = (StorageVolume)volumeMap.get(
			    ((StorageVolume)avols.get(j)).getName());
			if (volume == null) {
			    volume = (StorageVolume)avols.get(j);
			    volumeMap.put(volume.getName(), volume);
			} else {
			    usage = volume.getUsageByVolume();
			    usage.addAll(((StorageVolume)avols.get(j)).getUsageByVolume());
			    volume.setUsageByVolume(usage);
			}
		    }
		}
	    }
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, METHOD, "Failed: " + cme);
	    throw cme;
	}

	ArrayList volumes = new ArrayList();
	// The result follows HashMap value order, not VDisk order.
	volumes.addAll(volumeMap.values());

	return volumes;
    }

    /**
     * Return a list of StorageVolumes from the specified Disk.
     *
     * @param arrayName Name of T4.
     * @param trayId String of tray, i.e. "1" or "2",
     * @param diskId Integer disk ID
     *
     * @return ArrayList The list of StorageVolumes.
     *
     * @exception ConfigMgmtException
     **/
    public ArrayList getItemsByDisk(String arrayName, String trayId,
	int diskId, int filter)
	throws ConfigMgmtException, ItemNotFoundException {
	String METHOD = new String("getItemsByDisk");
	Trace.methodBegin(this, METHOD);

	ArrayList volumes = new ArrayList();

	try {
	    ManageVDisks mv = new ManageVDisks();
	    mv.init(context, null);
	    // ManageVDisks finds the VDisks that use the given disk.
	    ArrayList vdisks = mv.getItemsByDisk(arrayName, trayId, diskId);
	    int size = vdisks.size();

	    for (int i = 0; i < size; i++) {
		VDisk vDisk = (VDisk)vdisks.get(i);
		// Unlike getItemsByTray, the lists are concatenated without merging by name.
		volumes.addAll(vDisk.getAssociatedVolumes(filter));
	    }
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, METHOD, "Failed: " + cme);
	    throw cme;
	}

	return volumes;
    }

    /**
     * Return the StorageVolume specified. This can also be used to
     * get VLVs.
     *
     * @param volName Name of StorageVolume.
     * @param poolName Name of StoragePool where volume resides.
     * @param domainName Name of StorageDomain where volume resides.
     *
     * @return StorageVolume
     *
     * @exception ConfigMgmtException
     * @exception ItemNotFoundException
     **/
    public StorageVolumeInterface getItemByName(String volName,
	String poolName, String domainName)
	throws ConfigMgmtException, ItemNotFoundException {
	String METHOD = new String("getItemByName");
	Trace.methodBegin(this, METHOD);

	StorageVolumeInterface sv = null;

	// The volume is found by name alone, and domain and pool are checked afterwards. If no volume
	// has that name, null is returned and nothing is thrown.
	sv = getItemByName(volName);

	if (sv != null) {
	    // A volume found in another domain is reported as ItemNotFoundException for the domain
	    // name. A null domainName never matches, so it always throws once a volume is found.
	    if (!(sv.getStorageDomainName().equals(domainName))) {
		Trace.error(this, "getItemByName",
		    "StorageDomain : " + domainName + " not found.");
		throw new ItemNotFoundException(domainName);
	    }

	    // A null poolName skips the pool check, so the volume is matched by name and domain only.
	    if (poolName != null) {
		if (!(sv.getStoragePoolName().equals(poolName))) {
		    Trace.error(this, "getItemByName",
			"StoragePool: " + poolName + " not Found.");
		    throw new ItemNotFoundException(poolName);
		}
	    }
	}

	return sv;
    }

    /**
     * Return the StorageVolume specified. This can also be used to
     * get VLVs.
     *
     * @param name Name of StorageVolume.
     *
     * @return StorageVolume
     *
     * @exception ConfigMgmtException
     **/
    public StorageVolumeInterface getItemByName(String name)
	throws ConfigMgmtException {
	String	METHOD = "getItemByName";
	Trace.methodBegin(this, METHOD);

	StorageVolumeInterface svi = null;

	try {

	    Trace.verbose(this, METHOD,
		"Querying CIM for StorageVolume: " + name);

	    // Querying the StorageVolume instances with the given name.
	    Enumeration enumeration =
		CIMObjectWrapper.execQuery(context.getClient(),
		"Select * from SunStorEdge_DSPStorageVolume" +
		" where ElementName = '" + escapeLiteral(name) + "'");

	    Trace.verbose(this, METHOD,
		"Returned from querying CIM for StorageVolume: " + name);

	    if ((enumeration != null) &&
		(enumeration.hasMoreElements() == true)) {
		Trace.verbose(this, METHOD,
		    "StorageVolume: " + name + " Found.");
		// Iterating through all the instances returned.
		while (enumeration.hasMoreElements()) {
		    Trace.verbose(this, METHOD,
			"Creating StorageVolume Java Object");

		    CIMInstance ci = (CIMInstance)enumeration.nextElement();
		    CIMProperty cp = ci.getProperty("ObjectType");
		    UnsignedInt16 objectType = (UnsignedInt16)cp.getValue().getValue();
		    int type = objectType.intValue();

		    // This dispatch differs from enumToList: types 1, 4 and 5 are not skipped and become
		    // plain StorageVolumes, and a type 3 component is returned whether or not it is split.
		    if (type == 2) {
			MirroredVolumeCIM mv = new MirroredVolumeCIM();
			mv.setInstance(ci);
			mv.init(context);
			CIMObjectWrapper.populate(mv, mv.getFieldMap(), ci);
			mv.loadKeys();

			svi = mv;
		    } else if (type == 3) {
			MirrorComponentCIM mc = new MirrorComponentCIM();
			mc.setInstance(ci);
			mc.init(context);
			CIMObjectWrapper.populate(mc, mc.getFieldMap(), ci);
			mc.loadKeys();

			svi = mc;
		    } else {
			StorageVolume sv = new StorageVolume();
			sv.setInstance(ci);
			sv.init(context);
			CIMObjectWrapper.populate(sv, sv.getFieldMap(), ci);
			sv.loadKeys();

			svi = sv;
		    }
		}
	    }

	    // No match ends at the final return null. validateName depends on this null to accept a
	    // name as unused.
	    if (svi == null) {
		Trace.verbose(this, METHOD,
		    "No instance returned when trying to obtain " +
		    "the StorageVolume: " + name);
	    } else {
		return svi;
	    }
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, METHOD, "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, METHOD,
		"NullPointerException - Null returned when trying to obtain " +
		"the StorageVolume instance: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED",
		"NullPointerException - Problems getting the " +
		"StorageVolume instance.", npe);
	} catch (Exception e) {
	    Trace.error(this, METHOD,
		"Exception - Exception thrown when trying to obtain " +
		"all the StorageVolume instances: " + e);
	    throw new ConfigMgmtException("error.systemError",
		"Exception - Problems getting all the " +
		"StorageVolume instances.", e);
	}

	return null;
    }

    /**
     * Return the StorageVolumeInterface specified.
     *
     * @param key The "key" for the StorageVolume to return.
     *
     * @return StorageVolumeInterface
     *
     * @exception ConfigMgmtException
     **/
    public StorageVolumeInterface getByKey(Collection key)
	throws ConfigMgmtException {
	String	METHOD = new String("getByKey");
	Trace.methodBegin(this, METHOD);

	StorageVolumeInterface svi = null;

	if (key != null) {
	    // The caller's key collection is copied into a Vector and becomes the key list of an
	    // object path for the volume class.
	    CIMObjectPath objPath = new CIMObjectPath(
		"SunStorEdge_DSPStorageVolume",
		new Vector(key));

	    // Getting the StorageVolume instance matching the objectpath.
	    Trace.verbose(this, METHOD,
		"Querying CIM for StorageVolume Instance matching key(s)");

	    // Fetches the single instance named by the path, with the returned properties limited to
	    // PROPERTY_NAMES.
	    CIMInstance ci = handle.getInstance(objPath, false, true, false,
		ConstantsEnt.StorageVolumeProperties.PROPERTY_NAMES);

	    Trace.verbose(this, METHOD,
		"Returned from querying CIM for StorageVolume Instance matching key(s)");

	    if (ci != null) {
		CIMProperty cp = ci.getProperty("ObjectType");
		UnsignedInt16 objectType = (UnsignedInt16)cp.getValue().getValue();
		int type = objectType.intValue();

		// The ObjectType dispatch is the same as in the single-name getItemByName.
		if (type == 2) {
		    MirroredVolumeCIM mv = new MirroredVolumeCIM();
		    mv.setInstance(ci);
		    mv.init(context);
		    CIMObjectWrapper.populate(mv, mv.getFieldMap(), ci);
		    mv.loadKeys();

		    svi = mv;
		} else if (type == 3) {
		    MirrorComponentCIM mc = new MirrorComponentCIM();
		    mc.setInstance(ci);
		    mc.init(context);
		    CIMObjectWrapper.populate(mc, mc.getFieldMap(), ci);
		    mc.loadKeys();

		    svi = mc;
		} else {
		    StorageVolume sv = new StorageVolume();
		    sv.setInstance(ci);
		    sv.init(context);
		    CIMObjectWrapper.populate(sv, sv.getFieldMap(), ci);
		    sv.loadKeys();

		    svi = sv;
		}
	    }

	    if (svi == null) {
		Trace.verbose(this, METHOD,
		    "No instance returned when trying to obtain " +
		    "the StorageVolumes");
	    } else {
		return svi;
	    }
	} else {
	    Trace.error(this, METHOD, "Key object is null.");
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED",
		"Key object is null.");
	}

	return null;
    }

    /**
     * Used to create a VLV based on the specified VDisk.
     *
     * @param name Name of VLV
     * @param vdisk VDisk to be used for VLV.
     * @param storagePoolName Name of StoragePool.
     * @param storageDomainName Name of StorageDomain.
     *
     * @return MethodCallStatus - holds the return code of the last CIM call
     * @exception ConfigMgmtException
     * @exception BadParameterException
     * @exception ItemNotFoundException
     **/
    public MethodCallStatus createVLV(String name, VDiskInterface vdisk,
	String storagePoolName, String storageDomainName)
	throws ConfigMgmtException, BadParameterException,
	ItemNotFoundException {

	String	METHOD = new String("createVLV");
	Trace.methodBegin(this, METHOD);

	MethodCallStatus methodCallStatus = new MethodCallStatus();
	// The caller's VDiskInterface must be this package's VDisk. Any other type fails the cast, and
	// the catch for Exception wraps that as error.systemError.
	VDisk imp_vdisk = (VDisk)vdisk;

	try {
	    ManageStoragePools msp = new ManageStoragePools();
	    msp.init(context, null);

	    StoragePool pool = (StoragePool)msp.getItemByName(
		storagePoolName, storageDomainName);

	    if (pool == null) {
		Trace.error(this, "createVLV",
		    "StoragePool: " + storagePoolName +
		    " not found in StorageDomain: " + storageDomainName);
		throw new ItemNotFoundException(storagePoolName);
	    }

	    // The name is checked for length, characters and uniqueness after the pool is found but
	    // before any CIM method is invoked.
	    validateName(name);

	    // Creating the VLV
	    CIMArgument inArgs[] = new CIMArgument[2];
	    CIMArgument outArgs[] = new CIMArgument[2];

	    // The name of the object
	    inArgs[0] = new CIMArgument( "ElementName",
		new CIMValue(name));

	    // The volume to be taken by the VLV object.
	    inArgs[1] = new CIMArgument("InExtent",
		new CIMValue(imp_vdisk.getInstance().getObjectPath()));

	    // Both calls go to the configuration service that ServiceFinder returns for the target
	    // domain.
	    CIMObjectPath confServiceObjectPath =
		ServiceFinder.getService(handle,
		    storageDomainName, 0);

	   if (Trace.isTraceEnabled(this)) {
		Trace.verbose(this, METHOD,
		    "Configuration service object path is: " +
		    confServiceObjectPath);
	    }

	    Trace.verbose(this, METHOD,
		"Calling CreateOrModifyElementFromStorageExtent");

	    CIMValue returnCodeValue = handle.invokeMethod(
		confServiceObjectPath,
		"CreateOrModifyElementFromStorageExtent",
		inArgs,
		outArgs);

	    Trace.verbose(this, METHOD,
		"Returned from calling CreateOrModifyElementFromStorageExtent");

	    // The return value must be an Integer. Any other type fails the cast and is wrapped as
	    // error.systemError.
	    methodCallStatus.setReturnCode(
		((Integer)returnCodeValue.getValue()).intValue());

	    if (Trace.isTraceEnabled(this)) {
		Trace.verbose(this, METHOD,
		    "Return code: " + methodCallStatus.getReturnCode());
	    }

	    // A nonzero code from the first call stops here, and the status carries that code. The
	    // pool step is never attempted.
	    if (methodCallStatus.getReturnCode() != 0) {
		return methodCallStatus;
	    }

	    // Now placing the VLV into a pool
	    inArgs = new CIMArgument[6];
	    outArgs = new CIMArgument[3];

	    // Filling up the arg array
	    inArgs[0] = new CIMArgument("ElementName",
		new CIMValue(null));
	    inArgs[1] = new CIMArgument("Goal",
		new CIMValue(null));
	    inArgs[2] = new CIMArgument("Size",
		new CIMValue(null));
	    inArgs[3] = new CIMArgument("InPools",
		new CIMValue(null));
	    StorageVolume newVLV = (StorageVolume)this.getItemByName(name);

	    // If the new element cannot be found by name, the method throws, and the element made by
	    // the first call is not removed here.
	    if (newVLV == null) {
		Trace.error(this, "createVLV",
		    "Could not find newly created VLV.");
		throw new ConfigMgmtException("NULL_VALUE_RETURNED",
		    "NullPointerException - Could not find newly created VLV.");
	    }

	    // The extents are sent as object path strings, the new VLV first and then the VDisk.
	    Vector extents = new Vector();
	    extents.add(newVLV.getInstance().getObjectPath().toString());
	    extents.add(imp_vdisk.getInstance().getObjectPath().toString());

	    inArgs[4] = new CIMArgument("InExtents",
		new CIMValue(extents, new CIMDataType(22)));
	    inArgs[5] = new CIMArgument("Pool",
		new CIMValue(pool.getInstance().getObjectPath()));

	    Trace.verbose(this, METHOD,
		"Calling CreateOrModifyStoragePool");

	    returnCodeValue = handle.invokeMethod(
		confServiceObjectPath,
		"CreateOrModifyStoragePool",
		inArgs,
		outArgs);

	    Trace.verbose(this, METHOD,
		"Returned from calling CreateOrModifyStoragePool");

	    // The returned status holds the second call's code, so zero means both calls succeeded.
	    methodCallStatus.setReturnCode(
		((Integer)returnCodeValue.getValue()).intValue());

	    if (Trace.isTraceEnabled(this)) {
		Trace.verbose(this, METHOD,
		    "Return code: " + methodCallStatus.getReturnCode());
	    }
	} catch (BadParameterException bpe) {
	    Trace.error(this, METHOD, "BadParameter: " + bpe);
	    throw bpe;
	} catch (ItemNotFoundException infe) {
	    Trace.error(this, METHOD, "ItemNotFound: " + infe);
	    throw infe;
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, METHOD, "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, METHOD,
		"NullPointerException - Null returned when trying to create VLV: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED",
		"NullPointerException - Problems creating VLV.", npe);
	} catch (Exception e) {
	    Trace.error(this, METHOD,
		"Exception - Exception thrown when trying to create VLV: " + e);
	    throw new ConfigMgmtException("error.systemError",
		"Exception - Problems creating VLV.", e);
	}

	return methodCallStatus;
    }

    /**
     * Used to delete StorageVolume.
     *
     * @param key StorageVolume to be deleted.
     *
     * @return MethodCallStatus
     * @exception ConfigMgmtException
     * @exception ItemNotFoundException
     **/
    public MethodCallStatus delete(Collection key)
	throws ConfigMgmtException, ItemNotFoundException {
	String	METHOD = new String("delete");
	Trace.methodBegin(this, METHOD);

	MethodCallStatus methodCallStatus = new MethodCallStatus();

	try {
	    Trace.verbose(this, METHOD, "Getting specified StorageVolume");

	    // getByKey throws for a null key and returns null when no instance wraps, which is turned
	    // into ItemNotFoundException.
	    StorageVolumeInterface sv = this.getByKey(key);

	    if (sv == null) {
		Trace.error(this, METHOD, "StorageVolume specified not found.");
		throw new ItemNotFoundException("StorageVolume");
	    }

	    // The volume's object path names the element to be returned
	    // to its pool.
	    CIMArgument inArgs[] = new CIMArgument[1];

	    // ReturnToStoragePool gets the volume's object path as TheElement.
	    inArgs[0] = new CIMArgument(
		"TheElement",
		new CIMValue(sv.getInstance().getObjectPath()));

	    CIMArgument outArgs[] = new CIMArgument[1];
	    // Job is supplied as an empty output argument to receive whatever the method returns
	    // there.
	    outArgs[0] = new CIMArgument("Job", new CIMValue(null));

	    // The service is found from the volume's own domain, so the caller does not have to give
	    // one.
	    CIMObjectPath confServiceObjectPath =
		ServiceFinder.getService(handle,
		    sv.getStorageDomainName(), 0);

	    if (Trace.isTraceEnabled(this)) {
		Trace.verbose(this, "deleteVolume",
		"Configuration service object path is: " + confServiceObjectPath);
	    }

	    Trace.verbose(this, METHOD,
		"Calling ReturnToStoragePool");

	    CIMValue returnCodeValue = handle.invokeMethod(confServiceObjectPath,
		"ReturnToStoragePool", inArgs, outArgs);

	    Trace.verbose(this, METHOD,
		"Returned from calling ReturnToStoragePool");

	    // The code is copied into the status without being checked, so a nonzero code is returned
	    // to the caller, not thrown.
	    int retVal =
		((Integer)returnCodeValue.getValue()).intValue();
	    methodCallStatus.setReturnCode(retVal);

	    Trace.verbose(this, METHOD, "Return code: " + retVal);
	} catch (ItemNotFoundException infe) {
	    Trace.error(this, METHOD, "ItemNotFound: " + infe);
	    throw infe;
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, METHOD, "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, METHOD,
		"NullPointerException - Null returned when trying to delete the " +
		"StorageVolume instance: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED",
		"NullPointerException - Problems deleting StorageVolume instance.", npe);
	} catch (Exception e) {
	    Trace.error(this, METHOD,
		"Exception - Exception thrown when trying to delete StorageVolume: " + e);
	    throw new ConfigMgmtException("error.systemError",
		"Exception - Problems deleting StorageVolume.", e);
	}

	return methodCallStatus;
    }

    /**
     * Validates the name of a StorageVolume.
     *
     * @param name Name of StorageVolume.
     *
     * @exception ConfigMgmtException
     * @exception BadParameterException
     **/
    public void validateName(String name)
	throws ConfigMgmtException, BadParameterException {

	String	METHOD = new String("validateName");
	Trace.methodBegin(this, METHOD);

	if (name != null) {
	    // Length is checked before the pattern. "vol_01" passes, "vol 01" fails on the space, and
	    // any 17-character name fails on length.
	    if (name.length() > 16) {
		Trace.error(this, METHOD, "Name: " + name + " is too long.");
		throw new BadParameterException(name, "error.bizobj.nameTooLong");
	    }
	    // Pattern.matches has to match the whole string, and the + needs at least one character,
	    // so an empty name fails as an invalid character.
	    if (!Pattern.matches("[A-Za-z0-9\\_\\-]+", name)) {
		Trace.error(this, "validateName", "Name: " + name +
		    " contains invalid characters.");
		throw new BadParameterException(name, "error.bizobj.invalidCharacter");
	    }

	    // Uniqueness costs a CIM query through getItemByName, so this check can also throw
	    // ConfigMgmtException when the query fails.
	    StorageVolume volume = (StorageVolume)this.getItemByName(name);
	    if (volume != null) {
		Trace.error(this, METHOD, "Name: " + name + " already exists.");
		throw new BadParameterException(name, "error.objectAlreadyExists");
	    }
	} else {
	    Trace.error(this, METHOD, "Name is null.");
	    throw new BadParameterException(name, "error.bizobj.noName");
	}
    }

    /**
     * Validates the description of a StorageVolume.
     *
     * @param description Description of StorageVolume.
     *
     * @exception BadParameterException
     **/
    public void validateDescription(String description)
	throws BadParameterException {

	String	METHOD = new String("validateDescription");
	Trace.methodBegin(this, METHOD);

	// A null description is accepted without checks.
	if (description != null) {
	    if (description.length() > 64) {
		Trace.error(this, METHOD, "Description: " + description +
		    " is too long.");
		throw new BadParameterException(description,
		    "error.bizobj.descriptionTooLong");
	    }
	    // The * lets an empty description through. "backup (daily)" passes, while "a;b" fails on
	    // the semicolon.
	    if (!Pattern.matches(
		"[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*",
		description)) {
		Trace.error(this, METHOD, "Description: " + description +
		    " contains invalid characters.");
		throw new BadParameterException(description,
		    "error.bizobj.invalidDescCharacter");
	    }
	}
    }

    /**
    * Get volume comparator
    */
    public com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes.VolumeComparator getVolumeComparator(Locale l) {
	return null;
    }

    /**
    * Get list: the volumes on the array set by setScope, or all of them when none is set
    */
    public List getItemList() throws ConfigMgmtException {
	Trace.methodBegin(this, "getItemList");
	// With no scope set, every volume in the system is returned.
	if (scope == null) {
	    return getItemsBySystem();
	}
	// A scope, when set, must be a T4Interface. Its name chooses the array whose volumes are
	// listed.
	String arrayName = ((T4Interface)scope).getName();
	try {
	    return getItemsByArray(arrayName);
	} catch (ItemNotFoundException infe) {
	    Trace.error(this, "getItemList", "T4: " + arrayName + " not found.");
	    throw new ConfigMgmtException("error.systemError",
		"T4: " + arrayName + " not found.", infe);
	}
    }

    /**
     * The scope is stored for getItemList only, and passing null brings back the system-wide list.
     */
    public void setScope(InstanceWrapper scope) {
	Trace.methodBegin(this, "setScope");
	this.scope = scope;
    }

    public MethodCallStatus createVolume(
	String name,
	String t4Name,
	String raidGroupName,
	BigInteger size,
	String volumePermissions,
	int lun,
	String volumeGroup)
	throws ConfigMgmtException {
	Trace.methodBegin(this, "createVolume");
	return null;
    }

    public int[] getAvailableLUNNumbers(T4Interface t4)
	throws ConfigMgmtException {
	Trace.methodBegin(this, "getAvailableLUNNumbers");
	return null;
    }

    private CIMArgument[] getInArgs(
	String name,
	RaidGroupInterface raidGroup,
	BigInteger sizeInBytes,
	int lun,
	String volPermissions) {
	return null;
    }

    public void setRestriction(int restriction) {
	Trace.methodBegin(this, "setRestriction");
    }

    public MethodCallStatus createStorageVolume(
	String name,
	String description,
	BigInteger size,
	String storagePoolName,
	String storageDomainName,
	boolean stripeAll,
	int snapNum,
	int snapChange,
	String snapShotStoragePoolName,
	int snapShotPolicy)
	throws ConfigMgmtException, BadParameterException,
	    ItemNotFoundException {

	final String METHOD = "createStorageVolume";
	Trace.methodBegin(this, METHOD);

	MethodCallStatus methodCallStatus = new MethodCallStatus();

	try {
	    Trace.verbose(this, METHOD, "Validating parameters");

	    // Validate parameters.
	    validateDescription(description);
	    // A size of zero skips the range checks. Any other size must lie between MIN_VOLUME_SIZE
	    // and MAX_VOLUME_SIZE inclusive. A null size throws NullPointerException, which is
	    // rethrown as NULL_VALUE_RETURNED.
	    if (size.compareTo(BigInteger.ZERO) != 0) {
		if (size.compareTo(
		    ConstantsEnt.StorageVolumeProperties.MIN_VOLUME_SIZE) == -1) {
		    Trace.error(this, METHOD, "Invalid size for extension, too small.");
		    throw new BadParameterException(
			size.toString(), "error.bizobj.volumeSizeTooSmall");
		} else if (size.compareTo(
		    ConstantsEnt.StorageVolumeProperties.MAX_VOLUME_SIZE) == 1) {
		    Trace.error(this, METHOD, "Invalid size for extension, too large.");
		    throw new BadParameterException(
			size.toString(), "error.bizobj.volumeSizeTooBig");
		}
	    }

	    boolean found = false;
	    // The loop stops at the first entry equal to snapChange, so snapChange must appear in
	    // VOLUME_SNAPSHOT_ACTIVITY_LEVELS.
	    for (int i = 0;
		i < StorageVolumeEnt1Interface.VOLUME_SNAPSHOT_ACTIVITY_LEVELS.length &&
		    !found; i++) {
		if (StorageVolumeEnt1Interface.VOLUME_SNAPSHOT_ACTIVITY_LEVELS[i] ==
			snapChange) {
		    found = true;
		}
	    }

	    if (!found) {
		// If we get here, the level wasn't found.
		Trace.error(this, METHOD, "Invalid snap change.");
		throw new BadParameterException(
		    new Integer(snapChange).toString(),
			"error.bizobj.snapChangeInvalid");
	    }

	    // snapNum must lie between 0 and 32 inclusive.
	    if (snapNum < 0 || snapNum > 32) {
		Trace.error(this, METHOD, "Invalid snap number.");
		throw new BadParameterException(
		    new Integer(snapNum).toString(),
		    "error.bizobj.snapNumberInvalid");
	    }

	    // Only the policy values 0 and 1 pass this check.
	    if (snapShotPolicy != 0 &&
		snapShotPolicy != 1 &&
		snapShotPolicy != 0) {
		Trace.error(this, METHOD, "Invalid snap policy.");
		throw new BadParameterException(
		    new Integer(snapShotPolicy).toString(),
		    "error.bizobj.snapPolicyInvalid");
	    }

	    Trace.verbose(this, METHOD,
		"Verifying StoragePool name: " + storagePoolName +
		" exist and StorageDomain: " + storageDomainName + "exist.");

	    ManageStoragePools msp = new ManageStoragePools();
	    msp.init(context, null);
	    StoragePool pool = null;

	    // If the pool lookup throws ItemNotFoundException, the error is reported against the
	    // domain name, not the pool name.
	    try {
		pool = (StoragePool)msp.getItemByName(
		    storagePoolName, storageDomainName);
	    } catch (ItemNotFoundException infe) {
		Trace.error(this, METHOD,
		    "StorageDomain: " + storageDomainName + " not found.");
		throw new ItemNotFoundException(storageDomainName);
	    }

	    if (pool == null) {
		Trace.error(this, METHOD,
		    "StoragePool: " + storagePoolName +
		    " not found.");
		throw new ItemNotFoundException(storagePoolName);
	    }

	    StoragePool cowPool = null;

	    try {
		// A null snapshot pool name skips the lookup and leaves cowPool null.
		if (snapShotStoragePoolName != null) {
		    cowPool = (StoragePool)msp.getItemByName(
			snapShotStoragePoolName, storageDomainName);
		}
	    } catch (ItemNotFoundException infe) {
		Trace.error(this, METHOD,
		    "StorageDomain: " + storageDomainName + " not found.");
		throw new ItemNotFoundException(storageDomainName);
	    }

	    // A snapshot pool is required only when snapNum is positive. With snapNum 0 a missing pool
	    // is allowed, and CowPool is sent as null.
	    if ((cowPool == null) && (snapNum > 0)) {
		Trace.error(this, METHOD,
		    ":SnapShotStoragePool " + snapShotStoragePoolName +
		    " not found.");
		throw new ItemNotFoundException(snapShotStoragePoolName);
	    }

	    // First obtain the StorageCapabilities instance, setting qualities
	    // of the extent to be created. Only the first one is used.
	    Trace.verbose(this, METHOD,
		"Querying CIM for associated StorageCapabilities Instance");

	    // Looks for the pool's capabilities. When one is found, a setting is created from it,
	    // filled in and written back before the volume is created.
	    Enumeration enumeration = handle.associators(
		pool.getInstance().getObjectPath(),
		"SunStorEdge_DSPElementCapabilities",
		"SunStorEdge_DSPStorageCapabilities",
		"ManagedElement",
		"Capabilities",
		true,
		false,
		ConstantsEnt.StorageCapabilitiesProperties.PROP_LIST);

	    Trace.verbose(this, METHOD,
		"Returned from querying CIM for associated StorageCapabilities Instance");

	    // createSettingOutArgs[0] stays null when no capabilities instance comes back, and that
	    // null later selects a null Goal.
	    CIMArgument createSettingOutArgs[] = new CIMArgument[1];
	    CIMArgument createSettingInArgs[] = new CIMArgument[1];

	    if (enumeration != null && enumeration.hasMoreElements()) {
		CIMInstance profile = (CIMInstance)enumeration.nextElement();

		createSettingInArgs[0] =
		    new CIMArgument( "SettingType", new CIMValue(
			new UnsignedInt16(2)));

		Trace.verbose(this, METHOD,
		    "Calling CreateSetting");

		handle.invokeMethod(profile.getObjectPath(), "CreateSetting",
		    createSettingInArgs, createSettingOutArgs);

		Trace.verbose(this, METHOD,
		    "Returned from calling CreateSetting");

		Trace.verbose(this, METHOD,
		    "Setting the Snapshot Pool percent size");

		// CreateSetting returns the path of the new setting. The setting is read, its snapshot and
		// stripe properties are set, and it is written back with setInstance.
		CIMObjectPath settingPath =
		    (CIMObjectPath)createSettingOutArgs[0].getValue().getValue();
		CIMInstance setting = handle.getInstance(settingPath, false, true, true);
		setting.setProperty(
		    "SnapshotCount",
		    new CIMValue(new UnsignedInt16(snapNum)));
		setting.setProperty(
		    "WriteActivity",
		    new CIMValue(new UnsignedInt16(snapChange)));
		// The snapshot pool percentage is snapNum times snapChange. For example, 4 snapshots at
		// level 10 gives 40.
		setting.setProperty(
		    "SnapshotPoolPercent",
		    new CIMValue(new UnsignedInt16(snapNum * snapChange)));
		setting.setProperty(
		    "SnapshotPolicy",
		    new CIMValue(new UnsignedInt16(snapShotPolicy)));
		setting.setProperty(
		    "StripeAll",
		    new CIMValue(new Boolean(stripeAll)));
		handle.setInstance(settingPath, setting);
	    }

	    // Filling up the arg array
	    CIMArgument[] inArgs = new CIMArgument[8];
	    // The Goal of the create call is the setting created above, taken from the CreateSetting
	    // output argument, or null when the pool has no capabilities instance.
	    CIMObjectPath profilePath = (createSettingOutArgs[0] == null) ? null :
		(CIMObjectPath)createSettingOutArgs[0].getValue().getValue();

	    // Eight inputs are sent. Job and TheElement are null placeholders, and ElementType is
	    // fixed at 2.
	    inArgs[0] =
		new CIMArgument(
		    "ElementName",
		    new CIMValue(name));
	    inArgs[1] =
		new CIMArgument(
		    "ElementType", new CIMValue(
			new UnsignedInt16(2)));
	    inArgs[2] =
		new CIMArgument( "Job", new CIMValue(null));
	    inArgs[3] =
		new CIMArgument("Goal", new CIMValue(profilePath));
	    inArgs[4] =
		new CIMArgument(
		    "Size", new CIMValue(new UnsignedInt64(size)));
	    inArgs[5] =
		new CIMArgument("InPool", new CIMValue(
		    pool.getInstance().getObjectPath()));
	    inArgs[6] =
		new CIMArgument("TheElement", new CIMValue(null));
	    // CowPool is always sent: as the snapshot pool's path when one was found, otherwise as a
	    // null value.
	    if (cowPool != null) {
		inArgs[7] =
		    new CIMArgument("CowPool", new CIMValue(
			cowPool.getInstance().getObjectPath()));
	    } else {
		inArgs[7] =
		    new CIMArgument("CowPool", new CIMValue(null));
	    }

	    // Empty output slots for Job, Size and TheElement, which the invoked method may fill.
	    CIMArgument outArgs[] = {
		new CIMArgument("Job",
		    new CIMValue(null)),
		new CIMArgument("Size",
		    new CIMValue(null)),
		new CIMArgument("TheElement",
		    new CIMValue(null))
	    };

	    CIMObjectPath confServiceObjectPath = ServiceFinder.getService(
		this.handle, storageDomainName, 0);
	    Trace.verbose(this, "createVolume",
		"Configuration service object path is: " +
		confServiceObjectPath);

	    Trace.verbose(this, METHOD,
		"Calling CreateStorageVolume");

	    // The method invoked is CreateOrModifyElementFromStoragePool. Its integer return code
	    // becomes the status.
	    CIMValue returnCodeValue = handle.invokeMethod(
		confServiceObjectPath,
		"CreateOrModifyElementFromStoragePool",
		inArgs, outArgs);

	    Trace.verbose(this, METHOD,
		"Returned from calling CreateStorageVolume");

	    int retVal =
		((Integer)returnCodeValue.getValue()).intValue();
	    methodCallStatus.setReturnCode(retVal);

	    Trace.verbose(this, METHOD,
		"Return code: " + retVal);

	    // The description is set only after a zero return code and only when it is non-empty. The
	    // volume is found again by name, and if it cannot be found this is only traced while the
	    // status still shows success.
	    if ((retVal == 0) && ((description != null) &&
		(!description.equals("")))) {
		//Setting the description
		StorageVolume vol =
		(StorageVolume)this.getItemByName(name);
		if (vol != null) {
		    Trace.verbose(this, METHOD,
			"Setting description");
		    vol.setDescription(description);
		    vol.save();
		} else {
		    Trace.verbose(this, METHOD,
			"Could not set description, StorageVolume could not be found");
		}
	    }

	    Trace.methodEnd(this, METHOD);

	    // The success path returns from inside the try. The catches below log the error and
	    // rethrow it or wrap it.
	    return methodCallStatus;
	} catch (ItemNotFoundException infe) {
	    Trace.error(this, METHOD, "ItemNotFound: " + infe);
	    throw infe;
	} catch (BadParameterException bpe) {
	    Trace.error(this, METHOD, "Invalid Parameter: " + bpe);
	    throw bpe;
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, METHOD, "Failed: " + cme);
	    throw cme;
	} catch (NullPointerException npe) {
	    Trace.error(this, METHOD,
		"NullPointerException - Null returned when trying to " +
		"create the StorageVolume instance: " + npe);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED",
		"NullPointerException - Problems creating the StorageVolume instance.", npe);
	} catch (Exception e) {
	    Trace.error(this, METHOD,
		"Exception - Exception thrown when trying to " +
		" create StorageVolume: " + e);
	    throw new ConfigMgmtException("error.systemError",
		"Exception - Problems creating StorageVolume.", e);
	}
    }

    public MethodCallStatus createStorageVolume(
	String volumeName,
	String description,
	BigInteger specifiedSize,
	String storagePoolName,
	String storageDomainName,
	boolean stripeAllDevices)
	throws ConfigMgmtException, BadParameterException,
	    ItemNotFoundException {

	String METHOD = "createStorageVolume";
	MethodCallStatus mcs = null;

	// Uses the defaults: no snapshots, activity level 10, no snapshot pool and policy 0. Every
	// call through this overload fails with snapChangeInvalid unless 10 is in
	// VOLUME_SNAPSHOT_ACTIVITY_LEVELS.
	mcs = createStorageVolume(volumeName, description, specifiedSize, storagePoolName,
	    storageDomainName, stripeAllDevices, 0, 10, null, 0);

	return mcs;
    }

    public void create(Properties properties)
	throws ConfigMgmtException {

	String METHOD = "create";
    }

    /**
     * Return a list of StorageVolumes from the specified T4.
     *
     * @param arrayName Name of T4.
     *
     * @return ArrayList The list of StorageVolumes.
     *
     * @exception ConfigMgmtException
     **/
    public ArrayList getItemsByArray(String arrayName)
	throws ConfigMgmtException, ItemNotFoundException {
	// Passes the filter value 2 to the filtered overload, as do the other one-filter-less
	// overloads below.
	return getItemsByArray(arrayName, 2);
    }

    /**
     * Return a list of StorageVolumes from the specified Disk.
     *
     * @param arrayName Name of T4.
     * @param trayId String of tray, i.e. "1" or "2",
     * @param diskId Integer disk ID
     *
     * @return ArrayList The list of StorageVolumes.
     *
     * @exception ConfigMgmtException
     **/
    public ArrayList getItemsByDisk(String arrayName, String trayId, int diskId)
	throws ConfigMgmtException, ItemNotFoundException {
	return getItemsByDisk(arrayName, trayId, diskId, 2);
    }

    /**
     * Return a list of StorageVolumes from the specified Tray.
     *
     * @param arrayName Name of T4.
     * @param trayId String of tray, i.e. "1" or "2",
     *
     * @return ArrayList The list of StorageVolumes.
     *
     * @exception ConfigMgmtException
     **/
    public ArrayList getItemsByTray(String arrayName, String trayId)
	throws ConfigMgmtException, ItemNotFoundException {
	return getItemsByTray(arrayName, trayId, 2);
    }

    /**
     * Return a list of StorageVolumes from the specified VDisk.
     *
     * @param name Name of VDisk
     *
     * @return ArrayList The list of StorageVolumes.
     *
     * @exception ConfigMgmtException
     **/
    public ArrayList getItemsByVDisk(String name)
	throws ConfigMgmtException, ItemNotFoundException {
	return getItemsByVDisk(name, 2);
    }

    public boolean doesVDiskHaveVolumes(String vdiskName)
	throws ConfigMgmtException, ItemNotFoundException {

	String METHOD_NAME = "doesVDiskHaveVolumes";
	Trace.methodBegin(this, METHOD_NAME);

	// First we must find the VDisk.
	ManageVDisks mvd = new ManageVDisks();
	mvd.init(context, null);
	// Nothing here catches exceptions, so failures from ManageVDisks reach the caller unchanged.
	VDisk vdisk = (VDisk)mvd.getItemByName(vdiskName);

	if (vdisk != null) {
	    return vdisk.doesVDiskHaveVolumes();
	}

	Trace.error(this, METHOD_NAME,
	    "VDisk: " + vdiskName + " not found");
	// Reached only when no VDisk has the given name.
	throw new ItemNotFoundException(vdiskName);
    }

    /**
     * Checks if the specified T4 contains StorageVolumes.
     *
     * @param arrayName Name of T4.
     *
     * @return boolean If true T4 contains StorageVolumes
     */
    public boolean doesArrayHaveVolumes(String arrayName)
	throws ConfigMgmtException, ItemNotFoundException {

	String METHOD_NAME = "doesArrayHaveVolumes";
	Trace.methodBegin(this, METHOD_NAME);

	// A null tray ID makes the tray check cover every tray of the array.
	return doesTrayHaveVolumes(arrayName, null);
    }

    /**
     * Checks if the specified Tray contains StorageVolumes.
     *
     * @param arrayName Name of T4.
     * @param trayId String of the tray, i.e. "1" or "2".
     *
     * @return boolean If true T4 contains StorageVolumes
     **/
    public boolean doesTrayHaveVolumes(String arrayName, String trayId)
	throws ConfigMgmtException, ItemNotFoundException {

	String METHOD_NAME = "doesTrayHaveVolumes";
	Trace.methodBegin(this, METHOD_NAME);

	ManageVDisks mv = new ManageVDisks();
	mv.init(context, null);
	ArrayList vdisks = mv.getItemsByTray(arrayName, trayId);
	int size = vdisks.size();

	// Stops at the first VDisk that has volumes. An empty VDisk list gives false and does not
	// throw.
	for (int i = 0; i < size; i++) {
	    VDisk vdisk = (VDisk)vdisks.get(i);
	    if (vdisk.doesVDiskHaveVolumes()) {
		return true;
	    }
	}

	return false;
    }

    /**
     * Checks if the specified disk contains StorageVolumes.
     *
     * @param arrayName Name of T4.
     * @param trayId String of the tray, i.e. "1" or "2".
     * @param diskId Integer disk ID
     *
     * @return boolean If true T4 contains StorageVolumes
     */
    public boolean doesDiskHaveVolumes(String arrayName, String trayId, int diskId)
	throws ConfigMgmtException, ItemNotFoundException {

	String METHOD_NAME = "doesDiskHaveVolumes";
	Trace.methodBegin(this, METHOD_NAME);

	ManageVDisks mv = new ManageVDisks();
	mv.init(context, null);
	ArrayList vdisks = mv.getItemsByDisk(arrayName, trayId, diskId);

	// Only the first VDisk returned for the disk is checked, whereas the four-argument
	// getItemsByDisk collects volumes from all of them. No VDisks gives false.
	if (vdisks.size() > 0) {
	    VDisk vdisk = (VDisk)vdisks.get(0);
	    return vdisk.doesVDiskHaveVolumes();
	}

	return false;
    }
}
