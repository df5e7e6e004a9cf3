/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class ChipLoc implements XDRType {
    private int slot;
    private int tray;
    public int getSlot() { return slot; }
    public void setSlot(int slot) { this.slot = slot; }
    public int getTray() { return tray; }
    public void setTray(int tray) { this.tray = tray; }
}
