package com.sun.netstorage.array.mgmt.cfg.admin.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;

/**
 * Makes the general administration of the array: the live implementation.
 * The caller initialises it with its ConfigContext.
 */
public class GeneralAdminFactory implements FactoryInterface {

    public static GeneralAdminInterface create(ConfigContext cfgctx) {
        return new com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3.GeneralAdmin();
    }
}
