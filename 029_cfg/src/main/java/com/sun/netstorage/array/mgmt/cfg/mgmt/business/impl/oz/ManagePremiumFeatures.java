/*
 * Applies, removes and reports licensed array features for storage arrays held as
 * ObjectBundleManager bundles, and turns replication sets on or off. Every write follows the same
 * order: look up the array's bundle, stop its monitoring thread, send a numbered command through
 * CommandProcessor, treat any return code other than 1 as failure, log an event, then force a
 * bundle reload. Feature keys can arrive as properties, as license XML or as a Base64 serialized
 * image. getItemList walks the bundles chosen by getBundles, builds PremiumFeatures objects and
 * pads each array with default entries. Activation first builds a metadata volume from a volume
 * candidate chosen by properties or by an automatic search, and the scope and context stored by
 * init are shared by most methods.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.LicenseParser;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.OZErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePremiumFeaturesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.util.Base64;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.CandidateSelectionType;
import zaltevo.versioned.symbol.CandidateSelectionTypeData;
import zaltevo.versioned.symbol.Capability;
import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.DriveRef;
import zaltevo.versioned.symbol.DriveRefList;
import zaltevo.versioned.symbol.FeatureKey;
import zaltevo.versioned.symbol.FreeExtent;
import zaltevo.versioned.symbol.HLVolumeBundle;
import zaltevo.versioned.symbol.MetadataVolCreationDescriptor;
import zaltevo.versioned.symbol.MetadataVolType;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.PhysicalDriveType;
import zaltevo.versioned.symbol.PremiumFeature;
import zaltevo.versioned.symbol.RAIDLevel;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.SAIdentifier;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.SnapshotVolume;
import zaltevo.versioned.symbol.StorageArray;
import zaltevo.versioned.symbol.Tray;
import zaltevo.versioned.symbol.UnicodeTranslator;
import zaltevo.versioned.symbol.UserAssignedLabel;
import zaltevo.versioned.symbol.VolumeCandidate;
import zaltevo.versioned.symbol.VolumeCandidateList;
import zaltevo.versioned.symbol.VolumeCandidateRequest;
import zaltevo.versioned.symbol.VolumeCopy;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * <p>A class for managing premium features.
 */

public class ManagePremiumFeatures implements ManagePremiumFeaturesInterface {

    /**
     * Configuration context stored by init. Only getCandidateFromVDiskName reads it, passing it to
     * ManageVDisksFactory to obtain a manager that looks up a virtual disk by name.
     */
    ConfigContext cfgctx;

    /**
     * Scope stored by init. When it is non-null it supplies the array key whenever a call carries
     * no wwn, and getBundles then returns only that array's bundle instead of every bundle.
     */
    Scope scope;

    SearchFilter filter;

    /**
     * Size threshold for a replication set metadata volume. Candidate usable sizes and free extent
     * raw capacities qualify only when strictly greater than this value, so a candidate of exactly
     * this size is rejected.
     */
    public static final int MINIMUM_REPSET_METADATA_VOL_SIZE = 276480000;

    private static final String sccs_id = "@(#)" +
        "ManagePremiumFeatures.java 1.50    05/08/12 SMI"; // SCCS

    /**
     * Capability names exchanged with callers and converted by getCapabilityFromName and
     * getCapabilityFromInt. The mapping is not symmetric: the sized names such as StorageDomain8
     * or StorageDomainMax each map to their own number, but every partition number maps back to
     * plain StorageDomain, so a round trip through the number loses the partition size.
     */
    public interface FeatureName {
        String SHARED_VOLUME = "SharedVolume";
        String STORAGE_POOL = "StorageDomain";
        String STORAGE_POOL_2 = "StorageDomain2";
        String STORAGE_POOL_4 = "StorageDomain4";
        String STORAGE_POOL_8 = "StorageDomain8";
        String STORAGE_POOL_16 = "StorageDomain16";
        String STORAGE_POOL_64 = "StorageDomain64";
        String STORAGE_POOL_MAX = "StorageDomainMax";
        String AUTO_SYNC = "AutoSync";
        String AUTO_LUN_XFER = "AutoLunTransfer";
        String MIXED_RAIDLEVEL = "MixedRaidLevel";
        String MIXED_SNAPSHOTS = "Snapshot";
        String SUB_LUNS = "SubLunsAllowed";
        String VOLUME_COPY = "VolumeCopy";
        String REMOTE_MIRROR = "ReplicationSet";
        String UNKNOWN = "Unknown";
    }

    /**
     * Keys of the per-feature Maps built by getFeatureList, fillDetails and buildPremiumFeature.
     * delete and modify read the same keys back, so a key taken from a listed feature can be
     * passed straight to them.
     */
    public interface KeyMap {

        // KEY Properties
        String ARRAY = "array";
        String WWN = "wwn";
        String FEATURE_REF = "featureRef";
    }

    /**
     * List of Properties to create a Mapping
     */
    public interface CreateProps {
        /**
         * Must hold one of the FeatureName strings. create converts it with a count of 0, so the
         * plain StorageDomain name yields capability 0 and a sized name such as StorageDomain4 is
         * needed for a partition license.
         */
        String CAPABILITY_KEY = "capability";
        /**
         * Must parse as a decimal int; create throws a ConfigMgmtException with an ERROR_CODE_MIN
         * based code otherwise.
         */
        String VERSION_KEY = "version";
        /**
         * Upper-case hex string turned into the digest bytes by buildBinary, two characters per
         * byte.
         */
        String DIGEST_KEY = "digest";
        /**
         * fileCreate and binaryCreate read the literal "file", which equals this value. For
         * fileCreate it holds license XML; for binaryCreate it holds a Base64 encoded serialized
         * image.
         */
        String FILE_KEY = "file";

        /** Scope key **/
        String WWN_KEY = "wwn";
    }

    /**
     * createMetadataVolume reads these with a fixed precedence: VIRTUAL_DISK wins over
     * LIST_OF_DISKS, which wins over NUMBER_OF_DISKS, and with none of them it searches
     * automatically. RAID_LEVEL and NUMBER_OF_DISKS are cast to Integer while TYPE_OF_DISKS is
     * parsed from a String, so callers must store values of exactly those types in the Properties
     * object.
     */
    public interface ModifyProps {
        /** Property key for supplying the OZ virtual disk name for a replication set metadata volume (aka, "repository volume"). */
        String VIRTUAL_DISK = "virtualDisk";

        /** Property key for supplying list of (physical) disks for a replication set metadata volume (aka, "repository volume").
         * The list is a comma separated string of disk keys, each holding a diskRef.
         */
        String LIST_OF_DISKS = "listOfDisks";

        /** Property key for supplying number of (physical) disks for a replication set metadata volume (aka, "repository volume"). */
        String NUMBER_OF_DISKS = "numberOfDisks";

        /** Property key for supplying type of (physical) disks for a replication set metadata volume (aka, "repository volume")..
         * The value is a profile drive type, converted through ProfileDataManager.
         */
        String TYPE_OF_DISKS = "typeOfDisks";

        /** Property key for supplying RAID level for a replication set metadata volume (aka, "repository volume").. */
        String RAID_LEVEL = "raidLevel";

        /**
         *  Any non-null value triggers activation; the value itself is not used.
         */
        String ACTIVATE_REPLICATION_SET = "activateReplicationSet";

        /**
         *  Any non-null value triggers deactivation; the value itself is not used.
         */
        String DEACTIVATE_REPLICATION_SET = "deactivateReplicationSet";
    }

    /**
     * Only stores the arguments. It must run before any other call, since the methods that read
     * scope or cfgctx would otherwise see null and take the no-scope paths.
     */
    public void init(ConfigContext context, Scope s, SearchFilter f)
        throws ConfigMgmtException {
        cfgctx = context;
        scope = s;
        filter = f;
    }

    /**
     * This method assumes a non null, non empty value.<p>
     * map.put("wwn","string") <p>
     * map.put("version", <int>) <p>
     * map.put("capability", <cap>) <p>
     * map.put("digest", <digest>) <p>
     */
    public void create(Properties props)
        throws ConfigMgmtException {
        String METHOD_NAME = "create";

        Trace.methodBegin(this, METHOD_NAME);
        SYMbolAPIClientV1 symClient = null;
        ObjectBundleManager manager = null;

        long length = 0;
        FeatureKey m_FeatureKey = null;
        String myWwn;
        myWwn = null;

        // A null or empty props object skips all work and falls through to the EMPTY_LIST
        // exception in the else branch.
        if ((props != null) && !props.isEmpty()) {

            // validate the scope
            myWwn = props.getProperty(CreateProps.WWN_KEY);
            // An explicit wwn property takes precedence and the scope is only a fallback. With
            // neither, the call fails before any contact with the array.
            if (myWwn == null) {
                if (scope == null) {
                    Trace.error(this, METHOD_NAME, "missing wwn");
                    throw new ConfigMgmtException(
                            ErrorCode.ERROR_SCOPE_REQUIRED.getKey(),
                            "missing wwn");
                } else {
                    myWwn = Convert.scopeToArrayKey(scope);
                    Trace.verbose(this, METHOD_NAME, myWwn);
                }
            }

            // validate the required key properties
            String ver = props.getProperty(CreateProps.VERSION_KEY);
            int versionKey = 0;
            if (ver == null) {
                Trace.error(this, METHOD_NAME, "missing version");
                throw new ConfigMgmtException(
                        ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                        "missing version key property");
            } else {
                try {
                    // For example "3" gives key version 3, while "v3" raises
                    // NumberFormatException, which is reported with the reason prefix followed by
                    // ERROR_CODE_MIN + 94.
                    versionKey = Integer.parseInt(ver);
                } catch (NumberFormatException nfe) {
                    throw new ConfigMgmtException(
                            ErrorDescriptor.ERROR_REASON_PREFIX + (
                            OZErrorCode.ERROR_CODE_MIN +
                            94), // code
                            "enable feature error: invalid version"); // message
                }
            }

            String capability = props.getProperty(CreateProps.CAPABILITY_KEY);

            if (capability == null) {
                Trace.error(this, METHOD_NAME, "missing capability");
                throw new ConfigMgmtException(
                        ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                        "missing capability property");
            }

            String baseDigest = props.getProperty(CreateProps.DIGEST_KEY);
            byte [] byteDigest = null;

            if (baseDigest == null) {
                Trace.error(this, METHOD_NAME, "missing digest");
                throw new ConfigMgmtException(
                        ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                        "missing digest property");
            } else {
                // The digest string is converted here, before any array contact, so a missing
                // digest fails early; see buildBinary for the accepted format.
                byteDigest = buildBinary(baseDigest);
            }

            manager = ObjectBundleManager.getInstance();
            ObjectBundle bundle = ObjectBundleManager.getInstance().getObjectBundle(myWwn);
            StorageArray sa = bundle.getSa();
            m_FeatureKey = new FeatureKey();
            m_FeatureKey.setKeyVersion(versionKey);
            // count stays 0, so for the plain StorageDomain name getCapabilityFromName returns 0;
            // only the sized names give a nonzero partition capability.
            int count = 0;
            m_FeatureKey.setCapability(new Capability(
                getCapabilityFromName(capability, count))) ;
            m_FeatureKey.setDigest(byteDigest);

            // stop monitoring this ObjectBundle
            manager.stopMonitoringThread(myWwn);

            try {

                // set the SA identifier of the target array
                m_FeatureKey.setSaId(bundle.getSa().getSafeId());

                // stop monitoring this bundle so that no other process tries to get this bundle
                ObjectBundleManager.getInstance().stopMonitoringThread(myWwn);

                CommandProcessor command = new CommandProcessor(myWwn);
                ReturnCode rc = new ReturnCode();

                // execute the command
                command.execute(82, m_FeatureKey, rc, true);

                Trace.verbose(
                    this, METHOD_NAME, "Return code:" + rc.getValue());

                // Only 1 counts as success. Any other value becomes an exception whose code is the
                // reason prefix followed by ERROR_CODE_MIN plus the return value; for a return
                // value of 5 the number appended is ERROR_CODE_MIN + 5.
                if (rc.getValue() != 1) {

                    // log static event indicating commit error
                    String message = "enable feature error: " +  rc.getValue();
                    Trace.verbose(this, METHOD_NAME, message);
                    LogAPI.staticLog("PREMIUM_FEATURE_CREATE_ERROR",
                            new String[] {capability, ManageArrays.getArrayName(sa)}, new String[] {});
                    throw new ConfigMgmtException(new StringBuffer().append(
                            ErrorDescriptor.ERROR_REASON_PREFIX).append(
                            OZErrorCode.ERROR_CODE_MIN +
                            rc.getValue()).toString(), // code
                            message); // message
                }

                Trace.verbose(this, METHOD_NAME, "feature create successful");

                // A failure while logging success is swallowed so that a key already applied on
                // the array is not reported to the caller as a failed create.
                try {

                    LogAPI.staticLog("PREMIUM_FEATURE_CREATE",
                            new String[] {capability, ManageArrays.getArrayName(sa)}, new String[] {});
                } catch (RuntimeException re) {
                    // logging errors will be ignored
                }

            } catch (RPCError rpce) {
                // The RPC failure is chained as the cause of the new exception; the IOException
                // path below builds its exception without the cause.
                Trace.error(this, METHOD_NAME, rpce);

                // log static event indicating communication error
                LogAPI.staticLog("PREMIUM_FEATURE_COMM_ERROR", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
                throw new ConfigMgmtException(
                    "error.rpc",
                    "RPCError exception trying to create mapping.", rpce);
            } catch (IOException ioe) {
                Trace.error(this, METHOD_NAME, ioe);

                // log static event indicating communication error
                LogAPI.staticLog("PREMIUM_FEATURE_COMM_ERROR", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
                throw new ConfigMgmtException(
                    "error.communication",
                    "IOException trying to create maping.");
            } finally {

                // force a new object bundle on the next attempt to get a bundle
                ObjectBundleManager.getInstance().forceBundleReload(myWwn);
            }
        } else {
            Trace.error(this, METHOD_NAME, "empty list");
            throw new ConfigMgmtException(
                    ErrorCode.EMPTY_LIST.getKey(),
                    "empty properties");
        }

        return;
    }

    /**
     * This method assumes a non null, non empty value.<p>
     * map.put("wwn","string") <p>
     * map.put("version", <int>) <p>
     * map.put("capability", <cap>) <p>
     * map.put("digest", <digest>) <p>
     */
    public MethodCallStatus fileCreate(Properties prop)
        throws ConfigMgmtException {
        String METHOD_NAME = "fileCreate";

        Trace.methodBegin(this, METHOD_NAME);
        SYMbolAPIClientV1 symClient = null;
        ObjectBundleManager manager = null;

        ErrorDescriptor ed = null;
        // Collects per-key failures. It starts with return code 0 and is returned after every
        // license has been tried, so one rejected key does not stop the remaining keys.
        MethodCallStatus mcs = new MethodCallStatus();

        FeatureKey[] m_FeatureKeys = null;

        // start with a successful return code
        mcs.setReturnCode(0);

        String myWwn = null;
        myWwn = prop.getProperty(CreateProps.WWN_KEY);

        // The array key comes from the scope here; this branch runs only when the props carry no
        // wwn and a scope is set, and any other combination ends in the EMPTY_LIST exception at
        // the bottom.
        if (myWwn == null && scope != null) {
            myWwn = Convert.scopeToArrayKey(scope);

            String xmlConfig = prop.getProperty("file");

            if (xmlConfig == null) {
                Trace.error(this, METHOD_NAME, "missing file");
                throw new ConfigMgmtException(
                        ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                        "missing file property");
            }

            LicenseParser lp = new LicenseParser();
            // LicenseParser reads the XML; getLicenses then returns SingleLicense entries, each
            // carrying version, capability name and digest strings used below.
            lp.parseLicense(xmlConfig);

            List licenses = lp.getLicenses();
            m_FeatureKeys = new FeatureKey[licenses.size()];

            manager = ObjectBundleManager.getInstance();
            ObjectBundle bundle = ObjectBundleManager.getInstance().getObjectBundle(myWwn);
            StorageArray sa = bundle.getSa();

            // This first instance is replaced on the first loop pass. With no licenses in the file
            // the loop is skipped and a status with return code 0 and no errors is returned.
            LicenseParser.SingleLicense sl = new LicenseParser.SingleLicense();

            for (int i = 0; i < licenses.size(); i++) {
                sl = (LicenseParser.SingleLicense) licenses.get(i);

                m_FeatureKeys[i] = new FeatureKey();

                // The version must be a decimal string; a non-numeric value raises
                // NumberFormatException, which no catch in this method handles.
                int keyVersion = new Integer(sl.version).intValue();
                m_FeatureKeys[i].setKeyVersion(keyVersion);

                // get the capability number for the capability name
                int count = 0;
                // Same zero count as create, so a license naming plain StorageDomain is sent as
                // capability 0.
                m_FeatureKeys[i].setCapability(new Capability(
                    getCapabilityFromName(sl.capability, count) ));

                m_FeatureKeys[i].setDigest(buildBinary(sl.digest));
                // Unlike binaryCreate, the array identity comes from the target bundle, not from
                // the license entry.
                m_FeatureKeys[i].setSaId(sa.getSafeId());

                try {

                    // stop monitoring this bundle so that no other process tries to get this bundle
                    ObjectBundleManager.getInstance().stopMonitoringThread(myWwn);

                    CommandProcessor command = new CommandProcessor(myWwn);
                    ReturnCode rc = new ReturnCode();

                    // execute the command
                    command.execute(82, m_FeatureKeys[i], rc, true);

                    Trace.verbose(
                        this, "create", "Return code:" + rc.getValue());

                    // A rejected key becomes an ErrorDescriptor built from the prefix plus
                    // ERROR_CODE_MIN plus the return value, and the loop continues with the next
                    // license.
                    if (rc.getValue() != 1) {

                        // log static event indicating commit error
                        String message = "Code " + rc.getValue() +
                            " returned for file feature enable";
                        Trace.error(this, METHOD_NAME, message);
                        LogAPI.staticLog("PREMIUM_FEATURE_CREATE_ERROR",
                                new String[] {sl.capability, ManageArrays.getArrayName(sa)}, new String[] {});

                        String localString = new StringBuffer().append(
                        ErrorDescriptor.ERROR_REASON_PREFIX).append(
                        OZErrorCode.ERROR_CODE_MIN +
                        rc.getValue()).toString(); // code

                        ed = new ErrorDescriptor(
                        OZErrorCode.getErrorCode(
                        localString,
                        rc.getValue()));
                        ed.setMsg(message);
                        mcs.addErrorDescriptor(ed);

                    } else {
                        Trace.verbose(this, METHOD_NAME, "return code:" + rc.getValue());
                        LogAPI.staticLog("PREMIUM_FEATURE_CREATE", new String[] {sl.capability, ManageArrays.getArrayName(sa)}, new String[] {});
                    }

                } catch (RPCError rpce) {
                    // An RPC or I/O failure aborts the remaining licenses with an exception. Keys
                    // applied earlier in the loop stay applied on the array, and the status that
                    // would have listed their results is never returned.
                    Trace.error(this, METHOD_NAME, rpce);

                    // log static event indicating communication error
                    LogAPI.staticLog("PREMIUM_FEATURE_COMM_ERROR", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
                    throw new ConfigMgmtException(
                    ErrorCode.ERROR_RPC.getKey(),
                    "RPC error");
                } catch (IOException ioe) {
                    Trace.error(this, METHOD_NAME, ioe);

                    // log static event indicating communication error
                    LogAPI.staticLog("PREMIUM_FEATURE_COMM_ERROR", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
                    throw new ConfigMgmtException(
                    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                    "IO error");
                } finally {

                    // force a new object bundle on the next attempt to get a bundle
                    ObjectBundleManager.getInstance().forceBundleReload(myWwn);
                }

            } // end for loop

            return mcs;

        } else {
            Trace.error(this, METHOD_NAME, "empty list");
            throw new ConfigMgmtException(
                    ErrorCode.EMPTY_LIST.getKey(),
                    "empty list");
        }
    }

    /**
     * This method assumes a non null, non empty value.<p>
     * map.put("wwn","string") <p>
     * map.put("file", <base64 string>) <p>
     */
    public MethodCallStatus binaryCreate(Properties prop)
        throws ConfigMgmtException {
        String METHOD_NAME = "fileCreate";

        Trace.methodBegin(this, METHOD_NAME);
        SYMbolAPIClientV1 symClient = null;
        ObjectBundleManager manager = null;

        ErrorDescriptor ed = null;
        MethodCallStatus mcs = new MethodCallStatus();

        int version = 0;
        int numEntries = 0;
        long length = 0;
        byte[] byteImage = null;

        FeatureKey[] m_FeatureKeys = null;

        // start with a successful return code
        mcs.setReturnCode(0);

        String myWwn = null;
        StorageArray sa = null;
        myWwn = prop.getProperty(CreateProps.WWN_KEY);

        // Same rule as fileCreate: the scope supplies the array key, and a wwn property or a
        // missing scope ends in the EMPTY_LIST exception.
        if (myWwn == null && scope != null) {
            myWwn = Convert.scopeToArrayKey(scope);

            String encodeImage = prop.getProperty("file");

            if (encodeImage == null) {
                Trace.error(this, METHOD_NAME, "missing file");
                throw new ConfigMgmtException(
                        ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                        "missing file property");
            }

            try {
                // The decoded bytes must be a Java serialization stream in this order: a header
                // String, an int version, an int entry count, then for each entry an int key
                // version, an int capability code, a byte[] array identifier and a byte[] digest.
                byte[] decodeImage =
                    Base64.base64ToByteArray(encodeImage);
                ByteArrayInputStream bis = new ByteArrayInputStream(decodeImage);
                // resolveClass admits only byte arrays ("[B") and String. Any other class in the
                // stream raises InvalidClassException, an IOException, which lands in the outer
                // catch and is reported as a file error.
                ObjectInputStream is = new ObjectInputStream(bis) {
                    protected Class resolveClass(ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException {
                        String name = desc.getName();
                        if (!"[B".equals(name) &&
                            !String.class.getName().equals(name)) {
                            throw new InvalidClassException(name,
                                "unexpected class in license file");
                        }
                        return super.resolveClass(desc);
                    }
                };

                // The header and the version are read only to advance the stream; neither is used
                // afterwards.
                String header = (String) is.readObject();

                version = is.readInt();
                numEntries = is.readInt();

                // The array is sized from the count in the stream; a count of 0 applies nothing
                // and returns a status with return code 0.
                m_FeatureKeys = new FeatureKey[numEntries];

                manager = ObjectBundleManager.getInstance();
                ObjectBundle bundle = ObjectBundleManager.getInstance().getObjectBundle(myWwn);
                sa = bundle.getSa();

                for (int i = 0; i < numEntries; i++) {
                    m_FeatureKeys[i] = new FeatureKey();

                    int keyVersion = is.readInt();
                    m_FeatureKeys[i].setKeyVersion(keyVersion);

                    // read the capability code
                    int capabilityCode = is.readInt();
                    // The capability code is taken from the file as a number, with no name
                    // conversion, so partition sizes keep their distinct numbers here.
                    m_FeatureKeys[i].setCapability(new Capability(
                        capabilityCode ));

                    byte wwn[] = (byte[]) is.readObject();
                    SAIdentifier saId = new SAIdentifier();
                    // The array identifier comes from the file, so the key is sent with the file's
                    // identifier rather than the target bundle's safe identifier.
                    saId.setWorldWideName(wwn);
                    m_FeatureKeys[i].setSaId(saId);

                    byte[] digest = (byte[]) is.readObject();
                    m_FeatureKeys[i].setDigest(digest);

                    // RPC and I/O failures from the command are turned into ConfigMgmtException
                    // inside this try, so the outer IOException catch sees only failures from
                    // reading the stream.
                    try {

                        // stop monitoring this bundle so that no other process tries to get this bundle
                        ObjectBundleManager.getInstance().stopMonitoringThread(myWwn);

                        CommandProcessor command = new CommandProcessor(myWwn);
                        ReturnCode rc = new ReturnCode();

                        // execute the command
                        command.execute(82, m_FeatureKeys[i], rc, true);

                        Trace.verbose(this, "create", "Return code:" + rc.getValue());

                        // A rejected key is recorded as an ErrorDescriptor with the
                        // array-communication i18n key and the loop moves on to the next entry.
                        if (rc.getValue() != 1) {

                            // log static event indicating commit error
                            String message = "Code " + rc.getValue() +
                                " returned for file feature enable";
                            LogAPI.staticLog("PREMIUM_FEATURE_CREATE_ERROR",
                                    new String[] {getCapabilityFromInt(capabilityCode), ManageArrays.getArrayName(sa)}, new String[] {});
                            ed = new ErrorDescriptor(
                            OZErrorCode.getErrorCode(
                            "error.delete.mapping",
                            rc.getValue()));
                            ed.setMsg(message);
                            ed.setI18nkey(ErrorDescriptor.ERROR_COMMUNICATING_WITH_ARRAY_KEY);
                            mcs.addErrorDescriptor(ed);

                        } else {

                            try {

                                LogAPI.staticLog("PREMIUM_FEATURE_CREATE", new String[] {getCapabilityFromInt(capabilityCode), ManageArrays.getArrayName(sa)}, new String[] {});
                            } catch (RuntimeException re) {
                                // logging errors will be ignored
                            }
                        }
                    } catch (RPCError rpce) {
                        Trace.error(this, METHOD_NAME, rpce);

                        // log static event indicating communication error
                        LogAPI.staticLog("PREMIUM_FEATURE_COMM_ERROR", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
                        throw new ConfigMgmtException(
                        ErrorCode.ERROR_RPC.getKey(),
                        "RPC error");
                    } catch (IOException ioe) {
                        Trace.error(this, METHOD_NAME, ioe);

                        // log static event indicating communication error
                        LogAPI.staticLog("PREMIUM_FEATURE_COMM_ERROR", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
                        throw new ConfigMgmtException(
                        ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                        "IO error");
                    } finally {

                        // force a new object bundle on the next attempt to get a bundle
                        ObjectBundleManager.getInstance().forceBundleReload(myWwn);
                    }

                } // end for loop

            } catch (IOException io) {
                // Reached by stream faults such as truncated data, corrupt serialization or a
                // rejected class. If the fault happens before the bundle is fetched, sa is still
                // null when the event is logged.
                Trace.verbose(this, METHOD_NAME, "file read error");

                // log static event indicating input error
                LogAPI.staticLog("PREMIUM_FEATURE_INPUT_ERROR", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
                throw new ConfigMgmtException(
                ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                "file error");
            } catch (ClassNotFoundException cnfe) {
                // Raised by readObject when a class in the stream cannot be loaded; reported with
                // the same error key as a read failure but a different message.
                Trace.verbose(this, METHOD_NAME, "class not found");

                // log static event indicating input error
                LogAPI.staticLog("PREMIUM_FEATURE_INPUT_ERROR", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
                throw new ConfigMgmtException(
                ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                "class not found error");
            }

            return mcs;
        } else {
            Trace.error(this, METHOD_NAME, "empty list");
            throw new ConfigMgmtException(
                    ErrorCode.EMPTY_LIST.getKey(),
                    "empty list");
        }
    }

    /**
     * Turns a capability number into a FeatureName string. Numbers 2, 7, 8, 9, 10 and 11 all
     * become StorageDomain, so the name alone does not give the partition size; any number outside
     * 1 to 14, including 0, becomes Unknown.
     */
    private String getCapabilityFromInt(int capNum) {
        Trace.methodBegin(this, "getCapabilityFromInt");
        String name = null;
        switch (capNum) {
            case 1:
                name = FeatureName.SHARED_VOLUME;
                break;
            case 2:
                name = FeatureName.STORAGE_POOL;
                break;
            case 3:
                name = FeatureName.MIXED_RAIDLEVEL;
                break;
            case 4:
                name = FeatureName.AUTO_SYNC;
                break;
            case 5:
                name = FeatureName.AUTO_LUN_XFER;
                break;
            case 6:
                name = FeatureName.SUB_LUNS;
                break;
            case 7:
                name = FeatureName.STORAGE_POOL;
                break;
            case 8:
                name = FeatureName.STORAGE_POOL;
                break;
            case 9:
                name = FeatureName.STORAGE_POOL;
                break;
            case 10:
                name = FeatureName.STORAGE_POOL;
                break;
            case 11:
                name = FeatureName.STORAGE_POOL;
                break;
            case 12:
                name = FeatureName.MIXED_SNAPSHOTS;
                break;
            case 13:
                name = FeatureName.REMOTE_MIRROR;
                break;
            case 14:
                name = FeatureName.VOLUME_COPY;
                break;
            default:
                name = FeatureName.UNKNOWN;
                break;
        }
        return name;
    }

    /**
     * Inverse of getCapabilityFromInt. For plain StorageDomain the count chooses the number: 2
     * gives 8, 4 gives 2, 8 gives 7, 16 gives 11, 64 gives 10, and any other count, including 0,
     * leaves 0. Sized names ignore count, StorageDomainMax gives 9, and an unmatched name also
     * gives 0. name must be non-null because equals is called on it.
     */
    private int getCapabilityFromName(String name, int count) {
        Trace.methodBegin(this, "getCapabilityFromName");
        int capNum = 0;

        if (name.equals(FeatureName.SHARED_VOLUME)) {
            capNum = 1;
        } else if (name.equals(FeatureName.STORAGE_POOL)) {
            if (count == 2) {
                capNum = 8;
            } else if (count == 4) {
                capNum = 2;
            } else if (count == 8) {
                capNum = 7;
            } else if (count == 16) {
                capNum = 11;
            } else if (count == 64) {
                capNum = 10;
            }
        } else if (name.equals(FeatureName.STORAGE_POOL_2)) {
            capNum = 8;
        } else if (name.equals(FeatureName.STORAGE_POOL_4)) {
            capNum = 2;
        } else if (name.equals(FeatureName.STORAGE_POOL_8)) {
            capNum = 7;
        } else if (name.equals(FeatureName.STORAGE_POOL_16)) {
            capNum = 11;
        } else if (name.equals(FeatureName.STORAGE_POOL_64)) {
            capNum = 10;
        } else if (name.equals(FeatureName.STORAGE_POOL_MAX)) {
            capNum = 9;
        } else if (name.equals(FeatureName.AUTO_SYNC)) {
            capNum = 4;
        } else if (name.equals(FeatureName.AUTO_LUN_XFER)) {
            capNum = 5;
        } else if (name.equals(FeatureName.MIXED_RAIDLEVEL)) {
            capNum = 3;
        } else if (name.equals(FeatureName.MIXED_SNAPSHOTS)) {
            capNum = 12;
        } else if (name.equals(FeatureName.SUB_LUNS)) {
            capNum = 6;
        } else if (name.equals(FeatureName.VOLUME_COPY)) {
            capNum = 14;
        } else if (name.equals(FeatureName.REMOTE_MIRROR)) {
            capNum = 13;
        } else if (name.equals(FeatureName.UNKNOWN)) {
            capNum = 0;
        }

        return capNum;
    }

    public MethodCallStatus delete(List list)
    throws ConfigMgmtException {

        String METHOD_NAME = "delete";

        Trace.methodBegin(this, METHOD_NAME);
        SYMbolAPIClientV1 symClient = null;

        // Collects per-feature failures so one rejected removal does not stop the others; it is
        // returned after every key is tried.
        MethodCallStatus mcs = new MethodCallStatus();

        java.util.Map key = null;
        String myWwn = null;
        String featureRef = null;
        ErrorDescriptor ed = null;

        // A null or empty list fails before any conversion or array lookup.
        if ((list == null) || (list.size() == 0)) {
            Trace.error(this, METHOD_NAME, "empty list");
            throw new ConfigMgmtException(
                ErrorCode.EMPTY_LIST.getKey(),
                "empty list");
        }

        // convert the list of string keys to maps
        java.util.List convertedList = Convert.listOfStringKeysToMap(list);

        // The wwn is read only from the first converted key; every feature in the list is removed
        // from that one array, whatever array value later keys carry.
        myWwn = (String) ((java.util.Map) convertedList.get(0)).
            get(KeyMap.ARRAY);

        // start with a successful return code
        mcs.setReturnCode(0);

        int listSize = list.size();

        if (myWwn == null) {

            // the mandatory array scope key is missing
            Trace.error(this, METHOD_NAME, "missing wwn");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_SCOPE_REQUIRED.getKey(),
                "missing wwn");
        }

        ObjectBundleManager manager = ObjectBundleManager.getInstance();
        ObjectBundle bundle = ObjectBundleManager.getInstance().getObjectBundle(myWwn);
        StorageArray sa = bundle.getSa();

        int capNum;
        // The array's max partition count lets a plain StorageDomain featureRef map to the
        // matching sized capability: with a count of 16 it becomes 11, with 8 it becomes 7.
        int maxPartCnt = sa.getFeatureParameters().getMaxPartitionCount();

        for (int i = 0; i < listSize; i++) {

            key = (java.util.Map) convertedList.get(i);
            featureRef = (String) key.get(KeyMap.FEATURE_REF);

            // A key without featureRef aborts the whole call by exception, even when earlier
            // features in the list were already removed.
            if (featureRef == null) {
                throw new ConfigMgmtException(
                    "incorrect.method.parameter",
                    "Feature property missing.");
            }

            // convert the featureRef into a number
            capNum = getCapabilityFromName(featureRef, maxPartCnt);
            Capability cap = new Capability(capNum);

            try {

                // stop monitoring this bundle so that no other process tries to get this bundle
                ObjectBundleManager.getInstance().stopMonitoringThread(myWwn);

                CommandProcessor command = new CommandProcessor(myWwn);
                ReturnCode rc_new = new ReturnCode();

                // Command 83 takes only the Capability; a capability of 0 from an unrecognized
                // name is still sent, and the array's return code decides the result.
                command.execute(83, cap, rc_new, true);

                Trace.verbose(this, METHOD_NAME, "Return code:" + rc_new.getValue());

                // A non-1 return code is recorded as an ErrorDescriptor and the loop continues
                // with the next key.
                if (rc_new.getValue() != 1) {

                    // log static event indicating commit error
                    String message = "Code " + rc_new.getValue() +
                        " returned for delete feature";
                    LogAPI.staticLog("PREMIUM_FEATURE_CREATE_ERROR",
                            new String[] {getCapabilityFromInt(capNum), ManageArrays.getArrayName(sa)}, new String[] {});
                    ed = new ErrorDescriptor(
                    OZErrorCode.getErrorCode(
                    "error.delete.mapping",
                    rc_new.getValue()));
                    ed.setMsg(message);
                    mcs.addErrorDescriptor(ed);

                } else {

                    try {

                        LogAPI.staticLog("PREMIUM_FEATURE_CREATE", new String[] {getCapabilityFromInt(capNum), ManageArrays.getArrayName(sa)}, new String[] {});
                    } catch (RuntimeException re) {
                        // logging errors will be ignored
                    }
                }
            } catch (RPCError rpce) {
                // RPC and I/O failures abort the remaining keys; removals already done stay done
                // and the status gathered so far is not returned.
                Trace.error(this, METHOD_NAME, rpce);

                // log static event indicating communication error
                LogAPI.staticLog("PREMIUM_FEATURE_COMM_ERROR", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
                throw new ConfigMgmtException(
                ErrorCode.ERROR_RPC.getKey(),
                "RPC error");
            } catch (IOException ioe) {
                Trace.error(this, METHOD_NAME, ioe);

                // log static event indicating communication error
                LogAPI.staticLog("PREMIUM_FEATURE_COMM_ERROR", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
                throw new ConfigMgmtException(
                ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                "IO error");
            } finally {

                // force a new object bundle on the next attempt to get a bundle
                ObjectBundleManager.getInstance().forceBundleReload(myWwn);
            }

        } // end for loop

        return mcs;

    }

    public List getFeatureList() throws ConfigMgmtException {
        String METHOD_NAME = "getFeatureList";
        Trace.methodBegin(this, METHOD_NAME);
        List pfList = new ArrayList();

        Capability[] cap = null;

        // get the collection of array bundles to be processed
        Collection bundles = getBundles();
        Iterator iter = bundles.iterator();

        // Builds one Map per capability per array, so an array reporting five capabilities adds
        // five entries; partition capabilities all appear with featureRef StorageDomain.
        while(iter.hasNext())
        {
            ObjectBundle bundle = (ObjectBundle)iter.next();
            StorageArray sa  = bundle.getSa();

            // retrieve the capabilities defined for this array
            cap = sa.getCapabilities();

            // A null capability array from any one array aborts the whole listing, discarding
            // entries already gathered for earlier arrays.
            if (cap == null)
            {
                throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "Null Capability[] returned to getItemList()");
            }

            // process the capability array
            for (int i=0; i < cap.length; i++)
            {
                // create the map with all pertinent keys
                java.util.Map key = new java.util.HashMap(2);
                String arrayRef = Convert.bytesToString(
                bundle.getSa().getSaData().getSaId().getWorldWideName());
                String capRef = getCapabilityFromInt(cap[i].getValue());

                // arrayRef and array hold the same wwn string, so consumers reading either key see
                // the same value.
                key.put("arrayRef", arrayRef);
                key.put(KeyMap.ARRAY, arrayRef);
                key.put(KeyMap.FEATURE_REF, capRef);
                pfList.add(key);
            }
        }

        // return the list of feature keys for all requested arrays
        return(pfList);

    }

    public List getItemList() throws ConfigMgmtException {
        String METHOD_NAME = "getItemList";
        Trace.methodBegin(this, METHOD_NAME);
        List pfList = new ArrayList();
        PremiumFeatures pfObj = null;
        boolean report = false;
        // Largest partition size seen among the array's partition capabilities, whether enabled or
        // not. fillDefaultPartitionsLicense uses it to pick the default partition entry when none
        // was reported.
        int accumMaxCount = 0;

        boolean feature_VolumeCopy = false;
        boolean feature_SnapShot = false;
        boolean feature_Partitions = false;
        boolean feature_ReplicationSet = false;

        // get the collection of array bundles to be processed
        Collection bundles = getBundles();
        Iterator iter = bundles.iterator();

        while (iter.hasNext()) {
            ObjectBundle bundle = (ObjectBundle) iter.next();
            StorageArray sa = bundle.getSa();

            // retrieve the premium feature array defined for this array
            PremiumFeature [] pfa = sa.getPremiumFeatures();

            // Flags and the partition size are reset for each array, so every array gets its own
            // default entries.
            feature_VolumeCopy = false;
            feature_SnapShot = false;
            feature_Partitions = false;
            feature_ReplicationSet = false;
            accumMaxCount = 0;

            // A null premium feature array aborts the listing, discarding entries already built
            // for earlier arrays.
            if (pfa == null) {
                throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "Null PremiumFeature[] returned to getItemList()");
            }

            int maxPartCnt = sa.getFeatureParameters().getMaxPartitionCount();

            // process the premium feature array
            for (int i = 0; i < pfa.length; i++) {

                // Set the logic variables
                int capNum = pfa[i].getCapability().getValue();
                report = false;

                // Capabilities 1, 3, 4, 5 and 6 are never reported. 2, 7, 8, 10 and 11 are
                // partition licenses of size 4, 8, 2, 64 and 16, 9 is the partition license sized
                // by the array itself, and 12, 13 and 14 are always reported. Any other value is
                // dropped.
                switch (capNum) {
                    // these capabilities are not reported
                    case 3:
                    case 4:
                    case 5:
                    case 1:
                    case 6:
                        break;
                    case 2:
                        // A sized partition license is reported only when enabled, when its size
                        // equals the array's maxPartCnt and when no partition entry exists yet.
                        // Example: with maxPartCnt 16 and capabilities 2 and 11 enabled, 2 raises
                        // accumMaxCount to 4 but is skipped, then 11 raises it to 16 and is
                        // reported.
                        if (accumMaxCount < 4) {
                            accumMaxCount = 4;
                            }
                        if (pfa[i].getIsEnabled() && maxPartCnt == 4 &&
                            !feature_Partitions) {
                            report = true;
                            feature_Partitions = true;
                            pfObj = new PremiumFeatures();
                            pfObj.setQtyLicensed(sa.getFeatureParameters().
                                getMaxPartitionCount());
                            pfObj.setQtyInUse(sa.getDefinedPartitionCount());
                            }
                        break;
                    case 7:
                        if (accumMaxCount < 8) {
                            accumMaxCount = 8;
                            }
                        if (pfa[i].getIsEnabled() && maxPartCnt == 8 &&
                            !feature_Partitions) {
                            report = true;
                            feature_Partitions = true;
                            pfObj = new PremiumFeatures();
                            pfObj.setQtyLicensed(sa.getFeatureParameters().
                                getMaxPartitionCount());
                            pfObj.setQtyInUse(sa.getDefinedPartitionCount());
                            }
                        break;
                    case 8:
                        if (accumMaxCount < 2) {
                            accumMaxCount = 2;
                            }
                        if (pfa[i].getIsEnabled() && maxPartCnt == 2 &&
                            !feature_Partitions) {
                            report = true;
                            feature_Partitions = true;
                            pfObj = new PremiumFeatures();
                            pfObj.setQtyLicensed(sa.getFeatureParameters().
                                getMaxPartitionCount());
                            pfObj.setQtyInUse(sa.getDefinedPartitionCount());
                            }
                        break;
                    case 9:
                        // Capability 9 raises accumMaxCount to the array's own maxPartCnt and is
                        // reported whenever it is enabled and no partition entry exists, with no
                        // size check.
                        if (accumMaxCount < maxPartCnt) {
                            accumMaxCount = maxPartCnt;
                            }
                        if (pfa[i].getIsEnabled() && !feature_Partitions) {
                            report = true;
                            feature_Partitions = true;
                            pfObj = new PremiumFeatures();
                            pfObj.setQtyLicensed(sa.getFeatureParameters().
                                getMaxPartitionCount());
                            pfObj.setQtyInUse(sa.getDefinedPartitionCount());
                            }
                        break;
                    case 10:
                        if (accumMaxCount < 64) {
                            accumMaxCount = 64;
                            }
                        if (pfa[i].getIsEnabled() && maxPartCnt == 64 &&
                            !feature_Partitions) {
                            report = true;
                            feature_Partitions = true;
                            pfObj = new PremiumFeatures();
                            pfObj.setQtyLicensed(sa.getFeatureParameters().
                                getMaxPartitionCount());
                            pfObj.setQtyInUse(sa.getDefinedPartitionCount());
                            }
                        break;
                    case 11:
                        if (accumMaxCount < 16) {
                            accumMaxCount = 16;
                            }
                        if (pfa[i].getIsEnabled() && maxPartCnt == 16 &&
                            !feature_Partitions) {
                            report = true;
                            feature_Partitions = true;
                            pfObj = new PremiumFeatures();
                            pfObj.setQtyLicensed(sa.getFeatureParameters().
                                getMaxPartitionCount());
                            pfObj.setQtyInUse(sa.getDefinedPartitionCount());
                            }
                        break;
                    case 12:
                        // Snapshot entry: licensed quantity is the max snapshots, quantity in use
                        // is the number of snapshot volumes in the bundle, and the limit is max
                        // snapshots per base.
                        report = true;
                        feature_SnapShot = true;
                        pfObj = new PremiumFeatures();
                        pfObj.setQtyLicensed(sa.getFeatureParameters().
                            getMaxSnapshots());
                        HLVolumeBundle hlvspb = bundle.getHighLevelVolBundle();
                        SnapshotVolume[] sps = hlvspb.getSnapshotVol();
                        pfObj.setQtyInUse(sps.length);
                        pfObj.setLimit(sa.getFeatureParameters().
                            getMaxSnapshotsPerBase());
                        break;
                    case 13:
                        // Replication set entry: licensed quantity is the current max mirrors,
                        // quantity in use is the number of mirror volumes, and the limit is the
                        // max mirrors.
                        report = true;
                        feature_ReplicationSet = true;
                        pfObj = new PremiumFeatures();
                        pfObj.setQtyLicensed(sa.getFeatureParameters().
                            getCurrentMaxMirrors());
                        pfObj.setQtyInUse(bundle.getHighLevelVolBundle().getMirrorVol().length);
                        pfObj.setLimit(sa.getFeatureParameters().
                            getMaxMirrors());
                        break;
                    case 14:
                        // Volume copy entry: licensed quantity is max volume copies, quantity in
                        // use is the number of volume copies in the bundle, and the limit is max
                        // concurrent background copies.
                        report = true;
                        feature_VolumeCopy = true;
                        pfObj = new PremiumFeatures();
                        pfObj.setQtyLicensed(sa.getFeatureParameters().
                            getMaxVolCopys());
                        HLVolumeBundle hlvcb = bundle.getHighLevelVolBundle();
                        VolumeCopy[] vcs = hlvcb.getVolumeCopy();
                        pfObj.setQtyInUse(vcs.length);
                        pfObj.setLimit(sa.getFeatureParameters().
                            getMaxConcurrentBackgroundCopys());
                        break;
                    default:
                        report = false;
                        break;
                }

                // pfObj is only read when report was set in this pass, so an object left from an
                // earlier capability is never added twice. fillDetails may then reset the licensed
                // quantity; see fillEnabledAndActiveFields.
                if (report) {

                    fillDetails(pfObj, bundle, sa, pfa, i, capNum);
                    pfList.add(pfObj);

                }
            }

            // Adds default entries for whichever of the four feature families the array did not
            // report, so each array contributes one entry for each family.
            fillEmptyLicenses(pfList, accumMaxCount, feature_VolumeCopy, feature_SnapShot, feature_Partitions, feature_ReplicationSet, bundle, sa);

        }

        // return the list of premium features objects for all requested arrays
        return(pfList);

    }

    /**
     * Appends one default entry for each false flag, in the order volume copy, snapshot,
     * partitions, replication set; a true flag means the family was already reported.
     */
    private void fillEmptyLicenses(List pfList, int accumMaxCount,
        boolean feature_VolumeCopy, boolean feature_SnapShot, boolean
        feature_Partitions, boolean feature_ReplicationSet, ObjectBundle bundle,
        StorageArray sa) {

        if (!feature_VolumeCopy) {

            PremiumFeatures vcpf = fillDefaultVolumeCopyLicense(bundle, sa);
            pfList.add(vcpf);
        }

        if (!feature_SnapShot) {
            PremiumFeatures snpf = fillDefaultSnapshotLicense(bundle, sa);
            pfList.add(snpf);
        }

        if (!feature_Partitions) {
            PremiumFeatures partpf = fillDefaultPartitionsLicense(accumMaxCount, bundle, sa);
            pfList.add(partpf);
        }

        if (!feature_ReplicationSet)  {
            PremiumFeatures repsetpf = fillDefaultRepSetLicense(bundle, sa);
            pfList.add(repsetpf);
        }

    }

    /**
     * Default replication set entry, disabled and inactive. Quantity in use counts mirror volumes;
     * its limit is the current max mirrors, while a reported entry uses the max mirrors.
     */
    private PremiumFeatures fillDefaultRepSetLicense(ObjectBundle bundle,
        StorageArray sa) {
        PremiumFeatures repsetpf = buildPremiumFeature(bundle,
            13);
        repsetpf.setQtyInUse(bundle.getHighLevelVolBundle().getMirrorVol().length);
        repsetpf.setLimit(sa.getFeatureParameters().
            getCurrentMaxMirrors());
        return repsetpf;
    }

    /**
     * Chooses the partition capability by size. accumMaxCount 0 becomes 4 and gives capability 2,
     * and 64 gives 10. A size with no match in getCapabilityFromName, such as 32 from capability
     * 9, yields capability 0 and the name Unknown.
     */
    private PremiumFeatures fillDefaultPartitionsLicense(int accumMaxCount,
        ObjectBundle bundle, StorageArray sa) {
        if (accumMaxCount == 0) {
            accumMaxCount = 4;  // defaulting partition type to 4
            }
        int capNum = getCapabilityFromName(FeatureName.STORAGE_POOL,
            accumMaxCount);
        PremiumFeatures partpf = buildPremiumFeature(bundle, capNum);
        // Only the in-use count is set; licensed quantity and limit keep the values of a new
        // PremiumFeatures.
        partpf.setQtyInUse(sa.getDefinedPartitionCount());
        return partpf;
    }

    /**
     * Default snapshot entry, disabled and inactive, with in-use and limit computed the same way
     * as a reported snapshot entry.
     */
    private PremiumFeatures fillDefaultSnapshotLicense(ObjectBundle bundle,
        StorageArray sa) {
        PremiumFeatures snpf = buildPremiumFeature(bundle,
            12);
        HLVolumeBundle hlvspb = bundle.getHighLevelVolBundle();
        SnapshotVolume[] sps = hlvspb.getSnapshotVol();
        snpf.setQtyInUse(sps.length);
        snpf.setLimit(sa.getFeatureParameters().
            getMaxSnapshotsPerBase());
        return snpf;
    }

    /**
     * Default volume copy entry, disabled and inactive, with in-use and limit computed the same
     * way as a reported volume copy entry.
     */
    private PremiumFeatures fillDefaultVolumeCopyLicense(ObjectBundle bundle,
        StorageArray sa) {
        PremiumFeatures vcpf = buildPremiumFeature(bundle,
            14);
        HLVolumeBundle hlvcb = bundle.getHighLevelVolBundle();
        VolumeCopy[] vcs = hlvcb.getVolumeCopy();
        vcpf.setQtyInUse(vcs.length);
        vcpf.setLimit(sa.getFeatureParameters().
            getMaxConcurrentBackgroundCopys());
        return vcpf;
    }

    /**
     * Copies the array's flags for entry i of pfa into pfObj and adds the identity fields:
     * capability number and name, array wwn, upper-case safe identifier, array label and tray
     * serial.
     */
    private void fillDetails(PremiumFeatures pfObj, ObjectBundle bundle,
                StorageArray sa, PremiumFeature[] pfa, int i, int capNum) {
        pfObj.setCapability(capNum);
        pfObj.setCapabilityName(getCapabilityFromInt(
            capNum));
        pfObj.setName(pfObj.getCapabilityName());
        pfObj.setIsCompliant(pfa[i].getIsCompliant());
        fillEnabledAndActiveFields(capNum, pfa[i], pfObj, bundle);
        pfObj.setIsWithinLimits(pfa[i].getIsWithinLimits());
        pfObj.setArrayWwn(Convert.bytesToString(
            bundle.getSa().getSaData().getSaId().getWorldWideName()));
        pfObj.setSafeId(bytesToIdentifier(
            bundle.getSa().getSafeId().getWorldWideName()));
        pfObj.setArrayName(UnicodeTranslator.getString(
            sa.getSaData().getStorageArrayLabel().getValue()));

        // iterate through bundle's trays and take the serial number of a type 8 tray

        Tray[] ozTrays = bundle.getTray();
        // A null tray array is treated as having no trays, which leads to the "n/a" serial below.
        int count = (ozTrays == null) ? 0 : ozTrays.length;

        for (int j = 0; j < count; j++) {
            Tray ozTray = ozTrays[j];
            int trayType = ozTray.getType().getValue();

            // The loop does not stop at a match, so with several type 8 trays the serial number of
            // the last one wins.
            if (trayType == 8) {
                pfObj.setTraySerialNumber(ozTray.getSerialNumber());
            }
        }

        if (pfObj.getTraySerialNumber() == null) {

            // no matching tray found
            pfObj.setTraySerialNumber("n/a");
        }

        // create the map with all pertinent keys
        java.util.Map key = new java.util.HashMap(2);
        String arrayRef = Convert.bytesToString(
            bundle.getSa().getSaData().getSaId().getWorldWideName());
        String featureRef = pfObj.getCapabilityName();
        key.put(KeyMap.ARRAY, arrayRef);
        key.put(KeyMap.FEATURE_REF, featureRef);
        // The key uses KeyMap names, so this object's key can be passed back to delete or modify.
        pfObj.setKey(key);
    }

    /**
     * An enabled feature is marked active. A disabled one gets licensed quantity 0 and is active
     * only while something is still in use, so a disabled snapshot license with 3 snapshot volumes
     * reports active with 0 licensed. Capability 13 skips both rules and takes active from the
     * array's remote mirroring flag.
     */
    private void fillEnabledAndActiveFields(int capNum, PremiumFeature pf, PremiumFeatures pfObj, ObjectBundle bundle) {
        pfObj.setIsEnabled(pf.getIsEnabled());
        if (!pfObj.isEnabled()) {
            pfObj.setQtyLicensed(0);
            // repset is special exception since repset enablement and active
            // cannot be taken from this data structure, 
            // so it cannot be sensed active with this logic
            if (capNum != 13) {
                pfObj.setIsActive(pfObj.getQtyInUse() > 0);
                }
            } 
        else {
            // repset is special exception since repset enablement and active
            // cannot be taken from this data structure, 
            // so it cannot be sensed active with this logic
            if (capNum != 13) {
                pfObj.setIsActive(true);
                }
            }
        // repset is special exception since repset enablement and active
        // cannot be taken from this data structure, 
        // so it cannot be sensed active with this logic
        if (capNum == 13) {
            pfObj.setIsActive(bundle.getSa().getRemoteMirroringActive());
            }
    }

    /**
     * Builds an entry that is not compliant, enabled, active or within limits, with the same
     * identity fields and tray serial rule as fillDetails; callers then fill in the quantities.
     */
    private PremiumFeatures buildPremiumFeature(ObjectBundle bundle, int capNum) {
        PremiumFeatures pfObj = new PremiumFeatures();
        pfObj.setCapability(capNum);
        pfObj.setCapabilityName(getCapabilityFromInt(
            capNum));
        pfObj.setName(pfObj.getCapabilityName());
        pfObj.setIsCompliant(false);
        pfObj.setIsEnabled(false);
        pfObj.setIsActive(false);
        pfObj.setIsWithinLimits(false);
        pfObj.setArrayWwn(Convert.bytesToString(
            bundle.getSa().getSaData().getSaId().getWorldWideName()));
        pfObj.setSafeId(bytesToIdentifier(
            bundle.getSa().getSafeId().getWorldWideName()));

        // iterate through bundle's trays and take the serial number of a type 8 tray

        Tray[] ozTrays = bundle.getTray();
        int count = (ozTrays == null) ? 0 : ozTrays.length;

        for (int j = 0; j < count; j++) {
            Tray ozTray = ozTrays[j];
            int trayType = ozTray.getType().getValue();

            if (trayType == 8) {
                pfObj.setTraySerialNumber(ozTray.getSerialNumber());
            }
        }

        if (pfObj.getTraySerialNumber() == null) {

            // no matching tray found
            pfObj.setTraySerialNumber("n/a");
        }

        // create the map with all pertinent keys
        java.util.Map key = new java.util.HashMap(2);
        String arrayRef = Convert.bytesToString(
            bundle.getSa().getSaData().getSaId().getWorldWideName());
        String featureRef = pfObj.getCapabilityName();
        key.put(KeyMap.ARRAY, arrayRef);
        key.put(KeyMap.FEATURE_REF, featureRef);
        pfObj.setKey(key);
        return pfObj;
    }

    private Collection getBundles() throws ConfigMgmtException {

        Trace.methodBegin(this, "getBundles");
        Collection bundles = null;

        // With a scope only that array's bundle is returned, in a one-element list; without one,
        // every bundle the manager holds is returned.
        if (scope != null) {

            // we've been given a wwn to filter on
            String arrayWwn = Convert.scopeToArrayKey(scope);

            // only return the bundles with this wwn
            bundles = new ArrayList(1);
            ObjectBundle ob = ObjectBundleManager.getInstance().getObjectBundle(arrayWwn);
            bundles.add(ob);
        } else {

            // get all available bundles
            bundles = ObjectBundleManager.getInstance().getObjectBundles();
        }

        return bundles;
    }

    /**
     * Appends Convert.toHex of each byte with width 2, joins them and upper-cases the result; used
     * for the safe identifier shown in PremiumFeatures.
     */
    private String bytesToIdentifier(byte[] data) {

        StringBuffer sbuf = new StringBuffer();

        for (int i=0; i < data.length; i++) {
            sbuf.append(Convert.toHex(data[i], 2));
        }

        return sbuf.toString().toUpperCase();
    }

    /**
     *
     * Convert data string to byte array.
     *
     * @param data hex string
     *
     * @return byte[] -- containing binary data contained in data string
     *
     */
    private static byte [] buildBinary(String data) {
        // Two characters make one byte and an odd trailing character is ignored, so "ABC" yields a
        // single byte.
        byte[] buffer = new byte[data.length() / 2]; // the binary byte array

        // The lookup table holds only upper-case digits, so only upper-case hex gives the intended
        // values.
        String hex = "0123456789ABCDEF"; // hex digit lookup table

        // Each pair is combined high nibble first: "1F" gives msb 1 and lsb 15, and (1 << 4) | 15
        // is 31.
        for (int i = 0; i < buffer.length; i++) {

            // lookup msb in string (as hex)
            int msb = hex.indexOf(data.charAt(i * 2));

            // lookup lsb in string (as hex)
            int lsb = hex.indexOf(data.charAt(i * 2 + 1));

            // OR the two parts together for the byte value
            buffer[i] = (byte)((msb << 4) | lsb);
        }

        return buffer;
    }

    /**
     * Check if an operation is supported against this object type.
     *
     * @param operation is the string identifying the operation.
     *
     * @return true if supported, false if not.
     */
    public boolean isOperationSupported(String operation) {
        // Always false, for every operation string.
        return false;
    }

    /**
     * Retrieves the count of the items of interest based on the given scope.
     *
     * @throws ConfigMgmtException if an error occurs
     */
    public int getItemCount() throws ConfigMgmtException {
        // Always 0; no array is contacted.
        return 0;
    }

    /**
     * Retrieves the maximum number of items allowed of this managed object.
     * <P>If the max is indeterminable, returns 0.
     */
    public int getMaxObjects() {
        int maxObj = 0;

        return maxObj;
    }

    /**
     * Modifies the given item based on the given scope.
     *
     * @param key containing properties that identify the item to be modified
     *        and the property(ies) to modify.  This object is dependent
     *        on the implementation.
     * @param props the properties to update
     *
     * @throws ConfigMgmtException if an error occurs
     */
    public void modify(Object key, Properties props)
        throws ConfigMgmtException {
        String METHOD_NAME = "modify";
        Trace.methodBegin(this, METHOD_NAME);
        java.util.Map myKeys = null;

        // The key may be a Map or a URL-style key string converted by Convert.keyAsStringToMap.
        // Any other type, or null, leaves myKeys null and raises ITEM_NOT_FOUND.
        if (key instanceof java.util.Map) {
            myKeys = (java.util.Map) key;
        } else if (key instanceof String) {

            // this could be a url key string -- convert it to a map
            myKeys = Convert.keyAsStringToMap((String) key);
        }

        if (myKeys == null) {
            Trace.error(this, METHOD_NAME, "missing key obj");
            throw new ConfigMgmtException(
                    ErrorCode.ITEM_NOT_FOUND.getKey(),
                    "missing key obj");
        }

        // The array value in the key takes precedence; the scope is the fallback, and with neither
        // the call fails before any array contact.
        String myWwn = (String) myKeys.get(KeyMap.ARRAY);

        // fail if we have neither a wwn nor a scope
        if (myWwn == null) {
            if (scope == null) {
                Trace.error(this, METHOD_NAME, "missing wwn");
                throw new ConfigMgmtException(
                        ErrorCode.ERROR_SCOPE_REQUIRED.getKey(),
                        "missing wwn");
            } else {
                myWwn = Convert.scopeToArrayKey(scope);
                }
            }

        // ACTIVATE_REPLICATION_SET 
        java.lang.Object activateProp =
            props.get(ModifyProps.ACTIVATE_REPLICATION_SET);

        // Activation runs before deactivation. When both properties are present both run in that
        // order, each with its own bundle lookup and reload.
        if (activateProp != null) {
            // do the work to activate Replication Set
            activateReplicationSet(myWwn, props);
            }

        java.lang.Object deactivateProp =
            props.get(ModifyProps.DEACTIVATE_REPLICATION_SET);

        if (deactivateProp != null) {
            // do the work to deactivate Replication Set
            deactivateReplicationSet(myWwn, props);
            }

        Trace.methodEnd(this, METHOD_NAME);

    }

    /**
     * Chack if Replication Set license enabled
     * @param sa StorageArray object with data
     * @param capNum capability for which to check
     * @return true if enabled false if not enabled
     */
    private boolean isReplicationSetLicensed(StorageArray sa, int capNum) {
        // Returns the enabled flag of the first premium feature whose capability equals capNum. It
        // returns false when the array reports no such feature or a null feature array.
        String METHOD_NAME = "isReplicationSetLicensed";
        Trace.methodBegin(this, METHOD_NAME);
        PremiumFeature[] pfa = sa.getPremiumFeatures();
        int myCapNum;

        if (pfa != null) {
            for (int i = 0; i < pfa.length; i++) {
                myCapNum = pfa[i].getCapability().getValue();
                if (capNum == myCapNum) {
                    return(pfa[i].getIsEnabled());
                    }
                }
            }
        Trace.verbose(this, METHOD_NAME, "No license found");
        return false;
    }

    /* ==================================================================== */
    /* == Returns volume candidate list ======================== */
    /* ==================================================================== */
    private VolumeCandidateList getCandidateList(String myWwn,
        StorageArray sa,
        VolumeCandidateRequest volumeCandidateRequest) 
        throws ConfigMgmtException {

        String METHOD_NAME = "getCandidateList";
        Trace.methodBegin(this, METHOD_NAME);
        // Passed to the command as the reply object; the command fills in its candidates and its
        // return code.
        VolumeCandidateList volumeCandidateList = new VolumeCandidateList();

        try {

            // stop monitoring this bundle so that no other process tries to get this bundle
            ObjectBundleManager.getInstance().stopMonitoringThread(myWwn);
            // Monitoring is stopped here but no reload follows in this method;
            // createMetadataVolume's finally block reloads the bundle once the whole activation
            // path ends.
            CommandProcessor command = new CommandProcessor(myWwn);
            command.execute(6,
                volumeCandidateRequest, volumeCandidateList, true);

            // The return code is read from the candidate list itself rather than from a separate
            // ReturnCode, and only 1 counts as success.
            ReturnCode rc = volumeCandidateList.getReturnCode();

            if (rc.getValue() != 1) {
                Trace.error(this, METHOD_NAME, "getVolumeCandidates() return code:" + rc.getValue());

                LogAPI.staticLog("PREMIUM_FEATURE_MODIFY_ERROR ", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});

                throw new ConfigMgmtException(new StringBuffer().append(
                    ErrorDescriptor.ERROR_REASON_PREFIX).append(
                OZErrorCode.ERROR_CODE_MIN +
                rc.getValue()).toString(), // code
                    "modify error"); // message
                }
            try {
                
                // A modify event is logged after a successful query; a failure of that logging is
                // swallowed so the candidates are still returned.
                LogAPI.staticLog("PREMIUM_FEATURE_MODIFY ", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
            } catch (RuntimeException re) {
                
                // logging errors will be ignored
            }
        } catch (RPCError rpc) {
            Trace.error(this, METHOD_NAME, "RPC error");
            LogAPI.staticLog("PREMIUM_FEATURE_COMM_ERROR", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
            throw new ConfigMgmtException(ErrorCode.ERROR_RPC.
                getKey(), "RPC error");
            
        } catch (IOException io) {
            Trace.error(this, METHOD_NAME, "IO error");
            LogAPI.staticLog("PREMIUM_FEATURE_COMM_ERROR",
                new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
            throw new ConfigMgmtException(
                ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.
                getKey(), "IO error");
        }
        Trace.methodBegin(this, METHOD_NAME);
        return volumeCandidateList;
    }
    
    /**
     * Keys each free extent by Convert.bytesToString of its ref token; a later extent with the
     * same key replaces an earlier one, and a null array gives an empty map.
     */
    private Map populateFreeExtentMap(FreeExtent[] freeExtents) {
        // Create a map of freeExtents for constant time evaluation for whether
        // a freeExtent in a volume candidate matches a virtualDisk's default volume group refs.
        Map freeExtentMap = new java.util.HashMap();
        int length = (freeExtents == null) ? 0 : freeExtents.length;
        for (int i = 0; i < length; i++) {
            freeExtentMap.put(Convert.bytesToString(
                freeExtents[i].getFreeExtentRef().getRefToken()),
                    freeExtents[i]);
        }
        return freeExtentMap;
    }

    private VolumeCandidate pickCandidate(VDisk vdisk,
        VolumeCandidate[] candidates, ObjectBundle bundle)
        throws ConfigMgmtException {
        String METHOD_NAME = "pickCandidate";
        Trace.methodBegin(this, METHOD_NAME);
        VolumeCandidate volumeCandidate = null;
        boolean matchFound = false;
        Map freeExtentMap = populateFreeExtentMap(bundle.getFreeExtent());

        // Returns the first candidate that passes every test: usable size above the minimum; RAID
        // level, drive count and drive type equal to the vdisk's; a free extent known to the
        // bundle; that extent's volume group, as a raw string, equal to the vdisk reference; and
        // extent raw capacity above the minimum.
        for (int i = 0; i < candidates.length; i++) {
            volumeCandidate = candidates[i];
            if ( // must exceed the minimum repset metadata volume size
                volumeCandidate.getUsableSize() > MINIMUM_REPSET_METADATA_VOL_SIZE &&
                volumeCandidate.getRaidLevel().getValue() ==
                    vdisk.getRaidLevel() &&
                volumeCandidate.getDriveCount() == vdisk.getNumberOfDisks() &&
                volumeCandidate.getPhyDriveType().getValue() ==
                    vdisk.getTypeOfDisks()) {
                FreeExtent freeExtent =
                    (FreeExtent) freeExtentMap.get(Convert
                    .bytesToString(volumeCandidate.getFreeExtentRef()
                    .getRefToken()));
                // A candidate whose free extent is not in the bundle cannot be tied to the vdisk,
                // so it is skipped.
                if (freeExtent == null) {
                    continue;
                }
                String freeExtentVGR = Convert.bytesToStringRaw(
                    freeExtent.getVolumeGroupRef().getRefToken());
                if (freeExtentVGR.equals(vdisk.getVDiskReference()) &&
                    freeExtent.getRawCapacity() >
                    MINIMUM_REPSET_METADATA_VOL_SIZE) {
                    // This meets all the necessary conditions.
                    matchFound = true;
                    break;
                    }
                }
            }
        // With no match the variable still holds the last candidate inspected, so the flag, not a
        // null check, decides failure.
        if (!matchFound) {
            throw new ConfigMgmtException(
                ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
                null, "pickCandidate: no candidate found.", null, 100);
            }
        Trace.methodEnd(this, METHOD_NAME);
        return volumeCandidate;        
    }

    private VolumeCandidate getCandidateFromVDiskName(String vdiskName,
        String myWwn, ObjectBundle bundle, StorageArray sa)
        throws ConfigMgmtException {
        
        String METHOD_NAME = "getCandidateFromVDiskName";
        Trace.methodBegin(this, METHOD_NAME);
        VolumeCandidate volumeCandidate;
        volumeCandidate = null;
        
        // look up the virtual disk
        int raidLevel = 0;
        PhysicalDriveType physicalDriveType = null;
        
        try {
            // get the virtual disk
            SearchFilter filter = new SearchFilter("name", vdiskName);
            // This local filter by name shadows the field; the filter stored by init is not
            // changed, and the manager shares this object's context and scope.
            ManageVDisks mvd = (ManageVDisks) ManageVDisksFactory.getManager(
                cfgctx, scope, filter);
            List vDiskList = mvd.getItemList();
            VDisk vdisk = null;
        
            // An empty vdisk list means the name matched nothing and raises an
            // unexpected-condition exception.
            if (vDiskList.iterator().hasNext()){
                
                // use the first matching vdisk
                Iterator iter = vDiskList.iterator();
                if (iter.hasNext()){
                    vdisk = (VDisk) iter.next();
                    // A vdisk whose disk status is anything but 1 is refused before any candidate
                    // query is sent.
                    if (vdisk.getVDiskDiskStatus() != 1) {
                        throw new ConfigMgmtException(
                            "error.vdisk.disk.status.not.optimal",
                            new String[] {vdisk.getName()},
                            new StringBuffer().append("One or more disks on a vdisk ")
                                    .append(vdisk.getName())
                                    .append(" do not have an optimal status.").toString(),
                            null);
                    }
                    raidLevel = vdisk.getRaidLevel();
                    physicalDriveType = new PhysicalDriveType(vdisk.getTypeOfDisks());
                }
                    
                // get the candidate
                CandidateSelectionTypeData candidateSelectionTypeData =
                    new CandidateSelectionTypeData();
                // Selection type 1 asks for candidates by the vdisk's RAID level and drive type;
                // pickCandidate then narrows them to free space in that vdisk.
                candidateSelectionTypeData.setCandidateSelectionType(
                    new CandidateSelectionType(1));
                VolumeCandidateRequest volumeCandidateRequest = new VolumeCandidateRequest();
                
                volumeCandidateRequest.setCandidateSelectionType(
                    candidateSelectionTypeData);
                volumeCandidateRequest.setRaidLevel(new RAIDLevel(raidLevel));
                volumeCandidateRequest.setPhyDriveType(physicalDriveType);
            
                VolumeCandidate[] volumeCandidates =
                    getCandidateList(myWwn, sa, volumeCandidateRequest).getVolumeCandidate();

                volumeCandidate = pickCandidate(vdisk, volumeCandidates, bundle);
                
            } else {
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
                    null,
                    "getCandidateFromVDiskName: error getting VDiskList.",
                    null, 100);
            }
        } catch (ConfigMgmtException cme) {
            // Exceptions already carrying a config error pass through unchanged; any other
            // exception is wrapped with its message as an unexpected condition.
            throw cme;
            
        } catch (Exception e) {
            throw new ConfigMgmtException(
                ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
                null, e.getMessage(), null, 100);
        }

        Trace.methodEnd(this, METHOD_NAME);

        return volumeCandidate;
        }
    
    private DriveRefList createDriveRefList(String[] diskKeysAsStrings,
        Drive[] drives, int typeOfDisks) throws ConfigMgmtException {
        String METHOD_NAME = "createDriveRefList";

        Trace.methodBegin(this, METHOD_NAME);
        java.util.Map map = null;
        Drive drive = null;
        String driveRefString = null;
        int firstDriveType = -1;
        // A null key array gives zero disks and an empty DriveRefList, built without any
        // validation.
        int diskCount = (diskKeysAsStrings != null) ?
                diskKeysAsStrings.length : 0;
        DriveRef[] driveRefs = new DriveRef[diskCount];


        // Populate a cheap hashmap of drives indexed off the string representation of its driveRef.
        HashMap driveMap = new HashMap();
        int length = (drives != null) ? drives.length : 0;
        for (int i = 0; i < length; i++) {
            // Drives are keyed by the raw string form of their ref token, the same form the
            // diskRef values in the disk keys must use.
            driveMap.put(Convert.bytesToStringRaw(drives[i].getDriveRef().getRefToken()),
                    drives[i]);
        }

        for (int i = 0; i < diskCount; i++) {
            // Decompose key string back into a map of properties
            map = Convert.keyAsStringToMap(diskKeysAsStrings[i]);
            // Each key string must carry a diskRef; a missing value or one matching no drive in
            // the bundle fails with "Disk key passed not valid".
            driveRefString = (String) map.get("diskRef");

            drive = (Drive)driveMap.get(driveRefString);
            // Check if this is invalid (no drive associated with driveRefString).
            if (drive == null) {
                throw new ConfigMgmtException("incorrect.method.parameter",
                        "Disk key passed not valid.");
            }
            // We have a valid drive here.  Confirm that the drive is
            // of the correct drive type, is in an unassigned role,
            // is online and has optimal status.
            if (firstDriveType == -1) {
                // Special case for the very first drive
                firstDriveType = drive.getPhyDriveType().getValue();
            } else {
                // The first drive's type sets the standard and every later drive must match it; a
                // mismatch fails at the first drive that differs.
                if (firstDriveType != drive.getPhyDriveType().getValue()) {
                    // drives with different types specified.
                    Trace.error(this, METHOD_NAME, "Drive type " + drive.getPhyDriveType().getValue()
                            + " does not match first drive type: " + firstDriveType);
                    throw new ConfigMgmtException("volume.create.error.invalid.disk.type",
                            "List of disks passed contains different types of disks.");
                }
            }
            // If the disk is a hot spare, or if the Volume Group returned by getCurrentVolumeGroupRef is not the
            // all zeroed-out volume group for a no VG configuration ("00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00"),
            // declare the disk as in-use.
            if (drive.getHotSpare() ||
                !"00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00".equals(Convert.bytesToString(
                    drive.getCurrentVolumeGroupRef().getRefToken()))) {
                Trace.error(this, METHOD_NAME, Convert.bytesToString(drive.getWorldWideName()) +
                    ": already in use");
                throw new ConfigMgmtException("volume.create.error.invalid.disk.role",
                        "List of disks passed contains disk that is in use.");
                }
            // Checks run per drive in a fixed order (type, role, online, status, required type),
            // so the first failing drive and its first failed test decide which error is raised.
            if (drive.getOffline()) {
                Trace.error(this, METHOD_NAME, Convert.bytesToString(drive.getWorldWideName()) +
                    ": is offline");
                throw new ConfigMgmtException("volume.create.error.invalid.disk.state",
                        "List of disks passed contains disk that is offline.");
                }
            // Only status value 1 is accepted.
            if (drive.getStatus().getValue() != 1) {
                Trace.error(this, METHOD_NAME, Convert.bytesToString(drive.getWorldWideName()) +
                    ": does not have optimal status.");
                throw new ConfigMgmtException("volume.create.error.invalid.disk.status",
                        "List of disks passed contains disk that is not with optimal status.");
                }
            // typeOfDisks 0 means no drive type was requested; any other value must equal every
            // drive's type.
            if ((typeOfDisks != 0) &&
                (drive.getPhyDriveType().getValue() != typeOfDisks)) {
                Trace.error(this, METHOD_NAME, Convert.bytesToString(drive.getWorldWideName()) +
                    ": type mismatch " + drive.getPhyDriveType().getValue() +
                    " != " + typeOfDisks);
                throw new ConfigMgmtException("volume.create.error.invalid.disk.type",
                        "List of disks passed contains disk type mismatch.");
                }
            // Refs are stored in key order, so the list keeps the order the caller gave.
            driveRefs[i] = drive.getDriveRef();
        }

        DriveRefList driveRefList = new DriveRefList();
        driveRefList.setDriveRef(driveRefs);

        Trace.methodEnd(this, METHOD_NAME);
        return driveRefList;
    }
    
    private VolumeCandidate getCandidateFromDiskList(String listOfDisks,
        int raidLevel, int typeOfDisks, String myWwn, ObjectBundle bundle,
        StorageArray sa)
        throws ConfigMgmtException {
        
        String METHOD_NAME = "getCandidateFromDiskList";
        Trace.methodBegin(this, METHOD_NAME);
        VolumeCandidate vc = null;
        
        try {
            // The property is a comma-separated string of disk keys, split into one key string per
            // disk.
            String[] diskKeysAsStrings = Convert.commaStringToArray(listOfDisks);
            // Build up driveRefList 
            DriveRefList driveRefList = this.createDriveRefList(diskKeysAsStrings,
                bundle.getDrive(), typeOfDisks);

            //get the candidate, only if the disk list is valid
            CandidateSelectionTypeData candidateSelectionTypeData
                = new CandidateSelectionTypeData();
                // Selection type 2 sends the validated drive list along with the requested RAID
                // level and drive type.
                candidateSelectionTypeData.setCandidateSelectionType(
                new CandidateSelectionType(2));
                candidateSelectionTypeData.setDriveRefList(driveRefList);

            PhysicalDriveType physicalDriveType = new PhysicalDriveType(typeOfDisks);
            VolumeCandidateRequest volumeCandidateRequest
                = new VolumeCandidateRequest();
            volumeCandidateRequest.setCandidateSelectionType(
                candidateSelectionTypeData);
            volumeCandidateRequest.setRaidLevel(new RAIDLevel(raidLevel));
            volumeCandidateRequest.setPhyDriveType(physicalDriveType);

            VolumeCandidate[] volumeCandidates =
                getCandidateList(myWwn, sa, volumeCandidateRequest).getVolumeCandidate();

            // Picks the first candidate whose RAID level matches and whose drive refs have the
            // same count and are all in the requested set; asking for drives A, B and C accepts a
            // candidate on C, A, B but not one on A and B. With no match null is returned, which
            // createMetadataVolume reports as no volume candidates.
            if (volumeCandidates.length > 0) {
                // Use hashmap to avoid double for loop
                DriveRef[] drives = driveRefList.getDriveRef();
                // Populate a cheap hashmap of driveRefs.
                HashMap driveMap = new HashMap();
                int length = (drives != null) ? drives.length : 0;
                for (int i = 0; i < length; i++) {
                    driveMap.put(Convert.bytesToStringRaw(drives[i].getRefToken()),
                        drives[i]);
                }

                // not going to worry about multiple volume candidates for now
                for (int i = 0; i < volumeCandidates.length; i++) {
                    VolumeCandidate volumeCandidate = volumeCandidates[i];
                    if (volumeCandidate.getRaidLevel().getValue() == raidLevel) {
                        DriveRef [] dr =
                            volumeCandidate.getDriveRefList().getDriveRef();
                            if (dr.length == drives.length) {
                                // check all the driveRefs, all must match
                                boolean allFound = true;
                                for (int j = 0; j < dr.length; j++) {
                                    if (driveMap.get(Convert.bytesToStringRaw(
                                        dr[j].getRefToken())) == null) {
                                        allFound = false;
                                        break;
                                    }
                                }
                                if (allFound) {
                                    vc = volumeCandidate;
                                    break;
                                }
                            }
                    }
                }
            }
        } catch (ConfigMgmtException cme) {
            throw cme;
        } catch (Exception e) {
            throw new ConfigMgmtException(
                ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
                null, e.getMessage(), null, 100);
        }

        Trace.methodEnd(this, METHOD_NAME);
        return vc;
    }
    
    private VolumeCandidate getCandidateFromDiskCount(int numberOfDisks,
        int typeOfDisks, int raidLevel, String myWwn, StorageArray sa)
        throws ConfigMgmtException {
        
        String METHOD_NAME = "getCandidateFromDiskCount";
        Trace.methodBegin(this, METHOD_NAME);
        VolumeCandidate vc = null;
        
        try {
            CandidateSelectionTypeData candidateSelectionTypeData =
                new CandidateSelectionTypeData();
            // Selection type 3 asks by RAID level and drive type only; the loop below then takes
            // the first candidate with that RAID level and exactly numberOfDisks drives, or
            // returns null.
            candidateSelectionTypeData.setCandidateSelectionType(
                new CandidateSelectionType(3));

            PhysicalDriveType physicalDriveType = new PhysicalDriveType(typeOfDisks);
            VolumeCandidateRequest volumeCandidateRequest = new VolumeCandidateRequest();
                volumeCandidateRequest.setCandidateSelectionType(
                candidateSelectionTypeData);
                volumeCandidateRequest.setRaidLevel(new RAIDLevel(raidLevel));
                volumeCandidateRequest.setPhyDriveType(physicalDriveType);

            VolumeCandidate[] volumeCandidates =
                getCandidateList(myWwn, sa, volumeCandidateRequest).getVolumeCandidate();
                
            // not going to worry about multiple volume candidates for now
            for (int i = 0; i < volumeCandidates.length; i++) {
                VolumeCandidate volumeCandidate = volumeCandidates[i];
                if ((volumeCandidate.getRaidLevel().getValue() == raidLevel) &&
                    (volumeCandidate.getDriveCount() == numberOfDisks)) {
                    vc = volumeCandidate;
                    break;
                }
            }
        } catch (Exception e) {
            // Every exception from the query, including config errors raised by getCandidateList,
            // is rewrapped as an unexpected condition with the original message.
            throw new ConfigMgmtException(
                ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
                null, e.getMessage(), null, 100);
        }
        
        Trace.methodEnd(this, METHOD_NAME);

        return vc;
        }
    
    private VolumeCandidate getCandidateFromAnyVDisk(String myWwn,
        ObjectBundle bundle, StorageArray sa, Properties props)
        throws ConfigMgmtException {
        
        String METHOD_NAME = "getCandidateFromAnyVDisk";
        Trace.methodBegin(this, METHOD_NAME);
        VolumeCandidate vc = null;
        PhysicalDriveType physicalDriveType = null;

        try {
          // Attempt to allocate a RAID1 metadata volume out of existing logical raidsets.
          Trace.verbose(this, METHOD_NAME, "Checking for usable RAID1 VDisk");
          CandidateSelectionTypeData candidateSelectionTypeData =
              new CandidateSelectionTypeData();
          candidateSelectionTypeData.setCandidateSelectionType(
              new CandidateSelectionType(1));
          VolumeCandidateRequest volumeCandidateRequest =
              new VolumeCandidateRequest();

          volumeCandidateRequest.setCandidateSelectionType(
              candidateSelectionTypeData);
          // No drive type is set on these requests, so existing RAID 1, 3 and 5 candidates of any
          // drive type are considered.
          volumeCandidateRequest.setRaidLevel(new RAIDLevel(1));
          VolumeCandidate[] volumeCandidates = 
              getCandidateList(myWwn, sa, volumeCandidateRequest).getVolumeCandidate();
          
          // must exceed the minimum repset metadata volume size
          for (int i = 0; i < volumeCandidates.length; i++) {
              if (volumeCandidates[i].getUsableSize() >
                  MINIMUM_REPSET_METADATA_VOL_SIZE) {
                  vc = volumeCandidates[i];
                  break;
                  }
              }


          if (vc == null) {
              // Attempt RAID3 existing arrays
              Trace.verbose(this, METHOD_NAME, "Checking for usable RAID3 VDisk");
              // The same request object is reused with only the RAID level changed.
              volumeCandidateRequest.setRaidLevel(new RAIDLevel(3));
              volumeCandidates = 
                  getCandidateList(myWwn, sa, volumeCandidateRequest).getVolumeCandidate();
          
              // must exceed the minimum repset metadata volume size
              for (int i = 0; i < volumeCandidates.length; i++) {
                if (volumeCandidates[i].getUsableSize() >
                    MINIMUM_REPSET_METADATA_VOL_SIZE) {
                    vc = volumeCandidates[i];
                    break;
                    }
                }

              if (vc == null) {
                // Attempt RAID5 with existing arrays
                Trace.verbose(this, METHOD_NAME, "Checking for usable RAID5 VDisk");
                volumeCandidateRequest.setRaidLevel(new RAIDLevel(5));
                volumeCandidates = 
                    getCandidateList(myWwn, sa, volumeCandidateRequest).getVolumeCandidate();
                // must exceed the minimum repset metadata volume size
                for (int i = 0; i < volumeCandidates.length; i++) {
                  if (volumeCandidates[i].getUsableSize() >
                      MINIMUM_REPSET_METADATA_VOL_SIZE) {
                      vc = volumeCandidates[i];
                      break;
                      }
                  }
                    
                if (vc == null) {
                  // Attempt to  create a new raid1 disk array of two disks.
                  Trace.verbose(this, METHOD_NAME,
                      "Last chance... try a new RAID1 VDisk");
                  // Final fallback: a new two-drive RAID 1 candidate using the TYPE_OF_DISKS
                  // property, or 0 when it is absent; it may still return null.
                  vc = getCandidateFromDiskCount(
                      2,
                      getDiskType(props),
                      1,
                      myWwn,
                      sa);
                  }
                }
              }
            } catch (Exception e) {
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
                        null, e.getMessage(), null, 100);
            }

            Trace.methodEnd(this, METHOD_NAME);

            return vc;
            }
        private int getDiskType(Properties props) {

          // 0 is used when no disk type is given
          int typeOfDisks = 0;

          // TYPE_OF_DISKS
          java.lang.Object typeOfDisksProp = props.get(ModifyProps.TYPE_OF_DISKS);

          if (typeOfDisksProp != null) {
            // The value must be a String holding a decimal integer; it is then converted from the
            // profile drive type numbering by ProfileDataManager.
            typeOfDisks = (new Integer((String)typeOfDisksProp)).intValue();
            typeOfDisks =
                ProfileDataManager.convertProfileDriveTypeTo6130DriveType(
                    typeOfDisks);

            }
          return typeOfDisks;
        }

        private void createMetadataVolume(String myWwn,
            Properties props, ObjectBundle bundle, StorageArray sa)
            throws ConfigMgmtException {
        
            String METHOD_NAME = "createMetadataVolume";
            Trace.methodBegin(this, METHOD_NAME);
                
            VolumeCandidate volumeCandidate = null;

            try {
              // VIRTUAL_DISK
              java.lang.Object virtualDiskProp = props.get(ModifyProps.VIRTUAL_DISK);

              // A virtual disk name takes priority; the disk list, disk count and RAID level
              // properties are then ignored.
              if (virtualDiskProp != null) {
                String virtualDiskName = (String)virtualDiskProp;
                Trace.verbose(this, METHOD_NAME, "VIRTUAL_DISK property = " + virtualDiskName);

                if (virtualDiskName == null) {
                    throw new ConfigMgmtException("incorrect.method.parameter",
                        "Invalid virtual disk key.");
                  }

                volumeCandidate = getCandidateFromVDiskName(
                    virtualDiskName,
                    myWwn, bundle, sa);
              } else {
                // LIST_OF_DISKS
                java.lang.Object listOfDisksProp =
                    props.get(ModifyProps.LIST_OF_DISKS);

                // RAID_LEVEL
                java.lang.Object raidProp = props.get(ModifyProps.RAID_LEVEL);

                // A disk list needs RAID_LEVEL too, and the list is validated against the bundle's
                // drives before any candidate query.
                if (listOfDisksProp != null) {
                  String listOfDisksString = (String)listOfDisksProp;
                  Trace.verbose(this, METHOD_NAME, "LIST_OF_DISKS property = " + 
                      listOfDisksString);

                  if (raidProp == null) {
                    throw new ConfigMgmtException(
                        ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                        "missing RAID_LEVEL key");
                      }

                  // RAID_LEVEL must be stored as an Integer object; a String value raises
                  // ClassCastException here.
                  int raidLevel = ((Integer)raidProp).intValue();
                  Trace.verbose(this, METHOD_NAME, "RAID_LEVEL property = " + raidLevel);

                  volumeCandidate = getCandidateFromDiskList(
                      listOfDisksString,
                      raidLevel,
                      getDiskType(props),
                      myWwn,
                      bundle,
                      sa);
                    } else {
                      // NUMBER_OF_DISKS
                      java.lang.Object numberOfDisksProp =
                          props.get(ModifyProps.NUMBER_OF_DISKS);

                      // NUMBER_OF_DISKS must also be an Integer and is used only when neither a
                      // virtual disk nor a disk list was given.
                      if (numberOfDisksProp != null) {
                          int numberOfDisks = ((Integer)
                              numberOfDisksProp).intValue();
                          Trace.verbose(this, METHOD_NAME,
                              "NUMBER_OF_DISKS property = " + numberOfDisks);

                          if (raidProp == null) {
                            throw new ConfigMgmtException(
                                ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                                "missing RAID_LEVEL key");
                              }

                          int raidLevel = ((Integer)raidProp).intValue();
                          Trace.verbose(this, METHOD_NAME, "RAID_LEVEL property = " + raidLevel);


                          volumeCandidate = getCandidateFromDiskCount(
                              numberOfDisks,
                              getDiskType(props),
                              raidLevel,
                              myWwn,
                              sa); 
                            } else {
                              // No guidance whatsoever using properties
                              // going to take a wild stab at the most likely
                              // viable candidate.
                              Trace.verbose(this, METHOD_NAME, "No properties of " +
                                  "interest found, going with automatic selection.");
                              volumeCandidate=getCandidateFromAnyVDisk(
                                  myWwn, bundle, sa, props);
                              }
                          }
              }

              // Each selection path can end with no candidate; this turns that into an error
              // before any create command is sent.
              if (volumeCandidate == null) {
                // oops...couldn't find a suitable candidate.
                throw new ConfigMgmtException("error.no.volume.candidates",
                    "No replication set metadata volume candididates were found.");
              }
            
              // BEGIN CREATE
              CommandProcessor command = new CommandProcessor(myWwn);
              ReturnCode rc = new ReturnCode();
            
              // build descriptor
              MetadataVolCreationDescriptor metadataVolCreationDescriptor
                  = new MetadataVolCreationDescriptor();
            
              // The descriptor uses metadata volume type 1 and gives the controller 0 and
              // controller 1 volumes the labels "Replication Repository #1" and "#2".
              metadataVolCreationDescriptor.setMetadataVolType(
                  new MetadataVolType(1));
              UserAssignedLabel label0 = new UserAssignedLabel();
              label0.setValue(UnicodeTranslator.getBytes(
                  "Replication Repository #1"));
              metadataVolCreationDescriptor.setCtl0Label(label0);
              UserAssignedLabel label1 = new UserAssignedLabel();
              label1.setValue(UnicodeTranslator.getBytes(
                  "Replication Repository #2"));
              metadataVolCreationDescriptor.setCtl1Label(label1);

              metadataVolCreationDescriptor.setCandidate(volumeCandidate);
            
              // execute the command
              command.execute(105, 
                  metadataVolCreationDescriptor, rc, true);

              // Only 1 counts as success; otherwise the error code is the reason prefix followed
              // by ERROR_CODE_MIN plus the return value.
              if (rc.getValue() != 1) {
                Trace.error(this, METHOD_NAME, "createMetadataVolume() return code: " + rc.getValue());
                LogAPI.staticLog("PREMIUM_FEATURE_MODIFY_ERROR ",
                    new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
                throw new ConfigMgmtException(new StringBuffer().append(
                    ErrorDescriptor.ERROR_REASON_PREFIX).append(
                    OZErrorCode.ERROR_CODE_MIN +
                    rc.getValue()).toString(), // code
                        "modify error"); // message
                }
            
              LogAPI.staticLog("PREMIUM_FEATURE_MODIFY ", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
            } catch (RPCError rpc) {
              Trace.error(this, METHOD_NAME, "RPC error");
              LogAPI.staticLog("PREMIUM_FEATURE_COMM_ERROR",
                  new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
              throw new ConfigMgmtException(ErrorCode.ERROR_RPC.getKey(),
                  "RPC error");
            } catch (IOException io) {
              Trace.error(this, METHOD_NAME, "IO error");
              LogAPI.staticLog("PREMIUM_FEATURE_COMM_ERROR",
                  new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
              throw new ConfigMgmtException(
                  ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), "IO error");
            } finally {
                // this bundle is no longer valid
                ObjectBundleManager.getInstance().forceBundleReload(myWwn);
            }
        }
        
        private void activateReplicationSet(String myWwn, Properties props)
            throws ConfigMgmtException {
            
            String METHOD_NAME = "activateReplicationSet";
            Trace.methodBegin(this, METHOD_NAME);
            ObjectBundle bundle = null;
            StorageArray sa = null;
            try {
              bundle = ObjectBundleManager.getInstance().getObjectBundle(myWwn);
              sa = bundle.getSa();

              // Capability 13 must be present and enabled; otherwise nothing is created and a
              // license-disabled error is raised.
              if (!isReplicationSetLicensed(sa, 13)) {
                Trace.error(this, METHOD_NAME, "license disabled");
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_LICENSE_DISABLED.getKey(),
                    "license disabled"); // message
                }

              // create the replication set metadata volume
              createMetadataVolume(myWwn, props, bundle, sa);
              
              // BEGIN Activate The Mirror Roles aka Replication Sets
              ObjectBundleManager.getInstance().stopMonitoringThread(myWwn);
              // Command 106 is sent with no argument, and only after createMetadataVolume returned
              // without an exception. If 106 then fails, this code does not remove the metadata
              // volume already created.
              CommandProcessor command = new CommandProcessor(myWwn);
              ReturnCode rc = new ReturnCode();
              
              // execute the command
              command.execute(106, null, rc, true );
              Trace.verbose(this, METHOD_NAME, "activateMirroring() return code: " +
                  rc.getValue());
              // A non-1 return code logs a modify error event and throws with the reason prefix
              // plus ERROR_CODE_MIN plus the return value.
              if (rc.getValue() != 1) {
                Trace.error(this, METHOD_NAME, "activateMirroring() return code: " +
                rc.getValue());
                LogAPI.staticLog("PREMIUM_FEATURE_MODIFY_ERROR ", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
                throw new ConfigMgmtException(new StringBuffer().append(
                ErrorDescriptor.ERROR_REASON_PREFIX).append(
                OZErrorCode.ERROR_CODE_MIN +
                rc.getValue()).toString(), // code
                    "modify error"); // message
                }
                LogAPI.staticLog("PREMIUM_FEATURE_MODIFY ", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
                
            } catch (RPCError rpc) {
                Trace.error(this, METHOD_NAME, "RPC error");
                LogAPI.staticLog("PREMIUM_FEATURE_COMM_ERROR", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
                throw new ConfigMgmtException(ErrorCode.ERROR_RPC.
                getKey(), "RPC error");
            
            } catch (IOException io) {
                Trace.error(this, METHOD_NAME, "IO error");
                LogAPI.staticLog("PREMIUM_FEATURE_COMM_ERROR",
                    new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
                throw new ConfigMgmtException(
                ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.
                getKey(), "IO error");
            } finally {
                // this bundle is no longer valid
                ObjectBundleManager.getInstance().forceBundleReload(myWwn);
            }
            Trace.methodBegin(this, METHOD_NAME);

        }
    
        private void deactivateReplicationSet(String myWwn, Properties props)
          throws ConfigMgmtException {
          String METHOD_NAME = "deactivateRepset";
          Trace.methodBegin(this, METHOD_NAME);
          ObjectBundle bundle = null;
          StorageArray sa = null;
          try {
              bundle = ObjectBundleManager.getInstance().
                  getObjectBundle(myWwn);
              sa = bundle.getSa();

              // getRemoteMirroringActive
              if (!sa.getRemoteMirroringActive()) {
                // Deactivation is refused while the array reports remote mirroring as inactive,
                // before any command is sent.
                Trace.error(this, METHOD_NAME, "repset license not activated." );
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_REPSET_LICENSE_NOT_ACTIVATED.getKey(),
                    "repset license not activated");
                }
            
              // BEGIN Desctivate The Mirror Roles aka Replication Sets
              ObjectBundleManager.getInstance().stopMonitoringThread(myWwn);
              CommandProcessor command = new CommandProcessor(myWwn);
              ReturnCode rc = new ReturnCode();
              command = new CommandProcessor(myWwn);
              // execute the command
              command.execute(107, null,
                  rc, true );
              // Command 107 is sent with no argument; a non-1 return code logs a modify error
              // event and throws, and the finally block still forces a bundle reload.
              if (rc.getValue() != 1) {
                Trace.error(this, METHOD_NAME,
                    "deactivateMirroring() return code: " + rc.getValue());
                LogAPI.staticLog("PREMIUM_FEATURE_MODIFY_ERROR ", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
                throw new ConfigMgmtException(new StringBuffer().append(
                    ErrorDescriptor.ERROR_REASON_PREFIX).append(
                    OZErrorCode.ERROR_CODE_MIN +
                    rc.getValue()).toString(), // code
                        "license modify error"); // message
                }
              // END Deactivate Mirror Feature Key Configuration
                
              LogAPI.staticLog("PREMIUM_FEATURE_MODIFY ", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
            } catch (RPCError rpc) {
              Trace.error(this, METHOD_NAME, "RPC error");
              LogAPI.staticLog("PREMIUM_FEATURE_COMM_ERROR", new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
              throw new ConfigMgmtException(ErrorCode.ERROR_RPC.getKey(),
                  "RPC error");
            } catch (IOException io) {
              Trace.error(this, METHOD_NAME, "IO error");
              LogAPI.staticLog("PREMIUM_FEATURE_COMM_ERROR",
                  new String[] {ManageArrays.getArrayName(sa)}, new String[] {});
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                        "IO error");
            } finally {
                // this bundle is no longer valid
                ObjectBundleManager.getInstance().forceBundleReload(myWwn);
            }
            Trace.methodEnd(this, METHOD_NAME);

        }
}
