/*
 * Builds a Client::Control::getProviderSettings agent command; it sets no properties itself.
 */
package com.sun.netstorage.fm.storade.client.http;

public class GetProviderSettingsCommand extends AgentCommand {
	
	public GetProviderSettingsCommand() {
		super("Client::Control::getProviderSettings");
	}

}
