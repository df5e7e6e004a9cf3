package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreInstanceInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A storage pool belongs to one storage domain and is built from one storage profile.
 */
public interface StoragePoolInterface extends CoreInstanceInterface, InstanceWrapper  {

    public String getName();

    public String getDescription();

    public String getProfileName();

    public String getStorageDomainName();

    public BigInteger getStorageCapacity();

    public BigInteger getAllocatedCapacity();

    public BigInteger getUnAllocatedCapacity();

    public boolean isInUse();

    public boolean isDeletable();

    /**
     * Key values that identify this pool.
     */
    public Collection getKey();

    public ArrayList getAssociatedVDisks()
        throws ConfigMgmtException;

    public ArrayList getAssociatedVolumes()
        throws ConfigMgmtException;

    public void setName(
        String name)
        throws ConfigMgmtException, BadParameterException;

    public void setDescription(
        String description)
        throws BadParameterException;

    //
    // Methods for adding/stealing storage to a storage pool
    //

    // Give full details of vDisks to add/steal for full control of the operation
    public MethodCallStatus addStorageToPool(
        List vDisks,
        int numberOfElements)
        throws ConfigMgmtException;

    // Partial details of space to add/steal, number of vDisks is determined automatically
    public MethodCallStatus addStorageToPool(
        BigInteger size,
        int numberOfElements)
        throws ConfigMgmtException;

    // Named vDisks to map to the storage pool
    public MethodCallStatus addStorageToPool(
        String vDisks)
        throws ConfigMgmtException, ItemNotFoundException;


    //
    // List of vDisks suitable for stealing
    //
    public List findVDisksForStealing(
        boolean returnPartialDisksAvailable)
        throws ConfigMgmtException;


}
