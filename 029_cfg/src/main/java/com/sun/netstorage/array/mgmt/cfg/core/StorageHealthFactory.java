package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

/**
 * Gives the storage health (alarm counts) of the array the console manages. The test
 * implementation serves a test environment, the live one reads the array; the caller
 * initialises it with its {@code ConfigContext}.
 */
public class StorageHealthFactory implements FactoryInterface {

    public static StorageHealthInterface getManager() {
        if (Repository.getRepository().isTestEnvironment()) {
            return new com.sun.netstorage.array.mgmt.cfg.core.impl.test.StorageHealth();
        }
        return new com.sun.netstorage.array.mgmt.cfg.core.impl.mr3.StorageHealth();
    }
}
