/*
 * Named group of zones with a flag telling whether it is active. Fabric.getZoneSet finds one by
 * comparing its name, and all four fields are fixed at construction.
 */
package com.sun.netstorage.mgmt.esm.logic.domainmodel.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;

/** A named set of zones of a fabric, of which one may be active. */
public class ZoneSet implements Serializable {

    private final Identity identity;
    private final String name;
    private final boolean active;
    private final Zone[] zones;

    public ZoneSet(Identity identity, String name, boolean active, Zone[] zones) {
        this.identity = identity;
        this.name = name;
        this.active = active;
        // The zone array is stored as given, not copied, and getZones returns that same array.
        this.zones = zones;
    }

    public Identity getIdentity() {
        return identity;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public Zone[] getZones() {
        return zones;
    }
}
