package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

/**
 * The factory load class for the DeleteGroup.  Use this class to
 * persist rows in the DB for this data object
 */

public class UIDeleteGroupFactoryLoad {

    /**
     * Define the tracer object for this class
     */
    protected static ESMTracer tracer =
            new ESMTracer("com.sun.netstorage.mgmt.data.factoryload."
                    + "UIDeleteGroupFactoryLoad");

    /**
     * JOB_CLASS is the class name of the job that handles this request.
     */
    private static String JOB_CLASS =
            "com.sun.netstorage.mgmt.service.servicetierjobs."
                    + "uiaction.DeleteGroupJob";

    /**
     * BASE_NAME is the common identifier for all names used by
     * this job.
     */
    private static String BASE_NAME = "DeleteGroup";

    /**
     * TASK_NAME is the name of the RM_Task for the JobRequest.
     */
    private static String TASK_NAME = "esm.ui." + BASE_NAME + "Task";

    /**
     * JOB_NAME is the name of the RM_JobRequest.
     */
    private static String JOB_NAME = BASE_NAME + "Job";

    /**
     * The value for the RM_JobRequest job ID.
     */
    private static String JOB_ID = "NONE";

    /**
     * JOB_CONFIG_NAME is the name of the associated RM_JobConfig
     * to use in the RM_JobRequest.
     */
    private static String JOB_CONFIG_NAME = "SynchNotTracked";

    /**
     * CONFIG_ASSOCIATION_NAME is the name to use for the
     * RM_JobRequestConfig object that associates the requestor
     * with the RM_JobConfig.
     */
    private static String CONFIG_ASSOCIATION_NAME = (BASE_NAME + "Config");

    /**
     * MAX_RUN_DURATION is the value for the RM_JobRequest.m_maxRunDuration
     * in milliseconds.  This value is 100 seconds.
     */
    private static Long MAX_RUN_DURATION = new Long(100000);

    /**
     * Method for loading the Initial data and relationships for
     * this bean.
     * @param pv_rm the Delphi instance
     * @throws Exception catch all on exceptsions during
     * the intialization
     */
    public static void createFactoryData(Delphi pv_rm) throws Exception {
        /***************************************************************
         * 1 construct the RM_JobRequest data bean.
         ***************************************************************/
        tracer.info("\nCreating DeleteGroup Job Request and associations...");

        // The request row is written first because both the config association and the task link
        // below take this bean as their owning side.
        RM_JobRequest l_request1 = null;
        l_request1 =
                new RM_JobRequest(pv_rm);

        /*
         * set values for the RM_JobRequest fields
         */

        l_request1.setJobOwnerType(
                SharedResult.JOB_OWNER_USER.getStatusString());

        // MAX_RUN_DURATION is 100000 ms, so a DeleteGroup job gets at most 100 seconds.
        l_request1.setMaxRunDuration(MAX_RUN_DURATION);

        // The job class is stored as a plain string; nothing here checks that the class exists.
        l_request1.setJobClass(JOB_CLASS);

        // TASK_NAME is "esm.ui.DeleteGroupTask" and must match the RM_Task created below.
        l_request1.setTaskName(TASK_NAME);

        // JOB_NAME is "DeleteGroupJob", built from BASE_NAME.
        l_request1.setJobName(JOB_NAME);

        // The job ID is the literal "NONE" rather than null.
        l_request1.setJobID(JOB_ID);

        // add the instance.
        l_request1.updateInstance();

        /*****************************************************************
         * 3 construct a RM_JobConfig data bean to reference
         *   the values.
         *****************************************************************/
        RM_JobConfig l_config1 = null;
        // The config bean is only looked up, never updated, so the "SynchNotTracked" row must
        // already exist.
        l_config1 = new RM_JobConfig(pv_rm);

        // The name must be set before getInstance because it is the lookup key.
        l_config1.setName(JOB_CONFIG_NAME);
        // The return value is ignored; the bean is filled from the stored row.
        l_config1.getInstance();

        /*****************************************************************
         * 4 Construct the RM_JobRequestConfig data bean and persist
         *   in the DB .
         *****************************************************************/
        //    using the previously created instances as params
        RM_JobRequestConfig l_jrConfig1 = null;
        // The association needs the request persisted above, so the request's updateInstance must
        // come first.
        l_jrConfig1 = l_config1.addInstanceByRM_JobRequestConfig(l_request1);

        // set the values
        l_jrConfig1.setName(CONFIG_ASSOCIATION_NAME);

        // add the instance
        l_jrConfig1.updateInstance();

        /*****************************************************************
         * 8. Create the Task instance that is the key data we need
         *    to create the Job class instance.
         * 9. Add this Task to the JobRequest.
         *****************************************************************/
        RM_Task l_myTask = null;
        // The task is persisted before it is linked to the request.
        l_myTask = new RM_Task(pv_rm);
        l_myTask.setName(TASK_NAME);

        // add the instance
        l_myTask.updateInstance();

        // assocaite the Task to the JobRequest via the addInstance calls
        l_request1.addInstanceByRM_TaskJobRequest(l_myTask);

        // Each call inserts new rows; nothing here guards against running it twice.
        return;
    }
}
