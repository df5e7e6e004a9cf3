/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class HostPortName implements XDRType {
    private byte[] value;
    public byte[] getValue() { return value; }
    public void setValue(byte[] value) { this.value = value; }
}
