/*
 * Writes the SaveAppConfig job definition into the Delphi store. It creates a job request,
 * associates it with the job configuration named "SynchNotTracked", then writes a task and links
 * it to the request. createFactoryData is package-private, so only classes in this package can
 * call it. It has no commit or rollback of its own.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

public class UISaveAppConfigFactoryLoad {


// Tracer
  protected static ESMTracer tracer = new ESMTracer(
    "com.sun.netstorage.mgmt.data.factoryload.UISaveAppConfigFactoryLoad");

  private static String JOB_CLASS = "com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.SaveAppConfigJob";
  private static String BASE_NAME = "SaveAppConfig";
  /**
   * This uses the "esm.cr." prefix rather than "esm.ui.", giving "esm.cr.SaveAppConfigTask". The
   * request and the RM_Task share this value.
   */
  private static String TASK_NAME = "esm.cr." + BASE_NAME + "Task";
  private static String JOB_NAME = BASE_NAME + "Job";
  private static String JOB_ID = "NONE";
  private static String JOB_CONFIG_NAME = "SynchNotTracked";
  private static String CONFIG_ASSOCIATION_NAME = BASE_NAME + "Config";
  private static Long MAX_RUN_DURATION = new Long(100000);

  static void createFactoryData(Delphi delphi)
    throws Exception {
    tracer.info("\nCreating Test Job Request and associations...");
    RM_JobRequest request = new RM_JobRequest(delphi);
    request.setJobOwnerType(SharedResult.JOB_OWNER_USER.getStatusString());
    request.setMaxRunDuration(MAX_RUN_DURATION);
    request.setJobClass(JOB_CLASS);
    request.setTaskName(TASK_NAME);
    request.setJobName(JOB_NAME);
    request.setJobID(JOB_ID);
    // The request is stored first so that the association and the task link made next can attach
    // to it.
    request.updateInstance();
    RM_JobConfig config = new RM_JobConfig(delphi);
    config.setName(JOB_CONFIG_NAME);
    // The configuration is read by name with getInstance rather than written.
    config.getInstance();
    RM_JobRequestConfig requestConfig = config.addInstanceByRM_JobRequestConfig(request);
    requestConfig.setName(CONFIG_ASSOCIATION_NAME);
    requestConfig.updateInstance();
    RM_Task task = new RM_Task(delphi);
    task.setName(TASK_NAME);
    task.updateInstance();
    request.addInstanceByRM_TaskJobRequest(task);
  }
}
