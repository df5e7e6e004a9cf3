package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CoreInstanceInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Set;

/**
 * This interface represents a CEStorageVolume
 */
public interface StorageVolumeInterface
    extends CoreInstanceInterface, InstanceWrapper {

    /**
     * Gets the name of this Volume
     * @return String Name of this Volume
     */
    public String getName();

    /**
     * Gets the description of this Volume
     * @return String Volume Description.
     */
    public String getDescription();

    /**
     * Gets the storage pool name for this volume. It can be instrumented
     * at StorageArray or Storage Domain.
     * @return String the storage pool name
     */
    public String getStoragePoolName();

    /**
     * Unlike the pool and domain name getters, this one may throw because it can need a further
     * lookup.
     */
    public String getProfileName()
        throws ConfigMgmtException;

    /**
     * Gets the storage domain name for this volume. it can be instrumented
     * at the StorageArray or the Storage Pool.
     * @return String the storage domain
     */
    public String getStorageDomainName();

    /**
     * Get the Size of this Volume
     * @return BigInteger size of this volume
     */
    public BigInteger getSize();

    /**
     * Get the Real Usage Capacity of this Volume
     * @return BigInteger capacity of this volume
     */
    public BigInteger getCapacity();

    public String getVolumeGroupName();

    public int getState();

    public int getCondition();

    public String getType();

    public String getWwn();

    public Date getCreationDate();

    public int getSnapshotPoolSize();

    public int getSnapshotPoolPercentFull();

    public int getRedundancyType();

    /**
     * Gets the number of snapshots
     * @return int the number of snapshots for this Volume
     */
    public int getNumberOfSnapshots()
        throws ConfigMgmtException;



    /**
     * The key is a collection of identifying values rather than one string, so equality checks
     * must compare the whole collection.
     */
    public Collection getKey();


    /**
     * get the vdisks
     * @return ArrayList of VDiskEnt1Interface objects
     */
    public ArrayList getAssociatedVDisks()
        throws ConfigMgmtException;

    /**
     * get the snapshots
     * @return ArrayList of StorageVolumeEnt1Interface objects
     */
    public ArrayList getAssociatedSnapShots()
        throws ConfigMgmtException;

    /**
     * get Initiator/Volume mappings.
     */
    public ArrayList getInitiatorMappings()
        throws ConfigMgmtException;

    /**
     * Gets a specific initiator/volume mapping.
     */
    public InitiatorVolumeMappingInterface getInitiatorMapping(
        String initiatorName)
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * set the name
     */
    public void setName(String name)
        throws ConfigMgmtException, BadParameterException;

    /**
     * Set the Description
     */
    public void setDescription(String desc)
        throws BadParameterException;

    /**
     * Set the Volume Group name
     */
    public void setVolumeGroupName(String desc)
        throws BadParameterException;

    /**
     * Three overloads exist: one takes a ready mapping object, one takes an explicit LUN, and one
     * lets the LUN be chosen elsewhere.
     */
    public MethodCallStatus createMapping(
        InitiatorVolumeMappingInterface mapping)
        throws ConfigMgmtException;

    public MethodCallStatus createMapping(
        int lun, Set targetPorts, InitiatorInterface initiator)
        throws ConfigMgmtException;

    public MethodCallStatus createMapping(
        Set targetPorts, InitiatorInterface initiator)
        throws ConfigMgmtException;

    /**
     * Throws ItemNotFoundException when this initiator has no mapping to the volume.
     */
    public MethodCallStatus removeMapping(InitiatorInterface initiator)
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Extends this volume
     * @param increment the amount to increment new volume byte size, note it
     * MUST be greater than the current value.
     * @return MethodCallStatus status of the extend command
     */
    public MethodCallStatus extend(BigInteger increment)
        throws ConfigMgmtException, BadParameterException;

    /**
     * The writeActivity and initialActivityLevel arguments take values from the activity level
     * constants in StorageVolumeEnt1Interface.
     */
    public MethodCallStatus createSnapshot(
        String snapShotName, int writeActivity, int initialActivityLevel)
        throws ConfigMgmtException, BadParameterException;

    /**
     * Takes several snapshots at once. If any one of them cannot be found, ItemNotFoundException
     * is thrown.
     */
    public MethodCallStatus deleteSnapshot(Collection snapshots)
        throws ConfigMgmtException, ItemNotFoundException;

    public MethodCallStatus resetSnapshot() throws ConfigMgmtException;

    public MethodCallStatus removeSnapshotPool() throws ConfigMgmtException;

    public boolean isSnapshot();

    public boolean isMirrorComponent();

    public void removeFromAllGroups() throws ConfigMgmtException;

    public String getStatus() throws ConfigMgmtException;

    public String getTrayId() throws ConfigMgmtException;

    public String getRaidGroupName() throws ConfigMgmtException;

    public String getVolumePermissions() throws ConfigMgmtException;

    /**
     * The setter does not throw, while getLUN may throw ConfigMgmtException.
     */
    public void setLUN(int lunUsedForVV);

    public int getLUN() throws ConfigMgmtException;

    public String getDeviceID();

    public String getVolumeGroup() throws ConfigMgmtException;

    public String getT4Name() throws ConfigMgmtException;

    public void setVolumePermissions(String desiredVolumePermissions);

    /**
     * Returns a status object rather than throwing on every failure, so callers must check the
     * returned status.
     */
    public MethodCallStatus delete() throws ConfigMgmtException;
}
