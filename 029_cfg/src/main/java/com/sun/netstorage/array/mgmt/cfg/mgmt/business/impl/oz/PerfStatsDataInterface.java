package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageStatisticalDataInterface;

import java.util.List;

/**
 * This interface defines the structure of performance statistical data.
 *
 */
public interface PerfStatsDataInterface
        extends StorageStatisticalDataInterface {

    /**
     * Marker value for data that is not available.
     */
    Double NOT_AVAILABLE = new Double(-1.0);

    /**
     * Returns the running average total I/O/s data.
     *
     * @return Double The current running average.
     */
    public Double getRunAverageTotalIOPs();

    /**
     * Returns the running average reads/sec.
     *
     * @return Double The current running average.
     */
    public Double getRunAverageReadsPerSec();

    /**
     * Returns the running average writes/sec.
     *
     * @return Double The current running average.
     */
    public Double getRunAverageWritesPerSec();

    /**
     * Returns the peak total I/O/s data.
     *
     * @return Double The peak total I/O/s data.
     */
    public Double getPeakValueTotalIOPs();

    /**
     * Returns the peak reads/sec data.
     *
     * @return Double The peak reads/sec data.
     */
    public Double getPeakValueReadsPerSec();

    /**
     * Returns the peak writes/sec data.
     *
     * @return Double The peak writes/sec data.
     */
    public Double getPeakValueWritesPerSec();

    /**
     * Returns the performance statistics error codes.
     *
     * @return a List of the performance error codes
     */
    public List getPerfStatsErrorCodes();
}
