package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreInstanceInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Represents a Initiator object in business layer.
 */

public interface InitiatorInterface extends CoreInstanceInterface
{

    // Constants for: Initiator State
    public static final int INITIATOR_STATE_ALLOCATED = 1;
    /**
     * Only the allocated and free state values are defined here; getState may return other
     * numbers, so compare against these constants rather than assuming the two cover every case.
     */
    public static final int INITIATOR_STATE_FREE = 3;

    // Constants for: Initiator Status
    public static final int INITIATOR_STATUS_ONLINE = 1;
    /**
     * Values returned by getStatus: 1 means online and 2 means offline.
     */
    public static final int INITIATOR_STATUS_OFFLINE = 2;

    // Constants for: Initiator OS Type
    public static final int INITIATOR_OS_STANDARD = 2;
    /**
     * OS type codes for getOSType and setOSType. They are single bit values (2, 4 and 32768), not
     * a sequence, so a new code must not be assumed to be the next integer.
     */
    public static final int INITIATOR_OS_HPUX = 4;
    /**
     * 32768 is bit 15, far from the other codes; setOSType may reject values outside the accepted
     * set with BadParameterException.
     */
    public static final int INITIATOR_OS_WIN_EMULEX = 32768;


    /**
     * Returns Initiator's name.
     *
     */
    public String getName();

    /**
     * Returns Initiator's WWN.
     *
     */
    public String getWWN();

    /**
     * Returns Initiator's description.
     *
     */
    public String getDescription();

    /**
     * Returns the storage domain name of THIS initiator.
     *
     * @return The initiator's storage domain name.
     */
    public String getStorageDomain();

    /**
     * Returns the state of the target object.
     *
     * @return The initiator's state.
     */
    public int getState();

    /**
     * Returns the status of the target object.
     *
     * @return The initiator's status.
     */
    public int getStatus();


    /**
     * Returns the name of the initiator group for THIS initiator.
     *
     * @return The name of the initiator's group.
     */
    public String getGroupName();


    /**
     * Returns the initiator OS type.
     *
     * @return The initiator OS type.
     */
    public int getOSType();



	/**
	 * Return the metadata name for the initiator's T4.
	 */
    public String getT4Name() throws ConfigMgmtException;

 	/**
	 * Return the collection of volume mappings for the initiator.
	 */
    public ArrayList getVolumeMappings()
		throws ConfigMgmtException;

	/**
	 * Get a single volume mapping for the initiator.
	 */
    public InitiatorVolumeMappingInterface getVolumeMapping(String vname)
		throws ConfigMgmtException, ItemNotFoundException;

   /**
     * Returns key.
     */
    public Collection getKey();


   /**
    * Set the initiator's name.
    *
    * @param initiatorName The new name.
    *
    * @exception ConfigMgmtException Thrown if an internal error occurs.
    * @exception BadParameterException One or more parameters are invalid.
    */
    public void setName(String initiatorName)
        throws ConfigMgmtException, BadParameterException;


   /**
    * Set the group's name.
    *
    * @param groupName The new group name.
    */
    public void setGroupName(String groupName);

   /**
    * Set the description of an initiator.
    *
    * @param description The new description.
    *
    * @exception BadParameterException One or more parameters are invalid.
    */
    public void setDescription(String description)
        throws BadParameterException;

   /**
    * Set the OS type of an initiator.
    *
    * @param ost The new operating system.
    *
    * @exception ConfigMgmtException Thrown if an internal error occurs.
    * @exception BadParameterException One or more parameters are invalid.
    */
    public void setOSType(int ost)
        throws ConfigMgmtException, BadParameterException;

/**
 * Create a volume mapping for the initiator.
 *
 */
    public MethodCallStatus createMapping(InitiatorVolumeMappingInterface
					  mapping)
	throws ConfigMgmtException;

/**
 * Create a volume mapping for the initiator.
 *
 */
    public MethodCallStatus createMapping(int lun, Set mappingList,
				          StorageVolumeInterface vol)
	throws ConfigMgmtException;

/**
 * Create a map to a volume using the virtual volume concept.
 */
    public MethodCallStatus createMapping(Set initiatorMapSet,
				StorageVolumeInterface vol)
	throws ConfigMgmtException;


/**
 * Remove a single volume mapping for the initiator.
 */
    public MethodCallStatus removeMapping(StorageVolumeInterface volume)
	throws ConfigMgmtException, ItemNotFoundException;

/**
 * Get the next available LUN.
 */
    public int getNextAvailableLUN() throws ConfigMgmtException;

/**
 * Get ALL the LUNs for the initiator.
 */
    public ArrayList getAllLUNs() throws ConfigMgmtException;

    /**
     * Deletes the target object.
     *
     * @exception ConfigMgmtException thrown in case of errors.
     */
    public void delete() throws ConfigMgmtException;


    /**
     * Returns a list of initiator groups that contain an instance of this
     * InstanceInterface object.
     *
     * @returns A list of initiator groups.
     *
     * @exception ConfigMgmtException thrown in case of errors.
     */
    public List getInitiatorGroups() throws ConfigMgmtException;


    /**
     * Returns a list of volume groups that contain an instance of this
     * InstanceInterface object.
     *
     * @returns A list of volume groups.
     *
     * @exception ConfigMgmtException thrown in case of errors.
     */
    public List getVolumeGroups() throws ConfigMgmtException;

  }
