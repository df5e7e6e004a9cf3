package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ScopingManager;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.util.Collection;
import java.util.List;

/**
 * Defines the operations for Manageing InitiatorGroup instances.
 */

public interface ManageInitiatorGroupsInterface extends CoreManagerInterface,
    ScopingManager
{
    /**
     * Returns a list of all InitiatorGroup instances.
     *
     * @returns A list of all InitiatorGroup instances.
     *
     * @exception ConfigMgmtException thrown in case of errors.
     */
    public List getItemList() throws ConfigMgmtException;

    /**
     * Add new InitiatorGroup instance.
     *
     * @param initName
     * @param t4V
     * @param initList
     *
     * @exception ConfigMgmtException thrown in case of errors.
     */
    public void createInitiatorGroup(String initName,
                    T4Interface t4V, final List initList)
                    throws ConfigMgmtException;
    
    /**
     * Import the initiatorGroup(s) into the device file
     * @param initiatorGroupList
     * @param t4
     * @param initiatorList
     * @throws ConfigMgmtException
     */
    public void importInitiatorGroups(List initiatorGroupList,
            T4Interface t4, List initiatorList) throws ConfigMgmtException;

    /**
     * Deletes the group identified by the key collection, the same form that getKey returns on a
     * group.
     */
    void delete(Collection key)
        throws ConfigMgmtException;

    /**
     * Looks up a group by the key collection that InitiatorGroupInterface.getKey returns.
     */
    InitiatorGroupInterface getByKey(Collection key)
	throws ConfigMgmtException;

}
