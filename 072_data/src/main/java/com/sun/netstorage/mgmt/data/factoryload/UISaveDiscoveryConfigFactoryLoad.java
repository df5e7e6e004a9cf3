/*
 * Writes the ACIDiscoveryConfig job definition into the Delphi store. It creates a job request,
 * associates it with the job configuration named "SynchNotTracked" under the name
 * "ACIDiscoveryConfigConfig", then writes a task and links it to the request. createFactoryData is
 * package-private, and the steps run in a fixed order because the later steps attach to the stored
 * request. The method does no commit or rollback itself.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

public class UISaveDiscoveryConfigFactoryLoad {


// Tracer
  protected static ESMTracer tracer = new ESMTracer(
    "com.sun.netstorage.mgmt.data.factoryload.UISaveDiscoveryConfigFactoryLoad");


// For the ACIDiscoveryConfigJob
  private static String JOB_CLASS = "com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.ACIDiscoveryConfigJob";
  private static String BASE_NAME = "ACIDiscoveryConfig";
  /**
   * This gives "esm.cr.ACIDiscoveryConfigTask". Both the request's task name and the RM_Task's
   * name use it.
   */
  private static String TASK_NAME = "esm.cr." + BASE_NAME + "Task";
  private static String JOB_NAME = BASE_NAME + "Job";
  private static String JOB_ID = "NONE";
  private static String JOB_CONFIG_NAME = "SynchNotTracked";
  private static String CONFIG_ASSOCIATION_NAME = BASE_NAME + "Config";
  private static Long MAX_RUN_DURATION = new Long(100000);
  private static String PARAMETER_TYPE_STRING = "String";
  private static String PARAMETER_TYPE_STRING_ARRAY = "String[]";
  private static String PARAMETER_TYPE_INTEGER = "Integer";
  private static String PARAMETER_TYPE_INTEGER_ARRAY = "Integer[]";

  static void createFactoryData(Delphi delphi)
      throws Exception {
//
//   Create job request
//
    tracer.info("\nCreating ACIDiscoveryConfigJob  Request and associations...");
    RM_JobRequest ACIDiscoveryConfigJobRequest = new RM_JobRequest(delphi);
    ACIDiscoveryConfigJobRequest.setJobOwnerType(SharedResult.JOB_OWNER_USER.getStatusString());
    ACIDiscoveryConfigJobRequest.setMaxRunDuration(MAX_RUN_DURATION);
    ACIDiscoveryConfigJobRequest.setJobClass(JOB_CLASS);
    ACIDiscoveryConfigJobRequest.setTaskName(TASK_NAME);
    ACIDiscoveryConfigJobRequest.setJobName(JOB_NAME);
    ACIDiscoveryConfigJobRequest.setJobID(JOB_ID);
    // The request is stored here, before anything refers to it.
    ACIDiscoveryConfigJobRequest.updateInstance();


//
//   Create configuration
//
    RM_JobConfig ACIDiscoveryConfigConfig = new RM_JobConfig(delphi);
    ACIDiscoveryConfigConfig.setName(JOB_CONFIG_NAME);
    // The configuration is read with getInstance by the name set just above rather than created.
    ACIDiscoveryConfigConfig.getInstance();
    // This creates the link from the configuration to the request. The name
    // "ACIDiscoveryConfigConfig" is set on it and stored next.
    RM_JobRequestConfig checkScheduledJobsRequestConfig = ACIDiscoveryConfigConfig
        .addInstanceByRM_JobRequestConfig(ACIDiscoveryConfigJobRequest);
    checkScheduledJobsRequestConfig.setName(CONFIG_ASSOCIATION_NAME);
    checkScheduledJobsRequestConfig.updateInstance();

//
//   Create task
//
    RM_Task ACIDiscoveryConfigTask = new RM_Task(delphi);
    ACIDiscoveryConfigTask.setName(TASK_NAME);
    ACIDiscoveryConfigTask.updateInstance();


    // This links the task, stored just above, to the request. It is the final step, so a failure
    // here leaves the earlier writes to the caller's transaction handling.
    ACIDiscoveryConfigJobRequest.addInstanceByRM_TaskJobRequest(
        ACIDiscoveryConfigTask);
  }
}
