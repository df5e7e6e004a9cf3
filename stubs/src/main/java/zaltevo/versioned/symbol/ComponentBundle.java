/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class ComponentBundle implements XDRType {
    private Battery[] battery;
    private Esm[] esm;
    private Fan[] fan;
    private Gbic[] gbic;
    private Minihub[] minihub;
    private PowerSupply[] powerSupply;
    private Sfp[] sfp;
    private ThermalSensor[] thermalSensor;
    private Ups[] ups;
    public Battery[] getBattery() { return battery; }
    public void setBattery(Battery[] battery) { this.battery = battery; }
    public Esm[] getEsm() { return esm; }
    public void setEsm(Esm[] esm) { this.esm = esm; }
    public Fan[] getFan() { return fan; }
    public void setFan(Fan[] fan) { this.fan = fan; }
    public Gbic[] getGbic() { return gbic; }
    public void setGbic(Gbic[] gbic) { this.gbic = gbic; }
    public Minihub[] getMinihub() { return minihub; }
    public void setMinihub(Minihub[] minihub) { this.minihub = minihub; }
    public PowerSupply[] getPowerSupply() { return powerSupply; }
    public void setPowerSupply(PowerSupply[] powerSupply) { this.powerSupply = powerSupply; }
    public Sfp[] getSfp() { return sfp; }
    public void setSfp(Sfp[] sfp) { this.sfp = sfp; }
    public ThermalSensor[] getThermalSensor() { return thermalSensor; }
    public void setThermalSensor(ThermalSensor[] thermalSensor) { this.thermalSensor = thermalSensor; }
    public Ups[] getUps() { return ups; }
    public void setUps(Ups[] ups) { this.ups = ups; }
}
