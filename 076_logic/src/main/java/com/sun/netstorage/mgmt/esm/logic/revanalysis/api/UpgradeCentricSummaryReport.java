package com.sun.netstorage.mgmt.esm.logic.revanalysis.api;

import java.io.Serializable;

/**
 * The upgrade centric result of an analysis: one summary an upgrade.
 */
public class UpgradeCentricSummaryReport implements Serializable {
    private final UpgradeCentricSummary[] summaries;

    public UpgradeCentricSummaryReport(UpgradeCentricSummary[] summaries) {
        this.summaries = summaries;
    }

    public UpgradeCentricSummary[] getSummaries() {
        return summaries;
    }
}
