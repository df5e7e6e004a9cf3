package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.util.List;

/**
 * Holds one snapshot of arrays for a single UI operation, so that repeated filter calls reuse it
 * instead of querying again.
 */
public class NewStorageFilter {

    private List arraysToConsider;
    private ConfigContext context;
    
    //the things constructed will be used for a single ui operation so this
    //preloads what is needed so the ui does not do round trips to get this
    //info as it's filtering UI objects
    //@param loadedArrays list of array objects to use. if null will load them
    public NewStorageFilter(ConfigContext context, List loadedArrays) throws
                ConfigMgmtException {
        Trace.constructor(this);
        this.context = context;
        // The list passed in is kept by reference, not copied. getLoadedArrays returns that same
        // list.
        arraysToConsider = loadedArrays;
        
        if (arraysToConsider == null) {
            //load it since user did not send them in
            ManageT4sInterface mt4 = ManageT4sFactory.getManager();
            mt4.init(context, null);
            // getItemList may return null. Every use below treats null as zero arrays.
            arraysToConsider = mt4.getItemList();
        }
        Trace.verbose(this, "Constructor", "have num t4s: " +
            (arraysToConsider == null ? 0 : arraysToConsider.size()));
    }
    
    //profile only needs segment size, read ahead and dedicate spare flags set (plus num disks and arraytype)
    public int getMaxDisksForProfile(StorageProfileInterface profile) {
        final String METHOD = "getMaxDisksForProfile";
        Trace.methodBegin(this, METHOD);
        int numArrays = (arraysToConsider == null ? 0 : arraysToConsider.size());
        int maxDisks = 0;
        boolean profileIsVariable = false;
        
        // A disk count of 0 marks a variable profile. The result is then the largest availability
        // across all suitable arrays.
        profileIsVariable = (0 == profile.getNumberOfDisks());
        
        boolean done = false;
        for (int i = 0; i < numArrays && !done; ++i) {
            T4Interface t4 = (T4Interface) arraysToConsider.get(i);
            // A return of 0 means the array is suitable. Any other value skips this array.
            if (0 == AvailableSpaceForRaidSets.isSuitableArray(t4,
                                    profile.getArrayType(),
                                    profile.getSegmentSize(),
                                    profile.isReadAheadEnabled())) {
                if (profile.dedicatedSpareExists()) {
                    int maxWithRedun = t4.getMaxDisksAvailWithRedun();
                    // The dedicated spare flag picks the redundant count or the non-redundant
                    // count. An array is counted only if it can hold the profile's fixed disk
                    // count.
                    if (maxWithRedun > maxDisks && maxWithRedun >= profile.getNumberOfDisks()) {
                        maxDisks = maxWithRedun;
                    }
                } else {
                    int maxNoRedun = t4.getMaxDisksAvailNoRedun();
                    if (maxNoRedun > maxDisks && maxNoRedun >= profile.getNumberOfDisks()) {
                        maxDisks = maxNoRedun;
                    }
                }
                
                //if profile is not variable and we have a valid number of disks stop
                //the loop since a matching array has been found
                if (!profileIsVariable && maxDisks >= profile.getNumberOfDisks()) {
                    // For a fixed profile, the first fitting array ends the search and the result
                    // is capped at the profile's count. For example, with a profile of 6 disks and
                    // an array that has 10 free, the result is 6. No fit at all gives 0.
                    done = true;

                    //this is not variable and a match found. short circuit return the profile info
                    maxDisks = profile.getNumberOfDisks();
                }
            }
        }
        return maxDisks;
    }
    
    public List getLoadedArrays() {
        return arraysToConsider;
    }
}
