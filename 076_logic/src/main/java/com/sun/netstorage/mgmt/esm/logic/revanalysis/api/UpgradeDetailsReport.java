package com.sun.netstorage.mgmt.esm.logic.revanalysis.api;

import java.io.Serializable;
import java.util.Date;

/**
 * The components of one element with their upgrades, as of the analysis date.
 */
public class UpgradeDetailsReport implements Serializable {
    private final Date analysisDate;
    private final UpgradeDetails[] details;

    public UpgradeDetailsReport(Date analysisDate, UpgradeDetails[] details) {
        this.analysisDate = analysisDate;
        this.details = details;
    }

    public Date getAnalysisDate() {
        return analysisDate;
    }

    public UpgradeDetails[] getDetails() {
        return details;
    }
}
