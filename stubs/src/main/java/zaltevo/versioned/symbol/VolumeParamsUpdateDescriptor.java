/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeParamsUpdateDescriptor implements XDRType {
    private int reconPriority;
    private VolumeRef volumeRef;
    public int getReconPriority() { return reconPriority; }
    public void setReconPriority(int reconPriority) { this.reconPriority = reconPriority; }
    public VolumeRef getVolumeRef() { return volumeRef; }
    public void setVolumeRef(VolumeRef volumeRef) { this.volumeRef = volumeRef; }
}
