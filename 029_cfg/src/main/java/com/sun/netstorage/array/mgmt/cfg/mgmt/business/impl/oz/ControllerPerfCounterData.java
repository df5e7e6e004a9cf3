package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

/** A collection of controller-wide performance data. The counters
* start at 0 so that volume data can be summed into them directly.
**/
public class ControllerPerfCounterData extends PerfCounterData {

    public ControllerPerfCounterData() {
    }

    /** Returns true if the data appears to be valid.
     *
     * @return if the data appears to be valid
     **/
    public boolean isDataValid()
    {
        return dataValidity;
    }

    public void setDataValid(boolean valid)
    {
        dataValidity = valid;
    }

    public boolean isBlockSizeValid()
    {
        return blockSizeValidity;
    }

    public void setBlockSizeValid(boolean valid)
    {
        blockSizeValidity = valid;
    }

    /** Adds the counters of another controller's data to this one.
     *
     * @param pcd ControllerPerfCounterData to add. If pcd is null, then
     *  there is no volume path to the controller.
     **/
    public void add(ControllerPerfCounterData pcd)
    {
        // A null argument marks this whole total invalid rather than skipping it, since a
        // controller with no volume path cannot be summed.
        if( pcd == null )
        {
            setDataValid(false);
            addErrorCode(PerfErrorCode.NO_PATH_TO_CONTROLLER);
            return;
        }
        // Once invalid, further sums are dropped so a partial total is never reported as valid.
        if( ! isDataValid() )
        {
            return;
        }
        totalIOs += pcd.totalIOs;
        totalIOPs += pcd.totalIOPs;
        totalReadRequests += pcd.totalReadRequests;
        totalWriteRequests += pcd.totalWriteRequests;
        totalCacheReadCheckHits += pcd.totalCacheReadCheckHits;
        totalCacheReadChecks += pcd.totalCacheReadChecks;
        // Byte-rate and size totals are only summed while both sides still have a valid block
        // size; the other counters are summed regardless.
        if( isBlockSizeValid() && pcd.isBlockSizeValid() )
        {
            totalBytesReadPerSec += pcd.totalBytesReadPerSec;
            totalBytesWrittenPerSec += pcd.totalBytesWrittenPerSec;
            totalAverageReadSize += pcd.totalAverageReadSize;
            totalAverageWriteSize += pcd.totalAverageWriteSize;
        }
        else if( ! isBlockSizeValid() )
        {
            /* already invalid... no need to set valid any longer */
        }
        else
        {
            // The first mismatch flips block-size validity off and records the error once; later
            // calls take the empty branch above.
            setBlockSizeValid(false);
            addErrorCode(PerfErrorCode.VOL_BLOCKSIZE_CHANGED);
        }
    }

    /**
     * Counters start at 0 so that sums can be added directly; the validity flags start true and
     * are only ever cleared here.
     */
    long time = 0;
    double totalIOs = 0;
    double totalIOPs = 0;
    double totalReadRequests = 0;
    double totalWriteRequests = 0;
    long totalCacheReadCheckHits = 0;
    long totalCacheReadChecks = 0;
    double totalBytesReadPerSec = 0;
    double totalBytesWrittenPerSec = 0;
    double totalAverageReadSize = 0;
    double totalAverageWriteSize = 0;
    boolean dataValidity = true;
    boolean blockSizeValidity = true;
}
