/*
 * Derives controller-wide performance figures by summing the per-volume statistics of the volumes
 * the controller serves. setPerfData is the entry point for each poll: it clears old errors,
 * builds a fresh ControllerPerfCounterData from each volume's diff data (or current data when no
 * diff exists), and publishes totals into the inherited PerfData fields. Percentages and run
 * averages are not computed there; they are set to the LAZILY_PROCESS sentinel and worked out on
 * first read from currentPerfData or the shared volume table. Flags for volume creation, deletion
 * and controller reset persist across polls and force the run averages to -1 (not reportable).
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Per-controller performance data / statistics.
 */
class ControllerPerfData extends PerfData {

    private boolean blockSizeStatsValid = true;

    /**
     * Sentinel stored in an inherited statistic to mean "compute on first read"; it is -2 so it
     * cannot be confused with -1, which this class uses for "cannot report".
     */
    protected final static double LAZILY_PROCESS = -2;

    /* Run averages are the sum of the volumes' run averages,
     * unless
     *      a vol has been deleted -- can't report
     *      a vol has been created -- can't report
     */

    protected ControllerPerfCounterData currentPerfData = null;
    /**
     * Shared table passed in by the constructor; computeRunAverageStats reads every value as a
     * VolPerfData, so the table must hold only VolPerfData values or the array copy fails.
     */
    protected Hashtable hashtable;
    protected boolean volumeDeletedAfterStart = false;
    /**
     * One-shot copy of volumeDeletedAfterStart; the next setPerfData consumes it to invalidate
     * that single poll, while the sticky flag keeps run averages at -1 afterwards.
     */
    private boolean volumeDeletedDuringLastPoll = false;
    protected boolean volumeCreatedAfterStart = false;
    protected boolean controllerResetAfterStart = false;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    protected long bootTime = 0;


    public ControllerPerfData(String key,
                              Map keyMap,
                              Hashtable perfVolumeHashCodeTable)
    {
        super(key, keyMap);
        hashtable = perfVolumeHashCodeTable;
    }

    /**
     * Only a stored LAZILY_PROCESS triggers the walk over the volume table; after that the
     * computed value (or -1) is returned without recomputing until setPerfData marks it lazy
     * again.
     */
    public Double getRunAverageTotalIOPs() {
        if( averageTotalIOPs == LAZILY_PROCESS )
        {
            computeRunAverageStats();
        }
        return super.getRunAverageTotalIOPs();
    }

    public Double getRunAverageReadsPerSec() {
        if( averageBytesReadPerSec == LAZILY_PROCESS )
        {
            computeRunAverageStats();
        }
        return super.getRunAverageReadsPerSec();
    }

    public Double getRunAverageWritesPerSec() {
        if( averageBytesWrittenPerSec == LAZILY_PROCESS )
        {
            computeRunAverageStats();
        }
        return super.getRunAverageWritesPerSec();
    }

    /**
     * Computed from the counters of the most recent poll. Example: 30 hits out of 120 checks gives
     * 30 / 120 * 100 = 25. Zero checks or zero hits yield 0, which avoids dividing by zero.
     */
    public Double getCacheReadHitPercentage() {
        if( cacheReadHitPercentage == LAZILY_PROCESS )
        {
            if( currentPerfData.totalCacheReadChecks == 0
                || currentPerfData.totalCacheReadCheckHits == 0)
            {
                setCacheReadHitPercentage(0);
            }
            else
            {
                setCacheReadHitPercentage(
                    (double)(currentPerfData.totalCacheReadCheckHits)
                    / (double)(currentPerfData.totalCacheReadChecks) * 100);
            }
        }
        return super.getCacheReadHitPercentage();
    }

    /**
     * Example: 40 read requests out of 160 total I/Os gives 40 / 160 * 100 = 25; no reads yields 0
     * without dividing.
     */
    public Double getReadPercentage() {
        if( readPercentage == LAZILY_PROCESS )
        {
            if( currentPerfData.totalReadRequests == 0 )
            {
                setReadPercentage(0);
            }
            else
            {
                setReadPercentage(currentPerfData.totalReadRequests /
               currentPerfData.totalIOs * 100);
            }
        }
        return super.getReadPercentage();
    }

    /**
     * After a controller reset this returns the epoch, because the replacement counter data keeps
     * its time at 0.
     */
    public Date getStorageStatsLastPollTime() {
        if( currentPerfData == null )
        {
            return null;
        }
        return new Date(currentPerfData.time);
    }

    public Double getWritePercentage() {
        if( writePercentage == LAZILY_PROCESS)
        {
            if( currentPerfData.totalWriteRequests == 0 )
            {
                setWritePercentage(0);
            }
            else
            {
                setWritePercentage(currentPerfData.totalWriteRequests /
               currentPerfData.totalIOs * 100);
            }
        }
        return super.getWritePercentage();
    }

    public List getPerfStatsErrorCodes() {
        /* trigger the lazy run average computation so its errors are included. */
        getRunAverageTotalIOPs();
        return super.getPerfStatsErrorCodes();
    }

    /**
     * Sets both the sticky flag and the one-shot flag consumed by the next setPerfData.
     */
    public void setVolumeDeletedAfterStart()
    {
        volumeDeletedAfterStart = true;
        volumeDeletedDuringLastPoll = true;
    }

    public boolean volumeDeletedAfterStart()
    {
        return volumeDeletedAfterStart;
    }

    public void setVolumeCreatedAfterStart()
    {
        volumeCreatedAfterStart = true;
    }

    public boolean volumeCreatedAfterStart()
    {
        return volumeCreatedAfterStart;
    }


    public boolean controllerResetAfterStart()
    {
        return controllerResetAfterStart;
    }

    /**
     * Replaces the current counters with an empty, invalid set carrying CONTROLLER_RESET, so later
     * lazy reads work on this placeholder rather than the previous poll's data.
     */
    public void setControllerResetAfterStart()
    {
        controllerResetAfterStart = true;
        currentPerfData = new ControllerPerfCounterData();
        currentPerfData.setDataValid(false);
        currentPerfData.addErrorCode(PerfErrorCode.CONTROLLER_RESET);
        markDataAsNotAvailable();
        addErrorCode(PerfErrorCode.CONTROLLER_RESET);
    }

    public long getBootTime() {
        return bootTime;
    }

    public void setBootTime(long bootTime) {
        this.bootTime = bootTime;
    }

    /**
     * Only the byte-based statistics are set to -1; total IOPs and the run-average total IOPs are
     * left unchanged.
     */
    protected void markInvalidDueToBlockSize()
    {
        blockSizeStatsValid = false;
        addErrorCode(PerfErrorCode.VOL_BLOCKSIZE_CHANGED);
        setRunAverageReadsPerSec(-1);
        setRunAverageWritesPerSec(-1);
        setAverageReadSize(-1);
        setAverageWriteSize(-1);
        setReadsPerSec(-1);
        setWritesPerSec(-1);
    }

    /**
     * Sums the run averages of every volume in the shared table whose counter data maps to this
     * controller. The first volume with invalid data or a -1 run average stops the loop, because
     * dataValid is part of its condition, so only that volume's error codes are collected and all
     * three run averages become -1.
     */
    protected void computeRunAverageStats()
    {
        /* Go through all the volumes and sum the run average
         * stats for each volume that has this controller
         * as the owner.
         */
        VolPerfData volData[] = (VolPerfData[])
            hashtable.values().toArray(
            new VolPerfData[hashtable.size()]);
        // Volumes are assigned to this controller when their reference's hash code equals the hash
        // of this controller's name.
        int thisHashCode = getName().hashCode();

        double averageReadsPerSecond = 0;
        double averageWritesPerSecond = 0;
        double averageTotalIOPs = 0;
        boolean dataValid = true;

        for( int i = 0; i < volData.length && dataValid; i++ )
        {
            VolPerfCounterData vpcd =
                volData[i].getFirstCurrentDiffData();

            /* Volumes are matched to this controller by hash code. */
            if( vpcd.ref.hashCode() != thisHashCode )
            {
                continue;
            }
            if(vpcd.isDataValid() == false)
            {
                dataValid = false;
                addErrorCodes(vpcd.getErrorCodes());
                continue;
            }

            double thisIOPs = volData[i].getRunAverageTotalIOPs();
            // A volume reports -1 when its own run average is unavailable, which makes the
            // controller total meaningless too.
            if( thisIOPs == -1 )
            {
                dataValid = false;
                addErrorCodes(volData[i].getPerfStatsErrorCodes());
                continue;
            }
            averageTotalIOPs += volData[i].getRunAverageTotalIOPs();
            averageReadsPerSecond +=
                volData[i].getRunAverageReadsPerSec();
            averageWritesPerSecond +=
                volData[i].getRunAverageWritesPerSec();
        }
        if( dataValid )
        {
            setRunAverageTotalIOPs(averageTotalIOPs);
            setRunAverageReadsPerSec(averageReadsPerSecond);
            setRunAverageWritesPerSec(averageWritesPerSecond);
        }
        else
        {
            setRunAverageReadsPerSec(-1);
            setRunAverageWritesPerSec(-1);
            setRunAverageTotalIOPs(-1);
        }
    }

    ControllerPerfCounterData getPerfData()
    {
        return currentPerfData;
    }

    /**
     * Aggregates one poll's volume statistics into a new counter set and the inherited statistics.
     * The argument's runtime type must be VolPerfData[], or the array cast throws
     * ClassCastException.
     */
    void setPerfData(Object [] perfData)
    {

        final String METHOD_NAME = "setPerfData";
        /* This method just goes and aggregates the volPerfData
         */

        VolPerfData volPerfData[] = (VolPerfData [])perfData;

        ControllerPerfCounterData cpcd = new ControllerPerfCounterData();
        VolPerfCounterData currentVolPerfData = null;

        int volumesWithData = 0;

        /* calculate the total and average stats for the controller
         * from the diff data of each volume.
         */

        clearAllErrors();

        // Clearing the one-shot flag here means only the first poll after a deletion is
        // invalidated by this branch.
        if( volumeDeletedDuringLastPoll )
        {
            volumeDeletedDuringLastPoll = false;
            addErrorCode(PerfErrorCode.VOLUME_DELETED);
            cpcd.setDataValid(false);
        }

        // The loop stops as soon as the aggregate becomes invalid, so volumesWithData then counts
        // only the volumes visited so far.
        for( int i = 0; i < volPerfData.length && cpcd.isDataValid(); i++ )
        {
            VolPerfCounterData vpcd =
                volPerfData[i].getDiffData();
            if( vpcd != null )
            {
                volumesWithData++;
                if( vpcd.isDataValid() == false )
                {
                    cpcd.setDataValid(false);
                    cpcd.addErrorCodes(vpcd.getErrorCodes());
                    continue;
                }
                if( volumesWithData == 1 )
                {
                    // The controller's sample time comes from the first volume that contributes
                    // data.
                    cpcd.time = vpcd.time;
                }
                cpcd.totalIOs += vpcd.totalRequestsServiced;
                cpcd.totalReadRequests += vpcd.totalReadRequests;
                cpcd.totalWriteRequests += vpcd.totalWriteRequests;
                cpcd.totalCacheReadChecks += vpcd.totalCacheReadChecks;
                cpcd.totalCacheReadCheckHits += vpcd.totalCacheReadCheckHits;
                cpcd.totalIOPs += volPerfData[i].getTotalIOPs();
                // Once any volume's block size is invalid the aggregate stays invalid, so byte
                // figures from later volumes are not added.
                if( cpcd.isBlockSizeValid()
                    && vpcd.isBlockSizeValid())
                {
                    cpcd.totalBytesReadPerSec +=
                        volPerfData[i].getReadsPerSec();
                    cpcd.totalBytesWrittenPerSec +=
                        volPerfData[i].getWritesPerSec();
                    cpcd.totalAverageReadSize +=
                        volPerfData[i].getAverageReadSize();
                    cpcd.totalAverageWriteSize +=
                        volPerfData[i].getAverageWriteSize();
                }
                else
                {
                    cpcd.setBlockSizeValid(false);
                }
            }
            else
            {
                /* No diff data; fall back to the current perf data.
                 */

                currentVolPerfData = volPerfData[i].getPerfData();
                // A volume with no data at all is not counted, which later produces the "didn't
                // process all" mismatch.
                if( currentVolPerfData == null)
                {
                    Trace.verbose(
                        this,
                        METHOD_NAME,
                        "Didn't get any data for volume "
                            + volPerfData[i].getName());
                }
                else
                {
                    if( currentVolPerfData.isDataValid() == false )
                    {
                        cpcd.addErrorCodes(
                            currentVolPerfData.getErrorCodes());
                        cpcd.setDataValid(false);
                    }
                    volumesWithData++;
                    if(volumesWithData == 1 )
                    {
                        cpcd.time = currentVolPerfData.time;
                    }
                    // Counted before the time check, so a fallback volume sets the time only when
                    // it is the first volume counted.
                }
                if(volPerfData[i].volumeCreatedAfterStart())
                {
                    setVolumeCreatedAfterStart();
                    // A newly created volume whose current data is still its first sample cannot
                    // be diffed, so the whole poll is marked invalid.
                    if( volPerfData[i].firstPerfData == currentVolPerfData )
                    {
                        cpcd.setDataValid(false);
                        cpcd.addErrorCode(PerfErrorCode.NEW_VOL_FOUND);
                    }
                }
            }
        }
        // Example: three volumes with two contributing and the aggregate still valid gives 2 != 3
        // and marks the poll invalid. The check skips zero volumes and polls already invalid,
        // since an early exit from the loop leaves the count short on purpose.
        if( volumesWithData > 0
            && volumesWithData != volPerfData.length
            && cpcd.isDataValid() )
        {
            cpcd.setDataValid(false);
            Trace.error(
                this,
                METHOD_NAME,
                "Didn't process all the volume stats for "
                    + getKeyAsString() + " processed=" + volumesWithData
                    + " volData.length="
                        + volPerfData.length);
            cpcd.addErrorCode(ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION);
        }

        if( cpcd.isDataValid() )
        {
           // These percentages are derived on demand from cpcd once it becomes currentPerfData.
           setCacheReadHitPercentage(LAZILY_PROCESS);
           setReadPercentage(LAZILY_PROCESS);
           setWritePercentage(LAZILY_PROCESS);
           // A volume created or deleted since collection started makes the summed run averages
           // unreportable, so -1 is stored instead of the lazy sentinel.
           if( volumeCreatedAfterStart()
               || volumeDeletedAfterStart())
           {
               if( volumeCreatedAfterStart())
               {
                   cpcd.addErrorCode(PerfErrorCode.NEW_VOL_FOUND);
               }
               if( volumeDeletedAfterStart())
               {
                  cpcd.addErrorCode(PerfErrorCode.VOLUME_DELETED);
               }
               setRunAverageReadsPerSec(-1);
               setRunAverageTotalIOPs(-1);
               setRunAverageWritesPerSec(-1);
           }
           else
           {
                setRunAverageReadsPerSec(LAZILY_PROCESS);
                setRunAverageTotalIOPs(LAZILY_PROCESS);
                setRunAverageWritesPerSec(LAZILY_PROCESS);
           }
           setTotalIOPs(cpcd.totalIOPs);
           if( cpcd.isBlockSizeValid() )
           {
                setAverageReadSize(cpcd.totalAverageReadSize);
                setAverageWriteSize(cpcd.totalAverageWriteSize);
                setReadsPerSec(cpcd.totalBytesReadPerSec);
                setWritesPerSec(cpcd.totalBytesWrittenPerSec);
            }
            else
            {
                markInvalidDueToBlockSize();
            }
        }
        else
        {
            markDataAsNotAvailable();
        }

        // The new counters are kept even when invalid, so the lazy getters and poll time reflect
        // this poll; their error codes are copied to the controller.
        currentPerfData = cpcd;
        addErrorCodes(cpcd.getErrorCodes());
    }
}
