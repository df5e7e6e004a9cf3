package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

/**
 * Manager Interface for performing common  replication link properties
 * and operations on all product lines.
 */

public interface ReplicationLinkInterface

{
}
