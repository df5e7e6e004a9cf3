/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeOwnershipUpdateDescriptor implements XDRType {
    private ControllerRef manager;
    private VolumeRef volumeRef;
    public ControllerRef getManager() { return manager; }
    public void setManager(ControllerRef manager) { this.manager = manager; }
    public VolumeRef getVolumeRef() { return volumeRef; }
    public void setVolumeRef(VolumeRef volumeRef) { this.volumeRef = volumeRef; }
}
