/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class Controller implements XDRType {
    private boolean active;
    private String appVersion;
    private String boardID;
    private String bootVersion;
    private int cacheMemorySize;
    private ControllerRef controllerRef;
    private IOInterfaceTypeData[] driveInterfaces;
    private IOInterfaceTypeData[] hostInterfaces;
    private InventoryItem[] inventory;
    private String manufacturer;
    private long manufacturerDate;
    private NetInterfaceTypeData[] netInterfaces;
    private Location physicalLocation;
    private int processorMemorySize;
    private String productID;
    private String productRevLevel;
    private boolean quiesced;
    private String serialNumber;
    private ControllerStatus status;
    public boolean getActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public String getBoardID() { return boardID; }
    public void setBoardID(String boardID) { this.boardID = boardID; }
    public String getBootVersion() { return bootVersion; }
    public void setBootVersion(String bootVersion) { this.bootVersion = bootVersion; }
    public int getCacheMemorySize() { return cacheMemorySize; }
    public void setCacheMemorySize(int cacheMemorySize) { this.cacheMemorySize = cacheMemorySize; }
    public ControllerRef getControllerRef() { return controllerRef; }
    public void setControllerRef(ControllerRef controllerRef) { this.controllerRef = controllerRef; }
    public IOInterfaceTypeData[] getDriveInterfaces() { return driveInterfaces; }
    public void setDriveInterfaces(IOInterfaceTypeData[] driveInterfaces) { this.driveInterfaces = driveInterfaces; }
    public IOInterfaceTypeData[] getHostInterfaces() { return hostInterfaces; }
    public void setHostInterfaces(IOInterfaceTypeData[] hostInterfaces) { this.hostInterfaces = hostInterfaces; }
    public InventoryItem[] getInventory() { return inventory; }
    public void setInventory(InventoryItem[] inventory) { this.inventory = inventory; }
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public long getManufacturerDate() { return manufacturerDate; }
    public void setManufacturerDate(long manufacturerDate) { this.manufacturerDate = manufacturerDate; }
    public NetInterfaceTypeData[] getNetInterfaces() { return netInterfaces; }
    public void setNetInterfaces(NetInterfaceTypeData[] netInterfaces) { this.netInterfaces = netInterfaces; }
    public Location getPhysicalLocation() { return physicalLocation; }
    public void setPhysicalLocation(Location physicalLocation) { this.physicalLocation = physicalLocation; }
    public int getProcessorMemorySize() { return processorMemorySize; }
    public void setProcessorMemorySize(int processorMemorySize) { this.processorMemorySize = processorMemorySize; }
    public String getProductID() { return productID; }
    public void setProductID(String productID) { this.productID = productID; }
    public String getProductRevLevel() { return productRevLevel; }
    public void setProductRevLevel(String productRevLevel) { this.productRevLevel = productRevLevel; }
    public boolean getQuiesced() { return quiesced; }
    public void setQuiesced(boolean quiesced) { this.quiesced = quiesced; }
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
    public ControllerStatus getStatus() { return status; }
    public void setStatus(ControllerStatus status) { this.status = status; }
}
