package com.sun.netstorage.mgmt.fm.storade.ui.view;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.fm.storade.ui.model.ActionTableModel;
import com.sun.web.ui.model.CCActionTableModelInterface;

import java.util.ArrayList;

/**
 * A table shown a page of rows at a time: the current page's keys are those of the rows
 * displayed, and a row is marked selected when its key is among the keys selected on all pages.
 * An action of the table (a button, a menu) that its page registered too (the page registers its
 * table model's children on itself) is the page's: drawn and pressed under the page's name (the
 * archived jobs page's script names HistoricalJobs.deleteButton) and handled by the page.
 */
public class ActionTable extends ActionTableBase {
    public ActionTable(ContainerView parent, ActionTableModel model, String name) {
        super(parent, model, name);
    }

    public View getChild(String name) {
        ActionTableModel model = (ActionTableModel) getModel();
        if (model.isChildSupported(name) && !model.isColumnChild(name)
            && ((ContainerView) getParent()).getChildType(name) != null) {
            return ((ContainerView) getParent()).getChild(name);
        }
        return super.getChild(name);
    }

    protected ArrayList getKeysForCurrentPage(ArrayList keysForAll, Integer[] displayedRowsID) {
        ArrayList keys = new ArrayList();
        for (int i = 0; i < displayedRowsID.length; i++) {
            int row = displayedRowsID[i].intValue();
            if (row >= 0 && row < keysForAll.size()) {
                keys.add(keysForAll.get(row));
            }
        }
        return keys;
    }

    protected void setSelections(CCActionTableModelInterface tableModel, String[] keys) {
        ArrayList selectedKeys = getSelectedKeysForAllPages();
        try {
            int k = 0;
            tableModel.beforeFirst();
            while (tableModel.next() && k < keys.length) {
                tableModel.setRowSelected(selectedKeys.contains(keys[k]));
                k++;
            }
        } catch (Exception mce) {
            mce.printStackTrace();
        }
    }
}
