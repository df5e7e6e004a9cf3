/*
 * Builds and fills the table of a soft zone's properties. initTableModel loads the table layout
 * from its XML and labels each column from ZonesDataHelper.propertyHeadings. populateModel then
 * copies each record of the helper's softZoneProperties into one row and gives the
 * RKActionTableModel one key per row. getViewInstance shows the table model as an RKActionTable.
 * The helper's list is read only when populateModel runs, so it must be filled before then.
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
 * The properties of a soft zone (DetailSoftZoneViewBean's zone name table): a row for each of
 * ZonesDataHelper's softZoneProperties (label, value), keyed by the label.
 */
public class DetailSoftZoneAlarmDetailsTableInitListener extends AbstractTableInitListener {

    public ZonesDataHelper dataModel;

    public DetailSoftZoneAlarmDetailsTableInitListener(ServletContext servletContext, ZonesDataHelper theDataHelper) {
        super(servletContext);
        dataModel = theDataHelper;
    }

    protected final Class getViewClass() {
        return RKActionTable.class;
    }

    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
        return new RKActionTable(viewBean, (RKActionTableModel) tableModel, name);
    }

    /**
     * Record i becomes row i. The first record goes into the row the model is on, and each later
     * record gets a newly appended row, so three records make two appendRow calls. An empty list
     * appends nothing and sets an empty key array.
     */
    protected final boolean populateModel(CCActionTableModel thisTableModel) {
        String[] keys = new String[dataModel.softZoneProperties.size()];
        for (int i = 0; i < keys.length; i++) {
            if (i != 0) {
                thisTableModel.appendRow();
            }
            Object[] record = (Object[]) dataModel.softZoneProperties.get(i);
            // A record longer than the headings is cut short: a record of three values under two
            // headings sets only Value0 and Value1.
            for (int k = 0; k < record.length && k < ZonesDataHelper.propertyHeadings.length; k++) {
                thisTableModel.setValue("DetailSoftZoneAlarmDetails-Value" + k, record[k]);
            }
            // The first element of each record must be a String, or this cast throws
            // ClassCastException.
            keys[i] = (String) record[0];
        }
        ((RKActionTableModel) thisTableModel).setKeys(keys);
        return true;
    }

    protected final CCActionTableModel initTableModel() {
        CCActionTableModel thisTableModel =
            new RKActionTableModel(servletContext, "/xml/table/DetailSoftZoneAlarmDetailsTable.xml");
        for (int i = 0; i < ZonesDataHelper.propertyHeadings.length; i++) {
            thisTableModel.setActionValue("DetailSoftZoneAlarmDetails-Col" + i, ZonesDataHelper.propertyHeadings[i]);
        }
        return thisTableModel;
    }
}
