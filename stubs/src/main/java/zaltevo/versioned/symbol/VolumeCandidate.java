/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeCandidate implements XDRType {
    private int driveCount;
    private DriveRefList driveRefList;
    private FreeExtentRef freeExtentRef;
    private PhysicalDriveType phyDriveType;
    private RAIDLevel raidLevel;
    private long usableSize;
    public int getDriveCount() { return driveCount; }
    public void setDriveCount(int driveCount) { this.driveCount = driveCount; }
    public DriveRefList getDriveRefList() { return driveRefList; }
    public void setDriveRefList(DriveRefList driveRefList) { this.driveRefList = driveRefList; }
    public FreeExtentRef getFreeExtentRef() { return freeExtentRef; }
    public void setFreeExtentRef(FreeExtentRef freeExtentRef) { this.freeExtentRef = freeExtentRef; }
    public PhysicalDriveType getPhyDriveType() { return phyDriveType; }
    public void setPhyDriveType(PhysicalDriveType phyDriveType) { this.phyDriveType = phyDriveType; }
    public RAIDLevel getRaidLevel() { return raidLevel; }
    public void setRaidLevel(RAIDLevel raidLevel) { this.raidLevel = raidLevel; }
    public long getUsableSize() { return usableSize; }
    public void setUsableSize(long usableSize) { this.usableSize = usableSize; }
}
