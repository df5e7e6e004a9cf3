package com.sun.netstorage.array.mgmt.cfg.quicksearch;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

/**
 * Factory for creating the appropriate invoker of the SearchManager methods.
 */
public class SearchManagerFactory implements FactoryInterface {

    /**
     * Obtains and initializes a Middleware instance for the SearchManager based on
     * cfgctx. The implementation of the SearchManager will be based on the
     * "array-type" attribute of the context.
     *
     * @param cfgctx <code>ConfigContext</code> is the data context
     * @param scope <code>Scope</code> is the system interests for this manager instance
     * @param filter <code>SearchFilter</code> is the communication filter for the
     * returned SearchManager
     * @return <code>SearchManagerInterface</code> is the data access layer implementation class.
     * @throws ConfigMgmtException Exception thrown if the array type is not supported.
     */
    public static SearchManagerInterface getManager(ConfigContext cfgctx, Scope scope, SearchFilter filter)
    throws ConfigMgmtException {

        // Get the config type
        int config =
            ((Integer) cfgctx.getAttribute("config-type")).intValue();

        // Get the array type
        int array =
            ((Integer) cfgctx.getAttribute("array-type")).intValue();

        // Stays null only on the throwing path, so init below always has an instance to call.
        SearchManagerInterface mgr = null;

        // Only array types 0 and 1 have an implementation; any other value fails here, before init
        // is ever reached. The config type read above is not used in the choice.
        switch (array) {
            case 0:
                mgr = (new com.sun.netstorage.array.mgmt.cfg.quicksearch.impl.oz.SearchManager());
                break;
            case 1:
                mgr = (new com.sun.netstorage.array.mgmt.cfg.quicksearch.impl.ent1.SearchManager());
                break;
            default:
                throw(new ConfigMgmtException(
                    "unsupported.configuration.request",
                    "Array:"+array+" is not supported"
                ));
        }

        // Init is required
        mgr.init(cfgctx, scope, filter);

    // The returned manager has already been initialized with the caller's context, scope and
    // filter.
    return (mgr);

    } // method - getManager

    /**
     * Obtains and initializes a SearchManager reference with no scope and no filter.
     *
     * @param cfgctx <code>ConfigContext</code> is the data context
     * @return <code>SearchManager</code> interface
     * @throws ConfigMgmtException Exception thrown if the array type is not supported.
     */
    public static SearchManagerInterface getManager(ConfigContext cfgctx) throws ConfigMgmtException {
        // Passes null scope and filter, so the chosen implementation must accept both as null.
        return(getManager(cfgctx, null, null));
    } // method - getManager
} // class - SearchManagerFactory
