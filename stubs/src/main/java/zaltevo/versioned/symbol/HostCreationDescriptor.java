/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class HostCreationDescriptor implements XDRType {
    private ClusterRef clusterRef;
    private UserAssignedLabel label;
    public ClusterRef getClusterRef() { return clusterRef; }
    public void setClusterRef(ClusterRef clusterRef) { this.clusterRef = clusterRef; }
    public UserAssignedLabel getLabel() { return label; }
    public void setLabel(UserAssignedLabel label) { this.label = label; }
}
