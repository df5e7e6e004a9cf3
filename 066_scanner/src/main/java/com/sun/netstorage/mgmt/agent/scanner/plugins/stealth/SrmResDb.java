/*
 * Wraps a native resource database reached over JNI through a long handle that create() returns in
 * the constructor. Each public add method traces its record and passes it, with the handle, to a
 * private native method of the same name, returning the native result string. Records are built
 * from the key, volume-type and delimiter constants declared here. destroy() frees the native
 * object and zeroes the handle, after which print returns null and resolveDatabase and serialize
 * do nothing; finalize also calls destroy. Callers construct, add records, print, resolve or
 * serialize, then destroy.
 */
package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

/**
 * Java interface class which talks over JNI to a native peer object that contains a
 * resource database.
 */
public class SrmResDb {

    //Static variables
    protected static ESMTracer tracer = new ESMTracer(
                    "com.sun.netstorage.mgmt.agent.scanner.plugins.stealth.SrmResDb");

    /**
     * Keys used in the records passed to the native database
     */


    public static final String KEY_TYPE = "Type";

    /**
     * The key strings, not the constant names, are what the native database receives, and the two
     * do not always match: KEY_SIGNATURE is "Sign" and KEY_SPARE_BLOCK_COUNT is "Sbc". Search by
     * the string value when following a record through the native side.
     */
    public static final String KEY_HOSTNAME = "HostName";



     /**
      * Unit suffixes such as MB here or KB below are part of the key text itself, so a key must be
      * used exactly as spelled.
      */
     public static final String KEY_RAM = "RAMMB";



     public static final String KEY_SWAP = "SwapMB";



     public static final String KEY_ADDRSPACE = "AddrSpaceMB";



     public static final String KEY_CAPACITY = "CapacityKB";



     public static final String KEY_FREESPACE = "FreeSpaceKB";



     public static final String KEY_PROCESSOR_COUNT = "ProcCount";



     public static final String KEY_PROCESSOR_SPEED = "ProcSpeedMHz";



     public static final String KEY_CPUINFO = "CPUInfo";



     public static final String KEY_HWINFO = "HWInfo";



     public static final String KEY_OS = "OS";



     public static final String KEY_OSINFO = "OSInfo";



     public static final String KEY_OSPLATFORM = "OSPlatform";



     public static final String KEY_MGMT_URL = "MgmtURL";



     public static final String KEY_DISP_MGMT_URL = "DisplayMgmtURL";



     public static final String KEY_NODE_TYPE = "NodeType";



     public static final String KEY_HOST_ID = "HostId";



     public static final String KEY_IP_ADDR = "IPAddr";



     public static final String KEY_NODE_ID = "NodeId";



     public static final String KEY_DISK = "Disk";



     public static final String KEY_MOUNT_POINT = "MountPoint";



     public static final String KEY_FILE_SYSTEM = "FileSystem";



     public static final String KEY_VOLUME = "Volume";



     public static final String KEY_VOLUME_GROUP = "VolumeGroup";



     public static final String KEY_VOLUME_MGR = "VolumeManager";



     public static final String KEY_VIRTUAL_SERVER = "VirtualServer";



     public static final String KEY_DISK_CHUNK = "DiskChunk";



     public static final String KEY_STATE = "State";



     public static final String KEY_SYSTEM = "System";



     public static final String KEY_ID = "Id";



     public static final String KEY_PUBLIC_ID = "PubId";



     public static final String KEY_NAME = "Name";



     public static final String KEY_MAKE = "Make";



     public static final String KEY_MODEL = "Model";



     public static final String KEY_REVISION = "Revision";



     public static final String KEY_SERIAL_NUMBER = "SerialNum";



     public static final String KEY_DISK_TYPE = "DiskType";



     public static final String KEY_SECTOR_SIZE = "SectorSize";



     public static final String KEY_SECTOR_START = "SectorStart";



     public static final String KEY_SECTOR_FREE = "SectorFree";



     public static final String KEY_FACTORY_DEFECTS = "FactoryDefect";



     public static final String KEY_GROWN_DEFECTS = "GrownDefect";



     public static final String KEY_RPM = "RPM";



     public static final String KEY_SIGNATURE = "Sign";



     public static final String KEY_STATUS = "Status";



     public static final String KEY_STATUS_DESC = "StatusDesc";



     public static final String KEY_AWRE_FLAG  = "AWRE";



     public static final String KEY_VERSION = "Version";



     public static final String KEY_SPARE_BLOCK_COUNT = "Sbc";



     public static final String KEY_ID_TYPE = "IdType";



     public static final String KEY_ID_VALUE = "IdValue";



     public static final String KEY_ADDR_BUS = "AddrBus";



     public static final String KEY_ADDR_TARGET = "AddrTarget";



     public static final String KEY_ADDR_ID = "AddrId";



     public static final String KEY_ADDR_LUN = "AddrLUN";



     public static final String KEY_LLT_ID = "LLTId";


     public static final String KEY_SHARE_NAME = "ShareName";



     public static final String KEY_SHARE_PATH = "SharePath";



     public static final String KEY_SHARE_FS_TYPE = "ShareFsType";



     public static final String KEY_SHARE_FLAGS = "ShareFlags";



     public static final String KEY_SHARE_USER = "ShareUser";



     public static final String KEY_DOMAIN = "Domain";



     public static final String KEY_SHARE_DESC = "ShareDesc";



     public static final String KEY_VOLUME_ID = "VolumeId";



     public static final String KEY_VOLUME_COUNT = "VolumeCount";



     public static final String KEY_DISK_COUNT = "DiskCount";



     public static final String KEY_DISK_CHUNK_COUNT = "DiskChunkCount";



     public static final String KEY_VOLUME_TYPE = "VolumeType";



     public static final String KEY_VOLUME_TYPE_DESC = "VolumeTypeDesc";



     public static final String KEY_HIERARCHY_TYPE = "HierType";



     public static final String KEY_VOLUME_DESC = "VolumeDesc";



     public static final String KEY_VENDOR = "Vendor";



     public static final String KEY_VENDOR_VERSION = "VendorVer";



     public static final String KEY_MOUNT_POINT_NAME = "MountPointName";



     public static final String KEY_MOUNT_TYPE = "MountType";



     public static final String KEY_MOUNT_SYSTEM = "MountToSystem";



     public static final String KEY_MOUNT_ATSTARTUP = "MountAtStartup";



     public static final String KEY_MOUNT_LOCATION = "MountLocation";



     public static final String KEY_FS_TYPE = "FSType";



     public static final String KEY_IS_CLUSTER = "IsCluster";



     public static final String KEY_CLUSTER_NAME = "ClusterName";



     public static final String KEY_CLUSTER_VERSION = "ClusterVersion";



     public static final String KEY_CLUSTER_STATE = "ClusterState";



     public static final String KEY_MEMBER_LIST = "MemberList";



     public static final String KEY_MEMBER_COUNT = "MemberCount";



     public static final String KEY_MEMBER = "Member";



     public static final String KEY_ALIAS_SOURCE = "AliasSource";



     public static final String KEY_CLUSTER_ALIAS = "ClusterAlias";



     public static final String KEY_SERVICE_GROUP = "ServiceGroup";



     public static final String KEY_RESOURCE_COUNT = "ResourceCount";



     public static final String KEY_CHILD_SERVICE_GROUP = "ChildServiceGroup";



     public static final String KEY_VOLUME_MGR_NAME = "VolumeMgrName";



     public static final String KEY_VOLUME_MGR_VERSION = "VolumeMgrVersion";



     public static final String KEY_CLUSTER_CHECKSUM = "ClusterChecksum";



     public static final String KEY_CLUSTER_STATE_PID = "ClusterStatePid";



     public static final String KEY_FILE_SYSTEM_LOCATION = "FileSystemLocation";



     public static final String KEY_DB_VERSION_KEYNAME = "SrmResourceDbVersion";

     /**
     *  Additional keys for this implementation
     */
    public static final String KEY_START = "Start";



     public static final String KEY_LENGTH = "Length";



     public static final String KEY_COMPRESSED = "Pack";



     public static final String KEY_ENCRYPTED = "Encrypt";



     public static final String KEY_FILE_COUNT = "FileCnt";



     public static final String KEY_MAX_FILE_COUNT = "MaxFileCnt";



     public static final String KEY_MAX_FILE_SIZE = "MaxFileSz";



     public static final String KEY_READONLY = "ReadOnly";



     public static final String KEY_MOUNT_OPTIONS = "MountOptions";



     public static final String KEY_SHARE = "Share";



     public static final String KEY_PORT = "Port";



     public static final String KEY_SERVICE_GROUP_COUNT = "SGCount";



     public static final String KEY_ERROR = "Error";



     public static final String KEY_ERROR_DESC = "ErrorDesc";



     public static final String KEY_ERROR_CODE = "Ecode";



     public static final String KEY_ERROR_SEVERITY = "Sev";



     public static final String KEY_ERROR_TYPE = "Etype";


     
     public static final String KEY_ERROR_CLASS = "Eclass";


     
     public static final String KEY_ERROR_FUNC = "Efunc";

     public static final String KEY_THIS_IS_ME = "TIM";


     public static final String KEY_FILENAME = "FileName";



     public static final String KEY_OLSYSTEM = "OSystem";



     public static final String KEY_LOCAL_ID = "LId";



     public static final String KEY_SUB_VOLUME_COUNT = "SubVolumeCount";



     public static final String KEY_USEDSPACE = "UsedSpaceKB";



     public static final String KEY_RESERVED_SPACE = "ReservedSpaceKB";



     /**
     * Primary and secondary identifier keys
     */
    public static final String KEY_PRIMARY_ID = "PrimaryId";


     /**
      * Paired with KEY_PRIMARY_ID above, giving two separate identifier keys.
      */
     public static final String KEY_SECONDARY_ID = "SecondaryId";
     // END Keys

    //Constants internal to this implementation
    /**
     * Strings for volume type
     */
    public static final String RAID_MIRROR = "101";


     /**
      * The volume-type codes are Strings, not numbers: 100, 101, 105 and 110 on one side, 2000 to
      * 2004 on the other, and the plain layouts 1 to 3 below. Compare them with equals, since ==
      * only compares references.
      */
     public static final String RAID_TRANS = "2001";


     public static final String RAID_STRIPE = "100";


     public static final String RAID_SOFT_PART = "2002";


     public static final String RAID5 = "105";


     public static final String RAID_MIR_STRIPE = "110";


     public static final String RAID_SUBMIRROR = "2003";


     public static final String RAID_LOGGING = "2004";


     public static final String RAID_OTHER = "2000";


     public static final String SIMPLE = "1";


     public static final String SPANNING = "2";


     public static final String CONCAT = "3";
     //end types

    /**
     * Marker for swap filesystem
     */

    public static final String SWAP = "1000";
     //end marker

    /**
     * Helpers to prevent littering code with literals
     */

    public static final String QUOTE = "\"";



     /**
      * Kept as constants so record builders use the same single-character separators as every
      * other caller.
      */
     public static final String TOKEN_DELIMITER = ",";


     public static final String TUPLE_DELIMITER = ";";
        // end helpers

    //id number of native peer object
    private long peerObj;

    //for tracing purposes

    private String assetName = null;

    /**
     * Like assetName, this is read only by traceCommand and never reaches the native database.
     */
    private String jobID = null;

    /**
     * Null asset or job names become "UNKNOWN" so trace lines never print "null". The native peer
     * is created last, so a finished constructor always holds a handle from create().
     */
    public SrmResDb(String asset, String job) {
        if (null == asset) {
            assetName = "UNKNOWN";
        } else {
            assetName = asset;
        }
        if (null == job) {
            jobID = "UNKNOWN";
        } else {
            jobID = job;
        }
        // Every later native call passes this handle back; a value of zero is treated by destroy,
        // print, resolveDatabase and serialize as "already destroyed".
        peerObj = create();
    }
    /**
     * Both trace names come out as "UNKNOWN".
     */
    public SrmResDb() {
        this(null, null);
    }

    /**
     * Add an alias
     * @param record
     * @return the result from the native database
     */
    public String addAlias(String record) {
        // The record is traced before the native call, so it shows up in the log even if the
        // native add then fails.
        traceCommand("addAlias", record);
        return addAlias(peerObj, record);
    }
    
    /**
     * Each native method takes the handle as an explicit argument, so the native side finds its
     * object from this long value.
     */
    private native String addAlias(long peer, String record);

    /**
     * Add a computer
     * @param record
     * @return the result from the native database
     */
    public String addComputer(String record) {
        traceCommand("addComputer", record);
        return addComputer(peerObj, record);
    }
    private native String addComputer(long peer, String record);

    /**
     * Add a disk
     * @param record
     * @return the result from the native database
     */
    public String addDisk(String record) {
        traceCommand("addDisk", record);
        return addDisk(peerObj, record);
    }
    private native String addDisk(long peer, String record);

    /**
     * Add a disk chunk
     * @param record
     * @return the result from the native database
     */
    public String addDiskChunk(String record) {
        traceCommand("addDiskChunk", record);
        return addDiskChunk(peerObj, record);
    }
    private native String addDiskChunk(long peer, String record);

    /**
     * Add a file system
     * @param record
     * @return the result from the native database
     */
    public String addFileSystem(String record) {
        traceCommand("addFileSystem", record);
        return addFileSystem(peerObj, record);
    }
    private native String addFileSystem(long peer, String record);

    /**
     * Add a mount point
     * @param record
     * @return the result from the native database
     */
    public String addMountpoint(String record) {
        traceCommand("addMountpoint", record);
        return addMountpoint(peerObj, record);
    }
    private native String addMountpoint(long peer, String record);

    /**
     * Add a share
     * @param record
     * @return the result from the native database
     */
    public String addShare(String record) {
        traceCommand("addShare", record);
        return addShare(peerObj, record);
    }
    private native String addShare(long peer, String record);

    /**
     * Add a volume
     * @param record
     * @return the result from the native database
     */
    public String addVolume(String record) {
        traceCommand("addVolume", record);
        return addVolume(peerObj, record);
    }
    private native String addVolume(long peer, String record);

    /**
     * Add a volume group
     * @param record
     * @return the result from the native database
     */
    public String addVolumeGroup(String record) {
        traceCommand("addVolumeGroup", record);
        return addVolumeGroup(peerObj, record);
    }
    private native String addVolumeGroup(long peer, String record);

    /**
     * Add volume manager information
     * @param record
     * @return the result from the native database
     */
    public String addVolumeManagerInfo(String record) {
        traceCommand("addVolumeManagerInfo", record);
        return addVolumeManagerInfo(peerObj, record);
    }
    private native String addVolumeManagerInfo(long peer, String record);

    /**
     * Create the peer object
     * @return the id of the peer object
     */
    private native long create();

    /**
     * Destroy the peer object
     */
    public synchronized void destroy() {
        // The zero check makes destroy safe to call twice, for example once by the caller and once
        // from finalize; only the first call frees the native peer.
        if (0 != peerObj) {
            destroy(peerObj);
            // Zeroing the handle after freeing is what makes the later zero checks in print,
            // resolveDatabase and serialize skip the native call.
            peerObj = 0;
        }
    }
    /**
     * Private native release of the peer; the public destroy above is the only caller and runs it
     * under the same object lock.
     */
    private synchronized native void destroy(long peer);

    /**
     * Print the database contents
     * @return the report, or null if the peer object was destroyed
     */
    public String print() {
        // After destroy this returns null instead of calling native code; StealthPlugIn's report
        // handling treats a null report the same as an empty one.
        if (0 != peerObj) {
            return print(peerObj);
        }
        return null;
    }
    private native String print(long peerObj); 

    /**
     * Runs the native resolve step on the database's contents; it has no return value and does
     * nothing once the handle is zero.
     */
    public void resolveDatabase() {
        if (0 != peerObj) {
            resolveDatabase(peerObj);
        }
    }

    private native void resolveDatabase(long peer);

    /**
     * Same guard as resolveDatabase: the native serialize runs only while the peer exists.
     */
    public void serialize() {
        if (0 != peerObj) {
            serialize(peerObj);
        }
    }

    private native void serialize(long peer);

    /**
     * Releases the native peer of an instance that was never destroyed explicitly; after an
     * explicit destroy the zero check makes this a no-op.
     */
    protected void finalize() {
        destroy();
    }

    /**
* Trace the commands and their arguments
* @param cmd what command
* @param arg what argument
*/
    private void traceCommand(String cmd, String arg) {
        // The message is built only when finest tracing is on, so ordinary runs skip concatenating
        // large records.
        if (tracer.isFinest()) {
            // For job "J1", asset "hostA", command addDisk and record R, this yields "ResDb Insert
            // Command (for Job) : J1", a newline, then "hostA - addDisk : R" and a final newline.
            StringBuffer sb = new StringBuffer()
                            .append("ResDb Insert Command (for Job) : ")
                            .append(jobID).append("\n")
                            .append(assetName).append(" - ").append(cmd)
                            .append(" : ").append(arg).append("\n");
            tracer.finestESM(this, sb.toString());
        }
    }
    //end of interface
}
