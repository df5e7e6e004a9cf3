package com.sun.netstorage.mgmt.services.topology;

import diva.graph.modular.ModularGraphModel;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>This class represents an instance of  the set of nodes that could
 * not be represented on a known fabric/san.<p>
 *
 * <p>This class is a basic wrapper to the diva graph modeling
 * classes.<p>
 *
 * <p><font color="red">NOTE: not all of the interface methods are implemeted!
 * It is for internal persistence and locating orphaned nodes.</font></p>
 */
public class OrphanTopologyImpl implements OrphanTopology {
    static final String sccs_id = "%Z%%M% %I%   %E% SMI";
    private TopologyGraphAdapter topology_ = null;
    private TopologyNodeAdapter root_ = null;
    private static final String ORPHAN_ID = "ORPHAN_TOPOLOGY";

    public OrphanTopologyImpl() {
        // All members hang directly off this one root node.
        root_ = new TopologyNodeAdapter(null);
        topology_ = new TopologyGraphAdapter(root_);
    }

    /**
     * This method will add the member to the graph model via the
     * semantic adapter.
     *
     * @param semanticObject String
     * @param stringId String
     * @param properties Map
     * @param children TSTopologyNode[]
     * @param longId long
     * @return TSTopologyNode
     * @throws TopologyDuplicateElementException the node already exists
     */
    protected TSTopologyNode addMember(String semanticObject, String stringId, Map properties, TSTopologyNode[] children, long longId)
    throws TopologyDuplicateElementException {
        TopologyNodeAdapter topoNode = TopologyMutableGraphAdapter.createNode(semanticObject, stringId, properties, children, longId, root_);

        // The new node is built before the duplicate check, so the check relies on node equality
        // and not on identity.
        if(contains(topoNode))
            throw new TopologyDuplicateElementException("Given node already exists.");

        ((TopologyMutableGraphAdapter) topology_).addNode(topoNode, root_);

        return topoNode;
    }

    /**
     * This method will remove all members from the graph model.
     */
    protected void clear() {
        // A snapshot is taken first so that nodes are not removed from the graph while it is being
        // iterated.
        TSTopologyNode[] nodes = getMembers();

        for(int index = 0; index < nodes.length; index++) {
            try {
                removeMember(nodes[index]);
            } catch (TopologyElementNotFoundException e) {
                continue;
            }
        }
    }

    /**
     * This function returns <code>true</code> if the node exists in
     * the topology.
     *
     * @param node TSTopologyNode
     * @return boolean
     */
    public boolean contains(TSTopologyNode node) {
        if(node != null)
            return topology_.contains(node);

        return false;
    }

    /**
     * This function returns the string identifier for this this
     * topology layer.
     *
     * @return String
     */
    public String getId() {
        return ORPHAN_ID;
    }

    /**
     * This will retrieve all the member nodes.
     *
     * @return TSTopologyNode[]
     */
    public TSTopologyNode[] getMembers() {
        int count = getNodeCount();

        TSTopologyNode[] rv = new TSTopologyNode[count];

        int index = 0;
        // Assumes the graph reports exactly getNodeCount nodes; more would overflow the array.
        Iterator iter = ((ModularGraphModel) topology_).nodes(root_);

        while(iter.hasNext()) {
            TSTopologyNode node = (TSTopologyNode) iter.next();
            rv[index++] = node;
        }

        return rv;
    }

    /**
     * Get the total number of nodes within this topology layer.
     *
     * @return int
     */
    public int getNodeCount() {
        return ((ModularGraphModel) topology_).getNodeCount(root_);
    }

    /**
     * This is the corollary to addMember.
     *
     * @param node TSTopologyNode
     * @throws TopologyElementNotFoundException the node is not in the topology
     */
    protected void removeMember(TSTopologyNode node)
    throws TopologyElementNotFoundException  {
        if(contains(node))
            ((TopologyMutableGraphAdapter) topology_).removeNode(node);
        else
            throw new TopologyElementNotFoundException("Node not found within topology.");
    }

    /**
     * This is not very efficient, maybe a hash lookup table is needed.
     * @param semanticNode Object
     * @return TSTopologyNode
     */
    protected TSTopologyNode findNode(Object semanticNode) {
        TSTopologyNode[] members = getMembers();

        for(int index = 0; index < members.length; index++)
            if(((TopologyNodeAdapter) members[index]).getSemanticObject().equals(semanticNode))
                return members[index];

        return null;
    }

    /**
     * This is the last time the topology was changed which implies
     * a node was added or removed.
     *
     * @return Date
     */
    public Date lastUpdated() {
        return ((TopologyMutableGraphAdapter) topology_).lastUpdated();
    }

    /**
     * Returns a toString of this topology, which is only a node count.
     *
     * @return String
     */
    public String toString() {
        return new StringBuffer("Orphan topology node count: ").append(getNodeCount()).toString();
    }
}
