/*
 * Carries one device's name, domain id, model and ElementType, plus one PortSummary per port, as a
 * Serializable value. Each field is stored as given and returned by its getter without any check
 * or copy.
 */
package com.sun.netstorage.mgmt.esm.logic.service.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;

import java.io.Serializable;

/**
 * One device and its ports: the device's name, domain id, model and type, and a summary of each
 * port.
 */
public class ElementConnectivity implements Serializable {
    private final String name;
    private final String domainID;
    private final String model;
    private final ElementType elementType;
    /**
     * Stored and returned as the same array, so a change made to it by one holder is seen by every
     * holder.
     */
    private final PortSummary[] portSummary;

    public ElementConnectivity(String name, String domainID, String model,
                               ElementType elementType, PortSummary[] portSummary) {
        this.name = name;
        this.domainID = domainID;
        this.model = model;
        this.elementType = elementType;
        this.portSummary = portSummary;
    }

    public String getName() {
        return name;
    }

    public String getDomainID() {
        return domainID;
    }

    public String getModel() {
        return model;
    }

    public ElementType getElementType() {
        return elementType;
    }

    public PortSummary[] getPortSummary() {
        return portSummary;
    }
}
