package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.impl.ent1.Initiator;
import com.sun.netstorage.array.mgmt.cfg.access.business.impl.ent1.ManageInitiators;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapStringArrayToString;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

/**
 * StorageVolume bean object.
 *
 */

public class StorageVolume implements StorageVolumeInterface {
    
    private ConfigContext context;
    private CIMOMHandleWrapper handle;
    private String name;
    private String description;
    private String poolName = null;
    private String profileName = null;
    private String storageDomainName;
    private BigInteger blockSize;
    private BigInteger consumableBlocks;
    private String volumeGroupName;
    private int state;
    private int condition;
    private String wwn;
    private String type;
    private java.util.Date creationDate = null;
    private int snapshotPoolSize = -1;
    private int snapshotPoolPercentFull = -1;

    private Collection keyProperties;
    
    private String systemCreationClassName;
    private String systemName;
    private String creationClassName;
    private String deviceID;
    
    private ArrayList fieldMap;
    
    private CIMInstance instance;
    private CIMObjectPath poolPath;
    
    /**
     * Constructor
     */
    public StorageVolume() {
        Trace.constructor(this);
    }

    /**
     * Set the config context on this object
     * @param context ConfigContext the config context
     */
    public void init(ConfigContext context) throws ConfigMgmtException {
        // init must succeed before any CIM call, because every query and method call goes through
        // the handle taken from the context here.
        Trace.methodBegin(this, "init");
        if (context == null) {
            Trace.error(this, "init", "ConfigContext object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "ConfigContext object is null.");
        }

        // The context is stored before the handle check, so a failed init still leaves this object
        // holding the context but no usable handle.
        this.context = context;
        handle = context.getClient();
        if (handle == null) {
            Trace.error(this, "init", "CIMOMHandleWrapper object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "CIMOMHandleWrapper object is null.");
        }
    }

    /**
     * Saves object to the CIMOM.
     *
     * @throws ConfigMgmtException when unable to save
     */
    public void save() 
                throws ConfigMgmtException {
        Trace.methodBegin(this, "save");
        // Saving writes the mapped fields back into the wrapped instance, so setInstance must have
        // been called first.
        CIMObjectWrapper.save(this, getFieldMap(), instance, handle);
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "save",
                          "Object saved: " + this.toString());
        }
    }

    /**
     * Refreshes object from the CIMOM.
     *
     * @throws ConfigMgmtException when CIMOM request fails
     */
    public void reload()
        throws ConfigMgmtException {

        Trace.methodBegin(this, "reload");

        // The instance is fetched again by its current object path, so the path must still name an
        // existing volume on the CIMOM.
        CIMInstance ci = handle.getInstance(instance.getObjectPath(), false,
            true, false,
            ConstantsEnt.StorageVolumeProperties.PROPERTY_NAMES);
        // The new instance is stored before populate so that later calls such as getInstallDate
        // read the same fresh instance.
        setInstance(ci);

        // Fields are filled from the instance before loadKeys, because loadKeys builds the key
        // from the populated key fields.
        CIMObjectWrapper.populate(this, getFieldMap(), ci);
        loadKeys();

        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "reload",
                          "Object reloaded: " + this.toString());
        }
    }

    /* ***********************************************************
     * Public methods
     * ***********************************************************
     */

    // Private helper method used for both getInitiatorMappings() and
    // getInitiatorMapping(). This method returns an array list of
    // InitiatorVolumeMappings. If the search parameter is null, all the
    // InitiatorVolumeMappings related to this Volume are returned. If a search
    // string is specified an array list will be returned, if found, with a
    // single InitiatorVolumeMapping for the specified search string.

    private ArrayList getMappingsHelper(String search) 
                      throws ConfigMgmtException {

        Trace.methodBegin(this, "getMappingsHelper");
        ArrayList mappings = new ArrayList();

        try {
            Trace.verbose(this, "getMappingsHelper",
             "Querying CIM for associated SCSIProtocolController Instances");

            // Each protocol controller associated with this volume represents one initiator's view
            // and can list several volumes in its parallel arrays.
            Enumeration enumSCSI = handle.associators(instance.getObjectPath(),
                    "SunStorEdge_DSPProtocolControllerForUnit",
                    "SunStorEdge_DSPSCSIProtocolController",
                    "Dependent", "Antecedent", true, false, null);
 
             Trace.verbose(this, "getMappingsHelper",
              "Returned from querying CIM for associated SCSIProtocolController Instances");

             // No associated controllers gives an empty mapping list, which then makes a named
             // search fail as well.
             if(enumSCSI != null && enumSCSI.hasMoreElements()) {
                 Trace.verbose(this, "getMappingsHelper",
                      "SCSIProtocolController Instance Found.");

                 while(enumSCSI.hasMoreElements()) {
                     CIMInstance scsi = (CIMInstance)enumSCSI.nextElement();

                     CIMProperty inUseLuns =
                      scsi.getProperty("InUseLuns");
                     if(inUseLuns == null) {
                         Trace.verbose(this, "getMappingsHelper",
                          "Mapped luns not found, returning.");
                         // A missing array on any controller discards the whole result, including
                         // mappings already collected from earlier controllers.
                         return new ArrayList();
                     }
                     // InUseLuns, VolumePermissions, MappedVolumes, PreferredPaths and the
                     // optional MapState are read as parallel vectors indexed by the same
                     // position.
                     Vector luns = (Vector)inUseLuns.getValue().getValue();
                     
                     CIMProperty volumePermissions =
                      scsi.getProperty("VolumePermissions");
                     if(volumePermissions == null) {
                         Trace.verbose(this, "getMappingsHelper",
                          "Mapped permissions not found, returning.");
                         return new ArrayList();
                     } 
                     Vector permissions = 
                      (Vector)volumePermissions.getValue().getValue();

                     CIMProperty mappedVolumes =
                      scsi.getProperty("MappedVolumes");
                     if(mappedVolumes == null) {
                         Trace.verbose(this, "getMappingsHelper",
                          "Mapped volumes not found, returning.");
                         return new ArrayList();
                     } 
                     Vector volumes = (Vector)mappedVolumes.getValue().getValue();

                     CIMProperty preferredPathsProp =
                      scsi.getProperty("PreferredPaths");
                     if(preferredPathsProp == null) {
                         Trace.verbose(this, "getMappingsHelper",
                          "Preferred paths not found, returning.");
                         return new ArrayList();
                     } 
                     Vector preferredPaths = 
                     (Vector)(preferredPathsProp.getValue().getValue());

                     CIMProperty cp_mapStates =
                      scsi.getProperty("MapState");
                     Vector v_mapStates = null;
                     if (cp_mapStates != null) {
                         // MapState is the only array whose absence is tolerated; a null here only
                         // means the mappings get no state.
                         v_mapStates = (Vector)cp_mapStates.getValue().getValue();

                         // MapState is optional and may not be present.
                         // If the number of map states does not match the
                         // number of luns, the map states are ignored.

                         if (v_mapStates.size() != luns.size()) {
                           // With a length mismatch the states cannot be paired with luns by
                           // index, so every mapping from this controller is left without a state.
                           v_mapStates = null;
                         }
                     }

                     CIMProperty assignedInitiator = 
                      scsi.getProperty("AssociatedInitiator");
                     String curInitiatorWwn = new String();

                     // A controller without an AssociatedInitiator ends the whole search with an
                     // empty list rather than skipping that controller.
                     if (assignedInitiator == null) {
                         Trace.verbose(this, "getMappingsHelper",
                          "Assigned Initiator not found, returning.");
                         return new ArrayList();
                     } else {
                         curInitiatorWwn = (String)assignedInitiator.
                           getValue().getValue();
                     }

                     Trace.verbose(this, "getMappingsHelper",
                      "Creating Initiator Java Object");

                     // A fresh ManageInitiators is created and initialised for every controller,
                     // so each iteration costs a separate initiator lookup.
                     ManageInitiators mi = new ManageInitiators();
                     mi.init(context, null);
                     Initiator mappedInitiator = 
                      (Initiator)mi.getItemByInstanceID(curInitiatorWwn);

                     // An initiator ID that cannot be resolved ends the whole search with an empty
                     // list, not an exception.
                     if (mappedInitiator == null) {
                         Trace.error(this, "getMappingsHelper",
                             "Error retrieving Initiator for WWN: " + 
                             curInitiatorWwn);
                         return new ArrayList();
                     }

                     Trace.verbose(this, "getMappingsHelper",
                      "Locating correct StorageVolume.");

                     // One protocol controller can hold multiple luns
                     // for different volumes.

                     int size = luns.size();
                     // The loop is bounded by the lun count, so volumes, permissions and
                     // preferredPaths must have at least as many entries as luns.
                     for(int j = 0; j < size; j++) {
                         // The volume is matched by DeviceID only, so deviceID must have been
                         // populated before mappings are requested.
                         if(((String)volumes.get(j)).equals(deviceID)) {

                             Trace.verbose(this, "getMappingsHelper",
                                "Found correct StorageVolume");
 
                             Set perms = new HashSet(); 

                             // A stored permission of 5 maps to the set {5}. Any other value maps
                             // to the set {5, 6}.
                             if (((UnsignedInt16)permissions.get(j)).intValue() == 5) {
                             	 perms.add(new Integer("5"));
                             } else {
                             	 perms.add(new Integer("5"));
                             	 perms.add(new Integer("6")); 
                             }

                             // The preferred-path flag is taken from the same index as the matched
                             // lun.
                             boolean isPreferredPath = ((Boolean)preferredPaths.get(j)).
                                                        booleanValue();
                                                        
                            Trace.verbose(this, "getMappingsHelper",
                                "Creating InitiatorVolumeMapping object");

                             // The lun number is passed on as the decimal string of the unsigned
                             // 16-bit value, for example "3".
                             InitiatorVolumeMapping ivm = 
                               new InitiatorVolumeMapping(((UnsignedInt16)luns.get(j)).
                                                               toString(),
                                                               perms, isPreferredPath,
                                                               mappedInitiator);

                             // The state is set only when the MapState array was present and its
                             // length matched the lun count.
                             if (v_mapStates != null) {
                               String m_value = (String) v_mapStates.get(j);
                               ivm.setState(m_value);
                             }

                             // At most one mapping per controller is added, because the loop
                             // breaks at the first index naming this volume.
                             mappings.add(ivm);
                             // there should only be ONE storage volume,
                             // so break if we found it.
                             break;
                         }
                     }
                 }                    
             }

             Trace.verbose(this, "getMappingsHelper",
                  "Searching for specific Initiator mapping");

             // Search parameter was specified, return the mapping instance
             // associated with the search string, if found otherwise return
             // empty array list.

            if (search != null) {
                InitiatorVolumeMappingInterface ivmi = 
                                           new InitiatorVolumeMapping();
                InitiatorInterface inter = new Initiator();

                // Look for the mapping whose Initiator name matches the
                // supplied search parameter.

                for (int i = 0; i < mappings.size(); i++) {
                   // Every element of mappings is an InitiatorVolumeMapping built above, so the
                   // casts to the interface and to InitiatorInterface hold.
                   ivmi = (InitiatorVolumeMappingInterface)mappings.get(i);
                   inter = (InitiatorInterface)ivmi.getObject();
                   
                   // The comparison is case-sensitive, and a null initiator name would raise the
                   // NullPointerException handled below.
                   if (inter.getName().equals(search)) {

                       Trace.verbose(this, "getMappingsHelper",
                          "Specific Initiator mapping found.");

                       ArrayList searchResult = new ArrayList();
                       searchResult.add(mappings.get(i));
                       return searchResult;
                   }
                }

                Trace.verbose(this, "getMappingsHelper",
                  "Specific Initiator mapping no found");

                // If no InitiatorInterface matched the search parameter,
                // return an empty array
                return new ArrayList();
            }

        } catch(ConfigMgmtException cme) {
            Trace.error(this, "getMappingsHelper",
                            "Failed: " + cme);
            // ConfigMgmtException is rethrown unchanged so that it is not wrapped again by the
            // generic handler below.
            throw cme;
        }catch(NullPointerException npe) {
            Trace.error(this, "getMappingsHelper",
                    "NullPointerException - Null returned when trying " +
                    "to obtain mappings: " + npe);
            // A NullPointerException from any unexpected null property value is turned into a
            // NULL_VALUE_RETURNED error.
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "NullPointerException - Problems obtaining mappings.",
                    npe);
        }catch(Exception e) {
            Trace.error(this, "getMappingsHelper",
                    "Exception - Exception thrown when trying " +
                    "to obtain mappings: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems obtaining mappings.",
                    e);
        }
        // This point is reached only when no search name was given, so all collected mappings are
        // returned.
        return mappings;
    }

    /**
     * Get the arrary required PopName of the StorageVolume.
     *
     * @return PopName  Pop Name of the StorageVolume
     */
    public String getName() {
        Trace.methodBegin(this, "getName");

        // Null is turned into an empty string so that callers never receive null for the name.
        if (name == null) {
            return "";
        }

        return name;
    }

    /**
     * Get the array optional description of the StorageVolume.
     *
     * @return description  Description of the StorageVolume
     */
    public String getDescription() {
        Trace.methodBegin(this, "getDescription");

        if (description == null) {
            return "";
        }

        return description;
    }

    /**
     * Get the name of StoragePool (VDiskGroup) in which this StorageVolume is
     * created from. Returns an empty string if the name cannot be retrieved.
     * @return String containing the name of the StoragePool (VDiskGroup)
     */
    public String getStoragePoolName() {
        Trace.methodBegin(this, "getStoragePoolName");

        // A null poolName means the association has not been looked up yet; the lookup fills
        // poolName, profileName and possibly storageDomainName in one pass.
        if(poolName == null) {
            try {
                getAssociatedNames();
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "getStoragePoolName",
                            "Errors retrieving StoragePool Name.");
                // On failure the empty string is cached, so the lookup is not retried on later
                // calls.
                poolName = "";
            }
        }

        // If the instance is unset or no pool is associated, the lookup sets nothing and null is
        // returned.
        return poolName;
    }

    /**
     * Get the name of StorageProfile in which this StorageVolume is
     * created from. Returns an empty string if the name cannot be retrieved.
     * @return String containing the name of the StorageProfile
     */
    public String getProfileName() {
        Trace.methodBegin(this, "getProfileName");
        // The same association lookup fills the profile name; it stays null when the pool has no
        // associated capabilities.
        if (profileName == null) {
            try {
                getAssociatedNames();
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "getProfileName",
                    "Errors retrieving StorageProfile Name.");
                profileName = "";
            }
        }
        return profileName;
    }

    /**
     * Get the name of the StorageDomain in which this StorageVolume is
     * created in.
     * @return String containing the name of the StorageDomain
     */
    public String getStorageDomainName() {
        Trace.methodBegin(this, "getStorageDomainName");
        // A domain name already set through populate or setStorageDomainName is kept, and no
        // lookup is made.
        if (storageDomainName == null) {
            try {
                getAssociatedNames();
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "getStorageDomainName",
                            "Errors retrieving StorageDomain Name.");
                storageDomainName = "";
            }
        }

        // The lookup can finish without finding a pool, so null is checked again here.
        if (storageDomainName == null) {
            return "";
        }

        return storageDomainName;
    }

    /**
     * Get the total size of the StorageVolume in bytes.
     * @return the total size
     */
    public BigInteger getSize() {
        Trace.methodBegin(this, "getSize");
        // The byte size is the block count times the block size, for example 2048 blocks of 512
        // bytes giving 1048576 bytes. Both values must be set, otherwise this throws a
        // NullPointerException.
        BigInteger size = consumableBlocks.multiply(blockSize);

        Trace.verbose(this, "getSize",
                      "Calculated size in bytes is: " + size);

        return size;
    }

    /**
     * Get the capacity of the StorageVolume in bytes.
     * @return the capacity
     */
    public BigInteger getCapacity() {
        Trace.methodBegin(this, "getCapacity");
        // The capacity is computed the same way as getSize, so both always return equal values.
        return consumableBlocks.multiply(blockSize);
    }

    /**
     * Get the name of VDiskGroup if the StorageVolume is linked to a
     * VolumeGroup. Return an empty string if the StorageVolume does not belong
     * to a VolumeGroup.
     * @return String containing name of VDiskGroup
     */
    public String getVolumeGroupName() {
        Trace.methodBegin(this, "getVolumeGroupName");

        if (volumeGroupName == null) {
            return "";
        }

        return volumeGroupName;
    }

    /**
     * Get the state of the StorageVolume.
     * @return the state
     */
    public int getState() {
        Trace.methodBegin(this, "getState");
        return state;
    }

    /**
     * Get the required condition of the StorageVolume
     * (physical state, RAID level, states, etc).
     * @return array the condition
     */
    public int getCondition() {
        Trace.methodBegin(this, "getCondition");
        return condition;
    }

    /**
     * Get World Wide Number (WWN) of this StorageVolume.
     * @return String containing the wwn
     */
    public String getWwn() {
        Trace.methodBegin(this, "getWwn");

        if (wwn == null) {
            return "";
        }

        return wwn;
    }

    /**
     * Get the type of StorageVolume.
     *
     * @return String containing the type
     */
    public String getType() {
        Trace.methodBegin(this, "getType");
        return type;
    }

    /**
     * Get the date/time when this StorageVolume was created/added.
     * Returns the current date if it cannot be retrieved.
     * @return Date the creation date
     */
    public java.util.Date getCreationDate() {
        Trace.methodBegin(this, "getCreationDate");
        // A null creationDate triggers a read of InstallDate from the wrapped instance; a failed
        // read leaves it null.
        if (creationDate == null) {
            try {
                getInstallDate();
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "getCreationDate",
                            "Errors retrieving Creation Date.");
                creationDate = null;
            }
        }

        if (creationDate != null) {
            return creationDate;
        }

        // Without a stored date the current time is returned, so each call can return a different
        // value.
        return new java.util.Date();
    }

    /**
     * Get the size of the snapshot pool (%) allocated for this
     * StorageVolume (for snapshots).
     * @return int containing the size
     */
    public int getSnapshotPoolSize() {
        Trace.methodBegin(this, "getSnapshotPoolSize");
        // -1 marks the value as not yet loaded; one query fills both the pool size and the percent
        // full.
        if (snapshotPoolSize == -1) {
            try {
                getSnapshotPoolPercent();
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "getSnapshotPoolSize",
                            "Errors retrieving SnapshotPoolSize.");
                // On failure 0 is cached, so the query is not repeated.
                snapshotPoolSize = 0;
            }
        }
        // If no setting instance is associated, the query changes nothing and -1 is returned.
        return snapshotPoolSize;
    }

    /**
     * Get the percentage of the allocated snapshot pool used so far.
     * @return int the size
     */
    public int getSnapshotPoolPercentFull() {
        Trace.methodBegin(this, "getSnapshotPoolPercentFull");
        // The same query fills both this value and snapshotPoolSize; -1 is returned when no
        // setting instance exists.
        if (snapshotPoolPercentFull == -1) {
            try {
                getSnapshotPoolPercent();
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "getSnapshotPoolPercentFull",
                            "Errors retrieving SnapshotPoolPercentFull.");
                snapshotPoolPercentFull = 0;
            }
        }
        return snapshotPoolPercentFull;
    }

    /**
     * Convenience method to return the number of snapshots for this
     * StorageVolume.
     * @return int the number of snapshots
     */
    public int getNumberOfSnapshots() throws ConfigMgmtException {
        Trace.methodBegin(this, "getNumberOfSnapshots");

        try {
            // Get a list of StorageSynchronized associations attached to this
            // StorgeVolume.

            Trace.verbose(this, "getNumberOfSnapshots",
                "Querying CIM for all attached StorageSynchronized associations.");


            // Each associated replica volume counts as one snapshot, so the count is the number of
            // elements returned.
            Enumeration storageSyncs = handle.associators(instance.getObjectPath(),
                "SunStorEdge_DSPStorageSynchronized",
                             "SunStorEdge_DSPStorageVolume",
                             "SystemElement",
                             "SyncedElement", true, false, null);

            Trace.verbose(this, "getNumberOfSnapshots",
            "Returned from querying CIM for all attached StorageSynchronized associations.");

        // Loop through the StorageSynchronized associations to get the total
        // number of StorageVolume(Replicas).

            Trace.verbose(this, "getNumberOfSnapshots",
                "Calculating and returning number of snapshots.");

            int snaps = 0;

            // A null or empty enumeration gives a count of 0, which removeSnapshotPool treats as
            // having no snapshots.
            if(storageSyncs != null && storageSyncs.hasMoreElements()) {

                while(storageSyncs.hasMoreElements()) {
                    storageSyncs.nextElement();
                    snaps++;
                }
            }
               return snaps;

        } catch(ConfigMgmtException cme) {
            Trace.error(this, "getNumberOfSnapshots",
                        "Failed: " + cme);
            throw cme;
       } catch(NullPointerException npe) {
            Trace.error(this, "getNumberOfSnapshots",
                "NullPointerException - Null returned when trying to obtain the number of snapshots: "
                + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Problems getting number of snapshots.",
                npe);
        } catch(Exception e) {
            Trace.error(this, "getNumberOfSnapshots",
                "Exception - Exception thrown when trying to obtain the number of snapshots: "
                + e);
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems getting number of snapshots.", e);
        }
    }

    /**
     * Get the key of this object.
     * @return Collection containing the key
     */
    public Collection getKey() {
        Trace.methodBegin(this, "getKey");
        return keyProperties;
    }

    /**
     * Get a list of all the VDisk instances associated with the
     * StorageVolume instance.
     *
     * @return ArrayList containg all the VDisk instances
     */
    public ArrayList getAssociatedVDisks() throws ConfigMgmtException {
        Trace.methodBegin(this, "getAssociatedVDisks");

        ArrayList disks = new ArrayList();
        
        try {
            Trace.verbose(this, "getAssociatedVDisks",
                "Querying CIM for associated StorageExtent Instances");

            // Only the property names in the StorageExtent property list are requested, so VDisk
            // fields outside that list stay unset.
            Enumeration enumeration = handle.associators(instance.getObjectPath(),
                    "SunStorEdge_DSPBasedOn",
                    "SunStorEdge_DSPStorageExtent",
                    "Dependent", "Antecedent", true, false,
                    ConstantsEnt.StorageExtentProperties.PROP_LIST);

            Trace.verbose(this, "getAssociatedVDisks",
        "Returned from querying CIM for associated StorageExtent Instances");

            if(enumeration != null && enumeration.hasMoreElements()) {
               
                Trace.verbose(this, "getAssociatedVDisks",
                              "StorageExtent Instances Found");

                while(enumeration.hasMoreElements()) {
                    CIMInstance ci = (CIMInstance)enumeration.nextElement();

                    Trace.verbose(this, "getAssociatedVDisks",
                                  "Creating VDisk Java Objects");
                    VDisk vd = new VDisk();
                    // The instance is set and init is called before populate, which relies on
                    // both, and loadKeys follows because it reads the populated fields.
                    vd.setInstance(ci);
                    vd.init(context);
                    CIMObjectWrapper.populate(vd, vd.getFieldMap(), ci);
                    vd.loadKeys();
                    disks.add(vd);

                    if( Trace.isTraceEnabled(this) ) {
                        Trace.verbose(this, "getAssociatedVDisks",
                           "The instance added to the list: " + vd);
                    }                                  
                }
            }           

            return disks;
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "getAssociatedVDisks",
                            "Failed: " + cme);
            throw cme;
        }catch(NullPointerException npe) {
            Trace.error(this, "getAssociatedVDisks",
                    "NullPointerException - Null returned when trying " +
                     "to obtain all the VDisk instances: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "NullPointerException - Problems getting all the " + 
                    "VDisk instances.", npe);
        }catch(Exception e) {
            Trace.error(this, "getAssociatedVDisks",
                    "Exception - Exception thrown when trying " + 
                    "to obtain all the VDisk instances: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems getting all the VDisk instances.", e);
        }
    }

    /**
     * Get a list of all associated StorageVolume(Replicas) for this
     * StorageVolume if they exist. Return empty ArrayList if no StorageVolume
     * (Replicas) are found to exist for this StorageVolume.
     *
     * @return ArrayList contaning all the SnapShot instances
     */
    public ArrayList getAssociatedSnapShots() throws ConfigMgmtException {
        Trace.methodBegin(this, "getAssociatedSnapShots");

        ArrayList snaps = new ArrayList();

        try {
            Trace.verbose(this, "getAssociatedSnapShots",
                "Querying CIM for associated StorageVolume(Replica) Instances");

            // Replicas are fetched with the StorageVolume property list, so they populate through
            // the same field map as this volume.
            Enumeration enumeration = handle.associators(instance.getObjectPath(),
                    "SunStorEdge_DSPStorageSynchronized",
                    "SunStorEdge_DSPStorageVolume",
                    "SystemElement", "SyncedElement", true, false,
                    ConstantsEnt.StorageVolumeProperties.PROPERTY_NAMES);

            Trace.verbose(this, "getAssociatedSnapShots",
     "Returned from querying CIM for associated StorageVolume(Replica) Instances");

            if(enumeration != null && enumeration.hasMoreElements()) {
                
                Trace.verbose(this, "getAssociatedSnapShots",
                              "StorageVolume(Replica) Instances Found");

                while(enumeration.hasMoreElements()) {
                    CIMInstance ci = (CIMInstance)enumeration.nextElement();

                    Trace.verbose(this, "getAssociatedSnapShots",
                       "Creating StorageVolume(Replica) Java Object");

                    // Each replica is built in the same order as in reload: set the instance,
                    // initialise, populate, then load the keys.
                    StorageVolume sv = new StorageVolume();
                    sv.setInstance(ci);
                    sv.init(context);
                    CIMObjectWrapper.populate(sv, sv.getFieldMap(), ci);
                    sv.loadKeys();
                    snaps.add(sv);

                    if( Trace.isTraceEnabled(this) ) {
                        Trace.verbose(this, "enumToList",
                        "The instance added to the list: " + sv);
                    }
                }
            }

            return snaps;
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "getAssociatedSnapShots",
                            "Failed: " + cme);
            throw cme;
        } catch(NullPointerException npe) {
            Trace.error(this, "getAssociatedSnapShots",
            "NullPointerException - Null returned when trying " +
            "to obtain associated Snapshots: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
            "NullPointerException - Problems obtaining associated Snapshots.",
            npe);
        } catch(Exception e) {
            Trace.error(this, "getAssociatedSnapShots",
                    "Exception - Exception thrown when trying " +
                    "to obtain associated Snapshots: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems obtaining associated Snapshots.", e);
        }
    }

    /**
     * Get a list of InitiatorVolumeMapping instances that describe all
     * Initiators that currently have access to this StorageVolume
     * if any. The InitiatorVolumeMappings will also contain the mapping
     * attributes, such as preferred path and LUN. Return
     * an empty list if no Initiators have been mapped to this StorageVolume.
     * @return ArrayList containing the mappings
     */
    public ArrayList getInitiatorMappings() throws ConfigMgmtException {
        Trace.methodBegin(this, "getInitiatorMappings");

        ArrayList mappings = new ArrayList();

        try {
            // Set the mappings array list to the array list returned from
            // the helper method; due to the null parameter specified in this
            // call, the helper method will return an array list of all
            // InitiatorVolumeMappings related to this device.

            Trace.verbose(this, "getInitiatorMappings",
                "Calling getMappingsHelper with null search string");
            // A null search name makes the helper return every mapping of this volume.
            mappings = getMappingsHelper(null);

            return mappings;

        } catch(ConfigMgmtException cme) {
            Trace.error(this, "getInitiatorMappings",
                            "Failed: " + cme);
            throw cme;
        } catch(NullPointerException npe) {
            Trace.error(this, "getInitiatorMappings",
            "NullPointerException - Null returned when trying " +
            "to obtain the Initiator mappings: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
            "NullPointerException - Problems getting the Initiator mappings.",
            npe);
        } catch(Exception e) {
            Trace.error(this, "getInitiatorMappings",
            "Exception - Exception thrown when trying " +
            "to obtain the Initiator mappings: " + e);
            throw new ConfigMgmtException("error.systemError",
            "Exception - Problems getting the Initiator mappings.", e);
        }
    }

    /**
     * Specified Initiator mapping for this StorageVolume.
     * @param initiatorName name of the Initiator whose mapping is wanted
     * @return InitiatorVolumeMappingInterface containing the mapping
     * if the mapping specified is found
     * @throws ItemNotFoundException if the specified mapping is one not found
     */
    public InitiatorVolumeMappingInterface getInitiatorMapping(String initiatorName)
    				throws ConfigMgmtException, ItemNotFoundException {
        Trace.methodBegin(this, "getInitiatorMapping");

        ArrayList results = new ArrayList();

        try {
            Trace.verbose(this, "getInitiatorMapping",
                "Calling getMappingsHelper looking for: " + initiatorName);
            // The helper returns either an empty list or a list with exactly one mapping for the
            // given name.
            results = getMappingsHelper(initiatorName);

        } catch(ConfigMgmtException cme) {
            Trace.error(this, "getInitiatorMapping",
                            "Failed: " + cme);
            throw cme;
        } catch(NullPointerException npe) {
            Trace.error(this, "getInitiatorMapping",
            "NullPointerException - Null returned when trying " +
            "to obtain the Initiator mapping: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
            "NullPointerException - Problems getting the Initiator mapping.",
            npe);
        } catch(Exception e) {
            Trace.error(this, "getInitiatorMapping",
                "Exception - Exception thrown when trying " +
                "to obtain the Initiator mapping: " + e);
            throw new ConfigMgmtException("error.systemError",
               "Exception - Problems getting the Initiator mapping.", e);
        }

        // The size should only be one if the item was found

        if(!results.isEmpty()) { // the Initiator was found
            return (InitiatorVolumeMappingInterface) results.get(0);
        } else {

            Trace.error(this, "getInitiatorMapping",
                      "Initiator not found to be mapped");
            // The exception carries the searched name, not an initiator ID.
            throw new ItemNotFoundException(initiatorName);
        }
    }

    /* ***********************************************************
     * Bean's getters & setters
     * ***********************************************************
     */
    
    /**
     * Get the arrary optional PopName of the StorageVolume.
     *
     * @return PopName  Pop Name of the StorageVolume
     */
    public String getPopname() {
        Trace.methodBegin(this, "getPopname");
        // This getter reads the same field as getName, so popname and name are one value.
        if (name == null) {
            return "";
        }
    
        return name;
    }
    
    /**
     * Get the CIMInstance that StorageVolume has wrapped.
     * 
     * @return CIMInstance instance
     */
    public CIMInstance getInstance() {
        Trace.methodBegin(this, "getInstance");
        return instance;
    }
    
    /**
     * Gets SystemCreationClassName part of key.
     * @return String containing part of the key
     */
    public String getSystemCreationClassName() {
        Trace.methodBegin(this, "getSystemCreationClassName");
        return systemCreationClassName;
    }

    /**
     * Gets SystemName part of the key.
     * @return String containing part of the key
     */
    public String getSystemName() {
        Trace.methodBegin(this, "getSystemName");
        return systemName;
    }

    /**
     * Gets CreationClassName part of the key.
     * @return String containing part of the key
     */
    public String getCreationClassName() {
        Trace.methodBegin(this, "getCreationClassName");
        return creationClassName;
    }
    
    /**
     * Gets DeviceID part of the key.
     * @return String containing part of the key
     */
    public String getDeviceID() {
        Trace.methodBegin(this, "getDeviceID");
        return deviceID;
    }
    
    /* ***********************************************************
     * Bean's getters & setters        
     * ***********************************************************
     */

    /**
     * Validates and sets the array required PopName of the StorageVolume.
     *
     * @param name  Name of the StorageVolume
     */
    public void setName(String name) 
                throws ConfigMgmtException, BadParameterException {
        Trace.methodBegin(this, "setName");

        Trace.verbose(this, "setName",
                    "Validating name: "+ name);

        // validate name

        ManageStorageVolumes msv = new ManageStorageVolumes();
        // The validator is initialised with this volume's context before it checks the name.
        msv.init(context, null);
        // An invalid name throws before the field is assigned, so the previous name is kept.
        msv.validateName(name);

        Trace.verbose(this, "setName",
                      "Name: " + name + " validated, setting...");

        this.name = name;
    }

    /**
     * Sets the array optional description of the StorageVolume.
     *
     * @param description  Description of the StorageVolume
     */
    public void setDescription(String description) 
                throws BadParameterException {
        Trace.methodBegin(this, "setDescription");

        Trace.verbose(this, "setDescription",
                        "Validating description: " + description);

        // validate description

        ManageStorageVolumes msv = new ManageStorageVolumes();
        // The validator here is used without init, unlike in setName.
        msv.validateDescription(description);

        Trace.verbose(this, "setDescription",
                            "Description: " + description + " validated, setting...");

        this.description = description;
    }

    /**
     * Sets the PopName of the StorageVolume.
     *
     * @param popname  PopName of the StorageVolume
     */
    public void setPopname(String popname) {
        Trace.methodBegin(this, "setPopname");
        // The value is assigned without validation, unlike setName; the field map uses this
        // property to populate from ElementName.
        this.name = popname;
    }

    /**
     * Sets the name of the volume group in which this StorageVolume belongs.
     *
     * @param volumeGroupName  Volume Group Name this StorageVolume 
     * belongs to
     */
    public void setVolumeGroupName(String volumeGroupName) 
                throws BadParameterException {
        Trace.methodBegin(this, "setVolumeGroupName");
        this.volumeGroupName = volumeGroupName;
    }

    /**
     * Sets the array required Blocksize of the StorageVolume.
     * If this method is called, then the getSize method can be used.
     *
     * @param blockSize  Block size of the StorageVolume
     */
    public void setBlockSize(BigInteger blockSize) {
        Trace.methodBegin(this, "setBlockSize");
        this.blockSize = blockSize;
    }

    /**
     * Sets the number of consumable blocks of the StorageVolume.
     *
     * @param consumableBlockSize  Number of consumable blocks of the StorageVolume
     */
    public void setConsumableBlocks(BigInteger consumableBlockSize) {
        Trace.methodBegin(this, "setConsumableBlockSize");
        consumableBlocks = consumableBlockSize;
    }

    /**
     * Sets the array required World Wide Number (WWN) of this StorageVolume.
     *
     * @param wwn  WWN of the StorageVolume
     */
    public void setWwn(String wwn) {
        Trace.methodBegin(this, "setWwn");
        this.wwn = wwn;
    }

    /**
     * Sets the StorageDomainName in which this StorageVolume is utilized.
     *
     * @param storageDomainName  Name of the StorageDomain containing 
     * this StorageVolume
     */
    public void setStorageDomainName(String storageDomainName) {
        Trace.methodBegin(this, "setStorageDomainName");
        this.storageDomainName = storageDomainName;
    }

    /**
     * Sets the array required requested state of the StorageVolume 
     * (bound/unbound).
     *
     * @param state  State of the StorageVolume
     */
    public void setState(int state) {
        Trace.methodBegin(this, "setState");
        this.state = state;
    }

    /**
     * Sets the array required type of StorageVolume.
     *
     * @param type  Type of the StorageVolume
     */
    public void setType(String type) {
        Trace.methodBegin(this, "setType");
        this.type = type;
    }

    /**
     * Sets the array required condition of the StorageVolume 
     * (physical state, RAID level, states, etc).
     *
     * @param condition array condition
     */
    public void setCondition(int condition) {
        Trace.methodBegin(this, "setCondition");
        this.condition = condition;
    }

    /**
     * Sets the date/time when this StorageVolume was created/added.
     *
     * @param creationDate  Date the StorageVolume was created/added
     */
    public void setCreationDate(java.util.Date creationDate) {
        Trace.methodBegin(this, "setCreationDate");
        this.creationDate = creationDate;
    }

    /**
     * Sets the CIMInstance, that StorageVolume has wrapped.
     * @param instance CIMInstance
     */
    public void setInstance(CIMInstance instance) {
        Trace.methodBegin(this, "setInstance");
        this.instance = instance;
    }
    
    /**
     * Sets SystemCreationClassName part of key.
     * @param sccn String containing part of the key
     */
    public void setSystemCreationClassName(String sccn) { 
        Trace.methodBegin(this, "setSystemCreationClassName");
        systemCreationClassName = sccn;
    }
        
    /**
     * Sets SystemName part of the key.
     * @param sn String containing part of the key
     */
    public void setSystemName(String sn) {
        Trace.methodBegin(this, "setSystemName");
        systemName = sn;
    }

    /**
     * Sets CreationClassName part of the key.
     * @param ccn String containing part of the key
     */
    public void setCreationClassName(String ccn) {
        Trace.methodBegin(this, "setCreationClassName");
        creationClassName = ccn;
    }

    /**
     * Sets DeviceID part of the key.
     * @param deviceID String containing part of the key
     */
    public void setDeviceID(String deviceID) {
        Trace.methodBegin(this, "setDeviceID");
        this.deviceID = deviceID;
    }
    
    /**
     * Set the key of this object.
     * @param props Collection containing the key
     */
    public void setKey (Collection props) {
        Trace.methodBegin(this, "setKey");
        keyProperties = props;
    }
    
    /* ***********************************************************
     * Misc    
     * ***********************************************************
     */

    /**
     * Map this StorageVolume to the Initiator to which this
     * InitiatorVolumeMappingInterface object points, using the
     * mapping's lun, permissions and preferred path.
     *
     * This method will use calls to
     * Initiator.mappingCreationHelper().
     *
     * @param mapping the mapping to create
     *
     * @return MethodCallStatus return code from the mapping creation
     *
     * @throws ConfigMgmtException if some part of the remote method call fails
     */
    public MethodCallStatus createMapping(InitiatorVolumeMappingInterface mapping)
				throws ConfigMgmtException {
        Trace.methodBegin(this, "createMapping");
        try {
            // The mapping's object must be an Initiator, otherwise the cast throws and the error
            // is reported as error.systemError.
            Initiator initiator = (Initiator)mapping.getObject();

            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this, "createMapping",
                            "Calling mappingCreationHelper with mapping attributes: "
                            +  mapping.getLun() + " "
                            +  mapping.getPermissions() + " "
                            +  this.name + " "
                            +  initiator.getName());
            }

            // The lun is passed as the string held in the mapping, for example "3".
            MethodCallStatus methodCallStatus = initiator.mappingCreationHelper(mapping.getLun(),
                        mapping.getPermissions(), mapping.isPreferredPath(),
                        this.instance, initiator.getInstance());

            return methodCallStatus; // return the status

        } catch(ConfigMgmtException cme) {
            Trace.error(this, "createMapping",
                            "Failed: " + cme);
            throw cme;
        }catch(NullPointerException npe) {
            Trace.error(this, "createMapping",
                    "NullPointerException - Null returned when trying " +
                    "to create mapping: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "NullPointerException - Problems creating mapping.",
                    npe);
        }catch(Exception e) {
            Trace.error(this, "createMapping",
                    "Exception - Exception thrown when trying " +
                    "to create mapping: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems creating mapping.", e);
        }
    }

    /**
     * Map this StorageVolume to the specified Initiator with the given
     * lun, permissions and preferred path.
     *
     * This method will use calls to
     * Initiator.mappingCreationHelper().
     *
     * @param lun the lun to use
     * @param permissions the permissions of the mapping
     * @param isPreferredPath whether this is the preferred path
     * @param initiator the Initiator to map to
     *
     * @return MethodCallStatus return code from the mapping creation
     *
     * @throws ConfigMgmtException if some part of the remote method call fails
     */
    public MethodCallStatus createMapping(int lun, Set permissions, boolean isPreferredPath,
    									  InitiatorInterface initiator)
				throws ConfigMgmtException {
        Trace.methodBegin(this, "createMapping");
        try {
            Initiator init = (Initiator) initiator;

            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this, "createMapping",
                            "Calling mappingCreationHelper with mapping attributes: "
                            +  (new Integer(lun)).toString() + " "
                            +  permissions + " "
                            +  this.name + " "
                            +  init.getName());
            }

            // The int lun is passed as its decimal string, so 7 becomes "7".
            MethodCallStatus methodCallStatus = init.mappingCreationHelper((new Integer(lun)).toString(),
                        permissions, isPreferredPath, this.instance, init.getInstance());

            return methodCallStatus; // return the status

        } catch(ConfigMgmtException cme) {
            Trace.error(this, "createMapping",
                            "Failed: " + cme);
            throw cme;
        }catch(NullPointerException npe) {
            Trace.error(this, "createMapping",
                    "NullPointerException - Null returned when trying " +
                    "to create mapping: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "NullPointerException - Problems creating mapping.",
                    npe);
        }catch(Exception e) {
            Trace.error(this, "createMapping",
                    "Exception - Exception thrown when trying " +
                    "to create mapping: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems creating mapping.", e);
        }
    }

    /**
     * Map this StorageVolume to the specified Initiator with the given
     * permissions and preferred path.
     *
     * This method will use calls to
     * Initiator.mappingCreationHelper().
     *
     * The newly created mapping will be given the NEXT AVALABLE LUN
     *
     * @param permissions the permissions of the mapping
     * @param isPreferredPath whether this is the preferred path
     * @param initiator the Initiator to map to
     *
     * @return MethodCallStatus return code from the mapping creation
     *
     * @throws ConfigMgmtException if some part of the remote method call fails
     */
    public MethodCallStatus createMapping(Set permissions, boolean isPreferredPath,
    									  InitiatorInterface initiator)
				throws ConfigMgmtException {
        Trace.methodBegin(this, "createMapping");
        try {
            Initiator init = (Initiator)initiator;

            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this, "createMapping",
                            "Calling mappingCreationHelper with mapping attributes: "
                            + init.getNextAvailableLUN() + " "
                            +  permissions + " "
                            +  this.name + " "
                            +  init.getName());
            }

            // The LUN is chosen by the initiator at the time of this call, so concurrent mappings
            // can target the same value.
            MethodCallStatus methodCallStatus = init.mappingCreationHelper((new Integer(
            							init.getNextAvailableLUN())).toString(),
                        permissions, isPreferredPath, this.instance, init.getInstance());

            return methodCallStatus; // return the status

        } catch(ConfigMgmtException cme) {
            Trace.error(this, "createMapping",
                            "Failed: " + cme);
            throw cme;
        }catch(NullPointerException npe) {
            Trace.error(this, "createMapping",
                    "NullPointerException - Null returned when trying " +
                    "to create mapping: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "NullPointerException - Problems creating mapping.",
                    npe);
        }catch(Exception e) {
            Trace.error(this, "createMapping",
                    "Exception - Exception thrown when trying " +
                    "to create mapping: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems creating mapping.", e);
        }
    }

    /**
     * Removes the mapping of this StorageVolume to the specified
     * Initiator, if such exists.  Note:  If a valid MethodCallStatus
     * is returned, this does not guarantee that the mapping was
     * successfully removed.
     *
     * @param initiator the Initiator to unmap
     *
     * @return MethodCallStatus return code from ControllerConfigurationService::DetachDevice
     *
     * @throws ConfigMgmtException if some part of the remote method call fails
     * @throws ItemNotFoundException if the Initiator is not mapped
     */
    public MethodCallStatus removeMapping(InitiatorInterface initiator)
				throws ConfigMgmtException, ItemNotFoundException {

        Trace.methodBegin(this, "removeMapping");
        ArrayList mappings = new ArrayList();

        MethodCallStatus methodCallStatus = new MethodCallStatus();

        try {

            Trace.verbose(this, "removeMapping",
                 "Querying CIM for associated SCSIProtocolController Instance");

            // The controllers are searched again here instead of using getMappingsHelper, because
            // detaching needs the controller's object path.
            Enumeration enumSCSI = handle.associators(instance.getObjectPath(),
                    "SunStorEdge_DSPProtocolControllerForUnit",
                    "SunStorEdge_DSPSCSIProtocolController",
                    "Dependent", "Antecedent", true, false, null);
 
            Trace.verbose(this, "removeMapping",
              "Returned from querying CIM for associated SCSIProtocolController Instance");

            if (enumSCSI != null && enumSCSI.hasMoreElements()) {

                Trace.verbose(this, "removeMapping",
                      "SCSIProtocolController Instance Found");

                while (enumSCSI.hasMoreElements()) {

                    CIMInstance scsi = (CIMInstance)enumSCSI.nextElement();

                    // The property is dereferenced directly, so a controller without
                    // AssociatedInitiator raises the NullPointerException handled below.
                    CIMValue initiatorName = 
                        scsi.getProperty("AssociatedInitiator").
                        getValue();

                    String curName = new String();

                    if (initiatorName != null) {
                        curName = (String)initiatorName.getValue();
                    } else {
                        Trace.error(this, "removeMapping",
                            "Errors retrieving SCSIProtocolController 'AssignedInitiator'");
                    }

                    // The initiator is matched by instance ID, not by name as in
                    // getInitiatorMapping.
                    if(curName.equals(
                      ((Initiator)initiator).getInstanceID())) {
                    
                        if( Trace.isTraceEnabled(this) ) {
                            Trace.verbose(this, "removeMapping",
                                 "Initiator Instance: " + initiator.getName() 
                                  + " Found");
                        }

                        CIMArgument[] inArgs = new CIMArgument[2];
                        CIMArgument[] outArgs = new CIMArgument[1];

                        // DetachDevice takes the matched controller and this volume as its two
                        // inputs.
                        inArgs[0] = new CIMArgument(
                            "ProtocolController",
                        new CIMValue(scsi.getObjectPath()));
                        inArgs[1] = new CIMArgument(
                            "Device",
                        new CIMValue(instance.getObjectPath()));

                        outArgs = new CIMArgument[1];

                        Trace.verbose(this, "removeMapping",
                                     "Getting the relevant StorageDomain");

                        // The controller configuration service is looked up in the initiator's
                        // storage domain, not in this volume's domain.
                        CIMObjectPath controllerConfigurationServiceObjectPath =
                            ServiceFinder.getService(handle, initiator.getStorageDomain(),
                                1);

                        Trace.verbose(this, "removeMapping",
                          "ControllerConfigurationService object path is: "
                          + controllerConfigurationServiceObjectPath);

                        Trace.verbose(this, "removeMapping",
                                     "Calling DetachDevice");
                        
                        CIMValue returnCodeValue =
                            handle.invokeMethod(
                            controllerConfigurationServiceObjectPath,
                            "DetachDevice",
                            inArgs,
                            outArgs);

                        Trace.verbose(this, "removeMapping",
                                     "Returned from calling DetachDevice");

                        // The return value must wrap an Integer, otherwise the cast fails and is
                        // reported as error.systemError.
                        int retVal = ((Integer)returnCodeValue.getValue()).
                                            intValue();

                        methodCallStatus.setReturnCode(retVal);
                        Trace.verbose(this, "removeMapping",
                                     "Return code: " + retVal);

                        // Only the first controller that matches the initiator is detached.
                        return methodCallStatus;
                    }
                }
            }
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "removeMapping",
                            "Failed: " + cme);
            throw cme;
        }catch(NullPointerException npe) {
            Trace.error(this, "removeMapping",
                    "NullPointerException - Null returned when trying " +
                    "to remove mapping: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "NullPointerException - ProprofC/blems removing mapping.",
                    npe);
        }catch(Exception e) {
            Trace.error(this, "removeMapping",
                    "Exception - Exception thrown when trying " +
                    "to remove mapping: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems removing mapping.", e);
        }

        Trace.error(this, "removeMapping",
                  "Initiator Not Found to be Mapped");
        // This is reached when no controller names the initiator, including when none is
        // associated at all.
        throw new ItemNotFoundException(initiator.getName());
    }

    /**
     * Extends the current StorageVolume to the new specified size.
     * If this method completes successfully, then the state of the
     * StorageVolume objected must be reloaded.
     *
     * @return MethodCallStatus return code from ConfigurationService::CreateOrModifyElementFromStoragePool
     *
     * @throws ConfigMgmtException generic exception
     * @throws BadParameterException for invalid size specified..
     */
    public MethodCallStatus extend(BigInteger size) 
                throws ConfigMgmtException, BadParameterException {

        Trace.methodBegin(this, "extend");

        MethodCallStatus methodCallStatus = new MethodCallStatus();

        try {
            // Verify that the specified extension is valid

            if (size.compareTo(BigInteger.ZERO) != 0) { //zero is valid

                // make sure that the size requested is not less than
                // the current size of this StorageVolume

                if (size.compareTo(getSize()) == -1) {
                    Trace.error(this, "extend", "Invalid size for extension, too small.");
                    throw new BadParameterException(size.toString(),
                        "error.bizobj.volumeSizeTooSmall");
                } else if (size.compareTo(ConstantsEnt.
                           StorageVolumeProperties.MAX_VOLUME_SIZE) == 1){

                    // make sure that the size is not too big

                    Trace.error(this, "extend", "Invalid size for extension, too large.");

                    throw new BadParameterException(size.toString(),
                    "error.bizobj.volumeSizeTooBig");
                }
            }

            CIMArgument[] inArgs = new CIMArgument[7];

            // Null name, goal and pool together with TheElement set ask the service to modify the
            // existing element rather than create a new one.
            inArgs[0] = new CIMArgument("ElementName", new CIMValue(null)); //null for modify

            inArgs[1] = new CIMArgument("ElementType", new CIMValue(new UnsignedInt16(2)));

            inArgs[2] = new CIMArgument("Job", new CIMValue(null)); //job should be a null reference!

            inArgs[3] = new CIMArgument("Goal", new CIMValue(null));

            // The requested size is sent as an unsigned 64-bit value in bytes, the same unit as
            // getSize.
            inArgs[4] = new CIMArgument("Size", new CIMValue(new UnsignedInt64(size)));

            inArgs[5] = new CIMArgument("InPool", new CIMValue(null));

            inArgs[6] = new CIMArgument("TheElement", new 
                CIMValue(instance.getObjectPath()));

            CIMArgument[] outArgs = {new CIMArgument("Job", new CIMValue(null)),
                                     new CIMArgument("Size", new CIMValue(null)),
                                     new CIMArgument("TheElement", new CIMValue(null))};

            // The configuration service is located in this volume's storage domain, which may
            // trigger the pool association lookup.
            CIMObjectPath confServiceObjectPath =
            ServiceFinder.getService(handle,
            getStorageDomainName(),
            0);

            Trace.verbose(this, "extend",
             "Configuration service object path is: " + confServiceObjectPath);

            Trace.verbose(this, "extend",
               "Calling CreateStorageVolume with extended size");

            CIMValue returnCodeValue = 
                handle.invokeMethod(confServiceObjectPath,
                                    "CreateOrModifyElementFromStoragePool",
                                    inArgs,
                                    outArgs);

            Trace.verbose(this, "extend",
                       "Returned from calling CreateStorageVolume with extended size");

            // The call's return code is passed on unchecked; a nonzero code still returns normally
            // and the volume is not reloaded here.
            int retVal = ((Integer)returnCodeValue.getValue()).intValue();

            methodCallStatus.setReturnCode(retVal);

            Trace.verbose(this, "extend",
                       "Return code: " + retVal);

            return methodCallStatus;

        } catch(BadParameterException bpe) {
            Trace.error(this, "extend", "Invalid Parameter: " + bpe);
            throw bpe;
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "extend",
                            "Failed: " + cme);
            throw cme;
        }catch(NullPointerException npe) {
            Trace.error(this, "extend",
            "NullPointerException - Null returned when trying " +
            "to extend the StorageVolume instance: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
            "NullPointerException - Problems extending the StorageVolume instance.",
            npe);
        } catch(Exception e) {
            Trace.error(this, "extend",
            "Exception - Exception thrown when trying " +
            "to extend StorageVolume: " + e);
            throw new ConfigMgmtException("error.systemError",
            "Exception - Problems extending StorageVolume.", e);
        }
    }

    /**
     * Create a new snapshot from the current StorageVolume. The snapshot
     * name is validated by ManageStorageVolumes.validateName().
     *
     * @param name of the snapshot
     * @param snapNum number of snapshots (0 to 8)
     * @param snapChange expected change per snapshot in percent (0 to 100)
     *
     * @return MethodCallStatus
     *
     * @throws ConfigMgmtException
     * @throws BadParameterException incorrect parameter specified
     */
    public MethodCallStatus createSnapshot(String name, int snapNum, int snapChange)
				throws ConfigMgmtException, BadParameterException {

        Trace.methodBegin(this, "createSnapshot");

        MethodCallStatus methodCallStatus = new MethodCallStatus();

        try {

            Trace.verbose(this, "createSnapshot",
                       "Validating parameters");

            ManageStorageVolumes msv = new ManageStorageVolumes();
            msv.init(context, null);
            // The snapshot name is validated first, so an invalid name fails before any range
            // check or CIM call.
            msv.validateName(name); // will throw an exception if something wrong.

            // Reject out-of-range snapshot parameters
            if (snapChange < 0 || snapChange 
                         > 100) {
                 Trace.error(this, "extend", "Invalid snap change.");
                 throw new BadParameterException(new Integer(snapChange).toString(),
                                                 "error.bizobj.snapChangeInvalid");
            }

            // snapNum is accepted from 0 to 8 inclusive.
            if (snapNum < 0 || snapNum 
                           > 8) {
                 Trace.error(this, "extend", "Invalid snap number.");
                 throw new BadParameterException(new Integer(snapNum).toString(),
                                                 "error.bizobj.snapNumberInvalid");
            }

            // Get a StoragePool in which to create the StorageSetting in
        
            ManageStoragePools msp = new ManageStoragePools();
            msp.init(context, null);
            
            StoragePool poolObj = new StoragePool();
            
            try {
                // The pool is looked up by the names cached on this volume, which may trigger the
                // association lookup.
                poolObj = (StoragePool)msp.getItemByName(
                     getStoragePoolName(),getStorageDomainName());
            } catch (ItemNotFoundException infe) {
                Trace.error(this, "createSnapshot", "StorageDomainName: " + getStorageDomainName()
                         + " not found.");
                // A missing pool is reported with the domain name rather than the pool name.
                throw new ItemNotFoundException(getStorageDomainName());
            }
            
            if (poolObj == null) {
                Trace.error(this, "createSnapshot", "StoragePool: " + getStoragePoolName() 
                      + " not found.");
                throw new ItemNotFoundException(getStoragePoolName());
            }
            
            Trace.verbose(this, "createSnapshot",
                 "Querying CIM for associated StorageCapabilities Instance");

            // The capabilities associated with the pool are used to create the storage setting
            // that becomes the snapshot's goal.
            Enumeration enumeration = handle.associators(
                poolObj.getInstance().getObjectPath(),
		"SunStorEdge_DSPElementCapabilities",
		"SunStorEdge_DSPStorageCapabilities",
		"ManagedElement", "Capabilities",
		true, false, ConstantsEnt.StorageCapabilitiesProperties.PROP_LIST);

            Trace.verbose(this, "createSnapshot",
                     "Returned from querying CIM for associated StorageCapabilities Instance");
            
            CIMArgument[] createSettingOutArgs = new CIMArgument[1];
            CIMArgument[] createSettingInArgs = new CIMArgument[1];
            
            CIMInstance setting = new CIMInstance();
            
            // Without capabilities the setting stays an empty instance, and its object path is
            // what is sent as TargetSettingGoal.
            if(enumeration != null && enumeration.hasMoreElements()) {
            
                Trace.verbose(this, "createSnapshot",
                              "StorageCapabilities Instance Found");

                // Only the first capabilities instance is used.
                CIMInstance profile = (CIMInstance)enumeration.nextElement();

                // Create a StorageSetting by calling the CreateSetting method on the StorageCapabilities
            
                createSettingInArgs[0] =
                    new CIMArgument("SettingType",
                                                 new CIMValue(new UnsignedInt16(2)));

                Trace.verbose(this, "createSnapshot", "Calling CreateSetting");

                // The return code of CreateSetting is not checked; the created setting path is
                // read from the first output argument.
                handle.invokeMethod(profile.getObjectPath(),
                                    "CreateSetting",
                                    createSettingInArgs,
                                    createSettingOutArgs);

                Trace.verbose(this, "createSnapshot", "Returned from calling CreateSetting");
                // Set the snapshot pool size on the new setting
                Trace.verbose(this, "createSnapshot", "Setting snapshot pool size for setting");
                CIMObjectPath settingPath = (CIMObjectPath)createSettingOutArgs[0].getValue().getValue();
                // The setting is read back, changed and written again, so the change is applied to
                // the stored setting on the CIMOM.
                setting = handle.getInstance(settingPath, false, true, true);
                // The pool percentage is the product of the two inputs, for example 4 snapshots at
                // 25 percent giving 100; the largest allowed inputs give 8 × 100 = 800.
                setting.setProperty("SnapshotPoolPercent",
                                                 new CIMValue(new UnsignedInt16(snapNum * snapChange)));
                handle.setInstance(settingPath, setting);
            }
            
            CIMArgument[] inArgs = new CIMArgument[5];

            inArgs[0] = new CIMArgument("ElementName", new CIMValue(name));

            inArgs[1] = new CIMArgument(
                "SourceElement",
                new CIMValue(instance.getObjectPath()));

            inArgs[2] = new CIMArgument(
                "TargetSettingGoal",
                new CIMValue(setting.getObjectPath()));

            inArgs[3] = new CIMArgument(
                "TargetPool",
                new CIMValue(null));

            // The copy type is sent as an unsigned 16-bit value, and TargetPool is left null.
            inArgs[4] = new CIMArgument(
                "CopyType",
                new CIMValue(new UnsignedInt16(4)));

            CIMArgument[] outArgs = new CIMArgument[2];

            CIMObjectPath confServiceObjectPath =
            ServiceFinder.getService(handle,
            getStorageDomainName(),
            0);
        
            Trace.verbose(this, "createSnapshot",
                          "Configuration service object path is: " + confServiceObjectPath);
            Trace.verbose(this, "createSnapshot",
                          "Calling CreateReplica");
            
            CIMValue returnCodeValue =
            handle.invokeMethod(confServiceObjectPath,
                                "CreateReplica",
                                inArgs,
                                outArgs);

            Trace.verbose(this, "createSnapshot",
                               "Returned from calling CreateReplica");

            // The return code of CreateReplica is returned as is; success is not checked here.
            int retVal = ((Integer)returnCodeValue.getValue()).intValue();

            methodCallStatus.setReturnCode(retVal);

            Trace.verbose(this, "createSnapshot", "Return code: " + retVal);

            return methodCallStatus;
        } catch(BadParameterException bpe) {
            Trace.error(this, "createSnapshot", "Invalid Parameter: " + bpe);
            throw bpe;
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "createSnapshot",
                            "Failed: " + cme);
            throw cme;
        }catch(NullPointerException npe) {
            Trace.error(this, "createSnapshot",
                    "NullPointerException - Null returned when trying " +
                    "to create the Snapshot instance: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "NullPointerException - Problems creating the Snapshot instance.",
                    npe);
        }catch(Exception e) {
            Trace.error(this, "createSnapshot",
                    "Exception - Exception thrown when trying " +
                    "to create Snapshot: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems creating Snapshot.", e);
        }
    }

    /**
     * Delete the specified SnapShot item.
     *
     * @param key
     *
     * @return MethodCallStatus indicates status of operation
     *
     * @throws ConfigMgmtException for any remote transaction error
     * @throws ItemNotFoundException if item not found
     */
    public MethodCallStatus deleteSnapshot(Collection key) 
                throws ConfigMgmtException, ItemNotFoundException {
        Trace.methodBegin(this, "deleteSnapshot");

        MethodCallStatus mcs = new MethodCallStatus();

        try {
        
            ManageStorageVolumes msv = new ManageStorageVolumes();
            msv.init(context, null);
            Trace.verbose(this, "deleteSnapshot",
                       "Calling ManageStorageVolumes.delete() with the StorageVolume(Replica)");
 
            // Deletion is delegated by key, so the key can name any volume, not only a replica of
            // this one.
            mcs = msv.delete(key);

            return mcs;
            
        }  catch(ItemNotFoundException infe) {
            Trace.error(this, "deleteSnapshot", "ItemNotFound: " + infe);
            throw infe;
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "deleteSnapshot",
                            "Failed: " + cme);
            throw cme;
        }catch(NullPointerException npe) {
            Trace.error(this, "deleteSnapshot",
                    "NullPointerException - Null returned when trying " +
                    "to delete the Snapshot instance: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "NullPointerException - Problems deleting the Snapshot instance.",
                    npe);
        }catch(Exception e) {
            Trace.error(this, "deleteSnapshot",
                    "Exception - Exception thrown when trying " +
                    "to delete Snapshot: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems deleting Snapshot.", e);
        }
        
    }

    /**
     * Resets this snapshot through ModifySynchronization on its
     * StorageSynchronized association. Returns code 5 if this
     * StorageVolume is not a snapshot.
     * 
     * @throws ConfigMgmtException for any remote failure or if the
     * StorageSynchronized instance is not found
     *
     * @return MethodCallStatus return code from ConfigurationService::ModifySynchronization
     */
    public MethodCallStatus resetSnapshot()
				throws ConfigMgmtException {
        Trace.methodBegin(this, "resetSnapshot");

        MethodCallStatus mcs = new MethodCallStatus();
        
        try {
        
            Trace.verbose(this, "resetSnapshot", "Querying CIM for associated StorageSynchronized instance");
            
            // Only volumes whose type is "Snap" can be reset; other volumes get return code 5 and
            // no CIM call is made.
            if (!isSnapshot()) {
                mcs.setReturnCode(5);
                return mcs;
            }
            
            Trace.verbose(this, "resetSnapshot", "Querying CIM for associated StorageSynchronized instance");
            
            // References are used here instead of associators, because the operation needs the
            // association instance itself.
            Enumeration enumeration = handle.references(instance.getObjectPath(),
                                                     "SunStorEdge_DSPStorageSynchronized",
                                                     "SyncedElement",
                                                     true,
                                                     false,
                                                     null);
            
            Trace.verbose(this, "resetSnapshot", "Returned from querying CIM for associated StorageSynchronized instance");
            
            if (enumeration != null && enumeration.hasMoreElements()) {
            
                // Only the first StorageSynchronized reference is used.
                CIMInstance syncInstance = (CIMInstance)enumeration.nextElement();

                Trace.verbose(this, "resetSnapshot", "StorageSynchronized instance found.");
            
                CIMArgument[] inArgs = new CIMArgument[2];
        
                inArgs[0] = new CIMArgument(
                    "Operation",
                    new CIMValue(new UnsignedInt16(4)));

                inArgs[1] = new CIMArgument(
                    "Synchronization",
                    new CIMValue(syncInstance.getObjectPath()));

                CIMArgument[] outArgs = new CIMArgument[1];

                CIMObjectPath confServiceObjectPath =
                    ServiceFinder.getService(handle,
                    getStorageDomainName(),
                    0);

                Trace.verbose(this, "resetSnapshot",
                    "Configuration service object path is: " + confServiceObjectPath);
                Trace.verbose(this, "resetSnapshot", "Calling ModifySynchronization");

                CIMValue returnCodeValue = handle.invokeMethod(
                                                 confServiceObjectPath,
                                                 "ModifySynchronization",
                                                 inArgs,
                                                 outArgs);

                Trace.verbose(this, "resetSnapshot",
                                   "Returned from calling ModifySynchronization");

                int retVal = ((Integer)returnCodeValue.getValue()).intValue();

                mcs.setReturnCode(retVal);

                Trace.verbose(this, "resetSnapshot", "Return code: " + retVal);

                return mcs;
            }

            Trace.error(this, "resetSnapshot", "StorageSynchronized instance not found.");
            // A snapshot with no synchronization association is reported as an error rather than
            // through a return code.
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "Problems finding StorageSynchronized instance.");
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "resetSnapshot",
                            "Failed: " + cme);
            throw cme;
        }catch(NullPointerException npe) {
            Trace.error(this, "resetSnapshot",
                    "NullPointerException - Null returned when trying " +
                    "to reset the Snapshot instance: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "NullPointerException - Problems resetting the Snapshot instance.",
                    npe);
        }catch(Exception e) {
            Trace.error(this, "resetSnapshot",
                    "Exception - Exception thrown when trying " +
                    "to reset Snapshot: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems resetting Snapshot.", e);
        }
    }

    /**
     * Deletes the snapshot pool of this StorageVolume if no snapshots
     * remain; otherwise sets return code 6.
     * 
     * @throws ConfigMgmtException for any remote failure
     *
     * @return MethodCallStatus return code from ConfigurationService::DeleteSnapshotPool
     */
    public MethodCallStatus removeSnapshotPool()
				throws ConfigMgmtException {

        Trace.methodBegin(this, "removeSnapshotPool");

        MethodCallStatus methodCallStatus = new MethodCallStatus();

        try {

        // Cannot delete the snapshot pool if other snapshots remain
        
        if (getNumberOfSnapshots() == 0) {

            CIMArgument[] inArgs = new CIMArgument[1];
         
            inArgs[0] = new CIMArgument(
                "Volume",
                new CIMValue(instance.getObjectPath()));
        
            // DeleteSnapshotPool is called with an empty output argument array.
            CIMArgument[] outArgs = new CIMArgument[0];

            CIMObjectPath confServiceObjectPath =
                ServiceFinder.getService(handle,
                getStorageDomainName(),
                0);
            
            Trace.verbose(this, "removeSnapshotPool",
                          "Configuration service object path is: " + confServiceObjectPath);
            Trace.verbose(this, "removeSnapshotPool", "Calling ModifySynchronization");
            CIMValue returnCodeValue =
                handle.invokeMethod(confServiceObjectPath,
                "DeleteSnapshotPool",
                inArgs,
                outArgs);

            Trace.verbose(this, "removeSnapshotPool",
                               "Returned from calling DeleteSnapshotPool");
        
            int retVal = ((Integer)returnCodeValue.getValue()).intValue();
            methodCallStatus.setReturnCode(retVal);
            Trace.verbose(this, "removeSnapshotPool", "Return code: " + retVal);
       
        } else { // 6 return code refers to all snapshots needing to be removed first
            methodCallStatus.setReturnCode(6);
        }

            return methodCallStatus;

        } catch(ConfigMgmtException cme) {
            Trace.error(this, "removeSnapshotPool",
                            "Failed: " + cme);
            throw cme;
        }catch(NullPointerException npe) {
            Trace.error(this, "removeSnapshotPool",
                    "NullPointerException - Null returned when trying " +
                    "to remove snapshot pool: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "NullPointerException - Problems removing snapshot pool.",
                    npe);
        }catch(Exception e) {
            Trace.error(this, "removeSnapshotPool",
                    "Exception - Exception thrown when trying " +
                    "to remove snapshot pool: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems removing snapshot pool.", e);
        }
    }

    /**
     * Convenience method to determine whether this StorageVolume is a snapshot
     * or basevolume.
     * @return boolean true is this is a snapshot, false otherwise
     */
    public boolean isSnapshot() {
        Trace.methodBegin(this, "isSnapshot");
        // A null type throws a NullPointerException, so the type must have been populated first.
        if(type.equals("Snap")) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Does nothing in this implementation.
     * @throws ConfigMgmtException if failed.
     */
    public void removeFromAllGroups() throws ConfigMgmtException {
        Trace.methodBegin(this, "removeFromAllGroups");    
    }

    /**
     * Not supported in this implementation.
     * @return null
     */
    public String getStatus() throws ConfigMgmtException {
        Trace.methodBegin(this, "getStatus");
        return null;
    }

    /**
     * Not supported in this implementation.
     * @return null
     */
    public String getTrayId() throws ConfigMgmtException {
        Trace.methodBegin(this, "getTrayId");
        return null;
    }

    /**
     * Not supported in this implementation.
     * @return null
     */
    public String getRaidGroupName() throws ConfigMgmtException {
        Trace.methodBegin(this, "getRaidGroupName");
        return null;
    }

    /**
     * Not supported in this implementation.
     * @return null
     */
    public String getVolumePermissions() throws ConfigMgmtException {
        Trace.methodBegin(this, "getVolumePermissions");
        return null;
    }

    /**
     * Not supported in this implementation; does nothing.
     * @param lun
     */
    public void setLUN(int lun) {}

    /**
     * Not supported in this implementation.
     * @return 0
     */
    public int getLUN() throws ConfigMgmtException {
        Trace.methodBegin(this, "getLUN");
        return 0;
    }

    /**
     * Not supported in this implementation.
     * @return null
     */
    public String getVolumeGroup() throws ConfigMgmtException {
        Trace.methodBegin(this, "getVolumeGroup");
        return null;
    }

    /**
     * Not supported in this implementation.
     * @return null
     */
    public String getT4Name() throws ConfigMgmtException {
        Trace.methodBegin(this, "getT4Name");
        return null;
    }

    /**
     * Not supported in this implementation; does nothing.
     */
    public void setVolumePermissions(String volumePermissions) {}

    /* ***********************************************************
     * Non-bean/wrapper methods
     * ***********************************************************
     */

    /**
     * Delegates to InitiatorInterface.setOrClearPreferredVolume().
     *
     * @return result of the delegated call
     *
     * @throws ConfigMgmtException if some part of the remote method call fails
     */
    public boolean setOrClearPreferredInitiator(InitiatorInterface initiator, boolean set)
    		throws ConfigMgmtException {
    	// The call is delegated unchanged to the initiator, with this volume as the target.
    	return initiator.setOrClearPreferredVolume(this, set);
    }

    /**
     * Not supported in this implementation.
     *
     * @return null
     *
     * @throws ConfigMgmtException never in this implementation
     */
    public MethodCallStatus delete() throws ConfigMgmtException {
        Trace.methodBegin(this, "delete");
        return null;
    }

    /**
     * Gets the field map of this object.
     * @return Collection field map of this object
     */
    public Collection getFieldMap() throws ConfigMgmtException {
        Trace.methodBegin(this, "getFieldMap");

        // The map is built once and cached; populate and save both use this same list.
        if (null == fieldMap) {
            fieldMap = new ArrayList();
            // Each element pairs a field of this class with a CIM property; fields must keep the
            // names used here for populate and save to reach them.
            fieldMap.add(new MapElement("popname", "ElementName", false, false));
            fieldMap.add(new MapElement("description", 
                      "Description", 
                         false, true));
            fieldMap.add(new MapElement("wwn", 
                      "Name", true, false));
            fieldMap.add(new MapElement("blockSize", "BlockSize", true, false));
            fieldMap.add(new MapElement("consumableBlocks", "ConsumableBlocks", true, false));
            fieldMap.add(new MapElement("state", 
                      "VolumeState", true, true));
            // Only the first entry of OtherIdentifyingInfo is mapped into type, which isSnapshot
            // compares with "Snap".
            fieldMap.add(new MapStringArrayToString("type", 
                      "OtherIdentifyingInfo", true, true,
                      0));
            fieldMap.add(new MapElement("condition", "VolumeCondition", true, true));
            fieldMap.add(new MapElement("systemCreationClassName", "SystemCreationClassName", true, false));
            fieldMap.add(new MapElement("systemName", "SystemName", true, false));
            fieldMap.add(new MapElement("creationClassName", "CreationClassName", true, false));
            fieldMap.add(new MapElement("deviceID", "DeviceID", true, false));
            // The storage domain is filled from the instance when present, which lets
            // getStorageDomainName skip the association lookup.
            fieldMap.add(new MapElement("storageDomainName", 
                      "StorageDomain",
                      true, true));
        }
        return fieldMap;
    }
    
    /**
     * Loads keys appropriate for this object and sets them.
     */
    public void loadKeys() {
        Trace.methodBegin(this, "loadKeys");
        
        ArrayList prop = new ArrayList();
        
        // The key is built from the four key fields in this order; they must be populated first,
        // or the key holds null values.
        prop.add(new CIMProperty("SystemCreationClassName", new CIMValue(getSystemCreationClassName())));
        prop.add(new CIMProperty("SystemName", new CIMValue(getSystemName())));
        prop.add(new CIMProperty("CreationClassName", new CIMValue(getCreationClassName())));
        prop.add(new CIMProperty("DeviceID", new CIMValue(getDeviceID())));
        
        setKey(prop);
    }

    public String toString() {
        // Output is built only when tracing is on, because it calls getters that can run CIM
        // queries.
        if( Trace.isTraceEnabled(this) ) {
            return "\nStorageVolume with:\n" +
            " \tCIMObjectPath: " +
                instance.getObjectPath() +
                "\n\tkey(s): SystemCreationClassName - " +
                systemCreationClassName +
                "\n\t\t\t  : SystemName - " +
                systemName +
                "\n \t\t\t  : CreationClassName - "+
                creationClassName +
                "\n \t\t\t  : DeviceID - " +
                deviceID +
                "\n \tname: " +
                getName() +
                "\n \tdescription: " +
                getDescription() +
                "\n \tstorage domain name: " +
                getStorageDomainName() +
                "\n \tWWN: " +
                getWwn() +
                "\n \ttotal size: " +
                getSize() +
                "\n\tcapacity: " +
                getSize() +
                "\n\tstate: " +
                getState() +
                "\n \tcondition: " +
                getCondition() +
                "\n\ttype: " + 
                getType() +
                "\n \tcreation date: " +
                getCreationDate();

        } else {
            return "";
        }
    }

    /* ***********************************************************
     * Private contracts
     * ***********************************************************
     */

    // Gets the PoolName and the Profile Name of the StoragePool
    // the StorageVolume is associated with. Also gets and stores the
    // StorageDomain name of the StoragePool the StorageVolume is created from

    private void getAssociatedNames()
        throws ConfigMgmtException {

        Trace.methodBegin(this, "getAssociatedNames");

        // With no instance nothing is queried, and the names keep their current values.
        if(instance != null) {
            try {
                Trace.verbose(this, "getAssociatedNames",
                    "Querying CIM for associated StoragePool Instance");

                Enumeration enumeration =
                    handle.associators(
                        instance.getObjectPath(),
                        "SunStorEdge_DSPAllocatedFromStoragePool",
                        "SunStorEdge_DSPStoragePool",
                        "Dependent", "Antecedent",
                        true, false, ConstantsEnt.StoragePoolProperties.
                                                  PROP_LIST);

                Trace.verbose(this, "getAssociatedNames",
                    "Returned from querying CIM for associated StoragePool Instance");

                if(enumeration != null && enumeration.hasMoreElements()) {

                    Trace.verbose(this, "getAssociatedNames",
                                  "StoragePool Instance Found");

                    // Only the first associated pool is used.
                    CIMInstance ci = (CIMInstance)enumeration.nextElement();

                    //first get the StoragePool(VolumeGroup)'s name to store
                    
                    CIMValue cv = ci.getProperty("ElementName").getValue();

                    // A pool without an ElementName value gets an empty name, so it is not looked
                    // up again.
                    if (cv != null) {
                        poolName = (String)cv.getValue();
                    } else {
                        poolName = "";
                    }

                    // Now set the StorageDomain that contains the VolumeGroup only if we don't already have it

                    if (storageDomainName == null) {
                        StoragePool sp = new StoragePool();
                        sp.setInstance(ci);
                        sp.init(context);
                        CIMObjectWrapper.populate(sp, sp.getFieldMap(), ci);
                        ArrayList prop = new ArrayList();
                        // The pool key is built from its InstanceID after populate, since that
                        // value comes from the populated pool.
                        prop.add(new CIMProperty("InstanceID", new CIMValue(sp.getInstanceID())));
                        sp.setKey(prop);
                        storageDomainName = sp.getStorageDomainName();
                    }

                    // Now let's get the StorageProfile
                
                    Trace.verbose(this, "getAssociatedNames",
                                  "Querying CIM for associated StorageCapabilities.");

                    Enumeration enum2 = handle.associators( 
                        ci.getObjectPath(),
                        "SunStorEdge_DSPElementCapabilities",
                        "SunStorEdge_DSPStorageCapabilities",
                        "ManagedElement", "Capabilities",
                        true, false, ConstantsEnt.StorageCapabilitiesProperties.PROP_LIST);
    
                    Trace.verbose(this, "getAssociatedNames",
                                      "Returned from querying CIM for associated StorageCapabilities.");

                    // Without capabilities profileName stays null, so getProfileName can return
                    // null.
                    if(enum2 != null && enum2.hasMoreElements()) {
        
                        Trace.verbose(this, "getAssociatedNames",
                                      "StorageCapabilities Instance Found.");

                        CIMInstance profCI = (CIMInstance)enum2.nextElement();

                        Trace.verbose(this, "getAssociatedNames",
                                      "Getting Profile Name");

                        CIMValue profCV = profCI.getProperty("ElementName").getValue();

                        if (profCV != null) {
                            profileName = (String)profCV.getValue();
                        } else {
                            profileName = "";
                        }
                        Trace.verbose(this, "getAssociatedNames",
                                  "StoragePool found: " + profileName);
                    }
                } else {
                    Trace.verbose(this, "getAssociatedNames",
                                  "No StoragePool Found");
                }
            } catch(ConfigMgmtException cme) {
                Trace.error(this, "getAssociatedNames",
                                "Failed: " + cme);
                throw cme;
            } catch(NullPointerException npe) {
                Trace.error(this, "getAssociatedNames",
                   "NullPointerException - Null returned when trying " +
                   "to obtain StoragePool name: " + npe);
                throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Problems getting StoragePool name.",
                 npe);
            } catch(Exception e) {
                Trace.error(this, "getAssociatedNames",
                   "Exception - Exception thrown when trying " +
                   "to obtain StoragePool name: " + e);
                throw new ConfigMgmtException("error.systemError",
                "Exception - Problems getting StoragePool name.", e);
            }
        }
    }
    
    /**
     * Attempts to get the install date for the specific StorageVolume.
     * The instance required for this value must be set already.
     *
     * @throws ConfigMgmtException if problems getting date
     */
    private void getInstallDate()
        throws ConfigMgmtException
    {
        Trace.methodBegin(this, "getInstallDate");
        // Reading uses the currently wrapped instance, so the date reflects the last reload or
        // setInstance.
        CIMProperty cp =
            instance.getProperty("InstallDate");

        if (cp != null) {
            CIMValue cv = cp.getValue();
            if (cv != null) {
                // The CIM date is converted through its calendar to a java.util.Date.
                creationDate = ((CIMDateTime)(cv.getValue())).getCalendar().getTime();
            }
        }
    }

    /**
     * Gets the Snapshot Pool Size and the Snapshot Pool PercentFull for this given StorageVolume.
     */
    private void getSnapshotPoolPercent() throws ConfigMgmtException {
        Trace.methodBegin(this, "getSnapshotPoolPercent");
        try {
        
            Trace.verbose(this, "getSnapshotPoolPercent","Querying CIM for associated DSPStorageSettingWithHints Instance");

            Enumeration enumeration  =
            handle.associators(instance.getObjectPath(),
                "SunStorEdge_DSPElementSettingData",
                "SunStorEdge_DSPStorageSettingWithHints",
                "ManagedElement", "SettingData",
                true, false, null);

            Trace.verbose(this, "getSnapshotPoolPercent","Returned from querying CIM for associated DSPStorageSettingWithHints Instance");

            // No associated setting leaves both snapshot values at -1.
            if(enumeration != null && enumeration.hasMoreElements()) {

                Trace.verbose(this, "getSnapshotPoolPercent","DSPStorageSettingWithHints Instance Found");

                CIMInstance ci = (CIMInstance)enumeration.nextElement();
            
                // A missing SnapshotPoolPercent property raises the NullPointerException handled
                // below; only a null value gives 0.
                CIMValue sizeCV = ci.getProperty("SnapshotPoolPercent").getValue();
                if (sizeCV != null) {
                    UnsignedInt16 size = (UnsignedInt16)sizeCV.getValue();
                    snapshotPoolSize = size.intValue();
                } else {
                    Trace.error(this, "getSnapshotPoolPercent",
                    "Error retrieving StorageSettingWithHints 'SnapshotPoolPercent'");
                    snapshotPoolSize = 0;
                }
            
                // The percent full is read from the same setting instance as the pool size.
                CIMValue percentCV = ci.getProperty("SnapshotPoolPercentFull").getValue();
                if (percentCV != null) {
                    UnsignedInt16 percent = (UnsignedInt16)percentCV.getValue();
                    snapshotPoolPercentFull = percent.intValue();
                } else {
                    Trace.error(this, "getSnapshotPoolPercent",
                          "Error retrieving StorageSettingWithHints 'SnapshotPoolPercent'");
                    snapshotPoolPercentFull = 0;
                }
            }
                
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "getSnapshotPoolPercent",
                            "Failed: " + cme);
            throw cme;
        } catch(NullPointerException npe) {
            Trace.error(this, "getSnapshotPoolPercent",
                "NullPointerException - Null returned when trying " +
                "to obtain SnapshotPoolPercent: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Problems getting SnapshotPoolPercent.",
                npe);
        } catch(Exception e) {
            Trace.error(this, "getSnapshotPoolPercent",
                "Exception - Exception thrown when trying " +
                "to obtain SnapshotPoolPercent: " + e);
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems getting SnapshotPoolPercent.", e);
        }
    }
}
