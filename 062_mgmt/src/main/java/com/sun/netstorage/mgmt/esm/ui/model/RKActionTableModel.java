/*
 * Action table model that adds nothing of its own. Each constructor passes its row choice source
 * straight to RKActionTableModelBase, which holds the displayed and preset key arrays.
 */
package com.sun.netstorage.mgmt.esm.ui.model;

import java.io.InputStream;

import javax.servlet.ServletContext;

/**
 * Model for the RKActionTable
 */
public class RKActionTableModel extends RKActionTableModelBase {
    // revision identifier
    public static final String sccs_id =
        "@(#)RKActionTableModel.java	1.1 02/25/03 SMI";

    /**
     * Constructor
     *
     * @param rowChoiceFile
     */
    public RKActionTableModel(InputStream rowChoiceFile) {
        super(rowChoiceFile);
    }

    /**
     * Constructor
     *
     * @param rowChoiceFileServletContext
     * @param rowChoiceFileResourceName
     */
    public RKActionTableModel(ServletContext rowChoiceFileServletContext,
            String rowChoiceFileResourceName) {
        // Locates the row choice file by resource name within the given servlet context.
        super(rowChoiceFileServletContext,rowChoiceFileResourceName);
    }

    /**
     * Constructor
     *
     * @param rowChoiceFileResourceName
     */
    public RKActionTableModel(String rowChoiceFileResourceName) {
        super(rowChoiceFileResourceName);
    }


}
