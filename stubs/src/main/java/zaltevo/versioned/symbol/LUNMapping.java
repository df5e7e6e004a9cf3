/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class LUNMapping implements XDRType {
    private int lun;
    private LUNMappingRef lunMappingRef;
    private SYMbolRef mapRef;
    private LUNMappingType type;
    private AbstractVolRef volumeRef;
    public int getLun() { return lun; }
    public void setLun(int lun) { this.lun = lun; }
    public LUNMappingRef getLunMappingRef() { return lunMappingRef; }
    public void setLunMappingRef(LUNMappingRef lunMappingRef) { this.lunMappingRef = lunMappingRef; }
    public SYMbolRef getMapRef() { return mapRef; }
    public void setMapRef(SYMbolRef mapRef) { this.mapRef = mapRef; }
    public LUNMappingType getType() { return type; }
    public void setType(LUNMappingType type) { this.type = type; }
    public AbstractVolRef getVolumeRef() { return volumeRef; }
    public void setVolumeRef(AbstractVolRef volumeRef) { this.volumeRef = volumeRef; }
}
