/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeCopyParamsUpdateDescriptor implements XDRType {
    private VolumeCopyPriority copyPriority;
    private boolean idleTargetWriteProt;
    private VolumeCopyRef volCopyRef;
    public VolumeCopyPriority getCopyPriority() { return copyPriority; }
    public void setCopyPriority(VolumeCopyPriority copyPriority) { this.copyPriority = copyPriority; }
    public boolean getIdleTargetWriteProt() { return idleTargetWriteProt; }
    public void setIdleTargetWriteProt(boolean idleTargetWriteProt) { this.idleTargetWriteProt = idleTargetWriteProt; }
    public VolumeCopyRef getVolCopyRef() { return volCopyRef; }
    public void setVolCopyRef(VolumeCopyRef volCopyRef) { this.volCopyRef = volCopyRef; }
}
