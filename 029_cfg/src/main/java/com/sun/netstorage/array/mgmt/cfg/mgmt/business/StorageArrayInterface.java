package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;

import java.math.BigInteger;

/**
 * This interface defines the Business Logic interface to an Array Object
 */

public interface StorageArrayInterface extends CoreManagedObjectInterface {

     /**
      * Get the fw version property.
      *
      * @return Firmware Version.
      */
     public String getFirmwareVersion();
     /**
      * Get the health property.
      *
      * @return Array health.
      */
     public int getHealth();
     
    /**
     * Returns the time at which the NMI captured the instance from
     * the agent equivalent to the telemetry poll_time. If the 
     * client requests an older time then this also implicitly 
     * asks for an older instance of the storage array.
     */
    public long getTime();

    /**
      * Get the capacity for this array.
      *
      * @return Capacity.
      */
     public BigInteger getRawTotalCapacity();

     /**
      * Get the available capacity for this array.
      *
      * @return Capacity.
      */
     public BigInteger getRawAvailableCapacity();


    /**
      * Get the ArrayType for this array.
      *
      * @return ArrayType as string "EM" or "BM"
      */
     public String getArrayType();


}
