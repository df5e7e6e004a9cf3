/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class ReturnCodeWithRef implements XDRType {
    private SYMbolRef ref;
    private ReturnCode returnCode;
    public SYMbolRef getRef() { return ref; }
    public void setRef(SYMbolRef ref) { this.ref = ref; }
    public ReturnCode getReturnCode() { return returnCode; }
    public void setReturnCode(ReturnCode returnCode) { this.returnCode = returnCode; }
}
