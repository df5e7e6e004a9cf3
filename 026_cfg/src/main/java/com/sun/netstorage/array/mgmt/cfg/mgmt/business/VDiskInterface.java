/*
 * Declares a vDisk. It exposes name, WWN, tray, an int status code, partition counts, capacities
 * as BigInteger, and the names of its profile, domain and pool. It also returns its associated
 * volumes and disks.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreInstanceInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;

public interface VDiskInterface extends CoreInstanceInterface, InstanceWrapper  {

    /**
     * Status codes run from 0 to 3: unknown, other, OK and degraded.
     */
    public final static int VDISK_STATUS_UNKNOWN = 0;
    public final static int VDISK_STATUS_OTHER = 1;
    public final static int VDISK_STATUS_OK = 2;
    public final static int VDISK_STATUS_DEGRADED = 3;

    public String getName();

    public String getWWN();

    public String getTrayId() throws ConfigMgmtException;

    public int getStatus();

    /**
     * The used, free and maximum partition counts are plain ints and declare no exception.
     */
    public int getNumUsedPartitions();

    public int getNumFreePartitions();

    public int getMaxNumPartitions();

    public boolean isInUse();

    public boolean isExternal() throws ConfigMgmtException;

    public BigInteger getTotalCapacity();

    public BigInteger getConfiguredCapacity();

    public BigInteger getAvailableCapacity();

    public String getStorageProfileName();

    public String getStorageDomainName();

    public String getStoragePoolName();

    public ArrayList getAssociatedVolumes()
        throws ConfigMgmtException;

    /**
     * Returns an array of lists rather than a single list, so callers index the array first and
     * then read each list.
     */
    public ArrayList[] getAssociatedDisks()
        throws ConfigMgmtException;
    
    public Collection getKey();
}
