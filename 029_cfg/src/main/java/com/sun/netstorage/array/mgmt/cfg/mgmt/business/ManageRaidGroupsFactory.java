package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageRaidGroups;

/**
 * Makes the RAID group manager: of the T4 arrays, or in the OZ environment the pools of the
 * device-protocol arrays. The caller sets its scope (a T4 or a tray) and then inits it.
 */
public class ManageRaidGroupsFactory {
    public static ManageRaidGroupsInterface getManager() {
        Trace.verbose(ManageRaidGroupsFactory.class, "getManager", "RAID group manager");
        if (Repository.getRepository().getConfigInteger() == 0) {
            return new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageRaidGroups();
        }
        return new ManageRaidGroups();
    }
}
