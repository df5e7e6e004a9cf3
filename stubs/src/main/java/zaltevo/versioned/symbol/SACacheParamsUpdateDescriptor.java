/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class SACacheParamsUpdateDescriptor implements XDRType {
    private int cacheBlkSize;
    private int demandFlushAmount;
    private int demandFlushThreshold;
    public int getCacheBlkSize() { return cacheBlkSize; }
    public void setCacheBlkSize(int cacheBlkSize) { this.cacheBlkSize = cacheBlkSize; }
    public int getDemandFlushAmount() { return demandFlushAmount; }
    public void setDemandFlushAmount(int demandFlushAmount) { this.demandFlushAmount = demandFlushAmount; }
    public int getDemandFlushThreshold() { return demandFlushThreshold; }
    public void setDemandFlushThreshold(int demandFlushThreshold) { this.demandFlushThreshold = demandFlushThreshold; }
}
