/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class SYMbolRefPair implements XDRType {
    private SYMbolRef containerRef;
    private SYMbolRef itemRef;
    public SYMbolRef getContainerRef() { return containerRef; }
    public void setContainerRef(SYMbolRef containerRef) { this.containerRef = containerRef; }
    public SYMbolRef getItemRef() { return itemRef; }
    public void setItemRef(SYMbolRef itemRef) { this.itemRef = itemRef; }
}
