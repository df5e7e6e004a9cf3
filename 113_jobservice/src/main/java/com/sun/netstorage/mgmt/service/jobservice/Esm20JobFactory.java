package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TaskJobRequest;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequest;
import com.sun.netstorage.mgmt.shared.result.MultipleJobRequestsForTask;
import com.sun.netstorage.mgmt.shared.result.NoJobRequestForTask;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Map;

/**
 * This class factorys a job for a request.
 */
public class Esm20JobFactory extends JobFactory {

    // Tracer
    protected static ESMTracer tracer =
        new ESMTracer(
            "com.sun.netstorage.mgmt.service.jobservice.esm.Esm20JobManager");

    public Esm20JobFactory() {
    }
    
    /**
     * create job request information
     * 
     * @param jobRequestName             Symbolic name for the job request
     * @param jobRequestProperties       Job specific properties for execute
     * @return the job request
     */
    public JobRequest createJobRequest(
        String jobRequestName, Map jobRequestProperties
        ) throws ESMException {
        
        // Resolves a task name to its single stored job request, then builds the concrete request
        // from the caller's properties. Zero or more than one match is an error, not a default.
        tracer.entering(this);
        
        Delphi delphi = new Delphi();
        
        try {
            
            RM_Task rmtask = new RM_Task(delphi);
            rmtask.setName(jobRequestName);
            
            // connect and load the task by name
            delphi.connectToDatabase();
            // The task must be loaded before it can key the lookup of its associated job requests
            // below.
            rmtask.getInstance();
                
            // Form finder for requests that are associated with given task name
            RM_TaskJobRequest rmtaskjobrequest = new RM_TaskJobRequest(delphi);
            rmtaskjobrequest.setTask(rmtask);
            
            //Obtain request that has said task.
            DataBean[] results = rmtask.getInstancesBy(
                rmtaskjobrequest, null, true, new RM_JobRequest()
                );
    
            // A null and an empty result both mean the task has no request, and both raise
            // NoJobRequestForTask.
            if ((results == null) || (results.length == 0)) {
                throw new ESMException(
                    new NoJobRequestForTask(jobRequestName));
            } else if (results.length > 1) {
                throw new ESMException(
                    new MultipleJobRequestsForTask(jobRequestName));
            }
            RM_JobRequest request = (RM_JobRequest) results[0];
            
            tracer.finerESM(request, "found job request");
            
            tracer.exiting(this);
    
            return request.createJobRequest(
                jobRequestProperties);

        } finally {
            // Runs on success and on every throw, so the connection opened above is released
            // either way. A failed disconnect is swallowed so it cannot hide the original
            // exception.
            if (delphi.isConnected()) {
                try {
                    delphi.disconnectFromDatabase();
                } catch (DelphiException ignore) {
                }
            }
        }
        
    }
    
    
}
