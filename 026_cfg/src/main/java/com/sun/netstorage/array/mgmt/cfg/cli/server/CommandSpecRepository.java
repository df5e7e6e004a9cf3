package com.sun.netstorage.array.mgmt.cfg.cli.server;

import com.sun.netstorage.array.mgmt.cfg.cli.server.specification.CommandOptionSpec;
import com.sun.netstorage.array.mgmt.cfg.cli.server.specification.CommandSpec;
import com.sun.netstorage.array.mgmt.cfg.cli.server.specification.ResourceSpec;
import com.sun.netstorage.array.mgmt.cfg.util.XMLUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.w3c.dom.Element;

/**
 * The CommandSpecRepository singleton holds a collection of all of the supported
 * commands in the CLI.  All valid commands are defined in the Configuration file,
 * including the order of the options and other details necessary to guide the
 * value parsing, command validation and command processing.  The entries in the
 * CommandSpecRepository are built up from the configuration specification at
 * initialization time.
 *
 * Note that the CommandSpecRepository enforces only the details of the command,
 * not any of the business logic necessary to complete the command (this is 
 * guided by option lists, resource types and other governing factors in the
 * command definition).  As such, it is possible for a command to be legal and
 * correct in terms of syntax and go-to-destination components, but not hold
 * water under deeper logical evaluation.
 *
 */
public class CommandSpecRepository {

    //the location of the configuration settings within the Configuration Repository
    public final static String COMMAND_SPEC_CONFIGURATION = "/cli/command-specifications";
    
    // singleton instance of the CommandSpecRepository
    private static volatile CommandSpecRepository _instance = null;
    
    // case sensitive string comparison class used for the TreeMap construction
    private static StringComparator stringComparator = new StringComparator();

    /**
     * The two TreeMaps are used as sorted sets whose key equals its value, so getKnownCommands and
     * getKnownResourceTypes come back in sorted order with no duplicates.
     */
    private TreeMap _supportedResourceTypes;
    private TreeMap _supportedCommands;
    /**
     * _commandSpecMap is keyed by CmdRscPair, which is the combination of command name and
     * resource type.
     */
    private HashMap _commandSpecMap;

    /**
     * Access to CommandSpecRepository singleton (initializes the instance
     * the first time).
     * 
     * @return the CommandSpecRepository singleton
     * @throws Exception throws an exception if the initialization doesn't pass
     */
    public static CommandSpecRepository getInstance() throws Exception {

        // This is double-checked locking on a volatile field, so another thread only sees a
        // reference to an instance whose construction has finished. If the constructor throws,
        // _instance stays null and the next call tries again.
        if (_instance == null) {
            synchronized (CommandSpecRepository.class) {
                if (_instance == null) {
                    _instance = new CommandSpecRepository();
                }
            }
        }

        return _instance;
    }

    /**
     * Returns the Specification composite for the command, as defined
     * by the subcommand and the resource involved.
     * 
     * @param command the parsed command to a CommandSpec is sought
     * @return the CommandSpec that corresponds to the command named
     * @throws Exception when no specification can be uncovered
     */
    public Specification getSpecForCommand(ParsedCommandLine command) throws Exception {

        // A missing command name or resource is reported with the same "spec not found" error as
        // an unknown pair.
        if ((command == null) || (command.getCommandName() == null) || (command.getResource() == null))
        {
            throw new ConfigurationException(CLIConstants.Errors.COMMAND_SPEC_NOT_FOUND_ERROR);
        
        }
        // The lookup uses only the resource type; the resource value plays no part in choosing the
        // spec.
        CmdRscPair key = new CmdRscPair(command.getCommandName(),
                                        command.getResource().getType());

        CommandSpec spec = (CommandSpec) _commandSpecMap.get(key);
        if (spec == null) {
            throw new ConfigurationException(CLIConstants.Errors.COMMAND_SPEC_NOT_FOUND_ERROR);
        }

        return spec;
    }

    /**
     * Returns all of the CommandSpecs for the given subcommand, 
     * across all resources that are supported for that subcommand.
     * 
     * @param commandName the name of the "subcommand" of interest
     * @return all CommandSpecs for the given command, or an emptylist
     *         if there are no matches
     */
	public List getAllSpecsForCommandName(String commandName) {
		List allSpecs = new ArrayList();

		// Every known resource type is probed for this command, so the cost grows with the number
		// of resource types. The results come out in the sorted order of the resource types.
		Iterator resourceIter = _supportedResourceTypes.keySet().iterator();
		while (resourceIter.hasNext()) {
			String resource = (String) resourceIter.next();
			Object spec = _commandSpecMap.get(new CmdRscPair(commandName, resource));
			if(spec!= null) {
			    allSpecs.add(spec);
			}
		}
		return allSpecs;
		
	}

    /**
     * Convenience method that quickly verifies if a resource type is supported by the CLI 
     * 
     * @param resourceType the resource that is checked
     * @return true if the resourceType matches a known type, false otherwise
     */
    public boolean isResourceTypeSupported(String resourceType) {
        // The lookup is case-sensitive, so "Volume" and "volume" count as different types. A null
        // argument throws NullPointerException from the TreeMap comparator.
        return _supportedResourceTypes.containsKey(resourceType);
    }

    /**
     * Convenience method that quickly verifies that the given
     * command string corresponds to a known subcommand of the CLI
     * 
     * @param commandName the subcommand being checked
     * @return true if the command is known, false otherwise
     */
    public boolean isCommandSupported(String commandName) {
        // The same case-sensitive rule and null behaviour as isResourceTypeSupported apply here.
        return _supportedCommands.containsKey(commandName);
    }

    /**
     * Returns a list of all of the commands supported by the CLI
     * @return a list of all of the commands supported by the CLI. The
     *         list does not contain duplicate elements
     */
    public List getKnownCommands() {
        // The returned list is a copy, so changing it does not alter the repository.
        return new ArrayList(_supportedCommands.keySet());
    }

    /**
     * Returns a list of all of the resource types supported by the CLI
     * @return a list of all of the resource types supported by the CLI.  The
     *         list does not contain duplicate elements
     */
    public List getKnownResourceTypes() {
        return new ArrayList(_supportedResourceTypes.keySet());
    }

    /* --------------------------------------------------- //
     *   Internal methods
     * --------------------------------------------------- //
     */
    
    /**
     * private constructor
     */
    private CommandSpecRepository() throws Exception {

        // The maps are created before initialize() because initialize() fills them in.
        _supportedResourceTypes = new TreeMap(stringComparator);
        _supportedCommands = new TreeMap(stringComparator);
        _commandSpecMap = new HashMap();

        initialize();
    }

    /**
     * Initializes the CommandSpecRepository singleton from the 
     * specification defined in the configuration
     * @throws Exception if any part of the initialization fails
     */
    private void initialize() throws Exception {

        Element root = Configuration.getInstance().getSubconfiguration(COMMAND_SPEC_CONFIGURATION);

        List commandSpecElementList = XMLUtils.listNamedChildElements(root, "command-spec");
        // A null list means the configuration has no command-spec section; the
        // ConfigurationException stops the singleton from being created.
        if (commandSpecElementList == null) {
            throw new ConfigurationException();
        }
        Iterator iter = commandSpecElementList.iterator();
        while (iter.hasNext()) {

            CommandSpec spec = null;

            Element specElement = (Element) iter.next();

            spec = buildCommandSpec(specElement);    
            //after creating the spec, cache it.
            _supportedCommands.put(spec.getCommandName(), spec.getCommandName());
            _supportedResourceTypes.put(spec.getResourceSpec().getResourceType(), 
                                        spec.getResourceSpec().getResourceType());
            CmdRscPair key = new CmdRscPair(spec.getCommandName(),
                                            spec.getResourceSpec().getResourceType());
            _commandSpecMap.put(key, spec);
        }
    }

    /**
     * Build up the CommandSpec for the command element
     * 
     * @param commandSpecElement the XML element that holds the command specification
     * @return the compiled CommandSpec
     * @throws Exception if any portion of the command specification fails
     */
    private CommandSpec buildCommandSpec(Element commandSpecElement) throws Exception {
        CommandSpec spec = new CommandSpec();

        spec.setCommandName(XMLUtils.getElementValue(commandSpecElement, "command-name"));
        spec.setCommandProcessor(XMLUtils.getElementValue(commandSpecElement, "processor"));
        String preprocessor = XMLUtils.getElementValue(commandSpecElement, "pre-processor");
        // A preprocessor that is empty or only whitespace is treated as absent, and the spec's
        // preprocessor is left unset.
        if ((preprocessor != null) && (preprocessor.trim().length() > 0)) {
            spec.setCommandPreprocessor(preprocessor.trim());
        }

        // iteratively process the full list of supported options
        List optionElementList = XMLUtils.listNamedChildElements(commandSpecElement, "optionList/option");
        if (optionElementList == null) {
            throw new ConfigurationException();
        }
        Iterator iter = optionElementList.iterator();
        while (iter.hasNext()) {

            Element optionElement = (Element) iter.next();
            spec.addOptionSpec(buildOptionSpec(optionElement));
        }

        // handle the resource element
        Element resourceSpec = XMLUtils.findElement(commandSpecElement, "resource");
        // If the "resource" element is missing, the null is handed to buildResourceSpec.
        spec.setResourceSpec(buildResourceSpec(resourceSpec));

        return spec;

    }

    private CommandOptionSpec buildOptionSpec(Element option) throws Exception {

        CommandOptionSpec spec = new CommandOptionSpec();

        // slurp in the text based parameters
        spec.setShortName(XMLUtils.getElementValue(option, "/short"));
        spec.setLongName(XMLUtils.getElementValue(option, "/long"));
        spec.setValueType(XMLUtils.getElementValue(option, "/type"));
        // Boolean.valueOf is true only for "true" ignoring case, so a missing or misspelled flag
        // counts as false.
        spec.setListAllowed((Boolean.valueOf(XMLUtils.getElementValue(option, "/value-list-allowed"))).booleanValue());
        // Options are required unless they are marked optional; a missing "optional" element
        // therefore makes the option required.
        spec.setRequired(!(Boolean.valueOf(XMLUtils.getElementValue(option, "/optional"))).booleanValue());
        spec.setNeedsToHaveValue(XMLUtils.getElementValue(option, "/has-value"));
        spec.setDisplayName(XMLUtils.getElementValue(option, "/display-name"));

        // now parse out any allowed values for this option
        List allowedValues = XMLUtils.listNamedChildElements(option, "/valueList/value");
        if (allowedValues != null) {
            for (int i = 0; i < allowedValues.size(); i++) {

                spec.addAllowedValue(XMLUtils.getElementValue((Element) allowedValues.get(i)));
            }
        }
        return spec;
    }

    /**
     * Builds up the ResourceSpec component of the command spec
     */
    private ResourceSpec buildResourceSpec(Element resourceBlock) throws Exception {
        ResourceSpec spec = new ResourceSpec();

        // slurp in the text based parameters
        spec.setResourceType(XMLUtils.getElementValue(resourceBlock, "/type"));
        spec.setValueType(XMLUtils.getElementValue(resourceBlock, "/value-type"));
        spec.setNeedsToHaveValue(XMLUtils.getElementValue(resourceBlock, "/has-value"));

        // if it's "never", then we will hit some exceptions
        if (!spec.getNeedsToHaveValue().equals("never")) {
            spec.setListValueAllowed((Boolean.valueOf(XMLUtils.getElementValue(resourceBlock, "/value-list-allowed"))).booleanValue());
            spec.setDisplayName(XMLUtils.getElementValue(resourceBlock, "/display-name"));

            // now parse out any allowed values for this option
            List allowedValues = XMLUtils.listNamedChildElements(resourceBlock, "/valueList/value");
            if (allowedValues != null) {
                for (int i = 0; i < allowedValues.size(); i++) {

                    spec.addAllowedValue(XMLUtils.getElementValue((Element) allowedValues.get(i)));
                }
            }
        }
        return spec;
    }

    /**
     * Return the internal _commandSpecMap
     * 
     * @return the _commandSpecMap for the CommandSpecRepository
     */
    public HashMap getCommandSpecMap() {
        // This exposes the live internal map, so changes made by a caller alter lookups for every
        // user of the singleton.
        return _commandSpecMap;
    }

    /**
     * returns all of the Command Specifications from the CommandSpecRepository
     * 
     * @return all of the CommandSpecs from the CommandSpecRepository
     */
    public List getAllSpecs() {
        List allSpecs = new ArrayList();
        Iterator keys = _commandSpecMap.keySet().iterator();
        while (keys.hasNext()) {
            allSpecs.add(_commandSpecMap.get(keys.next()));
        }
        return allSpecs;
    }

    /**
     * This is plain String.compareTo, a case-sensitive lexicographic order; comparing a null key
     * throws NullPointerException.
     */
    private static class StringComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            String s1 = (String) o1;
            String s2 = (String) o2;
            return s1.compareTo(s2);
        }
    }

    /**
     * CmdRscPair is the composite key for _commandSpecMap; equals and hashCode both treat two
     * nulls in the same field as equal.
     */
    private static class CmdRscPair {
        private String commandName;
        private String resourceType;

        public CmdRscPair(String cmd, String rsc) {
            commandName = cmd;
            resourceType = rsc;
        }
        public String getCommandName() {
            return commandName;
        }
        public String getResourceType() {
            return resourceType;
        }
        public boolean equals(Object other) {
            if ((other == null) || !(other instanceof CmdRscPair)) {
                return false;
            } else {
                CmdRscPair that = (CmdRscPair) other;
                boolean equals = true;

                if (this.commandName != null) {
                    if (!this.commandName.equals(that.commandName)) {
                        equals = false;
                    }
                } else {
                    if (that.commandName != null) {
                        return false;
                    }
                }

                if (this.resourceType != null) {
                    if (!this.resourceType.equals(that.resourceType)) {
                        equals = false;
                    }
                } else {
                    if (that.resourceType != null) {
                        return false;
                    }
                }

                return equals;
            }
        }

        /**
         * The two hash codes are added, so the pair (a, b) hashes the same as (b, a); equals still
         * tells them apart.
         */
        public int hashCode() {
            int hashCode = 0;
            if (commandName != null) {
                hashCode += commandName.hashCode();
            }
            if (resourceType != null) {
                hashCode += resourceType.hashCode();
            }
            return hashCode;
        }
    }
}
