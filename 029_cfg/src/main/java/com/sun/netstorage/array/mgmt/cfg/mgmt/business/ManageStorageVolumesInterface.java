package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.RestrictionManager;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * This interface defines the methods that are used to manage
 * StorageVolumes.  These methods act on multiple StorageVolumes, and
 * the StorageVolumeInterface defines the methods for individual
 * StorageVolume objects. <BR>
 */
public abstract interface ManageStorageVolumesInterface
        extends CoreManagerInterface, ScopingManager, RestrictionManager {

    /**
     * This method returns the List of storage volume objects, grouped based
     * on the remote systems that they are each a part of.
     * <BR><BR>
     *
     * @return An ArrayList of StorageVolumeInterface objects.
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     */
    public abstract ArrayList getItemsBySystem()
        throws ConfigMgmtException;

    /**
     * This method returns the List of StorageVolumeInterface objects that
     * are using the specified StorageProfile.
     * <BR><BR>
     *
     * @param profileName A String specifying the StorageProfile being
     * queried.
     *
     * @return An ArrayList of StorageVolumeInterface objects
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     *
     * @exception ItemNotFoundException
     *      a storage profile with profileName = profileName, could
     *      not be found
     */
    public abstract ArrayList getItemsByStorageProfile(String profileName)
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * This method returns the List of StorageVolumeInterface objects that
     * are using the specified StorageDomain.
     * <BR><BR>
     *
     * @param storageDomainName  A String specifying the storage domain being
     * queried.
     *
     * @return An ArrayList of StorageVolumeInterface objects
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     *
     * @exception ItemNotFoundException
     *      a internalTier with tierName = storageDomainName, could
     *      not be found
     */
    public abstract ArrayList getItemsByStorageDomain(String storageDomainName)
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * This method returns the List of StorageVolumeInterface objects that
     * are using the specified Storage pool.
     * <BR><BR>
     *
     * @param storagePoolName A String specifying the storagePool being queried.
     *
     * @param owningArrayName       A String specifying the array where this
     *	                            storage pool resides.
     *
     *
     * @return   An ArrayList of StorageVolumeInterface objects
     *       grouped by the systems, the volumes reside in.
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     *
     * @exception ItemNotFoundException
     *      a storagePool with name = storagePoolName, could not be found
     */
    public abstract ArrayList getItemsByStoragePool(String storagePoolName,
                                                    String owningArrayName)
       throws ConfigMgmtException, ItemNotFoundException;

    /**
     * This method returns the List of StorageVolumeInterface objects that
     * are using the specified Storage pool.
     * <BR><BR>
     *
     * @param storagePool   A StoragePoolInterface object representing the pool
     *                      containing the volumes.
     *
     * @return   An ArrayList of StorageVolumeInterface objects
     *       grouped by the systems, the volumes reside in.
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     */
    public abstract ArrayList getItemsByStoragePool(
        StoragePoolInterface storagePool) throws ConfigMgmtException;

    /**
     * This method returns the List of StorageVolumeInterface objects that
     * are using the specified vDisk.
     * <BR><BR>
     *
     * @param vDiskName  A String specifying the vdisk being queried.
     *
     * @return An ArrayList of StorageVolumeInterface objects
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     *
     * @exception ItemNotFoundException
     *      a vDisk with vDiskName = vDiskName, could not be found
     */
    public abstract ArrayList getItemsByVDisk(String vDiskName)
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * This method returns the List of StorageVolumeInterface objects that
     * are using the specified Array.
     * <BR><BR>
     *
     * @param systemName  A String specifying the storage system being queried.
     *
     * @return An ArrayList of StorageVolumeInterface objects
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     *
     * @exception ItemNotFoundException
     *      a system with systemName = systemName, could not be found
     */
    public abstract ArrayList getItemsByArray(String systemName)
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * This method returns the List of StorageVolumeInterface objects that
     * are using the specified Tray.
     * <BR><BR>
     *
     * @param systemName  A String specifying the subsystem being queried.
     *
     * @param trayName  A String specifying the tray being queried.
     *
     * @return An ArrayList of StorageVolumeInterface objects
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     *
     * @exception ItemNotFoundException
     *      a tray with trayName = trayName and systemName = systemName,
     *      could not be found
     */
    public abstract ArrayList getItemsByTray(String systemName, String trayName)
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * This method returns the List of StorageVolumeInterface objects that
     * are using the specified Disk.
     * <BR><BR>
     *
     * @param systemName  A String specifying the subsystem being queried.
     *
     * @param trayName  A String specifying the tray being queried.
     *
     * @param slotNum  A int specifying the slot being queried.
     *
     * @return An ArrayList of StorageVolumeInterface objects
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     *
     * @exception ItemNotFoundException
     *      a disk with trayName = trayName, systemName = systemName
     *      and slotNum = slotNum, could not be found
     */
    public abstract ArrayList getItemsByDisk(
        String systemName, String trayName, int slotNum)
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * This method is used to retrieve a particular StorageVolume instance
     * identified by the specified Name.
     * <BR><BR>
     *
     * @param name  A String which specifies the name of the requested
     * StorageVolume instance.
     *
     * @param owningArrayName       A String specifying the array where this
     *	                            storage pool resides.
     *
     * @param owningPoolName       A String specifying the pool where this
     *                             volume resides.
     *
     * @return The StorageVolumeInterface object identified by the specified
     *          Name.
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     *
     * @exception ItemNotFoundException
     *      Thrown as a result of underlying exception
     */
    public abstract StorageVolumeInterface getItemByName(
                                             String name,
                                             String owningArrayName,
                                             String owningPoolName)
        throws ConfigMgmtException, ItemNotFoundException;


     /**
     * This method is used to retrieve a particular StorageVolume instance
     * identified by the specified Name.
     *
     * <BR><BR>
     * @param name  A String which specifies the name of the requested
     * StorageVolume instance.
     *
     * @return The StorageVolumeInterface object identified by the specified
     *          Name.
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     */
    public abstract StorageVolumeInterface getItemByName(String name)
        throws ConfigMgmtException;

    /**
     * This method is used to retrieve a particular StorageVolume instance
     * identified by the specified Key/KeyValue pairs.
     *
     * <BR><BR>
     * @param keyValues A Collection holding the list of Key/KeyValue pairs
     * which identify the requested StorageVolume object.
     *
     * @return A StorageVolumeInterface object.
     *
     * @throws ConfigMgmtException
     *         Container for backend checked exceptions.
     */
    public abstract StorageVolumeInterface getByKey(Collection keyValues)
        throws ConfigMgmtException;

    /**
     * This method is used to create one or more volumes (virtual mapping).
     * <BR><BR>
     *
     * @param name  A String which specifies the name of the requested
     * StorageVolume instance.
     *
     * @param description A String providing a description
     *                    of the StorageVolume instance.
     *
     * @param storagePoolName A String providing the name of the StoragePool
     *                    under which this instance resides.
     *
     * @param sizeInBytes A BigInteger defining the size in bytes.
     *
     * @param storageProfile A String providing the storage profile name.
     *
     * @param numVolumes an Integer specifying the number of volumes being
     *                   created.
     *
     * @param owningArrayName       A String specifying the array where this
     *	                            storage pool resides.
     *
     * @return A MethodCallStatus object.
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     *
     */
    public abstract MethodCallStatus createVolume(
        String name, String description,
        String storagePoolName, BigInteger sizeInBytes,
        String storageProfile, int numVolumes, String owningArrayName)
        throws ConfigMgmtException;

    /**
     * This method is used to create one or more vlvs.
     * <BR><BR>
     *
     * @param name  A String which specifies the name of the requested
     * StorageVolume instance.
     *
     * @param vDisk A VdiskInterface object defining vdisk this volume is
     * associated with.
     *
     * @param description A String providing a description
     *                    of the StorageVolume instance.
     *
     * @param storageProfileName A String providing the storage profile name.
     *
     * @return A MethodCallStatus object.
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     *
     * @exception BadParameterException
     *              A parameter is bad
     * @exception ItemNotFoundException
     *              One of the arguments was not found
     */
    public abstract MethodCallStatus createVLV(
        String name, VDiskInterface vDisk, String description,
        String storageProfileName)
        throws ConfigMgmtException, BadParameterException,
            ItemNotFoundException;


    /**
     * This method is used to delete one or more volumes (virtual mapping).
     *
     * <BR><BR>
     *
     * @param storageVolumes  A Collection of StorageVolumeInterface
     * objects representing
     * the volumes to be deleted.
     *
     *
     * @return A MethodCallStatus object.
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     *
     * @exception ItemNotFoundException
     *      Record was not found on application server
     */
    public abstract MethodCallStatus delete(Collection storageVolumes)
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * This method is used to validate a volume name.
     * <BR><BR>
     *
     * @param volumeName  A String which specifies the name of the requested
     * StorageVolume instance.
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     *
     * @exception BadParameterException
     *              A parameter is bad
     *
     */
    public abstract void validateName(String volumeName)
        throws ConfigMgmtException, BadParameterException;

    /**
     * This method is used to validate a volume description.
     * <BR><BR>
     *
     * @param description  A String which specifies the description of the
     *                requested StorageVolume instance.
     *
     * @exception BadParameterException
     *              A parameter is bad
     *
     */
    public abstract void validateDescription(String description)
        throws BadParameterException;

    /**
     * This method returns a VolumeComparator.
     *
     * @param locale Locale
     *               Locale
     *
     * @return A VolumeComparator object.
     */
    public abstract ManageStorageVolumes.VolumeComparator getVolumeComparator(Locale locale);


      /**
     * This method returns a List of StorageVolumeInterface objects.
     * <BR><BR>
     *
     * @return   A List of StorageVolumeInterface objects.
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     */
    public abstract List getItemList() throws ConfigMgmtException;

    /**
     * Returns the list of Available LUN numbers
     * <BR><BR>
     *
     * @param host  The T4Interface the LUN numbers are looked up for.
     *
     * @return   An Int array indicate if a LUN number is available.
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     */
    public abstract int[] getAvailableLUNNumbers(T4Interface host)
        throws ConfigMgmtException;

}
