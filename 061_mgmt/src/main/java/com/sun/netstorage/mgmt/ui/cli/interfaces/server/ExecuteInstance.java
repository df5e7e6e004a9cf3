package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;

import java.io.PrintWriter;

/**
 * The object instance returned by the parsers which can be sequentially executed
 * or chained in an amdal's law to a parsed xml dom
 */
public interface ExecuteInstance {
	/**
	 * Runs the parsed command line, writing its output to out.
	 */
	public int execute (PrintWriter out) throws CLIException,
			CLIExecutionException;
}
