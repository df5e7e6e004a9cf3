/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeCopy implements XDRType {
    private long copyCompleteTime;
    private VolumeCopyPriority copyPriority;
    private long copyStartTime;
    private ControllerRef currentManager;
    private boolean idleTargetWriteProt;
    private AbstractVolRef sourceVolume;
    private VolumeCopyStatus status;
    private LegacyVolRef targetVolume;
    private int volcopyHandle;
    private VolumeCopyRef volcopyRef;
    private byte[] worldWideName;
    public long getCopyCompleteTime() { return copyCompleteTime; }
    public void setCopyCompleteTime(long copyCompleteTime) { this.copyCompleteTime = copyCompleteTime; }
    public VolumeCopyPriority getCopyPriority() { return copyPriority; }
    public void setCopyPriority(VolumeCopyPriority copyPriority) { this.copyPriority = copyPriority; }
    public long getCopyStartTime() { return copyStartTime; }
    public void setCopyStartTime(long copyStartTime) { this.copyStartTime = copyStartTime; }
    public ControllerRef getCurrentManager() { return currentManager; }
    public void setCurrentManager(ControllerRef currentManager) { this.currentManager = currentManager; }
    public boolean getIdleTargetWriteProt() { return idleTargetWriteProt; }
    public void setIdleTargetWriteProt(boolean idleTargetWriteProt) { this.idleTargetWriteProt = idleTargetWriteProt; }
    public AbstractVolRef getSourceVolume() { return sourceVolume; }
    public void setSourceVolume(AbstractVolRef sourceVolume) { this.sourceVolume = sourceVolume; }
    public VolumeCopyStatus getStatus() { return status; }
    public void setStatus(VolumeCopyStatus status) { this.status = status; }
    public LegacyVolRef getTargetVolume() { return targetVolume; }
    public void setTargetVolume(LegacyVolRef targetVolume) { this.targetVolume = targetVolume; }
    public int getVolcopyHandle() { return volcopyHandle; }
    public void setVolcopyHandle(int volcopyHandle) { this.volcopyHandle = volcopyHandle; }
    public VolumeCopyRef getVolcopyRef() { return volcopyRef; }
    public void setVolcopyRef(VolumeCopyRef volcopyRef) { this.volcopyRef = volcopyRef; }
    public byte[] getWorldWideName() { return worldWideName; }
    public void setWorldWideName(byte[] worldWideName) { this.worldWideName = worldWideName; }
}
