package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;

/**
 * Defines the operations for Manageing Host Port instances.
 */

public interface ManageHostPortsInterface extends LogicalObjectManagerInterface
{

    /*
     * Possible value for SCOPE_TYPE attribute of Scope object.
     */
    public interface ScopeType extends ManagerInterface.ArrayScope {

        /*
         * Scope limited to a host.
         */
        public static final String HOST     = "host";

        /*
         * Scope limited to a host group.
         */
        public static final String HOST_GROUP   = "hostGroup";
    }

}
