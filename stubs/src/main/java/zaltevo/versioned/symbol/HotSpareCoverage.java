/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class HotSpareCoverage implements XDRType {
    private DriveRef driveRef;
    private boolean inUse;
    private VolumeGroupRefList volumeGroupRefList;
    public DriveRef getDriveRef() { return driveRef; }
    public void setDriveRef(DriveRef driveRef) { this.driveRef = driveRef; }
    public boolean getInUse() { return inUse; }
    public void setInUse(boolean inUse) { this.inUse = inUse; }
    public VolumeGroupRefList getVolumeGroupRefList() { return volumeGroupRefList; }
    public void setVolumeGroupRefList(VolumeGroupRefList volumeGroupRefList) { this.volumeGroupRefList = volumeGroupRefList; }
}
