package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz.ManageHostGroups;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

import java.util.Properties;

/**
 * A factory class manufacturing a single instance for ManageHostGroupsInterface.
 */
public class ManageHostGroupsFactory implements FactoryInterface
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
    public static ManageHostGroupsInterface
        getManager( ConfigContext ctx, Scope scope, SearchFilter filter)
        throws ConfigMgmtException {

        // Stays null only until the switch runs; every path that reaches init has assigned it,
        // since unsupported arrays throw first.
        ManageHostGroupsInterface mgr = null;

        // the config type must be present, although only the array type selects the manager
        ((Integer)
                ctx.getAttribute("config-type")).intValue();

        // Both attributes must be present as Integers. A missing attribute gives a
        // NullPointerException and a non-Integer a ClassCastException, not a ConfigMgmtException.
        int arrayInt = ((Integer)
                ctx.getAttribute("array-type")).intValue();

        // Only array type 0 is supported. Case 1 deliberately falls through into default, so it is
        // rejected with the same exception as any unknown value.
        switch (arrayInt) {
        case 0:
            mgr = new ManageHostGroups();
            break;

        case 1:

        default:
            throw new ConfigMgmtException(
                "unsupported.configuration.request",
                "Array:" + arrayInt + " is not supported");

        }
        // init must run before the manager is returned so that the scope and filter are bound;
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
    public static ManageHostGroupsInterface getManager(ConfigContext ctx)
	throws ConfigMgmtException {

	// Scope and filter stay unset, so the manager works on the whole context.
	return (getManager(ctx, null, null));
    }




    /**
     * Method to test this factory.
     */
    public static void main(String[] args) {

        ConfigContext cfgctx = new ConfigContext();
        // The config type is set only because getManager reads it; the manager choice depends on
        // the array type of 0.
        cfgctx.setAttribute("config-type",
                new Integer(2));
        cfgctx.setAttribute("array-type",
                new Integer(0));
        Repository.getRepository().setProperty("array-reg-file",
            "/demo/apps/array_registration.xml");

        try {
            Scope s = new Scope();
            // The scope is limited to one array, identified by its registered identifier.
            s.setAttribute("array","60.0a.0b.80.00.13.95.bb.00.00.00.00.40.64.1e.6b");

            Properties props = new Properties();
            props.put("name", "HG Demo");

            ManageHostGroupsInterface mi = getManager(cfgctx, s, null);
            mi.create(props);

        } catch (Exception e) {
            // Failures are logged, not rethrown, so the run ends normally even if create fails.
            Trace.error(ManageHostGroupsFactory.class, e);
        }
    }

}
