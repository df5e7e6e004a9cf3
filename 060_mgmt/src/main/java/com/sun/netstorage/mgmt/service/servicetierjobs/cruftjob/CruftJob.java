package com.sun.netstorage.mgmt.service.servicetierjobs.cruftjob;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Job;
import com.sun.netstorage.mgmt.service.servicetierjobs.SingletonJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;

/**
  * The weekly maintenance job of the factory schedules: removes the completed jobs, with their
  * related rows, that are older than the days to keep (RM_Job.doCruft).
  *
  */
public class CruftJob extends SingletonJob {

    /**
      * The days of completed jobs to keep.
      *
      */
    public static final int DAYS_TO_KEEP = 7;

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
     * @param params Any parameters needed by the job.
     *
     * @throws ESMException If the job cannot be made.
     */
    public CruftJob(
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
    }

    /**
     * Implements execute() from <code>SingletonJob</code>.
     *
     * @return Status of job
     *
     * @throws ESMException if the database cannot be cleaned.
     */
    protected ESMResult execute() throws ESMException {
        new RM_Job(new Delphi()).doCruft(DAYS_TO_KEEP);
        return ESMResult.SUCCESS;
    }
}
