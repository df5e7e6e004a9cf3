/*
 * Wraps a logical disk's availability code as a serializable value.
 */
package com.sun.netstorage.mgmt.esm.logic.mib;

import java.io.Serializable;

/**
 * The availability of a logical disk: 1 available, 2 unavailable.
 */
public class EnumLdAvailability implements Serializable {

    private final int value;

    public EnumLdAvailability(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public String toString() {
        // Any value other than 1, including 0 or a negative, prints as "unavailable".
        return value == 1 ? "available" : "unavailable";
    }
}
