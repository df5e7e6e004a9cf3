/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class ConsistencyGroupBundle implements XDRType {
    private ConsistencyGroup[] consistencyGroup;
    public ConsistencyGroup[] getConsistencyGroup() { return consistencyGroup; }
    public void setConsistencyGroup(ConsistencyGroup[] consistencyGroup) { this.consistencyGroup = consistencyGroup; }
}
