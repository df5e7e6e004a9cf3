/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class Registrant implements XDRType {
    private HostPortName hostPortName;
    private HostPortRef hostPortRef;
    private RegisteredPorts registeredPorts;
    private ReservedPortID reservedPort;
    public HostPortName getHostPortName() { return hostPortName; }
    public void setHostPortName(HostPortName hostPortName) { this.hostPortName = hostPortName; }
    public HostPortRef getHostPortRef() { return hostPortRef; }
    public void setHostPortRef(HostPortRef hostPortRef) { this.hostPortRef = hostPortRef; }
    public RegisteredPorts getRegisteredPorts() { return registeredPorts; }
    public void setRegisteredPorts(RegisteredPorts registeredPorts) { this.registeredPorts = registeredPorts; }
    public ReservedPortID getReservedPort() { return reservedPort; }
    public void setReservedPort(ReservedPortID reservedPort) { this.reservedPort = reservedPort; }
}
