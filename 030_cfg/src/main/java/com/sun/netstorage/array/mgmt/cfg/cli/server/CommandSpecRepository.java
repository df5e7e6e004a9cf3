package com.sun.netstorage.array.mgmt.cfg.cli.server;

import com.sun.netstorage.array.mgmt.cfg.cli.server.specification.CommandOptionSpec;
import com.sun.netstorage.array.mgmt.cfg.cli.server.specification.CommandSpec;
import com.sun.netstorage.array.mgmt.cfg.cli.server.specification.OptionListSpec;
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
 * Used by other CLI classes to get a hold of a <code>CommandSpec</code>
 * object, which contains all the information for a single type of
 * command that can be executed in the CLI.  It is representative of
 * the XML found in the CLI configuration file, but in a more object-oriented
 * format.
 *
 */
public class CommandSpecRepository
{
    ////////////////////////////////////////////////////////////////////////
    //                             CONSTANTS                              //
    ////////////////////////////////////////////////////////////////////////

    public static final String COMMAND_SPEC_CONFIGURATION =
        "/cli/command-specifications";

    ////////////////////////////////////////////////////////////////////////
    //                            MEMBER VARS                             //
    ////////////////////////////////////////////////////////////////////////
    private static volatile CommandSpecRepository _instance = null;

    // stores the comparator so we don't keep creating this one.
    private static StringComparator stringComparator = new StringComparator();

    /**
     * Both maps use TreeMap, so key sets come out in sorted string order. The string comparator
     * throws on null keys, so every spec must have a command name and resource type.
     */
    private java.util.TreeMap _supportedResourceTypes =
            new TreeMap(stringComparator);

    private java.util.TreeMap _supportedCommands =
            new TreeMap(stringComparator);

    // this HashMap will hold CommandSpec objects, keyed by a CommandName+ResourceType
    // pair, allowing efficient fetching of a CommandSpec at runtime from a Factory
    // method.
    private HashMap _commandSpecMap;

    ////////////////////////////////////////////////////////////////////////
    //                             ACCESSORS                              //
    ////////////////////////////////////////////////////////////////////////

    /**
     * Returns a singleton instance of CommandSpecRepository.
     *
     * @return CommandSpecRepository
     */
    public static CommandSpecRepository getInstance()
        throws Exception
    {
        // Lazy singleton with the same double-checked pattern as CommandParserFactory, locking on
        // the cached Class object.
        if (_instance == null)
        {
             Class c;
            if( commandSpecRepositoryClass == null) {
                commandSpecRepositoryClass = 
                    classForName("com.sun.netstorage.array.mgmt.cfg.cli.server.CommandSpecRepository");
                c = commandSpecRepositoryClass;
            }

            else {
                c = commandSpecRepositoryClass;
            }
            synchronized (c)
            {
                if (_instance == null)
                {
                    _instance = new CommandSpecRepository();
                }
            }
        }
        return (_instance);
    }


    /**
     *
     * Given a <code>ParsedCommandLine</code> object, returns the appropriate
     * <code>CommandSpec</code> object, describing the correct way to validate
     * the specified command and the correct Class that will execute the command.
     *
     * @return A CommandSpec object representing the command.
     *
     * @throws Exception
     */
    public Specification getSpecForCommand(ParsedCommandLine command)
        throws Exception
    {
        // A missing command name or resource is reported as "spec not found", the same as an
        // unknown pairing.
        if (command == null ||
            command.getCommandName() == null ||
            command.getResource() == null)
        {
            throw new ConfigurationException(CLIConstants.Errors.COMMAND_SPEC_NOT_FOUND_ERROR);
        }

        // Specs are looked up by command name and resource type together, so one command name can
        // map to different specs for different resource types.
        CmdRscPair key = new CmdRscPair(command.getCommandName(), command.getResource().getType());

        CommandSpec spec = (CommandSpec) _commandSpecMap.get(key);

        if (spec == null)
        {
            throw new ConfigurationException(CLIConstants.Errors.COMMAND_SPEC_NOT_FOUND_ERROR);
        }

        return (spec);
    }

    /**
     * Given a commandName, returns all of the <code>CommandSpec</code> objects
     * associated with any type of Resource.  This method is useful for the Ui
     * when generating a help display.
     *
     * @param commandName The command whose specifications we're looking for.
     *
     * @return A List of CommandSpec objects.  May be empty if there are none.
     */
    public List getAllSpecsForCommandName(String commandName)
    {
        List allSpecs = new ArrayList();

        // Checks each known resource type against the command, so the result follows the sorted
        // resource-type order, e.g. a command valid for "pool" and "volume" gives the pool spec
        // first.
        Iterator resourceIter = _supportedResourceTypes.keySet().iterator();

        while(resourceIter.hasNext())
        {
            String resourceType = (String) resourceIter.next();
            Object spec = _commandSpecMap.get(new CmdRscPair(commandName, resourceType));

            if (spec != null)
            {
                allSpecs.add(spec);
            }
        }

        return (allSpecs);
    }

    public boolean isResourceTypeSupported(String type)
    {
        return (_supportedResourceTypes.containsKey(type));
    }

    public boolean isCommandSupported(String name)
    {
        return (_supportedCommands.containsKey(name));
    }

    /**
     * Returns a List of String objects representing
     * commands that this repository knows about.
     *
     * @return A list of String objects, possibly empty.
     *
     */
    public List getKnownCommands()
    {
        // Returns a copy, so callers can change the list without affecting the repository.
        return (new ArrayList(_supportedCommands.keySet()));
    }

    /**
     * Returns a List of String objects representing
     * resource types that this repository knows about.
     *
     * @return A list of String objects, possibly empty.
     *
     */
    public List getKnownResourceTypes()
    {
        return (new ArrayList(_supportedResourceTypes.keySet()));
    }

    ////////////////////////////////////////////////////////////////////////
    //                          INSTANCE METHODS                          //
    ////////////////////////////////////////////////////////////////////////


    /**
     * Constructor
     */
    private CommandSpecRepository() throws Exception
    {
        // create the CommandSpec lookup map.
        _commandSpecMap = new HashMap();
        // The map must exist before initialize fills it.
        initialize();
    }

    /**
     * Looks through the configuration file, building a CommandSpec
     * object for each command which is enabled for this CLI.
     */
    private void initialize() throws Exception
    {
        Configuration config = Configuration.getInstance();
        Element root = config.getSubconfiguration(COMMAND_SPEC_CONFIGURATION);

        List commandSpecElementList =
                XMLUtils.listNamedChildElements(root, "command-spec");

        // An empty list is accepted, giving an empty repository, but a null list, meaning the
        // section is missing, is a configuration error.
        if (commandSpecElementList != null)
        {
            Iterator iter = commandSpecElementList.iterator();
            while (iter.hasNext())
            {
                Element specElement = (Element) iter.next();

                CommandSpec spec = buildCommandSpec(specElement);
                // The maps are used as sets here, with each name stored as both key and value.
                _supportedCommands.put(spec.getCommandName(), spec.getCommandName());
                _supportedResourceTypes.put(spec.getResourceSpec().getResourceType(),
                                            spec.getResourceSpec().getResourceType());
                CmdRscPair key = new
                        CmdRscPair(spec.getCommandName(),
                                   spec.getResourceSpec().getResourceType());
                // If two specs share a command and resource type, the later one in the file
                // silently replaces the earlier one.
                _commandSpecMap.put(key, spec);
            }
        }
        else
        {
            throw new ConfigurationException();
        }
    }

    /**
     * Builds the CommandSpec object representing the
     * commands specification, using the XML Element passed in.
     * Returns the CommandSpec object.
     */
    private CommandSpec buildCommandSpec(Element commandSpecElement)
        throws Exception
    {
        CommandSpec cmdSpec = new CommandSpec();

        cmdSpec.setCommandName(
                XMLUtils.getElementValue(commandSpecElement, "command-name"));

        cmdSpec.setCommandProcessor(
                XMLUtils.getElementValue(commandSpecElement, "processor"));

        String preprocessorClassPath = 
            XMLUtils.getElementValue(commandSpecElement, "pre-processor");

        // A blank or whitespace-only pre-processor element counts as absent, and a present one is
        // stored trimmed.
        if(preprocessorClassPath != null && 
           preprocessorClassPath.trim().length() > 0) 
        { 
            cmdSpec.setCommandPreprocessor(preprocessorClassPath.trim());
        }
        

        //Get a list of OptionListSpec
        List optionListList = XMLUtils.listNamedChildElements(commandSpecElement, "optionList");

        if(null != optionListList) {

            // The counter advances only for unnamed lists, so the names go OptionList1,
            // OptionList2, and so on, in the order the unnamed lists appear.
            int optionListCount = 0;
            Iterator listIter = optionListList.iterator();
            while(listIter.hasNext()) {

                Element optionListSpecElement = (Element) listIter.next();
                //get list name
                String listName = XMLUtils.getElementValue(optionListSpecElement, "/list-name");
                // The command spec's preprocessor must already be set before this loop, because
                // lists that lack their own fall back to it.
                if(null == listName || listName.trim().length() == 0) {
                    optionListCount++;
                    listName = "OptionList" +String.valueOf(optionListCount);
                }

                OptionListSpec listSpec = new OptionListSpec(listName);

                //get pre-processor
                String listPreprocessorClassPath =
                    XMLUtils.getElementValue(optionListSpecElement, "pre-processor");

                if(null != listPreprocessorClassPath &&
                   listPreprocessorClassPath.trim().length() > 0) {

                    listSpec.setPreprocessorClassPath(listPreprocessorClassPath.trim());
                } else if(cmdSpec.hasPreprocessor()) {
                    listSpec.setPreprocessorClassPath(cmdSpec.getCommandPreprocessor());
                }

                //get processor
                String listProcessorClassPath =
                    XMLUtils.getElementValue(optionListSpecElement, "processor");

                if(null != listProcessorClassPath &&
                   listProcessorClassPath.trim().length() > 0) {
                    // Unlike the preprocessor path, this value is stored without trimming, so
                    // surrounding whitespace is kept.
                    listSpec.setProcessorClassPath(listProcessorClassPath);
                } else {
                    // With no list-level processor, the command's processor is used, and that may
                    // be null if the command has none.
                    listSpec.setProcessorClassPath(cmdSpec.getCommandProcessor());
                }

                List optionElementList = XMLUtils.listNamedChildElements(optionListSpecElement,
                                                                         "option");

                if (optionElementList != null)
                {
                    Iterator iter = optionElementList.iterator();

                    while (iter.hasNext())
                    {
                        Element optionElement = (Element) iter.next();

                        CommandOptionSpec optionSpec = buildOptionSpec(optionElement);

                        listSpec.addOptionSpec(optionSpec);
                    }
                }
                cmdSpec.addOptionListSpec(listSpec);
            }
        }

        // now build the ResourceSpec
        Element resourceSpec = XMLUtils.findElement(commandSpecElement, "resource");
        // The resource is built after the option lists. initialize reads its type, so a
        // command-spec element without a resource block breaks loading.
        cmdSpec.setResourceSpec(buildResourceSpec(resourceSpec));

        return (cmdSpec);
    }


    /**
     * Builds a CommandOptionSpec object representing the
     * CLI specification, using the XML Element passed in.
     * Returns the CommandOptionSpec object.
     */
    private CommandOptionSpec buildOptionSpec(Element option)
            throws Exception
    {
        String curVal = null;

        CommandOptionSpec spec = new CommandOptionSpec();

        // get shortname
        spec.setShortName(
                XMLUtils.getElementValue(option, "/short"));

        // get longname
        spec.setLongName(
                XMLUtils.getElementValue(option, "/long"));

        // get value type
        spec.setValueType(
                XMLUtils.getElementValue(option, "/type"));

        // value list allowed
        curVal = XMLUtils.getElementValue(option, "/value-list-allowed");
        // Boolean.valueOf gives true only for the text "true", ignoring case; a missing or other
        // value gives false.
        spec.setListAllowed((Boolean.valueOf(curVal)).booleanValue());

        // get required/optional
        curVal = XMLUtils.getElementValue(option, "/optional");
        // An option is required unless the optional element says "true", so a missing optional
        // element makes the option required.
        spec.setRequired(!((Boolean.valueOf(curVal)).booleanValue()));

        // get needs-to-have-value
        spec.setNeedsToHaveValue(
                XMLUtils.getElementValue(option, "/has-value"));

        // get display name
        spec.setDisplayName(
                XMLUtils.getElementValue(option, "/display-name"));

        // now, if there are any allowed values, add them in.
        List allowedValues =
                XMLUtils.listNamedChildElements(option, "/valueList/value");

        if (allowedValues != null)
        {
            for (int i=0; i< allowedValues.size(); i++)
            {
                spec.addAllowedValue(
                        XMLUtils.getElementValue((Element) allowedValues.get(i)));
            }
        }

        // all done, return
        return (spec);
    }

    /**
     * Builds a ResourceSpec object using the XML Element passed in.
     */
    private ResourceSpec buildResourceSpec(Element resourceBlock)
            throws Exception
    {
        ResourceSpec spec = new ResourceSpec();

        spec.setResourceType(
                XMLUtils.getElementValue(resourceBlock, "/type"));

        spec.setValueType(
                XMLUtils.getElementValue(resourceBlock, "/value-type"));

        spec.setNeedsToHaveValue(
                XMLUtils.getElementValue(resourceBlock, "/has-value"));

        // only do more work if the resource has value
        if(!spec.getNeedsToHaveValue().equals("never"))
        {
            spec.setListValueAllowed(
                    (java.lang.Boolean.valueOf(
                        XMLUtils.getElementValue(resourceBlock,
                                                 "/value-list-allowed")).booleanValue()));

            spec.setDisplayName(
                    XMLUtils.getElementValue(resourceBlock, "/display-name"));

            // now, if there are any allowed values, add them in.
            List allowedValues =
                    XMLUtils.listNamedChildElements(resourceBlock, "/valueList/value");

            if (allowedValues != null)
            {
                for (int i=0; i < allowedValues.size(); i++)
                {
                    spec.addAllowedValue(
                            XMLUtils.getElementValue((Element) allowedValues.get(i)));
                }
            }
        }

        // done, return
        return (spec);
    }

    /**
     * Returns a <code>HashMap</code> of <code>CommandSpec</code>
     * objects, keyed by CommandName + ResourceType
     */
    public HashMap getCommandSpecMap() {
        // Returns the live map, so changes made by callers affect lookups.
        return (_commandSpecMap);
    }

    /**
     * Returns a <code>List</code> of all <code>CommandSpec</code>
     * objects.
     */
    public List getAllSpecs() {

        List allSpecs = new ArrayList();

        Iterator keys = _commandSpecMap.keySet().iterator();

        while(keys.hasNext())
        {
            allSpecs.add(_commandSpecMap.get(keys.next()));
        }

        return (allSpecs);
    }

    /**
     * Orders strings by their natural order and throws ClassCastException or NullPointerException
     * for keys that are not strings or are null.
     */
    private static class StringComparator implements Comparator
    {
        public int compare(Object s1, Object s2)
        {
            String s1String = (String) s1;
            String s2String = (String) s2;

            return (s1String.compareTo(s2String));
        }
    }


    /**
     * Map key for specs. equals and hashCode both use the two fields, each null-tolerant, so pairs
     * with equal fields find the same entry.
     */
    private static class CmdRscPair
    {
        private String commandName;
        private String resourceType;

        public CmdRscPair(String commandName, String resourceName)
        {
            this.commandName = commandName;
            this.resourceType = resourceName;
        }

        public String getCommandName()
        {
            return (this.commandName);
        }

        public String getResourceType()
        {
            return (this.resourceType);
        }

        public boolean equals(Object o)
        {
            if (o == null || !(o instanceof CmdRscPair))
            {
                return (false);
            }

            CmdRscPair other = (CmdRscPair) o;

            boolean equals = true;

            if (this.commandName != null)
            {
                if (!this.commandName.equals(other.commandName))
                {
                    equals = false;
                }
            }
            else
            {
                // Returning early here does not change the result; false would also be returned at
                // the end.
                if (other.commandName != null)
                {
                    equals = false;
                    return (equals);
                }
            }

            if (this.resourceType != null)
            {
                if (!this.resourceType.equals(other.resourceType))
                {
                    equals = false;
                }
            }
            else
            {
                if (other.resourceType != null)
                {
                    equals = false;
                }
            }

            return (equals);
        }

        public int hashCode()
        {
            // The hash is the sum of the two field hashes, with null counting as 0, so swapping
            // the command and resource strings gives the same hash, but equals still tells the
            // pairs apart.
            int hashCode = 0;
            if (this.commandName != null)
            {
                hashCode += this.commandName.hashCode();
            }

            if (this.resourceType != null)
            {
                hashCode += this.resourceType.hashCode();
            }

            return (hashCode);
        }
    }

    static Class commandSpecRepositoryClass;
    /**
     * Same wrapper as in CommandParserFactory: a missing class surfaces as NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            return(Class.forName(className));
        } catch(ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
