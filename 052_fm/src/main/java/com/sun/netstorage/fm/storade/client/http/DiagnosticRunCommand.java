/*
 * Builds a Client::Diag::run agent command for one key and test.
 */
package com.sun.netstorage.fm.storade.client.http;

public class DiagnosticRunCommand extends AgentCommand {
	
	public DiagnosticRunCommand(String key, String test) {
		super("Client::Diag::run");
		setProperty("key", key);
		setProperty("test", test);
	}

	public void addOption(String option, String value) {
		// For example, option level becomes property opt_level.
		setProperty("opt_" + option, value);
	}

}
