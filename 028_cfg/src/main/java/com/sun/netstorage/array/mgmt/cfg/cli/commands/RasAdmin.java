/*
 * Turns parsed CLI list, add, remove and modify requests into shell command lines for external
 * administration tools, runs each one through exec, and returns the command text followed by its
 * output in a CommandResult. Each do* method first flattens the parsed options into one argument
 * string with getArgs. It then picks a tool and subcommand by resource type, and sometimes by the
 * resource's first value or by whether an option is present. findOption and replaceOption work on
 * that flattened string token by token. runWithAdvisor post-processes alarm listings by running
 * one extra advisor query per event-code line, and a resource type that matches no branch returns
 * a CommandResult with no result set.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Resource;

import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.apache.soap.rpc.SOAPContext;

public class RasAdmin extends CommandProcessorBase {
    /**
     * Absolute paths of the external executables; each command line is built by appending a
     * subcommand name and the argument string to one of these.
     */
    String RASADMIN = "/opt/SUNWstade/bin/ras_admin";
    String CONFIG = "/opt/SUNWstade/sysbin/config_solution";
    String SYSADMIN = "/opt/SUNWstade/sysbin/sys_admin";
    String REVISION = "/opt/SUNWstade/bin/ras_patchlist";
    String REVISION_DOWN= "/opt/SUNWstade/bin/ras_patchdowngrade";
    String REVISION_UPGRADE = "/opt/SUNWstade/bin/ras_upgrade";
    String REVISION_DOWNGRADE = "/opt/SUNWstade/bin/ras_downgrade";

    /**
     * In every branch the result text starts with the command line or lines that were run, then a
     * newline, then the captured output, so the caller sees exactly what was executed.
     */
    protected CommandResult doList(Locale locale,
				ParsedCommandLine pcl,
				SOAPContext argContext)
		throws Exception {
        CommandResult cr = new CommandResult();
	// getArgs returns either an empty string or text starting with a space, so it can be appended
	// straight after a subcommand name with no separator.
	String args = getArgs(pcl, cr); 
	Resource res = pcl.getResource();

	String command = null;
	CommandResult result = new CommandResult();

	// alarms
	if (res.getType().equals("alarms")) {
	    
	    command = RASADMIN + " alert_list" + args;
	    String buffer = exec(command);
	    cr.setResult(command + "\n" + buffer.toString());

	// alarm
	} else if (res.getType().equals("alarm")) {
	    
	    // For alarm, -a is used here instead of being passed to the tool: it is removed from the
	    // arguments and makes the listing go through runWithAdvisor, e.g. " -a -d x" becomes " -d
	    // x".
	    if (findOption(args, "-a")) {
		args = replaceOption(args, "-a", "");
		command = RASADMIN + " alert_list" + args;
	    	String buffer = exec(command);
	    	buffer = runWithAdvisor(buffer);
	    	cr.setResult(command + "\n" + buffer.toString());
	    } else {
		command = RASADMIN + " alert_list" + args;
	    	String buffer = exec(command);
	    	cr.setResult(command + "\n" + buffer.toString());
	    }
	// advisor
	} else if (res.getType().equals("advisor")) {
	    command = RASADMIN + " advisor" + args;
	    String buffer = exec(command);
	    cr.setResult(command + "\n" + buffer.toString());

	// devices
	} else if (res.getType().equals("devices")) {
	    command = RASADMIN + " device_list" + args;
	    String buffer = exec(command);
	    cr.setResult(command + "\n" + buffer.toString());

	// device
	} else if (res.getType().equals("device")) {
	    command = RASADMIN + " device_detail" + args;
	    String buffer = exec(command);
	    cr.setResult(command + "\n" + buffer.toString());
	} else if (res.getType().equals("notification")) {

	    // Both queries run with the same arguments and their outputs are joined; the result header
	    // lists both command lines ahead of the combined output.
	    command = RASADMIN + " email_list " + args;
	    String buffer = exec(command);

	    String providerCommand = RASADMIN + " provider_list " + args;
	    buffer = buffer + "\n" + exec(providerCommand);

	    cr.setResult(command + "\n" + providerCommand + "\n" + buffer.toString());
	} else if (res.getType().equals("site")) {

	    command = RASADMIN + " site_info " + args;
	    String buffer = exec(command);

	    cr.setResult(command + "\n" + buffer.toString());

	} else if (res.getType().equals("ethers")) {
	    command = RASADMIN + " ethers_list " + args;
	    String buffer = exec(command);
	    cr.setResult(command + "\n" + buffer.toString());
	} else if (res.getType().equals("ethers")) {
	    command = RASADMIN + " ethers_list " + args;
	    String buffer = exec(command);
	    cr.setResult(command + "\n" + buffer.toString());
	} else if (res.getType().equals("revision")) {

	    // With -u, the whole argument string, including -u, goes to the downgrade-list tool;
	    // without it, the plain listing runs and any other options are dropped.
	    if (findOption(args, "-u")) {
		command = REVISION_DOWN + " -S storade " + args;
	    	String buffer = exec(command);
	    	cr.setResult(command + "\n" + buffer.toString());

	    } else {
		command = REVISION + " -S storade ";
	    	String buffer = exec(command);
	    	cr.setResult(command + "\n" + buffer.toString());
	    }
	}

	return cr;
    }

    protected CommandResult doAdd(Locale locale,
				ParsedCommandLine pcl,
				SOAPContext argContext)
		throws Exception {
	CommandResult cr = new CommandResult();
	String args = getArgs(pcl, cr); 
	Resource res = pcl.getResource();
	String command = null;
	CommandResult result = new CommandResult();
	
	if (res.getType().equals("notification")) {
	    // The prefix test only passes when the -e option is the first parsed option, because
	    // getArgs keeps the options in their list order.
	    if (args.startsWith(" -e")) {
		command = RASADMIN + " email_add" + args;
	    	String buffer = exec(command);
	    	cr.setResult(command + "\n" + buffer.toString());
	    } else {
		// Without -e, the resource's first value names the provider; local_email, and sae or trap
		// without the needed leading option, return a usage text and run nothing.
		String firstOption = res.getFirstValue();
		if ("local_email".equalsIgnoreCase(firstOption)) {
		    cr.setResult(
			"\nUsage : sscs add -e <email_address> notification local_email");
		    return cr;
		} else if ("sae".equalsIgnoreCase(firstOption)) {
		    // The arguments must begin with -i, so the address option has to be the first option
		    // given.
		    if (args == null || !args.startsWith(" -i")) {
			cr.setResult(
			    "\nUsage : sscs add -i <ip_address> notification sae");
			return cr;
		    }

		    command = RASADMIN + " provider_on -p " +
				firstOption + args;
	    	} else if ("trap".equalsIgnoreCase(firstOption)) {
		    if (args == null || !args.startsWith(" -i")) {
			cr.setResult(
			    "\nUsage : sscs add -i <ip_address> -t <trap_level>" +
			    " -l <warning|error|down> notification trap\n" +
			    "\t -t trap number for trap provider. " +
			    "Valid numbers are 1 through 5.\n" +
			    "\t -l warning:error:down trap level for trap provider.");
			return cr;
		    }
		    command = RASADMIN + " provider_on -p " +
				firstOption + args;
	    	} else {
		    // Any other provider is switched on with no arguments appended, so options given on
		    // the command line are ignored for it.
		    command = RASADMIN + " provider_on -p " + firstOption;
	    	}
	    	String buffer = exec(command);
	    	cr.setResult(command + "\n" + buffer.toString());
	    }
	} else if (res.getType().equals("ethers")) {
	    command = RASADMIN + " ethers_add" + args;
	    String buffer = exec(command);
	    cr.setResult(command + "\n" + buffer.toString());
 	}

	return cr;
    }

    protected CommandResult doRemove(Locale locale,
				ParsedCommandLine pcl,
				SOAPContext argContext)
		throws Exception {
	CommandResult cr = new CommandResult();
	String args = getArgs(pcl, cr); 
	Resource res = pcl.getResource();

	String command = null;
	CommandResult result = new CommandResult();
	
	if (res.getType().equals("notification")) {
	    if (args.startsWith(" -e")) {
		command = RASADMIN + " email_delete" + args;
	    	String buffer = exec(command);
	    	cr.setResult(command + "\n" + buffer.toString());
	    } else {
		String firstOption = res.getFirstValue();
		if ("local_email".equalsIgnoreCase(firstOption)) {
		    cr.setResult(
			"\nUsage : sscs remove -e <email_address> notification local_email");
		    return cr;
	    	} else if ("trap".equalsIgnoreCase(firstOption)) {
		    // Removing a trap destination requires -t to be the first option in the arguments.
		    if (args == null || !args.startsWith(" -t")) {
			cr.setResult(
			    "\nUsage : sscs remove -t <trap_number> notification trap\n" +
			    "\t -t trap number for trap provider. " +
			    "Valid numbers are 1 through 5.");
			return cr;
		    }
		    command = RASADMIN + " provider_off -p " +
				firstOption + args;
	    	} else {
		    command = RASADMIN + " provider_off -p " + firstOption;
	    	}
	    	String buffer = exec(command);
	    	cr.setResult(command + "\n" + buffer.toString());
	    }
	} else if (res.getType().equals("alarm")) {
	    command = RASADMIN + " alert_delete" + args;
	    String buffer = exec(command);
	    cr.setResult(command + "\n" + buffer.toString());
 	} else if (res.getType().equals("ethers")) {
	    command = RASADMIN + " ethers_delete" + args;
	    String buffer = exec(command);
	    cr.setResult(command + "\n" + buffer.toString());
 	} else if (res.getType().equals("revision")) {
	    // Removing a revision ignores all user options and runs a fixed command line.
	    command = REVISION_DOWNGRADE + " -S storade -U -b";
	    String buffer = exec(command);
	    cr.setResult(command + "\n" + buffer.toString());
	}

	return cr;
    }

    protected CommandResult doModify(Locale locale,
				ParsedCommandLine pcl,
				SOAPContext argContext)
		throws Exception {
	CommandResult cr = new CommandResult();
	String args = getArgs(pcl, cr); 
	Resource res = pcl.getResource();

	String command = null;
	CommandResult result = new CommandResult();

	if (res.getType().equals("countrycode")) {
	    command = SYSADMIN + " set_countrycode" + args;
	    String buffer = exec(command);
	    cr.setResult(command + "\n" + buffer.toString());
	} else if (res.getType().equals("site")) {

	    // The update runs first and site info is then read back; because command is reassigned,
	    // the result header shows only the read command, while buffer holds both outputs.
	    command = RASADMIN + " site_info_upd" + args;
	    String buffer = exec(command);

	    command = RASADMIN + " site_info";
	    buffer = buffer + "\n" + exec(command);

	    cr.setResult(command + "\n" + buffer.toString());

	} else if (res.getType().equals("inventory")) {
	    // The tool gets no subcommand; the arguments follow the path directly and rely on the
	    // leading space from getArgs.
	    command = CONFIG + args;
	    String buffer = exec(command);
	    cr.setResult(command + "\n" + buffer.toString());
	} else if (res.getType().equals("revision")) {
	    command = REVISION_UPGRADE + " -S storade " + args;
	    String buffer = exec(command);
	    cr.setResult(command + "\n" + buffer.toString());
	}

	return cr;
    }

    /**
     * Flattens the options in list order into " name value" pairs, shortening long names and
     * leaving out the value when it is null; only each option's first value is used, e.g.
     * "--email" with value "x" followed by "-t" with none gives " -e x -t".
     */
    protected String getArgs(ParsedCommandLine pcl, CommandResult cr) {
	List options = pcl.getOptions();
	StringBuffer args = new StringBuffer("");
	for (int i = 0; i < options.size(); i++) {
	    Option option = (Option)options.get(i);
	    String optionName = stripToShortName(option.getName());
	    args.append(" " +optionName);
	    if (option.getFirstValue() != null)
		args.append(" " + option.getFirstValue());
	}
	return args.toString();
    }

    /**
     * Splits on spaces and compares whole tokens ignoring case, so "-a" matches "-A" but not
     * "-ab", and an option value that equals oldStr also counts as a match.
     */
    protected boolean findOption(String originalString, String oldStr) {
        StringTokenizer strToken =
                new StringTokenizer(originalString, " ");
        while (strToken.hasMoreTokens()) {
            String currentToken = strToken.nextToken();
	    if (oldStr.equalsIgnoreCase(currentToken)) {
		return true;
	    }
        }
	return false;
    }

    /**
     * Rebuilds the string from its space-separated tokens, putting a space before each one that
     * does not match; a match becomes newStr with no space added, so an empty newStr simply drops
     * the option and runs of spaces collapse to one.
     */
    protected String replaceOption(String originalString, String oldStr,
					String newStr) {

        StringTokenizer strToken =
                new StringTokenizer(originalString, " ");
	StringBuffer returnString = new StringBuffer();
        while (strToken.hasMoreTokens()) {
            String currentToken = strToken.nextToken();
	    if (oldStr.equalsIgnoreCase(currentToken)) {
		returnString.append(newStr);
	    } else {
		returnString.append(" " + currentToken);
	    }
        }

	return returnString.toString();
    }

    /**
     * Copies the listing line by line and replaces each line starting with "Event Code" with a
     * SERVICE ADVISOR block, taken from an advisor query on the trimmed text after the first
     * colon. With no colon, indexOf gives -1 and the whole line is used. The newline tokenizer
     * skips empty lines, so blank lines are dropped from the output.
     */
    private String runWithAdvisor(String originalString) {

        StringTokenizer strToken =
                new StringTokenizer(originalString, "\n");

	String command;
	String eventCode = null;
	String currentToken;
	StringBuffer newstring = new StringBuffer();

        while (strToken.hasMoreTokens()) {
            currentToken = strToken.nextToken();

	    if (currentToken.startsWith("Event Code")) {
		eventCode = currentToken.substring(
			currentToken.indexOf(":") + 1, currentToken.length());

		command = RASADMIN + " advisor -e " + eventCode.trim();

		// exec reports failures as exception text, so a failed advisor query still produces a
		// block that contains the error text.
		String newbuf = exec(command);

		if (newbuf != null) {
	    		newstring.append("\nSERVICE ADVISOR\n" + newbuf);
		}
	    } else {
	    	newstring.append(currentToken + "\n");
	    }
	}
	return newstring.toString();
    }

    /**
     * A name starting with "--" becomes "-" plus its third character, e.g. "--email" gives "-e";
     * other names pass unchanged, and a name that is exactly "--" throws
     * StringIndexOutOfBoundsException.
     */
    protected String stripToShortName(String optionName) {
	if (optionName.startsWith("--")) {
	    char firstChar = optionName.charAt(2);
	    return "-" + firstChar;
	} else {
	    return optionName;
	}
    }

    /**
     * Every Exception from running the command is turned into its toString text, so callers never
     * receive an exception from here and error messages land in the result like normal output.
     */
    protected String exec(final String commandLine) {
	try {
	    String output = Exec.exec(commandLine).toString();
	    return output;
	} catch (SecurityException se) {
	    return se.toString();
	} catch (NullPointerException npe) {
	    return npe.toString();
	} catch (IllegalArgumentException iae) {
	    return iae.toString();
	} catch (Exception e) {
	    return e.toString();
	}
	
    }
}
