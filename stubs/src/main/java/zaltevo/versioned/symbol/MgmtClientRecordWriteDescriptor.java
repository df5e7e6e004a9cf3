/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class MgmtClientRecordWriteDescriptor implements XDRType {
    private MgmtClientRecord[] records;
    public MgmtClientRecord[] getRecords() { return records; }
    public void setRecords(MgmtClientRecord[] records) { this.records = records; }
}
