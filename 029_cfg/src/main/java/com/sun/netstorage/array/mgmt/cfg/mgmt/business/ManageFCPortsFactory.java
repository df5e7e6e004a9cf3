package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

/**
 * Factory class that is responsible for instantiating a given implementation
 * of ManageFCPorts based on the various attributes selected in the ConfigContext
 * object that is passed to the factory class.
 *
 */
public class ManageFCPortsFactory implements FactoryInterface {
    /**
     * Convenience overload that passes no scope and no search filter.
     */
    public static ManageFCPortsInterface getManager(ConfigContext cfgctx) throws ConfigMgmtException {
        return getManager(cfgctx, null, null);
    }

    /**
     * Given a ConfigContext object, the attributes will select a suitable
     * implementation of ManageFCPortsInterface.
     */
    public static ManageFCPortsInterface getManager(ConfigContext cfgctx,
        Scope scope, SearchFilter sf) throws ConfigMgmtException {
        // Get attributes from the context object to make a selection
        int configuration = ((Integer) cfgctx.getAttribute("config-type")).intValue();
        // The value must be an Integer; if it holds null, unboxing throws NullPointerException.
        int arrayType = (Integer) cfgctx.getAttribute("array-type");
        ManageFCPortsInterface manager = null;

        // Only array type 0 is supported; the manager is initialised before it is returned, and
        // every other type throws.
        switch (arrayType) {
        case 0:
            manager = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageFCPorts();
            manager.init(cfgctx, scope, sf);

            return (manager);

        default:
            throw new ConfigMgmtException("unsupported.configuration.request",
                "Array:" + arrayType + " is not supported");
        }
    }
}
