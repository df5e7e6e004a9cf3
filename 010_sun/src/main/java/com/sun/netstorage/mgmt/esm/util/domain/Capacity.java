package com.sun.netstorage.mgmt.esm.util.domain;

public class Capacity {

    public static final long KILOBYTE = 1024;
    public static final long MEGABYTE = KILOBYTE * KILOBYTE;
    public static final long GIGABYTE = KILOBYTE * MEGABYTE;
    public static final String sccs_id = "@(#)Capacity.java\t1.2 "
            + "06/14/03 SMI";

    /**
    * Return the capacity in megabytes, knowing the block size
    * @param blockCount Number of blocks
    * @param blockSize Block size, in bytes
    * @return Capacity in MB.
    */
    public static long getCapacityMB(long blockCount, long blockSize) {
        return (long) (1d * blockCount * blockSize / MEGABYTE);
    }

    /**
    * Return the capacity in gigabytes, knowing the block size
    * @param blockCount Number of blocks
    * @param blockSize Block size, in bytes
    * @return Capacity in GB.
    */
    public static long getCapacityGB(long blockCount, long blockSize) {
        return (long) (1d * blockCount * blockSize / GIGABYTE);
    }
}
