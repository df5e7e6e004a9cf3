package com.sun.netstorage.mgmt.esm.ui.model;

import com.sun.web.ui.model.CCActionTableModel;

import java.io.InputStream;

import javax.servlet.ServletContext;

/**
 * RKActionTableModelBase is the base model class of RKActionTableModel
 */
public class RKActionTableModelBase
    extends CCActionTableModel {
    // revision identifier
    public static final String sccs_id =
        "@(#)RKActionTableModelBase.java	1.1 02/25/03 SMI";

    // The fields we display in Action Table
    private String[] keys;

    // The fields where checked on Page Load
    private String[] presetKeys;

    /**
     * Constructor
     *
     * @param rowChoiceFile
     */
    public RKActionTableModelBase(InputStream rowChoiceFile) {
        // The row choice file is read by the superclass; keys and preset keys stay null until
        // their setters are called.
        super(rowChoiceFile);
    }

    /**
     * Constructor
     *
     * @param rowChoiceFileServletContext
     * @param rowChoiceFileResourceName
     */
    public RKActionTableModelBase(ServletContext rowChoiceFileServletContext,
            String rowChoiceFileResourceName) {
        super(rowChoiceFileServletContext,rowChoiceFileResourceName);
    }

    /**
     * Constructor
     *
     * @param rowChoiceFileResourceName
     */
    public RKActionTableModelBase(String rowChoiceFileResourceName) {
        super(rowChoiceFileResourceName);
    }

    /**
     * set the fields we display in Action Table
     *
     * @param keys
     */
    public void setKeys(String[] keys) {
        // The array is stored as given, not copied, so later changes by the caller show up here.
        this.keys = keys;
    }

    /**
     * get the fields we display in Action Table
     *
     * @return String[] keys
     */
    public String[] getKeys() {
        // Returns null when setKeys was never called.
        return keys;
    }

    /**
     * set the fields where checked on Page Load
     *
     * @param presetKeys
     */
    public void setPresetKeys(String[] presetKeys) {
        // Like keys, this array is stored as given and may be null.
        this.presetKeys = presetKeys;
    }

    /**
     * get the fields where checked on Page Load
     *
     * @return String[] presetKeys
     */
    public String[] getPresetKeys() {
        return presetKeys;
    }
}
