/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class AccessVolume implements XDRType {
    private VolumeRef accessVolumeRef;
    private long capacity;
    private boolean enabled;
    private int volumeHandle;
    public VolumeRef getAccessVolumeRef() { return accessVolumeRef; }
    public void setAccessVolumeRef(VolumeRef accessVolumeRef) { this.accessVolumeRef = accessVolumeRef; }
    public long getCapacity() { return capacity; }
    public void setCapacity(long capacity) { this.capacity = capacity; }
    public boolean getEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public int getVolumeHandle() { return volumeHandle; }
    public void setVolumeHandle(int volumeHandle) { this.volumeHandle = volumeHandle; }
}
