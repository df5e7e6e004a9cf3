/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class Sfp implements XDRType {
    private SFPParentTypeData parentData;
    private Location physicalLocation;
    private Port sfpPort;
    private ComponentRef sfpRef;
    private SfpType sfpType;
    private SfpStatus status;
    public SFPParentTypeData getParentData() { return parentData; }
    public void setParentData(SFPParentTypeData parentData) { this.parentData = parentData; }
    public Location getPhysicalLocation() { return physicalLocation; }
    public void setPhysicalLocation(Location physicalLocation) { this.physicalLocation = physicalLocation; }
    public Port getSfpPort() { return sfpPort; }
    public void setSfpPort(Port sfpPort) { this.sfpPort = sfpPort; }
    public ComponentRef getSfpRef() { return sfpRef; }
    public void setSfpRef(ComponentRef sfpRef) { this.sfpRef = sfpRef; }
    public SfpType getSfpType() { return sfpType; }
    public void setSfpType(SfpType sfpType) { this.sfpType = sfpType; }
    public SfpStatus getStatus() { return status; }
    public void setStatus(SfpStatus status) { this.status = status; }
}
