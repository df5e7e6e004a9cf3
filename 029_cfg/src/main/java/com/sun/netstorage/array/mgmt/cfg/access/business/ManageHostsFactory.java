package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz.ManageHosts;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

/**
 * A factory class manufacturing a single instance for ManageHostsInterface.
 */
public class ManageHostsFactory implements FactoryInterface
{

 /**
     * Retrive a manager object that corresponds
     * to passed arguments.
     * Throws a ConfigMgmtException if corresponding
     * managed object / combination is not found.
     *
     * @param ctx ConfigContext to identify targeted environment
     * @param scope Scope to constrain the corresponding operations
     * @param filter SearchFilter to limit the corresponding operations
     *
     * @return Target appropriate manager
     */
    public static ManageHostsInterface
        getManager( ConfigContext ctx, Scope scope, SearchFilter filter)
        throws ConfigMgmtException {

        ManageHostsInterface mgr = null;
        // the config type must be present, although only the array type selects the manager
        ((Integer)
                ctx.getAttribute("config-type")).intValue();

        // Both config-type and array-type must be set as Integers, or a runtime exception escapes
        // instead of a ConfigMgmtException.
        int arrayInt = ((Integer)
                ctx.getAttribute("array-type")).intValue();

        // Array type 0 is the only supported value. Case 1 falls through to default and throws
        // like any unknown value.
        switch (arrayInt) {
        case 0:
            mgr = new ManageHosts();
            break;

        case 1:

        default:
            throw new ConfigMgmtException(
                "unsupported.configuration.request",
                "Array:" + arrayInt + " is not supported");

        }
        // Must run before returning so that the manager carries the caller's scope and filter;
        // both may be null.
        mgr.init(ctx, scope, filter);
        return(mgr);
    }

    /**
     * Retrive a manager object that corresponds
     * to passed arguments.
     * Throws a ConfigMgmtException if corresponding
     * managed object / combination is not found.
     *
     * @param ctx ConfigContext to identify targeted environment
     *
     * @return Target appropriate manager
     */
    public static ManageHostsInterface getManager(ConfigContext ctx)
	throws ConfigMgmtException {

	// The single-argument form leaves scope and filter null.
	return (getManager(ctx, null, null));
    }

}
