package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.shared.result.SharedResult;

/**
 * This class is used for creating the queued job of a UI action,
 * given the name of its job class.
 */
public class UIBasicFactoryLoad {

    /**
     * Creates the job request for the given UI job together with its
     * configuration and task associations.
     *
     * @param jobName job class name, which must end with "Job"
     * @param dbc DB Connection info
     * @throws Exception when the name does not end with "Job" or
     * creating the data fails
     */
    public static void createFactoryData(Delphi dbc,
					 String jobName) throws Exception {
        // A null jobName throws NullPointerException here. The suffix check guarantees the
        // substring below is valid.
        if (!jobName.endsWith("Job")) {
	    throw new Exception("I expected something that ends with 'Job'");
	}

	// The class name is jobName appended to the uiaction package, e.g. "AddToGroupJob" gives
	// "...uiaction.AddToGroupJob".
	String JOB_CLASS = "com.sun.netstorage.mgmt.service" +
	    ".servicetierjobs.uiaction." + jobName;
	// Removes the three-letter "Job" suffix, e.g. "AddToGroupJob" gives "AddToGroup"; plain "Job"
	// gives an empty base name.
	String BASE_NAME = jobName.substring(0, jobName.length() - 3);

	FactoryLoad.log("Calling UI[+" + BASE_NAME +
			"]FactoryLoad.createFactoryData(...)");

        FactoryLoad.tracer.info("\nCreating " + BASE_NAME +
			" Job Request and associations...");

        // For "AddToGroupJob" this gives "esm.ui.AddToGroupTask", matching what
        // UIAddToGroupFactoryLoad builds.
        String TASK_NAME = "esm.ui." + BASE_NAME + "Task";
	// Rebuilds jobName itself, since BASE_NAME plus "Job" restores the suffix.
	String JOB_NAME  = "" + BASE_NAME + "Job";
	String JOB_ID = "NONE";
	String JOB_CONFIG_NAME = "SynchNotTracked";
	String CONFIG_ASSOCIATION_NAME = BASE_NAME + "Config";
	Long MAX_RUN_DURATION = new Long(100000);

        RM_JobRequest jobRequest = new RM_JobRequest(dbc);

	jobRequest.setJobOwnerType(SharedResult.JOB_OWNER_USER.getStatusString());
        jobRequest.setMaxRunDuration(MAX_RUN_DURATION);
        jobRequest.setJobClass(JOB_CLASS);
        jobRequest.setTaskName(TASK_NAME);
        jobRequest.setJobName(JOB_NAME);
        jobRequest.setJobID(JOB_ID);
        jobRequest.updateInstance();

        //add the job configuration information
        RM_JobConfig jobConfig = new RM_JobConfig(dbc);
        jobConfig.setName(JOB_CONFIG_NAME);
        // Loads the existing configuration by name; it must already exist.
        jobConfig.getInstance();

        RM_JobRequestConfig jobRequestConfig = jobConfig
	    .addInstanceByRM_JobRequestConfig(jobRequest);
        jobRequestConfig.setName(CONFIG_ASSOCIATION_NAME);
        jobRequestConfig.updateInstance();

        RM_Task task = new RM_Task(dbc);
        task.setName(TASK_NAME);
        task.updateInstance();
        // Links the stored task to the stored request.
        jobRequest.addInstanceByRM_TaskJobRequest(task);
    }
}
