package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.jobs.business.StorageJobStatus;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.StorageJobType;

/**
 * Generic properties used across jobs.
 */
public abstract class JobsProps extends BaseProps {
    
    /** Percentage complete of the job. */
    protected Integer _percentComplete;
    
    /** The status of the job. */
    protected StorageJobStatus _status;
    
    /** The type of the job. */
    protected StorageJobType _type;
    
    /**
     * Setter for percent complete.
     * @param percent
     */
    public void setPercentComplete(Integer percent) {
        _percentComplete = percent;
    }
    
    /**
     * Setter for status.
     * @param status
     */
    public void setStatus(StorageJobStatus status) {
        _status = status;
    }
    
    /**
     * Setter for job type.
     * @param type
     */
    public void setType(StorageJobType type) {
        _type = type;
    }

}
