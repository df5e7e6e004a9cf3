/*
 * Holds a flag with its default, plus max, min and default integers for data and spindle
 * redundancy and a min and default for delta reservation; the stub sends it to createStoragePool
 * and modifyStoragePool.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.pool;

public class StorageCapabilities {

    private boolean noSinglePointOfFailure;
    private boolean noSinglePointOfFailureDefault;
    private int dataRedundancyMax;
    private int dataRedundancyMin;
    private int dataRedundancyDefault;
    private int spindleRedundancyMax;
    private int spindleRedundancyMin;
    private int spindleRedundancyDefault;
    private int deltaReservationMin;
    private int deltaReservationDefault;

    /**
     * The SCCS version string.
     */
    public static final String sccs_id =
        "@(#)StorageCapabilities.java\t1.2 02/24/03 ACME";
}
