package com.sun.netstorage.mgmt.esm.logic.jobservice.impl;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Job;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.IPSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchResult;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobDetails;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobFilter;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobSummary;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.SSMJobService;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.util.rmi.Exporter;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.JobNotFound;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * The station's jobs as the user interfaces see them: the searches of the discovery service (a
 * search is a job, its id the search's) and the jobs of the container's job service
 * ("JobService", bound once its job manager is up; one it no longer holds, as its RM_Job record
 * keeps it, for its details). The discovery service forgets a search once it
 * ends, so the searches seen here are kept, as ended, until deleted. Bound under its api package.
 * A search's id is given with its dots as "DOT" (as the web UI's context protects its delimiters,
 * and gives them back as dots); either form is taken.
 */
public class SSMJobServiceImpl implements SSMJobService {

    /** The searches seen, by id: the last SearchResult of each, and how it ended (null: running). */
    private final Map searches = new LinkedHashMap();
    private final Map ended = new HashMap();

    public SSMJobServiceImpl(Properties props) throws RemoteException {
        try {
            RMIRegistryFacility.Singleton.get().rebind(SSMJobService.class.getPackage().getName(),
                                                       Exporter.exportObject(this));
        } catch (Exception e) {
            throw new RemoteException("cannot bind the job service", e);
        }
    }

    public synchronized JobSummary[] getJobList(EsmContextInfo context, JobFilter filter,
                                                Locale locale) throws RemoteException {
        List jobs = new ArrayList();
        for (Iterator it = searchIds().iterator(); it.hasNext();) {
            String id = (String) it.next();
            if (wanted(filter, ended.get(id) == null)) {
                jobs.add(details(id, locale));
            }
        }
        List listed = new ArrayList();
        for (Iterator it = containerJobs().iterator(); it.hasNext();) {
            Object job = it.next();
            if (job instanceof ServiceJob) {
                ServiceJob j = (ServiceJob) job;
                listed.add(j.getJobID());
                if (wanted(filter, !SharedResult.JOB_COMPLETE.getStatusString().equals(j.getJobStatus()))) {
                    jobs.add(details(j));
                }
            }
        }
        if (wanted(filter, true)) {
            jobs.addAll(recordedRunningJobs(listed));
        }
        return (JobSummary[]) jobs.toArray(new JobSummary[jobs.size()]);
    }

    /** For each element, the jobs whose element names hold the element's condensed identity. */
    public synchronized Map getJobList(EsmContextInfo context, JobFilter filter,
                                       Identity[] elementIDs, Locale locale)
        throws RemoteException {
        JobSummary[] all = getJobList(context, filter, locale);
        Map byElement = new HashMap();
        for (int e = 0; e < elementIDs.length; e++) {
            List jobs = new ArrayList();
            for (int j = 0; j < all.length; j++) {
                if (Arrays.asList(all[j].getElementNames()).contains(elementIDs[e].toCondensedString())) {
                    jobs.add(all[j]);
                }
            }
            byElement.put(elementIDs[e], jobs.toArray(new JobSummary[jobs.size()]));
        }
        return byElement;
    }

    /** The job's details, or null when no job has the id. */
    public synchronized JobDetails getJobDetails(EsmContextInfo context, String jobID,
                                                 Locale locale) throws RemoteException {
        if (searchIds().contains(searchId(jobID))) {
            return details(searchId(jobID), locale);
        }
        ServiceJob job = containerJob(jobID);
        return job == null ? recordedJob(jobID) : details(job);
    }

    /** A running search is stopped; another job is cancelled by the container's job service. */
    public synchronized ESMResult cancelJobs(EsmContextInfo context, String[] jobIDs,
                                             boolean terminate)
        throws RemoteException, ESMException {
        ESMResult result = ESMResult.SUCCESS;
        for (int i = 0; i < jobIDs.length; i++) {
            ESMResult one;
            String id = searchId(jobIDs[i]);
            if (searchIds().contains(id)) {
                if (ended.get(id) == null) {
                    try {
                        discovery().stopSearch(id);
                    } catch (DiscoveryException e) {
                        throw new ESMException(ESMResult.FAILED, e);
                    }
                    ended.put(id, SharedResult.JOB_CANCELED);
                }
                one = ESMResult.SUCCESS;
            } else {
                // the container's job service finds the job by its id (a JobNotFound for none);
                // its job list is not asked: a running job's copy need not travel over RMI
                MiddleTierJobService service = null;
                try {
                    service = jobService();
                } catch (RemoteException e) {
                    // no job service bound
                }
                one = service == null ? new JobNotFound(jobIDs[i], null)
                    : service.cancelJob(context, jobIDs[i], terminate);
            }
            if (!ESMResult.SUCCESS.equals(one)) {
                result = one;
            }
        }
        return result;
    }

    /** An ended search is forgotten; a running job or one of the job service is not deleted. */
    public synchronized ESMResult deleteJobs(EsmContextInfo context, String[] jobIDs)
        throws RemoteException, ESMException {
        ESMResult result = ESMResult.SUCCESS;
        List known = searchIds();
        for (int i = 0; i < jobIDs.length; i++) {
            String id = searchId(jobIDs[i]);
            if (!known.contains(id)) {
                result = new JobNotFound(jobIDs[i], null);
            } else if (ended.get(id) == null) {
                result = SharedResult.JOB_RUNNING;
            } else {
                searches.remove(id);
                ended.remove(id);
            }
        }
        return result;
    }

    /** Takes in the discovery service's running searches; a search no longer running has ended. */
    private List searchIds() throws RemoteException {
        SearchResult[] running = discovery().getRunningSearches();
        Map now = new HashMap();
        for (int i = 0; i < running.length; i++) {
            now.put(running[i].getId(), running[i]);
        }
        for (Iterator it = searches.keySet().iterator(); it.hasNext();) {
            String id = (String) it.next();
            if (!now.containsKey(id) && ended.get(id) == null) {
                ended.put(id, ((SearchResult) searches.get(id)).getStatus() == SearchResult.STATUS_FAILED
                    ? SharedResult.JOB_FAILED : SharedResult.JOB_SUCCESS);
            }
        }
        searches.putAll(now);
        return new ArrayList(searches.keySet());
    }

    private JobDetails details(String id, Locale locale) {
        SearchResult search = (SearchResult) searches.get(id);
        ESMResult end = (ESMResult) ended.get(id);
        if (end == null && search.getStatus() == SearchResult.STATUS_FAILED) {
            end = SharedResult.JOB_FAILED;
        }
        ESMResult state = end == null ? SharedResult.JOB_RUNNING : SharedResult.JOB_COMPLETE;
        SearchConfig config = search.getSearchConfig();
        String element = config instanceof IPSearchConfig
            ? ((IPSearchConfig) config).getIpStart() + " - " + ((IPSearchConfig) config).getIpEnd()
            : config.getName();
        String name = "Discovery (" + config.getName() + ")";
        JobSummary summary = new JobSummary(id.replaceAll("\\.", "DOT"), name, state.getStatusString(),
            state.getLocalizedMessage(locale), end == null ? null : end.getStatusString(),
            end == null ? null : end.getLocalizedMessage(locale),
            end == SharedResult.JOB_SUCCESS ? 100 : search.getPercentComplete(),
            search.getStartTime(), new String[] {element});
        Date endTime = end == null ? null
            : search.getCompletionTime() != null ? search.getCompletionTime() : new Date();
        return new JobDetails(summary, name + " " + element, search.getStartTime(), endTime,
            null, null, null, SharedResult.JOB_OWNER_USER.getStatusString(), false, false, false,
            end == SharedResult.JOB_CANCELED);
    }

    /** A job the job service holds, with what it keeps of itself. */
    private static JobDetails details(ServiceJob job) {
        JobSummary summary = new JobSummary(job.getJobID(), job.getJobName(), job.getJobStatus(),
            job.getJobStatus(), job.getCompletionStatus(), job.getCompletionStatus(),
            job.getPercentComplete(), job.getTimeSubmitted(), job.getAssetName() == null
            ? new String[0] : new String[] {job.getAssetName()});
        return new JobDetails(summary, job.getDescription(), job.getStartTime(), job.getEndTime(),
            job.getCompletionCode(), job.getCompletionCode(), job.getParentJobID(),
            job.getJobOwnerType(), job.isSynchronous(), false, false, job.isCancelRequested());
    }

    /** A job the job service no longer holds (it ended), as its record (RM_Job) keeps it; else null. */
    private static JobDetails recordedJob(String id) {
        List found = recordedJobs(id, new ArrayList());
        return found.isEmpty() ? null : (JobDetails) found.get(0);
    }

    /** The running jobs that their records keep (as the details page finds them), less the listed ones. */
    private static List recordedRunningJobs(List listed) {
        return recordedJobs(null, listed);
    }

    /** The records (RM_Job) of the job with the id (null: of the running jobs), as jobs; none when unreadable. */
    private static List recordedJobs(String id, List listed) {
        List jobs = new ArrayList();
        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();
            RM_Job probe = new RM_Job(delphi);
            if (id != null) {
                probe.setJobID(id);
            } else {
                probe.setJobStatus(SharedResult.JOB_RUNNING.getStatusString());
            }
            DataBean[] rows = probe.getMultipleInstances();
            delphi.commitTransaction();
            for (int i = 0; rows != null && i < rows.length; i++) {
                RM_Job job = (RM_Job) rows[i];
                if (listed.contains(job.getJobID())) {
                    continue;
                }
                Integer percent = job.getPercentComplete();
                JobSummary summary = new JobSummary(job.getJobID(), job.getName(), job.getJobStatus(),
                    job.getJobStatus(), job.getCompletionStatus(), job.getCompletionStatus(),
                    percent == null ? 0 : percent.intValue(), job.getTimeSubmitted(),
                    job.getAssetName() == null ? new String[0] : new String[] {job.getAssetName()});
                jobs.add(new JobDetails(summary, job.getDescription(), job.getStartTime(), job.getEndTime(),
                    job.getCompletionCode(), job.getCompletionCode(), job.getParentJobID(),
                    job.getJobOwnerType(), false, false, false,
                    Boolean.TRUE.equals(job.getCancelRequested())));
            }
        } catch (Exception e) {
            return jobs;
        } finally {
            try {
                if (delphi.isConnected()) {
                    delphi.disconnectFromDatabase();
                }
            } catch (Exception e) {
                // nothing held
            }
        }
        return jobs;
    }

    private static String searchId(String jobID) {
        return jobID.replaceAll("DOT", ".");
    }

    private static boolean wanted(JobFilter filter, boolean active) {
        return JobFilter.ALLJOBS.equals(filter) || JobFilter.ACTIVE.equals(filter) == active;
    }

    private static DiscoveryService discovery() throws RemoteException {
        try {
            return (DiscoveryService) RMIRegistryFacility.Singleton.get()
                .lookup(DiscoveryService.class.getPackage().getName());
        } catch (Exception e) {
            throw new RemoteException("no discovery service", e);
        }
    }

    private static MiddleTierJobService jobService() throws RemoteException {
        try {
            return JobServiceFactory.getJobService();
        } catch (ESMException e) {
            throw new RemoteException("no job service", e);
        }
    }

    /** The jobs of the container's job service; none while it is not bound (no ESM database). */
    private static List containerJobs() {
        try {
            return new ArrayList(jobService().getJobs());
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    private static ServiceJob containerJob(String id) {
        for (Iterator it = containerJobs().iterator(); it.hasNext();) {
            Object job = it.next();
            if (job instanceof ServiceJob && id.equals(((ServiceJob) job).getJobID())) {
                return (ServiceJob) job;
            }
        }
        return null;
    }
}
