/*
 * Chooses the ManageBindingsInterface implementation from settings in the shared Repository,
 * building a new manager on each call with no caching.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.impl.test.ManageBindings;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

/**
 * A factory class manufacturing instances of ManageBindingsInterface.
 */
public class ManageBindingsFactory
{

    /**
     * The test manager wins unless this class's property reads exactly "live"; otherwise a config
     * integer of 0 gives the oz manager and every other value gives the mr3 one.
     */
    public static ManageBindingsInterface getManager() {

        Trace.methodBegin(ManageBindingsFactory.class,
                              "getManager");

        ManageBindingsInterface mgr = null;

        // Calling equals on the literal means a missing property still counts as not live.
        if ( Repository.getRepository().isTestEnvironment() &&
             ! "live".equals(Repository.getRepository().
            getProperty(ManageBindingsFactory.class.getName()))) {

            ManageBindings testMgr = new ManageBindings();
            return testMgr;

        } else if (Repository.getRepository().getConfigInteger()
            == 0) {
            mgr = new com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz.ManageBindings();
        } else { // any other configuration uses the MR3 implementation
            mgr = new com.sun.netstorage.array.mgmt.cfg.access.business.impl.mr3.ManageBindings();
        }
         return mgr;
    }

}
