package com.sun.netstorage.mgmt.rrm.server.request;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * This class defines the default stub for a request to create a replication set for
 * a  pair of volumes
 *  (primary and secondary devices, pools and volumeIds, along with replication priority and modes).
 */
public class CreateReplicationSetRequest extends LocalRemoteRequest {

    /** Bytes per megabyte */
    public static final int BYTE_PER_MB = 1024*1024;

    /** Replication mode - SYNCHronous */
    public static final int SYNC  = 0x0003;

    /** Replication mode - ASYNCHronous */
    public static final int ASYNC = 0x0002;

    /** Replication priority - HIGH */
    public static final int HIGH               = 0x0040;

    /** Replication priority - MEDIUM */
    public static final int MEDIUM             = 0x0080;

    /** Replication priority - LOW */
    public static final int LOW                = 0x00C0;

    /**
     * BLOCK and SCOREBOARD are values for asyncQueuePolicy; SCOREBOARD has the same value as
     * ASYNC, so the two must not be mixed up across fields.
     */
    public static final int BLOCK             = 0x0001;

    public static final int SCOREBOARD        = 0x0002;


    /**
     * This constructor defines the default stub for a request to create a replication set for
     * a  pair of volumes for ASYNC mode(s)
     *  (primary and secondary devices, pools and volumeIds, along with replication priority and modes).
     * @param primaryDeviceId  device of primary
     * @param primaryVolumeKey  volume key of primary
     * @param primaryBitmapPoolName bitmap pool key of primary
     * @param primaryQueuePoolName async pool key of primary
     * @param secondaryDeviceId  device of secondary
     * @param secondaryVolumeKey volume key of secondary
     * @param secondaryBitmapPoolName bitmap pool key of secondary
     * @param secondaryQueuePoolName async pool key of secondary
     */

    public CreateReplicationSetRequest (
        String  primaryDeviceId,
        String  primaryVolumeKey,
        String  primaryBitmapPoolName,
        String  primaryQueuePoolName,
        String  secondaryDeviceId,
        String  secondaryVolumeKey,
        String  secondaryBitmapPoolName,
        String  secondaryQueuePoolName) {
        // The volume class is loaded lazily and cached in volumeClass; all three constructors
        // share this lookup.
        super(primaryVolumeKey, secondaryVolumeKey,volumeClass == null?
            (volumeClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume")):volumeClass);

        primary = new SetInfo(primaryDeviceId, primaryBitmapPoolName);
        secondary = new SetInfo(secondaryDeviceId, secondaryBitmapPoolName);

        // Queue pool names are set only when both are given; if either is null, both sides keep a
        // null queue pool.
        if ((null != primaryQueuePoolName) && (null != secondaryQueuePoolName)) {
            primary.setQPoolName(primaryQueuePoolName);
            secondary.setQPoolName(secondaryQueuePoolName);
        }

        // fill rest of properties with defaults
        replicatingMode = ASYNC;
        replicatingPriority = MEDIUM;
        autoSyncOn = true;
        inlinePITEnabled = false;
        syncPITEnabled = false;

        // Async defaults: block policy, no pending-block or time trigger, and a queue of 16 MB,
        // that is 16 * 1048576 = 16777216 bytes.
        asyncQueuePolicy = BLOCK;
        asyncQPendingBlocks = 0;
        asyncQTimeSecs = 0;
        // The multiplication is done in int; 16 MB fits, but a much larger multiplier would
        // overflow before the BigInteger is built.
        asyncQSizeBytes = BigInteger.valueOf(BYTE_PER_MB*16);
    }

    /**
     * This constructor defines the default stub for a request to create a replication set for
     * a  pair of volumes for SYNC mode(s)
     *  (primary and secondary devices, pools and volumeIds, along with replication priority and modes).
     * @param primaryDeviceId  device of primary
     * @param primaryVolumeKey  volume key of primary
     * @param primaryBitmapPoolName bitmap pool key of primary
     * @param secondaryDeviceId  device of secondary
     * @param secondaryVolumeKey volume key of secondary
     * @param secondaryBitmapPoolName bitmap pool key of secondary
     * @param replicatingPriority priority
     * @param autoSyncOn whether to trigger auto synchronization
     * @param inlinePITEnabled whether inline PIT is enabled
     * @param syncPITEnabled whether synchronous PIT is enabled
     */

    public CreateReplicationSetRequest (
        String  primaryDeviceId,
        String  primaryVolumeKey,
        String  primaryBitmapPoolName,
        String  secondaryDeviceId,
        String  secondaryVolumeKey,
        String  secondaryBitmapPoolName,
        int  replicatingPriority,
        boolean autoSyncOn,
        boolean inlinePITEnabled,
        boolean syncPITEnabled
        ) {
        super(primaryVolumeKey, secondaryVolumeKey,volumeClass == null?
            (volumeClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume")):volumeClass);
        primary = new SetInfo(primaryDeviceId, primaryBitmapPoolName);
        secondary = new SetInfo(secondaryDeviceId, secondaryBitmapPoolName);
        // In sync mode the async queue fields stay at Java defaults: policy 0, zero time and
        // blocks, and a null size.
        replicatingMode = SYNC;
        this.replicatingPriority = replicatingPriority;
        this.autoSyncOn = autoSyncOn;
        this.inlinePITEnabled = inlinePITEnabled;
        this.syncPITEnabled = syncPITEnabled;
    }

    public CreateReplicationSetRequest (
        String  primaryDeviceId,
        String  primaryVolumeKey,
        String  primaryBitmapPoolName,
        String  primaryQueuePoolName,
        String  secondaryDeviceId,
        String  secondaryVolumeKey,
        String  secondaryBitmapPoolName,
        String  secondaryQueuePoolName,
        int  replicatingPriority,
        boolean autoSyncOn,
        boolean inlinePITEnabled,
        boolean syncPITEnabled,
        BigInteger asyncQSizeBytes,
        long asyncQTimeSecs,
        long asyncQPendingBlocks,
        int asyncQueuePolicy,
        String galVolumeId) {
        // The primary volume key becomes the local key and the secondary volume key the remote
        // key; see getPrimaryVolumeKey and getSecondaryVolumeKey.
        super(primaryVolumeKey, secondaryVolumeKey,volumeClass == null?
            (volumeClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume")):volumeClass);

        primary = new SetInfo(primaryDeviceId, primaryBitmapPoolName);
        secondary = new SetInfo(secondaryDeviceId, secondaryBitmapPoolName);
        // Unlike the short async constructor, pool names are set even when null, so one side can
        // have a pool while the other has none.
        primary.setQPoolName(primaryQueuePoolName);
        secondary.setQPoolName(secondaryQueuePoolName);
        replicatingMode = ASYNC;
        this.replicatingPriority = replicatingPriority;
        this.autoSyncOn = autoSyncOn;
        this.inlinePITEnabled = inlinePITEnabled;
        this.syncPITEnabled = syncPITEnabled;
     // set async specific props.
        this.asyncQueuePolicy = asyncQueuePolicy;
        this.asyncQPendingBlocks = asyncQPendingBlocks;
        this.asyncQTimeSecs = asyncQTimeSecs;
        this.asyncQSizeBytes = asyncQSizeBytes;
        this.galVolumeId = galVolumeId;
    }

    public SetInfo getPrimary() {
        return primary;
    }

    public SetInfo getSecondary() {
        return secondary;
    }

    public int getReplicatingMode() {
        return replicatingMode;
    }

    public void setReplicatingMode(int mode) {
        this.replicatingMode = mode;
    }

    public int getReplicatingPriority() {
        return replicatingPriority;
    }

    public void setReplicatingPriority(int priority) {
        this.replicatingPriority = priority;
    }

    public boolean isAutoSyncOn() {
        return autoSyncOn;
    }

    public void setAutoSyncOn(boolean on) {
        this.autoSyncOn = on;
    }

    public boolean isInlinePITEnabled() {
        return inlinePITEnabled;
    }

    public void setInlinePITEnabled(boolean enabled) {
        this.inlinePITEnabled = enabled;
    }

    public boolean isSyncPITEnabled() {
        return syncPITEnabled;
    }

    public void setSyncPITEnabled(boolean enabled) {
        this.syncPITEnabled = enabled;
    }

    public BigInteger getAsyncQSizeBytes() {
        return asyncQSizeBytes;
    }

    public void setAsyncQSizeBytes(BigInteger size) {
        this.asyncQSizeBytes = size;
    }

    public long getAsyncQTimeSecs() {
        return asyncQTimeSecs;
    }

    public void setAsyncQTimeSecs(long time) {
        this.asyncQTimeSecs = time;
    }

    public int getAsyncQueuePolicy(){
        return asyncQueuePolicy;
    }

    public void setAsyncQueuePolicy(int qPolicy){
        this.asyncQueuePolicy = qPolicy;
    }

    public long getAsyncQPendingBlocks(){
        return asyncQPendingBlocks;
    }

    public void setAsyncQPendingBlocks(long qPend){
        this.asyncQPendingBlocks = qPend;
    }

    public boolean isCreateNewGroup() {
        return createNewGroup;
    }

    public void setCreateNewGroup(boolean createNewGroup) {
        this.createNewGroup = createNewGroup;
    }

    public String getGalVolumeId(){
        return galVolumeId;
    }

    public void setGalVolumeId(String galVolumeId){
        this.galVolumeId = galVolumeId;
    }

    /**
     * @return Returns the primary volume key
     */
    public String getPrimaryVolumeKey() {
        return getKey();
    }

    /**
     * @return Returns the secondary volume key
     */
    public String getSecondaryVolumeKey() {
        return getRemoteKey();
    }

    /**
     * Creating a set touches both devices, so the request applies remotely, needs assembly and
     * needs a target.
     */
    public boolean applyToRemote()    { return true; }
    public boolean requiresAssembly() { return true; }
    public boolean requiresTarget()   { return true; }


    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("*****  PRIMARY SET ATTRIBUTES *****:  ");
        sb.append (getPrimary().toString());
        sb.append("*****  SECONDARY SET ATTRIBUTES *****:  ");
        sb.append (getSecondary().toString());

        // asyncQPendingBlocks and createNewGroup are not printed.
        sb.append(";replicatingMode=").append(this.replicatingMode);
        sb.append(";autoSyncOn=").append(this.autoSyncOn);
        sb.append(";inlinePITEnabled=").append(this.inlinePITEnabled);
        sb.append(";syncPITEnabled=").append(this.syncPITEnabled);
        sb.append(";replicatingPriority=").append(this.replicatingPriority);
        sb.append(";asyncQueuePolicy=").append(this.asyncQueuePolicy);
        sb.append(";asyncQSizeBytes=").append(this.asyncQSizeBytes);
        sb.append(";asyncQTimeSecs=").append(this.asyncQTimeSecs);
        sb.append(";galVolumeId=").append(this.galVolumeId);
        return sb.toString();
    }

    private static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    static Class volumeClass = null;

    private SetInfo primary;
    private SetInfo secondary;

    private int replicatingMode;

    private int replicatingPriority;

    private boolean autoSyncOn;

    private boolean inlinePITEnabled;

    private boolean syncPITEnabled;

    private BigInteger asyncQSizeBytes;

    private long asyncQTimeSecs;

    private long asyncQPendingBlocks;

    private int asyncQueuePolicy;

    private boolean createNewGroup;

    private String galVolumeId;


    /**
     * Per-side settings; as an inner non-static class, each SetInfo holds a reference to its
     * enclosing request, so serialising a SetInfo also pulls in the request.
     */
    public class SetInfo  implements Serializable {

        public SetInfo(String deviceId, String bitmapPoolName)
        {
           this.deviceId = deviceId;
           this.bitmapPoolName = bitmapPoolName;
        }
        public String toString()
        {
           StringBuffer sb = new StringBuffer();
           sb.append(";deviceId=").append(this.deviceId);
           sb.append(";bitmapPoolName=").append(this.bitmapPoolName);
           sb.append(";queuePoolName=").append(this.queuePoolName);
           // setIndex is a primitive int, so it reads 0 until it is set.
           sb.append(";setIndex=").append(String.valueOf(this.setIndex));
           sb.append(";groupId=").append(this.groupId);
           sb.append(";groupName=").append(this.groupName);
           sb.append(";groupDescription=").append(this.groupDesc);
           return sb.toString();

        }
        public String getDeviceId() {
            return deviceId;
        }

        public String getBitmapPoolName() {
            return bitmapPoolName;
        }

        public String getVolumeId() {
            return volId;
        }

        public void setVolumeId(String volId) {
            this.volId = volId;
        }

        public String getQPoolName() {
            return queuePoolName;
        }

        public void setQPoolName(String queuePoolName) {
            this.queuePoolName = queuePoolName;
        }

        public int getSetIndex() {
            return setIndex;
        }

        /**
         * Sets the set index of the volume.
         *
         * @param setIndex set index of the volume
         */

        public void setSetIndex(int setIndex) {
            this.setIndex = setIndex;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupDesc() {
            return groupDesc;
        }

        public void setGroupDesc(String groupDesc) {
            this.groupDesc = groupDesc;
        }

        protected String deviceId;

        protected String volId;

        protected String bitmapPoolName;

        protected String queuePoolName;

        protected int setIndex;

        protected String groupId;
        protected String groupName;
        protected String groupDesc;
    }

}   // End class CreateReplicationSetRequest
