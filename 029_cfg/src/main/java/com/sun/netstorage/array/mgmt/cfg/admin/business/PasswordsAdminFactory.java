package com.sun.netstorage.array.mgmt.cfg.admin.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

/**
 * Makes the passwords administration of the array:
 * the test implementation in a test environment (unless the repository property named after
 * this factory is "live"), else the live one.
 * The caller initialises it with its ConfigContext.
 */
public class PasswordsAdminFactory implements FactoryInterface {

    public static PasswordsAdminInterface create(ConfigContext cfgctx) {
        if (Repository.getRepository().isTestEnvironment()
            && !"live".equals(Repository.getRepository().getProperty(PasswordsAdminFactory.class.getName()))) {
            return new com.sun.netstorage.array.mgmt.cfg.admin.business.impl.test.PasswordsAdmin();
        }
        return new com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3.PasswordsAdmin();
    }
}
