/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class DriveChannelStatistics implements XDRType {
    private long endTimeStamp;
    private DriveChannelErrorCounts errorCounts;
    private LinkStatus linkStatus;
    private long startTimeStamp;
    private long totalIoCount;
    private long totalIoErrorCount;
    public long getEndTimeStamp() { return endTimeStamp; }
    public void setEndTimeStamp(long endTimeStamp) { this.endTimeStamp = endTimeStamp; }
    public DriveChannelErrorCounts getErrorCounts() { return errorCounts; }
    public void setErrorCounts(DriveChannelErrorCounts errorCounts) { this.errorCounts = errorCounts; }
    public LinkStatus getLinkStatus() { return linkStatus; }
    public void setLinkStatus(LinkStatus linkStatus) { this.linkStatus = linkStatus; }
    public long getStartTimeStamp() { return startTimeStamp; }
    public void setStartTimeStamp(long startTimeStamp) { this.startTimeStamp = startTimeStamp; }
    public long getTotalIoCount() { return totalIoCount; }
    public void setTotalIoCount(long totalIoCount) { this.totalIoCount = totalIoCount; }
    public long getTotalIoErrorCount() { return totalIoErrorCount; }
    public void setTotalIoErrorCount(long totalIoErrorCount) { this.totalIoErrorCount = totalIoErrorCount; }
}
