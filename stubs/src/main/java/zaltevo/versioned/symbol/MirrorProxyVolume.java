/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class MirrorProxyVolume implements XDRType {
    private VolumeAction action;
    private boolean autoResync;
    private AbstractVolRef baseVolume;
    private ConsistencyGroupRef consistencyGroupRef;
    private ControllerRef currentManager;
    private MirrorProxyStatus localMirrorStatus;
    private MirrorSyncPriority localPriority;
    private MirrorProxyRole localRole;
    private MirrorProxyWriteMode localWriteMode;
    private MirrorProxyRef mirrorProxyRef;
    private MirrorSyncPriority peerPriority;
    private MirrorProxyStatus remoteMirrorStatus;
    private MirrorProxyRole remoteRole;
    private RemoteVolRef remoteVolRef;
    private long usableCapacity;
    private int volumeHandle;
    private byte[] worldWideName;
    public VolumeAction getAction() { return action; }
    public void setAction(VolumeAction action) { this.action = action; }
    public boolean getAutoResync() { return autoResync; }
    public void setAutoResync(boolean autoResync) { this.autoResync = autoResync; }
    public AbstractVolRef getBaseVolume() { return baseVolume; }
    public void setBaseVolume(AbstractVolRef baseVolume) { this.baseVolume = baseVolume; }
    public ConsistencyGroupRef getConsistencyGroupRef() { return consistencyGroupRef; }
    public void setConsistencyGroupRef(ConsistencyGroupRef consistencyGroupRef) { this.consistencyGroupRef = consistencyGroupRef; }
    public ControllerRef getCurrentManager() { return currentManager; }
    public void setCurrentManager(ControllerRef currentManager) { this.currentManager = currentManager; }
    public MirrorProxyStatus getLocalMirrorStatus() { return localMirrorStatus; }
    public void setLocalMirrorStatus(MirrorProxyStatus localMirrorStatus) { this.localMirrorStatus = localMirrorStatus; }
    public MirrorSyncPriority getLocalPriority() { return localPriority; }
    public void setLocalPriority(MirrorSyncPriority localPriority) { this.localPriority = localPriority; }
    public MirrorProxyRole getLocalRole() { return localRole; }
    public void setLocalRole(MirrorProxyRole localRole) { this.localRole = localRole; }
    public MirrorProxyWriteMode getLocalWriteMode() { return localWriteMode; }
    public void setLocalWriteMode(MirrorProxyWriteMode localWriteMode) { this.localWriteMode = localWriteMode; }
    public MirrorProxyRef getMirrorProxyRef() { return mirrorProxyRef; }
    public void setMirrorProxyRef(MirrorProxyRef mirrorProxyRef) { this.mirrorProxyRef = mirrorProxyRef; }
    public MirrorSyncPriority getPeerPriority() { return peerPriority; }
    public void setPeerPriority(MirrorSyncPriority peerPriority) { this.peerPriority = peerPriority; }
    public MirrorProxyStatus getRemoteMirrorStatus() { return remoteMirrorStatus; }
    public void setRemoteMirrorStatus(MirrorProxyStatus remoteMirrorStatus) { this.remoteMirrorStatus = remoteMirrorStatus; }
    public MirrorProxyRole getRemoteRole() { return remoteRole; }
    public void setRemoteRole(MirrorProxyRole remoteRole) { this.remoteRole = remoteRole; }
    public RemoteVolRef getRemoteVolRef() { return remoteVolRef; }
    public void setRemoteVolRef(RemoteVolRef remoteVolRef) { this.remoteVolRef = remoteVolRef; }
    public long getUsableCapacity() { return usableCapacity; }
    public void setUsableCapacity(long usableCapacity) { this.usableCapacity = usableCapacity; }
    public int getVolumeHandle() { return volumeHandle; }
    public void setVolumeHandle(int volumeHandle) { this.volumeHandle = volumeHandle; }
    public byte[] getWorldWideName() { return worldWideName; }
    public void setWorldWideName(byte[] worldWideName) { this.worldWideName = worldWideName; }
}
