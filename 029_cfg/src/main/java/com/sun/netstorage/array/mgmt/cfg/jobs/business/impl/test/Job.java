/*
 * Fake job that returns fixed sample values and simulates progress. Each new instance starts a
 * little further along, each read of the percentage moves it one step closer to 100, and the
 * status, status key and active flag are all derived from that one counter. Most task and CIM
 * methods return empty, zero or null values, and save, delete and kill do nothing.
 */
package com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class Job implements JobInterface, Constants.JobProperties {

    private String description;
    private Date endTime;
    private String id;
    private String notifyEmail;
    private int percentComplete;
    private Date startTime;
    static HashMap keys;

    public Job() {
        description = "Sample Description";
        id = "1";
        notifyEmail = "notify@mail.example";
        // The shared static counter makes the first instance start at 95, the second at 96, and so
        // on; from the sixth instance on the job starts at 100 or more and is already inactive.
        percentComplete = 95 + getInstanceCount();

        Calendar cal = Calendar.getInstance();
        // Calendar.set leaves the milliseconds field alone, so the start time keeps the current
        // millisecond and two instances can differ slightly.
        cal.set(2002, 9, 23, 12, 20, 33);

        startTime = cal.getTime();
        endTime = null;
    }

    public String getDescription() {
        return description;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return "";
    }

    public String getNotifyEmail() {
        return notifyEmail;
    }

    /**
     * Reading the value advances it; a job at 95 reports 96, 97, 98, 99 and 100 on later calls and
     * then stays at 100. Callers that only want to check progress should use isActive, which does
     * not change the value.
     */
    public int getPercentComplete() {
        if (percentComplete < 100) {
            percentComplete++;
        }
        return percentComplete;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void save() throws ConfigMgmtException {
    }

    public void delete() throws ConfigMgmtException {
    }

    public void kill() throws ConfigMgmtException {
    }

    public String getArray() {
        return "TK421";
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNotifyEmail(String notifyEmail) {
        this.notifyEmail = notifyEmail;
    }

    public void setPercentComplete(int percentComplete) {
        this.percentComplete = percentComplete;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    private static int instanceCount = 0;

    private static int getInstanceCount() {
        return instanceCount++;
    }

    public int getErrorCode() {
        return 0;
    }

    public String getErrorDescription() {
        return null;
    }

    /**
     * Returns 17 once the percentage has reached 100 and 2 before that, using the same threshold
     * as isActive.
     */
    public int getOperationalStatus() {
        return
            (percentComplete >= 100 ?
                17 :
                2);
    }

    public CIMObjectPath getObjectPath() {
        return new CIMObjectPath();
    }

    public CIMInstance getInstance() {
        return new CIMInstance();
    }

    public boolean isActive() {
        return (percentComplete < 100);
    }

    /**
     * Only the running and ok-done keys can come from here, and both are in the lookup map, so
     * getStatusKey returns a resource key rather than null.
     */
    public Integer getStatus() {
        if (isActive()) {
            return Constants.JobProperties.JOB_STATUS_RUNNING;
        } else {
            return Constants.JobProperties.JOB_STATUS_OK_DONE;
        }
    }

    /**
     * The map is filled on first use only, under the class lock, so concurrent first calls see
     * the complete map.
     */
    static synchronized HashMap getKeys() {
        if (null == keys) {
            keys = new HashMap();
            keys.put(Constants.JobProperties.JOB_STATUS_ABORTED_DONE,
                    "job.status.aborted.done");
            keys.put(Constants.JobProperties.JOB_STATUS_DORMANT,
                    "job.status.dormant");
            keys.put(Constants.JobProperties.JOB_STATUS_ERROR_DONE,
                    "job.status.error.done");
            keys.put(Constants.JobProperties.JOB_STATUS_OK_DONE,
                    "job.status.ok.done");
            keys.put(Constants.JobProperties.JOB_STATUS_RUNNING,
                    "job.status.running");
        }
        return keys;
    }

    /**
     * Looks up the resource key for the current status; if the map had no entry for a status, this
     * would return null.
     */
    public String getStatusKey() {
        return (String) getKeys().get(getStatus());
    }

    public void reload() {
        // Do Nothing.
        return;
    }

    public String getSortKey() {
        return getId();
    }

    public String getJobStatus() {
        return "Queued";
    }

    public void setConfigContext(ConfigContext argCC) {}

    public void setJobStatus(String jobStatus) {}

    public void setTaskResult(int taskIndex, String result, boolean success) {}

    public String getTaskResult(int taskIndex) {
        return "";
    }

    public int getTaskFailureCount() {
        return 0;
    }

    public Vector getTaskResults() {
        return new Vector();
    }

    public String getTask(int taskIndex) {
        return "";
    }

    public Vector getTasks() {
        return new Vector();
    }

    public boolean isResultTypeSuccess(int taskIndex) {
        return false;
    }

    public Vector getTaskResultTypes() {
        return new Vector();
    }

    public boolean isUIJob() {
        return false;
    }

    public String getUIJobStatus(String successStr,
                        String pendingStr,
                        String sepStr,
                        String delimitStr) {
        String status = new String();
        return status;
    }
}
