package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;

import java.util.Date;



/**
 * This class defines the performance data metrics for arrays.
 */

public interface StorageStatisticalDataInterface extends CoreManagedObjectInterface {

    /**
     * Last Polled time.
     *
     * @return Storage Stats Last Poll Time.
     */
    public Date getStorageStatsLastPollTime();

    /**
     * Total iops.
     *
     * @return Total iops.
     */
    public Double getTotalIOPs();

    /**
     * Response Time.
     *
     * @return Response Time.
     */
     public Double getResponseTime();

    /**
     * Queue Depth.
     *
     * @return Queue Depth.
     */
     public Long getQDepth();

    /**
     * Read Percentage.
     *
     * @return Read Percentage.
     */
     public Double getReadPercentage();

    /**
     * Write Percentage.
     *
     * @return Write Percentage.
     */
     public Double getWritePercentage();


    /**
     * CacheReadHitPercentage.
     *
     * @return CacheReadHitPercentage.
     */
     public Double getCacheReadHitPercentage();

    /**
     * CacheWriteHitPercentage.
     *
     * @return CacheWriteHitPercentage.
     */
     public Double getCacheWriteHitPercentage();

    /**
     * Total data transferred per sec.
     *
     * @return Total data transferred per sec.
     */
     public Double getTotalDataTransPerSec();


    /**
     * Reads Per Sec.
     *
     * @return Reads Per Sec.
     */
     public Double getReadsPerSec();


    /**
     * Writes per sec.
     *
     * @return Writes per sec.
     */
     public Double getWritesPerSec();

    /**
     * Average Read Size.
     *
     * @return Average Read Size.
     */
     public Double getAverageReadSize();


    /**
     * Average Write Size.
     *
     * @return Average Write Size.
     */

     public Double getAverageWriteSize();



}
