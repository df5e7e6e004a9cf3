package com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.ManageStorageJobsInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.StorageJobStatus;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * A job running on a device-protocol array, as the job manager's callers (the console's job
 * pages and counts) see a job: its id is the array's job id, its description the key of its
 * type, its status the key of its state; it is cancelled through the array's job manager that
 * listed it. It started when the console first listed it (the array keeps no start time); the
 * array keeps no e-mail and no task of a job.
 */
class Job implements JobInterface {

    private final StorageJob job;
    private final ManageStorageJobsInterface manager;
    private final Date startTime;
    private String notifyEmail;
    private String jobStatus;

    Job(StorageJob job, ManageStorageJobsInterface manager, Date startTime) {
        this.job = job;
        this.manager = manager;
        this.startTime = startTime;
    }

    public String getId() {
        return job.getName();
    }

    public String getName() {
        return job.getName();
    }

    public String getDescription() {
        return job.getTypeAsString();
    }

    public void setDescription(String description) {
    }

    public int getPercentComplete() {
        return job.getPercentComplete() == null ? 0 : job.getPercentComplete().intValue();
    }

    public void setPercentComplete(int s) {
    }

    public Date getStartTime() {
        return startTime;
    }

    /** A listed job runs: it ends now, as far as is known. */
    public Date getEndTime() {
        return new Date();
    }

    public String getNotifyEmail() {
        return notifyEmail;
    }

    public void setNotifyEmail(String email) {
        notifyEmail = email;
    }

    public String getArray() {
        Map key = job.getKey();
        return key == null ? null : (String) key.get(ManageStorageJobs.KeyMap.ARRAY);
    }

    public void save() {
    }

    public void delete() throws ConfigMgmtException {
        throw new ConfigMgmtException("unsupported.configuration.request",
            "the arrays of the device protocol keep no finished jobs to delete");
    }

    public void kill() throws ConfigMgmtException {
        MethodCallStatus status = manager.kill(Collections.singletonList(job));
        if (status.getReturnCode() != 0) {
            throw new ConfigMgmtException("error.job.kill", "The job " + getId()
                + " was not cancelled.");
        }
    }

    public int getErrorCode() {
        return job.getErrorCodes().isEmpty() ? 0 : 1;
    }

    public String getErrorDescription() {
        return job.getErrorCodes().isEmpty() ? null : job.getErrorCodes().toString();
    }

    public CIMObjectPath getObjectPath() {
        return null;
    }

    public CIMInstance getInstance() {
        return null;
    }

    public boolean isActive() {
        return job.getStatus() == StorageJobStatus.RUNNING
            || job.getStatus() == StorageJobStatus.PENDING;
    }

    public Integer getStatus() {
        return null;
    }

    /** The status set, else the job's as the engine's jobs give theirs (Error, Aborted, else OK). */
    public String getJobStatus() {
        if (jobStatus != null) {
            return jobStatus;
        }
        return job.getStatus() == StorageJobStatus.COMPLETED_ERROR ? "Error"
            : job.getStatus() == StorageJobStatus.STOPPED ? "Aborted" : "OK";
    }

    public void setJobStatus(String status) {
        jobStatus = status;
    }

    public String getStatusKey() {
        return String.valueOf(job.getStatus());
    }

    public String getSortKey() {
        return getId();
    }

    public void reload() {
    }

    public void setConfigContext(ConfigContext configContext) {
    }

    public void setTaskResult(int resultTypeIndex, String details, boolean success) {
    }

    public String getTaskResult(int index) {
        return null;
    }

    public Vector getTaskResults() {
        return new Vector();
    }

    public String getTask(int index) {
        return null;
    }

    public Vector getTasks() {
        return new Vector();
    }

    public boolean isResultTypeSuccess(int resultTypeIndex) {
        return false;
    }

    public Vector getTaskResultTypes() {
        return new Vector();
    }

    public int getTaskFailureCount() {
        return 0;
    }

    public boolean isUIJob() {
        return false;
    }

    public String getUIJobStatus(String notStarted, String inProgress, String completed,
        String errored) {
        return "";
    }
}
