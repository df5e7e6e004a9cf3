package com.sun.netstorage.mgmt.services.topology;

import com.sun.netstorage.mgmt.component.model.api.topology.ModelNode;
import com.sun.netstorage.mgmt.component.model.api.topology.TopoPersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class communicates directly with the model through the
 * persistence manager to retrieve full logical representation of a SAN.
 * It then transforms the logical model nodes into physical topology nodes
 * using the existing TopologyServiceImpl API.
 *
 * Note: The bulk of the work in this class is done in the method
 *      <b>beginModelPull()</b>.  It retrieves a snap-shot of the current
 *      state of the SAN(s).  See method comments for particulars.
 *
 */
public class ModelNodeAdapter {


    //
    // Construction/initialization
    //


    public ModelNodeAdapter() {

        pm_     = TopoPersistenceManager.getInstance();
        impl_   = TopologyServiceImpl.getInstance();

        fabricsAndChildren_ = new HashMap();
        modelNodes_         = new HashMap();
        composites_         = new HashMap();
        graphNodes_         = new HashMap();
        zones_              = new HashMap();
    }


    //
    // Private declarations
    //


    private TopoPersistenceManager pm_          = null;
    private TopologyServiceImpl    impl_        = null;

    //
    // These are the temporary keys used to construct the physical topology
    // graph.  These values must be removed before returning from this class!
    //
    private final static String CHILD_IDS_KEY   = "TEMP Child OIDS";
    private final static String ATTACHED_IDS_KEY= "TEMP Tail Node Attached Keys";
    private final static String PARENT_ID_KEY   = "TEMP Parent OID";
    private final static String FABRIC_ID_KEY   = "TEMP Fabric ID";
    private final static String ZONE_MEMBERS_KEY= "TEMP Zone Port Member OIDs";

    //
    // Support lookups in each step of translation
    //
    private Map composites_         = null;
    private Map graphNodes_         = null;
    private Map modelNodes_         = null;
    private Map fabricsAndChildren_ = null;
    private Map zones_              = null;

    //
    // Constants
    //
    private final static String EDGE_SEMANTIC = "Edge semantics unused! ";

    //
    // Debug support
    //
    private boolean debug_ = false;
    private int     fabricEdgeCount_ = 0;
    private int     dasEdgeCount_    = 0;


    //
    // Private methods
    //


    private void addEdgeToTopology(TSTopologyNode from, TSTopologyNode to,
                                        boolean internalOnly)
            throws TopologyElementNotFoundException
    {
        impl_.addEdge(from, to, EDGE_SEMANTIC, internalOnly);

        //
        // Resolve as relationship issues
        //
        String parentId = (String) from.getProperty(PARENT_ID_KEY);
        String peerId   = (String) to.getProperty(PARENT_ID_KEY);

        if (parentId != null && peerId != null) {

            //
            // both ends have parents, add an edge between the parents
            //
            TSTopologyNode parent = (TSTopologyNode) graphNodes_.get(parentId);
            TSTopologyNode peer   = (TSTopologyNode) graphNodes_.get(peerId);

            // The parents are looked up without a null check, so both parent oids must already be
            // keys in graphNodes_.
            impl_.addEdge(parent, peer, EDGE_SEMANTIC, internalOnly);

            //
            // check for any parents that need to be moved, but are edge
            // dependent and were considered "composites".
            //
            peerId = (String) peer.getProperty(PARENT_ID_KEY);

            if (peerId != null) {

                moveComposites(peerId, peer, internalOnly);
            }

            parentId = (String) parent.getProperty(PARENT_ID_KEY);

            if (parentId != null) {

                moveComposites(parentId, parent, internalOnly);
            }
        }
    }

    private void assembleComposites() {

        //
        // Assemble the "relatively" easy composite relationships first
        //

        TSTopologyNode composite;

        for (Iterator i = composites_.values().iterator(); i.hasNext(); ) {

            //
            // Take the parent and attach its children to it
            //
            composite = (TSTopologyNode) i.next();

            // Only nodes whose child oids were kept as CHILD_IDS_KEY get here; a Zone never stores
            // it, so the array is not null for entries added by transform.
            String[] oids = (String []) composite.getProperty(CHILD_IDS_KEY);
            TSTopologyNode[] children = new TSTopologyNode[oids.length];

            for (int j = 0; j < oids.length; j++) {

                TSTopologyNode child = (TSTopologyNode) graphNodes_.get(oids[j]);
                if (child != null) {

                    // Unknown child oids leave null slots in the array passed to addChildren,
                    // keeping positions aligned with the oid list.
                    children[j] = child;
                }
            }

            try {
                impl_.addChildren(composite, children);
            }
            catch (TopologyElementNotFoundException tenfe) {

                // A failed composite is skipped; the rest are still assembled.
                continue;
            }
        }
    }

    private void assembleDasEdges(TSTopologyNode target) {
        //
        // Pre-Condition: any nxport connections which have HBA parents
        // are DAS edges!
        //
        String parentId = (String) target.getProperty(PARENT_ID_KEY);
        if (parentId != null) {

            TSTopologyNode parent = (TSTopologyNode) graphNodes_.get(parentId);
            // Only NxPorts whose parent is an HBA are DAS sources; other NxPorts get no edge here.
            if (parent != null &&
                 parent.getType().equals("com.sun.netstorage.mgmt.component.model.domain.HBA")) {

                //
                // Make the connection!
                //
                List attachedIds = (List) target.getProperty(ATTACHED_IDS_KEY);

                if (attachedIds != null) {

                    parent = null;
                    TSTopologyNode attached = null;
                    String attachId = null;

                    for (Iterator i = attachedIds.iterator(); i.hasNext(); ) {

                        attachId = (String) i.next();
                        attached = (TSTopologyNode) graphNodes_.get(attachId);

                        //
                        // Check whether this is a connection to a system
                        // node (vice fabric), else drop it!
                        //
                        if (attached != null) {

                            //
                            // Check the attached node's parent, not the DAS
                            // node itself!  Otherwise, any attached node
                            // will pass.
                            //
                            String attParentId = (String)
                                    attached.getProperty(PARENT_ID_KEY);

                            // Looks up the attached node's parent, not the attached node; a null
                            // parent id yields a null lookup and the link is dropped.
                            parent = (TSTopologyNode)
                                            graphNodes_.get(attParentId);

                            if (parent != null && parent.getType().equals(
                                    "com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem")) {

                                try {
                                    // DAS edges are added as internal-only, which makes
                                    // moveComposites file parents under the "DAS Topology" fabric.
                                    addEdgeToTopology(target, attached, true);
                                    if (debug_) {
                                        dasEdgeCount_++;
                                    }
                                }
                                catch (TopologyElementNotFoundException tenfe) {

                                    continue;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void assembleEdges() {

        //
        // Some relationships are not created by the api when nodes are
        // added, so we must look for and create them here.
        //
        TSTopologyNode tsNode;

        // Only SwitchPort and NxPort nodes carry edge work; all other types are passed over.
        for (Iterator i = graphNodes_.values().iterator(); i.hasNext(); ) {

            tsNode = (TSTopologyNode) i.next();
            String type = tsNode.getType();

            //
            // Process switch ports
            //
            if (type.equals("com.sun.netstorage.mgmt.component.model.domain.SwitchPort")) {

                assembleFabricEdges(tsNode);
            }

            //
            // Process NxPorts
            //
            else if (type.equals("com.sun.netstorage.mgmt.component.model.domain.NxPort")) {

                assembleDasEdges(tsNode);
            }
        }
    }

    private void assembleFabricEdges(TSTopologyNode target) {

        //
        // We are processing SwitchPort nodes.  When the attached node has a
        // storage subsystem as its parent, the edge runs from the switch
        // port to the attached node; otherwise it runs from the attached
        // node to the switch port.
        //
        TSTopologyNode outbound = null;
        TSTopologyNode inbound = null;

        List attachedIds = (List) target.getProperty(ATTACHED_IDS_KEY);
        if (attachedIds != null) {

            TSTopologyNode parent = null;

            for (Iterator i = attachedIds.iterator(); i.hasNext(); ) {

                String attachId = (String) i.next();
                outbound = null;
                inbound = null;

                TSTopologyNode attached = (TSTopologyNode)
                        graphNodes_.get(attachId);

                if (attached != null) {

                    String testParentId = (String)
                            attached.getProperty(PARENT_ID_KEY);

                    if (testParentId != null) {

                        parent = (TSTopologyNode)
                                graphNodes_.get(testParentId);

                        if (parent != null) {

                            // Direction rule: a storage subsystem parent makes the switch port the
                            // edge source; any other parent makes the attached node the source.
                            if (parent.getType().equals(
                                    "com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem")) {

                                outbound = target;
                                inbound  = attached;
                            }
                            else {

                                outbound = attached;
                                inbound  = target;
                            }
                        }
                    }
                }
                // outbound and inbound are reset per attached id, so an id that fails the checks
                // adds no edge.
                if (outbound != null && inbound != null) {

                    try {
                        addEdgeToTopology(outbound, inbound, false);
                        if (debug_) {
                            fabricEdgeCount_++;
                        }
                    }
                    catch (TopologyElementNotFoundException tenfe) {

                        continue;
                    }
                }
            }
        }
    }

    private void assembleFabrics() {
        //
        // We do this twice, once to collect fabrics and their children,
        // the second time to transform them into the graph.
        //
        List fabricOids = new ArrayList();
        ModelNode node = null;
        String eachId = null;
        String nodeType = null;

        //
        // First pass, collect all fabrics and their children
        //
        for (Iterator i = modelNodes_.values().iterator(); i.hasNext(); ) {

            node = (ModelNode) i.next();
            eachId = node.getOid();
            nodeType = node.getType();

            if (nodeType.equals("com.sun.netstorage.mgmt.component.model.domain.Fabric") ||
                 nodeType.equals("com.sun.netstorage.mgmt.component.model.domain.Switch") ||
                 nodeType.equals("com.sun.netstorage.mgmt.component.model.domain.SwitchPort") ||
                 nodeType.equals("com.sun.netstorage.mgmt.component.model.domain.Zone")) {

                // Fabric, Switch, SwitchPort and Zone nodes are all kept for the fabric pass,
                // keyed by oid.
                fabricsAndChildren_.put(eachId, node);
            }
            if (nodeType.equals("com.sun.netstorage.mgmt.component.model.domain.Fabric")) {

                //
                // we avoid a two-step loop by tracking the fabric oids
                // separately, avoiding a lookup to pull oids for fabrics
                //
                fabricOids.add(eachId);
            }
        }

        //
        // Now strip the fabric nodes we just collected from the model nodes,
        // so only the orphaned nodes remain there
        //
        if (fabricsAndChildren_.size() > 0) {

            // Removing them here leaves only non-fabric nodes for assembleOrphanNodes; nodes not
            // placed under a fabric are not returned to the orphan pass.
            for (Iterator i = fabricsAndChildren_.values().iterator(); i.hasNext(); ) {

                node = (ModelNode) i.next();
                eachId = node.getOid();

                modelNodes_.remove(eachId);
            }
        }

        if (fabricOids.size() > 0) {

            transformFabrics(fabricOids);
        }
    }

    private void assembleOrphanNodes() {

        //
        // Transform each model node that is left over
        //
        for (Iterator i = modelNodes_.values().iterator(); i.hasNext(); ) {

            try {
                ModelNode model = (ModelNode) i.next();
                String eachId = model.getOid();

                //
                // Adds the node to the topology without a fabric and
                // returns the created TSTopologyNode.
                //
                TSTopologyNode tsNode = transform(model, null);
                // Orphans are added with a null fabric id, so no FABRIC_ID_KEY is set for them.
                graphNodes_.put(eachId, tsNode);
            }
            catch (TopologyDuplicateElementException tdee) {
                // A duplicate or malformed node is skipped and never enters graphNodes_.
                continue;
            }
            catch (TopologyMalformedNodeException tmne) {
                continue;
            }
        }
    }

    private Map assembleProperties(ModelNode nodeData, String objectType,
            FabricId fabricId) {

        //
        // Extract as many properties as possible
        //
        Map props = new HashMap();

        //
        // Let's try and bring along a fabric id for our navigations later
        //
        if (fabricId != null) {
            props.put(FABRIC_ID_KEY, fabricId);
        }

        //
        // Name
        //
        String prop = nodeData.getName();
        if (prop != null) {
            props.put("Name", prop);
        }

        //
        // Vendor
        //
        prop = nodeData.getVendor();
        if (prop != null) {
            props.put("Vendor", prop);
        }

        //
        // Model
        //
        prop = nodeData.getModel();
        if (prop != null) {
            props.put("Model Number", prop);
        }

        //
        // Status
        //
        prop = nodeData.getStatus();
        if (prop != null) {
            props.put("Status", prop);
        }

        //
        // Port Number
        //
        prop = nodeData.getNumber();
        if (prop != null) {
            props.put("Port Number", prop);
        }

        //
        // Port State
        //
        prop = nodeData.getState();
        if (prop != null) {
            props.put("Port State", prop);
        }

        //
        // WWN's, port or fabric
        //
        prop = nodeData.getWWN();
        if (prop != null) {
            props.put("WWN", prop);

            //
            // Note: We now have a name and a physical fabric identity
            // so we can update the lookup key now.
            //
            if (fabricId != null && prop.equals(fabricId.getFabricName())) {

                // When the node's WWN equals the fabric name, the fabric id gets the node name as
                // its logical name.
                fabricId.setLogicalName(nodeData.getName());
            }
        }

        //
        // Pull the child oids
        //
        String[] ids = nodeData.getChildOids();
        if (ids != null && ids.length > 0) {

            //
            // This is simply information collected for our purposes,
            // to be used later.
            //
            if (!objectType.equals("com.sun.netstorage.mgmt.component.model.domain.Zone")) {

                props.put(CHILD_IDS_KEY, ids);
            }
        }

        //
        // Pull the parent id
        //
        prop = nodeData.getParentOid();
        if (prop != null) {

            props.put(PARENT_ID_KEY, prop);
        }

        //
        // Finally pull for edge relationships
        //
        findRawEdgeInfo(nodeData, props, objectType);

        return props;
    }

    private void assembleZones() {

        //
        // Add the zones to the semantic fabric and associate
        // their physical port members in the graph
        //
        ModelNode zone = null;
        FabricId fabricId = null;
        String zName = null;
        TSTopologyNode portNode = null;
        String[] oids = null;

        // Keys are the zone ModelNodes themselves; values are their child oid arrays.
        for (Iterator i = zones_.keySet().iterator(); i.hasNext(); ) {

            try {
                //
                // First retrieve the zone info
                //
                zone = (ModelNode) i.next();
                zName = zone.getName();

                //
                // We need a fabric id to add a zone
                //
                TSTopologyNode anchor = (TSTopologyNode)
                        graphNodes_.get(zone.getParentOid());
                // The anchor is the zone's parent fabric node, which carries FABRIC_ID_KEY from
                // transformFabrics; a missing anchor throws a NullPointerException, which is not
                // caught here.
                fabricId = (FabricId) anchor.getProperty(FABRIC_ID_KEY);

                //
                // Add the new zone
                //
                impl_.addZone(fabricId, zName);

                //
                // Now add as many members as we have available to use.
                // All of them may not be in our topologies, in which case
                // we add what we can.
                //
                oids = (String[]) zones_.get(zone);
                if (oids != null) {

                    for (int j = 0; j < oids.length; j++) {

                        //
                        // Skip any member we don't have in the graph.
                        // It may be out of scope.
                        //
                        portNode = (TSTopologyNode) graphNodes_.get(oids[j]);
                        // Members not in graphNodes_ are skipped, so a zone can end up with only
                        // some of its ports.
                        if (portNode != null) {

                            impl_.addZoneMember(fabricId, zName, portNode);
                        }
                    }
                }
            }
            catch (TopologyDuplicateElementException tdee) {

                //
                // We simply continue when we encounter an illegal state.
                //
                continue;
            }
            catch (TopologyElementNotFoundException tenfe) {

                //
                // Do nothing (see above)
                //
            }
        }
    }

    private TSTopologyNode [] convertToArray() {

        //
        // Copy the graph nodes into an array for the caller
        //
        TSTopologyNode[] graph = new TSTopologyNode[graphNodes_.size()];
        int i = 0;
        TSTopologyNode node = null;

        for (Iterator j = graphNodes_.values().iterator(); j.hasNext(); ) {

            node = (TSTopologyNode) j.next();
            graph[i++] = node;
        }

        return graph;
    }

    private void createInternalSwitchPortLinks() {
        //
        // Links the children of each switch into a ring of edges,
        // stopping at the first edge that cannot be created.
        //
        try {
            // Uses the cached "Default Root SAN" topology.
            SanTopologyImpl topo = (SanTopologyImpl)
                    impl_.getSanTopologyCached("Default Root SAN");

            FabricTopology[] fabrics = topo.getFabrics();
            FabricTopology fabric = null;
            TSTopologyNode[] logicals = null;
            for (int i = 0; i < fabrics.length; i++) {

                fabric = fabrics[i];

                //
                // Take the switches of the fabric's physical topology
                //
                TSTopologyNode[] swits = fabric.getPhysicalTopology().getNodesByType(
                    "com.sun.netstorage.mgmt.component.model.domain.Switch");

                //
                // Traverse each switch (first tier in physical topology).
                //
                for (int j = 0; j < swits.length; j++) {

                    logicals = swits[j].getChildren();

                    for (int k = 0; k < logicals.length; k++) {

                        //
                        // When we hit the last child, we correct back to 0
                        // to make the link, effectively closing the ring.
                        //
                        TSTopologyNode next = null;

                        // Wraps to index 0 at the last child; with children a, b, c the edges are
                        // a-b, b-c, c-a, and a single child gets an edge to itself.
                        if (k == logicals.length - 1) {

                            next = logicals[0];
                        }
                        else {

                            next = logicals[k + 1];
                        }

                        //
                        // Create that very nested link!
                        //
                        impl_.addEdge(logicals[k], next, EDGE_SEMANTIC, false);
                    }
                }
            }
        }
        catch (TopologyElementNotFoundException tenfe) {

            // One failed edge ends the whole pass, leaving later switches unlinked.
            return;
        }
    }

    private void findRawEdgeInfo(ModelNode nodeData, Map props,
            String objectType) {

        //
        // We use the 'tombstone' links provided by the model implementation
        // to re-build the relationships.  They may not line up bi-directionally,
        // so the topology effectively 'breathes' to create linkages as it
        // re-assembles itself.
        //
        List ids = new ArrayList();

        //
        // Collect the 'tombstone' attached keys
        //
        String[] attached = nodeData.getAttachedNodeOids();
        if (attached != null && attached.length > 0) {

            for (int i = 0; i < attached.length; i++) {

                ids.add(attached[i]);
            }
        }

        //
        // Set the props, this identifies this node as having
        // 'attached' findings, which we address in assembleEdges()
        //
        if (ids.size() > 0) {

            props.put(ATTACHED_IDS_KEY, ids);
        }
    }

    private void moveComposites(String parentId, TSTopologyNode child, boolean internalOnly) {

        //
        // Re-add the parent node to the semantic SAN under the fabric the
        // edge belongs to, then do the same for its own parents.
        //
        try {
            TSTopologyNode me = (TSTopologyNode) graphNodes_.get(parentId);

            if (me != null) {

                FabricId fid = null;

                // For fabric edges the parent goes into the first fabric that holds the child but
                // not yet the parent; if none matches, fid stays null and nothing is added.
                if (!internalOnly) {
                    //
                    // Use the fabric that holds the child but not yet
                    // this node.
                    //
                    FabricTopology[] fabrics = impl_.getSanTopologyCached(
                        "Default Root SAN").getFabrics();
                    for (int i = 0; i < fabrics.length; i++) {

                        if (fabrics[i].contains(child) &&
                                !fabrics[i].contains(me)) {

                            fid = fabrics[i].getFabricId();
                            break;
                        }
                    }
                }
                else {
                    //
                    // For internal-only (DAS) links, bundle it under
                    // a default logical fabric.
                    //
                    fid = new FabricId("DAS Topology",
                            "Default Root SAN");
                }

                if (fid != null) {

                    // The parent is re-added with its existing children under the chosen fabric.
                    impl_.addNode(me.getSemanticObject(), me.getId(),
                        me.getType(), me.getProperties(), me.getChildren(), fid);

                    //
                    // Now traverse any parent links
                    //
                    String myId = (String) me.getProperty(PARENT_ID_KEY);

                    if (myId == null) {

                        return;
                    }

                    // Recurses up the parent chain until a node without PARENT_ID_KEY or one with
                    // no fabric to join.
                    moveComposites(myId, me, internalOnly);
                }
            }
        }
        catch (TopologyDuplicateElementException tdee) {
            // Any topology error ends the walk up the chain quietly.
            return;
        }
        catch (TopologyElementNotFoundException tenfe) {
            return;
        }
        catch (TopologyMalformedNodeException tmne) {
            return;
        }
    }

    private void removeTempProperties() {

        //
        // The following are temporary keys, used to control
        // the flow of node work through the maps.  They must be
        // removed before the nodes are returned to clients.
        //
        TopologyNodeAdapter node = null;

        for (Iterator i = graphNodes_.values().iterator(); i.hasNext(); ) {

            // Assumes every graph node is a TopologyNodeAdapter, since removeProperty is called on
            // that type.
            node = (TopologyNodeAdapter) i.next();
            node.removeProperty(FABRIC_ID_KEY);
            node.removeProperty(CHILD_IDS_KEY);
            node.removeProperty(PARENT_ID_KEY);
            node.removeProperty(ATTACHED_IDS_KEY);
            node.removeProperty(ZONE_MEMBERS_KEY);
        }
    }

    private TSTopologyNode transform(ModelNode nodeData, FabricId fabricId)
            throws TopologyDuplicateElementException,
                    TopologyMalformedNodeException
    {
        //
        // First pull the information
        //
        TSTopologyNode mapped = null;
        Map properties = null;

        String objectType = nodeData.getType();
        String objectId = nodeData.getOid();
        String objectSem = nodeData.getClass().getName();
        String[] childIds = nodeData.getChildOids();

        //
        // Translate node data into topology node
        //
        properties = assembleProperties(nodeData, objectType, fabricId);

        //
        // Add it to the topology
        //
        mapped = impl_.addNode(objectId, objectSem, objectType, properties,
            null, fabricId);

        //
        // if we have children, add the new node to the appropriate collection
        //
        if (childIds != null && childIds.length > 0) {
            //
            // The children are attached later in assembleComposites()
            //
            composites_.put(objectId, mapped);
        }

        return mapped;
    }

    private void transformChildren(FabricId fabricId, TSTopologyNode root) {

        ModelNode node = null;
        TSTopologyNode mappedNode = null;
        String objectType = null;
        String parentId = null;

        for (Iterator i = fabricsAndChildren_.values().iterator(); i.hasNext(); ) {

            try {
                //
                // Now work on adding the children of this fabric.
                //
                node = (ModelNode) i.next();
                objectType = node.getType();

                //
                // For a switch port, the parent is the switch; use the
                // switch's parent instead, when the switch is known.
                //
                parentId = node.getParentOid();

                // A SwitchPort's parent is its switch, so the switch's parent is used instead to
                // compare against the fabric; if the switch is unknown, the switch oid is
                // compared.
                if (objectType.equals("com.sun.netstorage.mgmt.component.model.domain.SwitchPort")) {

                    if (parentId != null) {

                        ModelNode parentNode = (ModelNode)
                                fabricsAndChildren_.get(parentId);

                        if (parentNode != null) {

                            parentId = parentNode.getParentOid();
                        }
                    }
                }

                //
                // Always test for the logical fabric
                //
                String testId = (String) root.getSemanticObject();

                // Only nodes whose resolved parent is this fabric are taken; others wait for their
                // own fabric's pass.
                if (parentId != null && parentId.equals(testId)) {

                    String key = node.getOid();

                    if (node.getType().equals("com.sun.netstorage.mgmt.component.model.domain.Zone")) {

                        //
                        // Zones must be handled after everything else is
                        // complete, see assembleZones().
                        //
                        zones_.put(node, node.getChildOids());
                    }
                    else {

                        mappedNode = transform(node, fabricId);
                        graphNodes_.put(key, mappedNode);
                    }
                    // Removing from modelNodes_ keeps the node out of the orphan pass.
                    modelNodes_.remove(key);
                }
            }
            catch (TopologyDuplicateElementException tdee) {
                continue;
            }
            catch (TopologyMalformedNodeException tmne) {
                // Ignorable
                continue;
            }
        }
    }

    private void transformFabrics(List fabricOids) {

        ModelNode node = null;
        String oid = null;
        String name = null;
        FabricId fabricId = null;
        TSTopologyNode mappedNode = null;

        for (Iterator i = fabricOids.iterator(); i.hasNext(); ) {

            try {
                oid = (String) i.next();

                //
                // Get the fabric and use it's name to make a semantic
                // fabric id
                //
                node = (ModelNode) fabricsAndChildren_.get(oid);
                name = node.getName();
                // Every fabric's id is under "Default Root SAN", named by the fabric node's name.
                fabricId = new FabricId(name,
                        "Default Root SAN");

                mappedNode = transform(node, fabricId);
                graphNodes_.put(oid, mappedNode);
                // Removing the fabric before transformChildren keeps it from being matched as a
                // child of itself.
                fabricsAndChildren_.remove(oid);

                //
                // Now work on adding the children
                //
                transformChildren(fabricId, mappedNode);
            }
            catch (TopologyDuplicateElementException tdee) {
                continue;
            }
            catch (TopologyMalformedNodeException tmne) {
                // Ignorable
                continue;
            }
        }
    }


    //
    // Package access methods
    //


    protected TSTopologyNode[] beginModelPull(PrintWriter out) {

        // A non-null writer turns on debug output and the edge counters; with null, debug_ is
        // turned off.
        debug_ = (out != null);

        //
        // Do our thing!
        //
        long tBegin = 0;
        long tEnd   = 0;
        int  nodeCount = 0;

        try {

            tBegin = System.currentTimeMillis();
            // Replaces the map built in the constructor with the persistence manager's result, so
            // the orphan pass later removes from that result.
            modelNodes_ = pm_.getModelNodes();
            tEnd = System.currentTimeMillis();
        }
        catch (PersistenceException pe) {

            //
            // Something bad has happened in the persistence logic.
            // Keep this simple and bail.
            //
            if (debug_) {
                out.println("Exception thrown in beginModelPull(), trying to retrieve ModelNodes! ");
                out.println(pe.getMessage());
            }
            // Returns null rather than an empty array, so callers must tell a failed pull from an
            // empty model.
            return null;
        }

        if (debug_) {

            Long tTime = new Long(tEnd - tBegin);
            nodeCount  = modelNodes_.size();

            out.println();
            out.println("ModelNodeAdapter.beginModelPull() DEV_DEBUG:");
            out.println("Retrieved " + nodeCount + " nodes from the model." +
                " This took " + tTime + "ms.");

            dumpModelNodes(out);
        }

        tBegin = System.currentTimeMillis();

        // Order matters: fabrics must claim their nodes before the orphan pass, composites need
        // every node in graphNodes_, edges and zones look nodes up there, and the temporary keys
        // are read until the last step.
        if (modelNodes_ != null && modelNodes_.size() > 0) {

            //
            // Preserve! Work is sensitive to ordering.
            //
            assembleFabrics();
            assembleOrphanNodes();
            assembleComposites();
            assembleEdges();
            assembleZones();

            // Runs only when the pull produced nodes; the temporary properties are read by every
            // step above and must not leave this class.
            removeTempProperties();
        }

        //
        // Done
        //
        TSTopologyNode[] results = convertToArray();
        tEnd = System.currentTimeMillis();

        if (debug_) {

            Long tTime = new Long(tEnd - tBegin);

            out.println("ModelNodeAdapter.beginModelPull() DEV_DEBUG:");
            out.println("It took Topology, " + tTime + "ms to translate " +
                nodeCount + " ModelNode's into graph semantics. ");
            out.println();
            out.println("Total fabric EDGE's created: " + fabricEdgeCount_);
            out.println("Total DAS EDGE's created: " + dasEdgeCount_);
            out.println("Total ORPHAN nodes created: " +
                    impl_.getOrphanNodeCount());
        }

        return results;
    }

    private void dumpModelNodes(PrintWriter out) {

        ModelNode model = null;
        int count = 0;

        out.println();
        out.println("***** ModelNodeAdapter.dumpModelNodes(), DEV_DEBUG, BEGIN_DUMP: *****");

        for (Iterator i = modelNodes_.values().iterator(); i.hasNext(); ) {

            model = (ModelNode) i.next();

            out.println();
            out.println("ModelNode " + count++ + ": ");

            out.println("\toid: " + model.getOid());
            out.println("\tparentOid: " + model.getParentOid());
            out.println("\ttype: " + model.getType());
            out.println("\tstatus: " + model.getStatus());
            out.println("\tname: " + model.getName());
            out.println("\tWWN: " + model.getWWN());

            String[] children = model.getChildOids();
            out.println("\tchildOid[]:");
            // getChildOids and getAttachedNodeOids are iterated without a null check in this dump.
            for (int j = 0; j < children.length; j++) {

                out.println("\t\t" + children[j]);
            }
            out.println();

            String[] edgeKeys = model.getAttachedNodeOids();
            out.println("\tattachedOid[]:");
            for (int j = 0; j < edgeKeys.length; j++) {

                out.println("\t\t" + edgeKeys[j]);
            }
            out.println();
        }

        out.println();
        out.println("***** DEV_DEBUG, END_DUMP: *****");

    }

    /**
     * SCCS id
     */
    static final String sccs_id = "@(#)ModelNodeAdapter.java 1.38  02/03/15 SMI";

}
