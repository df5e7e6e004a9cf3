package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

/**
 * Manager Interface for performing common properties of the Replication Set
 * and operations on all product lines.
 */

public interface ReplicationSetInterface
{

}
