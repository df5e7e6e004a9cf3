/*
 * Gathers the data shown on the fabric report pages from three sources: the topology engine
 * singleton, a topology service and an alarm service, both found through ServiceLocator.
 * populateSpecificFabricsSummaries fills fabricsSummary with one row per fabric in the chosen
 * scope, carrying node counts and a highest-severity alarm flag. populateSpecificFabricDetails
 * fills fabricAlarmDetails with label/value rows for one fabric and records that fabric's IP name
 * for getFabricName. Both methods first store the stub argument in stubDB, then choose between a
 * simulated and a production SAN topology. Results stay in public per-instance fields that the
 * caller reads after the call returns. Most failures reach the caller as RemoteServiceException.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.jade.apps.topology.FabricSummary;
import com.sun.jade.apps.topology.TopologyService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummary;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.Localizable;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.services.topology.FabricTopology;
import com.sun.netstorage.mgmt.services.topology.SanTopology;
import com.sun.netstorage.mgmt.services.topology.TSTopologyNode;
import com.sun.netstorage.mgmt.services.topology.TopologyElementNotFoundException;
import com.sun.netstorage.mgmt.services.topology.TopologyGraph;
import com.sun.netstorage.mgmt.services.topology.TopologyServiceImpl;
import com.sun.netstorage.mgmt.services.topology.Zone;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

/**
 * The following is a UI Helper class. It is responsible for getting
 * data to be displayed on the fabrics pages.
 */
public class FabricsDataHelper implements Localizable {
    
    /** 
    * Stores the Fabric summary data
    */
    public ArrayList fabricsSummary = new ArrayList();
    
    /** 
    * Stores the FabricData
    */
    public ArrayList fabricAlarmDetails = new ArrayList();
    
    /**
     * Stores the locale informaiton
     */
    public Locale locale;
      
    /** 
    * Stores a reference to the a Zones Data helper class in case
    * we need to go get the fabric identity (for a specified fabric)
    */
     private ZonesDataHelper ZonesDataHelper;
    
    /**
    * Stores the List of Volumes.
    */
    public Hashtable listVolumes = new Hashtable();
      
    /**
      * Stores the stubDB value. This variable gets set by the populate methods.
      */
    public String stubDB = "";
    
    
    /**
     * FabricNae - e.g. SW
     */
    private String FabricName = "";
    
    //** Constants used to localize the strings **//
    public static final String[] headings =
        new String[] {
        "ListFabrics.TableColumn0", "ListFabrics.TableColumn1",
        "ListFabrics.TableColumn2", "ListFabrics.TableColumn3",
        "ListFabrics.TableColumn4" };
    
    /**
     * Resource keys for the columns of the first table on the fabric detail page. Unlike headings,
     * the third entry is an empty string instead of a key.
     */
    public static final String[] alarmHeadings = new String[] {
        "DetailFabric.Table0Column0",
        "DetailFabric.Table0Column1",
        "",};
    
    /**
     * Resource keys for the three columns of the second table on the fabric detail page.
     */
    public static final String[] propertyHeadings = new String[] {
        "DetailFabric.Table1Column0",
        "DetailFabric.Table1Column1",
        "DetailFabric.Table1Column2"};
    
    // Resource keys
    static final String COULD_NOT_LOCATE_ALARM_SERVICE_TITLE =
        "fabricsdatahelper.couldnot.locate.alarmservice.title";
    /**
     * The title keys in this group are what the service getters and the populate methods put into
     * RemoteServiceException. Some message keys are declared here without being referenced by the
     * code shown.
     */
    static final String COULD_NOT_LOCATE_ALARM_SERVICE_MSG1 =
        "fabricsdatahelper.couldnot.locate.alarmservice.message1";
    static final String COULD_NOT_LOCATE_ALARM_SERVICE_MSG2 =
        "fabricsdatahelper.couldnot.locate.alarmservice.message2";
    
    /**
     * Keys for a failed lookup of an asset service. None of the methods shown fetches an asset
     * service.
     */
    static final String COULD_NOT_LOCATE_ASSET_SERVICE_TITLE =
        "fabricsdatahelper.couldnot.locate.assetservice.title";
    static final String COULD_NOT_LOCATE_ASSET_SERVICE_MSG =
        "fabricsdatahelper.couldnot.locate.assetservice.message";
    
    /**
     * getTopologyService throws this title key, unlocalized, when the ServiceLocator lookup fails
     * or returns null.
     */
    static final String COULD_NOT_LOCATE_TOPO_SERVICE_TITLE =
        "fabricsdatahelper.couldnot.locate.toposervice.title";
    static final String COULD_NOT_LOCATE_TOPO_SERVICE_MSG1 =
        "fabricsdatahelper.couldnot.locate.toposervice.message1";
    static final String COULD_NOT_LOCATE_TOPO_SERVICE_MSG2 =
        "fabricsdatahelper.couldnot.locate.toposervice.message2";
    
    /**
     * getTopologyEngine throws this title key, unlocalized, when TopologyServiceImpl.getInstance()
     * returns null.
     */
    static final String COULD_NOT_LOCATE_TOPO_ENGINE_TITLE =
        "fabricsdatahelper.couldnot.locate.topoengine.title";
    static final String COULD_NOT_LOCATE_TOPO_ENGINE_MSG1 =
        "fabricsdatahelper.couldnot.locate.topoengine.message1";
    static final String COULD_NOT_LOCATE_TOPO_ENGINE_MSG2 =
        "fabricsdatahelper.couldnot.locate.topoengine.message2";
    
    /**
     * Used when the engine returns no SanTopology. The summaries method throws the raw key. The
     * details method and getFabricIdentity localize the title and wrap MSG2 as the cause.
     */
    static final String SAN_TOPOLOGY_IS_NULL_TITLE =
        "fabricsdatahelper.santopology.isnull";
    static final String SAN_TOPOLOGY_IS_NULL_MSG1 =
        "fabricsdatahelper.santopology.isnull.message1";
    static final String SAN_TOPOLOGY_IS_NULL_MSG2 =
        "fabricsdatahelper.santopology.isnull.message2";
    
    
    /**
     * Used when SanTopology.getAll() returns null. The MSG1 key ends in "message1a", unlike the
     * other MSG1 keys.
     */
    static final String TOPOLOGY_GRAPH_IS_NULL_TITLE =
        "fabricsdatahelper.topologygraph.isnull";
    static final String TOPOLOGY_GRAPH_IS_NULL_MSG1 =
        "fabricsdatahelper.topologygraph.isnull.message1a";
    static final String TOPOLOGY_GRAPH_IS_NULL_MSG2 =
        "fabricsdatahelper.topologygraph.isnull.message2";
    
    /**
     * Used when getFabric returns null for a fabric name. populateSpecificFabricDetails and
     * getFabricIdentity pair it with MSG2.
     */
    static final String FABRIC_TOPOLOGY_IS_NULL_TITLE =
        "fabricsdatahelper.fabrictopology.isnull";
    static final String FABRIC_TOPOLOGY_IS_NULL_MSG1 =
        "fabricsdatahelper.fabrictopology.isnull.message1";
    static final String FABRIC_TOPOLOGY_IS_NULL_MSG2 =
        "fabricsdatahelper.fabrictopology.isnull.message2";
    
    /**
     * Used when a fabric exists but its getPhysicalTopology() returns null, so its nodes cannot be
     * counted.
     */
    static final String FABRIC_TOPOLOGY_GRAPH_IS_NULL_TITLE =
        "fabricsdatahelper.fabrictopologygraph.isnull";
    static final String FABRIC_TOPOLOGY_GRAPH_IS_NULL_MSG1 =
        "fabricsdatahelper.fabrictopologygraph.isnull.message1";
    static final String FABRIC_TOPOLOGY_GRAPH_IS_NULL_MSG2 =
        "fabricsdatahelper.fabrictopologygraph.isnull.message2";
    
    /**
     * Keys for a zone set that is null. The zone checks in the summaries method skip a null zone
     * array instead of using these keys.
     */
    static final String ZONES_ARE_NULL_TITLE =
        "fabricsdatahelper.zones.arenull";
    static final String ZONES_ARE_NULL_MSG =
        "fabricsdatahelper.zones.arenull.message";
    /**
     * Every method that reads the topology catches TopologyElementNotFoundException and rethrows
     * it as RemoteServiceException. The message is this key localized for the current locale, and
     * the original exception is kept as the cause.
     */
    static final String TOPOLOGY_ELEMENT_NOT_FOUND =
        "fabricsdatahelper.topologyelement.notfound";
    static final String ZONES = "fabricsdatahelper.zones";
    /**
     * HOSTS, ARRAYS and SWITCHES share their keys with headings entries 2 to 4.
     * populateSpecificFabricDetails writes the same key strings literally to label its host, array
     * and switch rows.
     */
    static final String HOSTS = "ListFabrics.TableColumn2";
    static final String ARRAYS = "ListFabrics.TableColumn3";
    static final String SWITCHES = "ListFabrics.TableColumn4";
    
    /**
     * Leaves ZonesDataHelper null, so getFabricIdentity reads the production topology itself
     * instead of delegating.
     */
    public FabricsDataHelper(Locale theLocale) {
	locale = theLocale;
    }

    /**
     * Keeps the given zones helper so that getFabricIdentity hands its lookups to that helper. A
     * null argument gives the same behaviour as the one-argument constructor.
     */
    public FabricsDataHelper(ZonesDataHelper zonesDataHelper, 
	Locale theLocale) {
	ZonesDataHelper = zonesDataHelper;
	locale = theLocale;
    }

    
    /**
     * Gets the Topolog engine.
     * @throws RemoteServiceException
     * @return The TopologyServiceImpl instance.
     */
    private TopologyServiceImpl getTopologyEngine()
    throws RemoteServiceException {
        
        // The engine is a process-wide singleton. A null result becomes a RemoteServiceException
        // that carries the unlocalized title key, not a translated message.
        TopologyServiceImpl topologyEngine =
            TopologyServiceImpl.getInstance();
        if (topologyEngine == null) {
            throw new RemoteServiceException(
                COULD_NOT_LOCATE_TOPO_ENGINE_TITLE);
        }
        return topologyEngine;
    }
    
    /**
     * Gets the Alarm Service.
     * @throws RemoteServiceException
     * @return The AlarmService instance.
     */
    private AlarmService getAlarmService() throws RemoteServiceException {
        // Both a ServiceException from the locator and a null service end in the same
        // RemoteServiceException. Callers therefore see one error for either failure, and the
        // ServiceException is not attached to it.
        AlarmService alarmService = null;
        
        try {
            // On the first call alarmServiceClass is null, so the conditional loads the class by
            // name, stores it in the static field and passes it to the locator. Later calls reuse
            // the stored Class. A missing class surfaces as NoClassDefFoundError from
            // classForName, which this catch does not handle.
            alarmService = (AlarmService)
                ServiceLocator.getService((alarmServiceClass == null)
                ? (alarmServiceClass =
                classForName("com.sun.netstorage.mgmt.esm.logic." +
                "alarmservice.api.AlarmService"))
                : alarmServiceClass);
        } catch (ServiceException ex) {
            throw new RemoteServiceException(
                COULD_NOT_LOCATE_ALARM_SERVICE_TITLE);
        }
        
        if (alarmService == null) {
            throw new RemoteServiceException(
                COULD_NOT_LOCATE_ALARM_SERVICE_TITLE);
        }
        
        return alarmService;
    }
    
    /**
     * Gets the Topology Service.
     * @throws RemoteServiceException
     * @return The topology service instance.
     */
    private TopologyService getTopologyService()
    throws RemoteServiceException {
        // Same structure as getAlarmService. The Class object is cached in the static
        // topologyServiceClass, and a lookup failure and a null result map to the same exception.
        TopologyService topologyService = null;
        
        try {
            // The assignment inside the conditional runs only while topologyServiceClass is still
            // null, so the class is loaded by name at most once per successful load.
            topologyService = (TopologyService)
                ServiceLocator.getService
                ((topologyServiceClass == null)
                ? (topologyServiceClass =
                classForName("com.sun.jade.apps.topology."
                + "TopologyService"))
                : topologyServiceClass);
        } catch (ServiceException ex) {
            throw new RemoteServiceException(
                COULD_NOT_LOCATE_TOPO_SERVICE_TITLE);
        }
        
        if (topologyService == null) {
            throw new RemoteServiceException(
                COULD_NOT_LOCATE_TOPO_SERVICE_TITLE);
        }
        return topologyService;
    }
    
    //-----------------------------------------------------------------------
    //     populateSpecificFabricsSummaries
    //-----------------------------------------------------------------------
    /**
     * Populates the list of fabric summaries based on the following:
     * a) if theContextScope is "SAN", it populates with ALL the
     *    fabrics.
     * b) otherwise theContextScope is the identity of a fabric or
     *    of a zone, and it populates with the fabric that has this
     *    identity or contains that zone.
     * The default fabric is skipped.
     * It sets the public data member, fabricsSummary.
     * @param theContextScope The CSS selected scope
     * @param theStub The stub name
     * @param theScope not used
     * @throws Exception
     */
    public void populateSpecificFabricsSummaries
        (String theContextScope, String theStub,
        Identity theScope)
        throws Exception {
        
        // stubDB is overwritten on every call, so it always reflects the most recent populate call
        // on this instance.
        stubDB = theStub; // store the stub they want to use.
        
        // Both collections are emptied first, so rows from an earlier call are never mixed with
        // this call's rows. If an exception is thrown later, the rows added before it remain.
        fabricsSummary.clear();
        listVolumes.clear();
        
        // Only TopologyElementNotFoundException is caught here. A RemoteServiceException from the
        // three getters passes straight to the caller, and all three services are fetched before
        // any topology is read.
        try {
            //Get Topology Engine
            TopologyServiceImpl topologyEngine = getTopologyEngine();
            
            //Get AlarmService;
            AlarmService alarmService = getAlarmService();
            
            //Get Service topology;
            TopologyService topologyService = getTopologyService();
            
            // A null or empty stub selects the production topology, and any other stub value names
            // a simulated topology for getSanTopologySim. populateSpecificFabricDetails makes the
            // same choice.
            SanTopology sanTopology = null;
            
            if (stubDB == null || stubDB.equals("")) {
                sanTopology = topologyEngine.getSanTopology(""); // production
            } else {
                sanTopology = topologyEngine.getSanTopologySim(stubDB);
            }
            
            TopologyGraph allFabricsGraph = null;
            // Each null result on the way down, from SanTopology to whole graph to fabric topology
            // to physical graph, ends the call with its own RemoteServiceException in the else
            // branches below.
            if (sanTopology != null) {
                allFabricsGraph = sanTopology.getAll();
                if (allFabricsGraph != null) {
                    
                    /** 
                     * fabricNames holds the fabric names available - e.g. SW.  
                     * It is taken from the topology graph. We will apply
                     * the selected CSS selection and filter them
                     * against theContextScope.
                     */
                    String[] fabricNames;
                    /**
                     * theContextScope holds the CSS identity they selected
                     * to query.
                     */
                    
                    fabricNames = new String[0];
                    // theContextScope must not be null, because equals is called on it directly.
                    // The exact string "SAN" selects every fabric in the graph.
                    if (theContextScope.equals("SAN")) {
                        fabricNames = allFabricsGraph.getFabricNames();
                    } else {
                        // Any other scope string is rebuilt into an Identity. That Identity is
                        // then compared with each fabric's identity and with the identities of
                        // each fabric's zones.
                        Identity scopeID = Identity.reconstitute(
                            theContextScope);
                        
                        String[] allFabricNames = 
                            allFabricsGraph.getFabricNames();
                        // If the graph reports no fabric names, or nothing matches the scope,
                        // fabricNames stays empty and fabricsSummary ends up with no rows, without
                        // an exception.
                        if (allFabricNames != null) {

                            // Check to see if the user selected a fabric 
                            // in the scope
                            for (int d = 0; d < allFabricNames.length; d++) {
                                String thisFabricName = allFabricNames[d];
                                FabricTopology ft =
                                    sanTopology.getFabric(thisFabricName);
                            
                                // Check if this is the scope the user 
                                // wants to view
                                if (scopeID.equals(
                                    ft.getFabricId().getIdentity())) {
                                    // A direct fabric match replaces fabricNames with a
                                    // one-element array and ends the scan over fabrics.
                                    fabricNames = new String[] {
                                        thisFabricName};
                                    break;
                                } else {
                                
                                    // Check to see if the user 
                                    // wants to view a zone
                                    Zone[] zones = ft.getZones();
                                    // Fabrics without zones are skipped here. A zone whose
                                    // identity equals the scope selects the fabric that owns it,
                                    // so a zone scope lists its fabric.
                                    if (zones != null) {
                                        for (int e = 0;e < zones.length;e++) {
                                            if (scopeID.equals(
                                                zones[e].getIdentity())) { 
                                                fabricNames = new String[] {
                                                    thisFabricName};
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    
                    // Get the displayName to fabricIP Name mappings.
                    FabricSummary[] allFabrics = 
                        topologyService.getFabrics();
                    
                    // Each selected fabric name is processed the same way, whether it came from
                    // the "SAN" branch or from a scope match.
                    for (int i = 0;i < fabricNames.length;i++) {
                        String thisFabricName = fabricNames[i];
                        
                        // The topology service's fabric summaries map a display name to an IP
                        // name, and the first summary whose display name equals the topology name
                        // wins.
                        String ipName = "";
                        for (int fab = 0;fab < allFabrics.length;fab++) {
                            if (thisFabricName.equals(
                                allFabrics[fab].getDisplayName())) {
                                ipName = allFabrics[fab].getIPName();
                                
                                break;
                            }
                        }
                        
                        // Display fabricName if ipName is null
                        if (ipName == null || ipName.equals("")) {
                            ipName = thisFabricName;
                        }
                        
                        // If this fabric is default, then ignore
                        if (!"DEFAULT_FABRIC".equals(thisFabricName)) {
                            FabricTopology fbrTopo =
                                sanTopology.getFabric(thisFabricName);
                            // If getFabric returns null, or the fabric has no physical topology
                            // graph, the whole call fails. This is not a skip of one fabric, so
                            // rows already added for earlier fabrics stay in fabricsSummary.
                            if (fbrTopo != null) {
                                TopologyGraph fbrTopoGraph =
                                    fbrTopo.getPhysicalTopology();
                                if (fbrTopoGraph != null) {
                                    // We now have nodes lets get the number of
                                    // hosts, arrays and switches
                                    
                                    // Get the nodes so we can grab id's
                                    // for this fabric
                                    TSTopologyNode[] nodes =
                                        fbrTopoGraph.getNodes();
                                    
                                    // Each node's OID string is rebuilt into an Identity for the
                                    // alarm query. A null node array leaves an empty Identity
                                    // array, not null.
                                    Identity[] nodeIDs;
                                    nodeIDs = new Identity[0];
                                    if (nodes != null) {
                                        nodeIDs = new Identity[nodes.length];
                                        for (int z = 0;z < nodes.length;z++) {
                                            nodeIDs[z] = Identity.reconstitute
                                                (nodes[z].getOid());
                                        }
                                    }
                                    
                                    // Now, determine the alarms
                                    final int NONE = -1;
                                    // These constants are indexes into alarms, and NONE marks the
                                    // case where there is no alarm at all. The array holds strings
                                    // because it is copied straight into the display row.
                                    final int DOWN = 0;
                                    final int CRITICAL = 1;
                                    final int MAJOR = 2;
                                    final int MINOR = 3;

                                    // down, critical, major, minor
                                    String alarms[] = new String[4];
                                    // Every slot starts at "0". At most one slot later becomes
                                    // "1", so the row shows only the highest open severity, not a
                                    // count.
                                    alarms[MINOR] = "0";
                                    alarms[MAJOR] = "0";
                                    alarms[CRITICAL] = "0";
                                    alarms[DOWN] = "0";
                                    
                                    // Get the alarms for all the nodeIDs.
                                    AlarmSummary[] alarmSummay =
                                        alarmService.retrieveAlarmSummaries
                                        (nodeIDs, (String)null,
                                        (int[])null,
                                        AlarmService.ALL_OPEN,
                                        0L, 1L, new int[] {8}, 
                                        locale, true);
                                    
                                    // Get the first severity in the array
                                    // since the array is sorted
                                    // by severity from alarmService
                                    int maxSeverity = -1;
                                    // An empty summary array yields NONE, and every flag stays
                                    // "0".
                                    maxSeverity = alarmSummay.length > 0 ? 
                                        alarmSummay[0].getSeverity() : -1;
                                    
                                    // Example: a first summary with severity 3 gives alarmsIndex
                                    // CRITICAL (1), so alarms becomes {"0","1","0","0"}. Severity
                                    // 1, or any value other than 2, 3 or 4, sets the MINOR slot.
                                    if (maxSeverity != NONE) {
                                        // 4 = down
                                        // 3 = critical
                                        // 2 = major
                                        // anything else = minor
                                        int alarmsIndex = maxSeverity == 4 ?
                                            DOWN : maxSeverity == 3 ?
                                            CRITICAL : (maxSeverity == 2 ?
                                            MAJOR : MINOR);
                                        alarms[alarmsIndex] = "1";
                                    }
                                    
                                    // Retrieve the number of hosts
                                    // in this fabric(get Nodes
                                    // of type StorageHost
                                    String numHostNodes = "";
                                    // Hosts are counted as the nodes whose type is the StorageHost
                                    // model class. A null result leaves the count as an empty
                                    // string instead of "0".
                                    TSTopologyNode[] hosts =
                                        fbrTopoGraph.getNodesByType
                                        ("com.sun.netstorage.mgmt." +
                                        "component.model.domain." +
                                        "StorageHost");
                                    if (hosts != null) {
                                        numHostNodes = Integer.toString
                                            (hosts.length);
                                    }
                                    
                                    // Retrieve the number of arrays
                                    TSTopologyNode[] arrays =
                                        fbrTopoGraph.getNodesByType
                                        ("com.sun.netstorage.mgmt." +
                                        "component.model.domain." +
                                        "StorageSubSystem");
                                    // Arrays and switches are counted the same way as hosts, by
                                    // type name. The display text is empty, not "0", when the
                                    // graph returns null.
                                    String numStorageNodes = "";
                                    if (arrays != null) {
                                        numStorageNodes = Integer.toString
                                            (arrays.length);
                                    }
                                    
                                    // Get number of switches
                                    TSTopologyNode[] switches =
                                        fbrTopoGraph.getNodesByType
                                        ("com.sun.netstorage.mgmt." +
                                        "component.model.domain." +
                                        "Switch");
                                    String numSwitchNodes = "";
                                    if (switches != null) {
                                        numSwitchNodes = Integer.toString
                                            (switches.length);
                                    }
                                    
                                    // Get the fabricId since they want
                                    // to display this ID in the summary table
                                    String fabricId =
                                        fbrTopo.getFabricId().getIdentity()
                                        .toCondensedString();
                                    
                                    // Set the summary data
                                    fabricsSummary.add(new Object[] {
                                        ipName,
                                            numHostNodes,
                                            numStorageNodes,
                                            numSwitchNodes,
                                            alarms[0],
                                            alarms[1],
                                            alarms[2],
                                            alarms[3],
                                            fabricId,
                                            thisFabricName});
                                } else {
                                    // The exceptions in this method carry the resource key itself
                                    // rather than a localized text, and they have no cause
                                    // attached.
                                    throw new RemoteServiceException
                                        (FABRIC_TOPOLOGY_GRAPH_IS_NULL_TITLE);
                                    
                                }
                            } else {
                                throw new RemoteServiceException
                                    (FABRIC_TOPOLOGY_IS_NULL_TITLE);
                            }
                        }
                    } // for
                } else {
                    throw new RemoteServiceException
                        (TOPOLOGY_GRAPH_IS_NULL_TITLE);
                }
            } else {
                throw new RemoteServiceException
                    (SAN_TOPOLOGY_IS_NULL_TITLE);
            }
        } catch (TopologyElementNotFoundException e) {
            // The caught topology exception becomes the cause, with the message localized for this
            // helper's locale.
            throw new RemoteServiceException(
                LocalizeUtil.getLocalizedString(
                    TOPOLOGY_ELEMENT_NOT_FOUND, locale),
                    e);
        }
    }
    
    //-----------------------------------------------------------------------
    // populateSpecificFabricsDetails
    //-----------------------------------------------------------------------
    /**
     *
     * Populates a list of alarms summaries, host/arrays/switches for a
     * specific Fabric.
     *
     * @param theFabricName The fabric name 
     * @param theStub The stub name
     *
     * @throws Exception
     *
     */
    public void populateSpecificFabricDetails(
        String theFabricName, String theStub) throws Exception {
        
        // stubDB is shared with the summaries method, so the last populate call decides its value.
        stubDB = theStub; // store the stub they want to use.
        TopologyServiceImpl topologyEngine;
        AlarmService alarmService;
        TopologyService toposer;
        TSTopologyNode[] nodes;
        
        // Prepare for fabricsdetails
        fabricAlarmDetails.clear();
        
        // These locals start empty so the loop below is valid even before the topology is read.
        SanTopology sanTopology = null;
        TopologyGraph allFabricsGraph = null;
        String[] fabricNames;
        
        fabricNames = new String[0];
        nodes = new TSTopologyNode[0];
        
        try {
            // Get Topology Engine
            topologyEngine = getTopologyEngine();
            
            // Get AlarmService;
            alarmService = getAlarmService();
            
            // Get Service topology
            toposer = getTopologyService();
            
            // Get the fabricIP name.
            FabricSummary[] fabrics = toposer.getFabrics();
            
            // FabricName is reset on every call and then set to the IP name whose summary display
            // name equals theFabricName. The empty-name check below falls back to theFabricName
            // itself, so getFabricName returns a usable name after this method has run.
            FabricName = "";
            for (int fab = 0;fab < fabrics.length;fab++) {
                if (theFabricName.equals(fabrics[fab].getDisplayName())) {
                    FabricName = fabrics[fab].getIPName();
                    break;
                }
            }
            
            // If fabricName is null, display displayName
            if (FabricName == null || FabricName.equals("")) {
                FabricName = theFabricName;
            }
            
            // Same stub rule as the summaries method: a null or empty stub selects production, and
            // anything else names a simulation.
            if (stubDB == null || stubDB.equals("")) {
                sanTopology = topologyEngine.getSanTopology(""); // production
            } else {
                sanTopology = topologyEngine.getSanTopologySim(stubDB);
            }
            
            if (sanTopology != null) {
                allFabricsGraph = sanTopology.getAll();
                if (allFabricsGraph != null) {
                    fabricNames = allFabricsGraph.getFabricNames();
                    // Only a topology fabric name exactly equal to theFabricName is processed. If
                    // no name matches, or the match is "DEFAULT_FABRIC", fabricAlarmDetails stays
                    // empty and no exception is thrown.
                    for (int i = 0;i < fabricNames.length;i++) {
                        // Find the requested fabric
                        if (theFabricName.equals(fabricNames[i])) { 
                            // If this fabric is default, then ignore
                            if (!"DEFAULT_FABRIC".equals(
                                fabricNames[i])) {
                                FabricTopology fbrTopo =
                                    sanTopology.getFabric(
                                    fabricNames[i]);
                                if (fbrTopo != null) {
                                    TopologyGraph fbrTopoGraph =
                                        fbrTopo.getPhysicalTopology();
                                    if (fbrTopoGraph != null) {
                                        // Counts arrays, switches and hosts by node type. Each
                                        // count stays an empty string when its getNodesByType call
                                        // returns null.
                                        TSTopologyNode[]
                                            arrays =
                                            fbrTopoGraph.getNodesByType
                                            ("com.sun.netstorage.mgmt." +
                                            "component.model.domain." +
                                            "StorageSubSystem");
                                        TSTopologyNode[]
                                            switches =
                                            fbrTopoGraph.getNodesByType
                                            ("com.sun.netstorage.mgmt." +
                                            "component.model.domain." +
                                            "Switch");
                                        TSTopologyNode[]
                                            hosts =
                                            fbrTopoGraph.getNodesByType
                                            ("com.sun.netstorage.mgmt." +
                                            "component.model.domain." +
                                            "StorageHost");
                                        String hostText = "";
                                        String switchText = "";
                                        String arrayText = "";
                                        if (hosts != null) {
                                            hostText = Integer.toString(
                                                hosts.length);
                                        }
                                        
                                        if (arrays != null) {
                                            arrayText = Integer.toString(
                                                arrays.length);
                                        }
                                        
                                        if (switches != null) {
                                            switchText = Integer.toString(
                                                switches.length);
                                        }
                                        
                                        // Get the nodes so we can grab id's
                                        // for this fabric
                                        nodes = fbrTopoGraph.getNodes();
                                        
                                        Identity[] devId;
                                        devId = new Identity[0];
                                        // The node OIDs are turned into Identity values for the
                                        // alarm count query. An empty array is passed when the
                                        // graph has no nodes.
                                        if (nodes != null) {
                                            devId = new Identity[nodes.length];
                                            for (int z = 0;
                                            z < nodes.length;
                                            z++) {
                                                devId[z] = Identity.reconstitute
                                                    (nodes[z].getOid());
                                            }
                                        }
                                        
                                        // Now, determine the alarms
                                        // get the alarms(down, critical,
                                        // major etc) for the fabric
                                        AlarmCountSummary acs =
                                            alarmService
                                            .retrieveAlarmCountSummary(
                                            devId, null,
                                            AlarmService.ALL_OPEN, 
                                            true);
                                        
                                        // Get the fabricId since 
                                        // they want to display this ID
                                        Identity fabricId =
                                            fbrTopo.getFabricId()
                                            .getIdentity();
                                        
                                        // Populate all of the alarm information
                                        fabricAlarmDetails.add(
                                            new Object[] {
                                                "fabricID",
                                                    fabricId
                                                    .toCondensedString()});
                                        // The list has eight two-element {label, value} rows. The
                                        // first row's label is the literal "fabricID" and is not
                                        // localized. These four rows follow it, with localized
                                        // labels and the AlarmCountSummary counts in down,
                                        // critical, major, minor order. For example, three major
                                        // alarms give the value "3" in the major row.
                                        fabricAlarmDetails.add(
                                            new Object[] {
                                                LocalizeUtil.
                                                    getLocalizedString(
                                                    "alarms.down", locale),
                                                    Long.toString(
                                                    acs.getDown())});
                                        fabricAlarmDetails.add(
                                            new Object[] {
                                                LocalizeUtil.
                                                    getLocalizedString(
                                                    "alarms.critical", locale),
                                                    Long.toString(
                                                    acs.getCritical())});
                                        fabricAlarmDetails.add(
                                            new Object[] {
                                                LocalizeUtil.
                                                    getLocalizedString(
                                                    "alarms.major", locale),
                                                    Long.toString(
                                                    acs.getMajor())});
                                        fabricAlarmDetails.add(
                                            new Object[] {
                                                LocalizeUtil.
                                                    getLocalizedString(
                                                    "alarms.minor", locale),
                                                    Long.toString(
                                                    acs.getMinor())});
                                        // The last three rows label the host, array and switch
                                        // counts with the ListFabrics column keys, the same keys
                                        // as HOSTS, ARRAYS and SWITCHES.
                                        fabricAlarmDetails.add(
                                            new Object[] {
                                                LocalizeUtil.
                                                    getLocalizedString(
                                                    "ListFabrics.TableColumn2",
                                                    locale),
                                                    hostText});
                                        fabricAlarmDetails.add(
                                            new Object[] {
                                            LocalizeUtil.
                                                getLocalizedString(
                                                "ListFabrics.TableColumn3",
                                                locale),
                                                arrayText});
                                        fabricAlarmDetails.add(
                                            new Object[] {
                                                LocalizeUtil.
                                                    getLocalizedString(
                                                    "ListFabrics.TableColumn4",
                                                    locale),
                                                    switchText});
                                    } else {
                                        // Here the title is localized and wrapped with a plain
                                        // Exception that holds the localized MSG2 text. The other
                                        // failure branches in this method follow the same pattern.
                                        throw new RemoteServiceException(
                                            LocalizeUtil.getLocalizedString(
                                            FABRIC_TOPOLOGY_GRAPH_IS_NULL_TITLE,
                                            locale),
                                            new Exception(
                                            LocalizeUtil.getLocalizedString(
                                            FABRIC_TOPOLOGY_GRAPH_IS_NULL_MSG2,
                                            locale)));
                                    }
                                } else {
                                    throw new RemoteServiceException(
                                        LocalizeUtil.getLocalizedString(
                                        FABRIC_TOPOLOGY_IS_NULL_TITLE, locale),
                                        new Exception(
                                        LocalizeUtil.getLocalizedString(
                                        FABRIC_TOPOLOGY_IS_NULL_MSG2, locale)));
                                }
                            }
                        }
                    }
                } else {
                    throw new RemoteServiceException(
                        LocalizeUtil.getLocalizedString(
                        TOPOLOGY_GRAPH_IS_NULL_TITLE, locale),
                        new Exception(
                        LocalizeUtil.getLocalizedString(
                        TOPOLOGY_GRAPH_IS_NULL_MSG2, locale)));
                }
            } else {
                throw new RemoteServiceException(
                    LocalizeUtil.getLocalizedString(
                    SAN_TOPOLOGY_IS_NULL_TITLE, locale),
                    new Exception(
                    LocalizeUtil.getLocalizedString(
                    SAN_TOPOLOGY_IS_NULL_MSG2, locale)));
            }
        } catch (TopologyElementNotFoundException e) {
            throw new RemoteServiceException(
                LocalizeUtil.getLocalizedString(
                TOPOLOGY_ELEMENT_NOT_FOUND, locale), e);
        }
    }
    
    
    //-----------------------------------------------------------------------
    // getFabricName
    //-----------------------------------------------------------------------
    protected String getFabricName() {
        // Holds the value set by the latest populateSpecificFabricDetails call. It is an empty
        // string before any such call.
        return FabricName;
    }
    
    //-----------------------------------------------------------------------
    // getFabricIdentity
    //-----------------------------------------------------------------------
    public Identity getFabricIdentity(String theFabricName)
    throws RemoteServiceException {
        
        // When a zones helper was supplied, its result and exceptions are returned unchanged.
        if (ZonesDataHelper != null) {
            return ZonesDataHelper.getFabricIdentity(theFabricName);
        } else {
            // sanity check, make sure we have all the data
            SanTopology sanTopology;
            TopologyServiceImpl topologyEngine;
            
            sanTopology = null;
            
            try {
                // Get Topology Engine
                topologyEngine = getTopologyEngine();
                
                // Always reads the production topology by passing an empty name, whatever stubDB
                // holds. A null or unknown fabric therefore fails even when the populate methods
                // used a simulation.
                sanTopology = topologyEngine.getSanTopology(""); // production
                if (sanTopology != null) {
                    // A fabric found by name returns its identity directly. A null fabric topology
                    // becomes a localized RemoteServiceException.
                    FabricTopology fbrTopo =
                        sanTopology.getFabric(theFabricName);
                    if (fbrTopo != null) {
                        Identity fabricId =
                            fbrTopo.getFabricId().getIdentity();
                        
                        return fabricId;
                    } else {
                        throw new RemoteServiceException(
                            LocalizeUtil.getLocalizedString(
                            FABRIC_TOPOLOGY_IS_NULL_TITLE, locale),
                            new Exception(
                            LocalizeUtil.getLocalizedString(
                            FABRIC_TOPOLOGY_IS_NULL_MSG2, locale)));
                    }
                } else {
                    throw new RemoteServiceException(
                        LocalizeUtil.getLocalizedString(
                        SAN_TOPOLOGY_IS_NULL_TITLE, locale),
                        new Exception(
                        LocalizeUtil.getLocalizedString(
                        SAN_TOPOLOGY_IS_NULL_MSG2, locale)));
                }
            } catch (TopologyElementNotFoundException e) {
                throw new RemoteServiceException(
                    LocalizeUtil.getLocalizedString(
                    TOPOLOGY_ELEMENT_NOT_FOUND, locale), e);
            }
        }
    }
    
    // Cached service classes, loaded on first use
    private static Class alarmServiceClass;
    /**
     * Like alarmServiceClass, this field is static, so one loaded Class is shared by every helper
     * instance.
     */
    private static Class topologyServiceClass;
    
    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError. That is an Error, not
     * an Exception, so it passes the ServiceException catches in the getters and any caller catch
     * of Exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    static final String sccs_id = "@(#)FabricsDataHelper.java 1.32     04/03/19 SMI";
    
}
