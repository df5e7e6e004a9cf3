/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class RemoteVolume implements XDRType {
    private ControllerRef manager;
    private VolumePerms perms;
    private SAIdentifier remoteArrayId;
    private byte[] remoteNodeWWN;
    private long remoteVolCapacity;
    private RemoteVolRef remoteVolRef;
    private RemoteVolumeState remoteVolState;
    private UserAssignedLabel remoteVolUserLabel;
    private byte[] remoteVolWWN;
    private int volumeHandle;
    private byte[] worldWideName;
    public ControllerRef getManager() { return manager; }
    public void setManager(ControllerRef manager) { this.manager = manager; }
    public VolumePerms getPerms() { return perms; }
    public void setPerms(VolumePerms perms) { this.perms = perms; }
    public SAIdentifier getRemoteArrayId() { return remoteArrayId; }
    public void setRemoteArrayId(SAIdentifier remoteArrayId) { this.remoteArrayId = remoteArrayId; }
    public byte[] getRemoteNodeWWN() { return remoteNodeWWN; }
    public void setRemoteNodeWWN(byte[] remoteNodeWWN) { this.remoteNodeWWN = remoteNodeWWN; }
    public long getRemoteVolCapacity() { return remoteVolCapacity; }
    public void setRemoteVolCapacity(long remoteVolCapacity) { this.remoteVolCapacity = remoteVolCapacity; }
    public RemoteVolRef getRemoteVolRef() { return remoteVolRef; }
    public void setRemoteVolRef(RemoteVolRef remoteVolRef) { this.remoteVolRef = remoteVolRef; }
    public RemoteVolumeState getRemoteVolState() { return remoteVolState; }
    public void setRemoteVolState(RemoteVolumeState remoteVolState) { this.remoteVolState = remoteVolState; }
    public UserAssignedLabel getRemoteVolUserLabel() { return remoteVolUserLabel; }
    public void setRemoteVolUserLabel(UserAssignedLabel remoteVolUserLabel) { this.remoteVolUserLabel = remoteVolUserLabel; }
    public byte[] getRemoteVolWWN() { return remoteVolWWN; }
    public void setRemoteVolWWN(byte[] remoteVolWWN) { this.remoteVolWWN = remoteVolWWN; }
    public int getVolumeHandle() { return volumeHandle; }
    public void setVolumeHandle(int volumeHandle) { this.volumeHandle = volumeHandle; }
    public byte[] getWorldWideName() { return worldWideName; }
    public void setWorldWideName(byte[] worldWideName) { this.worldWideName = worldWideName; }
}
