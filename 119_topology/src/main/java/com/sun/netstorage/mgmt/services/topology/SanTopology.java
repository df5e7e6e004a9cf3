package com.sun.netstorage.mgmt.services.topology;

/**
 * Provides access to the set of (potentially) many fabric topologies, which
 * requires the notion of a SAN container.
 */
public interface SanTopology extends Topology {
    static final String sccs_id = "@(#)SanTopology.java 1.7   02/02/26 SMI";


    /**
     * Returns <code>true</code> the given fabric id is part
     * of this topology layer.
     *
     * @param fabricId String
     * @return boolean
     */
    public boolean contains(String fabricId);

    /**
     * Return the number of nodes in the DAS topology.
     *
     * @return int
     */
    public int getDasNodeCount();

    /**
     * Get the DAS topology.
     *
     * @return TopologyGraph
     */
    public TopologyGraph getDasTopology();

    /**
     * Returns the fabric instance for a given fabric id.  If this returns
     * <code>null</code>, then the fabric was not found.
     *
     * @param fabricId String
     * @return FabricTopology
     */
    public FabricTopology getFabric(String fabricId);

    /**
     * This will return the count of connected fabrics.
     *
     * @return int
     */
    public int getFabricCount();

    /**
     * This will return all the known (connected) fabrics
     * at the time the get was executed.
     *
     * @return FabricTopology[]
     */
    public FabricTopology[] getFabrics();

    /**
     * One graph of every node of the SAN: the fabrics' and the direct attached ones.
     *
     * @return TopologyGraph
     */
    public TopologyGraph getAll();

    /**
     * The part of a graph of this SAN that lies on the paths between two of its nodes (with their
     * switches and composites when deep).
     *
     * @return TopologyGraph
     */
    public TopologyGraph getPathsGraph(TopologyGraph graph, TSTopologyNode tail,
        TSTopologyNode head, boolean deep);

    /**
     * The part of a graph of this SAN that is connected to one of its nodes (directly only,
     * unless deep).
     *
     * @return TopologyGraph
     */
    public TopologyGraph getConnectivityGraph(TopologyGraph graph, TSTopologyNode node,
        boolean deep);
}
