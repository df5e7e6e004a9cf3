package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Job;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobManager;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.UnhandledException;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Esm20JobManager is responsible for processing submissions, managing the job
 * queue, running jobs, and detecting job dependencies.
 * 
 */
public class Esm20JobManager extends JobManager {

    /**
     * Create an instance of the persistence class for this class.
     * 
     * @return instance of a class that implements JobManagerPersistence
     *
     * @throws ESMException  general error encountered
     * 
     */
    protected JobManagerPersistence createPersistence()
        throws ESMException {
        
        return new JobManagerPersistenceImpl();
        
    }
    
    /**
     * Method that returns the proper hash that is used for keying
     * DBean data.
     */
    protected Map getJobDestKeys() throws ESMException {
        // These keys identify this manager's job destination record. Name and SystemName together
        // are derived from the local host and port, so two managers on one host differ only by
        // port or by the distributed flag.
        Map jobDestKeys = new HashMap();
        jobDestKeys.put("CreationClassName",
            "StorEdge_RM_JobDestination");
        jobDestKeys.put("SystemCreationClassName",
            "StorEdge_RM_JobDestination");
        InetAddress myaddr = null;
        String myname = null;
        
        try {
            // A host name that cannot be resolved is fatal here, because Name and SystemName both
            // depend on it.
            myaddr = InetAddress.getLocalHost();
            myname = myaddr.getHostName();
        } catch (UnknownHostException uhe) {
            throw new UnhandledException(uhe);
        }
        
        // Retrieve the property for the rmi port
        String rmiPort = ESMProperties.returnPropertyValue("SERVICE_RMI_PORT");
        // The port comes from the ESM properties first, then the system property, then 4099. For
        // example, with nothing set and the distributed flag on, SystemName becomes
        // "MTJM_Distributed:<address>:4099".
        if ((rmiPort == null) || (rmiPort.length() == 0)) {
            rmiPort = System.getProperty("SERVICE_RMI_PORT",
                Integer.toString(4099));        
        }

        String identifier = new StringBuffer("MTJM")
            .append(distributedFlag ? "_Distributed" : "").toString();   
                    
            // Name uses a dot and the host name, while SystemName uses colons, the numeric address
            // and the port.
            jobDestKeys.put("Name",
                new StringBuffer(identifier)
                    .append(".")
                    .append(myname).toString());
            jobDestKeys.put("SystemName",
                new StringBuffer(identifier).append(":")
                    .append(myaddr.getHostAddress())
                    .append(":")
                    .append(rmiPort)
                    .toString());
            
            return jobDestKeys;
        
    }
    
    
    
    /**
     * Boot the list of jobs to start.
     */
    protected void bootjobs() {
        
        // Submits the master startup job once at boot. A failure is only traced and never
        // rethrown, so booting continues even if the job cannot be submitted.
        tracer.entering(this);
        
        try {
            
            // Submit the Master Startup job
            Map config = new HashMap();
            JobRequestImpl req = new JobRequestImpl("FirstMTJob",
                "com.sun.netstorage.mgmt.service.servicetierjobs.startupjobs.FirstMTJob",
                "ESMOMTask",
                config, 
                new String[] {"Asynchronous", "NotTracked"},
                10000,
                SharedResult.JOB_OWNER_USER.getStatusString());
        
            if (tracer.isInfo()) {
                tracer.infoESM(this.getClass(), 
                    "Run Master Startup job");
            }
            this.submit(EsmContextInfo.SYSTEM_CONTEXT, req);
            
        } catch (java.lang.Exception e) {
            // The failure is always logged as severe, whatever the trace level.
            tracer.exceptionESM(this, Level.SEVERE,
                "Exception caught while submitting the master startup job.",
                e);
        }
        tracer.exiting(this);
        
        return;
    }
    
    /**
     * Submits an Agent Cancel Job request for execution.
     * <P>
     * 
     * The job is submitted asynchronously in the system context, is not
     * audited and not tracked.
     * <P>
     * 
     * @param   name                Cancel job name that is being submitted
     *                              
     * @return  ESMResult           The result of submitting the job, or
     *                              FAILED if the submission raised an exception
     * 
     * @throws ESMException         If serious error processing the submission.
     */
    public ESMResult submitAgentCancelJob(String name)
        throws ESMException 
    {
        
        // Any exception from building or submitting the request is traced and turned into FAILED.
        // Callers therefore get an exception only from the tracer calls, never from the submission
        // itself.
        tracer.entering(this);

        try {
            
            // Formulate a submit request for Agent Cancel Job
            Map config = new HashMap();
            
            String jobClassName = 
                "com.sun.netstorage.mgmt.component.aci.ACICancelJob";

            // The cancel job reads the target name from its configuration under the key "name".
            config.put("name", name);

            JobRequestImpl req = new JobRequestImpl("ACICancelJob",
                jobClassName,
                "ACICancelJob",
                config, 
                new String[] {"NoAudit", 
                              "Asynchronous", 
                              "NotTracked"},
                10000,
                SharedResult.JOB_OWNER_USER.getStatusString());
        
            if (tracer.isInfo()) {
                tracer.infoESM(this.getClass(), 
                    "Submitting ACI Cancel job");
            }
            
            return this.submit(EsmContextInfo.SYSTEM_CONTEXT, req);
            
        } catch (java.lang.Exception e) {
            if (tracer.isFine()) {
                tracer.severeESM(this.getClass(), e.getMessage());
            }
        }
                
        // Reached only on the exception path, because a successful submit returns from inside the
        // try block.
        tracer.exiting(this);
        
        return ESMResult.FAILED;

    }

    /**
     * Get the RMI registered name for the RMI process.
     * 
     * @param   distSuffix          Name appended to the RMI URL.
     *
     * @return String containing the registered name of the object.
     * 
     */
    String getDistributedName(String distSuffix) throws ESMException {

        // Return just the distributed name without changing the flag.
        try {
            
            // Check permission to connect to the local host
            SecurityManager security = System.getSecurityManager();
            // Without an installed security manager the permission check is skipped.
            if (security != null) {
                security.checkConnect("localhost", -1);
            }
        
            InetAddress myaddr = null;
            String myname = null;
        
            myaddr = InetAddress.getLocalHost();
            myname = myaddr.getHostAddress();
        
            // Retrieve the property for the rmi port
            String rmiPort =
                ESMProperties.returnPropertyValue("SERVICE_RMI_PORT");
            if ((rmiPort == null) || (rmiPort.length() == 0)) {
                rmiPort = System.getProperty(
                    "SERVICE_RMI_PORT", Integer.toString(4099)); 
            }    
        
            return new String(new StringBuffer("rmi://")
           .append(myname).append(":").append(rmiPort).append("/")
           .append(distSuffix).toString());
        
        } catch (java.lang.SecurityException se) {
            throw new UnhandledException(se);
        } catch (java.net.UnknownHostException uhe) {
            throw new UnhandledException(uhe);
        }
        
    }
    
    /**
     * cleanup database and stuff
     */
    public void cleanup() {
        
        // if distributed, cleanup distributed state
        if (distributedFlag) {
            // Each cleanup step catches Throwable, so a failure in the distributed cleanup never
            // prevents the job cleanup that follows.
            try {
                RM_JobManager.cleanup(distRegisteredName);
            } catch (Throwable th) {
                tracer.exceptionESM(this, Level.WARNING,
                    "Exception caught during distributed job manager cleanup.",
                    th);
            }
        }
        
        // Always cleanup jobs
        try {
            RM_Job.cleanupJobs(this.jobDestinationKeys,
                         this.distributedFlag);
        } catch (Throwable th) {
            tracer.exceptionESM(this, Level.WARNING,
                "Exception caught during job cleanup.",
                th);
        }
    }
    
    /**
     * retrieve sensitive args
     */
    public void retrieveSensitiveArgs() {
        Esm20ServiceJob.retrieveSensitiveArgs();
    }
    
    
    /**
     * Hook from job service to dump state to a StringBuffer.
     *
     * @param   detailLevel detail level (not used).
     *
     * @return  String describing the state.
     */
    public Object dumpState(int detailLevel) {

        // The detail level is ignored and only the job maps are dumped.
        StringBuffer state = new StringBuffer();
            
        // Dump job maps.
        super.dumpJobMaps(state);
            
        return state.toString();

    }
    
}
