/*
 * Lists RAID groups for the device-protocol arrays. It maps each registered array name to a Scope,
 * asks the pool manager for that scope's pools, and wraps each pool in a RaidGroup that also holds
 * the context, the scope and the array name. The static arrayScopes is shared with JobManager,
 * which uses it to reach every array. init must run before getItemList, since both calls use the
 * stored context. setScope narrows the listing to one array, and leaving it unset lists all
 * arrays.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageArraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageRaidGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The RAID group manager of the device-protocol arrays: the pools of the scoped array (or of
 * every registered array), each as a RaidGroupInterface.
 */
public class ManageRaidGroups implements ManageRaidGroupsInterface {

    private ConfigContext context;
    /**
     * Null means all registered arrays are listed.
     */
    private T4Interface t4;

    /**
     * Only the context is kept; the filter is ignored.
     */
    public void init(ConfigContext cfgctx, SearchFilter filter) throws ConfigMgmtException {
        context = cfgctx;
    }

    public void setScope(InstanceWrapper instanceWrapper) {
        // Any wrapper that is not a T4Interface fails here with a ClassCastException.
        t4 = (T4Interface) instanceWrapper;
    }

    public List getItemList() throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemList");
        List raidGroups = new ArrayList();
        // When scoped, only the registered array whose name equals the T4's name is used. If none
        // has that name, the result is empty rather than an error.
        Iterator arrays = arrayScopes(context, t4 == null ? null : t4.getName()).entrySet().iterator();
        while (arrays.hasNext()) {
            Map.Entry array = (Map.Entry) arrays.next();
            Scope scope = (Scope) array.getValue();
            Iterator pools = ManagePoolsFactory.getManager(context, scope, null).getItemList().iterator();
            while (pools.hasNext()) {
                // The array name (the map key) travels with each pool, so each RaidGroup knows its
                // array without a further lookup.
                raidGroups.add(new RaidGroup((Pool) pools.next(), context, scope, (String) array.getKey()));
            }
        }
        return raidGroups;
    }

    /**
     * The array scopes (what the device-protocol managers are initialised with) of the registered
     * arrays named arrayName, of all of them for null, by array name.
     */
    public static Map arrayScopes(ConfigContext context, String arrayName) throws ConfigMgmtException {
        // Keeps arrays in the order the array manager lists them. If two arrays share a name, the
        // later one's scope replaces the earlier one's, which keeps its original position.
        Map scopes = new LinkedHashMap();
        Iterator arrays = ManageArraysFactory.getManager(context).getItemList().iterator();
        while (arrays.hasNext()) {
            CoreManagedObjectInterface array = (CoreManagedObjectInterface) arrays.next();
            if (arrayName == null || arrayName.equals(array.getName())) {
                Scope scope = new Scope();
                // The scope's "array" attribute holds the array's key as a string, which the pool
                // and job managers are built with.
                scope.setAttribute("array", array.getKeyAsString());
                scopes.put(array.getName(), scope);
            }
        }
        return scopes;
    }
}
