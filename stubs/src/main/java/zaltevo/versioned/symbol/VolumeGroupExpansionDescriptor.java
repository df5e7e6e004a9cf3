/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeGroupExpansionDescriptor implements XDRType {
    private DriveRef[] driveRef;
    private VolumeGroupRef volumeGroupRef;
    public DriveRef[] getDriveRef() { return driveRef; }
    public void setDriveRef(DriveRef[] driveRef) { this.driveRef = driveRef; }
    public VolumeGroupRef getVolumeGroupRef() { return volumeGroupRef; }
    public void setVolumeGroupRef(VolumeGroupRef volumeGroupRef) { this.volumeGroupRef = volumeGroupRef; }
}
