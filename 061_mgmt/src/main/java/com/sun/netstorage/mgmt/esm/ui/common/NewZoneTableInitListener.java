/*
 * Builds and fills the member port table of a new zone: initTableModel makes the
 * RKActionTableModel from its XML layout and labels its columns from
 * ZonesDataHelper.newZoneHeadings, and populateModel writes one row and one key per record of the
 * helper's newZonePorts. getViewInstance wraps the model in an RKActionTable.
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
 * The member ports of a new zone (NewZoneViewBean): a row for each port chosen for the zone (name,
 * type/model, member), keyed by the member (domain and port, or port WWN) with '~' for ','.
 */
public class NewZoneTableInitListener extends AbstractTableInitListener {

    public ZonesDataHelper dataModel;

    public NewZoneTableInitListener(ServletContext servletContext, ZonesDataHelper theDataHelper) {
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
        String[] keys = new String[dataModel.newZonePorts.size()];
        for (int i = 0; i < keys.length; i++) {
            if (i != 0) {
                // The model's current row takes the first record; rows are appended only from the
                // second record on.
                thisTableModel.appendRow();
            }
            Object[] record = (Object[]) dataModel.newZonePorts.get(i);
            // Only as many fields as newZoneHeadings has are copied, named NewZone-Value0 upward.
            for (int k = 0; k < record.length && k < ZonesDataHelper.newZoneHeadings.length; k++) {
                thisTableModel.setValue("NewZone-Value" + k, record[k]);
            }
            // Element 2, the member, becomes the key with each comma turned to '~', e.g. "1,5"
            // becomes "1~5", keeping commas out of keys that a comma separated list such as
            // StringUtil.toCsv makes would split.
            keys[i] = ((String) record[2]).replace(',', '~');
        }
        ((RKActionTableModel) thisTableModel).setKeys(keys);
        return true;
    }

    protected final CCActionTableModel initTableModel() {
        CCActionTableModel thisTableModel =
            new RKActionTableModel(servletContext, "/xml/table/NewZoneTable.xml");
        // Heading i labels column "NewZone-Col" + i.
        for (int i = 0; i < ZonesDataHelper.newZoneHeadings.length; i++) {
            thisTableModel.setActionValue("NewZone-Col" + i, ZonesDataHelper.newZoneHeadings[i]);
        }
        return thisTableModel;
    }
}
