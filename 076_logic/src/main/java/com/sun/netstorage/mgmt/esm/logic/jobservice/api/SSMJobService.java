package com.sun.netstorage.mgmt.esm.logic.jobservice.api;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Locale;

/**
 * The job service as the station's user interfaces see it: the jobs a user may see, one job's
 * details, and cancelling or deleting jobs by id. Display texts come in the caller's locale.
 */
public interface SSMJobService extends Remote {
    JobSummary[] getJobList(EsmContextInfo context, JobFilter filter, Locale locale)
        throws RemoteException;

    /** @return for each element identity, the JobSummary[] of the jobs that acted on it */
    java.util.Map getJobList(EsmContextInfo context, JobFilter filter,
                             com.sun.netstorage.mgmt.esm.logic.identity.api.Identity[] elementIDs,
                             Locale locale)
        throws RemoteException;

    JobDetails getJobDetails(EsmContextInfo context, String jobID, Locale locale)
        throws RemoteException;

    ESMResult cancelJobs(EsmContextInfo context, String[] jobIDs, boolean terminate)
        throws RemoteException, ESMException;

    ESMResult deleteJobs(EsmContextInfo context, String[] jobIDs)
        throws RemoteException, ESMException;
}
