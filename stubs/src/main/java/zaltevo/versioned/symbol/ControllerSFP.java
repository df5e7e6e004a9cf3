/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class ControllerSFP implements XDRType {
    private int channel;
    private ControllerSFPType controllerSFPType;
    private ControllerRef parentController;
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public ControllerSFPType getControllerSFPType() { return controllerSFPType; }
    public void setControllerSFPType(ControllerSFPType controllerSFPType) { this.controllerSFPType = controllerSFPType; }
    public ControllerRef getParentController() { return parentController; }
    public void setParentController(ControllerRef parentController) { this.parentController = parentController; }
}
