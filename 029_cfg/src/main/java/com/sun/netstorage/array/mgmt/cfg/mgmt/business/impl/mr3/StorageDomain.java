package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.access.business.ManageVolumeGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageVolumeGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.wbem.cim.CIMInstance;

/**
 * Implementation of the StorageDomain class
 *
*/

public class StorageDomain implements StorageDomainInterface {


    /**
     * Set only by init, so the getAssoc methods that pass it to managers expect init to have run
     * first.
     */
    private ConfigContext context = null;
    private CIMOMHandleWrapper handle = null;
    private String name = null;
    private String description = null;
    /**
     * Zero doubles as "not yet computed" for the capacity fields; reload resets them to zero for
     * that reason.
     */
    private BigInteger storageCapacity = BigInteger.ZERO;
    private BigInteger allocatedCapacity = BigInteger.ZERO;
    private BigInteger unallocatedCapacity = BigInteger.ZERO;

    private T4Interface t4;

    /** Creates a new instance of StorageDomain.
    * public constructor
    * @param t4 - the T4 object
    *
    * @throws ConfigMgmtException
    */
    public StorageDomain(T4Interface t4) throws ConfigMgmtException {
        Trace.constructor(this);
        if (t4 == null) {
            Trace.error(this, "StorageDomain(T4Interface)", "T4Interface object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "T4Interface object is null.");
        }
        this.t4 = t4;
    }

    /**
    *
    * init() method
    *
    * @param context - config context to init with
    * @throws ConfigMgmtException
    */
    public void init(ConfigContext context) throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        if (context == null) {
            Trace.error(this, "init", "ConfigContext object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "ConfigContext object is null.");
        }
        this.context = context;

        // get the CIMOMHandle from the config context
        handle = context.getClient();
        if (handle == null) {
            Trace.error(this, "init", "CIMOMHandleWrapper object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "CIMOMHandleWrapper object is null.");
        }
    }

    /**
    * Save this object to persistence.
    * @throws ConfigMgmtException if a problem occurs
    */
    public void save() throws ConfigMgmtException {
        Trace.methodBegin(this, "save");
        /*
         * check to see if the description is dirty
         */
        if (getDescription() != null) {
            // The description is written back only when it differs from the T4 value. A null
            // description never triggers a save, but getDescription fills it from T4 first, so a
            // null here means T4 has none either.
            if (!getDescription().equals(this.t4.getDescription())) {
                this.t4.setDescription(this.description);
                this.t4.save();
            }
        }
    }

    /**
    * Reload this object from persistence.  This
    * operation will destroy any changes.
    * @throws ConfigMgmtException if a problem occurs
    */
    public void reload() throws ConfigMgmtException {

        Trace.methodBegin(this, "reload");

        // clear out all the state info and t4 info
        // this should be the proper set of attributes to
        // purge for reloading
        name = null;
        // Cleared fields are filled again lazily from T4 by the getters after T4 reloads, so the
        // order of these steps does not matter to the getters.
        description = null;
        storageCapacity = BigInteger.ZERO;
        allocatedCapacity = BigInteger.ZERO;
        unallocatedCapacity = BigInteger.ZERO;

        this.t4.reload();
    }

    /**
    * Returns the name.
    * @return the name
    */
    public String getName() {
        Trace.methodBegin(this, "getName");
        // Caches the T4 name on first use; after that the cached value is returned until reload
        // clears it.
        if (this.name == null) {
            this.name = t4.getName();
        }
        return name;
    }

    /**
    * Returns the description.
    * @return the description
    */
    public String getDescription() {
        Trace.methodBegin(this, "getDescription");
        // A description set through setDescription is kept until save or reload. Setting null
        // makes the next call fall back to the T4 value.
        if (this.description == null) {
            this.description = t4.getDescription();
        }
        return this.description;
    }
    
    /**
     * @return  required key property(s) that can uniquely identify a CIM Object.
     * note: returning null is OK
     */
    public Collection getKeys() {
        return null;
    }

    /**
    * Returns the apropriate CIM object for use by CIMOM operations.
    * @return the CIMInstance object
    */
    public CIMInstance getCIMInstance() {
    return this.t4.getInstance();
    }


    /**
     * Returns the ConfigContext for this object
     * @return the config context
     */
    public ConfigContext getConfigContext() {
        return this.context;
    }
    
    /**
     * Test this object's removablilty
     * @return  true if it can be removed
     */
    public boolean isDeletable() {
        Trace.verbose(this, "isDeletable", "Method not implemented.");
        return false;
    }

    /**
    * Returns the Storage Capacity
    * This is the sum of the unallocated + allocated storage
    * @return the storage capacity
    * @throws ConfigMgmtException if a problem occurs
    */
    public BigInteger getStorageCapacity() throws ConfigMgmtException {
        Trace.methodBegin(this, "getStorageCapacity");
        return this.storageCapacity;
    }

    /**
     * Returns the allocated size
     * @return allocated size
     * @throws ConfigMgmtException if a problem occurs
     */
    public BigInteger getAllocatedCapacity() throws ConfigMgmtException {
        Trace.methodBegin(this, "getAllocatedCapacity");
        // The reference comparison with BigInteger.ZERO works only because the fields are assigned
        // that constant; a separately built zero would be recomputed each call. The result is
        // cached unless it is itself that constant. With storage 100 and unallocated 40, for
        // example, allocated becomes 60.
        if (this.allocatedCapacity == BigInteger.ZERO) {
            // The storage and unallocated fields are never assigned anything but zero here, so
            // this yields zero unless a subclass overrides those getters.
            this.allocatedCapacity = getStorageCapacity().subtract(getUnAllocatedCapacity());
            Trace.verbose(this, "getAllocatedCapacity", "value: " + this.allocatedCapacity);
        }
        return this.allocatedCapacity;
    }

    /**
     * Returns the unallocated size
     * @return unallocated size
     * @throws ConfigMgmtException if a problem occurs
     */
    public BigInteger getUnAllocatedCapacity() throws ConfigMgmtException {
        Trace.methodBegin(this, "getUnAllocatedCapacity");
        return this.unallocatedCapacity;
    }

    /**
    * Get the list of StoragePool objects associated with this
    * storage domain.
    * @return the list of StoragePool objects
    * @throws ConfigMgmtException if a problem occurs
    */
    public List getAssocPools() throws ConfigMgmtException {
        Trace.methodBegin(this, "getAssocPools");
        ManageStoragePools manager = new ManageStoragePools();
        // A null second argument is passed to the manager's init; the domain is identified by name
        // on the next call instead of through a scope.
        manager.init(context, null);
        ArrayList assocPools = null;
        try {
            // The lookup goes by name, so it triggers the lazy load of the name from T4.
            assocPools = manager.getItemsByStorageDomain(this.getName());
        } catch (ItemNotFoundException infe) {
            Trace.error(this, "getAssocPools", infe);
            // A missing item is turned into a ConfigMgmtException, so callers see a single
            // exception type.
            throw new ConfigMgmtException("error.objectNotFound",
                "Problems getting associated StoragePools.", infe);
        }
        return assocPools;
    }

    /**
    * Get the list of VDisk objects associated with this
    * storage domain.
    * @return the list of VDisk objects
    * @throws ConfigMgmtException if a problem occurs
    */
    public List getAssocVDisks() throws ConfigMgmtException {
        Trace.methodBegin(this, "getAssocVDisks");
        ManageRaidGroups manager = new ManageRaidGroups();
        manager.init(context, null);
        // The scope is set to the T4 object, so only RAID groups under this array are listed.
        manager.setScope(this.t4);

        return manager.getItemList();
    }

    /**
    * Get the list of Volume objects associated with this
    * storage domain.
    * @return the list of Volume objects
    * @throws ConfigMgmtException if a problem occurs
    */
    public List getAssocVolumes() throws ConfigMgmtException {
        Trace.methodBegin(this, "getAssocVolumes");
        ManageStorageVolumes manager = new ManageStorageVolumes();
        manager.init(context, null);
        // Volumes are scoped to the same T4 array as in getAssocVDisks.
        manager.setScope(this.t4);

        return manager.getItemList();
    }

    /**
    * Get the list of VolumeGroup objects associated with this
    * storage domain.
    * @return the list of VolumeGroup objects
    * @throws ConfigMgmtException if a problem occurs
    */
    public List getAssocVolumeGroups() throws ConfigMgmtException {
        Trace.methodBegin(this, "getAssocVolumeGroups");

        // Obtained through the factory, not built directly, unlike the other managers here.
        ManageVolumeGroupsInterface manager = ManageVolumeGroupsFactory.getManager();
        manager.init(context, null);
        manager.setScope(this.t4);

        return manager.getItemList();
    }

    /**
     * Get the list of disk arrays associated with this
     * storage domain.
     * @return the list of Array objects
     * @throws ConfigMgmtException if a problem occurs
     */
     public List getAssocArrays() throws ConfigMgmtException {
        Trace.methodBegin(this, "getAssocArrays");
        List assocArrays = new ArrayList();
        // A domain is tied to exactly one array, the T4 it was built with, so the list always
        // holds one element.
        assocArrays.add(t4);
        return assocArrays;
    }

    /**
     * Get the list of Initiator objects associated with this
     * storage domain.
     * @return the list of Initiator objects
     * @throws ConfigMgmtException if a problem occurs
     */
    public List getAssocInitiators() throws ConfigMgmtException {
            Trace.methodBegin(this, "getAssocInitiators");
            // TODO: dummy code until impl is complete.
            return new ArrayList();
    }

    /**
     * Adds join start-points to this storage domain.
     * The items must be of type expected by this implementation.
     * @param initiators Initiator objects to attach to domain
     * @throws ConfigMgmtException if a problem occurs
     * @return the status of the call
     */
    public MethodCallStatus addInitiators(Collection initiators) throws ConfigMgmtException {
        Trace.methodBegin(this, "addInitiators");
        Trace.verbose(this, "addInitiators", "Method not implemented.");
        // Callers get null rather than a status object and must check for it.
        return null;
    }
    
    /**
    * Sets the description
    * @param description - the description for the domain
    * @throws BadParameterException if it is invalid
    */
    public void setDescription(String description) throws BadParameterException {
        Trace.methodBegin(this, "setDescription");

        Trace.verbose(this, "setDescription", "Validating description: " + description);
        ManageStorageDomains msd = new ManageStorageDomains();
        // Validation runs before assignment, so an invalid description leaves the current value in
        // place.
        msd.validateDescription(description);

        this.description = description;
    }
}
