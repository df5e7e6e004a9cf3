package com.sun.netstorage.array.mgmt.cfg.cli.server.specification;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ConfigurationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class OptionListSpec {

    /**
     * Name of this OptionList
     */
    private String listName;

    /**
     * Path for Processor class
     */
    private String processorClassPath;

    /**
     * Path for Preprocessor class
     */
    private String preprocessorClassPath;

    /**
     * An enumeration of all the options supported for this command
     */
    private List optionSpecs = new ArrayList();

    /**
     * Map options by long name for look-up.
     */
    private HashMap specMapByLongName = new HashMap();

    /**
     * Map options by short name for look-up.
     */
    private HashMap specMapByShortName = new HashMap();

    /**
     * Specs for required options.
     */
    private List specsForRequiredOptions = new ArrayList();

    /**
     * Specs for optional options.
     */
    private List specsForOptionalOptions = new ArrayList();

    /**
     * Builds a new OptionList object.
     **/
    public OptionListSpec(String listName) throws Exception {
        this.listName = listName;
    }

    /**
     * Adds a new option spec.
     * @param spec - the new spec.
     */
    public void addOptionSpec(CommandOptionSpec spec) {
        // A null spec is silently ignored.
        if (null != spec) {
            optionSpecs.add(spec);
            // A later spec with the same long or short name replaces the earlier one in the lookup
            // maps, but both remain in optionSpecs and in the required/optional lists.
            specMapByLongName.put(spec.getLongName(), spec);
            specMapByShortName.put(spec.getShortName(), spec);
            // Required-ness is read once, when the spec is added. Calling setRequired afterwards
            // does not move the spec between the lists.
            if (spec.isRequired()) {
                specsForRequiredOptions.add(spec);
            } else {
                specsForOptionalOptions.add(spec);
            }
        }
    }

    /**
     * Validates a list of options against this option list.
     * @param options a list of options defined for this command.
     * @return The list name, which could be null.
     */
    public String validateOptions(List options) throws ValidationException, ConfigurationException {
        String result = null;

        // check the options to make sure that we have a spec for each option.
        if (!options.isEmpty() && specMapByLongName.isEmpty()) {
            throw new ValidationException(mergeOptionList(options), "error.validation.unknownOption");
        }
        CommandOptionSpec spec;
        // This copy is consumed per call, so each validation starts with the full set of required
        // specs.
        List remainingRequiredOptionSpecs = new ArrayList(specsForRequiredOptions);
        for (int i = 0; i < options.size(); ++i) {
            Option o = (Option) options.get(i);
            String name = o.getName();
            // The long name is tried first, then the short name. A name used as a long name on one
            // spec and a short name on another resolves to the long-name spec.
            spec = (CommandOptionSpec) specMapByLongName.get(name);
            if (spec == null) {
                spec = (CommandOptionSpec) specMapByShortName.get(name);
            }
            if (spec == null) {
                throw new ValidationException(name, "error.validation.unknownOption");
            } else {
                // The first failing option aborts validation. Repeating an option validates each
                // occurrence separately.
                spec.satisfiedBy(o);
                remainingRequiredOptionSpecs.remove(spec);
            }
        }
        // Missing required options are reported by short name, comma-separated, for example "-a,
        // -b".
        if (remainingRequiredOptionSpecs.size() > 0) {
            throw new ValidationException(buildMissingOptionsString(remainingRequiredOptionSpecs),
                    "error.validation.requiredOptionMissing");
        } else {
            result = listName;
        }

        // A normal return is always listName, which is null only if the list was constructed with
        // a null name. CommandSpec treats null as no match.
        return result;
    }

    /**
     * Returns a string representing the names in a list of options combined so
     * that the user can see, in the error message, which options she included.
     *
     * @param options A List of options to merge into a single String
     * @return A String listing all the options in the parameter. It is of the
     * format: list.get(0).getName() + ", " + list.get(1).getName() + ...
     */
    private String mergeOptionList(List options) {

        StringBuffer sb = new StringBuffer();

        // The caller guarantees that options is non-empty. An empty list would throw here.
        sb.append(((Option) options.get(0)).getName());

        for (int i = 1; i < options.size(); i++) {
            sb.append(", ").append(((Option) options.get(i)).getName());
        }

        return sb.toString();

    }

    private String buildMissingOptionsString(List missing) {

        if (missing == null || missing.isEmpty()) {
            return ("");
        } else {
            StringBuffer sb = new StringBuffer();

            //put in the first one
            if (missing.size() >= 1) {
                sb.append(((CommandOptionSpec) missing.get(0)).getShortName());
            }

            //pick up any others
            for (int i = 1; i < missing.size(); i++) {
                CommandOptionSpec spec = (CommandOptionSpec) missing.get(i);
                sb.append(", ").append(spec.getShortName());
            }
            return sb.toString();
        }

    }

    /**
     * Populates options in StringBuffer for usage help.
     * @param locale The locale for the user the help message is being built for.
     * @param sb The buffer the usage text is appended to.
     */
    public void usage(Locale locale, StringBuffer sb) {
        if (!optionSpecs.isEmpty()) {
            // A leading space separates the option usages from the command name. Each option usage
            // ends with its own space.
            sb.append(" ");
            for (int i = 0; i < optionSpecs.size(); ++i) {
                sb.append(((CommandOptionSpec)optionSpecs.get(i)).usage(locale));
            }
        }
    }

    /**
     * Returns the processor class path.
     */
    public String getProcessorClassPath() {
        return processorClassPath;
    }

    /**
     * Sets the processor class path.
     */
    public void setProcessorClassPath(String aClassPath) {
        this.processorClassPath = aClassPath;
    }

    /**
     * Returns the preprocessor class path.
     */
    public String getPreprocessorClassPath() {
        return preprocessorClassPath;
    }

    /**
     * Sets the preprocessor class path.
     */
    public void setPreprocessorClassPath(String aClassPath) {
        this.preprocessorClassPath = aClassPath;
    }
}
