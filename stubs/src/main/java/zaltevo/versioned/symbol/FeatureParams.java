/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class FeatureParams implements XDRType {
    private boolean battery_not_in_configuration;
    private int[] cacheBlockSizes;
    private int currentMaxMirrors;
    private int mappableLUNCount;
    private int maxConcurrentBackgroundCopys;
    private int maxDCEDrives;
    private int maxHotSpares;
    private int maxMappingsPerVolume;
    private int maxMediaScanPeriod;
    private int maxMirrors;
    private int maxPartitionCount;
    private int maxReadAheadMultiplier;
    private int maxSnapshots;
    private int maxSnapshotsPerBase;
    private int maxUtmLunValue;
    private int maxVolCopys;
    private int maxVolumes;
    private int maxVolumesPerGroup;
    private int minMediaScanPeriod;
    private int minRepositorySize;
    private int numStandardSegSizes;
    private SegmentSizeTransition[] segTransitions;
    private PhysicalDriveType[] supportedDriveTypes;
    public boolean getBattery_not_in_configuration() { return battery_not_in_configuration; }
    public void setBattery_not_in_configuration(boolean battery_not_in_configuration) { this.battery_not_in_configuration = battery_not_in_configuration; }
    public int[] getCacheBlockSizes() { return cacheBlockSizes; }
    public void setCacheBlockSizes(int[] cacheBlockSizes) { this.cacheBlockSizes = cacheBlockSizes; }
    public int getCurrentMaxMirrors() { return currentMaxMirrors; }
    public void setCurrentMaxMirrors(int currentMaxMirrors) { this.currentMaxMirrors = currentMaxMirrors; }
    public int getMappableLUNCount() { return mappableLUNCount; }
    public void setMappableLUNCount(int mappableLUNCount) { this.mappableLUNCount = mappableLUNCount; }
    public int getMaxConcurrentBackgroundCopys() { return maxConcurrentBackgroundCopys; }
    public void setMaxConcurrentBackgroundCopys(int maxConcurrentBackgroundCopys) { this.maxConcurrentBackgroundCopys = maxConcurrentBackgroundCopys; }
    public int getMaxDCEDrives() { return maxDCEDrives; }
    public void setMaxDCEDrives(int maxDCEDrives) { this.maxDCEDrives = maxDCEDrives; }
    public int getMaxHotSpares() { return maxHotSpares; }
    public void setMaxHotSpares(int maxHotSpares) { this.maxHotSpares = maxHotSpares; }
    public int getMaxMappingsPerVolume() { return maxMappingsPerVolume; }
    public void setMaxMappingsPerVolume(int maxMappingsPerVolume) { this.maxMappingsPerVolume = maxMappingsPerVolume; }
    public int getMaxMediaScanPeriod() { return maxMediaScanPeriod; }
    public void setMaxMediaScanPeriod(int maxMediaScanPeriod) { this.maxMediaScanPeriod = maxMediaScanPeriod; }
    public int getMaxMirrors() { return maxMirrors; }
    public void setMaxMirrors(int maxMirrors) { this.maxMirrors = maxMirrors; }
    public int getMaxPartitionCount() { return maxPartitionCount; }
    public void setMaxPartitionCount(int maxPartitionCount) { this.maxPartitionCount = maxPartitionCount; }
    public int getMaxReadAheadMultiplier() { return maxReadAheadMultiplier; }
    public void setMaxReadAheadMultiplier(int maxReadAheadMultiplier) { this.maxReadAheadMultiplier = maxReadAheadMultiplier; }
    public int getMaxSnapshots() { return maxSnapshots; }
    public void setMaxSnapshots(int maxSnapshots) { this.maxSnapshots = maxSnapshots; }
    public int getMaxSnapshotsPerBase() { return maxSnapshotsPerBase; }
    public void setMaxSnapshotsPerBase(int maxSnapshotsPerBase) { this.maxSnapshotsPerBase = maxSnapshotsPerBase; }
    public int getMaxUtmLunValue() { return maxUtmLunValue; }
    public void setMaxUtmLunValue(int maxUtmLunValue) { this.maxUtmLunValue = maxUtmLunValue; }
    public int getMaxVolCopys() { return maxVolCopys; }
    public void setMaxVolCopys(int maxVolCopys) { this.maxVolCopys = maxVolCopys; }
    public int getMaxVolumes() { return maxVolumes; }
    public void setMaxVolumes(int maxVolumes) { this.maxVolumes = maxVolumes; }
    public int getMaxVolumesPerGroup() { return maxVolumesPerGroup; }
    public void setMaxVolumesPerGroup(int maxVolumesPerGroup) { this.maxVolumesPerGroup = maxVolumesPerGroup; }
    public int getMinMediaScanPeriod() { return minMediaScanPeriod; }
    public void setMinMediaScanPeriod(int minMediaScanPeriod) { this.minMediaScanPeriod = minMediaScanPeriod; }
    public int getMinRepositorySize() { return minRepositorySize; }
    public void setMinRepositorySize(int minRepositorySize) { this.minRepositorySize = minRepositorySize; }
    public int getNumStandardSegSizes() { return numStandardSegSizes; }
    public void setNumStandardSegSizes(int numStandardSegSizes) { this.numStandardSegSizes = numStandardSegSizes; }
    public SegmentSizeTransition[] getSegTransitions() { return segTransitions; }
    public void setSegTransitions(SegmentSizeTransition[] segTransitions) { this.segTransitions = segTransitions; }
    public PhysicalDriveType[] getSupportedDriveTypes() { return supportedDriveTypes; }
    public void setSupportedDriveTypes(PhysicalDriveType[] supportedDriveTypes) { this.supportedDriveTypes = supportedDriveTypes; }
}
