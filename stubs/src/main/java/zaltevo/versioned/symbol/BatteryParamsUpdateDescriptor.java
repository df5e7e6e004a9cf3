/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class BatteryParamsUpdateDescriptor implements XDRType {
    private ComponentRef component;
    private boolean resetBatteryAge;
    public ComponentRef getComponent() { return component; }
    public void setComponent(ComponentRef component) { this.component = component; }
    public boolean getResetBatteryAge() { return resetBatteryAge; }
    public void setResetBatteryAge(boolean resetBatteryAge) { this.resetBatteryAge = resetBatteryAge; }
}
