package com.sun.netstorage.mgmt.services.topology;

/**
 * A ZoneTopologyBuilder is an interface defining the maintenance
 * operations for Zone.
 */
public interface ZoneTopologyBuilder {

    /**
     * Version identifier string kept with the interface.
     */
    static final String sccs_id =
    "@(#)ZoneTopologyBuilder.java 1.6   02/02/26 SMI";

    /**
     * Adds zone with given name to the fabric with given id.
     * @param fabricId FabricId of the fabric maintaining the zone
     * @param zoneId String, representing the name of the zone to create
     * @exception TopologyElementNotFoundException
     * @exception TopologyDuplicateElementException
     */
    public void addZone(FabricId fabricId, String zoneId)
            throws TopologyDuplicateElementException,
                   TopologyElementNotFoundException;

    /**
     * removes zone with given name from the fabric with given id.
     * @param fabricId FabricId of the fabric maintaining the zone
     * @param zoneId String, representing the name of the zone to be removed
     */
    public void removeZone(FabricId fabricId, String zoneId)
            throws TopologyElementNotFoundException;

    /**
     * adds the given node to a zone.
     * @param fabricId FabricId of the fabric maintaining the zone
     * @param zoneId String, representing the name of the zone to which to add
     *        a member.
     * @param node definition of node to be added (potentially partial).
     * @exception TopologyElementNotFoundException
     * @exception TopologyDuplicateElementException
     */
    public void addZoneMember(FabricId fabricId, String zoneId,
                              TSTopologyNode node)
            throws TopologyElementNotFoundException,
                   TopologyDuplicateElementException;

    /**
     * removes the given node from a zone.
     * @param fabricId identification of the Fabric which has the Zone in
     *        question
     * @param zoneId identification of the Zone to which to remove a member
     * @param node definition of node to be removed (potentially partial).
     * @exception TopologyElementNotFoundException
     */
    public void removeZoneMember(FabricId fabricId, String zoneId,
                                 TSTopologyNode node)
            throws TopologyElementNotFoundException;
}
