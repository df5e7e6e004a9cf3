package com.sun.netstorage.mgmt.esm.logic.device.component.pool;

/**
 * Class to represent the Create pool job.
 */

public class CreateStoragePoolJob extends PoolJob {

    /**
     * Only a type marker; all state and behaviour come from PoolJob.
     */
    static
    public final String sccs_id = "@(#)CreateStoragePoolJob.java	1.2 02/24/03 SMI";

}
