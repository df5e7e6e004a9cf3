package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import com.sun.web.ui.model.CCActionTableModel;

/**
 * A table model for the General action table
 */
public final class GeneralModel extends CCActionTableModel {

    /**
     * No extra setup; columns come from the base table model.
     */
    public GeneralModel() {
        super();
    }
}
