package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.ManageStorageHealth;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

/**
 * All invocations of classes implementing the {@code ManageStorageHealthInterface} 
 * should ONLY be made through this class.
 * The implementation is selected by the value of the {@code ARRAY_TYPE}
 * attribute of the {@code ConfigContext}.
 */
public class ManageStorageHealthFactory implements FactoryInterface {
    /**
     * This factory method can be used to instantiate an instance of the 
     * {@link ManageStorageHealthInterface} interface.
     *
     * @param cfgctx The context the manager is initialized with.
     * @return A concrete class that implements the {@link ManageStorageHealthInterface}.
     * @throws ConfigMgmtException if the array type is not supported.
     */
    public static ManageStorageHealthInterface getManager(
        ConfigContext cfgctx,
        Scope searchScope,
        SearchFilter searchFilter)
        throws ConfigMgmtException {
        // The implementation is chosen by the Integer ARRAY_TYPE attribute of the context. Type 0
        // gets the ManageStorageHealth implementation. Any value outside the listed cases raises
        // ConfigMgmtException.
        ManageStorageHealthInterface mgr = null;

        ((Integer) cfgctx.getAttribute(CONFIG_TYPE)).intValue();

        // The attribute must be an Integer. A missing value throws NullPointerException, and any
        // other type throws ClassCastException, before any type checking happens.
        int arrayType =
            ((Integer) cfgctx.getAttribute(ARRAY_TYPE)).intValue();
        switch (arrayType) {
            case 0 : {
                mgr = new ManageStorageHealth();
                break;
            }

            default : {
                throw new ConfigMgmtException(
                    "unsupported.configuration.request",
                    "Array:" + arrayType + " is not supported");
            }
        }

        // The manager is initialised before it is returned, so callers receive a ready instance. A
        // null scope and filter are passed straight through to init.
        mgr.init(cfgctx, searchScope, searchFilter);

        return mgr;
    }

    /**
     * This factory method can be used to instantiate an instance of the 
     * {@link ManageStorageHealthInterface} interface without scope or filter.
     * 
     * @param cfgctx The context the manager is initialized with.
     * @return A concrete class that implements the {@link ManageStorageHealthInterface}.
     * @throws ConfigMgmtException if the array type is not supported.
     */
    public static ManageStorageHealthInterface getManager(ConfigContext cfgctx)
        throws ConfigMgmtException {

        // A null scope and null filter are allowed by ManagerInterface.init.
        return getManager(cfgctx, null, null);
    }

}
