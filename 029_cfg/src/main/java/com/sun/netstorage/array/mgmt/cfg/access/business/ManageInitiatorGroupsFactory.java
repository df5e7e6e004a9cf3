/*
 * Chooses the ManageInitiatorGroupsInterface implementation from test-environment and
 * configuration settings in the shared Repository, returning a fresh manager from whichever branch
 * matches first.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.impl.test.ManageInitiatorGroups;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

/**
 * A factory class manufacturing instances of ManageInitiatorGroupsInterface.
 */
public class ManageInitiatorGroupsFactory
{

    /**
     * Branches are checked in order, so the test check shadows the configuration integer whenever
     * the test environment is active and the override is absent.
     */
    public static ManageInitiatorGroupsInterface getManager() {

        Trace.methodBegin(ManageInitiatorGroupsFactory.class,
            "getManager");

        // The override is looked up under this factory's own class name, so tests can switch just
        // initiator groups to a live manager.
        if ( Repository.getRepository().isTestEnvironment() &&
             ! "live".equals(Repository.getRepository().
            getProperty(ManageInitiatorGroupsFactory.class.getName()))) {

            ManageInitiatorGroups mgr = new ManageInitiatorGroups();
            return mgr;

        } else if (Repository.getRepository().getConfigInteger()
            == 0) {

            ManageInitiatorGroupsInterface mgr =
                new com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz.ManageInitiatorGroups();
            return mgr;

        } else { // any other configuration uses the MR3 implementation
            // For example, the test environment with the property "live" and a config integer of 2
            // reaches this branch.
            com.sun.netstorage.array.mgmt.cfg.access.business.impl.mr3.ManageInitiatorGroups  mgr =
                new com.sun.netstorage.array.mgmt.cfg.access.business.impl.mr3.ManageInitiatorGroups();
            return mgr;
        }
    }

}
