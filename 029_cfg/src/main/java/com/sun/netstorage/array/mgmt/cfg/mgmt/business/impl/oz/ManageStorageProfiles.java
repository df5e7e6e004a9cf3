/*
 * Implements the storage profile manager interface with no backing data. Each lookup, creation,
 * deletion, import and export returns null, and init, validateName and validateDescription return
 * at once without throwing. The class holds no fields, so calls can come in any order and none
 * depends on an earlier init.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageProfileParameters;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.util.ParseException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p/>
 * Implementation of the interface for managing profiles.
 *
 */
public class ManageStorageProfiles implements ManageStorageProfilesInterface {

    /*
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface#getItemsBySystem()
     */
    public ArrayList getItemsBySystem()
            throws ConfigMgmtException {
        // Null rather than an empty list comes back, so iterating the result needs a null check
        // first.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface#getItemByName(java.lang.String)
     */
    public StorageProfileInterface getItemByName(String name)
            throws ConfigMgmtException {
        // The name is never compared against anything; null is returned for every argument,
        // including null.
        return null;
    }

    /**
     * Get the StorageProfileInterface object which is represented by the key
     *
     * @param key The key which uniquely identifies the storage profile we want
     * @return StorageProfileInterface
     */
    public StorageProfileInterface getByKey(Collection key) throws
        ConfigMgmtException {
        // Unlike delete, this lookup declares no ItemNotFoundException, and an unknown key yields
        // the same null as a known one.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface#getNextAvailableName()
     */
    public String getNextAvailableName()
            throws ConfigMgmtException {
        // No unused name is computed, so two callers asking one after the other both get null.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface#createStorageProfile(com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageProfileParameters)
     */
    public MethodCallStatus createStorageProfile(
            StorageProfileParameters createParams)
            throws ConfigMgmtException, BadParameterException {
        // The parameters object is neither read nor validated, so BadParameterException is never
        // thrown here and no profile is created.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface#delete(java.util.Collection)
     */
    public MethodCallStatus delete(Collection key) throws
        ConfigMgmtException, ItemNotFoundException {
        // The key is ignored; the returned status is null even though ItemNotFoundException is
        // declared for unknown keys.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface#validateName(java.lang.String)
     */
    public void validateName(String name)
            throws ConfigMgmtException, BadParameterException {
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface#validateDescription(java.lang.String)
     */
    public void validateDescription(String description)
            throws BadParameterException {
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface#getXmlContentsForImport(java.lang.String)
     */
    public List getXmlContentsForImport(String xmlPath) throws
        ConfigMgmtException, ParseException, Exception {
        // The path is not opened or parsed, so neither ParseException nor an I/O failure can
        // arise; the result is null for any path.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface#getExportXml(java.util.List)
     */
    public String getExportXml(List profileList)
            throws ItemNotFoundException, ConfigMgmtException {
        // The profile list is not walked; an empty, null or populated list all produce a null
        // string instead of XML text.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.core.ManagerBaseInterface#getItemList()
     */
    public List getItemList() throws ConfigMgmtException {
        // Returns null, matching getItemsBySystem, so both list views of the profiles agree.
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

}
