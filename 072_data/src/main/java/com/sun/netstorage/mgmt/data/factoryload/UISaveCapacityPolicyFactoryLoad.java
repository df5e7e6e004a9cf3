/*
 * Writes the job definition for SaveAnalysisBehaviorConfigurationJob into the Delphi store. It
 * creates a job request, associates it with the job configuration named "SynchNotTracked", then
 * writes a task and links it to the request. createFactoryData is package-private and has no
 * commit or rollback of its own. Any exception from a step propagates to the caller.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

public class UISaveCapacityPolicyFactoryLoad {


// Tracer
  protected static ESMTracer tracer = new ESMTracer(
    "com.sun.netstorage.mgmt.data.factoryload.UISaveCapacityPolicyFactoryLoad");


// For the SaveAnalysisBehaviorConfigurationJob
  private static String JOB_CLASS = "com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.SaveAnalysisBehaviorConfigurationJob";
  private static String BASE_NAME = "SaveAnalysisBehaviorConfiguration";
  /**
   * This gives "esm.cr.SaveAnalysisBehaviorConfigurationTask". The job name below becomes
   * "SaveAnalysisBehaviorConfigurationJob" and the association name
   * "SaveAnalysisBehaviorConfigurationConfig".
   */
  private static String TASK_NAME = "esm.cr." + BASE_NAME + "Task";
  private static String JOB_NAME = BASE_NAME + "Job";
  private static String JOB_ID = "NONE";
  private static String JOB_CONFIG_NAME = "SynchNotTracked";
  private static String CONFIG_ASSOCIATION_NAME = BASE_NAME + "Config";
  private static Long MAX_RUN_DURATION = new Long(100000);

  static void createFactoryData(Delphi delphi)
      throws Exception {
//
//   Create job request
//
    tracer.info("\nCreating SaveAnalysisBehaviorConfiguration Job Request and associations...");
    RM_JobRequest SaveAnalysisBehaviorConfigurationJobRequest = new RM_JobRequest(delphi);
    SaveAnalysisBehaviorConfigurationJobRequest.setJobOwnerType(SharedResult.JOB_OWNER_USER.getStatusString());
    SaveAnalysisBehaviorConfigurationJobRequest.setMaxRunDuration(MAX_RUN_DURATION);
    SaveAnalysisBehaviorConfigurationJobRequest.setJobClass(JOB_CLASS);
    SaveAnalysisBehaviorConfigurationJobRequest.setTaskName(TASK_NAME);
    SaveAnalysisBehaviorConfigurationJobRequest.setJobName(JOB_NAME);
    SaveAnalysisBehaviorConfigurationJobRequest.setJobID(JOB_ID);
    // The request must be stored before the configuration association and the task link, because
    // both attach to it.
    SaveAnalysisBehaviorConfigurationJobRequest.updateInstance();


//
//   Create configuration
//
    RM_JobConfig SaveAnalysisBehaviorConfigurationConfig = new RM_JobConfig(delphi);
    SaveAnalysisBehaviorConfigurationConfig.setName(JOB_CONFIG_NAME);
    // The configuration is looked up with getInstance by the name set just above and is not
    // written here.
    SaveAnalysisBehaviorConfigurationConfig.getInstance();
    // This creates the association between the configuration and the request. Its name is set and
    // stored with updateInstance in the next two steps.
    RM_JobRequestConfig checkScheduledJobsRequestConfig = SaveAnalysisBehaviorConfigurationConfig
        .addInstanceByRM_JobRequestConfig(SaveAnalysisBehaviorConfigurationJobRequest);
    checkScheduledJobsRequestConfig.setName(CONFIG_ASSOCIATION_NAME);
    checkScheduledJobsRequestConfig.updateInstance();

//
//   Create task
//
    RM_Task SaveAnalysisBehaviorConfigurationTask = new RM_Task(delphi);
    SaveAnalysisBehaviorConfigurationTask.setName(TASK_NAME);
    SaveAnalysisBehaviorConfigurationTask.updateInstance();


    // This last step links the stored task to the request. Its TASK_NAME matches the task name set
    // on the request.
    SaveAnalysisBehaviorConfigurationJobRequest.
        addInstanceByRM_TaskJobRequest(
        SaveAnalysisBehaviorConfigurationTask);
  }
}
