package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.fm.storade.schema.Device;
import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetValue;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.Component;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.SECompareResultDocument;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Locale;
import java.util.Properties;

/**
 * Fills the report tables from the agent's asset documents.
 */
public class AssetsDataHelper {

    /**
     * The units of the document (of one type, the value _Type, when fruType is given): one row
     * each with its name, state, status, revision (firmware) and serial number.
     */
    public static void populateFruList(AssetResultDocument.AssetResult result, CCActionTableModel model,
        String fruType, Locale locale) {
        model.clear();
        Component[] frus = result == null || result.getReport() == null || result.getReport().getContent() == null
            || result.getReport().getContent().getFRU() == null ? new Component[0]
            : result.getReport().getContent().getFRU().getCOMPONENTArray();
        int rows = 0;
        for (int i = 0; i < frus.length; i++) {
            Properties values = values(frus[i]);
            if (fruType != null && fruType.length() > 0 && !fruType.equalsIgnoreCase(values.getProperty("_Type"))) {
                continue;
            }
            if (rows++ > 0) {
                model.appendRow();
            }
            model.setValue("nameValue", values.getProperty("_name", frus[i].getID()));
            model.setValue("typeValue", values.getProperty("_Type"));
            model.setValue("stateValue", values.getProperty("_State"));
            model.setValue("statusValue", values.getProperty("_Status"));
            model.setValue("revisionValue", values.getProperty("_Firmware"));
            model.setValue("serialValue", values.getProperty("_SerialNumber"));
        }
    }

    /** The compared devices: one row each with its name, address, type and update. */
    public static void populateSECompareModel(SECompareResultDocument.SECompareResult result,
        CCActionTableModel model, Locale locale) {
        model.clear();
        Device[] devices = result == null || result.getDEVICES() == null ? new Device[0]
            : result.getDEVICES().getDEVICEArray();
        for (int i = 0; i < devices.length; i++) {
            if (i > 0) {
                model.appendRow();
            }
            Value[] values = devices[i].getVALUEArray();
            for (int j = 0; j < values.length; j++) {
                model.setValue(values[j].getID() + "Value", values[j].getStringValue());
            }
        }
    }

    /** A component's values by their IDs. */
    static Properties values(Component component) {
        Properties p = new Properties();
        AssetValue[] values = component.getValueArray();
        for (int i = 0; i < values.length; i++) {
            if (values[i].getID() != null && values[i].getStringValue() != null) {
                p.setProperty(values[i].getID(), values[i].getStringValue());
            }
        }
        return p;
    }
}
