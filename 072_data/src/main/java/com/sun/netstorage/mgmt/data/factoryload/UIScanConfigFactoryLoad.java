/*
 * Seeds the job-request records for the SetTargetScanConfig UI action through one package-private
 * method. The method stores a user-owned job request, attaches it to the "SynchNotTracked" job
 * config by a named association, and then stores a task and links it to the request. All names are
 * built from BASE_NAME. The request is updated first because both association calls receive it.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

public class UIScanConfigFactoryLoad {

    // our tracer object
    protected static ESMTracer tracer = new ESMTracer(
			"com.sun.netstorage.mgmt.data.factoryload.UIScanConfigFactoryLoad");

    private static String JOB_CLASS = 
	"com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.SetTargetScanConfigJob";
    private static String BASE_NAME = "SetTargetScanConfig";
    /**
     * Gives "esm.cr.SetTargetScanConfigTask", which is used as the request's task name and as the
     * RM_Task name, so the two match.
     */
    private static String TASK_NAME = "esm.cr."+BASE_NAME+"Task";
    private static String JOB_NAME = BASE_NAME+"Job";
    private static String JOB_ID = "NONE";
    /**
     * The job config is found by this name rather than created here.
     */
    private static String JOB_CONFIG_NAME = "SynchNotTracked";
    private static String CONFIG_ASSOCIATION_NAME = BASE_NAME+"Config";
    private static Long MAX_RUN_DURATION = new Long(100000);
    /**
     * Creates the job request data for SetTargetScanConfig
     * job.
     * 
     * @param delphi the reference to data access api
     * @exception Exception any Exception
     */
    static void createFactoryData(Delphi delphi) throws Exception {

	tracer.info("\nCreating Test Job Request and associations...");
	RM_JobRequest rmJobRequest = new RM_JobRequest(delphi);
	// Every field is set before updateInstance, so the stored request is complete.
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
	// The name must be set before getInstance, since it is the only value the config has at that
	// point.
	rmJobConfig.getInstance();
	RM_JobRequestConfig rmJobRequestConfig = 
	    rmJobConfig.addInstanceByRM_JobRequestConfig(rmJobRequest);
	// The association name becomes "SetTargetScanConfigConfig".
	rmJobRequestConfig.setName(CONFIG_ASSOCIATION_NAME);
	rmJobRequestConfig.updateInstance();

	RM_Task rmTask = new RM_Task(delphi);
	rmTask.setName(TASK_NAME);
	rmTask.updateInstance();
	// The task is stored before it is linked to the request.
	rmJobRequest.addInstanceByRM_TaskJobRequest(rmTask);


    }


}
