/*
 * Builds the topology engine's model of nodes, edges, zones and alarms from a graph served by a
 * stub topology service. beginStoradePull runs a fixed series of passes. The first pass registers
 * one engine node per identified graph node, plus its FRUs, in topoEngineNodes_, and stores each
 * node's outbound edge objects as a temporary property. Later passes read those maps and
 * properties to link children, build edges, add zones, place unconnected HBAs and attach alarms,
 * and the temporary properties are removed at the end. Most engine and remote failures are caught
 * and dropped, so the result can be a partial model rather than an exception. The maps are created
 * once in the constructor and never cleared, so a second pull on the same instance also returns
 * the first pull's nodes.
 */
package com.sun.netstorage.mgmt.services.topology;

import com.sun.jade.apps.topology.EdgeUserObject;
import com.sun.jade.apps.topology.EndPointUserObject;
import com.sun.jade.apps.topology.FabricSummary;
import com.sun.jade.apps.topology.IdResolver;
import com.sun.jade.apps.topology.ZoneSummary;
import com.sun.jade.apps.topology.graph.model.BasicEdge;
import com.sun.jade.apps.topology.graph.model.BasicNode;
import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.ui.topology.TopologyNode;
import com.sun.jade.ui.topology.tree.DefaultTreeNode;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummary;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.services.topology.stubs.AlarmService_STUB;
import com.sun.netstorage.mgmt.services.topology.stubs.SADE_TopologyServiceImpl_STUB;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/** This calls the STUB implementation of SADE.
  */
public class StoradeAdapterSim {

static final String sccs_id =
    "@(#)StoradeAdapterSim.java 1.45  03/10/02 SMI";

/**
 * Description given to every node this class creates: graph nodes, FRUs and inline ports.
 */
private final static String RESERVED = "Reserved For Future Use! ";
/**
 * Owner id used for an edge whose user object carries no identity, so every edge still gets a
 * non-null owner id.
 */
private final static String EDGE_SEMANTIC = "EDGE semantic reserved! ";

private final static String CONTACT = "contact";
private final static String LOCATION = "location";

private final static String CHILD_IDS_KEY = "TEMP Child OIDS";
private final static String ZONE_NAMES_KEY = "TEMP Zone Names";
private final static String PARENT_OID_KEY = "TEMP Parent OID";

/**
 * Property key that assembleTempEdgeProp sets, translateEdges reads and removeTempProps clears; it
 * has to survive until pass 3 has run.
 */
private final static String OUT_EDGE_USER_OBJECTS_LIST_KEY =
    "TEMP JADE Edge User Objects List";

/**
 * Scenario string checked in beginStoradePull; a match takes the stub's alternate graph and skips
 * fetching end points, so no zones come from end points.
 */
private final static String PORSCHE =
    "porsche";

    /**
     * Every node, edge and zone is created through this engine. It comes from getInstance rather
     * than being built here, so its contents are not owned by this object alone.
     */
    private TopologyServiceImpl topoEngine_ = null;
    /**
     * Set only in the default scenario; stays null otherwise, and translateZones checks for that.
     */
    private EndPointUserObject [] endPointsForZones_ = null;

    /**
     * Declared as the service interface but always constructed as the stub; beginStoradePull casts
     * it back to the stub to reach the alternate graph.
     */
    private com.sun.jade.apps.topology.TopologyService sadeTopoService_ = null;

    /**
     * Keyed by the condensed identity string. Values are cast to TopologyNodeAdapter wherever
     * properties are set, so every value must be one.
     */
    private Map topoEngineNodes_ = null;
    // Map of oids to instances of the topology node.

    private List allSwitches_ = null;

    /**
     * Keyed by condensed identity string; only top-level graph nodes go in, and only its keys are
     * read, by reconstituteIds for the alarm query.
     */
    private Map jadeNodes_ = null; // map of BasicNodes

    /**
     * Filled by translateFru and consumed by translateComposites. Each child OID is listed only
     * after its node is in topoEngineNodes_, so every listed OID resolves there.
     */
    private Map composites_ = null; // map of parent OID to list of child OIDs

    private List nodeIds_ = null;

    /**
     * Maps a fabric's Identity to the FabricId made for it by a switch in translateNode;
     * addZoneIdentities queries zones once per key.
     */
    private Map fabricIds_ = null;

    /**
     * Every outbound edge object seen in pass 1, kept so that translateEdgeAlarms can query alarms
     * for the dead ones.
     */
    private List allJadeEdges_ = null;

/**
  * Constructor.
  */
public StoradeAdapterSim() {
    // Only the service is a stub. The engine below is obtained, not created, so nodes from earlier
    // pulls may already be there, and addNode may then throw duplicates that the passes swallow.
    sadeTopoService_ = new SADE_TopologyServiceImpl_STUB();
    topoEngine_ = TopologyServiceImpl.getInstance();

    topoEngineNodes_ = new HashMap();
    jadeNodes_ = new HashMap(); // map of BasicNodes
    allSwitches_ = new ArrayList();

    composites_ = new HashMap();

    nodeIds_ = new ArrayList();
    fabricIds_ = new HashMap();
    allJadeEdges_ = new ArrayList();
} // ctor

    /** Add zone identities to zones in the backend model.
      * The zone models translated into the backend bring the
      * zone names and zone member identities.
      * Get the zones represented in the Fabrics and then
      * set the identities and types on the zone models.
      * Remote failures are swallowed.
      */
    private void addZoneIdentities() {
        // Fetched once, so every fabric lookup in the loop uses the same cached topology.
        SanTopology sansy = topoEngine_.getSanTopologyCached();
        // The try wraps the whole loop, so a RemoteException for one fabric also abandons all the
        // fabrics after it.
        try {
            Set idents = fabricIds_.keySet();
            Iterator itty = idents.iterator();
            while (itty.hasNext()) {
                Identity anIdent = (Identity) itty.next();
                FabricId fid = (FabricId) fabricIds_.get(anIdent);
                // One remote call per fabric identity recorded by translateNode.
                ZoneSummary [] zones = sadeTopoService_.getZones(anIdent);
                for (int jj=0; jj<zones.length; jj++) {
                    String zname = zones[jj].getName();
                    Identity zid = zones[jj].getIdentity();
                    String ztype = zones[jj].getType().toString();
                    // The fabric is found by the FabricId's name, which is the fabric's display
                    // name set in translateNode.
                    FabricTopology fabby = sansy.getFabric(
                        fid.getFabricName());
                    // Only zones already added by translateZone exist here. Example: the service
                    // reports zones z1 and z2 but the end points only named z1; z2 gets no model
                    // and is skipped by the null check.
                    ZoneImpl zzz = (ZoneImpl) fabby.getZone(zname);
                    if (zzz != null) {
                    zzz.setIdentity(zid);
                    zzz.setType(ztype);
                    } // inside check
                } // middle loop of zones in the fabric
            } // outer while loop of identities
        } catch (java.rmi.RemoteException ree) {
        }
    } // addZoneIdentities

    /** Translate MF properties into map properties.
      * When there is no logical name the name property is used instead.
      */
    private Map assembleProps(Properties pops) {
        // Keys are display labels. An absent source property adds no key at all instead of a null
        // value. Example: name="sw1" with no logicalName gives {"Logical Name"="sw1"}.
        Map retMap = new HashMap();
        String lname = pops.getProperty("logicalName");
        String nameName = pops.getProperty("name");
        if (lname == null) {
            lname = nameName;
        }
        if (lname != null) {
            retMap.put("Logical Name", lname);
        }

        // Property lookups are case sensitive; VENDOR and MODEL are read in upper case, the other
        // properties in lower case.
        String vendorName = pops.getProperty("VENDOR");
        if (vendorName != null) {
            retMap.put("Vendor", vendorName);
         }
        String modelName = pops.getProperty("MODEL");
        if (modelName != null) {
            retMap.put("Model Number", modelName);
         }


        String wwn = pops.getProperty("wwn");
        if (wwn != null) {
            retMap.put("WWN", wwn);
        }

        String ipNumber = pops.getProperty("ipno");
        if (ipNumber != null) {
            retMap.put("IP Address", ipNumber);
        }
        String contact = pops.getProperty(CONTACT);
        if (contact != null) {
            retMap.put("Contact", contact);
        }
        String location = pops.getProperty(LOCATION);
        if (location != null) {
            retMap.put("Location", location);
        }


        return retMap;
    } // assembleProps

    /** Collect the outbound edges for
      * processing on a later pass.
      */
    private void assembleTempEdgeProp( BasicNode bnyst,
        TopologyNodeAdapter tna) {
        // Builds a fresh list per node so each node keeps only its own outbound edges.
        List edgeUserObjects = new ArrayList();
        Iterator edges = bnyst.getOutEdgeSet().edges();
        while (edges.hasNext()) {
            BasicEdge ze = (BasicEdge) edges.next();
            EdgeUserObject jui = (EdgeUserObject) ze.getUserObject();
            edgeUserObjects.add(jui);
            // Also collected globally, because the alarm pass walks edges independently of which
            // node owned them.
            allJadeEdges_.add(jui);

        } // while
        // Set only when non-empty, so translateEdges gets null for nodes without outbound edges
        // and skips them.
        if (edgeUserObjects.size() > 0) {
            tna.setProperty(OUT_EDGE_USER_OBJECTS_LIST_KEY,
                edgeUserObjects);
        }

    } // assembleTempEdgeProp

    /** Create a port node under the given parent; returns null on failure.
      */
    private TSTopologyNode attemptInlinePortNodeCreation(
        TSTopologyNode parent, String ohId) {
        TSTopologyNode newNode = null;
        try {
        // Defaults to an NxPort; only a Switch parent gives a SwitchPort. parent must be non-null,
        // and both callers ensure this.
        String portType = "com.sun.netstorage.mgmt.component.model.domain."
            + "NxPort";
        if (parent.getType().equals(
                "com.sun.netstorage.mgmt.component.model.domain." + "Switch")) {
            portType = "com.sun.netstorage.mgmt.component.model.domain."
                + "SwitchPort";
        }
        // Passed the parent but no fabric id, so the port is placed relative to its parent rather
        // than in a named fabric.
        newNode = topoEngine_.addNode(ohId, RESERVED, portType,
            null, null, null, parent);
        // Registered before linking. If addChildren then throws not-found, the node is still
        // returned and stays in the map without the child link.
        topoEngineNodes_.put(ohId, newNode);
        TSTopologyNode[] children = {newNode};
        topoEngine_.addChildren(parent, children);
        } catch (TopologyDuplicateElementException tdee) {
        } catch ( TopologyMalformedNodeException tmne ) {
        } catch ( TopologyElementNotFoundException tenf ) {
        } //  IGNOREFORMOMENT

        // null only when addNode itself failed; callers treat null as "skip this edge".
        return newNode;
    } // attemptInlinePortNodeCreation

    /** Pull the graph from the stub and translate it
      * into topology nodes.
      */
    protected TSTopologyNode[] beginStoradePull( String scenario ) {
        // The passes must run in this order. All later passes read the maps filled in pass 1, the
        // edge pass needs the composites linked, the floating-HBA check needs the edges, and
        // temporary properties are removed only after translateEdges has read them.
        TSTopologyNode [] retArry = null;
        try {
            Graph graph = null;
            // The alternate graph path never sets endPointsForZones_, so translateZones only adds
            // zones left over from an earlier pull, if any.
            if (PORSCHE.equals(scenario)) {
                graph = ((SADE_TopologyServiceImpl_STUB)sadeTopoService_)
                    .getGraph_PORSCHE();
            } else {
                endPointsForZones_ = sadeTopoService_.getEndPoints();
                graph = sadeTopoService_.getGraph();
            }

            // Pass 1: create the nodes and collect FRUs and edges
            translateAllNodes(graph);

            // Pass 2: attach the collected child OIDs to their parents
            translateComposites();

            // Pass 3: create the edges from the edge user objects
            translateEdges();

            // Pass 4: add the zones and their members
            translateZones();

            // Must follow translateEdges, since a node counts as floating only when it has no in
            // or out edges.
            resolveFloatingHBAs();

            moveAllOrphans();

            // Alarms run after every node exists, so summaries can be matched to registered nodes
            // and rolled up to parents.
            getAlarms();

            // Clears the temporary properties so they do not remain on the returned nodes.
            removeTempProps();

        } catch ( java.rmi.RemoteException ree ) {
        } //  IGNOREFORMOMENT
        // create one from the map
        retArry = new
            TSTopologyNode[topoEngineNodes_.size()];
        // Only the fetch calls throw RemoteException here, since the passes catch their own
        // errors. On a fetch failure no pass runs and the array holds only what the map already
        // had; it is never null and can be empty. The array holds every registered node, including
        // FRUs and inline ports, in HashMap order.
        retArry = (TSTopologyNode[])topoEngineNodes_.values().
            toArray(retArry);

        return retArry;
    } // beginStoradePull

    /** Set up the topo Edge instances between the two nodes
      * and between their immediate parents.
      */
    private void createEdges(TSTopologyNode nodeOne,
        TSTopologyNode nodeTwo, String ownerId)
        throws TopologyElementNotFoundException {
        // Marked ISL only when both ends are NxPort nodes; any SwitchPort end makes it false.
        boolean isISL = false;
        if (nodeOne.getType().equals("com.sun.netstorage.mgmt."
                + "component.model.domain.NxPort")
            && nodeTwo.getType().equals("com.sun.netstorage.mgmt."
                + "component.model.domain.NxPort")) {
            isISL = true;
        }
        // Adds the port-to-port edge first. A not-found failure here propagates, so the parent
        // edge below is never attempted.
        topoEngine_.addEdge(nodeOne, nodeTwo, ownerId, isISL, null);

        // Add to the fabric and add to the physical of the fabric
        String soid = nodeOne.getImmediateParent().getOid();
        TSTopologyNode podeOne = (TSTopologyNode)
            topoEngineNodes_.get(soid);
        soid = nodeTwo.getImmediateParent().getOid();

        TSTopologyNode podeTwo = (TSTopologyNode)
            topoEngineNodes_.get(soid);

        // If the parent edge fails as not-found, both parents are re-added with the fabric found
        // from podeOne and nodeOne (duplicates ignored), and the edge is tried once more; a second
        // failure propagates to translateEdges.
        try {
            topoEngine_.addEdge(podeOne, podeTwo, ownerId, isISL, null);
        } catch (TopologyElementNotFoundException tfnf) {
            FabricId fid = determineFabric(podeOne, nodeOne);
            try {
                topoEngine_.addNode(podeOne.getOid(), podeOne.getId(),
                    podeOne.getType(), podeOne.getProperties(),
                    podeOne.getChildren(),
                    fid, podeOne.getImmediateParent());
            } catch (TopologyMalformedNodeException tmne) {}
            catch ( TopologyDuplicateElementException tdee ) {}
            try {
                topoEngine_.addNode(podeTwo.getOid(), podeTwo.getId(),
                    podeTwo.getType(), podeTwo.getProperties(),
                    podeTwo.getChildren(),
                    fid, podeTwo.getImmediateParent());
            } catch (TopologyMalformedNodeException tmne) {}
            catch ( TopologyDuplicateElementException tdee ) {}
            topoEngine_.addEdge(podeOne, podeTwo, ownerId, isISL, null);
        }
        // Only one side is checked. When podeOne is an HBA its host is moved and podeTwo is not
        // examined, even if it is also an HBA.
        if (podeOne.getType().equals("com.sun.netstorage."
        + "mgmt.component.model.domain.HBA")) {
            moveHost(podeOne);
        } else if (podeTwo.getType().equals("com.sun.netstorage."
            + "mgmt.component.model.domain.HBA")) {
            moveHost(podeTwo);
        }
    } // createEdges

    /** Pick the head node of the edge by the types of the parents.
      */
    private TSTopologyNode deduceHeadNode( TSTopologyNode one,
        TSTopologyNode two) {
        // Head defaults to one and deduceTailNode defaults to two. Both swap under the same
        // parent-type test, so head and tail are always the two distinct inputs. Example: one is a
        // port on a Switch and two a port on an HBA, so head is two and tail is one. Both nodes
        // need a parent.
        TSTopologyNode ret = one;
        TSTopologyNode oneImmed = one.getImmediateParent();
        TSTopologyNode twoImmed = two.getImmediateParent();
        String oneType = oneImmed.getType();
        String twoType = twoImmed.getType();

        if (oneType.equals("com.sun.netstorage.mgmt.component."
            + "model.domain.StorageSubSystem")) {
            ret = two;
        } else if (oneType.equals("com.sun.netstorage.mgmt.component."
                + "model.domain.Switch")
            && twoType.equals("com.sun.netstorage.mgmt.component."
                + "model.domain.HBA")) {
            ret = two;
        }

        return ret;
    } // deduceHeadNode

    /** Pick the tail node of the edge by the types of the parents.
      */
    private TSTopologyNode deduceTailNode( TSTopologyNode one,
            TSTopologyNode two) {
        // Mirror of deduceHeadNode. A StorageSubSystem port passed as one becomes the tail, so a
        // storage end is the tail unless both ends are storage.
        TSTopologyNode ret = two;
        TSTopologyNode oneImmed = one.getImmediateParent();
        TSTopologyNode twoImmed = two.getImmediateParent();
        String oneType = oneImmed.getType();
        String twoType = twoImmed.getType();

        if (oneType.equals("com.sun.netstorage.mgmt."
            + "component.model.domain.StorageSubSystem")) {
            ret = one;
        } else if (oneType.equals("com.sun.netstorage.mgmt."
                + "component.model.domain.Switch")
            && twoType.equals("com.sun.netstorage."
                + "mgmt.component.model.domain.HBA")) {
            ret = one;
        }

        return ret;
    } // deduceTailNode

    /** Determine the Fabric by walking the cached topology.
      * Returns null when no fabric is found.
      * If the first node is a switch present in a fabric, that
      * fabric is taken. Otherwise the fabric containing the second
      * node, but not the first, is taken.
      */
    private FabricId determineFabric( TSTopologyNode one,
        TSTopologyNode two) {
        // Returns the first match in getFabrics order. In createEdges it is called with a parent
        // and its port. Example: a host in no fabric whose port is in fabric F2 yields F2, through
        // the second clause.
        FabricId fid = null;
        FabricTopology []fabs = topoEngine_.getSanTopologyCached()
            .getFabrics();
        for (int ff=0; ff<fabs.length; ff++) {
            if ((one.getType().equals("com.sun.netstorage."
                + "mgmt.component.model.domain"
                + ".Switch")
                && fabs[ff].contains(one))
                || (!fabs[ff].contains(one)
                && fabs[ff].contains(two))) {
                fid = fabs[ff].getFabricId();
                break;
            } // check
        } // loop for finding the fabric.
        return fid;
    } // determineFabric

    /** Query the alarm service for the alarms of all nodes
      * and of the dead edges.
      */
    private void getAlarms() {

        try {
            // A new stub is created on each call; nothing from it is kept on the instance.
            AlarmService_STUB als = new AlarmService_STUB();
            // Queries only the top-level graph node identities from jadeNodes_. FRUs and inline
            // ports get alarms only if the service returns them under those identities. The result
            // map is keyed by Identity.
            Map alarms = als.retrieveMostXAlarmSummaries(
                    reconstituteIds(),
                    AlarmService_STUB.ALL_SEVERITIES,
                    new int[] { 0 }, new int[] { 9 },
                    topoEngine_.getLocale(), true);

            // process the alarms.
            translateAlarmSummaries(alarms);

            // Edge alarms come after node alarms. A failure in either step skips what remains, but
            // node alarms already set stay on the nodes.
            translateEdgeAlarms(als);
        } catch (java.rmi.RemoteException ree) {
        } catch (IdentityException ee) {
        }
    } // getAlarms

    /** Map the device flavor to the domain model type name.
    */
    private String mapType(DeviceFlavor df) {
        // Maps the four known flavors to domain type names.
        if (df.equals(DeviceFlavor.HOST)) {
            return "com.sun.netstorage.mgmt.component.model.domain."
                + "StorageHost";
        }
        else if (df.equals(DeviceFlavor.SWITCH)) {
            return "com.sun.netstorage.mgmt.component.model."
                + "domain.Switch";
        }
        else if (df.equals(DeviceFlavor.ARRAY)) {
            return "com.sun.netstorage.mgmt.component.model."
                + "domain."
                + "StorageSubSystem";
        }
        else if (df.equals(DeviceFlavor.HBA)) {
            return "com.sun.netstorage.mgmt.component.model."
                + "domain."
                + "HBA";
        }

        // Unknown flavors keep their toString value. Such nodes match none of the type checks
        // elsewhere, so they never get fabric ids, FRU typing or alarm rollup.
        return df.toString();
    } // mapType

    /** Let the topology engine move all orphaned nodes.
    */
    private void moveAllOrphans() {
        topoEngine_.moveAllOrphans();
    } // moveAllOrphans

    /** Move the host owning the HBA into every fabric that
    * contains the HBA, and into the DAS topology if that
    * contains it.
    */
    private void moveHost( TSTopologyNode hbaNode ) {
        // The host is the HBA's immediate parent; without one there is nothing to move.
        if (hbaNode.getImmediateParent() == null) return;
        FabricTopology []fabs = topoEngine_.getSanTopologyCached()
            .getFabrics();
        for (int ff=0; ff<fabs.length; ff++) {
            // Checks every fabric, so a host whose HBA sits in two fabrics is added to both.
            if (fabs[ff].contains(hbaNode)) {
                        FabricId fid = fabs[ff].getFabricId();
                        TSTopologyNode parentNode = hbaNode.getImmediateParent();
                        try {
                        // Re-adds the host under its existing OID with this fabric id and no
                        // parent. A duplicate in that fabric is ignored, so repeated calls for the
                        // same HBA are harmless.
                        topoEngine_.addNode(parentNode.getOid(),
                        parentNode.getId(),
                        parentNode.getType(), parentNode.getProperties(),
                        parentNode.getChildren(),
                        fid, null);
                            } catch (TopologyDuplicateElementException tdee) {
                            } catch ( TopologyMalformedNodeException tmne ) {
                            }
            } // if contains
        } // foreach fabrics

        if (topoEngine_.getSanTopologyCached().getDasTopology()
                .contains(hbaNode)) {
            // The same fixed id is built for the DAS topology in resolveFloatingHBAs, so both
            // places target the same placement.
            FabricId fid = new FabricId("DAS Topology", "Default Root SAN");
            TSTopologyNode parentNode = hbaNode.getImmediateParent();
            try {
                topoEngine_.addNode(parentNode.getOid(),
                parentNode.getId(),
                parentNode.getType(), parentNode.getProperties(),
                parentNode.getChildren(),
                fid, null);
            } catch (TopologyDuplicateElementException tdee) {
            } catch ( TopologyMalformedNodeException tmne ) {
            }
        } // das contains
    } // moveHost

    /** make the ID[]
      */
    private Identity [] reconstituteIds() {
        // Sized to the key set, so each key fills exactly one slot. The order follows HashMap key
        // iteration.
        Identity [] retIdz = new
            Identity[jadeNodes_.size()];
        int icnt = 0;
        Set ks = jadeNodes_.keySet();
        Iterator itty = ks.iterator();
        while (itty.hasNext()) {
            String anid = (String) itty.next();
            // Rebuilt from the condensed string it was stored under in translateNode.
            Identity idy = Identity.reconstitute(anid);
            retIdz[icnt++] = idy;
        }
        return retIdz;
    } // reconstituteIds

    /** Remove the temporary properties from all nodes.
    */
    private void removeTempProps() {
        // Every value is cast to TopologyNodeAdapter, including FRU and inline port nodes. All
        // four keys are removed from each node, whether or not it had them.
        Collection vals = topoEngineNodes_.values();
        Iterator itty = vals.iterator();
        while (itty.hasNext()) {
            TopologyNodeAdapter tna = (TopologyNodeAdapter)
                itty.next();
            tna.removeProperty(CHILD_IDS_KEY);
            tna.removeProperty(ZONE_NAMES_KEY);
            tna.removeProperty(PARENT_OID_KEY);
            tna.removeProperty(OUT_EDGE_USER_OBJECTS_LIST_KEY);
        } // while
    } // removeTempProps

    /** Place the unconnected HBAs of the hosts of each fabric
      * and of the DAS topology.
      */
    private void resolveFloatingHBAs() {
        SanTopology sansy = topoEngine_.getSanTopologyCached();
        FabricTopology []fabs = sansy.getFabrics();
        for (int ff=0; ff<fabs.length; ff++) {
            // Hosts are taken from each fabric's physical topology by type. Fabrics without hosts
            // are skipped.
            TSTopologyNode[] hosts = fabs[ff].getPhysicalTopology()
                    .getNodesByType(
                    "com.sun.netstorage.mgmt.component."
                    + "model.domain.StorageHost");
            if (hosts.length > 0) {
                FabricId fid = fabs[ff].getFabricId();
                resolveFloatingHBAs(fid, hosts);
            }
        } // loop for fabrics
        // DAS hosts are handled the same way, under the fixed DAS FabricId.
        TSTopologyNode [] dashosts = sansy.getDasTopology().getNodesByType(
                    "com.sun.netstorage.mgmt.component."
                    + "model.domain.StorageHost");
        if (dashosts.length > 0) {
            FabricId fid = new FabricId("DAS Topology", "Default Root SAN");
            resolveFloatingHBAs(fid, dashosts);
        }
    } // resolveFloatingHBAs

    /** Add every child of the hosts that has no edges, and its
    * ports, to the given fabric.
    */
    private void resolveFloatingHBAs(FabricId fid,
        TSTopologyNode [] hosts) {
        // A host child with no in or out edges counts as floating. The test is on the child
        // itself, not its ports. Example: a host with HBA A unconnected and HBA B connected
        // re-adds only A and A's ports to fid.
        for (int nn=0; nn<hosts.length; nn++) {
            TSTopologyNode [] kids = hosts[nn].getChildren();
            for (int cc=0; cc<kids.length; cc++) {
                TSTopologyEdge [] inbounds = kids[cc].getInEdges();
                TSTopologyEdge [] outbounds = kids[cc].getOutEdges();
                if (inbounds.length == 0 && outbounds.length == 0) {
                    try {
                    // Duplicates are ignored, so a child already in this fabric is left as is, but
                    // its ports are still re-added below.
                    topoEngine_.addNode(kids[cc].getOid(),
                    kids[cc].getId(),
                    kids[cc].getType(), kids[cc].getProperties(),
                    kids[cc].getChildren(),
                    fid, null);
                        } catch (TopologyDuplicateElementException tdee) {
                        } catch ( TopologyMalformedNodeException tmne ) {
                        }
                    resolveFloatingPorts(kids[cc], fid);
                } // check
            } // loop kids
        } // loop hosts
    } // resolveFloatingHBAs

    /** Add the ports of the HBA to the given fabric.
    */
    private void resolveFloatingPorts(TSTopologyNode hba,
        FabricId fid) {
        // Every child of the HBA is re-added with the fabric id and no parent; duplicates and
        // malformed nodes are skipped one by one.
        TSTopologyNode [] ports = hba.getChildren();
        for (int pp=0; pp<ports.length; pp++) {
            try {
                topoEngine_.addNode(ports[pp].getOid(),
                ports[pp].getId(),
                ports[pp].getType(), ports[pp].getProperties(),
                ports[pp].getChildren(),
                fid, null);
                    } catch (TopologyDuplicateElementException tdee) {
                    } catch ( TopologyMalformedNodeException tmne ) {
                    }
        } // for loop
    } // resolveFloatingPorts

    /** Roll the alarms of the nodes up to their host, switch
    * or storage subsystem when its severity is higher.
    */
    private void rollup() {
        // Rolls up a single level: to the immediate parent, or to the grandparent when the parent
        // is an HBA. The ancestor takes the alarm only if it is a host, switch or storage
        // subsystem with no severity or a strictly lower one, so ties keep the earlier alarm.
        // Example: a severity 3 alarm on a port under an HBA under a host at severity 1 gives the
        // host severity 3 and the port's alarm id and type.
        Collection vals = topoEngineNodes_.values();
        Iterator itty = vals.iterator();
        while (itty.hasNext()) {
            TSTopologyNode tsn = (TSTopologyNode) itty.next();
            String alarmId = (String) tsn.getProperty("Alarm Identity");
            if (alarmId != null) {
                // Severity is always set together with the alarm identity in
                // translateAlarmSummaries, so it is present whenever alarmId is.
                Integer sevInt = (Integer) tsn.getProperty("Alarm Severity");
                TSTopologyNode pNode = tsn.getImmediateParent();
                if (pNode != null) {
                    String ztype = pNode.getType();
                    // move up if hba
                    if (ztype.equals("com.sun.netstorage"
                        + ".mgmt.component.model.domain.HBA")) {
                        pNode = pNode.getImmediateParent();
                        // host
                        ztype = pNode.getType();
                    }
                    // only devices take the rollup
                    if (ztype.equals("com.sun.netstorage.mgmt."
                            + "component.model.domain.StorageHost")
                        || ztype.equals("com.sun.netstorage.mgmt.component."
                            + "model.domain.Switch")
                        || ztype.equals("com.sun.netstorage.mgmt."
                            + "component.model.domain.StorageSubSystem")) {
                        Integer parentSev =
                            (Integer) pNode.getProperty("Alarm Severity");

                        if ((parentSev == null)
                            || (parentSev.intValue() < sevInt.intValue())) {
                            String alarmtype =
                                (String) tsn.getProperty("Alarm Type");
                            // increase severity to highest
                            TopologyNodeAdapter tna = (TopologyNodeAdapter)
                            topoEngineNodes_.get(pNode.getOid());
                            tna.setProperty("Alarm Identity", alarmId);
                            tna.setProperty("Alarm Type", alarmtype);
                            tna.setProperty("Alarm Severity", sevInt);
                        }
                    } // device types
                } // if has parent
            } // check has alarm id so properties matter
        } // while looping the nodes
    } // rollup

    /** Set the alarm properties on the nodes and roll them up.
    */
    private void translateAlarmSummaries(Map alarms) {

        Set keys = alarms.keySet();
        Iterator itty = keys.iterator();
        while (itty.hasNext()) {
            Identity idy = (Identity) itty.next();
            // Matched by condensed string. Summaries for identities with no registered node are
            // ignored.
            String oh = idy.toCondensedString();
            TSTopologyNode tsn = (TSTopologyNode)
                topoEngineNodes_.get(oh);
            if (tsn != null) {
                AlarmSummary as = (AlarmSummary) alarms.get(idy);
                int severity = as.getSeverity();
                String alarmId = as.getAlarmId();
                String alarmType = as.getAlarmType();
                ((TopologyNodeAdapter)tsn).setProperty(
                    "Alarm Severity", new Integer(severity));
                ((TopologyNodeAdapter)tsn).setProperty(
                    "Alarm Identity", alarmId);
                ((TopologyNodeAdapter)tsn).setProperty(
                    "Alarm Type", alarmType);
            }
        }
        // Runs only after every node has its own alarm, so each parent is compared against its own
        // severity as well as its children's.
        rollup();
    } // translateAlarmSummaries

    /** Pass 1 for creation of the nodes.
      */
    private void translateAllNodes( Graph gr ) {
        // Each node is handled on its own; a failure in one does not stop the others.
        Iterator itty = gr.nodes();
        while (itty.hasNext()) {
            BasicNode bnyst = (BasicNode) itty.next();
            translateNode(bnyst);
        } // while
    } // translateAllNodes

    /** Pass 2
    * add the collected child nodes to their parents.
    */
    private void translateComposites() {
        Set keys = composites_.keySet();
        Iterator ittyYyy = keys.iterator();
        while (ittyYyy.hasNext()) {
            String parentOid = (String) ittyYyy.next();
            List kids = (List) composites_.get(parentOid);
            ListIterator kittyYyy = kids.listIterator();
            // Each listed OID is in topoEngineNodes_, because translateFru registers a node before
            // listing it, so the array has no null gaps.
            TSTopologyNode [] kiddies = new TSTopologyNode[kids.size()];
            int i = 0;
            while (kittyYyy.hasNext()) {
                String kidOid = (String) kittyYyy.next();
                TSTopologyNode kidNode = (TSTopologyNode)
                    topoEngineNodes_.get(kidOid);
                kiddies[i++] = kidNode;
            } // while
            try {
            // The parent can be a graph node or a FRU, since ports under a type 11 FRU are listed
            // under that FRU's OID. A not-found failure skips only this parent.
            TSTopologyNode parent = (TSTopologyNode) topoEngineNodes_.get(
                parentOid);
            topoEngine_.addChildren(parent, kiddies);
            } catch (TopologyElementNotFoundException tenf) {}
        } // while
    } // translateComposites

    /* Set the first alarm of each dead edge on the
    * matching edge of the root realm.
    */
    private void translateEdgeAlarms(AlarmService_STUB als)
        throws java.rmi.RemoteException, IdentityException {
        Iterator itty = allJadeEdges_.iterator();
        while (itty.hasNext()) {
            EdgeUserObject eyo = (EdgeUserObject) itty.next();
            Identity idy = eyo.getIdentity();
            // Edges without identity are never queried. Only DEAD edges get a remote call, one per
            // edge, and only the first summary returned is used.
            if (idy != null) {
                if (eyo.status == EdgeUserObject.DEAD) {
                    AlarmSummary [] sums = als.retrieveAlarmSummaries(
                        new Identity[] {idy}, null,
                    AlarmService_STUB.ALL_SEVERITIES,
                        new int[] { 0 }, 0, 1,
                        new int[] { 9 }, null, true);
                    if (sums != null && sums.length > 0) {
                        // find the Edge and associate the alarm.
                        TopologyEdgeAdapter tyt =
                            RootRealm.retrieveEdge(idy.toCondensedString());
                        if (tyt != null) {
                            tyt.setProperty("Alarm Identity", sums[0].getAlarmId());
                            tyt.setProperty("Alarm Severity", new Integer(sums[0].getSeverity()));
                            tyt.setProperty("Alarm Type", sums[0].getAlarmType());
                        } // if
                    } // there were alarms
                } // edge not alive
            } // edge
        } // while
    }


    /** Pass 3
    * create the edges from the edge user objects kept on the nodes,
    * creating missing port nodes where possible.
    */
    private void translateEdges() {
        // Copied because attemptInlinePortNodeCreation adds to topoEngineNodes_ during the loop;
        // iterating the live values view would fail on that change. Nodes created inline are not
        // visited in this loop.
        Collection vals = new ArrayList(topoEngineNodes_.values());
        Iterator itfffky = vals.iterator();
        while (itfffky.hasNext()) {
            TSTopologyNode tnp = (TSTopologyNode) itfffky.next();
            List ids = (List)
                tnp.getProperty(OUT_EDGE_USER_OBJECTS_LIST_KEY);
            if (ids != null) {
                ListIterator itty = ids.listIterator();

            while (itty.hasNext()) {
                EdgeUserObject edgety = (EdgeUserObject) itty.next();
                TSTopologyNode nodeOne = null;

                // need a null or default
                String edgeId = EDGE_SEMANTIC;
                Identity ownerIdentity = edgety.getIdentity();
                if (ownerIdentity != null) {
                    edgeId = ownerIdentity.toCondensedString();
                }

                ReferenceForMSE mseOne = edgety.mse1;
                Identity ohid = null;
                ohid = (Identity) mseOne.getIdentity();
                // An edge whose first end has no identity is dropped.
                if (ohid == null) {
                    continue; // floating edge problem
                }

                String oh = ohid.toCondensedString();

                nodeOne = (TSTopologyNode) topoEngineNodes_.get(oh);
                // A missing first end is created as a port under the node that owns the edge.
                if (nodeOne == null) {
                    nodeOne = attemptInlinePortNodeCreation(tnp, oh);
                }// nodeone

                ReferenceForMSE mseTwo = edgety.mse2;
                ohid = null;
                ohid = (Identity) mseTwo.getIdentity();
                if (ohid == null) {
                    continue;
                }

                oh = ohid.toCondensedString();
                TSTopologyNode nodeTwo = (TSTopologyNode)
                    topoEngineNodes_.get(oh);
                // A missing second end is created under the node resolved from mf2. If that
                // resolves to nothing, nodeTwo stays null and the check below drops the edge.
                if (nodeTwo == null) {
                    // create the port under the node resolved from the mf
                    Identity mfId = IdResolver.getId(edgety.mf2);
                    if (mfId != null) {
                        String parentOh = mfId.toCondensedString();
                        TSTopologyNode nodey = (TSTopologyNode)
                            topoEngineNodes_.get(parentOh);
                        if (nodey == null) {
                            continue;
                        }
                        nodeTwo = attemptInlinePortNodeCreation(nodey, oh);
                    }
                }

                // Inline creation returns null on failure, so either end can still be missing
                // here.
                if (nodeOne == null || nodeTwo == null) {
                    continue;
                }
                TSTopologyNode headNode = deduceHeadNode(nodeOne,
                    nodeTwo);
                TSTopologyNode tailNode = deduceTailNode(nodeOne,
                    nodeTwo);

                // A not-found failure drops only this edge; the rest of the list is still
                // processed.
                try {
                createEdges(headNode, tailNode,
                        edgeId);
                } catch (TopologyElementNotFoundException tenf) {}
            } // while
    			} // inner if {
        } // outer
    } // translateEdges

    /** Create the node of a FRU and record it as a child of its parent.
    */
    private void translateFru(String oh, String parentOid,
    String parentType, FabricId fid,
    String name)
        throws TopologyMalformedNodeException {
        String nodeType = null;
        String desc = RESERVED;
        // Type follows the parent: a host gives HBA, a switch gives SwitchPort, anything else
        // NxPort. Children of a type 11 root are passed "HBA" as parent type, so they become
        // NxPort.
        if (parentType.equals("com.sun.netstorage.mgmt.component.model.domain."
            + "StorageHost")) {
            nodeType = "com.sun.netstorage.mgmt.component.model.domain."
                + "HBA";
        } else if (parentType.equals(
            "com.sun.netstorage.mgmt.component.model.domain." + "Switch")) {
            nodeType = "com.sun.netstorage.mgmt.component.model.domain."
                + "SwitchPort";
        } else {
            nodeType = "com.sun.netstorage.mgmt.component.model.domain."
                + "NxPort";
        }
        TSTopologyNode newNode;
        try {
        // Added with the fabric id but no parent. Parent linking happens in pass 2 through
        // composites_.
        newNode = topoEngine_.addNode(oh, desc,
        nodeType, null, null, fid, null);
        } catch (TopologyDuplicateElementException tdee) {
            // Returns before the map and composites_ are updated, so a FRU that is already known
            // is not linked again here.
            return; // already known to the engine
        }
        // ports get the key value as number, HBAs as name
        if (nodeType.equals(
        "com.sun.netstorage.mgmt.component.model.domain."
        + "SwitchPort")
        || nodeType.equals(
        "com.sun.netstorage.mgmt.component.model.domain."
        + "NxPort")) {
        ((TopologyNodeAdapter)newNode).setProperty(
        "Port Number", name);
        } else if (nodeType.equals(
        "com.sun.netstorage.mgmt.component.model.domain."
        + "HBA")) {
        ((TopologyNodeAdapter)newNode).setProperty(
        "Logical Name", name);
        }
        // Registered before it is listed in composites_, which keeps every listed OID resolvable
        // in translateComposites.
        topoEngineNodes_.put(oh, newNode);

        // The list is created on first use per parent and keeps children in insertion order.
        List kids = (List) composites_.get(parentOid);
        if (kids == null) {
            kids = new ArrayList();
            composites_.put(parentOid, kids);
        }
        kids.add(oh);
    } // translateFru

    /** Translate the FRU tree of the node, top down.
    */
    private void translateFRUs(TopologyNode jadeKids,
        String jadeParentOid,
        String parentType, FabricId fid)
      throws TopologyDuplicateElementException,
        TopologyMalformedNodeException {
        // Only root entries and their direct children are read; anything deeper in the tree is
        // ignored.
        Tree fruTree = jadeKids.getFRUs();
        if (fruTree == null) {
            return;
        }
        Iterator enum2 = fruTree.getRoots();
        while (enum2.hasNext()) {
            if (enum2 == null) {
                return;
            }
            DefaultTreeNode dtn = (DefaultTreeNode) enum2.next();
            ReferenceForMSE rNode = (ReferenceForMSE)
                dtn.getUserObject();
            int mse_type = rNode.getType();
            Identity nodyIdent = rNode.getIdentity();
            // Each root entry must carry an identity.
            String oh = nodyIdent.toCondensedString();
            // Type 11 roots are translated under the graph node and their children under that
            // root. Type 10 roots are translated directly. Roots of any other type are skipped
            // along with their children.
            if (mse_type == 11) {
                // a FRU whose children are its ports
                translateFru(oh, jadeParentOid, parentType, fid,
                rNode.getKeyValue());
                Iterator kids = dtn.getChildren();
                if (kids == null) {
                    continue;
                }
                while (kids.hasNext()) {
                    DefaultTreeNode
                        ditn = (DefaultTreeNode) kids.next();
                    ReferenceForMSE kidRef = (ReferenceForMSE)
                        ditn.getUserObject();
                    // Each child's OID is recorded under the root's OID, so pass 2 links it to the
                    // root FRU rather than to the graph node.
                    translateFru(kidRef.getIdentity().toCondensedString(),
                        oh,
                        "com.sun.netstorage.mgmt.component.model."
                        + "domain." + "HBA", fid,
                        kidRef.getKeyValue());
            } // while loop for children
        } else if (mse_type == 10) {
            translateFru(oh, jadeParentOid,
                parentType, fid,
                rNode.getKeyValue());
        } // mse_type
    } // outers while
    } // translateFRUs

    /** PASS One operations.
    * Put every node into topoEngineNodes so that
    * the owners (parents) will resolve.
    */
    private void translateNode(BasicNode bnyst) {
        FabricId fid = null;
        String desc = null;

        try {
            // The graph node's user object must be a TopologyNode.
            TopologyNode jadeNode = (TopologyNode) bnyst.getUserObject();
            Properties openTeen = jadeNode.getMF().getProperties();
            Identity ident = jadeNode.getIdentity();
            // Nodes without an identity or flavor are dropped without a map entry. Edges to them
            // then fall back to inline port creation or are skipped.
            if (ident == null) {
                return;
            }
            String oh = ident.toCondensedString();
            DeviceFlavor df = jadeNode.getDeviceFlavor();

            if (df == null) {
                return;
            }
            String returnType = mapType(df);
            desc = RESERVED;
            Map props = assembleProps(openTeen);

            // Only switches get a fabric id; every other node is added with a null fid.
            if (returnType.equals(
        "com.sun.netstorage.mgmt.component.model.domain." + "Switch")) {
                FabricSummary fabby = jadeNode.getFabric();
                // The default fabric stays in use unless the fabric summary has an identity. In
                // that case the display name is used and the id is recorded for addZoneIdentities.
                fid = new FabricId("DEFAULT_FABRIC", "Default Root SAN");
                Identity ohid = null;
                if (fabby != null) {
                    ohid = (Identity) fabby.getIdentity();
                }
                if (ohid != null) {
                    String name = (String) fabby.getDisplayName();
                    fid = new FabricId(name, "Default Root SAN");
                    fid.setIdentity(ohid);
                    fabricIds_.put(ohid, fid);
                } // getting actual names
                // The logical name goes on the fid only for the principal switch. Other switches
                // in the same fabric still create their own FabricId.
                String loname = (String) props.get("Logical Name");
                if (loname != null
                    && jadeNode.isPrincipal()) {
                    fid.setLogicalName(loname);
                }
            } // is it a switch

            // A duplicate here returns through the catch before the node is registered in any map.
            TSTopologyNode newNode = topoEngine_.addNode(oh, desc,
        returnType, props, null, fid, null);
            topoEngineNodes_.put(oh, newNode);
            jadeNodes_.put(oh, bnyst);

            if (newNode.getType().equals("com.sun.netstorage.mgmt."
                + "component.model.domain.Switch")) {
                allSwitches_.add(newNode);
            }

            // Runs after the node is registered. A malformed FRU throws out of here and skips
            // assembleTempEdgeProp, so that node's outbound edges are never translated.
            translateFRUs(jadeNode, oh, returnType, fid);

            assembleTempEdgeProp(bnyst, (TopologyNodeAdapter) newNode);

        } catch (java.rmi.RemoteException ree) {
        } catch (TopologyDuplicateElementException tdee) {
        } catch ( TopologyMalformedNodeException tmne ) {
        }
    } // translateNode

    /** Add the zones, with the node as member, to every
    * fabric that contains the node.
    */
    private void translateZone(
        String []zones, ReferenceForMSE mse) {
        FabricTopology []fabs = null;
        // An empty zone list does nothing.
        if (zones.length > 0) {
            fabs = topoEngine_.getSanTopologyCached().getFabrics();
            for (int ff=0; ff<fabs.length; ff++) {
                Identity ident = null;
                // The member identity is checked inside the fabric loop; a null identity ends the
                // method before any fabric is touched.
                ident = (Identity) mse.getIdentity();
                if (ident == null) {
                    return;
                }
                String oh = ident.toCondensedString();
                TSTopologyNode node = (TSTopologyNode) topoEngineNodes_.get(oh);
                // The zone and its member are added in every fabric that contains the node.
                // Example: a node in F1 with zones {z1, z2} gives F1 zones z1 and z2, each with
                // the node as a member.
                if (fabs[ff].contains(node)) {
                    FabricId fid = fabs[ff].getFabricId();
                        for (int zz=0; zz<zones.length; zz++) {
                            try {
                            // Duplicate zones are ignored, so the zone is created once per fabric
                            // and later end points only add members.
                            topoEngine_.addZone(fid, zones[zz]);
                            } catch (TopologyElementNotFoundException tenf) {}
                             catch ( TopologyDuplicateElementException tdee ) {
                             }
                             try {
                             topoEngine_.addZoneMember(fid, zones[zz],
                                         node);
                                } catch (TopologyElementNotFoundException tenf) {}
                                 catch ( TopologyDuplicateElementException tdee ) {
                                }
                            }
                    } // contains
                } // ff
            } // zones check
            fabs = null;
        } // translateZone

    /** Translate the zones carried by the end points,
    * then add the zone identities.
    */
    private void translateZones() {
        // null in the alternate scenario, or when the fetch never ran.
        if (endPointsForZones_ != null) {
            for (int kk=0; kk<endPointsForZones_.length; kk++) {
                String []zones =
                    endPointsForZones_[kk].getZones();
                if (zones != null
                    && zones.length > 0) {
                    translateZone(zones,
                        endPointsForZones_[kk].getMse());
                }
            } // for
        } // null
            // Runs even without end points, but it only affects zones that translateZone has
            // already created by name.
            addZoneIdentities();
    } // translateZones

} // StoradeAdapterSim
