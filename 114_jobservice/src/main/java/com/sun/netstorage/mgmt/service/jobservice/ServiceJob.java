package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.shared.jobmanager.AbstractJob;
import com.sun.netstorage.mgmt.shared.jobmanager.JobEvent;
import com.sun.netstorage.mgmt.shared.jobmanager.JobEventListener;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.InvalidStatusChange;
import com.sun.netstorage.mgmt.shared.result.InvalidStatusChangeException;
import com.sun.netstorage.mgmt.shared.result.JobNotFoundException;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.logging.AuditLogger;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.BaseContextInfo;
import com.sun.netstorage.mgmt.util.security.ContextInfo;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.lang.reflect.Field;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

/**
 * The abstract superclass for all jobs run by the job service.  Provides
 * the core functionality common to all jobs.
 *
 * @see com.sun.netstorage.mgmt.shared.jobmanager.AbstractJob
 */
public abstract class ServiceJob
    extends AbstractJob
    implements JobEventListener {

    /**
     * ESMTracer instance to use for this module
     */
    protected static ESMTracer tracer = new ESMTracer(ServiceJob.class.getName());

    private static final AuditLogger auditLogger = AuditLogger.getAuditLogger();

    /**
     * The resource bundle name for this class
     */
    private static final String RESOURCE_BUNDLE_NAME =
        "com.sun.netstorage.mgmt.service.jobservice.resources.AuditMessages";

    /**
     * The message code to use for logging in this class
     */
    private static final String I_AUDIT_MESSAGE = "I_AUDIT_MESSAGE";

    /**
     * Argument name prefixes whose values are masked in audit records.
     */
    protected static Set sensitiveArguments = null;

    /**
     * Job argument field for specifying dependencies.
     */
    public static final String JOB_DEPENDENCY_KEY =
        "com.sun.netstorage.mgmt.service.jobservice.Dependency";

    /**
     * Job attribute specifying that the job is distributable.
     */
    public static final String DISTRIBUTABLE = "Distributable";
    /**
     * Job attribute specifying that the job is not distributable.
     */
    public static final String NOT_DISTRIBUTABLE = "NotDistributable";
    /**
     * Job argument specifying the asset id target for the job.
     */
    public static final String ASSETNAME = "AssetName";

    /**
     * The name of the task that this job is going to execute.
     */
    protected String taskName = null;

    /**
     * A reference to the job manager that started the job.
     */
    protected MiddleTierJobService jobManager = null;

    /**
     * The arguments that this job uses to run.
     */
    protected Map arguments = null;

    /**
     * The JobPersistence for this job.
     */
    protected JobPersistence jobPersistence = null;

    /**
     * The context under which this job was submitted.
     */
    protected ContextInfo context = null;

    protected boolean distributable = false;

    Vector dependents = null;

    private boolean synchronousWait = false;

    /**
     * Creates a job; the Distributable and NotDistributable attributes
     * decide whether it is distributable.
     *
     * @param jobID the ID for this job
     * @param jobName the name of this job
     * @param priority the priority of this job
     * @param jobManager the job manager running this job
     * @param jobAttributes any string attributes of this job.
     * @param jobOwnerType the owner type of this job.
     * @param taskName the name of the task that this job will execute.
     * @param arguments the parameters for this job.
     * @throws ESMException if the job cannot be created.
     */

    protected ServiceJob(String jobID, String jobName,
                         int priority,  MiddleTierJobService jobManager,
            String[] jobAttributes, String jobOwnerType,
            String taskName, Map arguments)
        throws ESMException {

    super(jobID, jobName, priority, jobManager, jobAttributes,
        jobOwnerType);
        this.jobManager = jobManager;
        this.taskName = taskName;
        this.arguments = arguments;
        // The target asset is taken from the ASSETNAME argument; without arguments it stays unset.
        if (arguments != null)
            assetName = (String)arguments.get(ASSETNAME);

        jobDestinationType =
            SharedResult.JOB_DESTINATION_SERVICE_TIER.getStatusString();

        // Attributes are matched case-insensitively and the last Distributable or NotDistributable
        // attribute wins; a null attributes array leaves the job not distributable.
        if (jobAttributes != null) for (int i = 0; i < jobAttributes.length; i++) {
            if (jobAttributes[i].equalsIgnoreCase(DISTRIBUTABLE))
                distributable = true;
            else if (jobAttributes[i].equalsIgnoreCase(NOT_DISTRIBUTABLE))
                distributable = false;
            // unrecognized attributes are ignored
        }
    }

    public void initialize() throws ESMException {
        // Untracked jobs get no persistence object and no submission time.
        if (trackStatus) {
            jobPersistence = createJobPersistence();
            timeSubmitted = new Date();
            jobPersistence.createJob(this);
        }
    }

    /**
     * Creates a JobPersistence for this job.
     *
     * @throws ESMException if the persistence object can't be created.
     * @return the new JobPersistence.
     */

    protected abstract JobPersistence createJobPersistence()
        throws ESMException;

    /**
     * This is the method through which the job will actually be run.
     * The ServiceJob class implements the core functionality of running
     * a job, such as updating the jobPersistence for the job, and then
     * defers to <i>execute</i> to actually perform the task that the
     * job represents.
     *
     * @see java.lang.Runnable
     * @see ServiceJob#execute
     */
    public final void run() {
        tracer.entering(this);
        if (tracer.isInfo()) {
            tracer.infoESM(this, "In ServiceJob run method for job ID: " + jobID);
        }

        /*Triple-nested Try block to process output of various blocks
        * and display them. For right now, all exceptions caught at any
        * place are considered fatal. If non-fatal scenario arises, then
        * the individual catchs can be modified to reflect different
        * severity as required. */
        try {

            startTime = new Date();

            /**
             * The following code takes care of claiming a destination
             * for a distributable job and should not
             * execute for a nondistributable job.
             */
            if (distributable &&
                !this.setDestination()) {
                if (tracer.isInfo()) {
                    tracer.info("Job " + jobID + " already claimed " +
                                "by another destination");
                }
                /*FIXME setStatusAndUpdateJob()  func() shd appropriately
                * handle the case where the job has already been assigned to
                * another destination and should accordingly do the
                * neccessary things.*/
                setStatusAndUpdateJob(SharedResult.JOB_COMPLETE.getStatusString(),
                                      SharedResult.JOB_REJECTED.getStatusString(),
                                      SharedResult.JOB_OTHER_DESTINATION.getStatusString());
                JobCompletionEvent jce = new JobCompletionEvent(this.getClass(), jobID,
                                                                completionStatus, completionCode);
                try {
                    jobManager.event(jce);
                } catch (RemoteException e) {
                    tracer.exceptionESM(this, Level.SEVERE, "RMI exception calling job manager", e);
                }
                return;
            }

            /**
             * Execution will not advance to this point if the
             * job had already been assigned to another destination.
             */
            if (cancelRequested) {
                finish();
                endTime = new Date();
                setStatusAndUpdateJob(SharedResult.JOB_COMPLETE.getStatusString(),
                                      SharedResult.JOB_CANCELED.getStatusString(),
                                      null);
                tracer.infoESM(this, "ServiceJob.run: canceled job " + getID());
                JobCompletionEvent cjce = new JobCompletionEvent(this.getClass(), jobID,
                                                                 completionStatus, completionCode);
                try {
                    jobManager.event(cjce);
                } catch (RemoteException e) {
                    tracer.exceptionESM(this, Level.SEVERE, "RMI exception calling job manager", e);
                }
                return;
            } else {
                // The job is marked running, and persisted, before the started event goes out, so
                // listeners reacting to the event see the running status.
                setStatusAndUpdateJob(SharedResult.JOB_RUNNING.getStatusString(), null, null);
            }

            Level severity = Level.SEVERE;
            String errLocation = "No exception occured";
            boolean exceptionTrace = false;

            JobStartedEvent jse = new JobStartedEvent(this);
            try {
                if (tracer.isInfo()) {
                    tracer.info(toString() + " sending Event: " + jse);
                }
                jobManager.event(jse);
            } catch (RemoteException e) {
                tracer.exceptionESM(this, Level.SEVERE, "RMI exception calling job manager", e);
                errLocation = this.getClass().getName() + "::" + "run_remote@jobManager.event";
                logExp(severity, errLocation);
            }

            /**
             * Execute the job - capture any exceptions and set them
             * into the result.
             */
            ESMResult result = SharedResult.JOB_FAILED;
            // Any Throwable from execute, including errors, is caught here so a completion status
            // and event are still recorded. An ESMException supplies its own result; any other
            // throwable leaves the result as JOB_FAILED.
            try {
                result = execute();
                // Severity codes map to log levels: 'S' and 'I' to INFO, 'W' to WARNING, 'F' to
                // SEVERE; any other code keeps the SEVERE default.
                if (result.getSeverity() == 'S' || result.getSeverity() == 'I') {
                    severity = Level.INFO;
                } else if (result.getSeverity() == 'F') {
                    severity = Level.SEVERE;
                } else if (result.getSeverity() == 'W') {
                    severity = Level.WARNING;
                }
            } catch (Throwable e) {
                tracer.exceptionESM(this, Level.SEVERE, "Exception in job execution", e);
                errLocation = this.getClass().getName() + "::" + "run_any@execute";
                exceptionTrace = true;
                if (e instanceof ESMException) {
                    result = ((ESMException)e).getResult();
                }
            }

            if (tracer.isInfo()) {
                tracer.infoESM(this, "Job " + getID() + " finished with result: " +
                               result.getDebugMessage());
            }

            /**
             * Record the completion.  Throw an exception if the
             * status is invalid.
             */
            endTime = new Date();
            // This may throw InvalidStatusChangeException, which skips the completion event below
            // and lands in the outer catch, where a failed completion is recorded and sent
            // instead.
            parseResultAndUpdateJob(result);

            if (exceptionTrace) {
                logExp(severity, errLocation);
                ServiceLogUtil.lognTrace(Level.SEVERE, result);
            } else if (result.getSeverity() == 'F') {
                log(severity);
                ServiceLogUtil.lognTrace(Level.SEVERE, result);
            }

            /**
             * Send a completion event.
             */

            JobEvent jobevent = null;

            // A suspended job sends a suspended event, not a completion, so the job manager does
            // not treat it as finished.
            if (jobStatus.equals(
                    SharedResult.JOB_SUSPENDED.getStatusString())) {
                jobevent = new JobSuspendedEvent(this.getClass(), jobID);
            } else {
                jobevent = new JobCompletionEvent(this.getClass(), jobID,
                                              completionStatus, completionCode);
            }

            try {
                if (tracer.isInfo()) {
                    tracer.info(toString() + " sending Event: " + jobevent);
                }
                jobManager.event(jobevent);
            } catch (RemoteException e) {
                tracer.exceptionESM(this, Level.SEVERE, "RMI exception calling job manager", e);
                errLocation = this.getClass().getName() + "::" + "run_remote@jobManager.event";
                logExp(Level.SEVERE, errLocation);
            }

        } catch (Throwable e) {
            ESMException esme = null;
            if (e instanceof ESMException) {
                esme = (ESMException)e;
            }

            String failedCompletionStatus = getCompletionStatus();
            String failedCompletionCode = getCompletionCode();

            try {
                /*If we haven't been able to set a more specific completion status
                * code, set a very generic one here and mark the job as
                * complete...*/

                if (failedCompletionStatus == null) {
                    failedCompletionStatus = SharedResult.JOB_FAILED.getStatusString();
                    if (esme != null)
                        failedCompletionCode = esme.getResult().getStatusString();
                }

                setStatusAndUpdateJob(
                    SharedResult.JOB_COMPLETE.getStatusString(),
                    failedCompletionStatus,
                    failedCompletionCode);

            } catch (Throwable eie) {
            }

            try {
                JobCompletionEvent jce = new JobCompletionEvent(this.getClass(), getID(),
                                                                failedCompletionStatus,
                                                                failedCompletionCode);
                jobManager.event(jce);
            } catch (Throwable eie) { ; }

            tracer.exceptionESM(this, Level.SEVERE, "Exception while running job", e);

            ESMResult result = SharedResult.JOB_FAILED;
            if (esme != null) {
                result = esme.getResult();
            }

            String errLocation = this.getClass().getName() + "::" + "run_esm@main_block";
            logExp(Level.SEVERE, errLocation);
            ServiceLogUtil.lognTrace(Level.SEVERE, result);
        }
    }

    /**
     * Invoked by run() when a cancellation was requested before the job
     * executed. This implementation is a simple no-op. Subclasses may
     * provide an implementation if the job needs to clean up.
     *
     * @throws ESMException if there is an error.
     */
    public void finish()
        throws ESMException {
    }

    /**
     * Check if a job is allowed to run, based on its dependencies and
     * any queue policies.
     *
     * @return True if the job is allowed to run
     * @throws ESMException if an error occurs checking run status
     */
    public boolean canRun() throws ESMException {
        if (!super.canRun()) {
            return false;
        }
        if (arguments == null) {
            return true;
        }
        Object dependency = arguments.get(JOB_DEPENDENCY_KEY);
        if (dependency == null)
            return true;
        else {
            // The dependents list is rebuilt on every canRun call because a resubmitted job
            // re-enters here; clearing it keeps ids from piling up across calls.
            if (dependents == null) {
                dependents = new Vector();
            } else {
                dependents.clear();
            }
            // The dependency value may be a single job id String or an Object array of ids;
            // non-String array elements and any other type are silently skipped, leaving no
            // dependents and letting the job run.
            if (dependency instanceof String) {
                dependents.add(dependency);
            } else if (dependency instanceof Object[]) {
                for (int i = 0; i < ((Object[])dependency).length; i++) {
                    if (((Object[])dependency)[i] instanceof String)
                        dependents.add(((Object[])dependency)[i]);
                }
            }
            boolean canRun = true;
            for (int i = 0; i < dependents.size(); i++) {
                JobCompletionEvent jce = new JobCompletionEvent(null, (String)dependents.elementAt(i), null, null);
                try {
                    if (isSynchronous()) {
                        // The flag is raised before registering the listener so a completion event
                        // that arrives while addJobEventListener is still running clears it first;
                        // the wait loop then sees false and falls through instead of waiting
                        // forever.
                        synchronousWait = true;
                    }
                    jobManager.addJobEventListener(this, jce);
                    if (isSynchronous()) {
                        synchronized (this) {
                            // The loop, not a single wait, guards against spurious wakeups and
                            // interrupts: the thread keeps waiting until eventOccurred clears
                            // synchronousWait under this same monitor, so an InterruptedException
                            // never releases a synchronous job early.
                            while (synchronousWait) {
                                try {
                                    wait();
                                } catch (InterruptedException e) {
                                    //do nothing, just go back and wait
                                }
                            }
                        }
                    }
                    else {
                        // An asynchronous job registered as a listener reports that it cannot run
                        // yet; eventOccurred resubmits it once a dependency completes, and canRun
                        // is checked again then.
                        canRun = false;
                    }
                } catch (JobNotFoundException e) {
                    // continue here, job must have already finished
                } catch (RemoteException e) {
                    throw new ESMException(SharedResult.JOB_MANAGER_RMI_EXCEPTION, e);
                }
            }
            return canRun;
        }
    }

    /**
     * If this job has dependencies, then this method will resubmit the
     * job, now that the previous job to which it has a dependency has
     * completed.
     *
     * @param event the job completion event for the job to which this job
     *            is dependent
     *
     * @throws ESMException if there is an error.
     */
    public void eventOccurred(JobEvent event) throws ESMException {
        tracer.info("Listener: " + toString() + " received Event: " + event);
        try {
            // The listener is removed before handling so each registration is consumed by one
            // event; a resubmitted asynchronous job registers again in canRun.
            jobManager.removeJobEventListener(this, event);
            if ((event instanceof JobCompletionEvent)
                && dependents != null) {
                if (dependents.contains(event.getSenderId())) {
                    if (!isSynchronous()) {
                        // Resubmission uses the resubmission context rather than the job's own, so
                        // the job re-enters the queue and canRun runs once more against its
                        // remaining dependencies.
                        jobManager.submit(BaseContextInfo.RESUBMISSION_CONTEXT, this);
                    }
                    else {
                        // Clearing the flag and notifying under the monitor pairs with the wait
                        // loop in canRun; setting the flag outside the lock could let the waiter
                        // miss the change.
                        synchronized (this) {
                            synchronousWait = false;
                            notifyAll();
                        }
                    }
                }
            }
        } catch (RemoteException e) {
            tracer.exceptionESM(this, Level.SEVERE,
                "RMI exception calling job manager", e);
            throw new ESMException(SharedResult.JOB_MANAGER_RMI_EXCEPTION, e);
        }
    }

    /**
     * Checks whether the caller has permissions for the action that will
     * be taken by this job.  A job will call this method when trying to
     * decide whether or not it can run, and the method should record
     * the appropriate permissions in the job object so that the executing
     * job will use them when it actually runs.  The JobManager should
     * call this method before permitting a job to be enqueued.  This
     * method should be fast and not involve any remote calls, since it
     * will be used in synchronous job submission.
     *
     * If a job implementation needs to do any role checking here, it should
     * override this method. Job implementations should always call this
     * superclass method as well.
     *
     * @param context the ContextInfo containing the user's roles and
     *   capabilities
     */
    public boolean checkPermission(ContextInfo context) {
        // The submitting context is stored here and later used for auditing and the system-context
        // check, so a job that skips this call is audited with a null context.
        this.context = context;
        return true;
    }

    /**
     * Parses out the result from the executed job
     * and sets the appropriate status back into the jobPersistence.
     *
     * @param result the result of the job execution.
     * @throws ESMException if there's an error updating the job state.
     */
    void parseResultAndUpdateJob(ESMResult result)
        throws ESMException {

        // Both the generic ESMResult values and the job-specific SharedResult values are accepted
        // for success and failure, so execute may return either form.
        if (ESMResult.SUCCESS.equals(result) ||
            SharedResult.JOB_SUCCESS.equals(result)) {

            setStatusAndUpdateJob(
                SharedResult.JOB_COMPLETE.getStatusString(),
                SharedResult.JOB_SUCCESS.getStatusString(),
                null);

            // Jobs run under the system context are never audited; only user-initiated work
            // reaches the audit log.
            if (isAuditable() &&
                !EsmContextInfo.SYSTEM_CONTEXT.equals(context))
                audit(SharedResult.JOB_SUCCESS);
        } else if (ESMResult.FAILED.equals(result) ||
                   SharedResult.JOB_FAILED.equals(result)) {

            setStatusAndUpdateJob(
                SharedResult.JOB_COMPLETE.getStatusString(),
                SharedResult.JOB_FAILED.getStatusString(),
                null);

            if (isAuditable() &&
                !EsmContextInfo.SYSTEM_CONTEXT.equals(context))
                audit(SharedResult.JOB_FAILED);
        } else if (SharedResult.JOB_SUSPENDED.equals(result) ||
                   SharedResult.JOB_CANCELING.equals(result)) {

            setStatusAndUpdateJob(result.getStatusString(),
                                  null,
                                  null);
        } else {
            // Any other result completes the job with a status derived from its severity ('S' or
            // 'I' give success, 'W' warning, anything else failure), and the result's own status
            // string is kept as the completion code.
            ESMResult unexpectedResult = SharedResult.JOB_FAILED;

            char severity = result.getSeverity();
            if (severity == 'S' || severity == 'I')
                unexpectedResult = SharedResult.JOB_SUCCESS;
            else if (severity == 'W')
                unexpectedResult = SharedResult.JOB_WARNING;

            setStatusAndUpdateJob(SharedResult.JOB_COMPLETE.getStatusString(),
                                  unexpectedResult.getStatusString(),
                                  result.getStatusString());

            if (isAuditable() &&
                !EsmContextInfo.SYSTEM_CONTEXT.equals(context))
                audit(result);
        }
    }

    /**
     * Audits the completion of an operation with a particular ESMResult.
     * Subclasses will override this as appropriate for their circumstances
     * by calling the superclass audit() and adding any details of actions
     * taken.  A job can avoid auditing by checking for SYSTEM_CONTEXT before
     * invoking its superclass audit() method.
     *
     * @param result an ESMResult indicating the completion status of the
     *   operation
     */
    public void audit(ESMResult result) {
        audit(result, arguments);
    }

    /**
     * Default implementation of the audit method.  This implementation uses
     * AuditLogger to log an audit message at INFO level with the result,
     * job name, context and arguments.
     *
     * If the set of sensitiveArguments has not been set, the value of the
     * audit arguments is replaced with a "Removed (sensitive arguments could
     * not be identified)" message.  If the sensitiveArguments set is available,
     * arguments that match one of them are replaced with ********.
     *
     * @param result an ESMResult indicating the completion status of the
     *   operation
     * @param auditArguments a Map of the arguments to dump to audit
     */
    protected void audit(ESMResult result, Map auditArguments) {
        // With no sensitive-argument list configured, no argument values are written at all, since
        // none can be shown to be safe to log.
        if (sensitiveArguments == null) {
            auditLogger.logrb(
                Level.INFO,
                this.getClass().getName(), "audit",
                RESOURCE_BUNDLE_NAME, I_AUDIT_MESSAGE,
                new Object[] {result, jobName, context, "Removed " +
                              "(sensitive arguments could not be identified)"});
        } else {
            StringBuffer termList = new StringBuffer("{");
            Iterator i = (auditArguments == null ? Collections.EMPTY_MAP : auditArguments).entrySet().iterator();
            // The first entry is written without a leading separator and the rest with ", ",
            // giving for example {a=1, b=********} when b is sensitive.
            if (i.hasNext()) {
                Map.Entry entry = (Map.Entry)i.next();
                String key = (String)entry.getKey();
                if (isSensitiveArgument(key)) {
                    termList.append(key + "=********");
                } else {
                    termList.append(key + "=" + entry.getValue());
                }
            }
            while (i.hasNext()) {
                Map.Entry entry = (Map.Entry)i.next();
                String key = (String)entry.getKey();
                if (isSensitiveArgument(key)) {
                    termList.append(", " + key + "=********");
                } else {
                    termList.append(", " + key + "=" + entry.getValue());
                }
            }
            termList.append("}");
            auditLogger.logrb(
                Level.INFO,
                this.getClass().getName(), "audit",
                RESOURCE_BUNDLE_NAME, I_AUDIT_MESSAGE,
                new Object[] {result, jobName, context, termList.toString()});
        }
    }

    /**
     * Convenience method for determining whether an argument should be
     * considered identifying for auditing purposes.  Sensitive arguments
     * should never be written to an audit log.  Arguments that are not
     * considered sensitive must still be specifically designed to be written
     * to the audit log as developers cannot gaurantee that arguments will
     * not be added which should not appear in the audit log.
     *
     * @param argumentName the name of the argument to check
     *
     * @return true if the argument is considered sensitive.
     */
    protected boolean isSensitiveArgument(String argumentName) {
        Iterator i = sensitiveArguments.iterator();
        while (i.hasNext()) {
            // Matching is by prefix: a configured entry "pass" masks both "pass" and "password".
            // Callers reach this only when sensitiveArguments is not null.
            if (argumentName.startsWith((String)i.next()))
                return true;
        }
        return false;
    }

    /**
     * Sets the jobManager.
     * This functionality is needed for remote job creation and is used
     * by the JobPersistence for deserializing the job so it can
     * rerun.
     */
    public void setJobManager(MiddleTierJobService jobManager) {
        this.jobManager = jobManager;
    }

    /**
     * Updates the job persistence with the current job.
     *
     * @throws ESMException on failure.
     */
    public void updateJob()
        throws ESMException {
        // jobPersistence exists only when initialize ran with trackStatus set, so this guard also
        // keeps untracked jobs from touching a null persistence.
        if (trackStatus) {
            jobPersistence.updateJob(this);
        }
    }

    /**
     * Tries to set the destination for a distributable job.
     * Returns false if the job has previously been claimed
     * by another destination.
     *
     * @return true if the destination has been claimed, false otherwise
     * @throws ESMException if persistence fails.
     */
    public boolean setDestination()
        throws ESMException {
        try {
            // The claim is made through persistence against this job manager's destination keys; a
            // false return means another destination already owns the job.
            return jobPersistence.setDestinationForJob(jobID, jobManager.getJobDestinationKeys());
        } catch (RemoteException e) {
            tracer.exceptionESM(this, Level.SEVERE, "RMI exception calling job manager", e);
            throw new ESMException(SharedResult.JOB_MANAGER_RMI_EXCEPTION, e);
        }
    }

    /**
     * Sets the status of a job and immediately updates that status
     * in the persistence.
     *
     * @param jobStatus the new job status.
     * @param completionStatus the new completion status.
     * @param completionCode the new completion code.
     * @throws ESMException if the status change is invalid or there's a
     *   persistence error.
     */
    public void setStatusAndUpdateJob(String jobStatus, String completionStatus, String completionCode)
        throws ESMException {

        // The superclass reports an invalid transition as a result rather than an exception; it is
        // turned into an exception here so nothing is persisted for a rejected change.
        ESMResult result = super.setStatus(jobStatus, completionStatus, completionCode);
        if (SharedResult.INVALID_STATUS_CHANGE.equals(result))
            throw new InvalidStatusChangeException((InvalidStatusChange)result);

        // Persisting happens only when status tracking is on; otherwise the status change stays in
        // memory.
        updateJob();
    }

    /**
     * Returns true if this job is able to run on any available
     * job manager.
     * @return true if this job is distributable.
     */
    public boolean isDistributable() {
        return distributable;
    }

    //Getters and setters

    public void setJobID(String value) {
        jobID = value;
    }

    /**
     * Get the job name.
     *
     * @return the job name.
     */
    public String getJobName() {
        return jobName;
    }

    public void setJobName(String value) {
        jobName = value;
    }

    /**
     * Get the job's parent.
     *
     * @return the job's parent.
     */
    public String getParentJobID() {
        return parentJobID;
    }

    public void setParentJobID(String value) {
        parentJobID = value;
    }

    public String getJobDestinationType() {
        return jobDestinationType;
    }

    public void setJobDestinationType(String value) {
        jobDestinationType = value;
    }

    public String getJobOwnerType() {
        return jobOwnerType;
    }

    public void set(String value) {
        jobOwnerType = value;
    }

    public String getCompletionStatus() {
        return completionStatus;
    }

    /**
     * Define Job completion status, a required job property.
     *
     * @param value the job completion status.
     */
    public void setCompletionStatus(String value) {
        completionStatus = value;
    }

    public String getCompletionCode() {
        return completionCode;
    }

    /**
     * Define Job completion code for clients, a reuired job property.
     *
     * @param value the job completion code.
     */
    public void setCompletionCode(String value) {
        completionCode = value;
    }

    /**
     * @return the notification email address
     */
    public String getNotify() {
        return notify;
    }

    /**
     * Define email address to notify for job completion.
     *
     * @param value the email address to notify.
     */
    public void setNotify(String value) {
        notify = value;
    }

    /**
     * @return the job owner
     */
    public String getOwner() {
        return owner;
    }

    /**
     * Define the job owner.
     *
     * @param value the job owner.
     */
    public void setOwner(String value) {
        owner = value;
    }

    /**
     * @return the job name - can be customized for user convenience, unlike
     * jobName.
     */
    public String getName() {
        return name;
    }

    /**
     * Define the job name, a required job property.
     *
     * @param value the job name.
     */
    public void setName(String value) {
        name = value;
    }

    /**
     * @return the short job description.
     */
    public String getCaption() {
        return caption;
    }

    /**
     * Define job a short job description, a required job property.
     *
     * @param value the job description.
     */
    public void setCaption(String value) {
        caption = value;
    }


    /**
     * @return the long job description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Define job a long job description, a required job property.
     *
     * @param value the job description.
     */
    public void setDescription(String value) {
        description = value;
    }

    /**
     * @return the job runtime progress in %.
     */
    public int getPercentComplete() {
        return percentComplete;
    }

    /**
     * Define job runtime progression, a required job property.
     *
     * @param value the job progress.
     */
    public void setPercentComplete(int value) {
        percentComplete = value;
    }

    /**
     * @return the job end time.
     */
    public Date getEndTime() {
        return endTime;
    }

    /**
     * Defines the job end time.
     *
     * @param value the job end time.
     */
    public void setEndTime(Date value) {
        endTime = value;
    }

    /**
     * @return the jobStatusUpdateTime
     */
    public Date getStatusUpdateTime() {
        return statusUpdateTime;
    }

    public void setStatusUpdateTime(Date value) {
        statusUpdateTime = value;
    }

    /**
     * @return the maxRunDuration
     */
    public int getMaxRunDuration() {
        return maxRunDuration;
    }

    /**
     * Define the maximum run duration time, a required job property.
     *
     * @param value the job run duration.
     */
    public void setMaxRunDuration(int value) {
        maxRunDuration = value;
    }

    /**
     * @return the job time submited.
     */
    public Date getTimeSubmitted() {
        return timeSubmitted;
    }

    /**
     * Defines the job time submited, a required job property.
     *
     * @param value the timeSubmitted.
     */
    public void setTimeSubmitted(Date value) {
        timeSubmitted = value;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date value) {
        startTime = value;
    }

    public Date getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Date value) {
        elapsedTime = value;
    }

    public Date getUntilTime() {
        return untilTime;
    }

    public void setUntilTime(Date value) {
        untilTime = value;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int value) {
        priority = value;
    }


    public Date getInstallDate() {
        return installDate;
    }

    public void setInstallDate(Date value) {
        installDate = value;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String value) {
        assetName = value;
    }

    /**
     * @return the JobPersistence implementation for this job.
     */
    public JobPersistence getJobPersistence() {
        return jobPersistence;
    }

    //Debugging methods

    /**
     * Returns a String representation of this job.
     *
     * @return a String representation of this job.
     */
    public String toString() {
        return "ServiceJob with name " + jobName +
               " and ID " + jobID;
    }

    /**
     * Dump out all declared fields of this object and its superclasses
     * up the class chain.  The default stop depth is 3.
     *
     * @param o the Object to be dumped.
     */
    public static void dumpFields(Object o) { dumpFields(o, 3); }

    /**
     * Dump out all declared fields of this object and its superclasses
     * up the class chain, made accessible by reflection.
     *
     * @param o the Object to be dumped.
     * @param stopdepth the depth counter value at which the dumping stops.
     */
    public static void dumpFields(Object o, int stopdepth) {

        Field[] fa = null;

        Class clazz = o.getClass(); // class level

        tracer.fineESM(o, "DUMP FIELDS stopDepth:" + stopdepth);

        int clevel = 1;

        while (clazz != null) { // for each level up the chain

            tracer.fineESM(o, "  [" + clazz.getName() + "] depth:" + clevel);

            fa = clazz.getDeclaredFields();
            // The widest field name on each class level sets the padding, so names line up in that
            // level's dump.
            int maxName = 0;
            for (int i = 0; i < fa.length; i++) {
                 fa[i].setAccessible(true);
                 if (fa[i].getName().length() > maxName) maxName = fa[i].getName().length();
            }

            for (int i = 0; i < fa.length; i++) {
                Object value = null;
                try {
                    value = fa[i].get(o);
                } catch (IllegalAccessException iae) {
                    // Fields were made accessible above, so this placeholder appears only if
                    // access is still refused.
                    value = "[field not public)]";
                }

                if (value instanceof String[]) {
                    String[] sa = (String[])value;
                    tracer.fineESM(o, fill(fa[i].getName(), maxName) + " = { ");
                    for (int j = 0; j < sa.length; j++) {
                        tracer.fineESM(o, fill(" +", maxName) + sa[j]);
                    }
                    tracer.fineESM(o, fill(" ", maxName) + "}");
                } else {
                    tracer.fineESM(o, fill(fa[i].getName(), maxName) + " = " + value);
                }
            }

            clazz = clazz.getSuperclass();
            clevel++;

            // Depth counts the object's own class as 1 and stops before printing level stopdepth;
            // the default of 3 dumps the object's class and its direct superclass only.
            if (clevel == stopdepth) break;
        }
        tracer.fineESM(o, "DUMP FIELDS COMPLETE");
    }

    /**
     * Utility method for making pretty debug dumps
     *
     * @param s the string to fill out
     * @param length the length of the final string
     */
    private static String fill(String s, int length) {
        StringBuffer sb = new StringBuffer(s);
        while (sb.length() < length) sb.append(" ");
        return sb.toString();
    }

    /**
     * Null fields are replaced by placeholders so the message arguments are never null.
     */
    private void log(Level lev) {
        ServiceLogUtil.lognTrace
            (lev, "F_SERVICEJOB_DETAILS.ARG",
             new Object[] {
                 (jobName == null) ? "No JobName" : jobName,
                 this.getClass().getName(), context, arguments,
                 (jobID == null) ? " " : jobID,
                 (jobStatus == null) ? " " : jobStatus,
                 (opStatus == null) ? " " : opStatus,
                 trackStatus ? "True" : "False",
                 (completionStatus == null) ? " " : completionStatus,
                 (completionCode == null) ? " " : completionCode
             });
   }

   /**
    * Same details as log, plus the location string identifying where in run the failure occurred.
    */
   private void logExp(Level lev, String loc) {
       ServiceLogUtil.lognTrace
           (lev, "F_SERVICEJOB_DETAIL_EXCEPTION.ARG",
            new Object[] {
                (jobName == null) ? "No JobName" : jobName,
                loc,
                this.getClass().getName(), context, arguments,
                (jobID == null) ? " " : jobID,
                (jobStatus == null) ? " " : jobStatus,
                (opStatus == null) ? " " : opStatus,
                trackStatus ? "True" : "False",
                (completionStatus == null) ? " " : completionStatus,
                (completionCode == null) ? " " : completionCode
            });
   }
}
