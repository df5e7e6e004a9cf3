package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

/**
 * Interface for performing common replication group properties and
 * operations on all product lines.
 */

public interface ReplicationGroupInterface
{
}
