/*
 * Builds an ordered list of Property descriptors through the two addProperty overloads and returns
 * them as an array; the shorter overload uses Property's four-argument constructor, so useRawData
 * is whatever that constructor gives.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.model;

import com.sun.netstorage.mgmt.esm.ui.util.Property;

import java.util.ArrayList;

public class SimplePropertySheetModel {

    /**
     * Constructor function
     */
    public SimplePropertySheetModel() {
    }

    /**
     * Add property
     */
    public void addProperty(String name, String viewName, String unit, boolean isRequired) {
        properties.add(new Property(name, viewName, unit, isRequired));
    }

    /**
     * Add property
     */
    public void addProperty(String name, String viewName, String unit, boolean isRequired, boolean useRawData) {
        properties.add(new Property(name, viewName, unit, isRequired, useRawData));
    }

    /**
     * Get property
     */
    public Property[] getProperties() {
        // Each call copies the list into a fresh array in the order properties were added; an
        // empty model yields a zero-length array.
        Property[] x = new Property[properties.size()];
        properties.toArray(x);
        return x;
    }

    /** Collection of property */
    private ArrayList properties = new ArrayList();

    public static final String sccs_id = "@(#)SimplePropertySheetModel.java\t1.3 05/05/03 SMI";

}
