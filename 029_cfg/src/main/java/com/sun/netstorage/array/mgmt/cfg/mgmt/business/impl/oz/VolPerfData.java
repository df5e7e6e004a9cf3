package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import zaltevo.versioned.symbol.UnicodeTranslator;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * This class holds the performance information of a specific Volume.
 *
 *
 */

class VolPerfData extends PerfData {

    protected VolPerfCounterData firstPerfData = null;

    protected VolPerfCounterData firstCurrentDiff = null;

    protected VolPerfCounterData diffPerfData = null;

    protected VolPerfCounterData currentPerfData = null;

    protected boolean controllerResetAfterStart = false;

    protected boolean volumeCreatedAfterStart = false;

    /**
     * A marker stored in the average and percentage fields to mean compute on the next get; it
     * differs from -1, which means unavailable.
     */
    protected static final double LAZILY_PROCESS = -2.0;

/**
 * Constructor for Volume perf data
 * @param keyMap
 */
    public VolPerfData(String arrayWWN, Map keyMap) {
        super(arrayWWN, keyMap);
    }

    /**
     * Constructor for Volume perf data
     * @param volume
     */
    public VolPerfData(String arrayWWN, zaltevo.versioned.symbol.Volume volume) {
        this(arrayWWN,
            ManageVolumes.getVolumeKeyMap(
                arrayWWN,
                Convert.bytesToStringRaw(volume.getVolumeRef().getRefToken()),
                UnicodeTranslator.getString(volume.getLabel().getValue()),
                Convert.bytesToString(volume.getWorldWideName())
            )
        );
    }

    public Double getRunAverageTotalIOPs() {
        // Run averages span the first sample to the current one, and they are worked out only when
        // asked for, once per refresh.
        if (averageTotalIOPs == LAZILY_PROCESS) {
            VolPerfCounterData currentToFirst = getFirstCurrentDiffData();
            if (!currentToFirst.isDataValid()) {
                setRunAverageTotalIOPs(-1);
            } else {
                // If firstPerfData is null, getFirstCurrentDiffData returns null and this line
                // throws.
                long currentIOs = currentToFirst.totalRequestsServiced;

                if (currentIOs == 0) {
                    setRunAverageTotalIOPs(0);
                } else {
                    setRunAverageTotalIOPs((double)currentIOs/currentToFirst.interval);
                }
            }
        }
        return super.getRunAverageTotalIOPs();
    }

    public Double getRunAverageReadsPerSec() {
        if (averageBytesReadPerSec == LAZILY_PROCESS) {
            VolPerfCounterData currentToFirst = getFirstCurrentDiffData();
            if (!currentToFirst.isBlockSizeValid() || !currentToFirst.isDataValid()) {
                setRunAverageReadsPerSec(-1);
            } else {
                // Bytes per second over the whole run, so blocks are multiplied by the block size
                // before dividing by interval seconds.
                setRunAverageReadsPerSec((double)(currentToFirst.totalReadBlocksRequested*currentToFirst.blockSize)/currentToFirst.interval);
            }
        }
        return super.getRunAverageReadsPerSec();
    }

    public Double getRunAverageWritesPerSec() {
        if (averageBytesWrittenPerSec == LAZILY_PROCESS) {
            VolPerfCounterData currentToFirst = getFirstCurrentDiffData();
            if (!currentToFirst.isBlockSizeValid() || !currentToFirst.isDataValid()) {
                setRunAverageWritesPerSec(-1);
            } else {
                setRunAverageWritesPerSec((double)(currentToFirst.totalWriteBlocksRequested*currentToFirst.blockSize)/currentToFirst.interval);
            }
        }
        return super.getRunAverageWritesPerSec();
    }


    public Double getCacheReadHitPercentage() {
        if (cacheReadHitPercentage == LAZILY_PROCESS) {
            // Uses only the last poll's diff; zero hits or zero checks both give 0 rather than a
            // division by zero.
            if ((diffPerfData.totalCacheReadChecks == 0)
                    || (diffPerfData.totalCacheReadCheckHits == 0)) {
                setCacheReadHitPercentage(0);
            } else {
                setCacheReadHitPercentage((double)diffPerfData.totalCacheReadCheckHits/
                        (double)diffPerfData.totalCacheReadChecks*100.0); // to get to percentage
            }
        }
        return super.getCacheReadHitPercentage();
    }

    public Double getReadPercentage() {
        if (readPercentage == LAZILY_PROCESS) {
            // Only reads are tested for zero; a nonzero read count with zero serviced requests
            // would divide by zero and give Infinity.
            if (diffPerfData.totalReadRequests == 0) {
                setReadPercentage(0);
            } else {
                setReadPercentage((double)diffPerfData.totalReadRequests/
                        (double)diffPerfData.totalRequestsServiced*100.0); // to get to percentage
            }
        }
        return super.getReadPercentage();
    }

    public Date getStorageStatsLastPollTime() {
        if (currentPerfData == null) {
            return null;
        }
        return new Date(currentPerfData.time);
    }

    public Double getWritePercentage() {
        if (writePercentage == LAZILY_PROCESS) {
            if (diffPerfData.totalWriteRequests == 0) {
                setWritePercentage(0);
            } else {
                setWritePercentage((double)diffPerfData.totalWriteRequests/
                        (double)diffPerfData.totalRequestsServiced*100.0); // to get to percentage
            }
        }
        return super.getWritePercentage();
    }

    public boolean hasPerfData() {
        // Depends on the peak value kept by the superclass; a tray of volumes with no I/O reports
        // no data.
        return getPeakValueTotalIOPs().intValue() != 0;
    }

    public List getPerfStatsErrorCodes() {

        // we first determine the current to first difference so that lazy evaluation can take place
        // on the errors
        getFirstCurrentDiffData();

        return super.getPerfStatsErrorCodes();
    }

    public VolPerfCounterData getFirstCurrentDiffData() {
        if ((this.firstCurrentDiff == null) && (firstPerfData != null)) {
            // The result is cached until the next setPerfData clears it, and the first sample's
            // errors are merged in along with it.
            this.firstCurrentDiff = firstPerfData.subtract(currentPerfData);
            addErrorCodes(this.firstPerfData.getErrorCodes());
        }
        return firstCurrentDiff;
    }

    public synchronized VolPerfCounterData getDiffData() {
        return diffPerfData;
    }

    public VolPerfCounterData getFirstPerfData() {
        return firstPerfData;
    }

    public VolPerfCounterData getPerfData() {
        return currentPerfData;
    }

    public boolean controllerResetAfterStart() {
        return controllerResetAfterStart;
    }

    public void setControllerResetAfterStart() {
        // Dropping every sample makes the next setPerfData act as a first run, and that run
        // reports CONTROLLER_RESET.
        controllerResetAfterStart = true;

        // whenever we say controller has been reset we set the perf data to null

        this.firstPerfData = null;
        this.currentPerfData = null;
        this.diffPerfData = null;

        // we also mark the data as not available
        markDataAsNotAvailable();
    }

    public void setVolumeCreatedAfterStart() {
        this.volumeCreatedAfterStart = true;
    }

    public boolean volumeCreatedAfterStart() {
        return volumeCreatedAfterStart;
    }

    /**
     * If the block size for a volume changed in the previous polling interval then
     * call this method to mark the error. Also all the necessary fields are reset here.
     */
    public void markInvalidDueToBlockSize() {
        addErrorCode(PerfErrorCode.VOL_BLOCKSIZE_CHANGED);
        // reset all the necessary fields here
        setRunAverageReadsPerSec(-1);
        setRunAverageWritesPerSec(-1);
        setAverageReadSize(-1);
        setAverageWriteSize(-1);
        setReadsPerSec(-1);
        setWritesPerSec(-1);
    }

    /**
     * This method is called to set the perf counter data values of a volume. The
     * method clears any existing errors when called.
     *
     * @param data perf counter data
     */
    public void setPerfData(VolPerfCounterData data) {

        // clear all the errors
        clearAllErrors();

        // we reset the firstCurrentDiff for every refresh.
        this.firstCurrentDiff = null;

        // The first sample ever received stays as the base for the run averages until a controller
        // reset.
        if (firstPerfData == null) {
            firstPerfData = data;
        }

        if (currentPerfData != null) {
            // Must be taken before currentPerfData is replaced, since it is the previous poll
            // minus the new one.
            diffPerfData = currentPerfData.subtract(data);
        }

        currentPerfData = data;

        // With no previous sample there is nothing to rate; the per-poll values are left
        // untouched.
        if (diffPerfData == null) {
            // this implies it is a first run, so in most cases this refresh will
            // return nothing.

            // in the case this is the first iteration we still need to check
            // if this is because of the controller reset.
            if (controllerResetAfterStart()) {
                addErrorCode(PerfErrorCode.CONTROLLER_RESET);
            }
            return;
        }

        // With an invalid diff every value is marked unavailable, and the lazy markers are never
        // set.
        if (!diffPerfData.isDataValid() || (diffPerfData.interval <= 0)) {
            // in this case there is some problem with the data.

            addErrorCodes(diffPerfData.getErrorCodes());
            // significant reads and writes not possible on a volume now. So mark
            // the Volume as not available.
            markDataAsNotAvailable();
            return;
        }


        long currentIOs = diffPerfData.totalRequestsServiced;

        if (currentIOs == 0) {
            setTotalIOPs(0);
        } else {
            setTotalIOPs((double)currentIOs/diffPerfData.interval);
        }

        // A block size change clears the byte-based figures, but the per-second lines below still
        // overwrite reads and writes per second using the new block size.
        if (!diffPerfData.isBlockSizeValid()) {
            // in this case the block size has changed
            markInvalidDueToBlockSize();
        } else {
            if ((diffPerfData.totalReadBlocksRequested == 0) || (diffPerfData.totalReadRequests == 0) ) {
                setAverageReadSize(0);
            } else {
                // Average bytes per request, for example 64 blocks over 8 reads with 512-byte
                // blocks gives 4096.
                setAverageReadSize((double)diffPerfData.totalReadBlocksRequested/(double)diffPerfData.totalReadRequests*diffPerfData.blockSize);
            }

            if ((diffPerfData.totalWriteBlocksRequested == 0) || (diffPerfData.totalWriteRequests == 0) ) {
                setAverageWriteSize(0);
            } else {
                setAverageWriteSize((double)diffPerfData.totalWriteBlocksRequested/(double)diffPerfData.totalWriteRequests*diffPerfData.blockSize);
            }
        }

        // bytes read and written per second
        setReadsPerSec((double)diffPerfData.totalReadBlocksRequested*diffPerfData.blockSize/diffPerfData.interval);
        setWritesPerSec((double)diffPerfData.totalWriteBlocksRequested*diffPerfData.blockSize/diffPerfData.interval);

        // Run averages and percentages are left for computation on demand, since each needs the
        // first-to-current diff or division work.
        setRunAverageReadsPerSec(LAZILY_PROCESS);
        setRunAverageTotalIOPs(LAZILY_PROCESS);
        setRunAverageWritesPerSec(LAZILY_PROCESS);
        setCacheReadHitPercentage(LAZILY_PROCESS);
        setReadPercentage(LAZILY_PROCESS);
        setWritePercentage(LAZILY_PROCESS);
    }

    /**
     * A vertical layout puts a labelled name and the separator first; otherwise the bare name and
     * a space come first.
     */
    String getStatsStr (String seperator, boolean vertical) {
        StringBuffer buf = new StringBuffer();
        if (vertical) {
            buf.append("Volume Name: ");
            buf.append(getKey().get("volumeName"));
            buf.append(seperator);
        } else {
            buf.append(getKey().get("volumeName"));
            buf.append(" ");
        }
        buf.append(super.getStatsStr(seperator, vertical));
        return buf.toString();
    }
}
