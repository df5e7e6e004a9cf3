package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreInstanceInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

/**
 * Represents a Binding object in business layer.
 */

public interface BindingInterface extends CoreInstanceInterface
{

    /**
     * returns the access value.
     */
    public String getAccess();

    /**
     * Sets the access value.
     */
    public void setAccess(String value);

    /**
     * Returns VolumeGroup associated with this binding.
     *
     */
    public VolumeGroupInterface getVolumeGroup();

    /**
     * Returns InitiatorGroup associated with this binding.
     *
     */
    public InitiatorGroupInterface getInitiatorGroup();


    /**
     * Deletes the binding object.
     *
     * @exception ConfigMgmtException thrown in case of errors.
     */
    public void delete() throws ConfigMgmtException;

}
