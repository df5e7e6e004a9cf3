package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This interface defines the methods that are used to manage
 * StoragePools.  These methods act on multiple StoragePools, and
 * the StoragePoolInterface defines the methods for individual
 * StoragePool objects. <BR>
 */
public abstract interface ManageStoragePoolsInterface
    extends CoreManagerInterface {

    /**
     * This method returns the storage pools grouped together based on the
     * internal systems that they are a part of.
     * <BR><BR>
     *
     * @return  A ArrayList (of ArrayList) of
     *          StoragePoolInterface objects.
     *
     * @exception   ConfigMgmtException
     *      Thrown as a result of underlying exception
     */
    public abstract ArrayList getItemsBySystem()
        throws ConfigMgmtException;

    /**
     * This method returns a collection of storage pool objects
     * that are still exist while being scoped by the VlvInterface
     * defined in the DeviceLocator.
     * <BR><BR>
     *
     * @return  A ArrayList (of ArrayList) of
     *          StoragePoolInterface objects.
     *
     * @exception   ConfigMgmtException
     *      Thrown as a result of underlying exception
     */
    public abstract ArrayList getVLVItemsBySystem()
        throws ConfigMgmtException;

    /**
     * This method returns a collection of storage pool objects
     * that are still exist while being not scoped by the VlvInterface
     * defined in the DeviceLocator.
     * <BR><BR>
     *
     * @return  A ArrayList (of ArrayList) of
     *          StoragePoolInterface objects.
     *
     * @exception   ConfigMgmtException
     *      Thrown as a result of underlying exception
     */
    public abstract ArrayList getNonVLVItemsBySystem()
        throws ConfigMgmtException;

    /**
     * This method returns the storage pools corresponding to a
     * specific storage profile.
     * <BR><BR>
     *
     * @param storageProfileName A String specifying the storage profile to be
     * queried.
     *
     * @return  A ArrayList (of ArrayList) of StoragePoolInterface objects
     *          grouped by their underlying arrays representing the storage
     *          pools which are using the specified storage profile.
     *
     * @exception   ConfigMgmtException
     *      Thrown as a result of underlying exception
     *
     * @exception   ItemNotFoundException
     *      a storage profile with name =
     *      storageProfileName, could not be found
     */
    public abstract ArrayList getItemsByStorageProfile(
        String storageProfileName)
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * This method returns the storage pools using the specified storage
     * domain.
     * <BR><BR>
     *
     * @param storageDomainName  A String specifying the storage domain to
     * be queried.
     *
     * @return  A ArrayList (of ArrayList) of StoragePoolInterface objects
     *          grouped by their underlying arrays representing the storage
     *          pools which are using the specified storage domain.
     *
     * @exception   ConfigMgmtException
     *      Thrown as a result of underlying exception
     *
     * @exception   ItemNotFoundException
     *      a internalTier with name = storageDomainName,
     *      could not be found
     */
    public abstract ArrayList getItemsByStorageDomain(String storageDomainName)
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * This method is used to retrieve a particular StoragePool instance
     * identified by the specified Name.
     * <BR><BR>
     *
     * @param name  A String which specifies the name of the requested
     * StoragePool instance.
     *
     * @param owningArrayName       A String specifying the array where this
     *	                            storage pool resides.
     *
     * @return      The StoragePoolInterface object identified
     *              by the specified Name or NULL
     *
     * @exception   ConfigMgmtException
     *	            Thrown as a result of underlying exception
     *
     * @exception   ItemNotFoundException
     *              specified name does not exist in the entire
     *              set of StoragePools
     *
     */
    public abstract StoragePoolInterface getItemByName(
        String name, String owningArrayName)
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * This method is used to retrieve a particular StoragePool instance
     * identified by the specified Key/KeyValue pair.
     * <BR><BR>
     *
     * @param keyValues A Collection holding the list of Key/KeyValue pairs
     *                  which identify the requested StoragePool object.
     *
     * @return  The StoragePoolInterface object identified by the specified
     *          Key/KeyValue pair or NULL
     *
     * @exception   ConfigMgmtException
     *              Thrown as a result of underlying exception
     */
    public abstract StoragePoolInterface getByKey(Collection keyValues)
        throws ConfigMgmtException;

    /**
     * This method is to get the next availble name for a storage pool.
     * <BR><BR>
     *
     * @return String   Returns an available next name
     *
     * @exception   ConfigMgmtException
     *              Thrown as a result of underlying exception
     */
    public abstract String getNextAvailableName()
        throws ConfigMgmtException;

    /**
     * This method is used to create a storage pool on a particular subsystem.
     * <BR><BR>
     *
     * @param subsystemName String
     *                      Name of the subsystem that this pool will reside on
     * @param storageProfileName    String
     *                              Name of the storage profile for this pool
     * @param storagePoolName       String
     *                              Name of the storage pool
     * @param storageDomainName     String
     *                              Name of the tier on which this pool
     *                              will reside
     *
     * @return MethodCallStatus
     *          Returns the result of the method call.
     *
     * @exception   ConfigMgmtException
     *              Thrown as a result of underlying exception
     * @exception   BadParameterException
     *              A parameter is bad
     * @exception   ItemNotFoundException
     *              One of the arguments was not found
     *
     */
    public abstract MethodCallStatus createStoragePool(
        String subsystemName, String storageProfileName,
        String storagePoolName, String storageDomainName)
        throws ConfigMgmtException, BadParameterException,
            ItemNotFoundException;

    /**
     * This method deletes a set of storage pools from their individual
     * remote systems.
     * <BR><BR>
     *
     * @param storagePools  A Collection holding StoragePoolInterface objects,
     *                      the collection must contain pool objects of the
     *                      same type.
     *
     * @return A MethodCallStatus that contains an MethodCallInfo object for
     *         each deleted item.  This collection can be used to determine
     *         details about the result of the delete method call.
     *
     * @exception   ConfigMgmtException
     *              A System type error has occurred.
     *
     * @exception   ItemNotFoundException
     *              One of the StoragePools being deleted was not found on
     *              the application server
     *
     */
    public abstract MethodCallStatus delete(Collection storagePools)
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * This method is to validate a pool name.
     * <BR><BR>
     *
     * @param poolName       A String which specifies the name of the
     *                       new storage pool
     *
     * @param owningArrayName       A String specifying the array where this
     *	                            storage pool resides.
     *
     * @exception   ConfigMgmtException
     *              A System type error has occurred.
     *
     * @exception   ItemNotFoundException
     *              One of the Storage Pools being created was not found on the
     *              application server
     *
     * @exception BadParameterException
     *              thrown if a bad value exist in the name field
     *
     */
    public abstract void validateName(String poolName, String owningArrayName)
        throws ConfigMgmtException, ItemNotFoundException,
            BadParameterException;


    /**
     * This method is to validate a pool description.
     * <BR><BR>
     *
     * @param description A String which specifies the description of the
     *                       new storage pool.
     *
     * @exception BadParameterException
     *              thrown if the description is not valid.
     *
     */
    public abstract void validateDescription(String description)
        throws BadParameterException;


   /**
     * This method returns the List of objects
     * that are eligible for stealing.
     * <BR><BR>
     *
     * @param requestRefresh   true to refresh the list.
     *
     * @param subsystemName      A String specifying the subsystem where this
     *                          vdisk will reside.
     *
     * @param storagePoolName       A String specifying the pool where this
     *                              vdisk will reside.
     *
     * @return A List object containing a List of vDisk data objects.
     *
     * @throws ConfigMgmtException
     *         Container for backend checked exceptions.
     */
    public abstract List findVDisksForStealing(
                                          boolean requestRefresh,
                                          String subsystemName,
                                          String storagePoolName)
        throws ConfigMgmtException;


}
