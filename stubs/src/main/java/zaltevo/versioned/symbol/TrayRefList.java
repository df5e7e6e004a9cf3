/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class TrayRefList implements XDRType {
    private TrayRef[] trayRef;
    public TrayRef[] getTrayRef() { return trayRef; }
    public void setTrayRef(TrayRef[] trayRef) { this.trayRef = trayRef; }
}
