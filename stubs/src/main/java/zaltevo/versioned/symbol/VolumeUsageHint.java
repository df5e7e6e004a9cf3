/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeUsageHint implements XDRType {
    private int readAhead;
    private int segmentSize;
    private UsageHint usageHint;
    public int getReadAhead() { return readAhead; }
    public void setReadAhead(int readAhead) { this.readAhead = readAhead; }
    public int getSegmentSize() { return segmentSize; }
    public void setSegmentSize(int segmentSize) { this.segmentSize = segmentSize; }
    public UsageHint getUsageHint() { return usageHint; }
    public void setUsageHint(UsageHint usageHint) { this.usageHint = usageHint; }
}
