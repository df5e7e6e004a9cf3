package com.sun.netstorage.mgmt.service.servicetierjobs.cruftjob;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configuration;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.File;
import java.util.Map;

/**
  * Removes the report files of the report directory that are older than a number of days: the
  * received reports (esm.rdp.report.report_dir), or with DoFailed the failed ones
  * (esm.rdp.report.failed_report_dir). The report indication handler submits it when the report
  * directory runs low on space, the weekly maintenance schedule runs it too.
  *
  */
public class CruftReportDir extends Esm20ServiceJob {

    /**
      * The tracer.
      *
      */
    private static ESMTracer tracer = new ESMTracer(CruftReportDir.class.getName());

    /**
      * The age in days when the request names none (the weekly schedule).
      *
      */
    public static final int DEFAULT_OLD_BY_DAYS = 7;

    /**
      * How many days old a report must be to be removed.
      *
      */
    private int oldByDays = DEFAULT_OLD_BY_DAYS;

    /**
      * Whether the failed reports are removed instead of the received ones.
      *
      */
    private boolean doFailed = false;

    /**
     * The constructor for the job.
     *
     * @param name The name of the job being run.
     * @param jobOwnerType The owner type for the job.
     * @param interval The interval in which the job is being run.
     * @param mtjs The Manager instance calling the job.
     * @param args The arguments to pass to the job (can be NULL).
     * @param parentJobId The job ID of the parent (can be NULL).
     * @param taskName The task name to pass to the job.
     * @param params OldByDays (Integer) and DoFailed (Boolean), both optional.
     *
     * @throws ESMException If the job cannot be made.
     */
    public CruftReportDir(
        String name,
        String jobOwnerType,
        int interval,
        MiddleTierJobService mtjs,
        String[] args,
        String parentJobId,
        String taskName,
        Map params) throws
        ESMException {
        super(name, jobOwnerType, interval, mtjs, args, parentJobId, taskName, params);

        if (params != null) {
            if (params.get("OldByDays") instanceof Integer) {
                oldByDays = ((Integer) params.get("OldByDays")).intValue();
            }
            doFailed = Boolean.TRUE.equals(params.get("DoFailed"));
        }
    }

    /**
     * Implements execute() from <code>ServiceJob</code>.
     *
     * @return Status of job
     *
     * @throws ESMException if the directory setting cannot be read.
     */
    protected ESMResult execute() throws ESMException {
        doCruft();
        return ESMResult.SUCCESS;
    }

    /**
     * Removes the files of the directory that were last changed more than OldByDays days ago.
     *
     * @throws ESMException if the directory setting cannot be read.
     */
    public void doCruft() throws ESMException {
        String key = doFailed ? "esm.rdp.report.failed_report_dir" : "esm.rdp.report.report_dir";
        String dirName = getConfigInfo(key);
        if (dirName == null || dirName.length() <= 0) {
            tracer.warningESM(this, "No report directory set in " + key);
            return;
        }

        long cutoff = System.currentTimeMillis() - 24L * 60 * 60 * 1000 * oldByDays;
        File[] files = new File(dirName).listFiles();
        int removed = 0;
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isFile() && files[i].lastModified() < cutoff) {
                if (files[i].delete()) {
                    removed++;
                } else {
                    tracer.warningESM(this, "Could not remove report " + files[i]);
                }
            }
        }
        tracer.infoESM(this, "Removed " + removed + " reports older than " + oldByDays
            + " days from " + dirName);
    }

    /**
     * Reads a setting of the RM_Configuration table.
     *
     * @param key the setting's key
     * @return its first value, or an empty string where it is not set
     * @throws DelphiException if the database cannot be read
     */
    private String getConfigInfo(String key) throws DelphiException {
        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();
            RM_Configuration config = new RM_Configuration(delphi);
            config.setKey(key);
            if (null != config.getInstance() && config.getValue() != null
                && config.getValue().length > 0) {
                return config.getValue()[0];
            }
            return "";
        } finally {
            try {
                delphi.disconnectFromDatabase();
            } catch (DelphiException de) {
                tracer.severeESM(this.getClass(), de.getMessage(), de);
            }
        }
    }
}
