package com.sun.netstorage.array.mgmt.cfg.admin.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;

/**
 * Makes the firewall (port filtering) administration of the array: the live implementation.
 * The caller initialises it with its ConfigContext.
 */
public class FirewallAdminFactory implements FactoryInterface {

    public static FirewallAdminInterface create(ConfigContext cfgctx) {
        return new com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3.FirewallAdmin();
    }
}
