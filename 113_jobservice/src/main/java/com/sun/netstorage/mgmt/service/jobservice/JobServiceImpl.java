/*
 * Serves as the job service that remote callers reach. The constructor builds a job factory and a
 * job manager through subclass hooks, initializes the manager with a service name and a
 * distributed flag read from the properties, and only then registers itself under that name with
 * registerRMI. Almost every public method forwards to that one job manager. The three submit paths
 * first check a submission switch kept in this object. Submission failures are logged with their
 * task or request details and rethrown with a debug message added.
 */
package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.service.BaseService;
import com.sun.netstorage.mgmt.shared.jobmanager.JobEvent;
import com.sun.netstorage.mgmt.shared.jobmanager.JobEventListener;
import com.sun.netstorage.mgmt.shared.jobmanager.JobQueueAdmin;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequest;
import com.sun.netstorage.mgmt.shared.jobmanager.JobServiceAdmin;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.jobmanager.Submittable;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.ContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

public abstract class JobServiceImpl extends BaseService
	implements MiddleTierJobService, JobQueueAdmin, JobServiceAdmin {


	// tracer for the job service
	protected static ESMTracer tracer = new ESMTracer(
		"com.sun.netstorage.mgmt.service.jobservice.JobServiceImpl");
	// State
	private boolean submissionStatus = true;
	/**
	 * Created in the constructor by createJobFactory; only the task-name submit uses it, to turn a
	 * task name and argument map into a JobRequest.
	 */
	private JobFactory		jobFactory = null;
	/**
	 * Target of nearly every call in this class; it is created and initialized in the constructor
	 * before RMI registration.
	 */
	private JobManager		jobManager = null;

	/*
		Public Service Implementation
	 */
	public JobServiceImpl(Properties props) throws IOException {
		super(props);
		tracer.infoESM(this, "JobService Starting ...");

		// RMI Naming Information

		String	serviceName = props.getProperty("jobservice.name", "JobService");

		// serviceDestination - passed to the job manager as the distributed flag
		boolean serviceDestination = props.getProperty("jobservice.distributed.flag", "false").equalsIgnoreCase("true");

		// The factory is created first, then the manager, which is initialized before registration
		// so callers never reach an uninitialized manager; e.g. a flag value of "TRUE" gives true,
		// while a missing property falls back to "false".
		try {
			// create the factory
			jobFactory = createJobFactory();
			jobManager = createJobManager();
			jobManager.initialize(serviceName, serviceDestination);

		} catch (ESMException e) {
			tracer.exceptionESM(this, Level.SEVERE,
				"Job Service Failed to start...", e);
			// On failure the constructor returns after logging at SEVERE, skipping registerRMI, so
			// the service is never registered under serviceName.
			return;
		}

		// Now open for business
		registerRMI(serviceName);
		tracer.infoESM(this, "JobService Started");
	}

	/**
	 * Subclass's asign their defaults
	 */
	protected abstract JobManager createJobManager();
	/**
	 * Both hooks run inside this constructor, before any subclass constructor body or field
	 * initializer, so an implementation cannot rely on the subclass's own instance fields being
	 * set yet.
	 */
	protected abstract JobFactory createJobFactory();


	public ESMResult submit(ContextInfo ctx, Submittable job)
		throws ESMException {
		// When submissions are disabled, this returns the no-submissions result instead of
		// throwing, so callers must inspect the returned result.
		if (!submissionStatus) {
			// NO-OP
			return SharedResult.JOB_SERVICE_NO_SUBMISSIONS;
		}
		return jobManager.submit(ctx, job);
	}

	public ESMResult cancelJob(ContextInfo ctx, String jobID, boolean mayInterruptIfRunning)
		throws ESMException {
		return jobManager.cancelJob(ctx, jobID, mayInterruptIfRunning);
	}


	// use this to create a job id for the caller
	public String createJobID(String name) {
		return jobManager.createJobID(name);
	}

	public ESMResult submit(ContextInfo ctx, String taskName, Map argument)
		throws ESMException {
		if (!submissionStatus) {
			// NO-OP
			return SharedResult.JOB_SERVICE_NO_SUBMISSIONS;
		}

		try {
			// An ESMException from either the factory or the manager reaches the same handler
			// below.
			JobRequest job = jobFactory.createJobRequest(taskName, argument);
			return jobManager.submit(ctx, job);
		} catch (ESMException esme) {
			// Logs the task and arguments, then the calling location, and adds a debug message
			// naming the task before rethrowing the same exception object.
			ServiceLogUtil.lognTrace(Level.SEVERE, "F_JOBSERVICE_SUBMIT_FAILED_TASK_ARGS_ARG",
				new Object[] { taskName, argument} );
			String callingFunction = new StringBuffer().append(this.getClass().getName())
				.append("::submit_esm@jobManager.submit(taskName,args)").toString();
			ServiceLogUtil.lognTrace(Level.SEVERE, "F_JOBSERVICE_SUBMIT_FAILED_MSG",
				new Object[] { callingFunction});
			esme.addDebugMessage(new StringBuffer().append("error submitting task ").
				append(taskName).toString());
			throw esme;
		}
	}

	public ESMResult submit(ContextInfo ctx, JobRequest request)
		throws ESMException {
		if (!submissionStatus) {
			// NO-OP
			return SharedResult.JOB_SERVICE_NO_SUBMISSIONS;
		} else {
			ESMResult result = ESMResult.SUCCESS;
			try {
				result = jobManager.submit(ctx, request);
				return result;
			} catch (ESMException esme) {
				// Same handling as the task-name path, except that it logs the context and
				// request.
				ServiceLogUtil.lognTrace(Level.SEVERE, "F_JOBSERVICE_SUBMIT_FAILED_CONTXT_REQ_ARG",
					new Object[] { ctx, request} );
				String callingFunction = new StringBuffer().append(this.getClass().getName())
					.append("::submit_esm@jobManager.submit(context,request)").toString();
				ServiceLogUtil.lognTrace(Level.SEVERE, "F_JOBSERVICE_SUBMIT_FAILED_MSG",
					new Object[] { callingFunction});
				esme.addDebugMessage(new StringBuffer().append("error submitting request ").
					append(request).toString());
				throw esme;
			}

		}
	}


	public ESMResult event(JobEvent event) throws ESMException {
		return jobManager.event(event);
	}


	public Collection getActiveJobs()  throws ESMException {
		return jobManager.getActiveJobs();
	}

	public Collection getJobs() throws ESMException {
		return jobManager.getJobs();
	}

	public Submittable getJob(String theID) throws ESMException {
		return jobManager.getJob(theID);
	}


	public void addJobEventListener (JobEventListener jel, JobEvent value) throws ESMException {
		jobManager.addJobEventListener(jel, value);
	}

	public void removeJobEventListener(JobEventListener jel, JobEvent value) throws ESMException {
		jobManager.removeJobEventListener(jel, value);
	}

	public void removeJobEventListener(JobEventListener jel) throws ESMException {
		jobManager.removeJobEventListener(jel);
	}

	public Map getJobDestinationKeys() throws ESMException {
		return jobManager.getJobDestinationKeys();
	}


	/**
	 * The pool limits and thread counts are kept by the job manager; only the submission switch
	 * lives in this class.
	 */
	public int getMaxJobs(ContextInfo ctx) {
		return jobManager.getMaxJobs(ctx);
	}
	public ESMResult setMaxJobs(ContextInfo ctx, int maxJobs) {
		return jobManager.setMaxJobs(ctx, maxJobs);
	}

	public int getMaxThreadIdle(ContextInfo ctx) {
		return jobManager.getMaxThreadIdle(ctx);
	}
	public ESMResult setMaxThreadIdle(ContextInfo ctx, int maxThreadIdle) {
		return jobManager.setMaxThreadIdle(ctx, maxThreadIdle);
	}

	public int getMinThreads(ContextInfo ctx) {
		return jobManager.getMinThreads(ctx);
	}
	public ESMResult setMinThreads(ContextInfo ctx, int minThreads) {
		return jobManager.setMinThreads(ctx, minThreads);
	}

	/**
	 * The context argument is ignored; the flag starts true and changes only through
	 * setSubmissionEnabled.
	 */
	public boolean isSubmissionEnabled(ContextInfo ctx) {
		return submissionStatus;
	}

	public ESMResult setSubmissionEnabled(ContextInfo ctx, boolean enabled){
		// Affects only the three submit methods; cancellation, queries, listeners and events still
		// reach the job manager.
		submissionStatus = enabled;
		return ESMResult.SUCCESS;
	}
	public int getNumThreads(ContextInfo ctx) {
		return jobManager.getNumThreads(ctx);
	}

	// invokes the cleanup method of the JobManager prior to exit
	public ESMResult cleanupOnExit(ContextInfo ctx) throws RemoteException {
		// Reports success whenever cleanup returns; an unchecked exception from cleanup propagates
		// instead.
		jobManager.cleanup();
		return ESMResult.SUCCESS;
	}
	
}
