package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.Collection;
import java.util.List;

/**
 * This interface is meant to be implemented by a class which provides the
 * ability to manage storage domains. It has functionality which allows the
 * caller to get a list of storage domains, create them and delete them.
 * There is also a utility method which allow the name of a new storage
 * domain to be generated.
 */
public interface ManageStorageDomainsInterface {
    /**
     * Must be called before the other methods. It takes a filter but no scope.
     */
    public void init(
        ConfigContext cfgctx, SearchFilter filter
        ) throws ConfigMgmtException;

    /**
     * This will provide an unsorted list of all of the storage domains on
     * the system.
     *
     * @return A collection of all of the storage domains.
     *
     * @exception ConfigMgmtException is thrown if unable to produce a list
     * of the storage domains.
     */
    public List getItemsBySystem()
        throws ConfigMgmtException;


    /**
     * This will obtain the storage domain with the specified name.
     *
     * @param name The name of the storage domain which is sought.
     *
     * @return The storage domain with the specified name.
     *
     * @exception ConfigMgmtException is thrown if unable to obtain a
     * storage domain with the specified name.
     */
    public StorageDomainInterface getItemByName(String name)
    throws ConfigMgmtException;

    /**
     * This will obtain the storage domain with the specified key.
     *
     * @param key A collection holding the ordered key values which are
     * needed to obtain a storage domain instance. The collection must
     * be in proper order.
     *
     * @return The storage domain which identified by the specified key.
     *
     * @exception ConfigMgmtException is thrown if unable to obtain a
     * storage domain with the specified key.
     */
    public StorageDomainInterface getByKey(Collection key)
    throws ConfigMgmtException;


    /**
     * This will create a new storage domain with the specified name and
     * description.
     *
     * @param name The name of the storage domain being created.
     *
     * @param description The description of the storage domain being created.
     *
     * @return A MethodCallStatus holding information about the success or
     * failure of the operation.
     *
     * @exception ConfigMgmtException is thrown if an error occurs while
     * creating the storage domain.
     *
     * @exception BadParameterException is thrown if the specified name
     * or description can not be properly validated.
     */
    public MethodCallStatus create(String name, String description)
    throws ConfigMgmtException, BadParameterException;


    /**
     * This will delete the specified storage domain.
     *
     * @param name The name of the storage domain which is to be deleted.
     *
     * @return A MethodCallStatus holding information about the success or
     * failure of the operation.
     *
     * @exception ConfigMgmtException is thrown if an error occurs while
     * deleting the storage domain.
     */
    public MethodCallStatus delete(
        String name
        ) throws ConfigMgmtException, ItemNotFoundException;

    /**
     * This will delete all of the storage domains with the specified names.
     *
     * @param names A collection holding the names of the storage domains
     * which are to be deleted.
     *
     * @return A MethodCallStatus holding information about the success or
     * failure of the operation.
     *
     * @exception ConfigMgmtException is thrown if an error occurs while
     * deleting any of the storage domains.
     *
     * @exception ItemNotFoundException is thrown if none of the named
     * storage domains are found.
     */
    public MethodCallStatus delete(
        Collection names
        ) throws ConfigMgmtException, ItemNotFoundException;


    /**
     * This will delete the specified storage domain.
     *
     * @param storageDomain The storage domain which is to be deleted.
     *
     * @return A MethodCallStatus holding information about the success or
     * failure of the operation.
     *
     * @exception ConfigMgmtException is thrown if an error occurs while
     * deleting the storage domain.
     */
    public MethodCallStatus delete(
        StorageDomainInterface storageDomain
        ) throws ConfigMgmtException;


    /**
     * This will determine the next semantically correct default name which
     * can be used when a storage domain is created.
     *
     * @return A String holding the next storage domain default name.
     *
     * @exception ConfigMgmtException is thrown when a new name can not be
     * generated.
     */
    public String getNextAvailableName()
        throws ConfigMgmtException;


    /**
     * This will validate the specified storage domain name.
     *
     * @param name The name of the storage domain to validate.
     *
     * @exception ConfigMgmtException is thrown if unable to validate the
     * storage domain name for  some reason.
     *
     * @exception BadParameterException is thrown if the storage domain name
     * is not valid.
     */
    public void validateName(
        String name
        ) throws ConfigMgmtException, BadParameterException;


    /**
     * This will validate the specified storage domain description.
     *
     * @param description The description of the storage domain to be validated.
     *
     * @exception BadParameterException is thrown if the specified storage domain
     * description is not valid.
     */
    public void validateDescription(
        String description
        ) throws BadParameterException;

}
