package com.sun.netstorage.array.mgmt.cfg.cli.server;

import java.util.ArrayList;
import java.util.List;

/**
 * The parsed command line object is the output from a successful parse
 * of a command.  The simple command-line string is broken up into recognizable
 * components (subcommand, options, resource), and this parsed object holds
 * onto that structure.  Values for each of these components are also held
 * onto, for easy retrieval at later stages.
 * 
 * When parsed commands are evaluated against the spec for that command,
 * and those specs fit together without violating any constraints specified
 * in the CommandSpecRepository, the command is considered Valid.  Valid
 * commands can legally be processed by the appropriate command processor.
 *
 */
public class ParsedCommandLine implements Specified {

    private String subcommand;
    private Resource resource;
    /**
     * The options list starts empty rather than null, but setOptions can replace it with null.
     */
    private List options = new ArrayList();

    /**
     * Retrieves the list of options held by this ParsedCommandLine object
     * @return the list of options from the parsed line item.
     */
    public List getOptions() {
        // This returns the live list, so changes made by a caller change this command line.
        return options;
    }
    

    /**
     * Retrieves the resource that is part of this ParsedCommandLine object
     * @return the resource defined in this ParsedCommandLine object
     */
    public Resource getResource() {
        return resource;
    }

    /**
     * getCommandName returns the subcommand name of this ParsedCommandLine object
     * @return the subcommand name defined in this ParsedCommandLine object
     */
    public String getCommandName() {
        return subcommand;
    }

    /**
     * An option can be added to this parsed command line. 
     * @param option the Option object that is to be added to this ParsedCommandLine
     */
    public void addOption(Option option) {
        options.add(option);
    }

    /**
     * Sets a resource for this parsed command object.
     * @param r the Resource for this command object
     */
    public void setResource(Resource r) {
        resource = r;
    }

    /**
     * Sets the command name for this parse object
     * @param command the command name for this parsed command object
     */
    public void setCommandName(String command) {
        subcommand = command;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("ParsedCommandLine\n");
        sb.append("\tcommand: ").append(getCommandName());
        sb.append("\n\t").append(getResource());
        // Each option is printed using its own toString, so a null entry throws
        // NullPointerException.
        if (!options.isEmpty()) {
            for (int i = 0; i < options.size(); i++) {
                Object o = options.get(i);
                sb.append("\n").append(o.toString());
            }
        }
        return sb.toString();
    }

    /**
     * Sets all of the options for this parsed command line object.  Note that
     * the options list must contain Option objects only, or a class cast exception
     * will be thrown at some point.
     * @param options the list of options that is desired
     */
    public void setOptions(List options) {
        // The list is stored as given, without a copy, so the caller and this object share it.
        this.options = options;
    }
    
    /**
     * Retrieves the specific option that has the short name shortName or
     * the long name longName.
     * 
     * @param shortName short name to lookup for option
     * 
     * @param longName long name to lookup for option
     * @return the option or null if not found
     */
    public Option getOptionByName(String shortName, String longName) {
        // The first match in list order wins. An option whose getName() returns null throws here;
        // a null shortName or longName simply never matches.
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                Option o = (Option) options.get(i);
                if (o.getName().equals(shortName) ||
                    o.getName().equals(longName)) {
                       return o;
                }
            }
        }
        return null;
    }
}
