package com.sun.netstorage.mgmt.esm.logic.zoning.api;

import java.io.Serializable;

/**
 * One zone of a fabric, by name.
 */
public class ZoneSummary implements Serializable {
    private final String name;

    public ZoneSummary(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
