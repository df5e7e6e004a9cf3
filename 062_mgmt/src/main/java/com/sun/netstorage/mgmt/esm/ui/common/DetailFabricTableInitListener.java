/*
 * Fills a fabric's zones table. initTableModel loads DetailFabricTable.xml and labels each column
 * from FabricsDataHelper.propertyHeadings. populateModel turns each zonesSummary record into a row
 * of text, link tokens and alarm images, and getViewInstance wraps the inherited tableModel in an
 * RKActionTable. Both methods cast the model to RKActionTableModel, so they need one such as
 * initTableModel builds.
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
 * The zones of a fabric (DetailFabricViewBean): FabricsDataHelper's zonesSummary row (the zones
 * key, the down, critical, major and minor alarm counts, the number of zones), shown as the
 * zones link, the image of each alarm level that has alarms, and the number.
 */
public class DetailFabricTableInitListener extends AbstractTableInitListener {

    /**
     * Alarm levels in the order their counts follow the key in a record, starting at index 1. A
     * level's position plus one also picks its image number.
     */
    static final String[] LEVELS = {"down", "critical", "major", "minor"};

    public FabricsDataHelper dataModel;

    public DetailFabricTableInitListener(ServletContext servletContext, FabricsDataHelper theDataHelper) {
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
            // The first record fills the row already in the model; each later one appends a row
            // first.
            if (i != 0) {
                thisTableModel.appendRow();
            }
            Object[] record = (Object[]) dataModel.zonesSummary.get(i);
            keys[i] = (String) record[0];
            thisTableModel.setValue("DetailFabric-Value0", record[0]);
            // The zones link token ends with the record's key, so key "f1" gives
            // useRuntime.ListZones.summary.f1.
            thisTableModel.setValue("useRuntime.ListZones", "useRuntime.ListZones.summary." + keys[i]);
            for (int level = 0; level < LEVELS.length; level++) {
                // Only the string "0" hides a level. For level 2 ("major"), a count of "3" in
                // record[3] sets its link token and alarmSev3Small.gif.
                if (!"0".equals(record[level + 1])) {
                    thisTableModel.setValue("useRuntime.listAlarms.alarms." + LEVELS[level],
                        "useRuntime.listAlarms.alarms." + LEVELS[level] + "." + keys[i]);
                    thisTableModel.setValue(LEVELS[level] + "AlarmValue",
                        "/esm/images/alarmSev" + (level + 1) + "Small.gif");
                }
            }
            // The zone count comes from record[5], so each record needs at least six entries.
            thisTableModel.setValue("DetailFabric-Value2", record[5]);
        }
        ((RKActionTableModel) thisTableModel).setKeys(keys);
        return true;
    }

    protected final CCActionTableModel initTableModel() {
        CCActionTableModel thisTableModel =
            new RKActionTableModel(servletContext, "/xml/table/DetailFabricTable.xml");
        for (int i = 0; i < FabricsDataHelper.propertyHeadings.length; i++) {
            thisTableModel.setActionValue("DetailFabric-Col" + i, FabricsDataHelper.propertyHeadings[i]);
        }
        return thisTableModel;
    }
}
