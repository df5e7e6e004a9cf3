package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.jobs;

import com.sun.netstorage.fm.storade.client.http.AgentCommand;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument;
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

    /** A job of the agent: its settings, state and output (GUI::Jobs::details). */
    public static JobDetailsResultDocument.JobDetailsResult getJobDetails(String id) {
        try {
            AgentCommand command = new AgentCommand("GUI::Jobs::details");
            command.setProperty("id", id);
            return JobDetailsResultDocument.Factory.parse(Connection.send(command)).getJobDetailsResult();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** An archived job of the agent (the agent keeps its ended jobs with the others). */
    public static JobDetailsResultDocument.JobDetailsResult getArchivedJobDetails(String id) {
        return getJobDetails(id);
    }
}
