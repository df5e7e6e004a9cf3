package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;

/**
 * Interface for the JobPersistence
 */
public interface JobPersistence {

    /**
     * createJob - will create the job in the database
     *                  throws ESMException with
     *                  other error codes
     * @param job the job to create in the database
     * @return ESMResult if successfully able to create the job in the DB
     * @throws ESMException
     */
    public ESMResult createJob(ServiceJob job)
	throws ESMException;

    /**
     * updateJob - will update the job in the database
     * @param job the job to update in the database
     * @return ESMResult if successfully able to update the job in the DB
     * @throws ESMException
     */
    public ESMResult updateJob(ServiceJob job)
	throws ESMException;

    /**
     * updateJob - will update the jobInfo in the database
     * @param jobInfo the jobInfo to add to or update the database
     * @return ESMResult if successfully able to update the jobInfo in the DB
     * @throws ESMException
     */
    public ESMResult updateJob(Map jobInfo)
	throws ESMException;

    /**
     * addJobToJob - will add an association to another job
     * @return ESMResult if successfully able to update the association to 
     *                        another job in the DB
     * @throws ESMException
     */
    public ESMResult addJobToJob(String fromJobID, String toJobID)
	throws ESMException;

    /**
     * deleteJob - will delete the job from the DB
     * @return ESMResult if successfully able to delete the job from the DB
     * @throws ESMException
     */
    public ESMResult deleteJob(String jobID)
	throws ESMException;

    /**
     * retrieveJobProperties - will return the a map containing
     *                       information about the job
     * @return Map of job info
     * @throws ESMException
     */
    public Map retrieveJobProperties(String jobID)
	throws ESMException;

    /**
     * setDestinationForJob - will set the JobDestination for the job
     * @return boolean - True if the job's destination was set
     *                   False otherwise
     * @throws ESMException
     */
    public boolean setDestinationForJob(String jobID, Map destinationInfo)
	throws ESMException;
}
