/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeMediaScanParams implements XDRType {
    private boolean enable;
    private boolean parityValidationEnable;
    public boolean getEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
    public boolean getParityValidationEnable() { return parityValidationEnable; }
    public void setParityValidationEnable(boolean parityValidationEnable) { this.parityValidationEnable = parityValidationEnable; }
}
