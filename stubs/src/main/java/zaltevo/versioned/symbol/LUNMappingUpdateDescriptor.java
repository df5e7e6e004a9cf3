/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class LUNMappingUpdateDescriptor implements XDRType {
    private int lun;
    private LUNMappingRef lunMappingRef;
    private SYMbolRef mapRef;
    public int getLun() { return lun; }
    public void setLun(int lun) { this.lun = lun; }
    public LUNMappingRef getLunMappingRef() { return lunMappingRef; }
    public void setLunMappingRef(LUNMappingRef lunMappingRef) { this.lunMappingRef = lunMappingRef; }
    public SYMbolRef getMapRef() { return mapRef; }
    public void setMapRef(SYMbolRef mapRef) { this.mapRef = mapRef; }
}
