package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ScopingManager;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.util.List;

/**
 * Defines the operations for Manageing Binding instances.
 */

public interface ManageBindingsInterface extends CoreManagerInterface,
    ScopingManager
{
    /**
     * Returns a list of all Binding instances.
     *
     * @returns A list of all Binding instances.
     *
     * @exception ConfigMgmtException thrown in case of errors.
     */
    public List getItemList() throws ConfigMgmtException;

    /**
     * Add new Binding instance.
     *
     * @param t4V T4 instance
     * @param volGrp volumegroup associated with binding
     * @param initGrp initiatorgroup associated with binding
     * @param access accessValue
     *
     *
     * @exception ConfigMgmtException thrown in case of errors.
     */
    public void addBinding(T4Interface t4V,
                    VolumeGroupInterface volGrp,
                    InitiatorGroupInterface initGrp,
                    String access) throws ConfigMgmtException;

}
