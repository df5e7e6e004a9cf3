package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreInstanceInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Because this extends InstanceWrapper, a pool can be passed to ScopingManager.setScope.
 */
public interface StoragePoolInterface extends CoreInstanceInterface, InstanceWrapper {

    /**
     * Get the name property.
     * @return Value of the name property.
     */
    public String getName();

    /**
     * Get the description property.
     * @return Value of the description property.
     */
    public String getDescription();

    /**
     * Get the profile name property.
     * @return Value of the profile name property.
     */
    public String getProfileName();

    /**
     * Get the Storage Domain property.
     * @return Value of the storage domain name property.
     */
    public String getStorageDomainName();

    /**
     * Get the capacity for this pool object.
     * @return BigInteger capacity that is configured in this storage pool
     */
    public BigInteger getStorageCapacity();

    /**
     * Get the used capacity for this storage pool object.
     * @return BigInteger capacity that is used in this storage pool
     */
    public BigInteger getAllocatedCapacity();

    /**
     * Get the available capacity for this storage pool object.
     * @return BigInteger that tells the available capacity of this pool.
     */
    public BigInteger getUnAllocatedCapacity();

    /**
     * in use
     * @return boolean for use
     */
    public boolean isInUse();

    /**
     * deleteable
     * @return boolean for deletable
     */
    public boolean isDeletable();

    /**
     * get the keys and values
     * @return Collection of string key/values
     */
    public Collection getKey();

    /**
     * get the associated VDisks
     * @return ArrayList of associated VDisks
     */
    public ArrayList getAssociatedVDisks() throws ConfigMgmtException;

    /**
     * get the associated Volumes
     * @return ArrayList of associated Volumes
     */
    public ArrayList getAssociatedVolumes() throws ConfigMgmtException;

    /**
     * get instance ID
     * @return returns a string for the instance ID
     */
    public String getInstanceID();


    /**
     * sets the name for the storagepool
     * @param name to set the storagepool to
     */
    public void setName(String name) throws ConfigMgmtException, BadParameterException;

    /**
     * sets the description for the storagepool
     * @param description to set the storagepool to
     */
    public void setDescription(String description) throws BadParameterException;

    /**
     * adds a number of storage to the pool from free pool
     * @param size of storage to add
     */
    public MethodCallStatus addStorageToPool(String size)
        throws ConfigMgmtException, ItemNotFoundException;
    
    /**
    * adds storage to the pool from provided list
    * @param vDisksToSteal vdisks to steal - list
    * @param raidLevel - raid level
    */
    public MethodCallStatus addStorageToPool(List vDisksToSteal, int raidLevel)
        throws ConfigMgmtException;

    /**
    * adds a number of storage to the pool from free pool
    * @param size of storage to add
    * @param raidLevel - raid level
    */
    public MethodCallStatus addStorageToPool(BigInteger size, int raidLevel)
        throws ConfigMgmtException; 

    /**
     * @param allowForeignStealing if we should allow foreign vdisk stealing
     * @return List of vdisks that could be stolen
     */
    public List findVDisksForStealing(boolean allowForeignStealing) throws ConfigMgmtException;

    /**
     * get the associated ArrayControllers
     * @return List of associated ArrayControllers
     */
    public List getArrayControllers() throws ConfigMgmtException;

}
