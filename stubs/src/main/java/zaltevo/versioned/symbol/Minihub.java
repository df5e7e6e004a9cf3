/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class Minihub implements XDRType {
    private int channel;
    private InterfaceSpeed currentSpeed;
    private String fruType;
    private long manufacturerDate;
    private InterfaceSpeed maxSpeed;
    private MinihubRef minihubRef;
    private String partNumber;
    private Location physicalLocation;
    private String serialNumber;
    private MinihubStatus status;
    private String vendorName;
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public InterfaceSpeed getCurrentSpeed() { return currentSpeed; }
    public void setCurrentSpeed(InterfaceSpeed currentSpeed) { this.currentSpeed = currentSpeed; }
    public String getFruType() { return fruType; }
    public void setFruType(String fruType) { this.fruType = fruType; }
    public long getManufacturerDate() { return manufacturerDate; }
    public void setManufacturerDate(long manufacturerDate) { this.manufacturerDate = manufacturerDate; }
    public InterfaceSpeed getMaxSpeed() { return maxSpeed; }
    public void setMaxSpeed(InterfaceSpeed maxSpeed) { this.maxSpeed = maxSpeed; }
    public MinihubRef getMinihubRef() { return minihubRef; }
    public void setMinihubRef(MinihubRef minihubRef) { this.minihubRef = minihubRef; }
    public String getPartNumber() { return partNumber; }
    public void setPartNumber(String partNumber) { this.partNumber = partNumber; }
    public Location getPhysicalLocation() { return physicalLocation; }
    public void setPhysicalLocation(Location physicalLocation) { this.physicalLocation = physicalLocation; }
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
    public MinihubStatus getStatus() { return status; }
    public void setStatus(MinihubStatus status) { this.status = status; }
    public String getVendorName() { return vendorName; }
    public void setVendorName(String vendorName) { this.vendorName = vendorName; }
}
