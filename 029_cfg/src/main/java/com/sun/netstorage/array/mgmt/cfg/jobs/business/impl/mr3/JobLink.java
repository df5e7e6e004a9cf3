/*
 * Pairs a completion object with the object path of a job; fetchJob turns that path back into a
 * job by creating a JobManager on the given context and asking it for the job at the stored path.
 */
package com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobCompletionInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;

import javax.wbem.cim.CIMObjectPath;

/**
 *
 * Linkage information between a job and a completion.
 */
public class JobLink {

    private JobCompletionInterface completion;
    private CIMObjectPath objectPath;

    public JobLink(JobCompletionInterface completion,
		CIMObjectPath objectPath) {

	this.objectPath = objectPath;
	this.completion = completion;
    }
    public JobCompletionInterface getCompletion() {
	return completion;
    }
    public CIMObjectPath getObjectPath() {
	return objectPath;
    }

    //retrieves the job pointed to by object Path
    public JobInterface fetchJob(ConfigContext context) 
        throws ConfigMgmtException {
	Trace.methodBegin(this, "fetchJob");

	Trace.verbose(this, "fetchJob",
	    "have context:" + (null != context));

	// A new manager is built on each call, with no search filter, and the array name passed to it
	// is empty.
	JobManagerInterface jm = new JobManager();
	jm.init(context, null);

	JobInterface job = jm.get(getObjectPath(),  "");
	return job;
    }
}
