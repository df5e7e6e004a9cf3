/*
 * Declares the pools manager type as a logical object manager and adds a "profile" scope key to
 * the inherited array scope values.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;

public interface ManagePoolsInterface
                        extends LogicalObjectManagerInterface {

public static interface ScopeValue extends ManagerInterface.ArrayScope
    {
        public static final String SCOPE_PROFILE = "profile";
    }

}
