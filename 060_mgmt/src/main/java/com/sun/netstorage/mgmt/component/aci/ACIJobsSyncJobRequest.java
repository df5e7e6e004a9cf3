/*
 * Job request that captures an ESMOP id from an RM_ESMOM when it is built and passes it to each
 * ACIJobsSyncJob that createJob makes. Both characteristic methods ignore their input, and getKeys
 * returns null.
 */
package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequest;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.jobmanager.Submittable;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.Map;

/**
 * This class represents the JobRequest needed for ACIJobsSyncJob
 */
public class ACIJobsSyncJobRequest
  implements JobRequest {

  private String esmopId = null;
  private int SECONDS_BETWEEN_RETRIES = 6;

  /**
   * Leaves esmopId null, and createJob then hands that null to the job.
   */
  public ACIJobsSyncJobRequest() {

  }

  public ACIJobsSyncJobRequest(RM_ESMOM esmom)
    throws ESMException {
    // generateESMOP runs once here, so every job created from this request gets the same id.
    this.esmopId = esmom.generateESMOP();
  }

  public Submittable createJob(MiddleTierJobService mtjs, String characteristic)
    throws ESMException {

    return new ACIJobsSyncJob(mtjs, characteristic, esmopId);
  }

  public void addCharacteristic(String characteristic) {

  }

  public Map getKeys() {
    return null;
  }

  public void addCharacteristics(String[] characteristics) {

  }
}
