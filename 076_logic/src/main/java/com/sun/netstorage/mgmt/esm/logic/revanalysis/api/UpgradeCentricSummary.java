/*
 * Pairs one UpgradeAction with the flavor of the elements that need it and with their identities
 * and names, as a Serializable value. Every field is stored as passed and returned unchanged by
 * its getter.
 */
package com.sun.netstorage.mgmt.esm.logic.revanalysis.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;

/**
 * One upgrade and the elements (of one flavor) that need it; getElementNames is parallel to
 * getElementIDs.
 */
public class UpgradeCentricSummary implements Serializable {
    private final UpgradeAction upgradeAction;
    private final String elementFlavor;
    private final Identity[] elementIDs;
    /**
     * Nothing here checks that this array is as long as elementIDs; keeping the two in step is up
     * to the code that builds the summary.
     */
    private final String[] elementNames;

    public UpgradeCentricSummary(UpgradeAction upgradeAction, String elementFlavor,
                                 Identity[] elementIDs, String[] elementNames) {
        this.upgradeAction = upgradeAction;
        this.elementFlavor = elementFlavor;
        this.elementIDs = elementIDs;
        this.elementNames = elementNames;
    }

    public UpgradeAction getUpgradeAction() {
        return upgradeAction;
    }

    public String getElementFlavor() {
        return elementFlavor;
    }

    public Identity[] getElementIDs() {
        return elementIDs;
    }

    public String[] getElementNames() {
        return elementNames;
    }
}
