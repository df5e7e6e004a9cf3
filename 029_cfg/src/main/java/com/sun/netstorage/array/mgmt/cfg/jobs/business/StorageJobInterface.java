package com.sun.netstorage.array.mgmt.cfg.jobs.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;

import java.util.List;

/**
 * This is the interface for all storage job objects.
 *
 */

public interface StorageJobInterface extends CoreManagedObjectInterface {

    /**
     * Check the JobElement of the job: finds the JobElement
     * that owns the job.
     *
     * @return A StorageJobElement uniquely identifying a job element.
     */
    public StorageJobElement getOwningJobElement();

    /**
     * Check the JobElement of the job: finds the List of the other
     * JobElements (not the owner) involved in the job.
     *
     * @return A List of the remaining StorageJobElements for the job.
     */
    public List getEffectedJobElements();

    /**
     * Check the percentage of the job that is completed
     *
     * @return Integer indicating the percentage of completion
     */
    public Integer getPercentComplete();

    /**
     * Check the overall status of the job.
     *
     * @return StorageJobStatus.  The status could vary depending upon the
     *      job type...some statuses may be n/a.
     */
    public StorageJobStatus getStatus();

    /**
     * Fetch the type of this job.
     *
     * @return A StorageJobType object.  These are listed in StorageJobType.
     */
    public StorageJobType getType();

    /**
     * Fetch the error codes for this job.
     *
     * @return A List representing the list of error codes associated
     *      with this object.
     */
    public List getErrorCodes();
}
