/*
 * Declares read-only VDisk accessors: a WWN, an int status beside a String state, BigInteger
 * capacities, RAID level, and volume and disk counts.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;

import java.math.BigInteger;

public interface VDiskInterface extends CoreManagedObjectInterface {

    /**
     * getters for VolumeGroup
     */
    public String  getWWN();

    public int    getStatus();

    public String getState();

    public BigInteger getTotalCapacity();

    public BigInteger getConfiguredCapacity();

    public int    getRaidLevel();

    public int    getNumberOfVolumes();

    public int    getNumberOfDisks();

}
