package com.sun.netstorage.mgmt.esm.ui.view;

import com.iplanet.jato.view.ContainerView;
import com.sun.netstorage.mgmt.esm.ui.model.RKLargeActionTableModel;
import com.sun.web.ui.model.CCActionTableModelInterface;

import java.util.ArrayList;

/**
 * A table that shows all its rows at once, so the keys of the page shown are all its keys.
 */
public class RKLargeActionTable extends RKActionTableBase {
    public static final String sccs_id = "@(#)RKLargeActionTable.java";

    /** The columns the alarm and event tables share, as their table XML names them. */
    public static final String TIME_COL = "timeCol";
    public static final String DEVICE_NAME_COL = "deviceNameCol";
    public static final String DEVICE_TYPE_COL = "deviceTypeCol";
    public static final String PARENT_NAME_COL = "parentNameCol";
    public static final String TOPIC_COL = "topicCol";

    public RKLargeActionTable(ContainerView parent, RKLargeActionTableModel model, String name) {
        super(parent, model, name);
    }

    protected ArrayList getKeysForCurrentPage(ArrayList tableKeys,
        Integer[] webRowIDsForCurrentPage) {
        return tableKeys;
    }

    /** Selects the rows whose keys are selected. */
    protected void setSelections(CCActionTableModelInterface tableModel, String[] keys) {
        setSelections(tableModel, keys, getSelectedKeysForAllPages());
    }
}
