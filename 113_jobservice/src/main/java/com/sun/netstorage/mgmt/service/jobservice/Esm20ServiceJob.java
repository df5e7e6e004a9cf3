package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Job;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SensitiveJobArgument;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;

/**
 * Abstract class that defines the ServiceJob implementation for ESM 2.0
 * persistence services.
 */
public abstract class Esm20ServiceJob extends ServiceJob {
    
    /**
     * retrieve sensitive args
     */    
    public static void retrieveSensitiveArgs() {

        // Reloads the static set of sensitive argument names. Each call replaces the set rather
        // than adding to it.
        Delphi delphi = new Delphi();
        
        try {
            RM_SensitiveJobArgument argument = new RM_SensitiveJobArgument(delphi);
            DataBean records[] = argument.getMultipleInstances();
            delphi.commitTransaction();
            // The set is replaced only after the query and commit succeed, so names left by an
            // earlier call stay in place until then.
            sensitiveArguments = new HashSet();
            for (int count = 0; count < records.length; count++) {
                sensitiveArguments.add(
                    records[count].getProperty("ArgumentName"));
                if (tracer.isInfo()) {
                tracer.info(
                    new StringBuffer("Sensitive Argument: ")
                    .append(records[count].getProperty("ArgumentName"))
                    .toString());                
                }
            }
        } catch (DelphiException dbe) {
            // On a database error the set becomes null rather than empty. Code that reads it must
            // treat null as "unknown", not as "no sensitive arguments".
            tracer.exceptionESM(Level.SEVERE, 
                "Esm20ServiceJob",
                "getSensitiveArgs",
                "couldn't get sensitive argument list",
                dbe);
            try {
                if (delphi.inTransaction()) {
                    delphi.rollbackTransaction();
                }
            } catch (Throwable ignore) {
            }
            // couldn't get it, set it to null
            sensitiveArguments = null;
        } finally {
            // Failures while disconnecting are ignored, so this method never throws.
            if (delphi.isConnected()) {
                try {
                    delphi.disconnectFromDatabase();	
                } catch (Throwable ignore) {
                }
            }
        }
    }

    /** 
     * Constructor.
     * 
     * @param   id                    Job ID.
     * @param   name                  FQN of class providing the
     *                                implementation for this ServiceJob.
     * @param   priority              Job queue ordering priority.
     * @param   service               Executor for this job.
     * @param   options               Job execution options
     *
     * @param   requestName           Symbolic name for Job Request
     * @param   jobOwnerId            Job owner
     * @param   jobInputParameterNameValuePairs Name value pairs for Job
     *
     * @throws  ESMException          General error during construction of
     *                                the Job Request
     */
    protected Esm20ServiceJob(String id,
                  String name,
                  int priority,
                  MiddleTierJobService service,
                  String[] options,
                  String requestName,
                  String jobOwnerId,
                  Map jobInputParameterNameValuePairs) throws ESMException {
        super(id, name, priority, service, options, requestName, jobOwnerId,
                jobInputParameterNameValuePairs);
    }
    
    /**
     * Create an instance of the persistence class for this class.
     * 
     * @return instance of a class that implements JobPersistence
     *
     * @throws ESMException  general error encountered
     * 
     */
    protected JobPersistence createJobPersistence()
        throws ESMException {
        
        return new JobPersistenceImpl();
        
    }
    
    /**
     * Sets the status on the job and updated the record in the database.
     * <P>
     * For distributable jobs without a completion status, other than the
     * running status, only the status of the job record is updated.
     * 
     * @param   status          Status of the job.
     * @param   completionStatus Completion status of the job
     * @param   completionCode  Completion code of the job
     * 
     * @throws  ESMException    General error encountered.
     */
    public void setStatusAndUpdateJob(
        String status, String completionStatus, String completionCode)
            throws ESMException {
            
        // Distributable jobs update the job record's status directly
        if (this.isDistributable() &&
            (completionStatus == null) && 
            !SharedResult.JOB_RUNNING.getStatusString().equals(status)) {
            
            // A null status is ignored entirely, with no database access and no change to
            // jobStatus.
            if (status != null) {
                Delphi delphi = new Delphi();
                try {
                    delphi.connectToDatabase();
                    delphi.beginTransaction();
                    
                    RM_Job job = new RM_Job(delphi);
                    job.setJobID(this.getID());
                    // Loads the stored record, probably with a lock given the true argument. The
                    // in-memory status is then refreshed from the stored value before any change.
                    job.getInstance(true);
                    
                    this.jobStatus = job.getJobStatus();
                    
                    // An invalid status leaves the record untouched, but the transaction is still
                    // committed and jobStatus keeps the stored value.
                    if (isValidJobStatus(status)) {
                        this.jobStatus = status;
                        job.setJobStatus(status);
                        job.setStatusUpdateTime(new Date());
                        job.updateInstance();
                    }
                    
                    delphi.commitTransaction();
                    // Disconnects on success. The finally block then finds the connection closed
                    // and skips its own disconnect.
                    delphi.disconnectFromDatabase();
                } catch (DelphiException dbe) {
                    try {
                        if (delphi.inTransaction()) {
                            delphi.rollbackTransaction();
                        }
                    } catch (DelphiException ignore) {
                    }
                    throw dbe;
                } finally {
                    if (delphi.isConnected()) {
                        delphi.disconnectFromDatabase();
                    }
                }
            }
        } else {
            // Non-distributable jobs, running statuses and calls with a completion status all take
            // the base-class path.
            super.setStatusAndUpdateJob(status, completionStatus, completionCode);
        }
        return;
               
    }
    
}
