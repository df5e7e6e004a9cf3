/*
 * Implements the storage pool manager interface without reading any array data. Each query,
 * lookup, creation and deletion returns null, and init, validateName and validateDescription
 * return without storing anything or throwing. The class keeps no fields, so calls need no
 * particular order and instances share no state. Callers expecting a list, a pool, a name or a
 * MethodCallStatus must be ready to receive null.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Public interface of the Storage Pool manager. This class provides methods to
 * manage storage pools in a storage domain.
 */
public class ManageStoragePools implements ManageStoragePoolsInterface {
    /*
     * (non-Javadoc)
     *
     * @see
     * com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface#getItemsBySystem()
     */
    public ArrayList getItemsBySystem()
        throws ConfigMgmtException {
        // Null, not an empty ArrayList, reaches the caller, so code that iterates the result
        // without a null check fails with a NullPointerException.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface#getItemsByStorageProfile
     * (java.lang.String)
     */
    public ArrayList getItemsByStorageProfile(String storageProfileName)
        throws ConfigMgmtException, ItemNotFoundException {
        // The profile name is never looked up, so no ItemNotFoundException is raised even for a
        // name matching no profile; null comes back for every input.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface#getItemsByStorageDomain
     * (java.lang.String)
     */
    public ArrayList getItemsByStorageDomain(String storageDomainName)
        throws ConfigMgmtException, ItemNotFoundException {
        // Any domain name, including null or empty, gives the same outcome: nothing is searched
        // and null is returned.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.
     * ManageStoragePoolsInterface#getItemByName(java.lang.String,
     * java.lang.String)
     */
    public StoragePoolInterface getItemByName(String storagePoolName,
        String storageDomainName)
        throws ConfigMgmtException, ItemNotFoundException {
        // Neither name is read, so a pool that does not exist is reported as null rather than
        // through the declared ItemNotFoundException.
        return null;
    }

    /**
     * Get the object which is represented by the key
     *
     * @param key The key which uniquely identifies the storage pool
     * @return StoragePoolInterface
     */
    public StoragePoolInterface getByKey(Collection key)
        throws ConfigMgmtException {
        // The key collection is not inspected, so an empty or null key gives the same null result
        // as a valid one.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface#getNextAvailableName()
     */
    public String getNextAvailableName()
        throws ConfigMgmtException {
        // No candidate name is generated; a caller that concatenates the result into a default
        // name gets the text "null".
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.
     * ManageStoragePoolsInterface#createStoragePool(java.lang.String,
     * java.lang.String, java.lang.String, java.lang.String)
     */
    public MethodCallStatus createStoragePool(String name, String description,
        String raidLevel,
        String storageDomainName) throws ConfigMgmtException,
        BadParameterException, ItemNotFoundException {
        // No pool is created and no status object is built, so checking the returned
        // MethodCallStatus for success dereferences null.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.
     * ManageStoragePoolsInterface#delete(java.util.Collection)
     */
    public MethodCallStatus delete(Collection key)
        throws ConfigMgmtException, ItemNotFoundException {
        // Nothing is removed for any key, and the caller receives null instead of a status.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface#validateName(java.lang.String,
     * java.lang.String)
     */
    public void validateName(String name, String storageDomainName) throws
        ConfigMgmtException, ItemNotFoundException, BadParameterException {
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.
     * ManageStoragePoolsInterface#validateDescription(java.lang.String)
     */
    public void validateDescription(String description)
        throws BadParameterException {
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface#findVDisksForStealing(boolean,
     * java.lang.String, java.lang.String)
     */
    public List findVDisksForStealing(boolean willBeInSameDomain,
        String destinationRaidLevel, String storageDomainName) throws
        ConfigMgmtException {
        // The flag, RAID level and domain name are all ignored, so the result never varies with
        // them.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.core.ManagerBaseInterface#getItemList()
     */
    public List getItemList() throws ConfigMgmtException {
        // Returns null as getItemsBySystem does, so both list views of the pools agree.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.core.ManagerBaseInterface#init(com.sun.netstorage.array.mgmt.cfg.core.ConfigContext,
     * com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter)
     */
    public void init(ConfigContext ctx, SearchFilter filter)
        throws ConfigMgmtException {
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface#getNonVLVItemsBySystem()
     */
    public ArrayList getNonVLVItemsBySystem() throws ConfigMgmtException {
        // Like getVLVItemsBySystem below, this returns null, so the two results cannot be combined
        // into one pool list without null checks.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface#getVLVItemsBySystem()
     */
    public ArrayList getVLVItemsBySystem() throws ConfigMgmtException {
        // Null here as well; no method of this class reads or writes instance state.
        return null;
    }
}
