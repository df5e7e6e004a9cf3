/*
 * Builds a per-instance list of test trays, sized by the scope set through `setScope` and by
 * whether `init` receives a filter. Every generated tray belongs to array "suenc167-3" and has the
 * same drive capacity, drive count, state, status and role; only the id differs. `setTrays` swaps
 * in a caller's list, which the next `init` discards. `getItemList` returns whatever list is
 * current. `getItemCount`, `isOperationSupported`, the three-argument `init` and `modify` return
 * fixed values or do nothing.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**  ManageTrays. */
public class ManageTrays implements ManageTraysInterface {

    /** trayList */
    private ArrayList trayList;
    private ConfigContext   context;
    private SearchFilter     filter;
    private InstanceWrapper  scope;

    /** Constructor */
    public ManageTrays() {
        Trace.constructor(this);
    }

    public void setScope(InstanceWrapper myScope) {
        final String METHOD = "setScope";
        Trace.methodBegin(this, METHOD);
        // Must be called before `init`, since the scope is read only there.
        scope = myScope;
    }

    //*********************************************************************
    /**
     * Loads a number of test trays that depends on the scope and filter.
     */
    public void init(ConfigContext ctx, SearchFilter mysearchFilter)
        throws ConfigMgmtException {

        final String METHOD = "init";
        Trace.methodBegin(this, METHOD);
        context          = ctx;
        filter           = mysearchFilter;
        // Each `init` starts a new list, discarding one set by `setTrays`.
        trayList         = new ArrayList();

        boolean load = true; // just to skip the invalid scope case
        int test = 0;
        // The loop below runs from 1 to test - 1, so these cases give 15, 39, 7 and 3 trays. Only
        // null is tested here, so an empty filter counts as a filter. With a T4 scope and a
        // filter, test is 4 and the trays get ids "11", "12" and "13".
        if (scope == null && filter == null) {
            test = 16;
        } else if (scope == null && (filter != null)) {
            test = 40;
        } else if ((scope instanceof T4Interface) && filter == null) {
            test = 8;
        } else if ((scope instanceof T4Interface) && filter != null) {
            test = 4;
        } else {
            // For any scope other than T4Interface no trays are loaded.
            load = false;
        }
        if (load) {
            for (int i=1; i<test; i++) {
                // The id is 10 + i as a string, for example "11" for i = 1.
                createTray((10+i)+"","Tray-10"+i+"Description", "suenc167-3",
                    true, new BigInteger("2000000000"), 14);
            }
        }

        Trace.verbose(this, METHOD, "number of Tray in list: " +
            trayList.size());
    }

    public List getItemList() throws ConfigMgmtException{
        // Returns the current list itself. It is null before `init` unless `setTrays` supplied
        // one.
        return (List)trayList;
    }

    /**
     * Replaces the tray list with the passed in argument
     * @param trays TrayList
     */
    public void setTrays(ArrayList trays) {
        // Keeps the caller's list by reference until the next `init` replaces it.
        trayList = trays;
    }

    private void createTray(String id, String description, String t4name,
        boolean useHotSpare, BigInteger driveCap, int numDrives)
        throws ConfigMgmtException {

        final String METHOD = "createTray";
        Trace.methodBegin(this, METHOD);

        Tray t = new Tray();
        // The tray gets the manager's context from `init` before its fields are set.
        t.init(context);
        t.setId(id);
        t.setT4Name(t4name);
        t.setDriveCapacity(driveCap);
        t.setNumberOfDrives(numDrives);
        // State, status and role are the same fixed values for every tray.
        t.setState(2);
        t.setStatus("ready");
        t.setRole("master");

        trayList.add(t);
    }

    public int getItemCount() throws  ConfigMgmtException {
        // Returns 0 whatever the list holds.
        return 0;
    }

    public void init(ConfigContext ctx, Scope myScope, SearchFilter filter)
        throws  ConfigMgmtException {
    }

    public  boolean isOperationSupported(String operation) {
        return false;
    }

    public  void modify(Object key, java.util.Properties props) {
    }

}
