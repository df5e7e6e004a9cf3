/*
 * Holds four strings describing one host bus adapter, fixed at construction and read through
 * getters. Host keeps an array of these, and the class is Serializable so it can travel inside its
 * host.
 */
package com.sun.netstorage.mgmt.esm.logic.domainmodel.api;

import java.io.Serializable;

/** A host bus adapter of a host. */
public class HBA implements Serializable {

    private final String name;
    private final String vendor;
    private final String model;
    private final String version;

    public HBA(String name, String vendor, String model, String version) {
        this.name = name;
        this.vendor = vendor;
        this.model = model;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVendor() {
        return vendor;
    }

    public String getModel() {
        return model;
    }

    public String getVersion() {
        return version;
    }
}
