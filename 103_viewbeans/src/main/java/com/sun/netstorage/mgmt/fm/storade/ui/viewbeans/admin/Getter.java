package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.admin;

import com.sun.netstorage.fm.storade.client.http.AgentCommand;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.RenvResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;

/**
 * Fetches the agent's documents that the admin pages show; a document that cannot be had is
 * null (the failure is printed).
 */
public class Getter {

    /** The agent's environment settings (GUI::Admin::renv). */
    public static RenvResultDocument getRenvResultDocument() {
        try {
            return RenvResultDocument.Factory.parse(Connection.send(new AgentCommand("GUI::Admin::renv")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The agent's ethers entries: the MAC address of each device (GUI::Admin::ethers). */
    public static EthersResultDocument.EthersResult getEthersResult() {
        try {
            return EthersResultDocument.Factory.parse(
                Connection.send(new AgentCommand("GUI::Admin::ethers"))).getEthersResult();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The agent's e-mail notifications (GUI::Admin::emailList). */
    public static EmailContractListResultDocument getEmailContractListResultDocument() {
        try {
            return EmailContractListResultDocument.Factory.parse(
                Connection.send(new AgentCommand("GUI::Admin::emailList")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
