package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.sun.netstorage.fm.storade.client.http.AgentCommand;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetsResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.PerformanceResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.SECompareResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;

/**
 * Fetches the agent's documents that the report pages show; a document that cannot be had is
 * null (the failure is printed).
 */
public class Getter {

    /** The units of a device as its report gives them now (GUI::Reports::liveFruList). */
    public static AssetResultDocument.AssetResult getLiveFruList(String deviceID, String password) {
        return getAssetResult("GUI::Reports::liveFruList", deviceID, password);
    }

    /** The properties of a device's system as its report gives them now (GUI::Reports::inventoryDevice). */
    public static AssetResultDocument.AssetResult getInventoryDevice(String deviceID) {
        return getAssetResult("GUI::Reports::inventoryDevice", deviceID, null);
    }

    /**
     * The logical components of a device (deviceID TYPE:KEY or KEY: pools and volumes) as its
     * report gives them now (GUI::Reports::reportDetails).
     */
    public static AssetResultDocument.AssetResult getReportDetails(String deviceID) {
        return getAssetResult("GUI::Reports::reportDetails",
            deviceID == null ? null : deviceID.substring(deviceID.indexOf(':') + 1), null);
    }

    /** The units of a device (FRUs, components, ports) that the service advisor's tree lists (deviceID TYPE:KEY). */
    public static AssetResultDocument.AssetResult getSimpleReportDetails(String deviceID) {
        return getLiveFruList(deviceID.substring(deviceID.indexOf(':') + 1), null);
    }

    /** A component of a device (deviceID TYPE:KEY or KEY) with its values (GUI::Reports::component). */
    public static ComponentResultDocument.ComponentResult getComponent(String deviceID, String id) {
        try {
            AgentCommand command = new AgentCommand("GUI::Reports::component");
            command.setProperty("deviceID", deviceID.substring(deviceID.indexOf(':') + 1));
            command.setProperty("id", id);
            return ComponentResultDocument.Factory.parse(Connection.send(command)).getComponentResult();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static AssetResultDocument.AssetResult getAssetResult(String name, String deviceID, String password) {
        try {
            AgentCommand command = new AgentCommand(name);
            command.setProperty("deviceID", deviceID);
            if (password != null) {
                command.setProperty("password", password);
            }
            return AssetResultDocument.Factory.parse(Connection.send(command)).getAssetResult();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The same for the devices that the System Edition reports through its sequencer. */
    public static AssetResultDocument.AssetResult getLiveFruList2(String deviceID, String password) {
        return getLiveFruList(deviceID, password);
    }

    /**
     * The I/O counters of a device's volumes (GUI::Reports::performance): the current ones or the
     * hourly averages (reportType C or H), as requests or megabytes (viewData io or meg).
     */
    public static PerformanceResultDocument.PerformanceResult getPerformanceResult(String deviceID,
        String reportType, String viewData) {
        try {
            AgentCommand command = new AgentCommand("GUI::Reports::performance");
            command.setProperty("deviceID", deviceID);
            command.setProperty("report_type", reportType);
            command.setProperty("view_data", viewData);
            return PerformanceResultDocument.Factory.parse(Connection.send(command)).getPerformanceResult();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The agent's devices compared with those found now at their addresses
     * (GUI::Reports::seCompare), and the file that keeps the compared inventory.
     */
    public static SECompareResultDocument.SECompareResult getSECompareResult() {
        try {
            return SECompareResultDocument.Factory.parse(
                Connection.send(new AgentCommand("GUI::Reports::seCompare"))).getSECompareResult();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The agent's arrays that the System Edition may configure (GUI::Reports::seListArray). */
    public static SEListArrayResultDocument.SEListArrayResult getSEListArrayResult() {
        try {
            return SEListArrayResultDocument.Factory.parse(
                Connection.send(new AgentCommand("GUI::Reports::seListArray"))).getSEListArrayResult();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The agent's devices, each with its type, key and name (GUI::Reports::simpleAssets). */
    public static AssetsResultDocument.AssetsResult getSimpleAssets() {
        try {
            return AssetsResultDocument.Factory.parse(
                Connection.send(new AgentCommand("GUI::Reports::simpleAssets"))).getAssetsResult();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The text of a System Edition verify command on a device (GUI::Reports::seVerify): the dsp
     * check or the 6020 unit status (fruStat); null where the agent has none.
     */
    public static String getSEVerifyInfo(String command, String deviceID, String args) {
        try {
            AgentCommand cmd = new AgentCommand("GUI::Reports::seVerify");
            cmd.setProperty("command", command);
            cmd.setProperty("deviceID", deviceID);
            cmd.setProperty("args", args);
            return Connection.send(cmd);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The agent's storage system: its racks, their trays (its devices) and its notes (GUI::Reports::rack). */
    public static RackResultDocument.RackResult getRack() {
        try {
            return RackResultDocument.Factory.parse(
                Connection.send(new AgentCommand("GUI::Reports::rack"))).getRackResult();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
