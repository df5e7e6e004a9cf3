/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class SnapshotVolume implements XDRType {
    private SnapshotAction action;
    private AbstractVolRef baseVolume;
    private boolean childrenInactive;
    private ControllerRef currentManager;
    private long extentSize;
    private long extentStart;
    private int fullWarnThreshold;
    private UserAssignedLabel label;
    private int mgmtClientAttribute;
    private boolean overWarnThreshold;
    private VolumePerms perms;
    private RepositoryFullPolicy repFullPolicy;
    private boolean repositoryFull;
    private LegacyVolRef repositoryVolume;
    private int rollbackPriority;
    private SnapshotRef snapshotRef;
    private long snapshotTime;
    private SnapshotStatus status;
    private int volumeHandle;
    private byte[] worldWideName;
    public SnapshotAction getAction() { return action; }
    public void setAction(SnapshotAction action) { this.action = action; }
    public AbstractVolRef getBaseVolume() { return baseVolume; }
    public void setBaseVolume(AbstractVolRef baseVolume) { this.baseVolume = baseVolume; }
    public boolean getChildrenInactive() { return childrenInactive; }
    public void setChildrenInactive(boolean childrenInactive) { this.childrenInactive = childrenInactive; }
    public ControllerRef getCurrentManager() { return currentManager; }
    public void setCurrentManager(ControllerRef currentManager) { this.currentManager = currentManager; }
    public long getExtentSize() { return extentSize; }
    public void setExtentSize(long extentSize) { this.extentSize = extentSize; }
    public long getExtentStart() { return extentStart; }
    public void setExtentStart(long extentStart) { this.extentStart = extentStart; }
    public int getFullWarnThreshold() { return fullWarnThreshold; }
    public void setFullWarnThreshold(int fullWarnThreshold) { this.fullWarnThreshold = fullWarnThreshold; }
    public UserAssignedLabel getLabel() { return label; }
    public void setLabel(UserAssignedLabel label) { this.label = label; }
    public int getMgmtClientAttribute() { return mgmtClientAttribute; }
    public void setMgmtClientAttribute(int mgmtClientAttribute) { this.mgmtClientAttribute = mgmtClientAttribute; }
    public boolean getOverWarnThreshold() { return overWarnThreshold; }
    public void setOverWarnThreshold(boolean overWarnThreshold) { this.overWarnThreshold = overWarnThreshold; }
    public VolumePerms getPerms() { return perms; }
    public void setPerms(VolumePerms perms) { this.perms = perms; }
    public RepositoryFullPolicy getRepFullPolicy() { return repFullPolicy; }
    public void setRepFullPolicy(RepositoryFullPolicy repFullPolicy) { this.repFullPolicy = repFullPolicy; }
    public boolean getRepositoryFull() { return repositoryFull; }
    public void setRepositoryFull(boolean repositoryFull) { this.repositoryFull = repositoryFull; }
    public LegacyVolRef getRepositoryVolume() { return repositoryVolume; }
    public void setRepositoryVolume(LegacyVolRef repositoryVolume) { this.repositoryVolume = repositoryVolume; }
    public int getRollbackPriority() { return rollbackPriority; }
    public void setRollbackPriority(int rollbackPriority) { this.rollbackPriority = rollbackPriority; }
    public SnapshotRef getSnapshotRef() { return snapshotRef; }
    public void setSnapshotRef(SnapshotRef snapshotRef) { this.snapshotRef = snapshotRef; }
    public long getSnapshotTime() { return snapshotTime; }
    public void setSnapshotTime(long snapshotTime) { this.snapshotTime = snapshotTime; }
    public SnapshotStatus getStatus() { return status; }
    public void setStatus(SnapshotStatus status) { this.status = status; }
    public int getVolumeHandle() { return volumeHandle; }
    public void setVolumeHandle(int volumeHandle) { this.volumeHandle = volumeHandle; }
    public byte[] getWorldWideName() { return worldWideName; }
    public void setWorldWideName(byte[] worldWideName) { this.worldWideName = worldWideName; }
}
