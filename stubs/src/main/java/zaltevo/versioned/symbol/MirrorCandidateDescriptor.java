/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class MirrorCandidateDescriptor implements XDRType {
    private AbstractVolRef baseVolume;
    private byte[] remoteNodeWWN;
    public AbstractVolRef getBaseVolume() { return baseVolume; }
    public void setBaseVolume(AbstractVolRef baseVolume) { this.baseVolume = baseVolume; }
    public byte[] getRemoteNodeWWN() { return remoteNodeWWN; }
    public void setRemoteNodeWWN(byte[] remoteNodeWWN) { this.remoteNodeWWN = remoteNodeWWN; }
}
