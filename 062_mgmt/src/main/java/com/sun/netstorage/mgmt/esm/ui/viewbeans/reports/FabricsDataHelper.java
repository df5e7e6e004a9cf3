/*
 * Builds table rows for fabric and zone report pages from the SAN topology and the alarm service.
 * populateSpecificFabricsSummaries picks the fabrics that fall inside a context scope and adds one
 * row per fabric to fabricsSummary, holding host, array and switch counts plus open alarm counts.
 * populateSpecificFabricDetails does the same for one named fabric, filling fabricAlarmDetails
 * with its alarm counts and zonesSummary with alarm totals summed over its zones.
 * getFabricIdentity looks up a fabric's identity in the live topology. Results come back through
 * public fields that each populate call clears first, so callers must read them after the call and
 * before the next one.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.jade.apps.topology.FabricSummary;
import com.sun.jade.apps.topology.TopologyService;
import com.sun.jade.apps.topology.ZoneSummary;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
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
 * Instances carry per-report state: the public lists are output buffers that the populate methods
 * fill and callers read afterwards. The cached service classes and fabricName are static, so every
 * instance shares them.
 */
public class FabricsDataHelper implements Localizable {

    /**
     * The flag given here replaces the field default of true, so debug output depends only on the
     * caller. The locale is used for every localized message and exception text this helper
     * produces.
     */
    public FabricsDataHelper(boolean theDebugFlag, Locale theLocale) {
        debug = theDebugFlag;
        locale = theLocale;
    }

    /* This API fills fabricsSummary with the fabrics inside theContextScope:
        all fabrics if the scope is the SAN, otherwise the selected fabric
        or the parent fabric of the selected zone.
        Returns the localized message describing the scope.
    */
    public String populateSpecificFabricsSummaries(
        String theContextScope,
        String theStub, Identity theScope) throws Exception {
        // Order of work: look up the alarm and topology services, load the SAN topology, turn the
        // scope into a list of fabric names, and then build one summary row per fabric. Every
        // failed lookup throws a RemoteServiceException with a localized title and message.
        if (debug)
            System.out.println("FabricsDataHelper:populateSpecificFabricsSummaries:BEGIN**********");

        // The stub name is stored on the instance before use, so it is still set after this call
        // returns.
        stubDB = theStub;
        // Both collections are cleared up front, so rows from an earlier call never mix with this
        // one. If a later step throws, the lists stay empty or partly filled.
        fabricsSummary.clear();
        listVolumes.clear();
        // Stays empty if the scope matches no fabric or zone, so the caller gets "" back in that
        // case.
        String scopeMessage = "";

        SanTopology sanTopology = null;
        TopologyGraph allFabricsGraph = null;
        // Starting with empty arrays means the row loop below runs zero times when no fabric is
        // selected.
        String fabricNames[] = new String[0];
        TSTopologyNode nodes[] = new TSTopologyNode[0];

        try {
            // The topology engine comes from a singleton accessor, unlike the two services below,
            // which come from the service locator.
            TopologyServiceImpl topoService = TopologyServiceImpl.getInstance();
            AlarmService alarmService = null;
            // The ternary loads the interface class once, stores it in the static
            // alarmServiceClass, and then reuses it on later calls from any instance.
            alarmService = (AlarmService) ServiceLocator.getService(
                alarmServiceClass == null ?
                (alarmServiceClass = classForName(
                    "com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService") ) :
                alarmServiceClass );

            TopologyService toposer = (TopologyService)ServiceLocator.getService(
                topologyServiceClass == null ?
                (topologyServiceClass = classForName(
                    "com.sun.jade.apps.topology.TopologyService") ) :
                topologyServiceClass );

            // The three services are checked before any topology call, so a missing service fails
            // fast with its own localized title and message.
            if (alarmService == null) {
                throw new RemoteServiceException(
                    LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_ALARM_SERVICE_TITLE, locale),
                    new Exception(
                        LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_ALARM_SERVICE_MSG1, locale)));
            }

            if (toposer == null) {
                throw new RemoteServiceException(
                    LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_TOPO_SERVICE_TITLE, locale),
                    new Exception(
                        LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_TOPO_SERVICE_MSG1, locale)));
            }

            if (topoService == null) {
                throw new RemoteServiceException(
                    LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_TOPO_ENGINE_TITLE, locale),
                    new Exception(
                        LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_TOPO_ENGINE_MSG1, locale)));
            }

            // A non-empty stub name selects the simulated topology with that name. Null or ""
            // selects the live topology, which is fetched with an empty name.
            if (stubDB != null && !stubDB.equals("")) {
                sanTopology = topoService.getSanTopologySim(stubDB);
            } else {
                sanTopology = topoService.getSanTopology("");
            }

            if (sanTopology == null) {
                throw new RemoteServiceException(
                    LocalizeUtil.getLocalizedString(SAN_TOPOLOGY_IS_NULL_TITLE, locale),
                    new Exception(
                        LocalizeUtil.getLocalizedString(SAN_TOPOLOGY_IS_NULL_MSG1, locale)));
            }

            // The combined graph over all fabrics is used here only for its list of fabric names.
            allFabricsGraph = sanTopology.getAll();
            if (allFabricsGraph == null) {
                throw new RemoteServiceException(
                    LocalizeUtil.getLocalizedString(TOPOLOGY_GRAPH_IS_NULL_TITLE, locale),
                    new Exception(
                        LocalizeUtil.getLocalizedString(TOPOLOGY_GRAPH_IS_NULL_MSG1, locale)));
            }

            // fabricNames is still the empty starting array at this point, so this debug line
            // prints 0.
            if (debug) {
                System.out.println("number of fabrics=" + fabricNames.length);
            }

            /* Scope Handling */
            if(theContextScope.equals("SAN") ) {
                // The scope string must equal "SAN" exactly, including case, to select every
                // fabric. Any other value is treated as the identity of a fabric or a zone.
                fabricNames = allFabricsGraph.getFabricNames();

                if (debug) {
                    System.out.println("**************SCOPE IS SAN*************");
                }
                // The English sentence itself is passed as the lookup key for the localized text.
                scopeMessage = LocalizeUtil.getLocalizedString("Your current scope is SAN",
                                                                locale);
           } else {
                System.out.println("**************SCOPE IS FABRICS/ZONE*************");
                // Rebuilds an Identity from the scope string so it can be compared with the
                // identity of each fabric and each zone.
                Identity guid = Identity.reconstitute(theContextScope);
                String[] allFabrics =
                        allFabricsGraph.getFabricNames();
                if (allFabrics != null) {
                  // Every fabric is visited with no early exit, so if more than one fabric or zone
                  // matches, the last match sets both fabricNames and the message.
                  for (int d = 0; d < allFabrics.length; d++) {
                    FabricTopology ft = sanTopology.getFabric(allFabrics[d]);
                    if (guid.equals(ft.getFabricId().getIdentity())) {
                        System.out.println("**************SCOPE IS FABRIC:" + allFabrics[d]);
                        scopeMessage = "Your current scope is Fabric:" + allFabrics[d];
                        scopeMessage = scopeMessage + ", therefore report shows the selected fabric only.";
                        scopeMessage = LocalizeUtil.getLocalizedString(scopeMessage,
                                                                   locale);
                        // A one-element array limits the row loop to the selected fabric.
                        fabricNames = new String[1];
                        fabricNames[0] = allFabrics[d];
                    } else {
                        // The zones of a fabric are searched only when the fabric itself does not
                        // match the scope identity.
                        Zone zones[] =
                                ft.getZones();
                        if (zones != null) {
                          for (int e=0; e < zones.length; e++) {
                            if (guid.equals(zones[e].getIdentity())) {
                                System.out.println("**************SCOPE IS ZONE:" + zones[e]);
                                scopeMessage = "Your current scope is Zone:" + zones[e].getName();
                                scopeMessage = scopeMessage + ", therefore report shows the parent fabric for the selected zone.";
                                scopeMessage = LocalizeUtil.getLocalizedString
                                               (scopeMessage, locale);
                                // When a zone matches, the report uses the zone's parent fabric,
                                // which is the fabric currently being scanned, allFabrics[d].
                                fabricNames = new String[1];
                                fabricNames[0] = allFabrics[d];
                            }
                          }
                        }
                    }
                  }
                }
            }

            // One pass per selected fabric. With a SAN scope this covers every name from the
            // graph. Otherwise it covers at most one name.
            for (int i = 0; i < fabricNames.length; i++) {
                if (debug) {
                    System.out.println("number of fabrics=" + fabricNames.length);
                }
                if (debug) {
                    System.out.println("Fabric Name " + i + "=" + fabricNames[i]);
                }
                /* We will not get the summary info of the the default fabric */
                if (!("DEFAULT_FABRIC".equals(fabricNames[i]))) {
                    // Any name equal to "DEFAULT_FABRIC" is skipped, so it never adds a row. A SAN
                    // scope with only that fabric leaves fabricsSummary empty.
                    FabricTopology fbrTopo = sanTopology.getFabric(fabricNames[i]);
                    // A name taken from the graph that has no fabric topology throws an error
                    // instead of being skipped. Rows already added for earlier fabrics stay in the
                    // list.
                    if (fbrTopo == null) {
                        throw new RemoteServiceException(
                        LocalizeUtil.getLocalizedString(FABRIC_TOPOLOGY_IS_NULL_TITLE, locale),
                        new Exception(
                        LocalizeUtil.getLocalizedString(FABRIC_TOPOLOGY_IS_NULL_MSG1, locale)));
                    }
                    TopologyGraph fbrTopoGraph = fbrTopo.getPhysicalTopology();
                    if (fbrTopoGraph == null) {
                        throw new RemoteServiceException(
                        LocalizeUtil.getLocalizedString(FABRIC_TOPOLOGY_GRAPH_IS_NULL_TITLE, locale),
                        new Exception(
                        LocalizeUtil.getLocalizedString(FABRIC_TOPOLOGY_GRAPH_IS_NULL_MSG1, locale)));
                    }
                    // The alarm query needs one Identity per physical node. A null node array
                    // leaves devId empty, so the query then runs with no devices.
                    nodes = fbrTopoGraph.getNodes();
                    Identity devId[] = new Identity[0];
                    if (nodes != null) {
                        devId = new Identity[nodes.length];
                    }
                    for (int z = 0; z < devId.length; z++) {
                        devId[z] = Identity.reconstitute(nodes[z].getOid());
                    }
                    // Stored in the row in condensed string form as the fabric's key.
                    Identity fabricId = fbrTopo.getFabricId().getIdentity();

                    // Requests counts of all open alarms for the fabric's devices. Null is passed
                    // for the second argument.
                    AlarmCountSummary acs =
                        alarmService.retrieveAlarmCountSummary(
                        devId,
                        null,
                        AlarmService.ALL_OPEN, true);
                    // The order is down, critical, major, minor, and the row below copies these
                    // four strings in that same order.
                    String[] alarms =
                        {
                            Long.toString(acs.getDown()),
                            Long.toString(acs.getCritical()),
                            Long.toString(acs.getMajor()),
                            Long.toString(acs.getMinor())};
                    if (debug) {
                        System.out.println("fabricsDownAlarms " + i + "=" + acs.getDown());
                        System.out.println("fabricsCriticalAlarms " + i + "=" + acs.getCritical());
                        System.out.println("fabricsMajorAlarms " + i + "=" + acs.getMajor());
                        System.out.println("fabricsMinorAlarms " + i + "=" + acs.getMinor());
                    }
                    // Each count is the number of nodes whose type matches the given model class
                    // name. Node types other than these three are not counted.
                    TSTopologyNode arrays[] =
                        fbrTopoGraph.getNodesByType("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem");
                    TSTopologyNode switches[] =
                        fbrTopoGraph.getNodesByType("com.sun.netstorage.mgmt.component.model.domain.Switch");
                    TSTopologyNode hosts[] =
                        fbrTopoGraph.getNodesByType("com.sun.netstorage.mgmt.component.model.domain.StorageHost");

                    // A null node array leaves its count as "" rather than "0", so the table shows
                    // an empty cell.
                    String hostText = "";
                    String switchText = "";
                    String arrayText = "";

                    if (hosts != null) {
                        hostText = Integer.toString(hosts.length);
                    }

                    if (arrays != null) {
                        arrayText = Integer.toString(arrays.length);
                    }
                    if (switches != null) {
                        switchText = Integer.toString(switches.length);
                    }

                    /* Get the IP name of the Fabric Name
                        if it is null then set it to the Fabric name*/
                    String ipName = "";

                    // Finds the display entry whose display name equals the topology fabric name.
                    // Every entry is checked, so the last match wins.
                    FabricSummary[] fabrics = toposer.getFabrics();
                    for (int fab = 0; fab < fabrics.length; fab++) {
                        if (debug) {
                            System.out.println("getDisplayName()=" + fabrics[fab].getDisplayName());
                            System.out.println("getIPName()=" + fabrics[fab].getIPName());
                        }
                        if (fabricNames[i].equals(fabrics[fab].getDisplayName())) {
                        ipName = fabrics[fab].getIPName();
                        }
                    }
                    // Falls back to the topology name. For example, fabric "F1" whose matching
                    // entry has an empty IP name, or no matching entry at all, shows as "F1".
                    if (ipName == null || ipName.equals("")) {
                        ipName = fabricNames[i];
                    }

                    // Each row has ten cells in fixed order: display name, host, array and switch
                    // counts, down, critical, major and minor alarms, condensed fabric id, and raw
                    // fabric name. Table code reads these by position.
                    fabricsSummary.add(
                        new Object[]{
                            ipName,
                            hostText,
                            arrayText,
                            switchText,
                            alarms[0],
                            alarms[1],
                            alarms[2],
                            alarms[3],
                            fabricId.toCondensedString(),
                            fabricNames[i]});
                } 
            }
        } catch (TopologyElementNotFoundException e) {
            // Only this exception type is wrapped with a localized message. Other exceptions pass
            // through to the caller unchanged.
            throw new RemoteServiceException(
                LocalizeUtil.getLocalizedString(TOPOLOGY_ELEMENT_NOT_FOUND, locale), e);
        }
        if (debug) {
            System.out.println("FabricsDataHelper:populateSpecificFabricsSummaries:END**********");
            System.out.println("");
            System.out.println("");
        }
        // Callers show this text to say why the report covers all fabrics, one fabric, or a zone's
        // parent fabric.
        return scopeMessage;
    }

    /*This API retrieves all the information related to all the zones in a fabric
    */
    public void populateSpecificFabricDetails(String theFabricName, String theStub)
    throws Exception {

        // Fills the detail page for one fabric: its page title name, its fabric id and alarm
        // counts, and one row of alarm totals across all its zones. Nothing is added if the name
        // is not in the topology or is DEFAULT_FABRIC.
        if (debug)
            System.out.println(
                "FabricsDataHelper:populateSpecificFabricDetails:BEGIN**********");

        // fabricName is static, so resetting it here also clears the value that any other instance
        // last set.
        stubDB = theStub;
        fabricName = "";
        zonesSummary.clear();
        // Both output lists are emptied before any lookup, so a failure leaves them empty.
        fabricAlarmDetails.clear();

        SanTopology sanTopology = null;
        TopologyGraph allFabricsGraph = null;
        String fabricNames[] = new String[0];
        TSTopologyNode nodes[] = new TSTopologyNode[0];
        // Running totals across all zones of the fabric. They are long because each zone adds its
        // counts to them.
        long zonesDownAlarms = 0;
        long zonesCriticalAlarms = 0;
        long zonesMAlarms = 0;
                long zonesMinorAlarms = 0;

        try {
            TopologyServiceImpl topoService = TopologyServiceImpl.getInstance();
            AlarmService alarmService = null;
            alarmService = (AlarmService) ServiceLocator.getService(
                alarmServiceClass == null ?
                (alarmServiceClass = classForName(
                    "com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService") ) :
                alarmServiceClass );
            TopologyService toposer = (TopologyService)ServiceLocator.getService(
                topologyServiceClass == null ?
                (topologyServiceClass = classForName(
                    "com.sun.jade.apps.topology.TopologyService") ) :
                topologyServiceClass );

            if (alarmService == null) {
                throw new RemoteServiceException(
                    LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_ALARM_SERVICE_TITLE, locale),
                    new Exception(
                        LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_ALARM_SERVICE_MSG2, locale)));
            }

            if (toposer == null) {
                throw new RemoteServiceException(
                    LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_TOPO_SERVICE_TITLE, locale),
                    new Exception(
                        LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_TOPO_SERVICE_MSG2, locale)));
            }

            if (topoService == null) {
                throw new RemoteServiceException(
                    LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_TOPO_ENGINE_TITLE, locale),
                    new Exception(
                        LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_TOPO_ENGINE_MSG2, locale)));
            }

            /* Get the IP name of the Fabric Name
                if it is null then set it to the Fabric name*/
            FabricSummary[] fabrics = toposer.getFabrics();
            // The title uses the IP name of the display entry whose display name matches. Later
            // matches replace earlier ones.
            fabricNameForPageTitle = "";
            for (int fab = 0; fab < fabrics.length; fab++) {
                System.out.println("getDisplayName()=" + fabrics[fab].getDisplayName());
                System.out.println("getIPName()=" + fabrics[fab].getIPName());
                if (theFabricName.equals(fabrics[fab].getDisplayName())) {
                    fabricNameForPageTitle = fabrics[fab].getIPName();
                }
            }
            // With no match, or a null or empty IP name, the title falls back to the name passed
            // in.
            if (fabricNameForPageTitle == null || fabricNameForPageTitle.equals("")) {
            fabricNameForPageTitle = theFabricName;
            }

            // The topology source is chosen the same way as in the summary method: a non-empty
            // stub selects simulated data.
            if (stubDB != null && !stubDB.equals("")) {
                sanTopology = topoService.getSanTopologySim(stubDB);
            } else {
                sanTopology = topoService.getSanTopology("");
            }

            if (sanTopology == null) {
                throw new RemoteServiceException(
                    LocalizeUtil.getLocalizedString(SAN_TOPOLOGY_IS_NULL_TITLE, locale),
                    new Exception(
                        LocalizeUtil.getLocalizedString(SAN_TOPOLOGY_IS_NULL_MSG2, locale)));
            }

            allFabricsGraph = sanTopology.getAll();
            if (allFabricsGraph == null) {
                throw new RemoteServiceException(
                    LocalizeUtil.getLocalizedString(TOPOLOGY_GRAPH_IS_NULL_TITLE, locale),
                    new Exception(
                        LocalizeUtil.getLocalizedString(TOPOLOGY_GRAPH_IS_NULL_MSG2, locale)));
            }

            // Every fabric name is scanned, but only the one equal to theFabricName is processed.
            // Names are compared exactly.
            fabricNames = allFabricsGraph.getFabricNames();
            for (int i = 0; i < fabricNames.length; i++) {
                if (debug) {
                    System.out.println("number of fabrics=" + fabricNames.length);
                }
                if (debug) {
                    System.out.println("Fabric Name " + i + "=" + fabricNames[i]);
                }
                if (theFabricName.equals(fabricNames[i])) {
                    if (debug)
                        System.out.println("Fabric Name Match found for " + fabricNames[i]);
                    /* We will not get the summary info of the the default fabric */
                    if (!("DEFAULT_FABRIC".equals(fabricNames[i]))) {
                            // Set only for a real, non-default match, so callers can check
                            // fabricName against "" to see whether a fabric was found.
                            fabricName = fabricNames[i];
                         if(debug)
                             System.out.println("Fabric Name assigned for the zone summary page");
                        FabricTopology fbrTopo = sanTopology.getFabric(fabricNames[i]);

                        if (fbrTopo == null) {
                        throw new RemoteServiceException(
                        LocalizeUtil.getLocalizedString(FABRIC_TOPOLOGY_IS_NULL_TITLE, locale),
                        new Exception(
                        LocalizeUtil.getLocalizedString(FABRIC_TOPOLOGY_IS_NULL_MSG2, locale)));
                        }

                        TopologyGraph fbrTopoGraph =
                            fbrTopo.getPhysicalTopology();
                        if (fbrTopoGraph == null) {
                            throw new RemoteServiceException(
                            LocalizeUtil.getLocalizedString(FABRIC_TOPOLOGY_GRAPH_IS_NULL_TITLE, locale),
                            new Exception(
                            LocalizeUtil.getLocalizedString(FABRIC_TOPOLOGY_GRAPH_IS_NULL_MSG2, locale)));
                        }
                        // One device identity is built per physical node, as in the summary
                        // method, so the fabric's alarm counts cover every node in its graph.
                        nodes = fbrTopoGraph.getNodes();
                        Identity devId[] = new Identity[0];
                        if (nodes != null) {
                            devId = new Identity[nodes.length];
                        }
                        for (int z = 0; z < devId.length; z++) {
                            devId[z] = Identity.reconstitute(nodes[z].getOid());
                        }

                        Identity fabricId = fbrTopo.getFabricId().getIdentity();
                        AlarmCountSummary acs =
                            alarmService.retrieveAlarmCountSummary(
                            devId,
                            null,
                            AlarmService.ALL_OPEN, true);
                        // fabricAlarmDetails gets five two-cell rows. The first holds the
                        // unlocalized key "fabricID" and the condensed id. The other four hold a
                        // localized label and the down, critical, major and minor counts, in that
                        // order.
                        fabricAlarmDetails.add(new Object[]{"fabricID", fabricId.toCondensedString()});
                        fabricAlarmDetails.add(new Object[]{
                         LocalizeUtil.getLocalizedString("alarms.down",locale),
                         Long.toString(acs.getDown())});
                        fabricAlarmDetails.add(new Object[]{
                         LocalizeUtil.getLocalizedString("alarms.critical",locale),
                         Long.toString(acs.getCritical())});
                        fabricAlarmDetails.add(new Object[]{
                         LocalizeUtil.getLocalizedString("alarms.major",locale),
                         Long.toString(acs.getMajor())});
                        fabricAlarmDetails.add(new Object[]{
                         LocalizeUtil.getLocalizedString("alarms.minor",locale),
                         Long.toString(acs.getMinor())});

                        if (debug) {
                            System.out.println("fabricsDownAlarms =" + acs.getDown());
                            System.out.println("fabricsCriticalAlarms =" + acs.getCritical());
                            System.out.println("fabricsMajorAlarms =" + acs.getMajor());
                            System.out.println("fabricsMinorAlarms =" + acs.getMinor());
                        }

                        // Two zone sources are used: the fabric topology's zones supply the
                        // members for alarm totals, and the topology service's zone summaries
                        // supply the zone count shown in the last column.
                        Zone zones[] = fbrTopo.getZones();
                        /* Getting the total number of zones in the fabric
                         */
                        ZoneSummary[] totalZones =
                        toposer.getZones(fbrTopo.getFabricId().getIdentity());
                        // This check comes after the service call, so that call still runs even
                        // when zones is null.
                        if (zones == null) {
                            throw new RemoteServiceException(
                            LocalizeUtil.getLocalizedString(ZONES_ARE_NULL_TITLE, locale),
                            new Exception(
                            LocalizeUtil.getLocalizedString(ZONES_ARE_NULL_MSG, locale)));
                        }
                        if (debug) {
                            System.out.println("number of zones in fabric=" + zones.length);
                        }
                         // Each zone's member nodes become identities and are queried for open
                         // alarms. An empty member list gives an empty query.
                         for (int j = 0; j < zones.length; j++) {
                              TSTopologyNode zoneNodes[] = zones[j].getZoneMembers();
                              Identity zoneDevId[] = new Identity[0];
                              if (zoneNodes != null) {
                                   zoneDevId = new Identity[zoneNodes.length];
                              }
                              for (int y = 0; y < zoneDevId.length; y++) {
                                   zoneDevId[y] =
                                Identity.reconstitute(zoneNodes[y].getOid());
                              }

                              AlarmCountSummary zoneAcs =
                              alarmService.retrieveAlarmCountSummary(
                              zoneDevId,
                              null,
                              AlarmService.ALL_OPEN, true);

                              // Totals are summed over zones. For example, zones with 1 and 2 down
                              // alarms give 3. A device that belongs to two zones adds to both
                              // zones' counts, so it is counted twice in the sum.
                              zonesDownAlarms += zoneAcs.getDown();
                              zonesCriticalAlarms += zoneAcs.getCritical();
                              zonesMAlarms += zoneAcs.getMajor();
                              zonesMinorAlarms += zoneAcs.getMinor();

                             if (debug) {
                              System.out.println("zonesDownAlarms " + j +"="+ zonesDownAlarms);
                              System.out.println("zonesCriticalAlarms "+j+"=" +zonesCriticalAlarms);
                              System.out.println("zonesMajorAlarms "+j+"=" +zonesMAlarms);
                              System.out.println("zonesMinorAlarms "+j+"=" +zonesMinorAlarms);
                              }
                         }
                         // Exactly one row: the ZONES key, the four summed counts, and the number
                         // of zone summaries.
                         zonesSummary.add(
                            new Object[]{
                                ZONES,
                                Long.toString(zonesDownAlarms),
                                Long.toString(zonesCriticalAlarms),
                                Long.toString(zonesMAlarms),
                                    Long.toString(zonesMinorAlarms),
                                    Integer.toString(totalZones.length)
                                    });
                    }
                }
            }
        } catch (TopologyElementNotFoundException e) {
            // Wraps a topology lookup failure in a localized RemoteServiceException, with the
            // original exception as its cause.
            throw new RemoteServiceException(
                LocalizeUtil.getLocalizedString(TOPOLOGY_ELEMENT_NOT_FOUND, locale), e);
        }
        if (debug) {
            System.out.println("ZonesDataHelper:populateSpecificFabricDetails:END**********");
            System.out.println("");
            System.out.println("");
        }
    }

    /**
     * Always reads the live topology with an empty name and ignores stubDB, so it does not follow
     * a simulated source chosen for the populate methods.
     */
    public Identity getFabricIdentity(String theFabricName) throws Exception {
        if (debug) {
            System.out.println("FabricsDataHelper:getFabricIdentity:BEGIN");
        }
        SanTopology sanTopology = null;

        try {
            TopologyServiceImpl topoService = TopologyServiceImpl.getInstance();

            if (topoService == null) {
                throw new RemoteServiceException(
                    LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_TOPO_ENGINE_TITLE, locale),
                    new Exception(
                        LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_TOPO_ENGINE_MSG2, locale)));
            }

            // No stub name is used here.
            sanTopology = topoService.getSanTopology("");

            if (sanTopology == null) {
                throw new RemoteServiceException(
                    LocalizeUtil.getLocalizedString(SAN_TOPOLOGY_IS_NULL_TITLE, locale),
                    new Exception(
                        LocalizeUtil.getLocalizedString(SAN_TOPOLOGY_IS_NULL_MSG2, locale)));
            }

            // Throws a localized error when no fabric topology exists for the name instead of
            // returning null.
            FabricTopology fbrTopo = sanTopology.getFabric(theFabricName);
            if (fbrTopo == null) {
                throw new RemoteServiceException(
                LocalizeUtil.getLocalizedString(FABRIC_TOPOLOGY_IS_NULL_TITLE, locale),
                new Exception(
                LocalizeUtil.getLocalizedString(FABRIC_TOPOLOGY_IS_NULL_MSG2, locale)));
            }

            // The identity is read through the fabric's id object, the same way the populate
            // methods build their fabricID cells.
            Identity fabricId = fbrTopo.getFabricId().getIdentity();
            return fabricId;
        } catch (TopologyElementNotFoundException e) {
            throw new RemoteServiceException(
                LocalizeUtil.getLocalizedString(TOPOLOGY_ELEMENT_NOT_FOUND, locale), e);
        }
    }

    /**
     * Rows are Object arrays of Strings whose cell order is set by the populate methods. Callers
     * read them by index after a populate call.
     */
    public ArrayList fabricsSummary = new ArrayList();
    public ArrayList zonesSummary = new ArrayList();
    public ArrayList fabricAlarmDetails = new ArrayList();

    /**
     * Overwritten by the constructor, so the default here matters only to code that skips it.
     */
    public boolean debug = true;
    public Locale locale;
    /**
     * Static: the fabric matched by the last populateSpecificFabricDetails call on any instance,
     * or "" if that call found none.
     */
    public static String fabricName = "";
    /**
     * Cleared at the start of populateSpecificFabricsSummaries and not filled by any method here.
     */
    public Hashtable listVolumes = new Hashtable();
    /**
     * The stub name from the last populate call. Non-empty selects simulated topology data.
     */
    public String stubDB = "";
    /**
     * Set by populateSpecificFabricDetails to the IP name of the fabric, or to the fabric name
     * when no IP name is found.
     */
    public String fabricNameForPageTitle = "";

    /* ****Column names for different Facades ************ */
    public static final String[] headings =
        {
            "ListFabrics.TableColumn0",
            "ListFabrics.TableColumn1",
            "ListFabrics.TableColumn2",
            "ListFabrics.TableColumn3",
            "ListFabrics.TableColumn4"
     };

    /* ****Column names for different Facades ************ */
    public static final String[] alarmHeadings =
        {
            "DetailFabric.Table0Column0",
            "DetailFabric.Table0Column1",
            ""
    };
    /* ****Column names for different Facades ************ */
    public static final String[] propertyHeadings =
        {
            "DetailFabric.Table1Column0",
            "DetailFabric.Table1Column1",
            "DetailFabric.Table1Column2"
    };

    /**
     * Keys passed to LocalizeUtil. The title keys are shared, while the MSG1 and MSG2 variants are
     * used by the summary and detail methods respectively.
     */
    static final String	COULD_NOT_LOCATE_ALARM_SERVICE_TITLE =
        "fabricsdatahelper.couldnot.locate.alarmservice.title";
    static final String	COULD_NOT_LOCATE_ALARM_SERVICE_MSG1 =
        "fabricsdatahelper.couldnot.locate.alarmservice.message1";
    static final String	COULD_NOT_LOCATE_ALARM_SERVICE_MSG2 =
        "fabricsdatahelper.couldnot.locate.alarmservice.message2";
    static final String	COULD_NOT_LOCATE_ASSET_SERVICE_TITLE =
        "fabricsdatahelper.couldnot.locate.assetservice.title";
    static final String	COULD_NOT_LOCATE_ASSET_SERVICE_MSG =
        "fabricsdatahelper.couldnot.locate.assetservice.message";
    static final String	COULD_NOT_LOCATE_TOPO_SERVICE_TITLE =
        "fabricsdatahelper.couldnot.locate.toposervice.title";
    static final String	COULD_NOT_LOCATE_TOPO_SERVICE_MSG1 =
        "fabricsdatahelper.couldnot.locate.toposervice.message1";
    static final String	COULD_NOT_LOCATE_TOPO_SERVICE_MSG2 =
        "fabricsdatahelper.couldnot.locate.toposervice.message2";
    static final String	COULD_NOT_LOCATE_TOPO_ENGINE_TITLE =
        "fabricsdatahelper.couldnot.locate.topoengine.title";
    static final String	COULD_NOT_LOCATE_TOPO_ENGINE_MSG1 =
        "fabricsdatahelper.couldnot.locate.topoengine.message1";
    static final String	COULD_NOT_LOCATE_TOPO_ENGINE_MSG2 =
        "fabricsdatahelper.couldnot.locate.topoengine.message2";
    static final String	SAN_TOPOLOGY_IS_NULL_TITLE =
        "fabricsdatahelper.santopology.isnull";
    static final String	SAN_TOPOLOGY_IS_NULL_MSG1 =
        "fabricsdatahelper.santopology.isnull.message1";
    static final String	SAN_TOPOLOGY_IS_NULL_MSG2 =
        "fabricsdatahelper.santopology.isnull.message2";
    static final String	TOPOLOGY_GRAPH_IS_NULL_TITLE =
        "fabricsdatahelper.topologygraph.isnull";
    static final String	TOPOLOGY_GRAPH_IS_NULL_MSG1 =
        "fabricsdatahelper.topologygraph.isnull.message1a";
    static final String	TOPOLOGY_GRAPH_IS_NULL_MSG2 =
        "fabricsdatahelper.topologygraph.isnull.message2";
    static final String FABRIC_TOPOLOGY_IS_NULL_TITLE =
        "fabricsdatahelper.fabrictopology.isnull";
    static final String FABRIC_TOPOLOGY_IS_NULL_MSG1 =
        "fabricsdatahelper.fabrictopology.isnull.message1";
    static final String FABRIC_TOPOLOGY_IS_NULL_MSG2 =
        "fabricsdatahelper.fabrictopology.isnull.message2";
    static final String FABRIC_TOPOLOGY_GRAPH_IS_NULL_TITLE =
        "fabricsdatahelper.fabrictopologygraph.isnull";
    static final String FABRIC_TOPOLOGY_GRAPH_IS_NULL_MSG1 =
        "fabricsdatahelper.fabrictopologygraph.isnull.message1";
    static final String FABRIC_TOPOLOGY_GRAPH_IS_NULL_MSG2 =
        "fabricsdatahelper.fabrictopologygraph.isnull.message2";
    static final String	ZONES_ARE_NULL_TITLE =
        "fabricsdatahelper.zones.arenull";
    static final String	ZONES_ARE_NULL_MSG =
        "fabricsdatahelper.zones.arenull.message";
    static final String	TOPOLOGY_ELEMENT_NOT_FOUND =
        "fabricsdatahelper.topologyelement.notfound";
    /**
     * Resource key placed in the first cell of the zones summary row.
     */
    static final String	ZONES =
        "fabricsdatahelper.zones";

    static final String sccs_id =
        "@(#)FabricsDataHelper.java 1.24     03/10/06 SMI";
    /**
     * Filled on first use by the ternaries in the populate methods and then reused by all
     * instances.
     */
    static Class alarmServiceClass;
    static Class topologyServiceClass;

	/**
	 * Turns a ClassNotFoundException into a NoClassDefFoundError with the same message, so callers
	 * need no checked-exception handling. A missing service interface ends the call with that
	 * error.
	 */
	static Class classForName(String className) {
			try {
					return Class.forName(className);
			} catch (java.lang.ClassNotFoundException ex) {
					throw new java.lang.NoClassDefFoundError(ex.getMessage());
			}
	}
}
