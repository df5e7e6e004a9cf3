/*
 * Returns a port manager only when the repository reports configuration 4 or 5, and then it
 * creates a new CIM-backed implementation. For any other configuration it returns null, so callers
 * must check the result. The trace calls take Class objects that are looked up by name on first
 * use and kept in static fields.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim.ManagePortsCIM;

public
class    ManagePortsFactory {

public static
ManagePortsInterface
getManager(ConfigContext context)
    {
    final String METHOD = "getManager";
    Trace.methodBegin(manageFiberChannelPortsFactoryClass == null ? (manageFiberChannelPortsFactoryClass = ManagePortsFactory.classForName( "com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageFiberChannelPortsFactory")) : manageFiberChannelPortsFactoryClass, METHOD);

    // configurations 4 and 5 are the ENT1/ENT2 environments
    if (Repository.getRepository().getConfigInteger() == 4 ||
        Repository.getRepository().getConfigInteger() == 5)
    {
        Trace.verbose(managePortsFactoryClass == null ? (managePortsFactoryClass = ManagePortsFactory.classForName( "com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsFactory")) : managePortsFactoryClass, METHOD, "We are in ENT1ENT2 environment!!!");
        ManagePortsCIM mgr = new ManagePortsCIM();
        return mgr;
    }

    return null;
    }

    /**
     * Filled lazily by the conditional expressions in getManager, so each lookup by name happens
     * at most once per field.
     */
    static Class	managePortsFactoryClass;
    static Class	manageFiberChannelPortsFactoryClass;

    /**
     * Wraps Class.forName so that a missing class surfaces as the unchecked NoClassDefFoundError
     * rather than a checked exception that callers would have to declare.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
