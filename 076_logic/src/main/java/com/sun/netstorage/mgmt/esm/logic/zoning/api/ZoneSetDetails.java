package com.sun.netstorage.mgmt.esm.logic.zoning.api;

/**
 * One zone set with the names of its zones.
 */
public class ZoneSetDetails extends ZoneSetSummary {
    private final String[] zoneNames;

    public ZoneSetDetails(String name, boolean active, String[] zoneNames) {
        super(name, active);
        this.zoneNames = zoneNames;
    }

    public String[] getZoneNames() {
        return zoneNames;
    }
}
