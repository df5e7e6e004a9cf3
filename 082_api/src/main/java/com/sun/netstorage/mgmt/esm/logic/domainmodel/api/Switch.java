/*
 * Extends Asset with a switch's vendor, model, address, domain id, principal flag and ports, plus
 * the identity of its fabric. It refers to its fabric by identity rather than holding the Fabric
 * itself, while Fabric holds Switch objects directly.
 */
package com.sun.netstorage.mgmt.esm.logic.domainmodel.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.util.Properties;

/** A fibre channel switch with its ports and the fabric it is in (null when in none). */
public class Switch extends Asset {

    private final String vendor;
    private final String model;
    private final String ipAddr;
    /**
     * Set once by the constructor and read through isPrincipal.
     */
    private final boolean principal;
    private final String domainId;
    /**
     * Only the fabric's identity is kept, so reaching the Fabric object takes a lookup such as
     * DomainModelFacility.getFabric.
     */
    private final Identity fabric;
    private final Port[] ports;

    public Switch(Identity identity, String name, Properties properties, FRU[] frus,
                  String vendor, String model, String ipAddr, boolean principal,
                  String domainId, Identity fabric, Port[] ports) {
        super(identity, name, properties, frus);
        this.vendor = vendor;
        this.model = model;
        this.ipAddr = ipAddr;
        this.principal = principal;
        this.domainId = domainId;
        this.fabric = fabric;
        this.ports = ports;
    }

    public String getVendor() {
        return vendor;
    }

    public String getModel() {
        return model;
    }

    public String getIPAddr() {
        return ipAddr;
    }

    public boolean isPrincipal() {
        return principal;
    }

    public String getDomainId() {
        return domainId;
    }

    public Identity getFabric() {
        return fabric;
    }

    public Port[] getPorts() {
        return ports;
    }
}
