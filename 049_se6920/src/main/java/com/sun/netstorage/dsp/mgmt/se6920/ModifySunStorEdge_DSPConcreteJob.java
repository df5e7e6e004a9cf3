package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * Allow certain parameters in the Job instance to be modified.<br>
 * Allow management of the Job's "lifecycle".<br>
 * This raw CIM mofifier is "underneath" Job management of lun/volume creation.<br>
 *  
 * @file ModifySunStorEdge_DSPConcreteJob.java
 */
public class ModifySunStorEdge_DSPConcreteJob extends ModifyModule {
    /** Class Name for log messages */
    private static String CLASSNAME = 
                      "ModifySunStorEdge_DSPConcreteJob";
    /** Class name of Internal and UI Jobs */
    private static String CONCRETE_JOB_CLASSNAME = "SunStorEdge_DSPConcreteJob";
    /** Class name of Internal and UI Jobs */
    private static String UI_JOB_CLASSNAME =         "SunStorEdge_DSPUIJob";
    /** used for name of XML Section enclosing all jobs/volume creation */
    public static final String XML_LUN_CREATION_JOBS = "LUN_CREATION_JOBS";
    /** used for name of XML Section enclosing all jobs/volume creation, Begin */
    private static final String XML_LUN_CREATION_JOBS_B = 
                                             "<"+XML_LUN_CREATION_JOBS+">";
    /** used for name of XML Section enclosing all jobs/volume creation, End */
    private static final String XML_LUN_CREATION_JOBS_E = 
                                             "</"+XML_LUN_CREATION_JOBS+">";
    /** name of the invoke method that kills a job */
    private static final String KILL_JOB =           "killJob";
    /** Use for dealing with outstanding jobs*/
    private List jobList = Collections.synchronizedList(new ArrayList());
    /** Get the whole job list*/
    private List getJobList() {
        return jobList;
    }

    private static final String sccs_id =
            "@(#)ModifySunStorEdge_DSPConcreteJob.java    1.16    05/07/29     EXAMPLE";

    /**
     * Constructor.
     * @param array storage reference
     */
    public ModifySunStorEdge_DSPConcreteJob(final ArrayObject array) {
        super(array);
    }
    
    /** look in cim job is for cimJobPath in the list of jobs
     * and return it if found.
     * 
     * @param cimJobPath job id to match to the job object
     * @return return the requested job
     * @throws CIMException if it cannot be found
     */
    public DspJob findCimJob(final CIMObjectPath cimJobPath) 
                                throws CIMException {
        final String METHOD = "findCimJob";
        // The caller's path is changed in place, so its namespace ends up as the fixed namespace
        // or empty after the call.
        Trace.info(this, METHOD, " Begin ");
        // XXX while this makes the find work, and fixed the failure,
        // we need to evaluate how to properly fix this problem.
        // while this will work, it wont work on all the things we might do
        // with the path. We need to do this to fill in all the fields
        // correctly to the path will match something else. Thsi is more a 
        // patch now
        
        // try w/o name space
        cimJobPath.setNameSpace("");
        // The list is a synchronizedList, but iterating over it still needs its own lock to avoid
        // ConcurrentModificationException.
        synchronized (getJobList()) {
            for (Iterator it = getJobList().iterator(); it.hasNext();) {
                DspJob job = (DspJob) it.next();
                if (job.getCimJobPath().equals(cimJobPath)) {
                    Trace.info(this, METHOD, " Found the job ");
                    return job;
                }
            }
        }
        
        // set the namespace. This has to be non-null for equals
        cimJobPath.setNameSpace("\\root\\se6x20\\");
        synchronized (getJobList()) {
            for (Iterator it = getJobList().iterator(); it.hasNext();) {
                DspJob job = (DspJob) it.next();
                if (job.getCimJobPath().equals(cimJobPath)) {
                    Trace.info(this, METHOD, " Found the job ");
                    return job;
                }
            }
        }
        Trace.info(this, METHOD, " Couldn't find the job ");
        // Not finding the job in either pass is reported as CIM_ERR_NOT_FOUND; callers use this to
        // tell an unknown job from other errors.
        throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
    }
    
    /** add a 'new' volume creation job to list of jobs we know about
     * @param dspJob the new volume creation job
     */
    public void addNewJobToList(final DspJob dspJob) {
        final String METHOD = "addNewJobToList";
        Trace.info(this, METHOD, " Begin ");
        getJobList().add(dspJob);
    }
    
    /** deleting a volume-creationg job from the list.
     * @param dspJob volume-creation job to be deleted
     */
    public void removeJobFromList(final DspJob dspJob) {
        final String METHOD = "removeJobFromList";
        Trace.info(this, METHOD, " Begin ");
        // Removal uses the job's equals, so a job that is not in the list is a no-op.
        getJobList().remove(dspJob);                                      
    }
    
    /** for use in check jobs, copy the list under semaphor
     * @return copy of job list for safe use.
     */
    private List copyJobList() {
        // The snapshot is taken under the list lock, so callers can then walk it without holding
        // the lock.
        List jobListCopy = new ArrayList();
        synchronized(getJobList()){
            for (Iterator it = getJobList().iterator(); it.hasNext();) {
                DspJob job = (DspJob) it.next();
                jobListCopy.add(job);
            }
        } 
        return jobListCopy;
    }

    /** return the hostname used to submit the job
     * @param cimJobPath path of the job instance
     * @return hostname that submited the job, or null if the job is unknown
     * @throws CIMException if the job lookup fails
     */
    public static String getHostname(final CIMObjectPath cimJobPath)
                                     throws CIMException {
        CIMInstance job = 
                RequestBroker.getInstance().findInstance(cimJobPath);
        if (job == null) {
            return null;
        }
        // Assumes the job instance has a SystemName property with a value; if either is missing
        // this throws NullPointerException.
        String hostname = (String) job.getProperty("SystemName")
                                        .getValue().getValue();                            
        return hostname;
    }
    
    /** check all outstanding jobs for completion */
    public void  checkOutstandingJobs() {
        final String METHOD = "checkOutstandingJobs";
        Trace.methodBegin(this, METHOD);

        // to prevent hangup in call for job completion
        // scanned instances copied from global list
        List jobListCopy = copyJobList();
        
        for (Iterator it = jobListCopy.iterator(); it.hasNext();) {
            DspJob job = (DspJob) it.next();
            if (!job.isComplete()) {
                Trace.info(this, METHOD, " Checking job " 
                                         + job.getCimJobId() 
                                         + " for completion");
                job.checkForJobCompletion();
            } else {
                Trace.info(this, METHOD, " Skipping completed job "
                                         + job.getCimJobId());                
            }
        }
        Trace.methodEnd(this, METHOD);
    }
    
    /** check outstanding volume-modification jobs for completion
     * @param volWwn volume wwn to check for
    */
    public void  checkOutstandingVolumeModificationJobs(
            final String volWwn) {
        final String METHOD = "checkOutstandingVolumeModificationJobs";
        Trace.methodBegin(this, METHOD);
        
        // to prevent hangup in call for job completion
        // scanned instances copied from global list
        List jobListCopy = copyJobList();
       
        for (Iterator it = jobListCopy.iterator(); it.hasNext();) {
            DspJob job = (DspJob) it.next();
            if (!job.isComplete()) { 
                if (job instanceof DspJobVolumeModification) {
                    DspJobVolumeModification volJob = 
                            (DspJobVolumeModification) job; 
                    Trace.info(this, METHOD, " Checking job " 
                               + job.getCimJobId() 
                               + " for completion");
                    // Only volume-modification jobs react to a state change of volWwn; other
                    // incomplete jobs are skipped.
                    volJob.checkTargetStateChange(volWwn);
                } else {
                    Trace.info(this, METHOD, " Skipping job "
                            + job.getCimJobId()
                            + " - not DspJobVolumeModification subclass");
                }
            } else {
                Trace.info(this, METHOD, " Skipping completed job "
                                         + job.getCimJobId());                
            }
        }
        Trace.methodEnd(this, METHOD);
    }

    /**
     * Nothing to clean up.
     * {@inheritDoc}
     */
    public void shutdown() {
    }

    /**
     * Handle set, delete and kill requests on job instances.
     * {@inheritDoc}
     */
    public boolean handleRequest(final ModifyRequest request) 
        throws CIMException, ArrayException, StorEdgeIOException {
        
        final String METHOD = "handleRequest";
        Trace.info(this, METHOD, " Begin ");
        String classname = request.getCIMClassName();
        
        // Both the concrete and the UI job classes are handled here; any other class is left for
        // other modules.
        if (!classname.equals(CONCRETE_JOB_CLASSNAME)
                && !classname.equals(UI_JOB_CLASSNAME)) {
            return false;
        }
        
        CIMObjectPath cimJobPath = request.getObjectPath();

        if (request instanceof SetRequest) {
            Trace.info(this, METHOD,
                    " SetRequest ");
            // find the cim Job and tell it to process the updated attributes; a failure,
            // including an unknown job, is passed back to the caller
            DspJob job = findCimJob(cimJobPath);
            job.updateAttributes((SetRequest) request);
            return true;
        } else if (request instanceof CreateRequest) {
            Trace.info(this, METHOD,
                    " CreateRequest ");
            throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
        } else if (request instanceof DeleteRequest) {
            Trace.info(this,
                    METHOD, " DeleteRequest ");
            // delete the job. Throw exception if its active
            DspJob dspJob = null;
            try {
                // An unknown job still has its cached CIM instance removed before the not-found
                // error is rethrown to the client.
                dspJob = findCimJob(cimJobPath);
            } catch (CIMException e) {
                Trace.info(this, METHOD,
                        " Job not found in internal job list ");
                // need to delete the cim job instance
                RequestBroker.getInstance().deleteSyntheticCacheInstance(cimJobPath);
                // but then rethrow the exception because the internal job list
                // did not have the job instance
                throw e;
            }

            CIMInstance cimJob = RequestBroker.getInstance().
                                                findInstance(cimJobPath);
            if (cimJob == null) {
                throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
            }
            String status = (String) cimJob.getProperty("JobStatus")
                                            .getValue().getValue();
            // disallow delete if not completed or 
            // killed but not removed from list yet.
            if (!dspJob.isCompletionSet()) {
                Trace.info(this, METHOD,
                " Can't delete an active job with a status of "
                + status);
                throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
            }
            dspJob.deleteJob();
            Trace.info(this, METHOD,
                " DeleteRequest complete");
            return true;
        } else if (request instanceof InvokeRequest) {                
        	Trace.info(this, METHOD, " InvokeRequest ");
        	InvokeRequest invokeRequest = (InvokeRequest)request;
        	
        	if (invokeRequest.getMethodName().equalsIgnoreCase(KILL_JOB)) {
                Trace.info(this, METHOD, " Kill job request ");
                // find the job and ask it to kill itself
                DspJob job = null;
            	try {
            	    // If the job cannot be found, only the cached CIM instance is removed and the
            	    // request still succeeds.
            	    job = findCimJob(cimJobPath);
            	} catch (Exception e) {
                    // remove the cim job instance
                    RequestBroker.getInstance().
                                  deleteSyntheticCacheInstance(cimJobPath);
            	}
                // A kill that fails is reported back to the caller.
                if (job != null) {
                    try {
                        job.kill();
                    } catch (Exception e) {
                        Trace.info(this, METHOD, " Kill job failed: " + e);
                        throw new CIMException(CIMException.CIM_ERR_FAILED);
                    }
                }
                return true;
                
        	} else {
                Trace.info(this, METHOD, " Unsupported InvokeRequest: "
                        + invokeRequest.getMethodName());				
                throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
			}
        }                                    
        // Modify requests of unknown types fall through and return false, so the request is left
        // unhandled.
        Trace.warn(this, METHOD, " Unsupported Request ");
        return false;
    }
    
    /**
     * Write the (empty) job section to the persistence stream.
     * <PRE>
     * <LUN_CREATION_JOBS>
     * </LUN_CREATION_JOBS>
     * </PRE>
     * @param stream where to write
     */
    public void persistToXml(final FileOutputStream stream)
    throws CIMException, IOException {
        final String METHOD = "persistToXml";
        Trace.info(this, METHOD, " Begin ");
        
        // Jobs are never persisted; only an empty section is written so the file layout stays the
        // same.
        SunStorEdge_DSPPersistenceManager
        .writeStringToStream(stream, XML_LUN_CREATION_JOBS_B + "\n  ");
    
        SunStorEdge_DSPPersistenceManager
            .writeStringToStream(stream, XML_LUN_CREATION_JOBS_E + "\n  ");    
        
        Trace.info(this, METHOD, " End ");
    }
    
}
