/*
 * Builds a storage profile manager when the repository's config value is 4 or 5, and returns null
 * otherwise. Test mode is never consulted.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

public class ManageStorageProfilesFactory {
    public static ManageStorageProfilesInterface getManager() {
        Trace.methodBegin( ManageStorageProfilesFactory.class, "getManager" );

        // getConfigInteger() may run twice here. A value of 5 fails the first comparison and
        // matches the second.
        if( Repository.getRepository().getConfigInteger() == 4 || 
            Repository.getRepository().getConfigInteger() == 5 ) { // Trouble:  no Ent1.. constant.
            // Create an Ent1 specific profile manager
            Trace.verbose( ManageStorageProfilesFactory.class,
                "getManager", "We are in ENT1ENT2 environment!!!" );
            // The fully qualified name selects the ent1 implementation. Each call creates a fresh,
            // separate manager.
            com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageProfiles mgr = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageProfiles();
            return mgr; 
        }

        // we can't load an object type, return null
        return null;
    }
}
