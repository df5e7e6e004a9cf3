/*
 * Calls an extrinsic CIM method through the context's client and turns the CIM return code into
 * the status code in methodCallStatus. A code of 0 runs the completion at once. A code of 4096
 * takes the job path from the first out argument, adds the matching Job to the status's job list,
 * and records a JobLink. It then schedules a timer task for the completion. Any other code yields
 * status 2. Every failure path calls cleanup on the completion before returning or rethrowing.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobCompletionInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3.JobLink;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3.JobManager;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3.JobTimerTask;

import java.util.ArrayList;
import java.util.Collection;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;

public class InvocationHelper
{
	/**
	 * Passed to JobManager.get when a started job is looked up in addJobToList.
	 */
	String t4Name;

	String getT4Name()
	{
		return t4Name;
	}

	/**
	 * cimOutArguments is filled by the CIM call and read only for code 4096. jobLinks, which may
	 * be null, gains one JobLink for each started job.
	 */
	public void invoke(JobCompletionInterface jobCompletion, 
			ConfigContext configContext, MethodCallStatus methodCallStatus, 
			CIMArgument[] cimInArguments, CIMArgument[] cimOutArguments,
			CIMObjectPath serviceObjPath, String extrinsicMethodName, 
			ArrayList jobLinks) throws ConfigMgmtException, 
					ConfigMgmtException
	{
		Trace.methodBegin(this, "invoke");

		CIMValue returnCodeValue = null;

		try
		{
			returnCodeValue =
				configContext.getClient().invokeMethod(
						serviceObjPath, extrinsicMethodName, cimInArguments,
						cimOutArguments);
		}
		catch (ConfigMgmtException cme)
		{
			// Cleanup runs before the rethrow so that a completion whose call failed is not left
			// pending.
			if (jobCompletion != null)
			{
				jobCompletion.cleanup();
			}

			Trace.error(this, "invoke", "Failed: " + cme.getMessage());

			throw cme;
		}

		Trace.verbose(this, "invoke",
				"CIMValue returned from extrinisic call: " + returnCodeValue);

		int cimReturnCode = ((UnsignedInt32) returnCodeValue.getValue())
		    .intValue();

		Trace.verbose(this, "invoke",
				"return code from CIMOM: " + cimReturnCode);

		// jobLinks may be null, as the 4096 branch allows.
		Trace.verbose(this, "invoke",
				"*********jobLinks length:" + (jobLinks != null ? jobLinks.size() : 0));

		// Examine return code and populate overall return code in 
		// methodCallStatus
		switch (cimReturnCode)
		{
			case 0: // executed immediately
				if (jobCompletion != null)
				{
					jobCompletion.execute(configContext);
				}

				methodCallStatus.setReturnCode(0);
				break;
			// A started job still counts as success (status 0). If the out arguments hold no job,
			// handleJobStarted throws, the completion is cleaned up and the exception propagates
			// before any status is set.
			case 4096: // job started

				// Pass in the parameters required to process a STARTED_JOB
				// return code.
				if (jobLinks != null)
				{
					try
					{
						jobLinks.add(
							this.handleJobStarted(configContext, cimOutArguments, 
							methodCallStatus.getJobs(), jobCompletion));
					}
					catch (ConfigMgmtException cme)
					{
						if (jobCompletion != null)
						{
							jobCompletion.cleanup();
						}

						throw cme;
					}
				}
				
				methodCallStatus.setReturnCode(0);

				Trace.verbose(this, "invoke",
						"********jobLinks1 length:" + (jobLinks != null ? jobLinks.size() : 0));

				// Scheduling happens only when there is a completion to run, after the JobLink has
				// been added to jobLinks.
				if (jobCompletion != null)

				// If we have a CompletionJob, plug it into a timer
				{
					scheduleTasks(configContext, jobLinks, jobCompletion);
					Trace.verbose(this, "invoke",
							"********jobLinks2 length:" + (jobLinks != null ? jobLinks.size() : 0));
				}

				break;
			// Unlike a failed call, an unexpected code throws nothing. The caller sees it only as
			// status 2.
			default:
				Trace.verbose(this, "invoke",
						"Error code " + Integer.toString(cimReturnCode)
						+ " returned from calling " + extrinsicMethodName 
						+ " extrinsic method ");

				if (jobCompletion != null)
				{
					jobCompletion.cleanup();
				}

				methodCallStatus.setReturnCode(2);

				break;
		}
	}

	/**
	 * The task is given the same repository timer it is scheduled on, and its first run waits for
	 * its own getInterval() delay.
	 */
	public static void scheduleTasks(ConfigContext configContext,
			ArrayList jobLinks, JobCompletionInterface jobCompletion)
	{
		Trace.methodBegin(InvocationHelper.class, "scheduleTasks");

		JobTimerTask jobTimerTask = new JobTimerTask(configContext, jobLinks, 
			jobCompletion);

		jobTimerTask.setTimer(Repository.getRepository().getTimer());

		Repository.getRepository().getTimer().schedule(jobTimerTask,
			jobTimerTask.getInterval());

		Trace.verbose(InvocationHelper.class, "scheduleTasks", "Task scheduled");
	}

	JobLink handleJobStarted(ConfigContext configContext,
			CIMArgument[] cimOutArguments, Collection theJobList, 
				JobCompletionInterface jobCompletion) 
				throws ConfigMgmtException
	{
		Trace.methodBegin(this, "handleJobStarted");

		// An empty out-argument array, or a null first argument or value, is reported as
		// ZERO_CIM_INSTANCE_RETURNED.
		if (!(outArgsExist(cimOutArguments)))
			{
					Trace.verbose(this, "handleJobStarted", "No Job found in out parameter.");

					throw new ConfigMgmtException("No Job",
							"ZERO_CIM_INSTANCE_RETURNED");
			}

			CIMObjectPath cimCreateJob = null;

			// The inner value of the first argument must also be non-null. It is then cast to the
			// job's CIMObjectPath.
			if (null != cimOutArguments[0] && null != cimOutArguments[0].getValue() 
					&&
			        null != cimOutArguments[0].getValue().getValue())
			{
				cimCreateJob = (CIMObjectPath) cimOutArguments[0].getValue()
					.getValue();
			}

			if (cimCreateJob == null)
			{
				Trace.verbose(this, "handleJobStarted", "Null Job found in out parameter.");

				throw new ConfigMgmtException("No Job",
						"ZERO_CIM_INSTANCE_RETURNED");
			}

			// The Java Job joins the caller's list first, so if the lookup throws, no JobLink is
			// returned.
			addJobToList(theJobList, configContext, cimCreateJob);

			return new JobLink(jobCompletion, cimCreateJob);
	}

	boolean outArgsExist(CIMArgument[] cimOutArguments)
	{
			// The short-circuit order checks the length before indexing, so an empty array returns
			// false instead of failing.
			return (cimOutArguments.length > 0)&&(cimOutArguments[0] != null)&&
					(cimOutArguments[0].getValue() != null);
	}

	//
	// Take the given cimCreateJob and run it through the JobManager translator
	// create instance to get the
	// equivalent job and add it to the given JobList
	// which is supplied in methodCallStatus by the invoking method body.
	//
	void addJobToList(Collection theJobList, ConfigContext context, 
			CIMObjectPath cimCreateJob) 
				throws ConfigMgmtException
	{
			Trace.verbose(this, "addJobToList", 
							"CIM_ConcreteJob is NOT null: getting JobManager "+
							"to create Java Job object...");

			// Create the JobManager and look up the Job
			JobManagerInterface jobManager = 
					new JobManager();

			// A new JobManager is created and initialised with the context on each call.
			jobManager.init(context, null);
			
			theJobList.add(jobManager.get(cimCreateJob, this.getT4Name()));
	}
}
