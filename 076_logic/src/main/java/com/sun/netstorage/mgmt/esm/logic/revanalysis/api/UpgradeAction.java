package com.sun.netstorage.mgmt.esm.logic.revanalysis.api;

import java.io.Serializable;

/**
 * An upgrade to make (a patch or firmware load), by its id, with a short description.
 */
public class UpgradeAction implements Serializable {
    private final String id;
    private final String shortDescription;

    public UpgradeAction(String id, String shortDescription) {
        this.id = id;
        this.shortDescription = shortDescription;
    }

    public String getID() {
        return id;
    }

    public String getShortDescription() {
        return shortDescription;
    }
}
