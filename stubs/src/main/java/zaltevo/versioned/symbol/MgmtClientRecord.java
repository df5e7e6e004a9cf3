/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class MgmtClientRecord implements XDRType {
    private byte[] content;
    private MgmtClientRecordId id;
    public byte[] getContent() { return content; }
    public void setContent(byte[] content) { this.content = content; }
    public MgmtClientRecordId getId() { return id; }
    public void setId(MgmtClientRecordId id) { this.id = id; }
}
