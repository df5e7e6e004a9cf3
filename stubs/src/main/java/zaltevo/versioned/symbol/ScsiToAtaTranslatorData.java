/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class ScsiToAtaTranslatorData implements XDRType {
    private String productId;
    private String productRevLevel;
    private String vendorId;
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductRevLevel() { return productRevLevel; }
    public void setProductRevLevel(String productRevLevel) { this.productRevLevel = productRevLevel; }
    public String getVendorId() { return vendorId; }
    public void setVendorId(String vendorId) { this.vendorId = vendorId; }
}
