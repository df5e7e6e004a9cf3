package com.sun.netstorage.mgmt.rrm.data.views;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

/**
 * Value object for one replication set, seen from its primary and its secondary side. Almost every
 * attribute comes in a primary and a secondary form, and either side may be unfilled. Which sides
 * are present is read only from the two set keys, through merged, primaryOnly and secondaryOnly.
 * Unset int and long fields read as 0, unset booleans as false, and unset object fields as null,
 * so 0 here cannot be told apart from "never set".
 */
public class SetVO implements Serializable {
   /**
     * Primary Device ID.
     */
    private String primaryDeviceId;
    /**
     * Primary Volume Layer Key.
     */
    private String primaryVolumeKey;
    /**
     * Secondary Volume Layer Key.
     */
    private String secondaryVolumeKey;
    /**
     * Primary Set Layer Key.
     */
    private String primarySetKey;
    /**
     * Secondary Set Layer Key.
     */
    private String secondarySetKey;
    /**
     * Primary Local VolumeId.
     */
    private String primaryLocalVolumeId;
    /**
     * Primary Remote VolumeId.
     */
    private String primaryRemoteVolumeId;
    /**
     * Primary Device Name.
     */
    private String primaryDeviceName;
    /**
     * Primary Device IPAddress.
     */
    private String primaryDeviceIP;
    /**
     * Primary Volume ID.
     */
    private String primaryVolumeId;
    /**
     * Primary Volume Name.
     */
    private String primaryVolumeName;
    /**
     * Primary Volume Group Id.
     */
    private String primaryGroupId;
    /**
     * Primary Volume Group Name.
     */
    private String primaryGroupName;
    /**
     * Primary Group Key.
     */
    private String primaryGroupKey;
    /**
     * Primary Set Index.
     */
    private int primarySetIndex;
    /**
     * Secondary Device ID.
     */
    private String secondaryDeviceId;
    /**
     * Secondary Local VolumeId.
     */
    private String secondaryLocalVolumeId;
    /**
     * Secondary Remote VolumeId.
     */
    private String secondaryRemoteVolumeId;
    /**
     * Secondary Device Name.
     */
    private String secondaryDeviceName;
    /**
     * Secondary Device IPAddress.
     */
    private String secondaryDeviceIP;
    /**
     * Secondary Volume ID.
     */
    private String secondaryVolumeId;
    /**
     * Secondary Volume Name.
     */
    private String secondaryVolumeName;
    /**
     * Secondary Volume Group Id.
     */
    private String secondaryGroupId;
    /**
     * Secondary Volume Group Name.
     */
    private String secondaryGroupName;
    /**
     * Secondary Group Key.
     */
    private String secondaryGroupKey;
    /**
     * Secondary Set Index.
     */
    private int secondarySetIndex;
    /**
     * Replicating Mode.
     */
    private int replicatingMode;
    /**
     * Replication State.
     */
    private int state;
    /**
     * Synchronization Progress.
     */
    private int synchronizationProgress;
    /**
     * Primary Set Description String.
     */
    private String primaryDescription;
    /**
     * Secondary Set Description String.
     */
    private String secondaryDescription;
    /**
     * Indicates whether Snapshot should be requested on Copy Complete.
     */
    private boolean primarySnapshotRequest;
    /**
     * Indicates whether Snapshot should be requested on Copy Complete.
     */
    private boolean secondarySnapshotRequest;
    /**
     * Indicates whether Snapshot should be accepted from the primary.
     */
    private boolean primarySnapshotAccept;
    /**
     * Indicates whether Snapshot should be accepted from the primary.
     */
    private boolean secondarySnapshotAccept;
    /**
     * Indicates whether AutoSynchronize (express copy) is turned on
     * for the set by admin.
     */

    private boolean primaryAutoSynchronize;
    /**
     * Indicates whether AutoSynchronize (express copy) is turned on
     * for the set by admin.
     */
    private boolean secondaryAutoSynchronize;
    /**
     * Indicates the priority for this set.
     */
    private int primaryReplicationPriority;
    /**
     * Indicates the priority for this set.
     */
    private int secondaryReplicationPriority;
    /**
     * Name of the primary Set.
     */
    private String primaryName;
    /**
     * Name of the secondary Set.
     */
    private String secondaryName;
    /**
     * Queue / Bitmap pool name for primary.
     */
    private String primaryQueuePoolName;
    /**
     * Queue / Bitmap pool name for secondary.
     */
    private String secondaryQueuePoolName;
    /**
     * Current Queue Size value on primary.
     */
    private BigInteger primaryQueueSize;
    /**
     * Current Queue Size value on secondary.
     */
    private BigInteger secondaryQueueSize;
    /**
     * Number of blocks written to queue for primary.
     */
    private long primaryQueueBlockCount;
    /**
     * Number of blocks written to queue for secondary.
     */
    private long secondaryQueueBlockCount;
    /**
     * Time elapsed writing on queue for primary.
     */
    private long primaryQueueTime;
    /**
     * Time elapsed writing on queue for secondary.
     */
    private long secondaryQueueTime;

    /**
     * Action to take when queue is full.
     */
    private int primaryQueueAction;
    /**
     * Action to take when queue is full.
     */
    private int secondaryQueueAction;
    /**
     * Number of writes while on queue for primary.
     */
    private long primaryQueueWrites;
    /**
     * Number of writes while on queue for secondary.
     */
    private long secondaryQueueWrites;
    /**
     * Total capacity for primary Volume.
     */
    private BigInteger primaryVolumeCapacity;
    /**
     * Total capacity for secondary Volume.
     */
    private BigInteger secondaryVolumeCapacity;
    /**
     * pool name for primary Volume.
     */
    private String primaryVolumePoolName;
    /**
     * pool name for secondary Volume.
     */
    private String secondaryVolumePoolName;
    /**
     * Bitmap Size for the primary.
     */
    private BigInteger primaryBitmapSize;
    /**
     * Bitmap Size for the secondary.
     */
    private BigInteger secondaryBitmapSize;
    /**
     * Bitmap pool name for primary.
     */
    private String primaryBitmapPoolName;
    /**
     * Bitmap pool name for secondary.
     */
    private String secondaryBitmapPoolName;
    /**
     * primary DateTimestamp.
     */
    private Date primaryDateTimestamp;
    /**
     * Secondary DateTimestamp .
     */
    private Date secondaryDateTimestamp;
    /**
     * Primary domain .
     */
    private String primaryVolumeDomainName;
    /**
     * Secondary domain .
     */
    private String secondaryVolumeDomainName;


    /**
     * getPrimaryDeviceId.
     * @return String
     */
    public String getPrimaryDeviceId() {
        // Plain accessors follow. None of them validate, trim or default their values, so null and
        // empty strings pass through as given.
        return primaryDeviceId;
    }

    /**
     * setPrimaryDeviceId.
     * @param primaryDeviceId
     *            String
     */
    public void setPrimaryDeviceId(final String primaryDeviceId) {
        // Stored as given, and null is accepted. The set-key fields, not this id, decide merged
        // and primaryOnly.
        this.primaryDeviceId = primaryDeviceId;
    }

    /**
     * getPrimaryDeviceName.
     * @return String
     */
    public String getPrimaryDeviceName() {
        return primaryDeviceName;
    }

    /**
     * setPrimaryDeviceName.
     * @param primaryDeviceName
     *            String
     */
    public void setPrimaryDeviceName(final String primaryDeviceName) {
        this.primaryDeviceName = primaryDeviceName;
    }

    /**
     * getPrimaryVolumeId.
     * @return String
     */
    public String getPrimaryVolumeId() {
        return primaryVolumeId;
    }

    /**
     * setPrimaryVolumeId.
     * @param primaryVolumeId
     *            String
     */
    public void setPrimaryVolumeId(final String primaryVolumeId) {
        this.primaryVolumeId = primaryVolumeId;
    }

    /**
     * getPrimaryVolumeName.
     * @return String
     */
    public String getPrimaryVolumeName() {
        return primaryVolumeName;
    }

    /**
     * setPrimaryVolumeName.
     * @param primaryVolumeName
     *            String
     */
    public void setPrimaryVolumeName(final String primaryVolumeName) {
        this.primaryVolumeName = primaryVolumeName;
    }

    /**
     * getPrimaryGroupName.
     * @return String
     */
    public String getPrimaryGroupName() {
        return primaryGroupName;
    }

    /**
     * setPrimaryGroupName.
     * @param primaryGroupName
     *            String
     */
    public void setPrimaryGroupName(final String primaryGroupName) {
        this.primaryGroupName = primaryGroupName;
    }

    /**
     * getPrimaryGroupKey.
     * @return String
     */
    public String getPrimaryGroupKey() {
        return primaryGroupKey;
    }

    /**
     * setPrimaryGroupKey.
     * @param primaryGroupKey
     *            String
     */
    public void setPrimaryGroupKey(final String primaryGroupKey) {
        this.primaryGroupKey = primaryGroupKey;
    }

    /**
     * getSecondaryDeviceId.
     * @return String
     */
    public String getSecondaryDeviceId() {
        return secondaryDeviceId;
    }

    /**
     * setSecondaryDeviceId.
     * @param secondaryDeviceId
     *            String
     */
    public void setSecondaryDeviceId(final String secondaryDeviceId) {
        this.secondaryDeviceId = secondaryDeviceId;
    }

    /**
     * getSecondaryDeviceName.
     * @return String
     */
    public String getSecondaryDeviceName() {
        return secondaryDeviceName;
    }

    /**
     * setSecondaryDeviceName.
     * @param secondaryDeviceName
     *            String
     */
    public void setSecondaryDeviceName(final String secondaryDeviceName) {
        this.secondaryDeviceName = secondaryDeviceName;
    }

    /**
     * getSecondaryVolumeId.
     * @return String
     */
    public String getSecondaryVolumeId() {
        return secondaryVolumeId;
    }

    /**
     * setSecondaryVolumeId.
     * @param secondaryVolumeId
     *            String
     */
    public void setSecondaryVolumeId(final String secondaryVolumeId) {
        this.secondaryVolumeId = secondaryVolumeId;
    }

    /**
     * getSecondaryVolumeName.
     * @return String
     */
    public String getSecondaryVolumeName() {
        return secondaryVolumeName;
    }

    /**
     * setSecondaryVolumeName.
     * @param secondaryVolumeName
     *            String
     */
    public void setSecondaryVolumeName(final String secondaryVolumeName) {
        this.secondaryVolumeName = secondaryVolumeName;
    }

    /**
     * getSecondaryGroupName.
     * @return String
     */
    public String getSecondaryGroupName() {
        return secondaryGroupName;
    }

    /**
     * setSecondaryGroupName.
     * @param secondaryGroupName
     *            String
     */
    public void setSecondaryGroupName(final String secondaryGroupName) {
        this.secondaryGroupName = secondaryGroupName;
    }

    /**
     * getSecondaryGroupKey.
     * @return String
     */
    public String getSecondaryGroupKey() {
        return secondaryGroupKey;
    }

    /**
     * setSecondaryGroupKey.
     * @param secondaryGroupKey
     *            String
     */
    public void setSecondaryGroupKey(final String secondaryGroupKey) {
        this.secondaryGroupKey = secondaryGroupKey;
    }

    /**
     * getReplicatingMode.
     * @return int
     */
    public int getReplicatingMode() {
        return replicatingMode;
    }

    /**
     * setReplicatingMode.
     * @param replicatingMode
     *            int
     */
    public void setReplicatingMode(final int replicatingMode) {
        // Any int is accepted. No range is enforced here.
        this.replicatingMode = replicatingMode;
    }

    /**
     * getState.
     * @return int
     */
    public int getState() {
        return state;
    }

    /**
     * setState.
     * @param state
     *            int
     */
    public void setState(final int state) {
        // Any int is accepted and stored as given.
        this.state = state;
    }

    /**
     * getSynchronizationProgress.
     * @return int
     */
    public int getSynchronizationProgress() {
        return synchronizationProgress;
    }

    /**
     * setSynchronizationProgress.
     * @param synchronizationProgress
     *            int
     */
    public void setSynchronizationProgress(final int synchronizationProgress) {
        // Any int is accepted. Nothing limits it to a range such as 0 to 100.
        this.synchronizationProgress = synchronizationProgress;
    }

    /**
     * Util Method.
     *
     * @return String
     */
    public String print() {
        // Builds a single-line dump of selected fields as semicolon-separated Name=value pairs.
        // The first pair has no leading semicolon, and every later pair begins with one. A null
        // field appends the text "null", and an unset int appends 0. For example, with only the
        // device id set, the output starts "PrimaryDeviceId=X;PrimaryLocalVolumeId=null;".
        StringBuffer buffer = new StringBuffer();
        // The labels and their order are the output format. Any code that splits or matches this
        // text depends on them, so renaming a label or reordering pairs changes what such code
        // sees.
        buffer.append("PrimaryDeviceId=").
               append(this.primaryDeviceId);
        buffer.append(";PrimaryLocalVolumeId=").
               append(this.primaryLocalVolumeId);
        buffer.append(";PrimaryRemoteVolumeId=").
               append(this.primaryRemoteVolumeId);
        buffer.append(";PrimaryVolumeKey=").
               append(this.primaryVolumeKey);
        buffer.append(";PrimarySetKey=").
               append(this.primarySetKey);
        buffer.append(";PrimaryDeviceName=").
               append(this.primaryDeviceName);
        buffer.append(";PrimaryDeviceIP=").
               append(this.primaryDeviceIP);
        buffer.append(";PrimaryGroupId=").
               append(this.primaryGroupId);
        buffer.append(";PrimaryGroupName=").
               append(this.primaryGroupName);
        buffer.append(";PrimaryVolumeId=").
               append(this.primaryVolumeId);
        buffer.append(";PrimaryVolumeName=").
               append(this.primaryVolumeName);
        // The set index is an int, so it prints 0 when never set, not "null".
        buffer.append(";PrimarySetIndex=").
               append(this.primarySetIndex);


        // BigInteger values print through their decimal toString. The label says TotalCapacity
        // although the field is volumeCapacity.
        buffer.append(";PrimaryVolumeTotalCapacity=").
               append(this.primaryVolumeCapacity);
        buffer.append(";PrimaryVolumePoolName=").
               append(this.primaryVolumePoolName);
        buffer.append(";PrimaryVolumeDomainName=").
               append(this.primaryVolumeDomainName);

        buffer.append(";PrimaryBitmapSize=").
               append(this.primaryBitmapSize);
        buffer.append(";PrimaryBitmapPoolName=").
               append(this.primaryBitmapPoolName);


        // Secondary-side fields start here. The order is not an exact mirror of the primary side:
        // DeviceIP comes before DeviceName on this side, but after it on the primary side.
        buffer.append(";SecondaryDeviceId=").
               append(this.secondaryDeviceId);
        buffer.append(";SecondaryLocalVolumeId=").
               append(this.secondaryLocalVolumeId);
        buffer.append(";SecondaryRemoteVolumeId=").
               append(this.secondaryRemoteVolumeId);
        buffer.append(";SecondaryVolumeKey=").
               append(this.secondaryVolumeKey);
        buffer.append(";SecondarySetKey=").
               append(this.secondarySetKey);
        buffer.append(";SecondaryDeviceIP=").
               append(this.secondaryDeviceIP);
        buffer.append(";SecondaryDeviceName=").
               append(this.secondaryDeviceName);
        buffer.append(";SecondaryGroupId=").
               append(this.secondaryGroupId);
        buffer.append(";SecondaryGroupName=").
               append(this.secondaryGroupName);
        buffer.append(";SecondaryVolumeId=").
               append(this.secondaryVolumeId);
        buffer.append(";SecondaryVolumeName=").
               append(this.secondaryVolumeName);
        buffer.append(";SecondarySetIndex=").
               append(this.secondarySetIndex);
        // Mode, state and progress are shared by both sides. They are printed in the middle of the
        // secondary block as raw ints, not as names.
        buffer.append(";ReplicatingMode=").
               append(this.replicatingMode);
        buffer.append(";State=").
               append(this.state);
        buffer.append(";SynchronizationProgress=").
               append(this.synchronizationProgress);

        // Secondary capacity, pool, domain and bitmap values follow the shared fields, not the
        // other secondary ids.
        buffer.append(";SecondaryVolumeTotalCapacity=").
               append(this.secondaryVolumeCapacity);
        buffer.append(";SecondaryVolumePoolName=").
               append(this.secondaryVolumePoolName);
        buffer.append(";SecondaryVolumeDomainName=").
               append(this.secondaryVolumeDomainName);

        buffer.append(";SecondaryBitmapSize=").
               append(this.secondaryBitmapSize);
        buffer.append(";SecondaryBitmapPoolName=").
               append(this.secondaryBitmapPoolName);


        return buffer.toString();
    }

    /**
     * getPrimarySetIndex.
     *
     * @return int
     */
    public int getPrimarySetIndex() {
        return primarySetIndex;
    }

    /**
     * setPrimarySetIndex.
     *
     * @param primarySetIndex
     *            int
     */
    public void setPrimarySetIndex(final int primarySetIndex) {
        // Defaults to 0 when never set, which cannot be told apart from an explicit index of 0.
        this.primarySetIndex = primarySetIndex;
    }

    /**
     * getSecondarySetIndex.
     *
     * @return int
     */
    public int getSecondarySetIndex() {
        return secondarySetIndex;
    }

    /**
     * setSecondarySetIndex.
     *
     * @param secondarySetIndex
     *            int
     */
    public void setSecondarySetIndex(final int secondarySetIndex) {
        this.secondarySetIndex = secondarySetIndex;
    }

    /**
     * getPrimaryDeviceIP.
     *
     * @return String
     */
    public String getPrimaryDeviceIP() {
        return primaryDeviceIP;
    }

    /**
     * setPrimaryDeviceIP.
     *
     * @param primaryDeviceIP
     *            String
     */
    public void setPrimaryDeviceIP(final String primaryDeviceIP) {
        this.primaryDeviceIP = primaryDeviceIP;
    }

    /**
     * getSecondaryDeviceIP.
     *
     * @return String
     */
    public String getSecondaryDeviceIP() {
        return secondaryDeviceIP;
    }

    /**
     * setSecondaryDeviceIP.
     *
     * @param secondaryDeviceIP
     *            String
     */
    public void setSecondaryDeviceIP(final String secondaryDeviceIP) {
        this.secondaryDeviceIP = secondaryDeviceIP;
    }

    /**
     * getSecondaryLocalVolumeId.
     *
     * @return String
     */
    public String getSecondaryLocalVolumeId() {
        return secondaryLocalVolumeId;
    }

    /**
     * setSecondaryLocalVolumeId.
     *
     * @param secondaryLocalVolumeId
     *            String
     */
    public void setSecondaryLocalVolumeId(final String secondaryLocalVolumeId) {
        this.secondaryLocalVolumeId = secondaryLocalVolumeId;
    }

    /**
     * getSecondaryRemoteVolumeId.
     *
     * @return String
     */
    public String getSecondaryRemoteVolumeId() {
        return secondaryRemoteVolumeId;
    }

    /**
     * setSecondaryRemoteVolumeId.
     *
     * @param secondaryRemoteVolumeId
     *            String
     */
    public void setSecondaryRemoteVolumeId(
            final String secondaryRemoteVolumeId) {
        this.secondaryRemoteVolumeId = secondaryRemoteVolumeId;
    }

    /**
     * getPrimaryRemoteVolumeId.
     *
     * @return String
     */
    public String getPrimaryRemoteVolumeId() {
        return primaryRemoteVolumeId;
    }

    /**
     * setPrimaryRemoteVolumeId.
     *
     * @param primaryRemoteVolumeId
     *            String
     */
    public void setPrimaryRemoteVolumeId(final String primaryRemoteVolumeId) {
        this.primaryRemoteVolumeId = primaryRemoteVolumeId;
    }


    /**
     * getPrimaryLocalVolumeId.
     *
     * @return String
     */
    public String getPrimaryLocalVolumeId() {
        return primaryLocalVolumeId;
    }

    /**
     * setPrimaryLocalVolumeId.
     *
     * @param primaryLocalVolumeId
     *            String
     */
    public void setPrimaryLocalVolumeId(final String primaryLocalVolumeId) {
        this.primaryLocalVolumeId = primaryLocalVolumeId;
    }

    /**
     * getSecondaryGroupId.
     *
     * @return String
     */
    public String getSecondaryGroupId() {
        return secondaryGroupId;
    }

    /**
     * setSecondaryGroupId.
     *
     * @param secondaryGroupId
     *            String
     */
    public void setSecondaryGroupId(final String secondaryGroupId) {
        this.secondaryGroupId = secondaryGroupId;
    }

    /**
     * getPrimaryGroupId.
     *
     * @return String
     */
    public String getPrimaryGroupId() {
        return primaryGroupId;
    }

    /**
     * setPrimaryGroupId.
     *
     * @param primaryGroupId
     *            String
     */
    public void setPrimaryGroupId(final String primaryGroupId) {
        this.primaryGroupId = primaryGroupId;
    }

    /**
     * getPrimaryVolumeKey.
     * @return String
     */
    public String getPrimaryVolumeKey() {
        return primaryVolumeKey;
    }

    /**
     * setPrimaryVolumeKey.
     * @param primaryVolumeKey
     *            String
     */
    public void setPrimaryVolumeKey(final String primaryVolumeKey) {
        this.primaryVolumeKey = primaryVolumeKey;
    }

    /**
     * getSecondaryVolumeKey.
     * @return String
     */
    public String getSecondaryVolumeKey() {
        return secondaryVolumeKey;
    }

    /**
     * setSecondaryVolumeKey.
     * @param secondaryVolumeKey
     *            String
     */
    public void setSecondaryVolumeKey(final String secondaryVolumeKey) {
        this.secondaryVolumeKey = secondaryVolumeKey;
    }

    /**
     * getPrimarySetKey.
     *
     * @return String
     */
    public String getPrimarySetKey() {
        return primarySetKey;
    }

    /**
     * setPrimarySetKey.
     *
     * @param primarySetKey
     *            String
     */
    public void setPrimarySetKey(final String primarySetKey) {
        // Drives merged, primaryOnly and secondaryOnly. Setting null or "" marks the primary side
        // as absent.
        this.primarySetKey = primarySetKey;
    }

    /**
     * getSecondarySetKey.
     *
     * @return String
     */
    public String getSecondarySetKey() {
        return secondarySetKey;
    }

    /**
     * setSecondarySetKey.
     *
     * @param secondarySetKey
     *            String
     */
    public void setSecondarySetKey(final String secondarySetKey) {
        // Drives the three side predicates. Setting null or "" marks the secondary side as absent.
        this.secondarySetKey = secondarySetKey;
    }

    /**
     * getPrimaryDescription.
     *
     * @return String
     */
    public String getPrimaryDescription() {
        return primaryDescription;
    }

    /**
     * setPrimaryDescription.
     *
     * @param primaryDescription
     *            String
     */
    public void setPrimaryDescription(final String primaryDescription) {
        this.primaryDescription = primaryDescription;
    }

    /**
     * getSecondaryDescription.
     *
     * @return String
     */
    public String getSecondaryDescription() {
        return secondaryDescription;
    }

    /**
     * setSecondaryDescription.
     *
     * @param secondaryDescription
     *            String
     */
    public void setSecondaryDescription(final String secondaryDescription) {
        this.secondaryDescription = secondaryDescription;
    }

    /**
     * isPrimaryAutoSynchronize.
     *
     * @return boolean
     */
    public boolean isPrimaryAutoSynchronize() {
        // False unless it was set, so an unset flag reads the same as an explicit false.
        return primaryAutoSynchronize;
    }

    /**
     * setPrimaryAutoSynchronize.
     *
     * @param primaryAutoSynchronize
     *            boolean
     */
    public void setPrimaryAutoSynchronize(final boolean primaryAutoSynchronize) {
        this.primaryAutoSynchronize = primaryAutoSynchronize;
    }

    /**
     * isSecondaryAutoSynchronize.
     *
     * @return boolean
     */
    public boolean isSecondaryAutoSynchronize() {
        return secondaryAutoSynchronize;
    }

    /**
     * setSecondaryAutoSynchronize.
     *
     * @param secondaryAutoSynchronize
     *            boolean
     */
    public void setSecondaryAutoSynchronize(
            final boolean secondaryAutoSynchronize) {
        this.secondaryAutoSynchronize = secondaryAutoSynchronize;
    }

    /**
     * isPrimarySnapshotAccept.
     *
     * @return boolean
     */
    public boolean isPrimarySnapshotAccept() {
        // Defaults to false. The getter sits apart from its setter further down the class.
        return primarySnapshotAccept;
    }

    /**
     * isPrimarySnapshotRequest.
     *
     * @return boolean
     */
    public boolean isPrimarySnapshotRequest() {
        // Defaults to false. Its setter, setPrimarySnapshotRequest, is further down the class.
        return primarySnapshotRequest;
    }

    /**
     * getPrimaryReplicationPriority.
     *
     * @return int
     */
    public int getPrimaryReplicationPriority() {
        return primaryReplicationPriority;
    }

    /**
     * setPrimaryReplicationPriority.
     *
     * @param primaryReplicationPriority
     *            int
     */
    public void setPrimaryReplicationPriority(
            final int primaryReplicationPriority) {
        // Any int is accepted, and 0 is both the default and a possible explicit priority.
        this.primaryReplicationPriority = primaryReplicationPriority;
    }

    /**
     * getSecondaryReplicationPriority.
     *
     * @return int
     */
    public int getSecondaryReplicationPriority() {
        return secondaryReplicationPriority;
    }

    /**
     * setSecondaryReplicationPriority.
     *
     * @param secondaryReplicationPriority
     *            int
     */
    public void setSecondaryReplicationPriority(
            final int secondaryReplicationPriority) {
        this.secondaryReplicationPriority = secondaryReplicationPriority;
    }

    /**
     * getPrimaryName.
     *
     * @return String
     */
    public String getPrimaryName() {
        return primaryName;
    }

    /**
     * setPrimaryName.
     *
     * @param primaryName
     *            String
     */
    public void setPrimaryName(final String primaryName) {
        this.primaryName = primaryName;
    }

    /**
     * getSecondaryName.
     *
     * @return String
     */
    public String getSecondaryName() {
        return secondaryName;
    }

    /**
     * setSecondaryName.
     *
     * @param secondaryName
     *            String
     */
    public void setSecondaryName(final String secondaryName) {
        this.secondaryName = secondaryName;
    }

    /**
     * @return the primaryQueuePoolName.
     */
    public String getPrimaryQueuePoolName() {
        return this.primaryQueuePoolName;
    }

    /**
     * @param primaryQueuePoolName
     *            the primaryQueuePoolName to set.
     */
    public void setPrimaryQueuePoolName(final String primaryQueuePoolName) {
        this.primaryQueuePoolName = primaryQueuePoolName;
    }

    /**
     * @return the secondaryQueuePoolName.
     */
    public String getSecondaryQueuePoolName() {
        return this.secondaryQueuePoolName;
    }

    /**
     * @param secondaryQueuePoolName
     *            the secondaryQueuePoolName to set.
     */
    public void setSecondaryQueuePoolName(final String secondaryQueuePoolName) {
        this.secondaryQueuePoolName = secondaryQueuePoolName;
    }

    /**
     * @return the primaryQueueSize.
     */
    public BigInteger getPrimaryQueueSize() {
        // May return null when never set. Callers doing arithmetic on it must check first.
        return this.primaryQueueSize;
    }

    /**
     * @param primaryQueueSize
     *            the primaryQueueSize to set.
     */
    public void setPrimaryQueueSize(final BigInteger primaryQueueSize) {
        // The reference is stored as given. BigInteger is immutable, so sharing it with the caller
        // does not expose this object's state.
        this.primaryQueueSize = primaryQueueSize;
    }

    /**
     * @return the secondaryQueueSize.
     */
    public BigInteger getSecondaryQueueSize() {
        return this.secondaryQueueSize;
    }

    /**
     * @param secondaryQueueSize
     *            the secondaryQueueSize to set.
     */
    public void setSecondaryQueueSize(final BigInteger secondaryQueueSize) {
        this.secondaryQueueSize = secondaryQueueSize;
    }

    /**
     * @return the primaryQueueBlockCount.
     */
    public long getPrimaryQueueBlockCount() {
        // The count is a long and reads as 0 when never set.
        return this.primaryQueueBlockCount;
    }

    /**
     * @param primaryQueueBlockCount
     *            the primaryQueueBlockCount to set.
     */
    public void setPrimaryQueueBlockCount(final long primaryQueueBlockCount) {
        this.primaryQueueBlockCount = primaryQueueBlockCount;
    }

    /**
     * @return the secondaryQueueBlockCount.
     */
    public long getSecondaryQueueBlockCount() {
        return this.secondaryQueueBlockCount;
    }

    /**
     * @param secondaryQueueBlockCount
     *            the secondaryQueueBlockCount to set.
     */
    public void setSecondaryQueueBlockCount(
            final long secondaryQueueBlockCount) {
        this.secondaryQueueBlockCount = secondaryQueueBlockCount;
    }

    /**
     * @return the primaryQueueTime.
     */
    public long getPrimaryQueueTime() {
        // The unit of this time is not fixed here. It is stored and returned as given, and is 0
        // when unset.
        return this.primaryQueueTime;
    }

    /**
     * @param primaryQueueTime
     *            the primaryQueueTime to set.
     */
    public void setPrimaryQueueTime(final long primaryQueueTime) {
        this.primaryQueueTime = primaryQueueTime;
    }

    /**
     * @return the secondaryQueueTime.
     */
    public long getSecondaryQueueTime() {
        return this.secondaryQueueTime;
    }

    /**
     * @param secondaryQueueTime
     *            the secondaryQueueTime to set.
     */
    public void setSecondaryQueueTime(final long secondaryQueueTime) {
        this.secondaryQueueTime = secondaryQueueTime;
    }

    /**
     * @return the primaryQueueAction.
     */
    public int getPrimaryQueueAction() {
        return this.primaryQueueAction;
    }

    /**
     * @param primaryQueueAction
     *            the primaryQueueAction to set.
     */
    public void setPrimaryQueueAction(final int primaryQueueAction) {
        // Any int is accepted as the queue-full action. No set of allowed values is checked.
        this.primaryQueueAction = primaryQueueAction;
    }

    /**
     * @return the secondaryQueueAction.
     */
    public int getSecondaryQueueAction() {
        return this.secondaryQueueAction;
    }

    /**
     * @param secondaryQueueAction
     *            the secondaryQueueAction to set.
     */
    public void setSecondaryQueueAction(final int secondaryQueueAction) {
        this.secondaryQueueAction = secondaryQueueAction;
    }

    /**
     * @return the primaryQueueWrites.
     */
    public long getPrimaryQueueWrites() {
        return this.primaryQueueWrites;
    }

    /**
     * @param primaryQueueWrites
     *            the primaryQueueWrites to set.
     */
    public void setPrimaryQueueWrites(final long primaryQueueWrites) {
        this.primaryQueueWrites = primaryQueueWrites;
    }

    /**
     * @return the secondaryQueueWrites.
     */
    public long getSecondaryQueueWrites() {
        return this.secondaryQueueWrites;
    }

    /**
     * @param secondaryQueueWrites
     *            the secondaryQueueWrites to set.
     */
    public void setSecondaryQueueWrites(final long secondaryQueueWrites) {
        this.secondaryQueueWrites = secondaryQueueWrites;
    }

    /**
     * setPrimarySnapshotAccept.
     *
     * @param primarySnapshotAccept
     *            boolean
     */
    public void setPrimarySnapshotAccept(final boolean primarySnapshotAccept) {
        this.primarySnapshotAccept = primarySnapshotAccept;
    }

    /**
     * setPrimarySnapshotRequest.
     *
     * @param primarySnapshotRequest
     *            boolean
     */
    public void setPrimarySnapshotRequest(final boolean primarySnapshotRequest) {
        this.primarySnapshotRequest = primarySnapshotRequest;
    }

    /**
     * isSecondarySnapshotAccept.
     *
     * @return boolean
     */
    public boolean isSecondarySnapshotAccept() {
        // Defaults to false when never set.
        return secondarySnapshotAccept;
    }

    /**
     * setSecondarySnapshotAccept.
     *
     * @param secondarySnapshotAccept
     *            boolean
     */
    public void setSecondarySnapshotAccept(
            final boolean secondarySnapshotAccept) {
        this.secondarySnapshotAccept = secondarySnapshotAccept;
    }

    /**
     * isSecondarySnapshotRequest.
     *
     * @return boolean
     */
    public boolean isSecondarySnapshotRequest() {
        // Defaults to false when never set.
        return secondarySnapshotRequest;
    }

    /**
     * setSecondarySnapshotRequest.
     *
     * @param secondarySnapshotRequest
     *            boolean
     */
    public void setSecondarySnapshotRequest(
            final boolean secondarySnapshotRequest) {
        this.secondarySnapshotRequest = secondarySnapshotRequest;
    }


    /**
     * @return the primaryVolumeCapacity.
     */
    public BigInteger getPrimaryVolumeCapacity() {
        // Returns null when never set. print then shows "PrimaryVolumeTotalCapacity=null".
        return this.primaryVolumeCapacity;
    }

    /**
     * @param primaryVolumeCapacity
     *            the primaryVolumeCapacity to set.
     */
    public void setPrimaryVolumeCapacity(
            final BigInteger primaryVolumeCapacity) {
        this.primaryVolumeCapacity = primaryVolumeCapacity;
    }

    /**
     * @return the primaryVolumePoolName.
     */
    public String getPrimaryVolumePoolName() {
        return this.primaryVolumePoolName;
    }

    /**
     * @param primaryVolumePoolName
     *            the primaryVolumePoolName to set.
     */
    public void setPrimaryVolumePoolName(
            final String primaryVolumePoolName) {
        this.primaryVolumePoolName = primaryVolumePoolName;
    }

    /**
     * @return the secondaryVolumePoolName.
     */
    public String getSecondaryVolumePoolName() {
        return this.secondaryVolumePoolName;
    }

    /**
     * @param secondaryVolumePoolName
     *            the secondaryVolumePoolName to set.
     */
    public void setSecondaryVolumePoolName(
            final String secondaryVolumePoolName) {
        this.secondaryVolumePoolName = secondaryVolumePoolName;
    }
    /**
     * @return the secondaryVolumeCapacity.
     */
    public BigInteger getSecondaryVolumeCapacity() {
        return this.secondaryVolumeCapacity;
    }

    /**
     * @param secondaryVolumeCapacity
     *            the secondaryVolumeCapacity to set.
     */
    public void setSecondaryVolumeCapacity(
            final BigInteger secondaryVolumeCapacity) {
        this.secondaryVolumeCapacity = secondaryVolumeCapacity;
    }
    /**
     * @return the primaryBitmapSize.
     */
    public BigInteger getPrimaryBitmapSize() {
        // Returns null when never set.
        return this.primaryBitmapSize;
    }

    /**
     * @param primaryBitmapSize
     *            the primaryBitmapSize to set.
     */
    public void setPrimaryBitmapSize(final BigInteger primaryBitmapSize) {
        this.primaryBitmapSize = primaryBitmapSize;
    }
    /**
     * @return the secondaryBitmapSize.
     */
    public BigInteger getSecondaryBitmapSize() {
        return this.secondaryBitmapSize;
    }

    /**
     * @param secondaryBitmapSize
     *            the secondaryBitmapSize to set.
     */
    public void setSecondaryBitmapSize(
            final BigInteger secondaryBitmapSize) {
        this.secondaryBitmapSize = secondaryBitmapSize;
    }

    /**
     * @return the primaryBitmapPoolName.
     */
    public String getPrimaryBitmapPoolName() {
        return this.primaryBitmapPoolName;
    }

    /**
     * @param primaryBitmapPoolName
     *            the primaryBitmapPoolName to set.
     */
    public void setPrimaryBitmapPoolName(
            final String primaryBitmapPoolName) {
        this.primaryBitmapPoolName = primaryBitmapPoolName;
    }
    /**
     * @return the secondaryBitmapPoolName.
     */
    public String getSecondaryBitmapPoolName() {
        return this.secondaryBitmapPoolName;
    }

    /**
     * @param secondaryBitmapPoolName
     *            the secondaryBitmapPoolName to set.
     */
    public void setSecondaryBitmapPoolName(
            final String secondaryBitmapPoolName) {
        this.secondaryBitmapPoolName = secondaryBitmapPoolName;
    }

    /**
     * @return the primaryDateTimestamp.
     */
    public Date getPrimaryDateTimestamp() {
        // Returns the stored Date reference itself. Date is mutable, so a caller changing the
        // returned object changes this record.
        return this.primaryDateTimestamp;
    }

    /**
     * @param primaryDateTimestamp
     *            the primaryDateTimestamp to set.
     */
    public void setPrimaryDateTimestamp(
            final Date primaryDateTimestamp) {
        // Keeps the caller's Date reference, so later changes the caller makes to that Date show
        // through this getter.
        this.primaryDateTimestamp = primaryDateTimestamp;
    }

    /**
     * @return the secondaryDateTimestamp.
     */
    public Date getSecondaryDateTimestamp() {
        // Returns the stored reference. Changes made to the returned object affect this record.
        return this.secondaryDateTimestamp;
    }

    /**
     * @param secondaryDateTimestamp
     *            the secondaryDateTimestamp to set.
     */
    public void setSecondaryDateTimestamp(
            final Date secondaryDateTimestamp) {
        // Stores the caller's Date reference as given, and null is allowed.
        this.secondaryDateTimestamp = secondaryDateTimestamp;
    }

    /**
     * @return the primaryVolumeDomainName.
     */
    public String getPrimaryVolumeDomainName() {
        return this.primaryVolumeDomainName;
    }

    /**
     * @param primaryVolumeDomainName
     *            the primaryVolumeDomainName to set.
     */
    public void setPrimaryVolumeDomainName(
            final String primaryVolumeDomainName) {
        this.primaryVolumeDomainName = primaryVolumeDomainName;
    }

    /**
     * @return the secondaryVolumeDomainName.
     */
    public String getSecondaryVolumeDomainName() {
        return this.secondaryVolumeDomainName;
    }

    /**
     * @param secondaryVolumeDomainName
     *            the secondaryVolumeDomainName to set.
     */
    public void setSecondaryVolumeDomainName(
            final String secondaryVolumeDomainName) {
        this.secondaryVolumeDomainName = secondaryVolumeDomainName;
    }

    /**
     * merged.
     *
     * @return boolean
     */
    public boolean merged() {
        // A set key counts as present only when it is non-null and not the empty string. Comparing
        // "" with equalsIgnoreCase is the same as an emptiness test, so a key of only spaces still
        // counts as present. The result is true only when both sides carry a key. For example,
        // primarySetKey "a" with secondarySetKey "b" gives true, and "a" with "" gives false.
        if (null != this.primarySetKey
                && !"".equalsIgnoreCase(this.primarySetKey)
                && null != this.secondarySetKey
                && !"".equalsIgnoreCase(this.secondarySetKey)) {
            return true;
        }
        // Reached when either key is null or empty, including the case where both are missing.
        return false;
    }

    /**
     * primaryOnly.
     *
     * @return boolean
     */
    public boolean primaryOnly() {
        // True when the primary key is present and the secondary key is null or empty. Null and ""
        // are treated alike, so a record built with secondarySetKey "" behaves the same as one
        // that never set it.
        if (null != this.primarySetKey
                && !"".equalsIgnoreCase(this.primarySetKey)
                && (null == this.secondarySetKey
                    || "".equalsIgnoreCase(this.secondarySetKey))) {
            return true;
        }
        // Also reached when both keys are present (merged) or when both are absent.
        return false;
    }

    /**
     * secondaryOnly.
     *
     * @return boolean
     */
    public boolean secondaryOnly() {
        // Mirror of primaryOnly: the primary key is null or empty and the secondary key is
        // present. merged, primaryOnly and secondaryOnly can never be true together. When both
        // keys are null or empty, all three return false, so callers that branch only on these
        // three predicates must handle that fourth case themselves.
        if ((null == this.primarySetKey
             || "".equalsIgnoreCase(this.primarySetKey))
            && (null != this.secondarySetKey
                && !"".equalsIgnoreCase(this.secondarySetKey))) {
            return true;
        }
        // Covers merged records, primary-only records, and records with no key on either side.
        return false;
    }
}
