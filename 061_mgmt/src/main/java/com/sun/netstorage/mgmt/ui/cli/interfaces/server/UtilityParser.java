/*
 * Turns a command-line array into an ExecuteInstance, using a UtilityModel and a Locale.
 */
package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

import java.util.Locale;

public interface UtilityParser {
	public ExecuteInstance parseUtility (String[] cmdLine,UtilityModel utilData,Locale l) throws CLIException;	
}
