/*
 * Serves modify requests aimed at the two job classes, SunStorEdge_DSPConcreteJob and
 * SunStorEdge_DSPUIJob, and returns false for any other class. Jobs are tracked as DspJob objects
 * in a list that callers fill and empty through addNewJobToList and removeJobFromList, and
 * findCimJob matches request paths against it. A set updates the matched job's attributes, a
 * create is refused, a delete is allowed only for a job in a finished state, and a killJob
 * invocation kills the matched job. persistToXml writes only an empty enclosing element.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class ModifySunStorEdge_DSPConcreteJob
        extends ModifyModule {

    private static String CLASSNAME =
            "ModifySunStorEdge_DSPConcreteJob";
    private static String CONCRETE_JOB_CLASSNAME =
            "SunStorEdge_DSPConcreteJob";
    private static String UI_JOB_CLASSNAME =
            "SunStorEdge_DSPUIJob";
     
    /**
     * Element name used by persistToXml; the two constants below are its opening and closing tags.
     */
    public static final String XML_LUN_CREATION_JOBS =
            "LUN_CREATION_JOBS";
    private static final String XML_LUN_CREATION_JOBS_B =
            "<" + XML_LUN_CREATION_JOBS + ">";
    private static final String XML_LUN_CREATION_JOBS_E =
            "</" + XML_LUN_CREATION_JOBS + ">";
    
    private static final String KILL_JOB = "killJob";
    
    /**
     * Kept in insertion order with duplicates allowed; lookups scan it from the start and removal
     * drops the first equal entry.
     */
    ArrayList jobList = new ArrayList();
    
    private static final String sccs_id =
        "@(#)ModifySunStorEdge_DSPConcreteJob.java"+
        "    1.9    04/03/15     SMI";
     
    private List getJobList() {
        return jobList;
    }
    
    public ModifySunStorEdge_DSPConcreteJob(ArrayObject array) {
        super(array);
    }
        
    /**
     * Given a CIMObject Path for a job, find the DspJob class
     * that corresponds to it. The path is compared first with an empty
     * namespace and then with the "\root\se6x20\" namespace.
     * @param cimJobPath CIM Object Path to job that you are looking for.
     * @throws CIMException CIM_ERR_NOT_FOUND if no matching job exists.
     */
    private DspJob findCimJob(CIMObjectPath cimJobPath)
        throws CIMException {
        final String METHOD = "findCimJob";
        
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");

        // The namespace is set on the caller's path object itself, so after this method the path
        // keeps the namespace of the last pass tried; handleRequest passes the request's own path,
        // and its later lookups with that path use that namespace.
        cimJobPath.setNameSpace("");
        Iterator it = getJobList().iterator();
        while (it.hasNext()) {
            DspJob job = (DspJob)it.next();
            if (job.getCimJobPath().equals(cimJobPath)) {
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Found the job ");
                return job;
            }
        }      
        
        cimJobPath.setNameSpace("\\root\\se6x20\\");
        it = getJobList().iterator();
        while (it.hasNext()) {
            DspJob job = (DspJob)it.next();
            if (job.getCimJobPath().equals(cimJobPath)) {
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Found the job ");
                return job;
            }
        }      
        
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Couldn't find the job ");
        // Thrown only after both passes miss; handleRequest relies on this exception to detect an
        // unknown job.
        throw new CIMException("CIM_ERR_NOT_FOUND");
    }
    
    public void addNewJobToList(DspJob dspJob) {
        final String METHOD = "addNewJobToList";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");
        getJobList().add(dspJob);
    }
    
    public void removeJobFromList(DspJob dspJob) {
        final String METHOD = "removeJobFromList";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");
        getJobList().remove(dspJob);
    }
    
    /**
     * Looks the job up through RequestBroker and returns its SystemName property as a String, or
     * null when no instance is found for the path.
     */
    public static String getHostname(CIMObjectPath cimJobPath)
                throws CIMException {
        CIMInstance job = RequestBroker.getInstance().findInstance(cimJobPath);
        
        if (job == null) {
            return null;
        }
        
        String hostname = (String) (job
            .getProperty("SystemName")
            .getValue()
            .getValue());

        return hostname;
    }
    
    public void shutdown() {
        // Does nothing, nothing to shutdown.
    }
    
    public boolean handleRequest(ModifyRequest request)
            throws CIMException, ArrayException, StorEdgeIOException {
        final String METHOD = "handleRequest";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");
        
        String classname = request.getCIMClassName();

        // Exact, case-sensitive comparison; for example "sunstoredge_dspconcretejob" is not
        // handled here and yields false.
        if (!classname.equals(CONCRETE_JOB_CLASSNAME) &&
            !classname.equals(UI_JOB_CLASSNAME)) {
            return false;
        }
        
        CIMObjectPath cimJobPath = request.getObjectPath();

        // The instanceof checks run in this order; a request that matches none of them falls
        // through to the final false.
        if (request instanceof SetRequest) {
            WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " SetRequest ");
            // Every failure, including a job that cannot be found, is passed back to the caller.
            findCimJob(cimJobPath).updateAttributes(
                (SetRequest)request);
            return true;
        } else if (request instanceof CreateRequest) {
            WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " CreateRequest ");
            throw new CIMException("CIM_ERR_NOT_SUPPORTED");
        } else if (request instanceof DeleteRequest) {
            WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " DeleteRequest ");
            DspJob dspJob = null;
            
            try {
                dspJob = findCimJob(cimJobPath);
            } catch (CIMException e) {
                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " Job not found in internal job list ");
                // The cached instance is dropped and the same not-found exception is rethrown, so
                // the caller still sees the delete fail.
                RequestBroker.getInstance().
                    deleteSyntheticCacheInstance(cimJobPath);
                throw e;
            }
            
            // Uses the path after findCimJob has set its namespace to the one that matched.
            CIMInstance cimJob = 
                RequestBroker.getInstance().findInstance(cimJobPath);
            if (cimJob == null) {
                throw new CIMException("CIM_ERR_NOT_FOUND");
            }
            
            // Read as a String; the check below ignores case, so "COMPLETED" passes while
            // "Running" is refused.
            String status =
                    (String)cimJob.getProperty("JobStatus").getValue().getValue();
            
            // Can't delete a job when it is running, (or we don't know what
            // state it is in).
            if (!status.equalsIgnoreCase("Completed") &&
                    !status.equalsIgnoreCase("Aborted") &&
                    !status.equalsIgnoreCase("Error")) {
                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " Can't delete an active job with a status of " + status);
                throw new CIMException("CIM_ERR_NOT_SUPPORTED");
            }
            
            // Reached only after the job is found, its instance exists and its status is a final
            // one.
            dspJob.deleteJob();

            WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " DeleteRequest complete");
            return true;
        } else if (request instanceof InvokeRequest) {
            WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " InvokeRequest ");
            InvokeRequest invokeRequest = (InvokeRequest)request;
            // Method names are matched ignoring case, so "KillJob" is accepted; any other name is
            // refused with CIM_ERR_NOT_SUPPORTED.
            if (invokeRequest.getMethodName().equalsIgnoreCase(KILL_JOB)) {
                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " Kill job request ");
                DspJob job = null;
                try {
                    job = findCimJob(cimJobPath);
                } catch (Exception e) {
                    // A job that is not found only has its cached instance dropped.
                    RequestBroker.getInstance().
                        deleteSyntheticCacheInstance(cimJobPath);
                }
                // A kill that fails is reported back to the caller.
                if (job != null) {
                    try {
                        job.kill();
                    } catch (Exception e) {
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            " Kill job failed: " + e);
                        // The underlying exception appears only in the trace; the caller gets a
                        // generic CIM_ERR_FAILED.
                        throw new CIMException("CIM_ERR_FAILED");
                    }
                }

               // Returned both after a successful kill and when the job was not in the list and
               // only its cache entry was removed.
               return true;
            } else {
                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " Unsupported InvokeRequest: " + invokeRequest.getMethodName());
                throw new CIMException("CIM_ERR_NOT_SUPPORTED");
            }            
        }

        // Reached for a request of a handled class that is none of the four types checked.
        WBEMDebug.trace2(CLASSNAME + "." + METHOD +
            " Unsupported Request ");
        return false;
    }
        

    /**
     * Persist the Lun creation jobs. Only the enclosing element is
     * written; the jobs themselves are not persisted.
     * @return An empty Lun creation jobs element.
     */
    public String persistToXml() throws CIMException {
        final String METHOD = "persistToXml";

        StringBuffer theXml = new StringBuffer();

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");

        // The result is "<LUN_CREATION_JOBS>\n  </LUN_CREATION_JOBS>\n  ", each tag followed by a
        // newline and two spaces.
        theXml.append(XML_LUN_CREATION_JOBS_B + "\n  ");

        // unimplemented at this time.
        
        theXml.append(XML_LUN_CREATION_JOBS_E + "\n  ");

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " End ");

        return theXml.toString();
    }
    
}
