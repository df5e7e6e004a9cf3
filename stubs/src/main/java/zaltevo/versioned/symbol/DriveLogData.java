/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class DriveLogData implements XDRType {
    private byte[] logs;
    private Location physicalLocation;
    private ReturnCode returnCode;
    private String serialNumber;
    public byte[] getLogs() { return logs; }
    public void setLogs(byte[] logs) { this.logs = logs; }
    public Location getPhysicalLocation() { return physicalLocation; }
    public void setPhysicalLocation(Location physicalLocation) { this.physicalLocation = physicalLocation; }
    public ReturnCode getReturnCode() { return returnCode; }
    public void setReturnCode(ReturnCode returnCode) { this.returnCode = returnCode; }
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
}
