package com.sun.netstorage.mgmt.esm.logic.revanalysis.api;

import java.io.Serializable;

/**
 * A revision of a component (firmware, software or hardware), by its value.
 */
public class Revision implements Serializable {
    private final String value;

    public Revision(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
