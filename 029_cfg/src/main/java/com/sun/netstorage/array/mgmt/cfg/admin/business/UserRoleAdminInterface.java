package com.sun.netstorage.array.mgmt.cfg.admin.business;

import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;

/**
 * Manager for users and their roles.
 */
public interface UserRoleAdminInterface extends LogicalObjectManagerInterface {

    /**
     * Types that can be searched on.
     */
    public interface SearchType {
        /**
         * Search key for filtering users by role.
         */
        public final String ROLE = "role";
    }
} // end interface
