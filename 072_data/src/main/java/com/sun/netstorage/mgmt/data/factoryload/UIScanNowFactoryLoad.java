/*
 * Seeds the job-request records for the ACIScanNow UI action through a single package-private
 * method. It stores a user-owned job request, joins that request to the "SynchNotTracked" job
 * config through a named association, and then stores a task and links it to the request. Every
 * name derives from BASE_NAME. The request must be updated before the two link calls, because both
 * take it as an argument.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

public class UIScanNowFactoryLoad {

    // our tracer object
    protected static ESMTracer tracer = new ESMTracer(
			"com.sun.netstorage.mgmt.data.factoryload.UIScanNowFactoryLoad");

    private static String JOB_CLASS = 
	"com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.ACIScanNowJob";
    private static String BASE_NAME = "ACIScanNow";
    /**
     * Gives "esm.cr.ACIScanNowTask"; the request and the RM_Task both get this name, and the job
     * name becomes "ACIScanNowJob".
     */
    private static String TASK_NAME = "esm.cr."+BASE_NAME+"Task";
    private static String JOB_NAME = BASE_NAME+"Job";
    private static String JOB_ID = "NONE";
    /**
     * The shared job config is looked up by this name, not filled in here.
     */
    private static String JOB_CONFIG_NAME = "SynchNotTracked";
    private static String CONFIG_ASSOCIATION_NAME = BASE_NAME+"Config";
    private static Long MAX_RUN_DURATION = new Long(100000);
    /**
     * Creates the job request data for ACIScanNow
     * job.
     * 
     * @param delphi the reference to data access api
     * @exception Exception any Exception
     */
    static void createFactoryData(Delphi delphi) throws Exception {

	tracer.info("\nCreating Test Job Request and associations...");
	RM_JobRequest rmJobRequest = new RM_JobRequest(delphi);
	// All fields are set before updateInstance stores the request.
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
	// getInstance follows setName because the name is the only field set on the config before it
	// is fetched.
	rmJobConfig.getInstance();
	RM_JobRequestConfig rmJobRequestConfig = 
	    rmJobConfig.addInstanceByRM_JobRequestConfig(rmJobRequest);
	// The association is named "ACIScanNowConfig".
	rmJobRequestConfig.setName(CONFIG_ASSOCIATION_NAME);
	rmJobRequestConfig.updateInstance();

	RM_Task rmTask = new RM_Task(delphi);
	rmTask.setName(TASK_NAME);
	rmTask.updateInstance();
	// The task is updated before the link call, in the same order as the request and its config.
	rmJobRequest.addInstanceByRM_TaskJobRequest(rmTask);


    }


}
