package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.Collection;
import java.util.List;

/**
 * Manager for storage domains; init must be called before the item methods so the filter is in
 * effect.
 */
public interface ManageStorageDomainsInterface {

    /**
    * This would be a method-level call that would be used to restrict
    * the contents of the objectCollection of the manager.
    * The search pattern is explained by the SearchFilter's properties.
    */
    public void init( ConfigContext context, SearchFilter filter )
                            throws ConfigMgmtException;

    /**
    * Get the defined list of items for a given entity in the system.
    * The implementor will make the determination based on the
    * accessors within the object along with the SearchFilter of the manager.
    */
    public List getItemsBySystem() throws ConfigMgmtException;

    /**
     * @param name
     */
    public StorageDomainInterface getItemByName( String name )
        throws ConfigMgmtException;

    /**
     * @param keyColl
     */
    public StorageDomainInterface getByKey( Collection keyColl )
        throws ConfigMgmtException;

    /**
    * Request a create
    * @param name  name of the item to create
    * @param desc  description of the item to create
    */
    public MethodCallStatus create( String name, String desc )
        throws ConfigMgmtException, BadParameterException;

    /**
     * Request the delete of the named item
    */
    public MethodCallStatus delete( String byName )
        throws ConfigMgmtException, ItemNotFoundException;


    /**
    * Request a delete to a group of items
    * when they are to be deleted as a single unit.
    */
    public MethodCallStatus delete( Collection byNames )
        throws ConfigMgmtException, ItemNotFoundException;

    /**
    * Request a delete
    */
    public MethodCallStatus delete( StorageDomainInterface itemToDel )
        throws ConfigMgmtException;

    /**
    * Ask the manager what is the next domain name
    * in sequence to be created.  This will be a priori
    * and will not look at name conflicts etc.
    */
    public String getNextAvailableName()
         throws ConfigMgmtException;

    /**
     * Validates the name against the domain name parameters
     * @param name  String to validate
     * @throws ConfigMgmtException
     * @throws BadParameterException
     */
    public void validateName( String name )
        throws ConfigMgmtException, BadParameterException;

    /**
     * Validates the description against the domain parameters
     * @param description  String to validate
     * @throws BadParameterException
     */
    public void validateDescription( String description )
        throws BadParameterException;
}
