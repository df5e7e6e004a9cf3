/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class Ups implements XDRType {
    private Location physicalLocation;
    private UpsStatus status;
    private UpsRef upsRef;
    public Location getPhysicalLocation() { return physicalLocation; }
    public void setPhysicalLocation(Location physicalLocation) { this.physicalLocation = physicalLocation; }
    public UpsStatus getStatus() { return status; }
    public void setStatus(UpsStatus status) { this.status = status; }
    public UpsRef getUpsRef() { return upsRef; }
    public void setUpsRef(UpsRef upsRef) { this.upsRef = upsRef; }
}
