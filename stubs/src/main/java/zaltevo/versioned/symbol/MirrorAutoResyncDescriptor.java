/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class MirrorAutoResyncDescriptor implements XDRType {
    private boolean allowFlag;
    private MirrorProxyRef mirrorProxy;
    public boolean getAllowFlag() { return allowFlag; }
    public void setAllowFlag(boolean allowFlag) { this.allowFlag = allowFlag; }
    public MirrorProxyRef getMirrorProxy() { return mirrorProxy; }
    public void setMirrorProxy(MirrorProxyRef mirrorProxy) { this.mirrorProxy = mirrorProxy; }
}
