package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Set;

/**
 * Manager Interface for performing common properties of the Replication Set
 * and operations on all product lines.
 */

public interface ReplicationSetEnt1Interface
    extends ReplicationSetInterface
{

	/**
	 * returns the name of the replicationset
	 * @return teh replication set primary volume name
	 */
    public String getName();

	/**
	 * returns the description of the replication set
	 * @return teh  description of the replication set
	 */
    public String getDescription();

	/**
	 * returns the index of the set
	 * @return index of the set
	 */
    public int getSetIndex();

	/**
	 * returns the replication group of this set belongs to
	 * @return teh  replication group with which this set
	 * is associated with
	 * @throws ConfigMgmtException  error during call
	 */
    public ReplicationGroupEnt1Interface getReplicationGroup()
    throws ConfigMgmtException;

	/**
	 * returns the local volume
	 * @return teh  local volume of the replication set
	 * @throws ConfigMgmtException  error during call
	 */
    public StorageVolumeInterface getLocalVolume()
    throws ConfigMgmtException;

	/**
	 * get the wwn of the peer
	 * @return the name of the peer wwn
	 * @throws ConfigMgmtException error during call
	 */
    public String getPeerWwn()
    throws ConfigMgmtException;

	/**
	 * the wwn of the remote volume
	 * @return the string for the remote volume
	 */
    public String getRemoteVolumeWwn();

	/**
	 * get the progress of replication
	 * @return the progress of replication
	 * @throws ConfigMgmtException error during call
	 */
    public int getSyncProgress()
    throws ConfigMgmtException;

	/**
	 * get the bitmap size
	 * @return the bitmap size
	 */
    public BigInteger getBitmapSize();

	/**
	 * get the bitmap disk
	 * @return the bitmap disk
	 * @throws ConfigMgmtException error during call
	 */
    public VDiskEnt1Interface getBitmapVDisk()
    throws ConfigMgmtException;

    /**
     * get the replication param
     * @return the replication parameters
     * @throws ConfigMgmtException error during call
     */
    public ReplicationParametersEnt1Interface getReplicationParameters()
    throws ConfigMgmtException;

	/**
	 * returns the key of the replication set
	 * @return the key of the replication set object
	 */
    public Collection getKey();

    /**
     * get the data volume for the asynchronous queue
     * @return the volume of the storage volume for the q
     * @throws ConfigMgmtException error during call
     */
    public VDiskEnt1Interface getAsyncQStorage()
    throws ConfigMgmtException;


    /**
     * state of replication set
     * @return the state of the replication set
     * @throws ConfigMgmtException error during call
     */
    public int getState()
    throws ConfigMgmtException;

    /**
     * get the queue size
     * @return the queue size
     */
    public BigInteger getAsyncQueueSize();

    /**
     * get the volume size
     * @return the size of the volume
     */
    public BigInteger getVolumeCapacity();

    /**
     * return the error status
     * @return the error status
     */
    public int getErrorStatus();

    /**
     * return whether the error status is on
     * @return true if the error status is on
     */
    public boolean isErrorStatusOn();

	/**
	 * Return labels used by the ReplicationSetEnt1 set.
	 *
	 * @return labels set
	 */
	public Set getUsageByRepSet();

	/**
	 * Set labels used by this ReplicationSetEnt1.
	 *
	 * @param usage labels used
	 */
	public void setUsageByRepSet(Set usage);

    /**
     * Replication set WWN.
     *
     * @return the replication set WWN.
     */
    public String getSetWwn();

    /**
     * possible values for the replication set state
     */
    public static final int STATE_REPLICATING = 1;
    /**
     * Set states run 1 to 3; group-level state 4 merges replicating and synchronizing, so compare
     * set and group states through their own constants.
     */
    public static final int STATE_SYNCHRONIZING = 2;
    /**
     * Same numeric value as ReplicationGroupEnt1Interface.STATE_SCOREBOARDING, so a group and set
     * both at 3 are in the same scoreboarding condition.
     */
    public static final int STATE_SCOREBOARDING = 3;


}
