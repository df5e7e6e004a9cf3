/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class MetadataVolCreationDescriptor implements XDRType {
    private VolumeCandidate candidate;
    private UserAssignedLabel ctl0Label;
    private UserAssignedLabel ctl1Label;
    private MetadataVolType metadataVolType;
    public VolumeCandidate getCandidate() { return candidate; }
    public void setCandidate(VolumeCandidate candidate) { this.candidate = candidate; }
    public UserAssignedLabel getCtl0Label() { return ctl0Label; }
    public void setCtl0Label(UserAssignedLabel ctl0Label) { this.ctl0Label = ctl0Label; }
    public UserAssignedLabel getCtl1Label() { return ctl1Label; }
    public void setCtl1Label(UserAssignedLabel ctl1Label) { this.ctl1Label = ctl1Label; }
    public MetadataVolType getMetadataVolType() { return metadataVolType; }
    public void setMetadataVolType(MetadataVolType metadataVolType) { this.metadataVolType = metadataVolType; }
}
