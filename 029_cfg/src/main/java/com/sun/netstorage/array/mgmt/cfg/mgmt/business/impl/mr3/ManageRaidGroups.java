/*
 * Builds a name-sorted list of RaidGroup objects from the CIM storage pool instances a management
 * client reports. init picks the pools through getCIMStoragePoolEnum, which narrows them by the
 * scope set earlier: a T4 controller's system name, the data disks of a tray, or none. A
 * Description (profile) filter is first rewritten into an InstanceID pattern through the pool
 * capability instances. Each pool that passes is turned into a RaidGroup by loadRaidGroupProperty,
 * using one static property map shared by all instances. The list is then sorted with
 * RaidGroupComparator.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageRaidGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * ManageRaidGroups is a container class which holds up instances of RaidGroup.
 */

public class ManageRaidGroups implements ManageRaidGroupsInterface, Constants.StorageCapabilitiesProperties {

    //========================================================================
    // static members

    // slot index of the hot spare disk
    private final static int HOT_SPARE_SLOT_INDEX = 14;

    // instance members
    private ArrayList raidGroupList = null;
    /**
     * Stored by init. Its client runs every CIM query, its locale drives the sort, and each
     * RaidGroup is initialised with it.
     */
    private ConfigContext context;
    /**
     * Holds the filter exactly as passed to init. The empty-string handling and the profile
     * rewrite only reassign init's parameter, so this field never holds the derived InstanceID
     * filter.
     */
    private SearchFilter filter;
    /**
     * Null until setScope is called, and read only while init runs. setScope must therefore come
     * before init for the pools to be narrowed to a controller or a tray.
     */
    private InstanceWrapper scope;

    /**
     * Static cache filled on first use by generateRaidGroupMapElements. The same list object is
     * handed to every RaidGroup from every manager.
     */
    static private ArrayList mapElements = null;

    /**
     * Properties requested only in the unscoped enumeration. The T4 and tray queries select every
     * property instead.
     */
    public static final String STORAGE_POOL_PROP_LIST[] = {
        "ElementName",
        "InstanceID",
        "TotalManagedSpace",
        "MaxVolumeSizeAvailable",
        "OperationalStatus",
        "ChassisID",
        "SystemName",
        "StatusDescriptions"
    };

    /**
     *   Constructor
     */
    public ManageRaidGroups() {
        Trace.constructor(this);
    }

    /**
     * sets scope
     */
    public void setScope(InstanceWrapper scope) {
        Trace.methodBegin(this, "setScope");
        // Has no effect on a list that is already loaded; only the next init call sees the new
        // scope.
        this.scope = scope;
    }


    /**
     * initialization
     * @param context the ConfigContext
     * @param filter the SearchFilter to be used to filter during enumeration
     */
    public void init(ConfigContext context, SearchFilter filter) throws ConfigMgmtException {
        Trace.methodBegin(this, "init");

        this.context = context;
        this.filter = filter;
        // A fresh list is made on each call, so a second init discards earlier results. The early
        // returns below leave it empty rather than null.
        raidGroupList = new ArrayList();

	try {
	    // If the filter is on Profile, then first find all of the instances
	    // of the Capability objects for the Profile.  Then use the instances id of each pool to create a new instances id OR query.
	    if (filter != null  &&  "Description".equals(filter.getSearchField())) {

		// The search string is trimmed first, so a blank string made only of spaces counts as
		// empty here.
		if ("".equals(filter.getSearchString().trim())) {
		    // an empty exact search matches nothing.
		    if (filter.isExactSearch()) {
			Trace.verbose(this, "init", "Empty search string - exact search.");
			// Returning here leaves the list empty and skips the pool enumeration entirely.
			return;
		    }
		    else {
			// not exact, don't filter the pools on a profile name
			filter = null;
			Trace.verbose(this, "init", "Empty search string - contains search.");
		    }
		}
		else {
		    Trace.verbose(this, "init", "Search string is: "+filter.getSearchString());
		    List instanceIds = getAllInstanceIdsForProfile(filter);
		    // No capability matched the profile, so no pool can match either and the list stays
		    // empty.
		    if (instanceIds.size() == 0) {
			Trace.verbose(this, "init", "Profile <" + filter.getSearchString() + "> is not used.");
			return;
		    }
		    else {
			// Example: instance ids A and B give the pattern "(^A$|^B$)", so a pool passes only
			// when its whole InstanceID equals one of them.
			StringBuffer regex = new StringBuffer("(");
			for (Iterator iter=instanceIds.iterator(); iter.hasNext();) {
			    regex.append("^" + (String) iter.next() + "$");
			    if (iter.hasNext()) {
				regex.append("|");
			    }
			}
			regex.append(")");
			// From here on the local filter is an InstanceID pattern, which passesFilter tests
			// against each pool below.
			filter = new SearchFilter("InstanceID", Pattern.compile(regex.toString()));
		    }
		}

	    }

	    CIMOMHandleWrapper cimClient;
	    Enumeration enumSPool = null;

	    cimClient = context.getClient();

	    Trace.verbose(this, "init", "calling getCIMStoragePoolEnum() to get StoragePool objects from CIMOM!!");
	    // Returns null when the context has no client. hasMoreElements then throws a
	    // NullPointerException, which the catch below reports as a ConfigMgmtException with code
	    // NULL_VALUE_RETURNED.
	    enumSPool = getCIMStoragePoolEnum(cimClient);

	    Trace.verbose(this, "init", "StoragePool Enumeration is NULL: " + (enumSPool == null));

	    while (enumSPool.hasMoreElements()) {
		CIMInstance raidGroupCimInstance = (CIMInstance)enumSPool.nextElement();
		Trace.verbose(this, "init", "Got the CIM StoragePool instance!!");

		// A null or empty filter accepts every pool.
		if ((filter == null) || filter.isEmpty() || filter.passesFilter(raidGroupCimInstance)) {
		    Trace.verbose(this, "init", "Either search filter is not null or CIM StoragePool instance passes filter: loading RaidGroup object with properties!!");
		    // loadRaidGroupProperty appends the new RaidGroup to raidGroupList itself.
		    loadRaidGroupProperty(raidGroupCimInstance);
		    continue;
		} else {
		    Trace.verbose(this, "init", "RaidGroup CIM Instance did not pass filter: RaidGroup object is NOT being created!!");
		}

	    }
	    // Lists of zero or one group are already in order, so the sort is skipped.
	    if(raidGroupList.size() > 1) {
		Trace.verbose(this, "init", "Performing sort");
		java.util.Collections.sort(raidGroupList, new RaidGroupComparator(context.getLocale()));
	    }

	} catch (NullPointerException ne) {
	    Trace.verbose(this, "Null value returned while loading up RaidGroup objects!!", ne);
	    // Any NullPointerException raised in the block, including inside the helpers, reaches the
	    // caller in this form.
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED",
					  "Null value returned error.", ne);
	}

	// The per-group dump runs only when tracing is on, so its getter calls cost nothing otherwise.
	if (Trace.isTraceEnabled(this)) {
	    Trace.verbose(this, "init", "finished init RaidGroup: number of RaidGroup in list: " + raidGroupList.size());
	    for (int j=0; j < raidGroupList.size(); j++) {
		RaidGroup raidGroup = (RaidGroup) raidGroupList.get(j);
		Trace.verbose(this, "init", "RaidGroup " + j + ": " +
			      "\nname: " + raidGroup.getName() +
			      "\ntotalCapacity: " + raidGroup.getTotalCapacity() +
			      "\nstatus: " + raidGroup.getStatus() +
			      "\nstate: " + raidGroup.getState()
			      );
	    }
	}

    }

    /**
     * Returns a reference to the object list
     * @return array list of RaidGroup objects
     */
    public List getItemList() throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemList");
        // Returns the live list, not a copy, so changes by the caller show up here. It is null
        // until init has run.
        return raidGroupList;
    }

    /**
     * Returns the InstanceIDs of pool capability instances whose Description matches the filter's
     * string. The list is empty when nothing matches or the query yields null, which makes init
     * stop with no groups.
     */
    private List getAllInstanceIdsForProfile(SearchFilter profileFilter) throws ConfigMgmtException {
	String methodName = "getAllInstanceIDsForProfile";
	Trace.methodBegin(this, methodName);

	List instanceIds = new ArrayList();

	Pattern profilePattern = null;
	String profileName = profileFilter.getSearchString();
	// Example: for profile "Gold", an exact search matches the Description "gold" but not "Gold
	// Plus", while a contains search matches both.
	if (profileFilter.isExactSearch()) {
	    // Exact search anchors the profile name; otherwise find() accepts it anywhere in the
	    // Description. Both ignore case, including non-ASCII case. The name is used as a literal,
	    // not a regex.
	    profilePattern = Pattern.compile("^" + Pattern.quote(profileName) + "$", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
	} else {
	    profilePattern = Pattern.compile(Pattern.quote(profileName), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
	}

	// query objects
	Enumeration poolCapabilities = CIMObjectWrapper.execQuery(context.getClient(), "Select Description, InstanceID from SunStorEdge_6120PoolStorageCapabilities");

	if (poolCapabilities != null) {
	    while (poolCapabilities.hasMoreElements()) {
		CIMInstance ci = (CIMInstance) poolCapabilities.nextElement();
		String instanceId = null;
		String description = null;
		try {
		    // If Description or InstanceID is absent, the NullPointerException is caught below, so
		    // that capability adds no id even when its description matched.
		    description = (String) ci.getProperty("Description").getValue().getValue();
		    if (profilePattern.matcher(description).find()) {
			instanceId = (String) ci.getProperty("InstanceID").getValue().getValue();
			instanceIds.add(instanceId);
		    }
		}
		catch (NullPointerException npe) {
		    // a missing property is skipped.
		    if (Trace.isTraceEnabled(this)) {
			Trace.verbose(this, methodName, "Found null 'InstanceID' for object path: " + ci.getObjectPath());
		    }
		}
	    }
	}

	Trace.verbose(this, methodName, "Number of pools with the same profile is " + instanceIds.size());
	return instanceIds;
    }


    /**
     * Returns the pool enumeration for the current scope, or null when cimClient is null.
     */
    private Enumeration getCIMStoragePoolEnum(CIMOMHandleWrapper cimClient) throws ConfigMgmtException {
	Trace.methodBegin(this, "getCIMStoragePoolEnum");
	Enumeration enumSPool = null;

	if (cimClient != null) {

	    try {
		// The T4 test comes first, so a scope that is a T4Interface never reaches the tray branch.
		if (scope instanceof T4Interface) {
		    Trace.verbose(this, "getCIMStoragePoolEnum", "Scoped by T4. execQuery with SystemName property.");
		    enumSPool = CIMObjectWrapper.execQuery(cimClient,
			"Select * from SunStorEdge_6120StoragePool where SystemName = '" +
			((T4Interface)scope).getClusterName() + "'");
		} else if (scope instanceof TrayInterface) {
		    Trace.verbose(this, "getCIMStoragePoolEnum", "scoped to Tray: using StorageExtent ObjectPath from Disk object inside Tray to shorten the walk to StoragePool!");
		    enumSPool = getStoragePoolFromDisks(cimClient);

		} else {
		    Trace.verbose(this, "getCIMStoragePoolEnum", "no scope: getting all the StoragePool across all T4s!!");
		    CIMObjectPath storagePoolOP = new CIMObjectPath("SunStorEdge_6120StoragePool");
		    // Enumerates every StoragePool instance but fetches only the properties in
		    // STORAGE_POOL_PROP_LIST.
		    enumSPool = cimClient.enumerateInstances(storagePoolOP, false,false, true, false, STORAGE_POOL_PROP_LIST);
		}
	    } catch (ConfigMgmtException cme) {
		Trace.error(this, "getCIMStoragePoolEnum", "Failed: " + cme.getMessage());
		// Rethrown after logging so the error reaches init's caller unchanged.
		throw cme;
	    }

	} else {
	    Trace.verbose(this, "getCIMStoragePoolEnum", "CIMClient handle is not null: cannot walk the association!!");
	}

	return enumSPool;
    }

    /**
     * Finds the pools of the scoped tray by gathering the pool names of its data disks and
     * querying those names on the tray's controller address. It returns an empty enumeration when
     * the tray has no data disks.
     */
    private Enumeration getStoragePoolFromDisks(CIMOMHandleWrapper cimClient) throws ConfigMgmtException {
	Trace.methodBegin(this, "getStoragePoolFromDisks");

	// Get the disks out of the tray.
	Trace.verbose(this, "getStoragePoolFromDisks", "Getting all the Disks in the Tray in which this RaidGroup Manager is scoped at!");
	// The cast to the concrete Tray class gives access to getDisks and getT4IPAddress.
	ManageDisks diskManager = ((Tray)scope).getDisks();
	Trace.verbose(this, "getStoragePoolFromDisks", "Number of Disk in the Tray: " + diskManager.getNumberOfDisk());

	// get all the disks on the tray and their own pool names.
	HashSet namesOfPools = new HashSet();
	Enumeration enumPools = null;

	try {
	    List disks = diskManager.getItemList();
	    for (Iterator iDisks = disks.iterator(); iDisks.hasNext();) {
		DiskInterface d = (DiskInterface) iDisks.next();

		// Only disks with the role "dataDisk" name a pool. A disk whose role is null throws here
		// and is reported as NULL_VALUE_RETURNED.
		if (d.getRole().equals("dataDisk")) {
		    // The HashSet removes duplicates, so a pool spread over several disks is queried once.
		    namesOfPools.add(d.getRaidGroupName());
		    Trace.verbose(this, "getStoragePoolFromDisks", "Found pool name: " + d.getRaidGroupName() + " on tray.");
		}
	    }

	    // query only if there are pools on the tray.
	    if (namesOfPools.size() > 0) {
		Trace.verbose(this, "getStoragePoolFromDisks", "Will get pools from disks.");
		// Example: names p1 and p2 give "... where SystemName = '<address>' AND (ElementName= 'p1'
		// OR ElementName= 'p2')". The OR terms follow the set's iteration order, which does not
		// change the result.
		StringBuffer query = new StringBuffer("Select * from SunStorEdge_6120StoragePool where SystemName = '" + ((Tray)scope).getT4IPAddress() + "' AND (");

		boolean firstTime = true;
		for (Iterator iNames = namesOfPools.iterator(); iNames.hasNext();) {
		    if (!firstTime) {
			query.append(" OR ");
		    }
		    firstTime = false;
		    query.append("ElementName= '" + (String) iNames.next() + "'");

		}
		query.append(")");
		Trace.verbose(this, "getStoragePoolFromDisks", "Query: " + query);
		enumPools = CIMObjectWrapper.execQuery(cimClient, query.toString());
	    }
	    // there are no pools, return an empty Enumeration.
	    else {
		Trace.verbose(this, "getStoragePoolFromDisks", "No pools on this tray, returning empty enumeration.");
		// The enumeration over the empty set has no elements, so init's loop ends at once.
		enumPools = java.util.Collections.enumeration(namesOfPools);
	    }

	    return enumPools;
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, "getStoragePoolFromDisks", "Failed: " + cme.getMessage());
	    throw cme;
	} catch (NullPointerException ne) {
	    Trace.verbose(this, "Null found when finding pools from disks.", ne);
	    throw new ConfigMgmtException("NULL_VALUE_RETURNED",
					  "Null value returned error.", ne);
	}
    }

    public static ArrayList generateRaidGroupMapElements() {
        Trace.methodBegin(ManageRaidGroups.class, "generateRaidGroupMapElements");

        // Built once. Later calls return the same list object.
        if (mapElements == null) {
            ArrayList cimJavaMapElementList = new ArrayList();
            cimJavaMapElementList.add(new MapElement("name", "ElementName", true, false));
            cimJavaMapElementList.add(new MapElement("instanceId", "InstanceID", true, false));
            cimJavaMapElementList.add(new MapElement("totalCapacity", "TotalManagedSpace", true, false));
            // Both status and state read StatusDescriptions. They differ only in the last index
            // argument, just as cimStatus carries its own index on OperationalStatus.
            cimJavaMapElementList.add(new MapElement("cimStatus", "OperationalStatus", false, true, 0));
            cimJavaMapElementList.add(new MapElement("status", "StatusDescriptions", true, true, 1));
            cimJavaMapElementList.add(new MapElement("state", "StatusDescriptions", true, true, 2));
            cimJavaMapElementList.add(new MapElement("maxVolumeSizeAvailable", "MaxVolumeSizeAvailable", true, false));
            cimJavaMapElementList.add(new MapElement("trayIdInt", "ChassisID", true, false));
            cimJavaMapElementList.add(new MapElement("t4IpAddress", "SystemName", true, false));

            Trace.verbose(ManageRaidGroups.class, "generateRaidGroupMapElements", "RaidGroup map element list contains " + cimJavaMapElementList.size() + " properties");

            mapElements = cimJavaMapElementList;
        }

        return mapElements;
    }


    /**
     * private helper method that loads a RaidGroup object from the CIM instance and adds it to the list
     */
    private void loadRaidGroupProperty(CIMInstance raidGroupCimInstance) throws ConfigMgmtException {
        Trace.methodBegin(this, "loadRaidGroupProperty");

        RaidGroup theRaidGroup = new RaidGroup();
        // init runs first so the context is set before the instance is attached and populated.
        theRaidGroup.init(context); // to set the context
        theRaidGroup.setCIMInstance(raidGroupCimInstance);

        ArrayList propMapList = generateRaidGroupMapElements();

        Trace.verbose(this, "loadRaidGroupProperty", "populating the RaidGroup object");

        // Copies each mapped CIM property into the RaidGroup field named in the map.
        CIMObjectWrapper.populate(theRaidGroup, propMapList, raidGroupCimInstance);

        // The RaidGroup keeps a reference to the shared static list, not a copy of its own.
        theRaidGroup.setMapElementList(propMapList);

        Trace.verbose(this, "loadRaidGroupProperty","\n\tRaidGroup prop: name= "+theRaidGroup.getName()
                                            +"\n\tRaidGroup prop: instanceId= "+theRaidGroup.getInstanceId()
                                            +"\n\tRaidGroup prop: totalCapacity= "+theRaidGroup.getTotalCapacity()
                                            +"\n\tRaidGroup prop: status= "+theRaidGroup.getStatus());

	// set the numberOfDrives property and the disk slot numbers
	// in the RaidGroup.
	if (scope instanceof TrayInterface) {
	    Trace.verbose(this, "loadRaidGroupProperty", "Scope is Tray: setting number of drives property in RaidGroup!!");
	    ManageDisks diskManager = ((Tray)scope).getDisks();
	    int numberOfDrives = 0;
	    for (Iterator iDisks = diskManager.getItemList().iterator(); iDisks.hasNext();) {
		DiskInterface disk = (DiskInterface) iDisks.next();
		if (Trace.isTraceEnabled(this)) {
		    Trace.verbose(this, "loadRaidGroupProperty",
				  "\n\tExamining disk: " + disk.getName() +
				  "\n\tDisk belongs to pools: " + disk.getRaidGroupName() +
				  "\n\tRaidGroup Name: " + theRaidGroup.getName()
				 );
		}

		// A disk counts only when it is a data disk named for this group. Example: data disks in
		// slots 1, 2 and 3 of pool "p1" plus one disk of another role give "p1" three slot numbers
		// and a drive count of 3.
		if (theRaidGroup.getName().equals(disk.getRaidGroupName()) &&
		    "dataDisk".equals(disk.getRole())) {
		    Trace.verbose(this, "loadRaidGroupProperty", "Found a disk that is associated with the RaidGroup being created!");
		    // add the new disk slot number to the RaidGroup object.
		    theRaidGroup.addDiskNumber(disk.getSlotNumber());
		    numberOfDrives++;
		}
	    }
	    Trace.verbose(this, "loadRaidGroupProperty", "number of drives in RaidGroup: " + numberOfDrives);
	    // Stays 0 when no disk in the tray names this group.
	    theRaidGroup.setNumberOfDrives(numberOfDrives);

            Trace.verbose(this, "loadRaidGroupProperty", "Scope is Tray: setting t4CIMObjectPath and t4Interface properties in RaidGroup.");
            // Links the group to the tray's controller so it can be traced back to that
            // controller.
            theRaidGroup.setT4CIMObjectPath(((Tray)scope).getT4CimObjectPath());
	    theRaidGroup.setT4Interface(((Tray)scope).getT4Interface());
	}

        // A separate if rather than else, so it is tested even after the tray branch ran.
        if (scope instanceof T4Interface) {
            Trace.verbose(this, "loadRaidGroupProperty", "Scope is T4: setting t4CIMObjectPath and t4Interfaceproperties in RaidGroup.");
            theRaidGroup.setT4CIMObjectPath(((T4)scope).getInstance().getObjectPath());
	    theRaidGroup.setT4Interface((T4Interface)scope);
        }

        raidGroupList.add(theRaidGroup);
        Trace.verbose(this, "loadRaidGroupProperty", "A RaidGroup has just been added to list");
    }

    /**
     * Gives callers the same name ordering init uses when they need to sort groups themselves.
     */
    public RaidGroupComparator getRaidGroupComparator(Locale l) {
        return new RaidGroupComparator(l);
    }

    // allows us to do sorting and comparisons on RaidGroup objects by name

    public class RaidGroupComparator implements Comparator {
    /**
     * Chosen once per comparator and reused for every comparison.
     */
    Collator collator = null;

    RaidGroupComparator(Locale loc) {
        if (loc != null) {
        collator = Collator.getInstance(loc);
        } else {
        // A null locale falls back to the collator of the JVM's default locale.
        collator = Collator.getInstance();
        }
    }

    public int compare(Object element1, Object element2) {
        java.text.CollationKey key1 = null;
        java.text.CollationKey key2 = null;
        if ((element1 instanceof RaidGroup) &&
        (element2 instanceof RaidGroup)) {
        // Collation keys order names by the locale's collation rules rather than by raw character
        // codes.
        key1 = collator.getCollationKey(((RaidGroup)element1).getName());
        key2 = collator.getCollationKey(((RaidGroup)element2).getName());
        } else {
        // Used when either object is not a RaidGroup. A null element throws a NullPointerException
        // from toString.
        key1 = collator.getCollationKey(element1.toString());
        key2 = collator.getCollationKey(element2.toString());
        }
        return key1.compareTo(key2);
    }
    }
}
