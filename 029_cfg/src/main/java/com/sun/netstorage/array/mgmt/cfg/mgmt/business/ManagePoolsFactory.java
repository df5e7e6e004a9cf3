/*
 * Chooses and initialises a pools manager from the integer "array-type" attribute of the
 * configuration context. The three-argument getManager builds the single supported implementation
 * for type 0, calls init with the context, scope and filter, and returns it. Any other type raises
 * ConfigMgmtException. The one-argument form delegates with a null scope and filter.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManagePools;

public class ManagePoolsFactory
                            implements FactoryInterface {

    public static ManagePoolsInterface getManager(
        ConfigContext cfgctx,
        Scope scope,
        SearchFilter filter
        ) throws ConfigMgmtException {

        // The attribute must be present and hold an Integer, because the cast and intValue run
        // before any type check.
        int arrayType = ((Integer) cfgctx.getAttribute ("array-type")).intValue();

        ManagePoolsInterface manager = null;

        switch (arrayType) {
            case 0 :
                manager = new ManagePools();
                manager.init(cfgctx, scope, filter);
                break;
            // Any value but 0, for example 3, ends here with the message "Array:3 is not
            // supported".
            default:
                throw new ConfigMgmtException ("unsupported.configuration.request",
                    "Array:"+arrayType+" is not supported" );
        }
        return manager;
    }

    public static ManagePoolsInterface getManager (
        ConfigContext cfgctx
        ) throws ConfigMgmtException {
        return ManagePoolsFactory.getManager (
            cfgctx,
            null,
            null
            );
    }

}
