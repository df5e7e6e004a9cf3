package com.sun.netstorage.array.mgmt.cfg.admin.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

/**
 * Makes the system time administration of the array:
 * the test implementation in a test environment (unless the repository property named after
 * this factory is "live"), else the live one.
 * The caller initialises it with its ConfigContext.
 */
public class SystemTimeAdminFactory implements FactoryInterface {

    public static SystemTimeAdminInterface create(ConfigContext cfgctx) {
        if (Repository.getRepository().isTestEnvironment()
            && !"live".equals(Repository.getRepository().getProperty(SystemTimeAdminFactory.class.getName()))) {
            return new com.sun.netstorage.array.mgmt.cfg.admin.business.impl.test.SystemTimeAdminImpl();
        }
        return new com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3.SystemTimeAdmin();
    }
}
