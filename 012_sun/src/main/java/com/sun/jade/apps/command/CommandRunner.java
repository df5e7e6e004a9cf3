package com.sun.jade.apps.command;

import java.io.Writer;

/**
 * Command execution.  Allows user to type in web like
 * arguments to various commands.
 */
public interface CommandRunner {
	int OK = 0;
	int FAILURE = 1;
	int EXCEPTION = 2;
	int COMMAND_NOT_FOUND = 3;

	/**
	 * Executes a command.
	 *
	 * @param command  The short name of the command to be executed.
	 * @param params  The command parameters.
	 * @param output  Where to write the output.
	 *
	 * @return <tt>OK</tt>, <tt>FAILURE</tt>, <tt>EXCEPTION</tt> or <tt>COMMAND_NOT_FOUND</tt>.
	 */
	int execute(String command, String params, Writer output);

	/** Get the short names of the commands available on this interface. */
	String[] getCommands();

	/**
	 * Get the path prefix where the bin is located.
	 *
	 * @return Empty String if there is not any prefix necessary, or
	 *     the fully qualified path, e.g. <em>/home/sce/bin</em>.
	 */
	String getRoot();
}
