/*
 * Resets a per-host first-time flag in the shared Repository, then chooses the
 * ManageInitiatorsInterface implementation: the test manager, oz, ent1 or mr3. Each call creates a
 * new manager instance. The flag reset happens before any branch, so it runs on every call,
 * whichever manager is returned.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.impl.test.ManageInitiators;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

/**
 * A factory class manufacturing instances of ManageInitiatorsInterface.
 */
public class ManageInitiatorsFactory
{

    /**
     * Calling this has a side effect on Repository state beyond building a manager, so callers
     * that only want to inspect the configuration still clear the flag.
     */
    public static ManageInitiatorsInterface getManager() {

        Trace.methodBegin(ManageInitiatorsFactory.class,
                              "getManager");
        // clear the first-time flag for initiator access on this host
        Repository.getRepository().setProperty(
            (Repository.getRepository().getHostName() + "firstTime"), Boolean.FALSE);
		
        // The flag key is the host name with "firstTime" appended, so a host named h1 stores
        // h1firstTime as FALSE before this check.
        if ( Repository.getRepository().isTestEnvironment() &&
             ! "live".equals(Repository.getRepository().
            getProperty(ManageInitiatorsFactory.class.getName()))) {
            ManageInitiators mgr = new ManageInitiators();
            return mgr;
        } else if (Repository.getRepository().getConfigInteger()
            == 0) {

            ManageInitiatorsInterface mgr =
                new com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz.ManageInitiators();
            return mgr;
        } else if ((Repository.getRepository().getConfigInteger() == // ENT1 environment
                4) ||
              (Repository.getRepository().getConfigInteger() == // ENT2 environment
               5)){
	   
            // Config integers 4 and 5 both map to the ent1 implementation, and only this branch
            // writes a verbose trace.
            Trace.verbose(ManageInitiatorsFactory.class,
                              "getManager",
                              "We are in ENT1ENT2 environment!!!");
            com.sun.netstorage.array.mgmt.cfg.access.business.impl.ent1.ManageInitiators mgr =
                new com.sun.netstorage.array.mgmt.cfg.access.business.impl.ent1.ManageInitiators();
            return mgr;
        } else { // default to the MR3 environment
            // Any config integer other than 0, 4 or 5, such as 2, reaches this branch.
            com.sun.netstorage.array.mgmt.cfg.access.business.impl.mr3.ManageInitiators  mgr =
                new com.sun.netstorage.array.mgmt.cfg.access.business.impl.mr3.ManageInitiators();
            return mgr;
        }
   }

}
