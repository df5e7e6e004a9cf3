package com.sun.netstorage.array.mgmt.cfg.cli.server.specification;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ConfigurationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Specification;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Specified;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * CommandSpec defines the rules of how options and resources must be
 * mixed in the CLI.
 *
 */
public class CommandSpec implements Specification {

    /**
     * The command name as found on the command line
     * Note that command names can be multiple words.
     */
    private String commandName;

    /**
     * An enumeration of all the options supported for this
     * command
     */
    private List optionListSpecs = new ArrayList();

    /**
     * The resource spec needed for this command
     */
    private ResourceSpec resourceSpec;

    /**
     * Reference to type defining the command processor
     */
    private String commandProcessor;
    
    /**
     * Reference to type defining the command preprocessor.
     */
    private String commandPreprocessor;

    /**
     * Builds a new CommandSpec.
     */
    public CommandSpec() {
    // this method intentionally left blank
    } // CommandSpec

    /**
     * Ensures that the given Specified conforms to the rules encoded in this
     * Specification.
     *
     * @param specified the command line command to be validated.
     * @throws ValidationException if specified does not conform.
     * @throws ConfigurationException if this Specification has not been
     * properly configured to perform validation.
     */
    public void satisfiedBy(Specified specified) throws ValidationException, ConfigurationException {
        // command is dereferenced here, so the null check below comes too late to catch a null
        // argument. A null argument throws a NullPointerException instead.
        ParsedCommandLine command = (ParsedCommandLine) specified;
        List optionsToValidate = command.getOptions();

        if (command == null) {
            throw new ValidationException("error.validation.nullCommand");
        } else {
            String processorClassPath = commandProcessor;
            String preprocessorClassPath = commandPreprocessor;
            // A command that defines no option lists rejects every option given. The error names
            // all of them, comma-separated.
            if (optionListSpecs == null || optionListSpecs.isEmpty()) {
                if (null != optionsToValidate && !optionsToValidate.isEmpty()) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(((Option) optionsToValidate.get(0)).getName());
                    for (int k = 1, n = optionsToValidate.size(); k < n; ++k) {
                        sb.append(", ").append(((Option) optionsToValidate.get(k)).getName());
                    }
                    throw new ValidationException(sb.toString(), "error.validation.unknownOption");
                }
            } else {
                // Option validation
                if (optionsToValidate == null) {
                    // When option lists are defined, a null options list is rejected outright. An
                    // empty list is still passed on to each option list.
                    throw new ValidationException("error.validation.requiredOptionMissing");
                }
                String validListName = null;
                // Option lists are tried in order, and the first one that validates wins. That
                // list's processor and preprocessor override the command-level ones, so the order
                // in which option lists are added matters.
                for (int i = 0, n = optionListSpecs.size(); i < n; ++i) {
                    OptionListSpec ol = (OptionListSpec) optionListSpecs.get(i);
                    try {
                        validListName = ol.validateOptions(optionsToValidate);
                    } catch (ValidationException ve) {
                        // A specific error is reported only when there is exactly one option list.
                        // With several lists, each failure is swallowed and the caller sees only
                        // the generic invalidOptions error.
                        if (optionListSpecs.size() == 1) {
                            throw ve;
                        }
                        // else -- ignore and continue trying other option lists
                    }
                    if (null != validListName) {
                        // A matching list's null processor or preprocessor still replaces the
                        // command default. There is no fallback to the command-level value.
                        preprocessorClassPath = ol.getPreprocessorClassPath();
                        processorClassPath = ol.getProcessorClassPath();
                        break;
                    }
                }
                if (null == validListName) {
                    throw new ValidationException("error.validation.invalidOptions");
                }
                // The option list name is recorded only when option lists are defined. Commands
                // without option lists leave it unset.
                command.setOptionListName(validListName);
            }
            // Resource validation
            if (resourceSpec != null) {
                // A null resource from the command is passed to the resource spec, which rejects
                // it. So once a resourceSpec is set, the resource is mandatory.
                resourceSpec.satisfiedBy(command.getResource());
            }
            // The class paths are set only after both option and resource validation succeed.
            command.setPreprocessorClassPath(preprocessorClassPath);
            command.setProcessorClassPath(processorClassPath);
        }

    } // satisfiedBy

    /**
     * Returns usage help for this command.
     * @return String The usage help.
     */
    public String usage(Locale locale, boolean showOptions) {

        StringWriter writer = new StringWriter();

        // With no option lists, the command falls back to the single-line form.
        if (optionListSpecs.isEmpty()) {
            showOptions = false; // this avoids unnecessary loop
        }

        if (showOptions) {
            int n = optionListSpecs.size();
            for (int i = 0; i < n; ++i) {
                writer.write(commandName);
                writer.write(" ");
                OptionListSpec ol = (OptionListSpec) optionListSpecs.get(i);
                // The option list writes straight into the writer's buffer, so its text lands in
                // order between the command name and the resource.
                ol.usage(locale, writer.getBuffer());

                if (resourceSpec != null) {
                    writer.write(" ");
                    writer.write(getResourceSpec().usage(locale));
                }
                // Each option list produces its own usage line, which repeats the command name and
                // resource.
                writer.write(System.getProperty("line.separator"));
            }
        } else {
            writer.write(commandName);
            writer.write(" ");
            if (resourceSpec != null) {
                // This space is added after the one following the command name, so this form
                // contains a double space.
                writer.write(" ");
                writer.write(getResourceSpec().usage(locale));
            }
        }
        return writer.toString();
    }

    /**
     * Returns the command's name
     * @return String The name of the command.
     */
    public String getCommandName() {
        return commandName;
    } // getCommandName

    /**
     * Returns the command's resource spec
     * @return ResourceSpec The resource spec for the command.
     */
    public ResourceSpec getResourceSpec() {
        return resourceSpec;
    } // getResourceSpec

    /**
     * Sets the command name
     * @param commandName - the command name found on the command line.
     */
    public void setCommandName(String commandName) {
        this.commandName = commandName;
    } // setCommandName

    /**
     * Sets the command's resource spec
     * @param resourceSpec - the resource spec
     */
    public void setResourceSpec(ResourceSpec resourceSpec) {
        this.resourceSpec = resourceSpec;
    } // setResourceSpec

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\nCommandSpec");
        sb.append("\n\tCommand name = " + commandName);
        sb.append("\n\tResource" + resourceSpec);

        return sb.toString();
    }

    /**
     * Returns command processor path.
     * @return String The class path of the command's processor.
     */
    public String getCommandProcessor() {
        return commandProcessor;
    }

    /**
     * Sets the command processor path.
     * @param commandProcessor - the class path of the command's processor.
     */
    public void setCommandProcessor(String commandProcessor) {
        this.commandProcessor = commandProcessor;
    }

    /**
     * Returns whether this command defines a preprocessor class.
     * @return boolean - true if this command defines a preprocessor class.
     */
    public boolean hasPreprocessor() {
        return commandPreprocessor != null;
    }

    /**
     * Returns command preprocessor type.
     * @return String The command's preprocessor type.
     */
    public String getCommandPreprocessor() {
        return commandPreprocessor;
    }

    /**
     * Sets the command preprocessor class path.
     * @param commandPreprocessor - The full class path of the command's
     * preprocessor.
     */
    public void setCommandPreprocessor(String commandPreprocessor) {
        this.commandPreprocessor = commandPreprocessor;
    }

    /**
     * Add OptionListSpec to this command
     * @param aOptionList a OptionListSpec
     */
    public void addOptionListSpec(OptionListSpec aOptionList) {
        optionListSpecs.add(aOptionList);
    }
}
