package com.sun.jade.apps.command;

/**
 * Listener for System commands.
 */
public interface CommandOutputListener {
	void stdOutput(String val);

	void errOutput(String val);

	void finished(int exitCode);
}
