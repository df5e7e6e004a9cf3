package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import java.math.BigInteger;

/**
 * This interface defines the Business Logic interface to an Array Object
 */


  public interface StorageArrayEnt1Interface extends StorageArrayInterface {


    /**
     * Get the is external property.
     *
     * @return Value of the array external property.
     */
    public boolean isExternal();


    /**
     * Get the name property.
     * @return Value of the name property.
     */
    public String getName();

    /**
     * Get the array total capacity
     * of this storage pool object.
     * @return BigInteger total capacity of this storage pool
     */
    public BigInteger getRawTotalCapacity(StoragePoolInterface pool);


    /**
     * Get the array available capacity
     * of this storage pool object.
     * @return BigInteger that tells the available capacity of this pool.
     */
    public BigInteger getRawAvailableCapacity(StoragePoolInterface pool);


     /**
     * Get the configured capacity.
     * @return BigInteger  capacity that is configured.
     */
    public BigInteger getRawConfiguredCapacity(StoragePoolInterface pool);


}
