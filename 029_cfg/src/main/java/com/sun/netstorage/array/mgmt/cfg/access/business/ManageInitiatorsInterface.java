package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.RestrictionManager;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ScopingManager;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * ManageInitiatorsInterface defines construction and retrieval methods for Initiator classes.
 */
public interface ManageInitiatorsInterface extends CoreManagerInterface,
        ScopingManager, RestrictionManager
{

    /**
     * Get all items based on current scoping
     * @exception ConfigMgmtException if accessing configuration fails
     * @return ArrayList containing all the items within scope
     */
    ArrayList getItemsBySystem() throws ConfigMgmtException;

    /**
     * Get all items that are members of the passed in StorageDomain
     * @param storageDomainName name of StorageDomain to get members of
     * @exception ConfigMgmtException if accessing configuration fails
     * @return ArrayList containing all the items within scope
     */
    ArrayList getItemsByStorageDomain(String storageDomainName) throws
            ConfigMgmtException, ItemNotFoundException;

    /**
     * Get all items that are the endpoints of FC ports
     * @param portName name of FCPort
     * @exception ConfigMgmtException if accessing configuration fails
     * @return ArrayList containing all the items within scope
     */
    ArrayList getItemsByFCPort(String portName) throws
            ConfigMgmtException, ItemNotFoundException;

    /**
     * Get all initiators that are members of the group.
     * @param groupName name of InitiatorGroup
     * @exception ConfigMgmtException if accessing configuration fails
     * @return ArrayList containing all the items within scope
     */
    ArrayList getItemsByInitiatorGroup(String groupName) throws
            ConfigMgmtException, ItemNotFoundException;

    /**
     * Get the Initiator with the given name.
     * @param initiatorName the name of the Initiator
     * @exception ConfigMgmtException if accessing configuration fails
     * @return InitiatorInterface the Initiator with the given name
     */
    InitiatorInterface getItemByName(String initiatorName) throws
            ConfigMgmtException;

    /**
     * Get the Initiator with the given key attributes.
     * @param key the required key attributes for the initiator
     * @exception ConfigMgmtException if accessing configuration fails
     * @return InitiatorInterface the Initiator with the given key
     */
    InitiatorInterface getByKey(Collection key) throws ConfigMgmtException;

    /**
     * Retrieve an initiator with the given WWN.
     *
     * @param wwn World Wide Name of the initiator to be retrieved.
     * @return An initiator matching the provided WWN.
     * @exception ConfigMgmtException if accessing configuration fails
     */
    InitiatorInterface getItemByWwn(String wwn) throws ConfigMgmtException;

    /**
     * @return a unique name.
     * @exception ConfigMgmtException if accessing configuration fails
     */
    String getNextAvailableName() throws ConfigMgmtException;

    /**
     * Create an initiator with the given name
     * @param name Name of Initiator
     * @param description Description of Initiator
     * @param wwn World Wide Name of Initiator
     * @param travelMode Travel mode
     * @param infoLevel Information level
     * @exception ConfigMgmtException if accessing configuration fails
     * @return MethodCallStatus the result of the operation
     */
    MethodCallStatus create(String name, String description,
            String wwn, int travelMode,
            String infoLevel) throws ConfigMgmtException,
            BadParameterException, ItemNotFoundException;

    /**
     * Delete initiators with the given key attributes.
     * @exception ConfigMgmtException if accessing configuration fails
     * @return MethodCallStatus the result of the operation
     */
    MethodCallStatus delete(Collection keys)
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * @param locale the locale used for comparison
     * @return Comparator used for initiators
     * @see Locale
     */
    Comparator getInitiatorComparator( Locale locale);

    /**
     * validateName returns normally if the provided name is valid for an Initiator.
     * @param name the name to validate.
     * @exception ConfigMgmtException if accessing configuration fails
     * @exception BadParameterException thrown if the name is not valid for an Initiator.
     */
    void validateName( String name) throws ConfigMgmtException,
            BadParameterException;

    /**
     * validateDescription returns normally if the provided description is valid for an Initiator.
     * @param description the description to validate.
     * @exception BadParameterException thrown if the description is not valid for an Initiator.
     */
    void validateDescription( String description) throws BadParameterException;


    /**
     * Return a List of Initiators for the system referenced by the Manager.
     * @exception ConfigMgmtException if accessing configuration fails
     * @return List a List of InitiatorInterface objects.
     */
    List getItemList() throws ConfigMgmtException;

    /**
     * Creates an initiator with the given name and WWN on the T4 passed in. Unlike create(), it
     * takes the T4 and target objects directly rather than travel mode and info level. It reports
     * failure only through ConfigMgmtException and returns no MethodCallStatus.
     */
    void createInitiator(T4Interface t4, String name, String wwn, List targetObjects)
    throws ConfigMgmtException;


}
