/*
 * Represents one storage initiator backed by a CIM instance and manages the LUN mappings between
 * it and storage volumes through a CIM client handle. Scalar properties move between the Java
 * fields and the CIM instance through a lazily built field map, which CIMObjectWrapper uses to
 * populate, save and reload the object; the InstanceID property becomes the object's key. Existing
 * mappings are read by walking associations from the initiator to its privileges and then to SCSI
 * protocol controllers, whose parallel InUseLuns, VolumePermissions and MappedVolumes arrays are
 * turned into InitiatorVolumeMapping objects. New mappings are made by invoking privilege and
 * controller configuration service methods, and removals detach the volume from the controller
 * that names this initiator. A cached vector of in-use LUNs is shared by the mapping query and the
 * free-LUN helpers, and it is cleared before each mapping change.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.InitiatorVolumeMapping;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ServiceFinder;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

/**
 * Lifecycle: construct the object, call init with a context, then attach a CIM instance with
 * setInstance and fill the fields. reload only refreshes an instance that is already set, because
 * it looks the instance up by that instance's object path. The mapping and LUN methods also read
 * the instance's object path. A missing handle or instance therefore surfaces as a
 * NullPointerException, which those methods wrap in a ConfigMgmtException.
 */
public class Initiator
        implements InitiatorInterface {

    /**
     * Kept from init so that helper objects, such as ManageInitiators and the StorageVolume
     * objects built for mappings, are initialised with the same client.
     */
    private ConfigContext context;
    /**
     * CIM client taken from the context in init; it is not null once init returns, and every
     * query, instance fetch and method invocation in this class goes through it.
     */
    private CIMOMHandleWrapper handle;
    /**
     * CIM instance this object mirrors. Its object path is the starting point for the association
     * queries and is passed as the initiator's identity or subject when controllers are created
     * and access is assigned.
     */
    private CIMInstance instance;
    /**
     * Key built by loadKeys as a one-element list holding the InstanceID property; null until
     * loadKeys or setKey runs.
     */
    private Collection keyProperties;
    private String instanceID;
    private String name; // user-friendly host name ("ElementName")
    private String WWN; // "StorageID"
    private String description;
    private String storageDomainName;
    /**
     * Raw InitiatorState value; toString renders 1 as Allocated, 3 as Free and any other value as
     * the number.
     */
    private int state;
    /**
     * Raw InitiatorStatus value; toString renders 1 as Online, 2 as Offline and any other value as
     * the number.
     */
    private int status;
    /**
     * Filled from the OSType property through the poptype accessors. It starts at 0 until it is
     * populated or set.
     */
    private int osType = 0;
    private ArrayList mappingList;

    /**
     * Bean-to-CIM property mapping, built on first use by getFieldMap and reused afterwards.
     */
    private ArrayList fieldMap;
    /**
     * Cache of in-use LUN numbers (UnsignedInt16 values) taken from a protocol controller's
     * InUseLuns property. Null means the values have not been fetched yet. getMappingsHelper,
     * getNextAvailableLUN and getAllLUNs fill it, while mappingCreationHelper and removeMapping
     * clear it so the next LUN lookup queries the server again.
     */
    private Vector luns = null;

    /**
     * Leaves every field unset; init must be called before any method that talks to the CIM
     * server.
     */
    public Initiator() {
        Trace.constructor(this);
    }

    /**
     * Stores the context and its client handle. If either is null it fails with
     * NULL_VALUE_RETURNED, so later CIM calls never start without a handle. No instance data is
     * loaded here.
     */
    public void init(ConfigContext context)
            throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        if (context == null) {
            Trace.error(this, "init", "ConfigContext object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "ConfigContext object is null.");
        }
        this.context = context;
        this.handle = context.getClient();
        if (handle == null) {
            // This is likely a programming error, so should be flagged as an exception.
            Trace.error(this, "init", "CIMOMHandleWrapper value is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "CIMOMHandleWrapper value is null.");
        }
    }

    /**
     * Writes the fields named in the field map back to the server for the current instance; values
     * set through setName, setDescription or setWWN reach the server only through this call.
     */
    public void save()
            throws ConfigMgmtException {
        Trace.methodBegin(this, "save");
        CIMObjectWrapper.save(this, this.getFieldMap(), this.instance, handle);
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "save", "Object saved: " + this.toString());
        }
    }

    public void reload()
            throws ConfigMgmtException {
        Trace.methodBegin(this, "reload");
        // Re-fetches the instance at the current object path, limited to the property names in
        // ConstantsEnt.StorageHardwareIDProperties, then replaces the stored instance and
        // refreshes the mapped fields from it.
        CIMInstance ci = handle.getInstance(this.instance.getObjectPath(), false, true, false, ConstantsEnt.StorageHardwareIDProperties.PROPERTY_NAMES);
        this.setInstance(ci);
        CIMObjectWrapper.populate(this, this.getFieldMap(), ci);

        // Runs after populate because the key is derived from the InstanceID that populate has
        // just read through the field map.
        this.loadKeys();

        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "reload", "Object reloaded: " + this.toString());
        }
    }

    // Getters.

    /**
     * The Initiator name.
     *
     * @return The Initiator name value.
     */
    public String getName() {
        // A null field is reported as an empty string so callers can display or compare the value
        // without a null check; the other string getters below follow the same rule.
        Trace.methodBegin(this, "getName");
        if (this.name == null) {
            return "";
        }
        return this.name;
    }

    /**
     * The WWN of the Initiator.
     *
     * @return The WWN value.
     */
    public String getWWN() {
        Trace.methodBegin(this, "getWWN");
        if (this.WWN == null) {
            return "";
        }
        return this.WWN;
    }

    /**
     * The Description of the Initiator.
     *
     * @return The Description value.
     */
    public String getDescription() {
        Trace.methodBegin(this, "getDescription");
        if (this.description == null) {
            return "";
        }
        return this.description;
    }

    /**
     * The Storage Domain the Initiator resides in.
     *
     * @return The storageDomain value.
     */
    public String getStorageDomain() {
        Trace.methodBegin(this, "getStorageDomain");
        if (this.storageDomainName == null) {
            return "";
        }
        return this.storageDomainName;
    }

    /*
     * The State of the Initiator.
     *
     * @return The State value.
     */
    public int getState() {
        Trace.methodBegin(this, "getState");
        return this.state;
    }

    /**
     * The Status of the Initiator.
     *
     * @return The Status value.
     */
    public int getStatus() {
        Trace.methodBegin(this, "getStatus");
        return this.status;
    }

    /**
     * Not supported; always returns null.
     */
    public String getGroupName() {
        Trace.methodBegin(this, "getGroupName");
        return null;
    }

    /**
     * Reads the same field as getPoptype: the value last populated, set through setOSType, or
     * assigned through setPoptype.
     */
    public int getOSType() {
        Trace.methodBegin(this, "getOSType");
        return this.osType;
    }

    /**
     * Passing null to the helper disables the name filter, so every mapping found for this
     * initiator is returned, or an empty list when there is none.
     */
    public ArrayList getVolumeMappings()
            throws ConfigMgmtException {
        Trace.methodBegin(this, "getVolumeMappings");

        return getMappingsHelper(null);
    }

    /**
     * Delegates the name filter to the helper, which returns at most one mapping: the first whose
     * storage volume name equals volName exactly.
     */
    public InitiatorVolumeMappingInterface getVolumeMapping(String volName)
            throws ConfigMgmtException, ItemNotFoundException {
        Trace.methodBegin(this, "getVolumeMapping");

        ArrayList results = getMappingsHelper(volName);
        if (!results.isEmpty()) {
            return (InitiatorVolumeMappingInterface) results.get(0);
        } else {
            Trace.error(this, "getVolumeMapping", "StorageVolume not found to be mapped");
            // Thrown outside any try block, so callers receive ItemNotFoundException rather than a
            // wrapped ConfigMgmtException. Empty results from the helper's early exits are
            // reported the same way.
            throw new ItemNotFoundException(volName);
        }

    }


    // Field Map methods: pops

    /**
     * Key values for identifying this MO from all other MOs of the same type
     * (i.e., from the primary key fields).
     *
     * @return The key value.
     */
    public Collection getKey() {
        Trace.methodBegin(this, "getKey");
        return this.keyProperties;
    }

    /**
     * The pops name.
     *
     * @return The pops name value.
     */
    public String getPopname() {
        // The field map refers to ElementName through the bean name popname. This getter and
        // setPopname read and write the same name field as getName and setName.
        Trace.methodBegin(this, "getPopname");
        if (this.name == null) {
            return "";
        }
        return this.name;
    }

    /**
     * The pops type.
     *
     * @return The pops type value.
     */
    public int getPoptype() {
        // poptype is the field-map name for osType, so this returns the same value as getOSType.
        Trace.methodBegin(this, "getPoptype");
        return this.osType;
    }

    /**
     * This Initiator's corresponding CIM instance.
     *
     * @return The instance value.
     */
    public CIMInstance getInstance() {
        Trace.methodBegin(this, "getInstance");
        return this.instance;
    }

    public String getInstanceID() {
        Trace.methodBegin(this, "getInstanceID");
        return this.instanceID;
    }

    // Setters.

    /**
     * The Initiator name.
     * MO must be saved for new value to remain set.
     *
     * @param name The new name value.
     * @throws BadParameterException (@link BadParameterException) upon failure with reason.
     */
    public void setName(String name)
            throws ConfigMgmtException, BadParameterException {
        // Validation runs through a ManageInitiators initialised with this object's context, so
        // init must already have been called. If validateName throws, the name field is left
        // unchanged.
        Trace.methodBegin(this, "setName");
        Trace.verbose(this, "setName", "Validating name: " + name);
        ManageInitiators mi = new ManageInitiators();
        mi.init(context, null);
        mi.validateName(name);
        Trace.verbose(this, "setName", "Name: " + name + " validated, setting...");
        this.name = name;
    }

    /**
     * Not supported; does nothing.
     */
    public void setGroupName(String groupName) {
        Trace.methodBegin(this, "setGroupName");
    }

    /**
     * The Initiator description.
     * MO must be saved for new value to remain set.
     *
     * @param description The new description value.
     * @throws BadParameterException upon failure with reason.
     */
    public void setDescription(String description)
            throws BadParameterException {
        // Unlike setName, the ManageInitiators here is used without calling init. The field
        // changes only if validateDescription returns normally.
        Trace.methodBegin(this, "setDescription");
        Trace.verbose(this, "setDescription", "Validating description: " + description);
        ManageInitiators mi = new ManageInitiators();
        mi.validateDescription(description);
        Trace.verbose(this, "setDescription", "Description: " + description + " validated, setting...");
        this.description = description;
    }

    /**
     * Unlike the plain setters, this one changes the server immediately through
     * ManageInitiators.modifyOS. The local field is updated only afterwards, so a failed call
     * leaves osType as it was.
     */
    public void setOSType(int osType)
            throws ConfigMgmtException, BadParameterException {
        String METHOD = "setOSType";
        Trace.methodBegin(this, "setOSType");

        ManageInitiators mi = new ManageInitiators();
        mi.init(context, null);
        int retVal = mi.modifyOS(this, osType);

        // Return codes 0 and 4096 both count as success. Any other code becomes a
        // ConfigMgmtException carrying a CIM_ERROR descriptor with that code; for example, a
        // return of 5 yields the message "Error code returned: 5".
        if (retVal != 0 &&
                retVal != 4096) {
            Trace.error(this, METHOD, "Error modifying OSType: " + retVal);
            throw new ConfigMgmtException(
                    new ErrorDescriptor(ErrorCode.CIM_ERROR, retVal, null,
                            "Error code returned: " + retVal),
                    300);
        }

        this.osType = osType;
        Trace.methodEnd(this, "setOSType");
    }

    /**
     * The Initiator WWN.
     * MO must be saved for new value to remain set.
     *
     * @param WWN The new WWN value.
     */
    public void setWWN(String WWN) {
        Trace.methodBegin(this, "setWWN");
        this.WWN = WWN;
    }

    public void setState(int state) {
        Trace.methodBegin(this, "setState");
        this.state = state;
    }

    public void setStatus(int status) {
        Trace.methodBegin(this, "setStatus");
        this.status = status;
    }


    /**
     * Replaces the key collection as a whole; loadKeys uses this to store the InstanceID-based
     * key.
     */
    public void setKey(Collection keyProperties) {
        Trace.methodBegin(this, "setKey");
        this.keyProperties = keyProperties;
    }

    /**
     * Changing the ID does not rebuild the key; call loadKeys afterwards so that getKey matches
     * the new ID.
     */
    public void setInstanceID(String instanceID) {
        Trace.methodBegin(this, "setInstanceID");
        this.instanceID = instanceID;
    }

    /**
     * Sets the instance corresponding to this Initiator.
     *
     * @param instance The new instance value.
     */
    public void setInstance(CIMInstance instance) {
        // Only swaps the reference and does not refresh the fields, so after setting a new
        // instance callers populate the fields, as reload does.
        Trace.methodBegin(this, "setInstance");
        this.instance = instance;
    }

    public void setStorageDomainName(String storageDomainName) {
        Trace.methodBegin(this, "setStorageDomainName");
        this.storageDomainName = storageDomainName;
    }

    public void setPopname(String popname) {
        Trace.methodBegin(this, "setPopname");
        // Assigns the name directly, without the validation that setName performs.
        this.name = popname;
    }

    public void setPoptype(int poptype) {
        Trace.methodBegin(this, "setPoptype");
        // Assigns osType locally only; unlike setOSType, it does not call the server.
        this.osType = poptype;
    }

    //methods for working with member variables

    /*
     * Gets the initiator's LUN mappings.
     *
     * @return ArrayList of InitiatorVolumeMappings
     * @throws ConfigMgmtException for various error conditions
     */
    private ArrayList getMappingsHelper(String search)
            throws ConfigMgmtException {
        // Builds one InitiatorVolumeMapping per in-use LUN by walking from the initiator to its
        // privileges (AuthorizedSubject), then to the first SCSI protocol controller of each
        // privilege (AuthorizedTarget), then to that controller's parallel arrays. Position x
        // gives the LUN, its permission, its volume DeviceID and, optionally, its map state. Each
        // volume is fetched by a path built from that DeviceID and the controller's SystemName.
        // With a non-null search, the collected list is then narrowed to the first mapping whose
        // volume name matches.
        Trace.methodBegin(this, "getMappingsHelper");

        ArrayList mappings = new ArrayList();

        try {
            Trace.verbose(this, "getMappingsHelper", "Querying CIM for Privilige Instances");

            Enumeration enumPrivileges =
                    handle.associators(
                            this.instance.getObjectPath(),
                            "SunStorEdge_DSPAuthorizedSubject",
                            "SunStorEdge_DSPPrivilege",
                            "PrivilegedElement",
                            "Privilege",
                            false,
                            false,
                            null);

            Trace.verbose(this, "getMappingsHelper", "Returned from querying CIM for Privilige Instances");

            // With no privileges nothing is collected, and control falls through to the search
            // step with an empty list.
            if ((enumPrivileges != null) && enumPrivileges.hasMoreElements()) {
                while (enumPrivileges.hasMoreElements()) {
                    Trace.verbose(this, "getMappingsHelper", "Privilige Instances Found");

                    CIMInstance privilege = (CIMInstance) enumPrivileges.nextElement();

                    Trace.verbose(this, "getMappingsHelper", "Querying CIM for SCSIProtocolController Instances");

                    Enumeration enumSCSI =
                            handle.associators(
                                    privilege.getObjectPath(),
                                    "SunStorEdge_DSPAuthorizedTarget",
                                    "SunStorEdge_DSPSCSIProtocolController",
                                    "Privilege",
                                    "TargetElement",
                                    false,
                                    false,
                                    null);

                    Trace.verbose(this, "getMappingsHelper", "Returned from querying CIM for SCSIProtocolController Instances");

                    // Only the first controller returned for each privilege is examined; a
                    // privilege with no controller contributes nothing.
                    if ((enumSCSI != null) && (enumSCSI.hasMoreElements())) {
                        Trace.verbose(this, "getMappingsHelper", "SCSIProtocolController Instance Found");
                        CIMInstance scsi =
                                (CIMInstance) enumSCSI.nextElement();
                        // Results of any other class are skipped without logging, so their
                        // privilege adds no mappings.
                        if (scsi.getClassName()
                                .equals("SunStorEdge_DSPSCSIProtocolController")) {
                            // Get LUNs from CIM
                            CIMProperty inUseLuns =
                                    scsi.getProperty(
                                            "InUseLuns");
                            // Overwrites the shared LUN cache as a side effect. Afterwards the
                            // free-LUN helpers reuse the LUNs of the last controller read here
                            // instead of querying again.
                            if (inUseLuns != null) {
                                this.luns =
                                        (Vector) inUseLuns.getValue().getValue();
                                CIMProperty volumePermissions =
                                        scsi.getProperty("VolumePermissions"
                                        );
                                if (volumePermissions != null) {
                                    Vector permissions =
                                            (Vector) volumePermissions.getValue().getValue();
                                    // Get Volumes from CIM
                                    CIMProperty mappedVolumes =
                                            scsi.getProperty(
                                                    "MappedVolumes");
                                    if (mappedVolumes != null) {
                                        Vector volumes =
                                                (Vector) mappedVolumes.getValue().getValue();

                                        CIMProperty cp_mapStates = scsi.getProperty("MapState");
                                        Vector v_mapStates = null;
                                        // Map states are used only when there is exactly one per
                                        // LUN; on a length mismatch all of them are dropped and
                                        // the mappings are built without a state.
                                        if (cp_mapStates != null) {
                                            v_mapStates = (Vector) cp_mapStates.getValue().getValue();
                                            if (v_mapStates.size() != luns.size()) {
                                                v_mapStates = null;
                                            }
                                        }

                                        // The volume's SystemName key is taken from the
                                        // controller. A missing SystemName property causes a
                                        // NullPointerException, which the handler below wraps as
                                        // NULL_VALUE_RETURNED.
                                        CIMValue c_systemName = scsi.getProperty("SystemName").getValue();

                                        //populate map then break
                                        int l_size = luns.size();
                                        // volumes and permissions are indexed by the LUN position,
                                        // which requires all three vectors to have the same
                                        // length. A shorter vector raises an index exception that
                                        // the generic handler reports as error.systemError.
                                        for (int x = 0; x < l_size; x++) {
                                            if (Trace.isTraceEnabled(this)) {
                                                Trace.verbose(this, "getMappingsHelper", "Querying CIM for StorageVolume matching: " + volumes.get(x));
                                            }
                                            // The volume path combines fixed class names with the
                                            // controller's SystemName and the DeviceID listed in
                                            // MappedVolumes; for example, MappedVolumes[2]
                                            // supplies the DeviceID for the LUN at InUseLuns[2].
                                            CIMObjectPath volPath = new CIMObjectPath("SunStorEdge_DSPStorageVolume");
                                            volPath.addKey("SystemCreationClassName", new CIMValue("SunStorEdge_DSPStorageDomain"));
                                            volPath.addKey("CreationClassName", new CIMValue("SunStorEdge_DSPStorageVolume"));
                                            volPath.addKey("SystemName", c_systemName);
                                            volPath.addKey("DeviceID", new CIMValue(volumes.get(x)));

                                            if (Trace.isTraceEnabled(this)) {
                                                Trace.verbose(this, "getMappingsHelper", "Returned from querying CIM for StorageVolume matching: " + volumes.get(x));
                                            }

                                            CIMInstance volumeInstance = handle.getInstance(volPath, false, true, false, null);

                                            StorageVolume sv = new StorageVolume();
                                            // A missing volume aborts the whole listing rather
                                            // than skipping that LUN. The ConfigMgmtException
                                            // passes through the first catch clause unchanged.
                                            if (volumeInstance == null) {
                                                Trace.error(this, "getMappingsHelper", "Volume not found matching: " + volumes.get(x));
                                                throw new ConfigMgmtException("NULL_VALUE_RETURNED", "Problems obtaining StorageVolume mappings at volume discovery stage.");
                                            }

                                            sv = new StorageVolume();

                                            // Same order as reload: set the instance, initialise
                                            // with the shared context, populate from the volume's
                                            // field map, then build keys from the populated
                                            // fields.
                                            sv.setInstance(volumeInstance);
                                            sv.init(context);
                                            CIMObjectWrapper.populate(sv, sv.getFieldMap(), volumeInstance);
                                            sv.loadKeys();

                                            Trace.verbose(this, "getMappingsHelper", "Creating InitiatorVolumeMapping Object");

                                            // Create and populate an InitiatorVolumeMapping.
                                            Set perms = new HashSet();
                                            // Permission 5 becomes the set {5}; any other value
                                            // becomes {5, 6}, so a mapping never carries 6 alone.
                                            if (((UnsignedInt16) permissions.get(x)).intValue() == 5) {
                                                perms.add(new Integer("5"));
                                            } else {
                                                // Read write permissions include read only too
                                                perms.add(new Integer("5"));
                                                perms.add(new Integer("6"));
                                            }


                                            // The LUN is stored as its decimal string; for
                                            // example, UnsignedInt16 12 becomes "12".
                                            InitiatorVolumeMapping ivm =
                                                    new InitiatorVolumeMapping(((UnsignedInt16) luns.get(x)).toString(),
                                                            perms,
                                                            sv);

                                            if (v_mapStates != null) {
                                                String m_value = (String) v_mapStates.get(x);
                                                ivm.setState(m_value);
                                            }

                                            mappings.add(ivm);

                                            Trace.verbose(this, "getMappingsHelper", "Finished creating InitiatorVolumeMapping Object");

                                        }
                                    } else {
                                        // These early exits return a new empty list at once,
                                        // without the mappings already gathered from earlier
                                        // privileges and without applying the search.
                                        Trace.verbose(this, "getMappingsHelper", "Mapped volumes not found, returning.");

                                        return new ArrayList();
                                    }
                                } else {
                                    Trace.verbose(this, "getMappingsHelper", "Mapped permissions not found, returning.");

                                    return new ArrayList();
                                }
                            } else {
                                Trace.verbose(this, "getMappingsHelper", "Mapped luns not found, returning.");
                                // There can be privileges without true mappings, we'll return the empty array list of IVMs
                                return new ArrayList();
                            }
                        }
                    }
                }
            }

            // Matching uses String.equals on each volume's getName, so it is case-sensitive and
            // stops at the first match. No match gives an empty list, which getVolumeMapping turns
            // into ItemNotFoundException.
            if (search != null) {
                Trace.verbose(this, "getMappingsHelper", "Retrieving Specific Mapping for: " + search);
                InitiatorVolumeMappingInterface ivmi =
                        new InitiatorVolumeMapping();
                StorageVolumeInterface svi = new StorageVolume();
                for (int i = 0; i < mappings.size(); i++) {
                    ivmi = (InitiatorVolumeMappingInterface) mappings.get(i);
                    svi = (StorageVolumeInterface) ivmi.getObject();
                    if (svi.getName().equals(search)) {
                        Trace.verbose(this, "getMappingsHelper", "Mapping for: " + search + " found.");
                        ArrayList searchResult = new ArrayList();
                        searchResult.add(mappings.get(i));
                        return searchResult;
                    }
                }
                // We didn't find it
                return new ArrayList();
            } // if we are returning all mappings, just fall through

        } catch (ConfigMgmtException cme) {
            // ConfigMgmtException is caught first and rethrown as is, so the broader Exception
            // clause does not wrap it again. NullPointerExceptions, such as those from a missing
            // property or an unset instance, become NULL_VALUE_RETURNED, and everything else
            // becomes error.systemError. The other CIM methods below translate errors the same
            // way.
            Trace.error(this, "getMappingsHelper", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getMappingsHelper", "NullPointerException - Null returned when trying obtain StorageVolume mappings: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems obtaining StorageVolume mappings.", npe);
        } catch (Exception e) {
            Trace.error(this, "getMappingsHelper", "Exception - Exception thrown when trying to obtain StorageVolume mappings: " + e);
            throw new ConfigMgmtException("error.systemError", "Exception - Problems obtaining StorageVolume mappings.", e);
        }

        Trace.verbose(this, "getMappingsHelper", "Returning Mappings");

        return mappings;
    }

    /*
     * Maps the volume to the initiator on the given LUN, creating the
     * privilege and protocol controller base structure first if none exists.
     *
     * @return The Call status.
     * @throws ConfigMgmtException for various error conditions
     */
    public MethodCallStatus mappingCreationHelper(
            String lun,
            Set permissions,
            CIMInstance volume,
            CIMInstance initiator)
            throws ConfigMgmtException {
        // Looks up the privilege management and controller configuration services for this
        // initiator's storage domain, then finds or builds the privilege/controller base. For a
        // one-element permission set it grants access through a separate privilege, and finally it
        // attaches the volume to the controller at the LUN. A non-zero code from
        // CreateProtocolControllerWithPorts or AssignAccess stops the sequence and is returned in
        // the status; AttachDevice's code is returned whatever it is. Privileges are looked up
        // from the initiator argument, while Identity and Subject use this.instance; the callers
        // here pass this.instance for both.
        Trace.methodBegin(this, "mappingCreationHelper");

        MethodCallStatus methodCallStatus = new MethodCallStatus();

        CIMObjectPath rwPrivilege = null;
        CIMObjectPath roPrivilege = null;
        CIMObjectPath pcController = null;

        // Reset luns
        luns = null;

        try {
            //DSPPrivilegeManagmentService
            Trace.verbose(this, "mappingCreationHelper", "Getting associated PrivilegeManagementService");
            // Both services are resolved from the storage domain before any change is made, so a
            // lookup failure leaves the server untouched.
            CIMObjectPath privilegeServiceObjectPath =
                    ServiceFinder.getService(
                            handle,
                            getStorageDomain(),
                            2);
            Trace.verbose(this, "mappingCreationHelper", "PrivilegeManagementService object path is: " + privilegeServiceObjectPath);

            //DSPControllerConfigurationService
            Trace.verbose(this, "mappingCreationHelper", "Getting associated ControllerConfigurationService");
            CIMObjectPath controllerConfigurationServiceObjectPath =
                    ServiceFinder.getService(
                            handle,
                            getStorageDomain(),
                            1);
            Trace.verbose(this, "mappingCreationHelper", "ControllerConfigurationService object path is: " + controllerConfigurationServiceObjectPath);

            // Test if a mapping exists, if not, create a base
            // Get DSPPrivileges
            Trace.verbose(this, "mappingCreationHelper", "Querying CIM for Privilege Instances");
            Enumeration enumPrivileges =
                    handle.associators(
                            initiator.getObjectPath(),
                            "SunStorEdge_DSPAuthorizedSubject",
                            "SunStorEdge_DSPPrivilege",
                            "PrivilegedElement",
                            "Privilege",
                            true,
                            false,
                            null);

            Trace.verbose(this, "mappingCreationHelper", "Returned from querying CIM for Privilege Instances");

            // Classifies the existing privileges. One whose first target is a
            // SunStorEdge_DSPSCSIProtocolController supplies the read/write privilege and the
            // controller. One whose first target has another class is kept as roPrivilege.
            // Privileges without targets are ignored, and when several match, the last one seen
            // wins.
            if ((enumPrivileges != null) && enumPrivileges.hasMoreElements()) {
                while (enumPrivileges.hasMoreElements()) {
                    CIMInstance privilege = (CIMInstance) enumPrivileges.nextElement();

                    Trace.verbose(this, "mappingCreationHelper", "Querying CIM for SCSIProtocolController Instances");
                    Enumeration enumSCSI = handle.associators(
                            privilege.getObjectPath(),
                            "SunStorEdge_DSPAuthorizedTarget",
                            "SunStorEdge_DSPSCSIProtocolController",
                            "Privilege",
                            "TargetElement",
                            true,
                            false,
                            null);

                    Trace.verbose(this, "mappingCreationHelper", "Returned from querying CIM for SCSIProtocolController Instances");
                    if ((enumSCSI != null) && (enumSCSI.hasMoreElements())) {
                        CIMInstance scsi =
                                (CIMInstance) enumSCSI.nextElement();
                        if (scsi.getClassName().equals("SunStorEdge_DSPSCSIProtocolController")) {
                            Trace.verbose(this, "mappingCreationHelper", "SCSIProtocolController Instance Found");
                            rwPrivilege = privilege.getObjectPath();
                            pcController = scsi.getObjectPath();
                        } else {
                            roPrivilege = privilege.getObjectPath();
                        }
                    }
                }
            } else {
                // A mapping does not exist, so we have to create a new mapping base:
                // 1 R/W Privilege, 1 Protocol Controller
                Trace.verbose(this, "mappingCreationHelper", "Privilege Instances Not Found");
                Trace.verbose(this, "mappingCreationHelper", "Creating mapping base structure");

                // First we create the Read Write Priveleges (both R & W)
                Trace.verbose(this, "mappingCreationHelper", "Creating R/W Privilege");
                Enumeration enumTemplatePriv =
                        handle.associators(
                                privilegeServiceObjectPath,
                                "SunStorEdge_DSPHostedDependency",
                                "SunStorEdge_DSPPrivilege",
                                "Antecedent",
                                "Dependent",
                                true,
                                false,
                                null);

                // An existing privilege hosted by the privilege service is reused as the
                // read/write privilege; a new one is created only when none exists.
                if (enumTemplatePriv != null &&
                        enumTemplatePriv.hasMoreElements()) {
                    CIMInstance templatePriv =
                            (CIMInstance) enumTemplatePriv.nextElement();
                    rwPrivilege = templatePriv.getObjectPath();
                } else {
                    // If no template privilege exists, create one
                    Vector privs = new Vector();
                    privs.add(new UnsignedInt16("5"));
                    privs.add(new UnsignedInt16("6"));
                    HashMap map = new HashMap();
                    // The new privilege is keyed by the current time in milliseconds. Activities
                    // is not part of that key, so it is set in a second step: fetch the new
                    // instance, set Activities to {5, 6}, and write the instance back.
                    map.put("InstanceID", new Date().getTime() + "");
                    rwPrivilege =
                            CIMObjectWrapper.createInstance(handle, CIMObjectWrapper.instanceKeyBuilder(map), "SunStorEdge_DSPPrivilege");
                    CIMInstance privInstance =
                            handle.getInstance(rwPrivilege, false, true, false, null);
                    privInstance.setProperty(
                            "Activities",
                            new CIMValue(privs, new CIMDataType(16)));
                    handle.setInstance(rwPrivilege, privInstance);
                }

                // Next we create Protocol Controller
                Trace.verbose(this, "mappingCreationHelper", "Creating Protocol Controller");

                Trace.verbose(this, "mappingCreationHelper", "Creating SCSIProtocolController");
                // CreateProtocolControllerWithPorts receives the initiator name as ElementName, no
                // ports, protocol 2, the read/write privilege and this initiator's path as
                // Identity. The new controller's path comes back in the single output argument.
                CIMArgument inArgs[] = new CIMArgument[5];
                inArgs[0] =
                        new CIMArgument("ElementName", new CIMValue(this.name));
                inArgs[1] = new CIMArgument("Ports", new CIMValue(null));
                inArgs[2] = new CIMArgument("Protocol",
                        new CIMValue(
                                new UnsignedInt16(2)));
                inArgs[3] = new CIMArgument("Privilege",
                        new CIMValue(rwPrivilege));
                inArgs[4] = new CIMArgument("Identity",
                        new CIMValue(this.instance.getObjectPath()));
                CIMArgument outArgs[] = new CIMArgument[1];
                CIMValue returnCodeValue;

                Trace.verbose(this, "mappingCreationHelper", "Calling CreateProtocolControllerWithPorts");
                returnCodeValue =
                        handle.invokeMethod(
                                controllerConfigurationServiceObjectPath,
                                "CreateProtocolControllerWithPorts",
                                inArgs,
                                outArgs);

                pcController = (CIMObjectPath) outArgs[0].getValue().getValue();

                Trace.verbose(this, "mappingCreationHelper", "Returned from calling CreateProtocolControllerWithPorts");

                // The return value is expected to be an Integer; any other type raises
                // ClassCastException, which is reported as error.systemError. A non-zero code ends
                // the method with that code before any access is assigned or any device attached.
                int returnVal = ((Integer) returnCodeValue.getValue()).intValue();
                if (returnVal != 0) {
                    Trace.verbose(this, "mappingCreationHelper", "CreateProtocolControllerWithPorts Failed");

                    methodCallStatus.setReturnCode(returnVal);
                    return methodCallStatus;
                }
            }

            Trace.verbose(this, "mappingCreationHelper", "Attaching Device Properly");
            // Only a one-element permission set takes this branch, and the set's contents are not
            // inspected, so {5} and {6} are handled alike. A two-element set such as {5, 6} goes
            // straight to AttachDevice.
            if (permissions.size() == 1) {
                // A privilege with Activities {5} is created on first need, using the same create,
                // fetch, set and write sequence as the read/write privilege.
                if (roPrivilege == null) {
                    Trace.verbose(this, "mappingCreationHelper", "Creating RO Privilege");

                    Vector privs = new Vector();
                    privs.add(new UnsignedInt16("5"));
                    HashMap map = new HashMap();
                    map.put("InstanceID", new Date().getTime() + "");
                    roPrivilege =
                            CIMObjectWrapper.createInstance(
                                    handle, CIMObjectWrapper.instanceKeyBuilder(map),
                                    "SunStorEdge_DSPPrivilege");
                    CIMInstance privInstance =
                            handle.getInstance(roPrivilege, false, true, false, null);
                    privInstance.setProperty(
                            "Activities",
                            new CIMValue(privs, new CIMDataType(16)));
                    handle.setInstance(roPrivilege, privInstance);
                }
                // AssignAccess links this initiator, the volume and roPrivilege; the
                // PrivilegeGranted, Activities and qualifier arguments are sent as null values.
                CIMArgument inArgs[] = new CIMArgument[7];
                inArgs[0] =
                        new CIMArgument("Subject", new CIMValue(this.instance.getObjectPath()));
                inArgs[1] = new CIMArgument("PrivilegeGranted", new CIMValue(null));
                inArgs[2] = new CIMArgument("Activities", new CIMValue(null));
                inArgs[3] = new CIMArgument("ActivityQualifiers", new CIMValue(null));
                inArgs[4] = new CIMArgument("QualifierFormats", new CIMValue(null));
                inArgs[5] = new CIMArgument("Target", new CIMValue(volume.getObjectPath()));
                inArgs[6] = new CIMArgument("Privilege", new CIMValue(roPrivilege));
                CIMArgument outArgs[] = new CIMArgument[1];
                CIMValue returnCodeValue;

                Trace.verbose(this, "mappingCreationHelper", "Calling AssignAccess");
                returnCodeValue =
                        handle.invokeMethod(
                                privilegeServiceObjectPath,
                                "AssignAccess",
                                inArgs,
                                outArgs);

                Trace.verbose(this, "mappingCreationHelper", "Returned from calling AssignAccess");

                int returnVal = ((Integer) returnCodeValue.getValue()).intValue();
                if (returnVal != 0) {
                    Trace.verbose(this, "mappingCreationHelper", "AssignAccess Failed");

                    methodCallStatus.setReturnCode(returnVal);
                    return methodCallStatus;
                }
            }
            // Attach the volume to the protocol controller on the given LUN
            Trace.verbose(this, "mappingCreationHelper", "Attaching Device");
            CIMArgument inArgs[] = new CIMArgument[3];
            inArgs[0] = new CIMArgument("ProtocolController", new CIMValue(pcController));
            inArgs[1] = new CIMArgument("Device", new CIMValue(volume.getObjectPath()));
            // The LUN arrives as a decimal string and is sent as lowercase hex without a prefix;
            // for example, "10" becomes "a" and "255" becomes "ff". A non-numeric string throws
            // NumberFormatException, which is reported as error.systemError.
            lun = Integer.toHexString(Integer.parseInt(lun));
            inArgs[2] = new CIMArgument("DeviceNumber", new CIMValue(lun));
            CIMArgument outArgs[] = new CIMArgument[1];
            CIMValue returnCodeValue;

            Trace.verbose(this, "mappingCreationHelper", "Calling AttachDevice");
            returnCodeValue =
                    handle.invokeMethod(
                            controllerConfigurationServiceObjectPath,
                            "AttachDevice",
                            inArgs,
                            outArgs);

            Trace.verbose(this, "mappingCreationHelper", "Returned from calling AttachDevice");

            // AttachDevice's return code is stored as is, so callers must check the status even
            // when no exception is thrown.
            methodCallStatus.setReturnCode(((Integer) returnCodeValue.getValue()).intValue());

        } catch (ConfigMgmtException cme) {
            Trace.error(this, "mappingCreationHelper", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "mappingCreationHelper", "NullPointerException - Null returned when trying create StorageVolume mappings: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems creating StorageVolume mappings.", npe);
        } catch (Exception e) {
            Trace.error(this, "mappingCreationHelper", "Exception - Exception thrown when trying to create StorageVolume mappings: " + e);
            throw new ConfigMgmtException("error.systemError", "Exception - Problems creating StorageVolume mappings.", e);
        }

        return methodCallStatus;
    }

    /**
     * Creates an Initiator-to-Volume mapping.
     *
     * @param mapping InitiatorVolumeMapping containing LUN and Volume.
     * @return The Call status.
     * @throws ConfigMgmtException for various error conditions
     */
    public MethodCallStatus createMapping(InitiatorVolumeMappingInterface mapping)
            throws ConfigMgmtException {
        // Takes the LUN, permissions and volume from an existing mapping object. The mapping's
        // object must be a StorageVolume because it is cast to that class before the helper runs,
        // and its LUN string must be decimal.
        Trace.methodBegin(this, "createMapping");

        MethodCallStatus methodCallStatus =
                mappingCreationHelper(
                        mapping.getLun(),
                        mapping.getPermissions(),
                        ((StorageVolume) mapping.getObject()).getInstance(),
                        this.instance);

        return methodCallStatus;
    }

    /**
     * Creates an Initiator-to-StorageVolume mapping.
     *
     * @param lun         The LUN on which the mapping should be created.
     *                    A valid value from getAllLUNs().
     * @param permissions The permissions of the mapping.
     * @param volume      The volume to be mapped to the Initiator.
     * @return The Call status.
     * @throws ConfigMgmtException for various error conditions
     */
    public MethodCallStatus createMapping(
            int lun,
            Set permissions,
            StorageVolumeInterface volume)
            throws ConfigMgmtException {
        Trace.methodBegin(this, "createMapping");

        // The int LUN is passed as its decimal string (7 becomes "7"), and the helper then sends
        // it as hex.
        Integer newLun = new Integer(lun);
        MethodCallStatus methodCallStatus =
                mappingCreationHelper(
                        newLun.toString(),
                        permissions,
                        volume.getInstance(),
                        this.instance);

        return methodCallStatus;
    }

    /**
     * Creates an Initiator-to-StorageVolume mapping.  The MO will fill the LUN value with
     * the next available LUN.
     *
     * @param permissions The permissions of the mapping.
     * @param volume      The volume to be mapped to the Initiator.
     * @return The Call status.
     * @throws ConfigMgmtException for various error conditions
     */
    public MethodCallStatus createMapping(
            Set permissions,
            StorageVolumeInterface volume)
            throws ConfigMgmtException {
        Trace.methodBegin(this, "createMapping");

        // The LUN is chosen before the helper clears the cache. It therefore comes from the cached
        // in-use list when one is present, or is 0 when no in-use LUNs are known, and it reflects
        // that list as of when it was last read.
        MethodCallStatus methodCallStatus =
                mappingCreationHelper(
                        (new Integer(getNextAvailableLUN())).toString(),
                        permissions,
                        volume.getInstance(),
                        this.instance);

        return methodCallStatus;
    }

    /**
     * Removes this Volume Mapping from the Initiator.
     *
     * @param volume The volume to be unmapped from the Initiator.
     * @return The Call status.
     * @throws ConfigMgmtException for various error conditions
     * @throws ItemNotFoundException if the StorageVolume is not mapped to this Initiator.
     */
    public MethodCallStatus removeMapping(StorageVolumeInterface volume)
            throws ConfigMgmtException, ItemNotFoundException {
        // Works from the volume side. It asks for every SCSI protocol controller the volume is
        // attached to through ProtocolControllerForUnit, picks the first whose AssociatedInitiator
        // equals this initiator's InstanceID, and detaches the volume from that controller only.
        Trace.methodBegin(this, "removeMapping");

        ArrayList mappings = new ArrayList();
        MethodCallStatus methodCallStatus = new MethodCallStatus();

        // Reset luns
        luns = null;

        try {
            Trace.verbose(this, "removeMapping", "Querying CIM for SCSIProtocolController Instance");
            Enumeration enumSCSI =
                    handle.associators(
                            volume.getInstance().getObjectPath(),
                            "SunStorEdge_DSPProtocolControllerForUnit",
                            "SunStorEdge_DSPSCSIProtocolController",
                            "Dependent",
                            "Antecedent",
                            true,
                            false,
                            null);

            Trace.verbose(this, "removeMapping", "Returned from querying CIM for SCSIProtocolController Instance");
            if ((enumSCSI != null) && enumSCSI.hasMoreElements()) {
                while (enumSCSI.hasMoreElements()) {
                    Trace.verbose(this, "removeMapping", "SCSIProtocolController Instance Found");
                    CIMInstance scsi =
                            (CIMInstance) enumSCSI.nextElement();
                    // A controller without an AssociatedInitiator property raises a
                    // NullPointerException, which is wrapped as NULL_VALUE_RETURNED.
                    CIMValue initiatorName =
                            scsi.getProperty(
                                    "AssociatedInitiator").getValue();
                    String curName = new String();
                    if (initiatorName != null) {
                        curName = (String) initiatorName.getValue();
                    } else {
                        Trace.error(this, "removeMapping", "Errors retrieving SCSIProtocolController 'AssignedInitiator'");
                    }
                    if (curName.equals(getInstanceID())) {
                        if (Trace.isTraceEnabled(this)) {
                            Trace.verbose(this, "removeMapping", "Found correct Initiator, Detaching Device: " + volume.getName());
                        }
                        CIMArgument inArgs[] = new CIMArgument[2];
                        CIMArgument outArgs[] = new CIMArgument[1];
                        inArgs[0] =
                                new CIMArgument("ProtocolController", new CIMValue(scsi.getObjectPath()));
                        inArgs[1] =
                                new CIMArgument("Device", new CIMValue(volume.getInstance().getObjectPath()));
                        outArgs = new CIMArgument[1];
                        CIMValue returnCodeValue;

                        Trace.verbose(this, "removeMapping", "Getting associated StorageDomain");
                        // The controller configuration service is looked up for each match from
                        // this initiator's storage domain, not from the controller that was found.
                        CIMObjectPath controllerConfigurationServiceObjectPath =
                                ServiceFinder.getService(
                                        handle,
                                        getStorageDomain(),
                                        1);
                        Trace.verbose(this, "removeMapping", "ControllerConfigurationService object path is: " + controllerConfigurationServiceObjectPath);

                        Trace.verbose(this, "removeMapping", "Calling DetachDevice");
                        returnCodeValue =
                                handle.invokeMethod(
                                        controllerConfigurationServiceObjectPath,
                                        "DetachDevice",
                                        inArgs,
                                        outArgs);
                        Trace.verbose(this, "removeMapping", "Returned from calling DetachDevice");

                        // The DetachDevice code is returned without being checked, so both zero
                        // and non-zero codes return normally.
                        int retVal = ((Integer) returnCodeValue.getValue()).intValue();
                        methodCallStatus.setReturnCode(retVal);
                        Trace.verbose(this, "removeMapping", "DetachDevice return code: " + retVal);

                        return methodCallStatus;
                    }
                }
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "removeMapping", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "removeMapping", "NullPointerException - Null returned when trying to remove mapping: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems removing mapping.", npe);
        } catch (Exception e) {
            Trace.error(this, "removeMapping", "Exception - Exception thrown when trying to remove mapping: " + e);
            throw new ConfigMgmtException("error.systemError", "Exception - Problems removing mapping.", e);
        }
        // Reached when no controller names this initiator, including when the volume has no
        // controller at all. It is thrown outside the try block, so it reaches callers unwrapped.
        Trace.error(this, "removeMapping", "StorageVolume: " + volume.getName() + " not found as mapped.");
        throw new ItemNotFoundException(volume.getName());
    }

    // Utility Methods

    /**
     * Gets the next currently available LUN for mapping
     *
     * @return The lowest LUN not in use, or 0 if no in-use LUNs are known.
     * @throws ConfigMgmtException
     */
    public int getNextAvailableLUN()
            throws ConfigMgmtException {
        // Uses the cached in-use LUNs when present. Otherwise it fetches them from the InUseLuns
        // property of the first SCSI protocol controller under each of the initiator's privileges,
        // and the last one read wins. Unlike getMappingsHelper, this method does not check the
        // controller's class name.
        Trace.methodBegin(this, "getNextAvailableLUN");

        try {
            if (this.luns == null) {
                Trace.verbose(this, "getNextAvailableLUN", "Querying CIM for Privilige Instances");
                Enumeration enumPrivileges =
                        handle.associators(
                                this.instance.getObjectPath(),
                                "SunStorEdge_DSPAuthorizedSubject",
                                "SunStorEdge_DSPPrivilege",
                                "PrivilegedElement",
                                "Privilege",
                                true,
                                false,
                                null);

                Trace.verbose(this, "getNextAvailableLUN", "Returned from querying CIM for Privilige Instances");
                if ((enumPrivileges != null) &&
                        enumPrivileges.hasMoreElements()) {
                    while (enumPrivileges.hasMoreElements()) {
                        Trace.verbose(this, "getNextAvailableLUN", "Privilige Instances Found");
                        CIMInstance privilege = (CIMInstance) enumPrivileges.nextElement();

                        Trace.verbose(this, "getNextAvailableLUN", "Querying CIM for SCSIProtocolController Instances");
                        Enumeration enumSCSI =
                                handle.associators(
                                        privilege.getObjectPath(),
                                        "SunStorEdge_DSPAuthorizedTarget",
                                        "SunStorEdge_DSPSCSIProtocolController",
                                        "Privilege",
                                        "TargetElement",
                                        true,
                                        false,
                                        null);

                        Trace.verbose(this, "getNextAvailableLUN", "Returned from querying CIM for SCSIProtocolController Instances");

                        if ((enumSCSI != null) && enumSCSI.hasMoreElements()) {
                            Trace.verbose(this, "getNextAvailableLUN", "SCSIProtocolController Instance Found");
                            CIMInstance scsi =
                                    (CIMInstance) enumSCSI.nextElement();

                            CIMProperty inUseLuns =
                                    scsi.getProperty(
                                            "InUseLuns");
                            if (inUseLuns != null) {
                                this.luns =
                                        (Vector) inUseLuns.getValue().getValue();
                            } else {
                                Trace.verbose(this, "getNextAvailableLUN", "Mapped luns not found, returning.");
                            }
                        }
                    }
                }
            }

            // With no known in-use LUNs, the answer is 0 without building the candidate list.
            if (this.luns == null) {
                return 0;
            } else {
                // Candidates are 0 to 255, and each in-use LUN is removed by value, because the
                // Integer argument selects List.remove(Object) rather than removal by index. For
                // example, in-use {0, 1, 3} leaves 2, 4, 5 and so on, so 2 is returned. If all 256
                // are in use, get(0) fails and is reported as error.systemError.
                ArrayList lunList = new ArrayList();
                for (int i = 0; i < 256; i++) {
                    lunList.add(new Integer(i));
                }

                Trace.verbose(this, "getNextAvailableLUN", "Returning next available LUNs");
                // Remove all in use LUNs
                for (int j = 0; j < this.luns.size(); j++) {
                    // UnsignedInt16 is converted through its decimal string so the removed Integer
                    // equals the candidate; in-use values above 255 match nothing and are ignored.
                    lunList.remove(new Integer(((UnsignedInt16) this.luns.get(j)).toString()));
                }

                return ((Integer) lunList.get(0)).intValue();
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getNextAvailableLUN", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getNextAvailableLUN", "NullPointerException - Null returned when trying to get next available LUN: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting next available LUN.", npe);
        } catch (Exception e) {
            Trace.error(this, "getNextAvailableLUN", "Exception - Exception thrown when trying to get next available LUN: " + e);
            throw new ConfigMgmtException("error.systemError", "Exception - Problems getting next available LUN.", e);
        }
    }

    /**
     * Gets all the LUNs which can be mapped for this Initiator.
     *
     * @return ArrayList of Integers
     * @throws ConfigMgmtException
     */
    public ArrayList getAllLUNs()
            throws ConfigMgmtException {
        // Uses the same LUN discovery and cache as getNextAvailableLUN, but returns every free LUN
        // from 0 to 255 in ascending order instead of only the lowest. For example, in-use {0, 2}
        // gives [1, 3, 4, ..., 255], which is 254 entries, and no known in-use LUNs gives all 256.
        Trace.methodBegin(this, "getAllLUNs");
        try {
            if (this.luns == null) {
                Trace.verbose(this, "getAllLUNs", "Querying CIM for Privilige Instances");
                Enumeration enumPrivileges =
                        handle.associators(
                                this.instance.getObjectPath(),
                                "SunStorEdge_DSPAuthorizedSubject",
                                "SunStorEdge_DSPPrivilege",
                                "PrivilegedElement",
                                "Privilege",
                                true,
                                false,
                                null);

                Trace.verbose(this, "getAllLUNs", "Returned from querying CIM for Privilige Instances");

                if ((enumPrivileges != null) &&
                        enumPrivileges.hasMoreElements()) {
                    while (enumPrivileges.hasMoreElements()) {
                        Trace.verbose(this, "getAllLUNs", "Privilige Instances Found");
                        CIMInstance privilege = (CIMInstance) enumPrivileges.nextElement();

                        Trace.verbose(this, "getAllLUNs", "Querying CIM for SCSIProtocolController Instances");
                        Enumeration enumSCSI =
                                handle.associators(
                                        privilege.getObjectPath(),
                                        "SunStorEdge_DSPAuthorizedTarget",
                                        "SunStorEdge_DSPSCSIProtocolController",
                                        "Privilege",
                                        "TargetElement",
                                        true,
                                        false,
                                        null);

                        Trace.verbose(this, "getAllLUNs", "Returned from querying CIM for SCSIProtocolController Instances");
                        if ((enumSCSI != null) && enumSCSI.hasMoreElements()) {
                            Trace.verbose(this, "getAllLUNs", "SCSIProtocolController Instance Found");
                            CIMInstance scsi =
                                    (CIMInstance) enumSCSI.nextElement();

                            CIMProperty inUseLuns =
                                    scsi.getProperty(
                                            "InUseLuns");
                            if (inUseLuns != null) {
                                this.luns =
                                        (Vector) inUseLuns.getValue().getValue();
                            } else {
                                Trace.verbose(this, "getAllLUNs", "Mapped luns not found, returning.");
                            }
                        }
                    }
                }
            }

            ArrayList lunList = new ArrayList();
            for (int i = 0; i < 256; i++) {
                lunList.add(new Integer(i));
            }
            if (this.luns == null) {
                return lunList;
            } else {
                Trace.verbose(this, "getAllLUNs", "Returning available LUNs");
                // Remove all in use LUNs
                for (int j = 0; j < this.luns.size(); j++) {
                    lunList.remove(new Integer(((UnsignedInt16) this.luns.get(j)).toString()));
                }

                return lunList;
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getAllLUNs", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getAllLUNs", "NullPointerException - Null returned when trying to get available LUNs: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting available LUNs.", npe);
        } catch (Exception e) {
            Trace.error(this, "getAllLUNs", "Exception - Exception thrown when trying to get available LUNs: " + e);
            throw new ConfigMgmtException("error.systemError", "Exception - Problems getting available LUNs.", e);
        }
    }

    /**
     * Built once and reused by save and reload. Each MapElement pairs a bean property name with a
     * CIM property name. The bean names popname and poptype correspond to the
     * getPopname/setPopname and getPoptype/setPoptype accessors, which read and write name and
     * osType.
     */
    public Collection getFieldMap()
            throws ConfigMgmtException {
        Trace.methodBegin(this, "getFieldMap");
        if (null == this.fieldMap) {
            this.fieldMap = new ArrayList();
            // Map the bean properties to their CIM properties.
            fieldMap.add(new MapElement("popname",
                    "ElementName",
                    false, true));
            fieldMap.add(new MapElement("WWN",
                    "StorageID",
                    true, false));
            fieldMap.add(new MapElement("instanceID",
                    "InstanceID",
                    true, false));
            fieldMap.add(new MapElement("description",
                    "Description",
                    false, true));
            fieldMap.add(new MapElement("state",
                    "InitiatorState",
                    true, true));
            fieldMap.add(new MapElement("status",
                    "InitiatorStatus",
                    true, true));
            fieldMap.add(new MapElement("storageDomainName",
                    "StorageDomain",
                    true, false));
            fieldMap.add(new MapElement("poptype",
                    "OSType",
                    true, false));
        }

        return this.fieldMap;
    }

    /**
     * Sets this MO instance's key attribute(s) based on its
     * current Field Map values.
     */
    public void loadKeys() {
        // Rebuilds the key from the current InstanceID, so it must run after instanceID is filled;
        // whatever getInstanceID returns, including null, is wrapped as the key value.
        Trace.methodBegin(this, "loadKeys");
        ArrayList prop = new ArrayList();
        prop.add(new CIMProperty(
                "InstanceID",
                new CIMValue(getInstanceID())));
        setKey(prop);
    }

    // Signal methods.

    /**
     * @return String containing all properties.
     */
    public String toString() {
        // Returns text only when tracing is enabled for this object, and an empty string
        // otherwise. The detailed form reads the instance's object path, so an unset instance
        // raises NullPointerException while tracing is on.
        Trace.methodBegin(this, "toString");

        if (Trace.isTraceEnabled(this)) {
            String thisObject = "\nInitiator with:";
            thisObject += "\n\tCIMObjectPath: " + this.instance.getObjectPath();
            thisObject += "\n\tName: " + this.getName();
            thisObject += "\n\tKey: " + this.getInstanceID();
            thisObject += "\n\tWWN: " + this.getWWN();
            thisObject += "\n\tDescription: " + this.getDescription();
            thisObject += "\n\tStorage Domain: " + this.getStorageDomain();

            if (this.state == 1)
                thisObject += "\n\tState: Allocated";
            else if (this.state == 3)
                thisObject += "\n\tState: Free";
            else
                thisObject += "\n\tState: " + this.getState();

            if (this.status == 1)
                thisObject += "\n\tStatus: Online\n\n";
            else if (this.status == 2)
                thisObject += "\n\tStatus: Offline\n\n";
            else
                thisObject += "\n\tStatus: " + this.getStatus() + "\n\n";

            return thisObject;
        }
        return "";
    }

    /**
     * Not supported; does nothing.
     *
     * @throws ConfigMgmtException (@link ConfigMgmtException) upon failure with reason.
     */
    public void delete()
            throws ConfigMgmtException {
        Trace.methodBegin(this, "delete");
    }

    /**
     * Not supported; always returns null.
     */
    public String getT4Name()
            throws ConfigMgmtException {
        Trace.methodBegin(this, "getT4Name");
        return null;
    }

    /**
     * Not supported; always returns null.
     */
    private CIMObjectPath getT4ObjectPath()
            throws ConfigMgmtException {
        return null;
    }

    /**
     * Not supported; does nothing.
     */
    private void removeFromAllGroups()
            throws ConfigMgmtException {
        Trace.methodBegin(this, "removeFromAllGroups");
    }

    /**
     * Not supported; always returns null.
     */
    public List getInitiatorGroups()
            throws ConfigMgmtException {
        Trace.methodBegin(this, "getInitiatorGroups");
        return null;
    }

    /**
     * Not supported; always returns null.
     */
    public List getVolumeGroups()
            throws ConfigMgmtException {
        Trace.methodBegin(this, "getVolumeGroups");
        return null;
    }

}
