/*
 * Thin subclass of ActionTableModelBase whose three constructors hand their arguments straight to
 * the matching base constructors, so each instance gets the base's product-name setup and key
 * storage.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.model;

import java.io.InputStream;

import javax.servlet.ServletContext;

public class ActionTableModel extends ActionTableModelBase {

    /**
     * Constructor function
     */
    public ActionTableModel(InputStream is) {
        super(is);
    }

    /**
     * Constructor function
     */
    public ActionTableModel(ServletContext sc, String value) {
        super(sc, value);
    }

    /**
     * Constructor function
     */
    public ActionTableModel(String value) {
        super(value);
    }
    public static final String sccs_id = "@(#)ActionTableModel.java\t1.1 02/25/03 SMI";
}
