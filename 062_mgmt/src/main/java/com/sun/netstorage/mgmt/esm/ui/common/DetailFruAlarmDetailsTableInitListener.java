/*
 * Fills a FRU's alarm-count table. initTableModel loads DetailFruAlarmDetailsTable.xml and labels
 * each column from FruDataHelper.alarmHeadings. populateModel writes each alarmDetails record into
 * a row, and getViewInstance wraps the inherited tableModel in an RKActionTable. Both methods cast
 * the model to RKActionTableModel.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTable;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.FruDataHelper;
import com.sun.web.ui.model.CCActionTableModel;

import javax.servlet.ServletContext;

/**
 * The alarm counts of a FRU (DetailFruViewBean): a row for each severity of
 * FruDataHelper's alarmDetails (severity, count), keyed by the first.
 */
public class DetailFruAlarmDetailsTableInitListener extends AbstractTableInitListener {

    /**
     * Set by the constructor. populateModel reads alarmDetails from it each time it runs, so the
     * rows show the list as it stands at that moment.
     */
    public FruDataHelper dataModel;

    public DetailFruAlarmDetailsTableInitListener(ServletContext servletContext, FruDataHelper theDataHelper) {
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
        String[] keys = new String[dataModel.alarmDetails.size()];
        for (int i = 0; i < keys.length; i++) {
            // The model already stands on a row, which takes the first record; each later record
            // appends its own row.
            if (i != 0) {
                thisTableModel.appendRow();
            }
            Object[] record = (Object[]) dataModel.alarmDetails.get(i);
            // Stops at the shorter of the record and the headings. Extra record values are
            // dropped, and a short record leaves the remaining cells unwritten.
            for (int k = 0; k < record.length && k < FruDataHelper.alarmHeadings.length; k++) {
                thisTableModel.setValue("DetailFruAlarmDetails-Value" + k, record[k]);
            }
            keys[i] = (String) record[0];
        }
        ((RKActionTableModel) thisTableModel).setKeys(keys);
        return true;
    }

    protected final CCActionTableModel initTableModel() {
        CCActionTableModel thisTableModel =
            new RKActionTableModel(servletContext, "/xml/table/DetailFruAlarmDetailsTable.xml");
        for (int i = 0; i < FruDataHelper.alarmHeadings.length; i++) {
            thisTableModel.setActionValue("DetailFruAlarmDetails-Col" + i, FruDataHelper.alarmHeadings[i]);
        }
        return thisTableModel;
    }
}
