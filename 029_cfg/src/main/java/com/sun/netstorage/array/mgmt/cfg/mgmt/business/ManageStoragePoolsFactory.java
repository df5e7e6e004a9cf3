/*
 * Builds a fresh storage-pool manager on every call to getManager, choosing the implementation
 * from the shared Repository settings. The test-environment check runs first, so the test manager
 * wins over any config integer unless the property keyed by this class's fully qualified name is
 * exactly "live". Otherwise the config integer selects the ent1, mr3 or oz implementation, and any
 * other value yields null.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test.ManageStoragePools;

public class ManageStoragePoolsFactory {
    public static ManageStoragePoolsInterface getManager() {
        Trace.methodBegin(ManageStoragePoolsFactory.class, "getManager");

        // Example: in a test environment with the property unset or set to "Live" (case counts),
        // the test manager is returned even when the config integer is 2; with "live" the call
        // falls through to the integer checks and gets the mr3 manager.
        if (Repository.getRepository().isTestEnvironment()
            && (!"live".equals(Repository.getRepository().getProperty(
                ManageStoragePoolsFactory.class.getName())))) {
            //Test environment not configured to run live

            ManageStoragePoolsInterface mgr = new ManageStoragePools();
            return mgr;
        } else if (Repository.getRepository().getConfigInteger() == 4
            || Repository.getRepository().getConfigInteger() == 5) {
            //If it is an ENT1ENT2 env
            Trace.verbose(ManageStoragePoolsFactory.class, "getManager",
                "We are in ENT1ENT2 environment!!!");
            ManageStoragePoolsInterface mgr = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStoragePools();
            return mgr;
        } else if (Repository.getRepository().getConfigInteger() == 3
            || Repository.getRepository().getConfigInteger() == 2
            || Repository.getRepository().getConfigInteger() == 1) {
            //If it is a midrange environment, MR1, MR2, or MR3
            Trace.verbose(ManageStoragePoolsFactory.class, "getManager",
                "We are in midrange environment.");

            ManageStoragePoolsInterface mgr = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStoragePools();
            return mgr;
        } else if (Repository.getRepository().getConfigInteger() == 0) {
            //OZ environment
            ManageStoragePoolsInterface mgr = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageStoragePools();
            return mgr;
        }

        // Reached for config integers outside 0 to 5, such as -1 or 6; callers must check the
        // result for null before using it.
        Trace.verbose(ManageStoragePoolsFactory.class, "getManager",
            "Unexpected request made--returning NULL.");
        return null;
    }
}
