package com.sun.netstorage.mgmt.esm.ui.view;

import com.iplanet.jato.view.ContainerView;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel;
import com.sun.web.ui.model.CCActionTableModelInterface;

import java.util.ArrayList;

/**
 * A table shown a page at a time: the keys of the page shown are those of the rows it displays.
 */
public class RKActionTable extends RKActionTableBase {
    public static final String sccs_id = "@(#)RKActionTable.java";

    public RKActionTable(ContainerView parent, RKActionTableModel model, String name) {
        super(parent, model, name);
    }

    /** The keys of the displayed rows, the row ids being the rows' places in the table. */
    protected ArrayList getKeysForCurrentPage(ArrayList tableKeys,
        Integer[] webRowIDsForCurrentPage) {
        ArrayList keys = new ArrayList();
        for (int i = 0; i < webRowIDsForCurrentPage.length; i++) {
            int row = webRowIDsForCurrentPage[i].intValue();
            if (row >= 0 && row < tableKeys.size()) {
                keys.add(tableKeys.get(row));
            }
        }
        return keys;
    }

    /** Selects the rows whose keys are selected on any page. */
    protected void setSelections(CCActionTableModelInterface tableModel, String[] keys) {
        setSelections(tableModel, keys, getSelectedKeysForAllPages());
    }
}
