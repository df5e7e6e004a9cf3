/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class Host implements XDRType {
    private ClusterRef clusterRef;
    private HostRef hostRef;
    private boolean isSAControlled;
    private UserAssignedLabel label;
    public ClusterRef getClusterRef() { return clusterRef; }
    public void setClusterRef(ClusterRef clusterRef) { this.clusterRef = clusterRef; }
    public HostRef getHostRef() { return hostRef; }
    public void setHostRef(HostRef hostRef) { this.hostRef = hostRef; }
    public boolean getIsSAControlled() { return isSAControlled; }
    public void setIsSAControlled(boolean isSAControlled) { this.isSAControlled = isSAControlled; }
    public UserAssignedLabel getLabel() { return label; }
    public void setLabel(UserAssignedLabel label) { this.label = label; }
}
