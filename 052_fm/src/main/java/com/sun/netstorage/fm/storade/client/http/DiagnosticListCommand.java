/*
 * Builds a Client::Diag::list agent command with optional key and type properties.
 */
package com.sun.netstorage.fm.storade.client.http;

public class DiagnosticListCommand extends AgentCommand {
	
	public DiagnosticListCommand() {
		super("Client::Diag::list");
	}

	public void setKey(String key) {
		setProperty("key", key);
	}

	/**
	 * The value is sent as the type property.
	 */
	public void setDevType(String devType) {
		setProperty("type", devType);
	}

}
