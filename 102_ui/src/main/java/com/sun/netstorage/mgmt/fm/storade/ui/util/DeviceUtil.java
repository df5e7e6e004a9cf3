package com.sun.netstorage.mgmt.fm.storade.ui.util;

import com.sun.netstorage.fm.storade.client.http.AgentCommand;
import com.sun.netstorage.mgmt.fm.storade.schema.Device;
import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetsResultDocument;

/**
 * The parts of a device's ID in the pages, TYPE:KEY (its type, then its key at the agent).
 */
public class DeviceUtil {

    /** The type of the device ID, or null when it names none. */
    public static String getDeviceType(String deviceID) {
        int colon = deviceID == null ? -1 : deviceID.indexOf(':');
        return colon < 0 ? null : deviceID.substring(0, colon);
    }

    /** The name of the agent's device of the ID (TYPE:KEY), or null when the agent has none. */
    public static String getDeviceName(String deviceID) {
        try {
            Device[] devices = AssetsResultDocument.Factory.parse(Connection.send(
                new AgentCommand("GUI::Reports::simpleAssets"))).getAssetsResult().getDEVICES().getDEVICEArray();
            for (int i = 0; i < devices.length; i++) {
                String type = null, key = null, name = null;
                Value[] values = devices[i].getVALUEArray();
                for (int j = 0; j < values.length; j++) {
                    if ("type".equals(values[j].getID())) {
                        type = values[j].getStringValue();
                    } else if ("key".equals(values[j].getID())) {
                        key = values[j].getStringValue();
                    } else if ("name".equals(values[j].getID())) {
                        name = values[j].getStringValue();
                    }
                }
                if ((type + ":" + key).equals(deviceID)) {
                    return name;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
