package com.sun.netstorage.array.mgmt.cfg.core;

/**
 * Manager interface for the storage health of an array.
 */
public interface ManageStorageHealthInterface extends ManagerInterface {
}
