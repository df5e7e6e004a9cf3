/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class MelExtent implements XDRType {
    private long endingSeqNum;
    private long startingSeqNum;
    public long getEndingSeqNum() { return endingSeqNum; }
    public void setEndingSeqNum(long endingSeqNum) { this.endingSeqNum = endingSeqNum; }
    public long getStartingSeqNum() { return startingSeqNum; }
    public void setStartingSeqNum(long startingSeqNum) { this.startingSeqNum = startingSeqNum; }
}
