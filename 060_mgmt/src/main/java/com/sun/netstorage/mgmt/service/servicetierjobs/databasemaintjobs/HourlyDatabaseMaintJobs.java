package com.sun.netstorage.mgmt.service.servicetierjobs.databasemaintjobs;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.service.servicetierjobs.SingletonJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Map;

/**
  * Runs the hourly database maintenance jobs.
  *
  */
public class HourlyDatabaseMaintJobs extends SingletonJob {

    /**
      * The tracer name.
      *
      */
    private static String strTracer =
        "com.sun.netstorage.mgmt.service.servicetierjobs.databasemaintjobs.HourlyDatabaseMaintJobs";

    /**
      * The tracer.
      *
      */
    private static ESMTracer tracer = new ESMTracer(strTracer);

    /**
      * The MAX_ACTIVE attribute.
      */
    public static final int MAX_ACTIVE = 5;

    /**
      * The counter attribute.
      */
    static Integer counter = new Integer(0);

    /**
      * The jobNumber attribute.
      */
    private int jobNumber;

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
     * @throws ESMException If any database errors occur.
     */
    public HourlyDatabaseMaintJobs(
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

        tracer.infoESM(this, "Running Hourly Database Maintenance Job(s)...");
    }

        /**
         * Implements execute() from <code>SingletonJob</code>.
     *
     * @return Status of job
     *
     * @throws ESMException if errors occur accessing the database.
     */
    protected ESMResult execute() throws ESMException {
        // The job connects and then disconnects without doing any work in between, and it always
        // returns SUCCESS unless connecting throws.
        Delphi delphi = new Delphi();

        // a variable for convenience, set to success
        ESMResult result = ESMResult.SUCCESS;

        try {
            delphi.connectToDatabase();

            // no hourly database maintenance tasks are currently run here

        } finally {
            try {
                // A disconnect failure is only logged and does not change the SUCCESS result.
                delphi.disconnectFromDatabase();
            } catch (DelphiException de) {
                tracer.severeESM(this.getClass(), de.getMessage(), de);
            }
        }

        tracer.infoESM(this, "Completed Running Hourly Database Maint. Job(s). ");

        return result;
    }
}
