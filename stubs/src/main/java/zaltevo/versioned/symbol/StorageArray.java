/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class StorageArray implements XDRType {
    private AccessVolume accessVolume;
    private SACache cache;
    private Capability[] capabilities;
    private int defaultHostPortTypeIndex;
    private int definedPartitionCount;
    private DriveChannel[] driveChannels;
    private FeatureParams featureParameters;
    private UserAssignedLabel[] hostPortType;
    private HostSpecificValues[] hostSpecificVals;
    private int mediaScanPeriod;
    private PremiumFeature[] premiumFeatures;
    private byte[] remoteAccessID;
    private boolean remoteMirroringActive;
    private SAData saData;
    private SAIdentifier safeId;
    private StagedFirmware stagedFirmware;
    private VolumeUsageHint[] usageHints;
    private int volXferAlertDelayPeriod;
    public AccessVolume getAccessVolume() { return accessVolume; }
    public void setAccessVolume(AccessVolume accessVolume) { this.accessVolume = accessVolume; }
    public SACache getCache() { return cache; }
    public void setCache(SACache cache) { this.cache = cache; }
    public Capability[] getCapabilities() { return capabilities; }
    public void setCapabilities(Capability[] capabilities) { this.capabilities = capabilities; }
    public int getDefaultHostPortTypeIndex() { return defaultHostPortTypeIndex; }
    public void setDefaultHostPortTypeIndex(int defaultHostPortTypeIndex) { this.defaultHostPortTypeIndex = defaultHostPortTypeIndex; }
    public int getDefinedPartitionCount() { return definedPartitionCount; }
    public void setDefinedPartitionCount(int definedPartitionCount) { this.definedPartitionCount = definedPartitionCount; }
    public DriveChannel[] getDriveChannels() { return driveChannels; }
    public void setDriveChannels(DriveChannel[] driveChannels) { this.driveChannels = driveChannels; }
    public FeatureParams getFeatureParameters() { return featureParameters; }
    public void setFeatureParameters(FeatureParams featureParameters) { this.featureParameters = featureParameters; }
    public UserAssignedLabel[] getHostPortType() { return hostPortType; }
    public void setHostPortType(UserAssignedLabel[] hostPortType) { this.hostPortType = hostPortType; }
    public HostSpecificValues[] getHostSpecificVals() { return hostSpecificVals; }
    public void setHostSpecificVals(HostSpecificValues[] hostSpecificVals) { this.hostSpecificVals = hostSpecificVals; }
    public int getMediaScanPeriod() { return mediaScanPeriod; }
    public void setMediaScanPeriod(int mediaScanPeriod) { this.mediaScanPeriod = mediaScanPeriod; }
    public PremiumFeature[] getPremiumFeatures() { return premiumFeatures; }
    public void setPremiumFeatures(PremiumFeature[] premiumFeatures) { this.premiumFeatures = premiumFeatures; }
    public byte[] getRemoteAccessID() { return remoteAccessID; }
    public void setRemoteAccessID(byte[] remoteAccessID) { this.remoteAccessID = remoteAccessID; }
    public boolean getRemoteMirroringActive() { return remoteMirroringActive; }
    public void setRemoteMirroringActive(boolean remoteMirroringActive) { this.remoteMirroringActive = remoteMirroringActive; }
    public SAData getSaData() { return saData; }
    public void setSaData(SAData saData) { this.saData = saData; }
    public SAIdentifier getSafeId() { return safeId; }
    public void setSafeId(SAIdentifier safeId) { this.safeId = safeId; }
    public StagedFirmware getStagedFirmware() { return stagedFirmware; }
    public void setStagedFirmware(StagedFirmware stagedFirmware) { this.stagedFirmware = stagedFirmware; }
    public VolumeUsageHint[] getUsageHints() { return usageHints; }
    public void setUsageHints(VolumeUsageHint[] usageHints) { this.usageHints = usageHints; }
    public int getVolXferAlertDelayPeriod() { return volXferAlertDelayPeriod; }
    public void setVolXferAlertDelayPeriod(int volXferAlertDelayPeriod) { this.volXferAlertDelayPeriod = volXferAlertDelayPeriod; }
}
