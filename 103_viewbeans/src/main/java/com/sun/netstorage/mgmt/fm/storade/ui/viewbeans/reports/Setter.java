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
}
