/*
 * Seeds the job-request records for the BehaviorConfigurationAssetAssignment UI action through one
 * package-private method. It stores a user-owned job request, links it to the "SynchNotTracked"
 * job config through a named association, and then stores a task and ties it to the request. All
 * names are formed from BASE_NAME. The request is updated first since both association calls take
 * it.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

public class UISetAssociatedPolicyFactoryLoad {

    // our tracer object
    protected static ESMTracer tracer = new ESMTracer(
			"com.sun.netstorage.mgmt.data.factoryload.UISetAssociatedPolicyFactoryLoad");
    private static String JOB_CLASS = "com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.BehaviorConfigurationAssetAssignmentJob";
    private static String BASE_NAME = "BehaviorConfigurationAssetAssignment";
    /**
     * Gives "esm.cr.BehaviorConfigurationAssetAssignmentTask"; this one string is set as the
     * request's task name and as the RM_Task name.
     */
    private static String TASK_NAME = "esm.cr."+BASE_NAME+"Task";
    private static String JOB_NAME = BASE_NAME+"Job";
    private static String JOB_ID = "NONE";
    /**
     * The existing job config is fetched by this name rather than built here.
     */
    private static String JOB_CONFIG_NAME = "SynchNotTracked";
    private static String CONFIG_ASSOCIATION_NAME = BASE_NAME+"Config";
    private static Long MAX_RUN_DURATION = new Long(100000);
    /**
     * Creates the job request data for BehaviorConfigurationAssetAssignment
     * job.
     * 
     * @param delphi the reference to data access api
     * @exception Exception any Exception
     */
    static void createFactoryData(Delphi delphi) throws Exception {

	tracer.info("\nCreating BehaviorConfigurationAssetAssignmentJob  Request and associations...");
	RM_JobRequest rmJobRequest = new RM_JobRequest(delphi);
	// Owner type, duration, class, task, name and ID are all set before updateInstance stores the
	// request.
	rmJobRequest.setJobOwnerType(
	    (SharedResult.JOB_OWNER_USER).getStatusString());
	rmJobRequest.setMaxRunDuration(MAX_RUN_DURATION);
	rmJobRequest.setJobClass(JOB_CLASS);
	rmJobRequest.setTaskName(TASK_NAME);
	rmJobRequest.setJobName(JOB_NAME);
	rmJobRequest.setJobID(JOB_ID);
	rmJobRequest.updateInstance();
    
	//create the job config
	RM_JobConfig rmJobConfig = new RM_JobConfig(delphi);
	rmJobConfig.setName(JOB_CONFIG_NAME);
	// setName precedes getInstance because the name is the only value on the config when it is
	// fetched.
	rmJobConfig.getInstance();
	RM_JobRequestConfig rmJobRequestConfig = 
	    rmJobConfig.addInstanceByRM_JobRequestConfig(rmJobRequest);
	// The association becomes "BehaviorConfigurationAssetAssignmentConfig".
	rmJobRequestConfig.setName(CONFIG_ASSOCIATION_NAME);
	rmJobRequestConfig.updateInstance();

	RM_Task rmTask = new RM_Task(delphi);
	rmTask.setName(TASK_NAME);
	rmTask.updateInstance();
	// The task is stored before being linked to the request.
	rmJobRequest.addInstanceByRM_TaskJobRequest(rmTask);


    }


}
