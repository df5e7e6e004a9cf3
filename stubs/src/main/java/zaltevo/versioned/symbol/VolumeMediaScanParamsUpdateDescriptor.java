/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeMediaScanParamsUpdateDescriptor implements XDRType {
    private VolumeMediaScanParams newParams;
    private VolumeRef volumeRef;
    public VolumeMediaScanParams getNewParams() { return newParams; }
    public void setNewParams(VolumeMediaScanParams newParams) { this.newParams = newParams; }
    public VolumeRef getVolumeRef() { return volumeRef; }
    public void setVolumeRef(VolumeRef volumeRef) { this.volumeRef = volumeRef; }
}
