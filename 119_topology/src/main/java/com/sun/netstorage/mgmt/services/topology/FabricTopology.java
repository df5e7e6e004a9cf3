package com.sun.netstorage.mgmt.services.topology;

/**
 * The FabricTopology interface is the principal abstraction for
 * representing a Fabric within the Topology Service abstraction.  A
 * Fabric is a physical SAN and is re-assembled by the Topology Service
 * when various topology agents report can view it.  The
 * FabricTopology interface provides access to various types of fabric
 * views that can be obtained.  It also surfaces the zoning of the
 * fabric.
 */
public interface FabricTopology extends Topology
{
    /**
     * Every implementation is compared by FabricId, so two topologies of the same fabric are equal
     * even if their graphs differ.
     */
    static final String sccs_id = "@(#)FabricTopology.java 1.11  02/03/21 SMI";


    /**
     * The physical topology is the topology as it actually exists.
     * This may be a reassembled Manager view, or it may be
     * asynchronously updated representation as reassembled by a
     * server Topology Agent.
     */
    TopologyGraph getPhysicalTopology();


    /**
     * Create a snapshot of the fabric topology as it currently
     * exists.
     */
    FabricTopology getSnapShot();


    /**
     * Return an array containing all Zone objects in the fabric.
     * @return An array of zones contained in the fabric
     */
    Zone[] getZones();
	
	
	/**
	 * Returns the FabricId object for this topology
	 * @return the FabricId object for this topology
	 * @see Topology#getSanId
	 */
	FabricId getFabricId();


	/** 
	 * Gets the TSTopologyNodes that subset by the 
	 * given predicate.
	 * @param predicate the predicate to execute on all members
	 *   of this SAN
	 * @return an array containing TSTopologyNode objects that 
     *   qualify
	 */
	TSTopologyNode[] getTopologySubset(TopologyPredicate predicate);

    /** 
     * Get a Zone object representing the named zone.
     *
     *
     * @param zoneName The name of the requested zone
     * @return A Zone object representing the named zone.
     * @exception TopologyElementNotFoundException TopologyElementNotFoundException
     * @see Zone
     */
    Zone getZone(String zoneName) throws
        TopologyElementNotFoundException;
}
