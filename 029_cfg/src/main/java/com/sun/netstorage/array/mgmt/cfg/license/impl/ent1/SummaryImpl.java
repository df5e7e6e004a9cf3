/*
 * Mutable holder for one license summary row: getSummary fills the public fields directly, and the
 * getters return them unchanged.
 */
package com.sun.netstorage.array.mgmt.cfg.license.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.license.Summary;

public class SummaryImpl implements Summary {
    public String featureName;
    public long amountLicensed;
    public long amountInUse;
    public long getAmountInUse() {
        return amountInUse;
    }
    public long getAmountLicensed() {
        return amountLicensed;
    }
    public String getFeatureName() {
        return featureName;
    }
}
