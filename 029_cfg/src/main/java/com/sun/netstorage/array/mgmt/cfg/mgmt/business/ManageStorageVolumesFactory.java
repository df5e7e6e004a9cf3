package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test.ManageStorageVolumes;

/**
 * Picks the storage volume manager, as the pool and profile factories pick theirs.
 */
public class ManageStorageVolumesFactory {
    public static ManageStorageVolumesInterface getManager() {
        Trace.methodBegin(ManageStorageVolumesFactory.class, "getManager");

        // Test stubs are used unless this class's repository property is exactly "live".
        if (Repository.getRepository().isTestEnvironment()
            && (!"live".equals(Repository.getRepository().getProperty(
                ManageStorageVolumesFactory.class.getName())))) {
            //Test environment not configured to run live

            ManageStorageVolumesInterface mgr = new ManageStorageVolumes();
            return mgr;
        } else if (Repository.getRepository().getConfigInteger() == 4
            || Repository.getRepository().getConfigInteger() == 5) {
            //If it is an ENT1ENT2 env
            Trace.verbose(ManageStorageVolumesFactory.class, "getManager",
                "We are in ENT1ENT2 environment!!!");
            ManageStorageVolumesInterface mgr = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageVolumes();
            return mgr;
        } else if (Repository.getRepository().getConfigInteger() == 3
            || Repository.getRepository().getConfigInteger() == 2
            || Repository.getRepository().getConfigInteger() == 1) {
            //If it is a midrange environment, MR1, MR2, or MR3

            ManageStorageVolumesInterface mgr = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes();
            return mgr;
        } else if (Repository.getRepository().getConfigInteger() == 0) {
            //OZ environment
            return new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageStorageVolumes();
        }

        // Reached for config integers above 5, so callers get null in those setups.
        return null;
    }
}
