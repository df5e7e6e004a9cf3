/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class Tray implements XDRType {
    private boolean drvMHSpeedMismatch;
    private boolean esmMiswire;
    private boolean esmVersionMismatch;
    private String fruType;
    private long manufacturerDate;
    private InterfaceSpeed maxSpeed;
    private boolean nonRedundantAccess;
    private int numControllerSlots;
    private int numDriveSlots;
    private TrayOrientation orientation;
    private String partNumber;
    private String serialNumber;
    private boolean trayIDConflict;
    private boolean trayIDMismatch;
    private int trayId;
    private TrayRef trayRef;
    private TrayTechnologyType trayTechnologyType;
    private TrayType type;
    private boolean unsupportedTray;
    private String vendorName;
    private int workingChannel;
    public boolean getDrvMHSpeedMismatch() { return drvMHSpeedMismatch; }
    public void setDrvMHSpeedMismatch(boolean drvMHSpeedMismatch) { this.drvMHSpeedMismatch = drvMHSpeedMismatch; }
    public boolean getEsmMiswire() { return esmMiswire; }
    public void setEsmMiswire(boolean esmMiswire) { this.esmMiswire = esmMiswire; }
    public boolean getEsmVersionMismatch() { return esmVersionMismatch; }
    public void setEsmVersionMismatch(boolean esmVersionMismatch) { this.esmVersionMismatch = esmVersionMismatch; }
    public String getFruType() { return fruType; }
    public void setFruType(String fruType) { this.fruType = fruType; }
    public long getManufacturerDate() { return manufacturerDate; }
    public void setManufacturerDate(long manufacturerDate) { this.manufacturerDate = manufacturerDate; }
    public InterfaceSpeed getMaxSpeed() { return maxSpeed; }
    public void setMaxSpeed(InterfaceSpeed maxSpeed) { this.maxSpeed = maxSpeed; }
    public boolean getNonRedundantAccess() { return nonRedundantAccess; }
    public void setNonRedundantAccess(boolean nonRedundantAccess) { this.nonRedundantAccess = nonRedundantAccess; }
    public int getNumControllerSlots() { return numControllerSlots; }
    public void setNumControllerSlots(int numControllerSlots) { this.numControllerSlots = numControllerSlots; }
    public int getNumDriveSlots() { return numDriveSlots; }
    public void setNumDriveSlots(int numDriveSlots) { this.numDriveSlots = numDriveSlots; }
    public TrayOrientation getOrientation() { return orientation; }
    public void setOrientation(TrayOrientation orientation) { this.orientation = orientation; }
    public String getPartNumber() { return partNumber; }
    public void setPartNumber(String partNumber) { this.partNumber = partNumber; }
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
    public boolean getTrayIDConflict() { return trayIDConflict; }
    public void setTrayIDConflict(boolean trayIDConflict) { this.trayIDConflict = trayIDConflict; }
    public boolean getTrayIDMismatch() { return trayIDMismatch; }
    public void setTrayIDMismatch(boolean trayIDMismatch) { this.trayIDMismatch = trayIDMismatch; }
    public int getTrayId() { return trayId; }
    public void setTrayId(int trayId) { this.trayId = trayId; }
    public TrayRef getTrayRef() { return trayRef; }
    public void setTrayRef(TrayRef trayRef) { this.trayRef = trayRef; }
    public TrayTechnologyType getTrayTechnologyType() { return trayTechnologyType; }
    public void setTrayTechnologyType(TrayTechnologyType trayTechnologyType) { this.trayTechnologyType = trayTechnologyType; }
    public TrayType getType() { return type; }
    public void setType(TrayType type) { this.type = type; }
    public boolean getUnsupportedTray() { return unsupportedTray; }
    public void setUnsupportedTray(boolean unsupportedTray) { this.unsupportedTray = unsupportedTray; }
    public String getVendorName() { return vendorName; }
    public void setVendorName(String vendorName) { this.vendorName = vendorName; }
    public int getWorkingChannel() { return workingChannel; }
    public void setWorkingChannel(int workingChannel) { this.workingChannel = workingChannel; }
}
