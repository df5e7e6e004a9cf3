package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * This class defines the object managed by the ManageStoragePoolsInterface
 * implementations.
 */
public abstract class StoragePoolCommon implements StoragePoolInterface {
    /**
     * Base class for storage pool objects. Subclasses supply the CIM class and property names and
     * the association lookups.
     */
    protected ConfigContext context;
    protected CIMOMHandleWrapper handle;
    protected CIMInstance instance;
    protected CIMObjectPath objectPath;

    protected String profileName;
    protected String domainName;

    protected String name;
    protected String description;
    protected BigInteger totalCapacity;
    protected BigInteger allocatedCapacity;
    protected BigInteger unallocatedCapacity;
    protected String instanceID;
    protected Collection keyProperties;
    protected CIMObjectPath capObjectPath;

    protected ArrayList fieldMap;

    //
    // These are what the subclasses should implement
    //

    /**
     * get the CIM property name holding the pool name
     * @return the property name
     */
    protected abstract String getCIMPropNameForName();

    /**
     * get the CIM class name for the StoragePool
     * @return the class name
     */
    public abstract String getCIMObjectName();

    /**
     * get the ElementCapabilities CIM class name.
     * @return  class name as a <code>String</code>
     */
    public abstract String getElementCapabilitiesCIMClassName();

    public abstract String getStorageCapabilitiesCIMClassName();
    public abstract String getHostedStoragePoolCIMClassName();

    public abstract String getStorageDomainCIMClassName();
    public abstract String[] getStorageDomainCIMPropertyNames();
    public abstract String getStorageDomainCIMPropNameForName();

    /**
     * force implementations to implement a method to get the names of all
     * attributes that the framework uses
     */
    public abstract String[] getCIMObjectPropertyNames();

    /**
     * force implementations to have a StorageCapability method
     */
    protected abstract void getAssociatedStorageCapabilities()
        throws ConfigMgmtException;

    /**
     * force implementations to have a StorageDomain method
     */
    protected abstract void getAssociatedDomain()
        throws ConfigMgmtException;

    /**
     * force implementations to have a StorageVolume method
     */
    public abstract ArrayList getAssociatedVDisks()
        throws ConfigMgmtException;

    /**
     * this is a method to add an IMPLEMENTATION SPECIFIC element to the object
     * field map
     */
    public abstract void addImplementationSpecificElements();

    /**
     * force all extensions to implement this method that can be used to add
     * storage to the pool
     */
    public abstract MethodCallStatus
        addStorageToPool (String storageKey)
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Build the input args to addStorage()
     */
    protected abstract CIMArgument[]
        buildInArgsForAddStorage(CIMObjectPath settingPath,
                                 List extents,
                                 BigInteger capacity)
        throws ConfigMgmtException;

    /**
     * Returns whether or not the StoragePool instance is in use.
     * @return whether the StoragePool is in use
     */
    public abstract boolean isInUse();

    /**
     * Set the ConfigContext information for this object.
     * IMMEDIATELY AFTER KEY IS SET, CALL THIS METHOD.
     * @param context the <code>ConfigContext</code>
     * @throws ConfigMgmtException if the ConfigContext object or the
     *         CIMOMHandleWrapper contained in it is null
     */
    public void init(ConfigContext context) throws ConfigMgmtException {
        // Must run before any call that uses handle or context; reload and save need a non-null
        // handle.
        final String METHOD = "init";
        Trace.methodBegin(this, METHOD);

        if (context == null) {
            Trace.verbose(this, METHOD, "ConfigContext object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "ConfigContext object is null.");
        }

        this.context = context;

        handle = context.getClient();

        if (handle == null) {
            Trace.verbose(this, METHOD, "CIMOMHandleWrapper object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "CIMOMHandleWrapper object is null.");
        }
    }

    /**
     * Saves the object's field map values through the CIMOM handle.
     * @throws ConfigMgmtException if saving to the CIMOM fails
     */
    public void save() throws ConfigMgmtException {
        final String METHOD = "save";

        Trace.methodBegin(this, METHOD);

        // getFieldMap returns null here, so a subclass must override it for saving to mean
        // anything.
        CIMObjectWrapper.save(this, getFieldMap(), instance, handle);

        Trace.verbose(this, METHOD, "Object saved: " + toString());
    }

    /**
     * Loads the object from the CIMOM using the object path and the
     * attribute names returned by getCIMObjectPropertyNames().
     * @throws ConfigMgmtException if reloading from the CIMOM fails
     */
    public void reload() throws ConfigMgmtException {
        final String METHOD = "reload";

        Trace.methodBegin(this, METHOD);

        // objectPath has to be set first, through setInstance, or this request has no target.
        CIMInstance ci = handle.getInstance(objectPath, false, true, false,
                                            getCIMObjectPropertyNames());

        // Clear out stored associated elements
        domainName = null;
        // Clearing these makes the domain and profile names be looked up again after the reload.
        profileName = null;

        setInstance(ci);
        CIMObjectWrapper.populate(this, getFieldMap(), ci);
        loadKeys();

        Trace.verbose(this, METHOD, "Object reloaded: " + toString());
    }

    /**
     * Returns the name of the storage pool.
     * @return the name
     */
    public String getName() {
        Trace.methodBegin(this, "getName");

        // Null becomes an empty string so callers such as toString never get null.
        if (name == null) {
            return "";
        }

        return name;
    }

    /**
     * Returns the description of the storage pool.
     * @return the description
     */
    public String getDescription() {
        Trace.methodBegin(this, "getDescription");

        if (description == null) {
            return "";
        }

        return description;
    }

    /**
     * Returns the profile name for this StoragePool
     * @return the profile name
     */
    public abstract String getProfileName();

    public String getStorageDomainName() {
        Trace.methodBegin(this, "getStorageDomainName");

        // The domain is looked up lazily and kept after that. If the lookup fails it stays null
        // and the next call tries again.
        if (domainName == null) {
            try {
                getAssociatedDomain();
            } catch (ConfigMgmtException cme) {
                Trace.verbose(this, "getStorageDomainName",
                              "Exception when trying to obtain storage " +
                              "domain name.");
            }
        }

        return domainName;
    }

    /**
     * Returns the storage capacity of this storage pool
     * @return the storage capacity
     */
    public BigInteger getStorageCapacity() {
        Trace.methodBegin(this, "getStorageCapacity");

        if (totalCapacity != null) {
            return totalCapacity;
        }

        // -100 marks the capacity as not loaded; callers have to tell it apart from a real value.
        return new BigInteger("-100");
    }

    /**
     * Returns the allocated capacity of this storage pool
     * @return the allocated capacity
     */
    public BigInteger getAllocatedCapacity() {
        Trace.methodBegin(this, "getAllocatedCapacity");

        // Both capacities are needed for the subtraction; if either is unset, -100 is returned.
        if (totalCapacity != null && unallocatedCapacity != null) {
            return totalCapacity.subtract(unallocatedCapacity);
        }

        return new BigInteger("-100");
    }

    /**
     * Returns the un-allocated capacity of this storage pool
     * @return the unallocated capacity
     */
    public BigInteger getUnAllocatedCapacity() {
        Trace.methodBegin(this, "getUnAllocatedCapacity");

        // May be null when no capacity has been loaded, unlike the -100 returned by the other
        // getters.
        return unallocatedCapacity;
    }

    /**
     * Returns the collection of key properties.
     * @return the key or keys
     */
    public Collection getKey() {
        Trace.methodBegin(this, "getKey");

        return keyProperties;
    }

    public ArrayList getAssociatedVolumes() throws ConfigMgmtException {
        Trace.methodBegin(this, "getAssociatedVolumes");

        // Always returns null in this class.
        return null;
    }

    /**
     * Returns the name of the storage pool.
     * @return the name as a <code>String</code>
     */
    public String getPopname() {
        Trace.methodBegin(this, "getPopname");

        if (name == null) {
            return "";
        }

        return name;
    }

    /**
     * Returns the instance ID of the storage pool.
     * @return the instance ID as a <code>String</code>
     */
    public String getInstanceID() {
        Trace.methodBegin(this, "getInstanceID");

        return instanceID;
    }

    /**
     * Returns the CIM instance of the storage pool.
     * @return the CIM instance
     */
    public CIMInstance getInstance() {
        Trace.methodBegin(this, "getInstance");

        return instance;
    }

    /**
     * Sets the name of the storage pool. The new name must be unique in the
     * storage domain of this storage pool.
     * @param name The name as a <code>String</code>
     * @throws ConfigMgmtException if an unexpected error occurred
     * @throws BadParameterException if the specified name is invalid
     */
    public void setName(String name) throws ConfigMgmtException,
                                            BadParameterException {
        Trace.methodBegin(this, "setName");

        Trace.verbose(this, "setName",
                      new StringBuffer()
                      .append("Validating name: ").append(name).toString());

        // validateName checks uniqueness within the pool's storage domain, which triggers the lazy
        // domain lookup.
        ManageStoragePoolsInterface msp =
            ManageStoragePoolsFactory.getManager();
        msp.init(context, null);
        try {
            msp.validateName(name, getStorageDomainName());
        } catch (ItemNotFoundException infe) {
            Trace.error(this, "setName",
                        new StringBuffer().append("StorageDomain:")
                        .append(getStorageDomainName())
                        .append(" not found.").toString());
            throw new ConfigMgmtException("error.systemError",
                                          new StringBuffer()
                                          .append("StorageDomain: ")
                                          .append(getStorageDomainName())
                                          .append(" not found.").toString(),
                                          infe);
        }

        Trace.verbose(this, "setName",
                      "Name successfully validated, setting name...");

        this.name = name;
    }

    /**
     * Sets the description of the storage pool.
     * @param description The description
     * @throws BadParameterException if the specified description is not valid
     */
    public void setDescription(String description)
            throws BadParameterException {
        Trace.methodBegin(this, "setDescription");

        Trace.verbose(this, "setDescription",
                      new StringBuffer()
                      .append("Validating description: ").append(description)
                      .toString());

        // The manager is not initialised here, unlike in setName; only validateDescription is
        // called on it.
        ManageStoragePoolsInterface msp =
            ManageStoragePoolsFactory.getManager();
        msp.validateDescription(description);

        Trace.verbose(this, "setName",
                      "Description successfully validated, setting " +
                      "description...");

        this.description = description;
    }

    /**
     * Sets the name of the storage pool.
     * @param popname The name as a <code>String</code>
     */
    public void setPopname(String popname) {
        Trace.methodBegin(this, "setPopname");

        // Sets the name with no validation, unlike setName.
        this.name = popname;
    }

    /**
     * Sets the instance ID of the storage pool.
     * @param instanceID the instance ID as a <code>String</code>
     */
    public void setInstanceID(String instanceID) {
        Trace.methodBegin(this, "setInstanceID");

        this.instanceID = instanceID;
    }

    /**
     * Sets the total capacity of the storage pool.
     * @param totalCapacity the total size in bytes as a <code>BigInteger</code>
     */
    public void setTotalCapacity(BigInteger totalCapacity) {
        Trace.methodBegin(this, "setTotalCapacity");

        this.totalCapacity = totalCapacity;
    }

    /**
     * Sets the unallocated capacity of the storage pool.
     * @param unallocatedCapacity the unallocated size in bytes as a
     * <code>BigInteger</code>
     */
    public void setUnallocatedCapacity(BigInteger unallocatedCapacity) {
        Trace.methodBegin(this, "setUnallocatedCapacity");

        this.unallocatedCapacity = unallocatedCapacity;
    }

    /**
     * Sets the instance data from the CIM layer.
     * @param instance the CIM instance
     */
    public void setInstance(CIMInstance instance) {
        Trace.methodBegin(this, "setInstance");

        this.instance = instance;

        // The first instance fixes objectPath; later instances never replace it, so reload keeps
        // targeting the same object.
        if (objectPath == null) {
            Trace.verbose(this, "setInstance", "Setting object path.");
            objectPath = instance.getObjectPath();
        }
    }

    /**
     * Set the key information for this object
     * @param props the collection of key properties
     */
    public void setKey(Collection props) {
        Trace.methodBegin(this, "setKey");

        this.keyProperties = props;
    }

    /**
     * Must be overridden.
     * @return This method returns null.
     */
    public Collection getFieldMap() {
        Trace.methodBegin(this, "getFieldMap");

        return null;
    }

    /**
     * Add storage to the pool.
     * @param raidSetGroups The the raid sets with array type and tray disk
     * selection rules.
     * @return null in this base implementation
     */
    public MethodCallStatus addStorageToPool(List raidSetGroups,
        int numDisks) throws ConfigMgmtException {
        final String METHOD = "addStorageToPool(List)";
        Trace.methodBegin(this, METHOD);
        return null;
    }

    /**
     * Adds storage to the pool by size or by disk count.
     * @param size The size desired within the pool
     * @param diskcnt The number of disks to grow by
     * @return the completion status for the task
     */
    public abstract MethodCallStatus addStorageToPool (BigInteger size,
                                                       int diskcnt)
        throws ConfigMgmtException;

    /**
     * Utility method for making the actual call to add storage
     */
    protected MethodCallStatus makeCallToAddStorage(CIMArgument[] inArgs)
        throws ConfigMgmtException {
        // Returns null in this class; the real CIM call belongs in a subclass.
        final String METHOD = "makeCallToAddStorage(CIMArgument[])";
        Trace.methodBegin(this, METHOD);
        return null;
    }

    /**
     * Utility method for getting the setting used when adding storage
     */
    protected CIMObjectPath getNewSetting(int numDisks)
        throws ConfigMgmtException {
        final String METHOD = "getNewSetting(int)";
        Trace.methodBegin(this, METHOD);
        return null;
    }

    /**
     * Build the output args for addStorage()
     */
    protected CIMArgument[] buildOutArgsForAddStorage() {
        return null;
    }

    /**
     * Returns a list of StorageVolume's that are candidates for stealing for
     * consumption as storage within a given storage pool.
     * @param requireSameDomain whether or not the StorageVolume's in question
     *        must be from the same storage domain
     * @return A List of StorageVolumeInterface objects
     */
    public List findVDisksForStealing(boolean requireSameDomain)
        throws ConfigMgmtException {
        return null;
    }

    /**
     * called from reload() to load the key properties
     */
    protected void loadKeys() {
        Trace.methodBegin(this, "loadKeys");
    }

    /**
     * Returns the set of storage pool attributes as a String object. The order
     * of the attributes are: CIMObjectPath, name, keys, description, profile
     * name, storage domain name, total capacity, allocated capacity, and
     * unallocated capacity.
     * @return the String representation of the storage pool
     */
    public String toString() {
        // This calls getStorageDomainName, which may make a CIM association lookup, so logging a
        // pool can cause remote calls.
        return new StringBuffer()
            .append("\nStoragePool with:\n ")
            .append("\tCIMObjectPath: ").append(objectPath)
            .append("\n ").append("\tname: ").append(getName())
            .append("\n").append("\tkey(s): ").append(getInstanceID())
            .append("\n ").append("\tdescription: ").append(getDescription())
            .append("\n ").append("\tprofile name: ").append(getProfileName())
            .append("\n").append("\tdomain name: ").append(getStorageDomainName())
            .append("\n ").append("\ttotal capacity: ").append(getStorageCapacity())
            .append("\n").append("\tallocated capacity: ").append(getAllocatedCapacity())
            .append("\n").append("\tunallocated capacity: ").append(getUnAllocatedCapacity())
            .toString();
    }

}
