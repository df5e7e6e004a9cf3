package com.sun.netstorage.array.mgmt.cfg.jobs.business;

import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.List;

/**
 * This is the interface which defines support methods for storage jobs when
 * running on <code>Oz</code>, the configuration framework permutation used
 * with the Fcsi13x0 series of RAID controllers.
 *
 */

public interface ManageStorageJobsInterface
    extends LogicalObjectManagerInterface {
    /**
     * Scope values supported by this manager.
     */
    public static interface ScopeValue extends ManagerInterface.ArrayScope {


    }

    /**
     * Kill the specified job.
     *
     * @param jobList List of jobs to kill.
     * @return A MethodCallStatus indicating if there were any errors
     *      killing the specified jobs.
     * @exception ConfigMgmtException For any fatal error encountered during
     *      this operation.
     */
    public MethodCallStatus kill(List jobList) throws ConfigMgmtException;

}
