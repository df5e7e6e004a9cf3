package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import java.math.BigInteger;

/**
 * This interface defines the storage summary for the Array.
 */



public interface StorageSummaryInterface {


    /**
     * Get the cache mode.
     *
     * @return Cache Mode.
     */
    public String getCacheModeValue();


    /**
     * Set the cache mode.
     *
     * cachemode
     */
    public void setCacheModeValue(String cacheModeValue);



    /**
     * Get the cache size.
     *
     * @return Cache Size.
     */
    public BigInteger getCacheSize();


    /**
     * Set the cache size of the array.
     *
     * cache size.
     */
    public void setCacheSize(BigInteger cacheSize);



    /**
     * Get the block size
     *
     * @return Block Size.
     */
    public BigInteger getBlocklSize();


    /**
     * Sets the block size for the storage array
     *
     * blocksize
     */
    public void getBlockSize(BigInteger blockSize);
}
