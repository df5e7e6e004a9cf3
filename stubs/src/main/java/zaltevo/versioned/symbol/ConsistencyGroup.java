/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class ConsistencyGroup implements XDRType {
    private ConsistencyGroupRef groupRef;
    public ConsistencyGroupRef getGroupRef() { return groupRef; }
    public void setGroupRef(ConsistencyGroupRef groupRef) { this.groupRef = groupRef; }
}
