/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class DriveRefList implements XDRType {
    private DriveRef[] driveRef;
    public DriveRef[] getDriveRef() { return driveRef; }
    public void setDriveRef(DriveRef[] driveRef) { this.driveRef = driveRef; }
}
