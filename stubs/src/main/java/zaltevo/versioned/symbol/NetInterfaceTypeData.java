/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class NetInterfaceTypeData implements XDRType {
    private EthernetInterface ethernet;
    private NetInterfaceType interfaceType;
    public EthernetInterface getEthernet() { return ethernet; }
    public void setEthernet(EthernetInterface ethernet) { this.ethernet = ethernet; }
    public NetInterfaceType getInterfaceType() { return interfaceType; }
    public void setInterfaceType(NetInterfaceType interfaceType) { this.interfaceType = interfaceType; }
}
