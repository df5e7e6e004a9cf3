package com.sun.netstorage.mgmt.services.topology;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the zones of a topology. It allows a relatively easy interface for
 * adding and removing a zone or a zone member.
 * <p>
 * There are no locking methods here - these methods are designed to be
 * protected by locks in other classes above this one.
 */
class ZoneTopology {
    // for holding the zones.
    private Map zones_;

    /**
     * Time of the last change to the zone set or to a member of a zone. It starts at construction
     * time.
     */
    private Date lastUpdated_;

    static final String sccs_id = "@(#)ZoneTopology.java 1.8  01/12/18 SMI";

    public ZoneTopology() {
        zones_ = new HashMap();
        lastUpdated_ = new Date();
    }

    /**
     * get a list of all the zones held
     * @return Zone[] the zones currently held
     */
    protected Zone[] getZones() {
        // Returns a new array built from the map values, in HashMap order, which is not the order
        // of insertion. An empty topology gives an empty array, not null.
        return (Zone[]) zones_.values().toArray(new Zone[0]);
    }

    /**
     * @return the last updated time that changed zones
     */
    protected Date lastUpdated() {
        // Returns the held Date itself, so a caller that changes it changes this topology's
        // timestamp.
        return lastUpdated_;
    }

    /**
     * attempt to add a zone with the passed in name.
     * @param name String to add
     * @exception TopologyDuplicateElementException only one zone per name
     */
    protected void addZone(String name)
    throws TopologyDuplicateElementException {
        // see if a zone exists with the given name. throw an exception
        // indicating such occurance.
        if (containsZone(name)) {
            // Names are unique keys. Without this check a put would silently replace the existing
            // zone and all of its members.
            throw new TopologyDuplicateElementException(
            "Given zone already exists.");
        }
        // create a zone with the name passed in
        zones_.put(name, new ZoneImpl(name));

        // Updates the existing Date in place rather than assigning a new one, so any holder of the
        // returned Date sees the change.
        lastUpdated_.setTime(System.currentTimeMillis());
    }

    /**
     * attempt to remove a zone with given name.
     * Removes the given zone.
     * @param name of the zone to remove.
     * @exception TopologyElementNotFoundException indicates zone not found
     */
    protected void removeZone(String name)
    throws TopologyElementNotFoundException {
        // get the zone to make sure it exists before removing
        getZone(name);

        // Only reached when getZone found the name, so a missing zone throws before anything
        // changes.
        zones_.remove(name); // remove it

        // Updated only after a successful removal, so a failed lookup leaves the timestamp
        // unchanged.
        lastUpdated_.setTime(System.currentTimeMillis());
    }

    /**
     * the call to add the given node to a zone.
     * @param zoneName String name of the zone
     * @param zoneNode ZoneNode to add into the zone
     * @exception TopologyElementNotFoundException the zone was not found
     * @exception TopologyDuplicateElementException
     */
    protected void addZoneMember(String zoneName, TSTopologyNode zoneNode)
    throws TopologyElementNotFoundException,
    TopologyDuplicateElementException {
        // Throws before any member change if the zone is unknown.
        ZoneImpl zone = getZone(zoneName);

        // Any duplicate exception from the zone is thrown from here, before the timestamp is
        // copied.
        zone.addMember(zoneNode);
        // Takes the zone's own update time, so this topology's timestamp follows the zone that
        // changed last.
        lastUpdated_.setTime(zone.lastUpdated().getTime());
    }

    /**
     * call to remove a zone member from a zone.
     * Does not remove the zoneNode from the fabric altogether, it merely
     * disassociates the parent from the child.
     * @param zoneName String name of the zone.
     * @param zoneNode ZoneNode which is a member.
     * @exception TopologyElementNotFoundException the zone didn't exist or
     *                                             the zoneNode
     *                                             wasn't a member
     */
    protected void removeZoneMember(String zoneName, TSTopologyNode zoneNode)
    throws TopologyElementNotFoundException {
        // get the zone
        ZoneImpl zone = getZone(zoneName);
        // A failed removal throws here and leaves the timestamp as it was.
        zone.removeMember(zoneNode);
        lastUpdated_.setTime(zone.lastUpdated().getTime());
    }

    /**
     * private helper method to tell if a zone exists for the passed in
     * name.
     * @param name the name of the zone to check for existance.
     * @return true if a zone with the passed in name exists.
     */
    private boolean containsZone(String name) {

        // A key mapped to null counts as absent, the same as a missing key.
        return (zones_.get(name) != null) ? true : false;
    }

    /**
     * helper method to get a particular zone. The passed in name
     * is used to find a zone.
     * @param name String name of the zone to get.
     * @return ZoneImpl representing the zone.
     * @exception TopologyElementNotFoundException could not find a zone
     *                                             for the name passed in
     */
    protected ZoneImpl getZone(String name)
    throws TopologyElementNotFoundException {
        // The lookup runs twice, once here and once in the get below. Both depend on the callers'
        // locking so the map does not change between them.
        if (!containsZone(name))
            throw new TopologyElementNotFoundException(
            "Zone with given name not found within fabric");

        // The cast holds because addZone is the only place that inserts into the map, and it only
        // inserts ZoneImpl objects.
        return (ZoneImpl)zones_.get(name);
    }

    /**
     * return a string about this zone.
     * @return String info
     */
    public String toString() {
        // Reports only the count of zones, for example "There are 3 zones present."
        return "There are " +
        zones_.size() +
        " zones present.";
    }
}
