/*
 * Builds and fills the zone set property table: initTableModel makes an RKActionTableModel from
 * its XML layout and labels its columns with ZoneSetsDataHelper.headingsProperty, and
 * populateModel writes one row and one key per record of the helper's zoneSetProperties and sets
 * the page's activation radio button. getViewClass and getViewInstance name and make the
 * RKActionTable that shows the model. The casts to RKActionTableModel hold only for a model made
 * by initTableModel.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTable;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.DetailZoneSetViewBean;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.ZoneSetsDataHelper;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.html.CCRadioButton;

import javax.servlet.ServletContext;

/**
 * The properties of a zone set (DetailZoneSetViewBean): ZoneSetsDataHelper's zoneSetProperties
 * (name, value, -, activation status); the page's activation radio button (option "1" active,
 * "2" inactive), which the page draws on the second row, is set from the status. The page reads
 * the row being drawn from the table's model.
 */
public class DetailZoneSetPropertyInitListener extends AbstractTableInitListener {

    public ZoneSetsDataHelper dataModel;

    /**
     * The model made by the latest initTableModel call; populateModel works on the model it is
     * passed instead.
     */
    public CCActionTableModel model;

    DetailZoneSetViewBean page;

    public DetailZoneSetPropertyInitListener(ServletContext servletContext,
            ZoneSetsDataHelper theDataHelper, DetailZoneSetViewBean thePage) {
        super(servletContext);
        dataModel = theDataHelper;
        page = thePage;
    }

    protected final Class getViewClass() {
        return RKActionTable.class;
    }

    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
        return new RKActionTable(viewBean, (RKActionTableModel) tableModel, name);
    }

    protected final boolean populateModel(CCActionTableModel thisTableModel) {
        String[] keys = new String[dataModel.zoneSetProperties.size()];
        for (int i = 0; i < keys.length; i++) {
            // The model's current row takes the first record, so rows are appended only from the
            // second record on; an empty list appends none and sets an empty key array.
            if (i != 0) {
                thisTableModel.appendRow();
            }
            Object[] record = (Object[]) dataModel.zoneSetProperties.get(i);
            // Only elements 0 and 1, the property's name and value, become columns; element 3 is
            // read for the radio button.
            thisTableModel.setValue("DetailZoneSetProperty-Value0", record[0]);
            thisTableModel.setValue("DetailZoneSetProperty-Value1", record[1]);
            // The radio button is set once per record, so the last record's status decides it: "1"
            // when its element 3 equals ACTIVE, "2" otherwise.
            keys[i] = (String) record[0];
            ((CCRadioButton) page.getChild(DetailZoneSetViewBean.RADIOBUTTON)).setValue(
                DetailZoneSetViewBean.ACTIVE.equals(record[3]) ? "1" : "2");
        }
        ((RKActionTableModel) thisTableModel).setKeys(keys);
        return true;
    }

    protected final CCActionTableModel initTableModel() {
        model = new RKActionTableModel(servletContext, "/xml/table/DetailZoneSetPropertyTable.xml");
        // Heading i labels column "DetailZoneSetProperty-Col" + i, e.g. headingsProperty[0] labels
        // Col0.
        for (int i = 0; i < ZoneSetsDataHelper.headingsProperty.length; i++) {
            model.setActionValue("DetailZoneSetProperty-Col" + i, ZoneSetsDataHelper.headingsProperty[i]);
        }
        return model;
    }
}
