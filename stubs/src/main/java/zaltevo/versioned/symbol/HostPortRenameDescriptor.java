/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class HostPortRenameDescriptor implements XDRType {
    private HostPortName hostPortName;
    private HostPortRef hostPortRef;
    private UserAssignedLabel label;
    public HostPortName getHostPortName() { return hostPortName; }
    public void setHostPortName(HostPortName hostPortName) { this.hostPortName = hostPortName; }
    public HostPortRef getHostPortRef() { return hostPortRef; }
    public void setHostPortRef(HostPortRef hostPortRef) { this.hostPortRef = hostPortRef; }
    public UserAssignedLabel getLabel() { return label; }
    public void setLabel(UserAssignedLabel label) { this.label = label; }
}
