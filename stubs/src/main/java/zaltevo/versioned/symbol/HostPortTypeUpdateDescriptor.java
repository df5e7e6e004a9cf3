/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class HostPortTypeUpdateDescriptor implements XDRType {
    private HostPortRef hostPortRef;
    private int hostPortTypeIndex;
    public HostPortRef getHostPortRef() { return hostPortRef; }
    public void setHostPortRef(HostPortRef hostPortRef) { this.hostPortRef = hostPortRef; }
    public int getHostPortTypeIndex() { return hostPortTypeIndex; }
    public void setHostPortTypeIndex(int hostPortTypeIndex) { this.hostPortTypeIndex = hostPortTypeIndex; }
}
