package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.jobs;

import com.sun.netstorage.fm.storade.client.http.AgentCommand;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;

/**
 * Fetches the agent's documents that the jobs pages show; a document that cannot be had is null
 * (the failure is printed).
 */
public class Getter {

    /** The agent's archived jobs (GUI::Jobs::archive). */
    public static JobsSummaryResultDocument.JobsSummaryResult getArchivedJobsSummary() {
        try {
            return JobsSummaryResultDocument.Factory.parse(
                Connection.send(new AgentCommand("GUI::Jobs::archive"))).getJobsSummaryResult();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
