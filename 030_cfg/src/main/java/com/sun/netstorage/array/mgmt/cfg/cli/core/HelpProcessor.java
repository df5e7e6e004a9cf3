package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.LocalizationUtil;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandSpecRepository;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Resource;
import com.sun.netstorage.array.mgmt.cfg.cli.server.specification.CommandSpec;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.soap.rpc.SOAPContext;

/**
 * Builds help text for the known commands and resources
 *
 */
public class HelpProcessor  implements CommandProcessor {

    /**
     * This is assigned from the singleton at the start of each execute call, and the private
     * helpers rely on it already being set.
     */
    CommandSpecRepository repository;

    /**
     * Builds help text. Without options the list of known commands is
     * returned; a "-c" option gives help for that command and together
     * with a "-r" option help for that command and resource.
     * @param pcl parsed command string object.
     * @param locale - locale for i18n
     * @param argCtx the soap context
     * @return the command execution result holding the help text.
     * @exception Exception
     */
    public CommandResult execute(ParsedCommandLine pcl,
                                 Locale locale,
                                 org.apache.soap.rpc.SOAPContext argCtx)
        throws Exception {

        final String METHOD_NAME = "execute";
        Trace.methodBegin (this, METHOD_NAME);
        repository = CommandSpecRepository.getInstance();

        CommandResult cr = new CommandResult();
        // The list of known commands is the default text and is kept when no "-c" option is
        // present.
        String help = getGeneralHelp(locale);
        List options =  pcl.getOptions();
        if (options != null && !options.isEmpty()) {
            String command = null;
            String resource = null;

            for (int i = 0; i < options.size(); i++) {
                Option o = (Option) options.get(i);
                String name = o.getName();
                // The match is by prefix, so any option name starting with "-c" or "-r" counts.
                // The first value is taken, and a later option of the same kind overwrites an
                // earlier one.
                if (name.startsWith("-c"))
                    command = (String) o.getValues().get(0);
                else if (name.startsWith("-r"))
                    resource = (String) o.getValues().get(0);
            }
            if (command != null) {
                Trace.verbose(this, METHOD_NAME,"command is non-null");
                // A "-r" option given without "-c" is ignored, and the general help is returned.
                if (resource != null) {
                    Trace.verbose(this, METHOD_NAME,"command is non-null");
                    try {
                        help = getHelpForCommandAndResource(locale, command, resource);
                    } catch (Exception e) {
                        help = getHelpForCommand(locale, command);
                    }
                } else
                    help = getHelpForCommand(locale, command);
            }
        }

        // This result is unused, but the lookup still runs and any exception it throws propagates
        // to the caller.
        CommandSpec spec = (CommandSpec) repository.getSpecForCommand(pcl);

        Trace.verbose(this, METHOD_NAME,"setting result: " + help);
        cr.setResult(help);
        return cr;
    }



    /**
     * Builds an error result holding the given message followed by the
     * help text for the command and resource of the parsed command line,
     * or by the list of known commands if no command was given.
     * @param pcl parsed command string object.
     * @param locale - locale for i18n
     * @param argCtx the soap context
     * @param option the option string
     * @return the command execution result with error id "25".
     * @exception Exception
     */
    public CommandResult executeHelp(ParsedCommandLine pcl,
                                     Locale locale,
                                     org.apache.soap.rpc.SOAPContext argCtx,
                                     String option)
        throws Exception {

        final String METHOD_NAME = "executeHelp";
        Trace.methodBegin (this, METHOD_NAME);
        repository = CommandSpecRepository.getInstance();

        ResourceBundle resourceLocal = ResourceBundle.getBundle(
           "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale);
        CommandResult cr = new CommandResult();

        String help = null;
        String command = null;
        String resource = null;
        String message = null;
        StringBuffer resMsg = new StringBuffer();


        // With no command, the message is the caller's option text if one is given, or else a
        // generic parsing error, followed by the command list.
        if (pcl == null || pcl.getCommandName() == null) {
            	Trace.verbose(this, METHOD_NAME,"pcl or cmd or res is null");
            // set the error info in the result object
            if (option == null) {
            	// the selected command was invalid 
                message = LocalizationUtil.localizeString(resourceLocal, "error.parsing.commands_msg");
            } else {
            	message = option;
            }
                

            // get the command info
            help = getGeneralHelp(locale);

            // catenate strings
            resMsg.append(message).append("\n").append(help);

            cr.setResult(resMsg.toString());
            // Every path through executeHelp returns error id "25", so the result is always
            // treated as an error.
            cr.setErrorId("25");
            return cr;
        }
	    command = pcl.getCommandName();
        if (pcl.getResource() != null ){
	    	resource = pcl.getResource().getType();
        }
	    if (command != null) {
            Trace.verbose(this, METHOD_NAME,"command non-null");
                // A resource of "none" in any case is handled the same as no resource, and only
                // help for the command is given.
                if (resource == null || resource.equalsIgnoreCase("none")) {
                    // the user selected a valid command but failed to
                    // supply a valid resource
                    	message = LocalizationUtil.localizeString(resourceLocal, "error.parsing.resources_msg");;
                    help = getHelpForCommand(locale, command);
                    Trace.verbose(this, METHOD_NAME,"setting both: " + message + "," + help);
                } else {
                    Trace.verbose(this, METHOD_NAME,"resource non-null");
                    // Both branches set the same message, so the suffix checks have no effect on
                    // the result. A null option gives the generic parsing error.
                    if (option != null && (
                            option.endsWith(LocalizationUtil.localizeString(resourceLocal,"error.validation.requiredOptionMissing")) 
                            || (option.endsWith(LocalizationUtil.localizeString(resourceLocal,"error.validation.invalidDateFormat"))
                            	|| option.endsWith(LocalizationUtil.localizeString(resourceLocal,"error.validation.invalidIpFormat"))
                            	|| option.endsWith(LocalizationUtil.localizeString(resourceLocal,"error.validation.invalidNetmaskFormat"))
                            	|| option.endsWith(LocalizationUtil.localizeString(resourceLocal,"error.validation.invalidEmailAddressFormat"))
                            	|| option.endsWith(LocalizationUtil.localizeString(resourceLocal,"error.validation.invalidEmailAddressFormat"))
                            	|| option.endsWith(LocalizationUtil.localizeString(resourceLocal,"error.validation.optionListValuesNotAllowed"))
                            	|| option.endsWith(LocalizationUtil.localizeString(resourceLocal,"error.general.validatorNotFound"))
                            	|| option.endsWith(LocalizationUtil.localizeString(resourceLocal,"error.validation.illegalResourceValue"))
                            	|| option.endsWith(LocalizationUtil.localizeString(resourceLocal,"error.validation.illegalOptionValue"))
                            	|| option.endsWith(LocalizationUtil.localizeString(resourceLocal,"error.validation.unknownOption"))
                            	|| option.endsWith(LocalizationUtil.localizeString(resourceLocal,"error.validation.missingOptionValue"))
                            	|| option.endsWith(LocalizationUtil.localizeString(resourceLocal,"error.validation.resourceValueNotAllowed"))
                            	|| option.equals(LocalizationUtil.localizeString(resourceLocal,"error.validation.missingResourceValue")))
                            	)) {
                            	
                            	
                        message = option + "\n";
                        Trace.verbose(this, METHOD_NAME,"setting message1: " + message);
                    } else if (option == null) {
                        message = LocalizationUtil.localizeString(resourceLocal, "error.parsing.commands_msg") + "\n";
                        Trace.verbose(this, METHOD_NAME,"setting message2: " + message);
                    } else {
                        message = option + "\n";
                        Trace.verbose(this, METHOD_NAME,"setting message2: " + message);
                    }
                    Trace.verbose(this, METHOD_NAME,"pre setting help");
                    try {
                    	help = getHelpForCommandAndResource(locale, command, resource);
                    }
                    catch (Exception e) {
	                    // If no spec matches the command and resource, this falls back to help for
	                    // the command only, with the resource error message.
	                    message = LocalizationUtil.localizeString(resourceLocal, "error.parsing.resources_msg");;
	                    help = getHelpForCommand(locale, command);
                    }
                    Trace.verbose(this, METHOD_NAME,"setting help: " + help);
                }
            }
            Trace.verbose(this, METHOD_NAME,"setting resMsg: " + message + "," + help);
            resMsg.append(message).append(help);
            cr.setResult(resMsg.toString());
            cr.setErrorId("25");

        return cr;
    }

    private String getGeneralHelp (Locale locale) {
	    StringBuffer sb = new StringBuffer();
	    List knownCommands = repository.getKnownCommands();
	    for (int i = 0; i < knownCommands.size(); i++) {
	        // Each command name is followed by a tab and a newline.
	        sb.append(knownCommands.get(i)).append("\t").append("\n");
	    }
        return sb.toString();
    }

    private String getHelpForCommand (Locale locale, String commandName) {
        final String METHOD_NAME = "getHelpForCommand";
        Trace.methodBegin (this, METHOD_NAME);
        StringBuffer sb = new StringBuffer();
        sb.append(commandName).append("\n");
        List knownSpecs = repository.getAllSpecsForCommandName(commandName);

        for (int i = 0; i < knownSpecs.size(); i++) {
            sb.append("\t");
            // This assumes every spec for the command has a resource spec, and a null one would
            // throw here.
            sb.append(((CommandSpec)knownSpecs.get(i)).getResourceSpec().getResourceType());
            sb.append("\n");
        }

	    sb.append("\n").append(ResourceLocator.getManPage(commandName, locale));
        sb.append("\n");
	    return sb.toString();
    }

    private String getHelpForCommandAndResource (Locale locale, String commandName, String resourceName) throws Exception {
        final String METHOD_NAME = "getHelpForCommandAndResource";
        Trace.methodBegin (this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME,"command: " + commandName);
        Trace.verbose(this, METHOD_NAME,"resource: " + resourceName);
        ParsedCommandLine pcl = new ParsedCommandLine();
        pcl.setCommandName(commandName);
        Resource res = new Resource();
        res.setType(resourceName);
        pcl.setResource(res);
        CommandSpec spec = null;
	    // A null spec, meaning there is no match, makes the next line throw a
	    // NullPointerException. Both callers catch that and fall back to command help.
	    spec = (CommandSpec) repository.getSpecForCommand(pcl);
        return spec.usage(locale, true) + "\n" + ResourceLocator.getManPage(commandName, resourceName, locale) + "\n";
    }
}
