/*
 * Feeds a fabric's alarm-count table. initTableModel loads the layout from its XML file and labels
 * each column from FabricsDataHelper.alarmHeadings. populateModel copies the helper's records into
 * rows, and getViewInstance wraps the inherited tableModel in an RKActionTable. Both of those cast
 * the model to RKActionTableModel, so they need one such as initTableModel returns.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTable;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.FabricsDataHelper;
import com.sun.web.ui.model.CCActionTableModel;

import javax.servlet.ServletContext;

/**
 * The alarm counts of a fabric (DetailFabricViewBean): its id, then a row for each severity of
 * FabricsDataHelper's fabricAlarmDetails (label, value), keyed by the first.
 */
public class DetailFabricAlarmDetailsTableInitListener extends AbstractTableInitListener {

    /**
     * Set by the constructor. populateModel reads its fabricAlarmDetails list, and each entry of
     * that list is an Object array.
     */
    public FabricsDataHelper dataModel;

    public DetailFabricAlarmDetailsTableInitListener(ServletContext servletContext, FabricsDataHelper theDataHelper) {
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
        // One key per record. An empty list skips the loop and sets an empty key array.
        String[] keys = new String[dataModel.fabricAlarmDetails.size()];
        for (int i = 0; i < keys.length; i++) {
            // The first record goes into the row the model already has; each later record first
            // appends a row.
            if (i != 0) {
                thisTableModel.appendRow();
            }
            Object[] record = (Object[]) dataModel.fabricAlarmDetails.get(i);
            // Writes only as many values as both the record and the headings hold. A record of
            // three values under two headings fills Value0 and Value1 and drops the third.
            for (int k = 0; k < record.length && k < FabricsDataHelper.alarmHeadings.length; k++) {
                thisTableModel.setValue("DetailFabricAlarmDetails-Value" + k, record[k]);
            }
            keys[i] = (String) record[0];
        }
        ((RKActionTableModel) thisTableModel).setKeys(keys);
        return true;
    }

    protected final CCActionTableModel initTableModel() {
        CCActionTableModel thisTableModel =
            new RKActionTableModel(servletContext, "/xml/table/DetailFabricAlarmDetailsTable.xml");
        for (int i = 0; i < FabricsDataHelper.alarmHeadings.length; i++) {
            thisTableModel.setActionValue("DetailFabricAlarmDetails-Col" + i, FabricsDataHelper.alarmHeadings[i]);
        }
        return thisTableModel;
    }
}
