/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeCopyCandidate implements XDRType {
    private AbstractVolRef volumeRef;
    public AbstractVolRef getVolumeRef() { return volumeRef; }
    public void setVolumeRef(AbstractVolRef volumeRef) { this.volumeRef = volumeRef; }
}
