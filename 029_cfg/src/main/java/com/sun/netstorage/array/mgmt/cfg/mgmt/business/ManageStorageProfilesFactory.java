/*
 * Builds a new storage-profile manager on each call to getManager, picking the implementation from
 * Repository settings in a fixed order: the test class first, then the ent1 class for config
 * integer 4 or 5, the mr3 class for 1 to 3, and the oz class for 0. Each check calls
 * Repository.getRepository() again rather than holding one reference.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

public class ManageStorageProfilesFactory {

    public static ManageStorageProfilesInterface getManager() {
        Trace.methodBegin(ManageStorageProfilesFactory.class, "getManager");

        // The "live" property is looked up under this factory's own class name, so live mode can
        // be switched on for profiles independently of the other factories, which read their own
        // class-name keys.
        if (Repository.getRepository().isTestEnvironment()
            && (!"live".equals(Repository.getRepository().getProperty(
                ManageStorageProfilesFactory.class.getName())))) {
            //Test environment not configured to run live

            ManageStorageProfilesInterface mgr = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test.ManageStorageProfiles();
            return mgr;
        } else if (Repository.getRepository().getConfigInteger() == 4
            || Repository.getRepository().getConfigInteger() == 5) {
            //If it is an ENT1ENT2 env
            Trace.verbose(ManageStorageProfilesFactory.class, "getManager",
                "We are in ENT1ENT2 environment!!!");
            ManageStorageProfilesInterface mgr = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageProfiles();
            return mgr;
        } else if (Repository.getRepository().getConfigInteger() == 3
            || Repository.getRepository().getConfigInteger() == 2
            || Repository.getRepository().getConfigInteger() == 1) {
            //If it is a midrange environment, MR1, MR2 or MR3
            Trace.verbose(ManageStorageProfilesFactory.class, "getManager",
                "We are in midrange environment.");

            ManageStorageProfilesInterface mgr = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageProfiles();
            return mgr;
        } else if (Repository.getRepository().getConfigInteger() == 0) {
            //OZ environment
            ManageStorageProfilesInterface mgr = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageStorageProfiles();
            return mgr;
        }

        // Any other config integer, for example 6, ends here and null is returned, so a caller
        // that uses the result unchecked gets a NullPointerException.
        Trace.verbose(ManageStorageProfilesFactory.class, "getManager",
            "Unexpected request made--returning NULL.");
        return null;
    }

}
