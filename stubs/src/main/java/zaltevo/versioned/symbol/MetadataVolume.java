/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class MetadataVolume implements XDRType {
    private AbstractVolRef associatedVolume;
    private MetadataVolRef metadataVolRef;
    private MetadataVolType metadataVolType;
    private VolumePerms perms;
    private ControllerRef preferredManager;
    public AbstractVolRef getAssociatedVolume() { return associatedVolume; }
    public void setAssociatedVolume(AbstractVolRef associatedVolume) { this.associatedVolume = associatedVolume; }
    public MetadataVolRef getMetadataVolRef() { return metadataVolRef; }
    public void setMetadataVolRef(MetadataVolRef metadataVolRef) { this.metadataVolRef = metadataVolRef; }
    public MetadataVolType getMetadataVolType() { return metadataVolType; }
    public void setMetadataVolType(MetadataVolType metadataVolType) { this.metadataVolType = metadataVolType; }
    public VolumePerms getPerms() { return perms; }
    public void setPerms(VolumePerms perms) { this.perms = perms; }
    public ControllerRef getPreferredManager() { return preferredManager; }
    public void setPreferredManager(ControllerRef preferredManager) { this.preferredManager = preferredManager; }
}
