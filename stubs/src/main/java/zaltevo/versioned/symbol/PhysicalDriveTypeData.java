/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class PhysicalDriveTypeData implements XDRType {
    private PhysicalDriveType phyDriveType;
    private SataDriveAttributes sataDriveAttributes;
    public PhysicalDriveType getPhyDriveType() { return phyDriveType; }
    public void setPhyDriveType(PhysicalDriveType phyDriveType) { this.phyDriveType = phyDriveType; }
    public SataDriveAttributes getSataDriveAttributes() { return sataDriveAttributes; }
    public void setSataDriveAttributes(SataDriveAttributes sataDriveAttributes) { this.sataDriveAttributes = sataDriveAttributes; }
}
