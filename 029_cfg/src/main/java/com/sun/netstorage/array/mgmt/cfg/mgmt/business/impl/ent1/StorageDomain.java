package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.access.business.impl.ent1.Initiator;
import com.sun.netstorage.array.mgmt.cfg.access.business.impl.ent1.ManageInitiators;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
*  StorageDomain
*/
public class StorageDomain implements StorageDomainInterface {

    /*
    * Instance variables
    */
    private ConfigContext context;
    private CIMOMHandleWrapper handle;
    private CIMInstance sdCimInstance;
    private CIMObjectPath sdCimObjPath;
    private String systemName;
    private String creationClzName;
    private Collection keyProperties;
    private String name;
    private String description;
    private BigInteger storageCapacity;
    private BigInteger allocatedCapacity;
    private BigInteger unallocatedCapacity;
    private boolean deletable;

    /**
    * Constructs StorageDomain object.
    */
    public StorageDomain() {
        storageCapacity = BigInteger.ZERO;
        allocatedCapacity = BigInteger.ZERO;
        unallocatedCapacity = BigInteger.ZERO;
        deletable = true;
        Trace.constructor(this);
    }

    /**
    * Initializes StorageDomain with the specified context.
    *
    * @param context the ConfigContext.
    * @exception ConfigMgmtException
    */
    public void init(ConfigContext context) throws ConfigMgmtException{

        Trace.methodBegin(this, "init");

        if (context == null) {

          String errorMessage = "ConfigContext object is null.";
          Trace.error(this, "init", errorMessage);

          throw new ConfigMgmtException("NULL_VALUE_RETURNED", errorMessage);
        }
        this.context = context;
        handle = context.getClient();
        if (handle == null) {

            String errorMessage = "CIMOMHandleWrapper object is null.";
            Trace.error(this, "init", errorMessage);

            throw new ConfigMgmtException("NULL_VALUE_RETURNED", errorMessage);
        }
    }

    /**
    * Saves the StorageDomain properties to the repository.
    *
    * @exception ConfigMgmtException
    */
    public void save() throws ConfigMgmtException {

        Trace.methodBegin(this, "save");
        Trace.verbose(this, "save",
                      "Storage Domain properties are now being saved....");

        try {
        // Only the description is written back into the CIM instance; name, capacities and the
        // deletable flag are never pushed to the repository by this method. The instance must have
        // been set through setCIMInstance before save is called.
        sdCimInstance.setProperty("Description", new CIMValue(description));
        } catch (CIMException ce) {
            Trace.error(this, "save", "Set Property Failed.");

            throw new ConfigMgmtException("CIM_SET_PROPERTY_FAILED",
                                          "Set Property Failed.", ce);
        }

        // Modify properties in the Storage Domain
        sdCimObjPath = sdCimInstance.getObjectPath();
        handle.setInstance(sdCimObjPath, sdCimInstance);

        Trace.verbose(this, "save", "Storage Domain properties saved");
    }

    /**
    * Resets the StorageDomain properties to their initial state.
    *
    * @exception ConfigMgmtException
    */
    public void reload() throws ConfigMgmtException {


        Trace.methodBegin(this, "reload");
        Trace.verbose(this, "reload", "Resetting instance variables to " +
                                      "initial state!!");

        // Only the locally held values are reset. The CIM instance, object path, system name,
        // creation class name and key properties keep their current values, so a later save still
        // targets the same repository object.
        name = null;
        description = null;
        storageCapacity = BigInteger.ZERO;
        allocatedCapacity = BigInteger.ZERO;
        unallocatedCapacity = BigInteger.ZERO;
        deletable = true;
    }

    /**
    * Gets the ConfigContext for this StorageDomain.
    *
    * @return context the ConfigContext object.
    */
    public ConfigContext getConfigContext() {

        Trace.methodBegin(this, "getConfigContext");

        return context;
    }

    // Accessor methods
    /**
    * Returns this StorageDomain's name.
    *
    * @return name the name.
    */
    public String getName() {

        Trace.methodBegin(this, "getName");

        // A null name is reported as an empty string, so callers never receive null from this
        // getter.
        if (name == null) {
            return "";
        } else {
            return name;
        }
    }

    /**
    * Returns this StorageDomain's description.
    *
    * @return description the description.
    */
    public String getDescription() {

        Trace.methodBegin(this, "getDescription");

        if (description == null) {
            return "";
        } else {
            return description;
        }
    }

    /**
    * Returns the storage capacity of this StorageDomain.
    *
    * @return storageCapacity the storage capacity of this StorageDomain.
    * @exception ConfigMgmtException
    * @exception TooManyCIMInstanceException
    * @exception ZeroCIMInstanceReturnedException
    */
    public BigInteger getStorageCapacity()  throws ConfigMgmtException,
                                               TooManyCIMInstanceException,
                                               ZeroCIMInstanceReturnedException{

        Trace.methodBegin(this, "getStorageCapacity");

        // Reset the value prior to reading
        storageCapacity = BigInteger.ZERO;

        // Walk the association to StoragePools
        List list = getAssocPools();
        Iterator it = list.iterator();

        while(it.hasNext()) {
            StoragePool pool = (StoragePool)it.next();
            if (pool == null) {
                continue;
            }
            BigInteger val = pool.getStorageCapacity();
            storageCapacity = storageCapacity.add(val);
        }

        Trace.verbose(this, "getStorageCapacity", "value: "+ storageCapacity);

        return storageCapacity;
    }

    /**
    * Returns the allocated capacity of this StorageDomain.
    *
    * @return allocatedCapacity the allocated storage capacity of this
    *         StorageDomain.
    * @exception ConfigMgmtException
    * @exception TooManyCIMInstanceException
    * @exception ZeroCIMInstanceReturnedException
    */
    public BigInteger getAllocatedCapacity()  throws ConfigMgmtException,
                                               TooManyCIMInstanceException,
                                               ZeroCIMInstanceReturnedException{


        Trace.methodBegin(this, "getAllocatedCapacity");

        // Reset the value prior to reading
        allocatedCapacity = BigInteger.ZERO;

        // Walk the association to StoragePools
        List list = getAssocPools();
        Iterator it = list.iterator();

        while(it.hasNext()) {
            StoragePool pool = (StoragePool)it.next();
            if (pool == null) {
                continue;
            }
            BigInteger val = pool.getAllocatedCapacity();
            allocatedCapacity = allocatedCapacity.add(val);
        }

        Trace.verbose(this, "getAllocatedCapacity", "value: "
                + allocatedCapacity);

        return allocatedCapacity;
    }

    /**
    * Returns the unallocated capacity of this StorageDomain.
    *
    * @return unallocatedCapacity the unallocated storage capacity of this
    *         StorageDomain.
    * @exception ConfigMgmtException
    * @exception TooManyCIMInstanceException
    * @exception ZeroCIMInstanceReturnedException
    */
    public BigInteger getUnAllocatedCapacity()  throws ConfigMgmtException,
                                               TooManyCIMInstanceException,
                                               ZeroCIMInstanceReturnedException{

        Trace.methodBegin(this, "getUnAllocatedCapacity");
        // Reset the value prior to reading
        unallocatedCapacity = BigInteger.ZERO;

        // Both totals are fetched through separate pool lookups, so the two figures come from two
        // walks of the association. For example, a total of 500 and an allocated amount of 320
        // give 180 unallocated.
        BigInteger totalCap = getStorageCapacity();
        BigInteger allocCap = getAllocatedCapacity();

        // If the allocated amount ever exceeds the total, BigInteger subtraction yields a negative
        // value rather than failing.
        unallocatedCapacity = totalCap.subtract(allocCap);

        Trace.verbose(this, "getUnAllocatedCapacity", "value: "
                + unallocatedCapacity);
        return unallocatedCapacity;
    }


    /**
    * Returns a boolean value that represents whether or not this StorageDomain
    * can be deleted.
    *
    * @return deletable Returns true if StorageDomain is deletable
    */
    public boolean isDeletable() {

        Trace.methodBegin(this, "isDeletable");

        // Default to false
        boolean bHasAssocPools = false;
        List assocPools = null;

        // A lookup failure is logged and treated as having pools, so this method never throws for
        // that reason.
        try {
            assocPools = getAssocPools();
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "isDeletable(): getAssocPools)",
                 "Failed: " + cme.getMessage());
            bHasAssocPools = true;
        }

        // When getAssocPools handles a not-found case it returns a one-element list holding null,
        // which is not counted here as having pools.
        if ((assocPools != null) && (assocPools.size() > 0)
                && (assocPools.get(0) != null)) {
            bHasAssocPools = true;
        }

        // The names "DEFAULT" and "INTERNAL" are never deletable, whatever pools they hold.
        if (name.equals("DEFAULT") ||
            name.equals("INTERNAL")||
            bHasAssocPools) {

            // The flag only ever moves from true to false here. Once cleared, it stays false until
            // reload or a new object resets it, even if the pools are later removed.
            deletable = false;
        }
        return deletable;
    }

    /**
    * Gets a list of StoragePools for this StorageDomain.
    *
    * @return list List of StoragePool objects
    * @exception ConfigMgmtException
    */
    public List getAssocPools() throws ConfigMgmtException {


        Trace.methodBegin(this, "getAssocPools");

        ManageStoragePools mgmtPool = new ManageStoragePools();
        mgmtPool.init(context, null);
        List list = new ArrayList();
        try {
            // The domain is matched by its name, so the name must be set before this call.
            list = mgmtPool.getItemsByStorageDomain(name);
        } catch (ItemNotFoundException itex) {
            Trace.error(this, "getAssocPools", itex.getMessage());
            // When no pools are found, the result is a fixed-size list holding a single null
            // entry, not an empty list. Callers that cast each element must allow for this.
            list = Arrays.asList(new Object[1]);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getAssocPools", "Failed: " + cme.getMessage());
            // ConfigMgmtException is rethrown unchanged, so its original error key reaches the
            // caller. Any other exception is wrapped with its own key below.
            throw (cme);
        } catch (java.lang.NullPointerException npe) {
            Trace.error(this, "getAssocPools",
                    "NullPointerException - Null returned when trying to get "
                    + "associated StoragePools: " + npe);
            throw (new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "NullPointerException - Problems getting associated "
                    + "StoragePools.", npe));
        } catch (java.lang.Exception e) {
            Trace.error(this, "getAssocPools",
                    "Exception - Exception thrown when trying to get "
                    + "associated StoragePools: " + e);
            throw (new ConfigMgmtException("error.systemError",
            "Exception - Problems getting associated StoragePools.", e));
        }
        return list;
    }

    /**
    * Gets a list of associated VDisks for this StorageDomain.
    *
    * @return list List of VDisk objects
    * @exception ConfigMgmtException
    */
    public List getAssocVDisks() throws ConfigMgmtException{

        Trace.methodBegin(this, "getAssocVDisks");

        ManageStoragePools mgmtPool = new ManageStoragePools();
        mgmtPool.init(context, null);
        List list = new ArrayList();
        List vdisks = new ArrayList();
        try {
            list = mgmtPool.getItemsByStorageDomain(name);
            StoragePool pool;

            // Associated VDisks from every pool are gathered into one flat list, in the order the
            // pools are returned.
            if (list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    pool = (StoragePool)list.get(i);
                    if (Trace.isTraceEnabled(this)) {
                        Trace.verbose(this, "getAssocVDisks",
                            "Getting VDisks in StoragePool: "
                            + pool.getName());
                    }
                    vdisks.addAll(pool.getAssociatedVDisks());
                }
            } else {
                Trace.verbose(this, "getAssocVDisks", "No StoragePools found");
            }
        } catch (ItemNotFoundException itex) {
            Trace.error(this, "getAssocVDisks", itex.getMessage());
            // Should get back at least one item in list
            list = Arrays.asList(new Object[1]);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getAssocVDisks", "Failed: " + cme.getMessage());
            throw (cme);
        } catch (java.lang.NullPointerException npe) {
            Trace.error(this, "getAssocVDisks",
                    "NullPointerException - Null returned when trying to get "
                    + "associated VDisks: " + npe);
            throw (new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "NullPointerException - Problems getting associated VDisks.", npe));
        } catch (java.lang.Exception e) {
            Trace.error(this, "getAssocVDisks",
                    "Exception - Exception thrown when trying to get "
                    + "associated VDisks: " + e);
            throw (new ConfigMgmtException("error.systemError",
            "Exception - Problems getting associated VDisks.", e));
        }
        // The result is always a new ArrayList owned by the caller, never the pool list.
        return vdisks;
    }

    /**
    * Gets a list of associated StorageVolumes for this StorageDomain.
    *
    * @return list List of StorageVolume objects
    * @exception ConfigMgmtException
    */
    public List getAssocVolumes() throws ConfigMgmtException {

        Trace.methodBegin(this, "getAssocVolumes");


        ManageStorageVolumes mgmtVol = new ManageStorageVolumes();
        mgmtVol.init(context, null);
        List list = new ArrayList();

        try {
            list = mgmtVol.getItemsByStorageDomain(name);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getAssocVolumes", "Failed: " + cme.getMessage());
            throw (cme);
        } catch (ItemNotFoundException itex) {
            Trace.error(this, "getAssocVolumes", itex.getMessage());
            // Should get back at least one item in list
            list = Arrays.asList(new Object[1]);
        } catch (java.lang.NullPointerException npe) {
            Trace.error(this, "getAssocVolumes",
                    "NullPointerException - Null returned when trying to get "
                    + "associated StorageVolumes: " + npe);
            throw (new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "NullPointerException - Problems getting associated StorageVolumes.", npe));
        } catch (java.lang.Exception e) {
            Trace.error(this, "getAssocVolumes",
                    "Exception - Exception thrown when trying to get "
                    + "associated StorageVolumes: " + e);
            throw (new ConfigMgmtException("error.systemError",
            "Exception - Problems getting associated StorageVolumes.", e));
        }
        return list;
    }

    /**
    * Gets a list of associated VolumeGroups for this StorageDomain.
    *
    * @return list List of VolumeGroup objects
    * @exception ConfigMgmtException
    */
    public List getAssocVolumeGroups() throws ConfigMgmtException {

        Trace.methodBegin(this, "getAssocVolumeGroups");

        // The result is always an empty fixed-size list, so adding to it throws
        // UnsupportedOperationException.
        List list = Arrays.asList(new Object[]{});

        return list;
    }

    /**
    * Gets a list of associated Arrays for this StorageDomain.
    *
    * @return list List of Array objects
    * @exception ConfigMgmtException
    */
    public List getAssocArrays() throws ConfigMgmtException{

        Trace.methodBegin(this, "getAssocArrays");

        // No implementation for array package yet.
        List list = Arrays.asList(new Object[]{});

        return list;
    }

    /**
    * Gets the key properties for this StorageDomain.
    *
    * @return keyProperties Key properties in this StorageDomain.
    */
    public Collection getKeys() {

         Trace.methodBegin(this, "getKeys");

         return keyProperties;
    }

    /**
    * Sets this StorageDomain's description.
    *
    * @param description the description to be set.
    * @exception BadParameterException
    */
    public void setDescription(String description) throws
                                                         BadParameterException{

        Trace.methodBegin(this, "setDescription");

        Trace.verbose(this, "setDescription",
                      "Validating description: " + description);

        // Validation happens before assignment, so a rejected description throws
        // BadParameterException and leaves the current value unchanged. The new value is only
        // persisted by save.
        ManageStorageDomains msd = new ManageStorageDomains();

        msd.validateDescription(description);

        Trace.verbose(this, "setDescription",
                      "Description: " + description + " validated, setting...");

        this.description = description;
    }

    /**
    * Adds the given initiators to this StorageDomain.
    *
    * @param initiators A list of initiators to add to this StorageDomain.
    * @return The method call status object.
    * @exception ConfigMgmtException
    */
    public MethodCallStatus addInitiators(Collection initiators)
                              throws ConfigMgmtException {

        Trace.methodBegin(this, "addInitiators");

        MethodCallStatus methodCallStatus = new MethodCallStatus();

        try {

            // Each initiator is sent as the string form of its CIM object path, in iteration
            // order. Duplicates in the collection are passed through as they are.
            Vector initObjPath = new Vector();
            int i = 0;
            for (Iterator it=initiators.iterator(); it.hasNext();) {
                Initiator ini = (Initiator)it.next();
                initObjPath.add(ini.getInstance().getObjectPath().toString());
                // The counter is incremented for each initiator but not read afterwards.
                i++;
            }

            // This must resolve to exactly one collection; otherwise it throws, and no method is
            // invoked on the CIM server.
            CIMObjectPath dspDomainInitiatorCollection =
            getDSPDomainInitiatorCollection();


            //create a CIM Argument array
            CIMArgument[] cimInArguments = new CIMArgument[2];

            // The argument names "HardwareIDs" and "Collection" must match the extrinsic method's
            // parameter names on the CIM server.
            cimInArguments[0] = new CIMArgument("HardwareIDs",
                new CIMValue(initObjPath, new CIMDataType(22)));

            cimInArguments[1] = new CIMArgument("Collection",
            new CIMValue(dspDomainInitiatorCollection));

            //get the object path for the StorageHardwareIDManagementService
            Trace.verbose(this, "addInitiators",
                    "Getting StorageHardwareIDManagementService");
            // The service is located by this domain's name through getName, so a null name is sent
            // as an empty string.
            CIMObjectPath storageHardwareIDManagementServiceObjPath =
            ServiceFinder.getService(handle, getName(), 3);

            Trace.verbose(this, "addInitiators",
                          "Calling AddHardwareIDsToCollection");
            //call the AddHardwareIDsToCollection method
            CIMValue returnCodeValue = handle.invokeMethod(
            storageHardwareIDManagementServiceObjPath,
            "AddHardwareIDsToCollection", cimInArguments, null);

            // The return code is expected to arrive as an Integer. Any other value type fails the
            // cast and is wrapped as a systemError below.
            int retVal = ((java.lang.Integer)returnCodeValue.
                          getValue()).intValue();

            Trace.verbose(this, "addInitiators",
                          "Returned from calling AddHardwareIDsToCollection " +
                          "with return code: " + retVal);

            // A non-zero code from the server is only recorded in the status, not thrown, so
            // callers must check it.
            methodCallStatus.setReturnCode(retVal);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "addInitiators",
                        "Failed: " + cme.getMessage());
            throw (cme);
        } catch (java.lang.NullPointerException npe) {
            Trace.error(this, "addInitiators",
                        "NullPointerException - Null returned when trying to "
                        + "add Initiator to StorageDomain: " + npe);
            throw (new ConfigMgmtException("NULL_VALUE_RETURNED",
                        "NullPointerException - Problems adding Initiator "
                        + "to StorageDomain.", npe));
        } catch (java.lang.Exception e) {
            Trace.error(this, "addInitiators",
                        "Exception - Exception thrown when trying to add "
                        + "Initiator to StorageDomain: " + e);
            throw (new ConfigMgmtException("error.systemError",
            "Exception - Problems adding Initiator to StorageDomain.", e));
        }

        return methodCallStatus;
    }

    /**
    * Gets a collection of Initiators associated to this StorageDomain.
    *
    * @return collection A collection of Initiators associated to this
    *         StorageDomain.
    * @exception ConfigMgmtException
    */
    public List getAssocInitiators() throws ConfigMgmtException {

        Trace.methodBegin(this, "getAssocInitiators");

        // The initial empty list is only returned if the lookup is replaced without an exception,
        // since every failure path throws.
        List l = Arrays.asList(new Object[]{});
        try {
            ManageInitiators manager = new ManageInitiators();
            manager.init(context, null);
            l = manager.getItemsByStorageDomain(name);

        } catch (ItemNotFoundException infe) {
            // Unlike the pool and volume lookups, a not-found case here is turned into an
            // exception rather than a placeholder list.
            Trace.error(this, "getAssocInitiators",
            "ItemNotFound: " + infe.getMessage());
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
            "ItemNotFoundException - Could not find StorageDomain.", infe);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getAssocInitiators",
                        "Failed: " + cme.getMessage());
            throw (cme);
        } catch (java.lang.NullPointerException npe) {
            Trace.error(this, "getAssocInitiators",
                        "NullPointerException - Null returned when trying to "
                        + "get associated Initiators: " + npe);
            throw (new ConfigMgmtException("NULL_VALUE_RETURNED",
                        "NullPointerException - Problems getting associated Initiators.", npe));
        } catch (java.lang.Exception e) {
            Trace.error(this, "getAssocInitiators",
                        "Exception - Exception thrown when trying to get "
                        + "associated Initiators: " + e);
            throw (new ConfigMgmtException("error.systemError",
                        "Exception - Problems getting associated Initiators.", e));
        }
        return l;
    }

    /**
    * Gets the CIM instance of this StorageDomain.
    *
    * @return sdCimInstance The CIM instance of this StorageDomain.
    */
    public CIMInstance getCIMInstance() {

        Trace.methodBegin(this, "getCIMInstance");

        return sdCimInstance;
    }


    /**
    * Gets the system name for this StorageDomain.
    *
    * @return systemName System name that this StorageDomain belongs to..
    */
    protected String getSystemName() {

        Trace.methodBegin(this, "getSystemName");

        return systemName;
    }

    /*
    * Gets the creation class name for this StorageDomain.
    *
    * @return creationClzName creation class name that this StorageDomain
    *         belongs to..
    */
    protected String getCreationClzName() {

        Trace.methodBegin(this, "getCreationClzName");

        return creationClzName;
    }

    /**
    * Sets the CIMInstance for this StorageDomain.
    *
    * @param sdCimInstance the CIMInstance.
    */
    protected void setCIMInstance(CIMInstance sdCimInstance) {

        Trace.methodBegin(this, "setCIMInstance");

        this.sdCimInstance = sdCimInstance;
        // The object path is taken from the instance at the time it is set. A null instance throws
        // NullPointerException before either field is assigned.
        this.sdCimObjPath = sdCimInstance.getObjectPath();
    }


    /**
    * Sets this StorageDomain's name.
    *
    * @param name the name to be set.
    */
    public void setName(String name) {

        Trace.methodBegin(this, "setName");

        this.name = name;
    }

    /**
    * Sets this StorageDomain's systemName.
    *
    * @param systemName the system name to be set.
    */
    public void setSystemName(String systemName) {

        Trace.methodBegin(this, "setSystemName");

        this.systemName = systemName;
    }

    /**
    * Sets this StorageDomain's creationClzName.
    *
    * @param crtClzName the creation class name to be set.
    */
    public void setCreationClzName(String crtClzName) {

        Trace.methodBegin(this, "setCreationClzName");

        this.creationClzName = crtClzName;
    }

    /**
    * Sets the key properties for this StorageDomain from the collection.
    *
    * @param keyProperties the key properties.
    */
    protected void setKey(Collection keyProperties) {


         Trace.methodBegin(this, "setKey");


        this.keyProperties = keyProperties;
    }

    /**
     * Get a reference to the CIM object path of the
     * <code>SunStorEdge_DSPDomainInitiatorCollection</code> associated
     * with this StorageDomain through SunStorEdge_DSPHostedCollection.
     *
     * @return The object path of the SunStorEdge_DSPDomainInitiatorCollection
     * object.
     * @throws ConfigMgmtException The WBEM exception.
     */
    private CIMObjectPath getDSPDomainInitiatorCollection()
        throws ConfigMgmtException {

        Trace.methodBegin(this, "getDomainInitiatorCollection");

        CIMObjectPath dspDomainInitiatorCollectionObjPath = null;

        try {

            Trace.verbose(this, "getDomainInitiatorCollection",
                "walking the association to from StorageDomain to " +
                "DSPDomainInitiatorCollection");

            // The walk goes from this domain, as Antecedent, over SunStorEdge_DSPHostedCollection
            // to the Dependent collection. It relies on sdCimObjPath having been set through
            // setCIMInstance or save.
            Enumeration enumInitiatorCollection = handle.associatorNames(
                                              sdCimObjPath,
                                              "SunStorEdge_DSPHostedCollection",
                                              "SunStorEdge_DSPDomainInitiatorCollection",
                                              "Antecedent",
                                              "Dependent");

            Trace.verbose(this, "getDomainInitiatorCollection",
                "enumInitiatorCollection is null? " +
                (enumInitiatorCollection == null));

            // check that there is only ONE instance of
            // DSPDomainInitiatorCollection
            int initiatorCollectionCount = 0;
            while (enumInitiatorCollection.hasMoreElements()) {
                Trace.verbose(this, "getDomainInitiatorCollection",
                    "inside enumStorHardwareServ element number " +
                    initiatorCollectionCount + " in enumeration!!");

                // The check runs before the second element is read, so the exception is raised as
                // soon as a second path appears, without consuming the rest of the enumeration.
                if (initiatorCollectionCount > 0) {

                    String errorMessage =
                    "More than 1 instance of DSPDomainInitiatorCollection object " +
                    "returned from StorageDomain.";

                    Trace.error(this, "getDomainInitiatorCollection",
                        "More than 1 instance of DSPDomainInitiatorCollection " +
                        "object exists from StorageDomain!");

                    throw new TooManyCIMInstanceException(
                            "TOOMANY_CIM_INSTANCE_RETURNED", errorMessage);
                }

                dspDomainInitiatorCollectionObjPath = (CIMObjectPath)
                    enumInitiatorCollection.nextElement();

                initiatorCollectionCount++;
            }
            // An empty enumeration is also an error, so a successful return always carries exactly
            // one non-null path.
            if (initiatorCollectionCount == 0) {

                String errorMessage =
                "Zero DSPDomainInitiatorCollection CIMInstance " +
                "found from StorageDomain";

                Trace.error(this, "getDomainInitiatorCollection",
                    "Zero StorageConfiguationService CIM object found from " +
                    "association call!");

                throw new ZeroCIMInstanceReturnedException(
                		"ZERO_CIM_INSTANCE_RETURNED", errorMessage);
            }

            return dspDomainInitiatorCollectionObjPath;

        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getDomainInitiatorCollection",
                        "Failed: " + cme.getMessage());
            throw (cme);
        } catch (java.lang.NullPointerException npe) {
            // A null enumeration from associatorNames surfaces here as a NullPointerException and
            // is reported with the NULL_VALUE_RETURNED key.
            Trace.error(this, "getDomainInitiatorCollection",
                        "NullPointerException - Null returned when trying to get "
                        + "DomainInitiatorCollection: " + npe);
            throw (new ConfigMgmtException("NULL_VALUE_RETURNED",
                        "NullPointerException - Problems getting DomainInitiatorCollection.", npe));
        } catch (java.lang.Exception e) {
            Trace.error(this, "getDomainInitiatorCollection",
                        "Exception - Exception thrown when trying to get "
                        + "DomainInitiatorCollection: " + e);
            throw (new ConfigMgmtException("error.systemError",
            "Exception - Problems getting DomainInitiatorCollection.", e));
        }
    }
}
