/*
 * Fills the zones list. initTableModel loads ListZonesTable.xml and labels its columns from
 * ZonesDataHelper.headings. populateModel makes one row per zonesSummary record, holding the zone
 * name, a detail link token and the image of each alarm level that has a count. getViewInstance
 * wraps the inherited tableModel in an RKActionTable, and both methods cast the model to
 * RKActionTableModel.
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
 * The zones list (ListZonesViewBean) over ZonesDataHelper's zonesSummary (name, type, fabric IP
 * name, down, critical, major and minor alarm counts, fabric name): the zone's name, linking to
 * its details (action tokens 3 and 4: zone and fabric), and the image of each alarm level that
 * the zone's devices have.
 */
public class ListZonesTableInitListener extends AbstractTableInitListener {

    /**
     * Alarm levels in record order. Their counts start at index 3 of a record, after the name,
     * type and fabric IP name.
     */
    static final String[] LEVELS = {"down", "critical", "major", "minor"};

    public ZonesDataHelper dataModel;

    public ListZonesTableInitListener(ServletContext servletContext, ZonesDataHelper theDataHelper) {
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
        String[] keys = new String[dataModel.zonesSummary.size()];
        for (int i = 0; i < keys.length; i++) {
            // The first record uses the row the model already has; each later record appends one.
            if (i != 0) {
                thisTableModel.appendRow();
            }
            Object[] record = (Object[]) dataModel.zonesSummary.get(i);
            // The zone name is both the row key and part of every link token set for the row.
            keys[i] = (String) record[0];
            thisTableModel.setValue("ListZones-Value0", record[0]);
            // The link token joins the zone name and its fabric name from record[7]. Zone "z1" in
            // fabric "f1" gives useRuntime.DetailZone.details.z1.f1.
            thisTableModel.setValue("useRuntime.DetailZone",
                "useRuntime.DetailZone.details." + keys[i] + "." + record[7]);
            for (int level = 0; level < LEVELS.length; level++) {
                // Any value other than the string "0" counts as alarms. For level 1 ("critical"),
                // record[4] decides, and the image is alarmSev2Small.gif.
                if (!"0".equals(record[level + 3])) {
                    thisTableModel.setValue("useRuntime.listAlarms.alarms." + LEVELS[level],
                        "useRuntime.listAlarms.alarms." + LEVELS[level] + "." + keys[i]);
                    thisTableModel.setValue(LEVELS[level] + "AlarmValue",
                        "/esm/images/alarmSev" + (level + 1) + "Small.gif");
                }
            }
        }
        ((RKActionTableModel) thisTableModel).setKeys(keys);
        return true;
    }

    protected final CCActionTableModel initTableModel() {
        CCActionTableModel thisTableModel =
            new RKActionTableModel(servletContext, "/xml/table/ListZonesTable.xml");
        for (int i = 0; i < ZonesDataHelper.headings.length; i++) {
            thisTableModel.setActionValue("ListZones-Col" + i, ZonesDataHelper.headings[i]);
        }
        return thisTableModel;
    }
}
