/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class MirrorWriteModeDescriptor implements XDRType {
    private ConsistencyGroupRef consistencyGroupRef;
    private MirrorProxyRef mirrorProxy;
    private MirrorProxyWriteMode writeMode;
    public ConsistencyGroupRef getConsistencyGroupRef() { return consistencyGroupRef; }
    public void setConsistencyGroupRef(ConsistencyGroupRef consistencyGroupRef) { this.consistencyGroupRef = consistencyGroupRef; }
    public MirrorProxyRef getMirrorProxy() { return mirrorProxy; }
    public void setMirrorProxy(MirrorProxyRef mirrorProxy) { this.mirrorProxy = mirrorProxy; }
    public MirrorProxyWriteMode getWriteMode() { return writeMode; }
    public void setWriteMode(MirrorProxyWriteMode writeMode) { this.writeMode = writeMode; }
}
