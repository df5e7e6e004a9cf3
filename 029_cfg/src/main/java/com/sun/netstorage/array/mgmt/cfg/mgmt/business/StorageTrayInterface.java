package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;

/**
 * This interface defines the Business Logic interface to a Tray Object
 *
 */


public interface StorageTrayInterface extends CoreManagedObjectInterface {

    /**
     * Role and status are given as strings, and state as an int code.
     */
    public String getRole();
    public int getState();
    public String  getStatus();
    public String getArrayName();
    /**
     * This is the drive count for this tray.
     */
    public int getNumberOfDrives();


}
