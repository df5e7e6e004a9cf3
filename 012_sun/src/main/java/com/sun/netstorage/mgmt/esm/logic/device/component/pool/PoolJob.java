/*
 * Base record for a pool or volume job, holding a job ID and a numeric return value. The
 * create-pool, create-volume and modify job classes extend it without adding members.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.pool;

import java.util.Date;

public class PoolJob {

    //
    // Public constructors.
    //
    public PoolJob() {
        this.returnValue = 0;
    }

    public PoolJob(long value) {
        this.returnValue = value;
    }


    //
    // Public methods.
    //
    public String getJobId() {
        return instanceId;
    }

    public long getReturnValue() {
        return returnValue;
    }


    //
    // Private state.
    //

    private String instanceId;
    /**
     * Set only by the constructors; no setter exists.
     */
    private long returnValue;

    private String jobStatus;
    private Date timeSubmitted;
    private Date timeStarted;
    private short getPercentComplete;


    //
    // Constants.
    //

    static
    public final String sccs_id = "@(#)PoolJob.java	1.2 02/24/03 SMI";

}
