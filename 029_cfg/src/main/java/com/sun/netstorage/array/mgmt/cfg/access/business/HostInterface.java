package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;

/**
 * Represents a Host object in business layer.
 */

public interface HostInterface extends CoreManagedObjectInterface
{

    /**
     * Returns the name of the host group for THIS host.
     *
     * @return The name of the host's group.
     */
    public String getGroupName();


}
