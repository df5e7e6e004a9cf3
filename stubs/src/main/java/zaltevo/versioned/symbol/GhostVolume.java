/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class GhostVolume implements XDRType {
    private VolumeRef volumeRef;
    private byte[] worldWideName;
    public VolumeRef getVolumeRef() { return volumeRef; }
    public void setVolumeRef(VolumeRef volumeRef) { this.volumeRef = volumeRef; }
    public byte[] getWorldWideName() { return worldWideName; }
    public void setWorldWideName(byte[] worldWideName) { this.worldWideName = worldWideName; }
}
