/*
 * Picks a storage domain manager implementation from repository settings, checked in a fixed
 * order. In a test environment whose property for this class name is not "live", it only logs and
 * returns null. Otherwise configuration 4 or 5 gets the ent1 implementation, configuration 0 the
 * oz one, and every other configuration the mr3 one. Each call builds a new manager and does not
 * initialise it.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageStorageDomains;

public
class    ManageStorageDomainsFactory {

public static
ManageStorageDomainsInterface getManager() {

    ManageStorageDomainsInterface manageSDs = null;

    Repository rep = Repository.getRepository();

    // The property key is this class's fully qualified name, and only the value "live" lets a test
    // environment fall through to the configuration checks. A missing property also counts as not
    // live, because equals is called on the literal.
    if ((rep.isTestEnvironment() == true) &&
        ("live".equals(rep.getProperty(manageStorageDomainsFactoryClass == null ? (manageStorageDomainsFactoryClass = ManageStorageDomainsFactory.classForName( "com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory")) : manageStorageDomainsFactoryClass).getName()) == false))
    {
        Trace.verbose(manageStorageDomainsFactoryClass == null ? (manageStorageDomainsFactoryClass = ManageStorageDomainsFactory.classForName( "com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory")) : manageStorageDomainsFactoryClass, "getManager", "We are in Test environment!!!" +
            "NOT ManagerStorageDomains test implemented");
    }
    // configurations 4 and 5 are the ENT1/ENT2 environments
    else if (rep.getConfigInteger() == 4 ||
        rep.getConfigInteger() == 5)
    {
        Trace.verbose(manageStorageDomainsFactoryClass == null ? (manageStorageDomainsFactoryClass = ManageStorageDomainsFactory.classForName( "com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory")) : manageStorageDomainsFactoryClass, "getManager", "We are in ENT1ENT2 environment!!!");
        manageSDs = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageDomains();
    }
    else if (Repository.getRepository().getConfigInteger() == 0)
        manageSDs = new ManageStorageDomains();
    else
    {
        Trace.verbose(manageStorageDomainsFactoryClass == null ? (manageStorageDomainsFactoryClass = ManageStorageDomainsFactory.classForName( "com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory")) : manageStorageDomainsFactoryClass, "getManager", "Midrange environment");
        manageSDs = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageDomains();
    }
    return manageSDs;
}

    /**
     * Caches this class's Class object for the trace calls, filled on first use through
     * classForName.
     */
    static Class manageStorageDomainsFactoryClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
