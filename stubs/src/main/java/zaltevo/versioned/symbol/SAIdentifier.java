/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class SAIdentifier implements XDRType {
    private byte[] worldWideName;
    public byte[] getWorldWideName() { return worldWideName; }
    public void setWorldWideName(byte[] worldWideName) { this.worldWideName = worldWideName; }
}
