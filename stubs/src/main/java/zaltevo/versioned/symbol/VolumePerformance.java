/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumePerformance implements XDRType {
    private long averageBlocksRequested;
    private int percentReadRequests;
    private long time;
    private long totalBlocksRequested;
    private long totalCacheReadCheckHits;
    private long totalCacheReadChecks;
    private long totalCacheWriteRequests;
    private long totalLargeReadBlocksRequested;
    private long totalLargeReads;
    private long totalLargeWriteBlocksRequested;
    private long totalLargeWrites;
    private long totalReadBlocksRequested;
    private long totalReadRequests;
    private long totalRequestsServiced;
    private long totalWriteBlocksRequested;
    private long totalWriteRequests;
    private VolumeRef volumeRef;
    public long getAverageBlocksRequested() { return averageBlocksRequested; }
    public void setAverageBlocksRequested(long averageBlocksRequested) { this.averageBlocksRequested = averageBlocksRequested; }
    public int getPercentReadRequests() { return percentReadRequests; }
    public void setPercentReadRequests(int percentReadRequests) { this.percentReadRequests = percentReadRequests; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public long getTotalBlocksRequested() { return totalBlocksRequested; }
    public void setTotalBlocksRequested(long totalBlocksRequested) { this.totalBlocksRequested = totalBlocksRequested; }
    public long getTotalCacheReadCheckHits() { return totalCacheReadCheckHits; }
    public void setTotalCacheReadCheckHits(long totalCacheReadCheckHits) { this.totalCacheReadCheckHits = totalCacheReadCheckHits; }
    public long getTotalCacheReadChecks() { return totalCacheReadChecks; }
    public void setTotalCacheReadChecks(long totalCacheReadChecks) { this.totalCacheReadChecks = totalCacheReadChecks; }
    public long getTotalCacheWriteRequests() { return totalCacheWriteRequests; }
    public void setTotalCacheWriteRequests(long totalCacheWriteRequests) { this.totalCacheWriteRequests = totalCacheWriteRequests; }
    public long getTotalLargeReadBlocksRequested() { return totalLargeReadBlocksRequested; }
    public void setTotalLargeReadBlocksRequested(long totalLargeReadBlocksRequested) { this.totalLargeReadBlocksRequested = totalLargeReadBlocksRequested; }
    public long getTotalLargeReads() { return totalLargeReads; }
    public void setTotalLargeReads(long totalLargeReads) { this.totalLargeReads = totalLargeReads; }
    public long getTotalLargeWriteBlocksRequested() { return totalLargeWriteBlocksRequested; }
    public void setTotalLargeWriteBlocksRequested(long totalLargeWriteBlocksRequested) { this.totalLargeWriteBlocksRequested = totalLargeWriteBlocksRequested; }
    public long getTotalLargeWrites() { return totalLargeWrites; }
    public void setTotalLargeWrites(long totalLargeWrites) { this.totalLargeWrites = totalLargeWrites; }
    public long getTotalReadBlocksRequested() { return totalReadBlocksRequested; }
    public void setTotalReadBlocksRequested(long totalReadBlocksRequested) { this.totalReadBlocksRequested = totalReadBlocksRequested; }
    public long getTotalReadRequests() { return totalReadRequests; }
    public void setTotalReadRequests(long totalReadRequests) { this.totalReadRequests = totalReadRequests; }
    public long getTotalRequestsServiced() { return totalRequestsServiced; }
    public void setTotalRequestsServiced(long totalRequestsServiced) { this.totalRequestsServiced = totalRequestsServiced; }
    public long getTotalWriteBlocksRequested() { return totalWriteBlocksRequested; }
    public void setTotalWriteBlocksRequested(long totalWriteBlocksRequested) { this.totalWriteBlocksRequested = totalWriteBlocksRequested; }
    public long getTotalWriteRequests() { return totalWriteRequests; }
    public void setTotalWriteRequests(long totalWriteRequests) { this.totalWriteRequests = totalWriteRequests; }
    public VolumeRef getVolumeRef() { return volumeRef; }
    public void setVolumeRef(VolumeRef volumeRef) { this.volumeRef = volumeRef; }
}
