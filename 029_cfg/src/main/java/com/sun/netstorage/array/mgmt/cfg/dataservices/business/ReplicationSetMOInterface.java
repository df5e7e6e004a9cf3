package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;

/**
 * A Manager interface for the common MO properties of a Replication Set
 * across the platforms.
 */

public interface ReplicationSetMOInterface
    extends ReplicationSetInterface,
            CoreManagedObjectInterface
{

}
