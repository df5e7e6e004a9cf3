/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeCopyCreationDescriptor implements XDRType {
    private VolumeCopyPriority copyPriority;
    private boolean idleTargetWriteProt;
    private AbstractVolRef sourceVolume;
    private LegacyVolRef targetVolume;
    public VolumeCopyPriority getCopyPriority() { return copyPriority; }
    public void setCopyPriority(VolumeCopyPriority copyPriority) { this.copyPriority = copyPriority; }
    public boolean getIdleTargetWriteProt() { return idleTargetWriteProt; }
    public void setIdleTargetWriteProt(boolean idleTargetWriteProt) { this.idleTargetWriteProt = idleTargetWriteProt; }
    public AbstractVolRef getSourceVolume() { return sourceVolume; }
    public void setSourceVolume(AbstractVolRef sourceVolume) { this.sourceVolume = sourceVolume; }
    public LegacyVolRef getTargetVolume() { return targetVolume; }
    public void setTargetVolume(LegacyVolRef targetVolume) { this.targetVolume = targetVolume; }
}
