package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.admin;

import com.sun.netstorage.fm.storade.client.http.AgentCommand;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;

/**
 * Sends the admin pages' changes to the agent.
 */
public class Setter {

    /** Sets the agent's environment settings, given as URL-encoded name=value pairs. */
    public static void setRenv(String nvpairs) {
        try {
            Connection.send("GUI::Admin::setRenv", nvpairs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the agent's ethers entries, given as URL-encoded et_<device>=<MAC> pairs; false if the
     * agent did not take them.
     */
    public static boolean updateEthersResult(String nvpairs) {
        try {
            Connection.send("GUI::Admin::setEthers", nvpairs);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes the agent's e-mail notification of the address (GUI::Admin::deleteEmail); null if the agent did not answer. */
    public static EmailActionResultDocument.EmailActionResult deleteEmail(String id) {
        try {
            AgentCommand command = new AgentCommand("GUI::Admin::deleteEmail");
            command.setProperty("id", id);
            return EmailActionResultDocument.Factory.parse(Connection.send(command)).getEmailActionResult();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
