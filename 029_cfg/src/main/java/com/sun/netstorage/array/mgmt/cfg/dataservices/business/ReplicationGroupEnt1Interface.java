package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;

/**
 * / Manager Interface for performing Enterprise 1 Replication Group
 * specific/centric actions replication services.
 */
public interface ReplicationGroupEnt1Interface
    extends ReplicationGroupInterface
{

	/**
	 * returns the key of the object
	 * @return  the key
	 */
    public Collection getKey();

	/**
	 * returns the name of the replication group
	 * @return the name
	 */
    public String getName();

	/**
	 * returns the description
	 * @return the description
	 */
    public String getDescription();

    /**
     * Returns the WWN of the replication group
     * @return the WWN of the replication group
     */
    public String getGroupWwn();

    /**
    *  Returns a list of replication sets which belong to the replication group.
    *  @return the list of replication sets if found, null if not found
    *  @throws ConfigMgmtException exception
    *  */
    public List getReplicationSets()
    throws ConfigMgmtException;

	/**
	 * get the peer wwn
	 * @return get the peer wwn
	 * @throws ConfigMgmtException exception during call
	 * */
    public String getPeerWwn()
    throws ConfigMgmtException;

	/**
	 * get the replication mode
	 * @return  get the replication mode
	 * @throws ConfigMgmtException exception during call
	 * */
    public int getSyncMode()
    throws ConfigMgmtException;

	/**
	 * get the replication role
	 * @return get the replication role
	 * @throws ConfigMgmtException exception during call
	 * */
    public int getRole()
    throws ConfigMgmtException;

    /**
     * get the replication params
     * @return get the replication parameters
     * @throws ConfigMgmtException exception during call
     *  */
    public ReplicationParametersEnt1Interface getReplicationParameters()
    throws ConfigMgmtException;

    /**
     * get the data volume for the asynchronous queue
     * @return get the data volume for the asynchronous queue
     * @throws ConfigMgmtException exception during call
     */
    public StorageVolumeEnt1Interface getAsyncQStorage()
    throws ConfigMgmtException;

    /**
     * get queue size
     * @return get queue size
     */
    public BigInteger getAsyncQueueSize();

    /**
     * get state of replication group
     * @return get state of replication group
     * @throws ConfigMgmtException exception during call
     */
    public int getState()
    throws ConfigMgmtException;

    /**
     * Checks if the replication group contains the given item.
     * @param obj the item in question.
     * @return true if item is contained in request, false otherwise.
     * @throws ConfigMgmtException unable to process the request.
     */
    public boolean contains(Object obj)
    throws ConfigMgmtException;

    /**
     * Replicaion set volume capacity total across replication
     * sets in the replication group.
     * @return volume capacity total across replication sets.
     */
    public BigInteger getTotalVolumeCapacity();

    /**
     * To store possible values for property : STATE.
     */
    public final static int STATE_SCOREBOARDING = 3;
    /**
     * Only these two states are defined here; 3 matches STATE_SCOREBOARDING in
     * ReplicationSetEnt1Interface, while 4 combines replicating and synchronizing, which are
     * separate values (1 and 2) at set level.
     */
    public final static int STATE_REPLICATING_SYNCHRONIZING = 4;

}
