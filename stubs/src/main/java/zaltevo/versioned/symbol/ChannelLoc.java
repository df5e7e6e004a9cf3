/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class ChannelLoc implements XDRType {
    private int controllerSlot;
    private int index;
    public int getControllerSlot() { return controllerSlot; }
    public void setControllerSlot(int controllerSlot) { this.controllerSlot = controllerSlot; }
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
}
