package com.sun.netstorage.mgmt.esm.logic.zoning.api;

import java.io.Serializable;

/**
 * One zone set of a fabric: its name and its activation status, "Active" or "Inactive".
 */
public class ZoneSetSummary implements Serializable {
    public static final String ACTIVE = "Active";
    public static final String INACTIVE = "Inactive";

    private final String name;
    private final String activationStatus;

    public ZoneSetSummary(String name, boolean active) {
        this.name = name;
        this.activationStatus = active ? ACTIVE : INACTIVE;
    }

    public String getName() {
        return name;
    }

    public String getActivationStatus() {
        return activationStatus;
    }
}
