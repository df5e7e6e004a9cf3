/*
 * Writes the RemoveFromGroup job definition into the Delphi store. It creates a job request, an
 * association to the job configuration named "SynchNotTracked", and a task linked to the request.
 * createFactoryData runs these steps in a fixed order and has no commit or rollback of its own, so
 * transaction handling rests with the caller. Any exception from a step propagates out.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

public class UIRemoveFromGroupFactoryLoad {


// Tracer
  protected static ESMTracer tracer = new ESMTracer(
    "com.sun.netstorage.mgmt.data.factoryload.UIRemoveFromGroupFactoryLoad");

  private static String JOB_CLASS = "com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.RemoveFromGroupJob";
  private static String BASE_NAME = "RemoveFromGroup";
  /**
   * This yields "esm.ui.RemoveFromGroupTask". The same string is the request's task name and the
   * RM_Task's name, which ties the two together.
   */
  private static String TASK_NAME = "esm.ui." + BASE_NAME + "Task";
  private static String JOB_NAME = BASE_NAME + "Job";
  private static String JOB_ID = "NONE";
  private static String JOB_CONFIG_NAME = "SynchNotTracked";
  private static String CONFIG_ASSOCIATION_NAME = BASE_NAME + "Config";
  private static Long MAX_RUN_DURATION = new Long(100000);

  public static void createFactoryData(Delphi delphi)
    throws Exception {
    tracer.info("\nCreating RemoveFromGroup Job Request and associations...");
    RM_JobRequest request = new RM_JobRequest(delphi);
    request.setJobOwnerType(SharedResult.JOB_OWNER_USER.getStatusString());
    request.setMaxRunDuration(MAX_RUN_DURATION);
    request.setJobClass(JOB_CLASS);
    request.setTaskName(TASK_NAME);
    request.setJobName(JOB_NAME);
    request.setJobID(JOB_ID);
    // The request is stored before the association and the task link are made, because both attach
    // to it.
    request.updateInstance();
    RM_JobConfig config = new RM_JobConfig(delphi);
    config.setName(JOB_CONFIG_NAME);
    // The configuration is read by name with getInstance and is not written like the request and
    // task.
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
