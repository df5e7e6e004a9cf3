package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageProfileParameters;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.util.ParseException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This interface defines the methods that are used to manage
 * StorageProfiles.  These methods act on multiple StorageProfiles, and
 * the StorageProfileInterface defines the methods for individual
 * StorageProfile objects. <BR>
 */
public abstract interface ManageStorageProfilesInterface
        extends CoreManagerInterface {

    /**
     * This method returns the storage profiles grouped together based on the
     * internal systems that they are a part of.
     * <BR><BR>
     *
     * @return An ArrayList of StorageProfileInterface objects.
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     */
    public abstract ArrayList getItemsBySystem()
        throws ConfigMgmtException;

    /**
     * This method is used to retrieve a particular StorageProfile instance
     * identified by the specified Name.
     * <BR><BR>
     *
     * @param name  A String which specifies the name of the requested
     * StorageProfile instance.
     *
     * @return  The StorageProfileInterface object identified by the specified
     * Name.
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     *
     */
    public abstract StorageProfileInterface getItemByName(String name)
        throws ConfigMgmtException;

    /**
     * This method is used to retrieve a particular StorageProfile instance
     * identified by the specified Key/KeyValue pair.
     * <BR><BR>
     *
     * @param keyValues A Collection holding the list of Key/KeyValue pairs
     * which identify the requested StorageProfile object.
     *
     * @return The StorageProfileInterface object identified by the specified
     *         Key/KeyValue pair.
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     */
    public abstract StorageProfileInterface getByKey(Collection keyValues)
        throws ConfigMgmtException;

    /**
     * This method is to get the next available name for a storage profile.
     * <BR><BR>
     *
     * @return String
     *      Returns an available next name
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     */
    public abstract String getNextAvailableName()
        throws ConfigMgmtException;

    /**
     * This method is used to create a storage profile.
     * <BR><BR>
     *
     * @param sp  A StorageProfileParameter filled with the storage profile
     *            parameter values.
     *
     * @return MethodCallStatus
     *         Returns the result of the method call.
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     *
     * @exception BadParameterException
     *              A parameter is bad
     */
    public abstract MethodCallStatus createStorageProfile(StorageProfileParameters sp)
        throws ConfigMgmtException, BadParameterException;

    /**
     * This method deletes a set of storage profiles from their individual
     * remote systems.
     * <BR><BR>
     *
     * @param storageProfiles A Collection holding StorageProfileInterface
     * objects, the collection must contain profile objects of the same type.
     *
     * @return A MethodCallStatus containing A Collection of MethodCallInfo
     *         object for each deleted item.  This collection can be used to
     *         determine details about the result of the delete method call
     *         for each of the respective member items.
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     *
     * @exception ItemNotFoundException
     *      One of the StorageProfiles being deleted was not
     *      found on the application server
     *
     */
    public abstract MethodCallStatus delete(Collection storageProfiles)
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * This method is to validate a profile name.
     * <BR><BR>
     *
     * @param profileName A String which specifies the name of the new storage
     * profile.
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     *
     * @exception BadParameterException
     *              A parameter is bad
     *
     */
    public abstract void validateName(String profileName)
        throws ConfigMgmtException, BadParameterException;

    /**
     * This method is to validate a profile description.
     * <BR><BR>
     *
     * @param description A String which specifies the description of the new
     * storage profile.
     *
     * @exception BadParameterException
     *               A parameter is bad.
     *
     */
    public abstract void validateDescription(String description)
        throws BadParameterException;

    /**
     * This method is used to retrieve XML contents from a file for import.
     * <BR><BR>
     *
     * @param fileName       is the file name of the XML.
     *
     * @return A List of ImportableStorageProfiles objects.
     *
     * @exception ConfigMgmtException
     *      Thrown as a result of underlying exception
     *
     * @exception ParseException
     *      Container for parsing errors
     *
     * @throws Exception
     *      container for regular XML parsing
     */
    public abstract List getXmlContentsForImport(String fileName)
        throws ConfigMgmtException, ParseException, Exception;

    /**
     * This method is used for storage profile export.
     * <BR><BR>
     * @param profiles       A List of Profiles
     *
     * @return a String containing XML contents.
     *
     * @throws ItemNotFoundException
     *      item was not found
     *
     * @throws ConfigMgmtException
     *      Thrown as a result of underlying exception
     */
    public abstract String getExportXml(List profiles)
        throws ItemNotFoundException, ConfigMgmtException;

}
