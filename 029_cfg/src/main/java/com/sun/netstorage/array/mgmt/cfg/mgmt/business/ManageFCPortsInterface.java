package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;

/**
 * A Storage Array FC Ports Manager that deals with Storage Arrays FC Ports.
 *
 */
public interface ManageFCPortsInterface extends ManagerInterface {
    /**
    * search types that are supported
    */
    public interface SearchType {        
    }

    /**
     * Single value scopes might be "controller"
     */
    public interface ScopeValue extends ManagerInterface.ArrayScope {
        /**
         * Scope value that limits FC port results to a single controller.
         */
        public static final String SCOPE_CONTROLLER = "controller";
    }
}
