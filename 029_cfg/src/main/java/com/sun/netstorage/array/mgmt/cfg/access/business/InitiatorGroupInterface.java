package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreInstanceInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.MultipleMembershipNotAllowed;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Represents a InitiatorGroup object in business layer.
 */

public interface InitiatorGroupInterface extends CoreInstanceInterface,
    InstanceWrapper
{

    /**
     * Name of this initiator group, as distinct from the T4 name returned by getT4Name.
     */
    public String getName();


    /**
     * Returns initiators that belong to this InitiatorGroup.
     *
     */
    public ArrayList getInitiators() throws ConfigMgmtException;

    /**
     * Returns the T4 name associated with this object.
     */
    public String getT4Name() throws ConfigMgmtException;

    /**
     * Returns key.
     */
    public Collection getKey();

    /**
     * Name of the storage domain this group is held in; the group's key is returned separately by
     * getKey.
     */
    public String getStorageDomainName();


    /**
     * Deletes the target object.
     *
     * @exception ConfigMgmtException thrown in case of errors.
     */
    public void delete() throws ConfigMgmtException;

    /**
     * Adds the Initiator to the InitiatorGroup.
     *
     * @param init the Initiator to add to the InitiatorGroup
     * @exception ConfigMgmtException thrown in case of errors.
     */
    public void addInitiatorToGroup(InitiatorInterface init)
	throws ConfigMgmtException, MultipleMembershipNotAllowed;

     /**
      * Deletes the Initiator from the InitiatorGroup.
      *
      * @param init the Initiator to remove from the InitiatorGroup
      *
      * @exception ConfigMgmtException thrown in case of errors.
      */
    public void deleteInitiatorFromGroup(InitiatorInterface init)
        throws ConfigMgmtException;

}
