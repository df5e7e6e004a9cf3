/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class Esm implements XDRType {
    private InterfaceSpeed currentSpeed;
    private ESMInterfaceTypeData esmInterfaceData;
    private EsmRef esmRef;
    private String fruType;
    private String manufacturer;
    private long manufacturerDate;
    private InterfaceSpeed maxSpeed;
    private boolean nonRedundantAccess;
    private String partNumber;
    private Location physicalLocation;
    private String productID;
    private String serialNumber;
    private String softwareVersion;
    private EsmStatus status;
    private int workingChannel;
    public InterfaceSpeed getCurrentSpeed() { return currentSpeed; }
    public void setCurrentSpeed(InterfaceSpeed currentSpeed) { this.currentSpeed = currentSpeed; }
    public ESMInterfaceTypeData getEsmInterfaceData() { return esmInterfaceData; }
    public void setEsmInterfaceData(ESMInterfaceTypeData esmInterfaceData) { this.esmInterfaceData = esmInterfaceData; }
    public EsmRef getEsmRef() { return esmRef; }
    public void setEsmRef(EsmRef esmRef) { this.esmRef = esmRef; }
    public String getFruType() { return fruType; }
    public void setFruType(String fruType) { this.fruType = fruType; }
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public long getManufacturerDate() { return manufacturerDate; }
    public void setManufacturerDate(long manufacturerDate) { this.manufacturerDate = manufacturerDate; }
    public InterfaceSpeed getMaxSpeed() { return maxSpeed; }
    public void setMaxSpeed(InterfaceSpeed maxSpeed) { this.maxSpeed = maxSpeed; }
    public boolean getNonRedundantAccess() { return nonRedundantAccess; }
    public void setNonRedundantAccess(boolean nonRedundantAccess) { this.nonRedundantAccess = nonRedundantAccess; }
    public String getPartNumber() { return partNumber; }
    public void setPartNumber(String partNumber) { this.partNumber = partNumber; }
    public Location getPhysicalLocation() { return physicalLocation; }
    public void setPhysicalLocation(Location physicalLocation) { this.physicalLocation = physicalLocation; }
    public String getProductID() { return productID; }
    public void setProductID(String productID) { this.productID = productID; }
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
    public String getSoftwareVersion() { return softwareVersion; }
    public void setSoftwareVersion(String softwareVersion) { this.softwareVersion = softwareVersion; }
    public EsmStatus getStatus() { return status; }
    public void setStatus(EsmStatus status) { this.status = status; }
    public int getWorkingChannel() { return workingChannel; }
    public void setWorkingChannel(int workingChannel) { this.workingChannel = workingChannel; }
}
