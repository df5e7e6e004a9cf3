/*
 * Keeps an in-memory list of managed devices (MF objects), fed by installer events, and answers
 * asset queries against it. Queries cover search, filtering by flavor, type and scope, asset and
 * component summaries and details, annotations, SAP settings and monitor flags. Open-alarm counts
 * are fetched per device from an alarm service found in the RMI registry and stored as string
 * properties on each MF. Alarm events from the event service refresh those counts. Volume data
 * from each host's topology tree is kept in volumeMap, so volume components can show block size,
 * block count and OS device names. The instance is created lazily by getInstance, and its
 * constructor registers for installer and event notifications, so queries only see devices
 * announced after that.
 */
package com.sun.jade.services.asset;

import com.sun.jade.apps.discovery.BaseServiceFinder;
import com.sun.jade.apps.discovery.InstallEvent;
import com.sun.jade.apps.discovery.InstallListener;
import com.sun.jade.apps.discovery.InstallerService;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.apps.topology.TopologyService;
import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.device.util.DeviceConfig;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.mf.MFAdmin;
import com.sun.jade.logic.mf.MFStatus;
import com.sun.jade.logic.view.ViewHelperUtil;
import com.sun.jade.logic.view.ViewItem;
import com.sun.jade.services.event.AbstractEventSubscriber;
import com.sun.jade.services.event.EventService;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.jade.ui.topology.tree.TreeNode;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummary;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetAnnotation;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetDetails;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetDetailsAssembler;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetQuery;
import com.sun.netstorage.mgmt.esm.logic.asset.api.ContainmentHelper;
import com.sun.netstorage.mgmt.esm.logic.asset.api.SAP;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ComponentFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ComponentType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementModel;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementVendor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityMap;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementDetails;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementDetailsAssembler;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.BasicName;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.BasicValue;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.LocalizableName;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.LocalizableValue;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;
import com.sun.netstorage.mgmt.util.StringUtils;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Acts both as the installer's listener, which maintains mfList and volumeMap, and as an event
 * subscriber, which refreshes cached alarm counts. Every query below reads that shared state.
 */
class AssetRepository implements InstallListener, AbstractEventSubscriber {
    /**
     * Bundle name given to every LocalizableName built here for header.* and volume.* keys, so the
     * UI resolves these labels from one resource file.
     */
    private static final String resource = "com.sun.jade.ui.resources.ApplicationResources";
    /**
     * The single instance. getInstance sets it, and the static getAppLocation reads it directly,
     * so getInstance must have run before getAppLocation is called.
     */
    private static AssetRepository repository;
    /**
     * Obtained from the local installer in init, and possibly null; the installer found through
     * InstallerServiceFinder.getInstallerService is used separately for deletion.
     */
    private InstallerService installerService;
    /**
     * These three remote services stay null until their getter first looks them up in the RMI
     * registry; the getters then keep the result.
     */
    private AlarmService alarmService;
    private TopologyService topologyService; 
    private IdentityResolver identityResolver;
    /**
     * Placeholders that replaceSapTokens fills with the asset's condensed id, IP address and WWN
     * in a SAP's application location.
     */
    public static final String ID_TOKEN = "${ID}";
    public static final String IP_TOKEN = "${IP}";
    public static final String WWN_TOKEN = "${WWN}";

    /**
     * Holds every MF delivered by installer add events, in arrival order. findMF scans it
     * linearly, and getAssets uses it as the search set when the scope is not a fabric or zone.
     */
    private ArrayList mfList = new ArrayList();
    /**
     * Maps an upper-cased volume unique id to an ArrayList of Volume entries, one per host that
     * reported it. A LUN seen by two hosts therefore holds two entries.
     */
    private Map volumeMap = new HashMap(); 
    private DeviceType deviceTypes[];
    /**
     * Property keys under which addAlarmCount stores each MF's open-alarm counts as decimal
     * strings, and from which getAlarmCountSummaryForMF parses them back.
     */
    private static String DOWN_ALARMS = "ALARMS_DOWNS";
    private static String CRITICAL_ALARMS = "ALARMS_CRITICAL";
    private static String MAJOR_ALARMS = "ALARMS_MAJOR";
    private static String MINOR_ALARMS = "ALARMS_MINOR";
    /**
     * Found through BaseServiceFinder on first use by getEventService and then reused.
     */
    private static EventService eventService; 
    
    /**
     * Construction has side effects: init registers this object with the installer service and
     * subscribes it to events.
     */
    private AssetRepository() {
	init();
    }

    private void init() {
	// When no local installer service is found, no install events arrive and mfList stays empty,
	// so every query returns empty results.
	installerService = InstallerServiceFinder.getLocalInstallerService();
	if (installerService != null)
	    installerService.addInstallListener(this);
        // Subscribes with the topic string "."; notify(AbstractEvent) then keeps only the three
        // alarm topic prefixes.
        subscribeToEvents();
    }

    /**
     * Forces creation of the instance, so that listener registration and event subscription happen
     * before the first query.
     */
    static void initialize() {
	AssetRepository.getInstance();
    }

    /**
     * Creates the instance on the first call and returns the same object on every later call.
     */
    static AssetRepository getInstance() {
	if (repository == null)
	    repository = new AssetRepository();
	return repository;
    }

    /**
     * Get all the device types known from the device properties.
     * Entries without a model are skipped.
     */
    public DeviceType[] getAssetTypes() {
	// A non-null deviceTypes is returned as is; otherwise the array is rebuilt from DevInfo on
	// this call.
	if (deviceTypes != null) return deviceTypes;
	DeviceType[] dTypes = null;
	ArrayList dTypeList = new ArrayList();

        Iterator devices = DevInfo.getAllDeviceProperties();
        if (devices != null) {
            while (devices.hasNext()) {
                Properties deviceProps = (Properties) devices.next();
                String category = deviceProps.getProperty("CATEGORY");
                String model  = deviceProps.getProperty("TYPE");
                String vendor = deviceProps.getProperty("VENDOR");

		// skip entries without a model
		if (model == null) continue;

		// Only add device if we don't already have a device type
		// with this model name (could be multiple vendors for
		// one model name).
		boolean isConfigured = false;
		// Linear search for an existing type with the same model name. The first properties entry
		// seen for a model decides its category and vendor. Example: entries (vendor X, model M)
		// then (vendor Y, model M) yield a single type with vendor X.
		for (int x = 0; x < dTypeList.size(); x++) {
		    DeviceType t = (DeviceType) dTypeList.get(x);
		    if (t.getModel().getName().equals(model)) {
			isConfigured = true;
			break;
		    }
		}
		if (isConfigured) continue;

		// A missing VENDOR becomes the empty string before ElementVendor.getInstance is called; a
		// missing CATEGORY is passed on to getDeviceFlavor unchanged.
		if (vendor == null) vendor = "";

		DeviceType dType =
		    DeviceType.getInstance(
			 AssetServiceUtility.getDeviceFlavor(category),
			 ElementVendor.getInstance(vendor),
			 ElementModel.getInstance(model));
		dTypeList.add(dType);
            }
        }

	// The array has one element per distinct model name. It is empty when DevInfo returns no
	// iterator or no entry has a TYPE.
	dTypes = new DeviceType[dTypeList.size()];
	dTypeList.toArray(dTypes);
	return dTypes;
    }

    /**
     * Returns the assets matching the query whose localized property
     * values contain the search text.
     */
    public synchronized ElementSummary[] searchAssets(AssetQuery query,
        String searchText, Locale locale) throws AssetException, IdentityException,
	    java.rmi.RemoteException {

	// A null search text gives null, not an empty array, so callers must test for both.
	if (searchText == null) return null;
	
	ArrayList matchList = new ArrayList();

	// getAssets applies the scope, flavor and type filters first. Both methods are synchronized on
	// this object, and the lock is re-entrant, so the nested call does not block.
	ElementSummary[] assets = getAssets(query);
	if (assets != null) {
	    for (int i = 0; i < assets.length; i++) {
		ElementSummary summary = assets[i];
		// The summary's PropertyMap is flattened to an array; a null array skips that asset.
		Property[] props = summary.getProperties().toArray();
		if (props == null) continue;

		for (int j = 0; j < props.length; j++) {
		    String p = props[j].getLocalizedValue(locale);
		    if (p == null) continue;
		    if (p.indexOf(searchText) != -1) {
			matchList.add(summary);
			break;
		    }
		}
	    }
	}

	ElementSummary[] matchingAssets = new ElementSummary[matchList.size()];
	matchList.toArray(matchingAssets);
	return matchingAssets;
    }



    /**
     * This is the method that does the work. Returns the assets described
     * by the query. Throws IdentityException if the query is null.
     */
    public synchronized ElementSummary[] getAssets (AssetQuery query)
                  throws AssetException, IdentityException, java.rmi.RemoteException {

    // A null query is rejected with InvalidIdentity carrying a null id.
    if (query == null)
	    throw new IdentityException.InvalidIdentity(null);

	DeviceFlavor assetFlavor = query.getAssetFlavor();
	DeviceType assetType = query.getAssetType();
	Identity scopeId = query.getScopeId();
	// A missing scope becomes a SAN identity with an empty value, which doMatch accepts for every
	// device.
	if (scopeId == null)
	    scopeId = new Identity("", IdentityType.SAN);

	// getScopeType classifies the scope. Per the inline comments, types 1 and 2 replace the search
	// set with the fabric's or zone's devices from the topology service; any other value keeps the
	// whole mfList.
	int scopeType = AssetServiceUtility.getScopeType(scopeId);
	ArrayList scopeMFs = mfList;

	if (scopeType == 1) {
	    // the id is a fabric-wwn
	    // get the device(s) in this fabric, store in scopeMFs
	    // treat the id as a fabric instead of a device
	    try {
		// findMFs drops device ids that match no MF, so fabric members unknown to this repository
		// are left out.
		scopeMFs 
		    = findMFs(getTopologyService().getDevicesInFabric(scopeId));
	   } catch (Exception e) {
		// Any failure, including the registry lookup inside getTopologyService, is reported as
		// DataSourceUnavailable with the cause attached.
		throw new AssetException.DataSourceUnavailable(e);
	    }
	} else if (scopeType == 2) {
	    // the id is a zone
	    // get the device(s) in this zone, store in scopeMFs
	    try {
		scopeMFs = findMFs(getTopologyService().getDevicesInZone(scopeId));
	   } catch (Exception e) {
		throw new AssetException.DataSourceUnavailable(e);
	    }
        }
	
	// HBA queries are diverted before the per-MF loop, because HBAs are components of host MFs
	// rather than MFs. getHBAs queries hosts through getAssets and expands each one.
	if (DeviceFlavor.HBA.equals(assetFlavor)) {
	    return getHBAs(query);
	}

	// candidate assets added to resultList 
	ArrayList resultList = new ArrayList();
	// doMatch filters each candidate. Matching MFs get a summary, and their alarm counts come from
	// the properties cached by addAlarmCount. Those counts are null when nothing was cached.
	for (int i = 0; i < scopeMFs.size(); i++) {
	    MF asset = (MF)scopeMFs.get(i);
	    if (doMatch(asset, assetFlavor, assetType, scopeId)) {
		ElementSummary newAsset = buildAssetSummary(asset);
		resultList.add(newAsset);
		AlarmCountSummary alarmCounts = getAlarmCountSummaryForMF(asset);
		newAsset.setAlarmCounts(alarmCounts);
	    }
	}

	ElementSummary[] results = new ElementSummary[resultList.size()];
	resultList.toArray(results);

	return results;
    }

    
     /**
      * Queries by scope alone. A null scope is rejected here, whereas getAssets(AssetQuery) would
      * substitute the SAN-wide scope.
      */
     public ElementSummary[] getAssets(Identity scopeId)
                  throws AssetException, IdentityException, java.rmi.RemoteException {

	if (scopeId == null)
	    throw new IdentityException.InvalidIdentity(null);
	
	AssetQuery query = new AssetQuery();
	query.setScopeId(scopeId);
	return getAssets(query);
     }


     /**
      * Queries by scope and device flavor, rejecting a null scope just as the single-argument form
      * does.
      */
     public ElementSummary[] getAssets(Identity scopeId,
	     DeviceFlavor assetFlavor)
             throws AssetException, IdentityException, java.rmi.RemoteException {

	if (scopeId == null)
	    throw new IdentityException.InvalidIdentity(null);
	
	AssetQuery query = new AssetQuery();
	query.setAssetFlavor(assetFlavor);
	query.setScopeId(scopeId);
	return getAssets(query);
    }


     /**
      * Queries by scope and device type; doMatch compares only the model name of assetType.
      */
     public ElementSummary[] getAssets(Identity scopeId,
	     DeviceType assetType)
             throws AssetException, IdentityException, java.rmi.RemoteException {

	if (scopeId == null)
	    throw new IdentityException.InvalidIdentity(null);
	
	AssetQuery query = new AssetQuery();
	query.setAssetType(assetType);
	query.setScopeId(scopeId);
	return getAssets(query);
    }


   /**
    * Adds alarm severities to the input list of already discovered assets.
    * With few open alarms they are matched against each asset's sub ids,
    * otherwise the bulk alarm counts are used.
    */
    private void addAlarms(Identity scopeId, ElementSummary[] list, boolean isTransient)
               throws AssetException, IdentityException
    {
        // Below 25 open alarms in scope, each alarm is matched against the assets individually; at
        // 25 or more, the bulk path is used. Example: a count of 24 takes the per-alarm loop, and
        // a count of 25 calls addAlarms(list, isTransient).
        int ALARM_COUNT_LIMIT = 25;
	// An empty list or a null scope returns at once and leaves the existing alarm counts
	// untouched.
	if (null == list || 0 == list.length) return;
	if (null == scopeId) return;
		
	try {

	    // Counts open alarms of every severity under the scope; the trailing true is also passed
	    // to retrieveAlarmSummaries below.
	    long count = getAlarmService().countAlarms(new Identity[] {scopeId},
		 null, AlarmService.ALL_SEVERITIES, AlarmService.ALL_OPEN, true);
	    // With no open alarms the summaries keep whatever counts they already carry.
	    if (count == 0) return;

	    if (count < (long)ALARM_COUNT_LIMIT) {
		HashMap subMap = new HashMap();
		// Fetches exactly count summaries, starting at offset 0, for the same scope and filters
		// used by countAlarms.
		AlarmSummary [] alarms = 
		    getAlarmService().retrieveAlarmSummaries(new Identity[] {scopeId},
			      (String)null, AlarmService.ALL_SEVERITIES, 
			      AlarmService.ALL_OPEN, 0L, count, null, 
			      null, true);
		
		for (int i=0; i < count; i++) {
		    AlarmSummary s = alarms[i];
		    String subject = s.getSubject();

		    for (int j=0; j < list.length; j++) {
			ElementSummary e = list[j];
			Identity id = e.getIdentity();
			// cache the values of the asset id and its sub ids
			ArrayList subValues = (ArrayList)subMap.get(id);
			if (null == subValues) {
			    ArrayList subIds = getSubIDs(id);
			    subValues = new ArrayList();
			    for (int k=0; k < subIds.size(); k++) {
				subValues.add(((Identity)subIds.get(k)).getValue());
			    }
			    subValues.add(id.getValue());
			    subMap.put(id, subValues);
			}
			// The alarm subject is compared as a string with these identity values, so an alarm
			// raised on a component adds to the count of the asset that contains it.
			if (subValues.contains(subject)) {
			    AlarmCountSummary acs = e.getAlarmCounts();
			    long minor = acs.getMinor();
			    long major = acs.getMajor();
			    long critical = acs.getCritical();
			    long down = acs.getDown();

                            // Severity codes 1 to 4 increment minor, major, critical and down
                            // respectively. Any other code still rebuilds the summary with
                            // unchanged values.
                            switch ((int)s.getSeverity()) {
                                case 1:
                                    minor++;
                                    break;
                                case 2:
                                    major++;
                                    break;
                                case 3:
                                    critical++;
                                    break;
                                case 4:
                                    down++;
                                    break;
                            }

			    // A new AlarmCountSummary is built from the adjusted numbers and set on the
			    // summary; the summary's old one is not modified.
			    AlarmCountSummary newAcs
				= new AlarmCountSummary(minor, major, critical, down);
			    e.setAlarmCounts(newAcs);
			}
		    }
		}
	    } else {
		addAlarms(list, isTransient);
	    }
	} catch (Exception e) {
	    Report.error.log(e, "Cannot count alarms for ids: " + scopeId);
	    throw new AssetException.DataSourceUnavailable(e);
	}
    }


    /**
     * Bulk path: collects each summary's identity, asks getAlarmCountSummary for a map keyed by
     * those identities, and writes the results back in list order. An identity missing from the
     * map sets null counts.
     */
    private void addAlarms(ElementSummary[] list, boolean isTransient) throws AssetException,
	    IdentityException, java.rmi.RemoteException {

	if (null == list || 0 == list.length) return;

	Identity[] scopeIds = new Identity[list.length];
	for (int i=0; i < list.length; i++) {
	    ElementSummary e = list[i];
	    scopeIds[i] = e.getIdentity();
	}

	Map countMap = getAlarmCountSummary(scopeIds, isTransient);
	for (int i=0; i < list.length; i++) {
	    AlarmCountSummary a = (AlarmCountSummary)countMap.get(scopeIds[i]);
	    list[i].setAlarmCounts(a);
	}

    }


     /**
      * Wraps the component details from getFruDetails into an AssetDetails by copying the asset,
      * health, physical and logical groups. It returns null when no matching component is found.
      * InvalidIdentity from getFruDetails propagates when no containing device can be determined.
      */
     private AssetDetails getHBADetails(Identity id)
		   throws AssetException, IdentityException, java.rmi.RemoteException {
	AssetDetails hbaDetails = null;
	
	ElementDetails hbaDets = getFruDetails(id);
	if (hbaDets != null) {
	    PropertyMap assetProps = hbaDets.getAssetProperties();
	    PropertyMap healthProps = hbaDets.getHealthProperties();
	    ElementSummary[] physicalFrus = hbaDets.getPhysicalComponents();
	    ElementSummary[] logicalFrus = hbaDets.getLogicalComponents();

	    hbaDetails = new AssetDetails(id);
	    ElementDetailsAssembler.setAssetProperties(hbaDetails, assetProps);
	    ElementDetailsAssembler.setHealthProperties(hbaDetails, healthProps);
	    ElementDetailsAssembler.setPhysicalComponents(hbaDetails, physicalFrus);
	    ElementDetailsAssembler.setLogicalComponents(hbaDetails, logicalFrus);
	}

	return hbaDetails;
    }

    /**
     * Should throw IdentityException if the Asset is not found for any reason.
     */
     synchronized AssetDetails getAssetDetails(Identity assetId)
                 throws AssetException, IdentityException, java.rmi.RemoteException {
	MF asset = null;
	AssetDetails assetDetails = null;

	// An id with a parent is a component id, so the HBA/component path is tried first. If that
	// finds nothing, lookup falls through to a device match.
	if (assetId.getParent() != null) {
	    AssetDetails hbaDetails = getHBADetails(assetId);
	    if (hbaDetails != null) return hbaDetails;
	}
	
	asset = findMF(assetId);
	
	// With no matching MF, a second component attempt lets getFruDetails find the container
	// through ContainmentHelper; InvalidIdentity is thrown only when that also fails.
	if (asset == null) {
	    AssetDetails hbaDetails = getHBADetails(assetId);
	    if (hbaDetails != null) return hbaDetails;
	    
	    throw new IdentityException.InvalidIdentity(assetId);
	}
	assetDetails = buildAssetDetails(assetId, asset);
        // The annotation is attached only when both the details and an annotation exist.
        AssetAnnotation aa = AssetServiceAnnotation.findAssetAnnotation(assetId, asset);
	if (assetDetails != null && aa != null) 
	    AssetDetailsAssembler.setAssetAnnotation(assetDetails, aa);
	
	return assetDetails;
    }


    /**
     * Removes the asset from the installer service and the device
     * configuration. Throws IdentityException if the asset is not found.
     */
    public void deleteAsset(Identity assetId)
                  throws AssetException, IdentityException, java.rmi.RemoteException {
	MF asset;

	asset = findMF(assetId);
	
	if (asset == null)
	    throw new IdentityException.InvalidIdentity(assetId);

	// Removes the device from the installer service found by InstallerServiceFinder, then from the
	// device configuration, and persists it with store(). mfList is not changed here; it shrinks
	// only when the installer sends a mode 4 event.
	try {
	    InstallerService is = InstallerServiceFinder.getInstallerService();
	    is.removeDevice(asset);
	    DeviceConfig dc = StoradeEnvironment.getDeviceConfig();
	    dc.removeDevice(asset.getProperties());
	    dc.store();

	} catch (Exception e) {
	    // Any failure in the three steps is reported as DataSourceUnavailable.
	    throw new AssetException.DataSourceUnavailable();
	}
	
    }


    /**
     * Return the components that immediately make up this asset (can be
     * either physical or logical). Returns null if the asset is not found.
     */
    public ElementSummary[] getComponents(Identity assetId) throws AssetException,
	    IdentityException, java.rmi.RemoteException {
	// getFrus returns the immediate children of assetId in the MF's topology tree, with alarm
	// counts added when the MF has any.
	MF asset = findMF(assetId);
	if (asset == null)
	    return null;

	return getFrus(assetId, asset);
    }


    /**
     * Return the components that immediately make up this asset, filtered
     * by element type. Returns null if the asset is not found.
     */
    public ElementSummary[] getComponents(Identity assetId, ElementType pType)
	    throws AssetException, IdentityException, java.rmi.RemoteException {
	MF asset = findMF(assetId);
	if (asset == null)
	    return null;

	// Components are listed as in getComponents(Identity) and then filtered. The result is an
	// empty array, not null, when none has a type equal to pType.
	ElementSummary[] frusIn = getFrus(assetId, asset);
        ArrayList frusOut = new ArrayList();
	if (frusIn != null) {
	    for (int x = 0; x < frusIn.length; x++) {
		ElementSummary e = frusIn[x];
		ElementType eType = e.getElementType();
		if (pType.equals(eType))
		    frusOut.add(e);
	    }
	}

        ElementSummary[] results = new ElementSummary[frusOut.size()];
        frusOut.toArray(results);
        return results;
    }

    // Returns the root of the parent chain, or null if the id has no parent.
    public Identity getDeviceId (Identity id) {
	// A top-level id returns null, not itself. getFruDetails relies on this to fall back to
	// ContainmentHelper. Example: a port whose parent is a board whose parent is a device returns
	// the device id.
	if (id == null || id.getParent() == null) return null;
	Identity i = id;
	while (i.getParent() != null) i = i.getParent();
	return i;
    } 


    /**
     * Similar to getComponents(Identity) but describes the properties of the
     * assetId Identity specifically.
     * @return null if no matching component is found. Throws
     * IdentityException if the containing device cannot be determined.
     */
    public synchronized ElementDetails getFruDetails(Identity assetId) throws AssetException, IdentityException, java.rmi.RemoteException {
	ElementDetails details = null;
	Identity deviceId = getDeviceId(assetId);
	if (null == deviceId) {
	    // Containment lookup errors are logged and treated as not found, which leads to
	    // InvalidIdentity below.
	    try {
		deviceId = ContainmentHelper.getDeviceContainedIn(assetId);
	    } catch (Exception ex) {
		Report.error.log(ex, "Cannot get parent for id: " + assetId);
	    }
	    if (null == deviceId) throw new IdentityException.InvalidIdentity(assetId);
	}
	MF parent = findMF(deviceId);
	if (null != parent) {
	    // findMSE looks for the component reference within the parent MF. A missing MF or
	    // reference yields null details rather than an exception.
	    ReferenceForMSE ref = AssetServiceUtility.findMSE(assetId, parent);
	    if (null != ref) 
		details = buildComponentDetails(assetId, parent, ref);
	}
	return details;
    }
    
    public AssetAnnotation getAssetAnnotation(Identity assetId)
                    throws RemoteException, AssetException, IdentityException {
	// The placeholder is replaced when the MF exists; otherwise InvalidIdentity is thrown, so the
	// placeholder itself is never returned.
	AssetAnnotation aa = new AssetAnnotation(assetId);

        MF asset = findMF(assetId);
	if (null != asset) {
	    aa = AssetServiceAnnotation.findAssetAnnotation(assetId, asset);
	    return aa;
	}
	throw new IdentityException.InvalidIdentity(assetId);
    }

    public void setAssetAnnotation(Identity assetId, AssetAnnotation aa)
                    throws RemoteException, IdentityException {
        // Updates the stored annotation only for a known device; an unknown id raises
        // InvalidIdentity.
        MF asset = findMF(assetId);
	if (null != asset) {
	    AssetServiceAnnotation.updateAssetAnnotation(assetId, asset, aa);
	    return;
	}
	throw new IdentityException.InvalidIdentity(assetId);
    }
    
    /**
     * Convenience method to get SAP annotation from AssetAnnotation.
     * @return a SAP
     */
     public SAP getSAP(Identity assetId) 
	     throws RemoteException, AssetException {
        // create dummy AA in case we don't find the asset
	AssetAnnotation aa = new AssetAnnotation(assetId);
	
	// Unlike getAssetAnnotation, an unknown asset is only logged, and the SAP of a fresh
	// AssetAnnotation is returned.
	final MF asset = findMF(assetId);
	if (null != asset) {
	    aa = AssetServiceAnnotation.findAssetAnnotation(assetId, asset);
	}
	else {
	    Report.error.log("===== Failed to get SAP: no MF found for asset ID " +
		    "'" + assetId + "' =====");
	}
	return aa.getSAP();
    }

    /**
     * Returns -6 for a null or empty token and -5 for an unrecognized application name. Otherwise
     * it returns the launcher's result. Application names are matched case-insensitively.
     */
    protected static int launchSupportApp(SAP sap, String tok)
            throws AssetException {
        int result = 0;
        try {
            if (null == tok || 0 == tok.length())
                return -6;
        
            String name = sap.getAppName();

            if ("sansurfer".equalsIgnoreCase(name)) {
                LaunchUnixApp app = new LaunchSanSurfer();
                result = app.launchProgram(tok, 2);
            } else if ("sanboxmanager".equalsIgnoreCase(name)) {
                LaunchUnixApp app = new LaunchSanBoxManager();
                result = app.launchProgram(tok, 2);
            } else {
                return -5;
            }
            return result;
        } catch (AssetException ae) {
            throw ae;
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            throw new AssetException.ApplicationLaunchProblem(t);
        }
    }

    /**
     * An unknown asset is logged and the call returns without an exception.
     */
    public void setSAP(Identity assetId, SAP sap) throws RemoteException, AssetException {
        final MF asset = findMF(assetId);
	if (null != asset) {
	    AssetServiceAnnotation.updateSAP(assetId, asset, sap);
	} else {
	    Report.error.log("===== Failed to set SAP: no MF found for asset ID " +
		    "'" + assetId + "' =====");
	}
    }

    /**
     * These SAP, device-type and flavor methods delegate straight to AssetServiceAnnotation and
     * never consult mfList.
     */
    public SAP getSAP(final DeviceType dt) throws AssetException {
        return AssetServiceAnnotation.findSAP(dt);
    }

    public void setSAP(final DeviceType type, final SAP sap)
	throws AssetException {
	AssetServiceAnnotation.updateSAP(type, sap);
    }

    public void setSAP(final SAP sap) throws AssetException {
	AssetServiceAnnotation.createSAP(sap);
    }

    public SAP getSAP(final String name) throws AssetException {
	return AssetServiceAnnotation.getSAP(name);
    }

    public SAP[] getSAPs() throws AssetException {
	return AssetServiceAnnotation.getSAPs();
    }

    public SAP[] getSAPs(final DeviceFlavor flv) throws AssetException {
	return AssetServiceAnnotation.getSAPs(flv);
    }

    public void deleteSAP(SAP sap) throws AssetException {
        AssetServiceAnnotation.deleteSAP(sap);
    }

    public DeviceType[] getDeviceTypesFor(String sapName) throws AssetException {
        return AssetServiceAnnotation.getDeviceTypesFor(sapName);
    }

    public void updateSAP(final String previousSAPName,
	    final String updatedSAPName, final String appName,
	    final DeviceFlavor flv) throws AssetException {
	AssetServiceAnnotation.updateSAP(previousSAPName, updatedSAPName, 
		appName, flv);
    }
  
    // this method assumes valid args
    static String getAppLocation(Identity id, boolean resolveTokens)
	    throws IdentityException, AssetException, RemoteException {
	String loc = null;
	
	// Reads the static repository, so it depends on getInstance having been called. A null SAP
	// returns null.
	SAP sap = repository.getSAP(id);
	if (sap == null)
	    return null;

	// Without resolution the stored location is returned with its tokens intact.
	if (!resolveTokens) {
	    loc = sap.getAppLocation();
	} else {
	    loc = sap.getAppLocation();

	    // Asset details are built only when the location contains at least one token, which avoids
	    // the view lookups otherwise.
	    if (hasSapSubstitutionTokens(loc)) {
		AssetDetails details =
		    repository.getAssetDetails(id);
		// Control properties come from buildAssetDetails: "ip" holds the MF's ipno value and "wwn"
		// its wwn value.
		PropertyMap propMap = details.getControlProperties();
		String ip = "", wwn = "";
		Property prop = null;

		// A null property map or a missing property causes a NullPointerException that is caught,
		// leaving the value empty. replaceSapTokens then leaves that token in place.
		try {
		    prop = propMap.get("ip");
		    ip = prop.getLocalizedValue();
		} catch (NullPointerException npe) {
		    ip = "";
		}
		try {
		    prop = propMap.get("wwn");
		    wwn = prop.getLocalizedValue();
		} catch (NullPointerException npe) {
		    wwn = "";
		}

		// The ID token is filled from the identity's condensed string form.
		loc = replaceSapTokens(loc, id.toCondensedString(), ip, wwn);
	    }
	}
	return loc;
    }

    static String replaceSapTokens(String loc, String assetId, String ip, String wwn) {
	if (assetId != null && !assetId.equals(""))
	    loc = StringUtils.replaceAllStrings(loc, ID_TOKEN, assetId);
	if (ip != null && !ip.equals(""))
	    loc = StringUtils.replaceAllStrings(loc, IP_TOKEN, ip);
	if (wwn != null && !wwn.equals(""))
	    loc = StringUtils.replaceAllStrings(loc, WWN_TOKEN, wwn);

	return loc;
    }

    
    // check if there are any sub tokens in the app location
    private static boolean hasSapSubstitutionTokens(String loc) {
	// True when any of the three tokens appears anywhere in the location.
	if (loc.indexOf(ID_TOKEN) != -1 ||
		loc.indexOf(IP_TOKEN) != -1 ||
		loc.indexOf(WWN_TOKEN) != -1) {
	    return true;
	}

	return false;
    }


    /**
     * The global monitor flag and the per-device-type flags are read and written only through
     * AssetServiceAnnotation.
     */
    public boolean isAssetMonitor() {
	return AssetServiceAnnotation.isAssetMonitor();
    }
    
    public void setAssetMonitor(boolean isMonitored) throws AssetException {
	AssetServiceAnnotation.setAssetMonitor(isMonitored);
    }


    public boolean isAssetMonitor(DeviceType deviceType) {
	return AssetServiceAnnotation.isAssetMonitor(deviceType);
    }
    
    public void setAssetMonitor(DeviceType deviceType, boolean isMonitored)
                     throws AssetException {
	AssetServiceAnnotation.setAssetMonitor(deviceType, isMonitored);
    }
    
    public boolean isAssetMonitor(Identity assetId)
                     throws RemoteException {	
	// Defaults to true when no MF matches, whereas setAssetMonitor(Identity, boolean) throws for
	// an unknown id.
	boolean rc = true;
	MF mf = findMF(assetId);
	if (null != mf) {
	    rc = AssetServiceAnnotation.isAssetMonitor(assetId, mf);
	}
	return rc;
    }
    
    public void setAssetMonitor(Identity assetId, boolean isMonitored)
                     throws RemoteException, IdentityException {
	MF mf = findMF(assetId);
	if (null != mf) {
	    AssetServiceAnnotation.setAssetMonitor(assetId, mf, isMonitored);
	    return;
	}
	throw new IdentityException.InvalidIdentity(assetId);
    }

    // Listen for Discovery AddDevice (UPDATE) and RemoveDevice
    public synchronized void notify(InstallEvent e) {
	// Mode 0 refreshes the host's volumes, modes 1 and 2 add the device, and mode 4 removes it.
	// Other modes are ignored. The event source is cast to MF.
	switch (e.getMode()) {
	    case 0:
		updateMF((MF) e.getSource());
		break;
	    case 1:
	    case 2:
		// addMF does not check for duplicates, so a second add event for the same MF appends it
		// again.
		addMF((MF) e.getSource());
		break;
	    case 4:
		removeMF((MF) e.getSource());
		
	    default:
	}
    }

    private synchronized void addMF(MF mf) {
	// The MF is appended before alarm counts and volumes are loaded. Query and event paths are
	// synchronized on this object, so the counts are stored before another locked caller reads
	// them.
	mfList.add(mf);
	addAlarmCount(mf);
	addVolumes(mf);
    }

    private synchronized void removeMF(MF mf) {
	// Compares by reference rather than equals, so only the very MF object that was added is
	// removed.
	for (int x=0; x < mfList.size(); x++) {
	    if (mf == (MF)mfList.get(x))
		mfList.remove(x);
	}
	// Volume entries are removed using the host's current topology tree and its name.
	removeVolumes(mf);
    }

    private synchronized void updateMF(MF mf) {
	// An update only rebuilds volume entries; alarm counts are refreshed only by alarm events.
	updateVolumes(mf);
    }

    private TopologyService getTopologyService() 
		    throws NotBoundException, RemoteException {

	// Looked up under a fixed registry name and kept. On a NotBoundException or RemoteException
	// the field stays null, so the next call retries.
	if (topologyService == null) {
	    topologyService =
		(TopologyService)RMIRegistryFacility.Singleton.get().lookup("com.sun.jade.apps.topology");
        }


	return topologyService;
    }

    
    private AlarmService getAlarmService() throws NotBoundException, RemoteException {
	if (alarmService == null) {
	    // The registry key is the package name of the AlarmService interface; the Class object is
	    // kept in the static alarmServiceClass after its first load.
	    Class alarmServiceClass = 
		AssetRepository.alarmServiceClass == null 
		    ? (AssetRepository.alarmServiceClass = AssetRepository.classForName(com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService.class.getName()))
		    : AssetRepository.alarmServiceClass;
	    alarmService = (AlarmService)RMIRegistryFacility.Singleton.get().lookup(alarmServiceClass.getPackage().getName());
	}
	return alarmService;
    }
    
    private IdentityResolver getIdentityResolver() throws NotBoundException, RemoteException {
	if (identityResolver == null) {
	    Class identityResolverClass =
		AssetRepository.identityResolverClass == null 
		? (AssetRepository.identityResolverClass = AssetRepository.classForName(com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver.class.getName()))
		: AssetRepository.identityResolverClass;
	    // Looked up the same way as the alarm service, under the package name of the
	    // IdentityResolver interface.
	    identityResolver = (IdentityResolver)RMIRegistryFacility.Singleton.get().lookup(identityResolverClass.getPackage().getName());
	}
	return identityResolver;
    }
   

    /**
     * Selects root references of MSE type 7; addVolumes and removeVolumes read volumes through
     * this.
     */
    private ReferenceForMSE[] getVolumesFromMF(MF hostMF) throws RemoteException {
	return getComponentsFromMF(hostMF, 7); 
    }

    /**
     * Selects root references of MSE type 11; getHBAs builds one summary per reference returned.
     */
    private ReferenceForMSE[] getHBAsFromMF(MF hostMF) throws RemoteException {
	return getComponentsFromMF(hostMF, 11); 
    }
     
    /**
     * Only root nodes of the topology tree are examined, never their descendants. Each root's user
     * object must be a ReferenceForMSE. The result is an empty array when the MF has no
     * TopologyHelper or tree.
     */
    private ReferenceForMSE[] getComponentsFromMF(MF hostMF, int mseType) 
			throws RemoteException {
	ArrayList infoList = new ArrayList();

	TopologyHelper helper = (TopologyHelper)hostMF.getServiceHelper(
			"com.sun.jade.apps.topology.lib.TopologyHelper"); 
	if (helper != null) {
	    Tree tree = helper.getTree();
	    if (tree != null) {
		Iterator topIt = tree.getRoots();
		if (topIt == null) {
		    Report.error.log("Device with no components: " 
				+ hostMF.getName());
		} else {
		    while (topIt.hasNext()) {
			TreeNode topNode = (TreeNode)topIt.next();
			ReferenceForMSE info = (ReferenceForMSE)topNode.getUserObject();
			if (info.getType() == mseType) 
			    infoList.add(info);
		    }
		}
	    }
	}
	ReferenceForMSE[] mseList = new ReferenceForMSE[infoList.size()];
	infoList.toArray(mseList);
	return mseList;
    }
     
    private ElementSummary[] getHBAs(AssetQuery query)
		    throws AssetException, IdentityException, RemoteException {

	// HBA property views are localized with the JVM's default locale, not a caller's locale.
	Locale locale = Locale.getDefault();
        ArrayList results = new ArrayList();

	// fabrics and zones can have hba's
	// query for all hosts within this scope
	// get HBAs from those hosts 

	AssetQuery hostQuery = new AssetQuery();
	// Hosts in the requested scope are collected first, because HBAs are found only inside host
	// MFs.
	hostQuery.setAssetFlavor(DeviceFlavor.HOST);
	hostQuery.setScopeId(query.getScopeId());

	// Scope types other than 0, 1 and 2 are widened to the SAN-wide scope, so all hosts are
	// collected and doMatchHBA narrows the HBAs afterwards.
	int scopeType = AssetServiceUtility.getScopeType(query.getScopeId());
	if (scopeType != 0
		&& scopeType != 1
		&& scopeType != 2) {
	    // if scope id is not a generalized device family, just
	    // set it to ALL to get all hosts
	    hostQuery.setScopeId(new Identity("", IdentityType.SAN));
	}

	// The nested getAssets uses the HOST flavor, so it does not come back into getHBAs.
	ElementSummary[] hostList = getAssets(hostQuery);
	if (null != hostList) {
	for (int a = 0; a < hostList.length; a++) {
	    Identity id = hostList[a].getIdentity();
	    String hostName = "";
	    Property[] hostProps = null;

	    // The host name is taken from the summary's header.logicalName property; the last such
	    // property wins, and it stays empty when none exists.
	    hostProps = hostList[a].getProperties().toArray();
	    if (hostProps != null) {
		for (int h=0; h < hostProps.length; h++) {
		    if (hostProps[h].getCanonicalName()
				.equals("header.logicalName")) {
			hostName = hostProps[h].getLocalizedValue();
		    }
		}
	    }
	    LocalizableName ln =
		new LocalizableName("header.hba.hostName", resource);
	    BasicValue bv = new BasicValue(hostName);

	    
	    // Hosts whose summary identity matches no MF are skipped.
	    MF asset = findMF(id);
	    if (null == asset) continue;
	
            boolean isMonitored = AssetServiceAnnotation.isAssetMonitor(id, asset);

	    // Status defaults to UNKNOWN when the MF has no admin or the admin reports no status.
	    String displayStatus = MFStatus.UNKNOWN.getMappedValue();
	    MFStatus status = MFStatus.UNKNOWN;
	    MFAdmin admin = asset.getAdmin();
	    if (admin != null) {
		status = admin.getStatus();
		if (status != null)
		    displayStatus = status.getMappedValue();
		else
		    status = MFStatus.UNKNOWN;
	    }

	    // set flavors as unknown since these are unknown
	    // at this time and may never be known, if the HBA is
	    // offline
	    ElementVendor eVendor = ElementVendor.getInstance("");
	    // Every HBA summary shares one DeviceType with empty vendor and model strings under the
	    // HBA flavor.
	    ElementModel eModel = ElementModel.getInstance("");
	    DeviceType dType = 
		DeviceType.getInstance(
			DeviceFlavor.HBA, eVendor, eModel);

	    
	    // One summary is produced per HBA reference at the root of the host's topology tree.
	    ReferenceForMSE[] hbaList = getHBAsFromMF(asset);

	    for (int j = 0; j < hbaList.length; j++) {
		// Each HBA gets a fresh map holding the host name and the host's status.
		PropertyMap propMap = new PropertyMap();
		propMap.put(new Property(ln, bv));
		LocalizableName ssName =
		    new LocalizableName("header.status", resource);
		LocalizableValue ssValue =
		    new LocalizableValue(displayStatus, status.getClass().getName());
		propMap.put(new Property(ssName, ssValue));
	
		String wwn = null;
		// In the HBA's asset view, "Node World Wide Name" supplies the WWN and the logical name,
		// and "Adapter Name" supplies the device id.
		final ViewItem[] propsForMap =
			ViewHelperUtil.getAssetView(locale, asset, hbaList[j]);
		if (propsForMap != null) {
		    for (int i = 0; i < propsForMap.length; i++) {
			String propName = propsForMap[i].getName();
			String propValue = propsForMap[i].getValue().toString();
			if (propName.equals("Node World Wide Name")) {
			    wwn = propValue;
			    LocalizableName llName =
				new LocalizableName("header.logicalName", resource);
			    BasicValue llValue = new BasicValue(propValue);
			    propMap.put(new Property(llName, llValue));
			}
			else if (propName.equals("Adapter Name")) {
			    LocalizableName deviceIDName =
				new LocalizableName("header.deviceID", resource);
			    BasicValue deviceIDvalue = new BasicValue(propValue);
			    propMap.put(new Property(deviceIDName, deviceIDvalue));
			}
		    }
		}
		// The HBA identity is a child of the host identity and uses the reference's own value and
		// type, so getDeviceId on it returns the host id.
		Identity hbaId = new Identity(id, hbaList[j].getIdentity().
							getValue(), hbaList[j].getIdentity().getType());

		ElementSummary hba =
		    new ElementSummary(hbaId, dType, propMap.toArray());
		hba.setMonitored(isMonitored);

		// Alarm counts are looked up only when the host's cached total is non-zero, with null
		// treated as 0. Example: down 0, critical 1, major 0 and minor 2 give 3, so the bulk
		// lookup runs for this HBA.
		AlarmCountSummary acs = getAlarmCountSummaryForMF(asset);
		long acsum = (null == acs) ? 0 : acs.getDown() + acs.getCritical() + acs.getMajor() +
						acs.getMinor();
		if (0 != acsum)
		    addAlarms(new ElementSummary[] {hba}, false);
		// HBAs whose view lacks a WWN are dropped. The others are kept only when doMatchHBA
		// accepts their WWN for the original scope.
		if ((wwn != null) && doMatchHBA(wwn, query.getScopeId()))
		    results.add(hba);
	    }
	}
	}
               
	ElementSummary[] rc = new ElementSummary[results.size()];
	results.toArray(rc);
       
	return rc;
    }


    private AssetDetails buildAssetDetails(Identity assetId, MF asset)
		     throws AssetException,  IdentityException, RemoteException {
	AssetDetails details = null;

	// A null MF gives null details.
	if (asset == null) return details;

	// Builds up control properties
	Properties prop = asset.getProperties();
	String ipStr = prop.getProperty("ipno");
	String llStr = prop.getProperty("logicalName");
	String wwnStr = prop.getProperty("wwn");
	String guidStr = prop.getProperty("GUID");
	PropertyMap propMap = new PropertyMap();

	// Control properties are added only for values present. getAppLocation later reads "ip" and
	// "wwn" from them.
	if (ipStr != null) {
	    Property ip = new Property(new BasicName("ip"), new BasicValue(ipStr));
		    propMap.put(ip);
	}
	if (wwnStr != null) {
	    Property wwn = new Property(new BasicName("wwn"), new BasicValue(wwnStr));
		    propMap.put(wwn);
	}
	if (guidStr != null) {
	    Property guid = new Property(new BasicName("guid"), new BasicValue(guidStr));
		    propMap.put(guid);
	}
	// displayName uses the logical name, falls back to the WWN, and is absent when neither exists.
	if (llStr != null) {
	    Property deviceName = new Property(new BasicName("displayName"), new BasicValue(llStr));
		    propMap.put(deviceName);
	} else {
	    if (wwnStr != null) {
		Property deviceName = new Property(new BasicName("displayName"), new BasicValue(wwnStr));
		    propMap.put(deviceName);
	    }
	}

     	DeviceType dType = AssetServiceUtility.getDeviceType(asset);
        details = new AssetDetails(assetId, dType);
      
	PropertyMap assetProp = new PropertyMap();
	PropertyMap healthProp = new PropertyMap();
	// A null reference asks for the device-level Asset and Health views rather than a component's.
	ViewItem[] assetView = ViewHelperUtil.getView(asset, null, "Asset");
	ViewItem[] healthView = ViewHelperUtil.getView(asset, null, "Health");

	if (assetView != null) {
            for (int i = 0; i < assetView.length; i++) {
		LocalizedString ls = assetView[i].getDisplayName();
		LocalizableName ln = new LocalizableName(ls.getProperty(), ls.getResource());
		BasicValue bue = new BasicValue(assetView[i].getValue());
		assetProp.put(new Property(ln, bue));
	    }
	}

	if (healthView != null) {
            for (int i = 0; i < healthView.length; i++) {
		LocalizedString ls = healthView[i].getDisplayName();
		LocalizableName ln = new LocalizableName(ls.getProperty(), ls.getResource());
		BasicValue bue = new BasicValue(healthView[i].getValue());
		healthProp.put(new Property(ln, bue));
	    }
	}

	ElementDetailsAssembler.setAssetProperties(details, assetProp);
	ElementDetailsAssembler.setHealthProperties(details, healthProp);
	ElementDetailsAssembler.setControlProperties(details, propMap);


	// Immediate components are split for display: PORT and VOLUME flavors go to the logical list
	// and everything else to the physical list.
	ElementSummary[] frusIn = getFrus(assetId, asset);
	ArrayList logicalList = new ArrayList();
	ArrayList physicalList = new ArrayList();
	
	if (frusIn != null) {
	    for (int x = 0; x < frusIn.length; x++) {
		ElementSummary e = frusIn[x];
		ElementFlavor eType = e.getElementType().getFlavor();
		if (eType.equals(ComponentFlavor.PORT) 
			|| eType.equals(ComponentFlavor.VOLUME))
		    logicalList.add(e);
		else
		    physicalList.add(e);
	    }
	}
	
    	ElementSummary[] logicalFrus = new ElementSummary[logicalList.size()];
    	ElementSummary[] physicalFrus = new ElementSummary[physicalList.size()];
    	logicalList.toArray(logicalFrus);
    	physicalList.toArray(physicalFrus);

	ElementDetailsAssembler.setLogicalComponents(details, logicalFrus);
	ElementDetailsAssembler.setPhysicalComponents(details, physicalFrus);
	// isAssetMonitor(Identity) performs its own findMF lookup, defaulting to true when nothing
	// matches.
	details.setMonitored(isAssetMonitor(assetId));
	
	Identity scopeId = assetId;
	// Device-level counts come from the properties cached by addAlarmCount, not from a live alarm
	// query.
	AlarmCountSummary acs = getAlarmCountSummaryForMF(asset);
	details.setAlarmCounts(acs);

	return details;
    }


    /**
     * ids holds the chain from fruId upward, nearest first, excluding the top-level id; it is
     * consumed from the end. At each level, a matching node descends into the child matching the
     * next id, and at the last level that node's children are collected. Example: a port P under
     * board B gives ids [P, B]; the root for B descends to P, and P's children are returned.
     */
    private ArrayList getSubFrus(Identity fruId, ArrayList ids, TreeNode node)
		    throws AssetException, IdentityException {
	ArrayList results = new ArrayList();
	
	// i counts the levels still to walk; it is decremented before the children are scanned, so i
	// == 0 marks the last level.
	int i = ids.size();
	// walk down the tree along the id chain, from the root id
	while (i > 0) {
	    Identity id = (Identity)ids.get(i - 1);
	    i--;
	    
	    Iterator it = node.getChildren();

	    // A node with no children iterator ends the walk and returns whatever has been collected.
	    if (it == null) return results;

	    while (it.hasNext()) {
		TreeNode child = (TreeNode)it.next();
		ReferenceForMSE info = (ReferenceForMSE)child.getUserObject();
		TreeNode parent = (TreeNode)child.getParent();
		ReferenceForMSE parentInfo = (ReferenceForMSE)parent.getUserObject();
		if (AssetServiceUtility.doMatchId(parentInfo, id)) {
		    if (i == 0) {
			// Collected children are summarized as children of fruId, and no MF is passed, so
			// volume properties are not added on this path.
			results.add(getFruSummary(fruId, info));
		    } else if (AssetServiceUtility.doMatchId(info,
			    (Identity)ids.get(i - 1))) {
			node = child;
			break;
		    }
		}
	    }
	}
	return results;
    }

    private ArrayList getSubIDs(Identity id)
	    throws AssetException, IdentityException, RemoteException {
	ArrayList results = new ArrayList();
	ArrayList ids = new ArrayList();

	Identity assetId = id;

	// Climbs to the top-level ancestor, whose MF supplies the topology in which the sub ids of id
	// are resolved.
	while (true) {
	    if (assetId.getParent() == null) break;
	    ids.add(assetId);
	    assetId = assetId.getParent();
	}

	ArrayList scopeMFs = findMFs(new Identity[] {assetId});
	// An empty list is returned when the top-level id matches no MF.
	if (scopeMFs == null || scopeMFs.size() == 0) return results;
	return AssetServiceUtility.getSubIDs(id, (MF)scopeMFs.get(0), null);
    }


    private ElementSummary[] getFrus(Identity fruId, MF asset)
		    throws AssetException, IdentityException, RemoteException {

	ArrayList ids = new ArrayList();
	Identity assetId = fruId;
	// The parent chain decides the mode: an empty chain lists the device's root components, and
	// any other chain walks down to fruId's children.
	while (true) {
	    if (assetId.getParent() == null) break;
	    ids.add(assetId);
	    assetId = assetId.getParent();
	}
	assetId = fruId;

	int len = ids.size();
    	ArrayList frulist = new ArrayList();

	TopologyHelper helper = (TopologyHelper)asset.getServiceHelper(
			"com.sun.jade.apps.topology.lib.TopologyHelper"); 
	if (helper != null) {
	    Tree tree = helper.getTree();
	    if (tree != null) {
		Iterator topIt = tree.getRoots();
		if (topIt == null) {
		    Report.error.log("Device with no components: " 
					+ asset.getName());
		} else {
		    while (topIt.hasNext()) {
			TreeNode topNode = (TreeNode)topIt.next();
			if (len == 0) { 
			    ReferenceForMSE info = 
					    (ReferenceForMSE)topNode.getUserObject();
			    // Root nodes whose creation class is CIM_Zone are not listed as device components.
			    if ("CIM_Zone".equals(info.getCreationClassName())) continue;
			    frulist.add(getFruSummary(assetId, info,
							asset));
			} else {
		    		frulist.addAll(getSubFrus(assetId, ids, topNode));
			}
		    }
		}
	    }
	}

	ElementSummary[] rc = new ElementSummary[frulist.size()];
	frulist.toArray(rc);

	// Alarm counts for the components are looked up in bulk only when the device's cached total is
	// non-zero, with null treated as 0.
	AlarmCountSummary acs = getAlarmCountSummaryForMF(asset);
	long acsum = (null == acs) ? 0 : acs.getDown() + acs.getCritical() + acs.getMajor() +
					acs.getMinor();
	if (0 != acsum)
	    addAlarms(rc, false);
	return rc;
    }

    /**
     * No MF is supplied, so volume components built through this overload get no volume
     * properties.
     */
    private ElementSummary getFruSummary(Identity id, ReferenceForMSE info)
	    throws AssetException, IdentityException {

	return getFruSummary(id, info, null);
    }

    private ElementSummary getFruSummary(Identity id, ReferenceForMSE info,
	    MF mf)
	    throws AssetException, IdentityException {
    	// The component identity is a child of id, using the reference's identity value and type.
    	Identity fruId = new Identity(id, info.getIdentity().getValue(),
    			info.getIdentity().getType());

	// The principal property is named by the creation class within the ReferenceForMSE bundle and
	// valued by the reference's key value.
	LocalizableName cName =
	    new LocalizableName(info.getCreationClassName(), 
		"com.sun.jade.cim.util.ReferenceForMSE");
	BasicValue cValue = new BasicValue(info.getKeyValue());
	Property cProp = new Property(cName, cValue);
	Property[] properties = new Property[] { cProp };


	// set to Fru first, then change based on type
        ComponentFlavor flavor = ComponentFlavor.FRU;
    	// Type codes 5 and 10 map to PORT and 11 to HBA. Code 8 maps to VOLUME with volume
    	// properties, and code 7 does so only when the MF is a host, otherwise staying FRU. Every
    	// other code is FRU.
    	if (info.getType() == 5) 
	    flavor = ComponentFlavor.PORT;
	else if (info.getType() == 10)
	    flavor = ComponentFlavor.PORT;
	else if (info.getType() == 8) {
	    flavor = ComponentFlavor.VOLUME;

	    // See if we can find the matching volume info
	    Property[] volProps = (null == mf) ? null : getVolumeProperties(mf, info, false);
	    if (null != volProps) {
		properties = new Property[volProps.length + 1];
		properties[0] = cProp;
		System.arraycopy(volProps, 0, properties, 1, volProps.length);
	    }
	}
	else if (info.getType() == 7) {
	    flavor = ComponentFlavor.FRU;
	    if (null != mf && AssetServiceUtility.isHost(mf)) {
		flavor = ComponentFlavor.VOLUME;
		    Property[] volProps = getVolumeProperties(mf, info, false);
		    if (null != volProps) {
			properties = new Property[volProps.length + 1];
			properties[0] = cProp;
			System.arraycopy(volProps, 0, properties, 1, volProps.length);
		    }
	    }
	}
	else if (info.getType() == 11) 
	    flavor = ComponentFlavor.HBA;


    	// Vendor is a single space, and the model is the creation class name.
    	ComponentType cType = ComponentType.getInstance(flavor, 
                                    ElementVendor.getInstance(" "), 
                                    ElementModel.getInstance(info.getCreationClassName()));

    	ElementSummary summary = new ElementSummary(fruId, cType, properties);
	summary.setPrincipalProperty(cProp);
	
	return summary;
    }


    private ElementSummary buildAssetSummary(MF asset)
		    throws AssetException, RemoteException {

	Identity assetId;
    	// The id may be null when the MF has none of wwn, ip, GUID or OID properties.
    	assetId = buildAssetId(asset);
   
        DeviceType dType = AssetServiceUtility.getDeviceType(asset);

	Properties prop = asset.getProperties();
	PropertyMap propMap = new PropertyMap();

	// Logical name
	Locale locale = Locale.getDefault();
	// The display name is the MF caption localized with the JVM default locale.
	String logicalName = asset.getCaption().getLocalizedMessage(locale);
	LocalizableName llName = new LocalizableName("header.logicalName", resource);
	BasicValue llValue = new BasicValue(logicalName);
        propMap.put(new Property(llName, llValue));

	// The IP column reads ipno, whereas buildAssetId reads ip.
	String ip = prop.getProperty("ipno");
	LocalizableName ipName = new LocalizableName("header.ip", resource);
	BasicValue ipValue = new BasicValue(ip);
        propMap.put(new Property(ipName, ipValue));

	String vendor = prop.getProperty("VENDOR");
	LocalizableName newVendor = new LocalizableName("header.vendor", resource);
	BasicValue newVendorBv = new BasicValue(vendor);
	propMap.put(new Property(newVendor, newVendorBv));

	String model = prop.getProperty("MODEL");
	LocalizableName newModel = new LocalizableName("header.model", resource);
	BasicValue newModelBv = new BasicValue(model);
	propMap.put(new Property(newModel, newModelBv));

	// Device id
	String dId = asset.getName();
	LocalizableName deviceIDName =
	    new LocalizableName("header.deviceID", resource);
	BasicValue deviceIDvalue = new BasicValue(dId);
	propMap.put(new Property(deviceIDName, deviceIDvalue));

	// Status
	MFStatus status = MFStatus.UNKNOWN;
	// Status defaults to UNKNOWN, as in getHBAs; the LocalizableValue uses the status's class name
	// as its bundle.
	String displayStatus = MFStatus.UNKNOWN.getMappedValue();
	MFAdmin admin = asset.getAdmin();
	if (admin != null) {
	    status = admin.getStatus();
	    if (status != null)
		displayStatus = status.getMappedValue();
	    else
		status = MFStatus.UNKNOWN;
	}

	LocalizableName ssName =
	    new LocalizableName("header.status", resource);
	LocalizableValue ssValue =
	    new LocalizableValue(displayStatus, status.getClass().getName());
	propMap.put(new Property(ssName, ssValue));
	
	// if this is an RHBA, add the Host name
	String hostName = prop.getProperty("rhba.hostName");
	String hostId = prop.getProperty("name");

	// The host id row is added only when both rhba.hostName and name exist; the host name value
	// itself is not shown. The machine type row below is independent of both.
	if (null != hostId && null != hostName) {
	    LocalizableName hostIdName =
		new LocalizableName("header.host.id", resource);
	    BasicValue hostIdValue = new BasicValue(hostId);
	    propMap.put(new Property(hostIdName, hostIdValue));

	}
	String machineType = prop.getProperty("rhba.machineType");
	if (null != machineType) {
	    LocalizableName hostTypeName =
		new LocalizableName("header.host.type", resource);
	    BasicValue hostTypeValue = new BasicValue(machineType);
	    propMap.put(new Property(hostTypeName, hostTypeValue));

	}

 	ElementSummary summary =
	    new ElementSummary(assetId, dType, propMap.toArray());
	summary.setMonitored(AssetServiceAnnotation.isAssetMonitor(assetId, asset));
	
	return summary;
    }

    private boolean doMatch(MF asset, DeviceFlavor assetFlavor,
	    DeviceType assetType, Identity scopeId)
	throws IdentityException, java.rmi.RemoteException {
	
	// Flavor and model come from the device properties registered for the MF's class name.
	Properties p = DevInfo.getDevicePropertiesByClassName(asset.getClassName());
	// - first flavor
	String f = p.getProperty("CATEGORY");
	String m = p.getProperty("TYPE");
	// A flavor mismatch excludes the MF only when both the query flavor and the CATEGORY are
	// known, so a missing CATEGORY passes.
	if (assetFlavor != null && f != null
	    && !f.equals(AssetServiceUtility.getDeviceCategory(assetFlavor)))
	    return false;

	// - now type
	if (assetType != null && m != null
	    && !m.equals(assetType.getModel().getName()))
	    return false;

	// - now scopeId
	boolean fallsInScopeId = false;
	// SAN scopes and scope types 1 and 2 accept every MF here, because getAssets has already
	// narrowed fabric and zone scopes. Other scopes must match the MF's own id. Example: a scope
	// holding a switch's WWN keeps only that switch.
	if (IdentityType.SAN.equals(scopeId.getType()))
	    fallsInScopeId = true;
	else if (AssetServiceUtility.getScopeType(scopeId) 
			== 1)
		fallsInScopeId = true;
	else if (AssetServiceUtility.getScopeType(scopeId) 
			== 2)
		fallsInScopeId = true;

	if (!fallsInScopeId && scopeId != null 
	    && !AssetServiceUtility.doMatchId(asset, scopeId))
	    return false;

	return true;      
    }


// A variant of the above
    private boolean doMatchHBA(String wwn, Identity scopeId)
	throws IdentityException {
	
	// A null WWN is accepted, although getHBAs only calls this with a non-null value.
	if (null == wwn) return true;
	// - now scopeId
	boolean fallsInScopeId = false;
	if (IdentityType.SAN.equals(scopeId.getType()))
	    fallsInScopeId = true;
	else if (AssetServiceUtility.getScopeType(scopeId) 
			== 1)
		fallsInScopeId = true;
	else if (AssetServiceUtility.getScopeType(scopeId) 
			== 2)
		fallsInScopeId = true;

    	// Only a WWN scope filters, and it needs an exact string match with the node WWN. Any
    	// other scope type accepts every HBA.
    	if (!fallsInScopeId && IdentityType.WWN.equals(scopeId.getType())
	    && !wwn.equals(scopeId.getValue()))
	    return false;

	return true;      
    }


    private ElementDetails buildComponentDetails(Identity assetId, MF asset, ReferenceForMSE info)
		    throws AssetException, IdentityException, RemoteException {
	ElementDetails details = null;
        // A null MF or reference gives null details.
        if (asset == null || info == null) return details;
	details = new ElementDetails(assetId);
	    
	PropertyMap assetProp = new PropertyMap();
	PropertyMap healthProp = new PropertyMap();
	// Asset and Health views are requested for this component reference within the device.
	ViewItem[] assetView = ViewHelperUtil.getView(asset, info, "Asset");
	ViewItem[] healthView = ViewHelperUtil.getView(asset, info, "Health");

	if (assetView != null) {
            for (int i = 0; i < assetView.length; i++) {
		LocalizedString ls = assetView[i].getDisplayName();
		LocalizableName ln = new LocalizableName(ls.getProperty(), ls.getResource());
		BasicValue bue = new BasicValue(assetView[i].getValue());
		assetProp.put(new Property(ln, bue));
	    }

	    // if this is a volume list volume specific properties
	    if (info.getType() == 8) {
	    // See if we can find the volume-specific info
		Property[] volProps = getVolumeProperties(asset, info, true);
		if (null != volProps) {
		    for (int j = 0; j < volProps.length; j++)
			assetProp.put(volProps[j]);
		}
	    }
    	}

	if (healthView != null) {
            for (int i = 0; i < healthView.length; i++) {
		LocalizedString ls = healthView[i].getDisplayName();
		LocalizableName ln = new LocalizableName(ls.getProperty(), ls.getResource());
		BasicValue bue = new BasicValue(healthView[i].getValue());
		healthProp.put(new Property(ln, bue));
	    }
	}

	ElementDetailsAssembler.setAssetProperties(details, assetProp);
	ElementDetailsAssembler.setHealthProperties(details, healthProp);


	// A top-level id is given the MF's GUID as parent. This changes the caller's Identity object,
	// and it makes getFrus below walk down to this component's children.
	if (assetId.getParent() == null) {
	    Properties prop = asset.getProperties();
	    Identity id = 
		new Identity(prop.getProperty("GUID"), IdentityType.GUID);
	    assetId.setParent(id);
	}
	
	ElementSummary[] frusIn = getFrus(assetId, asset);
	ArrayList logicalList = new ArrayList();
	ArrayList physicalList = new ArrayList();
	
	if (frusIn != null) {
	    for (int x = 0; x < frusIn.length; x++) {
		ElementSummary e = frusIn[x];
		ElementFlavor eType = e.getElementType().getFlavor();
		if (eType.equals(ComponentFlavor.PORT) 
			|| eType.equals(ComponentFlavor.VOLUME))
		    logicalList.add(e);
		else
		    physicalList.add(e);
	    }
	}
	
    	ElementSummary[] logicalFrus = new ElementSummary[logicalList.size()];
    	ElementSummary[] physicalFrus = new ElementSummary[physicalList.size()];
    	logicalList.toArray(logicalFrus);
    	physicalList.toArray(physicalFrus);

	ElementDetailsAssembler.setLogicalComponents(details, logicalFrus);
	ElementDetailsAssembler.setPhysicalComponents(details, physicalFrus);
	// Unlike buildAssetDetails, this queries the alarm service live: a non-transient bulk lookup
	// covering the id and its sub ids.
	Identity[] ids = {assetId};
	AlarmCountSummary acs = 
	    (AlarmCountSummary)getAlarmCountSummary(ids, false).get(assetId);
	details.setAlarmCounts(acs);

	return details;
    }



    private MF findMF(Identity id) throws RemoteException {
	MF rc = null;
	for (int i=0; i < mfList.size(); i++) {
	    MF asset = (MF)mfList.get(i);
	    Identity checkId = id;
	    
	    try {
	        // DBID and COP ids are resolved to an alternate identifier, preferring GUID, then IP,
	        // OID and WWN, and taking the first value. Unresolvable or ambiguous results are
	        // logged, and the original id is matched instead.
	        if (id.getType().equals(IdentityType.DBID) ||
			    id.getType().equals(IdentityType.COP)) {
		    IdentityMap[] resolvedIds = 
			    getIdentityResolver().getAlternateIdentifiers(id);
		    if (null == resolvedIds || resolvedIds.length == 0) {
			Report.error.log("Cannot resolve id: " + id +
			" type: " + id.getType());
		    } else {
			if (resolvedIds.length > 1) {
			    Report.error.log("ambiguous id: " + id + " type: " +
				id.getType());
			} else {
			    IdentityMap resolvedId = resolvedIds[0];
			    Identity[] ids = null;
			    if (resolvedId.get(IdentityType.GUID) != null)
				ids = resolvedId.get(IdentityType.GUID);
			    else if (resolvedId.get(IdentityType.IP) != null) 
				ids = resolvedId.get(IdentityType.IP);
			    else if (resolvedId.get(IdentityType.OID) != null) 
				ids = resolvedId.get(IdentityType.OID);
			    else if (resolvedId.get(IdentityType.WWN) != null) 
				ids = resolvedId.get(IdentityType.WWN);
			    if (ids != null && ids.length > 0)
				checkId = ids[0];
			}
		    } 
		}
		    
	    } catch (Exception e) {
	        Report.error.log(e, "Cannot resolve id: " + id +
		    " type: " + id.getType());
	    }

	    // The first MF whose id matches wins. A null result is logged before being returned.
	    if (AssetServiceUtility.doMatchId(asset, checkId)) {
		rc = asset;
		break;
	    }
	}

	if (null == rc) {
	        Report.error.log("findMF: returning null MF for id: " + id +
	        " type: " + id.getType());
	}


	return rc;
	
    }


    private ArrayList findMFs(Identity[] scopeIds)
               throws RemoteException {

	// A null array gives an empty list. Input order is kept, and ids without an MF are skipped.
	ArrayList list = new ArrayList();
	if (scopeIds != null) {
	    for (int x = 0; x < scopeIds.length; x++) {
		MF mf = findMF(scopeIds[x]);
		if (mf != null) list.add(mf);
	    }
	    return list;
	}
	return list;
    }


 
    // Asset id preference: WWN, then IP, then GUID, then OID
    private Identity buildAssetId(MF asset)
        throws AssetException, RemoteException
    {
	Identity assetId = null;
    	String guid = asset.getProperties().getProperty("GUID");
	String oid = asset.getProperties().getProperty("OID");
	String ip = asset.getProperties().getProperty("ip");
	String wwn = asset.getProperties().getProperty("wwn");
	
	// Example: an MF with both wwn and GUID properties gets a WWN identity; one with only OID gets
	// an OID identity; one with none of the four gets null.
	if (wwn != null) {
	    assetId = new Identity(wwn, IdentityType.WWN);
	} else if (ip != null) {
	    assetId = new Identity(ip, IdentityType.IP);
	} else if (guid != null) {
	    assetId = new Identity(guid, IdentityType.GUID);
	} else if (oid != null) {
	    assetId = new Identity(oid, IdentityType.OID);
	}

	return assetId;
    }

    private void addVolumes(MF mf) { 
	// Only host MFs contribute volumes.
	if (!AssetServiceUtility.isHost(mf)) return;

	try {
	    ReferenceForMSE[] mseList = getVolumesFromMF(mf);
	    if (null == mseList) return;
	    for (int i=0; i < mseList.length; i++) {
		// Each volume's Asset view is scanned for the four display-property keys below.
		ViewItem[] volumeView = ViewHelperUtil.getView(mf, 
			    mseList[i], "Asset");
		String swLUID = null;	// uniqueID
		String blockSize = null;
		String nbrBlocks = null;
		String osName = null;
		LocalizableName swLUID_Name = null;	// uniqueID
		LocalizableName blockSize_Name = null;
		LocalizableName nbrBlocks_Name = null;
		LocalizableName osName_Name = null;
		if (volumeView != null) {
		    for (int v = 0; v < volumeView.length; v++) {
			String p = volumeView[v].getValue().toString();
			LocalizedString ls = volumeView[v].getDisplayName();
			String in = ls.getProperty();
			LocalizableName ln = new LocalizableName(in, ls.getResource());
			if (in.equals("volume.uniqueID")) {
			    // Upper-casing the unique id matches the upper-cased getKeyValue used by
			    // removeVolumes and getVolumeProperties, so lookups ignore case.
			    swLUID = p.toUpperCase();
			    swLUID_Name = ln;
			} else if (in.equals("volume.blockSize")) {
			    blockSize = p;
			    blockSize_Name = ln;
			} else if (in.equals("volume.nbrBlocks")) {
			    nbrBlocks = p;
			    nbrBlocks_Name = ln;
			} else if (in.equals("volume.osDeviceName")) {
			    osName = p;
			    osName_Name = ln;
			}
		    }
		}

		// A Volume is recorded only when all four values are present; partial views are skipped.
		if (swLUID != null 
		    && blockSize != null
		    && nbrBlocks != null
		    && osName != null) {

		    Volume vol =
			new Volume(swLUID, blockSize, nbrBlocks, osName,
			    swLUID_Name, blockSize_Name, nbrBlocks_Name,
			    osName_Name,
			    mf.getName());

		    // Entries are appended, not replaced, which is why updateVolumes removes a host's
		    // entries before adding them again.
		    ArrayList list = (ArrayList)volumeMap.get(swLUID);
		    if (null == list) list = new ArrayList();
		    list.add(vol);
		    volumeMap.put(swLUID, list);
		}
	    	    
	    }
	} catch (Exception e) {  
	    Report.error.log(e, "Cannot add volumes");
	}
    }

    /**
     * The host's existing entries are removed before its volumes are added again.
     */
    private void updateVolumes(MF mf) {
	removeVolumes(mf);
	addVolumes(mf);
    }

    private void removeVolumes(MF mf) {
	if (!AssetServiceUtility.isHost(mf)) return;

	String mfName = null;

	try {
	    // If the name cannot be read, mfName stays null and no entry is removed.
	    mfName = (String)mf.getName();
	} catch (java.rmi.RemoteException ex) {}

	try {
	    // Keys come from the host's current tree, so volumes no longer present in it are not
	    // removed by this pass.
	    ReferenceForMSE[] mseList = getVolumesFromMF(mf);
	    if (null == mseList) return;
	    for (int i=0; i < mseList.length; i++) {
		String volId = 
		    mseList[i].getKeyValue().toUpperCase();
		ArrayList list = (ArrayList)volumeMap.get(volId);
		if (null != list) {
		// scan the list for matching host
		    for (int j=0; j < list.size(); j++) {
			Volume vol = (Volume)list.get(j);
			String hostName = vol.getHostName();
			// Removes the first entry for this host in each list; emptied lists stay in the map.
			if (mfName != null && mfName.equals(hostName)) {
			    list.remove(j);
			    break;
			}
		    }
		}
	    }
	} catch (Exception e) {
	    Report.error.log(e, "Cannot remove volumes");
	}
    }


    private Property[] getVolumeProperties(MF mf, 
		    ReferenceForMSE mseRef, boolean isCompletePropSet) {
	String mfName = null;

	try {
	    mfName = (String)mf.getName();
	} catch (java.rmi.RemoteException ex) {}

	Property[] results = null;
	// The reference's key value, upper-cased, is the volumeMap key.
	String volId = 
		    mseRef.getKeyValue().toUpperCase();

	ArrayList list = (ArrayList)volumeMap.get(volId);
	// Null is returned when no host has reported this volume.
	if (null == list || list.isEmpty()) return results;
	// scan the list for matching host
	if (AssetServiceUtility.isHost(mf)) {
	    // For a host MF, the result comes from the entry whose host name equals the MF's name, and
	    // the last such entry wins. It is null when none matches. The array holds 3 properties, or
	    // 4 with the unique id first when isCompletePropSet is true.
	    for (int j=0; j < list.size(); j++) {
		Volume vol = (Volume)list.get(j);
		String hostName = vol.getHostName();
		if (mfName != null && mfName.equals(hostName)) {
		    int len = 3;
		    if (isCompletePropSet)
			len++;
		    results = new Property[len];
		    int p = 0;
		    if (isCompletePropSet) {
			Name pName = vol.getLUID_Name();
			BasicValue bv = new BasicValue(vol.getLUID());
			results[p++] = new Property(pName, bv);
		    }
		    LocalizableName bs_Name =
			new LocalizableName("volume.blockSize", 
				resource);
		    BasicValue bs = new BasicValue(vol.getBlockSize());
		    results[p++] = new Property(bs_Name, bs);
		    LocalizableName nb_Name =
			new LocalizableName("volume.nbrBlocks", 
				resource);
		    BasicValue nb = new BasicValue(vol.getNbrBlocks());
		    results[p++] = new Property(nb_Name, nb);
		    LocalizableName os_Name =
			new LocalizableName("volume.osDeviceName", 
				resource);
		    BasicValue os = new BasicValue(vol.getOSDevName());
		    results[p++] = new Property(os_Name, os);
		}
	    }
	    return results;
        } 

	// not host so add ALL os devices regardless of hostname
	int p = 0;
	// The list can be left empty by removeVolumes; that case returns null above.
	if (list.size() >= 1) {
	    // For a non-host MF, size, block count and unique id come from the first entry, labelled
	    // with BasicName rather than a localizable name.
	    int len = 3;
	    if (isCompletePropSet)
		len++;
	    results = new Property[len];

	    Volume vol = (Volume)list.get(0);

	    if (isCompletePropSet) {
		Name pName = vol.getLUID_Name();
		BasicValue bv = new BasicValue(vol.getLUID());
		results[p++] = new Property(pName, bv);
	    }

	    BasicName bs_Name =
		new BasicName("volume.blockSize");
	    BasicValue bs = new BasicValue(vol.getBlockSize());
	    results[p++] = new Property(bs_Name, bs);
	    BasicName nb_Name =
		new BasicName("volume.nbrBlocks");
	    BasicValue nb = new BasicValue(vol.getNbrBlocks());
	    results[p++] = new Property(nb_Name, nb);
	} 	
	Name osDevName = null;
	String osDevNames = "";
	// The OS device names of all entries are joined with ", " under the last entry's name object.
	// Example: entries with dev0 and dev1 give "dev0, dev1".
	for (int i = 0; i < list.size(); i++) {
	    Volume vol = (Volume)list.get(i);

	    osDevName = vol.getOSDevName_Name();
	    osDevNames = osDevNames + vol.getOSDevName();
	    if (i < list.size() - 1)
		osDevNames = osDevNames + ", ";
	}
	BasicValue bv = new BasicValue(osDevNames);
	results[p++] = new Property(osDevName, bv);



	return results;
    }

    // uses bulk API
    private Map getAlarmCountSummary(Identity[] ids,
		boolean isTransient) throws AssetException, IdentityException, RemoteException  {

        HashMap map = new HashMap();

	// Null or empty input gives an empty map without contacting the alarm service.
	if (null == ids || 0 == ids.length)
	    return map;
	
	try {
	    // The transient form passes the ids directly to the alarm service.
	    if (isTransient) {
		return
		    getAlarmService().retrieveAlarmCountSummary(ids,
			    AlarmService.ALL_OPEN, isTransient);
	    } else {
		// include the sub ids of each id
		Identity scopeId = getDeviceId(ids[0]);
		Identity[][] assetIds = new Identity[ids.length][];
		for (int i=0; i < ids.length; i++) {
		    Identity id = ids[i];
		    ArrayList temp = new ArrayList();
		    temp.add(id);
		    temp.addAll(getSubIDs(id));
		    Identity[] temp2 = new Identity[temp.size()];
		    temp.toArray(temp2);
		    assetIds[i] = temp2;
		}
		return getAlarmService().retrieveAlarmCountSummary(scopeId, assetIds,
			AlarmService.ALL_OPEN);
	    }
	} catch (IdentityException ie) {
	    throw ie;
	} catch (Exception e) {
	    Report.error.log(e, "Cannot count alarms for ids: " + ids);
	    throw new AssetException.DataSourceUnavailable(e);
	}
    }

    private void addAlarmCount(MF asset) {

	if (null == asset) return;
	
	Identity assetId = null;
	try {
	    // Asks the alarm service for open-alarm counts on the device's own id, then stores them as
	    // string properties on the MF for getAlarmCountSummaryForMF.
	    assetId = buildAssetId(asset);
	    Properties props = asset.getProperties();
	    AlarmCountSummary acs =
		getAlarmService().retrieveAlarmCountSummary(new Identity[] {assetId},
			null, AlarmService.ALL_OPEN, true);
	    
	    props.setProperty(DOWN_ALARMS, Long.toString(acs.getDown()));
	    props.setProperty(CRITICAL_ALARMS, Long.toString(acs.getCritical()));
	    props.setProperty(MAJOR_ALARMS, Long.toString(acs.getMajor()));
	    props.setProperty(MINOR_ALARMS, Long.toString(acs.getMinor()));
	} catch (Exception e) {
	    Report.error.log(e, "Cannot add alarms to MF for ids: " + assetId);
	}
    }

    /**
     * Reads the counts cached by addAlarmCount. If any of the four properties is missing or
     * unparsable, it logs and returns null, so callers that sum the fields must check for null.
     */
    private AlarmCountSummary getAlarmCountSummaryForMF(MF asset) {

	AlarmCountSummary acs = null;

	try {
	    Properties props = asset.getProperties();
	    long down = Long.parseLong(props.getProperty(DOWN_ALARMS));
	    long critical = Long.parseLong(props.getProperty(CRITICAL_ALARMS));
	    long major = Long.parseLong(props.getProperty(MAJOR_ALARMS));
	    long minor = Long.parseLong(props.getProperty(MINOR_ALARMS));
	    acs = new AlarmCountSummary(minor, major, critical, down);
	} catch (Exception e) {
	    Report.error.log(e, "Cannot get alarm count for mf ");
	}
	return acs;
    }

    private synchronized MF findMF (AbstractEvent t) throws Exception {
	String subject = t.getSubject();
        // The event subject is treated as a COP id and resolved; zero or several matches give
        // null.
        Identity cimOM_Id = new Identity(subject, IdentityType.COP);
	Identity guidId = null;
	IdentityMap[] alternateIdentifiers = 
	    getIdentityResolver().getAlternateIdentifiers(cimOM_Id);
	if (null == alternateIdentifiers || alternateIdentifiers.length == 0) {
	    return null;
	}
	if (alternateIdentifiers.length > 1) {
	    return null;
	}
	IdentityMap resolvedId = alternateIdentifiers[0];
	Identity[] ids = null;
	// When the resolution carries a SYS_DBID, its first value is resolved again as a DBID to reach
	// the GUID; otherwise the GUID is read directly.
	if (resolvedId.get(IdentityType.SYS_DBID) != null) {
	    ids = resolvedId.get(IdentityType.SYS_DBID);
	    Identity dbId = new Identity(ids[0].getValue(), IdentityType.DBID);
	    alternateIdentifiers = getIdentityResolver().getAlternateIdentifiers(dbId);
	    if (alternateIdentifiers == null || alternateIdentifiers.length == 0) {
		Report.error.log("Cannot resolve id: " + dbId +
		    " type: " + dbId.getType());
	    } else if (alternateIdentifiers.length > 1) {
		Report.error.log("ambiguous id: " + dbId +
		    " type: " + dbId.getType());
	    } else {
		resolvedId = alternateIdentifiers[0];
		ids = resolvedId.get(IdentityType.GUID);
	    }
	} else {
	    ids = resolvedId.get(IdentityType.GUID);
	}
	// Exactly one GUID is required; the MF is then found by comparing its GUID property as a
	// string.
	if (null == ids || ids.length == 0) {
	    Report.error.log("Cannot resolve id: " + cimOM_Id +
		" type: " + cimOM_Id.getType());
	} else if (ids.length > 1) {
	    Report.error.log("ambiguous id: " + cimOM_Id + " type: " +
		cimOM_Id.getType());
	} else {
	    guidId = ids[0];
	}
	if (guidId == null) {
	    return null;
	}

	MF rc = null;
	for (int i=0; i < mfList.size(); i++) {
	    MF mf = (MF)mfList.get(i);
	    String guid = 
		mf.getProperties().getProperty("GUID");
	    if (null != guid && guid.equals(guidId.getValue())) {
		rc = mf;
		break;
	    }
	}
	return rc;
    }

    public synchronized void notify(AbstractEvent e) {

	String topic = e.getTopic();
	boolean areWeInterestedInThis = false;
	// Only topics starting with one of the three alarm prefixes are handled; all other events are
	// ignored.
	if (topic.startsWith(EVENT_DEF) ||
	    topic.startsWith(EVENT_UPDATE) ||
	    topic.startsWith(EVENT_DELETE))
	    areWeInterestedInThis = true;

	if (!areWeInterestedInThis) return;

	MF mf = null;
	try {
	    mf = findMF(e);
	} catch (Exception ex) {
	    Report.error.log("Cannot find MF for event: " + e.getSubject());
	}

	// A matched device gets fresh counts from the alarm service. Unmatched events are logged or
	// dropped without an exception.
	if (null != mf) addAlarmCount(mf); 
    }

    private static final String EVENT_DEF = ".definition.create.alarm";
    private static final String EVENT_UPDATE = ".state.update.alarm";
    private static final String EVENT_DELETE = ".definition.delete.alarm"; 
    
    /**
     * Found on first use and then reused for later calls.
     */
    private static EventService getEventService() {
        if (eventService == null) 
            eventService = BaseServiceFinder.getEventService();
        return eventService;
    }    

    private void subscribeToEvents() {
        final EventService eService = getEventService();
	eService.subscribe(this, ".");
	
    }

    private static Class alarmServiceClass;
    private static Class identityResolverClass;

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers need no
     * catch clause.
     */
    static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
      

    static final String sccs_id = "@(#)AssetRepository.java 1.74\t03/10/13 SMI";

}
