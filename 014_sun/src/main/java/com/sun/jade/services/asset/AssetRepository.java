package com.sun.jade.services.asset;

import com.sun.jade.apps.discovery.BaseServiceFinder;
import com.sun.jade.apps.discovery.InstallEvent;
import com.sun.jade.apps.discovery.InstallListener;
import com.sun.jade.apps.discovery.InstallerService;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.apps.topology.EdgeUserObject;
import com.sun.jade.apps.topology.TopologyService;
import com.sun.jade.apps.topology.graph.model.BasicEdge;
import com.sun.jade.apps.topology.graph.model.BasicNode;
import com.sun.jade.apps.topology.lib.Connection;
import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.mf.MFAdmin;
import com.sun.jade.logic.mf.MFStatus;
import com.sun.jade.logic.view.ViewHelper;
import com.sun.jade.logic.view.ViewHelperUtil;
import com.sun.jade.logic.view.ViewItem;
import com.sun.jade.services.event.AbstractEventSubscriber;
import com.sun.jade.services.event.EventService;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.jade.ui.topology.tree.TreeNode;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummary;
import com.sun.netstorage.mgmt.esm.logic.asset.api.ApplicationLaunchException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetAnnotation;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetDetails;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetDetailsAssembler;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetNotFoundException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetQuery;
import com.sun.netstorage.mgmt.esm.logic.asset.api.ContainmentHelper;
import com.sun.netstorage.mgmt.esm.logic.asset.api.DataSourceUnavailableException;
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
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementConnectivity;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementDetails;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementDetailsAssembler;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.PortSummary;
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
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Singleton that keeps an in-memory snapshot of installed MFs, fed by install notifications and by
 * event-bus topics, and answers asset, component, port, volume, SAP and alarm-count queries from
 * that snapshot.
 */
class AssetRepository implements InstallListener,
    AbstractEventSubscriber {

    static final String sccs_id = "@(#)" +
    "AssetRepository.java 1.101\t04/04/26 SMI";

    /**
     * Token for Identity within SAP.
     * Always "${ID}"
     */
    public static final String ID_TOKEN = "${ID}";

    /**
     * Token for IP Address within SAP.
     * Always "${IP}"
     */
    public static final String IP_TOKEN = "${IP}";

    /**
     * Token for WWN within SAP.
     * Always "${WWN}"
     */
    public static final String WWN_TOKEN = "${WWN}";

    private static final String PROP_WWN = "port.wwn";
    private static final String PROP_DOMAIN_ID = "DomainId";

    // Resource bundle for this class's strings.
    private static final String UI_RESOURCE =
    "com.sun.jade.ui.resources.ApplicationResources";

    // Resource bundle for MSE strings.
    private static final String MSE_RESOURCE =
    "com.sun.jade.cim.util.ReferenceForMSE";

    private static final String TOPOLOGY_HELPER =
    "com.sun.jade.apps.topology.lib.TopologyHelper";

    private static final String HOST_DEVPATH_UPDATE =
    ".state.update.device.host.path";

    private static final String HEADER_ATTACHED_PORT =
    "header.attachedPort";

    private static final List logicalComponents = new ArrayList();

    static {
        // Initialize the list of component classes that are considered logical.
        logicalComponents.add(ComponentFlavor.PORT);
        logicalComponents.add(ComponentFlavor.POOL);
        logicalComponents.add(ComponentFlavor.VOLUME);
    }

    private static final String ZONE_SET = "CIM_ZoneSet";
    private static final String ZONE = "CIM_Zone";

    // List of ReferenceMSE classes to remove from asset detailed view.
    private static final List assetDetailFilter = new ArrayList();

    static {
	assetDetailFilter.add(ZONE);
	assetDetailFilter.add(ZONE_SET);
    }
    
    // List of ReferenceMSE classes to display DISKDRIVE info. 
    private static final String SYSTEM1_DISKDRIVE = "StorEdgeRack_DiskDrive";
    private static final String T4_DISKDRIVE = "StorEdgeArray_DiskDrive";

    private static final List diskDriveFilter = new ArrayList();

    static {
        diskDriveFilter.add(SYSTEM1_DISKDRIVE);
        diskDriveFilter.add(T4_DISKDRIVE);
    }

    // Suffix of volume capacity properties. Example: 'volume.10.capacity'
    private static final String VOLUME_CAPACITY = ".capacity";

    // Flag to control debug behavior.
    private static final boolean DEBUG = true;

    private static AssetRepository repository;
    private InstallerService installerService;
    private AlarmService alarmService;
    private TopologyService topologyService;
    private IdentityResolver identityResolver;
    private PortCache portCache = new PortCache();
    private ArrayList mfList = new ArrayList();
    private Map volumeMap = new HashMap();
    private DeviceType[] deviceTypes;

    private static String DOWN_ALARMS = "ALARMS_DOWNS";
    private static String CRITICAL_ALARMS = "ALARMS_CRITICAL";
    private static String MAJOR_ALARMS = "ALARMS_MAJOR";
    private static String MINOR_ALARMS = "ALARMS_MINOR";
    private static EventService eventService;

    /**
     * Construct instance of AssetRepository.
     */
    private AssetRepository() {
       init();
    }

    /**
     * Initialize the instance of AssetRepository.
     * Registers for install notifications and subscribes to events.
     */
    private void init() {
        installerService = InstallerServiceFinder.getLocalInstallerService();
        if (installerService != null) {
            installerService.addInstallListener(this);
        }

        // Subscribe to event topics.
        subscribeToEvents();
    }

    /**
     * Initialize the registry of asset services.
     */
    static void initialize() {
        getInstance();
    }

    static AssetRepository getInstance() {
        if (repository == null) {
            repository = new AssetRepository();
        }
        return repository;
    }

    /**
     * Get a list of asset types that this asset service supports.
     * @return a list of asset types that this asset service supports.
     * @see com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType
     */
    public DeviceType[] getAssetTypes()  {
        // deviceTypes is never assigned in this class, so the list is rebuilt on every call.
        if (deviceTypes != null) {
            return deviceTypes;
        }

        ArrayList aList = new ArrayList();

        Iterator pIter = DevInfo.getAllDeviceProperties();
        if (pIter != null) {
            while (pIter.hasNext()) {
                Properties props = (Properties)pIter.next();

                // Get the category so we can map to the appropriate 
                // device flavor. 
                String deviceCategory = props.getProperty("CATEGORY");
                String deviceType = props.getProperty("TYPE");
                String vendor = props.getProperty("VENDOR");

                if (deviceType == null) {
                    continue;
                }

                // check list for duplicate device types
                boolean found = false;
                // Duplicates are detected only by model name. The first vendor and category seen
                // for a type win.
                for (int i = 0; i < aList.size(); ++i) {
                    if (((DeviceType)aList.get(i)).getModel().getName().equals(deviceType))  {
                        found = true;
                        break;
                    }
                }

                if (found == false)  {
                    if (vendor == null) {
                        vendor = "";
                    }

                    aList.add(DeviceType.getInstance(AssetServiceUtility.getDeviceFlavor(deviceCategory),
                                                     ElementVendor.getInstance(vendor),
                                                     ElementModel.getInstance(deviceType)));
                }
            }
        }

        DeviceType dt[] = new DeviceType[aList.size()];
        aList.toArray(dt);
        return dt;
    }

    /**
     * Search for assets based on asset query and search constraint. 
     * @param query <code>AssetQuery</code> instance for search
     * @param constraint <code>String</code> as search constraint
     * @param locale context for localization of search
     * @return <code>ElementSummary</code> array of assets.
     * @see ElementSummary 
     * @see AssetQuery
     */
    public synchronized ElementSummary[] searchAssets(AssetQuery query,
    String constraint, Locale locale) throws AssetException, IdentityException, RemoteException {
        // A null constraint yields null, not an empty array.
        if (constraint == null) {
            return null;
        }

        ArrayList aList = new ArrayList();

        ElementSummary as[] = getAssets(query);
        if (as != null) {
            for (int i = 0; i < as.length; i++) {
                ElementSummary es = as[i];
                Property properties[] = es.getProperties().toArray();
                if (properties != null) {
                    for (int j = 0; j < properties.length; j++) {
                        String value = properties[j].getLocalizedValue(locale);
                        // This is a case-sensitive substring match against any localized property.
                        // Each asset is added at most once.
                        if (value != null && value.indexOf(constraint) != -1) {
                            aList.add(es);
                            break;
                        }
                    }
                }
            }
        }

        ElementSummary as1[] = new ElementSummary[aList.size()];
        aList.toArray(as1);
        return as1;
    }

   /**
     * Get assets based on asset query. 
     * @param query <code>AssetQuery</code> instance for search
     * @return <code>ElementSummary</code> array of assets.
     * @see ElementSummary 
     * @see AssetQuery
     */
    public synchronized ElementSummary[] getAssets(AssetQuery query) 
    throws AssetException, IdentityException, RemoteException {

        if (query == null) {
            throw new IdentityException.InvalidIdentity(null);
        }

        DeviceFlavor flavor = query.getAssetFlavor();
        DeviceType type = query.getAssetType();
        Identity id = query.getScopeId();
        if (id == null) {
            id = new Identity("", IdentityType.SAN);
        }

        int scope = AssetServiceUtility.getScopeType(id);

        // SAN Scope.
        ArrayList mfs = mfList;
        // Scope 1 is a fabric and scope 2 is a zone. Any other scope searches every MF in the
        // snapshot.
        if (scope == 1) {
            // Fabric scope.
            try {
                mfs = findMFs(getTopologyService().getDevicesInFabric(id));
            } catch (Exception e) {
                // The exception is created but not thrown, so a failed fabric or zone lookup falls
                // back to the full MF list.
                new DataSourceUnavailableException(e);
            }
        } else if (scope == 2) {
            // Zone scope.
            try {
                mfs = findMFs(getTopologyService().getDevicesInZone(id));
            } catch (Exception e) {
                new DataSourceUnavailableException(e);
            }
        }

        // We handle HBAs and Hosts differently.
        if (DeviceFlavor.HBA.equals(flavor)) {
            return getHBAs(query);
        } 

        // Filter query on device type or flavor.
        ArrayList assetList = new ArrayList();
        for (int i = 0; i < mfs.size(); i++) {
            MF mf = (MF)mfs.get(i);
            if (doMatch(mf, flavor, type, id)) {
                ElementSummary es = buildAssetSummary(mf);
                assetList.add(es);

                // Set the summary alarm counts for the MF.
                es.setAlarmCounts(getAlarmCountSummaryForMF(mf));
            }
        }

        // Create array of matching assets.
        ElementSummary assets[] = new ElementSummary[assetList.size()];
        assetList.toArray(assets);

        return assets;
    }

   /**
     * Get assets based on identity. 
     * @param id <code>Identity</code> instance of asset
     * @return <code>ElementSummary</code> array of assets.
     * @see ElementSummary 
     */
    public ElementSummary[] getAssets(Identity id) throws AssetException,
    IdentityException, RemoteException {
        if (id == null) {
            throw new IdentityException.InvalidIdentity(null);
        }

        AssetQuery query = new AssetQuery();
        query.setScopeId(id);

        return getAssets(query);
    }

   /**
     * Get assets based on identity and device flavor. 
     * @param id <code>Identity</code> instance of asset
     * @param flavor <code>DeviceFlavor</code> instance of asset
     * @return <code>ElementSummary</code> array of assets. Zero length 
     * array if none found.
     * @see ElementSummary
     */
    public ElementSummary[] getAssets(
    Identity id, DeviceFlavor flavor) throws AssetException,
    IdentityException, RemoteException {
        if (id == null) {
            throw new IdentityException.InvalidIdentity(null);
        }

        AssetQuery query = new AssetQuery();
        query.setAssetFlavor(flavor);
        query.setScopeId(id);

        return getAssets(query);
    }

   /**
     * Get assets based on identity and asset type. 
     * @param id <code>Identity</code> instance of component
     * @param type <code>DeviceType</code> instance of asset type
     * @return <code>ElementSummary</code> array of assets. Zero length 
     * array if non found.
     * @see ElementSummary
     */
    public ElementSummary[] getAssets(
    Identity id, DeviceType type) throws AssetException, IdentityException,
    RemoteException {
        if (id == null) {
            throw new IdentityException.InvalidIdentity(null);
	}

        AssetQuery query = new AssetQuery();
        query.setAssetType(type);
        query.setScopeId(id);

        return getAssets(query);
    }

   /**
     * Add alarm counts to asset ElementSummary array.
     * If the device has fewer than 25 open alarms, the alarm summaries
     * are retrieved and counted locally; otherwise the bulk alarm count
     * transactions of the alarm service are used.
     * 
     * @param id <code>Identity</code> instance of asset
     * @param assets <code>ElementSummary</code> array of assets
     * @param direct set to <code>true</code> for direct alarms only
     * @throws <code>IdentityException</code> if the identity is bad.
     * @throws <code>AssetException</code> if there is an alarm service problem.
     */
    private void addAlarms(Identity id, ElementSummary assets[], boolean direct) 
    throws AssetException, IdentityException {
        // Check input parameters.
        if (assets == null || assets.length == 0) {
            return;
        }

        // Without an id the alarm counts cannot be retrieved.
        if (id == null) {
            return;
        }

        // Below this many open alarms, count the alarms locally.
        final int MAX_BULK_ALARMS = 25;

        // Get only alarms for parent device of asset elements.
        Identity deviceId = id;

        try {
            // Get total number of open alarms. If there are no open
            // alarms return assets as they are. This avoids excessive
            // bulk alarm transactions for components that are added
            // to the asset element summary.
            long totalAlarms =
                getAlarmService().countAlarms(new Identity[]{deviceId},
                null, AlarmService.ALL_SEVERITIES, AlarmService.ALL_OPEN, true);
            if (totalAlarms == 0) {
                return;
            }

            // Do case where the total alarm count is less than max.
            if (totalAlarms < MAX_BULK_ALARMS) {
                // Get all the alarm summaries and fill the
                // alarm counts locally.

                // Get all the alarms for the device.
                Map devHTAMap = new HashMap();
                AlarmSummary as[] =
                    getAlarmService().retrieveAlarmSummaries(new Identity[]{deviceId},
                     (String)null, AlarmService.ALL_SEVERITIES,
                     AlarmService.ALL_OPEN, 0, totalAlarms, null, null, true);
                // The loop runs to totalAlarms, so it assumes the service returned at least that
                // many summaries. An alarm closed between the count and the retrieve would make it
                // index past the array.
                for (int i = 0; i < totalAlarms; i++) {
                    AlarmSummary alarm = as[i];
                    String cop = alarm.getSubject();
                    // Now loop through the assets and
                    // see if they are related. If
                    // so then add the report the alarm
                    // to the summary.
                    for (int j = 0; j < assets.length; j++) {
                        ElementSummary sum = assets[j];

                        // Find all sub-ids and map them. Map based on the
                        // id version so that you don't have to
                        // repeat lookups.
                        Identity eid = sum.getIdentity();

                        // Related ids are cached per element identity, so getSubIDs runs once per
                        // asset rather than once per asset and alarm.
                        ArrayList relIds = (ArrayList)devHTAMap.get(eid);
                        if (relIds == null) {
                            ArrayList subIds = getSubIDs(eid);

                            // Put all ids in the array,
                            // even the parent id.
                            relIds = new ArrayList();
                            for (int k = 0; k < subIds.size(); k++) {
                                Identity sid = (Identity)subIds.get(k);
                                relIds.add(sid.getValue());
                            }
                            // The element's own id is included so that alarms raised directly on
                            // it are counted too.
                            relIds.add(eid.getValue());
                            devHTAMap.put(eid, relIds);
                        }

                        if (relIds.contains(cop)) {
                            // We have a match now put the count into the summary
                            // element's count.
                            AlarmCountSummary summary = sum.getAlarmCounts();
                            long minor = summary.getMinor();
                            long major = summary.getMajor();
                            long critical = summary.getCritical();
                            long down = summary.getDown();
                            long severity = alarm.getSeverity();
                            // Severity 1 to 4 maps to minor, major, critical and down. Any other
                            // value is ignored.
                            switch((int)severity) {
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
                                default:
                                    break;
                            }

                            // Create a new summary to reflect the new
                            // alarm count.
                        AlarmCountSummary newSum =
                            new AlarmCountSummary(minor, major, critical, down);
                            sum.setAlarmCounts(newSum);
                        }
                    }
                }
            } else {
                // Do case where the total is more than max.
                // Use the alarm service's bulk count transactions,
                // one per asset.

                addAlarms(assets, direct);
            }
        } catch (Exception e) {
            Report.error.log(e, "Cannot count alarms for ids: " + id);
            throw new DataSourceUnavailableException(e);
        }
    }

   /**
     * Add alarm counts to asset ElementSummary array.
     * @param assets ElementSummary array of assets
     * @param direct set to <code>true</code> for direct alarms only
     */
    private void addAlarms(ElementSummary assets[], boolean direct)
    throws AssetException, IdentityException, RemoteException {
        // Check input parameters.
        if (assets == null || assets.length == 0) {
            return;
        }

        // Construct array of id/count mappings.
        Identity[] ids = new Identity[assets.length];
        for (int i = 0; i < assets.length; i++) {
            ids[i] = assets[i].getIdentity();
        }

        // Get the alarm summaries for the asset ids.
        Map map = getAlarmCountSummary(ids, direct);

        // Insert alarm info to as elements.
        for (int i = 0; i < assets.length; i++) {
            AlarmCountSummary acs = (AlarmCountSummary)map.get(ids[i]);
            assets[i].setAlarmCounts(acs);
        }
    }

   /**
     * Get details for HBA asset type.
     * The AssetDetails object for the HBA will provide
     * all information about the HBA.
     * @param id Identity instance for HBA
     * @return AssetDetails
     */
    private AssetDetails getHBADetails(Identity id) throws AssetException,
    IdentityException, RemoteException {
        AssetDetails details = null;
        ElementDetails ed = getFruDetails(id);
        if (ed != null) {
            PropertyMap assetProperties = ed.getAssetProperties();
            PropertyMap healthProperties = ed.getHealthProperties();
            ElementSummary physicalComponents[] = ed.getPhysicalComponents();
            ElementSummary logicalComponents[] = ed.getLogicalComponents();

            // Build up asset details for MF.
            details = new AssetDetails(id);

            // Insert asset properties.
            ElementDetailsAssembler.setAssetProperties(details,
            assetProperties);

            // Insert health properties.
            ElementDetailsAssembler.setHealthProperties(details,
            healthProperties);

            // Insert physical components.
            ElementDetailsAssembler.setPhysicalComponents(details,
            physicalComponents);

            // Insert logical components.
            ElementDetailsAssembler.setLogicalComponents(details,
            logicalComponents);
        }
        return details;
    }

   /**
     * Get asset details for asset. 
     * @param id <code>Identity</code> instance for asset
     * @return <code>AssetDetails</code> for asset with id.
     * @see AssetDetails
     */
    synchronized AssetDetails getAssetDetails(Identity id)
    throws AssetException, IdentityException, RemoteException {

        // If the ID has a parent it may be for an element component.
        AssetDetails details = null;
        MF mf = null;

        // An id with a parent may name a component such as an HBA, so component details are tried
        // before the MF lookup.
        if (id.getParent() != null) {
            // Try HBA as a detail type first.
            details = getHBADetails(id);
            if (details != null) {
                return details;
            }
        }

        mf = findMF(id);

        if (mf == null) {
            // Try HBA as a detail type first.
            details = getHBADetails(id);
            if (details != null) {
                return details;
            }

            throw new IdentityException.InvalidIdentity(id);
        }

        details = buildAssetDetails(id, mf);

        // Insert asset annotation for MF.
        AssetAnnotation annot = AssetServiceAnnotation.findAssetAnnotation(id,
        mf);
        if (annot != null) {
            if (details != null) {
                AssetDetailsAssembler.setAssetAnnotation(details, annot);
            }
        }

        return details;
    }

   /**
     * Delete asset based on asset identity. 
     * @param id <code>Identity</code> instance for asset
     */
    public void deleteAsset(Identity id) throws AssetException,
    IdentityException, RemoteException {
        MF mf = findMF(id);
        if (mf == null) {
            throw new AssetNotFoundException(id);
        }

        try {
            InstallerServiceFinder.getInstallerService().removeDevice(mf);
        } catch (Exception e) {
            throw new DataSourceUnavailableException(e);
        }
    }

    /**
     * Get ports for MF.
     * @param mf <code>MF</code> for component
     * @return <code>PortSummary</code> array for the MF.
     */
    private PortSummary[] getPorts(MF mf)
    throws AssetException, RemoteException {
        ArrayList aList = new ArrayList();

        // Get all connections for MF.
        Collection cc = getConnections(mf, null);

        // Bucketize them by the in id.
        Map connectionMap = bucketizeConnections(cc);

        // Get all graph edges to help enrich ports with wwn's.
        List graphEdges = getAllGraphEdges();

        String mfName = mf.getName();

        // Build up port summary.
        cc = connectionMap.values();
        Map inMap[] = (Map[])cc.toArray(new Map[cc.size()]);
        for (int i = 0; i < inMap.length; i++) {
            PortSummary ps = buildPortSummary(mfName, inMap[i], graphEdges);
            aList.add(ps);
        }

        PortSummary ps[] = new PortSummary[aList.size()];
        aList.toArray(ps);
        return ps;
    }

    private Collection
    getConnections(MF mf, ReferenceForMSE mse) throws RemoteException {

        // Get the TopologyHelper which has a GetConnectionsMethod.
        TopologyHelper th =
            (TopologyHelper)mf.getServiceHelper(TOPOLOGY_HELPER);
        Collection cc = th.getConnections();

        // Return only the connections for the given MSE.
        if (mse != null) {
            ArrayList aList = new ArrayList(); 

            String mseValue = mse.toString();
            Iterator iterator = cc.iterator();
            while (iterator.hasNext()) {
                Connection connection = (Connection)iterator.next();
                if (mseValue.equals(connection.getMSE().toString())) {
                    aList.add(connection);
                }
            }
            cc = aList;
        }

        return cc;
    }

    private PortSummary
    buildPortSummary(String mfName, Map inMap, List graphEdges)
    throws RemoteException {

        String config = null;
        String vendor = null;

        Connection c = (Connection)inMap.get("WWN");
        String inId = c.getInId();
        config = c.getMSE().getKeyValue();
        String outId = c.getOutId();

	if (outId != null) {
            // Get the vendor if we can.
            vendor = portCache.getHostingDeviceVendor(outId);
	} else {
            // Find graph edge if possible, based upon mfName and
            // port key value.
            BasicEdge edge = findEdge(graphEdges, mfName, config);
            String pkv = null;
            String hostedMFName = null;
            if (edge != null) {
                EdgeUserObject eu = (EdgeUserObject)edge.getUserObject();
        
                // Find the out key value based upon known info
                // about the in port.
                if (config.equals(eu.mse1.getKeyValue())) {
                    hostedMFName = eu.mf2.getName();
                    pkv = eu.mse2.getKeyValue();
                } else {
                    hostedMFName = eu.mf1.getName();
                    pkv = eu.mse1.getKeyValue();
                }
        
                // Enrich with the wwn of the connected port.
                outId = portCache.getPortWWN(hostedMFName, pkv);
        
                // Enrich connections with the vendor information.
                if (outId != null) {
                    vendor = portCache.getDeviceVendor(hostedMFName);
                }
            }
        }

        PortSummary ps = new PortSummary(inId, config, outId, vendor);
        return ps;
    }

    private Map bucketizeConnections(Collection cc) {
        Connection connections[] = (Connection[])cc.toArray(new Connection[cc.size()]);

        // Organize connections into buckets of ports keyed by in id,
        // each bucket keyed by connection type.
        Map inIDMaps = new LinkedHashMap();
        for (int i = 0; i < connections.length; i++) {
            String inId = connections[i].getInId();
            if (inIDMaps.containsKey(inId)) {
                Map m = (Map)inIDMaps.get(inId);
                m.put(connections[i].getType(), connections[i]);
            } else {
                Map a = new LinkedHashMap();
                a.put(connections[i].getType(), connections[i]);
                inIDMaps.put(inId, a);
            }
        }
        return inIDMaps;
    }

    private List getAllGraphEdges() throws AssetException, RemoteException {
        // Collect every out edge of every node in the topology graph.
        List edges = new ArrayList();
        try {
            TopologyService topo = getTopologyService();
            Iterator nodes = topo.getGraph().nodes();
            while (nodes.hasNext()) {
                BasicNode node = (BasicNode)nodes.next();
                Iterator outEdges = node.outEdges();
                while (outEdges.hasNext()) {
                    edges.add(outEdges.next());
                }
            }
        } catch (NotBoundException nbe) {
            throw new DataSourceUnavailableException(nbe);
        }

        return edges;
    }

    // Find graph edge if possible, based upon mf name and port key value.
    private BasicEdge findEdge(List edges, String mfName, String pkv)
    throws RemoteException {
        if (mfName == null || pkv == null) {
            return null;
        }

        for (int i = 0; i < edges.size(); i++) {
            BasicEdge edge = (BasicEdge)edges.get(i);
            EdgeUserObject eu = (EdgeUserObject)edge.getUserObject();
            if (mfName.equals(eu.mf1.getName())
            && pkv.equals(eu.mse1.getKeyValue())) {
                return edge;
            } else if (mfName.equals(eu.mf2.getName())
            && pkv.equals(eu.mse2.getKeyValue())) {
                return edge;
            }
        }

        return null;
    }

   /**
     * Get ports for asset.
     * @param id <code>Identity</code> instance for asset
     * @return <code>ElementConnectivity</code> array for the asset.
     * @see ElementConnectivity
     */
    public ElementConnectivity[] getPorts(Identity id) 
    throws AssetException, IdentityException, RemoteException {
        if (id == null) {
            throw new IdentityException.InvalidIdentity(null);
        }

        // Update port cache.
        portCache.refresh(mfList);

        ArrayList aList = new ArrayList();

        ElementSummary summaries[] = getAssets(id);
        for (int i = 0; i < summaries.length; i++) {
            ElementSummary summary = summaries[i];
            MF mf = findMF(summary.getIdentity());
            if (mf != null) {
                PortSummary ps[] = getPorts(mf);
                String deviceName = mf.getName();
                Properties p = mf.getProperties();
                String model = p.getProperty("MODEL");
                String domainId = p.getProperty(PROP_DOMAIN_ID);
                String logicalName = p.getProperty("logicalName");

                if (logicalName != null) {
                    deviceName = logicalName;
                }

                ElementConnectivity ec = new ElementConnectivity(deviceName, domainId,
                model, summary.getElementType(), ps);
                aList.add(ec);
            }
        }

        ElementConnectivity ec[] = new ElementConnectivity[aList.size()];
        aList.toArray(ec);
        return ec;
    }

   /**
     * Get hardware components for asset based on asset identity.
     * @param id <code>Identity</code> instance for asset
     * @return <code>ElementSummary</code> array for asset with id.
     * @see ElementSummary
     */
    public ElementSummary[] getComponents(Identity id) 
    throws AssetException, IdentityException, RemoteException {

        MF mf = findMF(id);
        if (mf == null) {
            throw new AssetNotFoundException(id);
        }

        return getFrus(id, mf);
    }

   /**
     * Get hardware components for asset based on asset identity 
     * and component type. 
     * @param id <code>Identity</code> instance for asset
     * @param type <code>ElementType</code> instance for asset
     * @return <code>ElementSummary</code> array for asset with id.
     * @see ElementSummary
     */
    public ElementSummary[] getComponents(Identity id, ElementType type) 
    throws AssetException, IdentityException, RemoteException {

        MF mf = findMF(id);
        if (mf == null) {
            throw new AssetNotFoundException(id);
        }

        ElementSummary[] summary = getFrus(id, mf);

        ArrayList aList = new ArrayList();
        if (summary != null) {
            for (int i = 0; i < summary.length; i++) {
                ElementSummary es = summary[i];
                if (type.equals(es.getElementType())) {
                    aList.add(es);
                }
            }
        }
    
        ElementSummary es[] = new ElementSummary[aList.size()];
        aList.toArray(es);
        return es;
    }

   /**
     * Get parent identity for component identity.
     * @param id <code>Identity</code> instance for component
     * @return <code>Identity</code> for parent.
     */
    public Identity getDeviceId(Identity id) {
        if (id == null || id.getParent() == null) {
            return null;
        }

        // Walk it up to the top.
        Identity parent = id;
        while (parent.getParent() != null) {
            parent =  parent.getParent();
        }

        return parent;
    }

   /**
     * Get details for component FRU based on asset id.
     * @param id <code>Identity</code> instance for component
     * @return <code>ElementDetails</code> for asset with id.
     * @see ElementDetails
     */
    public synchronized ElementDetails getFruDetails(Identity id)
    throws AssetException, IdentityException, RemoteException {

        ElementDetails details = null;

        // Find the MF for this component.
        Identity deviceId = getDeviceId(id);
        if (deviceId == null) {
            // Try parent for element id.
            try {
                deviceId = ContainmentHelper.getDeviceContainedIn(id);
            } catch (Exception e) {
                Report.error.log(e, "Cannot get parent for id: " + id);
            }

            // Bail out
            if (deviceId == null) {
                throw new IdentityException.InvalidIdentity(id);
            }
        }

        MF mf = findMF(deviceId);
        if (mf == null) {
            throw new AssetNotFoundException(deviceId);
        }

        // Find the MSE instance for this component.
        ReferenceForMSE mse = AssetServiceUtility.findMSE(id, mf);
        if (mse != null) {
            details = buildComponentDetails(id, mf, mse);
        }

        return details;
    }

   /**
     * Get asset annotation for asset based on asset identity.
     * @param id <code>Identity</code> instance for component
     * @return <code>AssetAnnotation</code> for asset with id.
     * @see AssetAnnotation
     */
    public AssetAnnotation getAssetAnnotation(Identity id)
    throws RemoteException, AssetException, IdentityException {

        AssetAnnotation annot = new AssetAnnotation(id);

        // Find MF and look up its annotation.
        MF mf = findMF(id);
        if (mf == null) {
            throw new AssetNotFoundException(id);
        }

        return AssetServiceAnnotation.findAssetAnnotation(id, mf);
    }

   /**
     * Set asset annotation for asset based on asset identity.
     * @param id <code>Identity</code> instance for component
     * @param annotation <code>AssetAnnotation</code> for asset with id.
     * @see AssetAnnotation
     */
    public void setAssetAnnotation(Identity id, AssetAnnotation annotation)
    throws AssetException, IdentityException, RemoteException {

        // Find MF.
        MF mf = findMF(id);
        if (mf == null) {
            throw new AssetNotFoundException(id);
        }
        AssetServiceAnnotation.updateAssetAnnotation(id, mf, annotation);
    }

   /**
     * Get support application parameters for asset based on asset identity.
     * @param id <code>Identity</code> instance for asset
     * @return <code>SAP</code> for asset with id.
     * @see SAP
     */
    public SAP getSAP(Identity id)
    throws RemoteException, AssetException {

        // Get yourself a blank asset annotation.
        AssetAnnotation annot = new AssetAnnotation(id);

        // Find MF and look up its annotation.
        MF mf = findMF(id);
        if (mf == null) {
            throw new AssetNotFoundException(id);
        }

        return AssetServiceAnnotation.findAssetAnnotation(id, mf).getSAP();
    }

    /**
     * launchSupportApp(com.sun.netstorage.mgmt.esm.logic.asset.api.SAP sap, String appPath)
     * Launches a helper application e.g. SanSurferGUI based on the SAP
     * and a GUI path that has already been constructed for any parameters.
     *
     * @param  sap SAP
     * @param  appPath path to the application
     * @return <code>int</code> process exit value. e.g.
     * zero is normal termination!
     */
    protected static int launchSupportApp(SAP sap, String appPath)
    throws AssetException {
        LaunchableX11App launch = null;
        int launchType = 0;
        int returnCode = 0;

        try {
            if (appPath == null || appPath.length() == 0)
                return -5; // error
            String aName = sap.getAppName();
            if ("sansurfer".equalsIgnoreCase(aName)) {
                launch = new LaunchSanSurfer();
                launchType = 2;
            } else if ("sanboxmanager".equalsIgnoreCase(aName)) {
                launch = new LaunchSanBoxManager();
                launchType = 2;
            } else if ("efcm".equalsIgnoreCase(aName)) {
                launch = new LaunchEFCClient(sap);
                launchType = 4;
            } else {
                returnCode = -4;
            }

            // Launch the application.
            if (returnCode == 0) {
                returnCode = launch.launchProgram(appPath, launchType);
            }
        } catch (AssetException ae) {
            // pass on the known error
            throw ae;
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable any) {
            throw new ApplicationLaunchException(any);
        }
        return returnCode;
    }

   /**
     * Set support application parameters for asset based on asset identity.
     * @param id <code>Identity</code> instance for asset
     * @param sap <code>SAP</code> for asset with id.
     * @see SAP
     */
    public void setSAP(Identity id, SAP sap)
    throws RemoteException, AssetException {

        // Find MF.
        MF mf = findMF(id);
        if (mf == null) {
            throw new AssetNotFoundException(id);
        }

        // Update the sap.
        AssetServiceAnnotation.updateSAP(id, mf, sap);
    }

   /**
     * Get support application parameters for generic device type.
     * @param type <code>DeviceType</code> instance
     * @return <code>SAP</code> for device type.
     * @see SAP
     */
    public SAP getSAP(DeviceType type)
    throws AssetException {

        SAP s = AssetServiceAnnotation.findSAP(type);
        return s;
    }

   /**
     * Set support application parameters for generic device type.
     * @param type <code>DeviceType</code> instance
     * @param sap <code>SAP</code> for device type.
     * @see SAP
     */
    public void setSAP(DeviceType type, SAP sap)
    throws AssetException {

        AssetServiceAnnotation.updateSAP(type, sap);
    }

   /**
     * Set support application parameters with only name parameter set
     * for SAP.
     * @param sap <code>SAP</code> with only name parameter set.
     * @see SAP
     */
    public void setSAP(SAP sap) throws AssetException {
        AssetServiceAnnotation.createSAP(sap);
    }

    /**
     * Get support application parameters for SAP name
     * @param appName is the name of the application
     * @return the SAP for the application name
     */
    public SAP getSAP(String appName)
    throws AssetException {
        SAP sap = AssetServiceAnnotation.getSAP(appName);
        return sap;
    }

   /**
     * Get support application parameters for all SAP.
     * @return <code>SAP</code> array with only name parameter set.
     */
    public SAP[] getSAPs() throws AssetException {
        SAP sap[] = AssetServiceAnnotation.getSAPs();
        return sap;
    }

   /**
     * Get support application parameters for all SAP with given device flavor.
     * @param flavor <code>DeviceFlavor</code> 
     * @return <code>SAP</code> array with only name parameter set.
     */
    public SAP[] getSAPs(DeviceFlavor flavor) throws AssetException {
        SAP sap[] = AssetServiceAnnotation.getSAPs(flavor);
        return sap;
    }

   /**
     * Delete support application parameters for SAP.
     * @param sap <code>SAP</code> 
     */
    public void deleteSAP(SAP sap) throws AssetException {
        AssetServiceAnnotation.deleteSAP(sap);
    }

   /**
     * Get list of DeviceType's for corresponding SAP.
     * @param name is String for SAP 
     * @return <code>DeviceType</code> array for  SAP.
     */
    public DeviceType[] getDeviceTypesFor(String name) throws AssetException {
        return (AssetServiceAnnotation.getDeviceTypesFor(name));
    }

   /**
     * Update support application parameters for SAP.
     * @param name is name of new SAP
     * @param hostName is destination for the SAP
     * @param launchPath is path for launching application
     * @param deviceFlavor identifies the type of SAP
     */
    public void updateSAP(String name, String hostName, 
    String launchPath, DeviceFlavor deviceFlavor) throws AssetException {
        AssetServiceAnnotation.updateSAP(name, hostName, launchPath, deviceFlavor);
    }

    static String getAppLocation(Identity id, boolean doSubstitute)
    throws IdentityException, AssetException, RemoteException {

        // This uses the static instance directly, so it needs initialize() or getInstance() to
        // have run first, or it throws a NullPointerException.
        SAP sap = repository.getSAP(id);

        if (sap == null) {
            return null;
        }

        // easy out if no substitution token
        if (doSubstitute == false) {
            return sap.getAppLocation();
        }

        String path = sap.getAppLocation();
        // Tokens are replaced only when present, so that asset details are fetched only for paths
        // that need them.
        if (hasSapSubstitutionTokens(path) == true) {
            AssetDetails details = repository.getAssetDetails(id);
            PropertyMap propertyMap = details.getControlProperties();

            String ip = "";
            String wwn = "";

            Property prop = null;

            // A missing "ip" or "wwn" control property surfaces as a NullPointerException. The
            // catch leaves that value as "", and replaceSapTokens then leaves its token
            // unreplaced.
            try {
                prop = propertyMap.get("ip");
                ip = prop.getLocalizedValue();
            } catch (NullPointerException e) {
                // nothing to do
            }

            try {
                prop = propertyMap.get("wwn");
                wwn = prop.getLocalizedValue();
            } catch (NullPointerException e) {
                // nothing to do
            }
            path = replaceSapTokens(path, id.toCondensedString(), ip, wwn);
        }
        return path;
    }

    static String replaceSapTokens(String appLocation,
    String ID, String ipAddr, String WWN) {

        String newLocation = appLocation;
        // The check against "" compares references, not contents, so an empty string built at
        // runtime is still substituted.
        if (ID != null && ID != "") {
            newLocation = StringUtils.replaceAllStrings(newLocation,
            "${ID}", ID);
        }
        if (ipAddr != null && ipAddr != "") {
            newLocation = StringUtils.replaceAllStrings(newLocation,
            "${IP}", ipAddr);
        }
        if (WWN != null && WWN != "") {
            newLocation = StringUtils.replaceAllStrings(newLocation,
            "${WWN}", WWN);
        }

        return newLocation;
    }

    private static boolean hasSapSubstitutionTokens(String path) {
        if (path.indexOf("${ID}") == -1 &&
        path.indexOf("${IP}") == -1 &&
            path.indexOf("${WWN}") == -1) {
            return false;
        } else {
            return true;
        }
    }

   /**
     * Returns the global alarm monitoring of SE O.
     * @return <code>boolean</code> set to <code>true</code> if all
     * components of a system will generate alarms.
     */
    public boolean isAssetMonitor() {

        boolean  status = AssetServiceAnnotation.isAssetMonitor();
        return status;
    }

   /**
     * Sets the global alarm monitoring of SE O.
     * @param monitor set to <code>true</code> if all
     * components of a system will generate alarms.
     */
    public void setAssetMonitor(boolean monitor)
    throws AssetException {

        AssetServiceAnnotation.setAssetMonitor(monitor);
    }

   /**
     * Indicates if a device type, e.g. Sun Fire V210, should be monitored.
     * @param type <code>DeviceType</code> for device.
     * @return <code>boolean</code> set to <code>true</code> if device type
     * components of a system will generate alarms.
     */
    public boolean isAssetMonitor(DeviceType type) {

        return AssetServiceAnnotation.isAssetMonitor(type);
    }

    /**
     * Sets the alarm monitoring for components of a specific device type, e.g.
     * Sun Fire V210.
     * @param type of component to be monitored
     * @param monitor set to <code>true</code> if all
     * components of a system will generate alarms.
     */
    public void setAssetMonitor(DeviceType type, boolean monitor)
    throws AssetException {

        AssetServiceAnnotation.setAssetMonitor(type, monitor);
    }

    /**
     * Indicates if an asset should be monitored.
     * @param id <code>Identity</code> for device.
     * @return <code>boolean</code> set to <code>true</code> if device type
     * components of a system will generate alarms.
     */
    public boolean isAssetMonitor(Identity id)
    throws AssetException, RemoteException {

        boolean isMonitorEnabled = true;

        // Find the MF.
        MF mf =  findMF(id);
        if (mf == null) {
            throw new AssetNotFoundException(id);
        }

        return AssetServiceAnnotation.isAssetMonitor(id, mf);
    }

    /**
     * Sets the alarm monitoring for a specific asset.
     * @param id <code>Identity</code> for device.
     * @param monitor set to <code>true</code> if all
     * components of a system will generate alarms.
     */
    public void setAssetMonitor(Identity id, boolean monitor)
    throws AssetException, RemoteException {

        // Find the MF.
        MF mf =  findMF(id);
        if (mf == null) {
            throw new AssetNotFoundException(id);
        }

        AssetServiceAnnotation.setAssetMonitor(id, mf, monitor);
    }

    /**
     * InstallListener interface method. Notification from
     * the InstallerService of a new MF. Build up a list of the
     * snapshot of MFs.
     * @param ie InstallEvent instance.
     */
    public synchronized void notify(InstallEvent ie) {
        // Mode 0 updates an MF, modes 1 and 2 add one, and mode 4 removes one. Other modes are
        // ignored.
        switch (ie.getMode()) {
            case 0:
                updateMF((MF)ie.getSource());
                break;
            case 1:
            case 2:
                addMF((MF)ie.getSource());
                break;
            case 4:
                removeMF((MF)ie.getSource());
        }
    }

    /** Save off the specified MF in the snapshot of MFs.
     */
    private synchronized void addMF(MF mf) {
        mfList.add(mf);
        addAlarmCount(mf);
        addVolumes(mf);
    }

    /** Remove specified MF from MF snap shot of MFs.
     */
    private synchronized void removeMF(MF mf) {
        // Remove the MF from the list.
        for (int i = 0; i < mfList.size(); i++) {
            if (mf == (MF)mfList.get(i)) {
                    mfList.remove(i);
            }
        }

        // Remove any volumes that were attached to the host.
        removeVolumes(mf);
    }

    /** Update the specified MF in the snapshot of MFs.
     */
    private synchronized void updateMF(MF mf) {
        // Only the volume snapshot is refreshed. The MF's cached alarm counts are left as they
        // are.
        updateVolumes(mf);
    }

    /**
     * Get the TopologyService bulk transaction interface.
     * @return TopologyService instance.
     * @throws NotBoundException Thrown if Topology Service not found.
     * @throws RemoteException Thrown if there is any problem invoking
     * remote call.
     */
    private TopologyService
    getTopologyService() throws NotBoundException, RemoteException {

        if (topologyService == null) {
            topologyService = (TopologyService)RMIRegistryFacility.Singleton
                .get().lookup("com.sun.jade.apps.topology");
        }

        return topologyService;
    }

    /**
     * Get the AlarmService bulk transaction interface.
     * @return AlarmService instance.
     * @throws NotBoundException Thrown if Alarm Service not found.
     * @throws RemoteException Thrown if there is any problem.
     */
    private AlarmService
    getAlarmService() throws NotBoundException, RemoteException {

        if (alarmService == null) {
            // The class is resolved once and cached. Its package name is the key used for the
            // registry lookup.
            Class c = alarmServiceClass == null ?
            (alarmServiceClass =
            classForName("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService")) :
                alarmServiceClass;
            alarmService =
                (AlarmService)RMIRegistryFacility.Singleton.get()
                    .lookup(c.getPackage().getName());
        }

        return alarmService;
    }

    private static Class alarmServiceClass;

    /**
     * Get the IdentityResolver bulk transaction interface.
     * @return IdentityResolver instance.
     * @throws NotBoundException Thrown if Identity Service not found.
     * @throws RemoteException Thrown if there is any problem.
     */
    private IdentityResolver
    getIdentityResolver() throws NotBoundException, RemoteException {

        if (identityResolver == null) {
            Class c = identityResolverClass  == null ?
            (identityResolverClass =
            classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver")) :
                identityResolverClass;
            identityResolver =
                (IdentityResolver)RMIRegistryFacility.Singleton.get()
                    .lookup(c.getPackage().getName());
        }

        return identityResolver;
    }

    private static Class identityResolverClass;

    private ReferenceForMSE[] getVolumesFromMF(MF mf) throws RemoteException {
        return getComponentsFromMF(mf,
            new int[]{7});
    }

    private ReferenceForMSE[] getHBAsFromMF(MF mf) throws RemoteException {
        return getComponentsFromMF(mf,
            new int[]{12});
    }

    private boolean isOfType(int type, int[] types) {
        for (int i = 0; i < types.length; i++) {
            if (type == types[i]) {
                return true;
            }
        }

        return false;
    }

    private ReferenceForMSE[] getSubComponentsFromMF(
    TreeNode treeNode, int[] types) {
        ArrayList aList = new ArrayList();

        if (treeNode == null) {
            // Not interested.
            ;
        } else {
            Iterator children = treeNode.getChildren();
            if (children == null) {
                // No components to report.
                ;
            } else {
                while (children.hasNext()) {
                    TreeNode node = (TreeNode)children.next();
                    ReferenceForMSE ref = (ReferenceForMSE)node.getUserObject();
                    if (isOfType(ref.getType(), types)) {
                        aList.add(ref);
                    }

                    // Recurse on the child.
                    aList.addAll(Arrays.asList(
                        getSubComponentsFromMF(node, types)));
                }
            }
        }

        ReferenceForMSE refs[] = new ReferenceForMSE[aList.size()];
        aList.toArray(refs);
        return refs;
    }

    private ReferenceForMSE[]
    getComponentsFromMF(MF mf, int[] types) throws RemoteException {
        ArrayList aList = new ArrayList();

        TopologyHelper th =
            (TopologyHelper)mf.getServiceHelper(TOPOLOGY_HELPER);
        if (th == null) {
            // Not interested.
            ;
        } else {
            Tree tree = th.getTree();
            if (tree == null) {
                // Not interested.
                ;
            } else {
                // Usually only one child here.
                Iterator roots = tree.getRoots();
                if (roots == null) {
                    Report.error.log("Device with no components: " +
                            mf.getName());
                } else {
                    while (roots.hasNext()) {
                        TreeNode node = (TreeNode)roots.next();
                        ReferenceForMSE ref = (ReferenceForMSE)node.getUserObject();

                        // Put this guy in the list if we want him.
                        if (isOfType(ref.getType(), types)) {
                            aList.add(ref);
                        }

                        // Get the decendents.
                        aList.addAll(Arrays.asList(
                            getSubComponentsFromMF(node, types)));
                    }
                }
            }
        }

        ReferenceForMSE refs[] = new ReferenceForMSE[aList.size()];
        aList.toArray(refs);
        return refs;
    }

    private ElementSummary[] getHBAs(AssetQuery query) 
    throws AssetException, IdentityException, RemoteException {
        // Get the host MF's that have HBA's in them.
        Locale locale = Locale.getDefault();
        ArrayList aList = new ArrayList();
        ElementSummary as[] = null;

        AssetQuery myQuery = new AssetQuery();
        myQuery.setAssetFlavor(DeviceFlavor.HOST);
        myQuery.setScopeId(query.getScopeId());

        int scopeType = AssetServiceUtility.getScopeType(query.getScopeId());
        if (scopeType != 0
        && scopeType != 1
        && scopeType != 2) {
            // The Host's may not be scoped properly below, 
            // just use ALL hosts then and iterate through
            // scope ids later.
            myQuery.setScopeId(new Identity("", IdentityType.SAN));
        }

        ElementSummary[] hosts = getAssets(myQuery);
        if (hosts != null) {
            for (int j = 0; j < hosts.length; j++) {
                ElementSummary host = hosts[j];
                Identity hostId = host.getIdentity();

                // Get the Host logicalName.
                String deviceID = "";
                Property properties[] = host.getProperties().toArray();
                if (properties != null) {
                    for (int z = 0; z < properties.length; z++ ) {
                        if (properties[z].getCanonicalName().equals(
                            "header.logicalName")) {
                            deviceID = properties[z].getLocalizedValue();
                        }
                    }
                }

                // Since this is a restructured view, we create
                // a property in the PropertyMap for the host name
                // with a specific label in the resource bundles.
                LocalizableName hostNameHdr = new LocalizableName(
                    "header.hba.hostName", UI_RESOURCE);
                BasicValue hbaHostName = new BasicValue(deviceID);

                MF mf = findMF(hostId);
                if (mf != null) {
                    boolean isMonitored =
                        AssetServiceAnnotation.isAssetMonitor(hostId, mf);
                    String hostStatusValue = MFStatus.UNKNOWN.getMappedValue();
                    MFStatus hostStatus = MFStatus.UNKNOWN;
                    MFAdmin admin = mf.getAdmin();
                    if (admin != null) {
                        hostStatus = admin.getStatus();
                        if (hostStatus != null) {
                            hostStatusValue = hostStatus.getMappedValue();
                        } else {
                            hostStatus = MFStatus.UNKNOWN;
                        }
                    }

                    ElementVendor vendor = ElementVendor.getInstance("");
                    ElementModel model = ElementModel.getInstance("");
                    DeviceType deviceType = DeviceType.getInstance(
                        DeviceFlavor.HBA, vendor, model);

                    ReferenceForMSE[] hbas = getHBAsFromMF(mf);
                    for (int i = 0; i < hbas.length; i++) {
                        // Since this is a restructured view, we create
                        // a fresh PropertyMap instance and attach the
                        // host name property.
                        PropertyMap pm = new PropertyMap();

                        Property prop = new Property(hostNameHdr, hbaHostName);
                        pm.put(prop);

                        // Copy other summary data.
                        LocalizableName hdrStatusName =
                            new LocalizableName("header.status", UI_RESOURCE);
                        LocalizableValue status = new LocalizableValue(hostStatusValue,
                                hostStatus.getClass().getName());
                        prop = new Property(hdrStatusName, status);
                        pm.put(prop);

                        // Get the asset view for this HBA.
                        ViewItem[] assetProps =
                            ViewHelperUtil.getAssetView(locale, mf, hbas[i]);

                        // At minimum the adapter should yield a property for the WWN
                        // and the adapter name.
                        String adapterWWN = null;
                        if (assetProps != null) {
                            for (int x = 0; x < assetProps.length; x++) {
                                String pName = assetProps[x].getName();
                                String pValue = assetProps[x].getValue().toString();
                                if (pName.equals("Node World Wide Name")) {
                                    adapterWWN = pValue;
                                    LocalizableName wwnHdr =
                                        new LocalizableName("header.logicalName", UI_RESOURCE);
                                    BasicValue wwnValue = new BasicValue(pValue);
                                    prop = new Property(wwnHdr, wwnValue);
                                    pm.put(prop);
                                } else if (pName.equals("Adapter Name")) {
                                    LocalizableName adapterHdr =
                                        new LocalizableName("header.deviceID", UI_RESOURCE);
                                    BasicValue adapterValue = new BasicValue(pValue);
                                    prop = new Property(adapterHdr, adapterValue);
                                    pm.put(prop);
                                }
                            }
                        }

                        // Fix up our ID to have a proper hierarchy.
                        Identity rootId = hbas[i].getIdentity();
                        Identity hbaId = new Identity(hostId, rootId.getValue(), rootId.getType());

                        // We can complete the ElementSummary at this point.
                        ElementSummary es = new ElementSummary(hbaId,
                            deviceType, pm.toArray());
                        es.setMonitored(isMonitored);

                        // Shortcut the alarm request if possible.
                        AlarmCountSummary counts = getAlarmCountSummaryForMF(mf);
                        if (counts == null || counts.getDown() + counts.getCritical() +
                        counts.getMajor() + counts.getMinor() == 0) {
                            ; // No additional alarm information.
                        } else {
                            addAlarms(new ElementSummary[]{es}, false);
                        }

                        // This HBA for this host matches the query scope. 
                        // So put it in our result array.
                        if (adapterWWN != null && doMatchHBA(adapterWWN,
                        query.getScopeId())) {
                            aList.add(es);
                        }
                    }
                }
            }
        }

        // Use the array list to create the result array.
        as = new ElementSummary[aList.size()];
        aList.toArray(as);
        return as;
    }

    private AssetDetails buildAssetDetails(Identity id, MF mf)
    throws AssetException, IdentityException, RemoteException {
        if (mf == null) {
            return null;
        }

        // control summary
        String controlProps[] = new String[]{
            "ipno",         // IP
            "wwn",             // WWN
            "GUID",
        };

        String controlLabels[] = new String[]{
            "ip",
            "wwn",
            "guid",
        };

        // CONTROL PROPERTIES
        Properties p = mf.getProperties();
        PropertyMap controlPropertyMap = new PropertyMap();
        Property prop = null;
        for (int i = 0; i < controlProps.length; i++) {
            String controlValue = p.getProperty(controlProps[i]);
            if (controlValue != null) {
                prop = buildBasicProperty(controlLabels[i], controlValue);
                controlPropertyMap.put(prop);
            }
        }

        // Display name. - The more specific the better.
        String name = p.getProperty("logicalName");

        if (name != null) {
            prop = buildBasicProperty("displayName", name);
            controlPropertyMap.put(prop);
        } else {
            // No name hence try WWN.
            String wwn = p.getProperty("wwn");
            if (wwn != null) {
                prop = buildBasicProperty("displayName", wwn);
                controlPropertyMap.put(prop);
            }
        }

        // ASSET PROPERTIES
        // Get asset properties from the property map.
        ViewItem[] assetItems = ViewHelperUtil.getView(mf, null, "Asset");
        PropertyMap assetPropertyMap = buildPropertyMap(assetItems);

        // HEALTH PROPERTIES
        // Get health properties from the property map.
        ViewItem[] healthItems = ViewHelperUtil.getView(mf, null, "Health");
        PropertyMap healthPropertyMap = buildPropertyMap(healthItems);

	DeviceType deviceType = AssetServiceUtility.getDeviceType(mf);

        // Build up asset details for MF.
        AssetDetails details = new AssetDetails(id, deviceType);

	// If it is a switch we need to display the DomainId in Asset properties. 
	// Get this directly from the MF property. 
	if (DeviceFlavor.SWITCH.equals(deviceType.getDeviceFlavor())) {
	    assetPropertyMap.put(new Property(new LocalizableName(
		"header.domainID", UI_RESOURCE), new BasicValue(p.getProperty(PROP_DOMAIN_ID))));
	} 

        // Insert asset properties.
        ElementDetailsAssembler.setAssetProperties(details,
        assetPropertyMap);

        // Insert health properties.
        ElementDetailsAssembler.setHealthProperties(details,
        healthPropertyMap);

        // Insert control properties.
        ElementDetailsAssembler.setControlProperties(details, controlPropertyMap);

        // Build up components of MF.
        ElementSummary[] components = getFrus(id, mf);

        // Sort components into logical and physical arrays.
        ArrayList logicalList = new ArrayList();
        ArrayList physicalList = new ArrayList();
        for (int i = 0; components != null && i < components.length; i++) {
            ElementSummary summary = components[i];
            ElementType type = summary.getElementType();
            ElementFlavor flavor = type.getFlavor();
            if (logicalComponents.contains(flavor)) {
                logicalList.add(summary);
            } else {
                physicalList.add(summary);
            }
        }

        // Convert to arrays for component element summary attributes.
        ElementSummary[] logicalSummaries =
            new ElementSummary[logicalList.size()];
        logicalList.toArray(logicalSummaries);

        ElementSummary[] physicalSummaries =
            new ElementSummary[physicalList.size()];
        physicalList.toArray(physicalSummaries);

        // Attach the arrays to the AssetSummary object.
        ElementDetailsAssembler.setLogicalComponents(details,
        logicalSummaries);
        ElementDetailsAssembler.setPhysicalComponents(details,
        physicalSummaries);

        // Insert monitor flag into summary.
        details.setMonitored(isAssetMonitor(id));

        // Add alarm info to summary.
        Identity ids[] = new Identity[]{ id };
        details.setAlarmCounts(getAlarmCountSummaryForMF(mf));

        return details;
    }

    private ArrayList getSubFrus(Identity id, ArrayList ids, TreeNode treeNode,
    boolean ignorePools) throws AssetException, IdentityException {
        // Walk down the ids in the tree and add a ElementSummary
        // for each component that we have not walked on to.
        ArrayList aList = new ArrayList();

        // ids is ordered leaf first and root last, so it is walked from the end, descending one
        // tree level for each matched ancestor. Only at the last id are the matching children
        // collected as components.
        int count = ids.size();
        while (count > 0) {
            Identity cid = (Identity)ids.get(count - 1);
            count--;

            Iterator children = treeNode.getChildren();
            if (children == null) {
                continue;
            }
        
            while (children.hasNext()) {
                // Each child of the topology tree is a ReferenceForMSE
                // whose parent's id is matched against
                // the ids in the our list.
                TreeNode node = (TreeNode)children.next();
                ReferenceForMSE ref = (ReferenceForMSE)node.getUserObject();
                TreeNode parent = node.getParent();
                ReferenceForMSE pref = (ReferenceForMSE)parent.getUserObject();
                if (AssetServiceUtility.doMatchId(pref, cid)) {
                    if (count == 0) {
                        // Leaf node. Skip storage pools if they are ignored.
                        if (!ignorePools || ref.getType() != 9) {
                            aList.add(getFruSummary(id, ref));
                        }
                    } else if (AssetServiceUtility.doMatchId(ref,
                               (Identity)ids.get(count - 1))) {
                        // This child is an ancestor. 
                        // Descend and ignore
                        // all other paths.
                        treeNode = node;
                        break;
                    }
                }
            }
        }

        return aList;
    }

   /**
     * Get all id's in the topology, from topology, in the same 
     * composition tree as the given id argument.
     * This assumes id is parent id, not root id.
     * @param id <code>Identity</code> id of parent component in topology.
     * @return ArrayList of sub or child Identity's for parent id.
     */
    private ArrayList getSubIDs(Identity id) throws AssetException, IdentityException,
    RemoteException {
        ArrayList aList = new ArrayList();

        // Create a list of Identity's for the id, with
        // the root id at the end.
        ArrayList ids = new ArrayList();
        Identity rid = id;
        while (rid.getParent() != null) {
            ids.add(rid);
            rid = rid.getParent();
        }

        // Reconstruct the tree of MSE starting at MF.
        MF mf = null;
        ArrayList mfs = findMFs(new Identity[]{ rid });
        if (mfs != null && mfs.size() != 0) {
            mf = (MF)mfs.get(0);
            aList = AssetServiceUtility.getSubIDs(id, mf, null);
        }

        return aList;
    }

    private ElementSummary[] getFrus(Identity id, MF mf)
    throws AssetException, IdentityException, RemoteException {
        ArrayList aList = new ArrayList();

        // Create a list of Identity's for the id, with
        // the root id at the end.
        ArrayList ids = new ArrayList();
        Identity rid = id;
        while (rid.getParent() != null) {
            ids.add(rid);
            rid = rid.getParent();
        }
        ElementSummary summary[] = null;

        // Storage pools are hidden for StorEdge 6920 racks.
        boolean ignorePools = false;
        Properties p = mf.getProperties();
        if (p != null) {
            String mftype = (String)p.get("type");
            String model = (String)p.get("MODEL");
            // Racks of type "serack" whose MODEL ends in "6920" hide storage pools.
            if (mftype != null && mftype.equals("serack") 
            && model != null && model.endsWith("6920")) {
                ignorePools = true;
            }
        }
        
        // Reconstruct the tree of MSE starting at MF.
        TopologyHelper th =
            (TopologyHelper)mf.getServiceHelper(TOPOLOGY_HELPER);
        if (th != null) {
            Tree tree = th.getTree();
            if (tree != null) {
                // Usually only one child here.
                Iterator roots = tree.getRoots();
                if ( roots == null ) {
                    Report.error.log("Device with no components: " +
                    mf.getName());
                } else {
                    while (roots.hasNext()) {
                        TreeNode node = (TreeNode )roots.next();

                        // An id with no parent is the device itself, so the top-level nodes are
                        // its components, minus zone and zone-set classes.
                        if (ids.size() == 0) {
                            // Check against the asset details filter table.
                            // Filter a compnent if the creation class name
                            // is in the filter list, or the part is a pool and
                            // pools are ignored.
                            ReferenceForMSE rfm = (ReferenceForMSE)node.getUserObject();
                            if (!assetDetailFilter.contains(rfm.getCreationClassName())
                                && !(ignorePools && rfm.getType() == 9)) {
                                aList.add(getFruSummary(id, rfm, mf));
                            }
                        } else {
                            aList.addAll(getSubFrus(id, ids, node, ignorePools));
                        }
                    }
                }
            }
        }

        // Use the array list to create the ElementSummary[].
        summary = new ElementSummary[aList.size()];
        aList.toArray(summary);

        // Shortcut the alarm request if possible.
        AlarmCountSummary counts = getAlarmCountSummaryForMF(mf);
        // When the MF's cached total is zero or missing, the per-component alarm lookup is skipped.
        if (counts == null || counts.getDown() + counts.getCritical() + counts.getMajor() +
        counts.getMinor() == 0) {
            ; // No additional alarm information
        } else {
            addAlarms(summary, false);
        }
        
        return summary;
    }

    private ElementSummary getFruSummary(Identity id, ReferenceForMSE mse)
    throws AssetException, IdentityException {
        return getFruSummary(id, mse, null);
    }

    private ElementSummary getFruSummary(Identity id, ReferenceForMSE mse, MF mf)
    throws AssetException, IdentityException {
        // Identity.
        id = new Identity(id, mse.getIdentity().getValue(),
            mse.getIdentity().getType());
        LocalizableName propName = new LocalizableName(mse.getCreationClassName(),
                                                       MSE_RESOURCE);
        BasicValue propValue = new BasicValue(mse.getCaption());
        Property p = new Property(propName, propValue);
        Property[] props = new Property[]{p};

        ComponentFlavor flavor = ComponentFlavor.FRU;
        // Types 5 and 11 are ports, 9 is a pool and 8 is a volume. Type 7 is a volume only on
        // hosts, and 12 is an HBA. This agrees with getComponentType, except that 7 counts as a
        // volume there for any MF.
        if (mse.getType() == 5) {
            flavor = ComponentFlavor.PORT;
        } else if (mse.getType() == 11) {
            flavor = ComponentFlavor.PORT;
        } else if (mse.getType() == 9) {
            flavor = ComponentFlavor.POOL;
        } else if (mse.getType() == 8) {
            flavor = ComponentFlavor.VOLUME;

            Property volumeProps[] = (mf == null) ? null : getVolumeProperties(mf, mse, false);
            if (volumeProps != null) {
                props = new Property[1+volumeProps.length];
                props[0] = p;
                System.arraycopy(volumeProps, 0, props, 1, volumeProps.length);
            }

        } else if (mse.getType() == 7) {
            // Volume behavior is supported only for HOST.
            if (mf != null && AssetServiceUtility.isHost(mf)) {
                // Just one volume for hosts.
                flavor = ComponentFlavor.VOLUME;

                Property volumeProps[] = getVolumeProperties(mf, mse, false);
                if (volumeProps != null) {
                    props = new Property[1+volumeProps.length];
                    props[0] = p;
                    System.arraycopy(volumeProps, 0, props, 1, volumeProps.length);
                }
            }
        }
        else if (mse.getType() == 12) {
            // If reference for MSE is of type HBA then set
            // ComponentFlavor to HBA.
            flavor = ComponentFlavor.HBA;
        }

        String mmsClassName = mse.getCreationClassName();
        // For disk drive classes the properties are rebuilt from scratch, which drops any volume
        // properties added above. A disk drive reached with a null MF fails here.
        if ( diskDriveFilter.contains(mmsClassName) ) {
            try {
                Property fruType = new Property(new BasicName("fru.type"), new BasicValue("diskDrive"));
                props = new Property[2];
                props[0] = p;
                props[1] = fruType;

                // loop to find the serial number
                ViewHelper vh = (ViewHelper) mf.getServiceHelper("com.sun.jade.logic.view.ViewHelper");
                ViewItem viewItems[] = vh.getAssetView(Locale.getDefault(), mse);

                for (int i = 0; i < viewItems.length; i++) {
                    if ("fru.serialNumber".equals(viewItems[i].getDisplayName().getProperty())) {
                        Property serialNum = new Property(new BasicName("fru.serialNumber"), new BasicValue(viewItems[i].getValue()));
                        props = new Property[3];
                        props[0] = p;
                        props[1] = fruType;
                        props[2] = serialNum;
                        break;
                    }
                }
            } catch (RemoteException re) {
                throw new DataSourceUnavailableException(re);
            }
        }
        
        ComponentType type = ComponentType.getInstance(flavor,
            ElementVendor.getInstance(" "),
            ElementModel.getInstance(mse.getCreationClassName()));
        ElementSummary es = new ElementSummary(id, type, props);
        es.setPrincipalProperty(p);

        return es;
    }

    /**
     *
     * @param mf MF to summarize.
     * @throws AssetException
     * @return ElementSummary instance for mf.
     */
    private ElementSummary buildAssetSummary(MF mf)
    throws AssetException, RemoteException {
        // Identity in the filter.
        Identity id = buildAssetId(mf);
        DeviceType deviceType = AssetServiceUtility.getDeviceType(mf);

        Properties p = mf.getProperties();
        PropertyMap propertyMap = new PropertyMap();

        // Get the principal display name.
        // Note that we're allowed to basic values for some
        // properties and localized for others.
        Locale locale = Locale.getDefault();
        String logicalName = mf.getCaption().getLocalizedMessage(locale);

        LocalizableName propNameLN = new LocalizableName(
        "header.logicalName", UI_RESOURCE);
        BasicValue propValueLN = new BasicValue(logicalName);
        Property prop = new Property(propNameLN, propValueLN);
        propertyMap.put(prop);

        // IP
        String ip = p.getProperty("ipno");
        propNameLN = new LocalizableName("header.ip", UI_RESOURCE);
        propValueLN = new BasicValue(ip);
        prop = new Property(propNameLN, propValueLN);
        propertyMap.put(prop);

        // VENDOR
        String vendor = p.getProperty("VENDOR");
        propNameLN = new LocalizableName("header.vendor", UI_RESOURCE);
        propValueLN = new BasicValue(vendor);
        prop = new Property(propNameLN, propValueLN);
        propertyMap.put(prop);

        // MODEL
        String model = p.getProperty("MODEL");
        propNameLN = new LocalizableName("header.model", UI_RESOURCE);
        propValueLN = new BasicValue(model);
        prop = new Property(propNameLN, propValueLN);
        propertyMap.put(prop);

        // DEVICE ID
        String deviceID = mf.getName();
        propNameLN = new LocalizableName("header.deviceID", UI_RESOURCE);
        propValueLN = new BasicValue(deviceID);
        prop = new Property(propNameLN, propValueLN);
        propertyMap.put(prop);

        // STATUS
        // Get the status from the MF admin.
        MFStatus status  = MFStatus.UNKNOWN;
        String statusValue = MFStatus.UNKNOWN.getMappedValue();
        MFAdmin admin = mf.getAdmin();
        if (admin != null) {
            status = admin.getStatus();
            if (status != null) {
                statusValue = status.getMappedValue();
            } else {
                status = MFStatus.UNKNOWN;
            }
        }

        LocalizableName hdrStatusName =
            new LocalizableName("header.status", UI_RESOURCE);
        LocalizableValue status2 = new LocalizableValue(statusValue,
                status.getClass().getName());
        prop = new Property(hdrStatusName, status2);
        propertyMap.put(prop);

        // Get some data specific to a HOST.
        String hostName = p.getProperty("rhba.hostName");
        String deviceid = p.getProperty("name");
        // Insert the HOST id only for a true host, not
        // a lookalike.
        if (deviceid != null && hostName != null) {
            propNameLN = new LocalizableName(
            "header.host.id", UI_RESOURCE);
            propValueLN = new BasicValue(deviceid);
            prop = new Property(propNameLN, propValueLN);
            propertyMap.put(prop);
        }

        String hostType = p.getProperty("rhba.machineType");
        if (hostType != null) {
            propNameLN = new LocalizableName(
            "header.host.type", UI_RESOURCE);
            propValueLN = new BasicValue(hostType);
            prop = new Property(propNameLN, propValueLN);
            propertyMap.put(prop);
        }

        ElementSummary es = new ElementSummary(id, deviceType,
            propertyMap.toArray());
        es.setMonitored(AssetServiceAnnotation.isAssetMonitor(id, mf));
        return es;
    }

    private boolean doMatch(MF mf, DeviceFlavor flavor, DeviceType type, Identity scope)
    throws IdentityException, RemoteException {
        Properties p = DevInfo.getDevicePropertiesByClassName(mf.getClassName());

        // First, match on device flavor.
        String deviceCategory = p.getProperty("CATEGORY");
        String deviceType = p.getProperty("TYPE");
        if (flavor != null && deviceCategory != null) {
            if  (!deviceCategory.equals(AssetServiceUtility.getDeviceCategory(flavor))) {
                return false;
            }
        }

        // Match on type.
        if (type != null && deviceType != null) {
            if  (!deviceType.equals(type.getModel().getName())) {
                return false;
            }
        }

        // Get the scope type.
        int match_flag = 0;
        // SAN, fabric and zone scopes all pass, because the caller has already narrowed the MF
        // list. Other scopes must match the MF's own id.
        if (IdentityType.SAN.equals(scope.getType())) {
            match_flag = 1;
        } else if (AssetServiceUtility.getScopeType(scope) == 1){
            match_flag = 1;
        } else if (AssetServiceUtility.getScopeType(scope) == 2){
            match_flag = 1;
        } 

        // Next, match on IDs.
        if (match_flag == 0 && scope != null && !AssetServiceUtility.doMatchId(mf, scope)) {
            return false;
        }

        return true;
    }

    private boolean doMatchHBA(String WWN, Identity scope)
    throws IdentityException {

        if (WWN == null) {
            return true;
        }

        // Get the scope type.
        int match_flag = 0;
        if (IdentityType.SAN.equals(scope.getType())) {
            match_flag = 1;
        } else if (AssetServiceUtility.getScopeType(scope) == 1){
            match_flag = 1;
        } else if (AssetServiceUtility.getScopeType(scope) == 2){
            match_flag = 1;
        }

        // Only a WWN scope filters HBAs. Its value must equal the adapter's node WWN exactly.
        if (match_flag == 0 && IdentityType.WWN.equals(scope.getType())) {
            if (!WWN.equals(scope.getValue())){
                 return false;
            }
        }
        return true;
    }

    private ElementDetails buildComponentDetails(
    Identity id, MF mf, ReferenceForMSE mse)
    throws AssetException, IdentityException, RemoteException {

        if (mf == null || mse == null) {
            return new ElementDetails(id);
        }

        Property prop = null;
        // Setup control props.
        PropertyMap controlPropertyMap = new PropertyMap();
        prop = buildBasicProperty("displayName", mse.getKeyValue());
        controlPropertyMap.put(prop);
        prop = buildLocalizableProperty(mse.getCreationClassName(),
        MSE_RESOURCE, mse.getKeyValue());
        controlPropertyMap.put("principalProp", prop);

        // Add other properties from the Asset view for this
        // object into the property map.
        PropertyMap assetPropertyMap = new PropertyMap();
        ViewItem[] assetItems = ViewHelperUtil.getView(mf, mse, "Asset");
        if (assetItems != null) {
            assetPropertyMap = buildPropertyMap(assetItems);
            int type = mse.getType();
            // Put some intelliginet behavior in here for port and volume.
            if (type == 8) {
                assetPropertyMap.putAll(getVolumeProperties(mf, mse, true));
            }
            else if (type == 11) {
                prop = getAttachedPort(mf, mse);
                if (prop != null) {
                    assetPropertyMap.put(prop);
                }
            }
        }

        // Get the health properties from the Health view.
        PropertyMap healthPropertyMap = buildPropertyMap(
        ViewHelperUtil.getView(mf, mse, "Health"));

        ElementDetails details = new ElementDetails(id);

        // Insert control properties.
        ElementDetailsAssembler.setControlProperties(details,
        controlPropertyMap);

        // Insert asset properties.
        ElementDetailsAssembler.setAssetProperties(details,
        assetPropertyMap);

        // Insert health properties.
        ElementDetailsAssembler.setHealthProperties(details,
        healthPropertyMap);

        // Insert asset's parent id for this particular
        // element, if one doesn't already exist.
        if (id.getParent() == null) {
            // Here the caller's Identity is changed in place by giving it a GUID parent.
            Properties props = mf.getProperties();
            id.setParent(new Identity(props.getProperty("GUID"), IdentityType.GUID));
        }

        // Build up list of logical (ports, pools, volumes) and physical components.
        ElementSummary[] components = getFrus(id, mf);
        ArrayList physicalList = new ArrayList();
        ArrayList logicalList = new ArrayList();
        if ( components != null ) {
            for ( int i = 0 ; i < components.length; i++) {
                // For this element retrieve it's element flavor.
                ElementSummary element = components[i];
                ElementFlavor elementFlavor = element.getElementType().getFlavor();
                if( elementFlavor.equals(ComponentFlavor.PORT) || 
                elementFlavor.equals(ComponentFlavor.POOL) ||
                elementFlavor.equals(ComponentFlavor.VOLUME) ) {
                    logicalList.add(element);
                } else {
                    physicalList.add(element);
                }
            }
        }

        // Convert to arrays for component element summary attributes.
        ElementSummary[] logicalSummaries = new ElementSummary[logicalList.size()];
        ElementSummary[] physicalSummaries = new ElementSummary[physicalList.size()];
        logicalList.toArray(logicalSummaries);
        physicalList.toArray(physicalSummaries);

        // Attach the arrays to the AssetSummary object.
        ElementDetailsAssembler.setLogicalComponents(details,logicalSummaries);
        ElementDetailsAssembler.setPhysicalComponents(details,physicalSummaries);

        // Add alarm info to summary.
        details.setAlarmCounts((AlarmCountSummary)getAlarmCountSummary(
        new Identity[]{id}, false).get(id));

        return details;
    }

    private Property getAttachedPort(MF mf, ReferenceForMSE mse)
    throws RemoteException, AssetException {
        if (mf == null || mse == null) {
            return null;
        }

        // Find the in key value based upon known info about the in port.
        Collection cc = getConnections(mf, mse);
        Connection[] connections = null;
        String inPKV = null;
        String outPKV = null;
        connections = (Connection[])cc.toArray(new Connection[cc.size()]);
        for (int i = 0; i < connections.length; i++) {
            // This is it, use it and break.
            if ("WWN".equals(connections[i].getType())) {
                inPKV = connections[i].getMSE().getKeyValue();
                // The return value is discarded.
                connections[i].getInId();
                outPKV = connections[i].getOutId();
                break;
            }
        }

        // We have no OUT port. Try the PortCache.
        if (outPKV == null) {
            // Find graph edge if possible, based upon mf name and
            // port key value.
            List graphEdges = getAllGraphEdges();
            String mfName = mf.getName();
            BasicEdge edge = findEdge(graphEdges, mfName, inPKV);
            String pkv = null;
            String hostedMFName = null;
            if (edge != null) {
                EdgeUserObject eu = (EdgeUserObject)edge.getUserObject();
        
                // Find the out key value based upon known info
                // about the in port.
                if (inPKV.equals(eu.mse1.getKeyValue())) {
                    hostedMFName = eu.mf2.getName();
                    pkv = eu.mse2.getKeyValue();
                } else {
                    hostedMFName = eu.mf1.getName();
                    pkv = eu.mse1.getKeyValue();
                }

                portCache.refresh(mfList);
        
                // Enrich with the wwn of the connected port.
                outPKV = portCache.getPortWWN(hostedMFName, pkv);
            }
        }

        // Build the attached port 'Property'.
        LocalizableName hdrName =
            new LocalizableName(HEADER_ATTACHED_PORT, UI_RESOURCE);
        BasicValue hdrValue = new BasicValue(outPKV);
        Property prop = new Property(hdrName, hdrValue);

        return prop;
    }

    /**
     * Find the MF for a given asset id.
     * @param id Identity
     * @see Identity
     * @return MF that is in the assets list with matching id
     */
    private MF findMF(Identity id) throws AssetException, RemoteException {

        // Check parameters first.
        if (id == null) {
            throw new AssetNotFoundException(id);
        }

        for (int i = 0; i < mfList.size(); i++) {
            MF ctr = (MF)mfList.get(i);
            Identity resolvedID = id;

            // Check Identity resolver if we have COP or DBID.
            try {
                // COP and DBID ids are resolved to a GUID, IP, OID or WWN, in that order of
                // preference, before matching. The resolver is called again for every MF in the
                // list.
                if (id.getType().equals(IdentityType.DBID) ||
                id.getType().equals(IdentityType.COP)) {
                    // Resolve the cop into an IDMap of id's
                    // and get the GUID, IP, OID or WWN back and use that
                    // to match the MF.
                    IdentityMap[] maps =
                        getIdentityResolver().getAlternateIdentifiers(id);

                    if (maps == null || maps.length == 0) {
                        // Cannot resolve the id passed in.
                        Report.error.log("Cannot resolve id: " + id +
                                " type: " + id.getType());
                    } else if (maps.length > 1) {
                        // We have an ambiguous id. Log it and
                        // match on the original id.
                        Report.error.log("ambiguous id: " + id +
                                " type: " + id.getType());
                    } else {
                        IdentityMap map = maps[0];

                        Identity[] ids = null;
                        if (map.get(IdentityType.GUID) != null) {
                            ids = map.get(IdentityType.GUID);
                        } else if (map.get(IdentityType.IP) != null) {
                            ids = map.get(IdentityType.IP);
                        } else if (map.get(IdentityType.OID) != null) {
                            ids = map.get(IdentityType.OID);
                        } else if (map.get(IdentityType.WWN) != null) {
                            ids = map.get(IdentityType.WWN);
                        }

                        if (ids != null && ids.length > 0) {
                            resolvedID = ids[0];
                        }
                    }
                }
            } catch (Exception e) {
                Report.error.log(e, "Cannot resolve id: " + id +
                        " type: " + id.getType());
            }

            if (AssetServiceUtility.doMatchId(ctr, resolvedID)) {
                return ctr;
            }
        }

        Report.error.log("findMF: returning null MF for id: " + id +
        " type: " + id.getType());

        return null;
    }

    /**
     * newer version of findMF.
     * @param id Identity for MF lookup.
     * @throws AssetException if asset information cannot be accessed. 
     * @throws AssetNotFoundException if cannot return MF for id.
     * @return MF that is in the assets list with matching id
     */
    private MF findMFNew(Identity id) throws RemoteException, AssetException {

        // Check parameters first.
        if (id == null) {
            throw new AssetNotFoundException(id);
        }

        Identity cop = id;

        // Check Identity resolver if we have COP or DBID.
        IdentityResolver resolver;
        try {
            // First check to see if we have COP or DBID.
            IdentityType type = id.getType();
            if (IdentityType.DBID.equals(type) ||
            IdentityType.COP.equals(type)) {
                // Resolve the cop into an IDMap of id's
                // and get the GUID or OID back and use that
                // to match the MF.
                resolver = getIdentityResolver();
                IdentityMap[] maps =
                    resolver.getAlternateIdentifiers(id);

                if (maps == null || maps.length == 0) {
                    // Cannot resolve the id passed in.
                    throw new IdentityException.UnknownIdentity(id);
                }

                if (maps.length > 1) {
                    throw new IdentityException.AmbiguousIdentity(id, maps[1].get(type));
                }

                IdentityMap map = maps[0];
        
                Identity[] ids = null;
                if (map.get(IdentityType.GUID) != null) {
                    ids = map.get(IdentityType.GUID);
                } else if (map.get(IdentityType.IP) != null) {
                    ids = map.get(IdentityType.IP);
                } else if (map.get(IdentityType.OID) != null) {
                    ids = map.get(IdentityType.OID);
                } else if (map.get(IdentityType.WWN) != null) {
                    ids = map.get(IdentityType.WWN);
                }

                if (ids != null && ids.length > 0) {
                    cop = ids[0];
                }
            }
        } catch (IdentityException ie) {
            throw new AssetNotFoundException(id, ie);
        } catch (Exception e) {
            throw new DataSourceUnavailableException(e);
        }

        for (int i = 0; i < mfList.size(); i++) {
            MF ctr = (MF)mfList.get(i);

            if (AssetServiceUtility.doMatchId(ctr, cop)) {
                return ctr;
            }
	    }

        return null;
    }

    /**
     * Find the MF for a given asset id.
     * @param ids Identity array of Identities.
     * @see Identity
     * @throws AssetException Thrown if cannot find Identity
     * @return ArrayList of MF elements for each identity
     */
    private ArrayList findMFs(Identity[] ids)
    throws AssetException, RemoteException {

        ArrayList aList = new ArrayList();

        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                MF mf = findMF(ids[i]);
                if (mf == null) {
                    throw new AssetNotFoundException(ids[i]);
                }

                aList.add(mf);
            }
        }

        return aList;
    }

    /** Build the Identity for the specified MF.
     * @param mf MF to extract for asset properties
     */
    private Identity buildAssetId(MF mf)
    throws AssetException, RemoteException {
        Identity id = null;
        Properties props = mf.getProperties();
        String guid = props.getProperty("GUID");
        String oid = props.getProperty("OID");
        String ip = props.getProperty("ip");
        String wwn = props.getProperty("wwn");
        // WWN is preferred, then IP, then GUID, then OID. If none is set, the result is null.
        if (wwn != null) {
                id = new Identity(wwn, IdentityType.WWN);
        } else if (ip != null) {
            id = new Identity(ip, IdentityType.IP);
        } else if (guid != null) {
                id = new Identity(guid, IdentityType.GUID);
        } else if (oid != null) {
            id = new Identity(oid, IdentityType.OID);
        }

        return id;
    }

   /** Add the volumes found in the host MF to the snapshot
    * @param mf <code>MF</code> HOST to add to snapshot
    */
    private void addVolumes(MF mf) {
        // Add any mass storage volumes if this is
        // a host.
        Map volumeMap = getVolumesOnHost(mf);
        this.volumeMap.putAll(volumeMap);
    }

   /** Update the volume snapshot map
    * @param mf <code>MF</code> HOST to add to snapshot
    */
    private void updateVolumes(MF mf) {
        // Remove existing volume map entries from specified MF.
        removeVolumes(mf);
        // Now add the volume map entries from specified MF.
        addVolumes(mf);
    }

   /** Remove the volumes found in the host MF from the snapshot.
    * @param mf <code>MF</code> HOST to remove from snapshot
    */
    private void removeVolumes(MF mf) {
        // If no instances of HOST, return.
        if (!AssetServiceUtility.isHost(mf)) {
            return;
        }
        
        // Get the name of the host.
        String hostName = null;
        try {
            hostName = mf.getName();
        } catch (RemoteException re) {
            // Shouldn't happen, but just in case.
        }


        // Remove any mass storage volumes of this host from the snapshot map.
        try {
            ReferenceForMSE hostVolumes[] = getVolumesFromMF(mf);
            if (hostVolumes != null) {
                // Loop through the volumes of the host.
                    for (int i = 0; i < hostVolumes.length; i++) {
                    ReferenceForMSE ref = hostVolumes[i];
                    // Volume keys are uppercased so lookups agree with getVolumesOnHost, which
                    // uppercases uniqueID.
                    String cpIDKV = ref.getKeyValue().toUpperCase();
    
                    // The key for this entry in the map is the
                    // uniqueID for the volume.
                    ArrayList volumeList = (ArrayList)volumeMap.get(cpIDKV);
                    if (volumeList == null) {
                        continue;
            }

                    // Remove any reference this host has to volume.
                    for (int j = 0; j < volumeList.size(); j++) {
                        Volume volumeInstance = (Volume)volumeList.get(j);
                        if (hostName != null) {
                            if (hostName.equals(volumeInstance.getHostName())) {
                                // Each host contributes at most one entry per uniqueID, so the
                                // first match is removed and the loop stops. Empty lists stay in
                                // the map.
                                volumeList.remove(j);
                                break;
                            }
                        } 
                    }
            }
        }
        } catch (Exception e) {
            Report.error.log(e, "Cannot remove volumes");
        }
    }

    /**
     * Get a list of Volume instances for a particular HOST based 
     * on mf.
     * @return Map<Volume> instances attached to host.
     */
    private Map getVolumesOnHost(MF mf) {
        // Volumes keyed by uniqueID.
        Map volumeMap = new LinkedHashMap();

        // Return empty list if no instances of HOST.
        if (!AssetServiceUtility.isHost(mf)) {
            return volumeMap;
        }

        // Construct a list of volume properties for the host.
        try {
            ReferenceForMSE hostVolumes[] = getVolumesFromMF(mf);
            if (hostVolumes != null) {
                // Loop through the volumes of the host.
                for (int i = 0; i < hostVolumes.length; i++) {
                    // Get the asset view for this ref.
                    ViewItem assetView[] =
                        ViewHelperUtil.getView(mf, hostVolumes[i], "Asset");
    
                    // Loop through properties of interest. If any
                    // of them is missing the volume is not added
                    // to the volume table.
                    String uniqueID = null;
                    String blockSize = null;
                    String nbrBlocks = null;
                    String osDeviceName = null;
                    LocalizableName uniqueIDNm = null;
                    LocalizableName blockSizeNm = null;
                    LocalizableName nbrBlocksNm = null;
                    LocalizableName osDeviceNameNm = null;
                    if (assetView != null) {
                        for (int j = 0; j < assetView.length; j++) {
                            // Set the data in a volume property.
                            String cpIDV = assetView[j].getValue().toString();
        
                            LocalizedString localString = assetView[j].getDisplayName();
                            String displayName = localString.getProperty();
                            LocalizableName localName = new LocalizableName(displayName,
                                localString.getResource());
        
                            // Use only properties that we care to show.
                            if (displayName.equals("volume.uniqueID")) {
                                uniqueID = cpIDV.toUpperCase();
                                uniqueIDNm = localName;
                            } else if (displayName.equals("volume.blockSize")) {
                                blockSize = cpIDV;
                                blockSizeNm = localName;
                            } else if (displayName.equals("volume.nbrBlocks")) {
                                nbrBlocks = cpIDV;
                                nbrBlocksNm = localName;
                            } else if (displayName.equals("volume.osDeviceName")) {
                                osDeviceName = cpIDV;
                                osDeviceNameNm = localName;
                            }
                        }
                    }

                    // Make sure we don't put volumes into the volmap
                    // with any null properties.
                    if (uniqueID != null && blockSize != null && nbrBlocks != null &&
                    osDeviceName != null) {
                        // Create volume instance and insert volume into HT.
                        Volume volumeInstance = new Volume(uniqueID, blockSize,
                            nbrBlocks, osDeviceName, uniqueIDNm, blockSizeNm,
                            nbrBlocksNm, osDeviceNameNm, mf.getName());
                 
                        // Pile on volume instances of the same uniqueID.
                        ArrayList volumeList = (ArrayList)volumeMap.get(uniqueID);
                        if (volumeList == null) {
                            volumeList = new ArrayList();
                        }
                        volumeList.add(volumeInstance);
                        volumeMap.put(uniqueID, volumeList);
                    }
                }
            }
        } catch (Exception e) {
            Report.error.log(e, "Cannot add volumes");
        }

        return volumeMap;
    }

	private Property[] getVolumeProperties(MF mf, ReferenceForMSE mse, boolean isDetail) {

        // Get the name of the host.
        String hostName = null;
        try {
            hostName = mf.getName();
        } catch (RemoteException re) {
            // Shouldn't happen, but just in case.
        }
        ViewItem assetView[] = null;
        String uniqueID = mse.getKeyValue().toUpperCase();
        boolean onHost = AssetServiceUtility.isHost(mf);

        // Refresh the volume snapshot for hosts before reading it.
        if (onHost) {
            updateVolumes(mf);
        } else {
            assetView = ViewHelperUtil.getView(mf, mse, "Asset");
        }

        // Get the candidate volumes.
        ArrayList volumes = (ArrayList)volumeMap.get(uniqueID);

        if (onHost) {
            return getHostVolumeProperties(volumes, hostName, isDetail);
        } else {
            return getArrayVolumeProperties(volumes, assetView, isDetail);
        }

    }

    private Property[] 
    getHostVolumeProperties(List volumes, String hostName, boolean isDetail) {

        // Check for null parameters.
        if (volumes == null || hostName == null) {
            return null;
        }

        // Loop through the volumes and return properties for volumes attached
        // to the specified host.
        ArrayList aList = new ArrayList();
        for (int j = 0; j < volumes.size(); j++) {
            Volume instance = (Volume)volumes.get(j);
            if (hostName.equals(instance.getHostName())) {
                Name localName = null;
                BasicValue localValue = null;
                Property prop = null;

                // uniqueID only for detail request.
                if (isDetail) {
                    localName = instance.getLUID_Name();
                    localValue = new BasicValue(instance.getLUID());
                    aList.add(new Property(localName, localValue));
                }

                prop = buildLocalizableProperty("volume.blockSize",
                    UI_RESOURCE,instance.getBlockSize());
                aList.add(prop);
    
                // NumberOfBlocks.
                prop = buildLocalizableProperty("volume.nbrBlocks",
                    UI_RESOURCE,instance.getNbrBlocks());
                aList.add(prop);
    
                // OsName.
                prop = buildLocalizableProperty("volume.osDeviceName",
                    UI_RESOURCE,instance.getOSDevName());
                aList.add(prop);
            }
        }

        Property[] volumeProperties = new Property[aList.size()];
        aList.toArray(volumeProperties);

        return volumeProperties;
    }

    private Property[]
    getArrayVolumeProperties(List volumes, ViewItem assetView[], boolean isDetail) {
        // Check parameters and bail out if we have no views.
        if (assetView == null) {
            return null;
        }

        ArrayList aList = new ArrayList();
        Property prop = null;

        for (int i = 0; i < assetView.length; i++) {
            // Set the data in a volume property.
            String value = assetView[i].getValue().toString();

            LocalizedString localString = assetView[i].getDisplayName();
            String displayName = localString.getProperty();
            String bundleName = localString.getResource();

            if (isDetail && "volume.uniqueID".equals(displayName)) {
                // uniqueID
                prop = buildLocalizableProperty(displayName, bundleName, value.toUpperCase());
                aList.add(prop);
            }

            if ("volume.blockSize".equals(displayName)) {
                // BlockSize.
                prop = buildLocalizableProperty("volume.blockSize",
                    UI_RESOURCE,value);
                aList.add(prop);
            } else if ("volume.nbrBlocks".equals(displayName)) {
                // NumberOfBlocks.
                prop = buildLocalizableProperty("volume.nbrBlocks",
                    UI_RESOURCE,value);
                aList.add(prop);
            }
            else if (!isDetail && displayName != null && displayName.toLowerCase().endsWith(VOLUME_CAPACITY)) {
                // Capacity.
                prop = buildLocalizableProperty("volume.capacity",
                    UI_RESOURCE,value);
                aList.add(prop);
            }
        }

        // OsName is OS device names of hosts with access to this volume
        String osdevnameValue0 = "";
        String osdevnameValue1;
        String comma = "";

        // This joins every host's OS device name for the volume with ", ", for example "c1t0d0,
        // c2t0d0". With no hosts it is "".
        for (int j = 0; volumes != null && j < volumes.size(); j++) {
            Volume instance = (Volume)volumes.get(j);
            osdevnameValue1 = osdevnameValue0 + comma + instance.getOSDevName();
            osdevnameValue0 = osdevnameValue1;
            comma = ", ";
        }

        prop = buildLocalizableProperty("volume.osDeviceName",
            UI_RESOURCE,osdevnameValue0);
        aList.add(prop);

        Property[] volumeProperties = new Property[aList.size()];
        aList.toArray(volumeProperties);

        return volumeProperties;
    }

   /** Count the number of alarms for each specified identity.
    * @param ids array of <code>Identity</code> instances
    * @param direct set to <code>true</code> if all alarm counts
    * to be retrieved should be direct.
    * @return <code>Map</code> with <code>Identity</code> keys
    * and <code>AlarmCountSummary</code> values.
    */
    private Map getAlarmCountSummary(Identity[] ids, boolean direct)
    throws AssetException, IdentityException, RemoteException {
        Map figures = new HashMap();
        if (ids == null || ids.length == 0) {
            return figures;
        }

        // Get the alarm summaries for the asset ids.
        try {
            if (direct) {
                figures = getAlarmService().retrieveAlarmCountSummary(
                ids, AlarmService.ALL_OPEN, direct);
            } else {
                // Get root id that is possibly the same for
                // all ids in the passed in array.
                Identity rid = getDeviceId(ids[0]);
    
                // Construct array of asset element ids.
                Identity array[][] = new Identity[ids.length][];
                for (int i = 0; i < ids.length; i++) {
                    Identity idV = ids[i];
                    ArrayList aList = new ArrayList();
                    aList.add(idV);
                    aList.addAll(getSubIDs(idV));

                    Identity[] a = new Identity[aList.size()];
                    aList.toArray(a);
                    array[i] = a;
                }
    
                figures = getAlarmService().retrieveAlarmCountSummary(
                rid, array, AlarmService.ALL_OPEN);
            }
        } catch (IdentityException ie) {
            throw ie;
        } catch (Exception e) {
            Report.error.log(e, "Cannot count alarms for ids: " + ids);
            throw new DataSourceUnavailableException(e);
        }

        return figures;
    }

    private void addAlarmCount(MF mf) {
        if (mf == null) {
            return;
        }
        Identity id = null;
        try {
            id = buildAssetId(mf);
            Properties props = mf.getProperties();
            AlarmService service = getAlarmService();

            // Get the count of all levels of open alarms.
            AlarmCountSummary summary =
                service.retrieveAlarmCountSummary(
                new Identity[]{id}, null, AlarmService.ALL_OPEN, true);

            // The counts are cached as strings in the MF's properties, so summaries can be built
            // without an alarm service call.
            props.setProperty(DOWN_ALARMS, Long.toString(summary.getDown()));
            props.setProperty(CRITICAL_ALARMS, Long.toString(summary.getCritical()));
            props.setProperty(MAJOR_ALARMS, Long.toString(summary.getMajor()));
            props.setProperty(MINOR_ALARMS, Long.toString(summary.getMinor()));
        } catch (Exception e) {
            Report.error.log(e, "Cannot add alarms to MF for ids: " + id);
        }
    }

    private AlarmCountSummary getAlarmCountSummaryForMF(MF mf) {
        AlarmCountSummary summary = null;
        try {
            Properties props = mf.getProperties();
            // A missing property makes parseLong throw. That is logged and null is returned.
            long down = Long.parseLong(props.getProperty(DOWN_ALARMS));
            long crit = Long.parseLong(props.getProperty(CRITICAL_ALARMS));
            long major = Long.parseLong(props.getProperty(MAJOR_ALARMS));
            long minor = Long.parseLong(props.getProperty(MINOR_ALARMS));

            summary = new AlarmCountSummary(minor, major, crit, down);
        } catch (Exception e) {
            Report.error.log(e, "Cannot get alarm count for mf ");
        }
        return summary;
    }

    private synchronized MF findMF(
    AbstractEvent event) throws Exception {

        // Get the COP from the subject.
        String COP = event.getSubject();
        Identity cop = new Identity(COP, IdentityType.COP);

        Identity myID = null;
        MF mf = null;

        IdentityMap[] maps = getIdentityResolver().getAlternateIdentifiers(cop);

	    // We may not be able to resolve this.
        if (maps == null || maps.length == 0) {
			return mf;
        }

        if (maps.length > 1) {
            return mf;
        }

        IdentityMap map = maps[0];
        
        // First try the SYS_DBID.
        Identity[] ids = null;
        // A SYS_DBID is resolved a second time, as a DBID, to reach the device GUID. Otherwise the
        // GUID in the event's map is used directly.
        ids = map.get(IdentityType.SYS_DBID);

        if (ids != null) {
            // Convert the SYS_DBID to a DBID and resolve its GUID.
            Identity dbid = new Identity(ids[0].getValue(), IdentityType.DBID);
    
            IdentityResolver resolver = getIdentityResolver();
            IdentityMap[] dmaps = resolver.getAlternateIdentifiers(dbid);
            if (dmaps == null || dmaps.length == 0) {
                Report.error.log("Cannot resolve id: " + dbid +
                    " type: " + dbid.getType());
            } else if (dmaps.length > 1) {
                Report.error.log("ambiguous id: " + dbid +
                    " type: " + dbid.getType());
            } else {
                ids = dmaps[0].get(IdentityType.GUID);
            }
        } else {
            // Resolved IDmap of cop id from event.
            ids = map.get(IdentityType.GUID);
        }

        if (ids == null || ids.length == 0) {
            Report.error.log("Cannot resolve id: " + cop +
                " type: " + cop.getType());
            return mf;
        }

        if (ids.length > 1) {
            Report.error.log("ambiguous id: " + cop +
                " type: " + cop.getType());
            return mf;
        }

        myID = ids[0];

        // Resolve id back to MF.
        if (myID != null) {
            for (int i = 0; i < mfList.size(); i++) {
                MF cmf = (MF)mfList.get(i);
                Properties props = cmf.getProperties();
                String guid = props.getProperty("GUID");
                if (guid != null && guid.equals(myID.getValue())) {
                    return cmf;
                }
            }
        }

        return mf;
    }

   /**
     * Event Bus notification method for alarm transaction exchange.
     */
    public synchronized void notify(AbstractEvent event) {
        String topic = event.getTopic();

        // Alarm creation, update and deletion topics.
        boolean isAlarmStateChange = false;

        // Alarm create, update and delete topics refresh the MF's cached counts. Host device-path
        // updates refresh its volumes.
        if (topic.startsWith(".definition.create.alarm") ||
        topic.startsWith(".state.update.alarm") ||
        topic.startsWith(".definition.delete.alarm")) {
            isAlarmStateChange = true;
        }

        MF mf = null;
        try {
            mf = findMF(event);
        } catch (Exception e) {
            Report.error.log("Cannot find MF for event: " + event.getSubject());
        }

        if (mf != null) {
            if (isAlarmStateChange) {
                // Update the count in the MF for the
                // alarm state.
                addAlarmCount(mf);
            } else if (topic.startsWith(HOST_DEVPATH_UPDATE)) {
                // Refresh the volumes of the host.
                updateVolumes(mf);
            }
        }
    }

    private static EventService getEventService() {
        if (eventService == null) {
            eventService = BaseServiceFinder.getEventService();
        }

        return eventService;
    }

   /**
     * Method to subscribe the server implementer to event topics.
     */
    private void subscribeToEvents() {
        // Subscribing to "." receives every topic. notify filters them by prefix.
        getEventService().subscribe(this, ".");
    }

    protected static Property buildBasicProperty(
    String name, String value) {
        return new Property(new BasicName(name),
        new BasicValue(value));
    }

    protected static Property buildLocalizableProperty(
    String name, String resource, String value) {
        return new Property(
            new LocalizableName(name, resource),
            new BasicValue(value));
    }

    protected static PropertyMap buildPropertyMap(ViewItem items[]) {
        PropertyMap map = new PropertyMap();
        if (items == null) {
            return map;
        }

        for (int i = 0; i < items.length; i++) {
            Property prop = null;
            LocalizedString localString = items[i].getDisplayName();
            LocalizableName localName = new LocalizableName(localString.getProperty(),
                                                            localString.getResource());
            BasicValue localValue = new BasicValue(items[i].getValue());
            prop = new Property(localName, localValue);
            map.put(prop);
        }

        return map;
    }

    protected static ComponentType getComponentType(ReferenceForMSE ref) {
        if (ref == null) {
            return null;
        }

        ComponentFlavor flavor = null;
        int type = ref.getType();
        switch(type) {
            case 5:
            case 11:
                flavor = ComponentFlavor.PORT;
                break;
            case 7:
            case 8:
                flavor = ComponentFlavor.VOLUME;
                break;
            case 9:
                flavor = ComponentFlavor.POOL;
                break;
            case 12:
                flavor = ComponentFlavor.HBA;
                break;
            default:
                // Everything else not covered is a FRU
                flavor = ComponentFlavor.FRU;
                break;
        }

        ComponentType ct = ComponentType.getInstance(flavor,
        ElementVendor.getInstance(" "),
            ElementModel.getInstance(ref.getCreationClassName()));
        return ct;
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is treated as fatal and rethrown as an Error.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
