/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class SnapshotRefList implements XDRType {
    private SnapshotRef[] snapshotRef;
    public SnapshotRef[] getSnapshotRef() { return snapshotRef; }
    public void setSnapshotRef(SnapshotRef[] snapshotRef) { this.snapshotRef = snapshotRef; }
}
