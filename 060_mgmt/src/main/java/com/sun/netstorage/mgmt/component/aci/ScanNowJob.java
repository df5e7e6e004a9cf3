package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HostedByAgent;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.HashMap;
import java.util.Map;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMValue;

/**
 * Class for running ScanNow requests. Calling
 * <code>execute</code> executes the scan, but not the preceding
 * synchronization job, if necessary. Synchronizing begins a clean process of
 * executing that job first, so when <code>execute</code> resumes, it knows
 * that the synchronization shouldn't be performed. A two-step synchronization
 * is required, though, to insure that there aren't interfering job requests
 * for synchronization. Jobs <em>can</em> be flagged as dependent on another -
 * it's the process of dependent job <em>submission</em> that could cause the
 * conflict, but this can be avoided with check-lock-check synchronization,
 * which is used here.
 */
public final class ScanNowJob extends Esm20ServiceJob {
  /** Input name for configuration to scan. */
  public static final String ARGNAME_CONFIG_SCAN = "CONFIG_SCAN_TARGET";
  /** Input name for the ESMOMs on which to scan. */
  public static final String ARGNAME_ESMOMS = "ESMOM_TARGETS";
  /** Input name for the more descriptive name of the asset. */
  public static final String ARGNAME_ASSET_NAME = "ASSET_NAME";
  /** Name of the execute method on the scan provider. */
  private static final String SCAN_METHOD_NAME = "execute";
  /** Argument to use for the parentID. */
  private static final String SCAN_METHOD_INPUT_ARG_NAME = "parentID";
  /** Argument to use for the returned activityID. */
  private static final String SCAN_METHOD_OUTPUT_ARG_NAME = "activityID";
  /** Maximum run duration of the job. */
  private static final int MAX_RUN_DURATION = 60000;

  /**
   * Counts synchronization jobs launched by this job; it is held by the instance, so it survives
   * suspension and resumption.
   */
  private int syncCount = 0;

  /**
   * Once more than this many syncs have been started, execute gives up with UnsyncableException
   * rather than looping.
   */
  private static final int SYNC_LIMIT = 5;

  /** Constructor used when creating new job instances.
   * @param jobName The string naming the job
   * @param jobOwner The owner of the job
   * @param maxRunDuration The maximum run duration of the job
   * @param service the service object to use
   * @param desiredCharacteristics array of job characteristics.
   * @param jobID The job's ID
   * @param requestorString is an identification string for the job requestor
   *        so that the requestor can have batch job cancellation ability
   * @param argInputMap is a map of arguments that apply to this job
   *        which can be displayed in the job history
   * @throws ESMException if the job can't be created.
   */
  public ScanNowJob(String jobName, String jobOwner, int maxRunDuration,
      MiddleTierJobService service,
      String[] desiredCharacteristics, String jobID,
      String requestorString, Map argInputMap)
      throws ESMException {
    super(jobName, jobOwner, maxRunDuration, service, desiredCharacteristics,
        jobID, requestorString, argInputMap);
    // May be null or empty; execute then derives a name from the scan target.
    assetName = (String) arguments.get(ARGNAME_ASSET_NAME);
  }

  /**
   * Special constructor that uses SharedResults to create a ScanNow job.
   * @param requestorString identification string for the job requestor
   * @param argInputMap is a map of arguments that apply to this job
   *        which can be displayed in the job history
   * @param jobID The job's ID
   * @param service the service object to use
   * @throws ESMException if the job can't be created.
   */
  ScanNowJob(String requestorString, HashMap argInputMap,
      String jobID,
      MiddleTierJobService service)
      throws ESMException {
    // Fixed as an asynchronous, tracked job with the class's own maximum run time.
    super(SharedResult.SCAN_NOW_JOB_NAME.getStatusString(),
        SharedResult.JOB_OWNER_USER.getStatusString(), MAX_RUN_DURATION,
        service, new String[] {"Asynchronous", "Tracked"}, jobID,
        requestorString, argInputMap);
    assetName = (String) arguments.get(ARGNAME_ASSET_NAME);
  }

  /**
   * Executes the scan by executing the scan methods on the scheduler.
   * Synchronizes any appropriate configuration on the ESMOM.
   * @return SharedResult.JOB_SUSPENDED if waiting on a synchronization job,
   * ESMResult.SUCCESS if it's completed OK, or the failing result otherwise.
   * @throws ESMException if any arguments are missing, or the configuration
   * can't be synchronized
   */
  public ESMResult execute() throws ESMException {
    Delphi delphi = new Delphi();
    try {
      ManagedSystemElement mse;
      mse = new ManagedSystemElement();
      if (null == arguments) {
        arguments = new HashMap();
      }
      // If arguments are missing, that's a problem, but is really a special
      // case that might be exlained elsewhere. However, argument checking
      // that does not successfully populate is not a special case.
      RM_ConfiguredScan cfg =
          (RM_ConfiguredScan) arguments.get(ARGNAME_CONFIG_SCAN);
      if (null == cfg) {
        ACIMissingObjectException missing = new ACIMissingObjectException();
        missing.addDebugMessage("No Configured Scan supplied for request");
        throw missing;
      }
      // Objects passed through the argument map are rebound to this run's database connection
      // before any query.
      cfg.setDelphi(delphi);
      if (null == assetName || 0 == assetName.length()) {
        mse = (ManagedSystemElement) cfg.getTarget();
        if (mse.getInstance() != null) {
          setAssetName(mse.getElementName());
          // Falls back to the element's Name when ElementName is empty.
          if (null == assetName || 0 == assetName.length()) {
            setAssetName(mse.getName());
          }
        }
        updateJob();
      }

      // allow for a list of syncs to be done.
      RM_AgentInfrastructure[] agents = (RM_AgentInfrastructure[]) arguments.
          get(ARGNAME_ESMOMS);
      if (null == agents || 0 == agents.length) {
        ACIMissingObjectException missing = new ACIMissingObjectException();
        missing.addDebugMessage("No ESMOMS for configuration " + cfg);
        throw missing;
      }
      int successes = 0;
      ACIUtil thing1 = new ACIUtil();
      for (int x = 0; x < agents.length; ++x) {
        RM_ESMOM esmom = (RM_ESMOM) agents[x];
        esmom.setDelphi(delphi);
        // place any running job in the job dependencies, adding one more
        // stage for checking for the presence of any synchronization
        // activity.
        ACISynchronize thing = new ACISynchronize();
        boolean goneAsync = false;
        boolean missingESMOM = false;
        // Loops per ESMOM until its copy is in state 4 (in sync) or the ESMOM is found to be
        // unusable; each pass either waits for a running sync job or starts one.
        while (!goneAsync && !missingESMOM) {
          // Check for sync job
          if (syncCount > SYNC_LIMIT) {
            throw new UnsyncableException("cfg=" + cfg);
          }
          String schedDepJobID = ACISynchronize.getSyncJobId(esmom);
          if (schedDepJobID != null) {
            // Try again after the delay.
            if (arguments == null) {
              arguments = new HashMap();
            }
            // Recording the running sync job as a dependency lets the job service hold this job
            // until it finishes; canRun then checks again.
            arguments.put(
                "com.sun.netstorage.mgmt.service.jobservice.Dependency",
                schedDepJobID);
            if (!canRun()) {
              ACIUtil.trc.infoESM(this, "RunNowJob " + this.getJobID()
                  + " suspending, waiting for completion of " + schedDepJobID);
              // are there any hanging around from prior executions?
              for (int y = 0; y < x; ++y) {
                ACIUtil.trc.warningESM(this, "Extra scan will be performed of "
                    + "configuration " + cfg + " on ESMOM " + agents[y]);
              }
              return SharedResult.JOB_SUSPENDED;
            }
            // the dependency can run, so check the synchronization again
          } else {
            RM_HostedByAgent hba = new RM_HostedByAgent(cfg.getDelphi());
            hba.setAntecedent(esmom);
            hba.setDependent(cfg);
            if (hba.getInstance() != null && hba.getSynchronizationState() !=
                null) {
              switch (hba.getSynchronizationState().intValue()) {
                // State 3 means the configuration is being removed from this ESMOM, so it is
                // skipped rather than scanned.
                case 3:
                  missingESMOM = true;
                  break;
                case 4:
                  goneAsync = true;
                  break;
                default:
                  // launch the sync job
                  ScanNowJob.tracer.infoESM(this,
                      "scan now launching synchronize job. Cfg="
                      + cfg + "; ESMOM=" + esmom);
                  ++syncCount;
                  // After starting a sync, the loop repeats and normally finds the new sync job,
                  // which leads to suspension.
                  thing.synchronizeESMOM(esmom);
              }
            } else {
              ScanNowJob.tracer.warningESM(this,
                  "invalid HostedByAgent record: " + hba);
              // Without a readable state there is nothing to synchronize against, so this ESMOM is
              // skipped.
              missingESMOM = true;
            }
          }
        }
        if (!missingESMOM) {
          CIMArgument[] inargs = new CIMArgument[1];
          inargs[0] = new CIMArgument(SCAN_METHOD_INPUT_ARG_NAME, new
              CIMValue(this.getID()));
          CIMArgument[] outargs = new CIMArgument[1];
          outargs[0] = new CIMArgument(SCAN_METHOD_OUTPUT_ARG_NAME);

          CIMValue ret = thing1.callMethod(esmom, cfg.getObjectPath(),
              SCAN_METHOD_NAME, inargs, outargs);
          // the result must be a string
          if (ret.getType().getType() != 8) {
            return ESMResult.FAILED;
          }
          ESMResult scanResult = new ESMResult((String) ret.getValue());
          if (scanResult.equals(ESMResult.SUCCESS)) {
            ++successes;
          } else {
            // The first failing ESMOM stops the job; ESMOMs after it are not scanned.
            return scanResult;
          }
        }
      }
      if (successes == 0) {
        ScanNowJob.tracer.warningESM(this,
            "ScanNow finds nothing to scan. Cfg=" + cfg);
      }
      return ESMResult.SUCCESS;
    } finally {
      // Runs on every path, including suspension and exceptions, so each run releases its
      // connection.
      delphi.disconnectFromDatabase();
    }
  }

}// ScanNowJob
