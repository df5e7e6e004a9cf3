/*
 * Fetches storage pools for the pools-by-array summary through the storage pool manager, which is
 * initialised with the current config context. A null filter or a filter of type 0 returns pools
 * grouped by system. Type 1 returns only the pools of the storage domain held under "DOMAIN_NAME".
 * Manager errors are traced and rethrown unchanged.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStoragePools;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;

/**
 * StoragePoolsByArraySummaryData - poolList data.
 */
public final class StoragePoolsByArraySummaryData {

    public StoragePoolsByArraySummaryData() {
    }

    public ArrayList getData(ContextFilter fil)
        throws ConfigMgmtException, ItemNotFoundException {

        ArrayList poolList = null;
		ConfigContext cfgctx = UIUtil.getConfigContext();

		ManageStoragePoolsInterface mgr =
			ManageStoragePoolsFactory.getManager();

        try {
            mgr.init(cfgctx, null);
            ManageStoragePools msp = (ManageStoragePools) mgr;
            // Without a filter the result is the same as for type 0, the full by-system list.
            if (fil == null) {
                poolList = mgr.getItemsBySystem();
            } else {
                switch(fil.getType()) {
                case 0:
                    poolList = mgr.getItemsBySystem();
                    break;
                // Type 1 is the domain filter that StoragePoolsByArraySummaryModel builds from the
                // quick filter menu; the domain name must be stored as a String.
                case 1:
                    Trace.verbose(this, "getData",
                        "Getting systems pools, filtered to DOMAIN: " +
                        (String) fil.getValue(
                            "DOMAIN_NAME"));
                    poolList =
                        mgr.getItemsByStorageDomain(
                            (String) fil.getValue(
                                "DOMAIN_NAME"));
                    break;
                }
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "getData", "Error getting items from pool.");
            // Rethrown as is, so the caller's own catch blocks see the original exception type.
            throw cex;
        } catch (ItemNotFoundException iex) {
            Trace.error(this, "getData", "Error getting filter context.");
            throw iex;
        }

        // The size is logged before returning; the list itself goes to the caller as the manager
        // returned it.
        Trace.verbose(this, "getData",
            "Returning pool list, size: " + poolList.size());
        return poolList;
    }


}
