/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeAttributeUpdateDescriptor implements XDRType {
    private int mgmtClientAttribute;
    private VolumeRef volumeRef;
    public int getMgmtClientAttribute() { return mgmtClientAttribute; }
    public void setMgmtClientAttribute(int mgmtClientAttribute) { this.mgmtClientAttribute = mgmtClientAttribute; }
    public VolumeRef getVolumeRef() { return volumeRef; }
    public void setVolumeRef(VolumeRef volumeRef) { this.volumeRef = volumeRef; }
}
