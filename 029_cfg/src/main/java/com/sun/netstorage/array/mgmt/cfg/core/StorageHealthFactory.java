package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

/**
 * Gives the storage health (alarm counts) of the array the console manages. The test
 * implementation serves a test environment, the live one reads the array (in the OZ environment
 * the device-protocol arrays' health); the caller
 * initialises it with its {@code ConfigContext}.
 */
public class StorageHealthFactory implements FactoryInterface {

    public static StorageHealthInterface getManager() {
        if (Repository.getRepository().isTestEnvironment()) {
            return new com.sun.netstorage.array.mgmt.cfg.core.impl.test.StorageHealth();
        }
        if (Repository.getRepository().getConfigInteger() == 0) {
            return new com.sun.netstorage.array.mgmt.cfg.core.impl.oz.StorageHealth();
        }
        return new com.sun.netstorage.array.mgmt.cfg.core.impl.mr3.StorageHealth();
    }
}
