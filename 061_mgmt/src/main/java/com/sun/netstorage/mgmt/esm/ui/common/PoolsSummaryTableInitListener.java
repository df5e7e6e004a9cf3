/*
 * Builds and fills the pools table: initTableModel makes the RKActionTableModel from its XML
 * layout and labels its columns from PoolsSummaryModel.headings, and populateModel writes one row
 * and one key per pool record. getViewInstance wraps the model in an RKActionTable.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTable;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.PoolsSummaryModel;
import com.sun.web.ui.model.CCActionTableModel;

import javax.servlet.ServletContext;

/**
 * The pools table (PoolsSummaryViewBean): a row for each pool of PoolsSummaryModel (name, array,
 * type, capacity, service level), keyed by the pool's name.
 */
public class PoolsSummaryTableInitListener extends AbstractTableInitListener {

    public PoolsSummaryTableInitListener(ServletContext servletContext) {
        super(servletContext);
    }

    protected final Class getViewClass() {
        return RKActionTable.class;
    }

    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
        return new RKActionTable(viewBean, (RKActionTableModel) tableModel, name);
    }

    protected final boolean populateModel(CCActionTableModel thisTableModel) {
        // A new PoolsSummaryModel is made on each call of populateModel; no data helper is passed
        // in.
        PoolsSummaryModel pools = new PoolsSummaryModel();
        String[] keys = new String[pools.size()];
        for (int i = 0; i < keys.length; i++) {
            // The model's current row takes the first record; rows are appended only from the
            // second record on.
            if (i != 0) {
                thisTableModel.appendRow();
            }
            Object[] record = (Object[]) pools.get(i);
            // Every field of the record is copied, with no bound on the headings' count, as
            // PoolsSummary-Value0 upward.
            for (int k = 0; k < record.length; k++) {
                thisTableModel.setValue("PoolsSummary-Value" + k, record[k]);
            }
            // Element 0, the pool name, keys row i.
            keys[i] = (String) record[0];
        }
        ((RKActionTableModel) thisTableModel).setKeys(keys);
        return true;
    }

    protected final CCActionTableModel initTableModel() {
        CCActionTableModel thisTableModel =
            new RKActionTableModel(servletContext, "/xml/table/PoolsSummaryTable.xml");
        for (int i = 0; i < PoolsSummaryModel.headings.length; i++) {
            thisTableModel.setActionValue("PoolsSummary-Col" + i, PoolsSummaryModel.headings[i]);
        }
        return thisTableModel;
    }
}
