/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class SFPParentTypeData implements XDRType {
    private ControllerSFP controllerSFP;
    private ComponentRef parentEsm;
    private MinihubRef parentMinihub;
    private SFPParentType sfpParentType;
    public ControllerSFP getControllerSFP() { return controllerSFP; }
    public void setControllerSFP(ControllerSFP controllerSFP) { this.controllerSFP = controllerSFP; }
    public ComponentRef getParentEsm() { return parentEsm; }
    public void setParentEsm(ComponentRef parentEsm) { this.parentEsm = parentEsm; }
    public MinihubRef getParentMinihub() { return parentMinihub; }
    public void setParentMinihub(MinihubRef parentMinihub) { this.parentMinihub = parentMinihub; }
    public SFPParentType getSfpParentType() { return sfpParentType; }
    public void setSfpParentType(SFPParentType sfpParentType) { this.sfpParentType = sfpParentType; }
}
