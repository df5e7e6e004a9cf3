package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapArrayToSet;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapStringArrayToString;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapUint64ToBigInteger;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageDisks;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageRaidGroups;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageT4s;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageTrays;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * Implementation for the VDisk business object.
 */
public class VDisk implements VDiskInterface {

    /**
     * Used to hold the context object which is used for the CIMOM connection.
     */
    private ConfigContext context;

    /**
     * Used to hold the CIMOMHandle which serves as the CIMOM connection.
     */
    private com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper handle;

    // define utility object
    private ArrayList fieldMap;

    /**
     * Used to hold the instance of this object.
     */
    private CIMInstance instance;

    ///////// Used to build the keys of the object //////////////
    private String systemCreationClassName;
    private String systemName;
    private String creationClassName;
    private String deviceID;
    ////////////////////////////////////////////////////////////

    ////////////////   Other CIM field local members ///////////
    // attributes field
    private String elementName;
    private String otherIdentifyingInfo;
    private BigInteger consumableBlocks;
    private BigInteger numberOfBlocks;
    private BigInteger blockSize;

    // status info
    private int status;
    private Set operationalStatus;

    ///// Storage Profile, Pool, and Domain are determined from associations /////
    private String storageProfileName = null;
    private String storagePoolName = null;
    private String storageDomainName = null;

    // Partition fields
    private int maxNumPartitions;
    private int numUsedPartitions;

    // Media information is determined from an association
    private String vendorName = null;
    private String modelName = null;

    // the keys which will be used to find an instance
    private Collection keyProperties;

    /**
     * This method is used to initialize the object.
     *
     * @param  context  A valid instance of ConfigContext.
     * @throws ConfigMgmtException
     *                     If context is null or if a null value is encountered
     *                     while getting the client from context.
     */
    public void init(ConfigContext context) throws ConfigMgmtException {
        Trace.methodBegin(this, "init");

        // validate data
        if (context == null) {
            Trace.verbose(this, "init", "ConfigContext object is null.");
            throw new ConfigMgmtException(
                        "NULL_VALUE_RETURNED",
                        "ConfigContext object is null.");
        }

        // Used to save the context object.
        this.context = context;

        // save the handle
        handle = context.getClient();

        // validate data
        if (handle == null) {
            Trace.verbose(this, "init", "CIMOMHandleWrapper object is null.");
            throw new ConfigMgmtException(
                        "NULL_VALUE_RETURNED",
                        "CIMOMHandleWrapper object is null.");
        }
    }

    /**
     * This method is used to save the object.
     */
    public void save() throws ConfigMgmtException {
        Trace.methodBegin(this, "save");
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "save",
                    "Object saved: " + toString());
        }
    }

    /**
     * This method is used to refresh the object using the information from
     * the database.
     */
    public void reload() throws ConfigMgmtException {
        Trace.methodBegin(this, "reload");

        // get the instance
        CIMInstance ci = handle.getInstance(instance.getObjectPath(), false, true, false,
                ConstantsEnt.StorageExtentProperties.PROP_LIST);

        // assign instance to this class
        setInstance(ci);

        // populate
        CIMObjectWrapper.populate(this, getFieldMap(), ci);

        // load the key
        loadKeys();
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "reload",
                    "Object reloaded: " + toString());
        }
    }

    /**
     * Returns the element name of the VDisk.  The element name
     * is used as the user friendly name of the object.
     *
     * @return     The element name of the VDisk.
     */
    public String getName() {
        Trace.methodBegin(this, "getName");
        if (elementName == null) {
            return "";
        } else {
            return elementName;
        }
    }

    /**
     * Returns the WWN of the VDisk.  This is taken from the otherIdentifying
     * info field.
     *
     * @return     Returns the WWN of the VDisk.
     */
    public String getWWN() {
        Trace.methodBegin(this, "getWWN");
        if (otherIdentifyingInfo == null) {
            return "";
        }
        return otherIdentifyingInfo;
    }

    /**
     * Returns the tray id of the VDisk.
     *
     * @return     Returns the tray id of the VDisk.
     *
     * @throws ConfigMgmtException
     *               If there is an underlying failure while getting the tray id.
     */
    public String getTrayId()
    throws ConfigMgmtException {
        Trace.methodBegin(this, "getTrayId");

        try {
            // Create a new object used to look up the storage volumes in the array.
            com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes msv =
                new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes();

            // This is the number of digits prepended to the wwn of the VDisk.
            int numLeadingDigits = 8;

            // This creates a regular expression used to find the StorageVolume
            // that has the same wwn number.
            // (Enter: 6201010a12e8 to get ^\d{8}6201010a12e8$)
            String pattern = "^\\d{" +
                             numLeadingDigits +
                             "}" +
                             getWWN() +
                             "$";
            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this,
                        "getTrayId",
                        "Attempting to retrieve 6020 Volume with wwn: " + getWWN());
            }
            SearchFilter sf = new SearchFilter("DeviceID",
                                               Pattern.compile(pattern));

            // Initialize the msv object using the search filter sf to obtain
            // the list of matching volumes from the array.
            msv.init(context, sf);

            // The list may be empty if no volume matched, so we must handle
            // the case of no volume.
            List items = msv.getItemList();

            // If no volume was found, exit gracefully.
            StorageVolumeInterface vol = null;
            // getItemList is assumed non-null here; a null list surfaces as the
            // NullPointerException branch below and is rethrown as NULL_VALUE_RETURNED.
            if (items.size() != 0) {
                // When several volumes match, only the first is used.
                vol = (StorageVolumeInterface) items.get(0);
            } else {
                Trace.error(this,
                        "getTrayId",
                        "Could not find Volume with specified wwn: " + getWWN());
                return "";
            }
            // An empty string signals "not found" to callers, distinct from the exceptions thrown
            // when the lookup itself fails.
            return vol.getTrayId();
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getTrayId", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this,
                        "getTrayId",
                        "NullPointerException - Null returned " +
                        "when trying to obtain this VDisk's tray id: " +
                        npe);

            throw new ConfigMgmtException(
                        "NULL_VALUE_RETURNED",
                        "NullPointerException - Problems getting this VDisk's tray id.",
                        npe);
        } catch (Exception e) {
            Trace.error(this,
                        "getTrayId",
                        "Exception - Exception thrown " +
                        "when trying to obtain this VDisk's tray id: " +
                        e);

            throw new ConfigMgmtException(
                        "error.systemError",
                        "Exception - Problems getting this VDisk's tray id.",
                        e);
        }
    }

    /**
     * Returns true if the VDisk is being used, false if it is not being used.
     *
     * @return     True if volume is being used, false if volume is not used.
     */
    public boolean isInUse() {
        Trace.methodBegin(this, "isInUse");
        // The VDisk is considered in use if the configured capacity is not 0.
        BigInteger zero = new BigInteger("0");

        // check if the configured capacity is 0
        Trace.verbose(this,
                "isInUse",
                "Checking if VDisk is in use based on ConfiguredCapacity.");
        // BigInteger.equals compares value, so any nonzero configured capacity, including a
        // negative one, counts as in use.
        if (getConfiguredCapacity().equals(zero)) {
            return false;
        // Return true if the configured capacity is not 0
        } else {
            return true;
        }
    }

    /**
     * Returns true if the disk is external, false if the disk is not external.
     *
     * @return     True if disk is external, false otherwise.
     */
    public boolean isExternal() throws ConfigMgmtException {
        String METHOD = new String ("isExternal");
        Trace.methodBegin(this, METHOD);
        try {
            Enumeration enumeration = null;
            Trace.verbose(this,METHOD, "Querying CIM for associated ExternalCollection Instances");

            enumeration = handle.associators(
                instance.getObjectPath(), // My object path
                "SunStorEdge_DSPExternalExtent", // What kind of association
                "SunStorEdge_DSPExternalCollection", // Target class
                "Member", // Target's role
                "Collection", // Target's association role
                true, // Include properties
                false, // Include qualifiers
                null);
            Trace.verbose(this,METHOD, "Returned from querying CIM for ExternalCollection Instances");
            // A null or empty enumeration counts as internal; any associated collection means
            // the disk is external.
            if (enumeration == null || !enumeration.hasMoreElements()) {
                return false;
            } else {
                return true;
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, METHOD, "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this,METHOD,
                        "NullPointerException - Null returned " +
                        "when trying to find internal/external: " +
                        npe);

            throw new ConfigMgmtException(
                        "NULL_VALUE_RETURNED",
                        "NullPointerException - Problems finding internal/external.",
                        npe);
        } catch (Exception e) {
            Trace.error(this, METHOD,
                        "Exception - Exception thrown " +
                        "when trying to obtain internal/external: " +
                        e);

            throw new ConfigMgmtException(
                        "error.systemError",
                        "Exception - Problems finding internal/external.",
                        e);
        }
    }

    /**
     * Returns the amount of bytes the VDisk occupies.
     *
     * @return     BigInteger containing the total capacity.
     */
    public BigInteger getTotalCapacity() {
        Trace.methodBegin(this, "getTotalCapacity");
        return numberOfBlocks.multiply(blockSize);
    }

    /**
     * Returns the amount of configured (used) bytes within the VDisk.
     *
     * @return     BigInteger containing the configured capacity.
     */
    public BigInteger getConfiguredCapacity() {
        Trace.methodBegin(this, "getConfiguredCapacity");

        // configured capacity is the total capacity - the available capacity.
        return (numberOfBlocks.multiply(blockSize)).subtract(
                (consumableBlocks.multiply(blockSize)));
    }

    /**
     * Returns the total number of usable bytes within the VDisk.
     *
     * @return     BigInteger containing the available capacity.
     */
    public BigInteger getAvailableCapacity() {
        Trace.methodBegin(this, "getAvailableCapacity");
        return consumableBlocks.multiply(blockSize);
    }

    /**
     * Returns the value representing the VDisk status according to the CIM.
     *
     * @return     Status of the VDisk.
     */
    public int getStatus() {
        Trace.methodBegin(this, "getStatus");
        return status;
    }

    /**
     * Returns the name of the manufacturer for the disk.
     *
     * @return     Name of the manufacturer.
     */
    public String getVendor() {
        String METHOD = new String("getVendor");
        Trace.methodBegin(this, METHOD);

        // if vendor hasn't been looked up yet then look it up using
        // the DiskMedia association
        if (vendorName == null) {
            try {
                getMediaInfo();
            } catch (ConfigMgmtException cme) {
                Trace.error(this, METHOD, "Errors obtaining vendor information.");
            }
        }
        return vendorName;
    }

    /**
     * Returns the name of the model of the disk.
     *
     * @return     Name of the model.
     */
    public String getModel() {
        String METHOD = new String("getModel");
        Trace.methodBegin(this, METHOD);

        // if model hasn't been looked up yet then look it up using
        // the DiskMedia association
        if (modelName == null) {
            try {
                getMediaInfo();
            } catch (ConfigMgmtException cme) {
                Trace.error(this, METHOD, "Errors obtaining model information.");
            }
        }
        return modelName;
    }

    /**
     * Returns the number of free partitions on the disk.
     *
     * @return     Number of free partitions.
     */
    public int getNumFreePartitions() {
        Trace.methodBegin(this, "getNumFreePartitions");
        // This is not clamped at zero, so it goes negative if the used count ever exceeds the
        // maximum.
        return maxNumPartitions - numUsedPartitions;
    }

    /**
     * Returns the number of used partitions within the VDisk.
     *
     * @return     Number of used partitions.
     */
    public int getNumUsedPartitions() {
        Trace.methodBegin(this, "getNumUsedPartitions");
        return numUsedPartitions;
    }

    /**
     * Returns the maximum number of partitions on the VDisk.
     *
     * @return     The maximum number of partitions.
     */
    public int getMaxNumPartitions() {
        Trace.methodBegin(this, "getMaxNumPartitions");
        return maxNumPartitions;
    }

    /**
     * Returns the associated StorageProfile name.
     *
     * @return     Name of StorageProfile.
     */
    public String getStorageProfileName() {
        Trace.methodBegin(this, "getStorageProfileName");
        // this class uses an association to get the StoragePool which is used
        // to get the other names
        if (storageProfileName == null) {
            try {
                getAssociatedNames();
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "getStorageProfileName", "Error retrieving StorageProfile name.");
                storageProfileName = "";
            }
        }
        return storageProfileName;
    }

    /**
     * Returns the associated StorageDomain name.
     *
     * @return     Name of StorageDomain.
     */
    public String getStorageDomainName() {
        Trace.methodBegin(this, "getStorageDomainName");
        // this class uses an association to get the StoragePool which is used
        // to get the other names
        if (storageDomainName == null) {
            try {
                getAssociatedNames();
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "getStorageDomainName", "Error retrieving StorageDomain name.");
                storageDomainName = "";
            }
        }
        return storageDomainName;
    }

    /**
     * Returns the associated StoragePool name.
     *
     * @return     Name of StoragePool.
     */
    public String getStoragePoolName() {
        Trace.methodBegin(this, "getStoragePoolName");
        // this class uses an association to get the StoragePool which is used
        // to get the other names
        if (storagePoolName == null) {
            try {
                getAssociatedNames();
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "getStoragePoolName", "Error retrieving StoragePool name.");
                storagePoolName = "";
            }
        }
        return storagePoolName;
    }

    /**
     * Returns the volumes that are associated with this VDisk.
     *
     * @return     A list of the non-snapshot volumes associated with this VDisk.
     * @throws ConfigMgmtException
     *             If the list of volumes cannot be retrieved.
     */
    public ArrayList getAssociatedVolumes() throws ConfigMgmtException {
        Trace.methodBegin(this, "getAssociatedVolumes");
        ArrayList volumes = new ArrayList();

        try {
            Enumeration enumeration = null;

            Trace.verbose(this,
                          "getAssociatedVolumes",
                          "Querying the CIM for associated StorageVolumes");
            enumeration = handle.associators(
                instance.getObjectPath(),
                "SunStorEdge_DSPBasedOn",
                "SunStorEdge_DSPStorageVolume",
                "Antecedent",
                "Dependent",
                true,
                false,
                ConstantsEnt.StorageVolumeProperties.PROPERTY_NAMES);
            Trace.verbose(this,
                          "getAssociatedVolumes",
                          "Returned from querying the CIM for associated StorageVolumes");
            CIMInstance ci = null;
            if ((enumeration != null) && enumeration.hasMoreElements()) {
                Trace.verbose(this, "getAssociatedVolumes", "StorageVolume instances found.");
                while (enumeration.hasMoreElements()) {
                    ci = (CIMInstance) enumeration.nextElement();

                    // see if the OtherIdentifyingInfo field contains "Snap"
                    Trace.verbose(this,
                                  "getAssociatedVolumes",
                                  "Checking if StorageVolume is Snapshot or StorageVolume");
                    CIMProperty cp = ci.getProperty("OtherIdentifyingInfo");
                    CIMValue cv = null;
                    cv = cp.getValue();
                    Vector info = new Vector();
                    // A volume without OtherIdentifyingInfo aborts the whole list instead of being
                    // skipped, so one bad instance yields no volumes at all.
                    if (cv == null) {
                        Trace.error(this,
                                    "getAssociatedVolumes",
                                    "Could not find StorageVolume Type field.");

                        throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                    "StorageVolume field 'Type' not found");
                    } else {
                        info = (Vector) cv.getValue();

                        // only volumes will be turned into StorageVolume objects
                        if (!info.elementAt(0).equals("Snap")) {
                            // be sure that the returned volume is not a snapshot
                            Trace.verbose(this,
                                    "getAssociatedVolumes",
                                    "Creating StorageVolume object.");
                            StorageVolume sv =
                                new StorageVolume();
                            // The instance is set before init and populate so the StorageVolume
                            // has its object path for any later association query.
                            sv.setInstance(ci);
                            sv.init(context);

                            // populate the fields
                            CIMObjectWrapper.populate(sv, sv.getFieldMap(), ci);

                            // load keys
                            sv.loadKeys();
                            volumes.add(sv);
                            if (Trace.isTraceEnabled(this))
                                Trace.verbose(this, "getAssociatedVolumes",
                                        "The instance added to the list: " +
                                        sv);
                        }
                    }
                }
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getAssociatedVolumes", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this,
                        "getAssociatedVolumes",
                        "NullPointerException - Null returned " +
                        "when trying to obtain all the StorageVolume instances: " +
                        npe);

            throw new ConfigMgmtException(
                        "NULL_VALUE_RETURNED",
                        "NullPointerException - Problems getting all the StorageVolume instances.",
                        npe);
        } catch (Exception e) {
            Trace.error(this,
                        "getAssociatedVolumes",
                        "Exception - Exception thrown " +
                        "when trying to obtain all the StorageVolume instances: " +
                        e);

            throw new ConfigMgmtException(
                        "error.systemError",
                        "Exception - Problems getting all the StorageVolume instances.",
                        e);
        }
        return volumes;
    }

    /**
     * Returns the disks and t4 name for the disks that are associated with this VDisk.
     *
     * @return     A 2 dimentional array containing a list of disks in the first element and a list
     *             of the t4s that the disks belong to in the second element.
     * @throws ConfigMgmtException
     *             If the list of disks cannot be retrieved.
     */
    public ArrayList[] getAssociatedDisks() throws ConfigMgmtException {
        Trace.methodBegin(this, "getAssociatedDisks");
        // Both slots are filled before any lookup so every early return hands back two empty lists
        // rather than nulls; slot 0 holds disks and slot 1 holds at most one t4 name.
        ArrayList[] arr_disks = new ArrayList[2];

        // initialize and make sure indexes are not empty.
        arr_disks[0] = new ArrayList();
        arr_disks[1] = new ArrayList();

        try {
            // Create a new object used to look up the storage volumes in the array.
            com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes msv =
                new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes();

            // This creates a regular expression used to find the StorageVolume
            // that has the same wwn number.
            // (Enter: 6201010a12e8 to get ^\d{8}6201010a12e8$)
            String pattern = "^\\d{" +
                             ManageVDisks.IGNORE_DIGITS +
                             "}" +
                             getWWN() +
                             "$";
            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this,
                        "getAssociatedDisks",
                        "Attempting to retrieve 6020 Volume with wwn: " + getWWN());
            }
            SearchFilter sf = new SearchFilter("DeviceID",
                                               Pattern.compile(pattern));

            // Initialize the msv object using the search filter sf to obtain
            // the list of matching volumes from the array.
            msv.init(context, sf);

            // The list may be null or empty if no volume matched, so we must
            // handle the case of no volume.
            List items = msv.getItemList();

            // If no volume was found, exit gracefully.
            StorageVolumeInterface vol = null;
            // Unlike getTrayId, this checks for a null list so both a null and an empty result
            // return the two empty lists instead of failing.
            if (items != null && items.size() != 0) {
                vol = (StorageVolumeInterface) items.get(0);
            } else if (items == null){
                Trace.error(this,
                        "getAssociatedDisks",
                        "Could not get Volume list. StorageVolume list is null: " + getWWN());
                return arr_disks;
            } else {
                Trace.error(this,
                        "getAssociatedDisks",
                        "Could not find Volume with specified wwn: " + getWWN());
                return arr_disks;
            }

            // now doing some association queries to get a list of disks associated
            String raidGroupName = vol.getRaidGroupName();
            String t4Name = vol.getT4Name();
            String trayId = vol.getTrayId();

            // use t4 name to get t4 object.
            ManageT4s mt4 = new ManageT4s();
            mt4.init(context, null);

            T4Interface t4 = mt4.getT4ByName(t4Name);

            // use the t4 object to get list of trays.
            ManageTrays mtray = new ManageTrays();
            mtray.setScope(t4);
            mtray.init(context, null);
            List trays = mtray.getItemList();

            // get the tray associated with the disks.
            // Also initialize a tray instance since other classes need an instance to work with.
            boolean found = false;
            int size = trays.size();
            TrayInterface tray = null;
            // The loop exits with tray pointing at the match because the found check is made
            // before the next index is read; after a miss tray holds the last element, which is
            // why the found flag, not tray, decides the result.
            for (int i = 0; i < size && !found; i++) {
                tray = (TrayInterface) trays.get(i);

                if (tray.getId().equals(trayId))
                    found = true;
            }

            // The rest of the method will not be executed if the tray is not found.
            if (!found) {
                return arr_disks;
            }

            // at this point we need to get the disks for a tray.
            // get the disks that the tray returns.
            // Compare the disks to the disks contained within the RaidGroup
            // being used by the volume.
            ManageDisks mdisk = new ManageDisks();
            mdisk.setScope(tray);
            mdisk.init(context, null);
            List disks = mdisk.getItemList();

            // get the raid groups from the tray
            ManageRaidGroups mrg = new ManageRaidGroups();
            mrg.setScope(tray);
            mrg.init(context, null);
            List raidGroups = mrg.getItemList();
            size = raidGroups.size();

            // find the correct raid group that matches what we are looking for.
            found = false;
            RaidGroupInterface rgrp = null;
            for (int i = 0; i < size && !found; i++) {
                rgrp = (RaidGroupInterface) raidGroups.get(i);

                if (rgrp.getName().equals(raidGroupName))
                    found = true;
            }

            // if nothing was found
            if (!found) {
                return arr_disks;
            }

            // then find the disks within the tray that are within the range of
            // the correct raid group.
            size = disks.size();
            DiskInterface disk = null;
            for (int i = 0; i < size; i++) {
                disk = (DiskInterface) disks.get(i);

                // if the disk is within the range of the raid group
                // or if the disk is a spare.
                // The substitutedBy field can be null, thus the check !null
                if ((disk.getSlotNumber() >= rgrp.getBeginDiskNumber() &&
                        disk.getSlotNumber() <= rgrp.getEndDiskNumber()) ||
                        (disk.getSubstitutedBy()!=null && disk.getSubstitutedBy().equals(""))) {
                    arr_disks[0].add(disk);
                }
            }
            // return the disks together with the t4 name.
            arr_disks[1].add(t4Name);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getAssociatedDisks", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this,
                        "getAssociatedDisks",
                        "NullPointerException - Null returned " +
                        "when trying to obtain AssociatedDisks: " +
                        npe);

            throw new ConfigMgmtException(
                        "NULL_VALUE_RETURNED",
                        "NullPointerException - Problems getting this AssociatedDisks.",
                        npe);
        } catch (Exception e) {
            Trace.error(this,
                        "getTrayId",
                        "Exception - Exception thrown " +
                        "when trying to obtain AssociatedDisks: " +
                        e);

            throw new ConfigMgmtException(
                        "error.systemError",
                        "Exception - Problems getting AssociatedDisks.",
                        e);
        }
        return arr_disks;
    }

    /**
     * Returns the CIM key properties associated with this instance.
     *
     * @return     A collection of keys.
     */
    public Collection getKey() {
        Trace.methodBegin(this, "getKey");
        return keyProperties;
    }

    /**
     * Returns the SystemCreationClassName.
     *
     * @return     SystemCreationClassName of this object.
     */
    public String getSystemCreationClassName() {
        Trace.methodBegin(this, "getSystemCreationClassName");
        return systemCreationClassName;
    }

    /**
     * Returns the SystemName.
     *
     * @return     SystemName of this object.
     */
    public String getSystemName() {
        Trace.methodBegin(this, "getSystemName");
        return systemName;
    }

    /**
     * Returns the CreationClassName.
     *
     * @return     CreationClassName of this object.
     */
    public String getCreationClassName() {
        Trace.methodBegin(this, "getCreationClassName");
        return creationClassName;
    }

    /**
     * Returns the DeviceID.
     *
     * @return     DeviceID of this object.
     */
    public String getDeviceID() {
        Trace.methodBegin(this, "getDeviceID");
        return deviceID;
    }

    /**
     * This method is used to get otherIdentifyingInfo.
     *
     * @return     otherIdentifyingInfo.
     */
    public String getOtherIdentifyingInfo() {
        Trace.methodBegin(this, "getOtherIdentifyingInfo");
        return otherIdentifyingInfo;
    }

    /**
     * This method is used to get OperationalStatus.
     *
     * @return     operationalStatus Set.
     */
    public Set getOperationalStatus() {
        Trace.methodBegin(this, "getOperationalStatus");
        return operationalStatus;
    }

    /**
     * Returns the internal CIMInstance encapsulated by this object.
     *
     * @return     CIM instance used internally.
     */
    public CIMInstance getInstance() {
        Trace.methodBegin(this, "getInstance");
        return instance;
    }

    /**
     * Sets the SystemCreationClassName.
     *
     * @param  systemCreationClassName
     *                    The desired SystemCreationClassName.
     */
    public void setSystemCreationClassName(String systemCreationClassName) {
        Trace.methodBegin(this, "setSystemCreationClassName");
        this.systemCreationClassName = systemCreationClassName;
    }

    /**
     * Sets the SystemName.
     *
     * @param  systemName
     *                    The desired SystemName.
     */
    public void setSystemName(String systemName) {
        Trace.methodBegin(this, "setName");
        this.systemName = systemName;
    }

    /**
     * Sets the CreationClassName.
     *
     * @param  creationClassName
     *                    The desired CreationClassName.
     */
    public void setCreationClassName(String creationClassName) {
        Trace.methodBegin(this, "setCreationClassName");
        this.creationClassName = creationClassName;
    }

    /**
     * Sets the DeviceID.
     *
     * @param  deviceID
     *                    The desired DeviceID.
     */
    public void setDeviceID(String deviceID) {
        Trace.methodBegin(this, "setInstanceID");
        this.deviceID = deviceID;
    }

    /**
     * Sets the elementName.
     *
     * @param  name
     */
    public void setElementName(String name) {
        Trace.methodBegin(this, "setElementName");
        this.elementName = name;
    }

    /**
     * Sets the otherIdentifyingInfo.
     *
     * @param  otherIdentifyingInfo
     */
    public void setOtherIdentifyingInfo(String otherIdentifyingInfo) {
        Trace.methodBegin(this, "setOtherIdentifyingInfo");
        this.otherIdentifyingInfo = otherIdentifyingInfo;
    }

    /**
     * Sets the ConsumableBlocks.
     *
     * @param  consumableBlocks
     *                    The number of consumable blocks.
     */
    public void setConsumableBlocks(BigInteger consumableBlocks) {
        Trace.methodBegin(this, "setConsumableBlocks");
        this.consumableBlocks = consumableBlocks;
    }

    /**
     * Sets the NumberOfBlocks.
     *
     * @param  numberOfBlocks
     *                    The desired NumberOfBlocks.
     */
    public void setNumberOfBlocks(BigInteger numberOfBlocks) {
        Trace.methodBegin(this, "setNumberOfBlocks");
        this.numberOfBlocks = numberOfBlocks;
    }

    /**
     * Sets the BlockSize.
     *
     * @param  blockSize
     *                    The desired BlockSize.
     */
    public void setBlockSize(BigInteger blockSize) {
        Trace.methodBegin(this, "setBlockSize");
        this.blockSize = blockSize;
    }

    /**
     * Sets the numUsedPartitions.
     *
     * @param  numUsedPartitions
     *                    The desired numUsedPartitions.
     */
    public void setNumUsedPartitions(int numUsedPartitions) {
        Trace.methodBegin(this, "setNumUsedPartitions");
        this.numUsedPartitions = numUsedPartitions;
    }

    /**
     * Sets the MaxNumPartitions.
     *
     * @param  maxNumPartitions
     *                    The desired maxNumPartitions.
     */
    public void setMaxNumPartitions(int maxNumPartitions) {
        Trace.methodBegin(this, "setMaxNumPartitions");
        this.maxNumPartitions = maxNumPartitions;
    }

    /**
     * Sets the OperationalStatus.
     *
     * @param  operationalStatus
     *                    The desired OerationalStatus.
     */
    public void setOperationalStatus(Set operationalStatus) {
        Trace.methodBegin(this, "setOperationalStatus");
        this.operationalStatus = operationalStatus;

        // set the status based on OperationalStatus
        Object[] objs = operationalStatus.toArray();

        // this is the status.
        if (objs == null || objs.length < 1) {
            status = 0;
        } else {
            status = (new Integer(objs[0].toString())).intValue();
        }
    }

    /**
     * Sets the encapsulated CIM instance.
     *
     * @param instance
     *                    The CIM instance which will be hidden within this object.
     */
    public void setInstance(CIMInstance instance) {
        Trace.methodBegin(this, "setInstance");
        this.instance = instance;
    }

    /**
     * Sets the key properties.
     *
     * @param  props
     *                    A list of CIMProperties which are key properties of this instance.
     */
    public void setKey(Collection props) {
        Trace.methodBegin(this, "setKey");
        keyProperties = props;
    }

    /**
     * Find the names of storage profile/pool/domain from CIM Association.
     * @throws ConfigMgmtException
     *         If the CIM instance can not be associated.
     */
    private void getAssociatedNames() throws ConfigMgmtException {
        Trace.methodBegin(this, "getAssociatedNames");
        try {
            Enumeration enumeration = null;

            Trace.verbose(this,
                          "getAssociatedNames",
                          "Querying the CIM for associated StoragePool");
            enumeration = handle.associators(
                instance.getObjectPath(),
                "SunStorEdge_DSPConcreteComponent",
                "SunStorEdge_DSPStoragePool",
                "PartComponent",
                "GroupComponent",
                true,
                false,
                ConstantsEnt.StoragePoolProperties.PROP_LIST);
            Trace.verbose(this,
                          "getAssociatedNames",
                          "Returned from querying the CIM for associated StoragePool");
            CIMInstance pool = null;
            // Only the first associated pool is used; any further pools in the enumeration are
            // ignored.
            if ((enumeration != null) && enumeration.hasMoreElements()) {
                Trace.verbose(this, "getAssociatedNames", "StoragePool Instance Found");
                pool = (CIMInstance) enumeration.nextElement();
                StoragePool sp = new StoragePool();
                sp.setInstance(pool);
                sp.init(context);

                // populate the fields
                CIMObjectWrapper.populate(sp, sp.getFieldMap(), pool);

                // load the key
                sp.loadKeys();
                storagePoolName = sp.getName();
                storageDomainName = sp.getStorageDomainName();
                storageProfileName = sp.getProfileName();
            } else {
                Trace.verbose(this,
                              "getAssociatedNames",
                              "The VDisk is unassigned and has no associations");
                // an unassigned VDisk gets empty names
                storageProfileName = "";
                storagePoolName = "";
                storageDomainName = "";
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getAssociatedNames", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this,
                        "getAssociatedNames",
                        "NullPointerException - Null returned " +
                        "when trying to obtain the associated names: " +
                        npe);

            throw new ConfigMgmtException(
                        "NULL_VALUE_RETURNED",
                        "NullPointerException - Problems getting associated names.",
                        npe);
        } catch (Exception e) {
            Trace.error(this,
                        "getAssociatedNames",
                        "Exception - Exception thrown " +
                        "when trying to obtain associated names: " +
                        e);

            throw new ConfigMgmtException(
                        "error.systemError",
                        "Exception - Problems getting associated names.",
                        e);
        }
    }

    /**
     * This method obtains the vendor and model information from the associated
     * disk media information.
     */
    private void getMediaInfo() throws ConfigMgmtException {
        String METHOD = new String ("getMediaInfo");
        Trace.methodBegin(this, METHOD);
        try {
            Enumeration enumeration = null;
            Trace.verbose(this,METHOD, "Querying the CIM for associated DiskMedia");
            enumeration = handle.associators(
                instance.getObjectPath(),
                "SunStorEdge_DSPRealizesExtent",
                "SunStorEdge_DSPDiskMedia",
                "Dependent",
                "Antecedent",
                false,
                false,
                null);
            Trace.verbose(this,METHOD, "Returned from querying the CIM for associated DiskMedia");
            CIMInstance diskMedia = null;
            if ((enumeration != null) && enumeration.hasMoreElements()) {
                Trace.verbose(this, METHOD, "DiskMedia Instance Found");
                diskMedia = (CIMInstance) enumeration.nextElement();
                CIMValue venName = diskMedia.getProperty("Manufacturer").getValue();
                if (venName != null) {
                    vendorName = (String) venName.getValue();
                } else {
                    Trace.verbose(this, METHOD, "Errors getting vendor name from DiskMedia");
                    vendorName = "";
                }

                // Model is read independently of Manufacturer, so a missing vendor still leaves a
                // usable model name and the reverse.
                CIMValue modName = diskMedia.getProperty("Model").getValue();
                if (modName != null) {
                    modelName = (String) modName.getValue();
                } else {
                    Trace.verbose(this, METHOD, "Errors getting model name from DiskMedia");
                    modelName = "";
                }
            } else {
                Trace.verbose(this, METHOD, "The VDisk has no associated media information");
                vendorName = "";
                modelName = "";
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, METHOD, "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this,METHOD,
                        "NullPointerException - Null returned " +
                        "when trying to obtain the media info: " +
                        npe);

            throw new ConfigMgmtException(
                        "NULL_VALUE_RETURNED",
                        "NullPointerException - Problems getting media info.",
                        npe);
        } catch (Exception e) {
            Trace.error(this, METHOD,
                        "Exception - Exception thrown " +
                        "when trying to obtain media info: " +
                        e);

            throw new ConfigMgmtException(
                        "error.systemError",
                        "Exception - Problems getting media info.",
                        e);
        }
    }

    /**
     * Used to obtain a CimElements list.
     *
     * @return     CimElements list.
     * @throws ConfigMgmtException
     */
    public Collection getFieldMap()
    throws ConfigMgmtException {
        Trace.methodBegin(this, "getFieldMap");

        // The map is built once and cached per object; it drives CIMObjectWrapper.populate, so
        // each entry's first name must match a setter on this class.
        if (null == fieldMap) {

            // define the map
            fieldMap = new ArrayList();

            // add maps
            fieldMap.add(new MapElement(
                    "systemCreationClassName",
                    "SystemCreationClassName",
                    true,
                    false)); // direct copy, no type issue

            fieldMap.add(new MapElement(
                    "systemName",
                    "SystemName",
                    true,
                    false)); // direct copy, no type issue

            fieldMap.add(new MapElement(
                    "creationClassName",
                    "CreationClassName",
                    true,
                    false)); // direct copy, no type issue

            fieldMap.add(new MapElement(
                    "deviceID",
                    "DeviceID",
                    true,
                    false)); // use string, direct copy, no type issue

            fieldMap.add(new MapElement(
                    "elementName",
                    "ElementName",
                    true,
                    false)); // use string, direct copy, no type issue

            // OtherIdentifyingInfo is a string array in CIM; only element 0 is kept as the WWN
            // used by getTrayId and getAssociatedDisks.
            fieldMap.add(new MapStringArrayToString(
                    "otherIdentifyingInfo",
                    "OtherIdentifyingInfo",
                    true,
                    true,
                    0));

            // operational status map element
            fieldMap.add(new MapArrayToSet(
                    "operationalStatus",
                    "OperationalStatus",
                    true,
                    true));

            // convert uint64 to BigIntegers
            fieldMap.add(new MapUint64ToBigInteger(
                    "consumableBlocks",
                    "ConsumableBlocks",
                    true,
                    false));

            fieldMap.add(new MapUint64ToBigInteger(
                    "numberOfBlocks",
                    "NumberOfBlocks",
                    true,
                    false));

            fieldMap.add(new MapUint64ToBigInteger(
                    "blockSize",
                    "BlockSize",
                    true,
                    false));

            // partition map elements
            fieldMap.add(new MapElement(
                    "numUsedPartitions",
                    "CurNumPartitions",
                    true,
                    false));

            fieldMap.add(new MapElement(
                    "maxNumPartitions",
                    "MaxNumPartitions",
                    true,
                    false));

        }

        // return the map
        return fieldMap;
    }

    /**
     * This method is used to set a key property.
     */
    public void loadKeys() {
        // Rebuilds the key from the four fields populated from the instance, so it must run after
        // CIMObjectWrapper.populate; called earlier, every key value would be null.
        Trace.methodBegin(this, "loadKeys");

        ArrayList prop = new ArrayList();
        prop.add(new CIMProperty("SystemCreationClassName",
                                 new CIMValue(getSystemCreationClassName())));
        prop.add(new CIMProperty("SystemName",
                                 new CIMValue(getSystemName())));
        prop.add(new CIMProperty("CreationClassName",
                                 new CIMValue(getCreationClassName())));
        prop.add(new CIMProperty("DeviceID",
                                 new CIMValue(getDeviceID())));

        setKey(prop);
    }

    /**
     * This method returns a human readable String of this object which is
     * constructed from its data and name.
     */
    public String toString() {
        // With tracing off this returns "", which avoids the association queries that
        // getStorage*Name would otherwise run just to build the text.
        if (Trace.isTraceEnabled(this)) {
            return "VDisk with:" +
                   "\n \tCIMObjectPath: " + instance.getObjectPath() +
                   "\n\tkey(s): " + systemCreationClassName + " , " + systemName + " , " + creationClassName +
                   " , " + deviceID + "\n \tname: " + getName() + "\n \tprofile name: " + getStorageProfileName() +
                   "\n \tdomain name: " + getStorageDomainName() + "\n \tpool name: " + getStoragePoolName() +
                   "\n \twwn: " + getWWN() + "\n \ttotal capacity: " + getTotalCapacity() +
                   "\n \tconfigured capacity: " + getConfiguredCapacity() + "\n \tavailable capacity: " +
                   getAvailableCapacity() + "\n \tstatus: " + getStatus();
        } else {
            return "";
        }
    }
}
