/*
 * Holds four descriptive strings for one field-replaceable unit. They are set once in the
 * constructor and read back through getters. Asset keeps an array of these, and the class is
 * Serializable so each unit can travel with its asset.
 */
package com.sun.netstorage.mgmt.esm.logic.domainmodel.api;

import java.io.Serializable;

/** A field-replaceable unit of an asset. */
public class FRU implements Serializable {

    private final String description;
    private final String vendor;
    private final String model;
    private final String version;

    public FRU(String description, String vendor, String model, String version) {
        this.description = description;
        this.vendor = vendor;
        this.model = model;
        this.version = version;
    }

    public String getDescription() {
        return description;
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
