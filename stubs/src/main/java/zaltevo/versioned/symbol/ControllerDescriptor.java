/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class ControllerDescriptor implements XDRType {
    private ControllerRef controllerRef;
    private SAIdentifier saId;
    public ControllerRef getControllerRef() { return controllerRef; }
    public void setControllerRef(ControllerRef controllerRef) { this.controllerRef = controllerRef; }
    public SAIdentifier getSaId() { return saId; }
    public void setSaId(SAIdentifier saId) { this.saId = saId; }
}
