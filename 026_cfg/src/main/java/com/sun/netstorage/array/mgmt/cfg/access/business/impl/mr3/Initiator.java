/*
 * Wraps one initiator on a storage system: a CIM hardware ID identified by its WWN, read and
 * written through the client handle taken from a ConfigContext. init must run first to bind the
 * context and handle. setInstance or reload then supply the CIMInstance, and a lazily built field
 * map pairs the WWN, description and systemName fields with the ID, Description and StorageID
 * properties for save and populate. Group lookups follow CIM associations and rebuild their cached
 * lists on every call. delete removes every membership association before it asks the storage
 * system's hardware ID management service, found by a StorageID query, to delete the hardware ID;
 * the mapping, naming and LUN methods at the end do nothing or return null, -1 or false.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;

/**
 * 6120-specific initiator access object
 *
 */
public class Initiator implements InitiatorInterface {
    /** The ConfigContext object */
    private ConfigContext context;

    /** The CIMOMHandleWrapper object */
    private CIMOMHandleWrapper handle;

    /** The wwn of this initiator */
    private String WWN;

    /** The description of this initiator */
    private String description;

    /** The name of the (6120) storage system */
    private String systemName;

    /** The ArrayList to Store all the InitiatorGroup elements */
    private ArrayList initiatorGroups;

    /** The ArrayList to Store all the VolumeGroup elements */
    private ArrayList volumeGroups;

    /** The CIMInstance of this initiator */
    private CIMInstance instance;

    /** The CIMObjectPath of this initiator */
    private CIMObjectPath initiatorPath;

    /** The ArrayList to Store all the fieldMap elements */
    private ArrayList fieldMap;

    /** the storage system (6120) name, cached */
    private String t4Name;

    /**
     * The required property list to pass into client calls dealing with
     * CIMInstance objects
     */
    public static final String PROPERTY_NAMES[] =
        {"ID",
         "Description",
         "SystemCreationClassName",
         "StorageID",
         "ServiceCreationClassName",
         "ServiceName"};


    /** Initializes the object with the given context */
    public void init(ConfigContext inContext) throws ConfigMgmtException {
        // Every other method calls through handle, so this must run before any of them; a later
        // init call replaces the context and handle and empties both cached group lists.
        Trace.methodBegin(this, "init");
        context = inContext;
        handle = context.getClient();
        // Both lists are created before the null check on handle, so toString, which prints their
        // sizes, does not fail on them even when init has thrown.
        initiatorGroups = new ArrayList();
        volumeGroups = new ArrayList();

        // A context whose client is null is rejected here with NULL_VALUE_RETURNED instead of
        // failing later on the first CIM call.
        if (handle == null) {
            Trace.verbose(
                this,
                "init",
                "CIMOMHandleWrapper value is null."
            );
            throw new
                ConfigMgmtException(
                    "NULL_VALUE_RETURNED",
                    "CIMOMHandleWrapper value is null."
                );
        }
    }


    /** Saving the initiator field in the array */
    public void save() throws ConfigMgmtException {
        // Writes the current field values back through the same field map that reload uses to read
        // them, so the WWN, description and systemName fields travel as ID, Description and
        // StorageID.
        Trace.methodBegin(this, "save");

        // The description entry carries its two flags the opposite way round from the WWN and
        // systemName entries, which CIMObjectWrapper.save receives together with the current
        // instance and handle.
        CIMObjectWrapper.save(this, getFieldMap(), instance, handle);
        // toString reads instance, so this trace line needs instance to be non-null when save
        // returns.
        Trace.verbose(this, "save", "Object saved: " + toString());
    }

    /** Deleting initiator field from the array */
    public void delete() throws ConfigMgmtException {
        Trace.methodBegin(this, "delete");

        // Needs an instance from setInstance or reload; without one nothing is sent to the CIMOM
        // and NULL_VALUE_RETURNED is thrown from the else branch.
        if (instance != null) {
            try {
                // Membership associations go first. If their removal throws, DeleteHardwareID is
                // never invoked, but any associations deleted before the failure stay deleted.
                removeFromAllGroups();

                // Finds the service with the query-based overload, matching its StorageID against
                // systemName, which populate fills from the StorageID property.
                CIMObjectPath amsPath =
                    getStorageHardwareIDManagementServiceObjectPath(
                        handle,
                        systemName
                    );
                // DeleteHardwareID gets one argument, HardwareID, holding the object path of this
                // initiator's instance as a reference value.
                CIMArgument cArops[] =
                    {new CIMArgument(
                            "HardwareID",
                            new CIMValue(instance.getObjectPath())
                    )};

                CIMValue cv =
                    handle.invokeMethod(amsPath, "DeleteHardwareID", cArops, null);
                // Zero from the extrinsic method means success; any other value, say 4, becomes
                // EXTRINSIC_CIM_METHOD_EXCEPTION with "return code = 4" in the message. A null
                // return value makes cv.getValue() throw NullPointerException, which the catch
                // below converts.
                int rc = ((UnsignedInt32)cv.getValue()).intValue();
                if (rc != 0) {
                    Trace.verbose(
                        this,
                        "delete",
                        "Deleting of the Initiator: " + toString()
                        + " failed with return code = " + rc
                    );
                    throw new ConfigMgmtException(
                        "EXTRINSIC_CIM_METHOD_EXCEPTION",
                        "Deleting of the Initiator: " + toString()
                        + " failed with return code = " + rc
                    );
                }
            } catch (NullPointerException npe) {
                // Any NullPointerException raised inside the try block, including one from a null
                // return value, is rethrown as NULL_VALUE_RETURNED with the original exception
                // kept as its cause.
                Trace.verbose(this, "delete", npe);
                throw new ConfigMgmtException(
                    "NULL_VALUE_RETURNED",
                    "NullPointerException - When trying to delete the Initiator: "
                    + toString(),
                    npe
                );
            } catch (ConfigMgmtException cme) {
                // ConfigMgmtExceptions from the membership removal, the service lookup or the
                // return-code check are tagged with this object and logged with its state, then
                // rethrown as the same exception object.
                cme.addExceptionContext(this);
                Trace.error(
                    this,
                    "delete",
                    "Failed--current state: " + toString()
                );
                throw cme;
            }
        } else { // instance == null
            // delete needs an instance so that it has a hardware ID object path to pass to
            // DeleteHardwareID.
            Trace.verbose(
                this,
                "delete",
                "CIMInstance instance member variable not initialized."
            );
            throw new
                ConfigMgmtException(
                    "NULL_VALUE_RETURNED",
                    "CIMInstance instance member variable not initialized."
                );
        }
    }


    /** Reloads the instance from the CIMOM and clears cached data */
    public void reload() throws ConfigMgmtException {
        // Replaces the instance with fresh data from the CIMOM, copies its properties into the
        // fields and discards every cached lookup result.
        Trace.methodBegin(this, "reload");

        // Fetches by initiatorPath, which only the first setInstance call sets, so the object
        // fetched stays the same across later setInstance calls. PROPERTY_NAMES limits the
        // properties requested to the six listed on the class.
        CIMInstance ci =
            handle.getInstance(
                initiatorPath,
                false,
                true,
                false,
                PROPERTY_NAMES
            );
        Trace.verbose(
            this,
            "reload",
            "Object path of the fresh CIMInstance: "+ ci.getObjectPath()
        );
        // The fresh instance is stored before populate runs; because initiatorPath is already set,
        // setInstance leaves it unchanged here.
        setInstance(ci);
        // Copies ID, Description and StorageID from the fresh instance into WWN, description and
        // systemName as the field map pairs them.
        CIMObjectWrapper.populate(this, getFieldMap(), ci);
        // The group lists become empty again and are refilled only by getInitiatorGroups and
        // getVolumeGroups; clearing t4Name makes the next getT4Name call run its lookup again.
        initiatorGroups = new ArrayList();
        volumeGroups = new ArrayList();
        t4Name = null;
        Trace.verbose(this, "reload", "Object reloaded: " + toString());
    }


    /** Getting Initiator wwn name.. */
    public String getWWN() {
        // The field map pairs this field with the instance's ID property.
        return WWN;
    }

    /** GettingInitiator description.. */
    public String getDescription() {
        // The field map pairs this field with the Description property; save writes it back under
        // that name.
        return description;
    }


    /**
     * Getting the InitiatorGroups the object belongs to
     *
     * @return List an ArrayList of InitiatorGroup objects
     */
    public List getInitiatorGroups() throws ConfigMgmtException {
        // Each call asks the CIMOM again; the returned list is the cached field itself and
        // replaces whatever list an earlier call returned.
        Trace.methodBegin(this, "getInitiatorGroups");

        // Needs an instance; without one NULL_VALUE_RETURNED is thrown and the previous list is
        // kept.
        if (instance != null) {
            // Re-init the ArrayList
            initiatorGroups = new ArrayList();

            try {
                // Walks MemberOfCollection from the initiator in the Member role to
                // SystemSpecificCollections in the Collection role. Full instances come back
                // limited to InitiatorGroup.PROPERTY_NAMES, so each group is populated without a
                // second fetch.
                Enumeration cimEnum =
                    handle.associators(
                        instance.getObjectPath(),
                        "SunStorEdge_6120MemberOfCollection",
                        "SunStorEdge_6120SystemSpecificCollection",
                        "Member",
                        "Collection",
                        false,
                        false,
                        InitiatorGroup.PROPERTY_NAMES
                    );
                Trace.verbose(
                    this,
                    "getInitiatorGroups",
                    "Returned from enumerating SystemSpecificCollections."
                );

                // A null enumeration and an empty one both leave the list empty, and that empty
                // list is returned instead of an error.
                if (cimEnum != null && cimEnum.hasMoreElements()) {
                    while (cimEnum.hasMoreElements()) {
                        CIMInstance ci = (CIMInstance)cimEnum.nextElement();
                        // Each group shares this initiator's context and is built in the order
                        // init, setInstance, populate, the same order reload uses for the
                        // initiator itself.
                        InitiatorGroup ig = new InitiatorGroup();
                        ig.init(context);
                        ig.setInstance(ci);
                        CIMObjectWrapper.populate(ig, ig.getFieldMap(), ci);
                        initiatorGroups.add(ig);
                        Trace.verbose(
                            this,
                            "getInitiatorGroups",
                            "InitiatorGroup added: " + ig.toString()
                        );
                    }
                }
            } catch (ConfigMgmtException cme) {
                // When an exception is thrown, initiatorGroups keeps the groups added before the
                // failure, and toString reports that partial count.
                cme.addExceptionContext(this);
                Trace.error(
                    this,
                    "getInitiatorGroups",
                    "Failed--current state: " + this.toString()
                );
                throw cme;
            }
            // Callers hold the same list object that toString counts, until the next call replaces
            // it.
            return initiatorGroups;

        } else {
            // Reported the same way as in delete and getVolumeGroups, so callers can treat a
            // missing instance the same everywhere.
            Trace.verbose(
                this,
                "getInitiatorGroups",
                "CIMInstance instance member variable not initialized."
            );
            throw new
                ConfigMgmtException(
                    "NULL_VALUE_RETURNED",
                    "CIMInstance instance member variable not initialized."
                );
        }
    }


    /**
     * Getting the list of VolumeGroup objects related to the Initaitor
     *
     * These are the VolumeGroups with access control to the initiator
     * through its InitiatorGroups.
     *
     * @return List an ArrayList of VolumeGroup objects
     */
    public List getVolumeGroups() throws ConfigMgmtException {
        // Walks two levels: from the initiator to its groups, and from each group to the access
        // control information (ACI) authorizing it. Each ACI's controller that
        // ManageVolumeGroups.isVolumeGroup accepts becomes a VolumeGroup.
        Trace.methodBegin(this, "getVolumeGroups");

        // Needs an instance; without one NULL_VALUE_RETURNED is thrown and volumeGroups is not
        // replaced.
        if (instance != null) {
            // Re-init the ArrayList
            volumeGroups = new ArrayList();
            HashSet allACISet = new HashSet(); // string forms of the ACI CIMObjectPaths seen
            CIMInstance controllerInstance = null;
            Enumeration allACIs = null;

            try {
                // Only object paths of the initiator's groups are needed here, since each path
                // merely starts the next association walk.
                Enumeration allSSCs =
                    handle.associatorNames(
                        instance.getObjectPath(),
                        "SunStorEdge_6120MemberOfCollection",
                        "SunStorEdge_6120SystemSpecificCollection",
                        "Member",
                        "Collection"
                    );

                // A null enumeration of groups returns the empty list that was just created.
                if (allSSCs != null) {
                    Trace.verbose(
                        this,
                        "getVolumeGroups",
                        "We are looping through SystemSpecificCollection instances."
                    );
                    // Two dedup sets work together: allACISet skips ACIs already reached through
                    // another group, and vgNames skips volume groups whose name was already added.
                    HashSet vgNames = new HashSet();
                    while(allSSCs.hasMoreElements()) {
                        CIMObjectPath cop = (CIMObjectPath)allSSCs.nextElement();

                        // Per group, the ACIs linked by AuthorizationSubject, with the group in
                        // the Dependent role and each ACI in the Antecedent role.
                        allACIs = handle.associatorNames(
                            cop,
                            "SunStorEdge_6120AuthorizationSubject",
                            "SunStorEdge_6120AccessControlInformation",
                            "Dependent",
                            "Antecedent"
                        );
                        if (allACIs != null) {
                            Trace.verbose(
                                this,
                                "getVolumeGroups",
                                "We are looping through AccessControlInfo instances."
                            );
                            while (allACIs.hasMoreElements()) {
                                CIMObjectPath aciPath =
                                    (CIMObjectPath)allACIs.nextElement();
                                // With groups G1 and G2 both linked to ACI A, A is looked up while
                                // walking G1; when G2 reaches A its path string is already in
                                // allACISet and nothing more is fetched.
                                if (!allACISet.contains(aciPath.toString())) {
                                    // not seen this one yet
                                    allACISet.add(aciPath.toString());

                                    // Throws when an ACI has no controller association, which
                                    // aborts the whole call rather than skipping that ACI.
                                    controllerInstance =
                                        lookupControllerFromACI(aciPath);

                                    // Controllers that isVolumeGroup rejects are dropped, but
                                    // their ACI stays in allACISet, so it is not looked up again
                                    // through another group.
                                    if (ManageVolumeGroups.isVolumeGroup(
                                            controllerInstance))
                                    {
                                        // Built like the initiator groups: the shared context,
                                        // then the controller instance, then populate from it.
                                        VolumeGroup vg = new VolumeGroup();
                                        vg.init(context);
                                        vg.setInstance(controllerInstance);
                                        CIMObjectWrapper.populate(
                                            vg,
                                            vg.getFieldMap(),
                                            controllerInstance
                                        );

                                        // only add VG's that have not been added
                                        if(!vgNames.contains(vg.getName())){
                                            // When two controllers share a name, only the one
                                            // reached first is added; the second is populated and
                                            // then discarded.
                                            volumeGroups.add(vg);
                                            vgNames.add(vg.getName());
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            } catch (ConfigMgmtException cme) {
                // On failure, volumeGroups keeps the groups added so far, and toString reports
                // that partial count.
                cme.addExceptionContext(this);
                Trace.error(
                    this,
                    "getVolumeGroups",
                    "Failed--current state: " + this.toString()
                );
                throw cme;
            }
            // Returns the cached field itself, so the next call replaces the list instead of
            // changing this one.
            return volumeGroups;

        } else {
            Trace.verbose(
                this,
                "getVolumeGroups",
                "CIMInstance instance member variable not initialized."
            );
            throw new
                ConfigMgmtException(
                    "NULL_VALUE_RETURNED",
                    "CIMInstance instance member variable not initialized."
                );
        }
    }


    /** Looks up the SCSI controller the given ACI authorizes access to */
    private CIMInstance lookupControllerFromACI(
        CIMObjectPath aciPath
    ) throws ConfigMgmtException {
        // Follows AuthorizationTarget from the ACI in the Antecedent role to
        // AuthorizationViewSCSIController in the Dependent role. The properties are limited to
        // VolumeGroup.PROPERTY_NAMES, so the caller can populate a VolumeGroup straight from the
        // result.
        Trace.methodBegin(this, "lookupControllerFromACI");
        CIMInstance controllerInstance = null;
        try {
            Enumeration cimEnum =
                handle.associators(
                    aciPath,
                    "SunStorEdge_6120AuthorizationTarget",
                    "SunStorEdge_6120AuthorizationViewSCSIController",
                    "Antecedent",
                    "Dependent",
                    true, // include qualifiers
                    false,
                    VolumeGroup.PROPERTY_NAMES
                );
            Trace.verbose(
                this,
                "lookupControllerFromACI",
                "Came back from enumerating controllers."
            );
            // Only the first controller is used; any further ones in the enumeration are never
            // read.
            if (cimEnum != null && cimEnum.hasMoreElements()) {
                controllerInstance = (CIMInstance)cimEnum.nextElement();
            } else {
                // A null or empty enumeration both throw ZERO_CIM_INSTANCE_RETURNED, naming the
                // ACI path in the message.
                Trace.verbose(
                    this,
                    "lookupControllerFromACI",
                    "Association missing for ACI: " + aciPath
                );
                throw new
                    ConfigMgmtException(
                        "ZERO_CIM_INSTANCE_RETURNED",
                        "Association missing for ACI: " + aciPath
                    );
            }
        } catch (ConfigMgmtException cme) {
            // Tags the exception with this initiator and rethrows it to getVolumeGroups, which
            // tags and logs it once more.
            cme.addExceptionContext(this);
            Trace.error(
                this,
                "lookupControllerFromACI",
                "Failed delete--current state: " + this.toString()
            );
            throw cme;
        }
        return controllerInstance;
    }


    /** Getting the CIMInstance of this Initiator.. */
    public CIMInstance getInstance() {
        return instance;
    }

    /** getting T4 name..  */
    public String getT4Name() throws ConfigMgmtException
    {
        // Caches the result of the lookup; if the lookup returns null, t4Name stays null and every
        // later call looks it up again.
        Trace.methodBegin(this, "getT4Name");
        if (t4Name == null)
        {
            // The lookup is handed the current instance together with the IDConcreteComponent
            // association and its PartComponent and GroupComponent roles, so it needs setInstance
            // or reload to have run first.
            t4Name = StorageAccessUtil.t4NameLookup(
                handle,
                this.instance,
                "SunStorEdge_6120IDConcreteComponent",
                "PartComponent",
                "GroupComponent"
            );
        }
        return t4Name;
    }

    /** Setting Initiator wwn name.. */
    public void setWWN(String WWN) {
        // Used by populate through the field map entry for ID; changing it only reaches the CIMOM
        // on save.
        this.WWN = WWN;
    }

    /** Setting Initiator description.. */
    public void setDescription(String description) {
        this.description = description;
    }

    /** Setting the name of the storage system.. */
    public void setSystemName(String inName) {
        // save writes this value as StorageID, and delete uses it to find the management service,
        // so it must match the StorageID that service is queried by.
        this.systemName = inName;
    }

    /** Setting the CIMInstance of this Initiator.. */
    public void setInstance(CIMInstance inst) {
        // Every instance-based call reads the stored instance from here on.
        instance = inst;
        // The path is fixed on the first call only, so reload keeps refetching that first object
        // even after another instance is set. A null argument while initiatorPath is still unset
        // throws NullPointerException.
        if (initiatorPath == null) {
            initiatorPath = inst.getObjectPath();
        }
    }

    /**
     * Getting the CIMObjectPath of the Cluster that this Initiator belongs to
     */
    private CIMObjectPath getT4ObjectPath() throws ConfigMgmtException {
        // Walks IDConcreteComponent from the initiator in the PartComponent role to a
        // SunStorEdge_6120Cluster in the GroupComponent role and returns only that cluster's
        // object path.
        Trace.methodBegin(this, "getT4ObjectPath");
        try {
            Enumeration cimEnum =
                handle.associatorNames(
                    instance.getObjectPath(),
                    "SunStorEdge_6120IDConcreteComponent",
                    "SunStorEdge_6120Cluster",
                    "PartComponent",
                    "GroupComponent"
                );
            Trace.verbose(
                this,
                "getT4ObjectPath",
                "Came back from enumerating Cluster."
            );
            // A null enumeration gives NULL_VALUE_RETURNED and an empty one gives
            // ZERO_CIM_INSTANCE_RETURNED, so callers can tell the two apart by code.
            if (cimEnum == null) {
                Trace.verbose(
                    this,
                    "getT4ObjectPath",
                    "Null returned when trying to get Cluster CIMObjectPath."
                );
                throw new
                    ConfigMgmtException(
                        "NULL_VALUE_RETURNED",
                        "Null returned when trying to get Cluster CIMObjectPath."
                    );
            } else if (!cimEnum.hasMoreElements()) {
                Trace.verbose(
                    this,
                    "getT4ObjectPath",
                    "No instance returned when trying to get Cluster CIMObjectPath."
                );
                throw new
                    ConfigMgmtException(
                        "ZERO_CIM_INSTANCE_RETURNED",
                        "No instance returned when trying to get "
                        + "Cluster CIMObjectPath."
                    );
            }
            // Only the first cluster is taken; any further ones are ignored.
            CIMObjectPath cop = (CIMObjectPath)cimEnum.nextElement();
            // cop should never be null
            if (cop == null) {
                Trace.verbose(
                    this,
                    "getT4ObjectPath",
                    "The T4 instance returned is null."
                );
                throw new
                    ConfigMgmtException(
                        "NULL_VALUE_RETURNED",
                        "The T4 instance returned is null."
                    );
            } else {
                Trace.verbose(
                    this,
                    "getT4ObjectPath",
                    "The CIMObjectPath we got is: " + cop
                );
                return cop;
            }
        } catch (ConfigMgmtException cme) {
            // Tags and logs the exception; a null instance causes a NullPointerException instead,
            // which this catch does not handle.
            cme.addExceptionContext(this);
            Trace.error(
                this,
                "getT4ObjectPath",
                "Failed--current state: " + this.toString()
            );
            throw cme;
        }
    }


    /**
     * Getting the CIMObjectPath of the
     * SunStorEdge_6120StorageHardwareIDManagementService for the storage
     * system
     */
    public static CIMObjectPath getStorageHardwareIDManagementServiceObjectPath(
            CIMOMHandleWrapper handle,
            String t4IpAddr
    ) throws ConfigMgmtException {
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; a'b becomes a\'b inside the quotes.
        try {
            // escape the value so it cannot break out of the string literal
            String storageId = (t4IpAddr == null)
                ? null
                : t4IpAddr.replace("\\", "\\\\").replace("'", "\\'");
            // The query compares StorageID for equality inside single quotes; a null t4IpAddr is
            // concatenated into the query text as null.
            Enumeration cimEnum = CIMObjectWrapper.execQuery(
                handle,
                "Select * from "
                + "SunStorEdge_6120StorageHardwareIDManagementService"
                + " where StorageID = '"
                + storageId
                + "'"
            );

            // Unlike the association overload below, a null result and an empty result both throw
            // ZERO_CIM_INSTANCE_RETURNED here.
            if (cimEnum == null || !cimEnum.hasMoreElements()) {
                Trace.verbose(
                    Initiator.class,
                    "getStorageHardwareIDManagementServiceObjectPath",
                    "No instance returned when trying to get"
                    + " StorageHardwareIDManagementService CIMObjectPath."
                );
                throw new
                    ConfigMgmtException(
                        "ZERO_CIM_INSTANCE_RETURNED",
                        "No instance returned when trying to get"
                        + " StorageHardwareIDManagementService CIMObjectPath."
                    );
            }

            // The query returns instances, so the first one's object path is returned; any further
            // matches are ignored.
            CIMInstance ci = (CIMInstance)cimEnum.nextElement();
            return ci.getObjectPath();
        } catch (ConfigMgmtException cme) {
            // Being static, it has no object to add as exception context, so it only logs the
            // message and rethrows.
            Trace.error(
                Initiator.class,
                "getStorageHardwareIDManagementServiceObjectPath",
                "Failed--: " + cme.getMessage()
            );
            throw cme;
        }
    }

    /**
     * Getting the CIMObjectPath of the
     * SunStorEdge_6120StorageHardwareIDManagementService
     */
    public static CIMObjectPath getStorageHardwareIDManagementServiceObjectPath(
            CIMOMHandleWrapper handle,
            CIMObjectPath t4ObjectPath
    ) throws ConfigMgmtException {
        // Finds the service hosted by the given storage system over HostedIDService, with the
        // system in the Antecedent role and the service in the Dependent role.
        try {
            Enumeration cimEnum =
                handle.associatorNames(
                    t4ObjectPath,
                    "SunStorEdge_6120HostedIDService",
                    "SunStorEdge_6120StorageHardwareIDManagementService",
                    "Antecedent",
                    "Dependent"
                );

            Trace.verbose(
                Initiator.class,
                "getStorageHardwareIDManagementServiceObjectPath",
                "Came back from enumerating StorageHardwareIDManagementService."
            );
            // A null enumeration gives NULL_VALUE_RETURNED and an empty one
            // ZERO_CIM_INSTANCE_RETURNED, matching the checks in getT4ObjectPath.
            if (cimEnum == null) {
                Trace.verbose(
                    Initiator.class,
                    "getStorageHardwareIDManagementServiceObjectPath",
                    "Null returned when trying to get"
                    + " StorageHardwareIDManagementService CIMObjectPath."
                );
                throw new
                    ConfigMgmtException(
                        "NULL_VALUE_RETURNED",
                        "Null returned when trying to get"
                        + " StorageHardwareIDManagementService CIMObjectPath."
                    );
            } else if (!cimEnum.hasMoreElements()) {
                Trace.verbose(
                    Initiator.class,
                    "getStorageHardwareIDManagementServiceObjectPath",
                    "No instance returned when trying to get"
                    + " StorageHardwareIDManagementService CIMObjectPath."
                );
                throw new
                    ConfigMgmtException(
                        "ZERO_CIM_INSTANCE_RETURNED",
                        "No instance returned when trying to get"
                        + " StorageHardwareIDManagementService CIMObjectPath."
                    );
            }
            // Only the first associated service is returned.
            CIMObjectPath cop = (CIMObjectPath)cimEnum.nextElement();
            // cop should never be null
            if (cop == null) {
                Trace.verbose(
                    Initiator.class,
                    "getStorageHardwareIDManagementServiceObjectPath",
                    "The AccountManagementService CIMObjectPath returned"
                    + " is null."
                );
                throw new
                    ConfigMgmtException(
                        "NULL_VALUE_RETURNED",
                        "The StorageHardwareIDManagementService CIMObjectPath"
                        + " returned is null."
                    );
            } else {
                Trace.verbose(
                    Initiator.class,
                    "getStorageHardwareIDManagementServiceObjectPath",
                    "The CIMObjectPath we got is: " + cop
                );
                return cop;
            }
        } catch (ConfigMgmtException cme) {
            // Logs the message and rethrows; no exception context is added because there is no
            // instance.
            Trace.error(
                Initiator.class,
                "getStorageHardwareIDManagementServiceObjectPath",
                "Failed--current state: " + cme.getMessage()
            );
            throw cme;
        }
    }


    /** Deleting the instance to all the InitiatorGroups it belongs to */
    private void removeFromAllGroups() throws ConfigMgmtException {
        // referenceNames returns the paths of the MemberOfCollection association instances
        // themselves, with the initiator as Member. Deleting each one ends that membership without
        // touching the group or the initiator.
        Trace.methodBegin(this, "removeFromAllGroups");
        try {
            // GET SET OF MEMBERSHIP INSTANCES FOR THIS INITIATOR
            Enumeration cimEnum =
                handle.referenceNames(
                    instance.getObjectPath(),
                    "SunStorEdge_6120MemberOfCollection",
                    "Member"
                );
            if (cimEnum != null && cimEnum.hasMoreElements()) {
                while (cimEnum.hasMoreElements()) {
                    CIMObjectPath cop = (CIMObjectPath)cimEnum.nextElement();
                    // Deletion runs one association at a time, so a failure partway leaves the
                    // earlier memberships deleted and the rest in place.
                    handle.deleteInstance(cop);
                    Trace.verbose(
                        this,
                        "removeFromAllGroups",
                        "Association removed: " + cop
                    );
                }

                Trace.verbose(
                    this,
                    "removeFromAllGroups",
                    "Initiator succesfully removed from all InitiatorGroups."
                );
            } else {
                // Having no memberships is not an error; delete goes on to delete the hardware ID.
                Trace.verbose(
                    this,
                    "removeFromAllGroups",
                    "Initiator didn't belong to any InitiatorGroup."
                );
            }

        } catch (ConfigMgmtException cme) {
            // Tagged here, then tagged and logged again by delete, which is the only caller shown.
            cme.addExceptionContext(this);
            Trace.error(
                this,
                "removeFromAllGroups",
                "Failed delete--current state: " + this.toString()
            );
            throw cme;
        }
    }


    /** Indicates whether the Initiator is a member of an InitiatorGroup */
    public boolean isAlreadyMember() throws ConfigMgmtException {
        // True as soon as one MemberOfCollection reference names this initiator as Member; the
        // references themselves are never read.
        String methodName = "isAlreadyMember";
        boolean result = false;
        Trace.methodBegin(this, methodName);
        if (instance != null) {
            try {
                // Try to get the memberships of this Initiator
                Enumeration cimEnum =
                    handle.references(
                        instance.getObjectPath(),
                        "SunStorEdge_6120MemberOfCollection",
                        "Member",
                        false,
                        false,
                        null
                    );
                // A null enumeration counts the same as an empty one and gives false.
                if (cimEnum != null && cimEnum.hasMoreElements()) {
                    result = true;
                }
            } catch (ConfigMgmtException cme) {
                cme.addExceptionContext(this);
                Trace.error(
                    this,
                    methodName,
                    "Failed--current state: " + this.toString()
                );
                throw cme;
            }
        } else { // instance == null
            Trace.verbose(
                this,
                methodName,
                "CIMInstance instance member variable not initialized."
            );
            // Unlike getVolumeMappings and the other unsupported methods, a missing instance is an
            // error here and not a default value.
            throw new
                ConfigMgmtException(
                    "NULL_VALUE_RETURNED",
                    "CIMInstance instance member variable not initialized."
                );
        }
        return result;
    }


    /** Loading fieldMap with the field name and the MapElement object */
    protected Collection getFieldMap() {
        // Built on the first call and then reused, so save, reload and populate all share one list
        // per object.
        Trace.methodBegin(this, "getFieldMap");
        if (null == fieldMap) {
            fieldMap = new ArrayList();
            // In each entry the first string is a field name of this class and the second is one
            // of the CIM properties in PROPERTY_NAMES.
            fieldMap.add(new MapElement("WWN", "ID", true, false));
            fieldMap.add(
                new MapElement(
                    "description",
                    "Description",
                    false,
                    true
                )
            );
            // systemName is loaded from StorageID, which is what delete later matches against the
            // management service.
            fieldMap.add(new MapElement("systemName", "StorageID", true, false));
        }
        return fieldMap;
    }

    /** print out info about ourself */
    public String toString() {
        // Reads instance.getObjectPath(), so it needs a non-null instance; it is also called from
        // save and from the error paths of the other methods.
        StringBuffer thisObject = new StringBuffer("Initiator with:");
        thisObject.append("\n CIMObjectPath: " + instance.getObjectPath());
        thisObject.append("\n wwn: " + WWN);
        thisObject.append("\n description: " + description);
        // The counts reflect the last group lookups and are zero after init or reload.
        thisObject.append(
            "\n number of initiatorGroups: "
                + initiatorGroups.size()
        );
        thisObject.append("\n number of volumeGroups: "
            + volumeGroups.size());
        return thisObject.toString();
    }

    // the following are not supported here and return default values
    public String getName() { return null; }
    /**
     * The int-returning getters give -1 and the reference-returning ones give null; none of them
     * reads the instance or the CIMOM.
     */
    public String getStorageDomain() { return null; }
    public int getState() { return -1; }
    public int getStatus() { return -1; }
    public String getGroupName() { return null; }
    public int getOSType() { return -1; }
    /**
     * Returns null and not an empty list, so a caller iterating the result directly gets a
     * NullPointerException.
     */
    public ArrayList getVolumeMappings() throws ConfigMgmtException { return null; }
    public InitiatorVolumeMappingInterface getVolumeMapping(String volName )
        throws ConfigMgmtException, ItemNotFoundException
    { return null; }
    public Collection getKey() { return null; }
    /**
     * The setters ignore their arguments and never throw their declared exceptions.
     */
    public void setName(String name) throws ConfigMgmtException, BadParameterException { }
    public void setGroupName(String groupName) { }
    public void setOSType(int osType) throws BadParameterException { }
    /**
     * Every createMapping overload returns a null MethodCallStatus without contacting the CIMOM,
     * so callers get no status object to inspect.
     */
    public MethodCallStatus createMapping(InitiatorVolumeMappingInterface mapping)
        throws ConfigMgmtException
    { return null; }
    public MethodCallStatus createMapping(
        int lun,
        Set permissions,
        boolean isPreferredPath,
        StorageVolumeInterface volume
    ) throws ConfigMgmtException
    { return null; }
    public MethodCallStatus createMapping(
        Set permissions,
        boolean isPreferredPath,
        StorageVolumeInterface volume
    ) throws ConfigMgmtException
    { return null; }
    /**
     * Always reports false, whichever volume or flag is passed.
     */
    public boolean setOrClearPreferredVolume(
        StorageVolumeInterface volume,
        boolean set
    ) throws ConfigMgmtException
    { return false; }
    public MethodCallStatus removeMapping(StorageVolumeInterface volume)
        throws ConfigMgmtException, ItemNotFoundException
    { return null; }
    /**
     * -1 is returned in place of a LUN number, and getAllLUNs gives null and not a list.
     */
    public int getNextAvailableLUN() throws ConfigMgmtException { return -1; }
    public ArrayList getAllLUNs() throws ConfigMgmtException { return null; }
}
