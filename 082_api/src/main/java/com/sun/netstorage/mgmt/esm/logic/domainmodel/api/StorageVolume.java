/*
 * Serializable holder of a single volume name, set at construction; StorageSubSystem keeps an
 * array of these.
 */
package com.sun.netstorage.mgmt.esm.logic.domainmodel.api;

import java.io.Serializable;

/** A volume of a storage subsystem. */
public class StorageVolume implements Serializable {

    private final String name;

    public StorageVolume(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
