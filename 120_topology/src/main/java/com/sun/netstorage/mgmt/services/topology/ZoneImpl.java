package com.sun.netstorage.mgmt.services.topology;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.util.HashSet;
import java.util.Set;

/**
 *<p>
 *  Implementation of a typical zone with zone member management.
 *</p>
 */
public class ZoneImpl implements Zone {

    private String zoneName_;

    private Set nodes_ = new HashSet();

    private Identity identity_ = null;

    private String type_ = null;

    static final String sccs_id = "%Z%%M% %I%   %E% SMI";

    /**
     * <p/>
     * Overloaded constructor. This constructor builds a zone of the given
     * name with no members.
     * <p/>
     *
     * @param zoneName the name of the zone.
     */
    public ZoneImpl(String zoneName) {
        super();
        setZoneName(zoneName);
    }

    /**
     * <p>
     * Gets the nodes that are members of this zone.
     * </p>
     *
     * @return an array of the members of this zone.
     */

    public synchronized TSTopologyNode[] getZoneMembers() {
        // Returns a fresh array, so callers may modify it without affecting membership.
        return (TSTopologyNode[])nodes_.toArray(new TSTopologyNode[0]);
    }



    /**
     * <p>
     * Gets the quantity of nodes which are members of this zone.
     * </p>
     *
     * @return the quantity of nodes within this zone.
     */
    public synchronized int getMemberCount() {
        return nodes_.size();
    }

    /**
     * <p>
     * Gets the human-readable name of this zone.
     * </p>
     *
     * @return the name of this zone.
     */
    public synchronized String getName() {
        return zoneName_;
    }

    /**
     * <p/>
     * Tests for the existance of the given node within the topology.
     * <p/>
     *
     *
     * @param node the node to find.
     * @return true if the node is found, false otherwise.
     */
    public boolean contains(TSTopologyNode node) {
        return nodes_.contains(node);
    }

    /**
     * <p/>
     * Gets the string by which this object is known (keyed). This method is
     * implemented here to give a common means to set the key for an element
     * on collection storage objects.
     * <p/>
     *
     * @return the identifier key to use for reference.
     */
    public String getId() {
        return getName();
    }

    /**
     * <p/>
     * Sets the name of this zone withint the zone topology mesh.
     * <p/>
     *
     * @param zoneName the name to set for the zone.
     */
    private void setZoneName(String zoneName) {
        this.zoneName_ = zoneName;
    }

    /**
     * <p/>
     * Adds the given node to the topology.
     * <p/>
     *
     * @param node the node to add.
     * @throws TopologyDuplicateElementException if the node already exists.
     */
    protected synchronized void addMember(TSTopologyNode node)
        throws TopologyDuplicateElementException {

        if (!nodes_.add(node)) {
            throw new TopologyDuplicateElementException(
                "Given node already exists.");
        }
    }

    /**
     * <p/>
     * Removes the given node from the topology.
     * <p/>
     *
     * @param node the node to remove.
     * @throws TopologyElementNotFoundException if the node was not found within
     *         the topology.
     */
    protected synchronized void removeMember(TSTopologyNode node)
        throws TopologyElementNotFoundException {

        // Set.remove reports whether the node was present, so absence becomes an exception rather
        // than a silent no-op.
        boolean isFound = nodes_.remove(node);
        if (!isFound) {
            throw new TopologyElementNotFoundException(
                "Node not found within topology.");
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("Zone Name: ");
        buf.append(getId());
        return buf.toString();
    }

    /**
     *
     * @return identity instance
     */
    public Identity getIdentity() {
        return identity_;
    }

    /**
     *
     * @return zone type
     */
    public String getType() {
        return type_;
    }

    /**
     *
     * @param identity identity
     */
    protected void setIdentity(Identity identity) {
        identity_ = identity;
    }

    /**
     *
     * @param type type
     */
    protected void setType(String type) {
        type_ = type;
    }

    /**
     * <p>
     * Formats this object as an XML string.
     * </p>
     *
     * @return data stored within the Zone object as an XML string.
     */
    public String toXML() {
        StringBuffer buf = new StringBuffer();
        buf.append(TopologyXMLKeys.ZONE_START);
        buf.append(TopologyXMLKeys.NAME_START).append(zoneName_)
            .append(TopologyXMLKeys.NAME_END);

        buf.append(TopologyXMLKeys.NODES_LIST_START);
        TSTopologyNode[] nodes = getZoneMembers();
        for (int i = 0; i < nodes.length; i++) {
            buf.append(nodes[i].toXML());
        }
        buf.append(TopologyXMLKeys.NODES_LIST_END);
        buf.append(TopologyXMLKeys.ZONE_END);
        return buf.toString();
    }
}
