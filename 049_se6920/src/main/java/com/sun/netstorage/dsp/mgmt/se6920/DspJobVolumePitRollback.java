/*
 * Manages the CIM job for a point-in-time rollback of a DSP volume and stops it on request. Once
 * the job is built, findOrAddTarget attaches an event target that both points back to the job and
 * is stored as the job's target, and createPropertyChangeListener needs that target to exist.
 * Callers may store an abort page and token vector with setAbortParms or clear them with
 * disableAbortRequest. kill posts those tokens to the DSP, logs whether the abort succeeded, and
 * then hands off to the superclass kill.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.Vector;

public class DspJobVolumePitRollback extends DspJobVolumeModification {

    private static final String CLASSNAME = "DspJobVolumePitRollback";
    private static final String VOLUME_PIT_ROLLBACK_DESCRIPTION= "PITRollback";
    private static final String VOLUME_PIT_ROLLBACK_JOBNAME= "PITRollback";
    
    /**
     * Stays null until setAbortParms runs; kill sends an abort only when both this page and its
     * parameter vector are non-null.
     */
    private String rollbackAbortPage = null;
    private Vector rollbackAbortPageParms = null;
    
    public String getRollbackAbortPage()
    {
        return rollbackAbortPage;
    }
    
    public void setRollbackAbortPage(String rollbackPage)
    {
        rollbackAbortPage = rollbackPage;
    }

    public Vector getRollbackAbortPageParms()
    {
        return rollbackAbortPageParms;
    }
    
    public void setRollbackAbortPageParms(Vector rollbackPageParms)
    {
        rollbackAbortPageParms = rollbackPageParms;
    }    

    private static final String sccs_id =
        "@(#)DspJobVolumePitRollback.java    1.11    05/04/22   SMI";
    
    // Constructor
    DspJobVolumePitRollback(ArrayObject dsp)
    {
        super(dsp);
        String METHOD = "Constructor";
        Trace.methodBegin(this, METHOD);
            
        // The description and the job name share the same value for this job type.
        setCimDescription(VOLUME_PIT_ROLLBACK_DESCRIPTION);
        setCimJobName(VOLUME_PIT_ROLLBACK_JOBNAME);

        Trace.methodEnd(this, METHOD);
    }

    public synchronized DspPropertyVolumeModified createPropertyChangeListener(
                                                                               ArrayObject dsp)
    {
        String METHOD = "createPropertyChangeListener";
        Trace.methodBegin(this, METHOD);
        
        // findOrAddTarget must run first; without a target no listener is built and the caller
        // receives null.
        if (getTarget() == null) {
            Trace.error(this, METHOD, " Event target not set - " +
                        "unable to create a change listener");
            return(null);
        }
        // The listener is bound to the target that is current now, so a later findOrAddTarget call
        // does not rebind an existing listener.
        return(new DspPropertyVolumePitRollback(dsp, getTarget()));
    }

    /**
     * Sets the abort parms for this instance
     * @param - page - The page to access
     * @param - abortTokens - Vector of token=value strings to reset the pit volume
     */
    public synchronized void setAbortParms(String page, Vector abortTokens)
    {
        String METHOD = "setAbortParms";
        Trace.methodBegin(this, METHOD);
        setRollbackAbortPage(page);
        setRollbackAbortPageParms(abortTokens);
    }

    /**
     * Clears the abort parms for this instance
     */
    public synchronized void disableAbortRequest()
    {
        String METHOD = "disableAbortParms";
        Trace.methodBegin(this, METHOD);
        // Clearing either value would be enough to make kill skip the abort; both are cleared so
        // the getters agree.
        setRollbackAbortPage(null);
        setRollbackAbortPageParms(null);
    }

    /**
     * Sends the rollback abort request if needed, then kills this CIM job
     * 
     */
    public synchronized void kill()
    {
        String METHOD = "kill";
        Trace.methodBegin(this, METHOD);

        Trace.info(this, METHOD, " Killing job " + getCimJobId());
        DspResults results;
        
        // Send the abort request to the DSP if we're not at 100% and have the necessary action page
        // If rollback is at 100, there's not much point to sending an abort request - the job is
        // done
        
        if (getRollbackAbortPage() != null && getRollbackAbortPageParms() != null &&
            getPercentComplete() != 100) {
            // Reached only when abort parameters are set and progress is not 100; for example, at
            // 40 percent the abort is sent, while at 100 percent the job is left to finish.
            Trace.info(this, METHOD, " " + getCimJobId() + 
                       " Sending PIT Rollback abort request ");
            try {
                // A failed request comes back as a result whose return code is traced, not as an
                // exception; any exception is caught by the outer handler, so the superclass kill
                // still runs.
                results = DevComm.getInstance().postWithDspResults(getDsp(),
                                                                   getRollbackAbortPage(),
                                                                   getRollbackAbortPageParms());
                if (results.requestSucceeded()) {
                    Trace.info(this, METHOD, " " + getCimJobId() + 
                               " PIT Rollback abort request succeeded");
                } else {
                    Trace.info(this, METHOD, " " + getCimJobId() + 
                               " PIT Rollback abort request failed - " + 
                               "RC = " + results.getReturnCode());
                }
                // A separate try keeps a logging error, such as a NullPointerException when no
                // target is set, from being reported as a failed abort request.
                try {
                    String[] logArgs = new String[2];
                    // The log message receives two arguments: the target volume wwn and the DSP
                    // host name.
                    logArgs[0] = getTarget().getTargetVolumeWwn();
                    logArgs[1] = getDsp().getHost();
                    String pitResetMsg;
                    // The log key is picked with the same requestSucceeded test that drove the
                    // trace above.
                    if (results.requestSucceeded()) {
                        pitResetMsg = new String ("DSP_VOLUME_PIT_ROLLBACK_ABORT_OK");
                    } else {
                        pitResetMsg = new String ("DSP_VOLUME_PIT_ROLLBACK_ABORT_FAILED");
                    }
                    LogAPI.staticLog(pitResetMsg, logArgs, null);
                } catch (Exception e) {
                    // logging failures are ignored
                }
            } catch (Exception e) {
                Trace.error(this, " " + getCimJobId() + 
                            " PIT Rollback abort request took an exception", e);
            }                       
        } else {
            Trace.info(this, METHOD,  " " + getCimJobId() 
                       + " Rollback already complete and/or abort parms not set.  " + 
                       "Skipping PIT Rollback abort request ");                
        }
        Trace.info(this, METHOD,  " " + getCimJobId() + " Calling superclass kill()");
        // Runs on every path: after an abort was sent, after an abort was skipped, or after the
        // request threw.
        super.kill();
        Trace.info(this, METHOD,  " " + getCimJobId() + " complete");
    }

    public synchronized DspEventTarget findOrAddTarget(String targetWwn)
    {
        String METHOD = "findOrAddTarget";
        Trace.methodBegin(this, METHOD);
        Trace.info(this, METHOD, " " + getCimJobId() + " Creating a target using " +
                   targetWwn + " for this job");
        // Each call builds a new target rather than looking one up, so the wwn given last replaces
        // any earlier target held by the job.
        DspEventTargetPitRollback target = 
            new DspEventTargetPitRollback(getDsp(), targetWwn);
        target.setJob(this);
        setTarget(target);
        return(target);
    }
}
