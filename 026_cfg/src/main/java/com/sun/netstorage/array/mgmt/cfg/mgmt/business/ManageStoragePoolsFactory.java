/*
 * Returns a storage pool manager for config value 4 or 5, and null for any other value. Callers
 * must check for null.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStoragePools;

public class ManageStoragePoolsFactory
{
    public static ManageStoragePoolsInterface getManager() {
        Trace.methodBegin( ManageStoragePoolsFactory.class, "getManager" );

        // This factory does not check for a test environment, so the config value alone decides.
        // For example, 3 falls through to null.
        if( Repository.getRepository().getConfigInteger() == 4 ||
            Repository.getRepository().getConfigInteger() == 5 ) { // Trouble:  no Ent1.. constant.
            // Create an Ent1 specific pool
            Trace.verbose( ManageStoragePoolsFactory.class,
                "getManager", "We are in ENT1ENT2 environment!!!" );
            // A new instance is built on every call, and nothing is cached between calls.
            ManageStoragePools mgr = new ManageStoragePools();
            return mgr;
        }

        // we can't load an object type, return null
        return null;
    }
}
