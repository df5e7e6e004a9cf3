/*
 * Fetches the list of storage pools shown in the UI, choosing which query to run from the numeric
 * type of an optional context filter. A pools manager is obtained from the factory and initialized
 * with the current config context before any query is made. A null filter and any unlisted filter
 * type both return every pool by system. Some types read a domain, profile or virtualization value
 * from the filter. Type 15 post-filters the full list down to pools that still have unallocated
 * capacity. Checked exceptions from the manager are logged and then rethrown unchanged.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStoragePools;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds no state; each getData call obtains and initializes its own manager.
 */
public final class StoragePoolsSummaryData {
    
    public ArrayList getData(ContextFilter filter)
        throws ConfigMgmtException, ItemNotFoundException
    {
        ArrayList poolList = null;
        
        ConfigContext cfgctx = UIUtil.getConfigContext();
        ManageStoragePoolsInterface mgr =
            ManageStoragePoolsFactory.getManager();
            
        try {
            // init must run before any of the queries below; a null second argument is passed.
            mgr.init(cfgctx, null);
            // This cast is made even when the filter is null, so the factory's manager has to be a
            // ManageStoragePools or a ClassCastException is thrown before any query runs.
            ManageStoragePools msp = (ManageStoragePools)mgr;
            
            if (filter == null)
               poolList = mgr.getItemsBySystem(); 
            else {
                switch (filter.getType()) {
                    // Type 1 limits the pools to the domain named by the filter's DOMAIN_NAME
                    // value.
                    case 1:
                        Trace.verbose(this, "getData", "Getting systems pools, filtered to DOMAIN: " + 
                            (String)filter.getValue("DOMAIN_NAME"));
                        poolList =
                            mgr.getItemsByStorageDomain((String)filter.getValue("DOMAIN_NAME")); 
                        break;
                        
                    // Type 2 limits the pools to the profile named by the filter's PROFILE_NAME
                    // value.
                    case 2:
                        Trace.verbose(this, "getData", "Getting systems pools, filtered to PROFILE: " + 
                        (String)filter.getValue("PROFILE_NAME"));
                        poolList =
                            mgr.getItemsByStorageProfile((String)filter.getValue("PROFILE_NAME")); 
                        break;

                    case 15:
                        // keep only pools with unallocated capacity > 0
                        Trace.verbose(this, "getData","Getting systems pools with available storage");
                        poolList = mgr.getItemsBySystem();
                        // The full system list is fetched and then trimmed in place.
                        poolList = filterPoolsWithStorage(poolList);
                        break;

                    case 17:
                        Trace.verbose(this, "getData","Getting only vlv legacy pools");
                        poolList = mgr.getVLVItemsBySystem();
                        break;

                    case 18:
                        Trace.verbose(this, "getData","Getting non vlv legacy pools");
                        poolList = mgr.getNonVLVItemsBySystem();
                        break;
                    
                    case 19:
                    // pools in the same domain, for the given
                    // virtualization strategy
                        Trace.verbose(this, "getData","Getting pools for mirror creation");
                        // The virtualization strategy is stored in the filter as a string and
                        // parsed here, for example "2" becomes 2; a non-numeric string throws
                        // NumberFormatException, which is not caught here.
                        Integer virtStrategy = 
                            new Integer((String)filter.getValue(
                            "PROFILE_VIRTUALIZATION"));
                        int tmpInt = virtStrategy.intValue();
                        poolList = msp.getItemsForMirroring((String)filter.getValue(
                            "DOMAIN_NAME"),tmpInt);
                        
                        break;
                        
                    case 20:
                    // pools in the same domain with space for volumes
                        Trace.verbose(this, "getData","Getting pools for remote replication creation");
                        poolList = msp.getItemsForVolumeSpace((String)filter.getValue(
                            "DOMAIN_NAME"));
                        break;
                        
                    // Type 21 makes the same domain volume-space query as type 20; only the trace
                    // message differs.
                    case 21:
                        Trace.verbose(this, "getData","Getting pools by domain, with available storage");
                        poolList = msp.getItemsForVolumeSpace((String)filter.getValue(
                            "DOMAIN_NAME"));
                        break;

                    default:
                        poolList = mgr.getItemsBySystem();
                        break;
                }
            }
        }
        catch (ConfigMgmtException cex) {
            Trace.error(this, "getData", "Error getting items from pool.");
            // The same exception object is rethrown after logging, so callers see the manager's
            // original error.
            throw cex;
        }
        catch (ItemNotFoundException iex) {
            Trace.error(this, "getData", "Error getting filter context.");
            throw iex;
        }
        
        Trace.verbose(this, "getData", "Returning pool list, size: " + poolList.size());
        return poolList;  
    }
    
    /**
     * Modifies the given list in place through the iterator and returns that same list. A pool
     * whose unallocated capacity is 0 or negative is removed, while a pool with 5 is kept. Null
     * entries are skipped and stay in the list.
     */
    private ArrayList filterPoolsWithStorage(ArrayList poolList) {
        Iterator iter = poolList.iterator();
        StoragePoolInterface pool = null;
        while (iter.hasNext()) {
            pool = (StoragePoolInterface)iter.next();
            if (pool != null) {
                // compareTo with ZERO returning 0 or less covers both zero and negative
                // capacities.
                if (pool.getUnAllocatedCapacity().compareTo(BigInteger.ZERO) <= 0) {
                    Trace.verbose(this, "filterPoolsWithStorage", "Unallocated Capacity is ZERO for pool : " + pool.getName());
                    iter.remove();
                }
            }
        }
        return poolList;
    }


}
