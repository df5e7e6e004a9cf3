/*
 * Abstract base for storage profile business objects: the fields hold one profile's settings,
 * which are read from and written to a CIM instance through a subclass-supplied field map. There
 * are two ways to persist. save() writes a profile loaded from CIM. saveFromXML() handles a
 * profile built by populateFromXMLElement(), choosing between creating a new profile and updating
 * a stored one by its import status. Several settings are kept in two encodings: array type is
 * stored as an access bandwidth weight, read-ahead as an access direction hint, and RAID level
 * plus dedicated spare as a redundancy triple. Static converters and the two RaidLevel helpers
 * move values between these encodings. init() must run before save(), reload(), setName() or the
 * association lookups, because they use the stored context and client handle.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageProfileParameters;
import com.sun.netstorage.array.mgmt.cfg.util.XMLUtils;

import java.util.ArrayList;
import java.util.Collection;

import javax.wbem.cim.CIMInstance;

import org.w3c.dom.Element;

/**
 * Subclasses supply the CIM class name, the property list, the field map, the key collection, the
 * creation parameters, the copy step for imports and the pool association lookup; the logic here
 * uses only those hooks.
 */
public abstract class StorageProfileCommon implements StorageProfileInterface {

    /**
     * Set by init() or saveFromXML(); the manager lookups in setName(), getAssocVolumes() and the
     * import paths pass it to their managers.
     */
    protected ConfigContext context = null;
    protected CIMOMHandleWrapper handle = null;
    /**
     * CIM instance backing this object; save() writes into it and reload() reads its object path,
     * so it must be set before either runs.
     */
    protected CIMInstance instance = null;
    protected String name = null;
    protected String instanceID = null;
    protected String productVersion = null;
    protected String description = null;
    /**
     * A size code from 0 to 4 (4K to 64K, per getSegmentSizeInt), not a byte count; XML import can
     * also store -1 here.
     */
    protected int segmentSize;
    /**
     * Encodes read-ahead: setReadAhead() stores 0 for on and 10 for off, and isReadAheadEnabled()
     * treats any value of 5 or less as on.
     */
    protected int accessDirectionHint;
    /**
     * Encodes the array type; getArrayType() and setArrayType() convert through the static weight
     * tables below.
     */
    protected int accessBandwidthWeight;
    protected int virtualizationStrategy;
    /**
     * Holds -1 when the virtualization strategy is 0; save() writes that as 0.
     */
    protected int stripeSize;
    protected int numberOfDisks;
    protected int snapshotPoolPercent;
    /**
     * dataRedundancy, packageRedundancy and noSinglePointOfFailure are the CIM-side form of
     * raidLevel and hotSpare; the RaidLevel helpers recompute one side from the other.
     */
    protected int dataRedundancy;
    protected int packageRedundancy;
    protected boolean noSinglePointOfFailure;
    protected int raidLevel;
    protected boolean hotSpare;
    protected boolean factoryProfile;
    /**
     * Import status read by saveFromXML(): 0 and 2 create, 3 updates an existing profile, and
     * anything else, including this default of -1, is rejected. It is reset to -1 after a
     * successful import.
     */
    protected int importStatus = -1;
    /**
     * True only between populateFromXMLElement() and a successful saveFromXML(); while set, save()
     * refuses to run, and while clear, saveFromXML() refuses.
     */
    private boolean createdFromXML = false;

    // XML storage profile keys
    public static final String XML_PROFILE = "sscs_storage_profile";
    /**
     * Opening and closing tag strings for each XML key follow the same pattern; they are not read
     * in this class.
     */
    protected static final String XML_PROFILE_B = "<" + XML_PROFILE + ">";
    protected static final String XML_PROFILE_E = "</" + XML_PROFILE + ">";

    protected static final String XML_NAME = "profile_name";
    protected static final String XML_NAME_B = "<" + XML_NAME + ">";
    protected static final String XML_NAME_E = "</" + XML_NAME + ">";

    protected static final String XML_VERSION = "product_version";
    protected static final String XML_VERSION_B = "<" + XML_VERSION + ">";
    protected static final String XML_VERSION_E = "</" + XML_VERSION + ">";

    protected static final String XML_DESCRIPTION = "profile_description";
    protected static final String XML_DESCRIPTION_B = "<" + XML_DESCRIPTION + ">";
    protected static final String XML_DESCRIPTION_E = "</" + XML_DESCRIPTION + ">";

    protected static final String XML_RAID_LEVEL = "raid_level";
    protected static final String XML_RAID_LEVEL_B = "<" + XML_RAID_LEVEL + ">";
    protected static final String XML_RAID_LEVEL_E = "</" + XML_RAID_LEVEL + ">";

    protected static final String XML_SEGMENT_SIZE = "segment_size";
    protected static final String XML_SEGMENT_SIZE_B = "<" + XML_SEGMENT_SIZE + ">";
    protected static final String XML_SEGMENT_SIZE_E = "</" + XML_SEGMENT_SIZE + ">";

    protected static final String XML_READ_AHEAD_MODE = "read_ahead_mode";
    protected static final String XML_READ_AHEAD_MODE_B = "<" + XML_READ_AHEAD_MODE + ">";
    protected static final String XML_READ_AHEAD_MODE_E = "</" + XML_READ_AHEAD_MODE + ">";

    protected static final String XML_ARRAY_TYPE = "array_type";
    protected static final String XML_ARRAY_TYPE_B = "<" + XML_ARRAY_TYPE + ">";
    protected static final String XML_ARRAY_TYPE_E = "</" + XML_ARRAY_TYPE + ">";

    protected static final String XML_NUMBER_OF_DISKS = "number_of_disks";
    protected static final String XML_NUMBER_OF_DISKS_B = "<" + XML_NUMBER_OF_DISKS + ">";
    protected static final String XML_NUMBER_OF_DISKS_E = "</" + XML_NUMBER_OF_DISKS + ">";

    protected static final String XML_DEDICATED_HOT_SPARE = "dedicated_hot_spare";
    protected static final String XML_DEDICATED_HOT_SPARE_B = "<" + XML_DEDICATED_HOT_SPARE + ">";
    protected static final String XML_DEDICATED_HOT_SPARE_E = "</" + XML_DEDICATED_HOT_SPARE + ">";

    protected static final String XML_FACTORY_PROFILE = "factory_profile";
    protected static final String XML_FACTORY_PROFILE_B = "<" + XML_FACTORY_PROFILE + ">";
    protected static final String XML_FACTORY_PROFILE_E = "</" + XML_FACTORY_PROFILE + ">";

    /**
     * Rebuilt by loadKeys() from getKeyCollection(); stays null until setKey() or loadKeys() runs.
     */
    protected Collection keyProperties;

    public abstract String getCIMObjectName();
    protected abstract String getCIMPropNameForName();
    public abstract String[] getCIMObjectPropertyNames();
    public abstract Collection getFieldMap();
    protected abstract Collection getKeyCollection();
    protected abstract StorageProfileParameters getProfileParameters();
    protected abstract void populatePersistedProfile(
        StorageProfileInterface persistedProfile) throws
        ConfigMgmtException, BadParameterException;

    public void init(ConfigContext context) throws ConfigMgmtException {
        // Validates and stores the context first, then takes its client handle. A null client
        // still leaves the new context stored when the exception is thrown.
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

    public void save() throws ConfigMgmtException {
        Trace.methodBegin(this, "save");
        // Recomputes the redundancy triple from raidLevel and hotSpare so the field map writes
        // consistent values. This runs before the import check, so the fields change even when
        // save() then refuses.
        setRaidLevelHelper();

        // Imported profiles are persisted through saveFromXML only
        if (createdFromXML) {
            String msg = "Not allowed to call save for imported profile: "
                + this.getName();
            Trace.error(this, "save", msg);
            throw new ConfigMgmtException("PERSIST_PROFILES_ERROR", msg);
        }

        // An unset stripe size is saved as 0
        if (stripeSize == -1) {
            // This changes the field itself, so after save() getStripeSize() returns 0 rather than
            // -1.
            stripeSize = 0;
        }

        // Writes the properties named by the subclass field map into the backing instance through
        // the client handle.
        CIMObjectWrapper.save(this, getFieldMap(), instance, handle);

        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "save",
                "Object saved: " + toString());
        }
    }

    public void saveFromXML(ConfigContext context)
        throws ConfigMgmtException, BadParameterException {

        // Unlike save(), this takes the context as an argument, so it can run without a prior
        // init().
        final String METHOD_NAME = "saveFromXML()";

        Trace.methodBegin(this, METHOD_NAME);

        // Save away the context, and handle
        this.context = context;
        handle = context.getClient();

        // Brings the redundancy triple in line with the imported RAID level and spare flag before
        // either path passes the settings on.
        setRaidLevelHelper();

        // Just make sure we are saving an imported profile
        if (createdFromXML) {

            if (isFactoryProfile()) {
            }

            switch (importStatus) {

            // Statuses 0 and 2 both create a new stored profile from this object's settings.
            case 0:
            case 2:

                createInstanceUsingManager();

                break;

            case 3:
                // Existing profile
                // Need to lookup persisted profile and update it
                updateExistingPersistedProfile();

                break;

            // Every other status, including the default -1, is rejected; for example, status 1
            // throws PROFILE_IN_USE_ERROR.
            default:

                String msg = "Not allowed to import profile: "
                    + this.getName() + " with import status: " + importStatus;
                Trace.verbose(this, METHOD_NAME, msg);
                throw new ConfigMgmtException("PROFILE_IN_USE_ERROR", msg);
            }
        } else {
            // A profile that did not come from XML must be persisted through save() instead.
            String msg = "Not allowed to call saveFromXML for non-imported "
                + "profile: " + this.getName();
            Trace.error(this, "saveFromXML()", msg);
            throw new ConfigMgmtException("PERSIST_PROFILES_ERROR", msg);
        }
    }

    public void reload() throws ConfigMgmtException {
        Trace.methodBegin(this, "reload");

        // Fetches a fresh copy of the same instance, limited to the subclass property list; needs
        // both instance and handle to be set.
        CIMInstance ci = handle.getInstance(instance.getObjectPath(), false,
            true, false, getCIMObjectPropertyNames());
        setInstance(ci);

        // Populate comes before loadKeys() so that the RAID helper reads the redundancy values
        // just loaded, not stale ones.
        CIMObjectWrapper.populate(this, getFieldMap(), ci);

        // ensure the key data is correctly loaded
        loadKeys();

        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "reload",
                "Object reloaded: " + toString());
        }
    }

    public String getName() {
        // A null name is returned as the empty string, so callers never see null here.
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

    public int getSegmentSize() {
        Trace.methodBegin(this, "getSegmentSize");
        return segmentSize;
    }

    public boolean isReadAheadEnabled() {
        Trace.methodBegin(this, "isReadAheadEnabled");
        // Threshold check on the hint: 0 (set for read-ahead on) gives true and 10 (set for off)
        // gives false; raw values set through setAccessDirectionHint() split at 5.
        if (accessDirectionHint <= 5) {
            return true;
        } else {
            return false;
        }
    }

    public int getRAIDLevel() {
        Trace.methodBegin(this, "getRAIDLevel");
        return raidLevel;
    }

    public int getArrayType() {
        Trace.methodBegin(this, "getArrayType");
        // Decodes the stored weight; a weight outside 0 to 10 gives -1.
        return convertAccessBandwidthWeightToArrayType(accessBandwidthWeight);
    }

    public int getNumberOfDisks() {
        Trace.methodBegin(this, "getNumberOfDisks");
        return numberOfDisks;
    }

    public int getVirtualizationStrategy() {
        Trace.methodBegin(this, "getVirtualizationStrategy");
        return virtualizationStrategy;
    }

    public int getStripeSize() {
        Trace.methodBegin(this, "getStripeSize");
        return stripeSize;
    }

    public boolean dedicatedSpareExists() {
        Trace.methodBegin(this, "dedicatedSpareExists");
        return hotSpare;
    }

    public boolean isInUse() throws ConfigMgmtException {
        Trace.methodBegin(this, "isInUse");

        // This empty list is replaced by the result of getAssocPools().
        ArrayList pools = new ArrayList();

        try {
            // Get the Storage Pools that use this StorageProfile
            Trace.verbose(this, "isInUse",
                "Finding any associated StoragePools.");
            // The profile counts as in use when at least one storage pool is associated with it.
            pools = getAssocPools();
            if (pools.size() == 0) {
                // Not used
                return false;
            } else {
                // Used
                return true;
            }
        } catch (ConfigMgmtException cme) {
            // ConfigMgmtException is rethrown unchanged; a NullPointerException becomes
            // NULL_VALUE_RETURNED, and any other exception becomes error.systemError with the
            // cause attached.
            Trace.error(this, "isInUse:Failed: ", cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "isInUse:NullPointerException - Null returned "
                + "when trying to obtain in use state: ", npe);
            throw new ConfigMgmtException(
                "NULL_VALUE_RETURNED",
                "NullPointerException - Problems getting in use state.", npe);
        } catch (Exception e) {
            Trace.error(this, "isInUse:Exception - Exception thrown when "
                + "trying to obtain in use state: ", e);
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems getting in use state.", e);
        }
    }

    public boolean isFactoryProfile() {
        Trace.methodBegin(this, "isFactoryProfile");
        return factoryProfile;
    }

    public abstract ArrayList getAssocPools() throws ConfigMgmtException;

    public ArrayList getAssocVolumes() throws ConfigMgmtException {
        Trace.methodBegin(this, "getAssocVolumes");
        // The result stays empty when no pools are associated.
        ArrayList volumes = new ArrayList();

        try {
            // Get the Storage Pools that use this StorageProfile
            Trace.verbose(this, "getAssocVolumes",
                "Getting the associated StoragePools.");
            ArrayList assocPools = getAssocPools();

            if (assocPools.size() != 0) {

                Trace.verbose(this, "getAssocVolumes",
                    "StoragePool Instances Found.");

                // Get the associated Volumes for the Pools found
                ArrayList poolVolumes = new ArrayList();
                StoragePoolInterface poolInstance = null;
                ManageStorageVolumesInterface msv =
                    ManageStorageVolumesFactory.getManager();
                // The volume manager is given this object's context, so init() must have run
                // first.
                msv.init(context, null);

                for (int i = 0; i < assocPools.size(); i++) {
                    Trace.verbose(this, "getAssocVolumes",
                        "Getting associated StorageVolumes for "
                        + "StoragePool.");

                    // Each entry from getAssocPools() is cast to StoragePoolInterface; the volumes
                    // are looked up by pool name within the pool's storage domain.
                    poolInstance = (StoragePoolInterface) assocPools.get(i);

                    poolVolumes = msv.getItemsByStoragePool(
                        poolInstance.getName(),
                        poolInstance.getStorageDomainName());

                    // Volumes from all pools are appended in pool order; nothing here removes
                    // duplicates.
                    volumes.addAll(poolVolumes);

                    if (Trace.isTraceEnabled(this)) {
                        Trace.verbose(this, "getAssocVolumes",
                            "The instances added to the list: "
                            + poolVolumes);
                    }
                }
            }

            return volumes;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getAssocVolumes:Failed: ", cme);
            throw cme;
        } catch (NullPointerException npe) {
            // Exceptions are mapped as in isInUse(): config errors rethrown, null pointers to
            // NULL_VALUE_RETURNED, everything else to error.systemError.
            Trace.error(this, "getAssocVolumes: NullPointerException - Null "
                + "returned when trying to obtain all the StorageVolume  "
                + "instances: " + npe, npe);
            throw new ConfigMgmtException(
                "NULL_VALUE_RETURNED",
                "NullPointerException - Problems getting all the "
                + "StorageVolume instances.", npe);
        } catch (Exception e) {
            Trace.error(this, "getAssocVolumes: Exception - Exception thrown "
                + "when trying to obtain all the StorageVolume instances: "
                + e, e);
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems getting all the StorageVolume "
                + "instances.", e);
        }
    }

    public Collection getKey() {
        Trace.methodBegin(this, "getKey");
        // Returns the stored collection itself; it is null until setKey() or loadKeys() runs.
        return keyProperties;
    }

    public String getPopname() {
        Trace.methodBegin(this, "getPopname");
        // Reads the same name field as getName(), with the same null-to-empty rule.
        if (name == null) {
            return "";
        } else {
            return name;
        }
    }

    public String getProductVersion() {
        Trace.methodBegin(this, "getProductVersion");
        return productVersion;
    }

    public int getAccessDirectionHint() {
        Trace.methodBegin(this, "getAccessDirectionHint");
        return accessDirectionHint;
    }

    public int getAccessBandwidthWeight() {
        Trace.methodBegin(this, "getAccessBandwidthWeight");
        return accessBandwidthWeight;
    }

    public int getSnapshotPoolPercent() {
        Trace.methodBegin(this, "getSnapshotPoolPercent");
        return snapshotPoolPercent;
    }

    public int getDataRedundancy() {
        Trace.methodBegin(this, "getDataRedundancy");
        return dataRedundancy;
    }

    public int getPackageRedundancy() {
        Trace.methodBegin(this, "getPackageRedundancy");
        return packageRedundancy;
    }

    public boolean getNoSinglePointOfFailure() {
        Trace.methodBegin(this, "getNoSinglePointOfFailure");
        return noSinglePointOfFailure;
    }

    public boolean getFactoryProfile() {
        Trace.methodBegin(this, "getFactoryProfile");
        return factoryProfile;
    }

    public String getInstanceID() {
        Trace.methodBegin(this, "getInstanceID");
        return instanceID;
    }

    public int getImportStatus() {
        // Returns the raw status that saveFromXML() dispatches on.
        return importStatus;
    }

    public CIMInstance getInstance() {
        Trace.methodBegin(this, "getInstance");
        return instance;
    }

    public void setName(String name)
        throws ConfigMgmtException, BadParameterException {
        Trace.methodBegin(this, "setName");

        // Validate Name
        ManageStorageProfilesInterface msp =
            ManageStorageProfilesFactory.getManager();
        msp.init(context, null);

        Trace.verbose(this, "setName", "Validating name: " + name);
        msp.validateName(name);
        Trace.verbose(this, "setName", "Name: " + name
            + " validated, setting...");
        this.name = name;
    }

    public void setDescription(String description)
        throws BadParameterException {
        Trace.methodBegin(this, "setDescription");

        // Validate Description
        ManageStorageProfilesInterface msp =
            ManageStorageProfilesFactory.getManager();

        Trace.verbose(this, "setDescription", "Validating description: "
            + description);
        msp.validateDescription(description);
        Trace.verbose(this, "setDescription", "Description: " + description
            + " validated, setting...");
        this.description = description;
    }

    public void setSegmentSize(int segmentSize)
        throws BadParameterException {
        Trace.methodBegin(this, "setSegmentSize");

        // valid codes are 0..4 (4K..64K)
        if ((segmentSize != 2)
            && (segmentSize != 3)
            && (segmentSize != 0)
            && (segmentSize != 4)
            && (segmentSize != 1)) {

            Trace.error(this, "setSegmentSize",
                "Invalid Segment Size specified: " + segmentSize);

            throw new BadParameterException(String.valueOf(segmentSize),
                "error.bizobj.segmentSizeInvalid");
        }
        this.segmentSize = segmentSize;
    }

    public void setReadAhead(boolean readAheadEnabled) {
        Trace.methodBegin(this, "setReadAhead");
        // Stores 0 for enabled and 10 for disabled.
        this.accessDirectionHint = convertReadAheadToAccessDirectionHint(
            readAheadEnabled);
    }

    public void setRAIDLevel(int raidLevel)
        throws BadParameterException {
        Trace.methodBegin(this, "setRAIDLevel");

        // Only RAID levels 0, 1 and 5 are accepted.
        if ((raidLevel != 0)
            && (raidLevel != 1)
            && (raidLevel != 5)) {

            Trace.error(this, "setRAIDLevel",
                "Invalid RAID Level specified: " + raidLevel);

            throw new BadParameterException(String.valueOf(raidLevel),
                "error.bizobj.raidLevelInvalid");
        }
        this.raidLevel = raidLevel;
    }

    public void setArrayType(int arrayType)
        throws BadParameterException {
        Trace.methodBegin(this, "setArrayType");

        // Encodes the type first and uses the -1 result as the validity test: type 3 is stored as
        // weight 4, while type 7 has no mapping and throws.
        int abw = convertArrayTypeToAccessBandwidthWeight(arrayType);

        if (abw < 0) {

            Trace.error(this, "setArrayType",
                "Invalid Array Type specified: " + arrayType);

            throw new BadParameterException(String.valueOf(arrayType),
                "error.bizobj.arrayTypeInvalid");
        }
        this.accessBandwidthWeight = abw;
    }

    public void setNumberOfDisks(int numberOfDisks)
        throws BadParameterException {
        Trace.methodBegin(this, "setNumberOfDisks");

        // Accepts 0 to 14 inclusive; 0 is also what the XML value "variable" becomes on import.
        if ((numberOfDisks < 0) || (numberOfDisks > 14)) {

            Trace.error(this, "setNumberOfDisks",
                "Invalid Number of Disks specified: " + numberOfDisks);

            throw new BadParameterException(String.valueOf(numberOfDisks),
                "error.bizobj.numDisksInvalid");
        }
        this.numberOfDisks = numberOfDisks;
    }

    public void setVirtualizationStrategy(int virtualizationStrategy)
        throws BadParameterException {
        Trace.methodBegin(this, "setVirtualizationStrategy");

        // Only strategies 0, 1 and 2 are accepted.
        if ((virtualizationStrategy != 0)
            && (virtualizationStrategy != 1)
            && (virtualizationStrategy != 2)) {

            Trace.error(this, "setVirtualizationStrategy",
                "Invalid Virtualization Strategy specified: "
                + virtualizationStrategy);

            throw new BadParameterException(
                String.valueOf(virtualizationStrategy),
                "error.bizobj.virtStrategyInvalid");
        }
        this.virtualizationStrategy = virtualizationStrategy;
    }

    public void setStripeSize(int stripeSize)
        throws BadParameterException {
        // The result depends on virtualizationStrategy, so the strategy must be set first. With
        // strategy 0, any argument (even an invalid one) stores -1. Otherwise codes 0 to 6 are
        // stored as given, -1 becomes 0, and anything else throws. For example, strategy 1 with -1
        // stores 0, and strategy 1 with 7 throws.
        Trace.methodBegin(this, "setStripeSize");

        // strategy 0 has no stripe size
        if (virtualizationStrategy == 0) {

            // Overwrites the argument, so the caller's value is ignored for strategy 0.
            stripeSize = -1;
            this.stripeSize = stripeSize;

        } else if ((stripeSize != 0)
            && (stripeSize != 6)
            && (stripeSize != 2)
            && (stripeSize != 3)
            && (stripeSize != 4)
            && (stripeSize != 1)
            && (stripeSize != 5)) {

            if (stripeSize == -1) {
                this.stripeSize = 0;
            } else {
                Trace.error(this, "setStripeSize",
                    "Invalid Stripe Size specified: " + stripeSize);

                throw new BadParameterException(String.valueOf(stripeSize),
                    "error.bizobj.stripeSizeInvalid");
            }
        } else {
            this.stripeSize = stripeSize;
        }
    }

    public void setDedicatedSpare(boolean dedicatedSpareExists) {
        Trace.methodBegin(this, "setDedicatedSpare");
        // Sets only the spare flag; the redundancy triple catches up at the next
        // setRaidLevelHelper() call, which save() makes.
        this.hotSpare = dedicatedSpareExists;
    }

    public void setImportStatus(int importStatus) {
        // Sets the value that picks create, update or reject in saveFromXML(); there is no range
        // check.
        this.importStatus = importStatus;
    }

    // =========================================================================
    // "HIDDEN" SETTERS
    // =========================================================================
    public void setPopname(String popname) {
        Trace.methodBegin(this, "setPopname");
        // Unlike setName(), this assigns without validation.
        this.name = popname;
    }

    public void setInstanceID(String instanceID) {
        Trace.methodBegin(this, "setInstanceID");
        this.instanceID = instanceID;
    }

    public void setProductVersion(String productVersion) {
        Trace.methodBegin(this, "setProductVersion");
        this.productVersion = productVersion;
    }

    public void setAccessDirectionHint(int accessDirectionHint) {
        Trace.methodBegin(this, "setAccessDirectionHint");
        // Takes a raw hint with no range check; isReadAheadEnabled() reads any value of 5 or less
        // as enabled.
        this.accessDirectionHint = accessDirectionHint;
    }

    public void setAccessBandwidthWeight(int accessBandwidthWeight) {
        Trace.methodBegin(this, "setAccessBandwidthWeight");
        // Takes a raw weight with no range check; weights outside 0 to 10 make getArrayType()
        // return -1.
        this.accessBandwidthWeight = accessBandwidthWeight;
    }

    public void setSnapshotPoolPercent(int snapshotPoolPercent) {
        Trace.methodBegin(this, "setSnapshotPoolPercent");
        this.snapshotPoolPercent = snapshotPoolPercent;
    }

    public void setDataRedundancy(int dataRedundancy) {
        Trace.methodBegin(this, "setDataRedundancy");
        this.dataRedundancy = dataRedundancy;
    }

    public void setPackageRedundancy(int packageRedundancy) {
        Trace.methodBegin(this, "setPackageRedundancy");
        this.packageRedundancy = packageRedundancy;
    }

    public void setNoSinglePointOfFailure(boolean noSinglePointOfFailure) {
        Trace.methodBegin(this, "setNoSinglePointOfFailure");
        this.noSinglePointOfFailure = noSinglePointOfFailure;
    }

    public void setFactoryProfile(boolean factoryProfile) {
        Trace.methodBegin(this, "setFactoryProfile");
        this.factoryProfile = factoryProfile;
    }

    public void setInstance(CIMInstance instance) {
        Trace.methodBegin(this, "setInstance");
        this.instance = instance;
    }

    public void setKey(Collection props) {
        Trace.methodBegin(this, "setKey");
        // Stores the collection as given; loadKeys() overwrites it on each reload.
        this.keyProperties = props;
    }

    // =========================================================================
    // HELPERS
    // =========================================================================
    public void getRaidLevelHelper() {
        // Derives raidLevel and hotSpare from the redundancy triple; this is the reverse of
        // setRaidLevelHelper() and runs on load through loadKeys().
        RaidLevel rl = new RaidLevel(noSinglePointOfFailure, dataRedundancy,
            packageRedundancy);
        hotSpare = rl.getDedicatedSpare();
        raidLevel = rl.getRaidLevel();
    }

    public void setRaidLevelHelper() {
        // Derives the redundancy triple from raidLevel and hotSpare; it runs before save() and
        // saveFromXML() write anything.
        RaidLevel rl = new RaidLevel(raidLevel, hotSpare);
        dataRedundancy = rl.getDataRedundancy();
        packageRedundancy = rl.getPackageRedundancy();
        noSinglePointOfFailure = rl.getNoSinglePointOfFailure();
    }

    public void loadKeys() {
        Trace.methodBegin(this, "loadKeys");

        // The RAID level and spare flag are derived before the key collection is rebuilt, so both
        // reflect the same populated state.
        getRaidLevelHelper();

        // rebuild the key properties
        setKey(getKeyCollection());
    }

    // conversions
    public static int convertArrayTypeToAccessBandwidthWeight(int arrayType) {
        Trace.methodBegin(StorageProfileCommon.class,
            "convertArrayTypeToBandwidthWeight");
        // Unmapped array types keep -1, which setArrayType() treats as invalid. Each of the six
        // types gets a distinct even weight; for example, type 0 gives 6 and type 5 gives 2.
        int abw = -1;

        switch (arrayType) {
        case 1:
            abw = 10;
            break;
        case 2:
            abw = 0;
            break;
        case 0:
            abw = 6;
            break;
        case 4:
            abw = 8;
            break;
        case 5:
            abw = 2;
            break;
        case 3:
            abw = 4;
            break;
        default:
            break;
        }

        return abw;
    }

    public static int convertAccessBandwidthWeightToArrayType(int abw) {
        // Reverse table: each even weight and the odd value above it map to the same type, so 6
        // and 7 both give type 0. Only 10 maps to type 1, and values outside 0 to 10 give -1. Type
        // to weight and back returns the original type for 0 to 5.
        int atype = -1;

        switch (abw) {
        case 0:
        case 1:
            atype = 2;
            break;
        case 2:
        case 3:
            atype = 5;
            break;
        case 4:
        case 5:
            atype = 3;
            break;
        case 6:
        case 7:
            atype = 0;
            break;
        case 8:
        case 9:
            atype = 4;
            break;
        case 10:
            atype = 1;
            break;
        default:
            break;
        }
        return atype;
    }

    public static int convertReadAheadToAccessDirectionHint(
        boolean rAhead) {
        // Gives 0 for true and 10 for false, the two values isReadAheadEnabled() splits at 5.
        if (rAhead) {
            return 0;
        } else {
            return 10;
        }
    }

    public void populateFromXMLElement(Element profile)
        throws Exception {
        final String METHOD_NAME = "populateFromXMLElement(Element)";
        Trace.methodBegin(this, METHOD_NAME);

        // Marked first, so save() is refused from here on even if a later parse step throws part
        // way through.
        this.createdFromXML = true;

        Element name = XMLUtils.findElement(profile, XML_NAME);
        Element version = XMLUtils.findElement(profile, XML_VERSION);
        Element description = XMLUtils.findElement(profile, XML_DESCRIPTION);
        Element raidLevel = XMLUtils.findElement(profile, XML_RAID_LEVEL);
        Element segmentSize = XMLUtils.findElement(profile, XML_SEGMENT_SIZE);
        Element readaheadMode = XMLUtils.findElement(profile,
            XML_READ_AHEAD_MODE);
        Element arrayType = XMLUtils.findElement(profile, XML_ARRAY_TYPE);
        Element numberOfDisks =
            XMLUtils.findElement(profile, XML_NUMBER_OF_DISKS);
        Element dedicatedHotSpare =
            XMLUtils.findElement(profile, XML_DEDICATED_HOT_SPARE);
        Element factoryProfile =
            XMLUtils.findElement(profile, XML_FACTORY_PROFILE);

        // Values below are stored directly, bypassing the validating setters; the virtualization
        // strategy and stripe size are not read from the XML.
        this.name = XMLUtils.getElementValue(name);
        this.description = XMLUtils.getElementValue(description);
        this.productVersion = XMLUtils.getElementValue(version);

        // Integer.parseInt throws NumberFormatException on non-numeric text, which propagates out
        // of this method.
        this.raidLevel =
            Integer.parseInt(XMLUtils.getElementValue(raidLevel));
        // Text such as "16K" becomes code 2; unrecognized text stores -1.
        this.segmentSize =
            StorageProfileCommon.getSegmentSizeInt(
                XMLUtils.getElementValue(segmentSize));
        // Only "on", in any case, enables read-ahead; any other text stores hint 10.
        this.accessDirectionHint =
            convertReadAheadToAccessDirectionHint(
                getBooleanFromOnOrOff(XMLUtils.getElementValue(readaheadMode)));

        String numDisks = XMLUtils.getElementValue(numberOfDisks);
        // The word "variable", in any case, is stored as 0 disks.
        if (numDisks.equalsIgnoreCase("variable")) {
            numDisks = "0";
        }

        this.numberOfDisks = Integer.parseInt(numDisks);
        // Only "yes", in any case, sets the spare flag.
        this.hotSpare = getBooleanFromYesOrNo(
            XMLUtils.getElementValue(dedicatedHotSpare));
        // Two conversions: text to type code to weight, so "Best Available Match IOPS" becomes
        // type 3 and then weight 4. Unknown text gives type -1 and then weight -1.
        this.accessBandwidthWeight =
            convertArrayTypeToAccessBandwidthWeight(
            StorageProfileCommon.getArrayTypeInt(
            XMLUtils.getElementValue(arrayType)));

        // If the factory_profile lookup returned the profile element itself, the flag is cleared
        // instead of parsed.
        if (!(factoryProfile.equals(profile))) {
            this.factoryProfile =
                getBooleanFromYesOrNo(XMLUtils.getElementValue(factoryProfile));
        } else {
            this.factoryProfile = false;
        }
    }


    /**
     * The <code>equalSettings</code> method returns a boolean indicating if
     * the target profile has the same settings as object that this method is
     * being called upon.
     *
     * @param targetProfile A <code>StorageProfileInterface</code> value
     * representing the profile being tested for identical settings.
     * @return a <code>boolean</code> value indicating if the target profile
     * has the same settings as this one.
     */
    public boolean equalSettings(StorageProfileInterface targetProfile) {
        final String METHOD_NAME = "equalSettings";
        Trace.methodBegin(this, METHOD_NAME);
        boolean result = false;

        // Compares six settings through the getters, so encoded values are compared after
        // decoding: hints 0 and 3 both count as read-ahead on, and weights 6 and 7 are both type
        // 0. Name, description, version, stripe size and strategy are not compared.
        if (this.getRAIDLevel() == targetProfile.getRAIDLevel()
            && this.getSegmentSize() == targetProfile.getSegmentSize()
            && this.isReadAheadEnabled() == targetProfile.isReadAheadEnabled()
            && this.getNumberOfDisks() == targetProfile.getNumberOfDisks()
            && this.dedicatedSpareExists()
            == targetProfile.dedicatedSpareExists()
            && this.getArrayType() == targetProfile.getArrayType()) {

            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this, METHOD_NAME, "Profile <" + this.getName()
                    + "> has equal settings as the profile <"
                    + targetProfile.getName());
            }
            result = true;
        }

        return result;
    }

    private void createInstanceUsingManager()
        throws ConfigMgmtException, BadParameterException {
        // Create path for import statuses 0 and 2: the manager creates the profile from the
        // subclass parameters, then it is looked up again by name.
        final String METHOD_NAME = "createInstanceUsingManager()";
        Trace.methodBegin(this, METHOD_NAME);

        ManageStorageProfilesInterface mgr =
            ManageStorageProfilesFactory.getManager();
        mgr.init(context, null);

        StorageProfileParameters param = getProfileParameters();
        MethodCallStatus mcs = mgr.createStorageProfile(param);
        // Any nonzero return code is treated as failure and its code is included in the message.
        if (mcs.getReturnCode() != 0) {
            String msg = "Failed to create profile instance: " + getName()
                + " with failure code: " + mcs.getReturnCode();

            Trace.verbose(this, METHOD_NAME, msg);
            throw new ConfigMgmtException("PERSIST_PROFILES_ERROR", msg);
        }

        StorageProfileInterface persistedProfile =
            mgr.getItemByName(getName());
        if ((persistedProfile != null)
            && (persistedProfile instanceof StorageProfileCommon)) {
            Trace.verbose(this, METHOD_NAME, "Reloading from persisted data.");

            StorageProfileCommon pCommon =
                (StorageProfileCommon) persistedProfile;
            // This object takes over the stored profile's CIM instance and leaves import mode, so
            // save() works on it afterward.
            this.setInstance(pCommon.getInstance());
            this.importStatus = -1;
            this.createdFromXML = false;
            // Reloads from the new instance so that fields, derived RAID values and keys match
            // what was stored.
            this.reload();
        } else {
            String msg = "Unable to find profile: " + getName()
                + " after creating it.";
            Trace.error(this, METHOD_NAME, msg);
            // A profile that cannot be found by name right after a successful create is reported
            // as a system error.
            throw new ConfigMgmtException("error.systemError", msg);
        }
    }


    private void updateExistingPersistedProfile()
        throws ConfigMgmtException, BadParameterException {
        // Update path for import status 3: finds the stored profile by name and lets the subclass
        // copy this object's settings into it.
        final String METHOD_NAME = "updateExistingPersistedProfile()";
        Trace.methodBegin(this, METHOD_NAME);

        ManageStorageProfilesInterface mgr =
            ManageStorageProfilesFactory.getManager();
        mgr.init(context, null);

        StorageProfileInterface persistedProfile =
            mgr.getItemByName(getName());
        if ((persistedProfile != null)
            && (persistedProfile instanceof StorageProfileCommon)) {

            populatePersistedProfile(persistedProfile);

            Trace.verbose(this, METHOD_NAME, "Saving changes to persisted "
                + "profile.");
            // Saves and reloads the stored profile before this object adopts its instance, so the
            // adopted instance reflects the update.
            persistedProfile.save();

            Trace.verbose(this, METHOD_NAME, "Reloading persisted profile.");
            persistedProfile.reload();
            setInstance(((StorageProfileCommon) persistedProfile)
                .getInstance());
            // Import mode is cleared so that later writes go through save().
            this.importStatus = -1;
            this.createdFromXML = false;

            Trace.verbose(this, METHOD_NAME, "Reloading self.");
            // Reloads this object from the adopted instance, so its fields now match the stored
            // profile.
            this.reload();
        } else {
            String msg = "Unable to find profile: " + getName()
                + " for updating it.";
            Trace.error(this, METHOD_NAME, msg);
            throw new ConfigMgmtException("error.systemError", msg);
        }
    }

    public static int getSegmentSizeInt(String segmentSize) {

        // Case-insensitive: "16k" and "16K" both give 2. Unknown text gives -1, and a null
        // argument throws NullPointerException.
        if (segmentSize.equalsIgnoreCase("4K")) {
            return 0;

        } else if (segmentSize.equalsIgnoreCase("8K")) {
            return 1;

        } else if (segmentSize.equalsIgnoreCase("16K")) {
            return 2;

        } else if (segmentSize.equalsIgnoreCase("32K")) {
            return 3;

        } else if (segmentSize.equalsIgnoreCase("64K")) {
            return 4;

        } else {
            return -1;
        }
    }

    public static String getSegmentSizeString(int segmentSize) {
        // Reverse of getSegmentSizeInt(); codes outside 0 to 4 give null.
        if (segmentSize == 0) {
            return "4K";
        } else if (segmentSize == 1) {
            return "8K";
        } else if (segmentSize == 2) {
            return "16K";
        } else if (segmentSize == 3) {
            return "32K";
        } else if (segmentSize == 4) {
            return "64K";
        } else {
            return null;
        }
    }

    public static boolean getBooleanFromOnOrOff(String onOrOff) {
        // Calling equalsIgnoreCase on the literal makes a null argument give false instead of
        // throwing.
        if ("on".equalsIgnoreCase(onOrOff)) {
            return true;
        }
        return false;
    }

    public static boolean getBooleanFromYesOrNo(String yesOrNo) {
        // Case-insensitive "yes" gives true; null and any other text give false.
        if ("yes".equalsIgnoreCase(yesOrNo)) {
            return true;
        }
        return false;
    }

    public static String getYesOrNoFromBoolean(boolean valid) {
        // Produces the lowercase words that getBooleanFromYesOrNo() accepts.
        if (valid) {
            return "yes";
        } else {
            return "no";
        }
    }

    public static int getArrayTypeInt(String arrayType) {

        // Matches the six labels case-insensitively into codes 0 to 5; unknown text gives -1, and
        // null throws NullPointerException.
        if (arrayType.equalsIgnoreCase(
            "Exact Match IOPS")) {
            return 0;

        } else if (arrayType.equalsIgnoreCase(
            "Exact Match Bandwidth")) {
            return 1;

        } else if (arrayType.equalsIgnoreCase("Exact Match Capacity")) {
            return 2;

        } else if (arrayType.equalsIgnoreCase(
            "Best Available Match IOPS")) {
            return 3;

        } else if (arrayType.equalsIgnoreCase(
            "Best Available Match Bandwidth")) {
            return 4;

        } else if (arrayType.equalsIgnoreCase(
            "Best Available Match Capacity")) {
            return 5;

        } else {
            return -1;
        }
    }

    public static String getArrayTypeString(int arrayType) {

        // Reverse of getArrayTypeInt(); codes outside 0 to 5 give null.
        if (arrayType == 0) {
            return "Exact Match IOPS";

        } else if (arrayType == 1) {
            return "Exact Match Bandwidth";

        } else if (arrayType == 2) {
            return "Exact Match Capacity";

        } else if (arrayType == 3) {
            return "Best Available Match IOPS";

        } else if (arrayType == 4) {
            return "Best Available Match Bandwidth";

        } else if (arrayType == 5) {
            return "Best Available Match Capacity";

        } else {
            return null;
        }
    }

    public String toString() {
        // The text is built only when tracing is on; otherwise it is the empty string, which keeps
        // the calls from save() and reload() cheap.
        if (Trace.isTraceEnabled(this)) {
            StringBuffer sb = new StringBuffer();

            sb.append("\nStorageProfile with:")
                .append("\n     CIMObjectPath: ")
                .append((instance == null) ? "null" :
                    instance.getObjectPath().toString())
                .append("\n     name: ").append(getName())
                .append("\n    key(s): ").append(getInstanceID())
                .append("\n     description: ").append(getDescription())
                .append("\n     product version: ").append(productVersion)
                .append("\n    segment size: ").append(getSegmentSize())
                .append("\n     read ahead: ").append(isReadAheadEnabled())
                .append("\n     array type: ").append(getArrayType())
                .append("\n     RAID level: ").append(getRAIDLevel())
                .append("\n     number of disks: ").append(getNumberOfDisks())
                .append("\n     virt. type: ")
                    .append(getVirtualizationStrategy())
                .append("\n     stripe size: ").append(getStripeSize())
                .append("\n     dedicated spare: ").append(dedicatedSpareExists());

            return sb.toString();
        } else {
            return "";
        }
    }
}
