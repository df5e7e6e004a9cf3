package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.revision;

import com.sun.netstorage.fm.storade.client.http.AgentCommand;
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
}
