/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class ObjectBundle implements XDRType {
    private ComponentBundle componentBundle;
    private long configGeneration;
    private ConsistencyGroupBundle consistencyGroupBundle;
    private Controller[] controller;
    private Drive[] drive;
    private FreeExtent[] freeExtent;
    private GhostVolBundle ghostVolBundle;
    private HLVolumeBundle highLevelVolBundle;
    private StorageArray sa;
    private StoragePoolBundle storagePoolBundle;
    private Tray[] tray;
    private Volume[] volume;
    private VolumeGroup[] volumeGroup;
    public ComponentBundle getComponentBundle() { return componentBundle; }
    public void setComponentBundle(ComponentBundle componentBundle) { this.componentBundle = componentBundle; }
    public long getConfigGeneration() { return configGeneration; }
    public void setConfigGeneration(long configGeneration) { this.configGeneration = configGeneration; }
    public ConsistencyGroupBundle getConsistencyGroupBundle() { return consistencyGroupBundle; }
    public void setConsistencyGroupBundle(ConsistencyGroupBundle consistencyGroupBundle) { this.consistencyGroupBundle = consistencyGroupBundle; }
    public Controller[] getController() { return controller; }
    public void setController(Controller[] controller) { this.controller = controller; }
    public Drive[] getDrive() { return drive; }
    public void setDrive(Drive[] drive) { this.drive = drive; }
    public FreeExtent[] getFreeExtent() { return freeExtent; }
    public void setFreeExtent(FreeExtent[] freeExtent) { this.freeExtent = freeExtent; }
    public GhostVolBundle getGhostVolBundle() { return ghostVolBundle; }
    public void setGhostVolBundle(GhostVolBundle ghostVolBundle) { this.ghostVolBundle = ghostVolBundle; }
    public HLVolumeBundle getHighLevelVolBundle() { return highLevelVolBundle; }
    public void setHighLevelVolBundle(HLVolumeBundle highLevelVolBundle) { this.highLevelVolBundle = highLevelVolBundle; }
    public StorageArray getSa() { return sa; }
    public void setSa(StorageArray sa) { this.sa = sa; }
    public StoragePoolBundle getStoragePoolBundle() { return storagePoolBundle; }
    public void setStoragePoolBundle(StoragePoolBundle storagePoolBundle) { this.storagePoolBundle = storagePoolBundle; }
    public Tray[] getTray() { return tray; }
    public void setTray(Tray[] tray) { this.tray = tray; }
    public Volume[] getVolume() { return volume; }
    public void setVolume(Volume[] volume) { this.volume = volume; }
    public VolumeGroup[] getVolumeGroup() { return volumeGroup; }
    public void setVolumeGroup(VolumeGroup[] volumeGroup) { this.volumeGroup = volumeGroup; }
}
