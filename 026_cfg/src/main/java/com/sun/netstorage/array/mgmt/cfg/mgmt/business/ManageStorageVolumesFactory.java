/*
 * Chooses among three storage volume manager classes: the test one, the ent1 one for config value
 * 4 or 5, and the mr3 one for value 3. The test check runs first, so in test mode the config value
 * is ignored unless this class's property reads "live". Every other case returns null.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test.ManageStorageVolumes;

/**
* Returns StorageVolumes Manager
*/

public class ManageStorageVolumesFactory
{
    public static ManageStorageVolumesInterface getManager() {

        Trace.methodBegin( ManageStorageVolumesFactory.class, "getManager" );
        // Here we'll check class property first

        if( Repository.getRepository().isTestEnvironment() &&
                ! "live".equals(Repository.getRepository().getProperty( ManageStorageVolumesFactory.class.getName() )) )
        {
            // The imported simple name ManageStorageVolumes resolves to the impl.test class, not
            // to the ent1 or mr3 classes below.
            ManageStorageVolumes mgr = new ManageStorageVolumes();
            return mgr;
        } else if( Repository.getRepository().getConfigInteger() == 4 ||
            Repository.getRepository().getConfigInteger() == 5 ) { // Trouble:  no Ent1.. constant.
            // Create an Ent1 specific volume manager
            Trace.verbose( ManageStorageVolumesFactory.class,
                "getManager", "We are in ENT1ENT2 environment!!!" );
            // The ent1 and mr3 classes share the simple name ManageStorageVolumes, so both are
            // written out in full.
            com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageVolumes mgr = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageVolumes();
            return mgr;
        } else if( Repository.getRepository().getConfigInteger() == 3) {
            // Only a config value of exactly 3 reaches this line. Values such as 2 or 6 fall
            // through to null.
            com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes mgr = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes();
            return mgr;
        }

        // we can't load an object type, return null
        return null;
    }
}
