package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.jobs;

import com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process;
import com.sun.netstorage.mgmt.fm.storade.ui.model.ActionTableModel;
import com.sun.netstorage.mgmt.fm.storade.ui.util.DelimUtil;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Fills the jobs tables from the agent's jobs summary: one row per job process, keyed by its
 * ID, agent host and type (packed with DelimUtil), as the pages' delete handlers unpack them.
 */
public class JobsDataHelper {

    /**
     * The jobs of the summary, or those of one type only: jobType is the filter menu's value,
     * the message key "jobs.<type>"; null shows every job.
     */
    public static void populatesJobSummaryTable(JobsSummaryResultDocument.JobsSummaryResult result,
        String jobType, ActionTableModel model, Locale locale) {
        model.clear();
        ArrayList keys = new ArrayList();
        Process[] processes = result == null || result.getPROCESSES() == null ? new Process[0]
            : result.getPROCESSES().getPROCESSArray();
        for (int i = 0; i < processes.length; i++) {
            Process p = processes[i];
            if (jobType != null && !jobType.equals("jobs." + p.getTYPE())) {
                continue;
            }
            if (!keys.isEmpty()) {
                model.appendRow();
            }
            model.setValue(HistoricalJobsViewBean.CHILD_DETAILS_HREF, p.getID());
            model.setValue("type", p.getTYPE());
            model.setValue(HistoricalJobsViewBean.CHILD_START_TIME, p.getSTART());
            model.setValue(HistoricalJobsViewBean.CHILD_END_TIME, p.getEND());
            model.setValue("status", p.getSTATUS());
            model.setValue("agent", p.getHOST());
            keys.add(DelimUtil.aggregate(new String[] {p.getID(), p.getHOST(), p.getTYPE()}));
        }
        model.setKeys((String[]) keys.toArray(new String[keys.size()]));
    }
}
