package com.sun.netstorage.mgmt.service.servicetierjobs.databasemaintjobs;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.MetaDataCache;
import com.sun.netstorage.mgmt.data.databean.QueryEngine;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Classes;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Column;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Criteria;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.service.servicetierjobs.SingletonJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

/**
* Collects Data from SE RM database for history.
*/
public class DatabaseHistoryCollectionJob extends SingletonJob {

        /**
         * These constants define the job request, association and task that createFactoryData
         * registers. For example, TASK_NAME evaluates to "esm.cr.DatabaseHistoryTask".
         */
        private static String  JOB_CLASS = DatabaseHistoryCollectionJob.class.getName();
        private static String  BASE_NAME = "DatabaseHistory";
          private static String JOB_ID = "NONE";
            private static String CONFIG_ASSOCIATION_NAME = BASE_NAME + "Config";
                private static Long MAX_RUN_DURATION = new Long("100000");
                    public static String TASK_NAME = "esm.cr." + BASE_NAME + "Task";
                        public static String JOB_NAME = BASE_NAME + "Job";

    /**
      * The tracer name.
      *
      */
    private static String strTracer =
        "com.sun.netstorage.mgmt.service.servicetierjobs.databasemaintjobs.DatabaseHistoryCollectionJob";

    /**
      * The tracer.
      *
      */
    private static ESMTracer tracer = new ESMTracer(strTracer);

    /**
      * The MAX_ACTIVE attribute.
      */
    // We do not allow multiple instances of this job running - at the same time.
    public static final int MAX_ACTIVE = 1;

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
    public DatabaseHistoryCollectionJob(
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

        tracer.infoESM(this, "Running Database History Collection Job...");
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

        // a variable for convenience, set to success
        ESMResult result = ESMResult.SUCCESS;

        Statement crs = null;
        Connection con = null;

        int updateRCount = 0;

        try {

            // The connection is taken from the Delphi without calling connectToDatabase first,
            // unlike the daily and hourly jobs.
            con = delphi.getConnection();

            RM_Classes jc = new RM_Classes(delphi);
            // Every class registered under StorEdge_RM_History gets its own history copy pass in
            // the loop below.
            jc.setParentClassName("StorEdge_RM_History");

            DataBean[] jdba = jc.getMultipleInstances();
            String className = null;
            String criteria = null;
            String tableName = null;
            StringBuffer criteriaBuf = null;
            QueryManager qm = null;

            for (int j = 0; j < jdba.length; j++) {
                className = ((RM_Classes) jdba[j]).getClassName();
                qm = new QueryManager(delphi);
                // The criteria name is the class name with its first 12 characters removed. Class
                // names shorter than 12 characters throw StringIndexOutOfBoundsException.
                criteria = className.substring(12);

                // The insert target is the source table the metadata maps the history class to.
                tableName = MetaDataCache.getMetaDataHelper(className, false, false).getSourceTableName();
                RM_Criteria metaQuest = new RM_Criteria(delphi);
                metaQuest.setName(criteria);
                metaQuest = (RM_Criteria) metaQuest.getInstance();

                criteriaBuf = new StringBuffer();
                // generateSQL builds the SELECT list for the named criteria, and the WHERE clause
                // below filters it.
                criteriaBuf.append(QueryEngine.generateSQL(metaQuest, 3, null, false, 0, 0, false));

                // select rows newer than the latest collected history (or all rows when
                // the history table is empty) that are at least 15 minutes old
                criteriaBuf.append(" WHERE (lastscantime > (SELECT MAX(lastscantime) FROM " + tableName + ") OR 0 = (SELECT count(*) FROM " + tableName + " )) AND lastscantime <= SYSTIMESTAMP - " + "15/(24*60)");

                StringBuffer sql = new StringBuffer();

                 sql.append("INSERT INTO " + tableName + " (");

                // The INSERT column list follows the order of the expanded column aliases, which
                // must match the order of the SELECT list from generateSQL.
                RM_Column[] cda = metaQuest.getExpandedColumns();
                for (int i = 0; i < cda.length; i++) {
                   if (i > 0) {
                      sql.append(",");
                   }
                   sql.append(cda[i].getColumnAlias());
                }
                sql.append(") " + criteriaBuf);

                if (tracer.isFine()) {
                    tracer.fineESM(this, "Sql: " + sql);
                }

                crs = con.createStatement();
                // The row counts are summed across all classes but are not used afterwards, and
                // the job returns SUCCESS whenever no exception is thrown.
                updateRCount += crs.executeUpdate(sql.toString());
                // If executeUpdate throws, this close is skipped and the finally block closes the
                // statement instead.
                crs.close();
            }

            } catch (SQLException ex) {
                throw new DelphiException(ex);
        } finally {
            DelphiException commitFailure = null;
            try {
                        // The commit runs in the finally block even when an insert threw an
                        // exception, so inserts from earlier classes in the loop are kept.
                        try {
                            delphi.commitTransaction();
                        } catch (DelphiException ce) {
                            commitFailure = ce;
                        }
                        if (crs != null) {
                            // On the normal path this statement was already closed inside the loop
                            // and is closed a second time here.
                            crs.close();
                        }
                        if (con != null) {
                            con.close();
                        }
                delphi.disconnectFromDatabase();
            } catch (SQLException ex) {
                        // An SQLException during cleanup is rethrown and skips
                        // disconnectFromDatabase. A DelphiException from disconnect is only logged;
                        // a failed commit is rethrown after cleanup.
                        throw new DelphiException(ex);

            } catch (DelphiException de) {
                tracer.severeESM(this.getClass(), de.getMessage(), de);
            }
            if (commitFailure != null) {
                throw commitFailure;
            }
        }

        tracer.infoESM(this, "Completed Running Database History Collection Job ");

        return result;
    }


    /**
     * Registers the job request, links it to the existing SynchNotTracked config under the name
     * DatabaseHistoryConfig, and attaches a task with the same name as TASK_NAME.
     */
    public static void createFactoryData(Delphi delphi) throws Exception {

        // Create the job request and its associations
        tracer.info("\nCreating Manage Target Job Request and associations...");
        RM_JobRequest jr = new RM_JobRequest(delphi);
        // The job is registered with the user owner type and a maximum run duration of 100000.
        jr.setJobOwnerType(SharedResult.JOB_OWNER_USER.getStatusString());
        jr.setMaxRunDuration(MAX_RUN_DURATION);

        jr.setJobClass(JOB_CLASS);

        jr.setTaskName(TASK_NAME);
        jr.setJobName(JOB_NAME);
        jr.setJobID(JOB_ID);
        jr.updateInstance();

        RM_JobConfig jc = new RM_JobConfig(delphi);
        jc.setName("SynchNotTracked");
        // The config must already exist, because the association below is added to this looked-up
        // instance.
        jc.getInstance();

        RM_JobRequestConfig jrcTarget = jc.addInstanceByRM_JobRequestConfig(jr);
        jrcTarget.setName(CONFIG_ASSOCIATION_NAME);
        jrcTarget.updateInstance();

        RM_Task t = new RM_Task(delphi);
        t.setName(TASK_NAME);
        t.updateInstance();

        // This runs after both the request and the task are stored with updateInstance, so both
        // exist before they are linked.
        jr.addInstanceByRM_TaskJobRequest(t);

    }
}
