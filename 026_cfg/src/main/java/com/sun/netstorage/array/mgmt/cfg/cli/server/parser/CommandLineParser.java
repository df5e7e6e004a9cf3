package com.sun.netstorage.array.mgmt.cfg.cli.server.parser;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandParser;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandSpecRepository;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Configuration;
import com.sun.netstorage.array.mgmt.cfg.cli.server.MalformedCommandException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Resource;
import com.sun.netstorage.array.mgmt.cfg.util.ClassLoaderUtils;
import com.sun.netstorage.array.mgmt.cfg.util.XMLUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.w3c.dom.Element;

/**
 * Instances of this class parse command lines specified in Strings
 * and return results as ParsedCommandLine.  This parser
 * has a basic ability to recover from errors in the command syntax
 * based on the reasonableness of what it has already parsed correctly.
 */
public class CommandLineParser implements CommandParser {

    /**
     * Repository of knowledge about commands, both used for parsing
     * and validation.
     */
    private CommandSpecRepository repository;

    /**
     * List of special case filters.
     */
    private List filters = new ArrayList();

    /**
     * Constants for filter configuration.
     */
    private static final String FILTER_CONFIGURATION =
                 "/cli/configuration/filters";

    // Constructor

    /**
     * Instantiate a CommandLineParser, and initialize it.
     */
    public CommandLineParser ()
        throws Exception
    {
        // Filters are loaded once here, so a configuration change after construction is not picked
        // up by this parser.
        repository = CommandSpecRepository.getInstance ();
        initialize ();
    }

    // Public methods

    /**
     * Parse a command and return a ParsedCommandLine that represents
     * the command broken down into its command name, resource and options.
     *
     * @param commandLine command line to parse
     *
     * @return ParsedCommandLine created from commandLine.
     *
     * @exception MalformedCommandException thrown if the command is
     * malformed such that it cannot be parsed.
     */
    public ParsedCommandLine parseCommand (String commandLine)
        throws MalformedCommandException
    {
        if (commandLine == null) {
            throw new MalformedCommandException ("error.parsing.malformedCommand");
        }

        // Normalizing before tokenizing keeps "a , b" as one comma-joined token instead of
        // splitting around the comma.
        commandLine = normalizeCommandLine (commandLine);

        // Tokens are split on newlines only, so a caller must put each word of the command on its
        // own line.
        ArrayList commandTokens = tokenizeCommandLine (commandLine);
        if (commandTokens.isEmpty ()) {
            throw new MalformedCommandException ("error.parsing.malformedCommand");
        }

        // Filters run before any token is consumed, so they see and may rewrite the whole list,
        // including the command name.
        applyFilters (commandTokens);

        ParsedCommandLine command = new ParsedCommandLine ();

        // The order is fixed: each find step removes the tokens it used, so the resource search
        // sees only what follows the name, and the option search sees only what the resource
        // search left.
        command.setCommandName (findCommandName (commandTokens));
        command.setResource (findResource (commandTokens));
        command.setOptions (findOptions (commandTokens));
        processErrors (commandTokens);

        return command;
    }

    // Private methods

    private void processErrors (ArrayList commandTokens)
        throws MalformedCommandException
    {
        if (!commandTokens.isEmpty ()) {
            StringBuffer sb = new StringBuffer ();
            sb.append (commandTokens.get(0));
            for (int i=1; i<commandTokens.size (); i++) {
                sb.append (", ")
                  .append (commandTokens.get (i));
            }
            // The joined token text is built but not passed to the exception, which carries only
            // the message key.
            throw new MalformedCommandException ("error.parsing.malformedCommand");
        }
    }

    /**
     * Empty lines produce no token because StringTokenizer skips consecutive delimiters, so
     * "cmd\n\nres" gives two tokens.
     */
    private ArrayList tokenizeCommandLine (String commandLine)
    {
        ArrayList commandTokens = new ArrayList ();

        StringTokenizer st = new StringTokenizer (commandLine, "\n");
        while (st.hasMoreTokens ()) {
            String token = st.nextToken ();
            commandTokens.add (token);
        }

        return commandTokens;
    }

    private String normalizeCommandLine (String commandLine)
    {
        // Remove white space around commas.
        // We do two operations to deal with the fact that a
        // token can get white space on both sides.
        commandLine = commandLine.replaceAll ("[\\s*\n\\s*],", ",");
        commandLine = commandLine.replaceAll (",[\\s*\n\\s*]", ",");
        // This last pass removes any run of whitespace around a comma, e.g. "a ,\n b" becomes
        // "a,b".
        commandLine = commandLine.replaceAll ("\\s*,\\s*", ",");

        return commandLine;
    }

    private String findCommandName (List tokenList)
        throws MalformedCommandException
    {
        if (tokenList == null || tokenList.isEmpty ()) {
            throw new MalformedCommandException ("error.parsing.malformedCommand");
        }

        // The first token must be the command name; a name the repository does not support is
        // rejected before anything else is examined.
        String name = (String) tokenList.get (0);
        if (! repository.isCommandSupported (name)) {
            throw new MalformedCommandException (name + ": ", "error.parsing.illegalCommandName");
        }

        // Found a valid command name, remove from token list.
        tokenList.remove (0);

        return name;
    }

    /**
     * Only the last two tokens are checked for a resource type, so a resource written before the
     * options is not found here.
     */
    private Resource findResource (List tokenList)
        throws MalformedCommandException
    {
        if (tokenList == null) {
            throw new MalformedCommandException ("error.validation.nullCommand");
        }

        List foundParts = new ArrayList ();

        Resource resource = new Resource ();
        //The resource cannot be null as the parameter is allowed to be null.
        if (tokenList.isEmpty ()) {
            // An empty list still gives a Resource, typed "none", so callers never receive null.
            resource.setType ("none");
        }
        else {
            String type;
            if (tokenList.size () == 1) {
                if (isResource ( (String) tokenList.get (0))) {
                    type = (String) tokenList.get (0);
                    resource.setType (type);

                    foundParts.add (tokenList.get (0));
                }
                else {
                    // Not a resource
                }
            }
            else { // tokens.size() > 1

                int lastTokenIndex = tokenList.size () - 1;
                String lastToken = (String) tokenList.get (lastTokenIndex);
                // With exactly two tokens this is index 0. Both indexes are valid because this
                // branch needs size > 1.
                String priorToLastToken = (String) tokenList.get (lastTokenIndex - 1);
                if (isResource (lastToken)) {
                    if (isResource (priorToLastToken)) {
                        // Both prior and last are resources.
                        // The first has no value list, the
                        // last is treated as a list of values
                        // applied to the first.
                        type = priorToLastToken;
                        resource.setType (type);
                        resource.setValues (tokenizeValues (lastToken));

                        foundParts.add (priorToLastToken);
                        foundParts.add (lastToken);
                    }
                    else {
                        // Only the last is a resource.
                        type = lastToken;
                        resource.setType (type);

                        foundParts.add (lastToken);
                    }
                }
                else {
                    if (isResource (priorToLastToken)) {
                        // Only the prior token is a resource.
                        // The last is treated as a list of resource values.
                        type = priorToLastToken;
                        resource.setType (type);

                        // The last token is taken as the value list even if it starts with "-", so
                        // "type -x" makes "-x" a resource value.
                        resource.setValues (tokenizeValues (lastToken));

                        foundParts.add (lastToken);
                        foundParts.add (priorToLastToken);
                    }
                    else {
                        // Neither the prior token nor the last is a resource.
                        // Cannot do anything as no resource type was found.
                        // We do not flag this as an error here.
                    }
                }
            }
        }

        // Removal uses lastIndexOf, so a duplicate token earlier in the list (for example an
        // option value equal to the type) is left for option parsing.
        removeSublist (tokenList, foundParts);

        return resource;
    }

    private List findOptions (List tokenList)
        throws MalformedCommandException
    {
        if (tokenList == null) {
            throw new MalformedCommandException ("error.validation.nullCommand");
        }

        List options = new ArrayList ();

        List foundParts = new ArrayList ();

        if (!tokenList.isEmpty ()) {
            Option option = null;
            boolean optionValuesSet = false;

            for (int i=0; i<tokenList.size (); i++) {
                String token = (String) tokenList.get (i);
                // Any token starting with "-" opens a new option; a later non-dash token becomes
                // its values only once, and any further non-dash tokens stay in the list.
                if (token.startsWith ("-")) {
                    option = new Option ();
                    // Since the token starts with "-", indexOf gives 0 and the name keeps its
                    // leading dash.
                    String name = token.substring (token.indexOf ("-"));
                    option.setName (name);
                    options.add (option);

                    foundParts.add (token);

                    optionValuesSet = false;
                }
                else {
                    if (option != null && !optionValuesSet) {
                        option.setValues (tokenizeValues (token));

                        foundParts.add (token);

                        optionValuesSet = true;
                    }
                }
            }
            // Tokens not claimed by an option, such as ones before the first option, stay in
            // tokenList and are reported by the caller.
            removeSublist (tokenList, foundParts);
        }

        return options;
    }

    private boolean isResource (String type)
    {
        return repository.isResourceTypeSupported (type);
    }

    private List tokenizeValues (String commaSeparatedList)
    {
        List tokenized = new ArrayList ();

        if (commaSeparatedList == null) {
            return tokenized;
        }

        // Without a comma the whole string becomes the single value, even when it is empty.
        if (commaSeparatedList.indexOf (",") < 0) {
            tokenized.add (commaSeparatedList);
        }
        else {
            // StringTokenizer drops empty fields, so "a,,b" gives [a, b] and ",a" gives [a].
            StringTokenizer st = new StringTokenizer (commaSeparatedList, ",");
            while (st.hasMoreTokens ()) {
                tokenized.add (st.nextToken ());
            }
        }

        return tokenized;
    }

    /**
     * Apply all registered SpecialCaseFilters to the token
     * list.
     * @param tokens list of token to filter
     */
    private void applyFilters (List tokens)
    {
        if (filters != null) {
            for (int i=0; i<filters.size (); i++) {
                SpecialCaseFilter filter =
                                    (SpecialCaseFilter) filters.get (i);
                filter.filter (tokens);
            }
        }
    }

    /**
     * Read and save configuration data.
     * @throws Exception if configuration cannot be obtained.
     */
    private void initialize ()
                throws Exception
    {
        // Save the filter class names
        Configuration conf = Configuration.getInstance ();
        Element filterElems =
                    conf.getSubconfiguration (FILTER_CONFIGURATION);

        // Each filter is instantiated once and shared by every later parse, so its filter method
        // runs for all commands in configuration order.
        List filterElements = XMLUtils.listNamedChildElements (filterElems, "filter");
        if (filterElements != null) {
            for (int i=0; i<filterElements.size (); i++) {
                Element filterElem = (Element) filterElements.get (i);
                String filterClass = XMLUtils.getElementValue (filterElem);
                SpecialCaseFilter filter =
                            (SpecialCaseFilter)
                            ClassLoaderUtils.instantiateClass (filterClass);
                filters.add (filter);
            }
        }
    }

    /**
     * Remove all elements that are contained in toRemove from the target list.
     * The last occurrence of an element of toRemove is removed.  If the same
     * element occurs multiple times in toRemove, multiple occurrences are
     * removed from target
     * @param target list to remove from
     * @param toRemove list of removal candidates
     */
    private void removeSublist (List target, List toRemove)
    {
        if (toRemove == null || target == null) {
            return;
        }
        // Each entry in toRemove must be in target: lastIndexOf returns -1 for a missing entry,
        // and remove(-1) throws IndexOutOfBoundsException.
        for (int i=0; i<toRemove.size (); i++) {
            Object o = toRemove.get (i);
            int index = target.lastIndexOf (o);
            target.remove (index);
        }
    }
}
