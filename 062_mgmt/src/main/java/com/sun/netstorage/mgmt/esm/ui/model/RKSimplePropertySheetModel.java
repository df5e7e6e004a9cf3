package com.sun.netstorage.mgmt.esm.ui.model;

import com.sun.netstorage.mgmt.esm.ui.util.Property;

import java.util.ArrayList;

/**
 * This is a model for a simple property sheet.
 */
public class RKSimplePropertySheetModel {
    // the version id
    public static final String sccs_id =
        "@(#)RKSimplePropertySheetModel.java	1.3 05/05/03 SMI";

    /*
     * A list used to save all properties for the property sheet.
     */
    private ArrayList properties = new ArrayList();

    /**
     * add a property to the property sheet model
     *
     * @param name
     * @param value
     * @param unit
     * @param isRequired
     */
    public void addProperty(String name, String value, String unit,
            boolean isRequired) {
        // Properties keep their insertion order; duplicates by name are kept.
        Property p = new Property(name, value, unit, isRequired);
        properties.add(p);
    }

    /**
     * add a property to the property sheet model
     *
     * @param name
     * @param value
     * @param unit
     * @param isRequired
     * @param useRawData
     */
    public void addProperty(String name, String value, String unit,
            boolean isRequired, boolean useRawData) {
        // Same as the four-argument form with useRawData passed through.
        Property p = new Property(name, value, unit, isRequired, useRawData);
        properties.add(p);
    }

    /**
     * Get all properties saved in the property sheet model.
     *
     * @return Property[]
     */
    public Property[] getProperties() {
        // Each call returns a new array, so callers can change it without touching the list.
        Property[] propertiesArr = new Property[properties.size()];
        properties.toArray(propertiesArr);
        return propertiesArr;
    }
}
