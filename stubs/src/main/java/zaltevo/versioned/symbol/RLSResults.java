/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class RLSResults implements XDRType {
    private RLSData[] controllers;
    private RLSData[] drives;
    private RLSData[] esms;
    public RLSData[] getControllers() { return controllers; }
    public void setControllers(RLSData[] controllers) { this.controllers = controllers; }
    public RLSData[] getDrives() { return drives; }
    public void setDrives(RLSData[] drives) { this.drives = drives; }
    public RLSData[] getEsms() { return esms; }
    public void setEsms(RLSData[] esms) { this.esms = esms; }
}
