/*
 * Carries one element's identity, name, vendor and model, together with the upgrade actions from
 * an analysis, that analysis's date and an out-of-date flag, as a Serializable value. The
 * constructor stores each reference as given and the getters return the same references, so the
 * array and the Date stay shared with whoever built the summary. Nothing is checked or derived.
 */
package com.sun.netstorage.mgmt.esm.logic.revanalysis.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;
import java.util.Date;

/**
 * One element and the upgrades it needs, as of the last analysis; out of date when the analysis
 * data is older than the element's last change.
 */
public class ElementCentricSummary implements Serializable {
    private final Identity elementID;
    private final String elementName;
    private final String elementVendor;
    private final String elementModel;
    /**
     * May be empty or null as passed; the getter returns this same array.
     */
    private final UpgradeAction[] upgradeActions;
    private final Date analysisDate;
    /**
     * Decided by the code that builds the summary; this class does not compare analysisDate with
     * any change time itself.
     */
    private final boolean outOfDate;

    public ElementCentricSummary(Identity elementID, String elementName, String elementVendor,
                                 String elementModel, UpgradeAction[] upgradeActions,
                                 Date analysisDate, boolean outOfDate) {
        this.elementID = elementID;
        this.elementName = elementName;
        this.elementVendor = elementVendor;
        this.elementModel = elementModel;
        this.upgradeActions = upgradeActions;
        this.analysisDate = analysisDate;
        this.outOfDate = outOfDate;
    }

    public Identity getElementID() {
        return elementID;
    }

    public String getElementName() {
        return elementName;
    }

    public String getElementVendor() {
        return elementVendor;
    }

    public String getElementModel() {
        return elementModel;
    }

    public UpgradeAction[] getUpgradeActions() {
        return upgradeActions;
    }

    public Date getAnalysisDate() {
        return analysisDate;
    }

    public boolean isOutOfDate() {
        return outOfDate;
    }
}
