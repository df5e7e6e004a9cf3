package com.sun.netstorage.array.mgmt.cfg.core;

/**
 * A manager whose item list can be restricted (e.g. 0: volumes without group
 * membership) before init.
 */
public interface RestrictionManager {

    /**
     * Set the restriction on the items this manager returns or creates.
     */
    public void setRestriction(int restriction);
}
