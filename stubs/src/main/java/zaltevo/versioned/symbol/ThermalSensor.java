/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class ThermalSensor implements XDRType {
    private Location physicalLocation;
    private ThermalSensorStatus status;
    private ThermalSensorRef thermalSensorRef;
    public Location getPhysicalLocation() { return physicalLocation; }
    public void setPhysicalLocation(Location physicalLocation) { this.physicalLocation = physicalLocation; }
    public ThermalSensorStatus getStatus() { return status; }
    public void setStatus(ThermalSensorStatus status) { this.status = status; }
    public ThermalSensorRef getThermalSensorRef() { return thermalSensorRef; }
    public void setThermalSensorRef(ThermalSensorRef thermalSensorRef) { this.thermalSensorRef = thermalSensorRef; }
}
