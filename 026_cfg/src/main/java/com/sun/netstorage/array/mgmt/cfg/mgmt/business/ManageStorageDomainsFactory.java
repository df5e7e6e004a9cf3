/*
 * Picks a storage domain manager based on the shared Repository settings and returns it, or
 * returns null when no branch creates one. In test mode it always returns null.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageDomains;

public class ManageStorageDomainsFactory
{
    public static ManageStorageDomainsInterface getManager() {
        ManageStorageDomainsInterface manageSDs = null;

        // The repository is fetched once here and used for both the test-mode check and the config
        // value check below.
        Repository rep = Repository.getRepository();
        // Here we'll check class property first

        if( rep.isTestEnvironment() &&
                ! "live".equals(rep.getProperty( ManageStorageDomainsFactory.class.getName() )) )
        {
            // Test mode wins unless this class's own property is exactly "live". In that case only
            // a trace line is written and manageSDs stays null.
            Trace.verbose( ManageStorageDomainsFactory.class,
                "getManager", "We are in Test environment!!!NOT ManagerStorageDomains test implemented" );
        } else if( rep.getConfigInteger() == 4 ||
            rep.getConfigInteger() == 5 ) { // Trouble:  no Ent1.. constant.
            // Create an Ent1 specific manager
            Trace.verbose( ManageStorageDomainsFactory.class,
                "getManager", "We are in ENT1ENT2 environment!!!" );
            // Only config values 4 and 5 reach this line. Any other value, such as 3, leaves the
            // result null.
            manageSDs = new ManageStorageDomains();
        }

        return manageSDs;
    }
}
