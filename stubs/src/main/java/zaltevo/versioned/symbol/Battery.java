/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class Battery implements XDRType {
    private int batteryAge;
    private int batteryLifeRemaining;
    private ComponentRef batteryRef;
    private BatteryTypeData batteryTypeData;
    private Location physicalLocation;
    private BatteryStatus status;
    public int getBatteryAge() { return batteryAge; }
    public void setBatteryAge(int batteryAge) { this.batteryAge = batteryAge; }
    public int getBatteryLifeRemaining() { return batteryLifeRemaining; }
    public void setBatteryLifeRemaining(int batteryLifeRemaining) { this.batteryLifeRemaining = batteryLifeRemaining; }
    public ComponentRef getBatteryRef() { return batteryRef; }
    public void setBatteryRef(ComponentRef batteryRef) { this.batteryRef = batteryRef; }
    public BatteryTypeData getBatteryTypeData() { return batteryTypeData; }
    public void setBatteryTypeData(BatteryTypeData batteryTypeData) { this.batteryTypeData = batteryTypeData; }
    public Location getPhysicalLocation() { return physicalLocation; }
    public void setPhysicalLocation(Location physicalLocation) { this.physicalLocation = physicalLocation; }
    public BatteryStatus getStatus() { return status; }
    public void setStatus(BatteryStatus status) { this.status = status; }
}
