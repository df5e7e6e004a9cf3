package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz.ManageHostPorts;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

/**
 * A factory class manufacturing a single instance for ManageHostPortsInterface.
 */
public class ManageHostPortsFactory implements FactoryInterface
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
    public static ManageHostPortsInterface
        getManager( ConfigContext ctx, Scope scope, SearchFilter filter)
        throws ConfigMgmtException {

        ManageHostPortsInterface mgr = null;

        // the config type must be present, although only the array type selects the manager
        ((Integer)
                ctx.getAttribute("config-type")).intValue();

        // A missing or non-Integer attribute fails with a runtime exception rather than a
        // ConfigMgmtException.
        int arrayInt = ((Integer)
                ctx.getAttribute("array-type")).intValue();

        // Only array type 0 yields a manager. Case 1 falls through to default and is rejected like
        // any other value.
        switch (arrayInt) {
        case 0:
            mgr = new ManageHostPorts();
            break;

        case 1:

        default:
            throw new ConfigMgmtException(
                "unsupported.configuration.request",
                "Array:" + arrayInt + " is not supported");

        }
        // The scope and filter are bound here before the caller sees the manager; null values are
        // passed through unchanged.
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
    public static ManageHostPortsInterface getManager(ConfigContext ctx)
	throws ConfigMgmtException {

	// With no scope or filter, the manager covers everything in the context.
	return (getManager(ctx, null, null));
    }

}
