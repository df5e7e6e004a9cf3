/*
 * Holds one fabric's switches, zone sets and zones, each stored as the array the constructor was
 * given, plus a lookup of a zone set by its name.
 */
package com.sun.netstorage.mgmt.esm.logic.domainmodel.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;

/** A fabric: its switches, zone sets and zones. */
public class Fabric implements Serializable {

    private final Identity identity;
    private final Switch[] switches;
    private final ZoneSet[] zoneSets;
    private final Zone[] zones;

    public Fabric(Identity identity, Switch[] switches, ZoneSet[] zoneSets, Zone[] zones) {
        this.identity = identity;
        this.switches = switches;
        this.zoneSets = zoneSets;
        this.zones = zones;
    }

    public Identity getIdentity() {
        return identity;
    }

    public Switch[] getSwitches() {
        return switches;
    }

    public ZoneSet[] getZoneSets() {
        return zoneSets;
    }

    public Zone[] getZones() {
        return zones;
    }

    /** The zone set of that name; one that the fabric does not have is refused. */
    public ZoneSet getZoneSet(String name) {
        // Scans the zone sets in array order, so if two share a name the first one wins. A null
        // name equals none of them and ends in the IllegalArgumentException below.
        for (int i = 0; i < zoneSets.length; i++) {
            if (zoneSets[i].getName().equals(name)) {
                return zoneSets[i];
            }
        }
        throw new IllegalArgumentException("No zone set " + name + " in fabric " + identity);
    }
}
