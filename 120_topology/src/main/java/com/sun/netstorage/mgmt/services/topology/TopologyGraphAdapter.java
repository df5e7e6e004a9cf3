package com.sun.netstorage.mgmt.services.topology;

import diva.graph.modular.Edge;
import diva.graph.modular.Graph;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 *
 * Abstract/Facade between ESSM Topology Management Service and Graph, which
 * is also an abstraction.
 *
 */
public class TopologyGraphAdapter extends TopologyMutableGraphAdapter
    implements TopologyGraph {

    /**
     * Kept as the caller's list, not copied, so later changes to that list show up in
     * getFabricNames.
     */
    private List fabricNames_ = null;

    /**
     *
     * @param graph the underlying graph
     * @param fabricNames fabric names, all of them
     */
    public TopologyGraphAdapter(Graph graph, List fabricNames) {
        super(graph);
        fabricNames_ = fabricNames;
    }

    /**
	 * Determines if the topology graph contains the node
	 * @param oid the oid
     * @param id the id
     * @param type node type
	 * @return true if it does, false otherwise
	 */
    protected boolean contains(String oid, String id, String type) {
        // A null oid never matches. A null id or type is not checked here and fails in equals only
        // if a node's own id or type is null.
        if (oid == null)
            return false;

        // Linear scan of every node under the root, so each call costs O(n).
        Iterator i = nodes(getRoot());
        TSTopologyNode tmp = null;
        while (i.hasNext()) {
            tmp = (TSTopologyNode)i.next();
            if (tmp.getOid().equals(oid) &&
                tmp.getId().equals(id) &&
                tmp.getType().equals(type)) {
                return true;
            }
        }

        return false;
    }

    /**
     *
     * @param node node
     * @return a shallow (1), deeep (2), or no recursion indicator
     * based on a node type
     */
    private int determineRecursion(TSTopologyNode node) {
        // NxPort nodes take their parent's type, so a port recurses like the device that owns it.
        // Clusters are treated like their member host or subsystem type.
        String nodeType = node.getType();

        if (nodeType.equals("com.sun.netstorage.mgmt.component.model.domain.NxPort"))
            nodeType = node.getImmediateParent().getType();
        else if (nodeType.equals("com.sun.netstorage.mgmt.component.model.domain.HostCluster"))
            nodeType = "com.sun.netstorage.mgmt.component.model.domain.StorageHost";
        else if (nodeType.equals("com.sun.netstorage.mgmt.component.model.domain.SubSystemCluster"))
            nodeType = "com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem";

        // Result is 1 for HBA or host, 2 for subsystem and 0 otherwise. getPeersRecurse uses this
        // to decide which peer types end the walk.
        if (nodeType.equals("com.sun.netstorage.mgmt.component.model.domain.HBA") ||
            nodeType.equals("com.sun.netstorage.mgmt.component.model.domain.StorageHost")) {
            return 1;
        } else if (nodeType.equals("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem")) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     *
     * @param nodeSet list of nodes
     * @return Set of connecting switches amongst the nodes
     */
    private Set findCascadedSwitches(Set nodeSet) {
        // Shared across every switch in the set so each switch is walked at most once, whichever
        // side found it first.
        Set stopPointNodes = new HashSet();
        Set cascadedSwitches = new HashSet();

        Iterator i = nodeSet.iterator();
        TSTopologyNode node = null;
        while (i.hasNext()) {
            node = (TSTopologyNode)i.next();
            if (node.getType().equals("com.sun.netstorage.mgmt.component.model.domain.Switch")) {
                stopPointNodes.add(node);
                // Outbound and inbound walks must both run before the switch itself is added.
                // Together they collect the switches reachable through its ports in either
                // direction.
                cascadedSwitches.addAll(findCascadedSwitchesOutbound(node, stopPointNodes));
                cascadedSwitches.addAll(findCascadedSwitchesInbound(node, stopPointNodes));
                cascadedSwitches.add(node);
            }
        }

        // Ports of every collected switch are added last, once the full switch set is known.
        cascadedSwitches.addAll(findSwitchPorts(cascadedSwitches));

        return cascadedSwitches;
    }

    /**
     *
     * @param node source switch node
     * @param stopPoints set of nodes for recursion
     * @return Set of connecting switches
     */
    private Set findCascadedSwitchesInbound(TSTopologyNode node,
        Set stopPoints) {
        // Follows in-edges of each port of this switch. Only a SwitchPort at the far end counts,
        // and its parent switch is taken.
        Set cSwitches = new HashSet();

        TSTopologyNode tnode = null;
        TSTopologyNode child = null;
        TSTopologyEdge[] tedges = null;

        TSTopologyNode[] children = node.getChildren();
        for (int i = 0; i < children.length; i++) {
            child = children[i];
            tedges = child.getInEdges();
            for (int j = 0; j < tedges.length; j++) {
                tnode = tedges[j].getHeadNode();
                if (tnode.getType().equals("com.sun.netstorage.mgmt.component.model.domain.SwitchPort")) {
                    tnode = tnode.getImmediateParent();
                    if (!stopPoints.contains(tnode)) {
                        stopPoints.add(tnode);
                        // The result of the recursive call is merged into cSwitches, so
                        // switches gathered from earlier ports in this call are kept.
                        cSwitches.addAll(findCascadedSwitchesInbound(tnode, stopPoints));
                    }

                    // Added even when already visited, so a switch met twice is still reported by
                    // this call.
                    cSwitches.add(tnode);
                }
            }
        }

        return cSwitches;
    }

    /**
     *
     * @param node source switch node
     * @param stopPoints set of nodes for recursion
     * @return Set of connecting switches
     */
    private Set findCascadedSwitchesOutbound(TSTopologyNode node,
        Set stopPoints) {
        // Mirror of the inbound walk, using out-edges and their tail nodes instead.
        Set cSwitches = new HashSet();

        TSTopologyNode tnode = null;
        TSTopologyNode child = null;
        TSTopologyEdge[] tedges = null;

        TSTopologyNode[] children = node.getChildren();
        for (int i = 0; i < children.length; i++) {
            child = children[i];
            tedges = child.getOutEdges();
            for (int j = 0; j < tedges.length; j++) {
                tnode = tedges[j].getTailNode();
                if (tnode.getType().equals("com.sun.netstorage.mgmt.component.model.domain.SwitchPort")) {
                    tnode = tnode.getImmediateParent();
                    if (!stopPoints.contains(tnode)) {
                        stopPoints.add(tnode);
                        // Like the inbound walk, the recursive result is merged into the set
                        // built so far.
                        cSwitches.addAll(findCascadedSwitchesOutbound(tnode, stopPoints));
                    }

                    cSwitches.add(tnode);
                }
            }
        }

        return cSwitches;
    }

    /**
     *
     * @param node node to trace
     * @return Set of findable composite type nodes in one level only
     */
    private Set findComposites(TSTopologyNode node) {
        Set compositeSet = new HashSet();

        // By definition, composites have a parent, either immediate or not
        // immediate
        compositeSet.addAll(getAllParents(node));
        // Any other type contributes only its ancestors.
        if (node.getType().equals("com.sun.netstorage.mgmt.component.model.domain.StorageHost")) {
            compositeSet.addAll(findHostChildren(node));
        } else if (node.getType().equals("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem")) {
            compositeSet.addAll(findStorageChildren(node));
        }

        // should only be host or storage

        return compositeSet;
    }

    /**
     *
     * @param node storage host type node
     * @return set of the host's children contained in the graph and their children
     */
    private Set findHostChildren(TSTopologyNode node) {
        // Keeps only direct children that are in this graph, plus their own direct children.
        // Grandchildren are not checked with contains.
        Set hostChildren = new HashSet();

        TSTopologyNode tnode = null;
        TSTopologyNode[] children = node.getChildren();
        for (int i = 0; i < children.length; i++) {
            tnode = children[i];
            if (contains(tnode)) {
                hostChildren.add(tnode);

                TSTopologyNode[] ch = tnode.getChildren();
                for (int j = 0; j < ch.length; j++) {
                    hostChildren.add(ch[j]);
                }
            }
        }

        return hostChildren;
    }

    /**
     *
     * @param nodeSet set to look
     * @param parent base node
     * @return Set of nodes
     */
    private Set findPeerableNodes(Set nodeSet, TSTopologyNode parent) {
        Set peerableNodes = new HashSet();

        // special endpoints
        if (isHbaOrSwitchType(parent) || isSSSType(parent)) {
            peerableNodes.add(parent);
            return peerableNodes;
        }

        // traverse whole set
        String type = null;
        Iterator i = nodeSet.iterator();
        while (i.hasNext()) {
            TSTopologyNode node = (TSTopologyNode)i.next();
            type = node.getType();

            // The unused type variable plays no part in the test.
            if (isHbaOrSwitchType(node) || isSSSType(node))
                peerableNodes.add(node);
        }

        return peerableNodes;
    }

    /**
     *
     * @param node Node with parent
     * @return connecting storage subsystem children
     */
    private Set findStorageChildren(TSTopologyNode node) {
        Set storageChildren = new HashSet();

        TSTopologyNode[] children = node.getChildren();
        for (int i = 0; i < children.length; i++) {
            storageChildren.add(children[i]);
        }

        return storageChildren;
    }

    /**
     *
     * @param node node for recursion
     * @return a set of switches
     */
    private Set findSwitches(TSTopologyNode node) {
        // For a host, peers are taken from each of its children, the ports. A subsystem's peers
        // are taken from the node itself. Other types yield only an empty set.
        Set switchSet = new HashSet();

        TSTopologyNode tnode = null;
        if (node.getType().equals("com.sun.netstorage.mgmt.component.model.domain.StorageHost")) {
            TSTopologyNode[] children = node.getChildren();
            for (int i = 0; i < children.length; i++) {
                TSTopologyNode[] peers = getPeers(children[i]);
                for (int j = 0; j < peers.length; j++) {
                    tnode = peers[j];
                    switchSet.add(tnode);
                }
            }
        } else if (node.getType().equals("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem")) {
            TSTopologyNode[] peers = getPeers(node);
            for (int i = 0; i < peers.length; i++) {
                tnode = peers[i];
                switchSet.add(tnode);
            }
        }

        // Ports of any Switch nodes in the peer set are added, so the result holds both switches
        // and their ports.
        switchSet.addAll(findSwitchPorts(switchSet));

        return switchSet;
    }

    /**
     *
     * @param nodeSet nodes
     * @return switch ports of a set of switches
     */
    private Set findSwitchPorts(Set nodeSet) {
        Set switchPortSet = new HashSet();

        Iterator i = nodeSet.iterator();
        TSTopologyNode node = null;
        TSTopologyNode[] children = null;
        while (i.hasNext()) {
            node = (TSTopologyNode)i.next();
            if (node.getType().equals("com.sun.netstorage.mgmt.component.model.domain.Switch")) {
                children = node.getChildren();
                for (int j = 0; j < children.length; j++) {
                    switchPortSet.add(children[j]);
                }
            }
        }

        return switchPortSet;
    }

    /**
     * Gets all edges in the graph
     * @return array of edges
     */
    public TSTopologyEdge[] getAllEdges() {
        // A Set removes duplicates, since an edge appears as an out-edge at one port and an
        // in-edge at the other.
        Set edges = new HashSet();
        TSTopologyNode[] nodes = getNodes();

        TSTopologyEdge[] ins = null;
        TSTopologyEdge[] outs = null;

        for (int i = 0; i < nodes.length; i++) {
            String type = nodes[i].getType();

            // only ports carry edges
            if ((type.equals("com.sun.netstorage.mgmt.component.model.domain.NxPort")) ||
                (type.equals("com.sun.netstorage.mgmt.component.model.domain.SwitchPort"))) {
                ins = nodes[i].getInEdges();
                for (int j = 0; j < ins.length; j++) {
                    edges.add(ins[j]);
                }

                outs = nodes[i].getOutEdges();
                for (int j = 0; j < outs.length; j++) {
                    edges.add(outs[j]);
                }
            }
        }

        return (TSTopologyEdge[])edges.toArray(new TSTopologyEdge[edges.size()]);
    }

    /**
     *
     * @param node whatever node
     * @return recursive set of parents
     */
    private Set getAllParents(TSTopologyNode node) {
        Set parents = new HashSet();

        // Climbs the parent chain and stops before a Fabric node or at the top. The node itself
        // and any Fabric ancestor are never included.
        TSTopologyNode tnode = node.getImmediateParent();
        while ((tnode != null) &&
               !(tnode.getType().equals("com.sun.netstorage.mgmt.component.model.domain.Fabric"))) {
            parents.add(tnode);
            tnode = tnode.getImmediateParent();
        }

        return parents;
    }


    /**
	 * Returns all nodes of the graph
	 * @return node array
	 */
	public synchronized TSTopologyNode[] getNodes() {
		TSTopologyNode node = null;
		// The array is sized from getNodeCount. The iteration is assumed to return the same count,
		// or the array is left short or overflows.
		int count = getNodeCount();
		TSTopologyNode[] nodes = new TSTopologyNode[count];

		int index = 0;

		Iterator i = nodes(getRoot());
		while (i.hasNext()) {
			node = (TSTopologyNode)i.next();
			nodes[index] = node;
			index++;
		}

		return nodes;
	}

    /**
     * Every simple path from source to destination along out-edges, each as its nodes from source
     * to destination.
     * @param source start node
     * @param destination end node
     * @return paths, none if either node is null
     */
    public synchronized TSTopologyNode[][] getPathsBetween(TSTopologyNode source,
        TSTopologyNode destination) throws TopologyElementNotFoundException {
        if (source == null || destination == null)
            return new TSTopologyNode[0][0];
        if (!contains(source) || !contains(destination))
            throw new TopologyElementNotFoundException(
                TopologyElementNotFoundException.NODE_NOT_FOUND);

        List visited = new ArrayList();
        visited.add(source);
        return convertToArrays(getPathsBetween(source, destination, visited,
            new ArrayList()));
    }

    private List getPathsBetween(TSTopologyNode source,
        TSTopologyNode destination, List visited, List paths) {
        if (source.equals(destination)) {
            // visited keeps changing, so the path is a copy of it
            paths.add(new ArrayList(visited));
            return paths;
        }
        Iterator edges = ((TopologyNodeAdapter)source).outEdges();
        while (edges.hasNext()) {
            TSTopologyNode target = (TSTopologyNode)((Edge)edges.next()).getTail();
            if (!visited.contains(target)) {
                visited.add(target);
                getPathsBetween(target, destination, visited, paths);
                visited.remove(target);
            }
        }
        return paths;
    }

    /**
     *
     * @param hs for conversion
     * @return two-dimensional node array
     */
    private TSTopologyNode[][] convertToArrays(List hs) {
        // Each inner list becomes one row, in iteration order. Rows may differ in length.
        TSTopologyNode[][] thing = null;
        thing = new TSTopologyNode[hs.size()][];
        int jh = 0;
        Iterator mi = hs.iterator();
        while (mi.hasNext()) {
            int jv = 0;
            List hh = (List)mi.next();
            thing[jh] = new TSTopologyNode[hh.size()];
            Iterator si = hh.iterator();
            while (si.hasNext())
                thing[jh][jv++] = (TSTopologyNode)si.next();
            jh++;
        }

        return thing;
    }

    /**
     *
     * @param node the start node
     * @param forDeepRecursion whether to recurse deeply
     * @return Set of connected nodes, either shallow or deep
     */
    protected Set getConnectivityGraph(TSTopologyNode node,
        boolean forDeepRecursion) {
        Set connectivityGraph = new HashSet();
        connectivityGraph.add(node);
        connectivityGraph.addAll(getAllParents(node));

        TSTopologyNode tnode = null;
        Iterator iter = null;
        // Deep mode collects the node, its ancestors and all descendants. It then walks peers from
        // each peerable endpoint, and adds the ancestors and descendants of every peer found.
        if (forDeepRecursion) {
            int recursionType = 0;

            // 0 = no recursion 1 = shallow 2 = deep

            Set accessVisitedSet = new HashSet();
            accessVisitedSet.add(node);
            connectivityGraph.addAll(recurseChildren(node, accessVisitedSet));

            Set peerableNodeSet = findPeerableNodes(connectivityGraph, node);
            recursionType = determineRecursion(node);

            Set peerSet = null;
            Set innerRecurseSet = null;

            iter = peerableNodeSet.iterator();
            while (iter.hasNext()) {
                tnode = (TSTopologyNode)iter.next();
                // A fresh visited set for each start point, seeded with the origin node so the
                // walk does not return to it.
                Set peersSetVisited = new HashSet();
                peersSetVisited.add(node);
                peerSet = getPeersRecurse(tnode, peersSetVisited,
                    recursionType);
                connectivityGraph.addAll(peerSet);

                Iterator recurseNodes = peerSet.iterator();
                while (recurseNodes.hasNext()) {
                    tnode = (TSTopologyNode)recurseNodes.next();
                    innerRecurseSet = new HashSet();
                    innerRecurseSet.add(tnode);
                    connectivityGraph.addAll(getAllParents(tnode));
                    connectivityGraph.addAll(recurseChildren(tnode, innerRecurseSet));
                }
            }
        } else {
            connectivityGraph.addAll(
                getConnectivityGraphShallow(node));
        }

        return connectivityGraph;
    }

    /**
     *
     * @param node parent node
     * @return non recursive results
     */
    private Set getConnectivityGraphShallow(TSTopologyNode node) {
        Set connectivityGraph = new HashSet();
        // A port gets only its direct peers and their ancestors. A non-port also gets its
        // children, and through them the peers of ports found below.
        if (isPortType(node)) {
            connectivityGraph.addAll(getPeersAndParents(node));
            return connectivityGraph;
        }

        Set visitedSet = null;
        TSTopologyNode child = null;

        TSTopologyNode[] children = node.getChildren();
        for (int i = 0; i < children.length; i++) {
            // Each child gets its own visited set, so subtrees are walked independently and may
            // overlap.
            visitedSet = new HashSet();

            child = children[i];
            connectivityGraph.add(child);
            if (isPortType(child)) {
                connectivityGraph.addAll(getPeersAndParents(child));
            } else {
                visitedSet.add(child);

                connectivityGraph.addAll(recurseChildrenGetPeers(child, visitedSet));
            }
        }

        return connectivityGraph;
    }

    /**
     * Get the fabric names
     * @return the fabric names
     */
    public synchronized String[] getFabricNames() {
        // A null list given to the constructor makes this throw.
        return (String[])fabricNames_.toArray(new String[fabricNames_.size()]);
    }

    /**
     *
     * @param node source
     * @param key other end
     * @return full paths only
     */
    private Set getFullPathsOnly(TSTopologyNode node, TSTopologyNode key) {
        Set fullPathSet = new HashSet();
        // Empty unless both ends are in this graph.
        if (!contains(node) || !contains(key))
            return fullPathSet;


        List paths = null;
        List tmpListAdd = null;
        List tmpSet = null;
        TSTopologyNode tnode = null;
        TSTopologyNode child = null;
        TSTopologyNode[] children = node.getChildren();
        for (int i = 0; i < children.length; i++) {
            // Paths are searched from each child of the start node, not from the start node
            // itself.
            paths = new ArrayList();
            tmpListAdd = new ArrayList();
            child = children[i];
            tmpListAdd.add(child);
            tmpSet = getFullPathsOnly(child, key,
                tmpListAdd, paths);

            Iterator setter = tmpSet.iterator();
            while (setter.hasNext()) {
                List listTmp = (List)setter.next();
                Iterator setter2 = listTmp.iterator();
                while (setter2.hasNext()) {
                    // Each node on a path is added with two levels of its children. The inline
                    // tags give the expected roles, port, then switch, then port.
                    tnode = (TSTopologyNode)setter2.next();
                    fullPathSet.add(tnode); // port
                    TSTopologyNode[] children2 = tnode.getChildren();
                    for (int q = 0; q < children2.length; q++) {
                        fullPathSet.add(children2[q]); // switch intermediary
                        TSTopologyNode[] children3 = children2[q].getChildren();
                        for (int w = 0; w < children3.length; w++) {
                            fullPathSet.add(children3[w]); // port intermediary
                        }
                    }
                }
            }
        }

        return fullPathSet;
    }

    /**
     * Depth-first search collecting every path from node to end.
     *
     * @param node the source
     * @param end the target
     * @param tmpList current path (recursion)
     * @param paths the matrix of final paths
     * @return the matrix of paths in the form of
     * a List with a List hidden inside
     */
    private List getFullPathsOnly(TSTopologyNode node, TSTopologyNode end,
        List tmpList, List paths) {
        // equals is used, not identity, to detect the target.
        if (node.equals(end)) {
            List tmpList2 = new ArrayList();
            tmpList2.addAll(tmpList);
            paths.add(tmpList2);
            return paths;
        } else {
            // The cast assumes every node is a TopologyNodeAdapter. Edges are followed head to
            // tail, which is outbound.
            Iterator iter = ((TopologyNodeAdapter)node).outEdges();
            while (iter.hasNext()) {
                TSTopologyNode tnode = (TSTopologyNode)((Edge)iter.next()).getTail();
                // A node already on the current path is skipped, so cycles cannot recurse forever.
                if (!tmpList.contains(tnode)) {
                    tmpList.add(tnode);
                    getFullPathsOnly(tnode, end, tmpList, paths);
                    // Backtracks so the same list can be reused for sibling branches.
                    tmpList.remove(tnode);
                }
            }
        }

        return paths;
    }

    /**
     *
     * @param start hba type
     * @param end SSS type
     * @param forDeepRecursion fetch the ancillary composite and switch
     * sets as well
     * @return paths of Set of Sets in the graph, based on a parameter
     */
    protected Set getPathsGraph(TSTopologyNode start, TSTopologyNode end,
        boolean forDeepRecursion) {
        Set pathsGraph = new HashSet();

        // Path mode needs both ends. Start and end are added only when at least one path node was
        // found.
        if ((!forDeepRecursion) && (start != null) && (end != null)) {
            pathsGraph.addAll(getFullPathsOnly(start, end));

            if (pathsGraph.size() > 0) {
                pathsGraph.add(start);
                pathsGraph.add(end);
            }
        } else if (forDeepRecursion) {
            // Deep mode takes either end alone. Cascaded switches are searched over everything
            // gathered from both ends.
            if (start != null) {
                pathsGraph.add(start);
                pathsGraph.addAll(findSwitches(start));
                pathsGraph.addAll(findComposites(start));
            }

            if (end != null) {
                pathsGraph.add(end);
                pathsGraph.addAll(findSwitches(end));
                pathsGraph.addAll(findComposites(end));
            }

            pathsGraph.addAll(findCascadedSwitches(pathsGraph));
        }

        return pathsGraph;
    }

    /**
     *
     * @param node whatever node
     * @return peers of the node and all of the peers' parents
     */
    private Set getPeersAndParents(TSTopologyNode node) {
        Set peersAndParents = new HashSet();

        TSTopologyNode tnode = null;
        TSTopologyNode[] peers = getPeers(node);
        for (int i = 0; i < peers.length; i++) {
            tnode = peers[i];
            peersAndParents.add(tnode);
            peersAndParents.addAll(getAllParents(tnode));
        }

        return peersAndParents;
    }

    /**
     *
     * @param node the node to get peers for
     * @param visitedSet set i've visited
     * @param recursionType type of recursion
     * @return Set of peer nodes
     */
    private Set getPeersRecurse(TSTopologyNode node, Set visitedSet,
        int recursionType) {
        Set peersSet = new HashSet();

        TSTopologyNode[] peers = getPeers(node);
        for (int i = 0; i < peers.length; i++) {
            if (!visitedSet.contains(peers[i])) {
                // Type 0 stops at any peer unless the current node is a Switch. Type 1 skips HBA
                // peers and type 2 skips subsystem peers. Skipped peers are neither visited nor
                // recursed into.
                if (((recursionType == 0) &&
                    !(node.getType().equals("com.sun.netstorage.mgmt.component.model.domain.Switch"))) ||
                    ((recursionType == 1) &&
                    (peers[i].getType().equals("com.sun.netstorage.mgmt.component.model.domain.HBA"))) ||
                    ((recursionType == 2) &&
                    (peers[i].getType().equals("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem")))) {
                    continue;
                }
                visitedSet.add(peers[i]);
                // The recursive result replaces peersSet. The full visited set is merged back in
                // after each peer anyway, so it holds everything visited.
                peersSet = getPeersRecurse(peers[i], visitedSet,
                    recursionType);
            }

            // Runs for each peer, even skipped ones, so the result is the whole shared visited
            // set, not only this node's peers.
            peersSet.addAll(visitedSet);
        }

        return peersSet;
    }

    /**
     *
     * @param node the node to check
     * @return true or false
     */
    private boolean isHbaOrSwitchType(TSTopologyNode node) {
        String type = node.getType();
        return ((type.equals("com.sun.netstorage.mgmt.component.model.domain.HBA")) ||
            (type.equals("com.sun.netstorage.mgmt.component.model.domain.Switch")));
    }

    /**
     *
     * @param node a port or switch
     * @return whether or not the node is a port of any type
     */
    private boolean isPortType(TSTopologyNode node) {
        String type = node.getType();
        return ((type.equals("com.sun.netstorage.mgmt.component.model.domain.NxPort")) ||
            (type.equals("com.sun.netstorage.mgmt.component.model.domain.SwitchPort")));
    }

    /**
     *
     * @param node the node to check
     * @return true or false
     */
    private boolean isSSSType(TSTopologyNode node) {
        return node.getType().equals("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem");
    }

    /**
     *
     * @param node whatever
     * @param visitedSet visits
     * @return Set recursive descent
     */
    private Set recurseChildren(TSTopologyNode node, Set visitedSet) {
        Set children = new HashSet();

        TSTopologyNode child = null;
        TSTopologyNode[] achildren = node.getChildren();
        for (int i = 0; i < achildren.length; i++) {
            child = achildren[i];
            if (!visitedSet.contains(child)) {
                visitedSet.add(child);
                // As in the peer walk, the recursive result is replaced and then refilled from the
                // shared visited set. The result is every node visited so far.
                children = recurseChildren(child, visitedSet);
            }

            children.addAll(visitedSet);
        }

        return children;
    }

    /**
     *
     * @param node one to recurse
     * @param visited visited ones
     * @return all children and their peers
     */
    private Set recurseChildrenGetPeers(TSTopologyNode node, Set visited) {
        Set set = new HashSet();

        // recursion with port peers

        TSTopologyNode child = null;
        TSTopologyNode[] achildren = node.getChildren();
        for (int i = 0; i < achildren.length; i++) {
            child = achildren[i];
            if (!visited.contains(child)) {
                visited.add(child);
                set = recurseChildrenGetPeers(child, visited);

                // The peers and ancestors of a port are added to the visited set. They are
                // returned, but their children are not walked.
                if (isPortType(child))
                    visited.addAll(getPeersAndParents(child));
            }

            set.addAll(visited);
        }

        return set;
    }

    /**
	 * Returns the "id"
	 * @return id
	 */
	public synchronized String getId() {
		return ((TopologyNodeAdapter)getRoot()).getId();
	}

	/**
	 * Returns the node count
	 * @return node count
	 */
	public synchronized int getNodeCount() {
		return getNodeCount(getRoot());
	}

	/**
	 * Determines if the topology graph contains the node
	 * @param node the node
	 * @return true if it does, false otherwise
	 */
	public synchronized boolean contains(TSTopologyNode node) {
		if (node == null)
			return false;

		Iterator i = nodes(getRoot());
		TSTopologyNode tmp = null;
		while (i.hasNext()) {
			tmp = (TSTopologyNode)i.next();
			if (tmp.equals(node))
				return true;
		}

		return false;
	}

	/**
	 * Returns the nodes of a type
	 * @param type the node type
	 * @return node array
	 */
	public synchronized TSTopologyNode[] getNodesByType(String type) {
		// Sized to the total node count and then trimmed to the matches. A null type or an empty
		// graph returns a full-length array of nulls, not an empty one.
		int count = getNodeCount();
		TSTopologyNode[] nodes = new TSTopologyNode[count];

		if ((type == null) || (count < 1))
			return nodes;

		int index = 0;
		TSTopologyNode[] tnodes = getNodes();
		for (int i = 0; i < tnodes.length; i++) {
			if (tnodes[i].getType().equals(type)) {
				nodes[index] = tnodes[i];
				index++;
			}
		}

		return trimArray(nodes, index);
	}

	/**
	 * Returns the topology graph peers
	 * @param n node
	 * @return peer array
	 */
	public synchronized TSTopologyNode[] getPeers(TSTopologyNode n) {
		// Peers are the far ends of in-edges, which are heads, and of out-edges, which are tails.
		// A Set removes a node linked both ways.
		if ((n == null) || (!contains(n)))
			return new TSTopologyNode[0];

		TSTopologyNode node = null;
		Set set = new HashSet();
		TSTopologyEdge[] edges = n.getInEdges();

		for (int i = 0; i < edges.length; i++) {
			node = edges[i].getHeadNode();
			set.add(node);
		}

		edges = n.getOutEdges();
		for (int i = 0; i < edges.length; i++) {
			node = edges[i].getTailNode();
			set.add(node);
		}

		return (TSTopologyNode[])set.toArray(new TSTopologyNode[set.size()]);
	}

	/**
	 * Returns this entire topology graph in XML
	 * @return xml
	 */
	public String toXML() {
		TSTopologyNode[] nodes = getNodes();
		StringBuffer xml = new StringBuffer();
		// Node XML is appended as returned, with nothing escaped here.
		xml.append("<graph>");
		xml.append("<nodesList>");
		for (int i = 0; i < nodes.length; i++) {
			xml.append(nodes[i].toXML());
		}

		xml.append("</nodesList>");
		xml.append("</graph>");
		return new String(xml);
	}

	/**
	 * Trims an elements in an array
	 * @param nodes provide an array
	 * @param index to index for trimming
	 * @return array the trimmed array
	 */
	private TSTopologyNode[] trimArray(TSTopologyNode[] nodes, int index) {
		// index must not be greater than nodes.length.
		TSTopologyNode[] ntmp = new TSTopologyNode[index];
		for (int i = 0; i < index; i++)
			ntmp[i] = nodes[i];

		return ntmp;
	}

    /**
     *
     * @return graph description string
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append("Graph id: ").
            append(getId()).
            append(", node count: ").
            append(getNodeCount());

        return buf.toString();
    }

	static final String sccs_id =
        "@(#)TopologyGraphAdapter.java 1.29   03/07/10 SMI";

    private static final String FAKE_EDGE_SEMANTIC =
        "Fake/Unused Edge Semantic! ";

    private class GenericSwitchRouter {}
}
