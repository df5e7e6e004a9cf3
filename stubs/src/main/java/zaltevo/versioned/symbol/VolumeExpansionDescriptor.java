/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeExpansionDescriptor implements XDRType {
    private long newCapacity;
    private VolumeRef volumeRef;
    public long getNewCapacity() { return newCapacity; }
    public void setNewCapacity(long newCapacity) { this.newCapacity = newCapacity; }
    public VolumeRef getVolumeRef() { return volumeRef; }
    public void setVolumeRef(VolumeRef volumeRef) { this.volumeRef = volumeRef; }
}
