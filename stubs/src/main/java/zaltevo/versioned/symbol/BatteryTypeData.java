/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class BatteryTypeData implements XDRType {
    private BatteryType batteryType;
    private ControllerRef parentController;
    public BatteryType getBatteryType() { return batteryType; }
    public void setBatteryType(BatteryType batteryType) { this.batteryType = batteryType; }
    public ControllerRef getParentController() { return parentController; }
    public void setParentController(ControllerRef parentController) { this.parentController = parentController; }
}
