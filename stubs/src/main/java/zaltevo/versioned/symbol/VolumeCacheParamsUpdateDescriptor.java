/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeCacheParamsUpdateDescriptor implements XDRType {
    private CacheFlushModifier cacheFlushModifier;
    private boolean cwob;
    private boolean mirrorEnable;
    private int readAheadMultiplier;
    private boolean readCacheEnable;
    private VolumeRef volumeRef;
    private boolean writeCacheEnable;
    public CacheFlushModifier getCacheFlushModifier() { return cacheFlushModifier; }
    public void setCacheFlushModifier(CacheFlushModifier cacheFlushModifier) { this.cacheFlushModifier = cacheFlushModifier; }
    public boolean getCwob() { return cwob; }
    public void setCwob(boolean cwob) { this.cwob = cwob; }
    public boolean getMirrorEnable() { return mirrorEnable; }
    public void setMirrorEnable(boolean mirrorEnable) { this.mirrorEnable = mirrorEnable; }
    public int getReadAheadMultiplier() { return readAheadMultiplier; }
    public void setReadAheadMultiplier(int readAheadMultiplier) { this.readAheadMultiplier = readAheadMultiplier; }
    public boolean getReadCacheEnable() { return readCacheEnable; }
    public void setReadCacheEnable(boolean readCacheEnable) { this.readCacheEnable = readCacheEnable; }
    public VolumeRef getVolumeRef() { return volumeRef; }
    public void setVolumeRef(VolumeRef volumeRef) { this.volumeRef = volumeRef; }
    public boolean getWriteCacheEnable() { return writeCacheEnable; }
    public void setWriteCacheEnable(boolean writeCacheEnable) { this.writeCacheEnable = writeCacheEnable; }
}
