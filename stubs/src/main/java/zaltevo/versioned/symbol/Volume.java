/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class Volume implements XDRType {
    private VolumeAction action;
    private int blkSize;
    private VolumeCache cache;
    private long capacity;
    private ControllerRef currentManager;
    private boolean extremeProtection;
    private UserAssignedLabel label;
    private VolumeMediaScanParams mediaScan;
    private int mgmtClientAttribute;
    private boolean offline;
    private VolumePerms perms;
    private ControllerRef preferredManager;
    private RAIDLevel raidLevel;
    private int reconPriority;
    private long sectorOffset;
    private int segmentSize;
    private VolumeStatus status;
    private VolumeGroupRef volumeGroupRef;
    private int volumeHandle;
    private VolumeRef volumeRef;
    private byte[] worldWideName;
    public VolumeAction getAction() { return action; }
    public void setAction(VolumeAction action) { this.action = action; }
    public int getBlkSize() { return blkSize; }
    public void setBlkSize(int blkSize) { this.blkSize = blkSize; }
    public VolumeCache getCache() { return cache; }
    public void setCache(VolumeCache cache) { this.cache = cache; }
    public long getCapacity() { return capacity; }
    public void setCapacity(long capacity) { this.capacity = capacity; }
    public ControllerRef getCurrentManager() { return currentManager; }
    public void setCurrentManager(ControllerRef currentManager) { this.currentManager = currentManager; }
    public boolean getExtremeProtection() { return extremeProtection; }
    public void setExtremeProtection(boolean extremeProtection) { this.extremeProtection = extremeProtection; }
    public UserAssignedLabel getLabel() { return label; }
    public void setLabel(UserAssignedLabel label) { this.label = label; }
    public VolumeMediaScanParams getMediaScan() { return mediaScan; }
    public void setMediaScan(VolumeMediaScanParams mediaScan) { this.mediaScan = mediaScan; }
    public int getMgmtClientAttribute() { return mgmtClientAttribute; }
    public void setMgmtClientAttribute(int mgmtClientAttribute) { this.mgmtClientAttribute = mgmtClientAttribute; }
    public boolean getOffline() { return offline; }
    public void setOffline(boolean offline) { this.offline = offline; }
    public VolumePerms getPerms() { return perms; }
    public void setPerms(VolumePerms perms) { this.perms = perms; }
    public ControllerRef getPreferredManager() { return preferredManager; }
    public void setPreferredManager(ControllerRef preferredManager) { this.preferredManager = preferredManager; }
    public RAIDLevel getRaidLevel() { return raidLevel; }
    public void setRaidLevel(RAIDLevel raidLevel) { this.raidLevel = raidLevel; }
    public int getReconPriority() { return reconPriority; }
    public void setReconPriority(int reconPriority) { this.reconPriority = reconPriority; }
    public long getSectorOffset() { return sectorOffset; }
    public void setSectorOffset(long sectorOffset) { this.sectorOffset = sectorOffset; }
    public int getSegmentSize() { return segmentSize; }
    public void setSegmentSize(int segmentSize) { this.segmentSize = segmentSize; }
    public VolumeStatus getStatus() { return status; }
    public void setStatus(VolumeStatus status) { this.status = status; }
    public VolumeGroupRef getVolumeGroupRef() { return volumeGroupRef; }
    public void setVolumeGroupRef(VolumeGroupRef volumeGroupRef) { this.volumeGroupRef = volumeGroupRef; }
    public int getVolumeHandle() { return volumeHandle; }
    public void setVolumeHandle(int volumeHandle) { this.volumeHandle = volumeHandle; }
    public VolumeRef getVolumeRef() { return volumeRef; }
    public void setVolumeRef(VolumeRef volumeRef) { this.volumeRef = volumeRef; }
    public byte[] getWorldWideName() { return worldWideName; }
    public void setWorldWideName(byte[] worldWideName) { this.worldWideName = worldWideName; }
}
