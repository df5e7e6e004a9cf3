package com.sun.netstorage.mgmt.service.servicetierjobs.databasemaintjobs;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.service.servicetierjobs.SingletonJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.Map;

/**
  * Runs the daily database maintenance jobs.
  *
  */
public class DailyDatabaseMaintJobs extends SingletonJob {

    /**
      * The tracer name.
      *
      */
    private static String strTracer =
        "com.sun.netstorage.mgmt.service.servicetierjobs.databasemaintjobs.DailyDatabaseMaintJobs";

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
    public DailyDatabaseMaintJobs(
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

        tracer.infoESM(this, "Running Daily Database Maint. Job(s)...");
    }

        /**
         * Implements execute() from <code>SingletonJob</code>.
     *
     * @return Status of job
     *
     * @throws ESMException if errors occur accessing the database.
     */
    protected ESMResult execute() throws ESMException {
        Delphi delphi = new Delphi();

        // to keep track of the result of each task...
        ESMResult finalResult = ESMResult.FAILED;
        // Both subtask results start as FAILED, so an exception before a subtask runs leaves it
        // counted as failed.
        ESMResult result1 = ESMResult.FAILED;
        ESMResult result2 = ESMResult.FAILED;

        // a variable for convenience, initially set to failed
        ESMResult result = ESMResult.FAILED;

        try {
                        // The job connects explicitly here and always disconnects in the finally
                        // block below.
                        delphi.connectToDatabase();

            // the actual consolidation job gets run here
            result1 = delphi.consolidateHistory(null);
            if (result1.equals(ESMResult.SUCCESS)) {
                tracer.infoESM(this, "ConsolidateHistory Ran Successfully.");
            } else {
                tracer.warningESM(this, "ConsolidateHistory Failed!");
            }

            // the actual purging job gets run here
            result2 = delphi.removeHistoryCruft(null);
            if (result2.equals(ESMResult.SUCCESS)) {
                tracer.infoESM(this, "RemoveHistoryCruft Ran Successfully.");
            } else {
                tracer.warningESM(this, "RemoveHistoryCruft Failed!");
            }

            // these tasks only succeed if both subtasks succeeded
            if (result1.equals(ESMResult.SUCCESS) && result2.equals(ESMResult.SUCCESS)) {
                // The job reports SUCCESS only when both subtasks return SUCCESS. The stored
                // procedure call below does not change finalResult.
                finalResult = ESMResult.SUCCESS;
            } else {
                finalResult = ESMResult.FAILED;
            }

            /* Now, the get_schema_stats stored procedure is invoked to get current database
               stats for schemas, through a callable statement.
            */
            String      applicationSql = "{call get_schema_stats()}";
            CallableStatement storedProc = null;
            try {
                      // The schema statistics procedure runs after both subtasks, whatever their
                      // results.
                      storedProc = delphi.getConnection().prepareCall(applicationSql );
              storedProc.execute();
              // The statement is closed only on success. If execute throws, the SQLException is
              // wrapped and the statement is left for the disconnect below.
              storedProc.close();
            } catch (SQLException se) {
                        // The SQLException is rethrown as a DelphiException, which ends execute
                        // with an exception instead of returning finalResult.
                        throw new DelphiException("Error executing stored procedure: " + se.getMessage(), "esm.delphi.error.delphiexception");
            }

        } finally {
            try {
                // A disconnect failure is only logged, so it never replaces the returned result or
                // an exception already in flight.
                delphi.disconnectFromDatabase();
            } catch (DelphiException de) {
                tracer.severeESM(this.getClass(), de.getMessage(), de);
            }
        }

        // This is reached only when no exception escaped the try block.
        tracer.infoESM(this, "Completed Running Daily Database Maint. Job(s).");

        return finalResult;
    }
}
