/*
 * Declares the manager contract for trays. It is set up with a configuration context and a search
 * filter, and it returns its items as an untyped List. It also takes an InstanceWrapper as its
 * scope through the ScopingManager contract.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

import java.util.List;

public interface ManageTraysInterface extends CoreManagerInterface, ScopingManager {

    /**
     * Takes the configuration context and the filter that select which trays the manager deals
     * with. Throws ConfigMgmtException when setup fails.
     */
    public void init(
        ConfigContext configContext,
        SearchFilter filter)
        throws ConfigMgmtException;

    public List getItemList()
        throws ConfigMgmtException;

    // Implements the ScopingManager interface
    public void setScope(InstanceWrapper scope);
}
