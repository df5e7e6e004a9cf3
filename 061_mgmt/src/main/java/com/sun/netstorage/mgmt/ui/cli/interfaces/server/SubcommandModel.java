/*
 * Describes one subcommand for parsing and help: its name and Locale-dependent help, version,
 * description and synopsis text, option lookup by key and its option sets, mandatory and optional
 * single-value operand sets, the multiple-value operand, role checks by key, extra parameters and
 * the handler class path.
 */
package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import com.sun.netstorage.mgmt.ui.cli.impl.server.sets.OperandSet;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

public interface SubcommandModel {
	public void printHelp (PrintWriter out,Locale l) ;
	public void printVersion (PrintWriter out,Locale l);
	public String getDesc (Locale l);
	public String getBriefDesc (Locale l);
	public String getName ();
	public OptionModel getOption (String key);
	public String getHandlerClassPath ();
	public HashSet getOptionSets ();
	public OperandSet getMandatorySingleValueOperandSet ();
	public OperandSet getOptionalSingleValueOperandSet ();	
	// doesn't make sense for these to be here
	public String getMultipleValueOperandId ();
	public boolean isMultipleValueOperandMandatory ();	
	public boolean acceptedRole (String key);
	public HashMap getExtraParameterMap ();
	public String getSynopsisAsString (Locale l);
}
