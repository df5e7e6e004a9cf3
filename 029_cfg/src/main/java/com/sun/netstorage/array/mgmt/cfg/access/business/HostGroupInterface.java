package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;

/**
 * Represents a Host Group object in business layer.
 */

public interface HostGroupInterface extends CoreManagedObjectInterface
{
    // empty
}
