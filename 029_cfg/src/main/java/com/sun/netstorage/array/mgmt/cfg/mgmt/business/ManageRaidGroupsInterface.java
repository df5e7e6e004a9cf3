/*
 * Declares a RAID group manager that is both a core manager and a scoping manager. Callers
 * initialise it with a context and filter, can narrow it to one wrapped instance through setScope,
 * and read its items with getItemList.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

import java.util.List;

public interface ManageRaidGroupsInterface
                            extends CoreManagerInterface, ScopingManager {

    public void init(ConfigContext cfgctx, SearchFilter filter) throws ConfigMgmtException;
    public List getItemList() throws ConfigMgmtException;
    public void setScope(InstanceWrapper instanceWrapper);
}
