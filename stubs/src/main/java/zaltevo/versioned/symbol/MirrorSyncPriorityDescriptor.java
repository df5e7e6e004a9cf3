/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class MirrorSyncPriorityDescriptor implements XDRType {
    private MirrorProxyRef mirrorProxy;
    private MirrorSyncPriority syncPriority;
    public MirrorProxyRef getMirrorProxy() { return mirrorProxy; }
    public void setMirrorProxy(MirrorProxyRef mirrorProxy) { this.mirrorProxy = mirrorProxy; }
    public MirrorSyncPriority getSyncPriority() { return syncPriority; }
    public void setSyncPriority(MirrorSyncPriority syncPriority) { this.syncPriority = syncPriority; }
}
