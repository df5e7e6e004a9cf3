/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class SACacheParamsUpdateDescriptor implements XDRType {
    private Integer cacheBlkSize;
    private Integer demandFlushAmount;
    private Integer demandFlushThreshold;
    public Integer getCacheBlkSize() { return cacheBlkSize; }
    public void setCacheBlkSize(Integer cacheBlkSize) { this.cacheBlkSize = cacheBlkSize; }
    public Integer getDemandFlushAmount() { return demandFlushAmount; }
    public void setDemandFlushAmount(Integer demandFlushAmount) { this.demandFlushAmount = demandFlushAmount; }
    public Integer getDemandFlushThreshold() { return demandFlushThreshold; }
    public void setDemandFlushThreshold(Integer demandFlushThreshold) { this.demandFlushThreshold = demandFlushThreshold; }
}
