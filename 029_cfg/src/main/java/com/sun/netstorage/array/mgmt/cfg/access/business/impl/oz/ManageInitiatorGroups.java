package com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Initiator groups on an array of this type: it keeps none (its hosts are grouped in host groups,
 * see ManageHostGroups), so the list is empty, no key is found, and groups can't be made or deleted.
 */
public class ManageInitiatorGroups implements ManageInitiatorGroupsInterface {

    public void init(ConfigContext context, SearchFilter filter) throws ConfigMgmtException {
    }

    public void setScope(InstanceWrapper instanceToScope) {
        // every array of this type has none, whatever the scope
    }

    public List getItemList() throws ConfigMgmtException {
        return new ArrayList();
    }

    public InitiatorGroupInterface getByKey(Collection key) throws ConfigMgmtException {
        throw new SEItemNotFoundException(String.valueOf(key));
    }

    public void createInitiatorGroup(String initName, T4Interface t4V, final List initList)
        throws ConfigMgmtException {
        throw unsupported();
    }

    public void importInitiatorGroups(List initiatorGroupList, T4Interface t4, List initiatorList)
        throws ConfigMgmtException {
        throw unsupported();
    }

    public void delete(Collection key) throws ConfigMgmtException {
        throw new SEItemNotFoundException(String.valueOf(key));
    }

    private ConfigMgmtException unsupported() {
        return new ConfigMgmtException("unsupported.configuration.request",
            "Initiator groups are not supported on this array; use host groups");
    }
}
