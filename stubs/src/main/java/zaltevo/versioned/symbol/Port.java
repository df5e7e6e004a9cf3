/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class Port implements XDRType {
    private PortStatus portStatus;
    private PortType portType;
    private int value;
    public PortStatus getPortStatus() { return portStatus; }
    public void setPortStatus(PortStatus portStatus) { this.portStatus = portStatus; }
    public PortType getPortType() { return portType; }
    public void setPortType(PortType portType) { this.portType = portType; }
    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
