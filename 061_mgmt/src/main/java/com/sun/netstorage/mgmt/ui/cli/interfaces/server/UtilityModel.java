/*
 * Describes the whole utility: prints help and version for a Locale, and finds subcommand models
 * by name.
 */
package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import java.io.PrintWriter;
import java.util.Locale;

public interface UtilityModel {
	public void printHelp (PrintWriter out,Locale l) ;
	public void printVersion (PrintWriter out,Locale l);
	public SubcommandModel getSubcommand (String cmdName);
	public boolean isKnownSubcommand (String cmdName);
}
