package com.sun.netstorage.mgmt.esm.logic.device.component.pool;

/**
 * Class to represent the  Modify job.
 */

public class ModifyJob extends PoolJob {

    /**
     * Only a type marker, also returned by both modify operations.
     */
    static
    public final String sccs_id = "@(#)ModifyJob.java	1.2 02/24/03 SMI";

}
