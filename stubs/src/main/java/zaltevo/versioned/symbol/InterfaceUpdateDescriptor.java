/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class InterfaceUpdateDescriptor implements XDRType {
    private ControllerRef controllerRef;
    private byte[] portName;
    private int preferredID;
    public ControllerRef getControllerRef() { return controllerRef; }
    public void setControllerRef(ControllerRef controllerRef) { this.controllerRef = controllerRef; }
    public byte[] getPortName() { return portName; }
    public void setPortName(byte[] portName) { this.portName = portName; }
    public int getPreferredID() { return preferredID; }
    public void setPreferredID(int preferredID) { this.preferredID = preferredID; }
}
