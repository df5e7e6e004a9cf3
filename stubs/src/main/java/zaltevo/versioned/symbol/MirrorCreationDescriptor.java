/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class MirrorCreationDescriptor implements XDRType {
    private boolean autoResyncFlag;
    private VolumeRef baseVolume;
    private ConsistencyGroupRef consistencyGroupRef;
    private byte[] remoteNodeWWN;
    private EncryptedPassword remotePassword;
    private byte[] remoteVolWWN;
    private MirrorSyncPriority syncPriority;
    private MirrorProxyWriteMode writeMode;
    public boolean getAutoResyncFlag() { return autoResyncFlag; }
    public void setAutoResyncFlag(boolean autoResyncFlag) { this.autoResyncFlag = autoResyncFlag; }
    public VolumeRef getBaseVolume() { return baseVolume; }
    public void setBaseVolume(VolumeRef baseVolume) { this.baseVolume = baseVolume; }
    public ConsistencyGroupRef getConsistencyGroupRef() { return consistencyGroupRef; }
    public void setConsistencyGroupRef(ConsistencyGroupRef consistencyGroupRef) { this.consistencyGroupRef = consistencyGroupRef; }
    public byte[] getRemoteNodeWWN() { return remoteNodeWWN; }
    public void setRemoteNodeWWN(byte[] remoteNodeWWN) { this.remoteNodeWWN = remoteNodeWWN; }
    public EncryptedPassword getRemotePassword() { return remotePassword; }
    public void setRemotePassword(EncryptedPassword remotePassword) { this.remotePassword = remotePassword; }
    public byte[] getRemoteVolWWN() { return remoteVolWWN; }
    public void setRemoteVolWWN(byte[] remoteVolWWN) { this.remoteVolWWN = remoteVolWWN; }
    public MirrorSyncPriority getSyncPriority() { return syncPriority; }
    public void setSyncPriority(MirrorSyncPriority syncPriority) { this.syncPriority = syncPriority; }
    public MirrorProxyWriteMode getWriteMode() { return writeMode; }
    public void setWriteMode(MirrorProxyWriteMode writeMode) { this.writeMode = writeMode; }
}
