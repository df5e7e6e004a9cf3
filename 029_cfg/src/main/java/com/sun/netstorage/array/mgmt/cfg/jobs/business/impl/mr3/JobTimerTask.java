package com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConnectionFactory;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.InvalidCredentials;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobCompletionInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 * A Task meant to run as part of the JobManager.
 *
 *
 */
public class JobTimerTask extends TimerTask implements Cloneable {

	/**
	 * Name of the key in the repository that
	 * controls the timer intervals.
	 */
	private static final String TIMER_INTERVAL = "timer-interval";

	/**
	 * the namespace
	 */
	private String nameSpace;

	/**
	 * the ConfigContext (used to get the CIMOMHandleWrapper directly)
	 */
	private ConfigContext configContext;

	/**
	 * the timer
	 */
	private Timer timer;

	/**
	 * the number of times this job has been scheduled
	 */
	private int count;

	/**
	 * The interval to wait before rescheduling this again
	 */
	private Integer interval;

	/**
	 * The default interval is five minutes.
	 */
	private static final Integer DEFAULT_INTERVAL = new Integer(300000);

	/**
	 * the jobs to check for completion
	 */
	private ArrayList jobLinks = new ArrayList();

	/**
	 * The completion for this task.
	 *
	 */
	private JobCompletionInterface jobCompletion;

	/**
	 * the user of this job (used to get CIMOMHandleWrapper)
	 */
	private UserPrincipal user;

	/**
	 * the password of user
	 */
	private PasswordCredential password;

	/**
	 * the locale
	 */
	private Locale locale;

	/**
	 * Create the JobTimerTask object to watch over the provided jobs.
	 *
	 * @param context the ConfigContext to extract credentials out of.
	 * @param jobLinks an array of jobs to watch..
	 * @param completion the completion may be null this task or some other holder
	 * will be responsible for godmode locks and any other lock releasing.
	 */
	public JobTimerTask(ConfigContext context, ArrayList jobLinks, JobCompletionInterface completion) {

		// The job list is copied shallowly, so removing entries from the caller's list later does
		// not change what this task watches.
		Trace.constructor(this);
		this.jobLinks = (ArrayList)jobLinks.clone();
		this.jobCompletion = completion;
		this.user = context.getUserPrincipal();
		this.password = context.getPasswordCredential();
		this.locale = context.getLocale();
	}

	/**
	 * Create the JobTimerTask object to watch over the provided jobs.
	 *
	 * @param context the ConfigContext to extract credentials out of.
	 * @param jobLinks an array of jobs to watch..
	 * @param completion the completion may be null this task or some other holder
	 * will be responsible for godmode locks and any other lock releasing.
	 * @param count the number of times this has been checked. If its too many times just
	 * stop.
	 */
	public JobTimerTask(
		ConfigContext context, ArrayList jobLinks, JobCompletionInterface completion, int count) {

		Trace.constructor(this);

		this.jobLinks = (ArrayList) jobLinks.clone();
		this.jobCompletion = completion;
		this.count = count;
		this.locale = context.getLocale();
		this.user = context.getUserPrincipal();
		this.password = context.getPasswordCredential();
	}

	/**
	 * Create the JobTimerTask object to watch over the provided jobs.
	 *
	 * @param locale the locale
	 * @param user the user
	 * @param password the password
	 * @param jobLinks an array of jobs to watch
	 * @param completion the completion may be null
	 * this task or some other holder will be responsible for godmode locks and any other
	 * lock releasing.
	 * @param count the number of times this has been checked. If its too many times just
	 * stop.
	 */
	private JobTimerTask(Locale locale, UserPrincipal user,
	PasswordCredential password, ArrayList jobLinks, JobCompletionInterface completion, int count) {

		Trace.constructor(this);

		this.jobLinks = (ArrayList)jobLinks.clone();
		this.jobCompletion = completion;
		this.count = count;
		this.locale = locale;
		this.user = user;
		this.password = password;

	}

	/**
	 * getHandle
	 *
	 * @return CIMOMHandleWrapper
	 * @throws ConfigMgmtException
	 */
	private CIMOMHandleWrapper getHandle() throws ConfigMgmtException {
		Trace.methodBegin(this, "getHandle");

		if (configContext == null) {
			try {
				configContext =
					ConnectionFactory.getConfigContext(
						user.getName(), password.getUserPassword(), locale);
			} catch (InvalidCredentials ice) {
				ConfigMgmtException cme = new ConfigMgmtException();
				Trace.error(this, cme);
				throw cme;
			}
		}
		return configContext.getClient();
	}

	/**
	 * The run method that does the work to see if all the
	 * jobs in this are done, and reschedule if not.
	 *
	 */
	public void run() {
		Trace.methodBegin(this, "run");

		try {
			// count counts runs across reschedules, because reschedule passes it on to the new
			// task.
			count = count + 1;
			Trace.verbose(this, "run", "run for completion: "
				+ ((jobCompletion == null) ? "null" : jobCompletion.toString()));

			try {
				// A new context is opened on every run and closed in the finally block, so no
				// connection stays open between runs.
				configContext = 
						ConnectionFactory.getConfigContext(
							user.getName(), password.getUserPassword(), locale);
			} catch (ConfigMgmtException e) {
				Trace.verbose(this, "Failed connecting to CIMOM for execute task. ", e);
				if (jobCompletion != null) {
					// Failed connections are retried up to 30 runs in total; at the default five
					// minute interval that is about two and a half hours. After that the
					// completion is cleaned up and its error is logged once. With no completion,
					// nothing is retried.
					if (count <= 30) {
						Trace.verbose(
							this,
							"run",
							"Will re-try to execute, only tried: "
							+ count
							+ " times so far for task: "
							+ jobCompletion);
						this.reschedule(jobLinks);
					} else {
						Trace.verbose(this, "run", "Will not attempt to exeucte this task again.");
						jobCompletion.cleanup();
						LogAPI.staticLog(
								 jobCompletion.getErrorKey(),
								 jobCompletion.getErrorSubstitutions(),
								 new String[0]);
					}

				}
				return;
			}
			// We will keep track of all the jobs
			// that are still running
			ArrayList runningJobs = new ArrayList();

			try {
				if (Trace.isTraceEnabled(this)) {
					Trace.verbose(
						this,
						"run",
						"Try to find job completion and execute"
							+ "for JobCompletion: "
							+ ((jobCompletion == null) ? "null" : jobCompletion.toString()));
					for (int i = 0;
						jobLinks != null && i < jobLinks.size();
						i++) {
						Trace.verbose(
								this,
								"run",
									"waiting on job: " + ((JobLink) jobLinks.get(i)).getObjectPath());
					}

				}

				/*
				 * Check the prerequisites
				 */
				boolean allPreqsDone = true;
				// With no completion, prerequisites and readiness count as met, so only the job
				// list decides whether to reschedule.
				if (jobCompletion != null) {
					allPreqsDone = areAllPreqsDone(jobCompletion);
				}

				/*
				 * Check whether the completion is ready to run
				 */
				boolean completionReady = true;
				if (allPreqsDone && jobCompletion != null) {
					completionReady = jobCompletion.isReadyToRun(configContext);
				}

				// Executing here fills runningJobs with follow-on jobs, and the check below then
				// reschedules to wait on them instead of executing again.
				if (allPreqsDone && completionReady && jobLinks != null && jobLinks.size() == 0) {

					// There are no jobs to wait for
					// so execute task.
					if (jobCompletion != null && !jobCompletion.isDone()) {
						Trace.verbose(this, "run", "No jobs left--calling execute for this task");
						JobLink[] followOnLinks = jobCompletion.execute(configContext);
						for (int i = 0; i < followOnLinks.length; i++) {
							runningJobs.add(followOnLinks[i]);
						}
					} else {
						Trace.verbose(
							this,
							"run",
							"Not executing this task, either null or already done: "
								+ jobCompletion);
					}

				} else {

					// If we have not already executed the task
					// then go through the job list.
					Iterator iterator = jobLinks.iterator();
					while (iterator.hasNext()) {
						JobLink link = (JobLink) iterator.next();
						Trace.verbose(this, "run", "Have Context:" + (null != configContext));
						boolean jobIsActive = false;
						try {
							// A job that cannot be fetched counts as finished and is not waited on
							// again.
							jobIsActive = link.fetchJob(configContext).isActive();
						} catch (ConfigMgmtException e) {
							Trace.error(this, e);
							// If we cannot find it, then it must be done or pending.
						}

						if (jobIsActive) {
							runningJobs.add(link);
						}

					}
				}

				// Now decide if we should reschedule
				if (allPreqsDone && (runningJobs.size() == 0 && completionReady)) {

					if (null != jobCompletion) {
						if (!jobCompletion.isDone()) {
							jobCompletion.execute(configContext);
						} else {
							Trace.verbose(this, "run", "already executed this task: " + jobCompletion);
						}
					}
				} else {
					// Not all the jobs are done.
					Trace.verbose(this, "run", "There are more pending Jobs - reschedule");
					// Jobs that are still running are passed on, so each new task only watches
					// jobs that were active on the last run.
					reschedule(runningJobs);
				}
			} catch (Exception e) {
				// Any other failure ends this chain: the error is logged and nothing is
				// rescheduled.
				Trace.verbose(this, "run", e);
				if (jobCompletion != null) {
					LogAPI.staticLog(
							 jobCompletion.getErrorKey(),
							 jobCompletion.getErrorSubstitutions(),
							 new String[0]);
				}
			}
		} finally {
			closeConnection(configContext);
		}
	}

	/**
	 * reschedule
	 */
	private void reschedule(ArrayList runningJobs) {
		Trace.methodBegin(this, "reschedule");

		// A new task is needed because a TimerTask cannot be scheduled again once it has run;
		// locale and credentials go with it so the new task can connect by itself.
		JobTimerTask task = new JobTimerTask(locale, user, password, runningJobs, jobCompletion, count);
		task.setInterval(getInterval());
		task.setTimer(timer);
		Trace.verbose(this, "run", "Interval = " + task.getInterval());
		// Needs a timer set through setTimer; without one this throws a NullPointerException,
		// which the run method catches and logs.
		task.timer.schedule(task, task.getInterval());
	}

	/**
	 * After a job is done: run a final task to update status,recreate a disk set,
	 * or what ever the completion tracker object needs to clean up after the job.
	 */
	private void completeTask(JobLink link, ArrayList runningJobs) throws ConfigMgmtException {
		Trace.methodBegin(this, "completeTask");

		try {
			// Wraps a fresh handle around the current context. getHandle only connects when
			// configContext is null, so otherwise it reuses the current client.
			configContext = new ConfigContext(getHandle(), configContext);
			JobManagerInterface jobManagerInterface = new JobManager();
			jobManagerInterface.init(configContext, null);
			// An empty array name is passed because only the job's status is read here.
			JobInterface job = jobManagerInterface.get(link.getObjectPath(), "");

			if (job.getStatus().equals(Constants.JobProperties.JOB_STATUS_OK_DONE)) {
				Trace.verbose(this, "completeTask", "execute");
				JobLink[] followOnLinks = jobCompletion.execute(configContext);
				for (int i = 0; i < followOnLinks.length; i++) {
					runningJobs.add(followOnLinks[i]);
				}
			} else {
				Trace.verbose(this, "completeTask", "Task completed, but not successfully");
				LogAPI.staticLog(
						 jobCompletion.getErrorKey(),
						 jobCompletion.getErrorSubstitutions(),
						 new String[0]);
			}
		} catch (ConfigMgmtException e) {
			Trace.error(this, e);
			LogAPI.staticLog(
					 jobCompletion.getErrorKey(),
					 jobCompletion.getErrorSubstitutions(),
					 new String[0]);
			throw e;
		} finally {
			closeConnection(configContext);
		}
	}

	/**
	 * Set the timer that this job should be rescheduled on.
	 *
	 * @param timer the timer to use to reschedule this timer task.
	 */
	public void setTimer(Timer timer) {
		this.timer = timer;
	}

	/**
	 * Get the interval for rescheduling this task.
	 *
	 * @return int the interval.
	 */
	public int getInterval() {
		if (null == interval) {
			// Read once per task and cached; a value that is not a number makes this throw
			// NumberFormatException. The value is in milliseconds, as with the 300000 default.
			String repositoryInterval = (String) Repository.getRepository().getProperty(TIMER_INTERVAL);
			if (null == repositoryInterval) {
				interval = JobTimerTask.DEFAULT_INTERVAL;
			} else {
				interval = new Integer(repositoryInterval);
			}
		}
		return interval.intValue();
	}

	/**
	 * set the interval
	 *
	 * @param interval int
	 */
	public void setInterval(int interval) {
		this.interval = new Integer(interval);
	}

	/**
	 * For all completion tasks that are before this completion
	 * check to make sure that they are all done.
	 *
	 * @param job the job who's preqs we need to test.
	 * @return boolean true if all pre-requisite tasks are done, otherwise false.
	 */
	private boolean areAllPreqsDone(JobCompletionInterface job) {
		Trace.methodBegin(this, "areAllPreqsDone");
		boolean isDone = true;

		ArrayList allPreReqs = job.getPrerequisiteTasks();

		Iterator iterator = allPreReqs.iterator();
		while (iterator.hasNext()) {
			JobCompletionInterface pjob = (JobCompletionInterface) iterator.next();
			Trace.verbose(
				this,
				"areAllPreqsDone",
				"examining interface: "
					+ pjob
					+ " which has isDone(): "
					+ pjob.isDone());
			// All prerequisites are still visited after one is found not done, so each one is
			// traced.
			isDone = (isDone && pjob.isDone());
		}
		return isDone;
	}

	/**
	 * close the connection
	 */
	private void closeConnection(ConfigContext configContext) {
		Trace.methodBegin(this, "closeConnection");
		// Errors on close are only traced, so closing can never hide the result of run.
		try {
			if (configContext != null) {
				CIMOMHandleWrapper cClient = configContext.getClient();
				if (cClient != null) {
					cClient.close();
				}
			}
		} catch (Exception e) {
			Trace.verbose(this, "closeConnection", e);
		}
	}
}
