package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTable;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.FruDataHelper;
import com.sun.web.ui.model.CCActionTableModel;

import javax.servlet.ServletContext;

/**
 * The FRU table of an asset (ListFrusViewBean): a row for each FRU record of the data helper
 * (name, down, critical, major and minor alarm counts, identity), keyed by the FRU's identity;
 * the name links to the FRU's details, and the most severe alarm is shown as an image linking
 * to the FRU's alarms of that severity.
 */
public class ListFrusTableInitListener extends AbstractTableInitListener {

    public FruDataHelper dataModel;

    /** The alarm severities of the record's counts (elements 1 to 4), most severe first. */
    static final String[] SEVERITIES = { "down", "critical", "major", "minor" };

    public ListFrusTableInitListener(ServletContext servletContext, FruDataHelper theDataHelper) {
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
        String[] keys = new String[dataModel.components.size()];
        for (int i = 0; i < keys.length; i++) {
            if (i != 0) {
                thisTableModel.appendRow();
            }
            Object[] record = (Object[]) dataModel.components.get(i);
            for (int k = 0; k < record.length; k++) {
                thisTableModel.setValue("ListFrus-Value" + k, record[k]);
            }
            keys[i] = (String) record[5];
            thisTableModel.setValue("useRuntime.DetailFru", "useRuntime.DetailFru.details." + keys[i]);
            boolean shown = false;
            for (int s = 0; s < SEVERITIES.length; s++) {
                Object count = record[1 + s];
                boolean show = !shown && count != null && !"".equals(count.toString())
                    && !"0".equals(count.toString());
                String link = "useRuntime.listAlarms.alarms." + SEVERITIES[s];
                thisTableModel.setValue(link, show ? link + "." + keys[i] : null);
                thisTableModel.setValue(SEVERITIES[s] + "AlarmValue",
                    show ? "/esm/images/" + SEVERITIES[s] + "_medium.gif" : null);
                shown |= show;
            }
        }
        ((RKActionTableModel) thisTableModel).setKeys(keys);
        return true;
    }

    protected final CCActionTableModel initTableModel() {
        CCActionTableModel thisTableModel =
            new RKActionTableModel(servletContext, "/xml/table/ListFrusTable.xml");
        for (int i = 0; i < FruDataHelper.headings.length; i++) {
            thisTableModel.setActionValue("ListFrus-Col" + i, FruDataHelper.headings[i]);
        }
        return thisTableModel;
    }
}
