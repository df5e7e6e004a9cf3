package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;

/**
 * common base interface for managing replication objects.
 */

public interface ManageReplicationServicesInterface
    extends LogicalObjectManagerInterface
{


}
