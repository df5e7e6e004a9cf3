/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeGroupRef implements XDRType {
    private byte[] refToken;
    public byte[] getRefToken() { return refToken; }
    public void setRefToken(byte[] refToken) { this.refToken = refToken; }
}
