package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;

/**
 * Defines the operations for Manageing Host Group instances.
 */

public interface ManageHostGroupsInterface extends LogicalObjectManagerInterface
{

    /*
     * Possible value for SCOPE_TYPE attribute of Scope object.
     */
    public interface ScopeType extends ManagerInterface.ArrayScope {

    }

}
