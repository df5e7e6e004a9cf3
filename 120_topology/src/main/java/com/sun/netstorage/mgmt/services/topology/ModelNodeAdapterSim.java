package com.sun.netstorage.mgmt.services.topology;

import com.sun.netstorage.mgmt.services.topology.stubs.ModelNode;
import com.sun.netstorage.mgmt.services.topology.stubs.TopoPersistenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Simulates the construction of a topology from model nodes supplied by the
 * persistence manager, building the topology through the topology service.
 */
public class ModelNodeAdapterSim {

    // Interfaces to other BSO services and persistence layer.
    private TopoPersistenceManager pm_ = null;
    private TopologyServiceImpl topoService_ = null;
    /**
     * These keys mark temporary node properties used only while the graph is built;
     * removeTempProperties strips them at the end, so any new key added here must also be removed
     * there.
     */
    private static final String CHILD_IDS_KEY = "TEMP Child OIDS";
    private static final String ATTACHED_IDS_KEY = "TEMP Tail Node Attached Keys";
    private static final String PARENT_ID_KEY = "TEMP Parent OID";
    private static final String FABRIC_ID_KEY = "TEMP Fabric ID";
    private static final String ZONE_MEMBERS_KEY = "TEMP Zone Port Member OIDs";

    /**
     * Maps keyed by oid, except zones_, which is keyed by the zone ModelNode itself and holds its
     * member oids.
     */
    private Map composites_ = null;
    private Map graphNodes_ = null;
    private Map modelNodes_ = null;
    private Map fabricsAndChildren_ = null;
    private Map zones_ = null;
    private static final String EDGE_SEMANTIC = "Edge semantics unused! ";

    // Use only one DAS fabric for all HBA edges.
    private static final FabricId dasId_ = new FabricId("DAS Topology", "Default Root SAN");
    static final String sccs_id = "@(#)ModelNodeAdapterSim.java 1.24   03/06/17 SMI";

    /**
     * Constructor.
     */
    public ModelNodeAdapterSim() {
        pm_ = TopoPersistenceManager.getInstance();
        topoService_ = TopologyServiceImpl.getInstance();

        fabricsAndChildren_ = new HashMap();
        modelNodes_ = new HashMap();
        composites_ = new HashMap();
        graphNodes_ = new HashMap();
        zones_ = new HashMap();
    }

    /**
     * Adds an edge between the two nodes, then an edge between their parents,
     * adding the parents to the topology if they are not yet present.
     *
     * @param left The tail node of the edge.
     * @param right The head node of the edge.
     * @param das Whether the edge belongs to the DAS fabric.
     */
    private void addEdgeToTopology(TSTopologyNode left, TSTopologyNode right,
        boolean das)
        throws TopologyElementNotFoundException {

        // Add the edge to the graph.
        topoService_.addEdge(left, right, EDGE_SEMANTIC,
            das, null);

        // Parents are looked up by oid in graphNodes_, so a parent must already have been
        // transformed before its child's edge is raised.
        String leftParent = (String) left.getProperty(PARENT_ID_KEY);
        String rightParent = (String) right.getProperty(PARENT_ID_KEY);

        // Raise all composite nodes, assuming they have parents.
        if ((leftParent != null) && (rightParent != null)) {
            TSTopologyNode leftParentNode =
                (TSTopologyNode) graphNodes_.get(leftParent);
            TSTopologyNode rightParentNode =
                (TSTopologyNode) graphNodes_.get(rightParent);

            try {
                // The parent edge fails with TopologyElementNotFoundException when either parent
                // is not yet in a fabric; the handler adds both parents and retries once.
                topoService_.addEdge(leftParentNode, rightParentNode,
                    EDGE_SEMANTIC, das, null);
            } catch (TopologyElementNotFoundException tenf) {

                // If parent nodes are not yet present, add them, then try again.
                FabricId fabricId = determineFabric(leftParentNode, left);
                // A duplicate or malformed parent is ignored so the second parent and the retried
                // edge still run.
                try {
                    topoService_.addNode(leftParentNode.getOid(),
                        leftParentNode.getId(), leftParentNode.getType(),
                        leftParentNode.getProperties(), leftParentNode.getChildren(),
                        fabricId, leftParentNode.getImmediateParent());
                } catch (TopologyMalformedNodeException tmne) {
                } catch (TopologyDuplicateElementException tdee) {
                }
                try {
                    topoService_.addNode(rightParentNode.getOid(),
                        rightParentNode.getId(), rightParentNode.getType(),
                        rightParentNode.getProperties(),
                        rightParentNode.getChildren(), fabricId,
                        rightParentNode.getImmediateParent());
                } catch (TopologyMalformedNodeException tmne) {
                } catch (TopologyDuplicateElementException tdee) {
                }
                // If this retry also fails, the exception propagates to the caller, which ignores
                // it.
                topoService_.addEdge(leftParentNode, rightParentNode,
                    EDGE_SEMANTIC, das, null);
            }

            // After the parent edge exists, each parent's own ancestors are moved into the fabric,
            // right side first.
            String rightParentParent = (String) rightParentNode.getProperty(
                PARENT_ID_KEY);

            // Element may have parents.
            if (rightParentParent != null) {
                moveComposites(rightParentParent, rightParentNode, das);
            }

            String leftParentParent = (String) leftParentNode.getProperty(
                PARENT_ID_KEY);

            // Element may have parents.
            if (leftParentParent != null) {
                moveComposites(leftParentParent, leftParentNode, das);
            }
        }

        return;
    }

    /**
     * Attaches the known children to every composite node in the graph.
     */
    private void assembleComposites() {

        // Build tree
        Iterator modelIt = composites_.values().iterator();

        while (modelIt.hasNext()) {
            TSTopologyNode toAdd = (TSTopologyNode) modelIt.next();
            // Only nodes with child oids reach composites_ (see transform), so childOids is not
            // null here.
            String[] childOids = (String[]) toAdd.getProperty(CHILD_IDS_KEY);
            // Children missing from graphNodes_ leave null slots in the array passed to
            // addChildren.
            TSTopologyNode[] children = new TSTopologyNode[childOids.length];

            for (int i = 0; i < childOids.length; i++) {
                TSTopologyNode child =
                    (TSTopologyNode) graphNodes_.get(childOids[i]);
                if (child != null) {
                    children[i] = child;
                }
            }

            try {
                topoService_.addChildren(toAdd, children);
            } catch (TopologyElementNotFoundException telnf) {
            }
        } // end of iterator
    }


    /**
     * Only NxPorts whose parent is an HBA and whose attached node's parent is a StorageSubSystem
     * produce an edge; those edges use the DAS fabric.
     */
    private void assembleDasEdges(TSTopologyNode dasNode) {

        // Link it to the port
        String parentId = (String) dasNode.getProperty(PARENT_ID_KEY);

        // Element may have parents.
        if (parentId != null) {

            TSTopologyNode parentNode =
                (TSTopologyNode) graphNodes_.get(parentId);
            if (parentNode != null) {

                if (parentNode.getType().equals(
                    "com.sun.netstorage.mgmt.component.model.domain.HBA")) {

                    List attached = (List) dasNode.getProperty(
                        ATTACHED_IDS_KEY);

                    if (attached != null) {

                        Iterator myIt = attached.iterator();

                        // Modeler should only reverse engineer one edge...
                        while (myIt.hasNext()) {

                            String myStr = (String) myIt.next();
                            TSTopologyNode graphNode2 =
                                (TSTopologyNode) graphNodes_.get(myStr);

                            if (graphNode2 != null) {

                                String parentId2 =
                                    (String) graphNode2.getProperty(
                                    PARENT_ID_KEY);
                                // A null parentId2 is passed to the map lookup, which yields null,
                                // so the check below drops that node.
                                TSTopologyNode attachedPortNode =
                                    (TSTopologyNode) graphNodes_.get(parentId2);

                                if ((attachedPortNode != null) &&
                                    attachedPortNode.getType().equals(
                                    "com.sun.netstorage.mgmt.component." +
                                    "model.domain.StorageSubSystem")) {

                                    // Add edge to the graph.
                                    try {
                                        addEdgeToTopology(dasNode,
                                            graphNode2, true);
                                    } catch (TopologyElementNotFoundException
                                        tenf) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Dispatches by type: SwitchPorts build fabric edges, NxPorts build DAS edges, all other nodes
     * add none.
     */
    private void assembleEdges() {

        Iterator graphIt = graphNodes_.values().iterator();

        while (graphIt.hasNext()) {
            TSTopologyNode graphNode = (TSTopologyNode) graphIt.next();
            String type = graphNode.getType();

            if (type.equals(
                "com.sun.netstorage.mgmt.component.model.domain.SwitchPort")) {
                assembleFabricEdges(graphNode);
            } else {

                if (type.equals(
                    "com.sun.netstorage.mgmt.component.model.domain.NxPort")) {
                    assembleDasEdges(graphNode);
                }
            }
        }
    }


    private void assembleFabricEdges(TSTopologyNode edgeNode) {
        // left and right are declared outside the loop and reset for each attached node, so an
        // attached node that yields no pair adds no edge.
        TSTopologyNode left = null, right = null;

        // Link it to the port
        List attached = (List) edgeNode.getProperty(ATTACHED_IDS_KEY);
        if (attached != null) {

            Iterator myIt = attached.iterator();

            // Modeler should only reverse engineer one edge...
            while (myIt.hasNext()) {

                String myStr = (String) myIt.next();
                left = null;
                right = null;
                TSTopologyNode graphNode2 =
                    (TSTopologyNode) graphNodes_.get(myStr);

                if (graphNode2 != null) {

                    String parentId2 =
                        (String) graphNode2.getProperty(PARENT_ID_KEY);

                    if (parentId2 != null) {

                        TSTopologyNode attachedPortNode =
                            (TSTopologyNode) graphNodes_.get(parentId2);

                        if (attachedPortNode != null) {

                            // A subsystem on the far side makes this port the tail; otherwise the
                            // attached node is the tail and this switch port the head.
                            if (attachedPortNode.getType().equals(
                                "com.sun.netstorage.mgmt.component.model." +
                                "domain.StorageSubSystem")) {

                                // We have an edge between subsystem and hba
                                // (port-wise).
                                left = edgeNode;
                                right = graphNode2;
                            } else {

                                // HBA and switch edge.
                                left = graphNode2;
                                right = edgeNode;
                            }
                        }
                    }
                }

                if ((left != null) && (right != null)) {
                    try {

                        addEdgeToTopology(left, right, false);
                    } catch (TopologyElementNotFoundException tenf) {
                    }
                }
            }
        }
    }


    /**
     * Splits model nodes into fabric-related nodes and the rest, then transforms fabrics first so
     * their children get a FabricId.
     */
    private void assembleFabrics() {

        List fabricOids = new ArrayList();

        Iterator nodeIt = modelNodes_.values().iterator();

        while (nodeIt.hasNext()) {
            ModelNode toAdd = (ModelNode) nodeIt.next();
            String oid = toAdd.getOid();
            String type = toAdd.getType();

            // Find all the fabrics and children
            if (type.equals(
                "com.sun.netstorage.mgmt.component.model.domain.Fabric") ||
                type.equals("com.sun.netstorage.mgmt.component.model.domain." +
                "Switch") ||
                type.equals("com.sun.netstorage.mgmt.component.model.domain." +
                "SwitchPort") ||
                type.equals("com.sun.netstorage.mgmt.component.model.domain." +
                "Zone")) {
                // Fabric, Switch, SwitchPort and Zone nodes are moved to fabricsAndChildren_; the
                // loop below removes them from modelNodes_.
                fabricsAndChildren_.put(oid, toAdd);
            }

            // Process fabrics first
            if (type.equals(
                "com.sun.netstorage.mgmt.component.model.domain.Fabric")) {
                fabricOids.add(oid);
            }
        }

        // Cull fabrics from pend map
        if (fabricsAndChildren_.size() > 0) {

            Iterator fabricsIt = fabricsAndChildren_.values().iterator();
            while (fabricsIt.hasNext()) {
                ModelNode toRemove = (ModelNode) fabricsIt.next();
                String oid = toRemove.getOid();
                modelNodes_.remove(oid);
            }
        }

        // Without any Fabric node, switches, ports and zones stay in fabricsAndChildren_ and never
        // enter the graph.
        if (fabricOids.size() > 0) {
            transformFabrics(fabricOids);
        }
    }

    /**
     * Brings all remaining model nodes into the graph without assigning them
     * to a fabric.
     */
    private void assembleOrphanNodes() {

        // Runs after assembleFabrics, so modelNodes_ holds only nodes not claimed by a fabric;
        // these are added with a null fabric.
        Iterator modelIt = modelNodes_.values().iterator();

        while (modelIt.hasNext()) {

            try {
                ModelNode toAdd = (ModelNode) modelIt.next();
                String oid = toAdd.getOid();

                // Add to graph
                TSTopologyNode graphNode = transform(toAdd, null);
                graphNodes_.put(oid, graphNode);

            } catch (TopologyDuplicateElementException tde) {
            } catch (TopologyMalformedNodeException tmne) {
            }
        } // end of iterator
    }


    /**
     * Builds the property map for a node, including the temporary keys; null values are left out.
     */
    private Map assembleProperties(ModelNode primary, String type,
        FabricId id) {

        Map returned = new HashMap();

        // Fabric Stuff
        if (id != null) {
            returned.put(FABRIC_ID_KEY, id);
        }

        String name2 = primary.getName();
        if (name2 != null) {
            returned.put("Name", name2);
        }

        String vendor = primary.getVendor();
        if (vendor != null) {
            returned.put("Vendor", vendor);
        }

        String myModel = primary.getModel();
        if (myModel != null) {
            returned.put("Model Number", myModel);
        }

        String status = primary.getStatus();
        if (status != null) {
            returned.put("Status", status);
        }

        String number = primary.getNumber();
        if (number != null) {
            returned.put("Port Number", number);
        }

        String state = primary.getState();
        if (state != null) {
            returned.put("Port State", state);
        }

        // Fabrics have a WWN
        String wwn2 = primary.getWWN();
        if (wwn2 != null) {
            returned.put("WWN", wwn2);

            // Set the logical name
            if (id != null) {
                // When the node's WWN equals the fabric name, the node's name becomes the fabric's
                // logical name, so a fabric node named by its WWN gets a readable name.
                if (wwn2.equals(id.getFabricName())) {
                    id.setLogicalName(name2);
                }
            }
        }

        // Structural Relationships (no children for zones).
        String[] childOids = primary.getChildOids();
        // Zones keep their child oids in zones_ as members, not as structural children.
        if ((childOids != null) && (childOids.length > 0) &&
            !type.equals(
            "com.sun.netstorage.mgmt.component.model.domain.Zone")) {
            returned.put(CHILD_IDS_KEY, childOids);
        }

        String parent = primary.getParentOid();

        if (parent != null) {
            returned.put(PARENT_ID_KEY, parent);
        }

        // Raw edge information
        findRawEdgeInfo(primary, returned, type);

        return returned;
    }

    private void assembleZones() {

        // Keys are zone ModelNodes; each zone is added under the FabricId of its parent fabric
        // node.
        Iterator zoneIt = zones_.keySet().iterator();

        while (zoneIt.hasNext()) {

            try {
                ModelNode modelZone = (ModelNode) zoneIt.next();
                String zoneName = modelZone.getName();

                String parent = modelZone.getParentOid();
                TSTopologyNode parentNode =
                    (TSTopologyNode) graphNodes_.get(parent);
                FabricId specs =
                    (FabricId) parentNode.getProperty(FABRIC_ID_KEY);

                // Add the zone and its members to the realm
                topoService_.addZone(specs, zoneName);
                String[] zoneMembers = (String[]) zones_.get(modelZone);
                if (zoneMembers != null) {

                    for (int i = 0; i < zoneMembers.length; i++) {

                        String val = zoneMembers[i];
                        TSTopologyNode objectMember =
                            (TSTopologyNode) graphNodes_.get(val);
                        if (objectMember != null) {
                            topoService_.addZoneMember(specs, zoneName,
                                objectMember);
                        }
                    }
                }
            } catch (TopologyDuplicateElementException tdee) {
            } catch (TopologyElementNotFoundException tenf) {
            }
        } // end of iterator
    }

    /**
     * Introduce modelNodes to topology through use of persistence manager value
     * objects. This method introduces model nodes to the topology in a brute-
     * force manner.  It is essential that the dependency graph not contain
     * cycles.
     *
     * @param persistence Selects which set of model nodes the persistence
     *                    manager supplies.
     * @return All nodes of the constructed graph.
     */
    protected TSTopologyNode[] beginModelPull(String persistence) {

        // The argument only selects which data set the persistence manager returns; any unknown
        // value uses getModelNodes.
        if ("EN_GJ".equals(persistence)) {

            // Pull in data from persistence storage.
            modelNodes_ = pm_.getNWSNodes();
        } else if ("dasBug".equals(persistence)) {

            // Pull in data from persistence storage.
            modelNodes_ = pm_.getModelNodes2();
        } else if ("zones".equals(persistence)) {

            // Pull in data from persistence storage.
            modelNodes_ = pm_.getZoneTestModelNodes();
        } else if ("porsche".equals(persistence)) {

            // Pull in data from persistence storage.
            modelNodes_ = pm_.getModelNodes3();
        } else {

            // Pull in data from persistence storage.
            modelNodes_ = pm_.getModelNodes();
        }

        // Order matters: fabrics before orphans so fabric nodes are not added twice, nodes before
        // composites and edges, and temp keys removed only after edges and zones have read them.
        if (modelNodes_ != null) {

            // Use this call to introduce fabrics together with their children.
            assembleFabrics();

            // Bring all remaining orphans into the topology.
            assembleOrphanNodes();

            // Construct composite nodes within the topology model.
            assembleComposites();

            // Introduce the edges within the topology model.
            assembleEdges();

            // Introduce zones within the topology.
            assembleZones();

            // Remove the temp properties from all nodes in graph.
            removeTempProperties();
        }

        return convertToArray();
    }

    private TSTopologyNode[] convertToArray() {

        // Sized from graphNodes_, so it holds every node added in any pass, including fabric
        // nodes.
        TSTopologyNode[] returned = new TSTopologyNode[graphNodes_.size()];

        Iterator graphIt = graphNodes_.values().iterator();

        for (int i = 0; graphIt.hasNext(); i++) {
            returned[i] = (TSTopologyNode) graphIt.next();
        }

        return returned;
    }

    /**
     * Create the edges between switchports. These edges are very much like the edges
     * between physical ports wrt an HBA.
     */
    private void createInternalSwitchPortLinks() {

        try {
            SanTopologyImpl sti = (
                SanTopologyImpl)topoService_.getSanTopologyCached(
                "Default Root SAN");
            FabricTopology[] fabrics = sti.getFabrics();

            // Outer-most loop is foreach fabric
            for (int i = 0; i < fabrics.length; i++) {
                TSTopologyNode[] f_switches =
                    fabrics[i].getPhysicalTopology().getNodesByType(
                    "com.sun.netstorage.mgmt.component.model.domain.Switch");

                // Next foreach switch
                for (int j = 0; j < f_switches.length; j++) {
                    TSTopologyNode[] swPorts =
                        f_switches[j].getChildren();

                    // Now foreach port
                    for (int k = 0; k < swPorts.length; k++) {
                        TSTopologyNode pairedPort = null;

                        // The last port wraps around to the first one.
                        if (k == (swPorts.length - 1)) {
                            pairedPort = swPorts[0];
                        } else {

                            // Link based on current node + nxt port
                            pairedPort = swPorts[k + 1];
                        }

                        // Link to actual nodes
                        topoService_.addEdge(swPorts[k], pairedPort,
                            EDGE_SEMANTIC, false,
                            null);
                    }
                }
            }
        } catch (TopologyElementNotFoundException tenf) {
        }
    }

    /**
     * Raw edge info is all about backpointering onto the adjacent
     * node in a PortInfo implementor.
     *
     * @param primary This is the model node being transformed.
     * @param properties The node properties for the current node (model or graph
     * node).
     * @param modelType The type of model node being created.
     */
    private void findRawEdgeInfo(ModelNode primary, Map properties,
        String modelType) {

        List attached = new ArrayList();

        final String[] keys = primary.getAttachedNodeOids();
        if ((keys != null) && (keys.length > 0)) {

            for (int i = 0; i < keys.length; i++) {
                attached.add(keys[i]);
            }
        }

        // attached is never null here; the key is set only when at least one attached oid exists.
        if ((attached != null) && (attached.size() > 0)) {
            properties.put(ATTACHED_IDS_KEY, attached);
        }

        return;
    }

	/**
	 * Adds the composite parent of the given node to the fabric of that node,
	 * then continues with the parent's own parent.
	 *
	 * @param parentKey The oid of the parent node.
	 * @param graphNode The node whose parent is moved.
	 * @param das Whether the DAS fabric is used.
	 */
    private void moveComposites(String parentKey, TSTopologyNode graphNode,
        boolean das) {

        try {
            TSTopologyNode toReturn = (TSTopologyNode) graphNodes_.get(
                parentKey);

            if (toReturn != null) {

                FabricId fabricId = null;
                if (!das) {
                    fabricId = determineFabric(toReturn, graphNode);
                } else {
                    fabricId = dasId_;
                }

                // A null fabric stops the walk, so ancestors above it stay where they are.
                if (fabricId != null) {

                    topoService_.addNode(toReturn.getOid(), toReturn.getId(),
                        toReturn.getType(), toReturn.getProperties(),
                        toReturn.getChildren(), fabricId,
                        toReturn.getImmediateParent());

                    // Stop after root composite node is moved.
                    String nextKey = (String) toReturn.getProperty(
                        PARENT_ID_KEY);
                    if (nextKey != null) {
                        moveComposites(nextKey, toReturn, das);
                    }
                }
            }
        } catch (TopologyDuplicateElementException tdee) {
        } catch (TopologyMalformedNodeException tmne) {
        }
    }

    private void removeTempProperties() {

        // Finally... pass through all nodes and remove temp properties.
        Iterator graphIt = graphNodes_.values().iterator();

        while (graphIt.hasNext()) {
            TopologyNodeAdapter myNode = (TopologyNodeAdapter) graphIt.next();

            // Remove the temporary properties added to create the graph.
            myNode.removeProperty(FABRIC_ID_KEY);
            myNode.removeProperty(CHILD_IDS_KEY);
            myNode.removeProperty(PARENT_ID_KEY);
            myNode.removeProperty(ATTACHED_IDS_KEY);
            myNode.removeProperty(ZONE_MEMBERS_KEY);
        }
    }

    /**
     * Does all the heavy-lifting by taking the properties of the input node and
     * constructing a node of the same type to the topology.
     *
     * @param model The modelNode for this call (being transformed).
     * @param id The fabric the current model node belongs to.
     * @exception TopologyDuplicateElementException Thrown by TST when ids are not
     *      unique.
     * @exception TopologyMalformedNodeException Thrown by TST when a node is
     *      formatted incorrectly (or is null).
     */
    private TSTopologyNode transform(ModelNode model, FabricId id)
        throws TopologyDuplicateElementException,
        TopologyMalformedNodeException {

        String type = null, oid = null, determinedId = null;
        TSTopologyNode toReturn = null;

        type = model.getType();
        oid = model.getOid();
        // The node id is set to its type, so ids are not unique among nodes of the same type.
        determinedId = type;

        String[] childOids = model.getChildOids();

        // Collect up the properties based upon the type of node introduced
        Map properties = assembleProperties(model, type, id);

        // Add the node; children are attached later by assembleComposites.
        toReturn = topoService_.addNode(oid, determinedId, type,
            properties, null,
            id, null);

        // Note composites
        if ((childOids != null) && (childOids.length > 0)) {
            // Only nodes with children are recorded, so assembleComposites visits nodes that have
            // children to attach.
            composites_.put(oid, toReturn);
        }

        return toReturn;
    }

    /**
     * @param id The fabric the children belong to.
     * @param fabric The fabric node whose children are transformed.
     */
    private void transformChildren(FabricId id, TSTopologyNode fabric) {

		// Iterate through the children, cull the children from the pot
		// by filtering based on the package.
		Iterator childIt = fabricsAndChildren_.values().iterator();

		while(childIt.hasNext()) {

			try {

				ModelNode childModel = (ModelNode) childIt.next();
				String modelType = childModel.getType();
				String parentOid = childModel.getParentOid();

				// A switch port is matched to the fabric through its
				// parent switch, so use the parent's parent.
				if (modelType.equals("com.sun.netstorage.mgmt.component." +
					"model.domain.SwitchPort")) {

					if (parentOid != null) {
						ModelNode mPort = (ModelNode)
							fabricsAndChildren_.get(parentOid);
						if (mPort != null) {
							parentOid = mPort.getParentOid();
						}
					}
				}

				// Semantic object of the fabric node.
				String switchOid = (String) fabric.getSemanticObject();

				if ((parentOid != null) && parentOid.equals(switchOid)) {

					String childKey = childModel.getOid();

					// Store zones for later retrieval.
					if (childModel.getType().equals(
						"com.sun.netstorage.mgmt.component.model.domain." +
						"Zone")) {
						// Zones are not transformed here; assembleZones adds them after all member
						// nodes exist.
						zones_.put(childModel,
							childModel.getChildOids());
					} else {
						// Non-zones assemble nicely.
						TSTopologyNode graphNode =
							transform(childModel, id);

						// Stow node for future reference
						graphNodes_.put(childKey, graphNode);
					}

					// Remove the child to make it not show up again.
					modelNodes_.remove(childKey);
				}
			} catch (TopologyDuplicateElementException tde) {
			} catch (TopologyMalformedNodeException tmne) {
			}
		}
	}

	/**
	 * Add the fabrics to the realm.
	 *
	 * @param toTransform The oids of the fabrics.
	 */
    private void transformFabrics(List toTransform) {

		Iterator myIt = toTransform.iterator();
		while(myIt.hasNext()) {

			try {

				String myOid = (String) myIt.next();
				ModelNode fabric = (ModelNode) fabricsAndChildren_.get(
					myOid);
				String fabricName = fabric.getName();
				FabricId fabId = new
					FabricId(fabricName, "Default Root SAN");

				TSTopologyNode fabricNode = transform(fabric, fabId);

				// Store the new model nodes for the "second" pass.
				graphNodes_.put(myOid, fabricNode);
				// Removed so the fabric is not matched again as a child by transformChildren.
				fabricsAndChildren_.remove(myOid);

				// Transform the children belonging to the fabrics.
				transformChildren(fabId, fabricNode);
			} catch (TopologyDuplicateElementException tde) {
			} catch (TopologyMalformedNodeException tmne) {
			}
		}
	}

	/**
	 * Tries to find the fabric.  The argument may be a switch.
	 *
	 * @param switch1
	 * @param is2
	 *
	 * @return The id of the fabric found, or null.
	 */
    private FabricId determineFabric(TSTopologyNode switch1, TSTopologyNode is2) {

        // A Switch matches the fabric that contains it; any other node matches a fabric that lacks
        // it but contains the second node.
        FabricId returned = null;

        // Find the fabric by looking through all SAN topologies.
        FabricTopology[] fabrics = topoService_.getSanTopologyCached().getFabrics();

        for (int i = 0; i < fabrics.length; i++) {

            if (switch1.getType().equals(
                "com.sun.netstorage.mgmt.component.model.domain.Switch") &&
                fabrics[i].contains(switch1)) {
                returned = fabrics[i].getFabricId();
                break;
            } else {
                if (!fabrics[i].contains(switch1) && fabrics[i].contains(
                    is2)) {
                    returned = fabrics[i].getFabricId();
                    break;
                }
            }
        }

        return returned;
    }

    protected void reverseEngineer(Map nodes, String which) {

        if (nodes != null) {

            // Unlike beginModelPull, the given nodes are merged into existing state rather than
            // replacing it.
            modelNodes_.putAll(nodes);

            long start = System.currentTimeMillis();

            // Use this call to introduce fabrics together with their children.
            assembleFabrics();

            // Bring all remaining orphans into the topology.
            assembleOrphanNodes();

            // Construct composite nodes within the topology model.
            assembleComposites();

            // Introduce the edges within the topology model.
            assembleEdges();

            // Introduce zones within the topology.
            assembleZones();

            // Remove the temp properties from all nodes in graph.
            removeTempProperties();

            long finish = System.currentTimeMillis();
            new Long(finish - start);
        }
    }
}
