/*
 * Extends Asset with a host's network and system details and its host bus adapters. Identity,
 * name, properties and FRUs pass straight to the Asset constructor, and the rest are kept here
 * unchanged.
 */
package com.sun.netstorage.mgmt.esm.logic.domainmodel.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.util.Properties;

/** A host with its HBAs. */
public class Host extends Asset {

    private final String hostname;
    private final String ipAddr;
    private final String os;
    private final String platform;
    private final HBA[] hbas;

    public Host(Identity identity, String name, Properties properties, FRU[] frus,
                String hostname, String ipAddr, String os, String platform, HBA[] hbas) {
        super(identity, name, properties, frus);
        this.hostname = hostname;
        this.ipAddr = ipAddr;
        this.os = os;
        this.platform = platform;
        // The HBA array is stored as given, not copied, so getHBAs hands back the same array the
        // caller passed in.
        this.hbas = hbas;
    }

    public String getHostname() {
        return hostname;
    }

    public String getIPAddr() {
        return ipAddr;
    }

    public String getOS() {
        return os;
    }

    public String getPlatform() {
        return platform;
    }

    public HBA[] getHBAs() {
        return hbas;
    }
}
