/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class IOInterfaceTypeData implements XDRType {
    private FibreInterface fibre;
    private IOInterfaceType interfaceType;
    private SataInterface sata;
    private ScsiInterface scsi;
    public FibreInterface getFibre() { return fibre; }
    public void setFibre(FibreInterface fibre) { this.fibre = fibre; }
    public IOInterfaceType getInterfaceType() { return interfaceType; }
    public void setInterfaceType(IOInterfaceType interfaceType) { this.interfaceType = interfaceType; }
    public SataInterface getSata() { return sata; }
    public void setSata(SataInterface sata) { this.sata = sata; }
    public ScsiInterface getScsi() { return scsi; }
    public void setScsi(ScsiInterface scsi) { this.scsi = scsi; }
}
