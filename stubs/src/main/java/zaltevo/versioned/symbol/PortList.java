/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class PortList implements XDRType {
    private Port[] ports;
    public Port[] getPorts() { return ports; }
    public void setPorts(Port[] ports) { this.ports = ports; }
}
