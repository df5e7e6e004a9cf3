/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class SfpType implements XDRType {
    private long manufacturerDate;
    private SFP_CONNECT_TYPE sfpConnectType;
    private SFP_IDENT_TYPE sfpIdentType;
    private SFP_LINKL_TYPE sfpLinkLType;
    private SFP_SPEED sfpSpeed;
    private SFP_TRANSMISSION_MEDIA sfpTransmissionMedia;
    private SFP_TRANSMITTER_TYPE sfpTransmitterType;
    private String vendorName;
    private byte[] vendorOUI;
    private String vendorPN;
    private String vendorRev;
    private String vendorSN;
    public long getManufacturerDate() { return manufacturerDate; }
    public void setManufacturerDate(long manufacturerDate) { this.manufacturerDate = manufacturerDate; }
    public SFP_CONNECT_TYPE getSfpConnectType() { return sfpConnectType; }
    public void setSfpConnectType(SFP_CONNECT_TYPE sfpConnectType) { this.sfpConnectType = sfpConnectType; }
    public SFP_IDENT_TYPE getSfpIdentType() { return sfpIdentType; }
    public void setSfpIdentType(SFP_IDENT_TYPE sfpIdentType) { this.sfpIdentType = sfpIdentType; }
    public SFP_LINKL_TYPE getSfpLinkLType() { return sfpLinkLType; }
    public void setSfpLinkLType(SFP_LINKL_TYPE sfpLinkLType) { this.sfpLinkLType = sfpLinkLType; }
    public SFP_SPEED getSfpSpeed() { return sfpSpeed; }
    public void setSfpSpeed(SFP_SPEED sfpSpeed) { this.sfpSpeed = sfpSpeed; }
    public SFP_TRANSMISSION_MEDIA getSfpTransmissionMedia() { return sfpTransmissionMedia; }
    public void setSfpTransmissionMedia(SFP_TRANSMISSION_MEDIA sfpTransmissionMedia) { this.sfpTransmissionMedia = sfpTransmissionMedia; }
    public SFP_TRANSMITTER_TYPE getSfpTransmitterType() { return sfpTransmitterType; }
    public void setSfpTransmitterType(SFP_TRANSMITTER_TYPE sfpTransmitterType) { this.sfpTransmitterType = sfpTransmitterType; }
    public String getVendorName() { return vendorName; }
    public void setVendorName(String vendorName) { this.vendorName = vendorName; }
    public byte[] getVendorOUI() { return vendorOUI; }
    public void setVendorOUI(byte[] vendorOUI) { this.vendorOUI = vendorOUI; }
    public String getVendorPN() { return vendorPN; }
    public void setVendorPN(String vendorPN) { this.vendorPN = vendorPN; }
    public String getVendorRev() { return vendorRev; }
    public void setVendorRev(String vendorRev) { this.vendorRev = vendorRev; }
    public String getVendorSN() { return vendorSN; }
    public void setVendorSN(String vendorSN) { this.vendorSN = vendorSN; }
}
