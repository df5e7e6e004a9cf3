/*
 * Reconciles the job records held in the database with the jobs that the first registered ESMOM
 * reports over CIM, and runs itself as a job under the middle-tier job service. init submits a
 * request for this job. canRun admits one instance at a time through a static counter guarded by
 * activeLock. While an ESMOMStartupJob is active, canRun parks the job on a completion listener so
 * that eventOccurred can resubmit it. execute retries until the ESMOM is reachable and its job
 * service is running, then calls syncJobInfo, which settles the database jobs and passes the
 * unmatched ESMOM jobs to cruftESMOMJobs. Counters on the instance record what was changed, for a
 * summary trace at the end of execute.
 */
package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Job;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.service.jobservice.InitableServiceInterface;
import com.sun.netstorage.mgmt.service.jobservice.JobCompletionEvent;
import com.sun.netstorage.mgmt.service.servicetierjobs.esmomstartupjob.ESMOMStartupJob;
import com.sun.netstorage.mgmt.shared.jobmanager.JobEvent;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.jobmanager.Submittable;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.BaseContextInfo;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;

/**
 * Implements InitableServiceInterface so that init can place the first request for this job; the
 * admitted instance then passes through canRun, execute and, when it had to wait, eventOccurred.
 */
public class ACIJobsSyncJob extends Esm20ServiceJob implements InitableServiceInterface {

    /** Maximum amount of time this job will allow itself to run, in milliseconds */
    private static final int MAX_RUN_DURATION = 100 * 1000; // 100 secs

    /**
     * The delay grows linearly: the attempt with counter n sleeps n * 15 seconds first, so the
     * five retries wait 15, 30, 45, 60 and 75 seconds, 225 seconds in all.
     */
    private static final int SECONDS_BETWEEN_RETRIES = 15;
    /**
     * Bounds the loop in execute: the do-while test cnt++ < RETRY_LIMIT allows attempts with cnt
     * from 0 through 5, six in total, before the job gives up with JOB_FAILED.
     */
    private static final int RETRY_LIMIT = 5;

    /**
     * execute overwrites this with the first registered ESMOM's name before getESMOMJobs and the
     * log calls use it.
     */
    private String esmomName = null;

    /**
     * Class name passed to the service log calls; each constructor replaces it with the runtime
     * class name, and because it is static the latest construction applies to all instances.
     */
    private static String CLASS_NAME = "com.sun.netstorage.mgmt.component.aci.ACIJobsSyncJob";

    /**
     * Count of admitted instances, shared by every instance; it is replaced rather than mutated,
     * so every read and write happens under activeLock and never by locking the Integer itself.
     */
    private static Integer active = new Integer(0);
    /**
     * Monitor for active, activeJobID and isWaiting; it is a separate final object because active
     * is reassigned.
     */
    private static final Object activeLock = new Object();
    /**
     * Per instance: set when this instance takes the slot, so when eventOccurred resubmits this
     * same object, canRun finds its own ID and lets it through.
     */
    private String activeJobID = "";

    /**
     * True while this instance holds the slot but waits for an ESMOMStartupJob to finish;
     * eventOccurred resubmits only while it is true and clears it, so one completion leads to one
     * resubmission.
     */
    private boolean isWaiting = false;

    /**
     * Upper bound on active; with 1, at most one synchronization is admitted at a time.
     */
    public static final int MAX_ACTIVE = 1;

    /**
     * Tallies filled by syncJobInfo and cruftESMOMJobs and reported once in execute's summary
     * trace; the resend and delete counts include calls that failed.
     */
    long numEsmomJobsDeleted   = 0;
    long numDBJobsSetSuccess   = 0;
    long numJobIndicationsResent = 0;

    /**
     * Constructor for the generic job parameters; the only entry read from params is
     * reportGeneratorHost, taken as the initial ESMOM name, and any failure reading it, such as a
     * non-String value, leaves esmomName null.
     */
    public ACIJobsSyncJob (
            String name,
            String owner,
            int runDuration,
            MiddleTierJobService jobService,
            String[] principals,
            String target,
            String methodName,
            Map params)
            throws ESMException {

        super(name, owner, runDuration, jobService, principals, target, methodName, params);

        CLASS_NAME = this.getClass().getName();

        if (null != params) {
            try {
                // set the name of the esmom
                esmomName = (String)params.get("reportGeneratorHost");
            } catch (Exception ex) {
                // ignore
            }
        }
    }

    /**
     * Builds a tracked, asynchronous, system-owned job named JOB_ACI_SYNC_JOBS for the
     * JobsSynchronize method, limited to MAX_RUN_DURATION and aimed at the named ESMOM.
     */
    public ACIJobsSyncJob(
            MiddleTierJobService jobService,
            String target,
            String esmomName)
            throws ESMException {

        super(SharedResult.JOB_ACI_SYNC_JOBS.getStatusString(),
              SharedResult.JOB_OWNER_SYSTEM.getStatusString(),
              MAX_RUN_DURATION,
              jobService,
              new String[]{"Asynchronous", "Tracked"},
              target,
              "JobsSynchronize",
              null);

        this.esmomName = esmomName;

        CLASS_NAME = this.getClass().getName();
    }

    /**
     * Each attempt reads the registered ESMOMs, connects to the first one and checks that its job
     * service is running before syncing. Returns JOB_SUCCESS when nothing is registered,
     * syncJobInfo's result once a sync ran, and JOB_FAILED once the retries are spent.
     */
    protected ESMResult execute() throws ESMException {
        Delphi delphi = new Delphi();
        ESMResult result = SharedResult.JOB_FAILED;
        boolean resneeded = false;
        boolean again = false;
        int cnt = 0;

        ACIUtil.trc.entering(this);
        ACIUtil.trc.infoESM(this, "Executing ACIJobsSyncJob");

        do {

            try {

                if (cnt > 0) {
                    try {
                        int waittime = cnt * SECONDS_BETWEEN_RETRIES * 1000;
                        // An interrupt only cuts this wait short; the attempt still goes ahead.
                        Thread.sleep(waittime);
                    } catch (InterruptedException ex1) {
                        // ignore
                    }
                }

                // Reset on every attempt so that a failed earlier attempt cannot leave again set
                // or a stale result behind.
                result = SharedResult.JOB_FAILED;
                again = false;

                DataBean[] esmoms = new RM_ESMOM(delphi).getMultipleInstances();
                ACIUtil aciu = new ACIUtil();
                CIMClient client = null;

                // With no ESMOM registered there is nothing to reconcile, which counts as success
                // rather than as a reason to retry.
                if ((esmoms == null) ||
                    (esmoms.length < 1)) {

                    ServiceLogUtil.lognTrace(Level.WARNING, ACIUtil.trc,
                            "ACIJobsSyncJob", "execute",
                            "com.sun.netstorage.mgmt.util.resources.serviceLogMessages",
                            "W_JOBS_SYNC_NO_ESMOMS_REGISTERD", (String)null);

                    result = SharedResult.JOB_SUCCESS;

                    // nothing registered, so there is nothing to retry
                    break;

                } else {

                    // get the first esmom in the list..  For now, this job uses the first ESMOM registered with the DB.

                    esmomName = ((RM_ESMOM)esmoms[0]).getName();

                    try {
                        client = aciu.getClient((RM_ESMOM)esmoms[0]);

                    } catch (ACIConnectionException e) {
                        ServiceLogUtil.lognTrace(Level.WARNING, e, ACIUtil.trc, CLASS_NAME, "execute");

                        ServiceLogUtil.lognTrace(Level.WARNING, ACIUtil.trc, CLASS_NAME, "execute",
                                "com.sun.netstorage.mgmt.util.resources.serviceLogMessages",
                                "W_WATING_ESMOM.ARG", (String)null, new Object[] {esmomName});
                        // Setting again and continuing sends control to the loop test, so the
                        // finally block runs and the next attempt waits longer.
                        again = true;
                        continue;
                    }

                    // Any state other than JOB_SERVICE_RUNNING leads to a retry, including the
                    // NOT_INITIALIZED default returned when the status cannot be read.
                    ESMResult jobServiceState = getJobServiceStatus(client, esmomName);

                    if (jobServiceState.equals(SharedResult.JOB_SERVICE_RUNNING)) {

                        // Marks that a sync ran, which ends the loop and selects the summary trace
                        // after it.
                        resneeded = true;

                        result = syncJobInfo(client, (RM_ESMOM)esmoms[0]);
                        delphi.commitTransaction();

                    } else {
                        ServiceLogUtil.lognTrace(Level.WARNING, ACIUtil.trc, CLASS_NAME, "execute",
                                "com.sun.netstorage.mgmt.util.resources.serviceLogMessages",
                                "W_WATING_ESMOM_JOB_SERVICE.ARG", (String)null, new Object[] {esmomName, jobServiceState.getStatusString()});
                        again = true;
                        continue;
                    }
                }

            } finally {

                // Rollback and disconnect run after every attempt, so a failure partway through
                // does not leave the transaction open; their own errors are swallowed so that any
                // exception from the attempt still propagates.
                if (delphi != null) {
                    try {
                        delphi.rollbackTransaction();
                    } catch(DelphiException e) {
                        // okay to ignore - do NOT throw in finally block
                    }

                    try {
                        delphi.disconnectFromDatabase();
                    } catch(Exception e) {
                        // okay to ignore - do NOT throw in finally block
                    }
                }

                // After the last attempt, clears the single-run slot taken in canRun. Afterwards a
                // waiting or new instance of this job can be admitted.
                if (!again || cnt >= RETRY_LIMIT) {
                    // Because again is cleared at the start of each attempt, an exception thrown
                    // during an attempt also releases the slot.
                    synchronized (activeLock) {
                        active = new Integer(active.intValue() - 1);
                        activeJobID = "";
                        isWaiting = false;
                    }
                }
            }

        } while (!resneeded && (cnt++ < RETRY_LIMIT));

        // The summary is built only when a sync ran and info tracing is enabled; with all three
        // counters at zero, a shorter message is traced instead.
        if (resneeded) {
            if (ACIUtil.trc.isInfo()) {
                if ((numEsmomJobsDeleted   == 0) &&
                    (numJobIndicationsResent == 0) &&
                    (numDBJobsSetSuccess   == 0)) {

                    ACIUtil.trc.infoESM(this,
                        "All job information up-to-date. The jobs synchronization job had nothing to do");

                } else {
                    ACIResultWithArgs.JobsSyncSummary summary = new ACIResultWithArgs.JobsSyncSummary(
                            Long.toString(numJobIndicationsResent),
                            Long.toString(numDBJobsSetSuccess),
                            Long.toString(numEsmomJobsDeleted));
                    ACIUtil.trc.infoESM(this,
                            summary.getDebugMessage());
                }
            }

        } else {

            // When every retry fails, the final loop test leaves cnt at 6, so this logs the
            // exceeded-retry failure.
            if (cnt >= RETRY_LIMIT) {
                ServiceLogUtil.lognTrace(Level.SEVERE, ACIUtil.trc, CLASS_NAME, "execute",
                        "com.sun.netstorage.mgmt.component.aci.resources.aciStatus",
                        "F_EXCEEDED_JOBS_SYNC_RETRY_COUNT", (String)null);
            }
        }

        return result;
    }

    /**
     * Submits a request for this job under the system context, naming this class, an empty
     * parameter map, NotTracked and Asynchronous principals and a 10-second duration. A failed
     * submission is logged as F_JOBS_SYNC_JOB_SUBMIT_FAILED and is not rethrown.
     */
    public void init() {
        try {
            HashMap params = new HashMap();
            JobRequestImpl job =
                    null;
            job = new JobRequestImpl(
                    SharedResult.JOB_ACI_SYNC_JOBS.getStatusString(),
                    "com.sun.netstorage.mgmt.component.aci.ACIJobsSyncJob",
                    SharedResult.JOB_ACI_SYNC_JOBS.getStatusString(),
                    params,
                    new String[]{"NotTracked", "Asynchronous"},
                    10 * 1000, // 10 secs
                    SharedResult.JOB_OWNER_USER.getStatusString()
                    );
            jobManager.submit(EsmContextInfo.SYSTEM_CONTEXT, job);

        } catch (RemoteException rex) {
            ServiceLogUtil.lognTrace(ACIUtil.trc,
                Level.SEVERE, CLASS_NAME, "init", rex,
                new ACIResult("F_JOBS_SYNC_JOB_SUBMIT_FAILED"));

        } catch (Exception ex) {
            ServiceLogUtil.lognTrace(ACIUtil.trc,
                Level.SEVERE, CLASS_NAME, "init", ex,
                new ACIResult("F_JOBS_SYNC_JOB_SUBMIT_FAILED"));
        }
    }

    /**
     *
     * @param client CIMClient
     * @param esmom RM_ESMOM
     * @return ESMResult
     * @throws ESMException
     */
    private ESMResult syncJobInfo (
            CIMClient client,
            RM_ESMOM esmom)
            throws ESMException {

        // Works in two passes: database jobs that are still active are matched by JobID against
        // the ESMOM's jobs, then the ESMOM jobs left unmatched go to cruftESMOMJobs. The result
        // starts as JOB_SUCCESS and drops to JOB_WARNING on a bad ESMOM job status, a failed
        // resend or a non-success from the cruft pass.
        ACIUtil.trc.entering(this);

        // Job beans are built on the ESMOM bean's Delphi, and that Delphi's transaction is
        // committed after the loop.
        Delphi delphi = esmom.getDelphi();

        ESMResult result = SharedResult.JOB_SUCCESS;
        ESMResult esmomResult = null;

        RM_Job[] esmJobs = null;
        RM_Job basejob = new RM_Job(delphi);
        Object[] args = null;

        esmJobs = basejob.getActiveESMOMJobs(null);

        ACIUtil aciu = new ACIUtil();

        // Read before the loop; matched entries are removed as the loop goes, so afterwards the
        // map holds only the ESMOM jobs to be crufted.
        HashMap jobsMap = getESMOMJobs(client);

        if ((esmJobs != null) && (esmJobs.length > 0)) {

            ACIUtil.trc.infoESM(this, "Found some Job records to sync");

            for (int i = 0; i < esmJobs.length; i++) {

                RM_Job dbJob = esmJobs[i];
                String jobID = dbJob.getJobID();
                CIMInstance jobBean = (CIMInstance)jobsMap.get(jobID);

                // Example: job J7, active in the database but absent from the ESMOM, is closed out
                // as complete and successful, with its end time set to its start time when one is
                // recorded.
                if (jobBean == null) {

                    ACIUtil.trc.finerESM(this, " Setting job success: " + jobID);

                    // Job is active in database, but not on agent

                    dbJob.setJobStatus(SharedResult.JOB_COMPLETE.getStatusString());
                    dbJob.setCompletionStatus(SharedResult.JOB_SUCCESS.getStatusString());
                    dbJob.setCompletionCode(SharedResult.JOB_SET_COMPLETE.getStatusString());

                    Date startTime = dbJob.getStartTime();
                    if (startTime != null) {
                        dbJob.setEndTime(startTime);
                    }

                    // Written per job; nothing is committed until the whole list has been
                    // processed.
                    dbJob.updateInstance();

                    numDBJobsSetSuccess++;

                } else {
                    // Call the ESMOM's method - resendJobInformation

                    /** JobStatus property of the ESMOM's job */
                    CIMProperty statusProperty = jobBean.getProperty("JobStatus");
                    CIMValue statusValue = null;

                    // A missing or null JobStatus is logged and lowers the result, and the job
                    // stays in the map, so cruftESMOMJobs also sees it.
                    if (statusProperty != null) {

                        statusValue = statusProperty.getValue();
                        if ((statusValue == null) || statusValue.isNullValue()) {

                            ACIResultWithArgs.JobsSyncBadJobStatus bjs =
                                new ACIResultWithArgs.JobsSyncBadJobStatus(jobID);
                            ServiceLogUtil.lognTrace(Level.WARNING, bjs, ACIUtil.trc,
                                CLASS_NAME, "syncJobInfo", null);

                            result = SharedResult.JOB_WARNING;

                        } else {
                            String statusstr = (String)statusValue.getValue();

                            // A null status string skips both the resend and the removal, which
                            // leaves the job for the cruft pass.
                            if (statusstr != null) {

                                ESMResult jobstatus = new ESMResult(statusstr);

                                CIMArgument pout[] = new CIMArgument[1];
                                CIMArgument in[] = new CIMArgument[1];
                                String agentID = esmom.getName();

                                // see if it was, in fact done on the agent...By calling resend info.

                                if (jobstatus.equals(SharedResult.JOB_COMPLETE)) {

                                    // The job is complete on the ESMOM but active in the database,
                                    // so resendJobInformation is called; a failed call turns a
                                    // success into JOB_WARNING but does not stop the loop.
                                    CIMObjectPath jobPath = jobBean.getObjectPath();

                                    ACIUtil.trc.finerESM(this,  "Resending indication for job: " + jobID);
                                    esmomResult = callESMOMMethod(esmom, "resendJobInformation", aciu, jobPath, new Object[] {jobID, agentID},
                                            "W_ESMOM_RESEND_INDICATION_JOB_NOT_FOUND.ARG",
                                            "F_ESMOM_RESEND_INDICATION_ERROR.ARG");

                                    numJobIndicationsResent++;

                                    // Only a success is lowered, so an earlier warning is never
                                    // overwritten.
                                    if (result.equals(SharedResult.JOB_SUCCESS)) {
                                        if (!esmomResult.equals(ESMResult.SUCCESS)) {
                                            result = SharedResult.JOB_WARNING;
                                        }
                                    }

                                } else {
                                    // A job still running on the ESMOM needs no action beyond
                                    // leaving the cruft list.
                                    ACIUtil.trc.finerESM(this,  "Job still running - removing job from map: " + jobID);
                                }

                                // remove job from map (don't need to cruft it).
                                jobsMap.remove(jobID);
                            }
                        }
                    } else {
                        ACIResultWithArgs.JobsSyncBadJobStatus bjs =
                            new ACIResultWithArgs.JobsSyncBadJobStatus(jobID);
                        ServiceLogUtil.lognTrace(Level.WARNING, bjs, ACIUtil.trc,
                            CLASS_NAME, "syncJobInfo", null);

                        result = SharedResult.JOB_WARNING;
                    }
                } // jobBean != null
            } // for loop

            // Commits only when there were database jobs to process.
            delphi.commitTransaction();
        }

        // cruft the remaining entries

        esmomResult = cruftESMOMJobs(client, esmom, jobsMap, aciu);

        // If there was a warning earlier, leave it as a warning, otherwise if cruft resulted in a
        // warning, set the result to warning.
        if (result.equals(SharedResult.JOB_SUCCESS)) {
            if (!esmomResult.equals(SharedResult.JOB_SUCCESS)) {
                result = SharedResult.JOB_WARNING;
            }
        }

        ACIUtil.trc.exiting(this);
        return result;
    } // syncJobInfo


    /**
     * Handles the ESMOM jobs that have no active database counterpart. An entry is skipped when
     * the ESMOM reports a status other than complete. For the rest, a complete database record
     * marks the job for deletion; otherwise an indication is resent, and the job is also deleted
     * when its StatusUpdateTime is more than eight days old. The result is JOB_SUCCESS unless an
     * ESMOM call failed, in which case it is JOB_WARNING.
     */
    private ESMResult cruftESMOMJobs(
            CIMClient client,
            RM_ESMOM esmom,
            HashMap jobsMap,
            ACIUtil aciu)
            throws ESMException {

        Object[] args = null;
        RM_Job basejob = null;
        ESMResult result = SharedResult.JOB_SUCCESS;
        ESMResult esmomResult = null;

        // One bean serves every entry; its JobID is replaced before each lookup.
        basejob = new RM_Job(esmom.getDelphi());

        boolean jobcomplete = false;
        boolean deletejob = false;

        String jobID = null;
        Set keys = jobsMap.keySet();

        ACIUtil.trc.infoESM(this, "Starting cruft removal process");

        Iterator it = keys.iterator();

        if ((it != null) && it.hasNext()) {

            while (it.hasNext()) {

                int cnt = 0;

                jobcomplete = false;
                deletejob   = false;

                jobID = (String)it.next();
                basejob.setJobID(jobID);

                CIMInstance esmJob =  (CIMInstance)jobsMap.get(jobID);

                CIMObjectPath jobPath = esmJob.getObjectPath();

                CIMProperty statusProperty = esmJob.getProperty("JobStatus");
                CIMValue statusValue = null;

                // Only a readable status other than complete skips the entry; a missing property,
                // a null value or a null string falls through and is treated like a complete job.
                if (statusProperty != null) {
                    statusValue = statusProperty.getValue();

                    if ((statusValue != null) &&
                        !statusValue.isNullValue()) {

                        String statusstr = (String)statusValue.getValue();

                        if (statusstr != null) {
                            ESMResult jobstatus = new ESMResult(statusstr);

                            if (!jobstatus.equals(SharedResult.JOB_COMPLETE)) {
                                continue;
                            }
                        }
                    }
                }

                // Only the first returned record is examined.
                DataBean[] results = basejob.getMultipleInstances();

                if ((results  != null)  &&
                    (results.length > 0)) {

                    RM_Job job = (RM_Job)results[0];
                    String stat = job.getJobStatus();

                    if (stat != null) {
                        ESMResult jobstatus = new ESMResult(stat);

                        if (jobstatus.equals(SharedResult.JOB_COMPLETE)) {

                            deletejob = true;
                            jobcomplete = true;
                        }
                    }
                }

                // Example: a job that is complete on the ESMOM and has no complete database record
                // gets its information resent, and may still be deleted below if it is stale.
                if (!jobcomplete) {

                    // Job is active on agent, but not in database;
                    // resend indication

                    ACIUtil.trc.finerESM(this, "Resending indication for job: " + jobID);

                    String agentID = esmom.getName();

                    esmomResult = callESMOMMethod(esmom, "resendJobInformation", aciu, jobPath, new Object[] {jobID, agentID},
                            "W_ESMOM_RESEND_INDICATION_JOB_NOT_FOUND.ARG",
                            "F_ESMOM_RESEND_INDICATION_ERROR.ARG");

                    numJobIndicationsResent++;

                    if (result.equals(SharedResult.JOB_SUCCESS)) {
                        if (!esmomResult.equals(ESMResult.SUCCESS)) {
                            result = SharedResult.JOB_WARNING;
                        }
                    }
                }

                // The age check applies only to jobs not already marked by a complete database
                // record.
                if (!deletejob) {

                    // Delete jobs whose last status update is more than 8 days old.

                    CIMProperty lastUpdateProp = esmJob.getProperty("StatusUpdateTime");
                    CIMValue statustime = null;

                    // A null update time skips the rest of this entry, whereas a missing
                    // StatusUpdateTime property only leaves the job undeleted.
                    if (lastUpdateProp != null) {
                        statustime = lastUpdateProp.getValue();

                        if ((statustime == null) ||
                            statustime.isNullValue()) {

                            continue;

                        } else {

                            CIMDateTime statustimestmp = null;

                            statustimestmp = (CIMDateTime)statustime.getValue();

                            if (statustimestmp != null) {
                                Calendar cal = statustimestmp.getCalendar();
                                // Field 5 is Calendar.DATE. Example: a last update on the 1st
                                // gives a threshold at the same time on the 9th, and the job is
                                // deleted once now is past it.
                                cal.add (5, 8);     // adds eight days

                                Date theTime = cal.getTime();
                                Date currentTime = Calendar.getInstance().getTime();

                                // compare the status update time against now; if more than 8 days ago, then prepare
                                // to delete the job

                                if (currentTime.after(theTime)) {
                                    deletejob = true;
                                }
                            }
                        }
                    }
                }

                // A stale job can be both resent and deleted in one pass; each call is counted
                // separately.
                if (deletejob) {

                    // Call the ESMOM method to delete the obsolete job from the agent
                    ACIUtil.trc.finerESM(this, "Cruft removing job: " + jobID);

                    String agentID = esmom.getName();

                    esmomResult = callESMOMMethod(esmom, "deleteJob", aciu, jobPath, new Object[] {jobID, agentID},
                            "W_ESMOM_DELETE_JOB_NOT_FOUND.ARG",
                            "W_ESMOM_DELETE_JOB_ERROR.ARG");

                    numEsmomJobsDeleted++;

                    if (result.equals(SharedResult.JOB_SUCCESS)) {
                        if (!esmomResult.equals(ESMResult.SUCCESS)) {
                            result = SharedResult.JOB_WARNING;
                        }
                    }
                }
            }

            ACIUtil.trc.exiting(this);
        }

        return result;
    }


    /**
     * Invokes methodName on the ESMOM job at jobPath through ACIUtil and reports SUCCESS or FAILED
     * instead of throwing ESMException. in and pout are one-element arrays with null entries. The
     * job ID and ESMOM name in methodargs fill the log messages: a CIM_ERR_NOT_FOUND cause is
     * logged as a warning under the not-found label, and any other failure as severe under the
     * error label, together with the exception.
     */
    private ESMResult callESMOMMethod(
            RM_ESMOM esmom,
            String methodName,
            ACIUtil aciu,
            CIMObjectPath jobPath,
            Object[] methodargs,
            String statuslabelNotFound,
            String statuslabelError)
            {

        ESMResult status = ESMResult.FAILED;
        CIMException cause = null;

        CIMArgument pout[] = new CIMArgument[1];
        CIMArgument in[] = new CIMArgument[1];

        try {
            aciu.callMethod(esmom, jobPath, methodName,
                    in, pout);

            status = ESMResult.SUCCESS;

        } catch (ESMException e) {

            // Only a CIMException cause can be recognised as not found; any other cause, or none,
            // goes to the severe branch.
            Throwable t = e.getCause();

            if ((t != null) &&
                (t instanceof CIMException)) {

                cause = (CIMException)t;
            }

            if ((cause != null) &&
                "CIM_ERR_NOT_FOUND".equalsIgnoreCase(cause.getID())) {

                ServiceLogUtil.lognTrace(Level.WARNING, ACIUtil.trc, CLASS_NAME, "callESMOMMethod",
                    "com.sun.netstorage.mgmt.util.resources.serviceLogMessages",
                    statuslabelNotFound, (String)null, methodargs);

            } else {

                ServiceLogUtil.lognTrace(Level.SEVERE, ACIUtil.trc, CLASS_NAME, "callESMOMMethod",
                    "com.sun.netstorage.mgmt.util.resources.serviceLogMessages",
                    statuslabelError, (String)null, methodargs);

                ServiceLogUtil.lognTrace(Level.SEVERE, e, ACIUtil.trc,
                    CLASS_NAME, "callESMOMMethod");
            }
        }

        return status;
    }

    /**
     * Get a Map of all the jobs on the ESMOM keyed by the jobid
     */
    private HashMap getESMOMJobs(CIMClient client)
            throws ESMException {

        // Builds the map from every StorEdge_RM_Job instance the ESMOM enumerates. Instances
        // without a JobID, or with a null JobID, are left out, and a repeated JobID keeps the last
        // instance seen.
        ACIUtil.trc.entering(this);
        HashMap jobsMap = new HashMap();

        // used to get the Jobs on the ESMOM
        String jobId = null;

        // used to walk into the ESMOM's Jobs
        CIMObjectPath esmomJobPath = new CIMObjectPath("StorEdge_RM_Job");

        // A CIMException is rethrown as ACIRemoteOperationException, which names esmomName, the
        // class path and the operation and keeps the original as its cause, so it propagates out
        // of syncJobInfo and execute.
        try {

            // Get all the jobIDs on the ESMOM
            Enumeration agentJobs = client.enumerateInstances(esmomJobPath, false, false, true, true);
            CIMInstance esmomJobInstance = null;

            if (agentJobs != null) {

                while (agentJobs.hasMoreElements()) {

                    esmomJobInstance = (CIMInstance)agentJobs.nextElement();
                    CIMProperty prop = esmomJobInstance.getProperty("JobID");

                    if (prop != null) {
                        CIMValue propVal = prop.getValue();

                        if ((propVal != null) && !propVal.isNullValue()) {
                            jobId = (String)propVal.getValue();

                            if (jobId != null) {
                                jobsMap.put(jobId, esmomJobInstance);
                            }
                        }
                   }
                }
            }

        } catch (CIMException ex) {
            ACIRemoteOperationException rex =
                new ACIRemoteOperationException(
                ACIResult.REMOTE_OP_ENUMERATE,
                esmomName,
                esmomJobPath.toString(),
                "enumerateInstances"
                );
            rex.addDebugMessage("enumerate instances of StorEdge_RM_Job class");
            rex.initCause(ex);
            throw rex;
        }

        ACIUtil.trc.exiting(this);
        return jobsMap;
    } // getESMOMJobs

    /**
     * Get the status of the ESMOM's JobService
     */
    private ESMResult getJobServiceStatus(
            CIMClient client,
            String esmomName) {

        // Returns JOB_SERVICE_NOT_INITIALIZED unless the first StorEdge_RM_AgentJobService
        // instance answers getServiceStatus with a non-null string, which then becomes the
        // ESMResult.
        ACIUtil.trc.entering(this);
        ESMResult jobServiceState = SharedResult.JOB_SERVICE_NOT_INITIALIZED;

        // used to refer to the JobService on the ESMOM
        CIMObjectPath esmomJobServicePath = null;

        String methodName = "getServiceStatus";

        try {

            Enumeration jobServicePaths = client.enumerateInstances(new CIMObjectPath("StorEdge_RM_AgentJobService"),
                    false, false, true, true);
            CIMInstance esmomServiceInstance = null;

            // only the first job service instance is asked for its status
            if ((jobServicePaths != null) && jobServicePaths.hasMoreElements()) {

                esmomServiceInstance = (CIMInstance)jobServicePaths.nextElement();
                esmomJobServicePath = esmomServiceInstance.getObjectPath();

                // Get the ESMOM Job Service status
                CIMValue returnval = client.invokeMethod(esmomJobServicePath, methodName,  new CIMArgument[1], new CIMArgument[1]);

                if ((returnval != null) &&
                    !returnval.isNullValue()) {

                    String value = (String)returnval.getValue();

                    // Change the code from the MO to a ESMResult object
                    jobServiceState = new ESMResult(value);
                }
            }

        } catch (CIMException ex) {
            // The exception is only traced, so the caller gets the default state and retries.
            ACIUtil.trc.exceptionESM(this, Level.WARNING, "Error invoking method: " + methodName + " on ESMOM: " + esmomName, ex);
        }

        ACIUtil.trc.exiting(this);
        return (jobServiceState);
    }

    /**
     * When this job is scheduled, this method will be called to ask whether you can run.
     * @return whether you can run
     * @throws ESMException execption asking whether you can run
     */
    public boolean canRun() throws ESMException {

        // first, see if the ESMOMSTartupJob
        ACIUtil.trc.entering(this);

        // Admits one instance at a time. The first caller takes the slot and registers for
        // ESMOMStartupJob completion. It returns true at once when no startup job is active;
        // otherwise it returns false and keeps both the slot and the listener so that
        // eventOccurred can resubmit it. While the slot is taken, only the instance holding it is
        // admitted, which is how the resubmitted job gets through.
        boolean ret = false;
        boolean worked = false;

        JobCompletionEvent jce = null;

        try {

            synchronized (activeLock) {

                if (active.intValue() < MAX_ACTIVE) {

                    active = new Integer(active.intValue() + 1);
                    activeJobID = getJobID();

                    // register for events on the esmom start up job.

                    jce = new JobCompletionEvent(ESMOMStartupJob.class, null, null, null);
                    isWaiting = true;

                    // The listener is registered before the active-job check, and eventOccurred
                    // also locks activeLock, so a completion arriving in the meantime waits until
                    // isWaiting has been settled.
                    jobManager.addJobEventListener(this, jce);

                    if (!activeESMOMStartupJob()) {
                        ACIUtil.trc.infoESM(this, "Removing event listener - waiting is false");
                        jobManager.removeJobEventListener(this, jce);

                        isWaiting = false;
                        ret = true;
                    }

                    worked = true;

                } else {

                    if (activeJobID.equals(getJobID())) {

                        // The early returns skip the exiting trace but still run the finally
                        // block.
                        return true;

                    } else {
                        ACIUtil.trc.severeESM(this, "Don't run because a job is already running.");
                        return false;
                    }
                }
            }

        } catch (RemoteException rex) {
            ACIUtil.trc.exceptionESM(this, Level.SEVERE, "RMI exception calling job manager", rex);
            throw new ESMException(SharedResult.JOB_MANAGER_RMI_EXCEPTION, rex);

        } finally {

            // Reached on the early returns, where jce is still null, and on a RemoteException; a
            // failed removal is ignored so that nothing is thrown from finally.
            if (!worked) {
                try {
                    jobManager.removeJobEventListener(this, jce);
                } catch (Exception ex) {
                    // ignore
                }
            }
        }

        ACIUtil.trc.exiting(this);
        return ret;
    }

    /**
     * Scans the job manager's jobs and stops at the first ESMOMStartupJob it finds; true means the
     * job manager currently lists a startup job.
     */
    private boolean activeESMOMStartupJob() throws RemoteException, ESMException {

        boolean ret = false;

	    // iterate through the jobs and check for an esmom start up job

        for (Iterator it = jobManager.getJobs().iterator(); it.hasNext() && !ret; ) {

            Submittable job = (Submittable)it.next();

            if (job instanceof ESMOMStartupJob) {
                ACIUtil.trc.infoESM(this, "Found active ESMOMStartupJob");
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Called when an event occurrs.
     * @param event event that occurred
     * @throws ESMException exeception on occurance
     */
    public void eventOccurred(JobEvent event) throws ESMException {

        // for now, just call the superclass method, so that we can see
        // it in the log
        super.eventOccurred(event);

	    // regardless of event state, now submit the real job

        try {

            // Any event delivered to this listener triggers the check, whatever its state.
            // isWaiting is cleared under the lock before resubmitting, so a second event does not
            // submit the job twice, and canRun then compares the job ID with the activeJobID this
            // instance recorded.
            synchronized (activeLock) {

                ACIUtil.trc.infoESM(this, "ESMOMStartupJob - finished");

                if (isWaiting) {
                    ACIUtil.trc.infoESM(this, "Resubmitting ACIJobsSyncJob");
                    isWaiting = false;

                    jobManager.submit(BaseContextInfo.RESUBMISSION_CONTEXT, this);
                }
            }

        } catch (RemoteException rex) {
            ACIUtil.trc.exceptionESM(this, Level.SEVERE, "RMI exception calling job manager", rex);
            throw new ESMException(SharedResult.JOB_MANAGER_RMI_EXCEPTION, rex);
        }
    }
}
