/*
 * Carries one component's name, flavor and status, its current and target Revision, and the
 * UpgradeAction that moves it to the target, as a Serializable value. The constructor stores each
 * reference as given and every getter returns it unchanged; null values pass through.
 */
package com.sun.netstorage.mgmt.esm.logic.revanalysis.api;

import java.io.Serializable;

/**
 * One component of an element: its name and flavor, its current and target revisions, its
 * status and the upgrade that brings it to the target.
 */
public class UpgradeDetails implements Serializable {
    private final String componentName;
    private final String componentFlavor;
    /**
     * Free text supplied by the builder; this class defines no fixed set of values for it.
     */
    private final String status;
    /**
     * Current and target are only kept side by side; any comparison of the two is left to the
     * caller.
     */
    private final Revision currentRevision;
    private final Revision targetRevision;
    private final UpgradeAction upgradeAction;

    public UpgradeDetails(String componentName, String componentFlavor, String status,
                          Revision currentRevision, Revision targetRevision,
                          UpgradeAction upgradeAction) {
        this.componentName = componentName;
        this.componentFlavor = componentFlavor;
        this.status = status;
        this.currentRevision = currentRevision;
        this.targetRevision = targetRevision;
        this.upgradeAction = upgradeAction;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getComponentFlavor() {
        return componentFlavor;
    }

    public String getStatus() {
        return status;
    }

    public Revision getCurrentRevision() {
        return currentRevision;
    }

    public Revision getTargetRevision() {
        return targetRevision;
    }

    public UpgradeAction getUpgradeAction() {
        return upgradeAction;
    }
}
