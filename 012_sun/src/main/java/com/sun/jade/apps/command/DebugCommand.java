package com.sun.jade.apps.command;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

/**
 * Extension interface for JADE commands.<br>
 * For example, Echo would have a command called echo.<br>
 */
public interface DebugCommand {
	
	/**
	 * Root of all debug commands.<br>
	 */
	public static final String DEBUG_ROOT = "/jade/debug";
	
	/**
	 * Return code for command OK.<br>
	 */
	public static final int CMD_OK = 0;

	/**
	 * Return code for command failed.<br>
	 */
	public static final int CMD_FAILURE = 1;
	
	/**
	 * Execute a command
	 * 
	 * @param args HTTP args used for the command line of this debug command.
	 * @param out Output used to send the command output.
	 * @return Return a command status indication.
	 * <dl><dt>CMD_OK</dt>
	 * <dd>Command was executed successful.</dd>
	 * </dl>
	 * @exception IOException If any exception occurs.
	 */
	public int execute(Properties args, PrintWriter out) throws IOException;
	
	/**
	 * Get the help.
	 */
	public String getHelp();
	
	static final String sccs_id = "@(#)DebugCommand.java\t1.3 10/28/02 SMI";

}
