package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.shared.jobmanager.JobRequest;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.jobmanager.Submittable;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * This class houses all the data necessary for submitting a ScanNow job to
 * the job manager.
 */
public class ScanNowRequest
    implements JobRequest {
  private String taskName;
  private HashMap args;

  /**
   * @param taskName The name of the task
   * @param args The arguments for the job
   */
  public ScanNowRequest(String taskName, HashMap args) {
    this.taskName = taskName;
    this.args = args;
  }

  /**
   * Creates the job instance.
   * @param service Job service to link the new job instance to
   * @param jobID the job's ID (for restarting)
   * @return a unique job instance
   * @throws ClassNotFoundException from the constructor
   * @throws NoSuchMethodException from the constructor
   * @throws InstantiationException from the constructor
   * @throws IllegalAccessException from the constructor
   * @throws InvocationTargetException from the constructor
   * @throws ESMException if the job can't be created.
   */
  public Submittable createJob(
      MiddleTierJobService service,
      String jobID) throws
      ClassNotFoundException,
      NoSuchMethodException,
      InstantiationException,
      IllegalAccessException,
      InvocationTargetException,
      ESMException {
    // The task name is passed as the requestor string, not the job name; the job name is fixed by
    // the ScanNowJob constructor.
    return new ScanNowJob(taskName,
        args, jobID, service);
  }

  /**
   * @return Always null.
   */
  public Map getKeys() {
    // No keys are supplied, so requests are not distinguished by key.
    return null;
  }

  /**
   * This method is ignored.
   * @param resource
   */
  public void addCharacteristic(String resource) {
  }

  /**
   * This method is ignored.
   * @param resources
   */
  public void addCharacteristics(String[] resources) {
  }

}// ScanNowRequest
