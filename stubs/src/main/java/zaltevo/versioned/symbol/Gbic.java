/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class Gbic implements XDRType {
    private Port gbicPort;
    private GbicRef gbicRef;
    private GbicType gbicType;
    private Location physicalLocation;
    private GbicStatus status;
    public Port getGbicPort() { return gbicPort; }
    public void setGbicPort(Port gbicPort) { this.gbicPort = gbicPort; }
    public GbicRef getGbicRef() { return gbicRef; }
    public void setGbicRef(GbicRef gbicRef) { this.gbicRef = gbicRef; }
    public GbicType getGbicType() { return gbicType; }
    public void setGbicType(GbicType gbicType) { this.gbicType = gbicType; }
    public Location getPhysicalLocation() { return physicalLocation; }
    public void setPhysicalLocation(Location physicalLocation) { this.physicalLocation = physicalLocation; }
    public GbicStatus getStatus() { return status; }
    public void setStatus(GbicStatus status) { this.status = status; }
}
