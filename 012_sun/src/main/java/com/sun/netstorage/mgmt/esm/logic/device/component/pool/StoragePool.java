/*
 * Holds a status, two BigInteger arrays and a total available space behind plain accessors; the
 * stub sends it to createStorageVolume and deleteStoragePool.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.pool;

import java.math.BigInteger;

public class StoragePool {

    private int status;
    private BigInteger[] supportedSize;
    private BigInteger[] supportedSizeRange;
    private BigInteger totalAvailableSpace;

    public int getStatus() {
        return status;
    }


    /**
     * Returns the stored array itself, so changes the caller makes to it alter this pool.
     */
    public BigInteger[] getSupportedSize() {
        return supportedSize;
    }

    /**
     * Keeps the caller's array reference, so later changes to that array show through here.
     */
    public void setSupportedSize(BigInteger[] supportedSize) {
        this.supportedSize = supportedSize;
    }


    public BigInteger[] getSupportedSizeRange() {
        return supportedSizeRange;
    }

    public void setSupportedSizeRange(BigInteger[] supportedSizeRange) {
        this.supportedSizeRange = supportedSizeRange;
    }


    public BigInteger getTotalAvailableSpace() {
        return totalAvailableSpace;
    }

    public void setTotalAvailableSpace(BigInteger totalAvailableSpace) {
        this.totalAvailableSpace = totalAvailableSpace;
    }

    /**
     * The SCCS version string.
     */
    public static final String sccs_id =
        "@(#)StoragePool.java\t1.2 02/24/03 ACME";
}
