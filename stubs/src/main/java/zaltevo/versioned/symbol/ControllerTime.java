/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class ControllerTime implements XDRType {
    private long controllerATime;
    private long controllerBTime;
    public long getControllerATime() { return controllerATime; }
    public void setControllerATime(long controllerATime) { this.controllerATime = controllerATime; }
    public long getControllerBTime() { return controllerBTime; }
    public void setControllerBTime(long controllerBTime) { this.controllerBTime = controllerBTime; }
}
