/*
 * Builds and fills the member zone table of a zone set: initTableModel makes the
 * RKActionTableModel from its XML layout and labels columns Col0, Col1 and so on from
 * ZoneSetsDataHelper.headingsDetail, and populateModel writes one row and one key per record of
 * the helper's zoneSetMembers. getViewInstance wraps the model in an RKActionTable.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTable;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.ZoneSetsDataHelper;
import com.sun.web.ui.model.CCActionTableModel;

import javax.servlet.ServletContext;

/**
 * The member zones of a zone set (DetailZoneSetViewBean): a row for each of ZoneSetsDataHelper's
 * zoneSetMembers, keyed by the zone's name, which the page's remove and save actions select.
 */
public class DetailZoneSetTableInitListener extends AbstractTableInitListener {

    public ZoneSetsDataHelper dataModel;

    public DetailZoneSetTableInitListener(ServletContext servletContext, ZoneSetsDataHelper theDataHelper) {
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
        String[] keys = new String[dataModel.zoneSetMembers.size()];
        for (int i = 0; i < keys.length; i++) {
            // The model's current row takes the first record; rows are appended only from the
            // second record on.
            if (i != 0) {
                thisTableModel.appendRow();
            }
            Object[] record = (Object[]) dataModel.zoneSetMembers.get(i);
            // Copies no more fields than there are headings: a five-element record with three
            // headings fills Value0 to Value2 only.
            for (int k = 0; k < record.length && k < ZoneSetsDataHelper.headingsDetail.length; k++) {
                thisTableModel.setValue("DetailZoneSet-Value" + k, record[k]);
            }
            // The key array has one entry per record in row order, so keys[i] names row i.
            keys[i] = (String) record[0];
        }
        ((RKActionTableModel) thisTableModel).setKeys(keys);
        return true;
    }

    protected final CCActionTableModel initTableModel() {
        CCActionTableModel thisTableModel =
            new RKActionTableModel(servletContext, "/xml/table/DetailZoneSetTable.xml");
        // Heading i labels column "DetailZoneSet-Col" + i, matching the "DetailZoneSet-Value" + k
        // names the rows fill.
        for (int i = 0; i < ZoneSetsDataHelper.headingsDetail.length; i++) {
            thisTableModel.setActionValue("DetailZoneSet-Col" + i, ZoneSetsDataHelper.headingsDetail[i]);
        }
        return thisTableModel;
    }
}
