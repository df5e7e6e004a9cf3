/*
 * Records job-manager registrations and links between jobs, job destinations and job requests in
 * the database, using Delphi-backed databeans. Each working method opens its own Delphi
 * connection, loads the beans it needs by key, and writes a relationship or job-manager bean
 * through Persist.updateData. On DelphiException the write methods roll back any open transaction
 * and rethrow; retrieveJobDest wraps the failure in UnhandledException, and isAgentJob answers
 * false. Every working method closes its connection in a finally block, and calls share no state
 * except the static tracer.
 */
package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Job;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobDestination;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobDestinationJobs;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobLaunchedFrom;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobManager;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.util.Persist;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequest;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.UnhandledException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public class JobManagerPersistenceImpl implements JobManagerPersistence {

    protected static ESMTracer tracer = new ESMTracer(
	"com.sun.netstorage.mgmt.service.jobservice.JobManagerPersistenceImpl");

    public JobManagerPersistenceImpl() {
    }

    /**
     * Links an existing job to the destination that matches jobDestMap. The destination is the
     * antecedent, the job is the dependent, and the link is stamped with the current time. The
     * method returns SUCCESS once the relationship is persisted.
     */
    public ESMResult addJobToDest(Map jobDestMap, String jobID)
	throws ESMException {

	Delphi delphi = new Delphi();
	try {
	    delphi.connectToDatabase();

	    RM_Job theJob = new RM_Job(delphi);
	    theJob.setJobID(jobID);

	    // Fills the bean from the stored job row keyed by jobID, so the relationship refers to the
	    // persisted job.
	    theJob.getInstance();

	    RM_JobDestination theDest = new RM_JobDestination(delphi);
	    // The map's key properties pick which stored destination getInstance loads.
	    theDest.setProperties(jobDestMap);

	    theDest.getInstance();

	    // Form the JobDestinationJobs relationship between the two instances
	    RM_JobDestinationJobs theRelationship = new RM_JobDestinationJobs(delphi);
	    theRelationship.setAntecedent(theDest);
	    theRelationship.setDependent(theJob);
	    theRelationship.setUpdateTime(new Date());

	    Persist.updateData(theRelationship);

	    return ESMResult.SUCCESS;

	} catch (DelphiException e) {

	    // Errors during rollback are swallowed, so the caller always sees the original
	    // DelphiException.
	    try {
		if ((delphi != null) && (delphi.inTransaction())) {
		    delphi.rollbackTransaction();
		}
	    } catch (DelphiException nested) {
	    }

	    throw e;

	} finally {
            // The connection is closed only if it was actually opened, for example when
            // connectToDatabase itself failed.
            if ((delphi != null) && (delphi.isConnected())) {
                delphi.disconnectFromDatabase();
            }
        }
    }

    /**
     * Links a job to the request it was launched from through a JobLaunchedFrom relationship, with
     * the request as owning element and the job as owned element. A null map means there is
     * nothing to link and counts as SUCCESS.
     */
    public ESMResult addJobToRequest(Map jobInfoMap, String jobID)
	throws ESMException {

	Delphi delphi = new Delphi();
	try {
	    if (jobInfoMap == null) {
		return ESMResult.SUCCESS;
	    }

	    // form the databean
	    RM_JobRequest theRequest = new RM_JobRequest(delphi);
	    // Properties are set before connecting, but the lookup below needs the open connection.
	    theRequest.setProperties(jobInfoMap);

	    delphi.connectToDatabase();

	    // A null result means no stored request matches jobInfoMap; the job is then left untouched
	    // and FAILED is returned.
	    if (theRequest.getInstance() == null) {

		// no instance, failed
		return ESMResult.FAILED;

	    } else {

		// Form the RM_JobLaunchedFrom between the job bean and the request bean

		// Form the databean
		RM_Job theJob = new RM_Job(delphi);
		theJob.setJobID(jobID);

		theJob.getInstance();

		RM_JobLaunchedFrom theRelationship = new RM_JobLaunchedFrom(delphi);
		theRelationship.setOwnedElement(theJob);
		theRelationship.setOwningElement(theRequest);
		
		Persist.updateData(theRelationship);

	    }

	    return ESMResult.SUCCESS;

	} catch (DelphiException e) {

	    // As in addJobToDest, a failed rollback is ignored and the original DelphiException is
	    // rethrown.
	    try {
		if ((delphi != null) && (delphi.inTransaction())) {
		    delphi.rollbackTransaction();
		}
	    } catch (DelphiException nested) {
	    }

	    throw e;

	} finally {
            if (delphi != null) {
                delphi.disconnectFromDatabase();
            }
        }
    }
    
    public ESMResult createJobDest(JobManager jobDest)
	throws ESMException {

	return ESMResult.SUCCESS;
    }
    
    public ESMResult createJobRequest(JobRequest jobRequest)
	throws ESMException {

	return ESMResult.SUCCESS;
    }

    public ESMResult deleteJobDest(Map jobDestMap)
	throws ESMException {

	return ESMResult.SUCCESS;
    }

    public ESMResult removeAllJobsFromDest(Map jobDestMap)
	throws ESMException {
	return ESMResult.SUCCESS;
    }

    public ESMResult removeJobFromDest(Map jobDestMap, String jobID)
	throws ESMException {
	return ESMResult.SUCCESS;
    }

    /**
     * @param jobDestMap
     * @return the properties of the matching job destination
     */
    public Map retrieveJobDest(Map jobDestMap)
	throws ESMException {

	Delphi delphi = new Delphi();
	try {
	    // form the databean
	    RM_JobDestination theRequest = new RM_JobDestination();
	    // This bean is built without a Delphi, so one must be attached with setDelphi before
	    // getInstance can query through it.
	    theRequest.setProperties(jobDestMap);
	    theRequest.setDelphi(delphi);

	    delphi.connectToDatabase();

	    theRequest.getInstance();

	    // Returns the properties as loaded by getInstance, merged with the keys passed in.
	    return theRequest.getProperties();
	} catch (DelphiException e) {
	    // Database failures are wrapped in UnhandledException rather than rethrown as
	    // DelphiException.
	    throw new UnhandledException(e);
	} finally {
            if ((delphi != null) && (delphi.isConnected())) {
                delphi.disconnectFromDatabase();
            }
        }

    }

    public Collection retrieveJobsFromDest(Map jobDestMap)
	throws ESMException {
	return new ArrayList();
    }

    public ESMResult updateJobDest(JobManager jobDest)
	throws ESMException {
	return ESMResult.SUCCESS;
    }

    public ESMResult updateJobDest(Map jobDestMap)
	throws ESMException {

	return ESMResult.SUCCESS;
    }

    public ESMResult registerDistributedJobManager(String jobManagerURL)
	throws ESMException {

	Delphi delphi = new Delphi();
	try {
	    delphi.connectToDatabase();
	    
	    RM_JobManager databean = new RM_JobManager(delphi);
	    databean.setJobManagerURL(jobManagerURL);

	    // The message is logged before the write, so it appears even when Persist.updateData then
	    // fails.
	    tracer.info("Registered job manager at " + jobManagerURL);

	    // persist to the database
	    Persist.updateData(databean);

	    return ESMResult.SUCCESS;

	} catch (DelphiException e) {
	    try {
		if ((delphi != null) && (delphi.inTransaction())) {
		    delphi.rollbackTransaction();
		}
	    } catch (DelphiException nested) {
	    }

	    throw e;

	} finally {
            if ((delphi != null) && (delphi.isConnected())) {
                delphi.disconnectFromDatabase();
            }
        }
    }

	
/**
     * Query the Job bean for jobDestination and
     * return true or false depending if it equals
     * com.sun.netstorage.mgmt.shared.result.SharedResult.JOB_DESTINATION_ESMOM_TIER
     * @param jobID java.lang.String
     */
    public boolean isAgentJob(String jobID) { 
	Delphi delphi = null;
	try {
	    delphi = new Delphi();
	    if (delphi != null) {
		RM_Job databean = new RM_Job(delphi);
		databean.setJobID(jobID);
		delphi.connectToDatabase();
		databean.getInstance();
		// This is a case-insensitive equality test, so "esmom" and "ESMOM" style variants both
		// count as the ESMOM tier.
		if (SharedResult.JOB_DESTINATION_ESMOM_TIER.getStatusString().
		    compareToIgnoreCase(databean.getJobDestinationType()) == 0) {
		    return true;
		} else {
		    return false;
		}
	    }
	} catch (DelphiException e) {
	    // A database error is reported as "not an agent job" instead of propagating.
	    return false;
	}
	finally {
	    // Disconnect errors are swallowed so that they cannot replace the boolean already chosen.
	    try {
		if (delphi != null && delphi.isConnected())
		    delphi.disconnectFromDatabase();
	    } catch (DelphiException e) {
	    }
       }
	return false;
    }

}
