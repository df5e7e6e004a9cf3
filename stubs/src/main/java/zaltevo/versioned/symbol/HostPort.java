/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class HostPort implements XDRType {
    private HostPortName hostPortName;
    private HostPortRef hostPortRef;
    private int hostPortTypeIndex;
    private HostRef hostRef;
    private boolean isSAControlled;
    private UserAssignedLabel label;
    public HostPortName getHostPortName() { return hostPortName; }
    public void setHostPortName(HostPortName hostPortName) { this.hostPortName = hostPortName; }
    public HostPortRef getHostPortRef() { return hostPortRef; }
    public void setHostPortRef(HostPortRef hostPortRef) { this.hostPortRef = hostPortRef; }
    public int getHostPortTypeIndex() { return hostPortTypeIndex; }
    public void setHostPortTypeIndex(int hostPortTypeIndex) { this.hostPortTypeIndex = hostPortTypeIndex; }
    public HostRef getHostRef() { return hostRef; }
    public void setHostRef(HostRef hostRef) { this.hostRef = hostRef; }
    public boolean getIsSAControlled() { return isSAControlled; }
    public void setIsSAControlled(boolean isSAControlled) { this.isSAControlled = isSAControlled; }
    public UserAssignedLabel getLabel() { return label; }
    public void setLabel(UserAssignedLabel label) { this.label = label; }
}
