package com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.jobs.business.StorageJobInterface;

/**
 * Storage Job Interface. <P>
 */ 
public interface JobInterface extends StorageJobInterface {

    /**
     * Get the priority.
     *
     * @return Job priority.
     */
    public Integer getPriority();
    /**
     * Gets the estimated time to completion.
     *
     * @return Estimated time to completion.
     */
    public Long getTimeToCompletion();
    /**
     * Will return true if the Job can be stopped/aborted.
     *
     * @return boolean True if the Job can be stopped, otherwise
     *         false.
     */
    public boolean isKillable();
    /**
     * Will return true if the Job record can be deleted.
     *
     * @return boolean True if the Job record entry can be deleted,
     *         otherwise false.
     */
    public boolean isDeletable();
}
