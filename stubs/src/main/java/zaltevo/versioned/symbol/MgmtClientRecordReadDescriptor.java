/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class MgmtClientRecordReadDescriptor implements XDRType {
    private MgmtClientRecordId rangeBegin;
    private MgmtClientRecordId rangeEnd;
    public MgmtClientRecordId getRangeBegin() { return rangeBegin; }
    public void setRangeBegin(MgmtClientRecordId rangeBegin) { this.rangeBegin = rangeBegin; }
    public MgmtClientRecordId getRangeEnd() { return rangeEnd; }
    public void setRangeEnd(MgmtClientRecordId rangeEnd) { this.rangeEnd = rangeEnd; }
}
