/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class ControllerLoc implements XDRType {
    private int slot;
    public int getSlot() { return slot; }
    public void setSlot(int slot) { this.slot = slot; }
}
