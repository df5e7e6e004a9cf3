/*
 * Chooses and initialises a profiles manager from the integer "array-type" attribute of the
 * context. Type 0 gets the single implementation, initialised with the given scope and filter
 * before it is returned. Every other type raises ConfigMgmtException. The one-argument getManager
 * passes a null scope and filter.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageProfiles;

public class ManageProfilesFactory
                            implements FactoryInterface {

    public static ManageProfilesInterface getManager(
        ConfigContext cfgctx,
        Scope scope,
        SearchFilter filter
        ) throws ConfigMgmtException {

        // A missing attribute fails here, at the cast or at intValue, before the switch is
        // reached.
        int arrayType = ((Integer) cfgctx.getAttribute ("array-type")).intValue();

        ManageProfilesInterface manager = null;

        switch (arrayType) {
            case 0 :
                manager = new ManageProfiles();
                manager.init(cfgctx, scope, filter);
                break;
            // A value such as 2 produces "Array:2 is not supported" under the key
            // "unsupported.configuration.request".
            default:
                throw new ConfigMgmtException ("unsupported.configuration.request",
                    "Array:"+arrayType+" is not supported" );
        }
        return manager;
    }

    public static ManageProfilesInterface getManager (
        ConfigContext cfgctx
        ) throws ConfigMgmtException {
        return ManageProfilesFactory.getManager (
            cfgctx,
            null,
            null
            );
    }

}
