package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile;

import java.util.List;

/**
 * A pool that a change of the array's settings affects (SystemAction): the pool, the profiles
 * that match it after the change, and the profile chosen for it.
 */
public class AffectedPool {
    private RaidGroupInterface affectedPool;
    private List matchingProfiles;
    private StorageProfile newProfile;

    public RaidGroupInterface getAffectedPool() {
        return affectedPool;
    }

    public void setAffectedPool(RaidGroupInterface affectedPool) {
        this.affectedPool = affectedPool;
    }

    public List getMatchingProfiles() {
        return matchingProfiles;
    }

    public void setMatchingProfiles(List matchingProfiles) {
        this.matchingProfiles = matchingProfiles;
    }

    public StorageProfile getNewProfile() {
        return newProfile;
    }

    public void setNewProfile(StorageProfile newProfile) {
        this.newProfile = newProfile;
    }
}
