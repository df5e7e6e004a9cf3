/*
 * Turns CLI list, add, remove and modify requests into command lines for a set of local
 * administration tools, and sends each one over HTTP to a local service. Each do* method picks a
 * tool and subcommand from the resource type and builds the argument string with getArgs, which
 * rebuilds options as short flags. It hands the result to execURL, which URL-encodes it, builds
 * the request and returns the reply prefixed with the request URL. A matched branch sets the
 * result to the command text, a newline and that reply; a usage error sets a usage message
 * instead. Listing one alarm with -a also sends the output through runWithAdvisor, which makes one
 * advisor query per event code.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Resource;

import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.apache.soap.rpc.SOAPContext;

/**
 * The <B>StoradeProcessor</B> is an implementation of the
 * CommandProcessorBase for the Storade commands.
 *
 */
public class StoradeProcessor
	extends CommandProcessorBase {

	/**
	 * Paths of the tools on the managed host. execURL places one of them in the query string as
	 * the command parameter.
	 */
	String RASADMIN = "/opt/SUNWstade/bin/ras_admin";
	String CONFIG = "/opt/SUNWstade/sysbin/config_solution";
	String SYSADMIN = "/opt/SUNWstade/sysbin/sys_admin";
	String REVISION = "/opt/SUNWstade/bin/ras_patchlist";
	String REVISION_DOWN = "/opt/SUNWstade/bin/ras_patchdowngrade";
	String REVISION_UPGRADE = "/opt/SUNWstade/bin/ras_upgrade";
	String REVISION_DOWNGRADE = "/opt/SUNWstade/bin/ras_downgrade";
	/**
	 * Base of every request URL. COMMAND_QUERY and ARGS follow it, with the tool path between them
	 * and the encoded arguments last.
	 */
	String BASE_STORADE_URL = "http://localhost:7654";
	String ARGS = "&args=";
	String COMMAND_QUERY = "/rashttp?GO=Client::Sscs::run&command=";

	public StoradeProcessor () 
	{
	}

	/**
	 * Uses the one-argument URLEncoder.encode, which encodes with the platform default charset,
	 * turns spaces into '+' and reserved characters into %XX. For example, ' alert_list -d x'
	 * becomes '+alert_list+-d+x'.
	 */
	public String encodeArgs(String args)
	{
		String encodedargs = URLEncoder.encode(args);
		return encodedargs;
	}

	/**
	 * Always builds the URL with the RASADMIN tool path, whatever tool the caller wants. If the
	 * URL constructor throws, the exception is dropped and null is returned, which sends execURL
	 * into its catch block.
	 */
	public URL getURL(String encodedargs)
	{
		URL url=null;
		try {
			url = new URL(BASE_STORADE_URL + COMMAND_QUERY + RASADMIN +
				ARGS + encodedargs);
		}
		catch (Exception ex ) {
		}
		return url;
	}

	protected CommandResult 
	doList (
		Locale locale,
		ParsedCommandLine pcl,
		SOAPContext argContext)
	throws Exception 
	{
		CommandResult cr = new CommandResult();
	
		// args is either empty or a run of space-prefixed tokens, so each subcommand literal below
		// starts with a space and the two join directly: ' alert_list' + ' -d x'.
		String args = getArgs(pcl, cr);

		Resource res = pcl.getResource();
		CommandResult crs = new CommandResult();

		// The resource type selects the subcommand. A type with no branch here returns cr just as
		// it was created.
		if (res.getType().equals("alarms")) {
			String command = " alert_list" + args;
			String buffer = execURL(command, RASADMIN);
			cr.setResult(command + '\n' +
				buffer.toString());
		}
		else if (res.getType().equals("alarm")) {

			//-----------------------------------------------------------------
			// -a is the advisor switch; strip it here before passing
			// the arguments on.
			//-----------------------------------------------------------------

			if (findOption(args, "-a") == true) {
				// Removes every '-a' token, ignoring case, so the alert tool never sees it. The
				// remaining tokens are rejoined with single spaces and keep the leading space.
				args = replaceOption(args, "-a", "");
				String command = " alert_list" + args;
				String buffer = execURL(command, RASADMIN);
				// Each 'Event Code' line of the alert output is replaced by the result of an
				// advisor query, so this branch makes one extra request per event.
				buffer = runWithAdvisor(buffer);
				cr.setResult(command + '\n' +
					buffer.toString());
			}
			else {
				String command = " alert_list" + args;
				String buffer = execURL(command, RASADMIN);
				cr.setResult(command + '\n' +
					buffer.toString());
			}
		}
		else if (res.getType().equals("advisor")) {
			String command = " advisor" + args;
			String buffer = execURL(command, RASADMIN);
			cr.setResult(command + '\n' +
				buffer.toString());
		}
		else if (res.getType().equals("devices")) {
			String command = " device_list" + args;
			String buffer = execURL(command, RASADMIN);
			cr.setResult(command + '\n' +
				buffer.toString());
		}
		else if (res.getType().equals("device")) {
			String command = " device_detail" + args;
			String buffer = execURL(command, RASADMIN);
			cr.setResult(command + '\n' +
				buffer.toString());
		}
		else if (res.getType().equals("notification")) {
			// Makes two requests, the e-mail list and then the provider list, and joins their
			// outputs with a newline. command is reassigned, so the header line shows only the
			// provider_list command.
			String command =  " email_list " + args;
			String buffer = execURL(command, RASADMIN);
			command =  " provider_list " + args;
			buffer = buffer + '\n' + execURL(command, RASADMIN);
			cr.setResult(command + '\n' +
				buffer.toString());
		}
		else if (res.getType().equals("site")) {
			String command = " site_info " + args;
			String buffer = execURL(command, RASADMIN);
			cr.setResult(command + '\n' +
				buffer.toString());
		}
		else if (res.getType().equals("ethers")) {
			String command = " ethers_list " + args;
			String buffer = execURL(command, RASADMIN);
			cr.setResult(command + '\n' +
				buffer.toString());
		}
		else if (res.getType().equals("revision")) {

			//-----------------------------------------------------------------
			// First check the switch
			// If -u just show the downgrade options
			// If no switch, show options
			//-----------------------------------------------------------------

			if (findOption(args, "-u") == true) {

				//---------------------------------------------------------
				// Show the downgrade options
				//---------------------------------------------------------

				String command = " -S storade " + args;
				// With -u, the full argument string, -u included, goes to the patch-downgrade
				// listing tool.
				String buffer = execURL(command, REVISION_DOWN);
				cr.setResult(command + '\n' +
					buffer.toString());
			}
			else {
				// Without -u, any other options are dropped and only the fixed argument string is
				// sent to the patch-list tool.
				String command = " -S storade ";
				String buffer = execURL(command, REVISION);
				cr.setResult(command + '\n' +
					buffer.toString());
			}
		}
		return cr;
	}

	protected CommandResult 
	doAdd (
		Locale locale,
		ParsedCommandLine pcl,
		SOAPContext argContext)
	throws Exception 
	{
		CommandResult cr = new CommandResult();
		String args = getArgs(pcl, cr);

		Resource res = pcl.getResource();
		CommandResult crs = new CommandResult();

		if (res.getType().equals("notification")) {

			//-----------------------------------------------------------------
			// Add e-mail provider
			//-----------------------------------------------------------------

			if (args.startsWith(" -e") == true) {
				// Taken when args begins with ' -e', that is, when the first option rebuilt by
				// getArgs is -e or a long option starting with e.
				String command = " email_add" + args;
				String buffer = execURL(command, RASADMIN);
				cr.setResult(command + '\n' +
					buffer.toString());
			}
			else {

				//-------------------------------------------------------------
				// Provider on command
				//-------------------------------------------------------------

				String firstOption = res.getFirstValue();
				// Without -e there is no address to add, so the local e-mail provider only gets a
				// usage message. The match ignores case, and a null first value matches none of
				// these names and falls to the generic provider_on branch.
				if ("local_email".equalsIgnoreCase(firstOption) == true) {
					cr.setResult("\nUsage : sscs add -e <email_address> notification local_email");
					return cr;
				}

				//-------------------------------------------------------------
				// SAE stuff
				//-------------------------------------------------------------

				String command;

				// The sae and trap providers need an address, so args must start with -i. Their
				// full args then follow the provider name.
				if ("sae".equalsIgnoreCase(firstOption) == true) {
					if (args != null &&
						args.startsWith(" -i") == true) {
								command = " provider_on -p " +
									firstOption +
									args;
						}
						else {
							cr.setResult("\nUsage : sscs add -i <ip_address> notification sae");
							return cr;
						}
				}

				//-------------------------------------------------------------
				// Second option for trap stuff
				//-------------------------------------------------------------

				else if ("trap".equalsIgnoreCase(firstOption) == true) {
					if (args != null &&
						args.startsWith(" -i") == true) {
								command = " provider_on -p " +
									firstOption +
									args;
						}
						else {
							cr.setResult("\nUsage : sscs add -i <ip_address> -t <trap_level> -l <warning|error|down> notification trap\n\t -t trap number for trap provider. Valid numbers are 1 through 5.\n\t -l warning:error:down trap level for trap provider.");
							return cr;
						}
				}
				else {
					// Any other provider is switched on by name alone, and its options are not
					// passed.
					command = " provider_on -p " +
						firstOption;
				}

				String buffer = execURL(command,
					RASADMIN);
				cr.setResult(command + '\n' +
					buffer.toString());
			}
		}

		else if (res.getType().equals("ethers")) {
			// Adds an ethers entry, with all options passed through.
			String command = " ethers_add" + args;
			String buffer = execURL(command, RASADMIN);
			cr.setResult(command + '\n' +
				buffer.toString());
		}
		// Types other than notification and ethers return cr unchanged.
		return cr;
	}

	protected CommandResult 
	doRemove (
		Locale locale,
		ParsedCommandLine pcl,
		SOAPContext argContext)
	throws Exception 
	{

		CommandResult cr = new CommandResult();
		String args = getArgs(pcl, cr);

		Resource res = pcl.getResource();
		CommandResult crs = new CommandResult();

		if (res.getType().equals("notification")) {

			//-----------------------------------------------------------------
			// Remove e-mail provider
			//-----------------------------------------------------------------

			if (args.startsWith(" -e") == true) {
				// Mirrors doAdd: a leading -e deletes the e-mail address given with it.
				String command = " email_delete" + args;
				String buffer = execURL(command, RASADMIN);
				cr.setResult(command + '\n' +
					buffer.toString());
			}
			else {

				//-------------------------------------------------------------
				// Provider off command
				//-------------------------------------------------------------

				String firstOption = res.getFirstValue();
				// The local e-mail provider can only be removed by address, so without -e it gets
				// a usage message.
				if ("local_email".equalsIgnoreCase(firstOption) == true) {
					cr.setResult("\nUsage : sscs remove -e <email_address> notification local_email");
					return cr;
				}

				//-------------------------------------------------------------
				// Trap stuff
				//-------------------------------------------------------------

				String command;

				// Only the trap provider takes options on removal, and args must start with -t.
				// Every other provider is switched off by name, and its options are dropped.
				if ("trap".equalsIgnoreCase(firstOption) == true) {
					if (args != null &&
						args.startsWith(" -t") == true) {
								command = " provider_off -p " +
									firstOption +
									args;
						}
						else {
							cr.setResult("\nUsage : sscs remove -t <trap_number> notification trap\n\t -t trap number for trap provider. Valid numbers are 1 through 5.");
							return cr;
						}
				}
				else {
					command = " provider_off -p " +
						firstOption;
				}

				String buffer = execURL(command, RASADMIN);
				cr.setResult(command + '\n' +
					buffer.toString());
			}
		}

		else if (res.getType().equals("alarm")) {
			// Deletes alerts, with all options passed through.
			String command = " alert_delete" + args;
			String buffer = execURL(command, RASADMIN);
			cr.setResult(command + '\n' +
				buffer.toString());
		}

		else if (res.getType().equals("ethers")) {
			String command = " ethers_delete" + args;
			String buffer = execURL(command, RASADMIN);
			cr.setResult(command + '\n' +
				buffer.toString());
		}

		//-------------------------------------------------------------
		// Revision: only downgrade is supported here.
		//-------------------------------------------------------------

		else if (res.getType().equals("revision")) {
			// Revision removal ignores args and always runs the downgrade tool with fixed flags.
			String command = " -S storade -U -b";
			String buffer = execURL(command, REVISION_DOWNGRADE);
			cr.setResult(command + '\n' +
				buffer.toString());
		}
		return cr;
	}

	protected CommandResult 
	doModify (
		Locale locale,
		ParsedCommandLine pcl,
		SOAPContext argContext)
	throws Exception 
	{

		CommandResult cr = new CommandResult();
		String args = getArgs(pcl, cr);

		Resource res = pcl.getResource();
		CommandResult crs = new CommandResult();

		if (res.getType().equals("countrycode")) {
			String command = " set_countrycode" + args;
			// The tool named here reaches the service only through the query string that execURL
			// sends with the URL, because getURL always uses the RASADMIN path.
			String buffer = execURL(command, SYSADMIN);
			cr.setResult(command + '\n' +
				buffer.toString());
		}
		else if (res.getType().equals("site")) {
			String command = " site_info_upd" + args;
			String buffer = execURL(command, RASADMIN);

			//-----------------------------------------------------------------
			// Re-display the current info
			//-----------------------------------------------------------------

			command = " site_info";
			// Appends a fresh site_info read after the update. command now holds ' site_info', so
			// the header shows that command and not the update.
			buffer = buffer + '\n' +
				execURL(command, RASADMIN);
			cr.setResult(command + '\n' +
				buffer.toString());
		}
		else if (res.getType().equals("inventory")) {
			// No subcommand is added: the option string alone is the whole command line for the
			// config tool, so it is either empty or starts with a space.
			String command = args;
			String buffer = execURL(command, CONFIG);
			cr.setResult(command + '\n' +
				buffer.toString());
		}

		//-------------------------------------------------------------
		// Revision upgrade
		//-------------------------------------------------------------

		else if (res.getType().equals("revision")) {
			// Revision modify runs the upgrade tool with the fixed argument followed by all
			// options.
			String command = " -S storade " + args;
			String buffer = execURL(command, REVISION_UPGRADE);
			cr.setResult(command + '\n' +
				buffer.toString());
		}
		return cr;
	}

	//-----------------------------------------------------------------
	// Get the options and then arguments
	//-----------------------------------------------------------------

	protected String getArgs(ParsedCommandLine  pcl,
		CommandResult   cr)
	{
			// Rebuilds the options in parsed order as ' flag [value]' pairs and keeps only each
			// option's first value. For example, --device foo followed by -a gives ' -d foo -a'.
			// With no options it returns an empty string, never null; cr is not used.
			List options = pcl.getOptions();
			StringBuffer args = new StringBuffer("");

			for(int i = 0; i < options.size(); i++) {

				Option option = (Option)options.get(i);
				// Long names shrink to a dash plus their first letter, so every tool sees
				// single-letter flags.
				String optionName = stripToShortName(option.getName());
				args.append(" " + optionName);

				if (option.getFirstValue() != null) {
					args.append(" " + option.getFirstValue());
				}
			}
		return args.toString();
	}

	protected boolean findOption (String originalString, String oldStr)
	{
		// Splits on spaces and compares whole tokens, ignoring case. '-A' matches '-a', but '-ab'
		// does not. An option value equal to the flag also counts as a match.
		StringTokenizer strToken = new
			StringTokenizer(originalString, " ");
		String currentToken;
		while (strToken.hasMoreTokens() == true) {

			currentToken = strToken.nextToken();
			if (oldStr.equalsIgnoreCase(currentToken) == true) {
				return true;
			}
		}
		return false;
	}

	protected String replaceOption (String originalString, String oldStr,
											String newStr)
	{
		// Rebuilds the string token by token. Kept tokens get a leading space, while a matched
		// token becomes newStr with no space before it, and runs of spaces collapse to one. For
		// example, ' -d foo -a' with ('-a', '') gives ' -d foo'.
		StringTokenizer strToken = new
			StringTokenizer(originalString, " ");
		String currentToken;
		StringBuffer returnString = new StringBuffer();
		while (strToken.hasMoreTokens() == true) {

			currentToken = strToken.nextToken();
			if (oldStr.equalsIgnoreCase(currentToken) == true) {
				returnString.append(newStr);
			}
			else {
				returnString.append(" " + currentToken);
			}
		}
		return returnString.toString();
	}

	private String runWithAdvisor (String originalString)
	{
		// Splitting on newlines with StringTokenizer drops blank lines from the output.
		StringTokenizer strToken = new StringTokenizer(originalString, "\n");
		String currentToken;
		String eventCode = null;
		StringBuffer newstring = new StringBuffer();

		while (strToken.hasMoreTokens() == true) {

			currentToken = strToken.nextToken();
			// An 'Event Code' line is not copied. The text after its first colon, trimmed, becomes
			// the advisor argument, so 'Event Code: 12.3' runs ' advisor -e 12.3'. A line with no
			// colon uses the whole line, because indexOf returns -1 and substring then starts at
			// 0.
			if (currentToken.startsWith("Event Code") == true) {

				//-------------------------------------------------------------
				// Get the event string
				//-------------------------------------------------------------

				eventCode = currentToken.substring(currentToken.indexOf(":")+1,
					currentToken.length());
				String command = " advisor -e " + eventCode.trim();
				String newbuf = execURL(command, RASADMIN);
				if (newbuf != null) {
					// The advisor reply follows a SERVICE ADVISOR heading where the event line
					// was, and carries its own request URL prefix from execURL.
					newstring.append("\nSERVICE ADVISOR\n" + newbuf);
				}
			} 
			else {
				newstring.append(currentToken + "\n");
			}
		}
		return newstring.toString();
	}
	protected String stripToShortName (
		String optionName)
	{
		// Maps a long option to a dash plus its first letter, so '--device' becomes '-d', and
		// passes short names through unchanged. It needs at least one character after '--', since
		// charAt(2) throws on '--' alone. Long options that share a first letter become the same
		// flag.
		if (optionName.startsWith("--") == true) {
			char firstChar = optionName.charAt(2);
			return "-" + firstChar;
		}
		return optionName;
	}

	//-------------------------------------------------------------------------
	// Run a command line directly; returns the error message on failure
	//-------------------------------------------------------------------------

	protected String exec(String commandLine)
	{
		// Runs the command line through Exec.exec and returns its text. Any exception becomes its
		// message, which may be null, so an error comes back as an ordinary string.
		try {
		  String output = Exec.exec(commandLine).toString();
		  return output;
		}
		catch(SecurityException se) {
		  return se.getMessage();
		}
		catch(NullPointerException npe) {
		  return npe.getMessage();
		}
		catch(IllegalArgumentException iae) {
		  return iae.getMessage();
		}
		catch(Exception e) {
		  return e.getMessage();
		}
	}

	protected String execURL(String command, String commandName)
	{
		try {
			// The command text is encoded once, and the same encoded text goes into both the query
			// string and the URL.
			String enc_Args = encodeArgs(command);
			String querystring = COMMAND_QUERY + commandName + ARGS +
				enc_Args;

			//-------------------------------------------------------------
			// Get the URL from the querystring
			//-------------------------------------------------------------

			URL url = getURL(enc_Args);

			// The reply is prefixed with the URL and a newline. A null URL, or any other failure,
			// is caught below and returned as the exception's toString, so errors arrive as result
			// text.
			String output = url.toString() + '\n' +
				Exec.executeURL(url, querystring).toString();
			return output;
		}
		catch(Exception e) {
		  return e.toString();
		}
	}
}
