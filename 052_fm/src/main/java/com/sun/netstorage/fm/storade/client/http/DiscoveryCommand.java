/*
 * Builds a Client::Discovery::list agent command that sets no properties of its own.
 */
package com.sun.netstorage.fm.storade.client.http;

public class DiscoveryCommand extends AgentCommand {
	
	public DiscoveryCommand() {
		super("Client::Discovery::list");
	}

}
