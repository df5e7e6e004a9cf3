package com.sun.netstorage.mgmt.services.topology;

import com.sun.netstorage.mgmt.services.topology.stubs.ModelNode;
import com.sun.netstorage.mgmt.services.topology.stubs.TopoPersistenceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Prototype code for building topology nodes from model
 * nodes.
 */
public class ModelNodeAdapterSim {
    /**
     * Persistence source for model nodes and topology service that receives every node, edge,
     * child and zone built here.
     */
    private TopoPersistenceManager pm_ = null;
    private TopologyServiceImpl topoService_ = null;

    /**
     * Temporary property keys carry raw model links until all nodes exist, and
     * removeTempProperties strips them at the end of a pull.
     */
    private static final String CHILD_IDS_KEY = "TEMP Child OIDS";
    private static final String ATTACHED_IDS_KEY = "TEMP Tail Node Attached Keys";
    private static final String PARENT_ID_KEY = "TEMP Parent OID";
    private static final String FABRIC_ID_KEY = "TEMP Fabric ID";
    private static final String ZONE_MEMBERS_KEY = "TEMP Zone Port Member OIDs";

    /**
     * Keyed by oid, except zones_, which is keyed by the zone ModelNode and holds its member oids.
     */
    private Map composites_ = null;
    private Map graphNodes_ = null;
    /**
     * Holds the model nodes not yet placed; fabric nodes are removed as they are transformed, and
     * what remains becomes orphan nodes.
     */
    private Map modelNodes_ = null;
    private Map fabricsAndChildren_ = null;
    private Map zones_ = null;
    private static final String EDGE_SEMANTIC = "Edge semantics unused! ";

    static final String sccs_id = "@(#)ModelNodeAdapterSim.java 1.14   02/04/08 SMI";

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
     * Logically, the SanTopologyService implementation calls this during a build
     * from model to connect the nodes.  However, this is NOT a topology interface
     * API call.
     *
     * @param from TSTopologyNode
     * @param to TSTopologyNode
     * @param clearEdge passed on to the edge creation and to moveComposites
     * @throws TopologyElementNotFoundException one of the nodes is not in the topology
     */
    private void addEdgeToTopology(TSTopologyNode from, TSTopologyNode to, boolean clearEdge)
    throws TopologyElementNotFoundException {
        // The direct edge is added before the parents are looked at, so it exists even when
        // neither end has a parent.
        topoService_.addEdge(from, to, EDGE_SEMANTIC, clearEdge);

        String aKey = (String) from.getProperty(PARENT_ID_KEY);
        String bKey = (String) to.getProperty(PARENT_ID_KEY);

        // the parents are only connected when both ends have one
        if(aKey == null || bKey == null)
            return;

        // Both parents must already be in graphNodes_; a missing one reaches addEdge as null.
        TSTopologyNode a = (TSTopologyNode) graphNodes_.get(aKey);
        TSTopologyNode b = (TSTopologyNode) graphNodes_.get(bKey);


        topoService_.addEdge(a, b, EDGE_SEMANTIC, clearEdge);

        // now, iterate back up to the parent of each and ensure they are
        // in the same SAN graph as this pair.  If not, they need to
        // be moved.
        String parentA = (String) b.getProperty(PARENT_ID_KEY);
        if(parentA != null)
            moveComposites(parentA, b, clearEdge);

        String parentB = (String) a.getProperty(PARENT_ID_KEY);
        if(parentB != null)
            moveComposites(parentB, a, clearEdge);
    }

    /**
     * This will attach all the children per the children ids
     * stored in a temp property.
     */
    private void assembleComposites() {
        // Only nodes whose model had child oids are in composites_, so CHILD_IDS_KEY is expected
        // on each; a node without it would throw on length.
        Collection sets = composites_.values();
        Iterator iterator = sets.iterator();

        while(iterator.hasNext()) {
            TSTopologyNode aNode = (TSTopologyNode) iterator.next();
            String[] childStringsRaw = (String[]) aNode.getProperty(CHILD_IDS_KEY);
            TSTopologyNode[] childrenRaw = new TSTopologyNode[childStringsRaw.length];

            // A child oid that was never transformed leaves a null entry in the array passed to
            // addChildren.
            for(int index = 0; index < childStringsRaw.length; index++)
                childrenRaw[index] = (TSTopologyNode) graphNodes_.get(childStringsRaw[index]);

            // A parent missing from the topology is skipped so that the other composites are still
            // assembled.
            try {
                topoService_.addChildren(aNode, childrenRaw);
            } catch (TopologyElementNotFoundException e) {
            }
        }
    }

    /**
     * This will connect an NxPort which sits on an HBA directly to
     * the attached ports of a storage sub system.
     *
     * @param node TSTopologyNode
     */
    private void assembleDasEdges(TSTopologyNode node) {
        // Only an NxPort whose parent is an HBA gets a direct attached storage edge.
        String parentKey = (String) node.getProperty(PARENT_ID_KEY);

        if(parentKey == null)
            return;

        TSTopologyNode parent = (TSTopologyNode) graphNodes_.get(parentKey);

        // this nxport didn't have an hba parent
        if(parent == null || !parent.getType().equals("com.sun.netstorage.mgmt.component.model.domain.HBA"))
            return;

        List tails = (List) node.getProperty(ATTACHED_IDS_KEY);

        // no tail nodes at all?
        if(tails == null)
            return;


        Iterator iterator = tails.iterator();

        while(iterator.hasNext()) {
            String tailKey = (String) iterator.next();
            TSTopologyNode tmpNode = (TSTopologyNode) graphNodes_.get(tailKey);

            if(tmpNode == null)
                continue;

            // now walk back to the front of this node and find the storage sub system
            String tmpParentKey = (String) tmpNode.getProperty(PARENT_ID_KEY);

            TSTopologyNode tmpIntf = (TSTopologyNode) graphNodes_.get(tmpParentKey);

            // this is a node off an hba that points directly to a sub system
            if(tmpIntf != null && tmpIntf.getType().equals("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem")) {
                try {
                    // clearEdge is true, so any parent that is moved goes into the DAS topology
                    // and not into a fabric.
                    addEdgeToTopology(node, tmpNode, true);
                } catch (TopologyElementNotFoundException e1) {
                }
            }
        }
    }

    /**
     * This will iterate through the graph nodes and connect the switch
     * ports and the NxPorts which may be on the back end of an HBA.
     */
    private void assembleEdges() {
        // Must run after assembleComposites so that parent keys resolve to nodes that already
        // exist.
        Collection nodes = graphNodes_.values();
        Iterator iterator = nodes.iterator();

        while(iterator.hasNext()) {
            TSTopologyNode aNode = (TSTopologyNode) iterator.next();
            String type = aNode.getType();

            if(type.equals("com.sun.netstorage.mgmt.component.model.domain.SwitchPort")) {
                assembleFabricEdges(aNode);
            } else if(type.equals("com.sun.netstorage.mgmt.component.model.domain.NxPort")) {
                assembleDasEdges(aNode);
            }
        }
    }

    /**
     * Will connect switch ports.   This locates tail
     * nodes off the port and connect them.  The requirement
     * is that the switch AND the other side end node/switch
     * be discovered.
     *
     * @param node TSTopologyNode
     */
    private void assembleFabricEdges(TSTopologyNode node) {
        // head and tail are declared outside the loop and cleared on each iteration, so a tail
        // that cannot be resolved adds no edge.
        TSTopologyNode head = null;
        TSTopologyNode tail = null;

        List tails = (List) node.getProperty(ATTACHED_IDS_KEY);

        // no tail nodes at all?
        if(tails == null)
            return;


        Iterator iterator = tails.iterator();

        while(iterator.hasNext()) {
            String tailKey = (String) iterator.next();
            TSTopologyNode tmpNode = (TSTopologyNode) graphNodes_.get(tailKey);
            head = null;
            tail = null;

            if(tmpNode != null) {
                String parentKey = (String) tmpNode.getProperty(PARENT_ID_KEY);
                TSTopologyNode parent = null;
                if(parentKey != null)
                    parent = (TSTopologyNode) graphNodes_.get(parentKey);

                if(parent != null) {
                    // Storage ports become tails; anything else attached, such as a host
                    // interface, becomes the head, and the switch port the tail.
                    if(parent.getType().equals("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem")) {
                        // the switch port is the head, the sub system port the tail
                        head = node;
                        tail = tmpNode;
                    } else {
                        // we got an interface
                        head = tmpNode;
                        tail = node;
                    }
                }
            }

            if(head != null && tail != null) {
                try {
                    // clearEdge is false, so a moved parent goes to the fabric that already holds
                    // its connected child.
                    addEdgeToTopology(head, tail, false);
                } catch (TopologyElementNotFoundException e) {
                }
            }
        }
    }

    /**
     * Splits out fabric-related nodes such as fabrics, switches, switch ports and zones, takes
     * them out of modelNodes_, then builds each fabric.
     */
    private void assembleFabrics() {
        List fabricRoots = new ArrayList();
        Collection nodes = modelNodes_.values();
        java.util.Iterator iterator = nodes.iterator();

        // collect the fabrics
        while(iterator.hasNext()) {
            ModelNode node = (ModelNode) iterator.next();

            String id = node.getOid();
            String type = node.getType();

            if(type.equals("com.sun.netstorage.mgmt.component.model.domain.Fabric")
                    || type.equals("com.sun.netstorage.mgmt.component.model.domain.Switch")
                    || type.equals("com.sun.netstorage.mgmt.component.model.domain.SwitchPort")
                    || type.equals("com.sun.netstorage.mgmt.component.model.domain.Zone")) {
                fabricsAndChildren_.put(id, node);
            }

            if(type.equals("com.sun.netstorage.mgmt.component.model.domain.Fabric"))
                fabricRoots.add(id);
        }

        // now, we have the fabrics and all their immediate children, walk through
        // them and pop them from the original node list
        iterator = fabricsAndChildren_.values().iterator();

        while(iterator.hasNext()) {
            ModelNode node = (ModelNode) iterator.next();
            String id = node.getOid();

            modelNodes_.remove(id);
        }

        transformFabrics(fabricRoots);
    }

    /**
     * Builds every model node not claimed by a fabric with no fabric id; duplicate or malformed
     * nodes are skipped.
     */
    private void assembleOrphanNodes() {
        Collection nodes = modelNodes_.values();
        Iterator iterator = nodes.iterator();

        while(iterator.hasNext()) {
            try {
                ModelNode node = (ModelNode) iterator.next();
                String id = node.getOid();
                TSTopologyNode topologyNode = transform(node, null);

                graphNodes_.put(id, topologyNode);
            } catch (TopologyDuplicateElementException e) {
            } catch (TopologyMalformedNodeException e) {
            }
        }
    }

    /**
     * Only non-null model values are stored, so a node missing a value simply lacks that key.
     */
    private Map assembleProperties(ModelNode node, String type, FabricId fabricId) {
        Map properties = new HashMap();

        if(fabricId != null)
            properties.put(FABRIC_ID_KEY, fabricId);

        String prop = node.getName();
        if(prop != null)
            properties.put("Name", prop);

        prop = node.getVendor();
        if(prop != null)
            properties.put("Vendor", prop);

        prop = node.getModel();
        if(prop != null)
            properties.put("Model Number", prop);

        prop = node.getStatus();
        if(prop != null)
            properties.put("Status", prop);

        prop = node.getNumber();
        if(prop != null)
            properties.put("Port Number", prop);

        prop = node.getState();
        if(prop != null)
            properties.put("Port State", prop);

        prop = node.getWWN();
        if(prop != null) {
            properties.put("WWN", prop);

            // the wwn matches the fabric, add the logical name
            if(fabricId != null && prop.equals(fabricId.getFabricName()))
                fabricId.setLogicalName((String) properties.get("Name"));
        }

        // zones keep their child ids as zone members instead
        String[] prop2 = node.getChildOids();
        if(prop2 != null && prop2.length > 0 && !type.equals("com.sun.netstorage.mgmt.component.model.domain.Zone"))
            properties.put(CHILD_IDS_KEY, prop2);

        prop = node.getParentOid();
        if(prop != null)
            properties.put(PARENT_ID_KEY, prop);

        // these props are for raw per port edge info
        findRawEdgeInfo(node, properties, type);

        return properties;
    }

    private void assembleZones() {
        Set zones = zones_.keySet();
        Iterator iterator = zones.iterator();

        // The fabric id is read from the zone's parent node, which must have been built inside a
        // fabric; otherwise parent or fabricId is null.
        while(iterator.hasNext()) {
            try {
                ModelNode zone = (ModelNode) iterator.next();
                String zoneName = zone.getName();
                String oid = zone.getParentOid();
                TSTopologyNode parent = (TSTopologyNode) graphNodes_.get(oid);

                FabricId fabricId = (FabricId) parent.getProperty(FABRIC_ID_KEY);

                topoService_.addZone(fabricId, zoneName);

                String[] members = (String[]) zones_.get(zone);

                if(members != null) {
                    for(int index = 0; index < members.length; index++) {
                        // A member oid that was never transformed is passed on as a null child.
                        TSTopologyNode child = (TSTopologyNode) graphNodes_.get(members[index]);
                        topoService_.addZoneMember(fabricId, zoneName, child);
                    }
                }

            } catch (TopologyDuplicateElementException e) {
                // this is an expected possibility
            } catch (TopologyElementNotFoundException e) {
                continue;
            }
        }
    }

    /**
     * This will attempt to ultimately transform all the topo nodes comprising
     * this model pull.
     *
     * @param method String selecting the set of model nodes
     * @return TSTopologyNode[]
     */
    protected TSTopologyNode[] beginModelPull(String method) {
        // The method name only picks a test source of model nodes; any unknown value uses the
        // default set.
        if("EN_GJ".equals(method)) {
            modelNodes_ = pm_.getNWSNodes();
        } else if("zones".equals(method)) {
            modelNodes_ = pm_.getZoneTestModelNodes();
        } else if("dasBug".equals(method)) {
            modelNodes_ = pm_.getModelNodes2();
        } else {
            // default
            modelNodes_ = pm_.getModelNodes();
        }

        if(modelNodes_ != null) {
            assemble();
        }

        return convertToArray();
    }

    private TSTopologyNode[] convertToArray() {
        // Sized to the map, so it relies on graphNodes_ not changing while it is copied.
        TSTopologyNode[] rv = new TSTopologyNode[graphNodes_.size()];
        Collection collection = graphNodes_.values();

        Iterator iterator = collection.iterator();
        int index = 0;
        while(iterator.hasNext()) {
            rv[index++] = (TSTopologyNode) iterator.next();
        }

        return rv;
    }

    /**
     * Links the ports of every switch on every fabric to one another
     * in a ring.
     */
    private void createInternalSwitchPortLinks() {
        try {
            SanTopologyImpl san = (SanTopologyImpl) topoService_.getSanTopologyCached("Default Root SAN");
            FabricTopology[] fabrics = san.getFabrics();

            for(int index = 0; index < fabrics.length; index++) {
                TSTopologyNode[] switches = fabrics[index].getPhysicalTopology()
                        .getNodesByType("com.sun.netstorage.mgmt.component.model.domain.Switch");

                for(int swIndex = 0; swIndex < switches.length; swIndex++) {
                    TSTopologyNode[] ports = switches[swIndex].getChildren();

                    for(int portIndex = 0; portIndex < ports.length; portIndex++) {
                        TSTopologyNode next;

                        // the last port links back to the first
                        if(portIndex == ports.length - 1)
                            next = ports[0];
                        else
                            next = ports[portIndex + 1];

                        topoService_.addEdge(ports[portIndex], next, EDGE_SEMANTIC, false);
                    }
                }
            }
        } catch (TopologyElementNotFoundException e) {
        }
    }

    private void findRawEdgeInfo(ModelNode amffNode, Map properties, String type) {
        // these properties are about attached nodes
        List ids = new ArrayList();

        String[] attachedIds = amffNode.getAttachedNodeOids();

        // The attached list is put only when non-empty, so readers test for null and not for an
        // empty list.
        if(attachedIds != null && attachedIds.length > 0) {
            for(int index = 0; index < attachedIds.length; index++)
                ids.add(attachedIds[index]);
        }

        // only set if the search actually found *something*, this check will be done
        // down stream as well
        if(ids.size() > 0)
            properties.put(ATTACHED_IDS_KEY, ids);
    }

    /**
     * This will move composites up the topology hierarchy
     * until the hierarchy is consistent.  This is needed
     * in cases where we belatedly find a connection between
     * members of different composites or if there is disjoint
     * composite discovery.
     *
     * @param parentId String id of the parent to move
     * @param node TSTopologyNode
     * @param topologyBreak true to move the parent into the DAS topology
     */
    private void moveComposites(String parentId, TSTopologyNode node, boolean topologyBreak) {
        try {
            TSTopologyNode parent = (TSTopologyNode) graphNodes_.get(parentId);

            // The recursion stops at a parent that was never built, at a parent with no holder, or
            // when no target fabric is found.
            if(parent == null)
                return;

            FabricId targetFabricId = null;

            // iterate over the fabrics and try and locate a valid alt root
            if(!topologyBreak) {
                FabricTopology[] topologies = topoService_.getSanTopologyCached("Default Root SAN").getFabrics();

                for(int index = 0; index < topologies.length; index++) {
                    FabricTopology fabric = topologies[index];

                    // The first fabric that holds the node but not its parent is the target; if
                    // the parent already shares a fabric, nothing moves.
                    if(fabric.contains(node) && !fabric.contains(parent)) {
                        targetFabricId = fabric.getFabricId();
                        break;
                    }
                }
            } else {
                targetFabricId = new FabricId("DAS Topology", "Default Root SAN");
            }

            // if still null, we didn't find a target fabric
            if(targetFabricId == null) {
                return;
            }

            // actually move the node, this has the implication of
            // clearing the edges and children on the node.
            topoService_.addNode(parent.getSemanticObject(), parent.getId(), parent.getType(),
                    parent.getProperties(), parent.getChildren(), targetFabricId);

            String holderId = (String) parent.getProperty(PARENT_ID_KEY);

            if(holderId == null)
                return;

            // The move goes on up the holder chain so that every ancestor ends up in the same
            // fabric.
            moveComposites(holderId, parent, topologyBreak);
        } catch (TopologyDuplicateElementException e) {
        } catch (TopologyMalformedNodeException e) {
        } catch (TopologyElementNotFoundException e) {
            // didn't find it
        }
    }

    private void removeTempProperties() {
        Collection nodes = graphNodes_.values();
        Iterator iterator = nodes.iterator();
        while(iterator.hasNext()) {
            // Assumes every graph node is a TopologyNodeAdapter.
            TopologyNodeAdapter node = (TopologyNodeAdapter) iterator.next();
            node.removeProperty(FABRIC_ID_KEY);
            node.removeProperty(CHILD_IDS_KEY);
            node.removeProperty(PARENT_ID_KEY);
            node.removeProperty(ATTACHED_IDS_KEY);
            node.removeProperty(ZONE_MEMBERS_KEY);
        }
    }

    /**
     * This function will transform the model node to a
     * topo node.  The children are not attached as
     * some of the nodes may not be transformed yet.
     *
     * The same likely applies to edges.
     *
     * @param node ModelNode
     * @param fabricId FabricId, or null for no fabric
     * @return TSTopologyNode
     * @throws TopologyDuplicateElementException the node already exists
     * @throws TopologyMalformedNodeException the node could not be built
     */
    private TSTopologyNode transform(ModelNode node, FabricId fabricId)
    throws TopologyDuplicateElementException, TopologyMalformedNodeException {
        TSTopologyNode snsNode = null;
        Map snsProperties = null;
        TSTopologyNode[] snsChildren = null;

        String type = node.getType();
        String oid = node.getOid();
        // The binding id is the ModelNode class name, and the oid serves as the semantic object.
        String bindingId = node.getClass().getName();
        String[] ids = null;

        // capture these for use later
        ids = node.getChildOids();

        snsProperties = assembleProperties(node, type, fabricId);
        // Children are null here; they are attached later in assembleComposites once all nodes
        // exist.
        snsNode = topoService_.addNode(oid, bindingId, type, snsProperties, snsChildren, fabricId);

        if(ids != null && ids.length > 0)
            composites_.put(oid, snsNode);

        return snsNode;
    }

    /**
     * This function will go back in and search for all the children
     * of a given fabric.  Zones are collected for later assembly,
     * all other children are transformed.
     *
     * @param fabricId FabricId
     * @param topoFabric TSTopologyNode
     */
    private void transformChildren(FabricId fabricId, TSTopologyNode topoFabric) {
        Collection nodes = fabricsAndChildren_.values();
        Iterator iterator = nodes.iterator();

        while(iterator.hasNext()) {
            try {
                ModelNode node = (ModelNode) iterator.next();
                String type = node.getType();

                String id = node.getOid();
                String parentOid = node.getParentOid();

                // switch ports hang off a switch, so take the parent oid
                // two steps up to reach the fabric.
                if(type.equals("com.sun.netstorage.mgmt.component.model.domain.SwitchPort")) {
                    ModelNode parentModel = (ModelNode) fabricsAndChildren_.get(parentOid);

                    if(parentModel != null) {
                        parentOid = parentModel.getParentOid();
                    }
                }

                String key = (String) topoFabric.getSemanticObject();

                if(parentOid != null && parentOid.equals(key)) {
                    id = node.getOid();

                    // zones overload children
                    if(node.getType().equals("com.sun.netstorage.mgmt.component.model.domain.Zone")) {
                        zones_.put(node, node.getChildOids());
                    } else {
                        // normal child
                        TSTopologyNode topologyNode = transform(node, fabricId);
                        graphNodes_.put(id, topologyNode);
                    }

                    // Removing from modelNodes_ is a no-op for these nodes, which assembleFabrics
                    // has already removed.
                    modelNodes_.remove(id);
                }
            } catch (TopologyDuplicateElementException e) {
            } catch (TopologyMalformedNodeException e) {
            }
        }
    }

    /**
     * This function will walk through the given fabric ids and transform all the
     * fabric model nodes into topo nodes, then transform their children.
     *
     * @param fabricStringIds List of fabric oids
     */
    private void transformFabrics(List fabricStringIds) {
        Iterator keyIterator = fabricStringIds.iterator();

        while(keyIterator.hasNext()) {
            try {
                String key = (String) keyIterator.next();
                ModelNode node = (ModelNode) fabricsAndChildren_.get(key);

                // create a real fabric id and transform the object
                String fabricName = node.getName();
                FabricId fabricId = new FabricId(fabricName, "Default Root SAN");
                TSTopologyNode topoFabric = transform(node, fabricId);
                graphNodes_.put(key, topoFabric);
                // Removing the fabric itself keeps transformChildren from transforming it again as
                // its own child.
                fabricsAndChildren_.remove(key);

                // this will transform and bind all the children
                transformChildren(fabricId, topoFabric);
            } catch (TopologyDuplicateElementException e) {
            } catch (TopologyMalformedNodeException e) {
            }
        }
    }

    /**
     * Merges the given nodes (read back from a dump, as TopoDebugger does) into the model and
     * assembles the topology from them, as beginModelPull does from the persistence manager.
     */
    protected void reverseEngineer(Map nodes, String which) {
        if (nodes != null) {
            modelNodes_.putAll(nodes);
            assemble();
        }
    }

    /**
     * Assembles the topology from modelNodes_. The order matters: nodes come before children,
     * children before edges, and edges before zones, because each step looks up results of the
     * one before; temporary properties are removed last.
     */
    private void assemble() {
        assembleFabrics();
        assembleOrphanNodes();
        assembleComposites();
        assembleEdges();
        assembleZones();
        removeTempProperties();
    }
}
