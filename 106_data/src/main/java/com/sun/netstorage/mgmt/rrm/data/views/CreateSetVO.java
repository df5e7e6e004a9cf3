package com.sun.netstorage.mgmt.rrm.data.views;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * The Class CreateSetVO.
 */
public class CreateSetVO implements Serializable{
	
	/** The primary device id. */
	private String primaryDeviceId;
	
	/** The primary volume key. */
	private String primaryVolumeKey;
	
	/** The primary bitmap pool name. */
	private String primaryBitmapPoolName;
	
	/** The primary group id. */
	private String primaryGroupId;
	
	/** The primary set index. */
	private int primarySetIndex;
	
	/** The secondary device id. */
	private String secondaryDeviceId;
	
	/** The secondary volume key. */
	private String secondaryVolumeKey;
	
	/** The secondary bitmap pool name. */
	private String secondaryBitmapPoolName;
	
	/** The secondary group id. */
	private String secondaryGroupId;
	
	/** The secondary set index. */
	private int secondarySetIndex;
	
	/** The replicating mode. */
	private int replicatingMode;
	
	/** The replicating priority. */
	private int replicatingPriority;
	
	/** The auto sync on. */
	private boolean autoSyncOn;
	
	/** The inline pit enabled. */
	private boolean inlinePITEnabled;
	
	/** The sync pit enabled. */
	private boolean syncPITEnabled;
	
	
	/** The async Q size in Bytes. */
	private BigInteger asyncQSizeBytes;
	
	/** The async Q time secs. */
	private Integer asyncQTimeSecs;
	
	/** The async q pending blocks. */
	private BigInteger asyncQPendingBlocks;
	
	/** The async Q queue policy. */
	private Integer asyncQueuePolicy;
	
	/** The primary asyncQ primary pool name. */
	private String asyncPrimaryQPoolName;
	
	/** The primary asyncQ secondary pool name. */
	private String asyncSecondaryQPoolName;
	
	/** The create new group. */
	private boolean createNewGroup;
	
	/** The primary group name. */
	private String primaryGroupName;
	
	/** The primary group desc. */
	private String primaryGroupDesc;
	
	/** The secondary group name. */
	private String secondaryGroupName;
	
	/** The secondary group desc. */
	private String secondaryGroupDesc;
	
	/** The GAL volume id. */
	private String galVolumeId;
	
	/**
	 * Instantiates a new creates the set vo.
	 */
	public CreateSetVO(){}
	
    /**
     * Instantiates a new creates the set vo.
     * 
     * @param primaryDeviceId the primary device id
     * @param primaryVolumeKey the primary volume key
     * @param primaryBitmapPoolName the primary bitmap pool name
     * @param primaryGroupId the primary group id
     * @param secondaryDeviceId the secondary device id
     * @param secondaryVolumeKey the secondary volume key
     * @param secondaryBitmapPoolName the secondary bitmap pool name
     * @param secondaryGroupId the secondary group id
     * @param replicatingMode the replicating mode
     * @param replicatingPriority the replicating priority
     * @param autoSyncOn the auto sync on
     * @param inlinePITEnabled the inline pit enabled
     * @param syncPITEnabled the sync pit enabled
     */
    public CreateSetVO(String primaryDeviceId, String primaryVolumeKey,
			String primaryBitmapPoolName, String primaryGroupId,
			String secondaryDeviceId, String secondaryVolumeKey,
			String secondaryBitmapPoolName, String secondaryGroupId,
			int replicatingMode, int replicatingPriority, boolean autoSyncOn,
			boolean inlinePITEnabled, boolean syncPITEnabled) {
		// Only the thirteen core settings are set here; set indexes, async queue settings, group
		// creation fields and the GAL volume id keep their defaults (0, false or null) until their
		// setters are called.
		super();
		this.primaryDeviceId = primaryDeviceId;
		this.primaryVolumeKey = primaryVolumeKey;
		this.primaryBitmapPoolName = primaryBitmapPoolName;
		this.primaryGroupId = primaryGroupId;
		this.secondaryDeviceId = secondaryDeviceId;
		this.secondaryVolumeKey = secondaryVolumeKey;
		this.secondaryBitmapPoolName = secondaryBitmapPoolName;
		this.secondaryGroupId = secondaryGroupId;
		this.replicatingMode = replicatingMode;
		this.replicatingPriority = replicatingPriority;
		this.autoSyncOn = autoSyncOn;
		this.inlinePITEnabled = inlinePITEnabled;
		this.syncPITEnabled = syncPITEnabled;
	}

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString(){
    	// Fields are written as name=value pairs joined by ';' with no trailing separator, and a
    	// null field appears as the text "null"; for example
    	// "primaryDeviceId=d1;primaryVolumeKey=null;...".
    	StringBuffer sbText = new StringBuffer();
    	sbText.append("primaryDeviceId=").append(this.primaryDeviceId);
        sbText.append(";primaryVolumeKey=").append(this.primaryVolumeKey);
    	sbText.append(";primaryBitmapPoolName=").append(this.primaryBitmapPoolName);
    	sbText.append(";primaryGroupId=").append(this.primaryGroupId);
    	// The set indexes are ints, so an index never set still prints as 0 and cannot be told
    	// apart from a real index 0.
    	sbText.append(";primarySetIndex=").append(this.primarySetIndex);
    	sbText.append(";secondaryDeviceId=").append(this.secondaryDeviceId);
        sbText.append(";secondaryVolumeKey=").append(this.secondaryVolumeKey);
    	sbText.append(";secondaryBitmapPoolName=").append(this.secondaryBitmapPoolName);
    	sbText.append(";secondaryGroupId=").append(this.secondaryGroupId);
    	sbText.append(";secondarySetIndex=").append(this.secondarySetIndex);
    	// Printing order differs from field order: replicatingPriority follows syncPITEnabled, and
    	// asyncQueuePolicy comes before the queue size.
    	sbText.append(";replicatingMode=").append(this.replicatingMode);
    	sbText.append(";autoSyncOn=").append(this.autoSyncOn);
    	sbText.append(";inlinePITEnabled=").append(this.inlinePITEnabled);
    	sbText.append(";syncPITEnabled=").append(this.syncPITEnabled);
    	sbText.append(";replicatingPriority=").append(this.replicatingPriority);
    	sbText.append(";asyncQueuePolicy=").append(this.asyncQueuePolicy);
    	// asyncQPendingBlocks and createNewGroup are never printed, so a log of this text does not
    	// show them.
    	sbText.append(";asyncQSizeBytes=").append(this.asyncQSizeBytes);
    	// The async queue settings are wrapper types (Integer, BigInteger), so null here means
    	// unset, unlike the int fields, which default to 0.
    	sbText.append(";asyncQTimeSecs=").append(this.asyncQTimeSecs);
    	sbText.append(";asyncPrimaryQPoolName=").append(this.asyncPrimaryQPoolName);
    	sbText.append(";asyncSecondaryQPoolName=").append(this.asyncSecondaryQPoolName);
    	sbText.append(";primaryGroupName=").append(this.primaryGroupName);
    	sbText.append(";primaryGroupDesc=").append(this.primaryGroupDesc);
    	sbText.append(";secondaryGroupName=").append(this.secondaryGroupName);
    	sbText.append(";secondaryGroupDesc=").append(this.secondaryGroupDesc);
    	sbText.append(";galVolumeId=").append(this.galVolumeId);
    	return sbText.toString();
    }
    
    /**
	 * Gets the primary device id.
	 * 
	 * @return the primary device id
	 */
	public String getPrimaryDeviceId() {
		return primaryDeviceId;
	}

	/**
	 * Sets the primary device id.
	 * 
	 * @param primaryDeviceId the new primary device id
	 */
	public void setPrimaryDeviceId(String primaryDeviceId) {
		this.primaryDeviceId = primaryDeviceId;
	}

	/**
	 * Gets the secondary device id.
	 * 
	 * @return the secondary device id
	 */
	public String getSecondaryDeviceId() {
		return secondaryDeviceId;
	}

	/**
	 * Sets the secondary device id.
	 * 
	 * @param secondaryDeviceId the new secondary device id
	 */
	public void setSecondaryDeviceId(String secondaryDeviceId) {
		this.secondaryDeviceId = secondaryDeviceId;
	}

	/**
	 * Gets the primary bitmap pool name.
	 * 
	 * @return the primary bitmap pool name
	 */
	public String getPrimaryBitmapPoolName() {
		return primaryBitmapPoolName;
	}

	/**
	 * Sets the primary bitmap pool name.
	 * 
	 * @param primaryBitmapPoolName the new primary bitmap pool name
	 */
	public void setPrimaryBitmapPoolName(String primaryBitmapPoolName) {
		this.primaryBitmapPoolName = primaryBitmapPoolName;
	}

	/**
	 * Gets the primary group id.
	 * 
	 * @return the primary group id
	 */
	public String getPrimaryGroupId() {
		return primaryGroupId;
	}

	/**
	 * Sets the primary group id.
	 * 
	 * @param primaryGroupId the new primary group id
	 */
	public void setPrimaryGroupId(String primaryGroupId) {
		this.primaryGroupId = primaryGroupId;
	}

	/**
	 * Gets the primary set index.
	 * 
	 * @return the primary set index
	 */
	public int getPrimarySetIndex() {
		return primarySetIndex;
	}

	/**
	 * Sets the primary set index.
	 * 
	 * @param primarySetIndex the new primary set index
	 */
	public void setPrimarySetIndex(int primarySetIndex) {
		this.primarySetIndex = primarySetIndex;
	}

	/**
	 * Gets the secondary bitmap pool name.
	 * 
	 * @return the secondary bitmap pool name
	 */
	public String getSecondaryBitmapPoolName() {
		return secondaryBitmapPoolName;
	}

	/**
	 * Sets the secondary bitmap pool name.
	 * 
	 * @param secondaryBitmapPoolName the new secondary bitmap pool name
	 */
	public void setSecondaryBitmapPoolName(String secondaryBitmapPoolName) {
		this.secondaryBitmapPoolName = secondaryBitmapPoolName;
	}

	/**
	 * Gets the secondary group id.
	 * 
	 * @return the secondary group id
	 */
	public String getSecondaryGroupId() {
		return secondaryGroupId;
	}

	/**
	 * Sets the secondary group id.
	 * 
	 * @param secondaryGroupId the new secondary group id
	 */
	public void setSecondaryGroupId(String secondaryGroupId) {
		this.secondaryGroupId = secondaryGroupId;
	}

	/**
	 * Gets the secondary set index.
	 * 
	 * @return the secondary set index
	 */
	public int getSecondarySetIndex() {
		return secondarySetIndex;
	}

	/**
	 * Sets the secondary set index.
	 * 
	 * @param secondarySetIndex the new secondary set index
	 */
	public void setSecondarySetIndex(int secondarySetIndex) {
		this.secondarySetIndex = secondarySetIndex;
	}

	/**
	 * Gets the replicating mode.
	 * 
	 * @return the replicating mode
	 */
	public int getReplicatingMode() {
		return replicatingMode;
	}

	/**
	 * Sets the replicating mode.
	 * 
	 * @param replicatingMode the new replicating mode
	 */
	public void setReplicatingMode(int replicatingMode) {
		this.replicatingMode = replicatingMode;
	}
	
	/**
	 * Gets the replicating priority.
	 * 
	 * @return the replicating priority
	 */
	public int getReplicatingPriority() {
		return replicatingPriority;
	}

	/**
	 * Sets the replicating priority.
	 * 
	 * @param replicatingPriority the new replicating priority
	 */
	public void setReplicatingPriority(int replicatingPriority) {
		this.replicatingPriority = replicatingPriority;
	}

	/**
	 * Checks if is auto sync on.
	 * 
	 * @return true, if is auto sync on
	 */
	public boolean isAutoSyncOn() {
		return autoSyncOn;
	}

	/**
	 * Sets the auto sync on.
	 * 
	 * @param autoSyncOn the new auto sync on
	 */
	public void setAutoSyncOn(boolean autoSyncOn) {
		this.autoSyncOn = autoSyncOn;
	}

	/**
	 * Checks if is inline pit enabled.
	 * 
	 * @return true, if is inline pit enabled
	 */
	public boolean isInlinePITEnabled() {
		return inlinePITEnabled;
	}

	/**
	 * Sets the inline pit enabled.
	 * 
	 * @param inlinePITEnabled the new inline pit enabled
	 */
	public void setInlinePITEnabled(boolean inlinePITEnabled) {
		this.inlinePITEnabled = inlinePITEnabled;
	}

	/**
	 * Checks if is sync pit enabled.
	 * 
	 * @return true, if is sync pit enabled
	 */
	public boolean isSyncPITEnabled() {
		return syncPITEnabled;
	}

	/**
	 * Sets the sync pit enabled.
	 * 
	 * @param syncPITEnabled the new sync pit enabled
	 */
	public void setSyncPITEnabled(boolean syncPITEnabled) {
		this.syncPITEnabled = syncPITEnabled;
	}
	
	
	/**
	 * Gets the async Q size in bytes.
	 * 
	 * @return the async q size bytes
	 */
	public BigInteger getAsyncQSizeBytes() {
		// The stored BigInteger reference is returned as it is; BigInteger is immutable, so
		// callers cannot change this object's value through it.
		return asyncQSizeBytes;
	}

	/**
	 * Sets the async Q size bytes.
	 * 
	 * @param asyncQSizeBytes the new async q size in bytes
	 */
	public void setAsyncQSizeBytes(BigInteger asyncQSizeBytes) {
		this.asyncQSizeBytes = asyncQSizeBytes;
	}


	/**
	 * Gets the async Q time secs.
	 * 
	 * @return the async Q time secs
	 */
	public Integer getAsyncQTimeSecs() {
		// Returns null when no time was set; unboxing the result into an int throws
		// NullPointerException in that case.
		return this.asyncQTimeSecs;
	}


	/**
	 * Sets the async Q time secs.
	 * 
	 * @param asyncQTimeSecs the new async Q time secs
	 */
	public void setAsyncQTimeSecs(Integer asyncQTimeSecs) {
		this.asyncQTimeSecs = asyncQTimeSecs;
	}


	/**
	 * Gets the async Q queue policy.
	 * 
	 * @return the async Q queue policy
	 */
	public Integer getAsyncQueuePolicy() {
		// Returns null when no policy was set; callers must check before unboxing.
		return asyncQueuePolicy;
	}


	/**
	 * Sets the async Q queue policy.
	 * 
	 * @param asyncQueuePolicy the new async Q queue policy
	 */
	public void setAsyncQueuePolicy(Integer asyncQueuePolicy) {
		this.asyncQueuePolicy = asyncQueuePolicy;
	}


	/**
	 * Gets the async primary Q pool name.
	 * 
	 * @return the async primary Q pool name
	 */
	public String getAsyncPrimaryQPoolName() {
		return asyncPrimaryQPoolName;
	}


	/**
	 * Sets the async primary Q pool name.
	 * 
	 * @param asyncPrimaryQPoolName the new async primary Q pool name
	 */
	public void setAsyncPrimaryQPoolName(String asyncPrimaryQPoolName) {
		this.asyncPrimaryQPoolName = asyncPrimaryQPoolName;
	}


	/**
	 * Gets the async secondary Q pool name.
	 * 
	 * @return the async secondary Q pool name
	 */
	public String getAsyncSecondaryQPoolName() {
		return asyncSecondaryQPoolName;
	}


	/**
	 * Sets the async secondary Q pool name.
	 * 
	 * @param asyncSecondaryQPoolName the new async secondary Q pool name
	 */
	public void setAsyncSecondaryQPoolName(String asyncSecondaryQPoolName) {
		this.asyncSecondaryQPoolName = asyncSecondaryQPoolName;
	}
	
	
	/**
	 * Checks if is creates the new group.
	 * 
	 * @return true, if is creates the new group
	 */
	public boolean isCreateNewGroup() {
		// Defaults to false; the group name and description fields are separate, and nothing here
		// checks them against this flag.
		return createNewGroup;
	}


	/**
	 * Sets the creates the new group.
	 * 
	 * @param createNewGroup the new creates the new group
	 */
	public void setCreateNewGroup(boolean createNewGroup) {
		this.createNewGroup = createNewGroup;
	}


	/**
	 * Gets the primary group name.
	 * 
	 * @return the primary group name
	 */
	public String getPrimaryGroupName() {
		return primaryGroupName;
	}


	/**
	 * Sets the primary group name.
	 * 
	 * @param primaryGroupName the new primary group name
	 */
	public void setPrimaryGroupName(String primaryGroupName) {
		this.primaryGroupName = primaryGroupName;
	}


	/**
	 * Gets the primary group desc.
	 * 
	 * @return the primary group desc
	 */
	public String getPrimaryGroupDesc() {
		return primaryGroupDesc;
	}


	/**
	 * Sets the primary group desc.
	 * 
	 * @param primaryGroupDesc the new primary group desc
	 */
	public void setPrimaryGroupDesc(String primaryGroupDesc) {
		this.primaryGroupDesc = primaryGroupDesc;
	}


	/**
	 * Gets the secondary group name.
	 * 
	 * @return the secondary group name
	 */
	public String getSecondaryGroupName() {
		return secondaryGroupName;
	}


	/**
	 * Sets the secondary group name.
	 * 
	 * @param secondaryGroupName the new secondary group name
	 */
	public void setSecondaryGroupName(String secondaryGroupName) {
		this.secondaryGroupName = secondaryGroupName;
	}


	/**
	 * Gets the secondary group desc.
	 * 
	 * @return the secondary group desc
	 */
	public String getSecondaryGroupDesc() {
		return secondaryGroupDesc;
	}


	/**
	 * Sets the secondary group desc.
	 * 
	 * @param secondaryGroupDesc the new secondary group desc
	 */
	public void setSecondaryGroupDesc(String secondaryGroupDesc) {
		this.secondaryGroupDesc = secondaryGroupDesc;
	}


	/**
	 * Gets the gal volume id.
	 * 
	 * @return the gal volume id
	 */
	public String getGalVolumeId() {
		return galVolumeId;
	}


	/**
	 * Sets the gal volume id.
	 * 
	 * @param galVolumeId the new gal volume id
	 */
	public void setGalVolumeId(String galVolumeId) {
		this.galVolumeId = galVolumeId;
	}

	/**
	 * Gets the async Q pending blocks.
	 * 
	 * @return the async Q pending blocks
	 */
	public BigInteger getAsyncQPendingBlocks() {
		// Defaults to null and is left out of toString.
		return asyncQPendingBlocks;
	}

	/**
	 * Sets the async Q pending blocks.
	 * 
	 * @param asyncQPendingBlocks the new async Q pending blocks
	 */
	public void setAsyncQPendingBlocks(BigInteger asyncQPendingBlocks) {
		this.asyncQPendingBlocks = asyncQPendingBlocks;
	}
	

	/**
	 * Gets the primary volume key.
	 * 
	 * @return the primary volume key
	 */
	public String getPrimaryVolumeKey() {
		return primaryVolumeKey;
	}

	/**
	 * Sets the primary volume key.
	 * 
	 * @param primaryVolumeKey the new primary volume key
	 */
	public void setPrimaryVolumeKey(String primaryVolumeKey) {
		this.primaryVolumeKey = primaryVolumeKey;
	}
	
	/**
	 * Gets the secondary volume key.
	 * 
	 * @return the secondary volume key
	 */
	public String getSecondaryVolumeKey() {
		return secondaryVolumeKey;
	}

	/**
	 * Sets the secondary volume key.
	 * 
	 * @param secondaryVolumeKey the new secondary volume key
	 */
	public void setSecondaryVolumeKey(String secondaryVolumeKey) {
		this.secondaryVolumeKey = secondaryVolumeKey;
	}
    
}
