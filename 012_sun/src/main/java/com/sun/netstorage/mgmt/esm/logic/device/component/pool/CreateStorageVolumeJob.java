package com.sun.netstorage.mgmt.esm.logic.device.component.pool;

/**
 * Class to represent the Create Volume job.
 */

public class CreateStorageVolumeJob extends PoolJob {

    /**
     * Only a type marker; all state and behaviour come from PoolJob.
     */
    static
    public final String sccs_id = "@(#)CreateStorageVolumeJob.java	1.2 02/24/03 SMI";

}
