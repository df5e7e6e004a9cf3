package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;

import java.math.BigInteger;

/**
 * This interface represents VolumeLogical datato the display layer
 * of the application
 *
 */
public interface VolumeInterface extends CoreManagedObjectInterface {

    /**
     * Gets the size of this Volume in bytes
     * @return BigInteger size in bytes
     */
    public BigInteger getSize();

    /**
     * The size is given in bytes, as a BigInteger so large capacities do not overflow.
     */
    public String     getWwn();

    public int        getStatus();

    public String     getVdiskName();

}
