package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

/**
 * Interface provide methods for getting the Trays according to the
 * parameters defined in filters and scope
 */

public interface ManageTraysInterface
    extends CoreManagerInterface, ManagerInterface {

    /**
     * Scope keys for tray managers are the common array scope keys.
     */
    interface ScopeValue extends ManagerInterface.ArrayScope {}

    /**
     * Sets the scope from an instance wrapper instead of a Scope object.
     */
    public void setScope(InstanceWrapper scope);

    public void init(ConfigContext cfgctx, SearchFilter filter)
        throws ConfigMgmtException;

}
