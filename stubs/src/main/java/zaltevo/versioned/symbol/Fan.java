/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class Fan implements XDRType {
    private FanRef fanRef;
    private Location physicalLocation;
    private FanStatus status;
    public FanRef getFanRef() { return fanRef; }
    public void setFanRef(FanRef fanRef) { this.fanRef = fanRef; }
    public Location getPhysicalLocation() { return physicalLocation; }
    public void setPhysicalLocation(Location physicalLocation) { this.physicalLocation = physicalLocation; }
    public FanStatus getStatus() { return status; }
    public void setStatus(FanStatus status) { this.status = status; }
}
