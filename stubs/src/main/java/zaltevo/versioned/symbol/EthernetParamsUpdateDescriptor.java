/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class EthernetParamsUpdateDescriptor implements XDRType {
    private int channel;
    private ControllerRef controllerRef;
    private int gatewayIp;
    private String interfaceName;
    private int ip;
    private int subnetMask;
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public ControllerRef getControllerRef() { return controllerRef; }
    public void setControllerRef(ControllerRef controllerRef) { this.controllerRef = controllerRef; }
    public int getGatewayIp() { return gatewayIp; }
    public void setGatewayIp(int gatewayIp) { this.gatewayIp = gatewayIp; }
    public String getInterfaceName() { return interfaceName; }
    public void setInterfaceName(String interfaceName) { this.interfaceName = interfaceName; }
    public int getIp() { return ip; }
    public void setIp(int ip) { this.ip = ip; }
    public int getSubnetMask() { return subnetMask; }
    public void setSubnetMask(int subnetMask) { this.subnetMask = subnetMask; }
}
