package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.List;

/**
 *  ManageSnapShotServicesInterface
 */


public interface ManageSnapShotServicesInterface
    extends LogicalObjectManagerInterface
{

    /**
     * method to reset the contents of a list of snapshots
     * @param set the list of snaphots to be reset
     * @return the method call status
     * @throws ConfigMgmtException it means there was issues
     */
    public MethodCallStatus resetSnapShot(List set)
        throws ConfigMgmtException;

    /**
     * method to delete a set of snapshots
     * @param set the list of snaphots to be deleted
     * @return the method call status
     * @throws ConfigMgmtException it means there was issues
     */
    public MethodCallStatus disableSnapShot(List set)
        throws ConfigMgmtException;

    /** return true if the snapshot name is used by some other snap vol
     * @param name the name to check
     * @return true if name is used
     * @throws ConfigMgmtException is there was an exception
     */

    public boolean snapshotNameUsed(String name)
        throws ConfigMgmtException;

    /**
     * Scope value constant interface.
     */
    public interface ScopeValue
        extends ManagerInterface.ArrayScope
    {
        /* Implementation Scopes */

        /**
         * Snapshot scoped to primary volume.
         */
        public static final String SCOPE_VOLUME = "volume";


        /**
         * Snapshot scoped to vdisk.
         */
        public static final String SCOPE_VDISK = "vdisk";


        /**
         * Snapshot scoped to reference volume.
         */
        public static final String SCOPE_REFERENCE_VOLUME = "reference";
     }
}
