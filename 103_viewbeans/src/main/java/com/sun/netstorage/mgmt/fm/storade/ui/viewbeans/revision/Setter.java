package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.revision;

import com.sun.netstorage.fm.storade.client.http.AgentCommand;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;

/**
 * Sends the revision pages' actions to the agent: make or clear its revision analysis for an
 * upgrade or a backout, apply the patches it names (a failure is printed).
 */
public class Setter {

    public static void generateUpgradeReport() {
        send("GUI::Revision::generate", "upgrade", null);
    }

    public static void clearUpgradeReport() {
        send("GUI::Revision::clear", "upgrade", null);
    }

    /** Applies the analysis' patches to the devices at the addresses. */
    public static void applyPatches(String[] ips) {
        StringBuffer list = new StringBuffer();
        for (int i = 0; i < ips.length; i++) {
            list.append(i > 0 ? "," : "").append(ips[i]);
        }
        send("GUI::Revision::apply", "upgrade", list.toString());
    }

    public static void generateBackoutReport() {
        send("GUI::Revision::generate", "backout", null);
    }

    public static void clearBackoutReport() {
        send("GUI::Revision::clear", "backout", null);
    }

    public static void applyBackoutPatches() {
        send("GUI::Revision::apply", "backout", null);
    }

    private static void send(String name, String report, String ips) {
        try {
            AgentCommand command = new AgentCommand(name);
            command.setProperty("report", report);
            if (ips != null) {
                command.setProperty("ips", ips);
            }
            Connection.send(command);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
