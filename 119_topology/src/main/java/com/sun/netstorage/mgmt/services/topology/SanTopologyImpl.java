package com.sun.netstorage.mgmt.services.topology;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one DAS graph plus a map of fabrics keyed by fabric name; node lookups search the DAS
 * graph first, then each fabric.
 */
public class SanTopologyImpl implements SanTopology {

    static final String sccs_id =
      "@(#)SanTopologyImpl.java 1.23  02/03/19 SMI";

    /**
     * Constructor
     *
     * @param sanName the name of the Sans to create
     */
    public SanTopologyImpl(String sanName) {
        sanName_ = sanName;
        // The DAS root is a node with a null argument; every DAS node is added under it, so it
        // must exist before the graph adapter wraps it.
        dasRoot_ = new TopologyNodeAdapter(null);
        List subTopologies = new ArrayList();
        subTopologies.add(TopologyService.DAS_TOPOLOGY);
        dasTopology_ = new TopologyGraphAdapter(dasRoot_, subTopologies);
    }

    /**
     * Used to determine if a given node is within this topology.
     *
     * @param nodeContained node to find.
     * @return if the node was found
     */
    public synchronized boolean contains(TSTopologyNode nodeContained) {
	if (nodeContained == null) {
	    return false;
	}
	// Membership in the DAS graph wins; fabrics are only scanned when the DAS graph does not hold
	// the node.
	if (dasTopology_.contains(nodeContained)) {
	    return true;
	} else {
	    Iterator fabrics = fabrics_.values().iterator();
	    while (fabrics.hasNext()) {
		FabricTopologyImpl fabric = (FabricTopologyImpl) fabrics.next();
		if (fabric.contains(nodeContained)) {
		    return true;
		}
	    }
	}
	return false;
    }

    /**
     * Used to determine if a fabric is part of the topology.
     *
     * @param fabricId The fabricId to check.
     * @return if the fabric was found
     */
    public synchronized boolean contains(String fabricId) {
	return fabrics_.containsKey(fabricId);
    }

    /**
     * createFabric - creates a fabric within the topology
     *
     * @return FabricTopology The created fabric
     */
    protected FabricTopology createFabric() {
	String id_str;
	// The counter is static, so ids are unique across every SAN in this JVM, not per SAN; the
	// first fabric gets "1". This method is not synchronized, so concurrent callers can race on
	// the increment.
	long id_num = fabricIdCounter_++;
	id_str = Long.toString(id_num);

	FabricTopology f =
	    createFabric(
		new FabricId(id_str, sanName_));

	return f;
    }

    /**
     * Retrieves the fabric associated to the given fabric ID, null if
     * the fabric ID does not exist.
     *
     * @param fabricId The ID of the fabric to return.
     * @return FabricTopology the fabric found
     */
    public synchronized FabricTopology getFabric(String fabricId) {
	return (FabricTopology) fabrics_.get(fabricId);
    }

    /**
     * Returns a list of all the fabrics within the Topology
     *
     * @return FabricTopology[] The list of the fabrics found
     */
    public synchronized FabricTopology[] getFabrics() {

	// The array is sized before iterating; the map must not change between the two steps, which
	// the synchronized method guarantees against other synchronized callers.
	FabricTopology[] ft_arr = new FabricTopology[fabrics_.size()];
	int idx = 0;

	Iterator fabrics = fabrics_.values().iterator();
	while (fabrics.hasNext()) {
	    ft_arr[idx++] = (FabricTopology) fabrics.next();
	}

	return ft_arr;
    }

    /**
     * Returns the ID for this topology.
     *
     * @return String The ID of this Topology
     */
    public synchronized String getId() {
	return sanName_;
    }

    /**
     * Creates a snapshot of the current instance of the SAN topology.
     *
     * @return SanTopology A snapshot of the current topology
     */
    public synchronized Date lastUpdated() {
	return null;
    }

    /**
     * removeEdge - removes an edge from the topology
     *
     * @param fromNode TSTopologyNode The node that the connection starts from
     * @param toNode TSTopologyNode The node that the connection goes to
     * @param semanticObject Object The semantic object to apply to the edge
     * @throw TopologyElementNotFoundException if the edge does not exist,
     *   fromNode or toNode does not exist
     */
    protected void removeEdge(TSTopologyNode fromNode, TSTopologyNode toNode,
			      Object semanticObject)
	throws TopologyElementNotFoundException {

	boolean edgeRemoved = false;

	// Only the first fabric that removes the edge counts; the loop stops there, so an identical
	// edge in a later fabric stays.
	Iterator fabrics = fabrics_.values().iterator();
	while (fabrics.hasNext()) {
	    FabricTopologyImpl fabric =
		(FabricTopologyImpl) fabrics.next();
	    // A fabric that lacks the edge throws, and that is treated as "try the next fabric", not
	    // as failure.
	    try {
		fabric.removeEdge(fromNode, toNode, semanticObject);
		edgeRemoved = true;
		break;
	    } catch (TopologyElementNotFoundException tenfe) {
		// eat this, try again
	    }
	}

	if (!edgeRemoved) {
	    throw new TopologyElementNotFoundException(
		    TopologyElementNotFoundException.EDGE_NOT_FOUND);
	}
    }

    /**
     * removeFabric - removes a fabric from the topology
     *
     * @param fabricId String The ID of the fabric to remove.
     * @throw TopologyElementNotFoundException if the fabric does not exist
     */
    protected void removeFabric(String fabricId)
            throws TopologyElementNotFoundException {

	if (fabrics_.containsKey(fabricId)) {
	    fabrics_.remove(fabricId);
	} else {
	    throw new TopologyElementNotFoundException(
	    TopologyElementNotFoundException.FABRIC_NOT_FOUND);
	}
    }

    /**
     * remove removes a node from the topology
     *
     * @param nodeToRemove TSTopologyNode The node to remove
     * @throw TopologyElementNotFoundException if the node does not exist
     */
    protected void removeNode(TSTopologyNode nodeToRemove)
	    throws TopologyElementNotFoundException {

	boolean nodeFound = false;

	try {

	    // A node may sit in the DAS graph and in several fabrics at once; it is removed from every
	    // place that holds it, and the exception is only raised if none did.
	    if (dasTopology_.contains(nodeToRemove)) {
		((TopologyMutableGraphAdapter) dasTopology_).removeNode(
			nodeToRemove);
		nodeFound = true;
	    }

	    if (fabrics_.size() > 0) {

		Iterator fabrics = fabrics_.values().iterator();
		while (fabrics.hasNext()) {
		    FabricTopologyImpl fabric =
			(FabricTopologyImpl) fabrics.next();
		    if (fabric.contains(nodeToRemove)) {
			fabric.removeNode(nodeToRemove);
			nodeFound = true;
		    }
		}
	    }

	} catch (TopologyElementNotFoundException tenfe) {
	    throw tenfe;
	}

	if (!nodeFound) {
	    throw new TopologyElementNotFoundException(
		    TopologyElementNotFoundException.NODE_NOT_FOUND);
	}
    }

    /**
     * addZone creates a zone within a fabric
     *
     * @param fabricId String The ID of the fabric to add the zone
     * @param zoneName String The name of the zone to create
     * @throw TopologyElementNotFoundException if the fabric does not exist
     * @throw TopologyDuplicateElementException if the zone already exists
     */
    protected void addZone(String fabricId, String zoneName)
	    throws TopologyDuplicateElementException,
	    TopologyElementNotFoundException {

	// The fabric check and the lookup are separate synchronized calls, so a fabric removed in
	// between makes getFabric return null.
	if (!contains(fabricId)) {
	    throw new TopologyElementNotFoundException(
		    TopologyElementNotFoundException.FABRIC_NOT_FOUND);
	}
	((FabricTopologyImpl) getFabric(fabricId)).addZone(zoneName);
    }

    /**
     * removeZone removes a zone from a fabric
     *
     * @param fabricId String The ID of the fabric to remove the zone
     * @param zoneName String The name of the zone to remove
     * @throw TopologyElementNotFoundException if the fabric or zone does not
     *   exist
     */
    protected void removeZone(String fabricId, String zoneName)
	    throws TopologyElementNotFoundException {

	if (!contains(fabricId)) {
	    throw new TopologyElementNotFoundException(
		    TopologyElementNotFoundException.FABRIC_NOT_FOUND);
	}
	((FabricTopologyImpl) getFabric(fabricId)).removeZone(zoneName);
    }

    /**
     * addZoneMember adds a zone member to a fabric
     *
     * @param fabricId String The ID of the fabric to find the zone
     * @param zoneName String The zone of the zone to find
     * @param zoneNode TSTopologyNode The node representing the member in the
     *   zone.
     * @throw TopologyElementNotFoundException if the fabric does not exist
     * @throw TopologyElementNotFoundException if the zone does not exist
     * @throw TopologyDuplicateElementException if the zone member already exist
     */
    protected void addZoneMember(String fabricId, String zoneName,
		TSTopologyNode zoneNode)
	    throws TopologyDuplicateElementException,
	    TopologyElementNotFoundException {

	if (!contains(fabricId)) {
	    throw new TopologyElementNotFoundException(
		    TopologyElementNotFoundException.FABRIC_NOT_FOUND);
	}
	((FabricTopologyImpl) getFabric(fabricId)).addZoneMember(zoneName,
							zoneNode);
    }

    /**
     * removeZoneMember removes a member to a zone
     *
     * @param fabricId String The ID of the fabric to remove the zone
     * @param zoneName String The name of the zone to remove the node from
     * @param zoneNode TSTopologyNode The node to remove
     * @throw TopologyElementNotFoundException if the fabric does not exist
     * @throw TopologyElementNotFoundException if the zone does not exist
     * @throw TopologyElementNotFoundException if the node does not exist
     */
    protected void removeZoneMember(String fabricId, String zoneName,
		TSTopologyNode zoneNode)
	    throws TopologyElementNotFoundException {

	if (!contains(fabricId)) {
	    throw new TopologyElementNotFoundException(
		    TopologyElementNotFoundException.FABRIC_NOT_FOUND);
	}
	((FabricTopologyImpl) getFabric(fabricId)).removeZoneMember(zoneName,
							    zoneNode);
    }

    public String toString() {
        return "SAN name: " + sanName_ + ", fabric count: " + fabrics_.size()
            + ", DAS Topology node count: " + dasTopology_.getNodeCount();
    }

    protected void addDasEdge(TSTopologyNode fromNode, TSTopologyNode toNode,
	    String relationship, Map properties) {
	// Endpoints missing from the whole SAN, DAS or fabric, are added to the DAS graph first so the
	// edge has nodes to connect. A node already in a fabric is not added to the DAS graph.
	if (!contains(fromNode)) {
	    dasTopology_.addNode(fromNode, dasRoot_);
	}
	if (!contains(toNode)) {
	    dasTopology_.addNode(toNode, dasRoot_);
	}

	TopologyEdgeAdapter edge =
	    (TopologyEdgeAdapter) TopologyMutableGraphAdapter.createEdge(
	    relationship, fromNode, toNode, properties);
	dasTopology_.connectEdge(edge, fromNode, toNode);
    }

    protected TSTopologyNode addDasNode(String oid, String id, String type,
	Map properties, TSTopologyNode[] children, TopologyNodeAdapter aggregateNode)
	    throws TopologyDuplicateElementException {
	// Duplicates are found by oid, id and type, as a fabric finds them.
	if (dasTopology_.contains(oid, id, type)) {
	    throw new TopologyDuplicateElementException(
		TopologyDuplicateElementException.DUPLICATE_NODE);
	}
	TopologyNodeAdapter topologyNode =
	    TopologyMutableGraphAdapter.createNode(oid, id, type, properties,
		children, dasRoot_, aggregateNode);
	dasTopology_.addNode(topologyNode, dasRoot_);
	return topologyNode;
    }

    public synchronized TopologyGraph getAll() {
	Set nodes = new HashSet(Arrays.asList(dasTopology_.getNodes()));
	List names = new ArrayList();
	Iterator fabrics = fabrics_.values().iterator();
	while (fabrics.hasNext()) {
	    FabricTopologyImpl fabric = (FabricTopologyImpl) fabrics.next();
	    names.add(fabric.getId());
	    nodes.addAll(Arrays.asList(fabric.getPhysicalTopology().getNodes()));
	}
	return populateGraph(nodes, names);
    }

    public TopologyGraph getPathsGraph(TopologyGraph graph, TSTopologyNode tail,
	    TSTopologyNode head, boolean deep) {
	TopologyGraphAdapter scope = (TopologyGraphAdapter) graph;
	return populateGraph(scope.getPathsGraph(tail, head, deep),
	    new ArrayList(Arrays.asList(scope.getFabricNames())));
    }

    public TopologyGraph getConnectivityGraph(TopologyGraph graph,
	    TSTopologyNode node, boolean deep) {
	TopologyGraphAdapter scope = (TopologyGraphAdapter) graph;
	return populateGraph(scope.getConnectivityGraph(node, deep),
	    new ArrayList(Arrays.asList(scope.getFabricNames())));
    }

    /**
     * A new graph of copies of the given nodes, under a root of its own, so that the nodes stay
     * in the graphs that hold them. A copy keeps the node's edges, and its parent and children
     * where they are among the given nodes.
     */
    protected static TopologyGraph populateGraph(Set nodes, List subTopologies) {
	TopologyNodeAdapter root = new TopologyNodeAdapter(null);
	TopologyGraphAdapter graph = new TopologyGraphAdapter(root, subTopologies);
	Map copies = new HashMap();
	Iterator i = nodes.iterator();
	while (i.hasNext()) {
	    TSTopologyNode node = (TSTopologyNode) i.next();
	    TopologyNodeAdapter copy = new TopologyNodeAdapter(node.getOid(),
		((TopologyNodeAdapter) node).getId(), node.getType(),
		new HashMap(node.getProperties()), root, null,
		new ArrayList(Arrays.asList(node.getInEdges())),
		new ArrayList(Arrays.asList(node.getOutEdges())));
	    copies.put(node, copy);
	    graph.addNode(copy, root);
	}
	i = nodes.iterator();
	while (i.hasNext()) {
	    TSTopologyNode node = (TSTopologyNode) i.next();
	    TopologyNodeAdapter parent =
		(TopologyNodeAdapter) copies.get(node.getImmediateParent());
	    if (parent != null) {
		TopologyNodeAdapter copy = (TopologyNodeAdapter) copies.get(node);
		copy.setImmediateParent(parent);
		parent.add(copy);
	    }
	}
	return graph;
    }

    public synchronized int getDasNodeCount() {
        return dasTopology_.getNodeCount();
    }

    public synchronized TopologyGraph getDasTopology() {
	return dasTopology_;
    }

    public synchronized int getFabricCount() {
        return fabrics_.size();
    }

    protected void clearAll() {
        fabrics_.clear();
        clearDasTopology();
    }

    protected void clearDasTopology() {
        // The node list is copied into an array first, so removing nodes does not disturb the
        // iteration.
        TSTopologyNode[] dasNodes = dasTopology_.getNodes();
        for (int i = 0; i < dasNodes.length; i++) {
            ((TopologyMutableGraphAdapter) dasTopology_).removeNode(
                dasNodes[i]);
        }
    }

    protected FabricTopology createFabric(FabricId id) {
        FabricTopologyImpl newFabric = new FabricTopologyImpl(id);
        // A fabric with the same name as an existing one replaces it in the map without any error.
        fabrics_.put(id.getFabricName(), newFabric);
        return newFabric;
    }

    public boolean equals(Object o) {
	// Accepts any SanTopology and compares the ids.
	if ((o != null) && (o instanceof SanTopology)) {
	    return sanName_.equals(((SanTopology) o).getId());
	} else {
	    return false;
	}
    }

    /**
     * The hash uses only the name, as equals does, so it does not change as nodes or fabrics
     * are added.
     */
    public int hashCode() {
        return (sanName_ == null) ? 0 : sanName_.hashCode();
    }

    private String sanName_ = null;
    private Map fabrics_ = new HashMap();
    private static long fabricIdCounter_ = 1;    // global counter

    private TopologyNodeAdapter dasRoot_ = null;
    private TopologyGraphAdapter dasTopology_ = null;

}
