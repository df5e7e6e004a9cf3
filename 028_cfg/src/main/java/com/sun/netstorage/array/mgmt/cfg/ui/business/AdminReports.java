/*
 * Builds a tree of AdminReportComponent nodes describing the storage arrays, the storage profiles
 * and the administrative settings, where each node holds named attributes and some attribute
 * values carry a localization token. buildReport creates the root and adds an overall health
 * attribute. It then adds one subtree per array matched by the search filter, followed by a
 * profiles subtree and an admin subtree. Each array subtree descends into trays (with their pools,
 * volumes and disks), volume groups, initiator groups and initiators, and group-to-group relations
 * are read through a bindings manager scoped to one group at a time. Exceptions are caught at
 * several levels and are either recorded on the component being built or only traced, so a partial
 * tree is still returned. The locale passed to the constructor drives number formatting, the date
 * text and the GB unit label.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.BindingInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageBindingsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageBindingsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.FirewallAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.GeneralAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.NetworkAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.SystemTimeAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfiles;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * One instance produces reports for one locale, fixed at construction. The Admin business object
 * is created once per instance and reused by every admin section builder.
 */
public class AdminReports extends CoreUIBusObject {
    /**
     * Supplies the general, network, system time and firewall admin interfaces to
     * buildSystemComponent, buildNetworkComponent, buildTimeComponent and
     * buildPortFilteringComponent.
     */
    private Admin adminBizObj = new Admin();
    /**
     * Set only by the constructor. buildVolumeComponent reads it for number formatting and the
     * unit token, and buildTimeComponent reads it for the date string.
     */
    private Locale locale;
    /**
     * Key looked up in the "ApplicationResources" bundle to get the gigabyte unit label.
     */
    private final static String GB_LOCALIZATION_KEY = "size.GB";
    /**
     * Resolved once in the constructor and appended straight after disk and pool capacities with
     * no space between. Volume sizes instead look up their own unit per call and put a space
     * before it.
     */
    private final String localizedGB;

    /**
     * Does the resource bundle lookup eagerly. A missing bundle or key therefore makes
     * construction throw MissingResourceException, before any report is built.
     */
    public AdminReports(Locale locale) {
        super();
        this.locale = locale;
        this.localizedGB = ResourceBundle.getBundle("ApplicationResources", locale).getString(GB_LOCALIZATION_KEY);
    }

    /**
     *
     * This method generates the top level admin report which has a hierarchy
     * underneath it containing ALL the array configuration on the system.
     * configContext - The configuration context. searchFilter - The query filter
     * which identifies which SST(s) to display. Only elements that meet the
     * filter criteria are returned.
     * 
     * @return A fully built report component with elements underneath complete with
     *         attributes and values depicting the state of the array
     *         configuration. Failures while building a part are recorded on
     *         the component instead of being thrown.
     */
    public AdminReportComponent buildReport(ConfigContext configContext,
                                            SearchFilter searchFilter, Locale locale)
				throws CoreUIBusException {
        // Start with creating the root of the tree.
        AdminReportComponent arrayConfig = new AdminReportComponent(
					"array-config", null);

        // The health attribute and all array subtrees share this one try block. If the health
        // lookup, the array search or one buildT4Component call throws, the arrays still waiting
        // are not added, but subtrees already attached to the root stay in place.
        try {
            // Indicate overall health in the top-level of the label
	    arrayConfig.addAttribute(buildHealthAttribute(configContext));
	    // Goes through the overridable findAllKnownT4s, so a subclass can supply its own list. A
	    // null list adds no array subtrees, and the root then has only the health attribute before
	    // the profiles and admin parts.
	    List t4List = findAllKnownT4s(configContext, searchFilter);
	    if (t4List != null) {
	        Iterator i = t4List.iterator();
	        if (i != null) {
		    while (i.hasNext()) {
			T4Interface t4 = (T4Interface)i.next();
			// Each array becomes a direct child of the root, in the order the list returns them.
			arrayConfig.addSubComponent(
			    buildT4Component(configContext, t4));
		    }
	        }
	    }
        } catch (Exception e) {
	    Trace.verbose(this, "buildReport exception building T4 component", e);
	    // Stores the failure on the root rather than rethrowing, so the profiles and admin parts
	    // below are still attempted and the caller still gets a tree.
	    arrayConfig.setReportException(e);
        }

        // Profiles and admin are each in their own try block. A failure building the profiles
        // subtree does not prevent the admin subtree from being added, and the reverse also holds.
        try {
            arrayConfig.addSubComponent(buildProfilesComponent(configContext));
        } catch (Exception e) {
	    Trace.verbose(this, "buildReport exception building profile component", e);
	    arrayConfig.setReportException(e);
        }
        try {
            // buildAdminComponent rarely throws here, because each of its four section builders
            // catches its own exceptions and returns whatever it managed to fill in.
            arrayConfig.addSubComponent(buildAdminComponent(configContext));
        } catch (Exception e) {
	    Trace.verbose(this, "buildReport exception building admin component", e);
	    arrayConfig.setReportException(e);
        }
	
	// Always returns the root. Failures show up only through setReportException on the root or on
	// a child node, and in the trace output.
	return(arrayConfig);
    }
    
    /**
     * Creates a fresh T4s business object on every call and returns its filtered list unchanged. A
     * ConfigMgmtException propagates to the first catch in buildReport.
     */
    protected List findAllKnownT4s(ConfigContext configContext,
				   SearchFilter searchFilter) throws ConfigMgmtException {
	
	T4s t4BizObj = new T4s();
	
	return(t4BizObj.list(configContext, searchFilter));
    }

    /**
     * Queries the storage profiles singleton with the given context, passing 0 as the second
     * argument unchanged. It is protected so a subclass can substitute its own profile source.
     */
    protected List findAllProfiles(ConfigContext configContext) throws ConfigMgmtException {
	// get a list of all the storage profiles.
	return ManageStorageProfiles.getInstance().getItemList(configContext, 0); 
    }

    /**
     * The array's health status decides how much is queried. Only when it equals 2 are the detail
     * values, the Fibre Channel port and all child lists read. Otherwise the same attribute names
     * are added with empty values, so every array node has the same shape. For example, with
     * health 5 the node holds the name and health 5, empty firmware, description and other
     * settings, empty hot-spare and scrubbing values, blank fc attributes, and no children.
     */
    protected AdminReportComponent buildT4Component(ConfigContext context, T4Interface array)
	throws Exception {
	
	AdminReportComponent t4Component = new AdminReportComponent(
					"array", 
					"report.array.title");
	
	// Records whether fc-topology and fc-port-speed were already added on the healthy path, so the
	// catch block does not add a second, blank pair.
	boolean fcAttributesAdded = false;
	try {
	    // Read once and reused both for the health attribute and for every fullHealth decision
	    // below.
	    int health =array.getHealthStatus();
	    boolean fullHealth = (health == 2)?true:false;
	    
	    // Name and health are recorded whatever the health value, so even an unhealthy array is
	    // identifiable in the report.
	    t4Component.addAttribute(
		    new AdminReportComponentAttribute("name",
						      "report.array.name.label",
						      array.getName(),
						      false, null));
	    t4Component.addAttribute(
		new AdminReportComponentAttribute("firmware-version",
						  "report.array.firmware.label",
						  (fullHealth?array.getFirmwareVersion():""),
						  false, null));
	    
	    // The raw integer status is stored with localization enabled under the "array.health.code"
	    // token, so the display text comes from the resource bundle rather than from this code.
	    t4Component.addAttribute(
		new AdminReportComponentAttribute("health",
						  "report.array.health.label",
						  health,
						  true, 
						  "array.health.code"));
	    // Falls back to an empty string in two cases: when the array is not at full health, and
	    // when the array returns a null description.
	    String description = (fullHealth?(
				       (array.getDescription() != null)?
				        array.getDescription():""):"");
	    t4Component.addAttribute(
		new AdminReportComponentAttribute("description",
						  "report.array.description.label",
						  description,
						  false, null));
	    
	    t4Component.addAttribute(
		new AdminReportComponentAttribute("segment-size",
						  "report.array.segmentsize.label",
						  (fullHealth?(""+array.getBlockSize()):""),
						  true, "array.segmentSize"));
	    
	    // getReadaheadMode is called before the health check, so it runs for unhealthy arrays too,
	    // and if it throws, control goes to the catch below. Any nonzero mode becomes "1" and zero
	    // becomes "0"; for example, mode 4 gives "1".
	    String enoughHealthForReadAhead = (array.getReadaheadMode() !=0)?"1":"0";
	    t4Component.addAttribute(
		new AdminReportComponentAttribute("readahead",
						  "report.array.readahead.label",
						  (fullHealth?enoughHealthForReadAhead:""),
						  true, "array.readahead"));

	    t4Component.addAttribute(
		new AdminReportComponentAttribute("disk-recon-rate",
						  "report.array.diskreconrate.label",
						  (fullHealth?(""+array.getDiskReconRate()):""),
						  true, "array.diskrecon"));
	    
	    t4Component.addAttribute(
		new AdminReportComponentAttribute("failover-mode",
						  "report.array.failovermode.label",
						  (fullHealth?array.getFailoverMode():""),
						  true, "array.failover"));
	    
	    t4Component.addAttribute(
		new AdminReportComponentAttribute("cache-mode",
						  "report.array.cachemode.label",
						  (fullHealth?array.getCacheMode():""),
						  true, "array.cachemode"));

	    
	    // At full health, feature 3 decides the hot-spare pool size and feature 1 decides disk
	    // scrubbing. An unsupported feature records the value "firmware" with the "not.supported"
	    // token instead of a real value.
	    if (fullHealth) {
		if (array.isFeatureSupported(3)) {
		    t4Component.addAttribute(
		    new AdminReportComponentAttribute("hotspare-pool-size",
						      "report.array.hotspare.poolsize.label",
						      ""+array.getAhsPoolSize(),
						      false, null));
		} else {
		    t4Component.addAttribute(
	            new AdminReportComponentAttribute("hotspare-pool-size",
						      "report.array.hotspare.poolsize.label",
						      "firmware",
						      true, "not.supported"));
		}
		
		// fullHealth is always true inside this branch, so the feature 1 test alone chooses
		// between the enabled/disabled scrubbing state and the not-supported marker.
		if (array.isFeatureSupported(1)
		    		&& fullHealth) {
		    t4Component.addAttribute(
			new AdminReportComponentAttribute("diskscrubbing",
						      "report.array.diskscrubbing.label",
						      (array.isDiskScrubbing()?
							"enabled":
							"disabled"),
						      true, "array.diskscrubbing"));
		} else {
		    t4Component.addAttribute(
			new AdminReportComponentAttribute("diskscrubbing",
						      "report.array.diskscrubbing.label",
						      "firmware",
						      true, "not.supported"));
		}
	    } else {
		// Unhealthy arrays get empty hot-spare and scrubbing values. Scrubbing keeps its
		// localization token, so the attribute keeps the same form as on the healthy path.
		t4Component.addAttribute(
		new AdminReportComponentAttribute("hotspare-pool-size",
						  "report.array.hotspare.poolsize.label",
						  "",
						  false, null));

		t4Component.addAttribute(
		  new AdminReportComponentAttribute("diskscrubbing",
						      "report.array.diskscrubbing.label",
						      "",
						      true, "array.diskscrubbing"));
	    }
	    
	    // Build up out branching tree but only if the health is appropriate to do so.
	    if (fullHealth) {
		// A null port still produces both fc attributes, each with an empty value, so the healthy
		// path always adds the pair exactly once.
		FiberChannelPortInterface fc = array.getFiberChannelPort();
		t4Component.addAttribute(
		    new AdminReportComponentAttribute("fc-topology",
						      "report.array.fc.topology.label",
						      (fc != null?(""+fc.getTopology()):""),
						      true, "topology"));
		t4Component.addAttribute(
		    new AdminReportComponentAttribute("fc-port-speed",
						      "report.array.fc.portSpeed.label",
						      (fc != null?(""+fc.getPreferredSpeed()):""),
						      true, "fc.speed"));
		
		// Set right after the fc pair is added and before any child list is read. A later failure
		// in trays or groups then reaches the catch without a duplicate blank pair being added.
		fcAttributesAdded = true;
		// Get the trays connected to the array.
		List l = array.getTrays();
		// Since the array getTrays can fail we don't want to let the component failure
		// level up to another one of the components. We got problems with this component
		// so shut everybody down in that particular branch but allow other components to
		// come up if that component is healthy.
		Iterator i = l.iterator();
		// If getTrays or a tray build throws, control jumps to the catch. Trays added before the
		// failure stay attached, and the volume group, initiator group and initiator lists are
		// skipped for this array.
		if (i != null) {
		    while (i.hasNext()) {
			TrayInterface tray = (TrayInterface)i.next();
			t4Component.addSubComponent(buildTrayComponent(tray));
		    }
		}
		
		// Get the volume groups defined within the array
		VolumeGroups volGroupsBO = new VolumeGroups();
		// The same list variable is reused for each child kind. Volume groups are fetched with the
		// context and the array, and a null result adds no children.
		l = volGroupsBO.listForArray(context, array);
		if (l != null) {
		    i = l.iterator();
		    while (i.hasNext()) {
			VolumeGroupInterface item = (VolumeGroupInterface)i.next(); 
			// Builds the volume group node with its volumes and its bound initiator groups, using
			// the same context.
			t4Component.addSubComponent(buildVolumeGroupComponent(context, item));
		    }
		    
		}
		
		// Get the initiator groups defined within the array
		InitiatorGroups initGroupsBO = new InitiatorGroups();
		// Initiator groups defined on this array follow the volume groups as siblings under the
		// array node.
		l = initGroupsBO.listForArray(context, array);
		if (l != null) {
		    i = l.iterator();
		    while (i.hasNext()) {
			InitiatorGroupInterface item = (InitiatorGroupInterface)i.next(); 
			// Each initiator group node lists its initiators and then the volume groups bound to
			// it.
			t4Component.addSubComponent(buildInitiatorGroupComponent(context, item));
		    }
		    
		}
		
		
		// Get the initiators defined within array
		Initiators initiatorsBO = new Initiators();
		// Initiators are listed last, each as a flat node holding only its WWN and description.
		l = initiatorsBO.listForArray(context, array);
		if (l != null) {
		    i = l.iterator();
		    while (i.hasNext()) {
			InitiatorInterface item = (InitiatorInterface)i.next(); 
			t4Component.addSubComponent(buildInitiatorsComponent(context, item));
		    }
		}
	    } else { // Not healthy so include blank fiber component tags
		// Keeps the fc attribute pair present for unhealthy arrays, where no port is queried.
		setBlankFiberChannelComponent(t4Component);
	    }
	} catch (Exception ex) {
	    // We didn't really bomb. We just had a problem but don't
	    // want to let that problem interfere with the generation of the rest of
	    // the report. So we catch the exception here and add the exception
	    // information to the component itself and allow that to percolate up.
	    // We just have never gotten the T4 pieces of the report.
            Trace.verbose(this, "build t4 component exception", ex);
	    // The fc-topology and fc-port-speed attributes are added here only when the healthy path
	    // has not already set them.
	    if (!fcAttributesAdded) {
		// Reached only when the failure happened before the healthy path added the fc pair,
		// including unhealthy arrays that failed before the else branch ran.
		setBlankFiberChannelComponent(t4Component);
	    }
	    // Attaches the exception to this array node only. buildReport then continues with the next
	    // array and the other top-level parts.
	    t4Component.setReportException(ex);
	}
	
	return(t4Component);
    }

    /**
     * Adds fc-topology and fc-port-speed with empty values but with the same labels and
     * localization tokens as the populated versions, so renderers see identical attribute
     * definitions either way.
     */
    private void setBlankFiberChannelComponent(
	AdminReportComponent comp) {
	comp.addAttribute(
	    new AdminReportComponentAttribute("fc-topology",
					      "report.array.fc.topology.label",
					      "",
					      true, "topology"));
	comp.addAttribute(
	    new AdminReportComponentAttribute("fc-port-speed",
					      "report.array.fc.portSpeed.label",
					      "",
					      true, "fc.speed"));
    }

    /**
     * Has no catch of its own. Any exception from the tray, its pools, their volumes or its disks
     * propagates to buildT4Component, which records it on the array node.
     */
    protected AdminReportComponent buildTrayComponent(TrayInterface tray) 
	throws Exception {
	AdminReportComponent trayComponent = new AdminReportComponent(
					"tray",
					"report.tray.title");
	List l;
	Iterator i;
	
	trayComponent.addAttribute(
	    new AdminReportComponentAttribute("id",
					      "report.tray.id.label",
					      tray.getId(),
					      false, null));
        trayComponent.addAttribute(
	    new AdminReportComponentAttribute("tray-type",
					      "report.tray.type.label",
					      tray.getTrayType(),
					      true, "tray.type"));
        trayComponent.addAttribute(
	    new AdminReportComponentAttribute("tray-role",
					      "report.tray.role.label",
					      tray.getRole(),
					      true, "tray.role"));
        trayComponent.addAttribute(
	    new AdminReportComponentAttribute("tray-state",
					      "report.tray.state.label",
					      tray.getState(),
					      true, "tray.state"));
        trayComponent.addAttribute(
	    new AdminReportComponentAttribute("tray-status",
					      "report.tray.status.label",
					      tray.getStatus(),
					      true, "tray.status"));
        // The drive count is stored as returned, without localization.
        trayComponent.addAttribute(
	    new AdminReportComponentAttribute("number-of-drives",
					      "report.tray.numberofdrives.label",
					      tray.getNumberOfDrives(),
					      false, null));
        // The boolean becomes the token "yes" or "no", flagged for localization but with no token
        // prefix.
        trayComponent.addAttribute(
	    new AdminReportComponentAttribute("all-drives-healthy",
					      "report.tray.alldriveshealthy.label",
					      (tray.areAllDisksHealthy()?
					          "yes":
				        	  "no"),
					      true, null));
        // Pools are added as children before disks, and each pool node carries its own volumes. A
        // null pool or disk list is simply skipped.
        l = tray.getRaidGroups();
	if (l != null) {
	    i = l.iterator();
	    while (i.hasNext()) {
		RaidGroupInterface pool = (RaidGroupInterface)i.next(); 
		trayComponent.addSubComponent(buildPoolComponent(pool));
	    }
	}
        l = tray.getDiskList();
	if (l != null) {
	    i = l.iterator();
	    while (i.hasNext()) {
		DiskInterface disk = (DiskInterface)i.next(); 
		trayComponent.addSubComponent(buildDiskComponent(disk));
	    }
	}
	
	return(trayComponent);
    }

    /**
     * Capacity is shown in gigabytes with the locale's label, and status is mapped from a number
     * to a word. The state, status and role values are all flagged as tokens to be localized.
     */
    protected AdminReportComponent buildDiskComponent(DiskInterface disk) 
        throws Exception {

        AdminReportComponent diskComponent = new AdminReportComponent(
                                        "disk",
                    			"report.disk.title");
        
        diskComponent.addAttribute(
            new AdminReportComponentAttribute("name",
                                              "report.disk.name.label",
                                              disk.getName(),
                                              false, null));

// Disk capacity in this case needs to be localized and also in GB (not BYTES)
        diskComponent.addAttribute(
	new AdminReportComponentAttribute("capacity",
					  "report.disk.capacity.label",
					  ""+Convert.bytesToGB(disk.getCapacity())+
					      localizedGB,
					  false, null));
// Disk state, status and role are tokens to be localized
        String statusString = null;
        // Only the codes 2, 6 and 9 have named words, and every other code becomes "unknown", so
        // statusString is never null here. For example, status 3 gives "unknown".
        switch (disk.getStatus()) {
	case 2:
	    statusString = "ok";
	    break;
	case 6:
	    statusString = "error";
	    break;
	case 9:
	    statusString = "stopping";
	    break;
	default:
	    statusString = "unknown";
        }
        
        diskComponent.addAttribute(
	new AdminReportComponentAttribute("status",
					  "report.disk.status.label",
					  ""+statusString,
					  true, "disk.status"));

	// Only the four listed state strings are copied. Any other value, including null, leaves
	// stateString null, and that null is what the state attribute receives.
	String stateString = null;
	if ("disabled".equals(disk.getState())) {
	    stateString = "disabled";
	} else if ("enabled".equals(disk.getState())) {
	    stateString = "enabled";
	} else if ("substituted".equals(disk.getState())) {
	    stateString = "substituted";
	} else if ("missing".equals(disk.getState())) {
	    stateString = "missing";
	}
        diskComponent.addAttribute(
	new AdminReportComponentAttribute("state",
					  "report.disk.state.label",
					  stateString,
					  true, "disk.state"));


	// The role string is passed through unchanged and localized under the "disk.role" token.
	String roleString = disk.getRole();
        diskComponent.addAttribute(
	new AdminReportComponentAttribute("role",
					  "report.disk.role.label",
					  roleString,
					  true, "disk.role" ));

        return diskComponent;
    }

    /**
     * Like trays, this method has no catch, so a failing pool getter or volume build aborts the
     * enclosing tray and is recorded on the array node.
     */
    protected AdminReportComponent buildPoolComponent(RaidGroupInterface pool) 
	throws Exception {
	
	AdminReportComponent poolComponent = new AdminReportComponent(
					"pool",
					"report.pool.title");
        
        poolComponent.addAttribute(
	    new AdminReportComponentAttribute("name",
					      "report.pool.name.label",
					      pool.getName(),
					      false, null));

        // The RAID level is stored as returned and is not localized, unlike the profile's RAID
        // level.
        poolComponent.addAttribute(
	    new AdminReportComponentAttribute("raid",
					      "report.pool.raidlevel.label",
					      pool.getRaidLevel(),
					      false, null));

// Pool totalcapacity is in gigabytes (same as with disk) and needs to be localized
        poolComponent.addAttribute(
	new AdminReportComponentAttribute("total-capacity",
					  "report.pool.totalcapacity.label",
					  ""+Convert.bytesToGB(pool.getTotalCapacity())+
					      localizedGB,
					  false, null));

        // Available capacity uses the same gigabyte conversion and unit suffix as total capacity,
        // so the two values are directly comparable in the report.
        poolComponent.addAttribute(
	new AdminReportComponentAttribute("available-capacity",
					  "report.pool.availablecapacity.label",
					  ""+Convert.bytesToGB(pool.getAvailableCapacity())+
					      localizedGB,
					  false, null));

	// status/state are localization tokens
        poolComponent.addAttribute(
	new AdminReportComponentAttribute("status",
					  "report.pool.status.label",
					  pool.getStatus(),
					  true, "storage.mgmt.pool.status"));
        // The pool's status and state use tokens under the "storage.mgmt.pool" prefix rather than
        // the disk tokens.
        poolComponent.addAttribute(
	new AdminReportComponentAttribute("state",
					  "report.pool.state.label",
					  pool.getState(),
					  true, "storage.mgmt.pool.state"));

        poolComponent.addAttribute(
	new AdminReportComponentAttribute("profile",
					  "report.pool.profile.label",
					  pool.getProfileName(),
					  false, null));
        
        // Get the set of volumes defined on a per pool basis
        List l = pool.getVolumes();
	// Volumes appear as pool children in the order getVolumes returns them.
	if (l != null) {
	    Iterator i = l.iterator();
	    while (i.hasNext()) {
		StorageVolumeInterface volume = (StorageVolumeInterface)i.next(); 
		poolComponent.addSubComponent(buildVolumeComponent(volume));
	    }
	}
	
	return(poolComponent);
    }

    /**
     * Size is the only value guarded by its own try block. A conversion failure is traced, and the
     * size attribute is still added with whatever text was produced up to that point.
     */
    protected AdminReportComponent buildVolumeComponent(StorageVolumeInterface volume) 
	throws Exception {
	
	AdminReportComponent volumeComponent = new AdminReportComponent(
					"volume",
					"report.volume.title");
        volumeComponent.addAttribute(
	    new AdminReportComponentAttribute("name",
					      "report.volume.name.label",
					      volume.getName(),
					      false, null));
        
	// the size will be a localizable string returned as report_number followed by a localizable token
	String volSize = "0";
	// Stays "0" with no unit if reading or converting the size fails before the formatting step
	// completes.
	String convertedSize = "0";
	try {
	    // The size is turned into a string because the Convert helpers take the byte count as
	    // text.
	    volSize = volume.getSize() + "";
	    Trace.verbose(this, "buildVolumeComponent",
		"*********************size:" + volSize);
	    
	    // The converted text is parsed with this locale's NumberFormat and then formatted again,
	    // so grouping and decimal separators follow the report locale.
	    NumberFormat nf = NumberFormat.getInstance(locale);
	    convertedSize = nf.format(nf.parse(Convert.bytesStringToMBOrGB(volSize)));
	    // The unit key is "size." followed by the MB or GB string from Convert, resolved through
	    // localizeString. If only this lookup fails, convertedSize keeps the formatted number with
	    // no unit, because it was assigned on the line above.
	    String unit = AdminReportComponentAttribute.localizeString("size."+Convert.getMBOrGBString(volSize), locale);
	    convertedSize += " "+unit;
	} catch (Exception e) {
	    Trace.verbose(this, "buildVolumeComponent", e);
	}
	
	// Added after the try block, so the size attribute is present even when conversion failed.
	volumeComponent.addAttribute(
	new AdminReportComponentAttribute("size",
					  "report.volume.size.label",
					  convertedSize, 
					  false, null));
        volumeComponent.addAttribute(
	new AdminReportComponentAttribute("default-permissions",
					  "report.volume.defaultpermissions.label",
					  volume.getVolumePermissions(),
					  false, null));
        volumeComponent.addAttribute(
	new AdminReportComponentAttribute("lun",
					  "report.volume.lun.label",
					  volume.getLUN(),
					  false, null));

	// currently not sure what information to populate in this value
        volumeComponent.addAttribute(
	new AdminReportComponentAttribute("member-of-volume-groups",
					  "report.volume.member.of.label",
					  "member-of-volume-groups",
					  false, null));
	// The volume group name is passed through as returned, even when it is null.
	String groupName = volume.getVolumeGroup();
        volumeComponent.addAttribute(
	new AdminReportComponentAttribute("volume-group-name",
					  "report.volume.group.name.label",
					  groupName,
					  false, null));
        
	return(volumeComponent);
    }
    
    /**
     * Produces two container children: "volumes", with one name-only entry per member volume, and
     * "initiator-groups", with one entry per binding of this volume group. Both containers are
     * added even when they end up empty.
     */
    protected AdminReportComponent buildVolumeGroupComponent(ConfigContext configContext,
							  VolumeGroupInterface group) 
	throws Exception {
	AdminReportComponent volumeGroupComponent = new AdminReportComponent(
					"volume-group",
					"report.volumegroup.title");
        volumeGroupComponent.addAttribute(
	    new AdminReportComponentAttribute("name",
					      "report.volumegroup.name.label",
					      group.getName(),
					      false, null));
	
        List l = group.getVolumes();
	AdminReportComponent volumesComponent = new AdminReportComponent(
					"volumes",
					"report.volumegroup.volumes.title");
	AdminReportComponent aVolumeComponent = null;
	StorageVolumeInterface volume = null;
	// Member volumes are nested under the "volumes" container rather than directly under the group
	// node, and each carries only its name.
	for (Iterator i=l.iterator(); i.hasNext(); ) {
		volume =  (StorageVolumeInterface) i.next();
		aVolumeComponent = new AdminReportComponent(
					"volume",
					"report.volumegroup.volumes.volume.title");
		aVolumeComponent.addAttribute(
		    new AdminReportComponentAttribute("name",
					      "report.volumegroup.volume.name.label",
					      volume.getName(),
					      false, null));
		volumesComponent.addSubComponent(aVolumeComponent);
	}
	volumeGroupComponent.addSubComponent(volumesComponent);

	AdminReportComponent initiatorGroupsComponent = new AdminReportComponent(
					"initiator-groups",
					"report.volumegroup.initiatorgroups.title");
	AdminReportComponent anInitiatorGroupComponent = null;
	// Scopes the manager to this volume group, initialises it with the context, and then lists the
	// bindings. Each binding yields the initiator group's name and the access it is granted.
	ManageBindingsInterface bindingManager = ManageBindingsFactory.getManager();
	bindingManager.setScope(group);
        bindingManager.init(configContext, null);
        List bindingObjects = bindingManager.getItemList();
	Iterator bindingObjectsIterator = bindingObjects.iterator();
	BindingInterface binding = null;
	while (bindingObjectsIterator.hasNext()) {
		binding = (BindingInterface)bindingObjectsIterator.next();
		anInitiatorGroupComponent = new AdminReportComponent(
					"initiator-group",
					"report.volumegroup.initiatorgroups.initiatorgroup.title");
		// The name comes from the binding's initiator group, while the label key reused here is
		// the volume group name label.
		anInitiatorGroupComponent.addAttribute(
		    new AdminReportComponentAttribute("name",
					      "report.volumegroup.name.label",
					      binding.getInitiatorGroup().getName(),
					      false, null));
		// Access is stored as a token under "permissions" so the rendered text is localized.
		anInitiatorGroupComponent.addAttribute(
		    new AdminReportComponentAttribute("permission",
					      "report.volumegroup.permission.label",
					      binding.getAccess(),
					      true, "permissions"));
		initiatorGroupsComponent.addSubComponent(anInitiatorGroupComponent);
	}
	// Attached after the volumes container, so volumes always come before initiator groups under a
	// volume group node.
	volumeGroupComponent.addSubComponent(initiatorGroupsComponent);
	
	return(volumeGroupComponent);
                                                   
	
    }
    
    /**
     * The mirror image of buildVolumeGroupComponent. It lists the group's initiators, then uses a
     * manager scoped to this initiator group so that each binding adds a volume-group child with
     * name and permission.
     */
    protected AdminReportComponent buildInitiatorGroupComponent(ConfigContext configContext,
							  InitiatorGroupInterface group) 
	throws Exception {

	AdminReportComponent initiatorGroupComponent = new AdminReportComponent(
					"initiator-group",
					"report.initiatorgroup.title");
        initiatorGroupComponent.addAttribute(
	    new AdminReportComponentAttribute("name",
					      "report.initiatorgroup.name.label",
					      group.getName(),
					      false, null));
        

	
        List l = group.getInitiators();
	// A null initiator list is skipped, and the bindings are still read afterwards.
	if (l != null) {
	    AdminReportComponent initiatorComponent = null;
	    for (Iterator i=l.iterator(); i.hasNext(); ) {
		InitiatorInterface initiator = (InitiatorInterface) i.next();
		initiatorComponent = new AdminReportComponent(
					"initiator",
					"report.initiatorgroup.initiator.title");
		initiatorComponent.addAttribute(
		    new AdminReportComponentAttribute("wwn",
					      "report.initiatorgroup.initiator.wwn.label",
					      initiator.getWWN(),
					      false, null));
		initiatorComponent.addAttribute(
		    new AdminReportComponentAttribute("description",
					      "report.initiatorgroup.initiator.description.label",
					      initiator.getDescription(), 
					      false, null));

		initiatorGroupComponent.addSubComponent(initiatorComponent);
	    }
	}

	
	    // A fresh manager is obtained for this group and goes through the same steps of scoping,
	    // initialising with the context and listing.
	    ManageBindingsInterface bindingManager = ManageBindingsFactory.getManager();
	    bindingManager.setScope(group);
            bindingManager.init(configContext, null);
            List bindingObjects = bindingManager.getItemList();
	    Iterator bindingObjectsIterator = bindingObjects.iterator();
	    BindingInterface binding = null;
	    AdminReportComponent volumeGroupComponent = null;
	    while (bindingObjectsIterator.hasNext()) {
		binding = (BindingInterface)bindingObjectsIterator.next();
		volumeGroupComponent = new AdminReportComponent(
					"volume-group",
					"report.volumegroup.title");
		volumeGroupComponent.addAttribute(
		    new AdminReportComponentAttribute("name",
					      "report.volumegroup.name.label",
					      binding.getVolumeGroup().getName(),
					      false, null));
		volumeGroupComponent.addAttribute(
		    new AdminReportComponentAttribute("permission",
					      "report.volumegroup.permission.label",
					      binding.getAccess(),
					      true, "permissions"));
		// Volume group children follow the initiator children under the same node, with no
		// separate container, unlike the volume group side.
		initiatorGroupComponent.addSubComponent(volumeGroupComponent);
	    }
	return(initiatorGroupComponent);
                                                   
	
    }
    
    /**
     * Records only the WWN and description of the initiator. The configContext parameter is
     * accepted but not read.
     */
    protected AdminReportComponent buildInitiatorsComponent(ConfigContext configContext,
							  InitiatorInterface initiator) 
	throws Exception {
	AdminReportComponent component = new AdminReportComponent(
					"initiator", 
					"report.initiator.title");
	
	component.addAttribute(
	    new AdminReportComponentAttribute("wwn",
					      "report.initiator.wwn.label",
					      initiator.getWWN(),
					      false, null));
	component.addAttribute(
	    new AdminReportComponentAttribute("description",
					      "report.initiator.description.label",
					      initiator.getDescription(), 
					      false, null));
	
	return(component);
	
    }
    
    /**
     * A null profile list yields an empty "profiles" container. Each profile builder catches its
     * own failures, so one bad profile does not stop the rest.
     */
    protected AdminReportComponent buildProfilesComponent(ConfigContext configContext) 
	throws Exception {
	AdminReportComponent reportsComponent = new AdminReportComponent(
					"profiles", 
					"report.profile.title");
	
	List l = findAllProfiles(configContext);
	
	if (l != null) {
	    Iterator i = l.iterator();
	    while (i.hasNext()) {
		StorageProfile profile = (StorageProfile)i.next();
		reportsComponent.addSubComponent(buildProfileComponent(configContext, profile));
	    }
	}
	
	return(reportsComponent);
	
    }

    /**
     * Adds the system, network, time and port filtering sections in that order. Each of these
     * catches its own exceptions, so all four nodes are always added, possibly with only some
     * attributes.
     */
    protected AdminReportComponent buildAdminComponent(ConfigContext configContext) 
	throws Exception {
	AdminReportComponent adminComponent = new AdminReportComponent(
					"admin", 
					"report.admin.title");
	
	adminComponent.addSubComponent(buildSystemComponent(configContext));
	adminComponent.addSubComponent(buildNetworkComponent(configContext));
	adminComponent.addSubComponent(buildTimeComponent(configContext));
	adminComponent.addSubComponent(buildPortFilteringComponent(configContext));
	
	return(adminComponent);
    }
    
    /**
     * Adds one "app" child per firewall service, seven in total, each holding name, port,
     * port-enabled and direction. A single try block covers all of them, so a failure on one
     * service leaves the earlier ones in place and drops the later ones; the error is only traced.
     */
    protected AdminReportComponent buildPortFilteringComponent(ConfigContext configContext) {
        AdminReportComponent portFilteringComponent = new AdminReportComponent(
                                        "port-filtering",
                                        "report.admin.portfiltering.title");

        try {
            // Any failure getting the firewall interface leaves the port-filtering node with no
            // children.
            FirewallAdminInterface firewallAdmin = adminBizObj.getFirewallAdminInterface(configContext);
	    AdminReportComponent appComponent = null;

	    appComponent = new AdminReportComponent(
						    "app",
						    "report.admin.portfiltering.app.title");

	    // The service name is stored as a token to be localized under the
	    // "report.admin.portfiltering.app" prefix.
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("name",
						      "report.admin.portfiltering.app.name.label",
						      firewallAdmin.getCimHTTP().getServiceName(),
						      true, "report.admin.portfiltering.app"));
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("port",
						      "report.admin.portfiltering.app.port.label",
						      firewallAdmin.getCimHTTP().getPort(),
						      false, null));
	    // isOpen is mapped to the words "yes" or "no".
	    String portOpen = (firewallAdmin.getCimHTTP().isOpen() == true?"yes":"no");
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("port-enabled",
						      "report.admin.portfiltering.app.portenabled.label",
						      portOpen,
						      true, "report.admin.portfiltering.app.portenabled"));
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("direction",
						      "report.admin.portfiltering.app.direction.label",
						      firewallAdmin.getCimHTTP().getDirection(),
						      true, "report.admin.portfiltering.direction"));
	    portFilteringComponent.addSubComponent(appComponent);
	
	    // The same variable is reassigned for each service. Each earlier node has already been
	    // attached to the container, so reusing the variable does not affect it.
	    appComponent = new AdminReportComponent(
						    "app",
						    "report.admin.portfiltering.app.title");
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("name",
						      "report.admin.portfiltering.app.name.label",
						      firewallAdmin.getNtp().getServiceName(),
						      true, "report.admin.portfiltering.app"));
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("port",
						      "report.admin.portfiltering.app.port.label",
						      firewallAdmin.getNtp().getPort(),
						      false, null));
	    // From here on, port-enabled values are flagged for localization but are given no token
	    // prefix.
	    portOpen = (firewallAdmin.getNtp().isOpen() == true?"yes":"no");
	    appComponent.addAttribute(
				      new AdminReportComponentAttribute("port-enabled",
						      "report.admin.portfiltering.app.portenabled.label",
						      portOpen,
						      true, null));
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("direction",
						      "report.admin.portfiltering.app.direction.label",
						      firewallAdmin.getNtp().getDirection(),
						      true, "report.admin.portfiltering.direction"));
	    portFilteringComponent.addSubComponent(appComponent);
	
	    appComponent = new AdminReportComponent(
						    "app",
						    "report.admin.portfiltering.app.title");
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("name",
						      "report.admin.portfiltering.app.name.label",
						      firewallAdmin.getPatchPro().getServiceName(),
						      true, "report.admin.portfiltering.app"));
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("port",
						      "report.admin.portfiltering.app.port.label",
						      firewallAdmin.getPatchPro().getPort(),
						      false, null));
	    portOpen = (firewallAdmin.getPatchPro().isOpen() == true?"yes":"no");
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("port-enabled",
						      "report.admin.portfiltering.app.portenabled.label",
						      portOpen,
						      true, null));
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("direction",
						      "report.admin.portfiltering.app.direction.label",
						      firewallAdmin.getPatchPro().getDirection(),
						      true, "report.admin.portfiltering.direction"));
	    portFilteringComponent.addSubComponent(appComponent);
	
	
	    appComponent = new AdminReportComponent(
						    "app",
						    "report.admin.portfiltering.app.title");
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("name",
						      "report.admin.portfiltering.app.name.label",
						      firewallAdmin.getServiceHTTP().getServiceName(),
						      true, "report.admin.portfiltering.app"));
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("port",
						      "report.admin.portfiltering.app.port.label",
						      firewallAdmin.getServiceHTTP().getPort(),
						      false, null));
	    portOpen = (firewallAdmin.getServiceHTTP().isOpen() == true?"yes":"no");
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("port-enabled",
						      "report.admin.portfiltering.app.portenabled.label",
						      portOpen,
						      true, null));
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("direction",
						      "report.admin.portfiltering.app.direction.label",
						      firewallAdmin.getServiceHTTP().getDirection(),
						      true, "report.admin.portfiltering.direction"));
	    portFilteringComponent.addSubComponent(appComponent);
	
	
	    appComponent = new AdminReportComponent(
						    "app",
						    "report.admin.portfiltering.app.title");
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("name",
						      "report.admin.portfiltering.app.name.label",
						      firewallAdmin.getServiceHTTPS().getServiceName(),
						      true, "report.admin.portfiltering.app"));
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("port",
						      "report.admin.portfiltering.app.port.label",
						      firewallAdmin.getServiceHTTPS().getPort(),
						      false, null));
	    portOpen = (firewallAdmin.getServiceHTTPS().isOpen() == true?"yes":"no");
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("port-enabled",
						      "report.admin.portfiltering.app.portenabled.label",
						      portOpen,
						      true, null));
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("direction",
						      "report.admin.portfiltering.app.direction.label",
						      firewallAdmin.getServiceHTTPS().getDirection(),
						      true, "report.admin.portfiltering.direction"));
	    portFilteringComponent.addSubComponent(appComponent);
	
	
	    appComponent = new AdminReportComponent(
						    "app",
						    "report.admin.portfiltering.app.title");
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("name",
						      "report.admin.portfiltering.app.name.label",
						      firewallAdmin.getSnmp().getServiceName(),
						      true, "report.admin.portfiltering.app"));
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("port",
						      "report.admin.portfiltering.app.port.label",
						      firewallAdmin.getSnmp().getPort(),
						      false, null));
	    portOpen = (firewallAdmin.getSnmp().isOpen() == true?"yes":"no");
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("port-enabled",
						      "report.admin.portfiltering.app.portenabled.label",
						      portOpen,
						      true, null));
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("direction",
						      "report.admin.portfiltering.app.direction.label",
						      firewallAdmin.getSnmp().getDirection(),
						      true, "report.admin.portfiltering.direction"));
	    portFilteringComponent.addSubComponent(appComponent);
	
	
	    appComponent = new AdminReportComponent(
						    "app",
						    "report.admin.portfiltering.app.title");
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("name",
						      "report.admin.portfiltering.app.name.label",
						      firewallAdmin.getStorageManagementHTTP().getServiceName(),
						      true, "report.admin.portfiltering.app"));
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("port",
						      "report.admin.portfiltering.app.port.label",
						      firewallAdmin.getStorageManagementHTTP().getPort(),
						      false, null));
	    portOpen = (firewallAdmin.getStorageManagementHTTP().isOpen() == true?"yes":"no");
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("port-enabled",
						      "report.admin.portfiltering.app.portenabled.label",
						      portOpen,
						      true, null));
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("direction",
						      "report.admin.portfiltering.app.direction.label",
						      firewallAdmin.getStorageManagementHTTP().getDirection(),
						      true, "report.admin.portfiltering.direction"));
	    portFilteringComponent.addSubComponent(appComponent);
	
	
	    appComponent = new AdminReportComponent(
						    "app",
						    "report.admin.portfiltering.app.title");
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("name",
						      "report.admin.portfiltering.app.name.label",
						      firewallAdmin.getStorageManagementHTTPS().getServiceName(),
						      true, "report.admin.portfiltering.app"));
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("port",
						      "report.admin.portfiltering.app.port.label",
						      firewallAdmin.getStorageManagementHTTPS().getPort(),
						      false, null));
	    portOpen = (firewallAdmin.getStorageManagementHTTPS().isOpen() == true?"yes":"no");
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("port-enabled",
						      "report.admin.portfiltering.app.portenabled.label",
						      portOpen,
						      true, null));
	    appComponent.addAttribute(
		       new AdminReportComponentAttribute("direction",
						      "report.admin.portfiltering.app.direction.label",
						      firewallAdmin.getStorageManagementHTTPS().getDirection(),
						      true, "report.admin.portfiltering.direction"));
	    portFilteringComponent.addSubComponent(appComponent);
	
	} catch (Exception e) {
            Trace.verbose(this, "_buildPortFilteringComponent", e); 
       }
        
        return(portFilteringComponent);
        
    }
    
    /**
     * Errors are only traced, not recorded on the node. Attributes added before a failure remain,
     * and the settings and ntp children are added only if everything before them succeeded.
     */
    protected AdminReportComponent buildTimeComponent(ConfigContext configContext) {
        AdminReportComponent timeComponent = new AdminReportComponent(
                                        "time",
                                        "report.admin.time.title");

        try {
            SystemTimeAdminInterface timeAdmin = adminBizObj.getSystemTimeAdminInterface(configContext);
	    // The system time is formatted for the current time zone and the report locale through
	    // SPDate.
	    String spDate = SPDate.getLocalizedDateString(timeAdmin.getTime(), 
	    						timeAdmin.getCurrentTimeZone(),
							locale);
            timeComponent.addAttribute(
		new AdminReportComponentAttribute("current-system-time",
						  "report.admin.time.currentsystemtime.label",
						  spDate,
						  false, null));
            // The time zone is shown by its identifier from TimeZone.getID, not a localized
            // display name.
            timeComponent.addAttribute(
		new AdminReportComponentAttribute("time-zone",
						  "report.admin.time.timezone.label",
						  timeAdmin.getCurrentTimeZone().getID(),
						  false, null));

	    AdminReportComponent timeSettingsComponent = new AdminReportComponent(
				    "settings",
				    "report.admin.time.settings.title");
	    AdminReportComponent timeNtpSettingsComponent = new AdminReportComponent(
				    "ntp",
				    "report.admin.time.settings.ntp.title");
	    // A null NTP server address becomes an empty string, so the ntp-ip attribute is always
	    // present once this point is reached.
	    String ntpIp = ((timeAdmin.getNtpServerIp() != null)?
			timeAdmin.getNtpServerIp():"");
	    timeNtpSettingsComponent.addAttribute(
		new AdminReportComponentAttribute("ntp-ip",
						  "report.admin.time.settings.ntp.ntpip.label",
						  ntpIp, 
						  false, null));
	    // Nesting is time, then settings, then ntp, with the address being the only attribute at
	    // the deepest level.
	    timeSettingsComponent.addSubComponent(timeNtpSettingsComponent);
	    timeComponent.addSubComponent(timeSettingsComponent);
        } catch (Exception e) {
            Trace.verbose(this, "_buildTimeComponent", e);
        }
        
        return(timeComponent);
    } 
    
    /**
     * Like the other admin sections, failures are only traced. Attributes added before the failing
     * call stay on the node, and later ones are missing.
     */
    protected AdminReportComponent buildNetworkComponent(ConfigContext configContext) {
        AdminReportComponent networkComponent = new AdminReportComponent(
					"network", 
					"report.admin.network.title");
        
        try {
            NetworkAdminInterface networkAdmin = adminBizObj.getNetworkAdminInterface(configContext);
	    // isDhcp is mapped to the tokens "dhcp" or "fixed" and localized under the "admin.network"
	    // prefix.
	    String ipAssignment = (networkAdmin.isDhcp()==true ? 
				    "dhcp":
				    "fixed");
            networkComponent.addAttribute(
		new AdminReportComponentAttribute("ip-assignment",
						  "report.admin.network.ipassignment.label",
						  ipAssignment,
						  true, "admin.network"));
	    
            networkComponent.addAttribute(
		new AdminReportComponentAttribute("ip",
						  "report.admin.network.ip.label",
						  networkAdmin.getIpAddress(),
						  false, null));
            networkComponent.addAttribute(
		new AdminReportComponentAttribute("gateway",
						  "report.admin.network.gateway.label",
						  networkAdmin.getGatewayIp(),
						  false, null));
            networkComponent.addAttribute(
		new AdminReportComponentAttribute("netmask",
						  "report.admin.network.netmask.label",
						  networkAdmin.getNetmask(),
						  false, null));
            networkComponent.addAttribute(
		new AdminReportComponentAttribute("nameserver",
						  "report.admin.network.nameserver.label",
						  networkAdmin.getDnsAddress(),
						  false, null));
	    // A null domain name becomes an empty string. The other network values are passed through
	    // as returned.
	    String domainName = networkAdmin.getDomainName();
            networkComponent.addAttribute(
		new AdminReportComponentAttribute("domainname",
						  "report.admin.network.domainname.label",
						  (domainName != null?domainName:""),
						  false, null));
        } catch (Exception e) {
            Trace.verbose(this, "_buildNetworkComponent", e);
        }
        
        return(networkComponent);
    }
    
    /**
     * Adds the id, description, vendor and model from the general admin interface. A failure drops
     * the remaining attributes and is only traced.
     */
    protected AdminReportComponent buildSystemComponent(ConfigContext configContext) {
        AdminReportComponent systemComponent = new AdminReportComponent
					    ("system",
					     "report.admin.system.title");
        
        try {
            GeneralAdminInterface generalAdmin = adminBizObj.getGeneralAdminInterface(configContext);
            systemComponent.addAttribute(
		new AdminReportComponentAttribute("id",
						  "report.admin.system.id.label",
						  generalAdmin.getMaseratiId(),
						  false, null));
            systemComponent.addAttribute(
		new AdminReportComponentAttribute("description",
						  "report.admin.system.description.label",
						  generalAdmin.getDescription(),
						  false, null));
	    systemComponent.addAttribute(
		new AdminReportComponentAttribute("vendor",
						  "report.admin.system.vendor.label",
						  generalAdmin.getVendor(),
						  false, null));
	    systemComponent.addAttribute(
		new AdminReportComponentAttribute("model",
						  "report.admin.system.model.label",
						  generalAdmin.getModel(),
						  false, null));
        } catch (Exception e) {
            Trace.verbose(this, "_buildSystemComponent", e);
        }
        
        return(systemComponent);
        
    }

    /*
    * Constructs health component attribute and returns it.
    */
    protected AdminReportComponentAttribute buildHealthAttribute(ConfigContext configContext) {
	
       AdminReportComponentAttribute healthAttribute = null;

       try {
           OverallHealth healthObject = new OverallHealth();
           String health = healthObject.getHealth(configContext);
           healthAttribute = new AdminReportComponentAttribute("health",
						  "report.label.health", health, true, null);
        } catch (Exception e) {
            Trace.verbose(this, "buildHealthAttribute", e);
        }

	return(healthAttribute);
    }
    
    /**
     * Every attribute is inside the try block, so a failing getter leaves the attributes added
     * before it, stores the exception on this profile node, and still returns the node.
     */
    protected AdminReportComponent buildProfileComponent(ConfigContext context, StorageProfile profile) 
	throws Exception {

	AdminReportComponent profileComponent = new AdminReportComponent(
					"profile-component", 
					"report.profile.profile.title");
        
	try {
	profileComponent.addAttribute(
	    new AdminReportComponentAttribute("name",
					      "report.profile.name.label",
					      profile.getName(),
					      false, null));

	// The description reuses the array description label key.
	profileComponent.addAttribute(
	    new AdminReportComponentAttribute("description",
					      "report.array.description.label",
					      profile.getDescription(),
					      false, null));

	profileComponent.addAttribute(
	new AdminReportComponentAttribute("raid-level",
					  "report.profile.raidlevel.label",
					  ""+profile.getRaidLevel(),
					  true, "profile.raidlevel"));

	profileComponent.addAttribute(
	    new AdminReportComponentAttribute("segment-size",
					      "report.profile.segmentsize.label",
					      ""+profile.getSegmentSize(),
					      true, "profile.segmentsize"));
	
	// Uses the same rule as the array node: any nonzero readahead mode becomes "1" and zero
	// becomes "0", localized under the array's readahead token.
	String enoughHealthForReadAhead = (profile.getReadaheadMode() !=0)?"1":"0";
	profileComponent.addAttribute(
	    new AdminReportComponentAttribute("readahead",
					      "report.profile.readahead.label",
					      enoughHealthForReadAhead,
					      true, "array.readahead"));
	
	// The drive count is passed as returned, but flagged for localization under
	// "profile.numberdrives".
	profileComponent.addAttribute(
	new AdminReportComponentAttribute("number-drives",
					  "report.profile.numberdrives.label",
					  profile.getNumberOfDrives(),
					  true, "profile.numberdrives"));
	
	profileComponent.addAttribute(
	new AdminReportComponentAttribute("array-type",
					  "report.profile.arraytype.label",
					  ""+profile.getArrayType(),
					  true, "array.type"));

	profileComponent.addAttribute(
	new AdminReportComponentAttribute("dedicated-hotspare",
					  "report.profile.dedicatedhotspare.label",
					  profile.getDedicatedHotSpare(),
					  true, "profile.dedicatedhotspare"));
		} catch (Exception ex) {
		    // We didn't really bomb. We just had a problem but don't
		    // want to let that problem interfere with the generation of the rest of
		    // the report. So we catch the exception here and add the exception
		    // information to the component itself and allow that to percolate up.
		    // We just have never gotten the profile pieces of the report.
		    Trace.verbose(this, "build profile component exception", ex);
		    profileComponent.setReportException(ex);
		}
	
	return(profileComponent);
    }
    /**
     * Switches the repository into test mode, builds a report for the default locale with a null
     * context and a null filter, and renders it as localized XML. Only CoreUIBusException is
     * caught and printed.
     */
    public static void main(String[] args) {
        try {
            Repository.getRepository().setTestEnvironment(true);
            AdminReports reports = new AdminReports(Locale.getDefault());
	    AdminReportComponent report = reports.buildReport(null, null, Locale.getDefault());
                report.toLocalizedXml(Locale.getDefault());
        } catch (CoreUIBusException e) {
            e.printStackTrace();
        }
    }
}
