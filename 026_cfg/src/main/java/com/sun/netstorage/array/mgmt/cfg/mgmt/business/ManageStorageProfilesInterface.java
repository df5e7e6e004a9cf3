package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageProfileParameters;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Profile manager; creation takes a StorageProfileParameters object in place of separate
 * arguments.
 */
public interface ManageStorageProfilesInterface 
    extends CoreManagerInterface {

    /**
     * Get the defined list of items for a given entity in the system.
     * The implementor will make the determination based on the
     * accessors within the object along with the SearchFilter of the manager.
     */
    public ArrayList getItemsBySystem() throws ConfigMgmtException;

    /**
     * @param name
     */
    public StorageProfileInterface getItemByName( String name )
        throws ConfigMgmtException;

    /**
     * @param keyColl
     */
    public StorageProfileInterface getByKey( Collection keyColl )
        throws ConfigMgmtException;

    /**
    * Ask the manager what is the next profile name
    * in sequence to be created.  This will be a priori
    * and will not look at name conflicts etc.
    */
    public String getNextAvailableName() 
        throws ConfigMgmtException;

    /**
    * Request a create
    * @param createParams  Descritive properties for the item to create
    */
    public MethodCallStatus createStorageProfile( StorageProfileParameters 
        createParams ) 
            throws ConfigMgmtException, BadParameterException;

    /**
     * Request a delete to a group of items
     * when they are to be deleted as a single unit.
     */
    public MethodCallStatus delete( Collection byKeyColl )
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Validates the name against the profile name parameters
     * @param name  String to validate
     * @throws ConfigMgmtException
     * @throws BadParameterException
     */
    public void validateName( String name )
        throws ConfigMgmtException, BadParameterException;

    /**
     * Validates the description against the profile parameters
     * @param description  String to validate
     * @throws BadParameterException
     */
    public void validateDescription( String description )
        throws BadParameterException;
}
