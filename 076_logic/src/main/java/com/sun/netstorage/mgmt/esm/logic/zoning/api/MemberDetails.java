/*
 * Describes one zone member port by its identifier and the name, vendor and model of the system
 * that contains it, as a Serializable value. Each field is stored as given and returned unchanged.
 */
package com.sun.netstorage.mgmt.esm.logic.zoning.api;

import java.io.Serializable;

/**
 * One member port of a zone: its identifier (world wide name) and the system that holds it.
 */
public class MemberDetails implements Serializable {
    private final String portIdentifier;
    /**
     * ZoningServiceImpl.getZoneDetails fills only portIdentifier and passes "" for this field and
     * for the vendor and model.
     */
    private final String containingSystemName;
    private final String containingSystemVendor;
    private final String containingSystemModel;

    public MemberDetails(String portIdentifier, String containingSystemName,
                         String containingSystemVendor, String containingSystemModel) {
        this.portIdentifier = portIdentifier;
        this.containingSystemName = containingSystemName;
        this.containingSystemVendor = containingSystemVendor;
        this.containingSystemModel = containingSystemModel;
    }

    public String getPortIdentifier() {
        return portIdentifier;
    }

    public String getContainingSystemName() {
        return containingSystemName;
    }

    public String getContainingSystemVendor() {
        return containingSystemVendor;
    }

    public String getContainingSystemModel() {
        return containingSystemModel;
    }
}
