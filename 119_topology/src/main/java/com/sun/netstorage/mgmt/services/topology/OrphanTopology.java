package com.sun.netstorage.mgmt.services.topology;

/**
 * <p>Provides access to the set of nodes and edges on a specific
 * instance of an Orphan topology (the set of semi-connected nodes
 * that can not be placed on a fabric at this time).<p>
 */
public interface OrphanTopology extends Topology {
    /**
     * Orphan nodes are the ones that cannot yet be placed on a fabric.
     */
    static final String sccs_id = "%Z%%M% %I%   %E% SMI";

    /**
     * Returns all of the nodes within this topology.
     *
     * @return TSTopologyNode[]
     */
    public TSTopologyNode[] getMembers();

    /**
     * Get the total number of nodes within this topology layer.
     *
     * @return int
     */
    public int getNodeCount();
}
