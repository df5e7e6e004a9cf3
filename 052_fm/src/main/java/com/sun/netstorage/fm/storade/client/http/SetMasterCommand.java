package com.sun.netstorage.fm.storade.client.http;

/**
 * An HTTP command for sending to an agent to set its master or slave status.
 *
 */
public class SetMasterCommand extends AgentCommand
{
	private static final String SLAVE = "slave";
	private static final String MASTER = "master";
	private static final String PUSH = "push";

	/**
	 * Makes the agent a slave that reports to the master at the given IP.
	 */
	public SetMasterCommand(String master_ip) {
		super("Client::Control::setMaster");
		setProperty("ip", master_ip);
		setProperty("command", SLAVE);
	}


	/**
	 * With no IP, the agent is told to become the master.
	 */
	public SetMasterCommand() {
		super("Client::Control::setMaster");
		setProperty("command", MASTER);
	}

}
