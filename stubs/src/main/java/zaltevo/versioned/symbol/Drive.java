/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class Drive implements XDRType {
    private boolean available;
    private int blkSize;
    private DriveCause cause;
    private InterfaceSpeed currentSpeed;
    private VolumeGroupRef currentVolumeGroupRef;
    private int[] degradedChannels;
    private DriveRef driveRef;
    private boolean hasDegradedChannel;
    private boolean hotSpare;
    private DriveTypeData interfaceType;
    private boolean invalidDriveData;
    private String manufacturer;
    private long manufacturerDate;
    private InterfaceSpeed maxSpeed;
    private DriveRef mirrorDrive;
    private boolean nonRedundantAccess;
    private boolean offline;
    private boolean pfa;
    private PhysicalDriveType phyDriveType;
    private PhysicalDriveTypeData phyDriveTypeData;
    private Location physicalLocation;
    private String productID;
    private long rawCapacity;
    private String serialNumber;
    private String softwareVersion;
    private DriveRef sparedForDriveRef;
    private int spindleSpeed;
    private DriveStatus status;
    private boolean uncertified;
    private long usableCapacity;
    private int volumeGroupIndex;
    private byte[] worldWideName;
    public boolean getAvailable() { return available; }
    public void setAvailable(boolean available) { this.available = available; }
    public int getBlkSize() { return blkSize; }
    public void setBlkSize(int blkSize) { this.blkSize = blkSize; }
    public DriveCause getCause() { return cause; }
    public void setCause(DriveCause cause) { this.cause = cause; }
    public InterfaceSpeed getCurrentSpeed() { return currentSpeed; }
    public void setCurrentSpeed(InterfaceSpeed currentSpeed) { this.currentSpeed = currentSpeed; }
    public VolumeGroupRef getCurrentVolumeGroupRef() { return currentVolumeGroupRef; }
    public void setCurrentVolumeGroupRef(VolumeGroupRef currentVolumeGroupRef) { this.currentVolumeGroupRef = currentVolumeGroupRef; }
    public int[] getDegradedChannels() { return degradedChannels; }
    public void setDegradedChannels(int[] degradedChannels) { this.degradedChannels = degradedChannels; }
    public DriveRef getDriveRef() { return driveRef; }
    public void setDriveRef(DriveRef driveRef) { this.driveRef = driveRef; }
    public boolean getHasDegradedChannel() { return hasDegradedChannel; }
    public void setHasDegradedChannel(boolean hasDegradedChannel) { this.hasDegradedChannel = hasDegradedChannel; }
    public boolean getHotSpare() { return hotSpare; }
    public void setHotSpare(boolean hotSpare) { this.hotSpare = hotSpare; }
    public DriveTypeData getInterfaceType() { return interfaceType; }
    public void setInterfaceType(DriveTypeData interfaceType) { this.interfaceType = interfaceType; }
    public boolean getInvalidDriveData() { return invalidDriveData; }
    public void setInvalidDriveData(boolean invalidDriveData) { this.invalidDriveData = invalidDriveData; }
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public long getManufacturerDate() { return manufacturerDate; }
    public void setManufacturerDate(long manufacturerDate) { this.manufacturerDate = manufacturerDate; }
    public InterfaceSpeed getMaxSpeed() { return maxSpeed; }
    public void setMaxSpeed(InterfaceSpeed maxSpeed) { this.maxSpeed = maxSpeed; }
    public DriveRef getMirrorDrive() { return mirrorDrive; }
    public void setMirrorDrive(DriveRef mirrorDrive) { this.mirrorDrive = mirrorDrive; }
    public boolean getNonRedundantAccess() { return nonRedundantAccess; }
    public void setNonRedundantAccess(boolean nonRedundantAccess) { this.nonRedundantAccess = nonRedundantAccess; }
    public boolean getOffline() { return offline; }
    public void setOffline(boolean offline) { this.offline = offline; }
    public boolean getPfa() { return pfa; }
    public void setPfa(boolean pfa) { this.pfa = pfa; }
    public PhysicalDriveType getPhyDriveType() { return phyDriveType; }
    public void setPhyDriveType(PhysicalDriveType phyDriveType) { this.phyDriveType = phyDriveType; }
    public PhysicalDriveTypeData getPhyDriveTypeData() { return phyDriveTypeData; }
    public void setPhyDriveTypeData(PhysicalDriveTypeData phyDriveTypeData) { this.phyDriveTypeData = phyDriveTypeData; }
    public Location getPhysicalLocation() { return physicalLocation; }
    public void setPhysicalLocation(Location physicalLocation) { this.physicalLocation = physicalLocation; }
    public String getProductID() { return productID; }
    public void setProductID(String productID) { this.productID = productID; }
    public long getRawCapacity() { return rawCapacity; }
    public void setRawCapacity(long rawCapacity) { this.rawCapacity = rawCapacity; }
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
    public String getSoftwareVersion() { return softwareVersion; }
    public void setSoftwareVersion(String softwareVersion) { this.softwareVersion = softwareVersion; }
    public DriveRef getSparedForDriveRef() { return sparedForDriveRef; }
    public void setSparedForDriveRef(DriveRef sparedForDriveRef) { this.sparedForDriveRef = sparedForDriveRef; }
    public int getSpindleSpeed() { return spindleSpeed; }
    public void setSpindleSpeed(int spindleSpeed) { this.spindleSpeed = spindleSpeed; }
    public DriveStatus getStatus() { return status; }
    public void setStatus(DriveStatus status) { this.status = status; }
    public boolean getUncertified() { return uncertified; }
    public void setUncertified(boolean uncertified) { this.uncertified = uncertified; }
    public long getUsableCapacity() { return usableCapacity; }
    public void setUsableCapacity(long usableCapacity) { this.usableCapacity = usableCapacity; }
    public int getVolumeGroupIndex() { return volumeGroupIndex; }
    public void setVolumeGroupIndex(int volumeGroupIndex) { this.volumeGroupIndex = volumeGroupIndex; }
    public byte[] getWorldWideName() { return worldWideName; }
    public void setWorldWideName(byte[] worldWideName) { this.worldWideName = worldWideName; }
}
