/*
 * Builds the tray manager for a storage array. The three-argument getManager reads the integer
 * "array-type" from the ConfigContext, builds the oz implementation for 0 or the mr3 one for 1,
 * throws for any other value, and calls init with the given scope and filter before returning it;
 * the one-argument form passes null for both. The no-argument form reads the global Repository
 * instead and returns a manager on which init has not been called. main is a console driver that
 * lists the trays of one array and prints their fields.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

import java.util.List;

public class ManageTraysFactory implements FactoryInterface {

    public static ManageTraysInterface getManager(
        ConfigContext cfgctx,
        Scope scope,
        SearchFilter filter) throws ConfigMgmtException {

        ((Integer)cfgctx.getAttribute("config-type")).intValue();
        // The attribute must be an Integer: a missing value fails with a NullPointerException on
        // intValue, and another type fails with a ClassCastException, both before any manager is
        // built.
        int arrayType =
            ((Integer)cfgctx.getAttribute("array-type")).intValue();

        ManageTraysInterface manageTrays = null;
        switch (arrayType) {
            case 0:
                manageTrays = new
                    com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageTrays();
                break;
            case 1:
                manageTrays = new
                    com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageTrays();
                break;
            default:
                // Any type other than 0 or 1, for example 2, ends here, so init is never reached.
                throw new ConfigMgmtException(
                    "unsupported.configuration.request",
                    "Array:" + arrayType + " is not supported");
        }
        manageTrays.init(cfgctx, scope, filter);
        return manageTrays;
    }

    public static ManageTraysInterface getManager(ConfigContext cfgctx)
        throws ConfigMgmtException {
        return getManager(cfgctx, null, null);
    }

    public static ManageTraysInterface getManager() {
        // A test environment yields the test manager unless the repository property keyed by this
        // class's fully qualified name equals "live"; a null property also counts as not live
        // because the literal is on the left of equals.
        if (Repository.getRepository().isTestEnvironment() &&
            !"live".equals(Repository.getRepository().
            getProperty(ManageTraysFactory.class.getName()))) {
            Trace.verbose(ManageTraysFactory.class, "getManager",
                "We are in Test environment!!!");
            // the test manager is created and returned
            return new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test.ManageTrays();
        }
        ManageTraysInterface manageTrays = null;
        // Config integer 0 selects oz and every other value, negatives included, selects mr3, so
        // unlike the context-based overload nothing is rejected here.
        if (Repository.getRepository().getConfigInteger() == 0) {
            manageTrays =
                new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageTrays();
        } else { // MR3
            Trace.verbose(ManageTraysFactory.class, "getManager",
                "We are in MR3 environment!!!");
            manageTrays = new
                com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageTrays();
        }
        return manageTrays;
    }


    public static void main(String args[]) {

        ConfigContext cfgctx = new ConfigContext();
        cfgctx.setAttribute("config-type", new Integer(2));
        cfgctx.setAttribute("array-type", new Integer(0));

        try {
                Scope s = new Scope();
                s.setAttribute("array",
                    "array==60.0a.0b.80.00.0f.92.8b.00.00.00.00.3f.a2.88.e1<NL>");
                    ManageTraysInterface mgr = getManager(cfgctx, s, null);
                List disks = mgr.getItemList();
                for (int i = 0; i < disks.size(); i++) {
                    StorageTrayInterface t = (StorageTrayInterface)disks.get(i);
                    System.out.println("Array:" + t.getArrayName());
                    System.out.println("Key as string:" + t.getKeyAsString());
                    System.out.println("Role:" + t.getRole());
                    System.out.println("State:" + t.getState());
                    System.out.println("Status:" + t.getStatus());
                    System.out.println("Number of drives:" + t.getNumberOfDrives());
                }
        } catch (ConfigMgmtException e) {
            Trace.error(ManageDisksFactory.class, e);
        }
    }
}
