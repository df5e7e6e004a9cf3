package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.fm.storade.schema.Device;
import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetValue;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.Component;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.SECompareResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.model.ActionTableModelBase;
import com.sun.netstorage.mgmt.fm.storade.ui.util.DelimUtil;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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

    /**
     * The pools of the document (its logical components of the given kinds): one row each with
     * its name (a link to the component), state, status, RAID level, capacity and disks. Returns
     * the name the page shows the device by: the report's ID, else the key.
     */
    public static String populatePoolSummaryModel(AssetResultDocument.AssetResult result,
        CCActionTableModel model, String key, String[] types, Locale locale) {
        model.clear();
        Component[] pools = logical(result, types);
        for (int i = 0; i < pools.length; i++) {
            Properties values = values(pools[i]);
            if (i > 0) {
                model.appendRow();
            }
            String name = values.getProperty("_Name", pools[i].getID());
            model.setValue("poolName", name);
            model.setValue("poolHREF", DelimUtil.aggregate(new String[] {key, type(pools[i]), name}));
            model.setValue("poolState", values.getProperty("_EnabledState"));
            model.setValue("poolStatus", values.getProperty("_Status"));
            model.setValue("raidLevel", values.getProperty("_RaidLevel"));
            model.setValue("capacity", values.getProperty("capacity"));
            model.setValue("disks", values.getProperty("diskSet"));
        }
        String id = result == null || result.getReport() == null ? null : result.getReport().getID();
        return id == null ? key : id;
    }

    /**
     * The logical components of the document of one kind (all when logicalType is none): one row
     * each with its name, state, status, kind, ID, preferred and current manager, whether it is
     * on its preferred manager, and its action.
     */
    public static void populateLogicalComponentList(AssetResultDocument.AssetResult result,
        CCActionTableModel model, String logicalType, Locale locale) {
        model.clear();
        Component[] components = logical(result,
            logicalType == null || logicalType.length() == 0 ? null : new String[] {logicalType});
        for (int i = 0; i < components.length; i++) {
            Properties values = values(components[i]);
            if (i > 0) {
                model.appendRow();
            }
            model.setValue("nameValue", values.getProperty("_Name", components[i].getID()));
            model.setValue("stateValue", values.getProperty("_EnabledState"));
            model.setValue("statusValue", values.getProperty("_Status"));
            model.setValue("typeValue", type(components[i]));
            model.setValue("idValue", values.getProperty("_DeviceID"));
            model.setValue("preferMgrValue", values.getProperty("preferredManager"));
            model.setValue("currentMgrValue", values.getProperty("currentManager"));
            model.setValue("onPreferMgrValue", values.getProperty("onPreferredManager"));
            model.setValue("actionValue", values.getProperty("_action"));
        }
    }

    /** The logical components of the document whose kind (their ID up to its dot) is one of types (all when none). */
    private static Component[] logical(AssetResultDocument.AssetResult result, String[] types) {
        Component[] all = result == null || result.getReport() == null || result.getReport().getContent() == null
            || result.getReport().getContent().getLOGICAL() == null ? new Component[0]
            : result.getReport().getContent().getLOGICAL().getCOMPONENTArray();
        List found = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            if (types == null || Arrays.asList(types).contains(type(all[i]))) {
                found.add(all[i]);
            }
        }
        return (Component[]) found.toArray(new Component[found.size()]);
    }

    /** A component's kind: its ID up to the first dot. */
    private static String type(Component component) {
        String id = String.valueOf(component.getID());
        return id.indexOf('.') < 0 ? id : id.substring(0, id.indexOf('.'));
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

    /** The arrays to configure: one row each with its name and address, keyed by the array's key. */
    public static void populateSEArrayModel(SEListArrayResultDocument.SEListArrayResult result,
        ActionTableModelBase model, Locale locale) {
        model.clear();
        Device[] devices = result == null || result.getDEVICES() == null ? new Device[0]
            : result.getDEVICES().getDEVICEArray();
        String[] keys = new String[devices.length];
        for (int i = 0; i < devices.length; i++) {
            if (i > 0) {
                model.appendRow();
            }
            Value[] values = devices[i].getVALUEArray();
            for (int j = 0; j < values.length; j++) {
                model.setValue(values[j].getID() + "Value", values[j].getStringValue());
                if ("key".equals(values[j].getID())) {
                    keys[i] = values[j].getStringValue();
                }
            }
        }
        model.setKeys(keys);
    }

    /** The name of a component of a device (its value "name"; its ID where it has none). */
    public static String getComponentName(ComponentResultDocument.ComponentResult result, String deviceID, String id) {
        ComponentContent.Value[] values = result == null || result.getReport() == null
            || result.getReport().getContent() == null ? new ComponentContent.Value[0]
            : result.getReport().getContent().getValueArray();
        for (int i = 0; i < values.length; i++) {
            if ("name".equals(values[i].getID())) {
                return values[i].getStringValue();
            }
        }
        return id;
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
