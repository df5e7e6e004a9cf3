/*
 * Describes one port by its identity, WWNs, type and number, with two separate property sets and
 * the ports linked to it. The attached ports are themselves Port objects, so following
 * getAttachedPorts leads from one port to the ports connected to it.
 */
package com.sun.netstorage.mgmt.esm.logic.domainmodel.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;
import java.util.Properties;

/** A port of a switch or storage subsystem, with the ports attached to it. */
public class Port implements Serializable {

    private final Identity identity;
    private final String wwn;
    private final String nodeWWN;
    private final String type;
    private final String number;
    private final Properties properties;
    /**
     * Health values are a Properties of their own, separate from the general properties, and each
     * has its own getter.
     */
    private final Properties healthProperties;
    /**
     * Stored and returned as given, with no copy, so changes the creator makes to this array show
     * through getAttachedPorts.
     */
    private final Port[] attachedPorts;

    public Port(Identity identity, String wwn, String nodeWWN, String type, String number,
                Properties properties, Properties healthProperties, Port[] attachedPorts) {
        this.identity = identity;
        this.wwn = wwn;
        this.nodeWWN = nodeWWN;
        this.type = type;
        this.number = number;
        this.properties = properties;
        this.healthProperties = healthProperties;
        this.attachedPorts = attachedPorts;
    }

    public Identity getIdentity() {
        return identity;
    }

    public String getWWN() {
        return wwn;
    }

    public String getNodeWWN() {
        return nodeWWN;
    }

    public String getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }

    public Properties getProperties() {
        return properties;
    }

    public Properties getHealthProperties() {
        return healthProperties;
    }

    public Port[] getAttachedPorts() {
        return attachedPorts;
    }
}
