/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;
import java.util.Arrays;

public class SYMbolRef implements XDRType {
    private byte[] refToken;
    public byte[] getRefToken() { return refToken; }
    public void setRefToken(byte[] refToken) { this.refToken = refToken; }
    public boolean equals(Object o) { return o instanceof SYMbolRef && Arrays.equals(refToken, ((SYMbolRef) o).refToken); }
    public int hashCode() { return Arrays.hashCode(refToken); }
}
