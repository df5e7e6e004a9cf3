/*
 * Routes topology changes for one management domain between two holders: an orphan topology for
 * nodes not yet tied to a fabric, and a single root SAN holding the fabrics and a DAS part. Nodes
 * added without a fabric id become orphans; adding an edge, or adding the node under a fabric,
 * moves nodes from the orphan set into the root SAN and creates fabrics on demand. Zone calls pass
 * to the root SAN by fabric name, and moveAllOrphans sweeps the remaining orphans into a default
 * fabric.
 */
package com.sun.netstorage.mgmt.services.topology;

import java.util.Map;

public class ManagementDomain {
	static final String sccs_id = "@(#)ManagementDomain.java 1.39  03/09/02 SMI";
	private OrphanTopologyImpl orphanTopology_ = null;
	SanTopologyImpl rootSan_ = null;

	public ManagementDomain() {
		orphanTopology_ = new OrphanTopologyImpl();
		// ROOT SAN uses the default name
		rootSan_ = new SanTopologyImpl("Default Root SAN");
	}

	protected int getOrphanNodeCount() {
		return orphanTopology_.getNodeCount();
	}

	protected TSTopologyNode[] getOrphanNodes() {
		return orphanTopology_.getMembers();
	}

	protected SanTopology getSan(String sanName) {
		return rootSan_;
	}

	protected boolean orphanNodeExists(TSTopologyNode node) {
		return orphanTopology_.contains(node);
	}

	protected void removeEdge(TSTopologyNode tailNode, TSTopologyNode headNode,
			Object semanticObject)
			throws TopologyElementNotFoundException {
		rootSan_.removeEdge(tailNode, headNode, semanticObject);
	}

	private void removeFromOrphan(TSTopologyNode node) {
		orphanTopology_.removeMember(node);
	}

	/**
	 * A node is removed from the orphan set when it is there and from the root SAN otherwise.
	 */
	protected void removeNode(TSTopologyNode node)
			throws TopologyElementNotFoundException {
		if (orphanTopology_.contains(node)) {
			removeFromOrphan(node);
		}
		else {
			rootSan_.removeNode(node);
		}
	}

	protected void addZone(FabricId fabric, String zoneName)
			throws TopologyElementNotFoundException,
			TopologyDuplicateElementException {
		rootSan_.addZone(fabric.getFabricName(), zoneName);
	}

	protected void removeZone(FabricId fabric, String zoneName)
			throws TopologyElementNotFoundException {
		rootSan_.removeZone(fabric.getFabricName(), zoneName);
	}

	protected void addZoneMember(FabricId fabric, String zoneName,
			TSTopologyNode node)
			throws TopologyElementNotFoundException,
			TopologyDuplicateElementException {
		rootSan_.addZoneMember(fabric.getFabricName(), zoneName, node);
	}

	protected void removeZoneMember(FabricId fabric, String zoneName,
			TSTopologyNode node)
			throws TopologyElementNotFoundException {
		rootSan_.removeZoneMember(fabric.getFabricName(), zoneName, node);
	}

	public String toString() {
		return ("ROOT SAN fabric count: " + rootSan_.getFabricCount());
	}

	private void addDasEdge(TSTopologyNode tailNode,
			TSTopologyNode headNode, String relationship, Map map)
			throws TopologyElementNotFoundException {
		// Orphan endpoints leave the orphan set before the edge is handed to the root SAN's DAS
		// handling.
		if (orphanNodeExists(tailNode))
			orphanTopology_.removeMember(tailNode);
		if (orphanNodeExists(headNode))
			orphanTopology_.removeMember(headNode);
		rootSan_.addDasEdge(tailNode, headNode, relationship, map);
	}

	protected void addEdge(TSTopologyNode tailNode, TSTopologyNode headNode,
			String relationship, boolean DAS, Map map)
			throws TopologyElementNotFoundException {
		if (!DAS)
			addFabricEdge(tailNode, headNode, relationship, map);
		else
			addDasEdge(tailNode, headNode, relationship, map);
	}

	private void addFabricEdge(TSTopologyNode tailNode,
			TSTopologyNode headNode, String relationship, Map map)
			throws TopologyElementNotFoundException {
		// There are four cases by orphan status: both orphans start a new fabric, neither orphan
		// links inside the fabric holding both, and a single orphan is pulled into the fabric of
		// the other node.
		if (orphanTopology_.contains(tailNode)
				&& orphanTopology_.contains(headNode)) {
			makeLinkNewFabric(tailNode, headNode, relationship, map);
		} else if (!orphanTopology_.contains(tailNode)
				&& !orphanTopology_.contains(headNode)) {
			makeLink(tailNode, headNode, relationship, map);
		}
		else if (orphanTopology_.contains(tailNode)) {
			makeLinkHeadOrphaned(tailNode, headNode, relationship, map);
		}
		else if (orphanTopology_.contains(headNode)) {
			makeLinkTailOrphaned(tailNode, headNode, relationship, map);
		}
	}

	protected TSTopologyNode addNode(String nodeType, String identifier,
			String typeSpecificData, Map map, TSTopologyNode[] nodes,
			FabricId fabricId, TopologyNodeAdapter aggregateNode)
			throws TopologyDuplicateElementException {
		TSTopologyNode newNode = null;
		if (fabricId == null) {
			// Without a fabric id, the node is created in the orphan topology and nothing is added
			// to the root SAN.
			newNode = orphanTopology_.addMember(nodeType, identifier,
					typeSpecificData, map, nodes, aggregateNode);
		}
		else {
			newNode = addNodeToRootSan(nodeType, identifier, typeSpecificData,
					map, nodes, fabricId, aggregateNode);
			// this node may have just used to be orphan.
			// try removing it and don't mind results.
			TSTopologyNode orphanNode = orphanTopology_
					.findNode(nodeType);
			// findNode is given the node type; whatever it finds is removed from the orphan set,
			// and a null result is ignored.
			if (orphanNode != null)
				orphanTopology_.removeMember(orphanNode);
		}
		return newNode;
	}

	private TSTopologyNode addNodeToRootSan(String nodeType, String identifier,
			String typeSpecificData, Map map, TSTopologyNode[] nodes,
			FabricId idsOfAggregateNode, TopologyNodeAdapter aggregateNode)
			throws TopologyDuplicateElementException {
		FabricTopologyImpl fab = null;
		TSTopologyNode newNode = null;
		String fabricName = idsOfAggregateNode.getFabricName();

		// The reserved fabric name DAS Topology sends the node to the root SAN's DAS part instead
		// of a fabric.
		if (fabricName.equals("DAS Topology")) {
			newNode = rootSan_.addDasNode(nodeType.toString(),
					identifier, typeSpecificData, map, nodes, aggregateNode);
		}
		else if (!rootSan_.contains(fabricName)) {
			fab = (FabricTopologyImpl) rootSan_.createFabric(
					idsOfAggregateNode);
			newNode = fab.addNode(nodeType, identifier,
					typeSpecificData, map, nodes, aggregateNode);
		}
		else {
			fab = (FabricTopologyImpl) rootSan_.getFabric(fabricName);
			// For an existing fabric, a logical name set on the incoming id overwrites the
			// fabric's; a null one leaves it unchanged.
			String idsLogicalName = idsOfAggregateNode
					.getLogicalNameCached();
			if (idsLogicalName != null) {
				fab.setLogicalName(idsLogicalName);
			}
			newNode = fab.addNode(nodeType, identifier,
					typeSpecificData, map, nodes, aggregateNode);
		}
		return newNode;
	}

	private void makeLink(TSTopologyNode tailNode, TSTopologyNode headNode,
			String relationship, Map map)
			throws TopologyElementNotFoundException {
		FabricTopology[] fabs = rootSan_.getFabrics();
		// Only a fabric holding both endpoints receives the edge; the first match wins, and when
		// none matches TopologyElementNotFoundException is raised.
		for (int i = 0; i < fabs.length; i++) {
			if (fabs[i].contains(tailNode)
					&& fabs[i].contains(headNode)) {
				((FabricTopologyImpl) fabs[i]).addEdge(tailNode,
						headNode, relationship, map);
				return;
			}
		}
		throw new TopologyElementNotFoundException("Node not found within"
				+ " topology.");
	}

	private void makeLinkHeadOrphaned(TSTopologyNode tailNode,
			TSTopologyNode headNode, String relationship, Map map)
			throws TopologyElementNotFoundException {
		FabricTopology[] fabs = rootSan_.getFabrics();
		for (int i = 0; i < fabs.length; i++) {
			if (fabs[i].contains(headNode)) {
				// The tail leaves the orphan set only after a fabric holding the head is found, so
				// a failed search leaves it an orphan.
				orphanTopology_.removeMember(tailNode);
				((FabricTopologyImpl) fabs[i]).addEdge(tailNode,
						headNode, relationship, map);
				return;
			}
		}
		throw new TopologyElementNotFoundException("Node not found within"
				+ " topology.");
	}

	private void makeLinkNewFabric(TSTopologyNode tailNode,
			TSTopologyNode headNode, String relationship, Map map)
			throws TopologyElementNotFoundException {
		// Both nodes leave the orphan set before a fresh fabric is made for them; addEdge adds any
		// endpoint that fabric lacks before connecting them.
		orphanTopology_.removeMember(tailNode);
		orphanTopology_.removeMember(headNode);
		FabricTopologyImpl fabric = (FabricTopologyImpl) rootSan_
				.createFabric();
		fabric.addEdge(tailNode, headNode, relationship, map);
	}

	private void makeLinkTailOrphaned(TSTopologyNode tailNode,
			TSTopologyNode headNode, String relationship, Map map)
			throws TopologyElementNotFoundException {
		FabricTopology[] fabs = rootSan_.getFabrics();
		for (int i = 0; i < fabs.length; i++) {
			if (fabs[i].contains(tailNode)) {
				// This mirrors makeLinkHeadOrphaned: the fabric is found by the non-orphan tail,
				// and the head is removed from the orphan set.
				orphanTopology_.removeMember(headNode);
				((FabricTopologyImpl) fabs[i]).addEdge(tailNode,
						headNode, relationship, map);
				return;
			}
		}
		throw new TopologyElementNotFoundException("Node not found within"
				+ " topology.");
	}

	protected void moveAllOrphans() {
		FabricTopologyImpl defaultFabric = (FabricTopologyImpl) rootSan_
				.getFabric("DEFAULT_FABRIC");

		TSTopologyNode[] nodes = getOrphanNodes();
		// The default fabric is created only when there are orphans to move, so an empty orphan
		// set leaves the SAN unchanged.
		if (defaultFabric == null && nodes.length > 0) {
			FabricId defaultId = new FabricId("DEFAULT_FABRIC",
					"Default Root SAN");
			defaultFabric = (FabricTopologyImpl) rootSan_.createFabric(defaultId);
		}
		for (int i = 0; i < nodes.length; i++) {
			// Each orphan is removed before being added; a duplicate exception from the default
			// fabric is swallowed, so the sweep goes on and the node still leaves the orphan set.
			removeFromOrphan(nodes[i]);
			try {
				defaultFabric.addNode(nodes[i]);
			} catch (TopologyDuplicateElementException tde) {
				// node is already in the default fabric
			}
		}
	}
}
