/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class ReturnCodeWithOpaqueData implements XDRType {
    private byte[] data;
    private ReturnCode returnCode;
    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }
    public ReturnCode getReturnCode() { return returnCode; }
    public void setReturnCode(ReturnCode returnCode) { this.returnCode = returnCode; }
}
