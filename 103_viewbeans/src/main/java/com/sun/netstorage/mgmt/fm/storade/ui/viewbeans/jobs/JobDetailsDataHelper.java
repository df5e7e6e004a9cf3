/*
 * Each method accepts a null result or missing parts: the table is left cleared, the text getters
 * give null and isRunning gives false. Output text is HTML-escaped before it is wrapped, so its
 * characters show as text rather than as markup.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.jobs;

import com.iplanet.jato.util.HtmlUtil;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.model.ActionTableModel;

import java.util.Locale;

/**
 * Fills the job details pages from the agent's document of a job: a table of its settings and
 * state (property, value), and its output (data and trace) as preformatted text.
 */
public class JobDetailsDataHelper {

    /**
     * The status text that isRunning compares against, case-sensitively.
     */
    public static final String RUNNING = "Running";

    public static void populateSummaryTable(JobDetailsResultDocument.JobDetailsResult result,
        ActionTableModel model, Locale locale) {
        model.clear();
        JobDetails details = result == null ? null : result.getDETAILS();
        if (details == null) {
            return;
        }
        // Seven fixed rows in this order; a missing detail leaves a null value in its row.
        String[][] rows = {
            {"ID", details.getID()}, {"Host", details.getHOST()}, {"Status", details.getSTATUS()},
            {"Options", details.getOPTIONS()}, {"Start", details.getSTARTDATE()},
            {"End", details.getENDDATE()}, {"PID", details.getPID()}};
        for (int i = 0; i < rows.length; i++) {
            // The first row goes into the row the model is on; later ones append a row first.
            if (i > 0) {
                model.appendRow();
            }
            model.setValue("propertyName", rows[i][0]);
            model.setValue("propertyValue", rows[i][1]);
        }
    }

    /** The job's output, or null. */
    public static String getData(JobDetailsResultDocument.JobDetailsResult result) {
        return pre(result == null || result.getDETAILS() == null || result.getDETAILS().getINFO() == null
            ? null : result.getDETAILS().getINFO().getDATA());
    }

    /** The job's trace, or null. */
    public static String getTrace(JobDetailsResultDocument.JobDetailsResult result) {
        return pre(result == null || result.getDETAILS() == null || result.getDETAILS().getINFO() == null
            ? null : result.getDETAILS().getINFO().getTRACE());
    }

    public static boolean isRunning(JobDetailsResultDocument.JobDetailsResult result) {
        // Only an exact match counts: a status of "running" gives false.
        return result != null && result.getDETAILS() != null && RUNNING.equals(result.getDETAILS().getSTATUS());
    }

    private static String pre(String text) {
        // Empty text counts as none, so both getters give null rather than an empty pre block; for
        // example, text "x" becomes <pre>x</pre>.
        return text == null || text.length() == 0 ? null : "<pre>" + HtmlUtil.escape(text) + "</pre>";
    }
}
