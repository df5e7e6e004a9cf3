package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerFactory;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.RaidSetGroup;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim.StorageArray;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;

/**
 * This is the implementation of the <CODE>StoragePoolInterface</CODE>
 * for CIM based object model. Encapsulates the state in a <CODE>StoragePool</CODE>
 * instance.
 * <p>
 * An instance of this class stores values for a StoragePool instance. The attributes
 * stored in this class are popname, description, totalCapacity,
 * unallocatedCapacity, and key.
 *
 * @see StoragePoolInterface
 */
public class StoragePool
    implements StoragePoolInterface {

    /**
     * The config context used for persistence access and other config data.
     */
    private ConfigContext context;

    /**
     * The CIMOM handle wrapper object.
     */
    private CIMOMHandleWrapper handle;

    /**
     * The list of VDisks associated with this StoragePool instance.
     */
    private ArrayList vdisks;

    /**
     * The instanceID for this instance.
     */
    private String instanceID;
    /**
     * List of field/attribute mapping for this instance.
     */
    private ArrayList fieldMap;
    /**
     * This instance's key.
     */
    private Collection keyProperties;



    /**
     * The <CODE>CIMInstance</CODE> representing this pool.
     */
    private CIMInstance instance;

    /**
     * The <CODE>CIMObjectPath</CODE> representing this pool.
     */
    private CIMObjectPath objectPath;

    private CIMObjectPath capObjectPath;
    private CIMObjectPath domainObjectPath;
    private String name;
    private String description;
    private String profileName = null;
    private StorageProfile profile = null;

    private String domainName = null;
    private StorageDomain domain;
    private BigInteger totalCapacity;
    private BigInteger allocatedCapacity;
    private BigInteger unallocatedCapacity;
    private boolean deletable = true;

    public void init(ConfigContext context) throws ConfigMgmtException {
        Trace.methodBegin(this, "init");

        if (context == null) {
            Trace.error(this, "init", "ConfigContext object is null.");
            throw new ConfigMgmtException(
                "NULL_VALUE_RETURNED",
                "ConfigContext object is null.");
        }

        this.context = context;
        this.handle = context.getClient();

        if (handle == null) {
            Trace.error(this, "init", "CIMOMHandleWrapper object is null.");
            throw new ConfigMgmtException(
                "NULL_VALUE_RETURNED",
                "CIMOMHandleWrapper object is null.");
        }
    }

    public void save() throws ConfigMgmtException {
        Trace.methodBegin(this, "save");

        // Save reads from the CIMInstance and writes out the changes, handled by the CIMObjectWrapper.
        CIMObjectWrapper.save(this, getFieldMap(), instance, handle);

        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "save", "Object saved: " + this.toString());
        }
    }

    // Handles BusinessObject reload.
    public void reload() throws ConfigMgmtException {
        Trace.methodBegin(this, "reload");
        CIMInstance ci = handle.getInstance(objectPath,
                                        false,
                                        true,
                                        false,
                                        ConstantsEnt.StoragePoolProperties.PROP_LIST);

        // Reset profile name and domain name
        this.domainName = null;
        // Setting profileName to null while capObjectPath is set also forces
        // getAssociatedStorageCapabilities to run its query again, but only if it is called while
        // capObjectPath is null.
        this.profileName = null;
        this.domain = null;

        // The domain and profile caches are cleared first so the lazy getters re-query them.
        // domainObjectPath, capObjectPath and profile are kept, so getAssociatedDomain takes its
        // refetch-by-path branch, and getStorageWithHints returns the old profile and restores
        // profileName from it.
        setInstance(ci);
        CIMObjectWrapper.populate(this, getFieldMap(), ci);
        this.loadKeys();
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "reload", "Object reloaded: " + this.toString());
        }

    }

    /**
     * Returns an empty string instead of null, so callers can compare names directly.
     */
    public String getName() {
        Trace.methodBegin(this, "getName");
        if (name == null) {
            return "";
        } else {
            return name;
        }
    }

    public String getDescription() {
        Trace.methodBegin(this, "getDescription");
        if (description == null) {
            return "";
        } else {
            return description;
        }
    }

    public String getProfileName() {
        final String METHOD = "getProfileName";
        Trace.methodBegin(this, "getProfileName");
        // use getStorageWithHints
        if (profileName == null) {
            // retrieve hints
            try {
                getStorageWithHints();
            } catch (ConfigMgmtException cme) {
                Trace.error(this, METHOD, "Error retrieving StorageProfile Name.");
                profileName = "";
            }
        }
        Trace.methodEnd(this, "getProfileName");
        return profileName;
    }

    public String getStorageDomainName() {
        Trace.methodBegin(this, "getStorageDomainName");
        if (domainName == null) {
            try {
                getAssociatedDomain();
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "getStorageDomainName", "Error retrieving StorageDomain Name.");
                domainName = "";
            }
        }
        return domainName;
    }

    public StorageDomainInterface getStorageDomain() {
        final String METHOD = "getStorageDomain";
        Trace.methodBegin(this, METHOD);
        if (domain == null) {
            // If the lookup fails or finds no domain, this returns null. After a reload the
            // domain is refetched from its stored object path.
            try {
                getAssociatedDomain();
            } catch (ConfigMgmtException cme) {
                Trace.error(this, METHOD, "Error retrieving StorageDomain instance.");
            }
        }
        Trace.methodEnd(this, METHOD);
        return domain;
    }

    public BigInteger getStorageCapacity() {
        Trace.methodBegin(this, "getStorageCapacity");
        return totalCapacity;
    }

    public BigInteger getAllocatedCapacity() {
        Trace.methodBegin(this, "getAllocatedCapacity");
        // Allocated capacity is derived rather than stored. For example, a total of 1000 and an
        // unallocated amount of 400 give 600. Both fields must be populated first, or this throws
        // NullPointerException.
        return totalCapacity.subtract(unallocatedCapacity);
    }

    public BigInteger getUnAllocatedCapacity() {
        Trace.methodBegin(this, "getUnAllocatedCapacity");
        return unallocatedCapacity;
    }

    public boolean isInUse() {
        Trace.methodBegin(this, "isInUse");
        BigInteger zero = new BigInteger("0");

        Trace.verbose(this, "isInUse", "Checking if StoragePool is in use based on AllocatedCapacity.");

        // A pool counts as in use whenever total minus unallocated is not exactly zero. This
        // includes a negative result if the CIMOM reports more remaining space than total space.
        if (getAllocatedCapacity().equals(zero)) {
            return false;
        } else {
            return true;
        }
    }

    public Collection getKey() {
        Trace.methodBegin(this, "getKey");
        return keyProperties;
    }

    /**
     * The result is cached after the first non-empty query. An empty result is not cached, so each
     * call queries again and returns a new empty list. Callers receive the cached list itself, not
     * a copy.
     */
    public ArrayList getAssociatedVDisks() throws ConfigMgmtException {
        Trace.methodBegin(this, "getAssociatedVDisks");
        if (vdisks != null) {
            Trace.methodEnd(this, "getAssociatedVDisks");
            return vdisks;
        }

        try {
            Trace.verbose(this, "getAssociatedVDisks", "Querying CIM for associated VDisks.");
            Enumeration enumeration = handle.associators(
                                        instance.getObjectPath(),
                                            "SunStorEdge_DSPConcreteComponent",
                                            "SunStorEdge_DSPStorageExtent",
                                            "GroupComponent",
                                            "PartComponent",
                                            true,
                                            false,
                                            ConstantsEnt.StorageExtentProperties.PROP_LIST);
            Trace.verbose(this, "getAssociatedVDisks", "Returned from querying CIM for VDisks.");

            // Check for VDisk instances
            if (enumeration != null && enumeration.hasMoreElements()) {
                Trace.verbose(this, "getAssociatedVDisks", "VDisk Instances Found.");

                vdisks = new ArrayList();

                // Need to create a Java object for each instance.
                while (enumeration.hasMoreElements()) {
                    CIMInstance ci = (CIMInstance) enumeration.nextElement();
                    CIMProperty cimProp = ci.getProperty("ExtentStatus");
                    CIMValue cVal = cimProp.getValue();
                    // Properties that are null or missing raise a NullPointerException, which the
                    // catch below wraps as NULL_VALUE_RETURNED. An empty status array skips the
                    // extent.
                    java.util.Vector vals = (java.util.Vector) cVal.getValue();
                    if (vals != null && vals.size() > 0) {
                        javax.wbem.cim.UnsignedInt16 extStatus = (javax.wbem.cim.UnsignedInt16) vals.get(0);
                        // only extents whose first status value is 2 are taken
                        if (extStatus.intValue() == 2) {
                            Trace.verbose(this, "getAssociatedVDisks", "Creating VDisk Java object.");

                            VDisk vd = new VDisk();

                            vd.setInstance(ci);
                            vd.init(context);
                            CIMObjectWrapper.populate(vd, vd.getFieldMap(), ci);
                            vd.loadKeys();
                            vdisks.add(vd);

                            if (Trace.isTraceEnabled(this)) {
                                Trace.verbose(this, "getAssociatedVDisks", "The instance added to the list: " + vd);
                            }
                        }
                    }
                }
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getAssociatedVDisks", "Failed: " + cme);
            throw cme;
        } catch (java.lang.NullPointerException npe) {
            // Check for values returned with a NULL value
            Trace.error(this, "getAssociatedVDisks",
                        "NullPointerException - Null returned when trying to obtain all "
                        + "the VDisk instances: " + npe);
            throw new ConfigMgmtException(
                        "NULL_VALUE_RETURNED",
                        "NullPointerException - Problems getting all the VDisk instances.", npe);
        } catch (Exception e) {
            // Any and all exceptions
            Trace.error(this, "getAssociatedVDisks",
                        "Exception - Exception thrown when trying to obtain all "
                        + "the VDisk instances: " + e);
            throw new ConfigMgmtException(
                        "error.systemError",
                        "Exception - Problems getting all the VDisk instances.", e);
        }

        // If there are no VDisks in the list, return
        if (vdisks == null) {
            Trace.methodEnd(this, "getAssociatedVDisks");
            return new ArrayList();
        } else {
            Trace.methodEnd(this, "getAssociatedVDisks");
            return vdisks;
        }
    }

    public List getArrayControllers() throws ConfigMgmtException {
        final String METHOD = "getArrayControllers";
        Trace.methodBegin(this, METHOD);
        // use associated vdisks to find StorageArray instances
        ArrayList acInstances = null;
        // After this call vdisks can still be null when no extents match, and then the method
        // returns null instead of an empty list.
        if (vdisks == null) {
            getAssociatedVDisks();
        }
        if (vdisks != null) {
            int size = vdisks.size();
            Trace.verbose(this, METHOD, "Num of vdisks: " + size);

            acInstances = new ArrayList();
            ArrayList acIds = new ArrayList();
            for (int i = 0; i < size; i++) {
                VDisk vdisk = (VDisk) vdisks.get(i);
                StorageArray storArray = (StorageArray) vdisk.getArrayController();
                if (storArray == null) {
                    Trace.verbose(this, METHOD, "StorageArray is null: ");
                } else {
                    Trace.verbose(this, METHOD, "StorageArray id:" + storArray.getArrayID());
                    // check for dup
                    if (!acIds.contains(storArray.getArrayID())) {
                        acInstances.add(storArray);
                        acIds.add(storArray.getArrayID());
                    }
                }
            }
        }
        Trace.methodEnd(this, METHOD);
        return acInstances;
    }

    public ArrayList getAssociatedVolumes() throws ConfigMgmtException {
        Trace.methodBegin(this, "getAssociatedVolumes");
        ManageStorageVolumes msv = new ManageStorageVolumes();
        msv.init(context, null);
        ArrayList items = new ArrayList();

        // Get all the items associated with this StoragePool
        items = msv.getItemsByStoragePool(this);
        return items;
    }

    public String getPopname() {
                Trace.methodBegin(this, "getPopname");
                if (name == null) {
                        return "";
                } else {
                        return name;
                }
    }

    public String getInstanceID() {
        Trace.methodBegin(this, "getInstanceID");
        return instanceID;
    }

    public CIMInstance getInstance() {
        Trace.methodBegin(this, "getInstance");
        return instance;
    }

    private void getAssociatedStorageCapabilities() throws ConfigMgmtException {
        final String METHOD = "getAssociatedStorageCapabilities";
        Trace.methodBegin(this, METHOD);

        // the assoc StorageCapabilities is needed to create the Goal setting.

        // if this has already been set, no need to
        if (capObjectPath != null && profileName != null) {
            Trace.verbose(this, METHOD, "Associated Storage Capacilities already loaded.");
            return;
        }

        try {
            Trace.verbose(this, METHOD, "Querying CIM for associated StorageCapabilities.");
            Enumeration enumeration = handle.associators(
                        objectPath,
                        "SunStorEdge_DSPElementCapabilities",
                        "SunStorEdge_DSPStorageCapabilities",
                        "ManagedElement",
                        "Capabilities",
                        true,
                        false,
                        ConstantsEnt.StorageCapabilitiesProperties.PROP_LIST);
            Trace.verbose(this, METHOD, "Returned from querying CIM for associated StorageCapabilities.");

            // Check for StorageCapabilities instances
            if (enumeration != null && enumeration.hasMoreElements()) {
                Trace.verbose(this, METHOD, "StorageCapabilities Instance Found.");

                // Keep the object path of the last instance returned.
                while (enumeration.hasMoreElements()) {
                    CIMInstance ci = (CIMInstance) enumeration.nextElement();

                    // grab the object path for construction of the setting later.
                    capObjectPath = ci.getObjectPath();
                }
            } else {
                Trace.verbose(this, METHOD, "No StorageCapabilities Found");
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, METHOD, "Failed: " + cme);
            throw cme;
        } catch (java.lang.NullPointerException npe) {
            // Check for values returned with a NULL value
            Trace.error(this, METHOD,
                        "NullPointerException - Null returned when trying to obtain "
                        + "associated StorageCapabilities: " + npe);
            throw new ConfigMgmtException(
                        "NULL_VALUE_RETURNED",
                        "NullPointerException - Problems getting associated StorageCapabilities.", npe);
        } catch (Exception e) {
            // Any and all exceptions
            Trace.error(this, METHOD,
                        "Exception - Exception thrown when trying to obtain associated "
                        + "StorageCapabilities: " + e);
            throw new ConfigMgmtException(
                        "error.systemError",
                        "Exception - Problems getting associated StorageCapabilities.", e);
        }
    }

    private void getAssociatedDomain() throws ConfigMgmtException {
        final String METHOD = "getAssociatedDomain()";
        Trace.methodBegin(this, METHOD);

        // if we already have the domain and the name no need to continue
        if (domainObjectPath != null && domainName != null) {
            // already done
            Trace.verbose(this, METHOD, "Already retrieved domain object path.");
            return;
        }
        try {
            /*
            * Two possibilities.
            * A. We have already retrieved the obj path for the domain but the name
            * is blank, so we retrieve the name from the instance given the obj path.
            * B. We have not yet retrieved the obj path, so just query the CIMOM.
            */
            if ((domainName == null || domainName.length() == 0) && domainObjectPath != null) {
                Trace.verbose(this, METHOD, "Getting domain name from existing object path.");

                CIMInstance domainInst = handle.getInstance(
                    domainObjectPath,
                    false,
                    true,
                    false,
                    ConstantsEnt.SDProperties.SD_PROP_LIST);

                ManageStorageDomains mgmtDomain = new ManageStorageDomains();
                mgmtDomain.init(context, null);
                domain = mgmtDomain.loadSDProperties(domainInst);
                CIMProperty cp = domainInst.getProperty("ElementName");
                domainName = (String) cp.getValue().getValue();
                Trace.verbose(this, METHOD, "Reloaded domainName as: " + domainName);
                return;
            }

            Trace.verbose(this, METHOD, "Querying CIM for associated StorageDomain.");
            Enumeration enumeration = handle.associators(
                        objectPath,
                        "SunStorEdge_DSPHostedStoragePool",
                        "SunStorEdge_DSPStorageDomain",
                        "PartComponent",
                        "GroupComponent",
                        true,
                        false,
                        ConstantsEnt.SDProperties.SD_PROP_LIST);
            Trace.verbose(this, METHOD, "Returned from querying CIM for associated StorageDomain.");

            // Check for StorageDomain instance ( should only be one of these)
            if (enumeration != null && enumeration.hasMoreElements()) {
                Trace.verbose(this, METHOD, "StorageDomain Instance Found.");
                CIMInstance ci = (CIMInstance) enumeration.nextElement();

                // remember the object path of the domain.
                domainObjectPath = ci.getObjectPath();

                // now that we have the object, have the manager create the java instance.
                ManageStorageDomains mgmtDomain = new ManageStorageDomains();
                mgmtDomain.init(context, null);
                domain = mgmtDomain.loadSDProperties(ci);
                domainName = domain.getName();
            } else {
                Trace.verbose(this, METHOD, "No StorageDomain Found");
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, METHOD, "Failed: " + cme);
            throw cme;
        } catch (java.lang.NullPointerException npe) {
            // Check for values returned with a NULL value
            Trace.error(this, METHOD,
                        "NullPointerException - Null returned when trying to obtain "
                        + "associated StorageDomain name: " + npe);
            throw new ConfigMgmtException(
                        "NULL_VALUE_RETURNED",
                        "NullPointerException - Problems getting associated StorageDomain name.", npe);
        }
    }

    private StorageProfile getStorageWithHints() throws ConfigMgmtException {
        final String METHOD = "getStorageWithHints";
        Trace.methodBegin(this, METHOD);

        // return the profile if it has already been loaded.
        if (profile != null) {
            profileName = profile.getName();
            return profile;
        }

        try {
            // grab the Settings
            Trace.verbose(this, METHOD, "Querying CIM for associated StorageWithHints.");
            Enumeration enumeration = handle.associators(
                        objectPath,
                        "SunStorEdge_DSPElementSettingData",
                        "SunStorEdge_StorageSettingWithHints",
                        "ManagedElement",
                        "SettingData",
                        true,
                        false,
                        null);
            Trace.verbose(this, METHOD, "Returned from querying CIM for associated StorageWithHints.");

            // check for instances
            if (enumeration == null || !(enumeration.hasMoreElements())) {
                Trace.error(this, "getByKey", "Key object is null.");
                throw new ConfigMgmtException(
                        "NULL_VALUE_RETURNED",
                        "Key object is null.");
            }

            CIMInstance ci = (CIMInstance) enumeration.nextElement();
            // A null first element leaves both profile and profileName unset, so the method
            // returns null without throwing.
            if (ci != null) {
                Trace.verbose(this, METHOD, "Creating StorageProfile Java object");

                // now use manager method to create the StorageProfile
                ManageStorageProfiles mgmtProfile = new ManageStorageProfiles();
                mgmtProfile.init(context, null);
                profile = (StorageProfile) mgmtProfile.getChildClassInstance();

                profile.setInstance(ci);
                profile.init(context);
                CIMObjectWrapper.populate(profile, profile.getFieldMap(), ci);
                profile.loadKeys();
                profileName = profile.getName();
            }

        } catch (ConfigMgmtException cme) {
            Trace.error(this, METHOD, "Failed: " + cme);
            throw cme;
        }

        Trace.methodEnd(this, METHOD);
        return profile;
    }

    public void setName(String name) throws ConfigMgmtException, BadParameterException {
        Trace.methodBegin(this, "setName");

        Trace.verbose(this, "setName", "Validating name: " + name);

        // first validate the name
        ManageStoragePools msp = new ManageStoragePools();
        msp.init(context, null);

        // The rename is checked first against the pool itself, and only then is the new name
        // checked for use within the pool's domain.
        msp.validateNameChange(this);

        // now validate that the name can be changed
        try {
            // If the domain name could not be resolved, it may be empty or null here, and
            // validation runs against that value.
            msp.validateName(name, getStorageDomainName());
        } catch (ItemNotFoundException infe) {
            Trace.error(this, "setName", "StorageDomain:" + getStorageDomainName() + " not found.");
            throw new ConfigMgmtException(
                "error.systemError",
                "StorageDomain: " + getStorageDomainName() + " not found.", infe);
        }

        // if no exceptions have been thrown we are good
        Trace.verbose(this, "setName", "Name Successfully Validated, Setting Name...");
        this.name = name;

    }

    public void setDescription(String description) throws BadParameterException {
        Trace.methodBegin(this, "setDescription");

        Trace.verbose(this, "setName", "Validating description: " + description);

        // The manager is used without init, so validateDescription must not depend on a context.
        ManageStoragePools msp = new ManageStoragePools();

        // validate the description
        msp.validateDescription(description);

        // if no exceptions have been thrown we are good
        Trace.verbose(this, "setName", "Description Successfully Validated, Setting Description...");
        this.description = description;
    }

    public void setPopname(String popname) {
                Trace.methodBegin(this, "setPopname");
                this.name = popname;
    }

    public void setInstanceID(String instanceID) {
        Trace.methodBegin(this, "setInstanceID");
        this.instanceID = instanceID;
    }

    public void setInstance(CIMInstance instance) {
        Trace.methodBegin(this, "setInstance");
        this.instance = instance;
        // The object path is fixed by the first instance set. Later calls, such as the one from
        // reload, replace the instance but keep the original path.
        if (objectPath == null) {
            Trace.verbose(this, "setInstance", "setting object path");
            this.objectPath = instance.getObjectPath();
        }
    }

    public void setTotalCapacity(BigInteger totalCapacity) {
        Trace.methodBegin(this, "setTotalCapacity");
        this.totalCapacity = totalCapacity;
    }

    public void setUnallocatedCapacity(BigInteger unallocatedCapacity) {
        Trace.methodBegin(this, "setUnallocatedCapacity");
        this.unallocatedCapacity = unallocatedCapacity;
    }

    public void setKey(Collection props) {
        Trace.methodBegin(this, "setKey");
        this.keyProperties = props;
    }

    /**
     * The field map is built once and shared by save, reload and populate. The first argument of
     * each entry must match a property of this class, such as popname, which is backed by name.
     */
    public Collection getFieldMap() throws ConfigMgmtException {
        Trace.methodBegin(this, "getFieldMap");
        if (null == fieldMap) {
            fieldMap = new ArrayList();
            fieldMap.add(new MapElement("popname", "ElementName", false, false));
            fieldMap.add(new MapElement("description", "Description", false, true));
            fieldMap.add(new MapElement("totalCapacity", "TotalManagedSpace", true, false));
            fieldMap.add(new MapElement("unallocatedCapacity", "RemainingManagedSpace", true, false));
            fieldMap.add(new MapElement("instanceID", "InstanceID", true, false));
        }
        return fieldMap;
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface#addStorageToPool(java.lang.String)
     */
    public MethodCallStatus addStorageToPool(String wwn) throws ConfigMgmtException, ItemNotFoundException {
        final String METHOD = "addStorageToPool(String)";
        Trace.methodBegin(this, METHOD);
        MethodCallStatus callStatus = new MethodCallStatus();

        try {
            Vector disks = new Vector();
            Trace.verbose(this, METHOD, "Obtaining the correct disk to add to this StoragePool.");

            ManageVDisks mvd = new ManageVDisks();
            mvd.init(context, null);
            VDisk disk = null;

            disk = (VDisk) mvd.getItemByWwn(wwn);
            if (disk == null) {
                Trace.error(this, METHOD, "No storage matching wwn: " + wwn + " was found.");
                throw new ItemNotFoundException(wwn);
            }
            // The extent is passed as the string form of the VDisk's object path, typed as a
            // reference through CIMDataType(22).
            disks.add(disk.getInstance().getObjectPath().toString());

            // construct Inargs
            CIMArgument[] inArgs = {
                new CIMArgument("ElementName", new CIMValue(null)),
                new CIMArgument("Goal", new CIMValue(null)),
                new CIMArgument("Size", new CIMValue(null)),
                new CIMArgument("InPools", new CIMValue(null)),
                new CIMArgument("InExtents", new CIMValue(disks, new CIMDataType(22))),
                new CIMArgument("Pool", new CIMValue(this.getInstance().getObjectPath())),
            };

            // construct the outArgs
            CIMArgument[] outArgs = buildOutArgsForAddStorage();

            // Get the CIMObject path for the config service.
            // Make sure the domain is loaded.
            if (domainObjectPath == null) {
                Trace.verbose(this, METHOD, "Need to load the associated storage domain.");
                getAssociatedDomain();
            }

            CIMObjectPath confServiceObjectPath =
                ServiceFinder.getService(handle, getStorageDomainName(), 0);
            Trace.verbose(this, METHOD, "Configuration service object path is: " + confServiceObjectPath);
            Trace.verbose(this, METHOD, "Trying to add :  " + wwn + " to this StoragePool.");

            // method invocation
            CIMValue returnCodeValue = handle.invokeMethod(
                                confServiceObjectPath, "CreateOrModifyStoragePool",
                                inArgs, outArgs);
            // Here the return code is read as a Number, so both Integer and UnsignedInt32 are
            // accepted, and a 4096 code has its job looked up from the out args.
            int retVal = ((Number) returnCodeValue.getValue()).intValue();
            Trace.verbose(this, METHOD,
                        "Returned from trying to add storage to this StoragePool"
                        + " with return code: " + retVal);
            callStatus.setReturnCode(retVal);
            if (retVal == 4096) {
                MethodCallStatus jobStatus = getJobStatus(retVal, outArgs);
                if (jobStatus != null) {
                    callStatus = jobStatus;
                }
            }

        } catch (ItemNotFoundException infe) {
            Trace.error(this, METHOD, "ItemNotFound: " + infe);
            throw infe;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, METHOD, "Failed: " + cme);
            throw cme;
        } catch (java.lang.NullPointerException npe) {
            // Check for values returned with a NULL value
            Trace.error(this, METHOD,
                        "NullPointerException - Null returned when trying to add storage"
                        + " to this StoragePool instance: " + npe);
            throw new ConfigMgmtException(
                        "NULL_VALUE_RETURNED",
                        "NullPointerException - Problems adding storage to this StoragePool instance.",
                        npe);
        } catch (Exception e) {
            // Any and all exceptions
            Trace.error(this, METHOD,
                        "Exception - Exception thrown when trying to add storage"
                        + " to this StoragePool: " + e);
            throw new ConfigMgmtException(
                        "error.systemError",
                        "Exception - Problems adding storage to this StoragePool.",
                        e);
        }

        return callStatus;

    }

    public MethodCallStatus addStorageToPool(List raidSetGroups, int numDisks)
        throws ConfigMgmtException {

        final String METHOD = "addStorageToPool(List)";
        Trace.methodBegin(this, METHOD);

        // first we build the goal
        CIMObjectPath setting = getNewSetting(numDisks);
        CIMArgument[] inArgs = buildInArgsForAddStorage(setting, raidSetGroups, null);
        return makeCallToAddStorage(inArgs);
    }

    public MethodCallStatus addStorageToPool(BigInteger storageAmount, int numDisks)
        throws ConfigMgmtException {

        final String METHOD = "addStorageToPool(BigInteger)";
        Trace.methodBegin(this, METHOD);

        // first we build the goal
        CIMObjectPath setting = getNewSetting(numDisks);
        CIMArgument[] inArgs = buildInArgsForAddStorage(setting, null, storageAmount);
        return makeCallToAddStorage(inArgs);
    }

    /**
     * Searches for vdisks that meet the following criteria
     * <ol>
     *  <li>are not owned by this pool</li>
     *  <li>are unassigned, not owned by any pool</li>
     *  <li>or are owned by a pool with a compatible profile, or are
     *      external vdisks, and have no associated volumes</li>
     * </ol>
     *
     * @param requireSameDomain true if the vdisks returned must be in the
     *      same domain
     * @return List of VDisks, List of size zero if none found
     * @throws ConfigMgmtException on error searching
     */
    public List findVDisksForStealing(boolean requireSameDomain)
        throws ConfigMgmtException {
        final String METHOD = "findVDisksForStealing";
        Trace.methodBegin(this, METHOD);

        List canBeStolen = new java.util.ArrayList();

        // get this pools profile
        ManageStorageProfiles profileMgr = new ManageStorageProfiles();
        profileMgr.init(context, null);
        StorageProfileInterface myProfile = profileMgr.getItemByName(getProfileName());

        if (myProfile == null) {
            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this, METHOD, "Unable to find profile for pool: " + getName());
            }
            return canBeStolen;
        }

        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, METHOD, "Found myProfile: " + myProfile.getName());
        }

        ManageStoragePools msp = new ManageStoragePools();
        msp.init(context, null);

        ManageVDisks mvds = new ManageVDisks();
        mvds.init(context, null);


        List availLuns = mvds.getItemsBySystem();


        for (int i_lun = 0; availLuns != null && i_lun < availLuns.size(); i_lun++) {
            StorageProfileInterface curProfile;
            VDisk vdisk = (VDisk) availLuns.get(i_lun);

            // An empty pool name marks an unassigned LUN. It is taken regardless of domain, even
            // when requireSameDomain is set.
            if ("".equals(vdisk.getStoragePoolName())) {
                Trace.verbose(this, METHOD, "found LUN with no pool, automatic candidate");
                canBeStolen.add(vdisk);
            } else {
                // if we own it, skip
                try {
                    StoragePoolInterface curPool =
                        msp.getItemByName(vdisk.getStoragePoolName(),
                        vdisk.getStorageDomainName());

                    // The pool is the same only if both the name and the domain match, because
                    // pool names are only unique within a domain.
                    if (getName().equals(curPool.getName())
                        && getStorageDomainName().equals(curPool.getStorageDomainName())) {
                        Trace.verbose(this, METHOD, "skipping myself");
                        continue;
                    }
                    if (requireSameDomain && !getStorageDomainName().equals(curPool.getStorageDomainName())) {
                        Trace.verbose(this, METHOD, "skipping pool in different domain per request");
                        continue;
                    }

                    if (Trace.isTraceEnabled(this)) {
                        Trace.verbose(this, METHOD, "analyzing pool with name: " + curPool.getName()
                            + " and profile name: " + curPool.getProfileName());
                    }

                    curProfile = profileMgr.getItemByName(curPool.getProfileName());
                    // External vdisks skip the profile compatibility check. Either way they are
                    // taken only if they have no associated volumes.
                    if (vdisk.isExternal()
                        || (curProfile != null
                        && ManageStoragePools.areProfilesCompatible(curProfile, myProfile))) {
                        if (Trace.isTraceEnabled(this)) {
                            Trace.verbose(this, METHOD, "Found compatible profiles: "
                                + (curProfile != null ? curProfile.getName() : null)
                                + " and " + myProfile.getName());
                        }

                        // found a compatible profile, check if associated with a volume already.
                        java.util.List vols = vdisk.getAssociatedVolumes();
                        if (vols == null || vols.size() == 0) {
                            if (Trace.isTraceEnabled(this)) {
                                Trace.verbose(this, METHOD, " will add Visk to list: " + vdisk.getWWN());
                            }

                            canBeStolen.add(vdisk);
                        }

                    }
                } catch (ItemNotFoundException infe) {
                    Trace.error(this, METHOD, "Unable to find StoragePool for Vdisk with pool name: "
                        + vdisk.getStoragePoolName() + " and domain name: " + vdisk.getStorageDomainName());
                }
            }
        }

        return canBeStolen;
    }

    /**
     * @param inArgs list of arguments for AddStorage
     * @throws ConfigMgmtException exception making call
     */
    private MethodCallStatus makeCallToAddStorage(CIMArgument[] inArgs)
        throws ConfigMgmtException {

        final String METHOD = "makeCallToAddStorage(CIMArgument[])";
        Trace.methodBegin(this, METHOD);

        CIMArgument[] outArgs = null;

        // setup output args
        outArgs = buildOutArgsForAddStorage();

        MethodCallStatus methodCallStatus = null;

        // Get the CIMObject path for the config service.
        // Make sure the domain is loaded.
        if (domainObjectPath == null) {
            Trace.verbose(this, METHOD, "Need to load the associated storage domain.");
            getAssociatedDomain();
        }

        CIMObjectPath storageConfigServiceObjPath =
            ServiceFinder.getService(handle, getStorageDomainName(), 0);

        // make the invocation
        Trace.verbose(this, METHOD, "invoking method.");
        CIMValue returnCodeValue = handle.invokeMethod(
            storageConfigServiceObjPath, "CreateOrModifyStoragePool",
            inArgs, outArgs);
        // This overload reads the return code as UnsignedInt32, while the wwn overload reads it as
        // a Number and, like this one, looks up the job of a 4096 code. Each cast must match what
        // the CIMOM actually returns for CreateOrModifyStoragePool, or a ClassCastException escapes.
        int cimReturnCode = ((UnsignedInt32) returnCodeValue.getValue()).intValue();

        Trace.verbose(this, METHOD, "Extrinsic method return code: " + cimReturnCode);
        // 4096: a job was created for the request
        if (cimReturnCode == 4096) {

            Trace.verbose(this, METHOD, "Job created from CIM Extrinsic call.");

            // get the job of the jobobjectpath. The out array comes from buildOutArgsForAddStorage,
            // so Job is normally at index 0.
            methodCallStatus = getJobStatus(cimReturnCode, outArgs);

            // A 4096 return code without a job path is treated as an error rather than as a
            // finished call, because the caller would otherwise have no job to track.
            if (methodCallStatus == null) {
                String msg = "Extrinsic method reported job should be present,"
                    + " but none could be found.";
                Trace.error(this, METHOD, msg);
                throw new ConfigMgmtException("NULL_VALUE_RETURNED", msg);
            }
        } else {
            // Any other return code, success or failure, is passed through unchanged with an empty
            // job list. Interpreting the code is left to the caller.
            methodCallStatus = new MethodCallStatus(cimReturnCode, new ArrayList());
        }
        return methodCallStatus;
    }

    /**
     * The status of a call that returned 4096 (a job was created): the job of the out args' Job
     * path, or null when they hold none.
     */
    private MethodCallStatus getJobStatus(int returnCode, CIMArgument[] outArgs)
        throws ConfigMgmtException {
        CIMObjectPath jobPath = null;
        // Scans the out args by name, ignoring case, and stops at the first non-null Job value.
        for (int i = 0; jobPath == null && i < outArgs.length; i++) {
            if (outArgs[i].getName().equalsIgnoreCase("Job")
                && outArgs[i].getValue() != null) {
                jobPath = (CIMObjectPath) outArgs[i].getValue().getValue();
            }
        }
        if (jobPath == null) {
            return null;
        }

        JobManagerInterface jobMgr = JobManagerFactory.create();
        jobMgr.init(context, null);

        ArrayList jobs = new ArrayList();
        jobs.add(jobMgr.get(jobPath, null));

        return new MethodCallStatus(returnCode, jobs);
    }

    /**
     * Create a new setting to be used.
     *
     * @param numDisks number of phys disks to use for the setting
     * @return <CODE>CIMObjectPath</CODE> that represents the setting
     */
    private CIMObjectPath getNewSetting(int numDisks)
        throws ConfigMgmtException {
        final String METHOD = "getNewSetting(int)";
        Trace.methodBegin(this, METHOD);

        // if the storagecapabilities has not been retrieved,
        // retrieve it. It is needed to create the goal
        if (capObjectPath == null) {
            Trace.verbose(this, METHOD, "StorageCap not yet loaded.");
            getAssociatedStorageCapabilities();
        }

        // actually create the setting (setting type 2)
        CIMArgument[] createSettingOutArgs = new CIMArgument[1];
        CIMArgument[] createSettingInArgs = new CIMArgument[1];
        // The setting type value 2 is passed to CreateSetting as an UnsignedInt16, and only the
        // first out argument is read back.
        createSettingInArgs[0] = new CIMArgument("SettingType",
            new CIMValue(new UnsignedInt16(2)));

        Trace.verbose(this, METHOD, "Calling CreateSetting");
        handle.invokeMethod(
            capObjectPath, "CreateSetting",
            createSettingInArgs, createSettingOutArgs);

        CIMObjectPath settingPath = null;
        if (createSettingOutArgs[0] != null
            && createSettingOutArgs[0].getValue() != null
            && createSettingOutArgs[0].getValue().getValue() != null) {

            settingPath = (CIMObjectPath) createSettingOutArgs[0].getValue().getValue();
        }
        if (settingPath == null) {
            String msg = "Unable to create new setting for adding storage to pool.";
            Trace.error(this, METHOD, msg);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", msg);
        }

        // The setting is fetched, its disk count is changed locally, and then it is written back.
        // The goal sent to the CIMOM only carries numDisks because of this write-back.
        CIMInstance setting = handle.getInstance(settingPath, false, true, true);
        Trace.verbose(this, METHOD, "Have original setting instance: " + setting);
        try {
            // A negative numDisks or one above the 16-bit unsigned range is rejected by the
            // UnsignedInt16 constructor with an unchecked exception, not a CIMException.
            setting.setProperty("NumberOfDisks", new CIMValue(new UnsignedInt16(numDisks)));
        } catch (CIMException ce) {
            Trace.verbose(this, "getNewSetting", "Set Property Failed.");
            throw new ConfigMgmtException(
                    "CIM_SET_PROPERTY_FAILED",
                    "Set Property Failed.", ce);
        }

        // now modify the Setting
        Trace.verbose(this, METHOD, "Changing number of disks in goal to: " + numDisks);

        // write the modified instance back
        handle.setInstance(settingPath, setting);

        Trace.verbose(this, METHOD, "Returning with path: " + settingPath);
        return settingPath;
    }

    /**
     * Builds the in args for the addStorage method on config service.
     * @param storageSettingOP goal, includes disk type and amount of disks
     * @param raidSetGroups list of raid set groups, all with raid types and disks
     *      correct for this pool
     * @param requestedSize how many bytes to get
     * @return CIMArgument array of size six with the input arguments for
     *      addStorage
     */
    private CIMArgument[] buildInArgsForAddStorage(
        CIMObjectPath storageSettingOP,
        List raidSetGroups,
        BigInteger requestedSize) {

        final String METHOD = "buildInArgsForAddStorage";
        Trace.methodBegin(this, METHOD);
        // size 6
        boolean useSize = false;
        // An empty or null group list switches the request to size mode. In that case
        // requestedSize must be non-null, because wrapping a null in UnsignedInt64 fails.
        if (raidSetGroups == null || raidSetGroups.size() == 0) {
            useSize = true;
            Trace.verbose(this, METHOD, "will create args for size not extents.");
        }
        int cnt = 0;
        // The array holds exactly six entries, and cnt reaches 6. Adding an argument without
        // enlarging the array causes an ArrayIndexOutOfBoundsException.
        CIMArgument[] cimInArguments = new CIMArgument[6];
        // The first argument is named InstanceName, whereas the wwn overload sends ElementName in
        // this position. The names are passed to the CIMOM as written.
        CIMArgument ca = new CIMArgument("InstanceName", new CIMValue(null));
        cimInArguments[cnt++] = ca;

        ca = new CIMArgument("Goal", new CIMValue(storageSettingOP));
        cimInArguments[cnt++] = ca;

        if (useSize) {
            ca = new CIMArgument("Size", new CIMValue(new UnsignedInt64(requestedSize)));
        } else {
            ca = new CIMArgument("Size", new CIMValue(null));
        }
        cimInArguments[cnt++] = ca;

        // Here the argument is named InPool, while the wwn overload sends InPools.
        ca = new CIMArgument("InPool", new CIMValue(null));
        cimInArguments[cnt++] = ca;

        if (!useSize) {
            java.util.Vector v = new java.util.Vector();
            // need to have this break out the disks so they can be associated
            // with their physical extents
            int rsSize = raidSetGroups.size();
            for (int j = 0; j < rsSize; j++) {
                RaidSetGroup rsg = (RaidSetGroup) raidSetGroups.get(j);
                List breakdowns = rsg.getBreakdowns();
                int bdSize = breakdowns.size();
                for (int k = 0; k < bdSize; k++) {
                    RaidSetGroup.RaidSetBreakdown bd =
                            (RaidSetGroup.RaidSetBreakdown) breakdowns.get(k);
                    List disks = bd.getBreakdown().getDisksForPool(bd.getIndex());
                    int disksSize = disks.size();
                    for (int l = 0; l < disksSize; l++) {
                        // The extents are sent as the string form of each disk's StorageExtent
                        // object path. This matches the reference-typed CIMDataType(22) used below
                        // and the same encoding used in the wwn overload.
                        v.add(((DiskInterface) disks.get(l)).getStorageExtentObjectPath().toString());
                    }
                }
            }
            ca = new CIMArgument("InExtents", new CIMValue(v, new CIMDataType(22)));
        } else {
            ca = new CIMArgument("InExtents", new CIMValue(null));
        }
        cimInArguments[cnt++] = ca;
        // This uses the cached objectPath, whereas the wwn overload reads the path from the
        // current instance. The two can differ, because setInstance only sets objectPath the first
        // time.
        ca = new CIMArgument("Pool", new CIMValue(this.objectPath));
        cimInArguments[cnt++] = ca;

        if (Trace.isTraceEnabled(this)) {
            for (int i = 0; i < cimInArguments.length; i++) {
                if (cimInArguments[i] != null) {
                    CIMValue val = cimInArguments[i].getValue();
                    if (val != null) {
                        Trace.verbose(this, METHOD, "index: " + i + " have value: " + val.getValue());
                    } else {
                        Trace.verbose(this, METHOD, "index: " + i + " have null CIMValue");
                    }
                } else {
                    Trace.verbose(this, METHOD, "index: " + i + " is null.");
                }
            }
        }

        return cimInArguments;
    }

    private CIMArgument[] buildOutArgsForAddStorage() {
        CIMArgument[] outArgs = {
            new CIMArgument("Job", new CIMValue(null)),
            new CIMArgument("Size", new CIMValue(null)),
            new CIMArgument("Pool", new CIMValue(null))
        };
        return outArgs;
    }

    public void loadKeys() {
        Trace.methodBegin(this, "loadKeys");
        /* Key field for this class is a String */
        ArrayList prop = new ArrayList();
        // The key holds only InstanceID, so instanceID must be populated before this call.
        // Otherwise the key wraps a null value.
        prop.add(new CIMProperty("InstanceID", new CIMValue(getInstanceID())));
        setKey(prop);
    }

    /**
     * Text is built only when tracing is on; otherwise the result is an empty string, so callers
     * must not rely on toString for identity. Building it calls getProfileName and
     * getStorageDomainName, which may query the CIMOM and cache their results, and the capacity
     * getters throw NullPointerException if the capacities were never populated.
     */
    public String toString() {

        if (Trace.isTraceEnabled(this)) {
            return ("\nStoragePool with:\n "
                        +"\tCIMObjectPath: " + objectPath
                        +"\n \tname: " + getName()
                        +"\n\tkey(s): " + getInstanceID()
                        +"\n \tdescription: " + getDescription()
                        +"\n \tprofile name: " + getProfileName()
                        +"\n\tdomain name: " + getStorageDomainName()
                        +"\n \ttotal capacity: " + getStorageCapacity().toString()
                        +"\n\tallocated capacity: " + getAllocatedCapacity().toString()
                        +"\n\tunallocated capacity: " + getUnAllocatedCapacity().toString()
                        );
        } else {
            return "";
        }
    }

    public boolean isDeletable() {
        Trace.methodBegin(this, "isDeletable");
        // The result is recomputed on every call from the current name, so the deletable field
        // only holds the last answer given.
        deletable = !isProtectedName(name);
        return deletable;
    }

    // Returns the profile used by this pool, or null if it cannot be retrieved
    public StorageProfile getStorageProfile() {
        final String METHOD = "getProfile";
        Trace.methodBegin(this, METHOD);
        // use getStorageWithHints
        if (profile == null) {
            // retrieve hints
            try {
                getStorageWithHints();
            } catch (ConfigMgmtException cme) {
                Trace.error(this, METHOD, "Error retrieving StorageProfile: " + cme);
                profile = null;
            }
        }

        Trace.methodEnd(this, METHOD);
        return profile;
    }


    // verify the pool name does not match any protected pool names.
    static boolean isProtectedName(String name) {
        // The match ignores case, so "default" or "LEGACY" is also protected. A null name is not
        // protected.
        return ("Default".equalsIgnoreCase(name)
                || "Legacy".equalsIgnoreCase(name));
    }
}
