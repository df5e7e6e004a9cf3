/*
 * Registers a test-SNMP job request named TestSNMPJob on the caller's Delphi. It attaches the
 * request to the job configuration named SynchNotTracked under the association name
 * TestSNMPConfig. It then creates the task esm.cr.TestSNMPTask and links it to the request. The
 * request is updated before any association is made, and transaction handling is left to the
 * caller.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

public class UITestSNMPFactoryLoad {

    // create the trace logger
    protected static ESMTracer tracer = new ESMTracer(UITestSNMPFactoryLoad.class.getName());

    private static String JOB_CLASS = "com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.TestSNMPJob";
    private static String BASE_NAME = "TestSNMP";
    /**
     * Evaluates to "esm.cr.TestSNMPTask" and is used both as the request's task name and as the
     * RM_Task record name.
     */
    private static String TASK_NAME = "esm.cr." + BASE_NAME + "Task";
    private static String JOB_NAME = BASE_NAME + "Job";
    private static String JOB_ID = "NONE";
    private static String JOB_CONFIG_NAME = "SynchNotTracked";
    /**
     * Association name "TestSNMPConfig", set on the request-to-config link.
     */
    private static String CONFIG_ASSOCIATION_NAME = BASE_NAME + "Config";
    private static java.lang.Long MAX_RUN_DURATION = new Long(100000L);

    /**
     * Has no transaction handling of its own; the caller is expected to begin and commit around
     * it.
     */
    static void createFactoryData(Delphi currentDelphi) throws Exception {
        // create a new job request
        tracer.info("\nCreating UpdateDiscoveryBehaviorConfiguration Job Request and associations...");
        RM_JobRequest testSNMPRM = new RM_JobRequest(currentDelphi);
        testSNMPRM.setJobOwnerType(SharedResult.JOB_OWNER_USER.getStatusString());
        testSNMPRM.setMaxRunDuration(MAX_RUN_DURATION);
        testSNMPRM.setJobClass(JOB_CLASS);
        testSNMPRM.setTaskName(TASK_NAME);
        testSNMPRM.setJobName(JOB_NAME);
        testSNMPRM.setJobID(JOB_ID);
        // Updated before the associations below so they link to this request once it has been
        // updated.
        testSNMPRM.updateInstance();

        // Associate a job config to this request with the association name of "<BASE_NAME>Config"
        RM_JobConfig jobConfigRM = new RM_JobConfig(currentDelphi);
        jobConfigRM.setName(JOB_CONFIG_NAME);
        // The name set just before is what identifies the configuration being fetched.
        jobConfigRM.getInstance();
        RM_JobRequestConfig jobRequestConfigRM = jobConfigRM.addInstanceByRM_JobRequestConfig(testSNMPRM);
        jobRequestConfigRM.setName(CONFIG_ASSOCIATION_NAME);
        jobRequestConfigRM.updateInstance();

        // associating the new task for the job to the RM_Task table
        RM_Task taskRM = new RM_Task(currentDelphi);
        // Uses the same TASK_NAME given to the request, so the task record and the request agree.
        taskRM.setName(TASK_NAME);
        taskRM.updateInstance();
        // associate the task with the job request
        testSNMPRM.addInstanceByRM_TaskJobRequest(taskRM);
    }
}
