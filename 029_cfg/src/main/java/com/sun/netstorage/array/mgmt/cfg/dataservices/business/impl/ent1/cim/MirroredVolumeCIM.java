/*
 * Reads and updates a mirrored volume through a CIM object manager, using the client handle that
 * initImpl takes from the ConfigContext, so initImpl must run before any other method. Most
 * methods start from this volume's object path and run an associators or references query. They
 * walk the returned Enumeration and wrap each CIMInstance as a MirrorComponentCIM, VDisk or
 * StoragePool: each wrapper gets the instance, is initialised with the shared context, is filled
 * by CIMObjectWrapper.populate, and then has loadKeys called on it. Resilver priority and
 * isolation policy are read from, and written back to, the associated DSPStorageSettingWithHints
 * instance, and new values are checked by the static validate first. A missing required property
 * value ends a method with a ConfigMgmtException carrying ERROR_VENDOR_UNEXPECTED_CONDITION.
 */
package com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.MirroredVolumeEnt1;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StoragePool;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.VDisk;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.SortedSet;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

/**
 * Enterprise : Mirrored Volume CIM implementation class.
 */
public class MirroredVolumeCIM extends MirroredVolumeEnt1 {

    // Private members
    private ConfigContext context;
    /**
     * Both fields are assigned only in initImpl and are shared by every query method. Every CIM
     * call goes through handle, and context is passed to the init of each wrapper object this
     * class creates.
     */
    private CIMOMHandleWrapper handle;


    /**
     * Initializes the Mirrored Volume.
     *
     * @param context ConfigContext object
     * @exception ConfigMgmtException If the context or its client handle is null.
     */
    protected void initImpl(ConfigContext context)
        throws ConfigMgmtException {

        final String METHOD = "initImpl";
        Trace.methodBegin(this, METHOD);

        // The null check comes before anything is stored, so a null context leaves both fields as
        // they were. The handle check comes after context is assigned, so a null client leaves the
        // new context stored and handle set to null.
        if (context == null) {
            Trace.error(this, METHOD, "ConfigContext object is null.");
            throw new ConfigMgmtException(
                new ErrorDescriptor(
                    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
                    null,
                    "ConfigContext object is null."),
                100);
        }
        this.context = context;

        this.handle = context.getClient();
        if (handle == null) {
            Trace.error(this, METHOD, "CIMOMHandleWrapper object is null.");
            throw new ConfigMgmtException(
                new ErrorDescriptor(
                    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
                    null,
                    "CIMOMHandleWrapper object is null."),
                100);
        }
        Trace.methodEnd(this, METHOD);
    }

    /**
     * Starts from the superclass summary and adds the code 1 when a mirror component reports both
     * condition codes 20 and 9. A SortedSet holds no duplicates, so 1 appears at most once however
     * many components match. For example, if one component holds {20, 9} and another holds only
     * {20}, a single 1 is added.
     */
    public java.util.SortedSet getSummaryTypeInfo() {
        final String METHOD = "getSummaryTypeInfo";
        Trace.methodBegin(this, METHOD);

        SortedSet summaryInfo = super.getSummaryTypeInfo();
        // Add summary info 1 for each associated mirror component
        // whose condition info holds both 20 and 9
        try {
            // The cast below holds because getAssociatedComponents builds only MirrorComponentCIM
            // objects. If the lookup throws, the catch logs it and the method returns the
            // superclass summary plus anything already added.
            ArrayList comps = this.getAssociatedComponents();
            for (int i = 0; i < comps.size(); i++) {
                MirrorComponentCIM tempComp = 
                    (MirrorComponentCIM)comps.get(i);
                if ( (tempComp.getConditionInfo().contains(
                        new Integer(20)))
                    &&
                    (tempComp.getConditionInfo().contains(
                        new Integer(9)))
                    ) {
                    summaryInfo.add(new Integer(1));
                }
            }
        } catch (ConfigMgmtException cme) {
            // Log and return the summary info gathered so far.
            Trace.error(this, METHOD, "Errors obtaining mirror components.");
        }   

        Trace.methodEnd(this, METHOD);
        return summaryInfo;
    }

    /**
     * Counts the volumes linked to this one by SynchronizedComponent, with this volume in the
     * Dependent role and each result in the Antecedent role, skipping any whose ObjectType is 1.
     * For example, three associated volumes with ObjectType 1, 2 and 3 give 2. A null or empty
     * result gives 0.
     */
    public int getNumberOfComponents() throws ConfigMgmtException {
        final String METHOD = "getNumberOfComponents";

        Trace.methodBegin(this, METHOD);

        Trace.verbose(this, METHOD,
            "Querying CIM for all attached SynchronizedComponent "
            + "associations.");
        // A null property list asks for all properties. The association, result class and roles
        // match getAssociatedComponents, so for the same CIM state the count equals the size of
        // that list.
        java.util.Enumeration syncComps =
            this.handle.associators(
                super.getInstance().getObjectPath(),
                "SunStorEdge_DSPSynchronizedComponent",
                "SunStorEdge_DSPStorageVolume",
                "Dependent",
                "Antecedent",
                true,
                false,
                null);
        Trace.verbose(this, METHOD,
            "Returned from querying CIM for all attached SynchronizedComponent "
            + "associations.");



        Trace.verbose(this, METHOD,
            "Calculating and returning number of components.");
        // Assume none to start with.
        int components = 0;

        if (syncComps != null && syncComps.hasMoreElements()) {

            while (syncComps.hasMoreElements()) {
                CIMInstance synchedElement =
                    (CIMInstance)syncComps.nextElement();

                CIMValue val =
                    synchedElement.getProperty("ObjectType")
                                  .getValue();
                // One result with no ObjectType value aborts the whole count with an exception,
                // rather than skipping that volume.
                if (val == null) {
                    Trace.error(this, METHOD, "ObjectType is null.");
                    throw new ConfigMgmtException(
                        new ErrorDescriptor(
                            ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
                            null,
                            "ObjectType is null."),
                        100);
                }

                // Found associated component; count it
                // unless its ObjectType is 1
                UnsignedInt16 type = (UnsignedInt16)val.getValue();
                // The value is cast to UnsignedInt16, so the property must arrive as an unsigned
                // 16-bit integer.
                if (type.intValue() != 1) {
                    components++;
                }
            }
        }

        Trace.methodEnd(this, METHOD);
        return components;
    }

    /**
     * Builds a MirrorComponentCIM for each volume counted by getNumberOfComponents, using the same
     * ObjectType filter, but asks only for the StorageVolumeProperties property names. It returns
     * an empty list, never null, when nothing is associated, and throws if any result lacks an
     * ObjectType value.
     */
    public java.util.ArrayList getAssociatedComponents()
        throws ConfigMgmtException {

        final String METHOD = "getAssociatedComponents";
        Trace.methodBegin(this, METHOD);
        ArrayList components = new ArrayList();
        Trace.verbose(this, METHOD,
            "Querying CIM for associated StorageVolume(Component) Instances");
        Enumeration enumeration = handle.associators(
                super.getInstance().getObjectPath(),
                "SunStorEdge_DSPSynchronizedComponent",
                "SunStorEdge_DSPStorageVolume",
                "Dependent",
                "Antecedent",
                true,
                false,
                ConstantsEnt.StorageVolumeProperties.PROPERTY_NAMES);
        Trace.verbose(this, METHOD,
            "Returned from querying CIM for associated StorageVolume "
            + "(Component) Instances");

        if (enumeration != null && enumeration.hasMoreElements()) {
            Trace.verbose(this, METHOD, "StorageVolume(Component) Instances Found");
            while (enumeration.hasMoreElements()) {
                CIMInstance ci = (CIMInstance) enumeration.nextElement();

                CIMValue cimVal =
                    ci.getProperty("ObjectType").getValue();
                if (cimVal == null) {
                    Trace.error(this, METHOD, "ObjectType is null.");
                    throw new ConfigMgmtException(
                        new ErrorDescriptor(
                            ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
                            null,
                            "ObjectType is null."),
                        100);
                }

                // Found associated component; add it
                // unless its ObjectType is 1
                UnsignedInt16 type = (UnsignedInt16)cimVal.getValue();
                if (type.intValue() != 1) {
                    Trace.verbose(this, METHOD, "Creating MirrorComponent Java Object");
                    //Create mirror component Java objects
                    MirrorComponentCIM mc = new MirrorComponentCIM();
                    // The wrapper gets its instance and context before populate copies the CIM
                    // properties into it through its field map. loadKeys runs last, once those
                    // fields are filled.
                    mc.setInstance(ci);
                    mc.init(this.context);
                    CIMObjectWrapper.populate(mc, mc.getFieldMap(), ci);
                    mc.loadKeys();

                    components.add(mc);

                    // The check avoids building the message string, which calls the component's
                    // toString, when tracing is off.
                    if (Trace.isTraceEnabled(this)) {
                        Trace.verbose(this, METHOD, "The instance added to the list: "+mc);
                    }
                }
            }
        }
        Trace.methodEnd(this, METHOD);
        return components;
    }

    /**
     * Loads resilverPriority from ResyncPriority and isolationPolicy from MirrorIsolation, reading
     * the first DSPStorageSettingWithHints instance linked by ElementSettingData and ignoring any
     * others. For example, ResyncPriority 128 and MirrorIsolation true give resilverPriority 128
     * and isolationPolicy 1. It throws if no settings instance exists or either value is null.
     */
    protected void getAssocPropsImpl() throws ConfigMgmtException {
        final String METHOD = "getAssocPropsImpl";
        Trace.methodBegin(this, METHOD);

        Trace.verbose(this, METHOD,
            "Querying CIM for associated DSPStorageSettingWithHints Instance");
        Enumeration enumeration =
            handle.associators(
                instance.getObjectPath(),
                "SunStorEdge_DSPElementSettingData",
                "SunStorEdge_DSPStorageSettingWithHints",
                "ManagedElement",
                "SettingData",
                true,
                false,
                null); // all properties.
        Trace.verbose(this, METHOD,
            "Returned from querying CIM for associated DSPStorageSettingWithHints Instance");

        CIMInstance ci;
        CIMValue resilverPriorityCV;
        UnsignedInt16 priority;
        CIMValue isolationPolicyCV;
        Boolean policy;

        if (enumeration != null && enumeration.hasMoreElements()) {
            Trace.verbose(this, METHOD, "DSPStorageSettingWithHints Instance Found");
            ci = (CIMInstance) enumeration.nextElement();
            resilverPriorityCV =
                ci.getProperty("ResyncPriority").getValue();
            if (resilverPriorityCV != null) {
                priority = (UnsignedInt16) resilverPriorityCV.getValue();
                // The priority is stored before MirrorIsolation is checked, so if that value is
                // null the exception leaves the new priority in place.
                this.resilverPriority = priority.intValue();
                isolationPolicyCV =
                    ci.getProperty("MirrorIsolation").getValue();
                if (isolationPolicyCV != null) {
                    policy = (Boolean) isolationPolicyCV.getValue();
                    // The Boolean is auto-unboxed here, which maps true to 1 and false to 0.
                    if (policy) {
                        this.isolationPolicy = 1;
                    } else {
                        this.isolationPolicy = 0;
                    }
                } else {
                    Trace.error(this, METHOD, "Isolation Policy is null.");
                    throw new ConfigMgmtException(
                        new ErrorDescriptor(
                            ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
                            null,
                            "Isolation Policy is null."),
                        100);
                }
            } else {
                Trace.error(this, METHOD, "ResilverPriority is null.");
                throw new ConfigMgmtException(
                    new ErrorDescriptor(
                        ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
                        null,
                        "ResilverPriority is null."),
                    100);
            }
        } else {
            Trace.error(this, METHOD, "DSPStorageSettingWithHints not found.");
            throw new ConfigMgmtException(
                new ErrorDescriptor(
                    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
                    null,
                    "DSPStorageSettingWithHints not found."),
                100);
        }

        Trace.methodEnd(this, METHOD);
    }
    
    /**
     * Sets snapComponent from the first SynchronizedComponent reference that has this volume as
     * Dependent and SnapshotComponent true. It fetches the Antecedent path of that reference as a
     * full instance and wraps it. references returns the association instances themselves, which
     * is why the flag and the path are read from each one. If no reference is flagged,
     * snapComponent is left unchanged and only a trace is written.
     */
    protected void getSnapComponentImpl()
            throws ConfigMgmtException {

        final String METHOD = "getSnapComponentImpl";
        Trace.methodBegin(this, METHOD);

        Enumeration enumSynchs =
            this.handle.references(
                    getInstance().getObjectPath(),
                    "SunStorEdge_DSPSynchronizedComponent",
                    "Dependent",
                    true,
                    false,
                    null);

        if (enumSynchs != null && enumSynchs.hasMoreElements()) {
            while (enumSynchs.hasMoreElements()) {
                CIMInstance syncComponent =
                    (CIMInstance)enumSynchs.nextElement();

                CIMValue snapCompValue =
                    syncComponent.getProperty("SnapshotComponent")
                        .getValue();
                // Every reference seen before a match must carry the flag, so a null flag throws
                // even when a later reference would have matched.
                if (snapCompValue == null) {
                    Trace.error(this, METHOD, "SnapComponent property is null.");
                    throw new ConfigMgmtException(
                        new ErrorDescriptor(
                            ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
                            null,
                            "SnapComponent property is null."),
                        100);
                }
                Boolean snapComp = (Boolean)snapCompValue.getValue();
                if (snapComp) {
                    CIMValue snapCompPathVal;
                    Trace.verbose(this, METHOD, "Found association to snapshot component");
                    snapCompPathVal =
                        syncComponent.getProperty("Antecedent")
                            .getValue();
                    if (snapCompPathVal != null) {
                        Trace.verbose(this, METHOD, "Found snap component path");
                        CIMObjectPath objPath =
                            (CIMObjectPath)snapCompPathVal.getValue();
                        // A separate getInstance call is needed because the association holds only
                        // the Antecedent object path, not the component's properties.
                        CIMInstance ci = handle.getInstance(objPath, false,
                            true, false, null);
                        if (ci != null) {
                            Trace.verbose(this, METHOD, "Creating MirrorComponent Java Object");
                            MirrorComponentCIM mc = null;
                            mc = new MirrorComponentCIM();
                            mc.init(this.context);
                            mc.setInstance(ci);
                            CIMObjectWrapper.populate(mc, mc.getFieldMap(), ci);
                            mc.loadKeys();
                            // Assigning the field and returning at once means only the first
                            // flagged reference is used.
                            snapComponent = mc;
                            Trace.methodEnd(this, METHOD);
                            return;
                        } else {
                            Trace.error(this, METHOD, "Could not retrieve component from path.");
                            throw new ConfigMgmtException(
                                new ErrorDescriptor(
                                    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
                                    null,
                                    "Could not retrieve component from path."),
                                100);
                        }
                    } else {
                        Trace.error(this, METHOD, "Could not retrieve component from path.");
                        throw new ConfigMgmtException(
                            new ErrorDescriptor(
                                ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION,
                                null,
                                "Could not retrieve component from path."),
                            100);
                    }
                }
            }
        }
        Trace.verbose(this, METHOD, "Could not find any snap component.");
        Trace.methodEnd(this, METHOD);
    }

    /**
     * Wraps as a VDisk each StorageExtent this volume is BasedOn, with the volume as Dependent and
     * the extents as Antecedent. The extents are not filtered, and the list is empty, never null,
     * when none are found.
     */
    public java.util.ArrayList getLogVDisks() throws ConfigMgmtException {
    
        final String METHOD = "getLogVDisks";
        Trace.methodBegin(this, METHOD);
        ArrayList vdisks = new ArrayList();
        Trace.verbose(this, METHOD,
            "Querying CIM for associated StorageExtent Instances");

        Enumeration enumeration = handle.associators(
                super.getInstance().getObjectPath(),
                "SunStorEdge_DSPBasedOn",
                "SunStorEdge_DSPStorageExtent",
                "Dependent",
                "Antecedent",
                true,
                false,
                null);
        Trace.verbose(this, METHOD,
            "Returned from querying CIM for associated StorageExtent Instances");

        if (enumeration != null && enumeration.hasMoreElements()) {
            Trace.verbose(this, METHOD, "StorageExtent Instances Found");
            while (enumeration.hasMoreElements()) {
                CIMInstance ci = (CIMInstance)enumeration.nextElement();
                
                Trace.verbose(this, METHOD, "Creating VDisk Java Object");
                VDisk disk = new VDisk();
                disk.setInstance(ci);
                disk.init(this.context);
                CIMObjectWrapper.populate(disk, disk.getFieldMap(), ci);
                disk.loadKeys();

                vdisks.add(disk);

                if (Trace.isTraceEnabled(this)) {
                    Trace.verbose(this, METHOD, "The instance added to the list: "+disk);
                }
            }
        }
        Trace.methodEnd(this, METHOD);
        return vdisks;
    }

    /**
     * Runs the same BasedOn query as getLogVDisks but returns the storage pools behind the
     * extents, dropping repeats by InstanceID. For example, extents in pools P1, P1 and P2 give
     * [P1, P2], in the order first seen.
     */
    public java.util.ArrayList getLogPools() throws ConfigMgmtException {
    
        final String METHOD = "getLogPools";
        Trace.methodBegin(this, METHOD);
        ArrayList pools = new ArrayList();
        Trace.verbose(this, METHOD,
            "Querying CIM for associated StorageExtent Instances");

        Enumeration enumeration = handle.associators(
                super.getInstance().getObjectPath(),
                "SunStorEdge_DSPBasedOn",
                "SunStorEdge_DSPStorageExtent",
                "Dependent",
                "Antecedent",
                true,
                false,
                null);
        Trace.verbose(this, METHOD,
            "Returned from querying CIM for associated StorageExtent Instances");

        if (enumeration != null && enumeration.hasMoreElements()) {
            Trace.verbose(this, METHOD, "StorageExtent Instances Found");
            while (enumeration.hasMoreElements()) {
                CIMInstance ci = (CIMInstance)enumeration.nextElement();
                
                Trace.verbose(this, METHOD, "Creating VDisk Java Object");
                VDisk disk = new VDisk();
                disk.setInstance(ci);
                disk.init(this.context);
                CIMObjectWrapper.populate(disk, disk.getFieldMap(), ci);
                disk.loadKeys();
                
                StoragePool pool = (StoragePool) disk.getStoragePool();
                
                // If a pool in the list does not already have the same id as the 
                // one associated to this VDisk, add it to the list
                if(pools.size() != 0) {
                    boolean found = false;
                    for(int i = 0; i < pools.size(); i++) {
                        StoragePool iterPool = (StoragePool) pools.get(i);
                        if(iterPool.getInstanceID().equals(pool.getInstanceID())) {
                            found = true;
                            break;
                        }
                    }
                    if(!found) {
                        // The comparison uses pool, but the element added comes from a second
                        // getStoragePool call on the same disk.
                        pools.add(disk.getStoragePool());
                    }
                } else {
                    pools.add(disk.getStoragePool());
                }
                if (Trace.isTraceEnabled(this)) {
                    Trace.verbose(this, METHOD, "The instance added to the list: "+
                        disk.getStoragePool());
                }
            }
        }
        Trace.methodEnd(this, METHOD);
        return pools;
    }

    /**
     * Delegates to the five-argument overload, passing whatever snapComponent holds now. Unlike
     * getSnapshotReserveStoragePool, it does not try to load the component first.
     */
    public MethodCallStatus createSnapshotPool(
        StoragePoolInterface snapPool,
        int snapNum,
        int snapChange,
        int snapPolicy)
            throws ConfigMgmtException {

        final String METHOD = "createSnapshotPool";
        Trace.methodBegin(this, METHOD);

        return createSnapshotPool(
            snapPool,
            snapNum,
            snapChange,
            snapPolicy,
            this.snapComponent);
    }

    /**
     * Finds the pool that holds the snapshot reserve. It loads the snapshot component on demand
     * and returns null if there still is none. It then follows MetaBasedOn from that component to
     * an extent, and ConcreteComponent from that extent to its pool, using the first result at
     * each step.
     */
    public StoragePoolInterface getSnapshotReserveStoragePool() throws ConfigMgmtException {

        final String METHOD = "getSnapshotReserveStoragePool";
        Trace.methodBegin(this, METHOD);
        StoragePool pool = null;
        
        if (snapComponent == null) {
            getSnapshotComponent();
        }
        
        // getSnapshotComponent is expected to fill snapComponent. A second null check is needed
        // because it may find nothing, and the query below dereferences the field.
        if (snapComponent == null) {
            return null;
        }
        
        Trace.verbose(this, METHOD,
            "Querying CIM for associated StorageExtent through MetaBasedOn association");
        Enumeration meta_enum = handle.associators(
                this.snapComponent.getInstance().getObjectPath(),
                "SunStorEdge_DSPMetaBasedOn",
                "SunStorEdge_DSPStorageExtent",
                "Dependent",
                "Antecedent",
                true,
                false,
                null);
        Trace.verbose(this, METHOD,
            "Returned from querying CIM for associated StorageExtent " +
            "through MetaBasedOn association");
        if (meta_enum != null && meta_enum.hasMoreElements()) {
            Trace.verbose(this, METHOD, 
                "StorageExtent (COW) Instance Found");
            CIMInstance ci = (CIMInstance) meta_enum.nextElement();
            
            Trace.verbose(this, METHOD,
                "Querying CIM for associated StoragePool through CONCRETE COMPONENT association");
            // Here the extent plays PartComponent and the pool plays GroupComponent. If the extent
            // has no pool, pool stays null and null is returned.
            Enumeration conc_enum = handle.associators(
                    ci.getObjectPath(),
                    "SunStorEdge_DSPConcreteComponent",
                    "SunStorEdge_DSPStoragePool",
                    "PartComponent",
                    "GroupComponent",
                    true,
                    false,
                    null);
            Trace.verbose(this, METHOD,
                "Returned from querying CIM for associated StoragePool " +
                "through CONCRETE COMPONENT association");
            if (conc_enum != null && conc_enum.hasMoreElements()) {
                Trace.verbose(this, METHOD,
                    "StoragePool Instance Found");
                
                CIMInstance ci_pool = (CIMInstance) conc_enum.nextElement();
                pool = new StoragePool();
                pool.setInstance(ci_pool);
                pool.init(this.context);
                CIMObjectWrapper.populate(pool, pool.getFieldMap(), ci_pool);
                pool.loadKeys();
            }
        } else {
            Trace.verbose(this, METHOD,
                "MetadBasedOn not found.");
            // With no MetaBasedOn link, the method falls back to the snapshot component's own
            // pool, but only when getSnapshotPoolSize is positive; otherwise it returns null.
            if (getSnapshotPoolSize() > 0) {
                pool = (StoragePool) ((MirrorComponentCIM)snapComponent).getStoragePool();
            }
        }
        Trace.methodEnd(this, METHOD);
        return pool;
    }

    /**
     * Validates the new priority, then writes it to the settings instance only if it differs from
     * the stored ResyncPriority. For example, if the stored value is 64, a request of 128 calls
     * setInstance and the field becomes 128, while a request of 64 sends nothing. If the settings
     * instance or its value is missing, the method returns without change or error.
     */
    public void setResilverPriority(int resilverPriority)
        throws ConfigMgmtException {

        final String METHOD = "setResilverPriority";
        Trace.methodBegin(this, METHOD);

        Trace.verbose(this, METHOD, "Validating resilver priority.");
        // Property code 6 with a null old value makes validate accept only 64, 128 or 192. A
        // rejected value throws before any CIM traffic.
        MirroredVolumeCIM.validate(
            6,
            new Integer(resilverPriority),
            null);

        Trace.verbose(this, METHOD,
            "Querying CIM for associated DSPStorageSettingWithHints Instance");
        Enumeration enumeration =
            handle.associators(
                instance.getObjectPath(),
                "SunStorEdge_DSPElementSettingData",
                "SunStorEdge_DSPStorageSettingWithHints",
                "ManagedElement",
                "SettingData",
                true,
                false,
                null); // all properties.
        Trace.verbose(this, METHOD,
            "Returned from querying CIM for associated DSPStorageSettingWithHints Instance");

        if (enumeration != null && enumeration.hasMoreElements()) {
            Trace.verbose(this, METHOD, "DSPStorageSettingWithHints Instance Found");
            CIMInstance ci = (CIMInstance)enumeration.nextElement();
            if (ci != null) {
                CIMValue priorityVal =
                    ci.getProperty("ResyncPriority").getValue();
                if (priorityVal != null) {
                    // Check value
                    UnsignedInt16 p_value =
                        (UnsignedInt16)priorityVal.getValue();
                    if (p_value != null) {
                        int tempPriority = p_value.intValue();
                        if (tempPriority != resilverPriority) {
                            // New Priority; set and commit
                            try {
                                // setProperty changes only the local copy of the instance. Nothing
                                // reaches the object manager until the setInstance call below.
                                ci.setProperty(
                                    "ResyncPriority",
                                    new CIMValue(new UnsignedInt16(resilverPriority)));
                            } catch (CIMException cime) {
                                Trace.error(this, METHOD,
                                    "CIMException - Exception thrown when setting new resilver priority: " +
                                        cime);

                                // The CIMException is kept as the cause, so the underlying CIM
                                // error is not lost when the exception is wrapped.
                                throw new ConfigMgmtException(
                                    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
                                    null,
                                    "Errors setting resilver priority.",
                                    cime,
                                    100);
                            }
                            Trace.verbose(this, METHOD, "Setting resilver priority");
                            handle.setInstance(ci.getObjectPath(), ci);
                            Trace.verbose(this, METHOD,
                                "Returned from setting resilver priority");

                            // The cached field changes only after setInstance returns, so a failed
                            // commit leaves it at the old value.
                            this.resilverPriority = resilverPriority;
                        }
                    }
                }
            }
        }
        Trace.methodEnd(this, METHOD);
    }


    /**
     * Runs the StorageVolume checks for the property code first, then adds the mirror checks for
     * codes 6 and 7. Those checks apply only when oldValue is null, and newValue must then be an
     * Integer. For example, validate(6, 100, null) throws INVALID_RESILVER_PRIORITY, validate(7,
     * 1, null) passes, and validate(6, 100, 64) skips the mirror check.
     */
    public static void validate(int property, Object newValue, Object oldValue)
        throws ConfigMgmtException {
        final String METHOD = "validate";
        Trace.methodBegin(MirroredVolumeCIM.class, METHOD);

        // Validate StorageVolume properties
        StorageVolume.validate(property, newValue, oldValue);

        // Validate method parameters
        switch(property) {
            case 6:
                if (oldValue == null) {
                    // Validate new resilver priority
                    Integer resilverPriority = (Integer) newValue;
                    if (resilverPriority.intValue() !=
                            64 &&
                        resilverPriority.intValue() !=
                            128 &&
                        resilverPriority.intValue() !=
                            192) {
                        throw new ConfigMgmtException(
                            new ErrorDescriptor(
                                ErrorCode.INVALID_RESILVER_PRIORITY,
                                null,
                                "Resilver Priority is invalid."),
                            300);
                    }
                    return;
                }
                // A non-null old value skips the resilver priority check and leaves only the
                // StorageVolume rules.
                break;
            case 7:
                if (oldValue == null) {
                    // Validate new isolation policy
                    Integer isolationPolicy = (Integer) newValue;
                    if (isolationPolicy.intValue() !=
                                1 &&
                        isolationPolicy.intValue() !=
                                0) {
                        throw new ConfigMgmtException(
                            new ErrorDescriptor(
                                ErrorCode.INVALID_ISOLATION_POLICY,
                                null,
                                "Isolation Policy is invalid."),
                            300);
                    }
                    return;
                }
                // As with code 6, a non-null old value skips the isolation policy check, which
                // otherwise allows only 0 or 1.
                break;
            default:
                // Nothing to do
        }
        Trace.methodEnd(MirroredVolumeCIM.class, METHOD);
    }

}
