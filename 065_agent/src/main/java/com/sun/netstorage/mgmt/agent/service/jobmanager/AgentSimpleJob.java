package com.sun.netstorage.mgmt.agent.service.jobmanager;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.ATResultWithArgs;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.shared.jobmanager.AbstractJob;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Calendar;
import java.util.Vector;
import java.util.logging.Level;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.client.ProviderCIMOMHandle;

/**
 * This top-level class is extended to create Jobs that compose the units
 * of work in the JobManager framework for the Agent Tier
 *
 * @see com.sun.netstorage.mgmt.shared.jobmanager.AbstractJob
 *
 */
public class AgentSimpleJob extends AbstractJob {

  // Well known names
  private static final String PROP_JOB_LAUNCHER = "OwningElement";
  private static final String PROP_JOB = "OwnedElement";
  private static final String CLASS_JOB = "StorEdge_RM_Job";
  private static final String CLASS_JOB_LAUNCHED_FROM =
      "StorEdge_RM_JobLaunchedFrom";

  // The global JobService
  protected static AgentJobServiceProvider jobServiceRef =
      AgentJobServiceProvider.getInstance();

   // static characteristics
  private static String [] characteristics = {"Asynchronous",
                                      "Tracked"};

  protected static ESMTracer tracer = new ESMTracer(
      "com.sun.netstorage.mgmt.agent.facility.AgentSimpleJob");

  protected ESMOMUtility esmomUtil = null;

  /**
   * The thread that is executing this job, if any
   */
  private Thread runThread = null;
  private String origThreadName = "";
  // JobLauncher reference
  protected CIMObjectPath jobLauncherObjectPath = null;

  // The object path of the Job instance in the Repository.
  protected CIMObjectPath jobObjectPath = null;
  // The ESMOM handle to the down level providers
  protected ProviderCIMOMHandle cimomHandle = null;

  // For JobLaunchedFrom
  protected String assetName = "Unknown";

  /**
   * Class name for logging purposes
   */
  private static final String className = "AgentSimpleJob";

  /**
   * The Agent tier defines the following Run Statuses: INITIALIZING, QUEUED,
   * CANCELING, RUNNING, COMPLETE
   */
  public static final ESMResult[] agentRunStatusList = {
      SharedResult.JOB_INITIALIZING, SharedResult.JOB_QUEUED,
      SharedResult.JOB_CANCELING, SharedResult.JOB_RUNNING,
      SharedResult.JOB_COMPLETE};

  /**
   * The Agent Tier defines the following Completion Statuses:
   * CANCELED, FAILED, REJECTED, SUCCESS, TERMINATED, WARNING
   */
  private static final ESMResult[] agentCompletionStatusList = {
      SharedResult.JOB_CANCELED, SharedResult.JOB_FAILED,
      SharedResult.JOB_REJECTED, SharedResult.JOB_SUCCESS,
      SharedResult.JOB_TERMINATED, SharedResult.JOB_WARNING};

  /**
   * The constructor.  A concrete job is linked with the launcher it was
   * started from.
   *
   * The job construction procedure:<ul>
   * <li>Call the super to initialize the generalized job foundation.</li>
   * <li>Validate and keep the CIMOM handle.</li>
   * <li>Determine the asset name of the launcher's target.</li>
   * <li>Persist the Job instance and its JobLaunchedFrom association. If
   * the association cannot be created, the Job instance is deleted again.</li>
   * </ul>
   *
   * @param jobLauncherObjectPath objectPath of the launcher of this job.
   * @param cimomHandle The RM model ready cimomhandle
   * @param jobID Unique String representation of the jobID
   * @param jobName Name of this job
   * @param maxRunDuration Max length of time job should wait for finalization.
   *          0 means no max run duration
   * @param ownerType Owner Type. Provided as string, chances
   *          are that the user will choose from the supported
   *          values based on the tier this job is running on. Providing
   *          something other than what is defined might create problems at the
   *          client side (wrong interpretation of the value and such).
   * @exception ESMException should anything fail.
   */
  public AgentSimpleJob(CIMObjectPath jobLauncherObjectPath,
                        ProviderCIMOMHandle cimomHandle,
                        String jobID, String jobName, int maxRunDuration,
                        String ownerType) throws ESMException {

    // The super constructor runs before the handle check, so a null handle still fails here only
    // after the base job has been set up.
    super(jobID, jobName, maxRunDuration, jobServiceRef,
        characteristics, ownerType);

    // set launcher reference
    this.jobLauncherObjectPath = jobLauncherObjectPath;

    // validate and keep the CIMOM handle
    if (cimomHandle == null) {
      // Every later persistence step calls through this handle, so a null handle is rejected
      // before any instance is created.
      throw new ESMException(ATResult.INVALID_CIMOM_HANDLE);
    }
    this.cimomHandle = cimomHandle;

    // The destination type is assigned before persistJobInstance, which writes it into the
    // JobDestinationType property.
    this.jobDestinationType = SharedResult.JOB_DESTINATION_ESMOM_TIER
        .getStatusString();

    // esmomUtil assistant
    esmomUtil = new ESMOMUtility(this.cimomHandle);

    // Persist what we need
    ESMException keepError = null;
    // Tracks how far persistence got, so the catch block undoes only what was created.
    boolean jobInstanceCreated = false;
    try {
      // set assetName for JobLaunchedFrom
      setAssetName();

      // create Job instance
      persistJobInstance();
      // This flag must be set only after persistJobInstance returns. The catch block uses it to
      // decide whether a Job instance is left over that has no JobLaunchedFrom association.
      jobInstanceCreated = true;

      // create JobLaunchedFrom instance
      persistJobLaunchedFrom(jobLauncherObjectPath, jobObjectPath);

      // send it back
      return;
    } catch (ESMException ex) {
      keepError = ex;

      ESMOMUtility.traceESMException(this, tracer, keepError, Level.SEVERE,
          "Error persisting job instances");

      try {
        // Only a Job instance that this constructor created is deleted. If persistJobInstance
        // itself threw, there is nothing to roll back, and jobObjectPath has not been set by it.
        if (jobInstanceCreated) {
          cimomHandle.deleteInstance(jobObjectPath);
        }
      } catch (CIMException e1) {
        // A failed rollback is traced only. It must not replace keepError, which is thrown below.
        ESMException deleteError = new CIMInstanceFailureException(
            ATResult.INFO_DELETE, jobObjectPath.toString(), e1);

        ESMOMUtility.traceESMException(this, tracer, deleteError, Level.SEVERE,
            "Error deleting Job instance. Deleting due to error creating " +
            "JobLaunchedFrom instance.");
      }

      // The original persistence error is rethrown, not the delete error, so the caller sees why
      // construction failed even when the rollback delete also fails.
      throw keepError;
    }
  }

  /**
   * <p>Implementation of Runnable run() method.</p>
   *
   * <p>This method retrieves the execution logic from a protected
   * method (i.e. <code>execute()</code>) and accepts the result.
   * However, this method provides job processing and set up before and after
   * the execution logic is performed (i.e. execute() method).
   * </p>
   *
   */
  public final void run() {
    // The thread name is changed to the job ID while the job runs. Every return path below must
    // call clearRunThread to restore it.
    setRunThread();
    String mn = "run";
    // Create completion status
    ESMResult completionStatus = null;
    // Create completion detail
    ESMResult completionDetail = null;
    ESMResult setRunningResult = null;

    // Set our object path to running and mark job as started.
    setRunningResult = setJobStarted();
    // If RUNNING could not be recorded, execute() is never called and the job goes straight to
    // COMPLETE with FAILED / JOB_UPDATE_FAILED.
    if (!setRunningResult.equals(ESMResult.SUCCESS)) {
      // Looks like the job never started
      completionStatus = SharedResult.JOB_FAILED;
      completionDetail = SharedResult.JOB_UPDATE_FAILED;
      setJobFinished(completionStatus.getStatusString(),
          completionDetail.getStatusString());
      clearRunThread();
      return;
    }

    // Starts as FAILED so that a non-ESM exception from execute(), which assigns nothing, still
    // ends as a failed job.
    ESMResult result = SharedResult.JOB_FAILED;
    // The raw initialization is done, process the rest of the execution
    try {
      result = execute();

      // Make sure run status is set correctly since we cannot depend on the
      // execute method to get it right which at times it does not.
      if (result == null) {
        // A null result would break the status lookup below, so it is replaced with FAILED.
        result = SharedResult.JOB_FAILED;
        if (tracer.isLoggable(Level.SEVERE)) {
          ESMOMUtility.traceStatement(this, tracer,
          "Null valued returned from execute method for job id: " + getJobID() +
          "\nSetting " +
          "completion status to FAILED", Level.SEVERE);
        }
      }
    } catch (ESMException e) {
      // The exception's own result becomes the completion detail, and its severity decides the
      // completion status.
      result = e.getResult();
      if (tracer.isLoggable(Level.SEVERE)) {
        ESMOMUtility.traceESMException(this, tracer, e, Level.SEVERE,
            "Unexpected error in execute method for Job ID: " + getJobID());
      }
    } catch (Exception e) {
      // Sometimes, a poorly written execute() method... dies...
      // but not nice, doesn't return a good result, and didn't set job
      // database properly.
      //
      // Log the error; the run status stays FAILED.
      ESMException jie = new ESMException(SharedResult.JOB_FAILED);
      jie.initCause(e);
      ESMOMUtility.traceESMException(this, tracer, jie, Level.SEVERE,
          "Unexpected error in execute method for Job ID: " + getJobID());
    }

    // Now set the completion status/detail
    // If we don't see one, and we received a useful result from execution, we'll
    // set a default status based on its severity.
    if (isValidCompletionStatus(result.getStatusString())) {
      completionStatus = result;
    } else {
      switch (result.getSeverity()) {
      case 'S':
        completionStatus = SharedResult.JOB_SUCCESS;
        break;
      case 'W':
        completionStatus = SharedResult.JOB_WARNING;
        break;
      case 'I':
        completionStatus = SharedResult.JOB_SUCCESS;
        break;
      default:
        completionStatus = SharedResult.JOB_FAILED;
        break;
      }
    }
    // The detail is always the raw result, even when the status was derived from its severity.
    completionDetail = result;
    setJobFinished(completionStatus.getStatusString(),
                               completionDetail.getStatusString());
    // Restores the thread name. This must stay the last step so that the job ID names the thread
    // while the final status is written.
    clearRunThread();
  }

  /**
   * Check this job to see if it can be run as is. Default behavior
   * is to favor the parent ESM Job Service associated with this
   * detail. Override this method in your derived job class if
   * you have additional resources to check...
   *
   * @return A boolean indicating whether this job can be run.
   * @exception ESMException If determining its value causes a failure that
   *   might indicate it is in some kind of illegal state or not runnable.
   */
  public boolean canRun() throws ESMException {
    return super.canRun();
  }

  /**
   * Cancels the running job, optionally forcefully. A forceful request implies
   * that the job cannot ignore the cancel request and must take the
   * steps to shutdown work underpinning it.
   *
   * @param force A boolean indicating whether job should try best effort
   *          to cancel (i.e. think ignore as best as you can...)
   * @return The result of canceling the job. It is important that
   *          your job try to honor the server request...(a nice job)
   */
  public ESMResult cancel(boolean force) {
    // Let super handle complexities
    super.cancel(force);
    // Now, service will handle the job launch portion
    return jobServiceRef.cancelJob(null, jobID, force);
  }

  /**
   * Returns the current status of the job with the implication that if
   * "true"...somebody has requested that the job cease operation.
   * Polling the flag is good programming style and lets the server
   * stop the job if necessary. Polling should be done at convenient
   * milestones within your services and implemented in
   * a rather non-intrusive manner.
   *
   * @return A boolean value indicating this state. If true, then 
   *   job may be asked to leave execution in the device.
   */
  public boolean isCancelRequested() {
    // Defaults to false. A missing or null CancelRequested value, or a failed lookup, is read as
    // "not requested".
    boolean result = false;
    // Retrieve it from the repository
    CIMObjectPath path = jobServiceRef.generateJobObjectPath(jobID);
    CIMValue cv = null;
    try {
      cv = esmomUtil.getCheckedValue(path, "CancelRequested",
          false, false);
      if (cv != null && !cv.isNullValue()) {
        Boolean b = (Boolean)cv.getValue();
        if (b != null) {
          result = b.booleanValue();
        } else {
          result = false;
        }
      }
    } catch (ESMException ex) {
      StringBuffer msg = new StringBuffer();
      msg.append("Failed when looking up ");
      msg.append("CancelRequested");
      msg.append(" flag for Job instance: ");
      msg.append(jobObjectPath.toString());
      ESMOMUtility.traceESMException(this, tracer, ex, Level.SEVERE,
          msg.toString());
    }
    return result;
  }

  /**
   * Synchronous execution flag.
   * @return true if behave synchronous
   */
  public boolean isSynchronous() {
    return super.isSynchronous();
  }

  /**
   * Executes the job. Derived jobs override this method to provide their
   * work. You have a  "least surprise" contract with the
   * Job Service when you implement this method. All
   * resources underpinning the job must be cleaned up before this
   * returns.
   *
   * <p>This method should put most of its processing within a try-catch block.
   * The result returned by this method is used to set the completion status
   * and detail of the job. It is recommended that developers catch any
   * ESMExceptions (or even general Exceptions), and return a result that
   * reflects the error that was encountered. For best case scenario, the
   * corresponding <code>ESMResult</code> for the failure may be used, else an
   * <code>ESMResult.FAILED</code> should be returned at a minimum
   * if a more general type result cannot be returned.</p>
   *
   * @return A result representing the outcome of the method which reflects
   *         the completion status/detail of the execution.
   * @exception ESMException if the execute method for some reason cannot
   *         process the job at all, and thus cannot set an appropriate status
   *         result.
   *
   */
  protected ESMResult execute() throws ESMException {
    return ESMResult.SUCCESS;
  }

  /**
   * Sets the status of the Job.
   *
   * <p>Sets the status, completion status, and completion detail of this
   * job by invoking the setJobStatus method on the Job instance.</p>
   *
   * @param runStat The running status. This must be a legitimate
   *        defined run status.
   * @param compStat The completion status value
   * @param compDetail The completion detail. Can be set to null if run
   *          status is not COMPLETE.
   * @return The result of this method:<ul><li>the result returned by the
   *         setJobStatus method.</li>
   *         <li>INFO_UPDATE if invoking the method fails.</li></ul>
   */
  public ESMResult setStatus(String runStat, String compStat,
                          String compDetail) {
    ESMResult result = ESMResult.SUCCESS;
    try {
      // The job path is normalized for its namespace before the method is invoked.
      CIMObjectPath normPath = ESMOMUtility.returnNormalizeNameSpace(
        jobObjectPath);
      // Invoke the method on the Job instance
      Vector inParams = new Vector(3);
      Vector outParams = new Vector(1);
      // Named as the job provider's setJobStatus reads them.
      inParams.add(new CIMArgument(AgentJobProvider.ARG_RUN_STATUS, new CIMValue(runStat)));
      inParams.add(new CIMArgument(AgentJobProvider.ARG_COMPLETION_STATUS,
          new CIMValue(compStat)));
      inParams.add(new CIMArgument(AgentJobProvider.ARG_COMPLETION_CODE,
          new CIMValue(compDetail)));

      CIMValue cv = cimomHandle.invokeMethod(normPath, "setJobStatus", inParams,
                                             outParams);

      // The invoked setJobStatus method returns a status string, which is wrapped as the result. A
      // CIM failure becomes INFO_UPDATE for the job path instead of being thrown.
      result = new ESMResult((String)cv.getValue());
      // We are done here...
    } catch (CIMException ex) {
      StringBuffer msg = new StringBuffer();
      msg.append("Failed to update status of Job instance: ");
      msg.append(jobObjectPath.toString());
      ESMOMUtility.traceCIMException(this, tracer, ex, Level.SEVERE,
          msg.toString());
      ATResult rt = ATResult.INFO_UPDATE;
      result = new ATResultWithArgs.InstanceFailure(rt, jobObjectPath.toString());
    }
    return result;
  }

  /**
   * Provided to set the most detailed operational status of this job. This is
   * simply an encoded value, typically the name of the operation.
   *
   * @param detlStatus
   *            A String description of what is currently occurring with the
   *            Job.
   * @return The result of this method:<ul><li>SUCCESS if update of instance
   *     succeeded.</li>
   *         <li>the result of the failure if the update fails.</li></ul>
   */
  protected ESMResult setOpStatus(String detlStatus) {
    // Starts as FAILED. It becomes SUCCESS only if the repository write completes, and on error
    // the exception's result is returned.
    ESMResult retVal = ESMResult.FAILED;
    // Retrieve it from the repository
    CIMObjectPath path = jobServiceRef.generateJobObjectPath(jobID);
    try {
      CIMValue detlStatVal = new CIMValue(detlStatus);

      esmomUtil.setCheckedValue(path, "OpStatus",
          detlStatVal);
      retVal = ESMResult.SUCCESS;
    } catch (ESMException esmex) {
      StringBuffer msg = new StringBuffer();
      msg.append("Error setting ");
      msg.append("OpStatus");
      msg.append(" for Job instance: ");
      msg.append(path.toString());
      ESMOMUtility.traceESMException(this, tracer, esmex, Level.SEVERE,
          msg.toString());
      retVal = esmex.getResult();
    }
    return retVal;
  }

  /**
   * As provided by OpStatus, this method allows a caller to retrieve the
   * the status of the current operation.
   *
   * @return The current operation that this job is working on
   */
  public String getOpStatus() {
    CIMValue cv = null;
    String tmpOpStatus = null;
    CIMObjectPath path = jobServiceRef.generateJobObjectPath(jobID);
    try {
      // The repository value wins. The local super.opStatus is returned only when the lookup fails
      // or yields null.
      cv = esmomUtil.getCheckedValue(path, "OpStatus", true,
          false);
      if (cv != null && !cv.isNullValue()) {
        tmpOpStatus = (String)cv.getValue();
      }
    } catch (ESMException ex) {
      StringBuffer msg = new StringBuffer();
      msg.append("Error looking up ");
      msg.append("OpStatus");
      msg.append(" value for Job instance: ");
      msg.append(path.toString());
      ESMOMUtility.traceESMException(this, tracer, ex, Level.SEVERE,
          msg.toString());
    }
    // Fall back to the locally held value if the repository has none
    return (tmpOpStatus != null) ? tmpOpStatus : super.opStatus;
  }

  /**
   * Provided for the convenience of derived class developers
   *
   * <p>Checks whether a given status string is one of the run statuses
   * defined for the Agent tier.</p>
   *
   * @param status String representation of the status code to check for validity.
   * @return A boolean value of true if check passes, false if check fails.
   */
  public static boolean isValidRunStatus(String status) {
    // The check compares against the Agent tier lists only. Statuses valid on other tiers are
    // rejected here.
    return AbstractJob.isValidStatus(status, agentRunStatusList);
  }

  /**
   * Provided for the convenience of derived class developers
   *
   * <p>Checks whether a given status string is one of the completion
   * statuses defined for the Agent tier.</p>
   *
   * @param status String representation of the status code to check for validity.
   * @return A boolean value of true if check passes, false if check fails.
   */
  public static boolean isValidCompletionStatus(String status) {
    return AbstractJob.isValidStatus(status, agentCompletionStatusList);
  }

  /**
   * Clears the run thread
   */
  private synchronized void clearRunThread() {
    // If we have a reference, then go clean up
    if (runThread != null) {
      try {
        // Renaming can fail, for example if the thread may not be modified. The failure is ignored
        // so cleanup still clears the reference.
        runThread.setName(origThreadName);
      }
      catch (Exception ex) {
      }
      runThread = null;
    }
  }

  /**
   * Returns the job executing thread
   * 
   * @return The job thread
   */
  protected synchronized Thread getRunThread() {
    return runThread;
  }

  /**
   * Sets this thread
   */
  private synchronized void setRunThread() {
    // Set it if we get it.
    Thread t = Thread.currentThread();
    // The current name is saved before it is overwritten with the job ID, so clearRunThread can
    // restore it.
    origThreadName = t.getName();
    runThread = t;
    runThread.setName(jobID);

  }

  /**
   * Sets various states when a job starts running. Also determines when the job
   * should end if a maxRunDuration was set.
   *
   */
  private ESMResult setJobStarted() {

    // The default is JOB_UPDATE_FAILED. It is replaced only by the setStatus result, so any CIM or
    // ESM error here makes run() fail the job without calling execute().
    ESMResult result = SharedResult.JOB_UPDATE_FAILED;
    CIMInstance jobInstance = null;

    try {
      jobInstance = cimomHandle.getInstance(jobObjectPath, false, true,
                                                   false, null);

      // Set StartTime
      CIMDateTime startTime = new CIMDateTime();

      esmomUtil.setValueInInstance(jobInstance, "StartTime",
          new CIMValue(startTime));

      // calculate untilTime
      String propName = "MaxRunDuration";
      CIMValue runDurationValue = null;
      CIMDateTime untilTimeCIMDate;

      runDurationValue = ESMOMUtility.getValueFromInstance(jobInstance,
          propName, false, false);
      if (runDurationValue != null && !runDurationValue.isNullValue()) {
        // MaxRunDuration is stored as an unsigned 32-bit value and read through intValue().
        long runDuration = ((UnsignedInt32)runDurationValue.getValue())
            .intValue();

        Calendar calendar = startTime.getCalendar();

        // A duration of 0 means no limit, so no UntilTime is set. The duration is added to the
        // start time as milliseconds: for example, 60000 gives an UntilTime 60000 ms after
        // StartTime.
        if (runDuration > 0) {
          long currentMilli = calendar.getTimeInMillis();
          currentMilli += runDuration;
          calendar.setTimeInMillis(currentMilli);

          // A failure to set UntilTime is traced only. The job is still marked RUNNING.
          try {
            untilTimeCIMDate = new CIMDateTime(calendar);

            esmomUtil.setCheckedValue(jobObjectPath,
                "UntilTime", new CIMValue(untilTimeCIMDate));
          }
          catch (ESMException ex) {
            ESMOMUtility.traceESMException(this, tracer, ex, Level.SEVERE,
                "Error setting until time in job instance");
          }
        }
      }

      // The completion fields are null because the job has not finished yet.
      result = setStatus(SharedResult.JOB_RUNNING.getStatusString(), null, null);
    }
    catch (CIMException ex) {
      StringBuffer msg = new StringBuffer();
      msg.append("Error setting job status to RUNNING for job: ");
      msg.append(jobObjectPath.toString());
      ESMOMUtility.traceCIMException(this, tracer, ex, Level.SEVERE,
          msg.toString());
    }
    catch (ESMException ex) {
      StringBuffer msg = new StringBuffer();
      msg.append("Error setting job status to RUNNING for job: ");
      msg.append(jobObjectPath.toString());
      ESMOMUtility.traceESMException(this, tracer, ex, Level.SEVERE,
          msg.toString());
    }
    return result;
  }

  /**
   * Sets the job status to be COMPLETE and also sets the EndTime of this job.
   *
   * @param compStatus A string representation of the Completion status.
   * @param compDetail A string representation of the Completion detail or the
   *                   actual method <code>ESMResult</code>'s status string.
   *
   * @return The <code>ESMResult</code> representing the outcome of this
   * method.
   */
  public ESMResult setJobFinished(String compStatus, String compDetail) {

    // The default is JOB_UPDATE_FAILED. It is returned if reading the instance or setting EndTime
    // throws before setStatus is reached.
    ESMResult result = SharedResult.JOB_UPDATE_FAILED;
    CIMInstance jobInstance = null;

    try {
      jobInstance = cimomHandle.getInstance(jobObjectPath, false, true,
                                                     false, null);

      CIMDateTime endTime = new CIMDateTime();

      esmomUtil.setValueInInstance(jobInstance, "EndTime",
                                   new CIMValue(endTime));

      // The run status is always COMPLETE here. The caller's values fill only the completion
      // status and detail.
      result = setStatus(SharedResult.JOB_COMPLETE.getStatusString(), compStatus,
        compDetail);
    }
    catch (CIMException ex) {
      StringBuffer msg = new StringBuffer();
      msg.append("Error setting job status to COMPLETE for job: ");
      msg.append(jobObjectPath.toString());
      ESMOMUtility.traceCIMException(this, tracer, ex, Level.SEVERE,
          msg.toString());
    }
    catch (ESMException ex) {
      StringBuffer msg = new StringBuffer();
      msg.append("Error setting job status to COMPLETE for job: ");
      msg.append(jobObjectPath.toString());
      ESMOMUtility.traceESMException(this, tracer, ex, Level.SEVERE,
          msg.toString());
    }
    return result;
  }

/**
 * Sets the job status to be QUEUED and also sets the EndTime of this job.
 *
 * @return The <code>ESMResult</code> representing the outcome of this
 * method.
 */
public ESMResult setJobQueued() {

// The default is JOB_UPDATE_FAILED. It is returned if reading the instance or setting EndTime
// throws.
ESMResult result = SharedResult.JOB_UPDATE_FAILED;
CIMInstance jobInstance = null;

try {
  jobInstance = cimomHandle.getInstance(jobObjectPath, false, true,
                                               false, null);

  CIMDateTime endTime = new CIMDateTime();

  esmomUtil.setValueInInstance(jobInstance, "EndTime",
                               new CIMValue(endTime));

  // The completion fields are null because a queued job has no outcome yet.
  result = setStatus(SharedResult.JOB_QUEUED.getStatusString(), null, null);
}
catch (CIMException ex) {
  StringBuffer msg = new StringBuffer();
  msg.append("Error setting job status to QUEUED for job: ");
  msg.append(jobObjectPath.toString());
  ESMOMUtility.traceCIMException(this, tracer, ex, Level.SEVERE,
      msg.toString());

}
catch (ESMException ex) {
  StringBuffer msg = new StringBuffer();
  msg.append("Error setting job status to QUEUED for job: ");
  msg.append(jobObjectPath.toString());
  ESMOMUtility.traceESMException(this, tracer, ex, Level.SEVERE,
      msg.toString());
}
return result;
}



  /**
   * Utility method used to find assetName value for a job
   */
  private void setAssetName(){
    CIMValue theVal = null;
    // Determine the asset name from the Target of the job launcher
    CIMObjectPath deviceCOP = new CIMObjectPath();
    try {
      // The asset name comes in two hops: the launcher's Target path, then that target's
      // ElementName.
      theVal = esmomUtil.getCheckedValue(jobLauncherObjectPath,
          "Target", true, true);
      deviceCOP = (CIMObjectPath)theVal.getValue();
      // Normalize the namespace of the target path
      CIMObjectPath normDeviceCOP =
        ESMOMUtility.returnNormalizeNameSpace(deviceCOP);
      theVal = esmomUtil.getCheckedValue(normDeviceCOP,
          "ElementName", true, true);
      assetName = (String)theVal.getValue();

    } catch (Exception ex) {
      StringBuffer msg = new StringBuffer();
      msg.append("Can't determine asset name for  JobLauncher: ");
      msg.append(jobLauncherObjectPath.toString());
      msg.append(" Target: ");
      // String.valueOf is used because deviceCOP may still be the empty placeholder path when the
      // first lookup fails.
      msg.append(String.valueOf(deviceCOP));
      tracer.exceptionESM(this, Level.WARNING, msg.toString(), ex);
    }
  }

  /**
   * Persist job via the CIMOM/ESMOM
   *
   * @throws CIMValueMissingException
   *           if property value missing
   * @throws CIMInstanceFailureException
   *           if error create instance
   */
  private ESMResult persistJobInstance() throws CIMValueMissingException,
                                   CIMInstanceFailureException {
    ESMResult result = ESMResult.FAILED;
    // Instace constructs
    CIMInstance jobInstance = null;
    Boolean cancelRequest;

    Vector keyList = new Vector();

    // An empty key list is passed. The instance path used for creation comes from the built
    // instance below.
    CIMObjectPath localCOP = ESMOMUtility.generateObjectPath(CLASS_JOB,
        keyList);

    jobInstance = esmomUtil.makeCIMInstance(localCOP, false, true, true,
                                            null);
    esmomUtil.setValueInInstance(jobInstance, "JobID",
        new CIMValue(jobID));

    // Add ParentJobID if set
    if (parentJobID != null) {
      esmomUtil.setValueInInstance(jobInstance, "ParentJobID",
                                   new CIMValue(parentJobID));
    }

    // The current local cancel state is written at creation time, so a cancel requested before
    // persistence is kept.
    cancelRequest = new Boolean(super.isCancelRequested());
    esmomUtil.setValueInInstance(jobInstance,
                                 "CancelRequested",
                                 new CIMValue(cancelRequest));
    // JobDestinationType
    esmomUtil.setValueInInstance(jobInstance,
                                 "JobDestinationType",
                                 new CIMValue(jobDestinationType));

    // JobOwnerType
    esmomUtil.setValueInInstance(jobInstance,
                                 "JobOwnerType",
                                 new CIMValue(jobOwnerType));
    // JobStatus
    esmomUtil.setValueInInstance(jobInstance, "JobStatus",
                                 new CIMValue(jobStatus));
    // MaxRunDuration
    UnsignedInt32 ui = new UnsignedInt32(maxRunDuration);
    esmomUtil.setValueInInstance(jobInstance,
                                 "MaxRunDuration",
                                 new CIMValue(ui));

    // Name
    esmomUtil.setValueInInstance(jobInstance,
                                 "Name", new CIMValue(jobName));

    // Element Name
    esmomUtil.setValueInInstance(jobInstance,
                                 "ElementName",
                                 new CIMValue(jobName));

    // Asset Name
    esmomUtil.setValueInInstance(jobInstance, "AssetName",
                                 new CIMValue(assetName));

    // Now attempt to create the instance
    CIMObjectPath instPath = ESMOMUtility.returnNormalizeNameSpace(
      jobInstance.getObjectPath());
    try {
      // jobObjectPath is assigned only after a successful create. The constructor rollback and all
      // later status updates depend on it.
      cimomHandle.createInstance(instPath, jobInstance);
      // Set the jobObjectPath once the instance is created.
      jobObjectPath = ESMOMUtility.returnNormalizeNameSpace(instPath);
    } catch (CIMException ce) {
      // A create failure is rethrown as INFO_CREATE, so the constructor's catch sees it with
      // jobInstanceCreated still false.
      throw new CIMInstanceFailureException(ATResult.INFO_CREATE,
          instPath.toString(), ce);
    }
    return result;
  }

  /**
   * Sets up the JobLaunchedFrom instance (aka, the association side of the
   * job instance.)
   *
   * @param jobLauncherObjectPath Object path of the job launcher
   *
   * @param jobObjectPath Object path of the job
   * @throws CIMValueMissingException
   *           if property value missing
   * @throws CIMInstanceFailureException
   *           if error create instance
   */
  private ESMResult persistJobLaunchedFrom(CIMObjectPath jobLauncherObjectPath,
                                           CIMObjectPath jobObjectPath)
    throws CIMValueMissingException, CIMInstanceFailureException {
    ESMResult result = ESMResult.SUCCESS;
    // Instace constructs
    CIMInstance jobLaunchedFromInstance = null;

    Vector keyList = new Vector();

    CIMObjectPath localCOP = ESMOMUtility.generateObjectPath(
    CLASS_JOB_LAUNCHED_FROM, keyList);

    jobLaunchedFromInstance = esmomUtil.makeCIMInstance(localCOP, false,
                                                        true, true, null);

    // Now attempt to populate the JobLaunchedFrom association
    // With the object path values....
    CIMObjectPath instPath1 =
      ESMOMUtility.returnNormalizeNameSpace(jobObjectPath);
    CIMObjectPath instPath2 =
      ESMOMUtility.returnNormalizeNameSpace(jobLauncherObjectPath);


    esmomUtil.setValueInInstance(jobLaunchedFromInstance, PROP_JOB_LAUNCHER,
                                 new CIMValue(instPath2));

    esmomUtil.setValueInInstance(jobLaunchedFromInstance, PROP_JOB,
                                 new CIMValue(instPath1));

    // Persist it
    CIMObjectPath instPath3 =
      ESMOMUtility.returnNormalizeNameSpace(
      jobLaunchedFromInstance.getObjectPath());
    try {
      cimomHandle.createInstance(instPath3, jobLaunchedFromInstance);
    } catch (CIMException ce) {
      // The error names the job path rather than the association path, which ties the failure to
      // the Job instance the constructor then deletes.
      throw new CIMInstanceFailureException(ATResult.INFO_CREATE,
          this.jobObjectPath.toString(), ce);
    }
    return result;
  }
}
