/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class RLSCount implements XDRType {
    private int invalidCRCCount;
    private int invalidXmitWord;
    private int linkFailureCount;
    private int lossOfSignalCount;
    private int lossOfSyncCount;
    private int primSeqProtocolErr;
    public int getInvalidCRCCount() { return invalidCRCCount; }
    public void setInvalidCRCCount(int invalidCRCCount) { this.invalidCRCCount = invalidCRCCount; }
    public int getInvalidXmitWord() { return invalidXmitWord; }
    public void setInvalidXmitWord(int invalidXmitWord) { this.invalidXmitWord = invalidXmitWord; }
    public int getLinkFailureCount() { return linkFailureCount; }
    public void setLinkFailureCount(int linkFailureCount) { this.linkFailureCount = linkFailureCount; }
    public int getLossOfSignalCount() { return lossOfSignalCount; }
    public void setLossOfSignalCount(int lossOfSignalCount) { this.lossOfSignalCount = lossOfSignalCount; }
    public int getLossOfSyncCount() { return lossOfSyncCount; }
    public void setLossOfSyncCount(int lossOfSyncCount) { this.lossOfSyncCount = lossOfSyncCount; }
    public int getPrimSeqProtocolErr() { return primSeqProtocolErr; }
    public void setPrimSeqProtocolErr(int primSeqProtocolErr) { this.primSeqProtocolErr = primSeqProtocolErr; }
}
