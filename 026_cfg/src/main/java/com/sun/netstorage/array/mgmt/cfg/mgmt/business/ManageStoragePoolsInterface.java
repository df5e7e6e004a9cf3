package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Pool manager; it adds scoping through ScopingManager, and pool names are unique only within a
 * storage domain.
 */
public interface ManageStoragePoolsInterface 
    extends CoreManagerInterface, ScopingManager {

    /**
     * Get the defined list of items for a given entity in the system.
     * The implementor will make the determination based on the
     * accessors within the object along with the SearchFilter of the manager.
     */
    public ArrayList getItemsBySystem() throws ConfigMgmtException;

    /**
     * Get the defined list of items for a storage profile
     *
     * @param profileKey  GUID profile passed in form of a string 
     * @return ArrayList
     */
    public ArrayList getItemsByStorageProfile( String profileKey ) 
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Accessor method for restrinction to Storage Domain
     */
    public ArrayList getItemsByStorageDomain( String domainName ) 
        throws ConfigMgmtException, ItemNotFoundException;
    
    /**
     * Retrieve a storage pool object by name within a security domain.
     * @param poolName name of pool to be retrieved
     * @param storageDomainName name of domain the pool is within 
     * @throw ConfigMgmtException if supporting storage domain name is 
     *    not valid property
     * @return StoragePoolInterface object
     */
    public StoragePoolInterface getItemByName( String poolName, 
        String storageDomainName ) 
            throws ConfigMgmtException, ItemNotFoundException;

    /**
     * @param keyColl
     */
    public StoragePoolInterface getByKey( Collection keyColl )
        throws ConfigMgmtException;

    /**
    * Ask the manager what is the next pool name
    * in sequence to be created.  This will be a priori
    * and will not look at name conflicts etc.
    */
    public String getNextAvailableName()
         throws ConfigMgmtException;

    /**
    * Request a create of a storage pool with desired properties.
    * @param name  Desired pool name
    * @param description (optional)
    * @param associatedStorageDomain  required
    * @param storageProfileKey  key of the profile for the pool
    * @return request status
    */
    public MethodCallStatus createStoragePool( String name, String description,
        String associatedStorageDomain, String storageProfileKey ) 
            throws ConfigMgmtException, BadParameterException, 
                ItemNotFoundException;

    /**
     * Request a delete to a group of items
     * when they are to be deleted as a single unit.
     * @return request status
     */
    public MethodCallStatus delete( Collection byKeyColl )
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Validates the name against the pool name parameters
     * @param name  String to validate
     * @param supportingDomainName  name of the domain the pool is within
     * @throws ConfigMgmtException
     * @throws BadParameterException
     */
    public void validateName( String name, String supportingDomainName )
        throws ConfigMgmtException, ItemNotFoundException, 
            BadParameterException;

    /**
     * Validates the description against the pool parameters
     * @param description  String to validate
     * @throws BadParameterException
     */
    public void validateDescription( String description )
        throws BadParameterException;

    /***
     * Get the list of vdisks that can be stolen for the given pool
     * and profile.
     *
     * @param raidUpgrade
     * @param poolIdentifier
     * @param profileIdentifier
     */
    public java.util.List findVDisksForStealing( boolean raidUpgrade, String
            poolIdentifier, String profileIdentifier ) throws ConfigMgmtException;
}
