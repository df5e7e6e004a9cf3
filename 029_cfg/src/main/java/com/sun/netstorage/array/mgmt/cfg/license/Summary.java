/*
 * Per-feature totals of the amount licensed and the amount in use.
 */
package com.sun.netstorage.array.mgmt.cfg.license;

public interface Summary {

    public String getFeatureName();
    public long getAmountLicensed();
    public long getAmountInUse();

}
