/*
 * Builds a six-row asset summary table for fabrics, zones, hosts, HBAs, switches and storage,
 * giving each kind a quantity and down, critical, major and minor alarm totals, and stores it in
 * the static assetsSummary list. populateSpecificAssetsSummaries looks up the topology, alarm and
 * asset services and reads the SAN topology graph. Fabrics and zones get alarm counts from the
 * alarm service, one query per node set, while arrays, switches, hosts and HBAs get per-asset
 * counts through getSpecificAssetAlarms from the asset service. The list, the debug flag and the
 * cached service classes are static, so every instance shares them and each populate call clears
 * and refills the same list.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetDetails;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.services.topology.FabricTopology;
import com.sun.netstorage.mgmt.services.topology.SanTopology;
import com.sun.netstorage.mgmt.services.topology.TSTopologyNode;
import com.sun.netstorage.mgmt.services.topology.TopologyGraph;
import com.sun.netstorage.mgmt.services.topology.TopologyServiceImpl;
import com.sun.netstorage.mgmt.services.topology.Zone;

import java.util.ArrayList;

/**
 * This class populates the assets summary data.
 *
 */

public class AssetsDataHelper {

    /**
     *  An object array list to  hold the assets summary data (name,
     *  quantity, down, critical, major and minor alarm counts)
     *  for fabrics, zones, hosts, HBAs, switches and storage.
     *  An example of an entry into this list is
     *  Fabrics, 4, 2, 4 , 5 , 2. This means that there
     *  are a total of 4 fabrics, with 2 down alarms,
     *  4 critical alarms and so on.
     */
    public static ArrayList assetsSummary = new ArrayList();

    /**
     *  Determines if we print the debug info or not.
     */
    public static boolean debug = true;

    /**
     * Stub name passed to the latest populate call; when non-null and non-empty it makes the
     * topology service return the simulated SAN topology for that stub instead of calling
     * getSanTopology.
     */
    public static String stubDB = "";

    /**
     *  table display headings.
     */
    public static final String headings[] = {"Name ", "Quantity", "Alarms"};

    static final String sccs_id = "@(#)AssetsDataHelper.java 1.6     03/09/22 SMI";

    // Cached service interface classes, loaded on first use.
    static Class alarmServiceClass;
    /**
     * Both fields stay null until the first populate call loads them through loadClass; being
     * static, the cache is shared by every instance.
     */
    static Class assetServiceClass;

    /** this method initializes the class and pushes the
     * debug flag to all instances.
     * @param theDebugFlag         we set the debug flag for testing
     */
    public AssetsDataHelper(boolean theDebugFlag) {
        // debug is static, so constructing any instance with a flag changes logging for every
        // other instance and for every later call too.
        debug = theDebugFlag;
    }


    /**
     * This method is used to populate data (asset summary
     * ) for managed objects specifically like Fabrics, Zones, Hosts, HBAs,
     * switches and storage.
     * @param theStub String to indicate a stub to use
     * @exception Exception   Throws a generic exception upwards when a
     * required service is not available.
     */
    public void populateSpecificAssetsSummaries(String theStub) throws Exception {

        if (debug) {
            System.out.println("AssetsDataHelper:populateSpecificAssetsSummaries:BEGIN**********");
        }

        /*these are the running totals of the
       number of alarms for each kind of asset .... */
        long fabricsDownAlarms = 0, fabricsCriticalAlarms = 0, fabricsMajorAlarms = 0,
                fabricsMinorAlarms = 0,
                zonesDownAlarms = 0, zonesCriticalAlarms = 0, zonesMajorAlarms = 0,
                zonesMinorAlarms = 0,
                arrayDownAlarms = 0, arrayCriticalAlarms = 0, arrayMajorAlarms = 0,
                arrayMinorAlarms = 0,
                switchDownAlarms = 0, switchCriticalAlarms = 0, switchMajorAlarms = 0,
                switchMinorAlarms = 0,
                hostDownAlarms = 0, hostCriticalAlarms = 0, hostMajorAlarms = 0,
                hostMinorAlarms = 0,
                hbaDownAlarms = 0, hbaCriticalAlarms = 0, hbaMajorAlarms = 0,
                hbaMinorAlarms = 0;

        // use the stub if set
        stubDB = theStub;

        //before we start populating the assetsSummary. Let us clean the array.
        assetsSummary.clear();

        //Let us fetch the topology info here.
        SanTopology sanTopology = null;
        // Graph of every asset in the SAN, filled inside the try block; its type queries feed the
        // array, switch and host loops below.
        TopologyGraph allAssetsGraph = null;
        // Singleton topology service; it is checked for null below together with the other two
        // services, before any topology is read.
        TopologyServiceImpl topoService = TopologyServiceImpl.getInstance();
        // Now let us fetch the alarm service object here.
        AlarmService alarmService = null;
        // The ternary loads the AlarmService interface class only when the static cache is still
        // null and stores it there, so later calls reuse the same Class object; a missing class
        // surfaces as NoClassDefFoundError thrown from loadClass.
        alarmService = (AlarmService)
                ServiceLocator.getService(alarmServiceClass == null ? (alarmServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService")) : alarmServiceClass);
        AssetService assetService = null;
        // Same lazy lookup for the asset service, which supplies the HBA list and the per-asset
        // details used for arrays, switches, hosts and HBAs.
        assetService = (AssetService)
                ServiceLocator.getService(assetServiceClass == null ? (assetServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService")) : assetServiceClass);

        // These three checks sit outside the try block, so a missing service reaches the caller as
        // an Exception rather than being printed; assetsSummary has already been cleared by then
        // and stays empty.
        if (topoService == null) {
            throw new
                    Exception("AssetsDataHelper:populateSpecificAssetsSummaries:Topology Service is NULL ");
        }
        if (alarmService == null) {
            throw new
                    Exception("AssetsDataHelper:populateSpecificAssetsSummaries:Alarm Service is NULL ");
        }
        if (assetService == null) {
            throw new
                    Exception("AssetsDataHelper:populateSpecificAssetsSummaries:Asset Service is NULL ");
        }

        // Any exception thrown inside this block, including the null topology checks, is caught at
        // the end and only printed; rows are added only after all counting finishes, so a failure
        // anywhere before that leaves assetsSummary empty rather than partly filled.
        try {
            // A non-null, non-empty stub name selects getSanTopologySim for that stub; null or
            // empty falls through to getSanTopology.
            if ((stubDB != null) && (!stubDB.equals(""))) {
                sanTopology = topoService.getSanTopologySim(stubDB);
            } else {
                sanTopology = topoService.getSanTopology("");
            }
            if (sanTopology == null) {
                throw new Exception
                        ("AssetsDataHelper:populateSpecificAssetsSummaries: SanTopology is null");
            }
            // getAll returns one graph of every node; arrays, switches and hosts are picked out of
            // it below by their model class names.
            allAssetsGraph = sanTopology.getAll();
            if (allAssetsGraph == null) {
                throw new Exception
                        ("AssetsDataHelper:populateSpecificAssetsSummaries: TopologyGraph is null");
            }

            // Get All Storage arrays
            TSTopologyNode[] arrays = allAssetsGraph.getNodesByType
                    ("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem");
            // Get all Swtiches
            TSTopologyNode[] switches = allAssetsGraph.getNodesByType
                    ("com.sun.netstorage.mgmt.component.model.domain.Switch");

            // Get all Hosts
            TSTopologyNode[] hosts = allAssetsGraph.getNodesByType
                    ("com.sun.netstorage.mgmt.component.model.domain.StorageHost");

            // HBAs are fetched from the asset service.
            Identity scopeId = new Identity("", IdentityType.SAN);
            // HBAs come from the asset service, scoped by the SAN identity built above, not from
            // the topology graph; each result already carries an Identity, so the HBA loop needs
            // no reconstitute step.
            ElementSummary[] hbas =
                    assetService.getAssets(scopeId, DeviceFlavor.HBA);

            // Fabric names drive both the Fabrics and the Zones rows, since zones are reached only
            // through each fabric's topology.
            String[] fabricNames = allAssetsGraph.getFabricNames();

            String fabricsText = "";
            // With names present the quantity starts as the raw name count; with null it stays
            // empty, the loop below runs zero times, the fabric and zone alarm totals stay 0 and
            // the zone count comes out as "0".
            if (fabricNames != null) {
                if (debug) {
                    System.out.println("Fabrics=" + fabricNames.length);
                }
                fabricsText = Integer.toString(fabricNames.length);
            } else {
                fabricsText = "";
            }
            FabricTopology fbrTopo;
            // Running total of zones over all non-default fabrics; unlike the other quantities it
            // is always rendered as a number, so no zones at all gives "0" rather than an empty
            // cell.
            int zoneCounter = 0;
            // The null test in the loop condition lets a missing name array skip the loop entirely
            // instead of failing on length.
            for (int i = 0; fabricNames != null && i < fabricNames.length; i++) {
                // The fabric named DEFAULT_FABRIC is neither queried nor counted; meeting it
                // lowers the quantity to one less than the number of names, e.g. names
                // {DEFAULT_FABRIC, F1, F2} give quantity "2" while only F1 and F2 contribute
                // alarms and zones.
                if (!("DEFAULT_FABRIC".equals(fabricNames[i]))) {
                    fbrTopo = sanTopology.getFabric(fabricNames[i]);
                    // Alarms for a fabric are gathered over the nodes of its physical topology,
                    // not over its zones.
                    TopologyGraph fbrTopoGraph = fbrTopo.getPhysicalTopology();

                    // get all the nodes in the fabric.
                    TSTopologyNode[] nodes = fbrTopoGraph.getNodes();
                    // we have to convert the nodes to identities for
                    // retrieving the alarms for them now.
                    Identity[] devId = new Identity[0];
                    // A null node list leaves devId as an empty array, so the alarm query still
                    // runs for this fabric, with no identities.
                    if (nodes != null) {
                        devId = new Identity[nodes.length];
                    }
                    for (int z = 0; z < devId.length; z++) {
                        // Each node's OID is turned back into an Identity, the form the alarm
                        // service takes; devId[z] lines up with nodes[z] index for index.
                        devId[z] = Identity.reconstitute(nodes[z].getOid());
                    }
                    fbrTopo.getFabricId().getIdentity();
                    // now we fetch the alarms for the nodes of the current fabric.
                    AlarmCountSummary acs = alarmService.retrieveAlarmCountSummary
                            (devId, null,  AlarmService.ALL_SEVERITIES);
                    // One summary per fabric, covering all of its nodes in one query, is added to
                    // the fabric totals; a node present in two fabrics is therefore counted once
                    // in each.
                    fabricsDownAlarms += acs.getDown();
                    fabricsCriticalAlarms += acs.getCritical();
                    fabricsMajorAlarms += acs.getMajor();
                    fabricsMinorAlarms += acs.getMinor();
                    if (debug) {
                        System.out.println("fabricsDownAlarms " + i + "=" + fabricsDownAlarms);
                        System.out.println("fabricsCriticalAlarms " + i + "=" +
                                fabricsCriticalAlarms);
                        System.out.println("fabricsMajorAlarms " + i + "=" + fabricsMajorAlarms);
                        System.out.println("fabricsMinorAlarms " + i + "=" + fabricsMinorAlarms);
                    }

                    //Lets work with zones here. Iterate through the zones and calculate the total.
                    Zone[] zones = fbrTopo.getZones();
                    // A null zone array adds nothing to the zone count or the zone alarm totals
                    // for this fabric.
                    if (zones != null) {
                        // Zones are counted per fabric and summed, e.g. 2 zones in F1 and 3 in F2
                        // give a Zones quantity of "5".
                        zoneCounter += zones.length;
                        if (debug) {
                            System.out.println("Zone:" + i + "=" + zones.length);
                        }
                        for (int j = 0; j < zones.length; j++) {
                            // get all the members of the zone.
                            TSTopologyNode[] zoneNodes = zones[j].getZoneMembers();
                            // we have to convert the members to identities for
                            // retrieving the alarms for them now.
                            Identity[] zoneDevId = new Identity[0];
                            // Same null-to-empty handling as for fabric nodes: a zone with no
                            // member list is still queried, with an empty identity array.
                            if (zoneNodes != null) {
                                zoneDevId = new Identity[zoneNodes.length];
                            }
                            for (int y = 0; y < zoneDevId.length; y++) {
                                zoneDevId[y] = Identity.reconstitute(zoneNodes[y].getOid());
                            }
                            // now we fetch the alarms for the members of the current zone.
                            AlarmCountSummary zoneAcs = alarmService.retrieveAlarmCountSummary
                                    (zoneDevId, null, AlarmService.ALL_SEVERITIES);
                            // Zone totals add one summary per zone, so a device that belongs to
                            // several zones adds its alarms once for each zone.
                            zonesDownAlarms += zoneAcs.getDown();
                            zonesCriticalAlarms += zoneAcs.getCritical();
                            zonesMajorAlarms += zoneAcs.getMajor();
                            zonesMinorAlarms += zoneAcs.getMinor();
                            if (debug) {
                                System.out.println("zonesDownAlarms " + j + "=" +
                                        zonesDownAlarms);
                                System.out.println("zonesCriticalAlarms " + j + "=" +
                                        zonesCriticalAlarms);
                                System.out.println("zonesMajorAlarms " + j + "=" +
                                        zonesMajorAlarms);
                                System.out.println("zonesMinorAlarms " + j + "=" +
                                        zonesMinorAlarms);
                            }
                        }
                    }
                } else {
                    // Set on the default fabric's turn, so the result does not depend on where
                    // that name falls in the list.
                    fabricsText = Integer.toString(fabricNames.length - 1);
                }
            } // fabricNames.length

            String zonesText = Integer.toString(zoneCounter);
            if (debug) {
                System.out.println("Total Zones=" + zonesText);
            }

            /// now check if we have any arrays. If yes, then loop through the array and
            // fetch their alarm counts.
            String arraysText = "";
            // A null result gives an empty quantity cell and zero alarm totals, while an empty but
            // non-null array gives quantity "0".
            if (arrays != null) {
                arraysText = Integer.toString(arrays.length);
                Identity arrayId;
                AssetDetails arrayDetails;
                long[] arrayAlarms;
                for (int k = 0; k < arrays.length; k++) {
                    if (debug) {
                        System.out.println("arrayId***=" + arrays[k].getOid());
                    }
                    // Arrays, switches and hosts are graph nodes, so each OID is reconstituted
                    // into an Identity before the asset details lookup.
                    arrayId = Identity.reconstitute(arrays[k].getOid());
                    if (debug) {
                        System.out.println("arrayId=" + arrayId.toCondensedString());
                    }
                    // Each asset's own details carry its alarm counts; getSpecificAssetAlarms
                    // turns them into a down, critical, major, minor array, with zeros when
                    // details or counts are missing, so the sums below need no null checks.
                    arrayDetails = assetService.getAssetDetails(arrayId);
                    arrayAlarms = getSpecificAssetAlarms(arrayDetails);
                    // Slots 0 to 3 are down, critical, major and minor, matching the columns of
                    // the six rows added at the end: name, quantity, then those four totals, all
                    // as Strings, in the order Fabrics, Zones, Hosts, HBAs, Switches, Storage.
                    arrayDownAlarms += arrayAlarms[0];
                    arrayCriticalAlarms += arrayAlarms[1];
                    arrayMajorAlarms += arrayAlarms[2];
                    arrayMinorAlarms += arrayAlarms[3];
                    if (debug) {
                        System.out.println("arrayDownAlarms " + k + "=" + arrayDownAlarms);
                        System.out.println("arrayCriticalAlarms " + k + "=" + arrayCriticalAlarms);
                        System.out.println("arrayMajorAlarms " + k + "=" + arrayMajorAlarms);
                        System.out.println("arrayMinorAlarms " + k + "=" + arrayMinorAlarms);
                    }
                }
                if (debug) {
                    System.out.println("Arrays=" + arraysText);
                }
            } else {
                arraysText = "";
            }

            /// now check if we have any switches. If yes, then loop through the switches and
            // fetch their alarm counts.
            String switchesText = "";
            if (switches != null) {
                // Worked example: two switches whose details report (1,0,2,3) and (0,1,1,0) yield
                // the row Switches, 2, 1, 1, 3, 3.
                switchesText = Integer.toString(switches.length);
                Identity switchId = null;
                AssetDetails switchDetails;
                long[] switchAlarms;
                for (int l = 0; l < switches.length; l++) {
                    switchId = Identity.reconstitute(switches[l].getOid());
                    if (debug) {
                        System.out.println("switchId=" + switchId);
                    }
                    switchDetails = assetService.getAssetDetails(switchId);
                    switchAlarms = getSpecificAssetAlarms(switchDetails);
                    switchDownAlarms += switchAlarms[0];
                    switchCriticalAlarms += switchAlarms[1];
                    switchMajorAlarms += switchAlarms[2];
                    switchMinorAlarms += switchAlarms[3];
                    if (debug) {
                        System.out.println("switchDownAlarms " + l + "=" + switchDownAlarms);
                        System.out.println("switchCriticalAlarms " + l + "=" +
                                switchCriticalAlarms);
                        System.out.println("switchMajorAlarms " + l + "=" + switchMajorAlarms);
                        System.out.println("switchMinorAlarms " + l + "=" + switchMinorAlarms);
                    }
                }
                if (debug) {
                    System.out.println("Switches=" + switchesText);
                }
            } else {
                switchesText = "";
            }

            /// now check if we have any Hosts. If yes, then loop through the Hosts and
            // fetch their alarm counts.
            String hostsText = "";
            if (hosts != null) {
                // Hosts follow the same pattern as arrays and switches: the node count is the
                // quantity, and alarm totals are the sums of each host's own counts.
                hostsText = Integer.toString(hosts.length);
                Identity hostId = null;
                AssetDetails hostDetails;
                long[] hostAlarms;
                for (int m = 0; m < hosts.length; m++) {
                    hostId = Identity.reconstitute(hosts[m].getOid());
                    if (debug) {
                        System.out.println("hostId=" + hostId);
                    }
                    hostDetails = assetService.getAssetDetails(hostId);
                    hostAlarms = getSpecificAssetAlarms(hostDetails);
                    hostDownAlarms += hostAlarms[0];
                    hostCriticalAlarms += hostAlarms[1];
                    hostMajorAlarms += hostAlarms[2];
                    hostMinorAlarms += hostAlarms[3];
                    if (debug) {
                        System.out.println("hostDownAlarms " + m + "=" + hostDownAlarms);
                        System.out.println("hostCriticalAlarms " + m + "=" + hostCriticalAlarms);
                        System.out.println("hostMajorAlarms " + m + "=" + hostMajorAlarms);
                        System.out.println("hostMinorAlarms " + m + "=" + hostMinorAlarms);
                    }
                }
                if (debug) {
                    System.out.println("Hosts=" + hostsText);
                }
            } else {
                hostsText = "";
            }

            /// now check if we have any HBAs. If yes, then loop through the HBAs and
            // fetch their alarm counts.
            String hbasText = "";
            if (hbas != null) {
                hbasText = Integer.toString(hbas.length);
                Identity hbaId = null;
                AssetDetails hbaDetails;
                long[] hbaAlarms;
                for (int n = 0; n < hbas.length; n++) {
                    // The ElementSummary already holds an Identity, so it goes straight to
                    // getAssetDetails without converting an OID.
                    hbaId = hbas[n].getIdentity();
                    if (debug) {
                        System.out.println("hbaId=" + hbaId);
                    }
                    hbaDetails = assetService.getAssetDetails(hbaId);
                    hbaAlarms = getSpecificAssetAlarms(hbaDetails);
                    hbaDownAlarms += hbaAlarms[0];
                    hbaCriticalAlarms += hbaAlarms[1];
                    hbaMajorAlarms += hbaAlarms[2];
                    hbaMinorAlarms += hbaAlarms[3];
                    if (debug) {
                        System.out.println("hbaDownAlarms " + n + "=" + hbaDownAlarms);
                        System.out.println("hbaCriticalAlarms " + n + "=" + hbaCriticalAlarms);
                        System.out.println("hbaMajorAlarms " + n + "=" + hbaMajorAlarms);
                        System.out.println("hbaMinorAlarms " + n + "=" + hbaMinorAlarms);
                    }
                }
                if (debug) {
                    System.out.println("HBAs=" + hbasText);
                }
            } else {
                hbasText = "";
            }

            // Finally populate the assets summary
            //Fabrics
            assetsSummary.add(new Object[]{"Fabrics", fabricsText,
                    Long.toString(fabricsDownAlarms), Long.toString(fabricsCriticalAlarms),
                    Long.toString(fabricsMajorAlarms), Long.toString(fabricsMinorAlarms)});

            // Zones
            assetsSummary.add(new Object[]{"Zones", zonesText, Long.toString(zonesDownAlarms),
                    Long.toString(zonesCriticalAlarms), Long.toString(zonesMajorAlarms),
                    Long.toString(zonesMinorAlarms)});
            //Hosts
            assetsSummary.add(new Object[]{"Hosts", hostsText, Long.toString(hostDownAlarms),
                    Long.toString(hostCriticalAlarms), Long.toString(hostMajorAlarms),
                    Long.toString(hostMinorAlarms)});
            //HBAs
            assetsSummary.add(new Object[]{"HBAs", hbasText, Long.toString(hbaDownAlarms),
                    Long.toString(hbaCriticalAlarms), Long.toString(hbaMajorAlarms),
                    Long.toString(hbaMinorAlarms)});

            // Switches..
            assetsSummary.add(new Object[]{"Switches", switchesText, Long.toString(switchDownAlarms),
                    Long.toString(switchCriticalAlarms), Long.toString(switchMajorAlarms),
                    Long.toString(switchMinorAlarms)});
            //Arrays
            assetsSummary.add(new Object[]{"Storage", arraysText, Long.toString(arrayDownAlarms),
                    Long.toString(arrayCriticalAlarms), Long.toString(arrayMajorAlarms),
                    Long.toString(arrayMinorAlarms)});

        } catch (Exception e) {
            // Failures here are only reported on standard output; the caller sees a normal return
            // and can tell that no data was produced only from an empty assetsSummary.
            e.printStackTrace();
            System.out.println(e.toString());
        }

        if (debug) {
            System.out.println("AssetsDataHelper:populateSpecificAssetsSummaries:END**********");
            System.out.println("");
            System.out.println("");
        }

    }


    /**
     * Reads the alarm counts stored in one asset's details and returns them as longs indexed 0
     * down, 1 critical, 2 major, 3 minor. A null details object or a null count summary is logged
     * whatever the debug flag and yields all zeros, so callers can add the result to their totals
     * without checks. It never calls the alarm service; the counts come only from what
     * getAssetDetails returned.
     */
    private long[] getSpecificAssetAlarms(AssetDetails theSpecificAssetDetails) throws Exception {

        if (debug) {
            System.out.println("AssetDataHelper:getSpecificAssetAlarms:BEGIN**********");
        }
        long[] alarmList;
        alarmList = new long[5];
        alarmList[0] = 0; // down
        alarmList[1] = 0; // critcal
        alarmList[2] = 0; // major
        alarmList[3] = 0; // minor
        //Do we have any assets to process? If not then return.
        if (theSpecificAssetDetails == null) {
            // Printed even with debug off, so an asset without details is always visible in the
            // log while its totals stay zero.
            System.out.println("AssetDataHelper:getSpecificAssetAlarms: AssetDetail is null");
            return alarmList;
        }
        if (debug) {
            System.out.println("AssetDataHelper:getSpecificAssetAlarms:local storage created");
        }
        AlarmCountSummary acs = null;
        acs = theSpecificAssetDetails.getAlarmCounts();
        if (debug) {
            System.out.println("AssetDataHelper:getSpecificAssetAlarms:fetched the Alarm CountSummary");
        }
        // Only a present summary overwrites the zeroed slots; the debug lines below just echo the
        // values already copied.
        if (acs != null) {
            alarmList[0] = acs.getDown();
            alarmList[1] = acs.getCritical();
            alarmList[2] = acs.getMajor();
            alarmList[3] = acs.getMinor();
            if (debug) {
                System.out.println("AssetDataHelper:getSpecificAssetAlarms:DownAlarm:" +
                        acs.getDown());
            }
            if (debug) {
                System.out.println("AssetDataHelper:getSpecificAssetAlarms:CriticalAlarm:" +
                        acs.getCritical());
            }
            if (debug) {
                System.out.println("AssetDataHelper:getSpecificAssetAlarms:MajorAlarm:" +
                        acs.getMajor());
            }
            if (debug) {
                System.out.println("AssetDataHelper:getSpecificAssetAlarms:DownMinor:" +
                        acs.getMinor());
            }
        } else {
            // Also printed regardless of debug; the zeros set above are returned unchanged in this
            // case.
            System.out.println("AssetDataHelper:getSpecificAssetAlarms:AlarmCountSummary is null");
        }

        if (debug) {
            System.out.println("AssetDataHelper:getSpecificAssetAlarms:END**********");
            System.out.println("");
            System.out.println("");
        }
        return alarmList;
    }

    /*
     * Static methods to support deferred classloading.
     */
    static Class loadClass(String className) {
        try {
            // Class.forName loads and initializes the named class; the checked
            // ClassNotFoundException is rethrown as NoClassDefFoundError, an Error, so the cached
            // lookups in populateSpecificAssetsSummaries need no catch and such a failure is not
            // handled by its try block.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
