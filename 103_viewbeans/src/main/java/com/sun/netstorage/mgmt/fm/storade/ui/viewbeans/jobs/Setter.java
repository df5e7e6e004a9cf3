package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.jobs;

import com.sun.netstorage.fm.storade.client.http.AgentCommand;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;

import java.io.IOException;

/**
 * Sends the jobs pages' changes to the agent.
 */
public class Setter {

    /** Deletes an archived job, of its key, agent host and type (GUI::Jobs::deleteArchive). */
    public static void deleteArchive(String key, String host, String type) throws IOException {
        AgentCommand command = new AgentCommand("GUI::Jobs::deleteArchive");
        command.setProperty("key", key);
        command.setProperty("host", host);
        command.setProperty("type", type);
        Connection.send(command);
    }
}
