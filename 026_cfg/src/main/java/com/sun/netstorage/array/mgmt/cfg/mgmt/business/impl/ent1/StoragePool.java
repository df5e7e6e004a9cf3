package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerFactory;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.RaidSetGroup;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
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

public class StoragePool implements StoragePoolInterface {

    private ConfigContext context;
    private CIMOMHandleWrapper handle;

    private ArrayList fieldMap;

    private CIMInstance instance;
    private CIMObjectPath objectPath;
    private CIMObjectPath capObjectPath; // Cap for StorageCap
    private CIMObjectPath domainObjectPath;

    private String name;
    private String description;
    private String profileName = null;
    private String domainName = null;
    private BigInteger totalCapacity;
    private BigInteger allocatedCapacity;
    private BigInteger unallocatedCapacity;
    private String instanceID;

    private Collection keyProperties;

    private boolean deletable = true;

    public void init(ConfigContext context) throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        if (context == null) {
            Trace.error(this, "init", "ConfigContext object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                        "ConfigContext object is null.");
        }
        this.context = context;
        handle = context.getClient();
        if (handle == null) {
            Trace.error(this, "init", "CIMOMHandleWrapper object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                    "CIMOMHandleWrapper object is null.");
        }
    }

    /**
     * Saves the StoragePool object in memory to the device.
     *
     * @throws ConfigMgmtException Generic Wrapper around a CIMException
     */
    public void save() throws ConfigMgmtException {

        Trace.methodBegin(this, "save");
        CIMObjectWrapper.save(this, getFieldMap(), instance, handle);
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "save", "Object saved: " + toString());
        }
    }

    /**
     * Reloads the StoragePool object from the CIM object.
     *
     * @throws ConfigMgmtException Generic Wrapper around a CIMException
     */
    public void reload() throws ConfigMgmtException {

        Trace.methodBegin(this, "reload");
        CIMInstance ci =
              handle.getInstance(objectPath, false, true, false,
                                           ConstantsEnt.StoragePoolProperties.
                                               PROP_LIST);
        // Clearing the cached names makes the next getter query CIM again instead of returning
        // values that belong to the previous instance.
        domainName = null; // invalidate to cause reload
        profileName = null; // invalidate to cause reload
        // setInstance must run before populate, so objectPath and instance are current when the
        // field values are copied in.
        setInstance(ci);
        CIMObjectWrapper.populate(this, getFieldMap(), ci);
        // Keys are rebuilt only after populate has set instanceID, because loadKeys reads it.
        loadKeys();

        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "reload", "Object reloaded: " + toString());
        }

    }

    /**
     * Gets the name of this StoragePool from the cache. This can be set.
     *
     * @return java.lang.String The name of this StoragePool.
     */
    public String getName() {

        Trace.methodBegin(this, "getName");
        if (name == null) {
            return "";
        }
        return name;
    }

    /**
     * Gets the description of this StoragePool from the cache. This can be set.
     *
     * @return java.lang.String The description of this StoragePool.
     */
    public String getDescription() {

        Trace.methodBegin(this, "getDescription");
        if (description == null) {
            return "";
        }
        return description;
    }

    /**
     * Gets the profile name of this StoragePool.
     * This is cached.
     *
     * @return java.lang.String The profile name of this pool.
     */
    public String getProfileName() {
        Trace.methodBegin(this, "getProfileName");

        // A null profile name means "not loaded yet". After a failed lookup it is set to "", so
        // failures are not retried until reload clears it again. If the query succeeds but finds
        // nothing, the name stays null and null is returned.
        if (profileName == null) {
            try {
                getAssociatedStorageCapabilities();
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "getProfileName",
                            "Error retrieving StorageProfile Name.");
                profileName = "";
            }
        }
        return profileName;
    }

    /**
     * Gets the domain name of this StoragePool.
     * This is cached.
     *
     * @return java.lang.String The storage domain this pool is in.
     */
    public String getStorageDomainName() {
        Trace.methodBegin(this, "getStorageDomainName");

        // Same caching as getProfileName: null means "not loaded yet", and "" marks a failed
        // lookup. If no domain is associated, the name stays null and null is returned.
        if (domainName == null) {
            try {
                getAssociatedDomain();
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "getStorageDomainName",
                            "Error retrieving StorageDomain Name.");
                domainName = "";
            }
        }
        return domainName;
    }

    /**
     * Returns the total capacity of this StoragePool.
     *
     * @return java.math.BigInteger The maximum number of bytes this StoragePool
     *                              holds.
     */
    public BigInteger getStorageCapacity() {
        Trace.methodBegin(this, "getStorageCapacity");
        return totalCapacity;
    }

    /**
     * Returns the total allocated capacity of this StoragePool.
     *
     * @return java.math.BigInteger The number of allocated bytes in this
     *                              StoragePool.
     */
    public BigInteger getAllocatedCapacity() {
        Trace.methodBegin(this, "getAllocatedCapacity");
        // Allocated capacity is derived, not stored. For example, total 1000 with 300 unallocated
        // gives 700. Both values must be set first, otherwise this throws a NullPointerException.
        return totalCapacity.subtract(unallocatedCapacity);
    }

    /**
     * Returns the available capacity of this StoragePool.
     *
     * @return java.math.BigInteger The number of unallocated bytes in this
     *                              StoragePool.
     */
    public BigInteger getUnAllocatedCapacity() {
        Trace.methodBegin(this, "getUnAllocatedCapacity");
        return unallocatedCapacity;
    }

    /**
     * Returns whether or not this StoragePool is in use.
     *
     * @return boolean Whether or not this StoragePool is in use.
     */
    public boolean isInUse() {
        Trace.methodBegin(this, "isInUse");
        BigInteger zero = new BigInteger("0");
        Trace.verbose(this, "isInUse",
            "Checking if StoragePool is in use based on AllocatedCapacity.");
        // The pool counts as in use exactly when its derived allocated capacity is nonzero.
        if (getAllocatedCapacity().equals(zero)) {
            return false;
        }
        return true;
    }

    /**
     * Gets the keys of this StoragePool from the cache.
     *
     * @return java.util.Collection The collection of CIMPopertys representing
     *                              keys.
     */
    public Collection getKey() {
        Trace.methodBegin(this, "getKey");
        return keyProperties;
    }

    /**
     * Gets all the associated VDisks for this object path instance.
     *
     * @return java.util.ArrayList A list of the populated VDisk java objects.
     * @throws ConfigMgmtException Generic Wrapper around a CIMException
     */
    public ArrayList getAssociatedVDisks()
        throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {

        Trace.methodBegin(this, "getAssociatedVDisks");

        ArrayList disks = new ArrayList();
        try {
            Trace.verbose(this, "getAssociatedVDisks",
                          "Querying CIM for associated VDisks.");
            Enumeration enumeration = handle
                                          .associators(instance.getObjectPath(),
            "SunStorEdge_DSPConcreteComponent",
            "SunStorEdge_DSPStorageExtent", "GroupComponent", "PartComponent",
            true, false, ConstantsEnt.StorageExtentProperties.PROP_LIST);
            Trace.verbose(this, "getAssociatedVDisks",
                          "Returned from querying CIM for VDisks.");
            if (enumeration != null && enumeration.hasMoreElements()) {
                Trace.verbose(this, "getAssociatedVDisks",
                              "VDisk Instances Found.");
                while (enumeration.hasMoreElements()) {
                    Trace.verbose(this, "getAssociatedVDisks",
                                  "Creating VDisk Java Objects.");
                    CIMInstance ci = (CIMInstance) enumeration.nextElement();
                    VDisk vd = new VDisk();
                    vd.setInstance(ci);
                    vd.init(context);
                    CIMObjectWrapper.populate(vd, vd.getFieldMap(), ci);
                    vd.loadKeys();
                    disks.add(vd);

                    if (Trace.isTraceEnabled(this)) {
                        Trace.verbose(this, "getAssociatedVDisks",
                                      "The instance added to the list: " + vd);
                    }
                }
            }
            return disks;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getAssociatedVDisks", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getAssociatedVDisks",
            "NullPointerException - Null returned when trying to obtain all "
            + "the VDisk instances: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
            "NullPointerException - Problems getting all the VDisk instances.",
                                          npe);
        } catch (Exception e) {
            Trace.error(this, "getAssociatedVDisks",
            "Exception - Exception thrown when trying to obtain all the VDisk "
            + "instances: " + e);
            throw new ConfigMgmtException("error.systemError",
            "Exception - Problems getting all the VDisk instances.", e);

        }
    }

    /**
     * Gets all the associated volumes for this object path instance.
     *
     * @return java.util.ArrayList A list of the populated volume java objects.
     */
    public ArrayList getAssociatedVolumes() throws ConfigMgmtException {

        Trace.methodBegin(this, "getAssociatedVolumes");

        ManageStorageVolumes msv = new ManageStorageVolumes();
        msv.init(context, null);
        ArrayList items = new ArrayList();
        try {
            items = msv.getItemsByStoragePool(name, getStorageDomainName());
            return items;
        } catch (ItemNotFoundException infe) {
            Trace.error(this, "getAssociatedVolumes",
                "StoragePool:" + name + " Not Found");
            throw new ConfigMgmtException("error.objectNotFound",
                "StoragePool Not Found", infe);
        }
    }

    /**
     * Gets the unique pop name of this StoragePool from the cache.
     * This is used for comparing or displaying the name of the item for
     * the purpose of management population.
     *
     * @return java.lang.String The pop name of this StoragePool.
     */
    public String getPopname() {
        Trace.methodBegin(this, "getPopname");
        if (name == null) {
            return "";
        }
        return name;
    }

    /**
     * Returns the instance ID for this object path.
     *
     * @return The instance id of this StoragePool.
     */
    public String getInstanceID() {
        Trace.methodBegin(this, "getInstanceID");
        return this.instanceID;
    }

    /**
     * Gets the CIM Instance of this StoragePool from the getter and setter
     * cache.
     *
     * @return javax.wbem.cim.CIMInstance The CIMInstance of the StoragePool we
     * are referencing.
     */
    public CIMInstance getInstance() {
        Trace.methodBegin(this, "getInstance");
        return this.instance;
    }

    /**
     * Gets all the associated StorageCapabilities for this object instance.
     *
     * @throws ConfigMgmtException Generic Wrapper around a CIMException
     */
    private void getAssociatedStorageCapabilities()
        throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
        String METHOD = "getAssociatedStorageCapabilities";

        Trace.methodBegin(this, METHOD);

        // Both the capabilities path and the profile name must be cached before the CIM query is
        // skipped. reload clears profileName, so the next call queries again.
        if (capObjectPath != null && profileName != null) {
            Trace.verbose(this, METHOD,
                          "Associated Storage Capacilities already loaded.");
            return;
        }

        try {
            Trace.verbose(this, METHOD,
                          "Querying CIM for associated StorageCapabilities.");
            Enumeration enumeration = handle
                                          .associators(objectPath,
            "SunStorEdge_DSPElementCapabilities",
            "SunStorEdge_DSPStorageCapabilities", "ManagedElement",
            "Capabilities", true, false,
            ConstantsEnt.StorageCapabilitiesProperties.PROP_LIST);
            Trace.verbose(this, METHOD, "Returned from querying CIM for "
                                        + "associated StorageCapabilities.");
            if (enumeration != null && enumeration.hasMoreElements()) {
                Trace.verbose(this, METHOD, "StorageCapabilities Instance "
                                            + "Found.");
                // If several capabilities are associated, each one overwrites the previous, so the
                // last one returned wins for both the path and the profile name.
                while (enumeration.hasMoreElements()) {
                    CIMInstance ci = (CIMInstance) enumeration.nextElement();
                    capObjectPath = ci.getObjectPath();

                    Trace.verbose(this, METHOD, "Getting Profile Name");
                    CIMProperty cp = ci.getProperty("ElementName");
                    // A property whose value is null gives an empty profile name. A missing
                    // ElementName property makes cp null, and the resulting NullPointerException
                    // is wrapped by the handler below.
                    CIMValue cv = cp.getValue();
                    if (cv != null) {
                        profileName = (String) cv.getValue();
                    } else {
                        profileName = "";
                    }

                    Trace.verbose(this, METHOD, "StorageProfile found: "
                                                + profileName);
                }
            } else {
                Trace.verbose(this, METHOD, "No StorageProfile Found");
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, METHOD, "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, METHOD, "NullPointerException - Null returned "
                    + "when trying to obtain associated StorageProfile name: "
                                      + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED"
            , "NullPointerException - Problems getting associated StorageProfile name."
            , npe);
        } catch (Exception e) {
            Trace.error(this, METHOD, "Exception - Exception thrown when trying "
                        + "to obtain associated StorageProfile name: " + e);
            throw new ConfigMgmtException("error.systemError"
            , "Exception - Problems getting associated StorageProfile name."
            , e);
        }
    }

    /**
     * Gets the domain for this object instance.
     *
     * @throws ConfigMgmtException Generic Wrapper around a CIMException
     */
    private void getAssociatedDomain()
        throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {

        String METHOD = "getAssociatedDomain()";
        Trace.methodBegin(this, METHOD);

        // Both the domain path and the domain name must be cached before the query is skipped.
        // After reload only the name is cleared, so the cheaper branch below re-reads the name
        // from the known path.
        if (domainObjectPath != null && domainName != null) {
            // skip querying each time
            Trace.verbose(this, METHOD, "Already retrieved domain object path.");

            return;
        }

        try {
            // This branch runs when the domain path is already known but the name is null or
            // empty, so a single getInstance on that path replaces the association walk.
            if ((domainName == null || domainName.length() == 0)
                && domainObjectPath != null) {
                Trace.verbose(this, METHOD, "Getting domain name from existing "
                                            + "object path.");
                CIMInstance domainInst = handle.
                                getInstance(domainObjectPath, false, true, 
                                            false, ConstantsEnt.SDProperties.
                                                SD_PROP_LIST);
                CIMProperty cp = domainInst.getProperty("ElementName");
                // Unlike the association branch, a null property value here is not mapped to an
                // empty string; it raises a NullPointerException, which is wrapped below.
                domainName = (String) cp.getValue().getValue();
                Trace.verbose(this, METHOD, "Reloaded domainName as: " + domainName);
                return;

            } else {

                Trace.verbose(this, METHOD, "Querying CIM for associated "
                                            + "StorageDomain.");
                Enumeration enumeration = handle
                                              .associators(objectPath,
                "SunStorEdge_DSPHostedStoragePool",
                "SunStorEdge_DSPStorageDomain", "PartComponent",
                "GroupComponent", true, false,
                ConstantsEnt.SDProperties.SD_PROP_LIST);
                Trace.verbose(this, METHOD, "Returned from querying CIM for "
                                            + "associated StorageDomain.");
                if (enumeration != null && enumeration.hasMoreElements()) {
                    Trace.verbose(this, METHOD, "StorageDomain Instance Found.");
                    // With several associated domains, the last one returned wins for both the
                    // path and the name.
                    while (enumeration.hasMoreElements()) {
                        CIMInstance ci = (CIMInstance) enumeration.nextElement();
                        domainObjectPath = ci.getObjectPath();

                        Trace.verbose(this, METHOD, "Getting StorageDomain name.");
                        CIMProperty cp = ci.getProperty("ElementName");
                        CIMValue cv = cp.getValue();
                        if (cv != null) {
                            domainName = (String) cv.getValue();
                        } else {
                            domainName = "";
                        }

                        Trace.verbose(this, METHOD, "For StoragePool: " +
                                      name +
                                      " StorageDomain found: " + domainName);
                    }
                } else {
                    Trace.verbose(this, METHOD, "No StorageDomain Found");
                }
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, METHOD, "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, METHOD, "NullPointerException - Null "
            + "returned when trying to obtain associated StorageDomain name: "
                        + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED"
            , "NullPointerException - Problems getting associated StorageDomain name."
            , npe);

        }
    }

    /**
     * Modifies the name of this StoragePool object in the getter and setter
     * cache.  This has no affect unless the save method is called.
     *
     * @param name The name of the StoragePool we are referencing.
     *
     * @throws ConfigMgmtException Generic Wrapper around a CIMException
     * @throws BadParameterException If this name does not meet our strict demands
     */
    public void setName(String name) throws ConfigMgmtException, BadParameterException {

        Trace.methodBegin(this, "setName");
        Trace.verbose(this, "setName", "Validating name: " +name);
        ManageStoragePools msp = new ManageStoragePools();
        msp.init(context, null);

        // make sure we are not changing default pool
        msp.validateNameChange(getName());

        try {

            // validate name of pool given the domain name of the current pool
            msp.validateName(name, getStorageDomainName ());
        } catch (ItemNotFoundException infe) {
            Trace.error(this, "setName", "StorageDomain:" + getStorageDomainName ()
                        + " not found.");
            throw new ConfigMgmtException("error.systemError", "StorageDomain: "
                        + getStorageDomainName () + " not found.", infe);
        }

        Trace.verbose(this, "setName", "Name Successfully Validated, Setting "
            + "Name...");

        this.name = name;
    }

    /**
     * Modifies the description of this StoragePool object in the getter and setter
     * cache.  This has no affect unless the save method is called.
     *
     * @param description The description of the StoragePool we are referencing.
     *
     * @throws BadParameterException If this description does not meet our strict demands
     */
    public void setDescription(String description)
        throws BadParameterException {

        Trace.methodBegin(this, "setDescription");
        Trace.verbose(this, "setName", "Validating description: " +description);
        // Unlike setName, this manager is never given a context through init before
        // validateDescription is called.
        ManageStoragePools msp = new ManageStoragePools();
        msp.validateDescription(description);

        Trace.verbose(this, "setName", "Description Successfully Validated, Setting "
            + "Description...");

        this.description = description;
    }

    /**
     * Modifies the popname of this StoragePool object in the getter and setter
     * cache.  This has no affect unless the save method is called.
     *
     * @param popname The popname of the StoragePool we are referencing.
     */
    public void setPopname(String popname) {
        Trace.methodBegin(this, "setPopname");
        this.name = popname;
    }

    /**
     * Modifies the instance ID of this StoragePool object in the getter and setter
     * cache.
     *
     * @param instanceID The instance id of the StoragePool we are referencing.
     */
    public void setInstanceID(String instanceID) {
        Trace.methodBegin(this, "setInstanceID");
        this.instanceID = instanceID;
    }

    /**
     * Sets the CIMInstance of this StoragePool object in the getter and setter cache.
     * The object path is taken from it if not already set.
     *
     * @param instance The CIMInstance of the StoragePool we are referencing.
     */
    public void setInstance(CIMInstance instance) {

        Trace.methodBegin(this, "setInstance");
        this.instance = instance;

        // need to set object path if not already set
        if (objectPath == null) {

            Trace.verbose(this, "setInstance", "setting object path");
            objectPath = instance.getObjectPath();
        }
    }

    /**
     * Modifies the total capacity of this StoragePool object in the getter and
     * setter cache.
     *
     * @param totalCapacity The total capacity of the StoragePool we are referencing.
     */
    public void setTotalCapacity(BigInteger totalCapacity) {

        Trace.methodBegin(this, "setTotalCapacity");
        this.totalCapacity = totalCapacity;
    }

    /**
     * Modifies the unallocated capacity of this StoragePool object in the getter
     * and setter cache.
     *
     * @param unallocatedCapacity The unallocated capacity of the
     * StoragePool we are referencing.
     */
    public void setUnallocatedCapacity(BigInteger unallocatedCapacity) {

        Trace.methodBegin(this, "setUnallocatedCapacity");
        this.unallocatedCapacity = unallocatedCapacity;
    }

    /**
     * Sets the keys of this StoragePool object in the getter and setter cache
     * of the StoragePool we are referencing.
     *
     * @param props The CIMProperty collection of keys of the StoragePool we are
     * referencing.
     */
    public void setKey(Collection props) {
        Trace.methodBegin(this, "setKey");
        keyProperties = props;
    }

    /**
     * Returns the field map of this StoragePool object in the getter and
     * setter cache. The field map is used generically be the CIMObjectWrapper
     * Class in its population and updating methods. It holds a collection of
     * attributes from the Java object and what they are called in CIM.
     *
     * @throws ConfigMgmtException Generic Wrapper around a CIMException
     */
    public Collection getFieldMap() throws ConfigMgmtException {
        Trace.methodBegin(this, "getFieldMap");

        // The map is built once and reused. Each element pairs a Java property name with its CIM
        // property name; the two flags are interpreted by CIMObjectWrapper.
        if (null == fieldMap) {

            fieldMap = new ArrayList();

            // "popname" maps to ElementName, so populate and save go through getPopname and
            // setPopname rather than setName, and skip setName's validation.
            fieldMap.add(new MapElement("popname",
                                        "ElementName", false, false));
            fieldMap.add(new MapElement("description",
                                        "Description", false, true));
            fieldMap.add(new MapElement("totalCapacity",
                                        "TotalManagedSpace", true, false));
            fieldMap.add(new MapElement("unallocatedCapacity",
                                        "RemainingManagedSpace", true, false));
            fieldMap.add(new MapElement("instanceID",
                                        "InstanceID", true, false));

        }
        return fieldMap;
    }

    /**
     * Adds the given disk to this StoragePool.
     * @param wwn String that represents the storage being given.
     *
     * @throws ConfigMgmtException Generic Wrapper around a CIMException
     * @throws ItemNotFoundException If the storage to give is unable to be
     * found.
     */
    public MethodCallStatus addStorageToPool(String wwn)
        throws ConfigMgmtException, ItemNotFoundException {

        String METHOD = "addStorageToPool(String)";
        Trace.methodBegin(this, METHOD);

        MethodCallStatus callStatus = new MethodCallStatus();

        try {

            Vector disks = new Vector();

            Trace.verbose(this, METHOD, "Obtaining the correct disk to add to "
                          + "this StoragePool.");

            ManageVDisks mvd = new ManageVDisks();
            mvd.init(context, null);
            // The result is cast to VDisk, so the manager must return that concrete class for this
            // WWN.
            VDisk disk = (VDisk) mvd.getItemByWwn(wwn);

            if (disk == null) {

                Trace.error(this, METHOD, "No storage matching wwn: " + wwn +
                            " was found.");
                throw new ItemNotFoundException(wwn);
            }

            // The extent is passed by the string form of its object path inside a string array.
            disks.add(disk.getInstance().getObjectPath().toString());

            // These need to be the right data types!
            CIMArgument[] inArgs = {
                new CIMArgument("ElementName",
                                new CIMValue(null)),
                new CIMArgument("Goal",
                                new CIMValue(null)),
                new CIMArgument("Size", new CIMValue(null)),
                new CIMArgument("InPools", new CIMValue(null)),
                new CIMArgument("InExtents",
                                new CIMValue(disks, new CIMDataType(22))),
                new CIMArgument("Pool",
                                new CIMValue(getInstance().getObjectPath())) };

            CIMArgument[] outArgs = buildOutArgsForAddStorage();

            // will need domain to get service object path
            if (domainObjectPath == null) {
                Trace.verbose(this, METHOD,
                              "Need to load the associated storage domain.");
                getAssociatedDomain();
            }

            // invokeMethod is done on the top level ConfigurationService
            CIMObjectPath confServiceObjectPath =
            ServiceFinder.getService(handle, getStorageDomainName(), 0);

            Trace.verbose(this, METHOD, "Configuration service object path is: " +
                          confServiceObjectPath);

            // call the Configuration service
            Trace.verbose(this, METHOD, "Trying to add :  " + wwn +
                          " to this StoragePool.");

            CIMValue returnCodeValue =
                handle.invokeMethod(confServiceObjectPath,
                                    "CreateOrModifyStoragePool",
                                    inArgs, outArgs);
            // The return value is read as a Number, so both Integer and UnsignedInt32 are accepted.
            // A ClassCastException from this cast falls through to the generic Exception handler
            // and is rethrown as "error.systemError".
            int retVal = ((Number) returnCodeValue.getValue()).intValue();
            Trace.verbose(this, METHOD, "Returned from trying to add storage to "
            + "this StoragePool with return code: " + retVal);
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

        } catch (NullPointerException npe) {

            Trace.error(this, METHOD, "NullPointerException - Null "
            + "returned when trying to add storage to this StoragePool instance: "
                        + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Problems adding storage to this " +
                "StoragePool instance.",
                npe);

        } catch (Exception e) {

            Trace.error(this, METHOD,
                        "Exception - Exception thrown when trying to add " +
                        "storage to this StoragePool: " + e);
            throw new ConfigMgmtException("error.systemError",
                        "Exception - Problems adding storage to this StoragePool."
                        , e);

        }

        return callStatus;

    }

    /**
     * Adds the disks of the given raid set groups to this StoragePool.
     * @param raidSetGroups The raid set groups holding the disks to add.
     * @param numDisks The number of disks for the new setting.
     *
     * @throws ConfigMgmtException Generic Wrapper around a CIMException
     */
    public MethodCallStatus addStorageToPool(List raidSetGroups, int numDisks)
        throws ConfigMgmtException {

        String METHOD = "addStorageToPool(List)";
        Trace.methodBegin(this, METHOD);

        CIMObjectPath setting = getNewSetting( numDisks);
        CIMArgument[] inArgs =
                        buildInArgsForAddStorage(setting, raidSetGroups, null);
        return makeCallToAddStorage(inArgs);
    }

    /**
     * Adds the given amount of storage to this StoragePool.
     * @param storageAmount The size of the storage to add.
     * @param numDisks The number of disks for the new setting.
     *
     * @throws ConfigMgmtException Generic Wrapper around a CIMException
     */
    public MethodCallStatus addStorageToPool(BigInteger storageAmount, int numDisks)
        throws ConfigMgmtException {

        String METHOD = "addStorageToPool(BigInteger)";
        Trace.methodBegin(this, METHOD);

        CIMObjectPath setting = getNewSetting( numDisks);
        CIMArgument[] inArgs =
                        buildInArgsForAddStorage(setting, null, storageAmount);
        return makeCallToAddStorage(inArgs);

    }

    /**
     * find vdisks that can be stolen for this pool
     */
    public List findVDisksForStealing(boolean requireSameDomain)
            throws ConfigMgmtException {
        final String METHOD = "findVDisksForStealing";
        Trace.methodBegin(this, METHOD);

        List canBeStolen = new ArrayList();

        // first get our profile
        ManageStorageProfiles profileMgr = new ManageStorageProfiles();
        profileMgr.init(context, null);

        StorageProfileInterface myProfile =
             profileMgr.getItemByName(getProfileName());

        // A pool whose profile cannot be resolved yields no candidates at all, not an error.
        if (myProfile == null) {
            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this, METHOD,
                                "Unable to find profile for pool: " +
                                getName());
            }
            return canBeStolen;
        }

        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, METHOD, "Found myProfile: " +
                            myProfile.getName());
        }

        // get the luns
        ManageStoragePools msp = new ManageStoragePools();
        msp.init(context, null);

        ManageVDisks mvds = new ManageVDisks();
        mvds.init(context, null);

        List availLuns = mvds.getItemsBySystem();
        for (int i_lun = 0; (availLuns != null) &&
                            (i_lun < availLuns.size()); i_lun++) {

            VDiskInterface vdisk =
                 (VDiskInterface) availLuns.get(i_lun);

            // if the pool name is blank/non-existant, add
            // automatically as candiate
            if ("".equals(vdisk.getStoragePoolName())) {

                Trace.verbose(this, METHOD, "found LUN with no pool, " +
                                "automatic candidate");
                canBeStolen.add(vdisk);

            } else {
                try {

                    StoragePoolInterface curPool =
                        msp.getItemByName(
                            vdisk.getStoragePoolName(),
                            vdisk.getStorageDomainName());

                    // The pool's own VDisks are excluded by matching both the pool name and the
                    // domain name.
                    if ((getName().equals(curPool.getName())) &&
                        (getStorageDomainName().equals(
                            curPool.getStorageDomainName()))) {
                        // skip myself
                        Trace.verbose(this, METHOD, "skipping myself");
                        continue;
                    }

                    // if requireSameDomain is true, then skip pools that are not in same domain
                    if ((requireSameDomain) && (!(getStorageDomainName().equals(
                            curPool.getStorageDomainName())))) {

                        Trace.verbose(this, METHOD, "skipping pool in different domain per request");
                        continue;
                    }

                    if (Trace.isTraceEnabled(this)) {
                        Trace.verbose(this, METHOD,
                              "analyzing pool with name: " +
                              curPool.getName() +
                              " and profile name: "  + curPool.getProfileName());
                    }

                    StorageProfileInterface curProfile =
                        profileMgr.getItemByName(
                            curPool.getProfileName());

                    // External VDisks skip the profile compatibility test; all other candidates
                    // need a resolvable profile that is compatible with this pool's. In both cases
                    // a VDisk is taken only if it has no volumes.
                    if ((vdisk.isExternal()) ||
                        ((curProfile != null) &&
                        ManageStoragePools.areProfilesCompatible(
                                                curProfile, myProfile))) {

                        if (Trace.isTraceEnabled(this)) {
                            Trace.verbose(this, METHOD,
                                    "Found compatible profiles: " +
                                    (curProfile != null ? curProfile.getName() : null) +
                                    " and " + myProfile.getName());
                        }

                        List vols = vdisk.getAssociatedVolumes();
                        if ((vols == null) || (vols.size() == 0)) {
                            if (Trace.isTraceEnabled(this)) {
                                Trace.verbose(this, METHOD,
                                        " will add Visk to list: " +
                                        vdisk.getWWN());
                            }
                            canBeStolen.add(vdisk);
                        }
                    }
                  } catch (ItemNotFoundException infe) {
                    Trace.error(this, METHOD,
                                "Unable to find StoragePool for Vdisk with " +
                                "pool name: " + vdisk.getStoragePoolName() +
                                " and domain name: " + vdisk.getStorageDomainName());
                }
            }
        }
        return canBeStolen;
    }

    /**
     * Makes the actual call to add storage
     */
    private MethodCallStatus makeCallToAddStorage(CIMArgument[] inArgs)
        throws ConfigMgmtException {

        String METHOD = "makeCallToAddStorage(CIMArgument[])";
        Trace.methodBegin(this, METHOD);

        CIMArgument[] outArgs = buildOutArgsForAddStorage();
        MethodCallStatus methodCallStatus = null;

        // will need domain to get service object path
        if (domainObjectPath == null) {
            Trace.verbose(this, METHOD, "Need to load the associated " +
                          "storage domain.");
            getAssociatedDomain();
        }

        CIMObjectPath storageConfigServiceObjPath =
            ServiceFinder.getService(handle, getStorageDomainName(), 0);

        Trace.verbose(this, METHOD, "invoking method.");
        CIMValue returnCodeValue =
                 handle.invokeMethod(storageConfigServiceObjPath,
                                     "CreateOrModifyStoragePool",
                                     inArgs, outArgs);

        // This path expects the return value as an UnsignedInt32, while addStorageToPool(String)
        // reads the same method's return value as a Number; both look up the job of a 4096 code.
        // If the provider's value does not match the cast, it fails with a ClassCastException.
        int cimReturnCode =
            ((UnsignedInt32)returnCodeValue.getValue()).intValue();

        Trace.verbose(this, METHOD, "Extrinsic method return code: " +
                      cimReturnCode);

        // 4096: the method was started as an asynchronous job
        if (cimReturnCode == 4096) {

            Trace.verbose(this, METHOD, "Job created from CIM Extrinsic call.");

            // find the job of the job object path among the output arguments
            methodCallStatus = getJobStatus(cimReturnCode, outArgs);

            // A 4096 return code with no job path in the out-arguments is treated as an error
            // rather than reported as success with no jobs.
            if (methodCallStatus == null) {
                String msg =
                     "Extrinsic method reported job should be present, " +
                      "but none could be found.";
                Trace.error(this, METHOD, msg);
                throw new ConfigMgmtException(
                        "NULL_VALUE_RETURNED", msg);
            }

        } else {
            methodCallStatus = new MethodCallStatus(cimReturnCode,
                                                    new ArrayList());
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
        // Stops at the first "Job" out-argument that carries a value; the name match ignores
        // case, and out-arguments with a null value are skipped.
        for (int i = 0; jobPath == null && i < outArgs.length; i++) {
            if (outArgs[i].getName().equalsIgnoreCase("Job") &&
                                            outArgs[i].getValue() != null) {
                jobPath = (CIMObjectPath)
                                    outArgs[i].getValue().getValue();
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
     * Gets a new setting for the storage profile associated with this pool
     */
    private CIMObjectPath getNewSetting(int numDisks) throws ConfigMgmtException {

        final String METHOD = "getNewSetting(int)";
        Trace.methodBegin(this, METHOD);

        // will need capObjectPath in order to call "CreateSetting"
        if (capObjectPath == null) {
            Trace.verbose(this, METHOD, "StorageCap not yet loaded.");
            getAssociatedStorageCapabilities();
        }
        // The single out-argument slot is filled by the provider; the first slot is read back
        // below as the path of the newly created setting.
        CIMArgument[] createSettingOutArgs = new CIMArgument[1];
        CIMArgument[] createSettingInArgs = new CIMArgument[1];

        // SettingType is passed as an unsigned 16-bit value, as the CreateSetting signature
        // requires.
        createSettingInArgs[0] = new CIMArgument("SettingType",
                                 new CIMValue(new UnsignedInt16(2)));

        Trace.verbose(this, METHOD, "Calling CreateSetting");
        handle.invokeMethod(capObjectPath, "CreateSetting",
                                  createSettingInArgs,
                                  createSettingOutArgs);

        CIMObjectPath settingPath = null;
        // Each level (the argument, its CIMValue and the wrapped value) may be null, so each is
        // checked before the cast.
        if ((createSettingOutArgs[0] != null) &&
            (createSettingOutArgs[0].getValue() != null) &&
            ((createSettingOutArgs[0].getValue().getValue()) != null)) {

            settingPath = (CIMObjectPath) (createSettingOutArgs[0].getValue().
                                           getValue());
        }

        if (settingPath == null) {
            String msg =
                    "Unable to create new setting for adding storage to pool.";
            Trace.error(this, METHOD, msg);
            throw new ConfigMgmtException(
                    "NULL_VALUE_RETURNED", msg);
        }

        // new setting created, now modify it and return it
        CIMInstance setting =
            handle.getInstance(settingPath, false, true, true);
        Trace.verbose(this, METHOD, "Have original setting instance: " +
                      setting);

        try {
            // NumberOfDisks is written to the copy fetched from the provider and takes effect only
            // through the setInstance call below. A numDisks outside 0..65535 is not accepted by
            // the UnsignedInt16 wrapper.
            setting.setProperty("NumberOfDisks",
                    new CIMValue(new UnsignedInt16(numDisks)));

        } catch (CIMException ce) {
            Trace.verbose(this, "getNewSetting", "Set Property Failed.");
            throw new ConfigMgmtException("CIM_SET_PROPERTY_FAILED",
                    "Set Property Failed.", ce);
        }

        Trace.verbose(this, METHOD, "Changing number of disks in goal to: " +
                      numDisks);

        handle.setInstance(settingPath, setting);

        Trace.verbose(this, METHOD, "Returning with path: " + settingPath);

        return settingPath;
    }

    /**
     * Builds the input CIM arguments for add storage CIM method
     */
    private CIMArgument[] buildInArgsForAddStorage(CIMObjectPath storageSettingOP,
                                                   List raidSetGroups,
                                                   BigInteger requestedSize) {
        final String METHOD = "buildInArgsForAddStorage";
        CIMArgument ca = null;
        Trace.methodBegin(this, METHOD);

        boolean useSize = false;
        // A null or empty raid set list switches to size mode. In that mode requestedSize must be
        // non-null, because the UnsignedInt64 wrapper below is built from it.
        if ((raidSetGroups == null) || (raidSetGroups.size() == 0)) {
            useSize = true;
            Trace.verbose(this, METHOD,
                    "will create args for size not extents.");
        }

        int cnt = 0;
        // The array has exactly six slots, one for each argument added below in a fixed order.
        // Adding a seventh argument without growing the array throws
        // ArrayIndexOutOfBoundsException.
        CIMArgument[] cimInArguments = new CIMArgument[6];
        ca = new CIMArgument("InstanceName",
                    new CIMValue(null));
        cimInArguments[cnt++] = ca;

        // param Goal 'holds the settings for the resources
        // to be allocated'

        ca = new CIMArgument("Goal",
                    new CIMValue(storageSettingOP));
        cimInArguments[cnt++] = ca;

        if (useSize) {
            ca = new CIMArgument("Size",
                new CIMValue(new UnsignedInt64(requestedSize)));
        } else {
            ca = new CIMArgument("Size",
                    new CIMValue(null));
        }
        cimInArguments[cnt++] = ca;

        // our existing InPool is null
        ca = new CIMArgument("InPool",
                    new CIMValue(null));
        cimInArguments[cnt++] = ca;

        // In extent mode every disk of every breakdown in every raid set group is flattened into
        // one list of extent object path strings.
        if (!useSize) {

            // handle 'stealing'

            Vector v = new Vector();
            int rsSize = raidSetGroups.size();
            for (int j = 0; j < rsSize; j++) {

                RaidSetGroup rsg = (RaidSetGroup) raidSetGroups.get(j);

                List breakdowns = rsg.getBreakdowns();

                int bdSize = breakdowns.size();
                for (int k = 0; k < bdSize; k++) {

                    RaidSetGroup.RaidSetBreakdown bd =
                         (RaidSetGroup.RaidSetBreakdown) breakdowns.get(k);

                    // the disk slots are not verified again here
                    List disks = bd.getBreakdown().getDisksForPool(bd.getIndex());

                    int disksSize = disks.size();
                    for (int l = 0; l < disksSize; l++) {
                        v.add(((DiskInterface) disks.get(l)).
                              getStorageExtentObjectPath().toString());
                    }
                }
            }

            ca = new CIMArgument("InExtents",
                        new CIMValue(v, new CIMDataType(22)));

        } else {
            ca = new CIMArgument("InExtents",
                        new CIMValue(null));
        }

        cimInArguments[cnt++] = ca;

        ca = new CIMArgument("Pool",
                    new CIMValue(objectPath));
        cimInArguments[cnt++] = ca;

        if (Trace.isTraceEnabled(this)) {
            for (int i = 0; i < cimInArguments.length; i++) {
                if (cimInArguments[i] != null) {
                    CIMValue val = cimInArguments[i].getValue();
                    if (val != null) {
                        Trace.verbose(this, METHOD, "index: " + i + " have value: " +
                              val.getValue());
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

    /**
     * Allocates the correct number of CIMArguments to the out args array
     * data structure and returns it.
     */
    private CIMArgument[] buildOutArgsForAddStorage() {

        CIMArgument[] outArgs = {
                new CIMArgument("Job",
                             new CIMValue(null)),
                new CIMArgument("Size",
                             new CIMValue(null)),
                new CIMArgument("Pool",
                             new CIMValue(null)) };

        return outArgs;
    }


    /**
     * Constructs a Collection of CIMProperty representing this StoragePool's
     * instance ID.
     */
    public void loadKeys() {

        Trace.methodBegin(this, "loadKeys");
        ArrayList prop = new ArrayList();
        // The key collection holds only InstanceID, so instanceID must be populated before this is
        // called.
        prop.add(
            new CIMProperty("InstanceID"
            , new CIMValue(getInstanceID())));
        setKey(prop);
    }

    /**
     * Returns a String representation of the StoragePool pool when tracing is
     * enabled, otherwise an empty String. The String representation of
     * this StoragePool pool will emphasize important attribute values.
     *
     * @return java.lang.String The CIMObjectPath, name, keys, description,
     * profile, domain and capacities of this StoragePool pool.
     */
    public String toString() {
        // Building the full string calls the lazy getters, which can trigger CIM queries. That is
        // why the text is built only when tracing is enabled; otherwise "" is returned.
        if (Trace.isTraceEnabled(this)) {
            return "\nStoragePool" + " with:" +
                "\n \tCIMObjectPath: " + objectPath +
                "\n \tname: " + getName() +
                "\n\tkey(s): " + getInstanceID() +
                "\n \tdescription: " + getDescription() +
                "\n \tprofile name: " + getProfileName() +
                "\n\tdomain name: " + getStorageDomainName() +
                "\n \ttotal capacity: " + getStorageCapacity().toString() +
                "\n\tallocated capacity: " + getAllocatedCapacity().toString() +
                "\n\tunallocated capacity: " + getUnAllocatedCapacity().toString();

        } else {
            return ("");
        }
    }

    /**
     * Returns a boolean value indicating wether this StoragePool
     * may be deletable.
     *
     * @return deletable indicates if this object can be deleted.
     */
    public boolean isDeletable() {
        Trace.methodBegin(this, "isDeletable");

        // only the Default pool cannot be deleted
        if (name.equalsIgnoreCase("Default")) {
            deletable = false;
        }
        return deletable;
    }

}
