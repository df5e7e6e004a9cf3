/*
 * Builds and fills the table of zones to put in a new zone set: initTableModel makes the
 * RKActionTableModel from its XML layout and labels its columns from ZonesDataHelper.headings, and
 * populateModel writes one row and one key per record of the helper's ZoneSummaryList.
 * getViewInstance wraps the model in an RKActionTable.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTable;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.ZonesDataHelper;
import com.sun.web.ui.model.CCActionTableModel;

import javax.servlet.ServletContext;

/**
 * The zones of a new zone set (NewZoneSetViewBean): a row for each zone of the fabric (name,
 * status), keyed by the zone's name.
 */
public class NewZoneSetTableInitListener extends AbstractTableInitListener {

    public ZonesDataHelper dataModel;

    public NewZoneSetTableInitListener(ServletContext servletContext, ZonesDataHelper theDataHelper) {
        super(servletContext);
        dataModel = theDataHelper;
    }

    protected final Class getViewClass() {
        return RKActionTable.class;
    }

    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
        return new RKActionTable(viewBean, (RKActionTableModel) tableModel, name);
    }

    protected final boolean populateModel(CCActionTableModel thisTableModel) {
        String[] keys = new String[dataModel.ZoneSummaryList.size()];
        for (int i = 0; i < keys.length; i++) {
            // The model's current row takes the first record; rows are appended only from the
            // second record on, so an empty list leaves a single empty row.
            if (i != 0) {
                thisTableModel.appendRow();
            }
            Object[] record = (Object[]) dataModel.ZoneSummaryList.get(i);
            // Fields beyond the headings' count are left out of the row.
            for (int k = 0; k < record.length && k < ZonesDataHelper.headings.length; k++) {
                thisTableModel.setValue("NewZoneSet-Value" + k, record[k]);
            }
            // keys[i] keys row i; two zones with one name get the same key.
            keys[i] = (String) record[0];
        }
        ((RKActionTableModel) thisTableModel).setKeys(keys);
        // Always reports the model as filled.
        return true;
    }

    protected final CCActionTableModel initTableModel() {
        CCActionTableModel thisTableModel =
            new RKActionTableModel(servletContext, "/xml/table/NewZoneSetTable.xml");
        for (int i = 0; i < ZonesDataHelper.headings.length; i++) {
            thisTableModel.setActionValue("NewZoneSet-Col" + i, ZonesDataHelper.headings[i]);
        }
        return thisTableModel;
    }
}
