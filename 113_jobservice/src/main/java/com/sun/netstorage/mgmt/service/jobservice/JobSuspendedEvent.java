/*
 * Marks a job as suspended, passing its class and ID to the base event.
 */
package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.shared.jobmanager.JobEvent;

public class JobSuspendedEvent extends JobEvent {

	public JobSuspendedEvent(Class jobClass, String jobID) {
		super("SuspendedEvent", jobClass, jobID);
	}

}
