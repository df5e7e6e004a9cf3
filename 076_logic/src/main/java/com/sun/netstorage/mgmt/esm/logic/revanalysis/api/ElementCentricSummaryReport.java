package com.sun.netstorage.mgmt.esm.logic.revanalysis.api;

import java.io.Serializable;

/**
 * The element centric result of an analysis: one summary an element.
 */
public class ElementCentricSummaryReport implements Serializable {
    private final ElementCentricSummary[] summaries;

    public ElementCentricSummaryReport(ElementCentricSummary[] summaries) {
        this.summaries = summaries;
    }

    public ElementCentricSummary[] getSummaries() {
        return summaries;
    }
}
