/*
 * Builds help text for the CLI server. execute answers an explicit help request, and executeHelp
 * answers a failed command-line parse with an error message followed by help. Both public methods
 * first store the CommandSpecRepository singleton in the repository field, which the three private
 * helpers read, so the helpers only work after one of them has run. Help is looked up at three
 * levels: every known command, the resource types one command accepts, or the usage of one
 * command-and-resource spec. When the narrowest lookup throws, the code falls back to the
 * per-command listing.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandSpecRepository;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Resource;
import com.sun.netstorage.array.mgmt.cfg.cli.server.specification.CommandSpec;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.util.LocalizationUtil;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.soap.rpc.SOAPContext;

/**
 * Implements CommandProcessor; its only state is the repository reference, which is reassigned on
 * every public call.
 */
public class HelpProcessor implements CommandProcessor {

    /**
     * Exposed method to handle the generic help command. The parameter's passed
     * to this method represent low level objects parsed out of the CLI command
     * line.
     *
     * @param pcl An instance of ParsedCommandLine representing the CLI command
     * line
     * @param elocale the java.util.Locale to be used for Locale-specific
     * formatting, if applicable
     * @param argCtx The SOAP Context payload
     * @return An instance of CommandResults, containing the output that you'd
     * read from the CLI command
     * @throws Exception Unanticipated error conditions.
     */
    public CommandResult execute(ParsedCommandLine pcl, Locale elocale,
            SOAPContext argCtx) throws Exception {

        final String METHOD_NAME = "execute";
        Trace.methodBegin(this, METHOD_NAME);

        // Must be set before getGeneralHelp on the next lines, because the helpers read this field
        // rather than taking the repository as an argument.
        repository = CommandSpecRepository.getInstance();

        CommandResult cr = new CommandResult();

        // The full command list is the default, and it stays the answer when no command option is
        // given.
        String help = getGeneralHelp(elocale);
        List options = pcl.getOptions();

        if (options != null && !options.isEmpty()) {

            String command = null;
            String resource = null;
            Option o = null;

            // Names are matched by prefix, so any option name beginning with "-c" or "-r" counts.
            // If an option repeats, the last occurrence wins, and only its first value is used.
            for (int i = 0; i < options.size(); i++) {
                o = (Option) options.get(i);
                String name = o.getName();
                if (name.startsWith("-c")) {
                    // Assumes the option carries at least one value; get(0) on an empty list
                    // throws.
                    command = (String) o.getValues().get(0);
                } else if (name.startsWith("-r")) {
                    resource = (String) o.getValues().get(0);
                }
            }

            // A resource given without a command is ignored, and the general command list is
            // returned.
            if (command != null) {
                Trace.verbose(this, METHOD_NAME, "command is non-null");
                if (resource != null) {
                    Trace.verbose(this, METHOD_NAME, "command is non-null");
                    try {
                        help =
                                getHelpForCommandAndResource(elocale, command,
                                resource);
                    } catch (Exception e) {
                        // Any failure of the spec lookup, such as a resource type with no matching
                        // spec, drops back to listing the command's resource types.
                        help = getHelpForCommand(elocale, command);
                    }
                } else {
                    help = getHelpForCommand(elocale, command);
                }
            }
        }

        CommandSpec spec = (CommandSpec) repository.getSpecForCommand(pcl);

        Trace.verbose(this, METHOD_NAME,
                "setting result: " + help);
        // The text goes into the result unchanged; execute never sets an error id.
        cr.setResult(help);

        return (cr);

    }

    /**
     * Exposed method to handle the generic help command in the case of errors.
     * The parameter's passed to this method represent low level objects parsed
     * out of the CLI command line.
     *
     * @param pcl An instance of ParsedCommandLine representing the CLI command
     * line
     * @param elocale the java.util.Locale to be used for Locale-specific
     * formatting, if applicable
     * @param argCtx The SOAP Context payload
     * @param option The error message that caused help to be shown
     * @return An instance of CommandResults, containing the output that you'd
     * read from the CLI command
     * @throws Exception Unanticipated error conditions.
     */
    public CommandResult executeHelp(ParsedCommandLine pcl, Locale elocale,
            SOAPContext argCtx, String option) throws Exception {

        final String METHOD_NAME = "executeHelp";
        Trace.methodBegin(this, METHOD_NAME);

        // Set before any helper runs, for the same reason as in execute.
        repository = CommandSpecRepository.getInstance();

        // Every message below is localized through this bundle, so the suffix checks that follow
        // compare against text in the caller's locale.
        ResourceBundle resourceLocal = ResourceBundle.getBundle(
            "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", elocale);

        CommandResult cr = new CommandResult();

        String help = null;
        String command = null;
        String resource = null;
        String message = null;

        StringBuffer resMsg = new StringBuffer();

        // With no parsed line at all, no command is known, so the reply is the parsing error
        // followed by every known command.
        if (pcl == null) {
            message = LocalizationUtil.localizeString(
                resourceLocal, "error.parsing.commands_msg");
            help = getGeneralHelp(elocale);
            resMsg.append(message).append(help);
            cr.setResult(resMsg.toString());
            cr.setErrorId("25");
            return (cr);

        } else {
            command = pcl.getCommandName();
            // Assumes a parsed line always carries a Resource object; only its type is read here.
            resource = pcl.getResource().getType();
        }

        if (command != null) {
            Trace.verbose(this, METHOD_NAME, "command non-null");
            // A resource type of "none", in any letter case, is treated the same as having no
            // resource.
            if ((resource != null)&&(!resource.equalsIgnoreCase("none"))) {
                Trace.verbose(this, METHOD_NAME, "resource non-null");
                // The option argument holds the error text. If it ends with one of the localized
                // validation messages, or equals the missing-resource-value message exactly, the
                // text is shown as is. For example, "x: " followed by the unknown-option message
                // is echoed with ".\n" appended.
                if ((option != null) && (

                    (option.endsWith(LocalizationUtil.localizeString(
                                         resourceLocal, "error.validation.requiredOptionMissing"))) ||

                    (option.endsWith(LocalizationUtil.localizeString(
                                         resourceLocal, "error.validation.invalidDateFormat"))) ||
                    (option.endsWith(LocalizationUtil.localizeString(
                                         resourceLocal, "error.validation.invalidIpFormat"))) ||
                    (option.endsWith(LocalizationUtil.localizeString(
                                         resourceLocal, "error.validation.invalidNetmaskFormat"))) ||
                    (option.endsWith(LocalizationUtil.localizeString(
                                         resourceLocal, "error.validation.invalidEmailAddressFormat"))) ||
                    (option.endsWith(LocalizationUtil.localizeString(
                                         resourceLocal, "error.validation.invalidEmailAddressFormat"))) ||
                    (option.endsWith(LocalizationUtil.localizeString(
                                         resourceLocal, "error.validation.optionListValuesNotAllowed"))) ||
                    (option.endsWith(LocalizationUtil.localizeString(
                                         resourceLocal, "error.general.validatorNotFound"))) ||
                    (option.endsWith(LocalizationUtil.localizeString(
                                         resourceLocal, "error.validation.illegalResourceValue"))) ||
                    (option.endsWith(LocalizationUtil.localizeString(
                                         resourceLocal, "error.validation.illegalOptionValue"))) ||
                    (option.endsWith(LocalizationUtil.localizeString(
                                         resourceLocal, "error.validation.unknownOption"))) ||
                    (option.endsWith(LocalizationUtil.localizeString(
                                         resourceLocal, "error.validation.missingOptionValue"))) ||
                    (option.endsWith(LocalizationUtil.localizeString(
                                         resourceLocal, "error.validation.resourceValueNotAllowed"))) ||
                    (option.equals(LocalizationUtil.localizeString(
                                         resourceLocal, "error.validation.missingResourceValue")))
                    )) {
                    message = option + ".\n";
                    Trace.verbose(this, METHOD_NAME,
                        "setting message1: "+ message);
                } else {
                    // Any other error text is replaced by the generic option-parsing message.
                    message = LocalizationUtil.localizeString(resourceLocal,
                        "error.parsing.options_msg");
                    Trace.verbose(this, METHOD_NAME,
                        "setting message2: "+ message);
                }

                Trace.verbose(this, METHOD_NAME, "pre setting help");
                try {
                    help = getHelpForCommandAndResource(elocale, command,
                        resource);
                } catch (Exception e) {
                    // If no spec matches the command and resource, the message switches to the
                    // resource error, overriding either message chosen above.
                    message = LocalizationUtil.localizeString(resourceLocal,
                        "error.parsing.resources_msg");
                    help = getHelpForCommand(elocale, command);
                }

                Trace.verbose(this, METHOD_NAME,
                    "setting help: "+ help);
            } else {
                // No usable resource: report a resource error and list the resource types this
                // command accepts.
                message = LocalizationUtil.localizeString(resourceLocal,
                    "error.parsing.resources_msg");
                help = getHelpForCommand(elocale, command);
                Trace.verbose(this, METHOD_NAME,
                    "setting both: "+ message + "," + help);
            }
        }

        Trace.verbose(this, METHOD_NAME,
                "setting resMsg: "+ message + "," + help);

        // The message always comes before the help text in the result.
        resMsg.append(message).append(help);

        cr.setResult(resMsg.toString());
        cr.setErrorId("25");

        return (cr);
    }


    /**
     * Returns one line per known command, in the order the repository returns them; an empty list
     * gives an empty string.
     */
    private String getGeneralHelp(Locale elocale) {

        StringBuffer sb = new StringBuffer();
        List knownCommands = repository.getKnownCommands();
        for (int i = 0; i < knownCommands.size(); i++) {
            sb.append(knownCommands.get(i)).append("\n");
        }

        return (sb.toString());
    }


    /**
     * Returns the command name, then one tab-indented line per spec for that name holding its
     * resource type. A command with two specs therefore gives three lines.
     */
    private String getHelpForCommand(Locale elocale, String commandName) {

        final String METHOD_NAME = "getHelpForCommand";
        Trace.methodBegin(this, METHOD_NAME);

        StringBuffer sb = new StringBuffer();

        sb.append(commandName).append("\n");
        List knownSpecs = repository.getAllSpecsForCommandName(commandName);

        for (int i = 0; i < knownSpecs.size(); i++) {
            sb.append("\t");
            sb.append(((CommandSpec) knownSpecs.get(i)).getResourceSpec().getResourceType());
            sb.append("\n");
        }

        return (sb.toString());
    }


    /**
     * Builds a minimal parsed line holding only the command name and resource type, so the
     * repository matches on those two values alone. Exceptions propagate to the callers, which
     * fall back to getHelpForCommand.
     */
    private String getHelpForCommandAndResource(Locale elocale,
            String commandName,
            String resourceName) throws Exception {

        final String METHOD_NAME = "getHelpForCommandAndResource";
        Trace.methodBegin(this, METHOD_NAME);

        Trace.verbose(this, METHOD_NAME, "command: " + commandName);
        Trace.verbose(this, METHOD_NAME, "resource: " + resourceName);

        ParsedCommandLine pcl = new ParsedCommandLine();
        pcl.setCommandName(commandName);

        Resource res = new Resource();
        res.setType(resourceName);
        pcl.setResource(res);

        CommandSpec spec = null;

        spec = (CommandSpec) repository.getSpecForCommand(pcl);

        // Appends a newline so the usage text ends the same way as the other help forms.
        return (spec.usage(elocale, true) + "\n");
    }
    /**
     * Package-private; it is filled in by execute and executeHelp, and read by the helpers.
     */
    CommandSpecRepository repository;
}
