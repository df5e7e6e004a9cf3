package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.shared.jobmanager.JobRequest;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Map;

/**
 * This class is a factory that can be used to create a job 
 *
 */
public abstract class JobFactory {
    
    // Tracer
    protected static ESMTracer tracer =
        new ESMTracer(
            "com.sun.netstorage.mgmt.service.jobservice.JobFactory");

    // Default maximum run value
    private final int MAX_RUN_DEFAULT = 1000000;
    
    // Constructor
    public JobFactory() {             
    }    
    
    /**
     * Method that constructs a job request information for execute
     *
     * @param   jobRequestName        Symbolic name for the job request
     * @param   jobRequestProperties  Configuration parameter names and values
     *
     * @return  jobRequest            A job request with description info
     * 
     * @throws  ESMException          general error encountered
     */
    public abstract com.sun.netstorage.mgmt.shared.jobmanager.JobRequest
        createJobRequest(
            String jobRequestName, Map jobRequestProperties)
        throws ESMException;
    

}
