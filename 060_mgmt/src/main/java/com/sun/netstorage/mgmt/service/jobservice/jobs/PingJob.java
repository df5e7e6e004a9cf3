/*
 * Does no work of its own. execute returns ESMResult.SUCCESS at once and finish is empty, so
 * running it exercises only the behaviour inherited from Esm20ServiceJob.
 */
package com.sun.netstorage.mgmt.service.jobservice.jobs;

import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;

public class PingJob extends Esm20ServiceJob {

    /**
     * Passes every argument unchanged to the base job and does no parsing of its own.
     */
    public PingJob( String jobID, String taskID, int priority,
            MiddleTierJobService jobManager, String[] options, String className, String methodName,
            Map arguments ) throws ESMException {

        super(jobID, taskID, priority, jobManager, options, className, methodName, arguments);
    }

    /**
     * Keeps the result as simple as possible.
     * @return a successful result
     */
    protected ESMResult execute() {
        return ESMResult.SUCCESS;
    }

    /**
     * Does nothing.
     */
    public void finish() throws ESMException {

    }

}
