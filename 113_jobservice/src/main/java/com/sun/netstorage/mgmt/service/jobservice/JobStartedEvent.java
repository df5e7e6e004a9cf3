package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.shared.jobmanager.JobEvent;
import com.sun.netstorage.mgmt.shared.jobmanager.Submittable;

public class JobStartedEvent extends JobEvent {

	Submittable job = null;

	public JobStartedEvent(Submittable job) {
		// job must not be null, because its class and ID are read here.
		super("StartedEvent", job.getClass(), job.getID());
		this.job = job;
	}

	public Submittable getJob() {
		return job;
	}

	// equal when the base events match and the jobs match, or either job is unknown
	public boolean equals(Object e) {
		if (this == e) {
			return true;
		} 

		if (!(e instanceof JobStartedEvent)) {
			return false;
		} 

		JobStartedEvent tmp = (JobStartedEvent)e;
		return	super.equals(tmp) &&
			(job == null ||
				tmp.job == null ||
				job.equals(tmp.job));
	}
}
