/*
 * Read access to one physical disk in an array: capacity in bytes, status code, state and role
 * strings, its RAID group, slot and tray position, and its CIM storage-extent path. Because it
 * extends Constants.Disks, implementers and callers can use those constants unqualified.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.math.BigInteger;

import javax.wbem.cim.CIMObjectPath;

public interface DiskInterface extends CoreManagedObjectInterface, Constants.Disks {

    /**
     * @return
     * {@link java.math.BigInteger} representing bytes
     */
    BigInteger getCapacity();

    /**
     * @return
     * Standard Status Code as defined in:
     * {@link com.sun.netstorage.array.mgmt.cfg.core.Constants}
     */
    int getStatus();

    String getState();

    String getRole();

    /**
     * This is the only accessor here declared to throw ConfigMgmtException, so callers must handle
     * it.
     */
    String getRaidGroupName() throws ConfigMgmtException;

    int getSlotNumber();

    String getSubstitutedBy();

    int getTrayId();

    String getArrayName();

    CIMObjectPath getStorageExtentObjectPath();
}
