/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class UnreadableSectorTableInfo implements XDRType {
    private UnreadableSectorTableEntry[] database;
    private int maxLimit;
    public UnreadableSectorTableEntry[] getDatabase() { return database; }
    public void setDatabase(UnreadableSectorTableEntry[] database) { this.database = database; }
    public int getMaxLimit() { return maxLimit; }
    public void setMaxLimit(int maxLimit) { this.maxLimit = maxLimit; }
}
