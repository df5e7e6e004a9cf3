/*
 * An action table in which every key counts as being on the current page. It marks rows selected
 * by matching each model row, in order, against the stored all-pages selection.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.view;

import com.iplanet.jato.view.ContainerView;
import com.sun.netstorage.mgmt.fm.storade.ui.model.LargeActionTableModel;
import com.sun.web.ui.model.CCActionTableModelInterface;

import java.util.ArrayList;

public class LargeActionTable extends ActionTableBase {
    public static final String sccs_id = "@(#)LargeActionTable.java	1.3 05/06/03 SMI";
    public LargeActionTable(ContainerView parent, LargeActionTableModel model,
    String name) {
        super(parent, model, name);
    }
    
    /**
     * Ignores the displayed row IDs and returns the full key list unchanged.
     */
    protected ArrayList getKeysForCurrentPage(ArrayList keysForAll, 
    Integer[] displayedRowsID) {
        return keysForAll;
    }
    
    /**
     * Row k of the model pairs with keys[k]. Each match is selected and removed, so the walk stops
     * once every stored key is found. Failures are only printed, and rows already marked stay
     * selected.
     */
    protected void setSelections(CCActionTableModelInterface tableModel, String[] keys) {
        ArrayList selectedKeys = getSelectedKeysForAllPages();
        try {
            int k = 0;
            tableModel.beforeFirst();
            while (tableModel.next() && (selectedKeys.size() > 0)) {
                if (selectedKeys.contains(keys[k])) {
                    tableModel.setRowSelected(true);
                    selectedKeys.remove(keys[k]);
                }
                k++;
            }         
        } catch (Exception mce) {
            mce.printStackTrace();
        }
    }
}
