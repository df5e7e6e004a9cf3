package com.sun.netstorage.array.mgmt.cfg.admin.business;

import com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3.GeneralAdmin;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;

/**
 * Builds the general administration bean of an array; the caller initialises it with the same
 * context (init), as 028 GeneralViewBean and the replication manager do.
 */
public class GeneralAdminFactory
        implements FactoryInterface {

    public static GeneralAdminInterface create(ConfigContext cfgctx) {
        return new GeneralAdmin();
    }

} // end class
