/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class ChangeState implements XDRType {
    private long configGeneration;
    private long lastCriticalMelSeqNumber;
    public long getConfigGeneration() { return configGeneration; }
    public void setConfigGeneration(long configGeneration) { this.configGeneration = configGeneration; }
    public long getLastCriticalMelSeqNumber() { return lastCriticalMelSeqNumber; }
    public void setLastCriticalMelSeqNumber(long lastCriticalMelSeqNumber) { this.lastCriticalMelSeqNumber = lastCriticalMelSeqNumber; }
}
