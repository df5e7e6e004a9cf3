package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerFactory;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The jobs pages' business object: lists the array's jobs (all, or only the outstanding ones)
 * through the job manager, deletes and kills jobs, and handles the jobs that configuration
 * calls return in their MethodCallStatus.
 */
public class Jobs extends CoreUIBusObject {

    public List getAllJobsList(ConfigContext context, SearchFilter filter)
        throws ConfigMgmtException {
        return getJobsList(context, filter, true);
    }

    public List getOutstandingJobsList(ConfigContext context, SearchFilter filter)
        throws ConfigMgmtException {
        return getJobsList(context, filter, false);
    }

    /** The outstanding jobs that run on one of the named arrays. */
    public List getOutstandingJobsListForArrays(ConfigContext context, List arrayNames)
        throws ConfigMgmtException {
        List jobs = new ArrayList();
        for (Iterator i = getOutstandingJobsList(context, null).iterator(); i.hasNext();) {
            JobInterface job = (JobInterface) i.next();
            if (arrayNames.contains(job.getArray())) {
                jobs.add(job);
            }
        }
        return jobs;
    }

    /** The job of the given id in the list, null when none has it. */
    public JobInterface getJobById(List jobs, String id) {
        for (Iterator i = jobs.iterator(); i.hasNext();) {
            JobInterface job = (JobInterface) i.next();
            if (job.getId().equals(id)) {
                return job;
            }
        }
        return null;
    }

    /** Deletes the jobs; gives those that could not be deleted. */
    public List deleteJobs(List jobs) {
        List failures = new ArrayList();
        for (Iterator i = jobs.iterator(); i.hasNext();) {
            JobInterface job = (JobInterface) i.next();
            try {
                job.delete();
            } catch (ConfigMgmtException e) {
                Trace.error(this, "deleteJobs", e);
                failures.add(job);
            }
        }
        return failures;
    }

    /** Kills (cancels) the jobs; gives those that could not be killed. */
    public List killJobs(List jobs) {
        List failures = new ArrayList();
        for (Iterator i = jobs.iterator(); i.hasNext();) {
            JobInterface job = (JobInterface) i.next();
            try {
                job.kill();
            } catch (ConfigMgmtException e) {
                Trace.error(this, "killJobs", e);
                failures.add(job);
            }
        }
        return failures;
    }

    /** Whether any of the statuses (MethodCallStatus) carries a job; false for none. */
    public static boolean hasJobsInMethodCallStatuses(List statuses) {
        for (int i = 0; statuses != null && i < statuses.size(); i++) {
            List jobs = ((MethodCallStatus) statuses.get(i)).getJobs();
            if (jobs != null && !jobs.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Has the e-mail address notified when each job of the statuses ends. */
    public static void saveNotificationEmail(List statuses, String email, ConfigContext context)
        throws ConfigMgmtException {
        for (int i = 0; statuses != null && i < statuses.size(); i++) {
            List jobs = ((MethodCallStatus) statuses.get(i)).getJobs();
            for (int j = 0; jobs != null && j < jobs.size(); j++) {
                JobInterface job = (JobInterface) jobs.get(j);
                job.setConfigContext(context);
                job.setNotifyEmail(email);
                job.save();
            }
        }
    }

    private List getJobsList(ConfigContext context, SearchFilter filter, boolean all)
        throws ConfigMgmtException {
        JobManagerInterface manager = JobManagerFactory.create();
        manager.setShowAllJobs(all);
        manager.init(context, filter);
        return manager.getItemList();
    }
}
