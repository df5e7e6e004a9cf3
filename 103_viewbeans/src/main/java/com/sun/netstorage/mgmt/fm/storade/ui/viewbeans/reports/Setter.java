package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.sun.netstorage.fm.storade.client.http.AgentCommand;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;

/**
 * Sends the report pages' actions to the agent; an answer that cannot be had is null (the
 * failure is printed).
 */
public class Setter {

    /** Makes the compared inventory kept in the file the agent's devices (GUI::Reports::seSaveInventory). */
    public static SEActionResultDocument.SEActionResult saveInventory(String file) {
        try {
            AgentCommand command = new AgentCommand("GUI::Reports::seSaveInventory");
            command.setProperty("file", file == null ? "" : file);
            return SEActionResultDocument.Factory.parse(Connection.send(command)).getSEActionResult();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Keeps a note on a component of the storage system (GUI::Reports::setNote). */
    public static void setNote(String componentId, String note) {
        try {
            AgentCommand command = new AgentCommand("GUI::Reports::setNote");
            command.setProperty("id", componentId);
            command.setProperty("note", note == null ? "" : note);
            Connection.send(command);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Configures an array of the agent for the System Edition, or takes that back (GUI::Reports::seConfigureArray). */
    public static SEActionResultDocument.SEActionResult configureArray(String key, boolean config) {
        AgentCommand command = new AgentCommand("GUI::Reports::seConfigureArray");
        command.setProperty("key", key);
        command.setProperty("config", String.valueOf(config));
        return action(command);
    }

    /** Turns a tray's locate light of a device on or off (GUI::Reports::seLocate). */
    public static SEActionResultDocument.SEActionResult locateSETray(String deviceID, String fruID, boolean on) {
        AgentCommand command = new AgentCommand("GUI::Reports::seLocate");
        command.setProperty("deviceID", deviceID);
        command.setProperty("fruID", fruID == null ? "" : fruID);
        command.setProperty("on", String.valueOf(on));
        return action(command);
    }

    /** Runs a command of a device's service processor (GUI::Reports::seDSP). */
    public static SEActionResultDocument.SEActionResult runDSPCommand(String deviceID, String dspCommand) {
        AgentCommand command = new AgentCommand("GUI::Reports::seDSP");
        command.setProperty("deviceID", deviceID);
        command.setProperty("command", dspCommand);
        return action(command);
    }

    /** Runs a command on the agent's host (GUI::Reports::seHostCommand). */
    public static SEActionResultDocument.SEActionResult runHostCommand(String hostCommand) {
        return runHostCommand(hostCommand, 0);
    }

    /** The same, ended after the timeout in seconds (0: none). */
    public static SEActionResultDocument.SEActionResult runHostCommand(String hostCommand, int timeout) {
        AgentCommand command = new AgentCommand("GUI::Reports::seHostCommand");
        command.setProperty("command", hostCommand);
        command.setProperty("timeout", String.valueOf(timeout));
        return action(command);
    }

    private static SEActionResultDocument.SEActionResult action(AgentCommand command) {
        try {
            return SEActionResultDocument.Factory.parse(Connection.send(command)).getSEActionResult();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
