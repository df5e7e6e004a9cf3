package com.sun.netstorage.mgmt.esm.model.cim.ingredients.array;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;
import com.sun.netstorage.mgmt.esm.model.cim.CimObject;
import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ComputerSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ProductData;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.FCPort;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;

import javax.wbem.cim.CIMObjectPath;

/**
 * Wraps CIM_StorageSystem and provides access to the primordial pool.
 */

public final class StorageSystem extends ComputerSystem {
    private static final String SCCS_ID =
        "@(#)StorageSystem.java 1.18   04/03/12 SMI";


    /**
     * Static Factory for StorageSystem object.
     *
     * @param    theContext cimom pointer for this storage system.
     * @param    theName name of the storage system.
     * @return   new StorageSystem object, or null if theName is null.
     */

    public static StorageSystem createSS(
            final CimContext theContext,
            final CIMObjectPath theName) {

        Contract.requires(theContext != null, "theContext != null");

        // A new manager wraps the context on every call, including when theName is null and the
        // manager is discarded.
        CimObjectManager context = new CimObjectManager(theContext);

        StorageSystem result = null;

        if (theName != null) {
            result = new StorageSystem(context, theName);
        }

        return result;
    }


    /**
     * Static factories.
     *
     * @param    theContext cimom pointer for these storage systems.
     * @param    theNames names of the storage systems.
     * @return   new StorageSystem objects.
     */

    public static StorageSystem[] createSS(
            final CimObjectManager theContext,
            final CIMObjectPath[] theNames) {

        Contract.requires(theContext != null, "theContext != null");
        Contract.requires(theNames != null, "theNames != null");

        StorageSystem[] results = null;

        // Always true after the contract check above, unless contracts are disabled; in that case
        // the else branch returns an empty array.
        if (theNames != null) {
            ArrayList holder = new ArrayList(theNames.length);

            for (int i = 0; i < theNames.length; i++) {
                CIMObjectPath name = theNames[i];

                // Null names are skipped, so the result can be shorter than theNames.
                if (name != null) {
                    StorageSystem theObject =
                        new StorageSystem(theContext, name);
                    holder.add(theObject);
                }
            }

            results = (StorageSystem[]) holder.toArray(
                        new StorageSystem[holder.size()]);
        } else {
            results = new StorageSystem[0];
        }

        Contract.ensures(results != null, "result != null");
        return results;
    }


    /**
     * Create a set of StorageSystem w/ the "list" of all ComputerSystem
     * (CIM_ComputerSystem).
     */

    public static StorageSystem[] create(final CimObjectManager theContext,
            final ComputerSystem[] theObjects) {
        Contract.requires(theContext != null, "theContext != null");

        StorageSystem[] results = null;

        if (theObjects != null) {
            ArrayList holder = new ArrayList(theObjects.length);

            for (int i = 0; i < theObjects.length; i++) {
                ComputerSystem obj = theObjects[i];

                // No null check here: a null entry in theObjects throws NullPointerException.
                if (obj.isStorageSystem()) {
                    StorageSystem theObject =
                        new StorageSystem(theContext, obj);
                    holder.add(theObject);
                }
            }

            results = (StorageSystem[]) holder.toArray(
                        new StorageSystem[holder.size()]);
        } else {
            results = new StorageSystem[0];
        }

        Contract.ensures(results != null, "result != null");
        return results;
    }


    /**
     * A helper used to convert an object to a set of objectPaths.
     */

    protected static final CIMObjectPath[] toObjectPaths(Object obj) {
        // Returns null for null input or any type not listed; callers such as getAssociatedNames
        // treat null as nothing found.
        CIMObjectPath[] result = null;

        if (obj instanceof CimObject[]) {
            // Convert list of CimObject to list of CIMObjectPath
            CimObject[] objects = (CimObject[]) obj;
            result = new CIMObjectPath[objects.length];

            for (int i = 0; i < objects.length; i++) {
                result[i] = objects[i].getObjectPath();
            }
        } else if (obj instanceof CimObject) {
            CimObject objects = (CimObject) obj;
            CIMObjectPath[] oplist = { objects.getObjectPath() };
            result = oplist;
        } else if (obj instanceof CIMObjectPath[]) {
            // The array itself is returned without copying, so the caller shares it with the
            // source.
            result = (CIMObjectPath[]) obj;
        } else if (obj instanceof CIMObjectPath) {
            CIMObjectPath[] oplist = { (CIMObjectPath) obj };
            result = oplist;
        }

        return result;
    }

    //---------------------------------------------------------------------------

    /**
     * Constructs a new StorageSystem object.
     *
     * @param    context The context for this storage system
     * @param    path The CIMObjectPath for this storage system
     */

    public StorageSystem(final CimContext context, final CIMObjectPath path) {
        super(context, path);
    }


    /**
     * Constructs a new StorageSystem for the object path of the given computer system.
     *
     * @param    context The context for this storage system
     * @param    computerSystem Computer System of this storage system
     */

    public StorageSystem(final CimContext context,
            final ComputerSystem computerSystem) {
        this(context, computerSystem.getObjectPath());
    }


    //---------------------------------------------------------------------------
    private ConfigService myConfigService = null;


    /**
     * Gets the service for this system
     *
     * @return   the configuration service.
     */

    public final ConfigService getConfigService() {
        // Lazy lookup; the contract below fails if the system hosts no configuration service.
        if (myConfigService == null) {

            // Make one call to CIM server to handle filtering and lookup.
            CIMObjectPath configService =
                this.getAssociatedName("CIM_HostedService",
                        "CIM_StorageConfigurationService");

            myConfigService = ConfigService.create(this, configService);
        }

        // A missing service fails the contract instead of returning null.
        Contract.ensures(myConfigService != null, "result != null");
        return myConfigService;
    }

    private ControllerConfigService myControllerConfigService = null;


    /**
     * Gets the controller service for this system
     *
     * @return   the controller configuration service.
     */

    public final ControllerConfigService getControllerConfigService() {
        if (myControllerConfigService == null) {

            //
            //  Make one call to CIM server to handle filtering and lookup.
            //

            CIMObjectPath configService =
                this.getAssociatedName("CIM_HostedService",
                    "CIM_ControllerConfigurationService");

            myControllerConfigService = ControllerConfigService.create(this,
                    configService);
        }

        Contract.ensures(
                myControllerConfigService != null, "result != null");
        return myControllerConfigService;
    }

    private MaskingCapabilities myMaskingCapabilities = null;


    /**
     * Gets the masking capabilities for this system
     *
     * @return   the masking capabilities.
     */

    public final MaskingCapabilities getMaskingCapabilities() {
        // The query is repeated on every call when nothing was found, because create then returns
        // null and the cache stays empty.
        if (myMaskingCapabilities == null) {

            //
            //  Make one call to CIM server to handle filtering and lookup.
            //

            CIMObjectPath configService =
                this.getAssociatedName("CIM_ElementCapabilities",
                        "CIM_ProtocolControllerMaskingCapabilities");

            myMaskingCapabilities = MaskingCapabilities.create(this,
                    configService);
        }

        Contract.ensures(myMaskingCapabilities != null, "result != null");
        return myMaskingCapabilities;
    }


    //---------------------------------------------------------------------------
    // Array of pools for this StorageSystem. Internal use only, could be null.

    private Pool[] myPools = null;


    /**
     * Gets the list of pool for this system
     */

    public final Pool[] getPools() {
        if (myPools == null) {

            // Make one call to CIM server to handle filtering and lookup.
            CIMObjectPath[] devices =
                getAssociatedNames("CIM_HostedStoragePool",
                        "CIM_StoragePool");

            // Cached for the lifetime of this object; unlike volumes, there is no clear method for
            // it.
            myPools = Pool.create(this, devices);
        }

        return myPools;
    }


    /**
     * Gets the pool with the specified instanceID
     */

    public final Pool getPool(final String theInstanceID) {
        Pool result = null;

        // A null id returns null without querying.
        if (theInstanceID != null) {

            // Define the query conditions and do the query
            CIMObjectPath name = queryName(
                    "CIM_StoragePool",
                    new String[] {
                        "InstanceID='" + quoteLiteral(theInstanceID) + "'"});

            if (name != null) {
                traceFinest("    found pool = " + name);
                result = new Pool(this, name);
            } else {
                // Falls back to a linear scan of the cached pools when the query finds nothing.
                result = findPool(theInstanceID);
            }
        }

        return result;
    }


    private Pool findPool(final String theInstanceID) {
        Pool result = null;

        if (theInstanceID != null) {
            Pool[] pools = getPools();

            for (int i = 0; i < pools.length; i++) {
                Pool pool = pools[i];
                // Each pool must have an InstanceID property, otherwise this call chain may throw.
                String poolID = pool.getPropertyValue("InstanceID")
                    .getStringValue();
                traceFinest("    candidate pool: " + poolID);

                // The match is exact and case-sensitive, unlike the volume lookup.
                if (theInstanceID.equals(poolID)) {
                    traceFinest("        found pool = " + poolID);
                    result = pool;

                    break; // for i
                }
            }
        }

        return result;
    }


    //---------------------------------------------------------------------------
    // Array of Pools for this StorageSystem. Internal use only, could be null.

    private PrimordialPool[] myPrimordialPools = null;


    /**
     * Gets the list of primordial pools on this system
     */

    public final PrimordialPool[] getPrimordialPools() {
        if (myPrimordialPools == null) {
            Pool[] pools = getPools();

            // Built from the cached pool list, so it reflects the same snapshot as getPools.
            myPrimordialPools = PrimordialPool.create(this, pools);
        }

        return myPrimordialPools;
    }


    /**
     * Gets the primordial pool with the specified instanceID
     */

    public final PrimordialPool getPrimordialPool(final String theInstanceID) {
        PrimordialPool result = null;

        if (theInstanceID != null) {
            Pool pool = getPool(theInstanceID);

            if (pool != null && pool.isPrimordial()) {
                // Returns a new wrapper on each call, not the element cached in
                // getPrimordialPools.
                result = new PrimordialPool(this, pool.getObjectPath());
            }
        }

        return result;
    }


    //---------------------------------------------------------------------------
    // Array of AllocatedPools for this StorageSystem. Internal use only, could
    // be null.

    private AllocatedPool[] myAllocatedPools = null;


    /**
     * Gets the list of AllocatedPools on this system
     */

    public final AllocatedPool[] getAllocatedPools() {
        if (myAllocatedPools == null) {
            Pool[] pools = getPools();

            myAllocatedPools = AllocatedPool.create(this, pools);
        }

        return myAllocatedPools;
    }


    /**
     * Gets the AllocatedPool with the specified instanceID
     */

    public final AllocatedPool getAllocatedPool(final String theInstanceID) {
        AllocatedPool result = null;

        if (theInstanceID != null) {
            Pool pool = getPool(theInstanceID);

            if (pool != null && pool.isAllocated()) {
                result = new AllocatedPool(this, pool.getObjectPath());
            }
        }

        return result;
    }


    //---------------------------------------------------------------------------
    // Array of volumes associated with this StorageSystem. Internal use only,
    // could be null.

    private Volume[] myVolumes = null;


    /**
     * Called to force the storage system to rebuild its internal volume array.
     */

    public final StorageSystem clearVolumes() {
        // Returns this, so calls can be chained, for example clearVolumes().getVolumes().
        myVolumes = null;
        return this;
    }


    /**
     * Everything in this storage system.
     */

    public final Volume[] getVolumes() {
        if (myVolumes == null) {
            myVolumes =
                Volume.create(this,
                    this.getAssociatedNames("CIM_SystemDevice",
                            "CIM_StorageVolume"));
        }

        return myVolumes;
    }


    /**
     * Finds the volume with the specified device id (Name or DeviceID property)
     */

    public final Volume getVolume(final String theVolumeID) {
        Volume result = null;

        if (theVolumeID != null) {
            String myName = this.getName();

            // Define the query conditions and do the query
            CIMObjectPath name = queryName(
                    "CIM_StorageVolume",
                    new String[] {
                        "SystemName='" + quoteLiteral(myName) + "'",
                        "DeviceID='" + quoteLiteral(theVolumeID) + "'"});

            if (name != null) {
                traceFinest("    found volume = " + name);
                result = new Volume(this, name);
            } else {
                result = findVolume(theVolumeID);
            }
        }

        return result;
    }


    /**
     * Escapes backslashes and single quotes for use inside a quoted query
     * string literal.
     */

    private static String quoteLiteral(final String theValue) {
        // Null passes through, which would put the text "null" into the query string.
        if (theValue == null) {
            return null;
        }

        StringBuffer sb = new StringBuffer(theValue.length());

        // For example, O'Brien\x becomes O\'Brien\\x.
        for (int i = 0; i < theValue.length(); i++) {
            char c = theValue.charAt(i);

            if (c == '\\' || c == '\'') {
                sb.append('\\');
            }
            sb.append(c);
        }

        return sb.toString();
    }


    private Volume findVolume(final String theVolumeID) {
        Volume result = null;

        if (theVolumeID != null) {
            Volume[] volumes = getVolumes();

            for (int i = 0; i < volumes.length; i++) {
                Volume volume = volumes[i];
                String volumeName =
                    volume.getPropertyValue("Name").getStringValue();
                String volumeID = volume.getPropertyValue("DeviceID")
                    .getStringValue();

                traceFinest("    candidate volume: " + volumeName);

                // Case-insensitive match against either Name or DeviceID, and the first hit wins.
                if (theVolumeID.equalsIgnoreCase(volumeName) ||
                        theVolumeID.equalsIgnoreCase(volumeID)) {
                    traceFinest("        found volume = " + volumeName);
                    result = volume;

                    break; // for i
                }
            }
        }

        return result;
    }


    //---------------------------------------------------------------------------
    // Array of FCPorts associated with this storage system.

    private FCPort[] myFCPorts = null;


    /**
     * Gets/creates the list of FCPorts for this storagesystem.
     *
     * @return   the array of FCPorts.
     */

    public final FCPort[] getFCPorts() {
        if (myFCPorts == null) {

            // The three-argument form also merges in the ports of component systems when this
            // system is a cluster.
            CIMObjectPath[] references =
                this.getAssociatedNames("CIM_SystemDevice", "CIM_FCPort",
                    "getFCPorts");
            myFCPorts = FCPort.create(this, references);
        }

        return myFCPorts;
    }


    //---------------------------------------------------------------------------
    /**
     * Sums the total managed space of the primordial pools of this storage system.
     *
     * @return    the total managed space of this storagesystem.
     */

    public final long getArraySize() {
        long total = 0;

        PrimordialPool[] primordialPools = this.getPrimordialPools();
        for (int i = 0; i < primordialPools.length; i++) {
            // No overflow check; sums use long.
            total += primordialPools[i].getTotalManagedSpace();
        }

        return total;
    }


    //---------------------------------------------------------------------------
    /**
     * Sums the unallocated space of the primordial pools of this storage system.
     *
     * @return    the space that can still be allocated for this storagesystem.
     */

    public final long getUnallocatedSpace() {
        long total = 0;

        PrimordialPool[] primordialPools = this.getPrimordialPools();
        for (int i = 0; i < primordialPools.length; i++) {
            total += primordialPools[i].getUnallocatedSpace();
        }

        return total;
    }


    //---------------------------------------------------------------------------
    /**
     * Gets the product data and fills in the port WWNs of this storage system.
     *
     * @return    ProductData produced from this element.
     */

    public ProductData getVitalProductData() {
        ProductData productData = super.getVitalProductData();

        if (productData != null) {

            // use FCPort's display name as officialPortName
            FCPort[] fcports = getFCPorts();

            if (fcports != null && fcports.length > 0) {

                // product data to contain a comma separated list of port names
                String[] wwns = FCPort.toNameStrings(fcports);
                // For example, two ports give "wwnA,wwnB".
                StringBuffer sb = new StringBuffer();

                for (int i = 0; i < wwns.length; i++) {

                    if (i > 0) {
                        sb.append(',');
                    }
                    sb.append (wwns[i]);
                } // end for

                productData.setPortWWN(sb.toString());

                // if no HostWWN is set, use the first one.
                if (productData.getHostWWN() == null) {
                    // Index 0 exists because the length was checked above.
                    productData.setHostWWN(wwns[0]);
                }
            }
        }

        return productData;
    }


    //-----------------------------------------------------------------
    /**
     * Hardware ID management service of this storage system.
     */

    private HardwareIDManagementService myHardwareIDManagementService = null;


    /**
     * Gets the hardware ID management service for this system
     *
     * @return   the hardware ID management service.
     */

    public final HardwareIDManagementService getHardwareIDManagementService()
    {
        if (myHardwareIDManagementService == null) {

            // Make one call to CIM server to handle filtering and lookup.
            CIMObjectPath configService =
                this.getAssociatedName("CIM_HostedService",
                        "CIM_StorageHardwareIDManagementService");

            myHardwareIDManagementService =
                HardwareIDManagementService.create(this, configService);
        }

        Contract.ensures(myHardwareIDManagementService != null, "result != null");
        return myHardwareIDManagementService;
    }


    //-------------------------------------------------------------------------
    /**
     * Privilege management service of this storage system.
     */

    private PrivilegeManagementService myPrivilegeManagementService = null;


    /**
     * Gets the privilege management service for this system
     *
     * @return   the privilege management service.
     */

    public final PrivilegeManagementService getPrivilegeManagementService() {
        if (myPrivilegeManagementService == null) {

            // Make one call to CIM server to handle filtering and lookup.
            CIMObjectPath configService =
                this.getAssociatedName("CIM_HostedService",
                        "CIM_PrivilegeManagementService");

            myPrivilegeManagementService =
                PrivilegeManagementService.create(this, configService);
        }

        Contract.ensures(
                myPrivilegeManagementService != null, "result != null");
        return myPrivilegeManagementService;
    }


    //=================================================================================
    /**
     * Storage systems that are components of this storage system.
     */

    private StorageSystem[] myComponentStorageSystems = null;


    /**
     * Creates a set of StorageSystem objects that are contained by this
     * storage system.
     */

    public final StorageSystem[] getComponentStorageSystems() {
        if (myComponentStorageSystems == null) {
            // The cast assumes this system was built with a CimObjectManager context; any other
            // context type throws ClassCastException.
            myComponentStorageSystems =
                StorageSystem.create((CimObjectManager) this.getContext(),
                    this.getComponentSystems());
        }

        Contract.ensures(myComponentStorageSystems != null,
            "result != null");
        return myComponentStorageSystems;
    }


    /**
     * Gets the associated names. For a cluster, the results also include those
     * returned by invoking methodName on each component storage system.
     */

    public final CIMObjectPath[] getAssociatedNames(
            final String theRoleName,
            final String theResultName,
            final String methodName) {

        traceEntry("getAssociatedNames()",
            new Object[] { theRoleName, theResultName, methodName });

        // The system's own results go in first, so they keep their order before any component
        // results.
        CIMObjectPath[] results =
            this.getAssociatedNames(theRoleName, theResultName);

        if (this.isCluster()) {
            StorageSystem[] myStorageSystems = getComponentStorageSystems();

            ArrayList holder = new ArrayList();
            // Duplicates are detected by the string form of the path, so the same path reported by
            // several units appears once.
            HashSet check = new HashSet();

            if ((results != null) && (results.length > 0)) {

                for (int i2 = 0; i2 < results.length; i2++) {
                    CIMObjectPath name = results[i2];
                    check.add(name.toString());
                    holder.add(name);
                }
            }

            try {
                // The class is cached lazily in a static field without synchronization; a race at
                // worst loads it twice.
                Class cls = storageSystemClass;

                if (cls == null) {
                    storageSystemClass = cls = classForName(
                            "com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem");
                }

                // methodName must name a public StorageSystem method with no arguments, for
                // example getFCPorts; its result goes through toObjectPaths.
                Method method = cls.getMethod(methodName, null);

                if ((method != null) && (myStorageSystems != null)) {
                    traceFinest("Invoking " + methodName + " from each unit.");

                    for (int i = 0; i < myStorageSystems.length; i++) {
                        Object s = myStorageSystems[i];
                        CIMObjectPath[] list =
                            toObjectPaths(method.invoke(s, null));

                        if ((list != null) && (list.length > 0)) {

                            for (int i2 = 0; i2 < list.length; i2++) {
                                CIMObjectPath name = list[i2];
                                String key = name.toString();

                                if (!check.contains(key)) {
                                    check.add(key);
                                    holder.add(name);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any reflection failure is logged and swallowed, and the results collected so far
                // are still returned.
                traceError("should never happen:" + e);
            }

            // For a cluster the result is never null, even when the base lookup returned null.
            results =
                (CIMObjectPath[]) holder.toArray(
                    new CIMObjectPath[holder.size()]);
        }

        return results;
    }

    static Class storageSystemClass = null;


    /**
     * Loads the named class, turning a missing class into NoClassDefFoundError.
     */
    static Class classForName(String className){
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an error, so callers need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
