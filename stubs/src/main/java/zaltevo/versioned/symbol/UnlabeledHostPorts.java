/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class UnlabeledHostPorts implements XDRType {
    private HostPort[] value;
    public HostPort[] getValue() { return value; }
    public void setValue(HostPort[] value) { this.value = value; }
}
