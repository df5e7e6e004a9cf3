package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.List;

/**
 * Defines the operations for Manageing Host instances.
 */

public interface ManageHostsInterface extends LogicalObjectManagerInterface
{

    /*
     * Possible value for SCOPE_TYPE attribute of Scope object.
     */
    public interface ScopeType extends ManagerInterface.ArrayScope {

        /*
         * Returns the collection of hosts that are in the same group.
         */
        public static final String HOST_GROUP = "HostGroup";

    }

    /**
     * Removes a list of hosts from their group, making them a single host.
     *
     * @param hosts The <code>List</code> of Cfg Host objects to remove
     * from their group.
     *
     * @return <code>MethodCallStatus</code> with the result.
     *
     * @exception ConfigMgmtException Thrown when the method call has failed.
     */
    public MethodCallStatus removeFromGroup(List hosts)
        throws ConfigMgmtException;


}
