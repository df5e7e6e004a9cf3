/* Replacement for the storage array RPC layer (zaltevo.versioned.jrpc): a plain stand-in. */
package zaltevo.versioned.jrpc;

public class XDRint implements XDRType {
    private int value;
    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
