package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;

/**
 * This <code>Job</code> is responsible for canceling the currently running 
 * job of a given agent.  It does not shut down the <code>Agent</code>
 * itself.
 */
public class ACICancelJob extends Esm20ServiceJob implements UIActionConstants {
	
	// id of the agent job to cancel
	private String	jobID;

    /**
     * Constructor.
     */
    public ACICancelJob (String jobName, String userName, int priority, 
                                MiddleTierJobService jobServiceProxy, String[] targets,
                                String loadId, String initiationTime, Map params) 
                                											throws ESMException {
        // The superclass is always initialised first, even when params is null.
        super (jobName, userName, priority, jobServiceProxy, 
               targets, loadId, initiationTime, params);

        // without params there is no job id to read
		if (params == null) {
			// With no params the job id stays null, so execute() returns FAILED.
			return;
		}

		// Get the job id
		jobID = (String) params.get ("name");
    }

    /**
     * Cancels the agent job identified by the job id.
     * Fails if no job id was given.
     */
     protected ESMResult execute () throws ESMException {
     
     	// A missing or null "name" entry leaves nothing to cancel, so the job fails before any
     	// agent call is made.
     	if (jobID == null) {
     		return ESMResult.FAILED;
     	}
     
 		ACIUtil	aciUtil = new ACIUtil ();
     	
     	// Only the agent's running job is cancelled; the agent itself stays up.
     	aciUtil.cancelAgentJob (jobID);
     	
     	return ESMResult.SUCCESS; 
     }    
}
