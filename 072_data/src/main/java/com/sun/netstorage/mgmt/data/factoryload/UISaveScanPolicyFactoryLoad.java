/*
 * Seeds the job-request records for the SaveScanBehaviorConfiguration UI action through a single
 * package-private call. It builds a user-owned job request and updates it, links it to the
 * "SynchNotTracked" job config through a named association, and then creates a task and ties it to
 * the request. Every name derives from BASE_NAME. The request is updated before both link calls
 * because each of them takes it as an argument.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

public class UISaveScanPolicyFactoryLoad {

    // our tracer object
    protected static ESMTracer tracer = new ESMTracer(
			"com.sun.netstorage.mgmt.data.factoryload.UISaveScanPolicyFactoryLoad");
    private static String JOB_CLASS = "com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.SaveScanBehaviorConfigurationJob";
    private static String BASE_NAME = "SaveScanBehaviorConfiguration";
    /**
     * Gives "esm.cr.SaveScanBehaviorConfigurationTask"; the same string is set both on the request
     * and on the RM_Task below, so the two carry matching task names.
     */
    private static String TASK_NAME = "esm.cr."+BASE_NAME+"Task";
    private static String JOB_NAME = BASE_NAME+"Job";
    private static String JOB_ID = "NONE";
    /**
     * The job config is looked up by this name rather than filled in here; the request joins it.
     */
    private static String JOB_CONFIG_NAME = "SynchNotTracked";
    private static String CONFIG_ASSOCIATION_NAME = BASE_NAME+"Config";
    private static Long MAX_RUN_DURATION = new Long(100000);
    /**
     * Creates the job request data for SaveScanBehaviorConfiguration
     * job.
     * 
     * @param delphi the reference to data access api
     * @exception Exception any Exception
     */
    static void createFactoryData(Delphi delphi) throws Exception {

	tracer.info("\nCreating "+BASE_NAME+" Job Request and associations...");
	RM_JobRequest rmJobRequest = new RM_JobRequest(delphi);
	// All request fields are set before updateInstance, so the request is stored with its owner
	// type, duration, class, task, name and ID in place.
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
	// setName comes first because the name is the only value given to the config before
	// getInstance is called.
	rmJobConfig.getInstance();
	RM_JobRequestConfig rmJobRequestConfig = 
	    rmJobConfig.addInstanceByRM_JobRequestConfig(rmJobRequest);
	// The association is named "SaveScanBehaviorConfigurationConfig" and updated only after its
	// name is set.
	rmJobRequestConfig.setName(CONFIG_ASSOCIATION_NAME);
	rmJobRequestConfig.updateInstance();

	RM_Task rmTask = new RM_Task(delphi);
	rmTask.setName(TASK_NAME);
	rmTask.updateInstance();
	// The task is updated before it is linked, the same order used for the request and its config.
	rmJobRequest.addInstanceByRM_TaskJobRequest(rmTask);


    }


}
