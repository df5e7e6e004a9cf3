/*
 * Stores a TestJob request row and links it to the AsynchTracked job config through a TestConfig
 * association. It then attaches one Integer parameter and ties the request to the esm.cr.TestTask
 * task. The request is written first because the config, parameter and task links all take it as
 * an argument.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobParm;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

/**
 * TestJob FACTORY LOAD
 */
public class TestJobFactoryLoad {
    protected static ESMTracer tracer = new ESMTracer(
        "com.sun.netstorage.mgmt.data.factoryload.TestJobFactoryLoad");
    private static String JOB_CLASS =
        "com.sun.netstorage.mgmt.service" +
        ".jobservice.jobs.TestJob";
    private static String BASE_NAME = "Test";
    /**
     * Built from BASE_NAME: TASK_NAME is "esm.cr.TestTask", JOB_NAME is "TestJob" and
     * CONFIG_ASSOCIATION_NAME is "TestConfig".
     */
    private static String TASK_NAME =
        "esm.cr." + BASE_NAME + "Task";
    private static String JOB_NAME =
        "" + BASE_NAME + "Job";
    private static String JOB_ID = "NONE";
    private static String JOB_CONFIG_NAME = "AsynchTracked";
    private static String CONFIG_ASSOCIATION_NAME =
        BASE_NAME +
        "Config";
    private static Long MAX_RUN_DURATION = new Long(100000);

    /**
     * Labels stored as a parameter's type; the single parameter created below uses the Integer
     * label.
     */
    private static String PARAMETER_TYPE_STRING = "String";
    private static String PARAMETER_TYPE_STRING_ARRAY = "String[]";
    private static String PARAMETER_TYPE_INTEGER = "Integer";
    private static String PARAMETER_TYPE_INTEGER_ARRAY = "Integer[]";

    /**
     * Creates the test job request together with its configuration,
     * parameter and task associations.
     *
     * @param dbc DB Connection info
     * @throws Exception when creating the data fails
     */
    static void createFactoryData(Delphi dbc) throws Exception {
        tracer.info("\nCreating Test Job Request and associations...");

        RM_JobRequest jobRequest = new RM_JobRequest(dbc);
        jobRequest.setJobOwnerType(SharedResult.JOB_OWNER_USER.getStatusString());
        jobRequest.setMaxRunDuration(MAX_RUN_DURATION);
        jobRequest.setJobClass(JOB_CLASS);
        jobRequest.setTaskName(TASK_NAME);
        jobRequest.setJobName(JOB_NAME);
        jobRequest.setJobID(JOB_ID);
        // All setters must run before this call, because updateInstance stores the fields set so
        // far.
        jobRequest.updateInstance();

        //add the job configuration information
        RM_JobConfig jobConfig = new RM_JobConfig(dbc);
        jobConfig.setName(JOB_CONFIG_NAME);
        // Called after setName so the lookup uses AsynchTracked; the config itself is only linked
        // here, not updated.
        jobConfig.getInstance();

        RM_JobRequestConfig jobRequestConfig =
            jobConfig.addInstanceByRM_JobRequestConfig(
            jobRequest);
        jobRequestConfig.setName(CONFIG_ASSOCIATION_NAME);
        jobRequestConfig.updateInstance();

        //add the job parameter information
        RM_JobParm jobRequestParm = new RM_JobParm(dbc);
        // The ID works out to "jobrequest.Test.Parameter1"; the value "111" is stored as a
        // one-element string array even though the type says Integer.
        jobRequestParm.setParameterID(
            "jobrequest." + BASE_NAME +
            ".Parameter1");
        jobRequestParm.setParameterName("Number");
        jobRequestParm.setParameterType(PARAMETER_TYPE_INTEGER);
        jobRequestParm.setParameterValues(new String[] {
            "111"});
        // The parameter is stored before it is linked to the request in the next step.
        jobRequestParm.updateInstance();

        //add the association of job request and parameters
        jobRequestParm.addInstanceByRM_JobRequestJobParm(jobRequest);

        // The task is named with TASK_NAME, the same string stored as the request's task name, and
        // is linked to the request only after it has been written.
        RM_Task task = new RM_Task(dbc);
        task.setName(TASK_NAME);
        task.updateInstance();

        jobRequest.addInstanceByRM_TaskJobRequest(task);
    }

}
