/*
 * Loads, creates, looks up and deletes volume groups, which are
 * SunStorEdge_6120AuthorizationViewSCSIController instances on the CIM server reached through the
 * context's client handle. A caller may call setScope with a StorageVolume or T4 before init, and
 * init then picks one of three queries. init keeps only instances that isVolumeGroup accepts and
 * the filter passes, wraps each as a VolumeGroup and sorts the list by name with a locale
 * collator. getItemList returns the list built by the last init. createVolumeGroup invokes
 * CreateViewWithName on the array's port controller, then adds volumes and bindings to the new
 * group; getByKey and delete rebuild a group from its key properties.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageBindingsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageBindingsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageVolumeGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.T4;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;

public class ManageVolumeGroups implements ManageVolumeGroupsInterface {

	/**
	 * Set by init and reused later by createVolumeGroup and getByKey, so init must run before
	 * those.
	 */
	private ConfigContext				context ;
	private CIMOMHandleWrapper			handle ;
	private SearchFilter				filter ;
	/**
	 * Set only through setScope and kept across later init calls until replaced; it decides which
	 * of the three queries init runs.
	 */
	private InstanceWrapper				scope ;
	/**
	 * Rebuilt from empty on each init and null until init first runs, so getItemList returns null
	 * before that.
	 */
	private ArrayList					volumeGroups ;

	/**
	 * Loads the volume groups for the current scope, applies the filter and sorts them by name.
	 */
	public void init(ConfigContext context ,
					 SearchFilter filter) throws ConfigMgmtException {
		Trace.methodBegin(this, "init") ;
		this.context = context ;
		this.filter = filter ;
		handle = context.getClient() ;
		// Every CIM call goes through handle, so a missing client stops init before the list is
		// replaced and the previous list stays in place.
		if (handle == null) {
			Trace.verbose(this, "init", "CIMOMHandleWrapper object is null.") ;
			throw new ConfigMgmtException("NULL_VALUE_RETURNED", "CIMOMHandleWrapper object is null.") ;
		}
		volumeGroups = new ArrayList() ;
		Enumeration enumeration = null ;
		// A StorageVolume scope follows the volume's associations, a T4 scope queries by cluster
		// name, no scope enumerates every view, and any other scope type is rejected.
		if (scope != null) {
			// Scope may be coming from either a T4 or a StorageVolume
			if (scope instanceof StorageVolumeInterface) {
				Trace.verbose(this, "init", "Scope is StorageVolume: " + scope) ;
				enumeration = allVolumeGroupsPerVolume() ;
			} else if (scope instanceof T4Interface) {
				Trace.verbose(this, "init", "Scope is T4: " + scope) ;
				enumeration = allVolumeGroupsPerT4(((T4Interface) scope).getClusterName()) ;
			} else {
				Trace.verbose(this, "init", "Wrong scope set: " + scope) ;
				throw new ConfigMgmtException("error.scope.required", "Wrong scope set: " + scope) ;
			}
		} else {
			Trace.verbose(this, "init", "Scope is not set.") ;
			enumeration = allVolumeGroups() ;
		}
		// A null or empty result leaves the list empty but not null, and the sort is skipped.
		if (enumeration == null || !enumeration.hasMoreElements()) {
			Trace.verbose(this, "init", "No instance returned when trying to obtain the list of VolumeGroups.") ;
		} else {
			while (enumeration.hasMoreElements()) {
				CIMInstance ci = (CIMInstance) enumeration.nextElement() ;
				// The queries return every view, including global-access and otherwise-identified
				// ones, so those are dropped before the filter is consulted.
				if (!isVolumeGroup(ci)) {
					continue ;
				}
				boolean passes = true ;
				// A null or empty filter lets every volume group through.
				if (filter != null && !filter.isEmpty()) {
					passes = filter.passesFilter(ci) ;
				}
				if (passes) {
					VolumeGroup vg = new VolumeGroup() ;
					vg.setInstance(ci) ;
					vg.init(context) ;
					CIMObjectWrapper.populate(vg, vg.getFieldMap(), ci) ;
					volumeGroups.add(vg) ;
				}
			}    // All instances processed
			// Volume Group list needs to be sorted after all instances processed.
			Trace.verbose(this, "createItemList", "Sort the volume group list") ;
			// Sorting runs once after the loop. VGComparator compares names character by character
			// under the context locale, so with an English locale "vg10" sorts before "vg2".
			Collections.sort(volumeGroups, new VGComparator(context.getLocale())) ;
		}
	}

	/**
	 * A view is a volume group unless it has default global access or other identifying info.
	 */
	public static boolean isVolumeGroup(CIMInstance ci) throws ConfigMgmtException {
		Trace.methodBegin(ManageVolumeGroups.class, "isVolumeGroup");
		try {
			// A missing DefaultGlobalAccess property or value throws NullPointerException here,
			// which the catch below turns into NULL_VALUE_RETURNED.
			boolean globalAccess =
				((Boolean)ci.getProperty("DefaultGlobalAccess").getValue().getValue()).booleanValue();

			CIMProperty otherInfoCP = ci.getProperty("OtherIdentifyingInfo");
			Vector otherInfoV = null;
			String otherInfo = null;
			// An absent property, a null value or an empty vector each leave otherInfo null; only
			// the first element is examined.
			if (otherInfoCP != null && otherInfoCP.getValue() != null) {
				otherInfoV = (Vector) otherInfoCP.getValue().getValue();
				if (otherInfoV != null && !otherInfoV.isEmpty()) {
					otherInfo = (String) otherInfoV.get(0);
				}
			}
			// Example: DefaultGlobalAccess false with an empty OtherIdentifyingInfo gives true;
			// DefaultGlobalAccess true, or a non-null first element, gives false.
			if (globalAccess == true || otherInfo != null) {
				return false;
			} else {
				return true;
			}
		}
		catch (NullPointerException npe) {
			String message = "DefaultGlobalAccess property is null.";
			Trace.verbose(ManageVolumeGroups.class, "isVolumeGroup", message);
			throw new ConfigMgmtException("NULL_VALUE_RETURNED", message, npe);
		}
	}

	/**
	 * Views associated with the scoped volume.
	 */
	private Enumeration allVolumeGroupsPerVolume() throws ConfigMgmtException {
		Trace.methodBegin(this, "allVolumeGroupsPerVolume") ;
		try {
			CIMObjectPath cimObjectPath = scope.getInstance().getObjectPath() ;
			// Follows the MappedProtocolControllerForUnit association from the volume, which plays
			// Dependent, to view controllers playing Antecedent, requesting only
			// VolumeGroup.PROPERTY_NAMES.
			Enumeration enumeration = handle.associators(cimObjectPath,
									   "SunStorEdge_6120MappedProtocolControllerForUnit",
									   "SunStorEdge_6120AuthorizationViewSCSIController",
									   "Dependent",
									   "Antecedent",
									   true,
									   false,
									   VolumeGroup.PROPERTY_NAMES);
			// Function returned properly
			Trace.verbose(this, "allVolumeGroupsPerVolume", "Came back from enumerating VolumeGroups.") ;
			return enumeration ;
		} catch (ConfigMgmtException cme) {
			Trace.error(this, "allVolumeGroupsPerVolume", "Failed--message: " + cme.getMessage()) ;
			throw cme ;
		}
	}

	/**
	 * allVolumeGroupsPerT4
	 */
	private Enumeration allVolumeGroupsPerT4(String ipAddr) throws ConfigMgmtException {
		Trace.methodBegin(this, "allVolumeGroupsPerT4") ;
		try {
			// Selects views whose SystemName equals the T4's cluster name and returns all their
			// properties, unlike the other two queries.
			Enumeration enumeration = CIMObjectWrapper.execQuery(handle,
													   "Select * from SunStorEdge_6120AuthorizationViewSCSIController" +
													   " where SystemName = '" + ipAddr + "'");
			// Function returned properly
			Trace.verbose(this, "allVolumeGroupsPerT4", "Came back from enumerating VolumeGroups.") ;
			return enumeration ;
		} catch (ConfigMgmtException cme) {
			Trace.error(this, "allVolumeGroupsPerT4", "Failed--message: " + cme.getMessage()) ;
			throw cme ;
		}
	}

	/**
	 * All views on the CIM server.
	 */
	private Enumeration allVolumeGroups() throws ConfigMgmtException {
		Trace.methodBegin(this, "allVolumeGroups") ;
		try {

			// Enumerates every view on the server. In the flag order deep, localOnly,
			// includeQualifiers, includeClassOrigin, only qualifiers are requested.
			Enumeration enumeration = handle.enumerateInstances(new CIMObjectPath("SunStorEdge_6120AuthorizationViewSCSIController"),
											   false,
											   false,
											   true,
											   false,
											   VolumeGroup.PROPERTY_NAMES);
			// Function returned properly
			Trace.verbose(this, "allVolumeGroups", "Came back from enumerating VolumeGroups.") ;
			return enumeration ;
		} catch (ConfigMgmtException cme) {
			Trace.error(this, "allVolumeGroups", "Failed--message: " + cme.getMessage()) ;
			throw cme ;
		}
	}

	/**
	 *  Returns the list of volume groups.
	 *
	 * @return the volume groups loaded by init
	 */
	public List getItemList() throws ConfigMgmtException {
		// Returns the internal list itself, so changes by the caller alter it until the next init.
		return volumeGroups ;
	}


	/**
	 * Resolves t4Name with a Name filter and delegates with empty initiator-group and access
	 * lists, so no bindings are added. If the lookup yields anything but exactly one T4, t4 stays
	 * null and the delegate raises NULL_VALUE_RETURNED.
	 */
	public void createVolumeGroup(String name, String desc, String t4Name, List volumes) throws ConfigMgmtException {
	String methodName = "createVolumeGroup(system1-merge version)" ;
	Trace.methodBegin(this, methodName) ;
	try {
	// look up the T4 object by name, then call the next level createVolumeGroup
	    T4Interface t4 = null;
	    SearchFilter t4Filter = new SearchFilter("Name", t4Name);
	    ManageT4sInterface mT4s = ManageT4sFactory.getManager();
	    // A fresh manager from the factory is initialised with the filter, so only T4s named
	    // t4Name are loaded.
	    mT4s.init(context, t4Filter);
	    ArrayList t4s = (ArrayList)mT4s.getItemList();
	    if (t4s.size() == 1) {
		t4 = (T4Interface) t4s.get(0);
		Trace.verbose(this, methodName, "We got T4 object.");
	    }
	    createVolumeGroup(name, t4, volumes, new ArrayList(), new ArrayList());
	} catch (NullPointerException npe) {
	    Trace.verbose(this, "createVolumeGroup", "Returned value is null in createVolumeGroup method." + npe) ;
			throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Returned value is  null in createVolumeGroup method.", npe) ;
		} catch (ConfigMgmtException cme) {
			Trace.error(this, "createVolumeGroup", "Failed--message: " + cme.getMessage()) ;
			throw cme ;
		}
    }

	/**
	 * initiatorGroups and accessRights are parallel lists: the right at index i applies to the
	 * group at index i, so accessRights must be at least as long.
	 */
	public void createVolumeGroup(String name, T4Interface t4, List volumes, List initiatorGroups, List accessRights) throws ConfigMgmtException {
		Trace.methodBegin(this, "createVolumeGroup") ;
		try {
			InitiatorGroupInterface initiatorGroup = null ;
			String access = null ;
			// CreateViewWithName takes the name and a null Ports argument; the View output slot
			// receives the new view's object path.
			CIMArgument[] inArgs = new CIMArgument[2] ;
			// Parameter ElementName
			inArgs[0] = new CIMArgument("ElementName", new CIMValue(name)) ;
			// Parameter Ports
			inArgs[1] = new CIMArgument("Ports", null) ;
			// Parameter for output
			CIMArgument[] outArgs = new CIMArgument[1] ;

			// Need to create an output arg of type CIMObjectPath to pass to invokeMethod
			outArgs[0] = new CIMArgument("View", null) ;
			// The method is invoked on the port SCSI controller found by the T4's cluster name,
			// not on a view.
			CIMValue returnValue =
				handle.invokeMethod(T4.getPortSCSIController(handle, t4.getClusterName()).getObjectPath(),
									"CreateViewWithName",
									inArgs,
									outArgs) ;
			int result = ((UnsignedInt32) returnValue.getValue()).intValue() ;
			Trace.verbose(this, "createVolumeGroup", "Result is: " + result) ;
			// Any nonzero code, for example 4, aborts before the view is fetched, so no volumes or
			// bindings are added.
			if (result != 0) {
				Trace.verbose(this, "createVolumeGroup", "Return code for CreateView() method is not success, it is " + result) ;
				throw new ConfigMgmtException("VOLUME_GRP_CREATE_ERROR",
											  "Return code for CreateView() method is not success, it is " + result) ;
			}
			// Need to obtain CIMObjectPath of newly created View.
			CIMObjectPath vgObjectPath = (CIMObjectPath) outArgs[0].getValue().getValue() ;

			// obtain CIMInstance using CIMObjectPath
			CIMInstance vgInstance =
				handle.getInstance(vgObjectPath,
								   false,
								   true,
								   false,
								   VolumeGroup.PROPERTY_NAMES) ;
                        // The new view is read back in full, with VolumeGroup.PROPERTY_NAMES, so
                        // the wrapper has server data rather than only a path.
                        VolumeGroup volumeGroup = new VolumeGroup() ;
			volumeGroup.init(context) ;
			volumeGroup.setInstance(vgInstance) ;
			CIMObjectWrapper.populate(volumeGroup, volumeGroup.getFieldMap(), vgInstance) ;
// add volumes associated with the volume group
			if (volumes != null) {
				// Volumes are added one at a time after the view exists, so a failure partway
				// leaves the view created and holding the earlier volumes.
				for (int i = 0; i < volumes.size(); i++) {
					volumeGroup.addVolumeToGroup((StorageVolumeInterface) volumes.get(i));
				}
			}
// add bindings associated with the volume group
			if (initiatorGroups != null && accessRights != null) {
				// Bindings are added only when both lists are non-null. The binding manager is
				// scoped to the new group and initialised without a filter before any addBinding
				// call.
				ManageBindingsInterface mb = ManageBindingsFactory.getManager();
				mb.setScope(volumeGroup);
				mb.init(context, null);
				for (int i = 0; i < initiatorGroups.size(); i++) {
					initiatorGroup = (InitiatorGroupInterface) initiatorGroups.get(i);
					access = (String) accessRights.get(i);
					mb.addBinding(t4, volumeGroup, initiatorGroup, access);	
					Trace.verbose(this, "createVolumeGroup", "Binding added contains: InitiatorGroup: " + initiatorGroup.getName() + " VolumeGroup: " + volumeGroup.getName() + " with access: " + access);
				}
			}
		} catch (NullPointerException npe) {
			// Any NullPointerException above, such as a null t4 or an empty View output, is
			// reported as NULL_VALUE_RETURNED.
			Trace.verbose(this, "createVolumeGroup", "Returned value is null in createVolumeGroup method." + npe) ;
			throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Returned value is  null in createVolumeGroup method.", npe) ;
		} catch (ConfigMgmtException cme) {
			Trace.error(this, "createVolumeGroup", "Failed--message: " + cme.getMessage()) ;
			throw cme ;
		}
	}

	/**
	 * @param scope the StorageVolume or T4 that limits the volume groups loaded by init
	 */
	public void setScope(InstanceWrapper scope) {
		this.scope = scope ;
	}

	/**
	 * Rebuilds the group from its key on the server rather than searching the loaded list, then
	 * deletes it.
	 */
	public void delete(Collection key) throws ConfigMgmtException {
		List vl = (List) key ;
		VolumeGroup vg = (VolumeGroup) getByKey(key) ;
		Trace.verbose(this, "delete", "Delete volume:" + vg.getName()) ;
		vg.delete() ;
	}

	public VolumeGroupInterface getByKey(Collection key) throws ConfigMgmtException {
		String methodName = "getByKey" ;
		Trace.methodBegin(this, methodName) ;
		Trace.verbose(this, methodName, "Trying to create object path from key") ;
		// The key properties are copied into a Vector because CIMObjectPath takes its keys in that
		// form.
		CIMObjectPath op = new CIMObjectPath("SunStorEdge_6120AuthorizationViewSCSIController", new Vector(key)) ;
		Trace.verbose(this, methodName, "After creating object path") ;
		VolumeGroup vg = new VolumeGroup() ;
		vg.setObjectPath(op) ;
		vg.init(context) ;
		vg.reload() ;
		Trace.verbose(this, methodName, "Got volume by key = " + vg.getName()) ;
		return vg ;
	}

	/**
	 * Orders volume groups by locale-aware collation of their names; collation keys are rebuilt on
	 * every comparison.
	 */
	private class VGComparator implements Comparator {
		Collator collator = null;

		VGComparator(Locale loc) {
			if (loc != null) {
				collator = Collator.getInstance(loc);
			} else {
				// With no locale, the collator for the JVM default locale is used.
				collator = Collator.getInstance();
			}
		}

		public int compare(Object elem1,Object elem2) {

			 CollationKey key1= null;
			 CollationKey key2= null;
			if (elem1 instanceof VolumeGroup && elem2 instanceof VolumeGroup) {
				key1=collator.getCollationKey(((VolumeGroup) elem1).getName());
				key2=collator.getCollationKey(((VolumeGroup) elem2).getName());
			} else {
				// Elements that are not both VolumeGroups are compared by toString, so a mixed
				// list sorts without a ClassCastException.
				key1=collator.getCollationKey(elem1.toString());
				key2=collator.getCollationKey(elem2.toString());
			}
			return key1.compareTo(key2);
		}
	}
}
