package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import zaltevo.versioned.symbol.VolumePerformance;

/**
 * A class to hold Volume Statistics data on Volumes.
 */
public class VolPerfCounterData extends PerfCounterData
        implements Cloneable {

    /**
     * Added to a counter that reads negative; adding 2^32 (4294967296) treats it as an unsigned
     * 32-bit value, so -1 becomes 4294967295.
     */
    private static final long OVERFLOW_ADJUSTMENT = (long) Math.pow(2, 32);
    /**
     * Equals Long.MAX_VALUE.
     */
    private static final long MAX_LONG = (long) Math.pow(2, 63) - 1;

    /**
     * Sample time in milliseconds; -1 means no time has been set.
     */
    long time = -1;

    long interval = 1;
    long totalBlocksRequested = 0;
    long totalCacheReadCheckHits = 0;
    long totalCacheReadChecks = 0;
    long totalReadBlocksRequested = 0;
    long totalReadRequests = 0;
    long totalRequestsServiced = 0;
    long totalWriteBlocksRequested = 0;
    long totalWriteRequests = 0;
    String ref = null;
    int blockSize;
    boolean blockSizeValidity = true;
    boolean dataValidity = true;


    public VolPerfCounterData(long time, String primaryPath,
            int blockSize)
    {
        this.time = time;
        this.blockSize = blockSize;
        // A bare sample carries no elapsed span yet; subtract fills in the real interval
        // afterwards.
        interval = 0;
        this.ref = primaryPath;
    }

    public VolPerfCounterData(VolumePerformance diskPerfStat,
            String primaryPath, int blockSize) {
        // The device time is multiplied by 1000, which makes it milliseconds; subtract divides
        // back to seconds.
        this(diskPerfStat.getTime() * 1000L, primaryPath, blockSize);
        this.totalBlocksRequested = diskPerfStat.getTotalBlocksRequested();
        this.totalCacheReadChecks = diskPerfStat.getTotalCacheReadChecks();
        this.totalCacheReadCheckHits = diskPerfStat.getTotalCacheReadCheckHits();
        this.totalReadBlocksRequested = diskPerfStat.getTotalReadBlocksRequested();
        this.totalReadRequests = diskPerfStat.getTotalReadRequests();
        this.totalRequestsServiced = diskPerfStat.getTotalRequestsServiced();
        this.totalWriteBlocksRequested = diskPerfStat.getTotalWriteBlocksRequested();
        this.totalWriteRequests = diskPerfStat.getTotalWriteRequests();
        // Each counter that comes back negative is shifted up by 2^32, so later arithmetic sees
        // only non-negative totals.
        if (this.totalBlocksRequested < 0) {
            this.totalBlocksRequested += OVERFLOW_ADJUSTMENT;
        }
        if (this.totalCacheReadChecks < 0) {
            this.totalCacheReadChecks += OVERFLOW_ADJUSTMENT;
        }
        if (this.totalCacheReadCheckHits < 0) {
            this.totalCacheReadCheckHits += OVERFLOW_ADJUSTMENT;
        }
        if (this.totalReadBlocksRequested < 0) {
            this.totalReadBlocksRequested += OVERFLOW_ADJUSTMENT;
        }
        if (this.totalReadRequests < 0) {
            this.totalReadRequests += OVERFLOW_ADJUSTMENT;
        }
        if (this.totalRequestsServiced < 0) {
            this.totalRequestsServiced += OVERFLOW_ADJUSTMENT;
        }
        if (this.totalWriteBlocksRequested < 0) {
            this.totalWriteBlocksRequested += OVERFLOW_ADJUSTMENT;
        }
        if (this.totalWriteRequests < 0) {
                this.totalWriteRequests += OVERFLOW_ADJUSTMENT;
            }
        // A sample built from device counters gets a span of one, so a division by interval never
        // divides by zero.
        interval = 1;
    }

    /**
     * Folds v's counters into this one. A block size mismatch only flags v and still sums, but a
     * primary path mismatch flags v and returns before anything is added.
     */
    public void add(VolPerfCounterData v) {
        if (this.blockSize != v.blockSize) {
            v.setBlockSizeValid(false);
            v.addErrorCode(PerfErrorCode.VOL_BLOCKSIZE_CHANGED);
        }
        // With a null ref on this object the path check is skipped entirely.
        if (ref != null) {
            if (!ref.equals(v.ref)) {
                v.setDataValid(false);
                v.addErrorCode(PerfErrorCode.VOLUME_PRIMARY_PATH_CHANGED);
                return;
            }
        }

        // An invalid v makes this total invalid and copies v's errors, leaving the counters as
        // they were.
        if (!v.isDataValid()) {
            this.setDataValid(false);
            this.addErrorCodes(v.getErrorCodes());
            return;
        }


        // These sums are not overflow-checked.
        totalBlocksRequested +=  v.totalBlocksRequested;
        totalCacheReadCheckHits +=  v.totalCacheReadCheckHits;
        totalCacheReadChecks +=  v.totalCacheReadChecks;
        totalReadBlocksRequested +=  v.totalReadBlocksRequested;
        totalReadRequests +=  v.totalReadRequests;
        totalRequestsServiced +=  v.totalRequestsServiced;
        totalWriteBlocksRequested +=  v.totalWriteBlocksRequested;
        totalWriteRequests +=  v.totalWriteRequests;

    }


    /**
     * Finds the difference between two VolPerfCounterData objects
     * @param newer newer statistics data
     * @return diff a diff object based on the time stamps of newer and this object
     */
    public VolPerfCounterData subtract(VolPerfCounterData newer) {
        // we create data object based on this object
        VolPerfCounterData older = this;
        VolPerfCounterData diff = new VolPerfCounterData(newer.time,
                newer.ref, newer.blockSize);

        // Elapsed whole seconds, for example times 5000 and 12500 ms give (12500-5000)/1000 = 7.
        diff.interval = (newer.time - older.time)/1000;

        // if the interval is 0 or negative then we adjust it to 1.
        if (diff.interval <= 0) {
            // A clamp to one keeps rates finite when samples share a timestamp or arrive out of
            // order.
            diff.interval = 1;
        }

        // A block size change only marks byte-based figures as invalid; the counter deltas are
        // still computed.
        if (blockSize != newer.blockSize) {
            diff.setBlockSizeValid(false);
            diff.addErrorCode(PerfErrorCode.VOL_BLOCKSIZE_CHANGED);
        }

        if (ref != null) {
            if (!ref.equals(newer.ref)) {
                diff.setDataValid(false);
                diff.addErrorCode(PerfErrorCode.VOLUME_PRIMARY_PATH_CHANGED);
            }
        }


        // Errors from both samples are merged into the diff, so the caller sees every cause.
        if (!newer.isDataValid()) {
            diff.setDataValid(false);
            diff.addErrorCodes(newer.getErrorCodes());
        }
        if (!isDataValid()) {
            diff.setDataValid(false);
            diff.addErrorCodes(getErrorCodes());
        }

        // only do the rest if nothing bad has happened so far
        if (diff.isDataValid()) {
            // Counters are taken as newer minus older; any invalid input above leaves them all at
            // zero.
            diff.totalBlocksRequested = this.subtractWithOverFlowProtection(newer.totalBlocksRequested, totalBlocksRequested);
            diff.totalCacheReadChecks = this.subtractWithOverFlowProtection(newer.totalCacheReadChecks, totalCacheReadChecks);
            diff.totalCacheReadCheckHits = this.subtractWithOverFlowProtection(newer.totalCacheReadCheckHits, totalCacheReadCheckHits);
            diff.totalReadBlocksRequested = this.subtractWithOverFlowProtection(newer.totalReadBlocksRequested, totalReadBlocksRequested);
            diff.totalReadRequests = this.subtractWithOverFlowProtection(newer.totalReadRequests, totalReadRequests);
            diff.totalRequestsServiced = this.subtractWithOverFlowProtection(newer.totalRequestsServiced, totalRequestsServiced);
            diff.totalWriteBlocksRequested = this.subtractWithOverFlowProtection(newer.totalWriteBlocksRequested, totalWriteBlocksRequested);
            diff.totalWriteRequests = this.subtractWithOverFlowProtection(newer.totalWriteRequests, totalWriteRequests);
        }

        return diff;
    }

    public boolean isBlockSizeValid() {
        return blockSizeValidity;
    }

    public void setBlockSizeValid(boolean validity) {
        blockSizeValidity = validity;
    }

    public boolean isDataValid() {
        return dataValidity;
    }

    public void setDataValid(boolean validity) {
        dataValidity = validity;
    }

    /**
     * This method subtracts the long type values and deals with overflowing of
     * values.
     *
     * @param value
     * @param subtractValue
     * @return the value that is result of the subtraction.
     */
    protected long subtractWithOverFlowProtection(long value, long subtractValue)
    {
        // this is a case where the minuend is less than subtrahend so we need
        // to figure out by how much to adjust the number by.

        if (value < subtractValue)
        {
            // A smaller newer value is taken as a wrap past 2^32, for example value 5 and
            // subtractValue 2^32-10 give 15.
            return (OVERFLOW_ADJUSTMENT - subtractValue + value);
        }

        return value - subtractValue;
    }

    /**
    To return a clone
     */
    public Object clone() {
        // Shallow copy; the String ref and the error codes kept by the superclass are shared, not
        // duplicated.
        try {
            return super.clone();
        } catch (CloneNotSupportedException cns) {
            // since we are cloneable this will not be thrown
            throw new AssertionError("Assertion failure");
        }
    }
}
