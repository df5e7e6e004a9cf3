/*
 * Builds a Client::Diag::status agent command that carries the given pid property.
 */
package com.sun.netstorage.fm.storade.client.http;

public class DiagnosticStatusCommand extends AgentCommand {
	
	public DiagnosticStatusCommand(String pid) {
		super("Client::Diag::status");
		setProperty("pid", pid);
	}

}
