/*
 * Stores the AcknowledgeAlarmJob request, links it to the SynchNotTracked job config under the
 * name AcknowledgeAlarmConfig, and ties it to a new esm.ui.AcknowledgeAlarmTask task. The request
 * row is written first because both links take it as an argument.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

/**
 * This class is used for creating the queued job
 */
public class UIAcknowledgeAlarmFactoryLoad {
    protected static ESMTracer tracer = new ESMTracer(
        "com.sun.netstorage.mgmt.data.factoryload." +
        "UIAcknowledgeAlarmFactoryLoad");
    private static String JOB_CLASS = "com.sun.netstorage.mgmt.service" +
        ".servicetierjobs.uiaction.AcknowledgeAlarmJob";
    private static String BASE_NAME = "AcknowledgeAlarm";
    /**
     * From BASE_NAME, TASK_NAME becomes "esm.ui.AcknowledgeAlarmTask" and JOB_NAME becomes
     * "AcknowledgeAlarmJob", which matches the last segment of JOB_CLASS.
     */
    private static String TASK_NAME = "esm.ui." + BASE_NAME + "Task";
    private static String JOB_NAME = "" + BASE_NAME + "Job";
    private static String JOB_ID = "NONE";
    private static String JOB_CONFIG_NAME = "SynchNotTracked";
    private static String CONFIG_ASSOCIATION_NAME = BASE_NAME + "Config";
    private static Long MAX_RUN_DURATION = new Long(100000);


    /**
     * Creates the AcknowledgeAlarm job request together with its
     * configuration and task associations.
     *
     * @param lookupDB The Delphi connection info
     * @throws Exception when creating the data fails
     */
    public static void createFactoryData(Delphi lookupDB) throws Exception {
        tracer.info("\nCreating AcknowledgeAlarm Job Request and associations...");
        RM_JobRequest jobRequest = new RM_JobRequest(lookupDB);
        jobRequest.setJobOwnerType(SharedResult.JOB_OWNER_USER.getStatusString());
        jobRequest.setMaxRunDuration(MAX_RUN_DURATION);
        jobRequest.setJobClass(JOB_CLASS);
        jobRequest.setTaskName(TASK_NAME);
        jobRequest.setJobName(JOB_NAME);
        jobRequest.setJobID(JOB_ID);
        // Every field must be set before this call, which stores the request as it stands.
        jobRequest.updateInstance();
        //add the job configuration information
        RM_JobConfig jobConfig = new RM_JobConfig(lookupDB);
        jobConfig.setName(JOB_CONFIG_NAME);
        // Reads the config by the name set just before; unlike the request and the task, it is not
        // written here, only linked.
        jobConfig.getInstance();
        RM_JobRequestConfig jobRequestConfig = jobConfig.
            addInstanceByRM_JobRequestConfig(jobRequest);
        jobRequestConfig.setName(CONFIG_ASSOCIATION_NAME);
        // The association bean returned by the config is named and then stored.
        jobRequestConfig.updateInstance();

        RM_Task task = new RM_Task(lookupDB);
        task.setName(TASK_NAME);
        task.updateInstance();
        // The task is written first and then linked to the request; its name matches the task name
        // stored on the request.
        jobRequest.addInstanceByRM_TaskJobRequest(task);
    }
}
