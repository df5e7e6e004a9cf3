/*
 * Declares the manager of the known arrays: callers set it up with a context and an optional
 * filter, then list the arrays, look one up by name or address, check their health, or find likely
 * duplicates of one array among candidates.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import java.util.List;

/**
 * Manager of the T4 arrays known to the management station. Made by ManageT4sFactory.
 */
public interface ManageT4sInterface {

    /**
     * The shown callers call init right after ManageT4sFactory.getManager and before any lookup.
     */
    public void init(ConfigContext context, SearchFilter filter) throws ConfigMgmtException;

    public List getItemList() throws ConfigMgmtException;

    /**
     * ManageStorageProfiles treats a null result as meaning no array has that name.
     */
    public T4Interface getT4ByName(String name) throws ConfigMgmtException;

    public T4Interface getT4ByIP(String ip) throws ConfigMgmtException;

    public boolean areAllArraysHealthy() throws ConfigMgmtException;

    public List getPossibleDuplicateArrays(T4Interface srcT4, List possibleDestinations) throws ConfigMgmtException;
}
