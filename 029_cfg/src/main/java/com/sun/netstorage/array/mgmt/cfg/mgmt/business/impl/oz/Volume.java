package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePerfMonitorsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VolumeInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The <b>Volume</b> class implements the VolumeInterface and retrieves or
 * manages a volume object Base class used to represent a volume object
 * <br>
 * <p>
 * @see VolumeInterface
 * @see Volume
 */
public class Volume
    extends com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common.Volume
    implements VolumeInterface, PerfStatsDataInterface, Constants.OZVolume,
               Constants.StorageSize {

        // Volume Property names
    private String arrayName;
    private String poolName;
    private String poolKeyAsString;
    private String profileName;
    private int segmentSize;
    private boolean readCache;
    private boolean writeCache;
    private boolean writeCacheWithoutBatteries;
    private boolean writeCacheWithMirroring;
    private int flushCacheAfter;
    private boolean diskScrubbing;
    private boolean diskScrubbingWithRedundancy;
    private int type;
    private boolean readOnly;
    private String preferredController;
    private String controller;
    private int modificationPriority;
    private int raidLevel;
    private String vDiskReference;

    /**
     * Both caches are filled lazily by getVolumePerfStats and never cleared.
     */
    private PerfMonitorInterface monitor = null;
    private PerfStatsDataInterface perfData = null;

    /**
     * -1 marks a condition that has not been set; the other int fields default to 0.
     */
    private int condition = -1;

    private int action = 0;
    private int state = 0;


    /**
     * Returns the pending action attribute. Default is 0.
     * @return action pending action attribute.
     */
    public int getAction() {
        return action;
    }

    /**
     * Sets the pending action attribute value.
     * @param action - the action value.
     */
    public void setAction(int action) {
        this.action = action;
    }

    /**
     * Returns the state of the object defined within this class.
     * Default state value is 0.
     * @return state - the state attribute value.
     */
    public int getState() {
        return state;
    }

    /**
     * Sets the state attribute value.
     * @param state - the state attribute value.
     */
    public void setState(int state) {
        this.state = state;
    }


    /**
     * Returns the parent array of this volume.
     * @return String - arrayName
     */
    public String getArrayName() {
        return arrayName;
    }

    /**
     * Returns the parent storage pool for this volume.
     * @return String - poolName
     */
    public String getPoolName() {
        return poolName;
    }

    /**
     * Returns the profile name of the parent storage pool for this volume.
     * @return String - profileName
     */
    public String getProfileName() {
        return profileName;
    }

    /**
     * Indicates if read cache is enabled for the volume
     * @return boolean - true, if readCache is enabled, false otherwise
     */
    public boolean isReadCache() {
        return readCache;
    }

    /*
     * Returns the segmentSize of the volume.
     * @return segmentSize in bytes
     */
    public int getSegmentSize() {
        return segmentSize;
    }

    /**
     * Indicates if write cache is enabled for the volume
     * @return boolean - true, if writeCache is enabled, false otherwise
     */
    public boolean isWriteCache() {
        return writeCache;
    }

    /**
     * Returns the time in seconds to flush the cache after.
     * @return int - flush cache after time in seconds
     */
    public int getFlushCacheAfter() {
        return flushCacheAfter;
    }

    /**
     * Indicates whether the cache will be mirrored across controllers.
     * @return boolean - true, if the cache is mirrored, false otherwise
     */
    public boolean isWriteCacheWithMirroring() {
        return writeCacheWithMirroring;
    }

    /**
     * Indicates whether write cache is allowed when there is no battery
     * backup available.
     * @return boolean - true, write cache allowed, false otherwise
     */
    public boolean isWriteCacheWithoutBatteries() {
        return writeCacheWithoutBatteries;
    }

    /**
     * Indicates if disk scrubbing is enabled for the volume
     * @return boolean - true, if diskScrubbing is enabled,
     * false otherwise
     */
    public boolean isDiskScrubbing() {
        return diskScrubbing;
    }

    /**
     * Indicates if disk scrubbing with redundancy is enabled for the
     * volume
     * @return boolean - true, if diskScrubbingWithRedundancy is enabled,
     * false otherwise
     */
    public boolean isDiskScrubbingWithRedundancy() {
        return diskScrubbingWithRedundancy;
    }

    /**
     * Returns the volume type.
     * @return int - type
     */
    public int getType() {
        return type;
    }

    /**
     * Indicates if volume has readOnly attribute.
     * @return boolean - true, if readOnly, false otherwise.
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Returns the preferred controller (owner) of the volume.
     * @return String - preferredController
     */
    public String getPreferredController() {
        return preferredController;
    }

    /**
     * Returns the controller owning the volume.
     * @return String - controller
     */
    public String getController() {
        return controller;
    }

    /**
     * Returns the modification priority of the volume.
     * @return int - modificationPriority
     */
    public int getModificationPriority() {
        return modificationPriority;
    }

    /**
     * Returns the raid level of the volume.
     * @return int - raidLevel
     */
    public int getRaidLevel() {
        return raidLevel;
    }

    /**
     * Returns the reference to the vdisk.
     * @return String - vdiskReference
     */
    public String getVDiskReference() {
        return vDiskReference;
    }

    /**
     * Returns the condition of the <code>Volume</code>.
     * <p>
     * @return int - Condition code.
     */
    public int getCondition() {
        return condition;
    }

    /**
     * Returns the object path (as string) of the parent storagepool.
     * @return String - poolKeyAsString
     */
    public String getPoolKeyAsString() {
        return poolKeyAsString;
    }

    ///////////////////////////////////////////
    // SETTER methods
    ///////////////////////////////////////////

    /**
     * Sets the parent array of this volume.
     * @param arrayName String.
     */
    public void setArrayName(String arrayName) {
        this.arrayName = arrayName;
    }

    /**
     * Sets the parent storage pool for this volume.
     * @param poolName String.
     */
    public void setPoolName(String poolName) {
        this.poolName = poolName;
    }


    /**
     * Sets the profile name of the parent storage pool for this volume.
     * @param  profileName - the profile name.
     */
    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    /**
     * Sets the readCache attribute.
     * @param readCache boolean - true, if readCache is enabled,
     * false otherwise
     */
    public void setReadCache(boolean readCache) {
        this.readCache = readCache;
    }

    /**
     * Sets the volume level segment size.
     * @param segmentSize - the segment size in bytes.
     */
    public void setSegmentSize(int segmentSize) {
        this.segmentSize = segmentSize;
    }

    /**
     * Sets the writeCache attribute.
     * @param writeCache boolean - true, if writeCache is enabled,
     * false otherwise
     */
    public void setWriteCache(boolean writeCache) {
        this.writeCache = writeCache;
    }

    /**
     * Sets the flush cache after time in seconds
     * @param flushCacheAfter int
     */
    public void setFlushCacheAfter(int flushCacheAfter) {
        this.flushCacheAfter = flushCacheAfter;
    }

    /**
     * Sets the writeCacheWithMirroring attribute.
     * @param writeCacheWithMirroring boolean - true, if the cache is
     * mirrored, false otherwise
     */
    public void setWriteCacheWithMirroring(boolean writeCacheWithMirroring) {
        this.writeCacheWithMirroring = writeCacheWithMirroring;
    }

    /**
     * Sets the writeCacheWithoutBatteries attribute.
     * @param writeCacheWithoutBatteries boolean - true, If there is
     * no battery backup and the write cache is enabled, set the value
     * to true, false otherwise
     */
    public void setWriteCacheWithoutBatteries(
        boolean writeCacheWithoutBatteries) {
        this.writeCacheWithoutBatteries = writeCacheWithoutBatteries;
    }

    /**
     * Sets the disk scrubbing
     * @param diskScrubbing boolean - true, if diskScrubbing is enabled,
     * false otherwise
     */
    public void setDiskScrubbing(boolean diskScrubbing) {
        this.diskScrubbing = diskScrubbing;
    }

    /**
     * Sets the disk scrubbing with redundancy
     * @param diskScrubbingWithRedundancy boolean - true,
     * if diskScrubbingWithRedundancy is enabled,
     * false otherwise
     */
    public void setDiskScrubbingWithRedundancy(
        boolean diskScrubbingWithRedundancy) {
        this.diskScrubbingWithRedundancy = diskScrubbingWithRedundancy;
    }

    /**
     * Sets the volume type.
     * @param type - Volume type.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets the readOnly attribute.
     * @param readOnly boolean - true, if volume is readOnly,
     * false otherwise.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Sets the controller attribute.
     * @param controller String
     */
    public void setController(String controller) {
        this.controller = controller;
    }
    /**
     * Sets the preferred controller (owner) attribute.
     * @param controller String
     */
    public void setPreferredController(String controller) {
        this.preferredController = controller;
    }

    /**
     * Sets the controller modification Priority
     * @param modificationPriority.
     */
    public void setModificationPriority(int modificationPriority) {
        this.modificationPriority = modificationPriority;
    }

    /**
     * Set the raid level of the volume.
     * @param raid level.
     */
    public void setRaidLevel(int raidLevel) {
        this.raidLevel = raidLevel;
    }

    /**
     * Sets the reference to the vdisk.
     * @param vdiskReference String.
     */
    public void setVDiskReference(String vDiskReference) {
        this.vDiskReference = vDiskReference;
    }

    /**
     * Sets the condition.
     * @param condition condition code.
     */
    public void setCondition(int condition) {
        this.condition = condition;
    }

    /**
     * Sets the object path (as String) of the parent storagepool.
     * @param poolKeyAsString String.
     */
    public void setPoolKeyAsString(String poolKeyAsString) {
        this.poolKeyAsString = poolKeyAsString;
    }


    //----------------------------------------
    // PerfStats getters
    //----------------------------------------
    public Double getAverageReadSize() {
        // The local perfData shadows the cached field; every stats getter goes through the lazy
        // lookup first.
        PerfStatsDataInterface perfData = getVolumePerfStats();
        if (perfData != null) {
            return perfData.getAverageReadSize();
        }
        // Missing stats are reported as the NOT_AVAILABLE marker rather than null.
        return PerfStatsDataInterface.NOT_AVAILABLE;
    }

    public Double getAverageWriteSize() {
        PerfStatsDataInterface perfData = getVolumePerfStats();
        if (perfData != null) {
            return perfData.getAverageWriteSize();
        }
        return PerfStatsDataInterface.NOT_AVAILABLE;
    }

    public Double getCacheReadHitPercentage() {
        PerfStatsDataInterface perfData = getVolumePerfStats();
        if (perfData != null) {
            return perfData.getCacheReadHitPercentage();
        }
        return PerfStatsDataInterface.NOT_AVAILABLE;
    }

    /**
     * Always null, unlike the other ratio getters, which return NOT_AVAILABLE when stats are
     * missing.
     */
    public Double getCacheWriteHitPercentage() {
        return null;
    }

    public Double getPeakValueReadsPerSec() {
        PerfStatsDataInterface perfData = getVolumePerfStats();
        if (perfData != null) {
            return perfData.getPeakValueReadsPerSec();
        }
        return PerfStatsDataInterface.NOT_AVAILABLE;
    }

    public Double getPeakValueTotalIOPs() {
        PerfStatsDataInterface perfData = getVolumePerfStats();
        if (perfData != null) {
            return perfData.getPeakValueTotalIOPs();
        }
        return PerfStatsDataInterface.NOT_AVAILABLE;
    }

    public Double getPeakValueWritesPerSec() {
        PerfStatsDataInterface perfData = getVolumePerfStats();
        if (perfData != null) {
            return perfData.getPeakValueWritesPerSec();
        }
        return PerfStatsDataInterface.NOT_AVAILABLE;
    }

    /**
     * Always null; queue depth is not taken from the stats object here.
     */
    public Long getQDepth() {
        return null;
    }

    public Double getReadPercentage() {
        PerfStatsDataInterface perfData = getVolumePerfStats();
        if (perfData != null) {
            return perfData.getReadPercentage();
        }
        return PerfStatsDataInterface.NOT_AVAILABLE;
    }

    public Double getReadsPerSec() {
        PerfStatsDataInterface perfData = getVolumePerfStats();
        if (perfData != null) {
            return perfData.getReadsPerSec();
        }
        return PerfStatsDataInterface.NOT_AVAILABLE;
    }

    /**
     * Always null; response time is not taken from the stats object here.
     */
    public Double getResponseTime() {
        return null;
    }

    public Double getRunAverageReadsPerSec() {
        PerfStatsDataInterface perfData = getVolumePerfStats();
        if (perfData != null) {
            return perfData.getRunAverageReadsPerSec();
        }
        return PerfStatsDataInterface.NOT_AVAILABLE;
    }

    public Double getRunAverageTotalIOPs() {
        PerfStatsDataInterface perfData = getVolumePerfStats();
        if (perfData != null) {
            return perfData.getRunAverageTotalIOPs();
        }
        return PerfStatsDataInterface.NOT_AVAILABLE;
    }

    public Double getRunAverageWritesPerSec() {
        PerfStatsDataInterface perfData = getVolumePerfStats();
        if (perfData != null) {
            return perfData.getRunAverageWritesPerSec();
        }
        return PerfStatsDataInterface.NOT_AVAILABLE;
    }

    public Date getStorageStatsLastPollTime() {
        PerfStatsDataInterface perfData = getVolumePerfStats();
        if (perfData != null) {
            return perfData.getStorageStatsLastPollTime();
        }
        // A Date has no NOT_AVAILABLE marker, so missing stats give null.
        return null;
    }

    public Double getTotalDataTransPerSec() {
        PerfStatsDataInterface perfData = getVolumePerfStats();
        if (perfData != null) {
            return perfData.getTotalDataTransPerSec();
        }
        return PerfStatsDataInterface.NOT_AVAILABLE;
    }

    public Double getTotalIOPs() {
        PerfStatsDataInterface perfData = getVolumePerfStats();
        if (perfData != null) {
            return perfData.getTotalIOPs();
        }
        return PerfStatsDataInterface.NOT_AVAILABLE;
    }

    public Double getWritePercentage() {
        PerfStatsDataInterface perfData = getVolumePerfStats();
        if (perfData != null) {
            return perfData.getWritePercentage();
        }
        return PerfStatsDataInterface.NOT_AVAILABLE;
    }

    public Double getWritesPerSec() {
        PerfStatsDataInterface perfData = getVolumePerfStats();
        if (perfData != null) {
            return perfData.getWritesPerSec();
        }
        return PerfStatsDataInterface.NOT_AVAILABLE;
    }

    /**
     * Returns the error code list
     * @return List - list of error code, if there is any error code,
     * (zero sized list otherwise)
     */
    public List getPerfStatsErrorCodes() {
        PerfStatsDataInterface perfData = getVolumePerfStats();
        if (perfData != null) {
            return perfData.getPerfStatsErrorCodes();
        }
        // A new empty list is returned when no stats exist, so callers can iterate without a null
        // check.
        return new ArrayList();
    }


    // Lazily looks up the array's perf monitor and caches this volume's stats.
    private PerfStatsDataInterface getVolumePerfStats() {
        // The cached stats are fetched at most once per instance; after a non-null result they are
        // never refreshed, so later polls are not seen by this object.
        if (perfData == null) {
            try {
                // The monitor is kept once found, so a later call that still has no stats reuses
                // it instead of building a new manager.
                if (monitor == null) {
                    // Assumes getKey() is non-null and holds an "array" entry; otherwise the cast
                    // or lookup throws and is caught below, leaving perfData null.
                    String arrayWWN = (String) getKey().get("array");

                    // The scope limits the perf monitor manager to the array this volume belongs
                    // to.
                    Scope scope = new Scope();
                    scope.setAttribute("array", arrayWWN);
                    ManagePerfMonitorsInterface manager =
                        new ManagePerfMonitors();
                    // Context and filter are passed as null; only the scope selects the monitor.
                    manager.init(null, scope, null);

                    monitor = (PerfMonitorInterface)manager.getPerfMonitor();
                    }
                if (monitor != null) {
                    // Volume stats are looked up by the volume's key string; a null key means no
                    // stats are requested.
                    String key = getKeyAsString();
                    if (key != null) {
                        perfData = (PerfStatsDataInterface)
                            monitor.getVolumeStats(key);
                    }
                }
            } catch (Exception ce) {
                Trace.error(this, ce);
            }
        }
        // May be null when no monitor, key or stats were found.
        return perfData;
    }

}
