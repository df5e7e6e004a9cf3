/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeSegmentSizingDescriptor implements XDRType {
    private int newSegmentSize;
    private VolumeRef volumeRef;
    public int getNewSegmentSize() { return newSegmentSize; }
    public void setNewSegmentSize(int newSegmentSize) { this.newSegmentSize = newSegmentSize; }
    public VolumeRef getVolumeRef() { return volumeRef; }
    public void setVolumeRef(VolumeRef volumeRef) { this.volumeRef = volumeRef; }
}
