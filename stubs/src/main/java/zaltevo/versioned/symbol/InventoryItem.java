/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class InventoryItem implements XDRType {
    private String itemName;
    private String itemVersion;
    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public String getItemVersion() { return itemVersion; }
    public void setItemVersion(String itemVersion) { this.itemVersion = itemVersion; }
}
