/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class RLSDevice implements XDRType {
    private ControllerRef controller;
    private DriveRef drive;
    private ComponentRef esm;
    private RLSDeviceType type;
    public ControllerRef getController() { return controller; }
    public void setController(ControllerRef controller) { this.controller = controller; }
    public DriveRef getDrive() { return drive; }
    public void setDrive(DriveRef drive) { this.drive = drive; }
    public ComponentRef getEsm() { return esm; }
    public void setEsm(ComponentRef esm) { this.esm = esm; }
    public RLSDeviceType getType() { return type; }
    public void setType(RLSDeviceType type) { this.type = type; }
}
