package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

/**
 * Manager Interface for performing common  replication parameters properties
 * and operations on all product lines.
 */
public interface ReplicationParametersInterface
{
}
