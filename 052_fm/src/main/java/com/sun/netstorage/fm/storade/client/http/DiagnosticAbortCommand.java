/*
 * Builds a Client::Diag::abort agent command with the given pid property set.
 */
package com.sun.netstorage.fm.storade.client.http;

public class DiagnosticAbortCommand extends AgentCommand {
	
	public DiagnosticAbortCommand(String pid) {
		super("Client::Diag::abort");
		setProperty("pid", pid);
	}

}
