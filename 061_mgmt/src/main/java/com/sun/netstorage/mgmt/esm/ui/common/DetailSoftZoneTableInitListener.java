/*
 * Builds and fills the table of a soft zone's member ports, together with the table's three member
 * port actions. initTableModel loads the table XML, labels the columns from
 * ZonesDataHelper.detailHeadings and registers the actions. populateModel turns each record of the
 * helper's softZoneDetails into a row. Unlike the zone's property table, each row key comes from
 * the record's fourth element rather than its first.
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
 * The member ports of a soft zone (DetailSoftZoneViewBean): a row for each of ZonesDataHelper's
 * softZoneDetails, keyed by the port's identifier with its commas as "~", which the page's
 * remove action turns back.
 */
public class DetailSoftZoneTableInitListener extends AbstractTableInitListener {

    public ZonesDataHelper dataModel;

    public DetailSoftZoneTableInitListener(ServletContext servletContext, ZonesDataHelper theDataHelper) {
        super(servletContext);
        dataModel = theDataHelper;
    }

    protected final Class getViewClass() {
        return RKActionTable.class;
    }

    /**
     * The cast works only while the inherited table model is an RKActionTableModel, which is the
     * type initTableModel creates.
     */
    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
        return new RKActionTable(viewBean, (RKActionTableModel) tableModel, name);
    }

    /**
     * Each record fills one row. Rows after the first are appended, so n records make n - 1
     * appendRow calls. With an empty softZoneDetails, no row is added and setKeys receives an
     * empty array.
     */
    protected final boolean populateModel(CCActionTableModel thisTableModel) {
        String[] keys = new String[dataModel.softZoneDetails.size()];
        for (int i = 0; i < keys.length; i++) {
            if (i != 0) {
                thisTableModel.appendRow();
            }
            Object[] record = (Object[]) dataModel.softZoneDetails.get(i);
            // Only as many values are set as both the record and detailHeadings allow; any extra
            // elements are not shown.
            for (int k = 0; k < record.length && k < ZonesDataHelper.detailHeadings.length; k++) {
                thisTableModel.setValue("DetailSoftZone-Value" + k, record[k]);
            }
            // Every record needs at least four elements with a String at index 3, however few
            // headings there are; a shorter record throws ArrayIndexOutOfBoundsException here.
            keys[i] = (String) record[3];
        }
        ((RKActionTableModel) thisTableModel).setKeys(keys);
        return true;
    }

    protected final CCActionTableModel initTableModel() {
        CCActionTableModel thisTableModel =
            new RKActionTableModel(servletContext, "/xml/table/DetailSoftZoneTable.xml");
        for (int i = 0; i < ZonesDataHelper.detailHeadings.length; i++) {
            thisTableModel.setActionValue("DetailSoftZone-Col" + i, ZonesDataHelper.detailHeadings[i]);
        }
        // the actions' buttons are labelled by their names' texts, as GenericTableInitListener's
        String[] actions = {"specify.memberports.selected", "add.memberports.selected", "remove.memberports.selected"};
        for (int i = 0; i < actions.length; i++) {
            thisTableModel.setActionValue(actions[i], actions[i]);
        }
        return thisTableModel;
    }
}
