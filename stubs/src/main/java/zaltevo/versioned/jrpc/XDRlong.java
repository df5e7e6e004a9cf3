/* Replacement for the storage array RPC layer (zaltevo.versioned.jrpc): a plain stand-in. */
package zaltevo.versioned.jrpc;

public class XDRlong implements XDRType {
    private long value;
    public long getValue() { return value; }
    public void setValue(long value) { this.value = value; }
}
