/*
 * Keeps the topology of one fabric: a physical graph of nodes and edges hung under a private root
 * node, plus a separate set of named zones. Package callers change it through the protected add
 * and remove methods, which check membership with contains before touching the graph, while the
 * public getters read the graph and zones. getLogicalTopology combines both, turning a zone's
 * members, the neighbours of its switch ports and all their ancestors into a fresh graph. Identity
 * comes entirely from the FabricId, which equals, hashCode and toXML use.
 */
package com.sun.netstorage.mgmt.services.topology;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FabricTopologyImpl implements FabricTopology {
    static final String sccs_id = "@(#)FabricTopologyImpl.java 1.33  03/09/02 SMI";

    private FabricId fabricId_ = null;
    private TopologyGraphAdapter physicalTopology_ = null;
    private ZoneTopology zoneTopology_ = null;
    /**
     * Shared parent passed to every addNode call on the physical graph and to node creation.
     */
    private TopologyNodeAdapter root_ = null;

    public FabricTopologyImpl(FabricId id) {
        fabricId_ = id;
        List subTopologies = new ArrayList();
        // The fabric name becomes the graph's only sub-topology name.
        subTopologies.add(id.getFabricName());
        root_ = new TopologyNodeAdapter(null);
        physicalTopology_ = new TopologyGraphAdapter(root_, subTopologies);
        zoneTopology_ = new ZoneTopology();
    }

    public synchronized boolean contains(TSTopologyNode node) {
        return physicalTopology_.contains(node);
    }

    public synchronized String getId() {
        return fabricId_.getFabricName();
    }

    public synchronized FabricId getFabricId() {
        return fabricId_;
    }

    public synchronized TopologyGraph getPhysicalTopology() {
        return physicalTopology_;
    }

    public synchronized Zone[] getZones() {
        return zoneTopology_.getZones();
    }

    protected void removeEdge(TSTopologyNode tailNode,
        TSTopologyNode headNode, Object semanticObject)
        throws TopologyElementNotFoundException {
        TopologyEdgeAdapter testEdge = null;
        TSTopologyNode sourceNode = null;

        // Edges are looked for only among tailNode's out-edges; a node outside this fabric goes
        // straight to the exception.
        if (contains(tailNode)) {
            Iterator outEdges = ((TopologyNodeAdapter) tailNode).outEdges();
            while (outEdges.hasNext()) {
                testEdge = (TopologyEdgeAdapter) outEdges.next();
                // A null semantic object matches only a null one.
                if (testEdge.getSemanticObject() == null ? semanticObject == null
                    : testEdge.getSemanticObject().equals(semanticObject)) {
                        //this is the correct semanticObject
                    sourceNode = (TSTopologyNode) testEdge.getTail();
                    // The match also needs the edge's getTail() to equal headNode; the first such
                    // edge is disconnected and the search stops, so at most one edge goes per
                    // call.
                    if (sourceNode.equals(headNode)) {
                        ((TopologyMutableGraphAdapter) physicalTopology_)
                            .disconnectEdge(testEdge);
                        return;
                    }
                }
            }
        }
        throw new TopologyElementNotFoundException(
            "Edge not found within topology.");
    }

    protected void removeNode(TSTopologyNode node)
        throws TopologyElementNotFoundException {
        // A node not in this fabric raises TopologyElementNotFoundException instead of being
        // ignored.
        if (contains(node))
            physicalTopology_.removeNode(node);
        else
            throw new TopologyElementNotFoundException(
                "Node not found within topology.");
    }

    /**
     * Zone bookkeeping is handed unchanged to zoneTopology_, which raises the duplicate and
     * not-found exceptions; zone members are not checked against the physical graph here.
     */
    protected void addZone(String zoneName)
        throws TopologyDuplicateElementException {
        zoneTopology_.addZone(zoneName);
    }

    protected void removeZone(String zoneName)
        throws TopologyElementNotFoundException {
        zoneTopology_.removeZone(zoneName);
    }

    protected void addZoneMember(String zoneName, TSTopologyNode node)
        throws TopologyElementNotFoundException,
        TopologyDuplicateElementException {
        zoneTopology_.addZoneMember(zoneName, node);
    }

    protected void removeZoneMember(String zoneName, TSTopologyNode node)
        throws TopologyElementNotFoundException {
        zoneTopology_.removeZoneMember(zoneName, node);
    }

    public String toString() {
        return "Fabric: " + fabricId_.getFabricName() + ", "
            + "Logical Name: " + fabricId_.getLogicalName() + ", "
            + "SAN: " + getFabricId().getSanName() + ", "
            + "node count: " + physicalTopology_.getNodeCount() + ", "
            + "number of zones in fabric: " + getZones().length;
    }

    protected void addNode(TSTopologyNode node)
        throws TopologyDuplicateElementException {
        // A node already in the graph is rejected; a new one is placed under root_.
        if (contains(node))
            throw new TopologyDuplicateElementException(
                "Given node already exists.");
        physicalTopology_.addNode(node, root_);
    }

    protected void addEdge(TSTopologyNode tailNode, TSTopologyNode headNode,
        String relationship, Map map) {
        TopologyEdgeAdapter newEdge = null;

        // Any endpoint missing from the graph is first added under root_, so the connection below
        // always has both ends present; unlike addNode(TSTopologyNode), this method adds such
        // nodes silently instead of rejecting them.
        if (!contains(tailNode))
            physicalTopology_.addNode(tailNode, root_);
        if (!contains(headNode))
            physicalTopology_.addNode(headNode, root_);

        newEdge = (TopologyEdgeAdapter) TopologyGraphAdapter.createEdge(
            relationship, tailNode, headNode, map);
        physicalTopology_.connectEdge(newEdge, tailNode, headNode);
    }

    protected TSTopologyNode addNode(String nodeType, String identifier,
        String typeSpecificData, Map map, TSTopologyNode[] nodes,
        TopologyNodeAdapter aggregateNode)
        throws TopologyDuplicateElementException {
        TopologyNodeAdapter newNode = null;

        // Duplicates are judged by type, identifier and type-specific data rather than by object,
        // so a second node describing the same element is refused before it is built.
        if (physicalTopology_.contains(nodeType, identifier, typeSpecificData))
            throw new TopologyDuplicateElementException(
                "Given node already exists.");
        newNode = TopologyGraphAdapter.createNode(nodeType,
            identifier, typeSpecificData, map, nodes, root_, aggregateNode);
        physicalTopology_.addNode(newNode, root_);
        return newNode;
    }

    /**
     * Only a FabricTopologyImpl passes the type check, so the cast is safe.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof FabricTopologyImpl)) return false;

        FabricTopologyImpl fabric = (FabricTopologyImpl) obj;
        return fabricId_.equals(fabric.getFabricId());
    }

    protected Set getConnectivityGraph(TSTopologyNode node, boolean parent) {
        Set nodeSet = new HashSet();

        // A node outside this fabric yields an empty set without asking the graph.
        if (contains(node))
            nodeSet = physicalTopology_.getConnectivityGraph(node, parent);
        return nodeSet;
    }

    public TopologyGraph getLogicalTopology(String zoneName) {
        List subTopologies = new ArrayList();
        TopologyGraph logicalTopology = null;
        TopologyNodeAdapter root = new TopologyNodeAdapter(null);

        ZoneImpl zone = null;
        Set zoneNodeSet = new HashSet();
        Set zoneNodeWithParentSet = new HashSet();
        // the zone may not exist
        zone = zoneTopology_.getZone(zoneName);
        if (zone != null) {
            TSTopologyNode[] members = zone.getZoneMembers();

            //for every member of the zone get other members associated with
            // switch if necessary
            for (int i = 0; i < members.length; i++) {
                zoneNodeSet.add(members[i]);
                //if e-Sw port
                // drop over and get other members
                if (members[i].getType().equals(
                    "com.sun.netstorage.mgmt.component.model.domain.SwitchPort")) {

                    TSTopologyEdge[] outEdges = members[i].getOutEdges();

                    for (int z = 0; z < outEdges.length; z++) {
                        zoneNodeSet.add(outEdges[z].getTailNode());
                    }

                    TSTopologyEdge[] inEdges = members[i].getInEdges();

                    for (int j = 0; j < inEdges.length; j++) {
                        zoneNodeSet.add(inEdges[j].getHeadNode());
                    }
                }
            }
            // Each collected node is added with its whole chain of immediate parents, walked until
            // getImmediateParent returns null, so the built graph keeps the containment path to
            // the top; the set drops parents shared by several members.
            Iterator zIt = zoneNodeSet.iterator();
            while (zIt.hasNext()) {
                TSTopologyNode zoneNode = (TSTopologyNode) zIt.next();
                zoneNodeWithParentSet.add(zoneNode);
                TSTopologyNode currentNode = zoneNode.getImmediateParent();
                while (currentNode != null) {
                    zoneNodeWithParentSet.add(currentNode);
                    currentNode = currentNode.getImmediateParent();
                }
            }
            if (zoneNodeWithParentSet.size() > 0) {
                logicalTopology = SanTopologyImpl.populateGraph(
                    zoneNodeWithParentSet, subTopologies);
            }
        }
        // An unknown zone or one with no members gives an empty graph with a fresh root, never
        // null.
        if (logicalTopology == null)
            logicalTopology = new TopologyGraphAdapter(root, subTopologies);

        return logicalTopology;
    }

    protected Set getPathsGraph(TSTopologyNode tailNode,
        TSTopologyNode headNode, boolean parent) {
        // An endpoint not in this fabric is passed on as null.
        if (!contains(tailNode))
            tailNode = null;

        if (!contains(headNode))
            headNode = null;

        return physicalTopology_.getPathsGraph(tailNode, headNode, parent);
    }

    public synchronized TSTopologyNode[] getTopologySubset(
        TopologyPredicate predicate) {
        List predicateList = new ArrayList();
        // A null predicate selects nothing; otherwise every physical node is tested and the
        // matches are returned in getNodes order.
        if (predicate != null) {
            TopologyGraph tempDiscTopology = getPhysicalTopology();
            TSTopologyNode[] nodes = tempDiscTopology.getNodes();

            for (int i = 0; i < nodes.length; i++) {
                if (predicate.execute(nodes[i])) {
                    predicateList.add(nodes[i]);
                }
            }
        }
        return (TSTopologyNode[]) predicateList
            .toArray(new TSTopologyNode[predicateList.size()]);
    }

    public synchronized Zone getZone(String zoneName) {
        return zoneTopology_.getZone(zoneName);
    }

    /**
     * Derived from the fabric id, consistent with equals.
     */
    public int hashCode() {
        return fabricId_.hashCode();
    }

    protected void setLogicalName(String logicalName) {
        // Writes into the shared FabricId, so the change shows in every holder of that id and
        // takes part in its equality checks.
        fabricId_.setLogicalName(logicalName);
    }

    public String toXML() {
        StringBuffer str = new StringBuffer();

        str.append("<fabric>");
        str.append(fabricId_.toXML());
        // The output order is id, physical graph, then zones, all inside one fabric element.
        str.append(physicalTopology_.toXML());
        str.append(zoneTopology_.toXML());
        str.append("</fabric>");

        return str.toString();
    }
}
