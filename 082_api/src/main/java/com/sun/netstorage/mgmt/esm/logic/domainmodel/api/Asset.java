package com.sun.netstorage.mgmt.esm.logic.domainmodel.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;
import java.util.Properties;

/**
 * An element of the domain model that is an asset: its identity, name, the properties that its
 * device reports and its field-replaceable units.
 */
public abstract class Asset implements Serializable {

    private final Identity identity;
    private final String name;
    private final Properties properties;
    private final FRU[] frus;

    protected Asset(Identity identity, String name, Properties properties, FRU[] frus) {
        this.identity = identity;
        this.name = name;
        this.properties = properties;
        this.frus = frus;
    }

    public Identity getIdentity() {
        return identity;
    }

    public String getName() {
        return name;
    }

    public Properties getProperties() {
        return properties;
    }

    public FRU[] getFRUs() {
        return frus;
    }
}
