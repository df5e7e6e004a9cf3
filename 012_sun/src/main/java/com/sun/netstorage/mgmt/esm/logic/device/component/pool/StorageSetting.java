/*
 * Holds one flag and integer redundancy and reservation values, all left at defaults by the
 * constructor; the stub sends it to createStorageVolume and modifyStorageVolume.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.pool;

public class StorageSetting {

    public StorageSetting() { }

    private boolean noSinglePointOfFailure;
    private int dataRedundancyMax;
    private int dataRedundancyMin;


    private int spindleRedundancyMax;
    private int spindleRedundancyMin;
    private int deltaReservation;

    /**
     * The SCCS version string.
     */
    public static final String sccs_id =
        "@(#)StorageSetting.java\t1.2 02/24/03 ACME";
}
