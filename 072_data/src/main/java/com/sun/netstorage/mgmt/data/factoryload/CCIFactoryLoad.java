/*
 * Seeds the database with nine CCI job definitions. For each code 0..8 it takes a name from
 * jobMap, saves an RM_JobRequest, links it through a new RM_JobRequestConfig to the RM_JobConfig
 * named "SynchNotTrackedNoAudit", then saves an RM_Task and attaches it to the request. Every name
 * is derived from the map value: code 8, "Synchronize", gives job class PATH_TO_JOBS +
 * ".Synchronize", task "esm.cr.SynchronizeTask", job "SynchronizeJob" and config
 * "SynchronizeConfig". LoadTaskMap must run before the loop. createFactoryData commits on success,
 * and on failure rolls back and rethrows.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.HashMap;

/**
 * Populates the ESM DB with all relevant CCI data required by the ESM
 * application.
 */

public class CCIFactoryLoad
{
    protected static ESMTracer tracer = new ESMTracer("com.sun.netstorage.mgmt.data.factoryload.CCIFactoryLoad");
    /**
     * Must equal the number of codes put in jobMap. A larger value makes jobMap.get return null,
     * which would build names such as "nullJob".
     */
    static final int MAX_JOBS = 9;
    static final int REGISTER_ESMOM = 0;
    static final int REGISTER_ARPS = 1;
    static final int REGISTER_SCANNER = 2;
    static final int REGISTER_TARGET = 3;
    static final int UNREGISTER_ESMOM = 4;
    static final int UNREGISTER_ARPS = 5;
    static final int UNREGISTER_SCANNER = 6;
    static final int UNREGISTER_TARGET = 7;
    static final int SYNCHRONIZE = 8;
    public static final String PATH_TO_JOBS =  
        "com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs";
    private static String BASE = "esm.cr.";
    private static String TASK = "Task";
    private static String JOB = "Job";
    private static String CONFIG = "Config";
    private static String JOB_ID = "NONE";
    private static String JOB_CONFIG_NAME = "SynchNotTrackedNoAudit";
    private static Long MAX_RUN_DURATION = new Long(100000);
    /**
     * Static and shared by every call; each call refills the same nine keys, so the map is
     * overwritten and does not grow.
     */
    private static HashMap jobMap = new HashMap();
    
    CCIFactoryLoad() {
    }
    
    private static void LoadTaskMap(){
        jobMap.put(new Integer(REGISTER_ESMOM), "registerESMOM");
        jobMap.put(new Integer(REGISTER_ARPS), "registerARPS");
        jobMap.put(new Integer(REGISTER_SCANNER), "registerScanner");
        jobMap.put(new Integer(REGISTER_TARGET), "registerTarget");
        jobMap.put(new Integer(UNREGISTER_ESMOM), "unregisterESMOM");
        jobMap.put(new Integer(UNREGISTER_ARPS), "unregisterARPS");
        jobMap.put(new Integer(UNREGISTER_SCANNER), "unregisterScanner");
        jobMap.put(new Integer(UNREGISTER_TARGET), "unregisterTarget");
        jobMap.put(new Integer(SYNCHRONIZE), "Synchronize");
    }
        
          
    static void createFactoryData(Delphi delphi)
        throws Exception {

        tracer.info("\nCreating CCI Job Request and associations...");
        boolean rolledBack = false;
      try {
        
        LoadTaskMap();            
        for(int i=0; i < MAX_JOBS; i++){
            Integer value = new Integer(i);
            System.out.println("Loading CCI job = " + jobMap.get(value));
            RM_JobRequest jobRequest = new RM_JobRequest(delphi);
            jobRequest.setJobOwnerType(SharedResult.JOB_OWNER_USER.getStatusString());
            jobRequest.setMaxRunDuration(MAX_RUN_DURATION);
            jobRequest.setJobClass(
                PATH_TO_JOBS + "." + jobMap.get(value));
            // The task name set here must match the RM_Task name set below, because both are built
            // from the same expression.
            jobRequest.setTaskName(BASE + jobMap.get(value) + TASK);
            jobRequest.setJobName(jobMap.get(value) + JOB);
            jobRequest.setJobID(JOB_ID);
            jobRequest.updateInstance();

            
            RM_JobConfig jobConfig = new RM_JobConfig(delphi);
            jobConfig.setName(JOB_CONFIG_NAME);
            jobConfig.setName(JOB_CONFIG_NAME);
            // Loads the configuration row chosen by the name set above; every request is linked to
            // this one shared configuration.
            jobConfig.getInstance();
            
            
            RM_JobRequestConfig reqConfig = jobConfig.
                addInstanceByRM_JobRequestConfig(jobRequest);
            reqConfig.setName(jobMap.get(value)+ CONFIG);
            reqConfig.updateInstance();
            
            RM_Task task = new RM_Task(delphi);
            task.setName(BASE + jobMap.get(value) + TASK);
            task.updateInstance();
            
            // Runs only after both the request and the task have been saved with updateInstance.
            jobRequest.addInstanceByRM_TaskJobRequest(task);
        }
    

        tracer.info("\nESM DB set up to run CCI jobs...\n");
      } catch (Exception ex) {
          System.out.println(
              "Exception while seeding ESM DB with CCI job data");
          ex.printStackTrace();
          // Tells the finally block to skip the commit once the transaction has been rolled back.
          rolledBack = true;
          try{
              // A failed rollback is ignored so that the original exception is still the one
              // rethrown.
              delphi.rollbackTransaction();
          } catch(DelphiException dex) {
          }
          throw ex;
      }finally {
            // Commits only when the catch block has not rolled back the transaction.
            if (!rolledBack) {
                delphi.commitTransaction();
            }
        }
    }

    public static void main(String[] args) throws Exception
    {
        Delphi delphi = new Delphi();
        // createFactoryData commits on its own, so the commit that follows it runs after that work
        // is already committed.
        delphi.beginTransaction();
        createFactoryData(delphi);
        delphi.commitTransaction();
    }
    
}
