package com.sun.netstorage.mgmt.esm.logic.jobservice.spi;

import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;

/**
 * A job of the container's job service that works on one element (an array, a switch): made by
 * the job service from a job request, its arguments are the request's, and its record (RM_Job)
 * keeps what it sets.
 */
public abstract class ElementJob extends Esm20ServiceJob {

    /** The job service's constructor of a requested job (JobRequestImpl.createJob). */
    protected ElementJob(String name, String ownertype, int duration,
                         MiddleTierJobService jobMgr, String[] characteristics, String owner,
                         String taskName, Map jobOptions) throws ESMException {
        super(name, ownertype, duration, jobMgr, characteristics, owner, taskName, jobOptions);
    }

    /** The request's arguments. */
    protected Map getArguments() {
        return arguments;
    }

    /** The name of the task the job was requested for. */
    protected String getTaskName() {
        return taskName;
    }

    /** The job's outcome so far, recorded as its completion code by the next updateJob. */
    protected void setJobResult(ESMResult result) {
        setCompletionCode(result.getStatusString());
    }
}
