/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class DriveTypeData implements XDRType {
    private DriveType driveType;
    private FibreDriveAddress[] fibre;
    public DriveType getDriveType() { return driveType; }
    public void setDriveType(DriveType driveType) { this.driveType = driveType; }
    public FibreDriveAddress[] getFibre() { return fibre; }
    public void setFibre(FibreDriveAddress[] fibre) { this.fibre = fibre; }
}
