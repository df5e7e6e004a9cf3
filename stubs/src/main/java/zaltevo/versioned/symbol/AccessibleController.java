/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class AccessibleController implements XDRType {
    private SAIdentifier saId;
    private int slot;
    private ControllerRef thisController;
    public SAIdentifier getSaId() { return saId; }
    public void setSaId(SAIdentifier saId) { this.saId = saId; }
    public int getSlot() { return slot; }
    public void setSlot(int slot) { this.slot = slot; }
    public ControllerRef getThisController() { return thisController; }
    public void setThisController(ControllerRef thisController) { this.thisController = thisController; }
}
