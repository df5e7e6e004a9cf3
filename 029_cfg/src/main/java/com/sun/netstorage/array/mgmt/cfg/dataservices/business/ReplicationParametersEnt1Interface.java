package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

import java.math.BigInteger;

/**
 * / Manager Interface for performing Enterprise 1 replication Parameter
 * specific/centric actions replication services.
 */
public interface ReplicationParametersEnt1Interface
    extends ReplicationParametersInterface
{


	/**
	 * returns the role(primary/secondary)
	 * @return the role
	 */
    public int getRole();

	/**
	 * the sync mode
	 * @return get the synchronous mode for the set
	 */
    public int getSyncMode();

	/**
	 * need autosync
	 * @return the autosync flag
	 */
    public boolean isAutoSync();

	/**
	 * snap before sync
	 * @return the snapbefore sync flag
	 */
    public boolean isSnapBeforeSync();

	/**
	 * snap with primary
	 * @return the snapwithprimary sync flag
	 */
    public boolean isSnapWithPrimary();

	/**
	 * get the async queue write count
	 * @return the queue write count
	 */
    public int getAsyncQWriteCount();

	/**
	 * get the async queue block count
	 * @return get queue block  count
	 */
    public BigInteger getAsyncQBlockCount();

	/**
	 * get the queue time count
	 * @return get the queue time count
	 */
    public int getAsyncQTimeCount();

	/**
	 * get the queue action
	 * @return get the queue action
	 */
    public int getAsyncQAction();

	/**
	 * priority for the replication group
	 * @return priority
	 */
    public int getPriority();

    /**
     * role 1 is primary, 2 is secondary
     */
    public final static int PRIMARY_ROLE = 0x0001;
    /**
     * Role values match the role argument of createReplicationParameters and the ROLE modify
     * property.
     */
    public final static int SECONDARY_ROLE = 0x0002;

    /**
     * To store possible values for property : SYNC_MODE
     */
    public final static int ASYNCHRONOUS_MODE = 0x0002;
    /**
     * Sync mode values begin at 2; there is no mode 1 in this interface.
     */
    public final static int SYNCHRONOUS_MODE = 0x0003;


    /**
     * diff q actions
     */
    public final static int QUEUE_ACTION_BLOCK = 0x0001;
    /**
     * Queue action chosen when the async queue fills: block writes, or fall back to scoreboarding.
     */
    public final static int QUEUE_ACTION_SCOREBOARD = 0x0002;

	/**
	 * To store possible values for property : PRIORITY.
	 */
    public final static int PRIORITY_LOW = 0x00c0;
    public final static int PRIORITY_MEDIUM = 0x0080;
    /**
     * Smaller value means higher priority: 0x40 (64) is high, 0x80 (128) medium, 0xc0 (192) low,
     * matching the mirror resilver priority scale.
     */
    public final static int PRIORITY_HIGH =  0x0040;

}
