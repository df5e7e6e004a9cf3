/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeLabelUpdateDescriptor implements XDRType {
    private UserAssignedLabel label;
    private AbstractVolRef volumeRef;
    public UserAssignedLabel getLabel() { return label; }
    public void setLabel(UserAssignedLabel label) { this.label = label; }
    public AbstractVolRef getVolumeRef() { return volumeRef; }
    public void setVolumeRef(AbstractVolRef volumeRef) { this.volumeRef = volumeRef; }
}
