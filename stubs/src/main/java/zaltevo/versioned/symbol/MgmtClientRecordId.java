/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class MgmtClientRecordId implements XDRType {
    private int recordNum;
    public int getRecordNum() { return recordNum; }
    public void setRecordNum(int recordNum) { this.recordNum = recordNum; }
}
