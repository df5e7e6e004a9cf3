/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class AbstractVolRefList implements XDRType {
    private AbstractVolRef[] abstractVolRef;
    public AbstractVolRef[] getAbstractVolRef() { return abstractVolRef; }
    public void setAbstractVolRef(AbstractVolRef[] abstractVolRef) { this.abstractVolRef = abstractVolRef; }
}
