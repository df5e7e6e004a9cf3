/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeGroup implements XDRType {
    private boolean offline;
    private RAIDLevel raidLevel;
    private int sequenceNum;
    private boolean trayLossProtection;
    private VolumeGroupRef volumeGroupRef;
    private byte[] worldWideName;
    public boolean getOffline() { return offline; }
    public void setOffline(boolean offline) { this.offline = offline; }
    public RAIDLevel getRaidLevel() { return raidLevel; }
    public void setRaidLevel(RAIDLevel raidLevel) { this.raidLevel = raidLevel; }
    public int getSequenceNum() { return sequenceNum; }
    public void setSequenceNum(int sequenceNum) { this.sequenceNum = sequenceNum; }
    public boolean getTrayLossProtection() { return trayLossProtection; }
    public void setTrayLossProtection(boolean trayLossProtection) { this.trayLossProtection = trayLossProtection; }
    public VolumeGroupRef getVolumeGroupRef() { return volumeGroupRef; }
    public void setVolumeGroupRef(VolumeGroupRef volumeGroupRef) { this.volumeGroupRef = volumeGroupRef; }
    public byte[] getWorldWideName() { return worldWideName; }
    public void setWorldWideName(byte[] worldWideName) { this.worldWideName = worldWideName; }
}
