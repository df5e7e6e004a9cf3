/*
 * Writes every value of every component in the report's COMPONENT list as one (name, value) row; a
 * missing level anywhere on the way to that list gives an empty table.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.Component;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Fills the details tables of a device from the agent's asset documents.
 */
public class AssetDetailsDataHelper {

    /** The device's status: one row per property (name, value) of its components. */
    public static void populateDeviceStatusTable(AssetResultDocument.AssetResult result,
        CCActionTableModel model, String assetID, Locale locale) {
        model.clear();
        Component[] components = result == null || result.getReport() == null
            || result.getReport().getContent() == null || result.getReport().getContent().getCOMPONENT() == null
            ? new Component[0] : result.getReport().getContent().getCOMPONENT().getCOMPONENTArray();
        int rows = 0;
        for (int i = 0; i < components.length; i++) {
            // Copying the values into a TreeMap sorts each component's rows by name; equal names
            // in different components still give separate rows.
            for (Iterator j = new TreeMap(AssetsDataHelper.values(components[i])).entrySet().iterator(); j.hasNext();) {
                Map.Entry e = (Map.Entry) j.next();
                // rows counts across all components, so only the very first row skips appendRow;
                // for example, components with 3 and 2 values give 5 rows and 4 appends.
                if (rows++ > 0) {
                    model.appendRow();
                }
                model.setValue("propertyName", e.getKey());
                model.setValue("propertyValue", e.getValue());
            }
        }
    }
}
