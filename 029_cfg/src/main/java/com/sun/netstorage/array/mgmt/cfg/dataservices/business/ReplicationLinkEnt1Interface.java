package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

/**
 * / Manager Interface for performing Enterprise 1 Replication Link
 * specific/centric actions replication services.
 */

public interface ReplicationLinkEnt1Interface
    extends ReplicationLinkInterface
{


	/**
	 * get the ip address
	 * @return the ip address
	 */
    public String getRemoteAddress();

	/**
	 * returns the state
	 * @return teh state of the link
	 */
    public int getState();

	/**
	 * get the description
	 * @return the description
	 */
    public String getDescription();

    /**
     * possible values for the link state
     */
    public int LINK_STATE_UP = 0x0000;
    /**
     * Link state is 0 for up and 1 for down, so a zero value means the link is up.
     */
    public int LINK_STATE_DOWN = 0x0001;
}
