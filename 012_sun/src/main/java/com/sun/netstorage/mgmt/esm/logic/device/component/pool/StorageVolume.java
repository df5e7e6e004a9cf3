/*
 * Holds no instance state; the stub sends it to deleteStorageVolume and modifyStorageVolume.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.pool;

public class StorageVolume {

    /**
     * The SCCS version string.
     */
    public static final String sccs_id =
        "@(#)StorageVolume.java\t1.2 02/24/03 ACME";
}
