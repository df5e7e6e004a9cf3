package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageVolumeGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageVolumeGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.impl.mr3.Binding;
import com.sun.netstorage.array.mgmt.cfg.access.business.impl.mr3.VolumeGroup;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapStringArrayToString;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3.JobManager;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.IPUtil;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;

/**
 * Represents a StorageVolume business object on a T4 array.
 *
 * It supports:
 *    1. deleting the StorageVolume by returning it to its pool
 *    2. removing the volume from all non-default volume groups
 *    3. resolving whether the volume is a member of a non-default group
 *    4. lazy lookup of raid group and T4 properties
 */
public class StorageVolume implements StorageVolumeInterface {

    /********** CLASS DATA ***********/

    // used to communicate / interact with the CIMOM
    private ConfigContext context;
    private CIMOMHandleWrapper handle;

    // store of data within the volume
    private String name;
    private String trayId;
    private String raidGroupName;
    private BigInteger blockSize;
    private BigInteger consumableBlocks;
    private String status;
    private String volumePermissions;

    // lookup and storage only
    private int lun;
    private String deviceNumber;
    private String deviceID;
    private java.util.List volumeGroups;
    private String t4Name;
    private CIMObjectPath t4ObjectPath;

    // field map to facilitate populate and save operations via the
    // CIMObjectWrapper
    private ArrayList fieldMap;

    // CIMOM dependencies
    private CIMInstance instance;
    private CIMObjectPath volumePath;
    private CIMObjectPath poolPath;

    private String profileName;

    // properties requested when reloading the volume instance
    public static final String[] PROPERTY_NAMES =
    {
        "OtherIdentifyingInfo",
        "DeviceID",
        "BlockSize",
        "ConsumableBlocks",
        "CreationClassName",
        "SystemCreationClassName",
        "DeviceNumber",
        "AccessType",
        "SystemName",
        "OtherIdentifyingInfo"
    };

    /**
     * The single property needed to read the LUN.
     */
    public static final String[] LUN_PROPERTIES =
    {
        "DeviceNumber"
    };

    public void init(ConfigContext context)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "init");

        this.context = context;

        handle = context.getClient();
        volumeGroups = new ArrayList();
        // -1 means the LUN has not yet been parsed from deviceNumber.
        lun = -1;

        // init fails if the context has no client, because every lookup in this class goes through
        // the handle. volumeGroups and lun are still reset first, so toString can run afterwards.
        if (handle == null) {
            Trace.verbose(this, "init", "CIMOMHandleWrapper object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "CIMOMHandleWrapper object is null.");
        }
    }

     /**
      * This method saves a StorageVolume object by updating its underlying
      * CIM Instance. <br/>
      * (Implements interface method)
      */
    public void save()
        throws ConfigMgmtException {
        Trace.methodBegin(this, "save");

        CIMObjectWrapper.save(this, getFieldMap(), instance, handle);
        Trace.verbose(this, "save", "Object saved: " + toString());

    }

    /**
     * This method deletes the underlying volume by returning it to pool.
     * (Implements interface method)
     *
     * @return com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus object
     */
    public MethodCallStatus delete()
        throws ConfigMgmtException {
        Trace.methodBegin(this, "delete");

        CIMValue returnValue;
        int result = -1;
        CIMObjectPath objectName = null;
        JobInterface job = null;
        ArrayList jobs = null;

        // delete needs a loaded instance, because the element passed to ReturnToStoragePool is the
        // instance's object path.
        if (instance != null) {
            jobs = new ArrayList();

            try {

                CIMArgument inArgs[] = new CIMArgument[] {
                    new CIMArgument("Element",
                            new CIMValue(instance.getObjectPath())),
                    new CIMArgument("Description",
                            new CIMValue("job.description.deletevolume + " + getName()))
                };

                CIMArgument[] outArgs = new CIMArgument[] {
                    new CIMArgument("Job",
                            new CIMValue(null))
                };

                // get the reference to the operating storage service
                objectName = StorageConfigurationServiceBuilder.getInstance(
                        handle, t4PathLookup());

                // return the volume to its storage pool
                returnValue = handle.invokeMethod(
                        objectName,
                        "ReturnToStoragePool",
                        inArgs,
                        outArgs);

                Trace.verbose(this, "delete",
                        "Return code is: " + returnValue);

                // casting return value according to MOF
                result = ((UnsignedInt32) returnValue.getValue()).intValue();

                // A job reference is only returned when the provider runs the request
                // asynchronously. When the out argument is empty the job list stays empty, even on
                // success.
                if ((outArgs[0] != null) && (outArgs[0].getValue() != null)) {
                    // read ref to job
                    JobManagerInterface jobManager = new JobManager();
                    jobManager.init(context, null);
                    job = jobManager.get((CIMObjectPath) outArgs[0].getValue().
                            getValue(), name);

                    jobs.add(job);

                }
                // check return value (0 or 4096), return MethodCallStatus
                if ((result == 0) ||
                (result == 4096)) {
                    return new MethodCallStatus(0, jobs);
                } else {
                    Trace.verbose(this, "delete",
                            "Return code for ReturnToStoragePool is not success, it is " +
                            result);
                    return new MethodCallStatus(2, jobs);
                }

            } catch (java.lang.NullPointerException npe) {
                    Trace.verbose(this, "delete",
                    "Returned value from ReturnToPoolMethod is null. " + npe);
                // A NullPointerException anywhere in the call, including a missing service path or
                // a null return value, is reported as NULL_VALUE_RETURNED.
                throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "NullPointerException - Returned value from ReturnToPoolMethod is null.",
                    npe);

            } catch (ConfigMgmtException cme) {
                    cme.addExceptionContext(this);
                    Trace.error(this, "delete", "Failed delete--current state: " +
                    toString());
                throw cme;

            } catch (Exception e) {
                Trace.verbose(this, "delete", e);

                    throw new ConfigMgmtException("CIM_UNKNOWN_ERROR",
                    "General exception when deleting the StorageVolume ." +
                    toString(), e);
            } // end catch

        } else {
            Trace.verbose(this, "delete",
                "CIMInstance instance member variable not initialized.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "CIMInstance instance member variable not initialized.");
        }

    } // end delete()


    /**
     * This method reloads a StorageVolume.
     * (Implements interface method)
     *
     */
    public void reload()
        throws ConfigMgmtException {
        Trace.methodBegin(this, "reload");

        // Only PROPERTY_NAMES are requested. Any field in the field map whose CIM property is
        // missing from that list will not be refreshed by populate.
        CIMInstance ci =
            handle.getInstance(volumePath, false, true, false, PROPERTY_NAMES);

        Trace.verbose(this, "reload",
            "Object path of the fresh CIMInstance: " + ci.getObjectPath());

        // The instance must be set before populating, because setInstance also updates volumePath.
        // Later reloads and toString rely on volumePath.
        setInstance(ci);
        // need to populate from the instance
        CIMObjectWrapper.populate(this, getFieldMap(), ci);

        // These cached values were derived from the old instance, so they are cleared. The next
        // getter then queries them again from the freshly loaded data. poolPath is not cleared, so
        // the same pool path is reused after a reload.
        status = null;
        trayId = null;
        profileName = null;
        lun = -1;
        volumeGroups = new ArrayList();
        t4Name = null;

        t4ObjectPath = null;

        Trace.verbose(this, "reload", "Object reloaded: " + toString());
    }


    /**
     * Method getName()
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getName()
     */
    public String getName() {
        return name;
    }


    /**
     * This method retrieves the Status of the StorageVolume.
     * (Implements interface method)
     *
     * @return the status of the StorageVolume
     */
    public String getStatus()
        throws ConfigMgmtException {
        Trace.methodBegin(this, "getStatus");

        // lazy query
        if (status == null) {
            raidGroupPropertiesLookup();
        }

        return status;
    }


    /**
     * This method retrieves the StorageVolume's Tray ID.
     * (Implements interface method)
     *
     * @return a String
     */
    public String getTrayId()
        throws ConfigMgmtException {
        Trace.methodBegin(this, "getTrayId");

        // lazy query on raid group properties
        if (trayId == null) {
            raidGroupPropertiesLookup();
        }

        return trayId;
    }


    /*
     * This method returns the first  object name the StorageVolume has
     * an association to.
     *
     *
     * @param objectName an object whose related names are to be retrieved
     * @param assocClass the association class to follow
     * @param resultClass apply this filter to the result objects
     * @param role result objects in this role
     * @param resultRole resultObjects must play this role
     *
     * @return the name of the first object related to objectName
     */
    private CIMObjectPath getFirstAssociatorPath(CIMObjectPath objectName,
        String assocClass, String resultClass, String role, String resultRole)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "getFirstAssociatorPath");

        try {

                java.util.Enumeration enumeration =
                        handle.associatorNames(objectName, assocClass, resultClass, role,
                                resultRole);

            // enumerate through one and only one CIM instance
            if ((enumeration == null) || (!enumeration.hasMoreElements())) {
                Trace.verbose(this, "getFirstAssociatorPath",
                    "No instances returned.");
                throw new ConfigMgmtException("ZERO_CIM_INSTANCE_RETURNED",
                    "No instances returned in getFirstAssociatorPath() method.");
            }

            Trace.verbose(this, "getFirstAssociatorPath",
                "We have got some instances.");

            return ((CIMObjectPath) enumeration.nextElement());

        } catch (ConfigMgmtException cme) {
            cme.addExceptionContext(this);
            Trace.error(this, "getFirstAssociatorPath",
                "Failed--current state: " + toString());
            throw cme;
        }
    }


    /**
     * This method retrieves the RaidGroupName that the StorageVolume is
     * part of.
     * (Implements interface method)
     *
     * @return a String
     */
    public String getRaidGroupName()
        throws ConfigMgmtException {

        return raidGroupName;
    }


    /**
     * This method retrieves the Volume's Size.
     * (Implements interface method)
     *
     * @return the size in bytes
     */
    public BigInteger getSize() {
        // Size in bytes is block count times block size. For example, 2048 blocks of 512 bytes
        // give 1048576 bytes. Both values come from populate, so calling this before populate
        // throws a NullPointerException.
        BigInteger size = consumableBlocks.multiply(blockSize);
        Trace.verbose(this, "getSize",
            "Calculated size in bytes is: " + size);
        return size;
    }

    /**
     * This method retrieves the StorageVolume's permission setting.
     * (Implements interface method)
     *
     * @return a String
     */
    public String getVolumePermissions()
        throws ConfigMgmtException {
        Trace.methodBegin(this, "getVolumePermissions");

        return mapToAccessType(volumePermissions);
    }


    /*
     * Maps between the CIM Strings and the Access Type Strings
     *
     * @param String - the CIM Access Type String
     *
     * @return - mapped Access Type Strings
     */
    private static String mapToAccessType(String value) {
        String access = null;

        if (value != null) {
            if (value.equals("rw")) {
                access = "Read/Write";
            } else if (value.equals("ro")) {
                access = "Read-only";
            } else if (value.equals("none")) {
                access = "None";
            } else { // unknown values are passed through unchanged
                access = value;
            }
        }
        return (access);
    }

    /*
     * Sets the lun
     *
     * @param lun
     *
     */
    public void setLUN(int lun) {
        // setLUN changes deviceNumber and clears the cached LUN so that it is parsed again.
        deviceNumber = (new StringBuffer()).append("").append(lun).toString();
        this.lun = -1;
    }


    /*
     * This method lazily parses the lun from the device number.
     *
     * @return a int value representing the lun
     */
    public int getLUN()
        throws ConfigMgmtException {
        Trace.methodBegin(this, "getLUN");

        // if default lun, and not initialized before
        if ((lun == -1) && (deviceNumber != null)) {
            try {
                lun = Integer.parseInt(deviceNumber, 10);

                Trace.verbose(this, "getLUN",
                    "Lun number looked up is: " + lun);
            } catch (java.lang.NullPointerException npe) {
                Trace.verbose(this, "getLUN",
                    "NullPointerException - when trying to obtain default lun number.");

                new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "NullPointerException - when trying to obtain default lun number.",
                    npe);

            } catch (java.lang.NumberFormatException nfe) {
                Trace.verbose(this, "getLUN", nfe);

                    throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "Problems getting the lun number (parseInt method failed).",
                    nfe);
            }
        } //end if

        return lun;
    }

    /**
     * This method retrieves the volumes device ID.
     * (Implements interface method)
     *
     * @return a String
     */
    public String getDeviceID() {
        // this is a backed property, so we have already retrieved it
        // in populate (absolute query)

        return deviceID;
    }

    /**
     * Method getDeviceNumber()
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getDeviceNumber()
     */
    public String getDeviceNumber() {
        return deviceNumber;
    }

    /**
     * This method retrieves the volumes VolumeGroup.
     * (Implements interface method)
     *
     * @return a String
     */
    public String getVolumeGroup()
        throws ConfigMgmtException {
        // Each call builds a fresh group manager scoped to this volume. The result is the name of
        // the first group in the list, or null when the volume belongs to no group.
        Trace.methodBegin(this, "getVolumeGroup");

        ManageVolumeGroupsInterface mvg = ManageVolumeGroupsFactory.getManager();
        mvg.setScope(this);
        mvg.init(context, null);

        List volumeGroups = mvg.getItemList();

        Trace.verbose(this, "getVolumeGroup",
            "All VolumeGroups that volume belongs to:\n" + volumeGroups);

        String volumeGroupName = null;

        if ((volumeGroups != null) && (volumeGroups.size() > 0)) {
            volumeGroupName = ((VolumeGroupInterface) volumeGroups.get(0)).getName();
        }

        return volumeGroupName;
    }

    /**
     * This method retrieves the name of the associated T4 array.
     *
     * @return a String
     */
    public String getT4Name() throws ConfigMgmtException {
        Trace.methodBegin(this, "getT4Name");

        // lazy query
        if (t4Name == null) {
            t4PropertiesLookup();
        }

        return t4Name;
    }


    /**
     * This method looks up the name and object path of the T4 array
     * associated with this StorageVolume object.
     */
    private void t4PropertiesLookup() throws ConfigMgmtException {
        Trace.methodBegin(this, "t4PropertiesLookup");

        CIMInstance t4Instance = null;
        CIMProperty nameProp;
        String t4IPAddess;

        if (instance != null) {
            try {
                Trace.verbose(this, "t4PropertiesLookup",
                    "The StorageVolume object path is: " +
                    instance.getObjectPath());

                Enumeration enumeration =
                        handle.associators(instance.getObjectPath(),
                                "SunStorEdge_6120VolumeSystemDevice",
                                "SunStorEdge_6120Cluster", "PartComponent",
                                "GroupComponent", true, false, null);

                Trace.verbose(this, "t4PropertiesLookup",
                    "We are back from enumerating T4 instance.");

                // Exactly one array is expected. The first associated cluster instance is used,
                // and an empty result is an error.
                if ((enumeration == null) || (!enumeration.hasMoreElements())) {
                    String message =
                            "No CIM instance returned when trying to lookup T4 for the StorageVolume: " +
                            name;
                    Trace.verbose(this, "t4PropertiesLookup", message);
                    throw new ConfigMgmtException("ZERO_CIM_INSTANCE_RETURNED",
                        message);
                }

                t4Instance = (CIMInstance) enumeration.nextElement();

                Trace.verbose(this, "t4PropertiesLookup",
                    "The instance we got is: " + t4Instance);

                // Get IP address of the T4
                nameProp = t4Instance.getProperty("Name");
                // The cluster's Name property holds the array's IP address. The displayed name is
                // the host name resolved from that address.
                t4IPAddess = (String) nameProp.getValue().getValue();
                // Look up the host name according to the IP address
                t4Name = IPUtil.lookUpHostName(t4IPAddess);

                Trace.verbose(this, "t4PropertiesLookup",
                    "The T4 name we looked up: " + t4Name);

                // The object path is cached together with the name, so t4PathLookup and getT4Name
                // share one association query.
                t4ObjectPath = t4Instance.getObjectPath();
                Trace.verbose(this, "t4PropertiesLookup",
                    "The T4 CIMObjectPath we looked up: " + t4ObjectPath);

            } catch (java.lang.NullPointerException npe) {
                String message =
                        "Null returned when trying to lookup T4 for the StorageVolume: " +
                        name;

                Trace.verbose(this, "t4PropertiesLookup", message);

                throw new ConfigMgmtException("NULL_VALUE_RETURNED", message);
            } catch (ConfigMgmtException cme) {
                    cme.addExceptionContext(this);
                    Trace.error(this, "t4PropertiesLookup",
                    "Failed--current state: " + toString());
                throw cme;
            }
        } else {
            Trace.verbose(this, "t4PropertiesLookup",
                "CIMInstance instance member variable not initialized.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "CIMInstance instance member variable not initialized.");
        }

    }


    /**
     * Method getInstance()
     *
     * @return a CIMInstance object
     */
    public CIMInstance getInstance() {
        return (instance);
    }


    /**
     * This method returns the profile associated with this StorageVolume.
     * (Implements interface method)
     *
     * @return a String
     *
     */
    public String getProfileName()
        throws ConfigMgmtException {
        Trace.methodBegin(this, "getProfileName");

        // lazy query
        if (profileName == null) {
            raidGroupPropertiesLookup();
        }

        return profileName;
    }

    /* Setters */

    /**
     * Method setName()
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setVolumePermissions(String volumePermissions) {
        this.volumePermissions = volumePermissions;
    }

    /*
     * Sets the CIMInstance
     *
     * @param instance
     */
    public void setInstance(CIMInstance instance) {

        // A null instance causes a NullPointerException here, since its object path is read
        // straight away.
        this.instance = instance;
        this.volumePath = instance.getObjectPath();

    }

    /*
     * Sets the BlockSize
     *
     * @param blockSize
     */
    public void setBlockSize(BigInteger blockSize) {
        this.blockSize = blockSize;
    }

    /*
     * Sets the deviceID
     *
     * @param deviceID
     */
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * Method setDeviceNumber()
     *
     * @param deviceNumber
     */
    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    /*
     * Sets the ConsumableBlocks
     *
     * @param consumableBlocks
     */
    public void setConsumableBlocks(BigInteger consumableBlocks) {
        this.consumableBlocks = consumableBlocks;
    }

    /*
     * Sets the profileName
     *
     * @param profileName
     */
    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }


    /**
     * Setter for the raidGroupName
     *
     * @param raidGroupName
     */
    public void setRaidGroupName(String raidGroupName) {
        this.raidGroupName = raidGroupName;
    }

    /**
     * Setter for the Status
     *
     * @param status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /*
     * Sets the TrayID
     *
     * @param trayId
     */
    public void setTrayId(String trayId) {
        this.trayId = trayId;
    }


    /*
     * Sets the device number corresponding to the default LUN.
     */
    protected void setDefaultLUN(int lun)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "setDefaultLUN");

        // The number is stored as a decimal string. Upper-casing does not change decimal digits.
        this.deviceNumber = Integer.toString(lun, 10).toUpperCase();
    }


    /*
    * This method retrieves the first MappedProtocolControllerForUnit
    * reference of the volume.
    *
    * @return a CIMInstance of the MappedSCSILUN
    */
    private CIMInstance mappedSCSILUNLookup()
        throws ConfigMgmtException {
        Trace.methodBegin(this, "mappedSCSILUNLookup");

        CIMInstance scsiLUNInstance;

        if (instance != null) {
            try {

                scsiLUNInstance = null;
                Enumeration lunEnum = handle.references(instance.getObjectPath(),
                            "SunStorEdge_6120MappedProtocolControllerForUnit",
                            "Dependent", false, false, null);

                // A volume with no MappedProtocolControllerForUnit reference throws
                // CIM_INSTANCE_NOT_FOUND. Otherwise the first reference is returned.
                if ((lunEnum == null) || (!lunEnum.hasMoreElements())) {
                    Trace.verbose(this, "mappedSCSILUNLookup",
                        "MappedSCSILUN instance missing.");
                    throw new ConfigMgmtException("CIM_INSTANCE_NOT_FOUND",
                        "MappedSCSILUN instance missing.");
                }

                scsiLUNInstance = (CIMInstance) lunEnum.nextElement();

                return scsiLUNInstance;

            } catch (ConfigMgmtException cme) {
                    cme.addExceptionContext(this);
                    Trace.error(this, "mappedSCSILUNLookup",
                    "Failed--current state: " + toString());
                throw cme;
            }
        } else {
            Trace.verbose(this, "mappedSCSILUNLookup",
                "CIMInstance instance member variable not initialized.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "CIMInstance instance member variable not initialized.");
        } // end

    }

    /*
     * This method returns the AccessControlInformation instance for the
     * default Access Control Group.
     *
     * @return SunStorEdge_6120AccessControlInformation CIM Instance.
     */
    private CIMInstance defaultACILookup()
        throws ConfigMgmtException {
        Trace.methodBegin(this, "defaultACILookup");

        Enumeration enumeration;

        if (instance != null) {
            try {
                CIMInstance ci = null;

                // get volume group list
                Trace.verbose(this, "defaultACILookup",
                    "Trying to get AuthorizationViewSCSIController instance.");

                // lookup SunStorEdge_6120AuthorizationViewSCSIController
                 enumeration =
                            handle.associators(instance.getObjectPath(),
                                    "SunStorEdge_6120MappedProtocolControllerForUnit",
                                    "SunStorEdge_6120AuthorizationViewSCSIController",
                                    "Dependent", "Antecedent",
                                    true, false, VolumeGroup.PROPERTY_NAMES);

                // This walks the controllers the volume is mapped to and looks for the one whose
                // DefaultGlobalAccess is true. The enumeration variable is then reused for that
                // controller's AccessControlInformation instances.
                while (enumeration.hasMoreElements()) {
                    // Get AuthorizationViewSCSIController with DefaultGlobalAccess true;
                    ci = (CIMInstance) enumeration.nextElement();

                    Trace.verbose(this, "defaultACILookup",
                        "Controller instance: " + ci.getObjectPath());

                    // only the controller with default global access is of interest
                    if (((Boolean) ci.getProperty("DefaultGlobalAccess").getValue()
                                         .getValue()).booleanValue()) {
                        Trace.verbose(this, "defaultACILookup",
                             "We found instance with DefaultGlobalAccess=true.");

                        // try lookup SunStorEdge_6120AuthorizationTarget

                        enumeration =
                                handle.associators(ci.getObjectPath(),
                                        "SunStorEdge_6120AuthorizationTarget",
                                        "SunStorEdge_6120AccessControlInformation",
                                        "Dependent", "Antecedent",
                                        true, false, Binding.PROPERTY_NAMES);

                        while (enumeration.hasMoreElements()) {

                            ci = (CIMInstance) enumeration.nextElement();

                            Trace.verbose(this, "defaultACILookup",
                                "AccessControlInfo instance: " +
                                ci.getObjectPath());

                            // AccessControlInfo instance which has a referenceNames
                            // to AuthorizationSubject instance(Initiator group) is
                            // not default
                            Enumeration referenceInstances =
                                    handle.referenceNames(ci.getObjectPath(),
                                            "SunStorEdge_6120AuthorizationSubject",
                                            "Antecedent");

                            if ((referenceInstances == null) ||
                                    (!referenceInstances.hasMoreElements())) {

                                return ci;
                            }

                        }

                    }

                }

                //If reach this line, there are 2 cases
                // 1. The enumeration's Instance does not meet the conditions
                // 2. There is no instance in the enumeration
                Trace.verbose(this, "defaultACILookup",
                    "None of the instances was not appropriate.");
                throw new ConfigMgmtException("CIM_INSTANCE_NOT_FOUND",
                    "Problems getting the default AccessControlInfo.");
            } catch (java.lang.NullPointerException npe) {
                Trace.verbose(this, "defaultACILookup",
                    "NullPointerException - When trying to get default AccessControlInfo.");

                throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "Problems trying to get default AccessControlInfo.", npe);

            } catch (ConfigMgmtException cme) {
                cme.addExceptionContext(this);
                Trace.error(this, "defaultACILookup",
                    "Failed-current state: " + toString());
                throw cme;
            }
        } else {
            Trace.verbose(this, "defaultACILookup",
                "CIMInstance instance member variable not initialized.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "CIMInstance instance member variable not initialized.");
        } // end
    }


    /*
     * This method looks up and stores a CIMObjectPath for the T4 Array
     * associated with this instance.
     *
     * @return a CIMObjectPath
     */
    private CIMObjectPath t4PathLookup()
        throws ConfigMgmtException {
        Trace.methodBegin(this, "t4PathLookup");

        // The path is looked up only once per load and cleared by reload. Later calls return the
        // cached path.
        if (t4ObjectPath == null) {
            t4PropertiesLookup();
        }

        return t4ObjectPath;
    }


    /**
     * This method removes the associated StorageVolume from all of the
     * non-default VolumeGroups that it is a member of.
     * (Implements interface method)
     *
     */
    public void removeFromAllGroups()
        throws ConfigMgmtException {
        Trace.methodBegin(this, "removeFromAllGroups");

        VolumeGroup volumeGroup;

        if (instance != null) {
            try {
                // lookup SunStorEdge_6120AuthorizationViewSCSIController
                Enumeration enumeration =
                        handle.associators(instance.getObjectPath(),
                                "SunStorEdge_6120MappedProtocolControllerForUnit",
                                "SunStorEdge_6120AuthorizationViewSCSIController",
                                "Dependent", "Antecedent", true, false,
                                VolumeGroup.PROPERTY_NAMES);

                // When the volume is mapped to no controller at all, this is not an error. The
                // method only logs and returns.
                if ((enumeration != null) && enumeration.hasMoreElements()) {

                    while (enumeration.hasMoreElements()) {
                        // Get AuthorizationViewSCSIController instance;
                        CIMInstance ci = (CIMInstance) enumeration.nextElement();
                        Trace.verbose(this, "removeFromAllGroups",
                            "Controller instance: " + ci);

                        // the default volume group is left untouched
                        if (!((Boolean) (ci.getProperty("DefaultGlobalAccess")
                                                   .getValue()).getValue()).booleanValue()) {
                            // not a default volume group: remove the volume from it

                            volumeGroup = new VolumeGroup();

                            volumeGroup.setInstance(ci);
                            volumeGroup.init(this.context);

                            CIMObjectWrapper.populate(volumeGroup,
                                    volumeGroup.getFieldMap(), ci);

                            // make call to delete volume from group
                            volumeGroup.deleteVolumeFromGroup(this);

                        }

                    } // end while

                    Trace.verbose(this, "removeFromAllGroups",
                        "Successfully removed volume from all groups.");
                } else {
                    Trace.verbose(this, "removeFromAllGroups",
                        "No instance returned when trying to remove StorageVolume from all groups.");
                }
            } catch (java.lang.NullPointerException npe) {
                Trace.verbose(this, "removeFromAllGroups",
                    "NullPointerException - Returned value is null in removeFromAllGroups method.");

                throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "NullPointerException - Returned value is  null in removeFromAllGroups method.",
                    npe);

            } catch (ConfigMgmtException cme) {
                cme.addExceptionContext(this);
                Trace.error(this, "removeFromAllGroups",
                    "Failed--current state: " + toString());
                throw cme;
            }
        } else {
            Trace.verbose(this, "removeFromAllGroups",
                "CIMInstance instance member variable not initialized.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "CIMInstance instance member variable not initialized.");
        } // end
    }


    /*
     * This method retrieves multiple properties of an associated RaidGroup.
     * These include status, profileName and trayId.
     */
    private void raidGroupPropertiesLookup()
        throws ConfigMgmtException {
        Trace.methodBegin(this, "raidGroupPropertiesLookup");

        try {

            CIMInstance ci = null;

            // The first call finds the pool through the AllocatedFromStoragePool association and
            // caches its path. Later calls fetch that pool directly by path, which avoids another
            // association walk and still returns fresh pool data.
            if (poolPath == null) {
                Enumeration enumeration =
                        handle.associators(instance.getObjectPath(),
                                "SunStorEdge_6120AllocatedFromStoragePool",
                                "SunStorEdge_6120StoragePool", "Dependent",
                                "Antecedent", true, false, null);

                if ((enumeration == null) || (!enumeration.hasMoreElements())) {
                    Trace.verbose(this, "raidGroupPropertiesLookup",
                        "No instance returned when trying to get raidGroupProperties.");

                    throw new ConfigMgmtException("ZERO_CIM_INSTANCE_RETURNED",
                        "Problems getting the raidGroupProperties.");
                }

                // assuming only 1 raid group can be returned - or choose first
                ci = (CIMInstance) enumeration.nextElement();
                poolPath = ci.getObjectPath();

                // Dumping the whole instance is costly, so it is only built when tracing is
                // enabled.
                if (Trace.isTraceEnabled(this)) {
                    Trace.verbose(this, "raidGroupPropertiesLookup",
                        "Instance we got: " + ci);
                }

            } else {
                ci = handle.getInstance(poolPath, false, true, false, null);

                if (Trace.isTraceEnabled(this)) {
                    Trace.verbose(this, "raidGroupPropertiesLookup",
                        "Fresh StoragePool CIMInstance we've got: " + ci);
                }

            }

            // populate temporary raid group
            RaidGroup raidGroup = loadRaidGroup(ci);

            // status, profileName and trayId are all filled in by one lookup. A getter whose field
            // is still null therefore refreshes the other two fields as well.
            status = raidGroup.getStatus();

            profileName = raidGroup.getProfileName();

            trayId = raidGroup.getTrayId();

            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this, "raidGroupPropertiesLookup",
                    "RaidGroup we looked up has:\n status <" + status +
                    "> \n profile name <" + profileName + "> \n tray id <" + trayId +
                    ">.");
            }

        } catch (java.lang.NullPointerException npe) {
            Trace.verbose(this, "raidGroupPropertiesLookup",
                "Null returned when trying to get raidGroupProperties.");

            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "Problems getting the raidGroupProperties.", npe);

        } catch (ConfigMgmtException cme) {
            cme.addExceptionContext(this);
            Trace.error(this, "raidGroupPropertiesLookup",
                "Failed--current state: " + toString());
            throw cme;
        }
    }


    /*
     * This method load a RaidGroup Object from a CIMInstance
     *
     * @return a RaidGroup Object.
     */
    private RaidGroup loadRaidGroup(CIMInstance cimInstance)
        throws ConfigMgmtException {
        final String methodName = "loadRaidGroup";
        Trace.methodBegin(this, methodName);

        // The RaidGroup is temporary and used only to read derived properties. It is populated
        // with the map elements that ManageRaidGroups generates, so it reads the same fields a
        // managed raid group would.
        RaidGroup raidGroup = new RaidGroup();
        raidGroup.init(context);

        raidGroup.setCIMInstance(cimInstance);

        ArrayList propMapList = ManageRaidGroups.generateRaidGroupMapElements();

        CIMObjectWrapper.populate(raidGroup, propMapList, cimInstance);

        // The map list is stored on the raid group after populate, so the raid group keeps the
        // same mapping it was loaded with.
        raidGroup.setMapElementList(propMapList);

        Trace.verbose(this, methodName, "Loaded raid group: " +
            raidGroup.getName());

        return raidGroup;
    }

    /**
     * This method checks whether this StorageVolume is a mappedMember of a
     * non-default VolumeGroup.
     * (Implements interface method)
     *
     * @return true if the volume is mapped
     */
    public boolean isAlreadyMember()
        throws ConfigMgmtException {
        final String methodName = "isAlreadyMember";
        boolean result = false;
        java.util.Enumeration lunEnum;

        Trace.methodBegin(this, methodName);

        // Membership can only be checked against a loaded instance, so an uninitialized object
        // throws instead of returning false.
        if (instance != null) {
            try {
                lunEnum =
                    handle.references(instance.getObjectPath(),
                                "SunStorEdge_6120MappedProtocolControllerForUnit",
                                "Dependent", false, false, null);

                // A volume with no MappedProtocolControllerForUnit reference at all is treated as
                // an error, not as "not a member", so callers get an exception instead of false.
                if ((lunEnum == null) || (!lunEnum.hasMoreElements())) {
                    Trace.verbose(this, methodName,
                        "Default MappedSCSILUN instance missing.");
                    throw new ConfigMgmtException("CIM_INSTANCE_NOT_FOUND",
                        "Default MappedSCSILUN instance missing.");
                }

                // Only the first reference is consumed here. Every mapped volume is expected to
                // have one default reference, so a second reference means the volume is also
                // mapped into a non-default group. One reference gives false, two or more give
                // true, and none throws.
                lunEnum.nextElement();

                if (lunEnum.hasMoreElements()) { // non-default is present
                    result = true;
                }

                return result;

            } catch (ConfigMgmtException cme) {
                cme.addExceptionContext(this);
                Trace.error(this, methodName,
                    "Failed--current state: " + toString());
                throw cme;
            }

        } else {
            Trace.verbose(this, methodName,
                    "CIMInstance instance member variable not initialized.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "CIMInstance instance member variable not initialized.");
        }
    }

    /**
     * This method returns a Collection used for mapping CIM MOF properties
     * to the fields of this object.
     *
     * @return the Collection of MapElements.
     */
    public Collection getFieldMap() {
        Trace.methodBegin(this, "getFieldMap");

        // The map is built once and reused. Its order and indexes define which CIM property feeds
        // which field during populate and save.
        if (null == fieldMap) {
            fieldMap = new ArrayList();

            // The name comes from entry 0 of the OtherIdentifyingInfo array.
            fieldMap.add(new MapStringArrayToString("name", "OtherIdentifyingInfo",
                    true, false, 0));

            fieldMap.add(new MapElement("deviceID", "DeviceID",
                    true, false));

            fieldMap.add(new MapElement("blockSize", "BlockSize",
                    true, false));

            fieldMap.add(new MapElement("consumableBlocks",
                    "ConsumableBlocks", true, false));

            // deviceNumber is the only entry with the last flag set to true and the third flag set
            // to false, which separates it from the identity fields.
            fieldMap.add(new MapElement("deviceNumber",
                    "DeviceNumber", false, true));

            // The access type is read from index 0 of AccessType.
            fieldMap.add(new MapElement("volumePermissions",
                    "AccessType", false, false, 0));

            // the raid group name is kept in the second entry of
            // OtherIdentifyingInfo
            fieldMap.add(new MapElement("raidGroupName",
                    "OtherIdentifyingInfo", true, false,
                    1));
        }

        return fieldMap;
    }


    /**
     * This method provides a toString representation of a StorageVolume.
     * (Implements interface method)
     *
     * @return toString representation of an Object.
     */
    public String toString() {

        StringBuffer strBuf = new StringBuffer();

        strBuf.append(
            "StorageVolume with:\n CIMObjectPath: "
        ).append(volumePath)
         .append(
            "\n name: "
        ).append(name)
         .append(
            "\n status: "
        ).append(status)
         .append(
            "\n volumePermissions: "
        ).append(volumePermissions)
         .append(
            "\n raidGroupName: "
        ).append(raidGroupName)
         .append(
            "\n trayId: "
        ).append(trayId)
         .append(
            "\n deviceID: "
        ).append(deviceID)
         .append(
            "\n LUN: "
        ).append(lun)
         .append(
            "\n deviceNumber: "
        ).append(deviceNumber)
         .append(
            "\n blockSize: "
        ).append(blockSize)
         .append(
            "\n consumableBlocks: "
        ).append(consumableBlocks)
         .append(
            "\n number of volumeGroups: "
        ).append(volumeGroups.size())
         .append(
            "\n t4Name: "
        ).append(t4Name);

        return strBuf.toString();
    }

    /**
     * Method getDescription()
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getDescription()
     */
    public String getDescription() {
        return null;
    }

    /**
     * Method getStoragePoolName()
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getStoragePoolName()
     */
    public String getStoragePoolName() {
        return null;
    }

    /**
     * Method getStorageDomainName()
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getStorageDomainName()
     */
    public String getStorageDomainName() {
        return null;
    }

    /**
     * Method getVolumeGroupName
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getVolumeGroupName()
     */
    public String getVolumeGroupName() {
        return null;
    }

    /**
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getState()
     */
    public int getState() {
        return 0;
    }

    /**
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getCondition()
     */
    public int getCondition() {
        return 0;
    }

    /**
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getWwn()
     */
    public String getWwn() {
        return null;
    }

    /**
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getType()
     */
    public String getType() {
        return null;
    }

    /**
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getCapacity()
     */
    public BigInteger getCapacity() {
        return null;
    }

    /**
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getCreationDate()
     */
    public Date getCreationDate() {
        return null;
    }

    /**
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getSnapshotPoolSize()
     */
    public int getSnapshotPoolSize() {
        return 0;
    }

    /**
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getSnapshotPoolPercentFull()
     */
    public int getSnapshotPoolPercentFull() {
        return 0;
    }

    /**
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getNumberOfSnapshots()
     */
    public int getNumberOfSnapshots() throws ConfigMgmtException {
        return 0;
    }

    /**
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getKey()
     */
    public Collection getKey() {
        return null;
    }

    /**
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getAssociatedVDisks()
     */
    public ArrayList getAssociatedVDisks() throws ConfigMgmtException {
        return null;
    }

    /**
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getAssociatedSnapShots()
     */
    public ArrayList getAssociatedSnapShots() throws ConfigMgmtException {
        return null;
    }

    /**
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getInitiatorMappings()
     */
    public ArrayList getInitiatorMappings() throws ConfigMgmtException {
        return null;
    }

    /**
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#getInitiatorMapping()
     */
    public InitiatorVolumeMappingInterface getInitiatorMapping(String initiatorName) throws ConfigMgmtException, ItemNotFoundException {
        return null;
    }

    /**
     * Method setDescription()
     *
     * @param description
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#setDescription()
     */
    public void setDescription(String description) throws BadParameterException {
    }

    /**
     * Method setVolumeGroupName()
     *
     * @param volumeGroupName
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#setVolumeGroupName()
     */
    public void setVolumeGroupName(String volumeGroupName) throws BadParameterException {
    }

    /**
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#createMapping(InitiatorVolumeMappingInterface)
     */
    public MethodCallStatus createMapping(InitiatorVolumeMappingInterface mapping) throws ConfigMgmtException {
        return null;
    }

    /**
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#createMapping(int, Set, InitiatorInterface)
     */
    public MethodCallStatus createMapping(int lun, Set permissions, InitiatorInterface initiator) throws ConfigMgmtException {
        return null;
    }

    /**
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#createMapping(Set, InitiatorInterface)
     */
    public MethodCallStatus createMapping(Set permissions, InitiatorInterface initiator) throws ConfigMgmtException {
        return null;
    }

    /**
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#removeMapping(InitiatorInterface)
     */
    public MethodCallStatus removeMapping(InitiatorInterface initiator) throws ConfigMgmtException, ItemNotFoundException {
        return null;
    }

    /**
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#extend()
     */
    public MethodCallStatus extend(BigInteger size) throws ConfigMgmtException, BadParameterException {
        return null;
    }

    /**
     * Method createSnapshot()
     *
     * @param name
     * @param snapNum
     * @param snapChange
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#createSnapshot(String, int, int)
     */
    public MethodCallStatus createSnapshot(String name, int snapNum, int snapChange) throws ConfigMgmtException, BadParameterException {
        return null;
    }

    /**
     * Method deleteSnapshot()
     *
     * @param key
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#deleteSnapshot()
     */
    public MethodCallStatus deleteSnapshot(Collection key) throws ConfigMgmtException, ItemNotFoundException {
        return null;
    }

    /**
     * Method resetSnapshot()
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#resetSnapshot()
     */
    public MethodCallStatus resetSnapshot() throws ConfigMgmtException {
        return null;
    }

    /**
     * Method removeSnapshotPool()
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface#removeSnapshotPool()
     */
    public MethodCallStatus removeSnapshotPool() throws ConfigMgmtException {
        return null;
    }

    public boolean isSnapshot() {
        return false;
    }

    public int getRedundancyType() {
        return 0;
    }

    public boolean isMirrorComponent() {
        return false;
    }
}
