/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeCache implements XDRType {
    private CacheFlushModifier cacheFlushModifier;
    private boolean cwob;
    private boolean enterpriseCacheDump;
    private boolean mirrorActive;
    private boolean mirrorEnable;
    private int readAheadMultiplier;
    private boolean readCacheActive;
    private boolean readCacheEnable;
    private boolean writeCacheActive;
    private boolean writeCacheEnable;
    public CacheFlushModifier getCacheFlushModifier() { return cacheFlushModifier; }
    public void setCacheFlushModifier(CacheFlushModifier cacheFlushModifier) { this.cacheFlushModifier = cacheFlushModifier; }
    public boolean getCwob() { return cwob; }
    public void setCwob(boolean cwob) { this.cwob = cwob; }
    public boolean getEnterpriseCacheDump() { return enterpriseCacheDump; }
    public void setEnterpriseCacheDump(boolean enterpriseCacheDump) { this.enterpriseCacheDump = enterpriseCacheDump; }
    public boolean getMirrorActive() { return mirrorActive; }
    public void setMirrorActive(boolean mirrorActive) { this.mirrorActive = mirrorActive; }
    public boolean getMirrorEnable() { return mirrorEnable; }
    public void setMirrorEnable(boolean mirrorEnable) { this.mirrorEnable = mirrorEnable; }
    public int getReadAheadMultiplier() { return readAheadMultiplier; }
    public void setReadAheadMultiplier(int readAheadMultiplier) { this.readAheadMultiplier = readAheadMultiplier; }
    public boolean getReadCacheActive() { return readCacheActive; }
    public void setReadCacheActive(boolean readCacheActive) { this.readCacheActive = readCacheActive; }
    public boolean getReadCacheEnable() { return readCacheEnable; }
    public void setReadCacheEnable(boolean readCacheEnable) { this.readCacheEnable = readCacheEnable; }
    public boolean getWriteCacheActive() { return writeCacheActive; }
    public void setWriteCacheActive(boolean writeCacheActive) { this.writeCacheActive = writeCacheActive; }
    public boolean getWriteCacheEnable() { return writeCacheEnable; }
    public void setWriteCacheEnable(boolean writeCacheEnable) { this.writeCacheEnable = writeCacheEnable; }
}
