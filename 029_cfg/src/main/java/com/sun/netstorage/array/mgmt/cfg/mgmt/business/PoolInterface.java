package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;

import java.math.BigInteger;

/**
 * Interface PoolInterface provides methods for retrieving information from a Pool
 */
public interface PoolInterface extends CoreManagedObjectInterface {

    /**
     * Pool capacities use BigInteger, so very large sizes do not overflow.
     */
    public String getDescription();

    public String getProfileName();

    public BigInteger getConfiguredCapacity();

    public BigInteger getAvailableCapacity();

    public BigInteger getTotalCapacity();

}
