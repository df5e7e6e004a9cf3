/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class FreeExtent implements XDRType {
    private FreeExtentRef freeExtentRef;
    private RAIDLevel raidLevel;
    private long rawCapacity;
    private long sectorOffset;
    private VolumeGroupRef volumeGroupRef;
    public FreeExtentRef getFreeExtentRef() { return freeExtentRef; }
    public void setFreeExtentRef(FreeExtentRef freeExtentRef) { this.freeExtentRef = freeExtentRef; }
    public RAIDLevel getRaidLevel() { return raidLevel; }
    public void setRaidLevel(RAIDLevel raidLevel) { this.raidLevel = raidLevel; }
    public long getRawCapacity() { return rawCapacity; }
    public void setRawCapacity(long rawCapacity) { this.rawCapacity = rawCapacity; }
    public long getSectorOffset() { return sectorOffset; }
    public void setSectorOffset(long sectorOffset) { this.sectorOffset = sectorOffset; }
    public VolumeGroupRef getVolumeGroupRef() { return volumeGroupRef; }
    public void setVolumeGroupRef(VolumeGroupRef volumeGroupRef) { this.volumeGroupRef = volumeGroupRef; }
}
