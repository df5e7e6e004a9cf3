/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class LUNMappingCreationDescriptor implements XDRType {
    private int lun;
    private SYMbolRef mapRef;
    private AbstractVolRef volumeRef;
    public int getLun() { return lun; }
    public void setLun(int lun) { this.lun = lun; }
    public SYMbolRef getMapRef() { return mapRef; }
    public void setMapRef(SYMbolRef mapRef) { this.mapRef = mapRef; }
    public AbstractVolRef getVolumeRef() { return volumeRef; }
    public void setVolumeRef(AbstractVolRef volumeRef) { this.volumeRef = volumeRef; }
}
