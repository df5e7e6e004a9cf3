/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class MirrorVolumeCandidate implements XDRType {
    private byte[] remoteVolWWN;
    public byte[] getRemoteVolWWN() { return remoteVolWWN; }
    public void setRemoteVolWWN(byte[] remoteVolWWN) { this.remoteVolWWN = remoteVolWWN; }
}
