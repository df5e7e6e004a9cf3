/*
 * Registers the CreateAlias job definition in the Delphi store and, when run as a program, reads
 * it back to print it. doWork writes a job request and links it to a job configuration through a
 * named association. It then writes a task and links it to the request. All of this runs in one
 * transaction, which is rolled back with the exception rethrown on a DelphiException and committed
 * otherwise. main runs doWork, then loads the request by task name, job class and job ID, and
 * prints each association together with the bean at its far end.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.shared.result.SharedResult;

public class UIJobCreateAliasFactoryLoad {

  private static String JOB_CLASS = "com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.CreateAliasJob";
  private static String BASE_NAME = "CreateAlias";
  /**
   * With BASE_NAME "CreateAlias" this gives "CreateAliasTask", and the names below give
   * "CreateAliasJob" and "CreateAliasConfig".
   */
  private static String TASK_NAME = BASE_NAME + "Task";
  private static String JOB_NAME = BASE_NAME + "Job";
  private static String JOB_ID = "NONE";
  private static String JOB_CONFIG_NAME = "AsynchNotTracked";
  private static String CONFIG_ASSOCIATION_NAME = BASE_NAME + "Config";
  private static Long MAX_RUN_DURATION = new Long(100000);

  public static void doWork(Delphi delphi) throws DelphiException {
    // This flag is set in the catch block before the rollback, so the finally block can tell the
    // failure path apart and skip the commit.
    boolean rolledBack = false;
    try {
      RM_JobRequest request = new RM_JobRequest(delphi);
      request.setJobOwnerType(SharedResult.JOB_OWNER_USER.getStatusString());
      request.setMaxRunDuration(MAX_RUN_DURATION);
      request.setJobClass(JOB_CLASS);
      request.setTaskName(TASK_NAME);
      request.setJobName(JOB_NAME);
      request.setJobID(JOB_ID);
      // The request is stored first because the configuration association and the task link made
      // below both attach to it.
      request.updateInstance();

      RM_JobConfig config = new RM_JobConfig(delphi);
      config.setName(JOB_CONFIG_NAME);
      // Unlike the request and the task, the configuration is read with getInstance, using the
      // name set just above, and is not written.
      config.getInstance();

      RM_JobRequestConfig requestConfig = config.addInstanceByRM_JobRequestConfig(request);
      requestConfig.setName(CONFIG_ASSOCIATION_NAME);
      requestConfig.updateInstance();

      RM_Task task = new RM_Task(delphi);
      task.setName(TASK_NAME);
      task.updateInstance();

      request.addInstanceByRM_TaskJobRequest(task);
    } catch (DelphiException e) {
      rolledBack = true;
      try {
        // Any failure of the rollback itself is swallowed so that the exception rethrown is still
        // the original e.
        delphi.rollbackTransaction();
      } catch (DelphiException e2) {
      }
      throw e;
    } finally {
      // Commits only when the catch block has not rolled back the transaction.
      if (!rolledBack) {
        delphi.commitTransaction();
      }
    }
  }

  public static void main(String[] args) throws DelphiException {
    Delphi delphi = new Delphi();
    doWork(delphi);

    // This request carries the same task name, job class and job ID that doWork wrote, so
    // getInstance can match the stored request.
    RM_JobRequest aliasRequest = new RM_JobRequest(delphi);
    aliasRequest.setTaskName(TASK_NAME);
    aliasRequest.setJobClass(JOB_CLASS);
    aliasRequest.setJobID(JOB_ID);

    aliasRequest.getInstance();

    DataBean[] associated = aliasRequest.getLogicalEntityComponents();

    for (int c = 0; c < associated.length; c++) {
      System.out.println(associated[c].toStringDebug());

      // getting the associated part (if there is one)
      DataBean associatedBean = null;
      // The association's class name decides which property holds its far end: Task, Configuration
      // or JobParameter. Any other class leaves associatedBean null, and only the association is
      // printed.
      if (associated[c].getCIMClassName().equals("StorEdge_RM_TaskJobRequest")) {
        associatedBean = (DataBean)associated[c].getProperty("Task");
      } else if (associated[c].getCIMClassName().equals("StorEdge_RM_JobRequestConfig")) {
        associatedBean = (DataBean)associated[c].getProperty("Configuration");
      } else if (associated[c].getCIMClassName().equals("StorEdge_RM_JobRequestJobParm")) {
        associatedBean = (DataBean)associated[c].getProperty("JobParameter");
      }

      if (associatedBean != null) {
        associatedBean.getInstance();

        System.out.println(associatedBean.toStringDebug());
      }
    }

    // The connection is closed only after every association has been printed.
    delphi.disconnectFromDatabase();
  }
}
