package com.sun.netstorage.array.mgmt.cfg.cli.server;

import java.util.ArrayList;
import java.util.List;

/**
 *  Represents the information obtained from a command line. This information is
 *  parsed from the raw command string that was entered when the executable was
 *  run. So, for example, "setup alarm –d 234523" would map to the Resource
 *  "alarm", which contains an option whose name is "d" and value is "234523".
 */
public class ParsedCommandLine implements Specified {

    private String subcommand;
    private String optionListName;
    private String processorClassPath;
    private String preprocessorClassPath;

    /**
     * Starts as an empty list, but setOptions can replace it with null; getOptionByName checks for
     * null, while toString would fail on it.
     */
    private List options = new ArrayList();

    private Resource resource;

    /**
     *  Returns the <code>options</code> list.
     *
     *  @return  Returns the options.
     */
    public List getOptions() {
        return options;
    }
    /**
     *  Returns the resource attribute of this command line.
     *
     *  @return The resource value.
     */
    public Resource getResource() {
        return resource;
    }
    /**
     *  Returns the subcommand associated with this command line.
     *
     *  @return  The commandName value.
     */
    public String getCommandName() {
        return subcommand;
    }
    /**
     *  Adds the option to this command line.
     *
     *  @param  option   The option.
     */
    public void addOption(Option option) {
        options.add(option);
    }
    /**
     *  Sets the resource attribute of the command line.
     *
     *  @param  resource The new resource value.
     */
    public void setResource(Resource resource) {
        this.resource = resource;
    }
    /**
     *  Sets the subcommand attribute of the command line.
     *
     *  @param  subcommand The new commandName value.
     */
    public void setCommandName(String subcommand) {
        this.subcommand = subcommand;
    }
    /**
     *  Returns a string representation of this command-line, useful while
     *  debugging.
     *
     *  @return The string value.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("ParsedCommandLine\n");
        sb.append("\tcommand: ").append(getCommandName());
        // The resource is printed through its own toString; a null resource prints as "null".
        sb.append("\n\t").append(getResource());

        if (!options.isEmpty()) {
            for (int i = 0; i < options.size(); i++) {
                sb.append("\n").append(options.get(i).toString());
            }
        }

        return sb.toString();
    }

    /**
     *  Sets the <code>options</code> list.
     *
     *  @param  options   The options to set.
     */
    public void setOptions(List options) {
        this.options = options;
    }

    /**
     *  Returns the single option that matches the specified name.
     *
     *  @param  short1    The short option name.
     *  @param  long1     The long option name.
     *  @return           The option or null if there is no such
     *                    option with the given name.
     */
    public Option getOptionByName(String short1, String long1) {
        // The first match in list order is returned, so when two options share a name only the
        // first one is found.
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                Option current = (Option)options.get(i);
                // Both the short and the long name are compared to the option's single name. A
                // null option name would throw here.
                if (current.getName().equals(short1) || current.getName().equals(long1)) {
                    return current;
                }
            }
        }
        return null;
    }
    /**
     *  @return Returns the optionListName.
     */
    public String getOptionListName() {
        return optionListName;
    }
    /**
     *  @param  optionListName The optionListName to set.
     */
    public void setOptionListName(String optionListName) {
        this.optionListName = optionListName;
    }

    /**
     *  Gets the processorClassPath attribute of the ParsedCommandLine object.
     *
     *  @return                  The processorClassPath value.
     */
    public String getProcessorClassPath() {
        return processorClassPath;
    }
    /**
     *  Sets the processorClassPath attribute of the ParsedCommandLine object.
     *
     *  @param  aClassPath       The new processorClassPath value.
     */
    public void setProcessorClassPath(String aClassPath) {
        processorClassPath = aClassPath;
    }

    /**
     *  Gets the preprocessorClassPath attribute of the ParsedCommandLine
     *  object.
     *
     *  @return                  The preprocessorClassPath value.
     */
    public String getPreprocessorClassPath() {
        return preprocessorClassPath;
    }
    /**
     *  Sets the preprocessorClassPath attribute of the ParsedCommandLine
     *  object.
     *
     *  @param  aClassPath       The new preprocessorClassPath value.
     */
    public void setPreprocessorClassPath(String aClassPath) {
        preprocessorClassPath = aClassPath;
    }
    /**
     *  Gets the hasPreprocessorClassPath attribute of the ParsedCommandLine
     *  object.
     *
     *  @return  True, if the preprocessorClassPath is exsiting for
     *            the Objects.
     */
    public boolean hasPreprocessorClassPath() {
        // Only null counts as absent; an empty string still counts as having a preprocessor.
        return (preprocessorClassPath != null);
    }

}
