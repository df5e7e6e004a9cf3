/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class EthernetInterface implements XDRType {
    private String alias;
    private boolean bootpUsed;
    private int channel;
    private int gatewayIp;
    private String interfaceName;
    private int ip;
    private byte[] macAddr;
    private boolean rloginEnabled;
    private int speed;
    private int subnetMask;
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public boolean getBootpUsed() { return bootpUsed; }
    public void setBootpUsed(boolean bootpUsed) { this.bootpUsed = bootpUsed; }
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public int getGatewayIp() { return gatewayIp; }
    public void setGatewayIp(int gatewayIp) { this.gatewayIp = gatewayIp; }
    public String getInterfaceName() { return interfaceName; }
    public void setInterfaceName(String interfaceName) { this.interfaceName = interfaceName; }
    public int getIp() { return ip; }
    public void setIp(int ip) { this.ip = ip; }
    public byte[] getMacAddr() { return macAddr; }
    public void setMacAddr(byte[] macAddr) { this.macAddr = macAddr; }
    public boolean getRloginEnabled() { return rloginEnabled; }
    public void setRloginEnabled(boolean rloginEnabled) { this.rloginEnabled = rloginEnabled; }
    public int getSpeed() { return speed; }
    public void setSpeed(int speed) { this.speed = speed; }
    public int getSubnetMask() { return subnetMask; }
    public void setSubnetMask(int subnetMask) { this.subnetMask = subnetMask; }
}
