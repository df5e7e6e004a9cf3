/*
 * Implements ManageBindingsInterface as a binding manager that keeps no state: getItemList returns
 * null, and addBinding, init and setScope take their arguments without storing or acting on them.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageBindingsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.util.List;

//This is a manager for Bindings.


public class ManageBindings implements ManageBindingsInterface {

    public List getItemList() throws ConfigMgmtException {

        return null;
    }

    /**
     * None of the T4, volume group, initiator group or access arguments are read, so a later
     * getItemList still returns null rather than a list holding the new binding.
     */
    public void addBinding(T4Interface t4,
                           VolumeGroupInterface volumeGroup,
                           InitiatorGroupInterface initiatorGroup,
                           java.lang.String access)
                    throws ConfigMgmtException {


    }

    public void init(ConfigContext context, SearchFilter filter) throws ConfigMgmtException {

    }

    public void setScope(InstanceWrapper scope) {

    }
}
