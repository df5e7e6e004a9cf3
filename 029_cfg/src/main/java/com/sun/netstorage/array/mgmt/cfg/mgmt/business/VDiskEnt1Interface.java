package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;

/**
 * This interface exists truly to represent the Ent1 specific functionality of
 * this class.  All settings or getters that are common with ELS can go...
 * in VDiskInterface.
 *
 */
public interface VDiskEnt1Interface extends VDiskInterface {

    /**
     * Status codes 0..3 are compared against VDiskInterface.getStatus(), which returns an int.
     */
    public static final int VDISK_STATUS_UNKNOWN = 0;
    public static final int VDISK_STATUS_OTHER = 1;
    public static final int VDISK_STATUS_OK = 2;
    public static final int VDISK_STATUS_DEGRADED = 3;

    /**
     * Gets the TrayID that this VDisk belong to
     * @return String the ID of the tray
     */
    public String getTrayId()
        throws ConfigMgmtException;

    /**
     * Convenience method to determine if VDisk is
     * unallocated or nota member of any Volume Group.
     * @return boolean determined if the VDisk is being used or not
     */
    public boolean isInUse();

    /**
     * Convenience method to determine if the disk is remotely connected
     * @return boolean determines if the disk is of remote type
     */
    public boolean isExternal()
        throws ConfigMgmtException;

    /**
     * convenience method that returns
     * the Available free Capacity on the VDisk.
     */
    public BigInteger getAvailableCapacity();

    /**
     * convenience method to gte the Vendor that
     * sumarized from associated disks
     */
    public String getVendor();

    /**
     * Convenience method to get the model name
     */
    public String getModel();

    /**
     * convenience method to get the num free partitions
     */
    public int getNumFreePartitions();

    /**
     * convenience method to get the num used partitions
     */
    public int getNumUsedPartitions();

    /**
     * convenience method to get the max num partitions
     */
    public int getMaxNumPartitions();

    /**
     * Gets the name of the Storage Profile that this VDisk
     * is summarized from its aggregated Disks.
     * @return String Storage Profile Name.
     */
    public String getStorageProfileName();

    /**
     * Gets the Instance of the Storage Profile that this VDisk
     * is aggregated from Disks.
     * @return StorageProfileInterface.
     */
    public StorageProfileInterface getStorageProfile();


    /**
     * Returns only the name. Use getStorageDomain() when the object itself is needed.
     */
    public String getStorageDomainName();

    public StorageDomainInterface getStorageDomain();

    /**
     * Gets the name of the Storage Pool which this VDisk is
     * aggregated from its Storage Domain, Storage Profiler and
     * Disks.
     * @return String Storage Pool Name.
     */
    public String getStoragePoolName();

    public StoragePoolInterface getStoragePool();

    /**
     * Get associated Volumes
     * @return ArrayList of StorageVolume or StorageVolumeEnt1 objects
     */
    public ArrayList getAssociatedVolumes()
        throws ConfigMgmtException;

    /**
     * Return the associated Virtual Volume
     * @return StorageVolume
     */
    public StorageVolumeInterface getAssociatedVLV()
        throws ConfigMgmtException;

    /**
     * Get the associatd disks in an arraylist.
     */
    public ArrayList[] getAssociatedDisks()
        throws ConfigMgmtException;

    /**
     * The key is returned as a collection, matching StorageVolumeInterface.getKey().
     */
    public Collection getKeyAsCollection();

    public StorageArrayEnt1Interface getArrayController() throws
        ConfigMgmtException;

    /**
     * Both checks may throw ConfigMgmtException, so the answer is looked up rather than taken from
     * data already held.
     */
    public boolean doesVDiskHaveVolumes() throws ConfigMgmtException;
    public boolean doesVDiskHaveRepSets() throws ConfigMgmtException;
}
