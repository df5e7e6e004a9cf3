/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class ESMInterfaceTypeData implements XDRType {
    private IOInterfaceType ioInterfaceType;
    private PortList portList;
    public IOInterfaceType getIoInterfaceType() { return ioInterfaceType; }
    public void setIoInterfaceType(IOInterfaceType ioInterfaceType) { this.ioInterfaceType = ioInterfaceType; }
    public PortList getPortList() { return portList; }
    public void setPortList(PortList portList) { this.portList = portList; }
}
