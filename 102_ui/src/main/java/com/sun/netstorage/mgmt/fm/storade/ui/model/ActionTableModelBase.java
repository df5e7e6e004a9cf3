/*
 * Extends the CCActionTableModel table model with two caller-set arrays of row keys and with fixed
 * product-name masthead attributes. Each constructor first lets the superclass build the model
 * from its argument and then calls initProductName, so the four attributes are set however the
 * model was created.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.model;

import com.sun.web.ui.model.CCActionTableModel;

import java.io.InputStream;

import javax.servlet.ServletContext;

/**
 *  ActionTableModelBase extends CCActionTableModel and provides
 *  just a few convenience methods.
 */
public class ActionTableModelBase extends CCActionTableModel {
    public static final String sccs_id = "@(#)ActionTableModelBase.java\t1.1 02/25/03 SMI";

    /**
     * Selected keys as last passed to setKeys; the array reference itself is kept, and the field
     * stays null until set.
     */
    private String[] keys;
    /**
     * Preset keys, held the same way as keys; nothing in this class links the two arrays.
     */
    private String[] presetKeys;

    /**
     * Constructor function
     */
    public ActionTableModelBase(InputStream is) {
        super(is);
        initProductName();
    }

    /**
     * Constructor function
     */
    public ActionTableModelBase(ServletContext sc, String value) {
        super(sc, value);
        initProductName();
    }

    /**
     * Constructor function
     */
    public ActionTableModelBase(String value) {
        super(value);
        initProductName();
    }

    // Stores the keys that have been selected.
    public void setKeys(String[] keys) {
        this.keys = keys;
    }

    public String[] getKeys() {
        return this.keys;
    }

    public void setPresetKeys(String[] keys) {
        this.presetKeys = keys;
    }

    public String[] getPresetKeys() {
        return this.presetKeys;
    }

    /**
     * Initialize the product name attributes
     */
    protected void initProductName() {
        // The product name values are resource keys, and the height and width are pixel sizes
        // given as strings; since every constructor calls this after super, a subclass override
        // also runs at construction.
        setProductNameAlt("secondaryMasthead.productNameAlt");
        setProductNameSrc("secondaryMasthead.productNameSrc");
        setProductNameHeight("20");
        setProductNameWidth("188");
    }
}
