package com.sun.netstorage.mgmt.esm.logic.service.api;

import java.io.Serializable;

/**
 * One port of a device: its world wide name, its number (key) on the device, and the world wide
 * name and vendor of the port it is attached to, where known.
 */
public class PortSummary implements Serializable {
    private final String nodeWWN;
    private final String portNumber;
    private final String attachedPortWWN;
    private final String attachedPortVendor;

    public PortSummary(String nodeWWN, String portNumber, String attachedPortWWN,
                       String attachedPortVendor) {
        this.nodeWWN = nodeWWN;
        this.portNumber = portNumber;
        this.attachedPortWWN = attachedPortWWN;
        this.attachedPortVendor = attachedPortVendor;
    }

    public String getNodeWWN() {
        return nodeWWN;
    }

    public String getPortNumber() {
        return portNumber;
    }

    public String getAttachedPortWWN() {
        return attachedPortWWN;
    }

    public String getAttachedPortVendor() {
        return attachedPortVendor;
    }
}
