/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class MirrorRoleChangeDescriptor implements XDRType {
    private boolean forced;
    private MirrorProxyRef mirrorProxy;
    private MirrorProxyRole toRole;
    public boolean getForced() { return forced; }
    public void setForced(boolean forced) { this.forced = forced; }
    public MirrorProxyRef getMirrorProxy() { return mirrorProxy; }
    public void setMirrorProxy(MirrorProxyRef mirrorProxy) { this.mirrorProxy = mirrorProxy; }
    public MirrorProxyRole getToRole() { return toRole; }
    public void setToRole(MirrorProxyRole toRole) { this.toRole = toRole; }
}
