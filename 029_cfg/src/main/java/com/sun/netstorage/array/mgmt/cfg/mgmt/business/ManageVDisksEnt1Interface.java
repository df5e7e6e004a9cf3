package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

/**
 * Interface provide methods for managing VDisks
 */

public interface ManageVDisksEnt1Interface extends ManageVDisksInterface {

    /**
     * Rescans storage; only the ent1 manager interface offers this.
     */
    public void rescanStorage() throws ConfigMgmtException;
}
