/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class SnapshotParamsUpdateDescriptor implements XDRType {
    private RepositoryFullPolicy repFullPolicy;
    private SnapshotRef snapRef;
    private int warnThreshold;
    public RepositoryFullPolicy getRepFullPolicy() { return repFullPolicy; }
    public void setRepFullPolicy(RepositoryFullPolicy repFullPolicy) { this.repFullPolicy = repFullPolicy; }
    public SnapshotRef getSnapRef() { return snapRef; }
    public void setSnapRef(SnapshotRef snapRef) { this.snapRef = snapRef; }
    public int getWarnThreshold() { return warnThreshold; }
    public void setWarnThreshold(int warnThreshold) { this.warnThreshold = warnThreshold; }
}
