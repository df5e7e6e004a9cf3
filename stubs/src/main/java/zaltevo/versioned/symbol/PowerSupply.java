/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class PowerSupply implements XDRType {
    private String fruType;
    private long manufacturerDate;
    private String partNumber;
    private Location physicalLocation;
    private PowerSupplyRef powerSupplyRef;
    private String serialNumber;
    private PowerSupplyStatus status;
    private String vendorName;
    public String getFruType() { return fruType; }
    public void setFruType(String fruType) { this.fruType = fruType; }
    public long getManufacturerDate() { return manufacturerDate; }
    public void setManufacturerDate(long manufacturerDate) { this.manufacturerDate = manufacturerDate; }
    public String getPartNumber() { return partNumber; }
    public void setPartNumber(String partNumber) { this.partNumber = partNumber; }
    public Location getPhysicalLocation() { return physicalLocation; }
    public void setPhysicalLocation(Location physicalLocation) { this.physicalLocation = physicalLocation; }
    public PowerSupplyRef getPowerSupplyRef() { return powerSupplyRef; }
    public void setPowerSupplyRef(PowerSupplyRef powerSupplyRef) { this.powerSupplyRef = powerSupplyRef; }
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
    public PowerSupplyStatus getStatus() { return status; }
    public void setStatus(PowerSupplyStatus status) { this.status = status; }
    public String getVendorName() { return vendorName; }
    public void setVendorName(String vendorName) { this.vendorName = vendorName; }
}
