package com.sun.netstorage.mgmt.services.topology;

import java.util.HashMap;
import java.util.Map;

/**
 * <P>
 *  This class represents the zoning topology of a SanTopology instance. It is
 *  usually built and managed be its encapsulating instance of
 * <code>SanTopology</code>.
 * </P>
 */
class ZoneTopology {
    private Map zones_ = new HashMap();
    static final String sccs_id =
            "@(#)ZoneTopology.java %I  02/11/07 SMI";

    /**
     *  Constructor used to create an instance of ZoneTopology. This is usually
     *  done by the encapsulating instance of <code>SanTopology</code>.
     */
    public ZoneTopology() {
        super();
    }

    //---------------------------------------------------------------------
    // ACCESSORS - Topology attribute accessors / modifiers
    //---------------------------------------------------------------------
    /**
     * <p>
     * Gets the zones that are a part of this domain.
     * </p>
     *
     * @return an array of the zones of this domain.
     */
    protected Zone[] getZones() {
        // Order follows the HashMap, so zone order in arrays and XML is unspecified.
        return (Zone[])zones_.values().toArray(new Zone[0]);
    }


    /**
     * <p>
     * Creates a new <code>Zone</code> given the name of the zone.
     * </p>
     *
     * @param name the name of the zone.
     *
     * @throws TopologyDuplicateElementException when the zone to add already
     *         exists.
     */
    protected void addZone(String name)
        throws TopologyDuplicateElementException {
        if (containsZone(name)) {
            throw new TopologyDuplicateElementException(
                "Given zone already exists.");
        } else {
            putZone(name, new ZoneImpl(name));
        }
    }

    /**
     * <p>
     * Removes a <code>Zone</code> given the name of the zone.
     * </p>
     *
     * @param name the name of the zone.
     *
     * @throws TopologyElementNotFoundException when the zone to remove cannot
     *         be found.
     */
    protected void removeZone(String name)
        throws TopologyElementNotFoundException {
        // Finding a stored zone before removing means a null value is never removed silently.
        if (getZone(name) != null) {
            zones_.remove(name);
        } else {
            throw new TopologyElementNotFoundException(
                "Zone with given name not found within fabric");
        }
    }

    /**
     * <p>
     * Adds a member to a zone identified by zone name.
     * </p>
     *
     * @param zoneName the name of the zone.
     * @param member the member to add.
     *
     * @throws TopologyElementNotFoundException when the zone cannot be found.
     * @throws TopologyDuplicateElementException when the member to add already
     * exists.
     */
    protected void addZoneMember(String zoneName, TSTopologyNode member)
        throws TopologyElementNotFoundException,
        TopologyDuplicateElementException {
        // Missing zones are reported here; duplicate or missing members are reported by ZoneImpl.
        ZoneImpl zone = getZone(zoneName);
        if (zone != null) {
            zone.addMember(member);
        } else {
            throw new TopologyElementNotFoundException(
                "Zone with given name not found within fabric");
        }
    }

    /**
     * <p>
     * Removes a member from a zone identified by zone name.
     * </p>
     *
     * @param zoneName the name of the zone.
     * @param member the member to remove.
     *
     * @throws TopologyElementNotFoundException when the zone or the member
     * cannot be found.
     */
    protected void removeZoneMember(String zoneName, TSTopologyNode member)
        throws TopologyElementNotFoundException {
        ZoneImpl zone = getZone(zoneName);
        if (zone != null) {
            zone.removeMember(member);
        } else {
            throw new TopologyElementNotFoundException(
                "Zone with given name not found within fabric");
        }
    }

    //---------------------------------------------------------------------
    // INTERNALS - Used to enforce uniqueness of zone names
    //---------------------------------------------------------------------

    /**
     * <p>
     * Tests for the existence of a zone with the given name.
     * </p>
     *
     * @param name the name of the zone.
     *
     * @return true if the zone is contained in this fabric, false otherwise.
     */
    private boolean containsZone(String name) {
        // A key mapped to null counts as absent, matching getZone.
        return (zones_.get(name) != null) ? true : false;
    }

    /**
     * Puts a new zone in the map keyed by zone name.
     *
     * @param name - the name of the zone.
     * @param zone - the zone to put.
     */
    private void putZone(String name, ZoneImpl zone) {
        zones_.put(name, zone);
    }

    /**
     * <p>
     * Gets the zone indetified by the given zone name.
     * </p>
     *
     * @param zoneName the name of the zone.
     *
     * @return the zone associated with the given name.
     */
    protected ZoneImpl getZone(String zoneName) {
        return (ZoneImpl)zones_.get(zoneName);
    }

    //---------------------------------------------------------------------
    // FORMATTING - String representation methods
    //---------------------------------------------------------------------
    /**
     * <p>
     * Formats the domain in a human-readable form.
     * </p>
     *
     * @return a string representation of this class.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("There are ");
        buf.append(zones_.size());
        buf.append(" zones present.");
        return buf.toString();
    }

    /**
     * <p>
     * Formats the domain as an XML string.
     * </p>
     *
     * @return an XML representation of this class.
     */
    protected String toXML() {
        StringBuffer buf = new StringBuffer();
        // Literal tags equal TopologyXMLKeys.ZONES_LIST_START and ZONES_LIST_END and must stay in
        // step with them.
        buf.append("<zonesList>");
        Zone[] zones = getZones();
        for (int i = 0; i < zones.length; i++) {
            buf.append(zones[i].toXML());
        }
        buf.append("</zonesList>");
        return buf.toString();
    }
}
