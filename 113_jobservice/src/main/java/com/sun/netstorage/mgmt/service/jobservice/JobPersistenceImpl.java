package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Job;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobDestination;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobDestinationJobs;
import com.sun.netstorage.mgmt.data.util.Persist;
import com.sun.netstorage.mgmt.shared.result.JobAlreadyExists;
import com.sun.netstorage.mgmt.shared.result.JobAlreadyExistsException;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Responsible for knowing how to persist jobs into the database
 */
public class JobPersistenceImpl implements JobPersistence {

    protected static ESMTracer tracer = new ESMTracer(
	"com.sun.netstorage.mgmt.service.jobservice.JobPersistenceImpl");

    public JobPersistenceImpl() {
	super();
    }

    /**
     * addJobToJob - will add an association to another job
     * @return ESMResult if successfully able to update the association to 
     *                        another job in the DB
     * @throws ESMException
     * @param fromJobID java.lang.String
     * @param toJobID java.lang.String
     */
    public ESMResult addJobToJob(String fromJobID, String toJobID)

	throws ESMException {
    
	return ESMResult.SUCCESS;

    }

    /**
     * createJob - will create the job in the database
     *                  throws ESMException with
     *                  other error codes
     * @param job the job to create in the database
     * @return ESMResult if successfully able to create the job in the DB
     * @throws ESMException
     */
    public ESMResult createJob(ServiceJob job) throws ESMException {

	tracer.fine("creating job " + job.getID());
	
	// Built before connecting; createPopulatedDatabean uses its own Delphi, so the bean is rebound
	// to this one.
	RM_Job databean = createPopulatedDatabean(job);
	Delphi delphi = new Delphi();
	databean.setDelphi(delphi);
	try {
	    delphi.connectToDatabase();
	    // An existing row is accepted only for distributable jobs, which several managers receive
	    // under the same ID.
	    if (databean.instanceExists()) {
		if (job.isDistributable()) {
		    /*
		      Okay only if distributable
		    */
		    databean.getInstance();

		    // Copies the stored submission time and asset name back into the job so every manager
		    // reports the values first persisted.
		    job.setTimeSubmitted(databean.getTimeSubmitted());
		    job.setAssetName(databean.getAssetName());

		    // Returns before commitTransaction; nothing was written on this path.
		    return ESMResult.SUCCESS;
		}
		else {
		    // A non-distributable job with an existing ID is a duplicate and is refused.
		    throw new JobAlreadyExistsException(
			new JobAlreadyExists(job.getID()));
		}
	    }
	    else {
		databean.putInstance();
	    }
	    delphi.commitTransaction();
	} catch (DelphiException e) {

	    try {
		if ((delphi != null) && (delphi.inTransaction())) {
		    delphi.rollbackTransaction();
		}
	    } catch (DelphiException nested) {
	    }

	    throw e;
	} finally {
	    if (delphi.isConnected()) {
		delphi.disconnectFromDatabase();
	    }
	}
	
	return ESMResult.SUCCESS;
    }

    public ESMResult deleteJob(String jobID) throws ESMException {
	return ESMResult.SUCCESS;
    }

    public Collection retrieveJobHistory(String jobID) throws ESMException {
	return new ArrayList();
    }

    /**
     * retrieveJobProperties - will return the a map containing
     *                       information about the job
     * @return Map of job info
     * @throws ESMException
     */
    public Map retrieveJobProperties(String jobID) throws ESMException {
	Map result = null;

	Delphi delphi = new Delphi();
	try {
	    RM_Job job = new RM_Job(delphi);
	    job.setJobID(jobID);
	    // getInstance is called without connectToDatabase here, unlike the other lookups in this
	    // class.
	    job.getInstance();
	    result = job.getProperties();
	    delphi.commitTransaction();
	} catch (DelphiException e){
	    try {
		if ((delphi != null) && (delphi.inTransaction())) {
		    delphi.rollbackTransaction();
		}
	    } catch (DelphiException nested) {
	    }

	    throw e;
	} finally {
	    if (delphi.isConnected()) {
		delphi.disconnectFromDatabase();
	    }
	}
	// Null only if the try block never assigned it; exceptions are rethrown, not mapped to null.
	return result;
    }

    /**
     * updateJob - will update the job in the database
     * @param job the job properties to update in the database
     * @return ESMResult if successfully able to update the job in the DB
     * @throws ESMException
     */
    public ESMResult updateJob(Map job)
	throws ESMException {
	
	// The map must carry the job's ID under the key "JobID", which is used to find the existing
	// row.
	Persist.updateData(createPopulatedDatabean(job));

	return ESMResult.SUCCESS;
    }

    /**
     * updateJob - will update the job in the database
     * @param job the job to update in the database
     * @return ESMResult if successfully able to update the job in the DB
     * @throws ESMException
     */
    public ESMResult updateJob(ServiceJob job)
	throws ESMException {
	
	RM_Job databean = createPopulatedDatabean(job);
	
	tracer.fine("updating job " + job.getID());
	  
	// update the job 
	Persist.updateData(databean);
	
	return ESMResult.SUCCESS;
    }

    /**
     * setDestinationForJob - will set the JobDestination for the job
     * @param jobID java.lang.String
     * @param destInfo the map with the destination instance values
     * @return boolean - True if the job's destination was set
     *                   False otherwise
     * @throws ESMException
     */
    public boolean setDestinationForJob(String jobID, Map destInfo)
	throws ESMException {

	Delphi delphi = new Delphi();
	try {
	    delphi.connectToDatabase();
	    delphi.beginTransaction();

	    RM_Job job = new RM_Job(delphi);
	    job.setJobID(jobID);
	    // The job must already exist; the join lookup below relies on it.
	    job.getInstance(true);

	    RM_JobDestinationJobs joins = new RM_JobDestinationJobs(delphi);
	    joins.setDependent(job);
	    // A job already linked to any destination is left as it is, so the first destination set
	    // wins and later calls return false.
	    DataBean[] oldJoins = joins.getMultipleInstances();
	    
	    if (oldJoins == null || oldJoins.length == 0) {

		// Persist the destination
		RM_JobDestination dest = new RM_JobDestination(delphi);
		dest.setProperties(destInfo);
		// The destination must already exist; it is looked up by destInfo, not created here.
		dest.getInstance();
		
		// Persist the join table entry
		joins.setAntecedent(dest);
		joins.setUpdateTime(new Date());
		joins.updateInstance();

		// The commit covers the job lookup and the new join row together in the transaction begun
		// above.
		delphi.commitTransaction();
		return true;

	    }

	    delphi.commitTransaction();
	
	} catch (DelphiException e){
	    try {
		if ((delphi != null) && (delphi.inTransaction())) {
		    delphi.rollbackTransaction();
		}
	    } catch (DelphiException nested) {
	    }

	    throw e;
	} finally {
	    if (delphi.isConnected()) {
		delphi.disconnectFromDatabase();
	    }
	}

	// Reached only when a destination join already existed.
	return false;
    }

    /**
     * Builds a job databean from the existing instance, if any, and the given properties
     * @return com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Job
     * @param job the job properties
     */
    RM_Job createPopulatedDatabean(Map job)
	throws ESMException {

	Delphi delphi = new Delphi();

	try {
	     
	    RM_Job databean = new RM_Job(delphi);
	    DataBean tempdata = null;

	    databean.setJobID((String) job.get("JobID"));

	    tempdata = databean.getInstance();

	    // A null result means no stored job with this ID; the fresh bean carrying only the ID is
	    // used instead.
	    if (tempdata != null) {
		databean = (RM_Job) tempdata;
	    }
	    databean.setProperties(job);

	    return databean;

	} finally {

	    // Disconnects unconditionally; the returned bean must be bound to another Delphi before it
	    // is used for database work.
	    delphi.disconnectFromDatabase();

	}
    }
    
    /**
     * populateDatabean - will take the job data and populate
     *                              the job databean
     * @param serviceJob the serviceJob to get the data
     *                              from
     * @throws ESMException
     */
    RM_Job createPopulatedDatabean(ServiceJob serviceJob)
        throws ESMException {

	Delphi delphi = new Delphi();

	try {

	    RM_Job databean = new RM_Job(delphi);
	    DataBean tempdata = null;

	    // Keyed by getJobID, while the trace messages elsewhere use getID.
	    databean.setJobID(serviceJob.getJobID());

	    tempdata = databean.getInstance();

	    if (tempdata != null) {
		databean = (RM_Job) tempdata;
	    }

	    // get the job destination information
	    databean.setName(serviceJob.getJobName());
	    databean.setParentJobID(serviceJob.getParentJobID());
	    databean.setJobDestinationType(serviceJob.getJobDestinationType());

	    // Primitive getters are boxed because the bean setters take wrapper types.
	    databean.setCancelRequested(new Boolean(
					    serviceJob.isCancelRequested()));
	    databean.setPercentComplete(new Integer(
					    serviceJob.getPercentComplete()));
	    databean.setJobOwnerType(serviceJob.getJobOwnerType());
	    databean.setEndTime(serviceJob.getEndTime());
	    databean.setOpStatus(serviceJob.getOpStatus());
	    databean.setCompletionStatus(serviceJob.getCompletionStatus());
	    databean.setCompletionCode(serviceJob.getCompletionCode());
	    databean.setStatusUpdateTime(serviceJob.getStatusUpdateTime());
	    databean.setMaxRunDuration(new Long(serviceJob.getMaxRunDuration()));
	    databean.setJobStatus(serviceJob.getJobStatus());
	    
	    databean.setTimeSubmitted(serviceJob.getTimeSubmitted());
	    databean.setStartTime(serviceJob.getStartTime());
	    databean.setElapsedTime(serviceJob.getElapsedTime());
	    databean.setUntilTime(serviceJob.getUntilTime());
	    databean.setNotify(serviceJob.getNotify());
	    databean.setOwner(serviceJob.getOwner());
	    databean.setPriority(new Long(serviceJob.getPriority()));
	    databean.setInstallDate(serviceJob.getInstallDate());
	    databean.setAssetName(serviceJob.getAssetName());
	    // Description is filled from getDescription and Caption from getCaption.
	    databean.setDescription(serviceJob.getDescription());
	    databean.setCaption(serviceJob.getCaption());
	    
	    return databean;

	} finally {

	    delphi.disconnectFromDatabase();

	}
    }

}
