package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.RestrictionManager;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Volume manager; it adds scoping and restriction support to the core manager.
 */
public interface ManageStorageVolumesInterface
        extends CoreManagerInterface, ScopingManager,
        RestrictionManager {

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
    public ArrayList getItemsByStorageProfile( String profileKey ) throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Accessor method for restrinction to Storage Domain
     */
    public ArrayList getItemsByStorageDomain( String domainKey ) throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Accessor method for restrinction to Storage Pool
     * The poolKey is the GUID
     */
    public ArrayList getItemsByStoragePool( String domainName, String poolKey ) throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Get the All the derived volumes of the given vdisk.
     *
     * @param vdiskKey vdisk key
     */
    public ArrayList getItemsByVDisk( String vdiskKey ) throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Accessor method for restrinction to Array.
     * Find the logical volumes associated with a given array
     */
    public ArrayList getItemsByArray( String arrayName ) throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Accessor method for restrinction to Tray.
     * Find the logical volumes associated with a given tray
     */
    public ArrayList getItemsByTray( String arrayName, String trayId ) throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Accessor method for restrinction to Disk.
     * Find the logical volumes associated with a given disk
     */
    public ArrayList getItemsByDisk( String arrayName, String trayId, int diskIndex ) throws ConfigMgmtException, ItemNotFoundException;

    /**
    * Retrieve a StorageVolume object
    * @param name, name of volume
    * @param poolKey key of pool containing the volume
    * @param systemKey key of system containing the volume
    * @return StorageVolumeInterface
    */
    public StorageVolumeInterface getItemByName( String name, String poolKey, String systemKey )
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * One-argument lookup by a key string, as opposed to the name, pool and system lookup above.
     */
    public StorageVolumeInterface getItemByName( String keyStr ) throws ConfigMgmtException;

    /**
     * @param keyColl
     */
    public StorageVolumeInterface getByKey( Collection keyColl )
        throws ConfigMgmtException;

    /**
    * Ask the manager what is the next volume name
    * in sequence to be created.  This will be a priori
    * and will not look at name conflicts etc.
    * @return string representing next available name
    */
    public String getNextAvailableName()
         throws ConfigMgmtException;

    /**
    * Request a create
    * @param volName name of desired volume
    * @param volDescription of volumes (optional)
    * @param numVolumes number of desired volumes
    * @param type RAID type
    * @param initialSize size of each volume
    * @param associatedSystemKey key of associated system
    * @param associatedProfileKey key of associated profile
    */
    public MethodCallStatus createStorageVolume( String volName,
    String volDescription, int numVolumes, int type, BigInteger initialSize,
    String associatedSystemKey, String associatedProfileKey )
        throws ConfigMgmtException, BadParameterException, ItemNotFoundException;

    /**
     * The same as the create above, plus stripeAcrossTrays, which chooses whether the volumes are
     * striped across trays.
     */
    public MethodCallStatus createStorageVolume( String volName,
    String volDescription, int numVolumes, int type, BigInteger initialSize,
    String associatedSystemKey, String associatedProfileKey,
    boolean stripeAcrossTrays )
    throws ConfigMgmtException, BadParameterException, ItemNotFoundException;

    /**
     * Request a delete to a group of items
     * when they are to be deleted as a single unit.
     * @return MethodCallStatus
     */
    public MethodCallStatus delete( Collection byKeyColl )
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Validates the name against the volume name parameters
     * @param name  String to validate
     * @throws ConfigMgmtException
     * @throws BadParameterException
     */
    public void validateName( String name )
        throws ConfigMgmtException, BadParameterException;

    /**
     * Validates the description against volume parameters
     * @param description  String to validate
     * @throws BadParameterException
     */
    public void validateDescription( String description )
        throws BadParameterException;

    /**
     * Retrieve a Comparator for the <code>StorageVolume</code> object.
     *
     * @param locale <code>Locale</code> object used for comparison if
     * locale-sensitive comparison is required.
     * @return The comparator for the <code>StorageVolume</code> object type
     */
    public ManageStorageVolumes.VolumeComparator getVolumeComparator(
        Locale locale );

    /**
     * create the individual volumes to combine to make a striped volume
     * @param name the name of the volume to create
     * @param description the description of the volume
     * @param setName the name of the set
     * @param volSize the size of the volume
     * @param profile the profile to use
     * @param numVolume the number of the volumes to create
     * @param arrayName the name of the array
     * @throws ConfigMgmtException if there is an Creation problem
     */
    public MethodCallStatus createVolume(String name,
                                         String description,
                                         String setName,
                                         BigInteger volSize,
                                         String profile,
                                         int numVolume,
                                         String arrayName)
        throws ConfigMgmtException;

    /**
     * Gets all the items in the view.
     * @return List of items in the storage volume view
     */
    public List getItemList() throws ConfigMgmtException;

    /**
    * Obtain a list of the free LUN numbers available on the host port.
    * @param hostPort - host port that is used to access the array.
    * @exception ConfigMgmtException - generic internal error
    * @return list of lun numbers available for use
    */
    public int[] getAvailableLUNNumbers(T4Interface hostPort)
        throws ConfigMgmtException;
}
