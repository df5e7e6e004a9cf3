package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

/**
 * Base for remote collectors; subclasses supply collectRemoteInfo and share the ID builder and the
 * constants below.
 */
public abstract class Collector {

    /**
     * Our tracer object
     */
    protected static ESMTracer tracer =
        new ESMTracer("com.sun.netstorage.mgmt.agent.scanner.plugins.stealth.Collector");

    /**
     * Static instance of StealthUtility
     */
    protected static StealthUtility su = new StealthUtility();

    /*
     * Various commonly used strings
     */
    protected static final String STRING_FRAGMENT_NEW_LINE = "\n";

    /*
     * Volume manager package names, display names and IDs
     */
    protected static String SVM_PKG_NAME_1 = "SUNWmd";
    /**
     * Both SVM package names are kept because either one may be what the remote pkginfo output
     * reports.
     */
    protected static String SVM_PKG_NAME_2 = "SUNWmdr";

    protected static String SVM_NAME = "SUN Volume Manager";
    /**
     * The volume manager IDs and disk types are strings, not ints, because they go straight into
     * text fields and IDs.
     */
    protected static String SVM_ID = "0";
    protected static String VXVM_PKG_NAME = "VRTSvxvm";
    protected static String VXVM_NAME = "VERITAS Volume Manager";
    protected static String VXVM_ID = "1";
    // Corresponding 'disk types'
    protected static String DISKTYPE_UNKNOWN = "0";
    protected static String DISKTYPE_IDE = "1";
    protected static String DISKTYPE_SCSI = "2";
    protected static String DISKTYPE_FC = "3";
    protected static String DISKTYPE_SSA = "4";
    protected static String DISKTYPE_SERIAL = "5";
    protected static String DISKTYPE_OTHER = "6";

    /*
     * ESM ID related items
     */
    protected static final String ESM_ID_DELIMITER = "~";
    /**
     * Changing the version or the delimiter changes every generated ID, so IDs written before and
     * after will no longer match.
     */
    protected static final String ESM_ID_VERSION = "1";
    protected static final String ESM_ID_UNKNOWN = "unknown";
    protected static final String ESM_ID_ASSIGNED = "assigned";

    // ID types ...
    protected static final String ESM_ID_CUSTOM = "custom";
    protected static final String ESM_ID_ELEMENT_TYPE_HOST = "host";
    protected static final String ESM_ID_IDTYPE_HOSTID = "hostid";

    protected static final String ESM_ID_ELEMENT_TYPE_DISK = "disk";
    protected static final String ESM_ID_ELEMENT_TYPE_FILESYSTEM
        = "Filesystem";
    protected static final String ESM_ID_ELEMENT_TYPE_DISKCHUNK
        = "DiskChunk";
    protected static final String ESM_ID_ELEMENT_TYPE_VOLUME
        = "Volume";

    // The names used when generating IDs for filesystems on volumes ...
    protected static final String ESM_ID_MODEL_SAMFS = "sam-qfs";
    protected static final String ESM_ID_MODEL_SLVM = "slvm";
    protected static final String ESM_ID_MODEL_VXVM = "vxvm";
    protected static final String ESM_ID_VENDOR_VERITAS = "veritas";

    //the ESM 'known tag' file name value
    protected static final String ESM_TAG_FILE = ".esm_fs_tag";

    // Parameters
    protected String hostName = null;
    protected String userName = null;
    protected String password = null;
    protected String netProtocol = null;
    protected String privUserName = null;
    protected String privPassword = null;
    protected String targetOS = null;
    protected SrmResDb rdb = null;

    /*
     * Our collection method
     */
    protected abstract ESMResult collectRemoteInfo() throws ESMException;

    /**
     * Method to generate an ESM ID from the given arguments
     *
     * @param IDType What kind of ID it is - for instance, filesystem
     * @param softwareModel The software model/driver
     * @param softwareVendor The software vendor
     * @param modelSpecificId An ID specific to the software
     * @param containedIn The ID of the container that houses the thing
     * identified by this ID.
     *
     * @return The string representing the ESM ID
     */
    protected StringBuffer generateEsmId(String IDType,
                                         String softwareModel,
                                         String softwareVendor,
                                         String modelSpecificId,
                                         String containedIn) {
        // Only the model and vendor get a default; IDType, modelSpecificId and containedIn are
        // appended as given, so a null among them shows up as the text "null".
        tracer.entering(this);

        // check what needs to be valued ...
        if (0 == softwareModel.length()) {
            softwareModel = ESM_ID_UNKNOWN;
        }

        if (0 == softwareVendor.length()) {
            softwareVendor = ESM_ID_UNKNOWN;
        }

        // Create our returnable buffer
        StringBuffer id = new StringBuffer();

        /*
         * Format is:
         * + string to indicate the version of the naming scheme "~"
         * + string indicating what the ID is for: "~"
         * + string indicating the software element/driver/model "~"
         * + string indicating the software vendor "~"
         * + Model/driver specific string "~"
         * + Container in string
         */
        id.append(ESM_ID_VERSION + ESM_ID_DELIMITER + IDType);
        // Example: ("disk", "", "veritas", "c0t0d0", "h1") gives
        // "1~disk~unknown~veritas~c0t0d0~h1". Any part that itself holds "~" makes the ID
        // ambiguous to split.
        id.append(ESM_ID_DELIMITER + softwareModel + ESM_ID_DELIMITER);
        id.append(softwareVendor + ESM_ID_DELIMITER + modelSpecificId);
        id.append(ESM_ID_DELIMITER + containedIn);

        tracer.exiting(this);
        // A new buffer is built on every call, so callers may append to it freely.
        return id;
    }
}
