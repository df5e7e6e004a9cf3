package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.revision;

import com.sun.netstorage.fm.storade.client.http.AgentCommand;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.RevisionReportResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Fetches the agent's revision documents that the pages show; a document that cannot be had is
 * null (the failure is printed).
 */
public class Getter {

    /** The revision report of a host (GUI::Revision::report with the given properties). */
    public static RevisionReportResultDocument getRevisionReportResultDocument(Properties props) {
        try {
            AgentCommand command = new AgentCommand("GUI::Revision::report");
            for (Iterator i = props.entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                command.setProperty((String) e.getKey(), (String) e.getValue());
            }
            return RevisionReportResultDocument.Factory.parse(Connection.send(command));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The agent's last revision analysis of its devices for an upgrade (GUI::Revision::upgrade). */
    public static PatchUpgradeReportResultDocument.PatchUpgradeReportResult getRevisionAnalysisUpgrade() {
        return patchReport("GUI::Revision::upgrade");
    }

    /** The same for a backout of the patches applied (GUI::Revision::backout). */
    public static PatchUpgradeReportResultDocument.PatchUpgradeReportResult getRevisionAnalysisBackout() {
        return patchReport("GUI::Revision::backout");
    }

    private static PatchUpgradeReportResultDocument.PatchUpgradeReportResult patchReport(String name) {
        try {
            return PatchUpgradeReportResultDocument.Factory.parse(
                Connection.send(new AgentCommand(name))).getPatchUpgradeReportResult();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
