/*
 * Holds the job details this module adds on top of the common storage job: a priority, an
 * estimated completion time and flags that say whether the job may be killed or its record
 * deleted. Only the priority setter is public; the other setters are package-private. Both boxed
 * values stay null until set, and both flags start false.
 */
package com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.common.StorageJobCommon;

/**
 * Common Storage Job.<p>
 */
class StorageJob extends StorageJobCommon implements JobInterface {

    /**
     * priority
     */
    private Integer priority;

    /**
     * Time to completion.
     */
    private Long timeToCompletion;

    /**
     * Is killable
     */
    private boolean killable = false;
    /**
     * Is deletable
     */
    private boolean deletable = false;


    public StorageJob() {
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Long getTimeToCompletion() {
         return timeToCompletion;
    }

    void setTimeToCompletion(Long timeToCompletion) {
        this.timeToCompletion = timeToCompletion;
    }

    public boolean isKillable() {
        return killable;
    }

    void setKillable(boolean isKillable) {
        killable = isKillable;
    }

    public boolean isDeletable() {
        return deletable;
    }

    void setDeletable(boolean isDeletable) {
        deletable = isDeletable;
    }

    /**
     * Provide a printable version of this instance.
     *
     * @return String
     */
    public String toString() {
        // Builds on the common job's text and adds priority, completion time and the killable
        // flag, printing "N/A" for a null value; for example, no priority and a time of 120 give
        // ", Priority: N/A, Estimated Completion Time: 120, isKillable: false".
        StringBuffer buf = new StringBuffer(super.toString());
        
        buf.append(", Priority: ");
        Integer priority = getPriority();
        if (priority == null) {
            buf.append("N/A");
        } else {
            buf.append(priority.toString());
        }

        buf.append(", Estimated Completion Time: ");
        Long time = getTimeToCompletion();
        if (time == null) {
            buf.append("N/A");
        } else {
            buf.append(time.toString());
        }

        buf.append(", isKillable: ");
        buf.append(Boolean.toString(isKillable()));

        return buf.toString();
    }
}
