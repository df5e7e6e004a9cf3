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
 * JobPersistenceImpl - this class implements the interface for
 * jobs
 */

public class JobPersistenceImpl implements JobPersistence {
    /** The tracer */
    protected static ESMTracer tracer = new ESMTracer(
            "com.sun.netstorage.mgmt.service.jobservice.JobPersistenceImpl");

    /**
     * Creates a new job.
     *
     * @param job The job to create
     * @return ESMResult the status of the update
     * @exception ESMException if there is a problem
     */
    public ESMResult createJob (ServiceJob job)
        throws ESMException
    {
        RM_Job rmJob;
        Delphi delph;

        tracer.fine(new StringBuffer().append("creating job ").
            append(job.getID()).toString());

        // The bean is built and loaded on its own short-lived connection, which is already closed,
        // so it is rebound to a new Delphi before any further database call.
        rmJob = createPopulatedDatabean(job);
        delph = new Delphi();
        rmJob.setDelphi(delph);

        try {
            delph.connectToDatabase();

            // An existing row is handled first so that putInstance is reached only for a new job
            // ID.
            if (rmJob.instanceExists()) {
                // check to see if it is a job that can overwrite
                if (job.isDistributable() ) {
                    // A distributable job whose ID already exists is not rewritten. The stored row
                    // is reloaded and its submit time and asset name are copied back into the
                    // caller's job, so the caller sees the persisted values.
                    rmJob.getInstance();
                    job.setTimeSubmitted(rmJob.getTimeSubmitted());
                    job.setAssetName(rmJob.getAssetName());
                    return ESMResult.SUCCESS;
                }
                // Any other duplicate ID is refused. The finally block still closes the
                // connection.
                throw new JobAlreadyExistsException(
                    new JobAlreadyExists(job.getID()));
            }

            rmJob.putInstance();
            delph.commitTransaction();
        } catch (DelphiException de) {
            // A failure during rollback is swallowed on purpose, so the caller always receives the
            // original DelphiException and not the rollback error.
            try {
                if (delph.inTransaction()) {
                    delph.rollbackTransaction();
                }
            } catch (DelphiException de2) {
            }

            throw de;
        } finally {
            // Disconnect only when connected, because connectToDatabase itself may be the call
            // that failed.
            if (delph.isConnected()) {
                delph.disconnectFromDatabase();
            }
        }

        return ESMResult.SUCCESS;
    }

    /**
     * Updates a job
     *
     * @param policy The properties of the job to update
     * @return ESMResult the status of the update
     * @exception ESMException if there is a problem
     */
    public ESMResult updateJob (Map policy)
        throws ESMException
    {
        // The map must carry the job's key under "JobID". The other entries are applied over the
        // stored job by setProperties.
        Persist.updateData(createPopulatedDatabean(policy));

        return ESMResult.SUCCESS;
    }

    /**
     * Updates a job
     *
     * @param job The job to update
     * @return ESMResult the status of the update
     * @exception ESMException if there is a problem
     */
    public ESMResult updateJob (ServiceJob job)
        throws ESMException
    {
        RM_Job rmJob;
        rmJob = createPopulatedDatabean(job);
        tracer.fine(new StringBuffer().append("updating job ").
            append(job.getID()).toString());

        // Persistence and transaction handling are left to Persist.updateData.
        Persist.updateData(rmJob);

        return ESMResult.SUCCESS;
    }

    /**
     * Deletes a job.  Currently does nothing.
     *
     * @param jobID The job to delete
     * @return ESMResult the status of the update
     * @exception ESMException if there is a problem
     */
    public ESMResult deleteJob (String jobID)
        throws ESMException
    {
        return ESMResult.SUCCESS;
    }

    /**
     * Adds a child job to another job (a group job).  Currently does
     * nothing.
     *
     * @param jobID The job ID of the child
     * @param groupJobID the job ID of the parent or job group
     * @return ESMResult the status of the update
     * @exception ESMException if there is a problem
     */
    public ESMResult addJobToJob (String jobID, String groupJobID)
        throws ESMException
    {
        return ESMResult.SUCCESS;
    }

    /**
     * Retrieves the history records associated with the Job with the ID
     * specified on the parameter list.  Currently always empty.
     *
     * @param jobID The job ID
     * @return Collection the history records
     * @exception ESMException if there is a problem
     */
    public Collection retrieveJobHistory(String jobID)
        throws ESMException
    {
        return new ArrayList();
    }

    /**
     * Retrieves the properties of a job with an ID equal to the String
     * on the parameters list
     *
     * @param jobID The job ID
     * @return Map The job properties
     * @exception ESMException if there is a problem
     */
    public Map retrieveJobProperties(String jobID)
        throws ESMException
    {
        Delphi delph;

        delph = new Delphi();

        try {
            RM_Job rmJob;

            rmJob = new RM_Job(delph);
            rmJob.setJobID(jobID);
            rmJob.getInstance();

            Map myMap = rmJob.getProperties();

            delph.commitTransaction();
            return myMap;
        } catch (DelphiException de) {
            try {
                if (delph.inTransaction()) {
                    delph.rollbackTransaction();
                }
            } catch (DelphiException de2) {
            }

            throw de;
        } finally {
            if (delph.isConnected()) {
                delph.disconnectFromDatabase();
            }
        }
    }

    /**
     * Sets the job destination.  In order to ensure that this
     * happens properly the job destination will be first checked
     * to see if one exists.  If there is one already it will
     * not overwrite it.
     *
     * @param jobID The job ID
     * @param destination The map containing the properties
     *                    of the job destination
     * @return boolean true if the destination was set
     * @exception ESMException if there is a problem
     */
    public boolean setDestinationForJob(String jobID, Map destination)
        throws ESMException
    {
        boolean returnme = false;
        Delphi delph;

        delph = new Delphi();

        try {
            delph.connectToDatabase();
            // The existence check and the insert of the link run in one transaction, so the check
            // and the write form a single unit.
            delph.beginTransaction();

            // get a handle to the job
            RM_Job rmJob = new RM_Job(delph);
            rmJob.setJobID(jobID);
            rmJob.getInstance(true);

            // see if there is a destination
            RM_JobDestinationJobs rmjdj;
            rmjdj = new RM_JobDestinationJobs(delph);
            rmjdj.setDependent(rmJob);

            // Both a null result and an empty array mean the job has no destination yet.
            DataBean[] myDBs = rmjdj.getMultipleInstances();

            if (myDBs == null || myDBs.length == 0) {
                // it doesn't have a destination yet
                // create a new item
                RM_JobDestination rmjd;
                rmjd = new RM_JobDestination(delph);
                // The destination's key values come from the map. getInstance then loads the
                // matching stored destination.
                rmjd.setProperties(destination);
                rmjd.getInstance();

                // The link row joins the job (dependent) to the destination (antecedent) and is
                // stamped with the current time.
                rmjdj.setAntecedent(rmjd);
                rmjdj.setUpdateTime(new Date());
                rmjdj.updateInstance();
                delph.commitTransaction();
                returnme = true;
            } else {
                // this is done, this already has a job destination
                delph.commitTransaction();
            }

        } catch (DelphiException de) {
            try {
                if (delph.inTransaction()) {
                    delph.rollbackTransaction();
                }
            } catch (DelphiException de2) {
            }

            throw de;
        } finally {
            if (delph.isConnected()) {
                delph.disconnectFromDatabase();
            }
        }

        // True only when a new destination link was written. An existing destination is never
        // overwritten.
        return returnme;
    }

    /**
     * Creates a new populated RM_Job DataBean object
     *
     * @param job The ServiceJob object that represents the job to be created
     * @return RM_Job the Job DataBean object
     * @exception ESMException initializing or accessing the RM_Job DataBean
     *            object
     */
    RM_Job createPopulatedDatabean (ServiceJob job)
        throws ESMException
    {
        Delphi delph;

        delph = new Delphi();

        try {
            RM_Job rmJob;

            rmJob = new RM_Job(delph);
            rmJob.setJobID(job.getJobID());

            // If a row for this job ID is stored, the loaded bean is used, so the setters below
            // overwrite its stored fields. Otherwise the fresh bean holding only the ID is used.
            DataBean db = rmJob.getInstance();

            if (db != null) {
                rmJob = (RM_Job) db;
            }


            rmJob.setName(job.getJobName());
            rmJob.setParentJobID(job.getParentJobID());
            rmJob.setJobDestinationType(job.getJobDestinationType());
            // Primitive values from the job are boxed because the bean setters take wrapper
            // objects.
            rmJob.setCancelRequested(new Boolean(job.isCancelRequested()));
            rmJob.setPercentComplete(new Integer(job.getPercentComplete()));
            rmJob.setJobOwnerType(job.getJobOwnerType());
            rmJob.setEndTime(job.getEndTime());
            rmJob.setOpStatus(job.getOpStatus());
            rmJob.setCompletionStatus(job.getCompletionStatus());
            rmJob.setCompletionCode(job.getCompletionCode());
            rmJob.setStatusUpdateTime(job.getStatusUpdateTime());
            rmJob.setMaxRunDuration(new Long(job.getMaxRunDuration()));
            rmJob.setJobStatus(job.getJobStatus());
            rmJob.setTimeSubmitted(job.getTimeSubmitted());
            rmJob.setStartTime(job.getStartTime());
            rmJob.setElapsedTime(job.getElapsedTime());
            rmJob.setUntilTime(job.getUntilTime());
            rmJob.setNotify(job.getNotify());
            rmJob.setOwner(job.getOwner());
            rmJob.setPriority(new Long(job.getPriority()));
            rmJob.setInstallDate(job.getInstallDate());
            rmJob.setAssetName(job.getAssetName());
            rmJob.setDescription(job.getDescription());
            rmJob.setCaption(job.getCaption());

            return rmJob;
        } finally {
            // The connection is always closed here. Callers that need database access must attach
            // their own Delphi to the returned bean.
            delph.disconnectFromDatabase();
        }
    }


    /**
     * Creates a new populated RM_Job DataBean object
     *
     * @param map The Map object that represents the job to be created
     * @return RM_Job the Job DataBean object
     * @exception ESMException initializing or accessing the RM_Job DataBean
     *            object
     */
    RM_Job createPopulatedDatabean (Map map)
        throws ESMException
    {
        Delphi delph;

        delph = new Delphi();

        try {
            RM_Job rmJob;

            rmJob = new RM_Job(delph);
            // The "JobID" entry selects which stored job, if any, is loaded before the map is
            // applied.
            rmJob.setJobID((String) map.get("JobID"));

            DataBean db = rmJob.getInstance();

            if (db != null) {
                rmJob = (RM_Job) db;
            }

            // Map entries are applied on top of any loaded values, so properties absent from the
            // map keep their stored values.
            rmJob.setProperties(map);

            return rmJob;
        } finally {
            // Closed unconditionally. The returned bean is detached from this connection.
            delph.disconnectFromDatabase();
        }
    }
}
